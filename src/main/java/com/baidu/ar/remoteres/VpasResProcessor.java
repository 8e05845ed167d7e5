/*
 * Resource processor for the "vpas" business tag, whose readiness and loading depend on the
 * protobuf and module_vps native libraries. isReady checks that both .so files exist in the lib
 * directory, and load requires each library through LibLoader. Once setUseLocalLib has been
 * called, both steps skip the libraries. A failed load makes isReady return false until a later
 * load succeeds.
 */
package com.baidu.ar.remoteres;

import com.baidu.ar.DuMixController;
import com.baidu.ar.libloader.LibLoader;

import java.io.File;

class VpasResProcessor implements IDuMixResProcessor {

    private boolean loaded = false;
    private boolean failed = false;
    private boolean useLocalLib = false;

    @Override
    public String getBusinessTag() {
        return "vpas";
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    private static final String[] BUSINESS_LIBS = {"protobuf", "module_vps"};

    @Override
    public boolean isReady(File libDir, File casesDir) {
        // A recorded failure comes first, so isReady stays false even with local libs or an
        // earlier successful load.
        if (failed) {
            return false;
        }
        if (loaded) {
            return true;
        }
        if (!useLocalLib) {
            for (String item : BUSINESS_LIBS) {
                File lib = new File(libDir, "lib" + item + ".so");
                if (!lib.exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean load(DuMixController controller, File libDir, File casesDir) {
        try {
            if (!useLocalLib) {
                for (String item : BUSINESS_LIBS) {
                    LibLoader.require(item);
                }
            }
            failed = false;
            loaded = true;
            return true;
        } catch (Throwable t) {
            t.printStackTrace();
            failed = true;
            return false;
        }
    }

    @Override
    public void setUseLocalLib() {
        useLocalLib = true;
    }
}
