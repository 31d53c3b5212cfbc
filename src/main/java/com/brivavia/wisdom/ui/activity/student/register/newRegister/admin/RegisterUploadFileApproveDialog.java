/*
 * Shows a full-screen approval dialog for a semester registration step. It collects an agree or
 * disagree choice, a remark and attached files, then posts an audit JSON. getNewIntent packs the
 * arguments, onCreateView reads them back, and initViews applies them to the bound views. Tapping
 * the upload area asks for read permission and lets the user pick images or documents. Each picked
 * file is uploaded on its own by uploadSignFile, and each server result is appended to
 * uploadFileModelList. The confirm button runs checkParams, joins the uploaded ids into the model,
 * and sends it to the batch or single audit endpoint; a success posts to the shared view model and
 * closes the dialog.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.admin;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ShowUploadFileAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.AuditModel;
import com.brivavia.wisdom.utils.DocumentFragmentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用来做接收，不接收
 */
public class RegisterUploadFileApproveDialog extends DialogFragment {

    /**
     * The views below are injected by ButterKnife.bind in onCreateView, so they stay null until
     * that call and must not be touched earlier, for example in onCreate.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle; //表头
    @BindView(R.id.ivTopImage)
    ImageView ivTopImage;
    @BindView(R.id.tvContent)
    TextView tvContent; //内容
    @BindView(R.id.etContent)
    EditText etContent; //内容编辑区
    @BindView(R.id.btnAction1)
    Button btnAction1; //操作左侧按钮
    @BindView(R.id.btnAction2)
    Button btnAction2; //操作右侧按钮
    @BindView(R.id.llInputContent)
    LinearLayout llInputContent;//输入区域
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//附件区
    @BindView(R.id.llOtherContent)
    LinearLayout llOtherContent;//备注区
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.llStatusContent)
    LinearLayout llStatusContent;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.llFileUpload)
    LinearLayout llFileUpload;
    @BindView(R.id.llFileUploadContent)
    LinearLayout llFileUploadContent;


    /**
     * Obtained from the activity's ViewModelProvider, so the host screen sharing it sees the
     * "action" value set after a successful audit; it is only assigned when arguments are present.
     */
    private RegisterViewModel messageViewModel;
    /**
     * These defaults stay in effect only when getArguments() is null; otherwise onCreateView
     * overwrites each of them from the bundle.
     */
    private String mTitle = "";
    private String mActionTitle = "";
    private String mActionValue = "";
    private String mContentAlign = "center";
    private String mContentTitle = "";
    private String mContentHint = "";
    private boolean mContentShow = true;
    private boolean mContentEditShow = true;
    //状态 2同意 3不同意
    private String mStatus = "";
    /**
     * True both shows the agree/disagree options and routes the submit to the batch audit endpoint
     * instead of the single one.
     */
    private boolean mShowStatusContent = false;
    /**
     * Sent as semRegProgressId in the audit model and defaults to an empty string when the
     * argument is missing.
     */
    private String mDetailId;
    /**
     * Holds server results of finished uploads in the order their responses arrive; their ids are
     * joined into the accessory fields on submit.
     */
    private List<FileUploadBackModel> uploadFileModelList = new ArrayList<>();
    private ShowUploadFileAdapter uploadFileAdapter;


    /**
     * Used by selectWay to count the remaining picks as maxSelect - 1 - current size, e.g. 10 - 1
     * - 3 = 6 when three files are already attached.
     */
    private int maxSelect = 10;
    /**
     * Built in initViews, so selectPicture relies on initViews having run first.
     */
    private GlobalSetting mGlobalSetting;


