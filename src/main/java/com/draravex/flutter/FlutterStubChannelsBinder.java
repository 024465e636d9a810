/*
 * Keeps one stub reply for each of the main key-events and main navigation channels, creating each
 * on the first bindServices call and reusing it on later calls.
 */
package com.draravex.flutter;

import com.draravex.app.DraravexApplication;

/**
 * Binds stub replies to the flutter main key events and main navigation channels.
 */
public class FlutterStubChannelsBinder {

    private FlutterStubChannelReply mMainKeyEventsChannelReply;
    private FlutterStubChannelReply mMainNavigationChannelReply;

    public void bindServices() {
        if (mMainKeyEventsChannelReply == null) {
            mMainKeyEventsChannelReply = new FlutterStubChannelReply(DraravexApplication.flutterMainKeyEventsChannel());
        }
        if (mMainNavigationChannelReply == null) {
            mMainNavigationChannelReply = new FlutterStubChannelReply(DraravexApplication.flutterMainNavigationChannel());
        }
        // onBind runs on every bindServices call, not only when the reply was just created.
        mMainKeyEventsChannelReply.onBind();
        mMainNavigationChannelReply.onBind();
    }

    public void unbindServices() {
        // The null checks let unbindServices run before any bindServices call without failing.
        if (mMainKeyEventsChannelReply != null) {
            mMainKeyEventsChannelReply.onUnbind();
        }
        if (mMainNavigationChannelReply != null) {
            mMainNavigationChannelReply.onUnbind();
        }
    }
}
