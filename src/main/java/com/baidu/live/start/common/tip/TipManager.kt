/*
 * Shows tooltip popups in response to TipConfig events. Each event builds a TipPopup, which
 * inflates the layout into the window's content container, fades it in and schedules a timed hide.
 * While attached, the popup repositions itself on every global layout pass. It uses the anchor's
 * visible rectangle plus the gravity and margins from the layout params. When dynamic is set, the
 * arrow is shifted so the tip stays inside the panel. hide fades the tip out before removing the
 * view and the listener.
 */
package com.baidu.live.start.common.tip

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.baidu.live.start.arch.AbstractComponent
import com.baidu.live.start.arch.Assemble

class TipManager<T : Assemble<T>> : AbstractComponent<T>() {
    
    init {
        // 监听提示配置事件
        subscribeTo(TipDefinitions.TipSpecs.TipConfig::class) {
            // Each event creates a fresh popup and no reference is kept, so only its own scheduled
            // hide dismisses it.
            TipPopup(it).show()
        }
    }

    class TipPopup(private val config: TipDefinitions.TipSpecs.TipConfig) : ViewTreeObserver.OnGlobalLayoutListener {

        private val anchor = config.anchor

        /**
         * The anchor's root view must contain android.R.id.content, because the popup is added to
         * that container.
         */
        private val panel: ViewGroup = anchor.rootView.findViewById(android.R.id.content)

        // 提示根视图
        val _tip = LayoutInflater.from(anchor.context).inflate(config.layout, panel, false)

        /**
         * tip is the content child when config.content is given, otherwise the inflated root;
         * placement offsets move this view.
         */
        private val tip = config.content?.let { _tip.findViewById<View>(it) } ?: _tip

        /**
         * The cast requires FrameLayout.LayoutParams; their gravity and margins drive placement in
         * onGlobalLayout.
         */
        private val params = tip.layoutParams as FrameLayout.LayoutParams

        /**
         * arrow falls back to tip itself, and in that case no edge clamping is done.
         */
        private val arrow = config.arrow?.let { tip.findViewById<View>(it) } ?: tip

        private val observer = panel.viewTreeObserver

        private val dynamic = config.dynamic

        // 提示框显示时长
        private val duration = config.duration

        // 箭头视图矩形
        private val tipProtectionRect = Rect()

        // 提示内容视图矩形
        private val arrowRect = Rect()

        // 锚点可见矩形
        private val tipVisibleRect = Rect()

        // 面板矩形
        private val containerRect = Rect()

        // 最终结果矩形
        private val resultRect = Rect()

        private var shown = false

        /** 提示是否正在显示 */
        val isShowing get() = shown

        /** 显示提示弹窗 */
        fun show() {
            // Starting fully transparent hides the tip at its inflated default position until the
            // fade-in runs.
            _tip.alpha = 0f
            panel.addView(_tip)
            config.onShown(_tip)
            panel.postDelayed(::hide, duration)
            observer.addOnGlobalLayoutListener(this)
            _tip.animate().alpha(1f).start()
            shown = true
        }

        /** 
         * 显示提示弹窗
         * @param autoHide 是否自动隐藏，false则需要手动关闭
         */
        fun show(autoHide: Boolean) {
            _tip.alpha = 0f
            panel.addView(_tip)
            config.onShown(_tip)
            // With autoHide false nothing schedules hide, so the caller must call it.
            if (autoHide) {
                panel.postDelayed(::hide, duration)
            }
            observer.addOnGlobalLayoutListener(this)
            _tip.animate().alpha(1f).start()
            shown = true
        }

        /** 隐藏提示弹窗 */
        fun hide() {
            // Removal and listener cleanup wait for the fade-out to end, while shown turns false
            // at once.
            _tip.animate().alpha(0f).withEndAction {
                config.onHide()
                panel.removeView(_tip)
                // A dead ViewTreeObserver throws on removal, so the panel's current observer is
                // used instead.
                if (observer.isAlive) {
                    observer.removeOnGlobalLayoutListener(this)
                } else {
                    panel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }.start()
            shown = false
        }

        /** 处理布局变化，调整提示位置 */
        override fun onGlobalLayout() {
            // If no part of the anchor is visible, the tip is set to GONE instead of being
            // positioned.
            if (anchor.getGlobalVisibleRect(tipVisibleRect)) {
                _tip.visibility = View.VISIBLE
                // Margins shrink the anchor rectangle inward. For example, an anchor spanning
                // 100..300 with both side margins at 20 becomes a target band of 120..280.
                tipVisibleRect.left += params.leftMargin
                tipVisibleRect.top += params.topMargin
                tipVisibleRect.right -= params.rightMargin
                tipVisibleRect.bottom -= params.bottomMargin
                if (dynamic && arrow != tip && tip != _tip) {
                    _tip.requestLayout()
                }
                arrow.getGlobalVisibleRect(tipProtectionRect)
                // Places an arrow-sized box inside the target band. For example, with
                // CENTER_HORIZONTAL, a 40-wide arrow in the band 120..280 lands at left 180.
                Gravity.apply(
                    params.gravity,
                    tipProtectionRect.width(),
                    tipProtectionRect.height(),
                    tipVisibleRect,
                    resultRect
                )
                // The offsets measure the move from where the arrow is now to where gravity wants
                // it. Moving tip moves the arrow too, since arrow is tip or lies inside it.
                var offsetY = resultRect.top - tipProtectionRect.top
                var offsetX = resultRect.left - tipProtectionRect.left
                if (dynamic && arrow != tip) {
                    tip.getGlobalVisibleRect(arrowRect)
                    panel.getGlobalVisibleRect(containerRect)
                    // If this move would cross the panel edge, the overshoot shifts the arrow
                    // within tip instead. For example, tip.left 50, offsetX -80 and panel.left 0
                    // give an offset of -30. The arrow moves -30 and tip moves only -50.
                    if (arrowRect.left + offsetX < containerRect.left) {
                        val offset = arrowRect.left + offsetX - containerRect.left
                        arrow.offsetLeftAndRight(offset)
                        offsetX -= offset
                    } else if (arrowRect.right + offsetX > containerRect.right) {
                        val offset = arrowRect.right + offsetX - containerRect.right
                        arrow.offsetLeftAndRight(offset)
                        offsetX -= offset
                    }
                    // The vertical axis is clamped the same way against the panel's top and
                    // bottom.
                    if (arrowRect.top + offsetY < containerRect.top) {
                        val offset = arrowRect.top + offsetY - containerRect.top
                        arrow.offsetTopAndBottom(offset)
                        offsetY -= offset
                    } else if (arrowRect.bottom + offsetY > containerRect.bottom) {
                        val offset = arrowRect.bottom + offsetY - containerRect.bottom
                        arrow.offsetTopAndBottom(offset)
                        offsetY -= offset
                    }
                }
                // These are relative moves from the tip's current on-screen position.
                tip.offsetLeftAndRight(offsetX)
                tip.offsetTopAndBottom(offsetY)
            } else {
                _tip.visibility = View.GONE
            }
        }
    }
}
