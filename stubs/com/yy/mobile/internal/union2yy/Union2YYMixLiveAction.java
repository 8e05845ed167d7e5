/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): the SDK's rooms shown in the host's list. */
package com.yy.mobile.internal.union2yy;


public interface Union2YYMixLiveAction {
    Object createMixLiveImpl();

    Object createMixLiveSingletonManagerImpl();
}
