/*
 * A bottom popup form for a booked room. The init block inflates the layout, sets the title bar
 * and the edit-only delete and close buttons from isEdit, and fills date and time from TimeUtils'
 * default start. Each button and the date and time views only forward to the Listener given to
 * setListener, so clicks before that do nothing. A caller fills the form through the setters,
 * shows it with showWindow, then reads the title, description, date, time, host and members back.
 * While canDismiss is false, dismiss calls are ignored.
 */
package com.baidu.live.clubhouse.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.live.clubhouse.R
import com.baidu.live.clubhouse.data.bean.UserInfo
import com.baidu.live.clubhouse.util.TimeUtils
import com.facebook.drawee.view.SimpleDraweeView
import org.json.JSONArray

/**
 * The order popup (a booked room, new or [isEdit]ed): its title, description, date and time, host and members;
 * its buttons reach the [Listener]. While dismissal is not allowed ([setCanDismiss]) it stays up.
 */
class OrderPopWindow(private val context: Context, private val isEdit: Boolean) : PopupWindow(context) {

    /**
     * Each method is called from a click wired in init; onSelectDate and onSelectTime receive the
     * popup's context.
     */
    interface Listener {
        fun onDeleteClick()
        fun onCloseClick()
        fun onSelectDate(mContext: Context)
        fun onAddMemberClick()
        fun onBackClick()
        fun onSubmitClick()
        fun onSelectTime(mContext: Context)
    }

    private val root: View = LayoutInflater.from(context).inflate(R.layout.cl_order_pop_window, null)
    private val titleInput: EditText = root.findViewById(R.id.cl_order_title)
    private val descInput: EditText = root.findViewById(R.id.cl_order_desc)
    private val dateView: TextView = root.findViewById(R.id.cl_order_date)
    private val timeView: TextView = root.findViewById(R.id.cl_order_time)
    private val hostAvatar: SimpleDraweeView = root.findViewById(R.id.cl_order_host_avatar)
    private val hostName: TextView = root.findViewById(R.id.cl_order_host_name)
    private val memberAdapter = OrderCreateMemberAdapter(context)
    private var listener: Listener? = null
    /**
     * True by default, so the popup closes normally until a caller blocks it.
     */
    private var canDismiss = true

    /**
     * Read back by callers; only setHost changes it.
     */
    var host: UserInfo? = null
        private set

    val members: List<UserInfo>?
        get() = memberAdapter.members

    /**
     * Trimmed, so a title of only spaces reads as empty.
     */
    val title: String get() = titleInput.text.toString().trim()
    val desc: String get() = descInput.text.toString().trim()
    /**
     * The shown text, in TimeUtils' date or time pattern unless a caller set other text through
     * setDate or setTime.
     */
    val date: String get() = dateView.text.toString()
    val time: String get() = timeView.text.toString()

    /** The members as a JSON array of their infos. */
    val selectedMemberJson: String
        get() = JSONArray().also { array -> members?.forEach { array.put(it.toJson()) } }.toString()

    init {
        contentView = root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // A transparent ColorDrawable, so the layout's own background is what shows.
        setBackgroundDrawable(ColorDrawable())
        root.findViewById<TextView>(R.id.cl_order_title_bar).text = if (isEdit) "编辑预约" else "预约房间"
        root.findViewById<RecyclerView>(R.id.cl_order_members).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = memberAdapter
        }
        // A new order shows only back, submit and add member; editing adds delete and close.
        root.findViewById<View>(R.id.cl_order_delete).visibility = if (isEdit) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.cl_order_close).visibility = if (isEdit) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.cl_order_delete).setOnClickListener { listener?.onDeleteClick() }
        root.findViewById<View>(R.id.cl_order_close).setOnClickListener { listener?.onCloseClick() }
        root.findViewById<View>(R.id.cl_order_back).setOnClickListener { listener?.onBackClick() }
        root.findViewById<View>(R.id.cl_order_submit).setOnClickListener { listener?.onSubmitClick() }
        root.findViewById<View>(R.id.cl_order_add_member).setOnClickListener { listener?.onAddMemberClick() }
        // a new order starts at the default time, as the pickers open at it
        val start = TimeUtils.getDefaultDate().time
        dateView.text = TimeUtils.format(start, TimeUtils.getDatePattern())
        timeView.text = TimeUtils.format(start, TimeUtils.getTimePattern())
        // Picking is left to the listener; these views change only through setDate and setTime.
        dateView.setOnClickListener { listener?.onSelectDate(context) }
        timeView.setOnClickListener { listener?.onSelectTime(context) }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Only gates dismiss below; focus and the form are unaffected.
     */
    fun setCanDismiss(canDismiss: Boolean) {
        this.canDismiss = canDismiss
    }

    /**
     * Every call is ignored while canDismiss is false, so a caller must set it to true again
     * before the popup can close.
     */
    override fun dismiss() {
        if (canDismiss) {
            super.dismiss()
        }
    }

    fun showWindow() {
        // Full width at the bottom edge, with no offset.
        showAtLocation(root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Null clears the field.
     */
    fun setTitle(title: String?) {
        titleInput.setText(title ?: "")
    }

    fun setDesc(desc: String?) {
        descInput.setText(desc ?: "")
    }

    fun setDate(date: String) {
        dateView.text = date
    }

    fun setTime(time: String) {
        timeView.text = time
    }

    /**
     * Null clears the avatar and name as well as the stored host.
     */
    fun setHost(host: UserInfo?) {
        this.host = host
        hostAvatar.setImageURI(host?.avatar ?: "")
        hostName.text = host?.nickname ?: ""
    }

    /**
     * The list goes to the adapter, which the members getter reads back.
     */
    fun setMembers(members: List<UserInfo>?) {
        memberAdapter.members = members
    }
}
