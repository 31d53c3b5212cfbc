/*
 * Loads an existing class-meeting record by the "id" passed in the launching intent, fills the
 * form and two attachment lists from it, and posts the edited record back to the conference API.
 * onCreate binds views, reads the signed-in user's details from the "info" preferences, configures
 * the image and document pickers and creates both adapters before the detail request starts,
 * because the detail callback hands its lists to those adapters. The uploadFile and uploadImage
 * lists are the shared state: the detail load, every successful upload and every delete change
 * them, and submitForm turns them into comma-joined attachment id parameters. A separate request
 * fills the meeting-type names shown by the type picker.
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
import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.conference.model.ClassConferenceDetailModel;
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
import java.util.Map;

import okhttp3.Call;

public class ClassConferenceEditActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etLocation)
    EditText etLocation;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvConferenceType)
    TextView tvConferenceType;
    @BindView(R.id.base_proposer_tv)
    TextView base_proposer_tv;
    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;
    @BindView(R.id.base_apply_department_tv)
    TextView base_apply_department_tv;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;

    /**
     * Activity reference kept as a Context for the HTTP helpers, toasts, dialogs and adapters.
     */
    private Context mContext;
    /**
     * mDetailId is the record id from the intent and is sent both to fetch and to save the record;
     * mConferenceTypeId starts from the loaded record and is replaced when a type is picked.
     */
    private String mName, mPhone, mIdCard, mDepartment, mDetailId, mConferenceTypeId, mFileLabel;
    /**
     * Full type models fetched from the server; the type dialog maps its selected index back into
     * this list, so it must stay in the same order as typeList.
     */
    private List<ConferenceTypeModel> typeModelList;
    /**
     * Display names only, built in the same order as typeModelList and handed to the
     * type-selection dialog.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Document attachments: entries from the loaded record plus each successful upload; their
     * attid values become the "attid" parameter on submit.
     */
    private ArrayList<UploadFileModel> uploadFile = new ArrayList<>();
    /**
     * Image attachments, kept the same way as uploadFile but sent as the "imgid" parameter.
     */
    private ArrayList<UploadFileModel> uploadImage = new ArrayList<>();
    private ShowServerFileAdapter mAdapter;
    private ImageServerGridAdapter mImageAdapter;
    private int maxSelect = 10;
    private StateViewModel viewModel;
    private SharedPreferences preferences;
    private ClassConferenceDetailModel mDetailInfo;
    private ShowStudentBasicModel studentModel;
    private GlobalSetting mGlobalSetting;
    private DocumentPickerHelper documentPickerHelper;

    /**
     * Order matters here: ButterKnife must bind before any view is touched, and initAtt must
     * create mAdapter and mImageAdapter before the detail response reaches setViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_conference_edit);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        initAtt();
        requestDetail();
        getConferenceType();
    }

    private void initConstants() {
        mContext = this;
        // Scoped to this activity.
        viewModel = new ViewModelProvider(this).get(StateViewModel.class);
        // Missing keys fall back to an empty string rather than null.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mName = preferences.getString("name", "");
        mDepartment = preferences.getString("depart_name", "");
        mIdCard = preferences.getString("cid", "");
        // The record being edited; every request that loads or saves the record sends this value
        // as "id".
        mDetailId = getIntent().getStringExtra("id");
    }

    /**
     * Sets fixed labels, builds the image picker settings shared by every later selectPicture
     * call, and wires the Android 12+ document picker.
     */
    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        tvProposerTitle.setText("添加人");
        tvApplyDepartmentTitle.setText("所属班级");
        headerTitle.setText(R.string.class_meeting_edit);

        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        // Album limited to images, with numbered selection and an original-size option.
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);
        //全局设置
        mGlobalSetting = MultiMediaSetting.from(this)
                //相册或者拍照
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        // Picked images pass through this compressor before they come back to selectImageBack.
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
        documentPickerHelper = new DocumentPickerHelper(this);
        // Only the first selected entry is uploaded, matching the single-file limit of the older
        // picker.
        documentPickerHelper.initDocumentPicker((selectType, selectedPaths) -> {
            uploadFile(selectedPaths.get(0));
        });
    }

    /**
     * Fetches the record for mDetailId; setViews runs only when the response is non-empty, reports
     * success and carries data, so any other case leaves the form blank without a message.
     */
    void requestDetail() {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_detail", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", mDetailId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        // The record's data is parsed into ClassConferenceDetailModel through a
                        // TypeToken, so the generic type survives erasure.
                        BaseTRes<ClassConferenceDetailModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<ClassConferenceDetailModel>>() {
                        }.getType());
                        if (res.isSuccess()) {
                            if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                                mDetailInfo = res.getData();
                                setViews();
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
     * Loads the meeting-type choices; it runs in parallel with requestDetail, and the type dialog
     * shows an empty list until this response has arrived.
     */
    private void getConferenceType() {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_type", JUtils.getToken(mContext));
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
                    // A separate Gson instance registers GsonTypeAdapterFactory for this response
                    // only, unlike the shared GsonUtils parser used elsewhere.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    BaseTRes<List<ConferenceTypeModel>> res = gson.fromJson(response, new TypeToken<BaseTRes<List<ConferenceTypeModel>>>() {
                    }.getType());
                    // The success flag is not checked; any non-empty data list replaces the
                    // previous types.
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        typeModelList = res.getData();
                        // Cleared first so a repeated call does not duplicate names.
                        typeList.clear();
                        for (ConferenceTypeModel bean : typeModelList) {
                            typeList.add(bean.getName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Copies the loaded record into the form and converts both server attachment lists into
     * UploadFileModel, the same type uploads return, so submitForm can treat old and new
     * attachments alike.
     */
    private void setViews() {
        if (!EmptyUtil.isNullOrEmpty(mDetailId)) {
            etTitle.setText(mDetailInfo.getRecord().getTitle());
            etContent.setText(mDetailInfo.getRecord().getContent());
            tvDate.setText(mDetailInfo.getRecord().getDate());
            etLocation.setText(mDetailInfo.getRecord().getAddr());
            base_proposer_tv.setText(mDetailInfo.getRecord().getAdduser());
            base_apply_department_tv.setText(mDetailInfo.getRecord().getBjmc());
            // Keeps the existing type id so submitting without opening the type dialog still sends
            // the record's current type.
            mConferenceTypeId = mDetailInfo.getRecord().getType_id();
            tvConferenceType.setText(mDetailInfo.getRecord().getType_name());

            List<UploadFileModel> attachList = new ArrayList<>();
            for (Attach attach : mDetailInfo.getAttach()) {
                UploadFileModel uploadFileModel = new UploadFileModel();
                uploadFileModel.setAttid(attach.getId());
                uploadFileModel.setOrigin(attach.getOrigin());
                uploadFileModel.setUrl(attach.getUri());
                attachList.add(uploadFileModel);
            }
            // addAll appends rather than replaces, so an upload that finished before the detail
            // response stays in the list.
            uploadFile.addAll(attachList);
            mAdapter.setPaths(uploadFile);

            List<UploadFileModel> imageList = new ArrayList<>();
            for (Attach attach : mDetailInfo.getImages()) {
                UploadFileModel uploadFileModel = new UploadFileModel();
                uploadFileModel.setAttid(attach.getId());
                uploadFileModel.setOrigin(attach.getOrigin());
                uploadFileModel.setUrl(attach.getUri());
                imageList.add(uploadFileModel);
            }
            uploadImage.addAll(imageList);
            mImageAdapter.setSelectList(uploadImage);
        }
    }

    /**
     * 权限请求
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                boolean allPermissionGranted = ToolUtils.checkPermissionResult(result);
                if (allPermissionGranted) {
                    selectPicture();
                } else {
                    Utils.showDialog(ClassConferenceEditActivity.this,
                            getString(R.string.set_read_permissions));
                }
            });

    /**
     * Two-item chooser from R.array.open_ary: position 0 opens the image picker, position 1 opens
     * the document picker.
     */
    private void showJDialog() {
        new MaterialDialog.Builder(this)
                .items(R.array.open_ary)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            //相册
                            selectPicture();
                            break;
                        case 1://文件
                            onPickDoc();
                            break;
                    }
                }).show();
    }

    /**
     * Reuses mGlobalSetting from initViews; results come back through requestLauncherACR and then
     * selectImageBack.
     */
    private void selectPicture() {
        // 全局设置
        mGlobalSetting.imageEngine(new Glide4Engine())//glide
                //最多选择
                .maxSelectablePerMediaType(null,1,0,0,0,0,0)
                .forResult(requestLauncherACR);
    }

    /**
     * Each picked image is uploaded in its own request, so several picks start several uploads,
     * each with its own posting dialog.
     */
    @Override
    protected void selectImageBack(List<LocalMedia> result) {
        super.selectImageBack(result);
        if (!EmptyUtil.isNullOrEmpty(result)) {
            for (LocalMedia media : result) {
                uploadFile(media);
            }
        }
    }

    /**
     * Blocks only when the document list holds exactly 9 entries; on Android 12 (API 31) and up
     * the DocumentPickerHelper callback uploads the pick, and on older versions the result arrives
     * in onActivityResult.
     */
    public void onPickDoc() {
        if (uploadFile.size() == 9) {
            ToastUtils.show("已达附件上传上限 9 件");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//12
            documentPickerHelper.pickDocument();
            return;
        }

        // Single selection, with an image size limit of 100 * 1024 * 1024 = 104,857,600 bytes.
        FilePickerBuilder.Companion.getInstance()
                .enableImagePicker(true)
                .setImageSizeLimit(100 * 1024 * 1024)
                .setMaxCount(1)
                .enableDocSupport(true)
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this);
    }

    /**
     * Sets up the document list and the image grid and hands each adapter the same list instance
     * that uploads and deletes change.
     */
    private void initAtt() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(linearLayoutManager);
        mAdapter = new ShowServerFileAdapter(mContext, new ShowServerFileAdapter.OnDeleteFileClickListener() {
            @Override
            public void onDeleteFileClick(int pos) {
                // Removes by adapter position; an out-of-range position throws here and is only
                // printed, leaving the list unchanged.
                try {
                    uploadFile.remove(pos);
                    mAdapter.setPaths(uploadFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(uploadFile);
        // Tapping a document downloads it by its server url and keeps its original file name.
        mAdapter.setOnItemClickListener(position -> {
            JFileUtils.downloadFile2(mContext, uploadFile.get(position).getUrl(), uploadFile.get(position).getOrigin());
        });

        // Three columns with vertical scrolling turned off, so the grid is laid out in full and
        // the surrounding layout handles scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        // The grid's add-picture cell opens the image picker directly, without the permission
        // launcher used by the add-image button.
        mImageAdapter = new ImageServerGridAdapter(this, new ImageServerGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                selectPicture();
            }
        });
        recyclerView.setAdapter(mImageAdapter);
        mImageAdapter.setSelectList(uploadImage);
        mImageAdapter.setItemClickListener((view, model, position) -> {
            // isFastClick2 gates repeated taps so one tap starts one download.
            if (ToolUtils.isFastClick2()) {
                JFileUtils.downloadFile2(mContext, model.getUrl(), model.getOrigin());
            }
        });
    }

    /**
     * Seeds the dialog from the field's current text parsed with format; empty text or a parse
     * failure leaves the calendar at the current time, and the chosen value is written back to tv
     * already formatted.
     */
    private void showSelectTimeDialog(TextView tv, String time, String format) {
        Calendar sCalendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                sCalendar.setTimeInMillis(TimeUtils.string2Timestamp(time, format));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DateTimeDialog dialog = new DateTimeDialog(mContext, sCalendar, true, format);

        dialog.setOnDateTimeSetListener((view, calendar, newLEnd) -> {
            tv.setText(newLEnd);
        });
    }

    /**
     * Uploads a document picked by Uri; if the resolved path is not an existing file it returns
     * with no message and no dialog.
     */
    private void uploadFile(Uri uri) {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_uploader", JUtils.getToken(mContext));
        KLog.d(url);
        String path = JFileUtils.getPath(mContext, uri);
        String name = JFileUtils.getFileName(mContext, uri);
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        ToolUtils.showPostingDialog(mContext);
        // Multipart field "file" with the display name from the Uri; write, read and connect
        // timeouts are 100000 ms, i.e. 100 s each.
        OkHttpUtils.post().addFile("file", name, file).url(url)
                .build()
                .writeTimeOut(100000).readTimeOut(100000)
                .connTimeOut(100000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The posting dialog is dismissed before parsing so a parse failure cannot
                    // leave it on screen.
                    ToolUtils.dismissPostingDialog();
                    KLog.json(response);
                    BaseTRes<UploadFileModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<UploadFileModel>>() {
                    }.getType());
                    ToastUtils.show(res.getMessage());
                    // Error code 0 means success; the returned model carries the attid later sent
                    // on submit. The server message is shown in every case.
                    if (res.getError() == 0) {
                        uploadFile.add(res.getData());
                        mAdapter.setPaths(uploadFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads a picked image: the real path from ToolUtils is preferred and the media's available
     * path is the fallback; a successful result goes into the image list, not the document list.
     */
    private void uploadFile(LocalMedia media) {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_uploader", JUtils.getToken(mContext));
        KLog.d(url);
        File file;
        if (!EmptyUtil.isNullOrEmpty(ToolUtils.getFileRealPath(mContext, media))) {
            file = new File(ToolUtils.getFileRealPath(mContext, media));
        } else {
            file = new File(media.getAvailablePath());
        }
        // A missing file shows the access-failure toast instead of starting a request.
        if (!EmptyUtil.isNullOrEmpty(file) && file.exists()) {
            ToolUtils.showPostingDialog(mContext);
            OkHttpUtils.post().addFile("file", file.getName(), file)
                    .url(url).build().writeTimeOut(100000).readTimeOut(100000)
                    .connTimeOut(100000).execute(new StringCallback() {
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
                        BaseTRes<UploadFileModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<UploadFileModel>>() {
                        }.getType());
                        ToastUtils.show(res.getMessage());
                        if (res.getError() == 0) {
                            uploadImage.add(res.getData());
                            mImageAdapter.setSelectList(uploadImage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            ToastUtils.show("访问文件失败");
        }
    }

    /**
     * Checks title, content, date and location in that order; the first empty one shows its hint
     * and stops, so only one message appears per tap. The meeting type is not checked here.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etTitle.getText().toString())) {
            ToastUtils.show(R.string.class_meeting_title_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(etContent.getText().toString())) {
            ToastUtils.show(R.string.class_meeting_content_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(tvDate.getText().toString())) {
            ToastUtils.show(R.string.class_meeting_date_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(etLocation.getText().toString())) {
            ToastUtils.show(R.string.class_meeting_location_hint);
            return false;
        }
        return true;
    }

    /**
     * Posts the whole edited record with mDetailId; the progress dialog is cancelled in both the
     * error and response paths, and the screen closes only when the error code is 0.
     */
    private void submitForm() {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_edit", JUtils.getToken(mContext));
        KLog.d(url);
        ToolUtils.showProgressDialog(mContext, "上传中..");
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("id", mDetailId);
        builder.addParams("title", etTitle.getText().toString())
                .addParams("content", etContent.getText().toString())
                .addParams("date", tvDate.getText().toString())
                .addParams("addr", etLocation.getText().toString())
                .addParams("type_id", mConferenceTypeId);
        // An empty list sends no "attid" parameter at all rather than an empty one.
        if (!EmptyUtil.isNullOrEmpty(uploadFile)) {
            // Builds a comma-separated id list, for example attids 12 and 15 give "12,15," and the
            // trailing comma is removed below to give "12,15".
            StringBuilder uploadFileId = new StringBuilder();
            for (UploadFileModel model : uploadFile) {
                uploadFileId.append(model.getAttid()).append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(uploadFileId.toString()) && uploadFileId.length() > 0) {
                uploadFileId.deleteCharAt(uploadFileId.length() - 1);
            }
            builder.addParams("attid", uploadFileId.toString());
        }
        // Same joining as above for image ids, sent as "imgid".
        if (!EmptyUtil.isNullOrEmpty(uploadImage)) {
            StringBuilder uploadImageId = new StringBuilder();
            for (UploadFileModel model : uploadImage) {
                uploadImageId.append(model.getAttid()).append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(uploadImageId.toString()) && uploadImageId.length() > 0) {
                uploadImageId.deleteCharAt(uploadImageId.length() - 1);
            }
            builder.addParams("imgid", uploadImageId.toString());
        }
        builder.build().writeTimeOut(100000)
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
                            KLog.json(response);
                            BaseTRes<String> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            ToastUtils.show(res.getMessage());
                            if (res.getError() == 0) {
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block so the dialog closes even when parsing fails.
                        ToolUtils.cancelProgressDialog();
                    }
                });
    }

    /**
     * One handler for the back button, submit, date row, add-image button, type row and add-file
     * button; most branches pass through isFastClickAction keyed by view id to ignore rapid
     * repeats.
     */
    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.rlDate, R.id.ibAddImage, R.id.rlMeetingType, R.id.apply_select_file_ib})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn://提交申请
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {
                        submitForm();
                    }
                }
                break;
            case R.id.ibAddImage:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Requests the image-read permissions first; the launcher's callback opens the
                    // picker.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            case R.id.rlDate:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The date field text doubles as the dialog's starting value and must match
                    // "yyyy-MM-dd HH:mm" to be parsed.
                    showSelectTimeDialog(tvDate, tvDate.getText().toString(), "yyyy-MM-dd HH:mm");
                }
                break;
            case R.id.rlMeetingType:
                new MaterialDialog.Builder(mContext)
                        .title(R.string.class_meeting_type_hint)
                        .items(typeList)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                try {
                                    // which indexes typeModelList directly, which holds because
                                    // typeList was built from it in the same order; an index error
                                    // is printed and leaves the current type unchanged.
                                    tvConferenceType.setText(typeModelList.get(which).getName());
                                    mConferenceTypeId = typeModelList.get(which).getId();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.apply_select_file_ib:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    onPickDoc();
                }
                break;
        }
    }

    /**
     * Handles results from the older file picker, which delivers selected documents under
     * "SELECTED_DOCS"; each Uri is uploaded in its own request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // For request code 0, a result code of 1 closes this screen as well.
                if (resultCode == 1) {
                    finish();
                }
                break;
            // documents chosen with the file picker
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (docPaths != null) {
                        for (Uri uri : docPaths) {
                            uploadFile(uri);
                        }
                    }
                }
                break;
        }
    }
}
