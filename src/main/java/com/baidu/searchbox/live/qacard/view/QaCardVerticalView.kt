/*
 * Vertical list of Q&A cards that uses the same row holder and item layout as the horizontal
 * strip. It can mark one card as the one being asked and redraw the list.
 */
package com.baidu.searchbox.live.qacard.view

import android.content.Context

import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.data.bean.LiveQaCardInfoBean
import com.baidu.searchbox.live.qacard.viewholder.LiveQaCardItemHolder
import com.baidu.searchbox.live.view.recycleview.BaseRecyclePageView
import com.baidu.searchbox.live.view.recycleview.adapter.BaseRecyclerAdapter
import com.baidu.searchbox.live.view.recycleview.adapter.SimpleAdapterHelper

class QaCardVerticalView(context: Context) : BaseRecyclePageView<LiveQaCardInfoBean>(context) {
    override fun configRv() {
        defaultVerticalRvConfig()
    }

    override fun makeNewAdapter(): BaseRecyclerAdapter<LiveQaCardInfoBean> {
        return SimpleAdapterHelper.create(context)
                .register(LiveQaCardInfoBean::class.java,
                        R.layout.liveshow_qa_card_list_item,
                        LiveQaCardItemHolder::class.java
                ).apply()
    }

    /**
     * Clears asking on every listed card, then sets it on the given one, even if that card is not
     * in the list. Then it rebinds all rows so the change shows.
     */
    fun onChangeItemSelected(qaCardItem: LiveQaCardInfoBean?) {
        mAdapter?.dataList?.map {
            it.asking = false
        }
        qaCardItem?.asking = true
        mAdapter?.notifyDataSetChanged()
    }
}
