/*
 * On finish, decides where the user goes next. checkNeedGoHome reads back-navigation info from the
 * finishing activity's intent. If the activity is at the bottom of the activity stack, it
 * dispatches that scheme or, when there is none, starts MainActivity. Otherwise it dispatches the
 * scheme only when its type is not push. Each dispatch clears the pending scheme, and each
 * navigation turns off the transition animation.
 */
package com.baidu.rap.infrastructure.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.hao123.framework.manager.ActivityStack;
import com.baidu.hao123.framework.manager.ThemeablePage;
import com.baidu.rap.app.main.MainActivity;
import com.baidu.rap.app.scheme.SchemeBackInfo;
import com.baidu.rap.app.scheme.PendingSchemeHandler;

public abstract class NeedGoHomeActivity extends BaseActivity {
    public static void checkNeedGoHome(Activity from) {
        final SchemeBackInfo back = SchemeBackInfo.fromIntent(from.getIntent());

        ThemeablePage bottom = ActivityStack.getInstance().peekBottom();
        if (bottom != null && bottom.equals(from)) {
            if (back != null) {
                back.getScheme().dispatch(from);
                PendingSchemeHandler.getInstance().clearPendingScheme();
            } else {
                from.startActivity(new Intent(from, MainActivity.class));
            }

            from.overridePendingTransition(0, 0);
        } else if (back != null && !"push".equals(back.getType())) {
            back.getScheme().dispatch(from);
            PendingSchemeHandler.getInstance().clearPendingScheme();
            from.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();

        checkNeedGoHome(this);
    }
}
