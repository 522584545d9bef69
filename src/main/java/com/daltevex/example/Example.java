package com.daltevex.example;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPTest;
import com.daltevex.crossplatform.swing.SwingFactory;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import java.awt.GridLayout;

/**
 * Shows the library's demo, CPTest, on the Swing binding: its label above a canvas with its
 * drawing.
 */
public class Example {

    /**
     * The window's content: CPTest's component on top, the canvas below.
     */
    static JComponent createContent(SwingFactory factory) {
        CPTest<JComponent, java.awt.Font, java.awt.Rectangle, java.awt.Color> test = new CPTest<>(factory);
        CPCanvas<JComponent> canvas = factory.createCanvas();
        canvas.addLayer(test.getIDrawing());

        JPanel content = new JPanel(new GridLayout(2, 1));
        content.add(test.getNativeComponet());
        content.add(canvas.getNativeComponent());
        return content;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setContentPane(createContent(new SwingFactory()));
            frame.setSize(500, 500);
            frame.setVisible(true);
        });
    }
}
