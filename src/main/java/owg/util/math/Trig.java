package owg.util.math;

/**
 * Trigonometry in degrees, with directions in screen space where y points down: 0 is right, 90
 * is up and 180 is left.
 */
public class Trig
{
	public static double sin(final double deg)
	{
		return Math.sin(Math.toRadians(deg));
	}

	public static double cos(final double deg)
	{
		return Math.cos(Math.toRadians(deg));
	}

	/**
	 * Arc cosine in radians. The argument is limited to -1..1 first, so a cosine computed from
	 * rounded values, e.g. 1.0000001, gives 0 instead of NaN.
	 */
	public static double acosRad(final double cos)
	{
		return Math.acos(Clamp.clamp(cos, -1.0, 1.0));
	}

	public static double sq(final double v)
	{
		return v * v;
	}

	/** Length of the vector (dx, dy). */
	public static double dist(final double dx, final double dy)
	{
		return Math.sqrt(dx * dx + dy * dy);
	}

	/** Length of the vector (dx, dy, dz). */
	public static double dist(final double dx, final double dy, final double dz)
	{
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/** Distance between the points (x1, y1) and (x2, y2). */
	public static double dist(final double x1, final double y1, final double x2, final double y2)
	{
		return dist(x2 - x1, y2 - y1);
	}

	public static double sqDist(final double dx, final double dy)
	{
		return dx * dx + dy * dy;
	}

	public static double sqDist(final double dx, final double dy, final double dz)
	{
		return dx * dx + dy * dy + dz * dz;
	}

	public static double sqDist(final double x1, final double y1, final double x2, final double y2)
	{
		return sqDist(x2 - x1, y2 - y1);
	}

	/**
	 * Direction of the vector (dx, dy) in degrees, with y pointing down: dir(0, -1) is 90. The
	 * result lies in -180 (exclusive) to 180; callers that need 0..360 wrap it with Modulo.mod.
	 */
	public static double dir(final double dx, final double dy)
	{
		// 0 - dy is +0 when dy is 0, where -dy would be -0 and make dir(-1, 0) -180 instead of 180.
		return Math.toDegrees(Math.atan2(0 - dy, dx));
	}

	/** Direction from (x1, y1) to (x2, y2), as {@link #dir(double, double)}. */
	public static double dir(final double x1, final double y1, final double x2, final double y2)
	{
		return dir(x2 - x1, y2 - y1);
	}
}
