package com.daltevex.timer;

/**
 * A platform-neutral timer: once started, it tells its listeners after its delay, once or
 * repeatedly.
 */
public interface CPTimer {

    /**
     * Listeners added here are told each time the timer fires.
     */
    void addTimerListener(CPTimerListener listener);

    void start();

    void stop();
}
