/* Stand-in for the IM SDK (an outside SDK that no registry serves): the base of the SDK's result listeners. */
package com.baidu.android.imsdk;

public interface IMListener {
}
