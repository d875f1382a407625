package owg.util.math;

import java.util.Arrays;

/**
 * A 4x4 matrix implementation using single-precision floating points
 *
 */
public class Matrix4x4F {
	/**
	 * The matrix itself.<br>
	 * m[0..3] is the first column, m[4..7] is the second column,...
	 */
	public final float[] m;

    /** Per-thread scratch space */
    protected static ThreadLocal<float[]> temp = new ThreadLocal<float[]>()
    {
        // Each thread gets its own 16-element array, reused by rotateRad, mult(e0..e15), lookAt,
        // inverseLookAt and invertAffine4x4f; whatever it holds is overwritten by the next such
        // call on that thread.
        @Override
        protected float[] initialValue()
        {
            return newIdentityMatrix4x4F();
        }
    };

	/**
	 * Init matrix with the specified array of floats (column major order).
	 *
	 * @param m
	 */
	public Matrix4x4F(float[] m) {
		// Keeps the caller's array without copying, so writes through either reference are seen by
		// both; the length is not checked.
		this.m = m;
	}

	/**
	 * Creates an identity matrix.
	 */
	public Matrix4x4F() {
		m = newIdentityMatrix4x4F();
	}

    /** Create a new identity matrix */
    public static float[] newIdentityMatrix4x4F()
    {
        return new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    }

	/**
	 * Creates a new matrix with the specified elements (column major order).
	 *
	 * @param e0 elements
	 * @param e1
	 * @param e2
	 * @param e3
	 * @param e4
	 * @param e5
	 * @param e6
	 * @param e7
	 * @param e8
	 * @param e9
	 * @param e10
	 * @param e11
	 * @param e12
	 * @param e13
	 * @param e14
	 * @param e15
	 */
	public Matrix4x4F(
			float e0, float e1, float e2, float e3,
			float e4, float e5, float e6, float e7,
			float e8, float e9, float e10, float e11,
			float e12, float e13, float e14, float e15) {
		this.m = new float[]{
				e0, e1, e2, e3,
				e4, e5, e6, e7,
				e8, e9, e10, e11,
				e12, e13, e14, e15};
	}

	/**
	 * Creates a new matrix describing a rigid transformation, i.e. one composed of rotations and
	 * translations only.
	 *
	 * @param xAxis
	 *            the transformed x vector
	 * @param yAxis
	 *            the transformed y vector
	 * @param zAxis
	 *            the transformed z vector
	 * @param translation
	 *            the transformed origin (put in m[12..14])
	 */
	public Matrix4x4F(Vec3D xAxis, Vec3D yAxis, Vec3D zAxis, Vec3D translation) {
		// Columns are the axes and the translation; the double components are narrowed to float.
		this.m = new float[]{
				(float) xAxis.x, (float) xAxis.y, (float) xAxis.z, 0,
				(float) yAxis.x, (float) yAxis.y, (float) yAxis.z, 0,
				(float) zAxis.x, (float) zAxis.y, (float) zAxis.z, 0,
				(float) translation.x, (float) translation.y, (float) translation.z, 1
		};
	}

	/**
	 * initializes this matrix as an identity matrix
	 */
	public void identity() {
		fill(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1);
	}

	/**
	 * Fills the matrix with the same value.
	 * 
	 * @param value
	 */
	public void fill(float value) {
		Arrays.fill(m, 0, 16, value);
	}

	/**
	 * Fills the matrix with different values.
	 */
	public void fill(float e0, float e1, float e2, float e3,
			float e4, float e5, float e6, float e7,
			float e8, float e9, float e10, float e11,
			float e12, float e13, float e14, float e15) {
		float[] m = this.m;
		m[0] = e0;
		m[1] = e1;
		m[2] = e2;
		m[3] = e3;
		m[4] = e4;
		m[5] = e5;
		m[6] = e6;
		m[7] = e7;
		m[8] = e8;
		m[9] = e9;
		m[10] = e10;
		m[11] = e11;
		m[12] = e12;
		m[13] = e13;
		m[14] = e14;
		m[15] = e15;
	}

	/**
	 * Sets the value of this matrix.
	 * 
	 * @param elements
	 * @param offset
	 */
	public void set(float[] elements, int offset) {
		// Needs 16 elements from offset, or arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(elements, offset, m, 0, 16);
	}

    public void set(Matrix4x4F other)
    {
        set(other.m, 0);
    }

