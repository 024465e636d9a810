package ru.telvolin.analytics.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesPresent.class, ReverseGeocoderTest.KazanGeocoder.class},
        instrumentedPackages = "com.google.android.gms.common")
public class DeviceCollectorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** No advertising, Huawei or app set ids on this device, no install referrer. */
    private final DeviceCollector collector = new DeviceCollector(context, Dispatchers::getUnconfined, null, null, null,
            new DeviceInfo2(),
            new AppSetIdStore(Dispatchers::getUnconfined, new PreferenceRepository() {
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
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> collector.saveCoordinates(latitude, longitude, cont));
        InternalEvent event = (InternalEvent) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> collector.setEnabled(false, cont));
        return event.getMeta().getAppMeta();
    }

    /** setLocation's coordinates go through Android's Geocoder (Huawei's unavailable): the city and country code are in the events' auto data. */
    @Test
    public void locationGivesCityAndCountryToEvents() throws Exception {
        InternalAppMeta appMeta = setLocationThenAutoData(55.79, 49.12);
        assertEquals("Kazan", appMeta.getAppCity());
        assertEquals("RU", appMeta.getCountryIso());
    }

    /** A latitude beyond ±90 is refused: no lookup, and the events carry no place. */
    @Test
    public void outOfRangeLatitudeIsRefused() throws Exception {
        ReverseGeocoderTest.KazanGeocoder.asked = null;
        InternalAppMeta appMeta = setLocationThenAutoData(95.0, 49.12);
        assertNull(ReverseGeocoderTest.KazanGeocoder.asked);
        assertEquals("", appMeta.getAppCity());
        assertEquals("", appMeta.getCountryIso());
    }
}
