/*
 * Edits an existing leave-school record that arrives as the serializable extra "content", then
 * posts the changed values back to the server. onCreate reads the user's name and department from
 * preferences and starts four independent GET requests: transport options, schedule staff, the
 * safety promise, and region data. It then fills the form from the record. Picker dialogs write
 * into the text views and into the scheduleCode and transportCode fields. The promise-check value
 * held in the view model drives both the safety row text and the last two checks in checkParams.
 * Submitting validates first, then sends every field along with the record id, attaching signed
 * promise files from the app's files directory when a signature is required.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolPromiseModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 离校报备-修改
 */
public class LeaveSchoolEditActivity extends BaseActivity {

    /**
     * Holds this activity. The dialogs, token lookups and files-directory paths below all go
     * through it.
     */
    private Context mContext;
    private LeaveSchoolViewModel viewModel;

    private SharedPreferences preferences;
    private String mName, mDepartment;

    /**
     * The record being edited, read from the intent. setViews fills the form only when it is
     * non-null.
     */
    private LeaveSchoolListModel mDataModel;

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    // 填报人
    @BindView(R.id.base_proposer_tv)
    TextView base_proposer_tv;
    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;
    // 所属系部
    @BindView(R.id.base_apply_department_tv)
    TextView base_apply_department_tv;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;

    // 出发日期
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    // 预计到达时间
    @BindView(R.id.tvArriveTime)
    TextView tvArriveTime;
    // 出行方式
    @BindView(R.id.tvTransport)
    TextView tvTransport;
    /**
     * Replaced wholesale by each schedule response. Its order matches scheduleList, so a dialog
     * position picks the matching Depart.
     */
    private List<Depart> scheduleListModels = new ArrayList<>();
    /**
     * Display names for the schedule dialog, rebuilt in the same order as scheduleListModels so
     * that indices line up.
     */
    private final List<String> scheduleList = new ArrayList<>();
    // 排班人员
    @BindView(R.id.tvSchedule)
    TextView tvSchedule;
    /**
     * Transport options from the server, kept index-aligned with transportList in the same way as
     * the schedule pair.
     */
    private List<Depart> transportListModels = new ArrayList<>();
    private final List<String> transportList = new ArrayList<>();
    /**
     * These ids are what submitForm sends. They start empty and are set either from the record in
     * setViews or from a dialog pick. checkParams requires scheduleCode, but for transport it only
     * checks the displayed text.
     */
    private String scheduleCode = "";
    private String transportCode = "";

    // 联系方式
    @BindView(R.id.etContact)
    EditText etContact;
    // 紧急联系人姓名
    @BindView(R.id.etEmergencyName)
    EditText etEmergencyName;
    // 紧急联系人电话
    @BindView(R.id.etEContact)
    EditText etEContact;
    // 乘车线路
    @BindView(R.id.etTrainRoute)
    EditText etTrainRoute;
    // 车(航)班次号
    @BindView(R.id.etTrainNum)
    EditText etTrainNum;
    // 地区
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    // 返校时间
    @BindView(R.id.tvReturnTime)
    TextView tvReturnTime;
    // 备注
    @BindView(R.id.etRemark)
    EditText etRemark;

    // 保证书学生签字
    @BindView(R.id.tvSafety)
    TextView tvSafety;
    /**
     * Stays null until getStudentPromise succeeds. When its need_sign is "1", the safety row text
     * and the files attached on submit both change.
     */
    private LeaveSchoolPromiseModel promiseModel;

    /**
     * Stays null until getProvince succeeds. Tapping the region row serializes it back to JSON for
     * the picker.
     */
    private List<DivisionModel> provinceEntities;
    /**
     * Preselected values for the region picker. Nothing in this class reassigns them, so the
     * picker opens at these values every time.
     */
    private String mProvince = "山东省", mCity = "日照市", mCounty = "东港区";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the add form's layout. initViews then sets the title and button text for editing.
        setContentView(R.layout.activity_leave_school_add);
        ButterKnife.bind(this);

