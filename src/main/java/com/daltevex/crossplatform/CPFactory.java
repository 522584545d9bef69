package com.daltevex.crossplatform;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.Property;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.format.FormatFactory;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.igraphics.CPFontFactory;
import com.daltevex.timer.CPTimer;
import com.daltevex.timer.CPTimerListener;

/**
 * Creates the components, colours, fonts, timers and formats of one platform.
 */
public interface CPFactory<Component, Font, Rectangle, Color> extends CPColorFactory<Color>, CPFontFactory<Font> {

    /**
     * @param styleClass a style class for the container, or null for none
     */
    AbsoluteCPContainer<Component, Rectangle> createAbsoluteContainer(String styleClass);

    /**
     * Whole-pixel bounds in the platform's rectangle type, for AbsoluteCPContainer.setBounds.
     */
    Rectangle createRectangle(int x, int y, int width, int height);

    /**
     * Fixed text; the Property overload follows changes instead.
     */
    CPLabel<Component, Font> createLabel(String text);

    /**
     * A label that shows the property's text and follows its changes.
     */
    CPLabel<Component, Font> createLabel(Property<String> text);

    CPHorizontalPanel<Component> createHorizontalPanel();

    /**
     * Adds the components left to right, in argument order.
     */
    CPHorizontalPanel<Component> createHorizontalPanel(CPComponent<Component>... components);

    CPVerticalPanel<Component> createVerticalPanel();

    /**
     * Adds the components top to bottom, in argument order.
     */
    CPVerticalPanel<Component> createVerticalPanel(CPComponent<Component>... components);

    CPVerticalFlowPanel<Component> createVerticalFlowPanel();

    CPFormPanel<Component> createFormPanel();

    /**
     * With no content given, the content type is plain Component.
     */
    CPOverlayPanel<Component, Component> createOverlayPanel();

    <C2 extends Component> CPOverlayPanel<Component, C2> createOverlayPanel(CPComponent<C2> content);

    <C2 extends Component> CPOverlayPanel<Component, C2> createOverlayPanel(CPComponent<C2> content, String styleClass);

    CPComponent<Component> createButton(String text);

    CPColorPicker<Component, Color> createColorPicker();

    /**
     * Its range comes afterwards, through setMinimum and setMaximum.
     */
    CPSlider<Component> createSlider();

    /**
     * @param property the property the check box binds, or null to bind one later
     */
    CPCheckBox<Component> createCheckBox(String text, MutableProperty<Boolean> property);

    CPSpinner<Component, Double> createDoubleSpinner();

    /**
     * Spinners take their property and format afterwards, through setProperty and setFormat.
     */
    CPSpinner<Component, Integer> createIntegerSpinner();

    <E> CPRadioButtons<Component, E> createRadioButtons(Iterable<E> values);

    CPSplitMenuButton<Component> createSplitMenuButton();

    /**
     * An empty combo box; its values and selection come with setModel.
     */
    <E> CPComboBox<Component, E> createComboBox();

    <E> CPComboBox<Component, E> createComboBox(MutableSingleSelection<E> selection, Iterable<E> values);

    <E> CPComboBox<Component, E> createComboBox(MutableProperty<E> model, Iterable<E> values);

    CPCanvas<Component> createCanvas();

    /**
     * @param delay in milliseconds
     * @param repeats whether the timer keeps firing or fires once
     */
    CPTimer createTimer(String name, int delay, boolean repeats);

    CPTimer createTimer(String name, int delay, boolean repeats, CPTimerListener timerListener);

    FormatFactory getFormatFactory();
}