	/**
	 * Puts the matrix values into the specified array (column major ordering).
	 * 
	 * @param target
	 *            the array to put the values to.
	 * @param offset
	 */
	public void toArray(float[] target, int offset) {
		System.arraycopy(m, 0, target, offset, 16);
	}

	/**
	 * Scales the values of this matrix with the specified factor.
	 * 
	 * @param a
	 *            the multiplier
	 */
	public void scale(double a) {
		// Only columns 0-2 (elements 0-11) are scaled; the translation column stays, so identity
		// translated by (1, 2, 3) and scaled by 2 keeps m[12..14] = 1, 2, 3.
		for (int i = 0; i < 12; i++) {
			m[i] = (float) (m[i] * a);
		}
	}

    /**
     * Scales the values of this matrix with a per-axis factor
     *
     * @param sx, sy, sz
     */
	public void scale(double sx, double sy, double sz) {
		float[] m = this.m;
		// Column i is scaled by the i-th factor, the same as post-multiplying by diag(sx, sy, sz,
		// 1); the compound assignment narrows the double product back to float.
		m[0] *= sx;
		m[1] *= sx;
		m[2] *= sx;
		m[3] *= sx;
		m[4] *= sy;
		m[5] *= sy;
		m[6] *= sy;
		m[7] *= sy;
		m[8] *= sz;
		m[9] *= sz;
		m[10] *= sz;
		m[11] *= sz;
	}

	/**
	 * Transposes this matrix
	 */
	public void transpose() {
        transpose4x4F(m);
    }

    /**
     * In-place transposes a 4x4 matrix.
     * 
     * @param matrix
     *            the input array
     */
    public static void transpose4x4F(float[] matrix)
    {
        // Each pair swaps element 4c+r with 4r+c; the diagonal 0, 5, 10, 15 stays put.
        swapElements(matrix, 1, 4);
        swapElements(matrix, 2, 8);
        swapElements(matrix, 3, 12);
        swapElements(matrix, 6, 9);
        swapElements(matrix, 7, 13);
        swapElements(matrix, 11, 14);
    }

    public static void swapElements(float[] matrix, int i, int j)
    {
        float temp = matrix[i];
        matrix[i] = matrix[j];
        matrix[j] = temp;
    }

	/**
	 * Inverts this matrix. Returns true if the matrix could be inverted.
	 * 
	 * @return false if the matrix couldn't be inverted, true otherwise
	 */
    public boolean invert()
    {
        return invert4x4f(m);
    }

    /**
     * In-place inversion of a 4x4 matrix.
     * 
     * @param matrix
     *            the input array
     * @return false if the matrix isn't invertible
     */
    public static boolean invert4x4f(float[] matrix)
    {
        // Elements 3, 7, 11 and 15 form the bottom row; 0, 0, 0, 1 means affine, where inverting
        // the 3x3 block and the translation suffices. Both paths return false before writing
        // anything.
        if(matrix[3] == 0 && matrix[7] == 0 && matrix[11] == 0 && matrix[15] == 1)
            return invertAffine4x4f(matrix);
        else
            return invertGeneral4x4f(matrix);
    }

    private static boolean invertAffine4x4f(float[] matrix)
    {
        float[] temp = Matrix4x4F.temp.get();

        // Packs the upper-left 3x3 block column by column into temp[0..8].
        temp[0] = matrix[0];
        temp[1] = matrix[1];
        temp[2] = matrix[2];
        temp[3] = matrix[4];
        temp[4] = matrix[5];
        temp[5] = matrix[6];
        temp[6] = matrix[8];
        temp[7] = matrix[9];
        temp[8] = matrix[10];

        if(!Matrix3x3F.invert3x3F(temp))
            return false;

        matrix[0] = temp[0];
        matrix[1] = temp[1];
        matrix[2] = temp[2];
        matrix[4] = temp[3];
        matrix[5] = temp[4];
        matrix[6] = temp[5];
        matrix[8] = temp[6];
        matrix[9] = temp[7];
        matrix[10] = temp[8];

        float tx = matrix[12];
        float ty = matrix[13];
        float tz = matrix[14];

        // New translation is -(R^-1 * t), with R^-1 in column major order
        matrix[12] = -(temp[0] * tx + temp[3] * ty + temp[6] * tz);
        matrix[13] = -(temp[1] * tx + temp[4] * ty + temp[7] * tz);
        matrix[14] = -(temp[2] * tx + temp[5] * ty + temp[8] * tz);

        // Elements 3, 7, 11 and 15 were never written, so the result stays affine.
        return true;
    }

