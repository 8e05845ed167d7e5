/*
 * Shows a row of template cells, each with a rounded icon, a name and a download indicator whose
 * look follows the entry's resourceState. Callers load the list with updateDatas, then move one
 * entry to a new state with refreshUIState, which rebinds only that row. Binding draws the icon
 * through setRoundImage and drives the indicator through startLoadingAnim and cancelLoadingAnim.
 * Those keep one rotation animator per indicator view in the view's tag, and also gather every
 * animator into a set that stopLoadingAnim cancels at once. Taps report the holder's adapter
 * position to clickListener.
 */
package com.baidu.rap.app.editvideo.template

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.hao123.framework.ptr.util.PtrLocalDisplay
import com.baidu.rap.R
import com.baidu.rap.app.editvideo.entity.TemplateInfoEntity
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Binds TemplateInfoEntity rows to template cells. Each loading view has its own animator.
 */
class TemplateAdapter(private val context: Context) : RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>() {
    private val datas = ArrayList<TemplateInfoEntity>()
    /**
     * The animator of the view most recently passed to startLoadingAnim. Each view keeps its
     * own animator in its tag.
     */
    private var mLoadingAnima: ObjectAnimator? = null
    /**
     * Every animator startLoadingAnim has created, kept so stopLoadingAnim can reach the animators
     * of views that are not bound right now.
     */
    private val mLoadingAnims = HashSet<ObjectAnimator>()
    var clickListener: OnRecyclerItemClickListener? = null

    init {
        // Runs before any bind, so the dp2px calls in setRoundImage always come after it.
        PtrLocalDisplay.init(context)
    }

    interface OnRecyclerItemClickListener {
        fun onRecyclerItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val viewModel = LayoutInflater.from(context).inflate(R.layout.edit_video_template_view, parent, false)
        return TemplateViewHolder(viewModel)
    }

    inner class TemplateViewHolder : RecyclerView.ViewHolder {
        var iconView: SimpleDraweeView
        var nameView: TextView
        var downloadView: ImageView
        var iconLayoutView: RelativeLayout

        constructor(itemView: View) : super(itemView) {
            this.iconView = itemView.findViewById<View>(R.id.iconView) as SimpleDraweeView
            this.downloadView = itemView.findViewById<View>(R.id.downloadView) as ImageView
            this.nameView = itemView.findViewById<View>(R.id.nameView) as TextView
            this.iconLayoutView = itemView.findViewById<View>(R.id.iconLayoutView) as RelativeLayout
            // adapterPosition is the holder's current place in datas, and is
            // RecyclerView.NO_POSITION (-1) if its item has already been removed.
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

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val info = datas[position]
        if (info.isShowBorder) {
            setRoundImage(info.icon, holder.iconView, true, holder.iconLayoutView)
        } else {
            setRoundImage(info.icon, holder.iconView, false, holder.iconLayoutView)
        }
        // State 0 shows a still indicator and state 1 a spinning one; state 2 hides it. Any other
        // value leaves the indicator as this recycled holder last had it.
        if (info.resourceState == 0) {
            cancelLoadingAnim(holder.downloadView)
            holder.downloadView.visibility = View.VISIBLE
        } else if (info.resourceState == 1) {
            holder.downloadView.visibility = View.VISIBLE
            startLoadingAnim(holder.downloadView)
        } else if (info.resourceState == 2) {
            // This cancels only this row's animator.
            cancelLoadingAnim(holder.downloadView)
            holder.downloadView.visibility = View.GONE
        }
        holder.nameView.text = info.name
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show until the next call.
     */
    fun updateDatas(lists: ArrayList<TemplateInfoEntity>) {
        datas.clear()
        datas.addAll(lists)
        notifyDataSetChanged()
    }

    /**
     * position must be within datas, or the list lookup throws IndexOutOfBoundsException.
     */
    fun refreshUIState(position: Int, state: Int) {
        val info = if (datas != null) datas[position] else null
        info?.let {
            it.resourceState = state
            notifyItemChanged(position)
        }
    }

    fun setRoundImage(url: String, imageView: SimpleDraweeView, isShowBorder: Boolean, iconLayoutView: RelativeLayout) {
        val roundingParams = RoundingParams()
        // Every icon gets 12dp rounded corners; only bordered entries also get a 1.5dp stroke and
        // the border drawable behind the icon.
        roundingParams.setCornersRadius(PtrLocalDisplay.dp2px(12f).toFloat())
        if (isShowBorder) {
            roundingParams.borderWidth = PtrLocalDisplay.dp2px(1.5f).toFloat()
            roundingParams.borderColor = Color.parseColor("#5DFF6C")
            iconLayoutView.background = context?.resources?.getDrawable(R.drawable.icon_reverb_border)
        } else {
            iconLayoutView.background = null
        }
        val hierarchy = GenericDraweeHierarchyBuilder(context.resources).build()
        hierarchy.roundingParams = roundingParams
        // The rounded hierarchy is attached only for a non-empty url; an empty url gets the
        // default background and the placeholder instead.
        if (TextUtils.isEmpty(url)) {
            imageView.background = context?.resources?.getDrawable(R.drawable.bg_template_default)
            // Bundled placeholder image, addressed by its raw resource id
            imageView.setImageURI("res://com.baidu.rap/2130840855")
        } else {
            imageView.setImageURI(url)
            imageView.hierarchy = hierarchy
        }
    }

    fun startLoadingAnim(downloadView: ImageView) {
        // A recycled view brings back the animator stored in its tag, so each view is given at
        // most one animator.
        mLoadingAnima = downloadView.tag as? ObjectAnimator
        if (mLoadingAnima == null) {
            // This turns the view from 0 to 359 degrees once per 1000 ms, and a repeatCount of -1
            // (ObjectAnimator.INFINITE) keeps it turning until it is cancelled.
            mLoadingAnima = ObjectAnimator.ofFloat(downloadView, "rotation", 0f, 359f)
            mLoadingAnima?.repeatCount = -1
            mLoadingAnima?.duration = 1000L
            downloadView.tag = mLoadingAnima
            mLoadingAnims.add(mLoadingAnima!!)
        }
        // Starting only when the animator is not running lets a row be rebound in state 1 without
        // its spin jumping back to 0.
        if (mLoadingAnima != null && !mLoadingAnima!!.isRunning) {
            downloadView.setImageResource(R.drawable.ugc_capture_loading_icon)
            mLoadingAnima?.start()
        }
    }

    /**
     * This cancels every animator in mLoadingAnims, bound or not. It leaves each view at its
     * current angle and keeps the animators for reuse.
     */
    fun stopLoadingAnim() {
        for (anim in mLoadingAnims) {
            if (anim.isRunning) anim.cancel()
        }
    }

    private fun cancelLoadingAnim(downloadView: ImageView) {
        (downloadView.tag as? ObjectAnimator)?.cancel()
        // Cancelling stops the animator wherever it is, so the rotation is reset to keep the still
        // indicator upright.
        downloadView.rotation = 0f
    }

}
