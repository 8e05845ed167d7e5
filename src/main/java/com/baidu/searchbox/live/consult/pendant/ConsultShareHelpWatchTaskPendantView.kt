/*
 * A floating watch-task pendant that starts hidden and has two states. The in-progress state shows
 * a countdown text and a progress bar; showPendant enters it and setProgress moves the bar. The
 * finished state shows an avatar and an animation; switchToFinishPendant enters it. The pendant
 * priority system sees it as shown only while it is visible, in the first position with priority
 * 100 and no carousel.
 */
package com.baidu.searchbox.live.consult.pendant

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.IPriorityPendant
import com.baidu.searchbox.live.welfareweek.utils.LiveWelfareWeekUtil
import com.baidu.searchbox.live.widget.LiveBaseLottieView
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 高考直播间 看直播任务挂件View
 */
class ConsultShareHelpWatchTaskPendantView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPriorityPendant {

    private lateinit var mPendantImageBg: ImageView
    private lateinit var mWatchEndLayout: LinearLayout
    private lateinit var mWatchIngLayout: LinearLayout
    private lateinit var mAvatarLottie: LiveBaseLottieView
    private lateinit var mHelpAvatar: SimpleDraweeView
    private lateinit var mWatchTasks: TextView
    private lateinit var mWatchTasksProgress: ProgressBar

    /**
     * Inflation runs in the constructor, so every lateinit view is bound before any public method
     * can be called.
     */
    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context)
                .inflate(R.layout.liveshow_consult_share_help_watch_task_pendant_view, this, true)
        mPendantImageBg = findViewById(R.id.liveshow_consult_watch_task_pendant_bg)
        mWatchIngLayout = findViewById(R.id.liveshow_consult_watch_task_pendant_status_layout)
        mWatchTasks = findViewById(R.id.liveshow_consult_watch_task_pendant_count_down)
        mWatchTasksProgress = findViewById(R.id.liveshow_consult_watch_task_progress)
        mWatchEndLayout = findViewById(R.id.liveshow_consult_watch_task_pendant_finish_layout)
        mHelpAvatar = findViewById(R.id.liveshow_consult_watch_task_pendant_avatar)
        mAvatarLottie = findViewById(R.id.liveshow_consult_watch_task_pendant_finish_lottie)
        // Image assets that the animation refers to are looked up under this assets folder.
        mAvatarLottie.setImageAssetsFolder("lottie/consult/gaokao/images")
        // The pendant starts hidden, so needShow returns false until showPendant or
        // switchToFinishPendant runs.
        visibility = GONE
    }

    fun showPendant(liveWelfareWeekBean: LiveWelfareWeekUtil.LiveWelfareWeekBean) {
        visibility = VISIBLE
        // Both states set the background and flip the two layouts, so either method can be called
        // from either state.
        mPendantImageBg.setBackgroundDrawable(
                context.resources.getDrawable(R.drawable.liveshow_consult_watching_task_pendant_bg))
        mWatchIngLayout.visibility = VISIBLE
        mWatchEndLayout.visibility = GONE
        mAvatarLottie.visibility = GONE
        // The countdown text is built from bean.param, the same value setProgress uses as the task
        // total.
        mWatchTasks.text = context.getString(
                R.string.liveshow_consult_watch_task_count_down_text, liveWelfareWeekBean.param.toString())
        // Clears any value left from an earlier update, so the in-progress state always starts
        // with an empty bar.
        mWatchTasksProgress.progress = 0
    }

    /**
     * 更新进度条
     */
    fun setProgress(bean: LiveWelfareWeekUtil.LiveWelfareWeekBean, duration: Int) {
        // This uses integer math: with param 300 and duration 120, (300 - 120) * 100 / 300 gives
        // 60, and any remainder is dropped.
        mWatchTasksProgress.progress = (bean.param - duration) * 100 / bean.param
    }

    fun switchToFinishPendant(liveWelfareWeekBean: LiveWelfareWeekUtil.LiveWelfareWeekBean?) {
        visibility = VISIBLE
        mPendantImageBg.setBackgroundDrawable(
                context.resources.getDrawable(R.drawable.liveshow_consult_watch_task_pendant_bg))
        // The bean is nullable here, so a null bean passes a null URI for the avatar.
        mHelpAvatar.setImageURI(liveWelfareWeekBean?.portrait)
        mWatchIngLayout.visibility = GONE
        mWatchEndLayout.visibility = VISIBLE
        mAvatarLottie.visibility = VISIBLE
        startLottieAnim(mAvatarLottie)
    }

    private fun startLottieAnim(lottieView: LiveBaseLottieView) {
        lottieView.visibility = View.VISIBLE
        // If loading or playing throws, only the animation view is hidden and the finished layout
        // stays visible.
        try {
            lottieView.setAnimationFromUrl("https://cdn.example/lottie/android/new_liveshow_consult_gaokao_share_help_pendant.json")
            lottieView.playAnimation()
        } catch (e: java.lang.Exception) {
            lottieView.visibility = View.GONE
        }
    }

    override fun getView(): List<View> = listOf(this)

    override fun needShow(state: LiveState): Boolean {
        // Visibility is the only signal, so the state argument is ignored.
        return visibility == VISIBLE
    }

    override fun getPosition(): IPriorityPendant.PendantPosition = IPriorityPendant.PendantPosition.FIRST

    override fun getPriority(): Int = 100

    override fun needCarousel(state: LiveState): Boolean = false
}
