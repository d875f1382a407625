/*
 * An immutable three-component double vector: every arithmetic method builds a new Vec3D, and the
 * fields are final, so the axis constants can be shared and returned directly. Most operations
 * come in overloads taking another vector, three loose doubles, or an array plus an offset from
 * which three consecutive elements are read. Length checks compare squared values to avoid square
 * roots. The spherical conversions pair up: fromSpherical* builds vectors that toSpherical* turns
 * back into angles, and the degree variants wrap the radian ones.
 */
package owg.util.math;

public class Vec3D {
  public final static Vec3D ZERO = new Vec3D(0, 0, 0);
  public final static Vec3D X = new Vec3D(1, 0, 0);
  public final static Vec3D Y = new Vec3D(0, 1, 0);
  public final static Vec3D Z = new Vec3D(0, 0, 1);
  public final static Vec3D NEG_X = new Vec3D(-1, 0, 0);
  public final static Vec3D NEG_Y = new Vec3D(0, -1, 0);
  public final static Vec3D NEG_Z = new Vec3D(0, 0, -1);

  public final double x;
  public final double y;
  public final double z;

  public boolean isFinite() {
    return Double.isFinite(x) && Double.isFinite(y) && Double.isFinite(z);
  }

  /**
   * Stores each component multiplied by s.
   */
  public Vec3D(double x, double y, double z, double s) {
    this.x = x * s;
    this.y = y * s;
    this.z = z * s;
  }

