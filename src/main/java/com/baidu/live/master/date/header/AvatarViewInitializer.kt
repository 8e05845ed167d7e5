/*
 * Finds the avatar SimpleDraweeView inside an item view when invoked and gives it a hierarchy that
 * rounds the image into a circle and fades it in over 200 ms.
 */
package com.baidu.live.master.date.header

import android.view.View
import com.baidu.live.sdk.res.R
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Because it is a () -> SimpleDraweeView, an instance can be passed straight to lazy as the
 * initializer.
 */
internal class AvatarViewInitializer(private val itemView: View) : () -> SimpleDraweeView {
    override fun invoke(): SimpleDraweeView {
        return itemView.findViewById<SimpleDraweeView>(R.id.date_item_online_sdv_avatar).apply {
            hierarchy = GenericDraweeHierarchyBuilder.newInstance(itemView.resources)
                .setRoundingParams(RoundingParams().apply {
                    setRoundAsCircle(true)
                }).setFadeDuration(200).build()
        }
    }
}
