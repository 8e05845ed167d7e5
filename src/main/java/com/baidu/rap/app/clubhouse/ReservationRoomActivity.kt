/*
 * Shows a paged, pull-to-refresh list of reservation rows grouped under date title rows, with a
 * pinned date header that follows the scroll position. onApplyData asks ReservationRoomModel for
 * page pageNo using timerParam, and this activity observes the model's LiveData itself. onChanged
 * then picks the empty, no-items or content state, and initRealData rebuilds the adapter list from
 * every delivered entity. refreshData resets paging to the first page, while onLoadMore advances
 * it. The edit and delete callbacks registered in onBindListener trigger a refresh and are removed
 * again in onDestroy.
 */
package com.baidu.rap.app.clubhouse

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.hao123.framework.handler.NetworkUtils
import com.baidu.hao123.framework.ptr.PtrClassicFrameLayout
import com.baidu.hao123.framework.ptr.PtrFrameLayout
import com.baidu.hao123.framework.ptr.SimplePtrHandler
import com.baidu.hao123.framework.widget.ToastUtils
import com.baidu.rap.R
import com.baidu.rap.R.id as ViewIds
import com.baidu.rap.app.clubhouse.fetcher.ClubHouseCallBack
import com.baidu.rap.app.clubhouse.model.ReservationRoomModel
import com.baidu.rap.app.clubhouse.model.entity.BaseEntity
import com.baidu.rap.app.clubhouse.model.entity.LoadMoreEntity
import com.baidu.rap.app.clubhouse.model.entity.ReservationItemEntity
import com.baidu.rap.app.clubhouse.model.entity.ReservationItemTitleEntity
import com.baidu.rap.app.clubhouse.model.entity.ReservationRoomEntity
import com.baidu.rap.app.clubhouse.view.adapter.FeedAdapter
import com.baidu.rap.app.clubhouse.view.floatview.PlayerFloatManager
import com.baidu.rap.infrastructure.activity.BaseActivity
import com.baidu.rap.infrastructure.utils.StatusBarUtils2
import com.baidu.rap.infrastructure.widget.LoadMoreRecyclerView
import com.baidu.rap.infrastructure.widget.ptr.PtrListManager
import com.baidu.rap.meta.annotation.RouteOption
import com.chad.library.adapter.base.listener.OnLoadMoreListener

import common.message.EventData
import common.ui.widget.PageLoadingView

import org.greenrobot.eventbus.EventBus

/**
 * The activity is its own click listener, LiveData observer and load-more listener, so the
 * overrides below are called directly by the views and the view model.
 */
