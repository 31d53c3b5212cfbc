/*
 * Runs one approval step of a review flow: it reads a StatusNewInfo and request ids from the
 * launching Intent, shows optional main-leader, division-leader and auditor pickers, lets the user
 * attach a document, and posts the decision as a multipart form. onCreate calls initConstant,
 * which fills the shared fields, then initView, which sets row visibility, builds the attachment
 * list and, when the status carries nbcont, starts the asynchronous requestLeader call that fills
 * the auditor state. The submit button runs checkedApprove and then submitInApprove. The list
 * docPaths is shared by the adapter, both file pickers, the delete callback and the upload loop.
 * Success returns result code 3 with extra 101 and Back returns 3 with 100.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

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
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseResponse2;
import com.brivavia.wisdom.bean.info.FlowUserInfo;
import com.brivavia.wisdom.bean.info.StatusNewInfo;
import com.brivavia.wisdom.bean.info.UserNewInfo;
import com.brivavia.wisdom.bean.model.StatusBase1;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.RequiredTextView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Call;

/**
 * Approval screen. It acts as the delete listener for its own ShowFileAdapter, so removing a row
 * from the list edits docPaths here.
 */
@SuppressLint("NonConstantResourceId")
public class LegalityReviewApproveActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.accessory_ll)
    LinearLayout accessoryLl;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.auditor_ll)
    LinearLayout auditorLl;
    @BindView(R.id.auditor_show_tv)
    TextView auditorShowTv;
    @BindView(R.id.main_leader_ll)
    LinearLayout mainLeaderLl;
    @BindView(R.id.main_leader_show_tv)
    TextView mainLeaderShowTv;
    @BindView(R.id.division_leader_ll)
    LinearLayout divisionLeaderLl;
    @BindView(R.id.division_leader_show_tv)
    TextView divisionLeaderShowTv;
    @BindView(R.id.process_message_ll)
    LinearLayout processMessageLl;
    @BindView(R.id.process_message)
    CheckBox processMessage;
    @BindView(R.id.base_agree_approve_btn)
    Button baseAgreeApproveBtn;
    @BindView(R.id.document_process_idea)
    EditText documentProcessIdea;
    @BindView(R.id.tvFileListTitle)
    TextView tvFileListTitle;
    @BindView(R.id.tvRequiredFileListTitle)
    RequiredTextView tvRequiredFileListTitle;
    @BindView(R.id.tvReportingTime)
    TextView tvReportingTime;
    @BindView(R.id.llTimeContent)
    LinearLayout llTimeContent;

    /**
     * Created only in initAtt, which initView calls only when mTag is "3" or "4".
     */
    private ShowFileAdapter mAdapter;
    /**
     * Taken from the "id" extra and used as the last id in both the auditor lookup URL and the
     * submit URL.
     */
    private String detailId;
    /**
     * Taken from the "type" extra and posted unchanged as the "status" form field.
     */
    private String status;
    /**
     * The step tag from the status info, or "" when absent. It is sent as "tag", it decides
     * whether the attachment section shows, and "3" also makes an attachment required.
     */
    private String mTag;
    /**
     * The target tag from the status info, or "" when absent. It is sent as "totag" on both
     * requests.
     */
    private String mToTag;
    private String mUserId;
    /**
     * Taken from the "act" extra. It is the first part passed to ApiXT.getParamUrl for both the
     * lookup URL and the submit URL.
     */
    private String mAct;
    /**
     * Controls the process-message row in initView, which shows only when this is 1. initConstant
     * sets it to 0.
     */
    private int mNote;
    private int mAttType;
    private String mTagName;
    private Context context;
    private DocumentPickerHelper documentPickerHelper;
    private StatusNewInfo mStatusInfo;
    private Handler handler;
    /**
     * Index preselected in the single-choice auditor dialog. -1 means no item is preselected, and
     * after each pick it holds that index so reopening the dialog shows the last choice.
     */
    private int chooseRes = -1;


    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires. If every permission is granted the picker opens;
     * otherwise a dialog explains that read permission is needed.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (ToolUtils.checkPermissionResult(result)) {
                    onPickDoc();
                } else {
                    Utils.showDialog(LegalityReviewApproveActivity.this, getString(R.string.set_read_permissions));
                }
            });
    /**
     * Uris of the chosen attachments. onPickDoc caps it at one entry. onActivityResult may swap in
     * a new list, so the code always reads the field rather than keeping a copy.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_agree_activity_approve);
        // Binding must come before initView, which touches the bound views. initConstant must also
        // run first, because initView reads mStatusInfo.
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
    }

    private void initConstant() {
        this.context = this;
        getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        // The "status" extra is required: the lines below call methods on it without a null check.
        mStatusInfo = (StatusNewInfo) intent.getSerializableExtra("status");
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");
        mTag = TextUtils.isEmpty(mStatusInfo.getRetTag()) ? "" : mStatusInfo.getRetTag();
        mToTag = TextUtils.isEmpty(mStatusInfo.getRetTotag()) ? "" : mStatusInfo.getRetTotag();
        // An empty or null user id becomes "0"; empty tags above become "".
        mUserId = TextUtils.isEmpty(mStatusInfo.getRetUserid()) ? "0" : mStatusInfo.getRetUserid();
        mNote = 0;
        mAttType = 1;
    }

    private void initView() {
        // Falls back to a fixed title when tagname is empty. The same name is inserted into the
        // approve_content_hint format for the opinion field's hint.
        mTagName = TextUtils.isEmpty(mStatusInfo.getTagname()) ? "审核" : mStatusInfo.getTagname();
        headerTitle.setText(mTagName);
        headerRight.setVisibility(View.GONE);
        documentProcessIdea.setHint(String.format(getResources().getString(R.string.approve_content_hint), mTagName));


        // Each leader row shows only for a non-empty list, because initMainLeader and
        // initDivisionLeader read element 0 without checking.
        if (!EmptyUtil.isNullOrEmpty(mStatusInfo.getUzInfo())) {
            mainLeaderLl.setVisibility(View.VISIBLE);
            initMainLeader();
        } else {
            mainLeaderLl.setVisibility(View.GONE);
        }
        if (!EmptyUtil.isNullOrEmpty(mStatusInfo.getUfInfo())) {
            divisionLeaderLl.setVisibility(View.VISIBLE);
            initDivisionLeader();
        } else {
            divisionLeaderLl.setVisibility(View.GONE);
        }
        // nbcont is passed as the uid for the auditor lookup. checkedApprove also uses it to
        // decide whether an auditor must be chosen.
        if (!EmptyUtil.isNullOrEmpty(mStatusInfo.getNbcont())) {
            requestLeader(mStatusInfo.getNbcont());
        }

        if (mNote == 1) {
            processMessageLl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mStatusInfo.getDxcont()))
                processMessage.setText(mStatusInfo.getDxcont());
        } else {
            processMessageLl.setVisibility(View.GONE);
        }

        // Tag "3" shows the required-style file title and tag "4" shows the plain title. Any other
        // tag hides the whole attachment block and leaves mAdapter null.
        if ("3".equals(mTag) || "4".equals(mTag)) {
            accessoryLl.setVisibility(View.VISIBLE);
            initAtt();
            if ("3".equals(mTag)) {
                tvFileListTitle.setVisibility(View.GONE);
                tvRequiredFileListTitle.setVisibility(View.VISIBLE);
            } else {
                tvRequiredFileListTitle.setVisibility(View.GONE);
                tvFileListTitle.setVisibility(View.VISIBLE);
            }
        } else {
            accessoryLl.setVisibility(View.GONE);
        }
        // This Handler is created on the main thread, so its callback runs there. message.obj is
        // cast before the switch, so any message sent here must carry a StatusBase1 or null. Codes
        // 1 and 2 close the posting dialog, show the server message and finish with result 101.
        handler = new Handler(message -> {
            StatusBase1 result = (StatusBase1) message.obj;
            switch (message.what) {
                case 1:
                case 2:
                    ToolUtils.dismissPostingDialog();
                    ToastUtils.show(result.getMessage());
                    setResult(3, new Intent().putExtra("result", 101));
                    finish();
                    break;
            }
            return true;
        });
        documentPickerHelper = new DocumentPickerHelper(this);
        // Used by the picker path for Android 12 and above. Picked files are appended to docPaths,
        // and the adapter is refreshed with the same list.
        documentPickerHelper.initDocumentPicker((type, files) -> {
            docPaths.addAll(files);
            mAdapter.setPaths(docPaths);
        });
    }

    /**
     * Loads the auditor candidates: it sends a GET request to the URL built from mAct, uid and
     * detailId, with tag, totag and the stored token as query parameters. The JSON is parsed into
     * groups of FlowUserInfo. A network failure only shows a toast, and a parse failure is only
     * logged, so the auditor row keeps its layout visibility.
     */
    void requestLeader(String uid) {
        String url = ApiXT.getParamUrl(mAct, uid, detailId);
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("tag", mTag)
                .addParams("totag", mToTag)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseApproveModel<List<FlowUserInfo>> result = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<FlowUserInfo>>>() {
                                }.getType());
                                // A null or empty data list means no auditor step, so the row is
                                // hidden and auditId stays unset.
                                if (EmptyUtil.isNullOrEmpty(result.getData())) {
                                    auditorLl.setVisibility(View.GONE);
                                    return;
                                }
                                // Only the first group's children are considered; an empty first
                                // group also hides the row.
                                if (result.getData().get(0).getChildren().size() <= 0) {
                                    auditorLl.setVisibility(View.GONE);
                                    return;
                                }
                                auditorLl.setVisibility(View.VISIBLE);
                                initAuditor(result.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initAtt() {
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(linearLayoutManager);
        mAdapter = new ShowFileAdapter(mContext, this);
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        // Tapping a row resolves the Uri to a real file path and opens it. The lambda reads the
        // docPaths field at click time, so it sees a list replaced later.
        mAdapter.setOnItemClickListener(position -> JFileUtils.startActionFile(mContext, FilePathHelper.getRealPath(mContext, docPaths.get(position))));
    }


    @OnClick({R.id.header_back, R.id.apply_select_file_ib, R.id.auditor_ll, R.id.base_agree_approve_btn, R.id.main_leader_ll, R.id.division_leader_ll, R.id.llTimeContent})
    public void OnClick(View view) {
        // Each picker row opens its dialog only when more than one candidate exists. With a single
        // fixed candidate it shows a toast instead.
        switch (view.getId()) {
            case R.id.header_back:
                // Back sends result code 3 with extra 100, which lets the caller tell it apart
                // from the 101 sent after a successful submit.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.auditor_ll:
                if (!isSingle) {
                    selectAuditSingle();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.division_leader_ll:
                if (!isSingleDivisionLeader) {
                    selectDivisionLeader();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.main_leader_ll:
                if (!isSingleMainLeader) {
                    selectAudit();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.base_agree_approve_btn:
                // Submits only when ToolUtils.isFastClick() returns true and checkedApprove
                // passes, in that order, so validation toasts are also subject to the click check.
                if (ToolUtils.isFastClick() && checkedApprove()) {
                    submitInApprove();
                }
                break;
            case R.id.apply_select_file_ib:
                // Asks for the permissions from ToolUtils.getImageTargetPermissions(); the result
                // arrives in readFilePermissionLauncher.
                readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                break;
            case R.id.llTimeContent:
                selectTime(tvReportingTime);
                break;
        }
    }

    /**
     * Writes the date string chosen in a DateTimeDialog into the given TextView through its set
     * listener.
     */
    private void selectTime(TextView tv) {
        DateTimeDialog dialog = new DateTimeDialog(mContext);
        dialog.setOnDateTimeSetListener((DatePicker datePicker, TimePicker timePicker, String date) -> tv.setText(date));
    }

    private boolean checkedApprove() {
        // An auditor is required only when nbcont is non-empty, since that is the only case in
        // which requestLeader runs and can fill auditId.
        if (TextUtils.isEmpty(auditId) && !EmptyUtil.isNullOrEmpty(mStatusInfo.getNbcont())) {
            ToastUtils.show(R.string.out_report_auditor_choose);
            return false;
        }
        // For tag "3" at least one attachment must be chosen before submitting.
        if ("3".equals(mTag) && EmptyUtil.isNullOrEmpty(docPaths)) {
            ToastUtils.show("请选择PDF附件");
            return false;
        }

        return true;
    }

    /**
     * Shows the posting dialog and posts the form to the URL built from mAct, "shenpido", detailId
     * and "do". "duanxin" is always "0", and "userid" is added only when an auditor id is set.
     */
    void submitInApprove() {
        ToolUtils.showPostingDialog(context);
        String url = ApiXT.getParamUrl(mAct, "shenpido", detailId, "do");
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addParams("status", status)
                .addParams("content", documentProcessIdea.getText().toString())
                .addParams("duanxin", "0")
                .addParams("tag", mTag)
                .addParams("totag", mToTag)
                .addParams("token", JUtils.getToken(mContext));
        if (!TextUtils.isEmpty(auditId)) {
            builder.addParams("userid", auditId);
        }
        // Each Uri is copied into a cache file named after its real path and sent as part
        // "fujian[i]" under its display name. A file missing after the copy is skipped, and its
        // index is not reused. With one chosen Uri, the single part is fujian[0].
        if (docPaths.size() > 0) {
            for (int i = 0; i < docPaths.size(); i++) {
                Uri path = docPaths.get(i);
                File file = com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(mContext, path, FileUtils.getFileName(FilePathHelper.getRealPath(mContext, path)));
                String name = JFileUtils.getFileName(mContext, path);
                if (file.exists())
                    builder.addFile("fujian[" + i + "]", name, file);
            }
        }
        // The posting dialog is closed on both the error path and the response path, so it never
        // stays open after a reply.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.dismissPostingDialog();
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        BaseResponse2<Object> result = GsonUtils.fromJson(response, new TypeToken<BaseResponse2<Object>>() {
                        }.getType());
                        // On success the screen closes with result code 3 and extra 101. Otherwise
                        // the server message is shown and the form stays open for another try.
                        if (result.isSuccess()) {
                            ToastUtils.show(result.getMessage());
                            setResult(3, new Intent().putExtra("result", 101));
                            finish();
                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Auditor state. auditId is set either by initAuditor when there is one candidate or by
     * selectAuditSingle. isSingle blocks re-selection, and auditorList holds the names in the same
     * order as mAuditors, so a dialog index maps to a user.
     */
    private String auditId;
    private String auditType;
    private boolean isSingle = false;
    private final List<String> auditorList = new ArrayList<>();
    private List<FlowUserInfo> mAuditors = new ArrayList<>();

    /**
     * Main-leader state, filled from the status info. mainLeaderChecked holds the dialog indexes
     * of the current selection and starts empty, so the first dialog has nothing checked.
     */
    private String mainLeaderId;
    private String mainLeaderType;
    private boolean isSingleMainLeader = false;

    private final List<String> mainLeaderList = new ArrayList<>();
    private List<UserNewInfo> mmMainLeaders = new ArrayList<>();
    private Integer[] mainLeaderChecked = new Integer[]{};

    /**
     * Division-leader state, built the same way as the main-leader fields from the uf list.
     */
    private String divisionLeaderId;
    private String divisionLeaderType;
    private boolean isSingleDivisionLeader = false;
    private final List<String> divisionLeaderList = new ArrayList<>();
    private List<UserNewInfo> mDivisionLeaders = new ArrayList<>();
    private Integer[] divisionLeaderChecked = new Integer[]{};

    /**
     * With exactly one child in the first group, that child becomes the fixed auditor and its name
     * is shown. With more than one, the group name becomes the dialog title and the children
     * become the choices. Names are appended to auditorList without clearing it first.
     */
    private void initAuditor(List<FlowUserInfo> mAuditorInfo) {
        if (mAuditorInfo.get(0).getChildren().size() == 1) {
            isSingle = true;
            auditId = mAuditorInfo.get(0).getChildren().get(0).getId();
            auditorShowTv.setText(mAuditorInfo.get(0).getChildren().get(0).getName());
        } else if (mAuditorInfo.get(0).getChildren().size() > 1) {
            isSingle = false;
            auditType = mAuditorInfo.get(0).getName();
            mAuditors = mAuditorInfo.get(0).getChildren();
            for (FlowUserInfo user : mAuditors) {
                auditorList.add(user.getName());
            }
        }
    }

    private void selectAuditSingle() {
        new MaterialDialog.Builder(context)
                .title(auditType)
                .positiveText("确认")
                .items(auditorList)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, view, which, text) -> {
                    // which is negative when no item is chosen. Then nothing is stored and false
                    // is returned to the dialog.
                    if (which >= 0) {
                        chooseRes = which;
                        auditId = mAuditors.get(which).getId();
                        auditorShowTv.setText(mAuditors.get(which).getName());
                        return true;
                    }
                    return false;
                }).show();
    }

    /**
     * Reads only the first uz entry. One user becomes a fixed main leader shown by realname;
     * several users fill mmMainLeaders and the name list for the multi-choice dialog.
     */
    private void initMainLeader() {
        List<UserNewInfo> uzInfos = mStatusInfo.getUzInfo();
        if (uzInfos.get(0).getUinfo().size() == 1) {
            isSingleMainLeader = true;
            mainLeaderType = uzInfos.get(0).getName();
            mainLeaderId = uzInfos.get(0).getUinfo().get(0).getId();
            mainLeaderShowTv.setText(uzInfos.get(0).getUinfo().get(0).getRealname());
        } else if (uzInfos.get(0).getUinfo().size() > 1) {
            isSingleMainLeader = false;
            mainLeaderType = uzInfos.get(0).getName();
            mmMainLeaders = uzInfos.get(0).getUinfo();
            for (UserNewInfo user : mmMainLeaders) {
                mainLeaderList.add(user.getRealname());
            }
        }
    }

    /**
     * Multi-choice dialog that starts with the previous selection checked. Picking indexes 0 and 2
     * builds mainLeaderId as the two ids joined by "|" and shows the two realnames joined by a
     * full-width comma.
     */
    private void selectAudit() {
        new MaterialDialog.Builder(this).title(mainLeaderType).items(mainLeaderList).cancelable(false)
                .positiveText("确定").widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(mainLeaderChecked, (dialog, which, text) -> {
                    KLog.d(Arrays.asList(which) + "---" + Arrays.asList(text));
                    if (which.length > 0) {
                        // The chosen indexes are kept so that reopening the dialog restores the
                        // same checks.
                        mainLeaderChecked = which;
                        List<UserNewInfo> select = new ArrayList<>();
                        for (Integer value : mainLeaderChecked) {
                            select.add(mmMainLeaders.get(value));
                        }
                        mainLeaderId = select.stream().map(UserNewInfo::getId).collect(Collectors.joining("|"));
                        String name = select.stream().map(UserNewInfo::getRealname).collect(Collectors.joining("，"));
                        mainLeaderShowTv.setText(name);
                    } else {
                        /*取消了选框*/
                        mainLeaderChecked = new Integer[]{};
                        // Confirming with nothing checked clears the id, the label and the stored
                        // indexes.
                        mainLeaderId = "";
                        mainLeaderShowTv.setText("");
                    }
                    return true;
                }).negativeText("取消").onNegative((mmMainLeaders, which) -> mmMainLeaders.dismiss()).show();
    }

    /**
     * Same logic as initMainLeader, applied to the first uf entry.
     */
    private void initDivisionLeader() {
        List<UserNewInfo> ufInfo = mStatusInfo.getUfInfo();
        if (ufInfo.get(0).getUinfo().size() == 1) {
            isSingleDivisionLeader = true;
            divisionLeaderType = ufInfo.get(0).getName();
            divisionLeaderId = ufInfo.get(0).getUinfo().get(0).getId();
            divisionLeaderShowTv.setText(ufInfo.get(0).getUinfo().get(0).getRealname());
        } else if (ufInfo.get(0).getUinfo().size() > 1) {
            isSingleDivisionLeader = false;
            divisionLeaderType = ufInfo.get(0).getName();
            mDivisionLeaders = ufInfo.get(0).getUinfo();
            for (UserNewInfo user : mDivisionLeaders) {
                divisionLeaderList.add(user.getRealname());
            }
        }
    }

    /**
     * Same multi-choice logic as selectAudit, storing the division-leader ids joined by "|".
     */
    private void selectDivisionLeader() {
        new MaterialDialog.Builder(this).title(divisionLeaderType).items(divisionLeaderList).cancelable(false)
                .positiveText("确定").widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(divisionLeaderChecked, (dialog, which, text) -> {
                    KLog.d(Arrays.asList(which) + "---" + Arrays.asList(text));
                    if (which.length > 0) {
                        divisionLeaderChecked = which;
                        List<UserNewInfo> select = new ArrayList<>();
                        for (Integer value : divisionLeaderChecked) {
                            select.add(mDivisionLeaders.get(value));
                        }
                        divisionLeaderId = select.stream().map(UserNewInfo::getId).collect(Collectors.joining("|"));
                        String name = select.stream().map(UserNewInfo::getRealname).collect(Collectors.joining("，"));
                        divisionLeaderShowTv.setText(name);
                    } else {
                        /*取消了选框*/
                        divisionLeaderChecked = new Integer[]{};
                        divisionLeaderId = "";
                        divisionLeaderShowTv.setText("");
                    }
                    return true;
                }).negativeText("取消").onNegative((mmMainLeaders, which) -> mmMainLeaders.dismiss()).show();
    }

    public void onPickDoc() {
        // The limit is one attachment: with an empty list count is 1, which becomes the max count
        // for the older picker. With one file already chosen, a toast is shown and no picker
        // opens.
        int count = 1 - docPaths.size();
        if (docPaths.size() == 1) {
            Toast.makeText(this, "已达附件上传上限 1 件", Toast.LENGTH_SHORT).show();
            return;
        }
        // On Android 12 and above the DocumentPickerHelper callback appends the result. Older
        // versions use FilePickerBuilder, whose result arrives in onActivityResult under
        // REQUEST_CODE_DOC.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(count)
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
            // Request code 0 closes this screen too when the child returns result code 1.
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        List<Uri> selectedDocs = data.getParcelableArrayListExtra("SELECTED_DOCS");
                        if (selectedDocs != null) {
                            // The older picker receives the current files through setSelectedFiles
                            // and returns the full selection, so the list is replaced rather than
                            // appended to.
                            docPaths = new ArrayList<>();
                            docPaths.addAll(selectedDocs);
                            mAdapter.setPaths(docPaths);
                        }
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
    public void onDeleteFileClick(int clickPosition) {
        // clickPosition must be a valid index into docPaths. The adapter is refreshed with the
        // shortened list afterwards.
        docPaths.remove(clickPosition);
        mAdapter.setPaths(docPaths);
    }

    private void initEvent() {
    }
}
