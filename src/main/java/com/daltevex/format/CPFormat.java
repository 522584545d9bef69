package com.daltevex.format;

/**
 * Cross-platform format abstraction.
 *
 * @see java.text.Format
 * @see javax.swing.table.DefaultTableCellRenderer
 * @see java.text.MessageFormat
 *
 * @see java.text.DecimalFormat
 * @see java.text.SimpleDateFormat
 */
public interface CPFormat<T>  {
    /**
     * Format values for display; formatHtml with html set to true may produce markup.
     */
    String format(T object);

    /**
     * Formats an object for html
     *
     * @param obj              the object to format
     * @param html             if true, the output string will be html based
     * @return the formatted string
     */
    String formatHtml(T obj, boolean html);

    /**
     * Parses the string and returns the parsed value.
     *
     * @param source the text to parse
     * @throws ParsingException if the text cannot be parsed
     */
    public T parse(String source) throws ParsingException;


    /**
     * Returns the pattern used to format, for those formats that provide a notion of pattern.
     *
     * @return the pattern
     */
    String getPattern();

    /**
     * Gives access to the platform's own format object. The formats built in AbstractFormatFactory
     * return null here.
     */
    Object getNativeFormat();

    /**
     * Returns the horizontal alignment for text inside a cell, if so configured.
     *
     * @return The alignement.
     */
    HorizontalAlignment getHorizontalAlignment();

    /**
     * @return The class name.
     */
    public String getClassName();

    /**
     * The default alignment in AbstractFormat is Left.
     */
    public enum HorizontalAlignment {
        Left,
        Center,
        Right
    }

    /**
     * Signals that an error has been reached unexpectedly
     * while parsing.
     *
     * @see java.text.MessageFormat
     * @see java.text.Format
     * @see java.text.DateFormat
     * @see java.text.NumberFormat
     *
     */
    public static class ParsingException extends Exception {
        /**
         * Fixed so that serialized instances stay compatible.
         */
        private static final long serialVersionUID = 2703218443322787634L;

        /**
         * Stays 0 when the no-argument constructor is used.
         */
        private int errorOffset;

        /**
         * Constructs a ParseException with no specified detail message.
         */
        public ParsingException() {
            super();
        }

        /**
         * Constructs a ParseException with the specified detail message and
         * offset.
         *
         * @param s           the detail message
         * @param errorOffset the position where the error is found while parsing.
         */
        public ParsingException(String s, int errorOffset) {
            super(s);
            // The offset is not checked and may lie outside the parsed text.
            this.errorOffset = errorOffset;
        }

        /**
         * Returns the position where the error was found.
         *
         * @return the position where the error was found
         */
        public int getErrorOffset() {
            return errorOffset;
        }
    }
}
