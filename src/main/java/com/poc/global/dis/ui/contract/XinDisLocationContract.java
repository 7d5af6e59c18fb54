/*
 * Links the location screen to its presenter. The presenter reads the search type, key and target
 * group or user from the view. It pushes back Google map markers, track polylines, search results
 * and, when the map jumps to a user automatically, that user's coordinates and resolved address.
 */
package com.poc.global.dis.ui.contract;

import android.view.LayoutInflater;

import com.obsatra.xin.base.BaseXinPresenter;
import com.google.android.gms.maps.model.LatLng;
import com.poc.global.dis.bean.LocSearchInfo;
import com.poc.global.dis.google.GoogleMapMarker;
import com.poc.global.dis.task.bean.GooglePolylineBean;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * 定位页面
 */
public interface XinDisLocationContract {
    interface View extends IView {

        /**
         * Receives one track as a GooglePolylineBean. Markers arrive separately through
         * onMarkerFinish.
         */
        void onGetTrack(GooglePolylineBean googlePolylineBean);

        //marker已完成
        void onMarkerFinish(List<GoogleMapMarker> markerList, boolean isAutoShow);

        //如果是自动跳到用户定位，则拿位置信息解析地址
        void onGetSosAddress(String timeAdr);

        //如果是自动跳到用户定位，则回调经纬度位置
        void onGetSosLocation(LatLng latLng, long time);

        /**
         * Search type, given together with the text from getSearchKey. The matching result arrives
         * through onSearchInfo as a LocSearchInfo.
         */
        int getSearchType();

        void onSearchInfo(LocSearchInfo locInfo);

        String getSearchKey();

        /**
         * Exposes the screen's Android LayoutInflater, which builds views from layout resources.
         */
        LayoutInflater getLayoutInflater();

        /**
         * Group chosen as the location search target, as a Types.Group.
         */
        Types.Group getLocSearchGroup();

        /**
         * User chosen as the location search target, as a Types.User.
         */
        Types.User getLocSearchUser();
    }

    public abstract class Presenter extends BaseXinPresenter<View> {

        public Presenter(View view) {
            super(view);
        }

    }
}
