// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djlocation.GnssPositionService.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djlocation.GnssPositionService;
import com.draravex.djlocation.GnssSatellite;
import com.draravex.djlocation.GnssSourceState;
import com.draravex.djlocation.RawPositionPlatform;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * Keeps the last position, source state and satellites the platform pushed.
 */
@Implements(GnssPositionService.class)
public class ShadowGnssPositionService {
    @Implementation
    protected static GnssPositionService resolve(Application c) {
        return Engine.resolve(GnssPositionService.class);
    }

    @Implementation
    protected SignalConnection native_onRequestEnableLocationEmited(long nativeRef, GnssPositionService.RequestEnableLocationEmitedListener listener) {
        return Engine.connect(nativeRef, "RequestEnableLocationEmited", listener);
    }

    @Implementation
    protected SignalConnection native_onRequestLocationPermissionsEmited(long nativeRef, GnssPositionService.RequestLocationPermissionsEmitedListener listener) {
        return Engine.connect(nativeRef, "RequestLocationPermissionsEmited", listener);
    }

    @Implementation
    protected void native_pushGnssSatellites(long nativeRef, ArrayList<GnssSatellite> gnssSatellites) {
        synchronized (Engine.class) {
            Engine.gnssSatellites = gnssSatellites;
        }
    }

    @Implementation
    protected void native_pushGnssState(long nativeRef, GnssSourceState state) {
        synchronized (Engine.class) {
            Engine.gnssState = state;
        }
    }

    @Implementation
    protected void native_pushRawPosition(long nativeRef, RawPositionPlatform position) {
        synchronized (Engine.class) {
            Engine.rawPosition = position;
        }
    }
}
