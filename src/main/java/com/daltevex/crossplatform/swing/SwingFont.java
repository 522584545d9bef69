/*
 * Wraps a java.awt.Font for cross-platform code; SwingGraphics.setFont casts back to this class
 * and draws with getNativeFont.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.igraphics.CPFont;

/**
 * A CPFont over a java.awt.Font.
 */
public class SwingFont implements CPFont<java.awt.Font> {

    private final java.awt.Font font;

    public SwingFont(java.awt.Font font) {
        this.font = font;
    }

    public java.awt.Font getNativeFont() {
        return font;
    }
}
