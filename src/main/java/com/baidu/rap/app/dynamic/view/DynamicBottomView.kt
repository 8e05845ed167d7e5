/*
 * Renders the bottom action bar of a dynamic post (share, comment, like, emoji and send input) and
 * routes each tap to a login check, a server request or a comment UI in the host fragment. Data
 * enters through setDynamicItem, which stores the DynamicItemModel and redraws the counts. Like
 * responses and EventBus events then change that same model in place and redraw it. Behaviour
 * splits on mFragment: a DynamicPicDetailFragment uses this view's own CommentInputDialog, while
 * other paths cast it to DynamicVideoFragment and use its comment dialog. Callers set mFragment,
 * mNid and logPage before clicks arrive, and pair registerEventBus with unregisterEventBus.
 */
package com.baidu.rap.app.dynamic.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.dynamic.DynamicDetailActivity
import com.baidu.rap.app.dynamic.DynamicPicDetailFragment
import com.baidu.rap.app.dynamic.DynamicVideoFragment
import com.baidu.rap.app.hiphophome.dialog.ConfirmDialogListener
import com.baidu.rap.app.hiphophome.dialog.NormalDialog
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.utils.CommonUtils
import com.baidu.rap.app.main.magnet.MagnetListener
import com.baidu.rap.app.share.CommonShareManager
import com.baidu.rap.app.share.ShareItem
import com.baidu.rap.app.webview.WebViewActivity
import com.baidu.rap.data.main.DynamicItemModel
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.pridatec.dialog.CommentInputDialog
import com.pridatec.event.CommentEvents
import com.im.impush.im.util.AppUtil
import common.log.LogParamBuilder
import common.message.EventData
import common.network.RequestParams
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import common.share.ShareEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.net.URLEncoder

/**
 * 动态底部view
 */
class DynamicBottomView : LinearLayout, View.OnClickListener {

