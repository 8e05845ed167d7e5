/*
 * Combines a collapsible screen-share projection panel with a scrollable wheat list of room users,
 * and renders both from LiveState. The projection half is driven by setProjectVisable, the
 * drag-handle click and setDrawViewImg, which keep the handle's icon in step with the panel's
 * visibility; share-video calls pass straight through to AudioShareScreenView. The wheat half
 * feeds a WheatListAdapter laid out on a 12-span grid and turns item clicks into store actions and
 * network requests. It also limits how often like requests go out per user, while playing shake
 * and Lottie effects on every like. setLiveStore must run before clicks can dispatch anything,
 * because every dispatch goes through the nullable store.
 */
package com.baidu.searchbox.live.audio.view

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.baidu.live.arch.frame.view.Renderer
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.utils.CollectionUtils
import com.baidu.searchbox.live.audio.data.AudioFollowBean
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.audio.model.AudioRoomLiveNetCallback
import com.baidu.searchbox.live.audio.utils.AudioUserBeanUtil
import com.baidu.searchbox.live.audio.view.wheatlist.AudioWheatRecyclerView
import com.baidu.searchbox.live.audio.view.wheatlist.OnItemClickListener
import com.baidu.searchbox.live.audio.view.wheatlist.WheatListAdapter
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.audioFollowUrl
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.frame.LiveStore
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

/**
 * 投影和麦位 组成的view
 */
class AudioProjectionWheatView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Renderer<LiveState> {

    /**
     * Icon URLs for the drag handle, filled by render on ResSuccess. When they are null or empty,
     * setDrawViewImg falls back to bundled drawables. Changing them does not repaint the handle
     * until setDrawViewImg runs again.
     */
    private var projectionOpenUrl: String? = null
    private var projectionCloseUrl: String? = null

    private lateinit var projectionView: AudioShareScreenView
    private lateinit var drawView: SimpleDraweeView
    private lateinit var ivReturnTop: ImageView
    /**
     * Public so callers can reach the list and adapter directly; both are assigned in
     * initWheatView during init, so they are ready once the constructor returns.
     */
    lateinit var rvWheatList: AudioWheatRecyclerView
    lateinit var adapter: WheatListAdapter
    private lateinit var lyManager: GridLayoutManager
    /**
     * The 1240 ms timer that gates the Lottie pair in playLikeAnim. It stays non-null after its
     * first run, and its final animatedValue of 1240 marks it as finished.
     */
    private var valueAnimator: ValueAnimator? = null
    /**
     * Last like-request time in milliseconds, keyed by the target's bdUK. A null bdUK is a valid
     * HashMap key, so all users without one share a single entry.
     */
    private val likeHashMap = HashMap<String?, Long>()
    /**
     * Minimum seconds between like requests to the same user; it starts at 30 and is overwritten
     * from the room's zanMessageGap on repeat likes.
     */
    private var likeMessageGap = 30

    /**
     * Set by setLiveStore; while it is null, every dispatch in this view is skipped without error.
     */
    private var store: LiveStore? = null

    /**
     * The layout must be inflated first, because both init helpers look up their children with
     * findViewById.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.liveaudio_room_projection_wheat_container, this, true)
        initProjectionView()
        initWheatView()
    }

    private fun initProjectionView() {
        drawView = findViewById(R.id.liveshow_audio_projection_drag)
        projectionView = findViewById(R.id.liveshow_audio_projection_view)
        // Runs only after both views are assigned, since setDrawViewImg reads projectionView and
        // writes drawView. The panel starts hidden, which also hides the handle.
        setProjectVisable(false)

        // Toggles only the panel, not the handle. It logs a different click event for each
        // direction and then swaps the handle icon to match the new state.
        drawView.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                if (projectionView.visibility == View.VISIBLE) {
                    store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("fold_video"))
                    projectionView.visibility = View.GONE
                } else {
                    store?.dispatch(LiveAction.AuidoCommonUbcAction.BtnClick("ubfold_video"))
                    projectionView.visibility = View.VISIBLE
                }
                setDrawViewImg()
            }

        })
    }

    /**
     * Showing the panel also shows the drag handle, and hiding it hides the handle, so the handle
     * is visible only while projection is on. The icon is refreshed in either case.
     */
    fun setProjectVisable(isVisable: Boolean) {
        if (isVisable) {
            setScrollAble(true)
            projectionView.visibility = View.VISIBLE
        } else {
            setScrollAble(false)
            projectionView.visibility = View.GONE
        }
        setDrawViewImg()
    }

