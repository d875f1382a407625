/*
 * Static wrappers over one shared java.util.Random that return uniform values in [0, 1).
 */
package owg.util.math;

public class Random
{
	private static final java.util.Random rng = new java.util.Random();

	public static float randf()
	{
		return rng.nextFloat();
	}

	public static double randd()
	{
		return rng.nextDouble();
	}
}
