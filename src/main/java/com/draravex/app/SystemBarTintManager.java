package com.draravex.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Adds two views to the decor view and sizes them to the system window insets, so colors can be
 * drawn behind the status and navigation bars.
 */
public class SystemBarTintManager {
    /*
     * The view drawn behind the status bar.
     */
    private View mStatusBarTintView;

    /**
     * The view drawn behind the navigation bar.
     */
    private View mNavBarTintView;

    /**
     * The activity that the tint manager is managing.
     */
    private final Activity activity;

    /**
     * Whether or not the navigation bar may move to a side of the screen
     * in landscape (non-square display with a small screen width).
     */
    private boolean mNavBarCanMove;


    /**
     * Views are only created in onCreate, so the color setters do nothing before it runs or after
     * onDestroy.
     */
    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void onCreate()
    {
        // get the decor view (the view that is the parent of everything in the window)
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();

        // get window manager object
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        Configuration config = activity.getResources().getConfiguration();

        // determine if the navigation bar can move to a side of the screen:
        mNavBarCanMove = metrics.widthPixels != metrics.heightPixels && config.smallestScreenWidthDp < 600;

        // Status bar
        if(null == mStatusBarTintView) {
            mStatusBarTintView = new View(activity);
            mStatusBarTintView.setVisibility(View.VISIBLE);
            contentView.addView(mStatusBarTintView);
        }

        // Horizontal or vertical navigation bar
        if(null == mNavBarTintView) {
            mNavBarTintView = new View(activity);
            mNavBarTintView.setVisibility(View.VISIBLE);
            contentView.addView(mNavBarTintView);
        }

        // Inset changes, such as rotation, resize both views again. Returning the insets unchanged
        // leaves them for the rest of the hierarchy.
        contentView.setOnApplyWindowInsetsListener((View v, WindowInsets windowInsets) -> {
            // resize the tint views to cover the system bars
            updateStatusBarView(windowInsets);
            updateNavBarView(windowInsets);
            return windowInsets;
        });
    }

    public void onDestroy() {

        // get the decor view (the view that is the parent of everything in the window)
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();

        // Removes the views and nulls them, so a later onCreate builds fresh ones.
        if(null != mStatusBarTintView) {
            contentView.removeView(mStatusBarTintView);
            mStatusBarTintView = null;
        }

        if(null != mNavBarTintView) {
            contentView.removeView(mNavBarTintView);
            mNavBarTintView = null;
        }
    }

    /**
     * Sets the background color of the status bar tint view.
     */
    public void setStatusBarTintColor(int color) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setBackgroundColor(color);
        }
    }

    /**
     * Sets the background color of the navigation bar tint view.
     * @param color The tint color of the navigation bar.
     */
    public void setNavigationBarTintColor(int color) {
        if (mNavBarTintView != null) {
            mNavBarTintView.setBackgroundColor(color);
        }
    }

    private void updateStatusBarView(WindowInsets windowInsets) {
        if (mStatusBarTintView != null) {
            // The height equals the top inset, so a zero inset leaves the view invisible in
            // practice.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    windowInsets.getSystemWindowInsetTop());

            lp.gravity = Gravity.TOP;
            // Side margins keep the status tint clear of a side navigation bar or cutout.
            lp.rightMargin = windowInsets.getSystemWindowInsetRight();
            lp.leftMargin = windowInsets.getSystemWindowInsetLeft();

            mStatusBarTintView.setLayoutParams(lp);
        }
    }

    private void updateNavBarView(WindowInsets windowInsets) {
        if (mNavBarTintView != null) {
            FrameLayout.LayoutParams lp;
            // The orientation is read on every inset pass, not cached, so it follows rotation.
            Configuration config = activity.getResources().getConfiguration();

            // Landscape on a device whose navigation bar can move to a side
            if (config.orientation != Configuration.ORIENTATION_PORTRAIT && mNavBarCanMove) {

                // The right side is checked first, so if both side insets are set, only the right
                // one is covered.
                if (windowInsets.getSystemWindowInsetRight() > 0) {
                    // Navigation bar on the right
                    lp = new FrameLayout.LayoutParams(
                            windowInsets.getSystemWindowInsetRight(),
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    lp.gravity = Gravity.RIGHT;
                } else if (windowInsets.getSystemWindowInsetLeft() > 0) {
                    // Navigation bar on the left
                    lp = new FrameLayout.LayoutParams(
                            windowInsets.getSystemWindowInsetLeft(),
                            FrameLayout.LayoutParams.MATCH_PARENT);
                    lp.gravity = Gravity.LEFT;
                } else {
                    // No side inset: hide the tint view
                    lp = new FrameLayout.LayoutParams(0, 0);
                }

            } else {
                // Navigation bar on the bottom
                lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        windowInsets.getSystemWindowInsetBottom());
                lp.gravity = Gravity.BOTTOM;
            }

            mNavBarTintView.setLayoutParams(lp);
        }
    }

}
