/*
 * Round-trips a pointer record holding three enum fields through a Parcel and checks by equals
 * that it reads back as written.
 */
package com.draravex.djsurface;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PointerDataTest {
    @Test
    public void enumsSurviveARoundTrip() {
        final PointerData data = new PointerData(7L, PointerChange.MOVE, PointerDeviceKind.STYLUS, PointerSignalKind.SCROLL,
                2, 10, 20, 1L, 0.5, 0, 1, 0, 0, 0, 0, 0, 0, 3, 4, 0, 0, 1, 0);
        final Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinds to the start, so the creator reads the bytes just written and not past them.
        parcel.setDataPosition(0);
        assertEquals(data, PointerData.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
