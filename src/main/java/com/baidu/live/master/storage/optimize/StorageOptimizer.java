/*
 * Defines the storage-optimization contract: callers set a callback, then call requestSwitch or
 * requestProportion, and the results arrive asynchronously through OptimizerCallback.
 * StorageOptimizerAdapter supplies empty bodies, so a caller overrides only the result it needs.
 */
package com.baidu.live.master.storage.optimize;

/**
 * 存储空间优化
 */
public interface StorageOptimizer {

    void setCallback(OptimizerCallback callback);
    /**
     *  请求开关、档位等配置
     */
    void requestSwitch();

    /**
     * 请求缓存占比
     */
    void requestProportion();

    /**
     * 请求结果回调
     */
    interface OptimizerCallback {

        /**
         * 开关档位回调，如果请求错误，则返回 false,  false, -1
         */
        void onSwitch(boolean success, boolean switchOn, int gear);

        /**
         * 缓存占比回调 如果请求错误，返回 false, -1
         */
        void onProportion(boolean success, double proportion);
    }

    /**
     * 空实现的OptimizerCallback
     */
    abstract class StorageOptimizerAdapter implements OptimizerCallback {

        /**
         * Empty default, so subclasses interested only in proportion results can ignore switch
         * results.
         */
        @Override
        public void onSwitch(boolean success, boolean switchOn, int gear) {

        }

        @Override
        public void onProportion(boolean success, double proportion) {

        }
    }
}
