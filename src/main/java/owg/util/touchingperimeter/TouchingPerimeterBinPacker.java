package owg.util.touchingperimeter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Touching Perimeter bin packer.
 *
 * @param <T>
 *            rectangle type
 */
public class TouchingPerimeterBinPacker<T extends PackRect> {

    public final int stripWidth;

    public final int maxHeight;

    /** Implementation: use long for stripWidth * maxHeight. */
    public final long binArea;

    public TouchingPerimeterBinPacker(int stripWidth, int maxHeight) {
        this.stripWidth = stripWidth;
        this.maxHeight = maxHeight;
        binArea = (long) stripWidth * (long) maxHeight;
    }

    /**
     * Oversized rectangles are removed from the given list, so the caller's list changes; their
     * bins come first in the result.
     */
    @SuppressWarnings("unchecked")
    public List<Bin<T>> pack(List<T> rectangles) {
        List<Bin<T>> result = new ArrayList<>();

        // Bins with oversized rects, these are their own bins
        int i = rectangles.size() - 1;
        long totalArea = 0;
        // Walks backward so remove(i) never shifts an index that has not been visited yet.
        while (i >= 0) {
            PackRect r = rectangles.get(i);
            if (r.getWidth() <= stripWidth && r.getHeight() <= maxHeight) {
                totalArea += (long) r.getWidth() * (long) r.getHeight();
            } else {
                r.setLocation(result.size(), 0, 0);
                result.add(new Bin<>(r.getWidth(), r.getHeight(), Collections.singletonList((T) r)));
                rectangles.remove(i);
            }
            i--;
        }

        // Estimate bin count
        int binCount = (int) ((totalArea + binArea - 1) / binArea) - 1;

        // Phase 1 -- sort boxes by non-increasing area

        sortByNonIncreasingArea(rectangles);

        // Phase 2 -- touching perimeter placement

        List<OpenBin> bins = new ArrayList<>(binCount + 2);

        // binCount is ceil(totalArea / binArea) - 1; e.g. area 100000 with 256x256 bins (65536)
        // gives 2 - 1 = 1 preset bin, and phase2 opens more as needed.
        for (i = 0; i < binCount; i++) {
            bins.add(new OpenBin(i));
        }

        phase2(rectangles, bins);

        // Phase 3 -- adjust the final bin size

        // Check the last bin, see if it can be shrinked.

        OpenBin lastBin = bins.isEmpty() ? null : bins.get(bins.size() - 1);
        // Only a bin that is less than half full is shrunk; all other bins keep stripWidth x
        // maxHeight.
        if (lastBin != null && lastBin.packedArea < binArea / 2) {
            // Need to shrink!

            // We can shrink the area to the next pot x pot dimensions.

            int lastBinBBoxWidth = 0;
            int lastBinBBoxHeight = 0;
            for (Iterator<T> j = lastBin.boxes.iterator(); j.hasNext();) {
                PackRect b = j.next();
                lastBinBBoxWidth = Math.max(lastBinBBoxWidth, b.getWidth());
                lastBinBBoxHeight = Math.max(lastBinBBoxHeight, b.getHeight());
            }

            // Rounds the bounding box up to powers of two, capped at the bin limits, e.g. 100x40
            // becomes 128x64.
            int potWidth = Math.min(npot(lastBinBBoxWidth), stripWidth);
            int potHeight = Math.min(npot(lastBinBBoxHeight), maxHeight);
            // Doubles the smaller side first (the width once the height is capped), widening only
            // while under stripWidth and capping each side at the bin limit, until the area covers
            // packedArea.
            while (potWidth * potHeight < lastBin.packedArea) {
                if ((potWidth < potHeight || potHeight >= maxHeight) && potWidth < stripWidth) {
                    potWidth = Math.min(potWidth * 2, stripWidth);
                } else {
                    potHeight = Math.min(potHeight * 2, maxHeight);
                }
            }

            // If growth reached the full bin size, the last bin stays unchanged.
            if (potWidth < stripWidth || potHeight < maxHeight) {
                // Lazy, scale again to new size and run phase 2
                for (;;) {
                    // Repacks the last bin's boxes at the trial size; the accepted try's normals are
                    // kept and applied when the bins are collected.
                    TouchingPerimeterBinPacker<T> np = new TouchingPerimeterBinPacker<>(potWidth, potHeight);
                    List<OpenBin> tmpBin = new ArrayList<>(2);
                    tmpBin.add(new OpenBin(0));
                    np.phase2(lastBin.boxes, tmpBin);
                    // A second bin means the boxes did not fit at this size; grow one side and
                    // retry.
                    if (tmpBin.size() == 1) {
                        lastBin.width = potWidth;
                        lastBin.height = potHeight;
                        lastBin.normals = tmpBin.get(0).normals;
                        break;
                    } else if ((potWidth < potHeight || potHeight >= maxHeight) && potWidth < stripWidth) {
                        potWidth = Math.min(potWidth * 2, stripWidth);
                    } else {
                        potHeight = Math.min(potHeight * 2, maxHeight);
                    }
                }
            }
        }

        // Collect open bins as bins; each rectangle takes its bin's position in the result
        for (OpenBin b : bins) {
            for (int k = 0; k < b.boxes.size(); k++) {
                b.boxes.get(k).setLocation(result.size(), b.normals.get(k).x, b.normals.get(k).y);
            }
            result.add(new Bin<>(b.width, b.height, b.boxes));
        }
        return result;
    }

