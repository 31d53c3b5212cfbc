/*
 * Shows the attendance check-in place and the user's live position on a Baidu map, and tells
 * whether the user is inside the allowed range. The place arrives in the intent as a "lat,lng"
 * string together with a range string. The range is shown as given, and the place is
 * reverse-geocoded once into tvSignLocation. A location client started in setViews then delivers
 * fixes every ten seconds; each fix writes the address into tvLocation, checkSignRange reads that
 * text back and appends a green or red status suffix, and the map is re-centred. The map view
 * follows the activity lifecycle and is torn down with the location client and geocoder in
 * onDestroy.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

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
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.ColorUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.DistanceCalculateOfVincentyUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;

/**
 * 考勤打卡 - 打卡地点展示
 */

public class SignLocationShowActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvSignLocation)
    TextView tvSignLocation;
    @BindView(R.id.tvRange)
    TextView tvRange;
    @BindView(R.id.tvLocation)
    TextView tvLocation;

    @BindView(R.id.mapView)
    MapView mapView; //地图控件

    private LocationClient mLocationClient; //定位客户端
    private LocationHandler myLocationListener; //定位监听器
    private BaiduMap mBaiduMap;
    private SharedPreferences preferences;
    /**
     * Check-in place as "latitude,longitude": index 0 of the comma split is latitude and index 1
     * longitude, e.g. "30.5,114.3" gives lat 30.5 and lng 114.3.
     */
    private String position;
    /**
     * Allowed range kept as the raw extra string; it is shown as-is in tvRange and parsed to an
     * int with ToolUtils.getIntParse on every fix.
     */
    private String distance;
    private GeoCoder geoCoder; //打卡地址逆地理编码
    /**
     * Written on every fix; setNowPosition has float parameters with the same names, which shadow
     * these fields inside it.
     */
    private double mLng;//最后定位后的当前经度
    private double mLat;//最后定位后的当前纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_location_show); //对应的布局文件
        ButterKnife.bind(this);
        // initConstants must follow ButterKnife.bind because it writes into tvRange, and initViews
        // must come before setMapOption and setViews since both use the mBaiduMap it fetches.
        initConstants();
        initViews();
        // The launcher used next is a field initialized at construction, which is before the
        // activity starts, as registerForActivityResult requires.
        setMapOption();
        //动态获取定位所需权限
        permissionLauncher.launch(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        });
        // The permission request is asynchronous, so setViews starts the location client before
        // the user answers; the answer only decides whether the settings dialog appears.
        setViews();
    }


    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        distance = intent.getStringExtra("distance");
        position = intent.getStringExtra("position");
        tvRange.setText(distance);
    }

    private void initViews() {
        headerTitle.setText("打卡地点");
        headerRight.setVisibility(View.GONE);
        mBaiduMap = mapView.getMap();
    }

    private void setViews() {
        mBaiduMap.setMyLocationEnabled(true);
        try {
            // getNowLocation declares Exception because the LocationClient constructor may throw;
            // a failure is only logged, so the reverse geocode of the check-in place below still
            // runs.
            getNowLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkPositionRealLocation();
    }

    /**
     * 获得当前位置
     */
    private void getNowLocation() throws Exception {
        // Privacy consent is set before the LocationClient is constructed.
        LocationClient.setAgreePrivacy(true);
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);  //打开GPS定位
        option.setCoorType("bd09ll"); //坐标类型，必填
        option.setPriority(3);//设置定位优先级
        option.setAddrType("all"); //位置描述必填，
        // A 10000 ms scan span makes the client deliver a fix about every ten seconds, so the
        // handler below runs repeatedly until onDestroy stops the client.
        option.setScanSpan(10000); // 开启定时定位功能
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();
        myLocationListener.setOnLocationReceiveHandler(location -> {
            // mapView is nulled in onDestroy, so a fix that arrives after teardown is dropped
            // here.
            if (location == null || mapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())// 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            //定位成功后回调函数
            tvLocation.setText(location.getAddress().address);//将地址信息显示在textview中
            // tvLocation was just reset to the plain address, which checkSignRange reads back;
            // without that reset each ten-second fix would append another status suffix after the
            // previous one.
            checkSignRange(position, ToolUtils.getIntParse(distance), location.getLongitude(), location.getLatitude()); //比对定位位置
            if (EmptyUtil.isNullOrEmpty(location.getAddress().address)) {
                ToastUtils.show(R.string.leave_location_function_notice);
            }
            mLat = location.getLatitude();
            mLng = location.getLongitude();
            // Narrowed to float for setNowPosition, which re-centres the map on this fix each
            // time.
            setNowPosition((float) location.getLongitude(), (float) location.getLatitude());
            mBaiduMap.setMyLocationData(locData);//设置定位数据
        });
        mLocationClient.registerLocationListener(myLocationListener); //注册监听器
        mLocationClient.start();
    }

    /**
     * 地图手势及控件设置
     */
    private void setMapOption() {
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);//指南针使能
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转手势
        uiSettings.setEnlargeCenterWithDoubleClickEnable(false);//双击放大地图不以当前地图中心为中心
        uiSettings.setOverlookingGesturesEnabled(false);//禁止俯视手势
        uiSettings.setDoubleClickZoomEnabled(false);//双击地图放大见底禁用
    }

    /**
     * 定位
     */
    private void setNowPosition(float mLng, float mLat) {
        MapStatus mMapStatus;
        MapStatusUpdate mapStatusUpdate;
        // LatLng takes latitude first, so the parameters are put back into latitude-then-longitude
        // order here.
        LatLng mLatLng = new LatLng(mLat, mLng);
        // Zoom 16 is applied again on every fix, so any zoom the user sets is replaced at the next
        // update.
        mMapStatus = new MapStatus.Builder().target(mLatLng).zoom(16).build(); //设置缩放比例
        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 校验打卡地址实地位置
     */
    private void checkPositionRealLocation() {
        float lng = ToolUtils.getFloatParse(position.split(",")[1]);
        float lat = ToolUtils.getFloatParse(position.split(",")[0]);
        // Kept in a field so onDestroy can destroy it; the result arrives asynchronously in the
        // listener below.
        geoCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(new LatLng(lat, lng));
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                try {
                    // No result or an empty POI list leaves tvSignLocation unchanged; otherwise
                    // the first POI's address is shown.
                    if (reverseGeoCodeResult == null || EmptyUtil.isNullOrEmpty(reverseGeoCodeResult.getPoiList())) {
                        return;
                    }
                    tvSignLocation.setText(reverseGeoCodeResult.getPoiList().get(0).getAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * 校验打卡范围
     *
     * @param position   打卡地址实地位置
     * @param distance   打卡地址覆盖范围
     * @param longitude  当前经度
     * @param latitude   当前纬度
     */
    private void checkSignRange(String position, int distance, double longitude, double latitude) {
        try {
            // With no check-in place, tvLocation keeps the plain address and gets no status
            // suffix.
            if (EmptyUtil.isNullOrEmpty(position)) return;
            double serverLongitude = Double.parseDouble(position.split(",")[1]); //服务器返回的打卡地址经度
            double serverLatitude = Double.parseDouble(position.split(",")[0]); //服务器返回的打卡地址纬度
            KLog.d("localLon: " + longitude + " localLat: " + latitude + " serverLon: " + serverLongitude + " serverLat: " + serverLatitude);
            // Both points are passed latitude first; the result is compared directly with the
            // integer range.
            double distanceByVincenty = DistanceCalculateOfVincentyUtil.getDistance(latitude, longitude, serverLatitude, serverLongitude);
            KLog.d("Vincenty公式计算实际距离：" + distanceByVincenty);
            String address = tvLocation.getText().toString();
            // Strict comparison: with range "300", a computed 120 gives the green "entered"
            // suffix, while exactly 300 counts as outside.
            if (distanceByVincenty < distance) {
                SpannableString errorSs = new SpannableString(address + "（已进入考勤范围）");
                // The gray span covers only the address, from 0 to address.length(), and the
                // colored span covers the suffix from there to the end, so the two never overlap.
                errorSs.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.gray7)), 0, address.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                errorSs.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_green)), address.length(), errorSs.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvLocation.setText(errorSs);
            } else {
                SpannableString errorSs = new SpannableString(address + "（未进入考勤范围）");
                errorSs.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.gray7)), 0, address.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                errorSs.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red)), address.length(), errorSs.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvLocation.setText(errorSs);
            }
        } catch (Exception e) {
            // A malformed position, such as one with no comma or a non-numeric part, is only
            // logged and leaves the plain address shown.
            e.printStackTrace();
        }
    }


    @OnClick({R.id.header_back})
    public void onClick(View view) {
        // Only the back button is bound to this handler; it closes the screen.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState(outState),实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped first so no new fix arrives while the map is being
        // destroyed.
        mLocationClient.stop();            //停止定位
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();             //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        // Nulling mapView makes any later location callback return early.
        mapView = null;
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        super.onDestroy();
    }

    //定位所需权限处理监听
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // A permission absent from the result map reads as null and counts as denied; the
                // dialog shows unless both coarse and fine location are granted.
                Boolean locationCoarse = result.get(Manifest.permission.ACCESS_COARSE_LOCATION);
                Boolean locationFine = result.get(Manifest.permission.ACCESS_FINE_LOCATION);

                if (!Boolean.TRUE.equals(locationCoarse) || !Boolean.TRUE.equals(locationFine)) {
                    Utils.showDialog(this, getString(R.string.set_location_permissions));
                }
            }
    );


}
