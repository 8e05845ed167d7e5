/*
 * Handles taps on a received room invite by opening its room link as a view intent limited to this
 * app's own package. Nothing happens if the link lacks the join-room prefix or if no activity in
 * the package can take it.
 */
package com.im.impush.im.action.item

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.baidu.rap.app.scheme.SchemeConstants
import org.json.JSONObject

class ReceiveInviteClickListener(
    private val roomScheme: String,
    private val json: JSONObject,
    private val item: ReceiveInviteJoinRoomItem,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The link comes from the peer's message: only a room link, opened in this app, is followed.
        if (!roomScheme.startsWith(SchemeConstants.SCHEME_JOIN_ROOM + "?")) {
            return
        }
        // Setting the package stops the system from resolving the link to an activity in another
        // app.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(roomScheme)).setPackage(context.packageName)
        // When no activity in this package matches, the exception is caught and the tap simply has
        // no effect.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
