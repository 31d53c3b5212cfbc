/*
 * Lets a student confirm a school arrival or departure from their current location. It reads the
 * record id, header title, button text and action from the launching Intent, shows a Baidu map,
 * and asks the Baidu location client for repeated fixes. Each fix recentres the map, fills the
 * address text and stores the coordinates that submitLeaveBack later sends along with the remark.
 * The location handler writes isLocationEnable, mLat and mLon, and the submit path reads them, so
 * a request goes out only after a fix with a non-empty address. A successful reply returns
 * RESULT_OK to the caller.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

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
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;

/**
 * 到-离校
 */
public class LeaveSchoolArriveActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.llRefresh)
    LinearLayout llRefresh;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.cvBottom)
    CardView cvBottom;
    @BindView(R.id.base_approve_btn)
    TextView btnApprove;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.header_back)
    TextView headerBack;

    private SharedPreferences preferences;
    private String detailId;
    private String mTitle;
    private String mButtonTitle;
    private String mAction;

    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;

    /**
     * Set only by the location handler. It is true while the latest fix has a non-empty address,
     * and checkParams blocks submission while it is false.
     */
    private boolean isLocationEnable = false;

    /**
     * Registered in a field initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    Boolean coarseGranted = result.get(Manifest.permission.ACCESS_COARSE_LOCATION);
                    Boolean fineGranted = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
                    // Both entries must be true. Denying either one hides the submit button and
                    // shows the set_location_permissions text through Utils.showDialog.
                    if (coarseGranted && fineGranted) {
                        // 定位权限已授予
                        btnApprove.setVisibility(View.VISIBLE);
                    } else {
                        // 权限被拒绝，提示用户
                        btnApprove.setVisibility(View.GONE);
                        Utils.showDialog(LeaveSchoolArriveActivity.this, getString(R.string.set_location_permissions));
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_arrive);
        ButterKnife.bind(this);
        // initConstants must run before initViews, which uses the title, button text and action it
        // reads. initViews must run before setMapOption because it assigns mBaiduMap.
        initConstants();
        initViews();
        setMapOption();
        // launch returns at once, so setViews starts the location client without waiting for the
        // permission answer. The callback only toggles the submit button.
        permissionLauncher.launch(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
        setViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        mTitle = intent.getStringExtra("title");
        mButtonTitle = intent.getStringExtra("content");
        mAction = intent.getStringExtra("action");
    }

    private void initViews() {
        headerTitle.setText(mTitle);
        headerRight.setVisibility(View.GONE);
        mBaiduMap = mapView.getMap();
        btnApprove.setVisibility(View.VISIBLE);
        btnApprove.setText(mButtonTitle);
        // The action only changes layout here, hiding the bottom card for vacation_exit_ack. It is
        // also passed unchanged into the submit URL.
        if ("vacation_exit_ack".equals(mAction)) {
            cvBottom.setVisibility(View.GONE);
        }
    }

    private void setViews() {
        mBaiduMap.setMyLocationEnabled(true);
        // A failure while creating or starting the location client is only logged. The map then
        // gets no position and isLocationEnable stays false, so submission stays blocked.
        try {
            getNowLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我的位置
     */
    private void getNowLocation() throws Exception {
        //声明LocationClient类
        LocationClient.setAgreePrivacy(true);
        // Privacy consent is set on the class before the client is constructed, and this
        // constructor is the call here that can throw.
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll yields Baidu-system latitude and longitude, and these same values are later sent
        // as the position.
        option.setCoorType("bd09ll");
        option.setPriority(3);
        option.setAddrType("all");
        // A 10000 ms span makes the client report about every 10 seconds. The handler below reruns
        // each time and overwrites the address, coordinates and map centre.
        option.setScanSpan(10000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();
        myLocationListener.setOnLocationReceiveHandler(bdLocation -> {
            // mapView is set to null in onDestroy, so a fix delivered after teardown is dropped
            // here.
            if (bdLocation == null || mapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(bdLocation.getDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            tvLocation.setText(bdLocation.getAddress().address);
            // A fix with no address text disables submission, even though its coordinates are
            // still stored below.
            if (EmptyUtil.isNullOrEmpty(bdLocation.getAddress().address)) {
                ToastUtils.show(R.string.leave_location_function_notice);
                isLocationEnable = false;
            } else {
                isLocationEnable = true;
            }
            mLon = bdLocation.getLongitude();
            mLat = bdLocation.getLatitude();
            // The values are cast to float only for centring the map. mLon and mLat keep the full
            // double values used in the request.
            setNowPosition((float) bdLocation.getLongitude(), (float) bdLocation.getLatitude());
            mBaiduMap.setMyLocationData(locData);
        });

        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();

    }

    private void setMapOption() {
        // Keeps the compass but turns off rotation, overlook and double-tap zoom gestures.
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);//开启指南针
        uiSettings.setRotateGesturesEnabled(false);//禁止旋转手势
        uiSettings.setEnlargeCenterWithDoubleClickEnable(false);//禁止双击放大
        uiSettings.setOverlookingGesturesEnabled(false);// 3D视角
        uiSettings.setDoubleClickZoomEnabled(false);//禁止双击放大
    }

    /**
     * 设置当前位置
     */
    private void setNowPosition(float lon, float lat) {
        // LatLng takes latitude first while this method's parameters are longitude first, so the
        // arguments swap here.
        LatLng ll = new LatLng(lat, lon);
        // 地图显示，设置当前所在定位点并放大地图比例
        MapStatus mMapStatus = new MapStatus.Builder().target(ll).zoom(16f).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.animateMapStatus(mMapStatusUpdate);//动画地将地图导航到设定的状态
    }

    /**
     * 检查必要参数是否填写完整
     */
    private boolean checkParams() {
        if (!isLocationEnable) {
            ToastUtils.show(R.string.leave_location_function_notice);
            return false;
        }
        return true;
    }

    @OnClick({R.id.base_approve_btn, R.id.tvNotice, R.id.llRefresh, R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // The click is ignored unless ToolUtils.isFastClick2() returns true. The same
                // guard covers the notice and refresh buttons, but not back.
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                if (checkParams()) {
                    submitLeaveBack();
                }
                break;
            case R.id.tvNotice:
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                // Opens the in-app BrowserActivity with the notice page as Intent data and a fixed
                // header title.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://mp.weixin.qq.com/s/ZaAsZaCMjivUhmnueI-Wxg"),
                        mContext, BrowserActivity.class)
                        .putExtra("title", "假期注意事项"));
                break;
            case R.id.llRefresh:
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                // restart reuses the options set in getNowLocation. The next fix rewrites the
                // address, the coordinates and isLocationEnable.
                mLocationClient.restart();
                ToastUtils.show("已刷新位置信息");
                break;
            case R.id.header_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These start at 0 and are written only by the location handler, in the same call that can set
     * isLocationEnable to true. As a result, checkParams keeps the initial zeros from being
     * submitted.
     */
    private double mLon = 0;
    private double mLat = 0;

    /**
     * 提交离校点后反馈
     */
    void submitLeaveBack() {
        // The posting dialog is dismissed in both callbacks, so each completed request clears it.
        ToolUtils.showPostingDialog(mContext);
        // The Intent's action and the user's token are combined with the fixed path by
        // ApiService.getLeaveUrl.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api",
                mAction, JUtils.getToken(this));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", detailId)
                .addParams("note", etRemark.getText().toString())
                .addParams("position", mLat + "," + mLon)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ToolUtils.dismissPostingDialog();
                        try {
                            KLog.json(response);
                            // An empty body ends silently, with no toast, and the screen stays
                            // open.
                            if (!TextUtils.isEmpty(response)) {
                                Type type = new TypeToken<BaseTRes<String>>() {
                                }.getType();
                                BaseTRes<String> res = GsonUtils.fromJson(response, type);
                                ToastUtils.show(res.getMessage());
                                // Only error 0 reports RESULT_OK and closes the screen. Any other
                                // code shows the server message and leaves the user here to retry.
                                if (res.getError() == 0) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view needs its own lifecycle calls, forwarded here and in onResume, onPause and
        // onDestroy.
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
        // The client is stopped and my-location turned off before the map view is destroyed.
        // Nulling mapView afterwards makes any late handler call return early.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

}
