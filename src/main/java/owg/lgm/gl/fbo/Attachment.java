/*
 * Base for objects that attach themselves to the currently bound framebuffer at one fixed
 * attachment point.
 */
package owg.lgm.gl.fbo;

import javax.microedition.khronos.opengles.GL11ExtensionPack;

public abstract class Attachment
{
  public final AttachmentPoint attachmentPoint;
  
  public Attachment(AttachmentPoint attachmentPoint)
  {
    this.attachmentPoint = attachmentPoint;
  }
  
  public abstract void attach(GL11ExtensionPack gl);
}
