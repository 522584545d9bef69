package com.daltevex.molap.index;

/**
 * An index of the integers first..last, both inclusive; first is at address 0. A last below first
 * gives an empty index.
 */
public class IntegerRangeUniqueIndex implements UniqueIndex<Integer> {

    private final int first;
    private final int last;

    public IntegerRangeUniqueIndex(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public int getAddress(Integer key) {
        return key != null && key >= first && key <= last ? key - first : -1;
    }

    @Override
    public Integer getKey(int address) {
        // No range check: for first 10, address 5 returns 15 even when last is 12.
        return first + address;
    }

    @Override
    public int size() {
        // Example: first 10, last 12 give size 3, and getAddress(11) is 1.
        return Math.max(0, last - first + 1);
    }
}
