/*
 * Shows locally stored works as a two-column grid in a FeedContainer that is fed by
 * LocalAlbumLoader, rendered through LocalAlbumFeedRegistry and wired to a FeedAction. The
 * container is looked up once in onFindView and kept in feedContainer, which onApplyData, onPause
 * and onResume then use. Every use goes through a safe call, so a missing container turns these
 * steps into no-ops rather than crashes. A hint line under the title shows
 * LocalAlbumConfig.deleteTips.
 */
package com.baidu.rap.app.setting.localalbum

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.feed.framework.FeedAction
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.mine.userinfoedit.view.GridSpacingItemDecoration
import com.baidu.rap.app.setting.localalbum.config.LocalAlbumConfig
import com.baidu.rap.app.setting.localalbum.registry.LocalAlbumFeedRegistry
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import common.theme.StatusBarStyle

class LocalAlbumActivity : BaseSwipeActivity(), View.OnClickListener, LogProvider, StatusBarStyle {
    /**
     * Stays null until onFindView assigns it from album_container.
     */
    private var feedContainer: FeedContainer? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_albums)

    }

    override fun onFindView() {
        super.onFindView()
        feedContainer = findViewById<FeedContainer>(R.id.album_container)
        findViewById<View>(R.id.back_view).setOnClickListener(View.OnClickListener { finish() })
        val tvTitle = findViewById<View>(R.id.title_view) as TextView
        tvTitle.paint.isFakeBoldText = true
        tvTitle.text = "本地作品"
        val tv: TextView = findViewById(ViewIds.Id.local_album_hint)
        tv.text = LocalAlbumConfig.deleteTips
    }

    override fun onApplyData() {
        super.onApplyData()
        // The loader, action, template registry and setPtrEnabled(false) are all skipped together
        // when the container is null.
        feedContainer?.let {
            it.setDataLoader(LocalAlbumLoader())
            it.setFeedAction(FeedAction(it))
            it.setFeedTemplateRegistry(LocalAlbumFeedRegistry(this))
            it.setPtrEnabled(false)
        }
        // Two spans per row; this replaces whatever layout manager the container's recyclerView
        // had before.
        val girdLayoutManager = GridLayoutManager(mContext, 2)
        feedContainer?.recyclerView?.layoutManager = girdLayoutManager
        // Both spacing values are 6 dp, converted with the application context rather than
        // mContext.
        feedContainer?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(ScreenUtils2.dpToPx(
            Application.getApplicationInstance(), 6F), ScreenUtils2.dpToPx(
            Application.getApplicationInstance(), 6F)))
    }

    override fun onPause() {
        super.onPause()
        feedContainer?.pauseFeed()
    }

    override fun onResume() {
        super.onResume()
        // The feed is only resumed here, with no reload, so items are not fetched again when the
        // activity comes back.
        feedContainer?.resumeFeed()
    }

    override fun onClick(v: View?) {

    }

    override fun setTintColorId(): Int {
        return R.color.home_bg_color
    }

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

}
