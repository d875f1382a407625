package owg.util.math;

import java.util.Arrays;

/**
 * 3x3 matrix -- the elements are stored in column-major order.
 * The basis vectors are therefore arranged as follows:
 * <ul>
 * <li>Basis vector x = ( m[0], m[1], m[2] )</li>
 * <li>Basis vector y = ( m[3], m[4], m[5] )</li>
 * <li>Basis vector z = ( m[6], m[7], m[8] )</li>
 * </ul>
 * In matrix form:
 * <pre>(m[0]  m[3] m[6])
 * (m[1]  m[4] m[7])
 * (m[2]  m[5] m[8])</pre>
 */
public class Matrix3x3F
{
	/**
	 * Column-major and publicly writable; every method below reads and writes exactly elements 0
	 * to 8.
	 */
	public final float[] m;

	/**
	 * Wraps e without copying it, so writes to e show in this matrix and the other way round; e
	 * needs at least 9 elements.
	 */
	public Matrix3x3F(final float[] e)
	{
		this.m = e;
	}

	public static float[] newIdentityMatrix3x3F()
	{
		return new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 };
	}

	public Matrix3x3F()
	{
		this.m = newIdentityMatrix3x3F();
	}

	public Matrix3x3F(final float e0, final float e1, final float e2, final float e3, final float e4, final float e5, final float e6, final float e7, final float e8)
	{
		this.m = new float[] { e0, e1, e2, e3, e4, e5, e6, e7, e8 };
	}

	public Matrix3x3F(final Vec3D tx, final Vec3D ty, final Vec3D tz)
	{
		// Each vector becomes one column, narrowed from double to float.
		this.m = new float[] { (float) tx.x, (float) tx.y, (float) tx.z, (float) ty.x, (float) ty.y, (float) ty.z, (float) tz.x, (float) tz.y, (float) tz.z };
	}

	/**
	 * Set the matrix to the identity matrix:
	 * <pre>(1 0 0)
	 * (0 1 0)
	 * (0 0 1)</pre>
	 */
	public void identity()
	{
		fill(1, 0, 0, 0, 1, 0, 0, 0, 1);
	}

	/**
	 * Fill all nine elements with a single value.
	 *
	 * @param val the new value
	 */
	public void fill(final float val)
	{
		Arrays.fill(m, 0, 9, val);
	}

	/**
	 * Fill the matrix with values.
	 *
	 * @param e0 first element
	 * @param e1 2nd element
	 * @param e2 3rd element
	 * @param e3 4th element
	 * @param e4 5th element
	 * @param e5 6th element
	 * @param e6 7th element
	 * @param e7 8th element
	 * @param e8 9th element
	 */
	public void fill(final float e0, final float e1, final float e2, final float e3, final float e4, final float e5, final float e6, final float e7, final float e8)
	{
		final float[] m = this.m;
		m[0] = e0;
		m[1] = e1;
		m[2] = e2;
		m[3] = e3;
		m[4] = e4;
		m[5] = e5;
		m[6] = e6;
		m[7] = e7;
		m[8] = e8;
	}

	public void set(final float[] src, final int offset)
	{
		// Copies 9 floats starting at src[offset]; throws if fewer remain.
		System.arraycopy(src, offset, m, 0, 9);
	}

	public void toArray(final float[] dest, final int offset)
	{
		System.arraycopy(m, 0, dest, offset, 9);
	}

	public void scale(final double factor)
	{
		for (int i = 0; i < 9; ++i)
			m[i] *= factor;
	}

	/**
	 * Scales each column (basis vector) on its own, the same as post-multiplying by diag(x, y, z).
	 */
	public void scale(final double x, final double y, final double z)
	{
		for (int i = 0; i < 3; ++i)
			m[i] *= x;
		for (int i = 3; i < 6; ++i)
			m[i] *= y;
		for (int i = 6; i < 9; ++i)
			m[i] *= z;
	}

	public void transpose()
	{
		transpose3x3F(m);
	}

	/**
	 * Swaps the three mirrored off-diagonal pairs; the diagonal stays in place.
	 */
	public static void transpose3x3F(final float[] m)
	{
		swapElements(m, 1, 3);
		swapElements(m, 2, 6);
		swapElements(m, 5, 7);
	}

	public static void swapElements(final float[] m, final int a, final int b)
	{
		final float t = m[a];
		m[a] = m[b];
		m[b] = t;
	}

	public boolean invert()
	{
		return invert3x3F(m);
	}

	public static boolean invert3x3F(final float[] m)
	{
		// cofactors
		final float t00 = m[4] * m[8] - m[5] * m[7];
		// Together the t values form the adjugate, so the inverse is the adjugate divided by det.
		final float t01 = m[2] * m[7] - m[1] * m[8];
		final float t02 = m[1] * m[5] - m[2] * m[4];
		final float t10 = m[5] * m[6] - m[3] * m[8];
		final float t11 = m[0] * m[8] - m[2] * m[6];
		final float t12 = m[2] * m[3] - m[0] * m[5];
		final float t20 = m[3] * m[7] - m[4] * m[6];
		final float t21 = m[1] * m[6] - m[0] * m[7];
		final float t22 = m[0] * m[4] - m[1] * m[3];
		// Determinant expanded along the first column, reusing the cofactors.
		final float det = m[0] * t00 + m[1] * t10 + m[2] * t20;
		// The test is absolute: a uniform scale of 0.02 has det 8e-6 and is reported singular. On
		// false, m is left unchanged.
		if (Math.abs(det) <= 1e-5f)
			return false;
		final float f = 1 / det;
		m[0] = f * t00;
		m[1] = f * t01;
		m[2] = f * t02;
		m[3] = f * t10;
		m[4] = f * t11;
		m[5] = f * t12;
		m[6] = f * t20;
		m[7] = f * t21;
		m[8] = f * t22;
		return true;
	}

	/**
	 * 0.017453292519943295 is pi / 180.
	 */
	public void rotate(final double degreesCCW, final float[] ar, final int offset)
	{
		// degrees to radians
		rotateRad(
				degreesCCW * 0.017453292519943295,
				ar[offset],
				ar[offset + 1],
				ar[offset + 2]
				);
	}

	public void rotate(final double degreesCCW, final double x, final double y, final double z)
	{
		rotateRad(
				degreesCCW * 0.017453292519943295,
				x, y, z
				);
	}

	public void rotateRad(final double radiansCCW, final double x, final double y, final double z)
	{
		// The rotation is pre-multiplied (this = R * this), so it acts after the existing
		// transform. The axis must have unit length.
		final Matrix3x3F rotationMatrix = new Matrix3x3F();
		rotationMatrix.setAxisAngleRad(radiansCCW, x, y, z);
		preMultiply(rotationMatrix);
	}

	public void setAxisAngle(final double degreesCCW, final Vec3D aa)
	{
		setAxisAngleRad(
				degreesCCW * 0.017453292519943295,
				aa.x, aa.y, aa.z
				);
	}

	public void setAxisAngleRad(final double radiansCCW, final Vec3D aa)
	{
		setAxisAngleRad(radiansCCW, aa.x, aa.y, aa.z);
	}

	public void setAxisAngle(final double degreesCCW, final float[] ar, final int offset)
	{
		setAxisAngleRad(
				degreesCCW * 0.017453292519943295,
				ar[offset],
				ar[offset + 1],
				ar[offset + 2]
				);
	}

	public void setAxisAngleRad(final double radiansCCW, final float[] ar, final int offset)
	{
		setAxisAngleRad(radiansCCW, ar[offset], ar[offset + 1], ar[offset + 2]);
	}

	public void setAxisAngleRad(final double r, final double x, final double y, final double z)
	{
		// Convert from axis-angle representation to a 3x3 matrix.
		// |x| and |y| and |z| must be the components of a normalized axis
		final double c = Math.cos(r);
		// At r = 0 this yields the identity whatever the axis.
		final double s = Math.sin(r);
		final float[] m = this.m;
		// matrix row #1, column #1
		m[0] = (float) (c + x * x * (1 - c));
		// matrix row #2, column #1
		m[1] = (float) (x * y * (1 - c) + z * s);
		// matrix row #3, column #1
		m[2] = (float) (x * z * (1 - c) - y * s);
		// matrix row #1, column #2
		m[3] = (float) (x * y * (1 - c) - z * s);
		// matrix row #2, column #2
		m[4] = (float) (c + y * y * (1 - c));
		// matrix row #3, column #2
		m[5] = (float) (y * z * (1 - c) + x * s);
		// matrix row #1, column #3
		m[6] = (float) (x * z * (1 - c) + y * s);
		// matrix row #2, column #3
		m[7] = (float) (y * z * (1 - c) - x * s);
		// matrix row #3, column #3
		m[8] = (float) (c + z * z * (1 - c));
	}

	/**
	 * Overwrite the basis vectors in this matrix.
	 *
	 * @param vx the desired direction of the new x-basis vector.
	 * @param vy the desired direction of the new y-basis vector.
	 * @param vz the desired direction of the new z-basis vector.
	 */
	public void setBasisVectors(final Vec3D vx, final Vec3D vy, final Vec3D vz)
	{
		vx.toArray(m, 0);
		vy.toArray(m, 3);
		vz.toArray(m, 6);
	}

	/**
	 * @return a new x-basis vector corresponding to the matrix's current orientation.
	 */
	public Vec3D getXD()
	{
		return new Vec3D(m, 0);
	}

	/**
	 * @return a new y-basis vector corresponding to the matrix's current orientation.
	 */
	public Vec3D getYD()
	{
		return new Vec3D(m, 3);
	}

	/**
	 * @return a new z-basis vector corresponding to the matrix's current orientation.
	 */
	public Vec3D getZD()
	{
		return new Vec3D(m, 6);
	}

	/**
	 * Writes this = m1 * m2 column by column; neither argument may be this.m, because elements are
	 * overwritten while still being read.
	 */
	protected void computeProduct(final float[] m1, final float[] m2)
	{
		for (int i = 0; i < 3; ++i)
		{
			m[i] = m1[i] * m2[0] + m1[i + 3] * m2[1] + m1[i + 6] * m2[2];
			m[i + 3] = m1[i] * m2[3] + m1[i + 3] * m2[4] + m1[i + 6] * m2[5];
			m[i + 6] = m1[i] * m2[6] + m1[i + 3] * m2[7] + m1[i + 6] * m2[8];
		}
	}

	public void preMultiply(final Matrix3x3F m2)
	{
		// this = m2 * this; the clone keeps the old values readable during the write.
		computeProduct(m2.m, m.clone());
	}

	public void postMultiply(final Matrix3x3F m1)
	{
		// this = this * m1.
		computeProduct(m.clone(), m1.m);
	}

	public Vec3D transform(final Vec3D a)
	{
		return new Vec3D(
				m[0] * a.x + m[3] * a.y + m[6] * a.z,
				m[1] * a.x + m[4] * a.y + m[7] * a.z,
				m[2] * a.x + m[5] * a.y + m[8] * a.z
				);
	}

	public void postMultiply(final float[] v, final int offset)
	{
		// In place v = M * v; components are read first because the writes overwrite them.
		final float tx = v[offset];
		final float ty = v[offset + 1];
		final float tz = v[offset + 2];
		v[offset] = m[0] * tx + m[3] * ty + m[6] * tz;
		v[offset + 1] = m[1] * tx + m[4] * ty + m[7] * tz;
		v[offset + 2] = m[2] * tx + m[5] * ty + m[8] * tz;
	}

	public void preMultiply(final float[] v, final int offset)
	{
		// In place v = transpose(M) * v; for a pure rotation this undoes postMultiply.
		final float tx = v[offset];
		final float ty = v[offset + 1];
		final float tz = v[offset + 2];
		v[offset] = m[0] * tx + m[1] * ty + m[2] * tz;
		v[offset + 1] = m[3] * tx + m[4] * ty + m[5] * tz;
		v[offset + 2] = m[6] * tx + m[7] * ty + m[8] * tz;
	}

	public void postMultiply(final double[] v, final int offset)
	{
		final double tx = v[offset];
		final double ty = v[offset + 1];
		final double tz = v[offset + 2];
		v[offset] = m[0] * tx + m[3] * ty + m[6] * tz;
		v[offset + 1] = m[1] * tx + m[4] * ty + m[7] * tz;
		v[offset + 2] = m[2] * tx + m[5] * ty + m[8] * tz;
	}

	public void preMultiply(final double[] v, final int offset)
	{
		final double tx = v[offset];
		final double ty = v[offset + 1];
		final double tz = v[offset + 2];
		v[offset] = m[0] * tx + m[1] * ty + m[2] * tz;
		v[offset + 1] = m[3] * tx + m[4] * ty + m[5] * tz;
		v[offset + 2] = m[6] * tx + m[7] * ty + m[8] * tz;
	}

	/**
	 * Find out what rotation (axis + angle) is required to rotate from the orientation of the start matrix to the orientation of the end matrix.
	 *
	 * @param start               initial orientation
	 * @param end                 final orientation
	 * @param degreesThreshold    rotation at or below this amount yields a zero value,
	 *                            expressed in degrees counterclockwise.
	 * @param axis                The components of the normalized axis will be stored in axis[axisOffset] through
	 *                            axis[axisOffset + 2]
	 * @param axisOffset          from above
	 * @return rotation that makes matrix start have the same orientation as matrix end, expressed in degrees
	 * counterclockwise.
	 */
	public static double computeAxisAngle(final Matrix3x3F start, final Matrix3x3F end, final double degreesThreshold, final float[] axis, final int axisOffset)
	{
		// The clone keeps start unchanged. The result is end * inverse(start), so pre-multiplying
		// start by it yields end.
		final Matrix3x3F rotation = start.clone();
		rotation.invert();
		rotation.preMultiply(end);
		return rotation.getAxisAngle(degreesThreshold, axis, axisOffset);
	}

	/**
	 * <i>This function is not guaranteed to return the same number of degrees generated by setAxisAngle().
	 * Some precision is lost in those two operations.</i>
	 * <p>Returns the axis-angle required to generate the current matrix.
	 *
	 * @param degreesThreshold rotation at or below this amount yields a zero value, expressed in degrees counterclockwise.
	 * @param ar               The components of the axis will be filled in array elements ar[offset] through ar[offset + 2]
	 * @param offset           from above
	 * @return the amount of rotation in degrees
	 * about the returned axis.
	 */
	public double getAxisAngle(final double degreesThreshold, final float[] ar, final int offset)
	{
		// degrees to radians and back
		return 57.29577951308232 * getAxisAngleRad(degreesThreshold * 0.017453292519943295, ar, offset);
	}

	/**
	 * <i>This function is not guaranteed to return the same number of radians generated by setAxisAngle().
	 * Some precision is lost in those two operations.</i>
	 * <p>Returns the axis-angle required to generate the current matrix.
	 *
	 * @param radiansThreshold rotation at or below this amount yields a zero value, expressed in radians
	 *                         counterclockwise.
	 * @param ar               The components of the axis will be filled in array elements ar[offset] through ar[offset + 2]
	 * @param offset           from above
	 * @return the amount of rotation in radians
	 * about the returned axis.
	 */
	public double getAxisAngleRad(final double radiansThreshold, final float[] ar, final int offset)
	{
		// A rotation's trace is 1 + 2cos(angle): the identity has trace 3 and angle 0, and a
		// quarter turn about z has trace 1 and angle pi/2.
		final double rotation = Trig.acosRad((m[0] + m[4] + m[8] - 1.0) / 2.0);
		// At or below the threshold ar is not written.
		if (rotation <= radiansThreshold)
			return 0.0;
		// The antisymmetric part equals 2 sin(angle) times the axis; a quarter turn about z gives
		// (0, 0, 2), normalized below to (0, 0, 1).
		ar[offset] = m[5] - m[7];
		ar[offset + 1] = m[6] - m[2];
		ar[offset + 2] = m[1] - m[3];

		final double distance = Trig.dist(ar[offset], ar[offset + 1], ar[offset + 2]);
		// When sin(angle) is near zero no axis can be read; 0 is returned and ar keeps the
		// unnormalized values.
		if (Math.abs(distance) < 1e-5)
			return 0;

		ar[offset] /= distance;
		ar[offset + 1] /= distance;
		ar[offset + 2] /= distance;
		return rotation;
	}

	/**
	 * Converts a rotation matrix to a 4x4 affine transformation matrix in an array.
	 * <p>The resulting array will look like this:
	 * <pre>({@link #m}[0]  {@link #m}[3] {@link #m}[6]  0)
	 * ({@link #m}[1]  {@link #m}[4] {@link #m}[7]  0)
	 * ({@link #m}[2]  {@link #m}[5] {@link #m}[8]  0)
	 * (0         0        0         1)</pre>
	 * <b>Note:</b> the 4x4 matrix will be filled even if only part of it is used.
	 * If you just want to transform 3-component vectors, it might be easier to
	 * use this class's member functions directly.
	 * @return 4x4 matrix (16-element array), column-major order.
	 */
	public float[] toMatrix4x4F()
	{
		return toMatrix4x4F(new float[16], 0);
	}

	/**
	 * Converts a rotation matrix to a 4x4 affine transformation matrix in the specified array.
	 * <p>The resulting array will look like this, starting from {@code offset} in the passed array:
	 * <pre>({@link #m}[0]  {@link #m}[3] {@link #m}[6]  0)
	 * ({@link #m}[1]  {@link #m}[4] {@link #m}[7]  0)
	 * ({@link #m}[2]  {@link #m}[5] {@link #m}[8]  0)
	 * (0         0        0         1)</pre>
	 * <b>Note:</b> the 4x4 matrix will be filled even if only part of it is used.
	 * If you just want to transform 3-component vectors, it might be easier to
	 * use this class's member functions directly.
	 * @param ar the array for the 4x4 matrix
	 * @param offset index in the array where the 4x4 matrix starts
	 * @return the same array we were passed, for convenience.
	 */
	public float[] toMatrix4x4F(final float[] ar, final int offset)
	{
		// Each column is padded with a 0 and the last column is (0, 0, 0, 1), so the result
		// carries no translation.
		ar[offset + 0] = m[0];
		ar[offset + 1] = m[1];
		ar[offset + 2] = m[2];
		ar[offset + 3] = 0;
		ar[offset + 4] = m[3];
		ar[offset + 5] = m[4];
		ar[offset + 6] = m[5];
		ar[offset + 7] = 0;
		ar[offset + 8] = m[6];
		ar[offset + 9] = m[7];
		ar[offset + 10] = m[8];
		ar[offset + 11] = 0;
		ar[offset + 12] = 0;
		ar[offset + 13] = 0;
		ar[offset + 14] = 0;
		ar[offset + 15] = 1;
		return ar;
	}

	/**
	 * Smoothly interpolate (using a spherical linear interpolation, or "slerp") between two rotation matrices,
	 * and return the result.  The operation does not modify either matrix.
	 *
	 * @param src       initial orientation
	 * @param dest      final orientation
	 * @param slerpFactor   interpolation factor. 0 corresponds to src, and 1 corresponds to dest.
	 * @return the interpolated value of the two matrices; src or dest itself where no interpolation is needed
	 */
	public static Matrix3x3F slerp(final Matrix3x3F src, final Matrix3x3F dest, final float slerpFactor)
	{
		// clamp at endpoints
		if (slerpFactor == 0.0f) return src;
		// Like the line above, this returns the argument itself rather than a copy, so modifying
		// the result modifies src or dest.
		if (slerpFactor == 1.0f) return dest;
		final float[] axis = new float[3];
		// The threshold is in degrees. The angle is 0 both below it and when no axis could be
		// extracted, and then dest itself is returned.
		final double angle = computeAxisAngle(src, dest, 1e-5, axis, 0);
		if (angle == 0) return dest;
		final Matrix3x3F result = src.clone();
		// rotate pre-multiplies, matching computeAxisAngle: at factor 1 this gives dest *
		// inverse(src) * src = dest.
		result.rotate(slerpFactor * angle, axis, 0);
		return result;
	}

	/**
	 * Smoothly interpolate (using a spherical linear interpolation, or "slerp") this matrix to reach the rotation value of the destination matrix.
	 *
	 * @param dest      final orientation
	 * @param slerpFactor   interpolation factor.  0 corresponds to the current orientation, and 1 corresponds to the destination orientation.
	 */
	public void slerp(final Matrix3x3F dest, final float slerpFactor)
	{
		// clamp at endpoints
		if (slerpFactor == 0.0f) return;
		// Copies dest's values; this keeps its own array.
		if (slerpFactor == 1.0f) set(dest.m, 0);
		else
		{
			final float[] axis = new float[3];
			final double angle = computeAxisAngle(this, dest, 1e-5, axis, 0);
			if (angle == 0) set(dest.m, 0);
			else rotate(slerpFactor * angle, axis, 0);
		}
	}

	@Override
	public String toString()
	{
		return Arrays.toString(m);
	}

	@Override
	public boolean equals(final Object rhs)
	{
		// Arrays.equals compares floats by bit pattern, so NaN equals NaN but 0.0f and -0.0f
		// differ.
		return rhs instanceof Matrix3x3F && Arrays.equals(((Matrix3x3F) rhs).m, m);
	}

	@Override
	public int hashCode()
	{
		// The hash follows the elements, so changing m while the matrix is a hash key makes it
		// unfindable.
		return Arrays.hashCode(m);
	}

	@Override
	public Matrix3x3F clone()
	{
		// Copies the elements, so the clone shares no array with this matrix.
		return new Matrix3x3F(m.clone());
	}
}
