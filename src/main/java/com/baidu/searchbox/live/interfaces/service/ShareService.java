/*
 * Declares the host share panel: opening it with title, summary, link, image and extra text,
 * checking whether it shows or fits landscape, and clean. Results of a share come back through
 * IOnSocialListener, each callback taking a String.
 */
package com.baidu.searchbox.live.interfaces.service;

import android.content.Context;
import android.view.View;

import com.baidu.pyramid.runtime.service.ServiceReference;
import com.baidu.searchbox.live.interfaces.DI;

/**
 * The host's share panel.
 */
public interface ShareService {

    ServiceReference SERVICE_REFERENCE = DI.getServiceRef("share");

    void clean();

    void startShare(Context context, View view, String title, String summary, String linkUrl, String imgUrl,
                    String ext, IOnSocialListener listener);

    /**
     * Same as the other startShare, with an added card string.
     */
    void startShare(Context context, View view, String title, String summary, String linkUrl, String imgUrl,
                    String ext, String card, IOnSocialListener listener);

    boolean canShareInLandScreen();

    boolean isShowing();

    interface IOnSocialListener {
        void onComplete(String data);

        void onCancel(String data);

        void onError(String data);

        void onItemClicked(String data);
    }
}
