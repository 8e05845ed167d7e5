package com.baidu.rap.app.main.widget

import android.animation.Animator
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.minivideo.player.foundation.QuickVideoView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.main.adapter.BattleAdapter
import com.baidu.rap.app.main.adapter.StripAdapter
import com.baidu.rap.app.main.utils.MagnetGiftManager
import com.baidu.rap.app.main.model.StripModel
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.repository.model.BattleListItemModel
import com.baidu.rap.app.repository.model.BattleListModel
import com.baidu.rap.app.repository.model.BattleRespondModel
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.adapter.ChallengeAdapter
import com.baidu.rap.app.videoplay.view.VideoPlayView
import com.baidu.rap.infrastructure.utils.NetworkUtils
import com.baidu.rap.infrastructure.utils.ListUtils
import com.google.gson.Gson
import common.network.mvideo.MVideoCallback
import common.network.mvideo.MVideoClient
import common.network.mvideo.MVideoRequest
import org.json.JSONObject

class BattleItemLayout(context: Context) : RelativeLayout(context), RecyclerView2.OnScrollLeftListener {

    private var bound = false

    private var pagerSnapHelper: PagerSnapHelper? = null

    private var logProvider: LogProvider? = null

    private var hasMorePages = 0

    private var loadingText: TextView? = null

    private var currentIndex = -1

    private var recyclerView: RecyclerView2? = null

    private var battleAdapter: BattleAdapter? = null

    private var challengeAdapter: ChallengeAdapter? = null

    private var cache: HashMap<Int, View?>? = null

    private var fixLayoutManager: FixLinearLayoutManager? = null

    private var battleListModel: BattleListModel? = null

    private var pageNumber = 1

    private var dragging = false

    private val groupIndexes = ArrayList<Int>()

    private var stripRecyclerView: RecyclerView? = null

    private val groupMap = HashMap<Int, Int>()

    private var battleIndex2 = 1

    private val battleItems = ArrayList<BattleListItemModel>()

    private var stripAdapter: StripAdapter? = null

    private var completed = false

    private var headerView: View? = null

    private var battleTag: String? = null

    private var battleSource: String? = null

    /**
     * 获取当前正在播放的视频
     */
    val currentView: VideoPlayView?
        get() {
            val snapView = pagerSnapHelper?.findSnapView(fixLayoutManager)
            if (snapView == null) {
                // When nothing is snapped yet, the getter is read again after 200 ms so that its
                // playback side effect can run once layout settles. This call still returns null.
                MainThreadRunner.runOnMainThreadDelayed(Runnable { currentView }, 200)
                return null
            }
            if (snapView is VideoPlayView) {
                // The log stage is "stage" while dragging and "detail" otherwise. A new
                // LogProvider is created on every read of this getter.
                val stage = if (dragging) "stage" else "detail"

                if (!TextUtils.isEmpty(battleTag)) {
                    logProvider = LogProvider.create(stage, "", battleTag!!, "")
                } else {
                    logProvider = LogProvider.create(stage, "", "", "")
                }

                // Playback is started only when the player state is 1 or 7. In any other state the
                // view is returned untouched.
                if (snapView.findViewById<QuickVideoView>(ViewIds.Id.videoView).currentState != 1
                        && snapView.findViewById<QuickVideoView>(ViewIds.Id.videoView).currentState != 7) {
                    return snapView
                }
                // While dragging, playback is not started outside MainActivity or while its push
                // dialog is shown.
                if ((context !is MainActivity || (context as MainActivity).isPushDialogShown) && dragging) {
                    return snapView
                }
                if ((context !is MainActivity || (context as MainActivity).isPaused) && dragging) {
                    return snapView
                }
                // MagnetGiftManager gets this view's nid and player before the video is reset and
                // started. If play is blocked, the view is still returned but stays idle.
                if (!MainActivity.isPlayBlocked()) {
                    MagnetGiftManager.setNid(snapView.getNid())
                    MagnetGiftManager.setPlayerView(snapView)

                    snapView.setLogPrePage(battleTag, battleSource)
                    snapView.viewReSet()
                    snapView.videoStart()
                }
                return snapView
            }
            return null
        }

    /**
     * Adapter position of the snapped page, or -1 when no page is snapped.
     */
    private val currentPage: Int
        get() {
            val snapView = pagerSnapHelper?.findSnapView(fixLayoutManager)
            if (snapView != null) {
                return fixLayoutManager!!.getPosition(snapView)
            }
            return -1
        }

    /**
     * Does nothing without an adapter or for a negative position. The upper check rejects only
     * positions greater than itemCount.
     */
    private fun updateItem(position: Int, _pause: Boolean = false) {
        battleAdapter ?: return
        if (position < 0) {
            return
        }
        if (position > battleAdapter!!.itemCount) {
            return
        }

        battleAdapter!!.pauseVideo(recyclerView, position, _pause)
    }

