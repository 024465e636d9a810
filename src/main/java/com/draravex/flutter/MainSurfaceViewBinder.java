/*
 * Connects one MainSurfaceView at a time to the core's rendering surface and to text input,
 * keyboard and platform plugins. attach builds the plugins and binds the channels, and detach
 * releases the surface before tearing them down. Surface changes swap in the surface from
 * mainScreenSurface, turn the holder's Surface into a native window handle and pass it geometry
 * and aperture. The core's onReady then wakes a blocked surfaceRedrawNeeded and runs queued
 * drawingFinished callbacks. Methods taking a view, except attach, ignore any view but the
 * attached one, apart from surfaceRedrawNeededAsync running its callback.
 */
package com.draravex.flutter;

import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewStructure;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.app.NFragmentActivity;
import com.draravex.app.NativeWindowAPI;
import com.draravex.app.DraravexApplication;
import com.draravex.djcore.WindowGeometry;
import com.draravex.djsurface.ApertureParams;
import com.draravex.djsurface.Surface;
import com.draravex.djsurface.ViewportMetrics;
import com.draravex.utils.ThreadUtils;

import java.util.ArrayList;

public class MainSurfaceViewBinder implements Surface.ReadyListener, KeyboardManager.ViewDelegate
{
    /**
     * Set to true only once onReady reaches the main thread, and cleared by surfaceChanged and
     * surfaceDestroyed; it decides whether drawing callbacks run now or wait in finishDrawings.
     */
    private boolean ready = false;
    final private Object readySignal = new Object();
    /**
     * Guarded by readySignal and set from whatever thread onReady arrives on, so a waiting
     * surfaceRedrawNeeded can wake before the main-thread repost runs.
     */
    private boolean readySignalled = false;

    private Surface currentSurface = null;
    /**
     * Holds drawingFinished runnables until the surface is ready or destroyed; each runs once and
     * the list is then cleared.
     */
    private final ArrayList finishDrawings = new ArrayList();
    /**
     * Native window handle for the current surface, 0 when there is none; it is released before
     * being replaced or dropped.
     */
    private long nativeWindow = 0L;
    /**
     * Holds the connection to the current surface's ready signal; it is rebound for each new
     * surface and disconnected in surfaceDestroyed.
     */
    private final SignalConnectionWrapper scReadySignal = new SignalConnectionWrapper();

    /*Flutter platform support*/
    private final TextInputChannel textInputChannel = new TextInputChannel();
    private final PlatformChannel platformChannel = new PlatformChannel();

    /**
     * These plugins and the keyboard manager exist only while a view is attached, and are null
     * otherwise.
     */
    private PlatformPlugin platformPlugin = null;
    private TextInputPlugin textInputPlugin = null;

    private KeyboardManager keyboardManager = null;

    @Nullable
    private MainSurfaceView attachedView = null;

    public void attach(@NonNull NFragmentActivity activity, @NonNull MainSurfaceView uiProvider)
    {
        // Attaching the same view again does nothing; a different view is detached first, so its
        // surface and plugins are released before the replacement.
        if (isAttachedToView(uiProvider))
       		return;

        if (attachedView != null)
        	detach(attachedView);

        this.attachedView = uiProvider;
        textInputPlugin = new TextInputPlugin(attachedView, textInputChannel);
        keyboardManager = new KeyboardManager(this);
        platformPlugin = new PlatformPlugin(activity, platformChannel);

        textInputChannel.onBind();
        platformChannel.onBind();

        InputMethodManager manager = textInputPlugin.getInputMethodManager();
        // restartInput makes the input method ask the view again for its input connection, which
        // the new TextInputPlugin now serves.
        manager.restartInput(attachedView);
    }

    public void detach(@NonNull MainSurfaceView uiProvider)
    {
        if (!isAttachedToView(uiProvider))
            return;

        // surfaceDestroyed must run before attachedView is cleared, because it returns early for
        // any view that is not attached.
        this.surfaceDestroyed(attachedView);
        this.attachedView = null;

        textInputPlugin.destroy();
        keyboardManager.destroy();
        platformPlugin.destroy();

        textInputChannel.onUnbind();
        platformChannel.onUnbind();

        platformPlugin = null;
        textInputPlugin = null;
        keyboardManager = null;
    }

    private boolean isAttachedToView(@NonNull MainSurfaceView uiProvider)
    {
        return uiProvider == attachedView;
    }

    @Override
    public boolean onTextInputKeyEvent(@NonNull KeyEvent event)
    {
        // The attachedView check keeps the call off textInputPlugin while it is null.
        return attachedView != null && textInputPlugin.handleKeyEvent(event);
    }

    @Override
    public void redispatch(@NonNull KeyEvent event)
    {
        if (attachedView != null)
            attachedView.getRootView().dispatchKeyEvent(event);
    }

    private void callFinishDrawingIfNeeded()
    {
        // Runs queued callbacks in the order they were added, then empties the list.
        for(Object f : finishDrawings)
        {
            Runnable queued =(Runnable)f;
            queued.run();
        }
        finishDrawings.clear();
    }

    @Override
    public void onReady()
    {
        // The waiting thread is woken first, on the calling thread; the main-thread part then sets
        // ready and flushes queued callbacks, so ready and finishDrawings are touched only from
        // the main thread here.
        synchronized (readySignal)
        {
            readySignalled = true;
            readySignal.notify();
        }
        if (!ThreadUtils.isMainThread())
        {
            ThreadUtils.postOnMain(this::onReady);
            return;
        }

        ready = true;
        callFinishDrawingIfNeeded();
    }

