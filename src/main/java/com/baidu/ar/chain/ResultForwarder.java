/*
 * Success callback handed to execute. It marks the owner completed and stores the result, so a
 * later then() can replay it, and it starts the next stage with the result unless the owner is
 * cancelled.
 */
package com.baidu.ar.chain;

import com.baidu.ar.callback.ICallbackWith;

/**
 * 结果转发器
 */
class ResultForwarder implements ICallbackWith {

    final Stage owner;

    ResultForwarder(Stage stage) {
        owner = stage;
    }

    @Override
    public void run(Object result) {
        owner.completed = true;
        owner.result = result;
        if (!owner.cancelled && null != owner.next) {
            owner.next.start(result);
        }
    }
}
