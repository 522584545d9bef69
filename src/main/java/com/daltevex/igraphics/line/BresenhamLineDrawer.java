package com.daltevex.igraphics.line;

/**
 * Bresenham's line: one pixel per step along the longer axis, the other axis rounded to the
 * nearest pixel. Only the steps whose longer-axis coordinate lies inside the area are walked, so a
 * line reaching far outside costs no more than one across the area.
 */
public class BresenhamLineDrawer implements LineDrawer {

    @Override
    public void drawLine(int x1, int y1, int x2, int y2, int width, int height, LineVisitor visitor, boolean first) {
        final boolean steep = Math.abs(y2 - y1) > Math.abs(x2 - x1);
        // a is the longer (stepping) axis, b the other one.
        final long a1 = steep ? y1 : x1;
        final long b1 = steep ? x1 : y1;
        // Longs keep the differences of ints from overflowing: x1 -2147483648 and x2 2147483647
        // give da 4294967295.
        final long da = Math.abs((long) (steep ? y2 : x2) - a1);
        final long db = Math.abs((long) (steep ? x2 : y2) - b1);
        // Equal ends count as a positive step.
        final int sa = (steep ? y2 : x2) >= a1 ? 1 : -1;
        final int sb = (steep ? x2 : y2) >= b1 ? 1 : -1;
        final int aSize = steep ? height : width;
        final int bSize = steep ? width : height;

        // Steps i from 0 to da; step i lies at a1 + sa * i, kept inside 0..aSize-1.
        long start = first ? 0 : 1;
        long end = da;
        if (sa > 0) {
            // -a1 is the first step that reaches a = 0; for a1 -5, the walk starts at step 5.
            start = Math.max(start, -a1);
            end = Math.min(end, aSize - 1 - a1);
        } else {
            // Stepping down, steps before a1 - (aSize - 1) lie at or beyond aSize.
            start = Math.max(start, a1 - (aSize - 1));
            end = Math.min(end, a1);
        }
        // The line misses the area along the long axis, or holds only the skipped start pixel.
        if (start > end) {
            return;
        }
        // The b offset at step i is round(i * db / da) = (2 * i * db + da) / (2 * da); q and r are
        // its quotient and remainder, carried from step to step.
        final long twoDa = Math.max(2 * da, 1);
        // Example: da 4, db 1, start 2 give q (4 + 4) / 8 = 1 and r 0, since round(0.5) rounds up
        // to 1.
        long q = (2 * start * db + da) / twoDa;
        long r = (2 * start * db + da) % twoDa;
        for (long i = start; i <= end; i++) {
            final long a = a1 + sa * i;
            final long b = b1 + sb * q;
            // A pixel off the short axis is skipped, but the walk goes on, since later steps may
            // come back into the area.
            if (b >= 0 && b < bSize) {
                if (steep) {
                    visitor.process((int) b, (int) a);
                } else {
                    visitor.process((int) a, (int) b);
                }
            }
            // Since db is at most da, 2db never exceeds twoDa, so one carry per step is enough.
            r += 2 * db;
            if (r >= twoDa) {
                r -= twoDa;
                q++;
            }
        }
    }
}
