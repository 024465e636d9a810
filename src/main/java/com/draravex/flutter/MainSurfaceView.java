/*
 * Hosts the core's rendering on an Android SurfaceView and passes its surface lifecycle, input,
 * autofill and window-inset changes to the application's shared MainSurfaceViewBinder. The view
 * registers itself as its own SurfaceHolder callback. surfaceChanged records size, density and
 * touch slop in one mutable ViewportMetrics, then hands the binder that geometry plus an aperture
 * built from the view's on-screen rectangle. onApplyWindowInsets fills the padding, keyboard and
 * gesture fields of the same object and pushes it to the binder. onBind and onUnbind set the flag
 * that gates generic motion, key, input-connection and metric handling; while unbound those fall
 * back to the SurfaceView defaults.
 */
package com.draravex.flutter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStructure;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.os.BundleCompat;

import com.draravex.R;
import com.draravex.app.NFragmentActivity;
import com.draravex.app.DraravexApplication;
import com.draravex.djcore.ScreenRect;
import com.draravex.djcore.WindowGeometry;
import com.draravex.djsurface.ApertureParams;
import com.draravex.djsurface.ScreenOrientation;
import com.draravex.widget.AttributesHelper;

import java.util.ArrayList;

public final class MainSurfaceView extends SurfaceView implements SurfaceHolder.Callback2
{
    /**
     * Mutable per-view metrics in pixels: padding fields hold system bars and cutout, inset fields
     * hold the keyboard, and gesture fields hold system gesture areas; surfaceChanged and
     * onApplyWindowInsets fill them in.
     */
    public final static class ViewportMetrics
    {
        public int physicalWidth = 0;
        public int physicalHeight = 0;
        public int dpi = 0;

        public int viewPaddingTop = 0;
        public int viewPaddingRight = 0;
        public int viewPaddingBottom = 0;
        public int viewPaddingLeft = 0;

        public int viewInsetTop = 0;
        public int viewInsetRight = 0;
        public int viewInsetBottom = 0;
        public int viewInsetLeft = 0;

        public int systemGestureInsetTop = 0;
        public int systemGestureInsetRight = 0;
        public int systemGestureInsetBottom = 0;
        public int systemGestureInsetLeft= 0;

        /**
         * Stays -1 until surfaceChanged stores the scaled touch slop, and is sent to the core as a
         * float.
         */
        public int physicalTouchSlop = -1;
    }

