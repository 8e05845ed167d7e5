/*
 * Shows the audio room's connection-wheat manager as a bottom-bar item, and pops up a floating tip
 * when a user applies to speak. The interact listener is registered in onCreate and removed in
 * onDestroy. On every custom signal it refreshes the apply list. For signals whose content type is
 * "audio_apply_link", it reads the sender from "from_user" and calls showTip. showTip inflates a
 * tip whose taps either dispatch store actions or put the sender on mic through
 * ThorChatRoomManager, and after the delay it adds the tip to the activity's decor view just above
 * the apply-list view. mView and mDecorView hold the current tip, so hide and the timed removal
 * act on the same view.
 */
package com.baidu.searchbox.live.audio.component

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.model.ThorUser
import com.baidu.searchbox.live.audio.action.AudioAction
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.data.InteractManagerListenerImpl
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.view.BbarConnectionWheatManagerView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.component.commonbar.bottombar.BaseBottombarItemComponent
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.commonbar.bottombar.BaseBarItemView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class AudioConnectionWheatManagerComponent : BaseBottombarItemComponent() {
    override fun initRootView(): BaseBarItemView = BbarConnectionWheatManagerView(context)

    override fun getBarItemViewId(): Int = R.id.liveshow_audio_bottom_bar_connection_wheat_manager

    /**
     * Every new state is passed to the bar item view's render.
     */
    override fun subscribe(state: LiveState) {
        state.action
        rootView?.render(state)
    }

    override fun onCreate() {
        super.onCreate()
        // Registration here is undone in onDestroy, so the listener only receives signals while
        // the component is alive.
        ThorChatRoomManager.instance.addInteractListener(interactListener)
    }

    private val interactListener = object : InteractManagerListenerImpl() {
            override fun onReceiveCustomSignal(content: JSONObject?) {
                // This refresh is dispatched for every custom signal, before the content type is
                // checked, so the apply-list dialog updates even for other signal types.
                store?.dispatch(AudioAction.UpdateApplyListDialogAction())
                if (TextUtils.equals(content?.optString(KEY_SIGNAL_CONTENT_TYPE), TYPE_CONTENT_AUDIO_APPLY_LINK)) {
                    val userJson = content?.optJSONObject("from_user")
                    userJson?.let {
                        // A delay of 0 and a duration of 3000 ms mean the tip is added on the next
                        // decor-view message and removed 3000 ms later. It is anchored to the
                        // rl_apply_list view inside the bar item.
                        showTip(
                            it.optString(KEY_USER_AVATAR),
                            it.optString("uk"),
                            it.optString("nickname"),
                            it.optString("im_app_id"),
                            it.optString("client_version"),
                            it.optString("cuid"),
                            it.optLong("im_uk"),
                            0L,
                            3000,
                            rootView.findViewById<View>(R.id.rl_apply_list)
                        )
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        ThorChatRoomManager.instance.removeInteractListener(interactListener)
        (rootView as? BbarConnectionWheatManagerView)?.release()
    }

    /**
     * mView is the most recently inflated tip and mDecorView is the window's decor view it is
     * attached to. Both are shared by showTip, hide and the posted runnables.
     */
    private var mView: View? = null
    private var mDecorView: FrameLayout? = null
    private fun showTip(
        avatar: String,
        uk: String,
        msg: String,
        imAppId: String,
        clientVersion: String,
        cuid: String,
        imUk: Long,
        delay: Long,
        duration: Int,
        desParentLayout: View?
    ) {
        // Without an anchor the tip cannot be placed, so the call returns early and any tip
        // already showing stays.
        desParentLayout ?: return
        // The previous tip is removed before mView is replaced, because afterwards no field would
        // reference it any more.
        hide()
        this.mView =
            LayoutInflater.from(context).inflate(R.layout.liveshow_audio_bottom_invite_tip, null)
        val avatarView: SimpleDraweeView? =
            mView?.findViewById(R.id.user_avatar)
        val usernameLayout: LinearLayout? =
            mView?.findViewById(R.id.ll_apply_txt)
        val usernameTV: TextView? =
            mView?.findViewById(R.id.username)
        val applyContentTxt: TextView? =
            mView?.findViewById(R.id.tv_apply_txt)
        val tempApplyTxt: TextView? =
            mView?.findViewById(R.id.temp_apply_txt)
        val arrowImage: ImageView? =
            mView?.findViewById(R.id.arrow_imageView)
        val agreeLinkMicTV: TextView? = mView?.findViewById(R.id.tv_agree)
        val contentLayout: View? = mView?.findViewById(R.id.ll_content)
        avatarView?.setImageURI(avatar)
        usernameTV?.text = msg
        tempApplyTxt?.text = "$msg${"申请发言"}"
        // The check runs after layout, when measured widths exist. tempApplyTxt measures the full
        // name plus the suffix. If that is wider than the row, the name gets weight 1 so it
        // shrinks and the suffix stays visible; otherwise the name just wraps its content. For
        // example, with a 300 px row and 360 px of full text, weight 1 is chosen.
        usernameTV?.post(Runnable {
            if (tempApplyTxt!!.measuredWidth > usernameLayout!!.measuredWidth) {
                val params = usernameTV.layoutParams as LinearLayout.LayoutParams
                params.weight = 1f
                usernameTV.layoutParams = params
            } else {
                val params = usernameTV.layoutParams as LinearLayout.LayoutParams
                params.weight = 0f
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT
                usernameTV.layoutParams = params
            }
        })
        // The avatar and the content area both dispatch the same two actions: a click action with
        // "tipshead_clk", then a request that fetches user info for uk.
        avatarView?.setOnClickListener {
            this@AudioConnectionWheatManagerComponent.store?.dispatch(
                LiveAction.AudioWheatPersonCardAction.AudioClickTipsAvatar("tipshead_clk")
            )
            store?.dispatch(
                LiveAction.RequestAction(
                    AudioRoomParams.FetchUserInfoParams(
                        uk
                    )
                )
            )
        }
        contentLayout?.setOnClickListener {
            this@AudioConnectionWheatManagerComponent.store?.dispatch(
                LiveAction.AudioWheatPersonCardAction.AudioClickTipsAvatar("tipshead_clk")
            )
            store?.dispatch(
                LiveAction.RequestAction(
                    AudioRoomParams.FetchUserInfoParams(
                        uk
                    )
                )
            )
        }


        // Agree builds a ThorUser from the signal's fields, leaving the rest null, empty or zero,
        // and asks the chat room manager to put that user on mic. On success it shows a toast with
        // the name plus a suffix; on failure it shows the returned error message.
        agreeLinkMicTV?.setOnClickListener {
            this@AudioConnectionWheatManagerComponent.store?.dispatch(
                LiveAction.AudioWheatPersonCardAction.AudioClickTipsAgree("tipsagree_clk")
            )
            val user = ThorUser(
                uk,
                null,
                0,
                "",
                0L,
                0,
                0,
                imAppId,
                clientVersion,
                cuid,
                imUk
            )
            ThorChatRoomManager.instance.setUserMicOn(
                user,
                true,
                object : CustomResultListenerImpl<String>() {
                    override fun success(result: String) {
                        ToastUtils.show("$msg${"上麦成功"}")
                    }

                    override fun failed(errorCode: Long, errorMsg: String) {
                        ToastUtils.show(errorMsg)
                    }
                })
        }
        // A tap anywhere else on the tip opens the apply list.
        mView?.setOnClickListener {
            this@AudioConnectionWheatManagerComponent.store?.dispatch(AudioAction.WheatApplyListAction())
        }
        // Both casts assume an Activity context whose decor view is a FrameLayout; otherwise a
        // ClassCastException is thrown here.
        mDecorView =
            (context as Activity).window.decorView as FrameLayout
        if (mDecorView != null) {
            // This runs after the delay and is skipped if the activity is finishing, so the tip is
            // never attached to a closing window.
            mDecorView?.postDelayed({
                if (mDecorView != null) {
                    val activity = context as Activity
                    if (activity.isFinishing) {
                        return@postDelayed
                    }
                    // Place the tip right above desParentLayout
                    val refer = desParentLayout
                    val loc = IntArray(2)
                    refer.getLocationOnScreen(loc)
                    // The tip is measured unconstrained here because it has not been laid out yet,
                    // and its height is needed to place it.
                    mView?.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    // The tip's bottom sits one sdk_ds8 gap above the anchor's top on screen. With
                    // the anchor at y=1800 and the tip 120 px tall, the top margin is 1680 minus
                    // that gap.
                    val top: Int =
                        loc[1] - mView!!.measuredHeight - activity.resources.getDimensionPixelSize(
                            R.dimen.sdk_ds8
                        )
                    val lp: FrameLayout.LayoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                    lp.rightMargin = 0
                    lp.topMargin = top
                    lp.gravity = Gravity.LEFT
                    // The view is detached from any earlier parent first, since addView throws for
                    // a view that already has one.
                    if (mView != null) {
                        if (mView?.getParent() != null) {
                            (mView?.getParent() as ViewGroup)?.removeView(mView)
                        }
                    }
                    mDecorView?.addView(mView, lp)
                }
            }, delay)
            // The timer captures this tip and only hides it if mView still refers to it. This
            // stops an older timer from removing a newer tip. It fires at delay + duration, so
            // with 0 and 3000 that is 3000 ms.
            val tipView = mView
            mDecorView?.postDelayed({
                if (mView === tipView) {
                    hide()
                }
            }, delay + duration.toLong())
        }
    }

    /**
     * Only the view is detached; mView keeps its reference, so the field check in the timer still
     * matches.
     */
    private fun hide() {
        if (mView != null) {
            mDecorView?.removeView(mView)
        }
    }

    /**
     * These are the keys and values read from the custom signal's JSON.
     */
    companion object {
        private const val KEY_SIGNAL_CONTENT_TYPE = "content_type"
        private const val TYPE_CONTENT_AUDIO_APPLY_LINK = "audio_apply_link"
        private const val KEY_USER_AVATAR = "avatar"
    }

}
