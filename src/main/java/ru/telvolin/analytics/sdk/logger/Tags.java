/*
 * Collects the fixed tag strings for SDK areas such as network, sessions, crashes and caches; each
 * value equals its field name, so a tag reads the same in code and in output.
 */
package ru.telvolin.analytics.sdk.logger;

public final class Tags {
    /**
     * The fields are static, so this single instance adds no state; the private constructor stops
     * any other instance from being made.
     */
    public static final Tags INSTANCE = new Tags();
    public static final String AUTO_DATA = "AUTO_DATA";
    public static final String CONFIG = "CONFIG";
    public static final String CRASHES = "CRASHES";
    public static final String EMITTER = "EMITTER";
    public static final String ERRORS_CACHE = "ERRORS_CACHE";
    public static final String EVENTS_CACHE = "EVENTS_CACHE";
    public static final String FILES = "FILES";
    public static final String LIFECYCLE = "LIFECYCLE";
    public static final String LOCATION = "LOCATION";
    public static final String MTS_ANALYTICS = "MTS_ANALYTICS";
    public static final String NETWORK = "NETWORK";
    public static final String PREFS = "PREFS";
    public static final String SESSION = "SESSION";
    public static final String STARTUP = "STARTUP";
    public static final String TRACKER = "TRACKER";

    private Tags() {
    }
}
