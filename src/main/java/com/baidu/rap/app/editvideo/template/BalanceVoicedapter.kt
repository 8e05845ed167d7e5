/*
 * Shows a list of FakeVoiceInfo items as rows with an icon and a name in a RecyclerView. The
 * adapter keeps its own copy of the items, and updateDatas replaces that copy before every row is
 * redrawn. onBindViewHolder reads the item at the bound position and passes its icon resource,
 * border flag and type to setRoundImage. Taps on a row go to clickListener along with the holder's
 * adapter position, and taps are dropped while clickListener is null.
 */
package com.baidu.rap.app.editvideo.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.hao123.framework.ptr.util.PtrLocalDisplay
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.entity.FakeVoiceInfo
import com.facebook.drawee.view.SimpleDraweeView

class BalanceVoicedapter(private val context: Context) : RecyclerView.Adapter<BalanceVoicedapter.VoiceBalanceViewHolder>() {

    /**
     * updateDatas clears and refills this list, so later changes to the caller's list do not reach
     * the adapter until updateDatas is called again.
     */
    private val datas = ArrayList<FakeVoiceInfo>()
    var clickListener : OnRecyclerItemClickListener? = null

    init {
        PtrLocalDisplay.init(context);
    }

    interface OnRecyclerItemClickListener {
        fun onRecyclerItemClick(position : Int)
    }

    inner class VoiceBalanceViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        var iconView: SimpleDraweeView = view.findViewById<SimpleDraweeView>(R.id.iconView)
        var nameView: TextView = view.findViewById<TextView>(R.id.nameView)
        var iconLayoutView: RelativeLayout = view.findViewById<RelativeLayout>(R.id.iconLayoutView)

        init {
            itemView.setOnClickListener {
                // adapterPosition is RecyclerView.NO_POSITION (-1) if the row is tapped while it
                // is being removed or before layout, and the listener gets that value unchanged.
                clickListener?.onRecyclerItemClick(adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceBalanceViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params of the row's root are kept.
        var view = LayoutInflater.from(context).inflate(R.layout.edit_balance_voice_item, parent, false)
        return VoiceBalanceViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: VoiceBalanceViewHolder, position: Int) {
        var voiceInfo = datas[position];
        // The type is passed along so setRoundImage can replace the item's own icon for one type.
        setRoundImage(voiceInfo.iconResources ,holder.iconView ,voiceInfo.isShowBorder,voiceInfo.type, holder.iconLayoutView)
        holder.nameView.setText(voiceInfo.name)
    }

    fun updateDatas(lists : ArrayList<FakeVoiceInfo>) {
        datas.clear()
        datas.addAll(lists)
        // Every row is rebound because the whole list may have changed.
        notifyDataSetChanged()
    }

    private fun setRoundImage(resourceId: Int, imageView: SimpleDraweeView ,isShowBorder : Boolean,type: Int ,iconLayoutView : RelativeLayout) {
        if (isShowBorder) {
            imageView.background = context.resources?.getDrawable(R.drawable.bg_hyaudio_default)
            iconLayoutView.background = context.resources?.getDrawable(R.drawable.icon_reverb_border)
        } else {
            imageView.background = context.resources?.getDrawable(R.drawable.bg_hyaudio_transparent)
            iconLayoutView.background = null
        }
        // Type 400 always shows a fixed built-in icon instead of the item's resource
        if (type == 400) {
            imageView.setImageURI("res://com.baidu.rap/2130840855")
        } else {
            imageView.setImageURI("res://com.baidu.rap/$resourceId")
        }

    }
}
