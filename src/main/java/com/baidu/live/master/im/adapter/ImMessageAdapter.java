/*
 * Base adapter that turns an IM room message into styled, clickable text for a list row.
 * fillViewHolder resets per-row state and asks the subclass for the message body through
 * buildContent. It then prefixes user marks and medals taken from the message's user data and JSON
 * notice, and stores the result on ChatMessage2 so later binds reuse it. Name spans and mark image
 * spans read the static displayMode when drawn, and image loads call notifyRedraw, which throttles
 * refresh broadcasts. Subclasses supply applyStyle, buildContent and getBackgroundColor, and may
 * override hasActionable and shouldSkip.
 */
package com.baidu.live.master.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.adp.BdUniqueId;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.resourceloader.BdResourceLoader;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.adp.widget.listview.AbsDelegateAdapter;
import com.baidu.live.master.adp.widget.listview.TypeAdapter;
import com.baidu.live.master.data.AlaLiveMarkData;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.data.json.AnonymousInfo;
import com.baidu.live.master.data.json.JsonModels;
import com.baidu.live.master.data.json.MarkUtils;
import com.baidu.live.master.im.ALaImInitialize;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.ImMessageViewHolder;
import com.baidu.live.master.im.LongPressLinkMovement;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.LoginJumper;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.live.master.view.MarkImageSpan;
import com.baidu.live.master.view.NumberMarkImageSpan;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ImMessageAdapter extends AbsDelegateAdapter {

    private int defaultAlpha;
    private int defaultTextColor;
    private Handler handler;
    protected String anchorUserId;
    protected boolean isLiveRoom;
    /**
     * Time in ms of the last refresh broadcast from notifyRedraw; starting at 0 makes the first
     * call dispatch at once.
     */
    private long lastRefreshTime;
    protected String sourceFrom;
    protected String sourceType;
    private boolean useCustomColor;
    /**
     * Per-bind look shared by every row this adapter fills; applyStyle and the bubble flags
     * overwrite it at the start of each fillViewHolder.
     */
    protected DisplayState displayState;
    protected boolean showMarkBorder;
    /**
     * Set when a medal or fans medal span was added during the current bind; it gates inserting
     * the mark prefix into the content.
     */
    private boolean hasMedal;
    /**
     * Red-packet and throne flags recorded when a ChatMessage2's text was built, so a cached bind
     * can restore them; weak keys let entries drop once a message is no longer referenced.
     */
    private final Map<ImRoomData, boolean[]> cachedBubbleFlags = new WeakHashMap<>();
    /**
     * Shared by all adapter instances and read by the name spans at draw time: 2 means detail
     * mode, anything else normal.
     */
    protected static int displayMode = 1;

    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent,
        Object data, TypeAdapter.ViewHolder viewHolder) {
        return fillViewHolder(position, convertView, parent, (ImRoomData) data, (ImMessageViewHolder) viewHolder);
    }

    /**
     * new Handler() binds to the Looper of the calling thread, so the adapter has to be built on a
     * thread with a Looper; notifyRedraw's delayed refreshes run there.
     */
    protected ImMessageAdapter(Context context, BdUniqueId type) {
        super(context, type);
        this.showMarkBorder = false;
        this.hasMedal = false;
        this.lastRefreshTime = 0;
        this.displayState = new DisplayState();
        this.handler = new Handler();
    }

    /**
     * The mode is read once here, when the holder is created.
     */
    protected ImMessageViewHolder newViewHolder(ViewGroup parent) {
        return new ImMessageViewHolder(this.mContext, 2 == displayMode);
    }

    /**
     * Binds one message to a row, and the order matters. Per-row fields are reset first because
     * this one adapter object fills every row. The body is built before the marks because the name
     * helpers clear hasMedal. The mark prefix is inserted only after hasMedal reports whether a
     * medal was added.
     */
    protected View fillViewHolder(int position, View convertView, ViewGroup parent, ImRoomData data,
        ImMessageViewHolder viewHolder) {
        this.hasMedal = false;
        applyStyle();
        data.getTags();
        viewHolder.resetStyle();
        this.displayState.isRedpacket = false;
        this.displayState.isThrone = false;
        this.useCustomColor = false;
        viewHolder.showImEffectBackground = false;
        SpannableStringBuilder content = null;
        // On a cached bind buildContent is skipped, so isRedpacket and isThrone are restored from
        // the values recorded when the text was built.
        if (!(data instanceof ChatMessage2) ||
            ((ChatMessage2) data).contentStringBuilder == null) {
            // Subclass text; its name helpers reset hasMedal, so it has to run before the medal
            // steps below set it.
            content = buildContent(data, viewHolder);
            // User marks come first, then at most one valid medal from the notice's medal_list.
            // appendMedals returns null when it finds no valid medal, so in that case the user
            // marks are not kept.
            SpannableStringBuilder markSpans = appendMedals(buildMarkSpans(data
                .getExtraInfo()), data.getNotice());
            // Adds the first fans medal (mark type 1) from the notice or service info, creating
            // the builder if the previous step returned null.
            SpannableStringBuilder markPrefix = appendMarkSpans(viewHolder, markSpans,
                data);
            // Example: two user marks plus a valid medal give a prefix of three two-space slots
            // before the body. With no medal of either kind hasMedal stays false and the body is
            // shown alone.
            if (this.hasMedal && markPrefix != null && content != null) {
                content.insert(0, markPrefix);
            }
            // Cache the built text so it is not rebuilt on every bind
            if (data instanceof ChatMessage2) {
                ((ChatMessage2) data).contentStringBuilder = content;
                // Flags are taken after buildContent, which is where a subclass can set
                // isRedpacket or isThrone.
                this.cachedBubbleFlags.put(data, new boolean[]{this.displayState.isRedpacket,
                    this.displayState.isThrone});
            }
            ImRoomData.ServiceEntry serviceData = data.getServiceData();
            if (!(serviceData == null || serviceData.serviceInfo == null)) {
                // Read only when the text is built, not on cached binds.
                viewHolder.isQuery = serviceData.serviceInfo.getInt("ask_source");
            }
        } else {
            content = ((ChatMessage2) data).contentStringBuilder;
            boolean[] flags = this.cachedBubbleFlags.get(data);
            if (flags != null) {
                this.displayState.isRedpacket = flags[0];
                this.displayState.isThrone = flags[1];
            }
        }
        // The bubble look combines the style chosen by applyStyle with the red-packet and throne
        // flags, which are current on both the fresh and cached paths.
        viewHolder.updateBubbleStyle(this.mContext, this.displayState.showBackground, this.displayState.isNormal,
            this.displayState.isRedpacket, this.displayState.isThrone, isDetailsMode);
        viewHolder.applyTextShadow(this.mContext, this.displayState.showTextShadow);
        // A transparent highlight hides the press color of clickable spans; the movement method is
        // what routes touches to the ClickableSpans in the text.
        viewHolder.contentView.setHighlightColor(
            this.mContext.getResources().getColor(android.R.color.transparent));
        viewHolder.contentView.setMovementMethod(LongPressLinkMovement.getInstance());
        if (this.showMarkBorder) {
            viewHolder.onVisibilityChanged(true);
        }
        // The trailing actionable icon is dropped for live type three; otherwise it appears only
        // when hasActionable returns true.
        if (LiveSession.getInstance().isLiveTypeThree()) {
            viewHolder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            viewHolder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasActionable() ? ResIds.DrawableIds.live_master_im_actionable : 0, 0);
        }
        viewHolder.contentView.setDetailsMode(isDetailsMode);
        // Detail mode uses 18 sp text with 3 px extra line spacing, normal mode 14 sp with 2 px.
        viewHolder.contentView.setTextSize((float) (isDetailsMode ? 18 : 14));
        if (isDetailsMode) {
            viewHolder.contentView.setLineSpacing(3.0f, 1.0f);
        } else {
            viewHolder.contentView.setLineSpacing(2.0f, 1.0f);
        }
        viewHolder.contentView.setText(content);
        return convertView;
    }

    protected abstract SpannableStringBuilder buildContent(ImRoomData imRoomData,
        ImMessageViewHolder viewHolder);

    /**
     * Subclasses return true to show the actionable drawable at the end of the text.
     */
    protected boolean hasActionable() {
        return false;
    }

    /**
     * Returning true leaves the mark builder unchanged in appendMarkSpans, so no fans medal is
     * added.
     */
    protected boolean shouldSkip(ImRoomData imRoomData) {
        return false;
    }

    protected abstract void applyStyle();

    protected abstract int getBackgroundColor();

    /**
     * For plain text messages mark_info comes from the notice JSON; for other types it comes from
     * the service info. Only the first entry of type 1 becomes a fans medal, appended to the given
     * builder or returned alone when the builder is null. A notice that is not valid JSON is
     * logged and treated as having no marks.
     */
    protected SpannableStringBuilder appendMarkSpans(ImMessageViewHolder imMessageViewHolder,
        SpannableStringBuilder spannableStringBuilder, ImRoomData imRoomData) {
        if (shouldSkip(imRoomData)) {
            return spannableStringBuilder;
        }
        JSONObject mark;
        JSONArray markInfo = null;
        if (imRoomData.getType() == ChatMessage2.TYPE_TXT) {
            try {
                markInfo = new JSONObject(imRoomData.getNotice())
                    .optJSONArray("mark_info");
            } catch (JSONException e) {
                BdLog.w(e.getMessage());
            }
        } else if (!(imRoomData.getServiceData() == null ||
            imRoomData.getServiceData().serviceInfo == null)) {
            markInfo = imRoomData.getServiceData().serviceInfo
                .getJsonArray("mark_info");
        }
        if (markInfo != null) {
            int i = 0;
            while (i < markInfo.length()) {
                mark = markInfo.optJSONObject(i);
                // Only the first fans medal (type 1) is shown
                if (mark.optInt("type") == 1) {
                    List marks = new ArrayList();
                    marks.add(new JsonModels.FansMedalMark(mark));
                    SpannableStringBuilder fansMedal = MarkUtils
                        .appendFirstFansMedal(imMessageViewHolder
                            .contentView, marks, this.mContext);
                    if (spannableStringBuilder != null) {
                        spannableStringBuilder.append(fansMedal);
                    } else {
                        spannableStringBuilder = fansMedal;
                    }
                    // Marks the row so fillViewHolder inserts the prefix.
                    this.hasMedal = true;
                    return spannableStringBuilder;
                }
                i++;
            }
        }
        return spannableStringBuilder;
    }

    /**
     * A medal needs a non-empty url. endTime is read as seconds and compared in ms: endTime "100"
     * counts as 100000 ms since the epoch.
     */
    private boolean isMedalValid(JSONObject medal) {
        String endTime = medal.optString("endTime");
        if (TextUtils.isEmpty(medal.optString("url"))) {
            return false;
        }
        // A medal without an end time never expires
        if (TextUtils.isEmpty(endTime)) {
            return true;
        }
        return (Long.parseLong(endTime) * 1000) - System.currentTimeMillis() >= 0;
    }

    /**
     * Changes the static mode for every adapter instance; name spans pick it up on their next
     * draw.
     */
    protected void setDisplayMode(boolean detailMode) {
        displayMode = detailMode ? 2 : 1;
    }

    /**
     * Clears hasMedal before appending, so it belongs inside buildContent; calling it after the
     * medal steps of fillViewHolder would hide the prefix.
     */
    protected void appendUserName(SpannableStringBuilder spannableStringBuilder, UserData userData,
        ImMessageViewHolder imMessageViewHolder, boolean isHost,
        boolean z2) {
        this.hasMedal = false;
        appendUserNameWithFlag(spannableStringBuilder, userData, imMessageViewHolder, isHost, z2,
            false);
    }

    /**
     * Parses the notice as JSON and turns only the first medal passing isMedalValid into an image
     * span over a new two-space slot. Returns null when the notice has no medal_list, no valid
     * medal or is not valid JSON, dropping the builder passed in.
     */
    private SpannableStringBuilder appendMedals(SpannableStringBuilder spannableStringBuilder,
        String notice) {
        try {
            JSONArray medalList = new JSONObject(notice).optJSONArray("medal_list");
            if (medalList != null) {
                for (int i = 0; i < medalList.length(); i++) {
                    JSONObject medal = medalList.getJSONObject(i);
                    if (isMedalValid(medal)) {
                        AlaLiveMarkData alaLiveMarkData = new AlaLiveMarkData();
                        alaLiveMarkData.mark_pic = medal.optString("url");
                        alaLiveMarkData.isWidthAutoFit = true;
                        MarkImageSpan medalSpan = new MarkImageSpan(this.mContext,
                            alaLiveMarkData, true, 0.0f, new MarkImageSpan.LoadListener() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                notifyRedraw();
                            }

                            @Override
                            public void onPlaceholderReady(MarkImageSpan markImageSpan, Bitmap bitmap) {
                            }
                        });
                        if (spannableStringBuilder == null) {
                            spannableStringBuilder = new SpannableStringBuilder();
                        }
                        // The span covers only the first of the two appended spaces; the second
                        // stays as a gap. Example: a builder of length 4 becomes length 6 and the
                        // span sits on [4,5).
                        spannableStringBuilder.append(DEFAULT_ICON_SPACE);
                        int length = spannableStringBuilder.length();
                        spannableStringBuilder.setSpan(medalSpan, length - 2, length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        this.hasMedal = true;
                        return spannableStringBuilder;
                    }
                }
            }
        } catch (JSONException e) {
            BdLog.w(e.getMessage());
        }
        return null;
    }

    public static final String DEFAULT_ICON_SPACE = "  ";

    /**
     * The shown text is the user's display name.
     */
    protected void appendUserNameWithFlag(SpannableStringBuilder spannableStringBuilder, UserData userData,
        ImMessageViewHolder imMessageViewHolder,
        boolean isHost, boolean z2, boolean withColon) {
        appendUserText(spannableStringBuilder, userData, userData.getDisplayName(),
            imMessageViewHolder, isHost, z2, withColon);
    }

    /**
     * With withColon set, the name gets a full-width colon; otherwise it gets a trailing space.
     */
    protected String formatLabel(boolean withColon, String name) {
        return String.format(withColon ? "%s：" : "%s ", name);
    }

    /**
     * Appends a name span for the user, and nothing when the builder or user is null or the name
     * is empty. With style 1 the audience name takes the gift-receiver color at full alpha; any
     * other style uses the adapter's default color settings.
     */
    protected void appendClickableText(SpannableStringBuilder spannableStringBuilder, UserData userData,
        String userName, ImMessageViewHolder imMessageViewHolder,
        boolean isHost, boolean z2, boolean withColon, int style) {
        if (spannableStringBuilder != null && userData != null && !TextUtils.isEmpty(userName)) {
            // Clears hasMedal as appendUserName does, so this too belongs before the medal steps.
            this.hasMedal = false;
            // isHost marks the host: the name is replaced by the host string resource and gets
            // UserNameSpan instead of AudienceNameSpan. An anonymous name still takes priority
            // over both.
            String name = isHost ? this.mContext.getString(ResIds.StringIds.ala_host) : userName;
            AnonymousInfo anonymousInfo = userData.getAnonymousInfo();
            // Anonymous users are shown under their anonymous name
            String label = formatLabel(withColon,
                anonymousInfo != null && anonymousInfo.isAnonymous() ? anonymousInfo.getName() : name);
            // The span covers the whole label, including the trailing colon or space added by
            // formatLabel.
            SpannableString spannableString = new SpannableString(label);
            int length = label.length();
            if (isHost) {
                spannableString.setSpan(new UserNameSpan(userData, this.sourceFrom, this.sourceType, this.isLiveRoom, this.anchorUserId), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                AudienceNameSpan audienceNameSpan = new AudienceNameSpan(userData, this.sourceFrom,
                    this.sourceType, this.isLiveRoom, this.anchorUserId);
                if (style == 1) {
                    audienceNameSpan.useCustomColor = true;
                    audienceNameSpan.textColor = this.mContext.getResources()
                        .getColor(ResIds.ColorRes2.ala_im_gift_receive_username);
                    audienceNameSpan.textAlpha = 255;
                } else {
                    audienceNameSpan.useCustomColor = this.useCustomColor;
                    audienceNameSpan.textColor = this.defaultTextColor;
                    audienceNameSpan.textAlpha = this.defaultAlpha;
                }
                spannableString.setSpan(audienceNameSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            spannableStringBuilder.append(spannableString);
        }
    }

    /**
     * Same as appendClickableText with style 0, the default-color path.
     */
    protected void appendUserText(SpannableStringBuilder spannableStringBuilder, UserData userData,
        String userName, ImMessageViewHolder imMessageViewHolder,
        boolean isHost, boolean z2, boolean withColon) {
        appendClickableText(spannableStringBuilder, userData, userName, imMessageViewHolder, isHost, z2,
            withColon, 0);
    }

    /**
     * Appends text wrapped in a DanmakuTextSpan of the given color; a null builder, text or user
     * appends nothing.
     */
    protected void appendColoredText(SpannableStringBuilder spannableStringBuilder, UserData userData,
        String text, int textColor) {
        if (spannableStringBuilder != null && text != null && userData != null) {
            SpannableString spannableString = new SpannableString(text);
            int length = text.length();
            spannableString.setSpan(new DanmakuTextSpan(userData, textColor), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
    }

    /**
     * Builds one two-space slot per mark left after filterMarks, at most four, and lays an image
     * span over the first character of each slot. Returns null for a null user or when no marks
     * remain. Spans are shared through ALaImInitialize.mCachedMarkImgSpanMap, so one mark image
     * span is reused across rows and messages.
     */
    private SpannableStringBuilder buildMarkSpans(UserData userData) {
        if (userData == null) {
            return null;
        }
        List<AlaLiveMarkData> markList = userData.mNewLiveMarkList;
        if (ListUtils.isEmpty(markList)) {
            return null;
        }
        List<AlaLiveMarkData> marks = filterMarks(markList);
        if (ListUtils.isEmpty(marks)) {
            return null;
        }
        String placeholder;
        int length = DEFAULT_ICON_SPACE.length();
        if (this.showMarkBorder) {
            placeholder = "";
        } else {
            placeholder = "";
        }
        // Example: three marks give six spaces, with spans at offsets 0, 2 and 4.
        for (int i = 0; i < marks.size(); i++) {
            placeholder = DEFAULT_ICON_SPACE + placeholder;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(placeholder);
        int index = 0;
        while (index < marks.size()) {
            AlaLiveMarkData alaLiveMarkData = marks.get(index);
            if (alaLiveMarkData != null) {
                String cacheKey;
                MarkImageSpan cachedSpan;
                MarkImageSpan span;
                int start = length * index;
                if (1 == alaLiveMarkData.type) {
                    // Level marks depend on the user's level, so it is part of the cache key
                    cacheKey = BdResourceLoader.getInstance().genCacheKey(alaLiveMarkData.mark_pic,
                            10) + "*_*" + userData.level_id;
                    cachedSpan = ALaImInitialize.mCachedMarkImgSpanMap
                        .get(cacheKey);
                    if (cachedSpan == null) {
                        span = new NumberMarkImageSpan(this.mContext,
                                alaLiveMarkData, userData.level_id, this.showMarkBorder,
                                new MarkImageSpan.LoadListener() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap) {
                                        notifyRedraw();
                                    }

                                    @Override
                                    public void onPlaceholderReady(MarkImageSpan markImageSpan, Bitmap bitmap) {
                                    }
                                });
                        // The cached span keeps the listener of the adapter that created it, so
                        // later image loads call that adapter's notifyRedraw.
                        ALaImInitialize.mCachedMarkImgSpanMap.put(cacheKey, span);
                    } else {
                        span = cachedSpan;
                    }
                    spannableStringBuilder.setSpan(span, start,
                        start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    cacheKey = BdResourceLoader.getInstance().genCacheKey(alaLiveMarkData.mark_pic,
                            10);
                    cachedSpan = ALaImInitialize.mCachedMarkImgSpanMap
                        .get(cacheKey);
                    if (cachedSpan == null) {
                        span = new MarkImageSpan(this.mContext, alaLiveMarkData,
                                this.showMarkBorder,
                                new MarkImageSpan.LoadListener() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap) {
                                        notifyRedraw();
                                    }

                                    @Override
                                    public void onPlaceholderReady(MarkImageSpan markImageSpan, Bitmap bitmap) {
                                    }
                                });
                        ALaImInitialize.mCachedMarkImgSpanMap.put(cacheKey, span);
                    } else {
                        span = cachedSpan;
                    }
                    spannableStringBuilder.setSpan(span, start,
                        start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            index++;
        }
        return spannableStringBuilder;
    }

    /**
     * Drops null marks, marks without a picture and types 3, 4 and 6. Marks bound to an anchor
     * other than anchorUserId are dropped too.
     */
    private List<AlaLiveMarkData> filterMarks(List<AlaLiveMarkData> list) {
        if (ListUtils.isEmpty(list)) {
            return list;
        }
        List<AlaLiveMarkData> linkedList = new LinkedList<>();
        for (AlaLiveMarkData alaLiveMarkData : list) {
            if (!(alaLiveMarkData == null || TextUtils.isEmpty(alaLiveMarkData.mark_pic))) {
                if (3 != alaLiveMarkData.type &&
                    4 != alaLiveMarkData.type &&
                    6 != alaLiveMarkData.type) {
                    // Anchor-bound marks are only shown in that anchor's room
                    if (StringUtils.isNull(alaLiveMarkData.anchor_user_id) ||
                        "0".equals(alaLiveMarkData.anchor_user_id)) {
                        linkedList.add(alaLiveMarkData);
                    } else if (alaLiveMarkData.anchor_user_id.equals(this.anchorUserId)) {
                        linkedList.add(alaLiveMarkData);
                    }
                }
            }
        }
        // Capped at the first four as a subList view: six eligible marks keep the first four in
        // their original order.
        return linkedList.size() >= 4 ? linkedList.subList(0, 4) : linkedList;
    }

    /**
     * Style flags for the current bind: shadow on, normal look and no background by default.
     * applyNormalStyle and applyDetailStyle overwrite showBackground, showTextShadow and isNormal,
     * and fillViewHolder resets the red-packet and throne flags each bind.
     */
    protected static class DisplayState {
        public boolean isNormal;
        public boolean isRedpacket;
        public boolean isThrone;
        public boolean showBackground;
        public boolean showTextShadow;

        public DisplayState() {
            this.showBackground = false;
            this.showTextShadow = true;
            this.isNormal = true;
            this.isRedpacket = false;
            this.isThrone = false;
        }
    }

    /**
     * Clickable host name, drawn without underline in a color picked from displayMode. On click it
     * sends a user-info message built from the user's fields unless the user's anonymity flag is
     * set.
     */
    public static class UserNameSpan extends ClickableSpan implements ClickableMarker {
        private boolean isLiveFlag;
        private String sourceAppTag;
        private String sourceFromTag;
        private String sourceTypeTag;
        private UserData userData;

        UserNameSpan(UserData userData, String fromTag, String typeTag, boolean isLive, String appTag) {
            this.userData = null;
            this.userData = userData;
            this.sourceFromTag = fromTag;
            this.sourceTypeTag = typeTag;
            this.isLiveFlag = isLive;
            this.sourceAppTag = appTag;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Modes other than 1 and 2 leave the paint color unchanged.
            if (1 == ImMessageAdapter.displayMode) {
                textPaint.setColor(-5462);
            } else if (2 == ImMessageAdapter.displayMode) {
                textPaint.setColor(TbadkCoreApplication.getInst().getResources()
                    .getColor(ResIds.ColorRes2.sdk_cp_cont_d));
            }
            textPaint.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            String appId = this.userData instanceof UserData ? this.userData.appId : null;
            if (!this.userData.anonymity) {
                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new UserInfoData(view
                    .getContext(), this.userData.userId, this.userData.userName, this.userData.portrait, this.userData.sex, this.userData.level_id, null, null, 0L, this.userData.fanNum, this.userData.concernNum, this.userData.haveConcern, this.sourceFromTag, this.sourceTypeTag, this.isLiveFlag, this.sourceAppTag, appId, this.userData.getDisplayName(), "")));
            }
        }
    }

    /**
     * Clickable audience name. In normal mode it uses its own color and alpha when useCustomColor
     * is set, otherwise the default name color at full alpha. In detail mode it uses the resource
     * color and keeps the paint alpha.
     */
    public static class AudienceNameSpan extends ClickableSpan implements ClickableMarker {
        private boolean isLiveFlag;
        private String sourceAppTag;
        private String sourceFromTag;
        private String sourceTypeTag;
        private int textAlpha;
        private int textColor;
        private UserData userData;
        private boolean useCustomColor;

        AudienceNameSpan(UserData userData, String fromTag, String typeTag, boolean isLive, String appTag) {
            this.userData = null;
            this.userData = userData;
            this.sourceFromTag = fromTag;
            this.sourceTypeTag = typeTag;
            this.isLiveFlag = isLive;
            this.sourceAppTag = appTag;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            if (1 == ImMessageAdapter.displayMode) {
                if (this.useCustomColor) {
                    textPaint.setColor(this.textColor);
                    textPaint.setAlpha(this.textAlpha);
                } else {
                    textPaint.setColor(-5462);
                    textPaint.setAlpha(255);
                }
            } else if (2 == ImMessageAdapter.displayMode) {
                textPaint.setColor(TbadkCoreApplication.getInst().getResources()
                    .getColor(ResIds.ColorRes2.sdk_cp_cont_d));
            }
            textPaint.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            String appId = this.userData instanceof UserData ? this.userData.appId : null;
            // Clicks do nothing for users flagged anonymity or whose anonymous info is marked
            // anonymous, matching the anonymous label chosen in appendClickableText.
            if (!this.userData.anonymity &&
                (this.userData.getAnonymousInfo() == null ||
                    !this.userData.getAnonymousInfo().isAnonymous())) {
                StatLogger.logEvent(view.getContext(), "live_audience_name",
                    "直播中-点击观众昵称");
                if (UtilHelper.getRealScreenOrientation(view.getContext()) == 2) {
                    StatLogger.logEvent(view.getContext(), "horiz_audience_name",
                        "竖屏直播中-点击观众昵称");
                } else {
                    StatLogger.logEvent(view.getContext(), "vert_audience_name",
                        "竖屏直播中-点击观众昵称");
                }
                // Same user-info message as UserNameSpan, sent after the statistics events.
                MessageManager.getInstance().sendMessage(
                    new CustomMessage(2002001,
                        new UserInfoData(view.getContext(), this.userData.userId, this.userData.userName,
                            this.userData.portrait, this.userData.sex, this.userData.level_id, null, null, 0L,
                            this.userData.fanNum, this.userData.concernNum, this.userData.haveConcern,
                            this.sourceFromTag,
                            this.sourceTypeTag, this.isLiveFlag, this.sourceAppTag, appId,
                            this.userData.getDisplayName(), "")));
            }
        }
    }

    /**
     * Message text span with a fixed color and no underline. A click by a logged-in user only
     * records click and reply statistics; otherwise it opens login.
     */
    public static class DanmakuTextSpan extends ClickableSpan {
        private int textColor;
        private UserData userData;

        DanmakuTextSpan(UserData userData, int color) {
            this.userData = userData;
            this.textColor = color;
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            textPaint.setColor(this.textColor);
            textPaint.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            if (TbadkCoreApplication.isLogin()) {
                StatLogger.logEvent(view.getContext(), "live_message_click",
                    "直播中-点击弹幕文字");
                if (UtilHelper.getRealScreenOrientation(view.getContext()) == 2) {
                    StatLogger.logEvent(view.getContext(), "horiz_message_click",
                        "横屏直播中-点击弹幕文字");
                } else {
                    StatLogger.logEvent(view.getContext(), "vert_message_click",
                        "竖屏直播中-点击弹幕文字");
                }
                StatLogger.logEvent(view.getContext(), "live_message_reply", "直播中-回复弹幕");
                if (UtilHelper.getRealScreenOrientation(view.getContext()) == 2) {
                    StatLogger.logEvent(view.getContext(), "horiz_message_reply",
                        "横屏直播中-回复弹幕");
                } else {
                    StatLogger.logEvent(view.getContext(), "vert_message_reply",
                        "竖屏直播中-回复弹幕");
                }
                return;
            }
            LoginJumper.jumpToLogin(TbadkCoreApplication.getInst());
        }
    }

    /**
     * Empty marker implemented by UserNameSpan and AudienceNameSpan but not DanmakuTextSpan, so
     * the two name span kinds can be told apart by type.
     */
    public interface ClickableMarker {
    }

    // Asks the IM list to refresh, at most once per 500 ms; later requests are posted delayed
    private void notifyRedraw() {
        // Example: a call 200 ms after the last refresh posts a runnable delayed by 200 ms; each
        // such call posts its own runnable.
        long elapsed = System.currentTimeMillis() - this.lastRefreshTime;
        if (elapsed > 500) {
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2913069));
            this.lastRefreshTime = System.currentTimeMillis();
            return;
        }
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // removeCallbacks only cancels other postings of this same runnable instance.
                ImMessageAdapter.this.handler.removeCallbacks(this);
                MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2913069));
                ImMessageAdapter.this.lastRefreshTime = System.currentTimeMillis();
            }
        }, elapsed);
    }

    /**
     * Source tags, room flag and anchor id go into every name span created afterwards, while spans
     * already built keep their old values. anchorId also decides which anchor-bound marks
     * filterMarks keeps.
     */
    public void setSourceInfo(String fromTag, String typeTag, boolean liveRoom, String anchorId) {
        this.sourceFrom = fromTag;
        this.sourceType = typeTag;
        this.isLiveRoom = liveRoom;
        this.anchorUserId = anchorId;
    }

    public boolean isLiveRoom() {
        return this.isLiveRoom;
    }

    protected boolean isNormalMode() {
        // Any mode other than 2 counts as normal.
        return 2 != displayMode;
    }

    protected void applyNormalStyle() {
        this.displayState.showBackground = true;
        this.displayState.showTextShadow = false;
        this.displayState.isNormal = true;
    }

    protected void applyDetailStyle() {
        this.displayState.showBackground = false;
        this.displayState.showTextShadow = false;
        this.displayState.isNormal = false;
    }

    /**
     * Read when mark spans are created; spans already in the shared cache keep the border setting
     * they were built with.
     */
    public void setShowMarkBorder(boolean showBorder) {
        this.showMarkBorder = showBorder;
    }
}
