package owg.lgm.util;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL11;

import owg.lgm.IImage;
import owg.lgm.gl.Mesh;
import owg.lgm.gl.TexFormat;
import owg.lgm.gl.Tex2D;
import owg.lgm.gl.TexSampler;

/**
 * For drivers without framebuffer objects: the room draws straight to the screen, in its bottom
 * left corner, and endRender reads those pixels back with glReadPixels. Screenshots come from that
 * copy, and blit shows it letterboxed. A surface smaller than the room clips the frame.
 */
public class FramebufferManagerDummy extends FramebufferManager {

	public FramebufferManagerDummy(Mesh nwRect) {
		super(nwRect);
	}

	@Override
	protected void resize() {
		if (tex != null) {
			tex.dispose();
		}
		tex = new Tex2D(gl, TexFormat.RGBA, ByteBuffer.allocateDirect(width * height * 4), width, height, false, TexSampler.CLAMP);
	}

	@Override
	public boolean beginRender(int surfaceWidth, int surfaceHeight) {
		return tex != null;
	}

	@Override
	public void endRender() {
		gl.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, tex.data);
		tex.update(0, height);
	}

	@Override
	public IImage screenshot(int x, int y, int w, int h) {
		IImage img = new IImage(IImage.Type.RGBA, w, h, "screenshot");
		// Parts outside the frame stay transparent black.
		int x0 = Math.max(x, 0), x1 = Math.min(x + w, width);
		for (int row = Math.max(y, 0); row < Math.min(y + h, height) && x0 < x1; row++) {
			tex.data.position((row * width + x0) * 4);
			tex.data.get(img.data, ((row - y) * w + x0 - x) * 4, (x1 - x0) * 4);
		}
		tex.data.position(0);
		return img;
	}
}
