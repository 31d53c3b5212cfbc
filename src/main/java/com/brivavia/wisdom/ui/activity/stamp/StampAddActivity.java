/*
 * Seal-use application form. The approver list is fetched by getSelectPeople when the screen
 * opens. Seal types come from a multi-select dialog, the approver from a single-select dialog when
 * there is more than one, and attachments from a document picker. On submit, checkInput guards the
 * required fields, the form and attachments are posted to the module's "add" action, and RESULT_OK
 * is returned when the server's state is "ok". The field values sealTypeId, auditId, mUsers and
 * docPaths carry the choices from the dialogs and pickers to submitData.
 */
package com.brivavia.wisdom.ui.activity.stamp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.yjsy.YjType;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 印章申请：填写用印信息、选择印章类别和审批人后提交（act=add）。Intent 参数：url_act（模块名）。
 */
public class StampAddActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {

    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    @BindView(R.id.base_proposer_tv)
    TextView baseProposerTv;
    @BindView(R.id.base_apply_department_tv)
    TextView baseApplyDepartmentTv;
    @BindView(R.id.seal_use_type_tv)
    TextView sealUseTypeTv;
    @BindView(R.id.seal_apply_reason_et)
    EditText sealApplyReasonEt;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.base_approve_title_tv)
    TextView baseApproveTitleTv;
    @BindView(R.id.base_copy_title_tv)
    TextView baseCopyTitleTv;
    @BindView(R.id.base_approve_tv)
    TextView baseApproveTv;
    @BindView(R.id.base_copy_tv)
    TextView baseCopyTv;
    @BindView(R.id.base_message_sb)
    SwitchButton applyMessageCb;
    @BindView(R.id.seal_file_name_et)
    EditText sealFileNameEt;
    @BindView(R.id.seal_send_unit_et)
    EditText sealSendUnitEt;
    @BindView(R.id.seal_use_number_et)
    EditText sealUseNumberEt;
    @BindView(R.id.base_comment_et)
    EditText baseCommentEt;

    private Context context;
    private SharedPreferences preferences;
    /**
     * Module name from the "url_act" extra. It is the module part of both the approver-list URL
     * and the submit URL.
     */
    private String mUrlAct;
    //印章类别 id，以 "|" 连接
    private String sealTypeId = "";
    //审批人
    private String auditId = "";
    /**
     * Filled by getSelectPeople. It stays empty when that request fails, so selectAudit then shows
     * the single-approver hint.
     */
    private List<User> mUsers = new ArrayList<>();

    private ShowFileAdapter mAdapter;
    /**
     * Attachment URIs in display order. The list index is also the index in each "fujian[i]"
     * upload field.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private DocumentPickerHelper documentPickerHelper;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. It opens the picker only when ToolUtils.checkPermissionResult accepts
     * the grant result, and otherwise shows the permission-settings dialog.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (ToolUtils.checkPermissionResult(result)) {
                    onPickDoc();
                } else {
                    Utils.showDialog(StampAddActivity.this, getString(R.string.set_read_permissions));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp_add);
        ButterKnife.bind(this);
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        mUrlAct = getIntent().getStringExtra("url_act");

        headTitle.setText(R.string.home_yinzhang);
        baseApplyBtn.setText(R.string.base_submit);
        // The applicant name and department come from the "info" preferences. The department text
        // is later sent as "danwei".
        baseProposerTv.setText(preferences.getString("name", ""));
        baseApplyDepartmentTv.setText(preferences.getString("depart_name", ""));
        baseApproveTitleTv.setText(R.string.base_approve_title_hint);
        baseCopyTitleTv.setText(String.format(getString(R.string.base_copy_title_hint), "办结"));

        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(new LinearLayoutManager(context));
        applyAccessoryRv.setAdapter(mAdapter = new ShowFileAdapter(context, this));
        mAdapter.setPaths(docPaths);
        // Tapping an attachment opens it through its real path resolved from the stored URI.
        mAdapter.setOnItemClickListener(pos -> JFileUtils.startActionFile(context, FilePathHelper.getRealPath(context, docPaths.get(pos))));
        documentPickerHelper = new DocumentPickerHelper(this);
        // On newer devices this callback appends the picked files to the list instead of replacing
        // it, unlike onActivityResult.
        documentPickerHelper.initDocumentPicker((code, files) -> {
            docPaths.addAll(files);
            mAdapter.setPaths(docPaths);
        });
        // Loads the approvers once here, so a single approver is pre-filled before the user
        // reaches the field.
        getSelectPeople();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.seal_use_type_rl:
                selectSealType();
                break;
            case R.id.base_approve_tv:
                selectAudit();
                break;
            case R.id.apply_select_file_ib:
                readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                break;
            case R.id.base_approve_btn:
                // The fast-click check runs first. checkInput runs only when it passes, and so
                // does the upload.
                if (ToolUtils.isFastClick() && checkInput()) {
                    submitData();
                }
                break;
        }
    }

    /**
     * 印章类别：多选，名称以 "," 显示，id 以 "|" 提交
     */
    private void selectSealType() {
        // The seal-type list is fetched again each time the row is tapped. Earlier choices are not
        // pre-ticked, because the dialog starts with no selection.
        OkHttpUtils.get().url(ApiXTO.getParamUrl("rzapp.xtbg", "stamp_type")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    List<YjType.DataBean> types = GsonUtils.fromJson(response, YjType.class).getData();
                    List<String> names = new ArrayList<>();
                    for (YjType.DataBean type : types) {
                        names.add(type.getName());
                    }
                    new MaterialDialog.Builder(context)
                            .title("请选择印鉴类别")
                            .items(names)
                            .itemsCallbackMultiChoice(null, (dialog, which, text) -> {
                                StringBuilder shown = new StringBuilder();
                                StringBuilder ids = new StringBuilder();
                                for (Integer i : which) {
                                    shown.append(shown.length() > 0 ? "," : "").append(types.get(i).getName());
                                    ids.append(ids.length() > 0 ? "|" : "").append(types.get(i).getId());
                                }
                                sealUseTypeTv.setText(shown);
                                sealTypeId = ids.toString();
                                return true;
                            })
                            .positiveText(R.string.dialog_positive)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * 获取审批人：只有一人时直接选定
     */
    private void getSelectPeople() {
        // The token goes as a query parameter to the module's "add_shry" action. The response data
        // is a list of users.
        OkHttpUtils.get().url(ApiXT.getXTUrl(ApiXT.XT_URL, mUrlAct, "add_shry"))
                .addParams("token", JUtils.getToken(context))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseResponse<List<User>> base = GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<User>>>() {
                    }.getType());
                    mUsers = base.getData() != null ? base.getData() : new ArrayList<>();
                    // With exactly one approver it is chosen at once. With zero or several,
                    // auditId stays "" until the user picks one.
                    if (mUsers.size() == 1) {
                        auditId = mUsers.get(0).getId();
                        baseApproveTv.setText(mUsers.get(0).getRealname());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void selectAudit() {
        // With zero or one approver there is nothing to choose, so the hint is shown and no dialog
        // opens.
        if (mUsers.size() <= 1) {
            ToastUtils.show(R.string.base_single_approve_hint);
            return;
        }
        List<String> names = new ArrayList<>();
        for (User user : mUsers) {
            names.add(user.getRealname());
        }
        new MaterialDialog.Builder(context)
                .title(R.string.base_approve_title_hint)
                .items(names)
                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                    if (which >= 0) {
                        auditId = mUsers.get(which).getId();
                        baseApproveTv.setText(mUsers.get(which).getRealname());
                    }
                    return true;
                })
                .positiveText(R.string.dialog_positive)
                .show();
    }

    /**
     * Checked in order: seal type, then reason, then approver. The first failure shows its toast
     * and blocks the submit.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(sealUseTypeTv.getText().toString())) {
            ToastUtils.show("请选择印鉴类别");
            return false;
        }
        if (TextUtils.isEmpty(sealApplyReasonEt.getText().toString())) {
            ToastUtils.show("请输入用印事由");
            return false;
        }
        if (TextUtils.isEmpty(auditId)) {
            ToastUtils.show(R.string.base_choose_auditor);
            return false;
        }
        return true;
    }

    private void submitData() {
        ToolUtils.showPostingDialog(context);
        String url = ApiXT.getXTUrl(ApiXT.XT_URL, mUrlAct, "add");
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("token", JUtils.getToken(context))
                .addParams("uid", preferences.getString("uid", ""))
                .addParams("danwei", baseApplyDepartmentTv.getText().toString())
                .addParams("title", sealApplyReasonEt.getText().toString())
                .addParams("type", sealTypeId)
                .addParams("filename", sealFileNameEt.getText().toString())
                .addParams("sendunit", sealSendUnitEt.getText().toString())
                .addParams("number", sealUseNumberEt.getText().toString())
                .addParams("content", baseCommentEt.getText().toString())
                .addParams("duanxin", applyMessageCb.isChecked() ? "1" : "0")
                .addParams("userid", auditId);
        // Each URI is copied into a cache file named after its real path. A URI that gives no
        // existing file is skipped, which leaves a gap in the fujian indexes, for example
        // fujian[0] and fujian[2].
        for (int i = 0; i < docPaths.size(); i++) {
            Uri uri = docPaths.get(i);
            File file = com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(context, uri, FileUtils.getFileName(FilePathHelper.getRealPath(context, uri)));
            if (file != null && file.exists()) {
                builder.addFile("fujian[" + i + "]", JFileUtils.getFileName(context, uri), file);
            }
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                ToolUtils.dismissPostingDialog();
                try {
                    BaseStateResponse base = GsonUtils.fromJson(response, BaseStateResponse.class);
                    ToastUtils.show(base.getMessage());
                    // Only a state of exactly "ok" closes the screen with RESULT_OK. Any other
                    // state keeps the form so the user can retry, and the server message is shown
                    // in both cases.
                    if ("ok".equals(base.getState())) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 选择附件：最多 10 件
     */
    public void onPickDoc() {
        // Refuses once 10 files are attached. This check runs before either picker opens.
        if (docPaths.size() >= 10) {
            ToastUtils.show("已达附件上传上限 10 件");
            return;
        }
        // From Android 12 (API 31) the system document picker is used. Older versions use the
        // third-party picker, which is seeded with the current files and capped at 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            droidninja.filepicker.FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(10)
                    .setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> selectedDocs = data.getParcelableArrayListExtra("SELECTED_DOCS");
            if (selectedDocs != null) {
                // The older picker returns the full selection, including the preset files, so the
                // list is replaced rather than appended to.
                docPaths = new ArrayList<>(selectedDocs);
                mAdapter.setPaths(docPaths);
            }
        }
    }

    @Override
    public void onDeleteFileClick(int position) {
        // Removes by adapter position and rebinds the whole list, which keeps positions and fujian
        // indexes in step.
        docPaths.remove(position);
        mAdapter.setPaths(docPaths);
    }
}
