package owg.util.touchingperimeter;

import java.util.List;

/**
 * A packed bin: its size and the rectangles placed in it.
 *
 * @param <T>
 *            rectangle type
 */
public class Bin<T> {

    public final int width;

    public final int height;

    public final List<T> boxes;

    public Bin(int width, int height, List<T> boxes) {
        this.width = width;
        this.height = height;
        this.boxes = boxes;
    }
}
