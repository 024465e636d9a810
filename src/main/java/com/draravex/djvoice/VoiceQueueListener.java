/*
 * Demo playback callbacks passed to VoiceQueue.attach: start with a name, then finish.
 */
package com.draravex.djvoice;

public interface VoiceQueueListener {
    void onPlayDemoStart(String name);

    void onPlayDemoFinished();
}
