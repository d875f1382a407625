/*
 * Sets up each fixed-function vertex array of OpenGL ES 1.1 from an AttribArray. enable turns on
 * the client-side array and points it at the attribute's element count, type, stride and byte
 * offset. disable turns that array off again. Because the pointer calls take an integer byte
 * offset, they read from whichever array buffer is bound when enable runs.
 */
package owg.lgm.gl;

import javax.microedition.khronos.opengles.GL11;

public enum VertexAttribute
{
    POSITION
    {
        @Override
        public void enable (GL11 gl, AttribArray attribArray)
        {
            gl.glEnableClientState(GL11.GL_VERTEX_ARRAY);
            // The byte offset is passed as an integer, so it is read as an offset into the
            // currently bound vertex buffer, not as a client-memory pointer.
            gl.glVertexPointer(attribArray.elementCount,
                               attribArray.dataType.value,
                               attribArray.byteStride,
                               attribArray.byteOffset);
        }

        @Override
        public void disable (GL11 gl, AttribArray attribArray)
        {
            gl.glDisableClientState(GL11.GL_VERTEX_ARRAY);
        }
    },

    NORMAL
    {
        @Override
        public void enable (GL11 gl, AttribArray attribArray)
        {
            gl.glEnableClientState(GL11.GL_NORMAL_ARRAY);
            // No element count is passed, because GL normals always have three components; the
            // attribute's elementCount is ignored here.
            gl.glNormalPointer(attribArray.dataType.value,
                               attribArray.byteStride,
                               attribArray.byteOffset);
        }

        @Override
        public void disable (GL11 gl, AttribArray attribArray)
        {
            gl.glDisableClientState(GL11.GL_NORMAL_ARRAY);
        }
    },

    COLOR
    {
        @Override
        public void enable (GL11 gl, AttribArray attribArray)
        {
            gl.glEnableClientState(GL11.GL_COLOR_ARRAY);
            // The colour array takes its component count from the attribute, like the position
            // array.
            gl.glColorPointer(attribArray.elementCount,
                              attribArray.dataType.value,
                              attribArray.byteStride,
                              attribArray.byteOffset);
        }

        @Override
        public void disable (GL11 gl, AttribArray attribArray)
        {
            gl.glDisableClientState(GL11.GL_COLOR_ARRAY);
        }
    },

    TEXTURE_COORDINATE_0
    {
        @Override
        public void enable (GL11 gl, AttribArray attribArray)
        {
            // Texture-coordinate client state and pointers belong to each texture unit. The unit
            // must therefore be selected before enabling and setting the pointer, or they would
            // apply to whatever unit was active.
            gl.glClientActiveTexture(GL11.GL_TEXTURE0);
            gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            gl.glTexCoordPointer(attribArray.elementCount,
                                 attribArray.dataType.value,
                                 attribArray.byteStride,
                                 attribArray.byteOffset);
        }

        @Override
        public void disable (GL11 gl, AttribArray attribArray)
        {
            // The same unit is selected again so that the array turned off is the one enable
            // turned on.
            gl.glClientActiveTexture(GL11.GL_TEXTURE0);
            gl.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        }
    },

    TEXTURE_COORDINATE_1
    {
        @Override
        public void enable (GL11 gl, AttribArray attribArray)
        {
            // This leaves GL_TEXTURE1 as the active client texture unit after the call. Later
            // client texture-coordinate calls that do not select a unit themselves will act on
            // unit 1.
            gl.glClientActiveTexture(GL11.GL_TEXTURE1);
            gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            gl.glTexCoordPointer(attribArray.elementCount,
                                 attribArray.dataType.value,
                                 attribArray.byteStride,
                                 attribArray.byteOffset);
        }

        @Override
        public void disable (GL11 gl, AttribArray attribArray)
        {
            gl.glClientActiveTexture(GL11.GL_TEXTURE1);
            gl.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        }
    },

    TEXTURE_COORDINATE_2
    {
        @Override
        public void enable (GL11 gl, AttribArray attribArray)
        {
            // Same pattern as unit 0, but for texture unit 2.
            gl.glClientActiveTexture(GL11.GL_TEXTURE2);
            gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            gl.glTexCoordPointer(attribArray.elementCount,
                                 attribArray.dataType.value,
                                 attribArray.byteStride,
                                 attribArray.byteOffset);
        }

        @Override
        public void disable (GL11 gl, AttribArray attribArray)
        {
            gl.glClientActiveTexture(GL11.GL_TEXTURE2);
            gl.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        }
    },

    TEXTURE_COORDINATE_3
    {
        @Override
        public void enable (GL11 gl, AttribArray attribArray)
        {
            // Same pattern as unit 0, but for texture unit 3.
            gl.glClientActiveTexture(GL11.GL_TEXTURE3);
            gl.glEnableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
            gl.glTexCoordPointer(attribArray.elementCount,
                                 attribArray.dataType.value,
                                 attribArray.byteStride,
                                 attribArray.byteOffset);
        }

        @Override
        public void disable (GL11 gl, AttribArray attribArray)
        {
            gl.glClientActiveTexture(GL11.GL_TEXTURE3);
            gl.glDisableClientState(GL11.GL_TEXTURE_COORD_ARRAY);
        }
    };


    /**
     * Each constant overrides both methods, so callers can switch an attribute on and off without
     * checking its kind.
     */
    public abstract void enable (GL11 gl, AttribArray attribArray);
    public abstract void disable (GL11 gl, AttribArray attribArray);
}
