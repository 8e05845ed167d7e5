/*
 * UBC switch that always reports on; isOn has no condition and returns true for every call.
 */
package com.baidu.rap.app.services;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.ubc.UbcSwitch;

@Service
@Singleton
public class EnabledSwitch implements UbcSwitch {
    @Override
    public boolean isOn() {
        return true;
    }
}
