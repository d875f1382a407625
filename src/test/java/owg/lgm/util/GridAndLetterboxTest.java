package owg.lgm.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class GridAndLetterboxTest
{
	@Test
	public void gridLineReadsBack()
	{
		DSGrid warps = new DSGrid(41, 27);
		warps.set(12, 15, -16777216);
		warps.add(40, 26, 208.0);
		warps.add(40, 26, 0.5);
		String line = warps.write();
		assertFalse(line.contains("\n"));

		// load_2 reads into a fresh grid
		DSGrid loaded = new DSGrid(41, 27);
		loaded.read(line);
		assertEquals(-16777216, loaded.getInt(12, 15));
		assertEquals(208, loaded.getInt(40, 26));
		assertEquals(0, loaded.getInt(0, 0));
		assertEquals(line, loaded.write());
	}

	@Test
	public void letterboxFitsCentred()
	{
		float[] out = new float[8];
		// Wider surface: bars left and right.
		Letterbox.getViewport(out, 0, 1000, 600, 640, 480);
		// Taller surface: bars top and bottom, written at the offset.
		Letterbox.getViewport(out, 4, 640, 960, 640, 480);
		assertArrayEquals(new float[] {100, 0, 800, 600, 0, 240, 640, 480}, out, 1e-4f);
		// No bars: GMLib maps a mouse at 400 of 800 to room x 320 of 640.
		Letterbox.getViewport(out, 0, 800, 600, 640, 480);
		assertEquals(320, (400 - out[0]) / out[2] * 640, 1e-4);
	}
}
