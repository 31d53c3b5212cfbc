/*
 * Lets the user name an attendance group and pick its location on a Baidu map, then posts the
 * name, academic id and chosen coordinate to the server. onCreate reads intent extras, configures
 * the map, centres it on either the passed group's stored "lat,lng" position or a fixed fallback,
 * and asks for location permission; live location starts only when both fine and coarse
 * permissions are granted. A map tap moves the single marker, starts a reverse geocode that fills
 * the address text, and replaces localLatLng, which submitForm later sends. A successful response
 * returns RESULT_OK and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GroupEditActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvLocationInfo)
    TextView tvLocationInfo;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;


    //定位
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;   //定位初始化
    /**
     * The coordinate that will be submitted: set first by setViews, then replaced on every map
     * tap; live location fixes never change it.
     */
    private LatLng localLatLng;
    /**
     * Handle to the single marker, kept so addMarkOnMap can remove the old one before adding the
     * next.
     */
    private Overlay localOverlay;   //标注
    /**
     * One geocoder serves every reverse lookup; each checkLocationName call replaces its listener,
     * and onDestroy destroys it.
     */
    private GeoCoder geoCoder;
    private LocationHandler myLocationListener;

    //用户数据
    private SharedPreferences preferences;
    private String uid;

    //已存在的考勤组
    private GroupModel groupModel;
    private String mTitle;

    /**
     * Sent as academic_id on submit, while the name is only displayed in tvAcademic.
     */
    private String mAcademicId;
    private String mAcademicName;

    /**
     * Order matters: initConstants supplies the extras initViews shows, initViews obtains
     * mBaiduMap that setMapOption and setViews use, and the permission request comes last so the
     * map already exists when the callback starts location.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_group_edit);
        ButterKnife.bind(this);

        initConstants();
        initViews();
        setMapOption();
        setViews();

        // The launcher is registered as a field initializer, before the activity starts, which is
        // what allows launching it here; the answer arrives in its callback.
        permissionLauncher.launch(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        });

    }

    /**
     * 赋值常量
     */
    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");
        groupModel = (GroupModel) getIntent().getSerializableExtra("info");
        mTitle = getIntent().getStringExtra("title");
        mAcademicId = getIntent().getStringExtra("academic_id");
        mAcademicName = getIntent().getStringExtra("name");

        //逆当前位置的地址信息
        geoCoder = GeoCoder.newInstance();
    }


    /**
     * The header shows the fixed title unless a non-empty "title" extra was given; the right-hand
     * header item is hidden.
     */
    private void initViews() {
        headerTitle.setText("编辑考勤组");
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            headerTitle.setText(mTitle);
        }

        headerRight.setVisibility(View.GONE);
        headerRight.setText(R.string.base_apply);

        tvAcademic.setText(mAcademicName);

        if (groupModel != null) {
            etName.setText(groupModel.getTitle());
        }

        btnApprove.setText(R.string.base_submit);

        mBaiduMap = mapView.getMap();
    }

    /**
     * 定位初始化相关信息
     * 初始化  LocationClientOption 类
     * 将 option类 注册到 LocationClient 中
     */
    private void getNowLocation() throws Exception {


        LocationClient.setAgreePrivacy(true);

        //初始化
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Coordinates come back as bd09ll, the same Baidu system the map uses, so fixes can be
        // drawn without conversion.
        option.setPriority(3);
        option.setAddrType("all");    // 设置返回地址信息，如街道信息
        // A 1000 ms span means fixes keep arriving about once a second until onDestroy stops the
        // client.
        option.setScanSpan(1000);   // 每隔多少ms获取一次地址信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);


        //返回信息
        myLocationListener = new LocationHandler();
        // Each fix only updates the "my location" layer; the marker and localLatLng stay where the
        // user put them.
        myLocationListener.setOnLocationReceiveHandler(location -> {

            //判断mapView是否存在
            if (!(location == null || mapView == null)) {
                //设置定位数据
                MyLocationData data = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                // Because fixes repeat every second, this toast can appear on each fix that lacks
                // address text.
                if (EmptyUtil.isNullOrEmpty(location.getAddress().address)) {
                    //如果地址无
                    ToastUtils.show(R.string.leave_location_function_notice);
                }

                mBaiduMap.setMyLocationData(data);  //设置定位数据
            }

        });
        mLocationClient.registerLocationListener(myLocationListener);
        mBaiduMap.setMyLocationEnabled(true);  //开启定位图层
        mLocationClient.start();


    }

    /**
     * 动态申请权限
     */
    private final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    new ActivityResultCallback<Map<String, Boolean>>() {
                        // Both permissions must map to TRUE; a missing key counts as denied
                        // because Boolean.TRUE.equals(null) is false.
                        @Override
                        public void onActivityResult(Map<String, Boolean> result) {
                            if (Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION))
                                    && Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                                try {
                                    KLog.d("开始定位");

                                    getNowLocation();   //获取当前位置信息
                                } catch (Exception e) {
                                    // A failure while starting location is only logged, leaving
                                    // the map usable without the live location layer.
                                    e.printStackTrace();
                                }

                            } else {
                                //无权限
                                Utils.showDialog(GroupEditActivity.this, getString(R.string.set_location_permissions));
                            }
                        }
                    });

    /**
     * 第一次设置地图视图
     */
    private void setViews() {

        if (groupModel != null) {
            etName.setText(groupModel.getTitle());
            //设置移动的位置

            String[] strs = groupModel.getPosition().split(",");
            double lat = Double.parseDouble(strs[0]);
            double lng = Double.parseDouble(strs[1]);
            localLatLng = new LatLng(lat, lng);
        } else {
            //临时地址
            localLatLng = new LatLng(35.4681453413311, 119.55026387717729);
        }


        // Initial view at zoom 16; tapping the marker zooms to 20 on it.
        MapStatus status = new MapStatus.Builder().target(localLatLng).zoom(16).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                MapStatus mapStatus = new MapStatus.Builder().target(marker.getPosition()).zoom(20).build();
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
                // Returning true consumes the marker click.
                return true;
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The tapped point is used directly for the marker and lookup, then stored as the
                // value to submit.
                addMarkOnMap(latLng);

                checkLocationName(latLng);

                localLatLng = latLng;
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

        // Draws the marker and address for the starting point so the screen is filled before any
        // tap.
        addMarkOnMap(localLatLng);
        checkLocationName(localLatLng);

    }

    /**
     * 添加标注
     */
    private void addMarkOnMap(LatLng latLng) {

        // Holds just the new title window; every existing info window is hidden below so only one
        // label shows.
        List<InfoWindow> list = new ArrayList<>();

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .title("宿舍考勤点")
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        if (localOverlay != null)
            mBaiduMap.removeOverLays(Arrays.asList(localOverlay));
        // The returned overlay is kept so the next call can remove it.
        localOverlay = mBaiduMap.addOverlay(option);

        View marker_title = View.inflate(this, R.layout.view_map_mark_title, null);
        ((TextView) marker_title.findViewById(R.id.tvTitle)).setText("宿舍考勤点");
        // The label is drawn 140 pixels above the marker point via the vertical offset.
        list.add(new InfoWindow(marker_title, latLng, -140));

        InfoWindow[] infoWindows = mapView.getMap().getAllInfoWindows();
        for (InfoWindow infoWindow : infoWindows) {
            mapView.getMap().hideInfoWindow(infoWindow);
        }
        mapView.getMap().showInfoWindows(list);


    }

    /**
     * 坐标转地点
     */
    private void checkLocationName(LatLng latLng) {
        // The lookup is asynchronous; the listener writes the address followed by the semantic
        // description into tvLocationInfo.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null result leaves the previous address text in place.
                if (reverseGeoCodeResult != null) {
                    try {
                        //获取地理编码结果

                        tvLocationInfo.setText(reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }


    /**
     * 设置地图属性
     */
    private void setMapOption() {

        // Rotation, overlooking and double-click zoom are turned off and the compass is shown.
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setRotateGesturesEnabled(false); //取消旋转
        uiSettings.setEnlargeCenterWithDoubleClickEnable(false);    //双击放大
        uiSettings.setOverlookingGesturesEnabled(false); //设置俯视
        uiSettings.setDoubleClickZoomEnabled(false);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView needs these lifecycle calls forwarded from the activity.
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

    /**
     * Location is stopped and the layer disabled before the geocoder and map are torn down, then
     * super runs last.
     */
    @Override
    protected void onDestroy() {
        // 未授予定位权限时定位客户端未创建
        if (mLocationClient != null) {
            mLocationClient.stop(); //停止定位
        }
        mBaiduMap.setMyLocationEnabled(false);  //关闭定位
        geoCoder.destroy();
        mapView.onDestroy();
        // Clearing mapView makes the location callback's null check skip any fix that arrives
        // late.
        mapView = null;
        super.onDestroy();
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Submission needs both ToolUtils.isFastClick2() to return true and checkParam to
                // pass.
                if (ToolUtils.isFastClick2()) {
                    if (checkParam()) {
                        submitForm();
                    }
                }
                break;
        }
    }

    /**
     * 检查表单参数
     */
    private boolean checkParam() {
        // Rejects an empty name with a toast, then requires a chosen coordinate.
        if (EmptyUtil.isNullOrEmpty(etName.getText().toString())) {
            ToastUtils.show(R.string.student_sign_group_name);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(localLatLng)) {
            ToastUtils.show("请开启定位权限，选择地图位置");
            return false;
        }

        return true;
    }


    /**
     * 提交表单
     */
    protected void submitForm() {
        // The endpoint URL combines the sign API path, the "sign_group_edit" action and the user's
        // token.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_group_edit", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("id", groupModel.getId());
        builder.addParams("academic_id", mAcademicId);
        builder.addParams("title", etName.getText().toString());
        // Sent as "lat,lng", the format setViews splits on a comma.
        builder.addParams("position", localLatLng.latitude + "," + localLatLng.longitude);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {

                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    // The body is parsed as BaseTRes<String>; its message is always shown, and
                    // only success sets RESULT_OK and finishes. A parse failure is only logged and
                    // the screen stays open.
                    BaseTRes<String> baseTRes = gson.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(baseTRes.getMessage());
                    if (baseTRes.isSuccess()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
