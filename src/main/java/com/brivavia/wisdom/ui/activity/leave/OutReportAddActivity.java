/*
 * Collects an out-of-office report and posts it as a multipart form. The report holds destination,
 * transport, cost, a date range, a day count, reason, content, optional SMS text, companions and
 * up to ten attachments. onCreate binds the views, reads the applicant's name and department from
 * the "info" preferences and the url_act extra, and wires the companion and attachment lists to
 * their adapters. onResume fetches the possible approvers: a single one is assigned directly,
 * while several are offered in a choice dialog. Submitting runs checkInput and then submitData,
 * which closes the screen only when the server answers with state "ok".
 */
package com.brivavia.wisdom.ui.activity.leave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.BaseStateResponse;
import com.brivavia.wisdom.bean.info.User;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.AddSuiteDialog;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描述：外出报备申请
 */

public class OutReportAddActivity extends BaseActivity implements AddSuiteDialog.AddGoodsListener, AddSuiteItemAdapter.OnDeleteClickListener, ShowFileAdapter.OnDeleteFileClickListener {

    /**
     * Views are injected by ButterKnife.bind in onCreate, so none of them may be touched before
     * that call.
     */
    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.base_proposer_tv)
    TextView baseProposerTv;
    @BindView(R.id.base_apply_department_tv)
    TextView baseApplyDepartmentTv;
    @BindView(R.id.base_copy_title_tv)
    TextView baseCopyTitleTv;
    @BindView(R.id.base_copy_tv)
    TextView baseCopyTv;
    @BindView(R.id.base_approve_title_tv)
    TextView baseApproveTitleTv;
    @BindView(R.id.base_approve_subtitle_tv)
    TextView base_approve_subtitle_tv;
    @BindView(R.id.base_approve_tv)
    TextView baseApproveTv;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    @BindView(R.id.out_report_site_et)
    EditText outReportSiteEt;
    @BindView(R.id.out_report_vehicle_et)
    EditText outReportVehicleEt;
    @BindView(R.id.out_report_expenditure_et)
    EditText outReportExpenditureEt;
    @BindView(R.id.out_report_apply_start_tv)
    TextView outReportApplyStartTv;
    @BindView(R.id.out_report_apply_end_tv)
    TextView outReportApplyEndTv;
    @BindView(R.id.out_report_apply_duration_et)
    EditText outReportApplyDurationEt;
    @BindView(R.id.out_report_apply_reason_et)
    EditText outReportApplyReasonEt;
    @BindView(R.id.out_report_apply_content_et)
    EditText outReportApplyContentEt;
    /**
     * Shows suiteList, the companions added through AddSuiteDialog, by way of addAdapter.
     */
    @BindView(R.id.purchase_goods_lv)
    NoScrollListView purchaseGoodsLv;
    /**
     * When checked, the message text becomes required in checkInput and duanxin is sent as "1".
     * Its click also shows or hides llMessage.
     */
    @BindView(R.id.base_message_sb)
    SwitchButton messageSb;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;
    @BindView(R.id.out_report_apply_message_et)
    EditText outReportApplyMessageEt;
    private AddSuiteItemAdapter addAdapter;
    /**
     * Companions in display order. Each index i becomes name[i], sex[i] and zhiwu[i] in the
     * submitted form.
     */
    private List<SuiteItemThing> suiteList;

    private SharedPreferences preferences;
    private Context mContext;

    private ShowFileAdapter mAdapter;

    private String uid;
    /**
     * Id of the approver. It is empty until getSelectPeople assigns the single approver or the
     * user picks one, and checkInput refuses to submit while it is empty.
     */
    private String auditId;
    /**
     * Index of the approver last picked in selectAudit. -1 means the choice dialog opens with
     * nothing preselected.
     */
    private int chooseRes = -1;
    private String mTag;
    /**
     * True when the server returned exactly one approver. The approver view then shows a hint
     * instead of opening the choice dialog.
     */
    private boolean isSingle = false;
    /**
     * mUsers and approveList run in parallel: approveList holds the real names of mUsers in the
     * same order, so a dialog index picks the matching user id.
     */
    private List<User> mUsers = new ArrayList<>();
    private List<String> approveList = new ArrayList<>();
    /**
     * Title of the approver choice dialog, set when several approvers are returned.
     */
    private String auditType;

    /**
     * Taken from the url_act extra. It selects the endpoint for both the approver query and the
     * submission.
     */
    private String mUrlAct;
    /**
     * Attachments as content Uris. The list is shared with mAdapter through setPaths and replaced
     * wholesale when the older picker returns.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private DocumentPickerHelper documentPickerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_report_add);
        // Binding must come before both init calls because initViews writes to the bound views.
        // initConstants must run before initViews because initViews reads preferences.
        ButterKnife.bind(this);
        initConstants();
        initViews();

    }


    /**
     * 初始化常量
     */
    private void initConstants() {
        // Keeps the keyboard closed on entry so the form opens without a field taking input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        mUrlAct = getIntent().getStringExtra("url_act");
    }


    private void initViews() {
        headTitle.setText("外出报备申请");
        baseApplyBtn.setText(getString(R.string.base_submit));

        // 顶部申请人信息
        baseProposerTv.setText(preferences.getString("name", ""));
        baseApplyDepartmentTv.setText(preferences.getString("depart_name", ""));

        baseApproveTitleTv.setText(getString(R.string.base_approve_title_hint));
        baseCopyTitleTv.setText(String.format(getString(R.string.base_copy_title_hint), "办结"));
        base_approve_subtitle_tv.setText(getString(R.string.base_approve_subtitle2_hint));
        // 同行人员
        suiteList = new ArrayList<>();

        // The adapter receives suiteList itself, so changing the list and calling
        // notifyDataSetChanged is enough to redraw it.
        addAdapter = new AddSuiteItemAdapter(mContext, suiteList, this);
        purchaseGoodsLv.setAdapter(addAdapter);

        // 附件
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false); //加入ScrollView中recyclerview滑动卡顿的问题
        applyAccessoryRv.setLayoutManager(layout);
        mAdapter = new ShowFileAdapter(mContext, this);
        applyAccessoryRv.setAdapter(mAdapter);
        // The adapter is handed the same list, so the positions it reports index straight into
        // docPaths.
        mAdapter.setPaths(docPaths);
        // Opens the tapped attachment after resolving its Uri to a file path. Taps pass only when
        // ToolUtils.isFastClickAction(111) returns true.
        mAdapter.setOnItemClickListener(phyPosition -> {
            if (ToolUtils.isFastClickAction(111)) {
                JFileUtils.startActionFile(mContext, FilePathHelper.getRealPath(mContext, docPaths.get(phyPosition)));
            }
        });
        documentPickerHelper = new DocumentPickerHelper(this);
        // Files returned by the system picker are appended, not substituted. A persistable read
        // permission is taken on each Uri so submitData can still read it later.
        documentPickerHelper.initDocumentPicker((code, files) -> {
            for (Uri file : files) {
                docPaths.add(file);
                documentPickerHelper.takePersistablePermission(file);
                mAdapter.setPaths(docPaths);
            }
        });

    }

    /**
     * 选择审核人
     */
    private void selectAudit() {
        // Single-choice list over approveList with chooseRes preselected; it cannot be cancelled
        // by touching outside. A valid index stores that user's id in auditId and shows the name
        // on baseApproveTv in the highlighted style. A negative index means no item was chosen and
        // returns false, so nothing is stored.
        new MaterialDialog.Builder(mContext)
                .title(auditType)
                .positiveText("确认")
                .items(approveList)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, itemView, which, text) -> {
                    if (which >= 0) {
                        chooseRes = which;
                        auditId = mUsers.get(which).getId();
                        baseApproveTv.setText(mUsers.get(which).getRealname());
                        baseApproveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        baseApproveTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_flow_person));
                        return true;
                    }
                    return false;
                })
                .show();
    }

    /*=====================================================  选择时间 ===========================================================*/

    /**
     * 选择时间
     */
    private void selectTime(TextView tv) {
        // Only year, month and day are taken from the date picker, while the rest of the Calendar
        // keeps the current time. The text is written as yyyy-MM-dd, which is the form submitData
        // sends as start or end.
        new DateTimeDialog(mContext, Calendar.getInstance(), false).setOnDateTimeSetListener((DatePicker datePicker, TimePicker timePicker, String dateTimeText) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, datePicker.getYear());
            calendar.set(Calendar.MONTH, datePicker.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
            tv.setText(TimeUtils.getTimeForLong(calendar.getTimeInMillis(), "yyyy-MM-dd"));
        });
    }

    /**
     * Fills the day count with the number of whole days between the two yyyy-MM-dd texts. For
     * example, dates two days apart give 172,800,000 ms / 86,400,000 = 2. Equal dates give 0, and
     * an end before the start or a non-positive parsed stamp is skipped. In those cases the field
     * keeps whatever the user typed.
     */
    private void setDuration() {
        if (!EmptyUtil.isNullOrEmpty(outReportApplyStartTv.getText().toString()) && !EmptyUtil.isNullOrEmpty(outReportApplyEndTv.getText().toString())) {
            long start = TimeUtils.string2TimestampLong(outReportApplyStartTv.getText().toString(), "yyyy-MM-dd");
            long end = TimeUtils.string2TimestampLong(outReportApplyEndTv.getText().toString(), "yyyy-MM-dd");
            if (start > 0 && end > 0 && end >= start) {
                int days = (int) ((end - start) / (3600 * 24 * 1000));
                if (days > 0) {
                    outReportApplyDurationEt.setText(String.valueOf(days));
                }
            }

        }
    }

    /*=====================================================  提交 ===========================================================*/

    /**
     * 检查输入
     */
    private boolean checkInput() {

        // Checks run in form order and stop at the first empty field, so only one prompt shows at
        // a time. Companions and attachments are optional.
        if (TextUtils.isEmpty(outReportSiteEt.getText().toString())) {
            ToastUtils.show(R.string.out_report_apply_site_hint);
            return false;
        }
        if (TextUtils.isEmpty(outReportVehicleEt.getText().toString())) {
            ToastUtils.show(R.string.out_report_apply_vehicle_hint);
            return false;
        }
        if (TextUtils.isEmpty(outReportExpenditureEt.getText().toString())) {
            ToastUtils.show(R.string.out_report_apply_expenditure_hint);
            return false;
        }
        if (TextUtils.isEmpty(outReportApplyStartTv.getText().toString())) {
            ToastUtils.show(R.string.base_start_time_choose_hint);
            return false;
        }
        if (TextUtils.isEmpty(outReportApplyEndTv.getText().toString())) {
            ToastUtils.show(R.string.base_end_time_choose_hint);
            return false;
        }

        if (TextUtils.isEmpty(outReportApplyDurationEt.getText().toString())) {
            ToastUtils.show(R.string.out_report_apply_duration_et_hint);
            return false;
        }

        if (TextUtils.isEmpty(outReportApplyReasonEt.getText().toString())) {
            ToastUtils.show(R.string.out_report_apply_reason_hint);
            return false;
        }
        if (TextUtils.isEmpty(outReportApplyContentEt.getText().toString())) {
            ToastUtils.show(R.string.out_report_apply_content_hint);
            return false;
        }
        if (TextUtils.isEmpty(auditId)) {
            ToastUtils.show(R.string.base_choose_auditor);
            return false;
        }

        // The message text is required only while the switch is on.
        if (messageSb.isChecked()) {
            if (TextUtils.isEmpty(outReportApplyMessageEt.getText().toString())) {
                ToastUtils.show(R.string.out_report_apply_message_hint);
                return false;
            }
        }
        return true;

    }

    /**
     * 提交
     */
    private void submitData() {

        // The posting dialog stays up until the request fails, the response is handled, or an
        // attachment cannot be read. Each of these exits dismisses it.
        ToolUtils.showPostingDialog(mContext);

        // Endpoint built from mUrlAct with the "add" action.
        String apiUrl = ApiXT.getXTUrl("oa.example", mUrlAct, "add");

        KLog.d(apiUrl);

        // A new client is built for each submission. enqueue runs the call asynchronously, and its
        // callbacks arrive off the main thread.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // Text fields are sent as typed. duanxin is "1" or "0" from the switch, and dxcont is sent
        // in both cases. userid carries the chosen approver's id.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("token", JUtils.getToken(mContext))
                .addFormDataPart("reason", outReportApplyReasonEt.getText().toString())
                .addFormDataPart("content", outReportApplyContentEt.getText().toString())
                .addFormDataPart("addr", outReportSiteEt.getText().toString())
                .addFormDataPart("jtgj", outReportVehicleEt.getText().toString())
                .addFormDataPart("resource", outReportExpenditureEt.getText().toString())
                .addFormDataPart("start", outReportApplyStartTv.getText().toString())
                .addFormDataPart("end", outReportApplyEndTv.getText().toString())
                .addFormDataPart("day", outReportApplyDurationEt.getText().toString())
                .addFormDataPart("duanxin", messageSb.isChecked() ? "1" : "0")
                .addFormDataPart("dxcont", outReportApplyMessageEt.getText().toString())
                .addFormDataPart("userid", auditId);

        // 附件
        if (docPaths.size() != 0) {
            try {
                for (int i = 0; i < docPaths.size(); i++) {
                    // Each Uri is copied to a cache file before upload. The part name keeps the
                    // Uri's position in docPaths, so a file that does not exist leaves a gap in
                    // the fujian[i] numbering. An exception cancels the submission and shows a
                    // notice.
                    Uri uri = docPaths.get(i);
                    // The cache file is named after the file name of the Uri's resolved real path.
                    File file = com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(mContext, uri, FileUtils.getFileName(FilePathHelper.getRealPath(mContext, uri)));
                    JFileUtils.getFileName(mContext, uri);
                    if (file.exists()) {
                        // Every file goes as application/octet-stream whatever its real type,
                        // under the cache file's name.
                        builder.addFormDataPart("fujian[" + i + "]", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToolUtils.dismissPostingDialog();
                ToastUtils.show("附件读取失败");
                return;
            }
        }


        // 同行人员
        if (suiteList.size() != 0) {
            // The rows share index i across name, sex and zhiwu so the fields of one companion
            // line up. sex[i] takes getId(), which onGoodInputComplete fills with the raw sex code
            // rather than the displayed word.
            for (int i = 0; i < suiteList.size(); i++) {
                SuiteItemThing item = suiteList.get(i);
                builder.addFormDataPart("name[" + i + "]", item.getName());
                builder.addFormDataPart("sex[" + i + "]", item.getId());
                builder.addFormDataPart("zhiwu[" + i + "]", item.getDuty());

            }
        }

        RequestBody requestBody = builder.build();

        //根据Url,发起Post请求
        Request request = new Request.Builder().post(requestBody).url(apiUrl).build();
        //新建一个Call对象
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(getResources().getString(R.string.base_server));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String jsonData;
                    // The server message is shown whatever the state, and only state "ok" closes
                    // the screen. A body that fails to read or parse is logged, and the form stays
                    // open for another attempt.
                    jsonData = response.body().string();
                    KLog.json(jsonData);
                    BaseStateResponse base = GsonUtils.fromJson(jsonData, BaseStateResponse.class);
                    ToastUtils.show(base.getMessage());
                    if ("ok".equals(base.getState())) {
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after parsing in both the success and the exception case, on the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToolUtils.dismissPostingDialog();
                    }
                });
            }
        });
    }


    /**
     * 获取后续审批人
     */
    private void getSelectPeople() {

        // Queries the add_shry action with the token. The answer decides how the approver is
        // chosen.
        String apiUrl = ApiXT.getXTUrl("oa.example", mUrlAct, "add_shry");
        KLog.d(apiUrl);

        OkHttpUtils
                .get()
                .url(apiUrl)
                .addParams("token", JUtils.getToken(mContext))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    // An empty body leaves auditId unset, so checkInput will block submission.
                    if (TextUtils.isEmpty(response)) return;
                    BaseResponse<List<User>> base = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<User>>>() {
                    }.getType());
                    List<User> list = base.getData();
                    // One approver is assigned at once and locked in through isSingle. With
                    // several, their names are appended to approveList for the dialog, and with
                    // none nothing changes. A null data list throws into the catch and is only
                    // logged.
                    if (list.size() == 1) {
                        isSingle = true;
                        auditId = list.get(0).getId();
                        baseApproveTv.setText(list.get(0).getRealname());
                        baseApproveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        baseApproveTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_flow_person));
                    } else if (list.size() > 1) {
                        isSingle = false;
                        auditType = "审批人";
                        mUsers = list;
                        for (User bean : mUsers) {
                            approveList.add(bean.getRealname());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Approvers are fetched only while approveList is empty. After a single-approver answer
        // the list stays empty, so each return to this screen asks again and assigns the returned
        // approver anew.
        if (approveList != null && approveList.size() != 0) return;
        getSelectPeople();
    }


    /*=====================================================  点击事件 ===========================================================*/

    @OnClick({R.id.header_back, R.id.out_report_apply_start_rl, R.id.out_report_apply_end_rl, R.id.base_approve_tv, R.id.apply_select_file_ib, R.id.base_approve_btn, R.id.base_message_sb, R.id.purchase_goods_add_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_tv:
                // With one approver already assigned, tapping shows a hint instead of the dialog.
                if (!isSingle) {
                    selectAudit();
                } else {
                    ToastUtils.show(R.string.base_single_approve_hint);
                }
                break;
            case R.id.out_report_apply_start_rl:
                selectTime(outReportApplyStartTv);
                break;
            case R.id.out_report_apply_end_rl:
                selectTime(outReportApplyEndTv);
                break;
            case R.id.apply_select_file_ib:
                // Read permission is requested first. The launcher's callback opens the picker
                // only when ToolUtils.checkPermissionResult reports success.
                readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                break;
            case R.id.base_approve_btn:
                // Submission goes ahead only when ToolUtils.isFastClick() returns true and every
                // check in checkInput passes.
                if (!ToolUtils.isFastClick()) return;
                if (checkInput()) submitData();
                break;
            case R.id.base_message_sb:
                // Shows the message row while the switch is checked and hides it otherwise.
                if (messageSb.isChecked()) {
                    llMessage.setVisibility(View.VISIBLE);
                } else {
                    llMessage.setVisibility(View.GONE);
                }
                break;
            case R.id.purchase_goods_add_tv:
                // 同行人员
                AddSuiteDialog dialog = new AddSuiteDialog();
                dialog.show(getFragmentManager(), "suite");
                break;
        }
    }

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. On denial, a dialog shows the set_read_permissions text.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            permissions -> {
                Boolean res = ToolUtils.checkPermissionResult(permissions);
                if (res) {
                    onPickDoc();
                } else {
                    Utils.showDialog(OutReportAddActivity.this, getString(R.string.set_read_permissions));
                }
            });

    /**
     * 文档PDF，doc，docx , xls, ppt, android 版本>=12（S=31）时使用系统文档选择器
     */
    public void onPickDoc() {
        // At most 10 attachments are allowed. With 3 already chosen, the older picker, which
        // counts them, may add 7 more. At 10 or more (the newer picker may add several at once)
        // the picker does not open.
        if (docPaths.size() >= 10) {
            ToastUtils.show("已达附件上传上限 10 件");
            return;
        }
        // From Android 12 (API 31), the system picker returns through the helper callback, which
        // appends. Below that, the library picker is seeded with the current docPaths and returns
        // the whole selection, which onActivityResult handles.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance().setMaxCount(10)
                    .setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                // REQUEST_CODE_DOC is the request code the older file picker answers with. Request
                // code 0 with result code 1 closes this screen as well.
                break;
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == RESULT_OK && data != null) {
                    // The local list shadows the field. The field is replaced by a fresh copy of
                    // the full selection, and the adapter is pointed at it. The helper callback
                    // and submitData read the field, so they use the new list from then on.
                    ArrayList<Uri> docPaths = data
                            .getParcelableArrayListExtra("SELECTED_DOCS");
                    if (docPaths != null) {
                        this.docPaths = new ArrayList<>();
                        this.docPaths.addAll(docPaths);
                        mAdapter.setPaths(this.docPaths);
                    }
                }
                break;
        }
    }

    @Override
    public void onGoodInputComplete(String name, String sex, String dept) {
        // The displayed sex is "男" for code "1" and "女" for any other code, while the raw code is
        // kept in id for submission. For example, code "1" shows 男 and is sent as sex[i]="1". dept
        // is stored as duty and sent as zhiwu.
        SuiteItemThing good = new SuiteItemThing();
        good.setName(name);
        good.setSex("1".equals(sex) ? "男" : "女");
        good.setDuty(dept);
        good.setId(sex);
        suiteList.add(good);
        addAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick(final int position) {
        // Removing shifts later companions down one place, so the submitted indexes stay
        // contiguous from 0. position must be a valid index into suiteList.
        suiteList.remove(position);
        addAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteFileClick(final int position) {
        // position comes from the adapter, which shows docPaths in order. Removal shifts later
        // attachments down, and setting the paths again refreshes the list.
        docPaths.remove(position);
        mAdapter.setPaths(docPaths);
    }


}
