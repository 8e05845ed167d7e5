/*
 * Shows a feed WorkItemEntity as a grid cell sized to half the screen width and, on tap, opens one
 * of three screens. bind stores the item, its position and its draft flag, switches the cell's
 * draft mode, and then converts the item into a RapStoreEntity that the cell draws. onClick reads
 * the state that bind left behind, so bind must run before any click. Draft items open the draft
 * list, cells built with TYPE_VIDEO open the video player at the bound position, and all other
 * cells open the audio preview with the converted entity.
 */
package com.baidu.rap.app.mine.draft.template

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.beat.data.BeatEntity
import com.baidu.rap.app.beat.data.FlowEntity
import com.baidu.rap.app.clubhouse.view.floatview.PlayerFloatManager
import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.feed.framework.FeedViewHolder
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.draft.DraftActivity
import com.baidu.rap.app.mine.draft.data.AuditInfo
import com.baidu.rap.app.mine.draft.data.WorkItemEntity
import com.baidu.rap.app.record.PreviewAudioActivity
import com.baidu.rap.app.repository.model.BattleEntity
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStyleType
import com.baidu.rap.app.repository.model.WorkEntity
import com.baidu.rap.app.videoplay.VideoPlayActivity
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import java.io.Serializable

class WorkItemHolder(itemView: View, from: Int) : FeedViewHolder(itemView), View.OnClickListener {
    private var workItem: WorkItemEntity? = null
    private var rapStore: RapStoreEntity? = null
    private var position: Int = 0
    /**
     * Compared only with TYPE_VIDEO in onClick; any other value takes the audio preview path.
     */
    private val sourceType = from
    private val workItemView: WorkItemView?
    private var isDraft: Boolean? = false
    private val itemWidth: Int
    private val itemHeight: Int

    init {
        workItemView = itemView.findViewById(R.id.tpl_work)
        // Screen width minus 44dp of spacing, halved for two columns; a 1080px screen at density 3
        // gives (1080 - 132) / 2 = 474.
        itemWidth = (ScreenUtils2.getScreenWidth(itemView.context) - ScreenUtils2.dp2px(itemView.context, 44f)) / 2
        // Dividing first truncates, so 474 / 3 = 158 and 158 * 4 = 632, giving a 3:4 cell.
        itemHeight = itemWidth.div(3) * 4
        workItemView?.setItemSize(itemWidth, itemHeight)
        workItemView?.setOnClickListener(this)
    }

    override fun bind(model: FeedModel, position: Int) {
        // A model of another type leaves the previously bound state in place.
        if (model !is WorkItemEntity) {
            return
        }
        workItem = model
        this.position = position
        isDraft = workItem?.isDraft
        if (isDraft!!) {
            workItemView?.setDraftMode(true)
        } else {
            workItemView?.setDraftMode(false)
        }
        // Must run before setData, because the view draws the rapStore built here.
        fillRapStore()
        workItemView?.setData(rapStore)
    }

