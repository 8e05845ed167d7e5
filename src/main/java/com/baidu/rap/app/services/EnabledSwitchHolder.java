/*
 * Lazily creates one shared EnabledSwitch; the synchronized getter keeps concurrent first calls on
 * one instance.
 */
package com.baidu.rap.app.services;

public class EnabledSwitchHolder {

    private static volatile EnabledSwitch instance;

    public synchronized static EnabledSwitch getInstance() {
        if (instance == null) {
            instance = new EnabledSwitch();
        }

        return instance;
    }
}
