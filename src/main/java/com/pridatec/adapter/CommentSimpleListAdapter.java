/*
 * Shows a list of comments in a RecyclerView, optionally led by an author row and closed by a
 * load-more, empty or loading row, and handles like, reply, delete and report actions on each
 * comment. The caller's comment list is held by reference and edited in place by the insert,
 * delete and reply paths, which then send the matching RecyclerView notifications, shifted by one
 * row when the author header is present. getItemCount and getItemViewType derive the row layout
 * from hasHeader, status and the list size, onCreateViewHolder builds a holder for each type, and
 * onBindViewHolder maps adapter positions back to list indexes before binding. Network work goes
 * through CommentApi, whose callbacks update the local items and the list, while callback and
 * deleteListener are told of count, like, reply and delete changes. The context field is captured
 * from the parent view when holders are created and is then used by every bind, dialog and
 * statistics call.
 */
package com.pridatec.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.hao123.framework.ptr.view.LoadingView;
import com.baidu.hao123.framework.widget.ToastUtil;
import com.pridatec.CommentResources;
import com.pridatec.LoginManager;
import com.pridatec.api.CommentApi;
import com.pridatec.api.LoginState;
import com.pridatec.api.ReportHelper;
import com.pridatec.dialog.ActionDialog;
import com.pridatec.dialog.ActionSheetBuilder;
import com.pridatec.dialog.ActionSheetDialog;
import com.pridatec.dialog.CommentInputDialog;
import com.pridatec.emoji.EmojiParser;
import com.pridatec.emoji.EmojiStat;
import com.pridatec.imagebrowser.ImageBrowserActivity;
import com.pridatec.listener.CommentActionListener;
import com.pridatec.listener.CommentDeleteListener;
import com.pridatec.listener.CommentInputListener;
import com.pridatec.listener.FollowListener;
import com.pridatec.listener.LoginCallback;
import com.pridatec.model.AuthorInfo;
import com.pridatec.model.CommentPage;
import com.pridatec.model.ContentExtra;
import com.pridatec.model.ReplyTarget;
import com.pridatec.stat.CommentStat;
import com.pridatec.text.ContentFormatter;
import com.pridatec.text.FoldListener;
import com.pridatec.text.TextTouchHelper;
import com.pridatec.util.ClickGuard;
import com.pridatec.util.CommentConfig;
import com.pridatec.view.CommentGIFView;
import com.pridatec.view.LoadMoreView;
import com.pridatec.view.SpannedTextview;
import com.facebook.drawee.view.SimpleDraweeView;

import common.ui.dialog.ConfirmDialog;
import common.ui.widget.MyImageView;
import common.utils.DensityUtil;

import java.util.List;
import java.util.Map;

/**
 * 评论列表适配器，可带作者头部、加载更多、空态及加载态
 */
