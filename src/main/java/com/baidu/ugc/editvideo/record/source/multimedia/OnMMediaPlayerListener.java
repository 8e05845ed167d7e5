/*
 * Each callback except onPrepared and seekCompleted carries its IMediaPlayer;
 * MultimediaTrackHolder calls onPrepared when clips are set and seekCompleted after each seek.
 */
package com.baidu.ugc.editvideo.record.source.multimedia;

import android.graphics.Bitmap;

import com.baidu.rap.app.record.player.ijk.IMediaPlayer;

/**
 * Told of the edit player's events.
 */
public interface OnMMediaPlayerListener {

    void onPrepared();

    void initCompleted(IMediaPlayer mediaPlayer);

    void playComplete(IMediaPlayer mediaPlayer, int loop);

    void audioFreqData(IMediaPlayer mediaPlayer, float[] freqArray, int count);

    void onVideoFrameOut(IMediaPlayer mediaPlayer, Bitmap videoFrame);

    void onVideoSEIOut(IMediaPlayer mediaPlayer, byte[] seiData);

    void seekCompleted();
}