    public void onProvideAutofillVirtualStructure(MainSurfaceView uiProvider, ViewStructure viewStructure)
    {
        if (!isAttachedToView(uiProvider))
            return;
        textInputPlugin.onProvideAutofillVirtualStructure(viewStructure);
    }

    public void autofill(MainSurfaceView uiProvider, SparseArray values)
    {
        if (!isAttachedToView(uiProvider))
            return;
        textInputPlugin.autofill(values);
    }

    public void dispatchPointerDatas(MainSurfaceView uiProvider, ArrayList buffer)
    {
        // Pointer data goes to the map event handler only for the attached view.
        if (isAttachedToView(uiProvider))
            DraravexApplication.mainMapEvents().safeCall(h -> h.onPointerEvents(buffer));
    }

    @Nullable
    public InputConnection onCreateInputConnection(MainSurfaceView uiProvider, EditorInfo outEditorInfo)
    {
        if (!isAttachedToView(uiProvider))
            return null;
        return textInputPlugin.createInputConnection(uiProvider, keyboardManager, outEditorInfo);
    }
    public boolean dispatchKeyEvent(MainSurfaceView uiProvider, KeyEvent event)
    {
        // Returns false without touching keyboardManager when the view is not attached.
        return isAttachedToView(uiProvider) && keyboardManager.handleEvent(event);
    }

    public void surfaceChanged(MainSurfaceView uiProvider, SurfaceHolder surfaceHolder, WindowGeometry geometry, ApertureParams aperture)
    {
        if (!isAttachedToView(uiProvider))
            return;

        // Both flags are reset before the new surface is created, so redraw requests wait for this
        // surface's own onReady.
        ready = false;
        synchronized (readySignal)
        {
            readySignalled = false;
        }
        DraravexApplication.mainScreenSurface().safeCall(surface ->
        {
            // The previous surface is destroyed and its native window released before being
            // replaced.
            if (currentSurface != null)
            {
                currentSurface.onDestroy();
                NativeWindowAPI.releaseNativeWindow(nativeWindow);
            }
            currentSurface = surface;
            // The ready listener is hooked up before onCreated, so onReady is already connected
            // when the new surface starts.
            scReadySignal.rebind(currentSurface.onReady(this));
            nativeWindow = NativeWindowAPI.toNativeWindow(surfaceHolder.getSurface());
            currentSurface.onCreated(nativeWindow, geometry, aperture);
        });
    }

    public void surfaceRedrawNeeded(MainSurfaceView uiProvider)
    {
        if (!isAttachedToView(uiProvider))
            return;

        // Blocks the caller for up to 1000 ms until onReady sets readySignalled; the flag is
        // checked under the lock, so a signal that arrived earlier skips the wait, and a timeout
        // or interrupt simply returns.
        if ( !ready )
        {
            synchronized (readySignal)
            {
                try
                {
                    if (!readySignalled)
                        readySignal.wait(1000);
                }
                catch (InterruptedException e)
                {
                }
            }
        }
    }

    public void surfaceRedrawNeededAsync(MainSurfaceView uiProvider, Runnable drawingFinished)
    {
        if (!isAttachedToView(uiProvider))
        {
            // For a view that is not attached, the callback runs at once so the caller is not left
            // waiting.
            drawingFinished.run();
            return;
        }

        if (ready)
        {
            // Older queued callbacks run before this one, which keeps them in request order.
            callFinishDrawingIfNeeded();
            drawingFinished.run();
        } else
        {
            finishDrawings.add(drawingFinished);
        }
    }

    public void surfaceDestroyed(MainSurfaceView uiProvider)
    {
        if (!isAttachedToView(uiProvider))
            return;
        // The ready signal is disconnected first, and queued callbacks are then flushed so none
        // stay pending once the surface is gone.
        scReadySignal.disconnect();

        ready = false;
        callFinishDrawingIfNeeded();

        if ( currentSurface != null )
        {
            currentSurface.onDestroy();
            currentSurface = null;
            NativeWindowAPI.releaseNativeWindow(nativeWindow);
            nativeWindow = 0L;
        }
    }

    public void updateViewportMetrics(MainSurfaceView uiProvider, MainSurfaceView.ViewportMetrics viewportMetrics)
    {
        if (!isAttachedToView(uiProvider))
        {
            Log.w("MainSurfaceViewBinder", "Tried to send viewport metrics from Android to Core but this view was not attached to a Core.");
            return;
        }
        // Copies the view's metrics into core types, using the same argument order as
        // getDefaultAperture in MainSurfaceView.
        DraravexApplication.mainMapEvents().safeCall(h -> h.updateViewportMetrics(
                new WindowGeometry(viewportMetrics.physicalWidth, viewportMetrics.physicalHeight, viewportMetrics.dpi),
                new ViewportMetrics(
                        viewportMetrics.viewPaddingTop,
                        viewportMetrics.viewPaddingBottom,
                        viewportMetrics.viewPaddingLeft,
                        viewportMetrics.viewPaddingRight,

                        viewportMetrics.viewInsetTop,
                        viewportMetrics.viewInsetBottom,
                        viewportMetrics.viewInsetLeft,
                        viewportMetrics.viewInsetRight,

                        viewportMetrics.systemGestureInsetTop,
                        viewportMetrics.systemGestureInsetRight,
                        viewportMetrics.systemGestureInsetBottom,
                        viewportMetrics.systemGestureInsetLeft,

                        (float) viewportMetrics.physicalTouchSlop
                )
        ));
    }
}
