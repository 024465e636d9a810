/*
 * Wraps one streaming AudioTrack and reports when playback of the bytes written to it has ended.
 * The track is rebuilt whenever the incoming sample's rate, channel layout or bit depth changes,
 * or when the target stream changes. play() takes audio focus before starting the track. write()
 * counts the bytes written since the last start and moves the track's notification marker to that
 * many frames. The marker callback or stop() then leads to onAudioFinished, which drops the focus
 * request and tells the finish listener. play, stop, release, write and getPlayState lock on the
 * wrapper, and initializeTrack locks while rebuilding, so the writer thread and the focus callback
 * do not swap the track under each other.
 */
package com.draravex.notifications;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

import com.draravex.app.DraravexApplication;
import com.draravex.djvoice.AudioSample;
import com.draravex.djvoice.AudioStream;
import com.draravex.djvoice.AudioStreamMode;

class AudioTrackSychronizedWrapper {
    AudioTrackSychronizedWrapper(Context context, IFinishListener finishListener) {
        m_context = context;
        m_finishListener = finishListener;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Called from stop() and from the marker callback. It acts only when the track is gone or no
     * longer playing. The focus request is abandoned before the listener is told, and a failure to
     * abandon it is only logged.
     */
    protected void onAudioFinished() {
        boolean isReallyFinished = false;
        if (null == m_AudioTrack || m_AudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING){
            isReallyFinished = true;
        }
        if(isReallyFinished) {
            try {
                if (null != audioManager && mFocusRequest != null) {
                    AudioManagerCompat.abandonAudioFocusRequest(audioManager, mFocusRequest);
                    mFocusRequest = null;
                }
            } catch (Throwable e) {
                Log.w("AudioTrackSyncWrapper","Failed to abandon audio focus" + e.getMessage());
            }
            m_finishListener.onPlayFinished();
        }
    }
    /**
     * Keeps the current track when its channel mask, rate and encoding match the sample and the
     * stream has not changed. Otherwise the old track is flushed, stopped and released, and a new
     * MODE_STREAM track is built. Exceptions while rebuilding are swallowed.
     */
    public void initializeTrack(AudioSample audio)
    {
        int sampleRateInHz = audio.getFrequency();
        int channelConfig = getChannelConfiguration(audio.getChannels());
        int audioFormat = getAudioFormat(audio.getBitsPerSample());
        try {
            if (m_AudioTrack == null ||
                    mIsAudioStreamChanged ||
                    m_AudioTrack.getChannelConfiguration() != channelConfig ||
                    m_AudioTrack.getSampleRate() != sampleRateInHz ||
                    m_AudioTrack.getAudioFormat() != audioFormat) {
                synchronized (this) {
                    // Cleared first, so this rebuild consumes a pending stream change. The bit
                    // depth and channel count stored here drive the frame arithmetic in write().
                    mIsAudioStreamChanged = false;
                    m_bitsPerSample = audio.getBitsPerSample();
                    m_channelsCount = audio.getChannels();

                    if (m_AudioTrack != null) {
                        m_AudioTrack.flush();
                        m_AudioTrack.stop();
                        m_AudioTrack.release();
                        m_AudioTrack = null;
                    }

                    // Four times the platform minimum: a minimum of 3,528 bytes gives a
                    // 14,112-byte track buffer. playFinalize later pads with silence up to this
                    // size.
                    m_bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRateInHz,
                            channelConfig, audioFormat) * 4;
                    // The legacy stream type is the one chosen by setCurrentStream, or the
                    // toAndroid mapping of MUSIC by default.
                    AudioAttributes audioAttrs = new AudioAttributes.Builder()
                            .setLegacyStreamType(getAudioStream())
                            .build();
                    AudioFormat audioFmt = new AudioFormat.Builder()
                            .setEncoding(audioFormat)
                            .setSampleRate(sampleRateInHz)
                            .setChannelMask(channelConfig)
                            .build();

                    m_AudioTrack = new AudioTrack(audioAttrs, audioFmt,
                            m_bufferSizeInBytes, AudioTrack.MODE_STREAM,
                            AudioManager.AUDIO_SESSION_ID_GENERATE);

                    // An uninitialised track is released and the field left null, so
                    // isTrackInitialised() turns false and write() returns 0.
                    if (m_AudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                        m_AudioTrack.release();
                        m_AudioTrack = null;
                    } else {
                        // The playback rate equals the sample rate, so samples play at normal
                        // speed.
                        m_AudioTrack.setPlaybackRate(sampleRateInHz);
                        // The marker callback detects the end of written audio. Periodic callbacks
                        // every 100 frames reach an empty handler.
                        m_AudioTrack.setPlaybackPositionUpdateListener(m_listener);
                        m_AudioTrack.setPositionNotificationPeriod(NOTIFICATION_PERIOD_IN_TICKS);
                    }
                }
            }
        }
        catch (Exception e) {

        }
    }
    public int getBufferSizeBytes() {
        return m_bufferSizeInBytes;
    }
    public boolean isTrackInitialised(){
        return m_AudioTrack != null;
    }

