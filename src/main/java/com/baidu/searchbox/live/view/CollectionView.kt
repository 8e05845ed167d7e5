/*
 * Shows a horizontal strip of collection items under an optional title, and reports item taps to
 * an outside listener. The outer layout inflates its own layout and wires a horizontal
 * RecyclerView to a nested adapter. It passes the adapter's click callback on to its own
 * OnCollectionListener. Callers hand a CollectionModel to setData, which sets the title, gives the
 * item list to the adapter, replaces the spacing decoration and then scrolls to the model's
 * current position on a later turn of the message queue. The adapter binds each item's poster,
 * title, viewer count and type tag: one type gets an animated tag and two others get static icons.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.data.bean.CollectionModel
import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * The three constructor overloads let the view be built from code or inflated from XML; every
 * overload runs the init block.
 */
class CollectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
        RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Kept as a field so that the posted scroll in setData can call scrollToPositionWithOffset on
     * the same manager the list uses.
     */
    private var layoutManager: LinearLayoutManager? = null

    private var adapter: CollectionAdapter? = null

    private lateinit var titleView: TextView

    private lateinit var dividerView: View

    private lateinit var recycleView: RecyclerView

    /**
     * Null until setListener is called; taps before then are dropped by the safe call in the
     * relay.
     */
    private var listener: OnCollectionListener? = null

    /**
     * Receives the item and its adapter position at the moment the row was bound.
     */
    interface OnCollectionListener {
        fun onClickItem(model: CollectionModel.Item, position: Int)
    }

    /**
     * Must run before updateUI and setData, because both use the lateinit views assigned here; the
     * third argument of inflate attaches the layout as children of this view.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_cmp_collection, this, true)
        titleView = findViewById(R.id.liveshow_collection_title)
        dividerView = findViewById(R.id.liveshow_collection_divider)
        recycleView = findViewById(R.id.liveshow_collection_list)

        // The orientation makes the list scroll sideways; the layout manager is set before the
        // adapter so the first layout pass uses it.
        layoutManager = LinearLayoutManager(context)
        layoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        recycleView.setLayoutManager(layoutManager)
        adapter = CollectionAdapter(context)
        recycleView.adapter = adapter
        // The adapter knows nothing of the outer listener; this relay reads the field at tap time,
        // so a listener set later still receives clicks.
        adapter?.setCollectionListener(object : CollectionAdapter.OnClickItemListener {
            override fun onClickItem(model: CollectionModel.Item, position: Int) {
                listener?.onClickItem(model, position)
            }
        })
    }

    /**
     * initView goes first because updateUI writes colours into views that initView looks up.
     */
    init {
        initView()
        updateUI()
    }

    fun setListener(listener: OnCollectionListener) {
        this.listener = listener
    }

    /**
     * Applies fixed colour resources to the title and divider; it is called only once, from init.
     */
    private fun updateUI() {
        titleView.setTextColor(context.resources.getColor(R.color.liveshow_collection_title_text_color))
        dividerView.setBackgroundColor(context.resources.getColor(R.color.liveshow_collection_divider_color))

    }

    /**
     * Can be called repeatedly, and each call fully replaces the title, the list data and the
     * spacing decoration.
     */
    fun setData(model: CollectionModel) {
        // An empty or null title hides the row with GONE, so it takes no space rather than leaving
        // a blank gap.
        if (TextUtils.isEmpty(model.title)) {
            titleView.visibility = View.GONE
        } else {
            titleView.setText(model.title)
            titleView.visibility = View.VISIBLE
        }
        adapter?.setData(model.lists)
        // Removes every earlier decoration so offsets from older calls do not pile up; without it,
        // each setData call would add one more set of margins.
        while (recycleView.itemDecorationCount > 0) recycleView.removeItemDecorationAt(0)
        // Gives the first item a left margin, the last item a right margin and every other item
        // middle margins on both sides. The last index comes from the model captured in this call.
        recycleView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The layout position can be -1 for a view that is being removed; that case falls
                // into the middle-margin branch.
                val position = parent.getChildLayoutPosition(view)
                // The first-item check wins ties. With one item, position 0 is both first and
                // last, so it gets the left and middle margins and not the right one. With three
                // items, positions 0, 1 and 2 take the first, middle and last branches.
                if (position == 0) {
                    outRect.set(
                        context.resources.getDimensionPixelSize(R.dimen.liveshow_collection_item_left_margin),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.liveshow_collection_item_middle_margin),
                        0
                    )
                } else if (position == model.lists.size - 1) {
                    outRect.set(
                        context.resources.getDimensionPixelSize(R.dimen.liveshow_collection_item_middle_margin),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.liveshow_collection_item_right_margin),
                        0
                    )
                } else {
                    outRect.set(
                        context.resources.getDimensionPixelSize(R.dimen.liveshow_collection_item_middle_margin),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.liveshow_collection_item_middle_margin),
                        0
                    )
                }
            }
        })

        // Posting defers the scroll until after the current message, so the adapter change above
        // can be laid out first. Offset 0 puts the chosen item's start at the list's start edge.
        this.post(object : Runnable {
            override fun run() {
                layoutManager?.scrollToPositionWithOffset(model.currentPosition,
                    0);
            }

        })
    }

    /**
     * Binds CollectionModel.Item rows. Its item count is zero until setData supplies a list.
     */
    class CollectionAdapter(val context: Context) :
            RecyclerView.Adapter<CollectionAdapter.CollectionItemHolder>() {

        private var lists: List<CollectionModel.Item>? = null

        private var listener: OnClickItemListener? = null

        /**
         * The corner radius is 3dp converted to pixels once per adapter and used for all four
         * poster corners.
         */
        private var round: Float = DeviceUtil.ScreenInfo.dp2pxf(context, 3f)

        /**
         * Values compared against each item's type field to choose the tag style and whether the
         * viewer count is shown.
         */
        companion object {
            const val COLLECTION_TYPE_PREVIEW = "1"
            const val COLLECTION_TYPE_LIVE = "2"
            const val COLLECTION_TYPE_BACK = "3"
        }

        interface OnClickItemListener {
            fun onClickItem(model: CollectionModel.Item, position: Int)
        }

        /**
         * Replaces the reference without copying the list and redraws every row; there is no
         * per-item change animation.
         */
        fun setData(lists: List<CollectionModel.Item>) {
            this.lists = lists
            notifyDataSetChanged()
        }

        fun setCollectionListener(listener: OnClickItemListener) {
            this.listener = listener
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionItemHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.liveshow_collection_item,
                parent, false)
            return CollectionItemHolder(view)
        }

        /**
         * lists is non-null whenever this runs, since getItemCount reports zero until setData.
         */
        override fun onBindViewHolder(holder: CollectionItemHolder, position: Int) {
            val model = lists?.get(position)
            model?.let {
                holder.itemPoster.setImageURI(it.poster)
                val params = RoundingParams.fromCornersRadii(round, round, round, round)
                val hierarchy = holder.itemPoster.hierarchy
                hierarchy.setRoundingParams(params)
                holder.itemTitle.text = it.title
                // The item marked as the current room gets the selected title colour and every
                // other item gets the normal colour, so recycled rows never keep a stale
                // highlight.
                if(it.isCurrentRoom) {
                    holder.itemTitle.setTextColor(context.resources.getColor(R.color.liveshow_collection_item_title_selected_text_color))
                } else {
                    holder.itemTitle.setTextColor(context.resources.getColor(R.color.liveshow_collection_item_title_normal_text_color))
                }
                // The count is hidden when it is empty or when the item is of the preview type,
                // even if a count is present.
                if (TextUtils.isEmpty(it.userNum) || it.type.equals(COLLECTION_TYPE_PREVIEW)) {
                    holder.itemJoinNum.visibility = View.GONE
                } else {
                    holder.itemJoinNum.text = it.userNum
                    holder.itemJoinNum.visibility = View.VISIBLE
                    holder.itemJoinNum.setTextColor(context.resources.getColor(R.color.liveshow_collection_item_join_num_text_color))
                }

                // The live type shows the Lottie animation in place of the static icon. The icon
                // is cleared so a recycled holder does not show an old drawable behind it.
                if (it.type.equals(COLLECTION_TYPE_LIVE)) {
                    holder.itemTagLayout.background =
                            context?.resources?.getDrawable(R.drawable.liveshow_collection_item_tag_live_bg)
                    holder.itemTagImg.visibility = View.GONE
                    holder.itemTagImg.setImageDrawable(null)
                    holder.itemTagImgAni.visibility = View.VISIBLE
                    // If loading or starting the animation throws, only the animation view is
                    // hidden; the tag background and text are still set below.
                    try {
                        if (LiveSdkRuntime.getLiveContext().isNightMode) {
                            holder.itemTagImgAni.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_collection_live_night.json")
                        } else {
                            holder.itemTagImgAni.setAnimationFromUrl("https://assets.example/lottie/android/liveshow_collection_live_ani.json")
                        }
                        holder.itemTagImgAni.playAnimation()
                    } catch (e: Exception) {
                        holder.itemTagImgAni.visibility = View.GONE
                    }
                    holder.itemTagText.text =
                            context?.resources?.getString(R.string.liveshow_collection_tag_live)
                    holder.itemTagText.setTextColor(context.resources.getColor(R.color.liveshow_collection_item_tag_text_color))
                } else if (it.type.equals(COLLECTION_TYPE_BACK)) {
                    // The back type hides the animation view and shows a static icon with its own
                    // background and label.
                    holder.itemTagLayout.background =
                            context?.resources?.getDrawable(R.drawable.liveshow_collection_item_tag_back_bg)
                    holder.itemTagImgAni.visibility = View.GONE
                    holder.itemTagImg.visibility = View.VISIBLE
                    holder.itemTagImg.setImageDrawable(context?.resources?.getDrawable(R.drawable.liveshow_collection_item_tag_back))
                    holder.itemTagText.text =
                            context?.resources?.getString(R.string.liveshow_collection_tag_back)
                    holder.itemTagText.setTextColor(context.resources.getColor(R.color.liveshow_collection_item_tag_text_color))
                } else if (it.type.equals(COLLECTION_TYPE_PREVIEW)) {
                    // The preview type follows the same static-icon path as the back type, with
                    // its own drawables and text.
                    holder.itemTagLayout.background =
                            context?.resources?.getDrawable(R.drawable.liveshow_collection_item_tag_preview_bg)
                    holder.itemTagImgAni.visibility = View.GONE
                    holder.itemTagImg.visibility = View.VISIBLE
                    holder.itemTagImg.setImageDrawable(context?.resources?.getDrawable(R.drawable.liveshow_collection_item_tag_preview))
                    holder.itemTagText.text =
                            context?.resources?.getString(R.string.liveshow_collection_tag_preview)
                    holder.itemTagText.setTextColor(context.resources.getColor(R.color.liveshow_collection_item_tag_text_color))
                }
                // The listener is set again on every bind and captures the position given to this
                // call, so the reported index is the one at bind time.
                holder.itemRootView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        listener?.onClickItem(it, position)
                    }
                })
                // Sets the flag on the item each time it is bound, so a row scrolled back into
                // view sets it again.
                it.hasDisplay = true
            }
        }

        /**
         * Returns 0 while no list has been set, which keeps onBindViewHolder from running on a
         * null list.
         */
        override fun getItemCount(): Int {
            return lists?.size ?: 0
        }

        /**
         * Looks up each child view once when the holder is created, so binding does not search the
         * view tree again.
         */
        class CollectionItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
            var itemRootView: RelativeLayout
            var itemTitle: TextView
            var itemPoster: SimpleDraweeView
            var itemJoinNum: TextView
            var itemTagLayout: RelativeLayout
            var itemTagImg: ImageView
            var itemTagImgAni: LiveBaseLottieView
            var itemTagText: TextView

            init {
                itemRootView = view.findViewById(R.id.collection_item_container)
                itemTitle = view.findViewById(R.id.collection_item_title)
                itemPoster = view.findViewById(R.id.collection_item_poster)
                itemJoinNum = view.findViewById(R.id.collection_item_num)
                itemTagLayout = view.findViewById(R.id.collection_item_tag_layout)
                itemTagImg = view.findViewById(R.id.collection_item_tag_img)
                itemTagImgAni = view.findViewById(R.id.collection_item_tag_img_ani)
                itemTagText = view.findViewById(R.id.collection_item_tag_text)
            }
        }
    }
}
