package com.baidu.live.arch.api;

import com.baidu.live.arch.UiComponent;

/**
 * Creates a new component each time; {@link #getName()} is the name it is registered under.
 */
public interface IComponentTemplate {

    String getName();

    UiComponent create();
}
