/*
 * Builds CPFormat objects on java.text formats, mostly in the default locale and time zone. Each
 * java.text format is wrapped in a TextCPFormat, which checks the value's type before formatting
 * and turns ParseException into ParsingException. Number formats go through NumberCPFormat, which
 * scales a value by multiply / divide before formatting and applies the reverse to a parsed
 * number. Prefix and suffix text is quoted into the DecimalFormat pattern, and the
 * date-or-date-time format picks between two date formats built once.
 */
package com.daltevex.format;

import com.daltevex.crossplatform.CPLocale;
import com.daltevex.crossplatform.CPTimeZone;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The format factory on {@code java.text}: numbers through {@link DecimalFormat}, dates through
 * {@link SimpleDateFormat}, both in the default locale unless one is given. Number formats format
 * any Number and parse to a Double; date formats format a Date and parse to one. A value of
 * another type gives null.
 */
public class SimpleFormatFactory extends AbstractFormatFactory {

    @Override
    public CPFormat createDecimalFormat() {
        // A multiply and divide of 1 leave values unscaled.
        return new NumberCPFormat(new DecimalFormat(), 1, 1);
    }

    /**
     * Shows exactly minimumFractionDigits fraction digits of value * multiply / divide, between
     * pre and post; parsing undoes the scaling.
     */
    @Override
    public CPFormat createDecimalFormat(int minimumFractionDigits, String pre, String post, double multiply, double divide) {
        // With 2 digits, pre "$" and multiply 100, 1.2345 shows as "$123.45"; parsing "$123.45"
        // gives 1.2345.
        final DecimalFormat format = affixed(NumberFormat.getNumberInstance(), pre, post);
        // Set after affixed, since applyPattern resets the fraction digits from the pattern; equal
        // minimum and maximum give a fixed digit count.
        format.setMinimumFractionDigits(minimumFractionDigits);
        format.setMaximumFractionDigits(minimumFractionDigits);
        return new NumberCPFormat(format, multiply, divide);
    }

    @Override
    public CPFormat createIntegerFormat(String pre, String post, double multiply) {
        // Shows only whole numbers, so with multiply 1000 the value 1.5 shows as "1500" with the
        // locale's grouping.
        return new NumberCPFormat(affixed(NumberFormat.getIntegerInstance(), pre, post), multiply, 1);
    }

    /**
     * Shows value * multiply as a percentage, 0.256 giving "25.6%" with one fraction digit.
     */
    @Override
    public CPFormat createPercentDecimalFormat(int minimumFractionDigits, double multiply) {
        // The percent instance already multiplies by 100; multiply scales on top, and parsing
        // "25.6%" yields 0.256 before dividing by multiply.
        final DecimalFormat format = (DecimalFormat) NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(minimumFractionDigits);
        format.setMaximumFractionDigits(minimumFractionDigits);
        return new NumberCPFormat(format, multiply, 1);
    }

    @Override
    public CPFormat createNumberFormat(String pattern) {
        return new NumberCPFormat(new DecimalFormat(pattern), 1, 1);
    }

    @Override
    public CPFormat createDateFormat() {
        return new TextCPFormat(DateFormat.getDateInstance(), Date.class);
    }

    @Override
    public CPFormat createDateTimeFormat() {
        return new TextCPFormat(DateFormat.getDateTimeInstance(), Date.class);
    }

