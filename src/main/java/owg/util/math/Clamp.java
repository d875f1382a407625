package owg.util.math;

public class Clamp
{
	/**
	 * Limits v to min..max, both inclusive: clamp(1.5, 0, 1) gives 1. A NaN v is returned as is.
	 */
	public static double clamp(final double v, final double min, final double max)
	{
		return v < min ? min : (v > max ? max : v);
	}

	public static float clamp(final float v, final float min, final float max)
	{
		return v < min ? min : (v > max ? max : v);
	}

	/**
	 * Clamps to the closed range low..high: clampC(12, 0, 9) gives 9.
	 */
	public static int clampC(final int v, final int low, final int high)
	{
		return v < low ? low : (v > high ? high : v);
	}

	/**
	 * Clamps to the half-open range low..highExclusive - 1, as for an index: clampH(3, 0, 3)
	 * gives 2.
	 */
	public static int clampH(final int v, final int low, final int highExclusive)
	{
		return v < low ? low : (v >= highExclusive ? highExclusive - 1 : v);
	}
}
