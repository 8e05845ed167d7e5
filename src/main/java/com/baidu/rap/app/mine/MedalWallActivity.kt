/*
 * Medal wall screen that shows the medals passed in the intent in two forms: a swipeable
 * `ClipViewPager` of large cards and a three-column grid of small items. Selecting a pager page
 * calls `updateMedalInfo`, which fills in the current medal's name and description and animates
 * the grid item at the same index. Touches on the layout around the pager are forwarded to it, so
 * swipes beside the visible card still move it. The explain icon shows or hides a tips popup, and
 * the back icon closes the screen.
 */
package com.baidu.rap.app.mine

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.beat.view.GridSpacingItemDecoration
import common.utils.DisplayUtils
import com.baidu.rap.app.mine.medalwall.MedalPagerAdapter
import com.baidu.rap.app.mine.medalwall.MedalWallSmallAdapter
import com.baidu.rap.app.mine.view.ClipViewPager
import com.baidu.rap.app.mine.view.MedalWallTipsPopWindow
import com.baidu.rap.app.mine.view.ScalePageTransformer
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.utils.StatusBarUtils2
import com.baidu.searchbox.publisher.base.Utils
import common.bean.MedalDetailInfo

/**
 * 勋章墙页面
 */
class MedalWallActivity: BaseActivity(), View.OnClickListener {
    /**
     * Created on the first lookup and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var pagerAdapter: MedalPagerAdapter? = null
    /**
     * Stays null when the intent has no medal list; the pager and grid adapters then get no data.
     */
    private var medals: List<MedalDetailInfo>? = null
    private var tipsPopWindow: MedalWallTipsPopWindow? = null
    private var medalAdapter: MedalWallSmallAdapter? = null
    /**
     * Normalized to "" in `onQueryArguments` when missing, before it is handed to the grid
     * adapter.
     */
    private var fansName: String? = null
    /**
     * A medal with this id shows a title built from `fansName` and an empty description instead of
     * its own name and desc.
     */
    private val targetMedalId = 1001

    companion object {
        const val MEDAL_WALL_LIST = "MEDAL_WALL_LIST"
        const val FANS_NAME = "FANS_NAME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        StatusBarUtils2.setImmersiveStatusBar(window)
        setContentView(R.layout.dialog_medal_wall)
        logPage = "honor_wall"
        isBaseLonAccess = false
        logPageShow()
    }

    override fun onQueryArguments(intent: Intent?) {
        intent?.let {
            fansName = intent.getStringExtra(FANS_NAME)
            if (null != intent.getSerializableExtra(MEDAL_WALL_LIST)) {
                // Unchecked cast of the serializable extra to a list of `MedalDetailInfo`.
                medals = intent.getSerializableExtra(MEDAL_WALL_LIST) as List<MedalDetailInfo>
            }
            if (null == fansName) {
                this.fansName = ""
            }

        }
    }

    override fun onFindView() {
        // The top padding equals the status bar height, because the immersive status bar set in
        // `onCreate` lets content draw under it.
        findViewCached<RelativeLayout>(R.id.container_rl).setPadding(0, Utils.getStatusHeight(this), 0, 0)

        findViewCached<ImageView>(R.id.backView).setOnClickListener(this)
        findViewCached<ImageView>(R.id.medalWallExplain).setOnClickListener(this)
        // Gives the pager every touch on its surrounding layout, so swiping next to the centered
        // card also changes pages.
        findViewCached<RelativeLayout>(R.id.relatViewPager).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                val clipViewPager = findViewCached<ClipViewPager>(R.id.clipViewPager)
                return clipViewPager.dispatchTouchEvent(event)
            }
        })
        val clipViewPager = findViewCached<ClipViewPager>(R.id.clipViewPager)
        clipViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updateMedalInfo(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        findViewCached<ClipViewPager>(R.id.clipViewPager).setPageTransformer(true,
            ScalePageTransformer()
        )
        // Keeps up to three pages on each side of the current one alive.
        findViewCached<ClipViewPager>(R.id.clipViewPager).offscreenPageLimit = 3

        val medalListRv = findViewCached<RecyclerView>(R.id.recyclerMedalList)
        medalListRv.layoutManager = GridLayoutManager(mContext, 3,
            RecyclerView.VERTICAL, false)
        medalAdapter = MedalWallSmallAdapter(mContext,fansName)
        medalListRv.adapter = medalAdapter

        // Turns 20dp into pixels with the system display metrics; for example, at density 3 this
        // gives 60px of grid spacing.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).toInt()
        findViewCached<RecyclerView>(R.id.recyclerMedalList).addItemDecoration(GridSpacingItemDecoration(
            3,
            px,
            false
        ))

        if (medals != null) {
            // The pager gets a mutable copy of the list, while the grid adapter gets the list
            // itself.
            pagerAdapter = MedalPagerAdapter(mContext,medals!!.toMutableList())
            medalAdapter?.setMedals(medals!!)
            findViewCached<ClipViewPager>(R.id.clipViewPager).adapter = pagerAdapter
        }

        // Runs after layout, because selecting the first page does not call `onPageSelected`. An
        // empty list skips the call. A null list does not, since `null != true`, so index 0 is
        // still passed.
        findViewCached<ClipViewPager>(R.id.clipViewPager).post {
            if (medals?.isEmpty() != true) {
                updateMedalInfo(0)
            }
        }

    }

    /**
     * Uses the same index for the list, the text views and the grid item to animate.
     */
    fun updateMedalInfo(index: Int) {
        if (medals?.get(index)?.id == targetMedalId) {
            findViewCached<TextView>(R.id.tvCurrMedalName).text = mContext.resources.getString(R.string.medal_wall_fans_title, fansName ?: "")
            findViewCached<TextView>(R.id.tvCurrMedalDesc).text = ""
        }else{
            findViewCached<TextView>(R.id.tvCurrMedalName).text = medals?.get(index)?.name
            findViewCached<TextView>(R.id.tvCurrMedalDesc).text = medals?.get(index)?.desc
        }
        medalAdapter?.apply {
           this.animateItemAt(index, findViewCached<RecyclerView>(R.id.recyclerMedalList))
        }
    }

    /**
     * Dismisses the popup if it is showing. Otherwise it builds a new one each time and shows it
     * below the explain icon, 263dp to the left and 3dp down, with `Gravity.CENTER`.
     */
    fun toggleTipsPopWindow() {
        if (null != tipsPopWindow && tipsPopWindow!!.isShowing) {
            tipsPopWindow!!.dismiss()
        } else {
            tipsPopWindow = MedalWallTipsPopWindow(mContext)
            tipsPopWindow!!.isOutsideTouchable = true
            tipsPopWindow?.showAsDropDown(findViewCached<ImageView>(R.id.medalWallExplain),
                -ScreenUtils2.dp2px(mContext, 263f),
                DisplayUtils.dp2px(3.toFloat()), Gravity.CENTER)
        }
    }

    private fun logPageShow() {
        // Uses a log provider made for "honor_wall" rather than the activity, with base access
        // logging turned off in `onCreate`.
        AppLog.with(LogProvider.create("honor_wall")).asDisplay()
            .value("page_show")
            .send("3094");
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backView -> finish()
            R.id.medalWallExplain -> toggleTipsPopWindow()
        }
    }

    /**
     * Looks in the cache first and calls `findViewById` only on a miss. A null result is cached
     * too, so the next call looks again. The cast to `T` is unchecked.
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
