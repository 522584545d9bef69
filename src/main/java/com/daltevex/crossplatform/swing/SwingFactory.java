/*
 * Builds the Swing side of each cross-platform element: colours and fonts wrap their AWT
 * counterparts, panels are SwingPanels given a null, box or overlay layout, and widgets are the
 * Swing wrapper classes. One SimpleFormatFactory is made per factory and is shared by both
 * spinners and by getFormatFactory. A check box gets its property at creation when one is given,
 * and the two-argument combo box gets its selection and values at creation.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.crossplatform.AbsoluteCPContainer;
import com.daltevex.crossplatform.AbstractCPFactory;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPCheckBox;
import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.crossplatform.CPComboBox;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPFormPanel;
import com.daltevex.crossplatform.CPHorizontalPanel;
import com.daltevex.crossplatform.CPLabel;
import com.daltevex.crossplatform.CPOverlayPanel;
import com.daltevex.crossplatform.CPRadioButtons;
import com.daltevex.crossplatform.CPSlider;
import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.crossplatform.CPSplitMenuButton;
import com.daltevex.crossplatform.CPVerticalFlowPanel;
import com.daltevex.crossplatform.CPVerticalPanel;
import com.daltevex.format.FormatFactory;
import com.daltevex.format.SimpleFormatFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import com.daltevex.timer.CPTimer;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.OverlayLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;

/**
 * The Swing binding: colours, fonts, components, canvases, timers and formats over Swing and AWT.
 */
public class SwingFactory extends AbstractCPFactory<JComponent, Font, Rectangle, Color> {

    /**
     * Shared by the spinners created here, so their number formats come from the same instance
     * that getFormatFactory returns.
     */
    private final FormatFactory formatFactory = new SimpleFormatFactory();

    public CPColor<Color> createRGBAColor(int red, int green, int blue, int alpha) {
        // Each component must lie in 0..255; java.awt.Color throws IllegalArgumentException
        // outside that range, for example for 256.
        return new SwingColor(new Color(red, green, blue, alpha));
    }

    public CPColor<Color> createColor(int argb) {
        // The true flag keeps the top byte as alpha, so 0x80FF0000 is red at alpha 128; without it
        // the top byte would be ignored and the colour opaque.
        return new SwingColor(new Color(argb, true));
    }

    public CPFont<Font> createFont(String name, int style, int size) {
        // Name, style and size go straight to java.awt.Font, so style takes Font.PLAIN, Font.BOLD,
        // Font.ITALIC or BOLD plus ITALIC.
        return new SwingFont(new Font(name, style, size));
    }

    public Rectangle createRectangle(int x, int y, int width, int height) {
        return new Rectangle(x, y, width, height);
    }

    /**
     * A panel without layout manager: each component sits at the bounds set for it.
     */
    public AbsoluteCPContainer<JComponent, Rectangle> createAbsoluteContainer(String styleClass) {
        SwingPanel<JComponent> container = new SwingPanel<JComponent>();
        // With a null layout manager Swing never moves or sizes the children; a child whose bounds
        // were never set keeps size zero and is not seen.
        container.setLayout(null);
        // Skipping null keeps the client property unset; passing it on would store an array
        // holding one null.
        if (styleClass != null) {
            container.setStyleClass(styleClass);
        }
        return container;
    }

    public CPLabel<JComponent, Font> createLabel(String text) {
        return new SwingLabel(text);
    }

    public CPHorizontalPanel<JComponent> createHorizontalPanel() {
        return boxPanel(BoxLayout.LINE_AXIS);
    }

    public CPVerticalPanel<JComponent> createVerticalPanel() {
        return boxPanel(BoxLayout.PAGE_AXIS);
    }

    public CPVerticalFlowPanel<JComponent> createVerticalFlowPanel() {
        // Laid out the same as a vertical panel: a top-to-bottom BoxLayout that never wraps into
        // further columns.
        return boxPanel(BoxLayout.PAGE_AXIS);
    }

