/*
 * Implements the convenience overloads of CPFactory by reducing each one to a few abstract
 * primitives that a platform subclass supplies. Those primitives are createOverlayPanel(content),
 * the empty panel constructors, createLabel(String), createRGBAColor, createColor(int), createFont
 * and the three-argument createTimer. Color helpers turn float, hex-string and comma-separated
 * input into 0–255 RGBA channels. Font decoding splits a "name-style-size" string into the
 * arguments for createFont. The class declares no fields, so each call works only from its
 * arguments and what the subclass returns.
 */
package com.daltevex.crossplatform;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.Property;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.common.properties.PropertyListener;
import com.daltevex.common.selection.PropertySingleSelection;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import com.daltevex.timer.CPTimer;
import com.daltevex.timer.CPTimerListener;

public abstract class AbstractCPFactory<Component, Font, Rectangle, Color> implements
        CPFactory<Component, Font, Rectangle, Color> {
    @Override
    public <E> CPComboBox<Component, E> createComboBox(
            MutableProperty<E> model, Iterable<E> values) {
        // Wraps the property in a PropertySingleSelection and delegates to the selection-based
        // overload.
        return createComboBox(new PropertySingleSelection<E>(model), values);
    }

    /**
     * Creates an overlay panel with a given style class.
     *
     * @param content    the content component
     * @param styleClass    a style class for controlling the appearance of the overlay component
     * @return the overlay component
     */
    @Override
    public <C2 extends Component> CPOverlayPanel<Component, C2> createOverlayPanel(CPComponent<C2> content, String styleClass) {
        // The subclass builds the panel first and the style class is applied afterwards, so the
        // content itself is passed on unchanged.
        CPOverlayPanel<Component, C2> overlayPanel = createOverlayPanel(content);
        overlayPanel.setStyleClass(styleClass);
        return overlayPanel;
    }

    @Override
    public CPHorizontalPanel<Component> createHorizontalPanel(CPComponent<Component>... components) {
        // Components are added in argument order, and with no arguments an empty panel is
        // returned.
        CPHorizontalPanel<Component> horizontalPanel = createHorizontalPanel();
        for (CPComponent<Component> component : components) {
            horizontalPanel.add(component);
        }
        return horizontalPanel;
    }

    @Override
    public CPVerticalPanel<Component> createVerticalPanel(CPComponent<Component>... components) {
        CPVerticalPanel<Component> verticalPanel = createVerticalPanel();
        for (CPComponent<Component> component : components) {
            verticalPanel.add(component);
        }
        return verticalPanel;
    }

    @Override
    public CPLabel<Component, Font> createLabel(final Property<String> text) {
        // The current value is read once to build the label, and later values arrive through the
        // listener registered below.
        final CPLabel<Component, Font> label = createLabel(text.getValue());
        // The listener is not removed here, so the label keeps following the property for as long
        // as the property fires events.
        text.addPropertyListener(new PropertyListener<String>() {
            public void propertyChanged(PropertyEvent<String> event) {
                label.setText(event.getNewValue());
            }
        });
        return label;
    }

    @Override
    public CPColor<Color> createRGBColor(int red, int green, int blue) {
        // Opaque color: alpha is fixed at 255.
        return createRGBAColor(red, green, blue, 255);
    }

    @Override
    public CPColor<Color> createFloatRGBColor(float red, float green, float blue) {
        return createFloatRGBAColor(red, green, blue, 1);
    }

    @Override
    public CPColor<Color> createFloatRGBAColor(float red, float green, float blue, float alpha) {
        // Each 0..1 channel is scaled to 0..255 and rounded half up by adding 0.5 before the int
        // cast, e.g. 0.5 gives 127.5 + 0.5 = 128. Inputs outside 0..1 are not clamped here.
        int nRed   = (int) (red * 255 + 0.5);
        int nGreen = (int) (green * 255 + 0.5);
        int nBlue  = (int) (blue * 255 + 0.5);
        int nAlpha = (int) (alpha * 255 + 0.5);
        return createRGBAColor(nRed, nGreen, nBlue, nAlpha);
    }

    public CPColor<Color> createRGBColor(String color) {
        // Same parsing as parseHTMLColor, but without the @Override annotation.
        if (color != null && !color.trim().equals("")) {
            if (color.startsWith("#")) {
                color = color.substring(1);
            }
            // More than six hex digits are read as AARRGGBB. Six or fewer get alpha forced to FF,
            // so "#c0c0da" yields 0xFFC0C0DA.
            boolean withAlpha = color.length() > 6;
            // Long.parseLong is needed because eight digits with a leading byte above 7F overflow
            // Integer.parseInt. The cast keeps the low 32 bits, so "80ff0000" keeps 0x80 as alpha.
            int x = (int) Long.parseLong(color, 16);
            if (!withAlpha) {
                x = 0xFF000000 | x;
            }
            return createColor(x);
        } else {
            return null;
        }
    }

    @Override
    public CPColor<Color> getWhite() {
        // Each call builds a new color through createRGBColor rather than returning a shared
        // instance.
        return createRGBColor(255, 255, 255);
    }

    @Override
    public CPColor<Color> getGray() {
        return createRGBColor(127, 127, 127);
    }

    @Override
    public CPColor<Color> getBlack() {
        return createRGBColor(0, 0, 0);
    }

    @Override
    public CPColor<Color> getLightGray() {
        return createRGBColor(192, 192, 192);
    }

    @Override
    public CPColor<Color> getDarkGray() {
        return createRGBColor(64, 64, 64);
    }

    @Override
    public CPColor<Color> darker(CPColor<Color> color) {
        // Delegates to the color's own darker().
        return color.darker();
    }

    @Override
    public CPColor<Color> brighter(CPColor<Color> color) {
        return color.brighter();
    }

    /**
     * @return red color
     */
    @Override
    public CPColor<Color> getRed() {
        return createRGBColor(255, 0, 0);
    }

    /**
     * @return orange color
     */
    @Override
    public CPColor<Color> getOrange() {
        return createRGBColor(255, 200, 0);
    }

    /**
     * @return purple color
     */
    @Override
    public CPColor<Color> getPurple() {
        return createRGBColor(128, 0, 128);
    }

    /**
     * Parses an HTML color (hexadecimal, optionally prefixed with "#").
     *
     * @param color HTML color, e.g. "c0c0da" or "#c0c0da"
     * @return CPColor that represents the color, or null for a null or blank string
     */
    @Override
    public CPColor<Color> parseHTMLColor(String color) {
        if (color != null && !color.trim().equals("")) {
            if (color.startsWith("#")) {
                color = color.substring(1);
            }
            boolean withAlpha = color.length() > 6;
            int x = (int) Long.parseLong(color, 16);
            if (!withAlpha) {
                x = 0xFF000000 | x;
            }
            return createColor(x);
        } else {
            return null;
        }
    }

    @Override
    public CPColor<Color> parseRBGColor(String color) {
        int alpha = 255;

        // Accepts "r,g,b" or "r,g,b,a" with decimal components. For "10,20,30" the commas sit at 2
        // and 5, and no third comma exists.
        int indexOfFirstComma  = color.indexOf(',', 0);
        int indexOfSecondComma = (indexOfFirstComma < 0  ? -1 : color.indexOf(',', indexOfFirstComma + 1));
        int indexOfThirdComma  = (indexOfSecondComma < 0 ? -1 : color.indexOf(',', indexOfSecondComma + 1));
        // With exactly two commas, the string length acts as the third comma, so blue runs to the
        // end; in the "10,20,30" example it becomes 8.
        if (indexOfThirdComma < 0 && indexOfSecondComma >= 0) {
            indexOfThirdComma = color.length();
        }
        // Despite its name, this is the end of the alpha field. It is the string length when a
        // real third comma exists and -1 otherwise, so "10,20,30,40" reads alpha from 9 to 11.
        int indexOfForthComma  = (indexOfThirdComma < 0 || indexOfThirdComma >= color.length()    ? -1 : color.length());



        if (indexOfThirdComma >= 0) {
            int red = parseComponent(color, 0, indexOfFirstComma);
            int green = parseComponent(color, indexOfFirstComma + 1, indexOfSecondComma);
            int blue = parseComponent(color, indexOfSecondComma + 1, indexOfThirdComma);
            if (indexOfForthComma >= 0) {
                alpha = parseComponent(color, indexOfThirdComma + 1, indexOfForthComma);
            }
            return createRGBAColor(red, green, blue, alpha);
        } else {
            // Reached when there are fewer than two commas, e.g. "1,2". The message goes to stderr
            // and the caller gets null.
            System.err.println("parseRBGColor(): Illegal color " + color);
            return null;
        }
    }

    public static int parseComponent(String color, int beginIndex, int endIndex) {
        // Whitespace around a component is trimmed, so "10, 20 ,30" parses. Values are not
        // range-checked, and non-numeric text throws NumberFormatException.
        String component = color.substring(beginIndex, endIndex).trim();
        return Integer.parseInt(component);
    }

    @Override
    public String getHTMLColor(CPColor<Color> c) {
        if (c != null) {
            // Each channel becomes lowercase hex padded to two digits, and alpha is dropped when
            // it is 255. Alpha 128 with red 255, green 0 and blue 16 gives "#80ff0010", the same
            // AARRGGBB order that parseHTMLColor reads.
            String alpha = Integer.toHexString(c.getAlpha());
            String red   = Integer.toHexString(c.getRed());
            String blue  = Integer.toHexString(c.getBlue());
            String green = Integer.toHexString(c.getGreen());
            if (c.getAlpha() == 255) {
                alpha = "";
            } else if (alpha.length() == 1) {
                alpha = "0" + alpha;
            }
            if (red.length() == 1) {
                red = "0" + red;
            }
            if (blue.length() == 1) {
                blue = "0" + blue;
            }
            if (green.length() == 1) {
                green = "0" + green;
            }
            // Concatenation order is red, green, blue, regardless of the order the strings were
            // built in.
            return "#" + alpha + red + green + blue;
        } else {
            return "";
        }
    }

    @Override
    public CPFont<Font> decodeFontWithDefault(String labelingFont, CPFont<Font> defaultLabelingFont) {
        // In the shown parsing, decodeFont yields null only for a null name, which then selects
        // the default.
        CPFont<Font> font = decodeFont(labelingFont);
        return (font != null ? font : defaultLabelingFont);
    }

    @Override
    public CPFont<Font> decodeFont(String nm) {
        if (nm == null) {
            return null;
        }
        // style values: 0 = plain, 1 = bold, 2 = italic, 3 = bold italic
        int style = 0;
        // Size 12 is the default when no size token exists, when the token is not a number, or
        // when it is zero or negative.
        int size  = 12;

        // The delimiter is whichever of '-' or ' ' occurs last. "Arial-bold-14" splits on '-' at
        // 10 and 5, giving size 14, style "bold" and name "Arial". With neither character present,
        // ' ' is chosen and both indices are -1.
        int delimiter = nm.lastIndexOf('-') >
                nm.lastIndexOf(' ') ? '-' : ' ';
        int lastDelimiter = nm.lastIndexOf(delimiter);
        int secondLastDelimiter = nm.lastIndexOf(delimiter, lastDelimiter - 1);
        int strLen = nm.length();
        String fontName;
        int sizeIndex = lastDelimiter;
        int styleIndex = secondLastDelimiter;
        // A size is tried only when a delimiter exists after position 0 with text following it.
        if (sizeIndex > 0 &&
                sizeIndex + 1 < strLen) {
            try {
                size = Integer.valueOf(nm.substring(sizeIndex + 1));
                if (size <= 0) {
                    size = 12;
                }
            } catch (NumberFormatException e) {
                // the last part is not a size, so it may be the style
                size = 12;
                // The last token was not a number, e.g. "Arial-bold", so it is treated as the
                // style and spans to the end of the string.
                styleIndex = sizeIndex;
                sizeIndex = strLen;
                if (nm.charAt(sizeIndex - 1) == delimiter){
                    sizeIndex -= 1;
                }
            }
        }
        if (styleIndex >= 0 && (styleIndex + 1) < strLen) {
            String styleString = nm.substring(styleIndex + 1, sizeIndex);
            styleString = styleString.toLowerCase();
            if (styleString.equals("bolditalic")) {
                style = 3;
            }
            else if (styleString.equals("italic")) {
                style = 2;
            }
            else if (styleString.equals("bold")) {
                style = 1;
            }
            else if (styleString.equals("plain")) {
                style = 0;
            }
            else {
                // this string is probably the font name (it's not a style...).
                styleIndex = sizeIndex;
                if (nm.charAt(styleIndex - 1) == delimiter){
                    styleIndex -= 1;
                }
            }
            fontName = nm.substring(0, styleIndex);
        } else {
            // No style token: the name ends at the size delimiter, or at the end of the string.
            // For example, "Times New Roman-14" gives "Times New Roman" and plain "Arial" stays
            // whole.
            int fontEnd = strLen;
            if (styleIndex > 0) {
                fontEnd = styleIndex;
            } else if (sizeIndex > 0) {
                fontEnd = sizeIndex;
            }
            // A delimiter left at the end of the name is trimmed off.
            if (fontEnd > 0 && nm.charAt(fontEnd - 1) == delimiter) {
                fontEnd -= 1;
            }
            fontName = nm.substring(0, fontEnd);
        }

        return createFont(fontName, style, size);
    }

    @Override
    public CPTimer createTimer(final String name, final int delay, final boolean repeats, final CPTimerListener timerListener) {
        final CPTimer timer = createTimer(name, delay, repeats);
        // The listener is attached before the timer is returned to the caller.
        timer.addTimerListener(timerListener);
        return timer;
    }
}
