package owg.util.math;

import java.util.Arrays;

/**
 * Static helpers that treat a run of consecutive elements starting at an offset in a flat float or
 * double array as a vector, so many vectors can share one array. Methods taking dst modify it in
 * place. Float arrays are narrowed on each store.
 */
public class Vec {
	/**
	 * Use this as a proximity criteria for 'too close to zero', for example in
	 * vector normalization.
	 */
	public static final double EPSILON = 0;

	/**
	 * Copy length values starting at srcOff from src to dst + off
	 */
	public static void set(float[] dst, int off, float[] src, int srcOff, int length) {
		// System.arraycopy copies overlapping ranges correctly even when dst and src are the same
		// array. A length of zero copies nothing, and an out-of-range span throws before anything
		// is written.
		System.arraycopy(src, srcOff, dst, off, length);
	}

	/**
	 * Copy length values starting at srcOff from src to dst + off
	 */
	public static void set(double[] dst, int off, double[] src, int srcOff, int length) {
		System.arraycopy(src, srcOff, dst, off, length);
	}

	/**
	 * Set a 2d vector; huge value -> infinite, tiny value -> zero.
	 */
	public static void set(float[] dst, int off, double x, double y) {
		dst[off] = (float) x;
		dst[off + 1] = (float) y;
	}

	public static void set(double[] dst, int off, double x, double y) {
		dst[off + 0] = x;
		dst[off + 1] = y;
	}

	/**
	 * Set a 3d vector; huge value -> infinite, tiny value -> zero.
	 */
	public static void set(float[] dst, int off, double x, double y, double z) {
		dst[off + 0] = (float) x;
		dst[off + 1] = (float) y;
		dst[off + 2] = (float) z;
	}

	public static void set(double[] dst, int off, double x, double y, double z) {
		dst[off + 0] = x;
		dst[off + 1] = y;
		dst[off + 2] = z;
	}

	public static void add(float[] dst, int off, float[] src, int srcOff, int length) {
		// A length of zero or less leaves dst unchanged. Indices are not checked in advance, so a
		// span running past either array throws partway, with earlier elements already updated.
		for(int i = 0; i < length; i += 1) {
			dst[off] += src[srcOff];
			off += 1;
			srcOff += 1;
		}
	}

	public static void add(double[] dst, int off, double[] src, int srcOff, int length) {
		for(int i = 0; i < length; i += 1) {
			dst[off] += src[srcOff];
			off += 1;
			srcOff += 1;
		}
	}

	public static void add(float[] dst, int off, double[] src, int srcOff, int length) {
		for(int i = 0; i < length; i += 1) {
			// The float element is widened, the double source added in double precision, and the
			// result narrowed to float on each store.
			dst[off] += src[srcOff];
			off += 1;
			srcOff += 1;
		}
	}

	public static void add(double[] dst, int off, float[] src, int srcOff, int length) {
		for(int i = 0; i < length; i += 1) {
			dst[off] += src[srcOff];
			off += 1;
			srcOff += 1;
		}
	}

	/**
	 * Add a 2d vector; huge value -> infinite, tiny value -> zero.
	 */
	public static void add(float[] dst, int off, double x, double y) {
		// Compound assignment on a float element evaluates the sum in double and narrows it back
		// to float implicitly, which is why no cast is written.
		dst[off] += x;
		dst[off + 1] += y;
	}

	public static void add(double[] dst, int off, double x, double y) {
		dst[off + 0] += x;
		dst[off + 1] += y;
	}

	/**
	 * Add a 3d vector; huge value -> infinite, tiny value -> zero.
	 */
	public static void add(float[] dst, int off, double x, double y, double z) {
		dst[off] += x;
		dst[off + 1] += y;
		dst[off + 2] += z;
	}

	public static void add(double[] dst, int off, double x, double y, double z) {
		dst[off + 0] += x;
		dst[off + 1] += y;
		dst[off + 2] += z;
	}

	/**
	 * Add a 2d vector; huge value -> infinite, tiny value -> zero.
	 */
	public static void add(float[] dst, int off, Vec2D v) {
		dst[off] += v.x;
		dst[off + 1] += v.y;
	}

