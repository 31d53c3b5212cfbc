/*
 * Drives one approval step for a record named by the launching intent: the "act" extra picks the
 * server actions for loading flow nodes and next users, and the "id" extra names the record. After
 * binding views, it shapes the form from the current flow node: whether the next-step chooser,
 * auditor picker and attachment list appear. It does this once from the node model passed in the
 * intent, then again when the server's node model arrives. Picks made in dialogs (next node,
 * auditor, leaders, at most one file) are kept in fields and posted together as a multipart form.
 * A successful reply reaches a main-thread Handler, which closes the page with RESULT_OK and a
 * "flowFinish" flag.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.brivavia.wisdom.bean.info.UserNewInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.permission.PermissionsActivity;
import com.brivavia.wisdom.utils.permission.PermissionsChecker;
import com.socks.library.KLog;
import com.yalantis.ucrop.util.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 学籍状态审批
 */
public class StatusAgreeApproveActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvFlow)
    TextView tvFlow;
    @BindView(R.id.llFlowChoose)
    LinearLayout llFlowChoose;
    @BindView(R.id.document_process_idea)
    EditText documentProcessIdea;
    @BindView(R.id.accessory_ll)
    LinearLayout accessoryLl;
    @BindView(R.id.llTimeContent)
    LinearLayout llTimeContent;
    @BindView(R.id.main_leader_ll)
    LinearLayout mainLeaderLl;
    @BindView(R.id.main_leader_show_tv)
    TextView mainLeaderShowTv;
    @BindView(R.id.auditor_ll)
    LinearLayout auditorLl;
    @BindView(R.id.auditor_show_tv)
    TextView auditorShowTv;
    @BindView(R.id.division_leader_ll)
    LinearLayout divisionLeaderLl;
    @BindView(R.id.division_leader_show_tv)
    TextView divisionLeaderShowTv;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.base_agree_approve_btn)
    Button baseAgreeApproveBtn;
    @BindView(R.id.tvReportingTime)
    TextView tvReportingTime;
    @BindView(R.id.process_message)
    CheckBox processMessage;
    @BindView(R.id.process_message_ll)
    LinearLayout processMessageLl;
    /**
     * Sent as audit_node on submit. setViews defaults it to the first next node's id when any
     * exist, and the flow chooser dialog replaces it.
     */
    private String mStep = "";//节点id
    private String detailId;
    private int mAttType;
    /**
     * Parallel to flowList: title i shown in the chooser belongs to node i here, so both are
     * rebuilt together in setViews.
     */
    private List<StatusNodeModel.StatusNode> flowListModel;
    private List<String> flowList = new ArrayList<>();
    /**
     * Preselected index for the single-choice dialogs; -1 leaves nothing preselected. Only the
     * auditor dialog updates it, though the flow dialog also reads it.
     */
    private int chooseRes = -1;
    private Context context;
    private String uid;
    /**
     * Built in initView; receives the success message from the submit callback, which runs off the
     * main thread.
     */
    private Handler handler;
    private String userId;
    private String auditType;

    private ShowFileAdapter mAdapter;
    /**
     * Set only in initConstant from mAct; for any act other than the two it checks, both stay
     * null.
     */
    private String mAuditNodeAct;
    private String mNextUserAct;

    /**
     * Attachment Uris picked by the user; onPickDoc caps the list at one entry and submitInApprove
     * uploads index 0 only.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();

    //流程申请参数
    private String mAct;
    private StatusNodeModel statusNodeModel;

    // 审批人
    private final List<String> auditorList = new ArrayList<>();
    /**
     * Kept in the same order as auditorList so a dialog position maps straight to a user and its
     * id.
     */
    private List<UserNewInfo> mAuditors = new ArrayList<>();
    /**
     * Id of the chosen auditor, sent as audit_user only when non-empty.
     */
    private String auditId;
    /**
     * Ids of the chosen leaders joined with "|", for example "7|9"; sent as useridz when
     * non-empty.
     */
    private String mainLeaderId;
    private String divisionLeaderId;
    private int mNote;
    private String mTagName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_approve);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        // Must run before requestFlow, which needs mAuditNodeAct and detailId from the intent.
        initConstant();
        initView();
        initEvent();

        // Asynchronous; when it returns usable data it calls setViews again with the server's
        // model.
        requestFlow();
        // Renders at once from the model carried in the intent, before the server reply arrives.
        setViews(statusNodeModel);
    }

    private void initConstant() {
        context = this;
        // Reads the logged-in user's ids from the "info" preferences; an absent key yields an
        // empty string.
        SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);

        uid = preferences.getString("uid", "");
        userId = preferences.getString("id", "");

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        mAct = intent.getStringExtra("act");
        try {
            // A failed cast or lookup is caught here, leaving statusNodeModel null.
            statusNodeModel = (StatusNodeModel) intent.getSerializableExtra("liucheng");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps the submit act to its two helper acts, e.g. "xiuxue_audit" gives
        // "xiuxue_next_puser" for the user list and "xiuxue_audit_node" for the node list.
        if ("tuixue_audit".equals(mAct)) {
            mNextUserAct = "tuixue_next_puser";
            mAuditNodeAct = "tuixue_audit_node";
        } else if ("xiuxue_audit".equals(mAct)) {
            mNextUserAct = "xiuxue_next_puser";
            mAuditNodeAct = "xiuxue_audit_node";
        }
    }

    private void initView() {
        mTagName = "审批";
        headerTitle.setText("审批");
        headerRight.setVisibility(View.GONE);
        // Inserts mTagName into the hint template, so the hint and title use the same word.
        documentProcessIdea.setHint(String.format(getResources().getString(R.string.approve_content_hint), mTagName));
        mainLeaderLl.setVisibility(View.GONE);
        divisionLeaderLl.setVisibility(View.GONE);
        processMessageLl.setVisibility(View.GONE);
        accessoryLl.setVisibility(View.GONE);

        // Both message codes act alike: dismiss the posting dialog, toast the server message,
        // return RESULT_OK with "flowFinish" true, and close. Created in onCreate, it handles
        // messages on the main thread.
        handler = new Handler(msg -> {
            switch (msg.what) {
                case 1:
                case 2:
                    ToolUtils.dismissPostingDialog();
                    ToastUtils.show(String.valueOf(msg.obj));
                    setResult(RESULT_OK, new Intent().putExtra("flowFinish", true));
                    finish();
                    break;
            }
            return true;
        });

        // Divides by 1000 to pass seconds, the unit this helper is called with here, and shows the
        // current time as the default.
        tvReportingTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm"));

        auditType = getString(R.string.base_choose_auditor);
    }

    /**
     * Called twice, once with the intent's model and once with the server's, so every branch sets
     * visibility both ways instead of only showing views.
     */
    private void setViews(StatusNodeModel model) {
        StatusNodeModel.StatusNode currentNode = model.getCurrentNode();
        if (!EmptyUtil.isNullOrEmpty(currentNode)) {
            // Loads the candidate next users for the current node; the list feeds the auditor
            // dialog.
            getNextUser(currentNode.getId());

            // The next-step chooser appears only for step type "3" with at least one next node;
            // otherwise the default next node picked below is sent unchanged.
            if ("3".equals(currentNode.getStep_type()) && !EmptyUtil.isNullOrEmpty(statusNodeModel.getNextNodes())) {
                llFlowChoose.setVisibility(View.VISIBLE);
            } else {
                llFlowChoose.setVisibility(View.GONE);
            }
            if (!EmptyUtil.isNullOrEmpty(statusNodeModel.getNextNodes())) {
                mStep = statusNodeModel.getNextNodes().get(0).getId();
            }

            // "1" means the current node lets the user pick the next auditor.
            if ("1".equals(currentNode.getUser_select())) {
                auditorLl.setVisibility(View.VISIBLE);
            } else {
                auditorLl.setVisibility(View.GONE);
            }
            // A non-empty edit field marks the node as needing an attachment; checkedApprove then
            // refuses to submit without one.
            if (!EmptyUtil.isNullOrEmpty(currentNode.getEdit_field())) {
                initAtt();
                accessoryLl.setVisibility(View.VISIBLE);
            } else {
                accessoryLl.setVisibility(View.GONE);
            }
        }

        // A null list of next nodes becomes empty, so the loop and the chooser dialog show nothing
        // instead of failing.
        flowListModel = model.getNextNodes() == null ? new ArrayList<>() : model.getNextNodes();
        // Cleared first because setViews can run twice; without this the titles would be
        // duplicated.
        flowList.clear();
        for (StatusNodeModel.StatusNode node : flowListModel) {
            flowList.add(node.getTitle());
        }
    }

    /**
     * 附件layout
     */
    private void initAtt() {
        // Each call builds a fresh adapter bound to docPaths; onActivityResult and
        // onDeleteFileClick push list changes through mAdapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(linearLayoutManager);
        mAdapter = new ShowFileAdapter(mContext, StatusAgreeApproveActivity.this);
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        // Tapping a row resolves its Uri to a file path and opens it.
        mAdapter.setOnItemClickListener(position -> {
            String path = FileUtils.getPath(mContext, docPaths.get(position));
            JFileUtils.startActionFile(mContext, path);
        });
    }

    /**
     * GETs the candidate users for nodeId and fills mAuditors and auditorList in matching order.
     * Any parse error is printed and the lists are left as far as they had got.
     */
    private void getNextUser(String nodeId) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", mNextUserAct, JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("node_id", nodeId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // Built with the project's type adapter factory, unlike the GsonUtils parsing
                    // elsewhere in this class.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    BaseTRes<List<UserNewInfo>> res = gson.fromJson(response, new TypeToken<BaseTRes<List<UserNewInfo>>>() {
                    }.getType());
                    mAuditors.clear();
                    mAuditors.addAll(res.getData());
                    auditorList.clear();
                    for (UserNewInfo userNewInfo : res.getData()) {
                        auditorList.add(userNewInfo.getRealname());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.header_back, R.id.llFlowChoose, R.id.base_agree_approve_btn,
            R.id.auditor_ll, R.id.apply_select_file_ib, R.id.llTimeContent,
            R.id.main_leader_ll, R.id.division_leader_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Back returns result code 3 with "result" 100, not RESULT_OK, so the caller can
                // tell a cancel from a finished flow.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.llFlowChoose:
                // Throttled so a quick double tap opens only one dialog.
                if (ToolUtils.isFastClick2()) {
                    selectFlowAction();
                }
                break;
            case R.id.base_agree_approve_btn:
                // The && short-circuits: validation runs only when the click passes the throttle.
                if (ToolUtils.isFastClick() && checkedApprove()) {
                    // The switch holds only a default branch, so every tag name submits through
                    // submitInApprove.
                    switch (mTagName) {
                        default:
                            submitInApprove();
                            break;
                    }
                }
                break;
            case R.id.auditor_ll://选择审批人
                // When the single-choice flag is set, the picker is blocked and a toast is shown
                // instead.
                if (!isSingle) {
                    selectAuditSingle();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.apply_select_file_ib:
                checkPermission();
                break;
            case R.id.llTimeContent://审批时间
                // The picked date and time string is written into tvReportingTime.
                selectTime(tvReportingTime);
                break;
            case R.id.main_leader_ll://选择主要领导
                if (!isSingleMainLeader) {
                    selectAudit();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.division_leader_ll://选择分管领导
                if (!isSingleDivisionLeader) {
                    selectDivisionLeader();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
        }
    }

    /**
     * Registers a listener that copies the chosen date-time text into the given TextView.
     */
    private void selectTime(TextView showTvActionId) {
        DateTimeDialog dateTimeDialog = new DateTimeDialog(mContext);
        dateTimeDialog.setOnDateTimeSetListener((view, timeView, dateAndTime) -> {
            showTvActionId.setText(dateAndTime);
        });
    }

    /**
     * Two rules before submitting: a node with an edit field needs one attachment, and when next
     * nodes exist a next step must be set. For example, a node with an edit field and no picked
     * file stops at the first check.
     */
    private boolean checkedApprove() {
        if (!EmptyUtil.isNullOrEmpty(statusNodeModel.getCurrentNode()) && !EmptyUtil.isNullOrEmpty(statusNodeModel.getCurrentNode().getEdit_field()) && docPaths.isEmpty()) {
            ToastUtils.show("请上传附件材料");
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(mStep) && !EmptyUtil.isNullOrEmpty(statusNodeModel.getNextNodes())) {
            ToastUtils.show("请选择审批流程");
            return false;
        }
        return true;
    }

    /**
     * Posts the approval as a multipart form: record id, a fixed audit_result of "1", the
     * suggestion text and the next node. Optional ids and the attachment are added only when
     * present.
     */
    void submitInApprove() {
        ToolUtils.showPostingDialog(context);
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", mAct, JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", detailId)
                .addFormDataPart("audit_result", "1")
                .addFormDataPart("audit_suggest", TextUtils.isEmpty(documentProcessIdea.getText().toString()) ? "" : documentProcessIdea.getText().toString())
                .addFormDataPart("audit_node", mStep);
        // Optional fields are added only when a dialog set them, so unset picks never reach the
        // server.
        if (!TextUtils.isEmpty(auditId)) {
            builder.addFormDataPart("audit_user", auditId);
        }

        if (!TextUtils.isEmpty(mainLeaderId)) {
            builder.addFormDataPart("useridz", mainLeaderId);
        }

        if (!TextUtils.isEmpty(divisionLeaderId)) {
            builder.addFormDataPart("useridf", divisionLeaderId);
        }

        // Only the first Uri is sent, under "conversation", with its display name and a generic
        // binary type.
        if (docPaths.size() > 0) {
            Uri uri = docPaths.get(0);
            String path = FileUtils.getPath(mContext, uri);
            String fileName = JFileUtils.getFileName(mContext, uri);
            File file = new File(path);
            builder.addFormDataPart(
                    "conversation",
                    fileName,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, so closing the page goes through
        // handler to the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String result = response.body().string();
                    KLog.json(result);
                    BaseTRes<String> restRes = GsonUtils.fromJson(result, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    // The page closes only when isSuccess is true. A failed or unparsable reply
                    // shows a message, dismisses the posting dialog and leaves the page open.
                    if (restRes.isSuccess()) {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = restRes.getMessage();
                        handler.sendMessage(msg);
                    } else {
                        ToastUtils.show(String.valueOf(restRes.getMessage()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
                // Runs after every reply path; on success the handler also dismisses it before
                // finishing.
                ToolUtils.dismissPostingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initEvent() {
    }


    /**
     * 请求流程节点
     */
    private void requestFlow() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", mAuditNodeAct, JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("id", detailId)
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
                        BaseTRes<StatusNodeModel> modelRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<StatusNodeModel>>() {
                        }.getType());
                        if (!EmptyUtil.isNullOrEmpty(modelRes.getData())) {
                            statusNodeModel = modelRes.getData();
                            setViews(statusNodeModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Single-choice list of next-node titles; index which looks up the node in flowListModel,
     * whose order matches flowList.
     */
    private void selectFlowAction() {
        new MaterialDialog.Builder(context)
                .title("请选择审批流程")
                .positiveText("确认")
                .items(flowList)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, itemView, which, text) -> {
                    // A negative index means nothing was chosen; returning false keeps the dialog
                    // from accepting.
                    if (which >= 0) {
                        mStep = flowListModel.get(which).getId();
                        tvFlow.setText(flowListModel.get(which).getTitle());
                        return true;
                    }
                    return false;
                })
                .show();
    }

    /**
     * 选择审批人
     */
    private void selectAuditSingle() {
        // Lists candidate auditors by name; the picked position selects the matching UserNewInfo
        // from mAuditors for its id.
        new MaterialDialog.Builder(context)
                .title(auditType)
                .positiveText("确认")
                .items(auditorList)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, itemView, position, text) -> {
                    if (position >= 0) {
                        // Remembered so reopening the dialog preselects the same auditor.
                        chooseRes = position;
                        auditId = mAuditors.get(position).getId();
                        auditorShowTv.setText(mAuditors.get(position).getRealname());
                        return true;
                    }
                    return false;
                })
                .show();
    }

    /**
     * 选择主要领导
     */
    private List<UserNewInfo> mmMainLeaders = new ArrayList<>();
    private final List<String> mainLeaderList = new ArrayList<>();
    /**
     * Indices checked in the main-leader dialog; an empty array starts with nothing checked.
     */
    private Integer[] mainLeaderChecked = {};

    /**
     * Multi-choice leader picker. which holds the checked indices into mmMainLeaders. Ids are
     * joined with "|" for the form and names with a full-width comma for display.
     */
    private void selectAudit() {
        new MaterialDialog.Builder(this)
                .title(mainLeaderType)
                .items(mainLeaderList)
                .cancelable(false)
                .positiveText("确定")
                .widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(mainLeaderChecked, (dialog, which, text) -> {
                    KLog.d(Arrays.asList(which) + "---" + Arrays.asList(text));
                    // An empty selection keeps the previous ids, names and checks; the dialog
                    // still closes because the callback returns true.
                    if (which.length > 0) {//选择了成员
                        mainLeaderChecked = which;
                        List<UserNewInfo> selects = new ArrayList<>();
                        for (int i : mainLeaderChecked) {//选择的索引
                            UserNewInfo userNewInfo = mmMainLeaders.get(i);
                            selects.add(userNewInfo);
                        }
                        // For example, picks whose ids are "7" and "9" give "7|9".
                        mainLeaderId = selects.stream().map(UserNewInfo::getId).collect(Collectors.joining("|"));
                        String joining = selects.stream().map(UserNewInfo::getRealname).collect(Collectors.joining("，"));
                        mainLeaderShowTv.setText(joining);
                    }
                    return true;
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * When set, the matching picker is blocked and a toast is shown instead.
     */
    private boolean isSingle = false;
    private boolean isSingleMainLeader = false;
    private boolean isSingleDivisionLeader = false;
    private String mainLeaderType;

    /**
     * 选择分管领导
     */
    private String divisionLeaderType;
    private final List<String> divisionLeaderList = new ArrayList<>();
    private List<UserNewInfo> mDivisionLeaders = new ArrayList<>();
    /**
     * Indices checked in the division-leader dialog, reused as its preselection.
     */
    private Integer[] divisionLeaderChecked = {};

    /**
     * Same flow as selectAudit, over mDivisionLeaders; the joined ids go to divisionLeaderId and
     * are sent as useridf.
     */
    private void selectDivisionLeader() {
        new MaterialDialog.Builder(this)
                .title(divisionLeaderType)
                .items(divisionLeaderList)
                .cancelable(false)
                .positiveText("确定")
                .widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(divisionLeaderChecked, (dialog, which, text) -> {
                    KLog.d(Arrays.asList(which) + "---" + Arrays.asList(text));
                    if (which.length > 0) {//选择了成员
                        divisionLeaderChecked = which;
                        List<UserNewInfo> selects = new ArrayList<>();
                        for (int i : divisionLeaderChecked) {//选择的索引
                            UserNewInfo userNewInfo = mDivisionLeaders.get(i);
                            selects.add(userNewInfo);
                        }
                        divisionLeaderId = selects.stream().map(UserNewInfo::getId).collect(Collectors.joining("|"));
                        String joining = selects.stream().map(UserNewInfo::getRealname).collect(Collectors.joining("，"));
                        divisionLeaderShowTv.setText(joining);
                    }
                    return true;
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 校验文件读取权限
     */
    private void checkPermission() {
        // Request code 0 here is the case onActivityResult handles for the permission result.
        PermissionsChecker checker = new PermissionsChecker(mContext);
        if (checker.lacksPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            PermissionsActivity.startActivityForResult(this, 0,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            onPickDoc();
        }
    }

    public void onPickDoc() {
        // Slots left under the one-file cap: with no file picked the picker allows 1; with one
        // picked the toast is shown instead.
        int count = 1 - docPaths.size();
        if (docPaths.size() == 1) {
            Toast.makeText(this, "已达附件上传上限 1 件", Toast.LENGTH_SHORT).show();
        } else {
            // Passes the current selection so the picker opens with it marked.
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
        // Case 0 is the permission request from checkPermission; a denial closes the page.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // 权限被拒绝时关闭页面
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                }
                break;
            // REQUEST_CODE_DOC is the request code the file picker's results arrive with, which
            // carry the list under "SELECTED_DOCS".
            case FilePickerConst.REQUEST_CODE_DOC: {
                // Reads the picked list from "SELECTED_DOCS"; a cancel or missing data leaves the
                // current attachments unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> doc = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (doc != null) {
                        // Replaces the list object, so the adapter is handed the new instance and
                        // later reads of docPaths see the picker's result.
                        docPaths = new ArrayList<>();
                        docPaths.addAll(doc);
                        mAdapter.setPaths(docPaths);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDeleteFileClick(int position) {
        docPaths.remove(position);
        mAdapter.setPaths(docPaths);
    }
}
