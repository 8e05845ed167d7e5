/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the passport environment. */
package com.baidu.sapi2.utils.enums;

public enum Domain {
    DOMAIN_ONLINE, DOMAIN_QA
}
