/*
 * Turns a short text into a bitmap by inflating one of two chat item layouts and setting the text
 * on its TextView. The view is then measured, laid out and drawn off screen, and its drawing cache
 * is returned.
 */
package com.baidu.searchbox.live.adapter.holder

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.baidu.searchbox.live.sdk.R

object MyHelper {
    private fun loadView(context: Context, content: String): View {
        val root = FrameLayout(context)
        // The temporary FrameLayout only supplies layout params for the inflated root; with
        // attachToRoot false the view is not added to it.
        val view = LayoutInflater.from(context).inflate(R.layout.liveshow_chat_item_one_to_one_buy, root, false)
        val textView = view.findViewById(R.id.liveshow_chat_item_one_to_one_buy_tv) as TextView
        textView.setText(content)
        return view
    }

    private fun loadCommentNoticeView(context: Context, content: String): View {
        val root = FrameLayout(context)
        val view = LayoutInflater.from(context).inflate(R.layout.liveshow_chat_item_comment_notice, root, false)
        val textView = view.findViewById(R.id.liveshow_chat_item_comment_notice_tv) as TextView
        textView.setText(content)
        return view
    }

    fun loadBitmap(context: Context, content: String): Bitmap {
        return loadBitmap(loadView(context, content))
    }

    fun loadBitmapForNotice(context: Context, content: String): Bitmap {
        return loadBitmap(loadCommentNoticeView(context, content))
    }

    private fun loadBitmap(view: View): Bitmap {
        // UNSPECIFIED with size 0 puts no limit on either side, so the view takes its natural
        // size. layout then places it at the origin with exactly that size before the drawing
        // cache is built.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.buildDrawingCache()
        return view.drawingCache
    }
}
