package com.baidu.live.resources.common;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class CommonResourceIds {

    public static final class StringIds {
        public static final int ala_get_userinfo_failed = 2131362006;
    }
}
