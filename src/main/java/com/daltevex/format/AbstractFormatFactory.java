/*
 * Implements the FormatFactory methods that need no platform formatting, each as an anonymous
 * AbstractFormat that only formats, with parse and getNativeFormat returning null. The short
 * decimal, integer and percent overloads forward to the fuller abstract versions with neutral
 * arguments. The million format is the only one that builds on another format: it scales numbers
 * and lets the given CPFormat render the digits.
 */
package com.daltevex.format;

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
public abstract class AbstractFormatFactory implements FormatFactory {

    @Override
    public CPFormat createOrdinalFormat() {
        return new AbstractFormat() {
            public final String formatHtml(Object object, boolean html) {
                if (object == null || !(object instanceof Number))
                    return null;

                // intValue truncates toward zero, so 2.7 is shown as 2nd.
                int n = ((Number)object).intValue();
                String appendix = "th";
                String[] appendices = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};

                // The teens 11 to 13 take th even though they end in 1 to 3, and abs makes
                // negative numbers follow the same rule. For example, 112 leaves 12 and gives
                // 112th, 21 picks appendices[1] and gives 21st, and -3 gives -3rd.
                switch (Math.abs(n) % 100) {
                    case 11:
                    case 12:
                    case 13:
                        appendix = "th";
                        break;
                    default:
                        appendix = appendices[Math.abs(n) % 10];
                        break;
                }

                return n + appendix;
            }

            public final Object parse(String s) throws ParsingException {
                return null;
            }

            public final Object getNativeFormat() {
                return null;
            }
        };
    }

    @Override
    public CPFormat createMilionFormat(final CPFormat decimalFormat) {
        return new AbstractFormat() {
            public final String formatHtml(Object object, boolean html) {
                if (object instanceof Number) {
                    final double x = ((Number) object).doubleValue();
                    // The thresholds test the magnitude, but the signed x is what gets divided. So
                    // -2500 becomes the decimal format's text for -2.5 followed by k.
                    final double y = Math.abs(x);

                    if (y < 1E3) {
                        return decimalFormat.format(x);
                    } else if (y < 1E6) {
                        return decimalFormat.format(x / 1E3) + "k";
                    } else if (y < 1E9) {
                        return decimalFormat.format(x / 1E6) + "m";
                    } else if (y < 1E12) {
                        return decimalFormat.format(x / 1E9) + "bn";
                    } else {
                        // Everything from 1E12 upward stays in trillions, so 5E15 becomes the text
                        // for 5000 followed by tn.
                        return decimalFormat.format(x / 1E12) + "tn";
                    }
                } else {
                    // Non-numbers, null included, go to the wrapped format along with the caller's
                    // html flag. The numeric branches call plain format and ignore html.
                    return decimalFormat.formatHtml(object, html);
                }
            }

            public final Object parse(String s) throws ParsingException {
                return null;
            }

            public final Object getNativeFormat() {
                return null;
            }
        };
    }

    @Override
    public CPFormat createDecimalFormat(final int minimumFractionDigits) {
        // The short overloads pass null for pre and post and 1 for every scaling factor. The
        // subclass's fuller method decides what those values mean.
        return createDecimalFormat(minimumFractionDigits, null, null, 1, 1);
    }

    @Override
    public CPFormat createIntegerFormat() {
        return createIntegerFormat(null, null, 1);
    }

    @Override
    public CPFormat createPercentDecimalFormat(int minimumFractionDigits) {
        return createPercentDecimalFormat(minimumFractionDigits, 1);
    }

    @Override
    public CPFormat createStarFormat() {
        return new AbstractFormat() {
            public final String formatHtml(Object object, boolean html) {
                if (object == null)
                    return null;

                int s;
                // The count is a number's truncated int or, for anything else, its toString
                // length. So 4.9 gives four stars and "abc" gives three, while zero or negative
                // counts give an empty string.
                if (object instanceof Number) {
                    s = ((Number) object).intValue();
                } else {
                    s = object.toString().length();
                }

                String str = "";
                for (int i = 0; i < s; i++) {
                    str += "*";
                }

                return str;
            }

            public final Object parse(String s) {
                return null;
            }

            public final Object getNativeFormat() {
                return null;
            }

        };
    }

    @Override
    public CPFormat createBooleanFormat() {
        return new AbstractFormat() {
            public final String formatHtml(Object object, boolean html) {
                if (object == null)
                    return null;

                // Only Boolean values are rendered, and any other type yields null rather than its
                // toString.
                if (object instanceof Boolean) {
                    if ((Boolean) object) {
                        return "True";
                    } else {
                        return "False";
                    }
                }

                return null;
            }

            public final Object parse(String s) {
                return null;
            }

            public final Object getNativeFormat() {
                return null;
            }

        };
    }

    @Override
    public CPFormat createFormat(final String pre, final String post) {
        return new AbstractFormat() {
            public final String formatHtml(Object object, boolean html) {
                // Unlike the other formats here, null input yields an empty string, and pre and
                // post are added only when non-null. For example, pre "$" with the value 5 gives
                // "$5".
                String str = "";
                if (object != null) {
                    str = object.toString();
                    if (pre != null) {
                        str = pre + str;
                    }

                    if (post != null) {
                        str = str + post;
                    }
                }

                return str;
            }

            public final Object parse(String s) {
                return null;
            }

            public final Object getNativeFormat() {
                return null;
            }

        };
    }
}
