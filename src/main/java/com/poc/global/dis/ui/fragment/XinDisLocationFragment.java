/*
 * Shows group members, one user's track, or a single SOS on a Google map, with the mode fixed by
 * the "type" fragment argument. initView reads the arguments and wires up the views. When
 * getMapAsync delivers the map, it is configured and readyToSearchLoc asks the presenter for
 * markers, a track or the SOS location, depending on the mode. The presenter answers through
 * onMarkerFinish, onGetTrack and onGetSosLocation, and some of these post a repeat query 30
 * seconds later under the HAN_AUTO_SEARCH key; onDestroy, a new location search and the SOS close
 * event cancel it. searchType, locGroup and locUser hold the search target the presenter reads
 * back, and markerResultList, markerList and lineList hold the last result and the map objects
 * drawn from it.
 */
package com.poc.global.dis.ui.fragment;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.obsatra.xin.base.XinAdapterBaseFragment;
import com.obsatra.xin.network.bean.SosDetailBean;
import com.obsatra.xin.network.listener.HttpStateListener;
import com.obsatra.xin.utils.MapUtils;
import com.obsatra.xin.utils.ShapeUtils;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinHandlerUtils;
import com.obsatra.xin.utils.XinSpUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.poc.global.dis.R;
import com.poc.global.dis.bean.LocSearchInfo;
import com.poc.global.dis.databinding.XinDisFragmentLocationBinding;
import com.poc.global.dis.databinding.XinDisLayoutSosDetailBinding;
import com.poc.global.dis.dialog.TrackTimeChooseDialog;
import com.poc.global.dis.google.GoogleMapMarker;
import com.poc.global.dis.task.bean.GooglePolylineBean;
import com.poc.global.dis.ui.activity.XinDisListFenceActivity;
import com.poc.global.dis.ui.contract.XinDisLocationContract;
import com.poc.global.dis.ui.presenter.XinDisLocationPresenter;
import com.poc.global.dis.utils.RecyclerUtil;
import com.poc.global.dis.widget.NormalPopupWindow;
import com.poc.global.dis.widget.bean.PopupWindowData;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.event.SosCloseEvent;
import com.ixlanex.slclient.Types;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract View so the presenter can call back into it, and LocationListener so
 * this instance can be registered for fused-location fixes in startGetCurrentLoc and removed in
 * onDestroy.
 */
public class XinDisLocationFragment extends XinAdapterBaseFragment<XinDisLocationPresenter, XinDisFragmentLocationBinding> implements XinDisLocationContract.View, LocationListener {

    /**
     * Source-retained int annotation that limits the type argument and field to the three LOC_
     * constants during lint checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOC_LOCATION, LOC_TRACE, LOC_SOS})
    @interface LocType {}

    /**
     * Mode values passed under the "type" argument; the code only compares them for equality, so
     * they just need to be distinct.
     */
    public static final int LOC_LOCATION = 1281;
    public static final int LOC_TRACE = 1282;
    public static final int LOC_SOS = 1283;

    /**
     * Every periodic refresh is posted under this one key, so removing the key cancels whichever
     * refresh is pending, whether it is a member search or an SOS location query.
     */
    private static final String HAN_AUTO_SEARCH = "AUTO_LOC";

    /**
     * 0 searches by group and 1 by member; resetSearchLay, the type popup and
     * getLocSearchGroup/getLocSearchUser only handle these two values.
     */
    private int searchType = 0;

    private NormalPopupWindow typePopup;
    private NormalPopupWindow hemispherePopup;

    /**
     * Value from 0 to 4 chosen in the hemisphere popup and persisted through XinSpUtils; it is
     * passed to the presenter whenever a marker's options or position are computed.
     */
    private int hemisphereType = 0;

    /**
     * When false, onMarkerFinish skips offline users other than locUser; toggled by the show-type
     * control.
     */
    private boolean isShowAll = true;
    /**
     * Chooses MAP_TYPE_NORMAL when true and MAP_TYPE_HYBRID when false in resetMapLay.
     */
    private boolean is2dMap = true;

    /**
     * 是否需要弹出没有附近群成员的提示
     */
    private boolean needShowNoMsg = false;

    /**
     * Defaults to LOC_LOCATION and is overwritten in initView from the "type" argument.
     */
    private @LocType
    int type = LOC_LOCATION;

