/*
 * Builds MutableColorMap instances, each a SimpleColorMap, from the color factory and palette
 * factory supplied at construction. Continuous maps pair a numeric interval with a palette.
 * Categorical maps pair a set of values with a palette and a cyclic flag. Convenience methods pick
 * the default sequential, diverging or qualitative palette. The auto methods inspect a min and
 * max: a range that straddles zero gets a layout centred on zero, and any other range gets a
 * sequential one.
 */
package com.daltevex.colormap;

import com.daltevex.common.interval.MutableInterval;
import com.daltevex.common.interval.PropertyClosedInterval;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.CustomPalette;
import com.daltevex.palette.MutablePalette;
import com.daltevex.palette.PaletteFactory;

import java.util.Set;
import java.util.TreeSet;

import jsinterop.annotations.JsType;

@JsType
public class ColorMapFactory<Color> {
    private final CPColorFactory<Color> colorFactory;
    private final PaletteFactory<Color> paletteFactory;

    public ColorMapFactory(CPColorFactory<Color> colorFactory, PaletteFactory<Color> paletteFactory) {
        this.colorFactory = colorFactory;
        this.paletteFactory = paletteFactory;
    }

    public PaletteFactory<Color> getPaletteFactory() {
        return paletteFactory;
    }

    public MutableColorMap createContinuousSequentialColorMap(double min, double max) {
        return createContinuousColorMap(min, max, paletteFactory.createDefaultSequentialPalette());
    }

    public MutableColorMap createContinuousDivergingColorMap(double min, double max) {
        return createContinuousColorMap(min, max, paletteFactory.createDefaultDivergingPalette());
    }

    public MutableColorMap createCategoricalSequentialColorMap(Set categories) {
        return createCategoricalColorMap(categories, false, paletteFactory.createDefaultSequentialPalette());
    }

    public MutableColorMap createCategoricalDivergingColorMap(Set categories) {
        return createCategoricalColorMap(categories, false, paletteFactory.createDefaultDivergingPalette());
    }

    /**
     * Only this categorical variant passes cyclic as true, together with the default qualitative
     * palette.
     */
    public MutableColorMap createQualitativeColorMap(Set categories) {
        return createCategoricalColorMap(categories, true, paletteFactory.createDefaultQualititativePalette());
    }

    public MutableColorMap createContinuousColorMap(double min, double max, MutablePalette mutablePalette) {
        // The interval receives min and the span max - min; for min 2 and max 10 it gets 2 and 8.
        return new SimpleColorMap<>(colorFactory, new PropertyClosedInterval(min, (max - min)), mutablePalette);
    }

    public MutableColorMap createCategoricalColorMap(Set values, boolean cyclic, MutablePalette mutablePalette) {
        return new SimpleColorMap<>(colorFactory, values, cyclic, mutablePalette);
    }

    public MutableColorMap createColorMap(MutableInterval interval, MutablePalette palette) {
        return new SimpleColorMap(colorFactory, interval, palette);
    }

    public MutableColorMap createAlphabeticalColorMap(Set values) {
        // Copying into a TreeSet orders the categories by natural ordering, so the values must be
        // mutually comparable.
        return new SimpleColorMap<>(colorFactory, new TreeSet(values), false, paletteFactory.createDefaultSequentialPalette());
    }

    public MutableColorMap createAutoContinuousColorMap(Number min, Number max) {
        if (min != null && max != null) {
            // Only a range that strictly straddles zero gets a diverging map, made symmetric by
            // the larger magnitude: min -3 and max 5 give delta 5 and the range -5 to 5. A bound
            // of exactly zero takes the sequential branch.
            if (min.doubleValue() < 0 && max.doubleValue() > 0) {
                double delta = Math.max(0 - min.doubleValue(), max.doubleValue());
                return createContinuousDivergingColorMap(0 - delta, delta);
            } else {
                return createContinuousSequentialColorMap(min.doubleValue(), max.doubleValue());
            }
        } else {
            // A missing bound yields a sequential map over the range 0 to 0.
            return createContinuousSequentialColorMap(0, 0);
        }
    }

    public MutableColorMap createAutoSegmentedColorMap(Number min, Number max) {
        if (min == null || max == null) {
            // With a missing bound, the palette holds a single white entry at position 0, over the
            // range 0 to 0.
            return createContinuousColorMap(0, 0, new CustomPalette(colorFactory, new CustomPalette.Entry(0, colorFactory.getWhite())));
        }
        if (min.doubleValue() < 0 && max.doubleValue() > 0) {
            double delta = Math.max(0 - min.doubleValue(), max.doubleValue());

            // Positions are fractions of the actual min-to-max range, so the symmetric ends can
            // fall outside 0 to 1. For min -3 and max 5, delta is 5, v1 = (-5 + 3) / 8 = -0.25 and
            // v2 = (5 + 3) / 8 = 1.0.
            double v1 = ((0 - delta) - min.doubleValue()) / (max.doubleValue() - min.doubleValue());
            double v2 = ((delta) - min.doubleValue()) / (max.doubleValue() - min.doubleValue());
            // The midpoint of -delta and delta is zero, so v3 is the position of the value zero.
            // In the example it is 3 / 8 = 0.375, which places white at zero.
            double v3 = (v1 + v2) / 2.0;

            // Red sits at -delta, white at zero and green at delta, while the map keeps the
            // unextended min-to-max interval.
            return createContinuousColorMap(min.doubleValue(), max.doubleValue(), new CustomPalette(colorFactory,
                    new CustomPalette.Entry(v1, colorFactory.createRGBColor(255, 0, 0)),
                    new CustomPalette.Entry(v3, colorFactory.getWhite()),
                    new CustomPalette.Entry(v2, colorFactory.createRGBColor(0, 128, 0))));
        } else {
            // A range that does not straddle zero uses fixed stops at 0, 0.5 and 1, running from
            // red through white to green.
            return createContinuousColorMap(min.doubleValue(), max.doubleValue(), new CustomPalette(colorFactory,
                    new CustomPalette.Entry(0, colorFactory.createRGBColor(255, 0, 0)),
                    new CustomPalette.Entry(0.5, colorFactory.getWhite()),
                    new CustomPalette.Entry(1, colorFactory.createRGBColor(0, 128, 0))));
        }
    }

}
