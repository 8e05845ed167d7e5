/*
 * Binds a feed item carrying a list of banners to the card's carousel view. bindBanner ignores
 * anything that is not a BannerModel. Otherwise it either fills the carousel with a new adapter
 * and a rectangle indicator and shows it, or hides it when there is nothing worth showing.
 */
package com.baidu.rap.app.main.holder

import android.text.TextUtils
import android.view.View
import com.baidu.rap.ViewIds
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.feed.banner.DynamicBannerAdapter
import com.baidu.rap.app.feed.widget.DynamicBannerView
import com.baidu.rap.app.main.model.BannerModel
import com.baidu.rap.app.main.utils.FeedLayoutHelper
import com.youth.banner.indicator.RectangleIndicator
import common.adapter.BaseFeedHolder

class BannerHolder(itemView: View) : BaseFeedHolder<Any>(itemView) {

    /**
     * The item must be a non-null BaseEntity, because the cast throws otherwise; other BaseEntity
     * subtypes pass the cast and are then dropped by bindBanner.
     */
    override fun onBindViewHolder(any: Any?, position: Int) {
        bindBanner(any as BaseEntity, position)
    }

    /**
     * bind banner
     */
    fun bindBanner(entity: BaseEntity, position: Int) {
        if (entity !is BannerModel) {
            return
        }

        FeedLayoutHelper.setFullSpan2(itemView, true)

        val bannerModel = entity
        // The carousel shows only for a non-empty list that is not a single blank entry. One
        // banner with both poster and url empty is hidden, while two blank banners are still
        // shown.
        if (bannerModel.banner != null && bannerModel.banner!!.size > 0 && !isBlankSingleBanner(bannerModel)) {
            val adapter = DynamicBannerAdapter(
                itemView.findViewById<DynamicBannerView>(ViewIds.id.rapBanner),
                entity.banner,
                true
            )
            val indicator = RectangleIndicator(getContext())

            itemView.findViewById<DynamicBannerView>(ViewIds.id.rapBanner).setAdapter(adapter)
            itemView.findViewById<DynamicBannerView>(ViewIds.id.rapBanner).setIndicator(indicator)
            itemView.findViewById<DynamicBannerView>(ViewIds.id.rapBanner).visibility = View.VISIBLE
        } else {
            itemView.findViewById<DynamicBannerView>(ViewIds.id.rapBanner).visibility = View.GONE
        }
    }

    private fun isBlankSingleBanner(bannerModel: BannerModel) =
        bannerModel.banner?.size ?: 0 == 1 && TextUtils.isEmpty(bannerModel.banner?.get(0)?.poster) && TextUtils.isEmpty(
            bannerModel.banner?.get(0)?.url
        )


}
