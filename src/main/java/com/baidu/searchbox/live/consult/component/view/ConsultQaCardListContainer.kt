/*
 * Shows question-and-answer cards in a RecyclerView that is a horizontal strip normally and a
 * vertical list when the horizontal-full mode is on. The container owns the card list, and both
 * the inner adapter's setData and the container's insert, remove and status methods change it in
 * place, each followed by an adapter notify. The item height comes from measuring the longest card
 * text in an off-screen TextView, and only in strip mode with at least two cards. A tapped card
 * goes through the adapter to the listener and then to selectCard, which marks that card playing
 * and scrolls the strip to it.
 */
package com.baidu.searchbox.live.consult.component.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.utils.DpValue
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.view.recycleview.BaseRecyclePageView
import com.baidu.searchbox.live.view.recycleview.BaseRecyclePageView.TopSmoothScroller

class ConsultQaCardListContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):FrameLayout(context, attrs, defStyleAttr){

    /**
     * Read only when an item view is created, so a later change reaches new holders only, not
     * views already on screen.
     */
    private var isReplaying:Boolean = false
    private var mEventListener:EventListener? = null
    private val mCardList = mutableListOf<LiveQaCardInfoBean>()

    private var mHorizonBgView:View? = null
    private var mRootView:View? = null
    private var mFoldView:View? = null
    private var mRecycleView:RecyclerView? = null
    private var mAdapter:ListAdapter? = null
    private var mHorizonLayoutManager: LinearLayoutManager? = null
    private var mVerticalLayoutManager: LinearLayoutManager? = null
    private var mItemDecoration:SpacesItemDecoration? = null
    /**
     * Set by showCardList; when true the vertical manager is used, scrolling is skipped and the
     * item height is zero.
     */
    private var mIsHFull = false

    init {
        val inflate =
                LayoutInflater.from(context).inflate(R.layout.liveshow_consult_qa_card_list_container, this)
        mRootView = inflate.findViewById(R.id.liveshow_consult_qa_card_list_root)
        mFoldView = inflate.findViewById(R.id.liveshow_consult_qa_card_fold)
        mRecycleView = inflate.findViewById(R.id.liveshow_consult_qa_card_list_recycle)

        mAdapter = ListAdapter()
        mHorizonLayoutManager = LinearLayoutManager(context)
        mHorizonLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        mVerticalLayoutManager = LinearLayoutManager(context)
        mVerticalLayoutManager?.orientation = LinearLayoutManager.VERTICAL
        mRecycleView?.adapter = mAdapter
        mItemDecoration = SpacesItemDecoration()
        mRecycleView?.addItemDecoration(mItemDecoration!!)
        mFoldView?.setOnClickListener {
            mEventListener?.onHideArrowClick()
        }
    }


    fun setReplaying(isReplaying:Boolean){
        this.isReplaying = isReplaying
    }

