/*
 * Shows a checkbox for the clubhouse invite setting stored in AppPrefs under KEY_CLUBHOUSE_INVITE.
 * When the checkbox is set up, it shows the stored value, or true if none is stored. After that,
 * every toggle writes the new state back to AppPrefs right away. The back icon closes the screen.
 */
package com.baidu.rap.app.clubhouse

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout

import com.baidu.rap.R
import com.baidu.rap.app.prefs.AppPrefs
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity

class ClubHouseSettingActivity : BaseSwipeActivity() {

    var switcher: CheckBox? = null
    var rootView: LinearLayout? = null

    companion object {
        /**
         * The getter is public so other code can read the same preference key; only this class can
         * reassign it.
         */
        var KEY_CLUBHOUSE_INVITE: String = "invite_switch"
            private set
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logPage = "clubhouse_setting"
        setContentView(R.layout.activity_setting_clubhouse)
    }

    override fun onFindView() {
        super.onFindView()
        findViewById<ImageView>(R.id.setting_clubhouse_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })

        switcher = findViewById(R.id.setting_clubhouse_switch)
        val default = AppPrefs.getBoolean4(KEY_CLUBHOUSE_INVITE, true)
        // The value is applied before the listener is attached, so loading it does not trigger a
        // write back to AppPrefs.
        switcher?.setChecked(default)

        switcher?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                AppPrefs.putBoolean(KEY_CLUBHOUSE_INVITE, isChecked)
            }
        })
        rootView = findViewById(R.id.root_container)
        // Pads the root container by the status bar height through the base activity.
        setPaddingStatusBar(rootView)
    }
}
