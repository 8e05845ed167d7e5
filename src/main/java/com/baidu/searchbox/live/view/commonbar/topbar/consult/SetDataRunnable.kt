/*
 * Switches the consult author view's top bar into flipper mode and fills the flipper from the
 * bean's advisory info. It can add up to three items: certification, specialty and rating. The
 * fixed specialty, certification and rating rows are hidden, so this data shows only as rotating
 * flipper items. Once flipping starts, the view's handler dispatches a ranking-entrance action to
 * the live store half a second later.
 */
package com.baidu.searchbox.live.view.commonbar.topbar.consult

import android.text.TextUtils
import android.view.View
import com.baidu.searchbox.live.consult.ConsultAction
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R

internal class SetDataRunnable(private val authorView: ConsultTopBarAuthorView, private val bean: LiveBean) : Runnable {
    override fun run() {
        authorView.rightArrowPrams.bottomMargin = DeviceUtil.ScreenInfo.dp2px(
            authorView.context,
            5f
        )
        authorView.rightArrow.layoutParams = authorView.rightArrowPrams
        authorView.goodAtView.visibility = View.GONE
        authorView.authenticationView.visibility = View.GONE
        authorView.ratingStarTotalView.visibility = View.GONE
        authorView.describeViewFlipper.visibility = View.VISIBLE
        // Clearing the children and stopping any running flip first means a repeat run does not
        // re-add item views that already have a parent, which addView rejects.
        authorView.describeViewFlipper.removeAllViews()
        if (authorView.describeViewFlipper.isFlipping) {
            authorView.describeViewFlipper.stopFlipping()
        }
        // A null link anywhere in the chain counts as empty, so the certification item is left
        // out.
        if (TextUtils.isEmpty(bean.anchorUserInfo?.advisoryInfo?.signInfo)) {
            authorView.authenticationFlipperItemView.visibility = View.GONE
        } else {
            authorView.describeViewFlipper.addView(authorView.authenticationFlipperItemView)
            authorView.authenticationFlipperItemView.visibility = View.VISIBLE
            authorView.authenticationFlipperItemTv.text = "认证：${bean.anchorUserInfo?.advisoryInfo?.signInfo}"
        }

        if (TextUtils.isEmpty(bean.anchorUserInfo?.advisoryInfo?.beGoodAt)) {
            authorView.goodAtFlipperItemView.visibility = View.GONE
        } else {
            authorView.describeViewFlipper.addView(authorView.goodAtFlipperItemView)
            authorView.goodAtFlipperItemView.visibility = View.VISIBLE
            authorView.goodAtFlipperItemTv.text = "擅长：${bean.anchorUserInfo?.advisoryInfo?.beGoodAt}"
        }

        // The rating item is hidden only when star info explicitly says isDisplay == 0
        if (bean.anchorUserInfo?.advisoryInfo?.starInfo?.isDisplay == 0
            || TextUtils.isEmpty(bean.anchorUserInfo?.advisoryInfo?.starInfo?.starRating)
            || TextUtils.isEmpty(bean.anchorUserInfo?.advisoryInfo?.answerNum)
            || bean.anchorUserInfo?.advisoryInfo?.answerNum == "0"
        ) {
            // The rating item is also dropped when the rating or answer count is missing, or when
            // the count is "0".
            authorView.flipperRatingStarTotalView.visibility = View.GONE
        } else {
            authorView.describeViewFlipper.addView(authorView.flipperRatingStarTotalView)
            authorView.flipperRatingStarTotalView.visibility = View.VISIBLE
            authorView.flipperConsultTv.text = authorView.resources.getString(
                R.string.liveshow_topbar_consult_answer_num_text, bean.anchorUserInfo?.advisoryInfo?.answerNum
            )
            authorView.flipperRatingStarTv.text = bean.anchorUserInfo?.advisoryInfo?.starInfo?.starRating
            // This branch is reached only with a non-empty starRating, so "4.5", for example,
            // becomes 4.5f.
            authorView.flipperRatingStar.setRating(bean.anchorUserInfo?.advisoryInfo?.starInfo?.starRating!!.toFloat())
        }
        authorView.describeViewFlipper.startFlipping()
        // The handler is null while the view is detached; then nothing is posted and no ranking
        // action is dispatched.
        authorView.handler?.postDelayed({
            authorView.liveStore?.dispatch(ConsultAction.TopBarAction.StartShowRankingEntrance)
        }, 500)
    }
}
