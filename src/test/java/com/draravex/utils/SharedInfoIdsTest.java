package com.draravex.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.draravex.utils.SharedInfoIds.IdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The order in which the core gets the lists is DraravexCoreTest's.
@RunWith(RobolectricTestRunner.class)
public class SharedInfoIdsTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(SharedInfoIds.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

    /** Newest first, ten at most; an empty id adds nothing and keeps the history. */
    @Test
    public void eachKindKeepsItsTenNewestIds() {
        // Twelve ids push the two oldest out of a ten-entry history.
        for (int i = 0; i < 12; i++) {
            SharedInfoIds.setIds("imei" + i, "", "", "", "", "", "", "");
        }
        // Index 0 holds the newest id.
        assertEquals("imei11", prefs.getString("device_id0", null));
        // All empty: nothing is added and the ten kept ids stay.
        SharedInfoIds.setIds("", "", "", "", "", "", "", "");
        assertEquals(10, SharedInfoIds.getIdHistory(IdType.DeviceId).size());
    }
}
