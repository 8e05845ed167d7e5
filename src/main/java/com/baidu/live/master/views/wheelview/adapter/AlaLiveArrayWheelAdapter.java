package com.baidu.live.master.views.wheelview.adapter;

// SKELETON
public class AlaLiveArrayWheelAdapter {
}
