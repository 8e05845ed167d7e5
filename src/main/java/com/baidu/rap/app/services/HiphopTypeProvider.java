/*
 * App type provider that reports the fixed type "hiphop" on every call.
 */
package com.baidu.rap.app.services;

import com.baidu.common.service.AppTypeProvider;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

@Service
@Singleton
public class HiphopTypeProvider implements AppTypeProvider {
    @Override
    public String getType() {
        return "hiphop";
    }
}
