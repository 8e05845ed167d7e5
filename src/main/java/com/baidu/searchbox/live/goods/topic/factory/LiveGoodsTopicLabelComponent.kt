/*
 * Supplies a topic label for the goods area. After attachEnv sets the context and store, bindData
 * keeps the label info and logs a show event. The lazily built view sends root clicks to a
 * listener that logs a click and opens the label's link in a common web page. The label is hidden
 * only during playback, and its display time comes from the bound info.
 */
package com.baidu.searchbox.live.goods.topic.factory

import android.content.Context
import android.view.View

import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.action.RouterAction
import com.baidu.searchbox.live.goods.data.LiveGoodsLabelInfo
import com.baidu.searchbox.live.goods.topic.AbsLiveGoodsLabelView
import com.baidu.searchbox.live.goods.topic.ILiveGoodsLabelComponent
import com.baidu.searchbox.live.goods.topic.view.LiveGoodsTopicLabelView
import com.baidu.searchbox.live.ubc.LiveUbcExtAction

class LiveGoodsTopicLabelComponent : ILiveGoodsLabelComponent {

    private lateinit var mContext: Context
    private var mLabelInfo: LiveGoodsLabelInfo? = null
    private var store: LiveStore? = null

    private val mLabelTopicListener = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // Clicks do nothing until bindData has supplied info whose link is non-null and
            // non-empty.
            mLabelInfo?.link?.let { link ->
                if (link.isNotEmpty()) {
                    // ubc
                    store?.dispatch(LiveUbcExtAction.LiveGoodsTopicLabelAction("click", mLabelInfo?.name ?: ""))

                    store?.dispatch(RouterAction.openNewCommonWebAction(mLabelInfo?.link!!, false))
                }
            }
        }
    }
    /**
     * Reads the lateinit mContext, so attachEnv must be called before createView.
     */
    private val mView: LiveGoodsTopicLabelView by lazy {
        LiveGoodsTopicLabelView(mContext).apply {
            setRootClickListener(mLabelTopicListener)
        }
    }

    override fun attachEnv(context: Context, store: LiveStore?) {
        this.mContext = context
        this.store = store
    }

    override fun needShow(state: LiveState): Boolean {
        val liveBean = state.liveBean
        // A missing liveBean counts as showable, and only a bean in playback status hides the
        // label.
        return (liveBean == null || !liveBean.isPlaybackStatus())
    }

    override fun intervalTime(): Long {
        // Falls back to 3000 ms when no info is bound or its displayTime is null.
        return mLabelInfo?.displayTime ?: 3000
    }

    override fun topicId(): String {
        return ""
    }

    override fun createView(): AbsLiveGoodsLabelView {
        return mView
    }

    override fun bindData(data: LiveGoodsLabelInfo) {
        // Every call dispatches another show event, so binding the same info twice logs two shows.
        mLabelInfo = data

        // ubc
        store?.dispatch(LiveUbcExtAction.LiveGoodsTopicLabelAction("show", mLabelInfo?.name ?: ""))

    }

}
