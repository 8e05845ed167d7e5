/*
 * Shows a row of voice-effect cells, each an icon taken from a bundled resource id plus a name,
 * with a border when the entry asks for one. Callers replace the list through updateDatas and
 * receive taps as adapter positions through clickListener. The adapter keeps no other state.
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

class VolumeHyAdapter(private val context: Context) : RecyclerView.Adapter<VolumeHyAdapter.VolumeHyViewHolder>() {
    private val datas = ArrayList<FakeVoiceInfo>()
    var clickListener: OnRecyclerItemClickListener? = null

    init {
        PtrLocalDisplay.init(context)
    }

    interface OnRecyclerItemClickListener {
        fun onRecyclerItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VolumeHyViewHolder {
        // Unlike the template cell, this layout has no download indicator, so the holder binds
        // only the icon, name and frame.
        val viewModel = LayoutInflater.from(context).inflate(R.layout.edit_video_hyitem_view, parent, false)
        return VolumeHyViewHolder(viewModel)
    }

    inner class VolumeHyViewHolder : RecyclerView.ViewHolder {
        var iconView: SimpleDraweeView
        var nameView: TextView
        var iconLayoutView: RelativeLayout

        constructor(itemView: View) : super(itemView) {
            this.iconView = itemView.findViewById<View>(R.id.iconView) as SimpleDraweeView
            this.nameView = itemView.findViewById<View>(R.id.nameView) as TextView
            this.iconLayoutView = itemView.findViewById<View>(R.id.iconLayoutView) as RelativeLayout
            // The adapter position is read at tap time, so after an insert or removal it still
            // matches datas. It is NO_POSITION (-1) if the item is gone.
            itemView.setOnClickListener { view ->
                if (clickListener != null) {
                    clickListener!!.onRecyclerItemClick(this.adapterPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: VolumeHyViewHolder, position: Int) {
        val info = datas[position]
        // The border flag and the type are passed straight through; setRoundImage decides both
        // backgrounds and the image from them.
        setRoundImage(info.iconResources, holder.iconView, info.isShowBorder, info.type, holder.iconLayoutView)
        holder.nameView.text = info!!.name
    }

    /**
     * Replaces the whole list, then rebinds every row.
     */
    fun updateDatas(lists: ArrayList<FakeVoiceInfo>) {
        datas.clear()
        datas.addAll(lists)
        notifyDataSetChanged()
    }


    /**
     * Unlike the template adapter, this sets no rounding parameters; the rounded look comes from
     * the border and background drawables alone.
     */
    private fun setRoundImage(resourceId: Int, imageView: SimpleDraweeView, isShowBorder: Boolean, type: Int, iconLayoutView: RelativeLayout) {
        // A bordered entry gets a filled image background and the border frame, while any other
        // entry gets a transparent background and no frame, so recycled rows never keep the old
        // look.
        if (isShowBorder) {
            imageView.background = context?.resources?.getDrawable(R.drawable.bg_hyaudio_default)
            iconLayoutView.background = context?.resources?.getDrawable(R.drawable.icon_reverb_border)
        } else {
            imageView.background = context?.resources?.getDrawable(R.drawable.bg_hyaudio_transparent)
            iconLayoutView.background = null
        }
        if (type == 100) {
            // Bundled placeholder image, addressed by its raw resource id
            imageView.setImageURI("res://com.baidu.rap/2130840855")
        } else {
            imageView.setImageURI("res://com.baidu.rap/" + resourceId)
        }
    }
}
