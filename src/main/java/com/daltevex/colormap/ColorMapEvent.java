package com.daltevex.colormap;

/**
 * Tells that a colour map changed: a property, its interval or its palette. Listeners read the
 * new colours from the map itself.
 */
public class ColorMapEvent {
}
