package ru.telvolin.analytics.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesPresent.class, ReverseGeocoderTest.KazanGeocoder.class},
        instrumentedPackages = "com.google.android.gms.common")
public class ReverseGeocoderTest {
    /** The platform geocoder answering every lookup with one address in Kazan; remembers what it was asked. */
    @Implements(Geocoder.class)
    public static class KazanGeocoder {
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

    private Object send(ReverseGeocoder geocoder, Double latitude, Double longitude) throws InterruptedException {
        LocationWrapper location = new LocationWrapper(0L, null, latitude, longitude);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> geocoder.send(location, cont));
    }

    /** With Huawei's geocoder unavailable, Android's Geocoder gives the city and country code; a refused (null) coordinate is not looked up. */
    @Test
    public void androidGeocoderGivesCityAndCountryAndMissingCoordinatesAreNotLookedUp() throws Exception {
        ReverseGeocoder geocoder = new ReverseGeocoder(context, new DeviceInfo2());
        KazanGeocoder.asked = null;

        assertEquals(new AppIdentity("Kazan", "RU"), send(geocoder, 55.79, 49.12));
        assertArrayEquals(new double[]{55.79, 49.12}, KazanGeocoder.asked, 0);

        KazanGeocoder.asked = null;
        assertNull(send(geocoder, null, 49.12));
        assertNull(KazanGeocoder.asked);
    }
}
