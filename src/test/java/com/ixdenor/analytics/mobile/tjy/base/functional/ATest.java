/*
 * Unit test over Integer values. It expects a.b(null) and a.a() to give the same empty instance,
 * and a.a(null) to throw NullPointerException. It also expects a filled instance to compare, hash
 * and fall back by its value, and b() on the empty instance to throw.
 */
package com.ixdenor.analytics.mobile.tjy.base.functional;

import static org.junit.Assert.*;

import java.util.NoSuchElementException;
import org.junit.Test;

public class ATest {
    @Test
    public void container() {
        a x = a.a(1), e = a.b(null);
        assertSame(a.a(), e);
        assertTrue(x.c());
        assertFalse(e.c());
        assertEquals(1, x.b());
        assertEquals(1, x.c(2));
        assertEquals(2, e.c(2));
        assertEquals(x, a.b(1));
        assertNotEquals(x, e);
        assertNotEquals(x, 1);
        assertEquals(Integer.hashCode(1), x.hashCode());
        assertEquals(0, e.hashCode());
        assertEquals("", e.toString());
        assertThrows(NullPointerException.class, () -> a.a(null));
        assertThrows(NoSuchElementException.class, e::b);
    }
}
