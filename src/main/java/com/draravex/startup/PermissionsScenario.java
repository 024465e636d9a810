/*
 * Drives a state machine over PermissionScenarioState that asks for runtime permissions and starts
 * the application once the core permissions are held. The host activity forwards its lifecycle
 * calls here. onCreate and onSaveInstanceState carry the state across recreation, onResume and
 * onConfigurationChanged re-evaluate it, onPause holds transitions, and onRequestPermissionsResult
 * advances after the system prompt. applyState records each state but acts only while resumed, so
 * the state chosen while paused is replayed on the next resume.
 */
package com.draravex.startup;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleCompat;

import com.draravex.R;
import com.draravex.app.DraravexApplication;
import com.draravex.dialogs.MessageBoxEx;
import com.draravex.djandroid.PermissionScenarioState;
import com.draravex.utils.PermissionUtils;

public final class PermissionsScenario {
    private final AppCompatActivity mainActivity;
    private @NonNull
    PermissionScenarioState state = PermissionScenarioState.INITIAL;
    /**
     * True between onResume and onPause; applyState acts only while it is true.
     */
    private boolean resumed = false;

    public PermissionsScenario(AppCompatActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Without a bundle the state stays INITIAL.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A null result falls back to INITIAL.
            state = BundleCompat.getParcelable(savedInstanceState, "PermissionsScenario.permissionScenarioState", PermissionScenarioState.class);
            if (state == null) {
                state = PermissionScenarioState.INITIAL;
            }
        }
    }

    /**
     * The key must match the one read in onCreate.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("PermissionsScenario.permissionScenarioState", state);
    }

    /**
     * Core permissions jump straight to PERMISSIONS_GRANTED whatever the stored state. Otherwise
     * the stored state is replayed; for example, PERMISSIONS_REQUESTED has no case in applyState,
     * so it waits for onRequestPermissionsResult.
     */
    public void onResume() {
        if (mainActivity.isDestroyed() || mainActivity.isFinishing()) {
            return;
        }

        resumed = true;

        if (PermissionUtils.haveCorePermissions(mainActivity.getApplicationContext())) {
            applyState(PermissionScenarioState.PERMISSIONS_GRANTED);
        } else {
            applyState(state);
        }
    }

    /**
     * Same decision as onResume, but resumed is not changed, so while paused this only records the
     * state.
     */
    public void onConfigurationChanged() {
        if (mainActivity.isDestroyed() || mainActivity.isFinishing()) {
            return;
        }

        if (PermissionUtils.haveCorePermissions(mainActivity.getApplicationContext())) {
            applyState(PermissionScenarioState.PERMISSIONS_GRANTED);
        } else {
            applyState(state);
        }
    }

    public void onPause() {
        if (mainActivity.isDestroyed() || mainActivity.isFinishing()) {
            return;
        }
        resumed = false;
    }

    /**
     * Results arriving in any other state are ignored. The dialog state re-checks the core
     * permissions before showing anything.
     */
    public void onRequestPermissionsResult() {
        if (state == PermissionScenarioState.PERMISSIONS_REQUESTED) {
            applyState(PermissionScenarioState.SHOW_PERMISSION_DIALOG);
        }
    }

    /**
     * The field is set before the paused check so the target state is kept for a later resume.
     * Trace: INITIAL leads to REQUEST_PERMISSIONS, which records PERMISSIONS_REQUESTED and then
     * asks the system; a false return moves on to SHOW_PERMISSION_DIALOG.
     */
    private void applyState(@NonNull PermissionScenarioState state) {
        this.state = state;

        if (isPaused()) {
            return;
        }

        switch (state) {
            case INITIAL:
                applyState(PermissionScenarioState.REQUEST_PERMISSIONS);
                break;
            case REQUEST_PERMISSIONS:
                applyState(PermissionScenarioState.PERMISSIONS_REQUESTED);
                // A false return means no request was made, so no result callback will arrive to
                // advance the state.
                if (!PermissionUtils.requestPermissions(mainActivity)) {
                    applyState(PermissionScenarioState.SHOW_PERMISSION_DIALOG);
                }
                break;
            case SHOW_PERMISSION_DIALOG:
                if (PermissionUtils.haveCorePermissions(mainActivity)) {
                    applyState(PermissionScenarioState.PERMISSIONS_GRANTED);
                } else {
                    requestPermissionsDialog(mainActivity);
                }
                break;
            case PERMISSIONS_GRANTED:
                // Runs each time this state is applied, including every resume and configuration
                // change while the permissions are held.
                DraravexApplication.get().start();
                break;
        }
    }

    private boolean isPaused() {
        return !resumed || mainActivity.isDestroyed() || mainActivity.isFinishing();
    }

    /**
     * The dialog cannot be dismissed without a choice. The positive button opens the app's
     * settings page, and coming back triggers onResume, which checks again. Any other result
     * finishes the activity and stops the application.
     */
    private static void requestPermissionsDialog(AppCompatActivity mainActivity) {
        new MessageBoxEx.Builder(mainActivity)
                .setDefaultErrorIcon()
                .setTitle(R.string.permissions_request_dialog)
                .setPositiveButton(R.string.permissions_request_accept)
                .setNegativeButton(R.string.main_menu_exit)
                .setVerticalButtonsOrientation(true)
                .setCancelable(false)
                .show((requestKey, result) -> {
                    if (result.getInt("MessageBoxEx.resultCode") == DialogInterface.BUTTON_POSITIVE) {
                        PermissionUtils.launchApplicationDetailsSettings(mainActivity);
                    } else {
                        mainActivity.finish();
                        DraravexApplication.get().stop();
                    }
                });
    }
}
