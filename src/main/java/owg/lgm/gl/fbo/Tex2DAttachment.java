/*
 * Attaches mipmap level 0 of a 2D texture to the bound framebuffer at its point, reading the
 * texture's handle when attach runs rather than at construction.
 */
package owg.lgm.gl.fbo;

import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

import owg.lgm.gl.Tex2D;

public class Tex2DAttachment extends Attachment
{
  public final Tex2D texture;

  public Tex2DAttachment(AttachmentPoint attachmentPoint, Tex2D texture)
  {
    super(attachmentPoint);
    this.texture = texture;
  }

  @Override
  public void attach(GL11ExtensionPack gl)
  {
    gl.glFramebufferTexture2DOES(GL11ExtensionPack.GL_FRAMEBUFFER_OES,
        attachmentPoint.value, GL11.GL_TEXTURE_2D, texture.getHandle(), 0);
  }
}