@RouteOption(module = "/reservation", page = "room")
class ReservationRoomActivity : BaseActivity(), View.OnClickListener,
    Observer<List<ReservationRoomEntity>>, PlayerFloatManager.PlayerFloat, OnLoadMoreListener {

    /**
     * Stays null until the first onApplyData call, which fetches it from ViewModelProvider and
     * starts observing it.
     */
    private var reservationRoomModel: ReservationRoomModel? = null
    private var adapter: FeedAdapter? = null
    /**
     * Holds the title last pushed into the pinned header; onScrolled compares against it so the
     * header views are only rewritten when the section changes.
     */
    private var titleEntity: ReservationItemTitleEntity? = null

    /**
     * Set to 1 by refreshData and incremented by onLoadMore, then overwritten in initRealData with
     * the number of entities received, so it tracks how many pages the model has delivered.
     */
    private var pageNo: Int = 1
    private val pageSize = 10
    /**
     * Paging cursor taken from the last delivered entity's timerParam and sent with the next
     * request; refreshData clears it so paging starts over.
     */
    private var timerParam: String = ""


    /**
     * A successful edit or delete from elsewhere reloads from page one, so the list never shows a
     * stale or removed reservation.
     */
    private val callBack: ClubHouseCallBack = object : ClubHouseCallBack() {
        override fun onEditReservationSuccess(roomId: String, message: String) {
            refreshData()
        }

        override fun onDeleteReservationSuccess(roomId: String, message: String) {
            refreshData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation_room)
        // Runs after setContentView so the window already holds this layout when the status bar is
        // made immersive.
        initImmersion()
    }

    /**
     * Prepares the views before any data arrives; startLoading shows the full-page loading view
     * until onChanged chooses a state.
     */
    override fun onFindView() {
        super.onFindView()
        findViewById<TextView>(ViewIds.title_view).text = getString(R.string.reservation_room)

        findViewById<LoadMoreRecyclerView>(ViewIds.rvData).onLoadMoreListener = this

        findViewById<PtrClassicFrameLayout>(ViewIds.ptrLayout).setPullToRefreshEnabled(true)
        PtrListManager.get().init(this, findViewById<PtrClassicFrameLayout>(ViewIds.ptrLayout))
        PtrListManager.get().loading?.setHeaderBg(R.color.color_F7F7F7)

        findViewById<PageLoadingView>(ViewIds.loadContainer).errorView.setShowSettingButton(false)
        findViewById<PageLoadingView>(ViewIds.loadContainer).startLoading()

        // Created with no data list; initRealData installs an ArrayList on first delivery if the
        // adapter still has none.
        adapter = FeedAdapter(this, null)
        findViewById<LoadMoreRecyclerView>(ViewIds.rvData).layoutManager =
            LinearLayoutManager(this)
        findViewById<LoadMoreRecyclerView>(ViewIds.rvData).adapter = adapter
    }

    override fun onBindListener() {
        findViewById<ImageView>(ViewIds.back_view).setOnClickListener(this)
        // Without a network the refresh is completed at once, so the pull header does not stay
        // stuck, and no request is made.
        findViewById<PtrClassicFrameLayout>(ViewIds.ptrLayout).setPtrHandler(object : SimplePtrHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                if (!NetworkUtils.isNetworkAvailable(this@ReservationRoomActivity)) {
                    findViewById<PtrClassicFrameLayout>(ViewIds.ptrLayout).refreshComplete()
                    ToastUtils.showToast(getString(R.string.text_net_fail))
                    return
                }
                refreshData()
            }
        })
        // The pinned date header is hidden while the pull header is showing (height above 0), and
        // shown at rest only when there are rows. For example, height 0 with 3 rows shows it, and
        // height 0 with no rows hides it.
        findViewById<PtrClassicFrameLayout>(ViewIds.ptrLayout).setOnPtrHeightChangedListener(
            object : PtrFrameLayout.OnPtrHeightChangedListener {
                override fun onPtrHeightChanged(height: Int, offset: Int) {
                    if (height <= 0) {
                        val dataSize = adapter?.getDataList()?.size ?: 0
                        if (dataSize == 0) {
                            findViewById<LinearLayout>(ViewIds.layoutDate).visibility =
                                View.INVISIBLE
                            return
                        }
                        findViewById<LinearLayout>(ViewIds.layoutDate).visibility = View.VISIBLE
                        return
                    }
                    findViewById<LinearLayout>(ViewIds.layoutDate).visibility = View.INVISIBLE
                }
            })
        // Tapping the error view retries the current page through onApplyData, but only when a
        // network is available.
        findViewById<PageLoadingView>(ViewIds.loadContainer).errorView.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!NetworkUtils.isNetworkAvailable(this@ReservationRoomActivity)) {
                        ToastUtils.showToast(R.string.no_network)
                        return
                    }
                    onApplyData()
                }
            })

        findViewById<LoadMoreRecyclerView>(ViewIds.rvData).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = findViewById<LoadMoreRecyclerView>(ViewIds.rvData).layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                    // Item rows point to their section title through titleEntity, so the header
                    // shows the date of the section the first visible row belongs to; a load-more
                    // row or a null model leaves the header unchanged.
                    var data = adapter?.getModel(firstVisibleItem)
                    if (data is ReservationItemEntity) {
                        data = data.titleEntity
                    }
                    if (data is ReservationItemTitleEntity) {
                        if (titleEntity == data) {
                            return
                        }
                        titleEntity = data
                        val entity = titleEntity!!
                        // Each header TextView is hidden when its field is empty, and its text is
                        // only replaced when the field is non-empty.
                        findViewById<TextView>(ViewIds.topDate).visibility =
                            if (TextUtils.isEmpty(entity.titleDate)) View.GONE else View.VISIBLE
                        findViewById<TextView>(ViewIds.topWeek).visibility =
                            if (TextUtils.isEmpty(entity.titleWeak)) View.GONE else View.VISIBLE
                        findViewById<TextView>(ViewIds.topDay).visibility =
                            if (TextUtils.isEmpty(entity.titleDay)) View.GONE else View.VISIBLE
                        if (!TextUtils.isEmpty(entity.titleDate)) {
                            findViewById<TextView>(ViewIds.topDate).text = entity.titleDate
                        }
                        if (!TextUtils.isEmpty(entity.titleWeak)) {
                            findViewById<TextView>(ViewIds.topWeek).text = entity.titleWeak
                        }
                        if (!TextUtils.isEmpty(entity.titleDay)) {
                            findViewById<TextView>(ViewIds.topDay).text = entity.titleDay
                        }
                    }
                }
            }
        })

        // Registered here and removed in onDestroy; each registration needs that matching removal.
        ClubHouseCallBackManager.addClubHouseCallBack(callBack)
    }

    /**
     * Resets the paging state before requesting, and scrolls to the top only when rows exist.
     */
    private fun refreshData() {
        pageNo = 1
        timerParam = ""
        if (adapter?.getDataList()?.isNotEmpty() == true) {
            findViewById<LoadMoreRecyclerView>(ViewIds.rvData).scrollToPosition(0)
        }
        onApplyData()
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.back_view) {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Posted after super.finish, so the event goes out on every finish, including the one from
        // the back button.
        EventBus.getDefault().post(EventData().setType(10000))
    }

    /**
     * The full-page loading state is only shown when the list has no rows, so refresh and
     * load-more keep the current rows visible. ViewModelProvider returns the same model for this
     * activity each time, and observing it again with the same owner and observer is accepted by
     * LiveData.
     */
    override fun onApplyData() {
        super.onApplyData()
        if (adapter == null || adapter?.getDataList()?.isEmpty() != false) {
            findViewById<PageLoadingView>(ViewIds.loadContainer).setLoadingState(0)
        }
        reservationRoomModel = ViewModelProvider(this).get(ReservationRoomModel::class.java)
        reservationRoomModel?.dataLists?.observe(this@ReservationRoomActivity, this)
        reservationRoomModel?.requestData(pageNo, pageSize, timerParam)
    }

    /**
     * Chooses a page state. An empty list gives state -1 with the list hidden. A first entity with
     * no views clears the rows and gives state 1. Otherwise it gives state 2 and rebuilds the
     * rows. The pinned header is shown only when the delivery did not come from a pull refresh.
     */
    override fun onChanged(reservationRoomEntity: List<ReservationRoomEntity>) {
        findViewById<PtrClassicFrameLayout>(ViewIds.ptrLayout).visibility = View.VISIBLE
        if (findViewById<PtrClassicFrameLayout>(ViewIds.ptrLayout).isRefreshing) {
            findViewById<PtrClassicFrameLayout>(ViewIds.ptrLayout).refreshComplete()
        } else {
            findViewById<LinearLayout>(ViewIds.layoutDate).visibility = View.VISIBLE
        }
        if ((reservationRoomEntity?.size ?: 0) <= 0) {
            findViewById<LinearLayout>(ViewIds.layoutDate).visibility = View.INVISIBLE
            findViewById<PtrClassicFrameLayout>(ViewIds.ptrLayout).visibility = View.GONE
            findViewById<PageLoadingView>(ViewIds.loadContainer).setLoadingState(-1)
            return
        }
        // Only the first entity's views decide the no-items state, even when later entities carry
        // rows.
        val views = reservationRoomEntity?.get(0)?.views
        if ((views?.size ?: 0) <= 0) {
            findViewById<LinearLayout>(ViewIds.layoutDate).visibility = View.INVISIBLE
            adapter?.getDataList()?.clear()
            adapter?.notifyDataSetChanged()

            findViewById<PtrClassicFrameLayout>(ViewIds.ptrLayout).visibility = View.GONE
            findViewById<PageLoadingView>(ViewIds.loadContainer).visibility = View.VISIBLE
            findViewById<PageLoadingView>(ViewIds.loadContainer).setLoadingState(1)
            return
        }

        findViewById<PageLoadingView>(ViewIds.loadContainer).setLoadingState(2)
        if (reservationRoomEntity?.get(0) == null) {
            return
        }
        // Load-more is re-enabled from the last entity's hasMore, undoing the lock set in
        // onLoadMore.
        findViewById<LoadMoreRecyclerView>(ViewIds.rvData).canLoadMore = reservationRoomEntity[reservationRoomEntity.size - 1].hasMore

        initRealData(reservationRoomEntity)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Rebuilds the whole row list from scratch on each delivery rather than appending.
     */
    private fun initRealData(reservationRoomEntity: List<ReservationRoomEntity>?) {
        if ((reservationRoomEntity?.size ?: 0) > 0) {
            // For example, a delivery holding 2 entities sets pageNo to 2, so the next onLoadMore
            // requests page 3.
            pageNo = reservationRoomEntity!!.size
        }

        if (reservationRoomEntity == null) {
            return
        }

        if (adapter?.getDataList() == null) {
            adapter?.setDataList(ArrayList())
        }
        // The list is cleared and then refilled with each entity's views in order, while
        // timerParam ends up holding the last entity's value.
        adapter?.getDataList()?.clear()
        for (entity in reservationRoomEntity!!) {
            adapter?.getDataList()?.addAll(entity.views)
            timerParam = entity.timerParam ?: ""
        }

        // Link every item to the nearest title entity above it
        var entity: ReservationItemTitleEntity? = null
        adapter?.getDataList()?.let {
            for (data in it) {
                if (data is ReservationItemTitleEntity) {
                    entity = data
                } else if (data is ReservationItemEntity) {
                    // Items that come before the first title keep a null titleEntity, and
                    // onScrolled ignores them.
                    data.titleEntity = entity
                }
            }
        }
        // The load-more row is always appended last, carrying the final entity's hasMore so the
        // adapter can render the footer.
        val loadMore =
            LoadMoreEntity("loadmore", reservationRoomEntity[reservationRoomEntity.size -1].hasMore)
        adapter?.getDataList()?.add(loadMore)
    }

    override fun onLoadMore() {
        pageNo++
        findViewById<LoadMoreRecyclerView>(ViewIds.rvData).canLoadMore = false
        onApplyData()
    }

    private fun initImmersion() {
        StatusBarUtils2.setImmersiveStatusBar(window)
    }

    override fun onDestroy() {
        // Detaching the adapter and removing the callback before super.onDestroy stops a later
        // edit or delete from refreshing this destroyed activity.
        findViewById<LoadMoreRecyclerView>(ViewIds.rvData).adapter = null
        ClubHouseCallBackManager.removeClubHouseCallBack(callBack)
        super.onDestroy()
    }

    override fun isShowTitle(): Boolean = true
}
