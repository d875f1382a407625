/*
 * Immutable 2D vector of doubles: every arithmetic method returns a new instance and leaves the
 * receiver unchanged, so the shared static constants can be handed out freely. The angle methods
 * (angleRad, rotateRad, fromPolarRad, orthogonal) all negate y, so a positive angle points toward
 * negative y. Because of this, rotating by a degrees raises angle() by a. Many overloads read a
 * coordinate pair from a float or double array at index i and i+1.
 */
package owg.util.math;

// immutable 2d - vector
public class Vec2D {

    public static final Vec2D ZERO = new Vec2D(0x0p+0, 0x0p+0);
    public static final Vec2D X = new Vec2D(0x1p+0, 0x0p+0);
    public static final Vec2D Y = new Vec2D(0x0p+0, 0x1p+0);

    public static final Vec2D NEG_X = new Vec2D(-0x1p+0, 0x0p+0);
    public static final Vec2D NEG_Y = new Vec2D(0x0p+0, -0x1p+0);

    /**
     * Final components; equality, hashing and every derived vector are computed from these two
     * values alone.
     */
    public final double x, y;

    public boolean isFinite() {
        return Double.isFinite(x) && Double.isFinite(y);
    }

    // scale is applied to all member values
    public Vec2D(double a, double b, double scale) {
        this.x = a * scale;
        this.y = b * scale;
    }

    public Vec2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * split with limit -1 keeps trailing empty parts, so "1,2," yields three parts and is
     * rejected, while "1," yields two and fails on parsing the empty second part; both cases end
     * as IllegalArgumentException.
     */
    public Vec2D(String commaSeparatedCoords) throws IllegalArgumentException {
        String[] values = commaSeparatedCoords.split(",", -1);
        if (values.length != 0x2p+0)
            throw new IllegalArgumentException(
                    "2D Vector must have 2 components, got " + values.length + " in: " + commaSeparatedCoords
            );
        try {
            this.x = Double.parseDouble(values[0].trim());
            this.y = Double.parseDouble(values[1].trim());
        } catch(NumberFormatException e) {
            throw new IllegalArgumentException("Error in parsing vector string: " + commaSeparatedCoords, e);
        }
    }

    @Override
    public String toString() {
        return x + ", " + y;
    }

    /**
     * Reads the pair a[i], a[i+1], so i + 1 must be a valid index.
     */
    public Vec2D(float[] a, int i) {
        this(a[i] , a[i + 1]);
    }

    public Vec2D(double[] a, int i) {
        this(a[i] , a[i + 1]);
    }

    public boolean isZero() {
        return this.x == 0x0p+0 && this.y == 0x0p+0;
    }

    /**
     * Compares squared lengths to avoid a square root; since the distance is squared, its sign
     * does not matter.
     */
    public boolean lessThan(double distance) {
        return sqLen() < Trig.sq(distance);
    }

    public boolean greaterThan(double distance) {
        return sqLen() > Trig.sq(distance);
    }

    public double len() {
        return Math.sqrt(sqLen());
    }

    public double sqLen() {
        return x * x + y * y;
    }

    public double manLen() {
        return Math.abs(x) + Math.abs(y);
    }

    public double sqDistance(double x2, double y2) {
        return Trig.sq(x2-x) + Trig.sq(y2-y);
    }

    public double sqDistance(Vec2D to) {
        return sqDistance(to.x, to.y);
    }

    public double sqDistance(float[] a, int i) {
        return sqDistance(a[i], a[i+1]);
    }

    public double sqDistance(double[] a, int i) {
        return sqDistance(a[i], a[i+1]);
    }

    public double distance(double x2, double y2) {
        return Math.sqrt(sqDistance(x2, y2));
    }

    public double distance(Vec2D to) {
        return distance(to.x, to.y);
    }

    public double distance(float[] a, int i) {
        return distance(a[i], a[i+1]);
    }

    public double distance(double[] a, int i) {
        return distance(a[i], a[i+1]);
    }

    public double angle(Vec2D to) {
        return angleRad(to) * (180.0 / Math.PI);
    }

    public double angleRad(Vec2D to) {
        return Trig.acosRad(dot(to) / (len() * to.len()));
    }

    public double angle() {
        return angleRad() * (180.0 / Math.PI);
    }

    /**
     * y is negated, so (0, -1) gives 90 degrees and (0, 1) gives -90.
     */
    public double angleRad() {
        return Math.atan2(-y, x);
    }

