/*
 * Shows the list of users waiting for a mic slot as a bottom dialog and lets the host agree to a
 * request or open a user's card. updateUi asks ThorChatRoomManager for the waiting users, wraps
 * each one in an AudioUserBean row and hands the rows to AudioApplyListAdapter. Row clicks come
 * back through the adapter's listener. Most of them dispatch LiveAction values into the store, and
 * an agree click calls setUserMicOn and then refetches the list. One NetworkErrorView serves as
 * both the error page and the empty page, and a downward fling on the title, or on the list when
 * it is at its top, closes the dialog.
 */
package com.baidu.searchbox.live.audio.view.applylist

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.baidu.live.arch.frame.Store
import com.baidu.live.thor.ThorChatRoomManager
import com.baidu.live.thor.model.ThorUser
import com.baidu.live.utils.CollectionUtils
import com.baidu.searchbox.live.audio.data.AudioUserBean
import com.baidu.searchbox.live.audio.data.CustomResultListenerImpl
import com.baidu.searchbox.live.audio.data.request.AudioRoomParams
import com.baidu.searchbox.live.business.R
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.utils.ToastUtils
import com.baidu.searchbox.live.view.NetworkErrorView
import com.baidu.searchbox.live.widget.shimmer.BdShimmerView

/**
 * Every store dispatch uses the safe-call form, so with a null store the clicks still update the
 * list but send no actions.
 */
