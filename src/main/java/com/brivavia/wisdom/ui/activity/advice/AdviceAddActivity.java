/*
 * Screen for composing a work suggestion: the user picks a module name, writes the text and
 * attaches files, then submits. Each attachment is uploaded as soon as it is chosen, whether an
 * image from the media picker or a document from the system picker (API 31+) or the droidninja
 * picker (older versions). Each successful upload appends the server's Attach record to fileList,
 * which the adapter displays. The picker choice dialog only opens after permissions are granted
 * and while fewer than maxSelect attachments are held. Submitting posts the module, the text and
 * the comma-joined attachment ids, and the screen finishes when the server reports error 0.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.ShowEditFileAdapter;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 类 描 述:	工作建议
 */

public class AdviceAddActivity extends BaseActivity {

    /**
     * These views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;

    @BindView(R.id.base_proposer_tv)
    TextView baseProposerTv;
    @BindView(R.id.base_apply_department_tv)
    TextView baseApplyDepartmentTv;
    /**
     * Filled only from ModelFilterDialog; checkInput requires it and submitData sends it as
     * mod_name.
     */
    @BindView(R.id.tvModelName)
    TextView tvModelName;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;
    /**
     * Sent as the suggest parameter; checkInput rejects it when empty.
     */
    @BindView(R.id.etContent)
    EditText etContent;
    /**
     * Its result callback is installed in initViews, so pickDocument can only be used after
     * onCreate.
     */
    private DocumentPickerHelper documentPickerHelper;

