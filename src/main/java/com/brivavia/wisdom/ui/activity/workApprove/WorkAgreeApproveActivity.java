package com.brivavia.wisdom.ui.activity.workApprove;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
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
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.FlowUserInfo;
import com.brivavia.wisdom.bean.info.StatusInfo;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.permission.PermissionsActivity;
import com.brivavia.wisdom.utils.permission.PermissionsChecker;
import com.socks.library.KLog;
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
 * Implements the adapter's delete listener so removing a file in the attachment list also updates
 * docPaths.
 */
public class WorkAgreeApproveActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.document_process_idea)
    EditText documentProcessIdea;
    @BindView(R.id.base_agree_approve_btn)
    Button baseAgreeApproveBtn;
    @BindView(R.id.auditor_show_tv)
    TextView auditorShowTv;
    @BindView(R.id.auditor_ll)
    LinearLayout auditorLl;
    @BindView(R.id.process_message)
    CheckBox processMessage;
    @BindView(R.id.accessory_ll)
    LinearLayout accessoryLl;
    @BindView(R.id.process_message_ll)
    LinearLayout processMessageLl;
    @BindView(R.id.llTimeContent)
    LinearLayout llTimeContent;
    @BindView(R.id.tvReportingTime)
    TextView tvReportingTime;
    @BindView(R.id.division_leader_show_tv)
    TextView divisionLeaderShowTv;
    @BindView(R.id.division_leader_ll)
    LinearLayout divisionLeaderLl;
    @BindView(R.id.main_leader_show_tv)
    TextView mainLeaderShowTv;
    @BindView(R.id.main_leader_ll)
    LinearLayout mainLeaderLl;
    @BindView(R.id.sign_leader_show_tv)
    TextView signLeaderShowTv;
    @BindView(R.id.sign_leader_ll)
    LinearLayout sign_leader_ll;
    private Context context;
    private String uid;
    private String detailId;
    private ShowFileAdapter mAdapter;

    /**
     * Index of the last single-choice pick in the auditor dialog, passed back so the dialog
     * reopens with it preselected; -1 preselects nothing.
     */
    private int chooseRes = -1;

    /**
     * Attachment URIs shared by the adapter, both picker result paths and submitInApprove;
     * onPickDoc stops adding once it holds one entry.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private DocumentPickerHelper documentPickerHelper;

    //审核人
    private String auditId;

    /**
     * Set to true when the auditor reply has exactly one child; OnClick then refuses to open the
     * auditor dialog.
     */
    private boolean isSingle = false;
    /**
     * Display names in the same index order as mAuditors, so a dialog index maps straight to a
     * user.
     */
    private final List<String> auditorList = new ArrayList<>();

    /**
     * Candidate auditors; a single-choice index from the dialog is resolved against this list.
     */
    private List<FlowUserInfo> mAuditors = new ArrayList<>();
    /**
     * Parent node name, used as the auditor dialog title.
     */
    private String auditType;

    // 主要领导
    private String mainLeaderId;

    /**
     * Locks the main-leader row when only one candidate came back.
     */
    private boolean isSingleMainLeader = false;
    /**
     * Names parallel to mmMainLeaders by index for the multi-choice dialog.
     */
    private final List<String> mainLeaderList = new ArrayList<>();

    /**
     * Candidates whose ids are joined into mainLeaderId after a multi-choice pick.
     */
    private List<FlowUserInfo> mmMainLeaders = new ArrayList<>();
    /**
     * Dialog title; initMainLeader sets it to the child's name when there is one candidate and to
     * the parent's name when there are several.
     */
    private String mainLeaderType;

    /**
     * Indices ticked last time, passed back to the dialog to re-tick them; empty ticks nothing.
     */
    private Integer[] mainLeaderChecked = {};

    // 分管领导
    private String divisionLeaderId;

    /**
     * Locks the division-leader row when only one candidate came back.
     */
    private boolean isSingleDivisionLeader = false;
    /**
     * Names parallel to mDivisionLeaders by index.
     */
    private final List<String> divisionLeaderList = new ArrayList<>();

    /**
     * Candidates resolved by the indices the division-leader dialog returns.
     */
    private List<FlowUserInfo> mDivisionLeaders = new ArrayList<>();
    /**
     * Dialog title, always the parent node's name.
     */
    private String divisionLeaderType;

    /**
     * Previously ticked indices for the division-leader dialog.
     */
    private Integer[] divisionLeaderChecked = {};

    // 会签部门
    private String signLeaderId;

    /**
     * Locks the countersign row when only one candidate came back.
     */
    private boolean isSingleSignLeader = false;
    /**
     * Names parallel to mmSignLeaders by index.
     */
    private final List<String> signLeaderList = new ArrayList<>();

    /**
     * Candidates resolved by the indices the countersign dialog returns.
     */
    private List<FlowUserInfo> mmSignLeaders = new ArrayList<>();
    /**
     * Dialog title, always the parent node's name.
     */
    private String signLeaderType;

    /**
     * Previously ticked indices for the countersign dialog.
     */
    private Integer[] signLeaderChecked = {};

    /**
     * Built in initView on the thread running onCreate, so the success path of the OkHttp callback
     * is run there instead of on the network thread.
     */
    private Handler handler;
    /**
     * Required "status" extra; initConstant and initView dereference it without a null check.
     */
    private StatusInfo mStatusInfo;
    /**
     * Tag
     */
    private String mTag;
    /**
     * To Tag
     */
    private String mToTag;

    /**
     * "0" means no preset user, and submitInApprove then leaves out that userid part.
     */
    private String mUserId;

    /**
     * Parsed from optdx; only the value 1 shows the notify checkbox row.
     */
    private int mNote;

    /**
     * Attachment mode; initConstant sets it to 0, which keeps the attachment section hidden in
     * initView.
     */
    private int mAttType;
    /**
     * 标题名称
     */
    private String mTagName;
    /**
     * The "type" extra, sent unchanged as the "status" form part.
     */
    private String status;
    /**
     * The "act" extra, used as a path segment of the submit URL.
     */
    private String mAct;

    //申请内容
    private String mShowNbCont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_agree_activity_approve);
        ButterKnife.bind(this);
        // Order matters: initView reads mStatusInfo, mNote, mAttType and mShowNbCont, which only
        // this call fills.
        initConstant();
        initView();
        initEvent();
    }

    private void initConstant() {
        context = this;
        // uid comes from the private "info" preferences and defaults to "".
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        uid = sp.getString("uid", "");
        Intent intent = getIntent();
        // Throws ClassCastException if the extra holds another type; a missing extra leaves null,
        // and the next lines would then throw.
        mStatusInfo = (StatusInfo) intent.getSerializableExtra("status");

        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");
        mShowNbCont = intent.getStringExtra("show");

        // A null or empty tag or totag becomes "", so the form parts built from them always get a
        // string.
        mTag = TextUtils.isEmpty(mStatusInfo.getTag()) ? "" : mStatusInfo.getTag();
        mToTag = !TextUtils.isEmpty(mStatusInfo.getTotag()) ? mStatusInfo.getTotag() : "";
        // An empty userid maps to the "0" sentinel checked in submitInApprove.
        mUserId = TextUtils.isEmpty(mStatusInfo.getUserid()) ? "0" : mStatusInfo.getUserid();

        // optdx must be a decimal integer string; null or other text makes parseInt throw
        // NumberFormatException and aborts onCreate.
        mNote = Integer.parseInt(mStatusInfo.getOptdx());
        mAttType = 0;
    }

    private void initView() {
        // With no tag name, the title falls back to the default label; the same value is formatted
        // into the hint below.
        mTagName = TextUtils.isEmpty(mStatusInfo.getTagName()) ? "审核" : mStatusInfo.getTagName();
        headerTitle.setText(mTagName);
        headerRight.setVisibility(View.GONE);
        documentProcessIdea.setHint(String.format(getResources().getString(R.string.approve_content_hint), mTagName));

        // The opinion is prefilled only when the "show" extra is exactly "1" and nbcont is
        // non-empty.
        if ("1".equals(mShowNbCont) && !EmptyUtil.isNullOrEmpty(mStatusInfo.getNbcont())) {
            documentProcessIdea.setText(mStatusInfo.getNbcont());
        }

        //如果显示通知多选框
        if (mNote == 1) {
            // The server's dxcont text, when present, replaces the checkbox's default label.
            processMessageLl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mStatusInfo.getDxcont())) {
                processMessage.setText(mStatusInfo.getDxcont());
            }
        } else {
            processMessageLl.setVisibility(View.GONE);
        }

        // Attachment mode 1 shows the file list, relabels the submit button and creates the
        // adapter in initAtt.
        if (mAttType == 1) {
            accessoryLl.setVisibility(View.VISIBLE);
            baseAgreeApproveBtn.setText(mStatusInfo.getTagName());
            initAtt();
        } else {
            accessoryLl.setVisibility(View.GONE);
        }

        // Codes 1 and 2 share one path: dismiss the dialog, toast the server message, return
        // result 3 with extra 101 and close. Other codes are consumed and ignored.
        handler = new Handler(msg -> {
            BaseApproveModel resp = (BaseApproveModel) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    ToolUtils.dismissPostingDialog();
                    ToastUtils.show(resp.getMsg());
                    setResult(3, new Intent().putExtra("result", 101));
                    finish();
                    break;
            }
            return true;
        });

        // TimeUtils takes seconds, hence the division; the row starts at the current time, for
        // example "2024-05-01 09:30" in the pattern shown.
        tvReportingTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm"));

        if (!EmptyUtil.isNullOrEmpty(mStatusInfo.getTodo())) {
            String[] splits = mStatusInfo.getTodo().split("\\|");
            for (String split : splits) {
                requestLeader(split);
            }
        }

        // On Android 12 and up, onPickDoc picks through this helper and the result arrives in the
        // lambda below instead of in onActivityResult.
        documentPickerHelper = new DocumentPickerHelper(this);
        documentPickerHelper.initDocumentPicker(
                (requestCode, indexes) -> {
                    // New picks are appended to the current list, then the adapter is refreshed
                    // with it.
                    docPaths.addAll(indexes);
                    mAdapter.setPaths(docPaths);
                });
    }

    private void initAtt() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Nested scrolling is off so the list scrolls with the surrounding page instead of on its
        // own.
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(linearLayoutManager);
        applyAccessoryRv.setAdapter(mAdapter = new ShowFileAdapter(mContext, this));
        mAdapter.setPaths(docPaths);
        // Tapping an item resolves its URI to a file-system path and asks the system to open it.
        mAdapter.setOnItemClickListener(position -> JFileUtils.startActionFile(mContext, com.landalix.superbottomsheet.tools.FilePathHelper.getRealPath(mContext, docPaths.get(position))));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.header_back, R.id.base_agree_approve_btn, R.id.auditor_ll, R.id.llTimeContent, R.id.main_leader_ll, R.id.division_leader_ll, R.id.sign_leader_ll, R.id.apply_select_file_ib})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.base_agree_approve_btn:// 同意
                // isFastClick filters rapid repeat taps so one click cannot post the form twice;
                // checkedApprove is then consulted.
                if (ToolUtils.isFastClick() && checkedApprove()) {
                    submitInApprove();
                }
                break;
            case R.id.auditor_ll:
                // A row filled from a single candidate is locked and only shows a toast.
                if (!isSingle) {
                    selectAuditSingle();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.header_back:
                // Back returns result 3 with extra 100, which sets it apart from the 101 sent on a
                // successful submit.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.llTimeContent:
                selectTime(tvReportingTime);
                break;
            case R.id.main_leader_ll:
                if (!isSingleMainLeader) {
                    selectAudit();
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
            case R.id.sign_leader_ll:
                if (!isSingleSignLeader) {
                    selectSignAudit();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.apply_select_file_ib:
                // Permissions are checked before any picker opens; onPickDoc runs straight away
                // only if none are missing.
                checkPermission();
                break;
        }
    }

    private void initEvent() {

    }

    private void selectTime(final TextView tvTimeContent) {
        //选择预计时间
        DateTimeDialog dateTimeDialog = new DateTimeDialog(mContext);
        // The chosen time string is written unchanged into the TextView passed in.
        dateTimeDialog.setOnDateTimeSetListener((datePicker, timePicker, time) -> {
            tvTimeContent.setText(time);
        });
    }

    /**
     * Shows the posting dialog before building the request. It is dismissed on a network failure,
     * on a code other than 200, on an exception while reading the reply, or by the handler after a
     * 200.
     */
    void submitInApprove() {
        ToolUtils.showPostingDialog(context);
        // The submit URL is built from the act extra and the record id.
        String url = ApiXT.getXTUrl("oa.rzpt.cn", mAct, "shenpido", detailId, "do");
        KLog.d(url);

        int flag = processMessage.isChecked() ? 1 : 0;
        // A new client is created for each submit; the request goes out asynchronously through
        // enqueue below.
        OkHttpClient client = new OkHttpClient();
        // Fixed parts are always sent; the opinion is sent as "" when empty, and duanxin carries
        // "1" only when the notify box is ticked.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", JUtils.getToken(mContext))
                .addFormDataPart("tag", mTag)
                .addFormDataPart("totag", mToTag)
                .addFormDataPart("content", TextUtils.isEmpty(documentProcessIdea.getText().toString()) ? "" : documentProcessIdea.getText().toString())
                .addFormDataPart("status", status)
                .addFormDataPart("mobilelei", "安卓")
                .addFormDataPart("duanxin", flag == 1 ? "1" : "0");
        // The preset user from StatusInfo is sent unless it is the "0" sentinel.
        if (!mUserId.equals("0")) {
            builder.addFormDataPart("userid", mUserId);
        }
        if (!TextUtils.isEmpty(auditId)) {
            // A picked auditor is added as another "userid" part, so both it and the preset user
            // can go out under the same name.
            builder.addFormDataPart("userid", auditId);
        }
        if (!TextUtils.isEmpty(mainLeaderId)) {
            // Role ids are the "|"-joined strings built by the pickers, for example "12|15" for
            // two main leaders.
            builder.addFormDataPart("useridz", mainLeaderId);
        }
        if (!TextUtils.isEmpty(divisionLeaderId)) {
            builder.addFormDataPart("useridf", divisionLeaderId);
        }
        if (!TextUtils.isEmpty(signLeaderId)) {
            builder.addFormDataPart("useridh", signLeaderId);
        }
        // Each URI is copied into a cache file named after the file name of its resolved path, so
        // the body can be built from a local File.
        if (docPaths.size() > 0) {
            for (int i = 0; i < docPaths.size(); i++) {

                Uri uri = docPaths.get(i);
                File file = com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(mContext, uri, FileUtils.getFileName(FilePathHelper.getRealPath(mContext, uri)));
                String fileName = JFileUtils.getFileName(mContext, uri);

                if (file.exists()) {
                    // Only files that exist after copying are sent; the part index stays the list
                    // position, so a skipped entry 1 of three yields fujian[0] and fujian[2].
                    builder.addFormDataPart("fujian[" + i + "]", fileName,
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }
        MultipartBody body = builder.build();
        Request request = new Request.Builder().post(body).url(url).build();
        // OkHttp runs these callbacks on a background thread, which is why the success path goes
        // through the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    KLog.json(body);
                    // TypeToken keeps the generic type so Gson builds BaseApproveModel<String> and
                    // not a raw model.
                    BaseApproveModel<String> result = GsonUtils.fromJson(body, new TypeToken<BaseApproveModel<String>>() {
                    }.getType());
                    // Only code 200 reaches the handler. Any other code drops the posting dialog
                    // and shows the server's message, leaving the form open.
                    if (result.getCode() == 200) {
                        Message message = handler.obtainMessage();
                        // what 2 falls into the handler's shared success case together with 1.
                        message.what = 2;
                        message.obj = result;
                        handler.sendMessage(message);
                    } else {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToolUtils.dismissPostingDialog();
                }
            }
        });
    }

    void requestLeader(String type) {
        String url = ApiXT.getParamUrl("issues", type, detailId);
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty body is ignored, so that role's row stays hidden.
                            if (TextUtils.isEmpty(response)) {
                                return;
                            }
                            KLog.json(response);
                            BaseApproveModel<List<FlowUserInfo>> resp = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<FlowUserInfo>>>() {
                            }.getType());
                            // An empty data list also leaves the row hidden and its id unset.
                            if (EmptyUtil.isNullOrEmpty(resp.getData())) {
                                return;
                            }
                            // Only the first data node is used. "bgszr" and "zhkfzr" both feed the
                            // auditor row, and unknown types are ignored.
                            switch (type) {
                                case "bgszr"://办公室主任
                                case "zhkfzr":
                                    auditorLl.setVisibility(View.VISIBLE);
                                    initAuditor(resp.getData().get(0));
                                    break;
                                case "zyld": //主要领导
                                    mainLeaderLl.setVisibility(View.VISIBLE);
                                    initMainLeader(resp.getData().get(0));
                                    break;
                                case "fgld"://分管领导
                                    divisionLeaderLl.setVisibility(View.VISIBLE);
                                    initDivisionLeader(resp.getData().get(0));
                                    break;
                                case "hqbm"://会签部门
                                    sign_leader_ll.setVisibility(View.VISIBLE);
                                    initSignLeader(resp.getData().get(0));
                                    break;
                            }
                        } catch (Exception e) {
                            // Parse or view errors are only logged; no toast is shown and the row
                            // keeps whatever state it had reached.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One child selects and locks that user; several children fill the dialog lists; zero children
     * change nothing, leaving the row shown but empty.
     */
    private void initAuditor(FlowUserInfo flowUserInfo) {
        if (flowUserInfo.getChildren().size() == 1) {
            isSingle = true;
            auditId = flowUserInfo.getChildren().get(0).getId();
            auditorShowTv.setText(flowUserInfo.getChildren().get(0).getName());
        } else if (flowUserInfo.getChildren().size() > 1) {
            isSingle = false;
            auditType = flowUserInfo.getName();
            mAuditors = flowUserInfo.getChildren();
            for (FlowUserInfo model : mAuditors) {
                // Names are appended to auditorList; mAuditors is replaced, so index alignment
                // relies on this running once.
                auditorList.add(model.getName());
            }
        }
    }

    private void selectAuditSingle() {
        // Single-choice dialog preselecting chooseRes; it cannot be dismissed by tapping outside.
        new MaterialDialog.Builder(context)
                .title(auditType)
                .positiveText("确认")
                .items(auditorList)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, view, which, text) -> {
                    // which is -1 when nothing is selected; then nothing is stored and false is
                    // returned.
                    if (which >= 0) {
                        chooseRes = which;
                        auditId = mAuditors.get(which).getId();
                        auditorShowTv.setText(mAuditors.get(which).getName());
                        return true;
                    }
                    return false;
                })
                .show();
    }

    private void initMainLeader(FlowUserInfo data) {
        // One child fixes mainLeaderId to that user and locks the row; several children fill the
        // multi-choice lists.
        if (data.getChildren().size() == 1) {
            isSingleMainLeader = true;
            mainLeaderType = data.getChildren().get(0).getName();
            mainLeaderId = data.getChildren().get(0).getId();

            mainLeaderShowTv.setText(data.getChildren().get(0).getName());
        } else if (data.getChildren().size() > 1) {
            isSingleMainLeader = false;
            mainLeaderType = data.getName();
            mmMainLeaders = data.getChildren();
            for (FlowUserInfo model : mmMainLeaders) {
                mainLeaderList.add(model.getName());
            }
        }
    }

    /**
     * Multi-choice dialog over main leaders that re-ticks the indices saved from the last pick.
     */
    private void selectAudit() {
        new MaterialDialog.Builder(this)
                .title(mainLeaderType) //标题
                .items(mainLeaderList) //列表数据
                .cancelable(false)
                .positiveText("确定") //确定
                .widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(mainLeaderChecked,
                        (dialog, which, text) -> {
                            KLog.d(String.valueOf(Arrays.asList(which)) + "---" + String.valueOf(Arrays.asList(text)));
                            // An empty selection keeps the previous id, names and ticks; otherwise
                            // all three are replaced.
                            if (which.length > 0) {
                                mainLeaderChecked = which;

                                List<FlowUserInfo> valList = new ArrayList<>();
                                for (Integer index : which) {
                                    valList.add(mmMainLeaders.get(index));
                                }

                                // Ticked indices [0, 2] map to entries 0 and 2 of mmMainLeaders,
                                // producing "id0|id2", and the names joined by a full-width comma.
                                mainLeaderId = valList.stream()
                                        .map(data -> data.getId()).collect(Collectors.joining("|"));

                                String name = valList.stream()
                                        .map(data -> data.getName()).collect(Collectors.joining("，"));

                                mainLeaderShowTv.setText(name);
                            }
                            // Returning true accepts the selection as given.
                            return true;
                        }
                )
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The title is taken from the parent node whatever the child count; the child-count rules
     * match initMainLeader.
     */
    private void initDivisionLeader(FlowUserInfo data) {
        divisionLeaderType = data.getName();
        if (data.getChildren().size() == 1) {
            isSingleDivisionLeader = true;
            divisionLeaderId = data.getChildren().get(0).getId();

            divisionLeaderShowTv.setText(data.getChildren().get(0).getName());
        } else if (data.getChildren().size() > 1) {
            isSingleDivisionLeader = false;
            mDivisionLeaders = data.getChildren();
            for (FlowUserInfo model : mDivisionLeaders) {
                divisionLeaderList.add(model.getName());
            }
        }
    }

    /**
     * Same flow as selectAudit, applied to the division-leader lists and fields.
     */
    private void selectDivisionLeader() {
        new MaterialDialog.Builder(this)
                .title(divisionLeaderType) //标题
                .items(divisionLeaderList) //列表数据
                .cancelable(false)
                .positiveText("确定") //确定
                .widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(divisionLeaderChecked,
                        (dialog, which, text) -> {
                            KLog.d(String.valueOf(Arrays.asList(which)) + "---" + String.valueOf(Arrays.asList(text)));
                            // An empty selection leaves divisionLeaderId and the shown names as
                            // they were.
                            if (which.length > 0) {
                                divisionLeaderChecked = which;
                                List<FlowUserInfo> valList = new ArrayList<>();
                                for (Integer index : which) {
                                    valList.add(mDivisionLeaders.get(index));
                                }

                                // Ids are joined with "|", the separator the useridf part carries.
                                divisionLeaderId = valList.stream()
                                        .map(data -> data.getId()).collect(Collectors.joining("|"));

                                String name = valList.stream()
                                        .map(data -> data.getName()).collect(Collectors.joining("，"));

                                divisionLeaderShowTv.setText(name);
                            }
                            return true;
                        }
                )
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Same rules as initDivisionLeader, applied to the countersign role.
     */
    private void initSignLeader(FlowUserInfo data) {
        signLeaderType = data.getName();
        if (data.getChildren().size() == 1) {
            isSingleSignLeader = true;
            signLeaderId = data.getChildren().get(0).getId();
            signLeaderShowTv.setText(data.getChildren().get(0).getName());
        } else if (data.getChildren().size() > 1) {
            isSingleSignLeader = false;
            mmSignLeaders = data.getChildren();
            for (FlowUserInfo model : mmSignLeaders) {
                signLeaderList.add(model.getName());
            }
        }
    }

    /**
     * Same flow as selectAudit, applied to the countersign lists and fields.
     */
    private void selectSignAudit() {
        new MaterialDialog.Builder(this)
                .title(signLeaderType) //标题
                .items(signLeaderList) //列表数据
                .cancelable(false)
                .positiveText("确定") //确定
                .widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(signLeaderChecked,
                        (dialog, which, text) -> {
                            KLog.d(String.valueOf(Arrays.asList(which)) + "---" + String.valueOf(Arrays.asList(text)));
                            if (which.length > 0) {
                                signLeaderChecked = which;
                                List<FlowUserInfo> valList = new ArrayList<>();
                                for (Integer index : which) {
                                    valList.add(mmSignLeaders.get(index));
                                }

                                // Ids are joined with "|" and sent as useridh.
                                signLeaderId = valList.stream()
                                        .map(data -> data.getId()).collect(Collectors.joining("|"));

                                String name = valList.stream()
                                        .map(data -> data.getName()).collect(Collectors.joining("，"));

                                signLeaderShowTv.setText(name);
                            }
                            return true;
                        }
                )
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Validation gate checked before submit; it returns true for every form.
     */
    private boolean checkedApprove() {

        return true;
    }

    private void checkPermission() {
        PermissionsChecker checker = new PermissionsChecker(mContext);
        // Missing permissions open PermissionsActivity with request code 0, and a denial there
        // closes this screen in onActivityResult.
        if (checker.lacksPermissions(ToolUtils.getImageTargetPermissions())) {
            PermissionsActivity.startActivityForResult(this, 0, ToolUtils.getImageTargetPermissions());
        } else {
            onPickDoc();
        }
    }

    public void onPickDoc() {

        // Only one attachment is allowed; maxCount is the number of free slots, so 1 with an empty
        // list and 0 once a file is held.
        int allowedCount = 1;

        int maxCount = allowedCount - docPaths.size();

        // 如果只有一个附件
        if (docPaths.size() == allowedCount) {
            Toast.makeText(this, "已达附件上传上限 " + allowedCount + " 件", Toast.LENGTH_SHORT).show();
            return;
        }

        // Android 12 and up uses the helper; older versions use the file picker library, whose
        // result comes back in onActivityResult as REQUEST_CODE_DOC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            // The picker is seeded with the current files, so the list it returns is the whole
            // selection, not just the new picks.
            FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(maxCount)
                    .setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 0 is the permission screen and REQUEST_CODE_DOC is the legacy picker; other codes
        // are ignored.
        switch (requestCode) {
            case 0:
                // 权限请求页返回
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    // A denied permission closes the whole screen instead of just skipping the
                    // pick.
                    finish();
                }
                break;
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> mUris = data.getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS);
                    if (mUris != null) {
                        // The list is replaced rather than appended, because the legacy picker
                        // returns the full selection it was seeded with.
                        docPaths = new ArrayList<>();
                        docPaths.addAll(mUris);
                        mAdapter.setPaths(docPaths);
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
    public void onDeleteFileClick(int position) {
        // Removes by position, which must be a valid index into docPaths, then refreshes the
        // adapter with the shorter list.
        docPaths.remove(position);
        mAdapter.setPaths(docPaths);
    }
}
