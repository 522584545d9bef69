package com.daltevex.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The library's single entry point for reporting throwables, through java.util.logging.
 */
public final class Logging {

    private static final Logging INSTANCE = new Logging();

    private final Logger logger = Logger.getLogger("com.daltevex");

    private Logging() {
    }

    public static Logging getInstance() {
        return INSTANCE;
    }

    /**
     * Logs the throwable's message together with its stack trace.
     */
    public void process(Throwable throwable) {
        // A null message still logs, with the stack trace attached; a null throwable throws here
        // before anything is logged.
        logger.log(Level.WARNING, throwable.getMessage(), throwable);
    }
}
