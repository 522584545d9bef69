package com.daltevex.common.logging;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.*;

public class LoggingTest {

    @Test
    public void processLogsMessageAndStackTrace() {
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger logger = Logger.getLogger("com.daltevex");
        logger.addHandler(handler);
        logger.setUseParentHandlers(false);
        try {
            RuntimeException exception = new RuntimeException("repaint()");
            Logging.getInstance().process(exception);
            assertEquals(1, records.size());
            assertEquals("repaint()", records.get(0).getMessage());
            assertSame(exception, records.get(0).getThrown());
        } finally {
            logger.removeHandler(handler);
            logger.setUseParentHandlers(true);
        }
    }
}
