/*
 * Lets a student fill in and submit a class meeting record: meeting types, title, minutes, date
 * and location, plus uploaded documents and photos. onCreate binds the views and reads the user's
 * name, department and id card from the "info" preferences. It then requests the student's class
 * and the list of meeting types from the conference API, preselecting the first type. Each picked
 * document or image is uploaded at once, and the server's UploadFileModel is appended to
 * uploadFile or uploadImage, which feed the two adapters. On submit, checkParams gates submitForm,
 * which sends the form plus the joined attid values and closes the screen on success.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.app.Activity;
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

import androidx.activity.result.ActivityResultCallback;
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
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.conference.model.ClassConferenceListModel;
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

public class ClassConferenceAddActivity extends BaseActivity {

    private Context mContext;
    private SharedPreferences preferences;
    /**
     * mName, mDepartment and mIdCard are read once in initConstants and default to an empty string
     * when the key is absent; mIdCard is only used to build the token for the personal info
     * request.
     */
    private String mName;
    private String mDepartment;
    private String mIdCard;

    /**
     * Set by getPersonInfo only when the response carries data, so it stays null if that request
     * fails or returns nothing.
     */
    private ShowStudentBasicModel studentModel;

    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_proposer_tv)
    TextView base_proposer_tv;
    @BindView(R.id.base_apply_department_tv)
    TextView base_apply_department_tv;

    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvConferenceType)
    TextView tvConferenceType;
    @BindView(R.id.etLocation)
    EditText etLocation;

    /**
     * Shows the uploadFile list; each refresh passes the whole list again through setPaths.
     */
    private ShowServerFileAdapter mAdapter; // 文件列表适配器
    /**
     * Null until getConferenceType succeeds; typeList holds the names in the same order, so an
     * index checked in the type dialog selects the matching entry here.
     */
    private List<ConferenceTypeModel> typeModelList;
    private List<String> typeList = new ArrayList<>();

    // 附件
    private ArrayList<UploadFileModel> uploadFile = new ArrayList<>();
    /**
     * Both attachment lists grow only from successful upload responses (error 0), and only
     * documents can be removed, through the delete callback in initAtt; their attid values become
     * the "attid" and "imgid" form fields on submit.
     */
    private ArrayList<UploadFileModel> uploadImage = new ArrayList<>();

    private StateViewModel viewModel;
    /**
     * Read from the "id" intent extra; in the shown code it is only sent as task_id by
     * requestDetail.
     */
    private String detailId;

    private String mFileLabel;  //文件标签

    /**
     * Built in initViews and reused by selectPicture each time the image picker is opened.
     */
    private GlobalSetting mGlobalSetting;
    private int maxSelect = 10;
    private ImageServerGridAdapter mImageAdapter; // 图片列表适配器
    /**
     * Comma-joined ids of the chosen meeting types, sent as type_id; starts as the first type's id
     * and is rebuilt by the type dialog.
     */
    private String mConferenceTypeId;
    /**
     * Indexes checked in the type dialog; null until the types load, then {0}, and replaced by
     * each selection.
     */
    private Integer[] typeSelectIndex;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    /**
     * Created in initViews; on Android 12 and later its callback receives the picked document
     * URIs.
     */
    private DocumentPickerHelper documentPickerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_conference_add);
        // Binding must run before initViews and initAtt, which use the bound views; otherwise
        // those fields would still be null.
        ButterKnife.bind(this);
        // initConstants runs before initViews because initViews displays mName and mDepartment
        // read here.
        initConstants();
        initViews();
        initAtt();
        // Both requests are asynchronous; getPersonInfo may later replace the department label
        // with the class name.
        getPersonInfo();
        getConferenceType();
    }

    private void initConstants() {
        mContext = this;
        viewModel = new ViewModelProvider(this).get(StateViewModel.class);

        preferences = mContext.getSharedPreferences("info",
                Activity.MODE_PRIVATE);
        mName = preferences.getString("name", "");
        mDepartment = preferences.getString("depart_name", "");
        mIdCard = preferences.getString("cid", "");
        // getIntent() is the intent that started this activity; a missing "id" extra leaves
        // detailId null.
        detailId = getIntent().getStringExtra("id");
    }

    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        // The applicant and department rows of the shared layout are relabelled here for the
        // meeting form.
        tvProposerTitle.setText("添加人");
        base_proposer_tv.setText(mName);
        tvApplyDepartmentTitle.setText("所属系部");
        base_apply_department_tv.setText(mDepartment);
        headerTitle.setText(R.string.class_meeting_add);

        // Camera and album are both limited to images; the album shows a selection counter and
        // allows originals up to maxOriginalSize(20).
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());

        AlbumSetting albumSetting = new AlbumSetting(false);
        albumSetting.mimeTypeSet(MimeType.ofImage()).countable(true).originalEnable(true).maxOriginalSize(20);

        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        // Picked images pass through this compression listener before they are returned.
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
        documentPickerHelper = new DocumentPickerHelper(this);
        // Only the first URI of the picker result is uploaded, and it goes to the document list,
        // not the image list.
        documentPickerHelper.initDocumentPicker((resultCode, resultUris) -> {
            uploadFile(resultUris.get(0));
        });
    }

    private void getPersonInfo() {
        // The token for this request is built from the stored id card, unlike the other requests,
        // which use JUtils.getToken(mContext).
        final String url = ApiService.getStudentParamUrl("persional", JUtils.getToken(mContext, mIdCard));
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
                    // The custom GsonTypeAdapterFactory is registered here, while the other
                    // responses in this class are parsed with GsonUtils.
                    BaseTRes<ShowStudentBasicModel> baseTRes = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create()
                            .fromJson(response, new TypeToken<BaseTRes<ShowStudentBasicModel>>() {
                            }.getType());
                    // On data, the second row switches from department to class and shows the
                    // value of getXueji().getBjmc(); without data the department from preferences
                    // stays visible.
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                        studentModel = baseTRes.getData();
                        tvApplyDepartmentTitle.setText("所属班级");
                        base_apply_department_tv.setText(studentModel.getXueji().getBjmc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getConferenceType(){
        // Fetches the selectable meeting types from the conference_type action of the conference
        // API.
        final String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_type", JUtils.getToken(mContext));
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
                    BaseTRes<List<ConferenceTypeModel>> baseTRes = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create()
                            .fromJson(response, new TypeToken<BaseTRes<List<ConferenceTypeModel>>>() {
                            }.getType());
                    // Only a non-empty list replaces the types, so the get(0) below always has an
                    // entry.
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                        typeModelList = baseTRes.getData();
                        // Cleared first so a repeated response does not append duplicate names to
                        // the dialog items.
                        typeList.clear();
                        for (ConferenceTypeModel model : typeModelList){
                            typeList.add(model.getName());
                        }
                        tvConferenceType.setText(typeModelList.get(0).getName());
                        mConferenceTypeId = typeModelList.get(0).getId();
                        // Keeps the dialog's preselection in step with the default shown above.
                        typeSelectIndex = new Integer[]{0};
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void selectPicture() {
        // 去相册界面选中回显文件列表
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    @Override
    protected void selectImageBack(List<LocalMedia> localMediaList) {
        super.selectImageBack(localMediaList);
        if (!EmptyUtil.isNullOrEmpty(localMediaList)){
            for (LocalMedia localMedia : localMediaList){
                uploadFile(localMedia);
            }
        }
    }

    public void onPickDoc() {
        uploadFile.size();
        // The document picker is refused once the document list holds 9 entries; images are
        // counted separately.
        if (uploadFile.size() == 9){
            ToastUtils.show("已达附件上传上限 9 件");
            return;
        }
        // Android 12 (API 31) and later use DocumentPickerHelper, whose result comes back through
        // the callback set in initViews. Older versions use FilePickerBuilder, and their selection
        // is read in onActivityResult under REQUEST_CODE_DOC with the "SELECTED_DOCS" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            documentPickerHelper.pickDocument();
        } else {
            // The legacy picker also allows images, caps a file at 100 * 1024 * 1024 = 104,857,600
            // bytes and returns one item, which arrives in onActivityResult.
            FilePickerBuilder.Companion.getInstance()
                    .enableImagePicker(true)
                    .setImageSizeLimit(100 * 1024 * 1024)
                    .setMaxCount(1)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }
    }

    private void initAtt() {
        //设置 Adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Nested scrolling is off so the document list scrolls with the surrounding page instead
        // of on its own.
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(linearLayoutManager);
        mAdapter = new ShowServerFileAdapter(mContext, new ShowServerFileAdapter.OnDeleteFileClickListener() {

            @Override
            public void onDeleteFileClick(int position) {
                // Removes by adapter position and hands the list back to the adapter; an
                // out-of-range position throws inside the try and is only printed.
                try {
                    uploadFile.remove(position);
                    mAdapter.setPaths(uploadFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        applyAccessoryRv.setAdapter(mAdapter);

        //设置 Adapter
        mAdapter.setPaths(uploadFile);

        // 文件item被点击
        mAdapter.setOnItemClickListener(position -> JFileUtils.downloadFile2(mContext, uploadFile.get(position).getUrl(), uploadFile.get(position).getOrigin()));

        // 图片配置
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
                //重写此方法，禁止 RecyclerView 滑动不起来的问题
            }
        });
        // The adapter's add tile opens the picker directly, without the permission request that
        // the ibAddImage button goes through.
        mImageAdapter = new ImageServerGridAdapter(this, new ImageServerGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                selectPicture();
            }
        });
        recyclerView.setAdapter(mImageAdapter);
        mImageAdapter.setSelectList(uploadImage);
        // 点击事件
        mImageAdapter.setItemClickListener((v, model, position) -> {
            // Taps that come too fast after the previous one are dropped by isFastClick2.
            if (ToolUtils.isFastClick2()) {
                JFileUtils.downloadFile2(mContext, model.getUrl(), model.getOrigin());
            }
        });
    }

    //显示日期时间选择，选中结果写入 tvTime
    private void showSelectTimeDialog(final TextView tvTime, String leaseTime, String format) {
        // The calendar starts at the current time; when the row already holds a value it is parsed
        // with the same format, and a parse failure keeps the current time.
        final Calendar c = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(leaseTime)) {
            try {
                c.setTimeInMillis(TimeUtils.string2Timestamp(leaseTime, format));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog dialog = new DateTimeDialog(mContext, c, true, format);
        // The picked date and time arrive already formatted and are written straight into the
        // target TextView.
        dialog.setOnDateTimeSetListener((datePicker, timePicker, format1) -> tvTime.setText(format1));
    }

    /**
     * Document upload: resolves a file path and display name from the content URI and posts it as
     * the "file" part to the conference_uploader action.
     */
    private void uploadFile(Uri uri){
        final String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_uploader", JUtils.getToken(mContext));
        KLog.d(url);

        String path = JFileUtils.getPath(mContext, uri);
        String filename = JFileUtils.getFileName(mContext, uri);
        File file = new File(path);
        // A path with no readable file ends the upload silently, without a toast or progress
        // dialog.
        if (!file.exists()){
            return;
        }
        ToolUtils.showPostingDialog(mContext);
        // Each timeout is 100000 ms (100 s) so large attachments are not cut off by the client's
        // defaults.
        OkHttpUtils.post().addFile("file",  filename, file).url(url).build()
                .writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // The posting dialog is dismissed on both failure and response, so it
                        // never stays open after a request ends.
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.dismissPostingDialog();
                            KLog.json(response);
                            BaseTRes<UploadFileModel> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<UploadFileModel>>() {
                            }.getType());
                            // The server message is shown whether or not the upload succeeded;
                            // only error 0 adds the returned record to the list.
                            ToastUtils.show(baseTRes.getMessage());
                            if (baseTRes.getError() == 0){
                                uploadFile.add(baseTRes.getData());
                                mAdapter.setPaths(uploadFile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Image upload: the same endpoint as documents, but the result is added to uploadImage and the
     * grid adapter.
     */
    private void uploadFile(LocalMedia localMedia){
        final String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_uploader", JUtils.getToken(mContext));
        KLog.d(url);

        File file = null;
        // Prefers the real path resolved by ToolUtils and falls back to the media's available path
        // when that is empty.
        if (!EmptyUtil.isNullOrEmpty(ToolUtils.getFileRealPath(mContext, localMedia))){
            file = new File(ToolUtils.getFileRealPath(mContext, localMedia));
        } else {
            file = new File(localMedia.getAvailablePath());
        }
        // Unlike the URI overload, a missing file here is reported to the user with a toast.
        if (EmptyUtil.isNullOrEmpty(file) || !file.exists()){
            ToastUtils.show("访问文件失败");
            return;
        }

        ToolUtils.showPostingDialog(mContext);
        OkHttpUtils.post().addFile("file", file.getName(), file).url(url).build()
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
                            BaseTRes<UploadFileModel> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<UploadFileModel>>() {
                            }.getType());
                            ToastUtils.show(baseTRes.getMessage());
                            if (baseTRes.getError() == 0){
                                uploadImage.add(baseTRes.getData());
                                mImageAdapter.setSelectList(uploadImage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    void requestDetail(){
        final String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_undo_class", JUtils.getToken(mContext));
        KLog.d(url);

        // Requests the conference_undo_class action with detailId as task_id.
        OkHttpUtils.get().url(url).addParams("task_id", detailId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        BaseTRes<List<ClassConferenceListModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<ClassConferenceListModel>>>() {
                        }.getType());

                        if (baseTRes.isSuccess()) {
                            EmptyUtil.isNullOrEmpty(baseTRes.getData());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }

    /**
     * Checks run in form order and stop at the first failure, which shows its hint and returns
     * false.
     */
    private boolean checkParams(){
        // Both the displayed type names and the id string must be non-empty; clearing every type
        // in the dialog empties both and fails here.
        if (EmptyUtil.isNullOrEmpty(tvConferenceType.getText().toString()) || EmptyUtil.isNullOrEmpty(mConferenceTypeId)){
            ToastUtils.show(R.string.class_meeting_type_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etTitle.getText().toString())){
            ToastUtils.show(R.string.class_meeting_title_hint);
            return false;
        }
        // Minutes text and photos are alternatives: empty content with one uploaded image passes,
        // while empty content and no images fails.
        if (EmptyUtil.isNullOrEmpty(etContent.getText().toString()) && EmptyUtil.isNullOrEmpty(uploadImage)){
            ToastUtils.show("请输入会议纪要或上传会议照片");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(tvDate.getText().toString())){
            ToastUtils.show(R.string.class_meeting_date_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etLocation.getText().toString())){
            ToastUtils.show(R.string.class_meeting_location_hint);
            return false;
        }
        return true;
    }

    private void submitForm() {
        final String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_add", JUtils.getToken(mContext));
        KLog.d(url);

        ToolUtils.showProgressDialog(mContext, "上传中..");

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        // type_id may hold several ids, as built by the type dialog.
        postFormBuilder.addParams("title", etTitle.getText().toString()).addParams("content", etContent.getText().toString())
                .addParams("date", tvDate.getText().toString()).addParams("addr", etLocation.getText().toString())
                .addParams("type_id", mConferenceTypeId);
        // The field is sent only when documents exist; for attids 11 and 12 the loop builds
        // "11,12," and the trailing comma is removed, giving "11,12".
        if (!EmptyUtil.isNullOrEmpty(uploadFile)){
            StringBuilder stringBuilder = new StringBuilder();
            for (UploadFileModel uploadModel : uploadFile){
                stringBuilder.append(uploadModel.getAttid());
                stringBuilder.append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(stringBuilder.toString()) && stringBuilder.length() > 0){
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            postFormBuilder.addParams("attid", stringBuilder.toString());
        }
        // Images are joined the same way into "imgid", again omitted when the list is empty.
        if (!EmptyUtil.isNullOrEmpty(uploadImage)){
            StringBuilder stringBuilder = new StringBuilder();
            for (UploadFileModel uploadModel : uploadImage){
                stringBuilder.append(uploadModel.getAttid());
                stringBuilder.append(",");
            }
            if (!EmptyUtil.isNullOrEmpty(stringBuilder.toString()) && stringBuilder.length() > 0){
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            postFormBuilder.addParams("imgid", stringBuilder.toString());
        }
        postFormBuilder.build()
                .writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The progress dialog is cancelled on network failure as well as after a
                        // response.
                        ToastUtils.show(R.string.base_server); ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<String> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            ToastUtils.show(baseTRes.getMessage());
                            // Only error 0 closes the screen; any other result keeps the form so
                            // the user can correct it.
                            if (baseTRes.getError() == 0){
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, so the dialog closes even when parsing the
                        // response throws.
                        ToolUtils.cancelProgressDialog();
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 0 and result code 1 also closes this screen.
        if (requestCode == 0) {
            if (resultCode == 1){
                finish();
            }
        }
        else if (requestCode == FilePickerConst.REQUEST_CODE_DOC) {
            if (resultCode == Activity.RESULT_OK && data != null){
                // Results from the legacy picker arrive as a URI list under "SELECTED_DOCS"; each
                // URI is uploaded in its own request.
                ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (docPaths != null){
                    for (Uri uri : docPaths){
                        uploadFile(uri);
                    }
                }
            }
        }
    }

    @OnClick({R.id.rlDate, R.id.ibAddImage, R.id.base_approve_btn, R.id.header_back, R.id.rlClassName, R.id.apply_select_file_ib, R.id.rlMeetingType})
    public void onClick(View view) {
        // Apart from header_back, each action is guarded by isFastClickAction keyed on the view
        // id, so a repeated tap on the same control is ignored.
        switch (view.getId()) {
            case R.id.header_back: finish(); break;
            case R.id.rlClassName:
                // This row only records the click with the fast-click guard and opens nothing.
                ToolUtils.isFastClickAction(view.getId());
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) submitForm();
                }
                break;
            case R.id.rlDate:{
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The current text is passed back in so the picker opens at the date already
                    // chosen.
                    showSelectTimeDialog(tvDate, tvDate.getText().toString(), "yyyy-MM-dd HH:mm");
                }
                break;
            }
            case R.id.apply_select_file_ib:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    onPickDoc();
                }
                break;
            case R.id.ibAddImage:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Images are picked only after the read permissions are requested; the
                    // launcher's callback opens the picker on success.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            case R.id.rlMeetingType: {
                // The dialog is built from typeList and preselects typeSelectIndex; before the
                // types load, the list is empty.
                new MaterialDialog.Builder(mContext)
                        .title(R.string.class_meeting_type_hint)
                        .items(typeList)
                        .itemsCallbackMultiChoice(typeSelectIndex, new MaterialDialog.ListCallbackMultiChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                                try {
                                    // The checked indexes are stored so the next opening shows the
                                    // same selection.
                                    typeSelectIndex = which;
                                    StringBuilder backId = new StringBuilder();
                                    StringBuilder backName = new StringBuilder();
                                    // For names A, B, C and checked indexes {0, 2}, the loop
                                    // builds "A,C," and the matching ids with a trailing comma;
                                    // the last comma is then removed.
                                    for (int index : which) {
                                        backId.append(typeModelList.get(index).getId());
                                        backId.append(",");
                                        backName.append(typeModelList.get(index).getName());
                                        backName.append(",");
                                    }
                                    // With no index checked both builders stay empty, the deletes
                                    // are skipped, and the type text and id become empty, which
                                    // checkParams later rejects.
                                    if (!EmptyUtil.isNullOrEmpty(backId.toString()))
                                        backId.deleteCharAt(backId.lastIndexOf(","));
                                    if (!EmptyUtil.isNullOrEmpty(backName.toString()))
                                        backName.deleteCharAt(backName.lastIndexOf(","));
                                    tvConferenceType.setText(backName.toString());
                                    mConferenceTypeId = backId.toString();
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        })
                        .positiveText(R.string.dialog_positive)
                        .negativeText(R.string.dialog_negative)
                        .build().show();
                break;
            }
        }
    }

    /**
     * 获取读取文件权限
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // If the permission check passes, the image picker opens; otherwise a dialog
                    // shows the set_read_permissions message.
                    if (ToolUtils.checkPermissionResult(result)) {
                        selectPicture();
                    } else Utils.showDialog(ClassConferenceAddActivity.this, getString(R.string.set_read_permissions));
                }
            });


}
