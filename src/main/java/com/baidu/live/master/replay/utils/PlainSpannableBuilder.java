package com.baidu.live.master.replay.utils;

import android.text.SpannableStringBuilder;

/**
 * 继承SpannableStringBuilder的标记类
 */
public class PlainSpannableBuilder extends SpannableStringBuilder {
}
