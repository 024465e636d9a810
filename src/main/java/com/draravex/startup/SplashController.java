/*
 * Shows the splash overlay and its status message until the main screen is ready, and switches the
 * activity's system UI state to match. The controller binds as the splash binder's delegate in
 * onCreate and unbinds in onDestroy. Each onDataChanged stores the latest data and reruns
 * updateUI. onShowResults shows a titled list in a message box.
 */
package com.draravex.startup;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draravex.R;
import com.draravex.app.BaseMainActivity;
import com.draravex.app.DraravexApplication;
import com.draravex.app.SplashControllerBinder;
import com.draravex.app.SystemUiState;
import com.draravex.dialogs.MessageBoxEx;
import com.draravex.uinav.Screens;

import java.util.ArrayList;

public final class SplashController implements SplashControllerBinder.Delegate {
    private final BaseMainActivity mainActivity;
    /**
     * Null until the first onDataChanged; updateUI treats null as no message and a main screen
     * that is not ready.
     */
    private SplashControllerBinder.DelegateData data = null;

    public SplashController(BaseMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The version text is filled only if that view exists in the layout.
     */
    public void onCreate() {
        TextView versionText = mainActivity.getWindow().getDecorView().findViewById(R.id.splash_version);
        if (versionText != null) {
            versionText.setText(mainActivity.getString(R.string.app_version_display_fmt, DraravexApplication.get().buildConfig().getVersionName()));
        }

        DraravexApplication.get().splashControllerBinder.bindDelegate(this);
    }

    public void onDestroy() {
        DraravexApplication.get().splashControllerBinder.unbindDelegate();
    }

    /**
     * With no main fragment, the splash state applies and a non-empty message makes the splash
     * visible. With a fragment and a ready main screen, the splash is hidden and the normal state
     * applies. With a fragment that is not ready yet, nothing changes.
     */
    public void updateUI() {
        if (mainActivity.isDestroyed() || mainActivity.isFinishing()) {
            return;
        }

        View decorView = mainActivity.getWindow().getDecorView();
        View splashView = decorView.findViewById(R.id.splash);
        SystemUiState newState;

        if (Screens.retrieveExistingMainFragmentIfPossible(mainActivity) == null) {
            // Null data is treated as an empty message, which leaves the splash visibility
            // unchanged.
            final String message = data != null ? data.message : "";
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = decorView.findViewById(R.id.splash_message);
                if (splashView != null) {
                    splashView.setVisibility(View.VISIBLE);
                }
                if (messageView != null) {
                    messageView.setText(message);
                }
            }
            newState = SystemUiState.SPLASH;
        } else if (data != null && data.mainScreenReady) {
            if (splashView != null) {
                splashView.setVisibility(View.GONE);
            }
            newState = SystemUiState.NORMAL;
        } else {
            return;
        }

        mainActivity.applySystemUiState(newState);
    }

    @Override
    public void onDataChanged(@NonNull SplashControllerBinder.DelegateData data) {
        this.data = data;
        updateUI();
    }

    /**
     * Shown only while the activity is alive, with a single OK button and landscape disallowed;
     * the listener ignores the result.
     */
    @Override
    public void onShowResults(String title, ArrayList lines) {
        if (!mainActivity.isDestroyed() && !mainActivity.isFinishing()) {
            new MessageBoxEx.Builder(mainActivity)
                    .setTitle(title)
                    .setDescription(lines)
                    .setPositiveButton(R.string.ok)
                    .setVerticalButtonsOrientation(true)
                    .setLandscapeAllowed(false)
                    .show((k,r) -> { });
        }
    }
}
