/*
 * Builds the trajectory drawing for a Google map from the trajectory list held by XinHttpUtils.
 * The drawing has one blue polyline through every usable point, a bounds box covering those
 * points, a start marker, an end marker and one marker for each point in between. doInBackground
 * walks the list once and feeds each usable point to the line, the bounds and getMarkerOptions. It
 * packs all of these into a GooglePolylineBean. When the list is null or empty, the bean comes
 * back with nothing set.
 */
package com.poc.global.dis.task;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.bean.LocTrajectoryInfo;
import com.obsatra.xin.network.XinHttpUtils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.poc.global.dis.R;
import com.poc.global.dis.task.bean.GooglePolylineBean;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class GooglePolylineTask extends ThreadUtils.SimpleTask<GooglePolylineBean> {

    @Override
    public GooglePolylineBean doInBackground() {
        GooglePolylineBean bean = new GooglePolylineBean();
        List<LocTrajectoryInfo> list = XinHttpUtils.getInstance().getTrajectoryList();
        if (ObjectUtils.isNotEmpty(list)) {
            // With the copy appended, the loop sees index 0 as the start and index 1 as the end,
            // both at the same position.
            if (list.size() == 1) {
                //只有一条数据, 添加这一条数据,为了展示类似线的小格子
                list.add(list.get(0));
            }

            LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
            PolylineOptions lineOptions = new PolylineOptions();
            List<MarkerOptions> trajectoryList = new ArrayList<>();
            LatLng latLng;
            for (int i = 0; i < list.size(); i++) {
                LocTrajectoryInfo info = list.get(i);
                if (info != null) {
                    latLng = info.getGoogleLatLng();
                    if (latLng != null) {
                        lineOptions.add(latLng);
                        latLngBuilder.include(latLng);

                        Types.Member member = MemberWrapper.instance().getMemberByUserId(info.getUserId());
                        String name = "";
                        if (member != null && member.user != null) {
                            name = member.user.name;
                        }

                        // Start, end and middle are chosen by list index, not by usable points. If
                        // the first or last entry is null or has no LatLng, that marker is never
                        // set.
                        if (i == 0) {
                            //起始
                            bean.setStartOptions(getMarkerOptions(latLng, 1, name,
                                    info.getReportTimeStr()));
                        } else if (i == list.size() - 1) {
                            //结束
                            bean.setEndOptions(getMarkerOptions(latLng, 3, name,
                                    info.getReportTimeStr()));
                        } else {
                            //中间点的上报信息
                            trajectoryList.add(getMarkerOptions(latLng, 2, name,
                                    info.getReportTimeStr()));
                        }
                    }
                }
            }

            lineOptions.jointType(JointType.ROUND);
            // Polyline width is in screen pixels.
            lineOptions.width(6);
            lineOptions.color(Color.parseColor("#4894ec"));
            lineOptions.clickable(false);

            bean.setLatLngBuilder(latLngBuilder.build());
            bean.setLineOptions(lineOptions);
            bean.setLineMarker(trajectoryList);
        }
        return bean;
    }

    /**
     * Type 1 is the start, 3 is the end, and any other value is a middle point. Middle points get
     * zIndex 10 and the ends get 100, so the ends draw over them. Title and snippet carry the
     * member name and the report time shown in the marker's info window.
     */
    public MarkerOptions getMarkerOptions(LatLng latLng, int type, String title, String time) {
        MarkerOptions options = new MarkerOptions();
        options.draggable(false);
        options.position(latLng);
        options.anchor(0.5f, 1f);
        options.zIndex(type == 2 ? 10 : 100);

        Drawable drawable = ResourceUtils.getDrawable(R.drawable.xin_dis_track_point);
        Matrix matrix = new Matrix();
        // Start and end icons shrink to 40% in each direction, so a 100x120 drawable becomes
        // 40x48. They stay anchored at bottom centre, so the icon's lower edge sits on the point.
        matrix.postScale(0.4f, 0.4f);

        if (type == 1) {
            drawable = isChinese() ? ResourceUtils.getDrawable(R.drawable.xin_dis_track_start_cn)
                    : ResourceUtils.getDrawable(R.drawable.xin_dis_track_start_en);
        } else if (type == 3) {
            drawable = isChinese() ? ResourceUtils.getDrawable(R.drawable.xin_dis_track_end_cn)
                    : ResourceUtils.getDrawable(R.drawable.xin_dis_track_end_en);
        } else {
            // Middle points keep the track-point drawable at full size and are centred on the
            // position.
            options.anchor(0.5f, 0.5f);
            matrix = null;
        }

        Bitmap pointBitmap = ConvertUtils.drawable2Bitmap(drawable);
        if (matrix != null) {
            pointBitmap = Bitmap.createBitmap(pointBitmap, 0, 0, pointBitmap.getWidth(),
                    pointBitmap.getHeight(), matrix, false);
        }
        options.icon(BitmapDescriptorFactory.fromBitmap(pointBitmap));

        options.title(title);
        options.snippet(time);
        return options;
    }

    private boolean isChinese() {
        // Only the language code is compared, so any Chinese locale matches whatever its region.
        return ObjectUtils.equals(Locale.getDefault().getLanguage(), "zh");
    }
}
