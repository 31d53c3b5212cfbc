/*
 * Collects a student's leave-school travel form, checks it and posts it to the server as a
 * multipart form. On view creation it reads the proposer's name and department from the "info"
 * preferences and sets the shared ViewModel's promise-check state to "0". It then fires four
 * independent GET requests: the transport options, the schedule options, the safety-promise model
 * (whose PDF is then downloaded into internal storage) and the administrative-division tree. Click
 * handlers open pickers that write into the form views and into the scheduleCode/transportCode
 * fields. Submit checks every field plus the ViewModel's promise state, attaches signed files when
 * signing is required, and on success clears the form and asks the host activity to show item 1.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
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
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.DivisionModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolPromiseModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * Fragment that owns one leave-school form; the bound views hold most of the form state, and the
 * fields below hold the picked codes, option lists and server models that back them.
 */
public class LeaveSchoolAddFragment extends Fragment {
    @BindView(R.id.tvProposerTitle) TextView tvProposerTitle;
    @BindView(R.id.base_proposer_tv) TextView base_proposer_tv;
    @BindView(R.id.tvApplyDepartmentTitle) TextView tvApplyDepartmentTitle;
    @BindView(R.id.base_apply_department_tv) TextView base_apply_department_tv;
    @BindView(R.id.base_approve_btn) Button btnApprove;
    @BindView(R.id.tvStartTime) TextView tvStartTime;
    @BindView(R.id.etContact) EditText etContact;
    @BindView(R.id.etParentContact) EditText etParentContact;
    @BindView(R.id.etEContact) EditText etEContact;
    @BindView(R.id.tvArriveTime) TextView tvArriveTime;
    @BindView(R.id.tvReturnTime) TextView tvReturnTime;
    @BindView(R.id.tvTransport) TextView tvTransport;
    @BindView(R.id.tvSafety) TextView tvSafety;
    @BindView(R.id.tvProvince) TextView tvProvince;
    @BindView(R.id.tvSchedule) TextView tvSchedule;
    @BindView(R.id.etTrainNum) EditText etTrainNum;
    @BindView(R.id.etTrainRoute) EditText etTrainRoute;
    @BindView(R.id.etRemark) EditText etRemark;

    /**
     * Set in initConstants from requireContext(); every request and dialog uses it, so it must be
     * set before any of them run.
     */
    private Context mContext;
    private LeaveSchoolViewModel viewModel;
    private SharedPreferences preferences;
    /**
     * Stays null until getStudentPromise succeeds; the safety row, the tvSafety label and the file
     * attachments on submit all depend on it.
     */
    private LeaveSchoolPromiseModel promiseModel;

    /**
     * Replaced wholesale by each schedule response; scheduleList holds the matching names in the
     * same order, so a dialog position indexes both lists.
     */
    private List<Depart> scheduleListModels = new ArrayList<>();
    /**
     * Final and cleared in place rather than reassigned, so the same instance is always the one
     * handed to showSelectList.
     */
    private final List<String> scheduleList = new ArrayList<>();

    private List<Depart> transportListModels = new ArrayList<>();
    private final List<String> transportList = new ArrayList<>();

    /**
     * Null until the division request succeeds; the province row re-requests it while it is null
     * or empty.
     */
    private List<DivisionModel> provinceEntities;

    private String mName;
    private String mDepartment;

    /**
     * Empty means no schedule has been picked, which checkParams rejects; it is set only from the
     * schedule dialog's item callback.
     */
    private String scheduleCode = "";
    /**
     * Sent as the "transport" parameter; checkParams checks tvTransport's text rather than this
     * code.
     */
    private String transportCode = "";

