/*
 * Shows the actions a manager can take on one audience member: a name row, four management
 * actions, report and cancel, most of them paired with a divider. bind puts the member's nickname
 * in place and then picks which management actions appear from the manager flag and the member's
 * role. Every click only forwards to the listener given through setListener. That listener is read
 * at click time, so clicks before it is set do nothing. Report, cancel and the name and report
 * dividers are never shown or hidden here and keep their layout visibility.
 */
package com.baidu.live.clubhouse.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseIds
import com.baidu.live.clubhouse.ClubhouseResources.ClubhouseLayouts
import com.baidu.live.clubhouse.data.bean.AudienceInfo
import com.baidu.live.clubhouse.data.bean.UserInfo

class AudienceManagerView: LinearLayout {

    /**
     * inflate attaches the layout to this view and returns this view, so the lookups below search
     * its own children.
     */
    private var rootView: View? = null

    private var nameView: TextView? = null

    private var removeToListenerView: TextView? = null
    private var inviteSpeakView: TextView? = null
    private var setHostView: TextView? = null
    private var removeRoomView: TextView? = null

    private var reportView: TextView? = null
    private var cancelView: TextView? = null

    private var info: AudienceInfo? = null
    private var listener: AudienceManagerListener? = null


    private var nameDivider: View? = null
    private var removeToListenerDivider: View? = null
    private var inviteSpeakDivider: View? = null
    private var setHostDivider: View? = null
    private var removeRoomDivider: View? = null
    private var reportDivider: View? = null

    /**
     * Only this constructor exists, so the view is created from code rather than inflated from
     * XML.
     */
    constructor(context: Context) : super(context) {
        inflateView()
    }

    private fun inflateView() {
        rootView = inflate(context, ClubhouseLayouts.cl_audience_manager_view, this)

        bindViews()
    }

    private fun bindViews() {
        nameView = rootView?.findViewById(ClubhouseIds.cl_audience_manager_name)
        removeToListenerView =
            rootView?.findViewById(ClubhouseIds.cl_audience_manager_removetolistener)
        inviteSpeakView = rootView?.findViewById(ClubhouseIds.cl_audience_manager_invitespeak)
        setHostView = rootView?.findViewById(ClubhouseIds.cl_audience_manager_sethost)
        removeRoomView = rootView?.findViewById(ClubhouseIds.cl_audience_manager_removeroom)
        reportView = rootView?.findViewById(ClubhouseIds.cl_audience_manager_report)

        nameDivider = rootView?.findViewById(ClubhouseIds.cl_audience_manager_name_divider)
        removeToListenerDivider =
            rootView?.findViewById(ClubhouseIds.cl_audience_manager_removetolistener_divider)
        inviteSpeakDivider =
            rootView?.findViewById(ClubhouseIds.cl_audience_manager_invitespeak_divider)
        setHostDivider = rootView?.findViewById(ClubhouseIds.cl_audience_manager_sethost_divider)
        removeRoomDivider =
            rootView?.findViewById(ClubhouseIds.cl_audience_manager_removeroom_divider)
        reportDivider = rootView?.findViewById(ClubhouseIds.cl_audience_manager_report_divider)


        // Each click listener is attached once and calls whichever listener is current, so
        // replacing the listener later needs no rebinding.
        cancelView = rootView?.findViewById<TextView>(ClubhouseIds.cl_audience_manager_cancel)?.apply {
            setOnClickListener {
                listener?.onCancel()
            }
        }
        inviteSpeakView?.setOnClickListener {
            listener?.onInviteSpeak()
        }

        setHostView?.setOnClickListener {
            listener?.onSetHost()
        }

        removeToListenerView?.setOnClickListener {
            listener?.onRemoveToListener()
        }

        removeRoomView?.setOnClickListener {
            listener?.onRemoveRoom()
        }

        reportView?.setOnClickListener {
            listener?.onReport()
        }

    }

    fun setListener(listener: AudienceManagerListener) {
        this.listener = listener
    }

    /**
     * A null info clears the name but leaves the actions as they were, because the visibility
     * update runs only with a non-null userInfo.
     */
    fun bind(info: AudienceInfo?, manager: Boolean?) {
        this.info = info
        nameView?.text = info?.userInfo?.nickname

        this.info?.userInfo?.run {
            updateButtonVisibility(manager, this)
        }
    }

    /**
     * Each branch sets all four management actions and their dividers, so the result does not
     * depend on earlier binds.
     */
    private fun updateButtonVisibility(manager: Boolean?, userInfo: UserInfo) {
        // A null manager skips the update as well, so the actions keep whatever the last bind
        // chose.
        manager?.let {
            // Non-managers see none of the four management actions or their dividers.
            if (!it) {
                removeToListenerView?.visibility = View.GONE
                setHostView?.visibility = View.GONE
                inviteSpeakView?.visibility = View.GONE
                removeRoomView?.visibility = View.GONE

                removeToListenerDivider?.visibility = View.GONE
                setHostDivider?.visibility = View.GONE
                inviteSpeakDivider?.visibility = View.GONE
                removeRoomDivider?.visibility = View.GONE
            } else {
                // Admin is checked before speaker, so a member who is both gets this branch:
                // removeToListener and removeRoom shown, setHost and inviteSpeak hidden.
                if (userInfo.isAdmin) {
                    removeToListenerView?.visibility = View.VISIBLE
                    removeToListenerDivider?.visibility = View.VISIBLE
                    setHostView?.visibility = View.GONE
                    setHostDivider?.visibility = View.GONE
                    removeRoomView?.visibility = View.VISIBLE
                    removeRoomDivider?.visibility = View.VISIBLE
                    inviteSpeakView?.visibility = View.GONE
                    inviteSpeakDivider?.visibility = View.GONE
                } else {
                    // A speaker gets removeToListener, setHost and removeRoom, but no inviteSpeak.
                    if (userInfo.isSpeaker) {
                        removeToListenerView?.visibility = View.VISIBLE
                        setHostView?.visibility = View.VISIBLE
                        removeRoomView?.visibility = View.VISIBLE
                        removeToListenerDivider?.visibility = View.VISIBLE
                        setHostDivider?.visibility = View.VISIBLE
                        removeRoomDivider?.visibility = View.VISIBLE

                        inviteSpeakView?.visibility = View.GONE
                        inviteSpeakDivider?.visibility = View.GONE
                    } else {
                        // Everyone else is left with only removeRoom and inviteSpeak.
                        removeToListenerView?.visibility = View.GONE
                        setHostView?.visibility = View.GONE

                        removeToListenerDivider?.visibility = View.GONE
                        setHostDivider?.visibility = View.GONE


                        removeRoomView?.visibility = View.VISIBLE
                        inviteSpeakView?.visibility = View.VISIBLE
                        removeRoomDivider?.visibility = View.VISIBLE
                        inviteSpeakDivider?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * The callbacks carry no arguments, so the implementer has to keep track of which member this
     * view was bound to.
     */
    interface AudienceManagerListener {

        fun onCancel()

        fun onInviteSpeak()

        fun onSetHost()

        fun onRemoveToListener()

        fun onRemoveRoom()

        fun onReport()
    }
}
