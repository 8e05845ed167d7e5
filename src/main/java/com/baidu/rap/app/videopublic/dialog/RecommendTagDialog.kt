/*
 * A bottom dialog that lets the user pick up to MAX_TAG_NUMBER tags for a video, either from a
 * recommended grid or by typing one into a nested TagInputDialog. The grid (selectedTags over
 * mRecommendTags) and the selected row (recommendAdapter over selectedTagList) can hold the same
 * RecommendTagEntity objects, so an isSelected flag changed through one list shows in both.
 * initViews adds a create-tag entry to selectedTagList, which is why the counts subtract one.
 * Closing the dialog in any way goes through dismiss, which hands the selected list to the
 * listener only while confirm is clickable.
 */
package com.baidu.rap.app.videopublic.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.videopublic.bean.RecommendTagEntity
import com.baidu.rap.app.videopublic.layoutmanager.FlowLayoutManager
import com.baidu.rap.app.videopublic.tag.RecommendTagAdapter
import com.baidu.rap.app.videopublic.tag.RecommendTagAdapter2
import com.baidu.rap.infrastructure.utils.ScreenUtils2

/**
 * Callers may run setSelectedTags and updateTagsForClassify before show; onCreate then binds
 * whatever lists they filled.
 */
class RecommendTagDialog(context: Context, onTagSelect: OnTagSelectListener) :
    Dialog(context, R.style.ugc_capture_dialog) {

    companion object {
        const val DEFAULT_SELECT_NUMBER = 1
        const val MAX_TAG_NUMBER = 5
    }

    /**
     * Adapter of the recommendTagRecycler grid, fed from mRecommendTags.
     */
    private var selectedTags: RecommendTagAdapter? = null
    /**
     * Adapter of the selectTagAndActivity row, fed from selectedTagList.
     */
    private var recommendAdapter: RecommendTagAdapter2? = null
    /**
     * Built on the first add click and reused afterwards, so its settings are applied once.
     */
    private var inputDialog: TagInputDialog? = null
    private lateinit var mOnTagSelect: OnTagSelectListener
    /**
     * Null until the first classify is applied, so the first call to updateTagsForClassify always
     * passes the equality check.
     */
    private var lastWorkClassifyId: String? = null
    /**
     * While true, updateTagsForClassify only fills the lists and leaves pushing them to the
     * adapters to initViews.
     */
    private var firstBind = true
    // Also holds the create-tag entry, so it allows one item more than MAX_TAG_NUMBER
    private var selectedTagList = ArrayList<RecommendTagEntity>()
    /**
     * Entries here may be the very instances held in selectedTagList.
     */
    private val mRecommendTags = ArrayList<RecommendTagEntity>()

    init {
        mOnTagSelect = onTagSelect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tag_select)
        initWindow()
        initViews()
    }

    /**
     * Anchors the window at the bottom, full screen width and half the screen height, with a
     * strong dim behind it.
     */
    private fun initWindow() {
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(R.style.ugc_capture_dialog_animation)
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM

        //背景透明度
        params?.dimAmount = 0.8f
        params?.width = ScreenUtils2.getScreenWidth(context)
        params?.height = (ScreenUtils2.getScreenHeight(context) * 0.5f).toInt()
        window?.attributes = params
    }

    private fun initViews() {
        findViewById<RecyclerView>(R.id.recommendTagRecycler).layoutManager = FlowLayoutManager()
        findViewById<RecyclerView>(R.id.selectTagAndActivity).layoutManager = FlowLayoutManager()
        findViewById<RecyclerView>(R.id.recommendTagRecycler).addItemDecoration(TagSpacingDecoration())
        findViewById<RecyclerView>(R.id.selectTagAndActivity).addItemDecoration(TagSpacingDecoration())
        val recommendTagSelectListener =
            object : RecommendTagAdapter.OnRecommendTagSelectListener {
                override fun onTagSelected(
                    selected: Boolean,
                    index: Int,
                    recommendTagEntity: RecommendTagEntity
                ) {
                    if (selected) {
                        // Example: five picked tags plus the create entry give size 6, which is
                        // not below 6, so the toast shows instead.
                        if (selectedTagList.size < MAX_TAG_NUMBER + 1) {
                            selectedTags?.setTagSelected(selected = true, position = index)
                            // Inserting at index 0 keeps the create entry at the end of the row.
                            selectedTagList.add(0, recommendTagEntity)
                            findViewById<RecyclerView>(R.id.selectTagAndActivity).visibility =
                                View.VISIBLE
                            recommendAdapter?.notifyDataSetChanged()
                            updateTagCount()
                        } else {
                            ToastUtil2.showToast(R.string.video_contribution_max_tag_tips)
                        }
                    } else {
                        selectedTags?.setTagSelected(selected = false, position = index)
                        removeSelectedTag(recommendTagEntity)
                    }
                }
            }

        selectedTags = RecommendTagAdapter(context, recommendTagSelectListener)
        findViewById<RecyclerView>(R.id.recommendTagRecycler).adapter = selectedTags

        val selectTagSelectListener =
            object : RecommendTagAdapter2.RecommendTagSelectListener {
                override fun onTagClick(position: Int, recommendTagEntity: RecommendTagEntity) {
                    // Clearing the flag on the shared object lets the grid show it as unselected
                    // once removeSelectedTag refreshes both adapters.
                    recommendTagEntity.isSelected = false
                    removeSelectedTag(recommendTagEntity)
                }

                override fun onAddClick() {
                    // Uses the same limit as grid selection, so a custom tag cannot push the count
                    // past MAX_TAG_NUMBER.
                    if (selectedTagList.size < MAX_TAG_NUMBER + 1) {
                        showTagInputDialog()
                    } else {
                        ToastUtil2.showToast(R.string.video_contribution_max_tag_tips)
                    }
                }
            }
        recommendAdapter = RecommendTagAdapter2(context, selectTagSelectListener)
        findViewById<RecyclerView>(R.id.selectTagAndActivity).adapter = recommendAdapter
        findViewById<View>(R.id.viewOutside).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            dismiss()
        }
        // Appended after any tags from setSelectedTags, so the create entry ends up last.
        val tag =
            RecommendTagEntity(context.resources.getString(R.string.video_contribution_create_tag_name))
        selectedTagList.add(tag)
        selectedTags?.updateTags(mRecommendTags)
        recommendAdapter?.updateTags(selectedTagList)
        updateTagCount()
    }

    /**
     * Rebuilds the recommended grid for a classify id and marks recommendations that are already
     * selected. A repeated call with the same id is ignored.
     */
    fun updateTagsForClassify(workClassifyId: String, list: List<String>?) {
        if (TextUtils.equals(workClassifyId, lastWorkClassifyId)) {
            return
        }
        mRecommendTags.clear()
        // A null or empty list leaves the grid empty.
        list?.takeIf { it.isNotEmpty() }?.forEach() {
            val recommendTagEntity = RecommendTagEntity(it)
            // Matching depends on RecommendTagEntity equality. The selected instance is reused so
            // that both lists share one object.
            if (selectedTagList.contains(recommendTagEntity)) {
                selectedTagList[selectedTagList.indexOf(recommendTagEntity)].isSelected = true
                mRecommendTags.add(selectedTagList[selectedTagList.indexOf(recommendTagEntity)])
            } else {
                mRecommendTags.add(recommendTagEntity)
            }
        }
        lastWorkClassifyId = workClassifyId
        if (firstBind) {
            firstBind = false
        } else {
            selectedTags?.updateTags(mRecommendTags)
            recommendAdapter?.updateTags(selectedTagList)
        }
    }

    /**
     * Removes the first entry equal to the given one, then refreshes both adapters and the
     * counter.
     */
    fun removeSelectedTag(recommendTagEntity: RecommendTagEntity) {
        selectedTagList.remove(recommendTagEntity)
        recommendAdapter?.notifyDataSetChanged()
        selectedTags?.notifyDataSetChanged()
        updateTagCount()
    }

    fun showTagInputDialog() {
        if (inputDialog == null) {
            val listener =
                object : TagInputDialog.OnTagInputListener {
                    override fun onInputConfirmed(inputContent: String) {
                        addCustomTag(inputContent)
                    }
                }
            inputDialog = TagInputDialog(context, listener)
            inputDialog?.setTipText(context.resources.getString(R.string.video_contribution_max_tag_text_size_tips))
            // Custom tags are capped at 20 characters.
            inputDialog?.setMaxLength(20)
            inputDialog?.setCounterVisible(true)
        }
        inputDialog?.show()
    }

    /**
     * Rejects a tag that is already selected. If the text matches a recommendation, that grid
     * entry is marked and shared rather than a new object being added.
     */
    fun addCustomTag(inputContent: String) {
        val inputRecommendTag = RecommendTagEntity(inputContent)
        inputRecommendTag.isSelected = true
        if (selectedTagList.contains(inputRecommendTag)) {
            ToastUtil2.showToast(R.string.video_contribution_same_tag_tips)
            return
        }
        if (mRecommendTags.contains(inputRecommendTag)) {
            val tagInTag = mRecommendTags[mRecommendTags.indexOf(inputRecommendTag)]
            tagInTag.isSelected = true
            selectedTags?.notifyDataSetChanged()
            selectedTagList.add(0, tagInTag)
        } else {
            selectedTagList.add(0, inputRecommendTag)
        }
        findViewById<RecyclerView>(R.id.selectTagAndActivity).visibility = View.VISIBLE
        recommendAdapter?.notifyDataSetChanged()
        updateTagCount()
    }

    /**
     * Keeps the caller's list object itself, so later adds and removes change it. Null or empty
     * input keeps the current list.
     */
    fun setSelectedTags(tags: ArrayList<RecommendTagEntity>?) {
        if (tags != null && tags.isNotEmpty()) {
            this.selectedTagList = tags
        }
    }

    /**
     * Example: [a, b, create entry] shows "（2/5）" and enables confirm. A list holding only the
     * create entry shows 0 and greys confirm out.
     */
    fun updateTagCount() {
        val count = selectedTagList.size - 1
        findViewById<TextView>(R.id.tvRecommendTagCount).text = "（$count/$MAX_TAG_NUMBER）"
        if (selectedTagList.size > 1) {
            findViewById<TextView>(R.id.tvConfirm).setTextColor(
                context.resources.getColor(R.color.brand_color)
            )
            findViewById<TextView>(R.id.tvConfirm).isClickable = true
        } else {
            findViewById<TextView>(R.id.tvConfirm).setTextColor(
                context.resources.getColor(R.color.color_7A7A7A)
            )
            findViewById<TextView>(R.id.tvConfirm).isClickable = false
        }
    }

    override fun show() {
        super.show()
    }

    /**
     * Both the outside tap and confirm end here. The clickable state set by updateTagCount decides
     * whether the selection is reported.
     */
    override fun dismiss() {
        super.dismiss()
        if (findViewById<TextView>(R.id.tvConfirm).isClickable) {
            mOnTagSelect.onTagsSelected(selectedTagList)
        }
    }

    /**
     * Adds a 10dp gap to the right of and below each tag chip, converted with the system display
     * metrics.
     */
    class TagSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.right =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            outRect.bottom =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10f,
                    Resources.getSystem().displayMetrics
                ).toInt()
        }
    }

    /**
     * Receives selectedTagList as it stands, including the create-tag entry.
     */
    interface OnTagSelectListener {
        fun onTagsSelected(list: List<RecommendTagEntity>)
    }
}
