/*
 * Shows the list of friends a user has invited, with a follow state on each row. `launch` puts an
 * extra string and an optional count into a bundle and opens the page through a scheme.
 * `onQueryArguments` reads those values back, `onApplyData` sets the title from the count and
 * connects the `FeedContainer` to an `InviteFriendsDataLoader` built from `extra` and `uk`.
 * `onApplyData` ends by registering for EventBus and `onDestroy` unregisters, so follow changes
 * posted in between update the matching row through `onEvent`. Every view lookup goes through
 * `findViewCached`, which keeps each view it finds by id.
 */
package com.baidu.rap.app.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.follow.FollowItemFactories
import com.baidu.rap.app.follow.data.RapAuthorInfo
import com.baidu.rap.app.follow.template.UserItemFactory
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.data.InviteFriendsDataLoader
import com.baidu.rap.app.scheme.SchemeBuilder
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.meta.annotation.RouteOption
import common.message.StatusData
import common.theme.StatusBarStyle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

@RouteOption(module = "/friends", page = "invited")
class InvitedFriendsActivity : BaseSwipeActivity(), StatusBarStyle {
    /**
     * Shown in the title; stays 0 when the intent carries no count, which `launch` does when its
     * count is null.
     */
    private var count: Int = 0
    /**
     * User whose invited friends are loaded; when empty it becomes the logged-in user's uk in
     * `onApplyData`.
     */
    private var uk: String? = null
    private var extra: String? = ""
    private var tipsText: String? = null
    /**
     * Created on the first `findViewCached` call and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set to the follow info of each row `onEvent` checks, so after a scan it holds the matched
     * row or the last row that had one.
     */
    private var followAuthor: RapAuthorInfo? = null

    companion object {
        const val KEY_COUNT_NUM = "count"

        const val KEY_DATA_UK = "uk"

        /**
         * Does nothing when the context is null or the call is a fast repeat click.
         */
        fun launch(context: Context?, count: Int?, extra: String?) {
            context?.let {
                if (ScreenUtils2.isFastDoubleClick()) {
                    return
                }
                val bundle = Bundle()
                bundle.putString("ext", extra)
                // The count key is only written when a count is given, so the activity then keeps
                // its default of 0.
                if (count != null) {
                    bundle.putInt(KEY_COUNT_NUM, count)
                }
                SchemeBuilder("bdhiphop://invited/friends").setExtras(bundle).dispatch(context)
            }
        }
    }

    override fun isStatusBarDarkMode() = false

    override fun setTintColorId() = R.color.app_common_bg_normal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fans)
        logPage = "invited"
        logPrepage = "invite"
        // Sent while `logPage` is "invited"; `onApplyData` later replaces it with "fans_my" or
        // "fans_other".
        AppLog.with(mContext as LogProvider).asAccess()
            .value("page_show")
            .send("3094")
    }

    override fun onResume() {
        super.onResume()
        findViewCached<FeedContainer>(R.id.feed_container).resumeFeed()
    }

    override fun onPause() {
        super.onPause()
        findViewCached<FeedContainer>(R.id.feed_container).pauseFeed()
    }

    override fun onQueryArguments(intent: Intent?) {
        super.onQueryArguments(intent)
        // The passed intent must not be null, because `!!` throws otherwise; `extra` falls back to
        // "" when the key is missing.
        val bundle = intent!!.extras
        bundle?.let {
            extra = it.getString("ext", "")
        }
        // 以下参数读取自页面自身的 Intent
        if (this.intent != null) {
            if (this.intent.hasExtra(KEY_DATA_UK)) {
                uk = this.intent.getStringExtra(KEY_DATA_UK)
            }
            if (this.intent.hasExtra(KEY_COUNT_NUM)) {
                count = this.intent.getIntExtra(KEY_COUNT_NUM, 0)
            }
        }
    }

    override fun onFindView() {
        super.onFindView()
        setPaddingStatusBar(findViewCached<LinearLayout>(R.id.root_container))
    }

    override fun onApplyData() {
        super.onApplyData()

        val titleTextView = findViewCached<TextView>(R.id.title_view)
        titleTextView.visibility = View.VISIBLE
        // Inserts the count as text into the `R.string.friends` template.
        val friendNumber = String.format(
            resources.getString(R.string.friends),
            count.toString()
        )
        findViewCached<TextView>(R.id.title_view).text = friendNumber

        // The header is hidden, so any tips text set below is not visible while it stays gone.
        findViewCached<LinearLayout>(R.id.view_feed_container_header).visibility =
                View.GONE
        // 邀请好友列表的数据说明文字
        if (!TextUtils.isEmpty(tipsText)) {
            findViewCached<TextView>(R.id.feed_container_header_tips).text = tipsText
        }
        findViewCached<ImageView>(R.id.back_view).visibility = View.VISIBLE
        findViewCached<ImageView>(R.id.back_view).setOnClickListener {
            finish()
        }

        // `pageName` is chosen before the empty-uk fallback, so an empty uk logs "fans_other" even
        // though the list then loads the logged-in user's friends.
        var pageName = "fans_other"
        if (!TextUtils.isEmpty(uk) && uk == UserEntity.get().uk) {
            pageName = "fans_my"
        }
        logPage = pageName

        if (TextUtils.isEmpty(uk)) {
            uk = UserEntity.get().uk
        }
        findViewCached<FeedContainer>(R.id.feed_container)
            .setFeedTemplateRegistry(FollowItemFactories(this))
        // The loader gets the container's own `feedAction`, so it can drive that same container.
        findViewCached<FeedContainer>(R.id.feed_container)
            .setDataLoader(
                InviteFriendsDataLoader(
                    extra,
                    uk,
                    findViewCached<FeedContainer>(R.id.feed_container).feedAction
                )
            )
        // Pull-to-refresh is turned off for this list.
        findViewCached<FeedContainer>(R.id.feed_container).setPtrEnabled(false)

        // Registered here and removed in `onDestroy`; `onEvent` only receives events after this
        // point.
        EventBus.getDefault().register(this)
    }

    /**
     * Handles only type 1 events that carry an id. It scans the rows for the first one whose
     * followed author's uk equals the id, stores the event status as its follow flag, refreshes
     * just that position and stops. For example, with id "a" on row 2, only row 2 is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followEvent: StatusData) {
        if (followEvent.type == 1 && !TextUtils.isEmpty(followEvent.id)) {
            val dataList = findViewCached<FeedContainer>(R.id.feed_container).dataList
            if (findViewCached<FeedContainer>(R.id.feed_container).dataList != null) {
                for (i in 0 until dataList.size) {
                    if ((dataList[i] as UserItemFactory.UserItemModel).mFollow != null) {
                        followAuthor =
                                (dataList[i] as UserItemFactory.UserItemModel).mFollow
                        if (followAuthor?.uk.equals(followEvent.id)) {
                            followAuthor?.followInfo?.isFollow = followEvent.status
                            findViewCached<FeedContainer>(R.id.feed_container).feedAction.notifyItemChangedAt(
                                i
                            )
                            break
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Looks in the cache first and calls `findViewById` only on a miss. A null result is stored as
     * well, so the next call looks again. The cast to `T` is unchecked, so a wrong type throws at
     * the caller.
     */
    fun <T : View> findViewCached(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }
}
