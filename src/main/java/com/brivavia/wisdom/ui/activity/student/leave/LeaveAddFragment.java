/*
 * Collects a student's leave application in a form, checks it, and posts it as JSON to the leave
 * service, finishing the host activity when the server reports success. Form values live in an
 * activity-scoped LeaveApplyViewModel: onPause copies field text into it and onViewStateRestored
 * copies it back, while pickers, uploads and observers write to it directly. Once location
 * permission is granted, a location client reports fixes about every ten seconds, and each fix is
 * reverse-geocoded into nearby place names. Submitting runs checkInput first. It then calls
 * submitData directly, or, when an existing apply id is held, calls cancelLeave and only submits
 * after the cancel succeeds.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseFragment;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.LeaveNoticeDialog;
import com.brivavia.wisdom.ui.activity.student.leave.model.LeaveTypeModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.LocalWeekCycleModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentApplyLeaveModel;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentShortInfoModel;
import com.brivavia.wisdom.ui.activity.student.leave.sheet.LeaveCycleBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.leave.sheet.LeaveReportBackBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.adapter.ImageSelectDialogGridAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DialogPermissionUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocalAppUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class LeaveAddFragment extends BaseFragment {
    /**
     * The views below are null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.btnAction1)
    Button btnAction1;

    @BindView(R.id.tvApplyUser)
    TextView tvApplyUser;
    @BindView(R.id.tvClassTitle)
    TextView tvClassTitle;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.tvNowLocation)
    TextView tvNowLocation;
    /**
     * When checked, the off-campus sections are hidden and checkInput takes its shorter path;
     * submitData then sends leaveSchool "0" and leaves the off-campus fields unset.
     */
    @BindView(R.id.rbLeaveSchool)
    RadioButton rbLeaveSchool;
    @BindView(R.id.rbLeaveSchoolEnsure)
    RadioButton rbLeaveSchoolEnsure;
    @BindView(R.id.llOuterParamsContent1)
    LinearLayout llOuterParamsContent1;
    @BindView(R.id.llOuterParamsContent2)
    LinearLayout llOuterParamsContent2;
    @BindView(R.id.llOuterParamsContent3)
    LinearLayout llOuterParamsContent3;
    @BindView(R.id.llAccessory)
    LinearLayout llAccessory;
    /**
     * When checked, this selects a one-off leave with start and end times, sent as
     * periodicityLeave "0". When unchecked, rbWeeklyType's case, the weekly cycle held in the view
     * model is used instead.
     */
    @BindView(R.id.rbLeaveType)
    RadioButton rbLeaveType;
    @BindView(R.id.rbWeeklyType)
    RadioButton rbWeeklyType;
    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;
    @BindView(R.id.tvSickType)
    TextView tvSickType;
    @BindView(R.id.llSickLeaveType)
    LinearLayout llSickLeaveType;
    @BindView(R.id.llLeaveWeeklyContent)
    LinearLayout llLeaveWeeklyContent;
    @BindView(R.id.llNormalType)
    LinearLayout llNormalType;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvRepeatWeek)
    TextView tvRepeatWeek;
    @BindView(R.id.llWeekRepeat)
    LinearLayout llWeekRepeat;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.etDestLocation)
    EditText etDestLocation;
    @BindView(R.id.etTrainNumber)
    EditText etTrainNumber;
    @BindView(R.id.tvEtaTime)
    TextView tvEtaTime;
    @BindView(R.id.etApplyReason)
    EditText etApplyReason;
    @BindView(R.id.tvParentContact)
    TextView tvParentContact;
    @BindView(R.id.recyclerViewFileList)
    MaxRecyclerView recyclerViewFileList;
    @BindView(R.id.recyclerViewExtra)
    MaxRecyclerView recyclerViewExtra;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    private Context mContext;

    private LeaveApplyViewModel viewModel;
    /**
     * These hold the last fix's coordinates as floats. If both are still 0, checkInput treats it
     * as no fix yet, which blocks an off-campus submission.
     */
    private float mLongitude = 0;
    private float mLatitude = 0;
    /**
     * This is the 60-second resend countdown for the verification code button. It is created in
     * initConstants and cancelled in onDestroyView.
     */
    private TimeCount timeCount;
    private SharedPreferences preferences;
    private ImageSelectDialogGridAdapter mAdapter;
    private ImageSelectDialogGridAdapter mTicketAdapter;
    private GlobalSetting mGlobalSetting;
    /**
     * Holds the nearby places from the latest reverse geocode, and poiStringList keeps their names
     * in the same order. The current-location tap opens the place sheet only once the names list
     * is non-empty.
     */
    private List<PoiInfo> poiList = new ArrayList<>();
    private final List<String> poiStringList = new ArrayList<>();
    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;
    /**
     * This dialog is built at most once while the field is null; see showFailLocationDialog.
     */
    private MaterialDialog failLocationDialog;
    /**
     * Every date-time parse, picker and comparison here uses this pattern. It is never reassigned
     * in this class, so the pickers always get the year-to-minute mode.
     */
    private String mTimeType = "yyyy-MM-dd HH:mm";
    /**
     * This is the cap on attachments across both grids. The picker is offered maxSelect minus the
     * number of files already uploaded.
     */
    private int maxSelect = 10;

    /**
     * The launcher is registered in a field initializer because AndroidX only allows
     * registerForActivityResult before the fragment is created. The launch call comes later, from
     * initConstants.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> isGranted) {
                    try {
                        // Either coarse or fine location is enough to start locating. A key
                        // missing from the map yields null, which Boolean.TRUE.equals treats as
                        // denied.
                        if (Boolean.TRUE.equals(isGranted.get("android.permission.ACCESS_COARSE_LOCATION"))
                                || Boolean.TRUE.equals(isGranted.get("android.permission.ACCESS_FINE_LOCATION"))) {
                            initLocation();
                        } else {
                            Utils.showDialog(LeaveAddFragment.this.requireActivity(),
                                    getString(R.string.set_location_permissions));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Dismisses the explanation dialog that initConstants may have shown alongside
                    // the system prompt. This runs whether access was granted, refused, or the
                    // branch threw.
                    DialogPermissionUtil.dismissDialog(mContext);
                }
            });

    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> isGranted) {
                    // Example: with 3 files uploaded, maxCount is 10 − 3 = 7 and the picker allows
                    // 7 more. With 10 files, only the limit toast is shown.
                    if (ToolUtils.checkPermissionResult(isGranted)) {
                        int maxCount = maxSelect - viewModel.getImageFileList().size();
                        if (maxSelect <= viewModel.getImageFileList().size()) {
                            ToastUtils.show(String.format("已达附件上传上限 %s 件", maxSelect));
                        } else {
                            selectPicture(maxCount);
                        }
                    } else {
                        Utils.showDialog(LeaveAddFragment.this.requireActivity(),
                                getString(R.string.set_read_permissions));
                    }
                }
            });

    /**
     * The id is stored under the "id" argument key, so it travels with the fragment's arguments
     * bundle across recreation.
     */
    public static LeaveAddFragment getNewInstance(String id) {
        LeaveAddFragment instance = new LeaveAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_leave_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews reads the viewModel, mContext and
        // preferences that it assigns.
        initConstants();
        initViews();
        KLog.d("Leave onViewCreated");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onViewCreated, so the adapters built in initViews exist. View-model
        // values then overwrite whatever the system restored into the views.
        setValueBack();
    }

    /**
     * @Description 恢复值
     */
    private void setValueBack() {
        // Writes the saved form state back into the views. Fields the view model does not hold
        // here (leave type, sick type, current location, verify code) keep what the views already
        // show. An exception at any step skips the remaining steps and is only logged.
        try {
            KLog.d("Leave add set back");
            etContact.setText(viewModel.getStudentContact());
            tvStartTime.setText(viewModel.getStartTime());
            tvEndTime.setText(viewModel.getEndTime());
            // Each pair is set to opposite values. A change in checked state also fires the
            // listeners installed in initViews, so the section visibility follows the restored
            // choice.
            rbLeaveSchool.setChecked(viewModel.isNotLeaveSchool());
            rbLeaveSchoolEnsure.setChecked(!viewModel.isNotLeaveSchool());
            rbLeaveType.setChecked(viewModel.isNormalLeave());
            rbWeeklyType.setChecked(!viewModel.isNormalLeave());
            tvProvince.setText(viewModel.getProvinceFullName());
            etDestLocation.setText(viewModel.getDestLocation());
            etTrainNumber.setText(viewModel.getTrainNumber());
            tvEtaTime.setText(viewModel.getEtaTime());
            // A count of 0 means no duration has been computed yet, so the duration text is left
            // untouched.
            if (viewModel.getHourCount() > 0) {
                tvDuration.setText(TimeUtils.getDayHourFormatByHour(viewModel.getHourCount()));
            }
            etApplyReason.setText(viewModel.getApplyReason());
            tvParentContact.setText(viewModel.getParentContact());
            // Both grids are fed the same shared list of uploaded files.
            mAdapter.setSelectList(viewModel.getImageFileList());
            mTicketAdapter.setSelectList(viewModel.getImageFileList());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @Description 初始化常量并申请定位权限
     */
    private void initConstants() {
        // mContext is cached here and used by the dialogs and builders throughout the class.
        mContext = requireContext();
        // The view model is scoped to the activity, so its state outlives this fragment's view.
        // Any fragment of the same activity that asks for LeaveApplyViewModel gets this same
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveApplyViewModel.class);
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The countdown runs 60000 ms in total, with a tick every 1000 ms.
        timeCount = new TimeCount(60000, 1000);
        // Location is only requested after the privacy policy is accepted; otherwise the privacy
        // prompt is shown and no permission is asked.
        if (getEnsurePrivacyPolicy()) {
            permissionLauncher.launch(new String[]{
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
            });
            // The explanation dialog is shown only while access is still missing, and the
            // permission callback dismisses it.
            if (!PermissionUtils.isGranted("android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION")) {
                DialogPermissionUtil.showDialog(mContext, getString(R.string.set_location_permissions_label)
                        , getString(R.string.set_location_permissions_description));
            }
        } else {
            showPrivacy();
        }

    }

    /**
     * 接收经纬度信息
     */
    private void initLocation() {
        try {
            // Privacy consent is declared to the location SDK before the client is constructed.
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(requireContext());
            myLocationListener = new LocationHandler();
            // This runs for every fix, so with the 10000 ms scan span set below it repeats about
            // every ten seconds while the client runs. A null location is ignored.
            myLocationListener.setOnLocationReceiveHandler(location -> {
                if (location == null) {
                    return;
                }
                KLog.d(location.getAddrStr() + " 经纬度： " + mLongitude + "  " + mLatitude);
                // The address is written only into an empty field, so a place the user picked
                // later is not replaced by the next fix.
                if (EmptyUtil.isNullOrEmpty(tvNowLocation.getText().toString())) {
                    tvNowLocation.setText(location.getAddrStr());
                }
                // An empty address opens the failure dialog. A fix that has an address closes the
                // dialog if it is showing.
                if (EmptyUtil.isNullOrEmpty(location.getAddrStr())) {
                    showFailLocationDialog(true);
                } else {
                    showFailLocationDialog(false);
                }

                //保存经纬度信息
                mLongitude = (float) location.getLongitude();
                // The coordinates are narrowed from the SDK's doubles to floats; checkInput and
                // the reverse geocode below read them.
                mLatitude = (float) location.getLatitude();

                //逆地理编码
                GeoCoder mGEOCode = GeoCoder.newInstance();
                // A new geocoder is made for each fix and destroyed inside its own result
                // callback, after the result has been handled.
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                reverseGeoCodeOption.location(new LatLng(mLatitude, mLongitude));
                mGEOCode.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        if (reverseGeoCodeResult != null) {
                            try {
                                // Both lists are cleared and refilled together so names and
                                // entries stay index-aligned. If the result carries no POI list,
                                // addAll throws, both lists stay empty, and the error is only
                                // logged.
                                poiList.clear();
                                poiStringList.clear();
                                poiList.addAll(reverseGeoCodeResult.getPoiList());
                                for (PoiInfo poiInfo : reverseGeoCodeResult.getPoiList()) {
                                    poiStringList.add(poiInfo.getName());
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }
                        mGEOCode.destroy();
                    }
                });
                mGEOCode.reverseGeoCode(reverseGeoCodeOption);
            });

            // The options turn GPS on, ask for bd09ll coordinates and address data, and set a
            // 10000 ms scan span, so fixes repeat rather than arriving once.
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setPriority(3);
            option.setAddrType("all");
            option.setScanSpan(10000);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedAddress(true);
            option.setNeedNewVersionRgc(true);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(myLocationListener);
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * @Description 初始化视图
     */
    private void initViews() {
        tvApplyUser.setText(viewModel.getStudentName());
        tvClassName.setText(viewModel.getStudentDepartment());

        tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_main);
        // Contact fallback: an empty field takes the saved "tel" preference, and if that is also
        // empty, the "mobile" preference. Example: with "tel" missing and "mobile" set, the field
        // shows the mobile number. The view model is updated after each attempt.
        if (EmptyUtil.isNullOrEmpty(etContact.getText().toString())) {
            etContact.setText(preferences.getString("tel", ""));
            viewModel.setStudentContact(etContact.getText().toString());
        }
        if (EmptyUtil.isNullOrEmpty(etContact.getText().toString())) {
            etContact.setText(preferences.getString("mobile", ""));
            viewModel.setStudentContact(etContact.getText().toString());
        }
        recyclerViewFileList.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Tapping any grid cell asks for read permission again. The picker opens from that
        // permission callback, never directly from this tap.
        mAdapter = new ImageSelectDialogGridAdapter(mContext, new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View itemView, FileUploadBackModel data, int position) {
                if (getEnsurePrivacyPolicy()) {
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                } else {
                    showPrivacy();
                }
            }
        });
        // One is subtracted from the adapter index before removing from the shared list, so index
        // 1 removes the first file. An out-of-range index throws and is caught, leaving the list
        // unchanged. Both grids are refreshed because they show the same list.
        mAdapter.setItemDeleteClickListener((itemView, data, index) -> {
            try {
                viewModel.getImageFileList().remove(index - 1);
                mTicketAdapter.setSelectList(viewModel.getImageFileList());
                mAdapter.setSelectList(viewModel.getImageFileList());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        mAdapter.setFilePrefix("https://leave.example/xsxxgl-server/sys/common/static");
        recyclerViewFileList.setAdapter(mAdapter);

        recyclerViewExtra.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The second grid is wired the same way as the first and backed by the same uploaded-file
        // list.
        mTicketAdapter = new ImageSelectDialogGridAdapter(mContext, new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View itemView, FileUploadBackModel data, int position) {
                if (getEnsurePrivacyPolicy()) {
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                } else {
                    showPrivacy();
                }
            }
        });
        mTicketAdapter.setItemDeleteClickListener((itemView, data, index) -> {
            try {
                viewModel.getImageFileList().remove(index - 1);
                mTicketAdapter.setSelectList(viewModel.getImageFileList());
                mAdapter.setSelectList(viewModel.getImageFileList());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        mTicketAdapter.setFilePrefix("https://leave.example/xsxxgl-server/sys/common/static");
        recyclerViewExtra.setAdapter(mTicketAdapter);

        //是否在校内
        rbLeaveSchool.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Checked hides the three off-campus sections and shows the attachment section;
            // unchecked does the reverse. Because setChecked in setValueBack also fires this
            // listener, restored state gets matching visibility.
            if (isChecked) {
                llOuterParamsContent1.setVisibility(View.GONE);
                llOuterParamsContent2.setVisibility(View.GONE);
                llOuterParamsContent3.setVisibility(View.GONE);
                llAccessory.setVisibility(View.VISIBLE);
            } else {
                llAccessory.setVisibility(View.GONE);
                llOuterParamsContent1.setVisibility(View.VISIBLE);
                llOuterParamsContent2.setVisibility(View.VISIBLE);
                llOuterParamsContent3.setVisibility(View.VISIBLE);
            }
        });
        //是否非周期类假
        rbLeaveType.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // A one-off leave shows the start and end time rows; a weekly leave shows the repeat
            // picker instead.
            if (isChecked) {
                llNormalType.setVisibility(View.VISIBLE);
                llWeekRepeat.setVisibility(View.GONE);
            } else {
                llNormalType.setVisibility(View.GONE);
                llWeekRepeat.setVisibility(View.VISIBLE);
            }
        });

        viewModel.getUploadFileCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only the value "action" refreshes the two grids; any other value is ignored.
                if ("action".equals(s)) {
                    mAdapter.setSelectList(viewModel.getImageFileList());
                    mTicketAdapter.setSelectList(viewModel.getImageFileList());
                }
            }
        });

        viewModel.getLeaveTypeCallback().observe(getViewLifecycleOwner(), new Observer<LeaveTypeModel>() {
            @Override
            public void onChanged(LeaveTypeModel leaveTypeModel) {
                // A type whose supportPeriodicityLeave is "0" hides the weekly option and switches
                // back to one-off mode if weekly was chosen. Any other value shows the weekly
                // option.
                if ("0".equals(leaveTypeModel.getSupportPeriodicityLeave())) {
                    if (rbWeeklyType.isChecked()) {
                        rbLeaveType.setChecked(true);
                    }
                    llLeaveWeeklyContent.setVisibility(View.GONE);
                } else {
                    llLeaveWeeklyContent.setVisibility(View.VISIBLE);
                }

                tvLeaveType.setText(leaveTypeModel.getTypeName());
                // The sick-type row appears only for the type named 病假. checkInput and submitData
                // test the same name.
                if ("病假".equals(leaveTypeModel.getTypeName())) {
                    llSickLeaveType.setVisibility(View.VISIBLE);
                } else {
                    llSickLeaveType.setVisibility(View.GONE);
                }
            }
        });

        viewModel.getWeekCycleCallback().observe(getViewLifecycleOwner(), new Observer<LocalWeekCycleModel>() {
            @Override
            public void onChanged(LocalWeekCycleModel leaveTypeModel) {
                // The hours arrive as text and are parsed to an int before being formatted into
                // days and hours.
                tvDuration.setText(TimeUtils.getDayHourFormatByHour(ToolUtils.getIntParse(leaveTypeModel.getHours())));
                tvRepeatWeek.setText(leaveTypeModel.getWeekCycleFullTitle());
            }
        });

        viewModel.getStudentInfoCallback().observe(getViewLifecycleOwner(), new Observer<StudentShortInfoModel>() {
            @Override
            public void onChanged(StudentShortInfoModel studentShortInfoModel) {
                // Once student info arrives, the class name replaces the department shown by
                // initViews.
                tvClassTitle.setText("班级");
                tvClassName.setText(studentShortInfoModel.getClassName());
            }
        });

        viewModel.getLocalPoiInfoCallback().observe(getViewLifecycleOwner(), new Observer<PoiInfo>() {
            @Override
            public void onChanged(PoiInfo poiInfo) {
                // A null or empty place is ignored. Otherwise the place name replaces the current
                // location text, even one filled by a fix.
                if (!EmptyUtil.isNullOrEmpty(poiInfo)) {
                    tvNowLocation.setText(poiInfo.getName());
                }
            }
        });

        // Only btnAction2 is used on this form, and it submits the application.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText("提交申请");

        /*多媒体功能*/
        CameraSetting cameraSetting = new CameraSetting();
        // Both camera and album are limited to images. The album counts selections and allows
        // originals up to maxOriginalSize 20.
        cameraSetting.mimeTypeSet(MimeType.ofImage());

        AlbumSetting albumSetting = new AlbumSetting(false)
                // 设置支持的MimeTypes
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                // 是否开启原图功能
                .originalEnable(true)
                // 选择原图的时候最大值
                .maxOriginalSize(20);
        // selectPicture reuses mGlobalSetting, adding the image engine and the per-call limit
        // before each launch.
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
    }

    /**
     * @Description 选择省
     */
    private void selectProvince(String addressJson) {
        // Opens a three-level province, city and county picker. It is preselected with the last
        // choice held in the view model and loaded from the JSON passed in, whose nodes use the
        // keys code, name and child.
        AddressPicker picker = new AddressPicker(requireActivity());
        picker.setAddressMode(0);
        picker.setDefaultValue(viewModel.getMProvince(),
                viewModel.getMCity(),
                viewModel.getMCounty());
        picker.setAddressLoader(new AddressLoader() {
            @Override
            public void loadJson(AddressReceiver receiver, AddressParser parser) {
                // The picker gets its data by parsing addressJson with the parser built below.
                receiver.onAddressReceived(parser.parseData(addressJson));
            }
        }, new AddressJsonParser.Builder()
                // 省、市、区三级结构
                .provinceCodeField("code")// “code”为省级节点实体类中的属性名
                .provinceNameField("name")// “name”为省级节点实体类中的属性名
                .provinceChildField("child")// “child”为省级节点实体类中的属性名
                .cityCodeField("code")// “code”为市级节点实体类中的属性名
                .cityNameField("name")// “name”为市级节点实体类中的属性名
                // “child”为市级节点实体类中的属性名
                .cityChildField("child")
                .countyCodeField("code")// “code”为区县级节点实体类中的属性名
                .countyNameField("name")// “name”为区县级节点实体类中的属性名
                .build());
        picker.setTitle(R.string.leave_apply_province_hint);
        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // Each deeper level overwrites provinceId, so the most specific code wins.
                // Example: province P, city C and county K give the text "P,C,K" and K's code;
                // with no county, the code is C's.
                StringBuilder addressText = new StringBuilder();
                addressText.append(province.getName());
                viewModel.setMProvince(province.getName());
                viewModel.setProvinceId(province.getCode());

                if (city != null) {
                    addressText.append(",").append(city.getName());
                    viewModel.setProvinceId(city.getCode());
                    viewModel.setMCity(city.getName());
                }
                if (county != null) {
                    addressText.append(",").append(county.getName());
                    viewModel.setProvinceId(county.getCode());
                    viewModel.setMCounty(county.getName());
                }

                // The joined text is stored for setValueBack and shown on screen. submitData later
                // sends this text as arrivePosition and provinceId as arrivePositionCode.
                viewModel.setProvinceFullName(addressText.toString());
                tvProvince.setText(addressText.toString());
            }
        });
        picker.show();
    }

    /**
     * @Description 选择图片
     */
    private void selectPicture(int maxSelectNum) {
        // The image engine and the limit are set on the shared setting on every call, and the
        // results come back through requestLauncherACR. The count passed in is the number of
        // remaining slots, computed in the permission callback.
        mGlobalSetting.imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(maxSelectNum, null,
                        null, null, 0,
                        0, 0).forResult(requestLauncherACR);
    }

    /**
     * @Description 选择请假类型
     */
    private void selectLeaveType() {
        // Nothing opens until leave types have been loaded into the view model.
        if (EmptyUtil.isNullOrEmpty(viewModel.getLeaveTypeModelList())) {
            return;
        }
        List<String> typeStrList = new ArrayList<>();
        for (LeaveTypeModel item : viewModel.getLeaveTypeModelList()) {
            typeStrList.add(item.getTypeName());
        }

        new MaterialDialog.Builder(mContext)
                .title(R.string.leave_apply_type_choose)
                .items(typeStrList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // position indexes the view-model list directly. This matches because the
                    // names were built from that list in the same order.
                    try {
                        LeaveTypeModel item = viewModel.getLeaveTypeModelList().get(position);
                        if ("病假".equals(item.getTypeName())) {
                            llSickLeaveType.setVisibility(View.VISIBLE);
                        } else {
                            llSickLeaveType.setVisibility(View.GONE);
                        }

                        // Only the 假期 and 实习 types are pushed to the leave-type LiveData. setValue
                        // also runs the observer in initViews, which repeats the visibility work
                        // done below.
                        if ("假期".equals(item.getTypeName()) || "实习".equals(item.getTypeName())) {
                            viewModel.getLeaveTypeCallback().setValue(item);
                        }

                        // The same rule as the leave-type observer applies: "0" forces one-off
                        // mode and hides the weekly option.
                        if ("0".equals(item.getSupportPeriodicityLeave())) {
                            if (rbWeeklyType.isChecked()) {
                                rbLeaveType.setChecked(true);
                            }
                            llLeaveWeeklyContent.setVisibility(View.GONE);
                        } else {
                            llLeaveWeeklyContent.setVisibility(View.VISIBLE);
                        }

                        tvLeaveType.setText(item.getTypeName());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }).show();
    }

    /**
     * @Description 选择病假类型
     */
    private void selectSickType() {
        // Nothing opens until sick types have been loaded into the view model.
        if (EmptyUtil.isNullOrEmpty(viewModel.getSickTypeModelList())) {
            return;
        }
        List<String> temp = new ArrayList<>();
        for (DictValueModel item : viewModel.getSickTypeModelList()) {
            temp.add(item.getText());
        }

        new MaterialDialog.Builder(mContext)
                .title(R.string.leave_apply_sick_type_hint)
                .items(temp)
                .itemsCallback((dialog, itemView, position, text) -> {
                    try {
                        // The label is shown in the view, while the view model keeps the matching
                        // value, which submitData sends for sick leave.
                        tvSickType.setText(text);
                        viewModel.setSickType(viewModel.getSickTypeModelList().get(position).getValue());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                })
                .show();
    }

    /**
     * @Description 选择父母联系方式
     */
    private void selectParentAgree() {
        // This dialog is opened only when the contact list is non-empty, which onViewClicked
        // checks. The chosen number goes into the text view only; onPause saves it, and submitData
        // and the code request read it from there.
        new MaterialDialog.Builder(mContext)
                .title(R.string.leave_apply_parent_contact_hint)
                .items(viewModel.getParentContactList())
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvParentContact.setText(text);
                })
                .show();
    }

    /**
     * While counting down, the code button is locked and relabelled with the remaining seconds.
     * countingDown lets onViewClicked ignore taps during the countdown instead of restarting the
     * timer.
     */
    class TimeCount extends CountDownTimer {
        private boolean countingDown = false;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 42500 ms remaining shows "(42)".
            countingDown = true;
            tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_gray);
            tvGetCode.setClickable(false);
            tvGetCode.setText("(" + millisUntilFinished / 1000 + ") 秒后重发");
        }

        @Override
        public void onFinish() {
            // Re-enables the button so a new code can be requested.
            tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_main);
            tvGetCode.setClickable(true);
            tvGetCode.setText("获取验证码");
            countingDown = false;
        }

        public boolean isCountingDown() {
            return countingDown;
        }


    }

    /**
     * @Description 设置时间
     */
    private void showSelectTimeDialog(TextView view, String time, boolean isStartTime) {
        // The picker opens at the time in the current text, or at now when the text is empty or
        // cannot be parsed.
        Calendar calendar = Calendar.getInstance();
        //设置默认的时间值
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                long timeStamp = TimeUtils.string2Timestamp(time,
                        mTimeType);
                calendar.setTimeInMillis(timeStamp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        boolean isYYYYMMDDHHMM = mTimeType.equals("yyyy-MM-dd HH:mm");
        new DateTimeDialog(mContext, calendar
                , isYYYYMMDDHHMM, mTimeType)
                .setOnDateTimeSetListener((startTime, endTime, time1) -> {
                    // A picked time is kept only if TimeUtils.checkTime accepts it against the
                    // other end. Otherwise a toast shows and the text stays as it was.
                    if (isStartTime) {
                        if (TimeUtils.checkTime(time1, tvEndTime.getText().toString(),
                                mTimeType)) {
                            view.setText(time1);
                        } else {
                            ToastUtils.show(R.string.base_time_illegal);
                        }
                    } else {
                        if (TimeUtils.checkTime(tvStartTime.getText().toString(), time1,
                                mTimeType)) {
                            view.setText(time1);
                        } else {
                            ToastUtils.show(R.string.base_time_illegal);
                        }
                    }

                    // The duration is recomputed from both texts after every pick, accepted or
                    // not. It is saved as the hour count that submitData sends for a one-off
                    // leave.
                    int hours = TimeUtils.getBetweenHourTimeInt(tvStartTime.getText().toString(), tvEndTime.getText().toString(), mTimeType);
                    tvDuration.setText(TimeUtils.getDayHourFormatByHour(hours));
                    viewModel.setHourCount(hours);
                });
    }

    /**
     * @Description 设置时间
     */
    private void showSelectEtaTimeDialog(TextView view, String time) {
        // This is set up like the start and end picker, but it has no check, so the picked arrival
        // time is always written.
        Calendar calendar = Calendar.getInstance();
        //设置默认的时间值
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                long timeStamp = TimeUtils.string2Timestamp(time,
                        mTimeType);
                calendar.setTimeInMillis(timeStamp);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        boolean isYYYYMMDDHHMM = mTimeType.equals("yyyy-MM-dd HH:mm");
        new DateTimeDialog(mContext, calendar
                , isYYYYMMDDHHMM, mTimeType).setOnDateTimeSetListener((startTime, endTime, time1) -> {
            view.setText(time1);
        });
    }

    /**
     * @Description 显示定位失败对话框
     */
    private void showFailLocationDialog(boolean isShow) {
        // The dialog is built and shown only while the field is null. After a later dismissal the
        // field stays set, so further failures do not show it again.
        if (isShow) {
            if (failLocationDialog == null) {
                failLocationDialog = new MaterialDialog
                        .Builder(mContext)
                        .title("定位失败")
                        .canceledOnTouchOutside(false)
                        .content(R.string.leave_location_function_notice)
                        .positiveText(R.string.settings)
                        .onPositive((dialog, which) -> {
                            //打开系统应用设置
                            Utils.startAppGPSSettings(mContext);
                        }).build();
                failLocationDialog.show();
            }
        } else {
            // Hiding only dismisses the dialog; the object is kept.
            if (failLocationDialog != null && failLocationDialog.isShowing()) {
                failLocationDialog.dismiss();
            }
        }
    }

    /**
     * @Description 检验输入信息
     */
    private boolean checkInput() {
        // Returns at the first failure with a toast naming the missing item, so the order of
        // checks decides which message the user sees. Leave type is checked first in every case,
        // and a sick leave also needs a sick type.
        if (EmptyUtil.isNullOrEmpty(tvLeaveType.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_type_choose);
            return false;
        }
        if ("病假".equals(tvLeaveType.getText().toString()) && EmptyUtil.isNullOrEmpty(tvSickType.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_sick_type_hint);
            return false;
        }
        // When checked (off-campus sections hidden), only the time or cycle check and a reason are
        // needed. When unchecked, the full list in the else branch applies.
        if (rbLeaveSchool.isChecked()) {
            if (rbLeaveType.isChecked()) {
                //请假开始时间
                if (EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.show(R.string.base_start_time_choose_hint);
                    return false;
                }
                //请假结束时间
                if (EmptyUtil.isNullOrEmpty(tvEndTime.getText().toString())) {
                    ToastUtils.show(R.string.base_end_time_choose_hint);
                    return false;
                }
            } else {
                // Weekly mode is valid only after a cycle has been posted to the view model's
                // LiveData.
                LocalWeekCycleModel weekCycleModel = viewModel.getWeekCycleCallback().getValue();
                if (EmptyUtil.isNullOrEmpty(weekCycleModel)) {
                    ToastUtils.show(R.string.leave_apply_week_range_hint);
                    return false;
                }
            }
            //申请原因
            if (EmptyUtil.isNullOrEmpty(etApplyReason.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_reason_hint);
                return false;
            }
        } else {
            //学生联系方式
            if (EmptyUtil.isNullOrEmpty(etContact.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_contact_hint);
                return false;
            }
            // The format is checked with RegexUtils.isMobileSimple, and only after the empty check
            // has passed.
            if (!RegexUtils.isMobileSimple(etContact.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_contact_format_hint);
                return false;
            }
            //隐私
            if (!getEnsurePrivacyPolicy()) {
                ToastUtils.show(R.string.private_policy_not_ensure);
                return false;
            }
            //请假发起地点
            if (EmptyUtil.isNullOrEmpty(tvNowLocation.getText().toString()) || (0 == mLatitude && 0 == mLongitude)) {
                ToastUtils.show(R.string.location_not_enable);
                return false;
            }
            if (rbLeaveType.isChecked()) {
                //请假开始时间
                if (EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.show(R.string.base_start_time_choose_hint);
                    return false;
                }
                //请假结束时间
                if (EmptyUtil.isNullOrEmpty(tvEndTime.getText().toString())) {
                    ToastUtils.show(R.string.base_end_time_choose_hint);
                    return false;
                }
            } else {
                LocalWeekCycleModel weekCycleModel = viewModel.getWeekCycleCallback().getValue();
                if (EmptyUtil.isNullOrEmpty(weekCycleModel)) {
                    ToastUtils.show(R.string.leave_apply_week_range_hint);
                    return false;
                }
            }
            //去向
            if (EmptyUtil.isNullOrEmpty(tvProvince.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_dest_hint);
                return false;
            }
            //目的地
            if (EmptyUtil.isNullOrEmpty(etDestLocation.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_dest_location_hint);
                return false;
            }
            //车次
            if (EmptyUtil.isNullOrEmpty(etTrainNumber.getText().toString())) {
                ToastUtils.show(R.string.leave_school_train_num_hint);
                return false;
            }
            //预计到达时间
            if (EmptyUtil.isNullOrEmpty(tvEtaTime.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_eta_time2_hint);
                return false;
            }
            //申请原因
            if (EmptyUtil.isNullOrEmpty(etApplyReason.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_reason_hint);
                return false;
            }
            //父母联系方式
            if (EmptyUtil.isNullOrEmpty(tvParentContact.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_parent_contact_hint);
                return false;
            }
            //验证码
            if (EmptyUtil.isNullOrEmpty(etVerifyCode.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_verify_code_hint);
                return false;
            }
        }

        return true;
    }

    /**
     * @Description 提交数据
     */
    private void submitData() {
        // The request is built from the current views, so it relies on checkInput having passed.
        StudentApplyLeaveModel model = new StudentApplyLeaveModel();
        // An existing id turns this into a resubmission of that apply. onViewClicked has already
        // cancelled it through cancelLeave before this runs.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getDetailId())) {
            model.setId(viewModel.getDetailId());
        }
        StringBuilder fileStr = new StringBuilder();
        for (FileUploadBackModel item : viewModel.getImageFileList()) {
            // Example: files with ids a and b give "a,b,", and the trailing comma is then removed
            // to give "a,b". With no files, the string stays empty.
            fileStr.append(item.getId()).append(",");
        }
        if (!EmptyUtil.isNullOrEmpty(fileStr.toString())) {
            fileStr.deleteCharAt(fileStr.lastIndexOf(","));
        }

        model.setAccessory(fileStr.toString());
        // The weekly branch reads the cycle LiveData directly; checkInput is what ensures a value
        // is present.
        if (rbLeaveType.isChecked()) {
            model.setStartTime(tvStartTime.getText().toString());
            model.setEndTime(tvEndTime.getText().toString());
            model.setHour(String.valueOf(viewModel.getHourCount()));
        } else {
            LocalWeekCycleModel cycleModel = viewModel.getWeekCycleCallback().getValue();
            model.setRepeatWeeklyDays(cycleModel.getWeekCycle());
            model.setRepeatWeeklyDaysDesc(cycleModel.getWeekCycleFullTitle());
            model.setStartDay(cycleModel.getWeekStartTime());
            model.setEndDay(cycleModel.getWeekEndTime());
            model.setWeeklyStartTime(cycleModel.getStartTime());
            model.setWeeklyEndTime(cycleModel.getEndTime());
            model.setHour(cycleModel.getHours());
        }
        // The off-campus fields are filled only when rbLeaveSchool is unchecked; otherwise they
        // stay unset in the model.
        if (!rbLeaveSchool.isChecked()) {
            model.setPhone(etContact.getText().toString());
            model.setApplyPosition(tvNowLocation.getText().toString());
            model.setArrivePositionCode(viewModel.getProvinceId());
            model.setArrivePosition(tvProvince.getText().toString());
            model.setArriveDetailAddress(etDestLocation.getText().toString());
            model.setVehiclesNumber(etTrainNumber.getText().toString());
            model.setArriveTime(tvEtaTime.getText().toString());
            model.setParentPhone(tvParentContact.getText().toString());
            model.setAuthCode(etVerifyCode.getText().toString());
        }
        model.setType(tvLeaveType.getText().toString());
        // Flag values: leaveSchool is "0" when rbLeaveSchool is checked, and periodicityLeave is
        // "0" for a one-off leave.
        model.setLeaveSchool(rbLeaveSchool.isChecked() ? "0" : "1");
        model.setPeriodicityLeave(rbLeaveType.isChecked() ? "0" : "1");
        model.setReason(etApplyReason.getText().toString());
        if ("病假".equals(tvLeaveType.getText().toString())) {
            model.setSickLeaveLabel(viewModel.getSickType());
        }
        String postString = GsonUtils.toJson(model);
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/submit_apply");
        KLog.d(url);
        // The token header is taken from the view model.
        PostStringBuilder builder = OkHttpUtils.postString()
                .url(url).addHeader("X-Access-Token", viewModel.getServerToken());
        builder.content(postString)
                .mediaType(MediaType.parse("application/json;charset=utf-8"));
        // The write, read and connect timeouts are each 100000 ms.
        builder.build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The progress dialog opened in onViewClicked is closed on the error path
                        // here and at the start of onResponse.
                        ToolUtils.cancelProgressDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is closed before parsing, so a parse failure does not
                            // leave it open.
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            Type listType = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse myjson = GsonUtils.fromJson(response, listType);
                            // The server message is shown on success and failure alike. Only
                            // success finishes the activity, with RESULT_OK and FINISH set to
                            // true.
                            ToastUtils.show(myjson.getMessage());
                            if (myjson.getSuccess()) {
                                // getActivity can be null if the fragment was detached while the
                                // request was running.
                                if (getActivity() != null) {
                                    getActivity().setResult(Activity.RESULT_OK,
                                            new Intent().putExtra("FINISH", true));
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Cancels the apply with this id and, only on success, calls submitData to send the form
     * again. The progress dialog stays open across both requests and is closed on each failure
     * path.
     */
    private void cancelLeave(String detailId) {
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/cancel_apply");
        KLog.d(url);
        // This request takes its token from JUtils.getToken, while submitData uses the view-model
        // token.
        OkHttpUtils.get().url(url)
                .addParams("id", detailId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            Type listType = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse myjson = GsonUtils.fromJson(response, listType);
                            if (myjson.getSuccess()) {
                                submitData();
                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(myjson.getMessage());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            ToolUtils.cancelProgressDialog();
                        }

                    }

                });
    }

    @Override
    protected void ensurePrivacyPolicy() {
        // After the base class handles acceptance, the local app settings are applied using the
        // application context.
        super.ensurePrivacyPolicy();
        LocalAppUtils.setLocalSettings(requireContext().getApplicationContext());
    }

    /**
     * One handler serves all tappable rows, and each case debounces through ToolUtils before
     * acting.
     */
    @OnClick({
            R.id.tvGetCode,
            R.id.btnAction2,
            R.id.llLeaveTypeContent,
            R.id.llStartTimeContent,
            R.id.llEndTimeContent,
            R.id.llWeekRepeat,
            R.id.llNowLocation,
            R.id.llEtaTime,
            R.id.llProvinceContent,
            R.id.llParentContact,
            R.id.llSickLeaveType,
            R.id.rlFileNotice,
            R.id.rlFileExtNotice,
            R.id.rlParentContactNotice
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                // isFastClick guards the submit against double taps. The progress dialog is opened
                // before either request, and their callbacks close it.
                if (ToolUtils.isFastClick()) {
                    if (checkInput()) {
                        ToolUtils.showProgressDialog(requireContext(), getString(R.string.loading_press));
                        if (!EmptyUtil.isNullOrEmpty(viewModel.getDetailId())) {
                            cancelLeave(viewModel.getDetailId());
                        } else {
                            submitData();
                        }
                    }
                }
                break;
            case R.id.rlFileNotice:
            case R.id.rlFileExtNotice:
                if (ToolUtils.isFastClickAction(view)) {
                    DialogBuilderParams params = new DialogBuilderParams()
                            .setShowDialogTitle(false)
                            .setShowContentDescription(true)
                            .setDialogContentDescription("上传jpg或png格式图片，大小不超过5M。")
                            .setDialogContentAlign("center")
                            .setFirstActionColor(R.color.dialog_main_color)
                            .setFirstActionTitle(getString(R.string.dialog_positive));
                    LeaveNoticeDialog.getNewIntent(params).show(getParentFragmentManager(), "RegisterMultiAuditDialog");
                }
                break;
            case R.id.rlParentContactNotice:
                if (ToolUtils.isFastClickAction(view)) {
                    DialogBuilderParams params = new DialogBuilderParams()
                            .setShowDialogTitle(false)
                            .setShowContentDescription(true)
                            .setDialogContentDescription("若无法获取家长联系方式或无法获取验证码，请联系班主任维护个人信息")
                            .setDialogContentAlign("center")
                            .setFirstActionColor(R.color.dialog_main_color)
                            .setFirstActionTitle(getString(R.string.dialog_positive));
                    LeaveNoticeDialog.getNewIntent(params).show(getParentFragmentManager(), "RegisterMultiAuditDialog");
                }
                break;
            case R.id.llLeaveTypeContent:
                if (ToolUtils.isFastClickAction(view)) {
                    selectLeaveType();
                }
                break;
            case R.id.llSickLeaveType:
                if (ToolUtils.isFastClickAction(view)) {
                    selectSickType();
                }
                break;
            case R.id.tvGetCode:
                if (ToolUtils.isFastClick()) {
                    // A parent contact must be chosen first. The countdown starts before the
                    // request, and further taps do nothing while it runs. A one-off leave sends
                    // its start and end times, while a weekly leave sends the cycle's start and
                    // end days. The destination is the province text joined with the detail
                    // address.
                    if (EmptyUtil.isNullOrEmpty(tvParentContact.getText().toString())) {
                        ToastUtils.show(R.string.leave_apply_parent_contact_hint);
                        return;
                    }
                    if (!timeCount.isCountingDown()) {
                        timeCount.start();
                        if (rbLeaveType.isChecked()) {
                            viewModel.getSendVerifyCodeNew(tvParentContact.getText().toString(),
                                    "", tvStartTime.getText().toString(),
                                    "", tvEndTime.getText().toString(),
                                    "", "",
                                    tvProvince.getText().toString() + etDestLocation.getText().toString(),
                                    etApplyReason.getText().toString());
                        } else {
                            LocalWeekCycleModel cycleModel = viewModel.getWeekCycleCallback().getValue();
                            if (EmptyUtil.isNullOrEmpty(cycleModel)) {
                                // break leaves the switch without requesting a code when no cycle
                                // has been chosen.
                                break;
                            }
                            viewModel.getSendVerifyCodeNew(tvParentContact.getText().toString(),
                                    cycleModel.getWeekStartTime(),
                                    "", cycleModel.getWeekEndTime(),
                                    "", "", "",
                                    tvProvince.getText().toString() + etDestLocation.getText().toString(),
                                    etApplyReason.getText().toString());
                        }
                    }
                }
                break;
            case R.id.llStartTimeContent:
                if (ToolUtils.isFastClickAction(view)) {
                    showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString(), true);
                }
                break;
            case R.id.llEndTimeContent:
                if (ToolUtils.isFastClickAction(view)) {
                    showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString(), false);
                }
                break;
            case R.id.llEtaTime:
                if (ToolUtils.isFastClickAction(view)) {
                    showSelectEtaTimeDialog(tvEtaTime, tvEtaTime.getText().toString());
                }
                break;
            case R.id.llWeekRepeat:
                if (ToolUtils.isFastClickAction(view)) {
                    LeaveCycleBottomSheetFragment.getNewInstance("请假周期",
                            getString(R.string.dialog_negative),
                            "清空").show(getParentFragmentManager(), "LeaveCycleBottomSheetFragment");
                }
                break;
            case R.id.llNowLocation:
                if (ToolUtils.isFastClickAction(view)) {
                    // Each tap restarts the location client to get a fresh fix. The place sheet
                    // opens only once reverse geocoding has produced some names.
                    if (mLocationClient != null) {
                        mLocationClient.restart();
                    }
                    if (EmptyUtil.isNullOrEmpty(poiStringList)) {
                        return;
                    }
                    LeaveReportBackBottomSheetFragment.getNewInstance("当前地点", "", "")
                            .show(getParentFragmentManager(), "LeaveReportBackBottomSheetFragment");
                }
                break;
            case R.id.llProvinceContent:
                if (ToolUtils.isFastClickAction(view)) {
                    // The picker opens only once province data is cached. Otherwise getProvince is
                    // called on the view model, and this tap shows nothing.
                    if (EmptyUtil.isNullOrEmpty(viewModel.getProvinceEntities())) {
                        viewModel.getProvince(mContext);
                    } else {
                        selectProvince(GsonUtils.toJson(viewModel.getProvinceEntities()));
                    }
                }
                break;
            case R.id.llParentContact:
                if (ToolUtils.isFastClickAction(view)) {
                    // With no contacts loaded, a toast points the user to the class teacher
                    // instead of opening an empty list.
                    if (EmptyUtil.isNullOrEmpty(viewModel.getParentContactList())) {
                        ToastUtils.show("无法获取联系方式，请联系班主任");
                    } else {
                        selectParentAgree();
                    }
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Saves the text and radio state so that setValueBack can restore it. Province, sick
            // type, hour count and files are stored in the view model when they are chosen, so
            // they are not copied here.
            this.viewModel.setStudentContact(etContact.getText().toString());
            this.viewModel.setNotLeaveSchool(rbLeaveSchool.isChecked());
            this.viewModel.setNormalLeave(rbLeaveType.isChecked());
            this.viewModel.setStartTime(tvStartTime.getText().toString());
            this.viewModel.setEndTime(tvEndTime.getText().toString());
            this.viewModel.setDestLocation(etDestLocation.getText().toString());
            this.viewModel.setTrainNumber(etTrainNumber.getText().toString());
            this.viewModel.setEtaTime(tvEtaTime.getText().toString());
            this.viewModel.setApplyReason(etApplyReason.getText().toString());
            this.viewModel.setParentContact(tvParentContact.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled first so that no later tick touches tvGetCode. The location
        // listener is then removed and the client stopped; nulling myLocationListener keeps this
        // block from running twice for the same client.
        timeCount.cancel();
        super.onDestroyView();
        if (mLocationClient != null && myLocationListener != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            myLocationListener = null;
            mLocationClient.stop();
        }
    }

    /**
     * This launcher is field-initialized for the same registration rule as the permission
     * launchers. Each picked image is resolved to a file path and uploaded one at a time through
     * the view model. The grids refresh when the upload LiveData reports "action".
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    Intent resultData = result.getData();
                    List<LocalMedia> uriList = MultiMediaSetting.obtainLocalMediaResult(resultData);
                    for (LocalMedia localMedia : uriList) {
                        File file = new File(ToolUtils.getFileRealPath(requireContext(),
                                localMedia));
                        viewModel.uploadImageFile(file);
                    }
                }
            }
    );

}
