/*
 * Holds a path as a flat array of x, y, z knot triples and lazily builds a vertex array of four
 * values per vertex: x, y, z and the path length accumulated up to that vertex. A smooth path
 * samples quadratic Bezier curves that run between the midpoints of neighbouring knots, with each
 * knot as the control point. A straight path copies the knots one to one. A closed path repeats
 * its first vertex at the end. rotate, scale and shift edit the knots in place and then call
 * invalidate, so the next getVerts or validateBox rebuilds. search and lerp turn a distance into a
 * fractional vertex index and sample a field there.
 */
package owg.lgm;

import owg.util.math.Lerp;
import owg.util.math.Trig;
import owg.util.math.Vec;

public class Path {
    protected boolean closed;
    protected boolean smooth;
    protected int precision;
    protected double[] knots;
    protected double[] verts;
    protected boolean boxValid = false;
    protected double x0, y0, x1, y1;

    /**
     * The copy shares the knots and verts arrays with p, so in-place knot edits through either
     * path change the knots the other path uses.
     */
    protected Path(Path p) {
        this.closed = p.closed;
        this.smooth = p.smooth;
        this.precision = p.precision;
        this.knots = p.knots;
        this.verts = p.verts;
        this.boxValid = p.boxValid;
        this.x0 = p.x0;
        this.y0 = p.y0;
        this.x1 = p.x1;
        this.y1 = p.y1;
    }

    public Path(boolean closed, boolean smooth, int precision, double... knotset) {
        this.closed = closed;
        this.smooth = smooth;
        this.precision = precision;
        this.knots = knotset;
        validateVerts();
    }

    /**
     * Returns at once while verts is set; only invalidate clears it and forces a rebuild.
     */
    public void validateVerts() {
        if (verts != null) {
            return;
        }
        if (smooth) {
            int coef = knots.length / 3;
            if (closed) {
                // With n knots and c = (precision - 1) * 2, each curve segment writes c + 1
                // vertices. Closed: n segments plus one closing copy. Open: n - 2 segments plus
                // the first and last knots. Example: 3 knots with precision 2 give 10 closed or 5
                // open vertices.
                verts = new double[(coef + 1 + coef * ((precision - 1) * 2)) * 4];
            } else {
                verts = new double[(coef + (coef - 2) * ((precision - 1) * 2)) * 4];
            }
            int offset;
            if (closed) {
                offset = 0;
            } else {
                // An open path reserves vertex 0 for its first knot, so curve samples start at
                // vertex 1.
                offset = 4;
            }
            int c = (precision - 1) * 2;
            // One segment for each inner knot, bending around knot i between its neighbours i - 3
            // and i + 3.
            for (int i = 3; i < knots.length - 3; i += 3) {
                offset += qBezier(verts, offset, c + 1, knots, i - 3, i, i + 3);
            }
            if (closed) {
                // A closed path adds two wrapping segments, around the last knot and around knot
                // 0, so every knot gets a curve.
                offset += qBezier(verts, offset, c + 1, knots, knots.length - 6, knots.length - 3, 0);
                qBezier(verts, offset, c + 1, knots, knots.length - 3, 0, 3);
            } else {
                verts[0] = knots[0];
                verts[1] = knots[1];
                verts[2] = knots[2];
                verts[verts.length - 4] = knots[knots.length - 3];
                verts[verts.length - 3] = knots[knots.length - 2];
                verts[verts.length - 2] = knots[knots.length - 1];
            }
        } else {
            // A closed path adds one slot for the copy of the first vertex.
            verts = new double[knots.length / 3 * 4 + (closed ? 4 : 0)];
            for (int i = 0, j = 0; i < knots.length; i += 3, j += 4) {
                verts[j + 0] = knots[i + 0];
                verts[j + 1] = knots[i + 1];
                verts[j + 2] = knots[i + 2];
            }
        }
        if (closed) {
            verts[verts.length - 4] = verts[0];
            verts[verts.length - 3] = verts[1];
            verts[verts.length - 2] = verts[2];
        }
        // The fourth component of each vertex holds the accumulated path length.
        for (int k = 4, j = 0; k < verts.length - 1; k += 4, j += 4) {
            // Only x and y count toward length, and vertex 0 keeps the 0 that the new array starts
            // with. Example: vertices (0, 0) and (3, 4) get lengths 0 and 5.
            verts[k + 3] = verts[j + 3] + Vec.distance(verts, j, verts, k, 2);
        }

    }