    /**
     * Stays null until the getMapAsync callback runs; methods reached before that check it, while
     * moveToCenter, initSosSet and onGetTrack only run once it is set.
     */
    private GoogleMap mGoogleMap;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Current search target: initData resets it to the current group with no user, and
     * onSearchInfo replaces both from a search result.
     */
    private Types.Group locGroup = null;
    private Types.User locUser = null;

    /**
     * SOS mode needs this factory, because the SOS paths read sosDetail from the "data" argument
     * without a null check.
     */
    public static XinDisLocationFragment newSosInstance(SosDetailBean sosDetail) {
        XinDisLocationFragment fragment = new XinDisLocationFragment();
        Bundle args = new Bundle();
        args.putInt("type", LOC_SOS);
        args.putParcelable("data", sosDetail);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the location and track modes; no "data" argument is set, so sosDetail stays
     * null.
     */
    public static XinDisLocationFragment newInstance(@LocType int type) {
        XinDisLocationFragment fragment = new XinDisLocationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    //******************************* initial *******************************//

    @Override
    public XinDisFragmentLocationBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean viewBinding) {
        return XinDisFragmentLocationBinding.inflate(inflater, container, viewBinding);
    }

    @Override
    public XinDisLocationPresenter createPresenter() {
        return new XinDisLocationPresenter(this);
    }

    @Override
    public void initView() {
        // Missing arguments fall back to location mode.
        type = getIntExtra("type", LOC_LOCATION);
        sosDetail = (SosDetailBean) getParcelable("data");

        XinCommonUtils.setViewBackColorByName(viewBinding.getRoot(), "xin_dis_group_back", Color.WHITE);

        XinCommonUtils.setImgIconByName(viewBinding.locMapSearchIcon, "xin_dis_group_search");
        XinCommonUtils.setTextColorByName(viewBinding.locMapSearchInput, "xin_dis_group_input", true, Color.parseColor("#ADADAD"));
        XinCommonUtils.setImgIconByName(viewBinding.locMapSearchClean, "xin_dis_group_close");
        viewBinding.locMapControlLay.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, Color.WHITE));

        // The detail layout, whose height onGlobalLayout measures, is shown only in location mode.
        viewBinding.locMapDetailLay.setVisibility(isLocation() ? View.VISIBLE : View.GONE);

