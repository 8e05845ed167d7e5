/*
 * Hosts the audio room screen: a ComponentArchManager builds the view from ClubhouseDetailFactory
 * and forwards lifecycle, key, activity-result and permission callbacks to its components, while a
 * lazily built ClubhouseDispatcher holds state seeded with the room id parsed from the launch
 * intent. The companion's init block runs once per process, when the class is first initialized,
 * and starts a request whose "data" object goes to RoomConfigSyncRunnable on a new thread. In
 * onCreate the store is attached before setup and before the content view is built. EnterRoom is
 * dispatched after that, and later intents and resumes send FollowStatusChanged and Resume actions
 * into the same store.
 */
package com.baidu.live.clubhouse

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.arch.frame.FrameStore
import com.baidu.live.clubhouse.track.ClubhouseTrackEvent
import com.baidu.live.clubhouse.track.ClubhouseTracker
import com.baidu.live.clubhouse.util.WindowFlagHelper
import com.baidu.live.clubhouse.manager.ClubhouseApi
import com.baidu.live.clubhouse.manager.ClubhouseDetailFactory
import com.baidu.live.clubhouse.middleware.ResponseCallback
import com.baidu.live.utils.SystemBarHelper
import com.baidu.searchbox.live.base.LiveBaseActivity
import com.baidu.searchbox.live.data.fetchData
import com.baidu.searchbox.live.interfaces.net.NetResponse
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveActivityUtil
import org.json.JSONObject

class ClubhouseActivity : LiveBaseActivity() {
    companion object {
        init {
            // Sync the RTC room configuration once and store it in the preferences
            fetchData(
                ClubhouseApi.url("sys/sync"),
                HashMap<String, String>(),
                object : ResponseCallback() {
                    // A null body or a body without a "data" object is ignored, so the stored
                    // preferences keep their earlier values; parsing and writing happen on a
                    // freshly started Thread.
                    override fun onNetResponse(response: NetResponse?, resData: JSONObject?) {
                        if (resData != null) {
                            val dataJson: JSONObject? = resData.optJSONObject("data")
                            if (dataJson != null) {
                                Thread(RoomConfigSyncRunnable(dataJson)).start()
                            }
                        }
                    }

                    // Returns null because this request starts from static initialization, before
                    // any activity store exists.
                    override fun provideStore(): FrameStore<*>? {
                        return null
                    }
                },
                0,
                0,
                true,
                null
            )
        }
    }

    private val componentManager: ComponentArchManager by lazy {
        ComponentArchManager()
    }
    /**
     * The first access is componentManager.attachStore in onCreate, and that access also fills
     * roomId, fromType, optionType and passData through readIntentExtras, so those fields hold
     * nothing useful before it; a null roomId becomes an empty string in the state.
     */
    private val store: ClubhouseDispatcher by lazy {
        Log.d("ClubhouseActivity", "roomid:${intent.getStringExtra("pass_data")}")
        readIntentExtras()
        val state: ClubhouseState = ClubhouseState(roomId ?: "")
        ClubhouseDispatcher(state)
    }
    private var roomId: String? = null
    private var fromType: String? = null
    private var optionType: Int = 0
    private var passData: String? = null
    /**
     * Stays null until an incoming intent carries "pass_follow_status"; once set it is kept, so
     * every later onNewIntent re-dispatches the last value even when the newer intent lacks the
     * extra.
     */
    private var followStatus: Boolean? = null


    /**
     * option_type is read only in toast mode and otherwise stays 0. pass_data is parsed as JSON:
     * {"room_id":"123"} gives roomId "123", a missing key gives an empty string, and text that is
     * not valid JSON makes the JSONObject constructor throw JSONException.
     */
    private fun readIntentExtras() {
        fromType = intent.getStringExtra("from_type")
        passData = intent.getStringExtra("pass_data")
        if (isToastMode()) {
            optionType = intent.getIntExtra("option_type", 0)
        }
        passData?.apply {
            roomId = JSONObject(this).optString("room_id")
        }
    }

    private fun isToastMode(): Boolean {
        // TextUtils.equals returns true when both values are null, but the literal here is never
        // null, so a missing from_type is simply not toast mode.
        return TextUtils.equals(fromType, "clubhouseToast")
    }

    /**
     * The immersion style and the store are set up before super.onCreate. The system bar state is
     * saved just before that call and restored right after it, so whatever the base class does to
     * the bars is rolled back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionUtils.setupNavBarStyleImmersiveStickyWithLightStatusBar(this)
        componentManager.attachStore(store)
        componentManager.setup(this, lifecycle, ClubhouseDetailFactory())
        val systemBarState = SystemBarHelper.saveState(this)
        super.onCreate(savedInstanceState)
        SystemBarHelper.restoreState(this, systemBarState)
        LiveActivityUtil.fixTarget26Crash(this)

        overridePendingTransition(ClubhouseResources.anim.liveshow_slide_in_bottom, ClubhouseResources.anim.liveshow_slide_no_anim)
        window.setFormat(PixelFormat.TRANSLUCENT)
        setContentView(componentManager.createContentView())
        WindowFlagHelper.setupStatusBar(window)
        WindowFlagHelper.setupNavigationBar(window)
        // Dispatched only after the content view exists, and it carries the raw pass_data string
        // along with the parsed source and option.
        store.dispatch(ClubhouseActions.EnterRoom(fromType, optionType, passData))

        // roomId fills both of the first two parameters and is null when the intent had no
        // pass_data.
        ClubhouseTracker.getInstance().setRoomParams(roomId, roomId, "", "")
        ClubhouseTracker.getInstance().track(ClubhouseTrackEvent(
            "2422",
            "auidolivechatflow",
            "audio_live_room", ""))
    }


    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        newIntent?.let {
            if (it.hasExtra("pass_follow_status")) {
                followStatus =
                    it.getBooleanExtra("pass_follow_status", false)
            }
        }

        followStatus?.let {
            store.dispatch(ClubhouseActions.FollowStatusChanged(it))
        }
    }


    override fun onResume() {
        super.onResume()
        store.dispatch(ClubhouseActions.Resume())
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        componentManager.onConfigurationChanged(newConfig)
    }

    /**
     * Components get the first chance at every non-null key event, and the default handling runs
     * only when none of them consumes it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && componentManager.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        componentManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        componentManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Plays the slide-out-to-bottom exit, which mirrors the slide-in-from-bottom entry used in
     * onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(ClubhouseResources.anim.liveshow_slide_no_anim, ClubhouseResources.anim.liveshow_slide_out_bottom)
    }

    override fun onDestroy() {
        super.onDestroy()

    }
}
