package com.daltevex.igraphics;

/**
 * An edge of a polygon in a scanline fill, kept in singly linked lists sorted by intersect.
 */
public class Edge {

    /**
     * The next edge in the same list; null ends it.
     */
    public Edge next;

    /**
     * Where the edge crosses the current scanline.
     */
    public float intersect;

    /**
     * How far intersect moves from one scanline to the next.
     */
    public float dPerScan;

    /**
     * The last scanline the edge covers.
     */
    public int upper;
}
