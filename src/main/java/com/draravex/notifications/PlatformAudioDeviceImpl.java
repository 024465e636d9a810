/*
 * Plays audio samples by passing them to a worker thread through a two-slot blocking queue, so a
 * caller of play blocks once two messages are waiting. The worker matches the shared track wrapper
 * to each sample's format and writes its bytes. A finalize message that arrives with nothing
 * queued behind it pads the track buffer with silence and stops the track. When the wrapper
 * reports the end of playback, the finish listener wakes waitForAudioClose, which otherwise polls
 * isPlaying. Volume is exchanged with callers on a 0 to 65535 scale, mapped onto the current
 * stream's range.
 */
package com.draravex.notifications;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;

import com.draravex.djvoice.AudioSample;
import com.draravex.djvoice.AudioStream;
import com.draravex.djvoice.AudioStreamMode;
import com.draravex.djvoice.PlatformAudioDevice;

import java.util.concurrent.ArrayBlockingQueue;

public class PlatformAudioDeviceImpl implements PlatformAudioDevice {
    private final AudioThread mAudioThread;
    private final AudioTrackSychronizedWrapper mAudioTrackSync;
    private final AudioManager mAudioManager;
    /**
     * Used only to wake waitForAudioClose early; a missed notify costs one 50 ms poll at most.
     */
    private final Object mFinishMonitor = new Object();
    private final AudioTrackSychronizedWrapper.IFinishListener mFinishListener =
        () -> {
            synchronized (mFinishMonitor) {
                mFinishMonitor.notifyAll();
            }
        };

    /**
     * Starts the worker at once. The minimum Java priority set here is raised to the urgent-audio
     * priority when run() begins.
     */
    public PlatformAudioDeviceImpl(Context context) {
        mAudioThread = new AudioThread();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioTrackSync = new AudioTrackSychronizedWrapper(context, mFinishListener);
        mAudioThread.setPriority(Thread.MIN_PRIORITY);
        mAudioThread.start();
    }

    @Override
    public boolean play(AudioSample audio) {
        boolean success = true;
        new StringBuilder()
                .append("DraravexSystemService::playAudioBuffer16: ")
                .append(audio.getFrequency())
                .append(", ")
                .append(audio.getChannels())
                .append(", ")
                .append(audio.getData().length);
        // Only the first getPos() bytes of the sample's data are played. The audio thread matches
        // the track to the sample's format once the buffers queued before it are written.
        mAudioThread.addBuffer(audio, new AudioBuffer(audio.getData(), audio.getPos()));
        return success;
    }

    @Override
    public void release() {
        mAudioTrackSync.release();
    }

    @Override
    public boolean isPlaying() {
        boolean isPlaying = false;
        if (!mAudioThread.isQueueEmpty()) {
            isPlaying = true;
        } else if (!mAudioTrackSync.isTrackInitialised()) {
            isPlaying = false;
        } else {
            new StringBuilder()
                    .append("AudioAdapter::isPlaying: getPlayState() = ")
                    .append(mAudioTrackSync.getPlayState());
            isPlaying = mAudioTrackSync.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
        }
        return isPlaying;
    }

    @Override
    public int getVolume() {
        final int max_volume = mAudioManager.getStreamMaxVolume(mAudioTrackSync.getAudioStream());
        final float value = mAudioManager.getStreamVolume(mAudioTrackSync.getAudioStream());

        int volume = Math.round(65535f * value / max_volume);
        new StringBuilder()
                .append("AudioAdapter::controlAudio:acGetAudioVolume: 65535 * ")
                .append(mAudioManager.getStreamVolume(mAudioTrackSync.getAudioStream()))
                .append(" / ")
                .append(mAudioManager.getStreamMaxVolume(mAudioTrackSync.getAudioStream()))
                .append(" = ")
                .append(volume)
                .append(" stream = ")
                .append(mAudioTrackSync.getAudioStream());
        return volume;
    }

    @Override
    public void setVolume(int aVolume) {
        final float value = aVolume;
        final int max_volume = mAudioManager.getStreamMaxVolume(mAudioTrackSync.getAudioStream());
        int volume = Math.round(max_volume * value / 65535f);
        mAudioManager.setStreamVolume(mAudioTrackSync.getAudioStream(), volume, 0);
        new StringBuilder()
                .append("AudioAdapter::controlAudio:acSetAudioVolume: ")
                .append(mAudioManager.getStreamMaxVolume(mAudioTrackSync.getAudioStream()))
                .append(" * ")
                .append(mAudioManager)
                .append(" / 65535 = ")
                .append(volume)
                .append(" stream = ")
                .append(mAudioTrackSync.getAudioStream());
    }

