package com.daltevex.crossplatform;

/**
 * A platform-neutral time zone. On Swing its native time zone is a {@link java.util.TimeZone},
 * for example {@code CPTimeZone zone = () -> TimeZone.getTimeZone("UTC");}.
 */
public interface CPTimeZone {

    /**
     * @return the platform's own time zone object
     */
    Object getNativeTimeZone();
}
