/*
 * Runs a student attendance sign-in screen that checks the device's location fix and the server's
 * attendance group before allowing a sign-in post. onCreate binds the views, reads the stored
 * student id and name, starts a location client and requests the group and the sign rules. Each
 * location fix and the group response both update shared flags for permission, time window, range
 * and lateness, through checkSignRange and checkState, which redraw the error card, the time
 * labels and the button background. A tap on the sign-in area posts the position only when the
 * range and time flags are both true and the group is not marked as signed. A late sign first asks
 * for a note, and a tap on the error card leads to location settings, a no-group notice or another
 * screen, depending on which flag fails.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SignGroupModel;
import com.brivavia.wisdom.bean.model.SignRuleModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.DistanceCalculateOfVincentyUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

@Deprecated
public class SignInActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tcTimeNow)
    TextClock tcTimeNow;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tvSignStartTime)
    TextView tvSignStartTime;
    @BindView(R.id.tvSignEndTime)
    TextView tvSignEndTime;
    @BindView(R.id.tvSignLateTime)
    TextView tvSignLateTime;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.rlSignInContent)
    RelativeLayout rlSignInContent;
    @BindView(R.id.cvErrorInfo)
    CardView cvErrorInfo;
    @BindView(R.id.tvErrorInfo)
    TextView tvErrorInfo;
    @BindView(R.id.ivErrorEnter)
    ImageView ivErrorEnter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvErrorSign)
    TextView tvErrorSign;
    @BindView(R.id.ivErrorImage)
    ImageView ivErrorImage;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;

    /**
     * Kept in a field so onDestroy can unregister the same listener instance that was registered.
     */
    private LocationHandler myLocationListener;

    /**
     * 定位SDK的核心类
     */
    private LocationClient mLocationClient = null;

    private SharedPreferences preferences;
    private String mStuId, mStuName, mNotice;

    /**
     * Allowed distance from the group's center, compared with the computed distance. It starts at
     * 150 and is replaced by the group's distance in getSignGroup and checkState. Because it is
     * static, the last group's value carries over to later instances in the same process.
     */
    private static double mRange = 150;
    /**
     * Coordinates of the latest fix. They stay 0 until the first fix arrives and are sent as
     * "lat,lon" by setSignIn.
     */
    private double mLon, mLat;
    /**
     * Built once and cached. It is set back to null after a dismiss, so the next show builds a new
     * dialog.
     */
    private MaterialDialog failLocationDialog;
    /**
     * isPermissionCheck means the last fix had a non-empty address, isSignGroupAccess means the
     * group id is non-empty, isSignTimeCheck means now is inside the window, isRangeCheck means
     * the distance is under mRange or there is no center, and isSignLate means the late time has
     * passed.
     */
    private boolean isSignGroupAccess, isSignTimeCheck, isPermissionCheck, isRangeCheck, isSignLate;
    private SignGroupModel model;
    private LocationManager locationManager;
    /**
     * Holds one of the codes listed on checkSignState and starts at the first of them.
     */
    private int mState = 1000;//异常


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initConstants must run before initViews because initViews shows mStuName. A failure to
        // start location is caught so the two requests below are still sent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_with_location);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        try {
            getNowLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSignGroup();
        getSignRule();
    }


    /**
     * locationManager is kept for the GPS provider check in checkSignState.
     */
    private void initConstants() {
        // A missing id or name falls back to an empty string.
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mStuName = preferences.getString("name", "");
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    /**
     * Sets placeholder texts that stay until a fix or the group response replaces them.
     */
    private void initViews() {
        headerTitle.setText(R.string.main48);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("统计");
        tvStudentName.setText(mStuName);
        tvGroup.setText(R.string.student_sign_group_not_found);
        tvErrorInfo.setText("定位中...");
        ivErrorImage.setImageResource(R.mipmap.ic_location_fail);
    }

    private void getNowLocation() throws Exception {
        /**
         * 初始化定位
         */
        mLocationClient = new LocationClient(this);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps

        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setPriority(3); // 设置定位优先级
        option.setAddrType("all");// 获取地址信息
        // With a 10,000 ms scan span the handler runs again for each new fix, so every check below
        // is redone on each update.
        option.setScanSpan(10000);// 设置扫描时间
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置定位参数
        mLocationClient.setLocOption(option);

        // 注册位置监听器
        myLocationListener = new LocationHandler();
        // Order matters: the coordinates are stored first so checkSignRange measures the new fix,
        // and the range flag is set before checkState reads it. A null fix leaves every flag
        // unchanged.
        myLocationListener.setOnLocationReceiveHandler(location -> {
            if (location == null) {
                return;
            } else {
                mLon = location.getLongitude();
                mLat = location.getLatitude();

                String address = location.getAddress().address;

                // An empty address clears isPermissionCheck here, and that shows the location
                // failure dialog.
                dealWithLocationSet(address);
                //获取定位与位置的范围
                checkSignRange();

                checkState();

                //判断当前定位状态
                checkSignState(address);
            }
        });

        mLocationClient.registerLocationListener(myLocationListener);
        //开始定位
        mLocationClient.start();
    }


    /**
     * 查询考勤组
     */
    private void getSignGroup() {
        // Fetches the group with the stored token. On a network error only a toast appears and
        // every group-dependent flag stays false.
        String ruleUrl = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_group", JUtils.getToken(mContext));
        KLog.d(ruleUrl);
        OkHttpUtils.get()
                .url(ruleUrl)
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
                            BaseTRes<SignGroupModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<SignGroupModel>>() {
                            }.getType());
                            // If the response has no data or no group, the following line throws.
                            // The catch below then keeps the flags as they were, and the UI is
                            // still refreshed.
                            model = res.getData();
                            isSignGroupAccess = !EmptyUtil.isNullOrEmpty(model.getGroup().getId());
                            // A fix that came before the group is measured now, with the group's
                            // distance, instead of at the next fix.
                            mRange = model.getGroup().getDistance();
                            // The range is measured only after a fix with an address has set the
                            // coordinates. Otherwise the zero coordinates would be compared with
                            // the center.
                            if (isPermissionCheck) {
                                checkSignRange();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Outside the try so that the card and labels refresh even when parsing
                        // fails.
                        checkState();
                    }
                });
    }

    /**
     * 根据地址处理定位信息和权限查询
     *
     * @param position
     */
    private void dealWithLocationSet(String position) {
        // Permission is judged only by whether the fix produced an address text, not by the system
        // permission state.
        tvLocation.setText(position);

//        获取定位权限
        if (EmptyUtil.isNullOrEmpty(position)) {
            isPermissionCheck = false;
        } else {
            isPermissionCheck = true;
        }

//        定位权限检查
        checkPermission();

    }

    /**
     * 1000：位置权限未开启；1001：GPS未开启；1002：读取位置失败；
     * 2000：未获取考勤组；3000：不在考勤时间；3001：不在考勤范围
     *
     * @param address
     */
    private void checkSignState(String address) {
        // GPS是否开启
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);


        // The first failing check in this chain sets the code. If none fails, mState keeps its
        // previous value.
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) { //如果位置权限没有开启
            mState = 1000;
        } else if (!gps) {//GPS未开启
            mState = 1001;
        } else if (EmptyUtil.isNullOrEmpty(address)) {//位置读取未成功
            mState = 1002;
        } else if (EmptyUtil.isNullOrEmpty(model)) {
            mState = 2000;
        } else if (!isSignTimeCheck) {
            mState = 3000;
        } else if (!isRangeCheck) {
            mState = 3001;
        }
        // Only the out-of-range code shows the enter arrow, which matches the error-card tap that
        // opens ErrorSignActivity when the range fails.
        if (mState != 3001) {
            tvErrorSign.setVisibility(View.GONE);
            ivErrorEnter.setVisibility(View.INVISIBLE);
        } else {
            ivErrorEnter.setVisibility(View.VISIBLE);
        }

    }

    private void checkState() {
        // Messages are written in order: range, then time, so when both fail the time message is
        // the one left on the card.
        if (isSignGroupAccess) {
            tvGroup.setText(R.string.student_sign_group_accessed);
            KLog.d("range: " + isRangeCheck);
            if (!isRangeCheck) {
                setErrorInfo("不在考勤范围内！");
            } else {
                if (isSignGroupAccess) {
                    cvErrorInfo.setVisibility(View.GONE);
                }
            }

            if (!EmptyUtil.isNullOrEmpty(model)) {
                // Each bound is today's date joined to the group's HH:mm text, then parsed back to
                // epoch milliseconds.
                String startTime = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd") + " " + model.getGroup().getStarttime();
                String endTime = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd") + " " + model.getGroup().getEndtime();
                String lateTime = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd") + " " + model.getGroup().getLatetime();

                long nowTime = System.currentTimeMillis();
                long start = TimeUtils.string2Timestamp2(startTime, "yyyy-MM-dd HH:mm");
                long end = TimeUtils.string2Timestamp2(endTime, "yyyy-MM-dd HH:mm");
                long late = TimeUtils.string2Timestamp2(lateTime, "yyyy-MM-dd HH:mm");
                if (end < start) {
                    // An end earlier than the start means the window crosses midnight. For
                    // example, a 22:00 start and 06:00 end moves the start to 22:00 yesterday when
                    // now is before today's end, else the end to 06:00 tomorrow, by 86,400,000 ms.
                    // The late time moves with the part it lies in: from the start on with the
                    // start, before it with the end.
                    if (nowTime < end) {
                        // Example with start 22:00, end 06:00, late 22:15 and now 01:00: late is
                        // at or after start, so it moves to 22:15 yesterday and start moves to
                        // 22:00 yesterday. The window is then 22:00 to 06:00 and the late time has
                        // already passed.
                        if (late >= start) late = late - 24 * 3600 * 1000;
                        start = start - 24 * 3600 * 1000;
                    } else {
                        if (late < start) late = late + 24 * 3600 * 1000;
                        end = end + 24 * 3600 * 1000;
                    }
                }

                tvSignStartTime.setText(TimeUtils.getTimeForLong(start, "yyyy-MM-dd HH:mm"));
                tvSignEndTime.setText(TimeUtils.getTimeForLong(end, "yyyy-MM-dd HH:mm"));
                tvSignLateTime.setText(TimeUtils.getTimeForLong(late, "yyyy-MM-dd HH:mm"));

                // isSignLate decides whether the sign-in tap asks for a note before posting.
                if (late < System.currentTimeMillis()) {
                    //如果已过迟到打卡时间
                    isSignLate = true;
                    tvTitle.setText("迟到打卡");
                } else {
                    isSignLate = false;
                }
                mRange = model.getGroup().getDistance();

                // A "has" value of "1" marks the group as already signed today. It overrides the
                // late title set just above.
                if ("1".equals(model.getGroup().getHas())) {
                    tvTitle.setText("已打卡");
                }

                // Both bounds are strict, so a tap exactly at the start or end time counts as
                // outside the window.
                if (start < nowTime && nowTime < end) {
                    isSignTimeCheck = true;
                    if (isRangeCheck && isSignGroupAccess) {
                        cvErrorInfo.setVisibility(View.GONE);
                    }
                } else {
                    isSignTimeCheck = false;
                    setErrorInfo("不在考勤时间！");
                }
            }


            // Redraws the button background from the range and time flags that were just updated.
            checkSignAction();

        } else {
            setErrorInfo(getString(R.string.student_sign_group_not_found));

            tvGroup.setText(R.string.student_sign_group_not_found);

        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Hides the address row and shows the blocking dialog while no address is known, and
        // dismisses the dialog once an address arrives.
        if (!isPermissionCheck) {
            llLocation.setVisibility(View.GONE);
            showFailLocationDialog(true);
//        未成功获取定位信息
            setErrorInfo("定位功能未开启！");
        } else {
            llLocation.setVisibility(View.VISIBLE);
            showFailLocationDialog(false);
        }
    }

    /**
     * 设置错误信息
     *
     * @param errorInfo
     */
    private void setErrorInfo(String errorInfo) {
        // Each call overwrites the text, so within one pass the last message set is the one shown.
        cvErrorInfo.setVisibility(View.VISIBLE);
        tvErrorInfo.setText(errorInfo);
    }

    /**
     * 检查考勤范围
     */
    private void checkSignRange() {
        // Does nothing until the group has arrived. A group with no center position always passes
        // the range check.
        if (model != null) {
            try {
                if (EmptyUtil.isNullOrEmpty(model.getGroup().getPosition())) { //考勤中心位置为空，直接跳过
                    isRangeCheck = true;
                    checkSignAction();
                    return;
                }

                // 服务端位置格式为 "纬度,经度"
                String[] strs = model.getGroup().getPosition().split(",");
                double serverLat = Double.parseDouble(strs[0]);
                double serverLon = Double.parseDouble(strs[1]);
                KLog.d("localLon: " + mLon + " localLat: " + mLat + " serverLon: " + serverLon + " serverLat: " + serverLat);

                //获取两点间距离
                double range = DistanceCalculateOfVincentyUtil.getDistance(mLat, mLon, serverLat, serverLon);
                KLog.d("Vincenty公式计算实际距离：" + range);
                // The comparison is strict. With mRange at 150, a distance of 149.9 passes and a
                // distance of exactly 150 fails.
                isRangeCheck = range < mRange;
                checkSignAction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 校验当前状态
     */
    private void checkSignAction() {
        // The signed background is applied last, so it replaces both the active and the gray
        // state.
        if (isRangeCheck && isSignTimeCheck) {
            rlSignInContent.setBackgroundResource(R.drawable.selector_sign_btn);
        } else {
            rlSignInContent.setBackgroundResource(R.drawable.selector_sign_btn_gray);
        }

        if (!EmptyUtil.isNullOrEmpty(model)) {
            if ("1".equals(model.getGroup().getHas())) {
                rlSignInContent.setBackgroundResource(R.drawable.selector_signed_btn);
            }
        }

    }

    /**
     * 开启定位失败弹窗
     */
    private void showFailLocationDialog(boolean show) {
        try {
            // The dialog cannot be cancelled by a touch or by the back key; the only button opens
            // the app's GPS settings.
            if (show) {
                if (failLocationDialog == null) {
                    failLocationDialog = new MaterialDialog.Builder(this)
                            .title("定位失败")
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .content(R.string.leave_location_function_notice)
                            .positiveText(R.string.settings)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Utils.startAppGPSSettings(mContext);
                                }
                            })
                            .build();
                    failLocationDialog.show();
                } else if (failLocationDialog != null && !failLocationDialog.isShowing()) {
                    failLocationDialog.show();
                }
            } else {
                if (failLocationDialog != null && failLocationDialog.isShowing()) {
                    failLocationDialog.dismiss();
                    // Cleared so a later failure builds a new dialog rather than reusing the
                    // dismissed one.
                    failLocationDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求打卡须知
     */
    private void getSignRule() {
        // On failure mNotice stays null, and the rule dialog then shows an empty text.
        String ruleUrl = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_rule", JUtils.getToken(mContext));
        KLog.d(ruleUrl);
        OkHttpUtils.get()
                .url(ruleUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<SignRuleModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<SignRuleModel>>() {
                            }.getType());
                            mNotice = res.getData().getRule();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 查看打卡规则
     */
    private void showSignRule() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_dialog_sign_notice_view, false)
                .build();

        View dialogView = dialog.getCustomView();
        // Guards against a dialog built without its custom view, so the dialog still shows, just
        // without filled fields.
        if (dialogView != null) {
            TextView bt1 = (TextView) dialogView.findViewById(R.id.bt1);
            TextView tvRule = (TextView) dialogView.findViewById(R.id.tvRule);
            tvRule.setText(mNotice);
            bt1.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
        dialog.show();
    }

    /**
     * 上传打卡信息
     */
    private void setSignIn(String note, boolean error) {
        // The progress dialog is cancelled in both callbacks below, on error and on any response.
        ToolUtils.showProgressDialog(mContext, "正在上传位置信息...");
        String ruleUrl = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_add", JUtils.getToken(mContext));
        KLog.d(ruleUrl);

        // The position is sent as "lat,lon", the same order in which checkSignRange reads the
        // group center.
        PostFormBuilder builder = OkHttpUtils
                .post().addParams("position", mLat + "," + mLon)
                .url(ruleUrl);
        // The abnormal, note and noGroup parameters are added only when they apply; an empty note
        // is not sent.
        if (error){
            builder.addParams("abnormal","1");
        }
        if (!EmptyUtil.isNullOrEmpty(note)) {
            builder.addParams("note", note);
        }
        if (!isSignGroupAccess){
            builder.addParams("noGroup","1");
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ToolUtils.cancelProgressDialog();
                        try {
                            KLog.json(response);
                            BaseTRes<String> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            // On success the model is marked signed, so later taps are skipped and
                            // checkState keeps the signed title.
                            if (res.isSuccess()) {

                                new MaterialDialog.Builder(mContext)
                                        .title("打卡成功")
                                        .cancelable(true)
                                        .canceledOnTouchOutside(true)
                                        .positiveText(R.string.dialog_positive)
                                        .build()
                                        .show();
                                tvTitle.setText("已打卡");
                                rlSignInContent.setBackgroundResource(R.drawable.selector_signed_btn);
                                if (!EmptyUtil.isNullOrEmpty(model)) {
                                    model.getGroup().setHas("1");
                                }
                            } else {
                                ToastUtils.show(res.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick({R.id.header_right, R.id.llTopContent, R.id.rlSignInContent, R.id.cvErrorInfo, R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_right:
                // Each branch except back runs only when ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, SignStatActivity.class));
                }
                break;
            case R.id.llTopContent:
                if (ToolUtils.isFastClick2()) {
                    showSignRule();
                }
                break;
            case R.id.rlSignInContent:
                //可以打卡
                if (isRangeCheck && isSignTimeCheck) {
                    if (ToolUtils.isFastClick2() && !("1".equals(model.getGroup().getHas()))) {
                        if (isSignLate) {//迟到打卡
                            // The input does not allow an empty value, so a late sign always
                            // carries a note.
                            new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext)
                                    .title("添加考勤备注")
                                    .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                    .input("请输入迟到或签到异常原因", "", false, (dialog, input) -> {
                                        setSignIn(input.toString(),false);
                                    })
                                    .positiveText(R.string.dialog_positive)
                                    .negativeText(R.string.dialog_negative)
                                    .build()
                                    .show();
                        } else {
                            setSignIn("",false);
                        }
                    }
                }
                break;
            case R.id.cvErrorInfo:
                if (ToolUtils.isFastClick2()) {
                    // The checks run in the same order as the card messages: location first, then
                    // group, then range inside the time window.
                    if (!isPermissionCheck) {
                        showFailLocationDialog(true);
                    } else if (!isSignGroupAccess) {
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext)
                                .title("未加入考勤组")
                                .content("请联系班主任设置考勤分组")
                                .positiveText("确定")
                                .build()
                                .show();

                    } else if (isSignTimeCheck){
                        if (!isRangeCheck) {
                            //进入异常，申请忘打卡操作
                            Intent intent = new Intent(mContext, ErrorSignActivity.class);
                            // The request code is not checked in onActivityResult, so any result
                            // with RESULT_OK marks the screen as signed.
                            startActivityForResult(intent,1000);
                        }
                    }
                }
                break;
            case R.id.header_back:
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the repeating fixes so the handler no longer runs against views of a destroyed
        // screen.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the title changes. The model's signed mark and the button background stay as they
        // were until the next checkState pass.
        if (resultCode != RESULT_OK) return;
        tvTitle.setText("已打卡");
    }
}
