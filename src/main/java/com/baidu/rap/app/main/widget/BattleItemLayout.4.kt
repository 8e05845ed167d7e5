package com.baidu.rap.app.main.widget

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.R
import com.baidu.rap.ViewIds.Id
import com.baidu.rap.app.editvideo.helper.MainThreadRunner
import com.baidu.rap.app.editvideo.helper.ScreenUtils2
import com.baidu.rap.app.main.adapter.BattleAdapter
import com.baidu.rap.app.main.adapter.StripAdapter
import com.baidu.rap.app.main.model.StripModel
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.repository.model.BattleListItemModel
import com.baidu.rap.app.repository.model.BattleRespondModel
import com.baidu.rap.app.repository.model.FeedMainItemModel
import com.baidu.rap.app.videoplay.adapter.ChallengeAdapter
import com.baidu.rap.app.videoplay.view.BattleLogoView
import com.baidu.rap.app.videoplay.view.ChallengeOverView
import com.baidu.rap.app.videoplay.view.RoundChangeView
import com.baidu.rap.app.videoplay.view.ScrollAlphaView
import com.facebook.drawee.view.SimpleDraweeView

class BattleItemLayout : RelativeLayout, RecyclerView2.OnScrollLeftListener {

    private var recyclerView: RecyclerView2? = null
    private var logoView: BattleLogoView? = null
    private var scrollAlphaView: ScrollAlphaView? = null
    private var roundChangeView: RoundChangeView? = null
    private var challengeButton: LinearLayout? = null
    private var headerView: View? = null
    private var loadingText: TextView? = null
    private var backButton: ImageView? = null

    private var avatarView: SimpleDraweeView? = null
    private var navLayout: ConstraintLayout? = null

    private var battleAdapter: BattleAdapter? = null
    private var challengeAdapter: ChallengeAdapter? = null
    private var stripAdapter: StripAdapter? = null
    private var fixLayoutManager: FixLinearLayoutManager? = null

    private var feedItem: FeedMainItemModel? = null
    private val battleItems: ArrayList<BattleListItemModel> = arrayListOf()
    private var currentBattleId: String? = null

    private var battleTag: String? = null
    private var battleSource: String? = null

    private var battleIndex2 = 1
    private var pageNumber = 1
    private var bound = false
    private var dragging = false
    private var autoScroll = false
    private var enabled = true

    private val groupIndexes = arrayListOf<Int>()
    private val groupMap = hashMapOf<Int, Int>()

    private var density = 0

    companion object

    fun bindMainFeed(feed: FeedMainItemModel, enterIndex: Int, tag: String?, source: String?) {
        battleTag = tag
        battleSource = source
        recyclerView?.setMainFeed(false)
        dragging = false
        backButton?.visibility = View.VISIBLE
        logoView?.changeMoveScale(true)
        battleIndex2 = enterIndex
        pageNumber = 1

        // The adapters are cleared only when they hold items, and the new single item is set after
        // the clear.
        val battleAdapterValue = battleAdapter
        if (battleAdapterValue != null && battleAdapterValue.itemCount > 0) {
            battleAdapterValue.clearData()
        }
        val stripAdapterValue = stripAdapter
        if (stripAdapterValue != null && stripAdapterValue.itemCount > 0) {
            stripAdapterValue.clear()
        }

        feedItem = feed
        resetGroups()

        battleAdapter?.setSecondActivity(true)
        battleAdapter?.setSingleItem(feed)

        currentBattleId = feed.nid
        // bound and currentBattleId are set before the list request starts.
        bound = true

        loadBattleList(feed.nid)

        avatarView?.setImageURI(feed.author_info.avatar)

        // The cast throws if the layout lacks this view.
        val mainNameView = findChildView(Id.mainUserNameTv) as TextView
        mainNameView.text = feed.author_info.name

        val micNameView = findChildView(Id.battleMainNameTv) as TextView
        micNameView.text = feed.author_info.name
    }

