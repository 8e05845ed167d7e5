package com.baidu.ar.chain;

import com.baidu.ar.callback.ICancellable;

/**
 * 工作环节链接口.
 *
 * @param <In>  输入类型
 * @param <Out> 输出类型
 */
public interface Chainable<In, Out> extends ICancellable {
}