    private static SwingPanel<JComponent> boxPanel(int axis) {
        SwingPanel<JComponent> panel = new SwingPanel<JComponent>();
        // BoxLayout must be given the very container it lays out, or it fails when laying out, so
        // the native panel is passed; LINE_AXIS follows the component orientation and PAGE_AXIS
        // runs top to bottom.
        panel.setLayout(new BoxLayout(panel.getNativeComponent(), axis));
        return panel;
    }

    public CPFormPanel<JComponent> createFormPanel() {
        return new SwingFormPanel();
    }

    public CPOverlayPanel<JComponent, JComponent> createOverlayPanel() {
        SwingPanel<JComponent> panel = new SwingPanel<JComponent>();
        // OverlayLayout stacks every child in the same area, each placed by its alignmentX and
        // alignmentY.
        panel.setLayout(new OverlayLayout(panel.getNativeComponent()));
        return panel;
    }

    public <C2 extends JComponent> CPOverlayPanel<JComponent, C2> createOverlayPanel(CPComponent<C2> content) {
        SwingPanel<C2> panel = new SwingPanel<C2>();
        panel.setLayout(new OverlayLayout(panel.getNativeComponent()));
        // The content becomes the first child, at index 0; Swing paints lower indices over higher
        // ones.
        panel.getNativeComponent().add(content.getNativeComponent());
        return panel;
    }

    public CPComponent<JComponent> createButton(String text) {
        // A plain button with no listener; callers reach the JButton through getNativeComponent to
        // react to presses.
        return new SwingComponent<JButton>(new JButton(text));
    }

    public CPColorPicker<JComponent, Color> createColorPicker() {
        return new SwingColorPicker();
    }

    public CPSlider<JComponent> createSlider() {
        return new SwingSlider();
    }

    public CPCheckBox<JComponent> createCheckBox(String text, MutableProperty<Boolean> property) {
        SwingCheckBox checkBox = new SwingCheckBox(text);
        if (property != null) {
            checkBox.setProperty(property);
        }
        return checkBox;
    }

    @SuppressWarnings("unchecked")
    public CPSpinner<JComponent, Double> createDoubleSpinner() {
        // The converter turns the Number into the spinner's type; doubleValue keeps fractions, so
        // an int 3 becomes 3.0.
        return new SwingSpinner<Double>(Number::doubleValue, formatFactory.createDecimalFormat());
    }

    @SuppressWarnings("unchecked")
    public CPSpinner<JComponent, Integer> createIntegerSpinner() {
        // intValue truncates toward zero, so 2.7 and -2.7 become 2 and -2.
        return new SwingSpinner<Integer>(Number::intValue, formatFactory.createIntegerFormat());
    }

    public <E> CPRadioButtons<JComponent, E> createRadioButtons(Iterable<E> values) {
        return new SwingRadioButtons<E>(values);
    }

    public CPSplitMenuButton<JComponent> createSplitMenuButton() {
        return new SwingSplitMenuButton();
    }

    public <E> CPComboBox<JComponent, E> createComboBox() {
        return new SwingComboBox<E>();
    }

    public <E> CPComboBox<JComponent, E> createComboBox(MutableSingleSelection<E> selection, Iterable<E> values) {
        // Calls createComboBox rather than the constructor, so a subclass that overrides it gets
        // its own box here too.
        CPComboBox<JComponent, E> comboBox = createComboBox();
        // SwingComboBox.setModel picks the selection's current element before the box listens, so
        // filling the box does not change the selection.
        comboBox.setModel(selection, values);
        return comboBox;
    }

    public CPCanvas<JComponent> createCanvas() {
        return new SwingCanvas();
    }

    public CPTimer createTimer(String name, int delay, boolean repeats) {
        return new SwingTimer(name, delay, repeats);
    }

    public FormatFactory getFormatFactory() {
        return formatFactory;
    }
}
