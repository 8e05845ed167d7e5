/*
 * Shows the battle message screen. onCreate inflates the layout, makes the status bar immersive
 * and pads the root container by the status bar height so the content starts below it. onFindView
 * shows a bold title and a back button that finishes the activity. It then adds a
 * NewsInnerFragment created with the "battle" type into the activityContent container.
 */
package com.baidu.rap.app.news.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.news.view.view.NewsInnerFragment
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.utils.StatusBarUtils2
import com.baidu.rap.meta.annotation.RouteOption

@RouteOption(module = "/battleMsgList", page = "message")
class BattleListActivity : BaseSwipeActivity(){
    private var fragmentManager:FragmentManager? = null
    private var newsFragment: NewsInnerFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_battle_list)
        StatusBarUtils2.setImmersiveStatusBar(window)
        setPaddingStatusBar(findViewById<LinearLayout>(ViewIds.Id.root_container))
    }

    override fun onFindView() {
        super.onFindView()
        findViewById<TextView>(ViewIds.Id.title_view).text = "Battle消息"
        findViewById<TextView>(ViewIds.Id.title_view).visibility = View.VISIBLE
        // Fake bold is drawn by the text paint, so the title looks bold without a bold typeface.
        val paint = findViewById<TextView>(ViewIds.Id.title_view).paint
        paint.isFakeBoldText = true
        findViewById<ImageView>(ViewIds.Id.back_view).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.Id.back_view).setOnClickListener {
            finish()
        }

        fragmentManager = supportFragmentManager
        newsFragment = NewsInnerFragment.newInstance("battle")
        newsFragment?.let {fragment->
            fragmentManager?.let { manager->
                val transaction = manager.beginTransaction()
                // The fragment is added, not replaced, into R.id.activityContent, which must exist
                // in activity_battle_list.
                transaction?.add(R.id.activityContent,fragment)?.commit()
            }
        }


    }

    /**
     * Only the top padding is set, to the status bar height; the left, right and bottom padding
     * become 0. A null view is ignored.
     */
    override fun setPaddingStatusBar(rootView: View?) {
        rootView?.let {
            it.setPadding(0, ScreenUtils2.getStatusBarHeight(), 0, 0)
        }
    }
}
