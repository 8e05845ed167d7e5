package com.baidu.live.component.res.generated.values;

/**
 * The live resources under the names this part of the program reads them by: each entry is the resource
 * of the same name (numbered as the hand-written id tables number it).
 */
public final class Colors {
    public static final int liveshow_alc51 = 2131559312;
    public static final int liveshow_alc52 = 2131559319;
}
