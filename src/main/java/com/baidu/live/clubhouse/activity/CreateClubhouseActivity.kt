/*
 * Hosts the room-creation screen. CreateClubhouseDetailFactory builds its components, and a
 * CreateClubhouseStore over an empty-room ClubhouseState holds their state. It reads no intent
 * extras and dispatches no initial action, so components start from that empty state. Lifecycle,
 * key, activity-result and permission callbacks go to the component manager after the default
 * handling, except key events, which components see first.
 */
package com.baidu.live.clubhouse.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.clubhouse.ClubhouseResources
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.store.CreateClubhouseStore
import com.baidu.live.clubhouse.manager.CreateClubhouseDetailFactory
import com.baidu.live.utils.SystemBarHelper
import com.baidu.searchbox.live.base.LiveBaseActivity
import com.baidu.searchbox.live.utils.ImmersionUtils

class CreateClubhouseActivity : LiveBaseActivity() {
    private val componentManager: ComponentArchManager by lazy {
        ComponentArchManager()
    }
    /**
     * Built on first access in attachStore; the room id is always empty here, since creation
     * starts before any room exists.
     */
    private val store: CreateClubhouseStore by lazy {
        val state: ClubhouseState =
            ClubhouseState("")
        CreateClubhouseStore(state)
    }

    /**
     * The store is attached and the components set up before super.onCreate, and the system bar
     * state saved around that call is restored after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionUtils.setupNavBarStyleImmersiveStickyWithLightStatusBar(this)
        componentManager.attachStore(store)
        componentManager.setup(this, lifecycle, CreateClubhouseDetailFactory())
        val systemBarState = SystemBarHelper.saveState(this)
        super.onCreate(savedInstanceState)
        SystemBarHelper.restoreState(this, systemBarState)
        overridePendingTransition(ClubhouseResources.anim.liveshow_slide_no_anim, ClubhouseResources.anim.liveshow_slide_no_anim)
        window.setFormat(PixelFormat.TRANSLUCENT)
        // Adds a translucent status bar on top of the immersive style applied at the start of
        // onCreate.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(componentManager.createContentView())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        componentManager.onConfigurationChanged(newConfig)
    }

    /**
     * Returns true as soon as a component consumes the key; otherwise the default handling runs.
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

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Uses the no-animation transition on exit to match the entry transition set in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(ClubhouseResources.anim.liveshow_slide_no_anim, ClubhouseResources.anim.liveshow_slide_no_anim)
    }
}
