package com.baidu.live.clubhouse.util;

import com.baidu.rap.infrastructure.utils.ScreenUtils2;

/**
 * The program's screen helper ({@link ScreenUtils2}: dp to px, screen sizes) under the name the club-house lists use.
 */
public class DimenUtils extends ScreenUtils2 {
}
