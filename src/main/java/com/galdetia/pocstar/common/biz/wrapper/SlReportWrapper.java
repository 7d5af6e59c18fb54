package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.galdetia.pocstar.common.bean.report.ReportEntity;
import com.ixlanex.slclient.SLPoc;

/**
 * Sends app log lines to the engine's report channel (engine command 157).
 * It must not log through LogManger: LogManger calls it for every line.
 */
public class SlReportWrapper {

    private static final String NAME = "log";

    private SlReportWrapper() {
    }

    public static void reportData(ReportEntity entity) {
        SLPoc c = SLPocWrapper.instance().client();
        if (c == null || entity == null) return;
        try {
            c.reportListItem(NAME, GsonUtils.toJson(entity));
        } catch (RemoteException e) {
            Log.w("LOG_TAG_REPORT", "reportData: " + e.getMessage());
        }
    }
}
