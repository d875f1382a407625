/*
 * Holds a float buffer as the source for a GL_ARRAY_BUFFER object. The data is stored before init
 * runs, and setData swaps in a new buffer before calling replace.
 */
package owg.lgm.gl;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL11;

public class VertexBufferObject extends BufferObject
{
    protected FloatBuffer data;

    public VertexBufferObject (GL11 gl, FloatBuffer data, BufferUsage usage)
    {
        super(GL11.GL_ARRAY_BUFFER, usage);
        this.data = data;
        init(gl);
    }

    @Override
    public FloatBuffer getData ()
    {
        return data;
    }

    public void setData (FloatBuffer data)
    {
        this.data = data;
        replace();
    }
}
