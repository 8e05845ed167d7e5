/*
 * Reports the fixed app name hiphop through the log-upload identity interface it implements.
 */
package com.baidu.rap.app.identity;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.logsystem.basic.upload.identity.ILokiIdentityNeedContext;

@Service
@Singleton
public class AppNameIdentity implements ILokiIdentityNeedContext {

    @Override
    public String getAppName() {
        return "hiphop";
    }
}
