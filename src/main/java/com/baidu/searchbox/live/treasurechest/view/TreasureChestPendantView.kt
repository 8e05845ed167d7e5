/*
 * Shows a treasure chest pendant in a live room that counts down to each chest, lets the user open
 * it and then moves on to the next chest in the list. onEnterRoom picks the first chest with
 * status 0, writes the chest index, wait and day into the treasureChest* values from the utils
 * package, and resumes the count. The count runs through a handler message and a CountDownTimer,
 * which move a chest from 0 (counting) to 2 (ready to open). openTreasureChest then sets it to 1
 * (received). showImage and showText redraw the chest and its label from the current status, and
 * the end of the reward animation starts the next chest or reports that all are done. Calls to
 * onPauseCountDown and onDestroyCountDown save the remaining seconds so that onResumeCountDown can
 * carry on from them.
 */
package com.baidu.searchbox.live.treasurechest.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.CountDownTimer
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestModel
import com.baidu.searchbox.live.treasurechest.data.LiveTreasureChestStatus
import com.baidu.searchbox.live.treasurechest.utils.FrescoGifLoader
import com.baidu.searchbox.live.treasurechest.utils.obtainCurrentTreasureChest
import com.baidu.searchbox.live.treasurechest.utils.removeRelevantKey
import com.baidu.searchbox.live.treasurechest.utils.treasureChestBindUserId
import com.baidu.searchbox.live.treasurechest.utils.treasureChestObtainInterval
import com.baidu.searchbox.live.treasurechest.utils.treasureChestStorageLimit
import com.baidu.searchbox.live.treasurechest.utils.treasureChestLastShowDay
import com.baidu.searchbox.live.treasurechest.utils.treasureChestObtainCountdown
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.DateTimeUtils
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.utils.WeakHandler
import com.baidu.searchbox.live.view.IPriorityPendant
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

/**
 * Acts as a click listener, a handler target and a pendant with a priority, and passes events to
 * its listener field.
 */
class TreasureChestPendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, WeakHandler.IWeakHandleMsg, IPriorityPendant {
    /**
     * Brings START_COUNT_DOWN back to handleMsg, so the count starts on a later pass of the
     * message loop and not inside the caller.
     */
    private val mHandler: WeakHandler = WeakHandler(this)

