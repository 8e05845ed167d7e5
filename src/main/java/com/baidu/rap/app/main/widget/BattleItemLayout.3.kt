package com.baidu.rap.app.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.R
import com.baidu.rap.ViewIds.Id
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.main.adapter.BattleAdapter
import com.baidu.rap.app.main.adapter.FeedAdapter2
import com.baidu.rap.app.main.adapter.StripAdapter
import com.baidu.rap.app.main.model.StripModel
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.adapter.ChallengeAdapter
import com.baidu.rap.app.videoplay.screen.DensityAdapter
import com.baidu.rap.app.videoplay.view.BattleLogoView
import com.baidu.rap.app.videoplay.view.RoundChangeView
import com.baidu.rap.app.videoplay.view.ScrollAlphaView
import com.baidu.rap.infrastructure.utils.StatusBarUtils
import com.baidu.ugc.utils.DensityUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Feed item for a battle: a horizontal, page-snapping list of battle videos, plus a strip row with
 * one marker per video coloured by group. The same view is rebound for each feed item.
 */
class BattleItemLayout(context: Context) : RelativeLayout(context), RecyclerView2.OnScrollLeftListener {
    private var density: Int = 0
    private var headerView: View? = null
    private var avatarView: SimpleDraweeView? = null
    private var loadingText: TextView? = null
    private var backButton: ImageView? = null
    private var battleAdapter: BattleAdapter? = null
    private var challengeAdapter: ChallengeAdapter? = null
    private var pagerSnapHelper: PagerSnapHelper? = null
    private var recyclerView: RecyclerView2? = null
    private var challengeRecycler: RecyclerView? = null
    private var stripRecyclerView: RecyclerView? = null
    private var stripAdapter: StripAdapter? = null
    private var logoView: BattleLogoView? = null
    private var fixLayoutManager: FixLinearLayoutManager? = null
    private var challengeLayoutManager: LinearLayoutManager? = null
    private var battleIndex2: Int = 1
    private var mainIndex: Int = 0

    private var bound: Boolean = false
    private var enabled: Boolean = true
    private var dragging: Boolean = false
    private var challengeButton: LinearLayout? = null
    private var scrollAlphaView: ScrollAlphaView? = null
    private var roundChangeView: RoundChangeView? = null
    private var currentBattleId: String? = null
    private var completed: Boolean = false
    private var feedItem: FeedMainItemModel? = null
    private var threshold = 0.69
    private var lastIndex2: Int = -1
    private var leftOffset: Int = 0
    private var battleSource: String? = null
    private var battleTag: String? = null
    private var itemSelectListener: FeedAdapter2? = null
    private var pageNumber: Int = 1
    private var lastUpdateTime: Long = 0

    private val groupIndexes = arrayListOf<Int>()
    private val groupMap = hashMapOf<Int, Int>()

    private var navLayout: ConstraintLayout? = null

    init {
        initView(context)
    }

