/*
 * Rotates goods labels in a top container, driven by store state. When goods entry succeeds, it
 * resets and queues an optional type-1 entry plus the bean's label list in mTopicData, then calls
 * createTopic. createTopic shows a lone label once, or cycles several through doNext and
 * prepareNext, posting mCreateTopicTask on one handler. mFactories maps each label type to the
 * component that builds its view, and mLastLabelView tracks the view on screen. While isBackground
 * is set by stop, lost network or immersive full screen, createTopic reposts itself after 2000 ms
 * instead of showing.
 */
package com.baidu.searchbox.live.goods.topic

import android.os.Handler
import android.util.ArrayMap
import android.view.View

import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.TopRankAction
import com.baidu.searchbox.live.goods.GoodsAction
import com.baidu.searchbox.live.goods.data.LiveGoodsLabelInfo
import com.baidu.searchbox.live.goods.topic.factory.LiveGoodsCertificationLabelComponent
import com.baidu.searchbox.live.goods.topic.factory.LiveGoodsTopicLabelComponent
import com.baidu.searchbox.live.goods.topic.view.LiveGoodsCertificationLabelView
import com.baidu.searchbox.live.goods.view.LiveGoodsTopLabelContainerView

import java.util.ArrayList
import java.util.LinkedList

class LiveGoodsLabelComponent : UiComponent(), Subscriber<LiveState> {
    private var store: LiveStore? = null
    private var isBackground = false
    /**
     * Created on first access and also returned as this component's view by createView.
     */
    private val mContainer: LiveGoodsTopLabelContainerView by lazy { LiveGoodsTopLabelContainerView(context) }
    /**
     * Set only on a goods-enter success; the queue is filled only after that, and createTopic
     * returns on an empty queue before reading this.
     */
    private lateinit var liveState: LiveState
    private val mTopicData: LinkedList<LiveGoodsLabelInfo> by lazy { LinkedList() }
    /**
     * The no-argument Handler binds to the looper of the thread that first touches it.
     */
    private val mHandler by lazy { Handler() }
    /**
     * A single Runnable instance, so that removeCallbacks can cancel exactly the pending rotation
     * step.
     */
    private val mCreateTopicTask = Runnable { createTopic() }
    /**
     * Keys are matched against LiveGoodsLabelInfo.type; showMoreLabel skips entries of a type
     * without a factory via prepareNext(0).
     */
    private val mFactories: ArrayMap<Int, ILiveGoodsLabelComponent?> by lazy {
        ArrayMap<Int, ILiveGoodsLabelComponent?>()
            .also {
                it[LABEL_TYPE_CERTIFICATION] = LiveGoodsCertificationLabelComponent()
                it[LABEL_TYPE_TOPIC] = LiveGoodsTopicLabelComponent()
            }
    }

    internal var mLastLabelView: AbsLiveGoodsLabelView? = null

    override fun getViewId(): Int = com.baidu.searchbox.live.sdk.R.id.liveshow_shopping_top_bar_certification

    override fun onCreate() {
        super.onCreate()
        // If no store is found, nothing is subscribed and later dispatches are no-ops.
        store = manager.getStore<LiveState>() as LiveStore?
        store?.subscribe(this)
    }

    override fun createView(): View = mContainer

    override fun subscribe(state: LiveState) {
        state.let {
            when (it.action) {
                is GoodsAction.ResGoodsEnterSuccess -> {
                    liveState = it
                    // Clearing first keeps the old queue, pending task and view from mixing with
                    // the new data.
                    clear()
                    val action = it.action as GoodsAction.ResGoodsEnterSuccess
                    val goodsBean = action.goodsBean
                    goodsBean?.let { bean ->
                        if (bean.goodsCertificationInfo?.isFromLuckyCat == true) {
                            store?.dispatch(TopRankAction.LiveGoodsCertificationIm)
                            mockCertificationLabel()
                        }
                    }
                    convertLabelDataToLinked(goodsBean?.labelInfos)
                    createTopic()
                }
                is LiveAction.Orientation -> {
                    // Entering horizontal full screen tears down the current view and cancels
                    // every handler message, then restarts rotation from the queue, which is kept.
                    if (it.screen is Screen.HFull) {
                        mLastLabelView?.doHide(true)
                        mLastLabelView = null
                        mContainer.release()
                        mHandler.removeCallbacksAndMessages(null)
                        createTopic()
                    }
                }
                is LiveAction.NetWorkChangeAction -> {
                    // A lost connection is treated like being in the background.
                    isBackground = !(it.action as LiveAction.NetWorkChangeAction).connect
                }
                is LiveAction.LayoutAction.ImmersiveModeSwitch -> {
                    if (it.screen is Screen.HFull) {
                        // Only matters in horizontal full screen: leaving immersive mode clears
                        // the flag again.
                        isBackground = (it.action as LiveAction.LayoutAction.ImmersiveModeSwitch).isImmersive
                    }
                }
                is LiveAction.CoreAction.Attach, is LiveAction.CoreAction.Detach -> {
                    clear()
                }
            }
        }
    }

    private fun mockCertificationLabel() {
        mTopicData.addFirst(LiveGoodsLabelInfo().also { it.type = 1 })
    }

