/*
 * Configures a PtrFrameLayout for pull-to-refresh: timings, resistance, scroll limit and tip
 * behaviour. It then creates a header view and installs it both as the frame's header and as its
 * UI handler. getInstance builds a new helper on every call, so each helper holds its own header.
 */
package com.baidu.rap.infrastructure.widget.ptr;

import android.content.Context;
import android.os.Build;

import com.baidu.hao123.framework.handler.DimenUtils;
import com.baidu.hao123.framework.ptr.PtrFrameLayout;
import com.baidu.rap.Application;
import com.baidu.rap.R;
import com.baidu.rap.infrastructure.utils.MemoryUtils;
import common.network.RequestParams;

public class PtrLoadingHelper {
    private PtrLoadingAbs headerView;
    private int bgResetPending = 0;

    private PtrLoadingHelper(Context context) {
    }

    /**
     * Each call returns a new object; this is not a shared instance.
     */
    public static final PtrLoadingHelper getInstance() {
        return new PtrLoadingHelper(Application.getApplicationInstance());
    }

    public void setup(Context context, PtrFrameLayout frameLayout) {
        setupWithTips(context, frameLayout, false);
    }

    public void setupWithTips(Context context, PtrFrameLayout frameLayout, boolean hasTips) {
        frameLayout.setLoadingMinTime(500);
        frameLayout.setResistance(1.5f);
        frameLayout.setRatioOfHeaderHeightToRefresh(1f);
        frameLayout.setDurationToClose(200);
        frameLayout.setDurationToCloseHeader(800);
        frameLayout.setPullToRefresh(false);
        frameLayout.setKeepHeaderWhenRefresh(true);

        headerView = createHeader(context);
        if (bgResetPending != 0) {
            headerView.setHeaderBg(R.color.white);
            bgResetPending = 0;
        }
        if (hasTips) {
            // The tip close duration is set to 100 only when tips are on and more than 100 MB of
            // memory is reported available. Otherwise the frame keeps its own setting.
            if (MemoryUtils.getAvailableMemoryMb(context) > 100) {
                frameLayout.setDurationToCloseTips(100);
            }
        }

        // The maximum scroll is the screen height minus 53dp.
        frameLayout.setScrollMaxHeight(RequestParams.getScreenHeight(context)
                - DimenUtils.dpToPx(context, 53));
        frameLayout.setShowTips(hasTips);
        frameLayout.setHeaderView(headerView);
        // The header must also be registered as a UI handler, or it would be shown but never get
        // the reset, refresh and position callbacks.
        frameLayout.addPtrUIHandler(headerView);
    }

    private PtrLoadingAbs createHeader(Context context) {
        PtrLoadingAbs headerView;
        // On KitKat (API 19) and newer the Lottie header is used, and on older versions the
        // image-based header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            headerView = new PtrLoadingHeaderLottie(context);
        } else {
            headerView = new PtrLoadingHeader(context);
        }
        return headerView;
    }
}
