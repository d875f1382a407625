package owg.lgm.util;

/**
 * Fits an image into a surface at the largest scale that keeps its aspect ratio, centred, with
 * bars on the two sides that are left over.
 */
public class Letterbox {
	/**
	 * Writes x, y, width and height of the fitted area into out[offset..offset+3], in surface
	 * pixels from the top left. E.g. 640x480 in 1000x600 gives 100, 0, 800, 600.
	 */
	public static void getViewport(float[] out, int offset, int surfaceWidth, int surfaceHeight, int dataWidth, int dataHeight) {
		float scale = Math.min((float) surfaceWidth / dataWidth, (float) surfaceHeight / dataHeight);
		float w = dataWidth * scale;
		float h = dataHeight * scale;
		out[offset] = (surfaceWidth - w) / 2;
		out[offset + 1] = (surfaceHeight - h) / 2;
		out[offset + 2] = w;
		out[offset + 3] = h;
	}
}
