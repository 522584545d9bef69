/*
 * Checks which pixels the line drawer visits, including the first-pixel flag, the walking
 * direction and clipping of lines that reach past the drawing area.
 */
package com.daltevex.igraphics.line;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BresenhamLineDrawerTest {

    /**
     * Draws the line shifted by offset in a size-by-size area and records pixels relative to that
     * shift. With a non-zero offset only the 10-by-10 window at the offset is kept, so size 1000
     * and offset 200 cut a 10-by-10 area out of a much larger one.
     */
    private static List<String> line(int x1, int y1, int x2, int y2, int size, int offset, boolean first) {
        List<String> pixels = new ArrayList<>();
        new BresenhamLineDrawer().drawLine(x1 + offset, y1 + offset, x2 + offset, y2 + offset, size, size, (x, y) -> {
            if (offset == 0 || x >= offset && x < offset + 10 && y >= offset && y < offset + 10) {
                pixels.add((x - offset) + "," + (y - offset));
            }
        }, first);
        return pixels;
    }

    /**
     * One pixel per step of the longer axis; a line reaching out of the area visits the same
     * pixels inside it as the whole line does.
     */
    @Test
    public void visitsThePixelsOfTheLineInsideTheArea() {
        assertEquals(Arrays.asList("0,0", "1,0", "2,1", "3,1"), line(0, 0, 3, 1, 10, 0, true));
        // With the flag false, the start pixel 0,0 is left out.
        assertEquals(Arrays.asList("1,0", "2,1", "3,1"), line(0, 0, 3, 1, 10, 0, false));
        // Here y is the longer axis, and pixels come in order from the start point down to the end
        // point.
        assertEquals(Arrays.asList("1,3", "1,2", "0,1", "0,0"), line(1, 3, 0, 0, 10, 0, true));
        // Each line reaches outside 0..9. Shifted by 200, -100 becomes 100 and 100 becomes 300, so
        // the whole line lies inside the 1000-wide area.
        int[][] lines = {{-100, -37, 100, 45}, {45, 100, -37, -100}, {5, -50, 5, 50}, {12, 3, 30, 5}, {0, -5, 20, -3}, {3, 12, 30, 3}};
        for (int[] l : lines) {
            assertEquals(Arrays.toString(l), line(l[0], l[1], l[2], l[3], 1000, 200, true), line(l[0], l[1], l[2], l[3], 10, 0, true));
        }
    }
}
