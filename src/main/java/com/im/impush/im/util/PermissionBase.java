package com.im.impush.im.util;

/**
 * The base of the chat's permission helpers (see PermissionUtils, which holds the permissions and the checks).
 */
public class PermissionBase {
}