    private static boolean invertGeneral4x4f(float[] matrix)
    {
        float co00 = getCofactor(matrix[5], matrix[6], matrix[7], matrix[9], matrix[10], matrix[11], matrix[13], matrix[14], matrix[15]);
        float co01 = getCofactor(matrix[4], matrix[6], matrix[7], matrix[8], matrix[10], matrix[11], matrix[12], matrix[14], matrix[15]);
        float co02 = getCofactor(matrix[4], matrix[5], matrix[7], matrix[8], matrix[9], matrix[11], matrix[12], matrix[13], matrix[15]);
        float co03 = getCofactor(matrix[4], matrix[5], matrix[6], matrix[8], matrix[9], matrix[10], matrix[12], matrix[13], matrix[14]);

        // Laplace expansion along column 0 (elements 0-3) with alternating signs.
        float det = (matrix[0] * co00) -
                    (matrix[1] * co01) +
                    (matrix[2] * co02) -
                    (matrix[3] * co03);

        // Absolute threshold, independent of the entries' size: a determinant of 8e-6, as from
        // scaling three axes by 0.02, counts as singular. The matrix is left unchanged when false
        // is returned.
        if (Math.abs(det) <= 1e-5f) { // TODO: eps
            return false;
        }

        float co10 = getCofactor(matrix[1], matrix[2], matrix[3], matrix[9], matrix[10], matrix[11], matrix[13], matrix[14], matrix[15]);
        float co11 = getCofactor(matrix[0], matrix[2], matrix[3], matrix[8], matrix[10], matrix[11], matrix[12], matrix[14], matrix[15]);
        float co12 = getCofactor(matrix[0], matrix[1], matrix[3], matrix[8], matrix[9], matrix[11], matrix[12], matrix[13], matrix[15]);
        float co13 = getCofactor(matrix[0], matrix[1], matrix[2], matrix[8], matrix[9], matrix[10], matrix[12], matrix[13], matrix[14]);

        float co20 = getCofactor(matrix[1], matrix[2], matrix[3], matrix[5], matrix[6], matrix[7], matrix[13], matrix[14], matrix[15]);
        float co21 = getCofactor(matrix[0], matrix[2], matrix[3], matrix[4], matrix[6], matrix[7], matrix[12], matrix[14], matrix[15]);
        float co22 = getCofactor(matrix[0], matrix[1], matrix[3], matrix[4], matrix[5], matrix[7], matrix[12], matrix[13], matrix[15]);
        float co23 = getCofactor(matrix[0], matrix[1], matrix[2], matrix[4], matrix[5], matrix[6], matrix[12], matrix[13], matrix[14]);

        float co30 = getCofactor(matrix[1], matrix[2], matrix[3], matrix[5], matrix[6], matrix[7], matrix[9], matrix[10], matrix[11]);
        float co31 = getCofactor(matrix[0], matrix[2], matrix[3], matrix[4], matrix[6], matrix[7], matrix[8], matrix[10], matrix[11]);
        float co32 = getCofactor(matrix[0], matrix[1], matrix[3], matrix[4], matrix[5], matrix[7], matrix[8], matrix[9], matrix[11]);
        float co33 = getCofactor(matrix[0], matrix[1], matrix[2], matrix[4], matrix[5], matrix[6], matrix[8], matrix[9], matrix[10]);

        float detInv = 1 / det;

        // The inverse is the transposed cofactor matrix over det, so element (row r, column c)
        // takes coCR with sign (-1)^(r+c).
        matrix[ 0] = +detInv * co00;
        matrix[ 1] = -detInv * co10;
        matrix[ 2] = +detInv * co20;
        matrix[ 3] = -detInv * co30;

        matrix[ 4] = -detInv * co01;
        matrix[ 5] = +detInv * co11;
        matrix[ 6] = -detInv * co21;
        matrix[ 7] = +detInv * co31;

        matrix[ 8] = +detInv * co02;
        matrix[ 9] = -detInv * co12;
        matrix[10] = +detInv * co22;
        matrix[11] = -detInv * co32;

        matrix[12] = -detInv * co03;
        matrix[13] = +detInv * co13;
        matrix[14] = -detInv * co23;
        matrix[15] = +detInv * co33;

        return true;
    }

