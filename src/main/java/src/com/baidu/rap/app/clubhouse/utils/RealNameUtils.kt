/*
 * Checks and drives real-name (face) verification through the Sapi account SDK. Outcomes reach a
 * caller-supplied Action2 as one of the REAL_NAME_* codes plus the SDK's result message.
 * checkUserRealName queries the current account's face-ID status, while showRealNameDialog asks
 * the user to verify and, on confirmation, starts the Passport real-name flow through realName.
 * Both requests use the bduss from SapiLoginHelper and the "face_verify" scene, and results arrive
 * asynchronously through SDK callbacks.
 */
package com.baidu.rap.app.clubhouse.utils

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.sapi2.PassportSDK
import com.baidu.sapi2.SapiAccountManager
import com.baidu.sapi2.callback.AccountRealNameCallback
import com.baidu.sapi2.callback.SapiCallback
import com.baidu.sapi2.dto.RealNameDTO
import com.baidu.sapi2.result.AccountRealNameResult
import com.baidu.sapi2.result.CheckUserFaceIdResult
import common.utils.DisplayUtils
import common.utils.ResourceHelper
import rx.functions.Action2

/**
 * Function: 实名信息
 */
object RealNameUtils {
    /**
     * Codes passed as the first argument of the Action2: READY and NOT_READY come only from
     * checkUserRealName, SUCCESS only from realName, and ERROR from both.
     */
    const val REAL_NAME_ERROR = 4
    const val REAL_NAME_NOT_READY = 2
    const val REAL_NAME_READY = 1
    const val REAL_NAME_SUCCESS = 3

    @JvmStatic
    fun checkUserRealName(context: Context?, action: Action2<Int, String>) {
        // A null context returns at once, and the action is never called.
        if (context == null) return
        val params = HashMap<String, String>()
        params["scene"] = "face_verify"
        val callback = object : SapiCallback<CheckUserFaceIdResult> {
            override fun onSuccess(result: CheckUserFaceIdResult?) {
                // A null result in either callback ends silently, so the caller receives no code
                // at all in that case.
                if (result == null) {
                    return
                }
                // Order matters: a non-empty livingUname yields NOT_READY even when status is 1;
                // otherwise status 1 gives READY, and any other status, for example 0, gives
                // ERROR.
                if (!TextUtils.isEmpty(result.livingUname)) {
                    action.call(REAL_NAME_NOT_READY, result.resultMsg)
                } else if (result.status == 1) {
                    action.call(REAL_NAME_READY, result.resultMsg)
                } else {
                    action.call(REAL_NAME_ERROR, result.resultMsg)
                }
            }

            override fun onFailure(result: CheckUserFaceIdResult?) {
                if (result == null) {
                    return
                }
                action.call(REAL_NAME_ERROR, result.resultMsg)
            }

            override fun onStart() {}
            override fun onFinish() {}
        }
        val accountManager: SapiAccountManager = SapiAccountManager.getInstance()
        accountManager.getAccountService().checkUserFaceId(callback, SapiLoginHelper.getBduss(), params)
    }

    /**
     * Starts the Passport real-name flow with the application context instead of the dialog's
     * context, and reports SUCCESS when juniorRealNameSuc is true and ERROR otherwise.
     */
    private fun realName(action: Action2<Int, String>) {
        val dto = RealNameDTO()
        dto.bduss = SapiLoginHelper.getBduss()
        dto.scene = "face_verify"
        PassportSDK.getInstance()
                .loadAccountRealName(Application.getApplicationInstance() as Context, object : AccountRealNameCallback() {
                    override fun onFinish(result: AccountRealNameResult) {
                        super.onFinish(result)
                        if (result.juniorRealNameSuc) {
                            action.call(REAL_NAME_SUCCESS, result.resultMsg)
                        } else {
                            action.call(REAL_NAME_ERROR, result.resultMsg)
                        }
                    }
                }, dto)
    }

    @JvmStatic
    fun showRealNameDialog(context: Context?, action: Action2<Int, String>) {
        if (context == null) {
            return
        }
        val roomerExitDialog = LayoutInflater.from(context)
                .inflate(R.layout.dialog_ch_roomer_exit, null, false)
        val builder = AlertDialog.Builder(context).setView(roomerExitDialog).create()
        val tittle = roomerExitDialog.findViewById<TextView>(R.id.dialog_ch_title)
        val fiish = roomerExitDialog.findViewById<TextView>(R.id.dialog_ch_finish)
        val cancel = roomerExitDialog.findViewById<TextView>(R.id.dialog_ch_cancel)
        tittle.text = ResourceHelper.getString(R.string.real_name_needed)
        fiish.text = ResourceHelper.getString(R.string.to_authentication)
        cancel.text = ResourceHelper.getString(R.string.cancel)
        // The finish view starts verification and closes the dialog at once; the action fires
        // later from the Passport callback.
        fiish.setOnClickListener {
            realName(action)
            builder.dismiss()
        }
        // Cancelling only dismisses the dialog; the action is not called.
        cancel.setOnClickListener { builder.dismiss() }
        builder.show()
        val dp2px = DisplayUtils.dp2px(context, 270f)
        builder.window!!.setLayout(dp2px, ViewGroup.LayoutParams.WRAP_CONTENT)
        builder.window!!.setBackgroundDrawable(
                ResourceHelper.getDrawable(R.drawable.trans_bg))
    }
}
