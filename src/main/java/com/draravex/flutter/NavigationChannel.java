package com.draravex.flutter;

import com.draravex.app.DraravexApplication;

/**
 * Sends navigation requests to the core's navigation channel. Messages coming the other way are
 * answered by FlutterStubChannelsBinder.
 */
public class NavigationChannel {

    /**
     * Asks the core to pop its top route; when the core has nothing left to pop it asks the
     * platform channel to pop the system navigator.
     */
    public void popRoute() {
        // The call is sent without waiting for a reply; the pop itself is decided on the core's
        // side.
        DraravexApplication.flutterMainNavigationChannel().safeCall(channel ->
                channel.send(JsonMethodCodec.encodeMethodCall("popRoute", null)));
    }
}
