/*
 * Moves a value toward a target by at most delta per call, and never steps past the target.
 */
package owg.util.math;

public class Approach
{
	public static double approach(final double value, final double target, final double delta)
	{
		// For example, value 5, target 3 and delta 4 give max(1, 3) = 3.
		return value > target ? Math.max(value - delta, target) : Math.min(value + delta, target);
	}

	public static float approach(final float value, final float target, final float delta)
	{
		return value > target ? Math.max(value - delta, target) : Math.min(value + delta, target);
	}
}
