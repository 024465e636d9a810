/*
 * Delivers the car theme to the viewport service, buffering the latest night-mode value until the
 * service is bound and sending later values straight through.
 */
package com.draravex;

import com.draravex.djandroidauto.CarViewportService;
import com.draravex.djmap.Theme;

public class CarSessionStateBinder {
    private final Object dataLock = new Object();
    /**
     * Non-null means a theme is still pending; null means it has been applied and later updates go
     * directly to the service. For example, setCarTheme(false) before binding stores false, and
     * bindService then sets DAY.
     */
    private Boolean isNightMode = true;

    public void bindService() {
        Application.carViewport().safeCallOnAny(a -> {
            final CarViewportService car = a;
            synchronized (dataLock) {
                if (isNightMode != null) {
                    car.setTheme((isNightMode ? Theme.NIGHT : Theme.DAY));
                    isNightMode = null;
                }
            }
        });
    }

    public void unbindService() {
    }

    public void setCarTheme(boolean isNightModeData) {
        synchronized (dataLock) {
            if (isNightMode != null) {
                isNightMode = isNightModeData;
                return;
            }
        }
        // Reached only after bindService has cleared the pending value; this call runs outside the
        // lock.
        Application.carViewport().safeCallOnMain(o -> {
            final CarViewportService car = o;
            car.setTheme(isNightModeData ? Theme.NIGHT : Theme.DAY);
        });
    }
}
