package owg.lgm;

import owg.lgm.gl.TexFormat;

public class IImage {

    public static enum Type {

        RGBA(4, TexFormat.RGBA),
        RGB(3, TexFormat.RGB),
        LA(2, TexFormat.LUMINANCE_ALPHA),
        GRAY(1, TexFormat.LUMINANCE),
        ALPHA(1, TexFormat.ALPHA);
        /**
         * This is the byte count of one whole pixel, for example 4 for RGBA.
         */
        public final int bytesPerComponent;
        public final TexFormat texFormat;

        private Type(int bpp, TexFormat texFormat) {
            this.bytesPerComponent = bpp;
            this.texFormat = texFormat;
        }
    };
    public final String name;
    public final byte[] data;
    public final int width,  height;
    public final Type type;

    public IImage(Type type, byte[] data, int width, int height, String name) {
        this.name = name;
        this.data = data;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public IImage(Type type, int width, int height, String name) {
        this.name = name;
        // Example: a 10x2 RGB image gets 10*2*3 = 60 bytes.
        this.data = new byte[width * height * type.bytesPerComponent];
        this.width = width;
        this.height = height;
        this.type = type;
    }

    /**
     * Returns this when the image is already RGBA. Otherwise the source is read as three bytes per
     * pixel and alpha is set to -1, which is 0xFF, fully opaque.
     */
    public IImage toRGBA() {
        if (type == Type.RGBA) {
            return this;
        }
        IImage rgba = new IImage(Type.RGBA, width, height, name);
        for (int i = 0, j = 0; i < data.length; i += 3, j += 4) {
            rgba.data[j + 0] = data[i + 0];
            rgba.data[j + 1] = data[i + 1];
            rgba.data[j + 2] = data[i + 2];
            rgba.data[j + 3] = -1;
        }
        return rgba;
    }

    /**
     * Keeps the first byte of each pixel. GRAY and ALPHA images share their data array with the
     * result rather than copying it.
     */
    public IImage redToGrayscale(boolean toAlpha) {
        final byte[] gray;
        if (type == Type.GRAY || type == Type.ALPHA) {
            gray = data;
        } else {
            gray = new byte[width * height];
            int j = 0;
            for (int i = 0; i < gray.length; i++) {
                gray[i] = data[j];
                j += type.bytesPerComponent;
            }
        }
        IImage img = new IImage(toAlpha ? Type.ALPHA : Type.GRAY,
                gray, width, height, name);
        return img;
    }

    /**
     * Swaps rows top to bottom in place, using a row stride of width*4. With an odd height the
     * middle row stays put.
     */
    public void flip() {
        byte[] tmp = new byte[width * 4];
        for (int i = 0; i < height / 2; i++) {
            int s = i * width * 4;
            int e = (height - 1 - i) * width * 4;
            System.arraycopy(data, s, tmp, 0, width * 4);
            System.arraycopy(data, e, data, s, width * 4);
            System.arraycopy(tmp, 0, data, e, width * 4);
        }
    }
}
