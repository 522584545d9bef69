/*
 * Checks that DebugCanvas passes each call on to the wrapped SwingCanvas and logs one message per
 * call, and that the graphics it hands out is a DebugIGraphics that does the same. A handler on
 * the "com.daltevex" logger collects the messages, and parent handlers are turned off so nothing
 * reaches the console. Both are undone in finally because Logger.getLogger returns the same named
 * logger to everything else in the JVM.
 */
package com.daltevex.crossplatform;

import com.daltevex.crossplatform.swing.SwingCanvas;
import com.daltevex.igraphics.DebugIGraphics;
import com.daltevex.igraphics.IGraphics;
import org.junit.Test;

import javax.swing.JComponent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class DebugCanvasTest {

    @Test
    public void passesEachCallOnAndLogsIt() {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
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
            SwingCanvas canvas = new SwingCanvas();
            DebugCanvas<JComponent> debug = new DebugCanvas<>(canvas);
            debug.setShowTiming(true);
            // The setting reaches the wrapped canvas, so the wrapper holds no copy of it.
            assertTrue(canvas.isShowTiming());
            assertSame(canvas.getNativeComponent(), debug.getNativeComponent());
            IGraphics<?, ?> g = debug.getIGraphics();
            g.setLineWidth(3);
            assertEquals(3, g.getLineWidth(), 0);
            assertTrue(g instanceof DebugIGraphics);

            // The fifth message records what getIGraphics returned, and that text varies, so
            // everything after "returns" is cut before comparing. Calls made straight on canvas
            // are not logged, which is why the list has only one getNativeComponent.
            logged.set(4, logged.get(4).replaceAll("returns .*", "returns"));
            assertEquals(Arrays.asList("DebugCanvas()", "setShowTiming()", "getNativeComponent()", "getIGraphics()",
                    "getIGraphics() returns", "setLineWidth()", "getLineWidth()"), logged);
        } finally {
            logger.removeHandler(handler);
            logger.setUseParentHandlers(true);
        }
    }
}
