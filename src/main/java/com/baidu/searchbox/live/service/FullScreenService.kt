/*
 * Lets callers reshape the full-screen layout through a ConstraintSet callback and add views to
 * it.
 */
package com.baidu.searchbox.live.service

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.baidu.live.arch.api.IService

interface FullScreenService : IService {
    fun layoutView(layout: (constraintSet: ConstraintSet) -> Unit)

    fun addView(view: View)
}
