/*
 * Lets a student apply to join a club: it shows profile values from the "info" preferences and
 * loads the organizations they can pick. The student picks an organization in a list dialog,
 * writes a description and attaches one file through the file picker once read-storage permission
 * is granted. On submit the input is checked and one multipart request is posted with the first
 * attachment. docPaths is shared by the picker result, the attachment adapter and submit, and
 * mOrgId is set either by the dialog or automatically when exactly one organization is returned. A
 * reply with code 200 sets RESULT_OK and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubRegister;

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
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 添加社团申请界面
 */
public class ClubRegisterAddActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    @BindView(R.id.tvStudentName)
    TextView baseProposerTv;
    @BindView(R.id.tvClassName)
    TextView baseApplyDepartmentTv;
    @BindView(R.id.tvOrg)
    TextView tvOrg;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private Context mContext;
    private SharedPreferences preferences;
    private ShowFileAdapter mAdapter;
    private String mTag,auditId,mUrlAct;
    private String uid;
    private String mName;
    private String mDepart;
    private String mStuId;
    /**
     * Replaced on each organization response and kept index-aligned with orgList, so a dialog
     * position picks the matching model.
     */
    private List<Depart> orgListModels = new ArrayList<>();
    /**
     * Display names in the same order as orgListModels; it stays empty when the request fails, and
     * the organization row then does nothing.
     */
    private final List<String> orgList = new ArrayList<>();
    /**
     * Stays "" until an organization is chosen and is sent as the "stid" form field.
     */
    private String mOrgId = "";

    /**
     * Selected attachment URIs; selectPicture keeps the total at one file, and a picker result
     * replaces the whole list.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started; a grant opens the picker, and a denial shows a dialog about
     * read permission.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),isGranted -> {
                if (isGranted) {
                    selectPicture();
                } else{
                    Utils.showDialog(this,getString(R.string.set_read_permissions));
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_register_add);
        ButterKnife.bind(this);
        // Must run before initViews, which displays mName and mDepart, and before getDepartList,
        // which needs mStuId.
        initConstants();
        initViews();
        getDepartList("getOrgs");
    }

    private void initConstants() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        getIntent();
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        uid = preferences.getString("uid", "");
        // The "id" value, not "uid", is what gets sent as stu_id and put into both request URLs.
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headTitle.setText(R.string.club_register_apply_title);
        baseApplyBtn.setText(getString(R.string.base_submit));
        baseProposerTv.setText(mName);
        baseApplyDepartmentTv.setText(mDepart);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        // The remove callback drops the tapped entry from docPaths and hands the list back to the
        // adapter so the row disappears.
        recyclerView.setAdapter(mAdapter = new ShowFileAdapter(this, position -> {
            docPaths.remove(position);
            mAdapter.setPaths(docPaths);
        }));
        mAdapter.setPaths(docPaths);
        mAdapter.setOnItemClickListener(position -> {
            // Resolves the tapped URI to a file path and opens it; it reads the docPaths field, so
            // it sees the list set by the latest picker result.
            JFileUtils.startActionFile(mContext, FileUtils.getPath(mContext, docPaths.get(position)));
        });
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn,R.id.clOrg,R.id.leave_apply_select_picture_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leave_apply_select_picture_ib:
                // The permission request is launched only when isFastClick2() returns true.
                if(ToolUtils.isFastClick2()){
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.clOrg:
                if(ToolUtils.isFastClick2()){
                    // Opens the dialog only after the organization list has loaded at least one
                    // name; orgList is final and never null, so the size check is what matters.
                    if(orgList!=null && orgList.size()>0){
                        showModelList(getString(R.string.club_register_select_hint), orgList, orgListModels, "2");
                    }
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // && short-circuits, so the input checks and their hint toasts run only after
                // isFastClick() returns true.
                if(ToolUtils.isFastClick() && checkInput()){
                    try {
                        // checkInput has already ensured that index 0 exists. Only this first
                        // attachment is uploaded. If the path cannot be resolved, the exception is
                        // logged and a message is shown, but no request follows.
                        File file = new File(ContentUriUtils.INSTANCE.getFilePath(mContext, docPaths.get(0)));
                        submitData(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("附件读取失败，请重新选择");
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     *
     * @param title
     * @param list
     * @param models
     * @param type 2 组织
     */
    private void showModelList(String title, List<String> list, List<Depart> models, String type) {
        // Builds a cancelable list dialog that ignores taps outside it; for type "2" a tap stores
        // the chosen organization's id and shows its name. Any exception while building or showing
        // the dialog is only logged.
        try {
            new MaterialDialog.Builder(this)
                    .title(title)
                    .items(list)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .negativeText(R.string.cancel)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        switch (type) {
                            case "2":
                                // Ignores positions outside models, for example if the lists were
                                // ever out of step.
                                if(position >= 0 && position < models.size()){
                                    mOrgId = models.get(position).getId();
                                    tvOrg.setText(models.get(position).getName());
                                }
                                break;
                        }
                    }).build().show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void selectPicture() {
        // With no attachment ablePics is 1 and the picker allows one file; with one attachment the
        // toast shows instead and the picker never opens.
        int ablePics = 1 - docPaths.size();
        if (docPaths.size() == 1) {
            ToastUtils.show("已达附件上传上限 1 件");
        } else {
            // Passing the current selection lets the picker show what is already chosen; its
            // result comes back through onActivityResult.
            FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(ablePics)
                    .setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .enableImagePicker(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);

        }
    }

    /*
   获取组织列表信息
    */
    private void getDepartList(String type) {
        // The student id goes both into the URL and into the stu_id form field; type picks the
        // endpoint and the branch taken in onResponse.
        String mUrlStudent = ApiWelcome.getParamUrlStudent("org-activity", type, mStuId);
        KLog.d(mUrlStudent);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .url(mUrlStudent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast is shown, so orgList stays empty and no
                        // organization can be picked.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            Type type1 = new TypeToken<BaseApproveModel<List<Depart>>>() {
                            }.getType();
                            BaseApproveModel<List<Depart>> model = GsonUtils.fromJson(response, type1);
                            switch (type) {
                                case "getOrgs":
                                    // Replaces the model list and rebuilds the names in the same
                                    // order, so dialog positions keep matching.
                                    orgListModels = model.getData();
                                    orgList.clear();
                                    for (Depart data: orgListModels) {
                                        orgList.add(data.getName());
                                    }
                                    // A single organization is selected automatically; with
                                    // several, tvOrg stays empty until the user picks one, and
                                    // checkInput blocks submit until then.
                                    if(orgList.size() == 1){
                                        mOrgId = orgListModels.get(0).getId();
                                        tvOrg.setText(orgListModels.get(0).getName());
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            // Parse failures and null data, which throws in the loop, are only
                            // logged, leaving whatever lists were already set.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks run in order: organization, description, then attachments. The first one that fails
     * shows its own hint and returns false. The organization check reads the displayed tvOrg text,
     * not mOrgId.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(tvOrg.getText().toString())) {
            ToastUtils.show(R.string.club_register_select_hint);
            return false;
        }
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.show(R.string.club_register_desc_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(docPaths)) {
            ToastUtils.show("请选择相关材料并上传");
            return false;
        }

        return true;
    }

    private void submitData(File file) {
        // The posting dialog opens before the request and is closed on both the error and the
        // response paths.
        ToolUtils.showPostingDialog(mContext);
        String mUrlStudent = ApiWelcome.getParamUrlStudent("org-zc", "doAdd", mStuId);
        KLog.d(mUrlStudent);
        // Sends a multipart form with stu_id, beizhu holding the description, stid holding the
        // organization id, and the file under attach1.
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("beizhu", etContent.getText().toString())
                .addParams("stid", mOrgId)
                .addFile("attach1",file.getName(),file)
                .url(mUrlStudent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Dismissing first means the dialog still closes if the parse below
                            // throws.
                            ToolUtils.dismissPostingDialog();
                            KLog.json(response);
                            Type type1 = new TypeToken<BaseApproveModel<String>>() {
                            }.getType();
                            BaseApproveModel<String> model = GsonUtils.fromJson(response, type1);
                            // The server message is shown for any code; only 200 sets RESULT_OK
                            // and finishes, so on failure the form stays filled for another try.
                            ToastUtils.show(model.getMsg());
                            if(model.getCode() == 200){
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick returns here and leaves the current attachments as they are.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> docs = data.getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS);
                    if (docs != null) {
                        // A new list is used and handed to the adapter; the adapter callbacks read
                        // the docPaths field, so they work on this new list.
                        docPaths = new ArrayList<>();
                        docPaths.addAll(docs);
                        mAdapter.setPaths(docPaths);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
