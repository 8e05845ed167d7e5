/* Stand-in for the voice player of the edit SDK's audio engine (native playback that no registry
 * serves): it plays the file with the platform MediaPlayer; durations are in microseconds, as the
 * engine gives them. */
package com.baidu.ugc.audio.player;

import android.media.MediaPlayer;

import java.io.IOException;

public class SoundAudioPlayer {

    private final MediaPlayer player = new MediaPlayer();
    private final OnPlayListener listener;
    private boolean prepared;

    public SoundAudioPlayer(String path, OnPlayListener listener) throws IOException {
        this.listener = listener;
        player.setDataSource(path);
        player.prepare();
        prepared = true;
        player.setOnCompletionListener(mp -> {
            if (this.listener != null) {
                this.listener.onComplete();
            }
        });
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void start() {
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        start();
    }

    public void stop() {
        if (prepared) {
            player.pause();
            player.seekTo(0);
        }
    }

    public void seekTo(int positionMs) {
        if (prepared) {
            player.seekTo(positionMs);
        }
    }

    /** The duration in microseconds. */
    public long getDuration() {
        return prepared ? player.getDuration() * 1000L : 0;
    }

    public void release() {
        prepared = false;
        player.release();
    }

    public interface OnPlayListener {
        void onComplete();
    }
}
