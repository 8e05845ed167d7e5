package com.baidu.rap.infrastructure.fragment;

import com.baidu.rap.infrastructure.fragment.swipefragment.SwipeBackFragment;

/**
 * BaseSwipeFragment，如果需要添加滑动返回功能，继承此Fragment即可
 */
public abstract class BaseSwipeFragment extends SwipeBackFragment{
}
