/*
 * Builds the rows of a user search list in which users can be picked. createModel parses each JSON
 * item into a RapAuthorInfo. When that user is already selected, it uses the instance held in the
 * activity's selection, so the checkbox and the selection list share one object. UserViewHolder
 * fills the row and ties its checkbox to the activity: checking calls addUser and unchecking calls
 * removeUser. A tap on the row toggles the checkbox unless nine users are already selected. The
 * activity must be a SearchSelectUserActivity, since the model and holder cast it.
 */
package com.baidu.rap.app.share.search.template

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.hao123.framework.activity.BaseActivity
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.feed.framework.FeedItemFactory
import com.baidu.rap.app.feed.framework.FeedModel
import com.baidu.rap.app.feed.framework.FeedViewHolder
import com.baidu.rap.app.follow.data.RapAuthorInfo
import com.baidu.rap.app.share.search.SearchSelectUserActivity
import com.baidu.rap.infrastructure.image.DraweeImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONObject

class SearchSelectUserFactory(private val activity: BaseActivity) : FeedItemFactory() {

    override fun createViewHolder(parent: ViewGroup): FeedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated against the parent but not attached, so the row gets the parent's layout params
        // while RecyclerView does the attaching.
        val root = inflater.inflate(R.layout.item_user_select_search, parent, false)
        return UserViewHolder(activity, root)
    }

    override fun createModel(json: JSONObject?): FeedModel {
        val itemModel = UserItemModel()
        itemModel.loadFromJSON(json)
        return itemModel
    }

    /**
     * Holds one parsed user; mFollow stays null when the JSON is null or parsing throws.
     */
    inner class UserItemModel : FeedModel(1) {
        var mFollow: RapAuthorInfo? = null

        fun loadFromJSON(json: JSONObject?) {
            try {
                // reuse the instance already in the selection for the same user
                mFollow = json?.let {
                    var info = RapAuthorInfo.parse(it)
                    // When no selected entry has the same uk, the freshly parsed info is kept.
                    // When several match, the last one wins, and its selected flag then drives the
                    // checkbox.
                    for (u in (activity as SearchSelectUserActivity).getSelectedUsers()) {
                        if (u.uk == info?.uk) {
                            info = u
                        }
                    }
                    info
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    inner class UserViewHolder(private val activity: BaseActivity, mRoot: View) :
        FeedViewHolder(mRoot) {
        private var model: UserItemModel? = null
        private var position: Int = 0

        private val avatar: SimpleDraweeView = mRoot.findViewById(R.id.user_header)
        private val nameView: TextView = mRoot.findViewById(R.id.user_name)
        private val nameLayout: ConstraintLayout = mRoot.findViewById(R.id.nameCons)
        private val introView: TextView = mRoot.findViewById(R.id.user_intro)
        private val identityLabelView: SimpleDraweeView = mRoot.findViewById(R.id.author_label_iv)
        private val selectCheckBox: CheckBox = mRoot.findViewById(R.id.search_select_btn)

        override fun bind(model: FeedModel?, position: Int) {
            this.model = model as UserItemModel?
            this.position = position
            // Throws on a null model. A null mFollow clears the row and its listeners.
            val info = this.model!!.mFollow
            if (info == null) {
                // The listener is detached before unchecking, so clearing a recycled row does not
                // call removeUser for the user it showed before.
                selectCheckBox.setOnCheckedChangeListener(null)
                selectCheckBox.isChecked = false
                mRoot.setOnClickListener(null)
                avatar.setImageURI(null as String?)
                identityLabelView.visibility = View.INVISIBLE
                nameView.visibility = View.GONE
                introView.visibility = View.GONE
            }
            info?.let {
                DraweeImageLoader.create(mRoot.context)
                    .circle()
                    .setResizeOptionsDp(44, 44)
                    .load(info.avatar)
                    .setFailureResId(R.drawable.img_avatar_placeholder)
                    .into(avatar)

                // A missing or blank label hides the badge but keeps its space (INVISIBLE), while
                // a blank name or intro collapses with GONE.
                if (it.identityLabel == null || it.identityLabel == "") {
                    identityLabelView.visibility = View.INVISIBLE
                } else {
                    identityLabelView.visibility = View.VISIBLE
                    identityLabelView.setImageURI(it.identityLabel)
                }
                if (info.name == null || info.name == "") {
                    nameView.visibility = View.GONE
                } else {
                    nameView.text = info.name
                    nameView.visibility = View.VISIBLE
                }
                if (info.describe == null || info.describe == "") {
                    introView.visibility = View.GONE
                } else {
                    introView.text = info.describe
                    introView.visibility = View.VISIBLE
                }
                // The new listener replaces the previous row's listener before isChecked is set.
                // If the recycled box differs from info.selected, this listener fires and calls
                // addUser or removeUser to match the user's current flag.
                selectCheckBox.setOnCheckedChangeListener(SelectChangeListener(info, this))
                selectCheckBox.isChecked = info.selected

                // at most 9 users can be selected
                mRoot.setOnClickListener {
                    // Only checking is limited: unchecking always goes through. For example, with
                    // 9 users selected, a tap on an unchecked row shows the toast and leaves the
                    // box unchecked.
                    if (!selectCheckBox.isChecked &&
                        (activity as SearchSelectUserActivity).getSelectedUsers().size >= 9
                    ) {
                        ToastUtil2.showLongToast(R.string.text_share_max)
                    } else {
                        // Toggling fires SelectChangeListener, which updates info.selected and the
                        // activity's selection.
                        selectCheckBox.isChecked = !selectCheckBox.isChecked
                    }
                }
            }
        }

        private inner class SelectChangeListener(
            private val info: RapAuthorInfo,
            private val holder: UserViewHolder
        ) : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // The flag is written on the same RapAuthorInfo object that loadFromJSON may have
                // taken from the selection list, so the row and the activity stay in step.
                info.selected = isChecked
                if (isChecked) {
                    (holder.activity as SearchSelectUserActivity).addUser(info)
                } else {
                    (holder.activity as SearchSelectUserActivity).removeUser(info)
                }
            }
        }
    }
}
