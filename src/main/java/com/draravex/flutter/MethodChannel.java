package com.draravex.flutter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.core.CoreServiceWrapper;
import com.draravex.djflutter.Channel;
import com.draravex.djflutter.IncomingFlutterMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A core channel that carries JSON method calls: bound to the core's channel while the core runs,
 * it hands each call to the handler that is set. Calls without a handler are answered "not
 * implemented", malformed ones with an error.
 */
abstract class MethodChannel<H> implements Channel.OnMessageListener {

    private final SignalConnectionWrapper swChannelMessage = new SignalConnectionWrapper();
    @Nullable
    private H handler;

    @NonNull
    abstract CoreServiceWrapper<Channel> channel();

    abstract void onMethodCall(@NonNull JSONObject call, @NonNull String method, @NonNull H handler,
                               @NonNull MessageReply reply) throws JSONException;

    void setHandler(@Nullable H handler) {
        this.handler = handler;
    }

    public void onBind() {
        // Subscribed on the main thread; onUnbind drops the subscription again.
        channel().safeCallOnMain(channel -> swChannelMessage.rebind(channel.onOnMessage(this)));
    }

    public void onUnbind() {
        swChannelMessage.disconnect();
    }

    @Override
    public void onOnMessage(@NonNull IncomingFlutterMessage message) {
        channel().safeCallOnAny(channel -> {
            final MessageReply reply = new MessageReply(channel, message.getId());
            // Read once, so a handler cleared during the call is not used after the null check.
            final H current = handler;
            try {
                // Decoded before the handler check, so a malformed call gets an error even when no
                // handler is set.
                final JSONObject call = JsonMethodCodec.decodeMethodCall(message);
                final String method = call.getString("method");
                if (current == null) {
                    reply.notImplemented();
                    return;
                }
                onMethodCall(call, method, current, reply);
            } catch (JSONException e) {
                Log.e(getClass().getSimpleName(), "Malformed message", e);
                // A JSONException thrown by onMethodCall, such as from a missing argument, also
                // ends here and is answered with code "error".
                reply.error("error", e.getMessage(), null);
            }
        });
    }
}
