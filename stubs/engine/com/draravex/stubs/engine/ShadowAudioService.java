// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djvoice.AudioService.
package com.draravex.stubs.engine;

import com.draravex.djcore.Application;
import com.draravex.djvoice.AudioService;
import com.draravex.djvoice.PlatformAudioDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Keeps the platform's audio device (Engine.audioDevice); it plays nothing on it by itself.
 */
@Implements(AudioService.class)
public class ShadowAudioService {
    @Implementation
    protected static AudioService attach(Application app, PlatformAudioDevice platformDevice) {
        synchronized (Engine.class) {
            Engine.audioDevice = platformDevice;
        }
        return Engine.resolve(AudioService.class);
    }

    @Implementation
    protected static AudioService resolve(Application app) {
        return Engine.resolve(AudioService.class);
    }
}
