package com.daltevex.molap.index;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UniqueIndexTest {

    @Test
    public void addressesAndKeysMatchAndUnknownKeysHaveNoAddress() {
        final IntegerRangeUniqueIndex range = new IntegerRangeUniqueIndex(3, 5);
        assertEquals(3, range.size());
        assertEquals(1, range.getAddress(4));
        assertEquals(Integer.valueOf(4), range.getKey(1));
        assertEquals(-1, range.getAddress(6));
        assertEquals(-1, range.getAddress(2));
        assertEquals(0, new IntegerRangeUniqueIndex(0, -1).size());

        final DefaultUniqueIndex<String> keys = new DefaultUniqueIndex<String>(new String[]{"Value", "Color"});
        assertEquals(1, keys.getAddress("Color"));
        assertEquals("Value", keys.getKey(0));
        assertEquals(-1, keys.getAddress("Other"));
    }
}
