package com.daltevex.labeling;

import com.daltevex.common.properties.MutableProperties;
import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.Properties;
import com.daltevex.common.properties.SimpleProperties;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;

/**
 * An enhanced version of a label. This class holds the properties of the enhanced label and provides convenience methods
 * for accessing/changing those properties.
 *
 * @param <Color> the native color type
 * @param <Font> the native font type
 */
public class EnhancedLabel<Color, Font> {

    /**
     * Alignment values.
     */
    public static final int CENTER = 0;
    public static final int TOP = 1;
    public static final int LEFT = 2;
    public static final int BOTTOM = 3;
    public static final int RIGHT = 4;

    /**
     * Orientation values.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public static final int LEADING = 10;
    public static final int TRAILING = 11;

    public static final int NEXT = 12;

    /**
     * Opacity is a plain field and not a property, so it does not appear in getProperties.
     */
    private boolean opaque;

    /**
     * Sets if the label should be opaque.
     */
    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public boolean isOpaque() {
        return opaque;
    }

    /**
     * Every setting below lives in this single property set, so reading getProperties gives the
     * same values the accessors return.
     */
    private MutableProperties<String> properties = new SimpleProperties();
    private MutableProperty<Rendering> rendering = properties.createProperty("rendering", Rendering.Clip);
    private MutableProperty<Boolean> justified = properties.createProperty("justified", false);
    private MutableProperty<Effect> effect = properties.createProperty("effect", Effect.Plain);
    /**
     * The default effect opacity is a float fraction between 0 and 1.
     */
    private MutableProperty<Float> effectOpacity = properties.createProperty("effectOpacity", 0.43137255f);
    /**
     * Null is the default and means no minimum character count was set.
     */
    private MutableProperty<Integer> minimumCharactersToDisplay = properties.createProperty("minimumCharactersToDisplay", null);
    private MutableProperty<Double> angle = properties.createProperty("angle", 0d);
    /**
     * Integer.MAX_VALUE is the default for both desired sizes and means no limit was requested.
     */
    private MutableProperty<Integer> desiredWidth = properties.createProperty("desiredWidth", Integer.MAX_VALUE);
    private MutableProperty<Integer> desiredHeight = properties.createProperty("desiredHeight", Integer.MAX_VALUE);
    private MutableProperty<String> text = properties.createProperty("text", null);
    private MutableProperty<CPFont<Font>> font = properties.createProperty("font", null);
    private MutableProperty<Integer> verticalAlignment = properties.createProperty("verticalAlignment", CENTER);
    /**
     * LEADING and TRAILING are not among the alignment values above, yet the horizontal default
     * uses LEADING, so readers of this property must accept 10 and 11 as well as 0 to 4.
     */
    private MutableProperty<Integer> horizontalAlignment = properties.createProperty("horizontalAlignment", LEADING);
    private MutableProperty<Integer> width = properties.createProperty("width", null);
    private MutableProperty<Integer> height = properties.createProperty("height", null);
    private MutableProperty<Integer> insetTop = properties.createProperty("insetTop", 0);
    private MutableProperty<Integer> insetLeft = properties.createProperty("insetLeft", 0);
    private MutableProperty<Integer> insetBottom = properties.createProperty("insetBottom", 0);
    private MutableProperty<Integer> insetRight = properties.createProperty("insetRight", 0);
    private MutableProperty<CPColor<Color>> background = properties.createProperty("background", null);
    private MutableProperty<CPColor<Color>> foreground = properties.createProperty("foreground", null);
    private MutableProperty<Boolean> enabled = properties.createProperty("enabled", true);
    private MutableProperty<String> name = properties.createProperty("name", null);

    /**
     * Creates a new label with the specified text.
     *
     * @see #setText(String)
     */
    public EnhancedLabel(String text) {
        this();
        // The text is set only after this() has applied the default vertical alignment.
        setText(text);
    }

    /**
     * Sets the name of the label.
     */
    public void setName(String name) {
        this.name.setValue(name);
    }

    /**
     * Gets the name of the label.
     */
    public String getName() {
        return name.getValue();
    }

    /**
     * Creates an empty label.
     *
     * @see #setText(String)
     */
    public EnhancedLabel() {
        // A label made with this constructor aligns its text to TOP, though the property itself
        // defaults to CENTER; the text constructor runs this first as well.
        setVerticalAlignment(TOP);
    }

    /**
     * Gets the properties of the label.
     */
    public Properties<String> getProperties() {
        return properties;
    }

    /**
     * Gets the text displayed by the label.
     */
    public String getText() {
        return text.getValue();
    }

    /**
     * Sets the displayed text.
     */
    public void setText(String text) {
        this.text.setValue(text);
    }

