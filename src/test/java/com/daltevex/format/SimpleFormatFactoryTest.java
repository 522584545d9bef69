/*
 * Exercises the FormatFactory that SwingFactory hands out across its decimal, integer, percent,
 * pattern, ordinal, million, star, boolean, affixed and date formats. Each test checks the
 * formatted text, parsing back, the offset at which bad text is refused, and null for values of
 * the wrong type. The default locale is pinned before the class runs and restored afterwards, so
 * no later test class inherits it.
 */
package com.daltevex.format;

import com.daltevex.crossplatform.CPLocale;
import com.daltevex.crossplatform.CPTimeZone;
import com.daltevex.crossplatform.swing.SwingFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.*;

public class SimpleFormatFactoryTest {
    /**
     * Holds the default locale from the start of the class, so restoreLocale can put it back.
     */
    private static Locale saved;
    // The factory the Swing binding hands out, as the editors get it.
    private final FormatFactory factory = new SwingFactory().getFormatFactory();
    /**
     * Midnight of a fixed day in the default time zone, shared by the date tests.
     */
    private final Date day = new GregorianCalendar(2026, Calendar.DECEMBER, 12).getTime();

    // The expected texts are those of the US locale.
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
    public void numberFormatsFormatAndParseBack() throws Exception {
        CPFormat decimal = factory.createDecimalFormat(2);
        assertEquals("3.14", decimal.format(3.14159));
        // parse returns a Double, so "2.50" compares equal to 2.5.
        assertEquals(2.5, decimal.parse("2.50"));

        // The value is shown divided by 1000 between the prefix and the suffix, and parsing
        // multiplies it back: 2500 becomes "$2.5 m" and then 2500.0 again.
        CPFormat millions = factory.createDecimalFormat(1, "$", " m", 1, 1000);
        assertEquals("$2.5 m", millions.format(2500));
        assertEquals(2500.0, millions.parse("$2.5 m"));

        CPFormat integer = factory.createIntegerFormat();
        // The integer format rounds 1234.6 up to 1,235 and groups the thousands.
        assertEquals("1,235", integer.format(1234.6));
        assertEquals(1234.0, integer.parse("1,234"));

        CPFormat percent = factory.createPercentDecimalFormat(1);
        assertEquals("25.6%", percent.format(0.256));
        // Parsing percent text divides by 100, and the tolerance absorbs floating-point error.
        assertEquals(0.256, (Double) percent.parse("25.6%"), 1e-12);

        CPFormat pattern = factory.createNumberFormat("#,##0.0");
        assertEquals("1,234.5", pattern.format(1234.5));
        assertEquals(1234.5, pattern.parse("1,234.5"));

        // The editor's threshold cells use the plain decimal format.
        assertEquals("12.346", factory.createDecimalFormat().format(12.3456));
    }

    @Test
    public void ordinalFormat() {
        CPFormat format = factory.createOrdinalFormat();
        // The teens take "th" (12th, 111th), but 121 takes "st". The sign is kept, and 2.9 is cut
        // down to 2.
        assertEquals("1st", format.format(1));
        assertEquals("12th", format.format(12));
        assertEquals("111th", format.format(111));
        assertEquals("121st", format.format(121));
        assertEquals("-2nd", format.format(-2));
        assertEquals("2nd", format.format(2.9));
        // A string is not a number even when it holds digits, so it gives null.
        assertNull(format.format("1"));
    }

    @Test
    public void milionFormat() {
        CPFormat format = factory.createMilionFormat(factory.createDecimalFormat(1));
        // Each step of 1000 picks the next suffix and divides: 2500000 gives 2.5m, -1500 gives
        // -1.5k, 3e9 gives 3.0bn and 2e12 gives 2.0tn. Below 1000 the value goes through the
        // wrapped format as it is, so 999 gives 999.0.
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
        // The star count is the number's value or the string's length. A negative count gives an
        // empty string, and null gives null.
        assertEquals("***", stars.format(3));
        assertEquals("**", stars.format("ab"));
        assertEquals("", stars.format(-1));
        assertNull(stars.format(null));

        CPFormat booleans = factory.createBooleanFormat();
        assertEquals("True", booleans.format(true));
        assertEquals("False", booleans.format(false));
        // Only Boolean values are formatted, so the text "true" gives null.
        assertNull(booleans.format("true"));

        CPFormat affixed = factory.createFormat("<", null);
        // With a prefix and a null suffix the prefix goes before the value's text. Null formats to
        // the empty string here, not to null.
        assertEquals("<5", affixed.format(5));
        assertEquals("", affixed.format(null));
    }

    @Test
    public void dateFormatFormatsAndParsesBack() throws Exception {
        CPFormat format = factory.createDateFormat("yyyy-MM-dd");
        assertEquals("2026-12-12", format.format(day));
        // Parsing the formatted text gives back the same Date, midnight included.
        assertEquals(day, format.parse("2026-12-12"));
    }

    @Test
    public void localeAndTimeZoneFormsHonourTheirArguments() {
        CPLocale french = () -> Locale.FRENCH;
        // CPLocale and CPTimeZone are given as lambdas that return the JDK objects, so the weekday
        // name comes out in French.
        assertEquals("samedi", factory.createDateFormat("EEEE", french).format(day));
        CPTimeZone tokyo = () -> TimeZone.getTimeZone("Asia/Tokyo");
        CPTimeZone utc = () -> TimeZone.getTimeZone("UTC");
        // Date 0 is midnight UTC, so Tokyo, nine hours ahead, shows 09:00 and UTC shows 00:00.
        assertEquals("09:00", factory.createDateFormat("HH:mm", french, tokyo).format(new Date(0)));
        assertEquals("00:00", factory.createDateFormat("HH:mm", french, utc).format(new Date(0)));
    }

    @Test
    public void textThatIsNoValueIsRefusedWithItsOffset() {
        assertRefused(factory.createDecimalFormat(2), "abc", 0);
        // The prefix is part of the number's text.
        assertRefused(factory.createDecimalFormat(1, "$", " m", 1, 1000), "2.5 m", 0);
        // Offset 5 is the first character after "2026-", where the month cannot be read.
        assertRefused(factory.createDateFormat("yyyy-MM-dd"), "2026-xx-12", 5);
    }

    /**
     * Passes only if parse throws ParsingException at the given offset. If parse succeeds, fail
     * throws an AssertionError, which the catch does not take.
     */
    private static void assertRefused(CPFormat format, String text, int offset) {
        try {
            format.parse(text);
            fail(text);
        } catch (CPFormat.ParsingException e) {
            assertEquals(offset, e.getErrorOffset());
        }
    }

    @Test
    public void valuesOfAnotherTypeGiveNull() {
        assertNull(factory.createDecimalFormat(2).format("3.14"));
        assertNull(factory.createDateFormat("yyyy").format(2026));
        // The date-or-date-time format also gives null for null.
        assertNull(factory.createDateOrDateTimeFormat().format(null));
    }

    @Test
    public void dateOrDateTimeShowsTheTimeOnlyWhenThereIsOne() throws Exception {
        CPFormat format = factory.createDateOrDateTimeFormat();
        Date noon = new GregorianCalendar(2026, Calendar.DECEMBER, 12, 12, 30).getTime();
        // The day has no time of day and is formatted as a plain date, while noon carries a time
        // and is formatted as date-time. Both parse back to the same Date.
        assertEquals(factory.createDateFormat().format(day), format.format(day));
        assertEquals(factory.createDateTimeFormat().format(noon), format.format(noon));
        assertEquals(day, format.parse(format.format(day)));
        assertEquals(noon, format.parse(format.format(noon)));
    }
}
