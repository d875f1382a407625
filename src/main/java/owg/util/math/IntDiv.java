/*
 * Integer division that gives floor, ceiling or round-half-away-from-zero results, where Java's /
 * truncates toward zero.
 */
package owg.util.math;

public class IntDiv
{
	public static int floorDiv(final int n, final int d)
	{
		// When the sign bits match, the quotient is non-negative and truncation already floors;
		// otherwise 7 and -2 give (7+2-1)/-2 = -4.
		if ((n & 0x80000000) == (0x80000000 & d))
			return n / d;
		else if (n >= 0)
			return (n - d - 1) / d;
		else
			return (n - d + 1) / d;
	}

	public static int roundDiv(final int n, final int d)
	{
		if ((n & 0x80000000) == (0x80000000 & d))
			return (n + d / 2) / d;
		else
			return -(-n + d / 2) / d;
	}

	public static int ceilDiv(final int n, final int d)
	{
		if ((n & 0x80000000) != (0x80000000 & d))
			return n / d;
		else if (n >= 0)
			return (n + d - 1) / d;
		else
			return (n + d + 1) / d;
	}
}
