package owg.util.math;

public class Modulo
{
	/**
	 * Calculates a modulo (safe for negatives).
	 * Requires low < highExclusive. This is exclusive, so that when decomposing a number,
	 * d, into modulus, m, and quotient, q, d = m + q * range. The range can also be thought
	 * of as the "period" of the modulus.
	 * <p>
	 * @param a             the number we want to modulo
	 * @param low            inclusive lower bound for result
	 * @param highExclusive exclusive upper bound for result
	 * @return a mod range
	 */
	public static int mod(final int a, final int low, final int highExclusive)
	{
		// range must be positive, and highExclusive - low and a - low must not overflow.
		final int range = highExclusive - low;
		// % keeps the sign of a - low, so adding range lifts a negative remainder: mod(-1, 0, 5)
		// gives 4 and mod(7, 2, 5) gives 4.
		return low + (((a - low) % range) + range) % range;
	}

	/**
	 * @see #mod(int,int,int)
	 */
	public static long mod(final long a, final long low, final long highExclusive)
	{
		final long modulus = highExclusive - low;
		return low + (((a - low) % modulus) + modulus) % modulus;
	}

	/**
	 * Calculates a modulo between 0 and range - 1 inclusive (safe for negatives).
	 * <p>
	 * @param a     the number we want to modulo
	 * @param range the range of the modulo (must be positive)
	 * @return a mod range
	 */
	public static int mod(final int a, final int range)
	{
		// mod(-7, 3) gives 2, where -7 % 3 alone is -1.
		return ((a % range) + range) % range;
	}

	/**
	 * @see #mod(int,int)
	 */
	public static long mod(final long a, final long range)
	{
		return ((a % range) + range) % range;
	}

	/**
	 * @see #mod(int,int)
	 */
	public static double mod(final double a, final double range)
	{
		// mod(-0.5, 1.0) gives 0.5; a zero range yields NaN.
		return ((a % range) + range) % range;
	}

	/**
	 * Calculates a modulo (safe for negatives).
	 * Requires low < highExclusive. This is exclusive, so that when decomposing a number,
	 * d, into modulus, m, and quotient, q, d = m + q * range. The range can also be thought
	 * of as the "period" of the modulus.
	 * <p>
	 * @param a             the number we are calculating a modulo for
	 * @param low            inclusive lower bound for result
	 * @param highExclusive exclusive upper bound for result
	 * @return a mod range
	 */
	public static double mod(final double a, final double low, final double highExclusive)
	{
		final double range = highExclusive - low;
		return low + (((a - low) % range) + range) % range;
	}

	/**
	 * @see #mod(int,int)
	 */
	public static float mod(final float a, final float range)
	{
		return ((a % range) + range) % range;
	}

	/**
	 * @see #mod(double,double,double)
	 */
	public static float mod(final float a, final float low, final float highExclusive)
	{
		final float range = highExclusive - low;
		return low + (((a - low) % range) + range) % range;
	}
}
