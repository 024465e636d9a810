/*
 * Car session lifecycle. The app is registered as an "Android.Auto" consumer from create to
 * destroy. The first screen is a splash, after starting the core, or the main DraravexScreen when
 * the core is already started. Later navigation intents are mapped to search screens pushed above
 * the DraravexScreen root. The car's dark mode is mirrored into the car theme at screen creation,
 * on new intents and on configuration changes.
 */
package com.draravex.google.auto;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.car.app.ScreenManager;
import androidx.car.app.Session;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.draravex.Application;
import com.draravex.app.DraravexApplication;
import com.draravex.djcore.CoreLifecycleState;
import com.draravex.djcore.ResultCode;
import com.draravex.djdataobjects.DataObjectId;
import com.draravex.djdataobjects.DataObjectsCache;
import com.draravex.djdataobjects.SearchQuery;
import com.draravex.djintents.Action;
import com.draravex.djintents.IntentParser;
import com.draravex.djintents.IntentParserResult;

public final class DraravexCarSession extends Session {
    private boolean isNightMode;

    DraravexCarSession() {
        final Lifecycle lifecycle = getLifecycle();
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                DraravexApplication.get().addConsumer("Android.Auto");
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                DraravexApplication.get().removeConsumer("Android.Auto");
            }
        });
    }

    /**
     * Returns null unless this is a navigate intent with data that the parser accepts with SUCCESS
     * and a non-FILE action. MAIN_SEARCH yields a SearchScreen for the query text. SHOW_OBJECT,
     * BUILD_ROUTE and NAVIGATE yield a DummySearchScreen for the first object under the cursor.
     * Any other action yields null.
     */
    public static Screen getScreenForIntent(CarContext carContext, Intent intent) {
        if (!CarContext.ACTION_NAVIGATE.equals(intent.getAction())) {
            return null;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }

        IntentParser parser = DraravexApplication.intentParser().get();
        if (parser == null) {
            return null;
        }

        // The URI string is passed as the app intent's first argument and an empty string as its
        // second.
        IntentParserResult parseResult = parser.parse(new com.draravex.djintents.Intent(uri.toString(), ""));
        Action action = parseResult.getAction();
        // FILE is rejected before the result code is checked, so even a successful FILE parse
        // yields no screen.
        if (action == Action.FILE) {
            return null;
        }
        int cursor = parseResult.getCursor();
        SearchQuery query = parseResult.getQuery();
        ResultCode result = parseResult.getRes().getCode();

        if (result != ResultCode.SUCCESS) {
            return null;
        }

        Screen outScreen = null;
        switch(action) {
            case MAIN_SEARCH:
                if (query != null)
                    outScreen = new SearchScreen(carContext, query.getTextToSearch());
                break;
            case SHOW_OBJECT:
            case BUILD_ROUTE:
            case NAVIGATE:
                // A zero cursor leaves outScreen null, and so does a missing cache or a cursor
                // with no first object.
                if (cursor != 0) {
                    final DataObjectsCache cache = DraravexApplication.dataObjects().get();
                    if (cache != null) {
                        DataObjectId objectIdForSearch = cache.getFirstDataObjectId(cursor);
                        if(objectIdForSearch != null) {
                            outScreen = new DummySearchScreen(carContext, cache.getDataObject(objectIdForSearch));
                        }
                    }
                }
                break;
        }
        return outScreen;
    }

    @NonNull
    @Override
    public Screen onCreateScreen(@NonNull Intent intent) {
        // The theme is set before the first screen is built, so that screen starts with the car's
        // current mode.
        isNightMode = getCarContext().isDarkMode();
        Application.get().carSessionStateBinder.setCarTheme(isNightMode);
        // While the core is not started, the splash receives the intent in place of the main
        // screen.
        if (DraravexApplication.get().applicationState.getValue().getLifecycleState() != CoreLifecycleState.CORE_STARTED) {
            DraravexApplication.get().start();
            return new SplashScreen(getCarContext(), intent);
        } else {
            return new DraravexScreen(getCarContext(), intent);
        }
    }

    @MainThread
    @Override
    public void onNewIntent(@NonNull Intent intent) {
        isNightMode = getCarContext().isDarkMode();
        Application.get().carSessionStateBinder.setCarTheme(isNightMode);
        // With the splash still on top, the intent is handed to it and no screen is pushed.
        if (getCarContext().getCarService(ScreenManager.class).getTop() instanceof SplashScreen) {
            SplashScreen splashScreen = (SplashScreen) getCarContext().getCarService(ScreenManager.class).getTop();
            splashScreen.updateIntent(intent);
        } else {
            Screen nextScreen = getScreenForIntent(getCarContext(), intent);
            // Returns to the DraravexScreen root first, so screens from earlier intents do not pile
            // up.
            if (nextScreen != null) {
                getCarContext().getCarService(ScreenManager.class).popTo("DraravexScreen");
                getCarContext().getCarService(ScreenManager.class).push(nextScreen);
            }
        }
    }

    @Override
    public void onCarConfigurationChanged(Configuration newConfiguration) {
        // The theme is pushed only when dark mode actually flipped, not on every configuration
        // change.
        if (isNightMode != getCarContext().isDarkMode()) {
            isNightMode = getCarContext().isDarkMode();
            Application.get().carSessionStateBinder.setCarTheme(isNightMode);
        }
    }
}
