/*
 * Renders one cell of the user's works grid. It shows either a published or under-review work, or,
 * in draft mode, a single tile that sums up the current user's local drafts. The constructor
 * inflates and binds the child views. The caller sets draft mode and then calls setData, which
 * fills the views (through setDraftViews or updateAuditStatus), logs a cover exposure and decides
 * whether to show the activity label. rapStoreEntity, workId and subPage hold the last bound item
 * and feed markViewed and both report methods. The shared pageName must be set before any report
 * is sent.
 */
package com.baidu.rap.app.mine.draft.template

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.feed.CountFormatter
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.source.IRepositoryService
import com.baidu.rap.infrastructure.image.DraweeImageLoader
import com.baidu.rap.infrastructure.image.blur.BlurCirclePostprocessor
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.facebook.drawee.view.SimpleDraweeView
import common.log.LogParamBuilder
import common.ui.widget.MyImageView
import common.ui.widget.glide.GlideRoundTransform

/**
 * 作品item
 *
 */
class WorkItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Every child view stays null until bindViews runs from init. An id the inflated layout lacks
     * stays null, and the safe calls below then skip that view.
     */
    private var musicPoster: MyImageView? = null
    private var musicName: TextView? = null
    private var musicStatusLayout: LinearLayout? = null
    private var worksButton: ImageView? = null
    private var musicStatusText: TextView? = null
    private var musicStatusIcon: ImageView? = null
    private var workCover: ImageView? = null
    private var draftIcon: ImageView? = null
    private var draftName: TextView? = null
    private var draftNum: TextView? = null
    private var iconPlayBack: SimpleDraweeView? = null
    private var iconPrivate: ImageView? = null
    private var mineTop: ImageView? = null
    private var workLabel: ImageView? = null
    private var workLabelContainer: FrameLayout? = null

    /**
     * Only setItemSize writes these; the size that takes effect is the one pushed into
     * layoutParams.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Id of the last non-null entity passed to setData, sent as the vid by both report methods.
     */
    private var workId: String? = null

    /**
     * Read only inside setData, so setDraftMode must come before setData; changing it later
     * restyles nothing until the next bind.
     */
    private var draftMode: Boolean = false
    private var rapStoreEntity: RapStoreEntity? = null

    private var subPage: String? = null

    companion object {

        /**
         * One value for every instance; both report methods pass it to LogProvider.create as the
         * page, and it is empty until assigned.
         */
        var pageName: String = ""
    }



    init {
        // Runs during construction, so every view field is bound before any public method can be
        // called.
        initView()
    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        inflateView(layoutInflater)
        bindViews()
    }


    private fun inflateView(inflater: LayoutInflater): View {
        // With this as the root, the layout's children are attached directly to this LinearLayout,
        // and the returned view is this view itself.
        return inflater.inflate(R.layout.work_item_view, this)
    }

    private fun bindViews() {
        musicPoster = findViewById(R.id.music_poster)
        musicName = findViewById(R.id.music_name)
        musicStatusLayout = findViewById(R.id.music_status)
        worksButton = findViewById(R.id.works_button)
        musicStatusText = findViewById(R.id.music_status_text)
        musicStatusIcon = findViewById(R.id.music_status_icon)
        workCover = findViewById(R.id.work_cover)
        draftIcon = findViewById(R.id.draft_icon)
        draftName = findViewById(R.id.draft_name)
        draftNum = findViewById(R.id.draft_num)
        iconPlayBack = findViewById(R.id.icon_play_back)
        iconPrivate = findViewById(R.id.icon_private)
        mineTop = findViewById(R.id.mine_top)
        workLabel = findViewById(R.id.work_label)
        workLabelContainer = findViewById(R.id.work_label_container)
    }

    /**
     * A null entity is ignored entirely, so the previous item's content stays on screen.
     */
    fun setData(rapStoreEntity: RapStoreEntity?) {

        if (rapStoreEntity != null) {
            this.rapStoreEntity = rapStoreEntity
            workId = rapStoreEntity.id
            subPage = null
            if (draftMode) {
                musicName?.visibility = View.GONE
                musicStatusLayout?.visibility = View.GONE
                worksButton?.visibility = View.GONE
                setDraftViews(true)
                iconPlayBack?.visibility = View.GONE
                worksButton?.visibility = View.GONE
                mineTop?.visibility = View.GONE
            } else {
                // Published or reviewing work: name, audit-dependent chrome, then a centre-cropped
                // poster with 12-radius rounded corners and a placeholder while loading.
                musicName?.text = rapStoreEntity.workInfo?.name
                updateAuditStatus()
                Glide.with(context)
                    .load(rapStoreEntity.workInfo?.poster)
                    .centerCrop()
                    .placeholder(context?.resources?.getDrawable(R.drawable.bg_work_poster))
                    .transform(CenterCrop(), GlideRoundTransform(context, 12))
                    .into(musicPoster!!)
                setDraftViews(false)
                // The same poster is loaded again as a circular, blurred image resized to 106 dp
                // for the play button, with a default image if loading fails.
                DraweeImageLoader.create(context).circle()
                    .load(rapStoreEntity.workInfo?.poster)
                    .setFailureResId(R.drawable.bg_beat_poster_default)
                    .setResizeOptionsDp(106, 106)
                    .setPostprocessor(BlurCirclePostprocessor(40, 40, 10)).into(iconPlayBack)

                workCover?.visibility = View.VISIBLE
                // Only isTop == 1 shows the pinned badge; any other value hides it.
                if (rapStoreEntity.isTop == 1) {
                    mineTop?.visibility = View.VISIBLE
                } else {
                    mineTop?.visibility = View.GONE
                }
            }
            // Sent on every non-null bind, so rebinding the same item logs again. It runs after
            // updateAuditStatus so subPage is already decided.
            reportCoverShow()
            workLabelContainer?.visibility = View.GONE
            // The label needs three things: a non-null URL stored under this preference key, the
            // entity's activityLabel flag, and the work not being pinned. This check applies in
            // draft mode too.
            val workLabelUrl = PreferenceUtils.getString("poster_activity_label")
            if (workLabelUrl != null && rapStoreEntity.activityLabel && rapStoreEntity.isTop != 1) {
                workLabelContainer?.visibility = View.VISIBLE
                workLabel?.let { Glide.with(this).load(workLabelUrl).into(it) }
            }
        }
    }

    /**
     * Once the work was opened, its activity label is taken down (the entity keeps that, so a
     * rebind doesn't show it again).
     */
    fun markViewed() {
        // Clearing the flag on the bound entity means a later setData with the same object keeps
        // the label hidden.
        rapStoreEntity?.activityLabel = false
        workLabelContainer?.visibility = View.GONE
    }

    // 设置草稿条目展示
    private fun setDraftViews(isDraft: Boolean) {
        // Draft tile: shows the draft icon and name and hides battle info and the private icon,
        // then asks the repository for all drafts to fill in the count and cover.
        if (isDraft) {
            draftIcon?.visibility = View.VISIBLE
            draftName?.visibility = View.VISIBLE

            findViewById<LinearLayout>(R.id.battle_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.line_layout).visibility = View.INVISIBLE
            iconPrivate?.visibility = View.GONE

            // The count view is made visible below, right after the request, whether or not the
            // callback finds drafts. With an empty list its text and cover are left unchanged.
            RapRepositoryManager.getInstanceHolder().getAllData(
                RapStoreType.DRAFT,
                object :
                    IRepositoryService.IGetRapStoreCallback {
                    @SuppressLint("StringFormatMatches")
                    override fun onRapSoreLoaded(rapList: List<RapStoreEntity>) {
                        if (rapList.isNotEmpty()) {
                            // 只保留当前用户的草稿（无uid的也保留）
                            val resultRapList = rapList as MutableList<RapStoreEntity>
                            val draftUid = UserEntity.get().uid
                            for (i in rapList.size - 1 downTo 0) {
                                if (!TextUtils.isEmpty(rapList[i]?.uid)) {
                                    if (rapList[i]?.uid != draftUid) {
                                        resultRapList.removeAt(i)
                                    }
                                }
                            }
                            // The count is taken after filtering, so drafts of other users are
                            // excluded. If every draft was removed, it becomes 0.
                            localWorlNum = rapList.size
                            draftNum?.text = resources.getString(R.string.draft_num, localWorlNum)

                            // The tile cover is the beat poster of the last remaining draft;
                            // getOrNull avoids an index error when filtering emptied the list.
                            Glide.with(context)
                                .load(rapList.getOrNull(rapList.size - 1)?.beatInfo?.posterUrl)
                                .centerCrop()
                                .placeholder(context?.resources?.getDrawable(R.drawable.bg_work_poster))
                                .transform(CenterCrop(), GlideRoundTransform(context, 12))
                                .into(musicPoster!!)
                            workCover?.setBackgroundResource(R.drawable.draft_poster)
                        }
                    }
                })
            draftNum?.visibility = View.VISIBLE
        } else {
            // Non-draft bind hides all three draft views.
            draftIcon?.visibility = View.GONE
            draftName?.visibility = View.GONE
            draftNum?.visibility = View.GONE
        }
    }

    /**
     * Reads rapStoreEntity from the field, so setData must store the entity before calling this.
     */
    private fun updateAuditStatus() {
        val auditStatus = rapStoreEntity?.auditInfo?.auditStatus
        val isPrivate = rapStoreEntity?.battleInfo?.isPrivate ?: false // no battle info (a work kept on the device): public
        // Published: no status bar, play button and works button shown. The battle rows then
        // depend on battleInfo.
        if ("publish" == auditStatus) {
            workCover?.setBackgroundResource(R.drawable.analys_work_poster)
            musicStatusLayout?.visibility = View.GONE
            findViewById<View>(R.id.top_view).visibility = View.GONE
            iconPlayBack?.visibility = View.VISIBLE
            worksButton?.visibility = View.VISIBLE

            // subPage is assigned only in this branch. setData clears it first, so other statuses
            // and draft mode send no sub page.
            if (rapStoreEntity?.battleInfo?.videoNum == null) {
                // No videoNum: the item counts as lyrics only ("jiaci") and the battle rows are
                // hidden.
                subPage = "jiaci"
                findViewById<LinearLayout>(R.id.battle_info).visibility = View.GONE
                findViewById<LinearLayout>(R.id.line_layout).visibility =
                    View.INVISIBLE
            } else {
                subPage = "zuopin"
                // videoType 0 hides the battle rows, 1 shows the host tag and 2 shows the
                // challenger tag. Any other value touches none of the battle views, so they keep
                // whatever an earlier bind set.
                when (rapStoreEntity?.battleInfo?.videoType) {
                    0 -> {
                        findViewById<LinearLayout>(R.id.battle_info).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.line_layout).visibility =
                            View.INVISIBLE
                    }
                    1 -> {
                        findViewById<LinearLayout>(R.id.battle_info).visibility =
                            View.VISIBLE
                        findViewById<LinearLayout>(R.id.line_layout).visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.battle_icon)
                            .setImageResource(R.drawable.img_work_battle_host_tag)
                        // Host with a non-zero total shows the formatted total followed by the
                        // challenge string; a total of 0 hides the text.
                        if (rapStoreEntity?.battleInfo?.total != 0) {
                            findViewById<TextView>(R.id.battle_text).visibility =
                                View.VISIBLE
                            findViewById<TextView>(R.id.battle_text).text =
                                rapStoreEntity?.battleInfo?.total?.toLong()
                                    ?.let { CountFormatter.formatCount(it) } + resources.getString(R.string.challenge)
                        } else {
                            findViewById<TextView>(R.id.battle_text).visibility = View.GONE
                        }
                    }
                    2 -> {
                        findViewById<LinearLayout>(R.id.battle_info).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.battle_text).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.line_layout).visibility =
                            View.VISIBLE
                        findViewById<ImageView>(R.id.battle_icon)
                            .setImageResource(R.drawable.img_work_battle_challenger_tag)
                        // videoNum is non-null here, so only an empty string is replaced. "0" is
                        // written back into the entity, and the text shows videoNum + 1. Example:
                        // videoNum "4" shows main_pre + formatCount(5) + main_end.
                        if (rapStoreEntity?.battleInfo?.videoNum.isNullOrEmpty())
                            rapStoreEntity?.battleInfo?.videoNum = "0"
                        findViewById<TextView>(R.id.battle_text).text =
                            resources.getString(R.string.main_pre) +
                                    rapStoreEntity?.battleInfo?.videoNum?.toLong()
                                        ?.plus(1)?.let { CountFormatter.formatCount(it) } +
                                    resources.getString(R.string.main_end)
                    }
                }
            }
        } else if ("rejected" == auditStatus
            || "analyze" == auditStatus
            || "audit" == auditStatus
            || "draft" == auditStatus
            || "pre_publish" == auditStatus
        ) {
            // Any of the five review-stage statuses hides the battle rows, shows the status bar
            // with the server's status text and the reject cover, and hides the play and works
            // buttons.
            findViewById<LinearLayout>(R.id.battle_info).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.line_layout).visibility =
                View.INVISIBLE
            musicStatusLayout?.visibility = View.VISIBLE
            findViewById<View>(R.id.top_view).visibility = View.VISIBLE
            workCover?.setBackgroundResource(R.drawable.reject_work_poster)
            worksButton?.visibility = View.GONE
            iconPlayBack?.visibility = View.GONE
            musicStatusText?.text = rapStoreEntity?.auditInfo?.auditStatusText
            if ("rejected" == auditStatus) {
                // Only "rejected" gets the failed icon; the other four statuses share the checking
                // icon.
                musicStatusIcon?.setImageDrawable(context.resources.getDrawable(R.drawable.icon_tag_failed))
            } else if ("analyze" == auditStatus || "audit" == auditStatus || "draft" == auditStatus || "pre_publish" == auditStatus) {
                musicStatusIcon?.setImageDrawable(context.resources.getDrawable(R.drawable.icon_tag_checking))
            }
        } else {
            // Any other status, null included, only hides the battle rows. Cover, status bar and
            // buttons keep their previous state.
            findViewById<LinearLayout>(R.id.battle_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.line_layout).visibility = View.INVISIBLE
        }

        // The elvis operator above already turns a missing flag into false, so this value is never
        // null here.
        if (isPrivate!!) {
            iconPrivate?.visibility = View.VISIBLE
        } else {
            iconPrivate?.visibility = View.GONE
        }
    }


    /**
     * The new size is applied only when the view already has layout params, for example once it
     * has been added to a parent. Before that the values are only stored.
     */
    fun setItemSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        val layoutParams = layoutParams
        if (layoutParams != null) {
            layoutParams.width = viewWidth
            layoutParams.height = viewHeight
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Takes effect at the next setData call.
     */
    fun setDraftMode(mode: Boolean) {
        draftMode = mode
    }


    /*
    *草稿数量
    * **/
    var localWorlNum: Int = 0



    /*
    * 封面曝光
    * **/
    fun reportCoverShow() {
        // Exposure event with a fixed source, carrying the bound workId and subPage; subPage is
        // null for drafts and unrecognised statuses.
        AppLog.with(LogProvider.create(pageName, source = "yinci"))
            .asShow()
            .value("cover_show")
            .ext(LogParamBuilder.create().withVid(workId).withSubPage(subPage))
            .send("3658")
    }


    /*
    * 封面点击
    * **/
    fun reportCoverClick() {
        // Click event with the same page, source, vid and subPage as the exposure, so it reflects
        // the last setData.
        AppLog.with(LogProvider.create(pageName, source = "yinci"))
            .asCoverClick()
            .value("videocover_clk")
            .ext(LogParamBuilder.create().withVid(workId).withSubPage(subPage))
            .send("3109")
    }
}
