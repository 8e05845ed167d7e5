package com.baidu.live.component.resource.common;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Res {

    public static final class Strings {
        public static final int ala_gift_download_fail_toast = 2131362009;
    }
}
