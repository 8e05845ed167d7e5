/*
 * Shows a clickable data panel pendant with a formatted viewer count, a marquee of carousel
 * messages and a background image loaded with Fresco. The pendant host reads needShow, priority
 * 111 and position THREE. needShow returns the flag set by setNeedShow, which also toggles
 * visibility. setData fills the count, starts the marquee, queues each carousel message the
 * marquee does not already hold, and loads the background once. release clears the loaded flag and
 * stops the marquee, so a later setData fetches the background again.
 */
package com.baidu.searchbox.live.collegeentranceexamination.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.pojo.LiveFuncSwitchInfo
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.view.IPriorityPendant
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

/**
 *
 * 高考直播数据面板小挂件
 *
 */
class CollegeEntranceExaminationDataPanelView(context: Context) : IPriorityPendant, ConstraintLayout(context) {

    private lateinit var mRootView: View

    private lateinit var mContainerView: ConstraintLayout

    /**
     * 跑马灯布局
     */
    private lateinit var mMarqueeLayout: ColorBarrageMarqueeLayout

    /**
     * 观看人次
     */
    private lateinit var countTextView: TextView

    /**
     * 点击
     */
    var listener: ClickListener? = null

    /**
     * 是否展示
     */
    var isShow = false

    /**
     * Set only after a background bitmap was copied and applied. It stops repeat fetches, and
     * release clears it.
     */
    private var mBackGroundLoad = false

    init {
        initView()
    }

    private fun initView() {
        mRootView = LayoutInflater.from(context)
            .inflate(R.layout.liveshow_collage_entrance_examination_widget_view, this).apply {
                // With this view as root and attach true, inflate returns the root itself, so the
                // id is set on the panel view and mRootView is this view.
                id = R.id.liveshow_collage_entrance_examination_data_panel
            }
        mContainerView =
            mRootView.findViewById(R.id.liveshow_collage_entrance_examination_data_root_view)

        mMarqueeLayout =
            mRootView.findViewById(R.id.liveshow_collage_entrance_examination_data_marquee_layout)
        mMarqueeLayout.isSingle = true

        countTextView =
            mRootView.findViewById(R.id.liveshow_collage_entrance_examination_data_count_tv)

        // A click anywhere on the panel goes to listener, and nothing happens while it is null.
        setOnClickListener {
            listener?.onClickDataPanel()
        }

        // 预请求背景图
        Fresco.getImagePipeline().prefetchToDiskCache(
            ImageRequest.fromUri("https://cdn.example/resource/android/liveshow_college_entrance_examination_data_panel_bg.png"),
            null
        )
    }

    /**
     * 添加跑马灯内容数据
     */
    private fun addOnce(content: String, index: Int) {
        if (!mMarqueeLayout.isContainsText(content)) {
            // post runs the block later on the UI thread, normally after layout, so
            // mMarqueeLayout.width is used once measured rather than zero.
            mMarqueeLayout.post {
                // Integer division comes first: width 180 and 5 characters give 180/9=20, times 5
                // is 100, plus 20 is 120 px.
                var width = (mMarqueeLayout.width / 9 * content.length) + 20
                var textView = TextView(context)
                textView.text = content
                textView.setTextColor(resources.getColor(R.color.liveshow_college_entrance_examination_data_panel_text_color))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9F)
                textView.layoutParams = ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                textView.visibility = View.INVISIBLE
                mMarqueeLayout.addChildView(textView, index)
            }
        }
    }

    fun setNeedShow(show: Boolean) {
        isShow = show
        // GONE removes the panel from layout rather than just hiding it.
        visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getView(): List<View> {
        return listOf(this)
    }

    override fun getPriority(): Int {
        return 111
    }

    override fun needShow(state: LiveState): Boolean {
        return isShow
    }

    override fun needCarousel(state: LiveState): Boolean {
        return false
    }

    override fun getPosition(): IPriorityPendant.PendantPosition.THREE {
        return IPriorityPendant.PendantPosition.THREE
    }

    /**
     * 设置数据
     */
    fun setData(data: LiveFuncSwitchInfo.CollegeEntranceExaminationDataPanel) {
        countTextView.text = covertCountNumber(data.totalum)
        // The marquee is started before the messages are queued. Each message is added
        // asynchronously through addOnce's post.
        mMarqueeLayout.start()
        for (carouselData in data.carouselDataList) {
            // The message type is passed as the index argument of addChildView.
            addOnce(carouselData.msg, carouselData.type)
        }
        configGaoKaoBackGround()
    }

    /**
     * 背景图
     */
    private fun configGaoKaoBackGround() {
        // Skips the fetch once a background has been applied.
        if (mBackGroundLoad) return
        val imagePipeline = Fresco.getImagePipeline()
        val imageRequest = ImageRequest.fromUri("https://cdn.example/resource/android/liveshow_college_entrance_examination_data_panel_bg.png")
        val dataSource: DataSource<CloseableReference<CloseableImage>> =
            imagePipeline.fetchDecodedImage(imageRequest, context)
        // The subscriber runs on the UI thread, so setting the background from it happens on the
        // main thread.
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onNewResultImpl(bitmap: Bitmap?) {
                if (null != bitmap && !bitmap.isRecycled) {
                    // Fresco's bitmap is only valid during this callback, so a copy is kept. A
                    // null config falls back to ARGB_8888, and a failed copy returns without
                    // setting the flag, so a later setData retries.
                    val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false) ?: return
                    mBackGroundLoad = true
                    mContainerView.background = BitmapDrawable(copy)
                }
            }

            // A failure leaves mBackGroundLoad false, so the next setData fetches again.
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            }

            override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                super.onCancellation(dataSource)
            }

        }, UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * Clearing the flag makes the next setData reload the background, and the marquee is stopped
     * until startMarquee or setData.
     */
    fun release() {
        mBackGroundLoad = false
        mMarqueeLayout.stop();
    }

    fun startMarquee() {
        mMarqueeLayout.start()
    }

    /**
     * 处理数据
     */
    private fun covertCountNumber(count: Int): String {
        val finalCount: String
        // Counts below 10000 are shown as is. Larger ones are divided by 10000 with one decimal
        // and a suffix string, e.g. 123456 gives "12.3" plus suffix, using the default locale's
        // decimal mark.
        if (count < 10000) {
            finalCount = count.toString()
        } else {
            finalCount = (String.format("%.1f", count / 10000f) + context.getString(R.string.liveshow_collage_entrance_examination_data_count_text_count))
        }
        return finalCount;
    }


    /**
     * 数据面板点击回调
     */
    interface ClickListener {

        /**
         * Called for every click on the panel.
         */
        fun onClickDataPanel()
    }
}
