/*
 * Builds feed rows for users: createModel parses a JSON object into a RapAuthorInfo held by
 * UserItemModel, and createViewHolder inflates a row that bind fills from it. The holder keeps the
 * last bound model and position, and both click handlers read them: the row click opens a live
 * room or a profile scheme, and the follow-area click toggles follow, logging in first if needed.
 * During a toggle a cover view is shown until FollowManager answers; on success the row is
 * refreshed and the new state is posted on EventBus. The searchUser flag adds search click logs
 * and a relation badge whose width limits the name.
 */
package com.baidu.rap.app.follow.template

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.feed.framework.FeedViewHolder
import com.baidu.rap.app.follow.FollowManager
import com.baidu.rap.app.follow.data.RapAuthorInfo
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.TipKeys
import com.baidu.rap.app.news.view.view.InviteSourceView
import com.baidu.rap.app.news.view.view.RelationView
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.infrastructure.image.DraweeImageLoader
import com.pridatec.view.FollowView
import com.facebook.drawee.view.SimpleDraweeView
import common.message.StatusData
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 我的关注用户Model／ViewHolder／Factory
 */
class UserItemFactory(private val logProvider: LogProvider, private var searchUser: Boolean) : FeedItemFactory() {

    /**
     * Called for each raw feed item; a null or unparsable object still yields a model, with
     * mFollow left null.
     */
    override fun createModel(data: JSONObject?): FeedModel {
        return UserItemModel().apply { loadFromJSON(data) }
    }

