/*
 * Bridges events from the application's intent parser, share service and GNSS position service to
 * a UI-side Delegate, and feeds activity results back to the intent parser. bindServices connects
 * four signal connections and unbindServices disconnects them, while the delegate is set
 * separately through bindDelegate and held only weakly. Every delegate call is first moved to the
 * main thread and then made under delegateLock, so an event that arrives after the delegate is
 * cleared or collected is dropped.
 */
package com.draravex.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.sydeto.SignalConnectionWrapper;
import com.google.common.base.Strings;
import com.draravex.djdataobjects.Link;
import com.draravex.djdataobjects.Share;
import com.draravex.djlocation.GnssPositionService;
import com.draravex.djmainscreen.CoreIntent;
import com.draravex.djmainscreen.MainIntentParser;
import com.draravex.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IntentsBinder
    implements
        Share.ShareLinkListener,
        MainIntentParser.EmitedIntentChangedListener,
        GnssPositionService.RequestLocationPermissionsEmitedListener,
        GnssPositionService.RequestEnableLocationEmitedListener
{
    @NonNull
    private final SignalConnectionWrapper scShareLinkSignal = new SignalConnectionWrapper();
    @NonNull
    private final SignalConnectionWrapper scEmittedIntentChanged = new SignalConnectionWrapper();
    @NonNull
    private final SignalConnectionWrapper scOnRequestLocationPermission = new SignalConnectionWrapper();
    @NonNull
    private final SignalConnectionWrapper scOnRequestEnableLocation = new SignalConnectionWrapper();

    /**
     * Each subscription runs inside the service accessor's safeCallOnAny callback; the GNSS
     * service supplies two of the four connections.
     */
    public void bindServices()
    {
        DraravexApplication.mainIntentParser().safeCallOnAny(parser ->
                scEmittedIntentChanged.rebind(parser.onEmitedIntentChanged(this)));
        DraravexApplication.shareService().safeCallOnAny(share ->
                scShareLinkSignal.rebind(share.onShareLink(this)));
        DraravexApplication.gnssPositionService().safeCallOnAny(service -> {
            scOnRequestLocationPermission.rebind(service.onRequestLocationPermissionsEmited(this));
            scOnRequestEnableLocation.rebind(service.onRequestEnableLocationEmited(this));
        });
    }

    public void unbindServices()
    {
        scShareLinkSignal.disconnect();
        scEmittedIntentChanged.disconnect();
        scOnRequestLocationPermission.disconnect();
        scOnRequestEnableLocation.disconnect();
    }

    /**
     * Guards reads and writes of delegate; callbacks hold it while calling into the delegate, so
     * bindDelegate or unbindDelegate on another thread waits until that call returns.
     */
    private final Object delegateLock = new Object();
    @NonNull
    private WeakReference<Delegate> delegate = new WeakReference<>(null);

    /**
     * Receives the UI-side actions; the callbacks below call its methods only on the main thread.
     */
    public interface Delegate
    {
        void startActivity(@NonNull Intent intent);
        void startActivity(@NonNull CoreIntent intent);
        void onRequestLocationPermissionsEmitted();
        void onRequestEnableLocationEmitted();
    }

    /**
     * Replaces any earlier delegate.
     */
    public void bindDelegate(@NonNull Delegate d)
    {
        synchronized (delegateLock) {
            delegate = new WeakReference<>(d);
        }
    }

    /**
     * Until bindDelegate is called again, delegate events are dropped.
     */
    public void unbindDelegate()
    {
        synchronized (delegateLock) {
            delegate.clear();
        }
    }

    @Override
    public void onShareLink(Link link)
    {
        // setFlags replaces any other flags on this intent with FLAG_ACTIVITY_CLEAR_TOP alone.
        Intent shareIntent = new Intent(Intent.ACTION_SEND)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Only non-empty parts are kept, in title, location, url order and one per line, so title
        // "Home", empty location and url "u" yield "Home\nu"; a link with none of them yields
        // empty text.
        final List<String> contents = new ArrayList<>();

        if (!TextUtils.isEmpty(link.getTitle())) {
            contents.add(link.getTitle());
        }
        if (!TextUtils.isEmpty(link.getLocation())) {
            contents.add(link.getLocation());
        }
        if (!TextUtils.isEmpty(link.getUrl())) {
            contents.add(link.getUrl());
        }

        shareIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", contents));
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    @Override
    public void onEmitedIntentChanged()
    {
        // A null intent from the parser means there is nothing to start.
        DraravexApplication.mainIntentParser().safeCallOnAny(p -> {
            CoreIntent intent = p.takeEmitedIntent();
            if (intent != null) {
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestEnableLocationEmited()
    {
        // Callers may signal from any thread; the call is re-posted to the main thread, and this
        // method then runs again there.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.postOnMain(this::onRequestEnableLocationEmited);
            return;
        }
        synchronized (delegateLock)
        {
            Delegate d = delegate.get();
            if (d != null) {
                d.onRequestEnableLocationEmitted();
            }
        }
    }

    @Override
    public void onRequestLocationPermissionsEmited()
    {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.postOnMain(this::onRequestLocationPermissionsEmited);
            return;
        }
        synchronized (delegateLock) {
            Delegate d = delegate.get();
            if (d != null) {
                d.onRequestLocationPermissionsEmitted();
            }
        }
    }

    private void startActivity(@NonNull Intent intent)
    {
        // Same main-thread hop as the location callbacks, with the intent captured for the
        // re-posted call.
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.postOnMain(() -> startActivity(intent));
            return;
        }
        synchronized (delegateLock)
        {
            Delegate d = delegate.get();
            if (d != null) {
                d.startActivity(intent);
            }
        }
    }

    public void consumeActivityResult(ActivityResult activityResult)
    {
        final Intent data = activityResult.getData();
        // Only a successful result carrying an Intent with a data URI is forwarded; cancelled or
        // empty results are dropped.
        if (activityResult.getResultCode() != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }

        final Uri uri = data.getData();
        String binaryData = null;

        // Any exception from reading the extra leaves binaryData null, which nullToEmpty later
        // turns into an empty string.
        try {
            binaryData = data.getStringExtra("LaunchDispatch.binaryData");
        }
        catch (Exception ignored) {
        }

        if (uri != null) {
            final String d = binaryData;
            // The URI string and the possibly empty binary data are wrapped in the library's own
            // Intent type, not android.content.Intent.
            DraravexApplication.mainIntentParser().safeCall(
                p -> p.onActivityResult(new com.draravex.djintents.Intent(uri.toString(), Strings.nullToEmpty(d))));
        }
    }

    /**
     * Overload for parser-emitted intents; passes the CoreIntent to the delegate's matching
     * overload with the same main-thread and lock handling as the Intent variant.
     */
    private void startActivity(@NonNull CoreIntent intent)
    {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.postOnMain(() -> startActivity(intent));
            return;
        }
        synchronized (delegateLock)
        {
            Delegate d = delegate.get();
            if (d != null) {
                d.startActivity(intent);
            }
        }
    }
}
