/*
 * Shows a room's goods list, either auction items or shopping goods, in a RecyclerView with a
 * title count, an empty hint and a loading indicator. loadGoods requests the list through the
 * service helper. On success it copies the goods into goodsList and collects the small-shop goods,
 * and for shopping it also requests coupons by their num ids; refreshGoodsList then pins a top
 * item, updates the title and scrolls to the selected good. The isLoading flag, set by showLoading
 * and cleared by hideLoading, blocks a new goods request while a goods or coupon request is
 * running. Clicking add or create fetches the room's live info until one fetch for that room
 * succeeds. It then opens an auction scheme or a shopping page whose query carries the room id,
 * ids filtered by goods type, an AES-encrypted user key and, for shopping, the remaining slot
 * count.
 */
package com.baidu.live.master.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.live.resources.core.R;
import com.baidu.live.master.adapter.LiveGoodAdapter;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.util.BdUtilHelper;
import com.baidu.live.master.adp.widget.AbsFrameLayoutView;
import com.baidu.live.master.apis.ApiRequestSwanDebugScheme;
import com.baidu.live.master.app.ServiceRegistry;
import com.baidu.live.master.bjhlive.model.LiveCouponData;
import com.baidu.live.master.bjhlive.model.LiveCouponListResponse;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.interf.ResultCallback;
import com.baidu.live.master.model.BaseResponse;
import com.baidu.live.master.model.GoodListResponse;
import com.baidu.live.master.model.LiveGoodData;
import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.browser.BrowserLauncher;
import com.baidu.live.master.utils.NetworkUtils;
import com.baidu.live.master.utils.ToastHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;

/**
 * Widget for displaying live goods in a room.
 */
public class LiveGoodsView extends AbsFrameLayoutView implements View.OnClickListener {

    public static final boolean DEBUG = true;
    /**
     * Upper bound on shopping slots; openShoppingPage sends it minus the number of flash goods as
     * the max parameter, e.g. 50 - 3 = 47.
     */
    public static final int MINIAPP_SHOOPING_MAX_SHOW_COUNT = 50;

    /**
     * Chooses the page opened on add, the statistics codes, the empty-hint text, and whether
     * coupons are fetched after a load.
     */
    public enum GoodsType {
        AUCTION,
        SHOPPING
    }

    /**
     * Host hooks: onLoadComplete runs when the coupon request ends or is skipped,
     * onGoodsUpdated(false) after each successful goods load, getGoodsCount is added to the
     * dispatched total, and onAddClick replaces the auction page for non-owners.
     */
    public interface GoodsCallback {
        void onLoadComplete();
        void onGoodsUpdated(boolean refresh);
        int getGoodsCount();
        void onAddClick();
    }

    private static String flashAuctionTag = "FlashAuction";

    private TextView titleView;
    private TextView addButton;
    private ProgressBar loadingBar;
    private View loadingView;
    private boolean isLoading;
    private RecyclerView goodsRecyclerView;
    private LiveGoodAdapter goodsAdapter;
    private GoodsCallback goodsListener;
    private View emptyGoodsView;
    private View createButton;
    private Handler handler;
    private String roomId;
    private String sourceId;
    /**
     * Displayed list; built fresh from responseGoods on each successful load, and it may hold a
     * pinned item twice, once copied at the head.
     */
    private List<LiveGoodData> goodsList;
    private GoodsType goodsType;
    private boolean isOwner;
    /**
     * Goods exactly as returned by the last successful load, without the pinned copy; null until
     * then.
     */
    private ArrayList<LiveGoodData> responseGoods;
    private boolean isFullScreen;
    private int shownCount = 0;
    private boolean pendingReload = false;
    private Context context;
    private String selectedGoodsId;
    private ArrayList<LiveCouponData> couponData = new ArrayList<>();
    /**
     * Non-pinned goods with the small-shop TP name, whose num ids feed the coupon request.
     */
    private ArrayList<LiveGoodData> smallShopGoods;
    private View emptyView;
    private long lastClickTime;
    /**
     * Static, so it is shared by every instance: the room id whose live info was last fetched
     * successfully, letting later clicks in the same room skip the fetch.
     */
    private static String loadedNid;

