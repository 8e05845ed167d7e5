/*
 * Shows a dialog where the user picks one fan base from a fetched list and confirms it with a save
 * button. After the layout is created, the views are wired up and the list is requested from the
 * service helper. The reply either fills the adapter or shows the empty view. The adapter reports
 * each check or uncheck through its callback, which stores the pick in boundFanBase and sets the
 * save button's selected state. Saving passes the dialog and the stored pick to the listener
 * registered through setOnSaveListener.
 */
package com.baidu.live.master.prepare

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.app.ServiceRegistry
import com.baidu.live.master.data.FanBaseBean
import com.baidu.live.master.interf.ResultCallback
import com.baidu.live.master.prepare.adapter.FanBaseListAdapter
import com.baidu.live.sdk.res.R
import com.baidu.live.start.widget.AnimatedDialog

class FanBaseManagerDialog(context: Context, private val boundFanBaseId: String?) : AnimatedDialog(context, R.layout.live_b_dialog_config_fan_base_manager) {

    private lateinit var notEmptyView: Group
    private lateinit var groupRecyclerView: RecyclerView
    private lateinit var saveBtn: Button
    private lateinit var emptyView: ViewGroup

    private lateinit var fanBaseListAdapter: FanBaseListAdapter

    /**
     * Holds the current pick. It is set only by the adapter callback, including the call
     * setFanBases makes when the passed id is in the list, and it is null after the user unchecks.
     */
    private var boundFanBase: FanBaseBean? = null

    private var onSaveListener: ((FanBaseManagerDialog, FanBaseBean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadFanBases()
    }

    private fun initViews() {
        notEmptyView = findViewById(R.id.fan_base_manager_list_group)
        groupRecyclerView = findViewById(R.id.fan_base_manager_rv_group)
        saveBtn = findViewById(R.id.fan_base_manager_btn_save)
        emptyView = findViewById(R.id.fan_base_manager_empty_view)

        // Until the list arrives, the button looks selected whenever an id was passed in;
        // showFanBases turns this off if that id is not in the list.
        saveBtn.isSelected = !boundFanBaseId.isNullOrEmpty()

        fanBaseListAdapter =
            FanBaseListAdapter { fanBase ->
                boundFanBase = fanBase
                saveBtn.isSelected = fanBase != null
            }
        groupRecyclerView.itemAnimator = null
        groupRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row, including the last, gets a bottom gap of the sdk_ds30 dimension.
                outRect.set(0, 0, 0, context.resources.getDimensionPixelOffset(R.dimen.sdk_ds30))
            }
        })
        groupRecyclerView.layoutManager = LinearLayoutManager(context)
        groupRecyclerView.adapter = fanBaseListAdapter

        // The dialog is not dismissed here; the listener receives the dialog so it can act on it.
        // With no pick, a toast is shown and the listener is not called.
        saveBtn.setOnClickListener {
            val fanbase = boundFanBase
            if (fanbase == null) {
                BdUtilHelper.showToast(context, R.string.live_b_fan_base_bind_tip)
                return@setOnClickListener
            }
            onSaveListener?.invoke(this, fanbase)
        }
    }

    private fun loadFanBases() {
        ServiceRegistry.getInstance().helper.fetchFanBases(object : ResultCallback<List<FanBaseBean>>() {
            override fun onSuccess(data: List<FanBaseBean>?) {
                if (data.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    showFanBases(data)
                }
            }

            // A failed fetch is shown the same way as an empty list.
            override fun onFailure(data: List<FanBaseBean>?, errMsg: String?) {
                showEmptyView()
            }
        })
    }

    private fun showFanBases(fanBases: List<FanBaseBean>) {
        // The previously bound fan base is no longer available
        val bindingInTheList = fanBases.find { it.groupId == boundFanBaseId }
        // When the id is found, setFanBases below checks that row and reports it through the
        // callback, which selects the button again.
        if (bindingInTheList == null) {
            saveBtn.isSelected = false
        }
        fanBaseListAdapter.setFanBases(fanBases, boundFanBaseId)
        emptyView.visibility = View.GONE
        notEmptyView.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
        notEmptyView.visibility = View.GONE
    }

    fun setOnSaveListener(listener: ((FanBaseManagerDialog, FanBaseBean) -> Unit)?): FanBaseManagerDialog {
        onSaveListener = listener
        return this
    }

    override val overrideDimAmount: Float?
        get() = 0.5f

    override val overridePortraitHeightMode: Int
        get() = 4
}
