/* Stand-in for the client-update SDK (an outside SDK that no registry serves): how often the update may be offered. */
package com.baidu.clientupdate.appinfo;

import java.io.Serializable;

public class RuleInfo implements Serializable {
    public String mShowTimes;
    public String mShowCycle;
}
