/*
 * Checks that a GPS location carrying no bearing reaches the engine with the azimuth worked out
 * from gravity and magnetic-field readings. Both sensors are registered with the shadow sensor
 * manager and GPS is enabled before the application starts, so the listener service can find them.
 * The readings are sent before the location, so an azimuth exists when the location arrives.
 */
package com.draravex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import com.draravex.stubs.engine.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorsListenerServiceTest {
    private final DraravexApplication app = (DraravexApplication) RuntimeEnvironment.getApplication();

    @Test
    public void sensorAzimuthIsTheBearingOfAFixWithoutOne() {
        final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        final Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        final Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(gravity);
        sensors.addSensor(magnetic);
        final ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(app.getAllPermissions());
        app.start();
        // Runs the work that start posted to the main looper, so the listeners are registered
        // before any event is sent.
        shadowOf(Looper.getMainLooper()).idle();

        // Lying flat, the device's x axis points to magnetic north: it heads west.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[]{0f, 0f, 9.81f}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[]{30f, 0f, -40f}).build());
        // The location has only a provider and a time and no bearing, so the bearing the engine
        // sees has to come from the sensors.
        final Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // The horizontal field (30, 0) lies wholly on x, so north is +x, and the y axis, whose
        // heading the azimuth measures, points west: -90 degrees.
        assertEquals(-90f, Engine.rawPosition().getBearing(), 1e-3f);
    }
}
