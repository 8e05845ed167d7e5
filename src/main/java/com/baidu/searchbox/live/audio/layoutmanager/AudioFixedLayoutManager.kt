/*
 * Lays out three components inside a ConstraintLayout: a vote component, an IM component and a
 * projection wheat region. The vote component sits 56dp above the bottom, and the IM component
 * stacks on top of it. The projection wheat region stretches from a top offset down to a bottom
 * anchor. Each method inflates one component by name and id, clears only that view's constraints,
 * rebuilds them and applies the set. When the soft keyboard shows or hides, the IM component and
 * the wheat region are moved, and the remembered pendant flag keeps the wheat top offset the same.
 */
package com.baidu.searchbox.live.audio.layoutmanager

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.api.AbsLayoutManager
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import com.baidu.searchbox.live.show.AbstractLayoutManager
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.widget.LiveContainer

class AudioFixedLayoutManager(var fixedLayout: ConstraintLayout,
                              var componentManager: ComponentArchManager,
                              liveShowLayoutManager: AbsLayoutManager<LiveContainer>) :
    AbstractLayoutManager(fixedLayout, componentManager, liveShowLayoutManager) {

    /**
     * Z layering: the wheat region at 1 lies beneath the vote and IM components at 3.
     */
    private var mTranslationZ10 = 1f
    private var mTranslationZ20 = 2f
    private var mTranslationZ30 = 3f

    // 弹幕区域底部间距
    private var bottomMargin = 0

    // 是否显示piao
    private var isPendantShow: Boolean = false

    /**
     * Relayouts only when the computed margin differs from bottomMargin. For actions other than
     * the two input actions the computed margin is 0.
     */
    override fun softInputHeightChanged(state: LiveState) {
        val bottomSpace: Int = getChatLiveBottomMarginWithInput(state)
        if (bottomMargin != bottomSpace) {
            softInputShow(state)
        }
    }

    /**
     * Restores the resting layout: the wheat region's bottom goes back to 56dp, and the IM
     * component sits directly on the vote component.
     */
    override fun softInputHide(state: LiveState) {
        layoutProjectionWheatOnInptChange(false)
        val constraintSet = getConstraintSet()
        constraintSet.clear(R.id.liveshow_audio_cmp_im)
        constraintSet.constrainWidth(R.id.liveshow_audio_cmp_im, ViewGroup.LayoutParams.MATCH_PARENT)
        constraintSet.constrainHeight(R.id.liveshow_audio_cmp_im, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(R.id.liveshow_audio_cmp_im, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_audio_cmp_im, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        constraintSet.connect(R.id.liveshow_audio_cmp_im, ConstraintSet.BOTTOM, R.id.liveshow_audio_cmp_vote, ConstraintSet.TOP, LiveUIUtils.dp2px(0f))
        constraintSet.setTranslationZ(R.id.liveshow_audio_cmp_im, mTranslationZ30)
        applyConstraintSet(constraintSet)
    }

    override fun softInputShow(state: LiveState) {
        layoutProjectionWheatOnInptChange(true)
        val bottomSpace: Int = getChatLiveBottomMarginWithInput(state)
        // Worked example at density 3: display height 2000px, keyboard 800px plus edit 120px plus
        // 7dp (21px) gives bottomSpace 941. Adding 15dp (45px) gives 2000 − 941 + 45 = 1104px
        // below the IM component's bottom edge.
        val bottomMz = DeviceUtil.ScreenInfo.getDisplayHeight(context) - bottomSpace + DeviceUtil.ScreenInfo.dp2px(context, 15f)
        val constraintSet = getConstraintSet()
        constraintSet.clear(R.id.liveshow_audio_cmp_im)
        constraintSet.constrainWidth(R.id.liveshow_audio_cmp_im, ViewGroup.LayoutParams.MATCH_PARENT)
        constraintSet.constrainHeight(R.id.liveshow_audio_cmp_im, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(R.id.liveshow_audio_cmp_im, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_audio_cmp_im, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        // Here the IM component is anchored to the parent's bottom, not to the vote component, so
        // it moves independently of the vote component.
        constraintSet.connect(R.id.liveshow_audio_cmp_im, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, bottomMz)
        constraintSet.setTranslationZ(R.id.liveshow_audio_cmp_im, mTranslationZ30)
        applyConstraintSet(constraintSet)
    }

    /**
     * Both input actions give keyboard height plus edit box height plus 7dp. Any other action
     * yields 0.
     */
    private fun getChatLiveBottomMarginWithInput(state: LiveState): Int {
        val action = state.action
        if (action is LiveAction.InputAction.OnInputMethodShow) {
            return action.height + action.editHeight + DeviceUtil.ScreenInfo.dp2px(context, 7f)
        } else if (action is LiveAction.InputAction.OnInputEditHeightChanged) {
            return action.height + action.editHeight + DeviceUtil.ScreenInfo.dp2px(context, 7f)
        } else {
            return 0
        }
    }

    /**
     * Wheat goes first and assumes no pendant, then vote, then IM. IM's bottom connects to vote's
     * top, and the wheat region's bottom connects to IM's bottom.
     */
    fun layoutFixedLayoutComponent(state: LiveState) {
        layoutProjectionWheatComponent(false)
        layoutVoteComponent()
        layoutImComponent()
    }

    private fun layoutVoteComponent() {
        inflate("audio_vote_component", R.id.liveshow_audio_cmp_vote)
        val constraintSet = getConstraintSet()
        constraintSet.clear(R.id.liveshow_audio_cmp_vote)
        constraintSet.constrainWidth(R.id.liveshow_audio_cmp_vote, ViewGroup.LayoutParams.MATCH_PARENT)
        constraintSet.constrainHeight(R.id.liveshow_audio_cmp_vote, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(R.id.liveshow_audio_cmp_vote, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_audio_cmp_vote, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        // 56dp above the parent's bottom, the same distance the wheat region uses when the
        // keyboard is hidden.
        constraintSet.connect(R.id.liveshow_audio_cmp_vote, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(56f))

        constraintSet.setTranslationZ(R.id.liveshow_audio_cmp_vote, mTranslationZ30)
        applyConstraintSet(constraintSet)
    }

    private fun layoutImComponent() {
        inflate("audio_im_component", R.id.liveshow_audio_cmp_im)
        val constraintSet = getConstraintSet()
        constraintSet.clear(R.id.liveshow_audio_cmp_im)
        constraintSet.constrainWidth(R.id.liveshow_audio_cmp_im, ViewGroup.LayoutParams.MATCH_PARENT)
        constraintSet.constrainHeight(R.id.liveshow_audio_cmp_im, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(R.id.liveshow_audio_cmp_im, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_audio_cmp_im, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
        // A zero margin stacks the IM component directly on the vote component.
        constraintSet.connect(R.id.liveshow_audio_cmp_im, ConstraintSet.BOTTOM, R.id.liveshow_audio_cmp_vote, ConstraintSet.TOP, LiveUIUtils.dp2px(0f))

        constraintSet.setTranslationZ(R.id.liveshow_audio_cmp_im, mTranslationZ30)
        applyConstraintSet(constraintSet)
    }

    fun layoutProjectionWheatComponent(hasPendant: Boolean) {
        // Remembered for later keyboard relayouts.
        isPendantShow = hasPendant
        inflate("audio_projection_wheat_component", R.id.liveshow_audio_cmp_projection_wheat)
        val constraintSet = getConstraintSet()
        constraintSet.clear(R.id.liveshow_audio_cmp_projection_wheat)
        constraintSet.constrainWidth(R.id.liveshow_audio_cmp_projection_wheat, ViewGroup.LayoutParams.MATCH_PARENT)
        // A height of 0 means match constraints, so the height comes from the top and bottom
        // anchors.
        constraintSet.constrainHeight(R.id.liveshow_audio_cmp_projection_wheat, 0)
        constraintSet.connect(R.id.liveshow_audio_cmp_projection_wheat, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_audio_cmp_projection_wheat, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)

        // The top offset is 130dp when the pendant is shown and 109dp when it is not.
        val extraPadding = if (isPendantShow) LiveUIUtils.dp2px(130f) else LiveUIUtils.dp2px(109f)
        constraintSet.connect(R.id.liveshow_audio_cmp_projection_wheat, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, extraPadding)
        // Aligning to the IM component's bottom lets the wheat region extend behind the IM
        // component. The higher Z keeps the IM component on top.
        constraintSet.connect(R.id.liveshow_audio_cmp_projection_wheat, ConstraintSet.BOTTOM, R.id.liveshow_audio_cmp_im, ConstraintSet.BOTTOM, 0)

        constraintSet.setTranslationZ(R.id.liveshow_audio_cmp_projection_wheat, mTranslationZ10)
        applyConstraintSet(constraintSet)
    }

    /**
     * piao 根据键盘样式有个适配的工作
     */
    fun layoutProjectionWheatOnInptChange(isSoftInptShow: Boolean) {
        // Re-inflates and rebuilds the wheat constraints with the stored pendant flag. Only the
        // bottom anchor depends on the keyboard.
        inflate("audio_projection_wheat_component", R.id.liveshow_audio_cmp_projection_wheat)
        val constraintSet = getConstraintSet()
        constraintSet.clear(R.id.liveshow_audio_cmp_projection_wheat)
        constraintSet.constrainWidth(R.id.liveshow_audio_cmp_projection_wheat, ViewGroup.LayoutParams.MATCH_PARENT)
        constraintSet.constrainHeight(R.id.liveshow_audio_cmp_projection_wheat, 0)
        constraintSet.connect(R.id.liveshow_audio_cmp_projection_wheat, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
        constraintSet.connect(R.id.liveshow_audio_cmp_projection_wheat, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)

        val extraPadding = if (isPendantShow) LiveUIUtils.dp2px(130f) else LiveUIUtils.dp2px(109f)
        constraintSet.connect(R.id.liveshow_audio_cmp_projection_wheat, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, extraPadding)

        // The bottom is anchored to the parent here: 126dp while the keyboard is up, 56dp when it
        // is down.
        if (isSoftInptShow) {
            // 键盘弹起时加大底部间距
            constraintSet.connect(R.id.liveshow_audio_cmp_projection_wheat, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(126f))
        } else {
            constraintSet.connect(R.id.liveshow_audio_cmp_projection_wheat, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, LiveUIUtils.dp2px(56f))
        }
        constraintSet.setTranslationZ(R.id.liveshow_audio_cmp_projection_wheat, mTranslationZ10)
        applyConstraintSet(constraintSet)
    }


    fun detach(state: LiveState) {
    }
}
