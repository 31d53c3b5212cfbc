/*
 * Shows one graduation handover to-do for a student and lets them complete it or withdraw it.
 * onCreate binds the views, reads the item id from the intent and calls getDetail, whose response
 * goes to setViews. setViews stores the item in mDetailInfo, shapes the form by its handler form
 * and state, and for handled items loads the submitted record through one of the get...Detail
 * methods. The button runs dealWithAction, which either opens a dialog or posts JSON through
 * dealWithGeneral; a successful post or a finishCallback value from the view model reloads the
 * detail. Proof images go from the permission request to the picker, then selectImageBack, then
 * uploadFile, which keeps the server path in uploadPath for the next submit.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.AuditModel;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.StudentApproveListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.CYLRModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.GeneralModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.HandoverFormByqxInfo;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ReceiveCertWayModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentTodoItemModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusProcessListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 学生待办详情
 */
@SuppressLint("NonConstantResourceId")
public class StudentTodoDetailActivity extends BaseActivity {

    /**
     * headerBack closes the screen through onClickView, and headerTitle is set in initView.
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    /**
     * Summary text and creation time of the to-do, both filled by setViews from the loaded item.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Shown only when a handled-record query returns a create time, and then it holds the
     * completion time.
     */
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * Generic result rows: each get...Detail method makes visible and fills only the rows it
     * needs, so what each row means depends on the handler form being shown.
     */
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    /**
     * Row that starts picking a proof image; its click goes through the permission launcher first.
     * setViews shows or hides it by handler form and hides it for states 3 to 5.
     */
    @BindView(R.id.llDownloadModel)
    LinearLayout llDownloadModel;
    /**
     * Two-tab choice used by the cylr form: the first tab reports "1" and the second "0". The
     * selection is kept in cylrType and switches between the image row and etReason.
     */
    @BindView(R.id.tcvSelect)
    TabControlView tcvSelect;
    /**
     * Free-text reason that dealWithAction requires when cylrType is "0".
     */
    @BindView(R.id.etReason)
    EditText etReason;

    /**
     * Label above the picker row; setViews retitles it for cylr items and for general items that
     * need an uploaded proof.
     */
    @BindView(R.id.tvActionTitle)
    TextView tvActionTitle;
    /**
     * Approval history list backed by mAdapter; its container clContent stays hidden until
     * setViews finds an approve user.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shows either the image just uploaded by uploadFile or the image stored in a handled record.
     */
    @BindView(R.id.ivUploadImage)
    ImageView ivUploadImage;
    /**
     * Main action button. It is hidden in initView, shown by setViews for states 1, 2 and 6, and
     * relabelled for withdrawal by getGcDetail; onClickView routes its taps.
     */
    @BindView(R.id.uploadBtn)
    TextView uploadBtn;
    /**
     * Container of the approval history, made visible by setViews only when the item has an
     * approve user.
     */
    @BindView(R.id.clContent)
    ConstraintLayout clContent;
    /**
     * Status stamp that setViews sets for states 5 and 6 and hides for every other state.
     */
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;

    /**
     * Card for the graduation destination record, shown or hidden by getGraduateDestination and
     * filled by setByqxViews.
     */
    @BindView(R.id.cvByqx)
    CardView cvByqx;
    /**
     * Ten destination rows whose meaning depends on the destination type handled in setByqxViews.
     */
    @BindView(R.id.tvByqxContent1)
    TextView tvByqxContent1;
    @BindView(R.id.tvByqxContent2)
    TextView tvByqxContent2;
    @BindView(R.id.tvByqxContent3)
    TextView tvByqxContent3;
    @BindView(R.id.tvByqxContent4)
    TextView tvByqxContent4;
    @BindView(R.id.tvByqxContent5)
    TextView tvByqxContent5;
    @BindView(R.id.tvByqxContent6)
    TextView tvByqxContent6;
    @BindView(R.id.tvByqxContent7)
    TextView tvByqxContent7;
    @BindView(R.id.tvByqxContent8)
    TextView tvByqxContent8;
    @BindView(R.id.tvByqxContent9)
    TextView tvByqxContent9;
    @BindView(R.id.tvByqxContent10)
    TextView tvByqxContent10;
    /**
     * Card with the proxy pickup images, shown by getGcDetail only when the receive way is "2".
     */
    @BindView(R.id.cvStudentSignInfo)
    CardView cvStudentSignInfo;
    @BindView(R.id.ivStudentFront)
    ImageView ivStudentFront;
    @BindView(R.id.ivStudentBack)
    ImageView ivStudentBack;
    @BindView(R.id.ivStudentSign)
    ImageView ivStudentSign;
    /**
     * List attached to mApproveAdapter in initView.
     */
    @BindView(R.id.studentApproveRecyclerView)
    RecyclerView studentApproveRecyclerView;

    /**
     * Adapter for the approval history; setViews replaces its list with a single AuditModel built
     * from the item's approve fields.
     */
    private StatusProcessListAdapter mAdapter;

    /**
     * This activity itself, set in initConstant before any request uses it for tokens, Glide loads
     * or layout managers.
     */
    private Context mContext;

    /**
     * Picker configuration built once in initView and reused by every selectImage call.
     */
    private GlobalSetting mGlobalSetting;
    /**
     * 图片上传地址
     */
    private String uploadPath;

    private StudentApproveListAdapter mApproveAdapter;

    /**
     * Full address of the image stored in a handled record, built by the get...Detail methods by
     * joining the file server base and the returned relative path.
     */
    private String mUploadImagePath;

    /**
     * View model scoped to this activity through ViewModelProvider; a value on its finishCallback
     * makes this screen reload the detail.
     */
    private GraduateAdminViewModel viewModel;

