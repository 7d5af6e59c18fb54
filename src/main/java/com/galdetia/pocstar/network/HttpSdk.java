package com.galdetia.pocstar.network;

import android.util.Log;

import com.galdetia.pocstar.common.bean.response.PatrolCheckBean;
import com.galdetia.pocstar.network.callback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * HTTP services beside the dispatch server: patrol clock-in and member locations.
 * The addresses are read from option.server() on each call, since they arrive after login.
 */
public class HttpSdk {
    private static final String TAG = "LOG_TAG_HTTP";
    private static volatile HttpSdk instance;

    private final HttpSdkOption option;
    private final PatrolApi patrolApi = new PatrolApi();
    private final LocationApi locationApi = new LocationApi();

    private HttpSdk(HttpSdkOption option) {
        this.option = option;
    }

    public static void build(HttpSdkOption option) {
        synchronized (HttpSdk.class) {
            instance = new HttpSdk(option);
        }
    }

    /** The instance made by build(), null before. */
    public static HttpSdk instance() {
        return instance;
    }

    public PatrolApi patrolApi() {
        return patrolApi;
    }

    public LocationApi locationApi() {
        return locationApi;
    }

    private ServerOption server() {
        ServerOption server = option.server();
        return server == null ? new ServerOption() : server;
    }

    // "host:port" from the dispatch server has no scheme.
    private String url(String base, String path) {
        if (base == null || base.trim().isEmpty()) {
            return path;
        }
        String b = base.trim();
        if (!b.startsWith("http://") && !b.startsWith("https://")) {
            b = "http://" + b;
        }
        if (b.endsWith("/")) {
            b = b.substring(0, b.length() - 1);
        }
        return b + path;
    }

    private void log(String message) {
        if (option.debug()) {
            option.printLog(Log.DEBUG, TAG, message);
        }
    }

    public class PatrolApi {
        /** Clocks in at the patrol point whose NFC tag was read. */
        public void clockIn(String uid, String jobId, String nfc, JsonCallback<PatrolCheckBean> callback) {
            String url = url(server().newpatrol, "/patrol/clockIn");
            log("clockIn " + url + " uid=" + uid + " jobId=" + jobId + " nfc=" + nfc);
            HttpParams params = new HttpParams();
            params.put("uid", uid);
            params.put("jobId", jobId);
            params.put("nfc", nfc);
            OkGo.<PatrolCheckBean>post(url).params(params).execute(callback);
        }
    }

    public class LocationApi {
        /** Last locations of the members (ids comma-separated) in the given coordinate type. */
        public void getMemberLocation(String ids, String coorType, StringCallback callback) {
            String url = url(server().gps, "/location/getMemberLocation");
            log("getMemberLocation " + url + " ids=" + ids + " coorType=" + coorType);
            HttpParams params = new HttpParams();
            params.put("ids", ids);
            params.put("coorType", coorType);
            OkGo.<String>get(url).params(params).execute(callback);
        }
    }
}
