package com.daltevex.timer;

/**
 * Receives the timer that fired, so one listener can serve several timers.
 */
public interface CPTimerListener {

    /**
     * Called each time the timer fires.
     */
    void timerFired(CPTimer timer);
}
