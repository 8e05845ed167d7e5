package com.baidu.hao123.framework.data;

import java.io.Serializable;

/**
 * Base of the app's plain data objects (log entries, share entities, user state), so they can be
 * passed in intents and bundles.
 */
public class BaseData implements Serializable {
}
