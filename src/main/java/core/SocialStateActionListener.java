/*
 * Wraps at most one MediaRecorder at a time around a file path fixed in the constructor.
 * startRecord() stops any running recorder, then prepares and starts a new one, and keeps it and a
 * start timestamp only if every step succeeds. stopRecord() clears the recorder, derives the
 * length from that timestamp and releases the recorder. The alias methods all forward to these, so
 * both sets of names share the same state.
 */
package core;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

import app.core.Logger2;

/**
 * The voice recorder: records the microphone to one AAC file in the app's external cache dir
 * (named after the given file name; each recording replaces the last one) and keeps the length of
 * the last recording in whole seconds. The file path is null when there is no cache dir.
 * The short names (start/stop/duration/filePath/outputPath...) are the ones some callers use.
 */
public class SocialStateActionListener {

    private final String filePath;

    private MediaRecorder mediaRecorder;

    private long startTime;

    private int duration;

    public SocialStateActionListener(Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        // Computed once. A null cache dir makes startRecord() and deleteRecord() do nothing.
        filePath = dir == null ? null : new File(dir, fileName + ".m4a").getAbsolutePath();
    }

    /** Starts recording into the file; a recording already running is stopped first. */
    public void startRecord() {
        if (filePath == null) {
            return;
        }
        // The new recording reuses the same path, so it overwrites the previous file.
        stopRecord();
        // Reset after stopRecord(), which stores the previous length, so a start that fails leaves
        // 0.
        duration = 0;
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // Stored only after start() succeeds, so stopRecord() and getMediaRecorder() never see
            // a recorder that failed.
            mediaRecorder = recorder;
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Logger2.e("start record failed: " + e);
            // Released here because the failed recorder was never stored.
            recorder.release();
        }
    }

    /** Stops a running recording and keeps its length; does nothing when none runs. */
    public void stopRecord() {
        MediaRecorder recorder = mediaRecorder;
        if (recorder == null) {
            return;
        }
        // Cleared before stop(), so a second call returns at once even if stop() throws.
        mediaRecorder = null;
        // Whole seconds, rounded down: 2999 ms gives 2.
        duration = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop right after start leaves no valid audio in the file
            Logger2.e("stop record failed: " + e);
            duration = 0;
            deleteRecord();
        } finally {
            // Released on both paths, so the recorder is freed even after a failed stop.
            recorder.release();
        }
    }

    /** Deletes the recorded file. */
    public void deleteRecord() {
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    /** Length of the last recording in seconds. */
    public int getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    /** The running recorder (for its amplitude), or null while not recording. */
    public MediaRecorder getMediaRecorder() {
        return mediaRecorder;
    }

    public void start() {
        startRecord();
    }

    public void stop() {
        stopRecord();
    }

    public void deleteFile() {
        deleteRecord();
    }

    public int duration() {
        return getDuration();
    }

    public String filePath() {
        return filePath;
    }

    public String outputPath() {
        return filePath;
    }

    public MediaRecorder mediaRecorder() {
        return mediaRecorder;
    }
}
