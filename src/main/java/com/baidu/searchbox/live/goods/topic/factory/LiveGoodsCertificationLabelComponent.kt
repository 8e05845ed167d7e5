/*
 * Supplies a certification label for the goods area of a live room. The owner first calls
 * attachEnv to hand over a context and store, then asks needShow against the current state, then
 * takes the view from createView and the display period from intervalTime. The label is offered
 * only while a broadcast is live, on one of three hosts reported by LiveSdkRuntime, and only when
 * the goods-enter result marks its certification info with isFromLuckyCat. Tapping the label
 * dispatches a half-screen H5 page through the store.
 */
package com.baidu.searchbox.live.goods.topic.factory

import android.content.Context

import com.baidu.searchbox.live.di.LiveSdkRuntime
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.data.LiveGoodsLabelInfo
import com.baidu.searchbox.live.goods.topic.AbsLiveGoodsLabelView
import com.baidu.searchbox.live.goods.topic.ILiveGoodsLabelComponent
import com.baidu.searchbox.live.goods.topic.view.LiveGoodsCertificationLabelView

class LiveGoodsCertificationLabelComponent : ILiveGoodsLabelComponent {

    companion object {
        // Display interval (ms) for the first play and for later plays
        private const val LIVE_GOODS_CERTIFICATION_PERIOD_FIRST = 11000L
        private const val LIVE_GOODS_CERTIFICATION_PERIOD_SECOND = 6000L
    }

    /**
     * Set only by attachEnv, so it must run before mView is first read.
     */
    private lateinit var mContext: Context
    private var mLabelInfo: LiveGoodsLabelInfo? = null
    private var store: LiveStore? = null

    private val onClickListener = object : LiveGoodsCertificationLabelView.OnClickListener {
        // Does nothing when attachEnv was given a null store.
        override fun onRootClick() {
            store?.let {
                val url = "https://shop.example/m/shop/sdk/liveinfo#/"
                it.dispatch(LiveAction.RouterActivityConfigAction.showHalfH5(url))
            }
        }
    }

    /**
     * Built on first access from mContext, so calling createView or intervalTime before attachEnv
     * fails on the uninitialized lateinit context.
     */
    private val mView: LiveGoodsCertificationLabelView by lazy {
        LiveGoodsCertificationLabelView(mContext).apply {
            listener = onClickListener
        }
    }

    override fun attachEnv(context: Context, store: LiveStore?) {
        this.mContext = context
        this.store = store
    }

    override fun needShow(state: LiveState): Boolean {
        val liveBean = state.liveBean
        // A null liveBean stops evaluation before the action is read. The action is then cast to a
        // goods-enter success result, and missing certification info or a false flag keeps the
        // label hidden.
        return liveBean != null &&
            (LiveSdkRuntime.isMobileBaidu() || LiveSdkRuntime.isHaokan() || LiveSdkRuntime.isTieba()) &&
            (state.action as GoodsAction.ResGoodsEnterSuccess).goodsBean?.goodsCertificationInfo?.isFromLuckyCat == true &&
            liveBean.isInLive()
    }

    override fun intervalTime(): Long {
        // The view's isFirstPlay flag picks the period, so the first showing lasts 11000 ms and
        // later ones 6000 ms.
        return if (mView.isFirstPlay) {
            LIVE_GOODS_CERTIFICATION_PERIOD_FIRST
        } else {
            LIVE_GOODS_CERTIFICATION_PERIOD_SECOND
        }
    }

    override fun topicId(): String {
        return ""
    }

    override fun createView(): AbsLiveGoodsLabelView {
        return mView
    }

    override fun bindData(data: LiveGoodsLabelInfo) {
        mLabelInfo = data
    }

}