    /**
     * Constructor.
     * @param context host context
     * @param goodsType type of goods
     * @param isOwner whether current user is owner
     * @param isFullScreen whether in full screen mode
     * @param roomId live room id
     * @param sourceId goods source id
     * @param listener callback listener
     */
    public LiveGoodsView(Context context,
                         GoodsType goodsType,
                         boolean isOwner,
                         boolean isFullScreen,
                         String roomId,
                         String sourceId,
                         GoodsCallback listener) {
        // Fields are assigned before findViews because setUpAdapter reads isFullScreen and context
        // and updateEmptyHint reads goodsType.
        super(R.layout.live_master_live_good_list_choosed, context);
        this.isOwner = isOwner;
        this.context = context;
        this.isFullScreen = isFullScreen;
        this.roomId = roomId;
        this.sourceId = sourceId;
        this.goodsListener = listener;
        this.goodsType = goodsType;
        findViews();
    }

    private void findViews() {
        emptyGoodsView = (View) this.findViewById(R.id.live_master_goods_empty);
        createButton = this.findViewById(R.id.live_master_goods_create);
        goodsRecyclerView = (RecyclerView) this.findViewById(R.id.good_list_recycle);
        titleView = (TextView) this.findViewById(R.id.live_good_dialog_title);
        addButton = (TextView) this.findViewById(R.id.live_good_add);
        loadingBar = (ProgressBar) this.findViewById(R.id.loading);
        loadingView = this.findViewById(R.id.loading_view);
        addButton.setOnClickListener(this);
        emptyGoodsView.setOnClickListener(this);
        createButton.setOnClickListener(this);
        // Starts with an empty adapter so the list exists before the first load.
        setUpAdapter(new ArrayList<LiveGoodData>());
        handler = new Handler();
        updateEmptyHint();
    }

    /**
     * Builds the adapter with a vertical linear layout and a drawable divider, then sets the title
     * from getRealSize, which with no goods yet gives 0 and shows the empty-goods view.
     */
    private void setUpAdapter(List<LiveGoodData> goodDatas) {
        goodsAdapter = new LiveGoodAdapter(goodDatas, isFullScreen);
        goodsAdapter.setEnableLoadMore(false);
        // This local shadows the field, but getEmptyView returns the same cached instance.
        View emptyView = getEmptyView();
        goodsAdapter.setEmptyView(emptyView);
        goodsAdapter.setListener(new LiveGoodAdapter.Listener() {

        });
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(context.getResources().getDrawable(R.drawable.ala_live_goods_list_item_divider_bg));
        goodsRecyclerView.addItemDecoration(divider);
        goodsRecyclerView.setAdapter(goodsAdapter);
        // The first commit kept these two listeners without their bodies: a long press is left to the list (not
        // consumed) and a row's child views do nothing.
        goodsAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
        // Hidden until a load answers, success or failure, so the empty view does not show before
        // any data arrives.
        goodsAdapter.getEmptyView().setVisibility(INVISIBLE);
        titleView.setText(context.getString(R.string.live_good_title, getRealSize()));
    }

    /**
     * Refresh the goods list from internal data.
     */
    private void refreshGoodsList() {
        // pos first holds the pinned index, then becomes the selected index used for scrolling.
        int pos = -1;
        if (goodsList != null && goodsList.size() > 0) {
            int selectedPos = -1;
            for (int i = 0; i < goodsList.size(); i++) {
                //有置顶商品，将此商品置顶
                if (goodsList.get(i).isTop()) {
                    // If several goods are pinned, the last one found wins.
                    pos = i;
                }
                //记录选中商品的位置
                if (!TextUtils.isEmpty(selectedGoodsId) && selectedGoodsId.equals(goodsList.get(i).getGid())) {
                    selectedPos = i;
                }
            }
            if (pos >= 0 && pos < goodsList.size()) {
                // The pinned item is inserted again at index 0, not moved, so it appears twice;
                // getRealSize subtracts this copy from the count.
                goodsList.add(0, goodsList.get(pos));
                // The insertion shifts the selected row down by one. Example: [A, B pinned, C]
                // with C selected gives [B, A, B, C] and scrolls to 3.
                if (selectedPos >= 0) {
                    selectedPos++;
                }
            }
            pos = selectedPos;
        }
        goodsAdapter.setNewData(goodsList);
        titleView.setText(context.getString(R.string.live_good_title, getRealSize()));
        // Index 0 is already in view, so only positions above it scroll.
        if (goodsRecyclerView != null && pos > 0) {
            goodsRecyclerView.scrollToPosition(pos);
        }
    }

