package owg.util.touchingperimeter;

/**
 * A rectangle that can be put into {@link TouchingPerimeterBinPacker}.
 */
public interface PackRect {

    /**
     * Areas are computed as long; a rectangle wider than stripWidth or taller than maxHeight is
     * given its own bin.
     */
    int getWidth();

    int getHeight();

    int getX();

    int getY();

    /**
     * Put this rectangle in another bin at the given coordinate in that bin.
     *
     * @param binIndex
     *            bin index
     * @param x
     *            x-coordinate in the bin
     * @param y
     *            y-coordinate in the bin
     */
    void setLocation(int binIndex, int x, int y);
}
