/*
 * Shows the user's works as a video grid in a FeedContainer, fed by a DraftListLoader built from
 * the "uk" argument. setupContainer registers the item template, loader, spacing and load
 * listener. The listener keeps FeedMainCache.worksModel as a running merge of the loaded pages,
 * keyed by the loader's pageNum. onResume resets that cache and reloads, except for a single plain
 * resume requested through MineActivity.skipResume. setUserVisibleHint sets the log page and
 * subpage and starts or stops KPI logging, and isLogged decides whether onResume does anything.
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
import com.baidu.rap.app.mine.draft.data.DraftListLoader
import com.baidu.rap.app.mine.draft.template.VideoWorkItemTemplate
import com.baidu.rap.app.mine.feed.FeedMainCache
import com.baidu.rap.app.mine.userinfoedit.view.GridSpacingItemDecoration
import com.baidu.rap.app.repository.model.FeedMainModel
import com.baidu.rap.infrastructure.fragment.BaseLogFragment
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import common.utils.JsonUtils.JsonParser
import org.json.JSONObject

class MineWorksFragment : BaseLogFragment(), View.OnClickListener {

    /**
     * Taken from the "uk" argument; it decides between "my" and "my_other" and scopes the loader.
     */
    private var userKey: String? = null

    private var dataLoader: DraftListLoader? = null

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * False until the page is shown; while false, onResume neither clears the cache nor reloads.
     */
    private var isLogged: Boolean? = false

    companion object {
        /**
         * onCreate reads the argument back under the same "uk" name.
         */
        fun newInstance(uk: String?): MineWorksFragment {
            val fragment = MineWorksFragment()
            val bundle = Bundle()
            bundle.putString("uk", uk)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_work_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            userKey = arguments?.getString("uk")
        }

        // The log page is set here and set again on every visibility change, so it is in place
        // before the first visible callback. A null key or an exact match with the signed-in uk
        // gives "my".
        logPage = if (userKey != null && !(userKey.equals(UserEntity.get().uk, false))) {
            "my_other"
        } else {
            "my"
        }

        // Lifetime logging starts only when startLogging runs after the page becomes visible.
        mUseLifeTime = false
    }

    override fun setupContainer() {
        super.setupContainer()


        val workItemTemplate = VideoWorkItemTemplate()

        (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.setFeedTemplateRegistry(workItemTemplate)

        // Built after userKey is known and kept in a field, so the load listener can read its
        // current pageNum and notifyVisible can reattach it.
        dataLoader = DraftListLoader(userKey)

        (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.setDataLoader(dataLoader)
        (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.setEmptyViewToTop(ScreenUtils2.dpToPx(mContext, 100f))
        (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.recyclerView?.addItemDecoration(GridSpacingItemDecoration(ScreenUtils2.dpToPx(Application.getApplicationInstance(), 6f), ScreenUtils2.dpToPx(Application.getApplicationInstance(), 6f)))
        (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.setPtrEnabled(false)
        (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.setLoadListener(object : FeedContainer.LoadListener {
            override fun onLoaded(obj: JSONObject) {

                val feedMainModel = JsonParser.getGson().fromJson(obj.toString(), FeedMainModel::class.java)
                val pageNum = dataLoader?.pageNum

                // A null cache means a fresh start, so the first page becomes the whole model,
                // marked with pageNum.
                if (FeedMainCache.worksModel === null) {
                    FeedMainCache.worksModel = feedMainModel

                    if (pageNum != null) {
                        FeedMainCache.worksModel?.next_pn = pageNum
                    }

                } else {
                    // 根据页码判断是否需要追加
                    if (pageNum != null && FeedMainCache.worksModel?.next_pn!! < pageNum) {
                        // Example: next_pn 2 with pageNum 3 appends page 3's items, copies
                        // has_more and sets next_pn to 3; a duplicate callback for page 3 is
                        // skipped because 3 < 3 is false.
                        FeedMainCache.worksModel?.list?.addAll(feedMainModel.list!!)
                        FeedMainCache.worksModel?.has_more = feedMainModel.has_more!!
                        FeedMainCache.worksModel?.next_pn = pageNum
                    }

                }

            }
        })
    }


    /**
     * Sets the same loader on the container again, so paging continues from its current state.
     */
    fun notifyVisible() {
        (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.setDataLoader(dataLoader)
    }


    override fun onPause() {
        super.onPause()
        (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.pauseFeed()
    }

    override fun onResume() {
        super.onResume()

        if (isLogged == false) return

        val activity = getActivity()

        if (activity != null && activity is MineActivity) {
            // skipResume works once: a visible page clears it and only resumes the feed, keeping
            // the loaded list.
            if (activity.skipResume == true && getUserVisibleHint()) {
                activity.skipResume = false
                (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.resumeFeed()
                return
            }
        }

        // Nulling the cache first lets the reload's first page rebuild it instead of appending to
        // the old list.
        FeedMainCache.worksModel = null

        (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.resumeFeed()
        (findCachedView(ViewIds.id.works_container) as FeedContainer?)?.reload()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the shared works cache so a new instance does not start from this one's pages.
        FeedMainCache.worksModel = null
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        logPage = if (userKey != null && !(userKey.equals(UserEntity.get().uk, false))) {
            "my_other"
        } else {
            "my"
        }

        // The subpage name stays fixed; only logPage depends on whose works are shown.
        logSubpage = "zuopin"

        if (isVisibleToUser) {
            startLogging()
        } else {
            stopLogging()
        }
    }

    /**
     * Sets the flag that onResume checks, after turning on lifetime logging and reporting a KPI
     * resume.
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
     * Views are cached per id. While getView() is null, this returns null and stores nothing, and
     * a stored null is looked up again on the next call.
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
        // Drops views from the old tree so lookups after a new onCreateView find fresh ones.
        clearViewCache()
    }
}
