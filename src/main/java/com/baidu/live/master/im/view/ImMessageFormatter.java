/*
 * Builds the styled text for a gift chat line: a clickable sender name, the colored gift phrase,
 * an optional gift picture that redraws its text view once loaded, and the colored count, with
 * badge and medal icons inserted in front. buildGiftMessage runs the steps in order and shares
 * instance state with them. pageContext must be set first because the icon spans and the click
 * handler read it. hasMarkSpan is reset and then raised by the medal and fan-mark steps, which
 * decides whether the icon prefix is inserted. Icon spans that finish loading call
 * refreshMarkView, which spaces out a broadcast refresh message.
 */
package com.baidu.live.master.im.view;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.live.sdk.res.ResIds;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.message.CustomMessage;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.lib.resourceloader.BdResourceLoader;
import com.baidu.live.master.adp.lib.util.BdLog;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.adp.widget.CenteredImageSpan;
import com.baidu.live.master.data.AlaLiveMarkData;
import com.baidu.live.master.data.UserData;
import com.baidu.live.master.data.json.AnonymousInfo;
import com.baidu.live.master.data.json.JsonModels;
import com.baidu.live.master.data.json.MarkUtils;
import com.baidu.live.master.im.ALaImInitialize;
import com.baidu.live.master.im.ChatMessage2;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.im.image.ImageDrawableLoader;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.atomdata.UserInfoData;
import com.baidu.live.master.tbadk.core.util.ListUtils;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.statistics.StatLogger;
import com.baidu.live.master.view.MarkImageSpan;
import com.baidu.live.master.view.NumberMarkImageSpan;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImMessageFormatter {
    public static final String DEFAULT_ICON_SPACE = "  ";
    private boolean fromLiveRoom;
    private String anchorUserId;
    /**
     * Started afresh by each buildGiftMessage call, which returns it.
     */
    private SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
    private String sourcePage;
    private String sourceTag;
    private TbPageContext pageContext;
    /**
     * Time of the last dispatched refresh, in milliseconds; refreshMarkView compares against it to
     * space out refreshes.
     */
    private long lastRefreshTime = 0;
    /**
     * Created with the no-argument constructor, so delayed refreshes run on the looper of the
     * thread that builds the formatter.
     */
    private Handler handler = new Handler();
    private boolean hasMarkSpan = false;//是否有独立的mark（徽章）


    /**
     * Call before buildGiftMessage: the values are copied into each name span and click handler,
     * and feedId also decides which anchor-bound marks filterMarks keeps.
     */
    public void setSourceInfo(String sourcePage, String sourceTag, boolean fromLiveRoom, String feedId) {
        this.sourcePage = sourcePage;
        this.sourceTag = sourceTag;
        this.fromLiveRoom = fromLiveRoom;
        this.anchorUserId = feedId;
    }

    /**
     * Returns an empty builder for data that is not a ChatMessage2; otherwise lays out the name,
     * gift phrase, optional picture and count, then prepends the icons.
     */
    public SpannableStringBuilder buildGiftMessage(final ImRoomData data, final TbPageContext page, final LiveMasterImTextView tv) {
        this.pageContext = page;
        // Reset so that a flag left by an earlier message cannot cause an icon prefix to be
        // inserted for this one.
        hasMarkSpan = false;
        spanBuilder = new SpannableStringBuilder();
        if (!(data instanceof ChatMessage2)) {
            return spanBuilder;
        }
        final ChatMessage2.GiftItem giftItem = ((ChatMessage2) data).getCurrentGift();
        appendUserName(tv, spanBuilder, giftItem.userData, giftItem.userData.getDisplayName(), false);

        int start = spanBuilder.length();
        // An empty gift name falls back to a built-in default word before it is formatted into the
        // string resource.
        spanBuilder.append(page.getPageActivity().getString(ResIds.StringRes.ala_im_gift_receive, TextUtils.isEmpty(giftItem.giftName) ? "礼物" : giftItem.giftName));
        spanBuilder.setSpan(new ForegroundColorSpan(page.getPageActivity().getResources().getColor(ResIds.ColorRes.ala_im_gift_receive)), start, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        if (giftItem.giftUrl != null) {
            int imgStart = spanBuilder.length();
            // The spaces on each side keep the picture apart from neighbouring text; the span set
            // below covers only the placeholder characters between them.
            spanBuilder.append(" [img] ");
            int imgEnd = spanBuilder.length();

            ImageDrawableLoader visibilityLoader = new ImageDrawableLoader(giftItem.giftUrl);
            visibilityLoader.setCallback(new Drawable.Callback() {
                @Override
                public void invalidateDrawable(@NonNull Drawable who) {
                    if (tv != null) {
                        // Setting the same text again makes the view lay out anew, so the loaded
                        // picture gets drawn.
                        tv.setText(tv.getText());
                    }
                    // Detaching the callback limits the redraw to the first invalidation.
                    who.setCallback(null);
                }

                @Override
                public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

                }

                @Override
                public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

                }
            });

            // Square bounds of one dimension size, needed before the span can measure the
            // drawable.
            int bounds = page.getPageActivity().getResources().getDimensionPixelSize(ResIds.DimenRes.sdk_ds36);

            visibilityLoader.setBounds(0, 0, bounds, bounds);
            // Example: with 10 characters already in the builder, the placeholder takes 10..17 and
            // the span covers 11..16, the text [img].
            spanBuilder.setSpan(new CenteredImageSpan(visibilityLoader), imgStart + 1, imgEnd - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int start2 = spanBuilder.length();
        spanBuilder.append(page.getPageActivity().getString(ResIds.StringRes.ala_im_gift_receive_count, String.valueOf(giftItem.giftCount)));
        spanBuilder.setSpan(new ForegroundColorSpan(page.getPageActivity().getResources().getColor(ResIds.ColorRes.ala_im_gift_receive)), start2, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 徽章和粉丝medal
        SpannableStringBuilder markBuilder = buildMarkSpans(data.getExtraInfo());
        // appendMedalSpans returns null when no medal qualifies or the notice does not parse, so
        // markBuilder is carried on only when a medal is added to it.
        SpannableStringBuilder spannableStringBuilder = appendMedalSpans(markBuilder, data.getNotice());
        spannableStringBuilder = appendMarkInfo(tv, spannableStringBuilder, data);

        // The prefix is inserted only when a medal or fan mark set the flag; badges from
        // buildMarkSpans alone do not set it.
        if (hasMarkSpan) {
            if (spannableStringBuilder != null) {
                if (spanBuilder != null) {
                    spanBuilder.insert(0, spannableStringBuilder);
                }
            }
        }
        return spanBuilder;
    }

    /**
     * Appends the sender name as a clickable span and also makes the whole text view open the
     * user's info on tap. Nothing is appended when the builder or user is null or the name is
     * empty.
     */
    protected void appendUserName(LiveMasterImTextView textView, SpannableStringBuilder stringBuilder, final UserData userData, String name, boolean showColon) {
        if (stringBuilder == null || userData == null) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Clearing here too means the flag reflects only icons added after the name.
        hasMarkSpan = false;

        AnonymousInfo anonymousInfo = userData.getAnonymousInfo();
        // An anonymous user's alias replaces the given name for display.
        if (anonymousInfo != null && anonymousInfo.isAnonymous()) {
            name = anonymousInfo.getName();
        }
        String userNameResult = formatUserName(showColon, name);
        SpannableString userNameSpan = new SpannableString(userNameResult);
        int nameLength = userNameResult.length();
        // The span covers the whole formatted name, including the trailing space or colon.
        UserNameClickSpan span = new UserNameClickSpan(userData, sourcePage, sourceTag, fromLiveRoom, anchorUserId);
        span.highlighted = false;
        userNameSpan.setSpan(span, 0, nameLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.append(userNameSpan);

        // Replaces any earlier listener on the view, so a tap anywhere on it acts for the most
        // recent user; pageContext is the field set by buildGiftMessage.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String feedId = userData instanceof UserData ? ((UserData) userData).appId : null;
                // A user marked anonymous by either flag opens nothing.
                if (!userData.anonymity && (userData.getAnonymousInfo() == null || !userData.getAnonymousInfo().isAnonymous())) {
                    UserInfoData userInfoData = new UserInfoData(pageContext.getPageActivity(), userData.userId, userData.userName, userData.portrait, userData.sex, userData.level_id, null, null, 0L,
                            userData.fanNum, userData.concernNum, userData.haveConcern, sourcePage, sourceTag, fromLiveRoom, anchorUserId, feedId,userData.getDisplayName(),"");
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, userInfoData));
                }
            }
        });
    }

    protected String formatUserName(boolean showCnoion, String name) {
        // With showCnoion the name is followed by a full-width colon, otherwise by a space: Tom
        // gives "Tom：" or "Tom ".
        return String.format(showCnoion ? "%s：" : "%s ", name);
    }

    /**
     * Builds a run of badge icons from the user's live marks, two characters per mark with the
     * icon span on the first; returns null when the user, the list or the filtered list is empty.
     */
    private SpannableStringBuilder buildMarkSpans(UserData userData) {
        if (userData == null) {
            return null;
        }
        List<AlaLiveMarkData> markDatas = userData.mNewLiveMarkList;
        if (ListUtils.isEmpty(markDatas)) {
            return null;
        }
        //继续过滤掉场外数据
        markDatas = filterMarks(markDatas);
        if (ListUtils.isEmpty(markDatas)) {
            return null;
        }
        String spaces = "";
        final String space = ImMessageFormatter.DEFAULT_ICON_SPACE;
        final int defaultSpaceLength = space.length();
        for (int i = 0; i < markDatas.size(); i++) {
            // Example: three marks give six spaces, and the loop below sets spans on [0,1), [2,3)
            // and [4,5).
            spaces = ImMessageFormatter.DEFAULT_ICON_SPACE + spaces;
        }
        SpannableStringBuilder spannbleMarks = new SpannableStringBuilder(spaces);
        for (int i = 0; i < markDatas.size(); i++) {
            AlaLiveMarkData markData = markDatas.get(i);
            if (markData != null) {
                int startSpanIndex = i * defaultSpaceLength;
                int endSpanIndex = startSpanIndex + 1;
                if (1 == markData.type) {//num mark
                    // Number marks draw the user level, so the level is added to the cache key to
                    // keep one span per picture and level.
                    String keyStr = BdResourceLoader.getInstance().genCacheKey(markData.mark_pic, 10);
                    keyStr +="*_*"+userData.level_id;
                    // The cache is a static map shared by all formatters; a reused span keeps the
                    // load listener of the formatter that created it.
                    MarkImageSpan item = ALaImInitialize.mCachedMarkImgSpanMap.get(keyStr);
                    if (item == null) {
                        item = new NumberMarkImageSpan(pageContext.getPageActivity(), markData, userData.level_id, true, new MarkImageSpan.LoadListener() {

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                refreshMarkView();
                            }

                            @Override
                            public void onPlaceholderReady(MarkImageSpan holder, Bitmap bitmap) {

                            }
                        });
                        ALaImInitialize.mCachedMarkImgSpanMap.put(keyStr, item);
                    }
                    spannbleMarks.setSpan(item, startSpanIndex, endSpanIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    // Other marks are cached by picture key alone.
                    String keyStr = BdResourceLoader.getInstance().genCacheKey(markData.mark_pic, 10);
                    MarkImageSpan item = ALaImInitialize.mCachedMarkImgSpanMap.get(keyStr);
                    if (item == null) {
                        item = new MarkImageSpan(pageContext.getPageActivity(), markData, true, new MarkImageSpan.LoadListener() {

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                refreshMarkView();
                            }

                            @Override
                            public void onPlaceholderReady(MarkImageSpan holder, Bitmap bitmap) {

                            }
                        });
                        ALaImInitialize.mCachedMarkImgSpanMap.put(keyStr, item);
                    }
                    spannbleMarks.setSpan(item, startSpanIndex, endSpanIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannbleMarks;
    }

    /**
     * 过滤一些场外的marks的icon，最多保留4个
     */
    private List<AlaLiveMarkData> filterMarks(List<AlaLiveMarkData> iconList) {
        if (ListUtils.isEmpty(iconList)) {
            return iconList;
        }
        LinkedList<AlaLiveMarkData> finalList = new LinkedList<AlaLiveMarkData>();
        for (AlaLiveMarkData data : iconList) {
            if (data == null || TextUtils.isEmpty(data.mark_pic)) {
                continue;
            }
            // 跳过类型 3、4、6 的 mark
            if (3 == data.type || 4 == data.type || 6 == data.type) {
                continue;
            }
            // A mark bound to an anchor (id set and not "0") is kept only when it equals
            // anchorUserId from setSourceInfo; marks with no anchor are kept.
            if (!StringUtils.isNull(data.anchor_user_id) && !"0".equals(data.anchor_user_id)) {
                if (data.anchor_user_id.equals(anchorUserId)) {
                    finalList.add(data);
                }
            } else {
                finalList.add(data);
            }
        }
        // Keeps the first four in list order; subList returns a view backed by finalList.
        if (finalList.size() >= 4) {
            return finalList.subList(0, 4);
        }
        return finalList;
    }

    /**
     * Spaces out refresh broadcasts: if more than 500 ms have passed since the last one it
     * dispatches now, otherwise it posts a delayed dispatch.
     */
    private void refreshMarkView() {
        long currentTime = System.currentTimeMillis();

        long diff = currentTime - lastRefreshTime;
        if (diff > 500) {
            CustomResponsedMessage imRefreshMessage = new CustomResponsedMessage(2913069);
            MessageManager.getInstance().dispatchResponsedMessage(imRefreshMessage);
            lastRefreshTime = System.currentTimeMillis();
        } else {
            // The delay is the time already elapsed, not the time left: a call 200 ms after a
            // refresh schedules one 200 ms later. Each call inside the window posts its own
            // runnable.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(this);
                    CustomResponsedMessage imRefreshMessage = new CustomResponsedMessage(2913069);
                    MessageManager.getInstance().dispatchResponsedMessage(imRefreshMessage);
                    lastRefreshTime = System.currentTimeMillis();
                }
            }, diff);
        }
    }


    /**
     * Adds an icon for the first valid entry of the notice's medal_list to the given builder,
     * creating one if it is null, sets hasMarkSpan and returns the builder; returns null when no
     * entry qualifies or parsing fails.
     */
    private SpannableStringBuilder appendMedalSpans(SpannableStringBuilder spannableStringBuilder, String originJSONStr) {
        String medalObj = originJSONStr;
        JSONObject obj = null;
        try {
            obj = new JSONObject(medalObj);
            JSONArray json = obj.optJSONArray("medal_list");
            if (json != null) {
                for (int i = 0; i < json.length(); ++i) {
                    JSONObject jsonObject = json.getJSONObject(i);
                    if (isMedalValid(jsonObject)) {
                        AlaLiveMarkData alaLiveMarkData = new AlaLiveMarkData();
                        alaLiveMarkData.mark_pic = jsonObject.optString("url");
                        alaLiveMarkData.isWidthAutoFit = true;
                        MarkImageSpan markImageSpan = new MarkImageSpan(pageContext.getPageActivity(), alaLiveMarkData, true, 0.0F, new MarkImageSpan.LoadListener() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                refreshMarkView();
                            }

                            @Override
                            public void onPlaceholderReady(MarkImageSpan markImageSpan, Bitmap placeHolder) {

                            }
                        });
                        
                        if (spannableStringBuilder == null) {
                            spannableStringBuilder = new SpannableStringBuilder();
                        }
                        spannableStringBuilder.append(ImMessageFormatter.DEFAULT_ICON_SPACE);
                        int start = spannableStringBuilder.length();
                        // Example: a builder of length 4 grows to 6 and the span covers [4,5), the
                        // first of the two spaces.
                        spannableStringBuilder.setSpan(markImageSpan, start - 2, start - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        hasMarkSpan = true;
                        return spannableStringBuilder;
                    }
                }
            }
        } catch (JSONException e) {
            BdLog.w(e.getMessage());
        }
        return null;
    }

    /**
     * A medal needs a non-empty url. An empty endTime means it never expires; otherwise endTime is
     * read as seconds and the medal counts until that moment has passed.
     */
    private boolean isMedalValid(JSONObject medalJSON) {
        String endTime = medalJSON.optString("endTime");
        String url = medalJSON.optString("url");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (TextUtils.isEmpty(endTime)) {
            return true;
        }
        long endTimeStamp = Long.parseLong(endTime) * 1000;
        long dur = endTimeStamp - System.currentTimeMillis();
        return dur >= 0;// 过期时间大于当前时间
    }

    /**
     * 徽章
     */
    protected SpannableStringBuilder appendMarkInfo(LiveMasterImTextView tv, SpannableStringBuilder spannableStringBuilder, ImRoomData data) {
        // Text messages carry mark_info in the notice JSON, other types in their service data; a
        // notice that fails to parse returns the builder unchanged.
        JSONArray markInfo = null;
        if (data.getType() == ChatMessage2.TYPE_TXT) {
            try {
                JSONObject json = new JSONObject(data.getNotice());
                markInfo = json.optJSONArray("mark_info");
            } catch (JSONException e) {
                BdLog.w(e.getMessage());
                return spannableStringBuilder;
            }
        } else if (data.getServiceData() != null && data.getServiceData().serviceInfo != null) {
            markInfo = data.getServiceData().serviceInfo.getJsonArray("mark_info");
        }

        if (markInfo == null) {
            return spannableStringBuilder;
        }

        SpannableStringBuilder firstMark = null;

        // Only the first entry of type 1 is used; the method returns right after it.
        for (int i = 0; i < markInfo.length(); ++i) {
            JSONObject item = markInfo.optJSONObject(i);
            switch (item.optInt("type")) {
                case 1:
                    List<JsonModels.FansMedalMark> fansMedalMarks = new ArrayList<>();
                    JsonModels.FansMedalMark fansMedalMark = new JsonModels.FansMedalMark(item);
                    fansMedalMarks.add(fansMedalMark);
                    if (tv != null) {
                        firstMark = MarkUtils.appendFirstFansMedal(tv, fansMedalMarks, pageContext.getPageActivity());
                        if (spannableStringBuilder != null) {
                            spannableStringBuilder.append(firstMark);
                        } else {
                            spannableStringBuilder = firstMark;
                        }
                    }
                    // Set even when tv is null and nothing was appended.
                    hasMarkSpan = true;
                    return spannableStringBuilder;
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Clickable name span that draws in a fixed color with no underline and, on click, logs tap
     * events and requests the user info page.
     */
    public static class UserNameClickSpan extends ClickableSpan {
        private boolean highlighted;
        private UserData userInfo = null;
        private String fromPage;
        private String sourceTag;
        private boolean fromLive;
        private String sourceFrom;

        UserNameClickSpan(UserData userInfo, String fromPage, String sourceTag, boolean fromLive, String sourceFrom) {
            this.userInfo = userInfo;
            this.fromPage = fromPage;
            this.sourceTag = sourceTag;
            this.fromLive = fromLive;
            this.sourceFrom = sourceFrom;
        }

        @Override
        public void updateDrawState(TextPaint p) {
            // appendUserName sets highlighted to false, so the fixed color at full alpha applies.
            if (!highlighted) {
                p.setColor(0xffffeaaa);
                p.setAlpha(255);
            }
            p.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            String feedId = userInfo instanceof UserData ? ((UserData) userInfo).appId : null;
            if (!userInfo.anonymity && (userInfo.getAnonymousInfo() == null || !userInfo.getAnonymousInfo().isAnonymous())) {
                StatLogger.logEvent(widget.getContext(), "live_audience_name", "直播中-点击观众昵称");
                // An orientation-specific event is logged in addition to the general one.
                if (UtilHelper.getRealScreenOrientation(widget.getContext()) == Configuration.ORIENTATION_LANDSCAPE) {
                    StatLogger.logEvent(widget.getContext(), "horiz_audience_name", "竖屏直播中-点击观众昵称");
                } else {
                    StatLogger.logEvent(widget.getContext(), "vert_audience_name", "竖屏直播中-点击观众昵称");
                }

                UserInfoData userInfoData = new UserInfoData(widget.getContext(), userInfo.userId, userInfo.userName, userInfo.portrait, userInfo.sex, userInfo.level_id, null, null, 0L,
                        userInfo.fanNum, userInfo.concernNum, userInfo.haveConcern, fromPage, sourceTag, fromLive, sourceFrom, feedId,userInfo.getDisplayName(),"");
                MessageManager.getInstance().sendMessage(new CustomMessage(2002001, userInfoData));
            }
        }
    }
}
