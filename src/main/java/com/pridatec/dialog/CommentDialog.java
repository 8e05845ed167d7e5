/*
 * A comment sheet view that inflates its own layout at 65% of the window height, loads paged
 * comments through CommentApi into a CommentListAdapter, and switches between loading, empty,
 * error and list states. setupComments (or show) records the thread in static fields and starts a
 * first-page load; scrolling to the last item requests further pages, and the error view retries.
 * Posting goes through a CommentInputDialog: the label and emoji button open it, going through a
 * login page first when logged out, and a successful post is inserted at the top while
 * pendingCount raises the reported total. mThreadId, mPage and mLogPageFrom are static, so every
 * instance shares them.
 */
package com.pridatec.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.data.main.DynamicItemModel;
import com.pridatec.actions.CommentApi;
import com.pridatec.actions.LoginHelper;
import com.pridatec.data.Label;
import com.pridatec.data.CommentList;
import com.pridatec.CommentManager;
import com.pridatec.R;
import com.pridatec.callback.ItemMarker;
import com.pridatec.callback.IndexListener;
import com.pridatec.callback.CommentData;
import com.pridatec.callback.LoadListener;
import com.pridatec.emoji.EmotionManager;
import com.pridatec.image.CommentSettings;
import com.pridatec.model.Comment;
import com.pridatec.outcomment.OutCommentConfig;
import com.pridatec.outcomment.OutCommentVisibilityListener;
import com.pridatec.stats.StatHelper;
import com.pridatec.event.CommentEvents;
import com.pridatec.view.CommentLinearLayoutManager;
import com.pridatec.view.CommentTouchView;
import com.pridatec.view.DeleteGuideView;
import com.pridatec.view.DetailShoppingCartView;
import com.pridatec.view.LoadMoreView;
import com.facebook.drawee.view.SimpleDraweeView;

