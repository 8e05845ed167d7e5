/* Stand-in for the YY live SDK's bridge to its host (an outside SDK that no registry serves): a jump out of the side view. */
package com.yy.mobile.internal.yy2union;


public interface SlideJumpCallback {
    void onJump(int type);
}
