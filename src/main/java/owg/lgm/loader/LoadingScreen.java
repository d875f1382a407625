/*
 * Shows a letterboxed splash screen with a progress bar while game resources load in short time
 * slices on the render thread, with rooms read by a background thread. The constructor seeds a
 * stack with one root directory per resource kind, each owning a slice of the 0..1 progress range.
 * Each call to run walks the stack depth-first for up to about 16 ms, splitting a directory's
 * slice evenly among its entries or loading a file as the kind of its current root. It then draws
 * the screen and, once the stack is empty and the room thread has finished, runs the end action.
 */
package owg.lgm.loader;

import java.io.IOException;
import java.util.Stack;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.Activity;
import owg.lgm.Background;
import owg.lgm.Fonts;
import owg.lgm.GMLib;
import owg.lgm.IImage;
import owg.lgm.ResourceException;
import owg.lgm.Sprite;
import owg.lgm.gl.BlendMode;
import owg.lgm.gl.Tex2D;
import owg.lgm.gl.TexSampler;
import owg.lgm.plaf.Engine;
import owg.lgm.plaf.PNGIO;
import owg.lgm.plaf.Sound;
import owg.lgm.room.ActivityChangeType;
import owg.lgm.room.RoomData;
import owg.lgm.util.FILE;
import owg.lgm.util.Letterbox;
import owg.util.math.Lerp;
import owg.util.observables.DisposableImpl;

public class LoadingScreen extends DisposableImpl implements Activity {
    /**
     * A file or directory paired with the part of the overall progress it covers; children split
     * their parent's range evenly.
     */
    protected static class ProgFile {
        double startProgress, endProgress;
        FILE file;

        public ProgFile(double startProgress, double endProgress, FILE file) {
            this.startProgress = startProgress;
            this.endProgress = endProgress;
            this.file = file;
        }
    }

    /**
     * Letterboxed area as x, y, width and height, filled by Letterbox.getViewport and used to
     * place the splash and the bar.
     */
    float[]         viewport     = new float[4];
    /**
     * Start of the range of the last entry handled, so the bar shows completed work rather than
     * work under way.
     */
    double          progress     = 0;
    /**
     * Root whose subtree is being walked; it decides how a plain file is loaded.
     */
    ProgFile        currentRoot;
    Tex2D           splashTex, fillerTex, progressTex;
    final Stack<ProgFile> fileStack    = new Stack<>();
    IImage              splashImg, fillerImg, progressImg;
    /**
     * Rooms get 0 to 0.05, while sprites get 0.30 to 1.00 of the bar.
     */
    final ProgFile        rooms, fonts, sounds, backgrounds, sprites;
    final ProgFile[]      roots;
    Thread                 roomLoader;
    Runnable               endAction;

    public LoadingScreen(Runnable endAction) throws IOException {
        if (Engine.EN.gameConfig.splashImage != null)
            splashImg = PNGIO.load(GMLib.file("res/" + Engine.EN.gameConfig.splashImage, false));
        if (Engine.EN.gameConfig.fillerImage != null)
            fillerImg = PNGIO.load(GMLib.file("res/" + Engine.EN.gameConfig.fillerImage, false));
        if (Engine.EN.gameConfig.progressImage != null)
            progressImg = PNGIO.load(GMLib.file("res/" + Engine.EN.gameConfig.progressImage, false));
        rooms       = new ProgFile(0.00, 0.05, GMLib.file("res/Rooms", false));
        fonts       = new ProgFile(0.05, 0.10, GMLib.file("res/Fonts", false));
        sounds      = new ProgFile(0.10, 0.20, GMLib.file("res/Sounds", false));
        backgrounds = new ProgFile(0.20, 0.30, GMLib.file("res/Backgrounds", false));
        sprites     = new ProgFile(0.30, 1.00, GMLib.file("res/Sprites", false));
        // Pushed in this order, so rooms come off the stack first, then fonts, sounds, backgrounds
        // and sprites.
        roots       = new ProgFile[] { sprites, backgrounds, sounds, fonts, rooms};
        for (int i = 0; i < roots.length; i++) fileStack .push(roots[i]);
        roomLoader = new Thread(() -> RoomData.readDir(rooms.file));
        roomLoader.setDaemon(true);
        this.endAction = endAction;
    }
    /**
     * Without a splash image, a 256 by 64 area is letterboxed, which sizes the progress bar.
     */
    public int getWidth () { return splashImg != null? splashImg .width  : 256; }
    public int getHeight() { return splashImg != null? splashImg .height :  64; }

