// Stands in for the native engine (not part of this repository): serves the map theme of com.draravex.djmainscreen.MainViewportService.
package com.draravex.stubs.engine;

import com.draravex.djmainscreen.MainViewportService;
import com.draravex.djmap.Theme;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * The main screen's map theme: day until the engine switches it (setMapTheme), which tells the
 * listeners of MapThemeChanged.
 */
@Implements(MainViewportService.class)
public class ShadowMainViewportServiceTheme extends ShadowMainViewportService {
    private static Theme mapTheme = Theme.DAY;

    @Implementation
    protected Theme native_mapTheme(long nativeRef) {
        synchronized (Engine.class) {
            return mapTheme;
        }
    }

    /** The engine switches the map to the given theme. */
    public static void setMapTheme(Theme theme) {
        synchronized (Engine.class) {
            mapTheme = theme;
        }
        Engine.fire(MainViewportService.class, "MapThemeChanged",
                (MainViewportService.MapThemeChangedListener l) -> l.onMapThemeChanged());
    }

    @Resetter
    public static void reset() {
        synchronized (Engine.class) {
            mapTheme = Theme.DAY;
        }
    }
}
