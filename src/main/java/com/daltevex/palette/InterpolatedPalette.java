package com.daltevex.palette;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;

import java.util.Arrays;
import java.util.Collection;

/**
 * A palette of colour stops, each at a fraction: getColor blends linearly between the two stops
 * around the fraction. Below the first stop and above the last, the end stop's colour holds.
 */
public class InterpolatedPalette<Color> extends FixedPalette<Color> {

    private final CPColorFactory<Color> colorFactory;

    /**
     * The fraction of each stop colour, in rising order; set together with the colours.
     */
    double[] fractions;

    /**
     * @param palette its colours, spaced evenly from 0 to 1
     */
    public InterpolatedPalette(CPColorFactory<Color> colorFactory, FixedPalette<Color> palette) {
        // The palette's colours become stops spaced evenly from 0 to 1; see spread.
        this(colorFactory, spread(palette));
    }

    /**
     * @param entries the stops, in rising order of fraction
     */
    public InterpolatedPalette(CPColorFactory<Color> colorFactory, Entry<Color>... entries) {
        // Starts with no colours; setEntries below fills colors and fractions together.
        super(new CPColor[0]);
        this.colorFactory = colorFactory;
        setEntries(Arrays.asList(entries));
    }

    /**
     * Places colour i of n at i/(n-1), so three colours sit at 0, 0.5 and 1. A single colour sits
     * at 0, which avoids dividing by zero.
     */
    private static <Color> Entry<Color>[] spread(FixedPalette<Color> palette) {
        final int count = palette.getColorCount();
        final Entry<Color>[] entries = new Entry[count];
        for (int i = 0; i < count; i++) {
            entries[i] = new Entry<>(count == 1 ? 0 : (double) i / (count - 1), palette.getColorAt(i));
        }
        return entries;
    }

    /**
     * Replaces the stops with the given ones, which must be in rising order of fraction.
     */
    void setEntries(Collection<Entry<Color>> entries) {
        final CPColor<Color>[] colors = new CPColor[entries.size()];
        // fractions[i] belongs to colors[i]; both arrays always have the entry count as their
        // length.
        fractions = new double[entries.size()];
        int i = 0;
        for (Entry<Color> entry : entries) {
            colors[i] = entry.getColor();
            fractions[i++] = entry.getFraction();
        }
        this.colors = colors;
    }

    /**
     * @return the index of the first stop at or after the fraction, or the stop count if none
     */
    int indexOf(double fraction) {
        int low = 0;
        int high = fractions.length;
        while (low < high) {
            // The unsigned shift halves the sum correctly even when low + high overflows int.
            final int middle = (low + high) >>> 1;
            if (fractions[middle] < fraction) {
                low = middle + 1;
            } else {
                high = middle;
            }
        }
        return low;
    }

    @Override
    public CPColor<Color> getColor(double fraction) {
        if (colors.length == 0) {
            return null;
        }
        final double f = clamp(fraction);
        final int i = indexOf(f);
        // f lies past the last stop, so the last colour holds.
        if (i == colors.length) {
            return colors[i - 1];
        }
        // No blend is needed at or before the first stop, or exactly on a stop. Among equal
        // fractions, the first stop wins.
        if (i == 0 || fractions[i] == f) {
            return colors[i];
        }
        // Here fractions[i-1] < f < fractions[i], so the divisor is never zero and t lies in 0..1.
        // For example, stops at 0.2 and 0.6 with f 0.5 give t 0.75.
        final double t = (f - fractions[i - 1]) / (fractions[i] - fractions[i - 1]);
        final CPColor<Color> c0 = colors[i - 1];
        final CPColor<Color> c1 = colors[i];
        return colorFactory.createRGBAColor(blend(c0.getRed(), c1.getRed(), t), blend(c0.getGreen(), c1.getGreen(), t),
                blend(c0.getBlue(), c1.getBlue(), t), blend(c0.getAlpha(), c1.getAlpha(), t));
    }

    private static int blend(int from, int to, double t) {
        // Rounds to the nearest value: blending 0 to 255 at t 0.5 gives 127.5, which becomes 128.
        return (int) Math.round(from + (to - from) * t);
    }

    /**
     * A colour stop: the colour at a fraction of the palette.
     */
    public static class Entry<Color> {
        private final double fraction;
        private final CPColor<Color> color;

        public Entry(double fraction, CPColor<Color> color) {
            this.fraction = fraction;
            this.color = color;
        }

        public double getFraction() {
            return fraction;
        }

        public CPColor<Color> getColor() {
            return color;
        }
    }
}
