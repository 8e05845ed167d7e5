/*
 * Gives access to the hosting Activity and to three separate banner cards.
 */
package com.baidu.live.master.rtc.linkmic.view.banner;

import android.app.Activity;

public interface IBannerCardBuilder {
    Activity getActivity();

    IBannerCard getActiveBannerCard();

    IBannerCard getBannerCard();

    IBannerCard getNewActiveBannerCard();
}