    /**
     * Id from the "id" extra. It is sent as the detail query parameter, as objId in submissions,
     * and as the item id handed to each dialog.
     */
    private String detailId;

    /**
     * Current cylr choice, "1" or "0". initView sets it to "1" to match the default first tab, and
     * the tab listener updates it.
     */
    private String cylrType;

    /**
     * Value of the "comeType" extra.
     */
    private String comeFrom;

    /**
     * The last loaded to-do, assigned by setViews; dealWithAction, onClickView, getGeneralDetail
     * and getGcDetail all read it.
     */
    private StudentTodoItemModel mDetailInfo;

    private int maxSelect = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in this order because initView needs mContext and viewModel from
        // initConstant, and getDetail needs detailId and mContext and fills views bound just
        // before.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graduate_student_todo_form);
        // Binding has to follow setContentView so that the @BindView fields resolve to views in
        // the inflated layout; every later step touches them.
        ButterKnife.bind(this);
        initConstant();
        initView();
        getDetail();
    }

    /**
     * Reads the launch extras and creates the view model. It must run before initView, which
     * observes viewModel, and before getDetail, which sends detailId.
     */
    private void initConstant() {
        mContext = this;
        viewModel = new ViewModelProvider(this).get(GraduateAdminViewModel.class);
        getSharedPreferences("info", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so detailId is null in that case.
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
    }

    /**
     * Sets up the cylr tabs, the reload observer, both lists and the picker. The button stays
     * hidden here until setViews decides the item can be handled.
     */
    private void initView() {
        headerTitle.setText("详情");
        uploadBtn.setVisibility(View.GONE);
        try {
            // Labels and values pair by index, so picking the first label reports "1" and picking
            // the second reports "0".
            String[] label = new String[]{"团关系已转出", "团关系未转出"};
            String[] value = new String[]{"1", "0"};
            // Matches setDefaultSelection(0) below, so cylrType is correct even if the user never
            // touches the tabs.
            cylrType = "1";
            tcvSelect.setItems(label, value);
            tcvSelect.setDefaultSelection(0);
            tcvSelect.setEqualWidth(true);//是否平分空间
            tcvSelect.setStretch(true);//是否拉伸
            // Choosing "1" shows the picker row and hides the reason, and the preview comes back
            // only if an earlier upload set uploadPath. Choosing "0" hides the preview and the
            // picker row and shows the reason box. uploadPath itself is not touched when switching
            // tabs.
            tcvSelect.setOnTabSelectionChangedListener((selectedLabel, selectedValue) -> {
                cylrType = selectedValue;
                if ("1".equals(selectedValue)) {
                    llDownloadModel.setVisibility(View.VISIBLE);
                    etReason.setVisibility(View.GONE);
                    if (!EmptyUtil.isNullOrEmpty(uploadPath)) {
                        ivUploadImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivUploadImage.setVisibility(View.GONE);
                    etReason.setVisibility(View.VISIBLE);
                    llDownloadModel.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            // A failure while setting up the tabs is only printed, so the rest of initView still
            // runs.
            e.printStackTrace();
        }
        // Each value posted to finishCallback reloads the detail. With this activity as lifecycle
        // owner, values arrive only while it is at least started, and the observer is removed on
        // destroy.
        viewModel.finishCallback.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                getDetail();
            }
        });
        // Hidden until setViews has an approver to show.
        clContent.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is kept in mAdapter so that setViews can replace its list later.
        recyclerView.setAdapter(mAdapter = new StatusProcessListAdapter());

        studentApproveRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        studentApproveRecyclerView.setAdapter(mApproveAdapter = new StudentApproveListAdapter());

        // Camera and album both accept only images. The album also enables counting, original
        // images and an original size limit of 20.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false).mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);


        // Built once here; selectImage adds the image engine and the selection limits on each
        // launch.
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);

        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
    }

    /**
     * 获取详情
     */
    private void getDetail() {
        // Sends the to-do id with the user token as a GET, and the answer is parsed as a
        // JBaseResponse of StudentTodoItemModel.
        String url = ApiService.getGraduateUrl("api/handover/student-msg-detail");
        KLog.d(url);
        OkHttpUtils.get().addHeader("X-Access-Token", JUtils.getToken(mContext))
                .addParams("id", detailId)
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast, so the page keeps whatever it showed
                // before.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<StudentTodoItemModel> result = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<StudentTodoItemModel>>() {
                            }.getType());
                    // Only a successful, non-empty result reaches setViews; otherwise nothing on
                    // screen changes. If parsing yields null, the call on it throws inside the try
                    // and the exception is only printed.
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                        setViews(result.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the picker with the shared settings, Glide as the image engine and the per-media-type
     * limits given here; the picked media come back through requestLauncherACR.
     */
    private void selectImage() {
        mGlobalSetting.imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(
                        null,
                        1,
                        0,
                        0,
                        0,
                        0,
                        0
                )
                .forResult(requestLauncherACR);
    }

    // 照片选择回调
    @Override
    protected void selectImageBack(List<LocalMedia> result) {
        // Each picked item is turned into a file path and uploaded, and items whose file does not
        // exist are skipped without a message. If two images are picked, uploadFile runs twice and
        // uploadPath keeps whichever response arrives last.
        super.selectImageBack(result);
        // A null or empty list does nothing.
        if (!EmptyUtil.isNullOrEmpty(result)) {
            for (LocalMedia model : result) {
                // ToolUtils.getFileRealPath maps the media entry to a path on disk, which is
                // checked for existence before upload.
                String path = ToolUtils.getFileRealPath(mContext, model);
                File file = new File(path);
                if (file.exists()) {
                    uploadFile(file);
                }
            }
        }
    }

    /**
     * 文件上传
     */
    private void uploadFile(File cameraFile) {
        // Progress dialog that both callbacks below cancel.
        ToolUtils.showProgressDialog(StudentTodoDetailActivity.this, "上传中...");
        String url = ApiService.getGraduateUrl("sys/common/upload_old");
        KLog.d(url);
        // Multipart POST with biz "handover" and the file under the "file" field. In this library
        // the three timeouts are in milliseconds, so each is 100 seconds.
        OkHttpUtils.post()
                .url(url)
                .addParams("biz", "handover")
                .addFile("file", cameraFile.getName(), cameraFile)
                .addHeader("X-Access-Token", JUtils.getToken(StudentTodoDetailActivity.this))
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
                        // Cancelled before parsing, so a malformed answer still closes the dialog.
                        ToolUtils.cancelProgressDialog();
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<String> result = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<String>>() {
                                    }.getType());
                            // On a server-side failure the message is shown and uploadPath keeps
                            // its previous value.
                            if (!result.getSuccess()) {
                                ToastUtils.show(result.getMessage());
                                return;
                            }
                            // This relative path is what dealWithAction later sends as accessory
                            // or img.
                            uploadPath = result.getResult();
                            ivUploadImage.setVisibility(View.VISIBLE);
                            // The preview address joins the file server base, the returned path,
                            // and the current app token as a query parameter.
                            Glide.with(mContext).load("https://files.school.example/server/sys/common/static/"
                                    + uploadPath + "?token="
                                    + JUtils.getToken(com.blankj.utilcode.util.Utils.getApp())).into(ivUploadImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shapes the form from the loaded item in three passes. The handler form picks the labels and
     * input rows; the state decides button visibility and whether the stored record is fetched;
     * and the state again picks the stamp and the approval history. All passes share one try, so
     * an exception in any step, such as a null handler form or state reaching a string switch,
     * skips the remaining steps and is only printed.
     */
    private void setViews(StudentTodoItemModel data) {
        try {
            tvTitle.setText(data.getMsgAbstract());
            tvTime.setText(data.getCreateTime());
            // Stored before the switches, so the click handlers and the record queries started
            // below see this item.
            mDetailInfo = data;
            String action = data.getHandlerForm();
            // Forms not listed here, such as byqx, keep the button text and rows from the layout.
            switch (action) {
                // graduation_certificate, ykt and fyjs only relabel the button, because
                // dealWithAction handles their input in dialogs.
                case "graduation_certificate":
                    uploadBtn.setText("办理");
                    break;
                // only_confirm needs no proof, so the picker row is hidden.
                case "only_confirm":
                    llDownloadModel.setVisibility(View.GONE);
                    uploadBtn.setText("办理");
                    break;
                case "ykt":
                    uploadBtn.setText("办理");
                    break;
                case "cylr":
                    // cylr shows the choice tabs and the picker row, which matches the default "1"
                    // tab.
                    tcvSelect.setVisibility(View.VISIBLE);
                    llDownloadModel.setVisibility(View.VISIBLE);
                    tvActionTitle.setText("上传转出成功截图");
                    uploadBtn.setText("办理");
                    break;
                case "general":
                    // With allowNoMatter "1" the outcome is chosen in a dialog opened by
                    // dealWithAction, so the picker row is hidden; otherwise the student has to
                    // upload a confirmation screenshot.
                    if ("1".equals(data.getAllowNoMatter())) {
                        llDownloadModel.setVisibility(View.GONE);
                        uploadBtn.setText("办理");
                    } else {
                        llDownloadModel.setVisibility(View.VISIBLE);
                        uploadBtn.setText("办理");
                        tvActionTitle.setText("上传确认成功截图");
                    }
                    break;
                case "fyjs":
                    uploadBtn.setText("办理");
                    break;
            }
            // States "1" and "2" leave the item open for handling. States "3", "4" and "5" hide
            // every input and show the stored record read-only, and state "6" shows the button and
            // also loads the stored record. Any other state changes nothing in this switch.
            switch (data.getState()) {
                case "1":
                case "2":
                    uploadBtn.setVisibility(View.VISIBLE);
                    break;
                case "3":
                case "4":
                case "5":
                    // In the read-only states the button is hidden as well; getGcDetail is the
                    // only place that may show it again, for withdrawal.
                    uploadBtn.setVisibility(View.GONE);
                    llDownloadModel.setVisibility(View.GONE);
                    tcvSelect.setVisibility(View.GONE);
                    etReason.setVisibility(View.GONE);
                    // Each handler form has its own record query, only_confirm shares the general
                    // one, and an unlisted form loads no record.
                    if (!EmptyUtil.isNullOrEmpty(data.getHandlerForm())) {
                        switch (data.getHandlerForm()) {
                            case "general":
                                getGeneralDetail(data.getId());
                                break;
                            case "byqx":
                                getGraduateDestination(data.getId());
                                break;
                            case "fyjs":
                                getPayDetail(data.getId());
                                break;
                            case "ykt":
                                getCardRefundDetail(data.getId());
                                break;
                            case "cylr":
                                getCylrDetail(data.getId());
                                break;
                            case "only_confirm":
                                getGeneralDetail(data.getId());
                                break;
                            case "graduation_certificate":
                                getGcDetail(data.getId());
                                break;
                        }
                    }
                    break;
                // State "6" keeps the button usable while still showing what was submitted before.
                case "6":
                    uploadBtn.setVisibility(View.VISIBLE);
                    if (!EmptyUtil.isNullOrEmpty(data.getHandlerForm())) {
                        switch (data.getHandlerForm()) {
                            case "general":
                                getGeneralDetail(data.getId());
                                break;
                            case "byqx":
                                getGraduateDestination(data.getId());
                                break;
                            case "fyjs":
                                getPayDetail(data.getId());
                                break;
                            case "ykt":
                                getCardRefundDetail(data.getId());
                                break;
                            case "cylr":
                                getCylrDetail(data.getId());
                                break;
                            case "only_confirm":
                                getGeneralDetail(data.getId());
                                break;
                            case "graduation_certificate":
                                getGcDetail(data.getId());
                                break;
                        }
                    }
                    break;
            }
            // The approval history is a single entry built from the approve fields, added only
            // when an approve user is set. State "2" hides the stamp, "5" uses the conclude stamp,
            // "6" the not-pass stamp, and every other state hides it.
            if ("2".equals(data.getState())) {
                if (!EmptyUtil.isNullOrEmpty(data.getApproveUser())) {
                    clContent.setVisibility(View.VISIBLE);
                    List<AuditModel> auditModelList = new ArrayList<>();
                    AuditModel model = new AuditModel();
                    model.setAuditSuggest(mDetailInfo.getApproveRemark());
                    // An empty approve time becomes an empty string; otherwise TimeUtils reformats
                    // it using the two patterns given.
                    model.setAuditTime(!EmptyUtil.isNullOrEmpty(mDetailInfo.getApproveTime()) ? TimeUtils.getTime2String(mDetailInfo.getApproveTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss") : "");
                    model.setUname(mDetailInfo.getApproveUser_dictText());
                    auditModelList.add(model);
                    mAdapter.setInfoList(auditModelList);
                    ivDetailStatus.setVisibility(View.GONE);
                }
            } else if ("5".equals(data.getState())) {
                // Unlike the state "2" branch, the stamp is shown even when no approve user is
                // set.
                ivDetailStatus.setImageResource(R.mipmap.ic_detail_conclude);
                ivDetailStatus.setVisibility(View.VISIBLE);
                if (!EmptyUtil.isNullOrEmpty(data.getApproveUser())) {
                    clContent.setVisibility(View.VISIBLE);
                    List<AuditModel> auditModelList = new ArrayList<>();
                    AuditModel model = new AuditModel();
                    model.setAuditSuggest(mDetailInfo.getApproveRemark());
                    model.setAuditTime(!EmptyUtil.isNullOrEmpty(mDetailInfo.getApproveTime()) ? TimeUtils.getTime2String(mDetailInfo.getApproveTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss") : "");
                    model.setUname(mDetailInfo.getApproveUser_dictText());
                    auditModelList.add(model);
                    mAdapter.setInfoList(auditModelList);
                }
            } else if ("6".equals(data.getState())) {
                // Not-pass stamp, shown alongside the visible button so the item can be handled
                // again.
                ivDetailStatus.setImageResource(R.mipmap.ic_item_not_pass);
                ivDetailStatus.setVisibility(View.VISIBLE);
                if (!EmptyUtil.isNullOrEmpty(data.getApproveUser())) {
                    clContent.setVisibility(View.VISIBLE);
                    List<AuditModel> auditModelList = new ArrayList<>();
                    AuditModel model = new AuditModel();
                    model.setAuditSuggest(mDetailInfo.getApproveRemark());
                    model.setAuditTime(!EmptyUtil.isNullOrEmpty(mDetailInfo.getApproveTime()) ? TimeUtils.getTime2String(mDetailInfo.getApproveTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss") : "");
                    model.setUname(mDetailInfo.getApproveUser_dictText());
                    auditModelList.add(model);
                    mAdapter.setInfoList(auditModelList);
                }
            } else {
                ivDetailStatus.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 办理
     */
    private void dealWithGeneral(String url, String params) {
        // Progress dialog that both callbacks below cancel.
        ToolUtils.showProgressDialog(StudentTodoDetailActivity.this, "提交中...");
        KLog.d(url);
        KLog.json(params);
        // Posts the JSON body as application/json with the token header; the url argument decides
        // which finish endpoint receives it.
        OkHttpUtils.postString().url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(params)
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled before parsing, so a malformed answer still closes the
                            // dialog.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> result = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<String>>() {
                                    }.getType());
                            // The server message is shown whether or not the call succeeded. On
                            // success, getDetail reloads the item so that setViews reflects its
                            // new state.
                            ToastUtils.show(result.getMessage());
                            if (result.getSuccess()) {
                                getDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Submits the current item, or opens the UI for handling it, depending on its handler form.
     * Nothing happens before the detail has loaded or when the form is empty. Direct submissions
     * go through dealWithGeneral, and the dialog forms only receive detailId here.
     */
    private void dealWithAction() {
        try {
            // Constant-first checks mean a missing item or form simply returns without any
            // message.
            if (EmptyUtil.isNullOrEmpty(mDetailInfo)
                    || EmptyUtil.isNullOrEmpty(mDetailInfo.getHandlerForm())) {
                return;
            }
            GeneralModel generalModel = new GeneralModel();
            switch (mDetailInfo.getHandlerForm()) {
                case "general":
                    // With allowNoMatter "1" the student picks between two outcomes in a dialog
                    // instead of uploading here, and the matter id selects the two tab labels. A
                    // matter id that is not listed leaves center null.
                    if ("1".equals(mDetailInfo.getAllowNoMatter())) {
                        String[] center = null;
                        if ("1779785572470718465".equals(mDetailInfo.getMatterId())) {
                            center = new String[]{"未缴纳教材费", "已缴纳教材费"};
                        } else if ("1779785699381968897".equals(mDetailInfo.getMatterId())) {
                            center = new String[]{"需归还图书", "无需归还图书"};
                        } else if ("1779776014490779650".equals(mDetailInfo.getMatterId())) {
                            center = new String[]{"有助学贷款", "无助学贷款"};
                        } else if ("1779786919436128258".equals(mDetailInfo.getMatterId())) {
                            center = new String[]{"未缴纳费用", "已缴纳费用"};
                        } else if ("1779786699381968898".equals(mDetailInfo.getMatterId())) {
                            center = new String[]{"有借书卡解冻", "无借书卡解冻"};
                        } else if ("1779785773759561731".equals(mDetailInfo.getMatterId())) {
                            center = new String[]{"有一卡通解冻", "无一卡通解冻"};
                        } else if ("1779786823814385666".equals(mDetailInfo.getMatterId())) {
                            center = new String[]{"未住宿登记", "已住宿登记"};
                        } else if ("1779785823814385665".equals(mDetailInfo.getMatterId())) {
                            // This matter id leaves for another screen through StartActUtils with
                            // code "79" instead of opening the dialog.
                            StartActUtils.startActivityUtil(mContext, "79");
                            return;
                        }
                        // Inside this branch allowNoMatter is always "1", so setInputCheckEnable
                        // always receives false.
                        LeaveSchoolFileSelectDialog.getNewIntent(new DialogBuilderParams()
                                        .setDialogTitle("完成待办")
                                        .setItemId(detailId)
                                        .setInputCheckEnable("0".equals(mDetailInfo.getAllowNoMatter()))
                                        .setTabControlTitle(center)
                                        .setFirstActionColor(R.color.gray2)
                                        .setFirstActionTitle(getString(R.string.dialog_negative))
                                        .setSecondActionColor(R.color.dialog_main_color)
                                        .setSecondActionTitle(getString(R.string.dialog_positive)))
                                .show(getSupportFragmentManager(), "LeaveSchoolFileSelectDialog");
                        return;
                    }
                    // Without allowNoMatter "1", a proof image must have been uploaded first;
                    // uploadPath stays empty until uploadFile succeeds.
                    if (EmptyUtil.isNullOrEmpty(uploadPath)) {
                        ToastUtils.show("请上传办理证明图片");
                        return;
                    }
                    // Sends the item id and the uploaded relative path to the general finish
                    // endpoint.
                    generalModel.setObjId(detailId);
                    generalModel.setAccessory(uploadPath);
                    dealWithGeneral(ApiService.getGraduateUrl("api/handover/student-finish-general"),
                            GsonUtils.toJson(generalModel));
                    break;
                case "graduation_certificate":
                    // A graduation certificate item opens a notice dialog with the summary text
                    // and the item id.
                    DiplomaNoticeDialog.getNewIntent("通知",
                                    mDetailInfo.getMsgAbstract(), detailId)
                            .show(getSupportFragmentManager(), "GraduateNoticeDialog");
                    break;
                case "byqx":
                    // A byqx item opens the destination dialog with the item id.
                    GraduationDestinationDialog.getNewIntent(detailId, new RecyclerViewHolder.OnItemClickListener<Boolean>() {
                        @Override
                        public void onItemClick(View itemView, Boolean item, int position) {

                        }
                    }).show(getSupportFragmentManager(), "CardRefundDialog");
                    break;
                case "cylr":
                    // Builds the cylr body from the item id, the parsed tab value as transferOut,
                    // and type "1", then adds either img or remark. For example, with the second
                    // tab picked and reason "x", transferOut comes from parsing "0" and remark is
                    // "x".
                    CYLRModel cylrModel = new CYLRModel();
                    cylrModel.setObjId(detailId);
                    cylrModel.setTransferOut(ToolUtils.getIntParse(cylrType));
                    cylrModel.setType("1");
                    if ("1".equals(cylrType)) {
                        // The first tab requires an uploaded screenshot; without one a toast is
                        // shown and nothing is sent.
                        if (EmptyUtil.isNullOrEmpty(uploadPath)) {
                            ToastUtils.show("请上传转出成功截图");
                            return;
                        }
                        cylrModel.setImg(uploadPath);
                        dealWithGeneral(ApiService.getGraduateUrl("api/handover/student-finish-cylr"),
                                GsonUtils.toJson(cylrModel));
                    } else if ("0".equals(cylrType)) {
                        // The second tab requires a reason instead; a blank box blocks the submit
                        // with a toast.
                        if (EmptyUtil.isNullOrEmpty(etReason.getText().toString())) {
                            ToastUtils.show("请填写原因");
                            return;
                        }
                        cylrModel.setRemark(etReason.getText().toString());
                        dealWithGeneral(ApiService.getGraduateUrl("api/handover/student-finish-cylr"),
                                GsonUtils.toJson(cylrModel));
                    }
                    break;
                case "fyjs":
                    // fyjs and ykt open their own dialogs with the item id.
                    ExpenseCountDialog.getNewIntent(detailId)
                            .show(getSupportFragmentManager(), "CardRefundDialog");
                    break;
                case "ykt":
                    CardRefundDialog.getNewIntent(detailId).show(getSupportFragmentManager(), "CardPayDialog");
                    break;
                case "only_confirm":
                    // only_confirm needs no upload, so only the item id is sent.
                    generalModel.setObjId(detailId);
                    dealWithGeneral(ApiService.getGraduateUrl("api/handover/student-finish-general"),
                            GsonUtils.toJson(generalModel));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一般
     */
    private void getGeneralDetail(String handoverObjId) {
        // Loads the stored general or only_confirm record by handoverObjId, then shows its
        // accessory image, the completion time and, for allowNoMatter items, which outcome was
        // chosen.
        String url = ApiService.getGraduateUrl("api/handover/query-general-by-id");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<GeneralModel> result = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<GeneralModel>>() {
                            }.getType());
                    // An empty result hides the preview and leaves the other rows as they were.
                    if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                        if (!EmptyUtil.isNullOrEmpty(result.getResult().getAccessory())) {
                            mUploadImagePath = "https://files.school.example/server/sys/common/static/"
                                    + result.getResult().getAccessory();
                            Glide.with(mContext).load(mUploadImagePath).into(ivUploadImage);
                            ivUploadImage.setVisibility(View.VISIBLE);
                        }
                        if (!EmptyUtil.isNullOrEmpty(result.getResult().getCreateTime())) {
                            tvEndTime.setVisibility(View.VISIBLE);
                            tvEndTime.setText("办结时间：" + result.getResult().getCreateTime());
                        }
                        // Reads mDetailInfo, which setViews assigned before starting this query.
                        // For three particular matter ids, noMatter "0" shows the proof-uploaded
                        // text and any other value the no-action-needed text. Other matter ids
                        // make tvContent1 visible but leave its text unchanged.
                        if ("1".equals(mDetailInfo.getAllowNoMatter())) {
                            tvContent1.setVisibility(View.VISIBLE);
                            if ("1779785572470718465".equals(mDetailInfo.getMatterId())) {
                                if ("0".equals(result.getResult().getNoMatter())) {
                                    tvContent1.setText("已上传证明");
                                } else {
                                    tvContent1.setText("学生无需办理");
                                }
                            } else if ("1779785699381968897".equals(mDetailInfo.getMatterId())) {
                                if ("0".equals(result.getResult().getNoMatter())) {
                                    tvContent1.setText("已上传证明");
                                } else {
                                    tvContent1.setText("学生无需办理");
                                }
                            } else if ("1779776014490779650".equals(mDetailInfo.getMatterId())) {
                                if ("0".equals(result.getResult().getNoMatter())) {
                                    tvContent1.setText("已上传证明");
                                } else {
                                    tvContent1.setText("学生无需办理");
                                }
                            }
                        }
                    } else {
                        ivUploadImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 团关系转迁
     */
    private void getCylrDetail(String handoverObjId) {
        // Loads the stored cylr record. A missing result throws on the first getter and is only
        // printed, leaving the rows untouched.
        String url = ApiService.getGraduateUrl("api/handover/query-cylr-by-id");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<CYLRModel> result = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<CYLRModel>>() {
                            }.getType());
                    // The stored screenshot is shown only when img is set.
                    if (!EmptyUtil.isNullOrEmpty(result.getResult().getImg())) {
                        ivUploadImage.setVisibility(View.VISIBLE);
                        mUploadImagePath = "https://files.school.example/server/sys/common/static/"
                                + result.getResult().getImg();
                        Glide.with(mContext).load(mUploadImagePath).into(ivUploadImage);
                    }
                    // transferOut 0 shows not transferred plus the remark, with "-" for an empty
                    // remark; any other value shows transferred.
                    if (0 == result.getResult().getTransferOut()) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("团关系办理情况：未转出");
                        tvContent2.setVisibility(View.VISIBLE);
                        tvContent2.setText("备注：" + (EmptyUtil.isNullOrEmpty(result.getResult().getRemark()) ? "-" : result.getResult().getRemark()));
                    } else {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("团关系办理情况：转出");
                    }
                    // The completion time row appears only when the record has a create time.
                    if (!EmptyUtil.isNullOrEmpty(result.getResult().getCreateTime())) {
                        tvEndTime.setVisibility(View.VISIBLE);
                        tvEndTime.setText("办结时间：" + result.getResult().getCreateTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 毕业证书
     */
    private void getGcDetail(String handoverObjId) {
        // Loads the stored certificate pickup record and fills the rows for its receive way.
        String url = ApiService.getGraduateUrl("api/handover/query-gc-by-id");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<ReceiveCertWayModel> result = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<ReceiveCertWayModel>>() {
                            }.getType());
                    // Way "1" is collecting in person; way "2" is a proxy, with name, phone, ID
                    // card images and signature; way "3" is mail, with recipient name, phone and
                    // address. Any other way shows no detail rows, and empty text values show as
                    // "-".
                    if ("1".equals(result.getResult().getReceiveWay())) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("毕业证领取方式：自己取");
                    } else if ("2".equals(result.getResult().getReceiveWay())) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("毕业证领取方式：他人代取");
                        tvContent2.setVisibility(View.VISIBLE);
                        tvContent2.setText(getString(R.string.diploma_other_pick_up_name_item,
                                EmptyUtil.isNullOrEmpty(result.getResult().getSurrogateName()) ? "-" : result.getResult().getSurrogateName()));
                        tvContent3.setVisibility(View.VISIBLE);
                        tvContent3.setText(getString(R.string.diploma_other_pick_up_phone_item,
                                EmptyUtil.isNullOrEmpty(result.getResult().getSurrogatePhone()) ? "-" : result.getResult().getSurrogatePhone()));
                        cvStudentSignInfo.setVisibility(View.VISIBLE);
                        // Each image address is the file server base plus the relative path, with
                        // no token appended.
                        Glide.with(mContext).load("https://files.school.example/server/sys/common/static/"
                                + result.getResult().getIdCardFont()).into(ivStudentFront);
                        Glide.with(mContext).load("https://files.school.example/server/sys/common/static/"
                                + result.getResult().getIdCardBack()).into(ivStudentBack);
                        Glide.with(mContext).load("https://files.school.example/server/sys/common/static/"
                                + result.getResult().getSignature()).into(ivStudentSign);
                    } else if ("3".equals(result.getResult().getReceiveWay())) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("毕业证领取方式：邮寄");
                        tvContent2.setVisibility(View.VISIBLE);
                        tvContent2.setText(getString(R.string.diploma_school_post_name_item,
                                EmptyUtil.isNullOrEmpty(result.getResult().getRecipientName()) ? "-" : result.getResult().getRecipientName()));
                        tvContent3.setVisibility(View.VISIBLE);
                        tvContent3.setText(getString(R.string.diploma_school_post_phone_item,
                                EmptyUtil.isNullOrEmpty(result.getResult().getRecipientPhone()) ? "-" : result.getResult().getRecipientPhone()));
                        tvContent4.setVisibility(View.VISIBLE);
                        tvContent4.setText(getString(R.string.diploma_school_post_location_item,
                                EmptyUtil.isNullOrEmpty(result.getResult().getRecipientAddress()) ? "-" : result.getResult().getRecipientAddress()));
                    }
                    if (!EmptyUtil.isNullOrEmpty(result.getResult().getCreateTime())) {
                        tvEndTime.setVisibility(View.VISIBLE);
                        tvEndTime.setText("办结时间：" + result.getResult().getCreateTime());
                    }
                    // A positive allowWithdrawTime, parsed by ToolUtils.getIntParse, relabels the
                    // button for withdrawal and shows it. For example, state "4" with a positive
                    // value shows the button, and onClickView then opens the withdraw
                    // confirmation. With 0 the button stays as setViews left it.
                    if (ToolUtils.getIntParse(mDetailInfo.getAllowWithdrawTime()) > 0) {
                        uploadBtn.setText("撤回");
                        uploadBtn.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 一卡通退费
     */
    private void getCardRefundDetail(String handoverObjId) {
        // Loads the stored card refund record into CYLRModel fields. transferOut 1 means refund,
        // with the bank taken from textFirst and the card number from remark; any other value
        // means no refund.
        String url = ApiService.getGraduateUrl("api/handover/query-cylr-by-id");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<CYLRModel> result = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<CYLRModel>>() {
                            }.getType());
                    if (1 == result.getResult().getTransferOut()) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("退费情况：退费");
                        tvContent2.setVisibility(View.VISIBLE);
                        tvContent2.setText("开户行：" + ToolUtils.getEmptyCheck(result.getResult().getTextFirst()));
                        tvContent3.setVisibility(View.VISIBLE);
                        tvContent3.setText("卡号：" + (EmptyUtil.isNullOrEmpty(result.getResult().getRemark()) ? "-" : result.getResult().getRemark()));
                    } else {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("退费情况：不退费");
                    }
                    // The completion time row appears only when the record has a create time.
                    if (!EmptyUtil.isNullOrEmpty(result.getResult().getCreateTime())) {
                        tvEndTime.setVisibility(View.VISIBLE);
                        tvEndTime.setText("办结时间：" + result.getResult().getCreateTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 费用缴纳
     */
    private void getPayDetail(String handoverObjId) {
        // Loads the stored fee record into CYLRModel fields, where img holds the proof image and
        // transferOut records the payment choice.
        String url = ApiService.getGraduateUrl("api/handover/query-cylr-by-id");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<CYLRModel> result = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<CYLRModel>>() {
                            }.getType());
                    if (!EmptyUtil.isNullOrEmpty(result.getResult().getImg())) {
                        ivUploadImage.setVisibility(View.VISIBLE);
                        mUploadImagePath = "https://files.school.example/server/sys/common/static/"
                                + result.getResult().getImg();
                        Glide.with(mContext).load(mUploadImagePath).into(ivUploadImage);
                    }
                    // transferOut 1 shows paid and hides tvContent2; any other value shows
                    // deferred.
                    if (1 == result.getResult().getTransferOut()) {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("缴纳费用情况：已缴纳");
                        tvContent2.setVisibility(View.GONE);
                    } else {
                        tvContent1.setVisibility(View.VISIBLE);
                        tvContent1.setText("缴纳费用情况：暂缓缴纳");
                    }
                    if (!EmptyUtil.isNullOrEmpty(result.getResult().getCreateTime())) {
                        tvEndTime.setVisibility(View.VISIBLE);
                        tvEndTime.setText("办结时间：" + result.getResult().getCreateTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the withdraw request for the certificate record; it is called only from the
     * confirmation dialog in onClickView.
     */
    private void getDiplomaBack(String handoverObjId) {
        String url = ApiService.getGraduateUrl("api/handover/student-withdraw");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<String> result = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                    // The server message is shown either way, and on success the screen closes
                    // instead of reloading.
                    ToastUtils.show(result.getMessage());
                    if (result.getSuccess()) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 毕业去向
     */
    private void getGraduateDestination(String handoverObjId) {
        // Loads the destination record by handoverObjId for byqx items in the handled states.
        String url = ApiService.getGraduateUrl("api/handover/v1/byqx/info");
        KLog.d(url);
        OkHttpUtils.get().addParams("handoverObjId", handoverObjId)
                .addHeader("X-Access-Token", JUtils.getToken(mContext))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<HandoverFormByqxInfo> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<HandoverFormByqxInfo>>() {
                    }.getType());
                    // A non-empty result goes to setByqxViews; an empty one hides the card.
                    if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                        setByqxViews(result.getResult());
                    } else {
                        cvByqx.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the destination card with one branch for each destinationType from "1" to "4"; any
     * other type shows only the type row. Rows are only ever made visible here, never hidden.
     */
    private void setByqxViews(HandoverFormByqxInfo data) {
        try {
            cvByqx.setVisibility(View.VISIBLE);
            tvByqxContent1.setText(getString(R.string.graduate_destination_item, data.getDestinationType_dictText()));
            tvByqxContent1.setVisibility(View.VISIBLE);
            // Constant-first equals means a null destinationType simply matches no branch.
            if ("1".equals(data.getDestinationType())) {
                //深造
                tvByqxContent2.setText(getString(R.string.graduate_education_channel_item, data.getEducationChannel_dictText()));
                tvByqxContent3.setText(getString(R.string.graduate_school_name_item, data.getAdmittedSchoolName()));
                tvByqxContent4.setText(getString(R.string.graduate_major_name_item, data.getAdmittedMajorName()));
                tvByqxContent5.setText(getString(R.string.graduate_score_item, data.getAdmissionScore()));
                tvByqxContent6.setText(getString(R.string.graduate_education_level_item, data.getEducationLevel_dictText()));
                tvByqxContent7.setText(getString(R.string.graduate_master_type_item, data.getMasterType_dictText()));
                tvByqxContent2.setVisibility(View.VISIBLE);
                tvByqxContent3.setVisibility(View.VISIBLE);
                tvByqxContent4.setVisibility(View.VISIBLE);
                tvByqxContent5.setVisibility(View.VISIBLE);
                tvByqxContent6.setVisibility(View.VISIBLE);
                // The master type row text is always set, but the row is shown only when
                // educationChannel is "4".
                if ("4".equals(data.getEducationChannel())) {
                    tvByqxContent7.setVisibility(View.VISIBLE);
                }
            } else if ("2".equals(data.getDestinationType())) {
                // 就业
                tvByqxContent2.setText(getString(R.string.graduate_company_time_item, data.getEmploymentDate()));
                tvByqxContent3.setText(getString(R.string.graduate_company_name_item, data.getCompanyName()));
                tvByqxContent4.setText(getString(R.string.graduate_company_position_item, data.getJobPosition()));
                tvByqxContent5.setText(getString(R.string.graduate_company_nature_item, data.getCompanyNature_dictText()));
                tvByqxContent6.setText(getString(R.string.graduate_company_industry_item, data.getIndustry_dictText()));
                tvByqxContent7.setText(getString(R.string.graduate_company_scale_item, data.getCompanyScale_dictText()));
                tvByqxContent8.setText(getString(R.string.graduate_company_self_employed_item, data.getIsSelfEmployed_dictText()));
                tvByqxContent9.setText(getString(R.string.graduate_company_project_name_item, data.getStartupProjectName()));
                tvByqxContent10.setText(getString(R.string.graduate_company_flexible_employment_item, data.getIsFlexibleEmployment_dictText()));
                tvByqxContent2.setVisibility(View.VISIBLE);
                tvByqxContent3.setVisibility(View.VISIBLE);
                tvByqxContent4.setVisibility(View.VISIBLE);
                tvByqxContent5.setVisibility(View.VISIBLE);
                tvByqxContent6.setVisibility(View.VISIBLE);
                tvByqxContent7.setVisibility(View.VISIBLE);
                tvByqxContent8.setVisibility(View.VISIBLE);
                // The startup project row is shown only when isSelfEmployed is "1", though its
                // text is always set.
                if ("1".equals(data.getIsSelfEmployed())) {
                    tvByqxContent9.setVisibility(View.VISIBLE);
                }
                tvByqxContent10.setVisibility(View.VISIBLE);
            } else if ("3".equals(data.getDestinationType())) {
                // 待就业
                tvByqxContent2.setText(getString(R.string.graduate_unemployment_reason_item, data.getUnemploymentReason_dictText()));
                // The remark goes into the same string resource used by the type "4" branch.
                tvByqxContent3.setText(getString(R.string.graduate_other_dest_item, data.getRemark()));
                tvByqxContent2.setVisibility(View.VISIBLE);
                tvByqxContent3.setVisibility(View.VISIBLE);
            } else if ("4".equals(data.getDestinationType())) {
                // 其他
                tvByqxContent2.setText(getString(R.string.graduate_other_dest_item, data.getRemark()));
                tvByqxContent2.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One click handler for the three bound views. The upload row and the button act only when
     * ToolUtils.isFastClickAction(v) returns true.
     */
    @OnClick({R.id.header_back, R.id.llDownloadModel, R.id.uploadBtn})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                // Closes the screen without setting a result.
                finish();
                break;
            case R.id.llDownloadModel:
                if (ToolUtils.isFastClickAction(v)) {
                    // Asks for the image read permissions first; readFilePermissionLauncher opens
                    // the picker once they are granted.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            case R.id.uploadBtn:
                if (ToolUtils.isFastClickAction(v)) {
                    // mDetailInfo is set here, because the button only becomes visible in setViews
                    // after the item is stored. Certificate items in states 3, 4 or 5 can be
                    // tapped only after getGcDetail showed the withdraw label, and they get a
                    // confirmation before getDiplomaBack; every other case goes to dealWithAction.
                    if ("graduation_certificate".equals(mDetailInfo.getHandlerForm())
                            && ("3".equals(mDetailInfo.getState())
                            || "4".equals(mDetailInfo.getState())
                            || "5".equals(mDetailInfo.getState()))) {
                        // The dialog warns that only two withdrawals are allowed, and only the
                        // positive button sends the request.
                        new MaterialDialog.Builder(mContext)
                                .title("撤回提醒")
                                .content("您好，系统仅支持两次撤回机会，撤回后请您认真填写领取证书的相关数据。")
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        getDiplomaBack(detailId);
                                    }
                                })
                                .build().show();
                    } else {
                        dealWithAction();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Registered as a field initializer, so registration happens while the activity is constructed
     * and before it starts, as the Activity Result API requires. Denied permissions show a dialog
     * asking the user to grant read access instead of opening the picker.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            // ToolUtils.checkPermissionResult decides from the whole result map whether the picker
            // may open.
            if (ToolUtils.checkPermissionResult(result)) {
                selectImage();
            } else {
                // 拒绝授权做的处理，弹出弹框提示用户授权
                Utils.showDialog(StudentTodoDetailActivity.this, getString(R.string.set_read_permissions));
            }
        }
    });
}
