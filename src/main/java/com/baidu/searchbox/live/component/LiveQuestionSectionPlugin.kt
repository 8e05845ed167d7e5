/*
 * Matches the playback position of a replay against the list of already-answered questions and
 * pushes the matching question's status into the store. The plugin subscribes to the store and
 * reacts to dispatched actions. Load, goods-card and question-replay actions set liveStartTime,
 * attach the progress listener and request the answered-question list. The success result fills
 * questionItemList, which the listener scans on every progress change. Detach and BackToLive
 * remove the listener and clear the shared timing state.
 */
package com.baidu.searchbox.live.component

import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.interfaces.player.LivePlayer
import com.baidu.searchbox.live.qa.LiveAskAnswerAction
import com.baidu.searchbox.live.qa.data.LiveAskAnswerParams
import com.baidu.searchbox.live.qa.data.LiveAskQuestionItemInfo
import com.baidu.searchbox.live.sdk.player.LivePlayerService

class LiveQuestionSectionPlugin : AbsPlugin(), Subscriber<LiveState> {

    /**
     * Base timestamp that player progress is added to when matching question windows; 0 until one
     * of the handled actions sets it.
     */
    private var liveStartTime: Long = 0
    private var store: Store<LiveState>? = null

    /**
     * Id of the question last dispatched as active, so the same question is not dispatched again
     * while playback stays inside its window; null when none is active.
     */
    private var currentAnsweringQuestionId: Int? = null

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
    }

    override fun subscribe(state: LiveState) {
        // 检查是否在回放直播时，加载已回答问题列表，同时当点击商品列表中回放直播时，刷新已回答问题列表
        if (state.action is LiveAction.CoreAction.ResSuccess) {
            state.run {
                liveBean?.run {
                    val skipReplayInfo = skipReplayInfo
                    // Loading only happens for whitelisted rooms that have skipReplayInfo with
                    // answerStatus equal to 2.
                    if (this.isLiveShopGoodWhiteList() && skipReplayInfo != null) {
                        if (skipReplayInfo.answerStatus == 2) {
                            liveStartTime = this.liveRoomDetailInfo?.liveStartTime ?: 0L
                            // The reply comes back later as AnsweredQuestionListResultSuccess,
                            // which fills questionItemList.
                            store?.dispatch(LiveAction.RequestAction(LiveAskAnswerParams.AnsweredQuestionListParams(this.roomId)))
                        }
                    }
                }
            }
        } else if (state.action is LiveAction.PlayerAction.Created) {
            state.liveBean?.run {
                val skipReplayInfo = skipReplayInfo
                if (this.isLiveShopGoodWhiteList() && skipReplayInfo != null) {
                    if (skipReplayInfo.answerStatus == 2) {
                        (manager.getService(LivePlayerService::class.java))?.getPlayer()?.addProgressListener(progressListener)
                    }
                }
            }
        } else if (state.action is LiveAction.CoreAction.Detach) {
            (manager.getService(LivePlayerService::class.java))?.getPlayer()?.run {
                removeProgressListener(progressListener)
            }
            // prevProgress is reset along with the rest, so the first progress value after a later
            // reattach is not dropped as a repeat.
            liveStartTime = 0
            currentAnsweringQuestionId = null
            prevProgress = 0
        } else if (state.action is LiveAction.GoodsCardSection.ClickSectionItem) {
            // 点击商品卡片中的item，更新liveStartTime，重新注册player进度回调
            liveStartTime = (state.action as LiveAction.GoodsCardSection.ClickSectionItem).item.startTimeTs
            state.liveBean?.roomId?.let {
                resetProgressListenerAndData(it)
            }
        } else if (state.action is LiveAction.GoodsCardSection.ClickReplay) {
            // 点击商品卡片回放按钮
            liveStartTime = (state.action as LiveAction.GoodsCardSection.ClickReplay).item.startTimeTs
            state.liveBean?.roomId?.let {
                resetProgressListenerAndData(it)
            }
        } else if ((state.action is LiveAction.LiveAskAnswerPageAction.QuestionReplayClick)) {
            // 点击问题回放

            if (state.liveBean?.isInLive() == true) {
                // While live, the clicked question's own start time is the base; otherwise the
                // room's liveStartTime is used, or 0 if it is absent.
                liveStartTime = (state.action as LiveAction.LiveAskAnswerPageAction.QuestionReplayClick).startTime.toLong()
            } else {
                liveStartTime = state.liveBean?.liveRoomDetailInfo?.liveStartTime ?: 0
            }

            state.liveBean?.roomId?.let {
                resetProgressListenerAndData(it)
            }
        } else if ((state.action is LiveAskAnswerAction.AnsweredQuestionListResultSuccess)) {
            // Replaces any earlier list, so the next progress callback matches against the fresh
            // data.
            questionItemList = (state.action as LiveAskAnswerAction.AnsweredQuestionListResultSuccess).liveQuestionListModel.answeredQuestionList
        } else if ((state.action is LiveAction.GoodsCardSection.BackToLive)) {
            (manager.getService(LivePlayerService::class.java))?.getPlayer()?.run {
                removeProgressListener(progressListener)
            }
            liveStartTime = 0
            currentAnsweringQuestionId = null
            prevProgress = 0
        }
    }

    /**
     * Removing before adding keeps the listener registered only once when it is already attached;
     * the list is then requested again.
     */
    private fun resetProgressListenerAndData(roomId: String) {
        (manager.getService(LivePlayerService::class.java))?.getPlayer()?.run {
            removeProgressListener(progressListener)
            addProgressListener(progressListener)
        }
        store?.dispatch(LiveAction.RequestAction(LiveAskAnswerParams.AnsweredQuestionListParams(roomId)))
    }

    private var prevProgress: Int = 0

    private var questionItemList: ArrayList<LiveAskQuestionItemInfo>? = null

    // 根据播放进度匹配当前正在回答的问题，并更新问题状态
    private val progressListener = object : LivePlayer.OnProgressChangeListener {
        override fun onUpdateProgress(progress: Int, buffer: Int, max: Int) {
            // Repeated progress values are ignored, so the list is scanned only when the position
            // actually moves.
            if (progress == prevProgress) return
            prevProgress = progress
            questionItemList?.let {
                var isQuesting = false
                // For example, liveStartTime 1000 and progress 250 give 1250, which falls inside
                // an item with startTime 1200 and endTime 1300. The bounds are strict, so 1200
                // itself would not match.
                val currentTimeStamp = liveStartTime + progress
                for (item in it) {
                    if ((currentTimeStamp > item.startTime && currentTimeStamp < item.endTime)) {
                        isQuesting = true
                        // If the matching item is already the active question, the scan moves on
                        // to later items instead of dispatching again.
                        if (currentAnsweringQuestionId != null && currentAnsweringQuestionId == item.questionId) {
                            continue
                        } else {
                            currentAnsweringQuestionId = item.questionId
                            item.content?.let { content ->
                                store?.dispatch(LiveAction.UpdateQuestionStatus(content, 1))
                            }
                        }
                        // The first newly matched item ends the scan, so only one question is
                        // dispatched per progress change.
                        break
                    }
                }
                // When no window contains the timestamp, the active id is cleared and an empty
                // status with -1 is dispatched; this repeats on every changed progress value
                // outside all windows.
                if (!isQuesting) {
                    currentAnsweringQuestionId = null
                    store?.dispatch(LiveAction.UpdateQuestionStatus("", -1))
                }


            }
        }
    }


}
