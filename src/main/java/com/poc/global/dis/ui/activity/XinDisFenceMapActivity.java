/*
 * Shows a Google map for an electronic fence in one of two modes, chosen by the "type" extra. In
 * view mode the presenter loads a stored fence, and the map draws its polygon and fits the camera
 * to it. In custom draw mode the user taps out a polygon or drags a circle or square on a touch
 * overlay. A finished shape is a LatLng list handed through a confirm dialog to the presenter,
 * which saves it and calls onSavePointAndExit, and the file path goes back as the activity result.
 * The page type, shapeType, pointList and drag points are shared by the click, touch and map
 * callbacks, and clearAll resets them all with the overlays.
 */
package com.poc.global.dis.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.VectorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.obsatra.xin.network.bean.FenceDetail;
import com.obsatra.xin.utils.MapUtils;
import com.obsatra.xin.utils.XinCommonUtils;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.poc.global.dis.R;
import com.poc.global.dis.databinding.XinDisActivityFenceMapBinding;
import com.poc.global.dis.dialog.ConfirmDialog;
import com.poc.global.dis.task.bean.FenceLatLngBean;
import com.poc.global.dis.ui.base.XinDisBaseActivity;
import com.poc.global.dis.ui.contract.XinDisFenceMapContract;
import com.poc.global.dis.ui.presenter.XinDisFenceMapPresenter;
import com.galdetia.pocstar.base.base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 电子围栏地图
 */
