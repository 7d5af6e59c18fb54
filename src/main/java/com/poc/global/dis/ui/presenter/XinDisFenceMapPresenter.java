/*
 * Connects the fence map screen to the fence service and to background conversion tasks.
 * queryFencePoint fetches a fence's stored points and converts them off the main thread into a
 * FenceLatLngBean for the map. savePointAndExit converts drawn coordinates into a file that it
 * passes back to the view. getPointDistance measures the screen distance between two points.
 */
package com.poc.global.dis.ui.presenter;

import android.graphics.Point;

import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.google.android.gms.maps.model.LatLng;
import com.poc.global.dis.task.FencePointTask;
import com.poc.global.dis.task.LatLngToPointTask;
import com.poc.global.dis.task.bean.FenceLatLngBean;
import com.poc.global.dis.ui.contract.XinDisFenceMapContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XinDisFenceMapPresenter extends XinDisFenceMapContract.Presenter {

    public XinDisFenceMapPresenter(XinDisFenceMapContract.View rootView) {
        super(rootView);
    }

    /**
     * For ids of zero or below it sends no request and returns false; otherwise it returns true as
     * soon as the query is sent, before any result. Only success is overridden here, so a failed
     * query leads to no onGetPointLatLng call.
     */
    public boolean queryFencePoint(long fenceId) {
        if (fenceId > 0) {
            XinHttpUtils.getInstance().queryFenceDetail(fenceId, mRootView, new HttpStateListener.Adapter<FenceDetail>() {
                @Override
                public void onSuccess(FenceDetail model) {
                    FencePointTask task = new FencePointTask(model.getPointList()) {
                        @Override
                        public void onSuccess(FenceLatLngBean bean) {
                            if (mRootView != null) {
                                mRootView.onGetPointLatLng(bean);
                            }
                        }
                    };
                    // Conversion runs on a single-thread pool, so successive queries are converted
                    // one after another.
                    ThreadUtils.executeBySingle(task);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Euclidean pixel distance; for example, (0,0) and (3,4) give 5.0.
     */
    public double getPointDistance(Point point1, Point point2) {
        double dx = Math.abs(point1.x - point2.x);
        double dy = Math.abs(point1.y - point2.y);
        return Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
    }

    public void savePointAndExit(List<LatLng> latLngs) {
        // A null list becomes an empty one, so the task always gets a polygon list, possibly
        // empty.
        if (latLngs == null) {
            latLngs = new ArrayList<>();
        }
        // The task takes a list of polygons, and the one fence outline is passed as its only
        // entry.
        List<List<LatLng>> data = new ArrayList<>();
        data.add(latLngs);

        LatLngToPointTask task = new LatLngToPointTask(data) {
            @Override
            public void onSuccess(File json) {
                if (mRootView != null) {
                    mRootView.onSavePointAndExit(json);
                }
            }
        };
        ThreadUtils.executeByCached(task);
    }

}
