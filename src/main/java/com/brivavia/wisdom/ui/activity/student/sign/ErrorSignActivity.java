/*
 * Lets a student record a check-in with their current map position, an optional note and the
 * detail id passed in the Intent. onCreate binds the views, sets up the map, requests location
 * permission and starts a Baidu LocationClient. Each location fix updates the address text, the
 * map centre and the my-location marker, and decides whether the submit button shows. A check-in
 * is accepted only after a fix with a non-empty address, and the button is shown only while the
 * fix lies inside a fixed coordinate box. submitSign sends the position and note, and on success
 * returns RESULT_OK to the caller.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 位置异常打卡
 */
public class ErrorSignActivity extends BaseActivity {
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
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.cvBottom)
    CardView cvBottom;
    @BindView(R.id.base_approve_btn)
    TextView btnApprove;

    /**
     * Created in getNowLocation during onCreate; onDestroy and the refresh click use it without a
     * null check, so it must exist before either runs.
     */
    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;
    private BaiduMap mBaiduMap;

    private SharedPreferences preferences;
    /**
     * Latest fix coordinates; they stay 0.0 until the first fix arrives and are sent as the
     * position on submit.
     */
    private double mLon = 0.0;
    private double mLat = 0.0;

    /**
     * Set again by every fix: true only when that fix carried a non-empty address. checkParams
     * refuses to submit while it is false.
     */
    private boolean isLocationEnable = false;
    /**
     * Record id from the launching Intent's "id" extra, sent as the id parameter; null if the
     * extra is absent.
     */
    private String detailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_arrive);
        ButterKnife.bind(this);
        // Order matters: initViews assigns mBaiduMap, which setMapOption and setViews then use.
        initConstants();
        initViews();
        setMapOption();
        // The permission request runs asynchronously; setViews starts location tracking right away
        // without waiting for its result.
        permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        setViews();
    }


    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        detailId = getIntent().getStringExtra("id");
    }

    private void initViews() {
        headerTitle.setText("位置异常打卡");
        headerRight.setVisibility(View.GONE);
        mBaiduMap = mapView.getMap();
        btnApprove.setVisibility(View.VISIBLE);
        btnApprove.setText("打卡并上报");
        tvNotice.setVisibility(View.GONE);
    }

    private void setViews() {
        // Enables the my-location layer so that the setMyLocationData calls in the location
        // callback draw a marker.
        mBaiduMap.setMyLocationEnabled(true);
        // Any exception while starting the client is only logged, and the map then gets no
        // position updates.
        try {
            getNowLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 权限获取结果
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                // The submit button shows only when both fine and coarse location are granted; a
                // missing entry counts as denied. Denial hides the button and shows a dialog about
                // location permission settings. Later fixes can change the button's visibility
                // again through the coordinate check.
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    if (Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION)) && Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                        btnApprove.setVisibility(View.VISIBLE);
                    } else {
                        btnApprove.setVisibility(View.GONE);
                        Utils.showDialog(ErrorSignActivity.this, getString(R.string.set_location_permissions));
                    }
                }
            }
    );

    /**
     * 获取当前位置函数
     *
     * @throws Exception
     */
    private void getNowLocation() throws Exception {
        // Uses the bd09ll coordinate type and high-accuracy mode with GPS turned on.
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setPriority(3);
        option.setAddrType("all");
        // A 10000 ms scan span makes the client report a fix about every 10 seconds, so the
        // callback below runs repeatedly and re-checks the button each time.
        option.setScanSpan(10000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();
        myLocationListener.setOnLocationReceiveHandler(location -> {
            // The mapView null check stops late fixes from touching the map after onDestroy has
            // cleared it.
            if (location != null && null != mapView) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                tvLocation.setText(location.getAddress().address);

                // 判断定位功能是否开启
                if (EmptyUtil.isNullOrEmpty(location.getAddress().address)) {
                    // An empty address is treated as location service being off: warn and block
                    // submission until a later fix brings an address.
                    ToastUtils.show(R.string.leave_location_function_notice);
                    isLocationEnable = false;
                } else {
                    isLocationEnable = true;
                }

                // Stored at full double precision for the submit request and the box check; the
                // map centring below gets float copies.
                mLon = location.getLongitude();
                mLat = location.getLatitude();
                setNowPosition((float) location.getLongitude(), (float) location.getLatitude());
                mBaiduMap.setMyLocationData(locData);

                // 当前位置在指定经纬度范围内时才显示打卡按钮
                if (119.523918 < mLon && mLon < 119.585030 && 35.443889 < mLat && mLat < 35.492234) {
                    // Reached only when the fix lies strictly inside longitude 119.523918 to
                    // 119.585030 and latitude 35.443889 to 35.492234. For example, 119.55, 35.46
                    // shows the button, while 119.60, 35.46 fails the longitude bound and hides
                    // it.
                    btnApprove.setVisibility(View.VISIBLE);
                } else {
                    btnApprove.setVisibility(View.GONE);
                }
            }
        });
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    /**
     * 百度地图样式设置
     */
    private void setMapOption() {
        // Leaves the compass on and turns off rotation, tilt and double-tap zoom gestures.
        UiSettings settings = mBaiduMap.getUiSettings();
        settings.setCompassEnabled(true);
        settings.setRotateGesturesEnabled(false);
        settings.setEnlargeCenterWithDoubleClickEnable(false);
        settings.setOverlookingGesturesEnabled(false);
        settings.setDoubleClickZoomEnabled(false);
    }

    /**
     * 设置中心点
     *
     * @param longitude
     * @param latitude
     */
    private void setNowPosition(float longitude, float latitude) {
        //定义Maker坐标点
        LatLng point = new LatLng(latitude, longitude);
        // Animates the camera to the fix at zoom level 16 rather than jumping there.
        MapStatus mapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(16)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 参数校验
     *
     * @return
     */
    private boolean checkParams() {
        // Only the address check is enforced here; the coordinate box is enforced by hiding the
        // button.
        if (!isLocationEnable) {
            ToastUtils.show(R.string.leave_location_function_notice);
            return false;
        }

        return true;
    }

    @OnClick({R.id.header_back, R.id.llRefresh, R.id.base_approve_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.llRefresh: //刷新位置信息
                // isFastClick2 gates repeated taps; restart asks for a fresh fix, which arrives
                // through the same listener.
                if (ToolUtils.isFastClick2()) {
                    mLocationClient.restart();
                    ToastUtils.show("已刷新位置信息");
                }
                break;
            case R.id.base_approve_btn: //打卡上报
                if (ToolUtils.isFastClick2()) {
                    // Submits only when the fast-click guard passes and checkParams accepts.
                    if (checkParams()) {
                        submitSign();
                    }
                }
                break;
        }
    }

    /**
     * 提交打卡信息
     */
    void submitSign() {
        // The progress dialog is cancelled in both callbacks.
        ToolUtils.showProgressDialog(mContext, "正在上传位置信息...");

        final String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_add", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.addParams("id", detailId);
        // Position is sent as latitude, then longitude, separated by a comma: mLat 35.46 and mLon
        // 119.55 give "35.46,119.55".
        builder.addParams("position", mLat + "," + mLon); // 位置信息
        // The note parameter is left out entirely when the remark field is empty.
        if (!EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            builder.addParams("note", etRemark.getText().toString()); // 打卡备注
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure keeps the activity open so the user can try again.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json(response);
                    // An empty body does nothing beyond closing the progress dialog.
                    if (!TextUtils.isEmpty(response)) {
                        BaseTRes<String> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                        }.getType());
                        ToastUtils.show(res.getMessage());
                        // Only an error code of 0 counts as success: it sets RESULT_OK so the
                        // caller can refresh, then closes the screen. Any other code leaves the
                        // screen open after the message is shown.
                        if (res.getError() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    ToastUtils.show(R.string.base_server);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state and relies on the host forwarding its lifecycle callbacks,
        // here and in onResume, onPause and onDestroy.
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
        // Stops location updates before tearing down the map, then nulls mapView so the callback's
        // null check ignores any fix still in flight.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
}
