/*
 * Shows an entrance card for a Q&A item and keeps it in step with a shared LiveState store. After
 * onCreate subscribes the component, subscribe handles each dispatched action: resource success,
 * item click and panel hide set cardInfoBean and the card text, orientation changes set the icon
 * and may play a scale-in animation, and a goods entrance being shown or detach hide the card. A
 * click on the view dispatches actions that open the section panel and log the click. cardInfoBean
 * and mAnimator are shared by all these paths, and every dispatch is skipped through the null-safe
 * store until onCreate has set it.
 */
package com.baidu.searchbox.live.qacard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.Screen
import com.baidu.searchbox.live.frame.action.PopCardAction
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams
import com.baidu.searchbox.live.qacard.view.QaPlayBackEntranceView
import com.baidu.searchbox.live.ubc.LiveUbcExtAction
import com.baidu.searchbox.live.universal.LiveBarUniversalAnimator
import com.baidu.searchbox.live.utils.LiveUIUtils

/**
 * 讲解回看入口
 */
class QaPlayBackEntranceComponent : UiComponent(), Subscriber<LiveState> {

    //入口卡片数据bean
    var cardInfoBean: LiveQaCardInfoBean? = null
    /**
     * Null until onCreate runs, so any dispatch made before then does nothing.
     */
    var store: Store<LiveState>? = null
    /**
     * Holds the running scale-in set so a new animation, a goods entrance or detach can cancel it.
     */
    private var mAnimator: AnimatorSet? = null

    override fun onCreate() {
        store = manager.obtainStore<LiveState>()
        store?.subscribe(this)
    }

    override fun createView(): View? {
        return view
    }

    /**
     * Built on first access, from createView or from subscribe, and the click listener is attached
     * only that once.
     */
    private val view: QaPlayBackEntranceView by lazy {
        val view = QaPlayBackEntranceView(context)
        view.listener = onEntranceClickListener
        view
    }

    override fun getViewId(): Int {
        return R.id.liveshow_qa_playback_entrance
    }

