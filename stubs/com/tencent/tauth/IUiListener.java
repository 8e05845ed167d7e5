/* Stand-in for the QQ open SDK's result listener (an outside SDK that no registry serves): the type screens pass
 * with an activity result; the app passes none. */
package com.tencent.tauth;

public interface IUiListener {
}
