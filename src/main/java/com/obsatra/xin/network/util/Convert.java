/*
 * Parses JSON from a stream reader into a given reflective type through one shared Gson instance.
 */
package com.obsatra.xin.network.util;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

public class Convert {

    public static <T> T fromJson(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, type);
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * Holder idiom: the JVM creates the Gson when this class is first loaded, on the first
     * fromJson call, and class initialisation makes that thread-safe.
     */
    private static class GsonHolder {
        private static final Gson gson = new Gson();
    }
}
