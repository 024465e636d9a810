/*
 * Declares the analytics calls platform code supplies: zone changes, plain and parameterised
 * events, and location.
 */
package com.draravex.djanalitics;

import com.draravex.djmarket.ZoneId;

import java.util.HashMap;

/**
 * Portable analitics API, aggregate platform specific calls
 */
public interface PlatformAnaliticsApi {

    void onZoneChanged(ZoneId zone);

    void track(String event);

    void trackMap(String event, HashMap<String, String> parameters);

    void setLocation(double lat, double lon);
}