    public MainSurfaceView(Context cxt, @Nullable AttributeSet attrs)
    {
        super(cxt, attrs);
        // Registering the view as its own holder callback is what routes surface creation, size
        // changes, redraw requests and destruction to the methods below.
        getHolder().addCallback(this);
        AttributesHelper.applyFullscreenView(this, attrs);
        // Touches reach the TouchProcessor through this listener, while generic motion events are
        // routed separately in onGenericMotionEvent.
        setOnTouchListener(mTouchProcessor);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState()
    {
        Parcelable parentParcelable = super.onSaveInstanceState();
        Bundle result = new Bundle();
        // The parent state is wrapped in a Bundle under a fixed key, and onRestoreInstanceState
        // reads back the same key, so the two strings must stay equal.
        result.putParcelable("MainSurfaceView.superState", parentParcelable);
        return result;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof Bundle)
        {
            Bundle parcelable = (Bundle) state;
            Parcelable superState = BundleCompat.getParcelable(parcelable, "MainSurfaceView.superState", Parcelable.class);
            super.onRestoreInstanceState(superState);
        } else
        {
            // A state that is not a Bundle is passed to the parent unchanged.
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder)
    {
        // no op
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int w, int h)
    {
        // Size, density and touch slop are written into the shared metrics before the geometry is
        // built, so later inset pushes from onApplyWindowInsets also carry the current surface
        // size.
        int dpi = getContext().getResources().getDisplayMetrics().densityDpi;
        final ViewportMetrics metrics = mViewportMetrics;
        metrics.physicalWidth = w;
        metrics.physicalHeight = h;
        metrics.dpi = dpi;
        metrics.physicalTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        logWindowMetrics("surfaceChanged");

        ApertureParams aperture = getDefaultAperture();
        WindowGeometry rect = new WindowGeometry(metrics.physicalWidth, metrics.physicalHeight, metrics.dpi);
        DraravexApplication.get().mainSurfaceViewBinder.surfaceChanged(this, surfaceHolder, rect, aperture);
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder)
    {
        DraravexApplication.get().mainSurfaceViewBinder.surfaceDestroyed(this);
    }

    @Override
    public void surfaceRedrawNeeded(@NonNull SurfaceHolder surfaceHolder)
    {
        DraravexApplication.get().mainSurfaceViewBinder.surfaceRedrawNeeded(this);
    }

    @Override
    public void surfaceRedrawNeededAsync(@NonNull SurfaceHolder holder, @NonNull Runnable drawingFinished)
    {
        // The system expects drawingFinished to be run eventually; the binder runs it at once,
        // queues it until the core is ready, or flushes it when the surface is destroyed.
        DraravexApplication.get().mainSurfaceViewBinder.surfaceRedrawNeededAsync(this, drawingFinished);
    }

    private static Rect getVisibleRect(View v)
    {
        // A null or not-visible view gives an empty Rect, which getDefaultAperture turns into
        // EMPTY_APERTURE_PARAMS.
        if (v == null || v.getVisibility() != View.VISIBLE)
            return new Rect();

        int[] location = new int[2];
        // The coordinates are screen coordinates, so a 1080x2340 view at (0, 0) gives the
        // rectangle (0, 0, 1080, 2340).
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        return new Rect(x, y, x + v.getWidth(), y + v.getHeight());
    }

    /**
     * Shrinks t inward by the root window's system window insets; with top 80 and bottom 126, the
     * rectangle (0, 0, 1080, 2340) becomes (0, 80, 1080, 2214).
     */
    private static void applyInsets(View h, Rect t)
    {
        WindowInsets insets = h.getRootWindowInsets();
        t.top += insets.getSystemWindowInsetTop();
        t.left += insets.getSystemWindowInsetLeft();
        t.right -= insets.getSystemWindowInsetRight();
        t.bottom -= insets.getSystemWindowInsetBottom();
    }

    private ApertureParams getDefaultAperture()
    {
        // Visible area of the view on screen, reduced by the system window insets

        Rect rect = getVisibleRect(this);
        if (rect.isEmpty())
            return EMPTY_APERTURE_PARAMS;

        applyInsets(this, rect);

        int orientation = getResources().getConfiguration().orientation;
        // Any orientation other than portrait, including undefined, is reported as LANDSCAPE_LEFT.
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;

        // The nested core ViewportMetrics takes padding and keyboard insets in top, bottom, left,
        // right order but gesture insets in top, right, bottom, left order; the binder's
        // updateViewportMetrics uses the same order.
        return new ApertureParams(
                new ScreenRect(rect.left, rect.top, rect.right, rect.bottom),
                getContext().getResources().getDimensionPixelSize(R.dimen.aperture_padding),
                new ArrayList<>(),
                new ArrayList<>(),
                isPortrait ? ScreenOrientation.PORTRAIT : ScreenOrientation.LANDSCAPE_LEFT,
                new com.draravex.djsurface.ViewportMetrics(
                        mViewportMetrics.viewPaddingTop,
                        mViewportMetrics.viewPaddingBottom,
                        mViewportMetrics.viewPaddingLeft,
                        mViewportMetrics.viewPaddingRight,

                        mViewportMetrics.viewInsetTop,
                        mViewportMetrics.viewInsetBottom,
                        mViewportMetrics.viewInsetLeft,
                        mViewportMetrics.viewInsetRight,

                        mViewportMetrics.systemGestureInsetTop,
                        mViewportMetrics.systemGestureInsetRight,
                        mViewportMetrics.systemGestureInsetBottom,
                        mViewportMetrics.systemGestureInsetLeft,

                        (float) mViewportMetrics.physicalTouchSlop
                ),
                null,
                null
        );
    }

    public void onBind(NFragmentActivity activity)
    {
        // Binding again first unbinds, so the binder detaches before it attaches again, and the
        // flag is set only after attach returns.
        if (isAttachedToCore())
            onUnbind();
        DraravexApplication.get().mainSurfaceViewBinder.attach(activity, this);
        mIsBinded = true;
    }

    public void onUnbind()
    {
        // Unbinding a view that is not bound does nothing.
        if (!isAttachedToCore())
            return;
        DraravexApplication.get().mainSurfaceViewBinder.detach(this);
        mIsBinded = false;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        // The TouchProcessor sees the event only while bound; if it does not consume the event,
        // the SurfaceView default handles it.
        return (isAttachedToCore() && mTouchProcessor.onGenericMotionEvent(event)) || super.onGenericMotionEvent(event);
    }

    public void dispatchPointerDatas(ArrayList buffer)
    {
        // The buffer is passed on unchanged, and the binder forwards it to the map event handler
        // only if this view is the attached one.
        DraravexApplication.get().mainSurfaceViewBinder.dispatchPointerDatas(this, buffer);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        if (!isAttachedToCore())
        {
            // While unbound, the SurfaceView default input connection is used; once bound, the
            // binder may return null if it is attached to another view.
            return super.onCreateInputConnection(outAttrs);
        }
        return DraravexApplication.get().mainSurfaceViewBinder.onCreateInputConnection(this, outAttrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Key tracking runs for every event, even while unbound, so the dispatcher state sees the
        // first down and its matching up.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
        {
            getKeyDispatcherState().startTracking(event, this);
        } else if (event.getAction() == KeyEvent.ACTION_UP)
        {
            getKeyDispatcherState().handleUpEvent(event);
        }
        // The binder's keyboard manager gets the event only while bound; otherwise, or if it
        // returns false, the SurfaceView default dispatch runs.
        return (isAttachedToCore() && DraravexApplication.get().mainSurfaceViewBinder.dispatchKeyEvent(this, event)) || super.dispatchKeyEvent(event);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onProvideAutofillVirtualStructure(ViewStructure structure, int flags)
    {
        // The parent structure is filled first, and then the binder's text input plugin adds its
        // virtual entries.
        super.onProvideAutofillVirtualStructure(structure, flags);
        DraravexApplication.get().mainSurfaceViewBinder.onProvideAutofillVirtualStructure(this, structure);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void autofill(SparseArray values)
    {
        // Forwarded without a bound check, because the binder ignores values for any view other
        // than its attached one.
        DraravexApplication.get().mainSurfaceViewBinder.autofill(this, values);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets)
    {
        // The parent's result is returned unchanged; the incoming insets are only read into the
        // metrics.
        WindowInsets ret = super.onApplyWindowInsets(insets);

        // On API 29 only gesture insets are read here, and padding and keyboard fields then come
        // from the pre-R branch below; on API 30 and later, the R branch reads gesture insets
        // itself.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            Insets systemGestureInsets = insets.getSystemGestureInsets();
            mViewportMetrics.systemGestureInsetTop = systemGestureInsets.top;
            mViewportMetrics.systemGestureInsetRight = systemGestureInsets.right;
            mViewportMetrics.systemGestureInsetBottom = systemGestureInsets.bottom;
            mViewportMetrics.systemGestureInsetLeft = systemGestureInsets.left;
        }

        // Status and navigation bars, keyboard and system gesture insets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Bars are read ignoring visibility, so hidden status or navigation bars still count
            // as padding.
            Insets insetTypes = insets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() | WindowInsets.Type.statusBars());
            mViewportMetrics.viewPaddingTop = insetTypes.top;
            mViewportMetrics.viewPaddingRight = insetTypes.right;
            mViewportMetrics.viewPaddingBottom = insetTypes.bottom;
            mViewportMetrics.viewPaddingLeft = insetTypes.left;

            // Only the input method's insets go into the keyboard fields.
            Insets systemTypes = insets.getInsets((WindowInsets.Type.ime()));
            mViewportMetrics.viewInsetTop = systemTypes.top;
            mViewportMetrics.viewInsetRight = systemTypes.right;
            mViewportMetrics.viewInsetBottom = systemTypes.bottom;
            mViewportMetrics.viewInsetLeft = systemTypes.left;

            Insets insetsGesture = insets.getInsets((WindowInsets.Type.systemGestures()));
            mViewportMetrics.systemGestureInsetTop = insetsGesture.top;
            mViewportMetrics.systemGestureInsetRight = insetsGesture.right;
            mViewportMetrics.systemGestureInsetBottom = insetsGesture.bottom;
            mViewportMetrics.systemGestureInsetLeft = insetsGesture.left;

            // Padding takes the maximum of bar, waterfall and cutout safe insets
            DisplayCutout cutout = insets.getDisplayCutout();
            // Each padding side becomes the largest of bar, waterfall and cutout safe inset; for
            // example, a status bar of 63, waterfall 0 and safe top 90 give a top padding of 90.
            if (cutout != null) {
                Insets waterfallInset = cutout.getWaterfallInsets();
                mViewportMetrics.viewPaddingTop = Math.max(Math.max(mViewportMetrics.viewPaddingTop, waterfallInset.top), cutout.getSafeInsetTop());
                mViewportMetrics.viewPaddingRight = Math.max(Math.max(mViewportMetrics.viewPaddingRight, waterfallInset.right), cutout.getSafeInsetRight());
                mViewportMetrics.viewPaddingBottom = Math.max(Math.max(mViewportMetrics.viewPaddingBottom, waterfallInset.bottom), cutout.getSafeInsetBottom());
                mViewportMetrics.viewPaddingLeft = Math.max(Math.max(mViewportMetrics.viewPaddingLeft, waterfallInset.left), cutout.getSafeInsetLeft());
            }
        } else {
            mViewportMetrics.viewPaddingTop = insets.getSystemWindowInsetTop();
            mViewportMetrics.viewPaddingRight = insets.getSystemWindowInsetRight();
            // A bottom inset that looks like a keyboard goes to viewInsetBottom and leaves the
            // bottom padding at zero; otherwise it stays padding and the keyboard inset is zero.
            mViewportMetrics.viewPaddingBottom =
                    guessBottomKeyboardInset(insets) == 0 ? insets.getSystemWindowInsetBottom() : 0;

            mViewportMetrics.viewPaddingLeft = insets.getSystemWindowInsetLeft();
            mViewportMetrics.viewInsetTop = 0;
            mViewportMetrics.viewInsetRight = 0;
            mViewportMetrics.viewInsetBottom = guessBottomKeyboardInset(insets);
            mViewportMetrics.viewInsetLeft = 0;
        }

        logWindowMetrics("onApplyWindowInsets");
        // The push happens after every inset change, but updateViewportMetrics only logs a warning
        // and returns while the view is unbound.
        updateViewportMetrics();

        return ret;
    }

    /**
     * Treats a bottom system window inset of at least 18% of the root view height as a keyboard;
     * with a 2000 px root the limit is 360, so an inset of 126 returns 0 and one of 800 returns
     * 800.
     */
    private int guessBottomKeyboardInset(WindowInsets insets) {
        final int screenHeight = getRootView().getHeight();
        if (insets.getSystemWindowInsetBottom() < screenHeight * 0.18) {
            return 0;
        }
        return insets.getSystemWindowInsetBottom();
    }

    private void updateViewportMetrics()
    {
        if (!isAttachedToCore())
        {
            Log.w("MainSurfaceView", "Tried to send viewport metrics from Android to Core but this MainView was not attached to a Core.");
            return;
        }
        DraravexApplication.get().mainSurfaceViewBinder.updateViewportMetrics(this, mViewportMetrics);
    }

    private void logWindowMetrics(String stage)
    {
        StringBuilder logBuilder = new StringBuilder();

        logBuilder.append("Window metics on ").append(stage);
        logBuilder.append("\n")
                  .append("Width: ").append(mViewportMetrics.physicalWidth)
                  .append(", ")
                  .append("Height: ").append(mViewportMetrics.physicalHeight)
                  .append(", ")
                  .append("dpi: ").append(mViewportMetrics.dpi);
        logBuilder.append("\n")
                  .append("Status bar insets: ")
                  .append("Top: ").append(mViewportMetrics.viewPaddingTop)
                  .append(", ")
                  .append("Left: ").append(mViewportMetrics.viewPaddingLeft)
                  .append(", ")
                  .append("Right: ").append(mViewportMetrics.viewPaddingRight)
                  .append(", ")
                  .append("Bottom: ").append(mViewportMetrics.viewPaddingBottom);
        logBuilder.append("\n")
                  .append("Keyboard insets: ")
                  .append("Bottom: ").append(mViewportMetrics.viewInsetBottom)
                  .append(", ")
                  .append("Left: ").append(mViewportMetrics.viewInsetLeft)
                  .append(", ")
                  .append("Right: ").append(mViewportMetrics.viewInsetRight)
                  .append(", ")
                  .append("Top: ").append(mViewportMetrics.viewInsetTop);
        logBuilder.append("\n").append("System Gesture Insets - ")
                .append("Left: ").append(mViewportMetrics.systemGestureInsetLeft)
                .append(", ").append("Top: ").append(mViewportMetrics.systemGestureInsetTop)
                .append(", ").append("Right: ").append(mViewportMetrics.systemGestureInsetRight)
                .append(", ").append("Bottom: ").append(mViewportMetrics.viewInsetBottom)
                .append(", ")
                .append("Touch Slop: ").append(mViewportMetrics.physicalTouchSlop);
    }

    private boolean isAttachedToCore()
    {
        return mIsBinded;
    }

    /**
     * A shared all-zero aperture with an empty rectangle, no padding, portrait orientation and
     * zero metrics, returned whenever the view is not visible.
     */
    private final static ApertureParams EMPTY_APERTURE_PARAMS =
            new ApertureParams(
            ScreenRect.EMPTY,
            0,
            new ArrayList(),
            new ArrayList(),
            ScreenOrientation.PORTRAIT,
                    new com.draravex.djsurface.ViewportMetrics(
                            0,
                            0,
                            0,
                            0,
                            0.0f,
                            0.0f,
                            0.0f,
                            0.0f,
                            0.0f,
                            0.0f,
                            0.0f,
                            0.0f,
                            0f
            ),
            null,
            null
    );

    /**
     * Set only by onBind and onUnbind; surface callbacks do not check it and rely on the binder's
     * own attached-view check instead.
     */
    private boolean mIsBinded;
    /**
     * One instance for the view's lifetime, mutated in place; the binder reads its fields when it
     * builds the core's copy.
     */
    private final ViewportMetrics mViewportMetrics = new ViewportMetrics();
    private final TouchProcessor mTouchProcessor = new TouchProcessor(this);
}