    public CPFont<Font> getFont() {
        return font.getValue();
    }

    public void setFont(CPFont<Font> font) {
        // The assert runs only with assertions enabled; otherwise a null font is stored and
        // getFont returns null.
        assert font != null;
        this.font.setValue(font);
    }

    /**
     * Gets the vertical alignment.
     */
    public int getVerticalAlignment() {
        return verticalAlignment.getValue();
    }

    /**
     * Sets the vertical alignment.
     */
    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment.setValue(verticalAlignment);
    }

    /**
     * Gets the horizontal alignment.
     */
    public int getHorizontalAlignment() {
        return horizontalAlignment.getValue();
    }

    /**
     * Sets the horizontal alignment.
     */
    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment.setValue(horizontalAlignment);
    }

    /**
     * Gets the height.
     *
     * @see #getWidth()
     */
    public int getHeight() {
        // Height has no default, so this unboxing throws a NullPointerException until a value is
        // set; this class has no setter for it.
        return height.getValue();
    }

    /**
     * Gets the width.
     *
     * @see #getHeight()
     */
    public int getWidth() {
        // Width starts null like height, so this unboxing fails the same way until a value is set.
        return width.getValue();
    }

    /**
     * Gets the background color.
     */
    public CPColor<Color> getBackground() {
        return background.getValue();
    }

    /**
     * Sets the background color.
     *
     * @param background The background color.
     */
    public void setBackground(CPColor<Color> background) {
        this.background.setValue(background);
    }

    /**
     * Gets the foreground color.
     */
    public CPColor<Color> getForeground() {
        return foreground.getValue();
    }

    /**
     * Sets the foreground color.
     *
     * @param foreground The foreground color.
     */
    public void setForeground(CPColor<Color> foreground) {
        this.foreground.setValue(foreground);
    }

    /**
     * Determines if the label is enabled.
     */
    public boolean isEnabled() {
        return enabled.getValue();
    }

    /**
     * Gets the top inset.
     */
    public Integer getInsetTop() {
        return insetTop.getValue();
    }

    /**
     * Gets the left inset.
     */
    public Integer getInsetLeft() {
        return insetLeft.getValue();
    }

    /**
     * Gets the bottom inset.
     */
    public Integer getInsetBottom() {
        return insetBottom.getValue();
    }

    /**
     * Gets the right inset.
     */
    public Integer getInsetRight() {
        return insetRight.getValue();
    }

    /**
     * Sets the top inset.
     */
    public void setInsetTop(Integer value) {
        this.insetTop.setValue(value);
    }

    /**
     * Sets the left inset.
     */
    public void setInsetLeft(Integer value) {
        this.insetLeft.setValue(value);
    }

    /**
     * Sets the bottom inset.
     */
    public void setInsetBottom(Integer value) {
        this.insetBottom.setValue(value);
    }

    /**
     * Sets the right inset.
     */
    public void setInsetRight(Integer value) {
        this.insetRight.setValue(value);
    }

    /**
     * Sets the insets.
     */
    public void setInsets(int top, int left, int bottom, int right) {
        // The four insets are set one at a time, so observers of the property set may see a
        // partial update between calls.
        this.insetTop.setValue(top);
        this.insetLeft.setValue(left);
        this.insetBottom.setValue(bottom);
        this.insetRight.setValue(right);
    }

    /**
     * Gets the text effect.
     */
    public Effect getEffect() {
        return effect.getValue();
    }

    /**
     * Sets the text effect.
     */
    public void setEffect(Effect effect) {
        this.effect.setValue(effect);
    }

    /**
     * Gets the text effect opacity.
     */
    public float getEffectOpacity() {
        // Unboxing throws if effect opacity has been set to null through the property set.
        return effectOpacity.getValue();
    }

    /**
     * Sets the text effect opacity.
     */
    public void setEffectOpacity(float effectOpacity) {
        this.effectOpacity.setValue(effectOpacity);
    }

    /**
     * Gets the rendering strategy if the text is larger than the bounds of the label.
     */
    public Rendering getRendering() {
        return rendering.getValue();
    }

    /**
     * Sets the rendering strategy if the text is larger than the bounds of the label.
     */
    public void setRendering(Rendering rendering) {
        this.rendering.setValue(rendering);
    }

    public Integer getMinimumCharactersToDisplay() {
        return minimumCharactersToDisplay.getValue();
    }

    public void setMinimumCharactersToDisplay(Integer minimumCharactersToDisplay) {
        this.minimumCharactersToDisplay.setValue(minimumCharactersToDisplay);
    }

    /**
     * Determines if the text is justified.
     */
    public boolean isJustified() {
        // Unboxing throws if justified has been set to null through the property set.
        return justified.getValue();
    }

    /**
     * Sets if the text is justified.
     */
    public void setJustified(boolean justified) {
        this.justified.setValue(justified);
    }

    /**
     * Gets the angle of the text.
     */
    public double getAngle() {
        return angle.getValue();
    }

    /**
     * Sets the angle of the text.
     */
    public void setAngle(double angle) {
        this.angle.setValue(angle);
    }

    /**
     * Gets the desired width of the label.
     */
    public Integer getDesiredWidth() {
        return desiredWidth.getValue();
    }

    /**
     * Sets the desired width of the label.
     */
    public void setDesiredWidth(Integer desiredSize) {
        this.desiredWidth.setValue(desiredSize);
    }

    /**
     * Gets the desired height of the label.
     */
    public Integer getDesiredHeight() {
        return desiredHeight.getValue();
    }

    /**
     * Sets the desired height of the label.
     */
    public void setDesiredHeight(Integer desiredSize) {
        this.desiredHeight.setValue(desiredSize);
    }


    public enum Effect {
        Plain, Shadow, Glow, Outline, Emphasize,
    }

    public enum Rendering {
        Truncate, Clip, WordWrap,
    }

    public enum ContrastEnhancement {
        /**
         * Off always returns the foreground as it is, even when it matches the background.
         */
        Off {
            @Override
            public final <Color> CPColor<Color> adjustLabelColor(CPColor<Color> foreground, CPColor<Color> background) {
                return foreground;
            }
        },
        Brightness {
            @Override
            public final <Color> CPColor<Color> adjustLabelColor(CPColor<Color> foreground, CPColor<Color> background) {
                float diff = foreground.diff(background);
                if (diff <= 0.5f) {
                    double brightness = foreground.brightness();
                    // Brightness is moved by the shortfall 0.5 - diff in both directions and
                    // clamped to [0, 1]; with diff 0.2 and brightness 0.9 the candidates are 1.0
                    // and 0.6.
                    CPColor<Color> brighter = foreground.replaceBrightness(Math.min(1, brightness + (0.5f - diff)));
                    CPColor<Color> darker = foreground.replaceBrightness(Math.max(0, brightness - (0.5f - diff)));
                    float luminance = background.luminance();
                    // Whichever candidate lies farther in luminance from the background is
                    // returned, and on a tie the darker one wins.
                    return Math.abs(brighter.luminance() - luminance) > Math.abs(darker.luminance() - luminance)
                            ? brighter : darker;
                } else {
                    return foreground;
                }
            }
        },
        BlackWhite {
            @Override
            public final <Color> CPColor<Color> adjustLabelColor(CPColor<Color> foreground, CPColor<Color> background) {
                float diff = foreground.diff(background);
                if (diff <= 0.5f) {
                    double lum = background.lum();
                    // Backgrounds with lum at or above 186 get black text and darker ones get
                    // white; lum is compared on a 0 to 255 scale here, unlike the luminance used
                    // by the other modes.
                    if (lum >= 186) {
                        return foreground.getFactory().getBlack();
                    } else {
                        return foreground.getFactory().getWhite();
                    }
                } else {
                    return foreground;
                }
            }

            @Override
            public final String toString() {
                // The display name differs from the constant name, so code that maps this string
                // back with valueOf would not find BlackWhite.
                return "Black&White";
            }
        },
        Complement {
            @Override
            public final <Color> CPColor<Color> adjustLabelColor(CPColor<Color> foreground, CPColor<Color> background) {
                float diff = foreground.diff(background);
                // Only a foreground whose diff from the background is at most 0.5 is changed;
                // above that it is returned unchanged, the same threshold the other modes use.
                if (diff <= 0.5f) {
                    int alpha = foreground.getAlpha();
                    int red = foreground.getRed();
                    int green = foreground.getGreen();
                    int blue = foreground.getBlue();
                    // Complement inverts each 8-bit channel and keeps alpha, so red 30 becomes 225
                    // (~30 & 0xFF); the mask drops the high bits that ~ sets on an int.
                    CPColor<Color> complement = foreground.getFactory().createRGBAColor(~red & 0xFF, ~green & 0xFF, ~blue & 0xFF, alpha);
                    float luminance = background.luminance();
                    // The candidate farther in luminance from the background wins, and on a tie
                    // the complement is chosen.
                    return Math.abs(foreground.luminance() - luminance) > Math.abs(complement.luminance() - luminance)
                            ? foreground : complement;
                } else {
                    return foreground;
                }
            }
        };

        /**
         * Each mode returns the colour to draw the text with, given the current foreground and
         * background; only Off ignores the background.
         */
        public abstract <Color> CPColor<Color> adjustLabelColor(CPColor<Color> foreground, CPColor<Color> background);
    }
}
