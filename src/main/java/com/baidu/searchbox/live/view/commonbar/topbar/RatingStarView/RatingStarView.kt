package com.baidu.searchbox.live.view.commonbar.topbar.RatingStarView

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/**
 * The consult rooms' star rating (five stars, read only): callers only set the rating.
 */
class RatingStarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RatingBar(context, attrs, android.R.attr.ratingBarStyleSmall) {

    init {
        numStars = 5
        stepSize = 0.1f
        setIsIndicator(true)
    }
}
