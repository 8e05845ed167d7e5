/*
 * A RecyclerView that is its own comment list: it fills a CommentSimpleListAdapter with pages from
 * CommentApi, asks for the next page when scrolling stops on the last fully shown item, and hosts
 * a CommentInputDialog whose sent comments are added to the list. The scroll listener and the load
 * callbacks share commentPage, pageNumber and loadingMore, which stop scroll-triggered page
 * requests from overlapping and let a failed request retry the same page number. A page must be
 * loaded into commentPage before sending or paging does anything. The adapter status (LOADING,
 * NORMAL, EMPTY, ERROR) follows each load, send and delete.
 */
package com.pridatec.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.hao123.framework.util.NetworkUtils;
import com.baidu.hao123.framework.widget.ToastHelper;
import com.pridatec.CommentResources;
import com.pridatec.adapter.CommentSimpleListAdapter;
import com.pridatec.api.CommentApi;
import com.pridatec.listener.CommentDeleteListener;
import com.pridatec.listener.CommentInputListener;
import com.pridatec.model.CommentPage;
import com.pridatec.model.ReplyTarget;
import com.pridatec.view.CommentLinearLayoutManager;

public class CommentContainer extends RecyclerView implements View.OnClickListener {
    private Context context;
    /**
     * This always refers to this same view, assigned in initInputDialog. The scroll code goes
     * through it.
     */
    private RecyclerView recyclerView;
    private CommentSimpleListAdapter adapter;
    private CommentInputListener inputListener;
    private CommentDeleteListener deleteListener;
    private CommentPage commentPage; // 当前已加载的评论数据
    private CommentInputDialog inputDialog;
    private String objectId;
    private String resourceId;
    private String videoUserToken;
    private LinearLayoutManager layoutManager;
    private boolean loadingMore = false; // 标记是否正在加载更多数据
    private int lastItemCount; // 最近一次滚动时的列表项数量
    /**
     * Starts at 0, so after a page request the first growth in item count clears loadingMore.
     */
    private int lastLoadedCount; // 上次加载完成时的列表项数量
    private boolean isReply = false; // 标记是否是回复模式
    private int pageNumber = 1; // 评论列表分页加载的时候, 需要的页号, 从1开始
    private int scrollMode = 0; // 非 0 时滚动中不更新列表项数量

    public CommentContainer(Context context, AttributeSet attr) {
        super(context, attr);
        initialize(context);
    }

    public CommentContainer(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        this.context = context;
        // Order matters: initInputDialog assigns recyclerView, and initListeners then uses it to
        // add the scroll listener.
        initInputDialog();
        initListeners();
    }

    private void initInputDialog() {
        //创建Recyclerview
        recyclerView = this;
        // 设置布局管理器
        layoutManager = new CommentLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // 如果 RecyclerView 的每个项的大小是固定的，可以设置这个选项。这可以提高性能。
        recyclerView.setHasFixedSize(true);
        adapter = new CommentSimpleListAdapter();
        recyclerView.setAdapter(adapter);

        inputDialog = CommentInputDialog.newInstance().setSendListener(new CommentInputDialog.SendListener() {

            @Override
            public void onSend(ReplyTarget replyTarget, String text) {
                // onSendStart is reported before the commentPage check, so the listener sees a
                // start even when only the error toast follows.
                if (inputListener != null) {
                    inputListener.onSendStart();
                }

                // Sending needs the id of a loaded page. Without one, nothing is sent.
                if (commentPage == null) {
                    ToastHelper.show(CommentResources.string.widget_errorview_desc);
                    return;
                }
                CommentApi.sendComment(context, commentPage.getId(), text, resourceId, isReply, replyTarget,
                        new CommentApi.SendCallback() {

                    @Override
                    public void onResult(CommentPage.CommentItem replyComment,
                                         CommentPage.CommentItem.CommentMeta meta) {
                        // A null result leaves the dialog open with its text and leaves the list
                        // unchanged.
                        if (replyComment != null) {
                            if (inputDialog != null) {
                                inputDialog.clearContent();
                                inputDialog.hideDialog();
                            }
                            if (inputListener != null) {
                                inputListener.onTextChanged("");
                            }
                            // NORMAL replaces an EMPTY or ERROR status so the new comment shows.
                            // The count goes up by one, and the list scrolls to position 0 before
                            // the comment is added.
                            adapter.setStatus(CommentSimpleListAdapter.Status.NORMAL);
                            commentPage.setCount(commentPage.getCount() + 1);
                            recyclerView.smoothScrollToPosition(0);
                            adapter.addComment(replyComment);
                        }
                    }
                });

            }
        }).setCloseListener(new CommentInputDialog.CloseListener() {

            @Override
            public void onClose() {

            }
        });
        inputDialog.setInputCallback(new CommentInputDialog.InputCallback() {

            @Override
            public void onInputChanged(String text) {
                // isReply is read when each callback runs, not when the callback is created.
                if (inputListener != null) {
                    inputListener.onTextChanged(text);
                }

                if (inputListener != null) {
                    inputListener.onInputChanged(isReply);
                }
            }

            @Override
            public void onInputShown() {
                if (inputListener != null) {
                    inputListener.onInputShown(isReply);
                }
            }
        });
    }

