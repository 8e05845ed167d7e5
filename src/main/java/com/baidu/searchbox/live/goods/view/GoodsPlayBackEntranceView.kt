/*
 * Inflates a playback entrance whose layout holds two alternative containers, a fold style and a
 * fast style. showFastContainer and showFoldContainer switch between them, with each one making
 * one container visible and the other gone. A click on the root container that passes the
 * fast-click check calls unFoldEntrance on the listener and then hides this whole view. The fold
 * tag text is set once at construction, and the fold title can be set with setTitle. render is
 * empty, so LiveState is not drawn here.
 */
package com.baidu.searchbox.live.goods.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.baidu.live.arch.frame.view.Renderer
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.FastClickHelper
import com.baidu.searchbox.live.utils.SkinUtils
import com.baidu.searchbox.live.widget.LiveTagView

/**
 * 回放入口控件
 */
class GoodsPlayBackEntranceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    /**
     * 根布局
     */
    private lateinit var mRootView: View

    /**
     * 折叠样式
     */
    private lateinit var mFoldContainer: View
    private lateinit var mFoldTitle: TextView
    private lateinit var mFoldIcon: ImageView
    private lateinit var mTitleLiveTag: LiveTagView

    /**
     * 快速样式
     */
    private lateinit var mFastContainer: View


    var listener: OnEntranceClickListener? = null

    /**
     * Runs during construction, so every lateinit field is bound before setTitle or the show
     * methods can use it.
     */
    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_goods_playback_entrance_layout, this)
        mRootView = findViewById(R.id.liveshow_goods_playback_entrance_container)
        mRootView.setOnClickListener(this)

        mFoldContainer = findViewById(R.id.liveshow_goods_playback_entrance_fold_container)
        mTitleLiveTag = findViewById<LiveTagView>(R.id.liveshow_goods_playback_entrance_fold_tag) as LiveTagView
        mFoldTitle = findViewById<TextView>(R.id.liveshow_goods_playback_entrance_fold_title) as TextView
        mFoldIcon = findViewById<ImageView>(R.id.liveshow_goods_playback_entrance_fold) as ImageView
        // The tag text is read from a string resource in the sdk module and set only here. No
        // method in this class changes it later.
        mTitleLiveTag.setLivingInfoNoBg(context.resources.getString(com.baidu.searchbox.live.sdk.R.string.liveshow_goods_playback_entrance_text))
        // Until showFastContainer or showFoldContainer is called, the visibility of each container
        // is whatever the layout declares.
        mFastContainer = findViewById(R.id.liveshow_goods_playback_entrance_fast_container)

        updateUI()
    }

    private fun updateUI() {
        // Skinning applies only to the fold container's background and title color. The fast
        // container keeps its layout styling.
        SkinUtils.setBackgroundResource(mFoldContainer,R.drawable.liveshow_goods_playback_bg)
        SkinUtils.setViewTextColor(mFoldTitle,R.color.liveshow_gc1)
    }

    override fun onClick(v: View?) {
        when (v) {
            mRootView -> {
                if (FastClickHelper.isFastClick()) {
                    return
                }
                // The listener is notified before the view hides itself. With a null listener, the
                // click still hides the view.
                listener?.unFoldEntrance()
                visibility = View.GONE
            }
        }
    }

    override fun render(state: LiveState) {
    }

    interface OnEntranceClickListener {
        /**
         * 收起入口控件
         */
        fun unFoldEntrance()
    }

    /**
     * 设置折叠样式的标题
     */
    fun setTitle(title: String) {
        // Unlike setTvBackToLive in the back-to-live view, there is no empty check here, so
        // passing "" clears the title.
        mFoldTitle.text = title
    }

    /**
     * 使用快速样式
     */
    fun showFastContainer() {
        // Setting one container VISIBLE and the other GONE keeps exactly one style shown after
        // either call.
        mFastContainer.visibility = View.VISIBLE
        mFoldContainer.visibility = View.GONE
    }

    /**
     * 使用折叠样式
     */
    fun showFoldContainer() {
        mFastContainer.visibility = View.GONE
        mFoldContainer.visibility = View.VISIBLE
    }
}
