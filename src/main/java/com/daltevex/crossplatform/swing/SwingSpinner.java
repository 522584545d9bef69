package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.format.CPFormat;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.text.DefaultFormatterFactory;
import java.text.ParseException;
import java.util.function.Function;

/**
 * A JSpinner whose value is the bound property's: its model reads and writes the property, its
 * text field shows and parses through the format, and its arrows step by 1.
 */
public class SwingSpinner<T extends Number> extends SwingPropertyComponent<JSpinner, T> implements CPSpinner<JComponent, T> {

    /**
     * Turns a number into the spinner's type, e.g. Number::intValue.
     */
    private final Function<Number, T> type;

    private CPFormat<T> format;

    private final Model model = new Model();

    public SwingSpinner(Function<Number, T> type, CPFormat<T> format) {
        super(new JSpinner());
        this.type = type;
        this.format = format;
        component.setModel(model);
        // A JSpinner gives a custom model a DefaultEditor, so this cast holds.
        JFormattedTextField textField = ((JSpinner.DefaultEditor) component.getEditor()).getTextField();
        // A DefaultEditor's text field is read-only. Making it editable lets typed text reach the
        // Formatter.
        textField.setEditable(true);
        textField.setFormatterFactory(new DefaultFormatterFactory(new Formatter()));
    }

    protected void show(T value) {
        // The value lives in the property. Firing a change makes the editor read it again through
        // getValue.
        model.changed();
    }

    public void setValue(T value) {
        // A property must be bound first.
        property.setValue(value);
    }

    /**
     * Shows the value again through the new format.
     */
    public void setFormat(CPFormat<T> format) {
        this.format = format;
        ((JSpinner.DefaultEditor) component.getEditor()).getTextField().setValue(model.getValue());
    }

    private class Model extends AbstractSpinnerModel {

        public Object getValue() {
            return property != null ? property.getValue() : null;
        }

        /**
         * The editor sets the value it shows back after each change; before a property is bound
         * there is nowhere to put it.
         */
        public void setValue(Object value) {
            if (property != null) {
                // The value is converted to the spinner's type whether it came from the Formatter
                // or from step.
                property.setValue(type.apply((Number) value));
            }
        }

        public Object getNextValue() {
            return step(1);
        }

        public Object getPreviousValue() {
            return step(-1);
        }

        private T step(int direction) {
            Number value = (Number) getValue();
            // Steps in double, then converts. With Number::intValue, 7 gives 8 up and 6 down.
            // Null, before a property is bound, means there is no neighbour.
            return value != null ? type.apply(value.doubleValue() + direction) : null;
        }

        void changed() {
            fireStateChanged();
        }
    }

    private class Formatter extends JFormattedTextField.AbstractFormatter {

        public Object stringToValue(String text) throws ParseException {
            try {
                return type.apply(format.parse(text));
            } catch (CPFormat.ParsingException e) {
                // It is rethrown as the ParseException Swing expects, with the same error offset,
                // so the field does not commit the text.
                throw new ParseException(text, e.getErrorOffset());
            }
        }

        @SuppressWarnings("unchecked")
        public String valueToString(Object value) {
            // Before a property is bound, the model's value is null and the field shows empty
            // text.
            return value != null ? format.format((T) value) : "";
        }
    }
}
