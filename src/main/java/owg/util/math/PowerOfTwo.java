/*
 * Rounds an int up to a power of two, so 5 gives 8.
 */
package owg.util.math;

public class PowerOfTwo
{
	public static int nextPowerOfTwo(int i)
	{
		i--;
		i |= i >> 1;
		i |= i >> 2;
		i |= i >> 4;
		i |= i >> 8;
		i |= i >> 16;
		return i + 1;
	}
}
