/*
 * Bridges a Flutter method channel named "common_plugin" to native Android code. When the plugin
 * attaches to the engine, it registers a second instance, built with the application context, as
 * the channel's handler. That handler answers "getPlatformVersion" with the app's version name and
 * "showToast" by showing the string argument. The engine-attached instance never holds a context
 * itself.
 */
package com.baidu.common_plugin

import android.content.Context
import com.baidu.hao123.framework.widget.ToastHelper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** CommonPlugin */
class CommonPlugin() : FlutterPlugin, MethodChannel.MethodCallHandler {
    private lateinit var context: Context

    /**
     * Only this constructor sets the lateinit context, and onMethodCall reads that context to look
     * up the version name.
     */
    constructor(context: Context) : this(){
        this.context = context
    }


    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        val channel = MethodChannel(flutterPluginBinding.binaryMessenger, "common_plugin")
        val context = flutterPluginBinding.applicationContext
        // The handler is a new instance rather than this, because only an instance made through
        // the secondary constructor has its context set.
        channel.setMethodCallHandler(CommonPlugin(context))
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when {
            call.method == "getPlatformVersion" -> {
                result.success(getVersionName(this.context))
            }
            call.method == "showToast" -> {
                val msg = call.arguments<String>()
                ToastHelper.showToast(msg)
                result.success(null)
            }
        }
    }

    private fun getVersionName(context: Context): String {
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, 0)
            // Formatting with "%s" turns a null versionName into the text "null". Any exception
            // from the package lookup yields an empty string instead.
            return java.lang.String.format("%s", pi.versionName)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    companion object {
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
