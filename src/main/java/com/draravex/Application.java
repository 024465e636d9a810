/*
 * Android application subclass that holds the car-screen service wrappers, exposes them through
 * static accessors, and supplies platform details to the base application. The base class drives
 * it: onBindServices fills the three wrappers from the core application and then lets the car
 * session binder push its pending theme, while onUnbindServices releases the binder and then
 * clears the viewport wrapper.
 */
package com.draravex;

import com.draravex.app.MainActivity;
import com.draravex.app.DraravexApplication;
import com.draravex.core.CoreServiceWrapper;
import com.draravex.djandroid.GoogleParams;
import com.draravex.djandroid.PlatformInfo;
import com.draravex.djandroidauto.CarViewportService;
import com.draravex.djandroidauto.DjAndroidAuto;
import com.draravex.djcarscreen.Screens;
import com.draravex.djcore.DraravexLocale;
import com.draravex.djsurface.Surface;
import com.draravex.utils.BuildConfigHelper;
import com.draravex.utils.LocaleHelper;

import java.util.ArrayList;

public class Application extends DraravexApplication {
    private static final BuildConfigHelper buildConfig = new BuildConfigHelper("com.draravex.google.BuildConfig");

    /**
     * Stays ENGLISH until onCreate replaces it with the UI locale; clarifyPlatformInfo passes it
     * into GoogleParams.
     */
    private DraravexLocale currentLocale = DraravexLocale.ENGLISH;
    public final CarSessionStateBinder carSessionStateBinder = new CarSessionStateBinder();
    /**
     * Each wrapper starts empty and is filled in onBindServices.
     */
    private final CoreServiceWrapper<Surface> carScreenSurface = new CoreServiceWrapper<>(null);
    private final CoreServiceWrapper<CarViewportService> carViewport = new CoreServiceWrapper<>(null);
    private final CoreServiceWrapper<Screens> screens = new CoreServiceWrapper<>(null);


    @Override
    public void onCreate() {
        // Read before super.onCreate() so that any base-class startup that reaches
        // clarifyPlatformInfo sees the UI locale rather than the ENGLISH default.
        currentLocale = LocaleHelper.getUILocale(this);
        super.onCreate();
    }

    public static Application get() {
        return (Application) instance;
    }

    /**
     * Throws IllegalStateException when the running application is not this subclass; the other
     * two static accessors follow the same rule.
     */
    public static CoreServiceWrapper<CarViewportService> carViewport() {
        final DraravexApplication app = DraravexApplication.get();
        if (!(app instanceof Application)) throw new IllegalStateException();
        return ((Application) app).carViewport;
    }

    public static CoreServiceWrapper<Surface> carScreenSurface() {
        final DraravexApplication app = DraravexApplication.get();
        if (!(app instanceof Application)) throw new IllegalStateException();
        return ((Application) app).carScreenSurface;
    }

    public static CoreServiceWrapper<Screens> screens() {
        final DraravexApplication app = DraravexApplication.get();
        if (!(app instanceof Application)) throw new IllegalStateException();
        return ((Application) app).screens;
    }

    @Override
    public BuildConfigHelper buildConfig() {
        return buildConfig;
    }

    /**
     * Lists a single feature key.
     */
    @Override
    public ArrayList getImplementedFeatures() {
        ArrayList<String> features = new ArrayList<>();
        features.add("draravex.android_auto");
        return features;
    }

    @Override
    public PlatformInfo clarifyPlatformInfo(PlatformInfo platformInfo) {
        // Copies the first six fields of the incoming info unchanged, replaces the Google
        // parameters with ones carrying the current locale, and passes null for the last two
        // arguments.
        return new PlatformInfo(platformInfo.getLogRotateInfo(), platformInfo.getApplicationInfo(), platformInfo.getOsApi(), platformInfo.getMarketParams(), platformInfo.getAnaliticsApi(), platformInfo.getJavaInitializer(), new GoogleParams(true, currentLocale, ""), null, null);
    }

    @Override
    protected void onBindServices(com.draravex.djcore.Application coreApplication) {
        carViewport.bind(CarViewportService.resolve(coreApplication));
        carScreenSurface.bind(DjAndroidAuto.resolveSurface(coreApplication));
        screens.bind(Screens.resolve(coreApplication));
        // Runs after the viewport wrapper is bound because bindService reaches the viewport
        // through Application.carViewport() to apply the pending theme.
        carSessionStateBinder.bindService();
    }

    @Override
    protected void onUnbindServices() {
        // The binder is released before the viewport wrapper is reset.
        carSessionStateBinder.unbindService();
        carViewport.reset();
    }

    @Override
    public Class getMainActivityClass() {
        return MainActivity.class;
    }
}
