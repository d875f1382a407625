/*
 * Maps the three supported framebuffer attachment points to the OES extension constants that each
 * attach call passes to GL.
 */
package owg.lgm.gl.fbo;

import javax.microedition.khronos.opengles.GL11ExtensionPack;

public enum AttachmentPoint
{
  COLOR_ATTACHMENT0(GL11ExtensionPack.GL_COLOR_ATTACHMENT0_OES),
  DEPTH_ATTACHMENT(GL11ExtensionPack.GL_DEPTH_ATTACHMENT_OES),
  STENCIL_ATTACHMENT(GL11ExtensionPack.GL_STENCIL_ATTACHMENT_OES);
  public final int value;

  private AttachmentPoint(int value)
  {
    this.value = value;
  }
}
