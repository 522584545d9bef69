package com.daltevex.crossplatform;

/**
 * A platform-neutral locale. On Swing its native locale is a {@link java.util.Locale}, for
 * example {@code CPLocale locale = () -> Locale.FRANCE;}.
 */
public interface CPLocale {

    /**
     * @return the platform's own locale object
     */
    Object getNativeLocale();
}
