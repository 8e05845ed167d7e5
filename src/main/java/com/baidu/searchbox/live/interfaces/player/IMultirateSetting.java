package com.baidu.searchbox.live.interfaces.player;

/**
 * A player that plays one stream at several clarities.
 */
public interface IMultirateSetting {

    /**
     * Told when a clarity switch ends: result, the new clarity's rank and its extra.
     */
    interface OnMediaSourceChangedListener {
        boolean onMediaSourceChanged(int result, int rank, Object extra);
    }
}
