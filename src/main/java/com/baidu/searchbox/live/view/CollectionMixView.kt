/*
 * Shows a two-column grid of collection items inside a NestedScrollView and swaps that grid for an
 * error view when asked. setData hands the item list to the nested CollectionAdapter, which binds
 * cover, host, title, viewer count and live status for each cell. The adapter forwards clicks and
 * first-display events through its OnClickItemListener, and the view relays them to the
 * OnCollectionListener given to setListener. Switching between grid and error goes through
 * addChild, which clears the scroll view before adding the new child.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.data.bean.CollectionMixModel
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.BrifCollectionErrorView
import com.baidu.searchbox.live.widget.LiveTagView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 合集列表视图，在列表、加载和错误状态之间切换
 */
class CollectionMixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * Typed as LinearLayoutManager but holds the two-column GridLayoutManager built in initView,
     * which is a subclass of it.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var recycleView: RecyclerView
    private var adapter: CollectionAdapter? = null
    private var errorView: BrifCollectionErrorView? = null
    private var listener: OnCollectionListener? = null
    private var loadingView: BdShimmerView? = null
    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_cmp_collection2, this)
        recycleView = findViewById(R.id.liveshow_collection_list)
        layoutManager = GridLayoutManager(context, 2)
        recycleView.layoutManager = layoutManager
        adapter = CollectionAdapter(context)
        recycleView.adapter = adapter
        // Bridges adapter events to the outer listener; since listener is read at event time,
        // setListener may be called after construction and still take effect.
        adapter?.setCollectionListener(object : CollectionAdapter.OnClickItemListener {
            override fun onClickItem(model: CollectionMixModel.ItemMix, position: Int) {
                listener?.onClickItem(model, position)
            }

            override fun onItemInflate(model: CollectionMixModel.ItemMix, position: Int) {
                listener?.onItemInflate(model, position)
            }
        })
    }

    fun setListener(listener: OnCollectionListener) {
        this.listener = listener
    }


    /**
     * Passes the list to the adapter only when both the model and its list are non-null, then
     * switches loading on for a null or empty list and puts the grid back as the visible child.
     */
    fun setData(model: CollectionMixModel?) {
        val size = model?.lists?.size
        if (size != null && size >= 0) {
            adapter?.setData(model!!.lists!!)
        }
        // For example, a list of 0 items or a null model gives true here, while 5 items give
        // false.
        showLoading(size == null || size == 0)
        showCollectionError(false)
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            // Chooses shimmer type 1 in day mode and 0 in night mode before starting the
            // animation.
            loadingView?.setType(if (!LiveSdkRuntime.getLiveContext().isNightMode) 1 else 0)
            loadingView?.visibility = View.VISIBLE
            loadingView?.startShimmerAnimation()
        } else {
            loadingView?.visibility = View.GONE
            loadingView?.stopShimmerAnimation()
        }
    }


    /**
     * With true, the error view is created once and reused, replaces the grid and stops loading;
     * with false, the grid becomes the only child again.
     */
    fun showCollectionError(show: Boolean) {
        if (show) {
            if (errorView == null) {
                errorView = BrifCollectionErrorView(context)
            }
            addChild(errorView!!)
            errorView?.showError(false)
            showLoading(false)
        } else {
            addChild(recycleView)
        }
    }

    /**
     * 添加子 view，首先将其他子 view 移除出去，
     */
    private fun addChild(view: View) {
        // NestedScrollView accepts only one direct child, so existing children are removed before
        // the new one is added.
        removeAllViews()
        addView(view)
    }


    class CollectionAdapter(val context: Context) :
        RecyclerView.Adapter<CollectionAdapter.CollectionItemHolder>() {
        private var lists: List<CollectionMixModel.ItemMix>? = null
        /**
         * Poster corner radius: 8dp converted to pixels once per adapter, using this context's
         * screen density.
         */
        private var round: Float = DeviceUtil.ScreenInfo.dp2pxf(context, 8f)

        private var listener: OnClickItemListener? = null

        interface OnClickItemListener {
            fun onClickItem(model: CollectionMixModel.ItemMix, position: Int)

            fun onItemInflate(model: CollectionMixModel.ItemMix, position: Int)
        }


        /**
         * Replaces the whole list and redraws every cell; the list is kept by reference, not
         * copied.
         */
        fun setData(lists: List<CollectionMixModel.ItemMix>) {
            this.lists = lists
            this.notifyDataSetChanged()
        }

        fun setCollectionListener(listener: OnClickItemListener?) {
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.liveshow_collection_item2, parent, false)
            return CollectionItemHolder(view)
        }


        override fun onBindViewHolder(holder: CollectionItemHolder, position: Int) {
            val model = lists?.get(position)
            if (model != null) {
                holder.itemPoster.setImageURI(model.cover)
                // The same radius is applied to all four poster corners on every bind.
                val rp: RoundingParams? =
                    RoundingParams.fromCornersRadii(round, round, round, round)
                val hierarchy = holder.itemPoster.hierarchy
                hierarchy.roundingParams = rp
                holder.itemAvatar.setImageURI(model.hostAvatar)
                holder.itemUsername.text = model.hostName
                holder.itemUsername.setTextColor(SkinUtils.getColor(context.resources, R.color.liveshow_alc55))
                holder.itemTitle.text = model.title
                if (model.isCurrentRoom) {
                    holder.itemTitle.setTextColor(context.resources.getColor(R.color.liveshow_collection_item_title_selected_text_color))
                } else {
                    holder.itemTitle.setTextColor(context.resources.getColor(R.color.liveshow_collection_item_title_normal_text_color))
                }
                holder.itemTitle.setTextColor(SkinUtils.getColor(context.resources,R.color.liveshow_alc53))
                // The viewer count is shown only when userCount is non-empty and status is not
                // "0"; otherwise an empty string is passed. userCount must be a whole number, or
                // parseLong throws NumberFormatException.
                val number = if (!TextUtils.isEmpty(model.userCount) && model.status != 0.toString()) context.getString(
                    R.string.liveshow_s_watch,
                    NumberUtils.convertNumber(java.lang.Long.parseLong(model.userCount!!))
                ) else ""
                holder.liveStatusView.setPersonNum(number)
                // 合集的直播状态
                if (model.status == 0.toString()) {
                    holder.liveStatusView.setLivingInfoNoBg(context.resources.getString(R.string.liveshow_collection_tag_live))
                } else if (model.status == 3.toString()) {
                    holder.liveStatusView.setReplayInfo(context.resources.getString(R.string.liveshow_collection_tag_back))
                } else if (model.status == 4.toString()) {
                    holder.liveStatusView.setReserveInfo(context.resources.getString(R.string.liveshow_collection_tag_preview))
                }

                // The position captured here is the one at bind time and is passed as-is to
                // onClickItem.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener?.onClickItem(model, position)

                    }
                })
                /**
                 * display 后则不回调曝光
                 */
                if (!model.hasDisplay) {
                    // Fires only on the first bind of this model object; scrolling a cell away and
                    // back rebinds it without a second callback.
                    listener?.onItemInflate(model, position)

                }
                // The flag lives on the model, so a new list of fresh model objects makes every
                // item report again.
                model.hasDisplay = true
            }
        }

        /**
         * A null list counts as zero items, so the grid is empty before the first setData.
         */
        override fun getItemCount(): Int {
            return lists?.size ?: 0
        }

        /**
         * Looks up each cell's subviews once when the holder is created, so binding does no
         * further findViewById calls.
         */
        class CollectionItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
            var itemTitle: TextView = view.findViewById(R.id.collection_item_title)
            var itemPoster: SimpleDraweeView = view.findViewById(R.id.collection_item_poster)
            var liveStatusView: LiveTagView = view.findViewById(R.id.collection_item_status)
            var itemAvatar: SimpleDraweeView = view.findViewById(R.id.collection_item_avatar)
            var itemUsername: TextView = view.findViewById(R.id.collection_item_username)
        }

    }

    /**
     * Callbacks for the host; the item callbacks arrive through the adapter bridge set up in
     * initView.
     */
    interface OnCollectionListener {

        fun onClickItem(model: CollectionMixModel.ItemMix, position: Int)

        fun onItemInflate(model: CollectionMixModel.ItemMix, position: Int)

        fun onTabClickListener(isBrif: Boolean)

        fun onPagerSelected(isBrif: Boolean)
    }
}
