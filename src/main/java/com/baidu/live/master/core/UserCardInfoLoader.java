/*
 * Polls the current account's author info on a repeating task and passes each non-null result to a
 * subclass hook. Both id arguments of the fetch are the same account id. scheduleNext is called
 * after both success and failure, so a failed fetch does not stop the cycle. The next run is
 * requested only after the previous fetch has answered.
 */
package com.baidu.live.master.core;

import com.baidu.live.master.apis.ApiGetAuthorInfo;
import com.baidu.live.master.bjhlive.callback.ResultCallback;
import com.baidu.live.master.data.AlaUserCardInfoData;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.utils.RepeatingTask;

public abstract class UserCardInfoLoader extends RepeatingTask {
    public UserCardInfoLoader() {
        // Passes 10000L to RepeatingTask.
        super(10000L);
    }

    @Override
    protected final void doWork() {
        String tbUserId = String.valueOf(TbadkCoreApplication.getCurrentAccountId());
        ApiGetAuthorInfo.fetchAuthorInfo(tbUserId, tbUserId, new ResultCallback<AlaUserCardInfoData>() {
            @Override
            public void onSuccess(AlaUserCardInfoData data) {
                // A null success result is dropped silently, but polling still continues.
                if (data != null) {
                    UserCardInfoLoader.this.onUserCardInfoLoaded(data);
                }
                UserCardInfoLoader.this.scheduleNext();
            }

            @Override
            public void onFailure(AlaUserCardInfoData errorData, String errorMessage) {
                UserCardInfoLoader.this.scheduleNext();
            }
        });
    }

    /**
     * Called only with non-null data.
     */
    protected abstract void onUserCardInfoLoaded(AlaUserCardInfoData alaUserCardInfoData);
}
