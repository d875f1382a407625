/*
 * Wraps a PNG image as a GL texture and keeps loaded backgrounds in a static registry keyed by
 * name. load fills the registry, and get reads from it by name. add builds a background with a
 * null name that is never registered, so only the caller holds it. The texture is registered with
 * bindDisposal, so it is tied to this object's disposal.
 */
package owg.lgm;

import java.io.IOException;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.gl.Tex2D;
import owg.lgm.gl.TexSampler;
import owg.lgm.plaf.PNGIO;
import owg.lgm.util.FILE;
import owg.util.fileextensions.FileExtensions;
import owg.util.observables.DisposableImpl;

public class Background extends DisposableImpl {

    /**
     * Shared by load and get; load writes it and get only reads it.
     */
    protected static final HashMap<String, Background> registry = new HashMap<String, Background>();

    public final String name;
    public final IImage image;
    public final int width, height;
    public final Tex2D tex;

    protected Background(GL11 gl, String name, IImage img, boolean smooth) {
        this.name = name;
        this.image = img;
        this.width = img.width;
        this.height = img.height;
        // smooth picks linear filtering and otherwise nearest; both wrap by repeating. load always
        // passes false.
        tex = new Tex2D(gl, img, false, smooth ? TexSampler.LINEAR_REPEAT : TexSampler.NEAREST_REPEAT);
        bindDisposal(tex);
    }

    /**
     * Files that do not end in .png are silently skipped. The registry key is the image's own name
     * without its extension. A duplicate name replaces the earlier entry, which is disposed, and
     * prints a warning.
     */
    public static void load(GL11 gl, FILE file) throws IOException {
        if (!"png".equals(FileExtensions.getFileExtension(file.getPath()))) {
            return;
        }
        IImage img = PNGIO.load(file);
        Background b = new Background(gl, FileExtensions.stripFileExtension(img.name), img, false);

        Background old = registry.put(b.name, b);
        if (old != null) {
            System.err.println("Background name collision: " + b.name);
            old.dispose();
        }
    }

    /**
     * Loads without registering. An IOException is printed and null is returned, so callers must
     * check the result.
     */
    public static Background add(GL11 gl, FILE file, boolean smooth) {
        try {
            IImage img = PNGIO.load(file);
            return new Background(gl, null, img, smooth);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * An unknown name throws the unchecked ResourceException rather than returning null.
     */
    public static Background get(String name) {
        Background b = registry.get(name);
        if (b == null) {
            throw new ResourceException("No such background: " + name);
        }
        return b;
    }
}
