/*
 * Shows one tab of the message screen. The "interact" tab merges three sources into displayList:
 * feed items from MessageCenterApi, paged IM notifications and a per-user local cache. Every other
 * tab hands loading to a TabSource and shows its item list. On the interact tab,
 * fetchNotifications fills pendingList and then calls fetchImMessages; the IM callback moves to
 * the main thread, is parsed into BaseMessage subclasses, gets author relations from
 * AuthorRelationLoader and is laid out by buildDisplayList. Refresh mode (3) restarts this chain
 * with lastMsgId at 0, load-more mode (4) continues from lastMsgId, and follow-state events are
 * written back into the shown items.
 */
package com.baidu.rap.app.news.view.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.imsdk.account.LoginManager;
import com.baidu.android.imsdk.box.IMBoxManager;
import com.baidu.android.imsdk.chatmessage.messages.ChatMsg;
import com.baidu.android.imsdk.notification.IFetchNotificationDataListener;
import com.baidu.android.imsdk.notification.NotificationMsgData;
import com.baidu.hao123.framework.handler.Logger2;
import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.ptr.PtrClassicFrameLayout;
import com.baidu.hao123.framework.ptr.PtrFrameLayout;
import com.baidu.hao123.framework.ptr.PtrHandler;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.haokan.time.DateUtils2;
import com.baidu.rap.R;
import com.baidu.rap.app.applog.AppLog;
import com.baidu.rap.app.applog.AppLogUtils;
import com.baidu.rap.app.applog.LogProvider;
import com.baidu.rap.app.editvideo.helper.MainThreadRunner;
import com.baidu.rap.app.feed.framework.FeedEventListener;
import com.baidu.rap.app.follow.data.FollowEntity;
import com.baidu.rap.app.follow.data.RapAuthorInfo;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.app.login.UserEntity;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.news.data.AuthorRelationLoader;
import com.baidu.rap.app.news.data.MessageCenterApi;
import com.baidu.rap.app.news.data.NewsItem;
import com.baidu.rap.app.news.data.NewsRepository;
import com.baidu.rap.app.news.data2.LoadCallback;
import com.baidu.rap.app.news.data2.TabSource;
import com.baidu.rap.app.news.data.model.AtMessage;
import com.baidu.rap.app.news.data.model.BarrageMessage;
import com.baidu.rap.app.news.data.model.BaseMessage;
import com.baidu.rap.app.news.data.model.BlankMessage;
import com.baidu.rap.app.news.data.model.CommentMessage;
import com.baidu.rap.app.news.data.model.FollowMessage;
import com.baidu.rap.app.news.data.model.LikeMessage;
import com.baidu.rap.app.news.data.model.MegnetMessage;
import com.baidu.rap.app.news.data.model.PlainMessage;
import com.baidu.rap.app.news.data.model.VideoInfo2;
import com.baidu.rap.app.news.view.FixLinearLayoutManager;
import com.baidu.rap.app.news.view.adapter.NewsAdapter;
import com.baidu.rap.app.news.view.holder.FollowUserViewHolder;
import com.baidu.rap.infrastructure.fragment.BaseLogFragment;
import com.baidu.rap.infrastructure.utils.ListUtils;
import com.baidu.rap.infrastructure.utils.ScreenUtils2;
import com.baidu.rap.infrastructure.widget.LoadMoreView;
import com.baidu.rap.infrastructure.widget.ptr.PtrLoadingHelper;
import com.pridatec.follow.FollowInfo;
import com.im.impush.im.LoginStateListener;
import com.im.impush.im.ShareViewModel;

