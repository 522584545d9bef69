package com.daltevex.crossplatform.swing;

import com.daltevex.timer.CPTimer;
import com.daltevex.timer.CPTimerListener;

import javax.swing.Timer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A CPTimer over a javax.swing.Timer, whose listeners run on the event dispatch thread; the name
 * is the Swing timer's action command.
 */
public class SwingTimer implements CPTimer {

    /**
     * Copy-on-write lets a listener add listeners during a firing without a
     * ConcurrentModificationException. A listener added then is first called on the next firing.
     */
    private final List<CPTimerListener> listeners = new CopyOnWriteArrayList<CPTimerListener>();

    private final Timer timer;

    public SwingTimer(String name, int delay, boolean repeats) {
        // The delay, in milliseconds, is both the wait before the first firing and the gap between
        // repeats.
        timer = new Timer(delay, e -> {
            for (CPTimerListener listener : listeners) {
                listener.timerFired(this);
            }
        });
        timer.setActionCommand(name);
        timer.setRepeats(repeats);
    }

    public void addTimerListener(CPTimerListener listener) {
        listeners.add(listener);
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.stop();
    }
}
