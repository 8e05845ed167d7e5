/*
 * A bottom sheet that shows one thread's comments, pages through them as the user scrolls, and
 * opens a CommentInputDialog to post new ones. setThread records the thread id and calls
 * loadComments(false). The scroll listener calls loadComments(true) once the last row is fully
 * visible. Each result is merged into commentData and handed to CommentAdapter. Posting goes from
 * the input dialog's submit callback to CommentApi.addComment, and the returned comment is
 * inserted at the top of the adapter. pageIndex, isLoadingMore and hasMore are shared between the
 * scroll listener and the load callbacks, and a post needs a successful load first because submit
 * stops while commentData is null.
 */
package com.pridatec.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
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
import com.pridatec.R2;
import com.pridatec.actions.CommentApi;
import com.pridatec.actions.LoginHelper;
import com.pridatec.adapter.CommentAdapter;
import com.pridatec.callback.CommentClickListener;
import com.pridatec.callback.CommentData;
import com.pridatec.callback.CommentListener;
import com.pridatec.data.CommentList;
import com.pridatec.data.Label;
import com.pridatec.model.Comment;
import com.pridatec.emoji.EmotionManager;
import com.pridatec.image.CommentSettings;
import com.pridatec.outcomment.OutCommentConfig;
import com.pridatec.outcomment.OutCommentVisibilityListener;
import com.pridatec.stats.StatHelper;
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

public class CommentDetailDialog extends RelativeLayout implements View.OnClickListener {

    public static int PAGE_SIZE = 20;

    /**
     * Static, so every instance of this class shares it; setThread compares against it, and it is
     * passed to every API call and stat log here.
     */
    public static String mThreadId = "";

    private Context context;

    private TextView commentLabel;

    private MyImageView expressionButton;

    private ImageView hideButton;

    private View closeButton;

    private RelativeLayout oldTopView;

    private RelativeLayout newTopView;

    private RelativeLayout shoppingTotalView;

    private RelativeLayout deletedView;

    private DeleteGuideView deleteGuideView;

    private String pageKey = "";

    private CommentTouchView touchView;

    private TextView topBarTitle;

    private RecyclerView commentList;

    private RelativeLayout rootView;

    private LinearLayoutManager layoutManager;

    private CommentAdapter commentAdapter;

    private LottieAnimationView loadingView;

    private ErrorView errorView;

    private View emptyView;

    private SimpleDraweeView outCommentButton;

    private CommentTouchView.ScrollDownListener touchListener;

    private OutCommentVisibilityListener outCommentListener;

    private CommentInputDialog inputDialog;

    private String replyPrefix;

    private String replyToUserId;

    /**
     * 1-based page sent to getCommentDetail: reset to 1 for a fresh load, incremented before a
     * load-more and decremented again if that load-more fails.
     */
    private int pageIndex = 1;

    private int retryCount = 0;

    /**
     * Starts true so the scroll listener cannot page before the first successful load; onSuccess
     * and a failed load-more are the only places that clear it.
     */
    private boolean isLoadingMore = true;

    /**
     * Copied from the latest response; the scroll listener only pages while it is true.
     */
    private boolean hasMore;

    private String threadSource;

    private String pageSource;

    private String expressionSource;

    private String sourcePage;

    private String sourceFrom;

    private String threadTitle;

    private String draftTopic;

    private boolean sortByHot;

    /**
     * Only ever initialised here; it gates the reply hint in showInputDialog and is reported to
     * commentInputView on show and dismiss.
     */
    private boolean allowReply = true;

    private String statPage = "detail";

    private String statSource = "message";

    private String defaultInputTip;

    private DetailShoppingCartView shoppingCartView;

    /**
     * Optional; every use in this class is null-checked first.
     */
    private CommentListener commentInputView;

    private CommentClickListener commentSource;

    private String adapterSource;

    private CommentData inputListener;

    /**
     * Model currently displayed; null until the first successful load, replaced by a fresh load
     * and appended to by a load-more.
     */
    private CommentList commentData;

    public CommentDetailDialog(Context context) {
        this(context, null);
    }