    /**
     * Shows a date at midnight as a date alone and any other as date and time; parses either.
     */
    @Override
    public CPFormat createDateOrDateTimeFormat() {
        // Both formats are built here once and shared by every call of the returned format.
        final CPFormat date = createDateFormat();
        final CPFormat dateTime = createDateTimeFormat();
        return new AbstractFormat() {
            public String formatHtml(Object object, boolean html) {
                if (!(object instanceof Date))
                    return null;
                // The calendar uses the default time zone, the same one the two date formats use.
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime((Date) object);
                final boolean midnight = calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0
                        && calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0;
                // A date at 00:00:00.000 shows as a date alone; one at 00:00:01 shows date and
                // time.
                return (midnight ? date : dateTime).formatHtml(object, html);
            }

            public Object parse(String s) throws ParsingException {
                // Date-time goes first because a date-only parse accepts a leading date and
                // ignores the rest, which would drop the time.
                try {
                    return dateTime.parse(s);
                } catch (ParsingException e) {
                    // When this also fails, its ParsingException reaches the caller.
                    return date.parse(s);
                }
            }

            public Object getNativeFormat() {
                // No single java.text format lies behind this one.
                return null;
            }
        };
    }

    @Override
    public CPFormat createDateFormat(String pattern) {
        return new TextCPFormat(new SimpleDateFormat(pattern), Date.class);
    }

    @Override
    public CPFormat createDateFormat(String pattern, CPLocale locale) {
        // The native locale must be a java.util.Locale, or the cast throws ClassCastException.
        return new TextCPFormat(new SimpleDateFormat(pattern, (Locale) locale.getNativeLocale()), Date.class);
    }

    @Override
    public CPFormat createDateFormat(String pattern, CPLocale locale, CPTimeZone timeZone) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, (Locale) locale.getNativeLocale());
        // Both formatting and parsing then use this zone instead of the default.
        format.setTimeZone((TimeZone) timeZone.getNativeTimeZone());
        return new TextCPFormat(format, Date.class);
    }

    /**
     * Puts pre and post, quoted, around the pattern of a locale's DecimalFormat.
     */
    private static DecimalFormat affixed(NumberFormat numberFormat, String pre, String post) {
        final DecimalFormat format = (DecimalFormat) numberFormat;
        // With pre "$" and post " kg", a pattern "#,##0.###" becomes "'$'#,##0.###' kg'".
        format.applyPattern(quote(pre) + format.toPattern() + quote(post));
        return format;
    }

    private static String quote(String text) {
        // Null or empty gives no affix; apostrophes are doubled, so "it's" becomes "'it''s'", and
        // quoting keeps characters such as # or % literal.
        return text == null || text.isEmpty() ? "" : "'" + text.replace("'", "''") + "'";
    }

    /**
     * A CPFormat over a java.text format; values that are not of valueClass give null.
     */
    private static class TextCPFormat extends AbstractFormat<Object> {
        private final Format format;
        private final Class<?> valueClass;

        TextCPFormat(Format format, Class<?> valueClass) {
            this.format = format;
            this.valueClass = valueClass;
        }

        public String formatHtml(Object object, boolean html) {
            // A value of the wrong type gives null rather than the exception format would throw.
            return valueClass.isInstance(object) ? format.format(object) : null;
        }

        public Object parse(String source) throws ParsingException {
            try {
                return format.parseObject(source);
            } catch (ParseException e) {
                // Keeps the message and the offset where parsing failed.
                throw new ParsingException(e.getMessage(), e.getErrorOffset());
            }
        }

        public Object getNativeFormat() {
            return format;
        }
    }

    private static final class NumberCPFormat extends TextCPFormat {
        private final double multiply;
        private final double divide;

        NumberCPFormat(DecimalFormat format, double multiply, double divide) {
            super(format, Number.class);
            this.multiply = multiply;
            this.divide = divide;
        }

        @Override
        public String formatHtml(Object object, boolean html) {
            // With multiply 2 and divide 4, the value 3 is formatted as 1.5.
            return object instanceof Number ? super.formatHtml(((Number) object).doubleValue() * multiply / divide, html) : null;
        }

        @Override
        public Object parse(String source) throws ParsingException {
            // Undoes the scaling: a parsed 1.5 with multiply 2 and divide 4 gives 3.0; a multiply
            // of 0 yields infinity or NaN.
            return ((Number) super.parse(source)).doubleValue() * divide / multiply;
        }
    }
}
