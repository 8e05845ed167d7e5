/*
 * Shows one comment thread as a scrolling list. Row 0 is the main comment from
 * commentList.getDetail() and row 1 is the "all replies" title. Each reply in
 * commentList.getComments() follows, then a load-more row; when there are no replies, an
 * empty-state row sits at position 2 instead. Reply list index i always maps to adapter row i + 2,
 * and getItemViewType, addTopComment, removeComment and the bind methods all depend on that
 * offset. Bound click handlers open a reply dialog, a delete/report menu, an optimistic like
 * toggle backed by CommentApi.voteComment, or the author profile, and each logs through
 * StatHelper. Adds and removals are broadcast on EventBus as type 100022 events keyed by
 * mThreadId.
 */
package com.pridatec.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.account.user.CurrentUser;
import com.airbnb.lottie.LottieAnimationView;
import com.pridatec.CommentManager;
import com.pridatec.R;
import com.pridatec.actions.CommentApi;
import com.pridatec.actions.CommentController;
import com.pridatec.actions.LoginHelper;
import com.pridatec.callback.CommentClickListener;
import com.pridatec.callback.CommentListener;
import com.pridatec.callback.LoadListener;
import com.pridatec.data.CommentList;
import com.pridatec.data.Label;
import com.pridatec.dialog.ActionSheetDialog;
import com.pridatec.dialog.CommentDialog;
import com.pridatec.dialog.CommentInputDialog;
import com.pridatec.dialog.ReportActionSheetDialog;
import com.pridatec.emoji.EmojiHelper;
import com.pridatec.image.CommentHelper;
import com.pridatec.image.CommentSettings;
import com.pridatec.model.Comment;
import com.pridatec.model.CommentQuote;
import com.pridatec.model.UserInfo;
import com.pridatec.richtext.CollapseResultListener;
import com.pridatec.richtext.RichTextEditor;
import com.pridatec.stats.StatHelper;
import com.pridatec.view.CommentGIFView;
import com.pridatec.view.LoadMoreView;
import com.facebook.drawee.view.SimpleDraweeView;

