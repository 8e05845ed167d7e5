package com.baidu.rap.app.videoplay.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.airbnb.lottie.LottieAnimationView
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.danmu.DanmuConfig
import com.baidu.rap.app.danmu.view.AutoScrollRecyclerView
import com.baidu.rap.app.danmu.view.DanmakuInputDialog
import com.baidu.rap.app.editvideo.view.VideoErrorView
import com.baidu.rap.app.follow.FollowManager
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.repository.model.RoomInfoModel
import com.baidu.rap.app.videoplay.listener.NidFlagCallback
import com.baidu.rap.app.videoplay.listener.NidFlagListener
import com.baidu.rap.app.vote.widget.VoteLayout
import common.message.EventData
import common.log.LogParamBuilder
import org.greenrobot.eventbus.EventBus

class VideoPlayView : BaseVideoPlayView<FeedMainItemModel>, android.view.View.OnTouchListener, LifecycleObserver, VideoErrorView.RetryListener {

    private var mDanmuInputDialog: DanmakuInputDialog? = null
    private val viewVisibilitys = HashMap<View, Int>()

    var logProvider: LogProvider? = null
    private var isOpenDialog: Boolean = false
    var mNid: String? = null
    var logPrepage: String? = null

    private var mTime: String? = null
    private var mAttentionChangedListener: NidFlagCallback? = null
    private var mAttentionBattleChangedListener: NidFlagListener? = null
    private var navigateLayout: View? = null

