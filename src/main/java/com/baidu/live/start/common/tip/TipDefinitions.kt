package com.baidu.live.start.common.tip

import android.view.View
import androidx.annotation.LayoutRes
import com.baidu.live.start.arch.Assemble
import com.baidu.live.start.arch.Component

interface TipDefinitions {
    
    /**
     * 提示配置类
     * 定义提示弹窗的显示参数和回调
     * @property anchor 锚点View，提示将显示在此View附近
     * @property layout 提示布局资源ID
     * @property duration 显示时长(毫秒)
     * @property arrow 箭头View ID，用于计算偏移
     * @property content 内容View ID
     * @property dynamic 是否支持动态调整位置
     * @property onShown 提示显示时回调
     * @property onHide 提示隐藏时回调
     */
    class TipSpecs {
        /**
         * Posting an instance shows a tip through TipManager. Subclass it to react to show and
         * hide, since both callbacks do nothing by default.
         */
        open class TipConfig(
            val anchor: View,
            @LayoutRes val layout: Int,
            val duration: Long,
            val arrow: Int?,
            val content: Int?, 
            val dynamic: Boolean
        ) : Component.Event<Assemble<*>> {
            /**
             * Called after the view is added to the panel and before the fade-in starts.
             */
            open fun onShown(view: View) {}
            /**
             * Called when the fade-out ends, before the view is removed.
             */
            open fun onHide() {}
        }
    }
}
