/*
 * Bridges the car's map surface and gestures to the native map. When a surface becomes available,
 * the Android Surface is turned into a native window handle and passed to the car screen surface
 * with the window geometry and aperture parameters. Any earlier surface and handle are torn down
 * first. Visible and stable area changes become aperture parameters for the car viewport. A stable
 * area change also places the speed gauge near its top right. Scroll, fling and scale gestures are
 * forwarded to the viewport.
 */
package com.draravex.google.auto;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.car.app.SurfaceCallback;
import androidx.car.app.SurfaceContainer;

import com.draravex.Application;
import com.draravex.app.NativeWindowAPI;
import com.draravex.app.DraravexApplication;
import com.draravex.djandroidauto.CarViewportService;
import com.draravex.djcore.ScreenPosition;
import com.draravex.djcore.ScreenRect;
import com.draravex.djcore.WindowGeometry;
import com.draravex.djgauge.GaugeService;
import com.draravex.djgauge.SpeedGaugePlaceholder;
import com.draravex.djmap.ViewportMask;
import com.draravex.djsurface.ApertureParams;
import com.draravex.djsurface.ScreenOrientation;
import com.draravex.djsurface.Surface;
import com.draravex.djsurface.ViewportMetrics;

import java.util.ArrayList;
import java.util.EnumSet;

public class DraravexSurfaceCallback implements SurfaceCallback {
    /**
     * Multiplied by height over dpi to size the gauge. At height 480 and dpi 160 the size is 20 *
     * 480 / 160 = 60 px.
     */
    private static final double SPEED_GAUGE_H_TO_W = 20.0;
    /**
     * Multiplied by width over dpi for the gauge's inset from the right edge. At width 800 and dpi
     * 160 the inset is 4 * 800 / 160 = 20 px.
     */
    private static final double SPEED_GAUGE_EDGE_DISTANCE = 4.0;

    /**
     * Starts as an empty rect, so a fling before the first visible area report is centred at (0,
     * 0).
     */
    private Rect mVisibleArea = new Rect();
    public Rect getVisibleArea() { return mVisibleArea; }
    private Rect mStableArea;
    private Surface mCurrentSurface;
    private WindowGeometry mGeometry;
    private final int mMaxFlingVelocity;
    /**
     * Zero means no native window is held.
     */
    private long mNativeWindow = 0L;

    /**
     * Used when no stable area has been reported yet. It carries an empty rect, portrait
     * orientation and all-zero metrics.
     */
    public static final ApertureParams EMPTY_APERTURE_PARAMS = new ApertureParams(
            ScreenRect.EMPTY,
            0,
            new ArrayList<>(),
            new ArrayList<>(),
            ScreenOrientation.PORTRAIT,
            new ViewportMetrics(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, null),
            null,
            null);

    DraravexSurfaceCallback(int maxFlingVelocity) {
        mMaxFlingVelocity = maxFlingVelocity;
    }

    @Override
    public void onSurfaceAvailable(@NonNull SurfaceContainer surfaceContainer) {
        // Geometry is stored before the asynchronous call. The lambda re-checks it because
        // onSurfaceDestroyed clears it in between.
        mGeometry = new WindowGeometry(surfaceContainer.getWidth(), surfaceContainer.getHeight(), surfaceContainer.getDpi());
        Application.carScreenSurface().safeCall(surface -> {
            if (mGeometry == null) {
                return;
            }

            // The old surface is destroyed and its native window released before a new one is
            // created, so only one handle is held at a time.
            if (mCurrentSurface != null) {
                mCurrentSurface.onDestroy();
                mCurrentSurface = null;
                NativeWindowAPI.releaseNativeWindow(mNativeWindow);
                mNativeWindow = 0L;
            }

            // With no Surface, nothing is created and mCurrentSurface stays null.
            android.view.Surface s = surfaceContainer.getSurface();
            if (s != null) {
                mCurrentSurface = surface;
                mNativeWindow = NativeWindowAPI.toNativeWindow(s);

                if (mStableArea != null) {
                    // Orientation is landscape only when height is less than width; a square area
                    // counts as portrait.
                    ApertureParams appertureParams = new ApertureParams(
                            new ScreenRect(mStableArea.left, mStableArea.top, mStableArea.right, mStableArea.bottom),
                            0,
                            new ArrayList<>(),
                            new ArrayList<>(),
                            mStableArea.height() < mStableArea.width() ? ScreenOrientation.LANDSCAPE_LEFT : ScreenOrientation.PORTRAIT,
                            new ViewportMetrics(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, null),
                            null,
                            null);
                    mCurrentSurface.onCreated(mNativeWindow, mGeometry, appertureParams);
                } else {
                    mCurrentSurface.onCreated(mNativeWindow, mGeometry, EMPTY_APERTURE_PARAMS);
                }
            }
        });
    }

