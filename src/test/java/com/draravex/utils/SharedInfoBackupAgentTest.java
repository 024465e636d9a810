/*
 * Backs up the id-history preferences through SharedInfoBackupAgent, clears them, restores them
 * from the written entities and checks that a stored MAC value comes back. The framework's native
 * file backup is replaced by a shadow that writes each file as one entity and writes each restored
 * entity back to its file. Because of that, the backup output can be fed straight into restore.
 */
package com.draravex.utils;

import static org.junit.Assert.assertEquals;

import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;
import org.robolectric.shadows.ShadowBackupDataOutput;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SharedInfoBackupAgentTest.ShadowFileBackupHelperBase.class)
public class SharedInfoBackupAgentTest {

    /**
     * Stands in for the framework's native file backup (in libandroid_runtime), which Robolectric
     * does not serve: a file is backed up whole, as one entity under its key.
     */
    @Implements(className = "android.app.backup.FileBackupHelperBase", isInAndroidSdk = false)
    public static class ShadowFileBackupHelperBase {
        @Implementation
        protected static void performBackup_checked(ParcelFileDescriptor oldState, BackupDataOutput data,
                ParcelFileDescriptor newState, String[] files, String[] keys) throws IOException {
            // files and keys are parallel arrays: the file at index i is written under keys[i], as
            // a header giving its length followed by all of its bytes.
            for (int i = 0; i < files.length; i++) {
                final byte[] bytes = Files.readAllBytes(new File(files[i]).toPath());
                data.writeEntityHeader(keys[i], bytes.length);
                data.writeEntityData(bytes, bytes.length);
            }
        }

        @Implementation
        protected boolean writeFile(File f, BackupDataInputStream in) throws IOException {
            // readFully either fills the buffer or throws, so the file gets all in.size() bytes of
            // the entity.
            final byte[] bytes = new byte[in.size()];
            new DataInputStream(in).readFully(bytes);
            // Parent directories are created first, so writing does not fail when the target's
            // directory does not exist.
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), bytes);
            return true;
        }
    }

    @Test
    public void backsUpAndRestoresTheIdHistory() throws IOException {
        final Context context = RuntimeEnvironment.getApplication();
        final SharedPreferences prefs = context.getSharedPreferences(SharedInfoIds.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // commit writes to disk before returning, so the file backup can read the value.
        prefs.edit().putString("mac0", "02:00:00:00:00:01").commit();
        final SharedInfoBackupAgent agent = Robolectric.buildBackupAgent(SharedInfoBackupAgent.class).create().get();
        final BackupDataOutput out = BackupDataOutputFactory.newInstance();
        // Left open: closing a descriptor needs java.io opened to Robolectric.
        final ParcelFileDescriptor state = ParcelFileDescriptor.open(new File(context.getCacheDir(), "backup_state"),
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_READ_WRITE);
        agent.onBackup(null, out, state);
        // Clearing before the restore means only the restore can bring mac0 back.
        prefs.edit().clear().commit();
        final BackupDataInputBuilder in = BackupDataInputBuilder.newBuilder();
        // The entities the shadow output recorded become the restore input, in the same order.
        for (BackupDataEntity entity : ((ShadowBackupDataOutput) Shadow.extract(out)).getEntities()) {
            in.addEntity(entity);
        }
        agent.onRestore(in.build(), 1, state);
        // MODE_MULTI_PROCESS makes the preferences check their file for changes, so the read sees
        // the restored file and not the cleared copy held in memory.
        assertEquals("02:00:00:00:00:01", context.getSharedPreferences(SharedInfoIds.SHARED_PREFERENCES_NAME,
                Context.MODE_MULTI_PROCESS).getString("mac0", null));
    }
}
