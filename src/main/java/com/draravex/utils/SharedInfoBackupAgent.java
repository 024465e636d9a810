/*
 * Backup agent that adds the shared-ID preferences file to backups under the helper key "ids".
 * requestBackup tells BackupManager the data changed, and SharedInfoIds.setIds calls it after each
 * write.
 */
package com.draravex.utils;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupManager;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;

public final class SharedInfoBackupAgent
        extends BackupAgentHelper {

    private static final String PREF_BACKUP_HELPER  = "ids";

    @Override
    public void onCreate() {
        final SharedPreferencesBackupHelper helper =
                new SharedPreferencesBackupHelper(this, SharedInfoIds.SHARED_PREFERENCES_NAME);
        addHelper(PREF_BACKUP_HELPER, helper);
    }

    public static void requestBackup(Context context) {
        BackupManager bm = new BackupManager(context);
        bm.dataChanged();
    }
}
