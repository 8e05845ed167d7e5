/*
 * Popup-exclusion callback for the question list: when PopupExclusionManagerMap lets this popup
 * show, onShow puts the plugin's window on the activity decor view, on the right for horizontal
 * full screen and at the bottom otherwise. Unlike ShowPopListCallback it does not check isShowing
 * first.
 */
package com.baidu.searchbox.live.qa

import android.app.Activity
import android.view.Gravity
import com.baidu.live.exclusion.PopupExclusionManagerMap
import com.baidu.live.exclusion.PopupExclusionManagerMap.ExclusionType

class ShowQuestionPopListCallback(private val plugin: LiveAskAnswerPlugin,
                                  private val isHFull: Boolean,
                                  type: ExclusionType?,
                                  priority: Int,
                                  isWaitable: Boolean,
                                  isCheckable: Boolean,
                                  isDismissible: Boolean,
                                  time: Long) :
        PopupExclusionManagerMap.PopupCallback(type, priority, isWaitable, isCheckable, isDismissible, time) {
    public override fun onShow(haveWaited: Boolean) {
        plugin.popWindow?.showAtLocation((plugin.context as? Activity)?.window?.decorView, if (isHFull) Gravity.RIGHT else Gravity.BOTTOM, 0, 0)
    }

}