        viewBinding.locMapHandleSos.setVisibility(showSosHandle() ? View.VISIBLE : View.GONE);
        viewBinding.locMapHandleSos.setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d24, "xin_dis_tittle_back_start"));

        hemisphereType = XinSpUtils.getLocHemisphere();

        // In SOS mode a separate detail view is inflated; it later serves as the marker info
        // window or as a centered overlay, with address and location time hidden until a position
        // arrives.
        if (isSos()) {
            sosDetailBind = XinDisLayoutSosDetailBinding.inflate(getLayoutInflater());
            sosDetailBind.getRoot().setBackground(ShapeUtils.getRoundRectDrawable(R.dimen.d8, "xin_dis_group_back"));
            sosDetailBind.sosDetailAddress.setVisibility(View.GONE);
            sosDetailBind.sosDetailTimeLoc.setVisibility(View.GONE);

            sosDetailBind.sosDetailName.setText(StringUtils.getString(R.string.xin_dis_sos_detail_sender, sosDetail.getSosSendName()));
            sosDetailBind.sosDetailGroup.setText(StringUtils.getString(R.string.xin_dis_sos_detail_group, sosDetail.getGroupName()));
            sosDetailBind.sosDetailTime.setText(StringUtils.getString(R.string.xin_dis_sos_detail_time, sosDetail.getSosStampStr(StringUtils.getString(R.string.xin_dis_sos_time))));
            // Replaces the visibility set above by also requiring that the SOS was not sent by
            // this account.
            viewBinding.locMapHandleSos.setVisibility(AccountWrapper.instance().isDispatcher() && !sosDetail.isFromMe() && sosDetail.getSosStatus() == 0 ? View.VISIBLE : View.GONE);
        }
        setOnKeyListener(viewBinding.locMapSearchInput);
        addTextChange(viewBinding.locMapSearchInput);

        addSingleDarkClick(viewBinding.locMapSearchClean);
        addSingleDarkClick(viewBinding.locMapSearchStatusLay);

        addSingleScaleClick(viewBinding.locMapTrailLay);
        addSingleScaleClick(viewBinding.locMapFenceLay);
        addSingleScaleClick(viewBinding.locMapHemisphereLay);
        addSingleScaleClick(viewBinding.locMapShowTypeLay);
        addSingleScaleClick(viewBinding.locMapTypeLay);

        addSingleScaleClick(viewBinding.locMapHandleSos);

        // Without Play services no map fragment is created, so the map callback and the first
        // query never run and only the unsupported notice is shown.
        if (MapUtils.isGooglePlayServicesAvailable()) {
            MapsInitializer.initialize(BaseApplication.context().getApplicationContext());
            SupportMapFragment mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .add(viewBinding.locMapFrame.getId(), mapFragment)
                    .commit();
            // The mGoogleMap == null guard keeps setup to a single run. initSosSet needs the map
            // and sosDetailBind, initMapLocation starts the location client, and the first query
            // clears the old list.
            mapFragment.getMapAsync(googleMap -> {
                if (googleMap != null && mGoogleMap == null) {
                    mGoogleMap = googleMap;
                    initMap();
                    initSosSet();
                    initMapLocation();
                    addOnGlobalLayoutListener();
                    readyToSearchLoc(true);
                }
            });
            // Track, fence, show-type and search controls are for dispatchers only; other accounts
            // see locMapNormalLay instead.
            viewBinding.locMapTrailLay.setVisibility(AccountWrapper.instance().isDispatcher() ? View.VISIBLE : View.GONE);
            viewBinding.locMapFenceLay.setVisibility(AccountWrapper.instance().isDispatcher() ? View.VISIBLE : View.GONE);
            viewBinding.locMapShowTypeLay.setVisibility(AccountWrapper.instance().isDispatcher() ? View.VISIBLE : View.GONE);
            viewBinding.locMapSearchStatusLay.setVisibility(AccountWrapper.instance().isDispatcher() ? View.VISIBLE : View.GONE);
            viewBinding.locMapSearchIcon.setVisibility(AccountWrapper.instance().isDispatcher() ? View.VISIBLE : View.GONE);
            viewBinding.locMapSearchInput.setVisibility(AccountWrapper.instance().isDispatcher() ? View.VISIBLE : View.GONE);
            viewBinding.locMapSearchClean.setVisibility(AccountWrapper.instance().isDispatcher() ? View.VISIBLE : View.GONE);
            viewBinding.locMapNormalLay.setVisibility(AccountWrapper.instance().isDispatcher() ? View.GONE : View.VISIBLE);
        } else {
            viewBinding.locMapFrame.setVisibility(View.GONE);
            viewBinding.locMapDetailLay.setVisibility(View.GONE);
            viewBinding.locMapSupported.setVisibility(View.VISIBLE);
            LogManger.print(LogManger.W, "LOG_TAG_MAP", "Google Maps not supported. ");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Also runs from onVisibleReload, so each return to the page resets the search to the
        // current group in group mode. For example, a member search is replaced by the group name
        // with searchType 0.
        if (viewBinding != null && MapUtils.isGooglePlayServicesAvailable()) {
            locUser = null;
            locGroup = GroupWrapper.instance().getCurrentGroup();

            setText(viewBinding.locMapSearchInput, locGroup == null ? "" : locGroup.name);
            searchType = 0;
            resetSearchLay();
            resetControlLay();
        }
    }

    //******************************* loc type *******************************//

    private boolean isLocation() {
        return type == LOC_LOCATION;
    }

    private boolean isTrack() {
        return type == LOC_TRACE;
    }

    private boolean isSos() {
        return type == LOC_SOS;
    }

    /**
     * Status 0 is the open state; onSosCloseEvent moves an SOS from 0 to 2, after which the handle
     * button is hidden.
     */
    private boolean showSosHandle() {
        return isSos() && sosDetail != null && AccountWrapper.instance().isDispatcher() && sosDetail.getSosStatus() == 0;
    }
    //******************************* set text *******************************//

    private void resetSearchLay() {
        if (viewBinding != null) {
            // The clean button appears only for dispatchers with non-empty search text, so typing
            // or clearing toggles it through afterTextChanged.
            if (AccountWrapper.instance().isDispatcher() && !ObjectUtils.isEmpty(getSearchKey())) {
                viewBinding.locMapSearchClean.setVisibility(View.VISIBLE);
            } else {
                viewBinding.locMapSearchClean.setVisibility(View.GONE);
            }
            // Any searchType other than 0 or 1 leaves the label and hint unchanged.
            if (searchType == 0) {
                viewBinding.locMapSearchType.setText(R.string.main_group);
                viewBinding.locMapSearchInput.setHint(getResources().getString(R.string.xin_search_group_hint));
            } else if (searchType == 1) {
                viewBinding.locMapSearchType.setText(R.string.xin_menu_member);
                viewBinding.locMapSearchInput.setHint(getResources().getString(R.string.xin_dis_search_user_hint));
            }
        }
    }

    /**
     * Only updates the labels; callers apply the matching map or marker change themselves.
     */
    private void resetControlLay() {
        viewBinding.locMapShowTypeValue.setText(isShowAll ? R.string.spec_detail_all : R.string.online);
        viewBinding.locMapTypeValue.setText(is2dMap ? R.string.xin_dis_loc_2d : R.string.xin_dis_loc_3d);
    }

    private void resetMapLay() {
        if (mGoogleMap != null) {
            if (is2dMap) {
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else {
                mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
        }
    }

    //******************************* popup *******************************//

    private void initSearchTypePopup() {
        // Built once and reused. Picking the type already active returns early, so the typed text
        // is kept; a real change clears the input and refreshes the label and hint.
        if (typePopup == null) {
            typePopup = new NormalPopupWindow(getContext());
            typePopup.setBackRes("xin_dis_popup_back");
            typePopup.setTextColor("xin_dis_popup_text");
            typePopup.setItemLine(RecyclerUtil.getDefaultPaddingLine("xin_dis_popup_divider_line", R.dimen.d1, 0, false));
            typePopup.setNeedArrow(true);
            typePopup.setTopPadding(ConvertUtils.dp2px(-8));
            typePopup.addData("", "main_group");
            typePopup.addData("", "xin_menu_member");
            typePopup.setOnPopupItemClick(bean -> {
                if (ObjectUtils.equals(bean.getValueRes(), "main_group")) {
                    if (searchType == 0) return;
                    searchType = 0;
                } else if (ObjectUtils.equals(bean.getValueRes(), "xin_menu_member")) {
                    if (searchType == 1) return;
                    searchType = 1;
                }
                viewBinding.locMapSearchInput.setText("");
                hideKeyboard();
                resetSearchLay();
            });
            // Undoes the 180 degree arrow rotation applied when the popup opens.
            typePopup.setOnDismissListener(() -> {
                viewBinding.locMapSearchArrow.setRotation(0);
            });
        }
    }

    private void initHemispherePopup() {
        if (hemispherePopup == null) {
            hemispherePopup = new NormalPopupWindow(getContext());
            hemispherePopup.setBackRes("xin_dis_popup_back");
            hemispherePopup.setTextColor("xin_dis_popup_text");
            hemispherePopup.setIconColor("xin_dis_popup_text");
            hemispherePopup.setItemLine(RecyclerUtil.getDefaultPaddingLine("xin_dis_popup_divider_line", R.dimen.d1, 0, false));
            hemispherePopup.setNeedArrow(false);
            hemispherePopup.setTopPadding(0);
            for (String s : PopupWindowData.getHemisphereMenu()) {
                hemispherePopup.addData(s);
            }
            // Maps the chosen item to 1 to 4 (0 if none matches). Only a change is saved and
            // redrawn, and the redraw uses the cached result without a new server query.
            hemispherePopup.setOnPopupItemClick(bean -> {
                int hemisphere = 0;
                if (bean.isHemisphereNortheast()) {
                    hemisphere = 1;
                } else if (bean.isHemisphereSoutheast()) {
                    hemisphere = 2;
                } else if (bean.isHemisphereNorthwest()) {
                    hemisphere = 3;
                } else if (bean.isHemisphereSouthwest()) {
                    hemisphere = 4;
                }
                if (hemisphereType != hemisphere) {
                    hemisphereType = hemisphere;
                    XinSpUtils.setLocHemisphere(hemisphereType);
                    // Passes a copy because onMarkerFinish clears markerResultList before reading
                    // its argument; passing the field itself would draw nothing.
                    onMarkerFinish(new ArrayList<>(markerResultList), true);
                }
            });
        }
    }

    //******************************* member maker *******************************//

    private void readyToSearchLoc(boolean clearList) {
        // In location mode the pending refresh is removed first, so only the one reposted by
        // onMarkerFinish remains.
        if (MapUtils.isGooglePlayServicesAvailable()) {
            if (isLocation()) {
                XinHandlerUtils.getInstance().removeHan(HAN_AUTO_SEARCH);
                mPresenter.searchLocation(clearList);
            } else if (isTrack()) {
                mPresenter.searchTrack();
            } else if (isSos()) {
                mPresenter.computeSosMarker(sosDetail);
            }
        }
    }

    /**
     * The presenter reads the target through these; only the one matching searchType can be
     * non-null.
     */
    @Override
    public Types.Group getLocSearchGroup() {
        return searchType == 0 ? locGroup : null;
    }

    @Override
    public Types.User getLocSearchUser() {
        return searchType == 1 ? locUser : null;
    }

    /**
     * Camera padding is the larger of the search bar height and the control column width, plus
     * d30, so framed markers stay clear of the overlays.
     */
    private int getMapPad() {
        return Math.max(viewBinding.locMapSearchInput.getHeight(), viewBinding.locMapControlLay.getWidth())
                + getDimen(R.dimen.d30);
    }

    private final List<GoogleMapMarker> markerResultList = new ArrayList<>();
    private final List<Marker> markerList = new ArrayList<>();
    private LatLngBounds latLngBounds;

    @Override
    public void onMarkerFinish(List<GoogleMapMarker> result, boolean needMove) {
        clearAllMarkerLine();
        markerResultList.clear();
        if (ObjectUtils.isNotEmpty(result)) {
            // A copy is stored so later changes to the caller's list do not affect the cache used
            // for hemisphere and show-type redraws.
            markerResultList.addAll(new ArrayList<>(result));
            // We create a bound so we can move the camera to see
            // all of the markers
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // LatLngBounds.Builder.build throws when nothing was included, so the bounds are built
            // only if at least one bean was shown, and latLngBounds is null otherwise.
            boolean shown = false; // none when only offline members have a position and online ones are shown
            for (GoogleMapMarker bean : result) {
                // A bean that throws, such as one without a user or position, is skipped; if it
                // fails before include it adds neither a marker nor a bounds point.
                try {
                    if (!isShowAll && !bean.getUser().online && !ObjectUtils.equals(bean.getUser(), locUser)) { //显示在线用户时，每过滤这类用户
                        continue;
                    }
                    if (mGoogleMap != null) {
                        Marker marker = mGoogleMap.addMarker(mPresenter.getMarkerOptions(bean, hemisphereType));
                        marker.setTag(bean);
                        markerList.add(marker);
                    }
                    // Bounds are collected even without a map, so latLngBounds reflects the result
                    // either way.
                    builder.include(bean.getLatLng(hemisphereType));
                    shown = true;
                } catch (Exception e) {
                }
            }
            latLngBounds = shown ? builder.build() : null;
            if (needMove && mGoogleMap != null && shown) {
                // With several markers the camera fits the bounds; with one it centers on that
                // marker at zoom 18.
                if (markerList.size() > 1) {
                    mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, getMapPad()), new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            if (mGoogleMap.getCameraPosition().zoom > 18 && latLngBounds != null) { //放大过头了重置
                                moveToCenter(latLngBounds.getCenter(), 18);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    moveToCenter(latLngBounds.getCenter(), 18);
                }
            }
        } else if (needShowNoMsg) {
            // The empty-result notice appears only after a user-started search set needShowNoMsg,
            // not on the silent 30 second refreshes.
            mPresenter.show(R.string.xin_dis_location_none);
        }
        // Location mode always reschedules; other modes do so only for a null result. Each refresh
        // calls readyToSearchLoc(false), whose answer lands here again, which keeps a 30 second
        // loop going.
        if (result == null || isLocation()) {
            //每隔一段时间更新一次
            int delayTime = 30000;
            XinHandlerUtils.getInstance().postDelay(HAN_AUTO_SEARCH, () -> readyToSearchLoc(false), delayTime);
        }
        // The flag is consumed so that the next automatic refresh stays quiet.
        needShowNoMsg = false;
        dismissProgressDialog();
    }

    @Override
    public void onGlobalLayout() {
        if (mGoogleMap != null) {
            int typeHeight = XinCommonUtils.getTextViewHeight(viewBinding.locMapTypeValue)
                    + XinCommonUtils.getDimen(R.dimen.d32) + XinCommonUtils.getDimen(R.dimen.d10) * 2; //2个图标，上下边距/2
            int[] vp = new int[2];
            viewBinding.locMapCalView.getLocationInWindow(vp);
            // Window Y of the marker view minus the status bar height, in pixels from the top of
            // the content.
            int calHeight = vp[1] - BarUtils.getStatusBarHeight();
            int detailHeight = viewBinding.locMapDetailLay.getHeight() - calHeight;
            if (detailHeight > typeHeight * 1.5) {
                mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
            }
        }
    }

    //******************************* listener *******************************//

    private void onCleanClick() {
        viewBinding.locMapSearchInput.setText("");
        resetSearchLay();
        hideKeyboard();
    }

    @Override
    public int getSearchType() {
        return searchType;
    }

    @Override
    public String getSearchKey() {
        // Returns "" when the binding or its text is null, so callers can test for emptiness
        // without a null check.
        Editable editable = null;
        if (viewBinding != null) {
            editable = viewBinding.locMapSearchInput.getText();
        }
        return editable == null ? "" : editable.toString();
    }

    @Override
    public void onKeyUp(int keyCode) {
        // Enter starts a presenter search and shows a progress dialog, which onSearchInfo or
        // onMarkerFinish dismisses.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard();
            showProgressDialog();
            mPresenter.searchGroupMember();
        }
    }

    @Override
    public void afterTextChanged(EditText et) {
        resetSearchLay();
    }

    /**
     * Type 0 is a group search and 1 a user search. A missing target shows the "none" notice, yet
     * the flag is still set and the map is queried again with the cleared target. A null info only
     * closes the progress dialog.
     */
    @Override
    public void onSearchInfo(@Nullable LocSearchInfo info) {
        if (info != null) {
            locGroup = info.getGroup();
            locUser = info.getUser();
            if (info.getType() == 0 && locGroup == null) { //搜索群组
                mPresenter.show(R.string.xin_dis_location_user_none);
                dismissProgressDialog();
            } else if (info.getType() == 1 && locUser == null) { //搜索用户
                mPresenter.show(R.string.xin_dis_location_user_none);
                dismissProgressDialog();
            }
            needShowNoMsg = true;
            if (mGoogleMap != null) {
                readyToSearchLoc(true);
            }
        } else {
            dismissProgressDialog();
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(viewBinding.locMapSearchInput);
    }

    //******************************* map *******************************//

    private void initMap() {
        UiSettings settings = mGoogleMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        settings.setCompassEnabled(false);
        settings.setRotateGesturesEnabled(true);
        settings.setZoomControlsEnabled(false);
        settings.setMapToolbarEnabled(false);
        resetMapLay();
    }

    /**
     * Device location is tracked only in location mode. connect is asynchronous, so updates are
     * requested from onConnected.
     */
    private void initMapLocation() {
        if (!isTrack() && !isSos()) {
            LogManger.print(LogManger.D, "LOG_TAG_MAP", "initMapLocation ");
            mGoogleApiClient = new GoogleApiClient.Builder(BaseApplication.context())
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                        @Override
                        public void onConnected(Bundle bundle) {
                            startGetCurrentLoc();
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    })
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }
    }

    /**
     * Requests high-accuracy fixes every 30 s, at most every 15 s. The settings check only changes
     * the delay: 10 ms on SUCCESS and 1000 ms otherwise, and updates are requested on the main
     * handler in both cases.
     */
    private void startGetCurrentLoc() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(30000);
        locationRequest.setFastestInterval(15000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest locationSettingsRequest =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)
                        .build();
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(
                mGoogleApiClient, locationSettingsRequest);
        result.setResultCallback(locationSettingsResult -> {
            ThreadUtils.getMainHandler()
                    .postDelayed(() -> LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient,
                            locationRequest,
                            XinDisLocationFragment.this),
                            locationSettingsResult.getStatus().getStatusCode() == LocationSettingsStatusCodes.SUCCESS ? 10 : 1_000);
        });
    }

    /**
     * Animated camera move; the caller must ensure mGoogleMap is set.
     */
    private void moveToCenter(LatLng latLng, int zoom) {
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    private final List<Polyline> lineList = new ArrayList<>();

    /**
     * Removes every drawn marker and polyline and empties both lists, while markerResultList keeps
     * the data for redraws. Removal errors are ignored so that the lists are still cleared.
     */
    private void clearAllMarkerLine() {
        for (Marker marker : markerList) {
            try {
                marker.remove();
            } catch (Exception e) {
            }
        }
        markerList.clear();
        for (Polyline polyline : lineList) {
            try {
                polyline.remove();
            } catch (Exception e) {
            }
        }
        lineList.clear();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (mGoogleMap != null && location != null && isLocation()) {
            if (ObjectUtils.isEmpty(markerResultList)) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18));
            }
        }
    }

    @Override
    public void onGetTrack(GooglePolylineBean bean) {
        if (bean != null) {
            clearAllMarkerLine();
            if (bean.getEndOptions() != null) {
                markerList.add(mGoogleMap.addMarker(bean.getEndOptions()));
            }
            if (bean.getStartOptions() != null) {
                markerList.add(mGoogleMap.addMarker(bean.getStartOptions()));
            }
            if (bean.getLineOptions() != null) {
                lineList.add(mGoogleMap.addPolyline(bean.getLineOptions()));
            }
            for (MarkerOptions markerOptions : bean.getLineMarker()) {
                markerList.add(mGoogleMap.addMarker(markerOptions));
            }
            if (bean.getLatLngBuilder() != null) {
                mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bean.getLatLngBuilder(), getMapPad()), new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        if (mGoogleMap.getCameraPosition().zoom > 18 && latLngBounds != null) { //放大过头了重置
                            moveToCenter(latLngBounds.getCenter(), 18);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    //******************************* sos handle *******************************//

    private SosDetailBean sosDetail;
    /**
     * Inflated only in SOS mode; it stays null otherwise, which the SOS callbacks check for.
     */
    private XinDisLayoutSosDetailBinding sosDetailBind;

    /**
     * Centers on the SOS position at zoom 16 and shows its formatted coordinates when a location
     * time and location exist. Otherwise it shows a notice and uses built-in fallback coordinates
     * at zoom 4.
     */
    private void initSosSet() {
        if (!isSos()) return;
        LatLng latLng = new LatLng(38.903804230612835, -77.0365677652717);
        int zoom = 4;
        if (ObjectUtils.isNotEmpty(sosDetail.getSosLocationAt()) && sosDetail.getLocation() != null) {
            latLng = sosDetail.getLocation().getGoogleLatLng();
            zoom = 16;
            sosDetailBind.sosDetailAddress.setVisibility(View.VISIBLE);
            sosDetailBind.sosDetailAddress.setText(StringUtils.getString(R.string.xin_dis_sos_detail_address, mPresenter.getLatLngDfm(latLng)));
        } else {
            mPresenter.show(R.string.xin_dis_sos_detail_no_tip);
        }
        moveToCenter(latLng, zoom);
        // Every marker's info window shows the SOS detail view; a non-null getInfoWindow means
        // getInfoContents is not used.
        mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                return sosDetailBind.getRoot();
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }


    @Override
    public void onGetSosLocation(LatLng cLatLng, long locTimeAt) {
        if (null == viewBinding || null == sosDetailBind) return;
        // ViewGroup.removeView does nothing when the view is not a child, so this is harmless on
        // the first call or after a marker update.
        viewBinding.getRoot().removeView(sosDetailBind.getRoot());
        // A location time of 0 hides the time row; the text is still formatted but not shown.
        sosDetailBind.sosDetailTimeLoc.setVisibility(locTimeAt == 0 ? View.GONE : View.VISIBLE);
        sosDetailBind.sosDetailTimeLoc.setText(StringUtils.getString(R.string.xin_dis_sos_detail_time_loc, TimeUtils.millis2String(locTimeAt, StringUtils.getString(R.string.xin_dis_sos_time))));
        if (cLatLng != null) {
            clearAllMarkerLine();
            moveToCenter(cLatLng, 16);
            mPresenter.queryAddressByLatLng(cLatLng);
            sosDetailBind.sosDetailAddress.setVisibility(View.VISIBLE);
            // Shows the formatted coordinates until onGetSosAddress replaces them with the
            // looked-up address.
            sosDetailBind.sosDetailAddress.setText(StringUtils.getString(R.string.xin_dis_sos_detail_address, mPresenter.getLatLngDfm(cLatLng)));
            markerList.add(mGoogleMap.addMarker(mPresenter.getSosMarkerOptions(sosDetail, cLatLng)));
        } else {
            sosDetailBind.sosDetailAddress.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.setMargins(XinCommonUtils.getDimen(R.dimen.d20), 0, XinCommonUtils.getDimen(R.dimen.d20), 0);
            viewBinding.getRoot().addView(sosDetailBind.getRoot(), params);
        }
        int delayTime = 30000;
        // The loop continues until onSosCloseEvent or onDestroy removes the key.
        XinHandlerUtils.getInstance().postDelay(HAN_AUTO_SEARCH, () -> mPresenter.querySosLastLocation("" + sosDetail.getSosFromId()), delayTime);
    }

    @Override
    public void onGetSosAddress(String address) {
        if (sosDetailBind != null) {
            sosDetailBind.sosDetailAddress.setText(StringUtils.getString(R.string.xin_dis_sos_detail_address, address));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosCloseEvent(SosCloseEvent event) {
        if (event == null || !isSos()) return;
        try {
            SosDetailBean sos = GsonUtils.fromJson(event.getSosContent(), SosDetailBean.class);
            if (ObjectUtils.equals(sos, sosDetail)
                    && sosDetail.getSosStatus() == 0
                    && sos.getSosStatus() == 2) {
                sosDetail = sos;
                if (!sos.isHandleByMe()) {
                    mPresenter.show(StringUtils.getString(R.string.xin_dis_sos_handle_other, sosDetail.getSosHandlerName()));
                }

                viewBinding.locMapHandleSos.setVisibility(View.GONE);
                XinHandlerUtils.getInstance().removeHan(HAN_AUTO_SEARCH);
            }
        } catch (Exception e) {
        }
    }

    //******************************* on click *******************************//

    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.locMapSearchClean) {
            onCleanClick();
        } else if (view.getId() == R.id.locMapSearchStatusLay) {
            hideKeyboard();
            initSearchTypePopup();
            typePopup.show(view, 3, view);
            // Points the arrow up while the popup is open; the popup's dismiss listener resets it.
            viewBinding.locMapSearchArrow.setRotation(180);
        } else if (view.getId() == R.id.locMapTrailLay) { //轨迹
            // A track needs a searched member, since the dialog is built for locUser.
            if (locUser == null) {
                mPresenter.show(R.string.xin_dis_track_user_null);
                return;
            }
            getTrackTimeChooseDialog().show();
        } else if (view.getId() == R.id.locMapFenceLay) {
            ActivityUtils.startActivity(XinDisListFenceActivity.class);
        } else if (view.getId() == R.id.locMapHemisphereLay) {
            initHemispherePopup();
            hemispherePopup.show(view, 4, view);
        } else if (view.getId() == R.id.locMapShowTypeLay) {
            // Toggles the online filter and redraws from the cached result with a camera move,
            // without a new query.
            isShowAll = !isShowAll;
            resetControlLay();
            onMarkerFinish(new ArrayList<>(markerResultList), true);
        } else if (view.getId() == R.id.locMapTypeLay) {
            is2dMap = !is2dMap;
            resetControlLay();
            resetMapLay();
        } else if (view.getId() == R.id.locMapHandleSos) {
            // Only sends the close request; the button is hidden once the matching close event
            // arrives.
            SOSWrapper.instance().closeSOS(sosDetail.getSosMsgId());
        }
    }

    //******************************* time interval *******************************//

    private TrackTimeChooseDialog getTrackTimeChooseDialog() {
        // A new dialog is built on every click. Choosing a range shows the progress dialog, and an
        // error closes it with a no-data notice.
        TrackTimeChooseDialog dialog = new TrackTimeChooseDialog(getActivity(), locUser);
        dialog.setChooseListener((startTime, endTime) -> {
            showProgressDialog();
        });
        dialog.setStateListener(new HttpStateListener.Adapter<Integer>() {
            @Override
            public void onError(int errorCode, String errorStr) {
                dismissProgressDialog();
                mPresenter.show(R.string.xin_dis_tack_no_data);
            }
        });
        return dialog;
    }

    @Override
    public void onVisibleReload() {
        // Re-runs initData only once the view exists, so hidden reloads before inflation do
        // nothing.
        if (viewBinding != null) {
            initData(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress dialog left from before the pause, such as one shown before opening
        // the fence list.
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        // Cancels the refresh first so that no query fires after teardown, then removes location
        // updates only while connected before disconnecting.
        XinHandlerUtils.getInstance().removeHan(HAN_AUTO_SEARCH);
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public boolean useEvenBus() {
        return true;
    }
}