    private fun convertLabelDataToLinked(data: ArrayList<LiveGoodsLabelInfo>?) {
        data?.let {
            // An empty list gives the empty range 0..-1, so nothing is added.
            for (i in 0..it.size - 1) {
                mTopicData.add(data[i])
            }
        }
    }

    /**
     * The lone entry is read without being polled, and nothing is scheduled afterwards, so it
     * stays on screen; a certification view is put into recycle play mode instead.
     */
    private fun showOnlyOneLabel(liveState: LiveState) {
        mTopicData[0].let { data ->
            mFactories[data.type]?.let {
                if (it.needShow(liveState)) {
                    it.attachEnv(context, store)
                    val view = it.createView()
                    view.bindData(data)
                    mContainer.addLabel(view, object : LiveGoodsTopLabelContainerView.ILiveGoodsAddLabelListener {
                        override fun onAddLabelFinish() {
                            mLastLabelView = view
                            if (mLastLabelView is LiveGoodsCertificationLabelView) {
                                (mLastLabelView as LiveGoodsCertificationLabelView).setRecyclePlayMode(
                                    true
                                )
                            }
                            mLastLabelView?.doShow()
                        }
                    })
                }
            }
        }
    }

    private fun showMoreLabel(liveState: LiveState) {
        doNext()?.let {
            // Recycle play is turned off, because the current view is about to be rotated.
            if (mLastLabelView is LiveGoodsCertificationLabelView) {
                (mLastLabelView as LiveGoodsCertificationLabelView).setRecyclePlayMode(false)
            }
            // Same type as the view on screen: rebind and update it in place, skipping the remove
            // and add, then schedule the next step with the factory's delay.
            if (mLastLabelView != null && mLastLabelView!!.labelType == it.type) {
                mLastLabelView?.bindData(it)
                mLastLabelView?.doUpdate()
                mFactories[it.type]?.let { factory ->
                    factory.bindData(it)
                    prepareNext(factory.intervalTime())
                }
                return
            }
            // If there is no factory or needShow is false, prepareNext(0) moves straight on to the
            // next entry.
            val factory = mFactories[it.type]
            factory?.let { itf ->
                if (itf.needShow(liveState)) {
                    itf.attachEnv(context, store)
                    itf.bindData(it)
                    val view = itf.createView()
                    // Recording the type lets the same-type check reuse this view on a later step.
                    view.labelType = it.type
                    view.bindData(it)
                    // The new view is added only after the old one has finished being removed;
                    // mLastLabelView stays null until the add completes.
                    removeCurrentTopic(object : LiveGoodsTopLabelContainerView.ILiveGoodsRemoveListener {
                        override fun onRemoveFinish() {
                            mContainer.addLabel(view, object : LiveGoodsTopLabelContainerView.ILiveGoodsAddLabelListener {
                                override fun onAddLabelFinish() {
                                    view.doShow()
                                    mLastLabelView = view
                                    prepareNext(itf.intervalTime())
                                }
                            })
                        }
                    })
                } else {
                    prepareNext(0)
                }
            } ?: let {
                prepareNext(0)
            }
        }
    }

    private fun createTopic() {
        // The queue is not advanced here; the same step is retried after 2000 ms.
        if (isBackground) {
            mHandler.postDelayed(mCreateTopicTask, 2000)
        } else {
            if (mTopicData.size == 0) {
                return
            }
            if (mTopicData.size == 1) {
                showOnlyOneLabel(liveState)
            } else {
                showMoreLabel(liveState)
            }
        }
    }

    /**
     * Even a zero delay posts asynchronously instead of recursing.
     */
    fun prepareNext(intervalTime: Long) {
        mHandler.postDelayed(mCreateTopicTask, intervalTime)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        destroy()
    }

    private fun removeCurrentTopic(listener: LiveGoodsTopLabelContainerView.ILiveGoodsRemoveListener) {
        mContainer.getCurrentLabel()?.doHide(false)
        mContainer.removeLabel(listener)
        mLastLabelView = null
    }

    private fun doNext(): LiveGoodsLabelInfo? {
        // Rotates the queue: with [A, B, C], poll gives A, two entries remain, so A is appended
        // giving [B, C, A]. A lone A would be dropped instead.
        val nextData = mTopicData.poll() ?: return null
        if (mTopicData.size >= 1) {
            mTopicData.addLast(nextData)
        }
        return nextData
    }

    /**
     * Unlike destroy, this keeps mFactories, so the component can be filled again on the next
     * goods entry.
     */
    private fun clear() {
        mContainer.release()
        mTopicData.clear()
        mHandler.removeCallbacks(mCreateTopicTask)
        mLastLabelView?.doHide(true)
        mLastLabelView = null
    }

    override fun onStop() {
        super.onStop()
        isBackground = true
    }

    override fun onResume() {
        super.onResume()
        isBackground = false
    }

    private fun destroy() {
        mLastLabelView?.doHide(true)
        mLastLabelView = null
        // After this, no label type resolves to a factory.
        mFactories.clear()
        mTopicData.clear()
        mContainer.release()
        mHandler.removeCallbacks(mCreateTopicTask)
    }

    companion object {
        const val LABEL_TYPE_TOPIC = 0
        const val LABEL_TYPE_CERTIFICATION = 1
    }
}
