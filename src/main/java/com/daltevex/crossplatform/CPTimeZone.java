package com.daltevex.crossplatform;

/**
 * A platform-neutral time zone. The Swing binding hands a {@link java.util.TimeZone} through it,
 * for example {@code CPTimeZone zone = () -> TimeZone.getTimeZone("UTC");}.
 */
public interface CPTimeZone {

    /**
     * @return the platform's own time zone object
     */
    Object getNativeTimeZone();
}
