/*
 * Linear interpolation: t=0 gives v0, t=1 gives v1, and t outside that range extrapolates.
 */
package owg.util.math;

public class Lerp
{
	public static double lerp(final double v0, final double v1, final double t)
	{
		return (1 - t) * v0 + t * v1;
	}

	public static float lerp(final float v0, final float v1, final float t)
	{
		return (1 - t) * v0 + t * v1;
	}
}