        // initConstants must run first because the calls after it use mContext, viewModel and
        // mDataModel. The four fetches only start requests; their results land later in callbacks,
        // after setViews has already filled the form.
        initConstants();
        initViews();
        getTransportList();
        getScheduleList();
        getStudentPromise();
        getProvince();
        setViews();
    }

    private void initConstants() {
        this.mContext = this;
        // A missing name or department shows as empty text.
        this.preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        this.mName = preferences.getString("name", "");
        this.mDepartment = preferences.getString("depart_name", "");

        // Scoped to this activity, so the promise-check value lasts as long as the activity does.
        this.viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);

        // Null when the intent carries no "content" extra.
        this.mDataModel = (LeaveSchoolListModel) getIntent().getSerializableExtra("content");
    }

    private void initViews() {
        this.btnApprove.setText(R.string.base_submit);

        this.tvProposerTitle.setText("填报人");
        this.base_proposer_tv.setText(this.mName);

        this.tvApplyDepartmentTitle.setText("所属系部");
        this.base_apply_department_tv.setText(this.mDepartment);

        this.headerTitle.setText("离校备案修改");

        // Maps the check state to the safety row. "0" clears the text. "1" only sets a hint, which
        // shows when the text is empty. "2" shows the signed wording when need_sign is "1" and the
        // read wording otherwise. Any other value leaves the row unchanged.
        this.viewModel.getPromiseCheckBack().observe(this, promiseCheck -> {
            if ("0".equals(promiseCheck)) {
                this.tvSafety.setText("");
            } else if ("1".equals(promiseCheck)) {
                this.tvSafety.setHint(R.string.leave_school_safety_sign_hint);
            } else if ("2".equals(promiseCheck)) {
                if (this.promiseModel != null && "1".equals(this.promiseModel.getNeed_sign())) {
                    this.tvSafety.setText("已签字安全告知书");
                } else {
                    this.tvSafety.setText("已阅读安全告知书");
                }
            }
        });
        // Seeds the state as "2", so the promise checks in checkParams pass unless something later
        // posts "0" or "1". promiseModel is still null at this point, so the read wording shows
        // until getStudentPromise posts the value again.
        this.viewModel.setPromiseCheck("2");
    }

    private void setViews() {
        if (null != mDataModel) {
            // Downloads the record's promise file as safetySigned.pdf in the files directory.
            // submitForm uploads that file when a signature is required.
            downloadSafePdf(mDataModel.getPromise(), "safetySigned.pdf");

            this.tvStartTime.setText(mDataModel.getStartTime());
            this.tvArriveTime.setText(mDataModel.getEstimateTime());
            this.tvTransport.setText(mDataModel.getTransport_name());
            // Copies the stored code, so a record whose transport is never re-picked still submits
            // its original code.
            this.transportCode = mDataModel.getTransport();
            this.tvSchedule.setText(mDataModel.getSchedule_name());
            // Same for the schedule code, which also lets the schedule check in checkParams pass
            // without a new pick.
            this.scheduleCode = mDataModel.getSchedule();

            this.etContact.setText(mDataModel.getMobile());
            this.etEmergencyName.setText(mDataModel.getAgent_xm());
            this.etEContact.setText(mDataModel.getAgent_phone());
            this.etTrainRoute.setText(mDataModel.getTrain_route());
            this.etTrainNum.setText(mDataModel.getTrain_num());
            this.tvProvince.setText(mDataModel.getArrivePlace());
            this.tvReturnTime.setText(mDataModel.getReturn_date());
            this.etRemark.setText(mDataModel.getRemark());
        }
    }

    /**
     * 公共简单选择框
     *
     * @param title    标题
     * @param list     显示使用
     * @param clsModel 实际提交使用
     * @param type     类型
     */
    private void showSelectList(String title, List<String> list, List<Depart> clsModel, String type) {
        // Any exception while building or showing the dialog is only printed, so a failure just
        // means no dialog appears.
        try {
            new MaterialDialog.Builder(mContext).title(title)
                    .items(list)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        // type "0" writes the schedule pair and "1" the transport pair. Any other
                        // type ignores the pick.
                        switch (type) {
                            case "0":
                                // The bounds check matters because the names and models are
                                // separate lists. A pick outside the model list is dropped instead
                                // of throwing.
                                if (position >= 0 && position < clsModel.size()) {
                                    scheduleCode = clsModel.get(position).getId();
                                    tvSchedule.setText(clsModel.get(position).getName());
                                }
                                break;
                            case "1":
                                if (position >= 0 && position < clsModel.size()) {
                                    transportCode = clsModel.get(position).getId();
                                    tvTransport.setText(clsModel.get(position).getName());
                                }
                                break;
                        }
                    })
                    .build()
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 显示时间选择弹框
     *
     * @param textView 显示时间的文本框
     * @param timeStr  现在时间
     * @param format   选择的时间格式 （yyyy-MM-dd   or yyyy-MM-dd HH:mm）
     */
    private void showSelectTimeDialog(final TextView textView, String timeStr, String format) {
        // Defaults to the current time. When timeStr is non-empty and parses with the given
        // format, the dialog opens at that value instead; a parse failure is printed and the
        // current time is kept.
        final Calendar c = Calendar.getInstance();
        // Hours are enabled only for the exact string "yyyy-MM-dd HH:mm". Passing "yyyy-MM-dd"
        // gives false.
        final boolean hoursEnable = format.equals("yyyy-MM-dd HH:mm");
        if (!EmptyUtil.isNullOrEmpty(timeStr)) {
            try {
                c.setTimeInMillis(TimeUtils.string2Timestamp(timeStr, format));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The listener writes the callback's third argument into the target text view.
        new DateTimeDialog(mContext, c, hoursEnable, format).setOnDateTimeSetListener((view, onlyDate, onlyTime) -> textView.setText(onlyTime));
    }

    /**
     * check input
     *
     * @return true or false
     */
    private boolean checkParams() {
        // The checks run in order, and the first failing field shows its toast and returns false,
        // so the user sees one message at a time. The remark field is never checked.
        if (EmptyUtil.isNullOrEmpty(this.tvStartTime.getText().toString())) {
            ToastUtils.show(R.string.leave_school_time_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.scheduleCode)) {
            ToastUtils.show(R.string.leave_school_schedule_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.etContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_contact_hint);
            return false;
        } else if (!RegexUtils.isMobileSimple(this.etContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_contact_format_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.etEmergencyName.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_e_name_hint2);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.etEmergencyName.getText().toString().trim())) {
            ToastUtils.show(R.string.leave_apply_e_name_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.etEContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_e_contact_hint2);
            return false;
        } else if (!RegexUtils.isMobileSimple(this.etEContact.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_e_contact_hint3);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.etTrainRoute.getText().toString())) {
            ToastUtils.show(R.string.leave_school_train_route_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.tvTransport.getText().toString())) {
            ToastUtils.show(R.string.leave_travel_type_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.etTrainNum.getText().toString())) {
            ToastUtils.show(R.string.leave_school_train_num_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.tvProvince.getText().toString())) {
            ToastUtils.show(R.string.leave_arrive_place_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.tvArriveTime.getText().toString())) {
            ToastUtils.show(R.string.leave_arrive_time_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(this.tvReturnTime.getText().toString())) {
            ToastUtils.show(R.string.leave_school_return_time_hint);
            return false;
        } else if ("0".equals(viewModel.getPromiseCheck())) {
            ToastUtils.show(R.string.leave_school_safety_hint);
            return false;
        } else if ("1".equals(viewModel.getPromiseCheck())) {
            ToastUtils.show(R.string.leave_school_safety_sign_hint);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取保证书学生
     */
    private void getStudentPromise() {
        // Runs the promise GET. On success it stores the model, posts the check value again, and
        // downloads the notice. A non-success response leaves promiseModel null, which keeps the
        // safety dialog from opening.
        String scheduleUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "vacation_promise", JUtils.getToken(mContext));
        KLog.d(scheduleUrl);
        OkHttpUtils.get().url(scheduleUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<LeaveSchoolPromiseModel> object = GsonUtils.fromJson(response, new TypeToken<BaseTRes<LeaveSchoolPromiseModel>>() {
                    }.getType());
                    if (object.isSuccess()) {
                        promiseModel = object.getData();
                        // Posting the same value makes the observer run again, now with
                        // promiseModel loaded, so the row switches to the signed or read wording
                        // according to need_sign.
                        viewModel.setPromiseCheck(viewModel.getPromiseCheck());
                        // Saved as safety.pdf. The safety row opens its dialog only after this
                        // file exists.
                        downloadSafePdf(promiseModel.getAttach(), "safety.pdf");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 下载安全告知书
     */
    private void downloadSafePdf(String urlPath, String localPath) {
        // Writes the download into the app's files directory under localPath. The success callback
        // does nothing; later code only checks whether the file exists. A failure shows the
        // generic server toast.
        KLog.d(urlPath);
        OkHttpUtils.get().url(urlPath).build().execute(new FileCallBack(mContext.getFilesDir().getPath(), localPath) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(File response, int id) {
            }
        });
    }

    /**
     * 获取排班人员
     */
    private void getScheduleList() {
        // The schedule list is cleared before the loop rebuilds it. If the data is null, the loop
        // throws, the catch prints it, and the dialog list stays empty.
        String scheduleUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_schedule", JUtils.getToken(mContext));
        KLog.d(scheduleUrl);
        OkHttpUtils.get().url(scheduleUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<List<Depart>> object = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                    }.getType());
                    // The whole list is replaced rather than merged, so a second response cannot
                    // duplicate entries.
                    scheduleListModels = object.getData();
                    scheduleList.clear();
                    for (Depart itemModel : scheduleListModels) {
                        scheduleList.add(itemModel.getName());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取出行方式列表
     */
    private void getTransportList() {
        // Same flow as getScheduleList, but for the transport endpoint.
        String transportUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_transport", JUtils.getToken(mContext));
        KLog.d(transportUrl);
        OkHttpUtils.get().url(transportUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<List<Depart>> object = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                    }.getType());
                    // Replaced and rebuilt together with transportList, keeping indices aligned
                    // for the dialog callback.
                    transportListModels = object.getData();
                    transportList.clear();
                    for (Depart itemModel : transportListModels) {
                        transportList.add(itemModel.getName());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 选择省（带市和县）
     *
     * @param json 数据
     */
    private void selectProvince(String json) {
        // Builds a picker that loads regions from the given JSON and shows the names of the chosen
        // levels in tvProvince.
        AddressPicker picker = new AddressPicker(this);
        picker.setAddressMode(0);
        picker.setDefaultValue(mProvince, mCity, mCounty);
        // The loader hands the parsed JSON straight to the receiver. The parser reads "code",
        // "name" and "child" at the province and city levels, and "code" and "name" at the county
        // level.
        picker.setAddressLoader(new AddressLoader() {
            @Override
            public void loadJson(AddressReceiver receiver, AddressParser parser) {
                receiver.onAddressReceived(parser.parseData(json));
            }
        }, new AddressJsonParser.Builder()
                .provinceCodeField("code").provinceNameField("name").provinceChildField("child")
                .cityCodeField("code").cityNameField("name").cityChildField("child")
                .countyCodeField("code").countyNameField("name").build());
        picker.setTitle(R.string.leave_apply_province_hint);
        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // Joins the chosen names with commas and skips a null city or county. Province P,
                // city C and county D give "P,C,D"; a pick with only province P gives "P". This
                // text is submitted as arrive_place.
                StringBuilder sb = new StringBuilder();
                sb.append(province.getName());
                if (city != null) {
                    sb.append(",");
                    sb.append(city.getName());
                }
                if (county != null) {
                    sb.append(",");
                    sb.append(county.getName());
                }
                tvProvince.setText(sb.toString());
            }
        });
        picker.show();
    }

    /**
     * 获取省数据
     */
    private void getProvince() {
        // Fetches region data from the leave API and only stores it; nothing is shown here. If the
        // response cannot be parsed, the exception is printed and provinceEntities keeps its
        // previous value.
        String divisionUrl = ApiService.getLeaveUrl("dock/leave/leave-api", "division", JUtils.getToken(mContext));
        KLog.d(divisionUrl);
        OkHttpUtils.get().url(divisionUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<DivisionModel>> object = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<DivisionModel>>>() {
                    }.getType());
                    provinceEntities = object.getData();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交
     */
    private void submitForm() {
        // Shows a posting dialog, posts the edited fields to the edit endpoint with the record id,
        // and closes the screen on success.
        String submitUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "stat_edit", JUtils.getToken(mContext));
        KLog.d(submitUrl);
        ToolUtils.showPostingDialog(mContext);
        // Every value comes from the current views or codes. The stored record is used only for
        // its id.
        PostFormBuilder builder = OkHttpUtils.post().addParams("id", mDataModel.getId())
                .addParams("start_time", this.tvStartTime.getText().toString())
                .addParams("estimate_time", this.tvArriveTime.getText().toString())
                .addParams("transport", this.transportCode)
                .addParams("schedule", this.scheduleCode)
                .addParams("mobile", this.etContact.getText().toString())
                .addParams("agent_xm", this.etEmergencyName.getText().toString())
                .addParams("agent_phone", this.etEContact.getText().toString())
                .addParams("train_route", this.etTrainRoute.getText().toString())
                .addParams("train_num", this.etTrainNum.getText().toString())
                .addParams("arrive_place", this.tvProvince.getText().toString())
                .addParams("return_date", this.tvReturnTime.getText().toString())
                .addParams("remark", this.etRemark.getText().toString())
                .addParams("device_version", "android_" + AppUtils.getAppVersionName())
                .url(submitUrl);
        // Files are attached only when the promise requires a signature. Each file is added only
        // if it exists in the files directory; a missing file is skipped without a message.
        if (promiseModel != null && "1".equals(promiseModel.getNeed_sign())) {
            if (new File(mContext.getFilesDir(), "safetySigned.pdf").exists()) {
                builder.addFile("promise", "safetySigned.pdf", new File(mContext.getFilesDir(), "safetySigned.pdf"));
            }
            if (new File(mContext.getFilesDir(), "safetySignedImage.png").exists()) {
                builder.addFile("promise_img", "safetySignedImage.png", new File(mContext.getFilesDir(), "safetySignedImage.png"));
            }
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseTRes<String> object = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    // Shows the server's message whether or not the request succeeded. The screen
                    // closes only on success.
                    ToastUtils.show(object.getMessage());
                    if (object.isSuccess()) {
                        finish();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Placed after the try/catch, so the posting dialog is dismissed even when the
                // response cannot be parsed. The error path dismisses it too.
                ToolUtils.dismissPostingDialog();
            }
        });
    }

    /**
     * Every branch passes through a fast-click guard from ToolUtils. The region and return-time
     * rows use isFastClick2, submit uses isFastClick, and the rest use isFastClickAction with the
     * view id.
     */
    @OnClick({R.id.header_back, R.id.base_approve_btn,
            R.id.rlStartTime, R.id.rlArriveTime, R.id.rlSchedule,
            R.id.rlTransportType, R.id.rlProvince, R.id.rlReturnTime,
            R.id.rlSafety, R.id.tvNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.rlStartTime:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The start date uses the date-only dialog. The arrival time below uses the
                    // date-and-time format.
                    new DateDialog(mContext).setOnDateSetListener((datePickerView, value) -> tvStartTime.setText(value));
                }
                break;
            case R.id.rlArriveTime:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    showSelectTimeDialog(tvArriveTime, tvArriveTime.getText().toString(), "yyyy-MM-dd HH:mm");
                }
                break;
            case R.id.rlSchedule:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    showSelectList(getString(R.string.leave_school_schedule_hint), scheduleList, scheduleListModels, "0");
                }
                break;
            case R.id.rlTransportType:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    showSelectList(getString(R.string.leave_travel_type_hint), transportList, transportListModels, "1");
                }
                break;
            case R.id.rlProvince:
                if (ToolUtils.isFastClick2()) {
                    // With no region data loaded, the tap only starts a new fetch. The user must
                    // tap again once it arrives.
                    if (!EmptyUtil.isNullOrEmpty(provinceEntities)) {
                        selectProvince(GsonUtils.toJson(provinceEntities));
                    } else {
                        getProvince();
                    }
                }
                break;
            case R.id.rlReturnTime:
                if (ToolUtils.isFastClick2()) {
                    new DateDialog(mContext).setOnDateSetListener((datePickerView, value) -> tvReturnTime.setText(value));
                }
                break;
            case R.id.rlSafety:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The dialog opens only after safety.pdf has downloaded and the promise model
                    // has loaded; otherwise the tap does nothing.
                    if (new File(mContext.getFilesDir(), "safety.pdf").exists() && promiseModel != null) {
                        // 打开对话框，去签字
                        StudentSafetyInstructionDialog qrDialog = new StudentSafetyInstructionDialog();
                        // When no signature is required, the dialog cannot be dismissed by
                        // cancelling.
                        if (!"1".equals(promiseModel.getNeed_sign())) {
                            qrDialog.setCancelable(false);
                        }
                        Bundle bundle = new Bundle();
                        // Passes the promise model to the dialog under the same "content" key this
                        // activity reads from its own intent.
                        bundle.putSerializable("content", promiseModel);
                        qrDialog.setArguments(bundle);
                        qrDialog.show(getSupportFragmentManager(), "StudentSafetyInstructionDialog");
                    }
                }
                break;
            case R.id.tvNotice:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    String urlPath = "https://mp.weixin.qq.com/s/ZaAsZaCMjivUhmnueI-Wxg";
                    // setClass makes the VIEW intent explicit, so the page opens in the app's
                    // BrowserActivity with the given title rather than in an outside app.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlPath))
                            .setClass(mContext, BrowserActivity.class)
                            .putExtra("title", "假期注意事项"));
                }
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick()) {
                    // Submission starts only after every check in checkParams passes.
                    if (checkParams()) {
                        submitForm();
                    }
                }
                break;
        }
    }

}
