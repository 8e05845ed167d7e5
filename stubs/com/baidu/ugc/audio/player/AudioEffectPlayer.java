/* Stand-in for the effect player of the edit SDK's audio engine (native playback with equalizer,
 * balance, reverb and echo, which no registry serves): it plays the file with the platform
 * MediaPlayer and keeps the effects it is given without applying them. */
package com.baidu.ugc.audio.player;

import android.media.MediaPlayer;

import com.baidu.ugc.audioedit.AudioChangeConfig;

public class AudioEffectPlayer {

    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;
    private boolean playWhenResumed;
    private int[] audioChangeTypes;
    private int[] eqBands;
    private int[] balanceBands;
    private double[] reverbValues;
    private AudioChangeConfig changeConfig;

    public AudioEffectPlayer(String path, int[] eqBands) {
        this.eqBands = eqBands;
        try {
            player.setDataSource(path);
            player.prepare();
            prepared = true;
        } catch (Exception e) {
            prepared = false;
        }
    }

    public void setAudioChangeTypes(int[] types) {
        audioChangeTypes = types;
    }

    public void setAudioEffect(int[] eqBands, int[] balanceBands, double[] reverbValues) {
        this.eqBands = eqBands;
        this.balanceBands = balanceBands;
        this.reverbValues = reverbValues;
    }

    public void setAudioChangeConfig(AudioChangeConfig config) {
        changeConfig = config;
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

    public void seekTo(long positionMs) {
        if (prepared) {
            player.seekTo((int) positionMs);
        }
    }

    public void onResume() {
        if (playWhenResumed) {
            playWhenResumed = false;
            start();
        }
    }

    public void onPause() {
        playWhenResumed = prepared && player.isPlaying();
        pause();
    }

    public void release() {
        prepared = false;
        player.release();
    }
}
