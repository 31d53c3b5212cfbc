/*
 * Lets a user create a task-type class meeting record with a title, content, date and location,
 * one or more classes chosen from a server list, and uploaded photos and attachments. Photos and
 * documents are uploaded one at a time as soon as they are picked. Each UploadFileModel the server
 * returns is appended to uploadImage or uploadFile, and that list is pushed into the matching grid
 * or list adapter. The class choices are loaded once by requestClassList for the task id in the
 * launching intent's "id" extra. On submit, checkParams validates the text fields, then submitForm
 * posts them together with comma-joined attid values from both upload lists and the ids of the
 * chosen classes.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.content.Intent;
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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.conference.model.ClassConferenceListModel;
import com.brivavia.wisdom.ui.activity.student.conference.model.UploadFileModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StateViewModel;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 班会-任务班会新增
 */
public class ConferenceTaskAddActivity extends BaseActivity {

    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//图片列表
    /**
     * Vertical list of uploaded attachments, fed from uploadFile.
     */
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etLocation)
    EditText etLocation;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvClassName)
    TextView tvClassName;

    private DocumentPickerHelper documentPickerHelper;//文件初始化类
    private Context mContext;
    private StateViewModel viewModel;//数据交互
    private GlobalSetting mGlobalSetting;
    private SharedPreferences preferences;
    private String mName;//用户名
    /**
     * Task id taken from the intent's "id" extra and sent as task_id when the class list is
     * requested.
     */
    private String detailId;
    /**
     * Display names for the class dialog, filled by index in the same order as classModelList so a
     * dialog index can be looked up in either list.
     */
    private List<String> classList = new ArrayList<>();
    /**
     * Indices chosen last time in the class dialog, passed back into the dialog so reopening it
     * shows the earlier choices; null until the first selection.
     */
    private Integer[] selectIndex;
    private String classNameIds;//班级ids 以逗号分隔
    /**
     * Server class list; dialog indices are resolved against this list to get each class's id and
     * name.
     */
    private List<ClassConferenceListModel> classModelList;
    //上传服务器返回的文件
    private ArrayList<UploadFileModel> uploadFile = new ArrayList<>();
    /**
     * Uploaded photos; the same list object is handed to mImageAdapter and is re-pushed after each
     * change, and each entry's attid is sent as imgid on submit.
     */
    private ArrayList<UploadFileModel> uploadImage = new ArrayList<>();
    private String mFileLabel;
    private ImageServerGridAdapter mImageAdapter;
    private ShowServerFileAdapter mAdapter;
    private int maxSelect = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_conference_task_add);
        ButterKnife.bind(this);
        // Must run before requestClassList, which reads mContext and detailId set here;
        // ButterKnife.bind must come first because initViews and initAtt use the bound views.
        initConstants();
        initViews();
        initAtt();
        requestClassList(); //请求常规班会班级list
    }

    private void initConstants() {
        mContext = this;
        viewModel = new ViewModelProvider(this).get(StateViewModel.class);
        // The user name is read from the "info" preferences and defaults to an empty string when
        // it is absent.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mName = preferences.getString("name", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
    }

    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        headerTitle.setText("任务班会添加");
        // Camera and album are both limited to images; mGlobalSetting is built once here and
        // reused by every selectPicture call.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        // 相册参数配置
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())// 查看类型
                .countable(true)                // 选中后显示数字
                .originalEnable(true)           // 启用原图
                .maxOriginalSize(20);           // 原图大小上限
        // 全局参数配置
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());//支持图片参数类型
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        // Compression runs on picked images before they reach selectImageBack.
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

        documentPickerHelper = new DocumentPickerHelper(this);
        // The helper's callback uploads only the first URI of each picked batch through the Uri
        // overload of uploadFile.
        documentPickerHelper.initDocumentPicker(
                (requestCode, uriList) -> uploadFile(uriList.get(0))
        );

    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. The picker opens only when ToolUtils.checkPermissionResult
     * accepts the grant map; otherwise a dialog built from the set_read_permissions string is
     * shown.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (ToolUtils.checkPermissionResult(result)) {
                    selectPicture();
                } else {
                    Utils.showDialog(this, getString(R.string.set_read_permissions));
                }
            });

    /**
     * Starts the media picker with the shared settings and the Glide image engine; the result is
     * delivered through the inherited requestLauncherACR launcher.
     */
    private void selectPicture() {
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    @Override
    protected void selectImageBack(List<LocalMedia> medias) {
        super.selectImageBack(medias);
        // Each picked media item is uploaded separately, so picking three images starts three
        // independent uploads, and each shows its own posting dialog.
        if (!EmptyUtil.isNullOrEmpty(medias)) {
            for (LocalMedia localMedia : medias) {
                uploadFile(localMedia);
            }
        }
    }

    /**
     * 打开文件管理器
     */
    public void onPickDoc() {
        // The limit counts only uploads that have already finished. With 8 attachments in the list
        // picking is still allowed; at 9 a toast is shown and no picker opens.
        if (uploadFile.size() == 9) {
            ToastUtils.show("已达附件上传上限 9 件");
            return;
        }
        // On Android 12 and up, the document picker helper is used and reports through the
        // callback set in initViews. Older versions use FilePickerBuilder, whose result comes back
        // in onActivityResult with REQUEST_CODE_DOC and the "SELECTED_DOCS" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //12.0
            documentPickerHelper.pickDocument();
        } else {
            // The image size limit is 100 * 1024 * 1024 = 104,857,600 bytes, and at most one item
            // can be picked.
            FilePickerBuilder.Companion.getInstance()
                    .enableImagePicker(true)
                    .setImageSizeLimit(100 * 1024 * 1024)
                    .setMaxCount(1)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }
    }

    /**
     * Sets up both upload lists and binds them to the same list objects the upload callbacks
     * append to, so re-calling setPaths or setSelectList is enough to refresh the UI.
     */
    private void initAtt() {
        LinearLayoutManager ll = new LinearLayoutManager(mContext);
        // Nested scrolling is turned off so the attachment list does not scroll separately from
        // its parent.
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(ll);
        mAdapter = new ShowServerFileAdapter(mContext, new ShowServerFileAdapter.OnDeleteFileClickListener() {
            @Override
            public void onDeleteFileClick(int position) {
                try {
                    // Removes by adapter position and re-pushes the list; an out-of-range position
                    // throws, which is caught and printed, and the list stays unchanged.
                    uploadFile.remove(position);
                    mAdapter.setPaths(uploadFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(uploadFile);
        // Tapping an attachment passes its server URL and original name to
        // JFileUtils.downloadFile2.
        mAdapter.setOnItemClickListener(position -> JFileUtils.downloadFile2(mContext, uploadFile.get(position).getUrl(), uploadFile.get(position).getOrigin()));

        // A three-column image grid whose layout manager refuses vertical scrolling, so the grid
        // does not scroll on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The add tile calls selectPicture directly, while the ibAddImage button first goes
        // through readFilePermissionLauncher.
        mImageAdapter = new ImageServerGridAdapter(this, new ImageServerGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                selectPicture();
            }
        });
        recyclerView.setAdapter(mImageAdapter);
        mImageAdapter.setSelectList(uploadImage);

        mImageAdapter.setItemClickListener((v, model, position) -> {
            // isFastClick2 drops rapid repeat taps before the image is downloaded.
            if (ToolUtils.isFastClick2()) JFileUtils.downloadFile2(mContext, model.getUrl(), model.getOrigin());
        });
    }


    /**
     * 日期选择框
     *
     * @param textView 显示时间的控件
     * @param data     数据
     * @param format   时间格式
     */
    private void showSelectTimeDialog(TextView textView, String data, String format) {
        // The calendar starts at the current time and is moved to the existing text only if that
        // text parses with the given format; a parse failure is printed and the current time is
        // kept.
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(data)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(data, format));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog dialog = new DateTimeDialog(mContext, calendar, true, format);
        // The chosen value, already formatted by the dialog, is written straight into the target
        // view, which checkParams and submitForm later read.
        dialog.setOnDateTimeSetListener((datePicker, timePicker, dateTime) -> textView.setText(dateTime));
    }

    private void uploadFile(Uri uri) {
        // Uploads go to the conference_uploader action with the user's token in the URL.
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_uploader", JUtils.getToken(mContext));
        KLog.d(url);
        String path = JFileUtils.getPath(mContext, uri);
        String fileName = JFileUtils.getFileName(mContext, uri);

        File file = new File(path);
        // If nothing exists at the resolved path, the method returns without a toast and without
        // starting a request.
        if (!file.exists())
            return;
        // The posting dialog is shown only after the file check, so the early return never leaves
        // a dialog open.
        ToolUtils.showPostingDialog(mContext);
        OkHttpUtils.post()//
                .addFile("file", fileName, file)
                .url(url)
                .build()//
                .writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is dismissed before parsing, so it closes even when the
                            // JSON is malformed and the catch block runs.
                            ToolUtils.dismissPostingDialog();
                            KLog.json(response);
                            BaseTRes<UploadFileModel> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<UploadFileModel>>() {
                            }.getType());
                            ToastUtils.show(model.getMessage());
                            // The server message is toasted in every case; only error code 0 adds
                            // the returned model to the attachment list.
                            if (model.getError() == 0) {
                                //上传成功
                                uploadFile.add(model.getData());
                                mAdapter.setPaths(uploadFile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param localMedia
     */
    private void uploadFile(LocalMedia localMedia) {
        // Same upload action as the Uri overload, but the result goes to the photo list instead of
        // the attachment list.
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_uploader", JUtils.getToken(mContext));
        KLog.d(url);
        File file;
        // Prefers the real path resolved by ToolUtils and falls back to getAvailablePath when that
        // path is null or empty.
        if (!EmptyUtil.isNullOrEmpty(ToolUtils.getFileRealPath(mContext, localMedia))) {
            file = new File(ToolUtils.getFileRealPath(mContext, localMedia));
        } else {
            file = new File(localMedia.getAvailablePath());
        }

        // A file that cannot be found produces a toast, and no request is sent.
        if (EmptyUtil.isNullOrEmpty(file) || !file.exists())
            ToastUtils.show("访问文件失败");
        else {
            ToolUtils.showPostingDialog(mContext);
            OkHttpUtils.post()//
                    .addFile("file", file.getName(), file)
                    .url(url)
                    .build()//
                    .writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000)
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
                                BaseTRes<UploadFileModel> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<UploadFileModel>>() {
                                }.getType());
                                ToastUtils.show(model.getMessage());
                                // On error code 0 the returned model is appended to uploadImage,
                                // which is what lets checkParams accept a form with empty content.
                                if (model.getError() == 0) {
                                    //上传成功
                                    uploadImage.add(model.getData());
                                    mImageAdapter.setSelectList(uploadImage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 获取常规班会班级list
     */
    void requestClassList() {
        // GET request to the conference_undo_class action with task_id set to detailId. A network
        // failure only shows a toast, and classList keeps its previous contents, which starts out
        // empty.
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_undo_class", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("task_id", detailId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty body is skipped, so the dialog keeps whatever items it had
                            // before.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseTRes<List<ClassConferenceListModel>> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ClassConferenceListModel>>>() {
                                }.getType());
                                if (model.isSuccess()) {
                                    if (!EmptyUtil.isNullOrEmpty(model.getData()) && !EmptyUtil.isNullOrEmpty(model.getData())) {
                                        classModelList = model.getData();
                                        // Cleared before refilling so a repeated load does not
                                        // duplicate entries; each entry is the model's getBjmc
                                        // value, in server order.
                                        classList.clear();
                                        for (ClassConferenceListModel data : classModelList
                                        ) {
                                            classList.add(data.getBjmc());
                                        }

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 校验
     *
     * @return
     */
    private boolean checkParams() {
        // Checks run in a fixed order and stop at the first failure, so only one toast is shown.
        // Class selection and attachments are not checked.
        if (EmptyUtil.isNullOrEmpty(etTitle.getText().toString())) {
            ToastUtils.show(R.string.class_meeting_title_hint);
            return false;
        }
        // Content may be empty only when at least one photo has been uploaded. For example, an
        // empty content field with one uploaded photo passes this check.
        if (EmptyUtil.isNullOrEmpty(etContent.getText().toString()) && EmptyUtil.isNullOrEmpty(uploadImage)) {
            ToastUtils.show("请输入会议纪要或上传会议照片");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvDate.getText().toString())) {
            ToastUtils.show(R.string.class_meeting_date_hint);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etLocation.getText().toString())) {
            ToastUtils.show(R.string.class_meeting_location_hint);
            return false;
        }
        return true;
    }

    /**
     * 提交
     */
    private void submitForm() {
        // Posts the form to the conference_other_submit action under a progress dialog that is
        // cancelled when the request finishes.
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_other_submit", JUtils.getToken(mContext));
        KLog.d(url);
        ToolUtils.showProgressDialog(mContext, "上传中..");
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url);
        builder//
                .addParams("title", etTitle.getText().toString())
                .addParams("content", etContent.getText().toString())
                .addParams("date", tvDate.getText().toString())
                .addParams("addr", etLocation.getText().toString());
        //添加多个参数
        if (!EmptyUtil.isNullOrEmpty(uploadFile)) {
            // Joins each attachment's attid with a trailing comma and then drops the last
            // character. For example, attids 12 and 15 give "12,15," and then "12,15".
            StringBuilder ids = new StringBuilder();
            for (UploadFileModel model : uploadFile
            ) {
                ids.append(model.getAttid());
                ids.append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(ids.toString()) && ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
            // attid is added only when at least one attachment exists; imgid below follows the
            // same rule.
            builder.addParams("attid", ids.toString());
        }
        if (!EmptyUtil.isNullOrEmpty(uploadImage)) {
            StringBuilder ids = new StringBuilder();
            for (UploadFileModel model : uploadImage
            ) {
                ids.append(model.getAttid());
                ids.append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(ids.toString()) && ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
            builder.addParams("imgid", ids.toString());
        }
        // other_id is always added and carries the comma-joined class ids built in the class
        // dialog.
        builder.addParams("other_id", classNameIds);
        builder.build().writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<String> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            ToastUtils.show(model.getMessage());
                            // Only error code 0 closes the screen; otherwise the entered data
                            // stays so the user can submit again.
                            if (model.getError() == 0) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed outside the try block so the progress dialog is cancelled even
                        // when parsing fails.
                        ToolUtils.cancelProgressDialog();
                    }
                });
    }


    /**
     * Every branch except back goes through ToolUtils.isFastClickAction, keyed on the view id, to
     * drop rapid repeat taps.
     */
    @OnClick({R.id.rlClassName, R.id.base_approve_btn, R.id.rlDate,R.id.header_back,R.id.ibAddImage,R.id.apply_select_file_ib})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.rlClassName: //班级
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Items come from classList, and selectIndex preselects the earlier choices.
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.class_name_hint)
                            .items(classList)
                            .itemsCallbackMultiChoice(selectIndex, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which,
                                                           CharSequence[] text) {
                                    try {
                                        //选中的下标
                                        selectIndex = which;
                                        StringBuilder stringBuilder = new StringBuilder();
                                        StringBuilder ids = new StringBuilder();

                                        // Here selectIndex is a local int index into
                                        // classModelList, not the field. This works only while
                                        // classModelList and classList hold the same order.
                                        for (int selectIndex : which
                                        ) {
                                            stringBuilder.append(classModelList.get(selectIndex).getBjmc());
                                            stringBuilder.append(",");
                                            ids.append(classModelList.get(selectIndex).getId());
                                            ids.append(",");
                                        }
                                        // Removes the trailing comma from the name list. For
                                        // example, picks 0 and 2 with names A, B and C give "A,C,"
                                        // and then "A,C".
                                        if (!EmptyUtil.isNullOrEmpty(stringBuilder.toString()) && stringBuilder.length() > 0) {
                                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                                        }
                                        if (!EmptyUtil.isNullOrEmpty(ids.toString()) && ids.length() > 0) {
                                            ids.deleteCharAt(ids.length() - 1);
                                        }
                                        tvClassName.setText(stringBuilder.toString());
                                        // This is the only place classNameIds is set, and
                                        // submitForm reads it.
                                        classNameIds = ids.toString();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .positiveText(R.string.dialog_positive)
                            .build().show();
                }
                break;
            case R.id.apply_select_file_ib: {
                if (ToolUtils.isFastClickAction(view.getId())) {
                    onPickDoc();
                }
            }
            break;
            case R.id.ibAddImage:{
                if (ToolUtils.isFastClickAction(view.getId()))
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
            }break;

            case R.id.rlDate: //日期选择
                if (ToolUtils.isFastClickAction(view.getId()))
                    showSelectTimeDialog(tvDate, tvDate.getText().toString(), "yyyy-MM-dd HH:mm");
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // An invalid form stops here after checkParams has shown its toast.
                    if (!checkParams())
                        return;
                    submitForm();
                }
                break;
        }
    }

    /**
     * Requests a single permission; a grant does nothing, and a denial shows the same settings
     * dialog as readFilePermissionLauncher.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
                if (result) {
                    // 用户同意了权限请求，可以执行相应的操作
                } else {
                    // 用户拒绝了权限请求，可以显示对话框或提示信息
                    Utils.showDialog(this, getString(R.string.set_read_permissions));
                }
            });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with result code 1 closes this screen as well.
        if (requestCode == 0) {
            if (resultCode == 1)//数据回传
                finish();
        }else if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == RESULT_OK && data != null) {
            // Documents returned by FilePickerBuilder under "SELECTED_DOCS" are each uploaded
            // through the Uri overload of uploadFile; setMaxCount(1) in onPickDoc limits this to
            // at most one.
            ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");
            if (docPaths != null){
                for (Uri path:docPaths
                     ) {
                    uploadFile(path);
                }
            }
        }
    }
}
