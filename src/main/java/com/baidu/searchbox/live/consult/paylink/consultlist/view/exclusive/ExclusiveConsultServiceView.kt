/*
 * Shows a row of selectable service tags above a vertical list of purchasable service items, all
 * inside this LinearLayout, which inflates its own layout at construction. setTabData builds one
 * tab per tag and highlights the first one. Clicking a tab resets the other tabs' colors and, when
 * its id differs from selectedTagID, reports the new id through onPageEventListener. refreshData
 * replaces the item rows, building each row in loadItems. Each row's buy button also reports
 * through the same listener, so no event reaches anyone until the listener is set.
 */
package com.baidu.searchbox.live.consult.paylink.consultlist.view.exclusive

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.consult.paylink.consultlist.view.ExclusiveConsultRootView
import com.baidu.searchbox.live.consult.paylink.data.ExclusiveConsultGoodsInfo
import com.baidu.searchbox.live.consult.paylink.data.ExclusiveConsultGoodsTag
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils

import java.util.ArrayList

import kotlin.jvm.JvmOverloads

import org.json.JSONObject

class ExclusiveConsultServiceView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Receives tag clicks, scheme launches and click reports; while it is null, every event is
    // dropped by the safe calls.
    var onPageEventListener: ExclusiveConsultRootView.OnPageEventListener? = null
    private var serviceTabLayout: LinearLayout? = null
    private var serviceContent: LinearLayout? = null
    private var tagList: ArrayList<ExclusiveConsultGoodsTag>? = null
    // "-1" marks that no tab has been chosen yet. It is reset on each rebuild, so even the first
    // tab, which is drawn highlighted, reports its id on its first click: for an id "a", "a"
    // differs from "-1" and the event fires.
    private var selectedTagID = "-1"

    init {
        init(context)
    }

    // Runs from the init block, so both container fields are set before setTabData or refreshData
    // can use them.
    private fun init(context: Context) {
        val mRootView = LayoutInflater.from(context).inflate(R.layout.liveshow_consult_exclusive_service_view, this, true)
        serviceTabLayout = mRootView.findViewById(R.id.service_tab_layout)
        serviceContent = mRootView.findViewById(R.id.service_content)
        SkinUtils.setViewTextColor(mRootView.findViewById(R.id.liveshow_consult_introduce_title), R.color.liveshow_alc51)
    }

    fun setTabData(tabList: ArrayList<ExclusiveConsultGoodsTag>?) {
        tagList = tabList
        initTab()
    }

    private fun initTab() {
        // A null or empty list returns early, leaving the old tabs and selectedTagID as they were.
        if (tagList == null || tagList!!.isEmpty()) {
            return
        }
        serviceTabLayout!!.removeAllViews()
        selectedTagID = "-1"
        val tabSize = tagList!!.size
        for (i in 0 until tabSize) {
            // The tab is inflated with no parent, so its layout params are built here, with a
            // right margin of sdk_ds16 between tabs.
            val mTabView = LayoutInflater.from(context).inflate(R.layout.liveshow_consult_exclusive_service_tab, null)
            var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.rightMargin = context.resources.getDimensionPixelSize(R.dimen.sdk_ds16)
            mTabView.layoutParams = params
            val mTabTextView: TextView = mTabView.findViewById(R.id.tab_textView)
            mTabTextView.setText(tagList!!.get(i).name)
            // The view's tag holds the data object so the click handler can read its id back.
            mTabView.tag = tagList!!.get(i)
            serviceTabLayout!!.addView(mTabView)
            if (i == 0) {
                SkinUtils.setViewTextColor(serviceTabLayout!!.getChildAt(0).findViewById(R.id.tab_textView) as TextView, R.color.liveshow_alc86);
            }
            mTabView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Every tab except the clicked one goes back to the normal color, even when
                    // the clicked tab was already selected.
                    for (i in 0 until serviceTabLayout!!.getChildCount()) {
                        val child: View = serviceTabLayout!!.getChildAt(i)
                        if (child != v) {
                            SkinUtils.setViewTextColor(child.findViewById(R.id.tab_textView) as TextView, R.color.liveshow_alc51);
                        }
                    }
                    val tag = v.tag
                    if (tag is ExclusiveConsultGoodsTag) {
                        val (tagId) = tag
                        // A repeated click on the selected tab changes nothing and sends no event.
                        // A null id is stored as an empty string.
                        if (!TextUtils.equals(tagId, selectedTagID)) {
                            SkinUtils.setViewTextColor(v.findViewById(R.id.tab_textView), R.color.liveshow_alc86)
                            selectedTagID = tagId ?: ""
                            onPageEventListener?.onServiceTagClick(selectedTagID)
                        }
                    }
                }
            })
        }
    }

    fun refreshData(list: ArrayList<ExclusiveConsultGoodsInfo>) {
        // Old rows are cleared first, so each call replaces the whole list; an empty list leaves
        // the content area blank.
        serviceContent!!.removeAllViews()
        var index = 0
        val size = list.size
        while (index < size) {
            val info: ExclusiveConsultGoodsInfo = list.get(index)
            val mItemView = loadItems(info)
            serviceContent!!.addView(mItemView)
            index++
        }
    }

    private fun loadItems(info: ExclusiveConsultGoodsInfo): View {
        val mItemView = LayoutInflater.from(context).inflate(R.layout.liveshow_consult_exclusive_service_item, null)
        val title: TextView = mItemView.findViewById(R.id.title_textView)
        val price: TextView = mItemView.findViewById(R.id.price_textView)
        val unit: TextView = mItemView.findViewById(R.id.unit_textView)
        val goodrate: TextView = mItemView.findViewById(R.id.goodRate_textView)
        val btnBuy: TextView = mItemView.findViewById(R.id.buy_textView)
        val saleCount: TextView = mItemView.findViewById(R.id.saleCount_textView)
        SkinUtils.setViewTextColor(title, R.color.liveshow_alc51);
        SkinUtils.setViewTextColor(price, R.color.liveshow_alc86);
        SkinUtils.setViewTextColor(unit, R.color.liveshow_alc54);
        SkinUtils.setViewTextColor(goodrate, R.color.liveshow_alc54);
        SkinUtils.setViewTextColor(saleCount, R.color.liveshow_alc54);
        SkinUtils.setViewTextColor(btnBuy, R.color.liveshow_alc72);
        btnBuy.setBackground(SkinUtils.getDrawable(context.resources, R.drawable.liveshow_consult_buy_bg))
        title.text = info.name
        if (!TextUtils.isEmpty(info.priceInfo)) {
            price.text = info.priceInfo
        }
        // Joins unitCount and unit behind a slash, e.g. "30" and "min" give "/30min". When both
        // are empty, the unit view keeps its layout text.
        var unitStr = ""
        if (!TextUtils.isEmpty(info.unitCount)) {
            unitStr += info.unitCount
        }
        if (!TextUtils.isEmpty(info.unit)) {
            unitStr += info.unit
        }
        if (!TextUtils.isEmpty(unitStr)) {
            unitStr = "/$unitStr"
            unit.text = unitStr
        }
        if (!TextUtils.isEmpty(info.goodRateInfo)) {
            goodrate.text = info.goodRateInfo
        }
        if (!TextUtils.isEmpty(info.saleCount)) {
            var saleCountStr: String = ""
            try {
                // The sale count is parsed as a float. A count of zero or less hides the view. A
                // count above 100000 gets a capped label with a plus sign, exactly 100000 gets the
                // same label without the plus, and any other count is formatted by NumberUtils.
                // Each label is prefixed with the liveshow_consult_salecount string.
                val count = info.saleCount!!.toFloat()
                if (count <= 0) {
                    saleCount.visibility = View.GONE;
                } else {
                    var saleCount = ""
                    if (count > 100000)
                        saleCount = "10万+"
                    else if (count == 100000f)
                        saleCount = "10万"
                    else saleCount = NumberUtils.convertNumber(count.toDouble());
                    saleCountStr = context.resources.getString(R.string.liveshow_consult_salecount) + saleCount;
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            saleCount.text = saleCountStr;
        } else {
            saleCount.visibility = View.GONE;
        }
        if (!TextUtils.isEmpty(info.schemeName)) {
            btnBuy.text = info.schemeName
        }

        // Sends the scheme, or an empty string when it is null, and then a "buy_btn" click report
        // with an empty JSON object.
        btnBuy.setOnClickListener {
            onPageEventListener?.onScheme(info.scheme ?: "")
            onPageEventListener?.onUbc(ConsultAction.UBCReportConsultList1V1Click("buy_btn", JSONObject()))
        }
        return mItemView
    }
}
