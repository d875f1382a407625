package owg.util.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathRulesTest
{
	@Test
	public void clampRanges()
	{
		// Closed: the high bound is a valid result (a save digit 12 is written as 9).
		assertEquals(9, Clamp.clampC(12, 0, 9));
		assertEquals(9, Clamp.clampC(9, 0, 9));
		assertEquals(0, Clamp.clampC(-3, 0, 9));
		// Half-open: the high bound is excluded (an index into a 3-wide range stays at most 2).
		assertEquals(2, Clamp.clampH(3, 0, 3));
		assertEquals(2, Clamp.clampH(2, 0, 3));
		assertEquals(0, Clamp.clampH(-1, 0, 3));
		assertEquals(1.0, Clamp.clamp(1.5, 0.0, 1.0), 0);
		assertEquals(0f, Clamp.clamp(-.2f, 0f, 1f), 0);
	}

	@Test
	public void screenDirectionPointsYDown()
	{
		// Moving up the screen (y decreasing) is 90 degrees, down is 270 once wrapped.
		assertEquals(0, Trig.dir(10, 10, 20, 10), 1e-9);
		assertEquals(90, Trig.dir(10, 10, 10, 0), 1e-9);
		assertEquals(180, Trig.dir(10, 10, 0, 10), 1e-9);
		assertEquals(270, Modulo.mod(Trig.dir(0, 5), 360), 1e-9);
		// Stepping along the direction as Entity does (dx = cos, dy = -sin) reaches the target.
		double d = Trig.dir(1, 2, 4, 6);
		assertEquals(4, 1 + 5 * Trig.cos(d), 1e-9);
		assertEquals(6, 2 - 5 * Trig.sin(d), 1e-9);
		assertEquals(5, Trig.dist(1, 2, 4, 6), 1e-9);
		assertEquals(25, Trig.sqDist(1, 2, 4, 6), 1e-9);
		assertEquals(13, Trig.dist(3, 4, 12), 1e-9);
	}
}
