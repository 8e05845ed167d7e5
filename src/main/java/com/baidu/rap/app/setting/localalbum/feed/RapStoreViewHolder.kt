/*
 * Shows one RapStoreEntity as a feed cell through a WorkItemView sized for a two-column grid. bind
 * keeps the entity and its position, turns draft styling off and stamps a "publish" AuditInfo on
 * it before handing it to the view. A tap on the cell opens DraftActivity when draftMode is set,
 * otherwise PreviewAudioActivity with the stored entity as an extra.
 */
package com.baidu.rap.app.setting.localalbum.feed

import android.content.Intent
import android.view.View

import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.feed.framework.FeedViewHolder
import com.baidu.rap.app.mine.draft.DraftActivity
import com.baidu.rap.app.mine.draft.data.AuditInfo
import com.baidu.rap.app.mine.draft.template.WorkItemView
import com.baidu.rap.app.record.PreviewAudioActivity
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.infrastructure.utils.ScreenUtils2

import java.io.Serializable

class RapStoreViewHolder(itemView: View) : FeedViewHolder(itemView), View.OnClickListener {
    private val workItemView: WorkItemView?
    private var model: RapStoreEntity? = null
    private var position: Int = 0
    private val itemWidth: Int
    private val itemHeight: Int
    /**
     * Only read in onClick to pick between the draft screen and the audio preview.
     */
    private var draftMode = false

    init {
        workItemView = itemView.findViewById(R.id.tpl_work)
        // Half of the screen width minus 36dp of spacing, e.g. 1080px wide at density 3 gives
        // (1080 - 108) / 2 = 486px.
        itemWidth = (ScreenUtils2.getScreenWidth(itemView.context) - ScreenUtils2.dpToPx(itemView.context, 36f)) / 2
        // Integer division runs before the multiply, so 486 gives 162 * 4 = 648, while 485 gives
        // 644 rather than 646.
        itemHeight = itemWidth / 3 * 4
        workItemView?.setItemSize(itemWidth, itemHeight)
        workItemView?.setOnClickListener(this)
    }

    override fun bind(model: FeedModel, position: Int) {
        // Other feed model types leave the previous model and position in place.
        if (model !is RapStoreEntity) {
            return
        }
        this.model = model
        this.position = position
        workItemView?.setDraftMode(false)
        val code = AuditInfo()
        // Overwrites any audit info the entity already had, so the view always renders it as
        // published.
        code.auditStatus = "publish"
        this.model?.auditInfo = (code)
        workItemView?.setData(this.model)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tpl_work) {
            val intent = Intent()
            if (this.draftMode) {
                intent.setClass(itemView.context, DraftActivity::class.java)
                itemView.context.startActivity(intent)
            } else {
                // The entity goes in as a Serializable extra; if bind never ran this is null.
                intent.putExtra("rap_transter_data", this.model as Serializable?)
                intent.putExtra("show_mode", 1)
                intent.putExtra("is_online", false)
                intent.setClass(itemView.context, PreviewAudioActivity::class.java)
                itemView.context.startActivity(intent)
            }

        }

    }
}
