/*
 * OkGo converter that turns an OkHttp response body into T using Gson, the org.json types or the
 * raw text. convertResponse settles the target type once, then hands the body to one of three
 * parsers by the kind of type, and each parser returns null when there is no body. LzyResponse
 * gets its own branch, where a Void payload is first read as EmptyResponse and then turned into an
 * LzyResponse.
 */
package com.obsatra.xin.network.util;

import com.obsatra.xin.network.adapter.EmptyResponse;
import com.obsatra.xin.network.adapter.LzyResponse;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class XinJsonConvert<T> implements Converter<T> {

    private Class<T> clazz;
    private Type type;

    public XinJsonConvert() {
    }

    public XinJsonConvert(Type type) {
        this.type = type;
    }

    public XinJsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T convertResponse(Response response) throws Throwable {

        // An explicit Type wins; otherwise a Class given to the constructor is parsed directly;
        // otherwise T is read from the generic superclass, so the no-argument form needs a
        // subclass that fixes T, such as new XinJsonConvert<LzyResponse<X>>() {}.
        if (type == null) {
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                if (genType != null) {
                    // The resolved type is stored in the field, so later calls on the same
                    // converter skip this reflection.
                    type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                }
            } else {
                return parseClass(response, clazz);
            }
        }
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            // Reached for types that are neither classes nor parameterized, such as generic
            // arrays, which Gson parses as given.
            return parseType(response, type);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray read the whole body as text; any other class is
        // streamed through Gson, and the response is then closed.
        if (rawType == String.class) {
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T t = Convert.fromJson(jsonReader, rawType);
            response.close();
            return t;
        }
    }

    private T parseType(Response response, Type type) {
        if (type == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    private T parseParameterizedType(Response response, ParameterizedType type) {
        if (type == null) {
            return null;
        }

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();                   //泛型的原始类型
        Type typeArgument = type.getActualTypeArguments()[0];   //第一个泛型参数的真实类型

        // For a generic other than LzyResponse, such as List<Foo>, Gson parses the full
        // parameterized type, so the element type is kept.
        if (rawType != LzyResponse.class) {                     //不是LzyResponse，直接按完整类型解析
            T t = Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        } else {                                               //LzyResponse，按其泛型参数区分处理
            if (typeArgument == Void.class) {                      //泛型为Void时先解析为EmptyResponse再转换
                EmptyResponse emptyResponse = Convert.fromJson(jsonReader, EmptyResponse.class);
                response.close();
                return (T) emptyResponse.toLzyResponse();
            } else {
                LzyResponse lzyResponse = Convert.fromJson(jsonReader, type);
                response.close();
                return (T) lzyResponse;
            }
        }
    }
}
