/*
 * Shows the fetched fan bases and returns the chosen one's groupId to the activity that launched
 * this screen. start passes the currently bound id as an extra, and onCreate reads it before
 * initView, which uses it for the save button's first selected state. initData then fetches the
 * fan bases through ServiceRegistry and shows either the list or the empty view. The adapter
 * callback records the user's pick, and the save button either returns it through setResult or
 * shows a tip toast.
 */
package com.baidu.live.master.prepare

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.live.res.StringResources.ResourceIds
import com.baidu.live.master.adp.lib.util.BdUtilHelper
import com.baidu.live.master.app.ServiceRegistry
import com.baidu.live.master.data.FanBaseBean
import com.baidu.live.master.interf.ResultCallback
import com.baidu.live.master.prepare.adapter.FanBaseListAdapter
import com.baidu.live.master.tbadk.BaseActivity
import com.baidu.live.master.tbadk.core.view.NavigationBar

class LiveBFanBaseManagerActivity : BaseActivity<LiveBFanBaseManagerActivity>() {

    private lateinit var mHeaderTvCreateGroup: TextView
    private lateinit var mHeaderTvCancel: TextView
    private lateinit var mNotEmptyView: Group
    private lateinit var mGroupRecyclerView: RecyclerView
    private lateinit var mSaveBtn: Button
    private lateinit var mEmptyView: ViewGroup

    private lateinit var mFanBaseListAdapter: FanBaseListAdapter

    /**
     * Read from EXTRA_FAN_BASE_BIND; null when the launcher passed none.
     */
    private var mArgBoundFanBaseId: String? = null
    /**
     * Set only by the adapter callback, so the save button can look selected because of the bound
     * id while this is still null, and a click then shows the tip toast.
     */
    private var mSelectedFanBase: FanBaseBean? = null

    companion object {
        const val EXTRA_FAN_BASE_BIND = "extra_fan_base_bind"
        const val EXTRA_FAN_BASE_BIND_RESULT = "extra_fan_base_bind_result"

        fun start(activity: Activity, groupId: String?, requestCode: Int) {
            val intent = Intent(activity, LiveBFanBaseManagerActivity::class.java)
            intent.putExtra(EXTRA_FAN_BASE_BIND, groupId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.LayoutIds.live_master_activity_fan_base_manager)
        setTheme(ResourceIds.StyleIds.master_activity_style)
        // Must run before initView, which reads mArgBoundFanBaseId to set the save button state.
        handleIntent(this.intent)
        initView()
        initData()
    }

    private fun initView() {
        val navigationBar = findViewById<NavigationBar>(ResourceIds.ViewIds.ala_act_live_fan_base_manager_include_nav)
        navigationBar.setSplitLineColor(ResourceIds.ColorRes2.live_master_v12_split_line_eee)
        navigationBar.setTitleText(getString(ResourceIds.StringRes2.live_fan_base_manager)).apply {
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(this@LiveBFanBaseManagerActivity, ResourceIds.ColorRes2.live_master_v12_title_black))
        }
        mHeaderTvCreateGroup = navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
            ResourceIds.LayoutIds.live_master_ala_live_header_tv_save, this@LiveBFanBaseManagerActivity
        ) as TextView
        mHeaderTvCancel = navigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_LEFT,
            ResourceIds.LayoutIds.live_master_ala_live_header_tv_cancel, this@LiveBFanBaseManagerActivity
        ) as TextView

        // The create-group header view is added with its text but kept hidden.
        mHeaderTvCreateGroup.setText(ResourceIds.StringRes2.live_b_create_group_chat)
        mHeaderTvCreateGroup.visibility = View.GONE

        mNotEmptyView = findViewById(ResourceIds.ViewIds.fan_base_manager_activity_list_group)
        mGroupRecyclerView = findViewById(ResourceIds.ViewIds.fan_base_manager_activity_rv_group)
        mSaveBtn = findViewById(ResourceIds.ViewIds.fan_base_manager_activity_btn_save)
        mEmptyView = findViewById(ResourceIds.ViewIds.fan_base_manager_activity_empty_view)

        // The selected state is only visual; the click handler decides by mSelectedFanBase.
        mSaveBtn.isSelected = !mArgBoundFanBaseId.isNullOrEmpty()
        // A null bean from the adapter clears both the selection and the button state.
        mFanBaseListAdapter = FanBaseListAdapter { fanBaseBean ->
            mSelectedFanBase = fanBaseBean
            mSaveBtn.isSelected = fanBaseBean != null
        }

        // With no item animator, adapter updates redraw rows without animation.
        mGroupRecyclerView.itemAnimator = null
        mGroupRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row, the last included, gets an sdk_ds30 gap below it and no other offset.
                outRect.set(0, 0, 0, pageContext.resources.getDimensionPixelOffset(ResourceIds.DimenIds.sdk_ds30))
            }
        })
        mGroupRecyclerView.layoutManager = LinearLayoutManager(pageContext.pageActivity)
        mGroupRecyclerView.adapter = mFanBaseListAdapter

        mSaveBtn.setOnClickListener {
            if (mSelectedFanBase == null) {
                BdUtilHelper.showToast(pageContext.pageActivity, ResourceIds.StringRes2.live_b_fan_base_bind_tip)
            } else {
                setResultAndFinish()
            }
        }
    }

    private fun handleIntent(intent: Intent?) {
        intent?.apply {
            // Uses the parameter rather than the activity's intent, though onCreate passes the
            // same object.
            mArgBoundFanBaseId = intent.getStringExtra(EXTRA_FAN_BASE_BIND)
        }
    }

    private fun initData() {
        // A failed fetch and an empty result both end in the empty view, so the user sees no
        // difference between them.
        ServiceRegistry.getInstance().helper.fetchFanBases(object : ResultCallback<List<FanBaseBean>>() {
            override fun onSuccess(data: List<FanBaseBean>?) {
                if (data.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    showDataList(data)
                }
            }

            override fun onFailure(data: List<FanBaseBean>?, code: String?) {
                showEmptyView()
            }
        })
    }

    private fun showDataList(beanList: List<FanBaseBean>) {
        // If no fetched group has the bound id, the button is deselected; for example, bound "g1"
        // against groups "g2" and "g3" deselects it. When a match exists, the state from initView
        // stays.
        beanList.firstOrNull { item ->
            item.groupId == mArgBoundFanBaseId
        }.let {
            if (it == null) {
                mSaveBtn.isSelected = false
            }
        }

        // The bound id goes to the adapter along with the list.
        mFanBaseListAdapter.setFanBases(beanList, mArgBoundFanBaseId)
        mEmptyView.visibility = View.GONE
        mNotEmptyView.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        mEmptyView.visibility = View.VISIBLE
        mNotEmptyView.visibility = View.GONE
    }

    /**
     * Only the cancel header view triggers an action, and it acts like the back button.
     */
    override fun onClick(v: View) {
        when (v) {
            mHeaderTvCancel -> {
                onBackPressed()
            }
        }
    }

    private fun setResultAndFinish() {
        // The launching intent is reused as result data, so the caller also gets back its own
        // EXTRA_FAN_BASE_BIND extra next to the result.
        val data = intent
        data.putExtra(EXTRA_FAN_BASE_BIND_RESULT, mSelectedFanBase?.groupId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

}
