/*
 * Opens a sent invite's room link when its join button is tapped. The view intent has no package
 * set, so the system resolves it. A null context or no matching activity leaves the tap without
 * effect.
 */
package com.im.impush.im.action.item

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import org.json.JSONObject

class SendInviteClickListener(
    private val roomScheme: String,
    private val json: JSONObject,
    private val item: SendInviteJoinRoomItem,
    private val context: Context?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(roomScheme))
        try {
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
