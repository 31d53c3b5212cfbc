/*
 * Lets a user approve or handle one step of an OA workflow. initConstant reads the StatusNewInfo
 * and ids from the intent. initView then uses them to decide which sections appear: main leader,
 * division leader and auditor pickers, an SMS checkbox and a one-file attachment list. Each picker
 * takes only the first group of its list; with one person that person is preselected, and with
 * several the user chooses in a dialog. submitInApprove posts the opinion, the selections and the
 * attached file as a multipart form to a module-specific URL built from act. It closes the screen
 * with result 101 when the reply state is "ok".
 */
package com.brivavia.wisdom.ui.activity.approve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * <pre>
 *     desc   : 通用同意/办理审批（OA 各模块，按 "act" 区分），与 BaseRepulseApproveActivity 成对使用
 * </pre>
 * Intent 参数：status（StatusNewInfo）、id、type（"0" 标签办理，"1" 同意）、act（模块名）。
 * 提交成功后以结果码 3、"result"=101 返回；返回键为 100。
 */
@SuppressLint("NonConstantResourceId")
public class BaseAgreeApproveActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    //是否发送短信
    @BindView(R.id.process_message_ll)
    LinearLayout processMessageLl;
    @BindView(R.id.process_message)
    CheckBox processMessage;
    //完成按钮
    @BindView(R.id.base_agree_approve_btn)
    Button baseAgreeApproveBtn;
    //输入处理意见
    @BindView(R.id.document_process_idea)
    EditText documentProcessIdea;
    //主要领导
    @BindView(R.id.main_leader_show_tv)
    TextView mainLeaderShowTv;
    @BindView(R.id.main_leader_ll)
    LinearLayout mainLeaderLl;
    //分管领导
    @BindView(R.id.division_leader_show_tv)
    TextView divisionLeaderShowTv;
    @BindView(R.id.division_leader_ll)
    LinearLayout divisionLeaderLl;
    //审核人
    @BindView(R.id.auditor_show_tv)
    TextView auditorShowTv;
    @BindView(R.id.auditor_ll)
    LinearLayout auditorLl;
    //附件
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.accessory_ll)
    LinearLayout accessoryLl;
    @BindView(R.id.llTimeContent)
    LinearLayout llTimeContent;
    @BindView(R.id.tvReportingTime)
    TextView tvReportingTime;

    /**
     * The same object as this; kept for the dialogs and the posting helper.
     */
    private Context context;
    /**
     * Read from the "info" preferences and sent with every submission.
     */
    private String uid;
    private StatusNewInfo mStatusInfo;
    private String detailId;
    private String status;//"1"（同意）"0"（标签办理）
    private String mAct;//地址接口用的标识
    private String mTag;
    private String mToTag;
    private String mUserId;
    private String mTagName;

    private ShowFileAdapter mAdapter;
    /**
     * Attachment URIs; the adapter is handed this list again after each change, and
     * onActivityResult replaces it with a new list.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private DocumentPickerHelper documentPickerHelper;

    //审核人（单选）
    private String auditId;
    private String auditType;
    /**
     * Index of the current auditor choice; -1 means none, so the single-choice dialog opens with
     * nothing selected.
     */
    private int chooseRes = -1;
    private List<UserNewInfo> mAuditors = new ArrayList<>();
    //主要领导、分管领导（多选，id 以 "|" 连接）
    private String mainLeaderId;
    private String mainLeaderType;
    private List<UserNewInfo> mMainLeaders = new ArrayList<>();
    /**
     * Indices ticked in the leader dialogs, fed back as the preselection the next time; empty at
     * start.
     */
    private Integer[] mainLeaderChecked = new Integer[0];
    private String divisionLeaderId;
    private String divisionLeaderType;
    private List<UserNewInfo> mDivisionLeaders = new ArrayList<>();
    private Integer[] divisionLeaderChecked = new Integer[0];

    /**
     * Registered as a field initializer, before the activity starts, as registerForActivityResult
     * requires; a grant opens the picker, and a denial shows a dialog about the read permission.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (ToolUtils.checkPermissionResult(result)) {
                    onPickDoc();
                } else {
                    Utils.showDialog(BaseAgreeApproveActivity.this, getString(R.string.set_read_permissions));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_agree_activity_approve);
        ButterKnife.bind(this);
        // initConstant must run first, because initView reads mStatusInfo.
        initConstant();
        initView();
    }

    private void initConstant() {
        context = this;
        SharedPreferences sp = getSharedPreferences("info", MODE_PRIVATE);
        uid = sp.getString("uid", "");
        Intent intent = getIntent();
        // The status extra is required: the lines below and initView read it directly.
        mStatusInfo = (StatusNewInfo) intent.getSerializableExtra("status");
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mAct = intent.getStringExtra("act");
        // mTag and mToTag fall back to empty strings and mUserId to "0"; a "0" means no preset
        // recipient is sent on submit.
        mTag = TextUtils.isEmpty(mStatusInfo.getRetTag()) ? "" : mStatusInfo.getRetTag();
        mToTag = TextUtils.isEmpty(mStatusInfo.getRetTotag()) ? "" : mStatusInfo.getRetTotag();
        mUserId = TextUtils.isEmpty(mStatusInfo.getRetUserid()) ? "0" : mStatusInfo.getRetUserid();
    }

    private void initView() {
        // The tag name defaults to "审核" and is reused for the title, the hint and, in tag mode,
        // the button.
        mTagName = TextUtils.isEmpty(mStatusInfo.getTagname()) ? "审核" : mStatusInfo.getTagname();
        headerTitle.setText(mTagName);
        headerRight.setVisibility(View.GONE);
        // approve_content_hint is a format string whose placeholder receives the tag name.
        documentProcessIdea.setHint(String.format(getResources().getString(R.string.approve_content_hint), mTagName));
        // A preset opinion from the status, if there is one, prefills the input.
        if (!TextUtils.isEmpty(mStatusInfo.getYsnbyj())) {
            documentProcessIdea.setText(mStatusInfo.getYsnbyj());
        }

        // 每组只取第一组：一人时直接选定，多人时弹框选择
        List<UserNewInfo> group = firstGroup(mStatusInfo.getUzInfo());
        mainLeaderLl.setVisibility(group == null ? View.GONE : View.VISIBLE);
        if (group != null) {
            // The group's own name becomes the dialog title; with exactly one person the id is
            // fixed now, and the row cannot be changed later.
            mainLeaderType = mStatusInfo.getUzInfo().get(0).getName();
            mMainLeaders = group;
            if (group.size() == 1) {
                mainLeaderId = group.get(0).getId();
                mainLeaderShowTv.setText(group.get(0).getRealname());
            }
        }
        group = firstGroup(mStatusInfo.getUfInfo());
        divisionLeaderLl.setVisibility(group == null ? View.GONE : View.VISIBLE);
        if (group != null) {
            divisionLeaderType = mStatusInfo.getUfInfo().get(0).getName();
            mDivisionLeaders = group;
            if (group.size() == 1) {
                divisionLeaderId = group.get(0).getId();
                divisionLeaderShowTv.setText(group.get(0).getRealname());
            }
        }
        group = firstGroup(mStatusInfo.getUInfo());
        auditorLl.setVisibility(group == null ? View.GONE : View.VISIBLE);
        if (group != null) {
            auditType = mStatusInfo.getUInfo().get(0).getName();
            mAuditors = group;
            if (group.size() == 1) {
                auditId = group.get(0).getId();
                auditorShowTv.setText(group.get(0).getRealname());
            }
        }

        //短信
        if (Integer.valueOf(1).equals(mStatusInfo.getDuanxin())) {
            processMessageLl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mStatusInfo.getDxcont())) {
                // dxcont replaces the checkbox label when present.
                processMessage.setText(mStatusInfo.getDxcont());
            }
        } else {
            processMessageLl.setVisibility(View.GONE);
        }
        //附件
        if (Integer.valueOf(1).equals(mStatusInfo.getFujianXiaojia())) {
            accessoryLl.setVisibility(View.VISIBLE);
            // initAtt creates mAdapter, and it runs only when the status allows attachments.
            initAtt();
        } else {
            accessoryLl.setVisibility(View.GONE);
        }
        // 标签办理（type "0"）时按钮显示标签名
        if ("0".equals(status)) {
            baseAgreeApproveBtn.setText(mTagName);
        }
        // Shows the current time: the milliseconds are divided by 1000 because getTimeForLong is
        // given seconds here, e.g. 90500 ms becomes 90 s by integer division.
        tvReportingTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm"));

        documentPickerHelper = new DocumentPickerHelper(this);
        // On Android S and later, picked URIs arrive here and are appended to the existing list.
        documentPickerHelper.initDocumentPicker((requestCode, uris) -> {
            docPaths.addAll(uris);
            mAdapter.setPaths(docPaths);
        });
    }

    /**
     * 返回第一组的人员列表；没有分组或人员时为 null
     */
    private List<UserNewInfo> firstGroup(List<UserNewInfo> groups) {
        // Both the outer list and the first group's uinfo must be non-empty, and later groups are
        // ignored; e.g. groups [A with 2 people, B with 3] yield A's two people.
        if (EmptyUtil.isNullOrEmpty(groups) || EmptyUtil.isNullOrEmpty(groups.get(0).getUinfo())) {
            return null;
        }
        return groups.get(0).getUinfo();
    }

    private void initAtt() {
        // Nested scrolling is off, so the list scrolls with its parent.
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(new LinearLayoutManager(mContext));
        applyAccessoryRv.setAdapter(mAdapter = new ShowFileAdapter(mContext, this));
        mAdapter.setPaths(docPaths);
        // Tapping an item resolves its URI to a real path and opens that file.
        mAdapter.setOnItemClickListener(pos ->
                JFileUtils.startActionFile(mContext, FilePathHelper.getRealPath(mContext, docPaths.get(pos))));
    }

    @OnClick({R.id.header_back, R.id.base_agree_approve_btn, R.id.main_leader_ll, R.id.division_leader_ll,
            R.id.auditor_ll, R.id.llTimeContent, R.id.apply_select_file_ib})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Back reports result code 3 with result 100, so the caller can tell a cancel
                // (100) from a submit (101).
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_agree_approve_btn:
                if (ToolUtils.isFastClick()) {
                    submitInApprove();
                }
                break;
            case R.id.main_leader_ll:
                // With one person or none there is nothing to choose, so the row only shows a
                // toast.
                if (mMainLeaders.size() > 1) {
                    selectLeaders(true);
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.division_leader_ll:
                if (mDivisionLeaders.size() > 1) {
                    selectLeaders(false);
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.auditor_ll:
                if (mAuditors.size() > 1) {
                    selectAuditSingle();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
                break;
            case R.id.llTimeContent:
                // The time string chosen in the dialog replaces the shown reporting time.
                new DateTimeDialog(mContext).setOnDateTimeSetListener((datePicker, timePicker, time) -> tvReportingTime.setText(time));
                break;
            case R.id.apply_select_file_ib:
                // The permission request comes first; the launcher's callback opens the picker.
                readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                break;
        }
    }

    /**
     * 选择审核人：多人单选
     */
    private void selectAuditSingle() {
        List<String> names = new ArrayList<>();
        for (UserNewInfo user : mAuditors) {
            names.add(user.getRealname());
        }
        new MaterialDialog.Builder(context)
                .title(auditType)
                .positiveText("确认")
                .items(names)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, itemView, which, text) -> {
                    // A which of -1 (nothing picked) leaves the current auditor unchanged.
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
     * 选择主要领导（main 为 true）或分管领导：多人多选
     */
    private void selectLeaders(boolean main) {
        // The main flag picks both the list and the result fields, so one dialog serves both
        // leader rows.
        List<UserNewInfo> users = main ? mMainLeaders : mDivisionLeaders;
        List<String> names = new ArrayList<>();
        for (UserNewInfo user : users) {
            names.add(user.getRealname());
        }
        new MaterialDialog.Builder(this)
                .title(main ? mainLeaderType : divisionLeaderType)
                .items(names)
                .cancelable(false)
                .positiveText("确定")
                .widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(main ? mainLeaderChecked : divisionLeaderChecked, (dialog, which, text) -> {
                    StringBuilder ids = new StringBuilder();
                    StringBuilder shown = new StringBuilder();
                    for (Integer i : which) {
                        // Ids are joined with "|" and names with "，", with no leading separator;
                        // e.g. picking 0 and 2 of [a, b, c] gives ids "a|c" and the text "a，c".
                        ids.append(ids.length() > 0 ? "|" : "").append(users.get(i).getId());
                        shown.append(shown.length() > 0 ? "，" : "").append(users.get(i).getRealname());
                    }
                    if (main) {
                        // An empty pick clears both the id string and the shown names.
                        mainLeaderChecked = which;
                        mainLeaderId = ids.toString();
                        mainLeaderShowTv.setText(shown);
                    } else {
                        divisionLeaderChecked = which;
                        divisionLeaderId = ids.toString();
                        divisionLeaderShowTv.setText(shown);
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
    void submitInApprove() {
        // The posting dialog is dismissed in both callbacks, on error and on response.
        ToolUtils.showPostingDialog(context);
        // The URL combines the module name act with the "shenpido" action, the detail id and "do";
        // its exact shape comes from getXTUrl.
        String url = ApiXT.getXTUrl(ApiXT.XT_URL, mAct, "shenpido", detailId, "do");
        KLog.d(url);
        // status sends the type extra unchanged, "1" to agree or "0" for tag handling; duanxin is
        // "1" only when the SMS box is ticked.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getToken(mContext))
                .addParams("uid", uid)
                .addParams("tag", mTag)
                .addParams("totag", mToTag)
                .addParams("content", documentProcessIdea.getText().toString())
                .addParams("status", status)
                .addParams("mobilelei", "安卓")
                .addParams("duanxin", processMessage.isChecked() ? "1" : "0");
        // 选定的审核人优先于接口给定的退回人
        if (!TextUtils.isEmpty(auditId)) {
            builder.addParams("userid", auditId);
        } else if (!mUserId.equals("0")) {
            builder.addParams("userid", mUserId);
        }
        // Leader ids are sent only when at least one was picked or preset, as "|"-joined lists.
        if (!TextUtils.isEmpty(mainLeaderId)) {
            builder.addParams("useridz", mainLeaderId);
        }
        if (!TextUtils.isEmpty(divisionLeaderId)) {
            builder.addParams("useridf", divisionLeaderId);
        }
        for (int i = 0; i < docPaths.size(); i++) {
            Uri uri = docPaths.get(i);
            // Each URI is copied to a cache file named after its resolved path, because addFile
            // takes a File.
            File file = com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(mContext, uri, FileUtils.getFileName(FilePathHelper.getRealPath(mContext, uri)));
            if (file != null && file.exists()) {
                // Fields are indexed fujian[0], fujian[1] and so on; a URI that cannot be copied
                // is skipped, and its index number is not reused.
                builder.addFile("fujian[" + i + "]", JFileUtils.getFileName(mContext, uri), file);
            }
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                ToolUtils.dismissPostingDialog();
                // A parsing error lands in the catch block and shows the generic server message.
                try {
                    KLog.json(response);
                    StatusBase1 mModel = GsonUtils.fromJson(response, StatusBase1.class);
                    // The server's message is shown whatever the state.
                    ToastUtils.show(mModel.getMessage());
                    // 仅 state 为 "ok" 时关闭页面，否则留在本页可重新提交
                    if ("ok".equals(mModel.getState())) {
                        setResult(3, new Intent().putExtra("result", 101));
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * 选择附件：最多 1 件
     */
    public void onPickDoc() {
        // The limit of one file matches setMaxCount(1) in the older picker below.
        if (docPaths.size() >= 1) {
            Toast.makeText(this, "已达附件上传上限 1 件", Toast.LENGTH_SHORT).show();
            return;
        }
        // Android S and later use the document picker through the helper, whose callback appends;
        // older versions use the file-picker library, whose result arrives in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(1)
                    .setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> selectedDocs = data.getParcelableArrayListExtra("SELECTED_DOCS");
            if (selectedDocs != null) {
                // The older picker returns the full selection, since it was given the current
                // files, so its result replaces the list rather than adding to it.
                docPaths = new ArrayList<>(selectedDocs);
                mAdapter.setPaths(docPaths);
            }
        }
    }

    @Override
    public void onDeleteFileClick(int pos) {
        // pos indexes docPaths, the same list last handed to the adapter.
        docPaths.remove(pos);
        mAdapter.setPaths(docPaths);
    }
}
