/*
 * Lays out the content from Example.createContent at 300 by 400, then checks the label inside its
 * first child and the canvas that is its second child. The canvas is painted into an image and
 * probed just inside and just outside each side of the expected red rectangle, so a one-pixel
 * shift on any side fails.
 */
package com.daltevex.example;

import com.daltevex.crossplatform.swing.SwingFactory;
import org.junit.Test;

import javax.swing.JComponent;
import javax.swing.JLabel;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ExampleTest {

    @Test
    public void demoShowsItsLabelAndARedRectangleWithATwentyPixelMargin() {
        JComponent content = Example.createContent(new SwingFactory());
        content.setSize(300, 400);
        // doLayout sets the children's bounds without any window being shown.
        content.doLayout();
        JLabel label = (JLabel) ((JComponent) content.getComponent(0)).getComponent(0);
        assertEquals("This is a test", label.getText());
        assertEquals("Courrier", label.getFont().getName());
        assertEquals(40, label.getFont().getSize());
        assertEquals(new Rectangle(10, 10, 400, 100), label.getBounds());

        JComponent canvas = (JComponent) content.getComponent(1);
        assertEquals(new Rectangle(0, 200, 300, 200), canvas.getBounds());
        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        canvas.paint(image.createGraphics());
        int red = 0xFFFF0000;
        // The red area spans x 20 to 279 and y 20 to 179 of the 300 by 200 canvas, which leaves 20
        // pixels on each side.
        assertEquals(red, image.getRGB(20, 20));
        assertEquals(red, image.getRGB(279, 179));
        assertNotEquals(red, image.getRGB(19, 20));
        assertNotEquals(red, image.getRGB(20, 19));
        assertNotEquals(red, image.getRGB(280, 179));
        assertNotEquals(red, image.getRGB(279, 180));
    }
}
