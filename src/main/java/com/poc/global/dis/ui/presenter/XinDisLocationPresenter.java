/*
 * Backs the map and location screen. Four single-thread executors each run one kind of background
 * job: member search, location search, marker building and track search. Every call shuts down the
 * previous executor of its kind and creates a new one, so a newer request supersedes an older one.
 * The main chain runs from searchLocation, which resolves user ids on a worker thread, to an HTTP
 * last-location query, to createMarker, which builds markers and passes them to the view. SOS
 * handling either uses the SOS record's own position or falls back to a track search.
 */
package com.poc.global.dis.ui.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.obsatra.xin.network.XinHttpUtils;
import com.obsatra.xin.network.bean.LastLocationInfo;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.obsatra.xin.network.bean.SosLocation;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.thread.SearchLocationThread;
import com.obsatra.xin.thread.UtilsThreadFactory;
import com.obsatra.xin.utils.MapUtils;
import com.obsatra.xin.utils.XinSpUtils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.poc.global.dis.R;
import com.poc.global.dis.bean.LocSearchInfo;
import com.poc.global.dis.google.GoogleMapMarker;
import com.poc.global.dis.task.GoogleMarkerTask;
import com.poc.global.dis.task.GooglePolylineTask;
import com.poc.global.dis.task.LocationSearchTask;
import com.poc.global.dis.task.bean.GooglePolylineBean;
import com.poc.global.dis.ui.contract.XinDisLocationContract;
import com.galdetia.pocstar.common.biz.log.LogManger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class XinDisLocationPresenter extends XinDisLocationContract.Presenter {

  private ExecutorService searchGroupUserThread;
  private ExecutorService searchTrackThread;
  private ExecutorService searchLocationThread;
  private ExecutorService createMarkerThread;

  public XinDisLocationPresenter(XinDisLocationContract.View view) {
    super(view);
  }

  public void searchGroupMember() {
    // shutdownNow interrupts any search still running so its stale result is normally not
    // delivered.
    if (searchGroupUserThread != null) {
      searchGroupUserThread.shutdownNow();
    }
    searchGroupUserThread = Executors.newSingleThreadExecutor(
        new UtilsThreadFactory("LOC_SEARCH_GROUP_USER"));
    searchGroupUserThread.execute(
        new LocationSearchTask(mRootView.getSearchType(), mRootView.getSearchKey()) {
          @Override
          public void onSuccess(LocSearchInfo data) {
            if (mRootView != null) {
              mRootView.onSearchInfo(data);
            }
          }
        });
  }

  public void searchLocation(boolean needZoom) {
    if (searchLocationThread != null) {
      searchLocationThread.shutdownNow();
    }
    searchLocationThread = Executors.newSingleThreadExecutor(
        new UtilsThreadFactory("LOC_SEARCH_INFO"));
    searchLocationThread.execute(
        new SearchLocationThread(mRootView.getLocSearchGroup(), mRootView.getLocSearchUser()) {
          @Override
          public void onSuccess(String userIds) {
            // No ids means there is nothing to locate: null yields a null marker list and an empty
            // string yields an empty list, and zooming is off in both cases.
            if (userIds == null || userIds.isEmpty()) {
              if (mRootView != null) {
                mRootView.onMarkerFinish(
                    userIds == null ? null : new ArrayList<>(), false);
              }
              return;
            }

            // The marker step starts from the HTTP callback, so markers are built on their own
            // executor rather than the search thread.
            XinHttpUtils.getInstance().queryUserLastLocation(userIds,
                new HttpStateListener.Adapter<List<LastLocationInfo>>() {
                  @Override
                  public void onSuccess(List<LastLocationInfo> data) {
                    createMarker(data, needZoom);
                  }

                  @Override
                  public void onError(int errorCode, String errorMsg) {
                    // Query failures are only logged, and the view gets no onMarkerFinish call in
                    // that case.
                    LogManger.error("LOG_TAG_MAP",
                        "Query Location " + errorCode + "【" + errorMsg + "】");
                  }
                });
          }
        });
  }

  public void createMarker(List<LastLocationInfo> list, boolean needZoom) {
    if (createMarkerThread != null) {
      createMarkerThread.shutdownNow();
    }
    createMarkerThread = Executors.newSingleThreadExecutor(
        new UtilsThreadFactory("LOC_SEARCH_MARKER"));
    createMarkerThread.execute(new GoogleMarkerTask(list, 1) {
      @Override
      public void onSuccess(List<GoogleMapMarker> data) {
        if (null != mRootView) {
          mRootView.onMarkerFinish(data, needZoom);
        }
      }
    });
  }

  /**
   * markerTag is passed to getLatLng to choose the position; the z-index, icon, title and snippet
   * all come from the marker item.
   */
  public MarkerOptions getMarkerOptions(GoogleMapMarker item, int markerTag) {
    MarkerOptions options = new MarkerOptions();
    options.draggable(false);
    options.position(item.getLatLng(markerTag));
    options.zIndex(item.getIndex());
    options.icon(BitmapDescriptorFactory.fromResource(item.getIcon()));
    options.title(item.getUser().name);
    options.snippet(item.getTimeStr());
    return options;
  }

  /**
   * Each call replaces the previous track search, so only the latest polyline is normally
   * delivered to the view.
   */
  public void searchTrack() {
    if (searchTrackThread != null) {
      searchTrackThread.shutdownNow();
    }
    searchTrackThread = Executors.newSingleThreadExecutor(
        new UtilsThreadFactory("LOC_SEARCH_TRACK"));
    searchTrackThread.execute(new GooglePolylineTask() {
      @Override
      public void onSuccess(GooglePolylineBean data) {
        if (mRootView != null) {
          mRootView.onGetTrack(data);
        }
      }
    });
  }

  public String getLatLngDfm(LatLng googleLatLng) {
    return SosDetailBean.getLatLngDfm(googleLatLng);
  }

  public void computeSosMarker(SosDetailBean sosDetailBean) {
    if (sosDetailBean.getSosStatus() == 0) {
      // 状态为 0 时直接使用 SOS 自带的位置
      SosLocation sosLocation = sosDetailBean.getLocation();
      // The SOS position is used only when both a location time and a location object exist;
      // otherwise the view receives null so it can handle a missing position.
      if (ObjectUtils.isNotEmpty(sosDetailBean.getSosLocationAt()) &&
          sosLocation != null) {
        if (mRootView != null) {
          mRootView.onGetSosLocation(sosLocation.getGoogleLatLng(), 0);
        }
      } else {
        if (mRootView != null) {
          mRootView.onGetSosLocation(null, 0);
        }
      }
    } else {
      // 其他状态查询轨迹
      searchTrack();
    }
  }

  /**
   * Only a successful lookup reaches the view, and no address callback is made on failure.
   */
  public void queryAddressByLatLng(LatLng latLng) {
    XinHttpUtils.getInstance().queryAddressByLatLng(latLng,
        new HttpStateListener.Adapter<String>() {
          @Override
          public void onSuccess(String data) {
            if (mRootView != null) {
              mRootView.onGetSosAddress(data);
            }
          }
        });
  }

  public MarkerOptions getSosMarkerOptions(SosDetailBean sosDetailBean,
      LatLng sosMarkerLatLng) {
    MarkerOptions options = new MarkerOptions();
    options.draggable(false);
    options.position(sosMarkerLatLng);
    // A z-index of 9999 draws the SOS marker above any marker with a lower index.
    options.zIndex(9999);
    options.icon(
        BitmapDescriptorFactory.fromResource(R.mipmap.icon_sos_map));
    // The sender name and formatted timestamp are inserted into string resources, and the time
    // format itself is read from a resource.
    options.title(
        StringUtils.getString(R.string.xin_dis_sos_detail_sender,
            sosDetailBean.getSosSendName()));
    options.snippet(
        StringUtils.getString(R.string.xin_dis_sos_detail_time,
            sosDetailBean.getSosStampStr(
                StringUtils.getString(R.string.xin_dis_sos_time))));
    return options;
  }

  public void querySosLastLocation(String userId) {
    XinHttpUtils.getInstance().queryUserLastLocation(userId,
        new HttpStateListener.Adapter<List<LastLocationInfo>>() {
          @Override
          public void onSuccess(List<LastLocationInfo> data) {
            // 只使用第一条位置信息
            if (data.size() > 0) {
              LastLocationInfo locationInfo = data.get(0);
              if (mRootView != null && locationInfo != null) {
                // Coordinates are converted using the saved hemisphere setting, and the receive
                // timestamp is passed where computeSosMarker passes 0.
                mRootView.onGetSosLocation(MapUtils.getGoogleLatLng(
                    XinSpUtils.getLocHemisphere(),
                    locationInfo.getLat(), locationInfo.getLng()),
                    locationInfo.getReceiveTimeStamp());
              }
            }
          }
        });
  }
}
