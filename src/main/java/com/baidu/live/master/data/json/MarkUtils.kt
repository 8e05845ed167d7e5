/*
 * Turns JSON mark arrays into Mark models and renders them as spans for a TextView. parseMarks
 * chooses FansMedalMark for type 1 and Mark otherwise. The build methods then put each shown
 * mark's span over placeholder text, followed by a space. Callbacks reset the TextView's text to
 * itself so it redraws once images arrive.
 */
package com.baidu.live.master.data.json

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import com.baidu.live.master.data.AlaLiveMarkData
import com.baidu.live.master.span.ViewSpan
import com.baidu.live.master.view.LiveBFansMedalView
import com.baidu.live.master.view.MarkImageSpan
import org.json.JSONArray

object MarkUtils {

    /**
     * Returns a medal model for the first object whose type is 1. It returns null when the array
     * is null or holds no such entry.
     */
    @JvmStatic
    fun findFirstFansMedal(array: JSONArray?): JsonModels.FansMedalMark? {
        if (array != null) {
            val size = array.length()
            for (i in 0 until size) {
                val item = array.optJSONObject(i)
                if (item != null && item.optInt("type") == 1) {
                    return JsonModels.FansMedalMark(item)
                }
            }
        }
        return null
    }


    @JvmStatic
    fun parseMarks(array: JSONArray?): ArrayList<JsonModels.Mark> {
        val markList = ArrayList<JsonModels.Mark>()
        if (array != null) {
            val size = array.length()
            for (i in 0 until size) {
                val data = array.optJSONObject(i)
                if (data != null) {
                    val mark = if (data.optInt("type") == 1) {
                        JsonModels.FansMedalMark(data)
                    } else {
                        JsonModels.Mark(data)
                    }
                    markList.add(mark)
                }
            }
        }
        return markList
    }

    @JvmStatic
    fun appendFirstFansMedal(textView: TextView, markList: List<JsonModels.Mark>, context: Context): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (mark in markList) {
            // Only the first valid fan medal is rendered, because the loop breaks after one match.
            // The result is empty when no mark qualifies.
            if (mark.markType == 1 && mark is JsonModels.FansMedalMark && mark.isValid) {
                val medal = LiveBFansMedalView(context)
                val ext = mark.getExt()
                // Setting the text to its own value makes the TextView lay out and redraw its
                // spans.
                medal.setMedal(ext.color, ext.name, mark.pic) { textView.text = textView.text }
                val start = builder.length
                val span = ViewSpan(medal)
                // "[X]" is placeholder text that the span draws over
                builder.append("[X]")
                // The span covers exactly the three placeholder characters, and the space is
                // appended afterwards so it stays outside the span.
                builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(" ")
                break
            }
        }
        return builder
    }

    @JvmStatic
    fun buildMarkText(textView: TextView, markList: List<JsonModels.Mark>, context: Context, isAnonymous: Boolean = false): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (mark in markList) {
            if (mark.markType == 1) {
                if (mark is JsonModels.FansMedalMark) {
                    // Medals are dropped for anonymous senders or after expiry. Type-1 marks that
                    // are not FansMedalMark are also dropped, because the else branch handles only
                    // other types.
                    if (!isAnonymous && mark.isValid) {
                        val medal = LiveBFansMedalView(context)
                        val ext = mark.getExt()
                        medal.setMedal(ext.color, ext.name, mark.pic) { textView.text = textView.text }
                        val start = builder.length
                        val span = ViewSpan(medal)
                        builder.append("[X]")
                        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        builder.append(" ")
                    }
                }
            } else if (mark.isValid) {
                val markData = AlaLiveMarkData()
                markData.mark_pic = mark.pic
                markData.isWidthAutoFit = true
                // Other valid marks become MarkImageSpan instances. Only the loaded-bitmap
                // callback acts, and it refreshes the TextView.
                val span = MarkImageSpan(context, markData, false,
                    object : MarkImageSpan.LoadListener {
                        override fun onPlaceholderReady(
                            span: MarkImageSpan,
                            placeholder: Bitmap,
                        ) {
                        }

                        override fun onBitmapLoaded(
                            bitmap: Bitmap,
                        ) {
                            textView.text = textView.text
                        }
                    })
                val start = builder.length
                builder.append("[X]")
                builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(" ")
            }
        }
        return builder
    }
}
