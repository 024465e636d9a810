package com.draravex.core;

import com.draravex.djandroid.JavaInitializer;
import com.draravex.djandroidauto.DjAndroidAuto;
import com.draravex.djcore.ApplicationXBuilder;
import com.draravex.djflutter.DjFlutter;
import com.draravex.djmarket.DjMarket;
import com.draravex.djmarket.DjMarketParams;

/**
 * Adds the parts of the core that the app uses to the core application being built: the map
 * surface's channels, the car screen and the market.
 */
final class JavaInitializerImpl implements JavaInitializer {
    /**
     * The same DjMarketParams object that PlatformInfo carries, so the market gets the params the
     * core was built with.
     */
    private final DjMarketParams marketParams;

    JavaInitializerImpl(DjMarketParams marketParams) {
        this.marketParams = marketParams;
    }

    @Override
    public void initialize(ApplicationXBuilder builder) {
        DjFlutter.initialize(builder);
        DjAndroidAuto.initialize(builder);
        DjMarket.initialize(builder, marketParams);
    }
}
