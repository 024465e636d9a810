package com.draravex.flutter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.app.DraravexApplication;
import com.draravex.djflutter.Channel;
import com.draravex.djflutter.IncomingFlutterMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the core's platform requests on the platform channel and hands them to the handler
 * that PlatformPlugin sets. Requests without a handler, or unknown ones, are answered "not
 * implemented".
 */
public class PlatformChannel implements Channel.OnMessageListener {

    public interface PlatformMessageHandler {
        void popSystemNavigator();

        @Nullable
        CharSequence getClipboardData();

        void setClipboardData(@NonNull String text);

        boolean clipboardHasStrings();

        void restoreSystemUiOverlays();
    }

    private final SignalConnectionWrapper swChannelMessage = new SignalConnectionWrapper();
    @Nullable
    private PlatformMessageHandler platformMessageHandler;

    public void setPlatformMessageHandler(@Nullable PlatformMessageHandler handler) {
        platformMessageHandler = handler;
    }

    public void onBind() {
        DraravexApplication.flutterMainPlatformChannel().safeCallOnMain(channel ->
                swChannelMessage.rebind(((Channel) channel).onOnMessage(PlatformChannel.this)));
    }

    public void onUnbind() {
        swChannelMessage.disconnect();
    }

    @Override
    public void onOnMessage(@NonNull IncomingFlutterMessage message) {
        DraravexApplication.flutterMainPlatformChannel().safeCallOnAny(channel ->
                onMethodCall(message, new MessageReply((Channel) channel, message.getId())));
    }

    private void onMethodCall(@NonNull IncomingFlutterMessage message, @NonNull MessageReply reply) {
        final PlatformMessageHandler handler = platformMessageHandler;
        try {
            final JSONObject call = JsonMethodCodec.decodeMethodCall(message);
            final String method = call.getString("method");
            if (handler == null) {
                reply.notImplemented();
                return;
            }
            switch (method) {
                case "SystemNavigator.pop":
                    handler.popSystemNavigator();
                    reply.success(null);
                    break;
                case "Clipboard.getData": {
                    final CharSequence text = handler.getClipboardData();
                    reply.success(text == null ? null : new JSONObject().put("text", text.toString()));
                    break;
                }
                case "Clipboard.setData":
                    handler.setClipboardData(call.getJSONObject("args").getString("text"));
                    reply.success(null);
                    break;
                case "Clipboard.hasStrings":
                    reply.success(new JSONObject().put("value", handler.clipboardHasStrings()));
                    break;
                case "SystemChrome.restoreSystemUIOverlays":
                    handler.restoreSystemUiOverlays();
                    reply.success(null);
                    break;
                default:
                    reply.notImplemented();
                    break;
            }
        } catch (JSONException e) {
            Log.e("PlatformChannel", "Malformed platform message", e);
            reply.error("error", e.getMessage(), null);
        }
    }
}
