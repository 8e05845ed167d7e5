package com.baidu.rap.app.mine.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The medal wall's pager: its parent (relatViewPager) forwards the touches around it, so the
 * neighbouring medals shown beside the current one scroll it too.
 */
class ClipViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
