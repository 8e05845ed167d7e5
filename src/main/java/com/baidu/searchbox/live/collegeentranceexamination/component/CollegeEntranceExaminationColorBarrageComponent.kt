/*
 * Shows colored barrage entries in college-entrance-exam live rooms. onCreate reads the room flag
 * once, and only for such rooms does it subscribe to the store and start or stop the view on
 * resume and pause. subscribe turns IM messages of type 126 into ColorBarrageBean entries. It also
 * moves the view's bottom margin when the consult tip shows or hides.
 */
package com.baidu.searchbox.live.collegeentranceexamination.component

import android.text.TextUtils
import android.view.View
import com.baidu.live.arch.UiComponent
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.livegift.log.GiftLogger
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.collegeentranceexamination.view.CollegeEntranceExaminationColorBarrageView
import com.baidu.searchbox.live.collegeentranceexamination.view.ColorBarrageBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState

/**
 * 高考彩条
 */
class CollegeEntranceExaminationColorBarrageComponent : UiComponent(), Subscriber<LiveState> {

    /**
     * Assigned from the manager in onCreate, so it is null before onCreate runs.
     */
    var store: Store<LiveState>? = null
    /**
     * Built on first use, normally the createView call, using the component's context.
     */
    private val mColorBarrageView by lazy {
        CollegeEntranceExaminationColorBarrageView(
            context
        )
    }
    /**
     * Null until onCreate runs, and every check compares it with true, so null and false both turn
     * the component's behavior off.
     */
    private var isCollegeEntranceExaminationRoom: Boolean? = null

    override fun createView(): View {
        return mColorBarrageView
    }

    override fun onCreate() {
        store = manager.getStore()
        isCollegeEntranceExaminationRoom = store?.state?.liveBean?.isGaoKaoLiveRoom
        // Other rooms never subscribe, so subscribe never runs for them.
        if (isCollegeEntranceExaminationRoom == true) {
            store?.subscribe(this)
        }
    }

    override fun onResume() {
        if (isCollegeEntranceExaminationRoom == true) {
            mColorBarrageView.start()
        }
    }

    override fun onPause() {
        if (isCollegeEntranceExaminationRoom == true) {
            mColorBarrageView.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isCollegeEntranceExaminationRoom == true) {
            // Uses the same condition as onCreate, so it only unsubscribes what was subscribed.
            store?.unsubscribe(this)
        }
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        when {
            // Only Result actions whose actionType is receive or send are handled; other IM
            // results fall through.
            action is LiveAction.IMAction.Result -> {
                if (action.actionType is LiveAction.IMAction.ReceiveMessage || action.actionType is LiveAction.IMAction.SendMessage) {
                    // 1 for messages sent by the user, 0 for received ones
                    val isSelfSend = if (action.actionType is LiveAction.IMAction.SendMessage) 1 else 0
                    action.data.forEach {
                        // TextUtils.equals accepts null, so a message with no message_type is
                        // simply skipped.
                        val isColorLucky = TextUtils.equals(
                            it.message_type,
                            126.toString()
                        )
                        if (isColorLucky) {
                            // The view is revealed on the first matching message and is not hidden
                            // again by this component.
                            if (mColorBarrageView.visibility != View.VISIBLE) {
                                mColorBarrageView.visibility = View.VISIBLE
                            }
                            // Each matching message makes one call; for example, a sent batch
                            // holding two type-126 messages produces two beans, both with level 1.
                            mColorBarrageView.showColorBarrage(
                                ColorBarrageBean(
                                    authorImageUrl = it.portrait,
                                    nikeName = it.name,
                                    content = it.content,
                                    level = isSelfSend
                                )
                            )
                        }
                    }
                }
            }
            action is LiveAction.ConsultTipHide -> {
                // 咨询条隐藏
                mColorBarrageView.consultTipShow = false
                GiftLogger.log("咨询条隐藏 ")
                // Recomputes the bottom margin from the consultTipShow value set just above.
                mColorBarrageView.refreshMarginBottom()
            }
            action is LiveAction.ConsultTipShow -> {
                // 咨询条可见
                mColorBarrageView.consultTipShow = true
                GiftLogger.log("咨询条显示 ")
                mColorBarrageView.refreshMarginBottom()
            }
            else -> {
            }
        }
    }

    override fun getViewId(): Int {
        return R.id.liveshow_collage_entrance_examination_color_barrage
    }
}
