// Stands in for the native engine (not part of this repository): the engine's state, kept in Java.
package com.draravex.stubs.engine;

import com.draravex.djandroid.DeviceInfo;
import com.draravex.djandroid.IdsHistory;
import com.draravex.djandroid.PlatformInfo;
import com.draravex.djcore.ActivityState;
import com.draravex.djcore.Application;
import com.draravex.djcore.ApplicationListener;
import com.draravex.djcore.ApplicationState;
import com.draravex.djcore.CoreLifecycleState;
import com.draravex.djcore.Result;
import com.draravex.djcore.StartupMilestonePriority;
import com.draravex.djdataobjects.Link;
import com.draravex.djdataobjects.Share;
import com.draravex.djflutter.Channel;
import com.draravex.djflutter.IncomingFlutterMessage;
import com.draravex.djgauge.GaugeService;
import com.draravex.djgauge.LanesState;
import com.draravex.djgauge.ModelManeuver;
import com.draravex.djgauge.NotificationMessage;
import com.draravex.djintents.Intent;
import com.draravex.djlocation.GnssPositionService;
import com.draravex.djlocation.GnssSatellite;
import com.draravex.djlocation.GnssSourceState;
import com.draravex.djlocation.RawPositionPlatform;
import com.draravex.djmainscreen.CoreIntent;
import com.draravex.djmainscreen.MainIntentParser;
import com.draravex.djmainscreen.MainViewportService;
import com.draravex.djmainscreen.PlatformViewControllerService;
import com.draravex.djmainscreen.SplashController;
import com.draravex.djmarket.ZoneId;
import com.draravex.djvoice.PlatformAudioDevice;
import com.sydeto.SignalConnection;

import java.lang.reflect.Constructor;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A plain stand-in for the native engine: it hands out handles for the core's services, runs the
 * core's state machine (start: CORE_STARTED, services bound; shutdown: services unbound, SHUTDOWN),
 * keeps the listeners of the signals, and keeps what the app pushes into it. It does no mapping,
 * routing or drawing. Where the engine would act on its own (emit an intent, report a maneuver,
 * share a link...), the public static calls below make it act.
 */
public final class Engine {
    public static final String KEY_EVENTS_CHANNEL = "flutter/keyevent";
    public static final String NAVIGATION_CHANNEL = "flutter/navigation";
    public static final String PLATFORM_CHANNEL = "flutter/platform";
    public static final String TEXT_INPUT_CHANNEL = "flutter/textinput";

    private static long lastHandle;
    private static final Map<String, Long> services = new HashMap<>();
    /** Listeners by signal ("handle:Signal"), in connection order. */
    private static final Map<String, Map<Long, Object>> signals = new HashMap<>();
    /** Connection handle to its signal. */
    private static final Map<Long, String> connections = new HashMap<>();

    private static PlatformInfo platformInfo;
    private static DeviceInfo deviceInfo;
    private static IdsHistory idsHistory;
    private static ApplicationListener listener;
    private static Application application;
    private static ApplicationState state = ApplicationState.INITIAL;
    private static ActivityState activityState = ActivityState.UNINITIALIZED;

    static String splashMessage = "";
    static final Map<String, String> settings = new HashMap<>();
    static final Deque<CoreIntent> emittedIntents = new ArrayDeque<>();
    static final List<Intent> pendingIntents = new ArrayList<>();
    static final List<Intent> activityResults = new ArrayList<>();
    static ModelManeuver maneuver;
    static ModelManeuver nextManeuver;
    static LanesState lanes = new LanesState(false, 0, new ArrayList<>(), null);
    static NotificationMessage statusBarNotification = NotificationMessage.EMPTY;
    static boolean maxBrightness;
    static boolean fullScreen;
    static RawPositionPlatform rawPosition;
    static GnssSourceState gnssState;
    static ArrayList<GnssSatellite> gnssSatellites = new ArrayList<>();
    static PlatformAudioDevice audioDevice;
    private static final Map<String, List<Object>> channelMessages = new HashMap<>();

    private Engine() {
    }