    public void onVisibleAreaChanged(@NonNull Rect visibleArea) {
        // Kept as the fling centre.
        mVisibleArea = visibleArea;
        setApperture(visibleArea);
    }

    public void onStableAreaChanged(@NonNull Rect stableArea) {
        mStableArea = stableArea;
        setApperture(stableArea);

        final WindowGeometry geometry = mGeometry;
        if (geometry != null) {
            // Both values are truncated to int. With the example numbers the gauge sits at x = 800
            // - 20 = 780 and y = stable top + 30.
            final int speedGaugeSize = (int) (SPEED_GAUGE_H_TO_W * geometry.getHeight() / geometry.getDpi());
            final int speedGaugeEdge = (int) (SPEED_GAUGE_EDGE_DISTANCE * mGeometry.getWidth() / geometry.getDpi());
            final int x = mGeometry.getWidth() - speedGaugeEdge;
            final int y = mStableArea.top + speedGaugeSize / 2;
            DraravexApplication.gaugeService().safeCall(gauge -> gauge.setSpeedGaugePlaceholder(
                    new SpeedGaugePlaceholder(x, y, speedGaugeSize, EnumSet.of(ViewportMask.CAR))));
        }
    }

    @Override
    public void onSurfaceDestroyed(@NonNull SurfaceContainer surfaceContainer) {
        // Clearing geometry makes a still-pending onSurfaceAvailable lambda return without
        // creating a surface.
        mGeometry = null;
        if (mCurrentSurface != null) {
            mCurrentSurface.onDestroy();
            mCurrentSurface = null;
            NativeWindowAPI.releaseNativeWindow(mNativeWindow);
            mNativeWindow = 0L;
        }
    }

    @Override
    public void onScroll(float distanceX, float distanceY) {
        // The viewport receives the negated scroll distances.
        Application.carViewport().safeCall(svc -> svc.onScroll(-distanceX, -distanceY));
    }

    @Override
    public void onFling(float velocityX, float velocityY) {
        Application.carViewport().safeCall(svc -> {
            // The fling starts from the centre of the last visible area.
            svc.onFling(new ScreenPosition(mVisibleArea.centerX(), mVisibleArea.centerY()),
                    scaleFlingVelocity(velocityX), scaleFlingVelocity(velocityY));
        });
    }

    @Override
    public void onScale(float focusX, float focusY, float scaleFactor) {
        // The argument order changes: the scale factor comes before the focus point.
        Application.carViewport().safeCall(svc -> svc.onScale(scaleFactor, focusX, focusY));
    }

    private void setApperture(@NonNull Rect apperture) {
        ApertureParams appertureParams = new ApertureParams(
                new ScreenRect(apperture.left, apperture.top, apperture.right, apperture.bottom),
                0,
                new ArrayList<>(),
                new ArrayList<>(),
                apperture.height() < apperture.width() ? ScreenOrientation.LANDSCAPE_LEFT : ScreenOrientation.PORTRAIT,
                new ViewportMetrics(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, null),
                null,
                null);
        Application.carViewport().safeCall(svc -> svc.setApertureParams(appertureParams));
    }

    /**
     * Velocity over the maximum, times 25: 4000 with a maximum of 8000 gives 12.5.
     */
    private float scaleFlingVelocity(float velocity) {
        return velocity / mMaxFlingVelocity * 25f;
    }
}
