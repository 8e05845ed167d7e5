package com.baidu.searchbox.live.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.baidu.searchbox.live.utils.LiveActivityHelper

/**
 * Base of the live room's screens: each one counts itself among the open live screens from its
 * creation to its destruction.
 */
open class LiveBaseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveActivityHelper.onActivityCreated(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveActivityHelper.onActivityDestroyed(this)
    }
}
