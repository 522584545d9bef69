/*
 * Receives the event a bounded interval sends when its bounds change.
 */
package com.daltevex.common.interval;

public interface BoundedIntervalListener {

    void boundedIntervalChanged(BoundedIntervalEvent event);
}
