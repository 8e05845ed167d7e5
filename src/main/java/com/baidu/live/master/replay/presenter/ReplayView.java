package com.baidu.live.master.replay.presenter;

/**
 * The view half of a view/presenter pair. T is the type of presenter it is given.
 */
public interface ReplayView<T> {
    void setPresenter(T presenter);
}
