/*
 * Collects string request parameters for an HTTP command and hands them out as a list of entries,
 * sorted by key in ascending order unless a subclass changes the order. The constructor validates
 * the cmd through CommandMessage and FrameHelper.isHttpCmd, then creates the params and extra
 * maps. setSortOrder and getEntries are synchronized on the message, so the comparator cannot
 * change while a sort is running.
 */
package com.baidu.live.msgframework.message;

import com.baidu.live.msgframework.FrameHelper;
import com.baidu.live.utils.AppLog2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Request object
 */

public class HttpMessage extends CommandMessage<List<Map.Entry<String, String>>> {

    /**
     * storage for parameter extensions
     */
    private HashMap<String, String> extraMap = null;

    /**
     * storage for parameters
     */
    private HashMap<String, String> params = null;

    /**
     * used when params need to be sorted
     */
    private Comparator<Map.Entry<String, String>> sortComparator = null;

    /**
     * flag field as to whether the params is sorted already
     */
    private boolean sorted = false;

    /**
     * set order when get params
     *
     * @see SORT
     */
    protected synchronized void setSortOrder(SORT sort) {
        // NONE clears the comparator, so getEntries keeps HashMap iteration order. Any other value
        // builds an EntryComparator.
        if (sort == SORT.NONE) {
            sortComparator = null;
        } else {
            sortComparator = new EntryComparator(sort);
        }

    }

    /**
     * Returns the live map, so changes made through it appear in later getEntries calls.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public HttpMessage(int cmd) {
        super(cmd);

        initMaps();
    }

    /**
     * A null key stores nothing and returns null. Otherwise the int is stored as decimal text, so
     * 42 becomes "42", and the previous value is returned.
     */
    public Object putInt(String key, int value) {
        if (key == null) {
            return null;
        }

        return params.put(key, String.valueOf(value));
    }

    /**
     * Works like putInt for long values, so -5L is stored as "-5".
     */
    public Object putLong(String key, long value) {
        if (key == null) {
            return null;
        }

        return params.put(key, String.valueOf(value));
    }

    /**
     * A null key or null value stores nothing and returns null, so this method can never map a key
     * to null. Otherwise it returns the replaced value, or null if there was none.
     */
    public String putString(String key, String value) {
        if (key == null || value == null) {
            return null;
        }

        Object old = params.put(key, value);
        if (old != null && old instanceof String) {
            return (String)old;
        } else {
            return null;
        }
    }

    public HashMap<String, String> getExtraMap() {
        return this.extraMap;
    }

    private void initMaps() {
        params = new HashMap<String, String>();
        extraMap = new HashMap<String, String>();
        
        // Ascending key order is the default, so entries come back sorted unless setSortOrder
        // picks NONE or DESCEND.
        setSortOrder(SORT.ASCEND);
    }

    /**
     * retrieve params, sorted when a sort order is set
     *
     * @return List<Entry<String, String>>
     */
    public synchronized List<Map.Entry<String, String>> getEntries() {
        List<Map.Entry<String, String>> list = null;

        // Sorting a copy leaves the map itself unchanged, so the order has no effect on later
        // puts.
        list = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        if (sortComparator != null) {
            Collections.sort(list, sortComparator);
        }

        //clean those empty params [byte[] allowed]
        Iterator<Map.Entry<String, String>> itr = list.iterator();
        Map.Entry<String, String> one = null;
        Object value = null;
        Object converted = null;
        while (itr.hasNext()) {
            one = itr.next();
            value = one.getValue();
            if (value instanceof String || value instanceof byte[]) {
                continue;
            }

            converted = toBytes(value);
            if (converted != null) {
                continue;
            }

            //we last try to have value.toString()
            converted = value.toString();
            if (converted == null) {
                itr.remove();
            }
        }

        return list;
    }

    /**
     * Calls a public no-argument toByteArray method through reflection. Any failure, including a
     * missing method, is logged and returns null; a result that is not a byte[] also returns null.
     */
    private byte[] toBytes(Object obj) {
        try {
            Class<?> cls = obj.getClass();
            Method m = cls.getMethod("toByteArray");
            Object bytesObj = m.invoke(obj);
            if (bytesObj != null && bytesObj instanceof byte[]) {
                return (byte[])bytesObj;
            } else {
                return null;
            }
        } catch (Exception e) {
            AppLog2.logException(e);
        }

        return null;
    }

    /**
     * @see CommandMessage#isValidCmd(int)
     */
    @Override
    public boolean isValidCmd(int cmd) {
        return FrameHelper.isHttpCmd(cmd);
    }

    private static class EntryComparator implements Comparator {

        private SORT order = null;

        /**
         * @see Comparator#compare(Object, Object)
         */
        @Override
        public int compare(Object o1, Object o2) {
            return compareEntries((Map.Entry<String, String>) o1, (Map.Entry<String, String>) o2);
        }

        public EntryComparator(SORT sortOrder) {
            order = sortOrder;
        }

        /**
         * Compares keys with String.compareTo, so the order follows UTF-16 code units; for
         * example, "B" sorts before "a". DESCEND swaps the two arguments.
         */
        public int compareEntries(Map.Entry<String, String> e1, Map.Entry<String, String> e2) {
            if (order == SORT.ASCEND) {
                return e1.getKey().compareTo(e2.getKey());
            } else {
                return e2.getKey().compareTo(e1.getKey());
            }
        }
    }
    
    protected enum SORT {
        ASCEND,
        DESCEND,
        NONE
    }
}
