/*
 * Lists the pixel layouts a texture can be uploaded in. Each gives the internal and external GL
 * format, the bytes per texel, and the component type. Tex2D passes the formats and type to
 * glTexImage2D and uses byteCount to find row offsets. Every constant uses the same value for both
 * formats, as OpenGL ES 1.x requires them to match.
 */
package owg.lgm.gl;

import javax.microedition.khronos.opengles.GL11;

public enum TexFormat
{
    LUMINANCE           (GL11.GL_LUMINANCE,         GL11.GL_LUMINANCE,         1, DataType.UNSIGNED_BYTE),
    ALPHA               (GL11.GL_ALPHA,             GL11.GL_ALPHA,             1, DataType.UNSIGNED_BYTE),
    LUMINANCE_ALPHA     (GL11.GL_LUMINANCE_ALPHA,   GL11.GL_LUMINANCE_ALPHA,   2, DataType.UNSIGNED_BYTE),
    RGB                 (GL11.GL_RGB,               GL11.GL_RGB,               3, DataType.UNSIGNED_BYTE),
    RGBA                (GL11.GL_RGBA,              GL11.GL_RGBA,              4, DataType.UNSIGNED_BYTE);

    // "Sized format" (i.e. internal format).
    public final int sizedFormat;

    // "Base format" (i.e. external format).
    public final int baseFormat;

    /**
     * Bytes per texel, from one unsigned byte per component; for example, LUMINANCE_ALPHA is 2 and
     * RGBA is 4.
     */
    public final int byteCount;
    public final DataType dataType;

    private TexFormat (int sizedFormat, int baseFormat, int byteCount, DataType dataType)
    {
        this.sizedFormat = sizedFormat;
        this.baseFormat = baseFormat;
        this.byteCount = byteCount;
        this.dataType = dataType;
    }
}
