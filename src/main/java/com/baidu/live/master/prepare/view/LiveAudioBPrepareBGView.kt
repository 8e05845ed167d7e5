/*
 * Drives the setup card for an audio live broadcast: it holds a title box, a cover picker, a
 * category row, a tag row and a toggleable hot-word panel. The constructor inflates the layout,
 * wires the listeners, then restores the saved category, cover and tag from settings. The host
 * pushes state in through setCategory, setRightResp, setCoverPath and setTagsString, and reads it
 * back through the getters. Taps on the category and tag rows go out to the host's Listener. Taps
 * on the hot-list button swap the centre content for a RecyclerView from HotListViewController,
 * and picking a hot word inserts it into the title and closes the panel again.
 */
package com.baidu.live.master.prepare.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.live.resources.main.R
import com.baidu.live.master.ObjectStore
import com.baidu.live.master.adp.framework.MessageManager
import com.baidu.live.master.adp.framework.message.CustomMessage
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.apis.ApiAudioLiveBQueryRights
import com.baidu.live.master.audiolive.HotItemBean
import com.baidu.live.master.audiolive.HotListViewController
import com.baidu.live.master.command.AlaSettings
import com.baidu.live.master.prepare.model.AlaLiveCategory2ndBean
import com.baidu.live.master.sdk.ConfigKeys
import com.baidu.live.master.tbadk.core.TbadkCoreApplication
import com.baidu.live.master.tbadk.core.atomdata.ImageChooseConfig
import com.baidu.live.master.tbadk.core.dialog.BdToast
import com.baidu.live.master.tbadk.core.util.permission.PermissionJudgePolicy
import com.baidu.live.master.tbadk.widget.TbImageView
import com.baidu.live.master.utils.ImageLoadUtils
import com.baidu.live.master.utils.KeyboardUtils
import com.baidu.live.master.utils.LiveSpUtils
import com.baidu.live.master.utils.StringLengthUtils
import com.baidu.live.master.view.RoundRectRelativeLayout
import java.util.regex.Pattern

/**
 * Must be built with an Activity context, because checkPermissions casts context to Activity and
 * the cast fails for any other Context.
 */
