/*
 * Drives a form screen that collects a student from a searchable list, a type and a department
 * from lists loaded from the server, a time, a description and one attachment, and then posts them
 * to the server. onCreate reads the stored user ids and starts three requests that fill the list
 * adapters and paired lists. The dialogs opened by onViewClicked write the chosen ids into
 * auditId, termId and mDepartId, and set the matching text views. docPaths is shared by the file
 * adapter, the file picker and submitData. The picker opens only after the storage permission
 * callback grants access, and its result comes back through onActivityResult. Submitting checks
 * every field first; a server code of 200 returns RESULT_OK to the caller and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.daily;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.GuiderModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.GuiderListAdapter;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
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
import java.util.List;

import okhttp3.Call;

public class PunishAddActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.header_title)
    TextView headTitle;

    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvPunishName)
    TextView tvPunishName;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    private ShowFileAdapter mAdapter;
    private MaterialDialog mComeFromDialog;
    private Context mContext;
    private SharedPreferences preferences;
    /**
     * mStuId comes from the "id" preference and goes into every request URL and its stu_id
     * parameter, so it must be read before any request is made.
     */
    private String mName, mDepart, uid, mStuId;

    private GuiderListAdapter guiderListAdapter;

    /**
     * Set only by a click in the guider list; checkInput rejects the form while it is empty.
     */
    private String auditId;
    private String mTag, mUrlAct;

    private String mDepartId = "";      //指导老师所属部门

    /**
     * Id of the entry picked from the list opened by the clPunishName row; it stays empty until a
     * pick is made.
     */
    private String termId = "";

    /**
     * Uris of the chosen attachments, never more than one. onActivityResult replaces the whole
     * list, so each new list must be handed to mAdapter again.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity is started. A grant opens the picker; a denial shows a dialog about the read
     * permission instead.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), it -> {
        if (it) {
            selectPicture();
        } else {
            Utils.showDialog(this, getString(R.string.set_read_permissions));
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punish_add);
        ButterKnife.bind(this);
        // initConstants must run before the requests below, because they build their URLs from
        // mStuId.
        initConstants();
        initViews();
        // An empty keyword loads the first guider list. The three requests finish in any order,
        // and the list rows ignore taps until their data has arrived.
        getSelectPeople("");
        getDepartList("getAcademic");
        getDepartList("getType");
    }

    private void initConstants() {
        // Keeps the keyboard closed when the screen opens, even though etDesc can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Activity.MODE_PRIVATE);
        getIntent();
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        uid = preferences.getString("uid", "");
        mStuId = preferences.getString("id", "");

    }

    private void initViews() {
        headTitle.setText(R.string.punish_apply_title);
        baseApplyBtn.setText(getString(R.string.base_submit));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // The delete callback removes the entry at the adapter's index and then hands the list
        // back so the rows redraw.
        recyclerView.setAdapter(mAdapter = new ShowFileAdapter(this, new ShowFileAdapter.OnDeleteFileClickListener() {
            @Override
            public void onDeleteFileClick(int index) {
                docPaths.remove(index);
                mAdapter.setPaths(docPaths);
            }
        }));
        mAdapter.setPaths(docPaths);
        // Tapping a row resolves that Uri to a file path and asks JFileUtils to open it.
        mAdapter.setOnItemClickListener(position -> JFileUtils.startActionFile(mContext, FileUtils.getPath(mContext, docPaths.get(position))));


        guiderListAdapter = new GuiderListAdapter(mContext);
        // Picking a guider records its value as auditId and shows it in the name row, both of
        // which checkInput requires before submit. The dialog is closed and its reference cleared,
        // so the next open builds a fresh one.
        guiderListAdapter.setOnItemClickListener((view, model, position) -> {
            auditId = model.getValue();
            tvStudentName.setText(model.getValue());
            if (mComeFromDialog != null) {
                mComeFromDialog.dismiss();
                mComeFromDialog = null;
            }
        });
    }


    @OnClick({R.id.header_back, R.id.clStudentName, R.id.clPunishName, R.id.clTerm, R.id.clTime, R.id.leave_apply_select_picture_ib, R.id.base_approve_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Because isFastClick is checked first, a debounced tap also skips the validation
                // toasts. docPaths.get(0) cannot be out of range here, since checkInput rejects an
                // empty list. Any failure while resolving the file path is logged and shown in a
                // toast, and nothing is sent.
                if (ToolUtils.isFastClick() && checkInput()) {
                    try {
                        submitData(new File(ContentUriUtils.INSTANCE.getFilePath(mContext, docPaths.get(0))));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("无法读取所选附件，请重新选择");
                    }
                }
                break;
            case R.id.clStudentName:
                if (ToolUtils.isFastClick2()) {
                    showGuiderDialog(getString(R.string.base_student_name_hint), "搜索学生", guiderListAdapter);
                }
                break;
            case R.id.clPunishName:
                // While the getType request has not filled termList, this tap does nothing.
                if (termList != null && termList.size() > 0) {
                    // Mode "1" sends the pick to termId and tvPunishName.
                    showModelList(getString(R.string.club_apply_type_hint), termList, termListModels, "1");
                }
                break;
            case R.id.clTerm:
                if (ToolUtils.isFastClick2()) {
                    if (departList != null && departList.size() > 0) {
                        // Mode "0" sends the pick to mDepartId and tvTerm.
                        showModelList(("请选择指导老师所属部门"), departList, departListModels, "0");
                    }
                }
                break;
            case R.id.clTime:
                if (ToolUtils.isFastClick2()) {
                    // Only the curDate string is kept; checkInput later checks just that tvTime is
                    // not empty.
                    new DateTimeDialog(mContext).setOnDateTimeSetListener((v1, v2, curDate) -> tvTime.setText(curDate));
                }
                break;
            case R.id.leave_apply_select_picture_ib:
                if (ToolUtils.isFastClick2()) {
                    // The picker is opened by the launcher's callback, not here, so it only
                    // appears once the permission is granted.
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    /**
     * Each model list and its name list share one order, so a dialog position maps back to its
     * model. The model lists are replaced on each response, while the name lists are final and are
     * cleared and refilled.
     */
    private List<Depart> departListModels = new ArrayList<>();
    private final List<String> departList = new ArrayList<>();

    private List<Depart> termListModels = new ArrayList<>();
    private final List<String> termList = new ArrayList<>();

    /**
     * 从列表中选择一项，type 为 "0" 时记录部门 id，为 "1" 时记录类型 id
     */
    private void showModelList(String title, final List<String> datas, final List<Depart> models, String type) {
        // Position indexes datas, and the same index is read from models. For example, with names
        // [A, B], a tap on B gives position 1 and models.get(1).getId().
        try {
            // The dialog can be closed with back or the cancel button, but not by touching outside
            // it.
            new MaterialDialog.Builder(this).title(title).items(datas).cancelable(true)
                    .canceledOnTouchOutside(false).negativeText(R.string.cancel)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        switch (type) {
                            case "0":
                                if (position >= 0 && position < models.size()) {
                                    mDepartId = models.get(position).getId();
                                    tvTerm.setText(text);
                                }
                                break;
                            case "1":
                                if (position >= 0 && position < models.size()) {
                                    termId = models.get(position).getId();
                                    tvPunishName.setText(text);
                                }
                                break;
                        }
                    }).build().show();
        } catch (Exception e) {
            // A failure while building the dialog is only logged, and nothing is shown.
            e.printStackTrace();
        }
    }

    /**
     * 选择附件（最多 1 件）
     */
    private void selectPicture() {
        // With no file chosen, max is 1 and the picker opens. With one file chosen, the toast
        // branch runs instead.
        int max = 1 - docPaths.size();
        if (docPaths.size() == 1) {
            ToastUtils.show("已达附件上传上限 " + 1 + " 件");
        } else {
            // Passing docPaths marks the current choice in the picker. Its result comes back in
            // onActivityResult under REQUEST_CODE_DOC.
            FilePickerBuilder.Companion.getInstance().setMaxCount(max).
                    setSelectedFiles(docPaths).enableDocSupport(true).enableImagePicker(true).
                    setActivityTheme(R.style.LibAppTheme).pickFile(this);
        }
    }

    /**
     * @param title  对话框标题
     * @param hint   搜索文字提示
     * @param adater 选择名单适配器
     */
    private void showGuiderDialog(String title, String hint, RecyclerView.Adapter adater) {
        // A new dialog is built on each call and replaces the field. The close button and the
        // guider click both use the field to dismiss it and clear it.
        mComeFromDialog = new MaterialDialog.Builder(this).
                customView(R.layout.custom_dialog_search_list, false).build();

        View view = mComeFromDialog.getCustomView();
        // If the custom view is missing, the dialog is still shown, but its title, search and list
        // are not wired up.
        if (view != null) {
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView bt1 = view.findViewById(R.id.bt1);
            TextView etSearchEdit = view.findViewById(R.id.etSearchEdit);
            Button bt_search = view.findViewById(R.id.bt_search);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            tvTitle.setText(title);
            etSearchEdit.setHint(hint);
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mComeFromDialog != null) {
                        mComeFromDialog.dismiss();
                        mComeFromDialog = null;
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The same guiderListAdapter is reused, so search results set by getSelectPeople show
            // up in the open dialog.
            recyclerView.setAdapter(adater);
            bt_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Whatever is in the search box is sent as it is, empty text included.
                    String key = etSearchEdit.getText().toString();
                    getSelectPeople(key);
                    KeyboardUtils.hideSoftInput(PunishAddActivity.this);
                }
            });
        }
        mComeFromDialog.show();
    }


    /**
     * 获取指导老师
     */
    private void getSelectPeople(String key) {
        String url = ApiWelcome.getParamUrlStudent("org", "getGuider", mStuId);
        KLog.d(url);
        // The keyword goes as a form parameter next to stu_id, and stu_id is also part of the URL.
        OkHttpUtils.post().addParams("stu_id", mStuId).addParams("keyword", key).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    // If the JSON is malformed or the data is null, the exception is caught and
                    // logged, and the adapter keeps its previous list.
                    BaseApproveModel<GuiderModel> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<GuiderModel>>() {}.getType());
                    GuiderModel guiderModel = baseModel.getData();
                    guiderListAdapter.setInfoList(guiderModel.getSuggestions());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取部门或类型列表
     */
    private void getDepartList(String type) {
        // type is used both as the URL action and as the switch key. Only "getAcademic" and
        // "getType" store a result; any other value is parsed and then dropped.
        String url = ApiWelcome.getParamUrlStudent("org", type, mStuId);
        KLog.d(url);
        OkHttpUtils.post().addParams("stu_id", mStuId).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseApproveModel<List<Depart>> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {}.getType());

                    switch (type) {
                        case "getAcademic":
                            // The names are rebuilt from the new models in the same order, so the
                            // dialog positions still line up with the ids.
                            departListModels = baseModel.getData();
                            departList.clear();
                            for (Depart p : departListModels) {
                                departList.add(p.getName());
                            }
                            break;
                        case "getType":
                            termListModels = baseModel.getData();
                            termList.clear();
                            for (Depart p : termListModels) {
                                termList.add(p.getName());
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 校验表单输入
     */
    private boolean checkInput() {
        // The checks stop at the first failure, so only one toast appears, in this order: student,
        // type, department, time, description, attachment, auditor.
        if (EmptyUtil.isNullOrEmpty(tvStudentName.getText().toString())) {
            ToastUtils.show(R.string.base_student_name_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvPunishName.getText().toString())) {
            ToastUtils.show(R.string.punish_apply_punish_name_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvTerm.getText().toString())) {
            ToastUtils.show(R.string.punish_apply_term_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvTime.getText().toString())) {
            ToastUtils.show(R.string.punish_apply_time_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etDesc.getText().toString())) {
            ToastUtils.show(R.string.punish_apply_desc_hint);
            return false;
        }
        // An empty docPaths means no attachment is chosen, and this check lets submit use
        // docPaths.get(0) safely.
        if (EmptyUtil.isNullOrEmpty(docPaths)) {
            ToastUtils.show("请选择相关材料并上传");
            return false;
        }
        // auditId is set together with tvStudentName, so this check matters only if that text was
        // filled some other way.
        if (TextUtils.isEmpty(auditId)) {
            ToastUtils.show(R.string.base_choose_auditor);
            return false;
        }
        return true;
    }

    /**
     * 提交处分申请
     */
    private void submitData(File file) {
        // The posting dialog is dismissed in both callbacks. In onResponse it is dismissed first
        // inside the try, so a parse failure still closes it.
        ToolUtils.showPostingDialog(mContext);
        String url = ApiWelcome.getParamUrlStudent("org", "doAdd", mStuId);
        KLog.d(url);

        // The request carries stu_id, an empty cfqx value and the file as the multipart part
        // "attach" under its own file name.
        OkHttpUtils.post().addParams("stu_id", mStuId)
                .addParams("cfqx","")
                .addFile("attach",file.getName(),file)
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.dismissPostingDialog();
                    KLog.json(response);
                    BaseApproveModel<String> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {}.getType());
                    // The server's message is shown whatever the code is. Only code 200 sets
                    // RESULT_OK and closes the screen.
                    ToastUtils.show(baseModel.getMsg());
                    if (baseModel.getCode() == 200) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns before anything changes, so the earlier selection stays.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 文件选择器返回
            case FilePickerConst.REQUEST_CODE_DOC:

                if (resultCode == Activity.RESULT_OK && data != null) {

                    // The selection is read from the "SELECTED_DOCS" extra and replaces the
                    // earlier one instead of being added to it; a null list leaves docPaths
                    // unchanged.
                    ArrayList<Uri> uris = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (uris != null) {
                        docPaths = new ArrayList<>();
                        docPaths.addAll(uris);
                        // docPaths now points to a new list, so the adapter has to be given it
                        // again or it keeps showing the old one.
                        mAdapter.setPaths(docPaths);
                    }
                }
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
