/*
 * Shows the about screen: a title, the current version line and three setting rows. onCreate sets
 * the layout and the page log name. onApplyData fills in the text and attaches this activity as
 * click listener to the rows, and onBindListener makes the back icon finish the activity. The
 * service and privacy rows open web pages through SchemeLauncher with an in-app webview scheme,
 * while the permission row starts AppPermissionActivity. Both status bar methods return fixed
 * values: dark mode off and the common background tint.
 */
package com.baidu.rap.app.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hao123.framework.annotation.BindView;
import com.baidu.rap.R;
import com.baidu.rap.app.scheme.router.SchemeLauncher;
import com.baidu.rap.infrastructure.activity.BaseSwipeActivity;
import com.baidu.rap.infrastructure.widget.SettingItemView;

import common.theme.StatusBarStyle;

public class AboutUsActivity extends BaseSwipeActivity implements View.OnClickListener, StatusBarStyle {
    /**
     * BindView fields are resolved by viewId. onApplyData and onBindListener use them without null
     * checks.
     */
    @BindView(viewId = R.id.title_view)
    TextView titleView;
    @BindView(viewId = R.id.back_view)
    ImageView backView;
    @BindView(viewId = R.id.service)
    private SettingItemView serviceItem;
    @BindView(viewId = R.id.private_matter)
    private SettingItemView privateMatterItem;
    @BindView(viewId = R.id.app_permission)
    private SettingItemView appPermissionItem;
    @BindView(viewId = R.id.version_tv)
    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        logPage = "about_us";
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onApplyData() {
        super.onApplyData();
        titleView.setText(R.string.about_us);
        // The version is a fixed literal formatted into the current_version string resource; it is
        // not read from the installed package.
        versionText.setText(getResources().getString(R.string.current_version, "1.23.0.10"));
        serviceItem.setOnClickListener(this);
        privateMatterItem.setOnClickListener(this);
        appPermissionItem.setOnClickListener(this);
    }

    @Override
    protected void onBindListener() {
        super.onBindListener();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The row id picks the target. Ids not listed here, including the back view, which has its
        // own listener, fall to default and do nothing.
        switch (view.getId()) {
            case R.id.service:
                // The params value is a JSON object that carries the page address under url_key,
                // along with an empty title, isShowShare set to 0, an empty shareInfo list and a
                // feedext object.
                SchemeLauncher.open(this,"bdhiphop://webview?source=&params={\"url_key\":\"http://rhymeapp.example/r/growth/useragreement\n" +
                        "\",\"title\":\"\",\"isShowShare\":0,\"shareInfo\":\"[]\",\"feedext\":\"{\\\"source\\\":\\\"\\\"}\"}&tab=pasteboard&tag=pasteboard");
                break;
            case R.id.private_matter:
                SchemeLauncher.open(this,"bdhiphop://webview?source=&params={\"url_key\":\"http://rhymeapp.example/r/growth/privacyagreement?qa=privacy\n" +
                        "\",\"title\":\"\",\"isShowShare\":0,\"shareInfo\":\"[]\",\"feedext\":\"{\\\"source\\\":\\\"\\\"}\"}&tab=pasteboard&tag=pasteboard");
                break;
            // This row stays inside the app and starts the permission screen with an explicit
            // intent, not a scheme.
            case R.id.app_permission:
                Intent intent = new Intent();
                intent.setClass(this, AppPermissionActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }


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