class AudioWheatApplyListDialog(
        private val mContext: Context,
        private var store: Store<LiveState>?
) : Dialog(mContext) {

    /**
     * Inflated once in init; every view lookup reads from it, and showDialog sets it as the window
     * content each time the dialog opens.
     */
    private var view: View?
    private var mRecyclerView: RecyclerView? = null
    private var tvTitle: TextView? = null
    private var titleGestureDetector: GestureDetectorCompat
    private var listGestureDetector: GestureDetectorCompat
    private var closeBtn: ImageView? = null
    private var mLoadingView: BdShimmerView? = null
    private var mNetworkErrorView: NetworkErrorView? = null
    private var mLoadingLayout: FrameLayout? = null
    /**
     * A dim amount of zero leaves the screen behind the dialog undarkened.
     */
    private val NO_DIM_AMOUNT = 0f
    private var adapter: AudioApplyListAdapter? = null

    var liveStore: Store<LiveState>? = null

    init {
        setCanceledOnTouchOutside(true)
        // Android requires this call before content is set, and content is only set later in
        // showDialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setGravity(Gravity.BOTTOM)
        window?.setDimAmount(NO_DIM_AMOUNT)
        val animStyle = R.style.liverecord_layer_bottom_anim
        window?.setWindowAnimations(animStyle)
        // The number passed in picks the target: 1 means the title, 2 means the list (see
        // MyGuestureListener).
        titleGestureDetector = GestureDetectorCompat(mContext, MyGuestureListener(1))
        listGestureDetector = GestureDetectorCompat(mContext, MyGuestureListener(2))
        view = LayoutInflater.from(mContext).inflate(R.layout.liveaudio_wheat_apply_list_dialog, null)
        view?.let {
            // initView must run first, because initListener attaches listeners to the views it
            // looks up.
            initView()
            initListener()
        }
    }

    private fun initView() {
        mRecyclerView = view?.findViewById(R.id.rv_apply_list)
        tvTitle = view?.findViewById(R.id.tv_title)
        closeBtn = view?.findViewById(R.id.close_btn)
        mLoadingLayout = view?.findViewById(R.id.live_apply_list_loading_layout)
        mLoadingView = view?.findViewById(R.id.live_apply_list_loading_view)
        mLoadingView?.setType(1)
        mNetworkErrorView = view?.findViewById(R.id.live_apply_list_error_view)
        (mRecyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        var layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = RecyclerView.VERTICAL
        mRecyclerView?.layoutManager = layoutManager
        tvTitle?.isClickable = true
        tvTitle?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                titleGestureDetector.onTouchEvent(event)
                // Returning false lets the title keep its normal touch handling; the detector only
                // watches the events.
                return false
            }
        })
        mRecyclerView?.isClickable = true
        mRecyclerView?.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                listGestureDetector.onTouchEvent(event)
                // Returning false keeps normal RecyclerView scrolling; the detector only looks for
                // a fling.
                return false
            }
        })
    }

    private fun initListener() {
        closeBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                close()
            }
        })

        // The adapter exists only after this point, so every adapter use elsewhere goes through a
        // safe call.
        adapter = AudioApplyListAdapter(mContext)
        mRecyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(object : AudioApplyListAdapter.OnItemClickListener {
            override fun onItemClick(itemInfo: AudioUserBean?) {
                itemInfo?.let {
                    // A tracking action is sent first, then a user info request keyed by the row's
                    // bdUK.
                    store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioClickApplyAvatar("applyhead_clk"))
                    store?.dispatch(LiveAction.RequestAction(AudioRoomParams.FetchUserInfoParams(it.userBean?.bdUK)))
                }
            }

            override fun onAgree(itemInfo: AudioUserBean?) {
                if (itemInfo != null) {
                    val userBean = itemInfo.userBean
                    // A row with no userBean cannot be sent to setUserMicOn, so the click is
                    // dropped before any tracking is sent.
                    if (userBean == null) return
                    store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioClickApplyAgree("applyagree_clk"))

                    // The row shows a loading state while the request runs. On success the row is
                    // removed and the whole list is fetched again. On failure the loading marks
                    // are cleared and a toast is shown.
                    adapter?.addLoadingItem(itemInfo)
                    ThorChatRoomManager.instance.setUserMicOn(userBean, true, object : CustomResultListenerImpl<String>() {
                        override fun success(result: String) {
                            adapter?.removeItem(itemInfo)
                            ToastUtils.show(itemInfo.userBean?.nickName + "上麦成功")
                            // The refetch also updates the waiting count in the title.
                            updateUi();
                        }

                        override fun failed(errorCode: Long, errorMsg: String) {
                            adapter?.clearLoadingItem()
                            // clearLoadingItem only changes the adapter's marks, so a full notify
                            // is needed to redraw the rows without them.
                            adapter?.notifyDataSetChanged()
                            ToastUtils.show(errorMsg)
                        }
                    })
                }
            }

            override fun onOpenPersonalCard(itemInfo: AudioUserBean?) {
                itemInfo?.let {
                    // Unlike onItemClick, this opens the card without a tracking action.
                    store?.dispatch(LiveAction.RequestAction(AudioRoomParams.FetchUserInfoParams(it.userBean?.bdUK)))
                }
            }
        })
        mNetworkErrorView?.setReloadClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The retry does not show the loading layout again; the error page stays until the
                // fetch returns.
                updateUi();
            }
        })
    }

    fun showDialog() {
        // Clears loading marks left by an agree request that was still running when the dialog
        // last closed.
        adapter?.clearLoadingItem()
        window?.setContentView(view)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // If the dialog is already showing it is cancelled and then shown again, so a second call
        // restarts it.
        close()
        show()
        // The loading layout stays visible until updateUi returns. This method does not fetch the
        // list itself.
        showLoading()
        store?.dispatch(LiveAction.AudioWheatPersonCardAction.AudioApplyShow("applypanel_show"))
    }

    fun close() {
        if (isShowing()) {
            // cancel runs any cancel listener before dismissing, which a plain dismiss would not
            // do.
            cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Result callbacks replace the rows, set the title count and choose which state view is
     * visible.
     */
    fun updateUi() {
        ThorChatRoomManager.instance.fetchWheatListInfo(object : CustomResultListenerImpl<List<ThorUser>>() {
            override fun success(result: List<ThorUser>) {
                hideLoading();

                tvTitle?.let {
                    it.setText(String.format("当前%s人等待中", CollectionUtils.size(result).toString()));
                }
                var list = ArrayList<AudioUserBean>()
                // One row per ThorUser, kept in the server's order.
                for (i in 0 until CollectionUtils.size(result)) {
                    list.add(AudioUserBean(result.get(i)))
                }
                // Only lists longer than ten get an extra row with uiType 100. For example, 12
                // users give 13 rows and 10 users give exactly 10.
                if (CollectionUtils.size(result) > 10) {
                    val item = AudioUserBean(null)
                    item.uiType = 100
                    list.add(item)
                }

                // Both branches hide the error first. Because the empty page is the same view,
                // showEmptyView then makes it visible again with the no-data look.
                if (CollectionUtils.size(result) == 0) {
                    hideError()
                    showEmptyView()
                } else {
                    hideError()
                    hideEmptyView()
                }

                adapter?.setData(list)
            }

            override fun failed(errorCode: Long, errorMsg: String) {
                hideLoading()
                ToastUtils.show(errorMsg)

                // The error page appears only when there are no rows yet. A failed refresh over a
                // filled list keeps the old rows and only shows the toast.
                adapter.let {
                    if (it != null && it.getItemCount() == 0) {
                        showError()
                        hideEmptyView()
                    }
                }
            }
        });
    }

    fun showErrorView() {
        hideLoading()
        showError()
    }

    /**
     * Public, so callers can show the loading layout again before a later updateUi.
     */
    fun showLoading() {
        mLoadingLayout?.visibility = View.VISIBLE
        mLoadingView?.startShimmerAnimation()
    }

    private fun hideLoading() {
        mLoadingLayout?.visibility = View.GONE
        mLoadingView?.stopShimmerAnimation()
    }

    /**
     * Each state sets every field it relies on, because the empty page may have changed the icon
     * and title and hidden the button.
     */
    private fun showError() {
        mNetworkErrorView?.visibility = View.VISIBLE
        mNetworkErrorView?.setIcon(R.drawable.liveaudio_empty_nonet)
        mNetworkErrorView?.setTitle(R.string.liveshow_common_emptyview_detail_text)
        mNetworkErrorView?.setButtonText(R.string.liveshow_magicbox_on_empty_reload)
        mNetworkErrorView?.setButtonTextVisible(View.VISIBLE)
    }

    /**
     * Has the same effect as hideEmptyView, since both states share one view.
     */
    private fun hideError() {
        mNetworkErrorView?.visibility = View.GONE
    }

    private fun showEmptyView() {
        mNetworkErrorView?.visibility = View.VISIBLE
        mNetworkErrorView?.setIcon(R.drawable.liveaudio_empty_nodata)
        mNetworkErrorView?.setTitle("好安静啊，这里没有人")
        mNetworkErrorView?.setButtonTextVisible(View.GONE)
    }

    private fun hideEmptyView() {
        mNetworkErrorView?.visibility = View.GONE
    }

    // type 1 watches the title, any other type watches the list
    inner class MyGuestureListener : GestureDetector.SimpleOnGestureListener {

        /**
         * Set once in the constructor and read on every fling.
         */
        val type: Int

        constructor(type: Int) : super() {
            this.type = type;
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            // The downward speed must beat the horizontal speed either way. For example,
            // velocityX = -500 and velocityY = 200 does not pass.
            if (velocityY > Math.abs(velocityX) && velocityY > 0) {
                // A fling on the title closes the dialog whatever the list's scroll position.
                if (type == 1) {
                    tvTitle?.let {
                        close()
                    }
                } else {
                    mRecyclerView?.let {
                        // canScrollVertically(-1) is false only when the list is at its top. So a
                        // downward fling higher in the list just scrolls, and only a fling at the
                        // top closes the dialog.
                        if (!it.canScrollVertically(-1)) {
                            close()
                        }
                    }
                }
            }
            // The default listener returns false, so the fling is never marked as consumed.
            return super.onFling(e1, e2, velocityX, velocityY)
        }
    }
}
