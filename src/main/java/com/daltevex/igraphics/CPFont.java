package com.daltevex.igraphics;

/**
 * A platform-neutral font over the platform's native font type.
 */
public interface CPFont<Font> {
}
