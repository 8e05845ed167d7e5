/*
 * Shows one video post on a detail screen. newInstance packs the launch options into the arguments
 * Bundle. onViewCreated reads them back, wires the top bar, the bottom bar, both comment dialogs
 * and the video view, and sends a click log and a page-show log. loadData asks the hosting
 * DynamicDetailActivity for the post, then fills the views with the result or shows an error
 * state. EventBus events update the author's follow state and close the comment detail dialog. The
 * video view is found through a per-view id cache, which onDestroyView clears after it stops the
 * player.
 */
package com.baidu.rap.app.dynamic

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.dynamic.view.DynamicBottomView
import com.baidu.rap.app.dynamic.view.DynamicTopView
import com.baidu.rap.app.videoplay.view.DynamicVideoView
import com.baidu.rap.data.main.DynamicItemModel
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.pridatec.callback.CommentModel
import com.pridatec.dialog.CommentDetailDialog
import com.pridatec.dialog.CommentDialog
import common.message.EventData
import common.message.StatusData
import common.log.LogParamBuilder
import common.ui.widget.PageLoadingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DynamicVideoFragment : BaseLogFragment() {

    /**
     * Overwritten from the arguments in onViewCreated. Values 1 to 4 pick logPrepage, and any
     * other value leaves logPrepage as it was.
     */
    private var sourceType = 1
    var loadingView: PageLoadingView? = null
        private set
    var itemModel: DynamicItemModel? = null
    var nid: String? = null
        private set
    private val contentType: String = "video"

    var bottomView: DynamicBottomView? = null
        private set
    var topView: DynamicTopView? = null
        private set


    var commentDialog: CommentDialog? = null
        private set
    var commentDetailDialog: CommentDetailDialog? = null
        private set

    // views looked up by id, kept until the view is destroyed
    private var viewCache: HashMap<Int, View?>? = null

    companion object {

        /**
         * fromType is stored only when it is non-null. id goes under withCommentKey and is read
         * back as nid. isFromComment goes under fromTypeKey and is read back as the bottom view's
         * mReplyId.
         */
        fun newInstance(withComment: Boolean, isFromComment: String?, id: String?, fromType: Int?, reenter: Boolean): DynamicVideoFragment {
            val fragment = DynamicVideoFragment()

            val bundle = Bundle()

            fromType?.let {
                bundle.putInt(DynamicDetailActivity.fromType, it)
            }

            bundle.putBoolean(DynamicDetailActivity.commentStickKey, withComment)
            bundle.putBoolean(DynamicDetailActivity.reenterExtras, reenter)
            bundle.putString(DynamicDetailActivity.fromTypeKey, isFromComment)
            bundle.putString(DynamicDetailActivity.withCommentKey, id)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dynamic_detail_video
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        logPage = "dynamic_video"
        topView = view?.findViewById(R.id.detailTopView)
        bottomView = view?.findViewById(R.id.detailBottomView)
        commentDialog = view?.findViewById(R.id.comment_dialog)
        commentDetailDialog = view?.findViewById(R.id.commentDetailView)
        loadingView = view?.findViewById(R.id.load_container)

        // logPage is set above, so the bottom view copies "dynamic_video" and not an earlier
        // value.
        bottomView?.run {
            logPage = this@DynamicVideoFragment.logPage
        }
        // The bottom view joins EventBus here and is removed in onDestroyView. The unchecked cast
        // throws if the layout has no detailVideo view.
        bottomView?.let {
            (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView).setBottomView(it)
            it.registerEventBus()

            nid = getStringArg(DynamicDetailActivity.withCommentKey)


            it.mNid = nid
            it.mReplyId = getStringArg(DynamicDetailActivity.fromTypeKey)
            it.mFragment = this

            //comment detail dialog
            if (!TextUtils.isEmpty(it.mReplyId)) {
                // A non-empty reply id opens the comment detail dialog straight away, on the
                // thread of this post and that reply.
                commentDetailDialog?.setVisibility(View.VISIBLE)
                commentDetailDialog?.slideIn()
                commentDetailDialog?.setThread(nid, it.mReplyId, true)
            }
        }

        // This observer is removed in onDestroyView, so the activity keeps no reference to a
        // destroyed video view.
        activity?.lifecycle?.addObserver(findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView)

        sourceType = getIntArg(DynamicDetailActivity.fromType)
        when (sourceType) {
            1 -> logPrepage = "follow"
            2 -> logPrepage = "world"
            3 -> logPrepage = "my"
            4 -> logPrepage = "my_other"
        }

        // The click log runs after the when block, so it carries the logPrepage chosen from
        // sourceType.
        val paramBuilder = LogParamBuilder.create().withVid(nid).withLoc(contentType)
        AppLog.with(LogProvider.create(logPrepage)).asClick().
                ext(paramBuilder).value("dynamic_clk").send("3100")

        logPage = "dynamic_video"
        val builder = LogParamBuilder.create().withLoc(contentType).withPageFrom(logPrepage)
        AppLog.with(LogProvider.create(logPage)).asAccess().
                ext(builder).value("page_show").send("3094")
    }


    /**
     * Preconditions: the hosting activity must be a DynamicDetailActivity, or the cast throws. The
     * request is made before the argument checks below, so any comment dialog work starts while
     * the detail is still loading.
     */
    override fun loadData() {
        super.loadData()
        (activity as DynamicDetailActivity).loadDetail(object : DetailListener {

            override fun onSuccess(model: DynamicItemModel?) {
                topView?.setData(model)
                itemModel = model
                // After the view is destroyed, getView() is null and the lookup returns null. A
                // late result then stops here, having updated only topView and itemModel.
                if (findCachedViewById(ViewIds.Id.detailVideo) == null) return
                (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView).setShowStyle(0)
                (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView).setType(3)
                model?.content?.let {
                    (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView).setContent(it)
                }

                model?.topic_info?.let {
                    (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView).setTopicInfo(it)
                }
                model?.tpl_name?.let {
                    (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView).setTplName(it)
                }
                model?.at_list?.let {
                    (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView).setAtList(it)
                }
                // Playback starts only when the post has video_info. Without it, the view keeps
                // only the text, topic and mention data set above.
                model?.video_info?.let {
                    (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView).bindView(it)
                    (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView).videoStart()
                }

                model?.let {
                    bottomView?.setDynamicItem(model)
                }
            }

            // All content views are hidden, and only the loading view stays visible to show msg.
            override fun onError(msg: String?) {
                commentDetailDialog?.setVisibility(View.GONE)
                commentDialog?.setVisibility(View.GONE)
                bottomView?.setVisibility(View.GONE)
                (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView?)?.setVisibility(View.GONE)
                topView?.hideViews()


                loadingView?.errorView?.displayMsg = msg
                loadingView?.errorView?.setShowUFOImg(true)
                loadingView?.setVisibility(View.VISIBLE)
                loadingView?.setLoadingState(-1)
            }
        })

        if (getBooleanArg(DynamicDetailActivity.reenterExtras)) {
            // toggleCommentDialog opens the dialog only if it is currently GONE, and otherwise
            // closes it.
            toggleCommentDialog()
        }

        if (getBooleanArg(DynamicDetailActivity.commentStickKey)) {
            // The post is queued on bottomView, so nothing opens when bottomView is null. The 50
            // ms delay lets the input open after the current layout pass.
            bottomView?.postDelayed({
                commentDialog?.openInputDialog()
            }, 50)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bottomView?.unregisterEventBus()

        EventBus.getDefault().unregister(this)
        // Stops the destroyed view's player and removes it as an observer of the activity.
        (findCachedViewById(ViewIds.Id.detailVideo) as DynamicVideoView?)?.let {
            activity?.lifecycle?.removeObserver(it)
            it.onDestroy()
        }
        // The cache is cleared last so the video view lookup above can still use it. Clearing it
        // also stops a recreated view from getting references to the old one.
        clearFindViewByIdCache()
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * 展示或隐藏赞评弹出layout
     */
    fun toggleCommentDialog() {
        // If commentDialog is null, the check is false and the else branch runs, where every safe
        // call does nothing.
        if (commentDialog?.getVisibility() == View.GONE) {
            commentDialog?.slideIn()
            commentDialog?.setVisibility(View.VISIBLE)
            // The same withCommentKey argument as nid, so the list is for this post.
            commentDialog?.setupComments(getStringArg(DynamicDetailActivity.withCommentKey), logPrepage, logPage, null, DefaultCommentCallback(), true)
        } else {
            commentDialog?.slideOut()
            commentDialog?.setVisibility(View.GONE)
        }
    }

    class DefaultCommentCallback : CommentModel

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followEvent: StatusData) {
        // Only type 1 events whose non-empty id equals the post author's uk change is_follow.
        // status true sets it to 1 and false sets it to 0, then the top view is redrawn.
        if (followEvent.type == 1) {
            if (!TextUtils.isEmpty(followEvent.id)
                    && followEvent.id == itemModel?.user_info?.uk) {
                if (followEvent.status) {
                    itemModel?.user_info?.follow_info?.is_follow = 1
                } else {
                    itemModel?.user_info?.follow_info?.is_follow = 0
                }
                topView?.setData(itemModel)
            }
        }
    }

    /**
     * With no threadMode given, EventBus delivers this on the thread that posted the event.
     */
    @Subscribe
    fun onEventMainThread(event: EventData) {
        if (event.type == 100020) {
            // Only the fragment whose activity is on top reacts, so other detail screens in the
            // back stack keep their dialogs.
            if (Application.getInstance().mTopActivity != activity) {
                return
            }

            if (commentDetailDialog?.getVisibility() == View.VISIBLE) {
                commentDetailDialog?.slideOut()
                commentDetailDialog?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * The map is created on first use. If getView() is null, the method returns null and caches
     * nothing. A null from findViewById is stored, but it reads back as a miss, so that id is
     * looked up again on each call.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById<View>(id)
            viewCache?.put(id, view)
        }
        return view
    }

    /**
     * The map is emptied but kept, so the next lookup refills it from whatever view is current
     * then.
     */
    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }
}
