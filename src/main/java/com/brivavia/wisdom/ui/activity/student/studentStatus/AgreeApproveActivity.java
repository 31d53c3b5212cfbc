/*
 * Runs the approve step of a teacher approval flow: it collects the next flow step, optional
 * reviewer and leader picks, an opinion text and at most one attachment, then posts them as a
 * multipart form. The candidate flow steps come from the launching intent or, when that list is
 * missing or empty, from a GET request that fills the same list and re-runs the step check. Submit
 * is allowed only once a step id is set, whether chosen by the user or taken automatically when
 * exactly one step exists. The POST reply arrives on an OkHttp thread, so a success is passed to a
 * main-thread Handler that returns RESULT_OK with "flowFinish" set and closes the screen.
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
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.UserNewInfo;
import com.brivavia.wisdom.bean.model.FlowActionModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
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
 * Implements the file adapter's delete listener so that taps on an attachment's delete control
 * reach onDeleteFileClick with the row position.
 */
public class AgreeApproveActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_agree_approve_btn)
    Button baseAgreeApproveBtn;
    @BindView(R.id.llFlowChoose)
    LinearLayout llFlowChoose;
    @BindView(R.id.tvFlow)
    TextView tvFlow;
    @BindView(R.id.tvReportingTime)
    TextView tvReportingTime;
    @BindView(R.id.llTimeContent)
    LinearLayout llTimeContent;
    @BindView(R.id.document_process_idea)
    EditText documentProcessIdea;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;

    /**
     * mAct, userId and detailId are set once in initConstant and feed both endpoint URLs; mStep is
     * the chosen flow step id, sent as sp_next and required by checkedApprove.
     */
    private String mAct, detailId, userId, uid, mToTag, mTagName, mStep, mUserId;
    private int mNote, mAttType;
    private String status;//个人状态
    @BindView(R.id.process_message)
    CheckBox processMessage;//短信通知CheckBox
    @BindView(R.id.process_message_ll)
    LinearLayout processMessageLl;//短信通知视图
    @BindView(R.id.accessory_ll)
    LinearLayout accessoryLl;//附件

    /**
     * Holds flow step names in the same order as flowListModel, so an index picked in the dialog
     * maps straight back to a FlowActionModel.
     */
    private List<String> flowList = new ArrayList<>();
    /**
     * Preselected index for both single-choice dialogs, where -1 preselects nothing; only the
     * reviewer dialog writes it back.
     */
    private int chooseRes = -1;
    /**
     * Picked attachment Uris; the adapter is handed this list, and any reassignment has to be
     * pushed to the adapter again with setPaths.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private ShowFileAdapter mAdapter;


    //初始化流程
    private List<FlowActionModel> flowListModel;
    //审核人
    @BindView(R.id.auditor_ll)
    LinearLayout auditorLl;//审核人布局
    @BindView(R.id.auditor_show_tv)
    TextView auditorShowTv;//审核人显示
    private boolean isSingle = false;//默认列表是大于 1
    private final List<String> auditorList = new ArrayList<>();//所有备选审核人

    private String auditType;//审核人类型
    /**
     * Indexed in step with auditorList, so a dialog index picks the matching user.
     */
    private List<UserNewInfo> mAuditors = new ArrayList<>();//所有的审核人
    private String auditId;//选中审核人
    //主管领导
    @BindView(R.id.main_leader_ll)
    LinearLayout mainLeaderLl;//主管领导布局
    @BindView(R.id.main_leader_show_tv)
    TextView mainLeaderShowTv;//主领导显示

    private boolean isSingleMainLeader = false;//默认列表是大于1
    private final List<String> mainLeaderList = new ArrayList<>();//所有备选主管领导
    private String mainLeaderType;//主管领导类型
    private List<UserNewInfo> mmMainLeaders = new ArrayList<>();//所有的主管领导
    private String mainLeaderId;//选中主管领导
    /**
     * Indices confirmed in the last main leader dialog, passed back as its preselection; each one
     * indexes mmMainLeaders.
     */
    private Integer[] mainLeaderChecked = {};//初始化多选列表

    //部门领导
    @BindView(R.id.division_leader_ll)
    LinearLayout divisionLeaderLl;//部门领导布局
    @BindView(R.id.division_leader_show_tv)
    TextView divisionLeaderShowTv;//部门领导显示
    private boolean isSingleDivisionLeader = false;//默认列表是大于1
    private final List<String> divisionLeaderList = new ArrayList<>();//所有备选部门领导
    private String divisionLeaderType;//部门领导类型
    private List<UserNewInfo> mDivisionLeaders = new ArrayList<>();//所有的部门领导
    private String divisionLeaderId;//选中部门领导
    /**
     * Same role as mainLeaderChecked, but for mDivisionLeaders.
     */
    private Integer[] divisionLeaderChecked = {};//初始化多选列表


    private Context context;

    /**
     * Created in initView on the UI thread, so its callback runs on the main looper even when
     * messages are sent from network threads.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initView because that method touches the bound views, and
        // initConstant must come before it because checkFlowAction and requestFlow read the list
        // and ids it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_approve);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
    }

    /**
     * Missing preference keys fall back to empty strings. A failed cast of the "liucheng" extra is
     * printed and leaves flowListModel null, which later triggers a server fetch.
     */
    private void initConstant() {
        context = this;
        SharedPreferences info = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = info.getString("uid", "");
        userId = info.getString("id", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        mAct = intent.getStringExtra("act");
        try {
            flowListModel = (List<FlowActionModel>) intent.getSerializableExtra("liucheng");//接收流程
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mTagName = "审批";
        headerTitle.setText("审批");
        headerRight.setVisibility(View.GONE);
        // The hint is a format string with the action name, here the approve label, filled into
        // its placeholder.
        documentProcessIdea.setHint(String.format(getResources().getString(R.string.approve_content_hint), mTagName));//内容的提示信息

        // Each optional section starts hidden; only the flow row is shown later, and only when
        // there is more than one step to choose from.
        mainLeaderLl.setVisibility(View.GONE);//默认隐藏主管领导
        divisionLeaderLl.setVisibility(View.GONE);//默认隐藏部门领导
        auditorLl.setVisibility(View.GONE);//默认隐藏审核人选择
        processMessageLl.setVisibility(View.GONE);//默认隐藏短信通知选择
        accessoryLl.setVisibility(View.GONE);//默认隐藏附件

        // Message codes 1 and 2 are handled alike: dismiss the posting dialog, toast the text in
        // obj, return RESULT_OK with flowFinish true and finish. submitInApprove only sends code
        // 2.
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

        //设置时间
        tvReportingTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm"));

        //检测可选流程
        checkFlowAction();//检测可选流程

    }


    /**
     * Binds the adapter to docPaths and opens a tapped attachment by resolving its Uri to a file
     * path.
     */
    private void initAtt() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(layoutManager);
        mAdapter = new ShowFileAdapter(mContext, this);
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        mAdapter.setOnItemClickListener(position -> {
            JFileUtils.startActionFile(mContext, FileUtils.getPath(mContext, docPaths.get(position)));
        });
    }


    private void initEvent() {

    }

    @OnClick({R.id.header_back, R.id.llFlowChoose, R.id.llTimeContent, R.id.auditor_ll, R.id.base_agree_approve_btn, R.id.apply_select_file_ib, R.id.main_leader_ll, R.id.division_leader_ll})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.header_back: {
                // Back returns result code 3 with result 100, distinct from the RESULT_OK used
                // after a successful submit, so the caller can tell the two apart.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            }
            case R.id.llTimeContent: {
                selectTime(tvReportingTime);
                break;
            }
            case R.id.llFlowChoose: {
                // The fast-click guard keeps a double tap from stacking two flow dialogs.
                if (ToolUtils.isFastClick2()) {
                    selectFlowAction();//选择审批流程
                }
                break;
            }
            case R.id.auditor_ll: {
                if (!isSingle) { //大于1
                    selectAuditSingle();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            }
            case R.id.base_agree_approve_btn: {
                // The fast-click check runs first and short-circuits, so rapid repeat taps neither
                // show the missing-step toast again nor post twice.
                if (ToolUtils.isFastClick() && checkedApprove()) {
                    submitInApprove();
                }
                break;
            }
            case R.id.apply_select_file_ib: {
                checkPermission();
                break;
            }
            case R.id.main_leader_ll: {
                if (!isSingleMainLeader) { //大于1
                    selectAudit();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            }
            case R.id.division_leader_ll: {
                if (!isSingleDivisionLeader) { //大于1
                    selectDivisionLeader();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            }
        }
    }

    /**
     * 选择时间
     */
    private void selectTime(TextView tvTime) {
        // The chosen time is written as text into the TextView passed in.
        new DateTimeDialog(mContext)
                .setOnDateTimeSetListener((datePicker, timePicker, time) -> tvTime.setText(time));
    }

    /**
     * Only the flow step is mandatory here; the reviewer, the leaders, the opinion and the
     * attachment may all be left empty.
     */
    private boolean checkedApprove() {
        if (EmptyUtil.isNullOrEmpty(mStep)) {
            ToastUtils.show("请选择审批流程");
            return false;
        }
        return true;
    }

    void submitInApprove() {
        // The posting dialog shown here is dismissed on every outcome path of the callbacks below.
        ToolUtils.showPostingDialog(context);
        String paramUrlTeacher = ApiWelcome.getParamUrlTeacher(mAct, "doVerifyTea", userId, detailId);
        KLog.d(paramUrlTeacher);
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder mBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("sp_result", "1")//同意
                .addFormDataPart("suggest", TextUtils.isEmpty(documentProcessIdea.getText().toString()) ? "" : documentProcessIdea.getText().toString())
                .addFormDataPart("sp_next", mStep);
        // Each person field is added only when set; leader ids may hold several ids joined by "|".
        if (!TextUtils.isEmpty(auditId)) {
            mBody.addFormDataPart("userid", auditId);//审核人
        }
        if (!TextUtils.isEmpty(mainLeaderId)) {
            mBody.addFormDataPart("useridz", mainLeaderId);//主管领导
        }
        if (!TextUtils.isEmpty(divisionLeaderId)) {
            mBody.addFormDataPart("useridf", divisionLeaderId);//部门领导
        }
        // Parts are named fujian[i] by list position. A Uri whose file does not exist is skipped,
        // so the names can have gaps, for example fujian[1] with no fujian[0].
        if (docPaths.size() > 0) {
            for (int i = 0; i < docPaths.size(); i++) {
                Uri uri = docPaths.get(i);

                String realPath = FileUtils.getPath(mContext, uri);
                String fileName = JFileUtils.getFileName(mContext, uri);

                File file = new File(realPath);
                if (file.exists()) {
                    mBody.addFormDataPart("fujian[" + i + "]", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }
        RequestBody requestBody = mBody.build();
        Request request = new Request.Builder().post(requestBody).url(paramUrlTeacher).build();
        Call call = client.newCall(request);
        // enqueue is asynchronous, so both callbacks run off the main thread; that is why success
        // goes through the handler instead of finishing here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String json = response.body().string();
                    KLog.json(json);
                    BaseApproveModel approveModel = GsonUtils.fromJson(json, new TypeToken<BaseApproveModel<String>>() {
                    }.getType());
                    // Only code 200 closes the screen. Any other code or a parse error shows a
                    // message, drops the posting dialog and leaves the form open for another try.
                    if (approveModel.getCode() == 200) {
                        // Code 2 takes the Handler path that closes the screen, carrying the
                        // server's message as obj for the toast.
                        Message message = handler.obtainMessage();
                        message.what = 2;
                        message.obj = approveModel.getMsg();
                        handler.sendMessage(message);
                    } else {
                        ToastUtils.show(String.valueOf(approveModel.getMsg()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
                ToolUtils.dismissPostingDialog();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Asks the server for the next steps with getNextTea. Only a non-empty list is stored and
     * checked again, so an empty or failed reply cannot loop back into checkFlowAction and request
     * once more.
     */
    private void requestFlow() {
        String paramUrlTeacher = ApiWelcome.getParamUrlTeacher(mAct, "getNextTea", userId, detailId);
        KLog.d(paramUrlTeacher);
        OkHttpUtils.get()
                .url(paramUrlTeacher)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the step stays unset, so checkedApprove keeps blocking submit.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseApproveModel<List<FlowActionModel>> approveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<FlowActionModel>>>() {
                                }.getType());
                                if (!EmptyUtil.isNullOrEmpty(approveModel.getData())) {
                                    flowListModel = approveModel.getData();
                                    checkFlowAction();//检测可选流程
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * With exactly one step, that step's id is taken silently and the flow row stays hidden. With,
     * say, three steps, the row is shown and flowList gets the three names in order, and nothing
     * is chosen until the dialog is used. A null or empty list sends a request to the server.
     */
    private void checkFlowAction() {
        if (!EmptyUtil.isNullOrEmpty(flowListModel)) {
            if (flowListModel.size() == 1) {//大列表是1：自动添加审批流程，无需选择
                mStep = flowListModel.get(0).getId();
            } else {
                llFlowChoose.setVisibility(View.VISIBLE);
                // Cleared first so that a repeat call after requestFlow does not duplicate the
                // names.
                flowList.clear();
                //添加到所有的可选流程
                for (FlowActionModel actionModel : flowListModel) {
                    flowList.add(actionModel.getName());
                }
            }
        } else {
            requestFlow();//重新请求
        }
    }

    /**
     * which indexes flowList and flowListModel alike; a value below 0 means no item is selected,
     * so the callback returns false and mStep keeps its current value.
     */
    private void selectFlowAction() {
        new MaterialDialog.Builder(context)
                .title("请选择审批流程")
                .positiveText("确认")
                .items(flowList)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, view, which, text) -> {
                    if (which >= 0) {
                        mStep = flowListModel.get(which).getId();//流程
                        tvFlow.setText(flowListModel.get(which).getName());
                        return true;
                    }
                    return false;
                }).show();
    }

    /**
     * Stores the picked reviewer's id for the "userid" field and shows that person's real name.
     */
    private void selectAuditSingle() {
        new MaterialDialog.Builder(context)
                .title(auditType)
                .positiveText("确认")
                .items(auditorList)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, view, which, text) -> {
                    if (which >= 0) {
                        chooseRes = which;
                        auditId = mAuditors.get(which).getId();
                        auditorShowTv.setText(mAuditors.get(which).getRealname());
                        return true;
                    }
                    return false;
                }).show();
    }

    /**
     * Multi-choice main leader picker. If the user ticks indices 0 and 2 whose ids are "a" and
     * "c", mainLeaderId becomes "a|c" and the names are joined with a full-width comma. Confirming
     * with nothing ticked keeps the earlier picks, since the lists update only when which is
     * non-empty.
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
                    if (which.length > 0) {
                        mainLeaderChecked = which;
                        List<UserNewInfo> select = new ArrayList<>();
                        for (int per : mainLeaderChecked) {
                            select.add(mmMainLeaders.get(per));
                        }
                        mainLeaderId = select.stream().map(UserNewInfo::getId).collect(Collectors.joining("|"));
                        String name = select.stream().map(UserNewInfo::getRealname).collect(Collectors.joining("，"));
                        mainLeaderShowTv.setText(name);
                    }
                    return true;
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Same flow as selectAudit, feeding divisionLeaderId and the "useridf" field.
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
                    if (which.length > 0) {
                        divisionLeaderChecked = which;
                        List<UserNewInfo> select = new ArrayList<>();
                        for (int per : divisionLeaderChecked) {
                            select.add(mDivisionLeaders.get(per));
                        }
                        divisionLeaderId = select.stream().map(UserNewInfo::getId).collect(Collectors.joining("|"));
                        String name = select.stream().map(UserNewInfo::getRealname).collect(Collectors.joining("，"));
                        divisionLeaderShowTv.setText(name);
                    }
                    return true;
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * With storage read permission missing, it opens the permission screen with request code 0,
     * which onActivityResult handles; otherwise it goes straight to the picker.
     */
    private void checkPermission() {
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(mContext);
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsActivity.startActivityForResult(this, 0, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            onPickDoc();
        }
    }

    /**
     * The picker may add only maxNumber minus the current count: with no file picked it allows
     * one, and with one already picked it shows the limit toast instead of opening.
     */
    public void onPickDoc() {
        int maxNumber = 1;
        int realNum = maxNumber - docPaths.size();

        if (docPaths.size() == maxNumber) {
            Toast.makeText(this, "已达附件上传上限 " + maxNumber + " 件", Toast.LENGTH_SHORT).show();
        } else {
            // The current picks are passed in as selected files, so the picker's result holds the
            // full list and not just new additions.
            FilePickerBuilder.Companion.getInstance().setMaxCount(realNum).setSelectedFiles(docPaths).enableDocSupport(true).setActivityTheme(R.style.LibAppTheme).pickFile(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0: //权限申请返回
                // A denial from the permission screen closes this screen as well.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                }
                break;
            // The file picker's result for documents comes back under
            // FilePickerConst.REQUEST_CODE_DOC.
            case FilePickerConst.REQUEST_CODE_DOC: //选择文件返回
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> docUris = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (docUris != null) {
                        // The picker's result replaces the old list, which is safe because it
                        // already includes the earlier picks, and the new list is handed to the
                        // adapter.
                        docPaths = new ArrayList<>();
                        docPaths.addAll(docUris);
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

    /**
     * Removes by adapter position, which matches the docPaths index because the adapter shows this
     * same list in order, then refreshes the rows.
     */
    @Override
    public void onDeleteFileClick(int position) {
        docPaths.remove(position);
        mAdapter.setPaths(docPaths);
    }
}
