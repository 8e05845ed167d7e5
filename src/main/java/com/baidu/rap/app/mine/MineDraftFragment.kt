/*
 * Shows the draft video list for the user key passed in the "uk" argument, inside a FeedContainer
 * that setupContainer wires with a VideoWorkItemTemplate, a DraftVideoListLoader, grid spacing and
 * pull-to-refresh turned off. Each loaded page goes through the load listener into the shared
 * FeedMainCache.draftModel: the first page replaces it and later pages are appended. onResume
 * clears that cache and reloads, unless MineActivity asks for a single plain resume. Visibility
 * changes through setUserVisibleHint start and stop page logging, and isLogged gates onResume. An
 * EventBus event of type 100015 also triggers a reload.
 */
package com.baidu.rap.app.mine

import android.os.Bundle
import android.view.View
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.ViewIds
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.feed.framework.FeedContainer
import com.baidu.rap.app.login.UserEntity
import com.baidu.rap.app.mine.draft.data.DraftVideoListLoader
import com.baidu.rap.app.mine.draft.template.VideoWorkItemTemplate
import com.baidu.rap.app.mine.feed.FeedMainCache
import com.baidu.rap.app.mine.userinfoedit.view.GridSpacingItemDecoration
import com.baidu.rap.app.repository.model.FeedMainModel
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.google.gson.Gson
import common.message.EventData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class MineDraftFragment : BaseLogFragment(), View.OnClickListener {

    /**
     * Read from the "uk" argument in onCreate, then passed to the loader and compared with the
     * signed-in user's uk to pick the log page.
     */
    private var userKey: String? = null

    private var dataLoader: DraftVideoListLoader? = null

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Starts false, so onResume returns early until setUserVisibleHint(true) runs startLogging;
     * stopLogging sets it back to false.
     */
    private var isLogged: Boolean? = false

    companion object {
        /**
         * The key is stored under "uk", the same name onCreate reads; a null key leaves userKey
         * null.
         */
        fun newInstance(uk: String?): MineDraftFragment {
            val fragment = MineDraftFragment()
            val bundle = Bundle()
            bundle.putString("uk", uk)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_megnet_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            userKey = arguments!!.getString("uk")
        }
        // Lifetime logging stays off until the fragment is reported visible and startLogging turns
        // it on.
        mUseLifeTime = false
    }

    override fun setupContainer() {
        super.setupContainer()


        val workItemTemplate = VideoWorkItemTemplate()

        // Created here, after onCreate has read userKey, and kept in a field so notifyVisible and
        // the load listener can reach the same loader.
        dataLoader = DraftVideoListLoader(userKey)

        (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.setFeedTemplateRegistry(workItemTemplate)
        (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.setDataLoader(dataLoader)
        (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.setEmptyViewToTop(ScreenUtils2.dpToPx(mContext, 100f))
        (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(ScreenUtils2.dpToPx(Application.getApplicationInstance(), 6f), ScreenUtils2.dpToPx(Application.getApplicationInstance(), 6f)))
        (findCachedView(ViewIds.id.megnet_container) as FeedContainer).setPtrEnabled(false)
        (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.setLoadListener(object : FeedContainer.LoadListener {
            override fun onLoaded(obj: JSONObject) {

                val feedMainModel = Gson().fromJson(obj.toString(), FeedMainModel::class.java)
                // The loader's page index at callback time serves as the page marker stored in the
                // shared cache.
                val pageIndex = dataLoader?.pageIndex


                // After a reset (onResume or onDestroy), the first page replaces the cache whole
                // and is stamped with the loader's page index.
                if (FeedMainCache.draftModel === null) {
                    FeedMainCache.draftModel = feedMainModel

                    if (pageIndex != null) {
                        FeedMainCache.draftModel?.next_pn = pageIndex
                    }

                } else {
                    // 根据页码判断是否需要追加
                    if (pageIndex != null && FeedMainCache.draftModel?.next_pn!! < pageIndex) {
                        // Example: the cache has next_pn 1 and the loader reports 2, so page 2's
                        // items are appended and has_more and next_pn are taken from it; a
                        // repeated callback with 2 fails 2 < 2 and the same page is not added
                        // twice.
                        FeedMainCache.draftModel?.list?.addAll(feedMainModel.list!!)
                        FeedMainCache.draftModel?.has_more = feedMainModel.has_more!!
                        FeedMainCache.draftModel?.next_pn = pageIndex
                    }

                }

            }
        })

        // The check keeps the same subscriber from being registered twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }


    /**
     * Reattaches the same loader to the container, so its paging state carries over.
     */
    fun notifyVisible() {
        (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.setDataLoader(dataLoader)
    }


    override fun onPause() {
        super.onPause()
        (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.pauseFeed()
    }

    override fun onResume() {
        super.onResume()

        // While the fragment is not counted as visible, both the cache reset and the reload are
        // skipped.
        if (isLogged == false) return

        val activity = getActivity()

        if (activity != null && activity is MineActivity) {
            // The activity flag works once: when it is set and this page is visible, the feed only
            // resumes, and the flag is cleared so the next resume reloads.
            if (activity.skipResume == true && getUserVisibleHint()) {
                activity.skipResume = false
                (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.resumeFeed()
                return
            }
        }

        // Clearing the shared cache first makes the reload's first page replace it instead of
        // being appended to the old list.
        FeedMainCache.draftModel = null

        (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.resumeFeed()
        (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.reload()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the subscription made in setupContainer.
        EventBus.getDefault().unregister(this)

        // Clears the shared cache, so a later instance starts from an empty model.
        FeedMainCache.draftModel = null
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    @Subscribe
    fun onEventMainThread(event: EventData) {

        // Only type 100015 is handled here, by reloading the container; every other type is
        // ignored.
        when (event.type) {
            100015 -> {
                (findCachedView(ViewIds.id.megnet_container) as FeedContainer?)?.reload()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)


        // The comparison is case-sensitive. Example: a null key or one equal to the signed-in uk
        // gives "my", and any other key gives "my_other".
        logPage = if (userKey != null && !userKey.equals(UserEntity.get().uk, false)) {
            "my_other"
        } else {
            "my"
        }

        logSubpage = "jiaci"

        if (isVisibleToUser) {
            startLogging()
        } else {
            stopLogging()
        }
    }

    /**
     * Used together with stopLogging: kpiOnResume and kpiOnPause bracket the visible period, and
     * isLogged records which of the two ran last.
     */
    fun startLogging() {
        mUseLifeTime = true
        AppLogUtils.kpiOnResume(this)
        isLogged = true
    }

    fun stopLogging() {
        mUseLifeTime = false
        AppLogUtils.kpiOnPause(this)
        isLogged = false
    }

    /**
     * Example: before the view exists, getView() is null, so this returns null and caches nothing.
     * A null result from findViewById is stored, but because it is null it is looked up again on
     * the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var cacheView = viewCache!!.get(id)
        if (cacheView == null) {
            val view = getView()
            if (view == null) return null
            cacheView = view.findViewById(id)
            viewCache!!.put(id, cacheView)
        }
        return cacheView
    }

    fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view tree, and clearing them makes later lookups
        // resolve against the new one.
        clearViewCache()
    }
}
