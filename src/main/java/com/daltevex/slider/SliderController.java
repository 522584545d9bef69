package com.daltevex.slider;

/**
 * Interprets events of the view, which should be attached as listeners. It sets the behavior.
 *
 */
public interface SliderController {

}