    fun gotoBattle() {
        val sendBattleMessage = {
            val data = EventData()
            data.type = 100017
            data.obj = true
            data.obj1 = this.data?.battle_btn_info
            data.obj2 = if (context is MainActivity) {
                "main"
            } else {
                "second"
            }
            EventBus.getDefault().post(data)
        }

        // When already logged in, the message is posted only for btn_status 0. After a login
        // completes, it is posted only for btn_status 1.
        if (SapiLoginHelper.isLoggedIn()) {
            if (this.data?.battle_btn_info?.btn_status == 0) {
                sendBattleMessage()
            }
        } else {
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    if (this@VideoPlayView.data?.battle_btn_info?.btn_status == 1) {
                        sendBattleMessage()
                    }
                }

                override fun onCancel() {

                }
            })
        }
    }

    private fun follow(isFollow: Boolean) {
        if (SapiLoginHelper.isLoggedIn()) {
            focusOnPlayAnimation("ani_follow_green_little.json")
        }
        // The request goes out even when logged out. The animation plays up front only when logged
        // in, and plays again on a successful follow.
        FollowManager.requestFollow(if (isFollow) 1 else 2,
                data?.author_info?.uk, object : FollowManager.FollowCallback {
            override fun onSuccess() {
                if (isFollow) {
                    focusOnPlayAnimation("ani_follow_green_little.json")
                } else {
                    findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn)?.setImageResource(R.drawable.icon_follow_green_little)
                    findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn)?.visibility = View.VISIBLE
                }
                // A null data or battle_btn_info fails this test, so those cases go to
                // mAttentionBattleChangedListener.
                if (data?.battle_btn_info?.btn_type == 0) {
                    mAttentionChangedListener?.onNidFlagChanged(isFollow, data?.author_info?.uk ?: "")
                } else {
                    mAttentionBattleChangedListener?.onFlagChanged(isFollow, data?.author_info?.uk ?: "")
                }
                // This local name shadows the view's data property, so the view's model below is
                // reached through this@VideoPlayView.
                val data = EventData().setType(if (isFollow) {
                    100018
                } else {
                    100034
                }).setObject(true)
                EventBus.getDefault().post(data.setFirstObject(this@VideoPlayView.data?.author_info?.uk ?: ""))
                // The model's follow flag is updated only on success, after listeners and the
                // event have been notified.
                this@VideoPlayView.data?.author_info?.follow_info?.is_follow = if (isFollow) 1 else 0
            }

            override fun onFailure(errorCode: Int, errorMsg: String?) {

            }
        })
    }

    private fun focusOnPlayAnimation(animationName: String) {
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn)?.loop(false)
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn)?.setAnimation(animationName)
        findViewById<LottieAnimationView>(ViewIds.Id.battleFocusOn)?.playAnimation()
    }

    private fun onLineAnimation(roomInfo: RoomInfoModel) {
        if (roomInfo.status == "1") {
            findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.visibility = View.VISIBLE
            findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.loop(true)
            findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.setAnimation("ani_room_online.json")
            findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.playAnimation()
        } else {
            // The animation is cancelled only while it runs. INVISIBLE keeps the view's layout
            // space.
            if (null != findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni) && findViewById<LottieAnimationView>(
                            ViewIds.Id.roomOnlineAni)?.isAnimating == true) {
                findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.cancelAnimation()
            }
            findViewById<LottieAnimationView>(ViewIds.Id.roomOnlineAni)?.visibility =
                    View.INVISIBLE
        }
    }

    private fun openDialog() {
        if (SapiLoginHelper.isLoggedIn()) {
            openInputDialog()
        } else {
            // After a successful login, only isOpenDialog and the default hint texts are set. The
            // input dialog is not opened here.
            LoginFlow.startLogin(context, object : LoginCallback2 {
                override fun onSuccess() {
                    isOpenDialog = true
                    findViewById<TextView>(ViewIds.Id.sendDanmu).text =
                            DanmuConfig.getDefaultText()
                    findViewById<TextView>(ViewIds.Id.sendDanmuBottom).text =
                            DanmuConfig.getDefaultText()
                }

                override fun onCancel() {

                }
            })
        }
        // The click is logged on every call, whether or not the user is logged in.
        logProvider?.let {
            AppLog.with(it).asClick().value("msgicon_clk").ext(LogParamBuilder.create().withVid(mNid).withPageFrom(logPrepage)).send("3100")
        }
    }

    private fun seekbarPlayAnimation() {
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).clearAnimation()
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).loop(false)
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).setAnimation("ani_play_loading.json")
        findViewById<LottieAnimationView>(ViewIds.Id.seekbarAnimation).playAnimation()
    }

    // Hides the overlay controls while the seek bar is dragged, remembering their previous visibility
    private fun initSeekBarStartDragView() {
        // The snapshot has to come before the hiding below. Taken afterwards,
        // initSeekBarEndDragView would restore the hidden state.
        initViewVisibilitys(
                navigateLayout,
                findViewById<LinearLayout>(ViewIds.Id.layoutVideoTime),
                findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead),
                findViewById<TextView>(ViewIds.Id.sendDanmu),
                findViewById<ImageView>(ViewIds.Id.more),
                findViewById<TextView>(ViewIds.Id.share),
                findViewById<AutoScrollRecyclerView>(ViewIds.Id.danmuContainer),
                findViewById<TextView>(ViewIds.Id.sendDanmuBottom),
                findViewById<VoteLayout>(ViewIds.Id.voteLayout),
                findViewById<ImageView>(ViewIds.Id.ivFullScreen)
        )
        navigateLayout?.visibility = View.INVISIBLE
        findViewById<LinearLayout>(ViewIds.Id.layoutVideoTime).visibility = View.VISIBLE
        findViewById<VideoPlayHeadView>(ViewIds.Id.videoPlayHead).visibility = View.INVISIBLE
        findViewById<TextView>(ViewIds.Id.sendDanmu).visibility = View.INVISIBLE
        findViewById<TextView>(ViewIds.Id.sendDanmuBottom).visibility = View.INVISIBLE
        findViewById<AutoScrollRecyclerView>(ViewIds.Id.danmuContainer).visibility =
                View.INVISIBLE
        findViewById<VoteLayout>(ViewIds.Id.voteLayout).visibility =
                View.INVISIBLE
        findViewById<ImageView>(ViewIds.Id.ivFullScreen).visibility =
                View.INVISIBLE

        // These two are GONE rather than INVISIBLE, so they give up their layout space during the
        // drag. Their earlier state comes back from the snapshot.
        findViewById<ImageView>(ViewIds.Id.more).visibility = View.GONE
        findViewById<TextView>(ViewIds.Id.share).visibility = View.GONE
    }

    private fun initSeekBarEndDragView() {
        for (view in viewVisibilitys.keys) {
            // Every key has a stored non-null value, so the GONE fallback is never reached.
            view.visibility = viewVisibilitys[view] ?: View.GONE
        }
    }

    private fun initViewVisibilitys(vararg viewArray: View?) {
        // Clearing first means the restore applies only to views captured for the current drag.
        viewVisibilitys.clear()
        for (view in viewArray) {
            // Null views, such as navigateLayout before it is set, are skipped and are never
            // restored.
            if (null != view) {
                viewVisibilitys.put(view, view.visibility)
            }
        }
    }

    private fun openInputDialog() {
        // Any failure is printed and swallowed. No dialog appears and the view keeps running.
        try {
            if (context is FragmentActivity) {
                // Integer division drops the remainder, so 12345 becomes "12".
                mTime = (findViewById<QuickVideoView>(ViewIds.Id.videoView).currentPosition / 1000).toString()
                (context as FragmentActivity).run {
                    // Flushes pending fragment transactions so that isAdded also covers a show()
                    // still queued, which keeps a second tap from adding the dialog twice.
                    supportFragmentManager.executePendingTransactions()
                    // Nothing is shown while mDanmuInputDialog is null.
                    mDanmuInputDialog?.let {
                        if (!it.isAdded) {
                            it.setLogProvider(logProvider)
                            it.show(supportFragmentManager, "danmuinputdialog")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