    override fun createViewHolder(parent: ViewGroup): FeedViewHolder {
        return UserItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_follow, null))
    }

    inner class UserItemModel : FeedModel(1) {

        var mFollow: RapAuthorInfo? = null

        fun loadFromJSON(data: JSONObject?) {
            try {
                // Parse errors are caught and printed, so one bad item does not stop list
                // creation; mFollow keeps its previous value, which is null for a new model.
                mFollow = if (data != null) RapAuthorInfo.parse(data) else null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Child views are looked up once in init; bind fills them per item, and the click listeners
     * rely on model and position as last set by bind.
     */
    inner class UserItemViewHolder internal constructor(mRoot: View) : FeedViewHolder(mRoot) {
        private val header: SimpleDraweeView
        private val nameView: TextView
        private val followView: FollowView
        private val followLayout: RelativeLayout
        private val coverView: ImageView
        private val onlineAnimation: LottieAnimationView
        private var position: Int = 0
        private val relationView: RelationView
        private val inviteSourceView: InviteSourceView
        private val nameContainer: ConstraintLayout
        private val introView: TextView
        private val authorLabelView: SimpleDraweeView

        /**
         * Set only by bind; every click handler dereferences it with !!, so a click must not
         * arrive before the first bind.
         */
        private var model: UserItemModel? = null

        // 更新follow信息
        fun requestFollow() {
            // Search-result rows also log a follow click under a search LogProvider before the
            // request is sent.
            if (searchUser){
                AppLog.with(LogProvider.create("search", source = "yinci"))
                    .asClick()
                    .value("follow_clk")
                    .send("3100")
            }
            // Both paths hide the cover view that the follow-area click showed before calling
            // requestFollow, so the follow button is usable again once FollowManager answers.
            val callback = object : FollowManager.FollowCallback {
                override fun onSuccess() {
                    coverView.visibility = View.GONE
                    // Asks the feed to rebind this row at the position stored by the latest bind.
                    feedAction.notifyItemChangedAt(position)
                    // Posts a StatusData built from 1, the user's uk and followInfo.isFollow, read
                    // after FollowManager reports success.
                    EventBus.getDefault().post(
                        model!!.mFollow?.followInfo?.let {
                            StatusData(
                                1,
                                model!!.mFollow?.uk,
                                it.isFollow)
                        })
                    AppLog.with(logProvider)
                        .asClick()
                        .value("follow")
                        .send("1193")
                }

                override fun onFailure(code: Int, error: String) {
                    coverView.visibility = View.GONE
                    // The row is not rebound on failure, so followView keeps showing the state
                    // from the last bind.
                    ToastUtil2.showToastText(error)
                }
            }
            // The anonymous callback is passed through FollowCallbackWrapper, which forwards both
            // results to it unchanged.
            FollowManager.toggleFollow(model!!.mFollow, FollowCallbackWrapper(callback))

        }

        init {
            header = mRoot.findViewById(R.id.user_header)
            onlineAnimation = mRoot.findViewById(R.id.roomOnlineAni)
            nameView = mRoot.findViewById(R.id.user_name)
            followView = mRoot.findViewById(R.id.user_follow)
            followView.setFansList(true)
            followLayout = mRoot.findViewById(R.id.follow_ll)
            coverView = mRoot.findViewById(R.id.follow_cover)
            relationView = mRoot.findViewById(R.id.relation_view)
            inviteSourceView = mRoot.findViewById(R.id.invite_source_view)
            nameContainer = mRoot.findViewById(R.id.nameCons)
            introView = mRoot.findViewById(R.id.user_intro)
            authorLabelView = mRoot.findViewById(R.id.author_label_iv)

            // When roomInfo.status is "1" the room cmd is dispatched through SchemeBuilder;
            // otherwise the profile cmd is opened with logProvider's page and subpage as prepage
            // and presubpage.
            mRoot.setOnClickListener { view ->
                var cmd: String? = null
                if (!TextUtils.isEmpty(model!!.mFollow?.roomInfo?.status) &&
                    model!!.mFollow?.roomInfo?.status == "1") {
                    cmd = model!!.mFollow?.roomInfo?.cmd
                    val sb = SchemeBuilder(cmd)
                    sb.dispatch(view.context)
                } else {
                    val extra = Bundle()
                        .apply {
                            putString("prepage", logProvider.page)
                            putString("presubpage", logProvider.subpage)
                        }
                    // In this branch cmd is still null, so a null mFollow passes a null scheme to
                    // SchemeLauncher.
                    SchemeLauncher.open(
                        view.context,
                        if((model!!.mFollow != null)){
                            model!!.mFollow!!.cmd
                        }else cmd,
                        extra
                    )
                }

                if (searchUser){
                    AppLog.with(LogProvider.create("search", source = "yinci"))
                        .asClick()
                        .value("searchresult_clk")
                        .send("3100")
                }
            }
            // A logged-in user gets the cover and the follow request at once; otherwise LoginFlow
            // runs first, the follow proceeds only on login success, and a cancelled login does
            // nothing.
            followLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (SapiLoginHelper.isLoggedIn()) {
                        coverView.visibility = View.VISIBLE
                        requestFollow()
                    } else {
                        // Sets the global TipKeys.tipsKey before LoginFlow.startLogin is called.
                        TipKeys.tipsKey = "bf_skr"
                        LoginFlow.startLogin(
                            view.context,
                            object : LoginCallback2 {
                                override fun onSuccess() {
                                    coverView.visibility = View.VISIBLE
                                    requestFollow()
                                }

                                override fun onCancel() {}
                            }
                        )
                    }
                }
            })
        }

        override fun bind(model: FeedModel?, position: Int) {
            this.model = model as UserItemModel?
            this.position = position
            // All view updates below depend on mFollow; when it is null the views keep what the
            // previous bound item set.
            val follow = this.model!!.mFollow
            if (follow != null) {
                // The avatar loads as a 44x44 dp circle and falls back to the placeholder drawable
                // on failure.
                DraweeImageLoader.create(mRoot.context)
                    .circle()
                    .setResizeOptionsDp(44, 44)
                    .load(follow.avatar)
                    .setFailureResId(R.drawable.img_avatar_placeholder)
                    .into(header)
                // Status "1" loops ani_room_online.json; any other status stops the animation and
                // hides it while keeping its space; a null roomInfo leaves the animation as the
                // previous bind set it.
                if (follow.roomInfo != null) {
                    if (follow.roomInfo?.status == "1"){
                    onlineAnimation.visibility = View.VISIBLE
                    onlineAnimation.loop(true)
                    onlineAnimation.setAnimation("ani_room_online.json")
                    onlineAnimation.playAnimation()
                    } else {
                        if (onlineAnimation.isAnimating) {
                            onlineAnimation.cancelAnimation()
                        }
                        onlineAnimation.visibility = View.INVISIBLE

                    }
                }
                // Null or empty fields hide their views: the label keeps its space (INVISIBLE),
                // while the name and intro collapse (GONE).
                if (follow.identityLabel == null || follow.identityLabel.equals("")) {
                    authorLabelView.visibility = View.INVISIBLE
                } else {
                    authorLabelView.visibility = View.VISIBLE
                    authorLabelView.setImageURI(follow.identityLabel)
                }
                if (follow.name == null || follow.name.equals("")) {
                    nameView.visibility = View.GONE
                } else {
                    nameView.text = follow.name
                    nameView.visibility = View.VISIBLE
                }
                if (follow.describe == null || follow.describe.equals("")) {
                    introView.visibility = View.GONE
                } else {
                    introView.text = follow.describe
                    introView.visibility = View.VISIBLE
                }
                // followView was switched to fans-list mode in init and here shows the state held
                // in followInfo.
                followView.bind(follow.followInfo)
                // This method only changes visibility when source is null; with a source, the
                // view's setStatus decides what is shown.
                if (follow.source != null) {
                    inviteSourceView.setStatus(follow.source!!)
                } else {
                    inviteSourceView.visibility = View.GONE
                }

                // followInfo must be non-null here; follow and fans maps to 2, fans only to 0,
                // follow only to 1, neither to -1.
                if (searchUser){
                    relationView.visibility = View.VISIBLE

                    var isFollow = follow.followInfo!!.isFollow
                    var isFans = follow.followInfo!!.isFans
                    if (isFollow && isFans){ // 互相关注
                        relationView.setStatus(2)

                    } else if (!isFollow && isFans) { // 只有粉丝
                        relationView.setStatus(0)

                    } else if (isFollow && !isFans) { // 只有关注
                        relationView.setStatus(1)

                    } else { // 无关系
                        relationView.setStatus(-1)
                    }

                    // Widths are only known after layout, so the name's max width is set in posted
                    // runnables; for example, a 600 px container and a 150 px badge give 600 - 150
                    // - 20 = 430 px.
                    nameContainer.post {
                        val containerWidth = nameContainer.width
                        var nameWidth: Int = 0
                        relationView.post {
                            nameWidth = relationView.width
                            nameView.maxWidth = containerWidth - nameWidth - 20 // 名字最大宽度让出relationView的宽度和20px
                        }
                    }
                } else {
                    relationView.visibility = View.GONE
                }
            }
        }
    }
}
