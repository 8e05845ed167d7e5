/*
 * Shows a pull-to-refresh list of rooms backed by a RoomFeedModel, which is built in onFindView
 * and holds the list the FeedAdapter renders. Every load goes through mDataModel.refreshData with
 * the shared mRefreshCallback: error or empty taps, pulls, login results and onApplyData pass type
 * 3, and scroll-driven paging passes type 4. The callback switches the PageLoadingView state,
 * updates the adapter and the create-room button, and then checks whether to fetch the next page.
 * Creating a room chains account login, IM login, a real-name check and finally opening the menu
 * entry's scheme action. EventBus registration spans onCreate to onDestroy, and back presses are
 * intercepted while a room is still playing.
 */
package com.baidu.rap.app.clubhouse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.baidu.android.imsdk.account.LoginManager
import com.baidu.hao123.framework.handler.NetworkUtils
import com.baidu.hao123.framework.ptr.DefaultPtrHandler
import com.baidu.hao123.framework.ptr.PtrClassicFrameLayout
import com.baidu.hao123.framework.ptr.PtrFrameLayout
import com.baidu.hao123.framework.widget.ToastUtil2
import com.baidu.rap.Application
import com.baidu.rap.R
import com.baidu.rap.app.clubhouse.model.BaseModel
import com.baidu.rap.app.clubhouse.model.ClubHouseBackModel
import com.baidu.rap.app.clubhouse.model.RoomFeedModel
import com.baidu.rap.app.clubhouse.model.entity.CreateHomeMenuEntity
import com.baidu.rap.app.clubhouse.utils.RealNameUtils
import com.baidu.rap.app.clubhouse.view.ClMainExitDialog
import com.baidu.rap.app.clubhouse.view.adapter.FeedAdapter
import com.baidu.rap.app.clubhouse.view.floatview.PlayerFloatManager
import com.baidu.rap.app.login.LoginCallback2
import com.baidu.rap.app.login.LoginFlow
import com.baidu.rap.app.login.SapiLoginHelper
import com.baidu.rap.app.news.data2.LoadCallback
import com.baidu.rap.app.news.view.FixLinearLayoutManager
import com.baidu.rap.app.scheme.router.SchemeLauncher
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.infrastructure.utils.ScreenUtils2
import com.baidu.rap.infrastructure.utils.StatusBarUtils2
import com.baidu.rap.infrastructure.widget.ptr.PtrLoadingHelper
import com.baidu.rap.meta.annotation.RouteOption
import com.im.impush.im.LoginStateListener
import com.im.impush.im.ShareViewModel

import common.message.EventData
import common.ui.widget.PageLoadingView
import common.utils.ResourceHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.functions.Action2

@RouteOption(module = "/main", page = "clubHouse")
class ClubHouseMainActivity : BaseActivity(), View.OnClickListener, ClMainExitDialog.ClMainExitDialogCallBack {

