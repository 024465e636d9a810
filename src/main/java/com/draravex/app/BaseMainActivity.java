/*
 * Hosts the main screen. onCreate applies the theme and layout, registers the activity as a
 * consumer under a per-instance key, starts the tint, splash and permission helpers, and hands the
 * launch intent to the ActivityStateBinder. onResume binds this activity as the delegate of three
 * binders and onPause unbinds them, so callbacks such as onCoreStarted and onDataChanged reach it
 * only between those calls. External activities are started through two result launchers guarded
 * by one in-flight flag, and fullscreen and theme data from onDataChanged are mapped onto system
 * bar flags, tints, brightness and theme.
 */
package com.draravex.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.core.content.ContextCompat;

import com.draravex.R;
import com.draravex.djmainscreen.CoreIntent;
import com.draravex.startup.PermissionsScenario;
import com.draravex.startup.SplashController;
import com.draravex.uinav.Screens;
import com.draravex.utils.PermissionUtils;
import com.draravex.utils.ThemeHelper;
import com.draravex.widget.AttributesHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseMainActivity extends NFragmentActivity
        implements IntentsBinder.Delegate, PlatformViewControllerBinder.Delegate, ActivityStateBinder.Delegate {
    private final SystemBarTintManager mTintManager = new SystemBarTintManager(this);
    private final SplashController mSplash = new SplashController(this);
    private final PermissionsScenario mPermissions = new PermissionsScenario(this);

    /**
     * Set by onDataChanged and read by applySystemUiState to choose between immersive and normal
     * bar flags.
     */
    private Boolean mIsFullScreen = false;
    /**
     * Passed to removeActivity on each pause; onClose turns it off before finishing so that final
     * pause passes false.
     */
    private Boolean mStartStatusServiceIfNeeded = true;
    /**
     * True while an external activity started from here is outstanding; launcher callbacks and
     * launch failures clear it, and any startActivity call made in between is ignored.
     */
    private final AtomicBoolean mActivityStarted = new AtomicBoolean(false);

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application reports that the activity's init state must be ensured, restored
        // fragments are removed and the saved bundle is withheld from the permissions scenario.
        final boolean stateFailed = DraravexApplication.get().needEnsureActivityInitState();
        if (stateFailed) {
            Screens.removeExistingFragments(this);
        }

        final String prefix = "BaseMainActivity";
        // The hex identity hash makes the key unique per instance, such as
        // "BaseMainActivity@1a2b3c"; onDestroy rebuilds the same key to remove it.
        final String activityId = Integer.toHexString(this.hashCode());
        DraravexApplication.get().addConsumer(prefix + '@' + activityId);

        // The theme is set before setContentView so the layout inflates with it.
        setTheme(ThemeHelper.getThemeResId(this));

        setContentView(R.layout.main_root_container);

        final View rootView = findViewById(Screens.CONTAINER_ID);
        // Without the container the method returns early, skipping the helpers and the intent
        // hand-off.
        if (rootView == null) {
            return;
        }

        rootView.setKeepScreenOn(true);

        mTintManager.onCreate();
        mSplash.onCreate();
        final Bundle savedInstance = stateFailed ? null : savedInstanceState;
        mPermissions.onCreate(savedInstance);

        // The launch intent is queued and forwarded only once the core has started.
        DraravexApplication.get().activityStateBinder.pushIntent(getIntent());
    }

    @Override
    protected final void onDestroy() {
        final String prefix = "BaseMainActivity";
        final String activityId = Integer.toHexString(this.hashCode());
        DraravexApplication.get().removeConsumer(prefix + '@' + activityId);

        mSplash.onDestroy();
        mTintManager.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back-stack changes refresh the splash, since a new screen may replace it.
        getSupportFragmentManager().addOnBackStackChangedListener(this::onScreensChanged);
        DraravexApplication.addActivity(this);
        DraravexApplication.get().intentsBinder.bindDelegate(this);
        DraravexApplication.get().platformViewControllerBinder.bindDelegate(this);
        DraravexApplication.get().activityStateBinder.bindDelegate(this);
        mPermissions.onResume();
        mSplash.updateUI();
    }

    @Override
    protected void onPause() {
        // The three binders are unbound here, so no delegate callback reaches a paused activity.
        DraravexApplication.get().activityStateBinder.unbindDelegate();
        DraravexApplication.get().intentsBinder.unbindDelegate();
        DraravexApplication.get().platformViewControllerBinder.unbindDelegate();
        DraravexApplication.removeActivity(this, mStartStatusServiceIfNeeded);
        getSupportFragmentManager().removeOnBackStackChangedListener(this::onScreensChanged);
        mPermissions.onPause();
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPermissions.onConfigurationChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPermissions.onSaveInstanceState(outState);
    }

    public void applySystemUiState(final SystemUiState systemUiState) {
        final Window window = getWindow();
        final View decor = window.getDecorView();

        int flags;
        // Fullscreen replaces every current flag with sticky immersive mode that hides both bars.
        if (mIsFullScreen) {
            flags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            // Otherwise the existing flags are kept and only the fullscreen-related ones are
            // cleared.
            final int already = decor.getSystemUiVisibility();

            flags = already & ~(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            // From API 26 the light-bar flags are cleared first and set back only for NORMAL with
            // a light theme, which gives dark bar icons on light bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags &= ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

                if (systemUiState == SystemUiState.NORMAL && ThemeHelper.isLightTheme(this)) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
        }

        decor.setSystemUiVisibility(flags);
        decor.invalidate();
        // Insets are requested again because the layout flags may have changed.
        decor.requestApplyInsets();

        // Splash and fullscreen get transparent bar tints; other states use the theme's system UI
        // colour.
        if (systemUiState == SystemUiState.SPLASH || mIsFullScreen) {
            mTintManager.setStatusBarTintColor(ContextCompat.getColor(this, R.color.transparent));
            mTintManager.setNavigationBarTintColor(ContextCompat.getColor(this, R.color.transparent));
        } else {
            mTintManager.setStatusBarTintColor(AttributesHelper.systemUiColor(this));
            mTintManager.setNavigationBarTintColor(AttributesHelper.systemUiColor(this));
        }
    }

    private void onScreensChanged() {
        mSplash.updateUI();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DraravexApplication.get().activityStateBinder.pushIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissions.onRequestPermissionsResult();
    }

    /**
     * Launcher for chooser, share and import flows; its result clears the in-flight flag and goes
     * on to the intents binder.
     */
    ActivityResultLauncher<Intent> startActivityIntent = registerForActivityResult(
            new StartActivityForResult(),
            result -> {
                mActivityStarted.set(false);
                DraravexApplication.get().intentsBinder.consumeActivityResult(result);
            });

    /**
     * Launcher for view, dial and mail intents, whose result only clears the in-flight flag.
     */
    ActivityResultLauncher<Intent> simpleActivityIntent = registerForActivityResult(
            new StartActivityForResult(),
            result -> mActivityStarted.set(false));

    @Override
    public void startActivity(final Intent intent) {
        // compareAndSet lets only one launch through until the result callback clears the flag;
        // the intent is wrapped in an untitled chooser.
        if (mActivityStarted.compareAndSet(false, true)) {
            startActivityIntent.launch(Intent.createChooser(intent, null));
        }
    }

    @Override
    public void startActivity(final CoreIntent coreIntent) {
        if (!mActivityStarted.compareAndSet(false, true)) {
            return;
        }
        Intent intent = null;
        int errorToastTextId = 0;

        // VIEW uses the URI as given, CALL prefixes "tel:" so "123" becomes "tel:123", and MAIL
        // prefixes "mailto:"; each picks the toast text shown when no app can handle it.
        switch (coreIntent.getAction()) {
            case VIEW:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(coreIntent.getUri()));
                errorToastTextId = R.string.check_web_browser;
                break;
            case CALL:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + coreIntent.getUri()));
                errorToastTextId = R.string.check_phone_app;
                break;
            case MAIL:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + coreIntent.getUri()));
                errorToastTextId = R.string.check_mail_app;
                break;
            case SHARE:
                // Share and import go through startActivityIntent, so their results reach the
                // intents binder; the flag stays set until that result arrives.
                FilesActivity.shareFile(this, startActivityIntent, coreIntent.getData());
                return;
            case IMPORT:
                FilesActivity.importFile(this, startActivityIntent);
                return;
        }
        if (intent != null) {
            // Any launch failure clears the flag so later requests are not blocked; a missing
            // handler also shows the toast chosen above.
            try {
                simpleActivityIntent.launch(intent);
            } catch (final ActivityNotFoundException e) {
                mActivityStarted.set(false);
                Toast.makeText(this, errorToastTextId, Toast.LENGTH_LONG).show();
            } catch (final Exception e) {
                mActivityStarted.set(false);
                Log.e("BaseMainActivity", "Start activity failed: " + e);
            }
        }
    }

    @Override
    public void onRequestLocationPermissionsEmitted() {
        PermissionUtils.launchApplicationDetailsSettings(this);
    }

    @Override
    public void onRequestEnableLocationEmitted() {
        PermissionUtils.launchLocationSettings(this);
    }

    @Override
    public void onDataChanged(final PlatformViewControllerBinder.DelegateData data) {
        // Screen brightness.
        final Window wnd = getWindow();
        final WindowManager.LayoutParams lp = wnd.getAttributes();
        // -1 returns brightness control to the system default instead of forcing maximum.
        lp.screenBrightness = data.isMaxBrightness ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : -1.f;
        wnd.setAttributes(lp);

        // Full screen mode.
        mIsFullScreen = data.isFullScreen;

        // Both ids start as the current theme; the new one changes only when mapTheme is supplied,
        // so a null mapTheme never triggers a switch.
        int newThemeId = ThemeHelper.getThemeResId(this);
        // Theme.
        final int oldThemeId = newThemeId;
        if (data.mapTheme != null) {
            newThemeId = ThemeHelper.getThemeResId(data.mapTheme);
        }

        // Apply a changed theme.
        if (oldThemeId != newThemeId) {
            // The new theme is saved and applied, then configuration handling is rerun so the
            // permissions helper reacts to it.
            ThemeHelper.saveTheme(this, newThemeId);
            setTheme(newThemeId);
            onConfigurationChanged(getResources().getConfiguration());
        }

        // Bar state is applied only once the main fragment exists, leaving the splash's bar state
        // alone before that.
        if (Screens.retrieveExistingMainFragmentIfPossible(this) != null) {
            applySystemUiState(SystemUiState.NORMAL);
        }
    }

    @Override
    public void onClose() {
        mStartStatusServiceIfNeeded = false;
        finish();
    }

    @Override
    public void onCoreStarted() {
        // When ensureMainFragmentCreated returns false, the splash UI is refreshed instead.
        if (!Screens.ensureMainFragmentCreated(this)) {
            mSplash.updateUI();
        }
    }
}
