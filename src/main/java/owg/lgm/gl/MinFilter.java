/*
 * Names the texture minification filters, nearest or linear, each holding its GL constant.
 */
package owg.lgm.gl;

import javax.microedition.khronos.opengles.GL11;

public enum MinFilter
{
    NEAREST (GL11.GL_NEAREST),
    LINEAR  (GL11.GL_LINEAR);


    /**
     * Passed to glTexParameteri as GL_TEXTURE_MIN_FILTER.
     */
    public final int value;

    private MinFilter (int value)
    {
        this.value = value;
    }
}
