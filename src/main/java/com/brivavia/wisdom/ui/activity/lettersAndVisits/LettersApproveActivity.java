/*
 * Screen for carrying out one step of a letters-and-visits case. It reads the step description
 * from the launching intent, lets the user pick a handler, main leaders and division leaders,
 * enter an opinion and attach at most one file, then posts everything as one multipart form. Setup
 * runs once in onCreate: initConstant fills fields from the intent and preferences, then initView
 * builds the pickers from them. Picker dialogs write the chosen ids into auditId, mainLeaderId and
 * divisionLeaderId, which submitInApprove reads. The reply arrives on an OkHttp thread, and
 * success is passed through handler to the main thread, which closes the screen with result code
 * 3.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.StatusNewInfo;
import com.brivavia.wisdom.bean.info.UserNewInfo;
import com.brivavia.wisdom.bean.model.StatusBase1;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.permission.PermissionsActivity;
import com.brivavia.wisdom.utils.permission.PermissionsChecker;
import com.socks.library.KLog;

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
 * <pre>
 *     desc   : 信访办件
 * </pre>
 */
public class LettersApproveActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {

    //公共View
    //附件列表
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    //右上角标签
    @BindView(R.id.header_right)
    TextView headerRight;
    //审核人
    @BindView(R.id.auditor_ll)
    LinearLayout auditorLl;
    @BindView(R.id.auditor_show_tv)
    TextView auditorShowTv;
    //主要领导
    @BindView(R.id.main_leader_ll)
    LinearLayout mainLeaderLl;
    @BindView(R.id.main_leader_show_tv)
    TextView mainLeaderShowTv;
    //分管领导
    @BindView(R.id.division_leader_ll)
    LinearLayout divisionLeaderLl;
    @BindView(R.id.division_leader_show_tv)
    TextView divisionLeaderShowTv;
    //输入处理意见
    @BindView(R.id.document_process_idea)
    EditText documentProcessIdea;
    //是否发送短信
    @BindView(R.id.process_message_ll)
    LinearLayout processMessageLl;
    @BindView(R.id.process_message)
    CheckBox processMessage;
    //附件
    @BindView(R.id.accessory_ll)
    LinearLayout accessoryLl;
    //完成按钮
    @BindView(R.id.base_agree_approve_btn)
    Button baseAgreeApproveBtn;
    @BindView(R.id.llTimeContent)
    LinearLayout llTimeContent;
    @BindView(R.id.tvReportingTime)
    TextView tvReportingTime;

    //公共
    private Context context;
    /**
     * This comes from the intent's "status" extra, and initConstant dereferences it directly, so
     * the launcher must always pass that extra.
     */
    private StatusNewInfo mStatusInfo;//接口返回的实体类
    private String mTagName;//标题
    private String uid;//用户ID
    private ShowFileAdapter mAdapter;//附件适配器
    /**
     * The adapter, the upload loop and the delete callback all read this list. onActivityResult
     * may replace it with a new instance, so every change is followed by mAdapter.setPaths.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private Handler handler;

    /**
     * This is set when the handler group holds exactly one person; the click handler then refuses
     * to open the picker.
     */
    private boolean isSingle = false;


    //接口返回字段
    private String detailId;//json链接id
    private String auditType;//接口中获取：审核人标题
    private int mAttType;//附件显示隐藏（1上传）
    private String mainLeaderType;//主要领导标题
    private String divisionLeaderType;//分管领导标题
    private String mAct;//地址接口用的标识
    private String status;//主要是用来判断本次审批是通过还是拒绝的
    private String mTag;//操作标识
    private int mNote;//短信
    private String mToTag;
    private String mUserId;
    private String mNbyj;


    //审核人
    private String auditId;//办理人id
    /**
     * A value of -1 means the single-choice dialog opens with no row preselected.
     */
    private int chooseRes = -1;//选中的位置

    private final List<String> auditorList = new ArrayList<>();
    private List<UserNewInfo> mAuditors = new ArrayList<>();

