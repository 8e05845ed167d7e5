/*
 * Feeds a RecyclerView that shows the current online ranking as a header row with the top three
 * users, then data rows, then one footer row. addNew replaces the full list mList and, when it
 * holds more than three entries, copies the entries from index 3 onward into list. getItemCount,
 * getItemViewType and onBindViewHolder then choose between the two lists by the same size test.
 * The inner HeadHolder and FootHolder read mList, mOnItemClickListener and
 * isUserInfoProtectedEnable from the adapter when they bind, so what they show follows the latest
 * addNew. After onDestroy clears the listener, header clicks and onBindItem callbacks do nothing.
 */
package com.baidu.searchbox.live.rank.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.baidu.live.utils.AvatarViewUtils
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveUserInfo
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.rank.data.LiveOnlineRankItemInfo
import com.baidu.searchbox.live.rank.data.LiveOnlineRankUserInfo
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.NumberUtils
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * [RecyclerView] 当前在线用户信息列表适配器
 */
class LiveOnlineRankAdapter(val liveStore: LiveStore, val context: Context) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Read at bind and click time by HeadHolder, and passed into each LiveOnlineRankItemHolder
     * when that holder is created; null until setOnItemClickListener is called and again after
     * onDestroy.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Full ranking as last given to addNew; HeadHolder takes the top three from indexes 1 to 3,
     * and getItemViewType checks itemType here for every position.
     */
    private var mList = ArrayList<LiveOnlineRankItemInfo>()

    /**
     * Copy of mList from index 3 onward, refilled only when addNew gets more than three entries;
     * it is read only while mList.size is above 3.
     */
    private var list = ArrayList<LiveOnlineRankItemInfo>()

    /**
     * Copied into each item holder once, when onCreateViewHolder makes it, so set this before the
     * list is first laid out. HeadHolder reads it live on each bind.
     */
    var isUserInfoProtectedEnable: Boolean = false

    /**
     * Each view type inflates its layout into a new FrameLayout with match-parent width and
     * wrap-content height, and that wrapper becomes the holder's itemView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ADAPTER_ITEM_TYPE_HEAD -> {
                val view = FrameLayout(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                View.inflate(parent.context, R.layout.liveshow_rank_list_head, view)
                HeadHolder(view)
            }
            ADAPTER_ITEM_TYPE_FOOT -> {
                val view = FrameLayout(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                View.inflate(parent.context, R.layout.liveshow_rank_list_foot, view)
                FootHolder(view)
            }
            else -> {
                val view = FrameLayout(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                View.inflate(parent.context, R.layout.liveshow_rank_list_item, view)
                // The listener is passed by value here, so a later setOnItemClickListener or
                // onDestroy does not change what this holder already received.
                val holder = LiveOnlineRankItemHolder(view, mOnItemClickListener)
                holder.isUserInfoProtectedEnable = isUserInfoProtectedEnable
                holder
            }
        }
    }

    /**
     * The extra one is the footer row. With six entries, list holds mList[3..5], so the count is 3
     * + 1 = 4. With two entries the count is 2 + 1 = 3.
     */
    override fun getItemCount(): Int {
        return if (mList.size > 3) {
            list.size + 1
        } else {
            //footview = 1, headview = 0
            mList.size + 1
        }
    }

    /**
     * The footer test comes first because the last position has no entry at that index in mList,
     * and indexing it would go out of range.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == itemCount - 1 -> ADAPTER_ITEM_TYPE_FOOT
            // Always indexes mList, even when rows are bound from list, so a row counts as the
            // header only when the entry at that index in mList has itemType equal to
            // ADAPTER_ITEM_TYPE_HEAD.
            mList[position]?.itemType == ADAPTER_ITEM_TYPE_HEAD -> ADAPTER_ITEM_TYPE_HEAD
            else -> ADAPTER_ITEM_TYPE_DATA
        }
    }

    /**
     * Dispatches on the same type getItemViewType returns, so the casts below match the holder
     * onCreateViewHolder made for that type.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ADAPTER_ITEM_TYPE_HEAD -> {

                (viewHolder as HeadHolder).setData()
            }
            ADAPTER_ITEM_TYPE_DATA -> {
                // Above three entries, a data row at position p binds list[p], which is mList[p +
                // 3]. Otherwise it binds mList[p] directly. The live flag isDateLive is read from
                // the store on every bind.
                if (mList.size > 3) {
                    (viewHolder as LiveOnlineRankItemHolder).setData(position, list[position], liveStore?.state?.liveBean?.isDateLive)
                } else {
                    (viewHolder as LiveOnlineRankItemHolder).setData(position, mList[position], liveStore?.state?.liveBean?.isDateLive)
                }
            }
            // The footer's visibility depends only on whether mList is empty.
            ADAPTER_ITEM_TYPE_FOOT -> {
                (viewHolder as FootHolder).refreshView()
            }
        }
    }

    /**
     * Set this before rows are created: item holders keep the listener they were given, while
     * HeadHolder picks up a new one on its next bind.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    /**
     * A null list is ignored and keeps the current rows. If the new list has three or fewer
     * entries, list keeps its old contents, but it stays unread because every reader checks
     * mList.size first. Every call redraws all rows.
     */
    fun addNew(list: List<LiveOnlineRankItemInfo>?) {
        if (list == null) {
            return
        }
        mList.clear()
        mList.addAll(list)
        if (list.size > 3) {
            this.list.clear()
            this.list.addAll(mList.subList(3, mList.size))
        }
        notifyDataSetChanged()
    }

    /**
     * Only the adapter field is cleared. Header clicks and onBindItem calls become no-ops after
     * this.
     */
    fun onDestroy() {
        mOnItemClickListener = null
    }

    /**
     * 在线榜列表头部
     */
    inner class HeadHolder(val view: View) : ViewHolder(view) {
        /**
         * Every view below is looked up once in initView, which init calls, so all of them are set
         * before setData can run.
         */
        private lateinit var mHeadTvLeftIcon: ImageView
        private lateinit var mHeadTvLeft: TextView
        private lateinit var mHeadTvRight: TextView
        private lateinit var mTopOneLayout: LinearLayout
        private lateinit var mTopTwoLayout: LinearLayout
        private lateinit var mTopThreeLayout: LinearLayout
        private lateinit var mTopLayout: LinearLayout
        private lateinit var mAvatarPatent1: View
        private lateinit var mAvatar1: SimpleDraweeView
        private lateinit var mLottieView1: LiveBaseLottieView
        private lateinit var mLiveTag1: TextView
        private lateinit var mUserName1: TextView
        private lateinit var mScore1: TextView
        private lateinit var mDesc1: TextView
        private lateinit var mAvatarPatent2: View
        private lateinit var mAvatar2: SimpleDraweeView
        private lateinit var mLottieView2: LiveBaseLottieView
        private lateinit var mLiveTag2: TextView
        private lateinit var mUserName2: TextView
        private lateinit var mScore2: TextView
        private lateinit var mDesc2: TextView
        private lateinit var mAvatarPatent3: View
        private lateinit var mAvatar3: SimpleDraweeView
        private lateinit var mLottieView3: LiveBaseLottieView
        private lateinit var mLiveTag3: TextView
        private lateinit var mUserName3: TextView
        private lateinit var mScore3: TextView
        private lateinit var mDesc3: TextView


        init {
            initView()
        }

        private fun initView() {
            mHeadTvLeftIcon = view.findViewById(R.id.live_rank_list_item_head_left_icon)
            mHeadTvLeft = view.findViewById(R.id.live_rank_list_item_head_left)
            mHeadTvRight = view.findViewById(R.id.live_rank_list_item_head_right)
            mTopOneLayout = view.findViewById(R.id.live_rank_list_item_top_one)
            mTopTwoLayout = view.findViewById(R.id.live_rank_list_item_top_two)
            mTopThreeLayout = view.findViewById(R.id.live_rank_list_item_top_three)
            mTopLayout = view.findViewById(R.id.live_rank_list_item_top_layout)
            mAvatarPatent1 = view.findViewById(R.id.live_rank_list_item_avatar_parent1)
            mAvatar1 = view.findViewById(R.id.live_rank_list_item_avatar1)
            mLottieView1 = view.findViewById(R.id.live_rank_list_item_status_tag_lottie1)
            mLiveTag1 = view.findViewById(R.id.live_rank_list_item_living_tag1)
            mUserName1 = view.findViewById(R.id.live_rank_list_item_name1)
            mScore1 = view.findViewById(R.id.live_rank_list_item_score1)
            mDesc1 = view.findViewById(R.id.live_rank_list_item_desc1)
            mAvatarPatent2 = view.findViewById(R.id.live_rank_list_item_avatar_parent2)
            mAvatar2 = view.findViewById(R.id.live_rank_list_item_avatar2)
            mLottieView2 = view.findViewById(R.id.live_rank_list_item_status_tag_lottie2)
            mLiveTag2 = view.findViewById(R.id.live_rank_list_item_living_tag2)
            mUserName2 = view.findViewById(R.id.live_rank_list_item_name2)
            mScore2 = view.findViewById(R.id.live_rank_list_item_score2)
            mDesc2 = view.findViewById(R.id.live_rank_list_item_desc2)
            mAvatarPatent3 = view.findViewById(R.id.live_rank_list_item_avatar_parent3)
            mAvatar3 = view.findViewById(R.id.live_rank_list_item_avatar3)
            mLottieView3 = view.findViewById(R.id.live_rank_list_item_status_tag_lottie3)
            mLiveTag3 = view.findViewById(R.id.live_rank_list_item_living_tag3)
            mUserName3 = view.findViewById(R.id.live_rank_list_item_name3)
            mScore3 = view.findViewById(R.id.live_rank_list_item_score3)
            mDesc3 = view.findViewById(R.id.live_rank_list_item_desc3)

            // Colours and header titles are applied once, when the holder is created. A later
            // change to the live type or skin needs a new holder to show.
            SkinUtils.setBackgroundColor(view, R.color.liveshow_alc60)
            SkinUtils.setViewTextColor(mHeadTvLeft, R.color.liveshow_alc54)
            SkinUtils.setViewTextColor(mHeadTvRight, R.color.liveshow_alc54)
            //头部左边icon
            mHeadTvLeftIcon.visibility = View.GONE
            // Consult live takes priority over date live. Only date live gets a right-hand title.
            // The other two branches clear that text.
            when {
                liveStore?.state?.liveBean?.isConsultLive == true -> {
                    mHeadTvLeft.text = view.context.getString(R.string.liveshow_online_rank_head_consult)
                    mHeadTvRight.text = ""
                }
                liveStore?.state?.liveBean?.isDateLive == true -> {
                    mHeadTvLeft.text = view.context.getString(R.string.liveshow_online_rank_head)
                    mHeadTvRight.text = view.context.getString(R.string.live_date_online_rank_head_right)
                }
                else -> {
                    mHeadTvLeft.text = view.context.getString(R.string.liveshow_online_rank_head)
                    mHeadTvRight.text = ""
                }
            }
        }

        /**
         * 设置数据
         */
        fun setData() {
            // The top three come from mList[1..3], so at least four entries are needed. With
            // fewer, the top block is hidden and nothing below is indexed.
            if (mList.size < 4) {
                mTopLayout.visibility = View.GONE
                return
            }
            mTopLayout.visibility = View.VISIBLE
            SkinUtils.setBackgroundResource(mTopOneLayout, R.drawable.liveshow_rank_list_top1_bg)
            SkinUtils.setBackgroundResource(mTopTwoLayout, R.drawable.liveshow_rank_list_top2_bg)
            SkinUtils.setBackgroundResource(mTopThreeLayout, R.drawable.liveshow_rank_list_top3_bg)
            // The border colour, avatar style and cleared colour filter are reapplied on every
            // bind for each of the three avatars.
            mAvatar1.hierarchy?.roundingParams?.setBorderColor(SkinUtils.getColor(view.resources, com.baidu.searchbox.live.sdk.R.color.liveshow_alc9))
            AvatarViewUtils.applyAvatarStyle(mAvatar1, false)
            mAvatar1.drawable?.colorFilter = null
            mAvatar2.hierarchy?.roundingParams?.setBorderColor(SkinUtils.getColor(view.resources, com.baidu.searchbox.live.sdk.R.color.liveshow_alc9))
            AvatarViewUtils.applyAvatarStyle(mAvatar2, false)
            mAvatar2.drawable?.colorFilter = null
            mAvatar3.hierarchy?.roundingParams?.setBorderColor(SkinUtils.getColor(view.resources, com.baidu.searchbox.live.sdk.R.color.liveshow_alc9))
            AvatarViewUtils.applyAvatarStyle(mAvatar3, false)
            mAvatar3.drawable?.colorFilter = null
            SkinUtils.setViewTextColor(mUserName1, R.color.liveshow_alc51)
            SkinUtils.setViewTextColor(mScore1, R.color.liveshow_alc54)
            SkinUtils.setViewTextColor(mDesc1, R.color.liveshow_alc54)
            SkinUtils.setViewTextColor(mUserName2, R.color.liveshow_alc51)
            SkinUtils.setViewTextColor(mScore2, R.color.liveshow_alc54)
            SkinUtils.setViewTextColor(mDesc2, R.color.liveshow_alc54)
            SkinUtils.setViewTextColor(mUserName3, R.color.liveshow_alc51)
            SkinUtils.setViewTextColor(mScore3, R.color.liveshow_alc54)
            SkinUtils.setViewTextColor(mDesc3, R.color.liveshow_alc54)

            //top1
            mAvatarPatent1.background = view.resources.getDrawable(R.drawable.liveshow_rank_list_item_gold)
            // A name is masked through getProtectedName only when protection is on and the uid is
            // not the current user's. The current user always sees their own name in full.
            mUserName1.text = if (isUserInfoProtectedEnable && !LiveUtils.isSelfByUid(mList[1]?.uid)) {
                LiveUtils.getProtectedName(mList[1]?.name)
            } else {
                mList[1]?.name
            }
            //头像 第一名
            mAvatar1.setImageURI(mList[1]?.avatar)
            //分数 第一名
            mScore1.text = (mList[1]?.score?.toDoubleOrNull()?.let { NumberUtils.convertNumber(it) } ?: "") + "贡献度"
            //描述 第一名
            if (mList[1]?.mUserCardInfo != null && mList[1]?.mUserCardInfo?.isIntegrity == true && !TextUtils.isEmpty(getDescText(mList[1]?.mUserCardInfo))) {
                mDesc1.visibility = View.VISIBLE
                mDesc1.text = getDescText(mList[1]?.mUserCardInfo)
            } else {
                mDesc1.visibility = View.GONE
            }
            mLiveTag1.visibility = View.GONE
            mLottieView1.visibility = View.GONE
            //每一个item点击事件
            mTopOneLayout.setOnClickListener{
                mList[1]?.let { it1 ->
                    mOnItemClickListener?.onClickItem(it1)
                }
            }
            // Runs on every bind of the header, so onBindItem can fire more than once for the same
            // entry while scrolling.
            mList[1]?.let { it1 -> mOnItemClickListener?.onBindItem(it1)}

            //top2
            mAvatarPatent2.background = view.resources.getDrawable(R.drawable.liveshow_rank_list_item_silver)
            // Same masking rule as first place, applied to mList[2].
            mUserName2.text = if (isUserInfoProtectedEnable && !LiveUtils.isSelfByUid(mList[2]?.uid)) {
                LiveUtils.getProtectedName(mList[2]?.name)
            } else {
                mList[2]?.name
            }
            //头像 第二名
            mAvatar2.setImageURI(mList[2]?.avatar)
            //分数 第二名
            mScore2.text = (mList[2]?.score?.toDoubleOrNull()?.let { NumberUtils.convertNumber(it) } ?: "") + "贡献度"
            //描述 第二名
            if (mList[2]?.mUserCardInfo != null && mList[2]?.mUserCardInfo?.isIntegrity == true && !TextUtils.isEmpty(getDescText(mList[2]?.mUserCardInfo))) {
                mDesc2.visibility = View.VISIBLE
                mDesc2.text = getDescText(mList[2]?.mUserCardInfo)
            } else {
                mDesc2.visibility = View.GONE
            }
            mLottieView2.visibility = View.GONE
            mLiveTag2.visibility = View.GONE
            //每一个item点击事件
            mTopTwoLayout.setOnClickListener{
                // Reads mList[2] when the click happens.
                mList[2]?.let { it1 ->
                    mOnItemClickListener?.onClickItem(it1)
                }
            }
            // Fires on each header bind, like first place.
            mList[2]?.let { it1 -> mOnItemClickListener?.onBindItem(it1)}

            //top3
            mAvatarPatent3.background = view.resources.getDrawable(R.drawable.liveshow_rank_list_item_copper)
            // Same masking rule as first place, applied to mList[3].
            mUserName3.text = if (isUserInfoProtectedEnable && !LiveUtils.isSelfByUid(mList[3]?.uid)) {
                LiveUtils.getProtectedName(mList[3]?.name)
            } else {
                mList[3]?.name
            }
            //头像 第三名
            mAvatar3.setImageURI(mList[3]?.avatar)
            //分数 第三名
            mScore3.text = (mList[3]?.score?.toDoubleOrNull()?.let { NumberUtils.convertNumber(it) } ?: "") + "贡献度"
            //描述 第三名
            if (mList[3]?.mUserCardInfo != null && mList[3]?.mUserCardInfo?.isIntegrity == true && !TextUtils.isEmpty(getDescText(mList[3]?.mUserCardInfo))) {
                mDesc3.visibility = View.VISIBLE
                mDesc3.text = getDescText(mList[3]?.mUserCardInfo)
            } else {
                mDesc3.visibility = View.GONE
            }
            mLottieView3.visibility = View.GONE
            mLiveTag3.visibility = View.GONE
            //每一个item点击事件
            mTopThreeLayout.setOnClickListener{
                // Reads mList[3] when the click happens.
                mList[3]?.let { it1 ->
                    mOnItemClickListener?.onClickItem(it1)
                }
            }

            // Fires on each header bind, like the other two places.
            mList[3]?.let { it1 -> mOnItemClickListener?.onBindItem(it1)}
        }

        /**
         * Joins age, gender, height and location in that order, skipping empty ones and putting "
         * | " only before a field that follows. A null card gives "". Example: age "25", gender 0,
         * height "170", empty location gives "25 | " after age, no gender text, then "25 | 170"
         * with no trailing separator.
         */
        private fun getDescText(userCardInfo: LiveUserInfo.UserCardInfo?): String {
            var descText = ""
            if (userCardInfo != null) {
                if (!TextUtils.isEmpty(userCardInfo.age)) {
                    descText = userCardInfo.age
                    // Gender counts as present only for values 1 or 2, the only values the next
                    // block turns into text.
                    if (userCardInfo.gender == 1 || userCardInfo.gender == 2 || !TextUtils.isEmpty(userCardInfo.height) || !TextUtils.isEmpty(userCardInfo.location)) {
                        descText += " | "
                    }
                }
                // Any gender value other than 1 or 2 adds nothing and no separator.
                if (userCardInfo.gender == 1) {
                    descText += "男"
                    if (!TextUtils.isEmpty(userCardInfo.height) || !TextUtils.isEmpty(userCardInfo.location)) {
                        descText += " | "
                    }
                } else if (userCardInfo.gender == 2) {
                    descText += "女"
                    if (!TextUtils.isEmpty(userCardInfo.height) || !TextUtils.isEmpty(userCardInfo.location)) {
                        descText += " | "
                    }
                }
                if (!TextUtils.isEmpty(userCardInfo.height)) {
                    descText += (userCardInfo.height)
                    if (!TextUtils.isEmpty(userCardInfo.location)) {
                        descText += " | "
                    }
                }
                // Location is always last, so it never adds a separator after itself.
                if (!TextUtils.isEmpty(userCardInfo.location)) {
                    descText += (userCardInfo.location)
                }
            }
            return descText
        }
    }

    /**
     * 在线榜列表尾部
     */
    inner class FootHolder(val view: View) : ViewHolder(view) {

        /**
         * Set in initView, which init calls, before refreshView can run.
         */
        private lateinit var mFootTv: TextView

        init {
            initView()
        }

        private fun initView() {
            mFootTv = view.findViewById(R.id.live_rank_list_item_foot)
            SkinUtils.setViewTextColor(mFootTv, R.color.liveshow_alc54)
            SkinUtils.setBackgroundColor(view, R.color.liveshow_alc60)
            // The count placed into the footer string is the constant 100, formatted once when the
            // holder is created.
            mFootTv.text = view.resources.getString(
                    R.string.liveshow_rank_list_item_foot_online_rank_text,
                    100.toString())
        }

        /**
         * The footer shows whenever the ranking has at least one entry, and hides on an empty or
         * never-filled list.
         */
        fun refreshView() {
            if (mList.size > 0) {
                mFootTv.visibility = View.VISIBLE
            } else {
                mFootTv.visibility = View.GONE
            }
        }

    }

    /**
     * 点击列表item的回调
     */
    interface OnItemClickListener {
        /**
         * Called when a top-three block in the header is clicked.
         */
        fun onClickItem(item: LiveOnlineRankItemInfo)

        /**
         * Not called anywhere in this adapter.
         */
        fun onClickUserItem(item: LiveOnlineRankUserInfo)

        /**
         * Not called anywhere in this adapter.
         */
        fun onClickSupportTa(needLoginGuide: Boolean)

        /**
         * Called from HeadHolder.setData for each of the three top entries on every header bind.
         */
        fun onBindItem(item: LiveOnlineRankItemInfo)
    }

    companion object {
        /**
         * Also compared with an entry's itemType in getItemViewType, so data that marks its header
         * entry must use this value.
         */
        private const val ADAPTER_ITEM_TYPE_HEAD = 1
        private const val ADAPTER_ITEM_TYPE_DATA = 2
        private const val ADAPTER_ITEM_TYPE_FOOT = 3
    }
}
