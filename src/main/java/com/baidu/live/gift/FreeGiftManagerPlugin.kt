/*
 * Keeps a per-user stock of free gifts that refills on a main-thread timer, driven by store
 * actions. A room config load sets the user, capacity and interval, publishes the count and starts
 * the countdown. Each added gift restarts the countdown until capacity is reached, and each sent
 * gift lowers the count. Count and countdown persist through FreeGiftPrefs across rooms, while
 * only the pending runnable is held here. Following the anchor grants one extra gift per user.
 */
package com.baidu.live.gift

import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import com.baidu.live.arch.AbsPlugin
import com.baidu.live.arch.frame.State
import com.baidu.live.arch.frame.Store
import com.baidu.live.arch.frame.Subscriber
import com.baidu.live.component.sdk.res.R as LiveSdkR
import com.baidu.live.giftdata.GiftAction
import com.baidu.live.ui.dialog.ConfirmDialog
import com.baidu.searchbox.live.data.pojo.LiveBean
import com.baidu.searchbox.live.frame.LiveAction
import com.baidu.searchbox.live.frame.LiveState
import com.baidu.searchbox.live.service.ExitFollowGuideService
import com.baidu.searchbox.live.utils.AccountManager
import com.baidu.searchbox.live.utils.LiveSdkPreferenceUtils
import com.baidu.searchbox.live.utils.LiveUtils
import com.baidu.searchbox.live.utils.ToastUtils

/**
 * 免费礼物数量管理
 * @see LiveSdkPreferenceUtils
 */
class FreeGiftManagerPlugin : AbsPlugin(), Subscriber<LiveState> {

    private var store: Store<LiveState>? = null
    private var handler: Handler? = null
    /**
     * The posted countdown, or null when none is waiting; a runnable that no longer matches this
     * field ignores itself when it runs.
     */
    private var pendingRunnable: Runnable? = null

    override fun subscribe(state: LiveState) {
        onLiveStateChanged(state as LiveState)
    }

    override fun onCreate() {
        store = manager.getStore()
        store?.subscribe(this)
        handler = Handler(Looper.getMainLooper())
    }

    override fun onDestroy() {
        store?.unsubscribe(this)
        cancelCountdown()
        handler = null
        store = null
    }

    fun onLiveStateChanged(state: LiveState) {
        when (val action = state.action) {
            is LiveAction.CoreAction.ResSuccess -> {
                onFreeGiftConfigLoaded(action.data)
            }
            is LiveAction.CoreAction.Detach -> {
                cancelCountdown()
            }
            is GiftAction.SendFreeGift -> {
                sendFreeGift(action)
            }
            is LiveAction.FollowAction.Result -> {
                if (action.action.isFollow) {
                    grantFreeGiftByFollow()
                }
            }
        }
    }

    /**
     * The flag is set only when the gift is actually added, so a follow while the count is already
     * at the configured capacity leaves the grant available for later.
     */
    private fun grantFreeGiftByFollow() {
        //  已通过关注获得过免费礼物
        val key = String.format("free_gift_obtain_by_follow_%s", getUserId())
        if (LiveSdkPreferenceUtils.getBoolean(key, false)) {
            return
        }
        val bean = store?.state?.liveBean
        if (bean?.liveFreeGiftData?.enable == true) {
            //  免费礼物还没上限
            val intCount = getFreeGiftCount()
            val freeGiftCount = store?.state?.liveBean?.liveFreeGiftData?.freeGiftCount ?: 0
            if (intCount < freeGiftCount) {
                LiveSdkPreferenceUtils.putBoolean(key, true)
                ToastUtils.show("关注成功,获得1个免费礼物", 0)
                addFreeGift()
            }
        }
    }

    /**
     * With no gifts left only a toast is shown and the send action is not dispatched; otherwise
     * the gift is taken before the wrapped action is dispatched.
     */
    private fun sendFreeGift(request: GiftAction.SendFreeGift) {
        if (getFreeGiftCount() <= 0) {
            ToastUtils.show("再看一小会儿,免费礼物马上来", 0)
        } else {
            consumeFreeGift()
            store?.dispatch(request.action)

            // The prompt needs the liveBean flag to be explicitly false; a null flag or missing
            // bean skips it.
            if (getFreeGiftCount() <= 0) {
                //  没有免费礼物了
                if (store?.state?.liveBean?.isFollowGuideFreeGiftOpen == false) {
                    //  关注引导免费礼物未开启
                    showFollowGuideDialog()
                }
            }
        }
    }