    public double dot(Vec2D b) {
        return x * b.x + y * b.y;
    }

    public double dot(double x2, double y2) {
        return x * x2 + y * y2;
    }

    /**
     * The z component of the 3D cross product; its sign tells on which side of this vector b lies,
     * e.g. X.wedge(Y) = 1.
     */
    public double wedge(Vec2D b) {
        return x * b.y - y * b.x;
    }

    public double wedge(double x2, double y2) {
        return x * y2 - y * x2;
    }

    public double[] toArray() {
        double[] a = new double[2];
        toArray(a, 0);
        return a;
    }

    public void toArray(double[] a, int i) {
        a[i] = x;
        a[i + 1] = y;
    }

    /**
     * Narrows each component to float, which may lose precision.
     */
    public void toArray(float[] a, int i) {
        a[i] = (float)x;
        a[i + 1] = (float)y;
    }

    // returns a normalized by a.len()
    public Vec2D normalize() {
        return normalize(X);
    }

    // returns a normalized by a.len(). default is returned if resulting vector is NaN somewhere (a.len() == 0)
    public Vec2D normalize(Vec2D default_) {
        // A zero length gives 0/0 = NaN, and an infinite component yields NaN or infinity;
        // isFinite catches both cases and returns the default instead.
        double len = this.len();
        Vec2D v = new Vec2D(x / len, y / len);

        if (v.isFinite()) return v;
        else return default_;
    }

    // if you want to control the scaling axis by axis:
    // a.multiply(b) := (a.x * b.x, a.y * b.y)
    public Vec2D multiply(double by) {
        return new Vec2D(x * by, y * by);
    }

    public Vec2D multiply(double x_by, double y_by) {
        return new Vec2D(x * x_by, y * y_by);
    }

    public Vec2D multiply(Vec2D by) {
        return new Vec2D(x * by.x, y * by.y);
    }

    public Vec2D add(double x_by, double y_by) {
        return new Vec2D(x + x_by, y + y_by);
    }

    public Vec2D add(Vec2D by) {
        return new Vec2D(x + by.x, y + by.y);
    }

    // multiply-add: a.mad(b, s) := a + (s * b)
    public Vec2D mad(double x_by, double y_by, double scale) {
        return new Vec2D(x + x_by * scale, y + y_by * scale);
    }

    public Vec2D mad(Vec2D by, double scale) {
        return new Vec2D(x + by.x * scale, y + by.y * scale);
    }

    public Vec2D mad(float[] a, int i, double scale) {
        return new Vec2D(x + a[i] * scale, y + a[i + 1] * scale);
    }

    public Vec2D mad(double[] a, int i, double scale) {
        return new Vec2D(x + a[i] * scale, y + a[i + 1] * scale);
    }

    // like mad but rotates b 90 degrees to the right
    public Vec2D mador(Vec2D by, double scale) {
        // Equivalent to mad(by.orthogonalRev(), scale); e.g. (0,0).mador(X, 1) gives (0, 1).
        return new Vec2D(x - by.y * scale, y + by.x * scale);
    }

    // sub(b) := mad(b, -1)
    public Vec2D sub(Vec2D by) {
        return mad(by, -0x1p+0);
    }

    public Vec2D reverse() {
        return new Vec2D(-x, -y);
    }

    public Vec2D rotate(double angle) {
        return rotateRad(angle * (Math.PI / 180.0));
    }

    /**
     * With the y-negating convention, X rotated by 90 degrees gives (0, -1), whose angle() is 90.
     */
    public Vec2D rotateRad(double angle) {
        double cos = Math.cos(angle), sin = Math.sin(angle);
        return new Vec2D(cos * x + sin * y, -sin * x + cos * y);
    }

    // 0.0 -> this, 1.0 -> to
    public Vec2D lerp(Vec2D to, double coefficient) {
        // Example: (0,0) to (10,4) with coefficient 0.25 gives (2.5, 1); coefficients outside 0..1
        // extrapolate.
        return new Vec2D(
                (x * (1.0 - coefficient)) + (to.x * coefficient),
                (y * (1.0 - coefficient)) + (to.y * coefficient)
        );
    }

    /**
     * Changes the length by value while keeping the direction: factor = value/len + 1, so length 5
     * with value -2 gives factor 0.6 and length 3. A shrink reaching or passing zero returns ZERO
     * instead of flipping the direction.
     */
    public Vec2D accelerate(double value) {
        double oldLen = len();
        if (oldLen == 0x0p+0) return this;
        if (oldLen <= -value) return ZERO;
        double factor = value / oldLen + 0x1p+0;
        return new Vec2D(x * factor, y * factor);
    }

