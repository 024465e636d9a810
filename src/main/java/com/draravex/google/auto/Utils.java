/*
 * Converts the app's DistanceValue to a car-library Distance, keeping the number and mapping only
 * the unit.
 */
package com.draravex.google.auto;

import androidx.car.app.model.Distance;
import androidx.car.app.model.DistanceSpan;

import com.draravex.djcore.DistanceValue;

public abstract class Utils {

    public static Distance getDistance(final DistanceValue distanceValue) {

        final int unit;
        // Only KILOMETER and KILOMETER_P1 are mapped explicitly; every other unit falls through to
        // meters with the same number.
        switch (distanceValue.getUnit()) {
            case KILOMETER:
                unit = Distance.UNIT_KILOMETERS;
                break;

            case KILOMETER_P1:
                unit = Distance.UNIT_KILOMETERS_P1;
                break;

            default:
                unit = Distance.UNIT_METERS;
                break;
        }
        return Distance.create(distanceValue.getValue(), unit);
    }

    public static DistanceSpan getDistanceSpan(final DistanceValue distanceValue) {
        return DistanceSpan.create(getDistance(distanceValue));
    }
}
