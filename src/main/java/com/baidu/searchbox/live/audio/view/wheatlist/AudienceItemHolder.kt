/*
 * Caches the views of one audience row in a RecyclerView, looking each one up by id once when the
 * holder is created so that rebinding skips the search.
 */
package com.baidu.searchbox.live.audio.view.wheatlist

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.business.R
import com.facebook.drawee.view.SimpleDraweeView

class AudienceItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var item_view_container: RelativeLayout = itemView.findViewById(R.id.item_view_container)
    var avatorIv: SimpleDraweeView = itemView.findViewById(R.id.user_avatar)
    var ivPutHung: ImageView = itemView.findViewById(R.id.iv_put_hung)
    private var tvName: TextView = itemView.findViewById(R.id.user_name)

    /**
     * Avatar and name both come from the nested userBean, and both are passed null when it is
     * absent.
     */
    fun setData(data: AudioUserBean){
        avatorIv.setImageURI(data.userBean?.avatar)
        tvName.text = data.userBean?.nickName
    }
}