    /**
     * Steps toward to by at most speed. Example: (0,0) toward (3,4) with speed 1 gives distance 5
     * and the result (0.6, 0.8); when the distance is within speed, to itself is returned.
     */
    public Vec2D tweakTo(Vec2D to, double speed) {
        double len = distance(to);
        if (len <= speed) return to;
        if (len == 0x0p+0) return this;
        return new Vec2D(x + (to.x - x) * speed / len, y + (to.y - y) * speed / len);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Vec2D)) return false;
        // Uses ==, so 0.0 and -0.0 compare equal and any NaN component makes a vector unequal even
        // to itself.
        return x == ((Vec2D) obj).x && y == ((Vec2D) obj).y;
    }

    @Override
    public int hashCode() {
        // Each scaled component is truncated to int; equal vectors always share a hash, including
        // 0.0 and -0.0, which both give 0.
        return (int)(x * 31193.0) + (int)(y * 5809.0);
    }

    // test if "other" vector is a multiple of this vector, with a tolerance
    public boolean isMultipleOf(Vec2D other, double tolerance) {
        if (isZero() != other.isZero()) return false;
        if (isZero() && other.isZero()) return true;
        double scale;
        // Dividing by the larger-magnitude component avoids dividing by zero. Example: this (2,1)
        // and other (4,2.1) give scale 2 and a residual of 0.01, which a tolerance of 0.2 (squared
        // 0.04) accepts.
        if (Math.abs(x) > Math.abs(y)) {
            scale = other.x / x;
        } else {
            scale = other.y / y;
        }
        return Trig.sq(scale * x - other.x) + Trig.sq(scale * y - other.y) < Trig.sq(tolerance);
    }

    public Vec2D direction(Vec2D to) {
        return direction(to, X);
    }

    /**
     * Unit vector from this point to to; coincident points or a non-finite distance give the
     * default.
     */
    public Vec2D direction(Vec2D to, Vec2D default_) {
        double dx = to.x - x;
        double dy = to.y - y;
        double dist = Trig.dist(dx, dy);
        if (dist == 0x0p+0 || !Double.isFinite(dist)) return default_;
        return new Vec2D(dx / dist, dy / dist);
    }

    /**
     * Difference vector divided by div, not normalized; a div of zero gives infinite or NaN
     * components.
     */
    public Vec2D direction(Vec2D to, double div) {
        double dx = to.x - x;
        double dy = to.y - y;
        return new Vec2D(dx / div, dy / div);
    }

    /**
     * Rotates 90 degrees in this class's convention: X becomes (0, -1), whose angle() is 90;
     * orthogonalRev gives the opposite vector.
     */
    public Vec2D orthogonal() {
        return new Vec2D(y, -x);
    }

    public Vec2D orthogonalRev() {
        return new Vec2D(-y, x);
    }

    public static Vec2D manhattanRandom() {
        return new Vec2D(0x1p+0 - (Random.randd() * 0x2p+0), 0x1p+0 - (Random.randd() * 0x2p+0));
    }

    /**
     * Uses Math.random for an angle in [0, 2π), giving a point on the unit circle.
     */
    public static Vec2D unitRandom() {
        double a = Math.random() * (Math.PI * 2.0);
        return new Vec2D(Math.cos(a), Math.sin(a));
    }

    public static Vec2D fromPolar(double a, double len) {
        return fromPolarRad(a * (Math.PI / 180.0), len);
    }

    public static Vec2D fromPolarRad(double a, double len) {
        return new Vec2D(len * Math.cos(a), -len * Math.sin(a));
    }

    public static Vec2D fromUnitPolar(double a) {
        return fromUnitPolarRad(a * (Math.PI / 180.0));
    }

    public static Vec2D fromUnitPolarRad(double a) {
        return new Vec2D(Math.cos(a), -Math.sin(a));
    }

    public float xf() {
        return (float)x;
    }

    public float yf() {
        return (float)y;
    }

    public Vec2D round() {
        // Math.round returns long, which is widened back to double here.
        return new Vec2D(Math.round(x), Math.round(y));
    }

    public Vec2D floor() {
        return new Vec2D(Math.floor(x), Math.floor(y));
    }

    public Vec2D ceil() {
        return new Vec2D(Math.ceil(x), Math.ceil(y));
    }

}
