package com.baidu.live.master.adp.framework.message;

import com.baidu.live.master.adp.BdUniqueId;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request: its parameters (sent as a form, in the order they were added; a later value replaces an
 * earlier one of the same name) go to the url of the HTTP task registered for its command.
 */
public class HttpMessage extends Message<List<Map.Entry<String, Object>>> {

    private final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private final HashMap<String, String> headers = new HashMap<>();

    public HttpMessage(int cmd) {
        super(cmd);
    }

    public HttpMessage(int cmd, BdUniqueId tag) {
        super(cmd, tag);
    }

    /**
     * A null key is ignored; a null value removes the parameter. Numbers and other values are sent as their text,
     * a byte[] as a file part.
     */
    public void addParam(String key, Object value) {
        if (key == null) {
            return;
        }
        synchronized (params) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
    }

    public void removeParam(String key) {
        synchronized (params) {
            params.remove(key);
        }
    }

    public Object getParam(String key) {
        synchronized (params) {
            return params.get(key);
        }
    }

    /**
     * Replaces all parameters with the given ones.
     */
    public void setParams(Map<String, ?> map) {
        synchronized (params) {
            params.clear();
            if (map != null) {
                for (Map.Entry<String, ?> e : map.entrySet()) {
                    addParam(e.getKey(), e.getValue());
                }
            }
        }
    }

    /**
     * @return a copy of the parameters
     */
    public Map<String, Object> getParams() {
        synchronized (params) {
            return new LinkedHashMap<>(params);
        }
    }

    public void addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * @return the parameters as sent, in order
     */
    @Override
    public List<Map.Entry<String, Object>> encodeInBackGround() {
        List<Map.Entry<String, Object>> list = new ArrayList<>();
        synchronized (params) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                list.add(new AbstractMap.SimpleEntry<>(e.getKey(), e.getValue()));
            }
        }
        return list;
    }
}
