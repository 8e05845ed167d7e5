package com.baidu.live.component.base.res.values;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Dimens {
    public static final int sdk_ds36 = 2131427432;
}
