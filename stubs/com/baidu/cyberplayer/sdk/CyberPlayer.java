/*
 * Stand-in for the player kernel SDK's CyberPlayer (an outside SDK that no registry serves): the platform
 * MediaPlayer that plays for a CyberVideoView.
 */
package com.baidu.cyberplayer.sdk;

import android.media.MediaPlayer;

public class CyberPlayer {
    final MediaPlayer mediaPlayer;

    CyberPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }
}
