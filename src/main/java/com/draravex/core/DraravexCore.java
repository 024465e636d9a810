/*
 * Loads the native core library, describes the Android platform to it in a PlatformInfo, and keeps
 * the built core Application together with a fixed set of CoreServiceWrapper handles for the core
 * services the app uses. initCore loads the library and builds once. startCore rebuilds only if
 * cleanupCore has dropped the application, then starts it. shutDown asks the core to stop, and
 * cleanupCore releases everything. The core calls back through one CoreListener, which binds every
 * wrapper in onBindServices and resets them in onUnbindServices. buildCore, startCore, shutDown
 * and cleanupCore all lock on this instance.
 */
package com.draravex.core;

import android.content.Context;
import android.os.Build;

import com.draravex.analytics.PlatformAnaliticsApiImpl;
import com.draravex.app.DraravexApplication;
import com.draravex.djandroid.ApplicationInfo;
import com.draravex.djandroid.DjAndroid;
import com.draravex.djandroid.LogRotateInfo;
import com.draravex.djandroid.PlatformInfo;
import com.draravex.djcore.Application;
import com.draravex.djcore.ApplicationListener;
import com.draravex.djcore.ApplicationState;
import com.draravex.djcore.LocaleManager;
import com.draravex.djcore.SettingsEx;
import com.draravex.djcore.StartupMilestonePriority;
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
import com.draravex.djmarket.AtlasMode;
import com.draravex.djmarket.DjMarketParams;
import com.draravex.djrouting.Navigator;
import com.draravex.djrouting.RouteBuilderService;
import com.draravex.djsurface.MapEventHandler;
import com.draravex.djsurface.Surface;
import com.draravex.djvoice.AudioService;
import com.draravex.notifications.PlatformAudioDeviceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the native core and joins it to the app: loads the library, hands the core the platform
 * (PlatformInfo), builds the core application and keeps one wrapper per core service, bound while
 * the core has its services up.
 */
public final class DraravexCore {
    /**
     * Name given to System.loadLibrary; on Android it maps to the file libdraravex.so.
     */
    private static final String LIBRARY = "draravex";
    /**
     * SharedPreferences file behind CoreSettingsStorage, opened in MODE_PRIVATE at bind time; a
     * new name would start the core settings from an empty file.
     */
    private static final String CORE_SETTINGS_STORAGE = "CoreSettingsStorageV12";
    /**
     * Count and per-file size (1024 * 1024 = 1,048,576 bytes) handed to LogRotateInfo for the
     * "core" logs under app.coreLogPath.
     */
    private static final int LOG_FILE_COUNT = 5;
    private static final int LOG_FILE_SIZE = 1024 * 1024;

    /**
     * Supplies paths, features, device info and build config, and receives the core's state
     * changes, binds and shutdowns.
     */
    private final DraravexApplication app;
    /**
     * Every wrapper below is constructed with this list, and onUnbindServices walks it to reset
     * them all. It must stay declared above them, because field initializers run in textual order.
     */
    private final List<ICoreServiceWrapper> wrappers = new ArrayList<>();
    private final CoreServiceWrapper<SplashController> splashController = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<RouteBuilderService> routeBuilder = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<GaugeService> gaugeService = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<Navigator> navigator = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<MainViewportService> mainViewport = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<MapEventHandler> mainMapEvents = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<Surface> mainScreenSurface = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<GnssPositionService> gnssPositionService = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<IntentParser> intentParser = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<LocaleManager> localeManager = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<MainIntentParser> mainIntentParser = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<Share> shareService = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<DataObjectsCache> dataObjects = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<Channel> flutterMainKeyEventsChannel = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<Channel> flutterMainTextInputChannel = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<Channel> flutterMainNavigationChannel = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<Channel> flutterMainPlatformChannel = new CoreServiceWrapper<>(wrappers);
    private final CoreServiceWrapper<PlatformViewControllerService> mainPlatformViewController = new CoreServiceWrapper<>(wrappers);
    /**
     * Joined to the preferences file and the core's SettingsEx in onBindServices, and reset in
     * onUnbindServices.
     */
    private final CoreSettingsStorage coreSettingsStorage = new CoreSettingsStorage();
    /**
     * One listener instance serves every build of the core application, including rebuilds after
     * cleanupCore.
     */
    private final ApplicationListener listener = new CoreListener();
    /**
     * Null before the first build and after cleanupCore; startCore and shutDown test it to decide
     * whether there is a core to act on.
     */
    private Application coreApplication;
    /** Held while the core is bound, so the attached audio service is not released. */
    private AudioService audioService;

