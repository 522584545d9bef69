package com.daltevex.example;

import com.daltevex.crossplatform.swing.SwingFactory;
import org.junit.Test;

import javax.swing.JComponent;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ExampleTest {

    @Test
    public void canvasShowsARedRectangleWithATwentyPixelMargin() {
        JComponent content = Example.createContent(new SwingFactory());
        content.setSize(300, 400);
        content.doLayout();
        JComponent canvas = (JComponent) content.getComponent(1);
        assertEquals(new Rectangle(0, 200, 300, 200), canvas.getBounds());

        BufferedImage image = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB);
        canvas.paint(image.createGraphics());
        int red = 0xFFFF0000;
        assertEquals(red, image.getRGB(20, 20));
        assertEquals(red, image.getRGB(279, 179));
        assertNotEquals(red, image.getRGB(19, 20));
        assertNotEquals(red, image.getRGB(20, 19));
        assertNotEquals(red, image.getRGB(280, 179));
        assertNotEquals(red, image.getRGB(279, 180));
    }
}
