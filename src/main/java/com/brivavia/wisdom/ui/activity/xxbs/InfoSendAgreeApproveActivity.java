package com.brivavia.wisdom.ui.activity.xxbs;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class InfoSendAgreeApproveActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_agree_approve_btn)
    Button baseAgreeApproveBtn;

    @BindView(R.id.auditor_ll)
    LinearLayout auditorLl;
    @BindView(R.id.auditor_show_tv)
    TextView auditorShowTv;
    @BindView(R.id.document_process_idea)
    EditText documentProcessIdea;

    @BindView(R.id.accessory_ll)
    LinearLayout accessoryLl;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;

    private String uid;
    private int mAttType, mNote;
    /**
     * When submitting, auditName is used as the form field name and auditId as its value; both
     * come from the flow user data.
     */
    private String detailId, auditId, auditType, auditName;

    private Context context;

    private String mTagName;

    private String status;

    /**
     * Read from the EP_ID extra and passed together with detailId into every server URL this
     * screen builds.
     */
    private String blid;

    private Handler handler;
    private List<String> flowList = new ArrayList<>();

    @BindView(R.id.llFlowChoose)
    LinearLayout llFlowChoose;
    @BindView(R.id.tvFlow)
    TextView tvFlow;

    private boolean selectAudit = false;

    @BindView(R.id.llTimeContent)
    LinearLayout llTimeContent;
    @BindView(R.id.tvReportingTime)
    TextView tvReportingTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_approve);
        ButterKnife.bind(this);

        // Order matters: initConstant must fill detailId and blid before requestFlow builds its
        // URL. initAtt creates mAdapter, which the picker callback registered in initView uses
        // once a document comes back.
        initConstant();
        initView();
        initEvent();
        initAtt();
        requestFlow();
    }

    private void initConstant() {
        context = this;
        uid = context.getSharedPreferences("info", MODE_PRIVATE).getString("uid", "");

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        blid = intent.getStringExtra("EP_ID");
        status = intent.getStringExtra("type");
    }

    private void initView() {
        mTagName = "审批";
        headerTitle.setText("审批");
        headerRight.setVisibility(View.GONE);
        documentProcessIdea.setHint(String.format(getResources().getString(R.string.approve_content_hint), mTagName));

        auditorLl.setVisibility(View.GONE);
        accessoryLl.setVisibility(View.GONE);
        // Handler(Callback) is tied to the looper of the thread running onCreate, which is the
        // main thread, so submitInApprove's network thread can post here to touch the UI and
        // finish. Messages 1 and 2 are handled alike: dismiss the dialog, toast msg.obj and return
        // RESULT_OK with flowFinish=true. Any other what value is consumed with no effect.
        handler = new Handler(msg -> {
            switch (msg.what) {
                case 1:
                case 2:
                    ToolUtils.dismissPostingDialog();
                    ToastUtils.show(String.valueOf(msg.obj));
                    Intent intent1 = new Intent();
                    intent1.putExtra("flowFinish", true);
                    setResult(RESULT_OK, intent1);
                    finish();
                    break;
            }
            return true;
        });
        // The current time in milliseconds is divided by 1000 because getTimeForLong is given
        // seconds here.
        tvReportingTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis() / 1000,"yyyy-MM-dd HH:mm"));

        documentPickerHelper = new DocumentPickerHelper(this);
        // Only the first uri of each pick is appended, so each pick adds one attachment; the whole
        // list is then handed to the adapter again.
        documentPickerHelper.initDocumentPicker((id, uris) -> {
            docPaths.add(uris.get(0));
            mAdapter.setPaths(docPaths);
        });
    }

    private void initEvent() {
    }

    private void initAtt() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(manager);
        mAdapter = new ShowFileAdapter(mContext, this);
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        // Tapping an item resolves its Uri to a real path and opens that path with
        // JFileUtils.startActionFile.
        mAdapter.setOnItemClickListener(position -> JFileUtils.startActionFile(mContext, FilePathHelper.getRealPath(mContext, docPaths.get(position))));
    }

    private void requestFlow() {

        String url = ApiXT.getParamGwUrl("infosb", "shenpido", detailId, blid, "show");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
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
                            // An empty body or a parse failure is silently ignored. The screen
                            // then keeps the auditor and attachment sections hidden and
                            // selectAudit false, so submitting needs only the opinion.
                            if (!TextUtils.isEmpty(response)) {
                                BaseApproveModel<StatusInfo> result = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<StatusInfo>>() {
                                }.getType());
                                if (!EmptyUtil.isNullOrEmpty(result.getData()) && !EmptyUtil.isNullOrEmpty(result.getData().getTodo())) {
                                    auditorLl.setVisibility(View.VISIBLE);
                                    accessoryLl.setVisibility(View.VISIBLE);
                                    selectAudit = true;
                                    requestLeader(result.getData().getTodo());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    void requestLeader(String todo) {

        String url = ApiXT.getParamGwUrl("infosb", todo, detailId, blid, "show");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("token", JUtils.getToken(context)).build()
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
                                if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                                    switch (todo) {
                                        case "ldsh":
                                            auditorLl.setVisibility(View.VISIBLE);
                                            // Only the first group in the returned list is used.
                                            initAuditor(result.getData().get(0));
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

    private void initAuditor(FlowUserInfo flowUserInfo) {

        // With one child, that child is chosen automatically and isSingle blocks changing it. With
        // several, their names go into auditorList for the dialog and auditId stays empty until
        // the user picks one. With no children, nothing is set.
        if (flowUserInfo.getChildren().size() == 1) {
            isSingle = true;
            auditId = flowUserInfo.getChildren().get(0).getId();
            auditorShowTv.setText(flowUserInfo.getChildren().get(0).getName());
            auditName = flowUserInfo.getField();
        } else if (flowUserInfo.getChildren().size() > 1) {
            isSingle = false;
            auditType = flowUserInfo.getName();
            mAuditors = flowUserInfo.getChildren();
            auditName = flowUserInfo.getField();
            for (FlowUserInfo children : mAuditors) {
                auditorList.add(children.getName());
            }

        }
    }

    @OnClick({R.id.header_back, R.id.base_agree_approve_btn, R.id.auditor_ll, R.id.apply_select_file_ib, R.id.llTimeContent})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Result code 3 with result=100 marks a back-out, as opposed to the RESULT_OK sent
                // after a successful submit.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.base_agree_approve_btn:
                // When ToolUtils.isFastClick returns false, the tap is dropped before any
                // validation.
                if (!ToolUtils.isFastClick())
                    return;
                if (checkedApprove())
                    submitInApprove();
                break;
            case R.id.auditor_ll: {
                // isSingle starts false, so before initAuditor runs, a tap opens the dialog with
                // whatever auditorList holds, which is empty at first.
                if (!isSingle) {
                    selectAuditSingle();
                } else {
                    ToastUtils.show("只有一人不可更改");
                }
            }
            break;
            case R.id.apply_select_file_ib:
                checkPermission();
                break;
            case R.id.llTimeContent:
                //选择上报时间
                selectTime(tvReportingTime);
                break;
        }
    }

    private void selectTime(TextView tv) {
        DateTimeDialog builder = new DateTimeDialog(mContext);
        // The listener writes the chosen time text into tv.
        builder.setOnDateTimeSetListener((datePicker, timePicker, selectTime) -> tv.setText(selectTime));

    }

    private boolean checkedApprove() {
        // An empty opinion blocks every submission, whatever the flow state.
        if (EmptyUtil.isNullOrEmpty(documentProcessIdea.getText().toString())) {
            ToastUtils.show("请输入审批意见");
            return false;
        }
        if (selectAudit) {
            if (EmptyUtil.isNullOrEmpty(auditId)) {
                ToastUtils.show("请选择审核人");
                return false;
            }
        }

        return true;
    }

    void submitInApprove() {
        ToolUtils.showPostingDialog(context);
        // Calls the same step as requestFlow but in do mode; mobilelei is appended as an extra
        // query parameter.
        String url = ApiXT.getParamGwUrl("infosb", "shenpido", detailId, blid, "do") + "&mobilelei=安卓";
        KLog.d(url);
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", JUtils.getToken(context))
                .addFormDataPart("content", documentProcessIdea.getText().toString())
                .addFormDataPart("status", status);

        // The auditor is added under the field name the server supplied in auditName, and only
        // when an auditor is set.
        if (!TextUtils.isEmpty(auditId))
            requestBodyBuilder.addFormDataPart(auditName, auditId);
        if (docPaths.size() > 0) {
            for (int i = 0; i < docPaths.size(); i++) {
                Uri dp = docPaths.get(i);
                // Each Uri is copied into a cache file named after its resolved path, because the
                // part body is built from a File.
                File file = com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(mContext, dp, FileUtils.getFileName(FilePathHelper.getRealPath(mContext, dp)));
                String name = JFileUtils.getFileName(mContext, dp);
                if (file.exists()) {
                    // The index i follows docPaths, so a missing file leaves a gap. For example,
                    // with three Uris where the second file does not exist, only parts fujian[0]
                    // and fujian[2] are sent.
                    requestBodyBuilder.addFormDataPart("fujian[" + i + "]", name, RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }

        }
        MultipartBody requestBody = requestBodyBuilder.build();

        Request request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .build();
        client
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            String result = response.body().string();
                            KLog.json(result);
                            // Only code 200 triggers the handler. Any other code just dismisses
                            // the posting dialog and leaves the screen open for another try.
                            BaseApproveModel<String> approve = GsonUtils.fromJson(result, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            if (approve.getCode() == 200) {
                                // Posting through handler moves the toast, setResult and finish
                                // onto the main thread.
                                Message msg = handler.obtainMessage();
                                msg.what = 2;
                                msg.obj = approve.getMsg();
                                handler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs after both success and a parse failure, so the dialog closes even
                        // when no message was sent.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * mAuditors and auditorList share the same order, so position which in the dialog maps to
     * mAuditors.get(which).
     */
    private List<FlowUserInfo> mAuditors = new ArrayList<>();
    private final List<String> auditorList = new ArrayList<>();
    private boolean isSingle = false;

    private void selectAuditSingle() {
        new MaterialDialog.Builder(context)
                .title(auditType)
                .positiveText("确认")
                .items(auditorList)
                .cancelable(false)
                .itemsCallbackSingleChoice(chooseRes, (dialog, view, which, text) -> {
                    // A negative which means nothing is selected; returning false rejects it and
                    // leaves auditId unchanged.
                    if (which >= 0) {
                        chooseRes = which;
                        auditId = mAuditors.get(chooseRes).getId();
                        auditorShowTv.setText(mAuditors.get(chooseRes).getName());
                    } else {
                        return false;
                    }
                    return true;
                })
                .show();
    }

    private DocumentPickerHelper documentPickerHelper;

    private void checkPermission() {
        // Missing permissions launch PermissionsActivity with request code 0. onActivityResult
        // finishes the screen if they are denied; a grant does not open the picker by itself, so
        // the user must tap again.
        if (new PermissionsChecker(mContext).lacksPermissions(ToolUtils.getImageTargetPermissions())) {
            PermissionsActivity.startActivityForResult(this, 0, ToolUtils.getImageTargetPermissions());
            return;
        }
        onPickDoc();
    }

    private int chooseRes = -1;

    private ArrayList<Uri> docPaths = new ArrayList<>();//附件
    private ShowFileAdapter mAdapter;//图片、文件适配器

    public void onPickDoc() {
        // The total is capped at 9. For example, with 3 attached the picker, which counts them,
        // allows 6 more. On Android 12 (S) and later the document picker is used instead, and no
        // count is passed to it.
        if (docPaths.size() == 9) {
            ToastUtils.show("已达附件上传上限 9 件");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
            return;

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                documentPickerHelper.pickDocument();
                return;

            }
        }
        // Below Android 12 the file picker is used, with docPaths passed in as the current
        // selection.
        FilePickerBuilder.Companion.getInstance().setMaxCount(9)
                .setSelectedFiles(docPaths)
                .enableDocSupport(true)
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Request 0 comes from checkPermission. PERMISSIONS_DENIED closes this screen.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                }
                break;
            //document file picker
            case FilePickerConst.REQUEST_CODE_DOC: //type_doc
                if (resultCode == RESULT_OK && data != null) {
                    // The result replaces docPaths with a fresh list instead of appending to it,
                    // so the returned selection becomes the whole attachment list. A null extra
                    // keeps the old list.
                    ArrayList<Uri> currentDocPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");

                    if (currentDocPaths != null) {
                        docPaths = new ArrayList<>();
                        docPaths.addAll(currentDocPaths);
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
        // position comes from the adapter, which was last given this same docPaths, so the indexes
        // match.
        docPaths.remove(position);
        mAdapter.setPaths(docPaths);
    }
}
