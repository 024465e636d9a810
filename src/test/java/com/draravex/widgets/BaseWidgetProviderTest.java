/*
 * Creates each of four widgets with the shared waypoint layout and checks its label, its image,
 * and that a click starts MainActivity with the widget's link. The last link clicked, Work's, is
 * then used to start MainActivity with the core running, and the core's newest pending intent must
 * carry that link.
 */
package com.draravex.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draravex.Application;
import com.draravex.R;
import com.draravex.app.MainActivity;
import com.draravex.stubs.engine.Engine;
import com.draravex.widgets.pages.ShowMapWidget;
import com.draravex.widgets.pages.ShowRouteWidget;
import com.draravex.widgets.wp.HomeWPWidget;
import com.draravex.widgets.wp.WorkWPWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseWidgetProviderTest {

    /** Each widget shows its label and image; a click opens MainActivity with its link, which reaches the core. */
    @Test
    public void eachWidgetShowsItsLabelAndImageAndItsClickReachesTheCore() {
        final Application app = (Application) RuntimeEnvironment.getApplication();
        final AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Each row holds the widget class, its label, its image resource and the link a click
        // opens.
        final Object[][] widgets = {
                {ShowMapWidget.class, "Map", R.mipmap.widget_show_map2x2, "draravex.api://page/show/map"},
                {ShowRouteWidget.class, "Route", R.mipmap.widget_show_route2x2, "draravex.api://page/show/route"},
                {HomeWPWidget.class, "Home", R.mipmap.widget_home_2x2, "draravex.api://navigate/to/waypoint/home"},
                {WorkWPWidget.class, "Work", R.mipmap.widget_work_2x2, "draravex.api://navigate/to/waypoint/work"},
        };
        // Kept after the loop, where it holds the intent from the last row, WorkWPWidget.
        Intent started = null;
        for (Object[] w : widgets) {
            @SuppressWarnings("unchecked")
            final int id = shadowOf(manager).createWidget((Class<? extends AppWidgetProvider>) w[0], R.layout.widget_waypoint);
            final View view = shadowOf(manager).getViewFor(id);
            assertEquals(w[1], ((TextView) view.findViewById(R.id.waypointTextView)).getText().toString());
            final ImageView image = view.findViewById(R.id.waypointWidgetButton);
            // The image must have been created from the row's resource; the row holds an Integer
            // object, so it is unboxed to int for the comparison.
            assertEquals((int) w[2], shadowOf(image.getDrawable()).getCreatedFromResId());

            view.findViewById(R.id.waypointWidgetArea).performClick();
            // Robolectric records the click's intent as a started activity instead of running it.
            started = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(w[3], started.getDataString());
        }

        // The core is started with its permissions before the activity, so the link has a running
        // core to reach.
        shadowOf(app).grantPermissions(app.getCorePermissions());
        app.start();
        Robolectric.buildActivity(MainActivity.class, started).setup();
        // Runs the posted work, so the link is parsed and queued before the pending intents are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        final List<com.draravex.djintents.Intent> parsed = Engine.pendingIntents();
        assertEquals("draravex.api://navigate/to/waypoint/work", parsed.get(parsed.size() - 1).getUri());
    }
}
