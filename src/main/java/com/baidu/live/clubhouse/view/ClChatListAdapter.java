/*
 * Renders one RecyclerView list of UserInfo rows, where each row's itemType picks a title, guest,
 * audience or footer layout. A missing item counts as a title. Guest rows form a three-column grid
 * and audience rows a four-column grid, and binding sets each cell's gravity and margins from its
 * adapter position, with columnOffset shifting the audience pattern. Hand-up ids, label and title
 * visibility, footer state and the listener live in fields read at bind or click time. Only
 * setItems triggers a refresh, so the other setters take effect on the next bind. Avatar and
 * footer clicks go to one ItemActionListener.
 */
package com.baidu.live.clubhouse.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.baidu.live.clubhouse.ClubhouseResources;
import com.baidu.live.clubhouse.data.bean.UserInfo;
import com.baidu.live.clubhouse.util.DimenUtils;
import com.baidu.live.utils.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ClChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final Context context;
    /**
     * Set by setItems, which keeps the caller's list itself rather than a copy.
     */
    private List<UserInfo> items;
    private boolean showLabel = false;
    /**
     * The audience row's adapter position whose remainder mod 4 marks the first of the four
     * columns.
     */
    private int columnOffset = 0;
    /**
     * Created lazily by updateHandUp, so null means no user's speaking animation runs.
     */
    private List<String> handUpList;
    /**
     * Holds one of FooterViewHolder's STATE_ constants and is applied each time the footer row is
     * bound.
     */
    private int footerState = FooterViewHolder.STATE_HIDDEN;
    private ItemActionListener itemListener;
    /**
     * Defaults to false, so title rows bind as GONE until setTitleVisible(true) and a rebind.
     */
    private boolean titleVisible;


    public ClChatListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout that matches each view-type constant. Any other type yields null.
        if (viewType == TITLE_VIEW_TYPE) {
            return new TitleViewHolder(LayoutInflater.from(context).inflate(ClubhouseResources.ClubhouseLayouts.cl_chat_title_item, parent, false));
        } else if (viewType == USER_GUEST_TYPE) {
            return new GuestViewHolder(
                    LayoutInflater.from(context).inflate(ClubhouseResources.ClubhouseLayouts.cl_chat_list_guest_item_layout, parent, false));
        } else if (viewType == USER_AUDIENCE_TYPE) {
            return new AudienceViewHolder(
                    LayoutInflater.from(context).inflate(ClubhouseResources.ClubhouseLayouts.cl_chat_list_audience_item_layout, parent, false));
        } else if(viewType == FOOTER_TYPE){
            return new FooterViewHolder(
                    LayoutInflater.from(context).inflate(ClubhouseResources.ClubhouseLayouts.cl_chat_footer_item, parent, false));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return ListUtils.getCount(items);
    }

    @Override
    public int getItemViewType(int position) {
        // A position with no item maps to the title type. Otherwise the item's itemType must be
        // one of the four constants below, or no holder is created for it.
        UserInfo userInfo = ListUtils.getItem(items, position);
        if (userInfo == null) {
            return TITLE_VIEW_TYPE;
        }
        return userInfo.itemType;
    }

    public static final int TITLE_VIEW_TYPE = 0;
    public static final int USER_GUEST_TYPE = 1;
    public static final int USER_AUDIENCE_TYPE = 2;
    public static final int FOOTER_TYPE = 100;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserInfo item = ListUtils.getItem(items, position);
        // A null item returns before anything is bound, so a recycled holder keeps its old
        // content.
        if (item == null) {
            return;
        }
        int viewType = getItemViewType(position);
        if (viewType == TITLE_VIEW_TYPE) {
            TitleViewHolder holder1 = (TitleViewHolder) holder;
            holder1.setTitle(item.title);
            // Visibility is set on every bind so that a recycled title row follows titleVisible.
            holder1.itemView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        } else if (viewType == USER_GUEST_TYPE) {
            GuestViewHolder holder1 = (GuestViewHolder) holder;
            if (holder1.itemView instanceof LinearLayout) {
                LinearLayout itemView = (LinearLayout) holder1.itemView;
                // Three-column grid: remainder 0 sits left with a 17dp inset, remainder 2 sits
                // right with the same inset, and remainder 1 is centered. For example, positions
                // 3, 4 and 5 give left, center and right. The remainder uses the adapter position,
                // so rows before the guests shift the columns. Every branch resets both margins
                // because holders move between columns when recycled.
                int i = position % 3;
                if (i == 0) {
                    itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.container.getLayoutParams();
                    layoutParams.leftMargin = DimenUtils.dp2px(context, 17.0F);
                    layoutParams.rightMargin = 0;
                    holder1.container.setLayoutParams(layoutParams);
                } else if (i == 2) {
                    itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.container.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = DimenUtils.dp2px(context, 17.0F);
                    holder1.container.setLayoutParams(layoutParams);
                } else {
                    itemView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.container.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    holder1.container.setLayoutParams(layoutParams);
                }
            }
            holder1.avatar.setImageURI(item.avatar);
            if (TextUtils.isEmpty(item.rightTopIcon)) {
                holder1.topRightIcon.setVisibility(View.GONE);
            } else {
                holder1.topRightIcon.setVisibility(View.VISIBLE);
                holder1.topRightIcon.setImageURI(item.rightTopIcon);
            }
            holder1.labelIcon.setVisibility(item.hasLabel ? View.VISIBLE : View.GONE);
            holder1.nameView.setText(TextUtils.isEmpty(item.nickname) ? "" : item.nickname);
            // The mute icon shows only when muteState is 1.
            holder1.muteIcon.setVisibility(item.muteState==1 ? View.VISIBLE : View.GONE);
            LottieAnimationView speakAnimation = holder1.speakAnimation;
            // The speaking animation runs only for a user in handUpList who is unmuted (muteState
            // 0). In any other case it is paused and made INVISIBLE, which keeps its space.
            if(isHandUp(item.uk) && item.muteState==0){
                speakAnimation.setVisibility(View.VISIBLE);
                // The tag marks that the Lottie file is already loaded in this view, so a rebound
                // holder skips the repeat setup and setAnimation. playAnimation is called only
                // when not running, so an ongoing loop is not restarted.
                String tag = speakAnimation.getTag() != null ? (String) speakAnimation.getTag() : null;
                if(tag == null){
                    speakAnimation.setRepeatCount(LottieDrawable.INFINITE);
                    speakAnimation.setTag("speak_anim_lottie.json");
                    speakAnimation.setAnimation("speak_anim_lottie.json");
                }
                if(!speakAnimation.isAnimating()){
                    speakAnimation.playAnimation();
                }
            } else {
                speakAnimation.pauseAnimation();
                speakAnimation.setVisibility(View.INVISIBLE);
            }

            // The listeners are rebuilt on every bind and read this tag, so a click uses the
            // position the view was last bound to and fetches the current item from items.
            holder1.avatar.setTag(position);
            holder1.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int t = (int) v.getTag();
                    if (itemListener != null) {
                        itemListener.onItemClick(ListUtils.getItem(items, t), t, USER_GUEST_TYPE);
                    }
                }
            });
            holder1.avatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int t = (int) v.getTag();
                    if (itemListener != null) {
                        itemListener.onItemLongClick(ListUtils.getItem(items, t), t, USER_GUEST_TYPE);
                    }
                    // Returning true consumes the long press, so the normal click does not also
                    // fire.
                    return true;
                }
            });
        } else if (viewType == USER_AUDIENCE_TYPE) {
            AudienceViewHolder holder1 = (AudienceViewHolder) holder;
            if(holder1.itemView instanceof LinearLayout){
                LinearLayout itemView = (LinearLayout) holder1.itemView;
                // Four-column grid aligned by columnOffset: the remainder equal to columnOffset %
                // 4 is column one, and the next three remainders are columns two to four. For
                // example, with columnOffset 5, positions 5, 6, 7 and 8 map to columns one, two,
                // three and four.
                int i = columnOffset%4;
                int j = position%4;
                if(i == j){
                    itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.container.getLayoutParams();
                    layoutParams.leftMargin = DimenUtils.dp2px(context, 26.0F);
                    layoutParams.rightMargin = 0;
                    holder1.container.setLayoutParams(layoutParams);
                } else if((columnOffset+1)%4 == j){
                    itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    // The usable width is the screen minus 26dp per side, and marginH is one sixth
                    // of what is left after four 64dp cells. margin then moves the cell from its
                    // quarter-screen slot. For example, with a 1080px screen, dp2px(26) of 78 and
                    // dp2px(64) of 192, the leftover is 924 - 768 = 156, marginH is 26, and margin
                    // is 78 + 192 + 52 - 270 = 52px.
                    int clubPaddingH = (DimenUtils.getScreenWidth(context) - DimenUtils.dp2px(context, 26.0F) * 2);
                    int marginH = (clubPaddingH - DimenUtils.dp2px(context, 64.0F) * 4) / 6;
                    int margin = DimenUtils.dp2px(context, 26.0F) + DimenUtils.dp2px(context, 64.0F) + marginH * 2  - DimenUtils.getScreenWidth(context)/4;

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.container.getLayoutParams();
                    layoutParams.leftMargin = margin;
                    layoutParams.rightMargin = 0;
                    holder1.container.setLayoutParams(layoutParams);
                } else if((columnOffset+2)%4 == j){
                    // Column three mirrors column two: right gravity, with the same margin on the
                    // right.
                    itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    int clubPaddingH = (DimenUtils.getScreenWidth(context) - DimenUtils.dp2px(context, 26.0F) * 2);
                    int marginH = (clubPaddingH - DimenUtils.dp2px(context, 64.0F) * 4) / 6;
                    int margin = DimenUtils.dp2px(context, 26.0F) + DimenUtils.dp2px(context, 64.0F) + marginH * 2  - DimenUtils.getScreenWidth(context)/4;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.container.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = margin;
                    holder1.container.setLayoutParams(layoutParams);
                } else if((columnOffset+3)%4 == j){
                    // Column four mirrors column one: right gravity with a 26dp right inset.
                    itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder1.container.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = DimenUtils.dp2px(context, 26.0F);
                    holder1.container.setLayoutParams(layoutParams);
                } else {
                    // This branch can be reached only when columnOffset is negative, because
                    // Java's % then gives a negative remainder. Here margins keep their recycled
                    // values.
                    itemView.setGravity(Gravity.CENTER);
                }
            }

            holder1.nameView.setText(TextUtils.isEmpty(item.nickname) ? "" : item.nickname);
            holder1.avatar.setImageURI(item.avatar);
            // The hand icon shows only when showLabel is on and handUpStatus is 1.
            if(showLabel){
                holder1.handIcon.setVisibility(item.handUpStatus==1?View.VISIBLE:View.GONE);
            } else {
                holder1.handIcon.setVisibility(View.GONE);
            }
            holder1.avatar.setTag(position);
            holder1.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int t = (int) v.getTag();
                    if (itemListener != null) {
                        itemListener.onItemClick(ListUtils.getItem(items, t), t, USER_AUDIENCE_TYPE);
                    }
                }
            });
            holder1.avatar.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int t = (int) v.getTag();
                    if (itemListener != null) {
                        itemListener.onItemLongClick(ListUtils.getItem(items, t), t, USER_AUDIENCE_TYPE);
                    }
                    return true;
                }
            });
            if (TextUtils.isEmpty(item.rightTopIcon)) {
                holder1.topRightIcon.setVisibility(View.GONE);
            } else {
                holder1.topRightIcon.setVisibility(View.VISIBLE);
                holder1.topRightIcon.setImageURI(item.rightTopIcon);
            }
        } else if(viewType == FOOTER_TYPE){
            FooterViewHolder holder1 = (FooterViewHolder) holder;
            // Because the state is read here, a setFooterState call shows only after the footer
            // row is rebound.
            holder1.setState(footerState);
            holder1.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemListener != null) {
                        itemListener.onFooterClick();
                    }
                }
            });

        }
    }

    /**
     * A val of 1 adds uid once, skipping duplicates, and any other value removes it. Nothing is
     * redrawn here. Binding compares these ids with item.uk, so the change reaches a row only on
     * its next bind.
     */
    public void updateHandUp(String uid, int val) {
        if (handUpList == null) {
            handUpList = new ArrayList<>();
        }
        if (val == 1) {
            if (!handUpList.contains(uid)) {
                handUpList.add(uid);
            }
        } else {
            handUpList.remove(uid);
        }
    }

    public void setItemListener(ItemActionListener itemListener1) {
        this.itemListener = itemListener1;
    }

    public void setFooterState(int state){
        footerState = state;
    }

    public int getFooterState(){
        return footerState;
    }

    /**
     * Keeps the caller's list and redraws every row.
     */
    public void setItems(List<UserInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<UserInfo> getItems() {
        return items;
    }

    private boolean isHandUp(String uk) {
        return handUpList != null && handUpList.contains(uk);
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public void setColumnOffset(int columnOffset) {
        this.columnOffset = columnOffset;
    }

    public void setTitleVisible(boolean visible) {
        this.titleVisible = visible;
    }

    /**
     * For avatar clicks, itemType is USER_GUEST_TYPE or USER_AUDIENCE_TYPE, and the item comes
     * from items at click time. Footer clicks carry no item.
     */
    public interface ItemActionListener {

        void onItemClick(UserInfo data, int itemPosition, int itemType);

        void onItemLongClick(UserInfo data, int itemPosition, int itemType);

        void onFooterClick();
    }


    /**
     * Binding casts container's layout params to LinearLayout.LayoutParams, so the guest layout
     * must give container a LinearLayout parent.
     */
    public static class GuestViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout container;
        public final SimpleDraweeView topRightIcon;
        public final SimpleDraweeView avatar;
        public final ImageView muteIcon;
        public final TextView nameView;
        public final ImageView labelIcon;
        public final LottieAnimationView speakAnimation;

        public GuestViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(ClubhouseResources.ClubhouseIds.item_view_container);
            topRightIcon = itemView.findViewById(ClubhouseResources.ClubhouseIds.user_right_top_icon);
            avatar = itemView.findViewById(ClubhouseResources.ClubhouseIds.user_avatar);
            muteIcon = itemView.findViewById(ClubhouseResources.ClubhouseIds.iv_mute);
            nameView = itemView.findViewById(ClubhouseResources.ClubhouseIds.user_name);
            labelIcon = itemView.findViewById(ClubhouseResources.ClubhouseIds.iv_label);
            speakAnimation = itemView.findViewById(ClubhouseResources.ClubhouseIds.speak_lottieAnimationView);
        }
    }

    /**
     * Audience cells rewrite container's margins the same way, so the same LinearLayout parent
     * rule applies.
     */
    public static class AudienceViewHolder extends RecyclerView.ViewHolder {

        public final RelativeLayout container;
        public final SimpleDraweeView avatar;
        public final ImageView handIcon;
        public final TextView nameView;
        public final SimpleDraweeView topRightIcon;

        public AudienceViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(ClubhouseResources.ClubhouseIds.item_view_container);
            avatar = itemView.findViewById(ClubhouseResources.ClubhouseIds.user_avatar);
            handIcon = itemView.findViewById(ClubhouseResources.ClubhouseIds.iv_put_up_hand);
            nameView = itemView.findViewById(ClubhouseResources.ClubhouseIds.user_name);
            topRightIcon = itemView.findViewById(ClubhouseResources.ClubhouseIds.user_right_top_icon);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ClubhouseResources.ClubhouseIds.cl_title);
        }

        /**
         * A null or empty title leaves the previous text in place, so a recycled title row keeps
         * its old title.
         */
        public void setTitle(String title) {
            if (titleView != null) {
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private final View loadingView;
        private final TextView nomoreView;
        private final TextView errorView;

        public static final int STATE_HIDDEN = 1;
        public static final int STATE_LOADING = 2;
        public static final int STATE_NO_MORE = 3;
        public static final int STATE_FAIL = 4;


        public FooterViewHolder(@NonNull View rootView1) {
            super(rootView1);
            this.rootView = rootView1;
            loadingView = rootView1.findViewById(ClubhouseResources.ClubhouseIds.liveshow_audio_chat_footer_loading);
            nomoreView = rootView1.findViewById(ClubhouseResources.ClubhouseIds.liveshow_audio_chat_footer_nomore);
            errorView = rootView1.findViewById(ClubhouseResources.ClubhouseIds.liveshow_audio_chat_footer_error);
        }

        /**
         * Hidden and no-more both make the footer INVISIBLE, keeping its height. Loading and fail
         * show it with only the matching child visible. Any other value changes nothing.
         */
        public void setState(int state){
            if(state == STATE_HIDDEN){
                rootView.setVisibility(View.INVISIBLE);
            } else if(state == STATE_LOADING){
                rootView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                nomoreView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            } else if(state == STATE_NO_MORE){
                rootView.setVisibility(View.INVISIBLE);
            } else if(state == STATE_FAIL){
                rootView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                nomoreView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
