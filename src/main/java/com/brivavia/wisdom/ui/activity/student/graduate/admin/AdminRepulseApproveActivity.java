/*
 * Screen where an admin approves a handover record, with an optional attached image when the
 * caller requires one. Intent extras set the record id, target state, action label and whether an
 * attachment is mandatory. Tapping the upload row asks for read permission, opens the picker, and
 * uploads each picked image; the server's returned path is kept in mUploadImagePath. The confirm
 * button checks that path when an attachment is required, then posts the record id, remark, target
 * state and optional path as JSON, and on success returns RESULT_OK to the caller.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.socks.library.KLog;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

public class AdminRepulseApproveActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    /**
     * Same object as this activity, set in initConstant and used as the Context for dialogs,
     * tokens and file paths.
     */
    private Context context;
    @BindView(R.id.base_repulse_message_ll)
    LinearLayout baseRepulseMessageLl;
    @BindView(R.id.base_repulse_message_cb)
    CheckBox baseRepulseMessageCb;
    @BindView(R.id.base_repulse_approve_btn)
    Button baseRepulseApproveBtn;
    /**
     * Record id from the "id" extra; sent as handoverObjId on submit.
     */
    private String detailId;
    @BindView(R.id.base_repulse_content_et)
    EditText baseRepulseContentEt;
    /**
     * Target state from the "type" extra; sent as toState on submit.
     */
    private String status;
    private String mTagName;
    /**
     * Action label from the "act" extra; when null or empty, the hint and button fall back to
     * mTagName.
     */
    private String mAct;

    /**
     * Server path returned by the last successful upload; stays null until one succeeds, and
     * checkParams rejects submission while it is empty and mNeedUploadFile is true.
     */
    private String mUploadImagePath;
    private String mStep;

    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.tvFileName)
    TextView tvFileName;

    /**
     * Set from the boolean "file_id" extra (default false); controls both the attachment row's
     * visibility and the upload check in checkParams.
     */
    private boolean mNeedUploadFile = false;

    private GlobalSetting mGlobalSetting;

    // 最大从相册选择数量
    private int maxSelect = 10;


    //读取权限
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        if (ToolUtils.checkPermissionResult(result)) {
            // 表示同意权限
            selectImage();
        } else {
            // 没有给权限时
            Utils.showDialog(AdminRepulseApproveActivity.this, getString(R.string.set_read_permissions));
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repulse_approve);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
    }

    /**
     * 初始化常量
     */
    private void initConstant() {
        // Every later call that needs a Context (dialogs, token lookup, real file paths) uses this
        // field, so it must be set before any of them run.
        this.context = this;
        getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");
        mStep = intent.getStringExtra("step");
        mNeedUploadFile = intent.getBooleanExtra("file_id",false);
    }

    private void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        //最右边的按钮
        headerRight.setVisibility(View.GONE);
        mTagName = "审批";
        headerTitle.setText("审批");
        // With an empty "act" extra the label is "审批", so the button reads "确认审批"; with act "X" it
        // reads "确认X", and the hint uses the same label.
        baseRepulseContentEt.setHint(String.format(getResources().getString(R.string.approve_content_hint), EmptyUtil.isNullOrEmpty(mAct) ? mTagName : mAct));
        baseRepulseApproveBtn.setText("确认" + (EmptyUtil.isNullOrEmpty(mAct) ? mTagName : mAct));
        if (mNeedUploadFile) {
            llFileContent.setVisibility(View.VISIBLE);
        } else {
            llFileContent.setVisibility(View.GONE);
        }


        // Camera and album are both limited to images; the built settings are held in
        // mGlobalSetting and reused each time selectImage opens the picker.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());

        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);

        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
    }

    /**
     * Adds the image engine and per-type limits to the settings prepared in initView and launches
     * the picker through requestLauncherACR; the chosen items come back through selectImageBack.
     */
    private void selectImage() {
        // 配置 MultiMedia 选择器
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0,
                        0, 0, 0)
                .forResult(requestLauncherACR);
    }

    @Override
    protected void selectImageBack(List<LocalMedia> localMedia) {
        super.selectImageBack(localMedia);
        // Each returned item is resolved to a real file path and uploaded separately, so with
        // several items mUploadImagePath ends up holding whichever upload response is handled
        // last.
        if (!EmptyUtil.isNullOrEmpty(localMedia)) {
            for (LocalMedia media : localMedia) {
                String path = ToolUtils.getFileRealPath(context, media);
                File file = new File(path);
                uploadFile(file);
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile(final File signFile) {

        ToolUtils.showProgressDialog(context, "上传中...");

        String url = ApiService.getGraduateUrl("sys/common/upload_old");

        KLog.d(url);

        OkHttpUtils.post()
                .url(url)
                .addParams("biz", "handover")
                .addFile("file", signFile.getName(), signFile)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .writeTimeOut(100000L)
                .readTimeOut(100000L)
                .connTimeOut(100000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog is closed before parsing, so it closes even when the
                        // response cannot be parsed.
                        ToolUtils.cancelProgressDialog();
                        try {
                            KLog.json("-------->", response);

                            JBaseResponse<String> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());

                            // If parsing throws, the catch below leaves both mUploadImagePath and
                            // the shown file name as they were.
                            mUploadImagePath = baseResponse.getResult();
                            tvFileName.setText(signFile.getName());



                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 判断参数是否合法
     *
     */
    private boolean checkParams() {
        if (mNeedUploadFile && EmptyUtil.isNullOrEmpty(mUploadImagePath)) {
            ToastUtils.show(R.string.base_accessory_choose);
            return false;
        }
        return true;
    }

    @OnClick({R.id.header_back, R.id.base_repulse_approve_btn, R.id.rlFileUpload})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Leaving through the header back button returns result code 3 with extra "result"
                // set to 100, not RESULT_OK, so the caller can tell this apart from a completed
                // approval.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_repulse_approve_btn:
                // Submission runs only when isFastClick allows it and checkParams passes.
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        submitInApprove();
                    }
                }
                break;
            case R.id.rlFileUpload:
                if (ToolUtils.isFastClickAction(view)) {
                    // The picker is not opened directly; it opens only from the permission
                    // callback after the request is granted.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交同意
     */
    void submitInApprove() {
        ToolUtils.showPostingDialog(context);
        String url = ApiService.getGraduateUrl("api/handover/handler");
        KLog.d(url);

        ApproveModel approveModel = new ApproveModel();
        approveModel.setHandoverObjId(detailId);
        approveModel.setRemark(baseRepulseContentEt.getText().toString());
        approveModel.setToState(status);
        // certificateUrl is left unset when no upload has succeeded, which is allowed only when
        // mNeedUploadFile is false.
        if (!EmptyUtil.isNullOrEmpty(mUploadImagePath)) {
            approveModel.setCertificateUrl(mUploadImagePath);
        }
        KLog.json(GsonUtils.toJson(approveModel));
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(GsonUtils.toJson(approveModel))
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
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                JBaseResponse<String> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                                }.getType());
                                // The server message is shown whether or not the call succeeded;
                                // only on success does the screen return RESULT_OK with
                                // "FINISH"=true and close.
                                ToastUtils.show(baseResponse.getMessage());
                                if (baseResponse.getSuccess()) {
                                    setResult(RESULT_OK, new Intent().putExtra("FINISH", true));
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after the try block so the posting dialog closes for an empty
                        // response, an unsuccessful result or a parse error.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    /**
     * 提交审批的请求体
     */
    @Data
    public class ApproveModel {

        private String createBy;
        private String createTime;
        private long deleted;
        private String formId;
        private String fromState;
        private String handoverObjId;
        private String id;
        private String remark;
        private String sysOrgCode;
        private String toState;
        private String updateBy;
        private String updateTime;
        private String certificateUrl;

    }


}
