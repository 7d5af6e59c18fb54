package com.poc.global.dis.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * ARouter holds one path per activity (@Route has a single path), and the main page is reached by two:
 * ACTIVITY_INTENT_XIN_MAIN (its @Route) and ACTIVITY_INTENT_MAIN (go home), which is replaced here by the first.
 */
@Route(path = "/xin_dis/service/path_replace")
public class XinDisPathReplaceService implements PathReplaceService {

    private static final String MAIN = "/xin_dis/module/ACTIVITY_INTENT_MAIN";
    private static final String XIN_MAIN = "/xin_dis/module/ACTIVITY_INTENT_XIN_MAIN";

    @Override
    public void init(Context context) {
    }

    @Override
    public String forString(String path) {
        return MAIN.equals(path) ? XIN_MAIN : path;
    }

    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }
}
