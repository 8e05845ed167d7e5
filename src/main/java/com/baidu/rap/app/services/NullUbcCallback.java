/*
 * UBC config provider that turns everything off. Every flag query returns false, and getKeys and
 * getLabel return null, so callers get null rather than an empty key list or label.
 */
package com.baidu.rap.app.services;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.ubc.UbcConfigProvider;

import java.util.List;

@Service
@Singleton
public class NullUbcCallback implements UbcConfigProvider {
    @Override
    public boolean isEnabledFor(String s) {
        return false;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<String> getKeys() {
        return null;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public boolean isSampled() {
        return false;
    }

    @Override
    public boolean isForced() {
        return false;
    }
}
