package com.daltevex.igraphics;

/**
 * Creates fonts of the platform's native font type.
 */
public interface CPFontFactory<Font> {

    /**
     * @param style 0 plain, 1 bold, 2 italic, 3 bold italic
     */
    CPFont<Font> createFont(String name, int style, int size);

    CPFont<Font> decodeFont(String name);

    CPFont<Font> decodeFontWithDefault(String name, CPFont<Font> defaultFont);
}