    /**
     * Returns silently when signed out, already following, already rewarded for following, or
     * already prompted today. Both buttons store today's yyyyMMdd date, so the dialog shows at
     * most once per user per day, whether accepted or declined.
     */
    private fun showFollowGuideDialog() {
        if (!AccountManager.isLogin()) {
            return
        }

        val exitFollowGuideService = manager.getService(ExitFollowGuideService::class.java)
        if (exitFollowGuideService?.hasFollowed() == true) {
            //  已关注
            return
        }

        //  已通过关注获得过免费礼物
        val key = String.format("free_gift_obtain_by_follow_%s", getUserId())
        if (LiveSdkPreferenceUtils.getBoolean(key, false)) {
            return
        }

        //  每天最多提示1个
        val date = DateFormat.format("yyyyMMdd", System.currentTimeMillis())
        val sKeyFreeGift = String.format("free_gift_obtain_by_follow_remind_%s", getUserId())
        if (date == LiveSdkPreferenceUtils.getString(sKeyFreeGift, "")) {
            return
        }

        val activity = LiveUtils.getActivity(context) ?: return
        val anchorUserInfo = store?.state?.liveBean?.anchorUserInfo ?: return
        ConfirmDialog(activity)
            .setMessage("关注主播,立即获得1个免费礼物")
            .setPositiveButtonTextColor(context.resources.getColor(LiveSdkR.color.liveshow_alc86))
            .setPositiveButton("关注", object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog) {
                    // This only requests the follow; the gift arrives later, when a
                    // FollowAction.Result with isFollow reaches grantFreeGiftByFollow.
                    val action = LiveAction.FollowAction.Follow(
                        anchorUserInfo.followId ?: "", anchorUserInfo.uk ?: "",
                        anchorUserInfo.followType ?: "", true
                    )
                    store?.dispatch(action)
                    val sKeyFreeGift = String.format("free_gift_obtain_by_follow_remind_%s", getUserId())
                    LiveSdkPreferenceUtils.putString(sKeyFreeGift, date as String)
                    dialog.dismiss()
                }
            })
            .setNagetiveButtonTextColor(context.resources.getColor(LiveSdkR.color.liveshow_alc54))
            .setNegativeButton("取消", object : ConfirmDialog.OnClickListener {
                override fun onClick(dialog: ConfirmDialog) {
                    val sKeyFreeGift = String.format("free_gift_obtain_by_follow_remind_%s", getUserId())
                    LiveSdkPreferenceUtils.putString(sKeyFreeGift, date as String)
                    dialog.dismiss()
                }
            })
            .create()
            .show()
    }

    private fun onFreeGiftConfigLoaded(bean: LiveBean) {
        cancelCountdown()
        if (bean.liveFreeGiftData?.enable == true) {
            setUserId(AccountManager.getUid())
            setStorageLimit(bean.liveFreeGiftData?.freeGiftCount ?: 0)
            // waitTime is taken in seconds, so 120 becomes 120000 ms.
            setObtainInterval((bean.liveFreeGiftData?.waitTime ?: 0) * 1000L)
            store?.dispatch(GiftAction.OnFreeGiftCountChanged(getFreeGiftCount()))
            // Rewriting the value clamps it to the new interval and stamps the time with now, so
            // time spent outside a room is not deducted later.
            setCountdownRemaining(getCountdownRemaining())
            scheduleCountdown()
        }
    }

    /**
     * Saves nothing when no runnable is pending, as at capacity. Otherwise it deducts the time
     * since the last stamp: 120000 ms stamped 45000 ms ago saves 75000 ms.
     */
    private fun cancelCountdown() {
        pendingRunnable?.let {
            pendingRunnable = null
            handler?.removeCallbacks(it)
            //  记录剩余倒计时
            val currentTimeMillis = System.currentTimeMillis()
            setCountdownRemaining(getCountdownRemaining() - (currentTimeMillis - getCountdownUpdateTime()))
        }
    }

    /**
     * No timer runs at capacity. A remaining time of zero or less adds a gift at once, and
     * addFreeGift calls back here, so an interval of 0 fills the stock to capacity immediately.
     */
    private fun scheduleCountdown() {
        if (getFreeGiftCount() >= getStorageLimit()) {
            //  礼物达到上限
            return
        }
        val remaining = getCountdownRemaining()
        if (remaining <= 0L) {
            //  直接加一个
            addFreeGift()
        } else if (pendingRunnable == null) {
            val runnable = object : Runnable {
                override fun run() {
                    // Stale runnables are ignored; clearing the field before addFreeGift lets its
                    // scheduleCountdown post the next one.
                    if (this == pendingRunnable) {
                        pendingRunnable = null
                        if (getFreeGiftCount() < getStorageLimit()) {
                            addFreeGift()
                        }
                    }
                }
            }
            pendingRunnable = runnable
            handler?.postDelayed(runnable, remaining)
        }
    }

    private fun addFreeGift() {
        setFreeGiftCount(getFreeGiftCount() + 1)
        setCountdownRemaining(getObtainInterval())
        //  新增一个
        store?.dispatch(GiftAction.OnFreeGiftCountChanged(getFreeGiftCount()))
        scheduleCountdown()
    }

    private fun consumeFreeGift() {
        // At capacity no timer was running, so the countdown restarts from the full interval;
        // below capacity the current countdown continues. With limit 3, count 3 and interval
        // 120000, a send leaves count 2 and the next gift comes 120000 ms later.
        if (getFreeGiftCount() >= getStorageLimit()) {
            //  从满格到非满格
            setCountdownRemaining(getObtainInterval())
        }
        setFreeGiftCount(getFreeGiftCount() - 1)
        store?.dispatch(GiftAction.OnFreeGiftCountChanged(getFreeGiftCount()))
        scheduleCountdown()
    }

    companion object {

    }
}