    /**
     * Each branch handles one action type; actions of any other type leave the card unchanged.
     */
    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is LiveAction.CoreAction.ResSuccess) {
            if (state.liveBean?.getStatus() == 3 &&
                state.liveBean?.isAnswerSectionOpen() == true
            ) {
                // A null list counts as size 0, so get(0) is only reached on a non-empty list.
                if ((state.liveBean?.liveQaCardInfoBeans?.size ?: 0) > 0) {
                    //默认展示第一个问答数据
                    cardInfoBean = state.liveBean?.liveQaCardInfoBeans?.get(0)
                    cardInfoBean?.let {
                        val title = it.content
                        if (!TextUtils.isEmpty(title)) {
                            view.setTitle(title!!)
                            view.setLiveTagTitle(it.tag)
                        }
                    }
                }
            }
        } else if (action is LiveAction.AskAnswerSection.ClickSectionItem) {
            //展示收起态
            val cardInfoBean = action.item
            this.cardInfoBean = cardInfoBean
            val title = cardInfoBean.content
            if (!TextUtils.isEmpty(title)) {
                view.setTitle(title!!)
                view.setLiveTagTitle(cardInfoBean.tag)
            }
            // The view-count request is sent only for a non-null id other than "-1".
            if (this.cardInfoBean?.id != null
                && !TextUtils.equals(this.cardInfoBean?.id, "-1")
            ) {
                val qaHelper = LiveAskAnswerParams.AddAnswerViewNumParams(this.cardInfoBean?.id!!)
                store?.dispatch(LiveAction.RequestAction(qaHelper))
            }
        } else if (action is LiveAction.Orientation) {
            //屏幕横竖屏切换
            if (state.liveBean?.getStatus() == 3 &&
                state.liveBean?.isAnswerSectionOpen() == true && cardInfoBean != null) {
                view.setVisibility(View.VISIBLE)
                // Only ori 1 announces the entrance and animates it in; ori 2 only swaps the icon,
                // and any other value leaves it visible with its old icon.
                if (action.ori == 1) {
                    store?.dispatch(LiveAction.AskAnswerSection.QaPlayBackEntranceShow(true))
                    val drawable = getContext().resources.getDrawable(R.drawable.liveshow_goods_playback_entrance_fold_icon)
                    view.setIconImage(drawable)
                    startInAnimator(view)
                } else if (action.ori == 2) {
                    val drawable = getContext().resources.getDrawable(R.drawable.liveshow_qa_playback_entrance_fold_right_icon)
                    view.setIconImage(drawable)
                }
            }
        } else if (action is LiveAction.GoodsCardSection.GoodsPlayBackEntranceShow) {
            // An action with isShow false is ignored here.
            if (action.isShow) {
                view.setVisibility(View.GONE)
                mAnimator?.cancel()
                //需要和商品入口完全互斥，相互之间不影响
                if (store?.getState()?.screen != Screen.HFull) {
                    store?.dispatch(LiveAction.AskAnswerSection.QaPlayBackEntranceShow(false))
                }
            }
        } else if (action is LiveAction.AskAnswerSection.HideSectionPanel) {
            // A null card leaves the view and cardInfoBean as they were.
            val cardInfoBean = action.cardInfoBean
            if (cardInfoBean != null) {
                this.cardInfoBean = cardInfoBean
                val title = cardInfoBean.content
                if (!TextUtils.isEmpty(title)) {
                    view.setVisibility(View.VISIBLE)
                    view.setTitle(title!!)
                    view.setLiveTagTitle(cardInfoBean.tag)
                    if (store?.getState()?.screen != Screen.HFull) {
                        store?.dispatch(LiveAction.AskAnswerSection.QaPlayBackEntranceShow(true))
                    }
                    store?.dispatch(LiveUbcExtAction.ShowAskAnswerSection(2, "QA_video",
                        this.cardInfoBean))
                }
            }
        } else if (action is LiveAction.CoreAction.Detach) {
            // Clearing cardInfoBean makes later Orientation actions skip the card until a new one
            // is set; dropping the listeners stops the end callback from dispatching after detach.
            view.setVisibility(View.GONE)
            cardInfoBean = null
            mAnimator?.cancel()
            mAnimator?.removeAllListeners()
        }
    }

    private fun startInAnimator(view: QaPlayBackEntranceView) {
        // Announces the pop-card animation with the card height before scaling; the end listener
        // later sends the matching false.
        store?.dispatch(PopCardAction.PopCardAnimationShow(true, 520, 0f,
            QA_PLAY_BACK_ENTRANCE_POP_CARD_HEIGHT))
        // Pivot at the left edge and the card height, so the scale from 0 to 1 grows out from that
        // point.
        view.setPivotX(0f)
        view.setPivotY(QA_PLAY_BACK_ENTRANCE_POP_CARD_HEIGHT)
        // Cancels a still-running set so two scale animations never drive the view at once.
        mAnimator?.cancel()
        val set = LiveBarUniversalAnimator.createScaleAnimator(view, 0f, 1f)
        mAnimator = set
        mAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Removes itself so the false dispatch runs once for this set.
                set.removeListener(this)
                store?.dispatch(PopCardAction.PopCardAnimationShow(false))
            }
        })
        mAnimator?.start()
    }


    private val onEntranceClickListener: QaPlayBackEntranceView.OnEntranceClickListener =
        object : QaPlayBackEntranceView.OnEntranceClickListener {
            override fun unFoldEntrance() {
                // Both branches end by opening the panel with the current cardInfoBean, which may
                // still be null.
                if (store?.getState()?.screen == Screen.HFull) {
                    //全屏展示
                    store?.dispatch(LiveAction.AskAnswerSection.ClickQaPlayBackEntrance)
                } else {
                    //竖屏隐藏
                    store?.dispatch(LiveAction.AskAnswerSection.QaPlayBackEntranceShow(false))
                }
                //展开弹窗
                store?.dispatch(LiveAction.AskAnswerSection.ShowSectionPanel(cardInfoBean))
                store?.dispatch(LiveUbcExtAction.ClickAskAnswerSection(2,
                    "QA_video",cardInfoBean))
            }
        }

    /**
     * Lazy, so the dp conversion runs on first use and the result is reused for pivot and pop-card
     * height.
     */
    companion object {
        //讲解回看入口卡片动画高度
        val QA_PLAY_BACK_ENTRANCE_POP_CARD_HEIGHT: Float by lazy {
            //33.06dp
            LiveUIUtils.dp2px(33.06f).toFloat()
        }
    }
}