    /**
     * Phase 2: Touching perimeter placement, pack rectangles into open bins (and add new ones if necessary).
     *
     * @param rectangles
     *            rectangles to pack
     * @param bins
     *            open bins
     */
    protected void phase2(List<T> rectangles, List<OpenBin> bins) {

        // Rectangles are placed in list order, which is why pack sorts them by area first.
        for (int i = 0; i < rectangles.size(); i++) {
            T r = rectangles.get(i);
            long a = (long) r.getWidth() * (long) r.getHeight();

            int nTouchingPerimeter = 0;
            int nFinalX = -1;
            int nFinalY = -1;

            // The normal box to the left of the chosen spot; its right edge gets used up when placed
            NormalBox shrinkNBox = null;
            // The box below the chosen spot that the rectangle sticks out past
            NormalBox shadowNBox = null;

            OpenBin bestBin = null;
            for (OpenBin bin : bins) {
                if ((bin.packedArea + a) <= binArea) {
                    // Candidate spots: the bin's left wall first, then just to the right of each normal box
                    int shadowX = 0;
                    int shadowY = 0;
                    int shadowHeight = maxHeight;
                    int normalIndex = -1;
                    NormalBox lastNBox = null;

                    // Tries the left wall first, then the right edge of each normal box that still
                    // has free edge.
                    search: for (;;) {
                        fit: {
                            if (shadowX + r.getWidth() <= stripWidth) {
                                int shadowMaxY = 0;
                                int floorX = 0;
                                int floorWidth = stripWidth;
                                NormalBox floorNBox = null;

                                // Drop the rectangle as low as it goes at shadowX, pushing it above every
                                // box it overlaps until nothing overlaps
                                boolean moved;
                                // Repeats the pass because raising the rectangle past one box can
                                // make it overlap a box earlier in the list.
                                do {
                                    moved = false;
                                    for (NormalBox n2 : bin.normals) {
                                        if (shadowX < n2.x + n2.width && n2.x < shadowX + r.getWidth() && n2.y < shadowMaxY + r.getHeight() && shadowMaxY < n2.y + n2.height) {
                                            // This n2-box overlaps with the square that we are placing
                                            shadowMaxY = n2.y + n2.height;
                                            if (shadowMaxY >= shadowY + shadowHeight) {
                                                // No longer touches the box on the left
                                                break fit;
                                            }
                                            if (shadowX + r.getWidth() > n2.x + n2.width) {
                                                // The rectangle sticks out past the box it rests on
                                                floorNBox = n2;
                                            } else {
                                                floorNBox = null;
                                            }
                                            floorX = n2.x;
                                            floorWidth = n2.width;
                                            moved = true;
                                        }
                                    }
                                } while (moved);

                                if (shadowMaxY + r.getHeight() <= maxHeight) {
                                    // No overlapping boxes, no bin bounds crossing - this is a valid spot, compute touching length
                                    int touchingPerimeter = Math.max(0, Math.min(shadowHeight + shadowY, shadowMaxY + r.getHeight())
                                            - Math.max(shadowY, shadowMaxY)) + Math.max(0, Math.min(floorWidth + floorX, shadowX + r.getWidth())
                                            - Math.max(floorX, shadowX));
                                    // Score is the overlap with the left neighbour (or wall) plus
                                    // the overlap with the box below (or the bin bottom); a tie
                                    // goes to the fuller bin.
                                    if (touchingPerimeter > nTouchingPerimeter || (touchingPerimeter == nTouchingPerimeter && (bestBin == null || bin.packedArea > bestBin.packedArea))) {
                                        nTouchingPerimeter = touchingPerimeter;
                                        nFinalX = shadowX;
                                        nFinalY = shadowMaxY;
                                        bestBin = bin;
                                        shrinkNBox = lastNBox;
                                        shadowNBox = floorNBox;
                                    }
                                }
                            }
                        }

                        // Next normal box whose right edge is still available
                        do {
                            normalIndex++;
                            if (normalIndex >= bin.normals.size()) {
                                break search;
                            }
                            lastNBox = bin.normals.get(normalIndex);
                        } while (lastNBox.shadowed ? lastNBox.rightEdgeAvail < r.getHeight() : lastNBox.rightEdgeAvail <= 0);
                        shadowY = lastNBox.y;
                        shadowHeight = lastNBox.height;
                        shadowX = lastNBox.x + lastNBox.width;
                    }
                }
            }

            // A spot that touches nothing is never used; the rectangle opens a new bin at the
            // origin instead.
            if (nTouchingPerimeter > 0) {
                OpenBin bin = bestBin;
                // Uses up the shared edge; e.g. neighbour y=0 h=50 and placed y=30 h=40 uses
                // min(50,70) - max(0,30) = 20.
                if (shrinkNBox != null) {
                    // Store how much of this NBox is still touchable
                    shrinkNBox.rightEdgeAvail -= Math.max(0, Math.min(shrinkNBox.y + shrinkNBox.height, nFinalY + r.getHeight()) - Math.max(shrinkNBox.y, nFinalY));
                }
                if (shadowNBox != null) {
                    // From now on, a rectangle needs its full height of this box's free right edge
                    // to sit beside it.
                    shadowNBox.shadowed = true;
                }
                bin.add(r, nFinalX, nFinalY);
            } else {
                // Does not fit in any open bin
                OpenBin bin = new OpenBin(bins.size());
                bin.add(r, 0, 0);
                bins.add(bin);
            }
        }
    }

