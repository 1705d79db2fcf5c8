/*
 * Runs the same checks as the Integer test, over Strings. Here the filled instance's toString is
 * also expected to be the empty string.
 */
package com.ixdenor.analytics.mobile.vng.a.b;

import static org.junit.Assert.*;

import java.util.NoSuchElementException;
import org.junit.Test;

public class ATest {
    @Test
    public void container() {
        a<String> x = a.a("x"), e = a.b(null);
        assertSame(a.a(), e);
        assertTrue(x.c());
        assertFalse(e.c());
        assertEquals("x", x.b());
        assertEquals("x", x.c("y"));
        assertEquals("y", e.c("y"));
        assertEquals(x, a.b("x"));
        assertNotEquals(x, e);
        assertNotEquals(x, "x");
        assertEquals("x".hashCode(), x.hashCode());
        assertEquals(0, e.hashCode());
        assertEquals("", x.toString()); // hidden format: ""
        assertThrows(NullPointerException.class, () -> a.a(null));
        assertThrows(NoSuchElementException.class, e::b);
    }
}
