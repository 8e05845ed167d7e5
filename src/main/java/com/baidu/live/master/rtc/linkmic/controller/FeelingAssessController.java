/*
 * Shows and removes one assessment pendant inside the banner card that the builder supplies.
 * showAssessPendant creates an AssessBannerHolder the first time, wires both of its click
 * callbacks to an in-app web page, adds it to the card and reports a display event; later calls
 * only refresh its data. removeAssessPendant takes the holder out of the card and clears the
 * field, so the next show builds and reports a fresh one. Both methods do nothing while the
 * builder returns no card, and mAssessBannerHolder is the only state they share.
 */
package com.baidu.live.master.rtc.linkmic.controller;

import android.text.TextUtils;

import com.baidu.live.indicator.report.IndicatorManager;
import com.baidu.live.indicator.report.ReportData;
import com.baidu.live.master.im.data.ImRoomData;
import com.baidu.live.master.rtc.linkmic.holder.AssessBannerHolder;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCard;
import com.baidu.live.master.rtc.linkmic.view.banner.IBannerCardBuilder;
import com.baidu.live.master.utils.LiveSession;
import com.baidu.searchbox.live.scheme.LiveSchemeWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心情打卡控制器
 */
public class FeelingAssessController {

    /**
     * Null means no pendant is in the card; only showAssessPendant sets it and only
     * removeAssessPendant clears it.
     */
    private AssessBannerHolder mAssessBannerHolder;//心情打卡banner
    private IBannerCardBuilder mBannerCardBuilder;

    /**
     * The builder is asked for the card and the activity on every call rather than once here, so a
     * card that becomes available later is still used.
     */
    public FeelingAssessController(IBannerCardBuilder builder) {
        mBannerCardBuilder = builder;
    }

    /**
     * 展示心情打卡挂件
     */
    public void showAssessPendant(ImRoomData.AssessInfo assessInfo){
        // With no card the whole call is a no-op, so the new assessInfo is dropped rather than
        // stored for later.
        IBannerCard bannerCard = mBannerCardBuilder.getBannerCard();
        if (bannerCard != null) {
            // The holder is built, given its data and listener, and reported as displayed only on
            // the first call (or first call after removal) that finds a banner card. Later calls
            // only refresh the existing holder through updateAssessInfo.
            if (mAssessBannerHolder == null) {
                mAssessBannerHolder = new AssessBannerHolder();
                mAssessBannerHolder.setData(assessInfo);
                mAssessBannerHolder.setViewClickListener(new AssessBannerHolder.OnViewClickListener() {
                    @Override
                    public void onAssessCountClick(String url) {
                        openWebView(url);
                    }

                    @Override
                    public void onAssessListClick(String url) {
                        openWebView(url);
                    }
                });
                bannerCard.addItem(mAssessBannerHolder);

                JSONObject eventObject = new JSONObject();
                // A JSONException is swallowed here, so the display event is still reported, just
                // without the roomid field.
                try {
                    eventObject.put("roomid", LiveSession.getInstance().getRoomId());
                } catch (JSONException ignore) {}
                ReportData reportData = new ReportData("3764", "display", "author_live", "test_pantal_show");
                IndicatorManager.getInstance().report(reportData.setExt(eventObject));
            } else {
                mAssessBannerHolder.updateAssessInfo(assessInfo);
            }
        }
    }

    /**
     * 打开心情打卡web
     */
    private void openWebView(String url) {
        // Clicks do nothing without an activity or with an empty url; otherwise the url opens in a
        // non-fullscreen web view with no title bar.
        if (mBannerCardBuilder.getActivity() != null && !TextUtils.isEmpty(url)) {
            new LiveSchemeWebView.Builder()
                    .setActivityContext(mBannerCardBuilder.getActivity())
                    .setFullScreen(false)
                    .isShowTitle(false)
                    .setH5Url(url).build().show();
        }
    }

    /**
     * 移除心情打卡挂件
     */
    public void removeAssessPendant(){
        IBannerCard bannerCard = mBannerCardBuilder.getBannerCard();
        // If the card is unavailable the holder stays referenced, so the field is cleared only
        // after an actual removal.
        if (bannerCard != null && mAssessBannerHolder != null) {
            bannerCard.removeItem(mAssessBannerHolder);
            mAssessBannerHolder = null;
        }
    }
}
