/*
 * Shows a screen with a bold title, a notice text and a feed list whose items come from
 * HomeListLoader and are rendered through FeedItemTypes. onCreate sets the layout and registers
 * with EventBus, onApplyData configures the bound views and the container, and onDestroy
 * unregisters. The list is reloaded on every resume and whenever a HomeEvent with type 291
 * arrives, since pull-to-refresh is turned off. Pause and resume are forwarded to the container so
 * its feed follows the activity lifecycle.
 */
package com.baidu.rap.app.mine.draft

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.baidu.hao123.framework.annotation.BindView
import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.hiphophome.event.HomeEvent
import com.baidu.rap.app.hiphophome.itemtype.FeedItemTypes
import com.baidu.rap.app.hiphophome.loader.HomeListLoader
import com.baidu.rap.app.setting.localalbum.config.LocalAlbumConfig
import com.baidu.rap.infrastructure.activity.BaseActivity
import common.theme.StatusBarStyle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DraftActivity : BaseActivity(), View.OnClickListener, StatusBarStyle {

    @BindView(viewId = R.id.back_view)
    private var backView: ImageView? = null

    @BindView(viewId = R.id.title_view)
    private var titleView: TextView? = null

    @BindView(viewId = R.id.draft_notice)
    private var draftNoticeView: TextView? = null

    @BindView(viewId = R.id.works_container)
    private var worksContainer: FeedContainer? = null

    @BindView(viewId = R.id.bottom_line_view)
    private var bottomLineView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_draft)
        // Paired with the unregister in onDestroy; busRefresh only receives events between these
        // two calls, and registering the same instance twice is rejected by EventBus.
        EventBus.getDefault().register(this)
    }

    override fun onApplyData() {
        super.onApplyData()
        titleView!!.setText(mContext.getResources().getString(R.string.draft))
        titleView!!.setVisibility(View.VISIBLE)
        // Only this view uses a safe call, so a layout without the notice view still works, unlike
        // the other bound views.
        draftNoticeView?.setText(LocalAlbumConfig.draftDeleteTips)
        val paint = titleView!!.getPaint()
        paint.setFakeBoldText(true)

        backView!!.setVisibility(View.VISIBLE)
        bottomLineView!!.setVisibility(View.GONE)
        backView!!.setOnClickListener(this)

        // The template registry and loader are set before any reload is triggered in onResume;
        // with pull-to-refresh disabled, reloads only come from onResume and busRefresh.
        worksContainer!!.setFeedTemplateRegistry(FeedItemTypes(this))
        worksContainer!!.setDataLoader(HomeListLoader(true))
        worksContainer!!.setPtrEnabled(false)
    }

    override fun onPause() {
        super.onPause()
        worksContainer!!.pauseFeed()
    }

    override fun onResume() {
        super.onResume()
        worksContainer!!.resumeFeed()
        // Reloading on every resume refetches the list each time the user comes back to this
        // screen.
        worksContainer!!.reload()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.back_view -> finish()
            else -> {
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so reload can touch the views whatever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun busRefresh(entity: HomeEvent) {
        // Only events with EventType 291 cause a reload; all other HomeEvents are ignored.
        if (entity.EventType == 291) {
            worksContainer!!.reload()
        }
    }

    override fun setTintColorId(): Int {
        return R.color.home_bg_color
    }

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }
}