	public static void add(double[] dst, int off, Vec2D v) {
		dst[off + 0] += v.x;
		dst[off + 1] += v.y;
	}

	/**
	 * Add a 3d vector; huge value -> infinite, tiny value -> zero.
	 */
	public static void add(float[] dst, int off, Vec3D v) {
		dst[off] += v.x;
		dst[off + 1] += v.y;
		dst[off + 2] += v.z;
	}

	public static void add(double[] dst, int off, Vec3D v) {
		dst[off + 0] += v.x;
		dst[off + 1] += v.y;
		dst[off + 2] += v.z;
	}

	public static void mad(float[] dst, int off, float[] src, int srcOff, int length, double scale) {
		for(int i = 0; i < length; i += 1) {
			// The product and sum are formed in double and narrowed once when stored into the
			// float array.
			dst[off] += src[srcOff] * scale;
			off += 1;
			srcOff += 1;
		}
	}

	public static void mad(double[] dst, int off, double[] src, int srcOff, int length, double scale) {
		for(int i = 0; i < length; i += 1) {
			dst[off] += src[srcOff] * scale;
			off += 1;
			srcOff += 1;
		}
	}

	public static void mad(float[] dst, int off, double[] src, int srcOff, int length, double scale) {
		for(int i = 0; i < length; i += 1) {
			dst[off] += src[srcOff] * scale;
			off += 1;
			srcOff += 1;
		}
	}

	public static void mad(double[] dst, int off, float[] src, int srcOff, int length, double scale) {
		for(int i = 0; i < length; i += 1) {
			dst[off] += src[srcOff] * scale;
			off += 1;
			srcOff += 1;
		}
	}

	/**
	 * Multiply by scale and add a 2d vector; huge scale -> infinite, tiny
	 * scale -> zero
	 */
	public static void mad(float[] dst, int off, double x, double y, double scale) {
		dst[off] += x * scale;
		dst[off + 1] += scale * y;
	}

	public static void mad(double[] dst, int off, double x, double y, double scale) {
		dst[off + 0] += x * scale;
		dst[off + 1] += scale * y;
	}

	/**
	 * Multiply by scale and add a 3d vector; huge scale -> infinite, tiny
	 * scale -> zero
	 */
	public static void mad(float[] dst, int off, double x, double y, double z, double scale) {
		dst[off] += x * scale;
		dst[off + 1] += y * scale;
		dst[off + 2] += scale * z;
	}

	public static void mad(double[] dst, int off, double x, double y, double z, double scale) {
		dst[off + 0] += x * scale;
		dst[off + 1] += y * scale;
		dst[off + 2] += scale * z;
	}

	/**
	 * Multiply by scale and add a 2d vector; huge scale -> infinite, tiny
	 * scale -> zero
	 */
	public static void mad(float[] dst, int off, Vec2D v, double scale) {
		dst[off] += v.x * scale;
		dst[off + 1] += scale * v.y;
	}

	public static void mad(double[] dst, int off, Vec2D v, double scale) {
		dst[off + 0] += v.x * scale;
		dst[off + 1] += scale * v.y;
	}

	/**
	 * Multiply by scale and add a 3d vector; huge scale -> infinite, tiny
	 * scale -> zero
	 */
	public static void mad(float[] dst, int off, Vec3D v, double scale) {
		dst[off] += v.x * scale;
		dst[off + 1] += v.y * scale;
		dst[off + 2] += scale * v.z;
	}

	public static void mad(double[] dst, int off, Vec3D v, double scale) {
		dst[off + 0] += v.x * scale;
		dst[off + 1] += v.y * scale;
		dst[off + 2] += scale * v.z;
	}

	public static void multiply(float[] dst, int off, int length, double scale) {
		for(int i = 0; i < length; i += 1) {
			// Each float element is scaled in double and narrowed back on the store.
			dst[off] *= scale;
			off += 1;
		}
	}

	public static void multiply(double[] dst, int off, int length, double scale) {
		for(int i = 0; i < length; i += 1) {
			dst[off] *= scale;
			off += 1;
		}
	}