    private Context mContext;
    /**
     * The "info" preferences supply the proposer name and department shown in the header; missing
     * keys show as empty text.
     */
    private SharedPreferences preferences;
    private ShowEditFileAdapter mAdapter;
    /**
     * Holds server Attach records in the order their uploads succeeded; the adapter shows it and
     * submitData sends its ids.
     */
    private List<Attach> fileList = new ArrayList<>();
    /**
     * Configured once in initViews; selectPicture adds the image engine and the current selection
     * cap on each use.
     */
    private GlobalSetting mGlobalSetting;
    private int maxSelect = 10; // 最多 10 件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice_add);
        // Must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        // initConstants must run first because initViews reads mContext and preferences.
        initConstants();
        initViews();
    }

    private void initConstants() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Activity.MODE_PRIVATE);
        getIntent();
    }

    private void initViews() {
        headTitle.setText(R.string.advice_add_title);
        baseApplyBtn.setText(getString(R.string.base_submit));

        tvProposerTitle.setText(R.string.advice_add_person);
        baseProposerTv.setText(preferences.getString("name", ""));
        tvApplyDepartmentTitle.setText("所属部门");
        baseApplyDepartmentTv.setText(preferences.getString("depart_name", ""));

        // 设置recycleview样式
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(layout);
        // Tapping an item removes it from fileList and hands the list back to the adapter; a stale
        // position throws, which is caught and printed, leaving the list unchanged.
        mAdapter = new ShowEditFileAdapter(mContext, new RecyclerViewHolder.OnItemClickListener<Attach>() {
            @Override
            public void onItemClick(View view, Attach model, int position) {
                try {
                    fileList.remove(position);
                    mAdapter.setPaths(fileList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Attach>() {
            @Override
            public void onItemClick(View view, Attach attach, int position) {
                if (ToolUtils.isFastClick()) {
                    return;
                }

            }
        });

        // Both the camera and the album are limited to images, and picked images pass through
        // OnImageCompressionCompressor before they are returned.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        // 功能列表
        AlbumSetting albumSetting = new AlbumSetting(false)
                // 只显示图片
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                // 是否开启原图
                .originalEnable(true)
                // 原图最大大小
                .maxOriginalSize(20);
        mGlobalSetting = MultiMediaSetting.from(AdviceAddActivity.this)
                // 仅选择图片
                .choose(MimeType.ofImage())
                .albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        // 图片压缩
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

        documentPickerHelper = new DocumentPickerHelper(this);
        // 处理文档选择结果
        documentPickerHelper.initDocumentPicker((resultCode, uris) ->
                uploadFile(com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(mContext, uris.get(0), FileUtils.getFileName(FilePathHelper.getRealPath(mContext, uris.get(0))))));
    }

    /**
     * Uploads one file and, on success, appends the returned Attach to fileList; calls for several
     * picked files run independently.
     */
    private void uploadFile(File file) {
        String url = ApiService.getLeaveUrl("dock/szhxy_yjzj/yjzj-api", "upload", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // The file goes in a multipart field named attach, under its own file name.
        postFormBuilder.addFile("attach", file.getName(), file);
        // The dialog is shown before the request starts, and both onError and onResponse dismiss
        // it.
        ToolUtils.showProgressDialog(mContext, getString(R.string.dialog_uploading_please_wait));
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(final Call call, Exception e, final int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(final String response, int id) {
                ToolUtils.cancelProgressDialog();
                try {
                    KLog.json("-------->", response);
                    BaseResponse<Attach> baseResponse = GsonUtils.fromJson(response,
                            new TypeToken<BaseResponse<Attach>>() {
                            }.getType());

                    // Only error 0 adds the attachment, and the server message is shown whatever
                    // the result.
                    if (baseResponse.getError() == 0) {
                        fileList.add(baseResponse.getData());
                        mAdapter.setPaths(fileList);
                    }
                    ToastUtils.show(baseResponse.getMessage());
                } catch (Exception e) {
                    // A body that cannot be parsed is only logged: no toast appears and fileList
                    // stays unchanged.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Checks the module name first, so when both fields are empty only the module hint is shown.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(tvModelName.getText().toString())) {
            ToastUtils.show(R.string.advice_model_hint);
            return false;
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.show(R.string.advice_content_hint);
            return false;
        }
        return true;
    }

    // 提交添加
    private void submitData() {
        ToolUtils.showPostingDialog(mContext);
        String url = ApiService.getLeaveUrl("dock/szhxy_yjzj/yjzj-api", "add", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("mod_name", tvModelName.getText().toString())
                .addParams("suggest", etContent.getText().toString());
        // With no attachments the attach parameter is left out entirely.
        if (!EmptyUtil.isNullOrEmpty(fileList)) {
            // Each id is followed by a comma and the last one is removed: ids 12 and 15 give
            // "12,15," and then "12,15".
            StringBuilder builderIds = new StringBuilder();
            for (Attach attach : fileList) {
                builderIds.append(attach.getId());
                builderIds.append(",");
            }
            // 去掉最后一个','
            builderIds.deleteCharAt(builderIds.lastIndexOf(","));
            builder.addParams("attach", builderIds.toString());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(final Call call, Exception e, final int id) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(final String response, int id) {
                try {
                    ToolUtils.dismissPostingDialog();
                    KLog.json(response);
                    // An empty body dismisses the dialog but shows nothing and keeps the screen
                    // open.
                    if (!TextUtils.isEmpty(response)) {
                        BaseResponse<Object> baseResponse = GsonUtils.fromJson(response,
                                new TypeToken<BaseResponse<Object>>() {
                                }.getType());
                        ToastUtils.show(baseResponse.getMessage());
                        // The screen closes only on error 0; on any other code the user keeps the
                        // input and can resubmit.
                        if (baseResponse.getError() == 0) {
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.apply_select_file_ib, R.id.header_back, R.id.rlModelName, R.id.base_approve_btn})
    public void onClick(View view) {
        // Dispatches on the clicked view id.
        switch (view.getId()) {
            // 返回
            case R.id.header_back:
                finish();
                break;
            case R.id.rlModelName:
                // 模块选择
                if (ToolUtils.isFastClick()) {
                    // The chosen string becomes the module name that checkInput requires and
                    // submitData sends.
                    ModelFilterDialog.getNewInstance(new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View v, String s, int position) {
                            tvModelName.setText(s);
                        }
                    }).show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.apply_select_file_ib:
                if (ToolUtils.isFastClickAction(123111)) {
                    // The permission result arrives in readFilePermissionLauncher, which decides
                    // whether the picker dialog opens.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            // 提交
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick()) {
                    // Validation runs only on a click that passes the fast-click check, and
                    // nothing is posted when it fails.
                    if (checkInput()) {
                        submitData();
                    }
                }
                break;
        }
    }

    // 动态读文件权限监听
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                // The launcher is registered in a field initializer, during construction, because
                // AndroidX requires registration before the activity is started.
                @Override
                public void onActivityResult(Map<String, Boolean> o) {
                    if (ToolUtils.checkPermissionResult(o)) {
                        // The free slots are the cap minus the held attachments: with 3 held, 7
                        // may still be picked; with 10 held, a toast shows the limit and no dialog
                        // opens.
                        int selectMax = (maxSelect - fileList.size());
                        if (maxSelect <= fileList.size()) {
                            ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                        } else {
                            showJDialog(selectMax);
                        }
                    } else {
                        // When any permission is refused, a dialog with the read-permission
                        // message is shown instead of a picker.
                        Utils.showDialog(AdviceAddActivity.this, getString(R.string.set_read_permissions));
                    }
                }
            });

    /**
     * selectMax is the number of free attachment slots, not the overall cap maxSelect.
     */
    private void showJDialog(int selectMax) {
        new MaterialDialog.Builder(this)
                .items(R.array.open_ary)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 opens the image picker and position 1 the document picker;
                        // any other position does nothing.
                        switch (position) {
                            case 0: // picture
                                selectPicture(selectMax);
                                break;
                            case 1: // file
                                // The document path ignores selectMax, because each document pick
                                // uploads a single file.
                                onPickDoc();
                                break;
                        }
                    }
                }).show();
    }

    /**
     * The free-slot count from the permission callback becomes the image selection cap, so one
     * batch cannot exceed the remaining slots.
     */
    private void selectPicture(int selectMax) {
        mGlobalSetting
                // 图片加载引擎
                .imageEngine(new Glide4Engine())
                // 最大可选图片数量
                .maxSelectablePerMediaType(selectMax, null, null, null, 0, 0, 0)
                // 跳转到选择界面
                .forResult(requestLauncherACR);
    }

    // 选择图片后的回调
    @Override
    protected void selectImageBack(List<LocalMedia> list) {
        super.selectImageBack(list);
        // Each picked image is resolved to a file path and uploaded separately, so each success
        // adds its own entry to fileList.
        if (!EmptyUtil.isNullOrEmpty(list)) {
            for (LocalMedia entity : list) {
                String path = ToolUtils.getFileRealPath(mContext, entity);
                uploadFile(new File(path));
            }
        }
    }


    /**
     * Both branches upload through uploadFile: the helper's callback set in initViews on newer
     * systems, and onActivityResult for the droidninja picker.
     */
    public void onPickDoc() {
        // Android 12 及以上使用系统文档选择器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            // The picker allows a single document, and its result returns under
            // FilePickerConst.REQUEST_CODE_DOC.
            FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(1)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(AdviceAddActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 with result code 1 closes this screen as well.
            case 0:
                if (resultCode == 1) {
                    this.finish();
                }
                break;

            // 选择指定类型文件返回
            case FilePickerConst.REQUEST_CODE_DOC:
                // REQUEST_CODE_DOC and "SELECTED_DOCS" are the request code and result key that
                // the droidninja picker uses.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    // A missing or empty list uploads nothing.
                    if (!EmptyUtil.isNullOrEmpty(docPaths)) {
                        for (Uri uri : docPaths) {
                            try {
                                // A URISyntaxException is caught for each URI, so one bad URI does
                                // not stop the rest from uploading.
                                uploadFile(new File(ContentUriUtils.INSTANCE.getFilePath(mContext, uri)));
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
        }
    }

}
