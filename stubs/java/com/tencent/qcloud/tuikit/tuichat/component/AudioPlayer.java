// Stand-in for the IM UI kit (not its code): plays one voice message at a time with MediaPlayer.
package com.tencent.qcloud.tuikit.tuichat.component;

import android.media.MediaPlayer;

public class AudioPlayer {
    private static final AudioPlayer instance = new AudioPlayer();
    private MediaPlayer player;

    public static AudioPlayer getInstance() {
        return instance;
    }

    /**
     * No callback is taken, unlike the kit's startPlay, which also reports when playback ends.
     */
    public void startPlay(String path) {
        stopPlay();
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> {
                if (mp == player) {
                    stopPlay();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
