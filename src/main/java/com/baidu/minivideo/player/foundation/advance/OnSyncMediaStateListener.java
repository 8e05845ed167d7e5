/*
 * Receives one preload state, error -1 or first-frame 8, with the player, original path and parsed
 * Uri.
 */
package com.baidu.minivideo.player.foundation.advance;

import android.net.Uri;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface OnSyncMediaStateListener {
    void onSync(int state, IMediaPlayer mediaPlayer, String originPath, Uri uri);
}
