/*
 * Range iterable over an AnnonatedVisualLayer that keeps objects for which isSelected on that
 * layer's b member returns true.
 */
package com.daltevex.visual;

final class AnnonatedVisualLayerClosure extends AbstractVisualLayer.ObjectsIterable {
    private AnnonatedVisualLayer layer;

    AnnonatedVisualLayerClosure(AnnonatedVisualLayer layer, VisualLayer visualLayer, int from, int to) {
        // layer.super supplies the enclosing instance that the inner ObjectsIterable needs.
        layer.super(visualLayer, from, to);
        this.layer = layer;
    }

    @Override
    public final boolean condition(Object o) {
        return this.layer.b.isSelected(o);
    }
}
