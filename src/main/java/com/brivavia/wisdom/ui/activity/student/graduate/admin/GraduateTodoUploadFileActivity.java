/*
 * Lets the user pick one document and upload it as a multipart POST tied to the handover item id
 * from the "key" extra. Picks arrive through DocumentPickerHelper on Android R and newer, or
 * through FilePickerBuilder and onActivityResult on older versions; both paths update docPaths,
 * the list that ShowFileAdapter shows. The upload button copies each picked URI to a cache file
 * and sends it. After a successful answer the activity either closes or shows a dialog whose
 * positive button downloads a returned file and opens it.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.model.UploadFileBackModel;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class GraduateTodoUploadFileActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String comeFrom;
    private Context mContext;
    private ShowFileAdapter mAdapter;
    private String mId;
    /**
     * Picked document URIs. This list feeds both the adapter and the upload loop, and onPickDoc
     * refuses new picks once it holds one.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private DocumentPickerHelper documentPickerHelper;
    /**
     * Sent as handoverItemId; uploadFileInfo refuses to send while it is null or empty.
     */
    private String businessKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_form_file);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initData();
        initAtt();
    }

    private void initConstant() {
        mContext = this;
        mId = getSharedPreferences("info", MODE_PRIVATE).getString("id", "");
        Intent intent = getIntent();
        businessKey = intent.getStringExtra("key");
        comeFrom = intent.getStringExtra("comeType");
    }

    private void initView() {
        headerTitle.setText("办理");
        tvTitle.setText("上传异常名单");

        documentPickerHelper = new DocumentPickerHelper(this);
        // This callback appends to the existing list, while the older-picker path in
        // onActivityResult replaces it. mAdapter is created in initAtt, which onCreate runs before
        // any pick can return.
        documentPickerHelper.initDocumentPicker((code, pathList) -> {
            docPaths.addAll(pathList);
            mAdapter.setPaths(docPaths);
        });
    }

    private void initData() {

    }

    private void initAtt(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // Deleting removes the URI at the adapter position. A stale position makes remove throw
        // IndexOutOfBoundsException, which is caught, leaving the list unchanged.
        recyclerView.setAdapter(mAdapter = new ShowFileAdapter(mContext, new ShowFileAdapter.OnDeleteFileClickListener() {
            @Override
            public void onDeleteFileClick(int position) {
                try {
                    docPaths.remove(position);
                    mAdapter.setPaths(docPaths);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        mAdapter.setPaths(docPaths);
        mAdapter.setOnItemClickListener(position -> {
            // Tapping a row opens the picked file through its resolved real path.
            JFileUtils.startActionFile(mContext, FilePathHelper.getRealPath(mContext, docPaths.get(position)));
        });
    }

    public void onPickDoc() {
        // The limit is one attachment; when one is already picked, a toast is shown and no picker
        // opens.
        if (docPaths.size() == 1) {
            ToastUtils.show("已达附件上传上限 1 件");
        } else {
            // The helper's result comes back through the callback set in initView. The older
            // picker is capped at one file with the current picks preselected, and its result
            // arrives in onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                documentPickerHelper.pickDocument();
            } else {
                FilePickerBuilder.Companion.getInstance()
                        .setMaxCount(1)
                        .setSelectedFiles(docPaths)
                        .enableDocSupport(true)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickFile(this);
            }
        }
    }

    /**
     * The guards run in order: a null or missing file is only logged, and an empty business key
     * shows a toast. In each of these cases nothing is sent and no progress dialog appears.
     */
    private void uploadFileInfo(File file) {

        String url = ApiService.getGraduateUrl("api/handover/import-student-excel");

        KLog.d(url);

        if (file == null) {
            KLog.d("file == null");
            return;
        }

        if (!file.exists()){
            KLog.d("!file.exists()");
            return;
        }
        
        if (EmptyUtil.isNullOrEmpty(businessKey)){
            ToastUtils.show(R.string.graduate_handover_no_bus_Id);
            return;
        }

        // Every outcome below dismisses this dialog: onError does so directly, and onResponse does
        // so before parsing, so a parse failure still closes it.
        ToolUtils.showProgressDialog(mContext, "上传中...");

        // handoverItemId carries businessKey, and the file part keeps the cache file's name.
        OkHttpUtils.post()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("handoverItemId", businessKey)
                .addFile("file", file.getName(), file)
                .url(url)
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            // Parsed with GsonTypeAdapterFactory registered, so the result model
                            // goes through those type adapters.
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create();
                            JBaseResponse<UploadFileBackModel> result = gson.fromJson(response, new TypeToken<JBaseResponse<UploadFileBackModel>>() {
                            }.getType());
                            // The server message is shown for success and failure alike; on
                            // failure the activity stays open and the user can upload again.
                            ToastUtils.show(result.getMessage());

                            if (result.getSuccess()) {
                                // A success with no result body closes the screen at once.
                                // Otherwise the dialog below shows the result's msg and offers the
                                // export.
                                if (result.getResult()==null){
                                    finish();
                                    return;
                                }

                                // Touching outside does not dismiss the dialog, and a cancel
                                // closes the activity. The positive button starts downloadFile
                                // with the result's file url and name.
                                new MaterialDialog.Builder(mContext)
                                        .title("上传文件成功")
                                        .content(result.getResult().getMsg())
                                        .canceledOnTouchOutside(false)
                                        .positiveText("导出错误数据")
                                        .negativeText(R.string.dialog_negative)
                                        .cancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                              finish();
                                            }
                                        })
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // The relative fileUrl from the result is appended
                                                // to a fixed server base.
                                                downloadFile("https://server.example/xsxxgl-server/" + result.getResult().getFileUrl(), result.getResult().getFileName());
                                            }
                                        })
                                        .build()
                                        .show();

                            }

                        } catch (Exception e) {
                            // A body that fails to parse lands here and gets the generic
                            // server-error toast.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });

    }

    /**
     * Saves the response under the app's files directory plus Const.BASE_FILE_PATH with the given
     * name, then opens it. The progress dialog is cancelled on both the error and the success
     * path.
     */
    private void downloadFile(String url, String fileName) {

        KLog.d(url);

        ToolUtils.showProgressDialog(mContext, getString(R.string.dialog_download_going));
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new FileCallBack(mContext.getFilesDir().getPath() + Const.BASE_FILE_PATH, fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(File result, int id) {
                        ToolUtils.cancelProgressDialog();
                        ToastUtils.show(R.string.base_opening_file);
                        JFileUtils.startActionFile(mContext, result);
                    }
                });

    }

    @OnClick({R.id.header_back, R.id.llAddFile, R.id.uploadBtn})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.llAddFile:
                onPickDoc();
                break;
            case R.id.uploadBtn:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Each picked URI is copied to a cache file named after its real path's file
                    // name and uploaded in a separate request.
                    for (Uri uri : docPaths) {
                        uploadFileInfo(com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(mContext, uri, FileUtils.getFileName(FilePathHelper.getRealPath(mContext, uri))));
                    }
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == 1) {
                finish();
            }
        } else if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<Uri> pathList = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (pathList != null) {
                    // The older picker's result replaces docPaths wholesale instead of being
                    // appended, as the helper callback does in initView.
                    docPaths = new ArrayList<>();
                    docPaths.addAll(pathList);
                    mAdapter.setPaths(docPaths);
                }
            }
        }
    }
}
