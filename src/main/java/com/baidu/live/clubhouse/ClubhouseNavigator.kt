package com.baidu.live.clubhouse

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.baidu.live.clubhouse.activity.CreateClubhouseActivity
import org.json.JSONObject

/**
 * Opens the club-house screens with the extras they read: the room screen ([ClubhouseActivity]: pass_data,
 * from_type, option_type, pass_follow_status) and the create screen ([CreateClubhouseActivity]: from_type 1 to
 * book a room, 2 with room_id to edit its order, none to create a room now).
 */
class ClubhouseNavigator {

    fun enterClubHouse(context: Context, roomId: String?) {
        val intent = Intent(context, ClubhouseActivity::class.java)
        intent.putExtra("pass_data", JSONObject().put("room_id", roomId ?: "").toString())
        start(context, intent)
    }

    /** A host toast's action: [fromType] names its source, [optionType] the option, [passData] its data. */
    fun openFromToast(context: Context, fromType: String?, optionType: Int, passData: String?) {
        val intent = Intent(context, ClubhouseActivity::class.java)
        intent.putExtra("from_type", fromType)
        intent.putExtra("option_type", optionType)
        intent.putExtra("pass_data", passData)
        start(context, intent)
    }

    /** Tells the room screen shown now ([screen]) whether the viewer follows the anchor. */
    fun updateFollowStatus(screen: Activity, followed: Boolean) {
        val intent = Intent(screen, ClubhouseActivity::class.java)
        intent.putExtra("pass_follow_status", followed)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        screen.startActivity(intent)
    }

    fun createClubHouse(context: Context) {
        start(context, Intent(context, CreateClubhouseActivity::class.java))
    }

    fun createOrder(context: Context) {
        start(context, Intent(context, CreateClubhouseActivity::class.java).putExtra("from_type", 1))
    }

    fun editOrder(context: Context, roomId: String?) {
        start(context, Intent(context, CreateClubhouseActivity::class.java).putExtra("from_type", 2)
            .putExtra("room_id", roomId))
    }

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