	/**
	 * Plain determinant of the nine arguments; callers apply the cofactor sign.
	 */
	private static float getCofactor(float m0, float m1, float m2, float m3, float m4, float m5, float m6, float m7, float m8) {
		return m0 * (m4 * m8 - m5 * m7) - m1 * (m3 * m8 - m5 * m6) + m2 * (m3 * m7 - m4 * m6);
	}

	/**
	 * translates this matrix by the three values starting at offset in coords
	 */
	public void translate(float[] coords, int offset) {
		translate(coords[offset], coords[offset + 1], coords[offset + 2]);
	}

	/**
	 * translates this matrix by the specified vector
	 * 
	 * @param v
	 *            the vector to translate with
	 */
	public void translate(Vec3D v) {
		translate(v.x, v.y, v.z);
	}

	/**
	 * translates this matrix (x, y, z)
	 */
	public void translate(double x, double y, double z) {
		// Post-multiplies by a translation: x·column0 + y·column1 + z·column2 is added to column
		// 3, so the offset is in this matrix's local frame. On identity, (1, 2, 3) gives m[12..14]
		// = 1, 2, 3. m[15] is updated too, for projective matrices.
		m[12] += m[0] * x + m[4] * y + m[8] * z;
		m[13] += m[1] * x + m[5] * y + m[9] * z;
		m[14] += m[2] * x + m[6] * y + m[10] * z;
		m[15] += m[3] * x + m[7] * y + m[11] * z;
	}

	/**
	 * rotates this matrix with the specified angle (in degrees) around the specified vector.
	 */
	public void rotate(double a, float[] v, int vOffset) {
		// 0.017453292519943295 is pi/180; 90 degrees becomes about 1.5708 radians.
		rotateRad(a * 0.017453292519943295, v[vOffset], v[vOffset + 1], v[vOffset + 2]);
	}

	/**
	 * rotates this matrix with the specified angle (in degrees) around the specified vector.
	 */
	public void rotate(double a, double x, double y, double z) {
		rotateRad(a * 0.017453292519943295, x, y, z);
	}

	/**
	 * rotates this matrix with the specified angle (in radians) around the specified vector.
	 */
	public void rotateRad(double a, double x, double y, double z) {
		// r is the per-thread scratch array; mult only reads it.
		float[] r = temp.get();
		rotationMatrix4x4Rad(r, (float) a, (float) x, (float) y, (float) z);
		mult(r);
	}

	public static float[] newRotationMatrix4x4(float a, float x, float y, float z) {
		return newRotationMatrix4x4Rad((float) (a * 0.017453292519943295), x, y, z);
	}

	public static float[] newRotationMatrix4x4Rad(float a, float x, float y, float z) {
		float[] m = new float[16];
		rotationMatrix4x4Rad(m, a, x, y, z);
		return m;
	}

	/**
	 * Initializes matrix with a rotation matrix (in radians)
	 */
	public static void rotationMatrix4x4Rad(float[] m, float a, float x, float y, float z) {
		// The axis is used as given, not normalised; only a unit axis yields a pure rotation.
		// Example: a = pi/2 about (0, 0, 1) gives c = 0, s = 1, so m[1] = 1 and m[4] = -1: x maps
		// to y.
		float c = (float) Math.cos(a);
		float s = (float) Math.sin(a);
		float C = 1 - c;

		float xs = x * s;
		float ys = y * s;
		float zs = z * s;
		float xyC = y * x * C;
		float yzC = y * z * C;
		float zxC = z * x * C;

		m[0] = x * x * C + c;
		m[1] = xyC + zs;
		m[2] = zxC - ys;
		m[3] = 0;
		m[4] = xyC - zs;
		m[5] = y * y * C + c;
		m[6] = yzC + xs;
		m[7] = 0;
		m[8] = zxC + ys;
		m[9] = yzC - xs;
		m[10] = c + z * z * C;
		m[11] = 0;
		m[12] = 0;
		m[13] = 0;
		m[14] = 0;
		m[15] = 1;
	}

	/**
	 * initializes this matrix from basis vectors and a translation
	 */
	public void setBasisVectors(Vec3D x, Vec3D y, Vec3D z, Vec3D t) {
		// The fourth entry of each column is set after toArray, so the axes get 0 and the
		// translation 1.
		x.toArray(m, 0);
		m[3] = 0;
		y.toArray(m, 4);
		m[7] = 0;
		z.toArray(m, 8);
		m[11] = 0;
		t.toArray(m, 12);
		m[15] = 1;
	}

