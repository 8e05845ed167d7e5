/*
 * Shows gift items as cells with a name, an icon and a price label, and marks one selected
 * position with a highlighted background and a looping shrink pulse on its icon. setGiftList
 * replaces the contents in place and refreshes every row. setSelectedPosition and item clicks only
 * record the index, so the highlight moves when rows are next bound. Clicks also pass the gift and
 * its position to itemClickListener. Each bind first stops any pulse left on a recycled holder, so
 * only the selected row keeps animating.
 */
package com.baidu.live.giftpanel.graffiti

import android.content.Context
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import com.baidu.live.component.gift.panel.R.drawable as Drawables
import com.baidu.live.component.gift.panel.R.id as Ids
import com.baidu.live.component.gift.panel.R.layout as Layouts
import com.baidu.live.component.gift.panel.R.string as Strings
import com.baidu.live.giftdata.GiftItem
import com.baidu.live.utils.CollectionUtils
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.facebook.drawee.view.SimpleDraweeView

class GraffitiGiftListAdapter(private val context: Context) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list, and setGiftList copies elements into it, so later changes to
     * the caller's list are not seen until setGiftList is called again.
     */
    private var giftList = ArrayList<GiftItem>()
    /**
     * -1 matches no adapter position, so no cell is highlighted until a position is set.
     */
    private var selectedPosition = -1

    var itemClickListener: OnGiftClickListener? = null

    interface OnGiftClickListener {
        fun onGiftClick(livePropItem: GiftItem, position: Int)
    }

    /**
     * Clears and refills the existing list, then redraws all rows; an empty argument leaves zero
     * items.
     */
    fun setGiftList(giftList: ArrayList<GiftItem>){
        if(this.giftList != null) {
            this.giftList.clear()
            this.giftList.addAll(giftList)
        }
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so the highlight only changes when rows are rebound, for
     * example after setGiftList.
     */
    fun setSelectedPosition(position: Int){
        this.selectedPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return GraffitiItemViewHolder(View.inflate(context, Layouts.liveshow_graffiti_item_layout, null))

    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val giftItem = giftList[position]
        val viewHolder = holder as GraffitiItemViewHolder
        viewHolder.bind(context, giftItem)

        // A new listener is set on every bind and captures the position that was bound at that
        // time.
        viewHolder.itemRoot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                selectedPosition = position
                itemClickListener?.onGiftClick(giftItem, position)
            }
        })

        // Holders are recycled, so a holder that pulsed for the old selected row may now show
        // another row; stopping first clears that state.
        viewHolder.stopScaleAnimation()
        // With selectedPosition 2, only row 2 gets the selected background and the pulse, and
        // every other row gets the transparent one.
        if (position == this.selectedPosition){
            viewHolder.itemRoot?.background = context.resources.getDrawable(Drawables.gift_panel_item_selected_bg)
            viewHolder.startScaleAnimation(viewHolder.iconView)
        } else {
            viewHolder.itemRoot?.background = context.resources.getDrawable(Drawables.sdk_transparent_bg)
        }

    }


    override fun getItemCount(): Int {
        return CollectionUtils.size(giftList)
    }

    class GraffitiItemViewHolder(private val rootView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(rootView) {

        /**
         * Non-null only while a pulse runs, and stopScaleAnimation uses that to decide whether to
         * reset.
         */
        private var animatorSet: AnimatorSet? = null
        val itemRoot: View = rootView.findViewById(Ids.graffiti_item_root)
        private val nameView: TextView = rootView.findViewById(Ids.graffiti_item_name)
        val iconView: SimpleDraweeView = rootView.findViewById(Ids.graffiti_item_iv)
        private val priceView: TextView = rootView.findViewById(Ids.graffiti_item_price)


        fun bind(context: Context, itemInfo : GiftItem) {
            nameView.text = itemInfo.getName()
            iconView.setImageURI(itemInfo.getImageUri())
            priceView.text = context.resources.getString(Strings.ala_gift_price_tdou_label, itemInfo.getPrice())
            itemRoot?.layoutParams?.let {
                // Cells are a quarter of the screen's shorter side, so a 1080 px side gives 270 px
                // and four cells fit across.
                val width = LiveUIUtils.getScreenMinLen() * 0.25f
                it.width = width.toInt()
            }
        }


        /**
         * Both axes scale from 1.0 to 0.9 in 500 ms and then back in reverse, repeating without
         * end, so one shrink-and-grow cycle takes 1 s until it is cancelled.
         */
        fun startScaleAnimation(view: View) {
            // 创建缩放动画
            val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f)
            scaleX.duration = 500
            scaleX.interpolator = AccelerateDecelerateInterpolator()
            scaleX.repeatCount = ObjectAnimator.INFINITE
            scaleX.repeatMode = ObjectAnimator.REVERSE

            val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f)
            scaleY.duration = 500
            scaleY.interpolator = AccelerateDecelerateInterpolator()
            scaleY.repeatCount = ObjectAnimator.INFINITE
            scaleY.repeatMode = ObjectAnimator.REVERSE

            // 同时执行缩放动画（AnimatorSet管理多个动画）
            animatorSet = AnimatorSet()
            animatorSet!!.play(scaleX).with(scaleY)
            animatorSet!!.start()
        }

        /**
         * Cancelling leaves the icon at whatever scale it had mid-cycle, so both scales are set
         * back to 1.0 by hand.
         */
        fun stopScaleAnimation() {
            if (animatorSet != null) {
                animatorSet!!.cancel()
                animatorSet = null
                iconView.scaleX = 1.0f
                iconView.scaleY = 1.0f
            }
        }
    }

}
