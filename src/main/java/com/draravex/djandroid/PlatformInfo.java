/*
 * Bundles everything DjAndroid.initialize takes: log rotation, application info, the OS and
 * analytics APIs, market, Google, Mts and activation parameters, and a Java initializer callback.
 * It only stores references, and its interface members are the way code holding this object
 * reaches device ids, directories and analytics events.
 */
package com.draravex.djandroid;

import com.draravex.djanalitics.PlatformAnaliticsApi;
import com.draravex.djmarket.DjMarketParams;

public final class PlatformInfo {

    final LogRotateInfo logRotateInfo;
    final ApplicationInfo applicationInfo;
    final PlatformOsApi osApi;
    final DjMarketParams marketParams;
    final PlatformAnaliticsApi analiticsApi;
    final JavaInitializer javaInitializer;
    final GoogleParams googleParams;
    final MtsParams mtsParams;
    final ActivationParams activationParams;

    /**
     * The nine parameters all have distinct types, so a call with arguments out of order fails to
     * compile instead of mixing values, though null is accepted for any of them.
     */
    public PlatformInfo(
        LogRotateInfo logRotateInfo,
        ApplicationInfo applicationInfo,
        PlatformOsApi osApi,
        DjMarketParams marketParams,
        PlatformAnaliticsApi analiticsApi,
        JavaInitializer javaInitializer,
        GoogleParams googleParams,
        MtsParams mtsParams,
        ActivationParams activationParams
    ) {
        this.logRotateInfo = logRotateInfo;
        this.applicationInfo = applicationInfo;
        this.osApi = osApi;
        this.marketParams = marketParams;
        this.analiticsApi = analiticsApi;
        this.javaInitializer = javaInitializer;
        this.googleParams = googleParams;
        this.mtsParams = mtsParams;
        this.activationParams = activationParams;
    }

    public LogRotateInfo getLogRotateInfo() {
        return this.logRotateInfo;
    }

    public ApplicationInfo getApplicationInfo() {
        return this.applicationInfo;
    }

    public PlatformOsApi getOsApi() {
        return this.osApi;
    }

    public DjMarketParams getMarketParams() {
        return this.marketParams;
    }

    public PlatformAnaliticsApi getAnaliticsApi() {
        return this.analiticsApi;
    }

    public JavaInitializer getJavaInitializer() {
        return this.javaInitializer;
    }

    public GoogleParams getGoogleParams() {
        return this.googleParams;
    }

    public MtsParams getMtsParams() {
        return this.mtsParams;
    }

    public ActivationParams getActivationParams() {
        return this.activationParams;
    }

    @Override
    public String toString() {
        // The value types print field by field through their own toString, while osApi,
        // analiticsApi and javaInitializer print whatever their implementations give, which is
        // Object's class@hash form unless overridden.
        return "PlatformInfo{" +
            "logRotateInfo=" + this.logRotateInfo +
            ",applicationInfo=" + this.applicationInfo +
            ",osApi=" + this.osApi +
            ",marketParams=" + this.marketParams +
            ",analiticsApi=" + this.analiticsApi +
            ",javaInitializer=" + this.javaInitializer +
            ",googleParams=" + this.googleParams +
            ",mtsParams=" + this.mtsParams +
            ",activationParams=" + this.activationParams +
            "}";
    }
}