	/**
	 * returns the base x-axis (thru a new vector creation)
	 */
	public Vec3D getXD() {
		return new Vec3D(m, 0);
	}

	/**
	 * returns the base y-axis (thru a new vector creation)
	 */
	public Vec3D getYD() {
		return new Vec3D(m, 4);
	}

	/**
	 * returns the base z-axis (thru a new vector creation)
	 */
	public Vec3D getZD() {
		return new Vec3D(m, 8);
	}

	/**
	 * returns the base translation vector (thru a new vector creation)
	 */
	public Vec3D getTranslationD() {
		return new Vec3D(m, 12);
	}

	/**
	 * multiplies this matrix in place with the one given by the specified elements
	 */
	public void mult(
			float e0, float e1, float e2, float e3,
			float e4, float e5, float e6, float e7,
			float e8, float e9, float e10, float e11,
			float e12, float e13, float e14, float e15) {
		// The values are column-major, as in the constructor, staged in the per-thread scratch
		// array.
		float[] tempm = temp.get();
		tempm[0] = e0;
		tempm[1] = e1;
		tempm[2] = e2;
		tempm[3] = e3;
		tempm[4] = e4;
		tempm[5] = e5;
		tempm[6] = e6;
		tempm[7] = e7;
		tempm[8] = e8;
		tempm[9] = e9;
		tempm[10] = e10;
		tempm[11] = e11;
		tempm[12] = e12;
		tempm[13] = e13;
		tempm[14] = e14;
		tempm[15] = e15;
		mult(tempm);
	}

	/**
	 * multiplies this matrix in place with the specified one
	 */
	public void mult(float[] r) {
		// The old elements are copied first because m is overwritten during the loop. The result
		// is m × r, so r acts on a vector before this matrix.
		float a0 = m[0], a1 = m[1], a2 = m[2], a3 = m[3];
		float a4 = m[4], a5 = m[5], a6 = m[6], a7 = m[7];
		float a8 = m[8], a9 = m[9], a10 = m[10], a11 = m[11];
		float a12 = m[12], a13 = m[13], a14 = m[14], a15 = m[15];

		for (int i = 0; i < 4; i++) {
			// @formatter:off
			m[(i << 2) + 0] = r[(i<<2) + 0] * a0 + r[(i<<2) + 1] * a4 + r[(i<<2) + 2] * a8 + r[(i<<2) + 3] * a12;
			m[(i << 2) + 1] = r[(i<<2) + 0] * a1 + r[(i<<2) + 1] * a5 + r[(i<<2) + 2] * a9 + r[(i<<2) + 3] * a13;
			m[(i << 2) + 2] = r[(i<<2) + 0] * a2 + r[(i<<2) + 1] * a6 + r[(i<<2) + 2] * a10+ r[(i<<2) + 3] * a14;
			m[(i << 2) + 3] = r[(i<<2) + 0] * a3+ r[(i<<2) + 1] * a7 + r[(i<<2) + 2] * a11+ r[(i<<2) + 3] * a15;
			// @formatter:on
		}
	}

    /**
     * Compose the transformation of this matrix with the specified basis change
     */
    public void orient(Matrix3x3F f)
    {
        // New column j of the upper 3x4 block is the sum of fm[3j+k] times old column k, i.e. a
        // right multiplication by f; the translation column 12-15 is left alone.
        float[] fm = f.m;
        float a0 = m[0],  a1  = m[1],  a2  = m[2],  a3  = m[3];
        float a4 = m[4],  a5  = m[5],  a6  = m[6],  a7  = m[7];
        float a8 = m[8],  a9  = m[9],  a10 = m[10], a11 = m[11];

        m[0] = fm[0]*a0 + fm[1]*a4 + fm[2]*a8;
        m[1] = fm[0]*a1 + fm[1]*a5 + fm[2]*a9;
        m[2] = fm[0]*a2 + fm[1]*a6 + fm[2]*a10;
        m[3] = fm[0]*a3 + fm[1]*a7 + fm[2]*a11;

        m[4] = fm[3]*a0 + fm[4]*a4 + fm[5]*a8;
        m[5] = fm[3]*a1 + fm[4]*a5 + fm[5]*a9;
        m[6] = fm[3]*a2 + fm[4]*a6 + fm[5]*a10;
        m[7] = fm[3]*a3 + fm[4]*a7 + fm[5]*a11;

        m[8] = fm[6]*a0 + fm[7]*a4 + fm[8]*a8;
        m[9] = fm[6]*a1 + fm[7]*a5 + fm[8]*a9;
        m[10] = fm[6]*a2 + fm[7]*a6 + fm[8]*a10;
        m[11] = fm[6]*a3 + fm[7]*a7 + fm[8]*a11;
    }

