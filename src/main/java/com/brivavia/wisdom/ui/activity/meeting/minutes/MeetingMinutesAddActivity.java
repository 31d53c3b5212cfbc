/*
 * Builds a meeting-minutes record from a form and posts it as JSON to the server. On creation it
 * reads the user's name, department and access token from the "info" preferences, then sends two
 * asynchronous requests whose leader names feed two multi-choice dialogs. The chosen usernames are
 * kept as comma-joined strings for the request. Attachments are picked through a helper on Android
 * 12 and later, or through a file picker activity on older versions, and each is uploaded
 * separately. Only successful uploads enter docPaths and localFileList, which stay index-aligned
 * because deletion removes the same position from both. The meeting is received through the view
 * model's LiveData, and submission runs only after checkInput passes.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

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
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.BasicViewModel;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleInfoModel;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.permission.PermissionsActivity;
import com.brivavia.wisdom.utils.permission.PermissionsChecker;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

///
/// 添加会议纪要
///
public class MeetingMinutesAddActivity extends BaseActivity implements MeetingFileAdapter.OnDeleteFileClickListener {

    /**
     * Refers to this activity; it is used for the adapter, dialogs, file opening and Uri-to-path
     * resolution.
     */
    private Context mContext;

    private SharedPreferences preferences;

    /**
     * Read from the "meeting_token" preference and sent as the X-Access-Token header by
     * getLeaderList, uploadFile and submitData, so initConstants must run before any of them.
     */
    private String accessToken;

    @BindView(R.id.header_title)
    TextView headTitle;

    @BindView(R.id.base_apply_department_tv)
    TextView baseApplyDepartmentTv;

    @BindView(R.id.base_proposer_tv)
    TextView baseProposerTv;

    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;

    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;

    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.tvMeetingName)
    TextView tvMeetingName;

    @BindView(R.id.tvMainLeader)
    TextView tvMainLeader;
    @BindView(R.id.tvChargeLeader)
    TextView tvChargeLeader;

    /**
     * Scoped to this activity; its getCommonCallback LiveData is the only place meetingId and the
     * meeting name are set.
     */
    private BasicViewModel viewModel;
    private String uid;
    private String mUrlAct;

    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    private MeetingFileAdapter mAdapter;

    /**
     * Stays null until the observer delivers a meeting; checkInput guards on the meeting name text
     * rather than on this field.
     */
    private String meetingId;

    /**
     * Replaced only by a successful, non-empty response. Dialog indices can be used against it
     * because mainLeaderList is filled from it in the same order.
     */
    private List<LeaderModel> mainLeaderModelList;
    private List<LeaderModel> chargeLeaderModelList;
    private ArrayList<String> mainLeaderList = new ArrayList<>();
    /**
     * Holds the comma-joined usernames of the current main-leader selection. Choosing two leaders
     * with usernames "a" and "c" gives "a,c". A new builder replaces it on each selection, and
     * submitData sends it as mainLeader.
     */
    private StringBuilder mainLeaderStringBuilder = new StringBuilder();
    private ArrayList<String> chargeLeaderList = new ArrayList<>();
    private StringBuilder chargeLeaderStringBuilder = new StringBuilder();

    /**
     * Holds the Uris of uploaded attachments in the same order as localFileList. Its size is
     * checked against the limit in onPickDoc, and an empty list fails checkInput.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private DocumentPickerHelper documentPickerHelper;

    /**
     * Each entry holds a local path and, once its upload succeeds, the server path. The adapter
     * receives this same list instance.
     */
    private ArrayList<VehicleInfoModel> localFileList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are injected fields, so ButterKnife.bind must run before initViews touches
        // them. Both leader requests are started after initConstants has loaded the token.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_minutes_add);
        ButterKnife.bind(this);

        initConstants();
        initViews();

        getLeaderList("main");
        getLeaderList("charge");
    }

    private void initConstants() {
        // Keeps the soft keyboard hidden when the form first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");

        mUrlAct = getIntent().getStringExtra("url_act");

        accessToken = preferences.getString("meeting_token", "");

        viewModel = new ViewModelProvider(this).get(BasicViewModel.class);
    }

    private void initViews() {
        headTitle.setText(R.string.meeting_minutes_add);

        baseApplyBtn.setText(getString(R.string.base_submit));

        tvProposerTitle.setText("添加人");
        baseProposerTv.setText(preferences.getString("name", ""));
        tvApplyDepartmentTitle.setText("添加部门(科室)");
        baseApplyDepartmentTv.setText(preferences.getString("depart_name", ""));

        applyAccessoryRv.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setLayoutManager(layoutManager);
        mAdapter = new MeetingFileAdapter(mContext, this);
        applyAccessoryRv.setAdapter(mAdapter);
        // The adapter is given the same list instance that uploads append to and that a new pick
        // clears in place.
        mAdapter.setPaths(localFileList);

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View itemView, VehicleInfoModel item, int position) {
                // The file opens only when the click guard returns true, so rapid repeated taps do
                // not open it twice.
                if (ToolUtils.isFastClickAction(itemView)) {
                    // Both the location and the displayed file name come from the server path set
                    // after upload, not from the local path.
                    JFileUtils.showFile(mContext, item.getMServerPath(), FileUtils.getFileName(item.getMServerPath()));
                }
            }
        });

        viewModel.getCommonCallback().observe(this, new Observer<MeetingInfoModel>() {
            @Override
            public void onChanged(MeetingInfoModel meetingInfoModel) {
                // This is the only code that fills the meeting name; checkInput relies on that
                // text to tell whether a meeting was chosen.
                tvMeetingName.setText(meetingInfoModel.getSubject());
                meetingId = meetingInfoModel.getId();
            }
        });

        documentPickerHelper = new DocumentPickerHelper(this);
        // Only the first Uri in the callback data is uploaded, so this path adds one attachment
        // per pick. uploadFile still cancels a progress dialog even though none is shown here.
        documentPickerHelper.initDocumentPicker((entries, data) -> {
            uploadFile(new VehicleInfoModel("", com.brivavia.wisdom.utils.FileUtils.getRealPathFromUri(mContext, data.get(0))), data.get(0));
        });
    }

    /**
     * 查询领导列表
     */
    void getLeaderList(String type) {
        String url;
        // Any type other than "main" falls through to the charge-leader list.
        if ("main".equals(type)) {
            url = "https://portal.example/cms/sys/user/mainLeaderList";
        } else {
            url = "https://portal.example/cms/sys/user/chargeLeaderList";
        }

        KLog.d(url);
        OkHttpUtils.get().addHeader("X-Access-Token", accessToken)
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // After a network error only a toast appears; the list stays empty, so the
                // matching dialog will not open.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        // The TypeToken keeps the generic List<LeaderModel> type so that Gson can
                        // build the result list.
                        JBaseResponse<List<LeaderModel>> json = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<LeaderModel>>>() {
                        }.getType());
                        if (json.getSuccess()) {
                            // An unsuccessful or empty result leaves any previously loaded list
                            // and names unchanged.
                            if (!EmptyUtil.isNullOrEmpty(json.getResult())) {

                                if ("main".equals(type)) {
                                    mainLeaderModelList = json.getResult();
                                    // Clearing first keeps a repeated call from duplicating names.
                                    // The name list is rebuilt in the model list's order, so a
                                    // dialog index means the same leader in both.
                                    mainLeaderList.clear();
                                    for (LeaderModel model : mainLeaderModelList) {
                                        mainLeaderList.add(model.getRealname());
                                    }
                                } else {
                                    chargeLeaderModelList = json.getResult();
                                    chargeLeaderList.clear();
                                    for (LeaderModel model : chargeLeaderModelList) {
                                        chargeLeaderList.add(model.getRealname());
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and the lists keep their previous contents.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传文件
     */
    void uploadFile(final VehicleInfoModel infoModel, final Uri uri) {

        // A path that does not resolve to an existing file, or no path at all, is skipped with no
        // toast and no list entry; the upload progress dialog is closed.
        File files = new File(JUtils.nullAsNil(infoModel.getMLocalPath()));
        if (!files.exists()) {
            ToolUtils.cancelProgressDialog();
            return;
        }

        String url = "https://portal.example/cms/sys/common/upload";
        KLog.d(url);
        // The file is sent as multipart field "file" with biz=temp. The write, read and connect
        // timeouts are each 100000 ms (100 s).
        OkHttpUtils.post().addHeader("X-Access-Token", accessToken)
                .url(url)
                .addParams("biz", "temp")
                .addFile("file", files.getName(), files)
                .build().writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The progress dialog is cancelled before parsing, so it closes even
                            // when the response is empty or cannot be parsed.
                            ToolUtils.cancelProgressDialog();
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                JBaseResponse<String> json = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                                }.getType());
                                if (json.getSuccess()) {
                                    // The server returns the stored file path in the message
                                    // field, and that path becomes the attachment's server path.
                                    infoModel.setMServerPath(json.getMessage());

                                    // Both lists are appended together, keeping their indices
                                    // aligned for onDeleteFileClick. Their order follows the order
                                    // in which responses arrive.
                                    localFileList.add(infoModel);
                                    docPaths.add(uri);

                                    mAdapter.setPaths(localFileList);
                                } else {
                                    ToastUtils.show(json.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own toast and stops. A blank
     * title fails before a missing meeting, and so on down to the attachments.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.show(R.string.meeting_minutes_title_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvMeetingName.getText().toString())) {
            ToastUtils.show(R.string.meeting_name_belong_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvMainLeader.getText().toString())) {
            ToastUtils.show(R.string.out_report_leader_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvChargeLeader.getText().toString())) {
            ToastUtils.show(R.string.out_report_f_leader_hint);
            return false;
        }

        // Attachments are checked through docPaths, which grows only when an upload succeeds.
        if (EmptyUtil.isNullOrEmpty(docPaths)) {
            ToastUtils.show(R.string.base_accessory_choose);
            return false;
        }

        return true;
    }

    /**
     * 提交数据
     */
    private void submitData() {

        // The posting dialog is shown before the request is built; both callbacks dismiss it.
        ToolUtils.showPostingDialog(mContext);

        String url = "https://portal.example/cms/meetingsummary/meetingSummary/add";
        KLog.d(url);

        AddMeetingMinutesModel model = new AddMeetingMinutesModel();
        model.setStatus("1");
        model.setTitle(etTitle.getText().toString());
        // These hold usernames, not the real names shown on screen. They would be empty strings
        // without a selection, but checkInput blocks that case.
        model.setMainLeader(mainLeaderStringBuilder.toString());
        model.setChargeLeader(chargeLeaderStringBuilder.toString());
        model.setMeetingId(meetingId);
        model.setRemark(etRemark.getText().toString());

        // fileInfo stays null when nothing was uploaded. With server paths "p1" and "p2" the loop
        // builds "p1,p2," and the trailing comma is then removed, giving "p1,p2".
        if (!EmptyUtil.isNullOrEmpty(localFileList)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (VehicleInfoModel item : localFileList) {
                stringBuilder.append(item.getMServerPath()).append(",");
            }

            if (stringBuilder.length() > 0 && !EmptyUtil.isNullOrEmpty(stringBuilder.toString())) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            model.setFileInfo(stringBuilder.toString());
        }

        KLog.json(GsonUtils.toJson(model));
        // The body is the Gson JSON of the model, sent with a UTF-8 JSON media type.
        OkHttpUtils.postString().addHeader("X-Access-Token", accessToken)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(GsonUtils.toJson(model))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed before parsing, so a malformed response still closes it.
                ToolUtils.dismissPostingDialog();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        JBaseResponse<String> json = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                        }.getType());

                        // The server message is shown whether or not the call succeeded; only
                        // success closes the screen.
                        ToastUtils.show(json.getMessage());
                        if (json.getSuccess()) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves six views and switches on the clicked view's id.
     */
    @OnClick({R.id.apply_select_file_ib, R.id.base_approve_btn, R.id.rlMeetingInfo, R.id.rlMainLeader, R.id.header_back, R.id.rlChargeLeader})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // Submission requires both the click guard and checkInput; because of the &&
                // order, validation toasts appear only for clicks the guard lets through.
                if (ToolUtils.isFastClick() && checkInput()) {
                    submitData();
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.apply_select_file_ib:
                if (ToolUtils.isFastClickAction(view)) {
                    // The permission check runs first, and the picker opens only when nothing is
                    // missing.
                    checkPermission();
                }
                break;
            case R.id.rlMainLeader: {
                // The dialog also stays closed with no feedback while the leader list is still
                // empty, for example before its request returns or after it fails.
                if (!ToolUtils.isFastClickAction(view)) return;

                if (EmptyUtil.isNullOrEmpty(mainLeaderList)) return;
                // A null preselection opens the dialog with nothing checked, so each opening
                // starts a new choice.
                new MaterialDialog.Builder(this)
                        .title(R.string.out_report_leader_hint)
                        .items(mainLeaderList)
                        .positiveText(R.string.dialog_positive)
                        .negativeText(R.string.dialog_negative)
                        .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {

                                StringBuilder stringBuilder = new StringBuilder();
                                // A new builder discards the previous selection instead of
                                // appending to it. The local builder collects the real names for
                                // display.
                                mainLeaderStringBuilder = new StringBuilder();
                                try {
                                    for (Integer integer : which) {
                                        // The indices in which are positions in mainLeaderList,
                                        // which match positions in mainLeaderModelList.
                                        mainLeaderStringBuilder.append(mainLeaderModelList.get(integer).getUsername()).append(",");
                                        stringBuilder.append(mainLeaderModelList.get(integer).getRealname());
                                        stringBuilder.append(",");
                                    }

                                    // The trailing comma is stripped from both strings. With
                                    // nothing selected, both stay empty and the label is cleared,
                                    // so checkInput will reject the form.
                                    if (mainLeaderStringBuilder.length() > 0 && !EmptyUtil.isNullOrEmpty(mainLeaderStringBuilder.toString())) {
                                        mainLeaderStringBuilder.deleteCharAt(mainLeaderStringBuilder.length() - 1);
                                    }

                                    if (stringBuilder.length() > 0 && !EmptyUtil.isNullOrEmpty(stringBuilder.toString())) {
                                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                                    }

                                    // The label shows real names, while mainLeaderStringBuilder
                                    // keeps the usernames that are sent to the server.
                                    tvMainLeader.setText(stringBuilder);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        }).build().show();
            }
            break;
            case R.id.rlChargeLeader: {
                if (!ToolUtils.isFastClickAction(view)) return;

                if (EmptyUtil.isNullOrEmpty(chargeLeaderList)) return;
                // Mirrors the main-leader dialog, using the charge-leader lists and builder.
                new MaterialDialog.Builder(this)
                        .title(R.string.out_report_f_leader_hint)
                        .items(chargeLeaderList)
                        .positiveText(R.string.dialog_positive)
                        .negativeText(R.string.dialog_negative)
                        .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {

                                StringBuilder stringBuilder = new StringBuilder();
                                // A new builder replaces the previous charge-leader selection
                                // instead of appending to it.
                                chargeLeaderStringBuilder = new StringBuilder();
                                try {
                                    for (Integer integer : which) {
                                        chargeLeaderStringBuilder.append(chargeLeaderModelList.get(integer).getUsername()).append(",");
                                        stringBuilder.append(chargeLeaderModelList.get(integer).getRealname());
                                        stringBuilder.append(",");
                                    }

                                    if (chargeLeaderStringBuilder.length() > 0 && !EmptyUtil.isNullOrEmpty(chargeLeaderStringBuilder.toString())) {
                                        chargeLeaderStringBuilder.deleteCharAt(chargeLeaderStringBuilder.length() - 1);
                                    }

                                    if (stringBuilder.length() > 0 && !EmptyUtil.isNullOrEmpty(stringBuilder.toString())) {
                                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                                    }

                                    // The label shows real names, while chargeLeaderStringBuilder
                                    // keeps the usernames sent as chargeLeader.
                                    tvChargeLeader.setText(stringBuilder);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        }).build().show();
            }
            break;
            case R.id.rlMeetingInfo: {
                if (!ToolUtils.isFastClickAction(view)) return;
                // The dialog does not set fields here; the meeting name and id are filled only by
                // the view model observer in initViews.
                new MeetingNameFilterDialog().show(getSupportFragmentManager(), "MeetingNameFilterDialog");
            }
            break;
            default:
                break;
        }
    }

    /**
     * 动态申请权限
     */
    private void checkPermission() {
        // The request code 0 passed below is the one onActivityResult checks for the permission
        // screen's result.
        PermissionsChecker mChecker = new PermissionsChecker(mContext);
        // 缺少权限时, 进入权限配置页面
        String[] permissions = ToolUtils.getImageTargetPermissions();
        if (mChecker.lacksPermissions(permissions)) {
            PermissionsActivity.startActivityForResult(this, 0, permissions);
        } else {
            onPickDoc();
        }
    }

    /**
     * 添加文件
     */
    public void onPickDoc() {

        // The older picker is seeded with the uploaded files, so its limit covers them too.
        int MAX_NUMBER = 9;

        // The limit is tested for exact equality with the count of uploaded attachments.
        if (docPaths.size() == MAX_NUMBER) {
            ToastUtils.show("已达附件上传上限 " + MAX_NUMBER + " 件");
            return;
        }

        // From Android 12 (API S) the helper picker is used, and its callback uploads directly.
        // Older versions use the file picker activity, whose result arrives in onActivityResult
        // under REQUEST_CODE_DOC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(MAX_NUMBER)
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
            // PERMISSIONS_DENIED from the permission screen closes this activity. Any other code
            // returns here without opening the picker.
            case 0:
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    this.finish();
                }
                break;
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == RESULT_OK && data != null) {
                    // The picker returns the chosen Uris under the "SELECTED_DOCS" extra.
                    ArrayList<Uri> curPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (!EmptyUtil.isNullOrEmpty(curPaths)) {
                        // A new pick replaces all earlier attachments. docPaths gets a new list,
                        // while localFileList is cleared in place so the adapter keeps the same
                        // instance.
                        docPaths = new ArrayList<>();
                        localFileList.clear();
                        // One progress dialog covers the whole batch. Each Uri is then uploaded by
                        // its own request.
                        ToolUtils.showProgressDialog(mContext, getString(R.string.dialog_uploading_please_wait));
                        for (Uri item : curPaths) {
                            uploadFile(new VehicleInfoModel("", com.brivavia.wisdom.utils.FileUtils.getRealPathFromUri(mContext, item)), item);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteFileClick(int position) {
        try {
            docPaths.remove(position);
            localFileList.remove(position);

            mAdapter.setPaths(localFileList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lombok generates the getters and setters. Gson serializes the declared fields by name, so
     * chargeLeader, fileInfo, mainLeader, meetingId, status, title and remark are the JSON keys of
     * the request body.
     */
    @Data
    private class AddMeetingMinutesModel {
        /**
         * 负责领导
         */
        private String chargeLeader;
        /**
         * 附件
         */
        private String fileInfo;
        /**
         * 主要领导多选逗号分隔
         */
        private String mainLeader;
        /**
         * 会议id
         */
        private String meetingId;
        /**
         * 状态（提交：1）
         */
        private String status;
        /**
         * 标题
         */
        private String title;
        /**
         * 备注
         */
        private String remark;

    }
}
