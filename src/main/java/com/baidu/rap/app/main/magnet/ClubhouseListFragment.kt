/*
 * Shows a pull-to-refresh list of rooms from a RoomFeedModel, with a loading, error and empty
 * container and a button that takes the user through account login, IM login and a real-name check
 * before opening the create-room scheme. initViews builds the model, the shared LoadCallback and
 * an adapter over the model's list. loadData, pull-down, error and empty taps and reaching the
 * list bottom all call refreshData with that one callback. The callback chooses between the list,
 * the empty layout and the container's states, and after each success checks again whether to page
 * further. Visibility hooks rebuild the log provider from the tab type and send page-show and KPI
 * logs.
 */
package com.baidu.rap.app.main.magnet

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baidu.android.imsdk.account.LoginManager
import com.baidu.hao123.framework.ptr.DefaultPtrHandler
import com.baidu.hao123.framework.ptr.PtrFrameLayout
import com.baidu.hao123.framework.handler.NetworkUtils
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.applog.AppLog
import com.baidu.rap.app.applog.AppLogUtils
import com.baidu.rap.app.applog.LogProvider
import com.baidu.rap.app.clubhouse.model.BaseModel
import com.baidu.rap.app.clubhouse.model.RoomFeedModel
import com.baidu.rap.app.clubhouse.utils.RealNameUtils
import com.baidu.rap.app.clubhouse.view.adapter.FeedAdapter
import com.baidu.rap.app.feed.framework.RefreshState
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.news.data2.LoadCallback
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.infrastructure.fragment.lazy.LazyVisibilityFragment
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.widget.ptr.PtrLoadingHelper
import com.im.impush.im.LoginStateListener
import com.im.impush.im.ShareViewModel
import common.ui.widget.ErrorView
import common.utils.ResourceHelper
import common.ui.widget.PageLoadingView
import rx.functions.Action2

public class ClubhouseListFragment : LazyVisibilityFragment() {

    /**
     * Read from the "form_tab_type" argument; MAGNET_TAB selects the "mag_field" log page and
     * hides the list spacers, and any other value gives "stage".
     */
    private var formTabType: String? = null

    /**
     * Rebuilt by initLogProvider each time the fragment becomes visible to the user, so
     * logPageShow sends with the current page names.
     */
    private var logProvider: LogProvider? = null

    // views of R.layout.fragment_clubhouse_list; null once the view is gone, as the `?.` calls expect
    // (Class.cast keeps the platform type the code uses them with)
    private val load_container get() = PageLoadingView::class.java.cast(view?.findViewById<View>(R.id.load_container))
    private val ptr_Layout get() = PtrFrameLayout::class.java.cast(view?.findViewById<View>(R.id.ptr_Layout))
    private val recyclerview get() = RecyclerView::class.java.cast(view?.findViewById<View>(R.id.recyclerview))
    private val constraint_no_party: View? get() = view?.findViewById(R.id.constraint_no_party)
    private val spaceTop: View? get() = view?.findViewById(R.id.spaceTop)
    private val spaceBottom: View? get() = view?.findViewById(R.id.spaceBottom)
    /**
     * Starts IM login only when the account is logged in but IM is not, and continues to
     * checkRealName from the login listener on success. In every other case it goes straight to
     * checkRealName, so the real-name check follows IM login instead of running beside it.
     */
    private fun ensureImLogin() {
        val loginManager = LoginManager.getInstance(context)
        val isImlogined = loginManager.isIMLogined()
        val isLoggedIn = SapiLoginHelper.isLoggedIn()
        if (isLoggedIn && !isImlogined) {
            var shareViewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
            shareViewModel.setLoginListener(object : LoginStateListener {
                override fun loginSuccess() {
                    checkRealName()
                }

                override fun loginFail(errorNo: Int) {
                    ToastUtil2.showLongText(ResourceHelper.getString(R.string.text_im_login_fail_retry))
                }
            })
            shareViewModel.init(context)
        } else {
            checkRealName()
        }
    }

    private fun checkRealName() {
        RealNameUtils.checkUserRealName(context, object : Action2<Int, String> {
            override fun call(i: Int, s: String) {
                // Results 1 and 3 open the create-room scheme, 2 shows the real-name dialog, and
                // any other result shows the returned message as a toast.
                if (1 == i || 3 == i) {
                    SchemeLauncher.open(context, "bdhiphop://live/clubHouse/createRoom")
                } else if (2 == i) {
                    // Passes this same Action2 to the dialog, so the dialog's outcome comes back
                    // through these branches.
                    RealNameUtils.showRealNameDialog(context, this)
                } else {
                    ToastUtil2.showToastText(s)
                }
            }
        })
    }