	public static double sqLen(float[] src, int off, int length) {
		double sum = 0;
		for(int i = 0; i < length; i += 1) {
			// The sum accumulates in double even for float input.
			sum += Trig.sq(src[off]);
			off += 1;
		}
		return sum;
	}

	public static double sqLen(double[] src, int off, int length) {
		double sum = 0;
		for(int i = 0; i < length; i += 1) {
			sum += Trig.sq(src[off]);
			off += 1;
		}
		return sum;
	}

	public static double len(float[] src, int off, int length) {
		return Math.sqrt(sqLen(src, off, length));
	}

	public static double len(double[] src, int off, int length) {
		return Math.sqrt(sqLen(src, off, length));
	}

	public static void normalize(float[] dst, int off, int length, float[] normal) {
		// The length is taken once before the loop, so dividing components in place never changes
		// the divisor used for later ones.
		double vLen = len(dst, off, length);
		int end = off + length;
		for(int i = off; i < end; i += 1) {
			dst[i] /= vLen;
			// A zero length makes 0/0 NaN, and an infinite component over an infinite length is
			// NaN too. On the first non-finite quotient the whole range is overwritten from
			// normal, including components already divided, so normal must hold at least length
			// values from index 0.
			if(!Double.isFinite(dst[i])) {
				set(dst, off, normal, 0, length);
				return;
			}
		}
	}

	public static void normalize(double[] dst, int off, int length, double[] normal) {
		double vLen = len(dst, off, length);
		int end = off + length;
		for(int i = off; i < end; i += 1) {
			dst[i] /= vLen;
			if(!Double.isFinite(dst[i])) {
				set(dst, off, normal, 0, length);
				return;
			}
		}
	}

	/**
	 * Normalize 2d vector; huge golden -> infinite, tiny golden -> zero; zero or infinite
	 * length -> golden
	 */
	public static void normalize(float[] dst, int off, double xg, double yg) {
		double len = Trig.dist(dst[off], dst[off + 1]);
		// The negated finiteness test also catches NaN, so any length that cannot serve as a
		// divisor makes the golden values the result.
		if(len <= 0.0 || !Double.isFinite(len)) {
			dst[off] = (float) xg;
			dst[off + 1] = (float) yg;
		} else {
			dst[off] /= len;
			dst[off + 1] /= len;
		}
	}

	public static void normalize(double[] dst, int off, double xg, double yg) {
		double len = Trig.dist(dst[off], dst[off + 1]);
		if(len <= 0.0 || !Double.isFinite(len)) {
			dst[off] = xg;
			dst[off + 1] = yg;
		} else {
			dst[off] /= len;
			dst[off + 1] /= len;
		}
	}

	/**
	 * Normalize 3d vector; huge golden -> infinite, tiny golden -> zero; zero or infinite
	 * length -> golden
	 */
	public static void normalize(float[] dst, int off, double xg, double yg, double zg) {
		double len = Trig.dist(dst[off], dst[off + 1], dst[off + 2]);
		if(len <= 0.0 || !Double.isFinite(len)) {
			dst[off] = (float) xg;
			dst[off + 1] = (float) yg;
			dst[off + 2] = (float) zg;
		} else {
			dst[off] /= len;
			dst[off + 1] /= len;
			dst[off + 2] /= len;
		}
	}

	public static void normalize(double[] dst, int off, double xg, double yg, double zg) {
		double len = Trig.dist(dst[off], dst[off + 1], dst[off + 2]);
		if(len <= 0.0 || !Double.isFinite(len)) {
			dst[off] = xg;
			dst[off + 1] = yg;
			dst[off + 2] = zg;
		} else {
			dst[off] /= len;
			dst[off + 1] /= len;
			dst[off + 2] /= len;
		}
	}

	public static double sqDistance(float[] a, int aOff, float[] b, int bOff, int length) {
		double sum = 0;
		for(int i = 0; i < length; i += 1) {
			// The difference is taken in float before it is passed on, whereas the single-array
			// overloads widen each component to double first.
			sum += Trig.sq(a[aOff] - b[bOff]);
			aOff += 1;
			bOff += 1;
		}
		return sum;
	}

