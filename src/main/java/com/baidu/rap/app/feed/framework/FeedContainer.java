/*
 * Hosts a feed: a pull-to-refresh RecyclerView plus error, need-login, loading-placeholder and
 * empty views, of which showOnly keeps one visible at a time. A FeedLoader given to
 * attachDataLoader drives it through the DataLoaderListener callbacks. onLoadStart clears the
 * feedModels buffer, onItemLoaded and onItemLoadedAt turn JSON items into models through the
 * factory registered for their type, and onLoadEnd moves the buffer into dataList according to the
 * load type and notifies the adapter. The adapter shows dataList plus one trailing load-more row
 * of view type -2, whose loadMoreModel flags gate the scroll-driven loadMore calls.
 * setFeedTemplateRegistry must run before data or scrolling arrive, because the adapter and the
 * scroll listener read templateRegistry and loadMoreModel.
 */
package com.baidu.rap.app.feed.framework;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.baidu.hao123.framework.ptr.DefaultPtrHandler;
import com.baidu.hao123.framework.ptr.PtrClassicFrameLayout;
import com.baidu.hao123.framework.ptr.PtrFrameLayout;
import com.baidu.hao123.framework.ptr.PtrHandler;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.R;
import com.baidu.rap.app.callback.FeedListCallbacks;
import com.baidu.rap.app.events.EventHub;
import com.baidu.rap.app.feed.template.LoadMoreFactory;
import com.baidu.rap.app.login.LoginCallback2;
import com.baidu.rap.app.login.LoginFlow;
import com.baidu.rap.app.login.SapiLoginHelper;
import com.baidu.rap.infrastructure.utils.ListUtils;
import com.baidu.rap.infrastructure.utils.NetworkUtils;
import com.baidu.rap.infrastructure.widget.animator.NoOpItemAnimator;
import com.baidu.rap.infrastructure.widget.ptr.PtrLoadingHelper;

import common.ui.widget.EmptyView;
import common.ui.widget.ErrorView;
import common.ui.widget.LoadingPlaceholderView;
import common.ui.widget.NeedLoginView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FeedLoader.DataLoaderListener so that the attached loader reports load phases, items,
 * layout config and empty, need-login or error outcomes back to this view.
 */
public class FeedContainer extends FrameLayout implements FeedLoader.DataLoaderListener {
    public static final String TAG = "FeedContainer";
    /**
     * Initial value of scrollPosition; this class only stores and returns the position and never
     * reads it itself.
     */
    public static final int DEFAULT_SCROLL_POSITION = -1000;


    // 整个页面所需要的数据
    FeedDataList dataList;

    /**
     * Pull-to-refresh wrapper around the list; in showOnly, showing ptrLayout is how the list
     * itself becomes visible.
     */
    PtrClassicFrameLayout ptrLayout;
    RecyclerView recyclerView; // 列表
    ErrorView errorView;  // 错误提示
    NeedLoginView loginView; // 需要登录
    LoadingPlaceholderView loadingView; // 需要占位
    EmptyView emptyView; // 空数据

    private FeedAction feedAction;
    private IFeedLogEvent logEventProxy;
    /**
     * Model bound to the footer row, created in setFeedTemplateRegistry. Its mHasMore and
     * mHasError flags decide whether scrolling triggers loadMore, and they are updated by
     * onLoadEnd, onError, the refresh handler and the idle-state retry.
     */
    LoadMoreFactory.LoadMoreModel loadMoreModel;
    Context context;

    // 数据加载器
    FeedLoader dataLoader;
    // 数据加载联动
    FeedLinkageLoader feedDataLinkage = new FeedLinkageLoader(this);

    /**
     * Event hub passed to every registered factory in setFeedTemplateRegistry and released by
     * release().
     */
    EventHub linkageManager = new EventHub();


    private PageLifecycleObserver lifecycleObserver;
    // 请求模板
    SparseArray<FeedItemFactory> templateRegistry;
    /**
     * Called after a pull-down load (type 1) has replaced and rebound the list.
     */
    private RecyclerViewCallback recyclerViewCallback;
    // 记录的滚动位置
    private int scrollPosition = DEFAULT_SCROLL_POSITION;
    /**
     * Sees each model that passed validateData, just before it enters feedModels.
     */
    private ModelInsertListener insertListener;

