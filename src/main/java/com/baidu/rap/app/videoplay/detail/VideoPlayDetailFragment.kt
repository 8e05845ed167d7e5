package com.baidu.rap.app.videoplay.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.data.RapDetailManager
import com.baidu.rap.app.videoplay.listener.FlagListener
import com.baidu.rap.app.videoplay.view.MagnetAddDialog
import com.baidu.rap.app.videoplay.view.VideoPlayView
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.pridatec.dialog.CommentDetailDialog
import com.pridatec.data.CommentConfig
import com.pridatec.dialog.CommentDialog
import common.message.EventData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The video play landing for one work (VideoPlayActivity when no list follows it): the work of the
 * "nid" extra in a player, with its comment and magnet panels. The focus listener hears whether
 * full screen is on, so the activity can stop the swipe-back meanwhile.
 */
class VideoPlayDetailFragment : BaseLogFragment() {

    private var playView: VideoPlayView? = null
    var magnetPanel: MagnetAddDialog? = null
    var commentDialog: CommentDialog? = null
    var commentDetailDialog: CommentDetailDialog? = null
    private var focusListener: FlagListener? = null
    private var nid: String? = null
    private var item: FeedMainItemModel? = null

    companion object {
        fun newInstance(): VideoPlayDetailFragment {
            return VideoPlayDetailFragment()
        }
    }

    /** True while the player is in full screen; asking leaves full screen (the back press). */
    val isFullScreen: Boolean
        get() = playView?.isFullScreenPlay() == true

    fun setFocusListener(listener: FlagListener) {
        focusListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_detail
    }

    override fun parseArguments() {
        super.parseArguments()
        nid = activity?.intent?.getStringExtra("nid")
        logPrepage = activity?.intent?.getStringExtra("tab")
        if (TextUtils.isEmpty(logPrepage)) {
            logPrepage = "detail"
        }
        logPage = "detail"
    }

    override fun initViews(view: View?) {
        playView = view?.findViewById(R.id.detail_play_view)
        magnetPanel = view?.findViewById(R.id.magnetPanel)
        commentDialog = view?.findViewById(R.id.comment_dialog)
        commentDetailDialog = view?.findViewById(R.id.commentDetailView)
        playView?.setIsSecondActivity(true)
        playView?.setNoBattleNavigation(true)
        activity?.lifecycle?.let { lifecycle -> playView?.let { lifecycle.addObserver(it) } }
    }

    override fun loadData() {
        val id = nid ?: return
        RapDetailManager.getDetail(id, object : RapDetailManager.RapDetailListener {
            override fun success(data: FeedMainItemModel) {
                item = data
                playView?.setLogPrePage(logPrepage, "")
                playView?.bindView(data)
                // As the stage feed does for the page it settles on: the head shows the work, then
                // the player starts.
                playView?.viewReSet()
                playView?.videoStart()
            }
        })
    }

    /** The author of the shown work was followed or unfollowed somewhere. */
    fun updateFollowState(followed: Boolean, uk: String) {
        val work = item ?: return
        if (work.author_info?.uk == uk) {
            work.author_info.follow_info.is_follow = if (followed) 1 else 0
            playView?.changeFocusOnView(followed)
        }
    }

    @Subscribe
    fun onEventMainThread(event: EventData) {
        if (Application.getApplicationInstance().mTopActivity != activity) {
            return
        }
        when (event.type) {
            // the magnet panel toggles
            100013 -> {
                if (magnetPanel?.visibility == View.VISIBLE) {
                    magnetPanel?.removeAnimation()
                    magnetPanel?.visibility = View.GONE
                } else {
                    magnetPanel?.setPage(logPrepage, "detail")
                    magnetPanel?.addAnimation()
                    magnetPanel?.visibility = View.VISIBLE
                    (event.obj as? String)?.let { magnetPanel?.setMegnetInfo(it) }
                }
            }
            // the comment panel toggles
            100019 -> commentDialog?.let {
                if (it.visibility == View.GONE) {
                    it.slideIn()
                    it.visibility = View.VISIBLE
                    // The panel's head shows the work's author, as on the works list.
                    val info = item
                    val config = CommentConfig()
                    config.setAvatarUrl(info?.author_info?.avatar)
                    config.setUserName(info?.author_info?.name)
                    config.setIdentityLabel(info?.author_info?.uk)
                    config.setSignature(info?.description)
                    config.setVerified(info?.author_info?.follow_info?.is_follow == 1)
                    config.setOwner(info?.author_info?.uk == UserEntity.get().uk)
                    it.show(info?.nid, event.obj1 as? String, logPage, config, null)
                } else {
                    it.slideOut()
                    it.visibility = View.GONE
                }
            }
            // a comment's replies close
            100020 -> commentDetailDialog?.let {
                it.slideOut()
                it.visibility = View.GONE
            }
            // full screen on or off
            100034 -> (event.obj as? Boolean)?.let { focusListener?.onToggled(it) }
        }
    }
}