    /**
     * Initial selection for the address picker; the picked listener writes only tvProvince, so
     * these three values are not changed by a pick.
     */
    private String mProvince = "山东省";
    private String mCity = "日照市";
    private String mCounty = "东港区";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leave_school_add_scroll, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * initConstants must run first because initViews uses viewModel and mName, and the requests
     * need mContext for the token. The four requests run asynchronously, so their results can
     * arrive in any order.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        getTransportList();
        getScheduleList();
        getStudentPromise();
        getProvince();
    }

    /**
     * The ViewModel is scoped to the host activity, so any component that uses the same activity
     * as owner sees the same promise-check value. Resetting it to "0" makes each new view start as
     * not yet confirmed.
     */
    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mName = preferences.getString("name", "");
        mDepartment = preferences.getString("depart_name", "");
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);
        viewModel.setPromiseCheck("0");//设置默认类型
    }

    /**
     * The observer is tied to the view lifecycle, so it stops when the view is destroyed.
     */
    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        tvProposerTitle.setText("填报人");
        base_proposer_tv.setText(mName);
        tvApplyDepartmentTitle.setText("所属系部");
        base_apply_department_tv.setText(mDepartment);
        // "0" clears the text. "1" only sets a hint and leaves any current text in place. "2"
        // shows a signed label when the promise model requires a signature, and the read label
        // otherwise, including while promiseModel is still null.
        viewModel.getPromiseCheckBack().observe(getViewLifecycleOwner(), checkType -> {
            if ("0".equals(checkType)) {//默认无
                tvSafety.setText("");
            } else if ("1".equals(checkType)) {//需要签字
                tvSafety.setHint(R.string.leave_school_safety_sign_hint);
            } else if ("2".equals(checkType)) {
                if (promiseModel != null && "1".equals(promiseModel.getNeed_sign()))
                    tvSafety.setText("已签字安全告知书");
                else
                    tvSafety.setText("已阅读安全告知书");
            }
        });
    }

    /**
     * type "0" writes the schedule code and label, and "1" writes the transport code and label.
     * list supplies the shown names and modelList the ids at the same positions. An empty list
     * shows a dialog with no items.
     */
    private void showSelectList(String title, List<String> list, List<Depart> modelList, final String type) {
        try {
            new MaterialDialog.Builder(mContext)
                    .title(title)
                    .items(list)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        switch (type) {
                            case "0": //出行时间列表
                                // The bounds check keeps a tap from indexing past modelList if the
                                // two lists ever differ in length.
                                if (position >= 0 && position < modelList.size()) {
                                    scheduleCode = modelList.get(position).getId();
                                    tvSchedule.setText(modelList.get(position).getName());
                                }
                                break;
                            case "1": //交通类型列表
                                if (position >= 0 && position < modelList.size()) {
                                    transportCode = modelList.get(position).getId();
                                    tvTransport.setText(modelList.get(position).getName());
                                }
                                break;
                        }
                    })
                    .build()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds the picker from the view's current text when it parses with formatType; otherwise, or
     * on a parse error, the picker starts at the current time.
     */
    private void showSelectTimeDialog(TextView textView, String time, String formatType) {
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(time, formatType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Minutes are shown only for the exact pattern "yyyy-MM-dd HH:mm"; the arrive-time row
        // passes that pattern, so it picks to the minute.
        boolean showMinute = formatType.equals("yyyy-MM-dd HH:mm");
        new DateTimeDialog(mContext, calendar, showMinute, formatType).setOnDateTimeSetListener((view, minute, time1) -> textView.setText(time1));
    }

    /**
     * Stops at the first failing rule and toasts that rule's message, so the order of the checks
     * decides which message the user sees. Returns true only when every check passes.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show(R.string.leave_school_time_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(scheduleCode)) {
            ToastUtils.show(R.string.leave_school_schedule_hint);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_contact_hint);
            return false;
        }
        // RegexUtils.isMobileSimple checks the mobile number's format, not only that it is
        // non-empty.
        if (!RegexUtils.isMobileSimple(etContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_contact_format_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etParentContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_e_name_hint2);
            return false;
        }
        // The first parent-contact check uses the untrimmed text and this one the trimmed text, so
        // input of spaces only passes the first check and fails here with a different message.
        if (EmptyUtil.isNullOrEmpty(etParentContact.getText().toString().trim())) {
            ToastUtils.show(R.string.leave_apply_e_name_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etEContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_e_contact_hint2);
            return false;
        }
        if (!RegexUtils.isMobileSimple(etEContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_e_contact_hint3);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etTrainRoute.getText().toString())) {
            ToastUtils.show(R.string.leave_school_train_route_hint);
            return false;
        }
        // Transport is checked by its label text, which only the transport dialog sets.
        if (EmptyUtil.isNullOrEmpty(tvTransport.getText().toString())) {
            ToastUtils.show(R.string.leave_travel_type_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etTrainNum.getText().toString())) {
            ToastUtils.show(R.string.leave_school_train_num_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvProvince.getText().toString())) {
            ToastUtils.show(R.string.leave_arrive_place_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvArriveTime.getText().toString())) {
            ToastUtils.show(R.string.leave_arrive_time_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvReturnTime.getText().toString())) {
            ToastUtils.show(R.string.leave_school_return_time_hint);
            return false;
        }
        // Only a promise state other than "0" or "1" (for example "2") lets the form through.
        if ("0".equals(viewModel.getPromiseCheck())) {
            ToastUtils.show(R.string.leave_school_safety_hint);
            return false;
        }
        if ("1".equals(viewModel.getPromiseCheck())) {
            ToastUtils.show(R.string.leave_school_safety_sign_hint);
            return false;
        }
        return true;
    }

    /**
     * On a successful response, stores the promise model and starts the PDF download. A parse
     * failure is swallowed and promiseModel stays null, so the safety row then opens nothing.
     */
    private void getStudentPromise() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "vacation_promise", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type type = new TypeToken<BaseTRes<LeaveSchoolPromiseModel>>() {
                    }.getType();
                    BaseTRes<LeaveSchoolPromiseModel> base = GsonUtils.fromJson(response, type);
                    if (base.isSuccess()) {
                        promiseModel = base.getData();
                        downloadSafePdf(promiseModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Saves the attachment as safety.pdf in the app's files directory. The success callback is
     * empty; the safety row checks whether that file exists instead.
     */
    private void downloadSafePdf(LeaveSchoolPromiseModel model) {
        KLog.d(model.getAttach());
        OkHttpUtils.get().url(model.getAttach()).build().execute(new FileCallBack(mContext.getFilesDir().getPath(), "safety.pdf") {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }


            @Override
            public void onResponse(File response, int id) {
            }
        });
    }

    //获取出行列表
    private void getScheduleList() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_schedule", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type type = new TypeToken<BaseApproveModel<List<Depart>>>() {
                    }.getType();
                    BaseApproveModel<List<Depart>> base = GsonUtils.fromJson(response, type);
                    scheduleListModels = base.getData();
                    scheduleList.clear();
                    for (final Depart depart : scheduleListModels) {
                        scheduleList.add(depart.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取交通列表
    private void getTransportList() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_transport", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type type = new TypeToken<BaseApproveModel<List<Depart>>>() {
                    }.getType();
                    BaseApproveModel<List<Depart>> base = GsonUtils.fromJson(response, type);
                    transportListModels = base.getData();
                    transportList.clear();
                    for (final Depart depart : transportListModels) {
                        transportList.add(depart.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //选择省市县dialog
    private void selectProvince(String jsonString) {
        AddressPicker picker = new AddressPicker(requireActivity());
        picker.setAddressMode(0);
        picker.setDefaultValue(mProvince, mCity, mCounty);
        picker.setAddressLoader(new AddressLoader() {
            @Override
            public void loadJson(AddressReceiver receiver, AddressParser parser) {
                receiver.onAddressReceived(parser.parseData(jsonString));
            }
        }, new AddressJsonParser.Builder()
                .provinceCodeField("code")
                .provinceNameField("name")
                .provinceChildField("child")
                .cityCodeField("code")
                .cityNameField("name")
                .cityChildField("child")
                .countyCodeField("code")
                .countyNameField("name")
                .build());
        picker.setTitle(R.string.leave_apply_province_hint);
        // Joins the picked names with commas and omits a missing city or county. Picking province
        // P, city C and county D gives "P,C,D"; picking a province alone gives "P".
        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(@NonNull ProvinceEntity province,
                                        @Nullable CityEntity city, @Nullable CountyEntity county) {
                StringBuilder builder = new StringBuilder();
                builder.append(province.getName());
                if (city != null) {
                    builder.append(",").append(city.getName());
                }
                if (county != null) {
                    builder.append(",").append(county.getName());
                }
                tvProvince.setText(builder.toString());
            }

        });
        picker.show();
    }

    //获取行政区划
    private void getProvince() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "division", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Type type = new TypeToken<BaseTRes<List<DivisionModel>>>() {
                    }.getType();
                    BaseTRes<List<DivisionModel>> base = GsonUtils.fromJson(response, type);
                    provinceEntities = base.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears the form after a successful submit. Setting the promise check to "0" also clears
     * tvSafety through the observer. The proposer name and department are left as they are.
     */
    private void invalidateParams() {
        tvStartTime.setText("");
        tvArriveTime.setText("");
        tvSchedule.setText("");
        scheduleCode = "";
        etContact.setText("");
        etTrainNum.setText("");
        etTrainRoute.setText("");
        tvProvince.setText("");
        tvReturnTime.setText("");
        viewModel.setPromiseCheck("0");
        tvTransport.setText("");
        etRemark.setText("");
        etParentContact.setText("");
        etEContact.setText("");
    }

    //提交表单
    private void submitForm() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "stat_add", JUtils.getToken(mContext));
        KLog.d(url);
        ToolUtils.showPostingDialog(mContext);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .addParams("start_time", tvStartTime.getText().toString())
                .addParams("estimate_time", tvArriveTime.getText().toString())
                .addParams("transport", transportCode)
                .addParams("schedule", scheduleCode)
                .addParams("mobile", etContact.getText().toString())
                .addParams("agent_xm", etParentContact.getText().toString())
                .addParams("agent_phone", etEContact.getText().toString())
                .addParams("train_route", etTrainRoute.getText().toString())
                .addParams("train_num", etTrainNum.getText().toString())
                .addParams("arrive_place", tvProvince.getText().toString())
                .addParams("return_date", tvReturnTime.getText().toString())
                .addParams("remark", etRemark.getText().toString())
                .addParams("device_version", "android_" + AppUtils.getAppVersionName())
                .url(url);
        // The signed PDF and signature image are attached only when the promise requires signing;
        // a file missing from the files directory is silently left out.
        if (promiseModel != null && "1".equals(promiseModel.getNeed_sign())) {
            if (new File(getContext().getFilesDir(), "safetySigned.pdf").exists()) {
                postFormBuilder.addFile("promise", "safetySigned.pdf", new File(getContext().getFilesDir(), "safetySigned.pdf"));
            }
            if (new File(getContext().getFilesDir(), "safetySignedImage.png").exists()) {
                postFormBuilder.addFile("promise_img", "safetySignedImage.png", new File(getContext().getFilesDir(), "safetySignedImage.png"));
            }
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    Type type = new TypeToken<BaseTRes<String>>() {
                    }.getType();
                    BaseTRes<String> base = GsonUtils.fromJson(response, type);
                    // The server message is toasted whether or not the request succeeded.
                    ToastUtils.show(base.getMessage());

                    if (base.isSuccess()) {
                        invalidateParams();
                        // Only a LeaveSchoolListActivity host is switched to item 1; any other
                        // host keeps the cleared form on screen.
                        if (requireActivity() instanceof LeaveSchoolListActivity) {
                            ((LeaveSchoolListActivity) requireActivity()).setCurrentFragmentItem(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the try/catch, so a parse failure still closes the posting dialog.
                ToolUtils.dismissPostingDialog();
            }
        });
    }


    /**
     * Each action runs only when its ToolUtils click check returns true. The return-time and
     * province rows use isFastClick2, submit uses isFastClick, and the other rows use
     * isFastClickAction with the view id.
     */
    @OnClick({R.id.rlStartTime, R.id.base_approve_btn, R.id.rlTransportType, R.id.rlSchedule, R.id.rlReturnTime, R.id.rlSafety, R.id.rlArriveTime, R.id.rlProvince, R.id.tvNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlStartTime: //开始时间
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The start date uses DateDialog, which yields a date only; the arrive time
                    // uses the minute-precision dialog.
                    new DateDialog(mContext).setOnDateSetListener((picker, date) -> tvStartTime.setText(date));
                }
                break;
            case R.id.rlSchedule: //出行时间
                if (ToolUtils.isFastClickAction(view.getId())) {
                    showSelectList(getString(R.string.leave_school_schedule_hint), scheduleList, scheduleListModels, "0");
                }
                break;
            case R.id.rlTransportType: //交通类型
                if (ToolUtils.isFastClickAction(view.getId())) {
                    showSelectList(getString(R.string.leave_travel_type_hint), transportList, transportListModels, "1");
                }
                break;
            case R.id.rlArriveTime: //预计到家时间
                if (ToolUtils.isFastClickAction(view.getId())) {
                    showSelectTimeDialog(tvArriveTime, tvArriveTime.getText().toString(), "yyyy-MM-dd HH:mm");
                }
                break;
            case R.id.rlReturnTime: //预计归校时间
                if (ToolUtils.isFastClick2()) {
                    new DateDialog(mContext).setOnDateSetListener((picker, date) -> tvReturnTime.setText(date));
                }
                break;
            case R.id.rlSafety: //安全告知书
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Opens only after both the downloaded safety.pdf and promiseModel are
                    // present; before that the tap does nothing.
                    if (new File(mContext.getFilesDir(), "safety.pdf").exists() && promiseModel != null) {
                        StudentSafetyInstructionDialog dialogBottomBack = new StudentSafetyInstructionDialog();
                        // The dialog is made non-cancelable when signing is not required, and
                        // stays cancelable when it is.
                        if (!"1".equals(promiseModel.getNeed_sign())) {
                            dialogBottomBack.setCancelable(false);
                        }
                        Bundle bundle = new Bundle();
                        // The whole promise model is handed to the dialog as the Serializable
                        // "content" argument.
                        bundle.putSerializable("content", promiseModel);
                        dialogBottomBack.setArguments(bundle);
                        dialogBottomBack.show(getChildFragmentManager(), "StudentSafetyInstructionDialog");
                    }
                }
                break;
            case R.id.rlProvince:
                if (ToolUtils.isFastClick2()) {
                    // With the division list loaded, the picker opens; otherwise the tap only
                    // starts a new fetch.
                    if (!EmptyUtil.isNullOrEmpty(provinceEntities)) {
                        selectProvince(GsonUtils.toJson(provinceEntities));
                    } else {
                        getProvince();
                    }
                }
                break;
            case R.id.base_approve_btn:
                // checkParams runs only after the click check passes, and submitForm only when
                // every field is valid.
                if (ToolUtils.isFastClick() && checkParams()) {
                    submitForm();
                }
                break;
            case R.id.tvNotice:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Opens BrowserActivity with a fixed page and a title extra.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://mp.weixin.qq.com/s/ZaAsZaCMjivUhmnueI-Wxg"), mContext, BrowserActivity.class).putExtra("title", "假期注意事项"));
                }
                break;
        }
    }

    /**
     * Only delegates to the superclass; this fragment adds no result handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
