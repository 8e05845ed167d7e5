/*
 * Stand-in for the UBC logging SDK's configuration that the host provides (an outside SDK that no
 * registry serves).
 */
package com.baidu.ubc;

import java.util.List;

public interface UbcConfigProvider {

    boolean isEnabledFor(String id);

    boolean isDebug();

    boolean isEnabled();

    List<String> getKeys();

    String getLabel();

    boolean isSampled();

    boolean isForced();
}
