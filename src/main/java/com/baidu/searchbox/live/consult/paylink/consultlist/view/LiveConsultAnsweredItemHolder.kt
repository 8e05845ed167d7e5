/*
 * Binds one answered consultation entry in a RecyclerView list: the asker's name and avatar, a
 * title led by a replay icon, and an optional row of badges parsed from JSON. The holder looks up
 * its child views once on construction, and the adapter then calls setData for each bind. setData
 * fills the name and avatar, builds the title span and, for non-anonymous entries, asks
 * updateMarksBadge to turn each supported JSON entry into an image span. After layout it narrows
 * the name so it fits beside the badges. A tap on the row hands the item to the adapter's
 * listener.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.view

import android.graphics.Bitmap
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.ui.span.ViewSpan
import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.adapter.holder.AlaMarkImageSpan
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.LiveConsultListItemInfo
import com.baidu.searchbox.live.consult.model.LiveFansGroupBadgeData
import com.baidu.searchbox.live.consult.paylink.consultlist.adapter.LiveConsultListAdapter
import com.baidu.searchbox.live.data.ala.AlaLiveMarkData
import com.baidu.searchbox.live.fansgroup.widget.LiveFansGroupBadgeView
import com.baidu.searchbox.live.goods.view.CenterAlignImageSpan
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.FixSpanTextView
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONObject

class LiveConsultAnsweredItemHolder(val view: View, private val mOnItemClickListener: LiveConsultListAdapter.OnItemClickListener?) : RecyclerView.ViewHolder(view) {
    private lateinit var mAvatar: SimpleDraweeView
    private lateinit var mRoot: View
    private lateinit var mBottom: ViewGroup
    private lateinit var mTitle: FixSpanTextView
    private lateinit var mUserName: TextView
    private lateinit var mMarks: TextView
    /**
     * Placeholder text that each badge span covers; the trailing space appended after it stays
     * uncovered, so it separates adjacent badges.
     */
    private val imgTag = "[img]"

    init {
        initView()
    }
    private fun initView(){
        mRoot = view.findViewById(R.id.live_consult_list_item_root)
        mTitle = view.findViewById(R.id.live_consult_list_item_title)
        mBottom = view.findViewById(R.id.live_consult_list_item_bottom_layout)
        mAvatar = view.findViewById(R.id.live_consult_list_item_avatar)
        mUserName = view.findViewById(R.id.live_consult_list_item_name)
        mMarks = view.findViewById(R.id.live_consult_list_item_mark)
        // Avatar styling is applied once here rather than per bind, because recycled holders keep
        // these settings.
        mAvatar.hierarchy?.roundingParams?.borderColor = SkinUtils.getColor(view.resources, R.color.liveshow_host_avatar_border)
        AvatarViewUtils.applyAvatarStyle(mAvatar, false)
        mAvatar.drawable?.colorFilter = null

    }
    /**
     * Marks are first hidden and only rebuilt when anonymity is 0; an anonymity value other than 0
     * or 1 shows the nickname but no badges.
     */
    fun setData(position:Int,itemInfo: LiveConsultListItemInfo?){
        if (itemInfo!=null){
            if (itemInfo.anonymity == 1){
                mUserName.text = itemInfo.anonymity_name
                mAvatar.setImageResource(R.drawable.liveshow_anonymity_avatar)
            }else {
                mUserName.text = itemInfo.nickname
                // Clearing the resource drops the anonymous placeholder a recycled holder may
                // still show before the portrait URI loads.
                mAvatar.setImageResource(0)
                mAvatar.setImageURI(itemInfo.portrait)
            }
            mRoot.setBackgroundResource(R.drawable.liveshow_consult_list_item_bg)
            mTitle.text = getSpannaleTitle(itemInfo.title?:"")
            mRoot.setOnClickListener{
                mOnItemClickListener?.onCLickJumpPlayBack(itemInfo)
            }
            mMarks.visibility = View.GONE
            if (itemInfo.anonymity == 0){
                updateMarksBadge(itemInfo)
                if (mMarks.visibility == View.VISIBLE){
                    // Posting waits for layout so the widths read below are measured values rather
                    // than zero.
                    itemView.post{
                        // For example, a bottom width of 600, avatar right of 120, marks width of
                        // 150 and margins of 8 and 8 give a name limit of 314 px.
                        var maxWidth = mBottom.width - mAvatar.right
                        if (mMarks.layoutParams is ViewGroup.MarginLayoutParams && mMarks.visibility == View.VISIBLE) {
                            maxWidth -= mMarks.width
                            maxWidth -= (mMarks.layoutParams as ViewGroup.MarginLayoutParams).rightMargin
                            maxWidth -= (mMarks.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                        }
                        // A non-positive result is ignored, and the limit is only re-set when it
                        // changed, which avoids an extra layout pass.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && maxWidth > 0) {
                            if (mUserName.maxWidth != maxWidth) {
                                mUserName.maxWidth = maxWidth
                            }
                        }
                    }
                }

            }
        }
    }
    /**
     * Null array entries and types other than 1 and 3 are skipped. Badge text is only replaced
     * when markInfo exists; otherwise the view is just hidden.
     */
    private fun updateMarksBadge(itemInfo: LiveConsultListItemInfo?){
        val content = SpannableStringBuilder()
        val mMarkObject = itemInfo?.markInfo
        mMarks.visibility = View.GONE
        mMarkObject?.let {markInfo->
            for (index in 0 until markInfo.length()) {
                val itemObject = markInfo.optJSONObject(index) ?: continue

                if (itemObject.optInt("type") == 1) {
                    renderMarkAsFansGroup(mMarks, content, itemObject)
                    mMarks.visibility = View.VISIBLE
                } else if (itemObject.optInt("type") == 3) {
                    renderMarkAsImage(mMarks, content, itemObject)
                    mMarks.visibility = View.VISIBLE
                }
            }
            mMarks.text = content
        }


    }
    /**
     * Entries failing checkAvailability add nothing to the builder.
     */
    private fun renderMarkAsFansGroup(
        tvName: TextView, contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        val markData = LiveFansGroupBadgeData(mark)
        if (!markData.checkAvailability()) {
            return
        }

        val originBuilder = SpannableStringBuilder("$imgTag ")

        val iconView = LiveFansGroupBadgeView(tvName.context)
        iconView.setBackgroundColor(markData.ext.background_color)
        iconView.setText(markData.ext.fans_group_name)
        // When the badge icon arrives later, re-assigning the same text makes the TextView redraw
        // its spans with the loaded image.
        iconView.setSpanIcon(
                markData.mark_pic
        ) {
            tvName.text = tvName.text
        }

        // The span ends one short of the builder length, so it covers only the placeholder and not
        // the space.
        originBuilder.setSpan(ViewSpan(iconView), 0, originBuilder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        contentBuilder.append(originBuilder)
    }

    /**
     * Only the time check from the badge data is applied here, and width and height default to 0
     * when ext or its keys are missing.
     */
    private fun renderMarkAsImage(tvName: TextView, contentBuilder: SpannableStringBuilder, mark: JSONObject) {
        val data = LiveFansGroupBadgeData(mark)
        if (!data.checkTimeAvailability()) {
            return
        }
        val markData = AlaLiveMarkData()
        markData.mark_pic = mark.optString("mark_pic")
        val ext = mark.optJSONObject("ext")
        if (ext != null) {
            markData.width = ext.optInt("width")
            markData.height = ext.optInt("height")
        }
        //动态调整使用width
        markData.isWidthAutoFit = true

        val alaMarkImageSpan = AlaMarkImageSpan(tvName.context, markData, false, object : AlaMarkImageSpan.OnResourceCallback {
            override fun onBitmapLoaded(bitmap: Bitmap) {
                // Re-setting the text forces a redraw once the bitmap has loaded.
                tvName.text = tvName.text
            }

            override fun onBitmapReady(imageSpan: AlaMarkImageSpan, bitmap: Bitmap) {

            }
        })
        val ss = SpannableStringBuilder("$imgTag ")
        ss.setSpan(alaMarkImageSpan, 0, ss.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentBuilder.append(ss)

    }

    /**
     * Prefixes the title with placeholder characters and overlays them with a 42 by 16 dp replay
     * icon. An empty title yields just the icon and a space.
     */
    private fun getSpannaleTitle(title: String):SpannableString{
        val spannableString = "$SPAN_HOLDER_REPLAY $title"
        val drawable = view.resources.getDrawable(R.drawable.liveshow_topbar_replay_icon)
        drawable.setBounds(0, 0, DeviceUtil.ScreenInfo.dp2px(view.context, 42F).toInt(),
                DeviceUtil.ScreenInfo.dp2px(view.context, 16F).toInt())
        val din = CenterAlignImageSpan(drawable)
        var ssb = SpannableString(spannableString)
        // The span covers exactly the placeholder characters, from 0 to its length, so the title
        // text after the space stays plain.
        ssb?.setSpan(din, 0/* start */,SPAN_HOLDER_REPLAY.length /* end */, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return ssb
    }
    companion object {
        private const val SPAN_HOLDER_REPLAY = "回放"
    }
}
