// Stand-in for the IM UI kit (not its code): records a voice message with MediaRecorder into the cache folder,
// reporting the level in dB while it runs and the result when it stops.
package com.tencent.qcloud.tuikit.tuichat.component;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.io.File;

public class AudioRecorder {
    public interface Callback {
        void onCompletion(Boolean success);

        void onVoiceDb(double db);
    }

    private static final AudioRecorder instance = new AudioRecorder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private Callback callback;
    private String path;
    private long startTime;
    private int duration;
    private final Runnable levelReport = new Runnable() {
        @Override
        public void run() {
            int amplitude = recorder.getMaxAmplitude();
            callback.onVoiceDb(amplitude > 0 ? 20 * Math.log10(amplitude) : 0);
            handler.postDelayed(this, 100);
        }
    };

    public static AudioRecorder getInstance() {
        return instance;
    }

    public void startRecord(Callback callback) {
        stopRecord();
        this.callback = callback;
        duration = 0;
        path = new File(TUIChatService.getAppContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a").getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            callback.onCompletion(false);
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        handler.post(levelReport);
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(levelReport);
        duration = (int) (SystemClock.elapsedRealtime() - startTime);
        boolean success = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            success = false;
        }
        recorder.release();
        recorder = null;
        callback.onCompletion(success);
    }

    /** Milliseconds. */
    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }
}
