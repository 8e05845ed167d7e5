/*
 * Connects the vote panel, the danmu send bar and the scrolling danmu list to the vote state that
 * VoteGiftManager holds. setupListeners must run first, because it creates the lateinit manager,
 * animator and magnet listener that every other method reads. User actions in VoteLayout arrive
 * through VoteStateListener callbacks, and each tap to vote goes through checkVoteInfo and then
 * sendVoteGift. That path lowers the counts at once, before submitVotes is called through the
 * animator callback; on failure, VoteStatusCallback rolls the counts back. Visibility changes move
 * the bottom margins of the send bar and the list, with a separate set of margins for fullScreen,
 * and state changes are broadcast on EventBus through postVoteEvent.
 */
package com.baidu.rap.app.vote

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.danmu.view.AutoScrollRecyclerView
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.repository.model.VoteInfoModel
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.app.videoplay.view.VideoPlayView
import com.baidu.rap.app.vote.animation.VoteAnimator
import com.baidu.rap.app.vote.listener.VoteStateListener
import com.baidu.rap.app.vote.listener.VoteStatusCallback
import com.baidu.rap.app.vote.manager.MyMagnetManager
import com.baidu.rap.app.vote.manager.VoteGiftManager
import com.baidu.rap.app.vote.widget.VoteLayout
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import common.message.EventData
import org.greenrobot.eventbus.EventBus

