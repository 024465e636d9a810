/*
 * DeviceCollector is built with every id source, loader and referrer answering null. The platform
 * Geocoder is shadowed to answer one Kazan address and record the coordinates it was given.
 * Coordinates go in through saveCoordinates, and the app metadata is read back from the event that
 * setEnabled(false) returns. The test therefore sees both whether a lookup ran and what place the
 * event carries.
 */
package ru.telvolin.analytics.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Play services shadow acts only on classes Robolectric instruments, hence the gms common
 * package listed here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesPresent.class, DeviceCollectorTest.KazanGeocoder.class},
        instrumentedPackages = "com.google.android.gms.common")
public class DeviceCollectorTest {
    /** The platform geocoder answering every lookup with one address in Kazan; remembers what it was asked. */
    @Implements(Geocoder.class)
    public static class KazanGeocoder {
        /**
         * Static, so it is shared by every instance of the shadow. A test clears it first, so a
         * null afterwards means no lookup ran.
         */
        static double[] asked;

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            asked = new double[]{latitude, longitude};
            Address address = new Address(Locale.US);
            address.setLocality("Kazan");
            address.setCountryCode("RU");
            listener.onGeocode(Collections.singletonList(address));
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /** No advertising, Huawei or app set ids on this device, no install referrer. */
    private final DeviceCollector collector = new DeviceCollector(context, Dispatchers::getUnconfined, null, null, null,
            new DeviceInfo2(),
            new AppSetIdStore(Dispatchers::getUnconfined, new PreferenceRepository() {
                // With no stored preference, the app set id store starts empty, and saving a
                // preference does nothing.
                public PreferenceEntity getPreference() { return null; }
                public Object savePreference(PreferenceEntity e, Continuation<? super kotlin.Unit> c) { return kotlin.Unit.INSTANCE; }
            }, new SharedPrefsStorage(context)),
            new ReverseGeocoder(context, new DeviceInfo2()),
            new EventQueue() { public Object getAdvertisingId(Continuation<? super String> c) { return null; } },
            new DataLoader() { public Object load(Continuation<? super String> c) { return null; } },
            new AppSetIdSource() { public Object getAppSetId(Continuation<? super String> c) { return null; } },
            new EventSink() { public Object fetchReferrer(Continuation<? super Installation> c) { return null; } },
            () -> 1000L, "42");

    private InternalAppMeta setLocationThenAutoData(double latitude, double longitude) throws InterruptedException {
        // runBlocking waits for saveCoordinates to finish, so the next call sees whatever it
        // stored.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> collector.saveCoordinates(latitude, longitude, cont));
        // The returned event carries metadata built from the saved place. The cast expects an
        // InternalEvent.
        InternalEvent event = (InternalEvent) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> collector.setEnabled(false, cont));
        return event.getMeta().getAppMeta();
    }

    /** A latitude beyond ±90 is refused: no lookup, and the events carry no place. */
    @Test
    public void outOfRangeLatitudeIsRefused() throws Exception {
        KazanGeocoder.asked = null;
        // 95 is beyond the ±90 range of a latitude, while the longitude 49.12 is valid, so only
        // the latitude can cause the refusal.
        InternalAppMeta appMeta = setLocationThenAutoData(95.0, 49.12);
        assertNull(KazanGeocoder.asked);
        assertEquals("", appMeta.getAppCity());
        assertEquals("", appMeta.getCountryIso());
    }
}
