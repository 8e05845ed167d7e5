/*
 * Shows one operation entry of a person card as a name over a value, and opens the entry's scheme
 * through the router service when tapped. bindInfo stores the entry, fills both texts and decides
 * visibility from the title. The click listener reads the stored entry, so a tap uses the most
 * recent non-null entry. Digits in the value are enlarged to 1.7 times.
 */
package com.baidu.live.clubhouse.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseIds
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseLayouts
import com.baidu.live.clubhouse.data.PersonCardData.CardOperation
import com.baidu.live.utils.DisplayUtils2
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.live.interfaces.service.RouterService

class PersonCardOperationView : LinearLayout {
    private var nameView: TextView? = null
    private var valueView: TextView? = null
    private var info: CardOperation? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }


    private fun initView() {
        inflate(context, ClubhouseLayouts.cl_person_card_operation_view, this)
        // The params are set on the view itself, so a parent that adds it without its own params
        // keeps the 14dp right margin.
        layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = DisplayUtils2.dpToPx(context, 14f)
        }
        orientation = VERTICAL

        nameView = findViewById(ClubhouseIds.person_card_operation_tv_name)
        valueView = findViewById(ClubhouseIds.person_card_operation_tv_value)

        initClickListener()
    }

    private fun initClickListener() {
        // The scheme is read at tap time, not at bind time; a null or empty scheme makes the tap
        // do nothing.
        setOnClickListener {
            val scheme = info?.scheme
            if (!scheme.isNullOrEmpty()) {
                ServiceManager.getService<RouterService>(RouterService.SERVICE_REFERENCE).invokeScheme(
                        context,
                        scheme
                )
            }
        }
    }

    fun bindInfo(info :CardOperation?) {
        // A null entry returns before anything changes, keeping the previous entry, texts and
        // visibility.
        if (info == null) {
            return
        }
        // Stored before the title checks, so even a skipped title replaces the entry the click
        // listener opens.
        this.info = info

        val title = info.title
        if (!title.isNullOrEmpty()) {
            // these entries are skipped and leave the view as it is
            if ("订阅" == title) {
                return
            }
            if ("播客收听" == title) {
                return
            }
            nameView?.text = title
            valueView?.text = info.desc?.let { buildHighlightedText(it) }
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    private fun buildHighlightedText(s: String): SpannableStringBuilder {
        // "X时Y分": enlarge the hour and minute numbers
        if (s.contains("时") && s.contains("分")) {
            // Padding both markers lets each span stop one character before its marker: "3时20分"
            // becomes "3 时 20 分", with 时 at 2 and 分 at 7.
            val text = s.replace("时", " 时 ").replace("分", " 分")

            val i1: Int = text.indexOf("时")
            val i2: Int = text.indexOf("分")

            val ssb = SpannableStringBuilder(text)
            // In the example this spans 0 to 1, covering "3".
            ssb.setSpan(RelativeSizeSpan(1.7f), 0, i1 - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // In the example this spans 3 to 6, covering " 20".
            ssb.setSpan(
                    RelativeSizeSpan(1.7f),
                    i1 + 1,
                    i2 - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            return ssb
        }

        val ssb = SpannableStringBuilder(s)

        // Otherwise each ASCII digit gets its own span, so "12" gets spans at 0 and 1 and other
        // characters keep their size.
        for (i in s.indices) {
            val c = s[i]

            if (c in '0'..'9') {
                ssb.setSpan(
                        RelativeSizeSpan(1.7f),
                        i,
                        i + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return ssb
    }
}