    @SuppressLint("InflateParams")
    private fun initView(context: Context) {
        density = DensityAdapter.getDensityScale()
        headerView = LayoutInflater.from(context).inflate(R.layout.stage_battle_layout, null)
        backButton = headerView?.findViewById(R.id.imageBack)
        avatarView = headerView?.findViewById(R.id.mainUserLogoView)
        challengeButton = headerView?.findViewById(R.id.noRespondLl)
        loadingText = headerView?.findViewById(R.id.battleLoadingText)
        navLayout = headerView?.findViewById(R.id.battleItemNavLayout)
        val layoutParams = navLayout?.layoutParams
        if (layoutParams != null) {
            val statusBarHeight = StatusBarUtils.getStatusBarHeight()
            // Nav bar height is 80 scaled units plus the status bar, and the top padding pushes
            // its content below the status bar. With a scale of 3 and a 72 px status bar, the
            // height is 240 + 72 = 312 px.
            layoutParams.height = (density * 80.0f).toInt() + statusBarHeight
            navLayout?.layoutParams = layoutParams
            navLayout?.setPadding(0, statusBarHeight, 0, 0)
        }
        recyclerView = headerView?.findViewById(R.id.battleItemRecyclerView)
        challengeRecycler = headerView?.findViewById(R.id.challengeUserMoreRv)
        stripRecyclerView = headerView?.findViewById(R.id.stripRv)
        logoView = headerView?.findViewById(R.id.logoIv)
        roundChangeView = headerView?.findViewById(R.id.roundRl)
        scrollAlphaView = headerView?.findViewById(R.id.alphaView)

        fixLayoutManager = FixLinearLayoutManager(context)
        fixLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        fixLayoutManager?.reverseLayout = false
        recyclerView?.layoutManager = fixLayoutManager
        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so it
        // is cleared first.
        recyclerView?.onFlingListener = null
        pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper?.attachToRecyclerView(recyclerView)

        if (context != null) {
            battleAdapter = BattleAdapter(context)
            recyclerView?.adapter = battleAdapter
        }
        recyclerView?.setPagerSnapHelper(pagerSnapHelper)
        stripRecyclerView?.addItemDecoration(LeftOffsetDecoration())
        challengeLayoutManager = LinearLayoutManager(context)
        challengeLayoutManager?.orientation = LinearLayoutManager.HORIZONTAL
        stripRecyclerView?.layoutManager = challengeLayoutManager
        if (context != null) {
            stripAdapter = StripAdapter(context)
            stripRecyclerView?.adapter = stripAdapter
            challengeAdapter = ChallengeAdapter(context)
            challengeRecycler?.adapter = challengeAdapter
        }
        leftOffset = DensityUtils.getScreenWidth()
        // Posted so it runs on the UI thread after the view is attached, not during construction.
        avatarView?.post(object : Runnable {
            override fun run() {
                refreshItems(this@BattleItemLayout)
            }
        })
        bindScrollListeners()
        addView(headerView)
    }

