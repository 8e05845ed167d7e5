package com.baidu.live.master.tbadk.core.util;

/**
 * The permission helpers under this class's name.
 */
public class PermissionHelper {

    /** The permission request of {@link com.baidu.live.master.tbadk.core.util.permission.PermissionJudgePolicy}. */
    public static class PermissionJudgePolicy extends com.baidu.live.master.tbadk.core.util.permission.PermissionJudgePolicy {
    }
}
