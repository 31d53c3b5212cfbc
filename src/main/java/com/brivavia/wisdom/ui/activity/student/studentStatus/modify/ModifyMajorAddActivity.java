/*
 * Shows a form for a student to apply to change their record. The form is prefilled from the
 * server, the user can change fields, pick minzu and zzmm entries from lists loaded from the
 * server, attach one document, and post everything as a multipart request. onCreate reads the
 * stored student id and then starts three independent GET requests. Their callbacks fill
 * majorInfoModel and the two selection lists, and setView copies the record into the widgets.
 * Pressing submit runs checkParams and then submitForm, which reads the widgets, the selected
 * codes and the first entry of docPaths. docPaths is shared by the adapter, the file picker result
 * and the upload.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.modify;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.MajorInfoModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.yalantis.ucrop.util.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * desc: 学籍信息修改添加
 */
public class ModifyMajorAddActivity extends BaseActivity {
    /**
     * ButterKnife assigns these header views in onCreate, so they cannot be private and are null
     * until ButterKnife.bind runs.
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    /**
     * initViews relabels this button as submit, and onClick sends its taps through checkParams to
     * submitForm.
     */
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    @BindView(R.id.tvHeadMajor)
    TextView tvHeadMajor;
    @BindView(R.id.tvHeadClass)
    TextView tvHeadClass;
    @BindView(R.id.etExamNo)
    EditText etExamNo;
    @BindView(R.id.etStudentNo)
    EditText etStudentNo;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rbMale)
    RadioButton rbMale;
    @BindView(R.id.rbFemale)
    RadioButton rbFemale;
    @BindView(R.id.tvMinzu)
    TextView tvMinzu;
    /**
     * Declared as a TextView even though the name suggests an edit field. checkParams and
     * submitForm read it through getText either way.
     */
    @BindView(R.id.etIdCardNo)
    TextView etIdCardNo;
    @BindView(R.id.tvZZmm)
    TextView tvZZmm;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvEnterTime)
    TextView tvEnterTime;
    @BindView(R.id.etGrade)
    EditText etGrade;
    @BindView(R.id.etSchoolingLength)
    EditText etSchoolingLength;
    @BindView(R.id.etStudentType)
    EditText etStudentType;
    @BindView(R.id.etStudentFrom)
    EditText etStudentFrom;
    /**
     * Its text is posted as the "reason" parameter, and checkParams refuses to submit while it is
     * empty.
     */
    @BindView(R.id.etRemark)
    TextView etRemark;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;

    /**
     * These rows are the click targets for the pickers. Clicking a row opens a date or list dialog
     * whose result is written into the matching TextView.
     */
    @BindView(R.id.rlBirthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.rlEnterTime)
    RelativeLayout rlEnterTime;
    @BindView(R.id.rlMinzu)
    RelativeLayout rlMinzu;
    @BindView(R.id.rlZZmm)
    RelativeLayout rlZZmm;

    /**
     * Stays null until the detail request parses successfully, and setView leaves the form
     * untouched while it is null.
     */
    private MajorInfoModel majorInfoModel;
    private ShowFileAdapter mAdapter;
    /**
     * URIs of the chosen attachments, shown by mAdapter. onPickDoc keeps this to at most one
     * entry, and onActivityResult replaces the list rather than appending to it.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    /**
     * Read from the "info" preferences under "id" and defaulting to "". It is used both to build
     * every request URL and as the stu_id parameter.
     */
    private String mStuId;

    /**
     * Parallel lists: index i in minZuList is the name of minZuListModels.get(i), so a dialog
     * position maps straight back to a model.
     */
    private List<Depart> minZuListModels = new ArrayList<>();
    private final List<String> minZuList = new ArrayList<>();
    /**
     * Code sent as mzdm. It starts as "", is seeded by setView from the record, and is overwritten
     * when the user picks an entry. It becomes null only if the record returns null, which
     * submitForm rejects.
     */
    private String minZuId = "";
    /**
     * Same pairing as the minzu lists, used for zzmmId and the zzmmdm parameter.
     */
    private List<Depart> zzmmListModels = new ArrayList<>();
    private final List<String> zzmmList = new ArrayList<>();
    private String zzmmId = "";
    private SharedPreferences preferences;


    /**
     * Order matters here. Views must be bound before initViews touches them, and mStuId must be
     * loaded before the requests build their URLs. The three requests complete in no fixed order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_major);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getDetailInfo();
        getMinZu();
        getZZmm();
    }

    private void initConstants() {
        // MODE_PRIVATE restricts the preferences file to this app. A missing key yields an empty
        // id rather than null.
        preferences = mContext.getSharedPreferences("info",MODE_PRIVATE);
        mStuId = preferences.getString("id","");
    }

    /**
     * Sets up the header and the attachment list. The adapter starts out showing the empty
     * docPaths.
     */
    private void initViews() {
        headerTitle.setText("学籍信息修改申请");
        headerRight.setVisibility(View.GONE);

        btnApprove.setText(R.string.base_submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(layoutManager);
        // The delete callback removes by adapter position and then hands the list back to the
        // adapter so the row disappears.
        mAdapter = new ShowFileAdapter(mContext, new ShowFileAdapter.OnDeleteFileClickListener() {
            @Override
            public void onDeleteFileClick(int position) {
                docPaths.remove(position);
                mAdapter.setPaths(docPaths);
            }
        });
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        // Tapping an attachment resolves its URI to a file path and opens it with JFileUtils.
        mAdapter.setOnItemClickListener(position -> JFileUtils.startActionFile(mContext, FileUtils.getPath(mContext, docPaths.get(position))));
    }

    /**
     * Loads the current record. A network failure shows a toast, while a parse failure is only
     * logged, leaving the form empty and the codes at "".
     */
    private void getDetailInfo() {
        String url = ApiWelcome.getParamUrlStudent("modify", "myXueJiInfo", mStuId);
        KLog.d(url);
        OkHttpUtils.get().addParams("stu_id",mStuId)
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
                            KLog.json("-------->",response);
                            // The TypeToken keeps the generic type for Gson. Because getData is
                            // read through the raw BaseApproveModel, the result must be cast.
                            BaseApproveModel baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<MajorInfoModel>>(){}.getType());
                            majorInfoModel = (MajorInfoModel) baseApproveModel.getData();
                            setView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the minzu choices. Until this succeeds minZuList stays empty, so clicking rlMinzu
     * opens nothing.
     */
    private void getMinZu() {
        String url = ApiWelcome.getParamUrlStudent("modify", "getMinZu", mStuId);
        KLog.d(url);
        OkHttpUtils.get().addParams("stu_id",mStuId)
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
                            BaseApproveModel baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>(){}.getType());
                            minZuListModels = (List<Depart>) baseApproveModel.getData();
                            // Clearing first means a repeated response rebuilds the names instead
                            // of duplicating them, keeping them aligned with minZuListModels.
                            minZuList.clear();
                            for(Depart departModel : minZuListModels) {
                                minZuList.add(departModel.getName());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the zzmm choices the same way as getMinZu, filling zzmmListModels and the parallel
     * name list.
     */
    private void getZZmm() {
        String url = ApiWelcome.getParamUrlStudent("modify", "getZzMm", mStuId);
        KLog.d(url);
        OkHttpUtils.get().addParams("stu_id",mStuId)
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
                            KLog.json("-------->",response);
                            BaseApproveModel baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>(){}.getType());
                            zzmmListModels = (List<Depart>) baseApproveModel.getData();
                            zzmmList.clear();
                            for(Depart departModel : zzmmListModels) {
                                zzmmList.add(departModel.getName());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the loaded record into the widgets. Any exception is logged, so fields set before the
     * failure keep their values.
     */
    private void setView() {
        try {
            if (majorInfoModel != null) {
                tvHeadMajor.setText("学院名称：" + majorInfoModel.getXymc());
                tvHeadClass.setText("班级名称：" + majorInfoModel.getBjmc());
                etExamNo.setText(majorInfoModel.getKsh());
                etStudentNo.setText(majorInfoModel.getXh());
                etName.setText(majorInfoModel.getXm());
                // Only the exact value "男" checks rbMale. Any other value, including null, checks
                // rbFemale, and that choice later decides xbdm.
                if("男".equals(majorInfoModel.getXbmc())) {
                    rbFemale.setChecked(false);
                    rbMale.setChecked(true);
                } else {
                    rbFemale.setChecked(true);
                    rbMale.setChecked(false);
                }
                tvMinzu.setText(majorInfoModel.getMzmc());
                // Seeding the code from the record means an unchanged field still submits the
                // record's existing code.
                minZuId = majorInfoModel.getMzdm();
                tvZZmm.setText(majorInfoModel.getZzmmmc());
                zzmmId = majorInfoModel.getZzmmdm();
                etIdCardNo.setText(majorInfoModel.getSfzh());
                tvBirthday.setText(majorInfoModel.getCsny());
                tvEnterTime.setText(majorInfoModel.getRxrq());
                etGrade.setText(majorInfoModel.getDqszj());
                etSchoolingLength.setText(majorInfoModel.getXz());
                etStudentType.setText(majorInfoModel.getXslb());
                etStudentFrom.setText(majorInfoModel.getSyd());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the current time unless time is non-empty. For example, "2001-09-01" parsed with
     * yyyy-MM-dd positions the calendar on that day, and a parse failure keeps the current time.
     * The listener writes the chosen formatted string into textView.
     */
    private void showSelectTimeDialog(final TextView textView, String time) {
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(time, "yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog dialog = new DateTimeDialog(mContext, calendar, false, "yyyy-MM-dd");
        dialog.setOnDateTimeSetListener((datePicker, timePicker, s) -> textView.setText(s));
    }

    /**
     * type "4" updates the minzu id and label and type "5" updates zzmm. Any other type ignores
     * the selection.
     */
    private void showModelList(String title, List<String> modelList, List<Depart> deptListModels, String type) {
        try {
            new MaterialDialog.Builder(ModifyMajorAddActivity.this)
                    .title(title)
                    .items(modelList)
                    .cancelable(true).canceledOnTouchOutside(false)
                    .negativeText(R.string.cancel)
                    .itemsCallback((dialog1, itemView, position, name) -> {
                        switch (type){
                            case "4":
                                // The bounds check keeps a position from the names list from
                                // indexing past the model list. For example, position 2 writes
                                // deptListModels.get(2)'s id and name.
                                if (position >= 0 && position < deptListModels.size()) {
                                    minZuId = deptListModels.get(position).getId();
                                    tvMinzu.setText(deptListModels.get(position).getName());
                                }
                                break;
                            case "5":
                                if (position >= 0 && position < deptListModels.size()) {
                                    zzmmId = deptListModels.get(position).getId();
                                    tvZZmm.setText(deptListModels.get(position).getName());
                                }
                                break;
                        }
                    })
                    .build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the required fields in this order and stops at the first empty one, so only that
     * field's message is shown. Student number, grade, enter time, type and origin are not
     * required. An empty docPaths also blocks submission.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etExamNo.getText().toString())) {
            ToastUtils.show(R.string.exam_person_no_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etName.getText().toString())) {
            ToastUtils.show(R.string.person_name_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvMinzu.getText().toString())) {
            ToastUtils.show("请选择民族");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvZZmm.getText().toString())) {
            ToastUtils.show("请选择政治面貌");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etIdCardNo.getText().toString())) {
            ToastUtils.show(R.string.id_card_no_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvBirthday.getText().toString())) {
            ToastUtils.show(R.string.birthday_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            ToastUtils.show("请输入申请原因");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etSchoolingLength.getText().toString())) {
            ToastUtils.show("请输入学制");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(docPaths)) {
            ToastUtils.show("请选择附件材料");
            return false;
        }
        return true;
    }

    /**
     * The posting dialog opens first, so every early return below must dismiss it itself, as must
     * both callbacks.
     */
    private void submitForm() {
        ToolUtils.showPostingDialog(mContext);
        String url = ApiWelcome.getParamUrlStudent("modify", "doAdd", mStuId);
        KLog.d(url);
        File file = null;
        try {
            // Only the first attachment is uploaded, which is enough because onPickDoc allows one.
            // Converting the content URI to a path can throw, which aborts with a toast.
            file = new File(ContentUriUtils.INSTANCE.getFilePath(mContext,docPaths.get(0)));
        } catch (Exception e) {
            e.printStackTrace();
            ToolUtils.dismissPostingDialog();
            ToastUtils.show("附件读取失败，请重新选择");
            return;
        }
        // Only null is rejected here. An empty code left over from a failed detail load passes
        // through.
        if (minZuId == null) {
            ToolUtils.dismissPostingDialog();
            ToastUtils.show("无法获取民族代码，请选择民族");
            return;
        }
        if (zzmmId == null) {
            ToolUtils.dismissPostingDialog();
            ToastUtils.show("无法获取政治面貌信息，请选择政治面貌");
            return;
        }
        OkHttpUtils.post().addParams("stu_id",mStuId)
                .addParams("ksh",etExamNo.getText().toString())
                .addParams("xh",etStudentNo.getText().toString())
                .addParams("xm",etName.getText().toString())
                .addParams("xbdm",rbMale.isChecked() ? "1" : "2")
                .addParams("mzdm",minZuId)
                .addParams("csny",tvBirthday.getText().toString())
                .addParams("sfzh",etIdCardNo.getText().toString())
                .addParams("zzmmdm",zzmmId)
                .addParams("dqszj",etGrade.getText().toString())
                .addParams("rxrq",tvEnterTime.getText().toString())
                .addParams("xz",etSchoolingLength.getText().toString())
                .addParams("xslb",etStudentType.getText().toString())
                .addParams("syd",etStudentFrom.getText().toString())
                .addParams("reason", etRemark.getText().toString())
                .addFile("attach", file.getName(), file)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing so the dialog closes even when parsing throws.
                        // Only code 200 returns RESULT_OK and closes the screen. Any other code
                        // shows the server message and keeps the form.
                        ToolUtils.dismissPostingDialog();
                        try {
                            KLog.json(response);
                            BaseApproveModel baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>(){}.getType());
                            ToastUtils.show(baseApproveModel.getMsg());
                            if (baseApproveModel.getCode() == 200) {
                                ModifyMajorAddActivity.this.setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Registered in a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. The picker opens only when both storage permissions are granted;
     * otherwise a dialog asks for them.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> isGranted) {
            if (Boolean.TRUE.equals(isGranted.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)) && Boolean.TRUE.equals(isGranted.get(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                onPickDoc();
            } else {
                Utils.showDialog(ModifyMajorAddActivity.this, "请设置读写权限");
            }
        }
    });

    /**
     * The limit is one file. With no attachment, counter is 1 - 0 = 1 and the picker opens with a
     * maximum of one. With one attachment, a toast is shown instead.
     */
    public void onPickDoc() {
        int counter = 1 - docPaths.size();
        if (docPaths.size() == 1) {
            ToastUtils.show("已达附件上传上限 1 件");
        } else {
            FilePickerBuilder.Companion.getInstance().setMaxCount(counter)
                    .setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }
    }

    /**
     * Single handler for all bound clicks, each guarded by a fast-click check.
     */
    @OnClick({R.id.header_back, R.id.apply_select_file_ib,R.id.base_approve_btn,R.id.rlBirthday,R.id.rlEnterTime,R.id.rlMinzu,R.id.rlZZmm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.apply_select_file_ib:
                if (ToolUtils.isFastClick2()) {
                    permissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                }
                break;
            case R.id.base_approve_btn:
                // Thanks to short-circuit evaluation, checkParams and its toasts run only when
                // isFastClick returns true.
                if (ToolUtils.isFastClick() && checkParams()) {
                    submitForm();
                }
                break;
            case R.id.rlBirthday:
                if (ToolUtils.isFastClick2()) {
                    showSelectTimeDialog(tvBirthday, tvBirthday.getText().toString());
                }
                break;
            case R.id.rlEnterTime:
                if (ToolUtils.isFastClick2()) {
                    showSelectTimeDialog(tvEnterTime, tvEnterTime.getText().toString());
                }
                break;
            case R.id.rlMinzu:
                if (ToolUtils.isFastClick2()) {
                    // The dialog opens only once getMinZu has filled the names.
                    if (minZuList != null && minZuList.size() > 0) {
                        showModelList("请选择民族", minZuList, minZuListModels, "4");
                    }
                }
                break;
            case R.id.rlZZmm:
                if (ToolUtils.isFastClick2()) {
                    // Likewise, this waits until getZZmm has filled zzmmList.
                    if (zzmmList != null && zzmmList.size() > 0) {
                        showModelList("请选择政治面貌", zzmmList, zzmmListModels, "5");
                    }
                }
                break;
        }
    }

    /**
     * Receives the file picker result, the only request code handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // documents picked with the file picker
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> fileList = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (fileList != null) {
                        // A fresh list replaces the old one, and the adapter is given the new
                        // reference. Without setPaths it would keep showing the old list.
                        docPaths = new ArrayList<>();
                        docPaths.addAll(fileList);
                        mAdapter.setPaths(docPaths);
                    }
                }
                break;
            default:
                break;
        }
    }
}
