/*
 * Screen where a student checks in by location. It tracks the device with a Baidu LocationClient,
 * fetches the student's sign group and the rule text from the server, and turns the check-in
 * button active only while the last fix lies within the group's distance of its position and the
 * current time falls inside the group's window. Location fixes and the group reply can arrive in
 * any order and share the flags isPermissionCheck, isRangeCheck, isSignTimeCheck,
 * isSignGroupAccess and isSignLate. Each fix and the group reply rerun the range and state checks,
 * so the error card and the button drawable follow whatever data is present at that point. A
 * button tap posts the position through setSignIn; an out-of-range tap on the error card opens
 * ErrorSignActivity instead, and a RESULT_OK from it also marks the day as signed.
 */
package com.brivavia.wisdom.ui.activity.student.sign.signAction;

import android.Manifest;
import android.content.Context;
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
import com.brivavia.wisdom.ui.activity.student.sign.SignStatActivity;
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

/**
 * Deprecated 位置打卡相关功能，弃用
 */
@Deprecated
public class SignInActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.tcTimeNow)
    TextClock tcTimeNow;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.ivErrorEnter)
    ImageView ivErrorEnter;
    @BindView(R.id.tvErrorSign)
    TextView tvErrorSign;
    @BindView(R.id.tvSignStartTime)
    TextView tvSignStartTime;
    @BindView(R.id.tvSignEndTime)
    TextView tvSignEndTime;
    @BindView(R.id.tvSignLateTime)
    TextView tvSignLateTime;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.cvErrorInfo)
    CardView cvErrorInfo;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvErrorInfo)
    TextView tvErrorInfo;
    @BindView(R.id.ivErrorImage)
    ImageView ivErrorImage;
    @BindView(R.id.rlSignInContent)
    RelativeLayout rlSignInContent;

    /**
     * Read from the "info" preferences, and empty strings when those keys are absent.
     */
    private String mStuId, mStuName;
    private SharedPreferences preferences;

    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;

    /**
     * Coordinates of the last fix, posted as "lat,lon" by setSignIn. Both stay 0 until a fix
     * arrives.
     */
    private double mLon;
    private double mLat;
    /**
     * Distance limit for checkSignRange, in the same unit as the Vincenty result. Because it is
     * static, a value loaded by one instance is the starting value for the next one.
     */
    private static double mRange = 150;// 默认范围
    /**
     * Status code chosen by checkSignState. It keeps its previous value when none of that method's
     * conditions match.
     */
    private int mState = 1000;

    /**
     * True once a fix arrives with a non-empty address. It decides whether the location dialog
     * shows and whether the group reply can run the range check.
     */
    private boolean isPermissionCheck;
    private MaterialDialog failLocationDialog;

    private LocationManager locationManager;

    /**
     * Sign group from the server. It stays null until getSignGroup's reply parses.
     */
    private SignGroupModel model;
    /**
     * True only while now lies strictly between the window's start and end, as computed in
     * checkState.
     */
    private boolean isSignTimeCheck;
    /**
     * True when the group has no position, or when the fix is closer to it than mRange.
     */
    private boolean isRangeCheck;
    /**
     * True when the group reply carries a non-empty group id.
     */
    private boolean isSignGroupAccess;
    /**
     * True once the late time has passed. It only decides whether the button asks for a note
     * before posting.
     */
    private boolean isSignLate;

    private String mNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_with_location);
        // Must come before initViews, because initViews writes to the bound fields.
        ButterKnife.bind(this);
        // Loads the student name before initViews puts it on screen.
        initConstants();
        initViews();
        // Setup errors from the location SDK are printed instead of ending onCreate, so both
        // requests below still start.
        try {
            getNowLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These requests run alongside the location client, so their replies may land before or
        // after the first fix.
        getSignGroup();
        getSignRule();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mStuName = preferences.getString("name", "");

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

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
        // 声明 SDK 已授权
        LocationClient.setAgreePrivacy(true);

        mLocationClient = new LocationClient(this);
        // Asks for a high-accuracy, GPS-enabled fix with a full address every 10,000 ms, in bd09ll
        // coordinates.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setPriority(3);
        option.setAddrType("all");
        option.setScanSpan(10000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();

        // The order matters: the coordinates are stored first, the range is measured next, and
        // only then does checkState read the new isRangeCheck and checkSignState pick a status
        // code.
        myLocationListener.setOnLocationReceiveHandler(location -> {
            if (location == null) return;
            mLon = location.getLongitude();
            mLat = location.getLatitude();
            // An empty address counts as location being unavailable: the location row hides and
            // the blocking dialog appears.
            dealWithLocationSet(location.getAddress().address);

            checkSignRange();
            checkState();
            checkSignState(location.getAddress().address);
        });
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    private void getSignGroup() {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_group", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    // A generic type token is used so that getData returns a SignGroupModel. A
                    // reply without a group throws inside the try, which leaves isSignGroupAccess
                    // and mRange as they were.
                    BaseTRes res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<SignGroupModel>>() {
                    }.getType());
                    model = (SignGroupModel) res.getData();
                    isSignGroupAccess = !EmptyUtil.isNullOrEmpty(model.getGroup().getId());
                    // A fix that came before the group is measured now, with the group's
                    // distance, instead of at the next fix.
                    mRange = model.getGroup().getDistance();
                    // Without a fix that has an address, the coordinates may not be set yet, so
                    // the range check waits for the location handler.
                    if (isPermissionCheck) {
                        checkSignRange();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when parsing fails, so the card shows the group-not-found text while
                // isSignGroupAccess is false.
                checkState();
            }
        });
    }

    private void dealWithLocationSet(String address) {
        tvLocation.setText(address);

        if (EmptyUtil.isNullOrEmpty(address)) {
            isPermissionCheck = false;
        } else {
            isPermissionCheck = true;
        }
        checkPermission();
    }

    /**
     * The header back button closes the screen at once; every other branch passes through
     * ToolUtils.isFastClick2 first.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.llTopContent, R.id.rlSignInContent, R.id.cvErrorInfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, SignStatActivity.class));
                }
                break;
            case R.id.llTopContent:
                if (ToolUtils.isFastClick2()) {
                    showSignRule();
                }
                break;
            case R.id.cvErrorInfo:
                if (ToolUtils.isFastClick2()) {
                    // The card tap checks location first, then group membership, then time and
                    // range. Only a tap that is inside the time window but out of range opens
                    // ErrorSignActivity, with request code 1000.
                    if (!isPermissionCheck) {
                        showFailLocationDialog(true);
                        return;
                    }

                    if (!isSignGroupAccess) {
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext)
                                .title("未加入考勤组")
                                .content("请联系班主任设置考勤分组")
                                .positiveText("确定")
                                .build().show();
                        return;
                    }

                    if (isSignTimeCheck) {
                        if (!isRangeCheck) {
                            Intent intent = new Intent(mContext, ErrorSignActivity.class);
                            startActivityForResult(intent, 1000);
                        }
                    }
                }
                break;
            case R.id.rlSignInContent:
                // Posts only when both range and time pass and the group is not already marked
                // "1". After the late time, a note dialog comes first, and its false argument
                // refuses an empty note.
                if (isRangeCheck && isSignTimeCheck) {
                    if (ToolUtils.isFastClick2()) {
                        if (!"1".equals(model.getGroup().getHas())) {
                            if (isSignLate) {
                                new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext)
                                        .title("添加考勤备注")
                                        .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                        .input("请输入迟到或签到异常原因", "", false,
                                                (dialog, input) -> setSignIn(input.toString(), false))
                                        .positiveText(R.string.dialog_positive)
                                        .negativeText(R.string.dialog_negative)
                                        .build().show();
                            } else {
                                setSignIn("", false);
                            }
                        }
                    }
                }
                break;
            default:
        }
    }

    /**
     * Picks the first failing condition in priority order: no location permission gives 1000, GPS
     * provider off 1001, empty address 1002, no group 2000, outside the time window 3000, and out
     * of range 3001. Only 3001 shows the arrow on the card, which matches the one case where a
     * card tap opens ErrorSignActivity.
     */
    private void checkSignState(String address) {
        boolean isOpened = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mState = 1000;
        } else if (!isOpened) {
            mState = 1001;
        } else if (EmptyUtil.isNullOrEmpty(address)) {
            mState = 1002;
        } else if (EmptyUtil.isNullOrEmpty(model)) {
            mState = 2000;
        } else if (!isSignTimeCheck) {
            mState = 3000;
        } else if (!isRangeCheck) {
            mState = 3001;
        }

        if (mState != 3001) {
            tvErrorSign.setVisibility(View.GONE);
            ivErrorEnter.setVisibility(View.INVISIBLE);
        } else {
            ivErrorEnter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Messages are written one after another, so a later setErrorInfo overwrites an earlier one.
     * For example, outside the window the time message replaces the range message, and the card
     * hidden because the fix is in range is shown again.
     */
    private void checkState() {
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
                // Each time is today's date plus the server's time of day.
                String startTime = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd") + " " + model.getGroup().getStarttime();
                String endTime = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd") + " " + model.getGroup().getEndtime();
                String lateTime = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd") + " " + model.getGroup().getLatetime();

                long now = System.currentTimeMillis();
                // Each joined string is parsed with an HH:mm pattern, so seconds in the server's
                // times would not fit the pattern.
                long start = TimeUtils.string2Timestamp2(startTime, "yyyy-MM-dd HH:mm");
                long end = TimeUtils.string2Timestamp2(endTime, "yyyy-MM-dd HH:mm");
                long late = TimeUtils.string2Timestamp2(lateTime, "yyyy-MM-dd HH:mm");

                // 结束时间小于开始时间
                if (end < start) {
                    // An end before the start means the window crosses midnight. For example,
                    // start 22:00 and end 06:00 move the start to 22:00 the day before while now
                    // is before 06:00, else the end to 06:00 the next day, by 86,400,000 ms. The
                    // late time moves with the part it lies in: from the start on with the start,
                    // before it with the end.
                    if (now < end) {
                        if (late >= start) late -= 24 * 60 * 60 * 1000;
                        start -= 24 * 60 * 60 * 1000;
                    } else {
                        if (late < start) late += 24 * 60 * 60 * 1000;
                        end += 24 * 60 * 60 * 1000;
                    }
                }

                tvSignStartTime.setText(TimeUtils.getTimeForLong(start, "yyyy-MM-dd HH:mm"));
                tvSignEndTime.setText(TimeUtils.getTimeForLong(end, "yyyy-MM-dd HH:mm"));
                tvSignLateTime.setText(TimeUtils.getTimeForLong(late, "yyyy-MM-dd HH:mm"));

                // Reads the clock again instead of using now. A late time equal to the current
                // millisecond does not count as late.
                if (late < System.currentTimeMillis()) {
                    isSignLate = true;
                    tvTitle.setText("迟到打卡");
                } else {
                    isSignLate = false;
                }

                mRange = model.getGroup().getDistance();

                // A group already marked "1" gets the signed title, overriding the late title set
                // just above.
                if ("1".equals(model.getGroup().getHas())) {
                    tvTitle.setText("已打卡");
                }

                // Both bounds are exclusive, so a now exactly equal to start or end counts as
                // outside the window.
                if (!(start < now && now < end)) {
                    isSignTimeCheck = false;
                    setErrorInfo("不在考勤时间！");
                } else {
                    isSignTimeCheck = true;

                    if (isRangeCheck) {
                        if (isSignGroupAccess) {
                            cvErrorInfo.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Runs even when the model is null, so the button drawable then follows only the range
            // and time flags.
            checkSignAction();
        } else {
            setErrorInfo(getString(R.string.student_sign_group_not_found));
            tvGroup.setText(R.string.student_sign_group_not_found);
        }
    }

    /**
     * 定位功能检查
     */
    private void checkPermission() {
        // Shows or hides the blocking location dialog and the location row according to whether
        // the last fix had an address.
        if (!isPermissionCheck) {
            llLocation.setVisibility(View.GONE);

            showFailLocationDialog(true);

            setErrorInfo("定位功能未开启！");
        } else {
            llLocation.setVisibility(View.VISIBLE);
            showFailLocationDialog(false);
        }
    }

    /**
     * Every error makes the card visible again, even if an earlier check hid it.
     */
    private void setErrorInfo(String errorInfo) {
        cvErrorInfo.setVisibility(View.VISIBLE);
        tvErrorInfo.setText(errorInfo);
    }

    /**
     * 检查签到范围
     */
    private void checkSignRange() {
        // Without a group there is nothing to measure, so isRangeCheck keeps its previous value.
        if (model == null) return;
        try {
            // A group with no position allows signing from anywhere.
            if (EmptyUtil.isNullOrEmpty(model.getGroup().getPosition())) {
                isRangeCheck = true;
                checkSignAction();
                return;
            }
            String value = model.getGroup().getPosition();
            // Position is read as latitude then longitude, in the same order as mLat, mLon in the
            // call below. For example, "30.5,114.3" gives x1 = 30.5 and y1 = 114.3.
            String[] temp = value.split(",");
            double x1 = Double.parseDouble(temp[0]);
            double y1 = Double.parseDouble(temp[1]);
            KLog.d("localLon: " + mLon + " localLat: " + mLat + " serverLon: " + y1 + " serverLat: " + x1);
            double distance = DistanceCalculateOfVincentyUtil.getDistance(mLat, mLon, x1, y1);
            KLog.d("Vincenty公式计算实际距离：" + distance);
            // The comparison is strict: with mRange 150, a distance of 149.9 passes and exactly
            // 150 fails.
            isRangeCheck = distance < mRange;
            checkSignAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The signed drawable is applied last, so it wins over both the active and the grey one.
     */
    private void checkSignAction() {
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

    @Override
    protected void onDestroy() {
        // Stops the periodic updates so that no fix reaches the handler after the views are gone.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than OK, including backing out of ErrorSignActivity, leaves the title
        // unchanged. The request code is not checked.
        if (resultCode != RESULT_OK) {
            return;
        }

        tvTitle.setText("已打卡");
    }

    /**
     * 显示定位权限提示框
     */
    private void showFailLocationDialog(boolean isShow) {
        // The dialog is built once and shown again while it exists. Hiding it dismisses it and
        // drops the reference, so the next show builds a new one. Neither the back key nor a tap
        // outside can close it.
        try {
            if (isShow) {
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
                    failLocationDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSignRule() {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_rule", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<SignRuleModel>>() {
                    }.getType());
                    // mNotice stays null if this fails or has not returned yet, and showSignRule
                    // then shows an empty rule.
                    mNotice = ((SignRuleModel) res.getData()).getRule();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showSignRule() {
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_dialog_sign_notice_view, false)
                .build();

        // The close button is wired only when the custom view exists, but the dialog is shown
        // either way.
        View view = dialog.getCustomView();
        if (view != null) {
            final TextView btn1 = (TextView) view.findViewById(R.id.bt1);
            final TextView tvRule = view.findViewById(R.id.tvRule);

            tvRule.setText(mNotice);

            btn1.setOnClickListener(v -> dialog.dismiss());
        }

        dialog.show();
    }

    private void setSignIn(String note, boolean isError) {
        ToolUtils.showProgressDialog(mContext, "正在上传位置信息...");
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_add", JUtils.getToken(mContext));
        KLog.d(url);
        // The position always comes from the last fix. The abnormal, note and noGroup parameters
        // are added only when their condition holds.
        PostFormBuilder builder = OkHttpUtils.post().addParams("position", mLat + "," + mLon).url(url);
        if (isError) {
            builder.addParams("abnormal", "1");
        }
        if (!EmptyUtil.isNullOrEmpty(note)) {
            builder.addParams("note", note);
        }
        if (!isSignGroupAccess) {
            builder.addParams("noGroup", "1");
        }
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog closes before parsing starts, so a parse error
                        // cannot leave it open.
                        ToolUtils.cancelProgressDialog();
                        try {
                            KLog.json(response);
                            BaseTRes res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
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
                                    // Marking the local group "1" blocks another post from the
                                    // button and keeps the signed drawable in later checks.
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
}
