package owg.lgm.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.IImage;
import owg.lgm.gl.Mesh;
import owg.lgm.gl.TexFormat;
import owg.lgm.gl.Tex2D;
import owg.lgm.gl.TexSampler;
import owg.lgm.gl.fbo.AttachmentPoint;
import owg.lgm.gl.fbo.FramebufferObject;
import owg.lgm.gl.fbo.Tex2DAttachment;

/**
 * Draws the room off-screen into a texture at room size (needs GL_OES_framebuffer_object).
 */
public class FramebufferManagerImpl extends FramebufferManager {
	protected FramebufferObject fbo;
	protected boolean rendering;

	public FramebufferManagerImpl(Mesh nwRect) {
		super(nwRect);
	}

	@Override
	protected void resize() {
		if (fbo != null) {
			fbo.dispose();
			tex.dispose();
		}
		tex = new Tex2D(gl, TexFormat.RGBA, null, width, height, false, TexSampler.CLAMP);
		fbo = new FramebufferObject(gl, new Tex2DAttachment(AttachmentPoint.COLOR_ATTACHMENT0, tex));
	}

	@Override
	public boolean beginRender(int surfaceWidth, int surfaceHeight) {
		if (fbo == null) {
			return false;
		}
		fbo.bind();
		rendering = true;
		return true;
	}

	@Override
	public void endRender() {
		fbo.unbind();
		rendering = false;
	}

	@Override
	public IImage screenshot(int x, int y, int w, int h) {
		// Mid-frame the framebuffer is already bound and must stay so.
		if (!rendering) {
			fbo.bind();
		}
		IImage img = readPixels(x, y, w, h);
		if (!rendering) {
			fbo.unbind();
		}
		return img;
	}

	/**
	 * Reads w by h pixels at x, y of the bound framebuffer. Row 0 of the image is GL row y.
	 */
	protected IImage readPixels(int x, int y, int w, int h) {
		ByteBuffer buf = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
		gl.glReadPixels(x, y, w, h, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buf);
		IImage img = new IImage(IImage.Type.RGBA, w, h, "screenshot");
		buf.get(img.data);
		return img;
	}
}
