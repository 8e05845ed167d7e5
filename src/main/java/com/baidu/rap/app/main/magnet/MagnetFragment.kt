/*
 * Shows a web page inside a lazily loaded fragment and logs when it becomes visible. The page
 * address comes from the cmd argument. loadDataSource reads the arguments and parses cmd, and
 * initViews and dispatchVisibleToChildren repeat the same parse, so any of them that runs once
 * both cmdUrl and webView are set loads the page. Visibility changes rebuild the LogProvider, send
 * a page_show log, and report KPI resume and pause. findView keeps a per-id view cache that
 * onDestroyView clears.
 */
package com.baidu.rap.app.main.magnet

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.webview.WebViewWithState
import com.baidu.rap.infrastructure.fragment.lazy.LazyVisibilityFragment
import java.net.URLDecoder
import java.util.HashMap
import org.json.JSONObject

class MagnetFragment : LazyVisibilityFragment() {

    /**
     * Set only in initViews; until then the webView?. calls skip loading.
     */
    private var webView: WebViewWithState? = null
    /**
     * Raw, still encoded cmd argument; null until loadDataSource reads it.
     */
    private var cmdUrl: String? = null

    /**
     * Rebuilt by dispatchInvisibleToChildren and used for the page_show log.
     */
    private var logProvider: LogProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUseLifeTime = false
    }

    override fun loadDataSource() {
        dispatchInvisibleToChildren()
        val args = arguments
        args?.apply {
            cmdUrl = getString(CMD)
            logSubpage = getString(TABKEY)
        }
        // A null or empty cmd leaves the web view unloaded.
        if (TextUtils.isEmpty(cmdUrl)) {
            return
        }
        // The page url is the "url_key" of the JSON value in the cmd's query string
        cmdUrl?.let {
            // cmdUrl keeps its raw form, and each parse decodes it once.
            // Example: x?p={"url_key":"u"} gives {"url_key":"u"} and loads "u". Everything
            // after the first "=" is used. Invalid JSON throws
            // JSONException, and a missing key loads "".
            val split = URLDecoder.decode(it, "UTF-8").split("?", limit = 2)
            if (split != null) {
                // Returns without loading when the decoded cmd has no "?", has no "=" after it, or
                // has nothing after that "=".
                if (split.size < 2) return
                val key = split[1].split("=", limit = 2)
                if (key.size < 2) return
                val value = key[1]
                if (value == "") return
                val jr = JSONObject(value)
                val url = jr.optString("url_key")
                webView?.setDataSource(url)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so findView does not hand back views of the destroyed hierarchy.
        clearViewCache()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        webView = view.findViewById(R.id.webContainer)
        // Repeats the parse so a cmdUrl read before webView existed still loads; while cmdUrl is
        // null nothing happens.
        cmdUrl?.let {
            val split = URLDecoder.decode(it, "UTF-8").split("?", limit = 2)
            if (split != null) {
                if (split.size < 2) return
                val key = split[1].split("=", limit = 2)
                if (key.size < 2) return
                val value = key[1]
                if (value == "") return
                val jr = JSONObject(value)
                val url = jr.optString("url_key")
                webView?.setDataSource(url)
            }
        }
    }

    override fun onFragmentCreated() {
        super.onFragmentCreated()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Only a change to visible rebuilds the log provider and sends the page_show access log;
        // hiding sends nothing here.
        if (isVisibleToUser) {
            dispatchInvisibleToChildren()
            AppLog.with(logProvider).asAccess().value("page_show").send("3094")
        }
    }


    private fun dispatchInvisibleToChildren() {
        // These are defaults: when arguments are present, logSubpage becomes their tabkey string,
        // which is null if that key is absent.
        logPage = "mag_field"
        logSubpage = "summer"
        arguments?.let {
            logSubpage = it.getString("tabkey")
        }
        logProvider = LogProvider.create(logPage, logSubpage,
                logPrepage, logSubpage)


    }

    /**
     * Reports a KPI resume each time the base class signals visibility; notifyInvisible reports
     * the matching pause.
     */
    override fun notifyVisible() {
        super.notifyVisible()
        dispatchVisible()

    }

    override fun notifyInvisible() {
        super.notifyInvisible()
        dispatchInvisible()

    }

    fun dispatchVisible() {
        AppLogUtils.kpiOnResume(this)

    }

    fun dispatchInvisible() {
        AppLogUtils.kpiOnPause(this)

    }


    override fun getLayoutId(): Int = R.layout.fragmnet_summer_main

    /**
     * Uses the same parse as loadDataSource and reloads the page from cmdUrl only if webView
     * exists.
     */
    fun dispatchVisibleToChildren() {
        cmdUrl?.let {
            val split = URLDecoder.decode(it, "UTF-8").split("?", limit = 2)
            if (split != null) {
                if (split.size < 2) return
                val key = split[1].split("=", limit = 2)
                if (key.size < 2) return
                val value = key[1]
                if (value == "") return
                val jr = JSONObject(value)
                val url = jr.optString("url_key")
                webView?.setDataSource(url)
            }
        }
    }


    companion object {
        const val CMD = "cmd"
        const val TABKEY = "tabkey"

        /**
         * Stores cmd and tabKey as arguments, which loadDataSource and dispatchInvisibleToChildren
         * read later.
         */
        fun newInstance(cmd: String?, tabKey: String?): MagnetFragment {
            val mainFragment = MagnetFragment()
            val args = Bundle()
            args.putString(CMD, cmd)
            args.putString(TABKEY, tabKey)
            mainFragment.arguments = args
            return mainFragment
        }


    }

    /**
     * Lazily created map from view id to found view, cleared in onDestroyView.
     */
    private var viewCache8: HashMap<Int, View?>? = null

    override fun clearViewCache() {
        if (viewCache8 != null) {
            viewCache8!!.clear()
        }
    }

    override fun findView(viewID: Int): View? {
        if (viewCache8 == null) {
            viewCache8 = HashMap()
        }
        // A missing or null entry triggers a fresh lookup, and a null result is stored too, so the
        // next call looks again. Without a fragment view it returns null and caches nothing.
        var rootView = viewCache8!![viewID]
        if (rootView == null) {
            rootView = view ?: return null

            rootView = rootView.findViewById(viewID)
            viewCache8!![viewID] = rootView
        }
        return rootView
    }

}
