/*
 * Adds the ask-and-audio-chat guide view to the root container. initLayout gets the view through
 * the inherited inflateView lookup, keeps it only if it is an AskAndAudioChatGuideView, and moves
 * it into the root through addView. The orientation overrides only call the base hooks.
 */
package com.baidu.searchbox.live.show

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.guide.view.AskAndAudioChatGuideView
import com.baidu.searchbox.live.widget.LiveContainer

class AskAnswerGuideLayoutManager(
    swipeLayout: ConstraintLayout,
    componentManager: ComponentArchManager,
    liveShowLayoutManager: AbsLayoutManager<LiveContainer>
) :
    AbstractLayoutManager(swipeLayout, componentManager, liveShowLayoutManager) {
    private var askAnswerGuideView: AskAndAudioChatGuideView? = null

    /**
     * The safe cast leaves the field null when no view is returned or it has another type, and
     * then nothing is added.
     */
    fun initLayout(state: LiveState) {
        askAnswerGuideView = inflateView(
            "ask_audiochat_component",
            R.id.liveshow_ans_audiochat_guide_tips
        ) as? AskAndAudioChatGuideView
        askAnswerGuideView?.apply {
            // Inside apply, this is the guide view, so the label sends the call to the manager's
            // addView, which detaches the view and puts it into the root; calling initLayout again
            // moves the same cached view instead of adding a second one.
            this@AskAnswerGuideLayoutManager.addView(this)
        }
    }

    override fun reverseToLandscape(state: LiveState) {
        super.reverseToLandscape(state)
    }

    override fun reverseToPortrait(state: LiveState, isLandscapeLive: Boolean) {
        super.reverseToPortrait(state, isLandscapeLive)

    }
}
