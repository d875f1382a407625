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
     * Returns this when the image is already RGBA. Otherwise the source is read with its own byte
     * count per pixel; missing alpha is set to -1, which is 0xFF, fully opaque.
     */
    public IImage toRGBA() {
        if (type == Type.RGBA) {
            return this;
        }
        IImage rgba = new IImage(Type.RGBA, width, height, name);
        for (int i = 0, j = 0; i < data.length; i += type.bytesPerComponent, j += 4) {
            byte c = type == Type.ALPHA ? 0 : data[i];
            rgba.data[j + 0] = c;
            rgba.data[j + 1] = type == Type.RGB ? data[i + 1] : c;
            rgba.data[j + 2] = type == Type.RGB ? data[i + 2] : c;
            rgba.data[j + 3] = type == Type.ALPHA ? data[i] : type == Type.LA ? data[i + 1] : -1;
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
        return new IImage(toAlpha ? Type.ALPHA : Type.GRAY,
                gray, width, height, name);
    }

    /**
     * Swaps rows top to bottom in place, using a row stride of width times the byte count per
     * pixel. With an odd height the middle row stays put.
     */
    public void flip() {
        int row = width * type.bytesPerComponent;
        byte[] tmp = new byte[row];
        for (int i = 0; i < height / 2; i++) {
            int s = i * row;
            int e = (height - 1 - i) * row;
            System.arraycopy(data, s, tmp, 0, row);
            System.arraycopy(data, e, data, s, row);
            System.arraycopy(tmp, 0, data, e, row);
        }
    }
}
