package com.baidu.live.master.tbadk.core.frameworkdata;

/**
 * How the screen of an IntentConfig is opened: plainly, or for a result (to the activity that opens it).
 */
public enum IntentAction {
    Activity,
    ActivityForResult
}
