/*
 * Failed load that can be retried: canRetry is true, retry calls downloadBusinessRes again with
 * the tag and callback held by the owning RetryableLoadCallback, and getError returns the stored
 * message.
 */
package com.baidu.ar.remoteres;

class RetryableLoadTask implements IDuMixResLoadTask {

    final RetryableLoadCallback owner;
    final String errorMessage;

    RetryableLoadTask(RetryableLoadCallback owner, String errorMessage) {
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public boolean canRetry() {
        return true;
    }

    @Override
    public void retry() {
        owner.manager.downloadBusinessRes(owner.businessTag, owner.callback);
    }

    @Override
    public String getError() {
        return errorMessage;
    }
}