    private fun loadBattleList(ifParam: String) {
        val context = context
        // With no network, neither callback runs, so the scrolling and visibility state stay as
        // they are.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return
        }

        val listener = object : MVideoCallback {
            override fun onResponse(`object`: JSONObject) {
                // Both outcomes clear the scrolling and visibility state before any data is
                // handled.
                setScrolling(false)
                setVisibilityState(false)
                handleJsonEvent(`object`)
            }

            override fun onFailure(e: Exception) {
                setScrolling(false)
                setVisibilityState(false)
            }
        }
        val request = buildBattleListRequest(ifParam)
        MVideoClient.getInstance().call(request, listener)
    }

    private fun buildBattleListRequest(ifParam: String): MVideoRequest{

        return object : MVideoRequest {
            override fun getParameters(): List<Pair<String, String>> {
                val parameterPairList = ArrayList<Pair<String, String>>()
                parameterPairList.add(Pair.create("nid", ifParam))
                parameterPairList.add(Pair.create("pn", getPlaybackRate().toString() + ""))
                return parameterPairList
            }

            override fun getApiName(): String {
                return "battle/battlelist"
            }
        }

    }

    private fun parseBattleList(`object`: JSONObject?) {
        if (`object` == null) {
            return
        }
        val dataObject = `object`.optJSONObject("data") ?: return
        battleListModel = Gson().fromJson(dataObject.toString(), BattleListModel::class.java)

        if (battleListModel != null) {
            hasMorePages = battleListModel!!.has_more

            val stripModels = ArrayList<StripModel>()
            var videoNum = 0

            // A first page rebuilds all group bookkeeping. A white head strip item is seeded as
            // group 0, starting at 0 with a count of 1.
            if (pageNumber == 1) {
                videoNum = 0
                stripModels.add(StripModel(getGroupColor(videoNum), true))

                groupIndexes.clear()

                groupMap.clear()

                if (groupIndexes.size == 0) {
                    groupIndexes.add(videoNum)
                    groupMap[videoNum] = 1
                }

                setChallengeUsers(battleListModel!!.list)
            }

            // groupIndexes holds the start position of each group, groupMap its video count
            if (battleListModel!!.list != null && battleListModel!!.list.size > 0 && groupIndexes.size > 0) {
                for (i in battleListModel!!.list.indices) {
                    if (!ListUtils.isEmpty(battleListModel!!.list[i].video_list)) {
                        battleAdapter?.addVideos(battleListModel!!.list[i].video_list)
                    }

                    // Strip colours use the group's index within this page. On every page index 0
                    // is therefore white.
                    for (j in 0 until battleListModel!!.list[i].video_num) {
                        stripModels.add(StripModel(getGroupColor(i), false))
                    }

                    videoNum = 0
                    if (groupIndexes.size > 0) {
                        videoNum = groupIndexes[groupIndexes.size - 1]
                    }

                    // The last start in groupIndexes always has a groupMap entry, because both are
                    // written together. The `!!` depends on that.
                    videoNum += groupMap[videoNum]!!
                    groupIndexes.add(videoNum)
                    groupMap[videoNum] = battleListModel!!.list[i].video_num
                }

                // Later pages append to the challenge list and battleItems. The first page goes
                // through setChallengeUsers instead.
                if (pageNumber > 1) {
                    challengeAdapter?.addData(battleListModel!!.list)

                    if (battleListModel!!.list != null && !battleListModel!!.list.isEmpty()) {
                        battleItems.addAll(battleListModel!!.list)
                    }
                }
            } else {
                // An empty first page hides the strip and shows the stripSeatView placeholder in
                // its place.
                if (pageNumber == 1) {
                    stripRecyclerView?.visibility = View.INVISIBLE

                    val stripSeatView = findChildView(ViewIds.Id.stripSeatView)
                    stripSeatView!!.visibility = View.VISIBLE
                }
            }

            // 条状项
            if (pageNumber == 1) {
                stripAdapter?.setData(stripModels)
            } else {
                stripAdapter?.addData(stripModels)
            }
        }
    }

    private fun bindSingleVideo(ifParam: String) {
        val request = buildBattleDetailRequest(ifParam)
        val listener = object : MVideoCallback {
            override fun onResponse(`object`: JSONObject?) {
                if (`object` != null) {
                    val response = `object`.optJSONObject("data")
                    if (response != null) {
                        handleJsonEventWithKey(response, ifParam)
                    }
                }
            }

            override fun onFailure(e: Exception) {}
        }
        MVideoClient.getInstance().call(request, listener)
    }

    private fun buildBattleDetailRequest(ifParam:String): MVideoRequest {
        return BattleDetailRequest(ifParam)
    }

    private fun applyBattleDetail(`object`: JSONObject, ifParam: String) {

        val battleRespondModel = Gson().fromJson(`object`.toString(), BattleRespondModel::class.java)
        // A response without a main video is ignored entirely.
        if (battleRespondModel?.main_video == null) {
            return
        }

        battleAdapter?.setMainVideo(battleRespondModel.main_video)


        val videoList = battleRespondModel.group_info.video_list ?: return
        battleAdapter?.addVideos(videoList)

        // Scrolls to the first video whose nid matches ifParam. If none matches, the scroll
        // position is left alone.
        for (i in videoList.indices) {
            if (TextUtils.equals(ifParam, videoList.get(i).nid)) {
                recyclerView?.scrollToPosition(i)
                break
            }
        }
        setStripData(battleRespondModel.group_info.video_list, battleRespondModel.group_info.video_num, ifParam)
    }

    private fun buildGroupRequest(ifParam:String): MVideoRequest {
        return BattleGroupRequest(ifParam)
    }

    private fun playMicAnimation(animationView: LottieAnimationView) {
        animationView.clearAnimation()
        // Looping is off, so onAnimationEnd fires after one pass and hides the view.
        animationView.loop(false)
        animationView.setAnimation("ani_battle_mic.json")// 加载资源
        animationView.playAnimation()

        animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                animationView.clearAnimation()
                animationView.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
    }

    /**
     * Index 0 is white. After that the three colours cycle, so 4 % 3 = 1 gives the same colour as
     * 1. A negative index has a negative remainder in Kotlin and falls to the translucent colour.
     */
    fun getGroupColor(indexes: Int): Int {
        return if (indexes == 0) {
            resources.getColor(R.color.white)
        } else {
            if (indexes % 3 == 1) {
                resources.getColor(R.color.color_FF645EC8)
            } else if (indexes % 3 == 2) {
                resources.getColor(R.color.color_FF1E918D)
            } else if (indexes % 3 == 0) {
                resources.getColor(R.color.color_FFA95FC8)
            } else {
                resources.getColor(R.color.color_4DFFFFFF)
            }
        }
    }

    /**
     * Maps the three cycling group colours to 0, 1 and 2. Any other colour, white included, also
     * yields 0.
     */
    fun getAlphaType(color: Int): Int {
        if (color == resources.getColor(R.color.color_FF645EC8)) {
            return 0
        } else if (color == resources.getColor(R.color.color_FF1E918D)) {
            return 1
        } else if (color == resources.getColor(R.color.color_FFA95FC8)) {
            return 2
        }
        return 0
    }

    private fun updateLoadingState(isShow: Boolean) {
        // New params are built each time, so hiding the loader drops the LEFT_OF rule and restores
        // full size.
        val params = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        if (isShow) {
            loadingText?.visibility = View.VISIBLE
            // When shown, the list sits left of the loading text and overlaps it by 30 dp.
            params.leftMargin = -ScreenUtils2.dp2px(30f)
            params.addRule(RelativeLayout.LEFT_OF, R.id.battleLoadingText)
        } else {
            loadingText?.visibility = View.GONE
        }
        recyclerView?.layoutParams = params
    }

    override fun onScrollLeft() {
        if (context.let { NetworkUtils.isNetworkAvailable(it) }) {
            // Each read of currentView may itself start playback.
            if (currentView != null) {
                val videoView = currentView?.findViewById<QuickVideoView>(ViewIds.Id.videoView)
                // No loading is shown while the player state is -1.
                if (videoView != null && videoView.currentState == -1) {
                    return
                }
            }


            // Clearing bound means the loader is shown at most once until bound is set again.
            if (battleIndex2 == 1 && bound && currentView != null) {
                bound = false
                updateLoadingState(true)
            }
        }
    }

    fun getAdapter(): BattleAdapter? {
        return battleAdapter
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun findChildView(id: Int): View? {
        if (cache == null) {
            cache = HashMap()
        }
        // A null lookup result is stored but treated as a miss, so the next call searches again.
        var view = cache!![id]
        if (view == null) {
            view = findViewById(id)
            cache!![id] = view
        }
        return view
    }

    inner class LeftOffsetDecoration : RecyclerView.ItemDecoration() {

        public override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

            val position = parent.getChildAdapterPosition(view)
            // Only the first item gets a 12 dp left inset.
            if (position == 0) {
                outRect.left = ScreenUtils2.dp2px(context, 12f)
            }
        }
    }

    interface ItemSelectListener {
        fun onItemSelected(position: Int)
    }

    companion object

}