	public static double sqDistance(double[] a, int aOff, double[] b, int bOff, int length) {
		double sum = 0;
		for(int i = 0; i < length; i += 1) {
			sum += Trig.sq(a[aOff] - b[bOff]);
			aOff += 1;
			bOff += 1;
		}
		return sum;
	}

	/**
	 * Distance squared between two 2d vectors
	 */
	public static double sqDistance(float[] src, int off, double x, double y) {
		return Trig.sqDist((double) src[off] - x, (double) src[off + 1] - y);
	}

	public static double sqDistance(double[] src, int off, double x, double y) {
		return Trig.sqDist(src[off + 0] - x, src[off + 1] - y);
	}

	/**
	 * Distance squared between two 3d vectors
	 */
	public static double sqDistance(float[] src, int off, double x, double y, double z) {
		return Trig.sqDist((double) src[off] - x, (double) src[off + 1] - y, (double) src[off + 2] - z);
	}

	public static double sqDistance(double[] src, int off, double x, double y, double z) {
		return Trig.sqDist(src[off + 0] - x, src[off + 1] - y, src[off + 2] - z);
	}

	public static double distance(float[] a, int aOff, float[] b, int bOff, int length) {
		return Math.sqrt(sqDistance(a, aOff, b, bOff, length));
	}

	public static double distance(double[] a, int aOff, double[] b, int bOff, int length) {
		return Math.sqrt(sqDistance(a, aOff, b, bOff, length));
	}

	/**
	 * Find the distance between a 2d vector and another 2d vector
	 */
	public static double distance(float[] src, int off, double x, double y) {
		return Math.sqrt(sqDistance(src, off, x, y));
	}

	public static double distance(double[] src, int off, double x, double y) {
		return Math.sqrt(sqDistance(src, off, x, y));
	}

	/**
	 * Find the distance between a 3d vector and another 3d vector
	 */
	public static double distance(float[] src, int off, double x, double y, double z) {
		return Math.sqrt(sqDistance(src, off, x, y, z));
	}

	public static double distance(double[] src, int off, double x, double y, double z) {
		return Math.sqrt(sqDistance(src, off, x, y, z));
	}

	public static double dot(float[] a, int aOff, float[] b, int bOff, int length) {
		double sum = 0;
		for(int i = 0; i < length; i += 1) {
			// the product is computed in float precision
			sum += a[aOff] * b[bOff];
			aOff += 1;
			bOff += 1;
		}
		return sum;
	}

	public static double dot(double[] a, int aOff, double[] b, int bOff, int length) {
		double sum = 0;
		for(int i = 0; i < length; i += 1) {
			sum += a[aOff] * b[bOff];
			aOff += 1;
			bOff += 1;
		}
		return sum;
	}

	/**
	 * Find the dot product between two 2d vectors
	 */
	public static double dot(float[] src, int off, double x, double y) {
		// src[off] * x promotes the float to double, so unlike the float array dot product this
		// multiplies in double precision.
		return src[off] * x + src[off + 1] * y;
	}

	public static double dot(double[] src, int off, double x, double y) {
		return src[off + 0] * x + src[off + 1] * y;
	}

	/**
	 * Find the dot product between two 3d vectors
	 */
	public static double dot(float[] src, int off, double x, double y, double z) {
		return src[off] * x + src[off + 1] * y + src[off + 2] * z;
	}

	public static double dot(double[] src, int off, double x, double y, double z) {
		return src[off + 0] * x + src[off + 1] * y + src[off + 2] * z;
	}

	/**
	 * Move dst toward src by at most maxDist. If they're within maxDist,
	 * dst becomes equal to src.
	 */
	public static void tweak(float[] dst, int off, float[] src, int srcOff, int length, double maxDist) {
		double dist = distance(dst, off, src, srcOff, length);
		// A gap within reach is copied exactly. This also keeps a zero dist from being used as a
		// divisor below.
		if(dist <= maxDist) {
			set(dst, off, src, srcOff, length);
		} else if(dist > 0.0) {
			// Each component moves by the fraction maxDist / dist of its remaining gap, so dst
			// travels exactly maxDist along the line. From (0,0) toward (3,4) with maxDist 1, dist
			// is 5 and dst becomes (0.6, 0.8). A negative maxDist moves dst away from src, and a
			// NaN dist leaves dst untouched.
			for(int i = 0; i < length; i += 1) {
				dst[off] += (src[srcOff] - dst[off]) * maxDist / dist;
				off += 1;
				srcOff += 1;
			}
		}
	}

