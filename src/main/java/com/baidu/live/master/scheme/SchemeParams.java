/*
 * Plain holder for a context, a scheme string, a group id and a name, with no behavior.
 */
package com.baidu.live.master.scheme;

import android.content.Context;

public class SchemeParams {
    public Context context;
    public String scheme;
    public String groupId;
    public String name;
}
