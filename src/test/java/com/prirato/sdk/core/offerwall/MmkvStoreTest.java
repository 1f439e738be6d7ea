/*
 * Robolectric tests of MmkvStore's companion: values written through the put and encode methods
 * must read back through the get readers, and keys never written must give the caller's default.
 */
package com.prirato.sdk.core.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MmkvStoreTest {

    private static final MmkvStore.Companion STORE = MmkvStore.Companion;

    @Test
    public void readsBackEachTypeItWrites() {
        STORE.putInt("salted-int", 7);
        assertEquals(7, STORE.getInt("salted-int", 0));
        // The int written by putInt must also read back through getIntFromString, with the same
        // value 7.
        assertEquals(7, STORE.getIntFromString("salted-int", 0));

        STORE.encodeInt("plain-int", 9);
        // An int written by encodeInt is read by the same getInt as one written by putInt.
        assertEquals(9, STORE.getInt("plain-int", 0));

        STORE.putBoolean("salted-flag", true);
        assertTrue(STORE.getBoolean("salted-flag", false));
        // Writing false over true checks that the stored flag is replaced, not only set once.
        STORE.putBoolean("salted-flag", false);
        assertFalse(STORE.getBoolean("salted-flag", true));

        STORE.encodeBoolean("plain-flag", true);
        assertTrue(STORE.getBoolean("plain-flag", false));

        STORE.encodeLong("long", 1234567890123L);
        assertEquals(1234567890123L, STORE.getLong("long", 0L));

        STORE.encodeString("text", "value");
        assertEquals("value", STORE.getString("text", null));
    }

    @Test
    public void missingKeysGiveTheDefault() {
        // No test in this class writes the key none, so each reader must return the default it is
        // given: 5, true and 3.
        assertEquals(5, STORE.getInt("none", 5));
        assertTrue(STORE.getBoolean("none", true));
        assertEquals(3L, STORE.getLong("none", 3L));
    }
}
