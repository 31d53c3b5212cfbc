/*
 * Lets a student report back from leave, and allows it only while the device's location lies
 * inside a fixed coordinate rectangle. onCreate binds the views, reads the leave record id from
 * the intent, sets the map gestures, asks for fine and coarse location permission and starts a
 * LocationClient that sends a fix every ten seconds. Each fix recentres the map, shows the address
 * and, through setNowPosition, shows or hides the submit button. Tapping that button sends a GET
 * with the record id, and error code 0 returns RESULT_OK and closes the screen. The map view
 * receives the activity's resume, pause, save and destroy calls.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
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

public class LeaveBackActivity extends BaseActivity {
    @BindView(R.id.header_back) TextView headerBack;
    @BindView(R.id.header_right) TextView headerRight;
    @BindView(R.id.header_title) TextView headerTitle;
    @BindView(R.id.tvNotice) TextView tvNotice;
    @BindView(R.id.tvLocation) TextView tvLocation;
    @BindView(R.id.mapView) MapView mapView;
    @BindView(R.id.llRefresh) LinearLayout llRefresh;
    @BindView(R.id.base_approve_btn) TextView btnApprove;

    private BaiduMap mBaiduMap;
    private String detailId;
    private String mDepart;
    private String mName;
    private SharedPreferences preferences;
    private String mStuId;
    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;
    /**
     * Registered as a field initializer so it exists before the activity starts, as AndroidX
     * requires. The dialog appears unless both coarse and fine location are granted; a missing
     * entry counts as denied because Boolean.TRUE.equals(null) is false.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            if (!(Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION)) && Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION)))) {
                //没有获取到权限
                Utils.showDialog(LeaveBackActivity.this, getString(R.string.set_location_permissions));
            }
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_back);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        setMapOption();
        //申请权限
        permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        setViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        // Leave record id, sent as the id parameter on submission; null if the intent has no such
        // extra.
        detailId = getIntent().getStringExtra("id");
    }


    private void initViews() {
        headerTitle.setText(R.string.leave_student_back);
        headerRight.setVisibility(View.GONE);
        mBaiduMap = mapView.getMap();
        // The submit button starts hidden and becomes visible only once a fix falls inside the
        // allowed rectangle.
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText(R.string.leave_report_back_now);
    }


    private void setViews() {
        tvNotice.setText(R.string.leave_report_back_notice);
        mBaiduMap.setMyLocationEnabled(true);
        // Any setup failure is only logged; mLocationClient may then stay null, which the refresh
        // handler checks.
        try {
            getNowLocation(); // 获取当前位置
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getNowLocation() throws Exception {
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setPriority(3);
        option.setAddrType("all");
        // Interval in milliseconds, so a new fix, and with it a fresh button state and map centre,
        // comes every ten seconds.
        option.setScanSpan(10 * 1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();
        myLocationListener.setOnLocationReceiveHandler(location -> {
            // mapView is set to null in onDestroy, so this check turns a fix that arrives after
            // teardown into a no-op.
            if (location != null && mapView != null) {
                MyLocationData locationData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // The address is shown even when empty; an empty address also raises the
                // leave_location_function_notice toast.
                tvLocation.setText(location.getAddress().address);
                if (EmptyUtil.isNullOrEmpty(location.getAddress().address)) {
                    ToastUtils.show(R.string.leave_location_function_notice);
                }
                //将地图的中心点，定位到我当前的gps下
                float longitude = (float) location.getLongitude();
                float latitude = (float) location.getLatitude();
                // Passes longitude as x and latitude as y, matching setNowPosition's parameter
                // order.
                setNowPosition(longitude, latitude);
                mBaiduMap.setMyLocationData(locationData);
            }
        });
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }


    private void setMapOption() {
        UiSettings options = mBaiduMap.getUiSettings();
        options.setCompassEnabled(true);//设置指南针图标是否可见
        options.setRotateGesturesEnabled(false);//设置手势旋转是否可用
        options.setEnlargeCenterWithDoubleClickEnable(false);//使用双击放大中心点功能是否可用 双击事件与地图的双击事件有冲突
        options.setOverlookingGesturesEnabled(false);//设置立体图手势是否可用
        options.setDoubleClickZoomEnabled(false);//设置双击地图放大的手势是否可用,
    }


    /**
     * Recentres the map at zoom 16 on the given point and shows the submit button only for a point
     * strictly inside the bounds; a point exactly on an edge hides it.
     */
    private void setNowPosition(float x, float y) {
        double latitude = y;
        double longitude = x;
        LatLng ll = new LatLng(latitude, longitude);
        MapStatus mapStatus = new MapStatus.Builder().target(ll).zoom(16).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        //                    x   经度   y  纬度
        //西北角 119.543918,35.472234
        //东南角 119.550530,35.463889
        if (119.543918 < longitude && longitude < 119.550530 && 35.463889 < latitude && latitude < 35.472234) {
            //当处在范围内则显示按钮
            btnApprove.setVisibility(View.VISIBLE);
        } else {
            btnApprove.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.base_approve_btn, R.id.header_back, R.id.llRefresh, R.id.tvNotice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_approve_btn:
                // Submission goes ahead only when ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2()) {
                    submitLeaveBack();
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.llRefresh:
                // 刷新
                // Without a location client (its setup failed) the tap does nothing.
                if (ToolUtils.isFastClick2() && mLocationClient != null) {
                    // Restarts the client with its existing options, so the next fix checks the
                    // button state again.
                    mLocationClient.restart();
                    ToastUtils.show("已刷新位置信息");
                }
                break;
            case R.id.tvNotice:
                // The result is discarded; the tap only passes through the click-rate check.
                ToolUtils.isFastClick2();
                break;
        }
    }


    void submitLeaveBack() {
        // Both callbacks below dismiss this dialog, so it closes after either a reply or a network
        // failure.
        ToolUtils.showPostingDialog(mContext);
        String leaveUrl = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_return", JUtils.getToken(this));
        // Endpoint built by ApiService with the current token; the record id from the intent goes
        // as a query parameter.
        OkHttpUtils.get().url(leaveUrl).addParams("id", detailId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(final String result, int id) {
                ToolUtils.dismissPostingDialog();
                try {
                    KLog.json(result);
                    // An empty body ends here without a message, with the dialog already closed
                    // and the screen left open.
                    if (TextUtils.isEmpty(result)) return;
                    // A malformed body throws inside this try and is only logged by the catch
                    // below.
                    BaseTRes<String> res = GsonUtils.fromJson(result, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(res.getMessage());
                    // Only error code 0 counts as success: the caller gets RESULT_OK and the
                    // screen closes; any other code just shows the server's message.
                    if (res.getError() == 0) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state and needs the host's lifecycle calls; this and the following
        // overrides pass them on.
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
        // The client is stopped first so no more fixes are requested, then the my-location layer
        // is turned off before the map is destroyed. mapView is set to null after destroy, which
        // the location callback checks. The null check covers a client that setup never created.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
}