public class CommentSimpleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder: NORMAL rows are comments, LOAD_MORE and EMPTY_VIEW close the list, AUTHOR
     * is the header at position 0, and LOADING_VIEW stands in for rows while status is not NORMAL
     * or EMPTY.
     */
    private static final int VIEW_TYPE_NORMAL = 1000;
    private static final int VIEW_TYPE_LOAD_MORE = 1001;
    private static final int VIEW_TYPE_AUTHOR = 1002;
    private static final int VIEW_TYPE_EMPTY_VIEW = 1003;
    private static final int VIEW_TYPE_LOADING_VIEW = 1004;
    /**
     * Receives count, like, reply, author-click and delete events from this adapter and is also
     * handed to each ActionDialog; every direct call on it is null-checked, so it may stay unset.
     */
    private CommentInputListener callback;
    /**
     * Told after a comment has been removed from the list, after the callback's own delete and
     * count notifications.
     */
    private CommentDeleteListener deleteListener;
    /**
     * Assigned in onCreateViewHolder from the parent view, so binds, dialogs and statistics calls
     * rely on at least one holder having been created first.
     */
    private Context context;
    /**
     * Kept by reference from setComments and mutated in place by addComment, removeComment and
     * addReply, so the caller's list sees those changes; its indexes are data indexes, one less
     * than adapter positions when hasHeader is true.
     */
    private List<CommentPage.CommentItem> comments;
    /**
     * Holds the latest reply input dialog so the send callback can dismiss and clear it once the
     * server returns the reply.
     */
    private CommentInputDialog replyDialog;
    /**
     * Only chooses the load-more row's label between the no-more text and the load-more text.
     */
    private boolean isNoMore = false;
    /**
     * Set to true in bindComment when a god comment is bound; bindComment never sets it back to
     * false.
     */
    private boolean hasGodComment;
    /**
     * Used by reportComment to send a report for a comment with the chosen reason key.
     */
    private ReportHelper reportManager;
    /**
     * Source of the name, avatar, title, verification icon and follow state shown in the header;
     * it must be non-null whenever hasHeader is true.
     */
    private AuthorInfo authorInfo;
    /**
     * When true, adapter position 0 is the author row, every comment sits one position after its
     * list index, and the list always has a closing row after the comments.
     */
    private boolean hasHeader;
    private FollowListener followListener;
    /**
     * Starts null; getItemViewType returns the loading type for every value other than NORMAL and
     * EMPTY, null included.
     */
    private Status status;
    /**
     * Set to true in bindComment when a comment with badge value 2 is bound; nothing here clears
     * it.
     */
    private boolean hasGodBadge;
    /**
     * Highest adapter position bound as a comment row so far; exposureCount only grows when a bind
     * goes past it, so scrolling back over rows already seen adds nothing.
     */
    private int maxBoundPosition;
    /**
     * Compared with each comment's and reply's user id to show the host sign and the author tag,
     * and with the logged-in id in showActionMenu and deleteOwnComment to pick the delete path and
     * the isHost flag.
     */
    private String currentUserId;
    private int exposureCount;
    /**
     * Statistics values passed unchanged to CommentStat, EmojiStat, ActionDialog, the reply dialog
     * and the image browser.
     */
    private String statSource;
    private String statTag;
    private String statObjectId;
    private String statSubId;
    private String statVid;
    private String statExtra;
    /**
     * Passed together with replyHint to each ActionDialog built when a comment row or one of its
     * inline replies is tapped.
     */
    private int dialogType;
    private String replyHint;
    private ActionDialog actionDialog;
    /**
     * Passed as the second listener to every ActionDialog, next to callback.
     */
    private CommentActionListener dialogListener;

    /**
     * Replaces the list and the no-more flag and rebinds every row; a null list is allowed, and
     * getItemCount then reports zero rows with a header or one closing row without.
     */
    public void setComments(List<CommentPage.CommentItem> comments, boolean isNoMore) {
        this.isNoMore = isNoMore;
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Puts a new comment at data index 0, which is adapter position 1 when the header is shown,
     * after telling the callback the total grew by one; it needs a non-null list from setComments.
     */
    public void addComment(CommentPage.CommentItem comment) {
        if (callback != null) {
            callback.onCommentCountChanged(true, 0);
        }
        comments.add(0, comment);
        notifyItemInserted(hasHeader ? 1 : 0);
    }

    /**
     * position is the data index captured when the row was bound, and isHost and type are only
     * forwarded to the callback; for example, with the header shown, removing data index 3 that
     * has two loaded replies removes adapter row 4 and reports onCommentCountChanged(false, 2).
     */
    private void removeComment(int position, boolean isHost, String type) {
        try {
            // The reply count passed on is the size of the loaded inline reply list, not
            // getReplyCount, so a comment with no loaded replies reports zero.
            int replyCount = comments.get(position).getReplies() != null
                    ? comments.get(position).getReplies().size() : 0;
            comments.remove(position);
            // The adapter row is one further than the data index when the author header occupies
            // position 0.
            notifyItemRemoved(hasHeader ? position + 1 : position);
            // Rebinding every row from the removed one onward refreshes the positions captured by
            // their click listeners, which would otherwise still point one row past their comment.
            notifyItemRangeChanged(hasHeader ? position + 1 : position, getItemCount());
            if (callback != null) {
                callback.onCommentDeleted(isHost, type);
            }
            if (callback != null) {
                callback.onCommentCountChanged(false, replyCount);
            }
            if (deleteListener != null) {
                deleteListener.onDeleted();
            }
        } catch (IndexOutOfBoundsException e) {
            ToastUtil.show(CommentResources.string.comment_dele_error);
        }
    }

    /**
     * Attaches a newly sent reply to the comment whose subId equals commentId; for example, a
     * comment with replyCount 2 and two loaded replies ends with replyCount 3 and the new reply
     * first, so the row shows it above the older first reply with a view-all line for 3. When no
     * comment matches, nothing changes and no count is reported.
     */
    private void addReply(CommentPage.CommentItem.CommentMeta reply, String commentId,
                          boolean addCountToTotal) {
        for (int i = 0; i < comments.size(); i++) {
            CommentPage.CommentItem item = comments.get(i);
            // Matching is by equality of the item's subId, and only the first matching comment is
            // updated.
            if (!TextUtils.equals(item.getSubId(), commentId)) {
                continue;
            }
            // addCountToTotal only controls whether the outer total is raised; the matched item's
            // own reply count always grows.
            if (addCountToTotal && callback != null) {
                callback.onCommentCountChanged(true, 0);
            }
            // The reply count grows by one, and the inline list too when it is loaded, then the
            // whole list is rebound.
            item.setReplyCount(item.getReplyCount() + 1);
            if (item.getReplies() != null) {
                item.getReplies().add(0, reply);
            }
            notifyDataSetChanged();
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type the switch does not handle.
        RecyclerView.ViewHolder viewHolder = null;
        // Every holder creation overwrites the shared context with the RecyclerView's own context.
        context = parent.getContext();
        switch (viewType) {
            case VIEW_TYPE_AUTHOR:
                viewHolder = new AuthorViewHolder(LayoutInflater.from(context)
                        .inflate(CommentResources.layout.comment_list_header_view, parent, false));
                break;
            case VIEW_TYPE_NORMAL:
                viewHolder = new CommentViewHolder(LayoutInflater.from(context)
                        .inflate(CommentResources.layout.commet_list_item_view, parent, false));
                break;
            case VIEW_TYPE_EMPTY_VIEW:
                viewHolder = new EmptyViewHolder(LayoutInflater.from(context)
                        .inflate(CommentResources.layout.empty_view_with_author_header, parent, false));
                break;
            case VIEW_TYPE_LOAD_MORE:
                // With the header shown and no comments, the closing row uses the empty layout
                // instead of a LoadMoreView.
                if (hasHeader && comments != null && comments.size() == 0) {
                    viewHolder = new EmptyViewHolder(LayoutInflater.from(context)
                            .inflate(CommentResources.layout.empty_view_with_author_header, parent, false));
                } else {
                    // The load-more row is built in code rather than inflated, with its text set
                    // to a fixed gray.
                    LoadMoreView loadMoreView = new LoadMoreView(context);
                    loadMoreView.setTextColor(Color.parseColor("#999999"));
                    viewHolder = new LoadMoreViewHolder(loadMoreView);
                }
                break;
            case VIEW_TYPE_LOADING_VIEW:
                // The loading row is a LoadingView built in code with no layout file.
                viewHolder = new LoadingViewHolder(new LoadingView(context));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only comment rows count toward exposure; for example, binding positions 1, 2 and 3 and
        // then 2 again leaves maxBoundPosition at 3 and exposureCount at 3.
        if (holder.getItemViewType() == VIEW_TYPE_NORMAL && maxBoundPosition < position) {
            maxBoundPosition = position;
            exposureCount++;
        }
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_AUTHOR:
                bindAuthor((AuthorViewHolder) holder, position);
                break;
            case VIEW_TYPE_NORMAL:
                // With the header, adapter position 1 is list index 0, so the position is shifted
                // back before indexing comments.
                bindComment((CommentViewHolder) holder, hasHeader ? position - 1 : position);
                break;
            case VIEW_TYPE_LOAD_MORE:
                // The shifted position is passed on, but bindLoadMore reads only isNoMore.
                bindLoadMore((LoadMoreViewHolder) holder, hasHeader ? position - 1 : position);
                break;
            default:
                break;
        }
    }

    private void bindLoadMore(LoadMoreViewHolder holder, int position) {
        // Both branches hide the animation view, so the row differs only in its label.
        if (isNoMore) {
            holder.loadMoreView.setmAnimViewVisibility(View.GONE);
            holder.loadMoreView.setLoadmoreLabel(CommentResources.string.no_more_label);
        } else {
            holder.loadMoreView.setLoadmoreLabel(CommentResources.string.load_more_label);
            holder.loadMoreView.setmAnimViewVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from authorInfo and wires its name, avatar and follow button; it does
     * nothing when hasHeader is false.
     */
    private void bindAuthor(AuthorViewHolder holder, int position) {
        if (!hasHeader) {
            return;
        }
        holder.authorName.setText(authorInfo.getName());
        // The title row disappears when the title is empty and otherwise gets a link movement
        // method so spans in the title can receive taps.
        if (TextUtils.isEmpty(authorInfo.getVideoTitle())) {
            holder.videoTitle.setVisibility(View.GONE);
        } else {
            holder.videoTitle.setVisibility(View.VISIBLE);
            holder.videoTitle.setText(authorInfo.getVideoTitle());
            holder.videoTitle.setMovementMethod(LinkMovementMethod.getInstance());
        }
        holder.avatar.setImageURI(Uri.parse(authorInfo.getAvatar()));
        // The verification icon shows only when the author is marked and an icon URL exists.
        if (authorInfo.isPlusV() && !TextUtils.isEmpty(authorInfo.getPlusVIcon())) {
            holder.plusVIcon.setImageURI(Uri.parse(authorInfo.getPlusVIcon()));
            holder.plusVIcon.setVisibility(View.VISIBLE);
        } else {
            holder.plusVIcon.setVisibility(View.GONE);
        }
        // The follow button shows only while the author is not followed, and every such bind logs
        // a follow exposure.
        if (authorInfo.isFollowed()) {
            holder.followLayout.setVisibility(View.GONE);
        } else {
            holder.followLayout.setVisibility(View.VISIBLE);
            CommentStat.exposure(context, "follow", statSource, statTag, statObjectId, statSubId,
                    statVid, "comment_panel");
        }
        holder.authorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickGuard drops taps that come too soon after the last one; the profile opens
                // only when the author has a user id, and the click is logged only then.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(authorInfo.getUserId())) {
                    LoginManager.getInstance().openProfile(authorInfo.getUserId(), context);
                    CommentStat.click(context, "comment_author_name", statSource, statTag,
                            statObjectId, statSubId, statVid, "");
                }
            }
        });
        // The avatar behaves like the name and logs the same comment_author_name click.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(authorInfo.getUserId())) {
                    LoginManager.getInstance().openProfile(authorInfo.getUserId(), context);
                    CommentStat.click(context, "comment_author_name", statSource, statTag,
                            statObjectId, statSubId, statVid, "");
                }
            }
        });
        holder.followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Without a follow listener the tap does nothing and no click statistic is logged.
                if (followListener != null) {
                    followListener.onFollowClick();
                    CommentStat.followClick(context, "follow", statSource, statTag,
                            statObjectId, statSubId, statVid, "comment_panel");
                }
            }
        });
        // This exposure is logged on every bind of the header, not once per list.
        CommentStat.exposure(context, "comment_author_name", statSource, statTag, statObjectId,
                statSubId, statVid, "");
    }

    /**
     * position is the data index; it is captured by the click handlers below and used for delete,
     * reply and see-all actions.
     */
    private void bindComment(final CommentViewHolder holder, final int position) {
        // Holders are reused, so the span-click flag that the reply image span sets to true is
        // cleared before the replies are bound again.
        holder.childComment2.setIsspannedClick(false);
        holder.childComment1.setIsspannedClick(false);
        final CommentPage.CommentItem item = comments.get(position);
        holder.deleteButton.setVisibility(item.canDelete() ? View.VISIBLE : View.GONE);
        holder.userName.setText(item.getUserName());
        holder.time.setText(item.getTime());
        bindContent(item, holder);

        // A zero count shows the like label instead of the digit 0.
        String likeText = item.getLikeCount() == 0 ? "点赞" : String.valueOf(item.getLikeCount());
        holder.likeCount.setText(likeText);
        // bindLikeIcon also hides any like animation left on a recycled holder and shows the
        // static icon for the current state.
        bindLikeIcon(holder, item.isLiked());
        holder.avatar.setImageURI(Uri.parse(item.getAvatar()));

        if (item.isPlusV() && !TextUtils.isEmpty(item.getPlusVIcon())) {
            holder.plusVIcon.setImageURI(Uri.parse(item.getPlusVIcon()));
            holder.plusVIcon.setVisibility(View.VISIBLE);
        } else {
            holder.plusVIcon.setVisibility(View.GONE);
        }

        holder.deleteButton.setVisibility(item.canDelete() ? View.VISIBLE : View.GONE);
        // The host sign shows when the comment's user id equals currentUserId.
        holder.hostSign.setVisibility(
                TextUtils.equals(currentUserId, item.getUserId()) ? View.VISIBLE : View.GONE);

        List<CommentPage.CommentItem.CommentMeta> replies = item.getReplies();
        // At most two replies are shown inline; for example, replyCount 5 with two loaded replies
        // shows both plus a line reading view all 5 comments, while one loaded reply and
        // replyCount 1 shows only the first line.
        if (replies != null && replies.size() > 0) {
            holder.childParent.setVisibility(View.VISIBLE);
            // The second reply line and the total line are hidden first so a recycled holder does
            // not keep them from an earlier comment.
            holder.childComment2.setVisibility(View.GONE);
            holder.childCommentTotal.setVisibility(View.GONE);
            setReplyText(replies.get(0), holder.childComment1);
            if (replies.size() > 1) {
                setReplyText(replies.get(1), holder.childComment2);
                holder.childComment2.setVisibility(View.VISIBLE);
            }
            if (item.getReplyCount() > 2) {
                holder.childCommentTotal.setText("查看共" + item.getReplyCount() + "条评论");
                holder.childCommentTotal.setVisibility(View.VISIBLE);
            }
        } else {
            holder.childParent.setVisibility(View.GONE);
        }

        // A god comment shows its sign, flips hasGodComment and logs a label exposure on every
        // bind.
        if (item.isGodComment()) {
            holder.godSign.setVisibility(View.VISIBLE);
            hasGodComment = true;
            CommentStat.showGodLabel(context, "god_comment_write_label", statSource, statTag,
                    statObjectId, statSubId, "comment_panel");
        } else {
            holder.godSign.setVisibility(View.GONE);
        }

        // Badge 0 hides the icon, 1 loads the hot drawable and 2 loads the god drawable and sets
        // hasGodBadge; other values only make the view visible.
        if (item.getBadge() == 0) {
            holder.awesomeIcon.setVisibility(View.GONE);
        } else {
            holder.awesomeIcon.setVisibility(View.VISIBLE);
            if (item.getBadge() == 1) {
                // The image is addressed as a res URI whose path is the drawable's resource id, so
                // the image view loads it like any other URI.
                holder.awesomeIcon.setImageURI(new Uri.Builder().scheme("res")
                        .path(String.valueOf(CommentResources.drawable.comment_hot)).build());
            } else if (item.getBadge() == 2) {
                hasGodBadge = true;
                holder.awesomeIcon.setImageURI(new Uri.Builder().scheme("res")
                        .path(String.valueOf(CommentResources.drawable.comment_god)).build());
            }
        }

        holder.godSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The god sign opens the profile id supplied by CommentConfig and does nothing
                // when that id is empty.
                String godUserId = CommentConfig.getGodUserId();
                if (!TextUtils.isEmpty(godUserId)) {
                    LoginManager.getInstance().openProfile(godUserId, context);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // The avatar opens the profile for getAuthorId and tells the callback; the click
                // statistic is logged even when that id is empty.
                if (!TextUtils.isEmpty(item.getAuthorId())) {
                    LoginManager.getInstance().openProfile(item.getAuthorId(), context);
                    if (callback != null) {
                        callback.onAuthorClick();
                    }
                }
                CommentStat.click(context, "author_comment", statSource, statTag,
                        statObjectId, statSubId, statVid, "");
            }
        });

        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Opens the reply dialog aimed at this comment.
                showReplyDialog(item, position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // Asks for confirmation and then deletes this comment through deleteOwnComment.
                deleteOwnComment(item, position);
            }
        });

        // Both the like area and the count text route to onLikeClicked with this holder and item.
        holder.likeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClicked(holder, item);
            }
        });

        holder.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClicked(holder, item);
            }
        });

        // Tapping the row, the text or either inline reply opens the same ActionDialog for the
        // parent comment, addressed by its objectId and subId.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                actionDialog = new ActionDialog(context)
                        .setUserId(currentUserId)
                        .setListeners(callback, dialogListener);
                actionDialog.setStat(statSource, statTag, statObjectId, statSubId, statExtra,
                        statVid, dialogType)
                        .setReplyHint(replyHint);
                actionDialog.show(item.getObjectId(), item.getSubId(), null, null);
            }
        });

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                actionDialog = new ActionDialog(context)
                        .setUserId(currentUserId)
                        .setListeners(callback, dialogListener);
                actionDialog.setStat(statSource, statTag, statObjectId, statSubId, statExtra,
                        statVid, dialogType)
                        .setReplyHint(replyHint);
                actionDialog.show(item.getObjectId(), item.getSubId(), null, null);
            }
        });

        holder.childComment1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                actionDialog = new ActionDialog(context)
                        .setUserId(currentUserId)
                        .setListeners(callback, dialogListener);
                actionDialog.setStat(statSource, statTag, statObjectId, statSubId, statExtra,
                        statVid, dialogType)
                        .setReplyHint(replyHint);
                actionDialog.show(item.getObjectId(), item.getSubId(), null, null);
            }
        });

        holder.childComment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                actionDialog = new ActionDialog(context)
                        .setUserId(currentUserId)
                        .setListeners(callback, dialogListener);
                actionDialog.setStat(statSource, statTag, statObjectId, statSubId, statExtra,
                        statVid, dialogType)
                        .setReplyHint(replyHint);
                actionDialog.show(item.getObjectId(), item.getSubId(), null, null);
            }
        });

        // Marking the item expanded survives rebinds; notifyItemChanged re-runs bindContent, which
        // then lifts the line cap and hides this link.
        holder.seeAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                item.setExpanded(true);
                notifyItemChanged(hasHeader ? position + 1 : position);
            }
        });

        // Returning true consumes the long press, so the click listener on the same view does not
        // also fire.
        holder.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showActionMenu(item, position);
                return true;
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showActionMenu(item, position);
                return true;
            }
        });
    }

    /**
     * Builds a bottom action sheet for one comment with reply, an optional delete entry and an
     * optional report entry, styled white on the common dialog background.
     */
    @SuppressLint("ResourceAsColor")
    private void showActionMenu(final CommentPage.CommentItem item, final int position) {
        ActionSheetBuilder.ItemStyle normalStyle = new ActionSheetBuilder.ItemStyle();
        normalStyle.setTextSize(16f);
        normalStyle.setTextColor(context.getResources().getColor(CommentResources.color.white));
        normalStyle.setBackgroundColor(
                context.getResources().getColor(CommentResources.color.dialog_common_bg_normal));
        normalStyle.setGravity(Gravity.CENTER);

        ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder(context);
        actionSheetBuilder.addItem(context.getResources().getString(CommentResources.string.comment_reply),
                normalStyle, new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        showReplyDialog(item, position);
                    }
                });

        // When currentUserId is non-empty and equals the logged-in id, delete goes through
        // confirmDelete and reports isHost true; otherwise delete is offered only if the item
        // allows it and goes through deleteOwnComment.
        String currentId = LoginManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(currentUserId)
                && TextUtils.equals(currentUserId, currentId)) {
            actionSheetBuilder.addItem(context.getResources().getString(CommentResources.string.comment_delete),
                    normalStyle, new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            confirmDelete(item, position);
                        }
                    });
        } else if (item.canDelete()) {
            actionSheetBuilder.addItem(context.getResources().getString(CommentResources.string.comment_delete),
                    normalStyle, new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            deleteOwnComment(item, position);
                        }
                    });
        }

        // The report entry appears only while CommentConfig enables reporting.
        if (CommentConfig.isReportEnabled()) {
            actionSheetBuilder.addItem(context.getResources().getString(CommentResources.string.comment_report),
                    normalStyle, new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            showReportMenu(item);
                        }
                    });
        }

        // The cancel view is styled after build and before the sheet is shown; tapping outside or
        // back closes it.
        ActionSheetBuilder dialog = (ActionSheetBuilder) actionSheetBuilder.build();
        TextView cancelButton = actionSheetBuilder.getCancelView();
        cancelButton.setTextColor(context.getResources().getColor(CommentResources.color.white));
        cancelButton.setBackgroundColor(
                context.getResources().getColor(CommentResources.color.dialog_common_btn_normal));
        dialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Builds a new reply dialog each time, replacing the field, and shows it for this comment with
     * a hint naming the comment's user.
     */
    private void showReplyDialog(final CommentPage.CommentItem item, final int position) {
        replyDialog = CommentInputDialog.newInstance()
                .setSendListener(new CommentInputDialog.SendListener() {
                    @Override
                    public void onSend(ReplyTarget replyTarget, String content) {
                        // The callback hears of the reply as soon as send is pressed, before the
                        // server answers.
                        if (callback != null) {
                            callback.onReplySent();
                        }
                        // The reply is sent under the comment's objectId with the comment's subId
                        // as its parent, plus whatever target the dialog chose.
                        CommentApi.send(context, item.getObjectId(), content, item.getSubId(),
                                false, replyTarget, new CommentApi.SendCallback() {
                                    @Override
                                    public void onSent(CommentPage.CommentItem parent,
                                                       CommentPage.CommentItem.CommentMeta reply) {
                                        // A null reply leaves the dialog open with its input
                                        // intact; a returned reply closes the dialog, clears it
                                        // and is attached to the list with the total raised.
                                        if (reply != null) {
                                            if (replyDialog != null) {
                                                replyDialog.dismiss();
                                                replyDialog.clearInput();
                                            }
                                            addReply(reply, item.getSubId(), true);
                                        }
                                    }
                                });
                    }
                })
                .setCloseListener(new CommentInputDialog.CloseListener() {
                    @Override
                    public void onClose() {
                        // Closing the dialog logs an emoji statistic under the input-field key.
                        EmojiStat.track("emo_col", "input_field", statVid, statExtra);
                    }
                });

        replyDialog.setHint("回复" + item.getUserName() + ":");
        try {
            // The dialog is shown only from a FragmentActivity and only if it is not already
            // added; any exception here is printed and the dialog stays hidden.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                activity.getSupportFragmentManager().b();
                if (!replyDialog.isAdded()) {
                    replyDialog.show(activity.getSupportFragmentManager(), "");
                    // Statistics are attached after show is called.
                    replyDialog.setStat(statSource, statTag, statObjectId, statSubId, statVid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached from the action menu when the current user matches currentUserId; after confirmation
     * and a successful delete call, the row is removed with isHost true and type long_press.
     */
    private void confirmDelete(final CommentPage.CommentItem item, final int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context).init();
        confirmDialog.setMessage(context.getResources().getString(CommentResources.string.delete_comment_confirm))
                .setCancelText(context.getResources().getString(CommentResources.string.comment_delete_cancel))
                .setConfirm(context.getResources().getString(CommentResources.string.comment_delete),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommentApi.delete(context, item.getObjectId(),
                                        item.getSubId(), false, new CommentApi.SendCallback() {
                                            @Override
                                            public void onSent(CommentPage.CommentItem parent,
                                                               CommentPage.CommentItem.CommentMeta reply) {
                                                // The reply count is lowered by one and held at
                                                // zero, for example 4 becomes 3 and 0 stays 0,
                                                // before the comment is removed.
                                                int replyCount = item.getReplyCount() - 1;
                                                item.setReplyCount(replyCount <= 0 ? 0 : replyCount);
                                                removeComment(position, true, "long_press");
                                            }
                                        });
                            }
                        })
                .show();
    }

    /**
     * Reached from the delete button and from the action menu; it reads the logged-in id when the
     * dialog is built and removes the row with type click after a successful delete call.
     */
    private void deleteOwnComment(final CommentPage.CommentItem item, final int position) {
        final String currentId = LoginManager.getInstance().getUserId();
        ConfirmDialog confirmDialog = new ConfirmDialog(context).init();
        confirmDialog.setMessage(context.getResources().getString(CommentResources.string.delete_comment_confirm))
                .setCancelText(context.getResources().getString(CommentResources.string.comment_delete_cancel))
                .setConfirm(context.getResources().getString(CommentResources.string.comment_delete),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommentApi.delete(context, item.getObjectId(),
                                        item.getSubId(), false, new CommentApi.SendCallback() {
                                            @Override
                                            public void onSent(CommentPage.CommentItem parent,
                                                               CommentPage.CommentItem.CommentMeta reply) {
                                                int replyCount = item.getReplyCount() - 1;
                                                item.setReplyCount(replyCount <= 0 ? 0 : replyCount);
                                                // isHost is true only when currentUserId is
                                                // non-empty and equals the id read before the dialog
                                                // was shown.
                                                removeComment(position,
                                                        !TextUtils.isEmpty(currentUserId)
                                                                && TextUtils.equals(currentUserId, currentId),
                                                        "click");
                                            }
                                        });
                            }
                        })
                .show();
    }

    /**
     * Without a login only a tip toast is shown; with a login the report goes out under the
     * comment's objectId and subId.
     */
    private void reportComment(final CommentPage.CommentItem item, String reason) {
        if (!LoginState.isLoggedIn()) {
            ToastUtil.show(CommentResources.string.report_title_tip);
        } else {
            reportManager.report(item.getObjectId(), item.getSubId(), reason);
        }
    }

    /**
     * Builds an action sheet with one entry per report reason from CommentConfig, under a smaller
     * faded title and a styled cancel button.
     */
    @SuppressLint("ResourceAsColor")
    private void showReportMenu(final CommentPage.CommentItem item) {
        ActionSheetBuilder.ItemStyle normalStyle = new ActionSheetBuilder.ItemStyle();
        normalStyle.setTextSize(17f);
        normalStyle.setTextColor(context.getResources().getColor(CommentResources.color.white));
        normalStyle.setBackgroundColor(
                context.getResources().getColor(CommentResources.color.dialog_common_bg_normal));
        normalStyle.setGravity(Gravity.CENTER);

        ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder(context);
        // Each entry shows the map value as its label and reports with the map key, in the map's
        // own iteration order; the raw Map.Entry is why both are cast to String.
        for (final Map.Entry entry : CommentConfig.getReportReasons().entrySet()) {
            actionSheetBuilder.addItem((String) entry.getValue(), normalStyle,
                    new ActionSheetDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            reportComment(item, (String) entry.getKey());
                        }
                    });
        }

        ActionSheetBuilder dialog = (ActionSheetBuilder) actionSheetBuilder.build();
        dialog.setTitle(context.getResources().getString(CommentResources.string.choose_report_reason));
        TextView titleView = actionSheetBuilder.getTitleView();
        titleView.setTextColor(context.getResources().getColor(CommentResources.color.white_alpha50));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the title is 13sp.
        titleView.setTextSize(2, 13f);

        TextView cancelButton = actionSheetBuilder.getCancelView();
        cancelButton.setTextColor(context.getResources().getColor(CommentResources.color.white));
        cancelButton.setBackgroundColor(
                context.getResources().getColor(CommentResources.color.dialog_common_btn_normal));
        dialog.setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Resets the like area to the static icon for the given state, hiding any animation left on a
     * recycled holder.
     */
    private void bindLikeIcon(CommentViewHolder holder, boolean isLiked) {
        holder.likeAnimView.setVisibility(View.GONE);
        holder.likeIconView.setVisibility(View.VISIBLE);
        holder.likeIconView.setImageResource(isLiked
                ? CommentResources.drawable.comment_like_icon
                : CommentResources.drawable.comment_unlike_icon);
    }

    /**
     * Builds one inline reply line as HTML, runs it through the emoji parser, makes a trailing
     * image hint clickable and shortens the text to fit the view's line budget.
     */
    private void setReplyText(final CommentPage.CommentItem.CommentMeta reply, final SpannedTextview textView) {
        StringBuilder sb = new StringBuilder();
        // Names and content pass through htmlText so characters such as < and & show as text
        // instead of being read as markup.
        sb.append("<font color=\"#909090\"> " + htmlText(reply.getUserName()) + "</font>");
        if (TextUtils.equals(currentUserId, reply.getUserId())) {
            // The author tag is appended as plain text, unescaped, when the reply's user id equals
            // currentUserId.
            sb.append("  [作者标识]");
        }
        // The replied-to part appears only when the reply names someone.
        if (!TextUtils.isEmpty(reply.getReplyToName())) {
            sb.append("<font color=\"#909090\"> 回复 </font>");
            sb.append("<font color=\"#909090\"> " + htmlText(reply.getReplyToName()) + "</font>");
        }
        sb.append("<font color=\"#909090\">: </font>");
        sb.append("<font color=\"#BDBDBD\">" + htmlText(reply.getContent()) + "</font>");
        if (reply.getImage() != null) {
            sb.append("<font color=\"#2381D8\"> [查看图片]点击查看图片</font>");
        }

        // Html.fromHtml turns the markup into colored spans before the emoji parser returns the
        // SpannableString used below.
        SpannableString spannableString = EmojiParser.getInstance().parse(context,
                Html.fromHtml(sb.toString()), textView);

        // The clickable span covers the last seven characters, which the appended image hint ends
        // the text with; tapping it flags the view and opens the image browser at the reply
        // image's index.
        if (reply.getImage() != null) {
            // The trailing image hint opens the image browser
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    textView.setIsspannedClick(true);
                    ImageBrowserActivity.start(context, reply.getImage().getPreview().getUrl(),
                            reply.getImage().getIndex(), statVid, null);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The span keeps its color from the font tag and drops the default link
                    // underline.
                    ds.setUnderlineText(false);
                }
            }, spannableString.length() - 7, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        int paddingLeft = textView.getPaddingLeft();
        int paddingRight = textView.getPaddingRight();
        int maxWidth = DensityUtil.dp2px(textView.getContext(), 260F) - paddingLeft - paddingRight;
        int maxtextsize = maxWidth * textView.getMaxLines();

        CharSequence newSpan = TextUtils.ellipsize(spannableString, textView.getPaint(),
                maxtextsize, TextUtils.TruncateAt.END);

        // When the text fits, the original spannable is set so the clickable image span stays;
        // otherwise the ellipsized copy ending in an ellipsis is used.
        if (TextUtils.equals(newSpan, spannableString)) {
            textView.setText(spannableString);
        } else {
            textView.setText(newSpan);
        }
    }

    /**
     * A null text is written as the four letters null; anything else is HTML-escaped.
     */
    private static String htmlText(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    /**
     * With a header the count is comments plus the header plus one closing row, for example 3
     * comments give 5, and a null list gives 0; without a header, error, empty and loading states
     * give one row and otherwise the comments plus one closing row.
     */
    @Override
    public int getItemCount() {
        if (hasHeader) {
            return comments == null ? 0 : comments.size() + 2;
        } else if (status == Status.ERROR || status == Status.EMPTY || status == Status.LOADING) {
            return 1;
        } else {
            return comments != null ? 1 + comments.size() : 1;
        }
    }

    /**
     * Only the last adapter position is the closing row.
     */
    private boolean isLoadMorePosition(int position) {
        return position >= getItemCount() - 1;
    }

    /**
     * Status is checked first, so outside NORMAL every position gets the loading or empty type; in
     * NORMAL with a header and 3 comments, position 0 is the author, 1 to 3 are comments and 4 is
     * load-more, and with no comments position 1 is the empty view.
     */
    @Override
    public int getItemViewType(int position) {
        if (status == Status.NORMAL) {
            if (isLoadMorePosition(position)) {
                if (hasHeader && comments != null && comments.size() == 0) {
                    return VIEW_TYPE_EMPTY_VIEW;
                }
                return VIEW_TYPE_LOAD_MORE;
            } else if (position == 0 && hasHeader) {
                return VIEW_TYPE_AUTHOR;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        } else if (status == Status.LOADING) {
            return VIEW_TYPE_LOADING_VIEW;
        } else if (status == Status.EMPTY) {
            return VIEW_TYPE_EMPTY_VIEW;
        }
        return VIEW_TYPE_LOADING_VIEW;
    }

    /**
     * Likes need a login; when logged out the login flow runs and the like toggles only after it
     * succeeds, while a failed login changes nothing.
     */
    private void onLikeClicked(final CommentViewHolder holder, final CommentPage.CommentItem item) {
        if (!LoginState.isLoggedIn()) {
            LoginManager.getInstance().login(context, LoginManager.LOGIN_SOURCE_LIKE,
                    new LoginCallback() {
                        @Override
                        public void onSuccess() {
                            toggleLike(item, holder);
                        }

                        @Override
                        public void onFail() {
                        }
                    });
        } else {
            toggleLike(item, holder);
        }
    }

    /**
     * Updates the item and the row at once and then tells the server, so the shown count and state
     * do not wait for the network; for example, 7 unliked becomes 8 liked and an unlike of 1 shows
     * the like label.
     */
    private void toggleLike(CommentPage.CommentItem item, CommentViewHolder holder) {
        if (!item.isLiked()) {
            item.setLikeCount(item.getLikeCount() + 1);
            item.setLiked(true);
            String likeText = item.getLikeCount() == 0 ? "点赞" : String.valueOf(item.getLikeCount());
            holder.likeCount.setText(likeText);
            // Liking swaps the static icon for the animation view and starts it; the holder's
            // animator listener finishes the swap when it ends.
            holder.likeAnimView.setVisibility(View.VISIBLE);
            holder.likeIconView.setVisibility(View.GONE);
            holder.likeAnimView.a();
            if (callback != null) {
                callback.onLikeChanged();
            }
            CommentApi.like(item.getObjectId(), item.getSubId(), false, true);
        } else {
            item.setLikeCount(item.getLikeCount() - 1);
            item.setLiked(false);
            String likeText = item.getLikeCount() == 0 ? "点赞" : String.valueOf(item.getLikeCount());
            holder.likeCount.setText(likeText);
            // Unliking drops the animation and sets the static unlike icon directly.
            holder.likeAnimView.setVisibility(View.GONE);
            holder.likeIconView.setVisibility(View.VISIBLE);
            holder.likeIconView.setImageResource(CommentResources.drawable.comment_unlike_icon);
            if (callback != null) {
                callback.onLikeChanged();
            }
            CommentApi.like(item.getObjectId(), item.getSubId(), false, false);
        }
    }

    /**
     * Formats the comment body, with its image, quote and extra when present, sets it on the
     * content view and applies the six-line fold unless the comment is expanded.
     */
    private void bindContent(final CommentPage.CommentItem item, final CommentViewHolder holder) {
        ContentFormatter formatter = new ContentFormatter(context);
        SpannableStringBuilder spannable;

        // An empty body hides the text view but formatting still runs.
        if (TextUtils.isEmpty(item.getContent())) {
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setVisibility(View.VISIBLE);
        }

        // Only the first extra is used; its body is built with the image inside the text, an
        // optional quote is added when it has text, and the extra's name and type are appended
        // last.
        if (item.getExtras() != null && item.getExtras().size() > 0) {
            ContentExtra extra = (ContentExtra) item.getExtras().get(0);
            if (extra != null) {
                SpannableStringBuilder content = formatter.buildContent(
                        item.getContent(), item.getImage(), statVid, true);
                ContentExtra.Quote quote = extra.quote;
                if (quote != null && !TextUtils.isEmpty(quote.text)) {
                    content = formatter.appendQuote(content, quote.text, quote.value);
                }
                spannable = formatter.appendExtra(content, extra.name, extra.type, statVid);
            } else {
                spannable = new SpannableStringBuilder();
            }
            // The separate image view is hidden here because the image, if any, was handed to the
            // formatter with the text.
            holder.contentImage.setVisibility(View.GONE);
        } else {
            // Without extras the image is shown in the GIF view instead, with the same statistics
            // id.
            spannable = formatter.buildContent(item.getContent(), item.getImage(), statVid, false);
            if (item.getImage() != null) {
                holder.contentImage.setVisibility(View.VISIBLE);
                holder.contentImage.setGifUrl(item.getImage());
                holder.contentImage.setVid(statVid);
            } else {
                holder.contentImage.setVisibility(View.GONE);
            }
        }

        // Emoji parsing runs last so it sees the full formatted text, and the custom touch
        // listener handles taps on spans inside it.
        SpannableString spannableString = EmojiParser.getInstance().parse(context, spannable, holder.content);
        holder.content.setOnTouchListener(TextTouchHelper.create());
        holder.content.setText(spannableString);

        // An expanded comment shows all lines; nothing below lowers the cap again while it stays
        // expanded.
        if (item.isExpanded()) {
            holder.content.setMaxLines(Integer.MAX_VALUE);
        }

        // -1 means the fold state has not been measured yet
        if (item.getFoldState() == -1) {
            // Empty bodies skip measuring and just hide the see-all link, leaving the fold state
            // at -1.
            if (TextUtils.isEmpty(item.getContent())) {
                holder.seeAllText.setVisibility(View.GONE);
            } else {
                // The fold is measured once; the listener shows see-all only if the text folds and
                // is not expanded, caps it at six lines and caches 1 for folded or 0 for not on
                // the item.
                ContentFormatter.applyFold(holder.content, spannableString, new FoldListener() {
                    @Override
                    public void onFold(boolean isFolded) {
                        holder.seeAllText.setVisibility(isFolded && !item.isExpanded()
                                ? View.VISIBLE : View.GONE);
                        if (!item.isExpanded()) {
                            holder.content.setMaxLines(6);
                        }
                        item.setFoldState(isFolded ? 1 : 0);
                    }
                });
            }
        } else {
            // Later binds use the cached state, so a folded item that is not expanded shows
            // see-all and six lines without measuring again.
            holder.seeAllText.setVisibility(
                    item.getFoldState() == 1 && !item.isExpanded() ? View.VISIBLE : View.GONE);
            if (!item.isExpanded()) {
                holder.content.setMaxLines(6);
            }
        }
    }

    /**
     * Setting the same status again does nothing; any change rebinds the whole list, since both
     * row count and row types depend on it.
     */
    public void setStatus(Status status) {
        if (this.status != status) {
            this.status = status;
            notifyDataSetChanged();
        }
    }

    /**
     * UNKNOWN and ERROR fall through to the loading row type; ERROR and LOADING and EMPTY also
     * limit a headerless list to one row.
     */
    public enum Status {
        UNKNOWN, ERROR, LOADING, NORMAL, EMPTY
    }

    /**
     * Looks up the header's views once by id so bindAuthor can fill them on each bind.
     */
    public class AuthorViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SimpleDraweeView avatar;
        public SimpleDraweeView plusVIcon;
        public LinearLayout followLayout;
        public TextView authorName;
        public TextView videoTitle;

        public AuthorViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(CommentResources.id.root);
            this.avatar = itemView.findViewById(CommentResources.id.author_avatar);
            this.plusVIcon = itemView.findViewById(CommentResources.id.plus_v);
            this.followLayout = itemView.findViewById(CommentResources.id.comment_author_follow);
            this.authorName = itemView.findViewById(CommentResources.id.author_name);
            this.videoTitle = itemView.findViewById(CommentResources.id.comment_video_title);
        }
    }

    /**
     * An inner class, not static, because its animation listener calls the adapter's
     * notifyDataSetChanged.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public SimpleDraweeView avatar;
        public SimpleDraweeView plusVIcon;
        public TextView userName;
        public TextView time;
        public TextView likeCount;
        public TextView content;
        public TextView seeAllText;
        public View childParent;
        public SpannedTextview childComment1;
        public SpannedTextview childComment2;
        public TextView childCommentTotal;
        public View likeParent;
        public View replyButton;
        public View deleteButton;
        public LottieAnimationView likeAnimView;
        public MyImageView likeIconView;
        public View hostSign;
        public TextView godSign;
        public SimpleDraweeView awesomeIcon;
        public CommentGIFView contentImage;

        public CommentViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(CommentResources.id.root);
            this.avatar = itemView.findViewById(CommentResources.id.user_avatar);
            this.plusVIcon = itemView.findViewById(CommentResources.id.plus_v);
            this.userName = itemView.findViewById(CommentResources.id.user_uname);
            this.time = itemView.findViewById(CommentResources.id.time);
            this.likeCount = itemView.findViewById(CommentResources.id.like_count);
            this.content = itemView.findViewById(CommentResources.id.content);
            this.seeAllText = itemView.findViewById(CommentResources.id.see_all_tv);
            this.childParent = itemView.findViewById(CommentResources.id.child_parent);
            this.childComment1 = itemView.findViewById(CommentResources.id.child_comment_1);
            this.childComment2 = itemView.findViewById(CommentResources.id.child_comment_2);
            this.childCommentTotal = itemView.findViewById(CommentResources.id.child_comment_total);
            this.replyButton = itemView.findViewById(CommentResources.id.reply_btn);
            this.deleteButton = itemView.findViewById(CommentResources.id.delete_btn);
            this.likeAnimView = itemView.findViewById(CommentResources.id.like_anim_view);
            this.likeIconView = itemView.findViewById(CommentResources.id.like_icon_view);
            this.likeParent = itemView.findViewById(CommentResources.id.like_parent);
            this.hostSign = itemView.findViewById(CommentResources.id.comment_user_host_sign);
            this.godSign = itemView.findViewById(CommentResources.id.comment_god_sign);
            this.awesomeIcon = itemView.findViewById(CommentResources.id.awesome_comment);
            this.contentImage = itemView.findViewById(CommentResources.id.comment_content_image);
            // The animation starts from its first frame so a fresh holder does not show a finished
            // like.
            this.likeAnimView.setProgress(0.0f);
            this.likeAnimView.a(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // While the animation plays, it replaces the static icon.
                    likeIconView.setVisibility(View.GONE);
                    likeAnimView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end the static icon is set to liked behind the still visible
                    // animation, and a full rebind is posted so bindLikeIcon then shows the static
                    // icon for the new state.
                    likeIconView.setVisibility(View.GONE);
                    likeIconView.setImageResource(CommentResources.drawable.comment_like_icon);
                    likeAnimView.setVisibility(View.VISIBLE);
                    // Posting defers the rebind until after this animator callback has returned.
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled animation switches straight back to the static liked icon and
                    // posts the same rebind.
                    likeIconView.setVisibility(View.VISIBLE);
                    likeIconView.setImageResource(CommentResources.drawable.comment_like_icon);
                    likeAnimView.setVisibility(View.GONE);
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Holds the LoadingView row, which needs no binding.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the empty layout row, which needs no binding.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the LoadMoreView, which is also the item view, so bindLoadMore can set its label and
     * animation visibility.
     */
    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreView loadMoreView;

        public LoadMoreViewHolder(LoadMoreView loadMoreView) {
            super(loadMoreView);
            this.loadMoreView = loadMoreView;
        }
    }
}
