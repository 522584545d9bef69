/*
 * Builds a small test scene from a CPFactory. The scene is an absolute container holding a label
 * placed at 10,10 with a size of 400 by 100, plus an IDrawing that fills a red rectangle inset 20
 * pixels from each edge of the area it is given.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle2D;

public class CPTest<Component, Font, Rectangle, Color> {

    private AbsoluteCPContainer<Component, Rectangle> container;
    private IDrawing drawing;

    public CPTest(final CPFactory<Component, Font, Rectangle, Color> factory) {
        container = factory.createAbsoluteContainer(null);

        CPLabel label = factory.createLabel("This is a test");
        label.setFont(factory.createFont("Courrier", 0, 40));
        container.addComponent(label);

        container.setBounds(label, factory.createRectangle(10, 10, 400, 100));

        drawing = new AbstractIDrawing() {
            @Override
            public final void draw(IGraphics g, Point2D location, double width, double height, com.daltevex.igraphics.Rectangle clip) {
                g.setColor(factory.createRGBColor(255, 0, 0));
                // Prints the area size to standard error on every draw.
                System.err.println(width + ", " + height);
                // The rectangle is inset by 20 on every side, so a 300 by 200 area gives a
                // rectangle at 20,20 measuring 260 by 160.
                g.pickFill(new Rectangle2D.Double(20, 20, width - 40, height - 40), null, null, null);
            }
        };
    }

    public IDrawing getIDrawing() {
        return drawing;
    }

    public Component getNativeComponet() {
        return container.getNativeComponent();
    }
}
