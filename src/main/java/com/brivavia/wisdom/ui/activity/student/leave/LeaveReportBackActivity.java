/*
 * Records a student's return from leave by checking in with the phone's current location. On
 * creation the screen reads the student id from preferences and the leave record id from the
 * intent. It then sets up the map and asks for location permission. If the privacy policy has been
 * accepted it starts periodic location right away; otherwise it waits for the ensurePrivacyPolicy
 * callback. Each location fix updates the address text, stores the coordinates, recentres the map
 * and reveals the check-in button. Pressing the button sends the record id, the address text and
 * "lng,lat" to the server, and a successful reply returns RESULT_OK with FINISH=true and closes
 * the screen.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

import okhttp3.Call;

public class LeaveReportBackActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;

    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.tvNotice)
    TextView tvNotice;

    @BindView(R.id.llRefresh)
    LinearLayout llRefresh;

    @BindView(R.id.tvLocation)
    TextView tvLocation;

    @BindView(R.id.mapView)
    MapView mapView;

    @BindView(R.id.base_approve_btn)
    TextView btnApprove;

    /**
     * mStuId comes from the "info" preferences under "id" and defaults to "". detailId is the "id"
     * intent extra, and it is the value submitted as the record id.
     */
    private String mStuId;
    private String detailId;

    /**
     * Both stay 0.0 until the first fix arrives. The location listener writes them, and
     * submitLocationInfo reads them.
     */
    private double mLat;
    private double mLng;
    private BaiduMap mBaiduMap;
    /**
     * This is null until getNowLocation runs, so the refresh click and onDestroy both check for
     * null before using it.
     */
    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;
    //学校中心点
    private String mLocalCenter = "119.547654,35.468508";
    //打卡的宽限距离值 默认2000米
    private final int mDistance = 2000;

    //获取销假打卡范围参数
    private LeaveBackGroup backGroup;


    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls must run in this order. bind needs the content view. setMapOption needs
        // mBaiduMap, which initViews assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_back);
        ButterKnife.bind(this);

        initConstants();
        initViews();
        setMapOption();

        //第一次权限申请
        permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});

        // permissionLauncher.launch returns immediately, so this can start location before the
        // user has answered the permission prompt.
        setViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        detailId = getIntent().getStringExtra("id");
    }

    private void initViews() {
        headerTitle.setText("销假打卡");
        headerRight.setVisibility(View.GONE);

        mBaiduMap = mapView.getMap();

        // The button stays hidden until setNowPosition runs on the first fix. As a result, a
        // check-in cannot be submitted while the coordinates are still 0.0.
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText("打卡");
    }

    private void setViews() {
        tvNotice.setText("请在校内完成定位打卡");

        // The location layer must be enabled for setMyLocationData in the listener to draw the
        // position.
        mBaiduMap.setMyLocationEnabled(true);
        try {
            if (getEnsurePrivacyPolicy()) {
                // 获取当前位置信息
                getNowLocation();
            } else {
                // When the policy has not been accepted, the user's answer comes back later
                // through ensurePrivacyPolicy below.
                showPrivacy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐私指向监听
     **/
    @Override
    protected void ensurePrivacyPolicy(String isPrivacy) {
        // Only the value "1" starts location. Any other value leaves location off and the check-in
        // button hidden.
        super.ensurePrivacyPolicy(isPrivacy);
        try {
            if ("1".equals(isPrivacy)) {
                // 获取当前位置信息
                getNowLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers wrap this method in try/catch and print the stack trace, so a failure to create the
     * client leaves the screen without location updates.
     */
    private void getNowLocation() throws Exception {
        // The privacy agreement flag is set before the LocationClient is constructed.
        LocationClient.setAgreePrivacy(true);
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();

                /*
                 * 可选，默认false，设置是否使用gps
                 */
        option.setOpenGps(true);

        /*
         * 可选，设置坐标类型，默认gcj02 gcj02：国测局坐标； bd09ll：百度经纬度坐标；
         * bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
         */
        option.setCoorType("bd09ll");

        /*
         * 可选，设置定位优先级
         */
        option.setPriority(3);

        /*
         * 可选，设置返回地址信息
         */
        option.setAddrType("all");

        /*
         * 可选，设置发起定位请求的间隔，int类型，单位ms， 如果设置为0，则代表单次定位，即仅定位一次，默认为0
         * 如果设置非0，需设置1000ms以上才有效
         */
        option.setScanSpan(10000);

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置高精度定位
        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();
        // This runs on every fix: every 10 s from setScanSpan, and again after a restart from the
        // refresh row.
        myLocationListener.setOnLocationReceiveHandler(bdLocation -> {
            // onDestroy sets mapView to null, so a fix that arrives after destruction is ignored
            // here.
            if (bdLocation == null || mapView == null) {
                return;
            }

            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();

            // The address is shown even when it is empty, and this text is what gets submitted as
            // reportBackPlace. An empty address only adds a toast.
            tvLocation.setText(bdLocation.getAddress().address);
            if (EmptyUtil.isNullOrEmpty(bdLocation.getAddress().address))
                ToastUtils.show(R.string.leave_location_function_notice);

            // The full double values are kept for submission. The map recentring below works on
            // float-cast copies.
            this.mLat = bdLocation.getLatitude();
            this.mLng = bdLocation.getLongitude();

            //这里要设置当前位置!
            setNowPosition((float) bdLocation.getLongitude(), (float) bdLocation.getLatitude());
            mBaiduMap.setMyLocationData(locationData);
        });
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    private void setMapOption() {
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true); //显示指南针
        uiSettings.setRotateGesturesEnabled(false); // 关闭旋转手势
        uiSettings.setEnlargeCenterWithDoubleClickEnable(false); //双击不以中心点放大地图
        uiSettings.setOverlookingGesturesEnabled(false); //关闭顶部视角手势
        uiSettings.setDoubleClickZoomEnabled(false); //双击的时候不进行地图缩放
    }

    /**
     * 设置当前位置
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    private void setNowPosition(float longitude, float latitude) {
        // Every fix animates the map back to the current point at zoom 16, so any panning by the
        // user is replaced on the next update.
        LatLng point = new LatLng(latitude, longitude);
        MapStatus mapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(16f)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);

        //销假必然显示
        btnApprove.setVisibility(View.VISIBLE);
    }

    /**
     * 判断是否在校内
     *
     * @param schoolCenter 中心点坐标
     * @param distance     距离
     * @param localLon     当前经度
     * @param localLat     当前纬度
     */
    private void checkSignRange(String schoolCenter, int distance, double localLon, double localLat) {
        try {
            if (EmptyUtil.isNullOrEmpty(schoolCenter)) {
                return;
            }

            String[] center = schoolCenter.split(",");
            double lon = Double.parseDouble(center[0]);
            double lat = Double.parseDouble(center[1]);
            KLog.d("localLon: " + localLon + " localLat: " + localLat + " serverLon: " + lon + " serverLat: " + lat);

            double realDistance = DistanceCalculateOfVincentyUtil.getDistance(localLat, localLon, lat, lon);
            KLog.d("Vincenty公式计算实际距离：" + realDistance);

            if (realDistance < (distance)) {
                btnApprove.setVisibility(View.VISIBLE);
            } else {
                btnApprove.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //从服务器获取销假范围
    private void getLeaveBackGroup() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_back_range",
                JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<LeaveBackGroup> entity = GsonUtils.fromJson(response, new TypeToken<BaseTRes<LeaveBackGroup>>() {
                            }.getType());
                            backGroup = entity.getData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.llRefresh, R.id.tvNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back: //返回上级页面
                finish();
                break;
            case R.id.llRefresh:  //刷新位置
                if (ToolUtils.isFastClick2()) {
                    if (mLocationClient != null) {
                        // restart() asks for a new fix, which reaches the listener above. The
                        // toast appears even when the client is null.
                        mLocationClient.restart();
                    }
                    ToastUtils.show("已刷新位置信息");
                }
                break;
            case R.id.tvNotice:
                if (ToolUtils.isFastClick2()) {

                }
                break;
            case R.id.base_approve_btn: //提交销假打卡
                if (ToolUtils.isFastClick2()) {
                    submitLocationInfo(detailId);
                }
                break;
        }
    }

    /**
     * 上传定位信息至服务器
     */
    private void submitLocationInfo(String id) {
        // The request is a GET. The coordinate is written longitude first, so mLng 120.5 with mLat
        // 36.1 is sent as "120.5,36.1".
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/report_rack");

        // The progress dialog is dismissed in both onError and onResponse.
        ToolUtils.showProgressDialog(mContext, "提交中...");

        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addParams("id", id)
                .addParams("reportBackPlace", tvLocation.getText().toString())
                .addParams("reportBackCoord", mLng + "," + mLat)

                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is dismissed before parsing, so a parse exception still
                            // hides it.
                            ToolUtils.cancelProgressDialog();

                            KLog.json("-------->", response);
                            JBaseResponse<String> entity = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());

                            // The server message is shown whether or not the check-in succeeded.
                            ToastUtils.show(entity.getMessage());
                            if (entity.getSuccess()) {
                                // Only on success does the caller receive RESULT_OK with
                                // FINISH=true. On failure the screen stays open so the user can
                                // try again.
                                setResult(RESULT_OK, new Intent().putExtra("FINISH", true));
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /* 定位权限申请结果，未授权时提示去设置 */
    @SuppressWarnings("FieldCanBeLocal")
    private final ActivityResultLauncher<String[]> permissionLauncher
            = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> isGranted) -> {
        // A permission that is missing from the map reads as null, which is not TRUE, so it counts
        // as denied. Either permission being denied shows the settings dialog.
        if (!Boolean.TRUE.equals(isGranted.get(Manifest.permission.ACCESS_COARSE_LOCATION)) ||
                !Boolean.TRUE.equals(isGranted.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
            Utils.showDialog(this, getString(R.string.set_location_permissions));
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /* ————————————————————————百度地图API 坐标位置周期方法————————————————————————— */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Baidu's MapView needs the activity's lifecycle calls forwarded to it, as is done here
        // and in onResume, onPause and onDestroy.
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
        // Location is stopped first. The map is destroyed and mapView is set to null before
        // super.onDestroy, which is what makes the listener's null guard drop late fixes.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = null;
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
}
