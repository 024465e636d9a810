/*
 * Maps each of the core's platform method names to one PlatformMessageHandler call and answers
 * through the MessageReply it was given. MethodChannel does the binding, the decoding and the
 * no-handler case, so only the dispatch lives here. A JSONException thrown while reading arguments
 * becomes an error reply there.
 */
package com.draravex.flutter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draravex.app.DraravexApplication;
import com.draravex.core.CoreServiceWrapper;
import com.draravex.djflutter.Channel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the core's platform requests on the platform channel and hands them to the handler
 * that PlatformPlugin sets. Requests without a handler, or unknown ones, are answered "not
 * implemented".
 */
public class PlatformChannel extends MethodChannel<PlatformChannel.PlatformMessageHandler> {

    public interface PlatformMessageHandler {
        void popSystemNavigator();

        @Nullable
        CharSequence getClipboardData();

        void setClipboardData(@NonNull String text);

        boolean clipboardHasStrings();

        void restoreSystemUiOverlays();
    }

    public void setPlatformMessageHandler(@Nullable PlatformMessageHandler handler) {
        setHandler(handler);
    }

    @NonNull
    @Override
    CoreServiceWrapper<Channel> channel() {
        return DraravexApplication.flutterMainPlatformChannel();
    }

    @Override
    void onMethodCall(@NonNull JSONObject call, @NonNull String method, @NonNull PlatformMessageHandler handler,
                      @NonNull MessageReply reply) throws JSONException {
        switch (method) {
            case "SystemNavigator.pop":
                handler.popSystemNavigator();
                reply.success(null);
                break;
            // Replies {"text": ...} with the clipboard's text, or with a null result when the
            // clipboard is empty.
            case "Clipboard.getData": {
                final CharSequence text = handler.getClipboardData();
                reply.success(text == null ? null : new JSONObject().put("text", text.toString()));
                break;
            }
            case "Clipboard.setData":
                // A call without args.text throws before the clipboard is touched, so the core
                // gets an error reply instead of success.
                handler.setClipboardData(call.getJSONObject("args").getString("text"));
                reply.success(null);
                break;
            case "Clipboard.hasStrings":
                // Replies {"value": true} or {"value": false}.
                reply.success(new JSONObject().put("value", handler.clipboardHasStrings()));
                break;
            case "SystemChrome.restoreSystemUIOverlays":
                handler.restoreSystemUiOverlays();
                reply.success(null);
                break;
            // Unknown methods, including any other SystemChrome call, get "not implemented".
            default:
                reply.notImplemented();
                break;
        }
    }
}