    protected void validateBox() {
        if (boxValid) {
            return;
        }
        validateVerts();
        // Scans x and y of every vertex; the extreme starting values are replaced by the first
        // vertex.
        x0 = Double.MAX_VALUE;
        y0 = Double.MAX_VALUE;
        x1 = -Double.MAX_VALUE;
        y1 = -Double.MAX_VALUE;
        for (int i = 0; i < verts.length; i += 4) {
            x0 = Math.min(x0, verts[i]);
            x1 = Math.max(x1, verts[i]);
            y0 = Math.min(y0, verts[i + 1]);
            y1 = Math.max(y1, verts[i + 1]);
        }
        boxValid = true;
    }

    public void invalidate() {
        verts = null;
        boxValid = false;
    }

    public double[] getVerts() {
        validateVerts();
        return verts;
    }

    /**
     * Writes vres samples with t strictly between 0 and 1, so the segment's end midpoints are not
     * emitted. The fourth slot of each vertex is skipped for the length, and the return value is
     * the number of array slots advanced.
     */
    protected static int qBezier(double[] vtx, int vind, int vres,
            double[] knots, int ind0, int ind1, int ind2) {
        final double x = knots[ind1];
        final double y = knots[ind1 + 1];
        final double z = knots[ind1 + 2];
        final double x1 = (knots[ind0] - x) / 2;
        final double y1 = (knots[ind0 + 1] - y) / 2;
        final double z1 = (knots[ind0 + 2] - z) / 2;
        final double x2 = (knots[ind2] - x) / 2;
        final double y2 = (knots[ind2 + 1] - y) / 2;
        final double z2 = (knots[ind2 + 2] - z) / 2;

        for (int i = 0; i < vres; i++) {
            float t = (float) (i + 1) / (vres + 1);
            float it = 1f - t;
            vtx[vind] = x + Trig.sq(it) * x1 + Trig.sq(t) * x2;
            vind++;
            vtx[vind] = y + Trig.sq(it) * y1 + Trig.sq(t) * y2;
            vind++;
            vtx[vind] = z + Trig.sq(it) * z1 + Trig.sq(t) * z2;
            vind++;
            vind++;
        }
        return vres * 4;
    }

    @Override
    public Path clone() {
        return new Path(this);
    }

    public void rotate(double angle) {
        final double cosa = Trig.cos(angle);
        final double sina = Trig.sin(angle);
        // The pivot is the centre of the vertex bounding box; for a smooth path that box comes
        // from curve samples, not from the knots.
        validateBox();
        final double cx = (x0 + x1) / 2;
        final double cy = (y0 + y1) / 2;
        for (int i = 0; i < knots.length; i += 3) {
            double x = knots[i] - cx;
            double y = knots[i + 1] - cy;
            knots[i] = cx + x * cosa + y * sina;
            knots[i + 1] = cy - x * sina + y * cosa;
        }
        invalidate();
    }

    public void shift(double x, double y) {
        for (int i = 0; i < knots.length; i += 3) {
            knots[i] += x;
            knots[i + 1] += y;
        }
        invalidate();
    }

    public void scale(double xscale, double yscale) {
        validateBox();
        final double cx = (x0 + x1) / 2;
        final double cy = (y0 + y1) / 2;
        for (int i = 0; i < knots.length; i += 3) {
            knots[i] = (knots[i] - cx) * xscale + cx;
            knots[i + 1] = (knots[i + 1] - cy) * yscale + cy;
        }
        invalidate();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public int getPrecision() {
        return precision;
    }

    /**
     * Walks the cumulative lengths from vertex 1, skipping segments of zero length. Example:
     * lengths 0, 5, 10 and d = 7 give 1 + (7 - 5) / 5 = 1.4.
     */
    public static double search(double[] verts, double d) {
        double a = 0;
        for (int i = 7; i < verts.length; i += 4, a++) {
            if (d < verts[i] && verts[i] > verts[i - 4]) {
                return a + (d - verts[i - 4]) / (verts[i] - verts[i - 4]);
            }
        }
        // A distance at or past the total length gives the index of the last vertex.
        return a;
    }

    /**
     * field selects 0 to 3 within a vertex. Example: pos 1.4 with field 0 blends vertex 1 and
     * vertex 2 x values with weight 0.4; a whole-number pos reads that vertex directly.
     */
    public static double lerp(double[] verts, double pos, int field) {
        int idx = (int) pos;
        if (idx < pos) {
            final double frac = pos - idx;
            idx *= 4;
            idx += field;
            return Lerp.lerp(verts[idx], verts[idx + 4], frac);
        }
        return verts[idx * 4 + field];
    }
}
