package com.daltevex.math.stat;

/**
 * A histogram of the values behind a range slider; the slider models only hold it for the view.
 */
public class Histogram {
}