    /** Handles keep counting across resets: a handle kept in a static field stays unique. */
    static synchronized void reset() {
        services.clear();
        signals.clear();
        connections.clear();
        platformInfo = null;
        deviceInfo = null;
        idsHistory = null;
        listener = null;
        application = null;
        state = ApplicationState.INITIAL;
        activityState = ActivityState.UNINITIALIZED;
        splashMessage = "";
        settings.clear();
        emittedIntents.clear();
        pendingIntents.clear();
        activityResults.clear();
        maneuver = null;
        nextManeuver = null;
        lanes = new LanesState(false, 0, new ArrayList<>(), null);
        statusBarNotification = NotificationMessage.EMPTY;
        maxBrightness = false;
        fullScreen = false;
        rawPosition = null;
        gnssState = null;
        gnssSatellites = new ArrayList<>();
        audioDevice = null;
        channelMessages.clear();
    }

    static synchronized long newHandle() {
        return ++lastHandle;
    }

    /** The handle of the named service, the same for every resolve. */
    static synchronized long service(String name) {
        Long handle = services.get(name);
        if (handle == null) {
            handle = newHandle();
            services.put(name, handle);
        }
        return handle;
    }

    /** The name of the service with the given handle, or null. */
    static synchronized String serviceName(long handle) {
        for (Map.Entry<String, Long> service : services.entrySet()) {
            if (service.getValue() == handle) {
                return service.getKey();
            }
        }
        return null;
    }

    static synchronized void channelMessage(long handle, Object message) {
        final String name = serviceName(handle);
        List<Object> messages = channelMessages.get(name);
        if (messages == null) {
            messages = new ArrayList<>();
            channelMessages.put(name, messages);
        }
        messages.add(message);
    }

