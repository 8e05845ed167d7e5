package com.baidu.live.master.command;

/**
 * 粉丝团-接口回調
 * */
public interface FansGroupVoidCallback {

    /**
     * 成功
     */
    void onSuccess();
}
