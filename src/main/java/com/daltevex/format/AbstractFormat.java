/*
 * Base for formats that implement only formatHtml, parse and getNativeFormat. Here format calls
 * formatHtml with html off, pattern and class name are null, and alignment is Left.
 */
package com.daltevex.format;

/**
 * @see java.text.Format
 */
public abstract class AbstractFormat<T> implements CPFormat<T> {

    /**
     * @see java.text.Format#format(java.lang.Object)
     */
    public String format(T object) {
        return formatHtml(object, false);
    }

    @Override
    public String getPattern() {
        return null;
    }

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public HorizontalAlignment getHorizontalAlignment() {
        return HorizontalAlignment.Left;
    }
}
