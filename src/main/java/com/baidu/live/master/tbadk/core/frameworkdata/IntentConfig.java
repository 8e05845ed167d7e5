package com.baidu.live.master.tbadk.core.frameworkdata;

import android.content.Context;
import android.content.Intent;

/**
 * What a screen is opened with: the context that opens it and the intent with the screen's extras. The screen
 * itself is the one registered for the config's class (TbadkCoreApplication.RegisterIntent); the config is sent
 * with the START_GO_ACTION message.
 */
public class IntentConfig {

    private final Context context;
    private final Intent intent = new Intent();
    private int requestCode;
    private IntentAction intentAction = IntentAction.Activity;

    public IntentConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public IntentAction getIntentAction() {
        return intentAction;
    }

    public void setIntentAction(IntentAction intentAction) {
        this.intentAction = intentAction;
    }
}
