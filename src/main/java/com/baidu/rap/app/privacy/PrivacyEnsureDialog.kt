/*
 * Asks the user to reconsider declining. Its single confirm button closes the dialog, logs a
 * think_again click and opens a fresh PrivacyDialog on the same context. Outside touches and Back
 * cannot close it, so confirming is the only way out.
 */
package com.baidu.rap.app.privacy

import android.content.Context
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.LogProvider

class PrivacyEnsureDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.PrivacyDialog)
    : AppCompatDialog(context, theme) {


    init {
        setContentView(R.layout.dialog_privacy_ensure)
        setCanceledOnTouchOutside(false)
        val confirmView = findViewById<View>(R.id.confirm_view)
        confirmView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                AppLog.with(logProvider).asClick()
                        .value("think_again")
                        .send("1207")
                // The new dialog runs its own init, so its display event is logged again.
                PrivacyDialog(context).show()
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return true
        }
        return false
    }

    /**
     * Built fresh on each access, returning empty strings for all five fields.
     */
    private val logProvider: LogProvider
        get() = object : LogProvider {
            override val page: String
                get() = ""

            override val source: String
                get() = ""

            override val subpage: String
                get() = ""

            override val prepage: String
                get() = ""

            override val presubpage: String
                get() = ""
        }

}