open class LiveAudioBPrepareBGView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Host callbacks: row taps are forwarded as is, and the panel callbacks fire each time the
     * hot-word panel opens or closes, including when a hot word is chosen.
     */
    interface Listener {
        fun onItemClicked()
        fun onCategorySelected(category: AlaLiveCategory2ndBean?)
        fun onPanelShown()
        fun onPanelHidden()
    }

    private val popViewContainer: FrameLayout
    private val hotListButton: TextView
    private val hotListContainer: RelativeLayout
    private val categoryContainer: RelativeLayout
    private val categoryTextView: TextView
    private val audioItemContainer: RelativeLayout
    private val itemTextView: TextView
    private val centerContainer: LinearLayout
    private val coverTextView: TextView
    private val coverLayer: TextView
    private val coverImageView: TbImageView
    private val titleEditText: AudioRichEditText
    private val bgLayout: RoundRectRelativeLayout

    /**
     * Created on the first open of the hot-word panel and kept until refreshHotList releases it.
     */
    private var hotListController: HotListViewController? = null
    private var listener: Listener? = null
    private var category: AlaLiveCategory2ndBean? = null
    private var isTextTooLong: Boolean = false
    /**
     * Comes from the rights response; until setRightResp runs it stays false, so the title filter
     * rejects matching input.
     */
    private var isEmojiAllowed: Boolean = false
    /**
     * Stays null until setRightResp, which is why isCoverRequired falls back to true.
     */
    private var rightsResp: ApiAudioLiveBQueryRights.AlaAudioLiveRightsResp? = null
    private lateinit var permissionJudgePolicy: PermissionJudgePolicy

    /**
     * Set to 8dp in pixels; the background uses it on all corners, or on the top two only while
     * the hot-word panel is open.
     */
    private var cornerRadius = 0f

    /**
     * Holds the tag list with commas as separators, as normalised by setTagsString.
     */
    protected var mTagsStringOrigin: String = ""

    init {
        cornerRadius = BdUtilHelper.dip2px(context, 8f).toFloat()
        LayoutInflater.from(context).inflate(
            R.layout.custom_audio_b_prepare_bg_view,
            this
        )

        popViewContainer = findViewById(R.id.pop_view_container)
        hotListButton = findViewById(R.id.audio_hot_list_btn)
        hotListContainer = findViewById(R.id.audio_hot_list_container)
        categoryContainer = findViewById(R.id.category_container)
        categoryTextView = findViewById(R.id.category_tv)
        audioItemContainer = findViewById(R.id.audio_item_container)
        itemTextView = findViewById(R.id.item_tv)
        centerContainer = findViewById(R.id.center_container)
        coverTextView = findViewById(R.id.tv_choose_photo)
        coverLayer = findViewById(R.id.widget_b_live_cover_layer_iv)
        bgLayout = findViewById(R.id.rl_bg)
        coverImageView = findViewById(R.id.widget_b_live_cover_iv)
        coverImageView.setIsRound(false)
        coverImageView.setGifIconSupport(false)
        titleEditText = findViewById(R.id.audio_edit_text)

        initListeners()

        // Hides the hot-word entry entirely when the FROM_APP value in ObjectStore equals "yc".
        if ("yc" == ObjectStore.getValue(ConfigKeys.FROM_APP) as String?) {
            hotListContainer.visibility = GONE
        }

        // The category is stored per account by appending the current account to the key, matching
        // saveCategory; the cover keys below are not per account.
        val currentCategory = AlaSettings.getInstance()
            .getString(
                "KEY_SP_AUDIO_PREPAREE_CATEGORY" + TbadkCoreApplication.getCurrentAccount(),
                ""
            )

        // Saved category format: "parentName;name"
        if (!TextUtils.isEmpty(currentCategory)) {
            // Any other number of parts is ignored. For example "A;B" restores parent "A" and name
            // "B" with an empty id, while "A;B;C" restores nothing.
            val split = currentCategory.split(";")
            if (split.size == 2) {
                val category = AlaLiveCategory2ndBean("", split[1])
                category.parentName = split[0]
                // Deferred with post, so setCategory runs after construction has finished rather
                // than inside the constructor.
                this.post {
                    setCategory(category)
                }
            }
        }
        val currentCoverPath =
            AlaSettings.getInstance()
                .getString("KEY_SP_AUDIO_PREPAREE_START_COVER", "")
        setCoverPath(currentCoverPath)
        restoreLastAudioTag()
        bgLayout.setCornerRadius(cornerRadius)
    }

    private fun restoreLastAudioTag() {
        setTagsString(LiveSpUtils.getLastAudioLiveTag())
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setCategory(category: AlaLiveCategory2ndBean) {
        this.category = category
        // An empty name falls back to the default category label resource.
        if (TextUtils.isEmpty(category.name)) {
            categoryTextView.setText(R.string.ala_live_audio_category)
        } else {
            categoryTextView.setText(category.name)
        }
    }

    fun setRightResp(result: ApiAudioLiveBQueryRights.AlaAudioLiveRightsResp) {
        rightsResp = result
        // The label first reflects whether a cover is mandatory. It is then replaced with the
        // change-cover text when the stored cover is set and differs from the stored default, the
        // same test setCoverPath uses.
        if (result.isMustSetCover) {
            coverTextView.text = "封面 * "
        } else {
            coverTextView.text = "封面"
        }
        val defaultCover =
            AlaSettings.getInstance()
                .getString("KEY_SP_AUDIO_PREPAREE_START_COVER_DEFAULT", "")
        val currentCover =
            AlaSettings.getInstance()
                .getString("KEY_SP_AUDIO_PREPAREE_START_COVER", "")
        if (!TextUtils.isEmpty(currentCover) && currentCover != defaultCover) {
            coverTextView.text = "换封面"
        }

        isEmojiAllowed = result.isAllowEmoji
    }

    fun isCoverRequired(): Boolean {
        // Reports true when no rights response has arrived yet.
        return rightsResp?.isMustSetCover ?: true
    }

    fun getCategory(): AlaLiveCategory2ndBean? {
        return category
    }

    fun getTitleView(): AudioRichEditText {
        return titleEditText
    }

    /**
     * Releases the controller; a new instance is created on the next open.
     */
    fun refreshHotList() {
        hotListController?.release()
        hotListController = null
    }

    /**
     * Expects the "parentName;name" form that the constructor parses back.
     */
    fun saveCategory(category: String) {
        AlaSettings.getInstance().setString(
            "KEY_SP_AUDIO_PREPAREE_CATEGORY" + TbadkCoreApplication.getCurrentAccount(),
            category
        )
    }

    private fun initListeners() {
        hotListButton.setOnClickListener(this)
        categoryContainer.setOnClickListener(this)
        coverTextView.setOnClickListener(this)
        audioItemContainer.setOnClickListener(this)

        // Rejects the whole inserted chunk by returning "" when emoji are not allowed and the
        // pattern finds any match in it; otherwise the source is kept unchanged.
        val inputFilter = object : InputFilter {
            private val pattern = Pattern.compile(
                "[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF"
                        + "\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f]|[\n][\n]]",
                Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
            )

            override fun filter(
                source: CharSequence,
                start: Int,
                end: Int,
                dest: Spanned,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                if (!isEmojiAllowed) {
                    if (pattern.matcher(source).find()) {
                        return ""
                    }
                }

                return source
            }
        }

        titleEditText.setShadowLayer(
            titleEditText.extendedPaddingBottom.toFloat(),
            0f,
            0f,
            0
        )
        titleEditText.setShadowLayer(
            titleEditText.extendedPaddingTop.toFloat(),
            0f,
            0f,
            0
        )

        // Replaces any filters already on the field with this single filter.
        titleEditText.filters = arrayOf(inputFilter)

        titleEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done hides the keyboard and consumes the action; other actions fall through to
                // default handling.
                return if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideSoftInput(titleEditText)
                    return true
                } else {
                    false
                }
            }
        })

        titleEditText.setListener(object : AudioRichEditText.HotWordListener {
            override fun onEditableChanged(editable: Editable?): Boolean {
                // Length is measured after trimming characters up to space. The StringLengthUtils
                // value has 0.5 added and is then truncated, which rounds half up: 50.5 becomes 51
                // and is cut, while 50.4 becomes 50 and is kept.
                val text = editable.toString().trim { it <= ' ' }
                val length = StringLengthUtils.getExactCharLength(text) + 0.5
                isTextTooLong = false
                if (length.toInt() > 50) {
                    BdToast.makeText(context, "超过字数啦")
                        .show()
                    // Replacing the text moves the cursor, so the selection is pushed to the end
                    // on the next frame, after the new text is laid out.
                    titleEditText.setText(StringLengthUtils.truncateToLength(text, 50))
                    titleEditText.post {
                        titleEditText.setSelection(titleEditText.length())
                    }
                }

                return true
            }

            override fun onConfirm() {
                KeyboardUtils.hideSoftInput(titleEditText)
            }

            override fun onTextSearch(text: String?) {
            }

            override fun onNameClick(data: HotItemBean?) {
            }

            override fun onSchemeClick(data: HotItemBean?) {
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_choose_photo -> {
                // The picker opens only when startRequestPermission returns false.
                if (!checkPermissions()) {
                    openImagePicker()
                }
            }

            R.id.audio_hot_list_btn -> {
                // The button toggles by the popup container's visibility: GONE means open the
                // panel, anything else means close it.
                if (popViewContainer.visibility == GONE) {
                    centerContainer.visibility = GONE
                    popViewContainer.visibility = VISIBLE
                    hotListContainer.setBackgroundResource(
                        R.drawable.ala_live_auido_white20_corner16_bg
                    )

                    // The controller is created when absent and reused on later opens, but its selection
                    // listener is set again on every open.
                    if (hotListController == null) {
                        hotListController = HotListViewController(context)
                    }
                    hotListController?.setItemSelectedListener(object :
                        HotListViewController.ItemSelectedListener {
                        override fun onItemSelected(item: HotItemBean) {
                            // Uses the same half-up rounding as the title watcher, on the title
                            // and tag separately. A title of 45 plus a tag of 6 gives 51, so the
                            // tag is refused with a toast and the panel stays open.
                            val text = titleEditText.text.toString().trim { it <= ' ' }
                            val length = StringLengthUtils.getExactCharLength(text) + 0.5
                            val innerTextLength = StringLengthUtils
                                .getExactCharLength(item.getTaggedName()) + 0.5

                            if (length.toInt() + innerTextLength.toInt() > 50) {
                                BdToast.makeText(context, "超过字数啦")
                                    .show()

                                return
                            }

                            // The hot word is registered before its tagged text and a trailing
                            // space are inserted; the panel is then closed, the same way the else
                            // branch below does it.
                            titleEditText.addHotWord(item)
                            titleEditText.insertText("${item.getTaggedName()} ")

                            centerContainer.visibility = VISIBLE
                            popViewContainer.visibility = GONE
                            hotListContainer.setBackgroundResource(
                                R.drawable.ala_live_auido_black30_corner16_bg
                            )
                            listener?.onPanelHidden()
                            bgLayout.setCornerRadius(cornerRadius)
                        }
                    })

                    val recyclerView = hotListController?.getRecyclerView()

                    val layoutParams =
                        FrameLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                        )
                    // The container is cleared before the shared RecyclerView is added, so
                    // repeated opens never attach it twice under this container.
                    popViewContainer.removeAllViews()
                    popViewContainer.addView(recyclerView, layoutParams)
                    listener?.onPanelShown()
                    // Only the top corners stay rounded while the panel is open.
                    bgLayout.setCornerRadii(cornerRadius, cornerRadius, 0f, 0f)
                } else {
                    centerContainer.visibility = VISIBLE
                    popViewContainer.visibility = GONE
                    hotListContainer.setBackgroundResource(
                        R.drawable.ala_live_auido_black30_corner16_bg
                    )
                    listener?.onPanelHidden()
                    bgLayout.setCornerRadius(cornerRadius)
                }
            }

            R.id.category_container -> {
                listener?.onCategorySelected(category)
            }

            R.id.audio_item_container -> {
                listener?.onItemClicked()
            }
        }
    }

    fun setTagsString(tagsString: String) {
        // Semicolons are normalised to commas for storage, and the display uses "、" instead. For
        // example "a;b" is stored as "a,b" and shown as "a、b". An empty string leaves the
        // displayed text unchanged.
        if (!TextUtils.isEmpty(tagsString) && tagsString.contains(";")) {
            this.mTagsStringOrigin = tagsString.replace(";", ",")
        } else {
            this.mTagsStringOrigin = tagsString
        }

        if (!TextUtils.isEmpty(mTagsStringOrigin)) {
            itemTextView.text = mTagsStringOrigin.replace(",", "、")
        }
    }

    fun getTagsStringOrigin(): String {
        return mTagsStringOrigin
    }

    fun setCoverPath(path: String) {
        val defaultCover =
            AlaSettings.getInstance()
                .getString("KEY_SP_AUDIO_PREPAREE_START_COVER_DEFAULT", "")
        // Paths that are empty or equal to the stored default cover count as no cover. INVISIBLE
        // keeps the image's layout space, and the label is not reset in that branch.
        if (!TextUtils.isEmpty(path) && path != defaultCover) {
            ImageLoadUtils.loadImage(coverImageView, path, true, false)
            coverImageView.visibility = VISIBLE
            coverLayer.setBackgroundResource(
                R.drawable.ala_live_audio_open_item_bg
            )
            coverTextView.text = "换封面"
        } else {
            coverImageView.visibility = INVISIBLE
            coverLayer.setBackgroundResource(
                R.drawable.ala_live_audio_open_item_bg_no_cover
            )
        }
    }

    private fun openImagePicker() {
        // Asks for a single, clipped, non-original image. The request travels as a CustomMessage
        // through MessageManager rather than a direct activity start.
        val pageConfig = ImageChooseConfig(
            context,
            "{\"maxImagesAllowed\":1,\"isOriginalImg\":false}",
            true,
            true
        )
        pageConfig.setRequestCode(12001)
        pageConfig.setSingleChoose(true)
        pageConfig.setNeedClip(true)
        MessageManager.getInstance().sendMessage(
            CustomMessage(
                2002001,
                pageConfig
            )
        )
    }

    /**
     * Any denial, temporary or permanent, finishes the host activity.
     */
    private class PermissionFinishCallback(
        private val activity: Activity
    ) : PermissionJudgePolicy.PermissionCallback2 {

        override fun onDenied(permission: String) {
            activity.finish()
        }

        override fun onPermanentDenied(permission: String) {
            activity.finish()
        }
    }

    private fun checkPermissions(): Boolean {
        val activity = context as Activity
        // A fresh policy is built on every call and also kept in permissionJudgePolicy, replacing
        // the previous one.
        val policy = PermissionJudgePolicy().also {
            permissionJudgePolicy = it
        }
        policy.setCallback(PermissionFinishCallback(activity))
        policy.clearRequestPermissionList()
        policy.appendRequestPermission(activity, "android.permission.CAMERA")
        policy.appendRequestPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")

        return policy.startRequestPermission(activity)
    }

    fun requestFocusForType(type: Int) {
        // Only TYPE_CLASS_TEXT moves focus to the title; other values are ignored.
        if (type == EditorInfo.TYPE_CLASS_TEXT) {
            titleEditText.requestFocus()
        }
    }
}
