/*
 * A folded entrance bar for question-and-answer playback. On construction it inflates its layout
 * into itself, wires a click on the container, puts a default tag text from a string resource and
 * applies skinned background and text colour. Callers may then replace the title, tag and icon
 * through the setters. A tap on the container, unless it is rejected as a fast click, tells the
 * listener to unfold and then hides this bar with GONE. render is empty, so LiveState changes do
 * not affect it.
 */
package com.baidu.searchbox.live.qacard.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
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

class QaPlayBackEntranceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, Renderer<LiveState> {

    private lateinit var mRootView: View
    private lateinit var mFoldTitle: TextView
    private lateinit var mTitleLiveTag: LiveTagView
    private lateinit var mFoldIcon: ImageView
    /**
     * Optional. When it is null, a tap still hides the bar, but nothing unfolds.
     */
    var listener: OnEntranceClickListener? = null

    init {
        initView()
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // Passing this as the root attaches the inflated children to this layout, which is what
        // lets the findViewById calls below find them.
        inflater.inflate(R.layout.liveshow_qa_playback_entrance_layout, this)
        mRootView = findViewById(R.id.liveshow_qa_playback_entrance_container)
        mRootView.setOnClickListener(this)
        mTitleLiveTag = findViewById(R.id.liveshow_qa_playback_entrance_fold_tag)
        mFoldTitle = findViewById(R.id.liveshow_qa_playback_entrance_fold_title)
        mFoldIcon = findViewById(R.id.liveshow_qa_playback_entrance_fold)
        val tag = context.resources.getString(com.baidu.searchbox.live.sdk.R.string.liveshow_qa_playback_entrance_text_complete)
        // This is the default tag text. setLiveTagTitle replaces it only with a non-empty value.
        mTitleLiveTag.setLivingInfoNoBg(tag)
        updateUI()
    }

    private fun updateUI() {
        SkinUtils.setBackgroundResource(mRootView, R.drawable.liveshow_qa_playback_bg)
        SkinUtils.setViewTextColor(mFoldTitle, R.color.liveshow_gc1)
    }

    interface OnEntranceClickListener {
        fun unFoldEntrance()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Only the container is registered for clicks, so no other view reaches this branch.
            mRootView -> {
                if (FastClickHelper.isFastClick()) {
                    return
                }
                listener?.unFoldEntrance()
                // The listener is notified before the bar is hidden. The bar stays GONE until some
                // caller changes its visibility again.
                visibility = View.GONE
            }
        }
    }

    override fun render(state: LiveState) {

    }

    fun setTitle(title: String) {
        mFoldTitle.text = title
    }

    fun setLiveTagTitle(tag: String?) {
        // A null or empty tag keeps the tag already shown, such as the default set in initView.
        if (TextUtils.isEmpty(tag)) {
            return
        }
        tag?.let { mTitleLiveTag.setLivingInfoNoBg(it) }
    }

    fun setIconImage(drawable: Drawable) {
        // The drawable is set as the background rather than the image source, so it is stretched
        // to the view's bounds.
        mFoldIcon.setBackgroundDrawable(drawable)
    }
}