    private void initListeners() {
        deleteListener = new CommentDeleteListener() {
            @Override
            public void onDelete() {
                // Clamped at 0: a count of 1 becomes 0 after one delete and switches the adapter
                // to EMPTY, and a count already at 0 stays 0. This needs a loaded commentPage.
                int count = commentPage.getCount() - 1;
                if (count < 0) {
                    count = 0;
                }
                commentPage.setCount(count);
                if (count == 0) {
                    adapter.setStatus(CommentSimpleListAdapter.Status.EMPTY);
                }
            }
        };

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (scrollMode != 0) {
                    return;
                }

                lastItemCount = adapter.getItemCount();
                // Besides a failed load, loadingMore is cleared once the adapter holds more items
                // than after the last load. Until then, no further page is requested.
                if (loadingMore && lastItemCount > lastLoadedCount) {
                    loadingMore = false; // 更新数据完成，重置标记
                    lastLoadedCount = lastItemCount;

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);

                // Only a stop in scrolling checks for paging; drags and flings request nothing.
                if (state != SCROLL_STATE_IDLE) {
                    return;
                }

                // RecyclerView 已经停止滚动，判断是否需要加载更多数据
                View lastView = CommentContainer.this.recyclerView.getLayoutManager()
                        .getChildAt(CommentContainer.this.recyclerView.getLayoutManager().getChildCount() - 1);

                // An empty list has no last child, so nothing is paged.
                if (lastView == null) {
                    return;
                }

                // Bottom edge of the last laid-out child, in the same coordinates as
                // recyclerBottom.
                int lastPosition = lastView.getBottom();

                // Inner bottom edge in the list's own coordinates: the height minus the bottom
                // padding, so the padding area counts as the end of the list.
                int recyclerBottom = CommentContainer.this.recyclerView.getHeight()
                        - CommentContainer.this.recyclerView.getPaddingBottom();

                int lastAdapterItem = CommentContainer.this.recyclerView.getLayoutManager().getPosition(lastView);

                // All four must hold: the last child is fully shown, it is the final adapter item,
                // no load is in flight, and more pages remain. Nothing is paged in before a first
                // page is loaded.
                if (lastPosition <= recyclerBottom &&
                        lastAdapterItem == CommentContainer.this.recyclerView.getLayoutManager().getItemCount() - 1
                        && !loadingMore && commentPage != null && !commentPage.isLastPage()) {
                    // Set before the request so later idle events cannot start a second page. It
                    // is cleared in onScrolled once the item count grows, or on any failure path
                    // in loadComments.
                    loadingMore = true; // 设置标记为 true
                    loadComments(true);
                }
            }
        });
    }

    public void setDraft(String draft) {
        // A null or empty draft is ignored, so it never clears text already in the dialog.
        if (inputDialog != null && !TextUtils.isEmpty(draft)) {
            inputDialog.setDraft(draft);
        }
    }

    /**
     * With fromScrolling true, this requests pageNumber + 1 and appends it. With false, it resets
     * to page 1, shows LOADING and replaces commentPage. Example: after pages 1 and 2, a scroll
     * load asks for page 3; if that fails, pageNumber goes back to 2, so the next scroll asks for
     * 3 again.
     */
    private void loadComments(boolean fromScrolling) {

        // Offline returns before pageNumber changes, so there is nothing to roll back. Clearing
        // loadingMore lets a later scroll retry.
        if (!NetworkUtils.isConnected(context.getApplicationContext())) {
            adapter.setStatus(CommentSimpleListAdapter.Status.ERROR);
            loadingMore = false;
            return;
        }

        if (!fromScrolling) {
            pageNumber = 1;
            adapter.setStatus(CommentSimpleListAdapter.Status.LOADING);
        } else {
            pageNumber++;
        }

        CommentApi.loadComments(pageNumber, objectId, resourceId, fromScrolling, new CommentApi.LoadCallback() {

            @Override
            public void onSuccess(CommentPage commentData) {
                if (commentData == null) {
                    adapter.setStatus(CommentSimpleListAdapter.Status.ERROR);
                    if (fromScrolling) {
                        pageNumber--;
                    }
                    loadingMore = false;
                    return;
                }
                adapter.setStatus(CommentSimpleListAdapter.Status.NORMAL);
                // Scroll pages are appended to the list of the freshly loaded page, and only the
                // last-page flag is copied, so the count stays the one from the fresh load.
                if (fromScrolling) {
                    commentPage.getComments().addAll(commentData.getComments());
                    commentPage.setLastPage(commentData.isLastPage());
                } else {
                    commentPage = commentData;
                }

                adapter.setComments(commentPage.getComments(), commentData.isLastPage());

                if (inputListener != null) {
                    inputListener.onCountChanged(commentPage.getCount());
                }

                // An empty list replaces the NORMAL status set above with EMPTY.
                if (commentPage.getComments() == null || commentPage.getComments().size() <= 0) {
                    // 设置评论列表状态为空
                    adapter.setStatus(CommentSimpleListAdapter.Status.EMPTY);
                }

                adapter.setComments(commentPage.getComments(), commentPage.isLastPage());

                // Fires only for a fresh load outside reply mode when the adapter holds at least
                // one item.
                if (!fromScrolling && !isReply && adapter.getItemCount() > 0) {
                    if (inputListener != null) {
                        inputListener.onFirstPageLoaded();
                    }
                }
            }

            @Override
            public void onFailure() {
                adapter.setStatus(CommentSimpleListAdapter.Status.ERROR);
                if (fromScrolling) {
                    pageNumber--;
                }
                loadingMore = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        // The expression view passes true and the label view passes false; showInputDialog hands
        // the value to setExpressionMode.
        if (view.getId() == CommentResources.id.comment_expression) {
            showInputDialog(true);
        } else if (view.getId() == CommentResources.id.comment_label) {
            showInputDialog(false);
        }
    }

    /**
     * The dialog is shown only when the context is a FragmentActivity and the dialog is not
     * already added. Any exception while showing it is printed and swallowed.
     */
    public void showInputDialog(boolean needHideEmotionPanel) {
        if (isReply) {
            if (commentPage != null && commentPage.getReplyUser() != null) {
                inputDialog.setHint("回复" + commentPage.getReplyUser().getUserName() + ":");
            }
        }
        inputDialog.setHint(getContext().getString(CommentResources.string.comment_input_label1));
        inputDialog.setExpressionMode(needHideEmotionPanel);
        try {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                activity.getSupportFragmentManager().b();
                if (!inputDialog.isAdded()) {   //若dialog已经被添加，不重复添加
                    inputDialog.a(activity.getSupportFragmentManager(), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void setVideoUserToken(String videoUserToken) {
        this.videoUserToken = videoUserToken;
    }
}
