package com.daltevex.crossplatform;

/**
 * A platform-neutral locale. The Swing binding hands a {@link java.util.Locale} through it, for
 * example {@code CPLocale locale = () -> Locale.FRANCE;}.
 */
public interface CPLocale {

    /**
     * @return the platform's own locale object
     */
    Object getNativeLocale();
}
