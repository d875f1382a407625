/*
 * Creates an OpenGL ES renderbuffer through the OES framebuffer extension and holds its handle and
 * its fixed format and size. The constructor stores format, width and height first, because init
 * reads them to allocate storage. init binds the new buffer only for as long as the storage call
 * needs it, then binds 0 again.
 */
package owg.lgm.gl;

import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public class RenderBuffer extends GLResource
{
    protected GL11ExtensionPack gl;
    protected int handle;

    public final RenderBufferFormat format;
    public final int width;
    public final int height;

    public RenderBuffer (GL11 gl, RenderBufferFormat format, int width, int height)
    {
        this.format = format;
        this.width = width;
        this.height = height;

        init(gl);
    }

    @Override
    public void init (GL11 gl)
    {
        // This throws ClassCastException if the context does not implement the extension pack. The
        // cast reference is kept so uninit can use it.
        this.gl = (GL11ExtensionPack)gl;

        int[] tmp = {0};
        this.gl.glGenRenderbuffersOES(1, tmp, 0);
        this.handle = tmp[0];

        this.gl.glBindRenderbufferOES(GL11ExtensionPack.GL_RENDERBUFFER_OES, handle);

        // Storage is allocated for the currently bound renderbuffer, so this call must come after
        // the bind above.
        this.gl.glRenderbufferStorageOES(GL11ExtensionPack.GL_RENDERBUFFER_OES,
                                         format.value,
                                         width, height);

        this.gl.glBindRenderbufferOES(GL11ExtensionPack.GL_RENDERBUFFER_OES, 0);
    }

    public int getHandle ()
    {
        return handle;
    }

    @Override
    public void uninit ()
    {
        gl.glDeleteRenderbuffersOES(1, new int[]{handle}, 0);
        // A zeroed handle shows that the GL object is gone.
        handle = 0;
    }

    @Override
    public int getInitOrder ()
    {
        return 0;
    }
}
