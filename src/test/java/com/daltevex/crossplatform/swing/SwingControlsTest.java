/*
 * Builds Swing controls from one SwingFactory and checks that each control's native component
 * follows the property or selection it is bound to: a colour picker's swatch, a double spinner's
 * text, a set of radio buttons and a combo box. The combo box is also checked for its renderer and
 * for rebinding to a new selection. A second test clicks a split menu button's main button and
 * then its first menu item, and checks that the commands ran in that order. Helpers build a
 * command that records its name, render the item "c" through the combo box's renderer, and paint
 * the picker's icon into an image so one pixel can be read.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.common.command.AbstractUICommand;
import com.daltevex.common.properties.SimpleMutableProperty;
import com.daltevex.common.selection.PropertySingleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.crossplatform.CPComboBox;
import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.igraphics.CPColor;
import org.junit.Test;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the editors' tests leave out: each control follows its property, and the split button's
 * default command.
 */
public class SwingControlsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own factory and
     * no control state carries from one test to the next.
     */
    private final SwingFactory factory = new SwingFactory();

    @Test
    public void controlsFollowTheirProperty() {
        SwingColorPicker picker = (SwingColorPicker) factory.createColorPicker();
        SimpleMutableProperty<CPColor<Color>> color = new SimpleMutableProperty<>(factory.getRed());
        picker.setProperty(color);
        // The swatch is read as a pixel of the painted icon, so this compares packed ARGB ints and
        // expects fully opaque red.
        assertEquals(Color.RED.getRGB(), swatchCentre(picker.getNativeComponent()));
        // Only the property is changed, not the picker, so the blue swatch shows that the picker
        // keeps listening to the property after setProperty.
        color.setValue(factory.createRGBColor(0, 0, 255));
        assertEquals(Color.BLUE.getRGB(), swatchCentre(picker.getNativeComponent()));

        CPSpinner<JComponent, Double> spinner = factory.createDoubleSpinner();
        // The property starts at 0.5 and is then set to 250.0. The expected text comes from the
        // factory's own decimal format, so the check holds whatever digits that format uses.
        SimpleMutableProperty<Double> maximum = new SimpleMutableProperty<>(0.5);
        spinner.setProperty(maximum);
        maximum.setValue(250.0);
        assertEquals(factory.getFormatFactory().createDecimalFormat().format(250.0),
                ((JSpinner.DefaultEditor) ((JSpinner) spinner.getNativeComponent()).getEditor()).getTextField().getText());

        SimpleMutableProperty<String> mode = new SimpleMutableProperty<>("Ramps");
        SwingRadioButtons<String> radioButtons = (SwingRadioButtons<String>) factory.createRadioButtons(Arrays.asList("Ramps", "Bands"));
        radioButtons.setSelection(new PropertySingleSelection<>(mode));
        mode.setValue("Bands");
        // Child 1 of the native panel is the second choice, in the order of the list given to
        // createRadioButtons.
        assertTrue(((JRadioButton) radioButtons.getNativeComponent().getComponent(1)).isSelected());

        SimpleMutableProperty<String> palette = new SimpleMutableProperty<>("b");
        CPComboBox<JComponent, String> comboBox = factory.createComboBox();
        comboBox.setModel(new PropertySingleSelection<>(palette), Arrays.asList("a", "b", "c"));
        JComboBox<Object> box = (JComboBox<Object>) comboBox.getNativeComponent();
        // The box starts on the property's value at the time setModel was called.
        assertEquals("b", box.getSelectedItem());
        palette.setValue("a");
        assertEquals("a", box.getSelectedItem());
        // The renderer set on the wrapper has to reach the native box, whose renderer renderC asks
        // for item "c".
        comboBox.setRenderer(item -> factory.createLabel("palette " + item));
        assertEquals("palette c", ((JLabel) renderC(box)).getText());
        // An item drawn with no height of its own gets a line's height.
        comboBox.setRenderer(item -> factory.createLabel(""));
        assertTrue(renderC(box).getPreferredSize().height > 0);
        // Rebound to another selection, the box no longer follows the first.
        comboBox.setModel(new SimpleSingleSelection<>("c"), Arrays.asList("a", "b", "c"));
        palette.setValue("b");
        assertEquals("c", box.getSelectedItem());
    }

    @Test
    public void splitMenuButtonRunsItsCommands() {
        List<String> ran = new ArrayList<>();
        SwingSplitMenuButton splitButton = (SwingSplitMenuButton) factory.createSplitMenuButton();
        // The default command runs from the first child button, and added commands run from the
        // menu's items. The order of names in ran shows which click ran which command.
        splitButton.setDefaultCommand(command("Set to Data Range", ran));
        splitButton.addCommand(command("Set to Rounded Range", ran));
        ((JButton) splitButton.getNativeComponent().getComponent(0)).doClick();
        ((JMenuItem) splitButton.menu.getComponent(0)).doClick();
        assertEquals(Arrays.asList("Set to Data Range", "Set to Rounded Range"), ran);
    }

    /**
     * Anonymous command whose execute adds its name to the shared list, so a test can check which
     * commands ran and in what order.
     */
    private static AbstractUICommand command(String name, List<String> ran) {
        return new AbstractUICommand(name) {
            public void execute(Object source) {
                ran.add(name);
            }
        };
    }

    /**
     * Asks the box's renderer for the component of item "c" at index 2, not selected and without
     * focus, inside a throwaway JList.
     */
    private static java.awt.Component renderC(JComboBox<Object> box) {
        return box.getRenderer().getListCellRendererComponent(new JList<>(), "c", 2, false, false);
    }

    /**
     * Paints the button's icon at the origin of a 40 by 20 ARGB image and returns the pixel at
     * (16, 7), the point the tests read as the swatch colour.
     */
    private static int swatchCentre(JButton button) {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
        button.getIcon().paintIcon(button, image.getGraphics(), 0, 0);
        return image.getRGB(16, 7);
    }
}
