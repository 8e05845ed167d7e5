/*
 * Shows the expandable detail form of an audio room title, with hot words that can be tapped. The
 * view starts INVISIBLE, and a posted step turns it GONE after inflation. A tap on the title text
 * makes it VISIBLE, and every attach or detach posts it back to GONE. Hot word taps are sent as
 * router actions through the LiveStore given to setStore, so setStore must run first for those
 * taps to do anything.
 */
package com.baidu.searchbox.live.audio.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.master.audiolive.HotItemMasterBean
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import org.json.JSONObject
import java.util.ArrayList

class AudioTitleDetailView : LinearLayout, Renderer<LiveState> {
    private lateinit var titleView: AudioTitleDetailRichTextView
    private lateinit var rootView: LinearLayout
    private var store: LiveStore? = null

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {

        // Stays INVISIBLE until the posted step below hides it fully; an INVISIBLE view still
        // takes part in layout, while a GONE one does not.
        visibility = INVISIBLE
        LayoutInflater.from(context).inflate(R.layout.liveaudio_room_title_detail, this, true)
        titleView = findViewById(R.id.live_audio_room_title_detail_view)
        rootView = findViewById(R.id.live_audio_room_title_detail_root)
        post { visibility = GONE }
        // LinkMovementMethod lets clickable spans in the title text receive taps.
        titleView.movementMethod = LinkMovementMethod.getInstance()
        titleView.setOnClickListener {
            visibility = VISIBLE
        }

        titleView.setListener(object : AudioTitleDetailRichTextView.AudioRichTextViewListener {
            override fun onClickTopic(hotItem: HotItemMasterBean?) {

            }

            override fun onClickHot(hotItem: HotItemMasterBean?) {
                hotItem?.let {
                    // Nothing is dispatched while store is still null, that is, before setStore
                    // has been called.
                    store?.dispatch(LiveAction.RouterAction(it.scheme))
                }
            }
        })

        addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
                // Posting defers the hide until after the attach finishes, so a view that is
                // attached again ends up GONE.
                post {
                    visibility = GONE
                }
            }

            override fun onViewDetachedFromWindow(v: View?) {
                post {
                    visibility = GONE
                }
            }

        })
    }


    override fun render(state: LiveState) {

    }

    fun showRootView(isShow: Boolean) {
        if (isShow) {
            rootView.visibility = View.VISIBLE
        } else {
            rootView.visibility = View.GONE
        }
    }

    /**
     * A null title keeps the current text, but updatePosition still runs on it.
     */
    fun setTitle(title: String?) {
        title?.let {
            titleView.text = title
        }
        titleView.updatePosition()
    }

    /**
     * Each JSON entry becomes a HotItemMasterBean built from its word, scheme, type, label_id,
     * hot_score and weight keys. Missing keys fall back to the optString, optInt and optLong
     * defaults.
     */
    fun setHotList(hotList: ArrayList<JSONObject>) {
        hotList.forEach {
            titleView?.addHotWord(HotItemMasterBean(1, it.optString("word"), it.optString("scheme"),
                    it.optInt("type"), it.optString("label_id"), it.optLong("hot_score"), it.optLong("weight")))
        }

    }

    fun setStore(store: LiveStore?) {
        this.store = store
    }
}