    /**
     * Runs in the application's constructor, before it has a Context: nothing here touches it.
     */
    public DraravexCore(DraravexApplication app) {
        this.app = app;
    }

    /**
     * Loads the core and builds its application, once per process. The splash controller is
     * bound at once, so the splash can follow the core before it starts.
     */
    public void initCore() {
        // Only initCore loads the library, and startCore may build without loading it, so initCore
        // has to run once before the first startCore.
        System.loadLibrary(LIBRARY);
        buildCore();
    }

    /**
     * Starts the core; after a cleanup the core application is built again first, and the splash
     * binder is joined to its splash controller as at the first start.
     */
    public synchronized void startCore() {
        // After initCore the application already exists and this is skipped; it is null only after
        // cleanupCore.
        if (coreApplication == null) {
            buildCore();
            app.splashControllerBinder.init();
        }
        coreApplication.start(StartupMilestonePriority.COMPLETED);
    }

    /**
     * Does nothing when no application is built. The core reports back through
     * CoreListener.onShutdown, which forwards to app.shutdownNow.
     */
    public synchronized void shutDown(Boolean force) {
        if (coreApplication != null) {
            coreApplication.shutdown(force);
        }
    }

    /**
     * Releases the core application and the platform part of the core; called last in a shutdown.
     */
    public synchronized void cleanupCore() {
        if (coreApplication != null) {
            // The application is cleaned up before DjAndroid.cleanup and the fields are cleared.
            // Because of the null check, a second cleanupCore does nothing.
            coreApplication.cleanup();
            coreApplication = null;
            audioService = null;
            DjAndroid.cleanup();
        }
    }

    /**
     * Also reached from initCore, which holds no lock. Because the lock is reentrant, the call
     * from the synchronized startCore does not block.
     */
    private synchronized void buildCore() {
        // One marketParams instance goes both into PlatformInfo and into JavaInitializerImpl, so
        // both receive the same parameters.
        final DjMarketParams marketParams = new DjMarketParams(AtlasMode.LOCAL_ONLY, app.getImplementedFeatures(), "");
        // The core gets whatever clarifyPlatformInfo returns, not necessarily the object built
        // here.
        final PlatformInfo info = app.clarifyPlatformInfo(new PlatformInfo(
                new LogRotateInfo(LOG_FILE_COUNT, LOG_FILE_SIZE, app.coreLogPath.getAbsolutePath(), "core", ".log"),
                new ApplicationInfo(app.buildConfig().getVersionName(), "android", Build.MODEL),
                new PlatformOsApiImpl(app),
                marketParams,
                new PlatformAnaliticsApiImpl(),
                new JavaInitializerImpl(marketParams),
                null,
                null,
                null));
        // From here the core reaches the app only through listener: binds, unbinds, state changes
        // and shutdown.
        coreApplication = DjAndroid.initialize(info).buildWithListener(listener);
        splashController.bind(SplashController.resolve(coreApplication));
    }

    /**
     * Callers get the final wrapper objects rather than the services, so one handle stays valid
     * across every bind and reset.
     */
    public CoreServiceWrapper<SplashController> splashController() {
        return splashController;
    }

    public CoreServiceWrapper<RouteBuilderService> routeBuilder() {
        return routeBuilder;
    }

    public CoreServiceWrapper<GaugeService> gaugeService() {
        return gaugeService;
    }

    public CoreServiceWrapper<Navigator> navigator() {
        return navigator;
    }

    public CoreServiceWrapper<MainViewportService> mainViewport() {
        return mainViewport;
    }

    public CoreServiceWrapper<MapEventHandler> mainMapEvents() {
        return mainMapEvents;
    }

