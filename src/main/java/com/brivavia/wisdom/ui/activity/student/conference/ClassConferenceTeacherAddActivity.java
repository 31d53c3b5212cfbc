/*
 * Screen where a user fills in a class meeting record and submits it to the conference API. On
 * creation it binds views and sets up the image picker and the document picker. It then starts two
 * GET requests: one fills the meeting-type list and preselects its first entry, the other fills
 * the class list used by the class dialog. Each picked image or document is uploaded as soon as it
 * is chosen, and the UploadFileModel returned on success is kept in uploadImage or uploadFile and
 * shown in a list. Submitting validates the form, then posts the text fields, the selected class
 * and type ids and the comma-joined attachment ids, and closes the screen when the server reports
 * error 0.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.ClassInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.conference.model.ConferenceTypeModel;
import com.brivavia.wisdom.ui.activity.student.conference.model.UploadFileModel;
import com.brivavia.wisdom.ui.activity.student.info.model.ShowStudentBasicModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StateViewModel;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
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
 * 班级会议添加
 */
public class ClassConferenceTeacherAddActivity extends BaseActivity {
    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvConferenceType)
    TextView tvConferenceType;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.etLocation)
    EditText etLocation;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    /**
     * Meeting-type names shown in the type dialog, in the same order as typeModelList, so a dialog
     * index selects the model at that index.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Classes returned by the my-class request; mClassInfoTitleList holds their full titles at
     * matching positions, which the class dialog relies on to map a chosen index back to a class
     * id.
     */
    private List<ClassInfoModel> mClassInfoList = new ArrayList<>();
    private List<String> mClassInfoTitleList = new ArrayList<>();
    /**
     * Checked positions in the class dialog; it starts empty so no class is preselected, and each
     * confirmed selection replaces it so the dialog reopens with the same checks.
     */
    private Integer[] mClassInfoSelectIndex = new Integer[0];
    /**
     * Checked positions in the type dialog; set to {0} once types load, and stays null if the type
     * request fails or returns no data.
     */
    private Integer[] typeSelectIndex;

    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    /**
     * Documents already uploaded to the server, each carrying the attid sent on submit; the size
     * of this list drives the nine-document limit.
     */
    private ArrayList<UploadFileModel> uploadFile = new ArrayList<>();
    /**
     * Images already uploaded to the server; their attids are sent as imgid, and having at least
     * one lets the content field be left empty.
     */
    private ArrayList<UploadFileModel> uploadImage = new ArrayList<>();

    private SharedPreferences preferences;
    private Context mContext;
    private ShowStudentBasicModel studentModel;
    private String mName;
    private String detailId;
    private StateViewModel viewModel;

    private ShowServerFileAdapter mAdapter;

    /**
     * Comma-joined ids of the chosen classes, for example "3,7"; null or empty means no class was
     * chosen and blocks submission.
     */
    private String mClassId;
    /**
     * Comma-joined ids of the chosen meeting types; defaults to the first type's id once the types
     * load.
     */
    private String mConferenceTypeId;
    private List<ConferenceTypeModel> typeModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_conference_teacher_add);
        ButterKnife.bind(this);
        // Order matters: initConstants sets mContext, which initViews, initAtt and both requests
        // use, and the requests start last so the views and lists their callbacks fill already
        // exist.
        initConstants();
        initViews();
        initAtt();
        getConferenceType();
        getClassList();
    }

    private void initConstants() {
        mContext = this;
        viewModel = new ViewModelProvider(this).get(StateViewModel.class);
        // Reads the stored name from the private "info" preferences, defaulting to an empty
        // string, and the optional "id" extra from the launching intent.
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mName = preferences.getString("name", "");
        detailId = getIntent().getStringExtra("id");
    }


    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        headerTitle.setText(R.string.class_meeting_add);
        // Camera and album are both limited to image MIME types, and the global setting built here
        // is kept in mGlobalSetting so selectPicture can reuse it.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false)
                // 初始化自己想要的图片格式
                .mimeTypeSet(MimeType.ofImage())
                // 是否显示数量
                .countable(true)
                // 是否可以预览大图
                .originalEnable(true)
                // 设置预览大图时最大能查看多大图片，单位 Mb
                .maxOriginalSize(20);
        // 全局设置
        mGlobalSetting = MultiMediaSetting.from(this)
                // 全局 - 包含多种类型的MIME，和自定义的 MIME 区分
                .choose(MimeType.ofImage());
        // 相册设置
        mGlobalSetting.albumSetting(albumSetting);
        // 相机设置
        mGlobalSetting.cameraSetting(cameraSetting);
        // 自定义图片压缩
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

        documentPickerHelper = new DocumentPickerHelper(this);
        // Documents picked through DocumentPickerHelper come back here; only the first Uri in the
        // list is uploaded, so any further files in the same result are not sent.
        documentPickerHelper.initDocumentPicker((requestId, files) -> {
            Uri fileUri = files.get(0);
            uploadFile(fileUri);
        });
    }

    private void getConferenceType() {
        // Fetches the meeting types with the user token in the URL; the response is parsed by a
        // Gson that registers GsonTypeAdapterFactory, not the GsonUtils parser used by the other
        // requests.
        String urls = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_type", JUtils.getToken(mContext));
        KLog.d(urls);
        OkHttpUtils.get().url(urls).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                    Gson gson = gsonBuilder.create();
                    BaseTRes<List<ConferenceTypeModel>> baseTRes = gson.fromJson(response, new TypeToken<BaseTRes<List<ConferenceTypeModel>>>() {
                    }.getType());
                    // Only a non-empty list replaces the types; the first type then becomes the
                    // default in the text view, the id and the dialog index, so the type check
                    // passes without opening the dialog.
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                        typeModelList = baseTRes.getData();
                        typeList.clear();
                        for (ConferenceTypeModel model :
                                typeModelList) {
                            typeList.add(model.getName());
                        }
                        tvConferenceType.setText(typeModelList.get(0).getName());
                        mConferenceTypeId = String.valueOf(typeModelList.get(0).getId());
                        typeSelectIndex = new Integer[]{0};
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void selectPicture() {
        // Applies the Glide image engine and the per-type selection limits to the shared setting,
        // then launches the picker through requestLauncherACR.
        mGlobalSetting.imageEngine(new Glide4Engine())
                // 最大选择的媒体数量
                .maxSelectablePerMediaType(null, 1,
                        0, 0, 0, 0, 0
                )
                .forResult(requestLauncherACR);
    }

    @Override
    protected void selectImageBack(List<LocalMedia> result) {
        super.selectImageBack(result);
        // Each picked item is uploaded as its own request, so one failed upload does not stop the
        // others; a null or empty result uploads nothing.
        if (!EmptyUtil.isNullOrEmpty(result)) {
            for (LocalMedia media :
                    result) {
                uploadFile(media);
            }
        }

    }

    private DocumentPickerHelper documentPickerHelper;

    public void onPickDoc() {
        uploadFile.size();
        // The cap counts only documents whose upload has already succeeded; for example, with
        // eight uploaded a ninth pick is still allowed.
        if (uploadFile.size() == 9) {
            ToastUtils.show("已达附件上传上限 9 件");
            return;
        }
        // Android 12 (API 31) and later use DocumentPickerHelper, whose callback was set in
        // initViews; older versions use the FilePicker library with at most one file and a size
        // limit value of 100 * 1024 * 1024 = 104,857,600, and its result arrives in
        // onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance().enableImagePicker(true).setImageSizeLimit(100 * 1024 * 1024).setMaxCount(1).enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme).pickFile(this);
        }
    }


    private void initAtt() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(layoutManager);
        // Deleting an attachment removes it by position from uploadFile and resets the adapter, so
        // the next submit no longer sends its attid; any exception from the removal is only
        // logged.
        mAdapter = new ShowServerFileAdapter(mContext, new ShowServerFileAdapter.OnDeleteFileClickListener() {
            @Override
            public void onDeleteFileClick(int position) {
                try {
                    uploadFile.remove(position);
                    mAdapter.setPaths(uploadFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mAdapter.setPaths(uploadFile);
        // Tapping an attachment downloads it from its server url under its original file name.
        mAdapter.setOnItemClickListener(position -> {
            String url = uploadFile.get(position).getUrl();
            String fileName = uploadFile.get(position).getOrigin();
            JFileUtils.downloadFile2(mContext, url, fileName);
        });
        applyAccessoryRv.setAdapter(mAdapter);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            //解决滑动冲突
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The add tile of the image grid calls selectPicture directly, without the permission
        // request made by the ibAddImage button.
        mImageAdapter = new ImageServerGridAdapter(this, new ImageServerGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                selectPicture();
            }
        });
        mImageAdapter.setSelectList(uploadImage);
        // The download runs only when ToolUtils.isFastClick2 returns true, and uses the image's
        // server url and original name like the attachment list.
        mImageAdapter.setItemClickListener((v, model, position) -> {
            if (ToolUtils.isFastClick2()) {
                String url = "";
                String fileName = "";
                url = model.getUrl();
                fileName = model.getOrigin();
                JFileUtils.downloadFile2(mContext, url, fileName);
            }
        });
        recyclerView.setAdapter(mImageAdapter);
    }

    private void showSelectTimeDialog(TextView tv, String ymd_hms_str, String pattern) {
        // The dialog starts at the time already shown in the text view when it parses with the
        // pattern; when the text is empty or does not parse, it starts at the current time.
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(ymd_hms_str)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(ymd_hms_str, pattern));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog dateTimeDialog = new DateTimeDialog(mContext, calendar, true, pattern);
        // The chosen value is written straight into the text view in the dialog's format;
        // checkParams and submitForm later read the date from that text.
        dateTimeDialog.setOnDateTimeSetListener(new DateTimeDialog.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(DatePicker view, TimePicker timePicker, String dateTime) {
                tv.setText(dateTime);
            }
        });
    }


    @OnClick({R.id.base_approve_btn, R.id.apply_select_file_ib, R.id.header_back, R.id.ibAddImage, R.id.rlClassName, R.id.rlMeetingType, R.id.rlDate})
    public void onClick(View view) {
        // Every branch except header_back and rlMeetingType runs only when
        // ToolUtils.isFastClickAction accepts the click for that view id.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.ibAddImage:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Image picking first requests the permissions from
                    // ToolUtils.getImageTargetPermissions; the picker opens from the permission
                    // callback.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            case R.id.apply_select_file_ib:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    onPickDoc();
                }
                break;
            case R.id.rlClassName:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    new MaterialDialog.Builder(mContext)
                            .title(R.string.class_select_hint)
                            .items(mClassInfoTitleList)
                            .itemsCallbackMultiChoice(mClassInfoSelectIndex, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                    try {
                                        mClassInfoSelectIndex = which;
                                        StringBuilder id = new StringBuilder();
                                        StringBuilder title = new StringBuilder();
                                        for (int index :
                                                which) {
                                            id.append(mClassInfoList.get(index).getId());
                                            id.append(",");
                                            title.append(mClassInfoList.get(index).getFullTitle());
                                            title.append(",");
                                        }
                                        // Strips the trailing comma; with no class checked both
                                        // builders stay empty, so mClassId becomes an empty string
                                        // and checkParams rejects the form.
                                        if (!EmptyUtil.isNullOrEmpty(id.toString())) {
                                            id.deleteCharAt(id.lastIndexOf(","));
                                        }
                                        if (!EmptyUtil.isNullOrEmpty(title.toString())) {
                                            title.deleteCharAt(title.lastIndexOf(","));
                                        }
                                        tvClassName.setText(title.toString());
                                        mClassId = id.toString();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            })
                            .positiveText(R.string.dialog_positive)
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            case R.id.rlMeetingType:
                // Same join as the class dialog, over typeModelList; unchecking every type empties
                // both mConferenceTypeId and the shown text, which checkParams then rejects.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.class_meeting_type_hint)
                        .items(typeList)
                        .itemsCallbackMultiChoice(typeSelectIndex, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                try {
                                    typeSelectIndex = which;
                                    StringBuilder id = new StringBuilder();
                                    StringBuilder title = new StringBuilder();
                                    for (int index :
                                            which) {
                                        id.append(typeModelList.get(index).getId());
                                        id.append(",");
                                        title.append(typeModelList.get(index).getName());
                                        title.append(",");
                                    }
                                    if (!EmptyUtil.isNullOrEmpty(id.toString())) {
                                        id.deleteCharAt(id.lastIndexOf(","));
                                    }
                                    if (!EmptyUtil.isNullOrEmpty(title.toString())) {
                                        title.deleteCharAt(title.lastIndexOf(","));
                                    }
                                    tvConferenceType.setText(title.toString());
                                    mConferenceTypeId = id.toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        })
                        .positiveText(R.string.dialog_positive)
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
                break;
            case R.id.rlDate:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Passes the current text so the picker reopens at the date and time chosen
                    // before.
                    showSelectTimeDialog(tvDate, tvDate.getText().toString(), "yyyy-MM-dd HH:mm");
                }
                break;

            case R.id.base_approve_btn:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Submission goes ahead only when every required field passes checkParams.
                    if (checkParams()) {
                        submitForm();
                    }
                }
                break;
        }
    }

    private ImageServerGridAdapter mImageAdapter;
    private int maxSelect = 10;
    private GlobalSetting mGlobalSetting;
    /**
     * 请求读取图片权限
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (ToolUtils.checkPermissionResult(result)) {
                    selectPicture();
                } else {
                    Utils.showDialog(ClassConferenceTeacherAddActivity.this, getString(R.string.set_read_permissions));
                }
            });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 文件选择器返回
            case FilePickerConst.REQUEST_CODE_DOC:
                // The FilePicker library used before Android 12 returns its selection under the
                // "SELECTED_DOCS" extra, and each Uri is uploaded in turn.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");

                    if (docPaths != null) {
                        for (Uri tempUri :
                                docPaths) {
                            uploadFile(tempUri);
                        }
                    }
                }
                break;
            // A result for request code 0 that carries result code 1 also closes this screen.
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;
        }
    }

    private void uploadFile(Uri uri) {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_uploader", JUtils.getToken(mContext));
        KLog.d(url);
        // Resolves the Uri to a file path and a display name; if no file exists at that path the
        // method returns with no message and no upload.
        String path = JFileUtils.getPath(mContext, uri);
        String name = JFileUtils.getFileName(mContext, uri);
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        ToolUtils.showPostingDialog(mContext);
        // Multipart upload under the form field "file"; the write, read and connect timeouts are
        // 100000 ms each, which is 100 seconds.
        OkHttpUtils.post().addFile("file", name, file).url(url).build().writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The posting dialog is dismissed before parsing so a malformed response
                    // cannot leave it open.
                    ToolUtils.dismissPostingDialog();
                    KLog.json(response);
                    BaseTRes<UploadFileModel> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<UploadFileModel>>() {
                    }.getType());
                    // The server message is shown on success and on failure; only error 0 adds the
                    // returned file to uploadFile and refreshes the list.
                    ToastUtils.show(baseTRes.getMessage());
                    if (baseTRes.getError() == 0) {
                        uploadFile.add(baseTRes.getData());
                        mAdapter.setPaths(uploadFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void uploadFile(LocalMedia localMedia) {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_uploader", JUtils.getToken(mContext));
        KLog.d(url);
        File file;
        // Prefers the resolved real path of the media and falls back to its available path when
        // that is empty.
        if (!EmptyUtil.isNullOrEmpty(ToolUtils.getFileRealPath(mContext, localMedia))) {
            file = new File(ToolUtils.getFileRealPath(mContext, localMedia));
        } else {
            file = new File(localMedia.getAvailablePath());
        }
        // Unlike the document upload, a missing image file shows a toast before returning.
        if (EmptyUtil.isNullOrEmpty(file) || !file.exists()) {
            ToastUtils.show("访问文件失败");
            return;
        }
        ToolUtils.showPostingDialog(mContext);
        OkHttpUtils.post().addFile("file", file.getName(), file).url(url).build().writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000).execute(new StringCallback() {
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
                    BaseTRes<UploadFileModel> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<UploadFileModel>>() {
                    }.getType());
                    ToastUtils.show(baseTRes.getMessage());
                    // A successful image upload is appended to uploadImage, which feeds both the
                    // grid and the imgid parameter on submit.
                    if (baseTRes.getError() == 0) {
                        uploadImage.add(baseTRes.getData());
                        mImageAdapter.setSelectList(uploadImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }



    void getClassList() {
        // Loads the user's classes for the class dialog; nothing is preselected, so at least one
        // class must be picked before submitting.
        final String url = ApiService.getStudentChargeUrl("my-class", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<ClassInfoModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ClassInfoModel>>>() {
                    }.getType());
                    // The lists are cleared and refilled together only when data is present, which
                    // keeps titles and models aligned by index; an empty or failed response leaves
                    // the earlier lists unchanged.
                    if (!EmptyUtil.isNullOrEmpty((baseTRes.getData()))) {
                        mClassInfoList.clear();
                        mClassInfoTitleList.clear();
                        mClassInfoList.addAll(baseTRes.getData());
                        for (ClassInfoModel model : baseTRes.getData()
                        ) {
                            mClassInfoTitleList.add(model.getFullTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Checks the fields in a fixed order and shows only the first problem found: class, type,
     * title, minutes or photos, date, then location.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(mClassId)) {
            ToastUtils.show(R.string.class_select_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvConferenceType.getText().toString()) || EmptyUtil.isNullOrEmpty(mConferenceTypeId)) {
            ToastUtils.show(R.string.class_meeting_type_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etTitle.getText().toString())) {
            ToastUtils.show(R.string.class_meeting_title_hint);
            return false;
        }
        // Minutes and photos are alternatives: empty content passes as long as uploadImage has at
        // least one entry.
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


    private void submitForm() {
        // The form carries the text fields, the class and type id strings, and the attachments as
        // comma-joined attids.
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_add", JUtils.getToken(mContext));
        KLog.d(url);
        ToolUtils.showProgressDialog(mContext, "上传中..");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        postFormBuilder.addParams("title", etTitle.getText().toString())
                .addParams("content", etContent.getText().toString())
                .addParams("date", tvDate.getText().toString())
                .addParams("addr", etLocation.getText().toString())
                .addParams("class_id", mClassId)
                .addParams("type_id", mConferenceTypeId)
        ;
        // Document ids go in attid, so attids 11 and 12 give "11,12"; the parameter is left out
        // when no document was uploaded.
        if (!EmptyUtil.isNullOrEmpty(uploadFile)) {
            StringBuilder ids = new StringBuilder();
            for (UploadFileModel fileModel : uploadFile) {
                ids.append(fileModel.getAttid());
                ids.append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(ids.toString()) && ids.length() > 0) {
                // Removes the comma added after the last id.
                ids.deleteCharAt(ids.length() - 1);
            }
            postFormBuilder.addParams("attid", ids.toString()
            );
        }
        // Image ids are joined the same way into imgid, which is left out when uploadImage is
        // empty.
        if (!EmptyUtil.isNullOrEmpty(uploadImage)) {
            StringBuilder ids = new StringBuilder();
            for (UploadFileModel fileModel : uploadImage) {
                ids.append(fileModel.getAttid());
                ids.append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(ids.toString()) && ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
            postFormBuilder.addParams("imgid", ids.toString()
            );
        }

        // Uses the same 100-second timeouts as the uploads.
        postFormBuilder.build().writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseTRes<String> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(baseTRes.getMessage());
                    // The screen closes only on error 0; on any other result the form stays filled
                    // so the user can submit again.
                    if (baseTRes.getError() == 0) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after parsing whether or not it succeeded, so the progress dialog is
                // cancelled on every response.
                ToolUtils.cancelProgressDialog();
            }
        });
    }
}
