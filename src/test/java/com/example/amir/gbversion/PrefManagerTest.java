/*
 * Checks that PrefManager starts with first launch true, no storage permission and no country, and
 * that values set on one instance are read back by a second instance built on the same
 * application, so they are persisted rather than held in the object.
 */
package com.example.amir.gbversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What PrefManager stores, read back by a new instance, and its defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefManagerTest {

    @Test
    public void storesFlagsAndCountry() {
        PrefManager prefManager = new PrefManager(RuntimeEnvironment.getApplication());
        assertTrue(prefManager.isFirstTimeLaunch());
        assertFalse(prefManager.getPermissionStatus("storage"));
        assertNull(prefManager.getLastSelectedCountry());

        prefManager.setFirstTimeLaunch(false);
        prefManager.setPermissionStatus("storage", true);
        prefManager.setLastSelectedCountry("IN");

        // A second instance only sees these values if the first one wrote them to storage.
        PrefManager again = new PrefManager(RuntimeEnvironment.getApplication());
        assertFalse(again.isFirstTimeLaunch());
        assertTrue(again.getPermissionStatus("storage"));
        assertEquals("IN", again.getLastSelectedCountry());
    }
}
