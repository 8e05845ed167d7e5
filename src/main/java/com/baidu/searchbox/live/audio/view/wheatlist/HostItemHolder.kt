/*
 * Caches the views of one speaker row in a RecyclerView, finding each by id once at construction:
 * the avatar, the name, the mute and label icons, a follow control and three Lottie animation
 * views. setData binds only the avatar and the name, and the other views are public fields for the
 * holder's owner to drive.
 */
package com.baidu.searchbox.live.audio.view.wheatlist

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.view.AudioFollowView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView

class HostItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item_view_container: RelativeLayout = itemView.findViewById(R.id.item_view_container)
    var lottieAnimationView: LiveBaseLottieView= itemView.findViewById(R.id.speak_lottieAnimationView_1)
    var likeLottieAnimationView: LiveBaseLottieView= itemView.findViewById(R.id.like_lottieAnimationView)
    var heartLottieAnimationView: LiveBaseLottieView= itemView.findViewById(R.id.heart_lottieAnimationView)
    var avatorIv: SimpleDraweeView = itemView.findViewById(R.id.user_avatar)
    var ivMute: ImageView = itemView.findViewById(R.id.iv_mute)
    var audioFollowView : AudioFollowView = itemView.findViewById(R.id.audio_follow_view)
    var ivLabel: ImageView = itemView.findViewById(R.id.iv_label)
    var tvName: TextView = itemView.findViewById(R.id.user_name)

    /**
     * Both values come from the nested userBean and become null when it is absent.
     */
    fun setData(data: AudioUserBean){
        avatorIv.setImageURI(data.userBean?.avatar)
        tvName.text = data.userBean?.nickName
    }
}
