package com.baidu.searchbox.live.qa.adapter

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The divider between the rows of the Q&A lists; its drawable is set by the list
 * (liveshow_ask_answer_list_item_divider_bg).
 */
class LiveAskAnswerItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation)
