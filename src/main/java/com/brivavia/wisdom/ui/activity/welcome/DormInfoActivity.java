/*
 * Shows a student's class, dorm and notice text, the name in the llBzr row, and a Baidu map of
 * marked places, using two separate GET requests keyed by the student id stored in the "info"
 * preferences. onCreate binds the views, reads the id, sends both requests, sets up the map
 * gestures and asks for location permissions, without waiting on any of them. When the dorm
 * response arrives, setViews fills the text, centres the map and adds one marker and label per
 * entry of getPos. It also sets up the marker-tap dialog and builds the phone sheet that a later
 * tap on tvNotice opens. The MapView is passed the activity's resume, pause, destroy and
 * save-state calls.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.dialog.BottomCardDialog;
import com.landalix.superbottomsheet.dialog.BottomDialogAction;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.DormInfoModel;
import com.brivavia.wisdom.bean.model.TeacherInfoModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * mContext is not declared here, so it comes from the superclass; it is used for the preferences,
 * the dialogs and phone calls.
 */
public class DormInfoActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvClassInfo)
    TextView tvClassInfo;
    @BindView(R.id.tvDormInfo)
    TextView tvDormInfo;

    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Set from mapView in initViews, so setMapOption and setViews both depend on initViews having
     * run first.
     */
    BaiduMap mBaiduMap;
    @BindView(R.id.tvTeacher)
    TextView tvTeacher;
    @BindView(R.id.llBzr)
    LinearLayout llBzr;

    /**
     * Set only in the dorm callback and read only by setViews, which it must reach before.
     */
    private DormInfoModel dormInfoModel;
    /**
     * Empty when the preferences hold no "id", and then both requests send an empty stu_id.
     */
    private String mStuId;
    private SharedPreferences preferences;


    /**
     * Built at the end of setViews, so it stays null until a dorm response has been fully applied;
     * showPhoneDialog ignores taps while it is null.
     */
    private BottomCardDialog cardDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorm_info);
        ButterKnife.bind(this);

        // initConstants has to come before both requests because they send mStuId, and initViews
        // before setMapOption because that reads mBaiduMap.
        initConstants();
        initViews();
        getDormNotice();
        getBzr();
        setMapOption();
        // Launching here works because the launcher was registered as a field initializer, before
        // the activity started.
        permissionLauncher.launch(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The callback only shows a hint dialog; the map and the requests carry on whether or not
     * permission is granted.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            // A cancelled request delivers an empty map, so a missing entry counts as not granted
            boolean coarseLocationGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION));

            boolean fineLocationGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION));

            // Both permissions are required, so fine denied with coarse granted still shows the
            // dialog.
            if (!coarseLocationGranted || !fineLocationGranted) {
                Utils.showDialog(DormInfoActivity.this, getString(R.string.set_location_permissions));
            }
        }
    });

    private void initConstants() {
        // The "id" key is only read in this class, never written.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("班级宿舍");
        headerRight.setVisibility(View.GONE);

        mBaiduMap = mapView.getMap();
    }

    private void getDormNotice() {
        String url = ApiWelcome.getParamUrl("welcome", "getDormInfo");
        KLog.d(url);

        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only shows a toast; the views keep their layout text
                        // and cardDialog stays null.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any parse error or null data or list read in setViews is caught, logged
                        // and reported here. The views then keep their layout text and cardDialog
                        // stays null.
                        try {
                            KLog.json("-------->", response);
                            BaseApproveModel<DormInfoModel> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<DormInfoModel>>() {
                            }.getType());
                            dormInfoModel = baseModel.getData();
                            setViews();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * A successful response puts the realname into tvTeacher and only then shows llBzr, so on a
     * failure the row keeps the visibility set in the layout.
     */
    private void getBzr() {
        String url = ApiWelcome.getParamUrl("welcome", "getBzr");
        KLog.d(url);

        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId)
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
                            KLog.json("-------->", response);
                            BaseApproveModel<TeacherInfoModel> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<TeacherInfoModel>>() {
                            }.getType());
                            tvTeacher.setText(baseModel.getData().getRealname());
                            llBzr.setVisibility(View.VISIBLE);

                        } catch (Exception e) {
                            // Unlike the dorm request, a parse failure or null data here is only
                            // logged, with no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Expects dormInfoModel, getPos and getDianhua to be non-null. An exception stops it partway,
     * and whatever was already applied stays on screen.
     */
    private void setViews() {
        tvNotice.setText(dormInfoModel.getMsg());
        // A null or empty value gets fixed fallback text instead of leaving the view blank.
        tvClassInfo.setText(EmptyUtil.isNullOrEmpty(dormInfoModel.getBjmc()) ? "无" : dormInfoModel.getBjmc());
        tvDormInfo.setText(EmptyUtil.isNullOrEmpty(dormInfoModel.getDorm()) ? "因选择走读或未缴纳住宿费或宿舍无床位，暂未分配宿舍" : dormInfoModel.getDorm());
        // The centre and zoom 16 are fixed for every response; only the markers come from the
        // data.
        LatLng cenpt = new LatLng(35.4571, 119.542618);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(16)
                .build();

        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.animateMapStatus(mMapStatusUpdate);

        // Collected across the loop so that all labels are shown in one showInfoWindows call after
        // it.
        List<InfoWindow> infoWindows = new ArrayList<>();

        for (DormInfoModel.Po place : dormInfoModel.getPos()) {
            // getW is passed as latitude and getJ as longitude, the order LatLng expects.
            LatLng point = new LatLng(place.getAddr().getW(), place.getAddr().getJ());
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker);
            OverlayOptions option = new MarkerOptions()
                    .title(place.getName())
                    .position(point)
                    .icon(bitmap);
            mBaiduMap.addOverlay(option);

            View view = View.inflate(this, R.layout.view_map_mark_title, null);
            ((TextView) view.findViewById(R.id.tvTitle)).setText(place.getName());
            // The y offset of -140 moves the name label up from the point so it sits above the
            // marker icon.
            InfoWindow infoWindow = new InfoWindow(view, point, -140);
            infoWindows.add(infoWindow);
        }
        mapView.getMap().showInfoWindows(infoWindows);
        // Each marker tap opens a dialog titled with that place's name, whose positive button
        // animates to the marker at zoom 20; returning true consumes the tap.
        mBaiduMap.setOnMarkerClickListener(marker -> {
            new MaterialDialog.Builder(mContext)
                    .title(marker.getTitle())
                    .content("点击定位即可查看学生宿舍详细位置")
                    .positiveText("定位")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            MapStatus mStatus = new MapStatus.Builder()
                                    .target(marker.getPosition())
                                    .zoom(20)
                                    .build();

                            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                            MapStatusUpdate mStatusUpdate = MapStatusUpdateFactory.newMapStatus(mStatus);
                            //改变地图状态
                            mBaiduMap.animateMapStatus(mStatusUpdate);
                        }
                    })
                    .negativeText(R.string.cancel)
                    .build()
                    .show();
            return true;
        });

        // Adds one action per phone entry, labelled name(tel): a name A with tel 123 shows
        // "A(123)", and tapping it passes 123 to ToolUtils.showPhoneCall.
        BottomCardDialog.Builder builder = new BottomCardDialog.Builder(this);
        for (DormInfoModel.Phone phone : dormInfoModel.getDianhua()) {
            builder.addAction(new BottomDialogAction(phone.getName() + "(" + phone.getTel() + ")", view -> ToolUtils.showPhoneCall(mContext, phone.getTel())));
        }
        cardDialog = builder.create();
    }

    /**
     * Called in onCreate before any data arrives. It keeps the compass but turns off rotation,
     * tilt and both double-tap zoom behaviours.
     */
    private void setMapOption() {
        //通过BaiduMap对象，可设置地图显示状态等
        UiSettings settings = mBaiduMap.getUiSettings();
        settings.setCompassEnabled(true);
        settings.setRotateGesturesEnabled(false);
        settings.setEnlargeCenterWithDoubleClickEnable(false);
        settings.setOverlookingGesturesEnabled(false);
        settings.setDoubleClickZoomEnabled(false);
    }

    @OnClick({R.id.header_back, R.id.tvNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.tvNotice:
                // Opens the sheet only when ToolUtils.isFastClick2 returns true.
                if (ToolUtils.isFastClick2()) {
                    showPhoneDialog();
                }
                break;

        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Passes the bundle on so the map view can store its own state.
        mapView.onSaveInstanceState(outState);
    }

    private void showPhoneDialog() {
        if (cardDialog != null) {
            cardDialog.show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to receive each of these lifecycle calls from the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view; no map call may follow this.
        mapView.onDestroy();
    }
}
