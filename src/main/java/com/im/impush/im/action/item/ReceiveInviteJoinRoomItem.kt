/*
 * Shows a received room-invite message in a chat list and reuses the same row when views are
 * recycled. Construction inflates the row, looks up its views and stores the holder as the root
 * view's tag, so obtainHolder can return the same holder for a recycled row. bindData then reads
 * the invite's JSON from the message's extra content. It fills in the owner avatar and the title
 * text, and sets a join listener that carries the room link. The long-press handler is wired up on
 * each bind of a text message.
 */
package com.im.impush.im.action.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg
import com.baidu.android.imsdk.chatmessage.messages.TextMsg
import com.facebook.drawee.view.SimpleDraweeView
import com.im.impush.Resources2
import com.im.impush.im.ui.common.EventDispatchRelativeLayout
import com.im.impush.im.ui.common.LinkTouchMovementMethod
import com.im.impush.im.util.AppUtil
import org.json.JSONObject

class ReceiveInviteJoinRoomItem(private val context: Context, mInflater: LayoutInflater) : BaseReceiveItem() {

    /**
     * Inflated with no parent, so nothing attaches the row to a view group here.
     */
    private val rootView: View? = mInflater.inflate(Resources2.ResLayout.bd_im_chating_receive_invite_item, null)

    /**
     * The non-null cast makes construction fail if the layout has no such text view.
     */
    private val contentText: TextView = rootView?.findViewById<TextView>(Resources2.ResId.bd_im_chating_msg_content_txt) as TextView

    private val contentLayout: View? = rootView?.findViewById(Resources2.ResId.bd_im_chating_msg_content_layout)
    private val avatarView: SimpleDraweeView? = rootView?.findViewById(Resources2.ResId.recieve_invite_avatar)
    private val joinButton: TextView? = rootView?.findViewById(Resources2.ResId.recieve_invite_join_immediately)

    init {
        // Stores the shared header views in fields inherited from BaseReceiveItem.
        mTimeTxt = rootView?.findViewById(Resources2.ResId.bd_im_chating_time_txt)
        mHeadView = rootView?.findViewById(Resources2.ResId.bd_im_headview)
        mNameView = rootView?.findViewById(Resources2.ResId.bd_im_user_name)

        mAgeView = rootView?.findViewById(Resources2.ResId.bd_im_user_agetime)
        mConsView = rootView?.findViewById(Resources2.ResId.bd_im_user_constellation)
        // Lets obtainHolder get this holder back from a recycled convert view.
        rootView?.tag = this
    }

    /**
     * Only TextMsg is handled. Malformed extra content makes the JSONObject constructor throw, and
     * a missing key reads as an empty string. An empty roomScheme then fails the listener's prefix
     * check.
     */
    override fun bindData(context: Context, msg: ChatMsg) {
        if (msg is TextMsg) {
            val extra = msg.contentExtra
            if(extra != null) {
                val jsonObject = JSONObject(extra)
                if(jsonObject.optString("shareFrom") != null) {
                    val title = jsonObject.optString("roomTitle")
                    val cover = jsonObject.optString("roomOwnerIcon")
                    val roomScheme = jsonObject.optString("roomScheme")
                    avatarView?.setImageURI(cover)
                    // A new listener replaces the old one on every bind, so a recycled row never
                    // keeps the previous room's link.
                    joinButton?.setOnClickListener(ReceiveInviteClickListener(roomScheme, jsonObject, this@ReceiveInviteJoinRoomItem, context))
                    contentText.text = title
                    // If no spannable is built, the plain title set above stays.
                    val sp = AppUtil.buildSpannable(context, contentText.text)
                    if (sp != null) {
                        contentText.setText(sp)
                        contentText.movementMethod = LinkTouchMovementMethod.getInstance()
                    }

                    contentText.isFocusableInTouchMode = false
                    contentText.isFocusable = false
                    contentText.isClickable = false
                }
            }
            // Runs for every text message, including one with no extra content.
            setupLongClick()
        }
    }

    override fun getContentView(): View {
        // Throws if the layout has no content layout with this id.
        return contentLayout!!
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
         * new one, whose row the caller gets from getConvertView.
         */
        fun obtainHolder(context: Context, mInflater: LayoutInflater, msg: ChatMsg, convertView: View?): ReceiveInviteJoinRoomItem {
            return if (convertView == null || convertView.tag !is ReceiveInviteJoinRoomItem) {
                ReceiveInviteJoinRoomItem(context, mInflater)
            } else convertView.tag as ReceiveInviteJoinRoomItem
        }
    }
}
