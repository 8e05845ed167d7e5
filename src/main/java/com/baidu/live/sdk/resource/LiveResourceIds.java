package com.baidu.live.sdk.resource;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class LiveResourceIds {

    public static final class dimen {
        public static final int sdk_ds32 = 2131427420;
        public static final int sdk_tbfontsize22 = 2131428070;
    }
}
