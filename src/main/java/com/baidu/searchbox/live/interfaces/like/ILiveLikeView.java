package com.baidu.searchbox.live.interfaces.like;

import android.view.View;

/**
 * The host's like (heart) animation view.
 */
public interface ILiveLikeView {
    View getLikeView();

    void addLikeAnimation(View likeView, int count);
}
