/*
 * Registers three cloud-control data processors with the DataProcessors collection it is given,
 * each under a string key. The class is annotated as a singleton service, and RegistrarProvider
 * also builds one instance lazily.
 */
package com.baidu.rap.app.cookie;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.cloudcommand.processor.CloudCommandProcessor;
import com.baidu.searchbox.cloudcontrol.processor.DataProcessors;
import com.baidu.searchbox.cloudcontrol.runtime.ICloudControlRegister;
import com.baidu.searchbox.ubcprocessor.UBCCloudControlProcessor;
import com.baidu.searchbox.updateprocessor.UpdateCloudControlProcessor;

@Service
@Singleton
public class CloudProcessorRegistrar implements ICloudControlRegister {

    @Override
    public void registerAllProcessors(DataProcessors dataProcessors) {
        // Each processor type gets a fresh instance, keyed by "command", "config" or "ubc", so
        // incoming cloud-control data with one of these keys can be routed to the matching
        // processor.
        dataProcessors.addProcessor("command", new CloudCommandProcessor());
        dataProcessors.addProcessor("config", new UpdateCloudControlProcessor());
        dataProcessors.addProcessor("ubc", new UBCCloudControlProcessor());
    }

}
