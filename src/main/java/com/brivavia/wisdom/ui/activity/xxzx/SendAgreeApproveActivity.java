package com.brivavia.wisdom.ui.activity.xxzx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Serves as the adapter's delete listener, so removing an attachment row ends in
 * onDeleteFileClick, which edits docPaths.
 */
public class SendAgreeApproveActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_agree_approve_btn)
    Button baseAgreeApproveBtn;

    @BindView(R.id.document_process_idea)
    EditText documentProcessIdea;
    @BindView(R.id.auditor_show_tv)
    TextView auditorShowTv;
    @BindView(R.id.auditor_ll)
    LinearLayout auditorLl;

    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.accessory_ll)
    LinearLayout accessoryLl;
    @BindView(R.id.llTimeContent)
    LinearLayout llTimeContent;
    @BindView(R.id.tvReportingTime)
    TextView tvReportingTime;
    @BindView(R.id.llFlowChoose)
    LinearLayout llFlowChoose;
    @BindView(R.id.tvFlow)
    TextView tvFlow;

    private Context context;
    private Handler handler;
    /**
     * detailId, status and mUrlAct come from intent extras and go into every URL or form built
     * here; mTag starts from the "tag" extra, but requestFlow overwrites it with the server's tag
     * before submission.
     */
    private String uid, detailId, status, mTag, mTagName, mUrlAct;
    private ShowFileAdapter mAdapter;
    private List<String> flowList = new ArrayList<>();
    private boolean selectAudit = false;
    /**
     * chooseRes holds the last index picked in the reviewer dialog, and -1 means nothing is
     * preselected the first time it opens.
     */
    private int chooseRes = -1, mAttType, mNote;
    /**
     * The list the adapter shows; the document picker appends to it, while the legacy picker's
     * result replaces it with a new list.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private DocumentPickerHelper documentPickerHelper;

    /**
     * True when the step offers exactly one reviewer, which initAuditor fills in automatically;
     * the reviewer row then refuses to open the dialog.
     */
    private boolean isSingle = false;
    /**
     * auditName is the form field name, taken from the server, under which auditId is posted;
     * auditType is the dialog title.
     */
    private String auditName, auditId, auditType;
    /**
     * Names in the same order as mAuditors, so a dialog index selects the matching FlowUserInfo.
     */
    private final List<String> auditorList = new ArrayList<>();
    private List<FlowUserInfo> mAuditors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_approve);
        // Views must be bound before the init methods, since they set text and visibility on them.
        ButterKnife.bind(this);
        initConstant();
        initView();
        initEvent();
        // mAdapter is only created here, after initView has registered the picker callback that
        // uses it; this works because that callback can only fire after the user picks files.
        initAtt();
        requestFlow();
    }

    private void initConstant() {
        context = this;
        // The "info" preferences give "" when no uid is stored.
        uid = getSharedPreferences("info", Context.MODE_PRIVATE).getString("uid", "");

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        status = intent.getStringExtra("type");
        mUrlAct = intent.getStringExtra("url_act");
        mTagName = intent.getStringExtra("name");
        mTag = intent.getStringExtra("tag");
    }

    private void initView() {
        // Falls back to a default title when the "name" extra is missing or empty; the same text
        // goes into the input hint.
        if (EmptyUtil.isNullOrEmpty(mTagName)) mTagName = "审批";

        headerTitle.setText(mTagName);
        headerRight.setVisibility(View.GONE);
        documentProcessIdea.setHint(String.format(getResources().getString(R.string.approve_content_hint), mTagName));
        auditorLl.setVisibility(View.GONE);
        accessoryLl.setVisibility(View.GONE);

        // Built on the main thread during onCreate, so the callback runs there; submitInApprove
        // posts to it from OkHttp's background thread so the toast, setResult and finish happen on
        // the UI thread. Messages with what 1 and 2 are handled the same way.
        handler = new Handler(msg -> {
            switch (msg.what) {
                case 1:
                case 2:
                    ToolUtils.dismissPostingDialog();
                    ToastUtils.show(String.valueOf(msg.obj));
                    // The caller receives RESULT_OK with flowFinish=true, unlike the back button,
                    // which returns code 3.
                    setResult(RESULT_OK, new Intent().putExtra("flowFinish", true));
                    finish();
                    break;
            }
            return true;
        });

        // 呈批时间
        tvReportingTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm"));

        documentPickerHelper = new DocumentPickerHelper(this);
        documentPickerHelper.initDocumentPicker(new DocumentPickerHelper.Callback() {
            @Override
            public void onDocumentPickerClickResult(int resultCode, ArrayList<Uri> paths) {
                // pickDocument is given no current list, so its results are added to the existing
                // attachments instead of replacing them.
                docPaths.addAll(paths);
                mAdapter.setPaths(docPaths);
            }
        });
    }

    private void initAtt() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(layoutManager1);

        mAdapter = new ShowFileAdapter(mContext, this);
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        mAdapter.setOnItemClickListener(new ShowFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the tapped file by turning its Uri into a file path; it reads the docPaths
                // field, so it follows a list that has been replaced.
                JFileUtils.startActionFile(mContext, FilePathHelper.getRealPath(mContext, docPaths.get(position)));
            }
        });
    }

    private void initEvent() {

    }

    private void requestFlow() {
        String actUrl;
        actUrl = "shenpido";
        // Requests the fixed "shenpido" step with the "show" action; the token goes along as a
        // query parameter.
        String url = ApiXT.getParamUrl(mUrlAct, actUrl, detailId, "show");
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("token", JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only a toast appears, and the reviewer and attachment
                // sections stay hidden.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String string, int id) {
                try {
                    if (!TextUtils.isEmpty(string)) {
                        BaseApproveModel<StatusInfo> baseApproveModel = GsonUtils.fromJson(string, new TypeToken<BaseApproveModel<StatusInfo>>() {
                        }.getType());
                        if (!EmptyUtil.isNullOrEmpty(baseApproveModel.getData())) {
                            if (!EmptyUtil.isNullOrEmpty(baseApproveModel.getData().getTodo())) {
                                auditorLl.setVisibility(View.VISIBLE);
                                accessoryLl.setVisibility(View.VISIBLE);
                                selectAudit = true;
                                requestLeader(baseApproveModel.getData().getTodo());
                            }
                            // Prefills the opinion box with any text the server already holds.
                            if (!EmptyUtil.isNullOrEmpty(baseApproveModel.getData().getNbcont())) {
                                documentProcessIdea.setText(baseApproveModel.getData().getNbcont());
                            }
                            mTag = baseApproveModel.getData().getTag();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches reviewer candidates for the given step; the switch handles only "ldsh", so any other
     * step's response is parsed and then ignored.
     */
    void requestLeader(String apiStatus) {
        String url = ApiXT.getParamUrl(mUrlAct, apiStatus, detailId, "show");
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("token", JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String string, int id) {
                try {
                    if (!TextUtils.isEmpty(string)) {
                        KLog.json(string);
                        BaseApproveModel<List<FlowUserInfo>> baseApproveModel = GsonUtils.fromJson(string, new TypeToken<BaseApproveModel<List<FlowUserInfo>>>() {
                        }.getType());
                        if (!EmptyUtil.isNullOrEmpty(baseApproveModel.getData())) {
                            switch (apiStatus) {
                                case "ldsh":  // 领导审核，结尾有选人
                                    auditorLl.setVisibility(View.VISIBLE);
                                    // Only the first group in the returned list is used.
                                    initAuditor(baseApproveModel.getData().get(0));
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initAuditor(FlowUserInfo info) {
        if (info.getChildren().size() == 1) {  // 只有一个人
            isSingle = true;
            auditId = info.getChildren().get(0).getId();
            auditorShowTv.setText(info.getChildren().get(0).getName());
            // getField supplies the form key that submitInApprove later uses for auditId.
            auditName = info.getField();
        } else if (info.getChildren().size() > 1) {  // 多人
            isSingle = false;
            auditType = info.getName();
            mAuditors = info.getChildren();
            auditName = info.getField();
            for (FlowUserInfo o : mAuditors)
                auditorList.add(o.getName());
        }
    }

    @OnClick({R.id.header_back, R.id.base_agree_approve_btn, R.id.auditor_ll, R.id.apply_select_file_ib, R.id.llTimeContent})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:  // 返回
                // Code 3 with result=100 lets the caller tell a plain back from a finished
                // approval.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.apply_select_file_ib:
                checkPermission();
                break;
            case R.id.base_agree_approve_btn:  // 提交审批
                // checkedApprove and its toasts run only when isFastClick returns true, since &&
                // short-circuits.
                if (ToolUtils.isFastClick() && checkedApprove())
                    submitInApprove();
                break;
            case R.id.auditor_ll:  // 选择审核人
                // A single fixed reviewer cannot be changed, so the dialog opens only for a
                // multi-person list.
                if (!isSingle)
                    selectAuditSingle();
                else ToastUtils.show("只有一人不可更改");
                break;
            case R.id.llTimeContent:  // 呈批时间
                selectTime(tvReportingTime);
                break;
        }
    }

    /**
     * Shows the chosen date and time in the given TextView as the string the dialog supplies.
     */
    private void selectTime(TextView tvTime) {
        DateTimeDialog dateTimeDialog = new DateTimeDialog(mContext);
        dateTimeDialog.setOnDateTimeSetListener(new DateTimeDialog.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(DatePicker datePicker, TimePicker timePicker, String DateTime) {
                tvTime.setText(DateTime);
            }
        });
    }

    /**
     * The opinion must be non-empty; a reviewer is required only when the flow asked for one
     * through selectAudit.
     */
    private boolean checkedApprove() {
        if (EmptyUtil.isNullOrEmpty(documentProcessIdea.getText().toString())) {
            ToastUtils.show("请输入审批意见");
            return false;
        }
        if (selectAudit && EmptyUtil.isNullOrEmpty(auditId)) {
            ToastUtils.show("请选择审核人");
            return false;
        }
        return true;
    }

    void submitInApprove() {
        ToolUtils.showPostingDialog(context);
        // Same step as requestFlow but with the "do" action, plus a mobilelei query parameter.
        String url = ApiXT.getParamUrl(mUrlAct,"shenpido", detailId, "do") + "&mobilelei=安卓";
        KLog.d(url);
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // status is the intent's "type" extra, and tag is the value requestFlow last stored in
        // mTag.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", JUtils.getToken(context))
                .addFormDataPart("content", documentProcessIdea.getText().toString())
                .addFormDataPart("status", status)
                .addFormDataPart("tag", mTag);

        // The reviewer is sent under the server-supplied field name, and only when one has been
        // chosen or set automatically.
        if (!TextUtils.isEmpty(auditId)) {
            builder.addFormDataPart(auditName, auditId);
        }

        // Files that no longer exist at their resolved path are skipped, but the index still
        // counts them: with three attachments and the second missing, the parts are fujian[0] and
        // fujian[2].
        if (docPaths.size() > 0) {
            for (int i = 0; i < docPaths.size(); i++) {
                Uri uri = docPaths.get(i);
                String filePath = FilePathHelper.getRealPath(mContext, uri);
                String docName = JFileUtils.getFileName(mContext, uri);
                File file = new File(filePath);
                if (file.exists()) {
                    builder.addFormDataPart("fujian[" + i + "]", docName
                            , RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().post(requestBody).url(url).build();
        // enqueue runs these callbacks on an OkHttp worker thread, not the UI thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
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
                    BaseApproveModel<String> model = GsonUtils.fromJson(json, new TypeToken<BaseApproveModel<String>>() {
                    }.getType());
                    // Only code 200 closes the screen; any other code just dismisses the progress
                    // dialog and leaves the user on the form.
                    if (model.getCode() == 200) {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        msg.obj = model.getMsg();
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both success and failure parsing, so the progress dialog never stays
                // up after a response.
                ToolUtils.dismissPostingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 审核人
    private void selectAuditSingle() {
        // The dialog cannot be dismissed by tapping outside, and it opens with chooseRes
        // preselected.
        new MaterialDialog.Builder(context).title(auditType).positiveText("确认").items(auditorList).cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which >= 0) {
                            chooseRes = which;
                            // which indexes both mAuditors and auditorList, because initAuditor
                            // filled them in the same order.
                            auditId = mAuditors.get(which).getId();
                            auditorShowTv.setText(mAuditors.get(which).getName());
                            return true;
                        }
                        return false;
                    }
                }).show();
    }

    private void checkPermission() {
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(mContext);
        // When permissions are missing, PermissionsActivity is started with request code 0, which
        // onActivityResult handles.
        if (mPermissionsChecker.lacksPermissions(ToolUtils.getImageTargetPermissions())) {
            PermissionsActivity.startActivityForResult(this, 0, ToolUtils.getImageTargetPermissions());
        } else {
            onPickDoc();
        }
    }

    /**
     * Caps attachments at 9. With 3 attached, the legacy picker, which counts them, allows 6 more.
     * On Android 12 and later the document picker is used and no count is passed to it.
     */
    public void onPickDoc() {
        int MAX_ATTACHMENT_COUNT = 9;

        if (docPaths.size() >= MAX_ATTACHMENT_COUNT) {
            ToastUtils.show("已达附件上传上限 " + MAX_ATTACHMENT_COUNT + " 件");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                documentPickerHelper.pickDocument();
            } else {
                // The picker is seeded with the current list, which is why its result (request
                // REQUEST_CODE_DOC) replaces docPaths rather than adding to it.
                FilePickerBuilder.Companion.getInstance()
                        .setMaxCount(MAX_ATTACHMENT_COUNT)
                        .setSelectedFiles(docPaths)
                        .enableDocSupport(true)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickFile(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the legacy picker's result and the permission screen's result; the document
        // picker reports through its own callback in initView.
        switch (requestCode) {
            case FilePickerConst.REQUEST_CODE_DOC:  // 文件选择器返回
                if (resultCode == RESULT_OK && data != null) {
                    // A null list leaves the current attachments unchanged.
                    ArrayList<Uri> tt = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (tt != null) {
                        // The adapter gets the new list object, and later reads of docPaths see
                        // the same object.
                        docPaths = new ArrayList<>();
                        docPaths.addAll(tt);
                        mAdapter.setPaths(docPaths);
                    }
                }
                break;
            case 0:
                // PERMISSIONS_DENIED from the permission screen closes this activity. Any other code
                // returns here without opening the picker.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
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
        // position must be a valid index in docPaths; the adapter is refreshed with the shortened
        // list.
        docPaths.remove(position);
        mAdapter.setPaths(docPaths);
    }
}