    public CoreServiceWrapper<Surface> mainScreenSurface() {
        return mainScreenSurface;
    }

    public CoreServiceWrapper<GnssPositionService> gnssPositionService() {
        return gnssPositionService;
    }

    public CoreServiceWrapper<IntentParser> intentParser() {
        return intentParser;
    }

    public CoreServiceWrapper<LocaleManager> localeManager() {
        return localeManager;
    }

    public CoreServiceWrapper<MainIntentParser> mainIntentParser() {
        return mainIntentParser;
    }

    public CoreServiceWrapper<Share> shareService() {
        return shareService;
    }

    public CoreServiceWrapper<DataObjectsCache> dataObjects() {
        return dataObjects;
    }

    public CoreServiceWrapper<Channel> flutterMainKeyEventsChannel() {
        return flutterMainKeyEventsChannel;
    }

    public CoreServiceWrapper<Channel> flutterMainTextInputChannel() {
        return flutterMainTextInputChannel;
    }

    public CoreServiceWrapper<Channel> flutterMainNavigationChannel() {
        return flutterMainNavigationChannel;
    }

    public CoreServiceWrapper<Channel> flutterMainPlatformChannel() {
        return flutterMainPlatformChannel;
    }

    public CoreServiceWrapper<PlatformViewControllerService> mainPlatformViewController() {
        return mainPlatformViewController;
    }

    /**
     * The core's calls into the app; they come from the core's thread.
     */
    private final class CoreListener implements ApplicationListener {
        /**
         * Rebinds the splash controller already bound in buildCore, so it refers to this
         * application.
         */
        @Override
        public void onBindServices(Application application) {
            splashController.bind(SplashController.resolve(application));
            routeBuilder.bind(RouteBuilderService.resolve(application));
            gaugeService.bind(GaugeService.resolve(application));
            navigator.bind(Navigator.resolve(application));
            mainViewport.bind(MainViewportService.resolve(application));
            mainMapEvents.bind(MapEventHandler.resolveMainScreen(application));
            mainScreenSurface.bind(Surface.resolveMainScreen(application));
            gnssPositionService.bind(GnssPositionService.resolve(application));
            intentParser.bind(IntentParser.resolve(application));
            localeManager.bind(LocaleManager.resolve(application));
            mainIntentParser.bind(MainIntentParser.resolve(application));
            shareService.bind(Share.resolve(application));
            dataObjects.bind(DataObjectsCache.resolve(application));
            flutterMainKeyEventsChannel.bind(Channel.resolveMainKeyEventsChannel(application));
            flutterMainTextInputChannel.bind(Channel.resolveMainTextInputChannel(application));
            flutterMainNavigationChannel.bind(Channel.resolveMainNavigationChannel(application));
            flutterMainPlatformChannel.bind(Channel.resolveMainPlatformChannel(application));
            mainPlatformViewController.bind(PlatformViewControllerService.resolve(application));
            // Both the storage and the settings service are bound together here and reset together
            // on unbind.
            coreSettingsStorage.bind(app.getSharedPreferences(CORE_SETTINGS_STORAGE, Context.MODE_PRIVATE),
                    SettingsEx.resolve(application));
            audioService = AudioService.attach(application, new PlatformAudioDeviceImpl(app));
            // Runs last, so the app sees every wrapper, the settings storage and the audio service
            // already bound.
            app.bindServices(application);
        }

        @Override
        public void onUnbindServices() {
            // Reverses the bind order: the app lets go first while the wrappers still hold
            // services, and then the storage and the wrappers are reset.
            app.unbindServices();
            coreSettingsStorage.reset();
            for (ICoreServiceWrapper wrapper : wrappers) {
                wrapper.reset();
            }
        }

        @Override
        public void onApplicationStateChanged(ApplicationState state) {
            // postValue rather than a direct set, because this runs on the core's thread, not the
            // main one.
            app.applicationState.postValue(state);
        }

        @Override
        public void onShutdown(boolean force) {
            // The core's shutdown request is handed to the app unchanged, with the same force
            // flag.
            app.shutdownNow(force);
        }
    }
}
