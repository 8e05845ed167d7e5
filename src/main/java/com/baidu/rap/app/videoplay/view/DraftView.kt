/*
 * Shows up to three of the user's stored drafts in a RecyclerView and routes taps to preview,
 * edit, delete or the full draft list. The constructors call initView, which inflates the layout,
 * binds DraftAdapter, runs loadData and then listener. loadData asks RapRepositoryManager for
 * DRAFT entries, filters them by owner, reverses them, trims them and pushes them into the adapter
 * through setList. The whole view hides itself when no usable draft remains. The delete action in
 * the dialog calls loadData again, so the list is rebuilt from the repository each time.
 */
package com.baidu.rap.app.videoplay.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.R
import com.baidu.rap.app.hiphophome.dialog.MoreDialog
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.draft.DraftActivity
import com.baidu.rap.app.record.PreviewAudioActivity
import com.baidu.rap.app.repository.RapRepositoryManager
import com.baidu.rap.app.repository.model.RapStoreEntity
import com.baidu.rap.app.repository.model.RapStoreType
import com.baidu.rap.app.repository.model.RapStyleType
import com.baidu.rap.app.repository.source.IRepositoryService
import com.baidu.rap.app.songedit.FreeStyleSongEditActivity
import com.baidu.rap.app.songedit.SongEditActivity
import com.baidu.rap.app.videoplay.adapter.DraftAdapter
import com.baidu.rap.infrastructure.utils.ListUtils
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import common.message.EventData
import java.io.Serializable
import org.greenrobot.eventbus.EventBus

class DraftView : ConstraintLayout {
    private var mRv: RecyclerView? = null
    private var mGoTv: TextView? = null

