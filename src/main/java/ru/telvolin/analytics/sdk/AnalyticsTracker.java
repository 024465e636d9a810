/*
 * Public entry point for the analytics SDK: callers start tracking, supply a location as an
 * Android Location or as latitude and longitude, and record events. An event can be a bare name, a
 * name with one key/value, a map, or pairs.
 */
package ru.telvolin.analytics.sdk;

import android.location.Location;

import java.util.Map;

import kotlin.Pair;

import ru.telvolin.analytics.sdk.publicapi.event.Event;
import ru.telvolin.analytics.sdk.publicapi.event2.Event2;

public interface AnalyticsTracker {

    void sendAuthenticationEvent(String action, String label);

    void setLocation(Location location);

    void setLocation(Double latitude, Double longitude);

    void start();

    void track(String eventName, String key, Object value);

    void track(String eventName, Map<String, ? extends Object> params);

    /**
     * Each Pair carries one parameter name and its value, so track("open", a, b) sends two
     * parameters.
     */
    void track(String eventName, Pair<String, ? extends Object>... params);

    void track(String eventName);

    void track(Event event);

    void track(Event2 event);
}
