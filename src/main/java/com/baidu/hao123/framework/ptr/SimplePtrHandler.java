package com.baidu.hao123.framework.ptr;

/**
 * DefaultPtrHandler under the name some callers use.
 */
public abstract class SimplePtrHandler extends DefaultPtrHandler {
}
