/*
 * Shows a horizontal strip of quick chat phrases and passes item clicks and item exposures out to
 * a single listener. The layout, RecyclerView, layout manager, adapter and spacing are set up once
 * at construction, and setData just hands the phrase list and the LiveBean to the adapter. The
 * adapter's callbacks go through an inner object that reads chatListener each time an event
 * arrives.
 */
package com.baidu.searchbox.live.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.searchbox.live.adapter.LiveShortCutChatAdapter
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.lib.DeviceUtil
import com.baidu.searchbox.live.sdk.R
import java.util.ArrayList
import kotlin.jvm.JvmOverloads

class LiveShortcutChatView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: LiveShortCutChatAdapter
    /**
     * It can be set or replaced at any time after construction; events that arrive while it is
     * null are dropped.
     */
    var chatListener: OnItemClickListener? = null


    /**
     * Receives a phrase's text and its position in the list, once for a click and once when the
     * item is shown.
     */
    interface OnItemClickListener {
        fun onItemClick(text: String, position: Int)
        fun onItemShow(text: String, position: Int)
    }

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.liveshow_shortcut_chat_view, this, true)
        setBackgroundColor(context.resources.getColor(R.color.liveshow_transparent))
        recyclerView = findViewById(R.id.liveshow_shortcut_chat_view)
        layoutManager = LinearLayoutManager(context)
        // HORIZONTAL makes the phrases scroll sideways in one row.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager

        adapter = LiveShortCutChatAdapter(context)
        // The bridge forwards through the safe call at event time instead of holding chatListener,
        // so a listener assigned later is still reached.
        adapter.itemlistener = object : LiveShortCutChatAdapter.OnItemClickListener {
            override fun onItemClick(text: String, position: Int) {
                chatListener?.onItemClick(text, position)
            }

            override fun onItemShow(text: String, position: Int) {
                chatListener?.onItemShow(text, position)
            }
        }
        recyclerView.adapter = adapter

        // The 6dp gap is turned into pixels once, using this device's density.
        val space = DeviceUtil.ScreenInfo.dp2px(context, 6f)
        recyclerView.addItemDecoration(SpacesItemDecoration(space))
    }

    /**
     * Both arguments go to the adapter unchanged, nulls included.
     */
    fun setData(list: ArrayList<String>?, liveBean: LiveBean?) {
        adapter.setData(list, liveBean)
    }

    public class SpacesItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the left edge gets the gap, so every item, the first included, is inset on the
            // left and there is no gap after the last item.
            outRect.left = space
        }
    }

}
