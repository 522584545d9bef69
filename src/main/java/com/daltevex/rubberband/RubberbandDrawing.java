/*
 * Draws the current rubber band as a dashed outline and reports each change of the band's
 * selection as a change of this drawing. The band's selection drives both the visibility test in
 * isActive and, through getRubberBandScreen, the screen rectangle that draw strokes. Subclasses
 * only supply the colour theme, which picks a light or dark stroke.
 */
package com.daltevex.rubberband;

import com.daltevex.common.properties.Property;
import com.daltevex.common.selection.SingleSelectionEvent;
import com.daltevex.common.selection.SingleSelectionListener;
import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.colortheme.ColorTheme;

public abstract class RubberbandDrawing<Color, FontMetrics> extends AbstractIDrawing<Color, FontMetrics> {

    private final RubberBand rubberBand;
    private final CPColorFactory<Color> colorFactory;

    /**
     * Registered on the band's selection in the constructor; each selection event it receives is
     * reported as a change of this drawing.
     */
    private SingleSelectionListener<Rectangle2D> selectionListener = new SingleSelectionListener<Rectangle2D>() {
        @Override
        public final void selectionChanged(SingleSelectionEvent<Rectangle2D> event) {
            notifyIDrawingChanged();
        }
    };


    public RubberbandDrawing(CPColorFactory<Color> colorFactory, RubberBand rubberBand) {
        super();
        this.colorFactory = colorFactory;
        this.rubberBand = rubberBand;
        rubberBand.getRubberBand().addSingleSelectionListener(selectionListener);
    }

    protected abstract Property<ColorTheme> getColorTheme();

    @Override
    public boolean isActive() {
        // Hidden while no band is active, and also while the band is still zero wide or zero high.
        // For example, right after startRubberBand(5, 5) stores a 0 x 0 rectangle, and before a
        // stretch has moved away on both axes.
        return rubberBand.getRubberBand().isActive() && rubberBand.getRubberBand().getSelected().getWidth() != 0 && rubberBand.getRubberBand().getSelected().getHeight() != 0;
    }

    @Override
    public void draw(IGraphics iGraphics, Point2D point2D, double width, double height, Rectangle rectangle) {
        // Pattern of four segment lengths, one long and three short, repeated along the outline.
        float[] dashes = new float[]{10.0f, 2.0f, 2.0f, 2.0f};

        iGraphics.setLineWidth(1.0);
        iGraphics.setLineDash(dashes);
        // White on dark themes and black on light ones, both at alpha 220 of 255, so the outline
        // contrasts with the background yet stays slightly translucent.
        if (getColorTheme().getValue().isDark()) {
            iGraphics.setColor(colorFactory.createRGBAColor(0xFF, 0xFF, 0xFF, 220));
        } else {
            iGraphics.setColor(colorFactory.createRGBAColor(0x00, 0x00, 0x00, 220));
        }

        iGraphics.drawShape(rubberBand.getRubberBandScreen());
    }
}
