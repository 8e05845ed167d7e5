/*
 * Handles taps on the electronic-voice list. It moves the border to the tapped item and scrolls
 * the list, then loads a version already downloaded or requests one from ElecSoundManager. The
 * request carries an ElectronicVoiceCallback bound to the same position, which loads the result
 * later.
 */
package com.baidu.rap.app.editvideo

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.ViewIds
import com.baidu.rap.app.editvideo.helper.VoiceEditHelper
import com.baidu.rap.app.record.utils.user_voice_embellished_address
import com.baidu.rap.app.record.utils.user_voice_original_address
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ElectronicVoiceItemClickListener internal constructor(internal val activity: EditVideoActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (position < 0) {
            return
        }

        val list = activity.electronicVoices
        if (list == null || position >= list.size) {
            return
        }

        for (i in list.indices) {
            val item = list[i]
            item.isShowBorder = i == position
        }
        activity.electronicAdapter?.notifyDataSetChanged()
        // Scrolling one step past the tap keeps a neighbour in view: with selectedDyIndex 5, a tap
        // on 3 scrolls to 2 and a tap on 6 scrolls to 7. The first and last items skip this.
        if (position > 0 && position < list.size - 1) {
            if ((activity.selectedDyIndex != 0 && activity.selectedDyIndex > position)) {
                activity.findViewById<RecyclerView>(ViewIds.Id.dyRecyclerView)
                        .smoothScrollToPosition(position - 1)
            } else {
                activity.findViewById<RecyclerView>(ViewIds.Id.dyRecyclerView)
                        .smoothScrollToPosition(position + 1)
            }
            activity.selectedDyIndex = position
        }
        ElecSoundManager.isDownloading()
        activity.electronicAdapter?.let {
            // The item at the previous clickPos returns to state 0 before the new tap is recorded.
            it.updateState(it.clickPos, 0)
            it.clickPos = position
        }

        if (!TextUtils.isEmpty(list[position].path)) {
            activity.videoPath = list[position].path

            for (i in list.indices) {
            }
            activity.videoPath?.let {
                activity.loadVideo(it)
            }
            return
        }
        activity.electronicAdapter?.updateState(position, 1)
        // An outputChannel of "1" picks the original recording and anything else the embellished
        // one; a null address sends no request.
        val parm = if (VoiceEditHelper.outputChannel == "1") {
            user_voice_original_address
        } else {
            user_voice_embellished_address
        }
        parm?.let{
            ElecSoundManager.requestElecSound(list[position].id, it, ElectronicVoiceCallback(list, this, position))
        }
    }

}
