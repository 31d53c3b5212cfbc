/*
 * Provides the screen for creating an attendance group, where the user names the group and picks
 * its location on a Baidu map before it is posted to the server. onCreate binds the views and
 * reads the intent extras. It then sets up the map, drops one marker at a fixed starting point
 * with its reverse-geocoded address, and asks for location permission. When both location
 * permissions are granted, a LocationClient starts repeated fixes that draw the user's position
 * dot. Each map tap moves the single marker, refreshes the address label and replaces localLatLng.
 * The submit button checks the name and posts academic id, title and position; on success the
 * activity returns RESULT_OK and finishes.
 */
package com.brivavia.wisdom.ui.activity.student.sign.group;

import android.Manifest;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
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

// 添加考勤组
@Deprecated
public class GroupAddActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    // 学校学院（生成考勤组必传）
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;

    // 地图相关
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvLocationInfo)
    TextView tvLocationInfo;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    /**
     * Read from the "gongwen_xiangqing" intent extra; it is null when that extra is absent, and
     * only its title is used, to prefill the name field.
     */
    private GroupModel groupModel;
    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;
    private BaiduMap mBaiduMap;
    /**
     * Holds the one marker placed by addMarkOnMap, so the previous marker can be removed before a
     * new one is added.
     */
    private Overlay localOverlay; // 打卡地点的覆盖物

    private String mTitle;
    private String mAcademicId, mAcademicName, uid;
    private SharedPreferences preferences;
    private GeoCoder geoCoder;
    /**
     * The point that will be submitted; setViews sets it to a fixed start point and each map tap
     * replaces it.
     */
    private LatLng localLatLng; // 标记点 经纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_group_edit);
        // Views must be bound before initViews reads them, and initViews sets mBaiduMap, which
        // setMapOption and setViews then use, so these calls cannot be reordered.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        setMapOption();
        setViews();
        // 发起位置权限申请
        permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    private void initConstants() {
        // 获取登录用户信息
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        uid = preferences.getString("id", "");
        groupModel = (GroupModel) getIntent().getSerializableExtra("gongwen_xiangqing");
        mTitle = getIntent().getStringExtra("title");
        // Sent unchanged as the academic_id form field by submitForm.
        mAcademicId = getIntent().getStringExtra("academic_id");
        mAcademicName = getIntent().getStringExtra("name");
        geoCoder = GeoCoder.newInstance();
    }

    private void initViews() {
        headerTitle.setText("添加考勤组");
        // A non-empty "title" extra replaces the default header text.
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
        // Every later map call in this class goes through this instance.
        mBaiduMap = mapView.getMap();
    }

    // 发起位置权限申请
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // Both coarse and fine location must be granted; a missing key gives null,
                    // which Boolean.TRUE.equals treats as denied, so the dialog is shown.
                    if (Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION)) &&
                            Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                        // If starting location fails, the exception is only printed, and the map
                        // stays usable without the position dot.
                        try {
                            KLog.d("开始定位");
                            getNowLocation();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.showDialog(GroupAddActivity.this, getString(R.string.set_location_permissions));
                    }
                }
            });

    // 如果有位置定位权限
    private void getNowLocation() throws Exception {
        // 开启定位--需要
        LocationClient.setAgreePrivacy(true);
        // A new client is created on each call and kept in mLocationClient so onDestroy can stop
        // it.
        mLocationClient = new LocationClient(this);
        //配置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setPriority(3);
        option.setAddrType("all");
        // A scan span of 1000 ms makes the client deliver fixes about once a second until it is
        // stopped in onDestroy.
        option.setScanSpan(1000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        //定位
        myLocationListener = new LocationHandler();
        // Runs for every fix and returns early when the fix is null or when onDestroy has already
        // set mapView to null.
        myLocationListener.setOnLocationReceiveHandler(location -> {
            //获取到定位信息
            if (location == null || mapView == null) return;
            MyLocationData locationData = new MyLocationData.Builder()
                    // 设置定位的精度信息,半径:米
                    .accuracy(location.getRadius())
                    // 设置定位数据的方向信息,顺时针0-360
                    .direction(location.getDirection())
                    // 设置定位数据的纬度信息
                    .latitude(location.getLatitude())
                    // 设置定位数据的经度信息
                    .longitude(location.getLongitude())
                    .build();
            // The dot is still updated when the address text is empty; the notice toast fires on
            // every such fix, so it can repeat about once a second.
            if (EmptyUtil.isNullOrEmpty(location.getAddress().address)) {
                ToastUtils.show(R.string.leave_location_function_notice);
            }
            // The dot is drawn only because the location layer is enabled below.
            mBaiduMap.setMyLocationData(locationData);
        });
        // The listener is registered before start so that the first fix is not missed.
        mLocationClient.registerLocationListener(myLocationListener);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient.start();
    }

    private void setViews() {
        // 设置初始位置
        localLatLng = new LatLng(35.4681453413311, 119.55026387717729);
        // 设置缩放级别：19看到街道，如需看到楼层需大于19
        MapStatus mMapStatus = new MapStatus.Builder().target(localLatLng).zoom(16f).build();
        // 定义MapStatusUpdate对象 以便描述地图状态将要发生的变化
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // 改变地图状态
        mBaiduMap.animateMapStatus(mapStatusUpdate);

        // 地图添加标注的点击事件
        mBaiduMap.setOnMarkerClickListener(marker -> {
            // 设置缩放级别：19看到街道，如需看到楼层需大于19
            MapStatus mMapStatus1 = new MapStatus.Builder().target(marker.getPosition()).zoom(20f).build();
            // 定义MapStatusUpdate对象 以便描述地图状态将要发生的变化
            MapStatusUpdate mapStatusUpdate1 = MapStatusUpdateFactory.newMapStatus(mMapStatus1);
            // 改变地图状态
            mBaiduMap.animateMapStatus(mapStatusUpdate1);
            // Returning true marks the marker click as handled once the map has zoomed to the
            // marker.
            return true;
        });

        //地图的点击事件监听
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //在地图上添加一个标注显示
                addMarkOnMap(latLng);
                // The address lookup is asynchronous, so the label updates later, while
                // localLatLng changes at once.
                checkLocationName(latLng);
                localLatLng = latLng;
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        // Marks and looks up the starting point so that a marker and an address are shown before
        // any tap.
        addMarkOnMap(localLatLng);
        checkLocationName(localLatLng);
    }

    // 在地图上标记位置
    private void addMarkOnMap(LatLng localLatLng) {
        // Holds only the window for the new marker, so after the old windows are hidden exactly
        // one title window remains.
        List<InfoWindow> list = new ArrayList<>();
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker);
        OverlayOptions option = new MarkerOptions()
                .title("宿舍考勤点")
                .position(localLatLng)
                .icon(bitmap);
        // 如果原本地图上有标志，则先清除
        if (localOverlay != null) {
            // Only the marker this class added last is removed, so at most one such marker exists
            // at a time.
            mBaiduMap.removeOverLays(Arrays.asList(localOverlay));
        }
        localOverlay = mBaiduMap.addOverlay(option);

        // 设置弹框title
        View inflate = View.inflate(this, R.layout.view_map_mark_title, null);
        TextView tvTitle = inflate.findViewById(R.id.tvTitle);
        tvTitle.setText("宿舍考勤点");
        //设置弹出内容
        InfoWindow window = new InfoWindow(inflate, localLatLng, -140);
        list.add(window);
        // 先全部隐藏以前弹框，再重新显示。但不能隐藏覆盖物，否则拿不到覆盖物了
        for (InfoWindow infoWindow : mapView.getMap().getAllInfoWindows()) {
            // Only the info windows are hidden here; the marker overlay stays, so localOverlay can
            // still be removed on the next call.
            mapView.getMap().hideInfoWindow(infoWindow);
        }
        mapView.getMap().showInfoWindows(list);
    }

    // 查询地名
    private void checkLocationName(LatLng localLatLng) {
        // Each call sends one reverse-geocode request for the given point through the shared
        // geoCoder.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(localLatLng);
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            // 查询结果回调
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result leaves the label showing the previous address, and exceptions
                // while setting the text are only printed.
                if (result != null) {
                    try {
                        // 获取详细地址信息
                        tvLocationInfo.setText(result.getAddress() + result.getSematicDescription());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // Each call replaces the listener on the shared geoCoder; every listener does the same
        // label update, so a late reply to an older request is still shown.
        geoCoder.setOnGetGeoCodeResultListener(listener);
        //发起反地理编码请求(经纬度->地址信息)
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Must run after initViews has set mBaiduMap.
     */
    private void setMapOption() {
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);     //打开/关闭指南针
        uiSettings.setRotateGesturesEnabled(false); //禁止旋转手势操作。
        uiSettings.setEnlargeCenterWithDoubleClickEnable(false);    //禁止双击放大地图。
        uiSettings.setOverlookingGesturesEnabled(false);    //禁止俯视操作。
        uiSettings.setDoubleClickZoomEnabled(false); //禁用双击手势操作。
    }

    /**
     * Returns false and shows a toast on the first failed check: an empty name first, then a
     * missing location.
     */
    private boolean checkParam() {
        // 考勤组名称
        if (EmptyUtil.isNullOrEmpty(etName.getText().toString())) {
            ToastUtils.show(R.string.student_sign_group_name);
            return false;
        }
        // 校验位置信息（位置权限）
        if (EmptyUtil.isNullOrEmpty(localLatLng)) {
            ToastUtils.show("请开启定位权限，选择地图位置");
            return false;
        }
        return true;
    }

    // 创建考勤组
    protected void submitForm() {
        // 获取当前业务主地址
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_group_add", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("academic_id", mAcademicId);
        builder.addParams("title", etName.getText().toString());
        // Sent as latitude, comma, longitude; for example latitude 35.5 and longitude 119.5 become
        // "35.5,119.5".
        builder.addParams("position", localLatLng.latitude + "," + localLatLng.longitude);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the screen stays open so the user can submit again.
                ToastUtils.show(R.string.base_network_request_error);
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int idd) {
                try {
                    KLog.json("登录返回------>", response);
                    // The server message is shown whether or not the call succeeded; a parse
                    // failure is only printed, and the activity stays open.
                    BaseTRes<String> res = new Gson().fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(res.getMessage());
                    if (res.isSuccess()) {
                        // 设置返回结果码
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    //需要在activity的生命周期事件里加上这三个方法，否则地图会有问题
    @Override
    protected void onResume() {
        super.onResume();
        // The map view is resumed and paused together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    //退出时destroy定位
    @Override
    protected void onDestroy() {
        //退出时销毁定位(位置的获取退出时最后关闭)
        if (mLocationClient != null) {
            // Location updates stop first, so no more fixes reach the handler while the map is
            // being torn down.
            mLocationClient.stop();
        }
        //关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        //释放反地理编码检索实例
        geoCoder.destroy();
        //在activity退出销毁时，销毁地图活动
        mapView.onDestroy();
        // Setting this to null is what the location handler checks to skip fixes that arrive after
        // destroy.
        mapView = null;
        super.onDestroy();
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View view) {
        // Both the back button and the submit button are routed here.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // When ToolUtils.isFastClick2() returns false the click is ignored, so repeated
                // taps do not send duplicate submissions.
                if (!ToolUtils.isFastClick2()) return;
                if (checkParam()) {
                    submitForm();
                }
                break;
        }
    }
}
