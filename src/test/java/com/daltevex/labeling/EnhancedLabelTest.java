/*
 * Checks a label's defaults and that its setters show up as named entries of its property set.
 * Also checks the contrast enhancement modes that pick a label colour against a background. The
 * modes are called directly as enum constants, with no label involved.
 */
package com.daltevex.labeling;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import org.junit.Test;

import java.awt.Color;
import java.awt.Font;

import static org.junit.Assert.*;

public class EnhancedLabelTest {
    private final CPColorFactory<Color> colors = new SwingFactory();
    private final CPColor<Color> white = colors.getWhite();

    @Test
    public void newLabelDefaultsAndSettersShowInProperties() {
        final EnhancedLabel<Color, Font> label = new EnhancedLabel<>("a");
        assertEquals(EnhancedLabel.TOP, label.getVerticalAlignment());
        assertEquals(EnhancedLabel.LEADING, label.getHorizontalAlignment());
        assertEquals(EnhancedLabel.Rendering.Clip, label.getRendering());
        assertEquals(EnhancedLabel.Effect.Plain, label.getEffect());
        // A delta of 0 means the default opacity must equal this float exactly.
        assertEquals(0.43137255f, label.getEffectOpacity(), 0);
        label.setText("b");
        label.setEffect(EnhancedLabel.Effect.Glow);
        label.setAngle(90);
        label.setForeground(white);
        label.setInsets(1, 2, 3, 4);
        label.setDesiredWidth(50);
        // Each setter is read back through the property set by name, not through a getter.
        assertEquals("b", label.getProperties().getProperty("text").getValue());
        assertEquals(EnhancedLabel.Effect.Glow, label.getProperties().getProperty("effect").getValue());
        // The int angle comes back as a Double.
        assertEquals(90d, label.getProperties().getProperty("angle").getValue());
        assertEquals(white, label.getProperties().getProperty("foreground").getValue());
        // The third inset value is the one reported as insetBottom.
        assertEquals(3, label.getProperties().getProperty("insetBottom").getValue());
        assertEquals(50, label.getProperties().getProperty("desiredWidth").getValue());
    }

    @Test
    public void contrastEnhancementMovesAForegroundTooCloseToTheBackground() {
        final CPColor<Color> lightGrey = colors.createRGBColor(230, 230, 230);
        // Light grey 230 on white is too close: BlackWhite gives black, and Complement gives 255 −
        // 230 = 25 in each channel.
        assertEquals(colors.getBlack(), EnhancedLabel.ContrastEnhancement.BlackWhite.adjustLabelColor(lightGrey, white));
        assertEquals(colors.createRGBColor(25, 25, 25), EnhancedLabel.ContrastEnhancement.Complement.adjustLabelColor(lightGrey, white));
        // Brightness gives no fixed colour; the test only requires that the result ends up farther
        // from white than the grey was.
        final CPColor<Color> moved = EnhancedLabel.ContrastEnhancement.Brightness.adjustLabelColor(lightGrey, white);
        assertTrue(moved.diff(white) > lightGrey.diff(white));
        // Off gives back the very same instance.
        assertSame(lightGrey, EnhancedLabel.ContrastEnhancement.Off.adjustLabelColor(lightGrey, white));
        // Navy already stands out against white, so every mode leaves it as it is and returns the
        // same instance; the mode name is the failure message.
        final CPColor<Color> navy = colors.createRGBColor(0, 0, 128);
        for (EnhancedLabel.ContrastEnhancement mode : EnhancedLabel.ContrastEnhancement.values()) {
            assertSame(mode.name(), navy, mode.adjustLabelColor(navy, white));
        }
    }

    @Test
    public void blackWhitePicksByTheBackgroundLuminance() {
        // BlackWhite chooses by the background alone, whatever the label colour: white on a grey
        // of 60, black on a grey of 186.
        final CPColor<Color> dark = colors.createRGBColor(60, 60, 60);
        assertEquals(colors.getWhite(), EnhancedLabel.ContrastEnhancement.BlackWhite.adjustLabelColor(colors.getBlack(), dark));
        final CPColor<Color> light = colors.createRGBColor(186, 186, 186);
        assertEquals(colors.getBlack(), EnhancedLabel.ContrastEnhancement.BlackWhite.adjustLabelColor(white, light));
    }
}
