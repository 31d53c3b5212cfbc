/*
 * Lets a student confirm arrival back at school. The screen reads a record id, title, button text
 * and action from the launching Intent, asks for fine and coarse location permission, and starts a
 * location client that reports every ten seconds. Each fix recenters the map, stores latitude and
 * longitude, records whether an address came back, and shows the submit button only while the
 * coordinates lie inside a fixed box. Submitting sends the id, the remark and the last stored
 * position with the chosen action, and an error code of zero closes the screen with RESULT_OK. The
 * map view's lifecycle calls follow the activity's.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.Manifest;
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
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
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

import java.util.Map;

import okhttp3.Call;

public class ReturnSchoolArriveActivity extends BaseActivity {


    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.llRefresh)
    LinearLayout llRefresh;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.base_approve_btn)
    TextView btnApprove;
    @BindView(R.id.cvBottom)
    CardView cvBottom;

    private SharedPreferences preferences;
    private BaiduMap mBaiduMap;
    /**
     * Both start at 0.0 and are overwritten by each location fix, keeping full double precision
     * for the submitted position.
     */
    private double mLon = 0.0;
    private double mLat = 0.0;
    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;

    /**
     * Filled from the Intent extras "id", "title", "content" and "action"; mAction picks the API
     * operation sent by submitLeaveBack.
     */
    private String detailId;
    private String mTitle, mButtonTitle, mAction;
    /**
     * True only when the latest fix carried a non-empty address, and checkParams refuses to submit
     * otherwise, so nothing can be sent before the first usable fix.
     */
    private boolean isLocationEnable = false;

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> isGranted) {
                    // Both permissions must be granted; a missing map entry counts as denied,
                    // since Boolean.TRUE.equals(null) is false.
                    final boolean withLocation = Boolean.TRUE.equals(isGranted.get(Manifest.permission.ACCESS_COARSE_LOCATION)) && Boolean.TRUE.equals(isGranted.get(Manifest.permission.ACCESS_FINE_LOCATION));
                    if (withLocation) {
                        btnApprove.setVisibility(View.VISIBLE);
                    } else {
                        btnApprove.setVisibility(View.GONE);
                        Utils.showDialog(ReturnSchoolArriveActivity.this, getString(R.string.set_location_permissions));
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_arrive);
        ButterKnife.bind(this);
        // initConstants must run before initViews, which puts the Intent's title and button text
        // on screen, and initViews assigns mBaiduMap before setMapOption reads it.
        initConstants();
        initViews();
        setMapOption();
        // The request is asynchronous; setViews starts location tracking right away without
        // waiting for the result.
        permissionLauncher.launch(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
        setViews();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        final Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        mTitle = intent.getStringExtra("title");
        mButtonTitle = intent.getStringExtra("content");
        mAction = intent.getStringExtra("action");
    }

    private void initViews() {
        headerTitle.setText(mTitle);
        headerRight.setVisibility(View.GONE);
        mBaiduMap = mapView.getMap();

        // Visible at first, then shown or hidden by the permission result and again by every
        // location fix.
        btnApprove.setVisibility(View.VISIBLE);
        btnApprove.setText(mButtonTitle);
        cvBottom.setVisibility(View.GONE);
        tvNotice.setVisibility(View.GONE);
    }

    private void setViews() {
        // Turns on the my-location layer so the data passed to setMyLocationData in the listener
        // is drawn.
        mBaiduMap.setMyLocationEnabled(true);
        try {
            // If client setup throws, the error is only printed and the screen stays without
            // location updates.
            getNowLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getNowLocation() throws Exception {
        mLocationClient = new LocationClient(this);
        final LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes come back in the bd09ll coordinate system, which both the bounds check and the
        // submitted position use.
        option.setCoorType("bd09ll");
        option.setPriority(3);
        option.setAddrType("all");
        // The scan span is in milliseconds: 10 * 1000 = 10000, so a new fix every ten seconds
        // while the client runs.
        option.setScanSpan(10 * 1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();
        myLocationListener.setOnLocationReceiveHandler(location -> {
            // The mapView null check skips fixes that arrive after onDestroy has cleared it.
            if (location != null && null != mapView) {
                final MyLocationData data = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                tvLocation.setText(location.getAddress().address);
                // An empty address shows a notice and blocks submission, but the position below is
                // still stored and the map still moves.
                if (EmptyUtil.isNullOrEmpty(location.getAddress().address)) {
                    ToastUtils.show(R.string.leave_location_function_notice);
                    isLocationEnable = false;
                } else {
                    isLocationEnable = true;
                }
                mLon = location.getLongitude();
                mLat = location.getLatitude();
                // The float casts affect only the camera target; mLon and mLat keep the double
                // values.
                setNowPosition((float) location.getLongitude(), (float) location.getLatitude());
                mBaiduMap.setMyLocationData(data);
                // The submit button is only shown inside the fixed campus area
                if (119.523918 < mLon && mLon < 119.585030) {
                    if (35.443889 < mLat && mLat < 35.492234) {
                        btnApprove.setVisibility(View.VISIBLE);
                    } else {
                        btnApprove.setVisibility(View.GONE);
                    }
                } else {
                    btnApprove.setVisibility(View.GONE);
                }
            }
        });
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    //设置地图属性
    private void setMapOption() {
        final UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);//指南针开关
        uiSettings.setRotateGesturesEnabled(false);//旋转手势开关
        uiSettings.setEnlargeCenterWithDoubleClickEnable(false);
        uiSettings.setOverlookingGesturesEnabled(false);//俯视手势开关
        uiSettings.setDoubleClickZoomEnabled(false);//双击地图放大开关
    }

    /**
     * Takes longitude first but LatLng expects latitude first, so the order is swapped here; the
     * camera animates to zoom 16 on the point.
     */
    private void setNowPosition(float longitude, float latitude) {
        final LatLng point = new LatLng(latitude, longitude);
        MapStatus ms = new MapStatus.Builder()
                .target(point)
                .zoom(16)
                .build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
    }

    /**
     * Only the address flag is checked here; the coordinate box is enforced by whether the submit
     * button is visible at all.
     */
    private boolean checkParams() {
        if (!isLocationEnable) {
            ToastUtils.show(R.string.leave_location_function_notice);
            return false;
        }
        return true;
    }

    @OnClick({R.id.header_back, R.id.tvNotice, R.id.llRefresh, R.id.base_approve_btn})
    public void onClick(View view) {
        // Except for back, each action runs only when ToolUtils.isFastClick2 returns true.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.tvNotice:
                if (ToolUtils.isFastClick2()) {
                    // The Intent names BrowserActivity explicitly, so the page opens inside the
                    // app with the given title extra.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mp.weixin.qq.com/s/ZaAsZaCMjivUhmnueI-Wxg"), mContext, BrowserActivity.class).putExtra("title", "假期注意事项"));
                }
                break;
            case R.id.llRefresh:
                if (ToolUtils.isFastClick2()) {
                    // Restarting the client asks for a fresh fix, which arrives through the same
                    // listener registered in getNowLocation.
                    mLocationClient.restart();
                    ToastUtils.show("已刷新位置信息");
                }
                break;
            case R.id.base_approve_btn:

                if (ToolUtils.isFastClick2()) {

                    if (checkParams()) {
                        submitLeaveBack();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 学生销假
     */
    void submitLeaveBack() {
        // The posting dialog opened here is dismissed in both the error and the response
        // callbacks.
        ToolUtils.showPostingDialog(mContext);
        // The URL combines the endpoint path, the action from the Intent and the user token.
        final String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", mAction, JUtils.getToken(this));
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("id", detailId)
                .addParams("note", etRemark.getText().toString())
                .addParams("position", mLat + "," + mLon)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();

                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Dismissing before parsing closes the dialog even when the JSON parse
                            // throws.
                            ToolUtils.dismissPostingDialog();
                            KLog.json(response);
                            if (!TextUtils.isEmpty(response)) {
                                BaseTRes<String> dto = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                                }.getType());
                                ToastUtils.show(dto.getMessage());
                                // An error code of zero is success and closes the screen with
                                // RESULT_OK; any other code leaves it open after showing the
                                // server's message.
                                if (dto.getError() == 0) {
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

    /**
     * Sends the same kind of request with the fixed action "term_reg_noback", no record id, and
     * the position under "reg_position" instead of "position".
     */
    void submitTermReg() {
        final String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "term_reg_noback", JUtils.getToken(this));
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("note", etRemark.getText().toString())
                .addParams("reg_position", mLat + "," + mLon)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ToolUtils.dismissPostingDialog();
                        try {
                            KLog.json(response);
                            if (!TextUtils.isEmpty(response)) {
                                BaseTRes<String> dto = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                                }.getType());
                                ToastUtils.show(dto.getMessage());
                                if (dto.getError() == 0) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the same bundle.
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
        // Stops location updates before the map is torn down; clearing mapView also makes any late
        // fix fall through the null check in the listener.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }
}