import common.message.EventData;
import common.ui.widget.ErrorView;
import common.ui.widget.MyImageView;
import common.utils.DisplayUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentDialog extends RelativeLayout implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance; setupComments compares it with the incoming id to
     * decide whether the header data and the loaded list are replaced.
     */
    public static String mThreadId = "";
    public static String mLogPageFrom;
    public static String mPage;
    /**
     * Set to true only when a logged-out tap on the input label completes the login page and opens
     * the send dialog.
     */
    public static boolean isPopCommentDialog = false;

    public static int PAGE_SIZE = 20;

    /**
     * Styles read by setTopView to pick which one of the three top bars is visible.
     */
    public static final int TOP_STYLE_OLD = 0;
    public static final int TOP_STYLE_WITH_AUTHOR = 1;
    public static final int TOP_STYLE_FOR_DYNAMIC = 2;

    public static final String HIPHOP_NEW_PERSON = "hiphop_new_person_diamond";
    public static final String HIPHOP_SINGER = "hiphop_singer_diamond";

    private Context context;
    private RelativeLayout rootView;
    private MyImageView expressionButton;
    private RecyclerView commentList;

    private com.pridatec.adapter.CommentListAdapter listAdapter;
    private CommentList commentData;
    private TextView inputLabel;
    private ImageView hideButton;
    private View closeButton;

    private CommentTouchView touchView;
    private TextView titleView;
    private LottieAnimationView loadingView;
    private View emptyView;
    private ErrorView errorView;
    private RelativeLayout deletedView;

    private RelativeLayout oldTopView;
    private RelativeLayout newTopView;
    private RelativeLayout dynamicTopView;

    private CommentInputDialog sendDialog;
    private DeleteGuideView deleteGuideView;

    private String parentId;
    private com.pridatec.callback.CommentListener commentCallback;
    private OutCommentVisibilityListener outCommentListener;

    /**
     * 头部评论数据，加载时交给 Adapter 的 bindHeader()
     */
    private com.pridatec.data.CommentConfig replyTarget;
    private com.pridatec.callback.CommentModel replyInfo;

    private ItemMarker inputListener = null;

    private CommentData listListener;
    private CommentTouchView.ScrollDownListener touchListener;
    private SimpleDraweeView outCommentButton;
    private boolean isReplyMode;

    /**
     * Counts comments posted since the last first-page load; a fresh list resets it to 0, and it
     * is added to the loaded total when reporting the count.
     */
    private int pendingCount;

    /**
     * 1-based page number; a load-more raises it before the request and a failed load-more lowers
     * it again, so the same page is requested on the next try.
     */
    private int pageIndex = 1;
    /**
     * Starts true, so scroll-triggered load-more stays blocked until the first response, success
     * or failure, clears it.
     */
    private boolean isLoading = true;
    /**
     * Copied from every successful response; with isLoading false it lets the scroll listener
     * request the next page.
     */
    private boolean hasMore;//是否还有更多
    private boolean isDynamic = false;

    private String productId;
    private String productType;
    private String productTitle;
    private String shopId;
    private String defaultInputTip;
    private String lastInput = "";

    private RelativeLayout shoppingTotalView;
    private DetailShoppingCartView shoppingCartView;

    private LinearLayoutManager layoutManager;

    private String sourceKey;

    private String emojiSource;
    private String emojiTarget;

    public CommentDialog(Context context) {
        this(context, null);
    }

    public CommentDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before initListeners, which attaches listeners to the views and the
     * adapter that initViews creates.
     */
    public CommentDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initListeners();
    }

    public String getDefaultInputTip() {
        return defaultInputTip;
    }

    /**
     * showSendDialog stores the next CommentSettings tip here; the label falls back to it after a
     * post or an empty dismiss.
     */
    public void setDefaultInputTip(String defaultInputTip) {
        this.defaultInputTip = defaultInputTip;
    }

    /**
     * Runs from the constructor, so isReplyMode, isDynamic, commentCallback and sourceKey still
     * hold their initial values (false, false, null, null) when read below; the inflated root is
     * added as this view's only child at the end.
     */
    private void initViews() {
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.commet_dialog, null);
        touchView = rootView.findViewById(R.id.comment_layout);
        // The sheet takes 65% of the window, e.g. a 2000 px window gives a 1300 px touchView.
        int windowHeight = DisplayUtils.getWindowHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) touchView.getLayoutParams();
        layoutParams.height = (int) (windowHeight * 0.65);
        touchView.setLayoutParams(layoutParams);
        titleView = rootView.findViewById(R.id.comment_top_bar_title);
        commentList = rootView.findViewById(R.id.comment_list);
        inputLabel = rootView.findViewById(R.id.comment_label);
        expressionButton = (MyImageView) rootView.findViewById(R.id.comment_expression);

        shoppingTotalView = rootView.findViewById(R.id.comment_shopping_total_view);
        shoppingCartView = rootView.findViewById(R.id.comment_shopping_cart_view);

        hideButton = rootView.findViewById(R.id.hide_btn);

        inputLabel.setText(CommentSettings.getInputTip());

        oldTopView = rootView.findViewById(R.id.comment_top_view_old);
        newTopView = rootView.findViewById(R.id.comment_top_view_new);
        dynamicTopView = rootView.findViewById(R.id.comment_top_view_for_dynamic);

        closeButton = rootView.findViewById(R.id.iv_close_comment);
        deleteGuideView = rootView.findViewById(R.id.delete_guide_view);
        deleteGuideView.setVisibility(GONE);

        layoutManager = new CommentLinearLayoutManager(context);
        commentList.setLayoutManager(layoutManager);
        commentList.setHasFixedSize(true);//设置固定大小

        // With isReplyMode still false at construction, this branch builds the adapter, and the
        // isDynamic check inside it finds false as well.
        if (isReplyMode) {
            titleView.setText(R.string.comment_tile_detail);
        } else {
            titleView.setText(R.string.comment_tile_all);
            listAdapter = new com.pridatec.adapter.CommentListAdapter(context, commentCallback, sourceKey);
            listAdapter.setSourcePage(mThreadId);
            // Lets the adapter ask the list to jump to one of its positions.
            listAdapter.setScrollListener(new IndexListener() {
                @Override
                public void onIndexSelected(int index) {
                    commentList.scrollToPosition(index);
                }
            });
            if (isDynamic) {
                listAdapter.setTagName("dynamic_video");
            }
            listAdapter.setDynamicMode(false);
            listAdapter.setCanComment(true);
            commentList.setAdapter(listAdapter);
        }
        loadingView = rootView.findViewById(R.id.loading_view);
        errorView = rootView.findViewById(R.id.error_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        deletedView = rootView.findViewById(R.id.comment_deleted_view);

        // The submit listener posts through CommentApi; the dialog is dismissed once the request
        // is sent, and on success it is cleared and dismissed again.
        sendDialog = CommentInputDialog.newInstance().setSubmitListener(new CommentInputDialog.SubmitListener() {
            @Override
            public void onSubmit(Label label, String content, int submitType) {
                if (commentCallback != null) {
                    commentCallback.onError();
                }

                // Without a loaded list there is no total to add to, so the post is refused with a
                // toast.
                if (commentData == null) {
                    ToastUtil2.showLongToast(R.string.widget_errorview_desc);
                    return;
                }

                StatHelper.logStat("3100", mPage, "cmtsend_clk", mThreadId, mLogPageFrom, null);

                // A second submit within 1000 ms, as judged by DisplayUtils, sends nothing,
                // although the click stat above has already been logged.
                if (DisplayUtils.isFastClick(1000L)) {
                    return;
                }

                // parentId and isReplyMode go with the request; the result callback receives the
                // created comment, a reply and a code.
                CommentApi.addComment(isDynamic, context, mThreadId, content, parentId, isReplyMode, label, new CommentApi.PairCallback() {
                    @Override
                    public void onResult(Comment comment, Comment reply, int code) {
                        // A null comment leaves the label, the list and the typed input as they
                        // are.
                        if (comment == null) {
                            return;
                        }
                        StatHelper.logStat("3101", mPage, "cmt_send", mThreadId, mLogPageFrom, null);
                        if (sendDialog != null) {
                            sendDialog.clearInput();
                            sendDialog.dismiss();
                        }
                        if (commentCallback != null) {
                            commentCallback.onTextShown("");
                        }
                        inputLabel.setText(getDefaultInputTip());

                        // The empty view may be showing from a zero-comment load, so it is hidden
                        // and the list shown and scrolled to its top.
                        emptyView.setVisibility(GONE);
                        commentList.smoothScrollToPosition(0);
                        touchView.setIsListTop(true);

                        // Outside reply mode the new comment is placed at adapter position 0,
                        // above the loaded ones.
                        if (!isReplyMode) {
                            listAdapter.insertComment(comment, 0);
                        }
                        commentList.setVisibility(VISIBLE);

                        // Derived from the loaded total plus the comments posted since, so 41
                        // becomes 42, then 43. commentData's own total is left as it was.
                        pendingCount++;
                        int newTotal = commentData.getTotal() + pendingCount;
                        // Dynamic threads broadcast the new count keyed by the thread id, both as
                        // a number and as its text.
                        if (isDynamic) {
                            CommentEvents.Companion.postCommentByNid(mThreadId,
                                    new DynamicItemModel.CommentInfoModel(newTotal, "" + newTotal));
                        }

                    }
                }, -1);
                // Runs as soon as the request is sent, before its result arrives.
                sendDialog.dismiss();
            }
        }, -1).setExtraCallback(new CommentInputDialog.ExtraCallback() {
        });

        // On dismiss the label mirrors what was typed, or the default tip when nothing was, and
        // the text and reply mode are handed to commentCallback.
        sendDialog.setInputListener(new CommentInputDialog.InputListener() {
            @Override
            public void onDismissed(String inputText) {
                if (TextUtils.isEmpty(inputText)) {
                    inputLabel.setText(getDefaultInputTip());
                } else {
                    inputLabel.setText(inputText);
                }
                if (commentCallback != null) {
                    commentCallback.onTextShown(inputText);
                }
                if (commentCallback != null) {
                    commentCallback.onVisible(isReplyMode);
                }
            }

            @Override
            public void onShow() {
                if (commentCallback != null) {
                    commentCallback.setLoading(isReplyMode);
                }
            }
        });
        addView(rootView);
    }

    /**
     * Most clickable views share this class's onClick, which dispatches on view id.
     */
    private void initListeners() {
        inputLabel.setOnClickListener(this);
        expressionButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        rootView.findViewById(R.id.hide_btn_new).setOnClickListener(this);
        rootView.findViewById(R.id.blank_view).setOnClickListener(this);

        outCommentButton = rootView.findViewById(R.id.out_comment_btn);
        outCommentButton.setOnClickListener(this);
        // touchView's id matches no branch in onClick, so clicks on it do nothing further there.
        touchView.setOnClickListener(this);
        errorView.setActionCallback(new ErrorView.RefreshListener() {
            @Override
            public void onRefreshClicked(View view) {
                // Retry loads the next page when comments are already held, otherwise a fresh
                // first page.
                loadComments(commentData != null && !commentData.getComments().isEmpty());
            }
        });

        // These two anonymous implementations add no overrides of their own before being given to
        // the adapter.
        listListener = new CommentData() {
        };

        inputListener = new ItemMarker() {
        };

        // A swipe down starts the slide-out animation and hides the view at once.
        touchListener = new CommentTouchView.ScrollDownListener() {
            @Override
            public void onScrollDown() {
                slideOut();
                setVisibility(GONE);
            }
        };

        // listAdapter exists here because initViews built it under the initial isReplyMode value.
        if (listAdapter != null) {
            listAdapter.setItemClickListener(listListener);
            listAdapter.setLoadMoreListener(inputListener);
        }
        touchView.setOnSrollDownListener(touchListener);
        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The top flag is cleared on every scroll state change and set again only when the
                // list cannot scroll further up.
                touchView.setIsListTop(false);
                if (!commentList.canScrollVertically(-1)) {
                    touchView.setIsListTop(true);
                }

                // 加载更多判断
                if (commentList != null && commentData != null && commentData.getComments() != null) {
                    View lastChildView = commentList.getLayoutManager().getChildAt(commentList.getLayoutManager().getChildCount() - 1);
                    if (lastChildView == null) {
                        return;
                    }

                    int lastChildBottom = lastChildView.getBottom();
                    int recyclerBottom = commentList.getHeight() - commentList.getPaddingBottom();
                    int lastPosition = commentList.getLayoutManager().getPosition(lastChildView); // 第几个节点，下标值从0开始

                    // 如果最后一个view的底部<=recyclerview - padding，并且是最后一个child
                    if (lastChildBottom <= recyclerBottom && lastPosition == commentList.getLayoutManager().getItemCount() - 1) {
                        // isLoading is set before the request so later scroll events do not send
                        // the same page twice.
                        if (!isLoading && hasMore) {
                            // Offline, nothing is requested; a toast is shown and the last list
                            // child, treated as the load-more footer, is hidden.
                            if (!NetworkUtils.isNetworkConnected(context)) {
                                ToastUtil2.showLongText(getResources().getString(R.string.no_network));
                                LoadMoreView loadMoreView = (LoadMoreView) commentList.getChildAt(commentList.getChildCount() - 1);
                                if (loadMoreView != null) {
                                    loadMoreView.setVisibility(GONE);
                                }
                                return;
                            }
                            isLoading = true;
                            loadComments(true);
                        }
                    }
                }
            }
        });
    }

    /**
     * An empty draft shows the default tip and leaves the dialog's text as it was; a non-empty one
     * fills both.
     */
    public void setDraft(String draft) {
        inputLabel.setText(TextUtils.isEmpty(draft) ? getDefaultInputTip() : draft);
        if (sendDialog != null && (!TextUtils.isEmpty(draft))) {
            sendDialog.setInitialText(draft);
        }
    }

    public void setOutCommentListener(OutCommentVisibilityListener outCommentListener) {
        this.outCommentListener = outCommentListener;
    }

    /**
     * Loads one page and updates the state views; isLoadMore chooses between appending a page and
     * replacing the list.
     */
    private void loadComments(final boolean isLoadMore) {

        // A first-page load is skipped while comments are already held, so reopening a loaded
        // thread does not fetch again.
        if (!isLoadMore && commentData != null && !commentData.getComments().isEmpty()) {
            return;
        }

        // Offline, the error view is shown instead, and pageIndex stays unchanged.
        if (!NetworkUtils.isNetworkConnected(context.getApplicationContext())) {
            showLoading(false);
            errorView.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
            return;
        }
        errorView.setVisibility(GONE);

        // A fresh load restarts at page 1 and hides the list and empty view behind the loading
        // animation.
        if (!isLoadMore) {
            pageIndex = 1;
            showLoading(true);
            commentList.setVisibility(GONE);
            emptyView.setVisibility(GONE);
        } else {
            pageIndex++;
        }

        // The author header is used, and bound to the adapter on every load, only when both reply
        // target and reply info are set.
        if (replyTarget != null && replyInfo != null) {
            setTopView(TOP_STYLE_WITH_AUTHOR);
            listAdapter.bindHeader(replyTarget, replyInfo);
        } else {
            if (isDynamic) {
                setTopView(TOP_STYLE_FOR_DYNAMIC);
            } else {
                setTopView(TOP_STYLE_OLD);
            }
        }
        CommentApi.getCommentList(isDynamic, pageIndex, mThreadId, parentId, isLoadMore, new CommentApi.ListCallback() {
            @Override
            public void onSuccess(CommentList data) {
                showLoading(false);
                if (data == null) {
                    return;
                }
                // hasMore is updated before merging, so it tracks the latest page even when
                // commentData already exists.
                hasMore = data.hasMore();
                // Load-more appends to the held list; otherwise the response replaces it, which
                // also resets pendingCount and scrolls to the top.
                if (isLoadMore && commentData != null) {
                    commentData.getComments().addAll(data.getComments());
                    commentData.setHasMore(data.hasMore());
                } else {
                    commentData = data;
                    pendingCount = 0;
                    commentList.smoothScrollToPosition(0);
                }
                commentList.setVisibility(VISIBLE);
                if (commentCallback != null) {
                    commentCallback.onRowChanged(commentData.getTotal());
                }
                // Outside dynamic mode and without a reply target, an empty list
                // shows the empty view. The adapter is still given the data below.
                if (!isDynamic && (commentData.getComments() == null || commentData.getComments().isEmpty()) && replyTarget == null) {
                    touchView.setIsListTop(true);
                    emptyView.setVisibility(VISIBLE);
                    commentList.setVisibility(GONE);
                }
                // The adapter always receives the whole accumulated list, not only the new page.
                listAdapter.setComments(commentData.getComments(), commentData.hasMore(), false);
                isLoading = false;

                // Only after a first-page load outside reply mode that leaves the adapter with at
                // least one item.
                if (!isLoadMore && !isReplyMode && listAdapter.getItemCount() > 0) {
                    if (commentCallback != null) {
                        commentCallback.onEmpty();
                    }
                }
            }

            @Override
            public void onFailure4() {
                showLoading(false);
                isLoading = false;
                if (isLoadMore) {
                    pageIndex--;
                }
                touchView.setIsListTop(true);
                commentList.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * The animation is started or stopped together with the visibility change.
     */
    private void showLoading(boolean show) {
        if (show) {
            loadingView.playAnimation();;
        } else {
            loadingView.cancelAnimation();
        }
        loadingView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        if (view.getId() == R.id.comment_expression) {
            EmotionManager.logEmotionClick("emo_col", "review_box", emojiSource, emojiTarget);

            // Logged out, the login page opens first, and the dialog with its emoji panel follows
            // 200 ms after it reports a load.
            if (LoginHelper.isLoggedIn()) {
                showSendDialog(true);
            } else {
                CommentManager.getInstance().openCommentPage(context, CommentManager.LIKE, new LoadListener() {
                    @Override
                    public void onLoad() {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSendDialog(true);
                            }
                        }, 200);
                    }

                    @Override
                    public void onRetry() {

                    }
                });
            }
        } else if (view.getId() == R.id.comment_label) {
            try {
                // The stat carries is_login as 1 or 0 in a JSON extra; a JSON failure only prints
                // its stack trace and the click goes on.
                int loginFlag = LoginHelper.isLoggedIn() ? 1 : 0;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("is_login", loginFlag);
                StatHelper.logStat("3100", mPage, "cmtinput_clk", mThreadId, mLogPageFrom, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (LoginHelper.isLoggedIn()) {
                showSendDialog(false);
            } else {
                CommentManager.getInstance().openCommentPage(context, CommentManager.LIKE, new LoadListener() {
                    @Override
                    public void onLoad() {
                        // After login the label gets the current tip before the dialog opens.
                        inputLabel.setText(CommentSettings.getInputTip());
                        showSendDialog(false);
                        isPopCommentDialog = true;
                    }

                    @Override
                    public void onRetry() {
                    }
                });
            }
        } else if (view.getId() == R.id.out_comment_btn) {
            // The listener is told whether OutCommentConfig is enabled; with no listener the tap
            // does nothing.
            if (!OutCommentConfig.isEnabled()) {
                if (outCommentListener != null) {
                    outCommentListener.onVisibilityChanged(false);
                }
            } else {
                if (outCommentListener != null) {
                    outCommentListener.onVisibilityChanged(true);
                }
            }
        } else if (view.getId() == R.id.hide_btn || view.getId() == R.id.hide_btn_new
                || view.getId() == R.id.blank_view || view.getId() == R.id.iv_close_comment) {
            // Closing is not done here: an EventData of type 100019 is posted on the default
            // EventBus for a subscriber to handle.
            EventBus.getDefault().post(new EventData().setType(100019));
        }
    }

    /**
     * Opens the input dialog, optionally with its emoji panel, and then advances the input tip.
     */
    private void showSendDialog(boolean openEmojiPanel) {
        if (isReplyMode) {
            // In reply mode the hint names the author of the detail comment, when the loaded data
            // carries one.
            if (commentData != null && commentData.getDetail() != null) {
                sendDialog.setHint("回复@" + commentData.getDetail().getAuthor().getUserName() + ":");
            }
        }

        sendDialog.setShowPanel(openEmojiPanel);

        try {
            if (context instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                // Pending fragment transactions are run first so that a show already queued makes
                // isAdded true and the dialog is not added twice.
                fragmentActivity.getSupportFragmentManager().executePendingTransactions();
                if (!sendDialog.isAdded()) {
                    sendDialog.show(fragmentActivity.getSupportFragmentManager(), "");
                    // Extra parameters are set only after a show actually starts; a context that
                    // is not a FragmentActivity shows nothing.
                    sendDialog.setExtraParams(productId, productType, productTitle, shopId, emojiSource);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tip advances on every call, whether or not the dialog was shown.
        CommentSettings.nextInputTip();
        setDefaultInputTip(CommentSettings.getInputTip());
    }

    /**
     * In reply mode the old top bar is always shown, whatever style is asked for.
     */
    public void setTopView(int style) {
        if (TOP_STYLE_WITH_AUTHOR == style && !isReplyMode) {
            oldTopView.setVisibility(GONE);
            newTopView.setVisibility(VISIBLE);
            dynamicTopView.setVisibility(GONE);
        } else if (TOP_STYLE_FOR_DYNAMIC == style && !isReplyMode) {
            oldTopView.setVisibility(GONE);
            newTopView.setVisibility(GONE);
            dynamicTopView.setVisibility(VISIBLE);
        } else {
            oldTopView.setVisibility(VISIBLE);
            newTopView.setVisibility(GONE);
            dynamicTopView.setVisibility(GONE);
        }
    }

    /**
     * Same as setupComments with dynamic mode off.
     */
    public void show(String threadId, String page, String fromPage, com.pridatec.data.CommentConfig replyTarget, com.pridatec.callback.CommentModel replyInfo) {
        setupComments(threadId, page, fromPage, replyTarget, replyInfo, false);
    }

    /**
     * Call after construction to point the sheet at a thread; page goes to mLogPageFrom and
     * fromPage to mPage, both used in the stats.
     */
    public void setupComments(String threadId, String page, String fromPage, com.pridatec.data.CommentConfig replyTarget, com.pridatec.callback.CommentModel replyInfo, boolean isDynamic) {
        mLogPageFrom = page;
        mPage = fromPage;
        this.isDynamic = isDynamic;
        listAdapter.setCanComment(this.isDynamic);
        // mThreadId is static; a sheet that has loaded nothing still takes the thread and header.
        if (!TextUtils.equals(mThreadId, threadId) || commentData == null) {
            // The header data is replaced only together with the thread id. The same thread keeps
            // its previous header once its comments are loaded.
            this.replyTarget = replyTarget;
            this.replyInfo = replyInfo;
            // Clearing the held comments makes the loadComments(false) below fetch the new thread
            // instead of returning early.
            if (commentData != null && commentData.getComments() != null) {
                commentData.getComments().clear();
            }
            mThreadId = threadId;
        }
        listAdapter.setSourcePage(mThreadId);
        // For the same thread with comments already loaded, this call returns at once and the list
        // stays as it is.
        loadComments(false);
        // Logged in, an empty label gets a tip; logged out, it always shows the logout prompt.
        if (LoginHelper.isLoggedIn()) {
            if (TextUtils.isEmpty(inputLabel.getText())) {
                inputLabel.setText(CommentSettings.getInputTip());
            }
        } else {
            inputLabel.setText(getResources().getString(R.string.comment_input_label_logout));
        }
    }

    public void slideIn() {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_bottom_in));
    }

    /**
     * Used by the swipe-down listener, which hides the view in the same step.
     */
    public void slideOut() {
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.activity_bottom_out));
    }

    public void openInputDialog() {
        showSendDialog(false);
    }

    public void openSendDialog(boolean openEmojiPanel) {
        showSendDialog(openEmojiPanel);
    }

    public RecyclerView getmCommentList() {
        return commentList;
    }

    public com.pridatec.adapter.CommentListAdapter getmListAdapter() {
        return listAdapter;
    }
}
