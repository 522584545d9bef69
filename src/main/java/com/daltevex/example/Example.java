/*
 * Builds a single window on the event dispatch thread, with the demo content in the centre and the
 * colour-map editors on the east side. Both parts get their widgets from one SwingFactory. The
 * same factory also serves the editors as their colour, format and table-colour source.
 */
package com.daltevex.example;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.editor.CPCategoricalColorMapEditor;
import com.daltevex.colormap.editor.CPCustomColorMapEditor;
import com.daltevex.colormap.editor.CPPredefinedColorMapEditor;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPTest;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.crossplatform.swing.SwingTableFactory;
import com.daltevex.format.CPFormat;
import com.daltevex.palette.PaletteFactory;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Shows the library's demo, CPTest, on the Swing binding: its label above a canvas with its
 * drawing. Beside it are the three colour-map editors.
 */
public class Example {

    /**
     * The demo: CPTest's component on top, the canvas below.
     */
    static JComponent createContent(SwingFactory factory) {
        CPTest<JComponent, java.awt.Font, java.awt.Rectangle, java.awt.Color> test = new CPTest<>(factory);
        CPCanvas<JComponent> canvas = factory.createCanvas();
        // The demo's drawing becomes a layer of the canvas, so the canvas paints it.
        canvas.addLayer(test.getIDrawing());

        // GridLayout(2, 1) gives the demo component and the canvas equal halves of the height.
        JPanel content = new JPanel(new GridLayout(2, 1));
        content.add(test.getNativeComponet());
        content.add(canvas.getNativeComponent());
        return content;
    }

    /**
     * The three colour-map editors side by side, each bound to a map of its kind.
     */
    static JComponent createEditors(SwingFactory factory) {
        ColorMapFactory<java.awt.Color> colorMapFactory = new ColorMapFactory<>(factory, new PaletteFactory<>(factory));
        SwingTableFactory tableFactory = new SwingTableFactory(factory);
        CPFormat format = factory.getFormatFactory().createDecimalFormat();

        CPPredefinedColorMapEditor<JComponent, java.awt.Color> predefined = new CPPredefinedColorMapEditor<>(factory, colorMapFactory);
        // The bounds 0.034 and 250 are given both to the map and to the editor, so a range change
        // has to update both calls.
        predefined.setColorMap(colorMapFactory.createContinuousSequentialColorMap(0.034, 250), 0.034, 250, format);
        CPCustomColorMapEditor<JComponent, java.awt.Color> custom = new CPCustomColorMapEditor<>(factory, colorMapFactory, tableFactory);
        // Here too the range 10 to 30 appears in both the map and the editor call.
        custom.setColorMap(colorMapFactory.createAutoSegmentedColorMap(10, 30), Double.class, 10, 30, format);
        CPCategoricalColorMapEditor<JComponent, java.awt.Color> categorical = new CPCategoricalColorMapEditor<>(factory, colorMapFactory, tableFactory);
        // LinkedHashSet keeps the categories in the order a, b, c and drops any duplicates.
        categorical.setColorMap(colorMapFactory.createQualitativeColorMap(new LinkedHashSet<>(Arrays.asList("a", "b", "c"))), String.class);

        predefined.getNativeComponent().setBorder(BorderFactory.createTitledBorder("Predefined"));
        custom.getNativeComponent().setBorder(BorderFactory.createTitledBorder("Custom"));
        categorical.getNativeComponent().setBorder(BorderFactory.createTitledBorder("Categorical"));
        // GridLayout(1, 3) gives the three editors equal widths.
        JPanel editors = new JPanel(new GridLayout(1, 3));
        editors.add(predefined.getNativeComponent());
        editors.add(custom.getNativeComponent());
        editors.add(categorical.getNativeComponent());
        return editors;
    }

    public static void main(String[] args) {
        // Swing components are built on the event dispatch thread, so all construction is queued
        // there.
        SwingUtilities.invokeLater(() -> {
            SwingFactory factory = new SwingFactory();
            // The editors are built first because the frame size below depends on their preferred
            // size.
            JComponent editors = createEditors(factory);
            JPanel window = new JPanel(new BorderLayout());
            window.add(createContent(factory), BorderLayout.CENTER);
            window.add(editors, BorderLayout.EAST);
            JFrame frame = new JFrame("Example");
            // Closing the window ends the JVM.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setContentPane(window);
            // The width is 500 plus the editors' width, and the height is at least 500. For
            // example, editors preferring 600 by 300 give 1100 wide and max(500, 340) = 500 high.
            frame.setSize(500 + editors.getPreferredSize().width, Math.max(500, editors.getPreferredSize().height + 40));
            frame.setVisible(true);
        });
    }
}