    companion object {

        /**
         * 首页tabkey
         */
        const val HOME_TAB: String = "home_tab"

        /**
         * Rap磁场Tab的tabkey
         */
        const val MAGNET_TAB: String = "magnet_tab"
        const val TABKEY: String = "tabkey"
        /**
         * Puts the tab key under TABKEY and the tab type under "form_tab_type"; parseArguments
         * reads the tab type and loadData reads the tab key.
         */
        fun newInstance(tabKey: String?, formTabType: String?): ClubhouseListFragment {
            val fragment = ClubhouseListFragment()
            val args = Bundle()
            args.putString(TABKEY, tabKey)
            args.putString("form_tab_type", formTabType)
            fragment.arguments = args
            return fragment
        }
    }

    /**是否滚动至顶部**/
    private var scrollToTop:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUseLifeTime = false
    }

    override fun parseArguments() {
        formTabType = arguments?.getString("form_tab_type")
    }

    /**
     * Created in initViews; the listeners, the callback and loadMoreIfAtBottom read it afterwards,
     * so they must only run once the views are initialized.
     */
    private lateinit var dataModel: RoomFeedModel
    private var adapter: FeedAdapter? = null
    override fun initViews(rootView: View) {
        // Runs first so that formTabType is parsed before the spacer check at the end of this
        // method.
        initLogProvider()
        dataModel = BaseModel.createModel("findRoom") as RoomFeedModel
        // Created before any refreshData call, because refreshCallback is lateinit and every load
        // path passes it.
        refreshCallback = createRefreshCallback()
        val dataList = dataModel.dataList
        // The adapter starts on the model's own list, and the success callback hands it
        // dataModel.dataList again before each notify.
        adapter = FeedAdapter(mContext, dataList)
        recyclerview.apply {
            layoutManager = FixLinearLayoutManager(context)
            adapter = this@ClubhouseListFragment.adapter
        }
        load_container.setEmptyContent(resources.getText(R.string.no_room_data) as String, R.drawable.no_data)

        // Puts the empty view at half the screen height minus 100 dp; for a 2400 px screen where
        // 100 dp is 300 px, that is 1200 - 300 = 900.
        load_container.setEmptyViewToTop(ScreenUtils2.getScreenHeight(mContext) / 2 - ScreenUtils2.dpToPx(mContext, 100f));

        load_container.errorView.setShowSettingButton(false)
        load_container.errorView.setActionCallback(object : ErrorView.RefreshListener{
            override fun onRefreshClicked(view: View?) {
                retryLoad()
            }
        })
        adjustLoadingLayout()
        // The center animation sits 35% down the screen, for example 840 px on a 2400 px screen.
        load_container.setCenterAnimationMarginTop((ScreenUtils2.getScreenHeight(mContext) * 0.35).toInt());

        ptr_Layout.setPullToRefresh(true)
        PtrLoadingHelper.getInstance().setup(mContext.getApplicationContext(),
                ptr_Layout)

        //磁场Tab下隐藏列表上下的间距
        if (formTabType != null && TextUtils.equals(formTabType, MAGNET_TAB)) {
            spaceTop?.visibility = View.GONE
            spaceBottom?.visibility = View.GONE
        }
    }

    override fun setListeners() {
        // The error and empty taps check the network first; when it is down they only toast, and
        // the container keeps its current state.
        load_container.errorView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!NetworkUtils.isNetworkConnected(mContext.applicationContext)) {
                    ToastUtil2.showToast(R.string.no_network)
                } else {
                    load_container.setLoadingState(0)
                    dataModel.refreshData(Application.getApplicationInstance(), refreshCallback, 3)
                }
            }

        })
        load_container.emptyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!NetworkUtils.isNetworkConnected(mContext.applicationContext)) {
                    ToastUtil2.showToast(R.string.no_network)
                } else {
                    load_container.setLoadingState(0)
                    dataModel.refreshData(Application.getApplicationInstance(), refreshCallback, 3)
                }
            }

        })
        ptr_Layout.setPtrHandler(object : DefaultPtrHandler() {
            // Allows a pull only when the PTR content is a FrameLayout whose child at index 1 is a
            // RecyclerView that is hidden or already at its top (cannot scroll up). Any other
            // content layout returns false and blocks the pull.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                if (content is FrameLayout) {
                    val childCount = content.childCount
                    if (childCount >= 2) {
                        val listView = content.getChildAt(1)
                        if (listView is RecyclerView) {
                            return listView.visibility == View.GONE || !listView.canScrollVertically(-1)
                        }
                    }
                }
                return false
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                if (!NetworkUtils.isNetworkConnected(mContext.applicationContext)) {
                    // Ends the pull at once when offline, so the header does not stay open while
                    // no request is made.
                    ptr_Layout.refreshComplete()
                    ToastUtil2.showToastText(ResourceHelper.getString(R.string.text_net_fail))
                    return
                }
                load_container.setLoadingState(2)
                if (dataModel != null) {
                    dataModel.refreshData(Application.getApplicationInstance(), refreshCallback, 3)
                }
            }

        })
        // Every scroll state change re-checks the bottom, so settling on the last item is enough
        // to request the next page.
        recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                loadMoreIfAtBottom()

            }
        })

        // Looked up directly on the view; the button is optional, and without it no click listener
        // is set.
        view?.findViewById<View>(R.id.iv_btn_create_room)?.setOnClickListener {
            onCreateRoomClick()
        }
    }


    override fun loadData() {

       // The log page is only set when a tab type exists; it uses the same rule as
       // initLogProvider.
       if (null != formTabType) {
            logPage = if (TextUtils.equals(formTabType, MAGNET_TAB)) "mag_field" else "stage";
        }
        logSubpage = "party"
        arguments?.apply {
            // Whenever arguments exist, logSubpage becomes the TABKEY value, even when that key is
            // absent and the value is null.
            logSubpage = getString(TABKEY)
        }
        ptr_Layout.visibility = View.VISIBLE
        // First load for the tab; it uses the fragment context, while the other paths pass the
        // application instance.
        dataModel.refreshData(mContext, refreshCallback, 3)
    }


    /**
     * Starts the loading animation and sets the container height to (available height - 15 dp) *
     * 1638 / 1023; with 2000 and 45 px this is 1955 * 1638 / 1023, about 3130 px.
     */
    private fun adjustLoadingLayout() {
        load_container.startLoading()
        val layoutParams = load_container.layoutParams

        layoutParams.height = ((ScreenUtils2.getAvailableHeight(mContext) -
                ScreenUtils2.dpToPx(mContext, 15f)) * 1638) / 1023
        load_container.layoutParams = layoutParams
        load_container.setLoadingState(0)
    }

    /**
     * 重试加载数据
     */
    private fun retryLoad() {
        // Begins in state 0 but switches to state 2 when the model already holds items, the same
        // split the fail callback makes, before refreshing with type 3.
        load_container.setLoadingState(0)
        if (dataModel != null) {
            if (null != dataModel.dataList) {
                if (dataModel.dataList.size > 0) {
                    load_container.setLoadingState(2)
                }
            }
            dataModel.refreshData(Application.getApplicationInstance(), refreshCallback, 3)
        }
    }

    /**
     * Parses arguments itself when formTabType is still null, because setUserVisibleHint can call
     * this before parseArguments has run.
     */
    private fun initLogProvider() {
        if (formTabType == null) {
            parseArguments()
        }


        logPage = if (TextUtils.equals(MAGNET_TAB, formTabType)) "mag_field" else "stage";
        logSubpage = "party"
        logProvider = LogProvider.create(logPage, logSubpage, logPrepage, "")
    }

    /**
     * One callback shared by every refresh and load-more request, so results are handled the same
     * way whatever started them.
     */
    private lateinit var refreshCallback: LoadCallback

    private fun createRefreshCallback(): LoadCallback {
        return object : LoadCallback {
            /**
             * Ends any pull first, then scrolls to the top if dispatchInvisibleToChildren asked
             * for it, clearing the flag so it acts only once.
             */
            override fun success(refreshType: Int) {
                val ptrLayout = ptr_Layout
                if (ptrLayout != null && ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete()
                }
                if (null == dataModel) {
                    adapter?.notifyDataSetChanged()
                } else {
                    if (scrollToTop){
                        recyclerview?.scrollToPosition(0)
                        scrollToTop = false
                    }
                    // An empty list shows the no-party layout; otherwise the list is shown and
                    // constraint_no_party hidden again, reversing showEmptyState.
                    if (dataModel.dataList.isEmpty()) {
                        showEmptyState()
                    } else {
                        load_container.setLoadingState(2)
                        constraint_no_party?.visibility = View.GONE
                        adapter?.setDataList(dataModel.dataList)
                        adapter?.notifyDataSetChanged()
                        showRecyclerView(ptr_Layout);
                        //下拉刷新时延迟检查是否需要加载更多
                        if (refreshType == 2) {
                            // For refresh type 2 the bottom check waits 100 ms after the notify,
                            // and only while the view exists; other types check at once.
                            if (view != null) {
                                ptr_Layout.postDelayed(object : Runnable {
                                    override fun run() {
                                        loadMoreIfAtBottom();
                                    }
                                }, 100);
                            }
                        } else {
                            loadMoreIfAtBottom();
                        }
                    }
                }
            }

            /**
             * Existing items stay on screen with state 2; with no items the container is made
             * visible in state -1.
             */
            override fun fail(podtData: String, error: Int, msg: String) {
                adapter?.notifyDataSetChanged()
                val ptrLayout = ptr_Layout;
                if (ptrLayout != null && ptrLayout.isRefreshing()) {
                    ptrLayout.refreshComplete();
                }
                val dataLists = dataModel.getDataList();
                if (dataLists != null && dataLists.size > 0) {
                    load_container?.setLoadingState(2);
                } else {
                    val loadContainer = load_container;
                    if (loadContainer != null) {
                        loadContainer.setVisibility(View.VISIBLE);
                        loadContainer.setLoadingState(-1);
                    }
                }


            }

        }
    }


    /**
     * Requests the next page with type 4 when the last laid-out child is both fully above the
     * list's padded bottom and the adapter's last item. For example, with 20 items, the last child
     * at position 19 and its bottom at 1800 against 1850, it loads more. It does not request when
     * the model is already refreshing or has no more, and it toasts when offline.
     */
    private fun loadMoreIfAtBottom() {
        if (view == null) {
            return
        }
        if (dataModel == null) {
            return
        }

        val recyclerView = recyclerview
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null) {
            // Takes the last child the layout manager holds, which is the lowest item on screen.
            val lastChildView = recyclerView.layoutManager?.getChildAt(layoutManager.childCount - 1)
            if (lastChildView != null) {
                val lastChildBottom = lastChildView.bottom
                val recyclerBottom = recyclerView.bottom - recyclerView.paddingBottom
                val lastPosition = recyclerView.layoutManager?.getPosition(lastChildView)


                if (lastChildBottom <= recyclerBottom && lastPosition == (recyclerView.layoutManager?.itemCount
                                ?: 0) - 1) {
                    if (!dataModel.isRefreshing()) {
                        if (dataModel.hasMore) {
                            if (!NetworkUtils.isNetworkConnected(mContext.applicationContext)) {
                                ToastUtil2.showToastText(resources.getString(R.string.text_net_fail))
                                return
                            } else {
                                dataModel.refreshData(mContext.applicationContext, refreshCallback, 4)
                            }
                        }
                    }


                }


            }
        }


    }


    /**
     * Sets state 1 on the container before hiding it, then hides the list and shows
     * constraint_no_party, so only the no-party layout remains.
     */
    override fun showEmptyState() {
        adapter?.notifyDataSetChanged()
        load_container.let {
            it.visibility = View.GONE
            load_container.setLoadingState(1)
        }
        recyclerview.visibility = View.GONE
        constraint_no_party?.visibility = View.VISIBLE


    }


    /**
     * Leaves visibility unchanged when the passed layout is null; otherwise it only shows the
     * RecyclerView.
     */
    private fun showRecyclerView(ptrLayout: View?) {
        if (ptrLayout == null) {
            return
        }
        recyclerview.visibility = View.VISIBLE
    }

    /**
     * Each time the fragment becomes visible to the user, it rebuilds the log provider before
     * sending the page-show log, so the log uses the current tab type.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            //重新取logpage
            initLogProvider();
            logPageShow();
        }
    }

    /**
     * Sends an access event "page_show" with id "3094" through the current logProvider.
     */
    fun logPageShow() {
        AppLog.with(logProvider).asAccess().value("page_show").send("3094")

    }

    /**
     * Visible sends a KPI resume, and invisible sends a KPI pause through
     * dispatchVisibleToChildren.
     */
    override fun notifyVisible() {
        super.notifyVisible();
        onResumeLog()
    }

    override fun notifyInvisible() {
        super.notifyInvisible();
        dispatchVisibleToChildren();
    }

    fun onResumeLog() {
        AppLogUtils.kpiOnResume(this);
    }

    fun dispatchVisibleToChildren() {
        AppLogUtils.kpiOnPause(this);
    }

    /**
     * Starts an auto refresh tagged AUTO_REFRESH only if no pull is running, and sets scrollToTop
     * so the next success returns to position 0.
     */
    fun dispatchInvisibleToChildren() {

        val ptrLayout = ptr_Layout
        if (ptrLayout != null) {
            if (!ptrLayout.isRefreshing()) {
                ptrLayout.setTag(RefreshState.AUTO_REFRESH)
                ptrLayout.autoRefresh()
                //需要返回顶部再加载
                scrollToTop = true
            }
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_clubhouse_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A logged-in user goes straight to ensureImLogin; otherwise login runs first, and cancelling
     * it shows the login-error toast.
     */
    private fun onCreateRoomClick() {
        if (SapiLoginHelper.isLoggedIn()) {
            ensureImLogin()
        } else {
            LoginFlow.startLogin(
                context,
                object: LoginCallback2 {
                    override fun onSuccess() {
                        ensureImLogin()
                    }

                    override fun onCancel() {
                        ToastUtil2.showLongText(ResourceHelper.getString(R.string.login_error))
                    }
                }
            )
        }
    }
}