    /**
     * Assigned only in onFindView, so any method that touches it, including onApplyData and the
     * callbacks, must run after onFindView or the lateinit access throws.
     */
    private lateinit var mDataModel: RoomFeedModel
    private var mFeedAdapter: FeedAdapter? = null
    /**
     * Built lazily, so it is created only on the first back press by a host whose room is still
     * playing.
     */
    val mBackModel: ClubHouseBackModel by lazy {
        ClubHouseBackModel(this)
    }
    /**
     * Kept after the first creation so that repeated back presses reuse one dialog instead of
     * stacking new ones.
     */
    private var mClMainExitDialog: ClMainExitDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clubhouse_main)
        StatusBarUtils2.setImmersiveStatusBar(window)
        // Paired with the unregister in onDestroy, and it must happen before any event can trigger
        // the autoRefresh in onEventMainThread.
        EventBus.getDefault().register(this)
    }

    override fun onFindView() {
        super.onFindView()
        mDataModel = BaseModel.createModel("findRoom") as RoomFeedModel
        // The adapter starts with the model's own list. mRefreshCallback later passes the model's
        // current list again through setDataList.
        mFeedAdapter = FeedAdapter(this, mDataModel.dataList)
        findViewById<RecyclerView>(R.id.recyclerview).let {
            with(it) {
                layoutManager = FixLinearLayoutManager(context)
                adapter = mFeedAdapter
            }
        }

        findViewById<ImageView>(R.id.back_view).setOnClickListener(this)

        // The error-view click and the empty-view click run the same steps: without a network they
        // only toast, otherwise they set loading state 0 and request a type 3 refresh.
        findViewById<PageLoadingView>(R.id.load_container).getErrorView().setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                ToastUtil2.showToast(R.string.no_network)
                return@setOnClickListener
            }
            findViewById<PageLoadingView>(R.id.load_container).setLoadingState(0)
            mDataModel.refreshData(Application.getApplicationInstance(), mRefreshCallback, 3)
        }
        findViewById<PageLoadingView>(R.id.load_container).setEmptyContent(resources.getText(R.string.no_room_data) as String, R.drawable.no_data)
        // Offset is half the screen width minus 100dp, for example 1080px wide at density 3 gives
        // 540 - 300 = 240px.
        findViewById<PageLoadingView>(R.id.load_container).setEmptyViewToTop(ScreenUtils2.getScreenWidth(this) / 2 - ScreenUtils2.dpToPx(mContext, 100f))
        findViewById<PageLoadingView>(R.id.load_container).getEmptyView().setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                ToastUtil2.showToast(R.string.no_network)
                return@setOnClickListener
            }
            findViewById<PageLoadingView>(R.id.load_container).setLoadingState(0)
            mDataModel.refreshData(Application.getApplicationInstance(), mRefreshCallback, 3)
        }

        findViewById<PageLoadingView>(R.id.load_container).getErrorView().setShowSettingButton(false)
        // The error view's action callback goes through onApplyLoadingData, which keeps the list
        // visible if items are already loaded.
        findViewById<PageLoadingView>(R.id.load_container).getErrorView().setActionCallback { onApplyLoadingData() }
        initLoadingView()
        // Margin is 35% of screen width, for example 1080 * 0.35 = 378px.
        findViewById<PageLoadingView>(R.id.load_container).setCenterAnimationMarginTop((ScreenUtils2.getScreenWidth(mContext) * 0.35).toInt())

        findViewById<PtrClassicFrameLayout>(R.id.ptr_Layout).setPullToRefreshEnabled(true)
        // Refresh is enabled and the helper set up before the handler is attached, so the first
        // pull already uses the handler below.
        PtrLoadingHelper.getInstance().setup(this, findViewById<PtrClassicFrameLayout>(R.id.ptr_Layout))
        findViewById<PtrClassicFrameLayout>(R.id.ptr_Layout).setPtrHandler(object : DefaultPtrHandler() {
            // A pull is accepted only when the content is a FrameLayout whose second child is a
            // RecyclerView that is either GONE (empty state) or already scrolled to the top. Any
            // other layout shape refuses the refresh.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                return if (content is FrameLayout) {
                    val viewGroup = content
                    if (viewGroup.getChildCount() >= 2) {
                        (viewGroup.getChildAt(1) as? RecyclerView)?.let {
                            when {
                                it.getVisibility() == View.GONE -> true
                                !it.canScrollVertically(-1) -> true
                                else -> false
                            }
                        } ?: false
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            override fun onRefreshBegin(frame: PtrFrameLayout) {
                // Without a network the header is released at once with refreshComplete, because
                // no callback will arrive to end the refresh.
                if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                    findViewById<PtrClassicFrameLayout>(R.id.ptr_Layout).refreshComplete()
                    ToastUtil2.showToastText(ResourceHelper.getString(R.string.text_net_fail))
                    return
                }
                findViewById<PageLoadingView>(R.id.load_container).setLoadingState(2)
                mDataModel?.refreshData(Application.getApplicationInstance(), mRefreshCallback, 3)
            }
        })

        // Every scroll state change re-checks for paging. The checks inside autoRefreshWhenBottom
        // make repeated calls harmless.
        findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                autoRefreshWhenBottom()

            }
        })

        // Only the first menu entry is used, and nothing happens while the menu list is null or
        // empty. When not logged in, the room is created only after a successful login, and
        // cancelling does nothing.
        findViewById<TextView>(R.id.tv_create_room).setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                mDataModel.let {
                    val menuList = it?.menuList
                    if(menuList == null || menuList.size == 0){
                        return
                    }
                    if(SapiLoginHelper.isLoggedIn()){
                        loginIM(true,menuList[0])
                    }else {
                        LoginFlow.startLogin(baseContext, object : LoginCallback2 {
                            override fun onSuccess() {
                                loginIM(true, menuList[0])
                            }

                            override fun onCancel() {
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * One shared instance, created with the activity, receives the results of every refreshData
     * call regardless of refresh type.
     */
    private val mRefreshCallback = object : LoadCallback {
        override fun success(refreshType: Int) {
            // The pull header is ended first, so it never stays open whatever the result.
            if (findViewById<PtrClassicFrameLayout>(R.id.ptr_Layout).isRefreshing) {
                findViewById<PtrClassicFrameLayout>(R.id.ptr_Layout).refreshComplete()
            }
            if (null == mDataModel) {
                mFeedAdapter?.notifyDataSetChanged()
                return
            }
            // The create-room button is re-evaluated on every success because hasAuth comes from
            // the latest load.
            isHideCreateRoomView()
            if (mDataModel.getDataList().isEmpty()) {
                emptyView()
            }else {
                findViewById<PageLoadingView>(R.id.load_container).setLoadingState(2)
                mFeedAdapter?.setDataList(mDataModel.getDataList())
                mFeedAdapter?.notifyDataSetChanged()
                showCorrectView(findViewById(R.id.ptr_Layout))
                // Type 2 posts the bottom check 100 ms later, giving the RecyclerView time to lay
                // out the new items before the last child is measured. Other types check at once.
                if(refreshType == 2) {
                    val recyclerview = findViewById<PtrClassicFrameLayout>(R.id.ptr_Layout)
                    recyclerview.postDelayed(Runnable {
                        autoRefreshWhenBottom()
                    }, 100)
                }else{
                    autoRefreshWhenBottom()
                }
            }
        }

        // If earlier items exist they stay on screen with state 2. The error state -1 is shown
        // only when the list is null or empty.
        override fun fail(podtData: String, error: Int, msg: String) {
            mFeedAdapter?.notifyDataSetChanged()
            if (findViewById<PtrClassicFrameLayout>(R.id.ptr_Layout).isRefreshing) {
                findViewById<PtrClassicFrameLayout>(R.id.ptr_Layout).refreshComplete()
            }
            val list = mDataModel.getDataList()
            if (list != null && list.size > 0) {
                findViewById<PageLoadingView>(R.id.load_container).setLoadingState(2)
            } else {
                findViewById<PageLoadingView>(R.id.load_container).setVisibility(View.VISIBLE)
                findViewById<PageLoadingView>(R.id.load_container).setLoadingState(-1)
            }
        }
    }


    /**
     * Requests the first load with type 3 through the same callback as every other refresh.
     */
    override fun onApplyData() {
        super.onApplyData()
        mDataModel.refreshData(this, mRefreshCallback, 3)
    }

    /**
     * Starts the account login if needed and then continues in loginIM(). A cancelled login shows
     * a long toast.
     */
    private fun login() {
        if (SapiLoginHelper.isLoggedIn()) {
            loginIM()
        } else {
            LoginFlow.startLogin(this, object : LoginCallback2 {
                override fun onSuccess() {
                    loginIM()
                }

                override fun onCancel() {
                    ToastUtil2.showLongText("登录失败")
                }
            })
        }
    }

    /**
     * If the account is logged in but IM is not, the refresh waits for the IM login listener.
     * Otherwise it refreshes immediately.
     */
    private fun loginIM() {
        val reqPool = ArrayList<Int>()
        reqPool.add(19)
        val lm = LoginManager.getInstance(this)
        val isLogined = lm.isIMLogined
        if (SapiLoginHelper.isLoggedIn() && !isLogined) {
            val shareVM = ViewModelProvider(this).get(ShareViewModel::class.java)
            shareVM.setLoginListener(object : LoginStateListener {
                override fun loginSuccess() {
                    mDataModel.refreshData(this@ClubHouseMainActivity, mRefreshCallback, 3)
                }

                override fun loginFail(errorCode: Int) {
                    ToastUtil2.showLongText("消息登录失败")
                }
            })
            shareVM.init(this)
        }else{
            mDataModel.refreshData(this, mRefreshCallback, 3)
        }
    }

    /**
     * Sets state 0 and then state 2 when items already exist, so a retry with data on screen shows
     * the list instead of the loading view.
     */
    private fun onApplyLoadingData() {
        findViewById<PageLoadingView>(R.id.load_container).setLoadingState(0)
        if (mDataModel.getDataList() != null && mDataModel.getDataList().size > 0) {
            findViewById<PageLoadingView>(R.id.load_container).setLoadingState(2)
        }
        mDataModel.refreshData(Application.getApplicationInstance(), mRefreshCallback, 3)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_view -> {
                onBackPressed()
            }
        }
    }

    /**
     * Same IM gating as loginIM(), but success leads to createRoom instead of a refresh. The else
     * branch also runs when the account is not logged in, creating the room directly.
     */
    fun loginIM(isCreateRoom: Boolean,createHomeMenuEntity: CreateHomeMenuEntity?) {
        val reqPool = ArrayList<Int>()
        reqPool.add(19)
        val lm = LoginManager.getInstance(this)
        val isLogined = lm.isIMLogined
        if (SapiLoginHelper.isLoggedIn() && !isLogined) {
            // ViewModelProvider scopes the ShareViewModel to this activity, so every call gets the
            // same instance and sets its listener again before init.
            val shareVM = ViewModelProvider(this).get(ShareViewModel::class.java)
            shareVM.setLoginListener(object : LoginStateListener {
                override fun loginSuccess() {
                    if(isCreateRoom && null != createHomeMenuEntity){
                        createRoom(createHomeMenuEntity)
                    }
                }

                override fun loginFail(errorCode: Int) {
                }
            })
            shareVM.init(this)
        }else{
            if(isCreateRoom && null != createHomeMenuEntity){
                createRoom(createHomeMenuEntity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Runs after unregistering, so no EventBus event reaches this activity while the callbacks
        // are cleared.
        ClubHouseCallBackManager.clearClubHouseCallBack()
    }

    /**
     * Only event types 10007 and 10005 react. They start the pull animation, which leads to
     * onRefreshBegin and a type 3 refresh.
     */
    @Subscribe
    fun onEventMainThread(event: EventData) {
        if (event.type == 10007
                || event.type == 10005) {
            findViewById<PtrClassicFrameLayout>(R.id.ptr_Layout)?.autoRefresh()
        }
    }

    /**
     * Visible when the model reports hasAuth, GONE otherwise.
     */
    fun isHideCreateRoomView(){
        if(mDataModel is RoomFeedModel){//创建房
            if(mDataModel.hasAuth){
                findViewById<TextView>(R.id.tv_create_room).visibility = View.VISIBLE
            }else{
                findViewById<TextView>(R.id.tv_create_room).visibility = View.GONE
            }
        }
    }

    /**
     * Hides the RecyclerView, which also makes checkCanDoRefresh allow pulling from the empty
     * state.
     */
    fun emptyView(){
        mFeedAdapter?.notifyDataSetChanged()
        findViewById<PageLoadingView>(R.id.load_container).setVisibility(View.VISIBLE)
        findViewById<PageLoadingView>(R.id.load_container).setLoadingState(1)
        findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
    }

    /**
     * Only checks that the passed view is not null. The view itself is not changed.
     */
    fun showCorrectView(view: View?) {
        if (null == view)
            return

        findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
    }


    private fun initLoadingView() {
        findViewById<PageLoadingView>(R.id.load_container).startLoading()
        var layoutParams: ViewGroup.LayoutParams = findViewById<PageLoadingView>(R.id.load_container).getLayoutParams()
        // Screen height minus 15dp, scaled by 1638/1023 with integer math. For example (2000 - 45)
        // * 1638 / 1023 = 3130px.
        val height: Int = (ScreenUtils2.getScreenHeight(mContext) - ScreenUtils2.dpToPx(mContext, 15f)) * 1638 / 1023
        layoutParams.height = height
        findViewById<PageLoadingView>(R.id.load_container).setLayoutParams(layoutParams)
        findViewById<PageLoadingView>(R.id.load_container).setLoadingState(0)
    }

    /**
     * Requests the next page (type 4) only when the last laid-out child is the adapter's last item
     * and its bottom sits within the RecyclerView's bottom minus paddingBottom. For example, with
     * 20 items the child must be at position 19 and fully visible.
     */
    fun autoRefreshWhenBottom() {
        if (null == findViewById<RecyclerView>(R.id.recyclerview)) {
            return
        }
        if (null == mDataModel) {
            return
        }

        //是最后一个可见的ITEM时才加载
        val lastVisibleItemView = findViewById<RecyclerView>(R.id.recyclerview).layoutManager?.getChildAt(findViewById<RecyclerView>(R.id.recyclerview).layoutManager?.childCount!! - 1)
        if (null == lastVisibleItemView) {
            return
        }
        val lastVisiblePos =
                if (findViewById<RecyclerView>(R.id.recyclerview).layoutManager != null) {
                    findViewById<RecyclerView>(R.id.recyclerview).layoutManager?.getPosition(lastVisibleItemView)
                } else {
                    return
                }

        // Both parts must hold. A fully visible child that is not the last item, or the last item
        // cut off by the padding, returns early.
        if (!(lastVisibleItemView.bottom <= findViewById<RecyclerView>(R.id.recyclerview).bottom - findViewById<RecyclerView>(R.id.recyclerview).paddingBottom && lastVisiblePos == (findViewById<RecyclerView>(R.id.recyclerview).layoutManager?.itemCount
                        ?: 0) - 1)) {
            //最后一个Item未完全显示在可见区域（RecyclerView底部减去paddingBottom）内，或不是列表的最后一项，不加载
            return
        }
        // Prevents a second page request while one is still in flight, since scroll events keep
        // calling this method.
        if (mDataModel.isRefreshing) {
            return
        }
        // Paging stops once the model reports no more data. Without a network only a toast is
        // shown.
        if (mDataModel.hasMore) {
            if (!NetworkUtils.isNetworkAvailable(this@ClubHouseMainActivity)) {
                ToastUtil2.showToastText(this@ClubHouseMainActivity.resources.getString(R.string.text_net_fail))
                return
            }
            mDataModel.refreshData(this, mRefreshCallback, 4)
        }
    }

    /**
     * The real-name check decides the next step: codes 1 and 3 open the entry's action when it is
     * non-empty, code 2 opens the real-name dialog with this same callback so its result is
     * handled here again, and any other code toasts msg.
     */
    private fun createRoom(createHomeMenuEntity: CreateHomeMenuEntity?){
        RealNameUtils.checkUserRealName(baseContext, object : Action2<Int, String> {
            override fun call(code: Int, msg: String) {
                when {
                    1 == code || 3 == code -> {
                        if(!TextUtils.isEmpty(createHomeMenuEntity?.action)) {
                            SchemeLauncher.open(baseContext, createHomeMenuEntity?.action)
                        }
                    }
                    2 == code -> {
                        RealNameUtils.showRealNameDialog(baseContext, this)
                    }
                    else -> {
                        ToastUtil2.showToastText(msg)
                    }
                }
            }
        })
    }

    /**
     * While a room is playing, back never finishes here: a host goes to mBackModel.setBackState
     * and a listener gets the exit dialog. Only when nothing is playing does the normal back run.
     */
    override fun onBackPressed() {
        if (PlayerFloatManager.getInstance().isClubHouseListening) {
            //有聊天室在播放
            if (PlayerFloatManager.getInstance().isHostInClubHouse) {
                //是主播身份
                mBackModel.setBackState()
            } else {
                //听众身份
                showExitClubHouseMainTips()
            }
            return
        }
        super.onBackPressed()
    }

    /**
     * 退出 ClubHouse 中，进入列表页面
     */
    private fun showExitClubHouseMainTips(){
        if (null == mClMainExitDialog) {
            mClMainExitDialog = ClMainExitDialog(this)
            mClMainExitDialog?.setExitDialogCallBack(this)
        }
        // Shown only when not already visible, so repeated back presses do not call show again.
        if (!mClMainExitDialog?.isShowing!!) {
            mClMainExitDialog?.show()
        }
    }

    /**
     * Called back by ClMainExitDialog. This is the listener's only path out of the activity while
     * a room is playing.
     */
    override fun notifyActivityFinish() {
        finish()
    }

    companion object {
        /**
         * A null context is ignored. No intent flags are added, so the caller's context decides
         * the task the activity opens in.
         */
        @JvmStatic
        fun start(context: Context?) {
            if (context != null) {
                val intent = Intent(context,
                        ClubHouseMainActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

}
