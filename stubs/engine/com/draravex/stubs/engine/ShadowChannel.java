// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djflutter.Channel.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djflutter.Channel;
import com.draravex.djflutter.IncomingFlutterMessage;
import com.draravex.djflutter.OutgoingFlutterMessage;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The main screen's message channels, by their names. What the platform sends or answers on a
 * channel is kept (Engine.channelMessages); Engine.sendOnChannel sends a message to the platform.
 */
@Implements(Channel.class)
public class ShadowChannel {
    @Implementation
    protected static Channel resolveMainKeyEventsChannel(Application application) {
        return Engine.resolve(Channel.class, Engine.KEY_EVENTS_CHANNEL);
    }

    @Implementation
    protected static Channel resolveMainNavigationChannel(Application application) {
        return Engine.resolve(Channel.class, Engine.NAVIGATION_CHANNEL);
    }

    @Implementation
    protected static Channel resolveMainPlatformChannel(Application application) {
        return Engine.resolve(Channel.class, Engine.PLATFORM_CHANNEL);
    }

    @Implementation
    protected static Channel resolveMainTextInputChannel(Application application) {
        return Engine.resolve(Channel.class, Engine.TEXT_INPUT_CHANNEL);
    }

    @Implementation
    protected SignalConnection native_onOnMessage(long nativeRef, Channel.OnMessageListener listener) {
        return Engine.connect(nativeRef, "OnMessage", listener);
    }

    @Implementation
    protected void native_send(long nativeRef, OutgoingFlutterMessage message) {
        Engine.channelMessage(nativeRef, message);
    }

    @Implementation
    protected void native_response(long nativeRef, IncomingFlutterMessage message) {
        Engine.channelMessage(nativeRef, message);
    }

    @Implementation
    protected void native_responseError(long nativeRef, IncomingFlutterMessage message) {
        Engine.channelMessage(nativeRef, message);
    }

    /** Kept as the id of the message that was not answered. */
    @Implementation
    protected void native_responseNotImplemented(long nativeRef, long id) {
        Engine.channelMessage(nativeRef, id);
    }

    @Implementation
    protected String native_name(long nativeRef) {
        return Engine.serviceName(nativeRef);
    }
}
