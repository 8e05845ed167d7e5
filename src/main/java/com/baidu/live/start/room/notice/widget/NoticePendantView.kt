/*
 * A collapsible notice pendant: it shows one notice template in an expanded layout and can
 * collapse into a smaller folded layout, toggled by a tap or folded automatically five seconds
 * after an active notice appears. setFold is the only place that changes the state: it animates
 * between the two layouts with cross-fades and, on API 21 and up, circular reveals from the
 * top-left corner, then records the new state and reports it to the listener. showNotice fills the
 * expanded layout and unfolds, and setActiveShow may later schedule the automatic fold.
 */
package com.baidu.live.start.room.notice.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import com.baidu.live.resources.StringResources.ResourceIds.DrawableIds
import com.baidu.live.resources.StringResources.ResourceIds.LayoutIds
import com.baidu.live.resources.StringResources.ResourceIds.ViewIds
import com.baidu.live.master.utils.LiveSession
import com.baidu.live.start.room.notice.data.NoticeListData
import com.baidu.live.start.util.doAfterLaidOut

class NoticePendantView(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val expandLayout: FrameLayout
    private val foldLayout: View
    private var folded = false
    private var hasNotice = false
    private var activeShow = false
    private var callback: NoticeVisibilityListener? = null
    /**
     * Kept so that a new fold or unfold can cancel an animation still running.
     */
    private var foldAnimator: Animator? = null

    init {
        setWillNotDraw(false)
        LayoutInflater.from(context).inflate(LayoutIds.live_start_notice_pendant, this)

        expandLayout = findViewById(ViewIds.layout_expand)
        foldLayout = findViewById(ViewIds.layout_fold)
        // Re-applies the current state once the folded layout has been laid out, so the reveal
        // radii are computed from real sizes.
        foldLayout.doAfterLaidOut { setFold(folded) }

        setOnClickListener {
            setFold(!folded)
        }
        updateFoldBackground()
    }

    /**
     * Diagonal length, enough for a circle centred on the top-left corner to cover the whole view;
     * a 300x400 view gives 500.
     */
    private fun computeRevealRadius(view: View) =
        Math.hypot(view.width.toDouble(), view.height.toDouble()).toFloat()

    private fun setFold(fold: Boolean) {
        // Cancelling also fires the old set's onAnimationEnd, which hides its outgoing layout;
        // both layouts are made visible again below before the new set starts.
        foldAnimator?.let {
            it.cancel()
        }

        // Animating needs measured sizes: with zero width and height the reveal radius would be 0,
        // so an unmeasured view switches visibility directly.
        if (isLaidOut || (width > 0 || height > 0)) {
            val animatorSet = AnimatorSet().apply {
                val animators = mutableListOf<Animator>()

                if (fold) {
                    animators.add(ObjectAnimator.ofFloat(foldLayout, "alpha", 0.0f, 1.0f))
                    animators.add(ObjectAnimator.ofFloat(expandLayout, "alpha", 1.0f, 0.0f))

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        animators.add(
                            ViewAnimationUtils.createCircularReveal(
                                foldLayout, 0, 0,
                                0.0f,
                                computeRevealRadius(foldLayout)
                            )
                        )
                        animators.add(
                            ViewAnimationUtils.createCircularReveal(
                                expandLayout,
                                0,
                                0,
                                computeRevealRadius(expandLayout),
                                0.0f
                            )
                        )
                    }
                } else {
                    animators.add(ObjectAnimator.ofFloat(foldLayout, "alpha", 1.0f, 0.0f))
                    animators.add(ObjectAnimator.ofFloat(expandLayout, "alpha", 0.0f, 1.0f))

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        animators.add(
                            ViewAnimationUtils.createCircularReveal(
                                foldLayout,
                                0,
                                0,
                                computeRevealRadius(foldLayout),
                                0.0f
                            )
                        )
                        animators.add(
                            ViewAnimationUtils.createCircularReveal(
                                expandLayout, 0, 0, 0.0f,
                                computeRevealRadius(expandLayout)
                            )
                        )
                    }
                }

                // Both layouts must be visible while they cross-fade; the end listener then hides
                // whichever one is going out.
                foldLayout.setVisibility(View.VISIBLE)
                expandLayout.setVisibility(View.VISIBLE)

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (fold) {
                            expandLayout.setVisibility(View.GONE)
                        } else {
                            foldLayout.setVisibility(View.GONE)
                        }
                    }
                })

                playTogether(animators)
            }.also {
                it.start()
                foldAnimator = it
            }
        } else {
            // Not laid out yet: switch visibility without animating
            if (fold) {
                foldLayout.setVisibility(View.VISIBLE)
                expandLayout.setVisibility(View.GONE)
            } else {
                foldLayout.setVisibility(View.GONE)
                expandLayout.setVisibility(View.VISIBLE)
            }
        }
        // State and callback are updated on every call, even when nothing changed, such as the
        // unfold at the start of showNotice.
        folded = fold

        // The listener receives true when folded and false when expanded.
        callback?.onVisibilityChanged(fold)
    }

    fun showNotice(notice: NoticeListData.NoticeItem, isActive: Boolean) {
        // Only one template is shown at a time; an unknown noticeId leaves the expanded layout
        // empty but still marks a notice as present.
        expandLayout.removeAllViews()

        when (notice.noticeId) {
            1 -> {
                NoticeTemplate1View(context).apply {
                    setTemplateData(notice)
                    expandLayout.addView(this)
                }
            }
            2 -> {
                NoticeTemplate2View(context).apply {
                    setTemplateData(notice)
                    expandLayout.addView(this)
                }
            }
            3 -> {
                NoticeTemplate3View(context).apply {
                    setTemplateData(notice)
                    expandLayout.addView(this)
                }
            }

            else -> {
            }
        }

        setFold(false)
        hasNotice = true
        activeShow = isActive

        // hasNotice was just set, so whether the pendant folds itself after 5000 ms depends only
        // on isActive.
        if (activeShow && hasNotice) {
            postDelayed({ setFold(true) }, 5000)
        }
    }

    fun setActiveShow(isActiveShowing: Boolean) {
        activeShow = isActiveShowing

        // Schedules the automatic fold only when a notice exists and the pendant is currently
        // expanded.
        if (activeShow && hasNotice && !folded) {
            postDelayed({ setFold(true) }, 5000)
        }
    }

    fun setCallback(callback: NoticeVisibilityListener) {
        this.callback = callback
    }

    /**
     * Called once from init, so the background reflects the session's live type at construction
     * time.
     */
    private fun updateFoldBackground() {
        foldLayout.setBackgroundResource(
            if (LiveSession.getInstance().isLiveTypeSeven()) {
                DrawableIds.live_b_date_bg_primary_content
            } else {
                DrawableIds.live_start_notice_pendand_fold_bg
            }
        )
    }
}
