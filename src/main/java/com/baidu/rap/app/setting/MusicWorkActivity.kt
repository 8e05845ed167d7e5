/*
 * Shows the user's local draft works in a FeedContainer that LocalDraftListLoader fills and
 * WorkItemTemplate renders, with a hint line from LocalAlbumConfig above it. The hint is hidden
 * when the network is down at view lookup. It is shown again only when an EventBus event of type
 * 10008 arrives while the network is available. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy. The feed is paused on pause, and on every resume it is resumed and
 * reloaded.
 */
package com.baidu.rap.app.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.baidu.hao123.framework.handler.NetworkUtils
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.mine.draft.data.LocalDraftListLoader
import com.baidu.rap.app.mine.draft.template.WorkItemTemplate
import com.baidu.rap.app.mine.userinfoedit.view.GridSpacingItemDecoration
import com.baidu.rap.app.setting.localalbum.config.LocalAlbumConfig
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import common.message.EventData
import common.theme.StatusBarStyle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicWorkActivity : BaseSwipeActivity(), View.OnClickListener, LogProvider, StatusBarStyle {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_music)
        // Must stay paired with the unregister in onDestroy; without registration onEventBusArrive
        // never receives events.
        EventBus.getDefault().register(this)
    }

    override fun onFindView() {
        super.onFindView()

        findViewById<View>(R.id.back_view).setOnClickListener(View.OnClickListener { finish() })
        val tvTitle = findViewById<View>(R.id.title_view) as TextView
        tvTitle.paint.isFakeBoldText = true
        tvTitle.text = "音频作品"
        val tv: TextView = findViewById<TextView>(ViewIds.Id.local_album_hint)
        tv.setText(LocalAlbumConfig.getMusicWorkTips())
        // Once hidden here, the hint comes back only through the 10008 branch of onEventBusArrive,
        // which repeats this network check.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            findViewById<TextView>(ViewIds.Id.local_album_hint).setVisibility(View.GONE)
        }
    }

    override fun onApplyData() {
        super.onApplyData()
        val registry = WorkItemTemplate()
        // The `!!` throws if the layout has no works_container; the later lookups in this method
        // use no null check.
        findViewById<FeedContainer>(ViewIds.Id.works_container)!!.setFeedTemplateRegistry(registry)
        findViewById<FeedContainer>(ViewIds.Id.works_container).stopLoadingAnimation()
        findViewById<FeedContainer>(ViewIds.Id.works_container).setDataLoader(LocalDraftListLoader())
        // The empty and error views are both offset 100 dp from the top, converted to pixels with
        // mContext.
        findViewById<FeedContainer>(ViewIds.Id.works_container).setEmptyViewToTop(ScreenUtils2.dpToPx(mContext, 100.0f))
        findViewById<FeedContainer>(ViewIds.Id.works_container).setErrorViewToTop(ScreenUtils2.dpToPx(mContext, 100.0f))
        // The safe calls skip the decoration if the container or its recyclerView is null; both
        // spacing values are 6 dp, converted with the application context.
        findViewById<FeedContainer>(ViewIds.Id.works_container)?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(ScreenUtils2.dpToPx(Application.getApplicationInstance(), 6F), ScreenUtils2.dpToPx(Application.getApplicationInstance(), 6F)))
        findViewById<FeedContainer>(ViewIds.Id.works_container).setPtrEnabled(false)
    }


    override fun onClick(v: View?) {

    }

    override fun onPause() {
        super.onPause()
        val view = findViewById<FeedContainer>(ViewIds.Id.works_container)
        // Throws a NullPointerException if works_container is absent, rather than skipping the
        // pause.
        view!!.pauseFeed()
    }

    override fun onResume() {
        super.onResume()
        val view = findViewById<FeedContainer>(ViewIds.Id.works_container)
        view!!.resumeFeed()
        // Reloading on every resume, the first one included, makes the list show the loader's
        // current drafts each time the activity returns to the foreground.
        view.reload()
    }

    override fun setTintColorId(): Int {
        return R.color.home_bg_color
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode makes the visibility change below run on the UI thread, whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusArrive(messageEvent: EventData) {
        when (messageEvent.type) {
            // Only type 10008 is handled and all other types are ignored; when the network is
            // unavailable, the hint keeps its current visibility.
            10008 -> if (NetworkUtils.isNetworkAvailable(this)) {
                findViewById<TextView>(ViewIds.Id.local_album_hint).setVisibility(View.VISIBLE)
            }
        }

    }

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }
}
