/*
 * Lazily created singleton that maps int command codes to readable names for log lines;
 * MessageDispatcher calls getName when it reports invalid messages, listeners and responses.
 */
package com.baidu.live.msgframework;

import android.util.SparseArray;

/**
 * 命令字，用于日志输出的时候取map值，方便阅读
 */
public class CommandNames {

    private static volatile CommandNames instance;
    private SparseArray<String> names = null;

    private CommandNames() {
        names = new SparseArray();
    }

    /**
     * Double-checked locking: the volatile instance makes sure a thread that sees a non-null
     * instance also sees its constructed names array.
     */
    public static CommandNames getInstance(){
        if(instance == null){
            synchronized (CommandNames.class){
                if(instance == null){
                    instance = new CommandNames();
                }
            }
        }
        return instance;
    }

    public String getName(int cmd){
        // Returns null when the code has no entry, so the log text then contains the word null.
        String obj = names.get(cmd);
        if(obj != null){
            return obj;
        }
        return null;
    }
}