    // Builds the RapStoreEntity handed to the preview screen from the bound work item
    private fun fillRapStore() {
        // A fresh entity on every bind, so a recycled holder keeps no fields from its previous
        // item.
        rapStore = RapStoreEntity()
        rapStore?.id = workItem?.rapInfo?.id
        // Uses the AUTO style value when the item has no rap_source.
        rapStore?.rap_source = workItem?.rap_source ?: RapStyleType.AUTO.value
        rapStore?.beatInfo = BeatEntity()
        // Kotlin's toString on a null duration yields the text "null".
        rapStore?.beatInfo?.setDuration(workItem?.playInfo?.duration.toString())
        // These non-null assertions throw if rapInfo, nid, beatId or flowId is missing.
        rapStore?.beatInfo?.nid = workItem?.rapInfo?.nid!!
        rapStore?.beatInfo?.id = workItem?.rapInfo?.beatId!!
        val list = mutableListOf<FlowEntity>()
        val entity = FlowEntity()
        entity.pattern = workItem?.rapInfo?.flowPatternAddress
        entity.id = workItem?.rapInfo?.flowId!!
        entity.nid = workItem?.rapInfo?.nid!!
        list.add(entity)
        rapStore?.beatInfo?.flows = list

        rapStore?.workInfo = WorkEntity()
        rapStore?.workInfo?.flowId = workItem?.rapInfo?.flowId
        rapStore?.workInfo?.workPath = workItem?.playInfo?.url
        rapStore?.workInfo?.aspectRatio = workItem?.playInfo?.aspectRatio
        rapStore?.workInfo?.name = workItem?.title
        rapStore?.workInfo?.lyric = workItem?.rapInfo?.lyrics
        rapStore?.workInfo?.poster = workItem?.rapInfo?.poster

        rapStore?.auditInfo = AuditInfo()
        // Replaces the AuditInfo created just above with the item's own, which may be null.
        rapStore?.auditInfo = workItem?.auditInfo

        rapStore?.battleInfo = BattleEntity()
        rapStore?.battleInfo?.videoType = workItem?.battle_type
        rapStore?.battleInfo?.total = workItem?.battle_info?.total
        rapStore?.battleInfo?.videoNum = workItem?.challengeInfo?.video_num
        // Only is_private == 1 counts as private; any other value, including null, gives false.
        rapStore?.battleInfo?.isPrivate = workItem?.is_private == 1

        rapStore?.activityCmd = workItem?.activityCmd
        rapStore?.activityPic = workItem?.activityPic
        // A null activityLabel maps to false.
        rapStore?.activityLabel = workItem?.activityLabel == true
        workItem?.let {
            val isTop = it.is_top
            rapStore?.isTop = isTop
        }
    }

    override fun onClick(v: View?) {
        // The listener is registered only on the tpl_work view, in init.
        when (v!!.id) {
            R.id.tpl_work -> {
                val instance = PlayerFloatManager.getInstance()

                // While the floating player reports outer listening, tapping shows only a toast
                // and opens nothing.
                if (instance.isClOuterListening()) {
                    ToastUtil2.showToast(R.string.clubhouse_is_listen_tips)
                } else {
                    val intent = Intent()
                    // Draft cells skip the fast double-click check.
                    if (isDraft!!) {
                        intent.setClass(itemView.context, DraftActivity::class.java)
                        itemView.context.startActivity(intent)
                    } else {
                        // On non-draft cells, a second tap in quick succession is dropped.
                        if (ScreenUtils2.isFastDoubleClick()) {
                            return
                        }

                        if (sourceType == TYPE_VIDEO) {
                            intent.putExtra("vertical_has_more", "1")
                            intent.putExtra("position", position)
                            intent.setClass(itemView.context, VideoPlayActivity::class.java)


                            workItem?.authorInfo?.let {
                                // Sets tab to "my" when the author's uk matches the logged-in
                                // user's, otherwise "my_other". Without authorInfo, neither tab
                                // nor sub_tab is sent.
                                if (TextUtils.equals(it.uk, UserEntity.get().uk)) {
                                    intent.putExtra("tab", "my")
                                } else {
                                    intent.putExtra("tab", "my_other")
                                }
                                workItem?.logSubpage?.let { ssid ->
                                    intent.putExtra("sub_tab", ssid)
                                }

                            }
                            itemView.context.startActivity(intent)
                            //已浏览标签
                            workItemView?.markViewed()
                        } else {
                            // The entity built in fillRapStore goes to the preview as a
                            // Serializable, together with show_mode 1 and is_online true.
                            intent.putExtra("rap_transter_data", rapStore as Serializable?)
                            intent.putExtra("show_mode", 1)
                            intent.putExtra("is_online", true)

                            intent.setClass(itemView.context, PreviewAudioActivity::class.java)
                            itemView.context.startActivity(intent)

                        }

                    }

                }
            }
        }
    }

    companion object {
        /**
         * Values for the constructor's from argument.
         */
        val TYPE_AUDIO = 0
        val TYPE_VIDEO = 1
    }
}
