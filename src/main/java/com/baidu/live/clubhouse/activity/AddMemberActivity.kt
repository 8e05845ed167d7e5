/*
 * Hosts the member-picking screen. AddMemberDetailFactory builds its components, and an
 * AddMemberStore over an empty-room ClubhouseState holds their state, while lifecycle, key,
 * activity-result and permission callbacks are forwarded to the component manager. Reading the
 * store for the first time also captures the "selected_member" extra, and onCreate dispatches that
 * value as InitSelectedMember once the content view is set. Both entry and exit use the
 * no-animation transition.
 */
package com.baidu.live.clubhouse.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.KeyEvent
import com.baidu.live.arch.ComponentArchManager
import com.baidu.live.clubhouse.ClubhouseActions
import com.baidu.live.clubhouse.ClubhouseResources
import com.baidu.live.clubhouse.ClubhouseState
import com.baidu.live.clubhouse.store.AddMemberStore
import com.baidu.live.clubhouse.manager.AddMemberDetailFactory
import com.baidu.live.utils.SystemBarHelper
import com.baidu.searchbox.live.base.LiveBaseActivity
import com.baidu.searchbox.live.utils.ImmersionUtils
import com.baidu.searchbox.live.utils.LiveActivityUtil

class AddMemberActivity : LiveBaseActivity() {
    companion object

    private val componentManager: ComponentArchManager by lazy {
        ComponentArchManager()
    }
    /**
     * The first access happens in attachStore during onCreate and also sets selectedMember; the
     * InitSelectedMember dispatch depends on that having run first, or it would send null.
     */
    private val store: AddMemberStore by lazy {
        setSelectedMember(intent.getStringExtra("selected_member"))
        val state: ClubhouseState =
            ClubhouseState("")
        AddMemberStore(state)
    }
    /**
     * Holds the raw "selected_member" string extra unparsed; it is null when the extra is absent.
     */
    private var selectedMember: String? = null

    /**
     * The store is attached and the component manager set up before super.onCreate. The system bar
     * state saved just before that call is restored afterwards, so the immersive styling applied
     * first survives the base class's own setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionUtils.setupNavigationBarStyleImmersiveSticky(this, false)
        ImmersionUtils.changeStatusBarIconAndTextColor(false, this)
        componentManager.attachStore(store)
        componentManager.setup(this, lifecycle, AddMemberDetailFactory())
        val systemBarState = SystemBarHelper.saveState(this)
        super.onCreate(savedInstanceState)
        SystemBarHelper.restoreState(this, systemBarState)
        LiveActivityUtil.fixTarget26Crash(this)
        overridePendingTransition(ClubhouseResources.anim.liveshow_slide_no_anim, ClubhouseResources.anim.liveshow_slide_no_anim)
        window.setFormat(PixelFormat.TRANSLUCENT)
        setContentView(componentManager.createContentView())
        // Runs after setContentView, so the selection reaches a store whose components already
        // have a view.
        store.dispatch(ClubhouseActions.InitSelectedMember(selectedMember))
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        componentManager.onConfigurationChanged(newConfig)
    }

    /**
     * A null event skips the components and goes straight to the default handling.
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

    override fun finish() {
        super.finish()
        overridePendingTransition(ClubhouseResources.anim.liveshow_slide_no_anim, ClubhouseResources.anim.liveshow_slide_no_anim)
    }

    /**
     * Serves only the lazy store initializer; the incoming value may be null.
     */
    private fun setSelectedMember(selectedMembers: String?) {
        selectedMember = selectedMembers
    }
}
