/*
 * Plays danmu comments as a timed feed: every 750 ms, one group from an index-keyed map is added
 * to a DanmuAdapter. Public calls post Handler messages, so start, stop, clear and live display
 * run in the order they were posted. The counter k, shared by the timer, the countdown setters and
 * addBarrage, picks the next group, decides whether a new comment shows at once, and decides where
 * it is stored.
 */
package com.baidu.rap.app.danmu.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent

import com.baidu.hao123.framework.handler.DimenUtils
import com.baidu.rap.app.danmu.model.DanmuComment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class AutoScrollRecyclerView(mContext: Context, attrs: AttributeSet?) : AutoScrollContainer(mContext,
    attrs) {
    val mContext = mContext
    private var timer_d: Disposable? = null
    /**
     * Index of the next group to show; it starts at -1, so the first tick finds no group and the
     * second tick shows group 0.
     */
    private var k = 0
    private var barrageGroups: HashMap<Any, MutableList<DanmuComment>> =
        HashMap()
    /**
     * End index (exclusive) in the adapter of the last group added, while colored_position holds
     * its start; for example, groups of 3 then 2 leave 3 and 5.
     */
    private var highlight_position = 0
    private var colored_position = 0
    /**
     * Set by setCountdownMillis; while true, updateCountdown leaves k alone and the next tick
     * clears the list instead of adding a group.
     */
    private var colored = false
    private var paused = false
    private val MSG_START = 1
    private val MSG_CLEAR = 2
    private val MSG_STOP = 3
    private val MSG_ADD_BARRAGE = 4
    private var currentBarrage: DanmuComment? = null
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_START) {
                startTimer()
            } else if (msg.what == MSG_CLEAR) {
                visibility = INVISIBLE
                clearViews()
            } else if (msg.what == MSG_ADD_BARRAGE) {
                showBarrage()
            } else if (msg.what == MSG_STOP) {
                visibility = INVISIBLE
                if (timer_d != null && !timer_d!!.isDisposed) {
                    timer_d!!.dispose()
                    timer_d = null
                }
            }
        }
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
    }

    init {
        setFadingEdgeLength(DimenUtils.dp2px(mContext,40f))
        setVerticalFadingEdgeEnabled(true)
        barrageGroups = HashMap()
        overScrollMode = OVER_SCROLL_NEVER
    }

    fun setData(hashMap: HashMap<Any, MutableList<DanmuComment>>) {
        // The map is kept by reference, so comments stored later by appendToGroup go into the
        // caller's map.
        barrageGroups = hashMap
    }

    fun startScrolling() {
        handler.sendEmptyMessage(MSG_START)
    }

    /**
     * Sets the next group index from an outside countdown; after a pause the value is raised by
     * one (4 becomes 5), and nothing is set while a countdown clear is pending.
     */
    fun updateCountdown(i: Int) {
        var i = i
        if (paused) {
            i = i + 1
        }
        paused = false
        if (!colored) {
            k = i
        }
    }

    fun pause() {
        paused = true
    }

    fun stopScrolling() {
        handler.sendEmptyMessage(MSG_STOP)
    }

    fun reset() {
        // Drops queued start, stop and add messages before posting the clear, so none of them runs
        // after it.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessage(MSG_CLEAR)
        highlight_position = 0
        colored_position = 0
        paused = false
    }

    fun addBarrage(barrageModel: DanmuComment) {
        currentBarrage = barrageModel
        // Once the feed is past its first group, the comment is also shown at once; before that it
        // is only stored.
        if (k > 0) {
            handler.sendEmptyMessage(MSG_ADD_BARRAGE)
        } else {
            appendToGroup()
        }
    }

    /**
     * Whole seconds become the group index, so 3500 ms gives 3; under one second gives -1, which
     * the following tick raises to 0.
     */
    fun setCountdownMillis(i: Int) {
        this.k = i / 1000
        if (this.k == 0) {
            this.k = this.k - 1
        }
        colored = true
    }

    @SuppressLint("Range")
    private fun startTimer() {
        if (timer_d != null && !timer_d!!.isDisposed) {
            timer_d!!.dispose()
        }
        highlight_position = 0
        colored_position = 0
        k = -1
        adapter = DanmuAdapter(mContext)
        visibility = VISIBLE
        // Every tick shows the next group, or clears the list after a new countdown was set
        timer_d = Observable.interval(0, 750, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
            if (!paused) {
                if (colored) {
                    colored = false
                    clearAndRefresh()
                } else {
                    addBarrageGroup(k)
                }
                // k only advances while not paused, so a pause holds the feed at its current
                // group.
                k++
            }
        })
    }

    private fun clearViews() {
        if (childCount > 0) {
            removeAllViews()
        }
        val adapter = adapter
        if (adapter is DanmuAdapter) {
            val adapterB = adapter
            adapterB.clearItems()
        }
    }

    private fun addBarrageGroup(i: Int) {
        if (barrageGroups != null && barrageGroups!!.size > i && barrageGroups!![i] != null) {
            val group = barrageGroups!![i]
            if (!group.isNullOrEmpty() && group.size > 0) {
                colored_position = highlight_position
                (adapter as DanmuAdapter).addItems(barrageGroups!![i])
                highlight_position = colored_position + group.size
                (adapter as DanmuAdapter).setOnItemClickListener(object : DanmuAdapter.OnItemClickListener2 {
                    override fun onItemClick(oy: Int) {
                        smoothScrollBy(0, oy)
                    }
                })
            }
        }
    }

    private fun showBarrage() {
        (adapter as DanmuAdapter).addItem(currentBarrage)
        (adapter as DanmuAdapter).setOnItemClickListener(object : DanmuAdapter.OnItemClickListener2 {
            override fun onItemClick(oy: Int) {
                smoothScrollBy(0, oy)
            }
        })
        appendToGroup()
    }

    private fun appendToGroup() {
        val barrages: MutableList<DanmuComment> = ArrayList<DanmuComment>()
        var position: Int
        // Stores into the group two behind k, never below 0; for example, k = 5 gives group 3.
        position = if (k > 2) {
            k - 2
        } else {
            0
        }
        // Both branches put a new empty list at position when the slot is missing or empty, and
        // the comment is then added to it.
        if (position == barrageGroups!!.size) {
            val group = barrageGroups!![position]
            if (group != null) {
                if (group.size <= 0) {
                    barrageGroups!![position] = barrages
                }
            } else {
                barrageGroups!![position] = barrages
            }
        } else {
            val group = barrageGroups!![position]
            if (group != null) {
                if (group.size <= 0) {
                    barrageGroups!![position] = barrages
                }
            } else {
                barrageGroups!![position] = barrages
            }
        }
        barrageGroups!![position]?.add(currentBarrage!!)
    }

    private fun clearAndRefresh() {
        clearViews()
        (adapter as DanmuAdapter).addPlaceholder()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Every touch is consumed here without calling super, so neither the children nor the
        // list's own scrolling receive it.
        return true
    }
}
