/*
 * Runs return-to-school check-in on a Baidu map: it tracks the device's live position and shows
 * the check-in button only while that position is within range of a point. onCreate binds the
 * views, reads the stored student id and the intent's "id", sets up the map, requests location
 * permissions and starts a LocationClient that reports a fix every 10 s. Each fix moves the map
 * and updates the address, then stores mLat/mLng and runs setNowPosition, which calls
 * checkSignRange to show or hide btnApprove. The range comes from backGroup when it is set, and
 * from hard-coded fallback strings otherwise. Tapping check-in posts the last fix with detailId
 * and finishes with RESULT_OK on success.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.params.LeaveBackGroup;
import com.brivavia.wisdom.utils.DistanceCalculateOfVincentyUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;
import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 返校打卡界面
 */
public class SemesterRegisterBackActivity extends BaseActivity {

    /**
     * Default range passed to checkSignRange when backGroup is null; it is compared directly with
     * the value DistanceCalculateOfVincentyUtil.getDistance returns.
     */
    private final int mDistance = 2000;

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    /**
     * The check-in button starts hidden; only checkSignRange makes it visible.
     */
    @BindView(R.id.base_approve_btn)
    TextView btnApprove;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.llRefresh)
    LinearLayout llRefresh;

    private SharedPreferences preferences;
    private String mStuId;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;

    /**
     * Check-in range filled by getLeaveBackGroup's response; while it is null, setNowPosition uses
     * the fallback coordinates.
     */
    private LeaveBackGroup backGroup;
    /**
     * Last received fix, 0.0 until the first location arrives; these doubles are what check-in
     * submits.
     */
    private double mLat, mLng;
    /**
     * Comes from the intent extra "id" and is sent as semRegProgressId; it is null if the extra is
     * absent.
     */
    private String detailId;

    {
        // 获取动态权限活动请求启动器
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                // Coarse is checked first and fine second, so at most one settings dialog appears.
                // A key missing from the map yields null, which also counts as denied.
                if (!Boolean.TRUE.equals(result.get("android.permission.ACCESS_COARSE_LOCATION"))) {
                    Utils.showDialog(SemesterRegisterBackActivity.this, getString(R.string.set_location_permissions));
                } else if (!Boolean.TRUE.equals(result.get("android.permission.ACCESS_FINE_LOCATION"))) {
                    Utils.showDialog(SemesterRegisterBackActivity.this, getString(R.string.set_location_permissions));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_back);
        ButterKnife.bind(this);
        // initViews must run before setMapOption because it assigns mBaiduMap. launch() returns at
        // once, so setViews starts location before the permission answer arrives.
        initConstants();
        initViews();
        setMapOption();
        permissionLauncher.launch(new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        });
        setViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        detailId = getIntent().getStringExtra("id");
    }

    private void initViews() {
        headerTitle.setText("返校打卡");
        headerRight.setVisibility(View.GONE);
        mBaiduMap = mapView.getMap();
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText("打卡");
    }

    private void setViews() {
        tvNotice.setText("请在校内完成定位打卡");
        mBaiduMap.setMyLocationEnabled(true);
        // If getNowLocation fails, the error is only printed; the map then gets no location
        // updates and the button stays hidden.
        try {
            getNowLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位
     */
    private void getNowLocation() throws Exception {
        //声明LocationClient类
        LocationClient.setAgreePrivacy(true);
        mLocationClient = new LocationClient(this);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // The bd09ll coordinate type gives fixes in the same coordinate system as the Baidu map,
        // so they can be drawn without conversion.
        option.setCoorType("bd09ll");
        option.setPriority(3);
        option.setAddrType("all");
        // Every 10 s a new fix repeats the map move and the range check, so the button follows the
        // user in or out of range.
        option.setScanSpan(10000);//设置发起定位请求的间隔时间为10000ms
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();
        myLocationListener.setOnLocationReceiveHandler(location -> {
            // mapView is nulled in onDestroy, so a fix that arrives after destruction is dropped
            // here.
            if (location == null || mapView == null)
                return;
            MyLocationData.Builder builder = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude());

            // An empty address only triggers a toast; the fix is still stored and range-checked.
            tvLocation.setText(location.getAddress().address);
            if (EmptyUtil.isNullOrEmpty(location.getAddress().address)) {
                ToastUtils.show(R.string.leave_location_function_notice);
            }
            mLat = location.getLatitude();
            mLng = location.getLongitude();

            // Arguments go in (lng, lat) order and are narrowed to float. Near 119.5° a float step
            // is 2^-17 ≈ 7.6e-6°, under a metre. The stored mLat/mLng keep full double precision.
            setNowPosition((float) location.getLongitude(), (float) location.getLatitude());

            MyLocationData myLocationData = builder.build();

            mBaiduMap.setMyLocationData(myLocationData);
        });
        // 注册监听函数
        mLocationClient.registerLocationListener(myLocationListener);

        mLocationClient.start();
    }

    private void setMapOption() {
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setEnlargeCenterWithDoubleClickEnable(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setDoubleClickZoomEnabled(false);
    }

    private void setNowPosition(float mLng, float mLat) {

        LatLng latLng = new LatLng(mLat, mLng);
        // Each fix re-centres the map on the device at zoom 16.
        MapStatus.Builder builder = new MapStatus.Builder().target(latLng).zoom(16.0f);
        MapStatus mapStatus = builder.build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);

        // point and polygon are "lng,lat" strings, and checkSignRange splits them on the comma.
        String point = "";
        String polygon = "";
        int distance = mDistance;
        if (backGroup != null) {
            point = backGroup.getCenter();
            // With a server range, polygon is blanked, so only the distance to the centre point
            // decides.
            polygon = "";
            distance = backGroup.getDistance();
            checkSignRange(point, polygon, distance, mLng, mLat);
        } else {
            // Fallback: the first string is the centre and the second a second point; both are
            // parsed as lng,lat and measured against the default range.
            checkSignRange("119.547654,35.468508", "119.380567,35.299945", distance, mLng, mLat);
        }
    }

    private LocationHandler myLocationListener;

    /**
     * 校验当前位置是否在签到范围内
     */
    private void checkSignRange(String point, String polygon, int distance, double mLng, double mLat) {
        try {
            // An empty centre returns early and leaves the button's visibility unchanged.
            if (EmptyUtil.isNullOrEmpty(point)) return;
            String[] split = point.split(",");
            double pointLng = Double.parseDouble(split[0]);
            double pointLat = Double.parseDouble(split[1]);
            // Starting polygonDistance at distance makes the polygon test false when no polygon is
            // given, so the centre distance alone decides.
            double polygonDistance = distance;
            if (!EmptyUtil.isNullOrEmpty(polygon)) {
                String[] split2 = polygon.split(",");
                double polygonLng = Double.parseDouble(split2[0]);
                double polygonLat = Double.parseDouble(split2[1]);
                polygonDistance = DistanceCalculateOfVincentyUtil.getDistance(mLat, mLng, polygonLat, polygonLng);
            }
            KLog.d("localLon: " + mLng + " " + "localLat: " + mLat + " serverLon: " + pointLng + " " + "serverLat: " + pointLat);
            double gps_distance_v4 = DistanceCalculateOfVincentyUtil.getDistance(mLat, mLng, pointLat, pointLng);
            KLog.d("Vincenty公式计算实际距离：" + gps_distance_v4);

            // Either distance strictly below the range shows the button. With range 2000, a centre
            // distance of 1500 shows it; exactly 2000 hides it unless the second point is closer.
            if (gps_distance_v4 < distance || polygonDistance < distance) {
                btnApprove.setVisibility(View.VISIBLE);
            } else {
                btnApprove.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取返校打卡范围
     */
    private void getLeaveBackGroup() {
        // GETs the check-in range with the token in the query; a successful parse replaces
        // backGroup, which later fixes then use.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_back_range", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json(s);
                    BaseTRes<LeaveBackGroup> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<LeaveBackGroup>>() {}.getType());
                    // If the response has no data, backGroup becomes null and the fallback range
                    // applies again.
                    backGroup = res.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(
            {R.id.header_back, R.id.tvNotice, R.id.llRefresh
                    , R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick2()) {
                    UploadLocationModel model = new UploadLocationModel();
                    // String.valueOf writes the full double text of the latest fix, for example
                    // "35.468508".
                    model.setLat(String.valueOf(mLat));
                    model.setLng(String.valueOf(mLng));
                    model.setSemRegProgressId(detailId);
                    String param = GsonUtils.toJson(model);
                    KLog.json(param);
                    submitLocationInfo(param);
                }
                break;
            case R.id.llRefresh:
                if (ToolUtils.isFastClick2()) {
                    // restart() requests fixes again; the next fix re-runs the map move and the
                    // range check.
                    mLocationClient.restart();
                    ToastUtils.show("已刷新位置信息");
                }
                break;
            case R.id.tvNotice:
                // Its result is ignored, so tapping the notice has no other effect.
                ToolUtils.isFastClick2();
                break;
            default:
                break;
        }
    }

    /**
     * 提交定位信息
     */
    private void submitLocationInfo(String bodyStr) {
        String url = ApiService.getGraduateUrl("api/semester_register/location");
        ToolUtils.showProgressDialog(mContext, "提交中...");
        KLog.d(url);
        // Posts the JSON body with the token in the X-Access-Token header; the progress dialog
        // shown above is dismissed in both callbacks.
        OkHttpUtils.postString().url(url).content(bodyStr).mediaType(MediaType.parse("application/json;charset=utf-8")).addHeader("X-Access-Token", JUtils.getToken(mContext)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    // The dialog is dismissed before parsing, so a malformed response cannot leave
                    // it on screen.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", s);
                    JBaseResponse<String> res = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<String>>() {}.getType());
                    // The server message is shown whether or not the check-in succeeded; only
                    // success sets RESULT_OK and closes the screen.
                    ToastUtils.show(res.getMessage());
                    if (res.getSuccess()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Assigned once, in the instance initializer near the top of the class.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Baidu's MapView must receive these lifecycle calls from its host activity to save state,
        // resume and pause rendering.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocationClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // mapView is nulled after it is destroyed, so location callbacks still in flight hit the
        // null check and return.
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    /**
     * Lombok generates the accessors and the no-arg constructor; Gson writes the field names lat,
     * lng and semRegProgressId as the JSON keys of the submitted body.
     */
    @NoArgsConstructor
    @Data
    private static class UploadLocationModel {
        private String lat;
        private String lng;
        private String semRegProgressId;
    }
}
