package com.baidu.live.utils;

import com.baidu.rap.infrastructure.utils.ScreenUtils2;

/**
 * The program's screen helper ({@link ScreenUtils2}: screen sizes) under the name the club-house dialogs use.
 */
public class ScreenUtils extends ScreenUtils2 {
}