    private var mRootLayout: View? = null
    /**
     * The chests in order; the current chest is an index into this list.
     */
    private var mTreasureChestStatusList: ArrayList<LiveTreasureChestStatus>? = null
    private var mCurrentTreasureChestStatus: LiveTreasureChestStatus? = null
    private var mLiveTreasureChestModel: LiveTreasureChestModel? = null
    /**
     * Index of the current chest in mTreasureChestStatusList; changeCurrentChestStatus writes into
     * the list at this index.
     */
    private var mCurrentTreasureChest = 0
    private var mCurrentTreasureChestImg: SimpleDraweeView? = null
    private var mCurrentTreasureChestGif: SimpleDraweeView? = null
    /**
     * Seconds left as last shown; onPauseCountDown and onDestroyCountDown save it as the stored
     * wait.
     */
    private var mCurrentCountDown = 0
    private var mTimer: CountDownTimer? = null
    private var mCountDownText: TextView? = null
    private var mBearPawLayout: LinearLayout? = null
    private var mBearPawNum: TextView? = null
    private var mShakeAnim: ObjectAnimator? = null
    private val bdGifLoader by lazy { FrescoGifLoader() }

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_treasure_chest_pendant_view, this)
        mRootLayout = findViewById(R.id.live_treasure_chest_pendant_root_layout)
        mCurrentTreasureChestImg = findViewById(R.id.live_treasure_chest_pendant_image)
        mCurrentTreasureChestGif = findViewById(R.id.live_treasure_chest_pendant_gif)
        mCountDownText = findViewById(R.id.live_treasure_chest_pendant_count_down)
        mBearPawLayout = findViewById(R.id.live_treasure_chest_pendant_bear_paw_layout)
        mBearPawNum = findViewById(R.id.live_treasure_chest_pendant_bear_paw_num)
        mRootLayout?.setOnClickListener(this)
        // The pendant starts hidden, and needShow reports false until its visibility changes.
        visibility = View.GONE
    }

    override fun handleMsg(msg: Message?) {
        msg?.apply {
            if (msg.what == START_COUNT_DOWN) {
                onStartCountDown()
            }
        }
    }

    fun onEnterRoom(liveTreasureChestModel: LiveTreasureChestModel) {
        this.mLiveTreasureChestModel = liveTreasureChestModel
        mTreasureChestStatusList = liveTreasureChestModel.treasureChestStatusList

        // If no chest has status 0, the index and status keep whatever values they had before this
        // call.
        val lastTreasureChestIndex = getLastTreasureChestIndex()
        lastTreasureChestIndex?.let {
            mCurrentTreasureChest = it
            mCurrentTreasureChestStatus = mTreasureChestStatusList!![it]
        }

        // Stops any timer, shake or pending start left over from an earlier room before the new
        // state is set up.
        reset()

        mCurrentTreasureChestStatus?.let {
            treasureChestStorageLimit = liveTreasureChestModel.treasureChestStatusList.size
            treasureChestObtainInterval = it.duration
            treasureChestBindUserId = AccountManager.getUid()

            //检查当前时间是否是同一天，查看是不是昨天的宝箱
            val currentTimeMillis = System.currentTimeMillis()
            //格式化日期，判断当前时间跟保存的时间是否同一天
            val format = SimpleDateFormat("yyyy-MM-dd").format(currentTimeMillis)

            // A new day, or a stored chest index that differs from the chest now chosen, makes the
            // saved values stale, so removeRelevantKey clears them before the count resumes.
            if (!TextUtils.equals(format, treasureChestLastShowDay) || mCurrentTreasureChest != obtainCurrentTreasureChest) {
                removeRelevantKey()
            }
            treasureChestLastShowDay = format
            onResumeCountDown()
        }
    }

    //暂停计时器并保存剩余倒计时
    fun onPauseCountDown() {
        // reset does not store anything itself, so the seconds from the last tick are saved here
        // after the timer stops.
        reset()
        treasureChestObtainCountdown = mCurrentCountDown
    }

    /**
     * Stops the count and the shake without saving, so mCurrentCountDown keeps its last value.
     */
    fun reset() {
        mTimer?.cancel()
        mTimer = null
        mShakeAnim?.cancel()
        mHandler.removeMessages(START_COUNT_DOWN)
    }

    //按保存的剩余倒计时恢复计时器
    fun onResumeCountDown() {
        if (mCurrentTreasureChestStatus != null) {
            obtainCurrentTreasureChest = mCurrentTreasureChest
            // The wait comes from the stored value and not from the chest's duration, which lets a
            // paused count carry on. nextTreasureChest and onEnterRoom set that stored value
            // first.
            mCurrentCountDown = treasureChestObtainCountdown
            // Zero or less means the wait is over, so a chest not yet received goes straight to
            // unclaimed with the open prompt. Otherwise counting starts through the handler.
            if (mCurrentCountDown <= 0){
                if (mCurrentTreasureChestStatus?.status != STATUS_RECEIVED) {
                    changeCurrentChestStatus(STATUS_UNCLAIMED)
                    showImage()
                    showText(mCurrentCountDown)
                }
            }else {
                mHandler.sendEmptyMessage(START_COUNT_DOWN)
            }
        }
    }

    private fun onStartCountDown() {
        // A chest at status 2 stays current while it waits to be opened. In every other case the
        // first chest still at 0 becomes current again, which is how a chest at 1 hands over to
        // the next one.
        if (mCurrentTreasureChestStatus == null || mCurrentTreasureChestStatus!!.status != TreasureChestPendantView.STATUS_UNCLAIMED) {
            val lastTreasureChestIndex = getLastTreasureChestIndex()
            lastTreasureChestIndex?.let {
                mCurrentTreasureChest = it
                mCurrentTreasureChestStatus = mTreasureChestStatusList?.get(it)
                obtainCurrentTreasureChest = it
            }
        }
        showImage()
        mCurrentTreasureChestStatus?.run {
            // Only a chest still at status 0 needs a timer; for the others the image has already
            // been drawn.
            if (status != STATUS_UN_RECEIVED) return

            cancelTimer()
            // Counts the stored seconds in steps of one second. A stored value of 90 gives a 90
            // 000 ms timer with 1 000 ms ticks.
            mTimer = object : CountDownTimer(treasureChestObtainCountdown * 1000L, 1000L) {
                override fun onFinish() {
                    changeCurrentChestStatus(STATUS_UNCLAIMED)
                    showImage()
                    showText(0)
                    mCurrentCountDown = 0
                    listener?.onCountDownFinish()
                }

                override fun onTick(millisUntilFinished: Long) {
                    mCurrentTreasureChestStatus?.let { item ->
                        listener?.onCountDown(item.level,(millisUntilFinished / 1000.0).roundToInt())
                    }
                    // Rounds to the nearest second, so 59 600 ms left shows as 60 and 59 400 ms
                    // shows as 59.
                    mCurrentCountDown = (millisUntilFinished / 1000.0).roundToInt()
                    showText(mCurrentCountDown)
                }
            }
            mTimer!!.start()
        }
    }

    private fun cancelTimer() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
    }

    /**
     * This is the index of the first chest still unreceived, or null when no list is set or no
     * chest is still unreceived.
     */
    private fun getLastTreasureChestIndex(): Int? = mTreasureChestStatusList?.indexOfFirst { it.status == STATUS_UN_RECEIVED }?.takeIf { it >= 0 }

    /**
     * Writes the status into the list entry and into the current status so that both agree, even
     * when they are not the same object.
     */
    private fun changeCurrentChestStatus(status: Int) {
        mTreasureChestStatusList?.get(mCurrentTreasureChest)?.apply { this.status = status }

        mCurrentTreasureChestStatus?.status = status
    }

    fun showImage() {
        if (mCurrentTreasureChestStatus == null) return

        // A received chest shows an open chest: the cached animated image from img if there is
        // one, and otherwise a static image picked by boxLevel.
        if (mCurrentTreasureChestStatus?.status == STATUS_RECEIVED) {
            mShakeAnim?.cancel()
            if (!bdGifLoader.hasCache(mCurrentTreasureChestStatus?.img)) {
                mCurrentTreasureChestGif?.visibility = View.GONE
                mCurrentTreasureChestImg?.visibility = View.VISIBLE
                val level = mCurrentTreasureChestStatus?.boxLevel
                // Only levels 1 to 4 set a picture; any other level leaves the previous image in
                // place.
                if (level == 1) {
                    mCurrentTreasureChestImg?.setImageURI("https://cdn.example/resource/android/liveshow_treasure_chest_open_style_1.png")
                } else if(level == 2) {
                    mCurrentTreasureChestImg?.setImageURI("https://cdn.example/resource/android/liveshow_treasure_chest_open_style_2.png")
                } else if(level == 3) {
                    mCurrentTreasureChestImg?.setImageURI("https://cdn.example/resource/android/liveshow_treasure_chest_open_style_3.png")
                } else if(level == 4) {
                    mCurrentTreasureChestImg?.setImageURI("https://cdn.example/resource/android/liveshow_treasure_chest_open_style_4.png")
                }
                // Squashes the chest to 70 %, lets it overshoot to 110 % and then settles it back,
                // over ANIM_DURATION.
                val animatorTreasureX = ObjectAnimator.ofFloat(mCurrentTreasureChestImg, "scaleX", 1f, 0.7f, 1.1f, 1f)
                animatorTreasureX.duration = ANIM_DURATION
                val animatorTreasureY = ObjectAnimator.ofFloat(mCurrentTreasureChestImg, "scaleY", 1f, 0.7f, 1.1f, 1f)
                animatorTreasureY.duration = ANIM_DURATION
                val animatorSet = AnimatorSet()
                animatorSet.play(animatorTreasureX).with(animatorTreasureY)
                animatorSet.duration = ANIM_DURATION
                animatorSet.start()
            } else {
                mCurrentTreasureChestImg?.visibility = View.GONE
                mCurrentTreasureChestGif?.visibility = View.VISIBLE
                val uri = Uri.parse(mCurrentTreasureChestStatus?.img)
                val draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setOldController(mCurrentTreasureChestGif?.controller)
                    .setAutoPlayAnimations(true)
                    .build()
                mCurrentTreasureChestGif?.controller = draweeController
            }
        } else {
            mCurrentTreasureChestGif?.visibility = View.GONE
            mCurrentTreasureChestImg?.visibility = View.VISIBLE
            val level = mCurrentTreasureChestStatus?.boxLevel
            if (level == 1) {
                mCurrentTreasureChestImg?.setImageURI("https://cdn.example/resource/android/liveshow_treasure_chest_close_style_1.png")
            } else if (level == 2) {
                mCurrentTreasureChestImg?.setImageURI("https://cdn.example/resource/android/liveshow_treasure_chest_close_style_2.png")
            } else if (level == 3) {
                mCurrentTreasureChestImg?.setImageURI("https://cdn.example/resource/android/liveshow_treasure_chest_close_style_3.png")
            } else if (level == 4) {
                mCurrentTreasureChestImg?.setImageURI("https://cdn.example/resource/android/liveshow_treasure_chest_close_style_4.png")
            }

            // A ready chest wobbles to draw attention; a counting chest is kept still.
            if (mCurrentTreasureChestStatus?.status == STATUS_UNCLAIMED) {
                startShake(mCurrentTreasureChestImg!!)
            } else {
                mShakeAnim?.cancel()
            }
        }
    }

    private fun startShake(view: View) {
        // Keyframe times are fractions of the 1760 ms cycle. For example, 80 ms becomes 80/1760 ≈
        // 0.045, where the chest tilts to -10°. It then swings to 10° at 200 ms, -5° at 360 ms and
        // 0° at 520 ms, and stays still for the rest of the cycle.
        var total = 1760L
        val s = 1f / total
        val offset80 = s * 80
        val offset200 = s * 200
        val offset360 = s * 360
        val offset520 = s * 520
        val offset1760 = s * 1760
        mShakeAnim = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(offset80, -10f),
                Keyframe.ofFloat(offset200, 10f),
                Keyframe.ofFloat(offset360, -5f),
                Keyframe.ofFloat(offset520, 0f),
                Keyframe.ofFloat(offset1760, 0f)))
        mShakeAnim?.repeatMode = ValueAnimator.RESTART
        mShakeAnim?.repeatCount = ValueAnimator.INFINITE
        mShakeAnim?.duration = total
        // Setting rotation back to 0 on end or cancel means reset and showImage leave the chest
        // upright when they stop the shake.
        mShakeAnim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                view.rotation = 0f
            }

            override fun onAnimationCancel(animator: Animator) {
                view.rotation = 0f
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })
        mShakeAnim?.start()
    }

    fun showText(countDown: Int) {
        if (mCurrentTreasureChestStatus == null) return

        // A ready chest with no time left shows the open button in place of the time.
        if (countDown <= 0 && mCurrentTreasureChestStatus != null
            && mCurrentTreasureChestStatus?.status == STATUS_UNCLAIMED) {
            mCountDownText?.visibility = View.VISIBLE
            mBearPawLayout?.visibility = View.GONE
            mCountDownText?.background = context.getDrawable(R.drawable.liveshow_treasure_chest_pendant_open_bg)
            mCountDownText?.setTextColor(context.resources.getColor(R.color.liveshow_treasure_chest_pendant_open_text_color))
            mCountDownText?.setText(R.string.live_treasure_chest_pendant_open)
        } else if (countDown > 0 && mCurrentTreasureChestStatus != null
            && mCurrentTreasureChestStatus?.status == STATUS_UN_RECEIVED) {
                mCountDownText?.visibility = View.VISIBLE
                mBearPawLayout?.visibility = View.GONE
                mCountDownText?.background = context.getDrawable(R.drawable.liveshow_treasure_chest_pendant_count_down_bg)
                mCountDownText?.text = DateTimeUtils.secToTime(countDown)
                mCountDownText?.setTextColor(context.resources.getColor(R.color.liveshow_treasure_chest_pendant_count_down_color))
        } else if (mCurrentTreasureChestStatus != null
            && mCurrentTreasureChestStatus?.status == STATUS_RECEIVED) {
            mCountDownText?.visibility = View.GONE
            mBearPawLayout?.visibility = View.VISIBLE
            mBearPawNum?.setTextColor(context.resources.getColor(R.color.liveshow_treasure_chest_pendant_bear_paw_color))
            mBearPawNum?.setText("x" + mCurrentTreasureChestStatus?.reward)

            val animatorBearX = ObjectAnimator.ofFloat(mBearPawLayout, "scaleX", 1f, 0.7f, 1.1f, 1f)
            animatorBearX.duration = 480L
            val animatorBearY = ObjectAnimator.ofFloat(mBearPawLayout, "scaleY", 1f, 0.7f, 1.1f, 1f)
            animatorBearY.duration = 480L
            // Holds alpha at 1 and adds nothing visible; it only delays the end of the set until
            // it has played after the scale animators.
            val animatorBearAlpha = ObjectAnimator.ofFloat(mBearPawLayout, "alpha", 1f, 1f)
            animatorBearAlpha.duration = 1080L

            val animatorSet = AnimatorSet()
            animatorSet.play(animatorBearX).with(animatorBearY)
            animatorSet.play(animatorBearAlpha).after(animatorBearX)
            // Setting the set's duration gives every child animator 1560 ms, which replaces the
            // 480 and 1080 set above.
            animatorSet.duration = ANIM_DURATION
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // When the current chest has the same level as the last chest in the list,
                    // every chest is done, and the listener is told only if the model has a
                    // receivedOverImg. In every other case the next chest starts.
                    if (mCurrentTreasureChestStatus?.level == mTreasureChestStatusList?.last()?.level) {
                        mLiveTreasureChestModel?.receivedOverImg?.let { url ->
                            listener?.treasureChestReceivedOver(url)
                        }
                    } else {
                        nextTreasureChest()
                    }
                }
            })
            animatorSet.start()
        }
    }

    fun onDestroyCountDown() {
        // Saves the chest index and the seconds left before the timer is dropped, so that a later
        // onEnterRoom or onResumeCountDown can carry on from them.
        obtainCurrentTreasureChest = mCurrentTreasureChest
        treasureChestObtainCountdown = mCurrentCountDown
        mTimer?.cancel()
        mShakeAnim?.cancel()
        // Clears the listener so that no callbacks arrive after teardown.
        listener = null
        mTimer = null
        mShakeAnim = null
        mHandler.removeMessages(START_COUNT_DOWN)
    }

    fun nextTreasureChest() {
        mTreasureChestStatusList?.run {
            // 数组越界的时候保护一下
            if (mCurrentTreasureChest + 1 >= size) return

            // Starts the next chest's wait at its full duration. onStartCountDown then picks the
            // first chest still at status 0, which is that next chest when the chests before it
            // are received.
            treasureChestObtainCountdown = get(mCurrentTreasureChest + 1).duration
            onResumeCountDown()
        }
    }

    fun openTreasureChest(isSuccess: Boolean,level: Int) {
        // A failed open changes nothing, and the chest stays ready.
        if (isSuccess) {
            // Only chests below the last level show a toast with their reward; both branches then
            // mark the chest received and redraw it.
            if (mTreasureChestStatusList != null && mTreasureChestStatusList!!.size > 0 &&
                level== mTreasureChestStatusList!!.last().level) {
                changeCurrentChestStatus(STATUS_RECEIVED)
                showImage()
                showText(0)
            } else {
                val text = context.getString(R.string.live_treasure_chest_pendant_receive_bear_paw,
                    (mCurrentTreasureChestStatus?.reward).toString())
                ToastUtils.show(text)
                changeCurrentChestStatus(STATUS_RECEIVED)
                showImage()
                showText(0)
            }
        }
    }

    interface OnClickListener {
        /**
         * 宝箱开启倒计时
         * @param level 宝箱等级
         * @param countDown 剩余时间
         */
        fun onCountDown(level: Int,countDown: Int)
        /**
         * 宝箱开启倒计时完成
         */
        fun onCountDownFinish()
        /**
         * 点击开启宝箱按钮
         */
        fun onClickOpen(liveTreasureChestModel: LiveTreasureChestModel,chestStatus: LiveTreasureChestStatus?)
        /**
         * 点击展示宝箱面板
         */
        fun onClickShowPanel(chestStatus: LiveTreasureChestStatus?)
        /**
         * 所有宝箱领取完毕
         */
        fun treasureChestReceivedOver(url: String)
    }

    fun getCurrentTreasureChestStatus() = mCurrentTreasureChestStatus
    fun getLiveTreasureChestModel() = mLiveTreasureChestModel
    fun getCurrentCountDown() = mCurrentCountDown

    var listener: OnClickListener? = null

    companion object {
        /**
         * Chest states: 0 means counting down, 2 means ready to open and 1 means opened.
         */
        const val STATUS_UN_RECEIVED = 0
        const val STATUS_RECEIVED = 1
        const val STATUS_UNCLAIMED = 2

        private const val START_COUNT_DOWN = 1
        const val ANIM_DURATION = 1560L
    }

    override fun onClick(v: View?) {
        // Clicks do nothing while the root layout is not visible, and isFastClick filters out
        // clicks that come too fast.
        if (mRootLayout?.visibility != View.VISIBLE) {
            return
        }
        if (FastClickHelper.isFastClick()) return

        // A ready chest asks the listener to open it, and a counting chest asks it to show the
        // panel. A received chest ignores the click.
        if (mCurrentTreasureChestStatus?.status == STATUS_UNCLAIMED) {
            mCurrentTreasureChestStatus?.let { item ->
                mLiveTreasureChestModel?.let { model ->
                    listener?.onClickOpen(model, mCurrentTreasureChestStatus)
                }
            }
        } else if (mCurrentTreasureChestStatus?.status == STATUS_UN_RECEIVED) {
            listener?.onClickShowPanel(mCurrentTreasureChestStatus)
        }
    }

    override fun getPriority(): Int {
        return 60
    }

    override fun needShow(state: LiveState): Boolean {
        // Visibility of the pendant alone decides whether it is shown.
        return visibility == View.VISIBLE
    }

    override fun needCarousel(state: LiveState): Boolean {
        return true
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    override fun getPosition(): IPriorityPendant.PendantPosition.FIRST {
        return IPriorityPendant.PendantPosition.FIRST
    }
}