	/**
	 * multiplies this matrix with the inverse of the view matrix for the given eye, center and up vectors
	 * @param eye position of the eye
	 * @param center center of the view
	 * @param up vector always up
	 */
	public void inverseLookAt(Vec3D eye, Vec3D center, Vec3D up) {
		float[] mat = temp.get();
		// Camera-to-world matrix: columns s, u, -f and eye as translation. When s, u, f are
		// orthonormal it is the inverse of what lookAt multiplies in.
		Vec3D f = eye.direction(center);
		Vec3D s = up.cross(f).normalize();
		Vec3D u = f.cross(s);
		mat[0] = (float) s.x;
		mat[1] = (float) s.y;
		mat[2] = (float) s.z;
		mat[3] = 0;
		mat[4] = (float) u.x;
		mat[5] = (float) u.y;
		mat[6] = (float) u.z;
		mat[7] = 0;
		mat[8] = (float) -f.x;
		mat[9] = (float) -f.y;
		mat[10] = (float) -f.z;
		mat[11] = 0;
		mat[12] = (float) eye.x;
		mat[13] = (float) eye.y;
		mat[14] = (float) eye.z;
		mat[15] = 1;
		mult(mat);
	}

    /**
     * @param eye
     *            eye vector
     * @param center
     *            center vector
     * @param up
     *            up vector
     */
	public void lookAt(Vec3D eye, Vec3D center, Vec3D up) {
		float mat[] = temp.get();
		Vec3D f = eye.direction(center);
		Vec3D s = up.cross(f).normalize();
		Vec3D u = f.cross(s);
		// Same s, u, -f as inverseLookAt but stored as rows, which inverts the rotation when they
		// are orthonormal.
		mat[0] = (float) s.x;
		mat[4] = (float) s.y;
		mat[8] = (float) s.z;
		mat[12] = 0;
		mat[1] = (float) u.x;
		mat[5] = (float) u.y;
		mat[9] = (float) u.z;
		mat[13] = 0;
		mat[2] = (float) -f.x;
		mat[6] = (float) -f.y;
		mat[10] = (float) -f.z;
		mat[14] = 0;
		mat[11] = 0;
		mat[7] = 0;
		mat[3] = 0;
		mat[15] = 1;
		mult(mat);
		// The translation comes after the rotation in the product, so points are first moved by
		// -eye and then rotated.
		translate(-eye.x, -eye.y, -eye.z);
	}

	/**
	 * initializes this as an OpenGL like frustum projection matrix
	 * 
	 * @param left
	 *            left band
	 * @param right
	 *            right band
	 * @param bottom
	 *            bottom band
	 * @param top
	 *            top band
	 * @param near
	 *            near value
	 * @param far
	 *            far value
	 */
	public void frustum(float left, float right, float bottom, float top,
			float near, float far) {
		// Only elements 0, 5, 8, 9, 10, 11, 14 and 15 are written; the rest must already be zero,
		// e.g. after identity(). Example: near 1, far 3 gives m[10] = -2, m[14] = -3. Equal bounds
		// divide by zero and give infinite or NaN entries without an exception.
		m[0] = 2.0f * near / (right - left);// xScale
		m[8] = (right + left) / (right - left);
		m[5] = 2.0f * near / (top - bottom);
		m[9] = (top + bottom) / (top - bottom);
		m[10] = -(far + near) / (far - near);
		m[14] = (-2.0f * far * near) / (far - near);// zOffset
        m[11] = -1.0f;
		m[15] = 0.0f;
	}

    /**
     * initializes this as an OpenGL like perspective projection matrix (fov in
     * degrees)
     * 
     * @param fov
     * @param aspect
     * @param zNear
     * @param zFar
     */
    public void perspective(float fov, float aspect, float zNear, float zFar)
    {
        perspectiveRad((float)(fov * 0.017453292519943295), aspect, zNear, zFar);
    }