	/**
	 * Move dst toward src by at most maxDist. If they're within maxDist,
	 * dst becomes equal to src.
	 */
	public static void tweak(double[] dst, int off, double[] src, int srcOff, int length, double maxDist) {
		double dist = distance(dst, off, src, srcOff, length);
		if(dist <= maxDist) {
			set(dst, off, src, srcOff, length);
		} else if(dist > 0.0) {
			for(int i = 0; i < length; i += 1) {
				dst[off] += (src[srcOff] - dst[off]) * maxDist / dist;
				off += 1;
				srcOff += 1;
			}
		}
	}

	/**
	 * Move dst toward src by at most maxDist. If they're within maxDist,
	 * dst becomes equal to src.
	 */
	public static void tweak(float[] dst, int off, Vec2D src, double maxDist) {
		double dist = src.distance(dst, off);
		if(dist <= maxDist) {
			src.toArray(dst, off);
		} else if(dist > 0.0) {
			dst[off] += (src.x - dst[off]) * maxDist / dist;
			dst[off + 1] += (src.y - dst[off + 1]) * maxDist / dist;
		}
	}

	/**
	 * Move dst toward src by at most maxDist. If they're within maxDist,
	 * dst becomes equal to src.
	 */
	public static void tweak(double[] dst, int off, Vec2D src, double maxDist) {
		double dist = src.distance(dst, off);
		if(dist <= maxDist) {
			src.toArray(dst, off);
		} else if(dist > 0.0) {
			dst[off] += (src.x - dst[off]) * maxDist / dist;
			dst[off + 1] += (src.y - dst[off + 1]) * maxDist / dist;
		}
	}

	/**
	 * Move dst toward src by at most maxDist. If they're within maxDist,
	 * dst becomes equal to src.
	 */
	public static void tweak(float[] dst, int off, Vec3D src, double maxDist) {
		double dist = src.distance(dst, off);
		if(dist <= maxDist) {
			src.toArray(dst, off);
		} else if(dist > 0.0) {
			dst[off] += (src.x - dst[off]) * maxDist / dist;
			dst[off + 1] += (src.y - dst[off + 1]) * maxDist / dist;
			dst[off + 2] += (src.z - dst[off + 2]) * maxDist / dist;
		}
	}

	/**
	 * Move dst toward src by at most maxDist. If they're within maxDist,
	 * dst becomes equal to src.
	 */
	public static void tweak(double[] dst, int off, Vec3D src, double maxDist) {
		double dist = src.distance(dst, off);
		if(dist <= maxDist) {
			src.toArray(dst, off);
		} else if(dist > 0.0) {
			dst[off] += (src.x - dst[off]) * maxDist / dist;
			dst[off + 1] += (src.y - dst[off + 1]) * maxDist / dist;
			dst[off + 2] += (src.z - dst[off + 2]) * maxDist / dist;
		}
	}

	/**
	 * Move dst toward src by the fraction part (0.5 is midway).
	 */
	public static void lerp(float[] dst, int off, float[] src, int srcOff, int length, double part) {
		for(int i = 0; i < length; i += 1) {
			// Adds part of the remaining gap: part 0 leaves dst as is, 1 makes it equal src, and
			// values outside 0..1 extrapolate.
			dst[off] += (src[srcOff] - dst[off]) * part;
			off += 1;
			srcOff += 1;
		}
	}

	/**
	 * Move dst toward src by the fraction part (0.5 is midway).
	 */
	public static void lerp(double[] dst, int off, double[] src, int srcOff, int length, double part) {
		for(int i = 0; i < length; i += 1) {
			dst[off] += (src[srcOff] - dst[off]) * part;
			off += 1;
			srcOff += 1;
		}
	}

