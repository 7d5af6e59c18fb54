/*
 * Turns last-known location reports into map marker data on a background thread. Each report is
 * paired with the member it belongs to, and every marker gets the type given at construction.
 */
package com.poc.global.dis.task;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.network.bean.LastLocationInfo;
import com.poc.global.dis.google.GoogleMapMarker;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleMarkerTask extends ThreadUtils.SimpleTask<List<GoogleMapMarker>> {
    private final List<LastLocationInfo> locationList;
    private final int type;

    public GoogleMarkerTask(List<LastLocationInfo> locationList, int type) {
        this.locationList = locationList;
        this.type = type;
    }

    @Override
    public List<GoogleMapMarker> doInBackground() {
        // Returns null for a null or empty input, but an empty list when there are reports and
        // none of them resolve to a member.
        if (ObjectUtils.isNotEmpty(locationList)) {
            List<GoogleMapMarker> locTrajectoryInfoList = new ArrayList<>();
            for (LastLocationInfo info : locationList) {
                if (info != null) {
                    // A report is dropped when its user id has no member or the member has no
                    // user, so the result can be shorter than the input.
                    Types.Member member = MemberWrapper.instance().getMemberByUserId(info.getUserId());
                    if (member != null && member.user != null) {
                        GoogleMapMarker markerInfo = new GoogleMapMarker();
                        markerInfo.setLat(info.getLat());
                        markerInfo.setLng(info.getLng());
                        markerInfo.setType(type);
                        markerInfo.setUser(member.user);
                        markerInfo.setTime(info.getReceiveTimeStamp());
                        locTrajectoryInfoList.add(markerInfo);
                    }
                }
            }
            return locTrajectoryInfoList;
        }
        return null;
    }
}
