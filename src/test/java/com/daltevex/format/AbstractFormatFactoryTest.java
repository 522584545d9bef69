package com.daltevex.format;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.*;

public class AbstractFormatFactoryTest {
    private static Locale saved;
    private final FormatFactory factory = new SimpleFormatFactory();

    @BeforeClass
    public static void pinLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterClass
    public static void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void ordinalFormat() {
        CPFormat format = factory.createOrdinalFormat();
        assertEquals("1st", format.format(1));
        assertEquals("12th", format.format(12));
        assertEquals("111th", format.format(111));
        assertEquals("121st", format.format(121));
        assertEquals("-2nd", format.format(-2));
        assertEquals("23rd", format.format(23));
        assertEquals("2nd", format.format(2.9));
        assertNull(format.format("1"));
    }

    @Test
    public void milionFormat() {
        CPFormat format = factory.createMilionFormat(factory.createDecimalFormat(1));
        assertEquals("2.5m", format.format(2500000));
        assertEquals("-1.5k", format.format(-1500));
        assertEquals("999.0", format.format(999));
        assertEquals("3.0bn", format.format(3e9));
        assertEquals("2.0tn", format.format(2e12));
        // Non-numbers go to the wrapped format, which shows none.
        assertNull(format.format("x"));
    }

    @Test
    public void starBooleanAndPrefixSuffixFormats() {
        CPFormat stars = factory.createStarFormat();
        assertEquals("***", stars.format(3));
        assertEquals("**", stars.format("ab"));
        assertEquals("", stars.format(-1));
        assertNull(stars.format(null));

        CPFormat booleans = factory.createBooleanFormat();
        assertEquals("True", booleans.format(true));
        assertEquals("False", booleans.format(false));
        assertNull(booleans.format("true"));

        CPFormat affixed = factory.createFormat("<", null);
        assertEquals("<5", affixed.format(5));
        assertEquals("", affixed.format(null));
    }
}
