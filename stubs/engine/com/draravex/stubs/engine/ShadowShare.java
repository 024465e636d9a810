// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djdataobjects.Share.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djdataobjects.Share;
import com.sydeto.SignalConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Share.class)
public class ShadowShare {
    @Implementation
    protected static Share resolve(Application application) {
        return Engine.resolve(Share.class);
    }

    @Implementation
    protected SignalConnection native_onShareLink(long nativeRef, Share.ShareLinkListener listener) {
        return Engine.connect(nativeRef, "ShareLink", listener);
    }
}