    /**
     * Only toggles the drag handle's visibility; scrolling itself is not touched.
     */
    fun setScrollAble(scrollAble: Boolean) {
        if (scrollAble) {
            drawView.visibility = View.VISIBLE
        } else {
            drawView.visibility = View.GONE
        }
    }

    /**
     * Uses the close icon while the panel is visible and the open icon while it is hidden. In each
     * case it prefers the server URL and uses the bundled drawable when the URL is null or empty.
     */
    fun setDrawViewImg() {
        if (projectionView.visibility == View.VISIBLE) {
            if (!TextUtils.isEmpty(projectionCloseUrl)) {
                drawView.setImageURI(projectionCloseUrl)
            } else {
                drawView.setActualImageResource(R.drawable.liveshow_audio_shou_video)
            }
        } else {
            if (!TextUtils.isEmpty(projectionOpenUrl)) {
                drawView.setImageURI(projectionOpenUrl)
            } else {
                drawView.setActualImageResource(R.drawable.liveshow_audio_open_video)
            }
        }
    }

    private fun initWheatView() {
        ivReturnTop = findViewById(R.id.live_audio_wheatlist_returntop)
        rvWheatList = findViewById(R.id.live_audio_rv_wheatlist)

        // Jumps straight to the first item without a smooth scroll; the cast relies on the
        // GridLayoutManager set at the end of initWheatView.
        ivReturnTop.setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                rvWheatList.layoutManager?.let { (it as GridLayoutManager).scrollToPositionWithOffset(0, 0) }
            }
        })

        // Runs on every scroll step. The fading edge is removed once the list can no longer scroll
        // down, and the back-to-top button appears after scrolling three list heights. For a 400
        // px tall list, the button shows once the scroll offset reaches 1200 px.
        rvWheatList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val adJustViewHeight = rvWheatList.getHeight() * 3
                //如果列表滑动到底部，则干掉底部的渐变色
                if (!rvWheatList.canScrollVertically(1)) {
                    rvWheatList.isVerticalFadingEdgeEnabled = false
                } else {
                    rvWheatList.isVerticalFadingEdgeEnabled = true
                }
                if (rvWheatList.computeVerticalScrollOffset() >= adJustViewHeight) {
                    ivReturnTop.visibility = View.VISIBLE
                } else {
                    ivReturnTop.visibility = View.GONE
                }
            }
        })

        (rvWheatList.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // Change animations were turned off just above, so that notifyItemChanged from the speak
        // and follow updates redraws a row in place instead of cross-fading it. The adapter is
        // built before the span lookup below, which reads its list.
        adapter = WheatListAdapter(getContext())
        adapter.setOnItemClickListener(object : OnItemClickListener {
            // Logs a click event whose name and identity depend on uiType: 2 is split into host or
            // owner, 3 and 4 both report normal, and any other type logs nothing. Every non-null
            // item still triggers a user-info request for its bdUK.
            override fun onItemClick(itemInfo: AudioUserBean?) {
                if (itemInfo == null) {
                    return
                }
                val jsonObject = JSONObject()
                if (itemInfo.uiType == 2) { //platform
                    if (AudioUserBeanUtil.isHost(itemInfo)) {
                        jsonObject.put("identity", "host")
                    } else {
                        jsonObject.put("identity", "owner")
                    }
                    store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioClickWheatAvatar("michead_clk", jsonObject))
                } else if (itemInfo.uiType == 3) { //follow
                    jsonObject.put("identity", "normal")
                    store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioClickWheatAvatar("followhead_clk", jsonObject))
                } else if (itemInfo.uiType == 4) { //normal
                    jsonObject.put("identity", "normal")
                    store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioClickWheatAvatar("audhead_clk", jsonObject))
                }

                store?.dispatch(LiveAction.RequestAction(AudioRoomParams.FetchUserInfoParams(itemInfo.userBean?.bdUK)))
            }

            // Sends a follow request for the item's user; a missing room id or bdUK is sent as an
            // empty string rather than stopping the request.
            override fun onFollowClick(itemInfo: AudioUserBean?) {
                val roomId = AudioUserBeanUtil.getRoomInfo()?.liveBean?.roomId ?: ""
                val bdUk = itemInfo?.userBean?.bdUK ?: ""
                var params = LinkedHashMap<String, String>()
                params.put("room_id", roomId)
                params.put("follow_type", "1")// 1:加关注
                params.put("nid", "")
                params.put("uk", bdUk)
                params.put("source", "media_audio")

                fetchData(audioFollowUrl, params, object : AudioRoomLiveNetCallback<JSONObject>() {
                    override fun onResponse(res: NetResponse?, resData: JSONObject?) {

                        // On failure, the server's usermsg is shown when present, otherwise a
                        // fixed retry message.
                        if (isSuccess()) {
                            ToastUtils.show("关注成功")
                        } else {
                            if (usermsg != null) {
                                usermsg?.let { ToastUtils.show(it) }
                            } else {
                                ToastUtils.show("关注失败，请重试")
                            }
                        }
                    }

                    // Hands back the parsed JSON unchanged; only the success flag and usermsg are
                    // read from the response.
                    override fun onParseResponse(jsonObject: JSONObject, jsonStr: String): JSONObject {
                        return jsonObject
                    }

                })
            }

            // Self-likes are refused with a toast. Otherwise the animation views are shown and the
            // effects play on every tap. A request is sent only on the first like of a user, or
            // when the last recorded time is older than likeMessageGap seconds, and only for a
            // logged-in user.
            override fun onItemLikeClick(
                itemInfo: AudioUserBean?,
                isFirstLike: Boolean,
                headView: View,
                likeLottieAnimationView: LiveBaseLottieView,
                heartLottieAnimationView: LiveBaseLottieView
            ) {
                if (itemInfo == null) {
                    return
                }
                if (AudioUserBeanUtil.isSelf(itemInfo)) {
                    ToastUtils.show("不可以给自己点赞哦~")
                    return
                }
                likeLottieAnimationView.visibility = View.VISIBLE
                heartLottieAnimationView.visibility = View.VISIBLE
                // With a 30 s gap: a like at t=0 records 0 and sends. A tap at t=10 s fails the
                // 10000 > 30000 test and only animates. A tap at t=31 s passes, records 31 s and
                // sends again. The timestamp is refreshed even when the user is logged out, so no
                // request goes out for that window.
                if (likeHashMap.containsKey(itemInfo.userBean?.bdUK)) {
                    val ret = likeHashMap[itemInfo.userBean?.bdUK] as Long
                    // The gap is read from room info only in this repeat branch; if room info is
                    // missing, the previous value is kept.
                    AudioUserBeanUtil.getRoomInfo()?.liveBean?.audioExtraBean?.let {
                        likeMessageGap = it.zanMessageGap
                    }

                    if (System.currentTimeMillis() - ret > likeMessageGap * 1000) {
                        //每 likeMessageGap 秒最多发送一次点赞请求
                        likeHashMap.remove(itemInfo.userBean?.bdUK)
                        likeHashMap.put(itemInfo.userBean?.bdUK, System.currentTimeMillis())
                        if (AccountManager.isLogin() == true) {
                            sendLikeRequest(itemInfo!!)
                        }
                    }
                    playLikeAnim(false, headView, likeLottieAnimationView, heartLottieAnimationView)
                } else {
                    likeHashMap.put(itemInfo.userBean?.bdUK, System.currentTimeMillis())
                    playLikeAnim(false, headView, likeLottieAnimationView, heartLottieAnimationView)
                    if (AccountManager.isLogin() == true) {
                        sendLikeRequest(itemInfo!!)
                    }
                }
            }

            override fun onRetryLoadMore() {
            }
        })
        rvWheatList.setAdapter(adapter)
        // 12 spans per row lets the row shapes divide evenly. Type 1 and unknown types take the
        // full row; type 2 takes 4 spans, giving three per row; types 3 and 4 take 3 spans, giving
        // four per row.
        lyManager = GridLayoutManager(getContext(), 12)
        //这里是用来决定每个元素占据的宽度为多大
        lyManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // A missing list or item is treated as type 0, so it falls to the full-row default.
            override fun getSpanSize(position: Int): Int {
                //当出现 only follow 是为了单独占一行
                val type = adapter.getList()?.get(position)?.uiType ?: 0
                return if (type == 1) {
                    12
                } else if (type == 2) {
                    4
                } else if (type == 4 || type == 3) {
                    3
                } else {
                    12
                }

            }
        })
        rvWheatList.setLayoutManager(lyManager)
    }

    /**
     * The head shake restarts on every call. The like and heart Lottie pair plays only when no
     * earlier 1240 ms timer is still running.
     */
    private fun playLikeAnim(isContinue: Boolean,
                             headView: View,
                             likeLottieAnimationView: LiveBaseLottieView,
                             heartLottieAnimationView: LiveBaseLottieView) {
        val oa = shakeKeyframe(headView)
        oa?.start()
        // Remaining time is 1240 minus the timer's current value. A running timer yields a
        // positive result and the method returns early; a finished one holds 1240 and yields 0.
        // For example, a current value of 400 leaves 840, so the call returns.
        var remainingTime = if (valueAnimator == null) 0 else 1240 - (valueAnimator!!.animatedValue as Int)
        if (remainingTime > 0) {
            return
        }

        // A fresh timer is created each time rather than restarting the old one. It only gates
        // replays, and its start listener launches both Lottie views.
        valueAnimator = ValueAnimator.ofInt(0, 1240).setDuration(1240)
        valueAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                likeLottieAnimationView.visibility = View.VISIBLE
                likeLottieAnimationView.setAnimationFromUrl("https://cdn.example/lottie/android/new_liveshow_audio_like.json")
                likeLottieAnimationView.progress = 0f
                likeLottieAnimationView.playAnimation()
                // Each run adds a listener that hides the view and removes itself on end or
                // cancel, so listeners do not pile up across likes.
                likeLottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        likeLottieAnimationView.visibility = View.GONE
                        likeLottieAnimationView.removeAnimatorListener(this)
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        likeLottieAnimationView.visibility = View.GONE
                        likeLottieAnimationView.removeAnimatorListener(this)
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }
                })

                heartLottieAnimationView.visibility = View.VISIBLE
                heartLottieAnimationView.setAnimationFromUrl("https://cdn.example/lottie/android/new_liveshow_audio_heart.json")
                heartLottieAnimationView.progress = 0f
                heartLottieAnimationView.playAnimation()
                heartLottieAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        heartLottieAnimationView.visibility = View.GONE
                        heartLottieAnimationView.removeAnimatorListener(this)
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        heartLottieAnimationView.visibility = View.GONE
                        heartLottieAnimationView.removeAnimatorListener(this)
                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }
                })
            }

            override fun onAnimationEnd(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
        valueAnimator?.start()
    }

    private fun sendLikeRequest(itemInfo: AudioUserBean) {
        // The analytics event is dispatched before any field is checked, so it is logged even when
        // the request is then skipped.
        store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioLike("like_clk"))
        // This requires the room id, the target bdUK and the logged-in user's bdUK. A null target
        // bdUK skips the request; a null room id or own bdUK throws NullPointerException. Callers
        // only reach here after the login check.
        val roomId = AudioUserBeanUtil.getRoomInfo()?.liveBean?.roomId!!
        val likeBdUk = itemInfo?.userBean?.bdUK ?: return
        val likeSrc = "1"
        val selfUk = AudioUserBeanUtil.getCurrentLoginUserInfo()?.userBean?.bdUK!!
        val params = AudioRoomParams.AudioLikeParams(roomId, likeBdUk, likeSrc, selfUk)
        store?.dispatch(LiveAction.RequestAction(params))
    }

    /**
     * Builds a 360 ms jiggle of at most 3 px sideways and 4 px up or down that returns to rest.
     * The ten keyframes sit at ninths of the duration, so each step lasts 40 ms. The animator is
     * only built here; the caller must start it.
     */
    fun shakeKeyframe(view: View?): ObjectAnimator? {
        val shake = PropertyValuesHolder
            .ofKeyframe(
                View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),                     //横向不偏移
                Keyframe.ofFloat(0.11111111f, 3f),
                Keyframe.ofFloat(0.22222222f, 2f),
                Keyframe.ofFloat(0.33333334f, 0f),
                Keyframe.ofFloat(0.44444445f, 2f),
                Keyframe.ofFloat(0.5555556f, 3f),
                Keyframe.ofFloat(0.6666667f, 1f),
                Keyframe.ofFloat(0.7777778f, 2f),
                Keyframe.ofFloat(0.8888889f, 3f),
                Keyframe.ofFloat(1f, 0f)                 //横向不偏移
            )
        val moveY = PropertyValuesHolder
            .ofKeyframe(
                View.TRANSLATION_Y,
                Keyframe.ofFloat(0f, 0f),                     //纵向不偏移
                Keyframe.ofFloat(0.11111111f, 0f),
                Keyframe.ofFloat(0.22222222f, -1f),
                Keyframe.ofFloat(0.33333334f, -3f),
                Keyframe.ofFloat(0.44444445f, -4f),
                Keyframe.ofFloat(0.5555556f, 0f),
                Keyframe.ofFloat(0.6666667f, 2f),
                Keyframe.ofFloat(0.7777778f, 3f),
                Keyframe.ofFloat(0.8888889f, 4f),
                Keyframe.ofFloat(1f, 0f)                  //纵向不偏移
            )
        return ObjectAnimator.ofPropertyValuesHolder(view, shake, moveY).setDuration(360)
    }

    /**
     * Adds an extra listener alongside the internal one from initWheatView; both run on each
     * scroll.
     */
    fun addWheatScrollListener(listener: RecyclerView.OnScrollListener) {
        rvWheatList.addOnScrollListener(listener)
    }

    /**
     * ResSuccess only caches the icon URLs without repainting the handle, and Detach empties the
     * adapter. All other actions are ignored.
     */
    override fun render(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                projectionOpenUrl = action.data?.audioExtraBean?.projectionOpen
                projectionCloseUrl = action.data?.audioExtraBean?.projectionClose
            }
            is LiveAction.CoreAction.Detach -> {
                adapter.clear()
            }
            else -> {
            }
        }
    }

    /**
     * For each user with an imUK, updates the speaking status in the adapter, matched by the
     * imUK's string form. It then redraws that user's row if the row lies within the host range.
     * An exception is printed and ends the loop, so later users in the list are left unchanged.
     */
    fun updateSpeakLottieState(list: MutableList<ThorUser?>) {
        if (CollectionUtils.isEmpty(list)) {
            return
        }

        try { //用try包一下 防止crash
            val size = CollectionUtils.size(list)
            for (i in 0 until size) {
                val thorUser = list?.get(i)

                if (thorUser == null || thorUser.imUK == null) {
                    continue
                } else {
                    val id = thorUser.imUK?.toString()
                    adapter.updateSpeakUser(id, thorUser.speakStatus)
                    val position: Int = getNotifyItemPosition(id)
                    if (position >= 0) {
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as updateSpeakLottieState, but keyed by user_uk and applying is_follow to the
     * adapter.
     */
    fun updateFollowState(list: MutableList<AudioFollowBean?>) {
        if (CollectionUtils.isEmpty(list)) {
            return
        }

        try { //用try包一下 防止crash
            val size = CollectionUtils.size(list)
            for (i in 0 until size) {
                val followBean = list?.get(i)

                if (followBean == null || followBean?.user_uk == null) {
                    continue
                } else {

                    val bdUk = followBean?.user_uk
                    adapter.updateFollow(bdUk, followBean.is_follow)
                    val position: Int = getNotifyItemPositionFollow(bdUk)
                    if (position >= 0) {
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Searches only positions before getEndHostPosition and returns the first row whose user's
     * imUK string equals the given id, or -1. It also returns -1 when that end position is
     * negative or larger than the list size. With an end position of 3, only rows 0, 1 and 2 are
     * checked.
     */
    private fun getNotifyItemPosition(imUK: String?): Int {
        var notifyItemPosition = -1
        if (adapter.getEndHostPosition() <= -1 || CollectionUtils.size(adapter.getList()) < adapter.getEndHostPosition()) {
            return -1
        }
        for (i in 0 until adapter.getEndHostPosition()) {
            val lastUserInfo: AudioUserBean? = adapter.getList()?.get(i)
            val imUKLast: Long? = lastUserInfo?.userBean?.imUK
            if (TextUtils.equals(imUK, imUKLast.toString())) {
                notifyItemPosition = i
                break
            }
        }
        return notifyItemPosition
    }

    /**
     * Mirror of getNotifyItemPosition over the same rows, comparing bdUK strings instead of imUK.
     */
    private fun getNotifyItemPositionFollow(bdUK: String?): Int {
        var notifyItemPosition = -1
        if (adapter.getEndHostPosition() <= -1 || CollectionUtils.size(adapter.getList()) < adapter.getEndHostPosition()) {
            return -1
        }
        for (i in 0 until adapter.getEndHostPosition()) {
            val lastUserInfo: AudioUserBean? = adapter.getList()?.get(i)
            val bdUkLast: String? = lastUserInfo?.userBean?.bdUK
            if (TextUtils.equals(bdUK, bdUkLast.toString())) {
                notifyItemPosition = i
                break
            }
        }
        return notifyItemPosition
    }

    /**
     * Also passes the store to the projection view, so both halves dispatch to the same store.
     */
    fun setLiveStore(store: LiveStore?) {
        this.store = store
        projectionView.setLiveStore(store)
    }

    /**
     * This method, the share-video methods and the shareVideoBdUk and status getters below all
     * forward to the projection view and keep no state of their own here.
     */
    fun updateShareVideoStatus(status: Int) {
        projectionView.updateStatus(status)
    }

    fun initShareVideoInfo(
        roomID: String,
        rtcRoomId: String,
        shareVideoRtcRoomID: String,
        currentImUK: String,
        shareVideoBdUK: String
    ) {
        projectionView.initShareVideoInfo(roomID, rtcRoomId, shareVideoRtcRoomID, currentImUK, shareVideoBdUK)
    }

    fun updateShareVideoInfo(
        roomID: String,
        rtcRoomId: String,
        shareVideoRtcRoomID: String,
        currentImUK: String,
        shareVideoBdUK: String
    ) {
        projectionView.updateShareVideoInfo(roomID, rtcRoomId, shareVideoRtcRoomID, currentImUK, shareVideoBdUK)
    }

    fun setShareVideoImUk(imuk: String) {
        projectionView.setShareVideoImUk(imuk)
    }

    val shareVideoBdUk: String?
        get() = projectionView.shareVideoBdUk

    val status: Int
        get() = projectionView.status

    /**
     * isUpdateAll is passed straight to the adapter, which decides how much of the list to
     * refresh.
     */
    fun setData(data: MutableList<AudioUserBean>, isUpdateAll: Boolean) {
        adapter.setData(data, isUpdateAll)
    }

    /**
     * Forwards teardown to the projection view.
     */
    fun onDestroy() {
        projectionView.onDestroy()
    }
}
