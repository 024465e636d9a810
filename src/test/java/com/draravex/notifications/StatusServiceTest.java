/*
 * Checks that pausing MainActivity starts StatusService, which shows the engine's current maneuver
 * as an ongoing notification and any status-bar notification the engine reports under that
 * notification's own id. After the activity resumes, the service's next start removes the ongoing
 * notification. Robolectric does not run started services by itself, so the test builds the
 * service from each recorded start intent and delivers that intent.
 */
package com.draravex.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import com.draravex.app.DraravexApplication;
import com.draravex.app.MainActivity;
import com.draravex.djcore.ArcPoint;
import com.draravex.djcore.DistanceUnit;
import com.draravex.djcore.DistanceValue;
import com.draravex.djcore.StringizedUnits;
import com.draravex.djgauge.ModelManeuver;
import com.draravex.djgauge.NotificationMessage;
import com.draravex.stubs.engine.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class StatusServiceTest {
    /**
     * Id under which the service posts its ongoing maneuver notification, as read back below.
     */
    private static final int ONGOING_ID = 787032849;
    private final DraravexApplication app = (DraravexApplication) RuntimeEnvironment.getApplication();

    @Test
    public void backgroundShowsTheCoreManeuverAndReturningRemovesIt() {
        // The binder's connections are static: an earlier test's core may have left its own, whose
        // handles the stand-in, reset for this test, hands out again.
        app.statusServiceBinder.unbindServices();
        shadowOf(app).grantPermissions(app.getAllPermissions());
        final ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Forgets services started during setup, so the next started service is the one that
        // pausing starts.
        shadowOf(app).clearStartedServices();

        activity.pause();
        final Intent start = shadowOf(app).getNextStartedService();
        assertEquals(StatusService.class.getName(), start.getComponent().getClassName());
        // Builds the service from the intent that pause sent and delivers it as start 1.
        final ServiceController<StatusService> service = Robolectric.buildService(StatusService.class, start).create().startCommand(0, 1);
        final StringizedUnits distance = new StringizedUnits("300", "m");
        // The maneuver's title becomes the notification title, and its distance, 300 followed by
        // m, becomes the text 300m.
        Engine.reportManeuver(new ModelManeuver(3, "maneuver_tr", "Turn right", true,
                new DistanceValue(300f, 300f, null, DistanceUnit.METER, distance), null, 60,
                new ArcPoint(0, 0), 0, 0, false, null, null, false, 0, new ArrayList<>()));
        // This notification is posted under its own id, 42, apart from the ongoing one.
        Engine.reportStatusBarNotification(new NotificationMessage(42, "Speed camera ahead", 5000));
        // Runs the posted work, so both notifications exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        final Notification ongoing = notifications.getNotification(ONGOING_ID);
        assertEquals("StatusServiceChannel", ongoing.getChannelId());
        assertEquals("Turn right", ongoing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("300m", ongoing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Speed camera ahead", notifications.getNotification(42).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        activity.resume();
        // Resuming starts the service again; delivering that intent as start 2 removes the ongoing
        // notification.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertNull(notifications.getNotification(ONGOING_ID));
    }
}
