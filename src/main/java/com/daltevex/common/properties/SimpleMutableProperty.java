package com.daltevex.common.properties;

import java.util.Objects;

/**
 * A property holding its value; setting a value equal to the current one tells nobody.
 */
public class SimpleMutableProperty<T> extends AbstractMutableProperty<T> {

    private T value;

    public SimpleMutableProperty(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    public void setValue(T value) {
        T oldValue = this.value;
        // Objects.equals, so null to null is no change; the value is stored before listeners run,
        // so they read it.
        if (!Objects.equals(oldValue, value)) {
            this.value = value;
            notifyPropertyChanged(new PropertyEvent<>(oldValue, value));
        }
    }
}
