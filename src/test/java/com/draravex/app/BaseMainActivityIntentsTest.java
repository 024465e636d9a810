/*
 * Robolectric tests that launch MainActivity, make the Engine stub emit core intents or requests,
 * and read back what the activity started or passed to the core. Each step that posts work is
 * followed by idle(), because posted main-looper work does not run until the looper is idled.
 * Intents that arrive before app.start() wait and reach the core only once it starts. Activities
 * started for the core have their results fed back through answer().
 */
package com.draravex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import com.draravex.Application;
import com.draravex.R;
import com.draravex.djcore.BinaryData;
import com.draravex.djdataobjects.Link;
import com.draravex.djmainscreen.CoreIntent;
import com.draravex.djmap.Theme;
import com.draravex.stubs.engine.Engine;
import com.draravex.stubs.engine.ShadowMainViewportServiceTheme;
import com.draravex.uinav.LaunchDispatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The main screen carries out the intents the platform hands in and the core asks for. */
@RunWith(RobolectricTestRunner.class)
public class BaseMainActivityIntentsTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    /**
     * Permissions are granted before the activity is built, so setup() runs onCreate through
     * onResume with them held, and idle() then runs what those callbacks posted.
     */
    private MainActivity launch(Intent intent) {
        shadowOf(app).grantPermissions(app.getCorePermissions());
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the action and URI vary; the BinaryData is empty. getNextStartedActivity pops the
     * oldest started intent, so it returns null when nothing started, or an intent left over from
     * an earlier step.
     */
    private Intent emit(MainActivity activity, CoreIntent.Action action, String uri) {
        Engine.emitIntent(new CoreIntent(action, uri, new BinaryData("", "", new byte[0])));
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The started activity's result goes back to the activity, which may then start another. */
    private static void answer(MainActivity activity, Intent started, int code, Intent data) {
        shadowOf(activity).receiveResult(started, code, data);
        idle();
    }

    @Test
    public void viewIntentsReachTheCoreOnceStartedAtLaunchAndOnNewIntent() {
        // The activity starts before the core, so its launch intent is held; the empty
        // pendingIntents proves it is not lost early, and app.start() then delivers it as the
        // first entry.
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                LaunchDispatch.createLaunchIntent(app, Uri.parse("draravex.api://page/show/map"))).setup();
        idle();
        assertTrue(Engine.pendingIntents().isEmpty());

        shadowOf(app).grantPermissions(app.getCorePermissions());
        app.start();
        idle();
        assertEquals("draravex.api://page/show/map", Engine.pendingIntents().get(0).getUri());

        final File file = new File(app.getCacheDir(), "import.temp");
        // No idle() is needed here, and a file intent reaches the running core as the fixed
        // content URI, with the file's absolute path as extra.
        controller.newIntent(LaunchDispatch.createFileIntent(app, file));
        assertEquals("content://com.draravex/file/", Engine.pendingIntents().get(1).getUri());
        assertEquals(file.getAbsolutePath(), Engine.pendingIntents().get(1).getExtra());
    }

    /** Before the core starts, a newer intent replaces the one waiting. */
    @Test
    public void onlyTheLatestIntentWaitsForTheCore() {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                LaunchDispatch.createLaunchIntent(app, Uri.parse("draravex.api://page/show/map"))).setup();
        // Both launch intents arrive before app.start(); the assertions below require that only
        // the later route page is left.
        controller.newIntent(LaunchDispatch.createLaunchIntent(app, Uri.parse("draravex.api://page/show/route")));
        shadowOf(app).grantPermissions(app.getCorePermissions());
        app.start();
        idle();
        assertEquals(1, Engine.pendingIntents().size());
        assertEquals("draravex.api://page/show/route", Engine.pendingIntents().get(0).getUri());
    }

    @Test
    public void coreViewOpensTheLinkOrToastsWhenNoAppTakesIt() {
        final MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // With checkActivities(true), startActivity throws ActivityNotFoundException for an intent
        // no registered activity handles, so the https view must end in the check_web_browser
        // toast; with false, the view intent is started.
        shadowOf(app).checkActivities(true);
        emit(activity, CoreIntent.Action.VIEW, "https://example.org");
        assertEquals(app.getString(R.string.check_web_browser), ShadowToast.getTextOfLatestToast());

        shadowOf(app).checkActivities(false);
        final Intent view = emit(activity, CoreIntent.Action.VIEW, "https://example.org");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org", view.getDataString());
    }

    @Test
    public void coreCallDialsAndMailWritesToTheAddress() {
        final MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        final Intent dial = emit(activity, CoreIntent.Action.CALL, "+100");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+100", dial.getDataString());
        answer(activity, dial, Activity.RESULT_CANCELED, null);

        final Intent mail = emit(activity, CoreIntent.Action.MAIL, "a@b.c");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:a@b.c", mail.getDataString());
    }

    @Test
    public void coreShareSendsTheFileThroughTheChooser() throws Exception {
        final MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        final byte[] content = {1, 2, 3};
        Engine.emitIntent(new CoreIntent(CoreIntent.Action.SHARE, "", new BinaryData("route.gpx", "application/gpx+xml", content)));
        idle();

        assertArrayEquals(content, Files.readAllBytes(new File(app.getCacheDir(), "share/route.gpx").toPath()));
        final Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/gpx+xml", send.getType());
        assertEquals(Uri.parse("content://com.draravex.fileprovider/share/route.gpx"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void coreImportOpensFilesActivityAndItsResultReachesTheCore() {
        final MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        final Intent cancelled = emit(activity, CoreIntent.Action.IMPORT, "");
        answer(activity, cancelled, Activity.RESULT_CANCELED, new Intent());
        assertTrue(Engine.activityResults().isEmpty());

        final Intent files = emit(activity, CoreIntent.Action.IMPORT, "");
        assertEquals(FilesActivity.class.getName(), files.getComponent().getClassName());

        answer(activity, files, Activity.RESULT_OK, LaunchDispatch.createFileIntent(app, new File("/x/import.temp")));
        assertEquals("content://com.draravex/file/", Engine.activityResults().get(0).getUri());
        assertEquals("/x/import.temp", Engine.activityResults().get(0).getExtra());
    }

    @Test
    public void shareLinkSendsItsNonEmptyPartsAsTextThroughTheChooser() {
        final MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // The empty middle part is left out, so the text is the two non-empty parts joined by a
        // newline: Home, then the URL.
        Engine.shareLink(new Link("Home", "", "https://example.org/p"));
        idle();
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Home\nhttps://example.org/p", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void locationRequestsOpenDetailsAndLocationSettings() {
        final MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // Each request's real settings target is read from the started intent's EXTRA_INTENT; the
        // details screen is for package:com.draravex.
        Engine.requestLocationPermissions();
        idle();
        final Intent details = shadowOf(activity).getNextStartedActivity();
        final Intent detailsTarget = details.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, detailsTarget.getAction());
        assertEquals("package:com.draravex", detailsTarget.getDataString());
        answer(activity, details, Activity.RESULT_CANCELED, null);

        Engine.requestEnableLocation();
        idle();
        final Intent location = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, location.getAction());
    }

    @Test
    public void platformViewControllerSetsTheWindowAndCloses() {
        final MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // With both arguments true, the window must be at the full brightness override and have
        // SYSTEM_UI_FLAG_FULLSCREEN set.
        Engine.setPlatformView(true, true);
        idle();
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);

        // Switching the map theme to NIGHT must write theme_code 2; getInt's fallback 0 would fail
        // the check if nothing was written.
        ShadowMainViewportServiceTheme.setMapTheme(Theme.NIGHT);
        idle();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("theme_code", 0));

        // isFinishing is checked without idle(), so closing must take effect at once.
        Engine.closeMainScreen();
        assertTrue(activity.isFinishing());
    }
}
