/*
 * Shows a room invite sent by the local user in a chat list, including send-status views.
 * Construction inflates the row, looks up its views and tags the root with this holder, so
 * obtainHolder can reuse it for a recycled row. bindData reads the invite JSON from a text
 * message's extra content, then sets the avatar, title and join listener. It applies the text view
 * settings and long-press handling to every message. Finally it passes the message to
 * BaseSendItem's bindData.
 */
package com.im.impush.im.action.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg
import com.baidu.android.imsdk.chatmessage.messages.TextMsg
import com.facebook.drawee.view.SimpleDraweeView
import com.im.impush.Resources2
import com.im.impush.im.ui.common.EventDispatchRelativeLayout
import com.im.impush.im.ui.common.LinkTouchMovementMethod
import com.im.impush.im.util.AppUtil
import org.json.JSONObject

class SendInviteJoinRoomItem (private val context: Context, layoutInflater: LayoutInflater) : BaseSendItem() {

    /**
     * Inflated with no parent, so nothing attaches the row to a view group here.
     */
    private val rootView: View? = layoutInflater.inflate(Resources2.ResLayout.bd_im_chating_send_invite_item, null)

    /**
     * The non-null cast makes construction fail if the layout has no such text view.
     */
    private val contentText: TextView = rootView?.findViewById<TextView>(Resources2.ResId.bd_im_chating_msg_content_txt) as TextView

    private val contentLayout: View
    private val avatarView: SimpleDraweeView?
    private val joinButton: TextView?

    init {
        // Each cast to a non-null type throws if its view is missing, so a layout without these
        // ids cannot build the holder. The send-status layout is the one view here assigned
        // without a cast.
        mTimeTxt = rootView?.findViewById<View>(Resources2.ResId.bd_im_chating_time_txt) as TextView
        mHeadView = rootView?.findViewById<View>(Resources2.ResId.bd_im_headview) as ImageView
        mVipView = rootView?.findViewById<View>(Resources2.ResId.bd_im_headview_vip) as ImageView
        contentLayout = rootView?.findViewById<View>(Resources2.ResId.bd_im_chating_msg_content_layout) as View
        mSendFailView = rootView?.findViewById<View>(Resources2.ResId.bd_im_chating_msg_send_status) as ImageView
        mSendStatusLayout = rootView?.findViewById(Resources2.ResId.bd_im_chating_msg_send_status_layout)
        mSendBar = rootView?.findViewById<View>(Resources2.ResId.bd_im_chating_msg_send_progress) as ProgressBar
        // The avatar and join button use the same ids as the received-invite layout.
        avatarView = rootView?.findViewById(Resources2.ResId.recieve_invite_avatar)
        joinButton = rootView?.findViewById(Resources2.ResId.recieve_invite_join_immediately)
        // Lets obtainHolder get this holder back from a recycled convert view.
        rootView?.tag = this
    }

    /**
     * Context and message may be null. Any message that is not a TextMsg skips the invite fields
     * but still gets the text settings, the long-press setup and the base-class bind.
     */
    override fun bindData(context: Context?, msg: ChatMsg?) {
        if (msg is TextMsg) {
            val extra = msg.contentExtra
            if(extra != null) {
                // Malformed extra content makes this constructor throw, and missing keys read as
                // empty strings.
                val jsonObject = JSONObject(extra)
                if(jsonObject.optString("shareFrom") != null) {
                    val title = jsonObject.optString("roomTitle")
                    val cover = jsonObject.optString("roomOwnerIcon")
                    val roomScheme = jsonObject.optString("roomScheme")
                    avatarView?.setImageURI(cover)
                    // Replacing the listener on each bind keeps a recycled row from opening the
                    // previous room.
                    joinButton?.setOnClickListener(SendInviteClickListener(roomScheme, jsonObject, this, context))
                    contentText.text = title
                    // If no spannable is built, the plain title set above stays.
                    val sp = AppUtil.buildSpannable(context, contentText.text)
                    if (sp != null) {
                        contentText.setText(sp)
                        contentText.movementMethod = LinkTouchMovementMethod.getInstance()
                    }
                }
            }
        }
        contentText.isFocusableInTouchMode = false
        contentText.isFocusable = false
        contentText.isClickable = false
        setupLongClick()
        // The base bind runs after this item's own setup.
        super.bindData(context, msg)
    }

    override fun getContentView(): View {
        return contentLayout
    }

    override fun getConvertView(): View {
        return rootView!!
    }

    /**
     * A long press on the text is passed on to the content layout's sub-view long-click listener
     * when that layout is an EventDispatchRelativeLayout. The event is consumed either way.
     */
    private fun setupLongClick() {
        contentText.isLongClickable = true
        contentText.setOnLongClickListener {
            val contentView = getContentView()
            if (contentView is EventDispatchRelativeLayout) {
                contentView.subViewLongClickListener?.onLongClick()
            }
            true
        }
    }

    companion object {
        /**
         * Reuses the convert view's holder only when its tag is this type. Otherwise it builds a
         * new one.
         */
        fun obtainHolder(context: Context, mInflater: LayoutInflater, msg: ChatMsg, convertView: View?): SendInviteJoinRoomItem {
            return if (convertView == null || convertView.tag !is SendInviteJoinRoomItem) {
                SendInviteJoinRoomItem(context, mInflater)
            } else convertView.tag as SendInviteJoinRoomItem
        }
    }

}
