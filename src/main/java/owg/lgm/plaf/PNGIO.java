/*
 * Converts between IImage RGBA byte data and PNG through Android Bitmap. save packs each four
 * bytes into an ARGB int and compresses to the stream; load decodes a stream, accepts only
 * ARGB_8888 bitmaps and unpacks each row back into RGBA bytes. The FILE overloads open and close
 * the stream and pass the path or name along for messages.
 */
package owg.lgm.plaf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import owg.lgm.IImage;
import owg.lgm.util.FILE;

public class PNGIO {

	public static void save(FILE file, IImage image) throws IOException {
		try (OutputStream stream = file.write()) {
			save(stream, file.getPath(), image);
		}
	}

	public static void save(OutputStream stream, String name, IImage image) throws IOException {
		int width = image.width;
		int height = image.height;
		int[] pixels = new int[width * height];
		// i walks pixels and j walks 4 bytes at a time; byte 3 (alpha) goes to the top 8 bits, and
		// masking with 0xFF keeps a negative byte such as -1 at 255 instead of sign-extending it.
		for (int i = 0, j = 0; i < pixels.length; i++, j += 4) {
			pixels[i] = (image.data[j + 3] & 0xFF) << 24
				| (image.data[j] & 0xFF) << 16
				| (image.data[j + 1] & 0xFF) << 8
				| (image.data[j + 2] & 0xFF) << 0;
		}
		Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bm.setPixels(pixels, 0, width, 0, 0, width, height);
		bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
	}

	public static IImage load(FILE file) throws IOException {
		try (InputStream stream = file.read()) {
			return load(stream, file.getName());
		}
	}

	public static IImage load(InputStream stream, String name) throws IOException {
		Bitmap bm = BitmapFactory.decodeStream(stream);
		if (bm == null) {
			throw new IOException("Unable to decode image " + name);
		}
		// Other configurations, such as RGB_565, are rejected rather than converted.
		if (!bm.getConfig().equals(Bitmap.Config.ARGB_8888)) {
			throw new IOException("Unsupported format for " + name + ": " + bm.getConfig());
		}
		int width = bm.getWidth();
		int height = bm.getHeight();
		IImage image = new IImage(IImage.Type.RGBA, width, height, name);
		// One row buffer is reused for every row instead of allocating width * height ints.
		int[] pixels = new int[width];
		for (int y = 0, i = 0; y < height; y++) {
			bm.getPixels(pixels, 0, width, 0, y, width, 1);
			for (int x = 0; x < width; x++, i += 4) {
				// An ARGB pixel 0x80FF0000 is stored as R=0xFF, G=0, B=0, A=0x80, in that byte
				// order.
				image.data[i + 0] = (byte) ((pixels[x] & 0x00FF0000) >>> 16);
				image.data[i + 1] = (byte) ((pixels[x] & 0x0000FF00) >>> 8);
				image.data[i + 2] = (byte) ((pixels[x] & 0x000000FF) >>> 0);
				image.data[i + 3] = (byte) ((pixels[x] & 0xFF000000) >>> 24);
			}
		}
		return image;
	}

}
