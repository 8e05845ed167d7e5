/*
 * Load task handed to error callbacks for failures that cannot be retried: canRetry reports false,
 * retry does nothing, and getError returns the stored message.
 */
package com.baidu.ar.remoteres;

class NonRetryableLoadTask implements IDuMixResLoadTask {

    final DuMixResManager manager;
    final String errorMessage;

    NonRetryableLoadTask(DuMixResManager manager, String errorMessage) {
        this.manager = manager;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean canRetry() {
        return false;
    }

    @Override
    public void retry() {
        // do nothing
    }

    @Override
    public String getError() {
        return errorMessage;
    }
}
