package com.daltevex.palette;

import com.daltevex.common.collection.Lists;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;

import java.util.List;

/**
 * A palette of the colours it is given, used as they are: getColor splits 0..1 into one equal
 * band per colour and never blends two of them.
 */
public class FixedPalette<Color> implements MutablePalette<Color> {

    /**
     * Listeners are kept in a list, so duplicates are kept and called once for each time added.
     */
    private final List<PaletteListener> listeners = Lists.copyOnWriteArrayList();

    private final boolean cyclic;

    /**
     * Package-private so that InterpolatedPalette can set its stop colours here.
     */
    CPColor<Color>[] colors;

    public FixedPalette(CPColor<Color>[] colors) {
        this(false, colors);
    }

    /**
     * @param argb the colours, each alpha in the top byte, then red, green and blue
     */
    public FixedPalette(CPColorFactory<Color> colorFactory, int[] argb) {
        // The array is filled after this(...) stores it, since colors is that same array.
        this(false, new CPColor[argb.length]);
        for (int i = 0; i < argb.length; i++) {
            colors[i] = colorFactory.createColor(argb[i]);
        }
    }

    /**
     * @param cyclic if true, getColorAt wraps an index outside 0..count-1 around the colours
     */
    public FixedPalette(boolean cyclic, CPColor<Color>[] colors) {
        this.cyclic = cyclic;
        this.colors = colors;
    }

    @Override
    public CPColor<Color> getColor(double fraction) {
        if (colors.length == 0) {
            return null;
        }
        // Example: with 3 colours, 0.5 gives 1.5, index 1; 1.0 gives 3, held to index 2. NaN
        // passes through clamp and casts to 0, index 0.
        return colors[Math.min(colors.length - 1, (int) (clamp(fraction) * colors.length))];
    }

    @Override
    public int getColorCount() {
        return colors.length;
    }

    @Override
    public CPColor<Color> getColorAt(int index) {
        // Without cyclic, an index outside 0..count-1 throws ArrayIndexOutOfBoundsException; with
        // it, for 5 colours, 7 gives 2 and -1 gives 4.
        return colors[cyclic ? Math.floorMod(index, colors.length) : index];
    }

    @Override
    public void addPaletteListener(PaletteListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removePaletteListener(PaletteListener listener) {
        listeners.remove(listener);
    }

    protected void notifyPaletteChanged() {
        // One event object is shared by all listeners of a single change.
        final PaletteEvent event = new PaletteEvent();
        for (PaletteListener listener : listeners) {
            listener.paletteChanged(event);
        }
    }

    /**
     * Holds fractions to 0..1; NaN comes out as NaN.
     */
    static double clamp(double fraction) {
        return Math.max(0, Math.min(1, fraction));
    }
}
