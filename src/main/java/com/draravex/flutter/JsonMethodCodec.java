/*
 * Static helpers that convert between org.json values and the raw UTF-8 bytes of flutter channel
 * messages. Incoming calls are decoded to a JSONObject; outgoing calls and reply envelopes are
 * encoded to bytes.
 */
package com.draravex.flutter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draravex.djflutter.IncomingFlutterMessage;
import com.draravex.djflutter.OutgoingFlutterMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;

/**
 * The JSON method-call format of the flutter channels: a call is {"method": name, "args": args} in
 * UTF-8, a success reply is [result], an error reply is [code, message, details].
 */
final class JsonMethodCodec {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private JsonMethodCodec() {
    }

    @NonNull
    static JSONObject decodeMethodCall(@NonNull IncomingFlutterMessage message) throws JSONException {
        // nextValue parses a single JSON value. An array, string or number at the top level is
        // rejected just below.
        Object json = new JSONTokener(new String(message.getMessage(), StandardCharsets.UTF_8)).nextValue();
        if (!(json instanceof JSONObject)) {
            throw new JSONException("Invalid method call: " + json);
        }
        return (JSONObject) json;
    }

    @NonNull
    static OutgoingFlutterMessage encodeMethodCall(@NonNull String method, @Nullable Object args) {
        JSONObject call = new JSONObject();
        try {
            call.put("method", method);
            // JSONObject.wrap turns a null args into JSONObject.NULL, so m with no args encodes as
            // {"method":"m","args":null}.
            call.put("args", JSONObject.wrap(args));
        } catch (JSONException e) {
            // put fails only on values such as a non-finite number; that is rethrown unchecked,
            // because a bad argument is the caller's error.
            throw new IllegalArgumentException(e);
        }
        return encodeMessage(call);
    }

    @NonNull
    static OutgoingFlutterMessage encodeMessage(@NonNull Object json) {
        return new OutgoingFlutterMessage(json.toString().getBytes(StandardCharsets.UTF_8));
    }

    @NonNull
    static byte[] encodeSuccessEnvelope(@Nullable Object result) {
        // For example, "ok" encodes as ["ok"] and a null result as [null].
        return new JSONArray().put(JSONObject.wrap(result)).toString().getBytes(StandardCharsets.UTF_8);
    }

    @NonNull
    static byte[] encodeErrorEnvelope(@NonNull String code, @Nullable String message, @Nullable Object details) {
        // For example, code "E" with a null message and null details encodes as ["E",null,null].
        return new JSONArray()
                .put(code)
                .put(JSONObject.wrap(message))
                .put(JSONObject.wrap(details))
                .toString().getBytes(StandardCharsets.UTF_8);
    }
}
