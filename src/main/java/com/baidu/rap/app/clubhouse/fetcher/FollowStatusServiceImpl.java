/*
 * Supplies the FollowStatusService implementation, whose save call receives the follow flag with
 * the target's and the current user's uk.
 */
package com.baidu.rap.app.clubhouse.fetcher;

import com.baidu.searchbox.live.interfaces.service.FollowStatusService;

public class FollowStatusServiceImpl implements FollowStatusService {

    @Override
    public void saveFollowStatus(boolean isFollow, String uk, String myUk) {
    }
}
