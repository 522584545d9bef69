package com.daltevex.rubberband;

import com.daltevex.common.selection.SingleSelection;
import com.daltevex.igraphics.Rectangle2D;

/**
 * A drag runs start, then any number of stretches, then stop; the current band is exposed as a
 * single selection.
 */
public interface RubberBand {

    void startRubberBand(int x, int y);

    void stretchRubberBand(int x, int y);

    void stopRubberBand();

    SingleSelection<Rectangle2D> getRubberBand();

    /**
     * Returns the rubberband, guaranteed to have positive width and height. May return null
     */
    Rectangle2D getRubberBandScreen();

}
