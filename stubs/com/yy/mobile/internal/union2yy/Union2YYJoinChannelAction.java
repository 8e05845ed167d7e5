/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): joining a YY room. */
package com.yy.mobile.internal.union2yy;

import android.content.Context;

public interface Union2YYJoinChannelAction {
    void joinChannel(Context context, UnionJoinChannelIntent intent);

    void cancelJoinChannel();
}
