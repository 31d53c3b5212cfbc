/*
 * Runs a student attendance check-in screen that works out whether the student may sign in now and
 * then posts the sign-in. On view creation it reads the stored identity, then either blocks with a
 * device-mismatch dialog or starts a location client that reports every five seconds. In parallel
 * it requests the sign group and the sign rule over HTTP. Location callbacks and the group
 * response write the same flags (isPermissionCheck, isRangeCheck, isSignTimeCheck,
 * isSignGroupAccess) and may arrive in either order, so each path re-runs the checks it can. Those
 * flags drive the error card, the button background and what a tap on the button does.
 */
package com.brivavia.wisdom.ui.activity.student.sign.signAction;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.ui.activity.student.sign.SignStatisticViewModel;
import com.brivavia.wisdom.ui.activity.student.sign.StudentSignGroupDialog;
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
public class SignInFragment extends Fragment {
    private Context mContext;
    private String mStuId;
    private String mStuName;
    /**
     * True when the latest fix carried a non-empty address, not when a permission was checked. It
     * also decides whether the group response may measure range at once.
     */
    private boolean isPermissionCheck;
    /**
     * Stays null until a sign group response parses. Most readers test it first because fixes can
     * arrive before it.
     */
    private SignGroupModel model;
    private SharedPreferences preferences;
    /**
     * True when the group response holds a non-empty group id. It selects between the timing
     * branch and the not-found branch in checkState.
     */
    private boolean isSignGroupAccess;
    /**
     * Set only inside checkState once a model exists, so it can be true only after a group has
     * arrived.
     */
    private boolean isSignTimeCheck;
    /**
     * True once today's late time has passed. The sign button then asks for a note before posting.
     */
    private boolean isSignLate;
    private SignStatisticViewModel viewModel;
    private LocationManager locationManager;
    /**
     * True when the group has no position or the last fix lies strictly within mRange. It stays
     * false until checkSignRange runs with a model.
     */
    private boolean isRangeCheck;
    private LocationHandler myLocationListener;
    private LocationClient mLocationClient;
    /**
     * Meters from the latest fix to the group position. The error text shows it truncated to an
     * int and at least 1, so 0.4 shows as 1 and 230.7 as 230.
     */
    private double realDistance;
    private double mLat;//位置信息的经纬度
    private double mLon;
    /**
     * Static, so the value is shared by every instance and outlives this fragment. The 150 applies
     * only until a group response or checkState stores the group distance.
     */
    private static double mRange = 150;//位置设置的范围
    /**
     * Only the exact value "1" blocks the screen. An empty or any other stored value lets location
     * start.
     */
    private String isCheat;//撞库验证
    private String deviceBelongName;
    private MaterialDialog failLocationDialog;
    private String mNotice;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSignStartTime)
    TextView tvSignStartTime;
    @BindView(R.id.tvSignEndTime)
    TextView tvSignEndTime;
    @BindView(R.id.tvSignLateTime)
    TextView tvSignLateTime;
    @BindView(R.id.tcTimeNow)
    TextClock tcTimeNow;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.llLocation)
    LinearLayout llLocation;
    @BindView(R.id.rlSignInContent)
    RelativeLayout rlSignInContent;
    @BindView(R.id.tvErrorInfo)
    TextView tvErrorInfo;
    @BindView(R.id.cvErrorInfo)
    CardView cvErrorInfo;
    @BindView(R.id.tvErrorSign)
    TextView tvErrorSign;
    @BindView(R.id.ivErrorImage)
    ImageView ivErrorImage;
    @BindView(R.id.ivErrorEnter)
    ImageView ivErrorEnter;
    /**
     * Starts at 9 so the first fix without an address raises it to 10 and shows the failure dialog
     * at once. The next address-less fix resets it to 1 and raises it to 2. After that, the dialog
     * appears again only when the count climbs back to 10, eight further failed fixes later.
     */
    private int errorLocationCount = 9;
    /**
     * Codes set by checkSignState: 1000 no location permission, 1001 GPS off, 1002 empty address,
     * 2000 no group model, 3000 outside the time window, 3001 out of range. No branch resets it
     * when every check passes, so the previous code is kept.
     */
    private int mState = 1000;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sign_in_with_location, container, false);
        // Binding must come before onViewCreated, because initViews and every later handler use
        // the bound views.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: mContext, preferences, locationManager and viewModel are used by
        // everything after it.
        initConstants();
        initViews();
        try {
            // When the device is flagged, location never starts but the group and rule requests
            // below still run. An exception thrown while setting up location is caught here so
            // those requests are still made.
            if ("1".equals(isCheat)) {
                showDeviceNotMatch();
            } else {
                getNowLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both requests run while location is being resolved, so their responses and the first fix
        // can come in any order.
        getSignGroup();
        getSignRule();
    }

    /**
     * 常量区域
     */
    private void initConstants() {
        mContext = requireContext();
        // Every value read from the "info" preferences defaults to an empty string when absent.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mStuName = preferences.getString("name", "");
        isCheat = preferences.getString("IS_CHEAT", "");
        deviceBelongName = preferences.getString("DEVICE_BELONG_NAME", "");
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Scoped to the activity, so other fragments of the same activity see the group model
        // posted in getSignGroup.
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        tvStudentName.setText(mStuName);
        // Placeholder text stays until checkState writes the group status.
        tvGroup.setText("正在获取考勤数据");
        tvErrorInfo.setText("定位中...");
        ivErrorImage.setImageResource(R.mipmap.ic_location_fail);
    }

    /**
     * 撞库验证
     */
    private void showDeviceNotMatch() {
        String text = getString(R.string.base_device_info_not_match, deviceBelongName);
        // The dialog cannot be cancelled or dismissed by an outside touch. Its only way out is the
        // positive button, which finishes the host activity.
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title("无法打卡")
                .content(text)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .positiveText(R.string.dialog_understand)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }).cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }).build();
        if (dialog.getContentView() != null) {
            TextView textView = dialog.getContentView().findViewById(R.id.md_content);
            // Replaces the plain content with the same string formatted as HTML, so the device
            // owner's name appears colored.
            textView.setText(Html.fromHtml(getString(R.string.base_device_info_not_match, "<font color='#00acff'> " + deviceBelongName + "</font>")));
        }
        dialog.show();
    }

    /**
     * 获取当前位置
     */
    private void getNowLocation() throws Exception {
        LocationClient.setAgreePrivacy(true);
        mLocationClient = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        // Address type "all" is required because the returned address is what marks a fix as
        // usable. The 5000 ms scan span makes the handler run repeatedly.
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setPriority(3);
        option.setAddrType("all");//设置是否需要地址信息，默认不需要
        option.setScanSpan(5000);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocationClient.setLocOption(option);
        myLocationListener = new LocationHandler();
        // Order matters: the address first sets isPermissionCheck, then range is measured with the
        // new coordinates, then checkState reads isRangeCheck and refreshes time, and
        // checkSignState runs last.
        myLocationListener.setOnLocationReceiveHandler(location -> {
            // Fixes that arrive after the fragment has left its activity are dropped before any
            // view is touched.
            if (getActivity() == null || location == null) {
                return;
            }
            mLon = location.getLongitude();
            mLat = location.getLatitude();
            dealWithLocationSet(location.getAddress().address);
            checkSignRange();
            checkState();
            checkSignState(location.getAddress().address);
        });
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    /**
     * 获取用户签到组信息 是否加入了签到组
     */
    private void getSignGroup() {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_group", JUtils.getToken(mContext));
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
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
                    // A null data object or group throws here and is caught, leaving
                    // isSignGroupAccess at its previous value.
                    model = res.getData();
                    isSignGroupAccess = !EmptyUtil.isNullOrEmpty(model.getGroup().getId());
                    // A fix that came before the group is measured now, with the group's
                    // distance, instead of at the next fix.
                    mRange = model.getGroup().getDistance();
                    // Measures only when a usable fix has already set mLat and mLon; otherwise the
                    // next fix measures.
                    if (isPermissionCheck) {
                        checkSignRange();
                    }
                    viewModel.getSignGroupModel().setValue(res.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether parsing succeeded or not, so a failed response still shows the
                // not-found state.
                checkState();
            }
        });
    }

    /**
     * 用于处理获取当前位置信息后的设置
     *
     * @param address 地理位置显示
     */
    private void dealWithLocationSet(String address) {
        tvLocation.setText(address);
        // Wraps the counter back to 1 once it has reached 10, so the dialog threshold is met only
        // once per cycle.
        if (10 <= errorLocationCount) {
            errorLocationCount = 1;
        }
        // An empty address counts as a failed fix even if coordinates came back. It clears
        // isPermissionCheck and advances the failure count.
        if (EmptyUtil.isNullOrEmpty(address)) {
            isPermissionCheck = false;
            errorLocationCount++;
        } else {
            isPermissionCheck = true;
        }
        checkPermission();
    }

    /**
     * 用户签入验证异常监测
     */
    private void checkSignState(String address) {
        // The first failing condition in this order decides mState. Permission is checked before
        // GPS, then address, then model, then time, then range.
        boolean isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            mState = 1000;
        } else if (!isGpsProviderEnabled) {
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
        // Only the out-of-range state shows the arrow that leads to the exception sign-in screen.
        if (mState != 3001) {
            tvErrorSign.setVisibility(View.GONE);
            ivErrorEnter.setVisibility(View.INVISIBLE);
        } else {
            ivErrorEnter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新所有的状态信息
     */
    private void checkState() {
        if (isSignGroupAccess) {
            tvGroup.setText(R.string.student_sign_group_accessed);
            // Until range is measured, isRangeCheck is false, so the distance message can appear
            // with realDistance still 0, shown as 1 meter.
            if (!isRangeCheck) {
                setErrorInfo("不在考勤范围内，距离考勤点" + ((int) Math.max(1, realDistance)) + "米！");
            } else if (isSignGroupAccess) {
                cvErrorInfo.setVisibility(View.GONE);
            }
            if (!EmptyUtil.isNullOrEmpty(model)) {
                // Group times are HH:mm strings joined to today's date and parsed back. For
                // example, with start 07:30, late 08:00 and end 09:00, all three become today's
                // timestamps, and the midnight shift below leaves them unchanged.
                String startTime = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd") + " " + model.getGroup().getStarttime();
                String endTime = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd") + " " + model.getGroup().getEndtime();
                String lateTime = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd") + " " + model.getGroup().getLatetime();
                long nowTime = System.currentTimeMillis();
                long startStamp = TimeUtils.string2Timestamp2(startTime, "yyyy-MM-dd HH:mm");
                long endStamp = TimeUtils.string2Timestamp2(endTime, "yyyy-MM-dd HH:mm");
                long lateStamp = TimeUtils.string2Timestamp2(lateTime, "yyyy-MM-dd HH:mm");
                // An end time earlier than the start means the window crosses midnight. For
                // example, 22:00–06:00 becomes yesterday 22:00 to today 06:00 before 06:00, and
                // today 22:00 to tomorrow 06:00 after it. The late time moves with the part it
                // lies in: from the start on with the start, before it with the end.
                if (endStamp < startStamp) {
                    if (nowTime < endStamp) {
                        if (lateStamp >= startStamp) lateStamp -= (24 * 60 * 60 * 1000);
                        startStamp -= (24 * 60 * 60 * 1000);
                    } else {
                        if (lateStamp < startStamp) lateStamp += (24 * 60 * 60 * 1000);
                        endStamp += (24 * 60 * 60 * 1000);
                    }
                }
                tvSignStartTime.setText(TimeUtils.getTimeForLong(startStamp, "yyyy-MM-dd HH:mm"));
                tvSignEndTime.setText(TimeUtils.getTimeForLong(endStamp, "yyyy-MM-dd HH:mm"));
                tvSignLateTime.setText(TimeUtils.getTimeForLong(lateStamp, "yyyy-MM-dd HH:mm"));
                // Compared against the shifted late stamp, independent of whether now is inside
                // the window. At 08:10 with late at 08:00, the title switches to the late wording.
                if (lateStamp < System.currentTimeMillis()) {
                    isSignLate = true;
                    tvTitle.setText("迟到打卡");
                } else {
                    isSignLate = false;
                }
                mRange = model.getGroup().getDistance();//动态刷新设置距离的范围
                // An already-signed group overrides any late title set just above.
                if ("1".equals(model.getGroup().getHas())) {
                    tvTitle.setText("已打卡");
                }
                // Both bounds are strict, so a check exactly at the start or end minute counts as
                // outside the window.
                if (startStamp < nowTime && nowTime < endStamp) {
                    isSignTimeCheck = true;
                    if (isRangeCheck && isSignGroupAccess) {
                        cvErrorInfo.setVisibility(View.GONE);
                    }
                } else {
                    isSignTimeCheck = false;
                    setErrorInfo("不在考勤时间！");
                }
            }
            // Refreshes the button even when no model exists yet, using whatever flags are already
            // set.
            checkSignAction();
        } else {
            // Without group access the button background is not refreshed here; it keeps its last
            // state.
            setErrorInfo(getString(R.string.student_sign_group_not_found));
            tvGroup.setText(R.string.student_sign_group_not_found);
        }
    }

    /**
     * 检查定位权限
     */
    private void checkPermission() {
        // The error set here is written before checkState in the location handler, so a range or
        // time message written later replaces it on the card.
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
     * 设置异常信息
     *
     * @param msg 异常信息
     */
    private void setErrorInfo(String msg) {
        // The card holds one message, so the last caller wins.
        cvErrorInfo.setVisibility(View.VISIBLE);
        tvErrorInfo.setText(msg);
    }

    /**
     * 检查用户是否在考勤范围内
     */
    private void checkSignRange() {
        // Without a model nothing changes, and isRangeCheck keeps its previous value.
        if (null != model) {
            try {
                if (EmptyUtil.isNullOrEmpty(model.getGroup().getPosition())) {
                    // A group with no position accepts any location.
                    isRangeCheck = true;
                    checkSignAction();
                    return;
                }
                // Position is "latitude,longitude", for example "30.5,114.3". A value with one
                // part or a non-numeric part throws, is caught, and leaves isRangeCheck unchanged.
                String[] rangeStr = model.getGroup().getPosition().split(",");
                double mDisLat = Double.parseDouble(rangeStr[0]);
                double mDisLon = Double.parseDouble(rangeStr[1]);
                realDistance = DistanceCalculateOfVincentyUtil.getDistance(mLat, mLon, mDisLat, mDisLon);
                KLog.d("Vincenty公式计算实际距离：" + realDistance);
                // Strictly below: with mRange 150, a distance of 149.9 passes and 150.0 fails.
                isRangeCheck = realDistance < mRange;
                checkSignAction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新打卡按钮状态
     */
    private void checkSignAction() {
        // Active only when both range and time pass. The signed background below overrides either
        // state once the group is marked signed.
        if (isRangeCheck && isSignTimeCheck) {
            rlSignInContent.setBackgroundResource(R.drawable.selector_sign_btn);
        } else {
            rlSignInContent.setBackgroundResource(R.drawable.selector_sign_btn_gray);
        }
        if (!EmptyUtil.isNullOrEmpty(model) && "1".equals(model.getGroup().getHas())) {
            rlSignInContent.setBackgroundResource(R.drawable.selector_signed_btn);
        }
    }

    /**
     * 定位失败提示框显示与隐藏
     */
    private void showFailLocationDialog(boolean isShow) {
        try {
            // When asked to show, the dialog appears only once the failure count has reached 10.
            // It is built once and then re-shown if hidden. Any other call, including a show
            // request below the threshold, dismisses it and drops it, so the next show builds a
            // new one.
            if (isShow && 10 <= errorLocationCount) {
                if (failLocationDialog == null) {
                    failLocationDialog = new MaterialDialog.Builder(mContext)
                            .title("定位失败")
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .content(R.string.leave_location_function_notice)
                            .positiveText(R.string.settings)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Sends the user to the location settings so location can be
                                    // turned on.
                                    Utils.startAppGPSSettings(mContext);
                                }
                            }).build();
                    failLocationDialog.show();
                } else if (failLocationDialog != null && !failLocationDialog.isShowing()) {
                    failLocationDialog.show();
                }
            } else if (failLocationDialog != null && failLocationDialog.isShowing()) {
                failLocationDialog.dismiss();
                failLocationDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户签到细则
     */
    private void getSignRule() {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_rule", JUtils.getToken(mContext));
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<SignRuleModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<SignRuleModel>>() {
                    }.getType());
                    // mNotice stays null until this response parses, and showSignRule shows
                    // whatever it holds at tap time.
                    mNotice = res.getData().getRule();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 展示签到细则
     */
    private void showSignRule() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.custom_dialog_sign_notice_view, false)
                .build();
        View view = dialog.getCustomView();
        if (view != null) {
            TextView bt = view.findViewById(R.id.bt1);
            TextView tvMsg = view.findViewById(R.id.tvRule);
            tvMsg.setText(mNotice);
            // The layout supplies its own button, which is the only dismissal wired here.
            bt.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
    }

    /**
     * 签到
     *
     * @param note 签到异常备注
     */
    private void setSignIn(String note) {
        // The progress dialog is cancelled in both callbacks below.
        ToolUtils.showProgressDialog(mContext, "正在上传位置信息...");
        // The endpoint is built from the module path, the sign_add action and the user's token.
        String url = String.format("https://app-api.campus.example/%1$s.php?act=%2$s&token=%3$s", "dock/sign/sign-api", "sign_add", JUtils.getToken(mContext));
        PostFormBuilder postBuilder = OkHttpUtils.post()
                .addParams("position", mLat + "," + mLon)
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(note)) {
            postBuilder.addParams("note", note);
        }
        if (!isSignGroupAccess) {
            // Marks a post made when the group response had no group id.
            postBuilder.addParams("noGroup", "1");
        }
        postBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
                // A failure that comes after the fragment has left its activity offers no retry.
                if (getActivity() == null) {
                    return;
                }
                new MaterialDialog.Builder(requireContext())
                        .title("签到失败")
                        .content("当前网络波动较大，请稍后再试")
                        .positiveText("立即重试")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The retry posts with an empty note, so a note typed for a late
                                // sign-in is not resent.
                                setSignIn("");
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build().show();
            }

            @Override
            public void onResponse(String response, int id) {
                ToolUtils.cancelProgressDialog();
                try {
                    KLog.json(response);
                    BaseTRes<String> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    if (res.isSuccess()) {
                        new MaterialDialog.Builder(mContext)
                                .title("打卡成功")
                                .cancelable(true)
                                .canceledOnTouchOutside(true)
                                .positiveText(R.string.dialog_positive)
                                .build().show();
                        tvTitle.setText("已打卡");
                        rlSignInContent.setBackgroundResource(R.drawable.selector_signed_btn);
                        if (!EmptyUtil.isNullOrEmpty(model)) {
                            // Marking the local model as signed keeps the signed button look and
                            // makes the sign button refuse further taps, because checkSignAction
                            // and onClick both read this flag.
                            model.getGroup().setHas("1");
                        }
                    } else {
                        // On a server-side rejection only the returned message is shown; the
                        // button state is left as it was.
                        ToastUtils.show(res.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点击事件处理
     *
     * @param v 被点击的控件
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.llTopContent, R.id.tvRule, R.id.cvErrorInfo, R.id.rlSignInContent})
    public void onClick(View v) {
        // Each branch acts only when the ToolUtils click guard for it returns true.
        switch (v.getId()) {
            case R.id.llTopContent:
                if (ToolUtils.isFastClick2()) {
                    StudentSignGroupDialog.getNewIntent().show(getParentFragmentManager(), "StudentSignGroupDialog");
                }
                break;
            case R.id.tvRule:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    showSignRule();
                }
                break;
            case R.id.cvErrorInfo:
                if (ToolUtils.isFastClick2()) {
                    // Card taps follow a priority: location failure first, then missing group,
                    // then in-time but out-of-range. The last one opens ErrorSignActivity with
                    // request code 1000.
                    if (!isPermissionCheck) {
                        showFailLocationDialog(true);
                    } else if (!isSignGroupAccess) {
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext)
                                .title("未加入考勤组")
                                .content("请联系班主任设置考勤分组")
                                .negativeText("上报异常")
                                .onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull com.afollestad.materialdialogs.DialogAction which) {

                                    }
                                })
                                .positiveText("确定")
                                .build().show();
                    } else if (isSignTimeCheck && !isRangeCheck) {
                        startActivityForResult(new Intent(mContext, ErrorSignActivity.class), 1000);
                    }
                }
                break;
            case R.id.rlSignInContent:
                // The range and time flags are tested before model is read. isSignTimeCheck can
                // only be true after checkState has seen a model, so model.getGroup() is reached
                // only once a group has arrived.
                if (isRangeCheck && isSignTimeCheck && ToolUtils.isFastClick2() && !"1".equals(model.getGroup().getHas())) {
                    if (isSignLate) {
                        new com.afollestad.materialdialogs.MaterialDialog.Builder(mContext)
                                .title("添加考勤备注")
                                .inputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                                .input("请输入迟到或签到异常原因", "", false, (dialog, s) -> setSignIn(s.toString()))
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build().show();
                    } else {
                        setSignIn("");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            // Stopping the client ends the five-second fix cycle, so no callback reaches this
            // destroyed fragment.
            mLocationClient.stop();
            mLocationClient = null;
        }
        if (myLocationListener != null) {
            myLocationListener = null;
        }
    }
}
