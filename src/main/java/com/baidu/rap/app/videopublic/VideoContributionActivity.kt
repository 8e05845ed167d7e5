/*
 * Drives the video publish form: the user picks one video from the album, an upload service sends
 * it in the background, and the user fills in title, description, category, recommended tags,
 * activity, video type and an optional battle switch before publishing. Category data is fetched
 * through VideoPublishApi.getVideoCategory, and only after it succeeds is the upload service bound
 * and the form shown; otherwise an error layout with a retry button appears. The shared
 * uploadVideoEntity collects every choice. The videoUploadFinished flag, toggled by the upload
 * callbacks, gates both the publish button's look and submitVideo. After a successful publish the
 * chosen two-level category is saved to KVStore, and onFindView restores it on the next visit.
 */
package com.baidu.rap.app.videopublic

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.baidu.android.util.devices.NetWorkUtils
import com.baidu.hao123.framework.handler.PreferenceUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.minivideo.kvstore.KVStore
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.beat.util.NullSafe
import com.baidu.rap.app.main.MainActivity
import com.baidu.rap.app.videopublic.bean.ActivityTagEntity
import com.baidu.rap.app.videopublic.bean.RecommendTagEntity
import com.baidu.rap.app.videopublic.bean.UploadVideoEntity
import com.baidu.rap.app.videopublic.bean.VideoContributionEntity
import com.baidu.rap.app.videopublic.bean.VideoPublishApi
import com.baidu.rap.app.videopublic.bean.WorkClassifyEntity
import com.baidu.rap.app.videopublic.bean.WorkClassifySecondEntity
import com.baidu.rap.app.videopublic.bean.WorkEntity
import com.baidu.rap.app.videopublic.dialog.ActivitySelectDialog
import com.baidu.rap.app.videopublic.dialog.ExitDialog
import com.baidu.rap.app.videopublic.dialog.LoadingDialog
import com.baidu.rap.app.videopublic.dialog.RecommendTagDialog
import com.baidu.rap.app.videopublic.dialog.TagInputDialog
import com.baidu.rap.app.videopublic.dialog.WorkClassifySelectDialog
import com.baidu.rap.app.videopublic.util.MediaFileUtils
import com.baidu.rap.app.videopublic.util.PublishConstants
import com.baidu.rap.app.videopublic.util.TextChecker
import com.baidu.rap.app.videopublic.layoutmanager.FlowLayoutManager
import com.baidu.rap.app.videopublic.service.UploadServiceConnector
import com.baidu.rap.app.videopublic.tag.ActivityTagAdapter
import com.baidu.rap.app.videopublic.tag.RecommendTitleAdapter
import com.baidu.rap.app.videopublic.view.BattleTipsPopWindow
import com.baidu.rap.app.videopublic.view.VideoUploadView
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.searchbox.ugc.activity.VideoPreviewActivity

import common.album.RapAlbumActivity
import common.album.model.RapAlbumSchemeModel
import common.log.LogEntry
import common.theme.StatusBarStyle
import common.ui.widget.MyImageView
import common.utils.json.JsonUtils

import java.io.Serializable
import java.util.ArrayList

/**
 * Implements View.OnClickListener so every tappable row registered in onBindListener is routed
 * through onClick, and StatusBarStyle for the status bar settings at the end of the class.
 */
class VideoContributionActivity : BaseActivity(), View.OnClickListener, StatusBarStyle {

    companion object {
        /**
         * Request code for the album pick; onActivityResult only reacts to this code together with
         * RESULT_OK.
         */
        const val REQUEST_CODE = 100
        /**
         * Sent as the status string in publish_fail reports, both when the publish API fails and
         * when the success handler throws.
         */
        const val STATE_VIDEO_PUBLISH = 4

        /**
         * KVStore keys under which the last successfully published first and second level
         * categories are stored as JSON; onFindView restores a category only when both keys hold a
         * value.
         */
        const val WORK_FIRST_CLASSIFY = "WORK_FIRST_CLASSIFY"
        const val WORK_SECOND_CLASSIFY = "WORK_SECOND_CLASSIFY"
        /**
         * Fallback maximum lengths for title and description when the preference values are
         * absent; REPRINT_LENGTH caps the reprint source field.
         */
        const val VIDEO_NAME_LENGTH = 100
        const val VIDEO_DES_LENGTH = 500
        /**
         * Values passed to selectVideoType and stored in uploadVideoEntity.videoType; OWNER hides
         * and clears the reprint field, OTHER shows it.
         */
        const val VIDEO_TYPE_OWNER = 1
        const val VIDEO_TYPE_OTHER = 2
        const val REPRINT_LENGTH = 100
    }

    private val TAG = "VideoContributionActivity"
    /**
     * Replaced in onFindView by the video_title_num and video_desc_num preferences; the input
     * dialogs read them only when first built, so a later change would not reach an existing
     * dialog.
     */
    private var videoTitleNum = VIDEO_NAME_LENGTH
    private var videoDescNum = VIDEO_DES_LENGTH
    private var reprintLength = REPRINT_LENGTH
    /**
     * Each dialog is created lazily on first use and then reused, so setup done inside a creation
     * branch applies only once.
     */
    private var workClassifyDialog: WorkClassifySelectDialog? = null
    private var activityTagDialog: ActivitySelectDialog? = null
    private var recommendTagDialog: RecommendTagDialog? = null
    private var nameInputDialog: TagInputDialog? = null
    private var descInputDialog: TagInputDialog? = null
    private var exitDialog: ExitDialog? = null
    private var loadingDialog: LoadingDialog? = null
    private var uploadService: UploadServiceConnector? = null
    private var selectTagAdapter: RecommendTitleAdapter? = null
    private var activityTagAdapter: ActivityTagAdapter? = null