    /**
     * 绑定对战数据：主视频、挑战视频列表、分组条和挑战者信息
     */
    fun bindBattle(feed: BattleRespondModel?, nid: String?, enterIndex: Int, isMain: Boolean, tag: String?, source: String?) {
        battleTag = tag
        battleSource = source
        recyclerView?.setMainFeed(false)
        // feedItem is set before the null check, so a null feed or main video also clears it.
        feedItem = feed?.main_video
        // This call comes last, so isMain decides the final main-feed state.
        recyclerView?.setMainFeed(isMain)
        dragging = isMain
        if (isMain) {
            backButton?.visibility = View.GONE
            logoView?.changeMoveScale(false)
        } else {
            backButton?.visibility = View.VISIBLE
            logoView?.changeMoveScale(true)
        }
        battleIndex2 = enterIndex

        if (feed == null || feed.main_video == null) {
            return
        }

        val mgr = battleAdapter
        mgr?.setSingleItem(feed.main_video)

        // Without a video list, the strip, names, animation and challenger views keep their
        // previous content.
        val videoList = feed.group_info.video_list ?: return

        battleAdapter?.setSecondActivity(true)
        battleAdapter?.appendData(videoList)

        val count = videoList.size
        var i = 0
        while (i < count) {
            val videoFeed = videoList[i]
            val videoNid = videoFeed.nid

            // The adapter holds the main video at position 0 and the appended list after it, so
            // video i sits at adapter position i + 1. The size check keeps that position inside
            // the adapter.
            if (TextUtils.equals(nid, videoNid) && battleAdapter != null && i + 1 < battleAdapter?.itemCount!!) {
                val position = i

                // The scroll and play position are posted 100 ms later on the main thread, after
                // appendData above, and all three use the same shifted position.
                MainThreadRunner
                    .runOnMainThreadDelayed(object : Runnable {
                        override fun run() {
                            this@BattleItemLayout.recyclerView?.scrollToPosition(position + 1)
                            this@BattleItemLayout.setCurrentPlayPosition(position + 1)
                            this@BattleItemLayout.battleAdapter?.setCurrentPlayPosition(position + 1)
                        }
                    }, 100L)
                break
            }
            i = i + 1
        }

        setStripData(feed.group_info.video_list, feed.group_info.video_num, nid)

        avatarView?.setImageURI(feed.main_video.author_info.avatar)

        val mainNameView = findChildView(Id.mainUserNameTv) as TextView
        mainNameView.text = feed.main_video.author_info.name

        val micNameView = findChildView(Id.battleMainNameTv) as TextView
        micNameView.text = feed.main_video.author_info.name

        val animView = findChildView(Id.mainMicAnimation) as LottieAnimationView
        playMicAnimation(animView)

        val challengeList = arrayListOf<BattleListItemModel>()
        challengeList.add(feed.group_info)
        setChallengeUsers(challengeList)

        setDisplayMode(1)

        roundChangeView?.loadMaxView(getGroupColor(1))

        // The !! throws when roundChangeView is null, so it must exist before a battle is bound.
        scrollAlphaView?.setScrollAlphaType(
            getAlphaType(roundChangeView?.topColor()!!)
        )

        scrollAlphaView?.changeBg()
        // With enabled now false, the next call only stores the list and hides the challenge
        // button. The views filled by the first call stay as they are.
        enabled = false
        autoScroll = true
        setChallengeUsers(challengeList)
    }

    fun bindFeedItem(feed: FeedMainItemModel, nid: String?, enterIndex: Int, isMain: Boolean, tag: String?, source: String?) {
        battleTag = tag
        battleSource = source
        recyclerView?.setMainFeed(true)
        battleAdapter?.setSecondActivity(false)
        recyclerView?.setMainFeed(isMain)
        battleIndex2 = enterIndex

        if (feed.battleRespondModel == null) {
            bindSingleVideo(nid)
        } else {
            // bindBattle sets the main-feed flag again, and it sets setSecondActivity(true)
            // whenever the group has a video list, which replaces the false set above.
            bindBattle(feed.battleRespondModel, nid, enterIndex, isMain, tag, source)
        }
    }

    /**
     * 设置挑战者信息
     */
    fun setChallengeUsers(items: ArrayList<BattleListItemModel>?) {
        // A null or empty list clears the stored challengers, shows the challenge button and hides
        // the tip and overflow views.
        if (items == null || items.size < 1) {
            battleItems.clear()
            challengeButton?.visibility = View.VISIBLE
            val tipLayout =
                findChildView(Id.challengeTipLl) as LinearLayout
            tipLayout.visibility = View.GONE

            val moreView = findChildView(Id.challengeUserMoreView) as ChallengeOverView?
            moreView?.visibility = View.GONE
            resetChallengeViews()
            return
        }

        challengeButton?.visibility = View.GONE
        battleItems.clear()
        battleItems.addAll(items)
        if (enabled) {
            resetChallengeViews()
            // One challenger shows its nickname. Two or more show the count followed by "人".
            if (items.size == 1) {
                val countView = findChildView(Id.challengeNumTv) as TextView
                countView.text = items[0].user_info.nick_name
            } else {
                val countView = findChildView(Id.challengeNumTv) as TextView
                countView.text = items.size.toString() + "人"
            }

            val moreView = findChildView(Id.challengeUserMoreView) as ChallengeOverView?
            moreView?.loadData(items, dragging)
            challengeAdapter?.replaceItems(items)

            val tipLayout =
                findChildView(Id.challengeTipLl) as LinearLayout
            val layoutParams = tipLayout.layoutParams
            val lp = ConstraintLayout.LayoutParams(layoutParams)

            // The margin grows with the number of avatars: 64, 68 or 85 dp scaled by density. With
            // density 3 and two challengers, that is 204 px.
            if (items.size == 1) {
                lp.rightMargin = (density * 64f).toInt()
            } else if (items.size == 2) {
                lp.rightMargin = (density * 68f).toInt()
            } else {
                lp.rightMargin = (density * 85f).toInt()
            }

            // 0 is the ConstraintLayout parent id, so the tip is pinned to the parent's right
            // edge.
            lp.rightToRight = 0
            lp.topToTop = R.id.mainTipLl

            val layout =
                findChildView(Id.challengeTipLl) as LinearLayout
            layout.layoutParams = lp

            val nameView = findChildView(Id.battleChallengNameTv) as TextView
            nameView.text = items[0].user_info.nick_name
        }
    }