    public CommentDetailDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before setListeners, which reads views that initViews looks up.
     */
    public CommentDetailDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
        setListeners();

    }


    public String getDefaultInputTip() {
        return defaultInputTip;
    }

    public void setDefaultInputTip(String defaultInputTip) {
        this.defaultInputTip = defaultInputTip;
    }

    private void initViews() {
        rootView = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R2.Layout2.commet_dialog, null);
        touchView = rootView.findViewById(R2.Id.comment_layout);
        int windowHeight = DisplayUtils.getWindowHeight(getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) touchView.getLayoutParams();
        // The sheet takes 65% of the window height; for example, a 2000 px window gives a 1300 px
        // comment panel.
        layoutParams.height = (int) (windowHeight * 0.65);
        touchView.setLayoutParams(layoutParams);

        topBarTitle = (TextView) rootView.findViewById(R2.Id.comment_top_bar_title);
        commentList = (RecyclerView) rootView.findViewById(R2.Id.comment_list);
        commentLabel = (TextView) rootView.findViewById(R2.Id.comment_label);
        expressionButton = (MyImageView) rootView.findViewById(R2.Id.comment_expression);

        shoppingTotalView = (RelativeLayout)rootView.findViewById(R2.Id.comment_shopping_total_view);
        shoppingCartView = rootView.findViewById(R2.Id.comment_shopping_cart_view);

        hideButton = rootView.findViewById(R2.Id.hide_btn);
        commentLabel.setText(CommentSettings.getInputTip());

        oldTopView = rootView.findViewById(R2.Id.comment_top_view_old);
        newTopView = rootView.findViewById(R2.Id.comment_top_view_new);
        closeButton = rootView.findViewById(R2.Id.iv_close_comment);

        deleteGuideView =  rootView.findViewById(R2.Id.delete_guide_view);
        deleteGuideView.setVisibility(GONE);

        layoutManager = new CommentLinearLayoutManager(context);
        commentList.setLayoutManager(layoutManager);
        commentList.setHasFixedSize(true);

        topBarTitle.setText(R2.StringRes2.comment_tile_detail);

        // Runs from the constructor before any other code can set commentInputView, commentSource
        // or adapterSource, so the adapter gets those fields' default null values.
        commentAdapter = new CommentAdapter(context, commentInputView, commentSource, adapterSource);
        commentList.setAdapter(commentAdapter);

        loadingView = (LottieAnimationView) rootView.findViewById(R2.Id.loading_view);

        errorView = (ErrorView) rootView.findViewById(R2.Id.error_view);

        emptyView = rootView.findViewById(R2.Id.empty_view);

        deletedView = (RelativeLayout) rootView.findViewById(R2.Id.comment_deleted_view);

        inputDialog = CommentInputDialog.newInstance().setSubmitListener(new CommentInputDialog.SubmitListener() {
            @Override
            public void onSubmit(Label label, String content, int editMode) {

                // commentInputView.onError is called at the start of every submit, before any
                // checks.
                if (commentInputView != null) {
                    commentInputView.onError();
                }

                // Posting needs a loaded thread; without one the user gets an error toast and no
                // request is sent.
                if (commentData == null) {
                    ToastUtil2.showToast(R2.StringRes2.widget_errorview_desc);
                    return;
                }

                StatHelper.logStat("3100", statPage, "cmtsend_clk", mThreadId, statSource, null);

                CommentApi.addComment(sortByHot, context, mThreadId, content, threadSource, allowReply, label, new CommentApi.PairCallback() {
                    @Override
                    public void onResult(Comment newComment, Comment comment2, int commentCount) {
                        // The UI only changes when the server returns a new comment, but the send
                        // stat below is logged either way.
                        if (newComment != null) {
                            if (inputDialog != null) {
                                inputDialog.clearInput();
                                inputDialog.dismiss();
                            }
                            if (commentInputView != null) {
                                commentInputView.onTextShown("");
                            }
                            // The input label reverts to the reply prefix built by the last load;
                            // this is null if that load had no detail.
                            commentLabel.setText(replyPrefix);
                            emptyView.setVisibility(GONE);
                            // Scrolling to the top and marking the list as at its top lets the
                            // swipe-down gesture on touchView work immediately afterwards.
                            commentList.smoothScrollToPosition(0);
                            touchView.setIsListTop(true);
                            // When the returned comment has the same id as the thread's detail
                            // comment, its reply target is cleared before it is shown.
                            if (commentData.getDetail() != null
                                    && commentData.getDetail().getId().equals(newComment.getId())) {
                                newComment.setReplyTo(null);
                            }

                            commentAdapter.addTopComment(newComment);
                            commentList.setVisibility(VISIBLE);
                        }
                        StatHelper.logStat("3101", statPage, "cmt_send", mThreadId, statSource, null);
                    }
                },-1);
            }
        },-1).setExtraCallback(new CommentInputDialog.ExtraCallback() {
        });

        // On dismiss the label reverts and the preset text is cleared, so a draft passed to
        // setDraft fills the dialog only once; the typed text goes to
        // commentInputView.onTextShown.
        inputDialog.setInputListener(new CommentInputDialog.InputListener() {
            @Override
            public void onDismissed(String text) {
                commentLabel.setText(replyPrefix);
                inputDialog.setInitialText("");
                if (commentInputView != null) {
                    commentInputView.onTextShown(text);
                }
                if (commentInputView != null) {
                    commentInputView.onVisible(allowReply);
                }
            }

            @Override
            public void onShow() {
                if (commentInputView != null) {
                    commentInputView.setLoading(allowReply);
                }
            }
        });
        addView(rootView);
    }

    private void setListeners() {
        // Every tap target is routed to onClick, which tells them apart by view id.
        commentLabel.setOnClickListener(this);

        expressionButton.setOnClickListener(this);

        hideButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        rootView.findViewById(R2.Id.hide_btn_new).setOnClickListener(this);

        rootView.findViewById(R2.Id.blank_view).setOnClickListener(this);
        outCommentButton = (SimpleDraweeView) rootView.findViewById(R2.Id.out_comment_btn);
        outCommentButton.setOnClickListener(this);

        errorView.setActionCallback(new ErrorView.RefreshListener() {
            @Override
            public void onRefreshClicked(View view) {
                // Retry goes through loadComments(false), which only fetches page one while no
                // comments are held.
                loadComments(false);
            }
        });

        inputListener = new CommentData() {
        };

        // A downward swipe on touchView starts the slide-out animation and hides this view at
        // once.
        touchListener = new CommentTouchView.ScrollDownListener() {
            @Override
            public void onScrollDown() {
                slideOut();
                setVisibility(GONE);
            }
        };
        touchView.setOnSrollDownListener(touchListener);

        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The at-top flag is recomputed on every scroll state change: it is true only when
                // the list cannot scroll further up.
                touchView.setIsListTop(false);
                if(!commentList.canScrollVertically(-1)){
                    touchView.setIsListTop(true);
                }

                // Paging needs a loaded model with a comment list.
                if (commentList == null || commentData == null || commentData.getComments() == null) {
                    return;
                }

                // Load the next page once the last item is fully visible.
                View view = commentList.getLayoutManager().getChildAt(commentList.getLayoutManager()
                        .getChildCount() - 1);
                // There is no child view when the list is empty.
                if (view == null) {
                    return;
                }
                int lastBottom = view.getBottom();
                int showBottom = commentList.getHeight() - commentList.getPaddingBottom();
                int lastPosition = commentList.getLayoutManager().getPosition(view);
                // The last child counts as fully visible when its bottom is inside the padded
                // area; with height 1300 and bottom padding 100, showBottom is 1200, so a bottom
                // of 1180 passes and 1250 does not.
                if (lastBottom <= showBottom) {
                    // That child must be the adapter's final item, and no other load may be
                    // running.
                    if (lastPosition == commentList.getLayoutManager().getItemCount() - 1 && !isLoadingMore) {
                        if (hasMore) {
                            if (!NetworkUtils.isNetworkAvailable(context)){
                                ToastUtil2.showLongText(getResources().getString(R2.StringRes2.no_network));
                                // Offline, the footer is hidden and no page is requested; this
                                // casts the last child on screen to LoadMoreView.
                                LoadMoreView footerView = (LoadMoreView) commentList.getChildAt(commentList.getChildCount() - 1);
                                if (footerView != null) {
                                    footerView.setVisibility(View.GONE);
                                }
                            } else {
                                // Set before the request so that further scroll events cannot
                                // start a duplicate load-more.
                                isLoadingMore = true;
                                loadComments(true);
                            }
                        }
                    }
                }

            }
        });
    }

    public void setDraft(String draft) {
        // A null or empty draft shows the default input tip; only a non-empty draft is also
        // preloaded into the input dialog.
        commentLabel.setText(TextUtils.isEmpty(draft) ? getDefaultInputTip() : draft);
        if (inputDialog != null && !TextUtils.isEmpty(draft)) {
            inputDialog.setInitialText(draft);
        }
    }

    public void setOutCommentListener(OutCommentVisibilityListener listener) {
        outCommentListener = listener;
    }

    private void loadComments(final boolean isLoadMore) {
        // A fresh load only fetches when nothing is held, so calling loadComments(false) with
        // comments present does nothing.
        if (isLoadMore || commentData == null || commentData.getComments().isEmpty()) {

            // Offline, the error view is shown and no request is sent; pageIndex is left
            // unchanged.
            if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
                showLoading(false);
                errorView.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
                return;
            }

            errorView.setVisibility(GONE);

            // A fresh load restarts at page 1 and hides the list behind the spinner; a load-more
            // keeps the list visible. For example, after pages 1 and 2 a load-more asks for page
            // 3.
            if (!isLoadMore) {
                pageIndex = 1;
                showLoading(true);
                commentList.setVisibility(GONE);
                emptyView.setVisibility(GONE);
            } else {
                pageIndex++;
            }

            // Passing true shows newTopView and hides oldTopView.
            setTopView(true);

            CommentApi.getCommentDetail(sortByHot, pageIndex, mThreadId, threadSource, isLoadMore, new CommentApi.ListCallback() {
                @Override
                public void onSuccess(CommentList data) {
                    showLoading(false);

                    // A null result is treated like a failure: the list is hidden and the error
                    // view is shown.
                    if (data == null) {
                        touchView.setIsListTop(true);
                        commentList.setVisibility(GONE);
                        emptyView.setVisibility(GONE);
                        errorView.setVisibility(VISIBLE);

                        return;
                    }

                    hasMore = data.hasMore();

                    // A load-more appends the new page to the held list and updates its has-more
                    // flag; a fresh load replaces the whole model.
                    if (isLoadMore) {
                        commentData.getComments().addAll(data.getComments());
                        commentData.setHasMore(data.hasMore());
                    } else {
                        commentData = data;
                    }

                    commentList.setVisibility(VISIBLE);


                    // When the response has a detail comment, the label and replyPrefix become the
                    // Chinese reply prefix followed by that comment author's name; replyToUserId
                    // stores that name.
                    if (commentData.getDetail() != null) {
                        commentLabel.setText("回复@" + commentData.getDetail().getUser().getName() + ":");
                        replyToUserId = commentData.getDetail().getUser().getName();
                        replyPrefix = String.format("回复@%s:", replyToUserId);
                    }

                    // The adapter is always given the whole accumulated model, not only the new
                    // page.
                    commentAdapter.updateCommentList(commentData, commentData.hasMore());

                    isLoadingMore = false;
                }

                @Override
                public void onFailure4() {
                    showLoading(false);

                    // A failed load-more keeps the shown list and allows the same page to be
                    // requested again.
                    if (isLoadMore) {
                        pageIndex--;
                        isLoadingMore = false;
                        return;
                    }

                    // A failed fresh load hides the list and the empty view and shows the error
                    // view, whose retry button calls loadComments(false).
                    touchView.setIsListTop(true);
                    commentList.setVisibility(GONE);
                    emptyView.setVisibility(GONE);
                    errorView.setVisibility(VISIBLE);
                }
            });
        }
    }

    private void showLoading(boolean isShow) {
        // The Lottie animation is started or cancelled together with the visibility change, so it
        // does not keep running while hidden.
        if (isShow) {
            loadingView.playAnimation();
        } else {
            loadingView.cancelAnimation();
        }
        loadingView.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {

        if (v == null) {
            return;
        }
        // The expression button opens the input dialog with its emoji panel shown; the label opens
        // it without the panel and then logs a stat with is_login set to 1 or 0.
        if (v.getId() == R2.Id.comment_expression) {
            EmotionManager.logEmotionClick("emo_col", "review_box", pageSource, expressionSource);
            showInputDialog(true);
        } else if (v.getId() == R2.Id.comment_label) {
            showInputDialog(false);

            try {
                int isLogin = LoginHelper.isLoggedIn() ? 1 : 0;
                JSONObject object = new JSONObject();
                object.put("is_login", isLogin);
                StatHelper.logStat("3100", statPage, "cmtinput_clk", mThreadId, statSource, object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R2.Id.out_comment_btn) {
            // When outside comments are disabled in config, the listener is told to hide them;
            // otherwise it is told to show them.
            if (!OutCommentConfig.isEnabled()) {
                if (outCommentListener != null) {
                    outCommentListener.onVisibilityChanged(false);
                }
                return;
            }
            if (outCommentListener != null) {
                outCommentListener.onVisibilityChanged(true);
            }
        } else if (v.getId() == R2.Id.hide_btn || v.getId() == R2.Id.hide_btn_new
                || v.getId() == R2.Id.blank_view || v.getId() == R2.Id.iv_close_comment) {
            // The hide buttons, close button and blank area do not hide this view here; they post
            // an EventData with a fixed type on the default EventBus.
            EventBus.getDefault().post(new EventData().setType(100020));
        }
    }


    private void showInputDialog(boolean showExpression) {


        // The reply hint is only set when replies are allowed and a detail comment has been
        // loaded; otherwise the dialog keeps its previous hint.
        if (allowReply && commentData != null && commentData.getDetail() != null) {
            inputDialog.setHint("回复@" + commentData.getDetail().getUser().getName() + ":");
        }

        inputDialog.setShowPanel(showExpression);
        try {
            // The dialog is only shown when the context is a FragmentActivity; any other context
            // opens nothing.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                // Pending transactions are run first so that isAdded also reflects a show that is
                // still queued, which stops a quick second tap from adding the dialog twice.
                activity.getSupportFragmentManager()
                        .executePendingTransactions();
                if (!inputDialog.isAdded()) {
                    inputDialog.show(activity.getSupportFragmentManager(), "");
                    // Extra params are set just after show, and only when the dialog was not
                    // already added.
                    inputDialog.setExtraParams(threadTitle, draftTopic, sourcePage, sourceFrom, pageSource);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The input tip moves to the next one after every attempt, whether or not the dialog
        // opened.
        CommentSettings.nextInputTip();
        setDefaultInputTip(CommentSettings.getInputTip());

    }

    /**
     * true shows newTopView and hides oldTopView; false does the reverse.
     */
    public void setTopView(boolean isOldTop) {
        if (isOldTop) {
            oldTopView.setVisibility(GONE);
            newTopView.setVisibility(VISIBLE);
        } else {
            oldTopView.setVisibility(VISIBLE);
            newTopView.setVisibility(GONE);
        }
    }

    public void setThread(String threadId, String threadSource, boolean sortByHot) {
        // A changed thread empties the current list, so the loadComments(false) call below sees an
        // empty list and fetches page one. For the same thread with comments already present, that
        // call does nothing.
        // mThreadId is static; a dialog that has loaded nothing still takes the thread.
        if (!TextUtils.equals(mThreadId, threadId) || commentData == null) {

            if (commentData != null && commentData.getComments() != null) {
                commentData.getComments().clear();
            }

            mThreadId = threadId;
            // The adapter keeps its own copy of the thread id, which is updated together with the
            // static one.
            commentAdapter.mThreadId = threadId;
        }

        // Source and sort order are updated on every call, including calls for the same thread,
        // but the list is only refetched when it was cleared or is empty.
        this.threadSource = threadSource;
        this.sortByHot = sortByHot;

        // Replies in the adapter are enabled exactly when sorting by hot.
        commentAdapter.setReplyEnabled(sortByHot);

        loadComments(false);
    }

    /**
     * slideIn and slideOut only run an animation; callers manage visibility, apart from the
     * swipe-down listener, which hides the view itself.
     */
    public void slideIn() {
        Animation animation = AnimationUtils.loadAnimation(context, R2.Anim.activity_bottom_in);
        startAnimation(animation);
    }

    public void slideOut() {
        Animation animation = AnimationUtils.loadAnimation(context, R2.Anim.activity_bottom_out);
        startAnimation(animation);
    }
}