    /**
     * initializes this as an OpenGL like perspective projection matrix (fov in
     * radians)
     * 
     * @param fov
     * @param aspect
     * @param zNear
     * @param zFar
     */
    public void perspectiveRad(float fov, float aspect, float zNear, float zFar)
    {
        // fov is the full angle along y, halved for the tangent. Example: 90 degrees, aspect 2,
        // near 1, far 3 gives f = 1, m[0] = 0.5, m[10] = -2, m[14] = -3. Elements 1-4, 6, 7, 12
        // and 13 are not written and must be zero beforehand.
        float f = 1.0f / (float) Math.tan(fov / 2);
        m[0] = f / aspect;
        m[5] = f;
        m[10] = (zFar + zNear) / (zNear - zFar);
        m[14] = (2 * zFar * zNear) / (zNear - zFar);
        m[11] = -1.0f; // For perspective divide
        
        m[8] = m[9] = 0.0f;
        m[15] = 0.0f;
    }

	/**
	 * initializes this as an OpenGL like ortho projection matrix
	 * 
	 * @param left
	 *            left
	 * @param right
	 *            right
	 * @param bottom
	 *            bottom
	 * @param top
	 *            top
	 * @param zNear
	 *            zNear
	 * @param zFar
	 *            zFar
	 */
	public void ortho(float left, float right, float bottom, float top,
			float zNear, float zFar) {
		// Elements 1-4, 6-9 and 11 are not written; a matrix that held a perspective keeps its
		// m[11], so start from identity() when reusing one.
		m[0] = 2.0f / (right - left);
		m[5] = 2.0f / (top - bottom);
		m[10] = -2.0f / (zFar - zNear);
		m[15] = 1.0f;
		m[12] = -(right + left) / (right - left);
		m[13] = -(top + bottom) / (top - bottom);
		m[14] = -(zFar + zNear) / (zFar - zNear);
	}

	public static float[] multMatrix4x4(float[] a, float[] b) {
		float[] r = new float[16];
		multMatrix4x4(a, b, r);
		return r;
	}

	/**
	 * Computes r = b × a in column-major terms, so a acts on a vector first. r must be a different
	 * array from a and b: later lines read entries of the same column that are already
	 * overwritten.
	 */
	public static void multMatrix4x4(float[] a, float[] b, float[] r) {
		for (int i = 0; i < 4; i++) {
			// @formatter:off
			r[(i<<2) + 0] = a[(i<<2) + 0] * b[0] + a[(i<<2) + 1] * b[4] + a[(i<<2) + 2] * b[8] + a[(i<<2) + 3] * b[12];
			r[(i<<2) + 1] = a[(i<<2) + 0] * b[1] + a[(i<<2) + 1] * b[5] + a[(i<<2) + 2] * b[9] + a[(i<<2) + 3] * b[13];
			r[(i<<2) + 2] = a[(i<<2) + 0] * b[2] + a[(i<<2) + 1] * b[6] + a[(i<<2) + 2] * b[10]+ a[(i<<2) + 3] * b[14];
			r[(i<<2) + 3] = a[(i<<2) + 0] * b[3]+ a[(i<<2) + 1] * b[7] + a[(i<<2) + 2] * b[11]+ a[(i<<2) + 3] * b[15];
			// @formatter:on
		}
	}

	public static boolean invert2x2F(float[] m) {
		float det = m[0] * m[3] - m[1] * m[2];
		// Same absolute 1e-5 threshold as the 4x4 inverse; m is untouched when false is returned.
		if (Math.abs(det) <= 1e-5f) { // TODO: eps
			return false;
		}

		// m[0] is overwritten before m[3] needs its old value.
		float a = m[0]; // save a copy
		float invDet = 1 / det;
		m[0] = +invDet * m[3];
		m[1] = -invDet * m[1];
		m[2] = -invDet * m[2];
		m[3] = +invDet * a;

		return true;
	}

	/**
	 * Postmultiply v by matrix m, storing the result in v
	 */
	public void postMultiply(float[] v, int vOffset, int vSize) {
		postMultiply(m, v, vOffset, vSize);
	}

