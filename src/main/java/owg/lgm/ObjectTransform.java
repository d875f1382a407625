/*
 * Computes the world-space footprint of a mask: the four corners of the scaled mask rectangle
 * rotated about the origin at x, y, their axis-aligned bounding box x0..y1, and the change in x
 * per unit y along the four edges. Both constructors end in deriveBBox, and update copies
 * position, angle, scale and mask from an Entity before calling it again. After public fields are
 * changed by hand, deriveBBox must be called again. matches checks whether an entity's current
 * position, angle and scaled mask still equal the stored inputs.
 */
package owg.lgm;

import owg.util.math.MinMax;
import owg.util.math.Trig;

public class ObjectTransform {

    /**
     * lx0..ly1 are the mask bounds relative to the origin at x, y, already multiplied by the image
     * scale.
     */
    public double x, y, lx0, ly0, lx1, ly1, angle, xScale, yScale;
    public int xorig, yorig, mWidth, mHeight;
    /**
     * In corner names the first digit picks lx0 or lx1 and the second picks ly0 or ly1. c and s
     * are the cosine and sine of the angle used.
     */
    public double x00, y00, x10, y10,
            x01, y01, x11, y11, c, s;
    public double x0, y0, x1, y1;
    /**
     * For each named edge, the change in x per unit y between its two corners, or 0 when the edge
     * has no y extent; all four are 0 when the angle is 0.
     */
    double s0010, s0001, s1011, s0111;

    /**
     * The mask bounds are used exactly as given, with both scales set to 1.
     */
    public ObjectTransform(double x, double y, double a, int maskx0, int masky0,
            int maskx1, int masky1) {
        this.x = x;
        this.y = y;
        this.angle = a;
        this.xScale = 1;
        this.yScale = 1;
        this.lx0 = maskx0;
        this.ly0 = masky0;
        this.lx1 = maskx1;
        this.ly1 = masky1;
        deriveBBox();
    }

    public ObjectTransform(Entity e) {
        update(e);
    }

    public void update(Entity e) {
        this.x = e.x;
        this.y = e.y;
        this.angle = e.image_angle;
        this.xScale = e.image_xscale;
        this.yScale = e.image_yscale;
        Sprite mask = e.getMask();
        // With no mask the local bounds collapse to a single point at x, y.
        if (mask == null) {
            lx0 = ly0 = lx1 = ly1 = 0;
        } else {
            // Example: a mask spanning -8..8 with xScale 2 gives lx0 = -16 and lx1 = 16; a
            // negative scale leaves lx0 greater than lx1, which deriveBBox later orders.
            lx0 = mask.getX0() * xScale;
            ly0 = mask.getY0() * yScale;
            lx1 = mask.getX1() * xScale;
            ly1 = mask.getY1() * yScale;
        }
        deriveBBox();
    }

    protected void deriveBBox() {
        // Shortcut with no trig. The corners stay axis-aligned, so the 00 and 11 corners span the
        // box; a negative scale swaps them, so they are ordered here.
        if (angle == 0) {
            c = 1;
            s = 0;
            x00 = x + lx0;
            y00 = y + ly0;
            x10 = x + lx1;
            y10 = y + ly0;
            x01 = x + lx0;
            y01 = y + ly1;
            x11 = x + lx1;
            y11 = y + ly1;

            x0 = Math.min(x00, x11);
            y0 = Math.min(y00, y11);
            x1 = Math.max(x00, x11);
            y1 = Math.max(y00, y11);
            s0010 =
                    s0001 =
                    s1011 =
                    s0111 = 0;
        } else {
            c = Trig.cos(angle);
            s = Trig.sin(angle);
            // Rotates each local offset by the angle. Example: with c = 0 and s = 1, the offset
            // (10, 0) lands at (x, y - 10).
            x00 = x + lx0 * c + ly0 * s;
            y00 = y - lx0 * s + ly0 * c;
            x10 = x + lx1 * c + ly0 * s;
            y10 = y - lx1 * s + ly0 * c;
            x01 = x + lx0 * c + ly1 * s;
            y01 = y - lx0 * s + ly1 * c;
            x11 = x + lx1 * c + ly1 * s;
            y11 = y - lx1 * s + ly1 * c;

            // After rotation any corner can be extreme, so all four are compared.
            x0 = MinMax.min(x00, x10, x01, x11);
            y0 = MinMax.min(y00, y10, y01, y11);
            x1 = MinMax.max(x00, x10, x01, x11);
            y1 = MinMax.max(y00, y10, y01, y11);
            // The division is skipped when the edge is horizontal, so a 0 is left instead of an
            // infinite value.
            s0010 = y10 - y00;
            if (s0010 != 0) {
                s0010 = (x10 - x00) / s0010;
            }
            s0001 = y01 - y00;
            if (s0001 != 0) {
                s0001 = (x01 - x00) / s0001;
            }
            s1011 = y11 - y10;
            if (s1011 != 0) {
                s1011 = (x11 - x10) / s1011;
            }
            s0111 = y11 - y01;
            if (s0111 != 0) {
                s0111 = (x11 - x01) / s0111;
            }
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, truncated to int; the scale is already
        // folded into lx0..ly1.
        return (int) (x * 17 + y * 14 + angle * 99
                + lx0 * 7 + ly0 * 5 + lx1 * 3 + ly1);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectTransform) {
            ObjectTransform t = (ObjectTransform) obj;
            // Compares only the inputs that the derived fields depend on, not the derived corners
            // or box.
            return t.x == this.x
                    && t.y == this.y
                    && t.angle == this.angle
                    && this.lx0 == t.lx0
                    && this.ly0 == t.ly0
                    && this.lx1 == t.lx1
                    && this.ly1 == t.ly1;
        } else {
            return false;
        }
    }

    public boolean matches(Entity e) {
        Sprite mask = e.getMask();
        if (e.x != this.x
                || e.y != this.y
                || e.image_angle != this.angle) {
            return false;
        }
        if (mask == null) {
            // With no mask, the entity matches only if the stored bounds have no positive extent
            // on at least one axis, as left by update, which sets them all to 0.
            if (!(this.lx1 <= this.lx0) && !(this.ly1 <= this.ly0)) {
                return false;
            }
        } else if (e.image_xscale * mask.getX0() != this.lx0
                || e.image_xscale * mask.getX1() != this.lx1
                || e.image_yscale * mask.getY0() != this.ly0
                || e.image_yscale * mask.getY1() != this.ly1) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Prints only the bounding box x0, y0, x1, y1.
        return "" + x0 + ", " + y0 + ", " + x1 + ", " + y1;
    }
}
