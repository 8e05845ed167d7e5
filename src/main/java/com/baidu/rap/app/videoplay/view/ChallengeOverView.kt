/*
 * Shows up to three challenger avatars pinned to this layout's right edge, each placed by its
 * right margin and sized as a square. init inflates the layout and converts the two icon sizes to
 * pixels using an integer density scale. loadData chooses how many avatars show and fills in the
 * "big" and "small" pixel margins, which are stored in fields. The other public methods read those
 * fields to snap the icons to either state or to blend between them by a fraction, so loadData
 * must run first; before that, every margin field is still 0.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.baidu.rap.R
import com.baidu.rap.app.repository.model.BattleListItemModel
import com.baidu.rap.app.videoplay.screen.DensityAdapter
import com.facebook.drawee.view.SimpleDraweeView

class ChallengeOverView : RelativeLayout {
    /**
     * Holds the inflated content; its children are looked up only once, in init.
     */
    private var mRootView: View? = null

    // 每个图标默认大小 mBigLength、mSmallLength
    private var mBigLength = 42f
    private var mSmallLength = 32f
    // 各view右边距
    private var mOneBigSpc = 103f
    private var mTwoBigSpc = 41f
    private var mThreeBigSpc = -21f
    private var mOneSmallSpc = 44f
    private var mTwoSmallSpc = 27f
    private var mThreeSmallSpc = 10f

    private var mOneSmallSpc2 = 27f
    private var mTwoSmallSpc2 = 10f

    private var mOneSmallSpc3 = 10f

    // 非主feed时的横向位移
    private var mSecondSpc = 34f
    // 像素值
    private var mBigLengthPx: Int = 0
    /**
     * Pixel values derived from the unit values above by multiplying with density. A density of 3
     * gives 126 for the big size and 96 for the small size.
     */
    private var mSmallLengthPx: Int = 0
    private var mOneBigSpcPx: Int = 0
    private var mTwoBigSpcPx: Int = 0
    private var mThreeBigSpcPx: Int = 0
    private var mOneSmallSpcPx: Int = 0
    private var mTwoSmallSpcPx: Int = 0
    private var mThreeSmallSpcPx: Int = 0
    private var mSecondSpcPx: Int = 0

    private var challengeOneView: SimpleDraweeView? = null
    private var challengeTwoView: SimpleDraweeView? = null
    private var challengeThreeView: SimpleDraweeView? = null

    private var isMainFeed = false

    /**
     * Integer scale factor, so every derived pixel value is a whole multiple of it before
     * truncation.
     */
    private var density: Int = 0

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context?) {
        // The layout is inflated with this view as its parent, so the three avatars become
        // children of this RelativeLayout.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_challenge_over_layout, this)
        challengeOneView = mRootView?.findViewById(R.id.challengeOneView)
        challengeTwoView = mRootView?.findViewById(R.id.challengeTwoView)
        challengeThreeView = mRootView?.findViewById(R.id.challengeThreeView)

        density = DensityAdapter.getDensityScale()

        mBigLengthPx = (mBigLength * density).toInt()
        mSmallLengthPx = (mSmallLength * density).toInt()
    }

    fun loadData(list: ArrayList<BattleListItemModel>, isMainFeed: Boolean) {
        // An empty list changes nothing: visibility, images and the pixel fields all keep their
        // earlier values.
        if (list.isEmpty()) {
            return
        }
        this.isMainFeed = isMainFeed
        // Outside the main feed, every big margin is reduced by mSecondSpcPx, which moves the big
        // layout to the right. At density 3 this gives 207, 21 and -165 instead of 309, 123 and
        // -63. The small margins are never shifted.
        if (!isMainFeed) {
            mSecondSpcPx = (mSecondSpc * density).toInt()
            mOneBigSpcPx = (mOneBigSpc * density - mSecondSpcPx).toInt()
            mTwoBigSpcPx = (mTwoBigSpc * density - mSecondSpcPx).toInt()
            mThreeBigSpcPx = (mThreeBigSpc * density - mSecondSpcPx).toInt()
        } else {
            mOneBigSpcPx = (mOneBigSpc * density).toInt()
            mTwoBigSpcPx = (mTwoBigSpc * density).toInt()
            mThreeBigSpcPx = (mThreeBigSpc * density).toInt()
        }
        // 1. 如果只有一个挑战者
        if (list.size == 1) {
            // A single avatar uses its own small margin (10 units) and keeps the big size.
            mOneSmallSpcPx = (mOneSmallSpc3 * density).toInt()
            changeOneParams(mOneSmallSpcPx, mBigLengthPx)
            challengeOneView?.setVisibility(View.VISIBLE)
            challengeTwoView?.setVisibility(View.GONE)
            challengeThreeView?.setVisibility(View.GONE)
            challengeOneView?.setImageURI(list[0].user_info.avatar)
            // 2. 如果有两个挑战者
        } else if (list.size == 2) {
            // With two avatars, the spacing of 27 and 10 units is used, so the pair sits as close
            // to the edge as the last two of three.
            mOneSmallSpcPx = (mOneSmallSpc2 * density).toInt()
            mTwoSmallSpcPx = (mTwoSmallSpc2 * density).toInt()
            changeOneParams(mOneSmallSpcPx, mSmallLengthPx)
            changeTwoParams(mTwoSmallSpcPx, mSmallLengthPx)

            challengeOneView?.setVisibility(View.VISIBLE)
            challengeTwoView?.setVisibility(View.VISIBLE)
            challengeThreeView?.setVisibility(View.GONE)

            challengeOneView?.setImageURI(list[0].user_info.avatar)
            challengeTwoView?.setImageURI(list[1].user_info.avatar)
            // 3. 如果有多于两个挑战者
        } else if (list.size > 2) {
            // mThreeSmallSpcPx is written only in this branch, so after a one- or two-item list it
            // keeps whatever an earlier call left there.
            mOneSmallSpcPx = (mOneSmallSpc * density).toInt()
            mTwoSmallSpcPx = (mTwoSmallSpc * density).toInt()
            mThreeSmallSpcPx = (mThreeSmallSpc * density).toInt()
            changeOneParams(mOneSmallSpcPx, mSmallLengthPx)
            changeTwoParams(mTwoSmallSpcPx, mSmallLengthPx)
            changeThreeParams(mThreeSmallSpcPx, mSmallLengthPx)

            challengeOneView?.setVisibility(View.VISIBLE)
            challengeTwoView?.setVisibility(View.VISIBLE)
            challengeThreeView?.setVisibility(View.VISIBLE)

            challengeOneView?.setImageURI(list[0].user_info.avatar)
            challengeTwoView?.setImageURI(list[1].user_info.avatar)
            challengeThreeView?.setImageURI(list[2].user_info.avatar)
        }
    }


    /**
     * Moves linearly from the big state (screenPercent 0) to the small state (screenPercent 1). At
     * density 3 in the main feed with three items, the first margin at 0.5 is 309 - 177 × 0.5 =
     * 220, and the size is 126 - 30 × 0.5 = 111. A single avatar only changes its margin and keeps
     * the big size.
     */
    fun changeSmallParams(size: Int, screenPercent: Float) {
        val oneGap = mOneBigSpcPx - mOneSmallSpcPx
        val twoGap = mTwoBigSpcPx - mTwoSmallSpcPx
        val threeGap = mThreeBigSpcPx - mThreeSmallSpcPx
        val lengthGap = mBigLengthPx - mSmallLengthPx
        val length = (mBigLengthPx - lengthGap * screenPercent).toInt()
        val oneMargin = (mOneBigSpcPx - oneGap * screenPercent).toInt()
        val twoMargin = (mTwoBigSpcPx - twoGap * screenPercent).toInt()
        val threeMargin = (mThreeBigSpcPx - threeGap * screenPercent).toInt()

        if (size == 1) {
            changeOneParams(oneMargin, mBigLengthPx)
        } else if (size == 2) {
            changeOneParams(oneMargin, length)
            changeTwoParams(twoMargin, length)
        } else if (size > 2) {
            changeOneParams(oneMargin, length)
            changeTwoParams(twoMargin, length)
            changeThreeParams(threeMargin, length)
        }
    }

    /**
     * Snaps to the end state of changeSmallParams. size should match the list passed to loadData,
     * otherwise hidden views are resized or the margin fields may be out of date.
     */
    fun smallParams(size: Int) {
        if (size == 1) {
            changeOneParams(mOneSmallSpcPx, mBigLengthPx)
        } else if (size == 2) {
            changeOneParams(mOneSmallSpcPx, mSmallLengthPx)
            changeTwoParams(mTwoSmallSpcPx, mSmallLengthPx)
        } else if (size > 2) {
            changeOneParams(mOneSmallSpcPx, mSmallLengthPx)
            changeTwoParams(mTwoSmallSpcPx, mSmallLengthPx)
            changeThreeParams(mThreeSmallSpcPx, mSmallLengthPx)
        }
    }

    /**
     * Mirror of changeSmallParams. It starts from the small values and adds the gap times
     * screenPercent, so 0 gives small and 1 gives big. Values outside 0 to 1 push past either end.
     */
    fun changeBigParams(size: Int, screenPercent: Float) {
        val oneGap = mOneBigSpcPx - mOneSmallSpcPx
        val twoGap = mTwoBigSpcPx - mTwoSmallSpcPx
        val threeGap = mThreeBigSpcPx - mThreeSmallSpcPx
        val lengthGap = mBigLengthPx - mSmallLengthPx
        val length = (mSmallLengthPx + lengthGap * screenPercent).toInt()
        val oneMargin = (mOneSmallSpcPx + oneGap * screenPercent).toInt()
        val twoMargin = (mTwoSmallSpcPx + twoGap * screenPercent).toInt()
        val threeMargin = (mThreeSmallSpcPx + threeGap * screenPercent).toInt()

        if (size == 1) {
            changeOneParams(oneMargin, mBigLengthPx)
        } else if (size == 2) {
            changeOneParams(oneMargin, length)
            changeTwoParams(twoMargin, length)
        } else if (size > 2) {
            changeOneParams(oneMargin, length)
            changeTwoParams(twoMargin, length)
            changeThreeParams(threeMargin, length)
        }
    }

    /**
     * Snaps to the big margins computed by loadData for the current feed mode. For one, two or
     * three avatars, every visible icon gets the big size.
     */
    fun bigParams(size: Int) {
        if (size == 1) {
            changeOneParams(mOneBigSpcPx, mBigLengthPx)
        } else if (size == 2) {
            changeOneParams(mOneBigSpcPx, mBigLengthPx)
            changeTwoParams(mTwoBigSpcPx, mBigLengthPx)
        } else if (size > 2) {
            changeOneParams(mOneBigSpcPx, mBigLengthPx)
            changeTwoParams(mTwoBigSpcPx, mBigLengthPx)
            changeThreeParams(mThreeBigSpcPx, mBigLengthPx)
        }
    }

    /**
     * Builds new RelativeLayout params from the view's current ones, adds the right-edge rule
     * again, and overwrites the margin and the square size before assigning them back. Assigning
     * the params is what makes the view apply the new layout.
     */
    private fun changeOneParams(rightMargin: Int, length: Int) {
        var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(challengeOneView?.layoutParams)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.rightMargin = rightMargin
        params.height = length
        params.width = length
        challengeOneView?.layoutParams = params
    }

    /**
     * Same steps as changeOneParams, for the second avatar.
     */
    private fun changeTwoParams(rightMargin: Int, length: Int) {
        var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(challengeTwoView?.layoutParams)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.rightMargin = rightMargin
        params.height = length
        params.width = length
        challengeTwoView?.layoutParams = params
    }

    /**
     * Same steps again for the third avatar. Its big margin is negative (-21 units), which places
     * it partly beyond the right edge.
     */
    private fun changeThreeParams(rightMargin: Int, length: Int) {
        var params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(challengeThreeView?.layoutParams)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.rightMargin = rightMargin
        params.height = length
        params.width = length
        challengeThreeView?.layoutParams = params
    }

}
