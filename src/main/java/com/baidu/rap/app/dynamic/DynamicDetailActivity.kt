/*
 * Hosts a dynamic's detail page. onCreate reads the intent extras, picks a picture or video detail
 * fragment by dynamicType and adds it into dynamic_detail_layout. loadDetail and postComment start
 * the detail and comment-list requests, with loadDetail using the nid read in onCreate. After a
 * successful return from another activity, onActivityReenter keeps the returned extras so the exit
 * shared-element callback can map the transition to one matching picture, and then drops them. A
 * back press first goes to any visible comment dialog of the fragment, by way of an EventBus
 * event.
 */
package com.baidu.rap.app.dynamic

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.SharedElementCallback
import com.baidu.rap.R
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.baidu.rap.infrastructure.utils.StatusBarUtils2
import com.baidu.rap.meta.annotation.RouteOption
import com.pridatec.actions.CommentApi
import common.message.EventData
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.greenrobot.eventbus.EventBus

/**
 * @desc 动态详情页面
 */
@RouteOption(module = "/detail", page = "dynamic")
class DynamicDetailActivity : BaseSwipeActivity() {

    private var fromType: Int? = null
    private var dynamicNid: String? = null
    /**
     * Set once in onCreate and null before that. The fragment's class decides which shared-element
     * and back-press paths apply.
     */
    var contentFragment: BaseLogFragment? = null
        private set
    /**
     * Extras from the last OK re-entry. The exit shared-element callback reads them once and
     * clears them.
     */
    private var reenterExtras: Bundle? = null
    private var commentStick = false
    /**
     * Mirrors the resume/pause state so other code can ask whether the page is in the background.
     */
    val isPaused: Boolean
        get() = paused
    private var paused = false

    /**
     * Intent extra names. The public getters let callers build intents with the same keys.
     * DYNAMIC_TYPE has no getter, and SOURCE_TYPE and REENTER are only exposed through getters.
     */
    companion object {
        private var COMMENT_STICK = "commentStick"
        private var FROM_TYPE = "fromType"
        private var WITH_COMMENT = "withComment"
        private var REPLY_ID = "replyId"
        private var DYNAMIC_TYPE = "dynamicType"
        private var NID = "nid"
        private var SOURCE_TYPE = "sourceType"
        private var REENTER = "reenter"

        val commentStickKey: String
            get() = COMMENT_STICK
        val fromTypeKey: String
            get() = FROM_TYPE
        val withCommentKey: String
            get() = WITH_COMMENT
        val replyIdKey: String
            get() = REPLY_ID
        val nidKey: String
            get() = NID
        /** Argument keys of the detail fragments: the page the detail was opened from, and whether it opens on re-entry. */
        val fromType: String
            get() = SOURCE_TYPE
        val reenterExtras: String
            get() = REENTER
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_detail)
        StatusBarUtils2.setImmersiveStatusBar(window)
        val intent = intent
        // A missing extra gives 0. fromType stays null only when there is no intent at all.
        fromType = intent?.getIntExtra(FROM_TYPE, 0)
        // True only for the exact string "1", so a missing extra or any other value means no
        // comment.
        val withComment = "1" == intent?.getStringExtra(WITH_COMMENT)
        val replyId = intent?.getStringExtra(REPLY_ID)
        val dynamicType = intent?.getStringExtra(DYNAMIC_TYPE)
        dynamicNid = intent?.getStringExtra(NID)
        commentStick = intent != null && intent.getBooleanExtra(COMMENT_STICK, false)
        // 类型 "1"、"2" 使用图片详情页，其余使用视频详情页
        contentFragment = if ("1" == dynamicType || "2" == dynamicType) {
            // For example, dynamicType "2" gives the picture fragment, while "3" or a missing type
            // gives the video fragment.
            DynamicPicDetailFragment.newInstance(withComment, replyId, dynamicNid, fromType, commentStick)
        } else {
            DynamicVideoFragment.newInstance(withComment, replyId, dynamicNid, fromType, commentStick)
        }

        contentFragment?.let {
            // commitAllowingStateLoss does not throw if the state was already saved, but the add
            // may then be lost on restore.
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.dynamic_detail_layout, it)
                    .commitAllowingStateLoss()
        }

        // Activity shared-element transitions exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setExitSharedElementCallback(object : SharedElementCallback() {
                // Acts only for the picture fragment after a re-entry. If findPicView finds a
                // view, the default mapping is replaced by that single view under its
                // transitionName. Otherwise the default mapping stays. The extras are cleared
                // either way, so later exits use the default mapping.
                override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                    if (contentFragment != null && contentFragment is DynamicPicDetailFragment) {
                        if (reenterExtras != null) {
                            val picView = (contentFragment as DynamicPicDetailFragment).findPicView(reenterExtras)
                            if (picView != null) {
                                names?.clear()
                                sharedElements?.clear()
                                names?.add(picView.transitionName)
                                sharedElements?.put(picView.transitionName, picView)
                            }
                            reenterExtras = null
                        }
                    }
                }
            })
        }
    }

    override fun onFindView() {
        super.onFindView()
    }

    override fun onBindListener() {
        super.onBindListener()
    }

    override fun onApplyData() {
        super.onApplyData()
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onBackPressed() {
        // 评论弹窗可见时，通过事件交由弹窗处理返回键
        if (contentFragment is DynamicPicDetailFragment) {
            val commentDetailDialog = (contentFragment as DynamicPicDetailFragment).commentDetailDialog
            if (commentDetailDialog != null && commentDetailDialog.visibility == View.VISIBLE) {
                EventBus.getDefault().post(EventData().setType(100020))
                return
            }
        } else if (contentFragment is DynamicVideoFragment) {
            val commentDetailDialog = (contentFragment as DynamicVideoFragment).commentDetailDialog
            if (commentDetailDialog != null && commentDetailDialog.visibility == View.VISIBLE) {
                EventBus.getDefault().post(EventData().setType(100020))
                return
            }
            val commentDialog = (contentFragment as DynamicVideoFragment).commentDialog
            if (commentDialog != null && commentDialog.visibility == View.VISIBLE) {
                EventBus.getDefault().post(
                        EventData().setType(100019))
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * @desc 获取评论列表
     */
    fun postComment(sourceId: Int, nid: String, replayId: String, isAll: Boolean,
                    listener: CommentApi.ListCallback) {
        // Always passes true as the first argument. Results arrive in listener, not through the
        // return value.
        CommentApi.getCommentList(true, sourceId, nid, replayId, isAll, listener)
    }

    /**
     * @desc 获取动态详情接口数据
     */
    fun loadDetail(listener: DetailListener?) {
        // Sends the nid from the intent, so a call before onCreate sends a null nid. The result
        // reaches listener through DetailCallback.
        MVideoClient.getInstance().call(buildDetailRequest(dynamicNid), DetailCallback(listener))
    }


    private fun buildDetailRequest(dynamicNid: String?): MVideoRequest {
        return DetailRequest(dynamicNid)
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        // Only an OK result is stored. The extras are copied into a new Bundle, so the callback
        // reads them rather than the intent itself.
        if (resultCode == Activity.RESULT_OK) {
            data?.getIntExtra("from_type", 0)
            reenterExtras = Bundle(data?.extras)
        }
    }
}
