/* Stand-in for the passport sign-in SDK (an outside SDK that no registry serves): the result of a sign-in. */
package com.baidu.sapi2.shell.result;

import com.baidu.sapi2.result.SapiResult;

public class WebAuthResult extends SapiResult {
}
