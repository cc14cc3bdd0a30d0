/*
 * Tests microphone access by opening an AudioRecord at 44.1 kHz, mono, 16-bit PCM, then starting
 * it and reading one buffer, and answers false if any step fails. Whenever the recorder was
 * created, the finally block stops and releases it, so the microphone is free for the next user.
 */
package app.core;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Probes the microphone directly, for systems whose permission answer can't be trusted.
 */
public final class AudioCapture {

    private AudioCapture() {
    }

    /** True when a recording starts and reads audio data. */
    public static boolean checkMicrophone() {
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize returns a negative error code when the format is unsupported, so a
        // value of 0 or less means no recording is possible.
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // An AudioRecord that could not be set up reports STATE_UNINITIALIZED instead of
            // throwing.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            short[] buffer = new short[bufferSize];
            // read returns the number of shorts read or a negative error code, and only a positive
            // count counts as working.
            return record.read(buffer, 0, buffer.length) > 0;
        } catch (Exception e) {
            Logger2.e("microphone check failed: " + e);
            return false;
        } finally {
            if (record != null) {
                try {
                    // stop throws IllegalStateException when recording never started; it is
                    // ignored so that release still runs.
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
        }
    }
}
