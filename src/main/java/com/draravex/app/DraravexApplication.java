/*
 * Android application object for the app: it publishes itself as a static instance, creates the
 * core on construction and initializes it in onCreate, then exposes the core's services through
 * static accessors that all go through get(). When bindServices is called with a core application,
 * it creates or reuses the location and sensor listeners and binds every binder, ending with the
 * subclass hook; unbindServices reverses the binders, while shutdownNow releases the listeners and
 * the core. Registered activities decide foreground and background state and whether the status
 * service runs, and consumer tags decide when the core is shut down without force. Permission
 * lists are chosen by SDK level.
 */
package com.draravex.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.draravex.core.CoreServiceWrapper;
import com.draravex.core.DraravexCore;
import com.draravex.djandroid.DeviceInfo;
import com.draravex.djandroid.PlatformInfo;
import com.draravex.djcore.ActivityState;
import com.draravex.djcore.ApplicationState;
import com.draravex.djcore.CoreLifecycleState;
import com.draravex.djcore.LocaleManager;
import com.draravex.djdataobjects.DataObjectsCache;
import com.draravex.djdataobjects.Share;
import com.draravex.djflutter.Channel;
import com.draravex.djgauge.GaugeService;
import com.draravex.djintents.IntentParser;
import com.draravex.djlocation.GnssPositionService;
import com.draravex.djmainscreen.MainIntentParser;
import com.draravex.djmainscreen.MainViewportService;
import com.draravex.djmainscreen.PlatformViewControllerService;
import com.draravex.djmainscreen.SplashController;
import com.draravex.djrouting.Navigator;
import com.draravex.djrouting.RouteBuilderService;
import com.draravex.djsurface.MapEventHandler;
import com.draravex.djsurface.Surface;
import com.draravex.flutter.FlutterStubChannelsBinder;
import com.draravex.flutter.MainSurfaceViewBinder;
import com.draravex.notifications.StatusService;
import com.draravex.utils.BuildConfigHelper;
import com.draravex.utils.PermissionUtils;
import com.draravex.utils.Settings;
import com.draravex.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class DraravexApplication extends Application {

    /**
     * Starts at INITIAL; held in LiveData so observers receive the current state when they
     * subscribe.
     */
    public final MutableLiveData<ApplicationState> applicationState = new MutableLiveData<>(ApplicationState.INITIAL);
    public final SplashControllerBinder splashControllerBinder = new SplashControllerBinder();
    public final IntentsBinder intentsBinder = new IntentsBinder();
    private final FlutterStubChannelsBinder flutterStubChannelsBinder = new FlutterStubChannelsBinder();
    public final PlatformViewControllerBinder platformViewControllerBinder = new PlatformViewControllerBinder();
    public final StatusServiceBinder statusServiceBinder = new StatusServiceBinder();
    public final ActivityStateBinder activityStateBinder = new ActivityStateBinder();

    private final GNSSStateBinder gnssStateBinder = new GNSSStateBinder();

    /**
     * CORE_* lists are what start() checks through PermissionUtils; the matching ALL_* lists add
     * the two location permissions, except ALL_ANDROID_33, which carries location and
     * notifications but no storage permission.
     */
    private static final String[] CORE_ANDROID_28 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private static final String[] CORE_ANDROID_29 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final String[] CORE_ANDROID_30 = {
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final String[] CORE_ANDROID_33 = {
            Manifest.permission.POST_NOTIFICATIONS
    };
    private static final String[] LOCATION_ANDROID = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final String[] ALL_ANDROID_28 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };
    private static final String[] ALL_ANDROID_29 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final String[] ALL_ANDROID_30 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private static final String[] ALL_ANDROID_33 = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
    };

    public final MainSurfaceViewBinder mainSurfaceViewBinder = new MainSurfaceViewBinder();
    private LocationService locationService;
    private SensorsListenerService sensorsListenerService;
    /**
     * Tag names of current users of the core; a duplicate add is ignored, and removing the last
     * tag shuts the core down without force.
     */
    private final Set consumers = new HashSet();
    /**
     * Activities registered through addActivity and not yet removed; when it becomes empty the app
     * is marked as in the background.
     */
    private final Set activities = new HashSet();

    /**
     * Built during field initialization, before onCreate runs, with a reference to this
     * application; initCore is called later in onCreate.
     */
    private final DraravexCore draravexCore = new DraravexCore(this);

    /**
     * Assigned in onCreate, so get() and every static accessor below return or dereference null
     * until then.
     */
    protected static DraravexApplication instance;
    public File draravexPath;
    public File coreLogPath;

    /**
     * Flips to true on the first call to needEnsureActivityInitState and never goes back.
     */
    private boolean firstActivityCreated = false;

    public static DraravexApplication get() {
        return instance;
    }

    /**
     * Logging, path setup and the optional preference wipe all happen before initCore, so the core
     * starts with the paths set and the stores already cleared.
     */
    @Override
    public void onCreate() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        super.onCreate();
        String buildInfo = "onCreate (): GOOGLE_PLAY "
                + buildConfig().getFlavor() + " "
                + buildConfig().getVersionName() + " "
                + Build.MODEL;
        Log.i("Draravex", "==================================================================");
        Log.i("Draravex", buildInfo);
        Log.i("Draravex", "==================================================================");

        // getExternalFilesDir can return null when shared storage is unavailable; new File(null,
        // "logs") then gives the relative path "logs".
        draravexPath = getApplicationContext().getExternalFilesDir("");
        coreLogPath = new File(draravexPath, "logs");
        // Set before initCore and the splash binder's init, so any get() call reached from them
        // returns this object instead of null.
        instance = this;
        SharedPreferences coreSettingsStorage = getSharedPreferences("CoreSettingsStorageV12", Context.MODE_PRIVATE);
        // The flag defaults to false when absent; its own store is cleared with the others, so one
        // set flag causes one wipe, and apply() writes the cleared stores asynchronously.
        if (Settings.getBool("CleanPlatformPreferences", coreSettingsStorage, false)) {
            coreSettingsStorage.edit().clear().apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().clear().apply();
            getSharedPreferences(PermissionUtils.STORAGE_TAG, Context.MODE_PRIVATE).edit().clear().apply();
        }
        draravexCore.initCore();
        splashControllerBinder.init();
    }

    /**
     * Does nothing when the core permissions are missing; a caller has to call start() again after
     * they are granted.
     */
    public void start() {
        if (PermissionUtils.haveCorePermissions(getApplicationContext())) {
            draravexCore.startCore();
        }
    }

    /**
     * Passes TRUE to shutDown, whereas removeConsumer passes FALSE when the last consumer leaves.
     */
    public void stop() {
        draravexCore.shutDown(Boolean.TRUE);
    }

    /**
     * Each static accessor resolves the core through get(), so it needs onCreate to have run
     * first.
     */
    public static CoreServiceWrapper<SplashController> splashController() {
        return get().draravexCore.splashController();
    }

    public static CoreServiceWrapper<RouteBuilderService> routeBuilder() {
        return get().draravexCore.routeBuilder();
    }

    public static CoreServiceWrapper<GaugeService> gaugeService() {
        return get().draravexCore.gaugeService();
    }

    public static CoreServiceWrapper<Navigator> navigator() {
        return get().draravexCore.navigator();
    }

    public static CoreServiceWrapper<MainViewportService> mainViewport() {
        return get().draravexCore.mainViewport();
    }

    public static CoreServiceWrapper<MapEventHandler> mainMapEvents() {
        return get().draravexCore.mainMapEvents();
    }

    public static CoreServiceWrapper<Surface> mainScreenSurface() {
        return get().draravexCore.mainScreenSurface();
    }

    public static CoreServiceWrapper<GnssPositionService> gnssPositionService() {
        return get().draravexCore.gnssPositionService();
    }

    public static CoreServiceWrapper<IntentParser> intentParser() {
        return get().draravexCore.intentParser();
    }

    public static CoreServiceWrapper<LocaleManager> localeManager() {
        return get().draravexCore.localeManager();
    }

    public static CoreServiceWrapper<MainIntentParser> mainIntentParser() {
        return get().draravexCore.mainIntentParser();
    }

    public static CoreServiceWrapper<Share> shareService() {
        return get().draravexCore.shareService();
    }

    public static CoreServiceWrapper<DataObjectsCache> dataObjects() {
        return get().draravexCore.dataObjects();
    }

    public static CoreServiceWrapper<Channel> flutterMainKeyEventsChannel() {
        return get().draravexCore.flutterMainKeyEventsChannel();
    }

    public static CoreServiceWrapper<Channel> flutterMainTextInputChannel() {
        return get().draravexCore.flutterMainTextInputChannel();
    }

    public static CoreServiceWrapper<Channel> flutterMainNavigationChannel() {
        return get().draravexCore.flutterMainNavigationChannel();
    }

    public static CoreServiceWrapper<Channel> flutterMainPlatformChannel() {
        return get().draravexCore.flutterMainPlatformChannel();
    }

    public static CoreServiceWrapper<PlatformViewControllerService> mainPlatformViewController() {
        return get().draravexCore.mainPlatformViewController();
    }

    /**
     * Base version reports no features; each call returns a new empty list.
     */
    public ArrayList getImplementedFeatures() {
        return new ArrayList();
    }

    /**
     * Synchronized on the class, as is removeActivity, so adds and removes from different threads
     * run one at a time; stopping the status service comes first because a visible activity
     * replaces it.
     */
    public static synchronized void addActivity(Activity activity) {
        StatusService.stopService(activity);
        get().activityStateBinder.setActivityState(ActivityState.FOREGROUND);
        get().activities.add(activity);
    }

    /**
     * An activity that was never added, or was already removed, changes nothing; only removing the
     * last one sets BACKGROUND.
     */
    public static synchronized void removeActivity(Activity activity, boolean startStatusService) {
        if (get().activities.remove(activity)) {
            if (get().activities.isEmpty()) {
                // All activities are gone, so the app goes to background.
                // The status service is started only while the core is running.
                if (startStatusService && get().activityStateBinder.getCoreState().getLifecycleState() == CoreLifecycleState.CORE_STARTED) {
                    // Started with the departing activity as context, since it is the last one
                    // available at this point.
                    StatusService.startService(activity);
                }
                get().activityStateBinder.setActivityState(ActivityState.BACKGROUND);
            }
        }
    }

    public SensorsListenerService getSensorsService() {
        return sensorsListenerService;
    }

    /**
     * A tag that is already present is logged as an error and the set stays unchanged; a
     * successful add has no other effect.
     */
    public final void addConsumer(String consumerName) {
        if (!consumers.add(consumerName)) {
            Log.e("Draravex", "addConsumer failed tag " + consumerName + " already exists");
            return;
        }
    }

    /**
     * Returns true on the first call and false on every later call.
     */
    public boolean needEnsureActivityInitState() {
        if (firstActivityCreated) {
            return false;
        } else {
            firstActivityCreated = true;
            return true;
        }
    }

    /**
     * Unknown tags are ignored; the core is shut down only on the transition from one tag to none.
     */
    public final void removeConsumer(String consumerName) {
        if (consumers.remove(consumerName)) {
            if (consumers.isEmpty()) {
                draravexCore.shutDown(Boolean.FALSE);
            }
        }
    }

    /**
     * The GNSS binder is bound before LocationService is created, since it is passed to that
     * constructor. Both listener objects are created once and reused across repeated binds, while
     * registerListeners runs on every bind.
     */
    public final void bindServices(com.draravex.djcore.Application djApplication) {
        gnssStateBinder.bindService();
        if (locationService == null) {
            locationService = new LocationService(this, gnssStateBinder);
        }
        // Posted to the main thread and reads the field when it runs, so if shutdownNow has
        // cleared it in the meantime the update is skipped.
        ThreadUtils.postOnMain(() -> {
            LocationService service = locationService;
            if (service != null) {
                service.updateLocationSetting();
            }
        });
        if (sensorsListenerService == null) {
            sensorsListenerService = new SensorsListenerService(this);
        }
        sensorsListenerService.registerListeners();
        splashControllerBinder.bindServices();
        intentsBinder.bindServices();
        flutterStubChannelsBinder.bindServices();
        platformViewControllerBinder.bindServices();
        statusServiceBinder.bindServices();
        activityStateBinder.bindServices(djApplication);
        // The subclass hook runs last, after all built-in binders are bound.
        onBindServices(djApplication);
    }

    /**
     * Location and sensor listeners stay alive here; only shutdownNow releases them.
     */
    public final void unbindServices() {
        gnssStateBinder.unbindService();
        splashControllerBinder.unbindServices();
        intentsBinder.unbindServices();
        flutterStubChannelsBinder.unbindServices();
        platformViewControllerBinder.unbindServices();
        statusServiceBinder.unbindServices();
        activityStateBinder.unbindServices();
        onUnbindServices();
    }

    /**
     * Returns early while consumers remain unless force is true. Otherwise it cleans up and nulls
     * both listener objects, so the next bindServices recreates them, then stops the status
     * service and cleans up the core.
     */
    public void shutdownNow(boolean force) {
        if (!consumers.isEmpty() && !force) {
            return;
        }
        if (locationService != null) {
            locationService.cleanup();
            locationService = null;
        }
        if (sensorsListenerService != null) {
            sensorsListenerService.unregisterListeners();
            sensorsListenerService = null;
        }
        StatusService.stopServiceImmediate(this);
        draravexCore.cleanupCore();
    }

    public Class getMainActivityClass() {
        return BaseMainActivity.class;
    }

    /*
     * Minimal set of permissions required by the core for the current SDK level.
     */
    public String[] getCorePermissions() {
        String[] items;
        // API 33 and above takes CORE_ANDROID_33, API 30 to 32 takes CORE_ANDROID_30, exactly API
        // 29 takes CORE_ANDROID_29, and anything lower takes CORE_ANDROID_28; for example, API 31
        // fails the first test, passes the R test and needs read storage only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            items = CORE_ANDROID_33;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            items = CORE_ANDROID_30;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            items = CORE_ANDROID_29;
        } else {
            items = CORE_ANDROID_28;
        }
        return items;
    }

    /*
     * Permissions which are relevant for the GPS service.
     */
    public String[] getLocationPermissions() {
        return LOCATION_ANDROID;
    }

    /*
     * All permissions required by the application for the current SDK level.
     */
    public String[] getAllPermissions() {
        String[] items;
        // Same SDK thresholds as getCorePermissions; API 33 and above gets location plus
        // notifications, and API 28 and below also gets READ_PHONE_STATE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            items = ALL_ANDROID_33;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            items = ALL_ANDROID_30;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            items = ALL_ANDROID_29;
        } else {
            items = ALL_ANDROID_28;
        }
        return items;
    }

    /*
     * Subclasses may override this to adjust the platform info.
     */
    public PlatformInfo clarifyPlatformInfo(PlatformInfo version) {
        return version;
    }

    public DeviceInfo getDeviceInfo() {
        return HardwareInfo.getDeviceInfo(this);
    }

    public boolean useInternalRootCerts() {
        return true;
    }

    /**
     * Base version returns null; subclasses may override it to report a stream id.
     */
    public Integer getAudioStreamId() { return null; }

    /**
     * Called during onCreate to build the startup log line, so a subclass must have it ready
     * before any other setup.
     */
    public abstract BuildConfigHelper buildConfig();

    /**
     * Empty by default; called after every built-in binder in bindServices, just as
     * onUnbindServices is called last in unbindServices.
     */
    protected void onBindServices(com.draravex.djcore.Application djApplication) {
    }

    protected void onUnbindServices() {
    }
}
