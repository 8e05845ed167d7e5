/*
 * Shows a bottom dialog that lists activity tags in a RecyclerView and reports the chosen tag when
 * it closes. Callers fill it through selectActivity or setActivities. The adapter's select and
 * deselect callbacks keep selectedActivity current, and dismiss passes that value, possibly null,
 * to the listener. The adapter is built in onCreate, so selectActivity has to run before the first
 * show for initialEmpty to reach it.
 */
package com.baidu.rap.app.videopublic.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.videopublic.bean.ActivityTagEntity
import com.baidu.rap.app.videopublic.tag.ActivityTagAdapter2
import com.baidu.rap.infrastructure.utils.ScreenUtils2

class ActivitySelectDialog(context: Context, onActivitySelect: OnActivitySelectListener)
    : Dialog(context, R.style.ugc_capture_dialog) {

    private val listener = onActivitySelect

    private var adapter: ActivityTagAdapter2? = null

    private var selectedActivity: ActivityTagEntity? = null

    /**
     * The same list instance is handed to the adapter in setupRecycler and again in setActivities,
     * so later changes to it affect what the adapter holds.
     */
    private var activities = arrayListOf<ActivityTagEntity>()

    private var canDeselect = true

    /**
     * Stays true until selectActivity is called and is read only once, when the adapter is
     * created.
     */
    private var initialEmpty = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_activity_select)
        setupWindow()
        setupRecycler()
    }

    private fun setupRecycler() {
        val recyclerView = findViewById<RecyclerView>(ViewIds.id.recycleActivity)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = ActivityTagAdapter2(initialEmpty,
            object : ActivityTagAdapter2.ActivityTagSelectListener {
                override fun onItemSelected(position: Int, activityTagEntity: ActivityTagEntity) {
                    selectedActivity = activityTagEntity
                }

                override fun onItemDeselected(position: Int, activityTagEntity: ActivityTagEntity) {
                    selectedActivity = null
                }
            })

        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingDecoration())
        findViewById<View>(ViewIds.id.viewOutside)
            .setOnClickListener {
                dismiss()
            }

        // Items added before the dialog was first shown reach the adapter here, because adapter is
        // still null when those earlier calls run.
        adapter?.submitList(activities)
    }

    private fun setupWindow() {
        setCanceledOnTouchOutside(true)
        window?.setWindowAnimations(R.style.ugc_capture_dialog_animation)
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.dimAmount = 0.8f
        params?.width = ScreenUtils2.getScreenWidth(context)
        // The dialog takes half the screen height: on a 1920 px screen that is 960 px.
        params?.height = (ScreenUtils2.getScreenHeight(context) * 0.5f).toInt()
        window?.attributes = params
    }

    /**
     * Appends the activity rather than replacing the list, so calling this twice adds two entries;
     * a null argument only clears the selection and turns initialEmpty off.
     */
    fun selectActivity(activity: ActivityTagEntity?) {
        initialEmpty = false
        selectedActivity = activity
        if(activity != null){
            activities.add(activity)
        }
    }

    /**
     * Replaces the list contents and the selection. It resubmits the same list instance and then
     * forces a full refresh; before onCreate the adapter is null, so only the list is filled.
     */
    fun setActivities(selected: ActivityTagEntity?, list: ArrayList<ActivityTagEntity>?) {
        activities.clear()
        selectedActivity = selected
        if (!list.isNullOrEmpty()) {
            activities.addAll(list)
        }
        adapter?.submitList(activities)
        adapter?.notifyDataSetChanged()
    }

    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Gives every item a 16 dp bottom gap using the system display metrics; at a density
            // of 3 that is 48 px.
            outRect.bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
                Resources.getSystem().displayMetrics).toInt()
        }
    }

    /**
     * The listener runs after the dialog closes, whether through viewOutside, an outside touch or
     * cancel, and receives whatever selectedActivity holds at that moment.
     */
    override fun dismiss() {
        super.dismiss()
        listener.onActivitySelected(selectedActivity)
    }

    interface OnActivitySelectListener {
        fun onActivitySelected(activity: ActivityTagEntity?)
    }
}