	/**
	 * Move dst toward src by the fraction part (0.5 is midway).
	 */
	public static void lerp(float[] dst, int off, Vec2D src, double part) {
		dst[off] += (src.x - dst[off]) * part;
		dst[off + 1] += (src.y - dst[off + 1]) * part;
	}

	/**
	 * Move dst toward src by the fraction part (0.5 is midway).
	 */
	public static void lerp(double[] dst, int off, Vec2D src, double part) {
		dst[off] += (src.x - dst[off]) * part;
		dst[off + 1] += (src.y - dst[off + 1]) * part;
	}

	/**
	 * Move dst toward src by the fraction part (0.5 is midway).
	 */
	public static void lerp(float[] dst, int off, Vec3D src, double part) {
		dst[off] += (src.x - dst[off]) * part;
		dst[off + 1] += (src.y - dst[off + 1]) * part;
		dst[off + 2] += (src.z - dst[off + 2]) * part;
	}

	/**
	 * Move dst toward src by the fraction part (0.5 is midway).
	 */
	public static void lerp(double[] dst, int off, Vec3D src, double part) {
		dst[off] += (src.x - dst[off]) * part;
		dst[off + 1] += (src.y - dst[off + 1]) * part;
		dst[off + 2] += (src.z - dst[off + 2]) * part;
	}

	/**
	 * Store in dst the interpolation from srcB (part = 0) to srcA (part = 1).
	 */
	public static void lerp(float[] dst, int off, float[] srcA, int srcAOff, float[] srcB, int srcBOff, int length, double part) {
		for(int i = 0; i < length; i += 1) {
			// Both weights are applied in double, followed by a single narrowing to float. Each
			// element is read before its own index is written, so dst may be the same array at the
			// same offset as srcA or srcB. A part outside 0..1 extrapolates.
			dst[off + i] = (float) ((double) srcB[srcBOff + i] * (1.0 - part) + (double) srcA[srcAOff + i] * part);
		}
	}

	/**
	 * Store in dst the interpolation from srcB (part = 0) to srcA (part = 1).
	 */
	public static void lerp(double[] dst, int off, double[] srcA, int srcAOff, double[] srcB, int srcBOff, int length, double part) {
		for(int i = 0; i < length; i += 1) {
			dst[off + i] = srcB[srcBOff + i] * (1.0 - part) + srcA[srcAOff + i] * part;
		}
	}

	/**
	 * Change the vector's length by threshold; if the length would drop to zero
	 * or below, the vector becomes zero.
	 */
	public static void accelerate(float[] dst, int off, int length, double threshold) {
		double len = len(dst, off, length);
		// A shrink by the full length or more zeroes the range instead of flipping the direction.
		// Arrays.fill takes an exclusive end, hence length + off.
		if(len <= -threshold) {
			Arrays.fill(dst, off, length + off, 0.0f);
		} else if(len > 0.0) {
			// The factor threshold / len + 1 equals (len + threshold) / len, so the length becomes
			// len + threshold with the direction kept. For len 5 and threshold -2 the factor is
			// 0.6 and the new length is 3. A zero vector has no direction and stays zero even for
			// a positive threshold.
			multiply(dst, off, length, threshold / len + 1.0);
		}
	}

	/**
	 * Change the vector's length by threshold; if the length would drop to zero
	 * or below, the vector becomes zero.
	 */
	public static void accelerate(double[] dst, int off, int length, double threshold) {
		double len = len(dst, off, length);
		if(len <= -threshold) {
			Arrays.fill(dst, off, length + off, 0.0);
		} else if(len > 0.0) {
			multiply(dst, off, length, threshold / len + 1.0);
		}
	}

	public static double[] double2(double x, double y) {
		return new double[] { x, y };
	}

	public static double[] double3(double x, double y, double z) {
		return new double[] { x, y, z };
	}

	public static float[] float2(double x, double y) {
		return new float[] { (float) x, (float) y };
	}

	public static float[] float3(double x, double y, double z) {
		return new float[] { (float) x, (float) y, (float) z };
	}
}
