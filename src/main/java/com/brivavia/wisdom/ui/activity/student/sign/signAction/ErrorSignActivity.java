/*
 * Records a sign-in for a record id passed in the intent from the device's current position. It
 * shows a map, asks for fine and coarse location permission and starts a location client that
 * reports a fix every ten seconds. Each fix updates the address label, the stored coordinates mLon
 * and mLat and the map camera and marker; then checkPosition shows the submit button only if the
 * fix lies within a radius of 4000 of either of two fixed reference points, and otherwise warns
 * once. Submitting needs a fix with a non-empty address and sends the id, the position and an
 * optional remark; a reply with error 0 returns RESULT_OK and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.student.sign.signAction;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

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
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.NoticeDialog;
import com.brivavia.wisdom.utils.DistanceCalculateOfVincentyUtil;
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

@Deprecated
public class ErrorSignActivity extends BaseActivity {

  @BindView(R.id.header_back)
  TextView headerBack;
  @BindView(R.id.header_title)
  TextView headerTitle;
  @BindView(R.id.header_right)
  TextView headerRight;
  @BindView(R.id.base_approve_btn)
  TextView btnApprove;
  @BindView(R.id.mapView)
  MapView mapView;
  @BindView(R.id.tvLocation)
  TextView tvLocation;
  @BindView(R.id.llRefresh)
  LinearLayout llRefresh;
  @BindView(R.id.etRemark)
  EditText etRemark;
  @BindView(R.id.tvNotice)
  TextView tvNotice;
  @BindView(R.id.cvBottom)
  CardView cvBottom;

  private BaiduMap mBaiduMap;
  private LocationClient mLocationClient;
  private LocationHandler myLocationListener;
  /**
   * Hold the latest fix as doubles; both stay 0 until the first fix arrives and are submitted as
   * "lat,lon".
   */
  private double mLon = 0;
  private double mLat = 0;
  /**
   * Becomes true only after a fix with a non-empty address; checkParams refuses to submit while it
   * is false.
   */
  private boolean isLocationEnable = false;
  /**
   * Cleared after the first distance warning, so that dialog appears at most once per activity
   * instance even though a fix arrives every ten seconds.
   */
  private boolean isShowNotice = true;
  private String detailId;
  private SharedPreferences preferences;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_leave_school_arrive);
    ButterKnife.bind(this);
    initConstants();
    initViews();
    setMapOption();
    permissionLauncher.launch(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION});
    setViews();
  }

  private void initConstants() {
    preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
    // The record id sent as the id parameter on submit; it is null when the intent carries no "id"
    // extra.
    detailId = getIntent().getStringExtra("id");
  }

  private void initViews() {
    headerTitle.setText("位置异常打卡");
    headerRight.setVisibility(View.GONE);
    // mBaiduMap is assigned here and must exist before setMapOption and setViews run, since both
    // use it.
    mBaiduMap = mapView.getMap();
    btnApprove.setVisibility(View.VISIBLE);
    btnApprove.setText("打卡并上报");
    tvNotice.setVisibility(View.GONE);
  }

  private void setViews() {
    mBaiduMap.setMyLocationEnabled(true);
    try {
      getNowLocation();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 申请权限
   */
  private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
      new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
          // Both permissions must be granted; Boolean.TRUE.equals treats a missing entry as
          // denied, and a denial hides the submit button and shows the location-permission dialog.
          if (Boolean.TRUE.equals(result.get(ACCESS_COARSE_LOCATION))
              && Boolean.TRUE.equals(result.get(ACCESS_FINE_LOCATION))) {
            btnApprove.setVisibility(View.VISIBLE);
          } else {
            btnApprove.setVisibility(View.GONE);
            Utils.showDialog(ErrorSignActivity.this, getString(R.string.set_location_permissions));
          }
        }
      });

  private void getNowLocation() throws Exception {
    //定位会话
    LocationClient.setAgreePrivacy(true);
    mLocationClient = new LocationClient(this);
    //定位配置
    LocationClientOption option = new LocationClientOption();
    //打开Gps
    option.setOpenGps(true);
    //设置坐标类型为"bd09ll"
    option.setCoorType("bd09ll");
    option.setPriority(3);
    //打开地址信息
    option.setAddrType("all");
    //间隔时间
    option.setScanSpan(10000);
    // Together with the 10000 ms scan span above, the client reports repeatedly, so the handler
    // below runs about every ten seconds rather than once.
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    //应用到定位会话
    mLocationClient.setLocOption(option);
    //定位监听的回调
    myLocationListener = new LocationHandler();
    // Runs on every fix, and each run rewrites the label, the stored coordinates and the button
    // visibility, so the latest fix decides whether submitting is allowed.
    myLocationListener.setOnLocationReceiveHandler(locationBean -> {
      // mapView is nulled in onDestroy, so fixes delivered after destruction stop here.
      if (locationBean == null || mapView == null) {
        return;
      }
      //构造的数据
      MyLocationData locData = new MyLocationData.Builder()
          .accuracy(locationBean.getRadius())
          // 此处设置开发者获取到的方向信息，顺时针0-360
          .direction(locationBean.getDirection())
          .latitude(locationBean.getLatitude())
          .longitude(locationBean.getLongitude()).build();
      tvLocation.setText(locationBean.getAddress().address);

      // An empty address disables submission and shows a toast on each such fix; a later fix that
      // has an address enables it again.
      if (EmptyUtil.isNullOrEmpty(locationBean.getAddress().address)) {
        ToastUtils.show(R.string.leave_location_function_notice);
        isLocationEnable = false;
      } else {
        isLocationEnable = true;
      }
      mLon = locationBean.getLongitude();
      mLat = locationBean.getLatitude();
      // The map is moved with float-cast coordinates, while mLon and mLat keep full double
      // precision for submission.
      setNowPosition((float) locationBean.getLongitude(), (float) locationBean.getLatitude());
      //定位数据的应用
      mBaiduMap.setMyLocationData(locData);
      // Both reference points are "longitude,latitude" strings, the order that checkPosition
      // parses.
      String server = "119.547654,35.468508";
      String secondServer = "119.380567,35.299945";
      // 4000 is compared against DistanceCalculateOfVincentyUtil.getDistance results, so it is in
      // whatever unit that method returns.
      checkPosition(server, secondServer, 4000, locationBean.getLongitude(), locationBean.getLatitude());
    });
    //定位监听
    mLocationClient.registerLocationListener(myLocationListener);
    mLocationClient.start();
  }

  /**
   * 检查位置
   *
   * @param server
   */
  private void checkPosition(String server, String secondServer, int radius, double lon, double lat) {
    // Index 0 is taken as longitude and index 1 as latitude; a string without a comma or with
    // non-numeric parts throws here.
    String[] location = server.split(",");
    double lon_server = Double.parseDouble(location[0]);
    double lat_server = Double.parseDouble(location[1]);
    // distance_s starts equal to radius, so when secondServer is empty the test distance_s <
    // radius is false and only the first point counts.
    double distance_s = radius;
    if (!EmptyUtil.isNullOrEmpty(secondServer)) {
      String[] secondLocation = secondServer.split(",");
      // getDistance takes latitude before longitude for both points, the reverse of the strings'
      // order.
      double second_server = Double.parseDouble(secondLocation[0]);
      double second_s = Double.parseDouble(secondLocation[1]);
      /**计算配置的第二位置的距离*/
      distance_s = DistanceCalculateOfVincentyUtil.getDistance(lat, lon, second_s, second_server);
    }
    KLog.d("localLon: " + lon + " localLat: " + lat + " serverLon: " + lon_server + " serverLat: " + lat_server);
    double distance = DistanceCalculateOfVincentyUtil.getDistance(lat, lon, lat_server, lon_server);
    KLog.d("Vincenty公式计算实际距离：" + distance);
    // Being within the radius of either point is enough: with radius 4000, a fix 5200 from the
    // first point and 3100 from the second shows the button.
    if (distance < radius || distance_s < radius) {
      btnApprove.setVisibility(View.VISIBLE);
    } else {
      btnApprove.setVisibility(View.GONE);
      // The dialog's result callback is empty, so neither of its actions changes any state here.
      if (isShowNotice) {
        NoticeDialog.getNewIntent(new DialogBuilderParams()
                .setDialogTitle("警告")
                .setDialogContentDescription("您的位置与考勤地点距离过远，请离近后再试！")
                .setDialogContentAlign("start")
                .setFirstActionColor(R.color.gray2)
                .setFirstActionTitle(getString(R.string.dialog_negative))
                .setSecondActionColor(R.color.dialog_main_color)
                .setSecondActionTitle(getString(R.string.dialog_positive)),
            (dialog, result, center) -> {
            }).show(getSupportFragmentManager(), "");
        isShowNotice = false;
      }
    }
  }

  /**
   * 设置地图显示参数
   */
  private void setMapOption() {
    // Disables rotation, tilt and double-tap zoom and shows the compass, leaving the other
    // gestures at their defaults.
    UiSettings uiSettings = mBaiduMap.getUiSettings();
    uiSettings.setCompassEnabled(true);
    uiSettings.setRotateGesturesEnabled(false);
    uiSettings.setEnlargeCenterWithDoubleClickEnable(false);
    uiSettings.setOverlookingGesturesEnabled(false);
    uiSettings.setDoubleClickZoomEnabled(false);
  }

  /**
   * 移动到定位位置
   *
   * @param lng
   * @param lat
   */
  private void setNowPosition(float lng, float lat) {
    LatLng llA = new LatLng(lat, lng);
    // Centres the camera on the fix at zoom level 16 with an animation; since this runs on every
    // fix, the map recentres after each update.
    MapStatus ms = new MapStatus.Builder().target(llA).zoom(16).build();
    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
  }

  /**
   * 检查参数
   *
   * @return
   */
  private boolean checkParams() {
    // Only the address flag is checked here; distance is enforced by hiding the submit button in
    // checkPosition.
    if (!isLocationEnable) {
      ToastUtils.show(R.string.leave_location_function_notice);
      return false;
    }
    return true;
  }

  @OnClick({R.id.header_back, R.id.llRefresh, R.id.base_approve_btn})
  public void onClick(View v) {
    int vId = v.getId();
    switch (vId) {
      case R.id.header_back:
        // Back finishes directly, without the fast-click check that the other two buttons use.
        finish();
        break;
      case R.id.base_approve_btn:
        // submitSign runs only when ToolUtils.isFastClick2 returns true and a fix with an address
        // has been received.
        if (ToolUtils.isFastClick2()) {
          if (checkParams()) {
            submitSign();
          }
        }
        break;
      case R.id.llRefresh:
        if (ToolUtils.isFastClick2()) {
          // Restarting the client brings new fixes through the same handler, which runs the
          // distance check again.
          mLocationClient.restart();
          ToastUtils.show("已刷新位置信息");
        }
        break;
    }
  }

  /**
   * 签到
   */
  void submitSign() {
    // The progress dialog is dismissed in both onError and onResponse.
    ToolUtils.showProgressDialog(mContext, "正在上传位置信息...");
    String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_add", JUtils.getToken(mContext));
    KLog.d(url);
    // position is sent as latitude then longitude, the reverse of the reference strings' order.
    GetBuilder getBuilder = OkHttpUtils.get().url(url)
        .addParams("id", detailId)
        .addParams("position", mLat + "," + mLon);
    // The remark is sent as note only when the field has text.
    if (!EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
      getBuilder.addParams("note", etRemark.getText().toString());
    }
    getBuilder.build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int i) {
        ToastUtils.show(R.string.base_server);
        ToolUtils.cancelProgressDialog();
        e.printStackTrace();
      }

      @Override
      public void onResponse(String s, int i) {
        try {
          ToolUtils.cancelProgressDialog();
          KLog.json(s);
          // An empty body leaves the screen open with the dialog dismissed and no message shown.
          if (!TextUtils.isEmpty(s)) {
            BaseTRes<String> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<String>>() {
            }.getType());
            ToastUtils.show(res.getMessage());
            // error 0 marks success: RESULT_OK is set and the activity closes; any other value
            // shows the server's message and keeps the screen open so the user can try again.
            if (res.getError() == 0) {
              setResult(RESULT_OK);
              finish();
            }
          }
        } catch (Exception e) {
          // A body that fails to parse shows the generic server error instead.
          ToastUtils.show(R.string.base_server);
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // The map view needs the same lifecycle calls as the activity; these forwards keep it in step.
    mapView.onSaveInstanceState(savedInstanceState);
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
    // The location client is stopped before the map is destroyed, and mapView is nulled so any
    // late fix returns at the handler's null check.
    mLocationClient.stop();
    mBaiduMap.setMyLocationEnabled(false);
    mapView.onDestroy();
    mapView = null;
    super.onDestroy();
  }
}
