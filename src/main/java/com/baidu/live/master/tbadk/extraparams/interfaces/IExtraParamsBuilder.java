package com.baidu.live.master.tbadk.extraparams.interfaces;

/**
 * Makes the host's extra parameters.
 */
public interface IExtraParamsBuilder {
    IExtraParams build();
}
