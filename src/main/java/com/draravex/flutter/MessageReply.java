/*
 * Pairs one incoming message's id with the channel it came on, so a method handler can answer it
 * later. Results and errors are encoded as JSON envelopes, while "not implemented" passes only the
 * bare id. MethodChannel builds one for each message before the handler runs.
 */
package com.draravex.flutter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draravex.djflutter.Channel;
import com.draravex.djflutter.IncomingFlutterMessage;

/**
 * Answers one incoming channel message, found by its id, with a result, an error or "not
 * implemented".
 */
public class MessageReply {

    private final Channel channel;
    private final long messageId;

    public MessageReply(@NonNull Channel channel, long messageId) {
        this.channel = channel;
        this.messageId = messageId;
    }

    public void success(@Nullable Object result) {
        channel.response(new IncomingFlutterMessage(messageId, JsonMethodCodec.encodeSuccessEnvelope(result)));
    }

    public void error(@NonNull String code, @Nullable String message, @Nullable Object details) {
        channel.responseError(new IncomingFlutterMessage(messageId, JsonMethodCodec.encodeErrorEnvelope(code, message, details)));
    }

    public void notImplemented() {
        channel.responseNotImplemented(messageId);
    }
}