    inner class LeftOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val pos = parent.getChildAdapterPosition(view)
            // Only the first strip gets the 12 dp left inset.
            if (pos == 0) {
                outRect.left = ScreenUtils2.dp2px(context, 12F)
            }
        }
    }

    private fun updateLayoutMargins() {
        // With a 1080 px screen and threshold 0.69, this is 1080 * 0.69 - 4 = 741.2, so the width
        // is 741.
        val roundRlLength = DensityUtils.getScreenWidth() * threshold - 4
        val roundLayoutParams = roundChangeView?.layoutParams
        if (roundLayoutParams != null) {
            roundLayoutParams.width = roundRlLength.toInt()
        }
        roundChangeView?.layoutParams = roundLayoutParams
        // Throws if avatarView is null. A 100 px wide avatar gives an offset of 26.
        val avatarOffset = 126f - avatarView?.width!!
        DensityUtils.dp2px(145f)
        // Continuing the example: 741.2 - 360 + 54 + 26 * 2 = 487.2, so the left margin is 487.
        val lftDefault = roundRlLength - 360 + 54 + avatarOffset * 2

        // The cast requires challengeRecycler to sit directly in a ConstraintLayout, otherwise it
        // throws.
        val challengeRcvLayoutParams = challengeRecycler?.layoutParams as ConstraintLayout.LayoutParams
        challengeRcvLayoutParams.leftMargin = lftDefault.toInt()
        challengeRecycler?.layoutParams = challengeRcvLayoutParams
    }

    /**
     * The wait tip and completed = true apply only when the logged-in user is the feed item's
     * author. Everyone else, including logged-out users, gets the click tip.
     */
    private fun resetGroups() {
        if (feedItem == null) {
            return
        }
        if (SapiLoginHelper.isLoggedIn()) {
            val uk = feedItem?.getAuthor_info()?.getUk()
            if (uk == UserEntity.get().uk) {
                (findChildView(Id.noRespondTv) as TextView).text = resources.getText(R.string.battle_wait_tip)
                completed = true
            } else {
                (findChildView(Id.noRespondTv) as TextView).text = resources.getText(R.string.battle_click_tip)
                completed = false
            }
        } else {
            (findChildView(Id.noRespondTv) as TextView).text = resources.getText(R.string.battle_click_tip)
            completed = false
        }
    }

    /**
     * The view is recycled, so every per-item field, adapter and group table is reset here before
     * the new item is applied.
     */
    fun bindBattle(
        feedItem: FeedMainItemModel,
        pos: Int,
        lastPos: Int,
        pos2: Int,
        mainAdapter: FeedAdapter2,
        battleTag: String? = null,
        battleSource: String? = null
    ) {
        recyclerView?.setMainFeed(true)
        dragging = true
        enabled = true
        mainIndex = pos2
        this.battleTag = battleTag
        this.battleSource = battleSource
        lastIndex2 = lastPos
        itemSelectListener = mainAdapter
        resetState()
        backButton?.visibility = View.GONE
        logoView?.changeMoveScale(false)
        battleIndex2 = pos
        pageNumber = 1
        val adapter = battleAdapter
        // Clears the videos and strips of the previously bound feed item.
        if (adapter != null && adapter.itemCount > 0) {
            adapter.clearData()
        }
        val strip = stripAdapter
        if (strip != null && strip.itemCount > 0) {
            strip.clear()
        }
        battleAdapter?.setFeedPos(pos2)
        this.feedItem = feedItem
        resetGroups()
        battleAdapter?.setSecondActivity(false)
        battleAdapter?.setSingleItem(feedItem)
        currentBattleId = feedItem.getNid()
        avatarView?.setImageURI(feedItem.getAuthor_info().getAvatar())
        (findChildView(Id.mainUserNameTv) as TextView).text = feedItem.getAuthor_info().getName()
        (findChildView(Id.battleMainNameTv) as TextView).text = feedItem.getAuthor_info().getName()

        val micAnimation = findChildView(Id.mainMicAnimation) as LottieAnimationView
        playMicAnimation(micAnimation)
        // If there is no cached battle list, the list is loaded by nid and bound is set. Otherwise
        // the item is built from the cached model.
        if (feedItem.getBattleListModel() == null) {
            bound = true
            loadBattleList(feedItem.getNid())
        } else {
            bound = false
            val battleListModel = feedItem.getBattleListModel()
            if (battleListModel != null && !battleListModel.getList().isNullOrEmpty()) {
                setChallengeUsers(battleListModel.getList())
            }
            val list = feedItem.getBattleListModel()?.getList()
            if (list != null && list.size != 0) {
                stripRecyclerView?.visibility = View.VISIBLE
                findChildView(Id.stripSeatView).visibility = View.GONE
                val strips = arrayListOf<StripModel>()
                // Strip 0 is the main feed item set by setSingleItem. It alone is flagged true and
                // uses group color 0.
                strips.add(StripModel(getGroupColor(0), true))
                // groupMap maps the first strip index of each group to the group's video count
                groupIndexes.clear()
                groupMap.clear()
                groupIndexes.add(0)
                // Every start index added to groupIndexes gets a groupMap entry at the same time,
                // so the lookup below always finds a size.
                groupMap[0] = 1
                if (groupIndexes.size > 0) {
                    for (i in 0 until list.size) {
                        val v = list[i]
                        if (v.getVideo_list() == null || v.getVideo_list()?.size == 0) {
                            continue
                        }

                        val playLists = v.getVideo_list()
                        if (playLists == null || playLists.size <= 0) {
                            continue
                        }

                        battleAdapter?.appendData(playLists)
                        // One strip per getVideo_num(). The colour comes from the list index i, so
                        // skipped entries still use up a colour.
                        for (k in 0 until v.getVideo_num()) {
                            strips.add(StripModel(getGroupColor(i), false))
                        }
                        val last = groupIndexes[groupIndexes.size - 1]
                        val lastSize = groupMap[last]
                        // The next group starts where the previous one ends. With the main item at
                        // 0 (size 1), then groups of 3 and 2 videos, the start indexes are 0, 1
                        // and 4.
                        val lastIndex = last + lastSize!!
                        groupIndexes.add(lastIndex)
                        groupMap[lastIndex] = v.getVideo_num()
                    }
                }
                if (strips.size > 0) {
                    stripAdapter?.appendStrips(strips)
                }
                mainAdapter.getBattleType(pos2)
            } else {
                // INVISIBLE keeps the strip's space while the seat view is shown in its place.
                stripRecyclerView?.visibility = View.INVISIBLE
                findChildView(Id.stripSeatView).visibility = View.VISIBLE
            }
        }
    }

    fun setLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }

}