    //主要领导
    private boolean isSingleMainLeader = false;//标识多人还是单人(true为单人)
    private String mainLeaderId;//主要领导id
    private final List<String> mainLeaderList = new ArrayList<>();
    private List<UserNewInfo> mmMainLeaders = new ArrayList<>();
    /**
     * These are the indices ticked in the last main-leader dialog. They are fed back so that
     * reopening the dialog shows the same ticks; the array is empty at start.
     */
    private Integer[] mainLeaderChecked = new Integer[0];

    //分管领导
    private boolean isSingleDivisionLeader = false;//标识多人还是单人(true为单人)
    private String divisionLeaderId;
    private final List<String> divisionLeaderList = new ArrayList<>();
    private List<UserNewInfo> mDivisionLeaders = new ArrayList<>();
    private Integer[] divisionLeaderChecked = new Integer[0];

    //选择文件
    private DocumentPickerHelper documentPickerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letters_approve);
        // Binding must happen before initView, which writes to the bound views. initConstant must
        // also run before initView, because the view setup reads mStatusInfo, mTag and mNbyj.
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
    }

    private void initConstant() {
        context = this;
        // uid falls back to an empty string when the private "info" preferences hold no such key.
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        Intent intent = getIntent();
        mStatusInfo = (StatusNewInfo) intent.getSerializableExtra("status");
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");//1（同意） 2（拒绝） 接口判断状态
        mAct = intent.getStringExtra("act");//地址接口用的标识
        // Empty or null server values are replaced by defaults. mUserId falls back to "0", which
        // submitInApprove treats as having no return user.
        mTag = TextUtils.isEmpty(mStatusInfo.getTag()) ? "" : mStatusInfo.getTag();
        mUserId = TextUtils.isEmpty(mStatusInfo.getRetUserid()) ? "0" : mStatusInfo.getRetUserid();
        mNbyj = TextUtils.isEmpty(mStatusInfo.getYsnbyj()) ? "" : mStatusInfo.getYsnbyj();
        mNote = 0;//短信
        mAttType = 0;//附件
    }

    @SuppressLint("NonConstantResourceId")
    private void initView() {
        // The literal review label is used when the step has no name. The same text fills the
        // header title and is formatted into the opinion hint.
        mTagName = TextUtils.isEmpty(mStatusInfo.getTgName()) ? "审核" : mStatusInfo.getTgName();
        headerTitle.setText(mTagName);
        headerRight.setVisibility(View.GONE);
        documentProcessIdea.setHint(String.format(getResources().getString(R.string.approve_content_hint), mTagName));
        documentProcessIdea.setText(mNbyj);//审批意见
        // Each of the three person sections is shown only when its group list is non-empty, and
        // only then is its picker data built.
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
        if (!EmptyUtil.isNullOrEmpty(mStatusInfo.getUInfo())) {
            auditorLl.setVisibility(View.VISIBLE);
            initAuditor();
        } else {
            auditorLl.setVisibility(View.GONE);
        }
        if (mNote == 1) {//短信
            processMessageLl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mStatusInfo.getDxcont())) {
                processMessage.setText(mStatusInfo.getDxcont());
            }
        } else {
            processMessageLl.setVisibility(View.GONE);
        }
        if (mAttType == 1) {
            accessoryLl.setVisibility(View.VISIBLE);
            baseAgreeApproveBtn.setText(mStatusInfo.getTagname());
            initAtt();
        } else {
            accessoryLl.setVisibility(View.GONE);
        }
        // The handler is created on the main thread during onCreate, so messages posted from the
        // OkHttp callback run here on the UI thread. Codes 1 and 2 both close the screen with
        // result code 3 and extra result 101.
        handler = new Handler(msg -> {
            StatusBase1 baseInfo = (StatusBase1) msg.obj;
            switch (msg.what) {
                case 1:
                case 2:
                    ToolUtils.dismissPostingDialog();
                    ToastUtils.show(baseInfo.getMessage());
                    setResult(3, new Intent().putExtra("result", 101));
                    finish();
                    break;
                default:
                    break;
            }
            return true;
        });

        // The current time is converted to seconds before TimeUtils formats it to minute
        // precision.
        tvReportingTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm"));

        // The button label follows tag and status. Tag "22" with status "1" shows agree, and with
        // "2" shows refuse. Tags "3" or "33" show submit. Any other combination keeps the layout's
        // own text.
        if (("22".equals(mTag)) && ("1".equals(status))) {
            baseAgreeApproveBtn.setText(R.string.base_agree);
        } else if (("22".equals(mTag)) && ("2".equals(status))) {
            baseAgreeApproveBtn.setText(R.string.base_refuse);
        } else if (("3".equals(mTag)) || ("33".equals(mTag))) {
            baseAgreeApproveBtn.setText(R.string.base_submit);
        }

        documentPickerHelper = new DocumentPickerHelper(this);
        // URIs picked through this helper are appended to docPaths. The older picker path returns
        // through onActivityResult and replaces the list instead.
        documentPickerHelper.initDocumentPicker((requestCode, uris) -> {
            docPaths.addAll(uris);
            mAdapter.setPaths(docPaths);
        });
    }

    private void initEvent() {
    }

    /**
     * 附件
     */
    private void initAtt() {
        // Tapping a row resolves its URI to a real path and opens the file. The delete button
        // calls back into onDeleteFileClick because this activity is passed as the listener.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(manager);
        mAdapter = new ShowFileAdapter(mContext, this);
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        mAdapter.setOnItemClickListener(pos ->
                JFileUtils.startActionFile(mContext, FilePathHelper.getRealPath(mContext, docPaths.get(pos))));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.apply_select_file_ib, R.id.auditor_ll,
            R.id.main_leader_ll, R.id.division_leader_ll,
            R.id.header_back, R.id.base_agree_approve_btn, R.id.llTimeContent})
    public void OnClick(View view) {
        // The three person rows open a picker only when their group had more than one member. With
        // exactly one member, that person was fixed during setup.
        switch (view.getId()) {
            case R.id.header_back:
                // Back returns result code 3 with extra result 100, so the caller can tell a
                // cancel from the 101 sent after a successful submit.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.apply_select_file_ib:
                checkPermission();
                break;
            case R.id.auditor_ll://选择审核人（单选或多人多选）
                if (!isSingle) {
                    selectAuditSingle();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.main_leader_ll://主要领导
                if (!isSingleMainLeader) {
                    selectAudit();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.division_leader_ll://选择分管领导（单选或多人多选）
                if (!isSingleDivisionLeader) {
                    selectDivisionLeader();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.base_agree_approve_btn://完成按钮
                // Submission starts only when ToolUtils.isFastClick returns true. checkedApprove
                // is evaluated only after that.
                if (ToolUtils.isFastClick() && checkedApprove()) {
                    submitInApprove();
                }
                break;
            case R.id.llTimeContent:
                selectTime(tvReportingTime);
                break;
        }
    }

    private void selectTime(TextView tv) {
        DateTimeDialog dateTimeDialog = new DateTimeDialog(mContext);
        dateTimeDialog.setOnDateTimeSetListener((start, selectDateData, data) -> tv.setText(data));
    }

    private boolean checkedApprove() {
        return true;
    }

    /**
     * 选择审核人：多人单选
     */
    private void selectAuditSingle() {
        // Single choice over handler names. A confirmed index copies that person's id into auditId
        // and their name into the row, and chooseRes remembers it so the dialog reopens on it. A
        // negative index, where no row was chosen, changes nothing and returns false.
        new MaterialDialog.Builder(context)
                .title(auditType)
                .positiveText("确认")
                .items(auditorList)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, itemView, which, text) -> {
                    if (which >= 0) {
                        chooseRes = which;
                        auditId = mAuditors.get(which).getId();
                        auditorShowTv.setText(mAuditors.get(which).getRealname());
                        return true;
                    }
                    return false;
                })
                .show();
    }


    /**
     * Only the first group of the handler list is used. With one member, that person becomes
     * auditId, is shown, and the row locks. With more members, the names fill auditorList in the
     * same order as mAuditors, so a dialog index maps straight back to a person. An empty group
     * matches neither branch and leaves nothing selected.
     */
    private void initAuditor() {
        List<UserNewInfo> uInfo = mStatusInfo.getUInfo();
        if (uInfo.get(0).getUinfo().size() == 1) {
            isSingle = true;
            auditId = uInfo.get(0).getUinfo().get(0).getId();
            auditorShowTv.setText(uInfo.get(0).getUinfo().get(0).getRealname());
        } else if (uInfo.get(0).getUinfo().size() > 1) {
            isSingle = false;
            auditType = uInfo.get(0).getName();
            mAuditors = uInfo.get(0).getUinfo();
            for (UserNewInfo auditor : mAuditors) {
                auditorList.add(auditor.getRealname());
            }
        }

    }

    //主要领导
    private void initMainLeader() {
        // This follows the same shape as initAuditor for the first main-leader group. The group
        // name is stored in both branches and later serves as the dialog title.
        List<UserNewInfo> uzInfo = mStatusInfo.getUzInfo();
        if (uzInfo.get(0).getUinfo().size() == 1) {
            isSingleMainLeader = true;
            mainLeaderType = uzInfo.get(0).getName();
            mainLeaderId = uzInfo.get(0).getUinfo().get(0).getId();
            mainLeaderShowTv.setText(uzInfo.get(0).getUinfo().get(0).getRealname());
        } else if (uzInfo.get(0).getUinfo().size() > 1) {
            isSingleMainLeader = false;
            mainLeaderType = uzInfo.get(0).getName();
            mmMainLeaders = uzInfo.get(0).getUinfo();
            for (UserNewInfo auditor : mmMainLeaders) {
                mainLeaderList.add(auditor.getRealname());
            }
        }
    }

    //选择主要领导
    private void selectAudit() {
        // Multi-choice over main leaders. For picked indices [0, 2], the ids of those two people
        // are joined as "id0|id2" into mainLeaderId, and their names are joined with a full-width
        // comma for display. The indices are kept for the next opening. Confirming with nothing
        // ticked leaves the earlier choice untouched.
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
                        List<UserNewInfo> infoList = new ArrayList<>();
                        for (int i : which) {
                            infoList.add(mmMainLeaders.get(i));
                        }
                        mainLeaderId = infoList.stream().map(UserNewInfo::getId)
                                .collect(Collectors.joining("|"));
                        String collect = infoList.stream().map(UserNewInfo::getRealname)
                                .collect(Collectors.joining("，"));
                        mainLeaderShowTv.setText(collect);
                    }
                    return true;
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    //分管领导
    private void initDivisionLeader() {
        // This mirrors initMainLeader for the first division-leader group, filling
        // divisionLeaderList in the same order as mDivisionLeaders.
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
            for (UserNewInfo auditor : mDivisionLeaders) {
                divisionLeaderList.add(auditor.getRealname());
            }
        }
    }

    //分管领导
    private void selectDivisionLeader() {
        // This mirrors selectAudit for division leaders, writing divisionLeaderId, its display
        // text and divisionLeaderChecked.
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
                        List<UserNewInfo> infoList = new ArrayList<>();
                        for (int i : which) {
                            infoList.add(mDivisionLeaders.get(i));
                        }
                        divisionLeaderId = infoList.stream().map(UserNewInfo::getId)
                                .collect(Collectors.joining("|"));
                        String collect = infoList.stream().map(UserNewInfo::getRealname)
                                .collect(Collectors.joining("，"));
                        divisionLeaderShowTv.setText(collect);
                    }
                    return true;
                })
                .negativeText("取消")
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * 办理正式提交
     */
    @SuppressLint("SetTextI18n")
    void submitInApprove() {
        // The posting dialog opened here is closed on every outcome: by the handler on success, or
        // directly on a non-200 code, a read or parse failure, or a network failure.
        ToolUtils.showPostingDialog(context);
        // The target URL is built from the action flag and the case id that arrived in the intent.
        final String url = ApiXT.getXTUrl("oa.example", mAct, "shenpido", detailId, "do");
        KLog.d(url);
        OkHttpClient client = new OkHttpClient();
        // The form always carries the token, the tag, totag (empty when unset), the opinion text,
        // the status from the intent, the platform name, and "1" or "0" from the SMS checkbox.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", JUtils.getToken(mContext))
                .addFormDataPart("tag", mTag)
                .addFormDataPart("totag", mToTag == null ? "" : mToTag)
                .addFormDataPart("content", !TextUtils.isEmpty(documentProcessIdea.getText().toString())
                        ? documentProcessIdea.getText().toString() : "")
                .addFormDataPart("status", status)
                .addFormDataPart("mobilelei", "安卓")
                .addFormDataPart("duanxin", processMessage.isChecked() ? "1" : "0");
        // The return user id is sent unless it kept its "0" default. A picked handler id is then
        // appended under the same field name.
        if (!mUserId.equals("0")) {
            builder.addFormDataPart("userid", mUserId);
        }
        if (!TextUtils.isEmpty(auditId)) {
            builder.addFormDataPart("userid", auditId);
        }
        // Leader ids are sent only once a choice exists, either fixed at setup or taken from a
        // dialog, as "|"-joined lists.
        if (!TextUtils.isEmpty(mainLeaderId)) {
            builder.addFormDataPart("useridz", mainLeaderId);
        }
        if (!TextUtils.isEmpty(divisionLeaderId)) {
            builder.addFormDataPart("useridf", divisionLeaderId);
        }
        // Each URI is resolved to a real path, and files that do not exist there are skipped. The
        // index still advances, so part names follow the list position rather than the number of
        // files actually sent.
        if (docPaths.size() > 0) {
            for (int i = 0; i < docPaths.size(); i++) {
                Uri uri = docPaths.get(i);
                String path = FilePathHelper.getRealPath(mContext, uri);
                String fileName = JFileUtils.getFileName(mContext, uri);
                File file = new File(path);
                if (file.exists()) {
                    RequestBody reqNotice = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                    builder.addFormDataPart("fujian[" + i + "]", fileName, reqNotice);
                }
            }
        }
        MultipartBody body = builder.build();
        //创建请求
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();
        // enqueue runs the call off the main thread, and both callbacks below run on an OkHttp
        // worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // The body is read once into a string and then parsed. Only code 200 is
                    // forwarded to handler as what 2 with the parsed reply. Other codes show the
                    // server's message and keep the screen open.
                    String responseStr = response.body().string();
                    KLog.json(responseStr); //response.body().string()返回的是json字符串
                    StatusBase1 baseInfo = GsonUtils.fromJson(responseStr, StatusBase1.class);
                    if (baseInfo.getCode() == 200) {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = baseInfo;
                        handler.sendMessage(msg);
                    } else {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // Read or parse failures, including a null body or a null parsed reply, end
                    // here with the generic server-error toast.
                    e.printStackTrace();
                    ToolUtils.dismissPostingDialog();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void checkPermission() {
        PermissionsChecker permissionsChecker = new PermissionsChecker(mContext);
        // Request code 0 matches the permission branch in onActivityResult. When the permissions
        // are already held, the picker opens at once.
        if (permissionsChecker.lacksPermissions(ToolUtils.getImageTargetPermissions())) {
            PermissionsActivity.startActivityForResult(this, 0,
                    ToolUtils.getImageTargetPermissions());
        } else {
            onPickDoc();
        }
    }

    /**
     * 选择报告
     */
    public void onPickDoc() {
        // At most one attachment is allowed. remclu_num is 1 minus the current count, so it is 1
        // for an empty list. A list that already holds one file stops here with a toast.
        int remclu_num = 1 - docPaths.size();
        if (docPaths.size() == 1) {
            Toast.makeText(this, "已达附件上传上限 1 件", Toast.LENGTH_SHORT).show();
            return;
        }
        // Android 12 and later use DocumentPickerHelper. Earlier versions use the file picker
        // library, seeded with the current selection and limited to remclu_num more files.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion
                    .getInstance()
                    .setMaxCount(remclu_num)
                    .setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 comes from PermissionsActivity. The document request comes from the file
        // picker library, and its result replaces docPaths with a new list of the returned URIs.
        switch (requestCode) {
            case 0:
                // A denial from the permission screen closes this screen too.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                }
                break;
            case FilePickerConst.REQUEST_CODE_DOC://文件选择
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> selectedDocs = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (selectedDocs != null) {
                        docPaths = new ArrayList<>();
                        docPaths.addAll(selectedDocs);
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
    public void onDeleteFileClick(int pos) {
        // The adapter always shows docPaths in order, so pos indexes this list directly.
        docPaths.remove(pos);
        mAdapter.setPaths(docPaths);
    }
}
