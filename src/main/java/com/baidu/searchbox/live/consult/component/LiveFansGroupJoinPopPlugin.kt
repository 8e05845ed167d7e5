/*
 * Shows the fans-group join dialog in response to store actions. The plugin subscribes to the
 * LiveState store in onCreate, and every state it receives goes through subscribe. A
 * ShowJoinFansGroupPanel action inflates the layout, fills in the anchor portrait and price, wires
 * the agree and refuse buttons, and shows a centred dialog. Join success or failure actions close
 * that dialog. onDestroy unsubscribes, closes any open dialog and resets the TdouService made in
 * onCreate.
 */
package com.baidu.searchbox.live.consult.component

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.tdou.TdouService
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.consult.action.FansGroupAction
import com.baidu.searchbox.live.consult.fansgroup.JoinFansGroup
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.LiveUIUtils
import com.baidu.searchbox.live.utils.LiveUbc
import com.baidu.searchbox.live.utils.SkinUtils
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class LiveFansGroupJoinPopPlugin : AbsPlugin(), Subscriber<LiveState> {
    private var store: Store<LiveState>? = null
    private var mDialog : Dialog? = null
    private var mRootView: ViewGroup? = null

    private var mAnchorImg: SimpleDraweeView? = null
    private var mAgreeJoin : TextView? = null
    private var mRefuseJoin : TextView? = null
    private var liveTDouManagerService: TdouService? = null

    override fun onCreate() {
        // The store is kept so that the agree button can hand it to JoinFansGroup. Subscribing
        // here is what makes subscribe run, and onDestroy has to undo it.
        store = manager.getStore<LiveState>()
        store?.subscribe(this)
        liveTDouManagerService = TdouService();
    }

    override fun onDestroy() {
        super.onDestroy()
        store?.unsubscribe(this)
        // The dialog is closed before the reference is dropped, so it is not left on screen after
        // the plugin is destroyed.
        mDialog?.dismiss()
        mDialog = null
        liveTDouManagerService?.reset()
        liveTDouManagerService = null
    }

    override fun subscribe(state: LiveState) {
        val action = state.action
        if (action is FansGroupAction.ShowJoinFansGroupPanel) {
            // createContentView also sets mAnchorImg, mAgreeJoin and mRefuseJoin, which the code
            // below uses, so it must run first.
            mRootView =  createContentView()
            SkinUtils.setBackgroundResource(mRootView, com.baidu.searchbox.live.business.R.drawable.liveshow_audio_chat_reply_all_bg)

            mAnchorImg?.setImageURI(state.liveBean?.anchorUserInfo?.portraitInfo?.image33)

            // A null amount counts as 0. The price text replaces the layout's default label only
            // when the amount is positive: a realAmount of 5 is formatted into the coin string,
            // while 0 or null keeps the label.
            if ((state.liveBean?.liveFansGroup?.realAmount ?: 0L) > 0L){
                mAgreeJoin?.let {
                    // When resources are unavailable the format string is empty, so the label
                    // becomes blank.
                    it.text = String.format(context.resources?.getString(R.string.liveshow_consult_join_fansgroup_coin) ?:"",
                        state.liveBean?.liveFansGroup?.realAmount)
                }
            }

            mAgreeJoin?.setOnClickListener {
                // A tap that FastClickHelper reports as a fast click is ignored, so rapid taps do
                // not start more than one join.
                if (FastClickHelper.isFastClick()) {
                    return@setOnClickListener
                }
                // The dialog stays open here. It is closed later, when the store delivers a join
                // success or failure action.
                JoinFansGroup(context,store).joinFansGroup()
                val ext = JSONObject().putOpt("loc", "gift_pop")
                LiveUbc.getInstance().reportCommonEvent("3750","click","fans_buy",ext,state)
            }
            mRefuseJoin?.setOnClickListener(
                View.OnClickListener {
                    mDialog?.dismiss()
                    LiveUbc.getInstance().reportCommonEvent("3750","click","fans_refuse_clk",null,state)
                }
            )
            mDialog = Dialog(context)
            // Android requires window features to be requested before content is set, so this must
            // come before setContentView.
            mDialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            // With a transparent window background, the root view's skinned drawable is the only
            // visible background.
            mDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mDialog?.window?.setGravity(Gravity.CENTER)

            // The dialog content has a fixed size of 263 by 322 dp, converted to pixels.
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                LiveUIUtils.dp2px(263f),
                LiveUIUtils.dp2px(
                    322f
                ))

            // The dialog is shown, and event 3748 is logged, only when inflation produced a root
            // view.
            mRootView?.let {
                mDialog?.setContentView(it, params)
                //展示
                mDialog?.show()
                LiveUbc.getInstance().reportCommonEvent("3748","display","fans_gift_show",null,state)
            }

        } else if (action is FansGroupAction.JoinFansGroupSuccessAction) {
            // Success and failure are handled the same way: the panel simply closes.
            mDialog?.dismiss()
        } else if (action is FansGroupAction.JoinFansGroupFailAction) {
            mDialog?.dismiss()
        }
    }

    /**
     * The layout is inflated with no parent, so its size comes from the params passed to
     * setContentView.
     */
    private fun createContentView(): ViewGroup? {
        mRootView =
            LayoutInflater.from(context).inflate(R.layout.liveshow_consult_fans_group_join_layout, null) as ViewGroup

        mAnchorImg = mRootView?.findViewById(R.id.live_consult_fansgroup_join_pop_anchor_img)
        mAgreeJoin = mRootView?.findViewById(R.id.live_consult_fansgroup_join_agree)
        mRefuseJoin = mRootView?.findViewById(R.id.live_consult_fansgroup_join_refuse)
        return mRootView
    }
}
