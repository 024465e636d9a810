/*
 * Car screen base that keeps its resources in step with the app locale. Starting the lifecycle
 * calls bind, which subscribes to the locale manager and applies the current locale at once.
 * Stopping calls unbind, which disconnects that subscription. On each locale change the resources
 * context is refetched, subclasses get onLanguageChanged, and the template is invalidated.
 * Subclasses extend through the empty onBind, onUnbind and onLanguageChanged hooks.
 */
package com.draravex.google.auto;

import android.content.Context;
import android.content.res.Resources;

import androidx.car.app.CarContext;
import androidx.car.app.Screen;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.app.DraravexApplication;
import com.draravex.djcore.LocaleManager;
import com.draravex.utils.ThreadUtils;

public abstract class BaseScreen extends Screen implements LocaleManager.LocaleChangedListener {
    private Context resourcesContext;
    private final SignalConnectionWrapper scLocaleChanged = new SignalConnectionWrapper();

    protected BaseScreen(CarContext carContext) {
        super(carContext);
        resourcesContext = carContext;
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                BaseScreen.this.bind();
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                BaseScreen.this.unbind();
            }
        });
    }

    public Resources getResources() {
        return resourcesContext.getResources();
    }

    @Override
    public final void onLocaleChanged() {
        // Calls from other threads are reposted, so the resource swap and invalidate run on the
        // main thread.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.postOnMain(this::onLocaleChanged);
            return;
        }
        resourcesContext = getCarContext();
        onLanguageChanged();
        invalidate();
    }

    public final void bind() {
        DraravexApplication.localeManager().safeCall(lm -> {
            // The connection is rebound on every start and dropped by unbind on stop, so changes
            // are only heard while the screen is started.
            scLocaleChanged.rebind(lm.onLocaleChanged(this));
            // Applied immediately, so a locale change made while the screen was stopped still
            // takes effect.
            onLocaleChanged();
        });
        onBind();
    }

    protected void unbind() {
        scLocaleChanged.disconnect();
        onUnbind();
    }

    protected void onBind() {
        // Intentionally empty
    }

    protected void onUnbind() {
        // Intentionally empty
    }

    protected void onLanguageChanged() {
        // Intentionally empty
    }
}