	/**
	 * Postmultiply v by matrix m, storing the result in v
	 */
	public static void postMultiply(float[] m, float[] v, int vOffset, int vSize) {
		// Missing components default to 0 and w to 1, so a 3-element point picks up the
		// translation.
		float vx = (vSize < 1) ? 0.f : v[vOffset];
		float vy = (vSize < 2) ? 0.f : v[vOffset + 1];
		float vz = (vSize < 3) ? 0.f : v[vOffset + 2];
		float vw = (vSize < 4) ? 1.f : v[vOffset + 3];
		float nvx = m[0] * vx + m[4] * vy + m[8] * vz + m[12] * vw;
		float nvy = m[1] * vx + m[5] * vy + m[9] * vz + m[13] * vw;
		float nvz = m[2] * vx + m[6] * vy + m[10] * vz + m[14] * vw;
		float nvw = m[3] * vx + m[7] * vy + m[11] * vz + m[15] * vw;

		// With 4 components the result is stored as is; with 1-3 it is divided by w, and with
		// vSize 0 or less nothing is written. A w of 0 gives infinite or NaN components.
		if (vSize >= 4) {
			v[vOffset + 0] = nvx;
			v[vOffset + 1] = nvy;
			v[vOffset + 2] = nvz;
			v[vOffset + 3] = nvw;
		} else if (vSize < 4 && vSize > 0) {
			v[vOffset + 0] = nvx / nvw;
			if (vSize > 1) {
				v[vOffset + 1] = nvy / nvw;
				if (vSize > 2)
					v[vOffset + 2] = nvz / nvw;
			}
		}
	}

	public Vec3D transformPosition(Vec3D vec) {
		double[] coords = new double[4];
		vec.toArray(coords, 0);
		coords[3] = 1;
		// Length 4 takes the branch that stores x, y, z, w without dividing by w.
		postMultiply(coords, 0, coords.length);
		return new Vec3D(coords, 0);
	}

	public Vec3D transformDirection(Vec3D vec) {
		double[] coords = new double[4];
		vec.toArray(coords, 0);
		// Unlike transformPosition, w is not set to 1, so with w at 0 the translation column drops
		// out.
		postMultiply(coords, 0, coords.length);
		return new Vec3D(coords, 0);
	}

	/**
	 * Postmultiply v by matrix m, storing the result in v
	 */
	public void postMultiply(double[] v, int vOffset, int vSize) {
		postMultiply(m, v, vOffset, vSize);
	}

	/**
	 * Postmultiply vec by matrix m, storing the result in vec
	 */
	public static void postMultiply(float[] m, double[] vec, int vOffset, int vSize) {
		double[] v = new double[4];
		// A vSize above 4 overruns the 4-element copy and throws IndexOutOfBoundsException;
		// components not copied stay 0.
		System.arraycopy(vec, vOffset, v, 0, vSize);
		if (vSize < 4) {
			v[3] = 1;
		}
		double[] nv = new double[4];


		nv[0] = m[0] * v[0] + m[4] * v[1] + m[8] * v[2] + m[12] * v[3];
		nv[1] = m[1] * v[0] + m[5] * v[1] + m[9] * v[2] + m[13] * v[3];
		nv[2] = m[2] * v[0] + m[6] * v[1] + m[10] * v[2] + m[14] * v[3];
		nv[3] = m[3] * v[0] + m[7] * v[1] + m[11] * v[2] + m[15] * v[3];

		if (vSize >= 4) {
			System.arraycopy(nv, 0, vec, vOffset, 4);
		} else if (vSize < 4 && vSize > 0) {
			vec[vOffset + 0] = nv[0] / nv[3];
			if (vSize > 1) {
				vec[vOffset + 1] = nv[1] / nv[3];
				if (vSize > 2)
					vec[vOffset + 2] = nv[2] / nv[3];
			}
		}
	}

	/**
	 * @return "[m0, m1, m2, ...]"
	 */
	@Override
	public String toString() {
		return Arrays.toString(m);
	}

	@Override
	public boolean equals(Object obj) {
		// Arrays.equals compares floats by bit pattern: NaN equals NaN, while 0.0f and -0.0f
		// differ; hashCode follows the same rule.
		return obj instanceof Matrix4x4F && Arrays.equals(((Matrix4x4F)obj).m, m);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(m);
	}

	@Override
	public Matrix4x4F clone() {
		// The element array is copied, so the clone does not share storage with this matrix.
		return new Matrix4x4F(m.clone());
	}
}
