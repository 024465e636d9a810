/*
 * Builds intents that reopen the main activity with ACTION_VIEW and SINGLE_TOP. One kind carries a
 * caller's URI. The other is for a local file: its absolute path rides in an extra, and its data
 * is a content URI made by buildUri.
 */
package com.draravex.uinav;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.draravex.app.DraravexApplication;
import com.draravex.djintents.Action;

import java.io.File;

public abstract class LaunchDispatch {
    /**
     * Read when the class loads, so DraravexApplication.get() must already return the application
     * object by then.
     */
    public static final String AUTHORITY = DraravexApplication.get().buildConfig().getApplicationId();

    public static Intent createFileIntent(Context context, File file) {
        Intent intent = new Intent(context, DraravexApplication.get().getMainActivityClass())
                .setData(buildUri(Action.FILE, ""))
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setAction(Intent.ACTION_VIEW)
                .putExtra("LaunchDispatch.binaryData", file.getAbsolutePath());
        return intent;
    }

    public static Intent createLaunchIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, DraravexApplication.get().getMainActivityClass())
                .setData(uri)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setAction(Intent.ACTION_VIEW);
        return intent;
    }

    public static Uri buildUri(Action action, String request) {
        final Uri.Builder builder = new Uri.Builder();
        builder.scheme(ContentResolver.SCHEME_CONTENT);
        builder.authority(AUTHORITY);
        builder.appendPath(action.name().toLowerCase());
        builder.appendPath(request);
        return builder.build();
    }
}