    /**
     * The data must be set before the height, because getMaxItemContent reads mCardList, which
     * setData has just filled.
     */
    fun showCardList(cardList: List<LiveQaCardInfoBean>?, isHFull: Boolean) {
        mIsHFull = isHFull
        if (isHFull){
            mRecycleView?.layoutManager = mVerticalLayoutManager
        }else{
            mRecycleView?.layoutManager = mHorizonLayoutManager
        }

        mAdapter?.setData(cardList)
        mAdapter?.setItemHeight(getHeight(context, getMaxItemContent()))
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns 0 for empty text; otherwise the 13dp text is measured with a width of at most 237dp
     * and any height, and 35dp is added to it, so a measured 60px at a 3x density (35dp = 105px)
     * gives 165.
     */
    private fun getHeight(context:Context, maxItemContent:String?):Int{
        if (maxItemContent.isNullOrEmpty()){
            return 0
        }
        val answerText = TextView(context)
        answerText.text = maxItemContent
        answerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, LiveUIUtils.dp2px(13f).toFloat())
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(LiveUIUtils.dp2px(237f), View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        answerText.measure(widthMeasureSpec, heightMeasureSpec)
        return answerText.measuredHeight + LiveUIUtils.dp2px(35f)
    }

    /**
     * The empty string leads getHeight to 0, so items get no fixed height in full mode or with
     * fewer than two cards; length is counted in characters, null content counts as 0, and a tie
     * keeps the earlier card because the comparison is strict.
     */
    private fun getMaxItemContent(): String? {
        if (mIsHFull)
            return ""
        if (mCardList.size <= 1) {
            //卡片不足两张
            return ""
        }
        var maxLen = 0
        var maxContent: String? = ""
        if (mCardList.size > 0) {
            for (i in 0 until mCardList.size) {
                val contentTmp = mCardList[i].content
                val lenTmp = contentTmp?.length ?: 0
                if (maxLen < lenTmp) {
                    maxLen = lenTmp
                    maxContent = mCardList[i].content
                }
            }
        }
        return maxContent
    }

    fun setCardBgVisibility(visibility:Int){
        if (visibility == View.VISIBLE){
            background = context.resources.getDrawable(R.drawable.liveshow_qa_card_list_h_bg)
        }else{
            background = ColorDrawable(Color.TRANSPARENT)
        }
    }


    /**
     * A zero height means nothing else needs a rebind, so a single insert is enough; a non-zero
     * height can change every item, as when a second card arrives and the strip switches from 0 to
     * a measured height, so everything is rebound.
     */
    fun insertCardFront(card: LiveQaCardInfoBean) {
        mCardList.add(0,card)
        var itemHeight = getHeight(context, getMaxItemContent())
        mAdapter?.setItemHeight(itemHeight)
        if (itemHeight == 0){
            mAdapter?.notifyItemInserted(0)
        }else{
            mAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Cards are matched by askId, so a copy of a card works too; a card not in the list changes
     * nothing.
     */
    fun updateCardToReplay(card:LiveQaCardInfoBean){
        val pos = findCardPos(card)
        if (pos >= 0 && pos < mCardList.size){
            mCardList[pos].status= "2"
            mCardList[pos].isPlaying= false
            mAdapter?.notifyItemChanged(pos)
        }
    }

    /**
     * Only clears the playing flag; unlike the single-card version it leaves each status as it is.
     */
    fun updateCardToReplay(){
        if(mCardList.size > 0){
            for(i in 0 until mCardList.size){
                val card = mCardList[i]
                if (card.isPlaying){
                    card.isPlaying = false
                }
            }
        }
        mAdapter?.notifyDataSetChanged()
    }


    /**
     * A null card leaves the playing flags alone and scrolls to the start, and a card that isn't
     * found gives -1, which selectCardPos also turns into a scroll to 0.
     */
    fun selectCard(card: LiveQaCardInfoBean?) {
        changeCardListPlaying(card)
        mAdapter?.notifyDataSetChanged()
        if (mIsHFull)
            return
        if (null == card){
            selectCardPos(0)
        }else{
            selectCardPos(findCardPos(card))
        }
    }

    /**
     * The first card with an equal askId wins; -1 means it is not in the list.
     */
    fun findCardPos(card: LiveQaCardInfoBean): Int {
        if (mCardList.isNotEmpty()) {
            for (i in 0 until mCardList.size) {
                val cardTmp = mCardList[i]
                if (card.askId == cardTmp.askId) {
                    return i
                }
            }
        }
        return -1
    }

    fun notifyItemChanged(card:LiveQaCardInfoBean?){
        card?.apply {
            mAdapter?.notifyItemChanged(findCardPos(this))
        }
    }

    /**
     * Only the horizontal manager scrolls here, so in full mode this returns early; a position out
     * of range, such as -1, scrolls back to 0.
     */
    fun selectCardPos(pos:Int) {
        if (mIsHFull)
            return
        if (pos in 0..(mCardList.size - 1)){
            //走位
            val smoothScroller: TopSmoothScroller = BaseRecyclePageView.TopSmoothScroller(
                context
            )
            smoothScroller.targetPosition = pos
            mHorizonLayoutManager?.startSmoothScroll(smoothScroller)
        }else{
            //归零
            val smoothScroller: TopSmoothScroller = BaseRecyclePageView.TopSmoothScroller(
                context
            )
            smoothScroller.targetPosition = 0
            mHorizonLayoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Drops theme cards and cards with status "1" (answering), then measures the height again
     * since the longest remaining text may have changed.
     */
    fun removeThemeOrAnswering() {
        val list = mCardList.asSequence().filterNot {
            it.isThemeCard
        }.filterNot {
            it.status == "1"
        }.toMutableList()
        mCardList.clear()
        mCardList.addAll(list)
        mAdapter?.setItemHeight(getHeight(context, getMaxItemContent()))
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Only the card found by askId ends up playing; if it isn't in the list, every card is
     * cleared.
     */
    fun changeCardListPlaying(card: LiveQaCardInfoBean?) {
        card?.apply {
            val currentItemPos = findCardPos(this)
            for(i in 0 until mCardList.size){
                val cardTmp = mCardList[i]
                cardTmp.isPlaying = i == currentItemPos
            }
        }

    }

    fun setEventListener(eventListener: EventListener) {
        this.mEventListener = eventListener
    }

    interface EventListener{
        fun onQaCardItemClick(shoppingModel: LiveQaCardInfoBean?)
        fun onGoDetailClick(shoppingModel: LiveQaCardInfoBean?)
        fun onTouch(event: MotionEvent?)
        fun onHideArrowClick()
    }

    /**
     * The listener sees every event that passes through here, but interception itself stays the
     * default.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        mEventListener?.onTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Stops ancestors from intercepting any gesture that reaches this container, so a
        // scrolling parent cannot take over the card strip's swipes.
        requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }


    class ItemHolder(itemView: ConsultQaCardListItemView) : RecyclerView.ViewHolder(itemView)

    inner class ListAdapter : RecyclerView.Adapter<ItemHolder>() {

        /**
         * Passed to every bound item; 0 in the cases where getMaxItemContent returns an empty
         * string.
         */
        private var mItemHeight:Int = 0
        fun setItemHeight(height:Int){
            mItemHeight = height
        }

        /**
         * Replaces the container's shared list; it does not notify, so callers must do that after
         * setting the height.
         */
        fun setData(list: List<LiveQaCardInfoBean>?) {
            mCardList.clear()
            if (null != list && !list.isEmpty()){
                mCardList.addAll(list)
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val item = ConsultQaCardListItemView(context)
            item.setScreenOri(object : ConsultQaCardListItemView.ScreenOri{
                override fun isHFull(): Boolean {
                    return mIsHFull
                }
            })
            // Copied into the view at creation time; see isReplaying.
            item.setReplaying(isReplaying)
            item.setCardItemClickListener(object : ConsultQaCardListItemView.CardItemClickListener{
                override fun onClickItem(card: LiveQaCardInfoBean?) {
                    // Clicks on a card still being answered are ignored, with neither the listener
                    // call nor the selection.
                    if (card?.status == "1"){
                        //status=1，回答中
                        return
                    }else{
                        mEventListener?.onQaCardItemClick(card)
                        selectCard(card)
                    }
                }

                override fun onClickDetail(card: LiveQaCardInfoBean?) {
                    mEventListener?.onGoDetailClick(card)
                }

            })
            return ItemHolder(item)
        }

        override fun getItemCount(): Int {
            return mCardList.size
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            // onCreateViewHolder creates only ConsultQaCardListItemView items, which this cast
            // relies on.
            val view = holder.itemView
            (view as ConsultQaCardListItemView).update(mCardList[position], mItemHeight)
        }
    }

    class SpacesItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Each card gets 5dp to its right and above it, with no left or bottom offset, in both
            // orientations.
            outRect.right = DpValue.DP_5
            outRect.top = DpValue.DP_5
        }
    }

    /**
     * Only toggles the arrow; its click goes to onHideArrowClick, set up in init.
     */
    fun setFoldViewVisibility(visibility: Int) {
        mFoldView?.visibility = visibility
    }
}
