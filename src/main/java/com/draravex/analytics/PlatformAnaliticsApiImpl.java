/*
 * Forwards analytics events and locations to the MTS analytics SDK, turning it on or off by market
 * zone. onZoneChanged is the control path: a change to RUSSIA creates or reconfigures the SDK
 * instance, a change to OTHER reconfigures it with its two boolean options false, and the track
 * and location methods forward only once an instance exists.
 */
package com.draravex.analytics;

import com.draravex.app.DraravexApplication;
import com.draravex.djanalitics.PlatformAnaliticsApi;
import com.draravex.djmarket.ZoneId;

import java.util.HashMap;

import ru.telvolin.analytics.sdk.logger.LogLevel;
import ru.telvolin.analytics.sdk.publicapi.MTSAnalytics;
import ru.telvolin.analytics.sdk.publicapi.api.MtsAnalyticsApi;
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig;

public class PlatformAnaliticsApiImpl implements PlatformAnaliticsApi {
    private MtsAnalyticsApi mtsAnalyticsApi;
    /**
     * Last zone seen, so repeated notifications for the same zone do nothing.
     */
    private ZoneId zoneId = null;

    void createAnalitics() {
        MtsAnalyticsConfig config = new MtsAnalyticsConfig(
                "YOUR_MTS_ANALYTICS_APP_ID",
                LogLevel.VERBOSE.INSTANCE,
                null,
                true,
                true,
                86400,
                86400,
                20000);
        // The first call obtains the instance with the application context; later calls only
        // replace its config.
        if (mtsAnalyticsApi == null) {
            mtsAnalyticsApi = MTSAnalytics.getInstance(DraravexApplication.get(), config);
        } else {
            mtsAnalyticsApi.updateConfig(config);
        }
    }

    /**
     * Keeps the instance, so tracking calls still forward afterwards; only the config changes,
     * with the two boolean arguments set to false.
     */
    void destroyAnalitics() {
        if (mtsAnalyticsApi != null) {
            mtsAnalyticsApi.updateConfig(new MtsAnalyticsConfig(
                    "YOUR_MTS_ANALYTICS_APP_ID",
                    LogLevel.VERBOSE.INSTANCE,
                    null,
                    false,
                    false,
                    86400,
                    86400,
                    20000));
        }
    }

    @Override
    public void track(String eventName) {
        // Events are dropped until createAnalitics has run.
        if (mtsAnalyticsApi != null) {
            mtsAnalyticsApi.track(eventName);
        }
    }

    @Override
    public void trackMap(String eventName, HashMap param) {
        if (mtsAnalyticsApi != null) {
            mtsAnalyticsApi.track(eventName, param);
        }
    }

    @Override
    public void setLocation(double lat, double lon) {
        if (mtsAnalyticsApi != null) {
            mtsAnalyticsApi.setLocation(lat, lon);
        }
    }

    @Override
    public void onZoneChanged(ZoneId zoneId) {
        // The argument must be non-null because equals is called on it; the stored field is null
        // at first, so the first call always counts as a change. Zones other than RUSSIA and OTHER
        // only update the stored field.
        if (!zoneId.equals(this.zoneId)) {
            this.zoneId = zoneId;
            switch (zoneId) {
                case RUSSIA: {
                    createAnalitics();
                    break;
                }
                case OTHER: {
                    destroyAnalitics();
                    break;
                }
            }
        }
    }
}