class BridgeViewManager(
    val voteLayout: VoteLayout,
    val sendDanmuLayout: LinearLayout,
    private val sendDanmuView: TextView,
    val danmuContainer: AutoScrollRecyclerView,
    private val videoPlayView: VideoPlayView) {
    /**
     * Holds the shared vote state (voteInfo, gift, vote count, currentNid) that every method here
     * reads and changes. It is created in setupListeners, so touching it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var voteEventManager: VoteGiftManager
    private lateinit var voteAnimUtils: VoteAnimator
    /**
     * Kept as a field so that release can remove the same instance it registered in
     * setupListeners.
     */
    private lateinit var magnetNumListener: MyMagnetManager.MagnetNumListener
    /**
     * Chooses which views updateLayoutMargins and hideVote move: the danmu list alone when true,
     * and both the send bar and the list when false. Its negation is passed to the expand and
     * collapse animations.
     */
    var fullScreen: Boolean = false

    companion object {
        const val TAG = "BridgeViewManager"
        const val TAG_TYPE_CLOSE = 0
        const val TAG_TYPE_OPEN = 1
    }

    /**
     * Must be called once before any other method. voteAnimUtils is assigned last, but the
     * listeners that use it only run later, when the layout or manager fires them.
     */
    fun setupListeners() {
        voteLayout.mVoteEventCallback = object : VoteStateListener {
            override fun onShow() {
                voteAnimUtils.playExpandAnimation(
                    voteLayout,
                    sendDanmuLayout,
                    danmuContainer, !fullScreen
                )
                // The panel state is recorded as showType 1 when logged in and 2 when logged out,
                // then broadcast. Nothing is posted if voteInfo has not been set.
                if (voteEventManager.voteInfo != null) {
                    if (SapiLoginHelper.isLoggedIn()) {
                        voteEventManager.voteInfo!!.showType = 1
                    } else {
                        voteEventManager.voteInfo!!.showType = 2
                    }
                    postVoteEvent()
                }
            }

            override fun onUpdate() {
                voteAnimUtils.playCollapseAnimation(
                    voteLayout,
                    sendDanmuLayout,
                    danmuContainer, !fullScreen
                )
                if (voteEventManager.voteInfo != null) {
                    // Marks the collapsed state as showType 3; updateVisibility later reads this
                    // to keep the send bar visible.
                    voteEventManager.voteInfo!!.showType = 3
                    postVoteEvent()
                }
            }

            override fun onLoad() {
                val context = voteLayout.context
                SchemeLauncher.open(context, voteEventManager.voteInfo?.user_megnet_center_addr)
            }

            override fun onHide() {
                // Only starts the login flow. The follow-up action is empty, so nothing extra
                // happens after a successful login.
                runAfterLogin(voteLayout) {}
            }

            override fun onRefresh() {
                checkVoteInfo()
            }
        }
        voteEventManager = VoteGiftManager()
        voteEventManager.callback = object : VoteStatusCallback {
            override fun onSuccess(count: Int) {}
            // Reverses the local changes made in sendVoteGift. The failed count goes back into
            // vote_remaining_num, and it is taken off vote_total_num only when the total is large
            // enough, so the total cannot go below zero. For example, total 5 with count 2 becomes
            // 3.
            override fun onFailure(msg: String, code: Int, count: Int) {
                if (voteLayout != null && voteEventManager.voteInfo != null) {
                    voteLayout.showToastMessage(msg)
                    voteEventManager.voteInfo!!.vote_remaining_num += count
                    if (voteEventManager.voteInfo!!.vote_total_num >= count) {
                        voteEventManager.voteInfo!!.vote_total_num =
                            voteEventManager.voteInfo!!.vote_total_num - count
                    }
                    Logger2.debug(TAG, "voteFail $code " +
                            "remain ${voteEventManager.voteInfo?.vote_remaining_num}" +
                            " magnetcount ${voteEventManager.getVoteCount()}")
                    voteEventManager.updateVoteCount(voteEventManager.getVoteCount() + code)
                    voteLayout.setCounts(
                        voteEventManager.getVoteCount(),
                        voteEventManager.voteInfo!!.vote_total_num
                    )
                    // The button is refreshed from the rolled-back counts with the same
                    // hasEnoughMagnet rule used elsewhere.
                    if (hasEnoughMagnet()) {
                        voteLayout.setVoteButtonDisabled()
                    } else {
                        voteLayout.setVoteButtonActive()
                    }
                }
            }
        }
        magnetNumListener = object : MyMagnetManager.MagnetNumListener {
            override fun onMagnetNumChanged(count: Int) {
                // Updates are ignored while the panel is GONE, so a hidden panel's text is not
                // rewritten.
                if (voteLayout.visibility == View.GONE) {
                    return
                }
                voteLayout.mTvMagneticCount.setText(count.toString())
                voteLayout.mTvWorkVoteNumber.setText(voteEventManager.voteInfo?.vote_total_num?.toString())
                if (hasEnoughMagnet()) {
                    voteLayout.setVoteButtonDisabled()
                } else {
                    voteLayout.setVoteButtonActive()
                }
            }
        }
        voteEventManager.addListener(magnetNumListener)
        voteEventManager.loadGift()
        voteAnimUtils = VoteAnimator(object : VoteAnimator.VoteAnimCallback {
            override fun onCountChanged(count: Int) {
                // Whatever count the animator reports is passed on unchanged to the manager's
                // submitVotes.
                voteEventManager.submitVotes(count)
            }
        })
    }

    /**
     * Unlike updateLayoutMargins with GONE, the non-fullscreen branch here only resets the send
     * bar margin and leaves the danmu list margin as it was.
     */
    fun hideVote() {
        voteLayout.visibility = View.GONE
        if (fullScreen) {
            val layoutParams =
                danmuContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin =
                ScreenUtils2.dp2px(Application.getApplicationInstance(), 67f)
            danmuContainer.layoutParams = layoutParams
        } else {
            val layoutParams = sendDanmuLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = 0
            sendDanmuLayout.layoutParams = layoutParams
        }
    }

    /**
     * The panel stays hidden whenever the gift fails hasValidGift. When showing, showType 0 is
     * treated as undecided and resolved from the login state; any other value is reused as it is.
     * Showing with a valid gift but a null voteInfo reaches voteInfo!! and throws.
     */
    fun updateVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            if (!voteEventManager.hasValidGift()) {
                Logger2.debug(TAG, "vote gift not verify ")
                voteLayout.visibility = View.GONE
                updateLayoutMargins(true, View.GONE)
                return
            }
            if ((voteEventManager.voteInfo != null) &&
                (voteEventManager.voteInfo!!.showType == 0)) {
                if (SapiLoginHelper.isLoggedIn()) {
                    voteLayout.setShowType(1)
                    if (hasEnoughMagnet()) {
                        voteLayout.setVoteButtonDisabled()
                    } else {
                        voteLayout.setVoteButtonActive()
                    }
                    voteEventManager.voteInfo!!.showType = 1
                } else {
                    voteLayout.setShowType(2)
                    // The button is made active for logged-out users without checking magnets, so
                    // a tap reaches checkVoteInfo, which starts login.
                    voteLayout.setVoteButtonActive()
                    voteEventManager.voteInfo!!.showType = 2
                }
                voteEventManager.gift?.let {
                    voteLayout.setGiftData(it)
                }
                voteEventManager.voteInfo?.let {
                    voteLayout.setCounts(
                        voteEventManager.getVoteCount(), it.vote_total_num
                    )
                }
                voteLayout.visibility = visibility
                // showType 3 (the collapsed state) keeps the send bar VISIBLE; other types make it
                // INVISIBLE, so it keeps its space but is not drawn.
                if (voteLayout.mShowType == 3) {
                    updateLayoutMargins(true, visibility)
                } else {
                    updateLayoutMargins(false, visibility)
                }
            } else {
                voteLayout.setShowType(voteEventManager.voteInfo!!.showType)
                voteLayout.visibility = visibility
                voteEventManager.gift?.let {
                    voteLayout.setGiftData(it)
                }
                voteEventManager.voteInfo?.let {
                    voteLayout.setCounts(
                        voteEventManager.getVoteCount(), it.vote_total_num
                    )
                }
                if (voteLayout.mShowType == 3) {
                    updateLayoutMargins(true, visibility)
                } else {
                    updateLayoutMargins(false, visibility)
                }

                if (hasEnoughMagnet()) {
                    voteLayout.setVoteButtonDisabled()
                } else {
                    voteLayout.setVoteButtonActive()
                }
            }
        } else {
            voteLayout.visibility = visibility
            updateLayoutMargins(true, visibility)
        }
        // The event is posted for both showing and hiding, but postVoteEvent only sends it when
        // show_vote is 1.
        postVoteEvent()
    }

    /**
     * Margins are in dp and converted with ScreenUtils2. In fullScreen only the list moves: 67dp
     * when GONE and 131dp otherwise, which leaves 64dp for the panel. Otherwise, GONE sets the
     * send bar to 0 and the list to 117dp, while visible sets them to 10dp and 175dp. show only
     * affects the send bar, and only when not fullScreen.
     */
    private fun updateLayoutMargins(show: Boolean, visibility: Int) {
        if (fullScreen) {
            val layoutParams =
                danmuContainer.layoutParams as ConstraintLayout.LayoutParams
            if (visibility == View.GONE) {
                layoutParams.bottomMargin =
                    ScreenUtils2.dp2px(Application.getApplicationInstance(), 67f)
            } else {
                layoutParams.bottomMargin =
                    ScreenUtils2.dp2px(Application.getApplicationInstance(), 131f)
            }
            danmuContainer.layoutParams = layoutParams
        } else {
            if (visibility == View.GONE) {
                val layoutParams =
                    sendDanmuLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = 0
                sendDanmuLayout.layoutParams = layoutParams

                val layoutParams1 =
                    danmuContainer.layoutParams as ConstraintLayout.LayoutParams
                layoutParams1.bottomMargin =
                    ScreenUtils2.dp2px(Application.getApplicationInstance(), 117f)
                danmuContainer.layoutParams = layoutParams1
            } else {
                val layoutParams =
                    sendDanmuLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin =
                    ScreenUtils2.dp2px(Application.getApplicationInstance(), 10f)
                sendDanmuLayout.layoutParams = layoutParams


                val layoutParams1 =
                    danmuContainer.layoutParams as ConstraintLayout.LayoutParams
                layoutParams1.bottomMargin =
                    ScreenUtils2.dp2px(Application.getApplicationInstance(), 175f)
                danmuContainer.layoutParams = layoutParams1
            }
            if (show) {
                sendDanmuLayout.visibility = View.VISIBLE
            } else {
                sendDanmuLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns true when the button should be disabled. It returns false (active) only when
     * voteInfo.megnet_num is positive and the current vote count is at least gift.megnet_num. For
     * example, a count of 30 with a gift cost of 10 gives false. It returns false for a null
     * voteInfo, and it throws if gift is null once that check is reached.
     */
    fun hasEnoughMagnet(): Boolean {
        if (voteEventManager.voteInfo == null || voteEventManager.voteInfo?.megnet_num == null) {
            return false
        }
        return if (voteEventManager.voteInfo?.megnet_num!! > 0 &&
            voteEventManager.getVoteCount() >= voteEventManager.gift!!.megnet_num
        ) {
            false
        } else true
    }

    fun setVoteInfo(voteInfo: VoteInfoModel, nid: String) {
        voteEventManager.voteInfo = voteInfo
        voteEventManager.currentNid = nid
        Logger2.debug(TAG, "setVoteInfo  $nid ")
        Logger2.debug(TAG, "voteInfo ${voteEventManager.voteInfo}")
        // The local vote count is seeded from the server's megnet_num; later sends and rollbacks
        // adjust this local copy.
        voteEventManager.updateVoteCount(voteInfo.megnet_num)
    }

    /**
     * Checks run in order: login, then magnet balance against the gift cost, then the daily
     * remaining votes. A send happens only when all three pass. gift and voteInfo must already be
     * loaded, or the !! calls throw.
     */
    fun checkVoteInfo() {
        Logger2.debug(TAG, "voteInfo check ${voteEventManager.voteInfo}")
        if (!SapiLoginHelper.isLoggedIn()) {
            runAfterLogin(voteLayout) {}
        } else {
            if (voteEventManager.getVoteCount() < voteEventManager.gift!!.megnet_num) {
                voteLayout.showToastResource(R.string.vote_magnet_not_enough)
            } else {
                if (voteEventManager.voteInfo!!.vote_remaining_num <= 0) {
                    voteLayout.showToastResource(R.string.vote_day_max)
                } else {
                    sendVoteGift()
                }
            }
        }
    }

    private fun sendVoteGift() {
        if (voteEventManager.voteInfo == null) {
            return
        }
        if (voteEventManager.gift == null) {
            return
        }
        // Counts change locally before the request, so the UI updates at once. For example,
        // remaining 3, total 10, count 30 and cost 10 become 2, 11 and 20. onFailure undoes the
        // remaining and total changes.
        voteEventManager.voteInfo!!.vote_remaining_num -= 1
        voteEventManager.voteInfo!!.vote_total_num += 1
        voteEventManager.updateVoteCount(voteEventManager.getVoteCount() - voteEventManager.gift!!.megnet_num)
        Logger2.debug(
            TAG, "sendVoteGiftGif ${voteEventManager.voteInfo!!.vote_total_num} " +
                    "remain ${voteEventManager.voteInfo?.vote_remaining_num} " +
                    "magnetcount ${voteEventManager.getVoteCount()}"
        )
        voteLayout.setCounts(
            voteEventManager.getVoteCount(), voteEventManager.voteInfo!!.vote_total_num
        )

        if (hasEnoughMagnet()) {
            voteLayout.setVoteButtonDisabled()
        } else {
            voteLayout.setVoteButtonActive()
        }

        // Find the stage root, falling back to the root view, to host the gift animation
        var parent: ViewParent? = videoPlayView.parent
        while (parent != null && (parent !is ViewGroup || parent.id != R.id.stage_root_layout)) {
            parent = parent.parent
        }
        // If no stage_root_layout ancestor exists, the walk starts again from videoPlayView's
        // parent, this time looking for rootView. If neither is found, the animation is skipped,
        // but the counts stay changed.
        if (parent == null) {
            parent = videoPlayView.parent
            while (parent != null && (parent !is ViewGroup || parent.id != R.id.rootView)) {
                parent = parent.parent
            }
        }
        if (parent == null) {
            return
        }

        voteAnimUtils.showGiftAnimation(
            voteLayout.mIvGift as View,
            parent as ViewGroup, voteEventManager.gift!!.pic_url
        )
    }

    /**
     * event is posted to the view's message queue only after a successful login, so it runs later
     * on the UI thread; cancelling does nothing.
     */
    fun runAfterLogin(view: View, event: Runnable) {
        LoginFlow.startLogin(view.context, object :
            LoginCallback2 {

            override fun onSuccess() {
                view.post(event)
            }

            override fun onCancel() {}
        })
    }


    /**
     * Broadcasts event type 100031 with voteInfo as the object and currentNid as the first object,
     * only when show_vote is 1. Subscribers receive the same voteInfo instance this class keeps
     * changing.
     */
    fun postVoteEvent() {
        if (voteEventManager != null && voteEventManager.voteInfo != null && voteEventManager.voteInfo?.show_vote == 1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                EventData().setType(100031)
                    .setObject(
                        (voteEventManager
                            .voteInfo)
                    )
                    .setFirstObject(voteEventManager.currentNid)
            )
        }
    }

    fun resetAnim() {
        cancelAnim()
    }

    /**
     * Ends any running combo and unregisters the magnet listener, so later magnet changes no
     * longer touch these views.
     */
    fun release() {
        cancelAnim()
        voteEventManager.removeListener(magnetNumListener)
    }

    fun cancelAnim() {
        voteAnimUtils.finishCombo()
    }

    /**
     * Forces the logged-in panel state (showType 1) whenever show_vote is 1, without checking
     * login, and broadcasts it. The view's button state and counts are not refreshed here.
     */
    fun showVoteIfNeeded() {
        if (voteEventManager != null &&
            voteEventManager.voteInfo != null &&
            voteEventManager.voteInfo?.show_vote == 1) {
            voteLayout.setShowType(1)
            voteEventManager.voteInfo!!.showType = 1
            postVoteEvent()
        }
    }
}
