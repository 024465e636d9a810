/*
 * Answers every message on one Flutter channel with a not-implemented reply. onBind, through
 * safeCallOnMain, registers this object as the stub's message listener and keeps the returned
 * connection in swChannelMessage; onUnbind disconnects that connection. Each message gets a
 * MessageReply built from the stub and the message's id.
 */
package com.draravex.flutter;

import com.sydeto.SignalConnectionWrapper;
import com.draravex.core.CoreServiceWrapper;
import com.draravex.djflutter.Channel;
import com.draravex.djflutter.IncomingFlutterMessage;

public class FlutterStubChannelReply implements Channel.OnMessageListener {

    private final CoreServiceWrapper<Channel> channel;
    private final SignalConnectionWrapper swChannelMessage = new SignalConnectionWrapper();

    public FlutterStubChannelReply(CoreServiceWrapper<Channel> channel) {
        this.channel = channel;
    }

    @Override
    public void onOnMessage(IncomingFlutterMessage message) {
        channel.safeCallOnAny(stub -> {
            new MessageReply(stub, message.getId()).notImplemented();
        });
    }

    public void onUnbind() {
        swChannelMessage.disconnect();
    }

    public void onBind() {
        channel.safeCallOnMain(stub -> {
            swChannelMessage.rebind(stub.onOnMessage(FlutterStubChannelReply.this));
        });
    }
}
