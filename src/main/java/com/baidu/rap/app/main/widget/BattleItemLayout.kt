package com.baidu.rap.app.main.widget

import android.animation.Animator
import android.os.CountDownTimer
import android.util.Pair
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.baidu.rap.ViewIds.Id
import common.network.mvideo.MVideoRequest

class BattleItemLayout {

    /**
     * Only onFinish does work and ticks are ignored, so this acts as a one-shot delay of
     * millisInFuture.
     */
    inner class GradientCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            isVisible = false
            if (findChildView(Id.gradientView).visibility == View.VISIBLE) {
                findChildView(Id.gradientView).visibility = View.GONE
                scrollAlphaView?.visibility = View.VISIBLE
                findChildView(Id.battleChallengNameTv).visibility = View.VISIBLE
            }
            // Scrolls back by the accumulated topOffset before zeroing it, so the next offset
            // counts from 0.
            previewRecyclerView?.scrollBy(-topOffset, 0)
            topOffset = 0
            challengeAdapter?.setTransparentItems(true)
        }

        override fun onTick(millisUntilFinished: Long) {

        }
    }


    class LottieEndListener(private val animationView: LottieAnimationView) : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {

        }

        /**
         * Replays on every end while the view stays visible. Once the view is hidden, the next end
         * sets it GONE and the loop stops.
         */
        override fun onAnimationEnd(p0: Animator?) {
            if (animationView.visibility == View.VISIBLE) {
                animationView.playAnimation()
            } else {
                animationView.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(p0: Animator?) {

        }

        override fun onAnimationStart(p0: Animator?) {
        }

    }

    /**
     * Request for "battle/groupinfo", sending only the nid parameter.
     */
    class GroupInfoRequest(private val nid: String) : MVideoRequest {
        override fun getApiName(): String {
            return "battle/groupinfo"
        }

        override fun getParameters(): MutableList<Pair<String, String>> {
            val parameters = mutableListOf<Pair<String, String>>()
            parameters.add(Pair.create("nid", nid))
            return parameters
        }

    }

    class RapVideoDetailRequest(private val nid: String) : MVideoRequest {
        override fun getParameters(): MutableList<Pair<String, String>> {
            val parameters = mutableListOf<Pair<String, String>>()
            parameters.add(Pair("nid", nid))
            return parameters
        }

        override fun getApiName(): String {
            return "resource/rapvideodetail"
        }
    }
}