    /**
     * Child views found once in initView; all five send clicks to onClick, which tells them apart
     * by view id.
     */
    private var emojiView: ImageView? = null
    private var shareView: TextView? = null
    private var sendView: TextView? = null
    private var commentView: TextView? = null
    private var likeView: TextView? = null
    /**
     * Model shown by the bar. Like responses and EventBus events change its like_info and
     * comment_info directly, so whoever holds this object sees the new counts.
     */
    var mDynamic: DynamicItemModel? = null
    var mCommentClickListener: CommentClickListener? = null
    /**
     * Called from dispatchTouchEvent on each ACTION_DOWN inside the bar, before any child handles
     * the touch.
     */
    var mTouchDownListener: TouchDownListener? = null
    /**
     * The comment and emoji branches test whether this is a DynamicPicDetailFragment; the other
     * branches cast it to DynamicVideoFragment, so it is expected to be one of the two.
     */
    var mFragment: Fragment? = null
    var mReplyId: String? = null
    /**
     * Created once in initView. Listeners passed to setOnSendClickListener and
     * setOnEmotionIconClickListener attach to this instance, which is the dialog shown for picture
     * posts.
     */
    var mInputDialog: CommentInputDialog? = null
    var mDraftLiseter: CommentInputDialog.InputListener? = null
    private var rootView: View? = null
    /**
     * Id used for like requests, log vids and matching EventBus events. It is set apart from
     * mDynamic.nid, which sharing, feedback and delete use instead.
     */
    var mNid: String? = null
    var fromType: Int? = null
    /**
     * When logPage is null, every click log in this class is skipped; logPrePage only fills the
     * share stat pretab.
     */
    var logPrePage: String? = null
    var logPage: String? = null
    /**
     * Created lazily by findViewCached. A lookup that finds nothing stores null, so the next call
     * for that id searches the tree again.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Each of the three constructors goes through initView, so every way of creating the view
     * inflates the layout and wires the clicks.
     */
    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Inflating with this view as root attaches the layout, so rootView is this LinearLayout
     * itself, and the child lookups search inside it.
     */
    fun initView(context: Context?) {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.view_dynamic_bottom, this)
        emojiView = rootView?.findViewById(R.id.dynamic_bottom_emoji)
        shareView = rootView?.findViewById(R.id.share)
        sendView = rootView?.findViewById(R.id.send)
        commentView = rootView?.findViewById(R.id.comment)
        likeView = rootView?.findViewById(R.id.like)
        emojiView?.setOnClickListener(this)
        shareView?.setOnClickListener(this)
        sendView?.setOnClickListener(this)
        commentView?.setOnClickListener(this)
        likeView?.setOnClickListener(this)
        (findViewCached(ViewIds.Id.likeRl) as RelativeLayout).setOnClickListener(this)
        (findViewCached(ViewIds.Id.commentRl) as RelativeLayout).setOnClickListener(this)
        mInputDialog = CommentInputDialog.newInstance();
        // mDynamic is still null during construction, so this picks the share icon; setDynamicItem
        // repeats the check once real data is bound.
        if (mDynamic?.user_info?.follow_info?.is_show == 0) {
            shareView?.setBackgroundResource(R.drawable.icon_moment_more)
        } else {
            shareView?.setBackgroundResource(R.drawable.icon_moment_share)
        }
    }

    /**
     * Forwards to the dialog made in initView, so it can be called any time after construction.
     */
    fun setOnSendClickListener(submitListener: CommentInputDialog.SubmitListener) {
        mInputDialog?.setSubmitListener(submitListener, -1);
    }

    fun setOnEmotionIconClickListener(extraCallback: CommentInputDialog.ExtraCallback) {
        mInputDialog?.setExtraCallback(extraCallback);
    }

    /**
     * Every action except share goes through runWithLogin first. Share needs a bound mDynamic and
     * does nothing without one.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dynamic_bottom_emoji -> {
                // Emoji opens the comment input with the panel shown (true); the send branch below
                // opens it with false.
                runWithLogin(object : MagnetListener {
                    override fun onClose() {
                        if (mFragment is DynamicPicDetailFragment) {
                            openPicCommentInput(true)
                        } else {
                            showVideoCommentInput(true)
                        }
                        logPage?.let {
                            AppLog.with(LogProvider.create(it))
                                .asClick()
                                .ext(LogParamBuilder.create().withVid(mNid))
                                .value("cmtinput_clk")
                                .send("3100")
                        }
                    }
                    override fun onRetry() {
                    }
                })
            }
            R.id.share -> {
                // Inside the logPage block, it is the page name; showShareDialog below receives
                // the outer it, the model.
                mDynamic?.let {
                    logPage?.let {
                        AppLog.with(LogProvider.create(it))
                            .asClick()
                            .ext(LogParamBuilder.create().withVid(mNid))
                            .value("share_clk")
                            .send("3100")
                    }
                    showShareDialog(it)
                }
            }
            R.id.send -> {
                runWithLogin(object : MagnetListener {
                    override fun onClose() {
                        if (mFragment is DynamicPicDetailFragment) {
                            openPicCommentInput(false)
                        } else {
                            showVideoCommentInput(false)
                        }
                        logPage?.let {
                            AppLog.with(LogProvider.create(it))
                                .asClick()
                                .ext(LogParamBuilder.create().withVid(mNid))
                                .value("cmtinput_clk")
                                .send("3100")
                        }
                    }
                    override fun onRetry() {
                    }
                })
            }
            R.id.like, R.id.likeRl -> {
                runWithLogin(object : MagnetListener {
                    override fun onClose() {
                        // opType 1 means like and 2 means unlike, chosen from the current state;
                        // for example, is_like == 1 sends 2.
                        val opType = if (mDynamic?.like_info?.is_like == 1) 2 else 1
                        MVideoClient.getInstance().call(createLikeRequest(mNid, opType), object :
                            MVideoCallback {
                            override fun onResponse(json: JSONObject?) {
                                // A null response or non-zero errno leaves the model and views
                                // untouched and shows no message.
                                if (json == null || json.optInt("errno") != 0) {
                                    return
                                }
                                mDynamic?.let {
                                    val likeInfo = it.like_info;
                                    likeInfo?.let { likeInfo ->
                                        if (opType == 1) {
                                            // The count is changed locally by one rather than read
                                            // back from the response: like_num 9 becomes 10 on a
                                            // like and 8 on an unlike.
                                            likeInfo.like_num = likeInfo.like_num + 1;
                                            likeInfo.is_like = 1;
                                            updateLikeView()
                                        } else {
                                            likeInfo.like_num = likeInfo.like_num - 1;
                                            likeInfo.is_like = 0;
                                            updateLikeView()
                                        }
                                        logLikeAction(opType == 1)
                                        mDynamic?.let { dynamicItem ->
                                            dynamicItem.like_info?.let {
                                                // The updated model and its like info go to
                                                // CommentEvents.postLike only after the local change
                                                // and the log.
                                                CommentEvents.postLike(dynamicItem, it)
                                            }
                                        }
                                    }
                                }
                            }

                            override fun onFailure(exception: Exception?) {
                                //nothing to do
                            }

                        })
                    }
                    override fun onRetry() {
                    }
                })
            }
            R.id.comment, R.id.commentRl -> {
                runWithLogin(object : MagnetListener {
                    override fun onClose() {
                        if (mFragment is DynamicPicDetailFragment) {
                            handleCommentClick()
                        } else {
                            openVideoComment()
                        }
                        logPage?.let {
                            AppLog.with(LogProvider.create(it))
                                .asClick()
                                .ext(LogParamBuilder.create().withVid(mNid))
                                .value("commenticon_clk")
                                .send("3100")
                        }
                    }
                    override fun onRetry() {
                    }

                })
            }
        }
    }

    /**
     * Does nothing when the context is not a FragmentActivity. The show runs 200 ms later through
     * this view's postDelayed, and the input listener is set right after show.
     */
    private fun showDelayedInputDialog(showPanel: Boolean) {
        (context as? FragmentActivity)?.let { contextVal ->
            postDelayed(object : Runnable {
                override fun run() {
                    mInputDialog?.setShowPanel(showPanel)
                    mInputDialog?.show(contextVal.supportFragmentManager, "")
                    mInputDialog?.setInputListener(object :
                        CommentInputDialog.InputListener {
                        override fun onShow() {
                        }

                        // Unsent draft text stays visible as the send label, while an empty draft
                        // restores the default label; the picture fragment's focus is then reset.
                        override fun onDismissed(info: String?) {
                            if (TextUtils.isEmpty(info)) {
                                sendView?.setText(R.string.comment_input_label1)
                            } else {
                                sendView?.text = info
                            }
                            (mFragment as DynamicPicDetailFragment).resetFocus()
                        }
                    })
                }
            }, 200);
        }
    }

    /**
     * A like logs like_clk under code 3101; an unlike logs dislike_clk under 3100.
     */
    private fun logLikeAction(isLike: Boolean) {
        logPage?.let {
            val provider = LogProvider.create(it)
            val value: String
            val code: String
            if (isLike) {
                value = "like_clk"
                code = "3101"
            } else {
                value = "dislike_clk"
                code = "3100"
            }
            AppLog.with(provider).asClick()
                .ext(LogParamBuilder.create().withVid(mNid))
                .value(value).send(code)
        }
    }

    private fun createLikeRequest(nid: String?, opType: Int): MVideoRequest {
        return LikeRequest(nid, opType);
    }

    /**
     * An is_show of 0 swaps the share icon for the "more" icon; the same field decides which base
     * value DynamicShareItem.show uses.
     */
    fun setDynamicItem(dynamic: DynamicItemModel) {
        mDynamic = dynamic
        if (mDynamic?.user_info?.follow_info?.is_show == 0) {
            shareView?.setBackgroundResource(R.drawable.icon_moment_more)
        } else {
            shareView?.setBackgroundResource(R.drawable.icon_moment_share)
        }
        updateCommentView()
        updateLikeView()
    }

    /**
     * Null comment info leaves the text as it is. A positive count is shown through
     * CommonUtils.formatCount, and zero or less shows the plain comment label.
     */
    private fun updateCommentView() {
        val commentNum = mDynamic?.comment_info?.comment_num
        commentNum?.let {
            if (it > 0) {
                commentView?.setText(CommonUtils.formatCount(it.toLong()))
            } else {
                commentView?.text = context.resources.getString(R.string.comment)
            }
        }
    }

    /**
     * Same rule as the comment label for the like count. The heart icon is then chosen from
     * is_like even when like_info is null, which falls to the unliked icon.
     */
    private fun updateLikeView() {
        val likeNum = mDynamic?.like_info?.like_num
        likeNum?.let {
            if (it > 0) {
                likeView?.text = CommonUtils.formatCount(it.toLong())
            } else {
                likeView?.text = context?.resources?.getString(R.string.praise)
            }
        }
        val drawable: Drawable
        if (mDynamic?.like_info?.is_like == 1) {
            drawable = context.resources.getDrawable(R.drawable.icon_moment_like_click);
        } else {
            drawable = context.resources.getDrawable(R.drawable.icon_moment_like);
        }

        (findViewCached(ViewIds.Id.likeIv) as ImageView).setImageDrawable(drawable)
    }

    /**
     * The stat tab depends on the fragment type. Of the action callbacks, only feedback and delete
     * do anything; the others are empty.
     */
    private fun showShareDialog(it: DynamicItemModel) {
        val mShareManager = CommonShareManager(context, DynamicShareItem(it))
        val shareStatParams = ShareEntity.ShareStatParams()
        shareStatParams.vid = it.nid
        shareStatParams.pretab = logPrePage
        shareStatParams.tab = if (mFragment is DynamicPicDetailFragment) "dynamic_tuwen" else "dynamic_video"
        shareStatParams.value = "share_to"
        shareStatParams.id = "3101"
        mShareManager.setDialogMode(shareStatParams);
        mShareManager.setTitle(it.share_info?.title)
            .setImgDownUrl(it.share_info?.icon)
            .setSummary(it.share_info?.content)
            .setLinkUrl(it.share_info?.url)
            .setType(it.share_info?.type)
            .setShareLinkUrl(it.share_info?.share_url)
        mShareManager.setActionListener(object : CommonShareManager.ShareActionListener {
            override fun onClickDownload() {
                //nothing
            }

            override fun onFeedBack() {
                openFeedbackPage(it.nid)
            }

            override fun onSetTopClick() {
            }

            override fun onSetPublic() {
            }

            override fun onCancelTopClick() {
            }

            override fun onClickDelete() {
                confirmDelete(it.nid)
            }

            override fun onClickRecreate() {
            }

            override fun onSetPrivate() {
            }
        })
        // The dialog title uses the delete-dynamic text, whichever of the share or more icons
        // opened it.
        mShareManager.setDialogTitle(context?.resources?.getString(R.string.del_dynamic_text))
        mShareManager.showDialog(context);
    }

    /**
     * The listener is notified before normal dispatch, and super's result is returned, so children
     * still receive and consume the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            mTouchDownListener?.onTouchDown()
        }
        return super.dispatchTouchEvent(ev)
    }

    interface CommentClickListener

    interface TouchDownListener {
        fun onTouchDown()
    }

    /**
     * Without a network a toast is shown and no dialog opens.
     */
    private fun confirmDelete(nid: String?) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil2.showLongToast(R.string.splash_network_error)
            return
        }
        showDeleteDialog(nid)
    }

    /**
     * Cancel dismisses the dialog. Confirm sends the delete request: errno 0 posts an EventData of
     * type 100029 carrying nid and finishes the host activity, and a null response, other errno or
     * failure shows delete_fail.
     */
    private fun showDeleteDialog(nid: String?) {
        val deleteDialog = NormalDialog(context)
        deleteDialog.setListener(object : ConfirmDialogListener {
            override fun dialogCancel() {
                deleteDialog.dismiss()
            }

            override fun dialogConfirm() {
                MVideoClient.getInstance().call(createDeleteRequest(nid), object :
                    MVideoCallback {
                    override fun onResponse(json: JSONObject?) {
                        if (null == json) {
                            ToastUtil2.showLongToast(R.string.delete_fail)
                            return
                        }

                        val errno = json.optInt("errno")
                        if (errno == 0) {
                            // notify that the dynamic was deleted
                            EventBus.getDefault()
                                .post(EventData().setType(100029).setObject(nid))
                            // If mFragment or its activity is null, nothing closes, but the event
                            // above has already been posted.
                            mFragment?.activity?.finish()
                        } else {
                            ToastUtil2.showLongToast(R.string.delete_fail)
                        }
                    }

                    override fun onFailure(exception: Exception?) {
                        ToastUtil2.showLongToast(R.string.delete_fail)
                    }
                })
            }
        })
        deleteDialog.setTitle(context?.resources?.getString(R.string.dialog_delete))
        deleteDialog.show()
    }

    private fun createDeleteRequest(nid: String?): MVideoRequest {
        return DeleteRequest(nid);
    }

    /**
     * The extras parameter is the JSON {"id": nid}. It is URL-encoded as UTF-8 along with uid and
     * nick, and each missing value becomes an empty string; the page opens in WebViewActivity
     * under the feedback title.
     */
    private fun openFeedbackPage(nid: String?) {
        val json = JSONObject()
        json.put("id", nid ?: "")
        val feedbackUrl = StringBuilder()
            .append("http://ufo.example/ufosdk/report/REPORT_KEY_PLACEHOLDER/APP_ID_PLACEHOLDER?appid=APP_ID_PLACEHOLDER")
            .append("&appvn=").append(AppUtil.getVersionName(context))
            .append("&os=android")
            .append("&baiducuid=").append(RequestParams.getCuid())
            .append("&pkgname=com.baidu.rap")
            .append("&uid=")
            .append(URLEncoder.encode(UserEntity.get().uid ?: "", "UTF-8"))
            .append("&user=")
            .append(URLEncoder.encode(UserEntity.get().nick ?: "", "UTF-8"))
            .append("&extras=").append(URLEncoder.encode(json.toString(), "UTF-8"))
            .toString()
        WebViewActivity.openWebView(
            context,
            feedbackUrl,
            context?.resources?.getString(R.string.feedback_title)
        )
    }

    /**
     * The isRegistered guard lets this be called repeatedly without registering twice;
     * unregisterEventBus undoes it.
     */
    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Each event type is matched against mNid, through obj for 100027 and
     * 100028 and through obj2 for 100022.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(builder: EventData) {
        // comment info of a dynamic changed
        if (builder.type == 100027) {
            if (builder.obj is String) {
                val feedId = builder.obj as String;
                if (feedId == mNid) {
                    // obj1 replaces comment_info whole; if it is null, updateCommentView keeps the
                    // old text.
                    mDynamic?.comment_info = builder.obj1 as DynamicItemModel.CommentInfoModel?
                    updateCommentView();
                }
            }
        }
        // like info of a dynamic changed
        if (builder.type == 100028) {
            if (builder.obj is String) {
                val feedId = builder.obj as String;
                if (feedId == mNid) {
                    mDynamic?.like_info = builder.obj1 as DynamicItemModel.LikeInfoModel?
                    updateLikeView()
                }
            }
        }
        // a comment was deleted or added
        if (builder.type == 100022) {
            // For 100022, obj is a Boolean. When it is false, obj1 is subtracted from the count;
            // when it is true, one is added. For example, 5 with false and obj1 3 gives 2, and 5
            // with true gives 6.
            val nid = builder.obj2 as String;
            if (nid == mNid) {
                val deleteCount = builder.obj as Boolean;
                if (!deleteCount) {
                    val selfDelete = builder.obj1 as Int;
                    val currentNum = mDynamic?.comment_info?.comment_num
                    if (currentNum != null) {
                        val commentNum = currentNum - selfDelete
                        // A new CommentInfoModel holds both the number and its string form, so the
                        // two stay consistent.
                        mDynamic?.comment_info = DynamicItemModel.CommentInfoModel(
                            commentNum,
                            commentNum.toString()
                        );
                        updateCommentView();
                    }
                } else {
                    val childCount = builder.obj1 as Int;
                    val currentNum = mDynamic?.comment_info?.comment_num
                    if (currentNum != null) {
                        val commentNum = currentNum + 1
                        mDynamic?.comment_info = DynamicItemModel.CommentInfoModel(
                            commentNum,
                            commentNum.toString()
                        );
                        updateCommentView();
                    }
                }
                // When hosted in DynamicDetailActivity with a picture fragment, the comment list
                // is reloaded after any count change.
                if (context is DynamicDetailActivity) {
                    val fragment =
                        (context as DynamicDetailActivity).contentFragment
                    if (fragment is DynamicPicDetailFragment) {
                        fragment.loadComments(false);
                    }
                }
            }
        }

        // request to show the comment dialog
        if (builder.type == 100019) {
            (mFragment as DynamicVideoFragment).toggleCommentDialog()
        }

    }

    /**
     * Maps login success to onClose and cancel to onRetry, so onClose in every MagnetListener here
     * means "logged in, continue".
     */
    private class LoginCallbackAdapter(private val loginCallback: MagnetListener) : LoginCallback2 {

        override fun onSuccess() {
            loginCallback.onClose()
        }

        override fun onCancel() {
            loginCallback.onRetry()
        }
    }

    /**
     * If already logged in, the callback runs at once on the calling thread; otherwise the login
     * flow starts and the action continues only after it succeeds.
     */
    fun runWithLogin(loginCallback: MagnetListener) {
        if (SapiLoginHelper.isLoggedIn()) {
            loginCallback.onClose()
            return
        }
        LoginFlow.startLogin(context, LoginCallbackAdapter(loginCallback))
    }

    /**
     * Shows the input dialog at once, with no delay or panel setting, unlike
     * showDelayedInputDialog.
     */
    fun showCommentDialog() {
        if (context is FragmentActivity) {
            (context as FragmentActivity).supportFragmentManager?.let { mInputDialog?.show(it, "") }
        }
    }

    /**
     * Scrolls the picture page to its second item first, then shows the input 200 ms later.
     */
    private fun openPicCommentInput(showPanel: Boolean) {
        (mFragment as DynamicPicDetailFragment).scrollToSecondItem()
        showDelayedInputDialog(showPanel);
    }

    /**
     * When reached from onClick, the outer login check has already passed. If login is cancelled
     * here, login_error is toasted.
     */
    private fun showVideoCommentInput(showPanel: Boolean) {
        runWithLogin(object : MagnetListener {
            override fun onClose() {
                postDelayed(object : Runnable {
                    override fun run() {
                        (mFragment as DynamicVideoFragment).toggleCommentDialog()
                        (mFragment as DynamicVideoFragment).commentDialog?.openSendDialog(showPanel)
                    }
                }, 200)
            }

            override fun onRetry() {
                ToastUtil2.showLongToast(R.string.login_error)
            }

        })
    }

    /**
     * Works for any id under this view; the callers cast the result to a concrete widget type.
     */
    fun findViewCached(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }

        return view
    }

    /**
     * With comments present, this scrolls to the list; with zero it opens the input dialog at
     * once; with null comment info it does nothing.
     */
    private fun handleCommentClick() {
        mDynamic?.comment_info?.let {
            if (it.comment_num > 0) {
                (mFragment as DynamicPicDetailFragment).scrollToSecondItem()
            } else {
                showCommentDialog();
            }
        }
    }

    /**
     * A null count counts as 0. A positive count just toggles the video comment dialog; otherwise,
     * after login and 200 ms, it toggles the dialog and then opens its input.
     */
    private fun openVideoComment() {
        if ((mDynamic?.comment_info?.comment_num
                ?: 0) > 0
        ) {
            (mFragment as DynamicVideoFragment).toggleCommentDialog()
        } else {
            runWithLogin(object : MagnetListener {
                override fun onClose() {
                    postDelayed(object : Runnable {
                        override fun run() {
                            (mFragment as DynamicVideoFragment).toggleCommentDialog()
                            (mFragment as DynamicVideoFragment).commentDialog?.openInputDialog()
                        }
                    }, 200)
                }

                override fun onRetry() {
                    ToastUtil2.showLongToast(R.string.login_error)
                }

            })
        }
    }

    /**
     * show() returns a bit set: one of two base values, chosen by the same is_show check as the
     * share icon, ORed with a fixed group of other bits.
     */
    private class DynamicShareItem(private val model: DynamicItemModel?) : ShareItem() {

        override fun show(): Int {
            return (if (model?.user_info?.follow_info?.is_show == 0) {
                256
            } else {
                128
            }) or 0x40 or 0x200 or 0x20 or 0x400 or 0x1000 or 0x2000
        }
    }

    /**
     * Sends nid, op_type as a decimal string and a fixed source_type to the praise/like API.
     */
    private class LikeRequest(private val nid: String?, private val opType: Int) : MVideoRequest {

        override fun getParameters(): MutableList<android.util.Pair<String, String>> {
            val parameters = ArrayList<Pair<String, String>>()
            parameters.add(Pair.create("nid", nid))
            parameters.add(Pair.create("op_type", opType.toString()))
            parameters.add(Pair.create("source_type", "yinci_"))
            return parameters
        }

        override fun getApiName() = "praise/like"
    }

    /**
     * Sends only nid to the dynamic/delete API.
     */
    private class DeleteRequest(val nid: String?) : MVideoRequest {

        override fun getParameters(): MutableList<android.util.Pair<String, String>> {
            val parameterList = ArrayList<Pair<String, String>>()
            parameterList.add(Pair.create("nid", nid))
            return parameterList
        }

        override fun getApiName() = "dynamic/delete"

    }
}
