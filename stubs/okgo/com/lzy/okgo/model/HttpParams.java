// Replacement of the OkGo 3 library, written for this project because no registry serves it.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters in insertion order; putting a key again replaces its value. */
public class HttpParams {
    private final Map<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParams.put(key, value);
    }

    public void put(String key, long value) {
        urlParams.put(key, String.valueOf(value));
    }

    /** The parameters, read by the requests when they build the query or the form. */
    public Map<String, String> getUrlParams() {
        return urlParams;
    }
}
