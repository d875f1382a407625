/*
 * Pairs each renderbuffer storage format with the integer that RenderBuffer passes as the internal
 * format to glRenderbufferStorageOES.
 */
package owg.lgm.gl;

public enum RenderBufferFormat
{
    DEPTH16         (33189),
    RGBA4           (32854),
    RGB5_A1         (32855),
    RGB565          (36194),
    RGB8            (32849),
    RGBA8           (32856),
    STENCIL_INDEX1  (36166),
    STENCIL_INDEX4  (36167),
    STENCIL_INDEX8  (36168);


    public final int value;

    private RenderBufferFormat (int value)
    {
        this.value = value;
    }
}
