/*
 * Shows an author's fans as a FeedContainer list. onQueryArguments reads the "ext" string and the
 * author uk from the intent; onApplyData sets the title and back button, picks the page log name,
 * and gives the feed its item templates and a FansDataLoader built from those values. It also
 * turns off pull-to-refresh and registers for EventBus, and onDestroy unregisters. onEvent keeps
 * the follow flag on matching rows in step with posted StatusData, while onResume and onPause
 * forward to the feed.
 */
package com.baidu.rap.app.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.follow.FollowItemFactories
import com.baidu.rap.app.follow.data.RapAuthorInfo
import com.baidu.rap.app.follow.template.UserItemFactory
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.data.FansDataLoader
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.meta.annotation.RouteOption
import common.message.StatusData
import common.theme.StatusBarStyle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <pre>
 * PackageName:com.baidu.rap.app.mine
 * ClassName:FansActivity
 * Description:粉丝列表
 *
 * </pre>
 *
 */
@RouteOption(module = "/fans", page = "author")
class FansActivity : BaseActivity(), StatusBarStyle {

    /**
     * Stays null when the intent lacks the uk extra; it is passed to the loader and compared with
     * the logged-in user's uk.
     */
    private var authorUk: String? = null
    /**
     * Stays empty when the intent has no extras bundle.
     */
    private var extra: String = ""
    private var headerTips: String? = null
    /**
     * Holds the follow info of the row last scanned in onEvent; it is only read inside that loop.
     */
    private var followAuthor: RapAuthorInfo? = null

    companion object {
        /**
         * Intent extra key under which the author's uk is passed.
         */
        const val KEY_DATA_UK = "uk"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fans)
    }

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        findViewById<FeedContainer>(ViewIds.Id.feed_container).resumeFeed()
    }

    override fun onPause() {
        super.onPause()
        findViewById<FeedContainer>(ViewIds.Id.feed_container).pauseFeed()
    }

    override fun onQueryArguments(intent: Intent?) {
        super.onQueryArguments(intent)
        // The intent must be non-null here, or the !! throws.
        val bundle = intent!!.extras

        if (bundle != null) {
            extra = bundle.getString("ext", "")
        }

        // The uk is read from the activity's own intent, not from the intent parameter.
        if (this.intent != null && this.intent.hasExtra(KEY_DATA_UK)) authorUk = this.intent.getStringExtra(KEY_DATA_UK)
    }


    override fun onFindView() {
        super.onFindView()
    }

    override fun onApplyData() {
        super.onApplyData()

        findViewById<TextView>(ViewIds.Id.title_view).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.Id.title_view).setText(R.string.fans)

        findViewById<LinearLayout>(ViewIds.Id.view_feed_container_header).visibility = View.GONE
        if (!TextUtils.isEmpty(headerTips)) {
            findViewById<TextView>(ViewIds.Id.feed_container_header_tips).setText(headerTips)
        }

        findViewById<ImageView>(ViewIds.Id.back_view).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.Id.back_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // "fans_my" only when authorUk is non-empty and equals the current user's uk; a null or
        // empty uk gives "fans_other".
        logPage = if (!TextUtils.isEmpty(authorUk) && authorUk == UserEntity.get().uk) "fans_my" else "fans_other"

        findViewById<FeedContainer>(ViewIds.Id.feed_container).setFeedTemplateRegistry(FollowItemFactories(this@FansActivity))
        // The loader gets this container's feed action, so it delivers its results into this list.
        findViewById<FeedContainer>(ViewIds.Id.feed_container).setDataLoader(FansDataLoader(extra, authorUk, findViewById<FeedContainer>(ViewIds.Id.feed_container).getFeedAction()))
        findViewById<FeedContainer>(ViewIds.Id.feed_container).setPtrEnabled(false)

        // Paired with unregister in onDestroy; with ThreadMode.MAIN, events arrive on the main
        // thread, so onEvent can update views directly.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followEvent: StatusData) {
        // Only events of type 1 are handled; id is matched against each row's author uk, and
        // status becomes that row's follow flag.
        if (followEvent.type == 1) {
            if (!TextUtils.isEmpty(followEvent.id)) {
                val dataList = findViewById<FeedContainer>(ViewIds.Id.feed_container).dataList
                findViewById<FeedContainer>(ViewIds.Id.feed_container).dataList?.apply {
                    // Every row is cast to UserItemModel, so a row of another type throws a
                    // ClassCastException.
                    for (index in 0 until size) {
                        if ((dataList[index] as UserItemFactory.UserItemModel).mFollow != null) {
                            followAuthor = (dataList[index] as UserItemFactory.UserItemModel).mFollow
                            if (followAuthor?.uk.equals(followEvent.id)){
                                followAuthor?.followInfo?.isFollow = followEvent.status

                                // Only the matching row is redrawn, and the break stops at the
                                // first match, so later rows with the same uk keep their old flag.
                                findViewById<FeedContainer>(ViewIds.Id.feed_container).feedAction.notifyItemChangedAt(index)
                                break
                            }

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

    override fun setTintColorId(): Int {
        // Colour resource used to tint the status bar area.
        return R.color.app_common_bg_normal
    }

}