    @Override
    public void waitForAudioClose() {
        try {
            // The 50 ms timeout makes this a poll. A finish signal sent before the wait begins
            // cannot block it forever. The monitor is not held while the wrapper is asked.
            while (isPlaying()) {
                synchronized (mFinishMonitor) {
                    mFinishMonitor.wait(50);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void finalizeAudioPlaying() {
        mAudioThread.finalizeAudioPlaying();
    }

    @Override
    public void setCurrentStream(AudioStream aCurrentStream, AudioStreamMode audioMixMode) {
        mAudioTrackSync.setCurrentStream(aCurrentStream, audioMixMode);
    }

    // Thread for playing queued audio buffers (time critical)
    private class AudioThread extends Thread {
        /**
         * Messages are handled in queue order until an interrupt makes take() throw and ends the
         * loop. A finalize message does something only if no message has arrived behind it by the
         * time it is handled.
         */
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            while (!isInterrupted()) {
                AudioMessage msg = null;
                try {
                    msg = (AudioMessage) mQueue.take();
                    new StringBuilder()
                            .append("AudioThread.run() mQueue.take(), mQueue.size=  ")
                            .append(mQueue.size())
                            .append(" , message.type()=")
                            .append(msg.type());
                    switch (msg.type()) {
                        case AudioMessage.FINALIZE:
                            if (isQueueEmpty()) {
                                playFinalize();
                            }
                            break;
                        case AudioMessage.DATA:
                            // The track is matched to this sample's format before its bytes are
                            // written, so a format change between samples rebuilds the track in
                            // between.
                            mAudioTrackSync.initializeTrack(((DataAudioMessage) msg).sample());
                            playBuffer(((DataAudioMessage) msg).buffer());
                            break;
                    }
                } catch (InterruptedException e) {
                    new StringBuilder()
                            .append("AudioThread.run() InterruptedException: ")
                            .append(e.getMessage());
                    return;
                }
            }
        }

        /**
         * put blocks while both slots are full; the fair queue admits blocked callers in arrival
         * order.
         */
        public void addBuffer(AudioSample sample, AudioBuffer buf) {
            try {
                new StringBuilder()
                        .append("AudioThread.addBuffer() mQueue.put(new DataAudioMessage), mQueue.size=  ")
                        .append(mQueue.size());
                mQueue.put(new DataAudioMessage(sample, buf));
            } catch (Exception e) {
                new StringBuilder()
                        .append("AudioThread.addBuffer exception ")
                        .append(e.getMessage());
            }
        }

        public void finalizeAudioPlaying() {
            try {
                new StringBuilder()
                        .append("AudioThread.addBuffer() mQueue.put(new FinalizeAudioMessage), mQueue.size=  ")
                        .append(mQueue.size());
                mQueue.put(new FinalizeAudioMessage());
            } catch (Exception e) {
                new StringBuilder()
                        .append("AudioThread.finalizeAudioPlaying() exception ")
                        .append(e.getMessage());
            }
        }

        public boolean isQueueEmpty() {
            return mQueue.isEmpty();
        }

        public AudioThread() {
            mQueue = new ArrayBlockingQueue(CAPACITY, true);
        }

        /**
         * Writes zero bytes for the part of the track buffer not filled since the last start, then
         * stops the track, which ends in the finish listener. For a 14,112-byte buffer with 10,000
         * bytes written, 4,112 zero bytes are written. When at least a full buffer was written,
         * nothing is padded and the track is not stopped here, so completion is left to the marker
         * callback.
         */
        private void playFinalize() {
            if (mAudioTrackSync.isTrackInitialised() &&
                    mAudioTrackSync.getBufferSizeBytes() != 0 &&
                    mAudioTrackSync.getBufferSizeBytes() > mAudioTrackSync.getWriteSize()) {
                int shortSize = mAudioTrackSync.getBufferSizeBytes() - mAudioTrackSync.getWriteSize();
                // A new AudioBuffer's array starts zeroed, so this writes silence.
                playBuffer(new AudioBuffer(shortSize));
                mAudioTrackSync.stop();
            }
        }

        /**
         * Starts a stopped track, then writes until all buf.length bytes are taken. A result of 0
         * or less, which the wrapper returns when it has no track, ends the loop and drops the
         * rest.
         */
        private void playBuffer(AudioBuffer buf) {
            if (null != buf && mAudioTrackSync.isTrackInitialised()) {
                new StringBuilder()
                        .append("AudioThread::playBuffer: navitelsound: ")
                        .append(buf.length);
                int offset = 0;
                // Only STOPPED triggers play(); a paused track is written to without being
                // restarted.
                if (mAudioTrackSync.getPlayState() == AudioTrack.PLAYSTATE_STOPPED) {
                    mAudioTrackSync.play();
                }
                while (offset < buf.length) {
                    final int res = mAudioTrackSync.write(buf.data, offset, buf.length - offset);
                    if (res > 0)
                        offset += res;
                    else {
                        new StringBuilder()
                                .append("AudioThread::playBuffer: write res = ")
                                .append(res);
                        break;
                    }
                }
            }
        }

        /**
         * Type tag that run() reads to choose between writing data and finalizing.
         */
        private abstract class AudioMessage {
            static final public int DATA = 0;
            static final public int FINALIZE = 1;

            public AudioMessage(int type) {
                m_nType = type;
            }

            public int type() {
                return m_nType;
            }

            final private int m_nType;
        }

        /**
         * Pairs the sample, whose format configures the track, with the bytes to write.
         */
        private class DataAudioMessage extends AudioMessage {
            public DataAudioMessage(AudioSample sample, AudioBuffer buf) {
                super(AudioMessage.DATA);
                m_sample = sample;
                m_buffer = buf;
            }

            public AudioSample sample() {
                return m_sample;
            }

            public AudioBuffer buffer() {
                return m_buffer;
            }

            private final AudioSample m_sample;
            private final AudioBuffer m_buffer;
        }

        private class FinalizeAudioMessage extends AudioMessage {
            public FinalizeAudioMessage() {
                super(AudioMessage.FINALIZE);
            }
        }

        /**
         * Raw queue; run() casts each message it takes to AudioMessage.
         */
        private final ArrayBlockingQueue mQueue;
        /**
         * At most two pending messages; further callers of play or finalizeAudioPlaying block.
         */
        private static final int CAPACITY = 2;
    }
}
