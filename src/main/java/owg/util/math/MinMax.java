package owg.util.math;

public class MinMax
{
	/**
	 * Finds the minimum value of the set.
	 * <p>
	 * @param set assumed to be nonempty
	 * @return the minimum value of the set
	 */
	public static int min(final int... set)
	{
		// An empty set throws ArrayIndexOutOfBoundsException here, and a null one throws
		// NullPointerException.
		int min = set[0];
		for (int i = 1; i < set.length; ++i)
			if (set[i] < min)
				min = set[i];
		return min;
	}

	/**
	 * Finds the maximum value of the set.
	 * <p>
	 * @param set assumed to be nonempty
	 * @return the maximum value of the set
	 */
	public static int max(final int... set)
	{
		int max = set[0];
		for (int i = 1; i < set.length; ++i)
			if (set[i] > max)
				max = set[i];
		return max;
	}

	/**
	 * Finds the minimum value of the set.
	 * <p>
	 * @param set assumed to be nonempty
	 * @return the minimum value of the set
	 */
	public static long min(final long... set)
	{
		long min = set[0];
		for (int i = 1; i < set.length; ++i)
			if (set[i] < min)
				min = set[i];
		return min;
	}

	/**
	 * Finds the maximum value of the set.
	 * <p>
	 * @param set assumed to be nonempty
	 * @return the maximum value of the set
	 */
	public static long max(final long... set)
	{
		long max = set[0];
		for (int i = 1; i < set.length; ++i)
			if (set[i] > max)
				max = set[i];
		return max;
	}

	/**
	 * Finds the minimum value of the set.
	 * <p>
	 * @param set assumed to be nonempty
	 * @return the minimum value of the set
	 */
	public static double min(final double... set)
	{
		// Comparisons with NaN are false, so a NaN first element is returned and NaNs after it are
		// skipped.
		double min = set[0];
		for (int i = 1; i < set.length; ++i)
			if (set[i] < min)
				min = set[i];
		return min;
	}

	/**
	 * Finds the maximum value of the set.
	 * <p>
	 * @param set assumed to be nonempty
	 * @return the maximum value of the set
	 */
	public static double max(final double... set)
	{
		// Same NaN rule as min: a NaN first element wins, and later NaNs are ignored.
		double max = set[0];
		for (int i = 1; i < set.length; ++i)
			if (set[i] > max)
				max = set[i];
		return max;
	}

	/**
	 * Finds the minimum value of the set.
	 * <p>
	 * @param set assumed to be nonempty
	 * @return the minimum value of the set
	 */
	public static float min(final float... set)
	{
		float min = set[0];
		for (int i = 1; i < set.length; ++i)
			if (set[i] < min)
				min = set[i];
		return min;
	}

	/**
	 * Finds the maximum value of the set.
	 * <p>
	 * @param set assumed to be nonempty
	 * @return the maximum value of the set
	 */
	public static float max(final float... set)
	{
		float max = set[0];
		for (int i = 1; i < set.length; ++i)
			if (set[i] > max)
				max = set[i];
		return max;
	}

	/**
	 * Java picks this fixed-arity overload over the varargs one for three arguments, so no array
	 * is allocated. With NaN inputs the result can differ from the varargs form.
	 */
	public static double max(double a, final double b, final double c)
	{
		if (a > b)
			return (a > c ? a : c);
		else
			return (b > c ? b : c);
	}

	public static double max(double a, final double b, final double c, final double d)
	{
		if (b > a) a = b;
		if (c > a) a = c;
		if (d > a) a = d;
		return a;
	}

	public static float max(float a, final float b, final float c)
	{
		if (a > b)
			return (a > c ? a : c);
		else
			return (b > c ? b : c);
	}

	public static float max(float a, final float b, final float c, final float d)
	{
		if (b > a) a = b;
		if (c > a) a = c;
		if (d > a) a = d;
		return a;
	}

	public static int max(int a, final int b, final int c)
	{
		if (a > b)
			return (a > c ? a : c);
		else
			return (b > c ? b : c);
	}

	public static int max(int a, final int b, final int c, final int d)
	{
		if (b > a) a = b;
		if (c > a) a = c;
		if (d > a) a = d;
		return a;
	}

	public static long max(long a, final long b, final long c)
	{
		if (a > b)
			return (a > c ? a : c);
		else
			return (b > c ? b : c);
	}

	public static long max(long a, final long b, final long c, final long d)
	{
		if (b > a) a = b;
		if (c > a) a = c;
		if (d > a) a = d;
		return a;
	}

	public static double min(double a, final double b, final double c)
	{
		if (a < b)
			return (a < c ? a : c);
		else
			return (b < c ? b : c);
	}

	public static double min(double a, final double b, final double c, final double d)
	{
		if (b < a) a = b;
		if (c < a) a = c;
		if (d < a) a = d;
		return a;
	}

	public static float min(float a, final float b, final float c)
	{
		if (a < b)
			return (a < c ? a : c);
		else
			return (b < c ? b : c);
	}

	public static float min(float a, final float b, final float c, final float d)
	{
		if (b < a) a = b;
		if (c < a) a = c;
		if (d < a) a = d;
		return a;
	}

	public static int min(int a, final int b, final int c)
	{
		if (a < b)
			return (a < c ? a : c);
		else
			return (b < c ? b : c);
	}

	public static int min(int a, final int b, final int c, final int d)
	{
		if (b < a) a = b;
		if (c < a) a = c;
		if (d < a) a = d;
		return a;
	}

	public static long min(long a, final long b, final long c)
	{
		if (a < b)
			return (a < c ? a : c);
		else
			return (b < c ? b : c);
	}

	public static long min(long a, final long b, final long c, final long d)
	{
		if (b < a) a = b;
		if (c < a) a = c;
		if (d < a) a = d;
		return a;
	}
}
