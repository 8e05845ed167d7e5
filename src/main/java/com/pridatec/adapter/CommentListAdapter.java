/*
 * Displays a comment list in a RecyclerView in two modes picked by isCommentList. The top-level
 * mode shows an optional author header, or three placeholder rows for a dynamic post, then
 * comments, then a footer. Each top-level row builds a nested instance of this adapter in reply
 * mode, filled through setParentComment. Rows are typed in getItemViewType, created in
 * onCreateViewHolder and filled in onBindViewHolder, which shifts the items index by one under a
 * header. Reply, like, follow, delete and report actions go through CommentApi, and their
 * callbacks edit items (in reply mode also parentComment's reply cache) and then notify the
 * adapter, partly through DiffUtil. bindHeader and setDynamicMode shift positions, so they belong
 * before setComments.
 */
package com.pridatec.adapter;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.account.user.CurrentUser;
import com.airbnb.lottie.LottieAnimationView;
import com.baidu.hao123.framework.handler.NetworkUtils;
import com.baidu.hao123.framework.widget.ToastUtil2;
import com.baidu.rap.data.imge.PhoneImage;
import com.baidu.rap.data.main.DynamicItemModel;
import com.bumptech.glide.Glide;
import com.pridatec.CommentManager;
import com.pridatec.R2;
import com.pridatec.actions.CommentApi;
import com.pridatec.actions.CommentController;
import com.pridatec.actions.LoginHelper;
import com.pridatec.adapter.diff.CommentDiffCallback;
import com.pridatec.callback.CommentData;
import com.pridatec.callback.CommentListener;
import com.pridatec.callback.CommentModel;
import com.pridatec.callback.CountProvider;
import com.pridatec.callback.IndexListener;
import com.pridatec.callback.ItemMarker;
import com.pridatec.callback.LoadListener;
import com.pridatec.callback.TickListener;
import com.pridatec.data.CommentConfig;
import com.pridatec.data.CommentList;
import com.pridatec.data.Label;
import com.pridatec.dialog.ActionSheetDialog;
import com.pridatec.dialog.CommentDialog;
import com.pridatec.dialog.CommentInputDialog;
import com.pridatec.dialog.ReportActionSheetDialog;
import com.pridatec.emoji.EmojiHelper;
import com.pridatec.image.CommentHelper;
import com.pridatec.logevent.LogHelper;
import com.pridatec.model.Comment;
import com.pridatec.model.CommentItem;
import com.pridatec.model.CommentQuote;
import com.pridatec.model.MoreItem;
import com.pridatec.model.UserInfo;
import com.pridatec.richtext.CollapseResultListener;
import com.pridatec.richtext.LinkTouchListener;
import com.pridatec.richtext.RichTextEditor;
import com.pridatec.stats.StatHelper;
import com.pridatec.view.CommentGIFView;
import com.pridatec.view.CommentLinearLayoutManager;
import com.pridatec.view.FoldableTextView;
import com.pridatec.view.FollowView;
import com.pridatec.view.LoadMoreView;
import com.facebook.drawee.view.SimpleDraweeView;

import common.bean.MedalDetailInfo;
import common.bean.MedalInfo;
import common.bean.MedalLoader;
import common.message.EventData;
import common.message.StatusData;
import common.network.RequestParams;
import common.ui.widget.DynamicPicView;
import common.ui.widget.MyImageView;
import common.ui.widget.TopicLayout;
import common.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles:
 * 1. Displaying comments and their replies.
 * 2. Displaying comment author info.
 * 3. Handle replying, liking, and deleting comments.
 */
