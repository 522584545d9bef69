/*
 * A platform-neutral label whose text and font can be set.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.CPFont;

public interface CPLabel<Component, Font> extends CPComponent<Component> {

    void setText(String text);

    void setFont(CPFont<Font> font);
}