    /**
     * Does nothing if there is no track or it already plays. If focus is granted, the track starts
     * at once and a failed request is dropped. Any other result keeps the request, so the focus
     * listener can start the track when a gain arrives. Each start zeroes the byte count, so
     * markers count frames from that start.
     */
    public synchronized void play() {
        try {
            if (m_AudioTrack != null && m_AudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                int focusResult = requestFocus((focusChange) -> {
                    synchronized (AudioTrackSychronizedWrapper.this) {
                        // Only positive focus changes, which are gains, start the track. Losses
                        // are ignored and do not pause it.
                        if (focusChange > 0 && m_AudioTrack != null) {
                            m_writeSize = 0;
                            m_AudioTrack.play();
                        }
                    }
                });
                if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    m_writeSize = 0;
                    m_AudioTrack.play();
                } else if (focusResult == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                    mFocusRequest = null;
                }
            }
        }
        catch (IllegalStateException exception){

        }
    }

    /**
     * Stopping first means onAudioFinished sees a track that is not playing, so it releases focus
     * and notifies the finish listener.
     */
    public synchronized void stop() {
        try {
            if (m_AudioTrack != null) {
                m_AudioTrack.stop();
                onAudioFinished();
            }
        }
        catch (IllegalStateException exception){

        }
    }

    /**
     * Pauses and flushes before releasing. Afterwards isTrackInitialised() is false and
     * getBufferSizeBytes() returns 0, so playFinalize pads nothing.
     */
    public synchronized void release() {
        try {
            if (m_AudioTrack != null) {
                m_AudioTrack.pause();
                m_AudioTrack.flush();
                m_AudioTrack.release();
                m_AudioTrack = null;
                m_writeSize = 0;
                m_bufferSizeInBytes = 0;
            }
        }
        catch (IllegalStateException exception){

        }
    }

    /**
     * Returns 0 without a track or before a format was stored. The byte count since the last start
     * becomes a frame marker: 16-bit stereo with 4,000 bytes written gives 8 * 4000 / (2 * 16) =
     * 1000 frames. Zeroing the expected position first stops the marker callback from declaring
     * completion while the write is still in progress.
     */
    public synchronized int write(byte[] audioData, int offsetInBytes, int sizeInBytes) {
        if (m_AudioTrack != null && m_channelsCount != 0 && m_bitsPerSample != 0) {
            m_expectedMarkerPosition = 0;
            int res = m_AudioTrack.write(audioData, offsetInBytes, sizeInBytes);
            m_writeSize += res;
            int totalWriteFrames = 8 * m_writeSize / (m_channelsCount * m_bitsPerSample);
            m_expectedMarkerPosition = totalWriteFrames;
            m_AudioTrack.setNotificationMarkerPosition(m_expectedMarkerPosition);
            return res;
        }
        return 0;
    }

    /**
     * Returns 0 when there is no track, which matches none of the AudioTrack PLAYSTATE constants.
     */
    public synchronized int getPlayState() {
        if (m_AudioTrack != null) {
            return m_AudioTrack.getPlayState();
        }
        return 0;
    }

    public interface IFinishListener {
        void onPlayFinished();
    }

    /**
     * Volatile, so the callback threads see the latest track without taking the lock.
     */
    protected volatile AudioTrack m_AudioTrack = null;
    protected Context m_context;
    private AudioFocusRequestCompat mFocusRequest;

    private final NotificationListener m_listener = new NotificationListener();

    private int m_bitsPerSample = 0;
    private int m_channelsCount = 0;

    /**
     * Bytes written since the last start of the track. It is reset by play(), by the focus-gain
     * callback and by release().
     */
    private int m_writeSize = 0;

    private int m_bufferSizeInBytes = 0;

    /**
     * Frame position of the last marker set. A value of 0 means no marker yet or a write in
     * progress, and the marker callback treats it as not finished.
     */
    private volatile int m_expectedMarkerPosition = 0;

    private final IFinishListener m_finishListener;

    public int getWriteSize() { return  m_writeSize;}

    private final AudioManager audioManager;
    /**
     * Set through toAndroid, so a stream id supplied by the application wins over MUSIC even at
     * construction.
     */
    private int mAudioStream = toAndroid(AudioStream.MUSIC);
    private AudioStreamMode mMixMode = AudioStreamMode.MUFFLE;
    private boolean mIsAudioStreamChanged = false;

    public int getAudioStream() {
        return mAudioStream;
    }

    /**
     * The new stream takes effect at the next initializeTrack, which rebuilds the track because of
     * the flag. The mix mode takes effect at the next focus request.
     */
    public void setCurrentStream(AudioStream aCurrentStream, AudioStreamMode audioMixMode) {
        mAudioStream = toAndroid(aCurrentStream);
        mMixMode = audioMixMode;
        mIsAudioStreamChanged = true;
    }

    private class NotificationListener implements AudioTrack.OnPlaybackPositionUpdateListener {
        @Override
        public void onPeriodicNotification(AudioTrack aTrack) {

        }

        /**
         * A track that is no longer playing ends playback directly. Otherwise playback ends only
         * when an expected position is set and the head sits exactly on it. In that case the track
         * is flushed and stopped first, so onAudioFinished sees it stopped. A marker for a
         * position that newer writes have moved past leaves playback running.
         */
        @Override
        public void onMarkerReached(AudioTrack aTrack) {
            boolean isFinished = false;
            if (aTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                onAudioFinished();
                return;
            } else {
                boolean isTrackStopped;
                try {
                    isTrackStopped = m_expectedMarkerPosition != aTrack.getPlaybackHeadPosition();
                } catch (IllegalStateException ex) {
                    // Head position unavailable: treat the marker as reached
                    isTrackStopped = false;
                }
                isFinished = m_expectedMarkerPosition != 0 && !isTrackStopped ;
            }

            if (isFinished) {
                aTrack.flush();
                aTrack.stop();
                onAudioFinished();
            }
        }
    }

    /**
     * A non-null stream id from the application object overrides the mapping for every type.
     * Otherwise each listed type maps to its AudioManager stream and any other type maps to
     * STREAM_MUSIC.
     */
    public static int toAndroid(AudioStream aStreamType) {
        Integer fakeStream = DraravexApplication.get().getAudioStreamId();
        if (null != fakeStream)
            return  fakeStream;
        return (switch (aStreamType) {
            case NOTIFICATION -> AudioManager.STREAM_NOTIFICATION;
            case RING -> AudioManager.STREAM_RING;
            case ALARM -> AudioManager.STREAM_ALARM;
            case SYSTEM -> AudioManager.STREAM_SYSTEM;
            default -> AudioManager.STREAM_MUSIC;
        });
    }

    /**
     * A request still held is abandoned first, so the new one replaces it.
     */
    private int requestFocus(AudioManager.OnAudioFocusChangeListener listener) {
        int focusResult = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        if (null != audioManager) {
            if (mFocusRequest != null) {
                AudioManagerCompat.abandonAudioFocusRequest(audioManager, mFocusRequest);
                mFocusRequest = null;
            }
            try {
                int gainType;
                // MUFFLE asks other audio to duck, and PAUSE asks for exclusive transient focus.
                // Any other mode skips the request and reports it granted, leaving nothing to
                // abandon later.
                switch (mMixMode) {
                    case MUFFLE:
                        gainType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK;
                        break;
                    case PAUSE:
                        gainType = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE;
                        break;
                    default:
                        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                }
                AudioAttributesCompat audioAttrs = new AudioAttributesCompat.Builder()
                        .setLegacyStreamType(mAudioStream)
                        .build();
                mFocusRequest = new AudioFocusRequestCompat.Builder(gainType)
                        .setOnAudioFocusChangeListener(listener)
                        .setAudioAttributes(audioAttrs)
                        .build();

                // The result can be granted, failed or delayed, and play() keeps the request in
                // the delayed case.
                focusResult = AudioManagerCompat.requestAudioFocus(audioManager, mFocusRequest);
            } catch (Throwable t) {
                focusResult = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
                t.printStackTrace();
            }
        }
        return focusResult;
    }
    // Get the audio format
    private static int getAudioFormat(int bitsPerSample) {
        // Index i stands for 8 * (i + 1) bits, so 8 gives PCM_8BIT, 16 gives PCM_16BIT and any
        // other depth returns 0.
        final int[] formatEnum = {
                AudioFormat.ENCODING_PCM_8BIT,
                AudioFormat.ENCODING_PCM_16BIT
        };
        for (int i = 0; i < formatEnum.length; ++i) {
            if (8 * (i + 1) == bitsPerSample) {
                return formatEnum[i];
            }
        }
        return 0;
    }
    // Get the channel configuration enumerator
    private static int getChannelConfiguration(int channels) {
        // Only mono and stereo are mapped; any other channel count returns 0.
        if (channels == 1) {
            return AudioFormat.CHANNEL_OUT_MONO;
        } else {
            if (channels == 2) {
                return AudioFormat.CHANNEL_OUT_STEREO;
            }
            return 0;
        }
    }

    private final static int NOTIFICATION_PERIOD_IN_TICKS  = 100;
}