  public Vec3D(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /**
   * Accepts the same "x, y, z" form that toString produces, for example "1, 2.5, -3". The split
   * limit of -1 keeps trailing empty pieces, so every comma counts toward the three-part check. A
   * bad number is rethrown as IllegalArgumentException.
   */
  public Vec3D(String s) throws IllegalArgumentException {
    String[] parts = s.split(",", -1);
    if (parts.length != 3) {
      throw new IllegalArgumentException("3D Vector must have 3 components, got " + parts.length + " in: " + s);
    }
    try {
      this.x = Double.parseDouble(parts[0].trim());
      this.y = Double.parseDouble(parts[1].trim());
      this.z = Double.parseDouble(parts[2].trim());
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException("Error in parsing vector string: " + s, e);
    }
  }

  @Override
  public String toString() {
    return x + ", " + y + ", " + z;
  }

  /**
   * Reads v[offset] through v[offset + 2]; fewer than three remaining elements throws
   * ArrayIndexOutOfBoundsException.
   */
  public Vec3D(float[] v, int offset) {
    this(v[offset], v[offset + 1], v[offset + 2]);
  }

  public Vec3D(double[] v, int offset) {
    this(v[offset], v[offset + 1], v[offset + 2]);
  }

  public boolean isZero() {
    return x == 0 && y == 0 && z == 0;
  }
  /**
   * Compares squared length against Trig.sq(l), so no square root is taken; (3,4,0) gives 25
   * against l = 6.
   */
  public boolean lessThan(double l) {
    return this.sqLen() < Trig.sq(l);
  }

  public boolean greaterThan(double l) {
    return this.sqLen() > Trig.sq(l);
  }

  public double len() {
    return Math.sqrt(sqLen());
  }

  public double sqLen() {
    double x = this.x, y = this.y, z = this.z;
    return x*x + y*y + z*z;
  }

  /**
   * Sum of absolute components: (1,-2,3) gives 6.
   */
  public double manLen() {
    return Math.abs(x) + Math.abs(y) + Math.abs(z);
  }

  public double sqDistance(double x1, double y1, double z1) {
    return Trig.sq(x1 - x) + Trig.sq(y1 - y) + Trig.sq(z1 - z);
  }

  public double sqDistance(Vec3D v) {
    return sqDistance(v.x, v.y, v.z);
  }

  public double sqDistance(float[] v, int offset) {
    return sqDistance(v[offset], v[offset + 1], v[offset + 2]);
  }

  public double sqDistance(double[] v, int offset) {
    return sqDistance(v[offset], v[offset + 1], v[offset + 2]);
  }

  public double distance(double x1, double y1, double z1) {
    return Math.sqrt(sqDistance(x1, y1, z1));
  }

  public double distance(Vec3D v) {
    return distance(v.x, v.y, v.z);
  }

  public double distance(float[] v, int offset) {
    return distance(v[offset], v[offset + 1], v[offset + 2]);
  }

  public double distance(double[] v, int offset) {
    return distance(v[offset], v[offset + 1], v[offset + 2]);
  }

  /**
   * Converts radians to degrees with the 180/π factor.
   */
  public double angle(Vec3D v) {
    return angleRad(v) * 57.29577951308232;
  }

  /**
   * The cosine is dot / (|this| * |v|), so both vectors must have nonzero length.
   */
  public double angleRad(Vec3D v) {
    return Trig.acosRad(dot(v) / (len() * v.len()));
  }

  public double dot(Vec3D v) {
    return x * v.x + y * v.y + z * v.z;
  }

  public double dot(double x2, double y2, double z2) {
    return this.x * x2 + this.y * y2 + this.z * z2;
  }

  public double dot(double[] v, int offset) {
    return this.x * v[offset] + this.y * v[offset + 1] + this.z * v[offset + 2];
  }

  public double dot(float[] v, int offset) {
    return x * v[offset] + y * v[offset + 1] + z * v[offset + 2];
  }

  public double[] toArray() {
    double[] ans = new double[3];
    toArray(ans, 0);
    return ans;
  }

  public void toArray(double[] v, int offset) {
    v[offset] = x;
    v[offset + 1] = y;
    v[offset + 2] = z;
  }

  /**
   * Narrowing to float may lose precision.
   */
  public void toArray(float[] v, int offset) {
    v[offset] = (float)x;
    v[offset + 1] = (float)y;
    v[offset + 2] = (float)z;
  }

  /**
   * Falls back to Z when this vector cannot be normalized.
   */
  public Vec3D normalize() {
    return normalize(Z);
  }

  /**
   * No zero check is done first: a zero vector gives 0/0 = NaN, which isFinite rejects, so def is
   * returned. Infinite components are rejected the same way. For (0,3,4), d = 5, giving (0, 0.6,
   * 0.8).
   */
  public Vec3D normalize(Vec3D def) {
    double d = len();
    Vec3D tmp = new Vec3D(x/d, y/d, z/d);
    if (tmp.isFinite())
      return tmp;
    else
      return def;
  }

  public Vec3D multiply(double d) {
    return new Vec3D(x * d, y * d, z * d);
  }

  public Vec3D multiply(double x2, double y2, double z2) {
    return new Vec3D(x * x2, y * y2, z * z2);
  }

  public Vec3D multiply(Vec3D v) {
    return new Vec3D(x * v.x, y * v.y, z * v.z);
  }

  public Vec3D add(double x2, double y2, double z2) {
    return new Vec3D(x + x2, y + y2, z + z2);
  }

  public Vec3D add(double[] v, int offset) {
    return new Vec3D(x + v[offset], y + v[offset + 1], z + v[offset + 2]);
  }

  public Vec3D add(float[] v, int offset) {
    return new Vec3D(x + v[offset], y + v[offset + 1], z + v[offset + 2]);
  }

  public Vec3D add(Vec3D v) {
    return new Vec3D(v.x + x, v.y + y, v.z + z);
  }

  /**
   * Multiply-add, this + v * d: (1,1,1) with (2,0,0) and d = 0.5 gives (2,1,1).
   */
  public Vec3D mad(double x2, double y2, double z2, double d) {
    return new Vec3D(x + x2 * d, y + y2 * d, z + z2 * d);
  }

  public Vec3D mad(Vec3D v, double d) {
    return new Vec3D(x + v.x * d, y + v.y * d, z + v.z * d);
  }

  public Vec3D mad(double[] v, int offset, double d) {
    return new Vec3D(x + v[offset] * d, y + v[offset + 1] * d, z + v[offset + 2] * d);
  }

  public Vec3D mad(float[] v, int offset, double d) {
    return new Vec3D(x + v[offset] * d, y + v[offset + 1] * d, z + v[offset + 2] * d);
  }

  /**
   * Subtraction is mad with d = -1.
   */
  public Vec3D sub(Vec3D v) {
    return mad(v, -1);
  }

  public Vec3D reverse() {
    return this.multiply(-1);
  }

  public Vec3D cross(Vec3D v) {
    return new Vec3D(y*v.z-z*v.y, z*v.x-x*v.z, x*v.y-y*v.x);
  }

  /**
   * Unit normal of the triangle (this, p1, p2), computed as (p2 - this) × (p1 - this). Swapping p1
   * and p2 flips its sign, and collinear points fall back to Z through normalize.
   */
  public Vec3D normal(Vec3D p1, Vec3D p2) {
    return p2.sub(this).cross(p1.sub(this)).normalize();
  }

  /**
   * With a = 0 the result is this and with a = 1 it is end; values outside [0,1] extrapolate.
   */
  public Vec3D lerp(Vec3D end, double a) {
    return new Vec3D(x * (1 - a) + end.x * a, y * (1 - a) + end.y * a, z * (1 - a) + end.z * a);
  }

  /**
   * Scaling by 1 + speed/d makes the new length d + speed in the same direction. (3,4,0) with
   * speed 2 gives s = 1.4, so (4.2,5.6,0) of length 7. A negative speed at least as large as the
   * length returns ZERO instead of reversing the direction.
   */
  public Vec3D accelerate(double speed) {
    double d = len();
    if (d == 0) {
      return this;
    } else if (d <= -speed) {
      return ZERO;
    } else {
      double s = 1 + speed / d;
      return new Vec3D(x * s, y * s, z * s);
    }
  }

  /**
   * Steps at most speed toward end and snaps to end once within reach. From the origin toward
   * (10,0,0) with speed 3, s = 0.3, giving (3,0,0).
   */
  public Vec3D tweakTo(Vec3D end, double speed) {
    if (speed <= 0) {
      return this;
    } else {
      double d = this.distance(end);
      if (d <= speed) {
        return end;
      } else {
        double s = speed / d;
        return new Vec3D(x * (1 - s) + end.x * s, y * (1 - s) + end.y * s, z * (1 - s) + end.z * s);
      }
    }
  }

  /**
   * Components are compared with ==, so 0.0 equals -0.0, and a NaN component only matches the same
   * instance.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (!(o instanceof Vec3D))
      return false;
    return x == ((Vec3D)o).x && y == ((Vec3D)o).y && z == ((Vec3D)o).z;
  }

  @Override
  public int hashCode() {
    // Truncating the scaled components to int lets nearby vectors share a hash. Equal vectors
    // still always agree, since -0.0 and 0.0 both give 0.
    return (int)(31193 * x) + (int)(157 * y) + (int)(5809 * z);
  }

  /**
   * Picks n from v's largest-magnitude component so the division uses the biggest divisor, then
   * tests whether the squared residual of v * n minus this is below threshold squared. For this =
   * (2,4,6) and v = (1,2,3), |v.z| is largest, n = 2, and the residual is 0. A zero vector is a
   * multiple only of another zero vector.
   */
  public boolean isMultipleOf(Vec3D v, double threshold) {
    if (this.isZero() != v.isZero())
      return false;
    if (this.isZero() && v.isZero())
      return true;
    double n = 0;
    if (Math.abs(v.x) > Math.abs(v.y)) {
      n = (Math.abs(v.z) > Math.abs(v.x)) ? z / v.z : x / v.x;
    } else {
      n = (Math.abs(v.z) > Math.abs(v.y)) ? z / v.z : y / v.y;
    }
    return Trig.sq(v.x * n - x) + Trig.sq(v.y * n - y) + Trig.sq(v.z * n - z) < Trig.sq(threshold);
  }

  public Vec3D direction(Vec3D end) {
    return direction(end, Z);
  }
  /**
   * Coincident points, or a non-finite distance from Trig.dist, return fallbackDir.
   */
  public Vec3D direction(Vec3D end, Vec3D fallbackDir) {
    double dx = end.x - x;
    double dy = end.y - y;
    double dz = end.z - z;
    double s = Trig.dist(dx, dy, dz);
    if (s == 0 || !Double.isFinite(s))
      return fallbackDir;
    return new Vec3D(dx/s, dy/s, dz/s);
  }

  /**
   * Divides by the caller's s without checks; the result has unit length only when s equals the
   * distance, and s = 0 yields infinities or NaN.
   */
  public Vec3D direction(Vec3D end, double s) {
    double dx = end.x - x;
    double dy = end.y - y;
    double dz = end.z - z;
    return new Vec3D(dx/s, dy/s, dz/s);
  }

  /**
   * Removes the part of this lying along the unit direction from v1 to v2 (Y if they coincide),
   * then normalizes. If nothing remains, normalize returns Z.
   */
  public Vec3D orthonormalize(Vec3D v1, Vec3D v2) {
    Vec3D fwd = v1.direction(v2, Y);
    return mad(fwd, -dot(fwd)).normalize();
  }

  /**
   * The chosen axis is never the one with the strictly largest component magnitude, so it cannot
   * be parallel to a nonzero this. Its component along dir is then projected out. For (0,0,1) the
   * else branch picks Y, whose dot with dir is 0, so the result is Y.
   */
  public Vec3D orthonormal() {
    Vec3D orth;
    if (Math.abs(x) < Math.abs(y)) {
      if (Math.abs(z) < Math.abs(x)) {
        if (z <= 0)
          orth = Z;
        else
          orth = NEG_Z;
      } else {
        if (x <= 0)
          orth = X;
        else
          orth = NEG_X;
      }
    } else {
      if (y <= 0)
        orth = Y;
      else
        orth = NEG_Y;
    }
    Vec3D dir = normalize();
    return orth.mad(dir, -orth.dot(dir)).normalize();
  }

  /**
   * Distance from p to the line through this with direction dir. Axis-aligned directions use the
   * two remaining coordinates, and a zero dir returns 0. The general path does not divide by
   * |dir|², so dir must have unit length. With dir (0.6,0.8,0), this at the origin and p =
   * (0,0,5), the projection is 0 and the result is 5.
   */
  public double distancePlane(Vec3D p, final Vec3D dir) {
    if (dir.x == 0) {
      if (dir.y == 0) {
        if (dir.z == 0) {
          return 0;
        } else {
          return Trig.dist(p.x - x, p.y - y);
        }
      } else if (dir.z == 0) {
        return Trig.dist(p.x - x, p.z - z);
      }
    } else if (dir.y == 0 && dir.z == 0) {
      return Trig.dist(p.y - y, p.z - z);
    }
    p = p.sub(this);
    return p.mad(dir, -p.dot(dir)).len();
  }

  /**
   * Each component is 1 - 2 * Random.randd().
   */
  public static Vec3D manhattanRandom() {
    return new Vec3D(1 - Random.randd() * 2, 1 - Random.randd() * 2, 1 - Random.randd() * 2);
  }

  /**
   * Uniform on the unit sphere: z is drawn uniformly in [-1,1], and the xy radius sqrt(1 - z²) is
   * spun by an angle in [0, 2π).
   */
  public static Vec3D unitRandom() {
    double a = Math.random() * 6.283185307179586;
    double b = 1 - Math.random() * 2;
    double c = Math.sqrt(1 - b * b);
    return new Vec3D(c * Math.cos(a), c * Math.sin(a), b);
  }
  /**
   * Degrees are converted to radians by the factor π/180.
   */
  public static Vec3D fromSpherical(double azimuth, double elevation, double radius) {
    return fromSphericalRad(azimuth * 0.017453292519943295, elevation * 0.017453292519943295, radius);
  }

  /**
   * Azimuth 0 points along +x, and positive azimuth turns toward -y because y is negated;
   * elevation rises from the xy plane toward +z. Azimuth 90°, elevation 0, radius 2 gives roughly
   * (0,-2,0).
   */
  public static Vec3D fromSphericalRad(double azimuth, double elevation, double radius) {
    double x = Math.cos(azimuth);
    double y = -Math.sin(azimuth);
    double a = Math.cos(elevation);
    double b = Math.sin(elevation);
    return new Vec3D(radius * x * a, radius * y * a, radius * b);
  }

  /**
   * Only the two angles are converted; the length slot stays as is.
   */
  public void toSpherical(double[] out, int offset) {
    toSphericalRad(out, offset);
    out[offset] *= 57.29577951308232;
    out[offset + 1] *= 57.29577951308232;
  }

  /**
   * Writes three slots: the azimuth wrapped into [0, 2π), the elevation in [-π/2, π/2], and the
   * length.
   */
  public void toSphericalRad(double[] out, int offset) {
    double len2d = Trig.dist(x, y);
    out[offset] = Math.atan2(-y, x);
    if (out[offset] < 0)
      out[offset] += 6.283185307179586;
    out[offset + 1] = Math.atan2(z, len2d);
    out[offset + 2] = len();
  }

  public static Vec3D fromUnitSpherical(double azimuth, double elevation) {
    return fromUnitSphericalRad(azimuth * 0.017453292519943295, elevation * 0.017453292519943295);
  }

  public static Vec3D fromUnitSphericalRad(double azimuth, double elevation) {
    double x = Math.cos(azimuth);
    double y = -Math.sin(azimuth);
    double a = Math.cos(elevation);
    double b = Math.sin(elevation);
    return new Vec3D(x * a, y * a, b);
  }

  public void toUnitSpherical(double[] out, int offset) {
    toUnitSphericalRad(out, offset);
    out[offset] *= 57.29577951308232;
    out[offset + 1] *= 57.29577951308232;
  }
  /**
   * Writes only the two angle slots.
   */
  public void toUnitSphericalRad(double[] out, int offset) {
    double len2d = Trig.dist(x, y);
    out[offset] = Math.atan2(-y, x);
    if (out[offset] < 0)
      out[offset] += 6.283185307179586;
    out[offset + 1] = Math.atan2(z, len2d);
  }

  public float xf() {
    return (float)x;
  }

  public float yf() {
    return (float)y;
  }

  public float zf() {
    return (float)z;
  }

  /**
   * Math.round returns a long, which is widened back to double; halves round up, so -1.5 becomes
   * -1.
   */
  public Vec3D round() {
    return new Vec3D(Math.round(x), Math.round(y), Math.round(z));
  }

  public Vec3D floor() {
    return new Vec3D(Math.floor(x), Math.floor(y), Math.floor(z));
  }

  public Vec3D ceil() {
    return new Vec3D(Math.ceil(x), Math.ceil(y), Math.ceil(z));
  }
}
