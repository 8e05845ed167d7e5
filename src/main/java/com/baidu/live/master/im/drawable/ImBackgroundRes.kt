/*
 * Returns drawable IDs for single-line and multi-line IM message backgrounds, choosing the
 * date-room set when the global isLiveTypeSeven flag is true and the standard text set otherwise.
 */
package com.baidu.live.master.im.drawable

import androidx.annotation.DrawableRes
import com.baidu.live.res.ids.ResIds
import com.baidu.live.master.utils.AlaGlobalData

/**
 * Picks the IM bubble backgrounds, using the date-room variants when the global flag is set.
 */
object ImBackgroundRes {
    @JvmStatic
    @DrawableRes
    fun getSingleLineBg(): Int {
        // The flag is read on every call and nothing is cached, so a change in the global state
        // takes effect on the next lookup.
        return if (AlaGlobalData.getInstance().isLiveTypeSeven) {
            ResIds.DrawableIds.live_master_date_bg_im_single_line
        } else {
            ResIds.DrawableIds.live_master_im_text_single_line_bg
        }
    }

    @JvmStatic
    @DrawableRes
    fun getMultiLineBg(): Int {
        return if (AlaGlobalData.getInstance().isLiveTypeSeven) {
            ResIds.DrawableIds.live_master_date_bg_im_multi_line
        } else {
            ResIds.DrawableIds.live_master_im_text_multi_line_bg
        }
    }
}
