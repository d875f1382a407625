/*
 * Wraps one OpenGL ES framebuffer object from the OES framebuffer extension. Construction stores
 * the attachments and calls init, which generates the name, binds it, lets each Attachment bind
 * itself, and then checks completeness. Any status other than complete becomes a GLException. The
 * extension interface cached by init is reused by every later call, so init must run before bind,
 * setAttachments, checkStatus or uninit.
 */
package owg.lgm.gl.fbo;

import android.opengl.GLException;

import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

import owg.lgm.gl.GLResource;

/**
 * An OpenGL ES framebuffer object.<br>
 * Requires OES_framebuffer_object extension
 */
public class FramebufferObject extends GLResource
{
  protected int handle;
  protected GL11ExtensionPack gl;
  public Attachment[] attachments;

  public FramebufferObject(GL11 gl, Attachment... attachments)
  {
    this.attachments = attachments;
    init(gl);
  }

  @Override
  public void dispose()
  {
    super.dispose();
    uninit();
  }

  public int getHandle()
  {
    return handle;
  }

  @Override
  public void init(GL11 gl)
  {
    // Throws ClassCastException if the context does not implement the extension pack.
    this.gl = (GL11ExtensionPack) gl;
    int[] handle = new int[1];
    this.gl.glGenFramebuffersOES(1, handle, 0);
    this.handle = handle[0];

    applyAttachments();
  }

  /**
   * Nothing is detached first, so attachment points absent from the new array keep whatever was
   * attached to them earlier.
   */
  public void setAttachments(Attachment... attachments)
  {
    this.attachments = attachments;
    applyAttachments();
  }

  protected void applyAttachments()
  {
    // An empty array skips binding and the status check entirely, so a framebuffer with no
    // attachments is never validated here.
    if (attachments.length > 0)
    {
      gl.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, handle);
      for (int i = 0; i < attachments.length; ++i)
      {
        attachments[i].attach(gl);
      }
      checkStatus();
      // Unbinds to 0, the default framebuffer, rather than restoring whatever was bound before the
      // call.
      gl.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, 0);
    }
  }

  public void checkStatus()
  {
    // The query checks whichever framebuffer is currently bound, so a caller outside
    // applyAttachments must call bind first.
    int status = gl.glCheckFramebufferStatusOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES);
    // 1286 is GL_INVALID_FRAMEBUFFER_OPERATION
    switch (status)
    {
      case GL11ExtensionPack.GL_FRAMEBUFFER_COMPLETE_OES:
        break;
      case GL11ExtensionPack.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT_OES:
        throw new GLException(1286,
            "GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT: Deleted, zero-size, or non-renderable renderable attachment");
      case GL11ExtensionPack.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT_OES:
        throw new GLException(1286,
            "GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT: No renderable attachments");
      case GL11ExtensionPack.GL_FRAMEBUFFER_UNSUPPORTED_OES:
        throw new GLException(1286,
            "GL_FRAMEBUFFER_UNSUPPORTED: Internal formats of attachments incompatible with driver");
      // GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS
      case 36057:
        throw new GLException(1286, "GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS: Different renderable sizes");

      default:
        throw new GLException(1286,
            "Unknown framebuffer completeness error : " + status + "(0x" + Integer.toHexString(status) + ')');
    }
  }

  @Override
  public void uninit()
  {
    gl.glDeleteFramebuffersOES(1, new int[]
    { handle }, 0);
    // Zeroing the handle makes a later bind target the default framebuffer.
    handle = 0;
  }

  public void bind()
  {
    gl.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, handle);
  }

  public void unbind()
  {
    gl.glBindFramebufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES, 0);
  }

  @Override
  public int getInitOrder()
  {
    return 1;
  }
}
