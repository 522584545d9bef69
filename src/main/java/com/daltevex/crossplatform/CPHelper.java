/*
 * Declares non-UI platform services: creating named timers with a delay and a repeat flag,
 * sleeping, and checking classes for assignability or for a numeric, temporal or visual kind.
 */
package com.daltevex.crossplatform;

import com.daltevex.timer.CPTimer;
import com.daltevex.timer.CPTimerListener;

/**
 * Helper class for all non-UI related framework functions.
 */
public interface CPHelper {

    CPTimer createTimer(String name, int delay, boolean repeats);

    CPTimer createTimer(String name, int delay, boolean repeats, CPTimerListener timerListener);

    void sleep(long time);

    boolean isAssignableFrom(Class clazz, Class c);

    boolean isNumericType(Class c);

    boolean isTemporalType(Class c);

    boolean isVisualType(Class c);
}
