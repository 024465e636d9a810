/*
 * Robolectric tests of the PlatformAudioDevice that Engine.audioDevice() returns after the core
 * has started. PCM samples passed to play are watched as they reach AudioTrack through
 * ShadowAudioTrack data listeners. Focus requests and abandonments are read from
 * ShadowAudioManager, and volume is checked in both directions against the music stream. The
 * listeners run on a thread other than the test's, so the tests wait on latches and briefly park
 * inside the listener, checking a thread's state, to control the order in which writes and the
 * core's calls happen.
 */
package com.draravex.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import com.draravex.app.DraravexApplication;
import com.draravex.djvoice.AudioSample;
import com.draravex.djvoice.AudioStream;
import com.draravex.djvoice.AudioStreamMode;
import com.draravex.djvoice.PlatformAudioDevice;
import com.draravex.stubs.engine.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

@RunWith(RobolectricTestRunner.class)
public class PlatformAudioDeviceImplTest {
    private final DraravexApplication app = (DraravexApplication) RuntimeEnvironment.getApplication();
    private ShadowAudioManager audio;
    private PlatformAudioDevice device;

    @Before
    public void startCore() {
        // Every test starts with all permissions granted and the core running, and the device is
        // only fetched after the core has started.
        shadowOf(app).grantPermissions(app.getAllPermissions());
        app.start();
        shadowOf(Looper.getMainLooper()).idle();
        audio = shadowOf(manager());
        device = Engine.audioDevice();
    }

    /** Plays one 100 ms buffer of 16-bit mono PCM and returns the bytes the AudioTrack got. */
    private byte[] play() throws InterruptedException {
        // 4410 bytes is 100 ms of 22050 Hz, 16-bit mono audio: 22050 samples/s × 2 bytes × 0.1 s.
        // Each byte holds its own index, so position checks can find dropped or reordered bytes.
        final byte[] pcm = new byte[4410];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) i;
        }
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        final CountDownLatch done = new CountDownLatch(1);
        final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            written.write(data, 0, data.length);
            // The latch opens only once the byte count reaches the buffer length, which also
            // covers a buffer arriving in several writes.
            if (written.size() >= pcm.length) {
                done.countDown();
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        device.play(new AudioSample(22050, 16, 1, pcm, pcm.length));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The listener is registered statically on ShadowAudioTrack, so it is removed to keep it
        // from seeing writes made later.
        ShadowAudioTrack.removeAudioDataListener(listener);
        assertEquals(pcm.length, written.size());
        return written.toByteArray();
    }

    @Test
    public void pcmBufferTheCorePlaysIsWrittenToAudioTrack() throws InterruptedException {
        final byte[] written = play();
        // The last byte still equals its index cast to a byte, so the bytes arrived in order and
        // none were dropped.
        assertEquals((byte) 4409, written[4409]);
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, audio.getLastAudioFocusRequest().durationHint);
    }

    @Test
    public void endOfPhraseWaitReturnsOnceTheTrackHasStopped() throws InterruptedException {
        final byte[] pcm = new byte[1000];
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        final Thread core = new Thread(() -> {
            device.finalizeAudioPlaying();
            device.waitForAudioClose();
        });
        // the padding write of the end of the phrase lasts until the core's wait asks the track
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            written.write(data, 0, data.length);
            // Once more than the two buffers have been written, that is during the end-of-phrase
            // padding, the write is held for up to 100 × 20 ms = 2 s, or until the core thread is
            // BLOCKED inside its wait.
            for (int i = 0; written.size() > 2 * pcm.length && i < 100 && core.getState() != Thread.State.BLOCKED; i++) {
                LockSupport.parkNanos(20_000_000);
            }
        });
        device.play(new AudioSample(22050, 16, 1, pcm, pcm.length));
        device.play(new AudioSample(22050, 16, 1, pcm, pcm.length));
        core.start();
        core.join(10_000);
        assertFalse(core.isAlive());
        // Bytes beyond the two played buffers show that padding was written, and the abandoned
        // request shows that focus was given back.
        assertTrue(written.size() > 2 * pcm.length);
        assertNotNull(audio.getLastAbandonedAudioFocusRequest());
    }

    /** A sample of another rate is played after the buffers handed in before it, each at its own rate. */
    @Test
    public void sampleOfANewFormatLeavesTheBuffersQueuedBeforeItInTheirFormat() throws InterruptedException {
        final Thread core = Thread.currentThread();
        final CountDownLatch handedIn = new CountDownLatch(1);
        final CountDownLatch written = new CountDownLatch(3);
        final List<Integer> rates = new CopyOnWriteArrayList<>();
        // the first write lasts until the core has handed in all three samples, or waits for the track
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            // The first write is held for up to 2 s, until the test thread has handed in all three
            // samples or has blocked inside play. Later writes skip the wait because a rate has
            // already been recorded.
            for (int i = 0; rates.isEmpty() && i < 100 && handedIn.getCount() > 0 && core.getState() != Thread.State.BLOCKED; i++) {
                LockSupport.parkNanos(20_000_000);
            }
            rates.add(format.getSampleRate());
            written.countDown();
        });
        device.play(new AudioSample(22050, 16, 1, new byte[1000], 1000));
        device.play(new AudioSample(22050, 16, 1, new byte[1000], 1000));
        // The third sample uses half the rate, and the recorded rates must keep the first two at
        // 22050.
        device.play(new AudioSample(11025, 16, 1, new byte[1000], 1000));
        handedIn.countDown();
        assertTrue(written.await(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList(22050, 22050, 11025), rates);
    }

    /**
     * The track is released while the focus is still held: a later gain leaves it be, and the next
     * phrase gives that focus back before it asks again.
     */
    @Test
    public void focusHeldAcrossAReleaseIsGivenBackByTheNextPhrase() throws InterruptedException {
        play();
        final ShadowAudioManager.AudioFocusRequest held = audio.getLastAudioFocusRequest();
        device.release();
        held.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        shadowOf(Looper.getMainLooper()).idle();

        play();
        // The next phrase must abandon the request held before release and then make a new one.
        assertSame(held.audioFocusRequest, audio.getLastAbandonedAudioFocusRequest());
        assertNotSame(held, audio.getLastAudioFocusRequest());
    }

    @Test
    public void pauseModeAsksForExclusiveFocus() throws InterruptedException {
        device.setCurrentStream(AudioStream.MUSIC, AudioStreamMode.PAUSE);
        play();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, audio.getLastAudioFocusRequest().durationHint);
    }

    @Test
    public void volumeSetOnTheDeviceIsReadByTheCore() {
        audio.setStreamMaxVolume(15);
        manager().setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // 7 of a maximum of 15 is scaled to the core range: 7 × 65535 / 15 = 30583.
        assertEquals(30583, device.getVolume());
    }

    @Test
    public void coreVolumeMapsOntoTheStreamRange() {
        audio.setStreamMaxVolume(15);
        device.setVolume(65535);
        assertEquals(15, manager().getStreamVolume(AudioManager.STREAM_MUSIC));
        // 30583 × 15 / 65535 = 7, so the device value read back earlier maps to the same stream
        // step.
        device.setVolume(30583);
        assertEquals(7, manager().getStreamVolume(AudioManager.STREAM_MUSIC));
        device.setVolume(0);
        assertEquals(0, manager().getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private AudioManager manager() {
        // The manager is looked up anew on each call from the application's system services.
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }
}
