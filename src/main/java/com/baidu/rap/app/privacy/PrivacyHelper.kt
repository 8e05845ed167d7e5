/*
 * Decides whether the privacy-agreement dialog must appear, and launches
 * PrivacyDialogWrapperActivity when it must. The dialog is needed while the agreement flag in the
 * default MMKV store is false, unless a one-shot path matching a filtered route skips the check.
 * listenResume registers a lifecycle callback, so resumed activities other than SplashActivity and
 * SchemeActivity call detectAndShow. agreePrivacyProtocol saves the flag and removes that
 * callback. The in-memory isShowing flag stops repeated resumes from launching the dialog twice,
 * and nothing here sets it back to false.
 */
package com.baidu.rap.app.privacy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.baidu.minivideo.kvstore.KVStore
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.scheme.SchemeActivity
import com.baidu.rap.app.splash.SplashActivity

class PrivacyHelper private constructor(){

    /**
     * Matched exactly, not as prefixes: "webview" skips the check but "webview/other" does not.
     */
    private val schemePrivacyDialogFilters = listOf(
        "webview/immersive",
        "webview"
    )


    private var activityCallback: ActivityCallback? = null
    private var isShowing = false
    /**
     * One-shot route hint that the next needShowPrivacyDialog call reads and clears, so it must be
     * set just before that check.
     */
    var path : String? = null

    companion object{
        private const val KEY_IS_USER_AGREE_PRIVACY_PROTOCOL = "key_user_privacy_protocol"
        val instance: PrivacyHelper by lazy {
            PrivacyHelper()
        }
    }

    fun detectAndShow(context: Context) : Boolean{
        if (isPrivacyDialogShowing()) {
            return false
        }

        if (!needShowPrivacyDialog()) {
            return false
        }
        // Marked before the activity starts, so a resume that arrives while it launches returns
        // early.
        PrivacyHelper.instance.markPrivacyDialogShowing(true)
        showPrivacyDialog(context)
        return true
    }

    fun listenResume(){
        if (isPrivacyDialogShowing()) {
            return
        }
        if(!needShowPrivacyDialog()){
            return
        }
        // Kept so that agreePrivacyProtocol can unregister it later.
        activityCallback = ActivityCallback()
        com.baidu.rap.Application.getApplicationInstance().registerActivityLifecycleCallbacks(activityCallback!!)
    }

    fun markPrivacyDialogShowing(show: Boolean) {
        isShowing = show
    }

    fun isPrivacyDialogShowing() : Boolean{
        return isShowing
    }

    fun agreePrivacyProtocol() {
        KVStore.selectDefaultMMKV(com.baidu.rap.Application.getApplicationInstance() as Context)
                .put(KEY_IS_USER_AGREE_PRIVACY_PROTOCOL, true)

        SapiLoginHelper.enableDangerousProtocol()
        // Once the user agrees, resumed activities stop triggering the check.
        activityCallback?.let { com.baidu.rap.Application.getApplicationInstance().unregisterActivityLifecycleCallbacks(it) }
    }

    fun isUserAgreePrivacyProtocol(): Boolean {
        return KVStore.selectDefaultMMKV(com.baidu.rap.Application.getApplicationInstance() as Context)
                .getBoolean(KEY_IS_USER_AGREE_PRIVACY_PROTOCOL, false)
    }

    fun needShowPrivacyDialog() : Boolean{
        if (isSkipCheck()) {
            return false
        }
        return !isUserAgreePrivacyProtocol()
    }

    private fun isSkipCheck() : Boolean{
        val skipCheck =
                if (path != null) {
                    schemePrivacyDialogSkip(path!!)
                } else {
                    false
                }
        // Cleared even when it did not match, so a path affects exactly one check.
        path = null
        return skipCheck
    }

    private fun showPrivacyDialog(context: Context) {
        // Checked again after path has been cleared, so only the stored agreement decides here.
        if (PrivacyHelper.instance.needShowPrivacyDialog()) {
            val intent = Intent()
            intent.setClass(context, PrivacyDialogWrapperActivity::class.java)
            context.startActivity(intent)
        }
    }

    private class ActivityCallback : Application.ActivityLifecycleCallbacks {

        /**
         * Each other resumed activity passes itself as the context used to start the dialog
         * activity.
         */
        override fun onActivityResumed(activity: Activity) {
            if (activity is SplashActivity) {
                return
            }

            if(activity is SchemeActivity){
                return
            }

            //to show privacy dialog
            PrivacyHelper.instance.detectAndShow(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }
    }

    private fun schemePrivacyDialogSkip(path: String): Boolean {
        return schemePrivacyDialogFilters.contains(path)
    }

}
