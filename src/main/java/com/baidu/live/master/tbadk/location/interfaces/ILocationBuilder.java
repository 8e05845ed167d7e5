package com.baidu.live.master.tbadk.location.interfaces;

/**
 * Makes the host's location source.
 */
public interface ILocationBuilder {
    ILocation build();
}
