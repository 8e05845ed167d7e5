package com.baidu.live.utils;

import com.baidu.rap.infrastructure.utils.ScreenUtils2;

/**
 * The program's screen helper ({@link ScreenUtils2}: dp to px, screen sizes) under the name the club-house views use.
 */
public class DisplayUtils2 extends ScreenUtils2 {
}
