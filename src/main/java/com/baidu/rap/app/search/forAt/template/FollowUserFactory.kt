/*
 * Turns JSON author records into list rows for picking a user to mention: createModel parses each
 * record into a UserItemModel, createViewHolder inflates the row layout, and bind fills that row
 * from the model. A bound row shows the avatar, an optional identity badge, name, intro and follow
 * relation, hiding parts whose text is empty. Tapping a row posts the user as an at-selection
 * event, closes the hosting activity and sends a click log, so the choice reaches listeners of
 * that event rather than a result from the activity.
 */
package com.baidu.rap.app.search.forAt.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.hao123.framework.activity.BaseActivity
import com.baidu.hao123.framework.handler.Logger2
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.feed.framework.FeedViewHolder
import com.baidu.rap.app.follow.data.RapAuthorInfo
import com.baidu.rap.app.news.view.view.RelationView
import com.baidu.rap.infrastructure.image.DraweeImageLoader
import com.baidu.searchbox.publisher.demo.imagetext.iocimpl.AtServiceImpl
import com.baidu.searchbox.ugc.model.AtUserInfoItem
import com.baidu.searchbox.ugc.service.AtService
import com.facebook.drawee.view.SimpleDraweeView

import org.json.JSONObject

class FollowUserFactory(private val mActivity: BaseActivity) : FeedItemFactory() {
    override fun createViewHolder(parent: ViewGroup): FeedViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_user_follow_search, parent, false)
        return FollowUserViewHolder(mActivity, itemView)
    }

    /**
     * Never returns null: when data is null or parsing throws, the model still comes back, with
     * mFollow left null.
     */
    override fun createModel(data: JSONObject?): FeedModel {
        val model = UserItemModel()
        model.loadFromJSON(data)
        return model
    }

    inner class UserItemModel : FeedModel(1) {
        var mFollow: RapAuthorInfo? = null

        fun loadFromJSON(data: JSONObject?) {
            try {
                // Any exception from parsing is printed and swallowed, so the caller only sees
                // mFollow stay null.
                mFollow = if (data != null) RapAuthorInfo.parse(data) else null
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    inner class FollowUserViewHolder(private val activity: BaseActivity, mRoot: View) : FeedViewHolder(mRoot) {

        /**
         * Touches the views only when the model carries an author; each branch below sets both
         * content and visibility for its view.
         */
        override fun bind(model: FeedModel?, position: Int) {
            this.mModel = model as UserItemModel?
            this.mPosition = position

            val data = mModel!!.mFollow
            if (data != null) {
                // Loads the avatar as a 44x44 dp circle, falling back to the placeholder drawable
                // if loading fails.
                DraweeImageLoader.create(mRoot.context)
                        .circle()
                        .setResizeOptionsDp(44, 44)
                        .load(data.avatar)
                        .setFailureResId(R.drawable.img_avatar_placeholder)
                        .into(mUserAvater)
                // A missing badge uses INVISIBLE, keeping its space, while name and intro below
                // use GONE and collapse.
                if (data.identityLabel == null || data.identityLabel.equals("")) {
                    mIdentityIv!!.visibility = View.INVISIBLE
                } else {
                    mIdentityIv!!.visibility = View.VISIBLE
                    mIdentityIv!!.setImageURI(data.identityLabel)
                }

                if (data.name == null || data.name.equals("")) {
                    mUserNameTv.visibility = View.GONE
                } else {
                    mUserNameTv.text = data.name
                    mUserNameTv.visibility = View.VISIBLE
                }

                if (data.describe == null || data.describe.equals("")) {
                    mUserIntroTv!!.visibility = View.GONE
                } else {
                    mUserIntroTv!!.text = data.describe
                    mUserIntroTv!!.visibility = View.VISIBLE
                }

                mRelationView.visibility = View.VISIBLE
                // Requires followInfo on every parsed author; for example isFollow true and isFans
                // false gives status 1.
                val isFollow = data.followInfo!!.isFollow
                val isFans = data.followInfo!!.isFans
                // Relation status: 2 both, 0 fans only, 1 follow only, -1 neither
                if (isFollow && isFans) {
                    mRelationView.setStatus(2)
                } else if (!isFollow && isFans) {
                    mRelationView.setStatus(0)
                } else if (isFollow && !isFans) {
                    mRelationView.setStatus(1)
                } else {
                    mRelationView.setStatus(-1)
                }

                // Each bind installs a new listener holding this bind's author, so a tap acts on
                // the item bound most recently.
                mRoot.setOnClickListener {
                    // The display text is the name with an @ prefix, e.g. name rapper gives
                    // @rapper, paired with the uk id.
                    val user = AtUserInfoItem("@" + data.name, data.uk)
                    val bundle = Bundle()
                    var atService: AtService = AtServiceImpl()
                    atService.postAtSelectEvent(user)
                    Logger2.log("hsl", "name = " + data.name + "  uk = " + data.uk)
                    // The event is posted before finish, so the selection is out before the picker
                    // closes; the click log is sent afterwards.
                    activity.finish()
                    AppLog.with(
                            LogProvider.create(
                                    "search",
                                    source = "yinci"
                            )
                    ).asClick().value("searchresult_clk").send("3100")
                }
            }
        }

        private var mModel: UserItemModel? = null
        private var mPosition: Int = 0

        /**
         * Views are looked up once when the holder is constructed and reused on every bind.
         */
        private val mUserAvater: SimpleDraweeView = mRoot.findViewById<View>(R.id.user_header) as SimpleDraweeView
        private val mUserNameTv: TextView = mRoot.findViewById<View>(R.id.user_name) as TextView
        private val mRelationView: RelationView = mRoot.findViewById<View>(R.id.relation_view) as RelationView
        private val mUserNameContainer: ConstraintLayout = mRoot.findViewById(R.id.nameCons)
        private val mUserIntroTv: TextView = mRoot.findViewById(R.id.user_intro)
        private val mIdentityIv: SimpleDraweeView = mRoot.findViewById(R.id.author_label_iv)
    }
}
