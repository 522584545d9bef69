/*
 * Renders a table cell by looking up its colour in the data frame by row and column, then
 * returning a new canvas with one drawing layer that paints it.
 */
package com.daltevex.colormap.editor;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.table.Table;

/**
 * Shows a cell's colour as a swatch: a canvas filled with the colour the data frame holds at the
 * cell, inset by a small margin; a cell without a colour stays empty.
 */
public class ColorCellRenderer<Component, Color> implements Table.CellRenderer<Component, Integer, String, Object> {
    /**
     * Gap kept on each side: a 20 by 10 cell gets a 16 by 6 swatch at (2, 2).
     */
    private static final double MARGIN = 2;

    private final CPFactory<Component, ?, ?, Color> factory;
    private final DataFrame<Integer, String, Object> dataFrame;

    public ColorCellRenderer(CPFactory<Component, ?, ?, Color> factory, DataFrame<Integer, String, Object> dataFrame) {
        this.factory = factory;
        this.dataFrame = dataFrame;
    }

    @Override
    public CPComponent<Component> render(Component component, Integer row, String column, Object value) {
        // The column must hold CPColor values or null; any other value fails this cast with a
        // ClassCastException.
        final CPColor<Color> color = (CPColor<Color>) dataFrame.getValueAt(row, column);
        // A fresh canvas for each call; the colour is read once here, so the layer keeps painting
        // it even if the frame changes, until the cell is rendered again.
        final CPCanvas<Component> canvas = factory.createCanvas();
        canvas.addLayer(new AbstractIDrawing<Color, Object>() {
            public void draw(IGraphics<Color, Object> g, Point2D center, double width, double height, Rectangle clip) {
                if (color != null) {
                    g.setColor(color);
                    g.fillRectangle2D(new Rectangle2D.Double(MARGIN, MARGIN, width - 2 * MARGIN, height - 2 * MARGIN));
                }
            }
        });
        return canvas;
    }
}
