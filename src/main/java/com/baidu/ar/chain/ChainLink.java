package com.baidu.ar.chain;

import com.baidu.ar.callback.ICancellable;

/**
 * 工作链链接,由StageChain实现.
 */
public interface ChainLink extends ICancellable {

    /**
     * 追加一个工作环节.
     *
     * @param stage 新的工作环节
     * @return 返回当前链接
     */
    ChainLink append(Stage<?, ?> stage);

}
