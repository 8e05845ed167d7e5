/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): marker for classes kept by name. */
package com.baidu.sapi2;

public interface NoProguard {
}
