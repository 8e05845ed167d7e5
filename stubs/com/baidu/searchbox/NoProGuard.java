/*
 * Stand-in for the host framework's NoProGuard marker (an outside SDK that no registry serves): marks a class
 * whose names must survive shrinking; it has no members.
 */
package com.baidu.searchbox;

public interface NoProGuard {
}
