/*
 * Runs a student's location-based check-in screen. It reads the stored student name, asks for a
 * location fix every 10 seconds, and fetches the sign group and the sign rule from the server.
 * Fixes and the group response may arrive in either order, so both paths recompute the distance to
 * the group's position, whether now lies in the group's time window, the error card and the button
 * look. State shared across these callbacks lives in the coordinate fields, the model and the
 * check flags. A tap on the button, once range and time checks pass and the group is not already
 * signed, posts the position (and a note when late) to the server.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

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

import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 */
public class SignInFragment extends Fragment {

    /**
     * Bound by ButterKnife in onCreateView; this row is hidden while the last fix has no address
     * and shown again once one arrives.
     */
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    //-------------------------------------------------------------------------------------------------
    @BindView(R.id.cvErrorInfo)
    CardView cvErrorInfo;
    @BindView(R.id.ivErrorImage)
    ImageView ivErrorImage;
    @BindView(R.id.tvErrorInfo)
    TextView tvErrorInfo;
    @BindView(R.id.ivErrorEnter)
    ImageView ivErrorEnter;


    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tcTimeNow)
    TextClock tcTimeNow;
    @BindView(R.id.rlSignInContent)
    RelativeLayout rlSignInContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSignStartTime)
    TextView tvSignStartTime;
    @BindView(R.id.tvSignEndTime)
    TextView tvSignEndTime;
    @BindView(R.id.tvSignLateTime)
    TextView tvSignLateTime;
    @BindView(R.id.tvErrorSign)
    TextView tvErrorSign;
    /**
     * Coordinates of the latest fix, in the coordinate type set on the location options; they stay
     * 0 until the first non-null fix and are sent as "lat,lon" when signing in.
     */
    private double mLat;
    private double mLon;
    /**
     * Rule text from getSignRule; stays null until that response parses, and is shown as-is in
     * showSignRule.
     */
    private String mNotice;

    //--------------------------------------------------------------------------------------------------
    private String mStuName;
    /**
     * Read from the "info" preferences in initConstants; an absent key gives an empty string.
     */
    private String mStuId;

    /**
     * Null until the sign-group response parses; the time-window logic and the button look only
     * touch it behind null checks.
     */
    private SignGroupModel model;

    private SharedPreferences preferences;

    /**
     * Set by dealWithLocationSet from whether the last fix carried a non-empty address, not from
     * the permission API.
     */
    private boolean isPermissionCheck;
    /**
     * True only when the loaded group has a non-empty id; gates the group label, the time window
     * and the error-card routing.
     */
    private boolean isSignGroupAccess;
    private LocationManager locationManager;

    /**
     * Both are created in getNowLocation and released in onDestroyView.
     */
    private LocationHandler myLocationListener;
    private LocationClient mLocationClient;

    /**
     * True when the distance to the group position is under mRange, or when the group has no
     * position at all.
     */
    private boolean isRangeCheck;
    /**
     * True only while now lies strictly between the window start and end computed in checkState.
     */
    private boolean isSignTimeCheck;
    private Context mContext;

    /**
     * Static, so the value is shared by every instance and keeps the last group's distance after
     * the fragment is recreated; 150 applies only until a group response sets it.
     */
    private static double mRange = 150;
    /**
     * Last distance from checkSignRange; shown in the out-of-range message as an int of at least
     * 1.
     */
    private double realDistance;

    /**
     * Set in checkState once the late time has passed; a tap then asks for a note before signing
     * in.
     */
    private boolean isSignLate;
    /**
     * Built lazily on first show and set back to null after dismissal, so the next show builds a
     * fresh one.
     */
    private MaterialDialog failLocationDialog;

    /*
    1000 未授予权限
    1001 未开启定位
    1002 定位中...
    2000 未加入考勤分组
    3000 不在考勤时间
    3001 不在打卡范围
    */
    private int mState = 1000;
    /**
     * Shares the loaded group model with other parts of the same activity.
     */
    private SignStatisticViewModel viewModel;

    public SignInFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sign_in_with_location, container, false);
        // Binding must happen before any bound view is touched, which is why it runs before the
        // view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, since the later steps use mContext, locationManager and
        // viewModel.
        initConstants();
        initViews();
        // A failure while starting location is printed and ignored so the group and rule requests
        // still go out.
        try {
            getNowLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both requests run independently of the location fixes; whichever finishes last leaves
        // the final UI state.
        getSignGroup();
        getSignRule();

    }

    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mStuName = preferences.getString("name", "");
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Scoped to the activity, so every fragment of that activity gets the same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);
    }


    private void initViews() {

        tvStudentName.setText(mStuName);
        // Placeholders shown until the group response and the first fix replace them.
        tvGroup.setText(R.string.student_sign_group_not_found);

        tvErrorInfo.setText("定位中...");
        ivErrorImage.setImageResource(R.mipmap.ic_location_fail);

    }

    private void getNowLocation() throws Exception {
        mLocationClient = new LocationClient(mContext);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes come in this coordinate type and feed the distance check directly.
        option.setCoorType("bd09ll");
        option.setPriority(3);
        // Asking for all address data fills location.getAddress().address; an empty address is
        // treated as no location.
        option.setAddrType("all");
        // Repeats a fix every 10000 ms, and each fix reruns the range, state and status checks.
        option.setScanSpan(10000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();
        // Per fix: store coordinates, update the address row and location dialog, recompute range,
        // refresh the window and card, then derive the status code.
        myLocationListener.setOnLocationReceiveHandler(location -> {
            // A null fix is ignored, so the previous coordinates and flags stay in force.
            if (location == null) {
                return;
            }
            mLon = location.getLongitude();
            mLat = location.getLatitude();
            // 设置定位信息
            dealWithLocationSet(location.getAddress().address);
            checkSignRange();
            checkState();
            checkSignState(location.getAddress().address);
        });
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    @Override
    public void onDestroyView() {
        // Stops updates so later fixes cannot reach views that are being unbound.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            mLocationClient.stop();
        }
        super.onDestroyView();
    }

    /**
     * 获取班级考勤分组
     */
    private void getSignGroup() {
        // The sign-group endpoint URL carries the login token from JUtils.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_group", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast appears; model stays null and the group
                        // flag stays false.
                        ToastUtils.show(R.string.base_server);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            Type resultType = new TypeToken<BaseTRes<SignGroupModel>>() {
                            }.getType();
                            BaseTRes resData = GsonUtils.fromJson(response, resultType);

                            // If the data is missing, model.getGroup() throws and the catch below
                            // prints it, leaving the flags unchanged.
                            model = (SignGroupModel) resData.getData();
                            // An empty group id marks the student as not in a group.
                            isSignGroupAccess = !EmptyUtil.isNullOrEmpty(model.getGroup().getId());
                            // A fix that came before the group is measured now, with the group's
                            // distance, instead of at the next fix.
                            mRange = model.getGroup().getDistance();
                            // Recomputes only once a fix with an address has arrived, so the
                            // stored coordinates are real ones.
                            if (isPermissionCheck) {
                                checkSignRange();
                            }
                            ((MutableLiveData) viewModel.getSignGroupModel()).setValue(resData.getData());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Runs after the catch, so the group label and card refresh even when
                        // parsing failed.
                        checkState();
                    }
                });
    }

    //--------------------------------------------------------------------------------------

    private void dealWithLocationSet(String address) {
        // The address is shown even when empty, which clears the row text.
        tvLocation.setText(address);
        if (EmptyUtil.isNullOrEmpty(address)) {
            //不可定位
            isPermissionCheck = false;
        } else {
            //可定位
            isPermissionCheck = true;
        }
        checkPermission();
    }

    /**
     * 检查签到状态
     */
    private void checkSignState(String address) {
        // Read on every fix, so turning GPS off is picked up at the next fix.
        boolean gpsIsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //位置权限是否开启
        if (!PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            mState = 1000;
        } else if (!gpsIsOpen) {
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
        // Only the out-of-range state shows the arrow on the error card, matching the card click
        // that opens ErrorSignActivity.
        if (mState != 3001) {
            tvErrorSign.setVisibility(View.GONE);
            ivErrorEnter.setVisibility(View.INVISIBLE);
        } else {
            ivErrorEnter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Later setErrorInfo calls overwrite earlier ones, so an out-of-window message replaces an
     * out-of-range one from the same pass.
     */
    private void checkState() {
        if (isSignGroupAccess) {
            tvGroup.setText(R.string.student_sign_group_accessed);
            if (!isRangeCheck) {
                // The int cast truncates and the max keeps it at least 1: 0.4 prints 1, 152.8
                // prints 152.
                setErrorInfo("不在考勤范围内，距离考勤点"
                        + (int) Math.max(1, realDistance) + "米！");
            } else if (isSignGroupAccess) {
                cvErrorInfo.setVisibility(View.GONE);
            }
            if (!EmptyUtil.isNullOrEmpty(model)) {
                // Group times are clock times; each is joined with today's date and parsed with
                // "yyyy-MM-dd HH:mm" below. Example: a start of 08:00 gives today at 08:00.
                String start = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd")
                        + " "
                        + model.getGroup().getStarttime();
                String end = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd")
                        + " "
                        + model.getGroup().getEndtime();
                String late = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd")
                        + " "
                        + model.getGroup().getLatetime();
                long now = System.currentTimeMillis();
                long startStamp = TimeUtils.string2Timestamp2(start, "yyyy-MM-dd HH:mm");
                long endStamp = TimeUtils.string2Timestamp2(end, "yyyy-MM-dd HH:mm");
                long lateStamp = TimeUtils.string2Timestamp2(late, "yyyy-MM-dd HH:mm");
                if (endStamp < startStamp) {
                    // An end time earlier than the start means the window runs past midnight. Before
                    // today's end the start moves to the previous day, otherwise the end moves to the
                    // next day. Example: start 22:00 and end 06:00 give an end of 06:00 tomorrow at
                    // 23:00. The late time moves with the part it lies in: from the start on with
                    // the start, before it with the end.
                    if (now < endStamp) {
                        if (lateStamp >= startStamp) lateStamp -= (24 * 60 * 60 * 1000);
                        startStamp -= (24 * 60 * 60 * 1000);
                    } else {
                        if (lateStamp < startStamp) lateStamp += (24 * 60 * 60 * 1000);
                        endStamp += (24 * 60 * 60 * 1000);
                    }
                }
                // The labels show the window after any midnight shift, with full dates.
                tvSignStartTime.setText(TimeUtils.getTimeForLong(startStamp, "yyyy-MM-dd HH:mm"));
                tvSignEndTime.setText(TimeUtils.getTimeForLong(endStamp, "yyyy-MM-dd HH:mm"));
                tvSignLateTime.setText(TimeUtils.getTimeForLong(lateStamp, "yyyy-MM-dd HH:mm"));
                // Lateness is judged against the late time in the same window as start and end.
                if (lateStamp < System.currentTimeMillis()) {
                    isSignLate = true;
                    tvTitle.setText("迟到打卡");
                } else {
                    isSignLate = false;
                }
                // Refreshes mRange from the group on every pass, not only on the group response.
                mRange = model.getGroup().getDistance();
                //已经签到
                if ("1".equals(model.getGroup().getHas())) {
                    tvTitle.setText("已打卡");
                }
                // Bounds are strict: exactly at the start or end counts as outside the window.
                if (startStamp < now && now < endStamp) {
                    isSignTimeCheck = true;
                    // The card is hidden only when the range check also passes, so an out-of-range
                    // message stays visible.
                    if (isRangeCheck && isSignGroupAccess) {
                        cvErrorInfo.setVisibility(View.GONE);
                    }
                } else {
                    isSignTimeCheck = false;
                    setErrorInfo("不在考勤时间！");
                }
            }
            // Repaints the button after the time flag changes.
            checkSignAction();

        } else {
            // Without a group the card shows the not-found text, and time and range are left as
            // they were.
            setErrorInfo(getString(R.string.student_sign_group_not_found));
            tvGroup.setText(R.string.student_sign_group_not_found);
        }
    }

    /**
     * Driven by whether the last fix had an address; each fix without one reshows the dialog and
     * sets the card text.
     */
    private void checkPermission() {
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
     * Always makes the card visible; callers hide it separately once their checks pass.
     */
    private void setErrorInfo(String info) {
        cvErrorInfo.setVisibility(View.VISIBLE);
        tvErrorInfo.setText(info);
    }

    /**
     * 检查是否在签到范围内
     */
    private void checkSignRange() {
        //考勤位置
        //计算距离
        if (model != null) {
            try {
                // A group without a position has no distance limit, so the range check passes at
                // once.
                if (EmptyUtil.isNullOrEmpty(model.getGroup().getPosition())) {
                    isRangeCheck = true;
                    checkSignAction();
                    return;
                }
                // Position text is "lat,lon", latitude first, the same order setSignIn sends;
                // malformed text throws into the catch and leaves isRangeCheck unchanged.
                String[] posArray = model.getGroup().getPosition().split(",");
                double fixLat = Double.parseDouble(posArray[0]);
                double fixLon = Double.parseDouble(posArray[1]);
                // Vincenty's ellipsoid formula on the two points. Example: 120 against a range of
                // 150 passes; exactly 150 fails because the comparison is strict.
                realDistance = DistanceCalculateOfVincentyUtil.getDistance(mLat, mLon, fixLat, fixLon);
                KLog.d("Vincenty公式计算实际距离：" + realDistance);
                isRangeCheck = realDistance < mRange;
                checkSignAction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Three looks: active when range and time pass, gray otherwise, and the signed look overrides
     * both once "has" is "1".
     */
    private void checkSignAction() {
        if (isRangeCheck && isSignTimeCheck) {
            rlSignInContent.setBackgroundResource(R.drawable.selector_sign_btn);
        } else {
            rlSignInContent.setBackgroundResource(R.drawable.selector_sign_btn_gray);
        }
        if (!EmptyUtil.isNullOrEmpty(model)) {
            //已经签到
            if ("1".equals(model.getGroup().getHas())) {
                rlSignInContent.setBackgroundResource(R.drawable.selector_signed_btn);
            }
        }

    }

    /**
     * The dialog cannot be closed by back or an outside touch. Any exception from building,
     * showing or dismissing is printed and ignored.
     */
    private void showFailLocationDialog(boolean show) {
        try {
            if (show) {
                if (failLocationDialog == null) {
                    failLocationDialog = new MaterialDialog.Builder(mContext)
                            .title("定位失败")
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .content(R.string.leave_location_function_notice)
                            .positiveText(R.string.settings)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Opens the app's location settings so the user can enable
                                    // location.
                                    Utils.startAppGPSSettings(mContext);
                                }
                            })
                            .build();
                    failLocationDialog.show();
                } else {
                    // An existing dialog is reshown only when hidden, so repeated fixes do not
                    // stack copies.
                    if (failLocationDialog != null && !failLocationDialog.isShowing()) {
                        failLocationDialog.show();
                    }
                }
            } else {
                // Dismissal happens only when a fix with an address arrives while the dialog is
                // showing.
                if (failLocationDialog != null && failLocationDialog.isShowing()) {
                    failLocationDialog.dismiss();
                    failLocationDialog = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    private void getSignRule() {
        // Same endpoint as the group request, asking for the rule text instead.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_rule", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils
                .get()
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
                            Type resultType = new TypeToken<BaseTRes<SignRuleModel>>() {
                            }.getType();
                            BaseTRes resData = GsonUtils.fromJson(response, resultType);
                            // Missing data throws here and is printed, so mNotice stays null.
                            mNotice = ((SignRuleModel) resData.getData()).getRule();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * ButterKnife routes clicks on these four views to this method.
     */
    @OnClick({R.id.rlSignInContent, R.id.llTopContent, R.id.cvErrorInfo, R.id.tvRule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvErrorInfo:
                // The card click is handled only when ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2()) {
                    // The card routes by the first failing flag: no address shows the location
                    // dialog, no group shows an info dialog, and in window but out of range opens
                    // ErrorSignActivity. Other combinations do nothing.
                    if (!isPermissionCheck) {
                        showFailLocationDialog(true);
                    } else {
                        if (!isSignGroupAccess) {
                            new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext)
                                    .title("未加入考勤组")
                                    .content("请联系班主任设置考勤分组")
                                    .negativeText("上报异常")
                                    .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog,
                                                            com.afollestad.materialdialogs.DialogAction which) {
                                        }
                                    })
                                    .positiveText("确定")
                                    .build().show();
                        } else {
                            if (isSignTimeCheck && !isRangeCheck) {
                                // Started for a result with request code 1000.
                                startActivityForResult(new Intent(mContext, ErrorSignActivity.class), 1000);
                            }
                        }
                    }
                }
                break;
            case R.id.llTopContent:
                if (ToolUtils.isFastClick2()) {
                    // Opens the group dialog on the parent fragment manager under a fixed tag.
                    StudentSignGroupDialog newIntent = StudentSignGroupDialog.getNewIntent();
                    newIntent.show(getParentFragmentManager(), "StudentSignGroupDialog");
                }
                break;
            case R.id.rlSignInContent:
                // isSignTimeCheck only becomes true inside the model null check in checkState, so
                // model is non-null whenever this branch runs.
                if (isRangeCheck
                        && isSignTimeCheck) {
                    if (ToolUtils.isFastClick2()) {
                        //已签到
                        if ("1".equals(model.getGroup().getHas())) {
                            return;
                        }
                        // When late, the third input argument is false, which blocks an empty
                        // note; the entered text goes to setSignIn.
                        if (isSignLate) {
                            new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext)
                                    .title("添加考勤备注")
                                    .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                    .input(
                                            "请输入迟到或签到异常原因",
                                            "", false, (dialog, input) -> {
                                                //签到
                                                setSignIn(input.toString());
                                            })
                                    .positiveText(R.string.dialog_positive)
                                    .negativeText(R.string.dialog_negative)
                                    .build()
                                    .show();
                        } else {
                            //签到
                            setSignIn("");
                        }
                    }
                }
                break;
            case R.id.tvRule:
                // The rule link uses a click guard keyed by the view id rather than the shared
                // one.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    showSignRule();
                }
                break;
        }
    }

    /**
     * Builds the dialog from a custom layout, fills in mNotice and lets bt1 dismiss it; if the
     * custom view is null the dialog is shown unfilled.
     */
    private void showSignRule() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.custom_dialog_sign_notice_view, false)
                .build();
        View customView = dialog.getCustomView();
        if (customView != null) {
            TextView bt1 = customView.findViewById(R.id.bt1);
            TextView tvRule = customView.findViewById(R.id.tvRule);
            tvRule.setText(mNotice);
            bt1.setOnClickListener(v -> dialog.dismiss());
        }

        dialog.show();
    }

    private void setSignIn(String note) {
        // The progress dialog is cancelled in both callbacks, on error and on response.
        ToolUtils.showProgressDialog(mContext, "正在上传位置信息...");
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_add", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder post = OkHttpUtils
                .post()
                .addParams("position", mLat + "," + mLon)
                .url(url);
        // A note is sent only when non-empty, which holds only on the late path.
        if (!EmptyUtil.isNullOrEmpty(note)) {
            post.addParams("note", note);
        }
        // The noGroup flag goes along whenever the group check has not passed.
        if (!isSignGroupAccess) {
            post.addParams("noGroup", "1");
        }
        post.build()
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
                            Type resultType = new TypeToken<BaseTRes<String>>() {
                            }.getType();
                            BaseTRes resData = GsonUtils.fromJson(response, resultType);
                            // On success the title, button look and model flag all switch to
                            // signed, so later checkState and checkSignAction passes and button
                            // taps keep that state.
                            if (resData.isSuccess()) {
                                MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                        .title("打卡成功")
                                        .cancelable(true)
                                        .canceledOnTouchOutside(true)
                                        .positiveText(R.string.dialog_positive)
                                        .build();
                                dialog.show();
                                //已签到
                                tvTitle.setText("已打卡");
                                rlSignInContent.setBackgroundResource(R.drawable.selector_signed_btn);
                                if (!EmptyUtil.isNullOrEmpty(model)) {
                                    model.getGroup().setHas("1");
                                }
                            } else {
                                // A failed sign-in shows the server's message and changes no
                                // state.
                                ToastUtils.show(resData.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }
}
