/*
 * Collects a reply text plus image or document attachments, bounded by maxSelect, and posts them
 * as a multipart form to an audit endpoint for the record named by the "id" extra. onCreate binds
 * views, reads the id and sets up the reply form and document helper, then builds the attachment
 * list and image picker settings. The attach button requests read permissions; on grant, a chooser
 * dialog routes to the image picker (selectImageBack), DocumentPickerHelper (its callback in
 * initView) or FilePickerBuilder (onActivityResult). Every route appends to the shared docPaths
 * list, which is pushed to mFileDocAdapter for display and deletion. The submit button sends the
 * id, text and each attachment, and a zero error code finishes with RESULT_OK.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.ShowEditFileAdapter;
import com.brivavia.wisdom.ui.adapter.ShowFileAdapter;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReplayActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_agree_approve_btn)
    Button baseAgreeApproveBtn;
    @BindView(R.id.document_process_idea)
    EditText documentProcessIdea;
    @BindView(R.id.auditor_show_tv)
    TextView auditorShowTv;
    @BindView(R.id.auditor_ll)
    LinearLayout auditorLl;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.accessory_ll)
    LinearLayout accessoryLl;
    @BindView(R.id.llTimeContent)
    LinearLayout llTimeContent;
    @BindView(R.id.tvReportingTime)
    TextView tvReportingTime;
    @BindView(R.id.llFlowChoose)
    LinearLayout llFlowChoose;
    @BindView(R.id.tvFlow)
    TextView tvFlow;

    /**
     * Holds this activity; passed to the adapter, the posting dialog and ContentUriUtils for path
     * lookups.
     */
    private Context context;
    /**
     * Taken from the "id" intent extra and sent unchanged as the "id" form field; null when the
     * extra is absent.
     */
    private String detailId;
    private String mTagName;

    private ShowEditFileAdapter mAdapter;
    private ShowFileAdapter mFileDocAdapter;
    private List<Attach> fileList = new ArrayList<>();
    /**
     * Attachment list shared by all pickers, the delete callback and the upload; its index order
     * becomes the _audit_attach index order.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    /**
     * Upper bound for attachments; the permission callback subtracts docPaths.size() from it to
     * get the free slots.
     */
    private int maxSelect = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_approve);
        ButterKnife.bind(this);
        // Order matters: initConstant sets context, which initAtt hands to ShowFileAdapter, and
        // initAtt creates mFileDocAdapter before any user action can reach the picker callbacks
        // that refresh it.
        initConstant();
        initView();
        initAtt();
    }

    private void initConstant() {

        context = this;

        getSharedPreferences("info", MODE_PRIVATE);

        detailId = getIntent().getStringExtra("id");
    }

    private void initView() {
        // Falls back to the default reply title when mTagName is null or empty.
        if (EmptyUtil.isNullOrEmpty(mTagName)) {
            mTagName = "回复";
        }

        headerTitle.setText(mTagName);
        headerRight.setVisibility(View.GONE);
        documentProcessIdea.setHint("请输入回复内容");

        auditorLl.setVisibility(View.GONE);
        baseAgreeApproveBtn.setText("提交");

        accessoryLl.setVisibility(View.VISIBLE);

        //获取系统时间并显示
        tvReportingTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm"));

        documentPickerHelper = new DocumentPickerHelper(this);
        // Only the first URI of each callback list is appended, then the whole list is handed to
        // the adapter again.
        documentPickerHelper.initDocumentPicker((integer, strings) -> {
            docPaths.add(strings.get(0));
            mFileDocAdapter.setPaths(docPaths);
        });
    }

    private void initAtt() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(layoutManager);
        // Deleting removes the entry at the adapter position from docPaths and resubmits the list;
        // an out-of-range position throws IndexOutOfBoundsException, which is caught and logged,
        // leaving the list unchanged.
        mFileDocAdapter = new ShowFileAdapter(context, new ShowFileAdapter.OnDeleteFileClickListener() {
            @Override
            public void onDeleteFileClick(int position) {
                try {
                    docPaths.remove(position);
                    mFileDocAdapter.setPaths(docPaths);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        applyAccessoryRv.setAdapter(mFileDocAdapter);

        // Camera and album are both limited to image MIME types; the album also gets countable,
        // original and a max original size of 20.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());

        AlbumSetting albumSetting = new AlbumSetting(false);
        albumSetting.mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);

        // mGlobalSetting is reused by selectPicture, which adds the image engine and the per-pick
        // limit on each call.
        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
    }

    @OnClick({R.id.header_back, R.id.base_agree_approve_btn, R.id.auditor_ll, R.id.apply_select_file_ib, R.id.llTimeContent})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Back returns result code 3 with extra "result" = 100 to the caller before
                // closing.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_agree_approve_btn:
                // Submission runs only when ToolUtils.isFastClick returns true and the reply text
                // passes checkedApprove.
                if (ToolUtils.isFastClick()) {
                    if (checkedApprove()) {
                        submitInApprove();
                    }
                }
                break;
            case R.id.apply_select_file_ib:
                // The chooser dialog opens only from readFilePermissionLauncher's callback, after
                // the permission request completes.
                readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                break;

        }
    }

    private boolean checkedApprove() {
        // Rejects the submit with a toast when the reply text is empty; the caller then sends
        // nothing.
        if (EmptyUtil.isNullOrEmpty(documentProcessIdea.getText().toString())) {
            ToastUtils.show("请输入回复内容");
            return false;
        }
        return true;
    }

    /**
     * 申请提交
     */
    void submitInApprove() {
        // The posting dialog shown here is dismissed on every exit path: attachment failure,
        // network error and any response.
        ToolUtils.showPostingDialog(context);
        // The user token from JUtils is built into the URL together with the path and the action
        // "audit".
        String url = ApiService.getLeaveUrl("dock/szhxy_yjzj/yjzj-api", "audit", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url)
                .addParams("id", detailId)
                .addParams("_audit_content", documentProcessIdea.getText().toString());

        //附件
        if (!EmptyUtil.isNullOrEmpty(docPaths)) {
            File file;
            try {
                for (int f = 0; f < docPaths.size(); f++) {
                    file = new File(ContentUriUtils.INSTANCE.getFilePath(context, docPaths.get(f)));
                    postFormBuilder.addFile("_audit_attach[" + f + "]", file.getName(), file);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                ToolUtils.dismissPostingDialog();
                ToastUtils.show("附件读取失败，请重新选择");
                return;
            }
        }

        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.dismissPostingDialog();
                    KLog.json(response);
                    // An empty response dismisses the dialog and leaves the activity open without
                    // a toast.
                    if (!TextUtils.isEmpty(response)) {
                        BaseResponse result = GsonUtils.fromJson(response, new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                        // The server message is shown whether or not the call succeeded; only
                        // error code 0 closes the screen with RESULT_OK and flowFinish = true.
                        ToastUtils.show(result.getMessage());
                        if (result.getError() == 0) {
                            setResult(RESULT_OK, new Intent().putExtra("flowFinish", true));
                            finish();
                        }
                    }
                } catch (Exception ex) {
                    // Parse errors are only logged, so the user sees no message and the screen
                    // stays open.
                    ex.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private DocumentPickerHelper documentPickerHelper;

    private GlobalSetting mGlobalSetting;

    /**
     * selectMax is the number of free attachment slots. Item 0 opens the image picker, item 1 opens
     * the document picker.
     */
    private void showJDialog(int selectMax) {
        new MaterialDialog.Builder(this)
                .items(R.array.open_ary)
                .cancelListener(dialogInterface -> {
                })
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Positions other than 0 and 1 are ignored, and cancelling the dialog has no
                    // effect.
                    switch (position) {
                        case 0:
                            selectPicture(selectMax);
                            break;
                        case 1:
                            onPickDoc();
                            break;
                    }
                })
                .show();
    }

    private void selectPicture(int selectMax) {
        // A new Glide4Engine is set on each pick, and selectMax, the free-slot count from the
        // permission callback, is passed as the first limit.
        mGlobalSetting.imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(selectMax, null, null, null, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    @Override
    protected void selectImageBack(List<LocalMedia> result) {
        super.selectImageBack(result);
        // Each returned media item is resolved to a real file path and added as a file URI. If one
        // resolution throws, the loop stops there; items already added stay and the adapter is
        // still refreshed.
        if (!EmptyUtil.isNullOrEmpty(result)) {
            try {
                for (LocalMedia localMedia : result) {
                    docPaths.add(Uri.fromFile(new File(ToolUtils.getFileRealPath(context, localMedia))));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFileDocAdapter.setPaths(docPaths);
            EmptyUtil.isNullOrEmpty(result);
        }
    }


    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        if (ToolUtils.checkPermissionResult(result)) {
                            // With maxSelect 10 and 7 attached, selectMax = 3. At 10 or more, a toast
                            // is shown and no chooser opens.
                            int selectMax = maxSelect - docPaths.size();
                            if (maxSelect <= docPaths.size()) {
                                ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                                return;
                            }
                            showJDialog(selectMax);
                        } else {
                            //说明有未授予的权限
                            Utils.showDialog(ReplayActivity.this, getString(R.string.set_read_permissions));
                        }
                    }
            );


    public void onPickDoc() {
        // Android 12 and later use DocumentPickerHelper, whose callback is in initView. Older
        // versions use FilePickerBuilder, which counts the current attachments against maxSelect,
        // and its result arrives in onActivityResult.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            // docPaths is passed as already selected, and the returned list is merged in
            // onActivityResult, which skips files whose path is already present.
            FilePickerBuilder.Companion.getInstance().setMaxCount(maxSelect)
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
            case FilePickerConst.REQUEST_CODE_DOC://文件选择返回
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> files = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (!EmptyUtil.isNullOrEmpty(files)) {
                        for (Uri uri : files) {
                            try {
                                // A URI goes in unchecked only while the list is empty; after that
                                // each is compared by resolved file path against every stored
                                // entry. Example: list empty, picker returns A, B and A again, so
                                // A and B are added and the second A is skipped.
                                if (EmptyUtil.isNullOrEmpty(docPaths)) {
                                    docPaths.add(uri);
                                } else {
                                    String path = ContentUriUtils.INSTANCE.getFilePath(context, uri);
                                    boolean exists = false;
                                    for (Uri docPath : docPaths) {
                                        if (path.equals(ContentUriUtils.INSTANCE.getFilePath(context, docPath))) {
                                            exists = true;
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        docPaths.add(uri);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mFileDocAdapter.setPaths(docPaths);
                    }
                }
                break;
            // Request code 0 returning result code 1 closes this screen as well.
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