    private var mDraftAdapter: DraftAdapter? = null
    private var mRootView: View? = null
    /**
     * Replaced in loadData by either the filtered list itself or a three-item subList view of it,
     * then handed to the adapter by setList.
     */
    private var draftList = mutableListOf<RapStoreEntity>()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context?) {
        // Inflating with this as root attaches the layout and returns this, so mRootView is the
        // DraftView itself and its visibility hides or shows the whole view.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_draft_layout, this)
        mGoTv = mRootView?.findViewById(R.id.mGoTv)
        mRv = mRootView?.findViewById(R.id.mDraftRv)
        mDraftAdapter = DraftAdapter(draftList)
        mRv?.setAdapter(mDraftAdapter)
        // Loading starts during construction, before any caller can configure the view.
        loadData()
        listener()
    }

    fun loadData() {
        RapRepositoryManager.getInstanceHolder().getAllData(RapStoreType.DRAFT, object :
                IRepositoryService.IGetRapStoreCallback {
            override fun onRapSoreLoaded(rapList: List<RapStoreEntity>) {
                // An empty repository result hides the view and leaves the adapter's previous
                // contents untouched.
                if (ListUtils.isEmpty(rapList)) {
                    mRootView?.visibility = View.GONE
                    return
                }
                rapList as MutableList<RapStoreEntity>
                mRootView?.visibility = View.VISIBLE
                val uid = UserEntity.get().uid
                // Keep only drafts without an owner or owned by the current user
                for (i in rapList.size - 1 downTo 0) {
                    // Loops from the end so that removeAt never shifts an index that is still to
                    // be checked.
                    if (!TextUtils.isEmpty(rapList[i].uid)
                            && rapList[i].uid != uid) {
                        rapList.removeAt(i)
                    }
                }
                // Reverses the repository order, so the last stored entries appear first.
                rapList.reverse()
                // For example, five drafts left after filtering show the first three after the
                // reversal, and mGoTv becomes visible with the count 5.
                if (rapList.size > 3) {
                    draftList = rapList.subList(0, 3)
                    mGoTv?.visibility = View.VISIBLE
                    mGoTv?.setText(rapList.size.toString() + "个草稿")
                } else if (rapList.isEmpty()) {
                    mRootView?.visibility = View.GONE
                } else {
                    draftList = rapList
                    mGoTv?.visibility = View.GONE
                }
                mDraftAdapter?.setList(draftList)
            }
        })
    }

    fun listener() {
        mDraftAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Taps are ignored while ScreenUtils2.isFastClick(700) returns true.
                if (ScreenUtils2.isFastClick(700))
                    return
                if (adapter.data[position] !is RapStoreEntity)
                    return
                val entity = adapter.data[position] as RapStoreEntity
                // WORK entries open PreviewAudioActivity with show_mode 1, DRAFT entries open the
                // editor that matches rapType, and any other type starts nothing.
                when (entity.type) {
                    RapStoreType.WORK -> {
                        val intent = Intent(context, PreviewAudioActivity::class.java)
                        intent.putExtra("rap_transter_data", adapter.data[position] as Serializable)
                        intent.putExtra("show_mode", 1)
                        context.startActivity(intent)
                    }
                    RapStoreType.DRAFT -> {
                        var intent = Intent()
                        when (entity.rapType) {
                            RapStyleType.AUTO -> {
                                intent = Intent(context, SongEditActivity::class.java)
                            }
                            RapStyleType.FREE -> {
                                intent = Intent(context, FreeStyleSongEditActivity::class.java)
                            }
                            else -> {
                            }
                        }
                        intent.putExtra("extra_beat", entity as Serializable)
                        intent.putExtra("draft_id", entity.id)
                        intent.putExtra("tab", "draft")
                        context.startActivity(intent)
                    }
                    else -> {
                    }
                }
                // Posted after every tap that passes the two checks above, whatever the entity
                // type.
                EventBus.getDefault().post(EventData().setType(100026))
            }
        })
        // The delete icon must be registered as a child click id, or the child click listener
        // below never fires for it.
        mDraftAdapter?.addChildClickViewIds(R.id.mDeleteIv)
        mDraftAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.mDeleteIv) {
                if (ScreenUtils2.isFastClick(700))
                    return@setOnItemChildClickListener
                if (adapter.data[position] !is RapStoreEntity)
                    return@setOnItemChildClickListener
                val rapStoreEntity = adapter.data[position] as RapStoreEntity
                val dialog = MoreDialog(context, object : MoreDialog.MoreDialogActions {
                    override fun delete() {
                        // With a null id no delete request is sent, but the list is still
                        // reloaded.
                        rapStoreEntity.id?.let {
                            RapRepositoryManager.getInstanceHolder().deleteRapStore(it,
                            object : IRepositoryService.IRepositoryServiceCallback {
                                override fun onResult(isSuccess: Boolean) {
                                    if (isSuccess) {
                                        ToastUtil2.showLongToast(R.string.delete_ok)
                                    } else {
                                        ToastUtil2.showLongToast(R.string.delete_fail)
                                    }
                                }
                            })
                        }
                        // The reload is issued right after the delete request and does not wait
                        // for onResult.
                        loadData()
                    }

                    // Opens the same editor choice as a tap, but passes only extra_beat and not
                    // draft_id or tab.
                    override fun recreate() {
                        var intent = Intent()
                        when (rapStoreEntity.rapType) {
                            RapStyleType.AUTO -> {
                                intent = Intent(context, SongEditActivity::class.java)
                            }
                            RapStyleType.FREE -> {
                                intent = Intent(context, FreeStyleSongEditActivity::class.java)
                            }
                            else -> {
                            }
                        }
                        intent.putExtra("extra_beat", rapStoreEntity as Serializable)
                        context.startActivity(intent)
                    }
                }, rapStoreEntity.type, "")
                dialog.show()
            }
        }
        // mGoTv is visible only when more than three drafts remain, and it opens DraftActivity and
        // posts the same event type as an item tap.
        mGoTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                intent.setClass(context, DraftActivity::class.java)
                context.startActivity(intent)
                EventBus.getDefault().post(EventData().setType(100026))
            }

        })
    }

}