    /**
     * 设置分组数据
     */
    private fun setStripData(
        videoList: ArrayList<FeedMainItemModel>?,
        videoNum: Int,
        nid: String?
    ) {
        val stripModels = ArrayList<StripModel>()

        // Strip 0 is the main video, shown selected. Each challenge video then adds one strip with
        // color 1, so a strip's index is the video index plus one.
        stripModels.add(StripModel(getGroupColor(0), true))
        groupIndexes.clear()
        groupMap.clear()
        groupIndexes.add(0)
        // Group 0 is the main video alone, so it starts at page 0 and spans one page. The
        // challenge group starts right after it: with videoNum 3 this gives groupIndexes [0, 1]
        // and groupMap {0: 1, 1: 3}, matching the four strips built here.
        groupMap[0] = 1

        var i = 0
        while (i < videoNum) {
            stripModels.add(StripModel(getGroupColor(1), false))
            i++
        }

        val lastIndex = groupIndexes[groupIndexes.size - 1]
        val lastValue = groupMap[lastIndex]!!
        groupIndexes.add(lastIndex + lastValue)
        groupMap[lastIndex + lastValue] = videoNum

        stripAdapter?.appendStrips(stripModels)

        if (videoList == null || videoList.size == 0) {
            return
        }

        val size = videoList.size
        i = 0
        while (i < size) {
            val battleItem = videoList[i]
            val playInfo = battleItem.play_info
            val videoNid = playInfo?.nid ?: ""

            if (TextUtils.equals(videoNid, nid)) {
                val position = i

                MainThreadRunner
                    .runOnMainThreadDelayed(object : Runnable {
                        override fun run() {
                            if (stripAdapter != null) {
                                val itemWidth = stripAdapter!!.getItemWidth()
                                // The +1 skips the main-video strip. Only the first matching video
                                // is highlighted.
                                val page = position + 1
                                stripRecyclerView?.smoothScrollBy(itemWidth, 0)

                                stripAdapter?.highlightGroup(
                                    page,
                                    visitedPages,
                                    pageHeights,
                                    page,
                                    page
                                )
                            }
                        }
                    }, 100L)
                break
            }
            i++
        }
    }

    /**
     * 设置挑战者导航栏是否隐藏
     */
    fun setNavHidden(hidden: Boolean) {
        // Hiding the nav bar also stops the layout manager from scrolling, and showing it turns
        // scrolling back on.
        if (hidden) {
            val view = findChildView(Id.battleItemNavLayout) as ConstraintLayout?
            view?.visibility = View.GONE
            fixLayoutManager?.setScrollEnabled(false)
        } else {
            val view = findChildView(Id.battleItemNavLayout) as ConstraintLayout?
            view?.visibility = View.VISIBLE
            fixLayoutManager?.setScrollEnabled(true)
        }
    }

    /**
     * 设置 Logo 视图的边距和大小
     */
    private fun updateLogoLayout(right: Int, bottom: Int, logoSize: Int) {
        val layoutParams = logoView?.layoutParams
        val lp = ConstraintLayout.LayoutParams(layoutParams)
        // The 0 values constrain the logo to the parent. Width and height both take logoSize, so
        // the logo stays square.
        lp.leftToLeft = 0
        lp.rightToRight = 0
        lp.bottomToBottom = 0
        lp.rightMargin = right
        lp.bottomMargin = bottom
        lp.height = logoSize
        lp.width = logoSize

        logoView?.layoutParams = lp
    }

    /**
     * 根据页面索引找到所属分组索引
     * @param pageIndex 页面索引（0-based）
     * @return 分组索引，如果找不到返回0
     */
    private fun findGroupIndex(pageIndex: Int): Int {
        // An empty list means setStripData has not run yet, so every page maps to 0.
        if (groupIndexes.isEmpty()) {
            return 0
        }

        val groupIndex: Int
        // 边界检查
        if (pageIndex <= groupIndexes[groupIndexes.size - 1]) {
            var found = 0
            for (i in groupIndexes.indices) {
                val groupStart = groupIndexes[i]

                if (pageIndex == groupStart) {
                    found = i - 1
                    break
                }

                if (pageIndex < groupStart) {
                    found = i - 2
                    break
                }
            }
            groupIndex = found
        } else {
            // Pages past the last group start always map to the second-to-last index, size - 2.
            groupIndex = groupIndexes.size - 1 - 1
        }

        if (groupIndex < -1) {
            return 0
        }
        return groupIndex
    }

    /**
     * 给第一个条目加左边距
     */
    inner class LeftOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the item at adapter position 0 gets the 12 dp left inset. The outRect of every
            // other item is left untouched.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = ScreenUtils2.dp2px(this@BattleItemLayout.context, 12f)
            }
        }
    }
}
