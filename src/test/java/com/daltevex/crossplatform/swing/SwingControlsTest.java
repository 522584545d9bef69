package com.daltevex.crossplatform.swing;

import com.daltevex.common.command.AbstractUICommand;
import com.daltevex.common.properties.SimpleMutableProperty;
import com.daltevex.common.selection.PropertySingleSelection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.crossplatform.CPComboBox;
import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.crossplatform.CPTest;
import com.daltevex.igraphics.CPColor;
import org.junit.Test;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Each control shows its property's value as it changes, and moving the control sets the property.
 */
public class SwingControlsTest {

    private final SwingFactory factory = new SwingFactory();

    @Test
    public void controlsBindBothWays() throws Exception {
        SwingSlider slider = (SwingSlider) factory.createSlider();
        slider.setMinimum(-150);
        SimpleMutableProperty<Integer> brightness = new SimpleMutableProperty<>(10);
        slider.setProperty(brightness);
        assertEquals(10, slider.getNativeComponent().getValue());
        brightness.setValue(-120);
        assertEquals(-120, slider.getNativeComponent().getValue());
        slider.getNativeComponent().setValue(30);
        assertEquals(30, (int) brightness.getValue());

        SimpleMutableProperty<Boolean> inverted = new SimpleMutableProperty<>(true);
        JCheckBox checkBox = (JCheckBox) factory.createCheckBox("Inverted", inverted).getNativeComponent();
        assertTrue(checkBox.isSelected());
        checkBox.doClick();
        assertFalse(inverted.getValue());
        inverted.setValue(true);
        assertTrue(checkBox.isSelected());

        SwingColorPicker picker = (SwingColorPicker) factory.createColorPicker();
        SimpleMutableProperty<CPColor<Color>> color = new SimpleMutableProperty<>(factory.getRed());
        picker.setProperty(color);
        assertEquals(Color.RED.getRGB(), swatchCentre(picker.getNativeComponent()));
        color.setValue(factory.createRGBColor(0, 0, 255));
        assertEquals(Color.BLUE.getRGB(), swatchCentre(picker.getNativeComponent()));
        picker.choose(Color.GREEN);
        assertEquals(factory.createRGBColor(0, 255, 0), color.getValue());

        CPSpinner<JComponent, Double> spinner = factory.createDoubleSpinner();
        SimpleMutableProperty<Double> maximum = new SimpleMutableProperty<>(0.5);
        spinner.setProperty(maximum);
        JFormattedTextField text = ((JSpinner.DefaultEditor) ((JSpinner) spinner.getNativeComponent()).getEditor()).getTextField();
        assertEquals(factory.getFormatFactory().createDecimalFormat().format(0.5), text.getText());
        text.setText("100");
        text.commitEdit();
        assertEquals(100.0, maximum.getValue(), 0);
        maximum.setValue(250.0);
        assertEquals(factory.getFormatFactory().createDecimalFormat().format(250.0), text.getText());
        spinner.setValue(7.0);
        assertEquals(7.0, maximum.getValue(), 0);

        CPSpinner<JComponent, Integer> steps = factory.createIntegerSpinner();
        SimpleMutableProperty<Integer> count = new SimpleMutableProperty<>(5);
        steps.setProperty(count);
        JSpinner stepsSpinner = (JSpinner) steps.getNativeComponent();
        stepsSpinner.setValue(stepsSpinner.getNextValue());
        assertEquals(6, (int) count.getValue());

        SimpleMutableProperty<String> mode = new SimpleMutableProperty<>("Bands");
        SwingRadioButtons<String> radioButtons = (SwingRadioButtons<String>) factory.createRadioButtons(Arrays.asList("Ramps", "Bands"));
        radioButtons.setSelection(new PropertySingleSelection<>(mode));
        JRadioButton ramps = (JRadioButton) radioButtons.getNativeComponent().getComponent(0);
        JRadioButton bands = (JRadioButton) radioButtons.getNativeComponent().getComponent(1);
        assertTrue(bands.isSelected());
        ramps.doClick();
        assertEquals("Ramps", mode.getValue());
        mode.setValue("Bands");
        assertTrue(bands.isSelected());

        SimpleMutableProperty<String> palette = new SimpleMutableProperty<>("b");
        CPComboBox<JComponent, String> comboBox = factory.createComboBox();
        comboBox.setModel(new PropertySingleSelection<>(palette), Arrays.asList("a", "b", "c"));
        JComboBox<?> box = (JComboBox<?>) comboBox.getNativeComponent();
        assertEquals("b", box.getSelectedItem());
        box.setSelectedItem("c");
        assertEquals("c", palette.getValue());
        palette.setValue("a");
        assertEquals("a", box.getSelectedItem());
        comboBox.setRenderer(item -> factory.createLabel("palette " + item));
        JLabel rendered = (JLabel) ((JComboBox<Object>) box).getRenderer().getListCellRendererComponent(new JList<>(), "c", 2, false, false);
        assertEquals("palette c", rendered.getText());
        comboBox.setRenderer(item -> factory.createLabel(""));
        assertTrue(((JComboBox<Object>) box).getRenderer().getListCellRendererComponent(new JList<>(), "c", 2, false, false).getPreferredSize().height > 0);
        // Rebound to another selection, the box no longer follows the first.
        comboBox.setModel(new SimpleSingleSelection<>("c"), Arrays.asList("a", "b", "c"));
        palette.setValue("b");
        assertEquals("c", box.getSelectedItem());
    }

    @Test
    public void splitMenuButtonRunsItsCommands() {
        List<String> ran = new ArrayList<>();
        SwingSplitMenuButton splitButton = (SwingSplitMenuButton) factory.createSplitMenuButton();
        splitButton.setDefaultCommand(command("Set to Data Range", ran));
        splitButton.addCommand(command("Set to Rounded Range", ran));
        ((JButton) splitButton.getNativeComponent().getComponent(0)).doClick();
        ((JMenuItem) splitButton.menu.getComponent(0)).doClick();
        assertEquals(Arrays.asList("Set to Data Range", "Set to Rounded Range"), ran);
    }

    @Test
    public void demoPlacesItsLabel() {
        JPanel container = (JPanel) new CPTest<>(factory).getNativeComponet();
        JLabel label = (JLabel) container.getComponent(0);
        assertEquals("This is a test", label.getText());
        assertEquals(40, label.getFont().getSize());
        assertEquals(new Rectangle(10, 10, 400, 100), label.getBounds());
    }

    private static AbstractUICommand command(String name, List<String> ran) {
        return new AbstractUICommand(name) {
            public void execute(Object source) {
                ran.add(name);
            }
        };
    }

    private static int swatchCentre(JButton button) {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB);
        button.getIcon().paintIcon(button, image.getGraphics(), 0, 0);
        return image.getRGB(16, 7);
    }
}
