/*
 * Robolectric tests of FilesActivity, which during setup starts a chooser for
 * ACTION_OPEN_DOCUMENT, so the picker's result decides the activity's own. A picked URI, served by
 * the shadow content resolver, is copied to a file. Its path comes back in the
 * LaunchDispatch.binaryData extra of a RESULT_OK intent aimed at MainActivity, and a cancelled
 * pick gives RESULT_CANCELED.
 */
package com.draravex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FilesActivityTest {
    /** The picked document is copied to the cache and returned as a file intent for the main screen. */
    @Test
    public void copiesThePickedDocumentAndReturnsTheFileIntent() throws Exception {
        final Uri picked = Uri.parse("content://docs/route.gpx");
        // The resolver returns these two bytes for the picked URI, so the copied file can be
        // compared byte for byte.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(new byte[]{7, 8}));
        final FilesActivity activity = Robolectric.buildActivity(FilesActivity.class).setup().get();
        final ShadowActivity files = shadowOf(activity);
        // The activity starts the picker itself during setup, so the first started intent is the
        // chooser, holding the real intent in EXTRA_INTENT.
        final Intent chooser = files.getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        files.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Activity.RESULT_OK, files.getResultCode());
        final Intent result = files.getResultIntent();
        assertEquals(MainActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("content://com.draravex/file/", result.getDataString());
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(new File(result.getStringExtra("LaunchDispatch.binaryData")).toPath()));
        // The activity must also finish itself after setting the result.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledPickReturnsCancelled() {
        final ShadowActivity files = shadowOf(Robolectric.buildActivity(FilesActivity.class).setup().get());
        files.receiveResult(files.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, files.getResultCode());
    }
}
