package com.daltevex.format;

import com.daltevex.crossplatform.CPLocale;
import com.daltevex.crossplatform.CPTimeZone;

/**
 * @see java.text.Format
 * @see javax.swing.table.DefaultTableCellRenderer
 * @see java.text.MessageFormat
 *
 * @see java.text.DecimalFormat
 * @see java.text.SimpleDateFormat
 * @see java.text.Format
 *
 */
public interface FormatFactory {

    /**
     * Formats whole numbers with English suffixes such as "1st" or "12th".
     */
    CPFormat createOrdinalFormat();

    /**
     * Wraps decimalFormat and adds the suffixes k, m, bn or tn by magnitude.
     */
    CPFormat createMilionFormat(CPFormat decimalFormat);

    CPFormat createDecimalFormat();

    /**
     * Creates a decimal format.
     *
     * @param minimumFractionDigits
     *                             The default implementation of this method returns simply
     *                             {@code createDecimalFormat(minimumFractionDigits, null, null, 1, 1)}.
     * @return The decimal format.
     */
    CPFormat createDecimalFormat(int minimumFractionDigits);

    /**
     * Creates a decimal format.
     *
     * @param minimumFractionDigits the number of fraction digits
     * @return The decimal format.
     */
    CPFormat createDecimalFormat(int minimumFractionDigits, String pre, String post, double multiply, double divide);

    CPFormat createIntegerFormat();

    /**
     * The parameter multiply is a scaling factor applied to the value; AbstractFormatFactory passes
     * 1 when no scaling is wanted.
     */
    CPFormat createIntegerFormat(String pre, String post, double multiply);

    CPFormat createPercentDecimalFormat(int minimumFractionDigits);

    /**
     * The one-argument overload in AbstractFormatFactory uses multiply 1.
     */
    CPFormat createPercentDecimalFormat(int minimumFractionDigits, double multiply);

    /**
     * Renders a number as that many asterisks, and any other value as one asterisk per character
     * of its text.
     */
    CPFormat createStarFormat();

    CPFormat createBooleanFormat();

    CPFormat createDateFormat();

    CPFormat createDateTimeFormat();

    CPFormat createDateOrDateTimeFormat();

    CPFormat createNumberFormat(String pattern);

    /**
     * Creates a date format using the given pattern.
     *
     * @param pattern The pattern describing the date format.
     */
    CPFormat createDateFormat(String pattern);

    /**
     * Creates a date format using the given pattern and locale.
     *
     * @param pattern The pattern describing the date format.
     * @param locale  the locale whose date format symbols should be used
     */
    CPFormat createDateFormat(String pattern, CPLocale locale);

    /**
     * Creates a date format using the given pattern, locale and timezone.
     *
     * @param pattern  The pattern describing the date format.
     * @param locale   the locale whose date format symbols should be used
     * @param timeZone the time zone for the calendar
     */
    public CPFormat createDateFormat(String pattern, CPLocale locale, CPTimeZone timeZone);

    /**
     * Wraps the value's toString result with an optional prefix and suffix.
     */
    CPFormat createFormat(String pre, String post);
}
