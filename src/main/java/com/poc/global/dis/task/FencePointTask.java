/*
 * Parses a fence string into one dashed red polygon and its bounding box on a background thread.
 * Polygons are separated by ';', points by '|', and each point is 'longitude,latitude'. Every
 * parsed point from every polygon goes into the same PolygonOptions and the same bounds builder.
 * doInBackground then styles the options and wraps both in a FenceLatLngBean for the subclass's
 * result callback.
 */
package com.poc.global.dis.task;

import android.graphics.Color;

import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolygonOptions;
import com.poc.global.dis.R;
import com.poc.global.dis.task.bean.FenceLatLngBean;

import java.util.ArrayList;
import java.util.List;

public abstract class FencePointTask extends ThreadUtils.SimpleTask<FenceLatLngBean> {
    private final String pointStr;

    public FencePointTask(String pointStr) {
        this.pointStr = pointStr;
    }

    @Override
    public FenceLatLngBean doInBackground() {
        PolygonOptions options = new PolygonOptions();
        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
        if (pointStr != null) {
            String[] polygons = pointStr.split(";");
            for (String polygon : polygons) {
                String[] points = polygon.split("\\|");
                for (String point : points) {
                    // Only pieces with exactly two parts become points, so other pieces are
                    // skipped. The first part is longitude: "113.9,22.5" gives LatLng(22.5,
                    // 113.9). A non-numeric part throws NumberFormatException.
                    String[] latlng = point.split(",");
                    if (latlng.length == 2) {
                        LatLng latLng = new LatLng(Double.parseDouble(latlng[1]),
                                Double.parseDouble(latlng[0]));
                        latLngBuilder.include(latLng);
                        options.add(latLng);
                    }
                }
            }
        }
        options.clickable(false);
        options.strokeColor(Color.RED);
        options.strokeJointType(JointType.ROUND);
        options.strokeWidth(XinCommonUtils.getDimen(R.dimen.d3));

        List<PatternItem> patternItemList = new ArrayList<>();
        patternItemList.add(new Dash(XinCommonUtils.getDimen(R.dimen.d10)));
        patternItemList.add(new Gap(XinCommonUtils.getDimen(R.dimen.d6)));
        options.strokePattern(patternItemList);

        // ARGB: alpha 0x66 (102 of 255, about 40% opaque) over pure red.
        options.fillColor(0x66ff0000);
        // Bounds stay null when no point was parsed, because LatLngBounds.Builder.build() throws
        // on an empty builder.
        return new FenceLatLngBean(options.getPoints().isEmpty() ? null : latLngBuilder.build(), options);
    }
}