    protected static void sortByNonIncreasingArea(List<? extends PackRect> rectangles) {
        rectangles.sort(new NonIncreasingAreaRectangleComparator());
    }

    /**
     * Rounds up to a power of two by spreading the highest set bit down; exact powers stay the
     * same and 0 gives 0.
     */
    private int npot(int w) {
        w--;
        w |= w >> 1;
        w |= w >> 2;
        w |= w >> 4;
        w |= w >> 8;
        w |= w >> 16;
        w++;
        return w;
    }

    protected static class NonIncreasingAreaRectangleComparator implements Comparator<PackRect> {

        @Override
        public int compare(PackRect a, PackRect b) {
            // Larger area comes first; on equal area, the larger shorter side comes first.
            int c = Integer.compare(b.getWidth() * b.getHeight(), a.getWidth() * a.getHeight());
            if (c != 0) {
                return c;
            }
            return Integer.compare(Math.min(b.getWidth(), b.getHeight()), Math.min(a.getWidth(), a.getHeight()));
        }
    }

    class OpenBin {

        int width;

        int height;

        ArrayList<T> boxes = new ArrayList<>(64);

        ArrayList<NormalBox> normals = new ArrayList<>(64);

        long packedArea = 0;

        int index;

        /**
         * Bins start at full size; only phase 3 changes width and height, and only on the last
         * bin.
         */
        OpenBin(int index) {
            this.index = index;
            this.width = stripWidth;
            this.height = maxHeight;
        }

        void add(T r, int x, int y) {
            // The rectangle gets this bin's index and coordinates before being recorded as a
            // normal box for later searches.
            r.setLocation(index, x, y);
            boxes.add(r);
            packedArea += (long) r.getWidth() * (long) r.getHeight();
            // Record the placed rectangle for later placement searches
            normals.add(new NormalBox(x, y, r.getWidth(), r.getHeight()));
        }
    }

}
