/*
 * Attaches a RenderBuffer to the bound framebuffer at its point, reading the buffer's handle when
 * attach runs rather than at construction.
 */
package owg.lgm.gl.fbo;

import javax.microedition.khronos.opengles.GL11ExtensionPack;

import owg.lgm.gl.RenderBuffer;

public class RenderBufferAttachment extends Attachment
{
  public final RenderBuffer renderbuffer;

  public RenderBufferAttachment(AttachmentPoint attachmentPoint, RenderBuffer renderbuffer)
  {
    super(attachmentPoint);
    this.renderbuffer = renderbuffer;
  }

  @Override
  public void attach(GL11ExtensionPack gl)
  {
    gl.glFramebufferRenderbufferOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES,
        attachmentPoint.value, GL11ExtensionPack.GL_RENDERBUFFER_OES, renderbuffer.getHandle());
  }
}