public class XinDisFenceMapActivity extends XinDisBaseActivity<XinDisFenceMapPresenter, XinDisActivityFenceMapBinding> implements
        XinDisFenceMapContract.View, LocationListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

    private GoogleApiClient mGoogleApiClient;
    private GoogleMap mGoogleMap;
    private LatLngBounds latLngBound;

    /**
     * Builds the launch extras. "type" selects the mode (412 view, 414 custom draw, as isLockMap
     * and isDrawCustom test). When a detail is given, its name goes under "welcome" for the title
     * and its id under "member" for the presenter query. A null detail yields only the type.
     */
    public static Bundle getExtraBundle(FenceDetail detail, int type) {
        Bundle extraBundle = new Bundle();
        extraBundle.putInt("type", type);
        if (detail != null) {
            extraBundle.putString("welcome", detail.getFenceName());
            extraBundle.putLong("member", detail.getFenceId());
        }
        return extraBundle;
    }

    @Override
    public XinDisActivityFenceMapBinding initViewBinding(LayoutInflater inflater) {
        return XinDisActivityFenceMapBinding.inflate(inflater);
    }

    @Override
    public XinDisFenceMapPresenter createPresenter() {
        return new XinDisFenceMapPresenter(this);
    }

    /**
     * Page mode read from the "type" extra; when absent it defaults to 412, the view mode.
     */
    private int pageType;

    @Override
    public void initView() {
        XinCommonUtils.setViewBackColorByName(viewBinding.getRoot(), "xin_dis_back_main_frame", Color.parseColor("#E6E6E6"));

        XinCommonUtils.setTittleBack(this.viewBinding.fenceMapTittleLay);

        pageType = getIntExtra("type", 412);
        // One sixteenth of the screen width in pixels, e.g. 1080 / 16 = 67.5 px. This is the tap
        // radius around the first polygon vertex that counts as closing the shape.
        minSize = ScreenUtils.getScreenWidth() / 16f;
        if (isLockMap()) {
            viewBinding.fenceMapTittle.setText(getStringExtra("welcome"));
            this.viewBinding.fenceMapDrawLay.setVisibility(View.GONE);
            this.viewBinding.fenceMapDrawToolLay.setVisibility(View.GONE);
        } else if (isDrawCustom()) {
            viewBinding.fenceMapTittle.setText(R.string.xin_dis_fence_map_custom);
            this.viewBinding.fenceMapDrawLay.setVisibility(View.VISIBLE);
            this.viewBinding.fenceMapDrawToolLay.setVisibility(View.VISIBLE);
        }
        if (MapUtils.isGooglePlayServicesAvailable()) {
            MapsInitializer.initialize(BaseApplication.context().getApplicationContext());
            SupportMapFragment newInstance = SupportMapFragment.newInstance();
            // A map fragment restored into the frame after recreation is removed before the new
            // one is added, so only one map fragment occupies the container.
            Fragment restored = getSupportFragmentManager().findFragmentById(viewBinding.fenceMapFrame.getId());
            if (restored != null) {
                getSupportFragmentManager().beginTransaction().remove(restored).commit();
            }
            getSupportFragmentManager().beginTransaction().add(viewBinding.fenceMapFrame.getId(), newInstance).commit();
            newInstance.getMapAsync(googleMap -> {
                // The mGoogleMap null check lets only the first delivered map initialize the page;
                // the drawing and location code below all needs mGoogleMap set.
                if (googleMap != null && XinDisFenceMapActivity.this.mGoogleMap == null) {
                    XinDisFenceMapActivity.this.mGoogleMap = googleMap;
                    initMap();

                    if (isLockMap()) {
                        // queryFencePoint returns true when a query was started, and only then is
                        // progress shown; onGetPointLatLng dismisses it.
                        if (mPresenter.queryFencePoint(getLongExtra("member", -1))) {
                            showProgressDialog();
                        }
                    } else if (isDrawCustom()) {
                        // Custom mode starts at a fixed default center at zoom 12 and then asks
                        // for the device location, which moves the camera when a fix arrives.
                        // Simulating a polygon tool click selects polygon drawing and enters draw
                        // mode at once.
                        moveToCenter(new LatLng(38.903804230612835, -77.0365677652717), 12);
                        initMapLocation();
                        onViewClicked(viewBinding.fenceMapDrawToolPolygon);
                    }
                }
            });
        }
        addSingleScaleClick(viewBinding.fenceMapReturn);
        addSingleClick(viewBinding.fenceMapDrawState);
        addSingleClick(viewBinding.fenceMapDrawStateUndo);
        addSingleClick(viewBinding.fenceMapDrawStateClean);
        addSingleClick(viewBinding.fenceMapDrawToolPolygon);
        addSingleClick(viewBinding.fenceMapDrawToolRound);
        addSingleClick(viewBinding.fenceMapDrawToolSquare);
        // Long-pressing the draw state button toggles the shape tool panel (see setViewState).
        viewBinding.fenceMapDrawState.setOnLongClickListener(v -> {
            setViewState(true);
            return true;
        });
    }

    private boolean isLockMap() {
        return pageType == 412;
    }

    private boolean isDrawCustom() {
        return pageType == 414;
    }

    private void initMap() {
        UiSettings mapUIsetting = mGoogleMap.getUiSettings();
        mapUIsetting.setMyLocationButtonEnabled(false); //是否显示自己位置在一个圆心的Button
        mapUIsetting.setCompassEnabled(false); //罗盘
        //如果设置了true则地图支持可以根据手势进行旋转
        mapUIsetting.setRotateGesturesEnabled(true);
        //是否显示缩放控制按钮
        mapUIsetting.setZoomControlsEnabled(true);
        mapUIsetting.setMapToolbarEnabled(false);
        resetMapLay();
    }


    /**
     * Location updates can only be requested on a connected client, so startGetCurrentLoc runs
     * from onConnected.
     */
    private GoogleApiClient.ConnectionCallbacks start2 = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            startGetCurrentLoc();
        }

        @Override
        public void onConnectionSuspended(int i) {
        }
    };

    private void initMapLocation() {
        //创建 GoogleApiClient 实例
        mGoogleApiClient = new GoogleApiClient.Builder(BaseApplication.context())
                .addConnectionCallbacks(start2)
                .addApi(LocationServices.API)
                .build();
        //调用connect()方法来连接到 Location Services
        mGoogleApiClient.connect();

    }


    /**
     * Asks for high-accuracy updates every 30 s, at most every 15 s, after a settings check. The
     * request is posted 10 ms later if the settings satisfy it and 1000 ms later otherwise. It is
     * skipped if the client has disconnected by then, e.g. after onDestroy or a first fix.
     */
    private void startGetCurrentLoc() {
        //创建LocationRequest，设置发起定位请求的时间间隔以及定位精度
        LocationRequest mLocationRequest = new LocationRequest();
        //Location request的优先级，优先级可以有效的决定定位引擎选择GPS还是WIFI或移动网络基站，
        mLocationRequest.setInterval(30000);
        mLocationRequest.setFastestInterval(15000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        //检查定位设置
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest
                .Builder()
                .addLocationRequest(mLocationRequest);
        PendingResult<LocationSettingsResult> pendingResult = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        pendingResult.setResultCallback(result -> {
            ThreadUtils.getMainHandler().postDelayed(() -> {
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    // This activity is the LocationListener, so fixes arrive at onLocationChanged.
                    LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                }
            }, result.getStatus().getStatusCode() == LocationSettingsStatusCodes.SUCCESS ? 10 : 1000);
        });
    }


    @Override
    public void onLocationChanged(Location location) {
        // The first usable fix centers the camera at zoom 18 and disconnects the client, so later
        // fixes stop moving the camera while the user draws.
        if (mGoogleMap != null && location != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), 18));
            mGoogleApiClient.disconnect();
        }
    }


    //重置地图控件
    private void resetMapLay() {
        if (mGoogleMap != null)
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }


    //模式切换
    private void drawState(boolean state) {
        // Selected means draw mode, and map gestures are disabled so taps and drags reach the
        // shape tools instead of panning. Polygon (415) uses the map click and marker callbacks
        // with the overlay hidden; circle and square use the touch overlay. Leaving draw mode
        // removes both listeners and hides the overlay so the map can be moved.
        viewBinding.fenceMapDrawState.setSelected(state);
        viewBinding.fenceMapDrawStateShape.setSelected(state);
        viewBinding.fenceMapDrawStateDelta.setSelected(state);
        if (mGoogleMap != null) {
            mGoogleMap.getUiSettings().setAllGesturesEnabled(!state);
            if (state) {
                if (shapeType == 415) {
                    mGoogleMap.setOnMapClickListener(this);
                    mGoogleMap.setOnMarkerClickListener(this);
                    viewBinding.fenceMapTouchLay.setVisibility(View.GONE);
                } else {
                    mGoogleMap.setOnMapClickListener(null);
                    mGoogleMap.setOnMarkerClickListener(null);
                    viewBinding.fenceMapTouchLay.setVisibility(View.VISIBLE);
                }
            } else {
                mGoogleMap.setOnMapClickListener(null);
                mGoogleMap.setOnMarkerClickListener(null);
                viewBinding.fenceMapTouchLay.setVisibility(View.GONE);
            }
        }
    }


    private void setViewState(boolean state) {
        // Shows the tool panel only when asked to and it is currently hidden; any other call hides
        // it. A long press therefore toggles the panel, and choosing a tool always hides it.
        this.viewBinding.fenceMapDrawToolLay.setVisibility(state && this.viewBinding.fenceMapDrawToolLay.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }


    /**
     * Current drawing tool: 415 polygon, 416 circle, 417 square; 0 until a tool is chosen.
     */
    private int shapeType = 0;

    @SuppressLint("ClickableViewAccessibility")
    private void resetMapListener(int type) {
        if (mGoogleMap == null) return;
        // Switching to a different tool clears the partly drawn shape and every map overlay;
        // reselecting the same tool keeps them.
        if (shapeType != type) {
            clearAll();
        }
        shapeType = type;
        if (type == 415) {//多边形
            viewBinding.fenceMapTouchLay.setVisibility(View.GONE);
            mGoogleMap.setOnMapClickListener(this);
            viewBinding.fenceMapTouchLay.setOnTouchListener(null);
        } else {//圆形或正方形，拖动绘制
            mGoogleMap.setOnMapClickListener(null);
            viewBinding.fenceMapTouchLay.setVisibility(View.VISIBLE);
            viewBinding.fenceMapTouchLay.setOnTouchListener((v, event) -> {
                // ACTION_DOWN records the start point only if none is set, so a new drag begins
                // fresh only after clearAll has reset startPoint, e.g. when the save dialog
                // closes. Every other action (move, up, cancel) updates endPoint.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (startPoint == null) {
                        endPoint = null;
                        startPoint = new Point();
                        startPoint.x = (int) event.getX();
                        startPoint.y = (int) event.getY();
                    }
                } else {
                    endPoint = new Point();
                    endPoint.x = (int) event.getX();
                    endPoint.y = (int) event.getY();
                    if (startPoint != null && endPoint != null) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            //当前路径值
                            double distance = mPresenter.getPointDistance(startPoint, endPoint);
                            if (distance > 20) {
                                if (shapeType == 416) {//以多个点组成的折线代替圆
                                    calculateCircle(distance);
                                } else if (shapeType == 417) {
                                    calculateSquare(true);
                                }
                            } else {
                                clearAll();
                            }
                        } else {
                            // While the finger moves, the circle preview is a map Circle sized in
                            // meters, and the rectangle preview is an outline redrawn on each
                            // move.
                            if (shapeType == 416) {
                                drawRoundArea();
                            } else if (shapeType == 417) {
                                calculateSquare(false);
                            }
                        }
                    }
                }
                return true;
            });
        }
    }

    private Point startPoint;
    private Point endPoint;

    /**
     * Converts a screen point to map coordinates with the current projection; returns null before
     * the map exists or for a null point.
     */
    private LatLng getLatLngByPoint(Point point) {
        if (mGoogleMap != null && point != null) {
            return mGoogleMap.getProjection()
                    .fromScreenLocation(point);
        }
        return null;
    }

    private final List<LatLng> pointList = new ArrayList<>();

    /**
     * Removes every overlay from the map and resets the tapped vertices and both drag points.
     */
    private void clearAll() {//清空
        mGoogleMap.clear();
        pointList.clear();
        startPoint = null;
        endPoint = null;
    }

    /**
     * Builds a ring aligned to latitude and longitude lines from the two drag corners. Start (lat
     * 1, lng 2) and end (lat 3, lng 4) give (1,2), (1,4), (3,4), (3,2), then (1,2) again to close
     * it. On release (dialog true) the save dialog opens; during the drag it only previews.
     */
    private void calculateSquare(boolean dialog) {//同向正方形
        LatLng f = getLatLngByPoint(startPoint);
        LatLng l = getLatLngByPoint(endPoint);
        if (f != null && l != null) {
            List<LatLng> data = new ArrayList<>();
            data.add(f);
            data.add(new LatLng(f.latitude, l.longitude));
            data.add(l);
            data.add(new LatLng(l.latitude, f.longitude));
            data.add(f);
            if (dialog) {
                showSaveAreaDialog(data);
            } else {
                drawPolygonArea(data);
            }
        }
    }

    /**
     * Closes the polygon by appending the first vertex again, redraws the closed path and offers
     * to save it.
     */
    private void lineToStart() {
        if (pointList.size() > 0) {
            pointList.add(pointList.get(0));
            drawLine();
        }
        showSaveAreaDialog(pointList);
    }

    /**
     * With two or more vertices, the whole path is redrawn as one red dashed polyline replacing
     * the last one. With one vertex, the map is cleared and a start marker is drawn: a vector
     * resource rendered into a d15-sized bitmap. Tapping that marker closes the shape through
     * onMarkerClick.
     */
    private void drawLine() {
        if (pointList.size() > 1) {
            PolylineOptions options = new PolylineOptions();
            options.add(pointList.toArray(new LatLng[0]));
            options.clickable(false);
            options.color(Color.RED);
            options.jointType(JointType.ROUND);
            options.width(XinCommonUtils.getDimen(R.dimen.d3));
            List<PatternItem> stylePattern = new ArrayList<>();
            stylePattern.add(new Dash(XinCommonUtils.getDimen(R.dimen.d10)));
            stylePattern.add(new Gap(XinCommonUtils.getDimen(R.dimen.d6)));
            options.pattern(stylePattern);
            if (polyline != null && polyline.isVisible()) polyline.remove();
            polyline = mGoogleMap.addPolyline(options);
        } else if (!pointList.isEmpty()) {
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(pointList.get(0));
            markerOption.anchor(0.5f, 0.5f);
            markerOption.zIndex(3);
            int size = XinCommonUtils.getDimen(R.dimen.d15);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            VectorDrawable drawable = (VectorDrawable) ResourceUtils.getDrawable(R.drawable.xin_dis_fence_point_start);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(bitmap));
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            mGoogleMap.clear();
            mGoogleMap.addMarker(markerOption);
            mGoogleMap.setOnMarkerClickListener(this);
        }
    }


    /**
     * Draws a closed shape as a yellow dashed outline above the other overlays (zIndex 5),
     * replacing the previous polyline; it is not a filled polygon.
     */
    private void drawPolygonArea(List<LatLng> data) {
        PolylineOptions options = new PolylineOptions();
        options.add(data.toArray(new LatLng[0]));
        options.clickable(false);
        options.color(Color.YELLOW);
        options.jointType(JointType.ROUND);
        options.width(XinCommonUtils.getDimen(R.dimen.d3));
        List<PatternItem> stylePattern = new ArrayList<>();
        stylePattern.add(new Dash(XinCommonUtils.getDimen(R.dimen.d10)));
        stylePattern.add(new Gap(XinCommonUtils.getDimen(R.dimen.d6)));
        options.pattern(stylePattern);
        options.zIndex(5);
        if (polyline != null && polyline.isVisible()) polyline.remove();
        polyline = mGoogleMap.addPolyline(options);
    }


    /**
     * Preview circle centered on the drag start. Its radius is the ground distance in meters to
     * the drag end, cut to whole meters, and it replaces the previous preview circle.
     */
    private void drawRoundArea() {//非同向圆
        LatLng f = getLatLngByPoint(startPoint);
        LatLng l = getLatLngByPoint(endPoint);
        if (f != null && l != null) {
            CircleOptions ao = new CircleOptions();
            ao.center(f);
            ao.radius((int) (getDistance(f, l)));
            List<PatternItem> pattern = new ArrayList<>();
            pattern.add(new Dash(XinCommonUtils.getDimen(R.dimen.d10)));
            pattern.add(new Gap(XinCommonUtils.getDimen(R.dimen.d6)));
            ao.strokePattern(pattern);
            ao.fillColor(Color.TRANSPARENT);
            ao.strokeWidth(XinCommonUtils.getDimen(R.dimen.d3));
            ao.strokeColor(Color.RED);
            ao.zIndex(1);
            if (circle != null && circle.isVisible()) circle.remove();
            circle = mGoogleMap.addCircle(ao);
        }
    }

    /**
     * Approximates the final circle in screen space with 0.5-degree steps from 0 to 360 inclusive:
     * 721 points, the last equal to the first, which closes the ring. Each point is startPoint
     * plus r pixels along the angle, so r = 100 at 90 degrees gives (x, y + 100), then converted
     * to LatLng. The preview circle is removed and the outline offered for saving.
     */
    private void calculateCircle(double r) {//同向圆
        List<LatLng> data = new ArrayList<>();
        final float size = 0.5f;
        for (int i = 0; i <= 360 / size; i++) {
            Point point = new Point();
            point.x = (int) (startPoint.x + r * Math.cos(Math.toRadians(i * size)));
            point.y = (int) (startPoint.y + r * Math.sin(Math.toRadians(i * size)));
            data.add(getLatLngByPoint(point));
        }
        if (circle != null && circle.isVisible()) circle.remove();
        drawPolygonArea(data);
        showSaveAreaDialog(data);
    }


    /**
     * Initial value; initView replaces it with the screen-width-based size before the map, and so
     * any tap, exists.
     */
    private float minSize = 20;

    /**
     * Confirming shows progress and passes the points to the presenter, which later calls
     * onSavePointAndExit. Any dismissal clears the drawing, so a declined shape must be drawn
     * again from scratch.
     */
    private void showSaveAreaDialog(List<LatLng> data) {
        ConfirmDialog<List<LatLng>> dialog = new ConfirmDialog<>(this);
        dialog.setData(data);
        dialog.setConfirmTittle(StringUtils.getString(R.string.xin_dis_fence_map_area_save));
        dialog.setOnConfirmClick(data1 -> {
            showProgressDialog();
            mPresenter.savePointAndExit(data1);
            return true;
        });
        dialog.setOnDismissListener(dialog1 -> clearAll());
        dialog.show();
    }

    private Circle circle;
    private Polyline polyline;

    public float getDistance(LatLng p1, LatLng p2) {
        // distanceBetween writes the distance in meters to results[0]; the other slots receive
        // bearings.
        float[] results = new float[3];
        Location.distanceBetween(p1.latitude, p1.longitude, p2.latitude, p2.longitude, results);
        return results[0];
    }

    /**
     * Polygon taps are judged in screen pixels. A tap within 10 px of the last vertex is ignored
     * as a repeat. Within minSize of the first vertex, it is ignored while there are fewer than 3
     * points and closes the polygon once there are 3 or more. Any other tap becomes a new vertex.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (!pointList.isEmpty()) {
            Point touchPoint = mGoogleMap.getProjection().toScreenLocation(latLng);
            LatLng end = pointList.get(pointList.size() - 1);
            Point nearBy = mGoogleMap.getProjection().toScreenLocation(end);
            if (mPresenter.getPointDistance(touchPoint, nearBy) < 10) {
                return;
            } else {
                LatLng start = pointList.get(0);
                Point touchPoint2 = mGoogleMap.getProjection().toScreenLocation(start);
                if (pointList.size() < 3) {
                    if (mPresenter.getPointDistance(touchPoint, touchPoint2) < minSize) return;
                } else {
                    if (mPresenter.getPointDistance(touchPoint, touchPoint2) < minSize) {
                        lineToStart();
                        return;
                    }
                }
            }
        }
        pointList.add(latLng);
        drawLine();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The start marker closes the polygon only once at least three vertices exist; returning
        // true consumes the click and skips the map's default marker handling.
        if (pointList.size() >= 3) lineToStart();
        return true;
    }

    /**
     * Fits the camera to the bounds with d20 padding, storing them for the callback. If the fit
     * zooms past 18, as for a very small fence, the camera is pulled back to the bounds center at
     * zoom 18.
     */
    private void moveCameraByBound(LatLngBounds bounds) {
        if (bounds != null && mGoogleMap != null) {
            latLngBound = bounds;
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, XinCommonUtils.getDimen(R.dimen.d20)),
                    new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            if (mGoogleMap.getCameraPosition().zoom > 18 && latLngBound != null) {
                                moveToCenter(latLngBound.getCenter(), 18);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    private void moveToCenter(LatLng latLng, int z) {
        if (mGoogleMap != null) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, z));
        }
    }

    @Override
    public void onGetPointLatLng(FenceLatLngBean bean) {
        // Progress is dismissed even for a null result; the stored fence polygon is drawn only if
        // the map is ready.
        dismissProgressDialog();
        if (bean != null) {
            if (mGoogleMap != null) {
                mGoogleMap.addPolygon(bean.getPolygonOptions());
            }
            moveCameraByBound(bean.getLatLngBound());
        }
    }

    @Override
    public void onSavePointAndExit(File file) {
        // Reports type 503 and the saved file's absolute path to the caller, then closes.
        Intent intent = new Intent();
        intent.putExtra("type", 503);
        intent.putExtra("data", file.getAbsolutePath());
        setResult(Activity.RESULT_OK, intent);
        finishSelf();
    }

    @Override
    public void onReturnFinishActivity() {
        // The return path reports cancellation to the caller before the base class finishes the
        // page.
        setResult(Activity.RESULT_CANCELED);
        super.onReturnFinishActivity();
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.fenceMapReturn) {
            finishSelf();
        } else if (view.getId() == R.id.fenceMapDrawState) {
            // Toggles draw mode from the button's current selected state.
            drawState(!view.isSelected());
        } else if (view.getId() == R.id.fenceMapDrawStateUndo) {
            // Undo discards a circle or rectangle whole. For a polygon it drops the last vertex
            // and redraws, clearing everything once no vertex remains.
            if (shapeType != 415) {
                clearAll();
            } else {
                if (!pointList.isEmpty()) {
                    pointList.remove(pointList.size() - 1);
                }
                if (pointList.isEmpty()) {
                    clearAll();
                } else {
                    drawLine();
                }
            }
        } else if (view.getId() == R.id.fenceMapDrawStateClean) {
            clearAll();
        } else if (view.getId() == R.id.fenceMapDrawToolPolygon) {//多边形
            // Each tool button sets the state icon, switches the map and overlay listeners to that
            // tool, hides the tool panel and enters draw mode.
            viewBinding.fenceMapDrawStateShape.setImageResource(R.drawable.xin_dis_fence_draw_polygon);
            resetMapListener(415);
            setViewState(false);
            drawState(true);
        } else if (view.getId() == R.id.fenceMapDrawToolRound) {//圆形
            viewBinding.fenceMapDrawStateShape.setImageResource(R.drawable.xin_dis_fence_draw_round);
            resetMapListener(416);
            setViewState(false);
            drawState(true);
        } else if (view.getId() == R.id.fenceMapDrawToolSquare) {//正方形
            viewBinding.fenceMapDrawStateShape.setImageResource(R.drawable.xin_dis_fence_draw_square);
            resetMapListener(417);
            setViewState(false);
            drawState(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects the location client when the page is destroyed, so a still pending delayed
        // request finds it disconnected and is skipped.
        if (mGoogleApiClient != null) mGoogleApiClient.disconnect();
    }
}
