/*
 * Robolectric tests that start MainActivity through an ActivityController and check how it reacts
 * to permission answers, to messages and results from Engine, and to the map theme. The start
 * helper keeps the controller so that tests can later pause, resume, destroy or recreate the
 * screen. The answer helper replays the activity's last permission request with one result. The
 * dialog helper finds the MessageBoxEx the activity shows. Every Engine call and lifecycle step is
 * followed by idle, so that work posted to the main looper has run before the asserts. Tests read
 * the core's lifecycle state both through Engine.state() and through app.applicationState.
 */
package com.draravex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draravex.R;
import com.draravex.dialogs.MessageBoxEx;
import com.draravex.djcore.CoreLifecycleState;
import com.draravex.djcore.Result;
import com.draravex.djcore.ResultCode;
import com.draravex.djmap.Theme;
import com.draravex.flutter.MainSurfaceView;
import com.draravex.stubs.engine.Engine;
import com.draravex.stubs.engine.ShadowMainViewportServiceTheme;
import com.draravex.uinav.Screens;
import com.draravex.utils.PermissionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.Arrays;

/** MainActivity as the manifest's Application starts it, with the engine stand-in behind the core. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Obtained from DraravexApplication.get(). Its shadow is where the tests grant and deny
     * permissions, so the activity's permission checks see those changes.
     */
    private final DraravexApplication app = DraravexApplication.get();
    /**
     * Set only by start, so any test that later pauses, destroys or recreates the screen must call
     * start first.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        // setup() takes the activity through create, start and resume before the looper is
        // drained, so the first permission request is already recorded when start returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        // Runs every main-looper task that is due, so that UI updates posted by the activity or
        // the core are visible to the following asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user answers the permission request with the given result. */
    private void answer(MainActivity activity, int result) {
        // Assumes the activity has already asked for permissions, because the request fields are
        // read without a null check.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer, so this helper cannot express a mixed
        // grant.
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting happens before the callback, so permission checks made inside the callback
            // already see the permissions as held. On denial the shadow is left as it is, so the
            // test must deny the permissions itself, as the denial test does.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // Passes back the activity's own request code, so it can match this callback to the
        // request it made.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    private static MessageBoxEx dialog(MainActivity activity) {
        // Returns the first MessageBoxEx among the current fragments, or null when none is shown.
        // Callers dereference the result directly, so a dialog that is missing fails the test with
        // an exception.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageBoxEx) {
                return (MessageBoxEx) fragment;
            }
        }
        return null;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartAsksForThePermissions() {
        MainActivity activity = start();
        // assertArrayEquals compares element by element, so the request must list the permissions
        // from getAllPermissions in the same order.
        assertArrayEquals(app.getAllPermissions(), shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(CoreLifecycleState.INITIAL, Engine.state().getLifecycleState());
    }

    @Test
    public void grantedPermissionsStartTheCoreAndTheSplashHidesOnceTheMainSurfaceIsReady() {
        MainActivity activity = start();
        // The splash message is set before the permissions are answered, and the test expects it
        // to still be shown once the core has started.
        Engine.showSplashMessage("Loading maps");
        idle();
        answer(activity, PackageManager.PERMISSION_GRANTED);

        assertEquals(CoreLifecycleState.CORE_STARTED, Engine.state().getLifecycleState());
        View splash = activity.findViewById(R.id.splash);
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals("Loading maps", text(activity, R.id.splash_message));
        assertEquals(activity.getString(R.string.app_version_display_fmt, app.buildConfig().getVersionName()),
                text(activity, R.id.splash_version));

        // The window system creates the main surface.
        MainSurfaceView surfaceView = activity.findViewById(R.id.mts_main_surface_view);
        // Robolectric's fake holder lets the test play the window system's part and drive the
        // surface callbacks by hand.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
        // The callbacks are copied first, so that a callback which adds or removes callbacks
        // during surfaceCreated cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The splash is expected to be GONE, and the main fragment to exist, only after both
        // surfaceCreated and surfaceChanged, here with the view's own size.
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, surfaceView.getWidth(), surfaceView.getHeight());
        idle();

        assertEquals(View.GONE, splash.getVisibility());
        assertNotNull(Screens.retrieveExistingMainFragmentIfPossible(activity));
        assertTrue(surfaceView.isShown());
    }

    @Test
    public void deniedPermissionsShowTheDialogWhichOpensTheSettingsOrClosesTheAppAndStopsTheCore() {
        // A core already running (started while the permissions were held) is stopped on exit.
        shadowOf(app).grantPermissions(app.getCorePermissions());
        // The core is started while the core permissions are held. All permissions are then
        // denied, so the activity starts with the core running but the permissions missing.
        app.start();
        shadowOf(app).denyPermissions(app.getAllPermissions());
        MainActivity activity = start();
        answer(activity, PackageManager.PERMISSION_DENIED);
        // Denied once the system still shows a rationale; denied for good it no longer does.
        final String permission = app.getCorePermissions()[0];
        // Toggling the rationale flag alone moves PermissionUtils between SHOULD_SHOW_RATIONALE
        // and DENIED_PERMANENTLY while the permission stays denied.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        assertEquals(PermissionUtils.PermissionStatus.SHOULD_SHOW_RATIONALE, PermissionUtils.getPermissionStatus(activity, permission));
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        assertEquals(PermissionUtils.PermissionStatus.DENIED_PERMANENTLY, PermissionUtils.getPermissionStatus(activity, permission));

        dialog(activity).requireDialog().findViewById(R.id.messagebox_positive).performClick();
        idle();
        // The activity that was started carries the settings intent as its EXTRA_INTENT extra, so
        // the test unwraps that extra before checking the action and the package URI.
        Intent settings = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());

        // Back from the settings without the permissions: the dialog again, and the user exits.
        controller.pause().resume();
        idle();
        dialog(activity).requireDialog().findViewById(R.id.messagebox_negative).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(CoreLifecycleState.SHUTDOWN, app.applicationState.getValue().getLifecycleState());
    }

    @Test
    public void resultsFromTheSplashControllerAreListedWithTheirIcons() {
        MainActivity activity = start();
        Engine.showResults("Update", new ArrayList<>(Arrays.asList(
                new Result(ResultCode.SUCCESS, null, "Maps", "updated"),
                new Result(ResultCode.FAILED, null, "Voice", "not found"))));
        idle();

        RecyclerView list = dialog(activity).requireDialog().findViewById(R.id.messagebox_list);
        // getChildCount counts only rows that have been laid out, so the assertion depends on both
        // rows fitting in the list.
        assertEquals(2, list.getChildCount());
        // The expected icons follow the result codes in list order: SUCCESS gives ic_ok and FAILED
        // gives ic_error.
        int[] icons = {R.drawable.ic_ok, R.drawable.ic_error};
        String[] titles = {"Maps", "Voice"};
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void reopenedAfterTheCoreShutDownTheSplashFollowsTheNewCore() {
        MainActivity activity = start();
        Engine.showSplashMessage("Loading maps");
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals("Loading maps", text(activity, R.id.splash_message));
        // Closing the main screen and then destroying the activity is expected to shut the core
        // down.
        Engine.closeMainScreen();
        controller.pause().stop().destroy();
        idle();
        assertEquals(CoreLifecycleState.SHUTDOWN, app.applicationState.getValue().getLifecycleState());

        // Opened again: the core starts again with a new splash message, and lists results.
        Engine.showSplashMessage("Updating maps");
        // The permissions granted by the earlier answer are still held on the application's
        // shadow, so the new activity is expected to start the core without asking again.
        activity = start();
        assertEquals(CoreLifecycleState.CORE_STARTED, Engine.state().getLifecycleState());
        assertEquals("Updating maps", text(activity, R.id.splash_message));
        Engine.showResults("Update", new ArrayList<>(Arrays.asList(new Result(ResultCode.SUCCESS, null, "Maps", "updated"))));
        idle();
        assertNotNull(dialog(activity));
    }

    private static int iconBackground(MainActivity activity) {
        // Resolves the iconBackgroundColor attribute against the activity's current theme,
        // following references, so value.data holds the final colour int.
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.iconBackgroundColor, value, true);
        return value.data;
    }

    /** The map theme switches the screen's theme at once, and a recreated screen keeps it (theme_code). */
    @Test
    public void dayAndNightThemesFollowTheMapTheme() {
        MainActivity activity = start();
        answer(activity, PackageManager.PERMISSION_GRANTED);
        int night = ContextCompat.getColor(activity, R.color.icon_background_night);

        ShadowMainViewportServiceTheme.setMapTheme(Theme.NIGHT);
        idle();
        assertEquals(night, iconBackground(activity));
        // recreate() hands back the new activity instance, so the night colour has to survive the
        // recreation.
        assertEquals(night, iconBackground(controller.recreate().get()));

        ShadowMainViewportServiceTheme.setMapTheme(Theme.DAY);
        idle();
        // The day theme is expected to be stored as 1 under theme_code in the default shared
        // preferences. The 0 passed here is only returned when the key is absent.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("theme_code", 0));
        // After recreate, controller.get() returns the recreated activity rather than the one the
        // test first started.
        assertEquals(ContextCompat.getColor(activity, R.color.icon_background_day), iconBackground(controller.get()));
    }
}
