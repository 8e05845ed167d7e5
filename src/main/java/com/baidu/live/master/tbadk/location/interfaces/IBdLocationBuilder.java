package com.baidu.live.master.tbadk.location.interfaces;

/**
 * Makes the host's own location request.
 */
public interface IBdLocationBuilder {
    IBdLocation build();
}