    /**
     * Category response from getVideoCategory; it stays null until that call succeeds, and a
     * dialog built before then gets no category or label lists from it.
     */
    private var contributionEntity: VideoContributionEntity? = null
    /**
     * Single mutable record of the user's choices, handed to UploadServiceConnector and finally
     * sent to publishVideo.
     */
    private val uploadVideoEntity = UploadVideoEntity()
    private var battleTipsPopWindow: PopupWindow? = null
    private var finishTips: String? = null
    /**
     * True only between the upload service's onSuccess and the next onStart, onFailure or video
     * delete; canPublish, submitVideo and onDestroy all read it.
     */
    private var videoUploadFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the window pans instead of resizing when the keyboard opens
        // over the input fields.
        this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_video)
        isBaseLonAccess = false
        logPage = "work_upload"
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, including returns from the album, the preview and
        // other screens.
        PublishConstants.PublishLogger.logPageShow()
    }

    /**
     * Reads the video file extras into a fresh WorkEntity and, when an activityId is supplied, a
     * preselected activity tag. It is also called from onActivityResult with the album result, so
     * each pick replaces workInfo entirely; an absent size or duration becomes 0.
     */
    override fun onQueryArguments(intent: Intent?) {
        super.onQueryArguments(intent)
        intent?.run {
            val finishJumpModel = WorkEntity()
            finishJumpModel.workPath = getStringExtra("path")
            finishJumpModel.workAbsolutePath = getStringExtra("absolutePath")
            finishJumpModel.videoSize = getLongExtra("size", 0)
            finishJumpModel.videoDuration = getLongExtra("duration", 0)
            // logPrepage is only overwritten when the extra is non-empty, so an album result
            // without it keeps the value from the launching intent.
            if (!TextUtils.isEmpty(getStringExtra("logPrepage"))) {
                logPrepage = getStringExtra("logPrepage")
            }

            // A preset activity makes uploadVideoEntity.activityTagEntity non-null. onFindView
            // uses that to build the activity adapter in its fixed mode, and updateActivityTags
            // uses it to show just that one tag.
            if (!TextUtils.isEmpty(getStringExtra("activityId"))) {
                val tagEntity = ActivityTagEntity()
                getStringExtra("activityId")?.let {
                    tagEntity.id = it
                }
                tagEntity.name = getStringExtra("activityTitle")
                tagEntity.describe = getStringExtra("activityDesc")
                tagEntity.isSelected = true
                uploadVideoEntity.activityTagEntity = tagEntity
            }

            uploadVideoEntity?.workInfo = finishJumpModel
        }
    }

    override fun onBindListener() {
        // The connector is created here but only bound after the category request succeeds in
        // onApplyData.
        initUploadService()
        findViewById<ImageView>(R.id.closeView).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearWorkClassify).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearTagAndActivity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearVideoTypeOwner).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearVideoTypeOther).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.linearActivity).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNameView).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDesView).setOnClickListener(this)
        findViewById<View>(R.id.battleExplain).setOnClickListener(this)
        findViewById<TextView>(R.id.publishVideoBtn).setOnClickListener(this)
        findViewById<TextView>(R.id.tvErrorButton).setOnClickListener(this)

        findViewById<VideoUploadView>(R.id.videoUploadView).mVideoUploadViewEvent = object : VideoUploadView.UploadViewListener {
            // Removing the video clears workInfo and the finished flag, so the publish button
            // falls back to its disabled look.
            override fun onDelete() {
                videoUploadFinished = false
                uploadVideoEntity.workInfo = null
                updatePublishButton()
            }

            override fun onPlay() {
                openVideoPreview()
            }

            override fun onSelect() {
                openAlbum()
            }

            // Retrying calls refreshVideoCover, which sets the cover again and restarts the upload
            // with the current workInfo.
            override fun onRetry() {
                refreshVideoCover()
            }

        }

        findViewById<EditText>(R.id.editVideoType).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Let the edit text scroll its own content while it can scroll
                if (findViewById<EditText>(R.id.editVideoType).canScrollVertically(1) || findViewById<EditText>(R.id.editVideoType).canScrollVertically(-1)) {
                    // Keeps the surrounding scroll view from taking the drag. The flag is cleared
                    // again on ACTION_UP, and returning false below still lets the EditText handle
                    // the event itself.
                    v?.parent?.requestDisallowInterceptTouchEvent(true);
                    if (event != null && event.action == MotionEvent.ACTION_UP) {
                        v?.parent?.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        })
        findViewById<EditText>(R.id.editVideoType).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val changeContent = s.toString()
                // Truncate the reprint info to the allowed length
                if (changeContent.length > reprintLength) {
                    // Example with reprintLength 100: pasting text up to 130 characters long keeps
                    // the first 100.
                    var subContent = changeContent.substring(0, reprintLength)
                    val specialSuffix = changeContent.substring(changeContent.length - 2)
                    // This is only reachable when exactly one character too many was typed, since
                    // a length of 101 gives 99 < 100. If TextChecker.isSpecialSuffix accepts the
                    // last two characters, both are dropped, leaving 99, instead of keeping the
                    // first of the pair at index 99.
                    if (TextChecker.isSpecialSuffix(specialSuffix)
                            && changeContent.length - 2 < reprintLength) {
                        subContent = changeContent.substring(0, changeContent.length - 2)
                    }
                    // Setting the text fires afterTextChanged again, but the new text is within
                    // the limit, so this branch is not re-entered; the cursor is then moved to the
                    // end.
                    findViewById<EditText>(R.id.editVideoType).setText(Editable.Factory.getInstance().newEditable(subContent))
                    findViewById<EditText>(R.id.editVideoType).setSelection(findViewById<EditText>(R.id.editVideoType).getText().toString().length)
                    // A single trailing space over the limit on otherwise non-blank text is
                    // trimmed silently; every other overflow shows the max-length toast.
                    if (changeContent.length == reprintLength + 1 && changeContent.endsWith(" ")
                            && !TextUtils.isEmpty(changeContent.trim().toString())) {
                        return
                    }
                    ToastUtil2.showToast(R.string.video_contribution_source_info_max_title_tips)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    /**
     * Opens the album for a single video; the picked video comes back through onActivityResult
     * with REQUEST_CODE.
     */
    private fun openAlbum() {
        val scheme = RapAlbumSchemeModel()
        scheme.from = 1
        scheme.logPage = "work_upload"
        scheme.supportSingleSelect = true
        scheme.maxSelected = 1
        scheme.groupVideos = true

        val albumIntent = Intent(this, RapAlbumActivity::class.java)
        albumIntent.putExtra("data", scheme as Serializable)
        startActivityForResult(albumIntent, REQUEST_CODE)
    }

    /**
     * Every upload callback sets videoUploadFinished before it refreshes the publish button,
     * because canPublish reads that flag.
     */
    fun initUploadService() {
        uploadService = UploadServiceConnector(this, uploadVideoEntity, object : UploadServiceConnector.UploadCallback {
            override fun onStart() {
                videoUploadFinished = false
                findViewById<VideoUploadView>(R.id.videoUploadView).showLoading()
                updatePublishButton()
            }

            override fun onProgress(progress: Int) {
                findViewById<VideoUploadView>(R.id.videoUploadView).updateProgress(progress)
            }

            override fun onSuccess(videoResult: String?) {
                videoUploadFinished = true
                findViewById<VideoUploadView>(R.id.videoUploadView).showComplete()
                updatePublishButton()
            }

            override fun onFailure(error: String?) {
                videoUploadFinished = false
                findViewById<VideoUploadView>(R.id.videoUploadView).showFail()
                updatePublishButton()
            }
        })
    }

    /**
     * Restores the last published category, loads length limits and tips from preferences, tints
     * the name hint, and sets up the tag and activity lists. It reads
     * uploadVideoEntity.activityTagEntity and workInfo, which onQueryArguments fills, so the
     * launching intent is reflected only if that method has already run.
     */
    override fun onFindView() {
        var contributionInfo = KVStore.selectDefaultMMKV(Application.getApplicationInstance()).getString(WORK_FIRST_CLASSIFY)
        var contributionDetail = KVStore.selectDefaultMMKV(Application.getApplicationInstance()).getString(WORK_SECOND_CLASSIFY)
        // Both stored JSON strings must be non-empty and both must parse; otherwise no category is
        // restored and the battle row keeps its layout default.
        if (!TextUtils.isEmpty(contributionInfo) && !TextUtils.isEmpty(contributionDetail)) {
            var localContributionEntity = JsonUtils.fromJson(contributionInfo, WorkClassifyEntity::class.java)
            var localContributionDetail = JsonUtils.fromJson(contributionDetail, WorkClassifySecondEntity::class.java)
            if (localContributionEntity != null && localContributionDetail != null) {
                NullSafe.applyIfNotNull(localContributionEntity, localContributionDetail) { first, second ->
                    setBattleMode(second.isBattle == 1)
                    uploadVideoEntity.workClassify = first
                    uploadVideoEntity.workClassifySecond = second
                    // The label is only written when both names are non-empty, so a category can
                    // be restored into uploadVideoEntity while the row still shows its
                    // placeholder.
                    if (first.title.isNullOrEmpty().not() && second.name.isNullOrEmpty().not()) {
                        setWorkClassifyText(first.title + "-" + second.name)
                    }
                }
            }
        }
        videoTitleNum = PreferenceUtils.getInt2("video_title_num", VIDEO_NAME_LENGTH)
        videoDescNum = PreferenceUtils.getInt2("video_desc_num", VIDEO_DES_LENGTH)
        finishTips = PreferenceUtils.getString3("finish_tips")

        val color = resources.getColor(R.color.brand_color)
        val colorSpan = ForegroundColorSpan(color)
        val hint = findViewById<TextView>(R.id.tvNameView).hint.toString()
        val spannableString = SpannableStringBuilder(hint)
        // Colors only the first two characters of the name hint, indices 0 and 1, with the brand
        // color.
        spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvNameView).setHint(SpannedString(spannableString))

        // Selected recommended tags are laid out with FlowLayoutManager and the same spacing
        // RecommendTagDialog uses; tapping the list reopens that dialog.
        findViewById<RecyclerView>(R.id.selectTagRecycler).layoutManager = FlowLayoutManager()
        findViewById<RecyclerView>(R.id.selectTagRecycler).addItemDecoration(RecommendTagDialog.TagSpacingDecoration())
        selectTagAdapter = RecommendTitleAdapter(this, object : RecommendTitleAdapter.RecommendTitleSelectListener {
            override fun onTitleSelect() {
                showRecommendTagDialog()
            }

        })
        findViewById<RecyclerView>(R.id.selectTagRecycler).adapter = selectTagAdapter

        val activityTaglayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.activityRecycler).layoutManager = activityTaglayoutManager
        findViewById<RecyclerView>(R.id.activityRecycler).addItemDecoration(HorizontalSpaceDecoration())
        // The first argument is true only when no activity was preset by the intent.
        // showActivityTags and showActivityTagDialog later read activityTagAdapter.multiSelect to
        // decide whether the list may change. Selecting or deselecting an item writes straight
        // into uploadVideoEntity.
        activityTagAdapter = ActivityTagAdapter(uploadVideoEntity.activityTagEntity == null, object : ActivityTagAdapter.OnActivityTagSelectListener {
            override fun onItemSelected(position: Int, activityTagEntity: ActivityTagEntity) {
                uploadVideoEntity.activityTagEntity = activityTagEntity
            }

            override fun onItemDeselected(position: Int, activityTagEntity: ActivityTagEntity) {
                uploadVideoEntity.activityTagEntity = null
            }
        })
        findViewById<RecyclerView>(R.id.activityRecycler).adapter = activityTagAdapter

        // Shows the cover for a video passed in by the launching intent; the upload itself is not
        // started here.
        val videoEntity = uploadVideoEntity.workInfo
        videoEntity?.let {
            it.workPath?.let { path ->
                findViewById<VideoUploadView>(R.id.videoUploadView).setVideoCover(path)
            }
        }
    }

    /**
     * Also serves as the retry handler for tvErrorButton. The error layout is hidden and the
     * loading animation runs until one of the callbacks arrives.
     */
    override fun onApplyData() {
        hideErrorLayout()
        showLoadingAnimation()
        VideoPublishApi.getVideoCategory(object : VideoPublishApi.VideoPublishCallback {
            override fun onSuccess(entity: VideoContributionEntity) {
                hideLoadingAnimation()
                findViewById<NestedScrollView>(R.id.nestedScrollView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.publishVideoBtn).visibility = View.VISIBLE
                contributionEntity = entity
                updateActivityTags()
                // Binding waits for the category data, so no upload service connection exists
                // while the form is still hidden.
                uploadService?.bind()
            }

            override fun onFailure(message: String) {
                hideLoadingAnimation()
                ToastUtil2.showToastText(message)
                // With the error layout visible, onBackPressed closes the screen directly instead
                // of asking through the exit dialog.
                showErrorLayout()
            }
        })
    }

    /**
     * With no preset activity, shows the server's default activity list; with one, shows a
     * one-item list holding only that activity.
     */
    private fun updateActivityTags() {
        if (uploadVideoEntity.activityTagEntity == null) {
            contributionEntity?.defaultActivityTagList?.let {
                activityTagAdapter?.setActivityTags(it)
            }
        } else {
            uploadVideoEntity.activityTagEntity?.let {
                val list = ArrayList<ActivityTagEntity>()
                list.add(it)
                activityTagAdapter?.setActivityTags(list)
            }
        }
    }

    /**
     * Size and duration are put as nullable Long values; when workInfo is null, the path, size and
     * duration extras are all null.
     */
    fun openVideoPreview() {
        val videoPreviewIntent = Intent(mContext, VideoPreviewActivity::class.java)
        videoPreviewIntent.putExtra("path", uploadVideoEntity.workInfo?.workPath)
        videoPreviewIntent.putExtra("from", "publish")
        videoPreviewIntent.putExtra("size", uploadVideoEntity.workInfo?.videoSize)
        videoPreviewIntent.putExtra("autoplay", true)
        videoPreviewIntent.putExtra("duration", uploadVideoEntity.workInfo?.videoDuration)
        startActivity(videoPreviewIntent)
    }

    /**
     * Passing true shows the battle row. Passing false hides it and also unchecks the switch, so
     * submitVideo then sends videoBattle 0.
     */
    fun setBattleMode(tag: Boolean) {
        if (tag) {
            showBattleLayout()
        } else {
            hideBattleLayout()
            uncheckBattleSwitch()
        }
    }

    fun showBattleLayout() {
        findViewById<RelativeLayout>(R.id.relatBattle).visibility = View.VISIBLE
    }

    fun hideBattleLayout() {
        findViewById<RelativeLayout>(R.id.relatBattle).visibility = View.GONE
    }

    private fun uncheckBattleSwitch() {
        findViewById<Switch>(R.id.switchBattle).isChecked = false
    }

    private fun showLoadingAnimation() {
        findViewById<LottieAnimationView>(R.id.animationLoading).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.animationLoading).playAnimation()
    }

    private fun hideLoadingAnimation() {
        findViewById<LottieAnimationView>(R.id.animationLoading).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.animationLoading).cancelAnimation()
    }

    private fun showErrorLayout() {
        findViewById<LinearLayout>(R.id.linearErrorLayout).visibility = View.VISIBLE
    }

    private fun hideErrorLayout() {
        findViewById<LinearLayout>(R.id.linearErrorLayout).visibility = View.GONE
    }

    /**
     * Built once: the current selection and the category list are passed only at creation, and
     * later calls just show the same dialog.
     */
    fun showWorkClassifyDialog() {
        if (workClassifyDialog == null) {
            workClassifyDialog = WorkClassifySelectDialog(this, object : WorkClassifySelectDialog.OnWorkClassifySelectListener {
                override fun onWorkClassifySelected(position: Int, workClassifyEntity: WorkClassifyEntity, workClassifySecondEntity: WorkClassifySecondEntity) {
                    // Battle mode is re-applied only when there was no previous second category or
                    // its isBattle value differs, so moving between two battle categories keeps
                    // the switch as the user set it.
                    if (uploadVideoEntity?.workClassifySecond != null) {
                        if (uploadVideoEntity?.workClassifySecond?.isBattle != workClassifySecondEntity.isBattle) {
                            setBattleMode(workClassifySecondEntity.isBattle == 1)
                        }
                    } else {
                        setBattleMode(workClassifySecondEntity.isBattle == 1)
                    }

                    uploadVideoEntity.workClassify = workClassifyEntity
                    uploadVideoEntity.workClassifySecond = workClassifySecondEntity

                    if (workClassifyEntity.title.isNullOrEmpty().not() && workClassifySecondEntity.name.isNullOrEmpty().not()) {
                        setWorkClassifyText(workClassifyEntity.title + "-" + workClassifySecondEntity.name)
                    }
                    // The category is stored before this call because showActivityTags reads
                    // workClassify's activity list.
                    showActivityTags()
                    updatePublishButton()
                }
            })

            uploadVideoEntity.workClassify?.let {
                workClassifyDialog?.setSelectedEntity(it)
            }
            uploadVideoEntity.workClassifySecond?.let {
                workClassifyDialog?.setSelectedSecondEntity(it)
            }
            contributionEntity?.let {
                workClassifyDialog?.setClassifyList(it.workClassifyList)
            }
        }

        workClassifyDialog?.show()
    }

    /**
     * When the adapter is not in multi-select mode, because an activity was preset, the list is
     * left untouched; a null adapter skips that check. Otherwise the chosen category's activity
     * list replaces the shown tags, and selectAndSetTags keeps an already chosen activity
     * selected.
     */
    private fun showActivityTags() {
        val multiSelectMode = activityTagAdapter?.multiSelect
        multiSelectMode?.let {
            if (it.not()) {
                return
            }
        }

        uploadVideoEntity.workClassify?.activityTagList?.let {
            if (uploadVideoEntity.activityTagEntity == null) {
                activityTagAdapter?.setActivityTags(it)
            } else {
                activityTagAdapter?.selectAndSetTags(uploadVideoEntity.activityTagEntity!!, it)
            }
        }
    }

    /**
     * The dialog and its preselected tags are set up once; each call then refreshes the offered
     * labels for the current category before showing the dialog.
     */
    fun showRecommendTagDialog() {
        if (recommendTagDialog == null) {
            recommendTagDialog = RecommendTagDialog(this, object : RecommendTagDialog.OnTagSelectListener {
                override fun onTagsSelected(tags: List<RecommendTagEntity>) {
                    findViewById<RecyclerView>(R.id.selectTagRecycler).visibility = View.VISIBLE
                    // The chosen tags replace the previous list entirely, and the inline tag list
                    // is made visible.
                    uploadVideoEntity.recommendTagList = tags as MutableList<RecommendTagEntity>
                    selectTagAdapter?.updateTitles(tags as ArrayList<RecommendTagEntity>)
                    updatePublishButton()
                }

            })

            uploadVideoEntity.recommendTagList?.let {
                recommendTagDialog?.setSelectedTags(it as ArrayList<RecommendTagEntity>)
            }
        }

        // Without a first-level category, the server's default labels are offered with an empty
        // category id; otherwise the labels of the second-level category are offered.
        if (uploadVideoEntity.workClassify == null) {
            contributionEntity?.let {
                recommendTagDialog?.updateTagsForClassify("", it.defaultLabelList)
            }
        } else {
            uploadVideoEntity.workClassifySecond?.let {
                recommendTagDialog?.updateTagsForClassify(it.id, it.labelList)
            }
        }

        recommendTagDialog?.show()
    }

    /**
     * Any value other than the two constants skips the view changes but is still stored as
     * videoType.
     */
    fun selectVideoType(type: Int) {
        when (type) {
            VIDEO_TYPE_OWNER -> {
                findViewById<MyImageView>(R.id.ivOwnerRadio).setImageDrawable(resources.getDrawable(R.drawable.ic_video_type_button_select))
                findViewById<TextView>(R.id.tvVideoTypeOwnerContent).setTextColor(resources.getColor(R.color.white))

                findViewById<MyImageView>(R.id.ivOtherRadio).setImageDrawable(resources.getDrawable(R.drawable.ic_video_type_button_unselect))
                findViewById<TextView>(R.id.tvVideoTypeOtherContent).setTextColor(resources.getColor(R.color.white_50))

                // Choosing the own-work type clears the reprint text, so submitVideo then sends an
                // empty reprintDesc.
                findViewById<EditText>(R.id.editVideoType).setText("")
                findViewById<EditText>(R.id.editVideoType).visibility = View.GONE
            }

            VIDEO_TYPE_OTHER -> {
                findViewById<MyImageView>(R.id.ivOtherRadio).setImageDrawable(resources.getDrawable(R.drawable.ic_video_type_button_select))
                findViewById<TextView>(R.id.tvVideoTypeOtherContent).setTextColor(resources.getColor(R.color.white))

                findViewById<MyImageView>(R.id.ivOwnerRadio).setImageDrawable(resources.getDrawable(R.drawable.ic_video_type_button_unselect))
                findViewById<TextView>(R.id.tvVideoTypeOwnerContent).setTextColor(resources.getColor(R.color.white_50))

                findViewById<EditText>(R.id.editVideoType).visibility = View.VISIBLE
            }
        }

        uploadVideoEntity.videoType = type
        updatePublishButton()
    }

    /**
     * Preselection from the current activity happens only at creation, and only when the adapter
     * is not multi-select. The current activity and the adapter's list are passed on every show.
     */
    fun showActivityTagDialog() {
        if (activityTagDialog == null) {
            activityTagDialog = ActivitySelectDialog(this, object : ActivitySelectDialog.OnActivitySelectListener {
                override fun onActivitySelected(activity: ActivityTagEntity?) {
                    uploadVideoEntity.activityTagEntity = activity
                    // The adapter is only redrawn here; its list is not replaced.
                    activityTagAdapter?.notifyDataSetChanged()
                }
            })
            activityTagAdapter?.let {
                if (it.multiSelect.not()) {
                    activityTagDialog?.selectActivity(uploadVideoEntity.activityTagEntity)
                }
            }
        }

        activityTagDialog?.setActivities(uploadVideoEntity.activityTagEntity, activityTagAdapter?.getActivityTagList())
        activityTagDialog?.show()
    }

    /**
     * Max length and tip texts use videoDescNum when the dialog is first built. On later openings
     * the input is prefilled with the current description, or cleared when the description is
     * empty.
     */
    fun showDescDialog() {
        if (descInputDialog == null) {
            descInputDialog = TagInputDialog(this, object : TagInputDialog.OnTagInputListener {
                override fun onInputConfirmed(inputContent: String) {
                    // The description is optional, so confirming it does not refresh the publish
                    // button.
                    findViewById<TextView>(R.id.tvDesView).setText(inputContent)
                }
            })
            // The limit is formatted into both tip strings; with the default of 500, both messages
            // carry 500.
            val descTextSizeTip = resources.getString(R.string.video_contribution_max_desc_text_size_tips, videoDescNum)
            descInputDialog?.setTipText(descTextSizeTip)
            descInputDialog?.setMaxLength(videoDescNum)
            descInputDialog?.setCounterVisible(false)
            val msg = resources.getString(R.string.video_contribution_max_desc_tips, videoDescNum)
            descInputDialog?.setDescText(msg)
        } else {
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvDesView).text)) {
                descInputDialog?.setInputText("")
            } else {
                descInputDialog?.setInputText(findViewById<TextView>(R.id.tvDesView).text.toString())
            }
        }
        descInputDialog?.show()
    }

    /**
     * Follows the same pattern as showDescDialog but is limited by videoTitleNum; confirming a
     * name refreshes the publish button because the title is required.
     */
    fun showNameDialog() {
        if (nameInputDialog == null) {
            nameInputDialog = TagInputDialog(this, object : TagInputDialog.OnTagInputListener {
                override fun onInputConfirmed(inputContent: String) {
                    findViewById<TextView>(R.id.tvNameView).setText(inputContent)
                    updatePublishButton()
                }
            })

            val nameTextSizeTip = resources.getString(R.string.video_contribution_max_name_text_size_tips, videoTitleNum)
            nameInputDialog?.setTipText(nameTextSizeTip)
            nameInputDialog?.setMaxLength(videoTitleNum)
            val msg = resources.getString(R.string.video_contribution_max_title_tips, videoTitleNum)
            nameInputDialog?.setDescText(msg)
        } else {
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvNameView).text)) {
                nameInputDialog?.setInputText("")
            } else {
                nameInputDialog?.setInputText(findViewById<TextView>(R.id.tvNameView).text.toString())
            }
        }
        nameInputDialog?.show()
    }

    /**
     * Confirming dismisses the dialog and finishes the activity; onDestroy then cancels any upload
     * that has not finished.
     */
    private fun showExitDialog() {
        if (exitDialog == null) {
            exitDialog = ExitDialog(this, object : ExitDialog.OnDialogEventListener {
                override fun onConfirm() {
                    exitDialog?.dismiss()
                    finish()
                }

                override fun onCancel() {
                    exitDialog?.dismiss()
                }

            })
        }
        exitDialog?.show()
    }

    /**
     * Reused across publish attempts and dismissed in both publishVideo callbacks.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }

        loadingDialog?.show()
    }

    /**
     * Tapping the explain icon while the tip is showing dismisses it. Otherwise a new popup is
     * created each time and shown below the icon, shifted 127dp left and 3dp down.
     */
    fun toggleBattleTips() {
        battleTipsPopWindow?.let {
            if (it.isShowing) {
                it.dismiss()
                return
            }
        }
        battleTipsPopWindow = BattleTipsPopWindow(this)
        battleTipsPopWindow?.isOutsideTouchable = true
        battleTipsPopWindow?.showAsDropDown(findViewById(R.id.battleExplain),
                -ScreenUtils2.dp2px(
                        this, 127f), ScreenUtils2.dp2px(3f), Gravity.CENTER)
    }

    /**
     * Also switches the label to white, replacing the placeholder look.
     */
    fun setWorkClassifyText(classifyName: String) {
        findViewById<TextView>(R.id.tvWorkClassifyContent).text = classifyName
        findViewById<TextView>(R.id.tvWorkClassifyContent).setTextColor(resources.getColor(R.color.white))
    }

    /**
     * Only the background changes; the button stays clickable, and submitVideo repeats the same
     * checks with a toast for the first one that fails.
     */
    fun updatePublishButton() {
        val btnView = findViewById<TextView>(R.id.publishVideoBtn)
        if (canPublish()) {
            btnView.setBackground(resources.getDrawable(R.drawable.bg_edit_video_btn))
        } else {
            btnView.setBackground(resources.getDrawable(R.drawable.bg_publish_btn))
        }
    }

    /**
     * Requires, in this order, a finished upload, a non-empty title, both category levels, at
     * least one recommended tag and a chosen video type. The description, reprint text, activity
     * and battle switch are optional. submitVideo checks the same conditions and has to stay in
     * step with this method.
     */
    fun canPublish(): Boolean {
        if (videoUploadFinished.not()) return false
        val title = findViewById<TextView>(R.id.tvNameView)?.text
        if (TextUtils.isEmpty(title)) return false
        if (uploadVideoEntity.workClassify == null) return false
        if (uploadVideoEntity.workClassifySecond == null) return false
        if (uploadVideoEntity.recommendTagList.isNullOrEmpty()) return false
        if (uploadVideoEntity.videoType == null) return false
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or other result leaves the current video untouched.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Reuses the intent parser on the album result, replacing workInfo, then shows the new
            // cover and starts uploading it.
            onQueryArguments(data)
            refreshVideoCover()
        }
    }

    /**
     * startUpload runs even when workInfo or its path is null; only the cover update is skipped in
     * that case.
     */
    fun refreshVideoCover() {
        val videoEntity = uploadVideoEntity.workInfo
        videoEntity?.workPath?.let {
            findViewById<VideoUploadView>(R.id.videoUploadView).setVideoCover(it)
        }

        uploadService?.startUpload()
    }

    /**
     * Each missing requirement stops the submit with its own toast; both category levels share one
     * message.
     */
    private fun submitVideo() {
        if (videoUploadFinished.not()) {
            ToastUtil2.showToast(R.string.video_contribution_video_upload_unfinish_tips)
            return
        }
        val title = findViewById<TextView>(R.id.tvNameView)?.text
        if (TextUtils.isEmpty(title)) {
            ToastUtil2.showToast(R.string.video_contribution_title_empty_tips)
            return
        }
        if (uploadVideoEntity.workClassify == null) {
            ToastUtil2.showToast(R.string.video_contribution_classify_empty_tips)
            return
        }
        if (uploadVideoEntity.workClassifySecond == null) {
            ToastUtil2.showToast(R.string.video_contribution_classify_empty_tips)
            return
        }
        if (uploadVideoEntity.recommendTagList.isNullOrEmpty()) {
            ToastUtil2.showToast(R.string.video_contribution_tag_empty_tips)
            return
        }
        if (uploadVideoEntity.videoType == null) {
            ToastUtil2.showToast(R.string.video_contribution_type_empty_tips)
            return
        }

        // Values are copied from the views only now. Until this point, uploadVideoEntity holds no
        // title, description, reprint text or battle value.
        uploadVideoEntity.reprintDesc = findViewById<EditText>(R.id.editVideoType).getText().toString()
        // The switch is read even when the battle row is hidden; setBattleMode unchecks it when
        // hiding, so that case sends 0.
        uploadVideoEntity.videoBattle = if (findViewById<Switch>(R.id.switchBattle).isChecked) 1 else 0
        uploadVideoEntity.workName = findViewById<TextView>(R.id.tvNameView).text.toString()
        uploadVideoEntity.workDesc = findViewById<TextView>(R.id.tvDesView).text.toString()
        showLoadingDialog()
        PublishConstants.PublishLogger.logReleaseClick(logPrepage)

        // uploadVideoEntity is sent as it is. On success the categories are saved for the next
        // visit, the activity is finished and MainActivity is started with the from_send extra.
        VideoPublishApi.publishVideo(uploadVideoEntity, object : VideoPublishApi.UploadCallback {
            override fun onSuccess(status: Int, data: String, msg: String) {
                // Any exception thrown after the dialog is dismissed is caught here and reported
                // as publish_fail with STATE_VIDEO_PUBLISH as the status.
                try {
                    loadingDialog?.dismiss()
                    ToastUtil2.showLongToast(R.string.publish_success_hint)
                    KVStore.selectDefaultMMKV(Application.getApplicationInstance()).put(WORK_FIRST_CLASSIFY, JsonUtils.getInstance().toJson(uploadVideoEntity.workClassify))
                    KVStore.selectDefaultMMKV(Application.getApplicationInstance()).put(WORK_SECOND_CLASSIFY, JsonUtils.getInstance().toJson(uploadVideoEntity.workClassifySecond))
                    finish()
                    // finish() only schedules the end of the activity, so uploadVideoEntity can
                    // still be read by the reports that follow.
                    reportUploadEvent(true)
                    reportPublishEvent("publish_success", status.toString(), msg)
                    val intent = Intent(mContext, MainActivity::class.java)
                    intent.putExtra("from_send", 111)
                    mContext.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    reportPublishEvent("publish_fail", STATE_VIDEO_PUBLISH.toString(), "exception:" + e.message)
                }
            }

            override fun onFailure(msg: String) {
                loadingDialog?.dismiss()
                ToastUtil2.showLongText(msg)
                // The form stays open and videoUploadFinished is unchanged, so another tap on
                // publish goes straight to the API again.
                reportUploadEvent(false)
                reportPublishEvent("publish_fail", STATE_VIDEO_PUBLISH.toString(), msg)
            }
        })

    }

    /**
     * Sends a performance log only when workInfo is set. The log carries the video's size,
     * duration, poster and path, the current network code, the entered title, and the given status
     * and message.
     */
    fun reportPublishEvent(action: String, status: String, msg: String) {
        uploadVideoEntity.workInfo?.let {
            var videoSize = it.videoSize.toString()
            var videoDuration = it.videoDuration.toString()
            var coverImg = it.poster
            var videoPath = it.workPath
            var videoName = uploadVideoEntity.workName
            PublishConstants.PublishLogger.logUploadPerformance("4657",
                    "work_upload", action, videoSize, videoDuration, coverImg, videoPath,
                    LogEntry().toNetworkCode(NetWorkUtils.getNetworkType().type).toString(), videoName, null, status, msg)
        }
    }

    /**
     * action is the publish outcome. A videoBattle of 0 is labelled normal_video and any other
     * value main_video. Size is whole megabytes by integer division: 15,728,640 / 1,048,576 = 15,
     * and anything under 1,048,576 gives 0. Duration is divided by 1000 and truncated, so 65,432
     * becomes 65. A null workInfo turns both into the string null.
     */
    fun reportUploadEvent(action: Boolean) {
        val videoType = if (uploadVideoEntity.videoBattle.equals(0)) "normal_video" else "main_video"

        val classify = uploadVideoEntity.workClassify?.title

        val videoSuffix = MediaFileUtils.getFileType(uploadVideoEntity.workInfo?.workAbsolutePath)
        var videoSize = (uploadVideoEntity.workInfo?.videoSize?.div(1024 * 1024)).toString()
        var videoDuration = (uploadVideoEntity.workInfo?.videoDuration?.div(1000)).toString()

        var battle = uploadVideoEntity.videoBattle.toString()

        var videoDynamic = uploadVideoEntity.videoDynamic.toString()
        // An empty string means no activity was chosen.
        var activityId = if (uploadVideoEntity.activityTagEntity == null) "" else uploadVideoEntity.activityTagEntity?.id.toString()

        PublishConstants.PublishLogger.logVideoRelease("work_upload", action, videoType,
                "upload", classify, videoSuffix, videoSize, videoDuration, battle, videoDynamic, activityId)
    }

    /**
     * An upload that is still running is cancelled before the service is unbound, and the field is
     * then set to null so a second pass skips this block.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideLoadingAnimation()
        findViewById<VideoUploadView>(R.id.videoUploadView)?.clearCoverCache()

        if (uploadService != null) {
            if (videoUploadFinished.not()) {
                uploadService?.cancel()
            }
            uploadService?.unbind()
            uploadService = null
        }
    }

    /**
     * While the error layout is hidden, during loading or with the form shown, back asks for
     * confirmation; with the error layout visible, it leaves directly.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.linearErrorLayout).visibility == View.GONE) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.closeView -> {
                onBackPressed()
            }
            R.id.linearWorkClassify -> {
                showWorkClassifyDialog()
            }
            R.id.linearTagAndActivity -> {
                showRecommendTagDialog()
            }
            R.id.linearActivity -> {
                showActivityTagDialog()
            }
            R.id.linearVideoTypeOwner -> {
                selectVideoType(VIDEO_TYPE_OWNER)
            }
            R.id.linearVideoTypeOther -> {
                selectVideoType(VIDEO_TYPE_OTHER)
            }
            R.id.tvNameView -> {
                showNameDialog()
            }
            R.id.tvDesView -> {
                showDescDialog()
            }
            R.id.battleExplain -> {
                toggleBattleTips()
            }
            R.id.publishVideoBtn -> {
                submitVideo()
            }
            R.id.tvErrorButton -> {
                onApplyData()
            }
        }
        // Runs after every handled or unhandled click, so any tap on the form ends editing in the
        // reprint field.
        findViewById<EditText>(R.id.editVideoType).clearFocus()
    }

    override fun isStatusBarDarkMode(): Boolean {
        return false
    }

    override fun setTintColorId(): Int {
        return R.color.app_common_bg_normal
    }

    /**
     * Adds a 10dp right gap after every activity tag. The dp value is converted with the system
     * display metrics, so a density of 3.0 gives 30px.
     */
    class HorizontalSpaceDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val spaceInDp = 10
            val spaceInPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    spaceInDp.toFloat(),
                    Resources.getSystem().displayMetrics
            ).toInt()
            outRect.right = spaceInPx
        }
    }
}