import common.message.StatusData;
import common.ui.widget.PageLoadingView;
import common.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsInnerFragment extends BaseLogFragment {

    /**
     * Bundle key that newInstance writes and onCreate reads back to pick the tab.
     */
    private static String TAB_KEY_ARG = "tab_key";

    /**
     * "interact" selects the IM-backed path; any other key uses a TabSource, and "battle" only
     * changes the logged subpage.
     */
    private String tabType = "interact";

    private RecyclerView recyclerView;
    private PageLoadingView loadingView;

    private PtrClassicFrameLayout refreshLayout;
    private TabSource dataSource;
    private NewsAdapter adapter;

    /**
     * IM消息处理
     */

    private List<BaseMessage> chatList = new ArrayList<>();
    /**
     * List the adapter shows on the interact tab; buildDisplayList rebuilds it each time from
     * pendingList, a divider, the IM messages in chatList and localList, in that order.
     */
    private List<BaseMessage> displayList = new ArrayList<>();

    /**
     * Messages restored from NewsRepository's cache for the current uid; loadLocalData fills it on
     * the first IM load, and every later rebuild appends it after the IM messages.
     */
    private List<BaseMessage> localList;

    /**
     * Feed items from MessageCenterApi, replaced as a whole on each successful fetch and shown
     * above the "message_line" divider; a failed fetch leaves the previous contents in place.
     */
    private List<BaseMessage> pendingList = new ArrayList<>();

    /**
     * Set by loadData; setUserVisibleHint only starts a load once this is true.
     */
    private boolean loaded = false;
    /**
     * Cleared by parseMessages and by requestCallback.success; while it is true,
     * handleNotifications reads the local cache before parsing and setUserVisibleHint may start a
     * load.
     */
    private boolean isFirstLoad = true;

    /**
     * IM paging cursor passed to IMBoxManager: reset to 0 in refresh mode and set to the id of the
     * last entry of each parsed page, so the next load-more continues from there.
     */
    private long lastMsgId = 0;

    /**
     * Last hasMore value reported with an IM page; checkLoadMore stops asking for interact pages
     * once it is false.
     */
    private boolean hasMore = true;
    /**
     * True while a load-more IM page request is in flight.
     */
    private boolean isLoadingMore = false;
    // 3: 首次加载或刷新, 4: 加载更多
    private int loadType = 3;
    /**
     * IM chat type requested from IMBoxManager: 19 for "interact", 0 for "chat"; any other tab key
     * keeps 19.
     */
    private int msgType = 19;

    /**
     * 消息关注变化
     */
    private FollowEntity currentFollowEntity;

    /**
     * Scratch reference to whichever list onEvent(StatusData) scans.
     */
    private List<BaseMessage> tempItems;

    /**
     * Values of "relation_follow" in a notification's user_info; parseMessage turns them into
     * follow and fan flags.
     */
    public static final int FOLLOWED_OTHER = 1;
    public static final int FANS_ME = 2;
    public static final int EACH_OTHER = 3;

    /**
     * Each page from the IM SDK is routed to onNotificationCallback, which moves the work onto the
     * main thread before any list or view is touched.
     */
    private IFetchNotificationDataListener notifyListener = (data, hasMore) -> onNotificationCallback(data, hasMore);

    /**
     * The tab key goes into the arguments rather than a field, so onCreate can read it again when
     * the framework recreates the fragment.
     */
    public static NewsInnerFragment newInstance(String tabKey) {
        NewsInnerFragment fragment = new NewsInnerFragment();
        Bundle args = new Bundle();
        args.putString(TAB_KEY_ARG, tabKey);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isInteractTab() {
        return TextUtils.equals(tabType, "interact");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Without arguments tabType keeps its default "interact" and msgType stays 19.
        if (data != null) {
            tabType = data.getString(TAB_KEY_ARG);
            if (tabType.equals("interact")) {
                msgType = 19;
            } else if (tabType.equals("chat")) {
                msgType = 0;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_news;
    }

    @Override
    protected void initContent() {
        super.initContent();
        logPage = "message";
        // The interact tab binds the adapter to displayList, which buildDisplayList later fills in
        // place.
        if (isInteractTab()) {
            adapter = new NewsAdapter(getContext(), displayList);
        } else {
            // On other tabs this reads dataSource, so it relies on loadData having already created
            // it.
            adapter = new NewsAdapter(getContext(), dataSource.getItems());
        }
        adapter.setLogProvider(this);
        recyclerView.setLayoutManager(new FixLinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        if (isInteractTab()) {
            // The interact tab starts the feed-then-IM chain right away; other tabs request their
            // first page in mode 3.
            fetchNotifications();
            logSubpage = "message";
        } else {
            dataSource.load(getContext().getApplicationContext(), requestCallback, 3);
            if (TextUtils.equals(tabType, "battle")) {
                logSubpage = "battle";
            } else {
                logSubpage = "official";
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only on the interact tab, matching setListeners, which registers only there.
        if (null != followListener && isInteractTab()) {
            EventBus.getDefault().unregister(this);
            followListener.unregister();
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        recyclerView = view.findViewById(R.id.news_inner_recyclerview);
        loadingView = view.findViewById(R.id.load_container);
        refreshLayout = view.findViewById(R.id.news_inner_ptrlayout);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setEmptyContent((String) getResources().getText(R.string.news_empty), R.drawable.no_data);
        // Error and empty views sit at half the screen height minus 100 dp; for example, a 2340 px
        // screen at density 3 gives 1170 − 300 = 870 px.
        loadingView.setErrorViewToTop(ScreenUtils2.getScreenHeight(getContext()) / 2 - ScreenUtils2
                .dpToPx(context, 100.0F));
        loadingView.setEmptyViewToTop(ScreenUtils2.getScreenHeight(getContext()) / 2 - ScreenUtils2.dpToPx
                (context, 100.0F));
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (!isInteractTab()) {
            // Only non-interact tabs get a TabSource; the interact tab never assigns dataSource.
            dataSource = TabSource.create(tabType);
        }
        loaded = true;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        if (isInteractTab()) {
            // EventBus delivers StatusData to onEvent and followListener receives FeedEvents; both
            // are undone in onDestroyView.
            EventBus.getDefault().register(this);
            followListener.register();
        }
        loadingView.getErrorView().setShowSettingButton(false);
        // The error view's retry action reruns reloadData; onRetryClick ignores its view argument.
        loadingView.getErrorView().setActionCallback(actionType -> onRetryClick(actionType));
        setLoadingLayoutHeight();

        loadingView.setCenterAnimationMarginTop((int) (ScreenUtils2.getScreenHeight(context) * 0.35));
        refreshLayout.setPullToRefresh(true);
        PtrLoadingHelper.getInstance().setup(getContext(), refreshLayout);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the content is a FrameLayout whose second child is
                // a RecyclerView that is hidden or already at its top (it cannot scroll up); any
                // other layout refuses the pull.
                if (content instanceof FrameLayout) {
                    FrameLayout layout = (FrameLayout) content;
                    if (layout.getChildCount() >= 2) {
                        View child = layout.getChildAt(1);
                        if (child instanceof RecyclerView) {
                            if (child.getVisibility() == View.GONE || !child.canScrollVertically(-1)) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a network the spinner closes at once and a toast is shown, so no request
                // starts.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    refreshLayout.refreshComplete();
                    ToastUtil2.showToast(R.string.news_fail);
                    return;
                }
                // Each tab then refetches its first page: the interact tab through the feed-and-IM
                // chain, other tabs through dataSource in mode 3.
                loadingView.setLoadingState(2);
                if (isInteractTab()) {
                    fetchNotifications();
                } else {
                    dataSource.load(getContext().getApplicationContext(), requestCallback, 3);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more is checked only when scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    private void onRetryClick(View view) {
        reloadData();
    }

    private void setLoadingLayoutHeight() {
        loadingView.startLoading();
        ViewGroup.LayoutParams layoutParams = loadingView.getLayoutParams();
        // The height keeps a 1638:1023 ratio to the screen width minus 15 dp. For example, 1080 px
        // width at density 3 gives (1080 − 45) × 1638 / 1023 = 1657 px after integer division. The
        // multiply comes first so precision is not lost.
        layoutParams.height = (ScreenUtils2.getScreenWidth(context)
                - ScreenUtils2.dpToPx(context, 15.0F)) * 1638 / 1023;
        loadingView.setLayoutParams(layoutParams);
        loadingView.setLoadingState(0);
    }

    private void reloadData() {
        // Restarts the same first-page request a refresh would make; on a non-interact tab nothing
        // is sent if dataSource does not exist yet.
        loadingView.setLoadingState(0);
        if (isInteractTab()) {
            fetchNotifications();
        } else {
            if (null != dataSource) {
                dataSource.load(getContext().getApplicationContext(), requestCallback, 3);
            }
        }
    }

    private FeedEventListener followListener = new FeedEventListener() {
        @Override
        public void onEvent(FeedEventListener.FeedEvent event) {
            if (event == null) {
                return;
            }
            // Scans the same list the adapter shows, so an item's index equals its adapter
            // position for findViewHolderForAdapterPosition.
            final List<BaseMessage> adapterItems;
            if (isInteractTab()) {
                adapterItems = displayList;
            } else {
                adapterItems = dataSource.getItems();
            }
            if (adapterItems == null || adapterItems.size() == 0) {
                return;
            }
            int index = 0;
            while (index < adapterItems.size()) {
                BaseMessage feedModel = adapterItems.get(index);
                // Only FollowMessage rows with a user can carry a follow button; every other row
                // is skipped.
                if (feedModel == null || !(feedModel instanceof FollowMessage)) {
                    index++;
                    continue;
                }
                FollowMessage model = (FollowMessage) feedModel;
                if (model == null || model.getUser() == null) {
                    index++;
                    continue;
                }
                // A matching row is updated only if its holder is currently bound and shows the
                // same uk. Both the model flag and the button change, with status 2 for followed
                // and 0 for not. Rows without a bound holder keep their old flag here.
                if (TextUtils.equals(model.getUser().getAuthorInfo().getUk(), event.mId)) {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
                    if (holder != null && holder instanceof FollowUserViewHolder) {
                        FollowUserViewHolder viewHolder = (FollowUserViewHolder) holder;
                        if (viewHolder.getModel() != null && TextUtils.equals(event.mId,
                                ((FollowMessage) viewHolder.getModel()).getUser().getAuthorInfo().getUk())) {
                            model.getUser().getAuthorInfo().getFollowInfo().setFollow(event.mStatus);
                            viewHolder.setFollowStatus(event.mStatus ? 2 : 0);
                        }
                    }
                }
                index++;
            }
        }
    };

    /**
     * Handles only type-1 status events with a non-empty id. Every item whose user's uk equals the
     * id gets the new follow status, then the whole list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusData noticeData) {
        if (noticeData.type != 1) {
            return;
        }
        if (TextUtils.isEmpty(noticeData.id)) {
            return;
        }
        if (isInteractTab()) {
            tempItems = displayList;
        } else {
            tempItems = dataSource.getItems();
        }
        for (int i = 0; i < tempItems.size(); i++) {
            // Items without a user, author info or uk are left untouched.
            currentFollowEntity = tempItems.get(i).getUser();
            if (currentFollowEntity != null && currentFollowEntity.getAuthorInfo() != null && !TextUtils.isEmpty
                    (currentFollowEntity.getAuthorInfo().getUk()) && currentFollowEntity.getAuthorInfo()
                    .getUk().equals(noticeData.id)) {
                currentFollowEntity.getAuthorInfo().getFollowInfo().setFollow(noticeData.status);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private LoadCallback requestCallback = new LoadCallback() {
        @Override
        public void success(int type) {
            // Marks the first load done so setUserVisibleHint does not request it again.
            isFirstLoad = false;

            if (refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            }

            // With no dataSource there is nothing to bind, so the adapter only redraws its current
            // list.
            if (dataSource == null) {
                adapter.notifyDataSetChanged();
                return;
            }

            List<BaseMessage> items = dataSource.getItems();
            // An empty page shows the loading view in state 1, the empty state, and leaves the
            // list hidden.
            if (items.isEmpty()) {
                adapter.notifyDataSetChanged();
                loadingView.setVisibility(View.VISIBLE);
                loadingView.setLoadingState(1);
            } else {
                adapter.setDataList(dataSource.getItems());
                adapter.notifyDataSetChanged();
                loadingView.setVisibility(View.GONE);
                showOnly(recyclerView);
                // For type 2 the load-more check is posted 100 ms later, after
                // notifyDataSetChanged has had a chance to lay out the new rows; otherwise it runs
                // immediately.
                if (type == 2) {
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkLoadMore();
                        }
                    }, 100L);
                } else {
                    checkLoadMore();
                }
            }
        }

        @Override
        public void fail(String msg, int requestType, String bduss) {
            // The spinner stops either way; a type-2 failure shows state 1, the same view as an
            // empty result, and any other type shows error state -1.
            adapter.notifyDataSetChanged();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.refreshComplete();
            }

            loadingView.setVisibility(View.VISIBLE);
            if (requestType == 2) {
                loadingView.setLoadingState(1);
            } else {
                loadingView.setLoadingState(-1);
            }
        }
    };

    /**
     * 列表滚动到底部判断是否加载更多
     */
    private void checkLoadMore() {
        if (recyclerView == null) {
            return;
        }

        // The layout manager's last child is the bottom-most row currently laid out.
        View lastVisibleView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager()
                .getChildCount() - 1);
        if (lastVisibleView == null) {
            return;
        }
        int bottom = lastVisibleView.getBottom();
        int parentBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();

        int lastVisiblePosition = recyclerView.getLayoutManager().getPosition(lastVisibleView);
        // Both the row's bottom edge must sit inside the padded list bottom and the row must be
        // the last adapter item. For example, with height 2000 and bottom padding 40, a last row
        // ending at 1980 does not trigger a load.
        if (bottom <= parentBottom && lastVisiblePosition == recyclerView.getLayoutManager().getItemCount() -
                1) {
            // On the interact tab a new page is requested only while hasMore holds, no load-more
            // is in flight and no refresh is running; other tabs rely on dataSource's own loading
            // and hasMore state.
            if (isInteractTab() && hasMore && !isLoadingMore && !refreshLayout.isRefreshing()) {
                // This only warns when offline; the request below is still issued.
                showNoNetworkToast();
                fetchImMessages(4);
            } else if (!isInteractTab() && dataSource != null && !dataSource.isLoading() && dataSource.hasMore()) {
                showNoNetworkToast();
                dataSource.load(getContext(), requestCallback, 4);
            }
        }
    }

    private void showNoNetworkToast() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil2.showLongText(getResources().getString(R.string.no_network));
            // When offline, the load-more footer is hidden if it is the last child on screen.
            if (recyclerView.getChildAt(recyclerView.getChildCount() - 1) instanceof LoadMoreView) {
                LoadMoreView loadMoreView = (LoadMoreView) recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                if (loadMoreView != null) {
                    loadMoreView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showOnly(View view) {
        if (view == null) {
            return;
        }
        // Only the list's visibility changes: visible when the list itself is passed, invisible
        // for any other view. So showOnly(loadingView) hides the list without touching
        // loadingView.
        recyclerView.setVisibility(recyclerView == view ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置当前Fragment是否可见
     *
     * @param isVisible 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisible) {
        // mUseLifeTime follows visibility, and logSubpage is reset to "message" on each call; it
        // is set to the tab's own subpage only inside the first-load branch below.
        mUseLifeTime = isVisible;
        this.logPage = "message";
        logSubpage = "message";
        // A load starts only when the tab becomes visible after loadData and before any load has
        // completed.
        if (isVisible && loaded && isFirstLoad) {
            if (isInteractTab()) {
                fetchNotifications();
                logSubpage = "message";
            } else {
                if (TextUtils.equals(tabType, "battle")) {
                    logSubpage = "battle";
                } else {
                    logSubpage = "official";
                }
                requestData();
            }
        }
        if (isVisible) {
            notifyVisible();
            // Each time the tab becomes visible it logs a page_show access event (3094) and a
            // "message" click event (3100).
            AppLog
                    .with(LogProvider.Companion.create("message", logSubpage, logPrepage, logSubpage, "yinci"))
                    .asAccess()
                    .value("page_show")
                    .send("3094");

            AppLog
                    .with(LogProvider.Companion.create("message", "", "", "", "yinci"))
                    .asClick()
                    .value("message")
                    .send("3100");

        } else {
            pauseStat();
        }
    }

    public void notifyVisible() {
        mUseLifeTime = true;
        AppLogUtils.kpiOnResume(this);
    }

    public void pauseStat() {
        mUseLifeTime = false;
        AppLogUtils.kpiOnPause(this);
    }

    /**
     * Needs dataSource, so it is only reached on non-interact tabs; it loads the first page in
     * mode 3.
     */
    public void requestData() {
        dataSource.load(getContext(), requestCallback, 3);
    }

    /**
     * Puts the interact tab back into its loading state, empties displayList and restarts the
     * feed-then-IM chain.
     */
    public void refresh() {
        if (loadingView == null || recyclerView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setLoadingState(0);
        showOnly(loadingView);

        if (displayList.size() > 0) {
            displayList.clear();
            adapter.notifyDataSetChanged();
        }
        fetchNotifications();
    }

    private void fetchNotifications() {
        MessageCenterApi.fetchFeedList(new MessageCenterApi.FeedCallback() {
            @Override
            public void onSuccess(ArrayList<BaseMessage> data, int count) {
                // The unread count goes to the host only when the host is MainActivity.
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).updateChatUnread(count);
                }
                // Replaced before the IM request so that buildDisplayList sees the new feed items
                // when the IM page arrives.
                pendingList.clear();
                pendingList.addAll(data);
                fetchImMessages(3);
            }

            @Override
            public void onError() {
                // A failed feed fetch still loads IM messages; pendingList keeps whatever it held
                // before.
                fetchImMessages(3);
            }
        });
    }

    /**
     * 获取IM消息，每次最多20条
     */
    private void fetchImMessages(int loadMode) {
        // Mode 3 starts over from cursor 0; mode 4 keeps the cursor left by the last parsed page.
        loadType = loadMode;
        if (loadType == 3) {
            lastMsgId = 0;
        }
        final List<Integer> types = new ArrayList<>();
        types.add(msgType);

        // 当已登录且没有登录百度im时，登录im
        boolean isImLogin = LoginManager.getInstance(getActivity()).isIMLogined();
        // When the account is logged in but the IM session is not, the IM login runs first and the
        // request is sent from loginSuccess. That callback only fetches while the cursor is 0,
        // leaves isLoadingMore untouched, and loginFail sends nothing.
        if (SapiLoginHelper.isLoggedIn() && !isImLogin) {
            ShareViewModel model = new ViewModelProvider(getActivity()).get(ShareViewModel.class);
            model.setLoginListener(new LoginStateListener() {
                @Override
                public void loginSuccess() {
                    if (lastMsgId > 0) {
                        return;
                    }
                    IMBoxManager.getPaMsgByChatTypeAndPaidList(
                            getActivity(),
                            types,
                            null,
                            lastMsgId,
                            20,
                            notifyListener);
                }

                @Override
                public void loginFail(int errorCode) {
                }
            });
            model.init(getContext());
        } else {
            // Set only for load-more, and cleared again in handleNotifications, which keeps
            // checkLoadMore from stacking requests.
            isLoadingMore = loadMode == 4;
            // Requests up to 20 messages of msgType starting at lastMsgId; the result arrives
            // through notifyListener.
            IMBoxManager.getPaMsgByChatTypeAndPaidList(
                    getActivity(),
                    types,
                    null,
                    lastMsgId,
                    20,
                    notifyListener);
        }
    }

    /**
     * 重置主界面消息红点数量
     */
    private void resetMainBadge() {
        // 重置主界面消息红点数量
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).clearOfficialUnread();
        }
    }

    private void processNotifications(List list, boolean hasMore) {
        handleNotifications(list, hasMore);
    }

    private void onNotificationCallback(final List list, final boolean hasMore) {
        // List and view updates must happen on the main thread, so the IM callback is re-posted
        // there.
        MainThreadRunner.runOnMainThread(() -> processNotifications(list, hasMore));
    }

    private void handleNotifications(List<NotificationMsgData> data, boolean hasMore) {
        // Stores the SDK's hasMore for checkLoadMore and ends the in-flight load-more.
        this.hasMore = hasMore;
        isLoadingMore = false;

        // 如果非第一次拉取im数据，直接跳过加载本地数据步骤
        if (!isFirstLoad) {
            parseMessages(data);
            return;
        }

        // On the first load the cache is read on an io thread and the result is observed on the
        // main thread. The IM page is parsed only after the cache is ready, so buildDisplayList
        // can append localList.
        Observable.create(observer -> loadLocalData((Observer) observer))// 读取本地数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // deliver ignores its argument; the cached list reaches buildDisplayList
                        // through the localList field, which emitResult set.
                        deliver((List<BaseMessage>) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A cache failure is only logged, and this IM page is not parsed.
                        Logger2.logError("NewsFragment", e);
                    }

                    private void deliver(List<BaseMessage> list) {
                        parseMessages(data);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * 加载本地数据
     */
    private void loadLocalData(Observer<List<BaseMessage>> observer) {
        // Starts from an empty list, so with no logged-in uid the cache contributes nothing.
        localList = new ArrayList<>();
        if (!TextUtils.isEmpty(UserEntity.get().uid)) {
            List<NewsItem> itemList = NewsRepository.getInstance().queryCache(UserEntity.get().uid);
            if (itemList != null && itemList.size() > 0) {
                for (NewsItem item : itemList) {
                    // Cached entries whose ext does not parse are dropped.
                    BaseMessage message = BaseMessage.parse(item.ext);
                    if (message != null) {
                        localList.add(message);
                    }
                }
            }
        }

        // Author relations are attached before emitResult publishes the list and completes the
        // stream.
        AuthorRelationLoader.Companion.fetchAuthorRelations(localList, list -> emitResult(observer, (List<BaseMessage>) list));
    }

    private void emitResult(Observer<List<BaseMessage>> observer, List<BaseMessage> list) {
        localList = list;
        observer.onNext(localList);
        observer.onCompleted();
    }

    /**
     * 解析chat消息列表
     */
    private void parseMessages(List<NotificationMsgData> data) {
        boolean firstLoad = isFirstLoad;
        // Only refresh mode closes the pull-to-refresh spinner here.
        if (loadType == 3) {
            refreshLayout.refreshComplete();
        }
        isFirstLoad = false;

        // An entry with malformed JSON is skipped; the rest of the page is still parsed.
        try {
            List<BaseMessage> contents = new ArrayList<>();

            for (int i = 0; i < data.size(); i++) {
                ChatMsg chatMsg = data.get(i).getMsg();

                LogHelper.debug("NewsFragment", "chatMsg= " + chatMsg);

                // Entries with empty JSON produce no message, but the cursor update below still
                // runs for them.
                String json = chatMsg.getJsonContent();
                if (!TextUtils.isEmpty(json)) {
                    BaseMessage item = null;
                    try {
                        JSONObject object = new JSONObject(json);
                        item = parseMessage(chatMsg.getMsgId(), object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (item != null) {
                        LogHelper.debug("NewsFragment", "解析每一个item1= " + item.getTitle());
                        LogHelper.debug("NewsFragment", "解析每一个item2= " + item.getDescribe());
                        LogHelper.debug("NewsFragment", "解析每一个item3= " + item.getTplName());

                        contents.add(item);
                    }

                    // On a refresh, the first entry's id is used to mark messages of this type as
                    // read, and the badge on MainActivity is cleared. This happens only when that
                    // entry has JSON content.
                    if (i == 0 && loadType == 3) {
                        List<Integer> msgTypeList = new ArrayList<>();
                        msgTypeList.add(msgType);
                        IMBoxManager.setMsgReadByChatTypes(getActivity(), msgTypeList, chatMsg.getMsgId());
                        resetMainBadge();
                    }

                }
                // The paging cursor becomes the id of the page's last entry.
                if (i == data.size() - 1) {
                    lastMsgId = chatMsg.getMsgId();
                }
            }
            // A refresh drops the old IM messages; load-more keeps them so the new page is
            // appended after them.
            if (loadType == 3) {
                chatList.clear();
            }

            // Relations are fetched for the new page only; onParsed then appends it and rebuilds.
            // Any exception in this method stops the page silently.
            AuthorRelationLoader.Companion.fetchAuthorRelations(contents, list -> onParsed((List<BaseMessage>) list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求用户关系成功后，更新消息列表
     */
    private void onParsed(List<BaseMessage> msgList) {
        // An empty result adds nothing, but the display list is still rebuilt, for example to show
        // the empty state.
        if (msgList.size() > 0) {
            chatList.addAll(msgList);
        }
        buildDisplayList();
    }

    /**
     * 构建显示列表
     */
    private void buildDisplayList() {
        // Cleared and redrawn first so the adapter never reads a half-built list.
        if (displayList.size() > 0) {
            displayList.clear();
            adapter.notifyDataSetChanged();
        }

        // The divider is added only when there are feed items to separate from the messages below.
        if (!ListUtils.isEmpty(pendingList)) {
            displayList.addAll(pendingList);
            BlankMessage msg = new BlankMessage();
            msg.setTplName("message_line");
            displayList.add(msg);
        }

        // When feed items exist but there are no IM or cached messages, an "message_empty"
        // placeholder row is shown under the divider.
        if (!ListUtils.isEmpty(pendingList) && ListUtils.isEmpty(chatList) && ListUtils.isEmpty(localList)) {
            PlainMessage msg = new PlainMessage();
            msg.setTplName("message_empty");
            displayList.add(msg);
        }

        displayList.addAll(chatList);
        displayList.addAll(localList);

        // Any rows at all show the list; an empty result shows the loading view in state 1, the
        // empty state.
        if (displayList != null && displayList.size() > 0) {
            adapter.setDataList(displayList);
            adapter.notifyDataSetChanged();
            loadingView.setVisibility(View.GONE);
            showOnly(recyclerView);
            if (loadType == 3) {
                // 只有刷新的时候才需要滚动到列表顶部
                MainThreadRunner.runOnMainThreadDelayed(() -> scrollToTop(), 200L);
            }
        } else {
            // Hides the list while the empty view is shown.
            showOnly(loadingView);
            loadingView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            loadingView.setLoadingState(1);
        }
    }

    private void scrollToTop() {
        // Skips scrolling when the adapter has no rows.
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    private BaseMessage parseMessage(long chatMsgId, JSONObject object) throws Exception {
        JSONObject extObj = object.optJSONObject("ext");
        JSONObject source = object.optJSONObject("source");
        JSONObject text = object.optJSONObject("text");
        // Video info is built from text, source and ext for every action, but only some message
        // types attach it.
        VideoInfo2 videoInfo2 = new VideoInfo2();
        if (text != null) {
            videoInfo2.setBarrage(text.optString("level1"));
        }
        if (source != null) {
            videoInfo2.setCmd(source.optString("schema"));
            videoInfo2.setPoster(source.optString("cover"));
            videoInfo2.setDescribe(source.optString("description"));
            videoInfo2.setNid(source.optString("nid"));
            videoInfo2.setTitle2(source.optString("title"));
        }
        if (extObj != null) {
            videoInfo2.setGiftId(extObj.optInt("gift_id"));
            videoInfo2.setGiftNum(extObj.optInt("gift_num"));
            videoInfo2.setGiftPic(extObj.optString("gift_pic"));
        }

        BaseMessage item = null;
        String action = object.optString("action");
        // Comment actions put "level1" into the content and "level2" into the text being replied
        // to.
        if ("comment".equals(action) || "comment_reply".equals(action) || "comment_favor".equals(action)) {
            item = new CommentMessage();
            item.setTplName("message_comment_normal");
            CommentMessage message = (CommentMessage) item;
            message.setDescribe2(action);
            message.setVideoInfo(videoInfo2);
            if (text != null) {
                message.setContent(text.optString("level1"));
                message.setReplyToContent(text.optString("level2"));
            }
        } else if ("follow".equals(action)) {
            // Follow messages carry no video info; they get their user from user_info below.
            item = new FollowMessage();
            item.setTplName("message_follow_normal");
        } else if ("zan".equals(action) || "zan_comment".equals(action) || "zan_comment_reply".equals(action)) {
            // Likes use the opposite order from comments: "level1" is the liked text and "level2"
            // the content.
            item = new LikeMessage();
            item.setTplName("message_like_normal");
            ((LikeMessage) item).setVideoInfo(videoInfo2);
            ((LikeMessage) item).setDescribe3(action);
            if (text != null) {
                ((LikeMessage) item).setReplyToContent(text.optString("level1"));
                ((LikeMessage) item).setContent(text.optString("level2"));
            }
        } else if ("@".equals(action) || "comment_at".equals(action)) {
            // Mentions attach video info and content only when a "text" object is present.
            item = new AtMessage();
            item.setTplName("message_at_normal");
            if (text != null) {
                ((AtMessage) item).setVideoInfo(videoInfo2);
                ((AtMessage) item).setContent(text.optString("level1"));
            }
        } else if ("danmu".equals(action)) {
            // Danmu messages attach video info, whose barrage text came from "level1".
            item = new BarrageMessage();
            item.setTplName("message_barrage_normal");
            ((BarrageMessage) item).setVideoInfo(videoInfo2);
        } else if ("clap".equals(action)) {
            // "clap" actions become MegnetMessage items with video info.
            item = new MegnetMessage();
            item.setTplName("message_megnet_normal");
            ((MegnetMessage) item).setVideoInfo(videoInfo2);
        }

        // 未知的消息类型不解析
        if (item == null) {
            // Unknown actions return null, and parseMessages leaves them out of the page.
            return null;
        }

        // mtime is in seconds and is multiplied by 1000 for milliseconds; an absent field reads as
        // 0.
        long mtime = object.optLong("mtime");
        JSONArray userInfo = object.optJSONArray("user_info");
        if (userInfo != null && userInfo.length() > 0) {
            // Only the first user in user_info is used.
            JSONObject userObj = userInfo.optJSONObject(0);
            if (userObj != null) {
                RapAuthorInfo userDetail = new RapAuthorInfo(userObj.optString("uk"));
                userDetail.setName(userObj.optString("nickname"));
                userDetail.setAvatar(userObj.optString("portrait"));
                userDetail.setIdentityLabel(userObj.optString("v_portrait"));
                userDetail.setIcon(userObj.optString("uk"));
                userDetail.setCmd(userObj.optString("schema"));

                boolean follow = false;
                boolean fancy = false;
                // For example, relation 2 gives fancy = true and follow = false, and relation 3
                // sets both; 0 or any unknown value sets neither.
                int relation = userObj.optInt("relation_follow");
                switch (relation) {
                    case EACH_OTHER:
                        follow = true;
                        fancy = true;
                        break;
                    case FANS_ME:
                        fancy = true;
                        break;
                    case FOLLOWED_OTHER:
                        follow = true;
                        break;
                    default:
                        break;
                }
                // The follow info is keyed by the item's template name and the user's uk.
                FollowInfo followInfo = new FollowInfo(item.getTplName(),
                        userObj.optString("uk"),
                        follow, fancy, true);

                userDetail.setFollowInfo(followInfo);

                FollowEntity entity = new FollowEntity(userDetail, "follow");
                item.setUser(entity);
            }
        }

        // Title comes from the source title and subtitle from the source cover, overriding nothing
        // set above.
        if (source != null) {
            item.setTitle(source.optString("title"));
            item.setSubtitle(source.optString("cover"));
        }
        if (text != null) {
            // Hint and describe come from "level1" and "level1_prefix"; absent keys read as empty
            // strings.
            item.setHint(text.optString("level1"));
            item.setDescribe(text.optString("level1_prefix"));
        }
        // "template" is read as an int (0 when absent) into maxItems, and "schema" becomes the
        // label.
        item.setMaxItems(object.optInt("template"));
        item.setLabel(object.optString("schema"));
        item.setFormattedTime(DateUtils2.formatRelativeTime(mtime * 1000L));
        item.setMakeTime(mtime * 1000L);
        // The IM message id is stored as a string on the item.
        item.setMsgId(String.valueOf(chatMsgId));

        return item;
    }

    /**
     * 获取当前tab的key
     */
    public String getTabKey() {
        // Returns the key from the arguments, or "interact" when none was given.
        return tabType;
    }
}
