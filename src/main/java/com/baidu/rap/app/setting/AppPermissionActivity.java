/*
 * Shows the app permission explanation and a button that opens the system details screen for this
 * app. onApplyData builds the content text from a string resource. Each bracketed agreement title
 * in it becomes a brand-colored, non-underlined clickable span that opens the matching web page,
 * with the title as the page heading. LinkMovementMethod lets the spans receive taps, and the
 * transparent highlight color means a tap leaves no visible highlight.
 */
package com.baidu.rap.app.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.rap.R;
import com.baidu.rap.app.webview.WebViewActivity;
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity;

import common.theme.StatusBarStyle;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppPermissionActivity extends BaseSwipeActivity implements View.OnClickListener, StatusBarStyle {
    @BindView(viewId = R.id.title_view)
    TextView titleView;
    @BindView(viewId = R.id.back_view)
    ImageView backView;
    @BindView(viewId = R.id.permission_content)
    private AppCompatTextView permissionContent;
    @BindView(viewId = R.id.setting_btn)
    private TextView settingButton;
    /**
     * contentBuilder holds the text being styled and is also where setLinkSpan applies the color.
     * linkText holds the title for the pattern currently being searched.
     */
    private SpannableStringBuilder contentBuilder;
    private String linkText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permission);
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        permissionContent.setText(buildPermissionText());
        // Without a movement method, ClickableSpan.onClick is never called, so the links would
        // show but not respond.
        permissionContent.setMovementMethod(LinkMovementMethod.getInstance());
        permissionContent.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        titleView.setText(R.string.setting_app_permission);
        settingButton.setOnClickListener(this);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        backView.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_btn:
                openAppSettings(this);
                break;
            default:
                break;
        }
    }

    /**
     * Each pattern is searched over the whole builder. Setting spans does not change the text, so
     * the matcher stays valid through the loop. For 《隐私政策》 the span covers all six characters,
     * brackets included, while the page title is the four characters without brackets.
     */
    private CharSequence buildPermissionText() {
        String permissionText = getResources().getString(R.string.setting_permission_content);
        contentBuilder = new SpannableStringBuilder(permissionText);

        Pattern pattern1 = Pattern.compile("《音磁用户服务协议》");
        linkText = "音磁用户服务协议";
        Matcher matcher1 = pattern1.matcher(contentBuilder);
        // Every occurrence gets its own span, so a title that appears twice is linked twice.
        while (matcher1.find()) {
            setLinkSpan(contentBuilder, matcher1, linkText, "https://rhymeapp.example/r/growth/useragreement");
        }

        Pattern pattern2 = Pattern.compile("《隐私政策》");
        linkText = "隐私政策";
        Matcher matcher2 = pattern2.matcher(contentBuilder);
        while (matcher2.find()) {
            setLinkSpan(contentBuilder, matcher2, linkText, "https://rhymeapp.example/r/growth/privacyagreement");
        }

        return contentBuilder;
    }

    /**
     * Each span captures text and url from its own call, so later reassigning linkText does not
     * change links already made.
     */
    private void setLinkSpan(SpannableStringBuilder spannable, Matcher matcher, String text, String url) {
        int start = matcher.start();
        int end = matcher.end();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openWebPage(text, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips the default link color and underline, so the color comes
                // only from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.brand_color));
        // The color span excludes text inserted at either edge. The clickable span uses
        // EXCLUSIVE_INCLUSIVE, so text inserted right after a match would also be clickable. Both
        // spans land on the same builder, because spannable is contentBuilder here.
        contentBuilder.setSpan(color, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void openWebPage(String title, String url) {
        WebViewActivity.openWebView(mContext, url, title);
    }

    /**
     * 打开应用设置管理页面
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points at the calling activity's own app, so any activity can use this
        // static helper.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }


    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public int setTintColorId() {
        return R.color.app_common_bg_normal;
    }
}
