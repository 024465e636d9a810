/*
 * Writes parcelable records to a Parcel and reads them back through their creators, checking by
 * equals that enum fields and a null field come back unchanged.
 */
package com.draravex.djcore;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Records that hold an enum read it back as it was written (by name). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParcelTest {
    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        final Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Rewinds to the start of the written data; without this the creator would read from
            // the end.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // Recycled in finally, so the parcel goes back to the pool even when reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void enumsSurviveARoundTrip() {
        final ApplicationState state = new ApplicationState(CoreLifecycleState.CORE_STARTED, StartupMilestonePriority.ROUTING);
        assertEquals(state, roundTrip(state, ApplicationState.CREATOR));

        final DistanceValue distance = new DistanceValue(1.5f, 1500f, null, DistanceUnit.KILOMETER,
                new StringizedUnits("1.5", "km"));
        assertEquals(distance, roundTrip(distance, DistanceValue.CREATOR));
    }
}
