/*
 * Moves files between the app and other apps. shareFile writes BinaryData into a share folder in
 * the cache directory and launches a send chooser carrying a FileProvider URI with read
 * permission. importFile starts this activity, which opens the document picker as soon as it is
 * created, copies the chosen document into a temporary cache file and finishes with a file intent
 * from LaunchDispatch, or with RESULT_CANCELED. Both run through the caller's launcher so the
 * result comes back to the caller.
 */
package com.draravex.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.draravex.djcore.BinaryData;
import com.draravex.uinav.LaunchDispatch;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FilesActivity extends AppCompatActivity {
    public static void importFile(final AppCompatActivity activity,
                                  final ActivityResultLauncher<Intent> activityIntent) {
        activityIntent.launch(new Intent(activity, FilesActivity.class));
    }

    public static void shareFile(final AppCompatActivity activity, ActivityResultLauncher<Intent> activityIntent, final BinaryData data) {
        File folder = new File(activity.getCacheDir(), "share");
        // If the folder is missing and cannot be created, the method returns without launching
        // anything.
        if (!folder.exists() && !folder.mkdir()) {
            return;
        }

        try {
            // The file is named after the data's base name, so sharing a file with the same name
            // overwrites the earlier copy.
            final File sharedFile = new File(folder, data.getBaseName());
            final byte[] binary = data.getContent();
            final FileOutputStream stream = new FileOutputStream(sharedFile);
            stream.write(binary, 0 /*start*/, binary.length);
            stream.flush();
            stream.close();
            Intent sendFile = new Intent();
            // The FileProvider URI plus the read-grant flag lets the receiving app read the file
            // without direct file access.
            sendFile.setAction(Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_STREAM, getUriForFile(activity, sharedFile))
                    .setType(data.getMimeType())
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent shareIntent = Intent.createChooser(sendFile, null);
            activityIntent.launch(shareIntent);
        } catch (Exception e) {
            // Any failure while writing or launching is only logged, and no chooser is shown.
            Log.e("FilesActivity", "Error in shareFile: " + e.getMessage());
            Log.e("FilesActivity", "trace: " + Log.getStackTraceString(e));
        }
    }

    ActivityResultLauncher<Intent> startImportActivityIntent =
            registerForActivityResult(new StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    // The document is copied only for RESULT_OK with result data; every other
                    // outcome finishes with RESULT_CANCELED.
                    if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                        final File file = FilesActivity.copyTemp(FilesActivity.this, data.getData());
                        if (file != null) {
                            FilesActivity.this.setResult(Activity.RESULT_OK, LaunchDispatch.createFileIntent(FilesActivity.this, file));
                            FilesActivity.this.finish();
                            return;
                        }
                    }
                    setResult(RESULT_CANCELED, new Intent());
                    FilesActivity.this.finish();
                }
            });

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent openFileAction = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // Lets the picker offer any openable document of any MIME type and show advanced
        // locations.
        openFileAction.addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra("android.content.extra.SHOW_ADVANCED", true)
                .setType("*/*");

        try {
            startImportActivityIntent.launch(Intent.createChooser(openFileAction, "Send files"));
        } catch (final ActivityNotFoundException e) {
            finish();
        }
    }


    public static Uri getUriForFile(final Context context, final File file) {
        // The authority is the package name plus ".fileprovider", so it must match the provider
        // the app declares.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Copies in 4096-byte chunks until read returns -1, then flushes and closes both streams; any
     * exception is logged and false is returned.
     */
    private static boolean copyStream(final InputStream in, final OutputStream out) {
        try {
            final byte[] buffer = new byte[4096];
            int lenght;
            do {
                lenght = in.read(buffer);
                if (lenght != -1) {
                    out.write(buffer, 0 /*start*/, lenght);
                }
            } while (lenght != -1);

            out.flush();
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            Log.e("FilesActivity", "copyStream error: " + e);
        }
        return false;
    }

    /**
     * Copies the document into a fresh "import*.temp" file in the cache directory; returns null
     * for a null URI, an exception or a failed copy.
     */
    public static File copyTemp(final Context context, final Uri uri) {
        File result = null;
        try {
            if (uri != null) {
                final BufferedInputStream in = new BufferedInputStream(context.getContentResolver().openInputStream(uri));
                final File file = File.createTempFile("import", ".temp", context.getCacheDir());
                if (copyStream(in, new BufferedOutputStream(new FileOutputStream(file), 4096))) {
                    result = file;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
