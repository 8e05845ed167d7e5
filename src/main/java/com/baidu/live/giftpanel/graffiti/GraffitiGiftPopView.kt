/*
 * Builds and drives a graffiti gift panel: a horizontal gift list, a drawing area, a selector for
 * a mask image shown over the drawing, and a send button with a balance and cost readout. Choosing
 * a gift in the list, or through setGiftList, hands it to the draw container. The container
 * reports each change back through onDrawEvent, which updates the cost, the revert, clean and send
 * button states, and the stored gift count. The balance (tdouLeft) and the cost (tdouCost) are
 * kept together so that updateDonateState can tag the send button as affordable or not. Every
 * click on a child control is forwarded unchanged to one external listener.
 */
package com.baidu.live.giftpanel.graffiti

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.component.resource.core.R
import com.baidu.live.giftdata.GiftItem
import com.baidu.live.giftpanel.widget.panel.GiftPanelDrawContainerView
import com.baidu.live.giftpanel.widget.panel.GiftPanelOperationSendView
import com.baidu.live.utils.CollectionUtils
import com.baidu.live.utils.ScreenUtils2
import com.baidu.searchbox.live.utils.LiveUIUtils

import java.util.Random

/**
 * 涂鸦礼物弹层
 */
open class GraffitiGiftPopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * The mask type values index maskImageIds and maskOperatorViews in the same order, and they
     * are also set as the tags of the matching buttons.
     */
    companion object {
        const val TYPE_MASK_CANCEL = 0
        const val TYPE_MASK_HEART_ONE = 1
        const val TYPE_MASK_STAR = 2
        const val TYPE_MASK_HEART_TWO = 3
        const val TYPE_MASK_SMILE = 4
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: GraffitiGiftListAdapter
    private lateinit var donateTv: GiftPanelOperationSendView
    private lateinit var tdouLeftTv: TextView
    private lateinit var rechargeTv: TextView
    private lateinit var maskView: ImageView
    private lateinit var panelRoot: RelativeLayout
    private lateinit var donateLayout: View
    private lateinit var revertButton: ImageView
    private lateinit var cleanButton: ImageView
    private lateinit var hideButton: ImageView
    private lateinit var drawContainer: GiftPanelDrawContainerView
    private lateinit var tdouCostTv: TextView
    private lateinit var cancelButton: ImageView
    private lateinit var heartOneButton: ImageView
    private lateinit var starButton: ImageView
    private lateinit var heartTwoButton: ImageView
    private lateinit var smileMaskButton: ImageView
    /**
     * These fields are the balance and the cost; updateDonateState compares them each time the
     * cost changes.
     */
    private var tdouLeft: Long = 0
    private var tdouCost: Long = 0
    private var graffitiGiftCount = 0
    private var currentGift: GiftItem? = null
    private var clickListener: OnClickListener? = null
    /**
     * The initial value is replaced by a random pick when resetState runs from initViews.
     */
    private var selectedType = TYPE_MASK_HEART_ONE
    private var isCompactLayout = false

    /**
     * The order must match the TYPE_MASK_* values; the cancel entry is a transparent drawable, so
     * selecting it shows no mask image.
     */
    private val maskImageIds = mutableListOf(
        R.drawable.sdk_transparent_bg,
        R.drawable.iconlive_gift_heart_big,
        R.drawable.iconlive_gift_star_big,
        R.drawable.iconlive_gift_hearts_big,
        R.drawable.iconlive_gift_smile_big
    )

    private val maskOperatorViews = ArrayList<View>()

    /**
     * initBackground must run after initViews, because it reads panelRoot and isCompactLayout,
     * which initViews sets.
     */
    init {
        initViews()
        initBackground()
    }

    private fun initViews() {
        // The layout has to be inflated first, because every findViewById below depends on it.
        inflateLayout()
        id = R.id.liveshow_graffic_gift_panel
        // Compact layout is true only when ScreenUtils2.getOrientation reports 2; it decides which
        // corners initBackground rounds.
        isCompactLayout = (2 == ScreenUtils2.getOrientation(context))
        recyclerView = findViewById(R.id.graffiti_panel_hlist)
        panelRoot = findViewById(R.id.graffiti_panel_root_view)
        donateLayout = findViewById(R.id.donate_layout)
        maskView = findViewById(R.id.graffiti_panel_mask)
        drawContainer = findViewById(R.id.container_draw)
        tdouCostTv = findViewById(R.id.graffiti_panel_tdou_cost)
        tdouLeftTv = findViewById(R.id.current_money)
        rechargeTv = findViewById(R.id.current_recharge)
        donateTv = findViewById(R.id.graffiti_donate)
        donateTv.setOnClickListener(this)

        var cashDrawable = context.resources.getDrawable(R.drawable.sdk_icon_huobi_tdou18)
        val cashImageSize = LiveUIUtils.dp2px(10f)
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is given an
        // explicit square of 10dp.
        cashDrawable.setBounds(Rect(0, 0, cashImageSize, cashImageSize))
        tdouLeftTv.setCompoundDrawables(cashDrawable, null, null, null)
        tdouLeftTv.setOnClickListener(this)
        rechargeTv.setOnClickListener(this)
        revertButton = findViewById(R.id.btn_revert)
        revertButton.setOnClickListener(this)
        cleanButton = findViewById(R.id.btn_clean)
        cleanButton.setOnClickListener(this)
        hideButton = findViewById(R.id.btn_hide)
        hideButton.setOnClickListener(this)

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = GraffitiGiftListAdapter(context)
        adapter.itemClickListener = object : GraffitiGiftListAdapter.OnGiftClickListener {

            // Shows the tapped gift in the drawing area, then refreshes the whole list so the rows
            // can redraw their state.
            override fun onGiftClick(giftItem: GiftItem, position: Int) {
                showGiftItem(giftItem, position)
                adapter.notifyDataSetChanged()
            }
        }
        recyclerView.adapter = adapter
        cancelButton = findViewById(R.id.graffiti_panel_operator_cancel)
        cancelButton.tag = TYPE_MASK_CANCEL
        cancelButton.setOnClickListener(this)
        heartOneButton = findViewById(R.id.graffiti_panel_operator_heart_one)
        heartOneButton.tag = TYPE_MASK_HEART_ONE
        heartOneButton.setOnClickListener(this)
        starButton = findViewById(R.id.graffiti_panel_operator_star)
        starButton.tag = TYPE_MASK_STAR
        starButton.setOnClickListener(this)
        heartTwoButton = findViewById(R.id.graffiti_panel_operator_heart_two)
        heartTwoButton.tag = TYPE_MASK_HEART_TWO
        heartTwoButton.setOnClickListener(this)
        smileMaskButton = findViewById(R.id.graffiti_panel_operator_smile)
        smileMaskButton.tag = TYPE_MASK_SMILE
        smileMaskButton.setOnClickListener(this)

        // The add order is cancel, heart one, star, heart two, smile, so that list index equals
        // mask type in selectMask.
        maskOperatorViews.add(cancelButton)
        maskOperatorViews.add(heartOneButton)
        maskOperatorViews.add(starButton)
        maskOperatorViews.add(heartTwoButton)
        maskOperatorViews.add(smileMaskButton)
        setupDrawCallback()
        // resetState runs last, because it touches the cost text, the buttons and the draw
        // container, which must already be bound.
        resetState()
    }

    private fun setupDrawCallback() {
        drawContainer.setCallback(object : GiftPanelDrawContainerView.DrawEventListener {
            override fun onDrawEvent(giftCount: Int, cost: Long) {
                setTdouCost(cost)
                // send button style: 1 while something is drawn, 3 when the panel is empty
                if (giftCount > 0) {
                    revertButton.isEnabled = true
                    cleanButton.isEnabled = true
                    donateTv.setStyle(1)
                } else {
                    revertButton.isEnabled = false
                    cleanButton.isEnabled = false
                    donateTv.setStyle(3)
                }
                // This is the value that getGraffitiGiftCount returns to callers.
                this@GraffitiGiftPopView.graffitiGiftCount = giftCount
            }
        })
    }

    fun setFirstCharge(isFirstCharge: Boolean) {
        when (isFirstCharge) {
            true -> {
                rechargeTv.text = context.resources.getString(R.string.live_gift_first_charge_text)
            }

            else -> {
                rechargeTv.text = context.resources.getString(R.string.live_gift_charge_text)
            }
        }
    }

    private fun setTdouCost(tdouCost: Long) {
        // Negative costs are clamped, so a report of -5 shows and stores 0; the donate check then
        // reruns against the current balance.
        this.tdouCost = if (tdouCost < 0) 0 else tdouCost
        tdouCostTv.text = buildTdouCostText(this.tdouCost)
        updateDonateState()
    }

    fun stopDrawing() {
        // stopDrawing only calls clearPanel; disableOperators also turns off revert and clean and
        // calls resetPanel instead.
        drawContainer.clearPanel()
    }

    fun disableOperators() {
        this.revertButton.isEnabled = false
        this.cleanButton.isEnabled = false
        drawContainer.resetPanel()
    }

    fun selectMask(type: Int) {
        // Out-of-range types are ignored, which leaves the previous mask in place.
        if (type < 0 || type >= maskImageIds.size) {
            return
        }
        selectedType = type
        val size = maskOperatorViews.size
        maskView.setImageResource(maskImageIds[type])
        // Exactly one button ends up selected; for type 2, only starButton (index 2) is marked
        // selected.
        for (index in 0 until size) {
            val maskOperatorView = maskOperatorViews[index]
            maskOperatorView.isSelected = index == type
        }
        // The cancel type hides the mask in the draw container; any other type shows it.
        if (selectedType == TYPE_MASK_CANCEL) {
            drawContainer.setMaskShowing(false)
        } else {
            drawContainer.setMaskShowing(true)
        }
    }

    private fun pickRandomType(): Int {
        if (CollectionUtils.isEmpty(maskImageIds) || maskImageIds.size <= 1) {
            return TYPE_MASK_HEART_ONE
        }
        // With five images, nextInt(4) gives 0 to 3, and adding 1 gives types 1 to 4, so a random
        // pick never lands on cancel.
        val selectType = 1 + Random().nextInt(maskImageIds.size - 1)
        return selectType
    }

    /**
     * Returns the panel to the empty state: zero cost, a random mask, revert and clean disabled,
     * the empty-panel send style 3, and a gift count of 0.
     */
    private fun resetState() {
        tdouCost = 0L
        setTdouCost(tdouCost)
        selectedType = pickRandomType()
        selectMask(selectedType)
        revertButton.isEnabled = false
        cleanButton.isEnabled = false
        drawContainer.resetPanel()
        donateTv.setStyle(3)
        graffitiGiftCount = 0
    }

    private fun showGiftItem(giftItem: GiftItem, position: Int) {
        // Keeps the gift so that getCurrentGift can later attach the drawing to it; the gift's
        // drawId is passed to showPanel.
        currentGift = giftItem
        drawContainer.setGiftItem(giftItem)
        drawContainer.showPanel(true, giftItem.drawId)
    }

    private fun initBackground() {
        val bg = GradientDrawable()
        bg.shape = GradientDrawable.RECTANGLE
        bg.setColor(context.resources.getColor(R.color.live_gift_panel_primary))
        val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.sdk_ds26).toFloat()
        if (isCompactLayout) {
            // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so the compact layout rounds the left corners and the other layout rounds the top
            // corners.
            bg.cornerRadii = floatArrayOf(
                cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius
            )
        } else {
            bg.cornerRadii = floatArrayOf(
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f
            )
        }
        panelRoot.setBackgroundDrawable(bg)
    }

    /**
     * Subclasses can override this to supply another layout, but it must still hold every id that
     * initViews looks up. Since the layout is attached to this view, the inflater returns this
     * view itself.
     */
    protected open fun inflateLayout(): View {
        val mContentView = LayoutInflater.from(getContext())
            .inflate(R.layout.liveshow_live_graffitigift_panel_layout, this, true)
        return mContentView
    }

    /**
     * Preselects the first item whose id equals gift_id, scrolls to it and shows it. resetState
     * runs in every case, including for an empty list.
     */
    fun setGiftList(list: List<GiftItem>, gift_id: String) {
        if (!CollectionUtils.isEmpty(list)) {
            var pos = -1
            var selectItem: GiftItem? = null
            for (i in list.indices) {
                if (list[i].getGiftId() == gift_id) {
                    pos = i
                    selectItem = list[i]
                    break
                }
            }
            // The cast needs the runtime list to be an ArrayList; any other List type throws here.
            adapter.setGiftList(list as ArrayList<GiftItem>)
            if (pos >= 0) {
                adapter.setSelectedPosition(pos)
                recyclerView.smoothScrollToPosition(pos)
            }
            adapter.notifyDataSetChanged()
            donateLayout.visibility = View.VISIBLE
            selectItem?.let {
                showGiftItem(it, pos)
            }
        }
        resetState()
    }

    fun setClickListener(listener: OnClickListener) {
        clickListener = listener
    }

    /**
     * Every child that registered this view forwards its click here. The receiver tells the clicks
     * apart by view; the mask buttons also carry their type in the tag.
     */
    override fun onClick(v: View) {
        clickListener?.onClick(v)
    }

    /**
     * Only the balance text is updated here; the send button's affordability tags are refreshed on
     * the next cost change.
     */
    fun setTdouLeft(tdouLeft: Long) {
        this.tdouLeft = tdouLeft
        tdouLeftTv.text = tdouLeft.toString()
    }

    private fun updateDonateState(): Boolean {
        // Affordable means the balance is at least the cost. With a balance of 100 and a cost of
        // 120, the default tag becomes false and TAG_GIFT_AMOUNT holds 120.
        val isEnough = tdouLeft - tdouCost >= 0
        if (isEnough) {
            donateTv.setText(R.string.donate)
            donateTv.setTag(true)
        } else {
            donateTv.setText(R.string.donate)
            donateTv.setTag(false)
            donateTv.setTag(R.id.TAG_GIFT_AMOUNT, tdouCost)
        }
        return isEnough
    }

    /**
     * The delta may be negative; the sum goes through setTdouLeft, so the text stays in step with
     * the field.
     */
    fun addTdouLeft(delta: Long) {
        tdouLeft += delta
        setTdouLeft(tdouLeft)
    }

    fun getCurrentGift(): GiftItem? {
        // Copies the drawn data and the gift's animaType onto the held gift before returning it;
        // this returns null if no gift has been shown yet.
        currentGift?.mGraffitiData = drawContainer.graffitiData
        currentGift?.mGraffitiData?.animaType = currentGift?.animaType
        return currentGift
    }

    fun getCurrentTdouLeft(): Long {
        return tdouLeft
    }

    fun getGraffitiGiftCount(): Int {
        return graffitiGiftCount
    }

    fun getTdouCost(): Long {
        return tdouCost
    }

    /**
     * The text is the prefix, the cost and the suffix, with the prefix and suffix in one color and
     * the cost in the red color resource.
     */
    private fun buildTdouCostText(cost: Long): SpannableStringBuilder {
        var spannableStringBuilder = SpannableStringBuilder()
        var prefixStr = context.resources.getString(R.string.liveshow_graffiti_tdoucost_prefix)
        var prefixSpan = SpannableString(prefixStr)
        var prefixColor = context.resources.getColor(R.color.sdk_white_alpha100)
        var prefixForegroundColorSpan = ForegroundColorSpan(prefixColor)

        prefixSpan.setSpan(prefixForegroundColorSpan, 0, prefixSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        var costStr = cost.toString()
        var costSpan = SpannableString(costStr)
        var costColor = context.resources.getColor(R.color.liveshow_gift_common_red_color)
        var costForegroundColorSpan = ForegroundColorSpan(costColor)
        costSpan.setSpan(costForegroundColorSpan, 0, costSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        var suffixStr = context.resources.getString(R.string.liveshow_graffiti_tdoucost_suffix)
        var suffixSpan = SpannableString(suffixStr)
        suffixSpan.setSpan(ForegroundColorSpan(prefixColor), 0, suffixSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(prefixSpan)
        spannableStringBuilder.append(costSpan)
        spannableStringBuilder.append(suffixSpan)
        return spannableStringBuilder
    }
}
