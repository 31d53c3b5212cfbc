/*
 * Shows a bottom sheet with a map that follows the device location and lists nearby points of
 * interest, and lets the student confirm one of them. onViewCreated reads the arguments, then
 * initViews starts a repeating location client. Each fix recenters the map, checks the position
 * against two fixed reference points to show or hide the confirm button, and runs a reverse
 * geocode that fills the list. Confirming posts the adapter's selected point to the
 * activity-scoped LeaveApplyViewModel and closes the sheet. The map view's pause, resume and
 * destroy calls come from the fragment lifecycle, and onDestroy stops the location client before
 * the map is released.
 */
package com.brivavia.wisdom.ui.activity.student.leave.sheet;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leave.LeaveApplyViewModel;
import com.brivavia.wisdom.ui.activity.student.leave.adapter.LocalPoiListAdapter;
import com.brivavia.wisdom.utils.DistanceCalculateOfVincentyUtil;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The sheet always opens fully expanded, wraps its content height and takes its corner radius from
 * dimen_10.
 */
public class LeaveReportBackBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.ivActionBarRight)
    ImageView ivActionBarRight;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    /**
     * Receives each fix from mLocationClient; its handler is installed in getNowLocation.
     */
    private LocationHandler myLocationListener;
    //声明LocationClient类
    private LocationClient mLocationClient;
    //地图
    private BaiduMap mBaiduMap;
    private String detailId;
    /**
     * Radius passed to checkSignRange; a reference point counts as in range only when its computed
     * distance is strictly below this value.
     */
    private final int mDistance = 2000;
    /**
     * Filled by reverse geocoding; once it holds entries, later results are ignored, so the list
     * reflects the first fix that returned points.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    /**
     * Names kept in the same order as poiList.
     */
    private final List<String> poiStringList = new ArrayList<>();
    /**
     * Obtained from the host activity's store, so the activity and this sheet share one instance.
     */
    private LeaveApplyViewModel stateViewModel;
    private String mDetailId;
    /**
     * Coordinates of the latest fix, overwritten on every location callback before the reverse
     * geocode reads them.
     */
    private double mLat, mLng;
    private LocalPoiListAdapter poiAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View newView = inflater.inflate(R.layout.fragment_leave_report_back_bottom_sheet, container, false);
        // Fills the @BindView fields from the inflated view; applyArgument and initViews depend on
        // those fields being set.
        ButterKnife.bind(this, newView);
        // Scoped with requireActivity() so the selection posted in onClick reaches the host
        // activity.
        stateViewModel = new ViewModelProvider(requireActivity()).get(LeaveApplyViewModel.class);
        return newView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyArgument();
        initViews();
    }

    /**
     * Expects the Bundle set by the three-argument getNewInstance; a null title leaves the
     * layout's own title text in place.
     */
    private void applyArgument() {
        Bundle arg = getArguments();
        String msg = arg.getString("title");
        if (msg != null) {
            this.tvActionBarTitle.setText(msg);
        }
        // Bundle.getString returns the default when the key is absent or maps to null, so a null
        // leftTxt shows the dialog's negative label; the label always dismisses the sheet.
        String tvLeft = arg.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (tvLeft != null) {
            this.tvActionBarLeft.setText(tvLeft);
            this.tvActionBarLeft.setOnClickListener(view -> dismiss());
        }
        // Leave record id, defaulting to an empty string when none was passed.
        mDetailId = arg.getString("id", "");
    }

    private void initViews() {
        //启用定位图层
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        //获取定位客户端
        try {
            getNowLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //地图设置
        setMapOption();
        //地点列表
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is kept in poiAdapter because both the geocode callback and onClick use it.
        recyclerView.setAdapter(poiAdapter = new LocalPoiListAdapter(requireContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), 1, null));
        poiAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<PoiInfo>() {
            @Override
            public void onItemClick(View view, PoiInfo item, int pos) {

            }
        });
    }
   
    /**
     * Builds and starts a repeating location client; every fix goes through the handler below,
     * which uses mBaiduMap, mapView and poiAdapter.
     */
    private void getNowLocation() throws Exception {
        //隐私权限
        LocationClient.setAgreePrivacy(true);
        //定义客户端类
        mLocationClient = new LocationClient(requireContext());
        //配置参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//坐标类型
        option.setPriority(3);
        option.setAddrType("all");//返回的定位结果包含地址信息
        // With 10000 ms the handler runs about every ten seconds, each time recentering the map
        // and rechecking the range.
        option.setScanSpan(10000);//设置发起定位请求的间隔毫秒
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();
        // Returns early when the fix is missing or when onDestroy has already nulled mapView.
        myLocationListener.setOnLocationReceiveHandler(location -> {
            if (location == null || mapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // A fix without an address only triggers a notice; the map and the range check are
            // still updated.
            if (EmptyUtil.isNullOrEmpty(location.getAddress().address)) {
                ToastUtils.show(R.string.leave_location_function_notice);
            }
            // Saved for the reverse geocode request built just below.
            mLat = location.getLatitude();
            mLng = location.getLongitude();
            //设置当前位置
            setNowPosition((float) location.getLongitude(), (float) location.getLatitude());
            mBaiduMap.setMyLocationData(locData);
            //根据返回的纬度和经度值来定位当前的地理位置
            final GeoCoder geoCoder = GeoCoder.newInstance();//得到坐标
            ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
            reverseGeoCodeOption.location(new LatLng(mLat, mLng));//设置请求参数
            OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }
                //查看结果
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    try {
                        // Skips null results and any result that arrives once poiList already has
                        // entries.
                        if (reverseGeoCodeResult == null || !EmptyUtil.isNullOrEmpty(poiList)) {
                            return;
                        }
                        poiList.clear();
                        poiStringList.clear();
                        poiList.addAll(reverseGeoCodeResult.getPoiList());//获取标记集合
                        for (final PoiInfo poi : reverseGeoCodeResult.getPoiList()) {
                            poiStringList.add(poi.getName());
                        }
                        poiAdapter.setInfoList(poiList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block also runs on the early return above, so every GeoCoder
                        // is destroyed after its single callback.
                        geoCoder.destroy();
                    }
                }
            };
            geoCoder.setOnGetGeoCodeResultListener(listener);
            geoCoder.reverseGeoCode(reverseGeoCodeOption);
        });
        // The listener is registered before start() so that the first fix is delivered to it.
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }
    //设置地图的设置方法：
    private void setMapOption() {
        //获取地图UI
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        //设置地图是否打开指南针
        uiSettings.setCompassEnabled(true);
        //关闭手势旋转
        uiSettings.setRotateGesturesEnabled(false);
        //关闭双击放大地图
        uiSettings.setEnlargeCenterWithDoubleClickEnable(false);
        //关闭地图俯仰手势
        uiSettings.setOverlookingGesturesEnabled(false);
        //关闭地图双击放大事件
        uiSettings.setDoubleClickZoomEnabled(false);
    }

    /**
     * Animates the camera to the fix at a fixed zoom of 16, then re-evaluates whether the confirm
     * button should show.
     */
    private void setNowPosition(float lng, float lat) {
        //定义地图显示状态
        LatLng point = new LatLng(lat, lng);
        MapStatus mapStatus = new MapStatus.Builder()
                .target(point)//缩放的中心点,以当前为要点
                .zoom(16.0f)//缩放级别
                .build();
        mBaiduMap.animateMapStatus((MapStatusUpdateFactory.newMapStatus(mapStatus)));
        // Each string is "longitude,latitude"; the first point is required and the second is
        // optional.
        checkSignRange("119.547654,35.468508", "119.380567,35.299945", mDistance, lng, lat);
    }

    /**
     * Shows btnEnsure when the position lies within distance of either reference point and hides
     * it otherwise. Example: with distance 2000, distances of 2500 and 1800 show the button, while
     * 2500 and 2000 hide it because the test is strict. Parse errors are logged and leave the
     * button as it was.
     */
    private void checkSignRange(String strLoc1, String strLoc2, int distance, double nowLon, double nowLat) {
        // Both distances start equal to distance, which fails the strict test, so a point that is
        // never computed cannot make the position count as in range.
        double realDistance1 = distance;
        double realDistance2 = distance;
        try {
            // Without a first point no check runs, and the button keeps its previous visibility.
            if (EmptyUtil.isNullOrEmpty(strLoc1)) {
                return;
            }
            double locLon1, locLon2, locLat1, locLat2;
            String strLoc1Lng1, strLoc1Lng2;
            strLoc1Lng1 = strLoc1.split(",")[0];
            locLon1 = Double.parseDouble(strLoc1Lng1);
            strLoc1Lng2 = strLoc1.split(",")[1];
            locLat1 = Double.parseDouble(strLoc1Lng2);

            String strLoc2Lng1, strLoc2Lng2;
            // Without a second point, realDistance2 keeps its initial value.
            if (!EmptyUtil.isNullOrEmpty(strLoc2)) {
                strLoc2Lng1 = strLoc2.split(",")[0];
                locLon2 = Double.parseDouble(strLoc2Lng1);
                strLoc2Lng2 = strLoc2.split(",")[1];
                locLat2 = Double.parseDouble(strLoc2Lng2);
                // The utility takes latitude before longitude for both points.
                realDistance2 = DistanceCalculateOfVincentyUtil.getDistance(nowLat, nowLon, locLat2, locLon2);
                KLog.d("Vincenty2公式计算实际距离：" + realDistance2);
            }
            KLog.d("localLon: " + nowLon + " localLat: " + nowLat + " serverLon: " + locLon1 + " serverLat: " + locLat1);
            realDistance1 = DistanceCalculateOfVincentyUtil.getDistance(nowLat, nowLon, locLat1, locLon1);
            KLog.d("Vincenty公式计算实际距离：" + realDistance1);
            //任一参考点在范围内即显示确认按钮
            if (realDistance1 < distance || realDistance2 < distance) {
                btnEnsure.setVisibility(View.VISIBLE);
                return;
            }
            btnEnsure.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET request with the leave id and the user's token header, and shows a progress
     * dialog until a response or an error arrives.
     */
    private void submitLocationInfo(String id) {
        String submitUrl = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/report_rack");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(submitUrl);
        OkHttpUtils.get().url(submitUrl)
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the generic server notice and closes the dialog.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog is closed first so it goes away even if the parsing below throws.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<String> mData = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                    }.getType());
                    // The server message is shown for both success and failure; only success
                    // closes the sheet.
                    ToastUtils.show(mData.getMessage());
                    if (mData.getSuccess()) {
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs the fragment lifecycle passed on to it, so map rendering pauses and
        // resumes with the sheet.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Together with isSheetAlwaysExpanded, this makes the sheet size to its content without a
     * collapsed state.
     */
    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public float getCornerRadius() {
        // Uses getContext(), so it needs the fragment to be attached when the radius is requested.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created. The dialog appears unless both coarse and fine location are
     * granted, and a missing entry counts as denied.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts
            .RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            if (!Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION)) || !Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                Utils.showDialog(requireActivity(), getString(R.string.set_location_permissions));
            }
        }
    });

    /**
     * Both views are routed here by the debounced listeners set in the view binding.
     */
    @OnClick({R.id.btnEnsure, R.id.ivActionBarRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEnsure:
                // Proceeds only when ToolUtils.isFastClickAction returns true for this view.
                if (ToolUtils.isFastClickAction(view)) {
                    if (poiAdapter.checkSelectPoi()) {
                        // Hands the selected point to the shared model's callback and then closes;
                        // without a selection the sheet stays open and prompts the user to choose
                        // a nearby place.
                        stateViewModel.getLocalPoiInfoCallback().setValue(poiAdapter.getSelectPoi());
                        dismiss();
                    } else
                        ToastUtils.show("请选择临近地点");
                }
                break;
            case R.id.ivActionBarRight:
                if (ToolUtils.isFastClickAction(view)) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops periodic fixes first, then disables the location layer and destroys the map;
        // nulling mapView makes any late location callback return early.
        mLocationClient.stop();
        //关闭图层定位
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    //对外提供实例化方法
    public static LeaveReportBackBottomSheetFragment getNewInstance() {
        LeaveReportBackBottomSheetFragment fg = new LeaveReportBackBottomSheetFragment();
        return fg;
    }

    /**
     * Stores the title, left label and leave id under the keys that applyArgument reads.
     */
    public static LeaveReportBackBottomSheetFragment getNewInstance(String title,
                                                                    String leftTxt, String detailId) {
        Bundle bundle = new Bundle();
        LeaveReportBackBottomSheetFragment fragment = new LeaveReportBackBottomSheetFragment();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", leftTxt);
        bundle.putString("id", detailId);
        fragment.setArguments(bundle);
        return fragment;
    }

}
