/*
 * A loading placeholder that shows a logo with a light sweep animated across it, restyled for
 * night or dark mode at construction. The animation is tied to visibility: making the view visible
 * starts it, and any other visibility stops it.
 */
package com.baidu.sapi2.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.sdk.resources.R;
import com.baidu.sapi2.NoProguard;
import com.baidu.sapi2.SapiAccountManager;

public class SweepLightLoadingView extends FrameLayout implements NoProguard {

    private View rootView;
    private ImageView logoView;
    private ImageView sweepView;
    private LinearLayout backgroundLayout;

    public SweepLightLoadingView(Context context) {
        super(context);
        initViews();
    }

    public SweepLightLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SweepLightLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, the layout's views are added to this FrameLayout and the call
        // returns this view, so rootView is the view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_sapi_sdk_sweep_light_loading_view, this, true);
        logoView = (ImageView) rootView.findViewById(R.id.sapi_sdk_loading_logo);
        sweepView = (ImageView) rootView.findViewById(R.id.sapi_sdk_sweep_iv);
        backgroundLayout = (LinearLayout) rootView.findViewById(R.id.sapi_sdk_sweep_light_loading_bg_layout);

        // Night and dark mode share one dark palette for the background, the logo, the sweep image
        // and the view behind the sweep.
        if (SapiAccountManager.getInstance().getConfignation().isNightMode
                || SapiAccountManager.getInstance().getConfignation().isDarkMode) {
            backgroundLayout.setBackgroundColor(getResources().getColor(R.color.sapi_sdk_dark_mode_na_activity_color));
            logoView.setImageResource(R.drawable.sapi_sdk_sweep_light_logo_dark);
            sweepView.setImageResource(R.drawable.sapi_sdk_sweep_light_dark);
            rootView.findViewById(R.id.sapi_sdk_sweep_bg_view).setBackgroundColor(getResources().getColor(R.color.sapi_sdk_sweep_loading_bg_dark));
        }
    }

    private void startSweepAnimation() {
        // Loads a fresh animation each time, so every call restarts the sweep from its beginning.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.sapi_sdk_sweep_light_trans);
        sweepView.startAnimation(anim);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void stopSweepAnimation() {
        if (sweepView != null) {
            sweepView.clearAnimation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The sweep is started only from here, so a view that is visible when created shows a
        // still image until setVisibility(View.VISIBLE) is called. Setting VISIBLE again restarts
        // it, and INVISIBLE or GONE clears it before the change is applied.
        if (visibility == View.VISIBLE) {
            startSweepAnimation();
        } else {
            stopSweepAnimation();
        }
        super.setVisibility(visibility);
    }
}
