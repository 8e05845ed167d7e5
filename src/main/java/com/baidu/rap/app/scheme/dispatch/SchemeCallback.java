package com.baidu.rap.app.scheme.dispatch;

import com.baidu.rap.app.scheme.SchemeBuilder;

/**
 * Scheme回调
 */
public interface SchemeCallback<Result> {
    /**
     * 回传scheme对应的结果
     */
    void onResult(SchemeBuilder schemeBuilder, Result result);
}
