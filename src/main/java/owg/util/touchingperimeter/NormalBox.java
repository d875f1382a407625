package owg.util.touchingperimeter;

/**
 * A rectangle already placed in an open bin, kept for the placement search of later rectangles.
 */
class NormalBox {

    int x;

    int y;

    int width;

    int height;

    /** How much of the right edge is still free to touch; starts at the full height. */
    int rightEdgeAvail;

    /** Set once a rectangle rests on this box and sticks out past its right edge. */
    boolean shadowed;

    NormalBox(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rightEdgeAvail = height;
    }
}