    /**
     * Created in onCreate and used only on Android 12 (S) and above for document picking.
     */
    private DocumentFragmentPickerHelper documentPickerHelper;


    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, which
     * the activity-result API requires.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // Continues to the picture/document chooser only when ToolUtils accepts the
                    // permission map; otherwise a dialog explains that read permission is needed.
                    if (ToolUtils.checkPermissionResult(result)) {
                        selectWay();
                    } else {
                        Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                    }
                }
            });

    /**
     * Bundle keys here must match the reads in onCreateView. The keys "action" and "align" are not
     * written, so those reads get null and the default "center".
     */
    public static RegisterUploadFileApproveDialog getNewIntent(String title, String conTitle, boolean showConTitle, String conHint, boolean showConHint, String actionTitle,
                                                               String align, boolean showStatus, String status, String detailId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("DIALOG_CONTENT_TITLE", conTitle);
        bundle.putBoolean("DIALOG_CONTENT_TITLE_SHOW", showConTitle);
        bundle.putString("DIALOG_CONTENT_HINT", conHint);
        bundle.putBoolean("DIALOG_CONTENT_HINT_SHOW", showConHint);
        bundle.putString("act", actionTitle);
        bundle.putBoolean("DIALOG_STATUS_SHOW", showStatus);
        bundle.putString("DIALOG_STATUS_VALUE", status);
        bundle.putString("PROCESS_ID", detailId);
        RegisterUploadFileApproveDialog fragment = new RegisterUploadFileApproveDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper's callback uploads only the first file in the returned list, resolving its
        // URI to a filesystem path first.
        documentPickerHelper = new DocumentFragmentPickerHelper(requireActivity());
        documentPickerHelper.initDocumentPicker((requestCode, files) -> {
            uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), files.get(0))));
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the window transparent, undimmed and match_parent on both axes so the inflated
        // layout draws its own card over the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_register_approve, container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Only created when arguments exist, so the success callbacks that use it rely on the
            // dialog having been built through getNewIntent.
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
            mTitle = getArguments().getString("title");
            mContentTitle = getArguments().getString("DIALOG_CONTENT_TITLE");
            mContentShow = getArguments().getBoolean("DIALOG_CONTENT_TITLE_SHOW");
            mContentHint = getArguments().getString("DIALOG_CONTENT_HINT");
            mContentEditShow = getArguments().getBoolean("DIALOG_CONTENT_HINT_SHOW");
            mActionTitle = getArguments().getString("act");
            mActionValue = getArguments().getString("action");
            mContentAlign = getArguments().getString("align", "center");
            mStatus = getArguments().getString("DIALOG_STATUS_VALUE", "");
            mShowStatusContent = getArguments().getBoolean("DIALOG_STATUS_SHOW", false);
            //流程ID
            mDetailId = getArguments().getString("PROCESS_ID", "");
        }
        // Must run after the fields above are filled, because it copies them into the views.
        initViews();
        return view;

    }

    /**
     * Applies the argument-driven visibility, wires the attachment list's remove and open actions
     * and the rb1 toggle, labels the buttons, and prepares the image picker settings.
     */
    private void initViews() {
        tvTitle.setText(this.mTitle);
        etContent.setHint(mContentHint);
        //内容
        if (mContentShow) {
            tvContent.setText(mContentTitle);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        //输入框
        if (mContentEditShow) {
            llInputContent.setVisibility(View.VISIBLE);
        } else {
            llInputContent.setVisibility(View.GONE);
        }

        //状态
        if (mShowStatusContent) {
            ivTopImage.setImageResource(R.drawable.ic_todo_blue_tilt);
            ivTopImage.setPadding(0, 0, 0, 0);
            llStatusContent.setVisibility(View.VISIBLE);
        } else {
            ivTopImage.setImageResource(R.drawable.ic_check_beyond);
            ivTopImage.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10));
            llStatusContent.setVisibility(View.GONE);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        //具备点击事件
        recyclerView.setAdapter(uploadFileAdapter = new ShowUploadFileAdapter(requireActivity(), new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View view, FileUploadBackModel item, int position) {
                try {
                    uploadFileModelList.remove(position);
                    uploadFileAdapter.setPaths(uploadFileModelList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        //点击下载
        uploadFileAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View view, FileUploadBackModel titleBean, int position) {
                try {
                    JFileUtils.startActionFile(requireContext(), "https://school.example/xsxxgl-server/sys/common/static" + titleBean.getFilePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //监听
        rb1.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (isChecked) {
                llFileUploadContent.setVisibility(View.VISIBLE);
            } else {
                llFileUploadContent.setVisibility(View.GONE);
            }
        });
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText("确定");
        btnAction2.setTextColor(ColorUtils.getColor(R.color.item_blue));

        //配置
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);
        // Built from this fragment so picture results come back through requestLauncherACR.
        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
    }

    /**
     * When the status options are shown, rb1 checked gives "2" and anything else gives "3". Status
     * "2" then needs at least one uploaded file. For example, rb1 checked with an empty list shows
     * a toast and returns false, while rb2 returns true with no files. A status "2" passed in
     * through the arguments is held to the same rule.
     */
    private boolean checkParams() {
        if (mShowStatusContent) {
            if (rb1.isChecked()) {
                mStatus = "2";
            } else {
                mStatus = "3";
            }
        }

        if ("2".equals(mStatus)) {
            if (EmptyUtil.isNullOrEmpty(uploadFileModelList)) {
                ToastUtils.show(R.string.base_accessory_choose);
                return false;
            }
        }


        return true;
    }

    /**
     * Posts the JSON with the access token and shows a progress dialog that both callbacks cancel.
     * On success it sets "action" on the shared view model so observers can react, then dismisses.
     */
    private void submitApproveModel(String json) {
        String url = ApiService.getGraduateUrl("api/semester_register/audit");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url);
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .mediaType(okhttp3.MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", json);
                            JBaseResponse<String> response = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server message is shown whether or not the call succeeded; on
                            // failure the dialog stays open so the user can submit again.
                            ToastUtils.show(response.getMessage());
                            if (response.getSuccess()) {
                                messageViewModel.getSearchAction().setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            // A malformed body lands here after the progress dialog has already
                            // been cancelled, so the screen is not left blocked.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request and response handling as submitApproveModel, but it targets the batch audit
     * endpoint; onClick picks it when mShowStatusContent is true.
     */
    private void submitMultiApproveModel(String json) {
        String url = ApiService.getGraduateUrl("api/semester_register/audit_batch");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url);
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .mediaType(okhttp3.MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", json);
                            JBaseResponse<String> response = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(response.getMessage());
                            if (response.getSuccess()) {
                                messageViewModel.getSearchAction().setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The remaining count is computed before the limit check. With 4 files attached, tempSize is
     * 10 - 1 - 4 = 5; at 9 or more, a toast is shown and no chooser opens. Item 0 of open_ary
     * picks pictures and item 1 picks documents.
     */
    private void selectWay() {
        int tempSize = maxSelect - 1 - uploadFileModelList.size();
        if (uploadFileModelList.size() >= 9) {
            ToastUtils.show("已达附件上传上限 9 件");
            return;
        }
        MaterialDialog.Builder materialDialog = new MaterialDialog.Builder(requireContext());
        materialDialog.items(R.array.open_ary);
        materialDialog.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                switch (which) {
                    case 0:
                        selectPicture(tempSize);
                        break;
                    case 1:
                        //文件
                        onPickDoc(tempSize);
                        break;
                }
            }
        });
        materialDialog.show();
    }

    /**
     * Only the first argument, the image cap, is taken from maxSize; the picked media come back
     * through requestLauncherACR.
     */
    private void selectPicture(int maxSize) {
        mGlobalSetting.imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(maxSize, null, null, null, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    /**
     * On Android 12 and above, the helper set up in onCreate handles the pick and max is not
     * applied. Older versions use FilePickerBuilder capped at max, and its result arrives in
     * onActivityResult.
     */
    public void onPickDoc(int max) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            // REQUEST_CODE_DOC must match the check in onActivityResult, which reads the picked
            // URIs from the "SELECTED_DOCS" extra.
            FilePickerBuilder.Companion.getInstance()
                    .enableDocSupport(true)
                    .setMaxCount(max)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this, FilePickerConst.REQUEST_CODE_DOC);
        }
    }

    /**
     * Each selected image is resolved to a real path and uploaded by its own request, so several
     * uploads can run at once. Their results join the list as each one responds.
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> mSelected = MultiMediaSetting.obtainLocalMediaResult(data);
                    for (LocalMedia media : mSelected) {
                        File file = new File(ToolUtils.getFileRealPath(requireContext(), media));
                        uploadSignFile(file);
                    }
                }
            });

    /**
     * A granted permission triggers no action here; only a denial shows the explanatory dialog.
     */
    private final ActivityResultLauncher<String> writePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    // 执行有权限之后的动作
                } else {
                    // 无权限时提示
                    Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                }
            });

    /**
     * Sends a multipart upload tagged with biz "semesterRegister", with write, read and connect
     * timeouts of 100000 ms. No progress dialog is shown, and a network error only shows a toast.
     */
    private void uploadSignFile(File file) {
        String url = ApiService.getGraduateUrl("sys/common/upload");
        KLog.d(url);
        OkHttpUtils.post()
                // 拼接参数
                .url(url)
                .addParams("biz", "semesterRegister")
                .addFile("file", file.getName(), file)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        try {
                            KLog.json("-------->", json);
                            JBaseResponse<FileUploadBackModel> response = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<FileUploadBackModel>>() {
                            }.getType());
                            // Only a successful response adds the returned model and refreshes the
                            // adapter; an unsuccessful one leaves the list unchanged without any
                            // message.
                            if (response.getSuccess()) {
                                //设置文件路径
                                uploadFileModelList.add(response.getResult());
                                uploadFileAdapter.setPaths(uploadFileModelList);
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });


    }


    /**
     * btnAction1 just closes the dialog. The upload area and the confirm button both pass through
     * ToolUtils.isFastClickAction for their view id before acting.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.llFileUpload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.llFileUpload:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            case R.id.btnAction2:
                // Because of short-circuit evaluation, checkParams runs only when the click is
                // accepted, so mStatus is refreshed right before the model is built.
                if (ToolUtils.isFastClickAction(view.getId()) && checkParams()) {
                    if (mShowStatusContent) {
                        //多选
                        AuditModel model = new AuditModel();
                        model.setState(mStatus);
                        model.setRemark(etContent.getText().toString());
                        model.setSemRegProgressId(mDetailId);
                        //判断新上传的附件
                        StringBuilder filesBuilder = new StringBuilder();
                        for (FileUploadBackModel fileBackModel : uploadFileModelList) {
                            filesBuilder.append(fileBackModel.getId()).append(",");
                        }
                        if (!EmptyUtil.isNullOrEmpty(filesBuilder.toString())) {
                            filesBuilder.deleteCharAt(filesBuilder.lastIndexOf(","));
                        }
                        // In the batch path the attachment fields are set only for approval ("2"),
                        // so a rejection sends no attachment ids.
                        if ("2".equals(mStatus)) {
                            model.setAccessory(filesBuilder.toString());
                            model.setAccessoryList(filesBuilder.toString());
                        }


                        String json = GsonUtils.toJson(model);
                        KLog.json(json);
                        submitMultiApproveModel(json);
                    } else {
                        //单选
                        AuditModel model = new AuditModel();
                        model.setState(mStatus);
                        model.setRemark(etContent.getText().toString());
                        model.setSemRegProgressId(mDetailId);
                        //判断新上传的附件
                        StringBuilder filesBuilder = new StringBuilder();
                        for (FileUploadBackModel fileBackModel : uploadFileModelList) {
                            filesBuilder.append(fileBackModel.getId()).append(",");
                        }
                        if (!EmptyUtil.isNullOrEmpty(filesBuilder.toString())) {
                            filesBuilder.deleteCharAt(filesBuilder.lastIndexOf(","));
                        }
                        // In the single path the attachment fields are always set, even to an
                        // empty string when nothing was uploaded.
                        model.setAccessory(filesBuilder.toString());
                        model.setAccessoryList(filesBuilder.toString());
                        String json = GsonUtils.toJson(model);
                        KLog.json(json);
                        submitApproveModel(json);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Handles the pre-Android-12 document picker: each URI in "SELECTED_DOCS" is resolved to a
     * path and uploaded separately, and a cancelled or empty result does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Uri> mSelected = data.getParcelableArrayListExtra("SELECTED_DOCS");
            if (!EmptyUtil.isNullOrEmpty(mSelected)) {
                for (Uri uri : mSelected) {
                    uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), uri)));
                }
            }
        }
    }


}
