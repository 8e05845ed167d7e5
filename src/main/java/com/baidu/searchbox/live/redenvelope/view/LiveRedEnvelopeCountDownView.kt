/*
 * Draws a red envelope countdown: a gradient-filled disc centred in the view, a full ring in the
 * default color around it, and a round-capped progress arc on top that grows clockwise from the
 * top. startCountDown cancels any running animator, sets the starting progress from the elapsed
 * time, and runs a linear ValueAnimator up to 100. Each frame goes through setProgress, which
 * stores the value and invalidates so onDraw repaints the arc. Detaching from the window cancels
 * and drops the animator.
 */
package com.baidu.searchbox.live.redenvelope.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 直播间红包倒计时动画
 */
class LiveRedEnvelopeCountDownView : View {
    // 绘制背景时的画笔
    private val mCirclePaint = Paint()

    // 画倒计时环形缺省背景画笔
    private val mRingDefaultPaint = Paint()

    // 画倒计时环形进度条画笔
    private val mRingPaint = Paint()

    // 中心半径
    private var mRadius = 0f

    // 环形半径
    private var mRingRadius = 0f

    // 环形宽度
    private var mRingWidth = 0f

    // 画环形缺省默认颜色
    private var mDefaultRingColor = 0

    // 画环形进度条颜色
    private var mRingColor = 0

    // 当前进度
    private var mProgress = 0f

    // 总进度
    private var mTotalProgress = 100.0f

    // 当前倒计时动画
    private var mAnimator: ValueAnimator? = null

    // x轴中心点
    private var mXCenter = 0

    // y轴中心点
    private var mYCenter = 0

    constructor(context: Context) : super(context) {
        initComponent()
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initComponent()
        initPaint()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initComponent()
        initPaint()
    }

    private fun initComponent() {
        mRadius = dp2px(38.5f)
        mRingWidth = dp2px(6.0f)
        // The ring's radius is half a stroke beyond the disc, so the stroke's inner edge meets the
        // disc edge, e.g. 38.5dp + 3dp.
        mRingRadius = mRadius + mRingWidth / 2
        mDefaultRingColor = Color.parseColor("#EC1212")
        mRingColor = Color.parseColor("#FFE1C9")
    }

    private fun initPaint() {
        mCirclePaint.isAntiAlias = true
        // The gradient runs vertically in view coordinates, from mRingWidth down to mRingWidth
        // plus the disc diameter, with colors clamped outside that band.
        mCirclePaint.shader = LinearGradient(0.0f, mRingWidth, 0.0f, mRadius * 2 + mRingWidth,
                Color.parseColor("#FF3659"),
                Color.parseColor("#FF4D4D"), Shader.TileMode.CLAMP)
        mCirclePaint.style = Paint.Style.FILL
        mRingDefaultPaint.isAntiAlias = true
        mRingDefaultPaint.color = mDefaultRingColor
        mRingDefaultPaint.style = Paint.Style.STROKE
        mRingDefaultPaint.strokeWidth = mRingWidth
        mRingPaint.isAntiAlias = true
        mRingPaint.color = mRingColor
        mRingPaint.style = Paint.Style.STROKE
        mRingPaint.strokeWidth = mRingWidth
        mRingPaint.strokeCap = Paint.Cap.ROUND
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        mXCenter = width / 2
        mYCenter = height / 2
        canvas.drawCircle(mXCenter.toFloat(), mYCenter.toFloat(), mRadius, mCirclePaint)
        val oval = RectF()
        oval.left = (mXCenter - mRingRadius).toFloat() // 左上角x
        oval.top = (mYCenter - mRingRadius).toFloat() // 左上角y
        oval.right = mRingRadius * 2f + (mXCenter - mRingRadius).toFloat() // 右下角x
        oval.bottom = mRingRadius * 2f + (mYCenter - mRingRadius).toFloat() // 右下角y
        // -90 degrees starts at twelve o'clock; this full background ring is drawn first so the
        // progress arc paints over it.
        canvas.drawArc(oval, -90.0f, 360f, false, mRingDefaultPaint)
        // The sweep is the progress fraction of 360 degrees, e.g. 25 of 100 gives 90 degrees,
        // ending at three o'clock.
        canvas.drawArc(oval, -90.0f, mProgress / mTotalProgress * 360, false, mRingPaint)
    }

    private fun setProgress(progress: Float) {
        mProgress = progress
        invalidate()
    }

    /**
     * 开始倒计时
     * @param totalTime     总时间
     * @param overTime     已过时间
     */
    fun startCountDown(totalTime: Float, overTime: Float) {
        mAnimator?.cancel()
        // With totalTime 10000 and overTime 2500, progress starts at 25 and the animation then
        // runs for 7500.
        setProgress(overTime / totalTime * mTotalProgress)
        val animator = ValueAnimator.ofFloat(mProgress, mTotalProgress)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            setProgress(progress)
        }
        // ValueAnimator reads duration in milliseconds, so both times are taken as milliseconds;
        // toLong drops any fraction.
        animator.duration = (totalTime - overTime).toLong()
        animator.start()
        mAnimator = animator
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops further updates from invalidating a view that is no longer attached.
        mAnimator?.cancel()
        mAnimator = null
    }

    private fun dp2px(dpValue: Float): Float {
        val scale = resources.displayMetrics.density
        // The 0.5 offset is added but never rounded away, so density 2 turns 38.5 into 77.5.
        return dpValue * scale + 0.5f
    }
}
