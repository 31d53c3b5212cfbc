/*
 * Lets a student send a club inspection request: pick one of their clubs, write a description,
 * attach exactly one image or document, and post it all as a multipart form. onCreate reads the
 * student's name, department and id from the "info" preferences, fills the header views and loads
 * the club list from "getOrgs". An attachment starts at the picture button, passes the storage
 * permission request and selectWay, goes to the gallery or the document picker, and comes back
 * through onActivityResult into showPaths, which the adapter displays. Submitting runs checkInput,
 * turns the first entry of showPaths into a File and passes it to submitData, which closes the
 * screen with RESULT_OK when the server answers code 200.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubInspect;

import android.Manifest;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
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

public class ClubInspectAddActivity extends BaseActivity {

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

    /**
     * mName and mDepart only fill the header text views; mStuId is sent as stu_id both when
     * loading clubs and when submitting.
     */
    private String mName, mDepart, uid, mStuId;

    /**
     * orgList holds the names of orgListModels in the same order, so a position picked in the name
     * dialog indexes the matching Depart; getDepartList rebuilds both together.
     */
    private List<Depart> orgListModels = new ArrayList<>();
    private final List<String> orgList = new ArrayList<>();
    private String auditId;
    /**
     * Stays empty until a club is picked in the dialog or chosen automatically, and is sent as
     * stid.
     */
    private String mOrgId = "";

    private Context mContext;

    // 相册选择
    private List<LocalMedia> picPaths = new ArrayList<>();
    // 文档选择
    private final ArrayList<Uri> docPaths = new ArrayList<>();
    // 所有选取文件
    private final ArrayList<Uri> showPaths = new ArrayList<>();

    private String mTag;
    private String mUrlAct;

    /**
     * Shows showPaths; every change to the attachment lists is followed by setPaths so the screen
     * stays in step.
     */
    private ShowFileAdapter mAdapter;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_inspect_add);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        // The club list is requested once, on creation; the club row relies on it.
        getDepartList("getOrgs");
    }

    private void initConstants() {
        // Keeps the keyboard closed on entry, even though etContent is on the screen.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        getIntent();
        // A missing key reads as an empty string, so the header fields and stu_id then fall back
        // to empty values.
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        uid = preferences.getString("uid", "");
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headTitle.setText(R.string.club_inspect_apply_title);
        baseApplyBtn.setText(getString(R.string.base_submit));
        baseProposerTv.setText(mName);
        baseApplyDepartmentTv.setText(mDepart);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The delete callback ignores position and empties all three attachment lists, which fits
        // the one-file limit that selectWay enforces.
        recyclerView.setAdapter(mAdapter = new ShowFileAdapter(this, position -> {
            showPaths.clear();
            picPaths.clear();
            docPaths.clear();
            mAdapter.setPaths(showPaths);
        }));
        mAdapter.setPaths(showPaths);
        // Tapping an entry turns its Uri into a file path and opens it with JFileUtils.
        mAdapter.setOnItemClickListener(position -> {
            if (ToolUtils.isFastClick2()) {
                JFileUtils.startActionFile(mContext, FileUtils.getPath(mContext, showPaths.get(position)));
            }
        });
    }

    @OnClick({R.id.base_approve_btn, R.id.clOrg, R.id.header_back, R.id.leave_apply_select_picture_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // Only showPaths.get(0) is uploaded. checkInput has already ensured the list is
                // not empty. If path resolution or submit throws, the posting dialog is closed and
                // a message asks the user to choose the attachment again.
                if (ToolUtils.isFastClick() && checkInput()) {
                    try {
                        File file = new File(ContentUriUtils.INSTANCE.getFilePath(mContext, showPaths.get(0)));
                        submitData(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show("附件读取失败，请重新选择");
                    }
                }
                break;
            // The club dialog needs the names that getDepartList loads; while that list is empty,
            // for example before the reply arrives or when the student has no club, a toast is
            // shown instead.
            case R.id.clOrg:
                if (ToolUtils.isFastClick2()) {
                    if (orgList != null && orgList.size() > 0) {
                        showModelList(getString(R.string.club_register_select_hint),
                                orgList, orgListModels, "2");
                    } else {
                        ToastUtils.show("请先成立社团");
                    }
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.leave_apply_select_picture_ib:
                // 选择图片|文件
                if (ToolUtils.isFastClick2()) {
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    /**
     * Shows the names in list and, on a pick, applies the Depart at the same position in listModel
     * after a bounds check. Only type "2" is handled; it sets mOrgId and the tvOrg text together,
     * so the text that checkInput tests matches the stid that gets sent. Errors while building the
     * dialog are printed and swallowed.
     */
    private void showModelList(String title, List<String> list, List<Depart> listModel, String type) {
        try {
            new MaterialDialog
                    .Builder(this)
                    .title(title)
                    .items(list)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .negativeText(R.string.cancel)
                    .itemsCallback((dialog, view, position, text) -> {
                        switch (type) {
                            case "2": // 所在社团
                                if (position >= 0 && position < listModel.size()) {
                                    mOrgId = listModel.get(position).getId();
                                    tvOrg.setText(listModel.get(position).getName());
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
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. A grant continues to selectWay; a refusal shows a dialog
     * with the permission hint.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            selectWay();
                        } else {
                            // 拒绝授权
                            Utils.showDialog(ClubInspectAddActivity.this, getString(R.string.set_read_permissions));
                        }
                    });

    /**
     * Allows one attachment in total. With showPaths empty, num is 1 - 0 = 1 and the source dialog
     * opens; with one entry already there, the toast shows and nothing opens. Item 0 of
     * R.array.open_ary leads to the gallery and item 1 to the document picker, which is capped at
     * num files.
     */
    private void selectWay() {
        int num = 1 - showPaths.size();
        if (1 <= showPaths.size()) {
            ToastUtils.show("已达附件上传上限 1 件");
        } else {
            new MaterialDialog.Builder(mContext)
                    .items(R.array.open_ary)
                    .itemsCallback((dialog, view, which, text) -> {
                        switch (which) {
                            case 0: // 图片
                                selectPicture();
                                break;
                            case 1: // 文件
                                onPickDoc(num);
                                break;
                        }
                    }).show();
        }
    }

    /**
     * The request code must match the case in onActivityResult. selectionData hands the current
     * picks back to the gallery.
     */
    private void selectPicture() {
        // maxSelectNum(1) keeps the gallery within the same one-file limit that selectWay checks,
        // and isCamera(true) also lets the user take a new photo.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .selectionData(picPaths)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Posts stu_id to the "org-activity" student URL for type and parses the reply as a
     * BaseApproveModel holding a list of Depart; only "getOrgs" is handled. A network error shows
     * the server toast, and a parse error is printed and swallowed.
     */
    private void getDepartList(final String type) {
        String url = ApiWelcome.getParamUrlStudent("org-activity", type, mStuId);
        KLog.d(url);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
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
                            KLog.json(response);
                            Type rspType = new TypeToken<BaseApproveModel<List<Depart>>>() {
                            }.getType();
                            BaseApproveModel<List<Depart>> model = GsonUtils.fromJson(response, rspType);
                            switch (type) {
                                case "getOrgs":
                                    orgListModels = model.getData();
                                    // orgList is cleared before the loop. If getData() returns
                                    // null, the loop throws, the catch absorbs the error, and
                                    // orgList stays empty, so the club row shows its toast.
                                    orgList.clear();
                                    for (Depart md : orgListModels) {
                                        orgList.add(md.getName());
                                    }
                                    // 只有一个社团时默认选中
                                    if (orgList.size() == 1) {
                                        mOrgId = orgListModels.get(0).getId();
                                        tvOrg.setText(orgListModels.get(0).getName());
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
     * Checks the club, then the description, then the attachment; it shows the hint for the first
     * one missing and returns false. The club check reads the tvOrg text, which is only ever set
     * together with mOrgId.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(tvOrg.getText().toString())) {
            ToastUtils.show(R.string.club_register_select_hint);
            return false;
        }
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.show(R.string.club_inspect_desc_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(showPaths)) {
            ToastUtils.show("请选择相关材料并上传");
            return false;
        }
        return true;
    }

    private void submitData(File file) {
        // The posting dialog opened here is closed in onError, at the start of onResponse, or by
        // the caller's catch if anything throws before the request is sent.
        ToolUtils.showPostingDialog(mContext);
        String url = ApiWelcome.getParamUrlStudent("org-nj", "doAdd", mStuId);
        KLog.d(url);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)// 用户id，学生id
                .addParams("beizhu", etContent.getText().toString())
                .addParams("stid", mOrgId)
                .addFile("attach1", file.getName(), file)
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
                        try {
                            ToolUtils.dismissPostingDialog();
                            KLog.json(response);
                            Type rspType = new TypeToken<BaseApproveModel<String>>() {
                            }.getType();
                            BaseApproveModel<String> model = GsonUtils.fromJson(response, rspType);
                            // The server message is shown whatever the code. Only code 200 sets
                            // RESULT_OK and finishes; with any other code the form stays open for
                            // another try. A reply that fails to parse is printed, and the screen
                            // stays open with the dialog already closed.
                            ToastUtils.show(model.getMsg());
                            if (model.getCode() == 200) {
                                ClubInspectAddActivity.this.setResult(RESULT_OK);
                                ClubInspectAddActivity.this.finish();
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
    }

    // 上传附件
    public void onPickDoc(int num) {
        // num limits the picker to the free slots, and showPaths is passed as already selected.
        // The picked documents come back in onActivityResult under REQUEST_CODE_DOC.
        FilePickerBuilder.Companion.getInstance()
                .setMaxCount(num)
                .setSelectedFiles(showPaths)
                .enableDocSupport(true)
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here, so the attachment lists change only on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST: // 图片选择
                if (resultCode == RESULT_OK && data != null) {
                    // Each picked image is kept in picPaths for the next gallery call and added to
                    // showPaths as a Uri parsed from its path; then the adapter is refreshed.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        picPaths.addAll(selectList);
                        for (LocalMedia lm : selectList) {
                            showPaths.add(Uri.parse(lm.getPath()));
                        }
                        mAdapter.setPaths(showPaths);
                    }
                }
                break;
            case FilePickerConst.REQUEST_CODE_DOC: // 文档选择
                if (resultCode == RESULT_OK && data != null) {
                    // The picked document Uris arrive in the "SELECTED_DOCS" extra; if it is
                    // absent, nothing changes.
                    ArrayList<Uri> dataList = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (dataList != null) {
                        docPaths.addAll(dataList);
                        showPaths.addAll(docPaths);
                        mAdapter.setPaths(showPaths);
                    }
                }
                break;
        }
    }


}
