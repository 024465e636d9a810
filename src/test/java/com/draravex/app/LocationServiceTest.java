/*
 * Robolectric tests that start the app with all permissions and both the GPS and network providers
 * on, feed locations through ShadowLocationManager, and read what the Engine stub received. They
 * check that a fix arrives converted and that turning GPS off changes the reported GNSS state.
 * They also check that a network fix does not replace a GPS one, and that stopping and restarting
 * the app leaves one GPS listener.
 */
package com.draravex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import com.draravex.djlocation.GnssSourceState;
import com.draravex.djlocation.RawPositionPlatform;
import com.draravex.stubs.engine.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    private final DraravexApplication app = (DraravexApplication) RuntimeEnvironment.getApplication();
    private ShadowLocationManager locations;

    @Before
    public void startCore() {
        shadowOf(app).grantPermissions(app.getAllPermissions());
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Providers are enabled before app.start(), so the first GNSS state the core sees is
        // ENABLED.
        app.start();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only provider and latitude vary between fixes, so latitude shows which fix the core kept.
     */
    private static Location fix(String provider, double latitude) {
        final Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(37.62);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setSpeed(10f);
        location.setBearing(90f);
        return location;
    }

    @Test
    public void fixReachesCoreAsRawPositionInKmh() {
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.75));
        idle();

        final RawPositionPlatform position = Engine.rawPosition();
        assertEquals(55.75, position.getLatitude(), 1e-9);
        // Location speed is in metres per second, so 10 m/s times 3.6 gives 36 km/h.
        assertEquals(36f, position.getSpeedKph(), 1e-3f);
        assertEquals(90f, position.getBearing(), 1e-3f);
    }

    @Test
    public void locationOffReachesCoreAsDisabled() {
        assertEquals(GnssSourceState.ENABLED, Engine.gnssState());
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();

        assertEquals(GnssSourceState.LOCATION_DISABLED, Engine.gnssState());
    }

    @Test
    public void networkFixIsDroppedWhileGpsReports() {
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 55.75));
        // The network fix comes second, yet latitude 55.75 must remain.
        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 10.0));
        idle();

        assertEquals(55.75, Engine.rawPosition().getLatitude(), 1e-9);
    }

    @Test
    public void restartedCoreHasOneLocationListener() {
        app.stop();
        app.start();
        idle();

        // Counts GPS listeners after a restart; any more than one would mean stop() left the
        // earlier listener registered.
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }
}