public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 1002; // author info header
    private static final int VIEW_TYPE_EMPTY = 1003;
    private static final int FOOTER = 1004; // load more view at the end
    /**
     * Dynamic mode only: row 0 shows the post's topics and text, read from the placeholder comment
     * at items index 0.
     */
    private static final int VIEW_TYPE_DYNAMIC_TOPIC = 1005;
    /**
     * Dynamic mode row 2 uses this type, with the second-header layout and no binding.
     */
    private static final int VIEW_TYPE_BLANK = 1006;
    /**
     * Used for any top-level item whose getHeight() is not -1; the bound row is a bare View sized
     * to that height.
     */
    private static final int VIEW_TYPE_BLANK_SPACE = 1007;
    /**
     * Dynamic mode row 1 shows the post's pictures and publish time.
     */
    private static final int VIEW_TYPE_DYNAMIC_PIC = 1008;
    private static final int COMMENT = 1000; // top-level comment
    private static final int COMMENT_DETAIL = 1001; // reply inside comment list

    /**
     * Count of placeholder rows that dynamic mode puts before the comments. insertComment uses it
     * as the first comment row, and getItemViewType treats a dynamic list of exactly three items
     * as empty.
     */
    private static final int EMPTY = 3;

    /**
     * Holds Comment rows, and in reply mode a trailing MoreItem. In dynamic mode indexes 0 to 2
     * are the same placeholderComment reference.
     */
    private List<CommentItem> items; // items of the current comment page.
    private Context context;
    private CommentListener actionListener;
    private String currentUid;

    /**
     * Built in the constructor with the no-op emptyCallback.
     */
    private CommentController commentLoader;

    private List<Comment> hiddenComments; // comments shown before the first loaded page, used to drop duplicates
    private String sourceKey;
    private Comment parentComment; // parent comment when dealing with expanded replies
    /**
     * When true, setComments puts three placeholder rows before the comments, and getItemViewType
     * renders them as the topic, picture and blank rows.
     */
    private boolean isDynamicMode;

    private String sourcePage;

    public interface ActionCallback {
        void onDone();
    }

    private ActionCallback deleteListener;
    private CountProvider idProvider;
    private IndexListener scrollListener;

    private TickListener touchListener;

    private ItemMarker loadMoreListener;

    private CommentInputDialog inputDialog;

    /**
     * Page number for reply fetches. The first request resets it to 1, each next-page request
     * increments it, and a failed next-page request decrements it again.
     */
    private int pageIndex = 1;
    private String draftText;
    private String replyHint;
    private boolean hasHeader; // show author's header above the comment list

    private CommentModel headerData;

    /**
     * Non-null only after bindHeader, which derives hasHeader from it. The header and follow
     * handlers read it without null checks, relying on that flag.
     */
    private CommentConfig authorInfo;

    private CommentData itemClickListener;

    /**
     * Shared by showPlaceholders and setComments. The topic and picture rows read its dynamic
     * model through items.get(0).
     */
    private Comment placeholderComment = null;

    /**
     * True for the nested reply list (setParentComment forces it) and false for the top-level
     * list. It decides item count, row types, footer behaviour and whether bindComment builds a
     * nested adapter.
     */
    private boolean isCommentList;
    /**
     * Top-level mode: true when comments came from the network, which hides the footer spinner.
     * Reply mode: loadMoreComments stores the negation of the server's hasMore here and passes
     * this flag as useLocal.
     */
    private boolean hasMore = false;

    private boolean canComment;

    /**
     * Together with hasMore this picks the reply footer state. When both are true the footer
     * offers to fold the list back to two replies.
     */
    private boolean isAllLoaded = false;
    private String authorName;
    /**
     * Highest COMMENT position bound so far. bindCount counts how many times that maximum grew.
     */
    private int maxBoundPosition;
    private int bindCount;
    private String tagName;
    private String avatarUrl;
    private String pageTitle;
    private DynamicItemModel dynamicModel;

    /**
     * No-op callback given to commentLoader so it always has a listener.
     */
    private CommentController.Callback2 emptyCallback = new CommentController.Callback2() {
    };

    /**
     * The id becomes currentUid. confirmDelete compares it with CommentManager's source to decide
     * whether the deleted comment was the user's own.
     */
    public CommentListAdapter(Context context, CommentListener actionListener, String id) {
        this.context = context;
        this.actionListener = actionListener;
        currentUid = id;

        commentLoader = new CommentController();
        commentLoader.setCallback(emptyCallback);
    }

    /** Called when comments are (re)loaded. */
    public void setComments(List<CommentItem> comments, boolean localData, boolean isCommentList) {
        // A fresh list replaces the old one, so earlier holders' index math starts over. hasMore
        // is true only for network data (localData false). In dynamic mode three
        // placeholderComment references go first, so comments start at index 3. If
        // showPlaceholders has not run, those slots hold null.
        this.items = new ArrayList<>();
        hasMore = !localData;
        if (isDynamicMode) {
            items.add(0, placeholderComment);
            items.add(1, placeholderComment);
            items.add(2, placeholderComment);
        }
        items.addAll(comments);
        this.isCommentList = isCommentList;
        notifyDataSetChanged();
    }

    /**
     * Resets items to three references of the given comment, so the dynamic topic, picture and
     * blank rows can render before any comments exist. setComments reuses the same reference
     * later.
     */
    public void showPlaceholders(Comment comment) {
        this.placeholderComment = comment;
        this.items = new ArrayList<>();
        items.add(0, placeholderComment);
        items.add(1, placeholderComment);
        items.add(2, placeholderComment);
        notifyDataSetChanged();
    }

    /** Called when expanding a single comment's replies. */
    public void setParentComment(Comment comment) {
        // Copies the cached replies and appends a MoreItem only when there are replies and the
        // total exceeds 2. With 2 cached replies and a total of 5, items is [r1, r2, More]; size 3
        // is not above 5, so hasMore and isAllLoaded are false. With 3 cached and a total of 3,
        // items has size 4, which is above 3, so both flags become true and the footer shows the
        // fold label.
        parentComment = comment;
        this.items = new ArrayList<>();
        this.items.addAll(parentComment.getReplies());
        if (!items.isEmpty() && parentComment.getReplyTotal() > 2) {
            MoreItem moreItem = new MoreItem();
            items.add(moreItem);
        }
        isCommentList = true;
        if (items.size() > parentComment.getReplyTotal()) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        isAllLoaded = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Notifies the row of the last item, one below its items index while a header is shown.
     */
    public void appendComment(Comment comment) {
        items.add(comment);
        notifyItemInserted(hasHeader ? items.size() : items.size() - 1);
    }

    /**
     * Does not notify the adapter. It must run before the data setters because hasHeader changes
     * getItemCount (+2 instead of +1) and every position-to-index conversion.
     */
    public void bindHeader(CommentConfig config, CommentModel data) {
        this.authorInfo = config;
        this.headerData = data;
        hasHeader = (this.authorInfo != null);
    }

    public void insertComment(Comment comment, int index) {
        // The listener hears onPageChanged(true, 0) before the list changes.
        if (actionListener != null) {
            actionListener.onPageChanged(true, 0);
        }
        items.add(index, comment);
        // The notified row depends only on the mode, not on index: 1 under a header, EMPTY (3)
        // after the dynamic placeholder rows, otherwise 0.
        int position = 0;
        if (hasHeader) {
            position = 1;
        } else if (isDynamicMode) {
            position = EMPTY;
        }
        notifyItemInserted(position);
    }

    /**
     * index is an adapter position. Top-level mode reports the comment plus all its replies as
     * removed: a comment with 4 replies posts 5 in the EventBus event (type 100022, flag false,
     * sourcePage). Reply mode always reports 1. An IndexOutOfBoundsException anywhere in the body
     * ends in an error toast instead of a crash.
     */
    private void removeComment(int index, boolean mine, String from) {
        try {
            int totalCount;
            if (!isCommentList) {
                // The header offset converts the adapter position to an items index before the
                // reply total is read.
                totalCount = ((Comment) items.get(hasHeader ? index - 1 : index)).getReplyTotal() + 1;
            } else {
                totalCount = 1;
            }
            items.remove(hasHeader ? index - 1 : index);
            if (isCommentList) {
                // Reply mode keeps parentComment's cache and total in step with the visible rows.
                // Nested adapters never call bindHeader, so index is also the items index here.
                parentComment.getReplies().remove(index);
                parentComment.setReplyTotal(parentComment.getReplyTotal() - 1);
                // Once the total falls to 2 the "all replies" footer is no longer needed. With a
                // total of 3 before the delete, the trailing MoreItem is dropped as well.
                if (parentComment.getReplyTotal() == 2 && items.size() > 0) {
                    items.remove(items.size() - 1);
                    notifyItemRemoved(items.size() + 1);
                }
            }
            notifyItemRemoved(index);
            // The flag false and the count let other screens lower their comment totals.
            // showReplyDialog posts the same event type with true and 1.
            EventBus.getDefault().post(
                    new EventData().setObject(new Boolean(false)).setFirstObject(totalCount)
                            .setType(100022)
                            .setSecondObject(sourcePage));
        } catch (IndexOutOfBoundsException e) {
            ToastUtil2.showLongToast(R2.StringRes2.comment_dele_error);
        }
    }

    /**
     * COMMENT and COMMENT_DETAIL share CommentHolder but inflate different layouts. An unknown
     * view type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case COMMENT:
                View commentView = LayoutInflater.from(context).inflate(R2.Layout2.commet_list_item_view, parent,
                        false);
                vh = new CommentHolder(commentView);
                break;
            case COMMENT_DETAIL:
                View detailView = LayoutInflater.from(context).inflate(R2.Layout2.commnet_list_detail_item_view,
                        parent, false);
                vh = new CommentHolder(detailView);
                break;
            case HEADER:
                View headerView = LayoutInflater.from(context).inflate(R2.Layout2.comment_list_header_view, parent,
                        false);
                vh = new AuthorHolder(headerView);
                break;
            case VIEW_TYPE_EMPTY:
                View emptyView = LayoutInflater.from(context)
                        .inflate(R2.Layout2.empty_view_with_author_header, parent, false);
                vh = new EmptyHolder(emptyView);
                break;
            case FOOTER:
                // With a header and no comments the footer slot becomes the empty-state view
                // instead of a load-more view.
                if (hasHeader && items != null && items.size() == 0) {
                    View emptyHeaderView = LayoutInflater.from(context)
                            .inflate(R2.Layout2.empty_view_with_author_header, parent, false);
                    vh = new EmptyHolder(emptyHeaderView);
                } else {
                    // The load-more view is built in code, not inflated, and is itself the row's
                    // item view.
                    LoadMoreView loadMoreView = new LoadMoreView(context);
                    loadMoreView.setTextColor(ContextCompat.getColor(context, R2.ColorRes2.more_color));
                    vh = new LoadMoreHolder2(loadMoreView);
                }
                break;
            case VIEW_TYPE_DYNAMIC_TOPIC:
                View topicView = LayoutInflater.from(context)
                        .inflate(R2.Layout2.item_dynamic_detail_pic, parent, false);
                vh = new TopicHolder(topicView);
                break;
            case VIEW_TYPE_BLANK:
                View blankView = LayoutInflater.from(context)
                        .inflate(R2.Layout2.item_dynamic_second_header, parent, false);
                vh = new BlankHolder(blankView);
                break;
            case VIEW_TYPE_BLANK_SPACE:
                View spaceView = new View(context);
                vh = new BlankHolder(spaceView);
                break;
            case VIEW_TYPE_DYNAMIC_PIC:
                View picView = LayoutInflater.from(context)
                        .inflate(R2.Layout2.item_dynamic_detail_head_pic, parent, false);
                vh = new DynamicPicHolder(picView);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only COMMENT rows count. The maximum grows only when scrolling reaches a row further
        // down than any bound before.
        if (holder.getItemViewType() == COMMENT && maxBoundPosition < position) {
            maxBoundPosition = position;
            bindCount++;
        }
        switch (holder.getItemViewType()) {
            case COMMENT:
                // Both comment types subtract the header row to get the items index.
                bindComment((CommentHolder) holder, hasHeader ? position - 1 : position);
                break;
            case COMMENT_DETAIL:
                bindComment((CommentHolder) holder, hasHeader ? position - 1 : position);
                break;
            // HEADER binds only when hasHeader is set. VIEW_TYPE_EMPTY and VIEW_TYPE_BLANK rows
            // get no binding.
            case HEADER:
                bindAuthorHeader((AuthorHolder) holder, position);
                break;
            case FOOTER:
                bindLoadMore((LoadMoreHolder2) holder, hasHeader ? position - 1 : position);
                break;
            case VIEW_TYPE_DYNAMIC_TOPIC:
                bindDynamicContent((TopicHolder) holder, position);
                break;
            // The spacer row takes the comment at the same index, with no header offset, and
            // forces the row height to comment.getHeight() pixels at full width.
            case VIEW_TYPE_BLANK_SPACE:
                Comment comment = (Comment) items.get(position);
                ViewGroup.LayoutParams layoutParams =
                        new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                comment.getHeight());
                holder.itemView.setLayoutParams(layoutParams);
                break;
            case VIEW_TYPE_DYNAMIC_PIC:
                bindDynamicPic((DynamicPicHolder) holder, position);
        }
    }

    /**
     * Returns early outside dynamic mode or when item 0 is a Comment without a dynamic model. The
     * model always comes from items.get(0), the placeholder, whatever position is bound.
     */
    private void bindDynamicPic(DynamicPicHolder holder, int position) {
        if (!isDynamicMode || items == null
                || (items.size() > 0 && items.get(0) instanceof Comment
                && ((Comment) items.get(0)).getDynamicModel() == null)) {
            return;
        }
        DynamicItemModel dynamicModel = ((Comment) items.get(0)).getDynamicModel();
        ArrayList<DynamicItemModel.ImageInfoModel> imageInfos = dynamicModel.getImage_list();
        // With no images the picture grid is emptied and collapsed. Otherwise the grid lays out
        // the images with a 4dp gap and gets the row position.
        if (imageInfos == null || imageInfos.size() == 0) {
            holder.mPicView.removeAllViews();
            holder.mPicView.setVisibility(View.GONE);
        } else {
            holder.mPicView.setVisibility(View.VISIBLE);
            holder.mPicView.layoutPics(imageInfos, DimensionUtils.dp2px(context, 4f), position);
        }
        if (!TextUtils.isEmpty(dynamicModel.getPublish_time_str())) {
            holder.mTimeTV.setText(dynamicModel.getPublish_time_str());
        }
    }

    /**
     * Uses the same early-return guard as bindDynamicPic and reads the post from items.get(0).
     */
    private void bindDynamicContent(TopicHolder holder, int position) {
        if (!isDynamicMode || items == null
                || (items.size() > 0 && items.get(0) instanceof Comment
                && ((Comment) items.get(0)).getDynamicModel() == null)) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        DynamicItemModel dynamicModel = ((Comment) items.get(0)).getDynamicModel();
        // Topic chips are rebuilt from scratch on each bind (see bindTopics).
        holder.bindTopics(dynamicModel.getTopic_info(), holder.mTopic);
        if (!TextUtils.isEmpty(dynamicModel.getContent())) {
            // Only @-mention taps act: the uid is handed to CommentManager.submitComment. Text and
            // tail taps do nothing.
            holder.textView.setOnTextClickListener(new FoldableTextView.OnTextActionListener() {
                @Override
                public void onTextClick(View view) {
                }

                @Override
                public void onTailClick(View view) {

                }

                @Override
                public void onAtTagClick(String uid) {
                    if (uid != null) {
                        CommentManager.getInstance().submitComment(uid, context);
                    }
                }
            });
            // Text width is screen width minus 76dp. Mention-aware rendering is used only when the
            // post has a non-empty at-list; otherwise plain emoji text is rendered.
            if (dynamicModel.getAt_list() != null && !dynamicModel.getAt_list().isEmpty()) {
                holder.textView.setAtText(dynamicModel.getContent(), dynamicModel.getAt_list(),
                        DimensionUtils.getScreenWidth(context) - DimensionUtils.dp2px(context, 76f));
            } else {
                holder.textView.setEmojiText(dynamicModel.getContent(),
                        DimensionUtils.getScreenWidth(context) - DimensionUtils.dp2px(context, 76f));
            }
        } else {
            holder.textView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs authorInfo, which the hasHeader guard ensures. The signature line is hidden when empty
     * and made link-clickable otherwise. The plus-V badge shows only when the author can be
     * followed.
     */
    private void bindAuthorHeader(final AuthorHolder holder, int position) {
        if (!hasHeader) {
            return;
        }
        holder.mUname.setText(authorInfo.getUserName());
        if (TextUtils.isEmpty(authorInfo.getSignature())) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(authorInfo.getSignature());
            holder.description.setMovementMethod(LinkMovementMethod.getInstance());
        }
        holder.mAvatar.setImageURI(Uri.parse(authorInfo.getAvatarUrl()));
        if (authorInfo.canFollow()) {
            holder.mPlusV.setVisibility(View.VISIBLE);
            holder.mPlusV.setImageURI(authorInfo.getTplName());
        } else {
            holder.mPlusV.setVisibility(View.GONE);
        }

        // isVerified acts as the follow flag here, and toggleFollow flips it after a successful
        // request. Status 0 is shown when the flag is false, 2 when it is set and the author is
        // blocked, and 1 otherwise.
        if (authorInfo.isOwner()) {
            // Can't follow yourself.
            holder.mFollowView.setVisibility(View.GONE);
        } else {
            holder.mFollowView.setVisibility(View.VISIBLE);
            holder.mFollowView.setFansList(true);
            if (authorInfo.isVerified()) {
                if (authorInfo.isBlocked()) {
                    holder.mFollowView.setStatus(2);
                } else {
                    holder.mFollowView.setStatus(1);
                }
            } else {
                holder.mFollowView.setStatus(0);
            }
        }
        holder.mFollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentHelper.isRapidRepeat()) {// 防止重复点击
                    return;
                }
                // Logged-out users first go through the page opened by openCommentPage. Its onLoad
                // callback performs the follow once that page reports success, and onRetry does
                // nothing.
                if (!LoginHelper.isLoggedIn()) {
                    CommentManager.getInstance().openCommentPage(context, CommentManager.LIKE, new LoadListener() {
                        @Override
                        public void onLoad() {
                            toggleFollow(holder);
                        }

                        @Override
                        public void onRetry() {

                        }
                    });
                } else {
                    toggleFollow(holder);
                }
            }
        });
        holder.mUname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentHelper.isRapidRepeat()) {// 防止重复点击
                    return;
                }
                // Name and avatar taps log the same stat with the author's identity label, then
                // open the inviter nick through submitComment only when that nick is non-empty.
                JSONObject ext = new JSONObject();
                try {
                    ext.put("user_id", authorInfo.getIdentityLabel());
                    StatHelper.logStat("3100", CommentDialog.mPage,
                            "authoricon_clk", sourcePage, CommentDialog.mLogPageFrom, ext.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(authorInfo.getInviterNick())) {
                    CommentManager.getInstance().submitComment(authorInfo.getInviterNick(), context);
                }
            }
        });
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentHelper.isRapidRepeat()) {// 防止重复点击
                    return;
                }
                JSONObject ext = new JSONObject();
                try {
                    ext.put("user_id", authorInfo.getIdentityLabel());
                    StatHelper.logStat("3100", CommentDialog.mPage,
                            "authoricon_clk", sourcePage, CommentDialog.mLogPageFrom, ext.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(authorInfo.getInviterNick())) {
                    CommentManager.getInstance().submitComment(authorInfo.getInviterNick(), context);
                }

            }
        });
    }

    /**
     * Reply mode: only a MoreItem row gets a label. Three states are possible: the "all N replies"
     * text while folded with at most three items, the fold label when both hasMore and isAllLoaded
     * are set, and the plain "more" label otherwise. Top-level mode: the footer stays blank and
     * the spinner shows only when hasMore is false.
     */
    private void bindLoadMore(final LoadMoreHolder2 holder, int position) {
        if (isCommentList) {
            holder.loadmoreView.setMGravity(Gravity.LEFT);
            CommentItem item = items.get(position);
            if (item instanceof MoreItem) {
                // With [r1, r2, More] (size 3) and not both flags set, the label reads the prefix,
                // the parent's total and the suffix, e.g. a total of 12 is placed between the two
                // strings.
                if (!(hasMore && isAllLoaded) && items.size() <= 3) {
                    holder.loadmoreView.setText(
                            context.getString(R2.StringRes2.all_reply_pre) + parentComment.getReplyTotal() +
                                    context.getString(R2.StringRes2.all_reply_end));
                    holder.loadmoreView.setRightImage(R2.Drawable2.icon_comment_more);
                } else if (hasMore && isAllLoaded) {
                    if (hasMore && isAllLoaded) {
                        holder.loadmoreView.setLoadmoreLabel(R2.StringRes2.no_more_detail);
                        holder.loadmoreView.setRightImage(R2.Drawable2.icon_comment_more_fold);
                    }
                } else {
                    holder.loadmoreView.setLoadmoreLabel(R2.StringRes2.more_label);
                    holder.loadmoreView.setRightImage(R2.Drawable2.icon_comment_more);
                }
            }
            holder.loadmoreView.setmAnimViewVisibility(View.GONE);
            holder.loadmoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click rechecks the flags at tap time, not at bind time. The folded state
                    // restarts from page 1 (loadNextPage false), the fold state collapses, and any
                    // other state fetches the next page.
                    if (!(hasMore && isAllLoaded) && items.size() <= 3) {
                        loadMoreComments(false, hasMore, holder.loadmoreView);
                        StatHelper.logStat("3100", CommentDialog.mPage,
                                "showcmt_clk", sourcePage, CommentDialog.mLogPageFrom, null);
                    } else if (hasMore && isAllLoaded) {
                        if (hasMore && isAllLoaded) {
                            StatHelper.logStat("3100", CommentDialog.mPage,
                                    "packcmt_clk", sourcePage, CommentDialog.mLogPageFrom, null);
                            // Keeps the first two replies and the trailing MoreItem, and diffs
                            // against the copy taken beforehand so that only the dropped rows
                            // animate out. items then becomes a subList view of the previous list,
                            // not a new list.
                            List<CommentItem> oldList = new ArrayList<>();
                            oldList.addAll(items);
                            List<CommentItem> temItems = items.subList(0, 2);
                            temItems.add((MoreItem) items.get(items.size() - 1));
                            items = temItems;
                            isAllLoaded = false;
                            holder.loadmoreView.setText(
                                    context.getString(R2.StringRes2.all_reply_pre) + parentComment.getReplyTotal() +
                                            context.getString(R2.StringRes2.all_reply_end));
                            holder.loadmoreView.setRightImage(R2.Drawable2.icon_comment_more);
                            DiffUtil.calculateDiff(new CommentDiffCallback(oldList, items))
                                    .dispatchUpdatesTo(CommentListAdapter.this);
                            // Asks the parent list to scroll to this footer's position.
                            scrollListener.onIndexSelected(holder.getAdapterPosition());
                        }
                    } else {
                        loadMoreComments(true, hasMore, holder.loadmoreView);
                        StatHelper.logStat("3100", CommentDialog.mPage,
                                "showcmt_clk", sourcePage, CommentDialog.mLogPageFrom, null);
                    }
                }
            });
        } else {
            if (hasMore) {
                holder.loadmoreView.setmAnimViewVisibility(View.GONE);
                holder.loadmoreView.setText("");
            } else {
                holder.loadmoreView.setText("");
                holder.loadmoreView.setmAnimViewVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Top-level mode builds a fresh nested adapter on every bind, wired to this comment as parent
     * and with this list's page, permissions and dynamic settings. The nested adapter's scroll
     * requests and idProvider both return this row's current adapter position, which
     * showReplyDialog uses as the reply's source index.
     */
    private void bindComment(final CommentHolder holder, final int position) {
        final Comment comment = (Comment) items.get(position);
        if (!isCommentList) {
            holder.rePlyListAdapter = new CommentListAdapter(context, null, comment.getId());
            holder.rePlyListAdapter.setSourcePage(sourcePage);
            holder.rePlyListAdapter.setSourceKey(comment.getId());
            holder.rePlyListAdapter.setParentComment(comment);
            holder.rePlyListAdapter.setCanComment(canComment);
            holder.rePlyListAdapter.setDynamicMode(isDynamicMode);
            holder.rePlyListAdapter.setDynamicModel(dynamicModel);
            holder.rePlyListAdapter.setScrollListener(new IndexListener() {
                @Override
                public void onIndexSelected(int position) {
                    if (scrollListener != null) {
                        scrollListener.onIndexSelected(holder.getAdapterPosition());
                    }
                }
            });
            holder.recyclerView.setLayoutManager(new CommentLinearLayoutManager(context));
            holder.rePlyListAdapter.setLoadMoreListener(new ItemMarker() {
            });
            holder.rePlyListAdapter.setIdProvider(new CountProvider() {
                @Override
                public int getCount() {
                    return holder.getAdapterPosition();
                }
            });

            // The nested list is hidden when the comment has no cached replies, so empty rows take
            // no space.
            if (((Comment) items.get(position)).getReplies().isEmpty()) {
                holder.recyclerView.setVisibility(View.GONE);
            } else {
                holder.recyclerView.setVisibility(View.VISIBLE);
            }
            holder.recyclerView.setAdapter(holder.rePlyListAdapter);
        }
        // Only the first two medals are examined, and medals without a detail from MedalLoader are
        // skipped. Id 1001 gets an inflated layout with its icon and the author's medal text. Any
        // other medal gets a bare icon, and only one such icon: a second one stops the loop. For
        // medals [A, 1001, B] the row shows A's icon, then the 1001 layout.
        List<MedalInfo> medalInfoList = comment.getAuthor().getMedals();
        if (medalInfoList != null) {
            int size = medalInfoList.size();
            holder.medalContainer.removeAllViews();
            boolean addedOther = false; // 只显示一个其他勋章
            for (int i = 0; i < size; i++) {
                if (i >= 2) {
                    break;
                }
                MedalInfo medalInfo = medalInfoList.get(i);
                MedalDetailInfo detailInfo = MedalLoader.getMedalDetail(medalInfo.getId());
                if (detailInfo != null) {
                    if (medalInfo.getId() == 1001) {
                        View fansMedalView = LayoutInflater.from(context).inflate(
                                R2.Layout2.view_fans_medal_item, holder.medalContainer, false);
                        ImageView icon = fansMedalView.findViewById(R2.Id.medal_icon);
                        TextView txt = fansMedalView.findViewById(R2.Id.medal_tv);
                        Glide.with(context).load(detailInfo.getUrlMini()).into(icon);
                        txt.setText(comment.getAuthor().getMedalText());
                        holder.medalContainer.addView(fansMedalView);
                    } else {
                        if (addedOther) {
                            break;
                        }
                        ImageView icon = new ImageView(context);
                        // The icon wraps its width and fills the row's height.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        icon.setLayoutParams(layoutParams);
                        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        Glide.with(context).load(detailInfo.getUrlMini()).into(icon);
                        holder.medalContainer.addView(icon);
                        addedOther = true;
                    }
                }
            }
        }
        // At most one relation label shows: both ways, followed-by only, or following only. The
        // host sign appears only when there is no relation and the comment asks for it.
        boolean isFollowing = comment.getAuthor().getFollowState().isFollow();
        boolean isFollowedBy = comment.getAuthor().getFollowState().isFans();
        if (isFollowing && isFollowedBy) {
            holder.isFollow.setVisibility(View.VISIBLE);
            holder.isFollow.setText(R2.StringRes2.ni_and_ta);
            holder.mUserSign.setVisibility(View.GONE);
        } else if (!isFollowing && isFollowedBy) {
            holder.isFollow.setVisibility(View.VISIBLE);
            holder.isFollow.setText(R2.StringRes2.just_ta);
            holder.mUserSign.setVisibility(View.GONE);
        } else if (isFollowing && !isFollowedBy) {
            holder.isFollow.setVisibility(View.VISIBLE);
            holder.isFollow.setText(R2.StringRes2.just_ni);
            holder.mUserSign.setVisibility(View.GONE);
        } else if (comment.showHostSign()) {
            holder.isFollow.setVisibility(View.GONE);
            holder.mUserSign.setVisibility(View.VISIBLE);
        } else {
            holder.isFollow.setVisibility(View.GONE);
            holder.mUserSign.setVisibility(View.GONE);
        }

        holder.mTime.setText(comment.getTime());
        holder.mUname.setText(comment.getAuthor().getName());
        bindContent(comment, holder);

        // The quote row appears only when a quote exists and its content is non-empty.
        if (comment.getQuote() != null && !TextUtils.isEmpty(comment.getQuote().getContent())) {
            holder.mReplyRl.setVisibility(View.VISIBLE);
            bindReplyText(comment, null, holder.mContentToReply);
        } else {
            holder.mReplyRl.setVisibility(View.GONE);
        }

        // Zero likes show as blank text. The count is green when liked and dimmed white otherwise,
        // and the icon matches through setLikeIcon.
        holder.mLikeCount.setText(comment.getLikeCount() == 0 ? "" : String.valueOf(comment.getLikeCount()));
        if (comment.isLiked()) {
            holder.mLikeCount.setTextColor(context.getResources()
                    .getColor(R2.ColorRes2.color_48B153));
        } else {
            holder.mLikeCount.setTextColor(context.getResources()
                    .getColor(R2.ColorRes2.white_40));
        }
        setLikeIcon(holder, comment.isLiked());
        holder.mAvatar.setImageURI(Uri.parse(comment.getAuthor().getAvatarUrl()));

        // The VIP badge is shown only when an icon URL exists, so recycled rows don't keep another
        // author's badge.
        if (!TextUtils.isEmpty(comment.getAuthor().getVipIconUrl())) {
            holder.plusV.setImageURI(Uri.parse(
                    comment.getAuthor().getVipIconUrl()));
            holder.plusV.setVisibility(View.VISIBLE);
        } else {
            holder.plusV.setVisibility(View.GONE);
        }

        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentHelper.isRapidRepeat()) { // 防止重复点击
                    return;
                }
                // Avatar and name taps do nothing when the author has no home URL. Otherwise they
                // open it, tell the listener onStart, and log a stat with the author's uid.
                if (!TextUtils.isEmpty(comment.getAuthor().getHomeUrl())) {
                    CommentManager.getInstance().submitComment(comment.getAuthor().getHomeUrl(), context);
                    if (actionListener != null) {
                        actionListener.onStart();
                    }
                    JSONObject ext = new JSONObject();
                    try {
                        ext.put("user_id", comment.getAuthor().getUid());
                        StatHelper.logStat("3100", CommentDialog.mPage,
                                "head_nick_clk", sourcePage, CommentDialog.mLogPageFrom, ext.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        holder.mUname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentHelper.isRapidRepeat()) { // 防止重复点击
                    return;
                }
                if (!TextUtils.isEmpty(comment.getAuthor().getHomeUrl())) {
                    CommentManager.getInstance().submitComment(comment.getAuthor().getHomeUrl(), context);
                    if (actionListener != null) {
                        actionListener.onStart();
                    }
                    JSONObject ext = new JSONObject();
                    try {
                        ext.put("user_id", comment.getAuthor().getUid());
                        StatHelper.logStat("3100", CommentDialog.mPage,
                                "head_nick_clk", sourcePage, CommentDialog.mLogPageFrom, ext.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // 回复评论
        holder.mReplyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentHelper.isRapidRepeat()) {// 防止重复点击
                    return;
                }
                // Uses the holder's live adapter position, so the reply lands on the right row
                // even after inserts above it.
                showReplyDialog(comment, holder.getAdapterPosition(), holder.recyclerView);
            }
        });

        holder.mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every content tap is logged, even when login is then required.
                StatHelper.logStat("3100", CommentDialog.mPage,
                        "comment_clk", sourcePage, CommentDialog.mLogPageFrom, null);
                if (!LoginHelper.isLoggedIn()) {
                    CommentManager.getInstance().openCommentPage(context, CommentManager.LIKE, new LoadListener() {
                        @Override
                        public void onLoad() {
                            showReplyDialog(comment, holder.getAdapterPosition(), holder.recyclerView);
                        }

                        @Override
                        public void onRetry() {

                        }
                    });
                } else {
                    showReplyDialog(comment, holder.getAdapterPosition(), holder.recyclerView);
                }
            }
        });

        holder.mContentToReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatHelper.logStat("3100", CommentDialog.mPage,
                        "comment_clk", sourcePage, CommentDialog.mLogPageFrom, null);
                if (!LoginHelper.isLoggedIn()) {
                    CommentManager.getInstance().openCommentPage(context, CommentManager.LIKE, new LoadListener() {
                        @Override
                        public void onLoad() {
                            showReplyDialog(comment, holder.getAdapterPosition(), holder.recyclerView);
                        }

                        @Override
                        public void onRetry() {
                        }
                    });
                } else {
                    showReplyDialog(comment, holder.getAdapterPosition(), holder.recyclerView);
                }
            }
        });
        holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentHelper.isRapidRepeat()) {// 防止重复点击
                    return;
                }
                // Uses the holder's current adapter position, as the long-press menu does.
                confirmDelete(comment, holder.getAdapterPosition());
            }
        });
        // The like area and the count text trigger the same like toggle.
        holder.likeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick(holder, comment);
            }
        });
        holder.mLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick(holder, comment);
            }
        });
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentHelper.isRapidRepeat()) {// 防止重复点击
                    return;
                }
            }
        });
        //全文
        holder.mSeeAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommentHelper.isRapidRepeat()) {// 防止重复点击
                    return;
                }
                // The flag lives on the Comment, so it survives recycling. bindContent then lifts
                // the line limit. position was captured at bind time and gets the header offset to
                // become the adapter row.
                comment.setExpanded(true);
                int scrollIndex = position;
                if (hasHeader)
                    scrollIndex += 1;
                notifyItemChanged(scrollIndex);
            }
        });
        // Long-presses on the text or the whole row open the same menu, and returning true stops a
        // click from also firing.
        holder.mContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentMenu(comment, holder.getAdapterPosition(), holder.recyclerView);
                return true;
            }
        });
        holder.mRoot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCommentMenu(comment, holder.getAdapterPosition(), holder.recyclerView);
                return true;
            }
        });
    }

    /**
     * Builds a one-item action sheet: the comment's owner gets delete and everyone else gets
     * report. The title view can be styled only after build() has created it.
     */
    @SuppressLint("ResourceAsColor")
    private void showCommentMenu(final Comment comment, final int position, RecyclerView recyclerView) {
        StatHelper.logStat("3100", CommentDialog.mPage,
                "cmtlong_clk", sourcePage, CommentDialog.mLogPageFrom, null);
        ReportActionSheetDialog.ItemStyle style = new ReportActionSheetDialog.ItemStyle();
        style.setTextSize(16f);
        style.setTextColor(context.getResources().getColor(R2.ColorRes2.white));
        style.setBackgroundColor(context.getResources().getColor(R2.ColorRes2.dialog_common_bg_normal));
        style.setGravity(Gravity.CENTER);
        ReportActionSheetDialog actionSheetDialog = new ReportActionSheetDialog(context);
        if (comment.isOwner()) {
            actionSheetDialog.addItem(context.getResources().getString(R2.StringRes2.comment_delete_panel), style,
                    new ActionSheetDialog.OnItemClickListener2() {
                        @Override
                        public void onItemClick(int which) {
                            confirmDelete(comment, position);
                        }
                    });
        }
        if (!comment.isOwner()) {
            actionSheetDialog.addItem(context.getResources().getString(R2.StringRes2.comment_report), style,
                    new ActionSheetDialog.OnItemClickListener2() {
                        @Override
                        public void onItemClick(int which) {
                            reportComment(comment);
                        }
                    });
        }
        ReportActionSheetDialog dialogBuild = (ReportActionSheetDialog) actionSheetDialog
                .build();
        TextView tv = actionSheetDialog.getTitleView();
        tv.setTextColor(context.getResources().getColor(R2.ColorRes2.white));
        tv.setBackgroundColor(context.getResources().getColor(R2.ColorRes2.dialog_common_btn_normal));
        dialogBuild.setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Creates a new input dialog on each call and keeps it in inputDialog so the async result can
     * dismiss and clear it.
     */
    private void showReplyDialog(final Comment comment, int position, final RecyclerView recyclerView) {
        inputDialog = CommentInputDialog.newInstance()
                .setSubmitListener(new CommentInputDialog.SubmitListener() {
                    @Override
                    public void onSubmit(Label label, String text, int from) {
                        // The listener's onError hook is called before every send.
                        if (actionListener != null) {
                            actionListener.onError();
                        }
                        // Nested adapters replace the dialog's position with the parent row's
                        // position from idProvider, and CommentApi hands it back as replyIndex.
                        if (idProvider != null) {
                            from = idProvider.getCount();
                        }
                        StatHelper.logStat("3100", CommentDialog.mPage,
                                "cmtsend_clk", sourcePage, CommentDialog.mLogPageFrom, null);
                        CommentApi.addComment(canComment, context, sourcePage, text, comment.getId(), true,
                                label, new CommentApi.PairCallback() {
                                    @Override
                                    public void onResult(Comment newReply, Comment secondComment, int replyIndex) {
                                        // A null reply means the request failed: nothing changes
                                        // and the dialog stays open.
                                        if (newReply != null) {
                                            StatHelper.logStat("3101",
                                                    CommentDialog.mPage, "cmt_send", sourcePage,
                                                    CommentDialog.mLogPageFrom, null);
                                            if (inputDialog != null) {
                                                inputDialog.dismiss();
                                                inputDialog.clearInput();
                                                // Reply mode inserts the new reply at the top of
                                                // both items and the parent cache and bumps the
                                                // total. When the total goes from 2 to 3 and the
                                                // list has no MoreItem yet, a MoreItem is appended
                                                // so the "all replies" footer appears.
                                                if (isCommentList) {
                                                    // insert
                                                    items.add(0, newReply);
                                                    parentComment.getReplies().add(0, newReply);
                                                    parentComment.setReplyTotal(parentComment.getReplyTotal() + 1);
                                                    if (parentComment.getReplyTotal() > 2 && !(items
                                                            .get(items.size() - 1) instanceof MoreItem)) {
                                                        items.add(new MoreItem());
                                                        notifyItemInserted(items.size() - 2);
                                                    }
                                                    notifyItemInserted(0);
                                                    // Scrolls the parent to this reply list's row
                                                    // through the forwarding listener set in
                                                    // bindComment.
                                                    scrollListener.onIndexSelected(0);
                                                } else {
                                                    // refresh
                                                    newReply.setParent(null);
                                                    // Top-level mode adds the reply to the comment's
                                                    // cache with its parent cleared, then rebinds row replyIndex
                                                    // so that row's nested list is rebuilt.
                                                    comment.getReplies().add(0, newReply);
                                                    comment.setReplyTotal(comment.getReplyTotal() + 1);
                                                    notifyItemChanged(replyIndex);
                                                }
                                                // Tells other screens that one comment was added
                                                // (flag true, count 1), the opposite of
                                                // removeComment's event.
                                                EventBus.getDefault().post(new EventData().setObject(new Boolean(true))
                                                        .setType(100022).setFirstObject(1)
                                                        .setSecondObject(sourcePage));
                                                if (isCommentList && recyclerView != null) {
                                                    recyclerView.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                }, from);
                    }
                }, position)
                .setExtraCallback(new CommentInputDialog.ExtraCallback() {
                });

        // The hint is "回复@" plus the author name and a colon.
        inputDialog.setHint("回复@" + comment.getAuthor().getName() + ":");
        try {
            // The dialog is shown only from a FragmentActivity. Running pending transactions first
            // makes isAdded() reflect a show still queued from a fast second tap, so the same
            // fragment is not added twice.
            if (context instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                fragmentActivity.getSupportFragmentManager().executePendingTransactions();
                if (!inputDialog.isAdded()) {
                    inputDialog.show(fragmentActivity.getSupportFragmentManager(), "");
                    // Extra parameters are applied only after show(), while the dialog is
                    // attached.
                    inputDialog.setExtraParams(replyHint, authorName, draftText, pageTitle, avatarUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The source is read before the request starts. The callback ignores its arguments and always
     * logs, notifies deleteListener and removes the row at position.
     */
    private void confirmDelete(final Comment comment, final int position) {
        final String user = CommentManager.getInstance().getSource();
        CommentApi.deleteComment(canComment, context, sourcePage, comment.getId(), false,
                new CommentApi.PairCallback() {
                    @Override
                    public void onResult(Comment p1, Comment p2, int p3) {
                        StatHelper.logStat("3100", CommentDialog.mPage,
                                "cmtdelete_clk", sourcePage, CommentDialog.mLogPageFrom, null);
                        if (deleteListener != null) {
                            deleteListener.onDone();
                        }
                        // self is true only when currentUid is non-empty and equals the source.
                        boolean self = false;
                        if (!TextUtils.isEmpty(currentUid)) {
                            self = TextUtils.equals(currentUid, user);
                        }
                        removeComment(position, self, "click");
                    }
                });
    }

    @SuppressLint("ResourceAsColor")
    private void reportComment(Comment comment) {
        try {

            JSONObject extras = new JSONObject();
            extras.put("Vid", sourcePage);
            extras.put("replay_id", comment.getId());
            extras.put("content", comment.getContent());

            // Each query value is URI-encoded here, and the whole URL is encoded again when it
            // becomes the deep link's url parameter.
            StringBuilder mURLBuilder = new StringBuilder();
            mURLBuilder.append("http://feedback.example/ufosdk/report/"
                    + "YOUR_REPORT_KEY/YOUR_APP_ID?appid=YOUR_APP_ID&appvn=")
                    .append(getAppVersionCode(context))
                    .append("&os=android").append("&baiducuid=")
                    .append(Uri.encode(String.valueOf(RequestParams.getCuid())))
                    .append("&pkgname=com.baidu.rap")
                    .append("&uid=")
                    .append(Uri.encode(String.valueOf(CurrentUser.getInstance().uid)))
                    .append("&user=").append(Uri.encode(String.valueOf(CurrentUser.getInstance().nick)))
                    .append("&extras=").append(Uri.encode(extras.toString()));
            String uriString = "bdhiphop://webview?url=" + Uri.encode(mURLBuilder.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 when the package manager cannot find the app's own package.
     */
    private int getAppVersionCode(Context context) {
        int versionCode = -1;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Utils", "getAppVersionCode NameNotFoundException", e);
        }
        return versionCode;
    }

    private void setLikeIcon(CommentHolder holder, boolean isLike) {
        if (isLike) {
            holder.mLikeIconView.setImageResource(R2.Drawable2.icon_like_click);
        } else {
            holder.mLikeIconView.setImageResource(R2.Drawable2.icon_like);
        }
    }

    /**
     * Reply mode counts items as-is, so a MoreItem is its own row. Top-level mode adds a footer
     * row, and a header row when present: 5 comments with a header give 7 rows (header 0, comments
     * 1 to 5, footer 6). Null items give 0 rows with a header and 1 without.
     */
    @Override
    public int getItemCount() {
        if (isCommentList) {
            return items.size();
        } else {
            return hasHeader ? (items == null ? 0 : items.size() + 2) : (items == null ? 1 : items.size() + 1);
        }
    }

    /**
     * True for the final row, which is the footer or empty-state slot.
     */
    private boolean isLastPosition(int position) {
        return position >= getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Inside this branch isCommentList is true, so every Comment is COMMENT_DETAIL and
        // anything else, the MoreItem, is FOOTER.
        if (isCommentList) {
            if (items.get(position) instanceof Comment) {
                return isCommentList ? COMMENT_DETAIL : COMMENT;
            } else {
                return FOOTER;
            }
        }
        // The spacer check runs first and indexes items by raw position, so a sized item overrides
        // the header, footer and dynamic types at that position. Every checked item must be a
        // Comment.
        if (items != null && items.size() - 1 >= position && ((Comment) items.get(position)).getHeight() != -1) {
            return VIEW_TYPE_BLANK_SPACE;
        }

        // The last row is the empty view when a header has no comments, when dynamic mode holds
        // only its three placeholders, or when commenting is allowed and the list is empty.
        // Otherwise it is the footer. This check runs before the position-0 checks, so a one-row
        // list never shows a header.
        if (isLastPosition(position)) {
            if (hasHeader && items != null && items.size() == 0) {
                return VIEW_TYPE_EMPTY;
            } else if (isDynamicMode && items != null && items.size() == EMPTY) {
                return VIEW_TYPE_EMPTY;
            } else {
                if (canComment && items != null && items.size() == 0) {
                    return VIEW_TYPE_EMPTY;
                } else {
                    return FOOTER;
                }
            }
        } else if (position == 0 && hasHeader) {
            // In dynamic mode rows 0, 1 and 2 map to topic, picture and blank, matching the three
            // placeholder items.
            return HEADER;
        } else if (position == 0 && isDynamicMode) {
            return VIEW_TYPE_DYNAMIC_TOPIC;
        } else if (position == 1 && isDynamicMode) {
            return VIEW_TYPE_DYNAMIC_PIC;
        } else if (position == 2 && isDynamicMode) {
            return VIEW_TYPE_BLANK;
        } else {
            return COMMENT;
        }
    }

    /**
     * Logged-out users first pass through the page opened by openCommentPage, and the like is
     * applied in its onLoad callback.
     */
    private void onLikeClick(final CommentHolder holder, final Comment comment) {
        if (!LoginHelper.isLoggedIn()) {

            CommentManager.getInstance().openCommentPage(context, CommentManager.LIKE, new LoadListener() {
                @Override
                public void onLoad() {
                    toggleLike(comment, holder);
                }

                @Override
                public void onRetry() {

                }
            });
        } else {
            toggleLike(comment, holder);
        }
    }

    /**
     * Updates the comment and the row right away, then sends the request without waiting for a
     * result. Liking 3 shows 4 and turns the count green. Unliking hides the Lottie view, restores
     * the static icon and dims the count. Both paths call the listener's onRefresh and log a stat.
     */
    private void toggleLike(Comment comment, CommentHolder holder) {
        boolean isLiked = comment.isLiked();
        if (!isLiked) {
            comment.setLikeCount(comment.getLikeCount() + 1);
            comment.setLiked(true);
            holder.mLikeCount.setText(comment.getLikeCount() == 0 ? "" : String.valueOf(comment.getLikeCount()));
            holder.mLikeIconView.setImageResource(R2.Drawable2.icon_like_click);
            holder.mLikeCount.setTextColor(context.getResources()
                    .getColor(R2.ColorRes2.color_48B153));

            if (actionListener != null) {
                actionListener.onRefresh();
            }
            CommentApi.updownComment(canComment, sourcePage, comment.getId(), false, true);
            StatHelper.logStat("3101", CommentDialog.mPage,
                    "cmtlike_clk", sourcePage, CommentDialog.mLogPageFrom, null);
        } else {
            comment.setLikeCount(comment.getLikeCount() - 1);
            comment.setLiked(false);
            holder.mLikeCount.setText(comment.getLikeCount() == 0 ? "" : String.valueOf(comment.getLikeCount()));

            holder.mLikeAnimView.setVisibility(View.GONE);
            // 取消变灰色
            holder.mLikeIconView.setVisibility(View.VISIBLE);
            holder.mLikeIconView.setImageResource(R2.Drawable2.icon_like);
            holder.mLikeCount.setTextColor(context.getResources()
                    .getColor(R2.ColorRes2.white_40));
            if (actionListener != null) {
                actionListener.onRefresh();
            }
            CommentApi.updownComment(canComment, sourcePage, comment.getId(), false, false);
            StatHelper.logStat("3101", CommentDialog.mPage,
                    "cmtdislike_clk", sourcePage, CommentDialog.mLogPageFrom, null);
        }
    }

    private void bindContent(final Comment comment, final CommentHolder holder) {
        new RichTextEditor(context);
        // Emoji spans are built over the raw content. The touch listener handles link taps without
        // setting a movement method.
        SpannableStringBuilder builder = new SpannableStringBuilder(comment.getContent());
        if (TextUtils.isEmpty(comment.getContent())) {
            holder.mContent.setVisibility(View.GONE);

        } else {
            holder.mContent.setVisibility(View.VISIBLE);
        }
        SpannableString spannableString =
                EmojiHelper.getInstance().buildEmojiText(context, builder, holder.mContent);

        holder.mContent.setOnTouchListener(LinkTouchListener.getInstance());
        holder.mContent.setText(spannableString);

        // Expanded comments get no line limit. Every other measured comment is capped at 4 lines
        // below.
        if (comment.isExpanded()) {
            holder.mContent.setMaxLines(Integer.MAX_VALUE);
        }
        // collapse state: -1 not measured yet, 1 collapsed, 0 fits
        if (comment.getCollapseState() == -1) {
            if (TextUtils.isEmpty(comment.getContent())) {
                holder.mSeeAllTv.setVisibility(View.GONE);
            } else {
                RichTextEditor.applyTextWhenReady(holder.mContent, spannableString,
                        new CollapseResultListener() {
                            @Override
                            public void onCollapseResult(boolean isCollapsed) {
                                // The "see all" link shows only for text that overflowed and is
                                // not expanded yet.
                                holder.mSeeAllTv.setVisibility((isCollapsed && !comment.isExpanded())
                                        ? View.VISIBLE
                                        : View.GONE);
                                if (!comment.isExpanded()) {
                                    holder.mContent.setMaxLines(4);
                                }
                                comment.setCollapseState(isCollapsed ? 1 : 0);
                            }
                        });
            }
        } else {
            holder.mSeeAllTv
                    .setVisibility((comment.getCollapseState() == 1 && !comment.isExpanded())
                            ? View.VISIBLE
                            : View.GONE);
            if (!comment.isExpanded()) {
                holder.mContent.setMaxLines(4);
            }
        }
    }

    /**
     * TopicHolder's root calls this listener's onTick on every touch.
     */
    public void setTouchListener(TickListener listener) {
        touchListener = listener;
    }

    /**
     * Builds the quoted block. When a quote exists it shows the quoted author's name, linked to
     * their home URL when the name is non-empty, then the quote text. Otherwise it shows the
     * comment's own content. A link movement method makes those spans tappable.
     */
    private void bindReplyText(Comment comment, CommentGIFView gifImageView, TextView replyText) {
        RichTextEditor editor = new RichTextEditor(context);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (comment.getQuote() != null) {
            CommentQuote quotedReply = comment.getQuote();
            if (quotedReply != null) {
                UserInfo quotedAuthor = quotedReply.getAuthor();
                if (quotedAuthor != null && !TextUtils.isEmpty(quotedAuthor.getName())) {
                    ssb = editor.appendAuthor(ssb, quotedAuthor.getName(), quotedAuthor.getHomeUrl());
                }
                ssb = editor.appendContent(ssb, quotedReply.getContent(), null, avatarUrl);
            }
        } else {
            ssb = editor.buildContent(comment.getContent(), null, avatarUrl, false);
        }
        SpannableString spannableString = EmojiHelper.getInstance().buildEmojiText(context, ssb, replyText);
        replyText.setMovementMethod(LinkMovementMethod.getInstance());
        replyText.setText(spannableString);
    }

    public CommentConfig getAuthorInfo() {
        return authorInfo;
    }

    /**
     * Logs the tap, then sends type 2 when the follow flag is set and 1 otherwise. On success it
     * flips the flag, redraws the follow button with the same 0/1/2 mapping as bindAuthorHeader,
     * and posts StatusData(1, id, new flag) so other screens can update. On failure nothing
     * changes.
     */
    private void toggleFollow(final AuthorHolder holder) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("user_id", authorInfo.getIdentityLabel());
            StatHelper.logStat("3100", CommentDialog.mPage,
                    "authorfollow_clk", sourcePage, CommentDialog.mLogPageFrom, ext.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int diff = authorInfo.isVerified() ? 2 : 1;
        requestFollow(diff, authorInfo.getIdentityLabel(), new CommentApi.BoolCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    boolean isFollow = !authorInfo.isVerified();
                    authorInfo.setVerified(isFollow);

                    if (authorInfo.isVerified()) {
                        if (authorInfo.isBlocked()) {
                            holder.mFollowView.setStatus(2);
                        } else {
                            holder.mFollowView.setStatus(1);
                        }
                    } else {
                        holder.mFollowView.setStatus(0);
                    }
                    EventBus.getDefault().post(new StatusData(1,
                            authorInfo.getIdentityLabel(), isFollow));
                }
            }
        });

    }

    private void requestFollow(int type, String uid, CommentApi.BoolCallback callback) {
        CommentApi.followUser(context, type, uid, callback);
    }

    /**
     * useLocal (the current hasMore) sends the request to showMoreLocal instead of the network.
     * With no connection it returns silently and leaves the footer as it was. The fetch uses the
     * dynamic post's nid when one is set, else sourcePage, with sourceKey as the parent comment's
     * id.
     */
    private void loadMoreComments(final boolean loadNextPage, boolean useLocal, final LoadMoreView loadMoreView) {
        if (useLocal) {
            showMoreLocal(loadMoreView, loadNextPage);
            return;
        }
        if (!NetworkUtils.isConnected(context.getApplicationContext())) {
            return;
        }
        if (!loadNextPage) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        loadMoreView.setmAnimViewVisibility(View.VISIBLE);
        loadMoreView.setText("");
        CommentApi.getCommentDetail(canComment, pageIndex, dynamicModel != null ? dynamicModel.getNid() : sourcePage,
                sourceKey, loadNextPage, new CommentApi.ListCallback() {
                    @Override
                    public void onSuccess(CommentList result) {
                        // Stores the negation of the server flag, so a last page (server false)
                        // makes hasMore true, which shows the fold label and sends the next tap to
                        // the local path.
                        hasMore = !result.hasMore();
                        if (!hasMore) {
                            loadMoreView.setLoadmoreLabel(R2.StringRes2.more_label);
                            loadMoreView.setRightImage(R2.Drawable2.icon_comment_more);
                        } else {
                            loadMoreView.setLoadmoreLabel(R2.StringRes2.no_more_detail);
                            loadMoreView.setRightImage(R2.Drawable2.icon_comment_more_fold);
                        }
                        loadMoreView.setmAnimViewVisibility(View.GONE);
                        isAllLoaded = hasMore;
                        // New comments are merged only while the list still ends in a MoreItem; in
                        // every case the diff and the cache append still run.
                        if (result != null && !result.getComments().isEmpty()) {
                            List<CommentItem> oldList = new ArrayList<>();
                            oldList.addAll(items);
                            CommentItem lastItem = items.get(items.size() - 1);
                            if (lastItem instanceof MoreItem) {
                                // On a first-page fetch the replies already on screen (everything
                                // but the MoreItem) are saved so they can be matched against the
                                // page.
                                if (!loadNextPage) {
                                    hiddenComments = new ArrayList<>();
                                    for (int i = 0; i < items.size() - 1; i++) {
                                        hiddenComments.add((Comment) items.get(i));
                                    }
                                }
                                items.remove(items.size() - 1);
                                ((MoreItem) lastItem).setHasMore(result.hasMore());
                                // drop loaded comments that are already shown
                                if (hiddenComments != null && !hiddenComments.isEmpty()) {
                                    // Both loops run backwards so removals don't shift indices
                                    // still to be visited. Each shown comment removes at most one
                                    // match. With [a, b] shown and a page of [a, b, c, d], a and b
                                    // are dropped from the page and from hiddenComments, and only
                                    // c and d are appended.
                                    for (int i = hiddenComments.size() - 1; i >= 0; i--) {
                                        for (int j = result.getComments().size() - 1; j >= 0; j--) {
                                            if (hiddenComments.get(i).getId()
                                                    .equals(((Comment) result.getComments().get(j)).getId())) {
                                                result.getComments().remove(j);
                                                hiddenComments.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                items.addAll(result.getComments());
                                items.add(lastItem);
                            }
                            DiffUtil.calculateDiff(new CommentDiffCallback(oldList, items))
                                    .dispatchUpdatesTo(CommentListAdapter.this);
                            // The parent's cache gets the de-duplicated page, so later local
                            // paging and reply counts include it.
                            parentComment.getReplies().addAll(result.getComments());
                        }
                    }

                    @Override
                    public void onFailure4() {
                        loadMoreView.setmAnimViewVisibility(View.GONE);
                        if (loadNextPage) {
                            // Only a next-page request moved the counter, so only that case steps
                            // it back. The last row is then rebound to clear the spinner.
                            pageIndex--;
                        }
                        notifyItemChanged(items.size() - 1);
                    }
                });
    }

    /**
     * start is the number of replies shown (items minus the MoreItem) and end is start plus
     * PAGE_SIZE, clamped to the cache size. With 2 shown and 7 cached, a PAGE_SIZE of P gives end
     * = min(2 + P, 7). Reaching the end marks all loaded and switches the footer to the fold
     * label. The new slice goes in before the MoreItem, and a diff animates the insert.
     */
    private void showMoreLocal(LoadMoreView loadMoreView, boolean loadNextPage) {
        int start = items.size() - 1;
        int end = CommentApi.PAGE_SIZE + start;
        if (end >= parentComment.getReplies().size()) {
            isAllLoaded = true;
            end = parentComment.getReplies().size();
            loadMoreView.setLoadmoreLabel(R2.StringRes2.no_more_detail);
            loadMoreView.setRightImage(R2.Drawable2.icon_comment_more_fold);
        } else {
            isAllLoaded = false;
            loadMoreView.setLoadmoreLabel(R2.StringRes2.more_label);
            loadMoreView.setRightImage(R2.Drawable2.icon_comment_more);
        }
        List<CommentItem> oldList = new ArrayList<>();
        oldList.addAll(items);
        CommentItem lastItem = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.addAll(parentComment.getReplies().subList(start, end));
        items.add(lastItem);
        DiffUtil.calculateDiff(new CommentDiffCallback(oldList, items)).dispatchUpdatesTo(this);
    }

    /**
     * Holds the views of one comment row. For nested rows it also holds the adapter that
     * bindComment builds for that row's replies.
     */
    public class CommentHolder extends RecyclerView.ViewHolder {

        public LottieAnimationView mLikeAnimView;
        public MyImageView mLikeIconView;
        public View likeParent;
        public View mRoot;
        public RecyclerView recyclerView;
        public SimpleDraweeView mAvatar;
        public TextView mUname;
        public TextView mTime;
        public TextView mLikeCount;
        public TextView mContent;
        public TextView mSeeAllTv;
        public View mReplyBtn; // reply button to open the dialog

        public CommentListAdapter rePlyListAdapter;
        public ImageView plusV;
        public View mUserSign;
        public TextView isFollow;
        public SimpleDraweeView mAwesomeComment;
        public CommentGIFView mCommentImageView;
        public TextView mContentToReply;
        public RelativeLayout mReplyRl;

        public View mDeleteBtn; // delete this comment
        public View mChildParent;
        public TextView mChildCommentTotal;
        public LinearLayout medalContainer; // the author's medal icons

        public CommentHolder(View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(R2.Id.root);
            mAvatar = itemView.findViewById(R2.Id.user_avatar);
            mUname = itemView.findViewById(R2.Id.user_uname);
            mTime = itemView.findViewById(R2.Id.time);
            mLikeCount = itemView.findViewById(R2.Id.like_count);
            mContent = itemView.findViewById(R2.Id.content);
            mSeeAllTv = itemView.findViewById(R2.Id.see_all_tv);
            mReplyBtn = itemView.findViewById(R2.Id.reply_btn);
            mDeleteBtn = itemView.findViewById(R2.Id.delete_btn);
            mLikeAnimView = itemView.findViewById(R2.Id.like_anim_view);
            mLikeIconView = itemView.findViewById(R2.Id.like_icon_view);
            likeParent = itemView.findViewById(R2.Id.like_parent);
            plusV = itemView.findViewById(R2.Id.plus_v);
            medalContainer = itemView.findViewById(R2.Id.medalContainer);
            mUserSign = itemView.findViewById(R2.Id.comment_user_host_sign);
            isFollow = itemView.findViewById(R2.Id.is_follow);
            mAwesomeComment = itemView.findViewById(R2.Id.awesome_comment);
            recyclerView = itemView.findViewById(R2.Id.comment_detail);
            mCommentImageView = itemView.findViewById(R2.Id.comment_content_image);
            mContentToReply = itemView.findViewById(R2.Id.content_reply_tv);
            mReplyRl = itemView.findViewById(R2.Id.content_reply_rl);
            // The like animation starts at frame 0. Its start swaps the static icon for the
            // animation. End and cancel both restore the liked icon, then post a full refresh so
            // the data change runs after the animator callback returns.
            mLikeAnimView.setProgress(0f);
            mLikeAnimView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    mLikeIconView.setVisibility(View.GONE);
                    mLikeAnimView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    mLikeIconView.setVisibility(View.VISIBLE);
                    mLikeIconView.setImageResource(R2.Drawable2.icon_like_click);
                    mLikeAnimView.setVisibility(View.GONE);
                    mRoot.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    mLikeIconView.setVisibility(View.VISIBLE);
                    mLikeIconView.setImageResource(R2.Drawable2.icon_like_click);
                    mLikeAnimView.setVisibility(View.GONE);
                    mRoot.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    /**
     * Row for the empty-state layout, with no binding.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The LoadMoreView is both the item view and the field bindLoadMore works with.
     */
    public static class LoadMoreHolder2 extends RecyclerView.ViewHolder {

        public LoadMoreView loadmoreView;

        public LoadMoreHolder2(LoadMoreView itemView) {
            super(itemView);
            loadmoreView = itemView;
        }
    }

    /**
     * Holds the author header's avatar, name, badge, follow button and signature, filled by
     * bindAuthorHeader.
     */
    public class AuthorHolder extends RecyclerView.ViewHolder {

        public View mRoot;
        public SimpleDraweeView mAvatar;
        public TextView mUname;
        public SimpleDraweeView mPlusV;
        public FollowView mFollowView;
        public TextView description;

        public AuthorHolder(View itemView) {
            super(itemView);
            mRoot = itemView.findViewById(R2.Id.root);
            mAvatar = itemView.findViewById(R2.Id.author_avatar);
            mPlusV = itemView.findViewById(R2.Id.plus_v);
            mFollowView = itemView.findViewById(R2.Id.comment_author_follow);
            mUname = itemView.findViewById(R2.Id.author_name);
            description = (TextView) itemView.findViewById(R2.Id.description);
        }
    }

    /**
     * Used both for the inflated second-header row and for the bare spacer View, whose height
     * onBindViewHolder sets.
     */
    public class BlankHolder extends RecyclerView.ViewHolder {

        public BlankHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The root's touch listener reports every touch to touchListener and returns false, so
     * children still receive the event. setIsRecyclable(false) keeps this row from being reused
     * for other positions.
     */
    public class TopicHolder extends RecyclerView.ViewHolder {

        public TopicLayout mTopic;
        public FoldableTextView textView;
        public View mRoot;

        public TopicHolder(@NonNull View itemView) {
            super(itemView);
            mTopic = (TopicLayout) itemView.findViewById(R2.Id.dynamic_topic);
            textView = itemView.findViewById(R2.Id.dynamic_content);
            mRoot = itemView.findViewById(R2.Id.linear_root);
            mRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (touchListener != null) {
                        touchListener.onTick();
                    }
                    return false;
                }
            });
            setIsRecyclable(false);
        }

        public void bindTopics(List<DynamicItemModel.TopicInfoModel> topics, TopicLayout mTopic) {
            mTopic.removeAllViews();
            if (topics.size() == 0) {
                mTopic.setVisibility(View.GONE);
            } else {
                mTopic.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < topics.size(); i++) {
                final DynamicItemModel.TopicInfoModel topic = topics.get(i);
                TextView textView = new TextView(context);

                textView.setText(topic.getName());
                textView.setLines(1);
                textView.setTextColor(context.getResources().getColor(R2.ColorRes2.white_80));
                textView.setBackground(context.getResources().getDrawable(R2.Drawable2.bg_dynamic_topic_txt));
                Drawable drawable = context.getResources().getDrawable(R2.Drawable2.icon_hashtag_green);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textView.setCompoundDrawablePadding(DimensionUtils.dp2px(context, 2));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                int padding_left = DimensionUtils.dp2px(context, 6);
                int padding_top = DimensionUtils.dp2px(context, 5);
                int padding_right = DimensionUtils.dp2px(context, 0f);
                int padding_bottom = DimensionUtils.dp2px(context, 5);
                textView.setPadding(padding_left, padding_top, padding_right, padding_bottom);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(topic.getCmd()));
                        context.startActivity(intent);
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = DimensionUtils.dp2px(context, 10);
                textView.setLayoutParams(params);
                mTopic.addView(textView, params);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(topic.getCmd()));
                        context.startActivity(intent);
                    }
                });

            }
        }
    }

    /**
     * Holds the picture grid and publish-time text. Image taps only log an event, tagged with
     * tagName, while dynamic mode is on.
     */
    public class DynamicPicHolder extends RecyclerView.ViewHolder {

        public View mRoot;
        public DynamicPicView mPicView;
        public TextView mTimeTV;

        public DynamicPicHolder(@NonNull View itemView) {
            super(itemView);
            mPicView = (DynamicPicView) itemView.findViewById(R2.Id.dynamic_pic_view);
            mTimeTV = itemView.findViewById(R2.Id.user_system_time);
            mPicView.setMImageClickListener(new DynamicPicView.ImageClickListener() {
                @Override
                public void onImageClick(PhoneImage pic) {
                    if (isDynamicMode) {
                        LogHelper.getInstance().setTagName(tagName).newEvent().withValue("dynamic_picture_clk")
                                .withPage("3100");
                    }
                }
            });
        }
    }

    public void setItemClickListener(CommentData itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(ActionCallback deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Nested adapters use this to report the parent row's position as a reply's source index in
     * showReplyDialog.
     */
    public void setIdProvider(CountProvider idProvider) {
        this.idProvider = idProvider;
    }

    /**
     * Sent as the parent comment id with each reply page request.
     */
    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public void setLoadMoreListener(ItemMarker loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Reply mode calls this after inserting a reply or folding the list, so it must be set on
     * nested adapters.
     */
    public void setScrollListener(IndexListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Must be set before setComments, which reads it to add the placeholder rows.
     */
    public void setDynamicMode(boolean isDynamic) {
        this.isDynamicMode = isDynamic;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    public void setTagName(String tag) {
        this.tagName = tag;
    }

    /**
     * The model's nid takes the place of sourcePage in reply page requests.
     */
    public void setDynamicModel(DynamicItemModel model) {
        this.dynamicModel = model;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * True only when there are more than three items and the last is a spacer (height not -1). The
     * last item must be a Comment.
     */
    public boolean hasExtraComments() {
        if (items != null && items.size() > 3) {
            Comment ext = (Comment) items.get(items.size() - 1);
            if (ext.getHeight() != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts every stored item, including dynamic placeholders and a MoreItem, not just real
     * comments.
     */
    public int getCommentCount() {
        return items != null ? items.size() : 0;
    }
}