    private LoadListener loadListener;

    /**
     * Decoration added by the last onLayoutLoaded; kept so the next layout switch can remove it
     * before adding its replacement.
     */
    private RecyclerView.ItemDecoration itemDecoration = null;

    /**
     * Per-load buffer: cleared in onLoadStart, filled by onItemLoaded and onItemLoadedAt, then
     * copied into dataList by onLoadEnd. It is not cleared after that copy, so it holds the last
     * batch until the next load starts.
     */
    private ArrayList<FeedModel> feedModels = new ArrayList<>();

    /**
     * Remaining scroll distance to the bottom, in RecyclerView scroll units, below which
     * onScrolled asks for the next page.
     */
    private int loadMoreOffset = 200;


    /**
     * Each constructor calls initViews after super, when field initializers such as ptrHandler and
     * feedDataLinkage have already run.
     */
    public FeedContainer(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public FeedContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FeedContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setScrollPosition(int position) {
        this.scrollPosition = position;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    /**
     * Looks up the inflated list, so it only works after initViews has inflated the layout. It
     * starts with a vertical LinearLayoutManager and a no-op animator, which onLayoutLoaded may
     * later replace.
     */
    protected void initRecyclerView(Context context) {
        recyclerView = findViewById(R.id.feed_container_list);
        recyclerView.setItemAnimator(new NoOpItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Anonymous adapter that reads dataList directly; every holder is cast to FeedViewHolder,
        // so every factory in templateRegistry must produce one.
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
                // The attach, detach and recycle hooks go to helpers that run the base adapter
                // behaviour first and then the holder's own hook.
                holderAttached((FeedViewHolder) holder);
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
                holderDetached((FeedViewHolder) holder);
            }

            @Override
            public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
                holderRecycled((FeedViewHolder) holder);
            }

            @SuppressWarnings("unchecked")
            @NonNull
            @Override
            public FeedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createHolder(parent, viewType);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
                // RecyclerView calls this overload with partial-update payloads; like bindHolder,
                // it gives the footer position loadMoreModel instead of a list entry.
                bindHolderWithPayloads((FeedViewHolder) holder, position, payloads);

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                bindHolder((FeedViewHolder) holder, position);
            }

            @Override
            public int getItemCount() {
                // One extra row for the load-more footer, so even an empty list has one item: with
                // 10 models the count is 11 and position 10 is the footer.
                return dataList.size() + 1;
            }

            // The footer type -2 matches the key that setFeedTemplateRegistry fills with a
            // LoadMoreFactory; other rows use the model's getType(), which needs a registered
            // factory.
            @Override
            public int getItemViewType(int position) {
                // -2 表示加载更多
                return position == dataList.size() ? -2 : dataList.get(position).getType();
            }

            // 根据类型创建holder
            public FeedViewHolder createHolder(ViewGroup parent, int viewType) {
                // A view type with no registered factory yields null instead of a holder.
                FeedItemFactory itemFactory = templateRegistry.get(viewType);
                return itemFactory == null ? null : itemFactory.createViewHolder(parent);
            }

            // 绑定数据
            @SuppressWarnings("unchecked")
            public void bindHolder(FeedViewHolder holder, int position) {
                // position == size is the footer row, which gets loadMoreModel rather than a list
                // entry.
                if (position == dataList.size()) {
                    // TODO 加载更多 这个结构是不是不合理？
                    holder.bind(loadMoreModel, position);
                } else {
                    holder.bind(dataList.get(position), position);
                }
            }

            // 绑定数据 包括局部刷新
            @SuppressWarnings("unchecked")
            public void bindHolderWithPayloads(@NonNull FeedViewHolder holder,
                                               int position, @NonNull List<Object> payloads) {
                if (position == dataList.size()) {
                    holder.bind(loadMoreModel, position, payloads);
                } else {
                    holder.bind(dataList.get(position), position, payloads);
                }
            }

            // 绑定事件
            @SuppressWarnings("unchecked")
            public void holderAttached(@NonNull FeedViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                holder.onViewAttached();
            }

            // 解绑事件
            @SuppressWarnings("unchecked")
            public void holderDetached(@NonNull FeedViewHolder holder) {
                super.onViewDetachedFromWindow(holder);
                holder.onViewDetached();
            }

            // 控件回收
            @SuppressWarnings("unchecked")
            public void holderRecycled(@NonNull FeedViewHolder holder) {
                super.onViewRecycled(holder);
                holder.onViewRecycled();
            }
        });

        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 到达底部，加载下一页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Checked only while more pages exist and the last load-more did not fail; after a
                // failure, the idle-state retry below is what clears the error flag.
                if (loadMoreModel.mHasMore && !loadMoreModel.mHasError) {
                    // Remaining distance = range - extent - offset, in scroll units. With range
                    // 5000, extent 1800 and offset 3050 it is 150, below the default 200, so the
                    // next page is requested. Every scroll event inside that band reaches this
                    // call.
                    int firstVisiblePosition = recyclerView.computeVerticalScrollOffset();
                    int lastVisiblePosition = recyclerView.computeVerticalScrollRange();
                    int extent = recyclerView.computeVerticalScrollExtent();
                    // 距离底部不足 loadMoreOffset 时就加载下一页,默认为200
                    if (lastVisiblePosition - extent - firstVisiblePosition < loadMoreOffset) {
                        dataLoader.setRefreshState(RefreshState.PULL_UP);
                        dataLoader.loadMore();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, a prefetch is requested. A failed footer is retried only
                // if the list can no longer scroll down, that is, when the footer area is reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 尝试预加载
                    feedAction.prefetchItems();
                    // check footer
                    if (loadMoreModel.mHasMore && loadMoreModel.mHasError &&
                        !recyclerView.canScrollVertically(1)) {
                        // 如果加载更多有错误，需要重置掉
                        loadMoreModel.mHasError = false;
                        // Because mHasError was cleared first, the onScrolled path is enabled
                        // again as well.
                        dataLoader.setRefreshState(RefreshState.PULL_UP);
                        dataLoader.loadMore();
                    }
                }
            }
        });
    }

    /**
     * Uses the ptrHandler field, which its initializer has already set by the time the constructor
     * gets here.
     */
    private void initPtr(Context context) {
        ptrLayout = findViewById(R.id.feed_container_ptr);
        PtrLoadingHelper.getInstance().setup(context, ptrLayout);
        ptrLayout.setPullRefreshEnabled(true);
        ptrLayout.setPtrHandler(ptrHandler);
    }


    /**
     * The layout is inflated into this container before any findViewById. The button callbacks set
     * here only start a load when a dataLoader has been attached.
     */
    private void initViews(Context context) {
        this.context = context;
        dataList = new FeedDataList();
        LayoutInflater.from(context).inflate(R.layout.view_feed_container, this);

        errorView = findViewById(R.id.feed_container_error);
        loginView = findViewById(R.id.feed_container_login);
        loadingView = findViewById(R.id.feed_loading_placeholder);
        emptyView = findViewById(R.id.feed_container_empty);

        initPtr(context);
        initRecyclerView(context);

        errorView.setActionCallback(new ErrorView.RefreshListener() {
            @Override
            public void onRefreshClicked(View view) {
                // Shows the placeholder and restarts with CLICK_RELOAD, the same sequence that the
                // login paths and reload() use.
                showLoadingView();
                if (dataLoader != null) {
                    dataLoader.setRefreshState(RefreshState.CLICK_RELOAD);
                    dataLoader.initialize();
                }
            }
        });

        loginView.setActionCallback(new NeedLoginView.LoginClickListener() {
            @Override
            public void onLoginClick(View view) {
                if (logEventProxy != null) {
                    logEventProxy.logEvent(IFeedLogEvent.LogType.LOGIN);
                }
                // When already logged in, the feed reloads at once. Otherwise the login flow runs
                // and the feed reloads only on success; a cancel leaves the login view showing.
                if (SapiLoginHelper.isLoggedIn()) {
                    showLoadingView();
                    if (dataLoader != null) {
                        dataLoader.setRefreshState(RefreshState.CLICK_RELOAD);
                        dataLoader.initialize();
                    }
                } else {
                    LoginFlow.startLogin(getContext(), new LoginCallback2() {
                        @Override
                        public void onSuccess() {
                            showLoadingView();
                            if (dataLoader != null) {
                                dataLoader.setRefreshState(RefreshState.CLICK_RELOAD);
                                dataLoader.initialize();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });

        // FeedAction is created after the list and receives this container; setFeedAction can
        // replace it later, but a null argument is ignored.
        feedAction = new FeedAction(this);
        // Splits the empty-view text on newlines and copies only the second line. A one-line text
        // copies nothing and shows no toast, and any lines after the second are dropped.
        emptyView.setOnClickCopyListener(new EmptyView.OnClickCopyListener() {
            @Override
            public void onClickCopy() {
                if (emptyView.getEmptyTextView().getText() != null) {
                    String[] text = emptyView.getEmptyTextView().getText().toString().split("\n");
                    if (text.length > 1) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", text[1]);
                        clipboard.setPrimaryClip(clip);
                        ToastUtil2.showToastText("链接已复制到剪贴板");
                    }
                }

            }
        });

    }

    /**
     * 设置距离底部的加载更多开始预加载间距
     */
    public void setLoadMoreOffset(int offset) {
        // onScrolled compares the remaining scroll distance against this value, so a larger offset
        // requests the next page earlier.
        this.loadMoreOffset = offset;
    }

    /**
     * 设置 recyclerView是否知道自身的大小是不会通过内容改变的
     *
     * @param hasFixedSize
     */
    public void setHasFixedSize(boolean hasFixedSize) {
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(hasFixedSize);
        }
    }

    /**
     * 用于多个列表共享相同数据的情况下缓存item view
     *
     * @param recycledViewPool
     */
    public void setRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        // A null pool is ignored, and the list keeps its current pool.
        if (recyclerView != null && recycledViewPool != null) {
            recyclerView.setRecycledViewPool(recycledViewPool);
        }
    }

    /**
     * 移除监听
     */
    public void release() {
        // Only the event hub is released here; when a fragment is bound, its ON_DESTROY calls
        // this.
        getLinkageManager().release();
    }

    /**
     * Each call adds a new observer and the field keeps only the latest, so binding twice makes
     * resume, pause and destroy run once per observer; a null fragment is ignored.
     */
    public void bindLifecycle(Fragment fragment) {
        if (fragment != null) {
            lifecycleObserver = new PageLifecycleObserver();
            fragment.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    public void setLoadingImageResource(@DrawableRes int res) {
        loadingView.setImageResource(res);
    }

    public void stopLoadingAnimation() {
        loadingView.hideAnimation();
    }

    /**
     * 仅展示指定视图，其他隐藏
     *
     * @param view
     */
    private void showOnly(View view) {
        // Given one of the five views, exactly that one ends up visible; any other view hides all
        // five.
        errorView.setVisibility(view == errorView ? View.VISIBLE : View.GONE);
        loginView.setVisibility(view == loginView ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(view == loadingView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(view == emptyView ? View.VISIBLE : View.GONE);
        ptrLayout.setVisibility(view == ptrLayout ? View.VISIBLE : View.GONE);
    }

    private void showLoadingView() {
        showOnly(loadingView);
    }

    /**
     * Changes the existing FrameLayout params to horizontal centring plus a top margin; the two
     * methods below do the same for the login and empty views.
     */
    public void setErrorViewToTop(int marginTop) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) errorView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = marginTop;
    }

    public void setNeedLoginViewToTop(int marginTop) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) loginView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = marginTop;
    }

    public void setEmptyViewToTop(int marginTop) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) emptyView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = marginTop;
    }

    public void setDataLoader(FeedLoader loader) {
        // Attaches the loader and starts the initial load at once.
        attachDataLoader(loader, true);
    }

    /**
     * @param loader
     * @param autoPerformInit true: 设置后立即初始化加载
     */
    public void attachDataLoader(FeedLoader loader, boolean autoPerformInit) {
        // The listener is registered before initialize, so callbacks from the first load already
        // reach this container.
        dataLoader = loader;
        dataLoader.setDataLoaderListener(this);
        if (autoPerformInit) {
            dataLoader.initialize();
        }
    }

    /**
     * 设置数据层联动管理
     *
     * @param loader
     */
    public void setFeedDataLinkage(FeedLinkageLoader loader) {
        // Replaces the default linkage loader; the refresh, load-end, error, empty and need-login
        // paths all use whichever loader is current.
        this.feedDataLinkage = loader;
    }

    /**
     * 设置列表渲染模版注册表
     *
     * @param registry
     */
    public void setFeedTemplateRegistry(SparseArray<FeedItemFactory> registry) {
        // Keeps the caller's array and writes a default LoadMoreFactory into it under -2 when that
        // key is absent. loadMoreModel is then created from that factory with null JSON, which
        // replaces any earlier footer state. Every factory, the footer one included, gets the
        // current feedAction and linkageManager; a later setFeedAction does not reach them.
        templateRegistry = registry;
        // A factory registered under -2 must be a LoadMoreFactory, or this cast throws.
        LoadMoreFactory loadMoreFactory = (LoadMoreFactory) templateRegistry.get(-2);
        if (loadMoreFactory == null) {
            // 未注册时使用默认的加载更多item
            loadMoreFactory = new LoadMoreFactory();
            templateRegistry.put(-2, loadMoreFactory);
        }
        loadMoreModel = (LoadMoreFactory.LoadMoreModel) loadMoreFactory.createModel(null);

        // 绑定事件处理接口
        for (int index = 0; index < templateRegistry.size(); ++index) {
            templateRegistry.valueAt(index).setFeedAction(feedAction);
            templateRegistry.valueAt(index).setLinkageManager(linkageManager);
        }
    }

    public void setLoadNoMoreIsShow(boolean isShow) {
        if (loadMoreModel != null) {
            loadMoreModel.mNoMoreIsShowLabel = isShow;
        }
    }

    /**
     * Returns false until a registry has created loadMoreModel.
     */
    public boolean getDataHasMore() {
        if (loadMoreModel != null) {
            return loadMoreModel.mHasMore;
        }
        return false;
    }

    /**
     * Exposes the linkage loader through its FeedListCallbacks type.
     */
    public FeedListCallbacks getLandDataManage() {
        return feedDataLinkage;
    }

    public FeedAction getFeedAction() {
        return feedAction;
    }

    public void setFeedAction(FeedAction feedAction) {
        if (feedAction != null) {
            this.feedAction = feedAction;
        }
    }

    public EventHub getLinkageManager() {
        return linkageManager;
    }

    public void setPtrEnabled(boolean enabled) {
        this.ptrLayout.setEnabled(enabled);
    }

    // 生命周期回调
    // 暂停
    public void pauseFeed() {
        // Sets paused before onDetach; resumeFeed clears it before onReady. The lifecycle observer
        // calls both methods on pause and resume.
        feedAction.setPaused(true);
        feedAction.onDetach();
    }

    // 恢复
    public void resumeFeed() {
        feedAction.setPaused(false);
        feedAction.onReady();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public FeedDataList getDataList() {
        return dataList;
    }

    /**
     * An auto refresh keeps the loader's current refresh state, and only a manual pull sets
     * PULL_DOWN. The footer error is cleared before refreshing. If refresh() returns false, no
     * load has started, so the header is closed here; otherwise the load callbacks close it, and
     * the linkage data is reloaded right away.
     */
    PtrHandler ptrHandler = new DefaultPtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            if (!ptrLayout.isAutoRefresh()) {
                // 下拉刷新
                dataLoader.setRefreshState(RefreshState.PULL_DOWN);
            }

            loadMoreModel.mHasError = false;
            if (dataLoader.refresh()) {
                // 下拉刷新后重新加载联动数据
                feedDataLinkage.loadLinkage();
            } else {
                ptrLayout.refreshComplete();
            }
        }
    };

    /**
     * Starts a new batch, so models from an earlier load are dropped before new items arrive; the
     * type argument is not used.
     */
    @Override
    public void onLoadStart(int type) {
        // 清空缓存model数据
        feedModels.clear();
    }


    @Override
    public void onLoadEnd(final int loadType, boolean hasMore, JSONObject extra) {
        // A batch with no usable models but hasMore set reports an error and returns before
        // touching dataList or mHasMore, so the previous list and footer state stay as they were.
        if (feedModels.size() <= 0 && hasMore) { // 数据还有，但是有效数据为零，显示错误
            onError(loadType, "");
            return;
        }

        // The footer flag is updated for every load type before the list changes.
        loadMoreModel.mHasMore = hasMore;

        // Any loadType other than 0, 1 or 2 leaves dataList untouched but still runs the
        // empty-batch check and the listener below.
        switch (loadType) {
            case 0:                         // 初始化加载
                dataList.clear();
                dataList.addAll(feedModels);
                showOnly(ptrLayout);
                recyclerView.getAdapter().notifyDataSetChanged();
                break;
            case 1:                         // 下拉刷新
                dataList.clear();
                dataList.addAll(feedModels);
                ptrLayout.refreshComplete();
                showOnly(ptrLayout);
                recyclerView.getAdapter().notifyDataSetChanged();
                feedDataLinkage.reset();
                if (recyclerViewCallback != null) {
                    recyclerViewCallback.onRecyclerReady(recyclerView);
                }
                break;
            case 2:                              // 加载更多
                // The first new row's position is the old count. With 20 rows and 5 new models,
                // rows 20-24 are inserted, and the footer, now at 25, is rebound to show the
                // updated hasMore state.
                int first = ListUtils.countItems(dataList);
                dataList.addAll(feedModels);
                // On load more, only the new batch's linkage entities are sent, while a pull-down
                // resets the linkage instead.
                FeedLinkageDataList linkageList = new FeedLinkageDataList();
                for (FeedModel feedModel : feedModels) {
                    linkageList.add(feedModel.getLinkageEntity());
                }
                feedDataLinkage.notifyLinkageChanged(linkageList);
                recyclerView.getAdapter().notifyItemRangeInserted(first, ListUtils.countItems(feedModels));
                recyclerView.getAdapter().notifyItemChanged(dataList.size());
                break;
            default:
                break;
        }

        // Reached when the batch is empty and hasMore is false. After types 0 and 1 the list is
        // empty, so onError shows the error view; after type 2 it flags the footer as failed.
        // loadListener is still called afterwards.
        if (feedModels.size() <= 0) {
            // 本次加载的有效数据为空时按错误处理
            onError(loadType, "");
        }
        if (loadListener != null) {
            loadListener.onLoaded(extra);
        }
    }

    // 数据清洗
    @Override
    public void onItemLoaded(int type, JSONObject json) throws JSONException {
        // Items whose type has no factory, or whose model is null or fails validateData, are
        // dropped without notice. feedModels therefore holds only models that can be displayed,
        // and it can be shorter than the number of items loaded.
        FeedItemFactory itemFactory = templateRegistry.get(type);
        if (itemFactory != null) {
            FeedModel model = itemFactory.createModel(json);
            if (model == null || !model.validateData()) {
                return;
            }

            if (insertListener != null) {
                insertListener.onModelInserted(model);
            }
            feedModels.add(model);
        }
    }

    @Override
    public void onItemLoadedAt(int type, int position, JSONObject json) throws JSONException {
        // Accepts positions 0 through size inclusive, where size appends: with 3 buffered models,
        // position 3 appends, while 4 or -1 is ignored.
        if (position > feedModels.size() || position < 0) {
            return;
        }
        FeedItemFactory itemFactory = templateRegistry.get(type);
        if (itemFactory != null) {
            FeedModel model = itemFactory.createModel(json);
            if (model == null || !model.validateData()) {
                return;
            }

            if (insertListener != null) {
                insertListener.onModelInserted(model);
            }
            feedModels.add(position, model);
        }
    }


    // 拉取发生错误
    @Override
    public void onError(final int errorType, String errorMessage) {
        // The UI work goes through feedAction.postOrRun, and dataList is checked when the runnable
        // runs. With nothing listed, the error view replaces everything. With data on screen, the
        // list stays and a network error is shown; type 1 then closes the refresh header and
        // resets linkage, and type 2 flags the footer so scrolling stops requesting pages until
        // the idle retry.
        feedAction.postOrRun(new Runnable() {
            @Override
            public void run() {
                if (dataList.isEmpty()) {
                    showOnly(errorView);
                } else {
                    NetworkUtils.showNetworkError();
                    switch (errorType) {
                        case 1:
                            ptrLayout.refreshComplete();
                            feedDataLinkage.reset();
                            break;
                        case 2:
                            loadMoreModel.mHasError = true;
                            recyclerView.getAdapter().notifyItemChanged(dataList.size());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    // 根据布局配置切换 LayoutManager 与分割线
    @Override
    public void onLayoutLoaded(FeedLayoutConfig layoutConfig) {
        // Going from staggered to staggered keeps the current manager, animator, decoration and
        // footer layout config, so the new config is ignored in that case.
        RecyclerView.LayoutManager lastManager = recyclerView.getLayoutManager();
        RecyclerView.LayoutManager newManager = layoutConfig.getLayoutManager();

        if (lastManager instanceof StaggeredGridLayoutManager && newManager instanceof StaggeredGridLayoutManager) {
            // 当从瀑布流刷新到瀑布流的时候，不更新 LayoutManager
            return;
        }


        // The footer model receives the config. The old decoration is removed before the new
        // manager is set, so decorations from successive configs do not stack.
        loadMoreModel.mContainerLayout = layoutConfig;
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }

        recyclerView.setLayoutManager(layoutConfig.getLayoutManager());
        // Staggered layouts get the default animator; any other layout gets the no-op animator
        // again.
        if (layoutConfig.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // TODO item动画先恢复默认动画
            recyclerView.setItemAnimator(new DefaultItemAnimator());
        } else {
            recyclerView.setItemAnimator(new NoOpItemAnimator());
        }
        itemDecoration = layoutConfig.getItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onEmpty(int type, String message, int image) {
        // Clears the list and the linkage state and closes any refresh header before showing the
        // empty view; an image of 0 keeps the empty view's current image.
        dataList.clear();
        ptrLayout.refreshComplete();
        recyclerView.getAdapter().notifyDataSetChanged();
        feedDataLinkage.reset();

        if (image != 0) {
            emptyView.setImageResource(image);
        }
        emptyView.setText(message);
        showOnly(emptyView);
    }

    public void setInsertPropertyToModelListener(ModelInsertListener listener) {
        this.insertListener = listener;
    }

    @Override
    public void onNeedLogin(int type, String message) {
        // Clears the list in the same way as onEmpty, then shows the login view with the message;
        // its button reloads the feed once the user is logged in.
        dataList.clear();
        ptrLayout.refreshComplete();
        recyclerView.getAdapter().notifyDataSetChanged();
        feedDataLinkage.reset();

        loginView.setText(message);
        showOnly(loginView);
    }

    public void setFeedLogEventProxy(IFeedLogEvent logEventProxy) {
        this.logEventProxy = logEventProxy;
    }

    // 设置背景
    public void setTipsViewBackgroundResource(@DrawableRes int redId) {
        // Applies to the three tip views but not to the loading placeholder.
        errorView.setBackgroundResource(redId);
        emptyView.setBackgroundResource(redId);
        loginView.setBackgroundResource(redId);
    }

    /**
     * 重新开始加载数据
     */
    public void reload() {
        // Unlike the error and login buttons, this does not check dataLoader, so a loader must
        // already be attached. The list scrolls to position 0 before it is cleared, so the
        // restarted feed begins at the top.
        showLoadingView();
        recyclerView.scrollToPosition(0);
        dataList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        dataLoader.setRefreshState(RefreshState.CLICK_RELOAD);
        dataLoader.initialize();
    }

    /**
     * 清空所有数据，显示加载视图
     */
    public void clearFeed() {
        // Does the same reset as reload but starts no load; the placeholder stays until a loader
        // callback or another call changes the visible view.
        showLoadingView();
        recyclerView.scrollToPosition(0);
        dataList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 注意 这个监听器可在onError 触发后，又回调onLoaded
     *
     * @param listener
     */
    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Called at the end of every onLoadEnd that gets past its first check, with the loader's extra
     * JSON.
     */
    public interface LoadListener {
        void onLoaded(JSONObject extra);
    }

    /**
     * 下拉刷新完成之后回调
     */
    public interface RecyclerViewCallback {
        void onRecyclerReady(RecyclerView recyclerView);
    }

    /**
     * 插入的model监听
     */
    public interface ModelInsertListener {
        void onModelInserted(FeedModel model);
    }

    /**
     * 页面生命周期管理
     */
    private class PageLifecycleObserver implements LifecycleObserver {
        /**
         * Only the resume, pause and destroy hooks act; the other annotated hooks are empty.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate(LifecycleOwner owner) {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart(LifecycleOwner owner) {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume(LifecycleOwner owner) {
            FeedContainer.this.resumeFeed();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause(LifecycleOwner owner) {
            FeedContainer.this.pauseFeed();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop(LifecycleOwner owner) {

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(LifecycleOwner owner) {
            FeedContainer.this.release();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

        }

    }
}