    /**
     * @return Empty view when no goods.
     */
    private View getEmptyView() {
        // Inflated once and reused, so the adapter always receives the same empty view.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.live_master_live_good_empty, null);
        }
        return emptyView;
    }

    /**
     * @return Number of real goods (not counting a pinned copy at the head).
     */
    private int getRealSize() {
        int realSize = 0;
        if (goodsList != null && goodsList.size() > 0) {
            // Example: [B pinned, A, B, C] counts 3; a list whose head is not pinned counts every
            // entry.
            if (goodsList.get(0).isTop()) {
                realSize = goodsList.size() - 1;
            } else {
                realSize = goodsList.size();
            }
        }
        // Side effect: the empty-goods view is shown when the count is 0 and hidden otherwise.
        emptyGoodsView.setVisibility(realSize != 0 ? GONE : VISIBLE);
        return realSize;
    }

    private void dispatchGoodsCount() {
        // The total sent on the bus is the response size plus the listener's count, e.g. 4 + 2 =
        // 6, or 0 when no load has succeeded.
        int count = goodsListener != null ? goodsListener.getGoodsCount() : 0;
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<Object>(2913192, (responseGoods != null ? responseGoods.size() + count : 0)));
    }

    private void openAuctionPage() {
        // Owners, or views without a listener, open the auction scheme directly; otherwise the
        // host handles the add through onAddClick.
        if (isOwner || goodsListener == null) {
            StringBuilder stringBuilder = new StringBuilder();
            // The query is built as &nid=<room>&ids=[...]&uk=<key>&type=auction, with ids dropped
            // for an empty list.
            stringBuilder.append("&nid=");
            stringBuilder.append(roomId);
            stringBuilder.append(buildIdsParam(GoodsType.AUCTION));
            String uid = String.valueOf(TbadkCoreApplication.getCurrentAccountId());
            String uk = encryptUserKey(uid);
            // encryptUserKey returns an empty string on failure, in which case uk is left out.
            if (!TextUtils.isEmpty(uk)) {
                stringBuilder.append("&uk=");
                stringBuilder.append(uk);
            }
            stringBuilder.append("&type=");
            stringBuilder.append("auction");
            ApiRequestSwanDebugScheme.getInstance().launchScheme(stringBuilder, context);
            return;
        }
        goodsListener.onAddClick();
    }

    @Override
    public void onClick(View v) {
        // The add button and the create button share this handler; other views, such as the
        // empty-goods view that also registered it, do nothing.
        if (v.getId() == R.id.live_good_add || v == createButton) {
            if (goodsType == GoodsType.AUCTION) {
                // fetchLiveNid runs asynchronously, so the page opens without waiting for it.
                fetchLiveNid();
                openAuctionPage();
                // The live service is optional; when present, its goods panel is shown in the
                // full-screen or portrait form matching this view.
                if (ServiceRegistry.getInstance().getLiveService() != null) {
                    ServiceRegistry.getInstance().getLiveService().showGoodsPanel();
                    if (isFullScreen) {
                        ServiceRegistry.getInstance().getLiveService().openFullScreenGoods();
                    } else {
                        ServiceRegistry.getInstance().getLiveService().openPortraitGoods();
                    }
                }
                StatisticsHelper.sendWanfaEvent(new QueryParams("3626_add"), roomId, sourceId);
            } else {
                fetchLiveNid();
                openShoppingPage();
                if (ServiceRegistry.getInstance().getLiveService() != null) {
                    ServiceRegistry.getInstance().getLiveService().showGoodsPanel();
                    if (isFullScreen) {
                        ServiceRegistry.getInstance().getLiveService().openFullScreenGoods();
                    } else {
                        ServiceRegistry.getInstance().getLiveService().openPortraitGoods();
                    }
                }
                StatisticsHelper.sendWanfaEvent(new QueryParams("3625_add"), roomId, sourceId);
            }

        }
    }

    private void fetchLiveNid() {
        // Skips the request when the last successful fetch was for this room; failures leave
        // loadedNid unchanged, so the next click retries.
        if (loadedNid != null && loadedNid.equals(roomId)) {
            return;
        }
        ServiceRegistry.getInstance().getHelper().fetchLiveInfo(roomId,
                new ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        loadedNid = roomId;
                    }
                    @Override
                    public void onFailure(@Nullable BaseResponse errorData, String error) {
                    }
                });
    }

    private void openShoppingPage() {
        boolean isHaokan = "haokan".equals(ObjectStore.getValue(ConfigKeys.APP_ID));
        // Non-owners on the app whose configured id matches this value, on an SDK level below 30,
        // may open the page at most once per 15 seconds.
        if (!isOwner && isHaokan && Build.VERSION.SDK_INT < 30) {
            long currentTime = System.currentTimeMillis();
            // Math.abs also blocks when the clock moved backwards. Example: a pass at 0 ms blocks
            // a click at 10000 ms and allows one at 16000 ms; only a pass updates lastClickTime.
            if (Math.abs(currentTime - lastClickTime) < 15000) {
                BdUtilHelper.showToast(context, "操作太快了，稍等再添加～");
                return;
            }
            lastClickTime = currentTime;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("&nid=");
        stringBuilder.append(roomId);
        stringBuilder.append(buildIdsParam(GoodsType.SHOPPING));
        String uid = String.valueOf(TbadkCoreApplication.getCurrentAccountId());
        String uk = encryptUserKey(uid);
        if (!TextUtils.isEmpty(uk)) {
            stringBuilder.append("&uk=");
            stringBuilder.append(uk);
        }
        stringBuilder.append("&max=");
        stringBuilder.append(MINIAPP_SHOOPING_MAX_SHOW_COUNT - getFlushShoopingCount());
        BrowserLauncher.open(context,
                BrowserLauncher.buildUrl(stringBuilder.toString()));
    }

    /**
     * Encrypts with AES in CBC mode with PKCS5 padding; key and IV bytes come from String.getBytes
     * in the default charset, and the cipher throws unless the key is 16, 24 or 32 bytes and the
     * IV 16 bytes.
     */
    public static byte[] aesEncrypt(String initVector, String key, byte[] clear) throws Exception {
        final SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        final IvParameterSpec initVectorParam =new IvParameterSpec(initVector.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, initVectorParam);
        return cipher.doFinal(clear);
    }

    /**
     * Encodes the result as URL-safe Base64 without padding or line breaks so it fits in a query
     * string; any exception is logged and an empty string is returned.
     */
    public static String encryptUserKey(String uid) {
        try {
            final byte[] encryptResult = aesEncrypt("YOUR_IV_16_BYTES", "YOUR_AES_KEY_16B", uid.getBytes());
            if (encryptResult != null) {
                return Base64.encodeToString(encryptResult, Base64.NO_PADDING | Base64.NO_WRAP
                        | Base64.URL_SAFE);
            }
        } catch (Exception e) {
            Log.e("Utility", "AES java exception");
        }
        return "";
    }

    private int getFlushShoopingCount() {
        // Counts entries whose goods type is flash, skipping null entries.
        int flashShoppingCount = 0;
        if (goodsList != null && goodsList.size() > 0) {
            for (LiveGoodData liveGoodData : goodsList) {
                if (liveGoodData != null) {
                    if (TextUtils.equals(liveGoodData.getGoodsType(), "flash")) {
                        flashShoppingCount++;
                    }
                }
            }
        }
        return flashShoppingCount;
    }

    /**
     * @param goodsType purpose goods type
     * @return Delete invalid items and get final ids.
     */
    private String buildIdsParam(GoodsType goodsType) {
        // Returns an empty string for a null or empty list, otherwise &ids= followed by a JSON
        // array of gids.
        StringBuilder stringBuilder = new StringBuilder();
        if (goodsList != null && goodsList.size() > 0) {
            stringBuilder.append("&");
            JSONArray idsArray = new JSONArray();
            for (LiveGoodData liveGoodData : goodsList) {
                if (liveGoodData != null) {
                    boolean contain = false;
                    // Shopping drops flash and auction goods; auction drops flash, normal and
                    // untyped goods. Example: [g1 normal, g2 auction, g3 flash] gives ids=["g1"]
                    // for shopping and ids=["g2"] for auction.
                    if (goodsType == GoodsType.SHOPPING) {
                        if (TextUtils.equals(liveGoodData.getGoodsType(), "flash") || TextUtils.equals(liveGoodData.getGoodsType(), "auction")) {
                            contain = true;
                        }
                    } else {
                        if (TextUtils.equals(liveGoodData.getGoodsType(), "flash")
                                || TextUtils.isEmpty(liveGoodData.getGoodsType())
                                || TextUtils.equals(liveGoodData.getGoodsType(), "normal")) {
                            contain = true;
                        }
                    }
                    if (!contain) {
                        idsArray.put(liveGoodData.getGid());
                    }
                }
            }
            stringBuilder.append("ids=");
            stringBuilder.append(idsArray.toString());
        }
        return stringBuilder.toString();
    }

    /**
     * Load goods data from server.
     *
     * @param goodsType purpose goods type
     * @param reset flag forwarded to the goods list request
     */
    public void loadGoods(final GoodsType goodsType, final boolean reset) {
        // Without a network it shows a toast and clears the loading state; without a helper it
        // returns silently.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showLoadingNetworkErrorToast(getContext());
            hideLoading();
            return;
        }
        if (ServiceRegistry.getInstance().getHelper() == null) {
            return;
        }
        // Drops the call while a goods or coupon request is running, since both set isLoading.
        if (isLoading) {
            return;
        }

        showLoading();
        ServiceRegistry.getInstance().getHelper().loadGoodList(roomId, goodsType, sourceId, reset,
                new ResultCallback<GoodListResponse>() {
                    @Override
                    public void onSuccess(GoodListResponse response) {
                        // The empty view becomes visible on any answer, so it can show once a
                        // result is known.
                        goodsAdapter.getEmptyView().setVisibility(VISIBLE);
                        hideLoading();
                        if (response != null && response.isSuccess()
                                && response.getGoodListData() != null) {

                            // A new list, so refreshGoodsList's head insertion never touches
                            // responseGoods.
                            goodsList = new ArrayList<>();
                            responseGoods = response.getGoodListData().getGoodsList() == null
                                    ? new ArrayList<LiveGoodData>() :
                                    (ArrayList<LiveGoodData>) response.getGoodListData().getGoodsList();

                            // Sent before goodsList is filled; it reads responseGoods, which is
                            // already set.
                            dispatchGoodsCount();
                            // The show event follows the goodsType argument, not the field.
                            if (goodsType != null) {
                                if (goodsType == GoodsType.AUCTION) {
                                    StatisticsHelper.sendWanfaEvent(new QueryParams("3624_show"), roomId, sourceId);
                                } else {
                                    StatisticsHelper.sendWanfaEvent(new QueryParams("3623_show"), roomId, sourceId);

                                }
                            }
                            goodsList.addAll(responseGoods);
                            // Must come before getCouponList, whose getNumIds reads
                            // smallShopGoods.
                            smallShopGoods = getGoodsFormSmall();


                            if (goodsType == GoodsType.SHOPPING) {
                                // Shows the loading state again, so further loadGoods calls are
                                // ignored until the coupons answer.
                                getCouponList();
                            }

                            refreshGoodsList();
                            if (response.getGoodListData().getArticle() != null
                                    && response.getGoodListData().getArticle().getContent() != null) {
                                // Later requests and statistics use the article content as the
                                // source id.
                                sourceId = response.getGoodListData().getArticle().getContent();
                            }

                            if (goodsListener != null) {
                                goodsListener.onGoodsUpdated(false);
                            }
                        } else {
                            // Covers a null, unsuccessful or data-less response; the list is left
                            // as it was.
                            ToastHelper.showDataErrorToast(context);
                        }
                    }
                    @Override
                    public void onFailure(@Nullable GoodListResponse errorData, String error) {
                        goodsAdapter.getEmptyView().setVisibility(VISIBLE);
                        ToastHelper.showErrorToastOrDefault(getContext(), error);
                        hideLoading();
                    }
                });
    }

    /**
     * Show loading indicator.
     */
    public void showLoading() {
        // The flag is set even when the loading views are absent; only the visibility changes are
        // guarded.
        isLoading = true;
        if (loadingBar != null && loadingBar.getVisibility() != VISIBLE) {
            loadingView.setVisibility(VISIBLE);
            loadingBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Hide loading indicator.
     */
    public void hideLoading() {
        isLoading = false;
        if (loadingBar != null && loadingBar.getVisibility() == VISIBLE) {
            loadingView.setVisibility(GONE);
            loadingBar.setVisibility(GONE);
        }
        pendingReload = false;
    }

    /**
     * Fetch coupon list from server.
     */
    public void getCouponList() {
        // Every exit, including the two early returns, calls onLoadComplete, so the host learns
        // that coupon loading has ended.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastHelper.showLoadingNetworkErrorToast(getContext());
            if (goodsListener != null) {
                goodsListener.onLoadComplete();
            }
            return;
        }
        if (ServiceRegistry.getInstance().getHelper() == null) {
            if (goodsListener != null) {
                goodsListener.onLoadComplete();
            }
            return;
        }

        showLoading();
        // Sends the account id, the comma-joined small-shop num ids and fixed source strings.
        ServiceRegistry.getInstance().getHelper().fetchCouponList(
                ServiceRegistry.getInstance().getAccountId(),
                getNumIds(),
                "live",
                "bd_live_c",
                "bjhcms",
                new com.baidu.live.master.bjhlive.callback.ResultCallback<LiveCouponListResponse>() {
                    @Override
                    public void onSuccess(LiveCouponListResponse resultData) {
                        hideLoading();
                        if (goodsListener != null) {
                            goodsListener.onLoadComplete();
                        }
                        if (resultData != null && resultData.isSuccess()
                                && resultData.getCouponList() != null) {

                            // Replaces couponData with a copy; on failure or a bad response the
                            // previous coupons stay, so getCouponData never returns null.
                            couponData = resultData.getCouponList() == null
                                    ? new ArrayList<LiveCouponData>()
                                    : new ArrayList<>(resultData.getCouponList());
                            Log.d("COUPON", "mCouponData:" + couponData.size());
                        }
                    }
                    @Override
                    public void onFailure(@Nullable LiveCouponListResponse errorData, String error) {
                        hideLoading();
                        if (goodsListener != null) {
                            goodsListener.onLoadComplete();
                        }
                    }
                });

    }

    /**
     * Extract Baidu Xiaodian goods from internal goods list.
     */
    private ArrayList<LiveGoodData> getGoodsFormSmall() {
        ArrayList<LiveGoodData> smallGoods = new ArrayList<>();
        if (goodsList != null && goodsList.size() > 0) {
            for (LiveGoodData liveGoodData : goodsList) {
                Log.d("LiveGoodDialog", "TPName:" + liveGoodData.getTPName() + "    platform:" + liveGoodData.getPlatform());
                // Pinned goods are skipped. This runs before refreshGoodsList, so no head copy
                // exists yet.
                if (!liveGoodData.isTop() && TextUtils.equals(liveGoodData.getTPName(), "度小店")) {
                    smallGoods.add(liveGoodData);
                }
            }
        }
        Log.d("COUPON", "getGoodsFormSmall:" + smallGoods.size());
        return smallGoods;
    }

    /**
     * @return Response goods list.
     */
    public ArrayList<LiveGoodData> getGoodsData() {
        // Returns the stored list itself, so callers share it with this view; null before the
        // first successful load.
        if (responseGoods != null) {
            return responseGoods;
        }
        return null;
    }

    /**
     * @return Coupon data list.
     */
    public ArrayList<LiveCouponData> getCouponData() {
        Log.d("COUPON", "getCouponData:");
        return couponData;
    }

    /**
     * Joins each small-shop num id with a 0_ prefix and commas, e.g. ids 11 and 22 give 0_11,0_22;
     * the result is empty when there are none.
     */
    private String getNumIds() {
        StringBuilder numIds = new StringBuilder();
        if (smallShopGoods != null && smallShopGoods.size() > 0) {
            for (int i = 0; i < smallShopGoods.size(); i++) {
                if (i == smallShopGoods.size() - 1) {
                    numIds.append("0_").append(smallShopGoods.get(i).getNumId());
                } else {
                    numIds.append("0_").append(smallShopGoods.get(i).getNumId()).append(",");
                }
            }
        }
        Log.d("LiveDialogGoodsView", "getNumIds:" + numIds.toString());
        return numIds.toString();
    }

    /**
     * Takes effect only at the next refreshGoodsList, that is, after a successful load.
     */
    public void setSelectedGoodsId(String goodsId) {
        selectedGoodsId = goodsId;
    }

    /**
     * Update the empty hint text based on goods type.
     */
    private void updateEmptyHint() {
        // Only auction changes the layout: the create button is hidden and the empty hint text is
        // replaced; shopping keeps the layout's defaults.
        if (goodsType == GoodsType.AUCTION) {
            if (createButton != null) {
                createButton.setVisibility(GONE);
            }
            if (emptyGoodsView != null) {
                TextView title = (TextView) emptyGoodsView.findViewById(R.id.ala_live_stub_goods_tv_title);
                TextView content = (TextView) emptyGoodsView.findViewById(R.id.ala_live_stub_goods_tv_content);
                title.setText("您还没添加拍品");
                content.setText("请在[互动玩法-拍卖]中添加");
            }
        }
    }
}