    /** A new Java object of a handle class for the named service. */
    static <T> T resolve(Class<T> type, String name) {
        try {
            return type.getConstructor(long.class).newInstance(service(name));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T resolve(Class<T> type) {
        return resolve(type, type.getName());
    }

    /** Connects a listener to a signal of the object with the given handle. */
    static SignalConnection connect(long handle, String signal, Object listener) {
        final long connection;
        synchronized (Engine.class) {
            connection = newHandle();
            final String key = handle + ":" + signal;
            Map<Long, Object> listeners = signals.get(key);
            if (listeners == null) {
                listeners = new java.util.LinkedHashMap<>();
                signals.put(key, listeners);
            }
            listeners.put(connection, listener);
            connections.put(connection, key);
        }
        try {
            final Constructor<SignalConnection> constructor = SignalConnection.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            return constructor.newInstance(connection);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static synchronized void disconnect(long connection) {
        final String key = connections.remove(connection);
        if (key != null) {
            signals.get(key).remove(connection);
        }
    }

    /** Calls every listener of a signal, on the calling thread. */
    @SuppressWarnings("unchecked")
    static <L> void fire(long handle, String signal, Consumer<L> call) {
        final List<Object> listeners;
        synchronized (Engine.class) {
            final Map<Long, Object> connected = signals.get(handle + ":" + signal);
            listeners = connected == null ? new ArrayList<>() : new ArrayList<>(connected.values());
        }
        for (Object l : listeners) {
            call.accept((L) l);
        }
    }

    static <L> void fire(Class<?> service, String signal, Consumer<L> call) {
        fire(service(service.getName()), signal, call);
    }

    /** How many listeners a signal has. */
    public static synchronized int listenerCount(Class<?> service, String signal) {
        final Map<Long, Object> connected = signals.get(service(service.getName()) + ":" + signal);
        return connected == null ? 0 : connected.size();
    }

    // --- the core application ---

    static synchronized void initialize(PlatformInfo info) {
        platformInfo = info;
        deviceInfo = info.getOsApi().deviceInfo();
        idsHistory = info.getOsApi().getIdsHistory();
    }

    static synchronized Application build(ApplicationListener applicationListener) {
        listener = applicationListener;
        application = new Application(newHandle());
        state = ApplicationState.INITIAL;
        return application;
    }

    /** start: the core binds its services and reaches CORE_STARTED; a started core stays as it is. */
    static void start(long handle) {
        final ApplicationListener l;
        final Application app;
        synchronized (Engine.class) {
            if (application == null || state.getLifecycleState() == CoreLifecycleState.CORE_STARTED) {
                return;
            }
            state = new ApplicationState(CoreLifecycleState.CORE_STARTED, StartupMilestonePriority.COMPLETED);
            l = listener;
            app = application;
        }
        if (l != null) {
            l.onBindServices(app);
            l.onApplicationStateChanged(state);
        }
        fire(handle, "StateChanged", (Application.StateChangedListener s) -> s.onStateChanged());
        fire(MainViewportService.class, "MainActivityStateChanged",
                (MainViewportService.MainActivityStateChangedListener s) -> s.onMainActivityStateChanged());
    }

    /** shutdown: a started core unbinds its services, reaches SHUTDOWN and tells the app. */
    static void shutdown(long handle, boolean force) {
        final ApplicationListener l;
        synchronized (Engine.class) {
            if (state.getLifecycleState() != CoreLifecycleState.CORE_STARTED) {
                return;
            }
            state = new ApplicationState(CoreLifecycleState.SHUTDOWN, state.getStartupState());
            l = listener;
        }
        if (l != null) {
            l.onUnbindServices();
            l.onApplicationStateChanged(state);
        }
        fire(handle, "StateChanged", (Application.StateChangedListener s) -> s.onStateChanged());
        if (l != null) {
            l.onShutdown(force);
        }
    }

    /** cleanup: the core application's services go, with their signals; a rebuilt core has new ones. */
    static synchronized void cleanup() {
        services.clear();
        signals.clear();
        connections.clear();
        listener = null;
        application = null;
        state = ApplicationState.INITIAL;
    }

    static synchronized void setActivityState(ActivityState value) {
        activityState = value;
    }

    // --- plain calls for runs and tests ---

    public static synchronized ApplicationState state() {
        return state;
    }

    public static synchronized ActivityState activityState() {
        return activityState;
    }

    /** The PlatformInfo the app initialized the engine with, or null. */
    public static synchronized PlatformInfo platformInfo() {
        return platformInfo;
    }

    /** The device's ids as the app reported them at initialization. */
    public static synchronized DeviceInfo deviceInfo() {
        return deviceInfo;
    }

    public static synchronized IdsHistory idsHistory() {
        return idsHistory;
    }

    /** The settings the app has handed over (snapshot and changes). */
    public static synchronized Map<String, String> settings() {
        return new HashMap<>(settings);
    }

    /** The engine changes a setting, and tells the app (name, value, storage). */
    public static void changeSetting(String name, String value) {
        ShadowSettingsEx.set(name, value);
    }

    /** The engine reports the zone the device is in to the analytics the app passed in PlatformInfo. */
    public static void changeAnalyticsZone(ZoneId zone) {
        platformInfo().getAnaliticsApi().onZoneChanged(zone);
    }

    /** Shows a message on the splash screen. */
    public static void showSplashMessage(String message) {
        synchronized (Engine.class) {
            splashMessage = message;
        }
        fire(SplashController.class, "SplashMessageChanged",
                (SplashController.SplashMessageChangedListener l) -> l.onSplashMessageChanged());
    }

    /** Shows a list of results (a dialog) over the main screen. */
    public static void showResults(String title, ArrayList<Result> results) {
        fire(SplashController.class, "ShowResults",
                (SplashController.ShowResultsListener l) -> l.onShowResults(title, results));
    }

    /** Emits an intent for the platform to run (open a uri, dial, write a mail, share, import). */
    public static void emitIntent(CoreIntent intent) {
        synchronized (Engine.class) {
            emittedIntents.addLast(intent);
        }
        fire(MainIntentParser.class, "EmitedIntentChanged",
                (MainIntentParser.EmitedIntentChangedListener l) -> l.onEmitedIntentChanged());
    }

    /** The intents the app has handed to the main screen (addPendingIntent), oldest first. */
    public static synchronized List<Intent> pendingIntents() {
        return new ArrayList<>(pendingIntents);
    }

    /** The activity results the app has handed back (onActivityResult), oldest first. */
    public static synchronized List<Intent> activityResults() {
        return new ArrayList<>(activityResults);
    }

    /** Asks the app to share a link. */
    public static void shareLink(Link link) {
        fire(Share.class, "ShareLink", (Share.ShareLinkListener l) -> l.onShareLink(link));
    }

    /** Reports the current maneuver (null: none). */
    public static void reportManeuver(ModelManeuver value) {
        synchronized (Engine.class) {
            maneuver = value;
        }
        fire(GaugeService.class, "ManeuverChanged", (GaugeService.ManeuverChangedListener l) -> l.onManeuverChanged());
    }

    /** Reports the maneuver after the current one (null: none). */
    public static void reportNextManeuver(ModelManeuver value) {
        synchronized (Engine.class) {
            nextManeuver = value;
        }
        fire(GaugeService.class, "NextManeuverChanged", (GaugeService.NextManeuverChangedListener l) -> l.onNextManeuverChanged());
    }

    /** Reports the lanes ahead. */
    public static void reportLanes(LanesState value) {
        synchronized (Engine.class) {
            lanes = value;
        }
        fire(GaugeService.class, "LanesChanged", (GaugeService.LanesChangedListener l) -> l.onLanesChanged());
    }

    /** Reports a notification for the status bar. */
    public static void reportStatusBarNotification(NotificationMessage value) {
        synchronized (Engine.class) {
            statusBarNotification = value;
        }
        fire(GaugeService.class, "StatusBarNotificationChanged",
                (GaugeService.StatusBarNotificationChangedListener l) -> l.onStatusBarNotificationChanged());
    }

    /** Asks the platform for the location permissions. */
    public static void requestLocationPermissions() {
        fire(GnssPositionService.class, "RequestLocationPermissionsEmited",
                (GnssPositionService.RequestLocationPermissionsEmitedListener l) -> l.onRequestLocationPermissionsEmited());
    }

    /** Asks the platform to turn location on. */
    public static void requestEnableLocation() {
        fire(GnssPositionService.class, "RequestEnableLocationEmited",
                (GnssPositionService.RequestEnableLocationEmitedListener l) -> l.onRequestEnableLocationEmited());
    }

    /** The last position, source state and satellites the app pushed. */
    public static synchronized RawPositionPlatform rawPosition() {
        return rawPosition;
    }

    public static synchronized GnssSourceState gnssState() {
        return gnssState;
    }

    public static synchronized ArrayList<GnssSatellite> gnssSatellites() {
        return gnssSatellites;
    }

    /** Sets the main screen's brightness and full screen modes. */
    public static void setPlatformView(boolean maxBrightnessValue, boolean fullScreenValue) {
        synchronized (Engine.class) {
            maxBrightness = maxBrightnessValue;
            fullScreen = fullScreenValue;
        }
        fire(PlatformViewControllerService.class, "BrightnessChanged",
                (PlatformViewControllerService.BrightnessChangedListener l) -> l.onBrightnessChanged());
        fire(PlatformViewControllerService.class, "FullScreenChanged",
                (PlatformViewControllerService.FullScreenChangedListener l) -> l.onFullScreenChanged());
    }

    /** The audio device the platform attached, or null. */
    public static synchronized PlatformAudioDevice audioDevice() {
        return audioDevice;
    }

    /** Sends a message to the platform on the named channel (see the *_CHANNEL names). */
    public static void sendOnChannel(String channel, IncomingFlutterMessage message) {
        fire(service(channel), "OnMessage", (Channel.OnMessageListener l) -> l.onOnMessage(message));
    }

    /**
     * What the platform sent or answered on the named channel, oldest first: OutgoingFlutterMessage
     * (send), IncomingFlutterMessage (response, responseError) or the Long id of a message it did not
     * answer (responseNotImplemented).
     */
    public static synchronized List<Object> channelMessages(String channel) {
        final List<Object> messages = channelMessages.get(channel);
        return messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    /** Closes the main screen. */
    public static void closeMainScreen() {
        fire(PlatformViewControllerService.class, "Close", (PlatformViewControllerService.CloseListener l) -> l.onClose());
    }
}
