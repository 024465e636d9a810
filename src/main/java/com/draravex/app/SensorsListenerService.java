/*
 * Listens to the accelerometer, linear-acceleration, gravity and magnetometer sensors, smoothing
 * each with a low-pass filter. When gravity and magnetometer data give a rotation matrix, smoothed
 * linear acceleration is rotated into a world frame and then turned by the azimuth, or by a
 * bearing set from outside. Otherwise smoothed raw acceleration is used in device axes. Every
 * event widens per-axis minimum and maximum values, which getAccExtremeValues hands out and
 * resets; readers synchronize on the instance.
 */
package com.draravex.app;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorsListenerService implements SensorEventListener {
    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private final Sensor linearAccelerometer;
    private final Sensor gravity;
    private final Sensor magnetometer;

    /**
     * Smoothed linear acceleration in device axes; it feeds the rotated path only.
     */
    private final float[] linearAccelerationSmoothed = new float[3];

    /**
     * Smoothed accelerometer output, gravity included, used for the extremes only when no
     * orientation is available.
     */
    private final float[] rawAcceleration = new float[3];
    /**
     * On the oriented path, index 0 holds channelX, 1 holds channelY and 2 holds the vertical nz;
     * on the raw path, the indices are the device axes.
     */
    private final float[] minAccExtreme = new float[3];
    private final float[] maxAccExtreme = new float[3];

    private final float[] gravityValues = new float[3];
    private final float[] magneticValues = new float[3];

    private final float[] orientationAngles = new float[3];

    private final float[] rotationMatrix = new float[9];
    private final float[] inclinationMatrix = new float[9];
    /**
     * Degrees; -1 means unset, and any value of 0 or more replaces the sensor azimuth.
     */
    private float bearing = -1.f;
    private boolean hasAccExtremeValues = false;
    private boolean hasOrientation = false;
    /**
     * True only when both the gravity and magnetometer registrations succeed in the latest
     * registerListeners call.
     */
    private boolean grmSensorsAvailable = false;

    /**
     * getDefaultSensor returns null on devices without that sensor type.
     */
    public SensorsListenerService(Application app) {
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        linearAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void registerListeners() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, linearAccelerometer, SensorManager.SENSOR_DELAY_GAME);
        // Combined with &= so that a failure on either sensor, such as a missing one, disables the
        // orientation path.
        grmSensorsAvailable = sensorManager.registerListener(this, gravity, SensorManager.SENSOR_DELAY_GAME);
        grmSensorsAvailable &= sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void unregisterListeners() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * getRotationMatrix fails in free fall or when the gravity vector is too small, including the
     * all-zero gravity values present before any gravity events arrive.
     */
    private boolean updateOrientation() {
        boolean updated = false;
        if (grmSensorsAvailable) {
            if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravityValues, magneticValues)) {
                SensorManager.getOrientation(rotationMatrix, orientationAngles);
                updated = true;
            }
        }
        return updated;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Each sample contributes 20 percent: starting from 0 with a constant input of 10, the
        // filtered value goes 2, 3.6, 4.88.
        final float alpha = 0.8f;
        // An event updates only the buffer of its own sensor type, but the extreme update below
        // runs for every event of any type.
        if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
            final float[] values = event.values;
            linearAccelerationSmoothed[0] = linearAccelerationSmoothed[0] * alpha + (1.f - alpha) * values[0];
            linearAccelerationSmoothed[1] = linearAccelerationSmoothed[1] * alpha + (1.f - alpha) * values[1];
            linearAccelerationSmoothed[2] = linearAccelerationSmoothed[2] * alpha + (1.f - alpha) * values[2];
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            final float[] values = event.values;
            rawAcceleration[0] = rawAcceleration[0] * alpha + (1.f - alpha) * values[0];
            rawAcceleration[1] = rawAcceleration[1] * alpha + (1.f - alpha) * values[1];
            rawAcceleration[2] = rawAcceleration[2] * alpha + (1.f - alpha) * values[2];
        }

        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            final float[] values = event.values;
            gravityValues[0] = gravityValues[0] * alpha + (1.f - alpha) * values[0];
            gravityValues[1] = gravityValues[1] * alpha + (1.f - alpha) * values[1];
            gravityValues[2] = gravityValues[2] * alpha + (1.f - alpha) * values[2];
        }

        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            final float[] values = event.values;
            magneticValues[0] = magneticValues[0] * alpha + (1.f - alpha) * values[0];
            magneticValues[1] = magneticValues[1] * alpha + (1.f - alpha) * values[1];
            magneticValues[2] = magneticValues[2] * alpha + (1.f - alpha) * values[2];
        }

        if (updateOrientation()) {
            // Multiplying by the rotation matrix moves the device-frame vector into the world
            // frame of getRotationMatrix, with x east, y north and z up.
            float nx = rotationMatrix[0]*linearAccelerationSmoothed[0] + rotationMatrix[1]*linearAccelerationSmoothed[1] + rotationMatrix[2]*linearAccelerationSmoothed[2];
            float ny = rotationMatrix[3]*linearAccelerationSmoothed[0] + rotationMatrix[4]*linearAccelerationSmoothed[1] + rotationMatrix[5]*linearAccelerationSmoothed[2];
            float nz = rotationMatrix[6]*linearAccelerationSmoothed[0] + rotationMatrix[7]*linearAccelerationSmoothed[1] + rotationMatrix[8]*linearAccelerationSmoothed[2];

            // A known bearing overrides the sensor azimuth.
            float azimuth = orientationAngles[0];
            // The bearing is in degrees and is converted to radians, matching
            // orientationAngles[0].
            if (this.bearing >= 0.f)
                azimuth = (float)Math.toRadians(this.bearing);
            double cosAz = Math.cos(azimuth);
            double sinAz = Math.sin(azimuth);
            // Turns east and north by the azimuth: at azimuth 0, channelX is ny and channelY is
            // nx; at 90 degrees (cos 0, sin 1), channelX is nx and channelY is -ny.
            float channelY = (float)(nx*cosAz - ny*sinAz);
            float channelX = (float)(nx*sinAz + ny*cosAz);

            synchronized (this) {
                // The first sample after a reset sets both the minimum and the maximum, so the
                // zeros left by resetAccExtremeValues are never compared.
                if (!hasAccExtremeValues) {
                    minAccExtreme[0] = maxAccExtreme[0] = channelX;
                    minAccExtreme[1] = maxAccExtreme[1] = channelY;
                    minAccExtreme[2] = maxAccExtreme[2] = nz;
                } else {
                    minAccExtreme[0] = Math.min(minAccExtreme[0], channelX);
                    minAccExtreme[1] = Math.min(minAccExtreme[1], channelY);
                    minAccExtreme[2] = Math.min(minAccExtreme[2], nz);
                    maxAccExtreme[0] = Math.max(maxAccExtreme[0], channelX);
                    maxAccExtreme[1] = Math.max(maxAccExtreme[1], channelY);
                    maxAccExtreme[2] = Math.max(maxAccExtreme[2], nz);
                }
                hasAccExtremeValues = true;
                hasOrientation = true;
            }
        } else {
            // Without orientation, the extremes come from smoothed raw acceleration in device
            // axes, and hasOrientation is cleared so readers can tell the two cases apart.
            synchronized (this) {
                if (!hasAccExtremeValues) {
                    minAccExtreme[0] = maxAccExtreme[0] = rawAcceleration[0];
                    minAccExtreme[1] = maxAccExtreme[1] = rawAcceleration[1];
                    minAccExtreme[2] = maxAccExtreme[2] = rawAcceleration[2];
                } else {
                    minAccExtreme[0] = Math.min(minAccExtreme[0], rawAcceleration[0]);
                    minAccExtreme[1] = Math.min(minAccExtreme[1], rawAcceleration[1]);
                    minAccExtreme[2] = Math.min(minAccExtreme[2], rawAcceleration[2]);
                    maxAccExtreme[0] = Math.max(maxAccExtreme[0], rawAcceleration[0]);
                    maxAccExtreme[1] = Math.max(maxAccExtreme[1], rawAcceleration[1]);
                    maxAccExtreme[2] = Math.max(maxAccExtreme[2], rawAcceleration[2]);
                }
                hasAccExtremeValues = true;
                hasOrientation = false;
            }
        }
    }

    /**
     * Setting a negative value switches back to the sensor azimuth.
     */
    public void setBearing(float bearing) {
        synchronized (this) {
            this.bearing = bearing;
        }
    }

    public boolean hasOrientation() {
        synchronized (this) {
            return this.hasOrientation;
        }
    }

    /**
     * getOrientation yields radians from -pi to pi, so this returns -180 to 180 degrees, and 0
     * before any orientation has been computed.
     */
    public float getAzimuth() {
        synchronized (this) {
            return (float)Math.toDegrees(orientationAngles[0]);
        }
    }

    /**
     * Both arrays need at least three elements. With no sample since the last reset it returns
     * false and leaves them untouched; otherwise it copies the values and resets, so each
     * successful call covers the span since the previous one.
     */
    public boolean getAccExtremeValues(float[] minValues, float[] maxValues) {
        synchronized (this) {
            if (!hasAccExtremeValues)
                return false;
            minValues[0] = minAccExtreme[0];
            minValues[1] = minAccExtreme[1];
            minValues[2] = minAccExtreme[2];
            maxValues[0] = maxAccExtreme[0];
            maxValues[1] = maxAccExtreme[1];
            maxValues[2] = maxAccExtreme[2];
        }
        resetAccExtremeValues();
        return true;
    }

    /**
     * The zeroed arrays are never reported, because the cleared flag makes the next event reseed
     * them and makes getAccExtremeValues return false until then.
     */
    public void resetAccExtremeValues() {
        synchronized (this) {
            minAccExtreme[0] = minAccExtreme[1] = minAccExtreme[2] = 0.f;
            maxAccExtreme[0] = maxAccExtreme[1] = maxAccExtreme[2] = 0.f;
            hasAccExtremeValues = false;
        }
    }
}