import common.message.EventData;
import common.network.RequestParams;
import common.ui.widget.MyImageView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one CommentList at a time, replaced wholesale by updateCommentList. After that, single-row
 * changes go through addTopComment and removeComment so the positional notifications stay in step
 * with the data.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Highest adapter position bound so far among comment rows; starting at -1 lets the first bind
     * at position 0 count as new.
     */
    private int lastBoundPosition = -1;
    /**
     * Counts comment rows bound while scrolling forward past anything seen before. Binding rows 0,
     * 2, 3, 4 gives 4; scrolling back and rebinding row 3 leaves it at 4. Title, empty and
     * load-more rows never count.
     */
    private int exposedCount;
    /**
     * Latest reply input dialog, kept in a field so the asynchronous addComment result can clear
     * and dismiss it. Every openReplyDialog call replaces it with a new instance.
     */
    private CommentInputDialog replyDialog;
    /**
     * Supplies both the main comment (getDetail) and the reply rows (getComments). While it is
     * null, getItemCount reports three rows and bindCommentItem binds nothing.
     */
    private CommentList commentList;
    /**
     * Thread id sent with every CommentApi call, stat log and EventBus event from this adapter. It
     * starts empty and is public, so it has to be assigned before the first user interaction.
     */
    public String mThreadId = "";
    /**
     * Host callbacks fired on count changes (onPageChanged), like toggles (onRefresh), profile
     * opens from reply rows (onStart) and reply submission (onError). Every call site null-checks
     * it.
     */
    private CommentListener hostListener;
    private Context context;
    /**
     * Built in the constructor and given registryListener as its callback.
     */
    private CommentController listenerRegistry;
    /**
     * Passed as the first argument of CommentApi.addComment and CommentApi.deleteComment; changed
     * only through setReplyEnabled.
     */
    private boolean isReplyAllowed;

    /**
     * When true, bindLoadMore hides the load-more row and sets the no-more label. Overwritten on
     * every updateCommentList.
     */
    private boolean hasNoMore = false;
    /**
     * pageName and fromModule are fixed arguments sent with every StatHelper.logStat call in this
     * adapter.
     */
    private String pageName = "detail";
    private String fromModule = "message";
    /**
     * deleteReply compares this with CommentManager's source id to choose the isHost flag passed
     * to removeComment.
     */
    private String currentUserId;

    /**
     * Receives the new comment when one is inserted and the removed comment's id when one is
     * deleted, each with the list cursor.
     */
    private CommentClickListener countListener;
    /**
     * feedId through pageSource are forwarded to StatHelper.sendClickLog and to the reply dialog's
     * setExtraParams. pageSource is also used when rendering quoted reply content.
     */
    private String feedId;
    private String authorId;
    private String extraInfo;
    private String channelId;
    private String pageSource;

    public CommentAdapter(Context context, CommentListener hostListener,
                          CommentClickListener countListener, String currentUserId) {
        this.context = context;
        this.hostListener = hostListener;
        this.countListener = countListener;
        this.currentUserId = currentUserId;

        // registryListener is declared further down, but it is already non-null here because Java
        // runs every field initializer before the constructor body, whatever their textual order.
        listenerRegistry = new CommentController();
        listenerRegistry.setCallback(registryListener);
    }

    /**
     * Swaps in a new data set and redraws every row. It must run before addTopComment, which reads
     * commentList without a null check.
     */
    public void updateCommentList(CommentList commentList, boolean hasNoMore) {
        this.hasNoMore = hasNoMore;
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    public void setReplyEnabled(boolean enabled) {
        this.isReplyAllowed = enabled;
    }

    /**
     * Inserts a new reply at list index 0, which is adapter row 2, behind the main comment and the
     * title. Both listeners are told before the list changes, so countListener sees the cursor of
     * the list as it was before the insert.
     */
    public void addTopComment(Comment comment) {
        if (countListener != null) {
            countListener.onCommentClick(comment, commentList.getCursor());
        }

        if (hostListener != null) {
            hostListener.onPageChanged(true, 0);
        }

        commentList.getComments().add(0, comment);
        // The range rebind is needed because each reply row's click handlers captured that row's
        // index. After the insert every older reply has moved down one. With 4 replies now,
        // getItemCount() is 7, so rows 2 through 6 are rebound.
        notifyItemInserted(2);
        notifyItemRangeChanged(2, getItemCount() - 2);

        // Tells other screens that one comment was added to this thread: Boolean true marks an
        // add, 1 is the number of comments affected, and the thread id travels as the second
        // object.
        EventBus.getDefault().post(new EventData().setObject(new Boolean(true))
                .setFirstObject(1).setType(100022).setSecondObject(mThreadId));
    }

    /**
     * position is a reply list index, not an adapter position. A missing list or an index past the
     * end returns at once, with no callbacks and no notification.
     */
    public void removeComment(int position, boolean isHost, String cmtId) {
        if (commentList == null || commentList.getComments() == null || commentList.getComments().size() <= position) {
            return;
        }

        if (hostListener != null) {
            hostListener.onUserClick(isHost, cmtId);
        }

        if (countListener != null) {
            // The id is read here because the element is gone once the list removal below runs.
            countListener.onUserTap(commentList.getCursor(), commentList.getComments().get(position).getId());
        }

        if (hostListener != null) {
            hostListener.onPageChanged(false, 0);
        }

        // Adapter row is index + 2. Removing index 1 from 4 replies removes row 3; with the count
        // now 6, rows 3 through 5 are rebound so their captured indexes move up by one.
        commentList.getComments().remove(position);
        notifyItemRemoved(position + 2);
        notifyItemRangeChanged(position + 2, getItemCount() - (position + 2));

        // Same event as in addTopComment, with Boolean false marking the removal of one comment.
        EventBus.getDefault().post(new EventData().setObject(new Boolean(false))
                .setFirstObject(1).setType(100022).setSecondObject(mThreadId));
    }

    /**
     * The three title types share comment_group_item with TitleHolder, and the three item types
     * share commet_detail_item_view with ReplyHolder. Only the main comment row uses
     * CommentHolder, and a type with no case here yields a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;
        switch (viewType) {
            case ItemType.TYPE_COMMENT_DETAIL:
                v = LayoutInflater.from(context).inflate(R.layout.commet_detail_header_view,
                        parent, false);
                holder = new CommentHolder(v);
                break;
            case ItemType.TYPE_HOT_COMMENT:
                v = LayoutInflater.from(context).inflate(R.layout.comment_group_item, parent, false);
                holder = new TitleHolder(v);
                break;
            case ItemType.TYPE_HOT_COMMENT_ITEM:
                v = LayoutInflater.from(context).inflate(R.layout.commet_detail_item_view,
                        parent, false);
                holder = new ReplyHolder(v);
                break;
            case ItemType.TYPE_LIKED_COMMENT:
                v = LayoutInflater.from(context).inflate(R.layout.comment_group_item, parent, false);
                holder = new TitleHolder(v);
                break;
            case ItemType.TYPE_LIKED_COMMENT_ITEM:
                v = LayoutInflater.from(context).inflate(R.layout.commet_detail_item_view,
                        parent, false);
                holder = new ReplyHolder(v);
                break;

            case ItemType.TYPE_COMMENT_ALL:
                v = LayoutInflater.from(context).inflate(R.layout.comment_group_item, parent, false);
                holder = new TitleHolder(v);
                break;
            case ItemType.TYPE_COMMENT_ALL_ITEM:
                v = LayoutInflater.from(context).inflate(R.layout.commet_detail_item_view,
                        parent, false);
                holder = new ReplyHolder(v);
                break;

            case ItemType.TYPE_LOAD_MORE:
                // The load-more view is built in code rather than inflated. bindLoadMore decides
                // its visibility each time the row is bound.
                LoadMoreView loadMoreView = new LoadMoreView(context);
                loadMoreView.setTextColor(Color.parseColor("#999999"));
                holder = new CommentListAdapter.LoadMoreHolder2(loadMoreView);
                loadMoreView.setVisibility(View.GONE); // 默认隐藏
                break;
            case ItemType.TYPE_LOAD_EMPTY:
                v = LayoutInflater.from(context).inflate(R.layout.comment_empty_item, parent, false);
                holder = new EmptyHolder(v);
                break;
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's own type is used, which is the value getItemViewType returned for this
        // position when the holder was created or rebound.
        int viewType = holder.getItemViewType();

        // Only comment-carrying rows feed the exposure counter; title, empty and load-more rows
        // are skipped.
        if (viewType == ItemType.TYPE_COMMENT_DETAIL ||
                viewType == ItemType.TYPE_HOT_COMMENT_ITEM ||
                viewType == ItemType.TYPE_LIKED_COMMENT_ITEM ||
                viewType == ItemType.TYPE_COMMENT_ALL_ITEM) {
            if (lastBoundPosition < position) {
                lastBoundPosition = position;
                exposedCount++;
            }
        }
        switch (viewType) {
            case ItemType.TYPE_COMMENT_DETAIL:
                bindCommentItem((CommentHolder) holder, position);
                break;
            case ItemType.TYPE_HOT_COMMENT:
                bindTitle((TitleHolder) holder, "热门回复");
                break;
            case ItemType.TYPE_HOT_COMMENT_ITEM:
                // Hot and liked rows never occur because getHotCount and getHeaderCount are fixed
                // at zero, so only the main comment and all-replies branches below are reached.
                bindReplyItem((ReplyHolder) holder, position - getHeaderCount() - 2, 2);
                break;
            case ItemType.TYPE_LIKED_COMMENT:
                bindTitle((TitleHolder) holder, "被赞回复");
                break;
            case ItemType.TYPE_LIKED_COMMENT_ITEM:
                bindReplyItem((ReplyHolder) holder, position - 2, 1);
                break;
            case ItemType.TYPE_COMMENT_ALL:
                bindTitle((TitleHolder) holder, "全部回复");
                break;
            case ItemType.TYPE_COMMENT_ALL_ITEM:
                // With both section counts at zero the list index is position - 2, so adapter row
                // 4 binds reply index 2. The third argument is a section code that the bind method
                // receives.
                bindReplyItem((ReplyHolder) holder, position - getHeaderCount() - getHotCount() - 2, 3);
                break;
            case ItemType.TYPE_LOAD_MORE:
                bindLoadMore((CommentListAdapter.LoadMoreHolder2) holder, position);
                break;
            default:
                break;
        }
    }

    private void bindTitle(TitleHolder holder, String s) {
        holder.mTitle.setText(s);
    }

    /**
     * 绑定评论内容
     */
    private void bindCommentItem(final CommentHolder holder, final int position) {
        // The main comment row reads getDetail, not the reply list. Here position is the adapter
        // position itself (0), which the see-all handler below uses directly.
        final Comment comment = commentList == null ? null : commentList.getDetail();
        if (comment == null) {
            return;
        }

        // A relation label takes priority over the host sign, and the host sign shows only when
        // neither side follows the other. Mutual follow selects ni_and_ta, fans-only selects
        // just_ta, and follow-only selects just_ni.
        boolean isFollowing = comment.getAuthor().getRelation().isFollow();
        boolean isFollowedBy = comment.getAuthor().getRelation().isFans();

        if (isFollowing && isFollowedBy) {
            holder.isFollow.setVisibility(View.VISIBLE);
            holder.isFollow.setText(R.string.ni_and_ta);
            holder.mUserSign.setVisibility(View.GONE);
        } else if (!isFollowing && isFollowedBy) {
            holder.isFollow.setVisibility(View.VISIBLE);
            holder.isFollow.setText(R.string.just_ta);
            holder.mUserSign.setVisibility(View.GONE);
        } else if (isFollowing && !isFollowedBy) {
            holder.isFollow.setVisibility(View.VISIBLE);
            holder.isFollow.setText(R.string.just_ni);
            holder.mUserSign.setVisibility(View.GONE);
        } else if (comment.isHostComment()) {
            holder.isFollow.setVisibility(View.GONE);
            holder.mUserSign.setVisibility(View.VISIBLE);
        } else {
            holder.isFollow.setVisibility(View.GONE);
            holder.mUserSign.setVisibility(View.GONE);
        }
        holder.mTime.setText(comment.getTime());
        holder.mUname.setText(comment.getAuthor().getName());
        bindCommentContent(comment, holder.mCommentImageView, holder.mContent, holder.mSeeAllTv);
        // Zero likes shows as blank text rather than "0"; otherwise the count is converted to a
        // string.
        holder.mLikeCount.setText(comment.getLikeCount() == 0 ? "" : comment.getLikeCount()
                + "");
        // The count turns color_48B153 while liked and white_40 otherwise. This is set on every
        // bind so a recycled view cannot keep another comment's colour.
        if (comment.isLiked()) {
            holder.mLikeCount.setTextColor(context.getResources().getColor(R.color.color_48B153));
        } else {
            holder.mLikeCount.setTextColor(context.getResources().getColor(R.color.white_40));
        }
        holder.mAvatar.setImageURI(Uri.parse(comment.getAuthor().getAvatarUrl()));

        // The badge is shown only for a non-empty URL and is hidden otherwise, so a recycled
        // holder never keeps a previous author's badge.
        if (!TextUtils.isEmpty(comment.getAuthor().getPlusVUrl())) {
            holder.mPlusV.setImageURI(Uri.parse(comment.getAuthor().getPlusVUrl()));
            holder.mPlusV.setVisibility(View.VISIBLE);
        } else {
            holder.mPlusV.setVisibility(View.GONE);
        }

        updateLikeIcon(holder, comment.isLiked());

        // The preview is hidden first and shown again only when the first reply qualifies, so a
        // reused holder never displays a stale preview.
        holder.mCommentReply.setVisibility(View.GONE);
        if (comment.getReplies() != null && comment.getReplies().size() > 0) {
            Comment reply = (Comment) comment.getReplies().get(0);
            // A preview needs a non-null first reply whose author name and content are both
            // non-empty.
            if (reply != null && !TextUtils.isEmpty(reply.getAuthor().getName()) && !TextUtils.isEmpty(reply.getContent())) {
                // Name and content are HTML-escaped before being wrapped in font tags, so user
                // text such as "<b>" is shown literally instead of being parsed by Html.fromHtml.
                // The two colours differ only in alpha, dimming the name more than the content.
                String userName = TextUtils.htmlEncode(reply.getAuthor().getName());
                String content = TextUtils.htmlEncode(reply.getContent());
                Spanned spanned = Html.fromHtml("<font color=\"#7FFFFFFF\"> " + userName
                        + ": </font> <font color=\"#B3FFFFFF\">" + content + "</font>");
                // Emoji conversion runs on the already-parsed Spanned, so the colour spans from
                // the HTML stay in place around the emoji images.
                SpannableString span = EmojiHelper.getInstance().buildEmojiText(context, spanned, holder.mCommentReply);
                holder.mCommentReply.setText(span);
                holder.mCommentReply.setVisibility(View.VISIBLE);
            }
        }

        // Tapping the avatar or the name does the same thing: it opens the profile through
        // submitComment and logs head_nick_clk with the user_id, both only when the uid is
        // non-empty. The author_comment click log is sent even when the uid is empty.
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(comment.getAuthor().getUid())) {
                    CommentManager.getInstance().submitComment(comment.getAuthor().getUid(), context);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", comment.getAuthor().getUserId());
                        StatHelper.logStat("3100", pageName, "head_nick_clk", mThreadId, fromModule, jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                StatHelper.sendClickLog(context, "author_comment", feedId, authorId, extraInfo, channelId, pageSource, "");
            }
        });
        holder.mUname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(comment.getAuthor().getUid())) {
                    CommentManager.getInstance().submitComment(comment.getAuthor().getUid(), context);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", comment.getAuthor().getUserId());
                        StatHelper.logStat("3100", pageName, "head_nick_clk", mThreadId, fromModule, jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                StatHelper.sendClickLog(context, "author_comment", feedId, authorId, extraInfo, channelId, pageSource, "");
            }
        });
        holder.likeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCommentLikeClick(comment, holder);
            }
        });

        holder.mLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCommentLikeClick(comment, holder);
            }
        });

        // isRapidRepeat debounces repeated taps. The comment is marked expanded and this row is
        // rebound, after which bindCommentContent removes the four-line cap and hides the see-all
        // link.
        holder.mSeeAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommentHelper.isRapidRepeat()) {
                    return;
                }
                comment.setExpanded(true);
                notifyItemChanged(position);
            }
        });
        // A tap on the main comment's text opens a reply to that comment, passing the adapter
        // position.
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.logStat("3100", pageName, "comment_clk", mThreadId, fromModule, null);
                openReplyDialog(comment, position);
            }
        });
        // A long press on the text or anywhere on the row opens the menu with the main comment's
        // type, so a delete from here goes to deleteComment.
        holder.mContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentMenu(comment, position, ItemType.TYPE_COMMENT_DETAIL);
                return true;
            }
        });
        holder.mRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentMenu(comment, position, ItemType.TYPE_COMMENT_DETAIL);
                return true;
            }
        });
    }

    /**
     * Builds a bottom sheet whose items depend on ownership. An own comment offers only delete;
     * someone else's offers only report, and only while CommentSettings' report switch is on.
     */
    @SuppressLint("ResourceAsColor")
    private void showCommentMenu(final Comment comment, final int position, final int type) {

        StatHelper.logStat("3100", pageName, "cmtlong_clk", mThreadId, fromModule, null);
        ReportActionSheetDialog.ItemStyle style = new ReportActionSheetDialog.ItemStyle();
        style.setTextSize(14.0F);
        style.setTextColor(context.getResources().getColor(R.color.white));
        style.setBackgroundColor(context.getResources().getColor(R.color.dialog_common_bg_normal));
        style.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        final ReportActionSheetDialog sheetDialog = new ReportActionSheetDialog(context);
        // type picks the delete path: the main comment type goes to deleteComment, and any other
        // type goes to deleteReply with a reply list index.
        if (comment.isSelf()) {
            sheetDialog.addItem(context.getResources().getString(R.string.comment_delete_panel), style, new ActionSheetDialog.OnItemClickListener2() {
                @Override
                public void onItemClick(int remarkWhich) {
                    if (type == ItemType.TYPE_COMMENT_DETAIL) {
                        deleteComment(comment, position);
                    } else {
                        deleteReply(comment, position);
                    }
                }
            });
        }

        if (CommentSettings.getReportSwitch() && !comment.isSelf()) {
            sheetDialog.addItem(context.getResources().getString(R.string.comment_report), style, new ActionSheetDialog.OnItemClickListener2() {
                @Override
                public void onItemClick(int which) {
                    reportComment(comment);
                }
            });
        }

        // build() returns the dialog that is finally shown. The title view is styled through the
        // original sheetDialog instance after build has run.
        ReportActionSheetDialog sheetDialog2 = (ReportActionSheetDialog) sheetDialog.build();

        TextView titleView = sheetDialog.getTitleView();
        titleView.setTextColor(context.getResources().getColor(R.color.white));
        titleView.setBackgroundColor(context.getResources().getColor(R.color.dialog_common_btn_normal));

        sheetDialog2.setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * The submit listener sends content as a reply to comment's id. position is an adapter
     * position when called from the main row and a list index when called from a reply row; it is
     * passed on unchanged to the dialog and to CommentApi.
     */
    private void openReplyDialog(final Comment comment, final int position) {
        replyDialog = CommentInputDialog.newInstance().setSubmitListener(new CommentInputDialog.SubmitListener() {
            @Override
            public void onSubmit(Label payload, String content, int type) {
                // The host is notified as soon as the user submits, before the network request
                // starts.
                if (hostListener != null) {
                    hostListener.onError();
                }
                StatHelper.logStat("3100", pageName, "cmtsend_clk", mThreadId, fromModule, null);
                CommentApi.addComment(isReplyAllowed, context, mThreadId, content, comment.getId(), true, payload, new CommentApi.PairCallback() {
                    @Override
                    public void onResult(Comment mainComment, Comment replyComment, int code) {
                        // Only a non-null main comment is treated as success. On a null result the
                        // dialog stays open with its text, so the user can retry; the cmt_send
                        // stat is logged in both cases.
                        if (mainComment != null) {
                            if (replyDialog != null) {
                                replyDialog.clearInput();
                                replyDialog.dismiss();
                            }
                            // When the replied-to comment has no replies yet (reply count empty or
                            // "0"), the new comment's quote is dropped, so its row shows no quote
                            // block.
                            if (comment.getReplyNum().isEmpty() || comment.getReplyNum().equals("0")) {
                                mainComment.setQuote(null);
                            }
                            addTopComment(mainComment);
                        }
                        StatHelper.logStat("3101", pageName, "cmt_send", mThreadId, fromModule, null);
                    }
                }, position);
            }
        }, position).setExtraCallback(new CommentInputDialog.ExtraCallback() {
        });
        // The hint shows the author being replied to, for example a reply to a user named Ann gets
        // the hint "回复@Ann:".
        replyDialog.setHint("回复@" + comment.getAuthor().getName() + ":");
        try {
            // Nothing is shown unless the context is a FragmentActivity. Any exception while
            // showing is printed and swallowed.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                // Flushing pending transactions makes isAdded reflect an earlier show() that was
                // still queued, so two fast taps cannot add the dialog fragment twice.
                activity.getSupportFragmentManager().executePendingTransactions();
                if (!replyDialog.isAdded()) {
                    replyDialog.show(activity.getSupportFragmentManager(), "");
                    replyDialog.setExtraParams(feedId, authorId, extraInfo, channelId, pageSource);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the main comment. The callback ignores the result code and leaves the local list
     * untouched; it only logs and broadcasts. childCount counts every reply plus the main comment,
     * so a thread with 4 replies reports 5 removed.
     */
    private void deleteComment(final Comment comment, int position) {
        CommentApi.deleteComment(isReplyAllowed, context, mThreadId, comment.getId(), true, new CommentApi.PairCallback() {
            @Override
            public void onResult(Comment comment, Comment replyComment, int code) {
                StatHelper.logStat("3100", pageName, "cmtdelete_clk", mThreadId, fromModule, null);
                EventBus.getDefault().post(new EventData().setType(100020));
                int childCount = commentList.getComments().size() + 1;
                EventBus.getDefault().post(new EventData().setObject(new Boolean(false))
                        .setFirstObject(childCount).setType(100022).setSecondObject(mThreadId));
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void reportComment(Comment comment) {
        try {
            JSONObject customMsg = new JSONObject();
            customMsg.put("Vid", CommentDialog.mThreadId);
            customMsg.put("replay_id", comment.getId());
            customMsg.put("content", comment.getContent());

            String url = "http://feedback.example/ufosdk/report/REPORT_KEY_PLACEHOLDER/APP_ID_PLACEHOLDER?appid=APP_ID_PLACEHOLDER" +
                    "&appvn=" + getAppVersionCode(context) + "&os=android" +
                    "&baiducuid=" + RequestParams.getCuid() +
                    "&pkgname=com.example.app&uid=" + CurrentUser.getInstance().uid + "&user="+Uri.encode(CurrentUser.getInstance().nick)+
                    "&extras=" + Uri.encode(customMsg.toString());

            // Encoding the full inner URL keeps its own "&" and "=" separators from being read as
            // parameters of the outer deep link.
            String finlUrl = "bdhiphop://webview?url="+Uri.encode(url);

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finlUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    private int getAppVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = -1;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Utils", "getAppVersionCode NameNotFoundException", e);
        }
        return code;
    }

    /**
     * Caches, in the comment's contentState, whether its text overflows four lines: -1 means not
     * yet measured, 1 means it overflows, 0 means it fits. Only the first bind measures; later
     * binds, including on recycled holders, reuse the stored state. The image view parameter is
     * not touched here.
     */
    private void bindCommentContent(final Comment comment, CommentGIFView commentImageView, final TextView contentView, final TextView expandView) {
        RichTextEditor mRichTextEdit = new RichTextEditor(context);
        SpannableStringBuilder builder = new SpannableStringBuilder(comment.getContent());
        // Empty content hides the text view entirely. The text is still set below, so the view is
        // cleared for reuse.
        if (TextUtils.isEmpty(comment.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        SpannableString span = EmojiHelper.getInstance().buildEmojiText(context, builder, contentView);
        // LinkMovementMethod lets clickable spans inside the rendered content respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(span);
        // An expanded comment has no line limit. The collapsed cap of four is applied below only
        // when the comment is not expanded.
        if (comment.isExpanded()) {
            contentView.setMaxLines(Integer.MAX_VALUE);
        }
        if (comment.getContentState() == -1) {
            if (TextUtils.isEmpty(comment.getContent())) {
                expandView.setVisibility(View.GONE);
            } else {
                // applyTextWhenReady reports through the callback whether the text collapses. For
                // an unexpanded six-line text, collapsed is true: the see-all link shows, the view
                // is capped at four lines and the state becomes 1.
                RichTextEditor.applyTextWhenReady(contentView, span, new CollapseResultListener() {
                    @Override
                    public void onCollapseResult(boolean collapsed) {
                        expandView.setVisibility(!collapsed || comment.isExpanded() ? View.GONE : View.VISIBLE);
                        if (!comment.isExpanded()) {
                            contentView.setMaxLines(4);
                        }
                        comment.setContentState(collapsed ? 1 : 0);
                    }
                });
            }
        } else {
            // Cached path: see-all shows only for state 1 on an unexpanded comment. The four-line
            // cap is reapplied because a recycled view may still carry Integer.MAX_VALUE from an
            // expanded comment.
            expandView.setVisibility(comment.getContentState() != 1 || comment.isExpanded() ? View.GONE : View.VISIBLE);
            if (!comment.isExpanded()) {
                contentView.setMaxLines(4);
            }
        }
    }

    /**
     * Renders the quoted comment as an author segment followed by the quoted text. Without a quote
     * the view gets empty text, though bindReplyItem calls this only when quote content is
     * non-empty.
     */
    private void bindReplyContent(final Comment comment, CommentGIFView commentImageView, final TextView contentView) {
        RichTextEditor mRichTextEdit = new RichTextEditor(context);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (comment.getQuote() != null) {
            CommentQuote quote = comment.getQuote();
            if (quote != null) {
                UserInfo author = quote.getAuthor();
                // The author segment, carrying the uid, is added only for a non-empty name; the
                // quoted content is appended either way.
                if (author != null && !TextUtils.isEmpty(author.getName())) {
                    builder = mRichTextEdit.appendAuthor(builder, author.getName(), author.getUid());
                }

                builder = mRichTextEdit.appendContent(builder, quote.getContent(), null, pageSource);
            }
        }

        SpannableString span = EmojiHelper.getInstance().buildEmojiText(context, builder, contentView);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(span);
    }

    /**
     * View references for the main comment row, including mCommentReply for the first-reply
     * preview that reply rows do not have.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mAvatar;
        public SimpleDraweeView mPlusV;
        public TextView mUname;
        public TextView mTime;
        public TextView mLikeCount;
        public TextView mContent;
        public TextView mUserSign;
        public View likeParent;
        public TextView mCommentReply;
        public SimpleDraweeView mAwesomeComment;
        public LottieAnimationView mLikeAnimView;
        public MyImageView mLikeIconView;
        public View mRoot;
        public TextView isFollow;
        public CommentGIFView mCommentImageView;
        public TextView mSeeAllTv;

        public CommentHolder(View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(R.id.root);
            mAvatar = (SimpleDraweeView) itemView.findViewById(R.id.user_avatar);
            mPlusV = (SimpleDraweeView) itemView.findViewById(R.id.plus_v);
            mUname = (TextView) itemView.findViewById(R.id.user_uname);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mLikeCount = (TextView) itemView.findViewById(R.id.like_count);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mLikeAnimView = (LottieAnimationView) itemView.findViewById(R.id.like_anim_view);
            mLikeIconView = (MyImageView) itemView.findViewById(R.id.like_icon_view);
            likeParent = itemView.findViewById(R.id.like_parent);
            mUserSign = (TextView) itemView.findViewById(R.id.comment_user_host_sign);
            mCommentReply = (TextView) itemView.findViewById(R.id.comment_reply);
            mAwesomeComment = (SimpleDraweeView) itemView.findViewById(R.id.awesome_comment);
            isFollow = (TextView) itemView.findViewById(R.id.is_follow);
            mSeeAllTv = (TextView) itemView.findViewById(R.id.see_all_tv);
            // Resetting progress to 0 makes the first playback start from the first frame.
            mLikeAnimView.setProgress(0);
            // While the like animation plays, the static icon is hidden and the animation view
            // shown. On end or cancel the two swap back.
            mLikeAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mLikeIconView.setVisibility(View.GONE);
                    mLikeAnimView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mLikeIconView.setVisibility(View.VISIBLE);
                    mLikeIconView.setImageResource(R.drawable.comment_like_icon);
                    mLikeAnimView.setVisibility(View.GONE);

                    // The full rebind is posted so it runs after the animator callback returns. It
                    // calls updateLikeIcon, which replaces the drawable set just above with the
                    // one matching the comment's liked state.
                    likeParent.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mLikeIconView.setVisibility(View.VISIBLE);
                    mLikeIconView.setImageResource(R.drawable.comment_like_icon);
                    mLikeAnimView.setVisibility(View.GONE);

                    likeParent.post(new Runnable() {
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
            mCommentImageView = (CommentGIFView) itemView.findViewById(R.id.comment_content_image);

        }
    }

    /**
     * View references for reply rows. mReplyRl and mContentToReply hold the quote block that main
     * comment rows lack.
     */
    public class ReplyHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mAvatar;
        public SimpleDraweeView mPlusV;
        public TextView mUname;
        public TextView mTime;
        public TextView mLikeCount;
        public TextView mContent;
        public TextView mUserSign;
        public View likeParent;
        public SimpleDraweeView mAwesomeComment;
        public LottieAnimationView mLikeAnimView;
        public MyImageView mLikeIconView;
        public RelativeLayout mReplyRl;
        public TextView mContentToReply;
        public View mRoot;
        public TextView isFollow;
        public CommentGIFView mCommentImageView;
        public TextView mSeeAllTv;

        public ReplyHolder(View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(R.id.root);
            mAvatar = (SimpleDraweeView) itemView.findViewById(R.id.user_avatar);
            mPlusV = (SimpleDraweeView) itemView.findViewById(R.id.plus_v);
            mUname = (TextView) itemView.findViewById(R.id.user_uname);
            mTime = (TextView) itemView.findViewById(R.id.time);
            mLikeCount = (TextView) itemView.findViewById(R.id.like_count);
            mContent = (TextView) itemView.findViewById(R.id.content);
            mLikeAnimView = (LottieAnimationView) itemView.findViewById(R.id.like_anim_view);
            mLikeIconView = (MyImageView) itemView.findViewById(R.id.like_icon_view);
            likeParent = itemView.findViewById(R.id.like_parent);
            mUserSign = (TextView) itemView.findViewById(R.id.comment_user_host_sign);
            mAwesomeComment = (SimpleDraweeView) itemView.findViewById(R.id.awesome_comment);
            isFollow = (TextView) itemView.findViewById(R.id.is_follow);
            mContentToReply = (TextView) itemView.findViewById(R.id.content_reply_tv);
            mReplyRl = (RelativeLayout) itemView.findViewById(R.id.reply_rl);
            mSeeAllTv = (TextView) itemView.findViewById(R.id.see_all_tv);

            mLikeAnimView.setProgress(0);
            mLikeAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mLikeIconView.setVisibility(View.GONE);
                    mLikeAnimView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mLikeIconView.setVisibility(View.VISIBLE);
                    // Unlike the main comment holder, which restores comment_like_icon, reply rows
                    // restore icon_like_click before the posted rebind corrects it.
                    mLikeIconView.setImageResource(R.drawable.icon_like_click);
                    mLikeAnimView.setVisibility(View.GONE);

                    likeParent.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mLikeIconView.setVisibility(View.VISIBLE);
                    mLikeIconView.setImageResource(R.drawable.icon_like_click);
                    mLikeAnimView.setVisibility(View.GONE);

                    likeParent.post(new Runnable() {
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
            mCommentImageView = (CommentGIFView) itemView.findViewById(R.id.comment_content_image);
        }
    }


    /**
     * Holds only the section heading text that bindTitle sets.
     */
    private class TitleHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;

        public TitleHolder(View view) {
            super(view);
            mTitle = (TextView) view.findViewById(R.id.group_title);
        }
    }

    /**
     * The empty-state row has a static layout and is never bound.
     */
    private class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View view) {
            super(view);
        }
    }

    /**
     * Optimistic toggle: the liked flag flips and the count changes by one. Text, colour and icon
     * update at once, the host is refreshed, and the vote is sent without waiting for a result.
     * Five likes not yet liked become 6 in green; one like already liked becomes 0 and shows
     * blank.
     */
    private void toggleCommentLike(Comment comment, CommentHolder holder) {
        if (!comment.isLiked()) {
            comment.setLikeCount(comment.getLikeCount() + 1);
            comment.setLiked(true);
            holder.mLikeCount.setText(comment.getLikeCount() == 0 ? "" : comment.getLikeCount()
                    + "");
            holder.mLikeIconView.setImageResource(R.drawable.icon_like_click);
            holder.mLikeCount.setTextColor(context.getResources().getColor(R.color.color_48B153));
            if (hostListener != null) {
                hostListener.onRefresh();
            }
            CommentApi.voteComment(mThreadId, comment.getId(), true, true);
            StatHelper.logStat("3101", pageName, "cmtlike_clk", mThreadId, fromModule, null);
        } else {
            comment.setLikeCount(comment.getLikeCount() - 1);
            comment.setLiked(false);
            holder.mLikeCount.setText(comment.getLikeCount() == 0 ? "" : comment.getLikeCount()
                    + "");
            // The animation view is hidden in case it was still playing, so only the plain unliked
            // icon remains visible.
            holder.mLikeAnimView.setVisibility(View.GONE);
            holder.mLikeIconView.setVisibility(View.VISIBLE);
            holder.mLikeIconView.setImageResource(R.drawable.icon_like);
            holder.mLikeCount.setTextColor(context.getResources().getColor(R.color.white_40));
            if (hostListener != null) {
                hostListener.onRefresh();
            }
            CommentApi.voteComment(mThreadId, comment.getId(), true, false);
            StatHelper.logStat("3101", pageName, "cmtdislike_clk", mThreadId, fromModule, null);

        }
    }

    /**
     * Same optimistic toggle as toggleCommentLike, applied to a reply row's holder.
     */
    private void toggleReplyLike(Comment comment, ReplyHolder holder) {
        if (!comment.isLiked()) {
            comment.setLikeCount(comment.getLikeCount() + 1);
            comment.setLiked(true);
            holder.mLikeCount.setText(comment.getLikeCount() == 0 ? "" : comment.getLikeCount()
                    + "");
            holder.mLikeIconView.setImageResource(R.drawable.icon_like_click);
            holder.mLikeCount.setTextColor(context.getResources().getColor(R.color.color_48B153));
            if (hostListener != null) {
                hostListener.onRefresh();
            }
            CommentApi.voteComment(mThreadId, comment.getId(), true, true);
            StatHelper.logStat("3101", pageName, "cmtlike_clk", mThreadId, fromModule, null);
        } else {
            comment.setLikeCount(comment.getLikeCount() - 1);
            comment.setLiked(false);
            holder.mLikeCount.setText(comment.getLikeCount() == 0 ? "" : comment.getLikeCount()
                    + "");
            holder.mLikeIconView.setVisibility(View.VISIBLE);
            holder.mLikeAnimView.setVisibility(View.GONE);
            holder.mLikeIconView.setImageResource(R.drawable.icon_like);
            holder.mLikeCount.setTextColor(context.getResources().getColor(R.color.white_40));
            if (hostListener != null) {
                hostListener.onRefresh();
            }
            CommentApi.voteComment(mThreadId, comment.getId(), true, false);
            StatHelper.logStat("3101", pageName, "cmtdislike_clk", mThreadId, fromModule, null);
        }
    }

    /**
     * A logged-in user toggles at once. Otherwise CommentManager.openCommentPage is opened with
     * LIKE, and the toggle runs only if its listener's onLoad fires; onRetry does nothing.
     */
    private void onCommentLikeClick(final Comment comment, final CommentHolder holder) {
        if (!LoginHelper.isLoggedIn()) {
            CommentManager.getInstance().openCommentPage(context, CommentManager.LIKE, new LoadListener() {
                @Override
                public void onLoad() {
                    toggleCommentLike(comment, holder);
                }

                @Override
                public void onRetry() {
                }
            });
        } else {
            toggleCommentLike(comment, holder);
        }
    }

    /**
     * Login gate for reply likes, matching onCommentLikeClick but toggling through
     * toggleReplyLike.
     */
    private void onReplyLikeClick(final Comment comment, final ReplyHolder holder) {
        if (!LoginHelper.isLoggedIn()) {
            CommentManager.getInstance().openCommentPage(context, CommentManager.LIKE, new LoadListener() {
                @Override
                public void onLoad() {
                    toggleReplyLike(comment, holder);
                }

                @Override
                public void onRetry() {
                }
            });
        } else {
            toggleReplyLike(comment, holder);
        }
    }

    /**
     * position here is a reply list index, not an adapter row. Compared with bindCommentItem this
     * binds a quote block instead of a reply preview, notifies hostListener.onStart on profile
     * opens, and sends no author_comment click log.
     */
    private void bindReplyItem(final ReplyHolder holder, final int position, final int type) {
        final Comment comment = (Comment) commentList.getComments().get(position);
        boolean isFollowing = comment.getAuthor().getRelation().isFollow();
        boolean isFollowedBy = comment.getAuthor().getRelation().isFans();
        if (isFollowing && isFollowedBy) {
            holder.isFollow.setVisibility(View.VISIBLE);
            holder.isFollow.setText(R.string.ni_and_ta);
            holder.mUserSign.setVisibility(View.GONE);
        } else if (!isFollowing && isFollowedBy) {
            holder.isFollow.setVisibility(View.VISIBLE);
            holder.isFollow.setText(R.string.just_ta);
            holder.mUserSign.setVisibility(View.GONE);
        } else if (isFollowing && !isFollowedBy) {
            holder.isFollow.setVisibility(View.VISIBLE);
            holder.isFollow.setText(R.string.just_ni);
            holder.mUserSign.setVisibility(View.GONE);
        } else if (comment.isHostComment()) {
            holder.isFollow.setVisibility(View.GONE);
            holder.mUserSign.setVisibility(View.VISIBLE);
        } else {
            holder.isFollow.setVisibility(View.GONE);
            holder.mUserSign.setVisibility(View.GONE);
        }
        holder.mTime.setText(comment.getTime());
        holder.mUname.setText(comment.getAuthor().getName());

        holder.mLikeCount.setText(comment.getLikeCount() == 0 ? "" : comment.getLikeCount()
                + "");
        if (comment.isLiked()) {
            holder.mLikeCount.setTextColor(context.getResources().getColor(R.color.color_48B153));
        } else {
            holder.mLikeCount.setTextColor(context.getResources().getColor(R.color.white_40));
        }
        bindCommentContent(comment, holder.mCommentImageView, holder.mContent, holder.mSeeAllTv);
        // The quote block shows only when the quote exists and its content is non-empty. It is
        // hidden otherwise, so a recycled row never shows a stale quote.
        if (comment.getQuote() != null && !comment.getQuote().getContent().isEmpty()) {
            holder.mReplyRl.setVisibility(View.VISIBLE);

            bindReplyContent(comment, null, holder.mContentToReply);
        } else {
            holder.mReplyRl.setVisibility(View.GONE);
        }

        updateLikeIcon(holder, comment.isLiked());

        holder.mAvatar.setImageURI(Uri.parse(comment.getAuthor().getAvatarUrl()));

        if (!TextUtils.isEmpty(comment.getAuthor().getPlusVUrl())) {
            holder.mPlusV.setImageURI(Uri.parse(comment.getAuthor().getPlusVUrl()));
            holder.mPlusV.setVisibility(View.VISIBLE);
        } else {
            holder.mPlusV.setVisibility(View.GONE);
        }

        // Avatar and name taps open the profile only for a non-empty uid, and only then notify the
        // host and log head_nick_clk.
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(comment.getAuthor().getUid())) {
                    CommentManager.getInstance().submitComment(comment.getAuthor().getUid(), context);
                    if (hostListener != null) {
                        hostListener.onStart();
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", comment.getAuthor().getUserId());
                        StatHelper.logStat("3100", pageName, "head_nick_clk", mThreadId, fromModule, jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.mUname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(comment.getAuthor().getUid())) {
                    CommentManager.getInstance().submitComment(comment.getAuthor().getUid(), context);
                    if (hostListener != null) {
                        hostListener.onStart();
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("user_id", comment.getAuthor().getUserId());
                        StatHelper.logStat("3100", pageName, "head_nick_clk", mThreadId, fromModule, jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.likeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReplyLikeClick(comment, holder);
            }
        });

        holder.mLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReplyLikeClick(comment, holder);
            }
        });

        holder.mSeeAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommentHelper.isRapidRepeat()) {
                    return;
                }
                comment.setExpanded(true);
                // Adding 2 converts the list index to this row's adapter position before rebinding
                // it.
                notifyItemChanged(position + 2);
            }
        });
        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.logStat("3100", pageName, "comment_clk", mThreadId, fromModule, null);
                // Passes the list index, so a later insert or removal shifts which index this
                // handler refers to until the range rebind refreshes it.
                openReplyDialog(comment, position);
            }
        });

        // Tapping the quoted text replies to this row's comment, not to the quoted author.
        holder.mContentToReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.logStat("3100", pageName, "comment_clk", mThreadId, fromModule, null);
                openReplyDialog(comment, position);
            }
        });

        // A long press uses the reply item type, so a delete from here goes to deleteReply with
        // the list index.
        holder.mContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentMenu(comment, position, ItemType.TYPE_COMMENT_ALL_ITEM);
                return true;
            }
        });

        holder.mRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentMenu(comment, position, ItemType.TYPE_COMMENT_ALL_ITEM);
                return true;
            }
        });
    }

    /**
     * The source id is read at tap time, before the request. The callback ignores the result code
     * and removes the row. isHost is true only when currentUserId is non-empty and equals that
     * source id, and "click" is passed as the cmtId argument.
     */
    private void deleteReply(final Comment comment, final int position) {
        final String sourceUid = CommentManager.getInstance().getSource();
        CommentApi.deleteComment(isReplyAllowed, context, mThreadId, comment.getId(), true, new CommentApi.PairCallback() {
            @Override
            public void onResult(Comment mainComment, Comment replyComment, int code) {
                StatHelper.logStat("3100", pageName, "cmtdelete_clk", mThreadId, fromModule, null);
                removeComment(position, !TextUtils.isEmpty(currentUserId) && TextUtils.equals(currentUserId, sourceUid), "click");
            }
        });
    }

    /**
     * With no more pages the whole row is hidden, not just its spinner. Otherwise the load-more
     * label and animation are shown.
     */
    private void bindLoadMore(CommentListAdapter.LoadMoreHolder2 holder, int position) {
        if (hasNoMore) {
            holder.loadmoreView.setmAnimViewVisibility(View.GONE);
            holder.loadmoreView.setLoadmoreLabel(R.string.no_more_label);
            holder.loadmoreView.setVisibility(View.GONE);
        } else {
            holder.loadmoreView.setLoadmoreLabel(R.string.load_more_label);
            holder.loadmoreView.setmAnimViewVisibility(View.VISIBLE);
            holder.loadmoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the like icon from the liked state for either holder type; any other holder is left
     * unchanged.
     */
    private void updateLikeIcon(RecyclerView.ViewHolder holder, boolean isLiked) {
        if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).mLikeIconView.setImageResource(isLiked ? R.drawable.icon_like_click : R.drawable.icon_like);
        }
        if (holder instanceof ReplyHolder) {
            ((ReplyHolder) holder).mLikeIconView.setImageResource(isLiked ? R.drawable.icon_like_click : R.drawable.icon_like);
        }
    }

    /**
     * A null list gives 3 rows: main comment, title and empty row. With N replies the total is 1 +
     * (N + 1) + 1 = N + 3, because getCommentCount already includes the load-more row; 3 replies
     * give 6 rows. An empty list falls to the else branch and also gives 3.
     */
    @Override
    public int getItemCount() {
        if (commentList == null) {
            return 1 + 2;
        } else if (getHeaderCount() + getHotCount() + getCommentCount() > 0) {
            return getHeaderCount() + 1
                    + getHotCount() + getCommentCount() + 1;
        } else {
            return 1 + 1 + 1;
        }
    }

    /**
     * Overrides nothing; it exists only to be handed to listenerRegistry in the constructor.
     */
    private CommentController.Callback2 registryListener = new CommentController.Callback2() {
    };

    /**
     * With both section counts at zero the mapping is: 0 is the main comment, 1 is the all-replies
     * title, 2 through N+1 are replies, and N+2 is load more. With no replies, position 2 is the
     * empty row. For 3 replies, rows 2, 3, 4 are replies and 5 is load more. A position matching
     * no case returns itself.
     */
    @Override
    public int getItemViewType(int position) {
        /*头部*/
        if (position == 0) {
            return ItemType.TYPE_COMMENT_DETAIL;
        }
        /*被赞回复列表*/
        if (getHeaderCount() > 0) {
            if (position == 1) {
                return ItemType.TYPE_LIKED_COMMENT;
            }

            if (position > 1 && position < getHeaderCount() + 1) {
                return ItemType.TYPE_LIKED_COMMENT_ITEM;
            }
        }

        /*热门回复*/
        if (getHotCount() > 0) {
            // Skipped in practice because getHotCount is fixed at zero.
            if (position == getHeaderCount() + 1) {
                return ItemType.TYPE_HOT_COMMENT;
            }

            if (position > getHeaderCount() + 1 && position < getHeaderCount() + getHotCount() + 1) {
                return ItemType.TYPE_HOT_COMMENT_ITEM;
            }
        }

        /*全部回复*/
        if (position == getHeaderCount() + getHotCount() + 1) {
            return ItemType.TYPE_COMMENT_ALL;
        }

        if (getCommentCount() > 0) {
            // This is the range 1 < position < N + 2, because getCommentCount is N + 1.
            if (position > getHeaderCount() + getHotCount() + 1 && position < getHeaderCount() + getHotCount() + getCommentCount() + 1) {
                return ItemType.TYPE_COMMENT_ALL_ITEM;
            }

            /*加载更多*/
            if (position >= getHeaderCount() + getHotCount() + getCommentCount() + 1) {
                return ItemType.TYPE_LOAD_MORE;
            }
        } else {
            // With no replies only the empty row follows the title, at position 2.
            if (position == 2) {
                return ItemType.TYPE_LOAD_EMPTY;
            }
        }
        return position;
    }

    /**
     * Reply count plus one for the load-more row, or 0 when the list is missing or empty, so an
     * empty thread gets an empty row instead of a load-more row.
     */
    private int getCommentCount() {
        if (commentList == null || commentList.getComments() == null || commentList.getComments().size() <= 0) {
            return 0;
        } else {
            return commentList.getComments().size() + 1/*加载更多*/;
        }
    }

    /**
     * Always zero, which removes the hot section and its offset from every position calculation.
     */
    private int getHotCount() {
        return 0;
    }

    /**
     * Always zero, which removes the liked section and its offset from every position calculation.
     */
    private int getHeaderCount() {
        return 0;
    }

    /**
     * View type codes start at 1000. Each row kind has its own code, and the title and item types
     * of every section are distinct.
     */
    private class ItemType {
        public static final int TYPE_COMMENT_DETAIL = 1000;
        public static final int TYPE_LIKED_COMMENT = 1001;
        public static final int TYPE_LIKED_COMMENT_ITEM = 1002;
        public static final int TYPE_HOT_COMMENT = 1003;
        public static final int TYPE_HOT_COMMENT_ITEM = 1004;
        public static final int TYPE_COMMENT_ALL = 1005;
        public static final int TYPE_COMMENT_ALL_ITEM = 1006;
        public static final int TYPE_LOAD_MORE = 1007;
        public static final int TYPE_LOAD_EMPTY = 1008;
    }
}
