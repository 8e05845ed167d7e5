/*
 * Callbacks for taps on list rows and on their follow and like controls, and for retrying to load
 * more; each row callback gets a nullable AudioUserBean.
 */
package com.baidu.searchbox.live.audio.view.wheatlist

import android.view.View
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.widget.LiveBaseLottieView

interface OnItemClickListener {
    fun onItemClick(itemInfo: AudioUserBean?)
    fun onFollowClick(itemInfo: AudioUserBean?)
    fun onItemLikeClick(itemInfo: AudioUserBean?, isFirstLike: Boolean, headView: View,likeLottieAnimationView : LiveBaseLottieView,
                        heartLottieAnimationView : LiveBaseLottieView)
    fun onRetryLoadMore()
}
