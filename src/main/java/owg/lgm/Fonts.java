/*
 * Builds BMFont renderers and keeps them in a static registry keyed by font name. loadDefaultFont
 * reads the bundled default.fnt and its page images from class resources and stores the renderer
 * under the null key. load reads a .fnt file and its pages from that file's folder and stores the
 * renderer under the file name without its extension. get looks a name up, so get(null) returns
 * the default once it is loaded, and any missing name throws ResourceException.
 */
package owg.lgm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.gl.BMFont;
import owg.lgm.gl.BMFontRenderer;
import owg.lgm.plaf.PNGIO;
import owg.lgm.util.FILE;
import owg.util.fileextensions.FileExtensions;

public class Fonts {

    protected static final HashMap<String, BMFontRenderer> registry = new HashMap<String, BMFontRenderer>();

    public static void loadDefaultFont(GL11 gl) throws IOException {
        final BMFont font;

        // The resource is copied through a 64-byte buffer into memory so BMFont.read can take it
        // as a little-endian ByteBuffer.
        try (InputStream in = Fonts.class.getResourceAsStream("default.fnt")) {
            byte[] buf = new byte[64];
            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            int c;
            while ((c = in.read(buf)) != -1) {
                sink.write(buf, 0, c);
            }
            font = BMFont.read(ByteBuffer.wrap(sink.toByteArray()).order(ByteOrder.LITTLE_ENDIAN));
        }
        // One image per font page; each page file name comes from the font and is resolved
        // relative to this class's package.
        IImage[] iimgs = new IImage[font.common.pages];
        for (int i = 0; i < iimgs.length; i++) {
            try (InputStream imgIn = Fonts.class.getResourceAsStream(font.pages[i])) {
                iimgs[i] = PNGIO.load(imgIn, font.pages[i]);
            }
        }

        BMFontRenderer fnr = new BMFontRenderer(gl, font, iimgs);
        // HashMap accepts a null key; this slot holds the default font that get(null) returns.
        registry.put(null, fnr);
    }

    public static void load(GL11 gl, FILE file) throws IOException {
        if (!"fnt".equals(FileExtensions.getFileExtension(file.getPath()))) {
            return;
        }
        String name = FileExtensions.stripFileExtension(file.getName());
        BMFont font = BMFont.read(file.getBytes());
        FILE fontFolder = file.getParentFile();
        IImage[] iimgs = new IImage[font.common.pages];
        for (int i = 0; i < iimgs.length; i++) {
            // Page names are resolved as children of the folder that holds the .fnt file.
            iimgs[i] = PNGIO.load(fontFolder.getChild(font.pages[i]));
        }

        BMFontRenderer fnr = new BMFontRenderer(gl, font, iimgs);

        // Unlike Background.load, the replaced renderer is only reported and is not disposed.
        if (registry.put(name, fnr) != null) {
            System.err.println("Font name collision: " + name);
        }
    }

    public static BMFontRenderer get(String name) {
        BMFontRenderer fnr = registry.get(name);
        if (fnr == null) {
            throw new ResourceException("No such font: " + name);
        }
        return fnr;
    }

}
