/*
 * Runs a check-in screen that shows the student's name and department from the "info" preferences,
 * asks for fine and coarse location permission, and tracks the device on an embedded Baidu map. A
 * LocationClient started from setViews sends each fix to MyLocationListener. The listener writes
 * the address text, passes the coordinates to setNowPosition and updates the map's location
 * marker. setNowPosition recenters the map only on the first fix, and it shows the approve button
 * only while the fix lies inside a fixed longitude and latitude box. The activity forwards its
 * lifecycle callbacks to the MapView, and onDestroy stops the client and clears mapView so that
 * late fixes are dropped.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;

import java.util.Map;

public class SemesterReportActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.base_approve_btn)
    TextView btnApprove;
    private LocationClient mLocationClient;
    /**
     * True until the first fix has moved the camera. setNowPosition then clears it, so later
     * fixes, which arrive every 10 seconds, leave the user's panning and zoom alone.
     */
    private boolean focusNowLocation = true;
    private BaiduMap mBaiduMap;
    private MyLocationListener myLocationListener;
    private SharedPreferences preferences;
    private String mStuId;
    private String mName;
    private String mDepart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_semester_report);
        // Binding must follow setContentView because views are looked up under the window's decor
        // view. Every @BindView field is null before this line.
        ButterKnife.bind(this);
        // The order matters. initConstants fills mName and mDepart before setViews writes them,
        // and initViews sets mBaiduMap before setMapOption and setViews use it.
        initConstants();
        initViews();
        setMapOption();
        // The request is asynchronous, and setViews below starts location at once. The result only
        // decides whether the callback shows the permission dialog.
        permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        setViews();
    }

    private void initConstants() {
        // Missing keys fall back to the empty string, so the three string fields are never null.
        preferences = mContext.getSharedPreferences("info",
                Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
    }

    private void initViews() {
        headerTitle.setText("学期报到注册");
        headerRight.setVisibility(View.GONE);

        // mBaiduMap is fetched once here and then used by setMapOption, setViews, the listener and
        // onDestroy, so this must run before all of them.
        mBaiduMap = mapView.getMap();
        // Stays hidden until setNowPosition sees a fix inside the allowed box.
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText("报到注册");
    }

    private void setViews() {
        tvNotice.setText("请在校园内完成报到注册");
        tvDepartment.setText(mDepart);
        tvStudentName.setText(mName);
        mBaiduMap.setMyLocationEnabled(true);
        try {
            getNowLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNowLocation() throws Exception {
        // Each call creates a new client bound to this activity. setViews calls this once, and
        // onDestroy stops the client held in mLocationClient.
        mLocationClient = new LocationClient(this);
        // 声明LocationClient类实例并配置定位参数
        LocationClientOption locationOption = new LocationClientOption();
        // 设置是否使用gps
        locationOption.setOpenGps(true);
        // 设置坐标类型
        locationOption.setCoorType("bd09ll");

        locationOption.setPriority(3);
        // Asking for the full address makes location.getAddress() carry the text that the listener
        // writes into tvLocation.
        locationOption.setAddrType("all");
        //设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
        locationOption.setScanSpan(10000);
        // 设置locationClientOption
        mLocationClient.setLocOption(locationOption);
        // 注册LocationListener监听器
        myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        // 开始定位
        mLocationClient.start();
    }

    //设置地图的指南针与手势操作
    private void setMapOption() {
        UiSettings settings = mBaiduMap.getUiSettings();
        // The compass is shown, while rotation, tilt and both double-tap behaviours are turned
        // off.
        settings.setCompassEnabled(true);
        settings.setRotateGesturesEnabled(false);
        settings.setEnlargeCenterWithDoubleClickEnable(false);
        settings.setOverlookingGesturesEnabled(false);
        settings.setDoubleClickZoomEnabled(false);
    }

    /**
     * The coordinates arrive already narrowed to float by the listener and are widened back to
     * double for the LatLng and the range test. Example: longitude 119.55 with latitude 35.468
     * lies strictly inside both ranges and shows the button. Longitude 119.56, or any value equal
     * to a bound, hides it.
     */
    private void setNowPosition(float longitude, float latitude) {
        if (focusNowLocation) {
            // LatLng takes latitude first, the reverse of this method's parameter order.
            LatLng cenpt = new LatLng(latitude, longitude);
            // The camera goes to the fix at zoom level 16, with an animated move instead of a
            // jump.
            MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(16).build();
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            focusNowLocation = false;
        }
        // 仅在校园范围内显示报到按钮
        if (119.543918 < longitude && longitude < 119.55503 && 35.463889 < latitude && latitude < 35.472234)
            btnApprove.setVisibility(View.VISIBLE);
        else btnApprove.setVisibility(View.GONE);
    }

    @OnClick({R.id.header_back, R.id.tvNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.tvNotice:
                ToolUtils.isFastClick2();
                break;
        }
    }

    // 定位结果监听
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null) return;
            // The marker data uses the fix's radius as accuracy and its reported heading as
            // direction.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())// 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            // This is the address text that setAddrType("all") asked for.
            tvLocation.setText(location.getAddress().address);
            // Casting to float rounds longitude to steps of about 7.6e-6 degrees near 119 before
            // setNowPosition tests the range.
            setNowPosition((float) location.getLongitude(), (float) location.getLatitude());
            mBaiduMap.setMyLocationData(locData);
        }
    }

    // 权限管理(AndroidX_JetPack)
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                // registerForActivityResult runs as a field initializer, before onCreate, which
                // meets the Activity Result API rule that registration happens before the activity
                // is started.
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // A missing entry and a false entry both count as denied. If either permission
                    // is denied, the settings dialog is shown; otherwise nothing happens.
                    if (!Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION))
                            || !Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                        Utils.showDialog(SemesterReportActivity.this, getString(R.string.set_location_permissions));
                    }
                }
            });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The bundle is forwarded so the MapView can save its own state alongside the activity's.
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is resumed and paused together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped first so that no new fixes arrive while the map is torn down. The
        // null check covers a client that was never created.
        if (mLocationClient != null) mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // With mapView null, the listener's check drops any fix still in flight. super.onDestroy
        // runs last.
        mapView = null;
        super.onDestroy();
    }

}
