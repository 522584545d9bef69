package com.daltevex.igraphics;

import com.daltevex.common.collection.Lists;

import java.util.List;

/**
 * An {@link IDrawing} that is active and keeps its listeners; subclasses draw and call
 * {@link #notifyIDrawingChanged()} when they change.
 */
public abstract class AbstractIDrawing<Color, FontMetrics> implements IDrawing<Color, FontMetrics> {

    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified.
     */
    private final List<IDrawingListener> listeners = Lists.copyOnWriteArrayList();

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void addIDrawingListener(final IDrawingListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeIDrawingListener(final IDrawingListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are called in the order they were added, on the caller's thread.
     */
    protected void notifyIDrawingChanged() {
        for (IDrawingListener listener : listeners) {
            listener.drawingChanged();
        }
    }
}