    @Override
    public void start(GL11 gl, ActivityChangeType type) {
        // Textures are registered with bindDisposal, and end relies on that when it calls dispose.
        if (splashImg != null) bindDisposal(splashTex = new Tex2D(gl, splashImg  , false, TexSampler.NEAREST_REPEAT));
        if (fillerImg != null) bindDisposal(fillerTex = new Tex2D(gl, fillerImg  , false, TexSampler.NEAREST_REPEAT));
        if (progressImg != null) bindDisposal(progressTex = new Tex2D(gl, progressImg, false, TexSampler.NEAREST_REPEAT));
    }
    @Override
    public void run(GL11 gl) {
        // Time budget per frame, checked before each pop, so one slow resource can overrun it but
        // never starts another.
        long timeAlowed = System.currentTimeMillis() + 16;
        while (System.currentTimeMillis() < timeAlowed && !fileStack.isEmpty()) {
            ProgFile pf = fileStack.pop();
            try {
                // Rooms are read by the daemon thread at the same time as the resources loaded
                // here.
                if (pf == rooms) {
                    roomLoader.start();
                } else {
                    // Because the walk is depth-first, a root's whole subtree is handled before
                    // the next root is popped, so currentRoot stays correct for every file beneath
                    // it.
                    for (int i = 0; i < roots.length; i++)
                        if (pf == roots[i])
                            currentRoot = pf;
                    try {
                        FILE[] files = pf.file.listFiles();
                        // Entries are pushed in order, so the last entry is popped first and gets
                        // the lowest slice. With a 0.10 to 0.20 parent and 2 entries, entry 1
                        // covers 0.10 to 0.15 and entry 0 covers 0.15 to 0.20. An empty directory
                        // pushes nothing.
                        for (int i = 0; i < files.length; i++)
                            fileStack.push(new ProgFile(
                                               Lerp.lerp(pf.startProgress, pf.endProgress, (files.length - 1 - i) / (double)files.length),
                                               Lerp.lerp(pf.startProgress, pf.endProgress, (files.length - i) / (double)files.length),
                                               files[i]));
                    } catch (IOException notADirectory) {
                        // Not a directory: load it as a resource of the current root
                        if (currentRoot == sprites) {
                            Sprite.load(Engine.EN.gl, pf.file);
                        } else if (currentRoot == backgrounds) {
                            Background.load(gl, pf.file);
                        } else if (currentRoot == fonts) { Fonts.load(gl, pf.file);
                        } else if (currentRoot == sounds) { Sound.load(pf.file, Engine.EN.gameConfig.polyphony); }
                    }
                }
            } catch (IOException e) {
                // Any load failure stops loading and names the file at fault.
                throw new ResourceException("Failure at " + pf.file + ":", e);
            }
            progress = pf.startProgress;
        }

        Engine.EN.clear();
        int width = Engine.EN.getSurfaceWidth(), height = Engine.EN.getSurfaceHeight();
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL11.GL_PROJECTION);
        gl.glLoadIdentity();
        // Top and bottom are swapped, so y grows downward in surface pixels.
        gl.glOrthof(0, width, height, 0, -1, 1);
        gl.glMatrixMode(GL11.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glEnable(GL11.GL_BLEND);
        BlendMode.NORMAL.set();
        gl.glColor4f(1, 1, 1, 1);

        Letterbox.getViewport(viewport, 0, Engine.EN.getSurfaceWidth(), Engine.EN.getSurfaceHeight(), getWidth(), getHeight());
        if (splashTex != null) {
            splashTex.begin();
            gl.glPushMatrix();
            gl.glTranslatef(viewport[0], viewport[1], 0);
            gl.glScalef(viewport[2], viewport[3], 1);
            gl.glMatrixMode(GL11.GL_TEXTURE);
            // After drawing, the texture matrix is reset and the modelview matrix is selected
            // again before the pop, so the pop restores the modelview matrix.
            gl.glScalef(splashTex.mx, splashTex.my, 1);
            Engine.EN.nwRect.render(gl);
            gl.glLoadIdentity();
            gl.glMatrixMode(GL11.GL_MODELVIEW);
            gl.glPopMatrix();
            splashTex.end();
        }
        if (fillerTex != null) {
            fillerTex.begin();
            // Bar size and position are fractions of the letterboxed area taken from the game
            // config.
            float width2 = (float)(viewport[2] * Engine.EN.gameConfig.progressW);
            float height2 = (float)(viewport[3] * Engine.EN.gameConfig.progressH);
            gl.glPushMatrix();
            gl.glTranslatef((float)(viewport[0] + viewport[2]*Engine.EN.gameConfig.progressX), (float)(viewport[1] + viewport[3]*Engine.EN.gameConfig.progressY), 0);
            gl.glScalef(width2, height2, 1);
            gl.glMatrixMode(GL11.GL_TEXTURE);
            gl.glScalef(fillerTex.mx, fillerTex.my, 1);
            Engine.EN.nwRect.render(gl);
            gl.glLoadIdentity();
            gl.glMatrixMode(GL11.GL_MODELVIEW);
            gl.glPopMatrix();
            fillerTex.end();
        }
        if (progressTex != null) {
            progressTex.begin();
            // Width grows with progress. For example, at progress 0.5 with a 400 wide area and
            // progressW 0.5, the bar is 100 wide.
            float width2 = (float)(progress*viewport[2] * Engine.EN.gameConfig.progressW);
            float height2 = (float)(viewport[3] * Engine.EN.gameConfig.progressH);
            gl.glPushMatrix();
            gl.glTranslatef((float)(viewport[0] + viewport[2]*Engine.EN.gameConfig.progressX), (float)(viewport[1] + viewport[3]*Engine.EN.gameConfig.progressY), 0);
            gl.glScalef(width2, height2, 1);
            gl.glMatrixMode(GL11.GL_TEXTURE);
            // When set, the whole image is stretched across the bar; otherwise texture coordinates
            // shrink with progress, so the image is cut off rather than squeezed.
            if (Engine.EN.gameConfig.scaleProgressBar) gl.glScalef(progressTex.mx, progressTex.my, 1);
            else gl.glScalef((float)(progressTex.mx*progress), progressTex.my, 1);
            Engine.EN.nwRect.render(gl);
            gl.glLoadIdentity();
            gl.glMatrixMode(GL11.GL_MODELVIEW);
            gl.glPopMatrix();
            progressTex.end();
        }

        // Rooms is popped before the stack can empty, so the room thread has always been started
        // by the time this check can pass.
        if (fileStack.isEmpty() && !roomLoader.isAlive()) endAction.run();
    }
    /**
     * Frees the textures registered in start.
     */
    @Override
    public void end(GL11 gl, ActivityChangeType type) { dispose(); }
}
