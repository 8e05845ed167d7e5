package com.baidu.live.master.command;

import androidx.annotation.Nullable;

/**
 * 粉丝团-接口回調
 * */
public abstract class FansGroupCallback<T> {

    /**
     * 成功
     *
     * @param data 接口返回的数据model
     */
    public abstract void onSuccess(T data);

    /**
     * 失败
     *
     * @param data 有些接口有错误码data处理，可能有的接口data为空
     * @param errMsg 错误提示语
     */
    public abstract void onFailure(@Nullable T data, String errMsg);
}
