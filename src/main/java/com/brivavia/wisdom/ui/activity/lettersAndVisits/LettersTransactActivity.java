/*
 * Collects a reply to a petition work order and posts it to the server as a multipart form.
 * onCreate reads the order's title, action, id and tag from the launching Intent and the
 * department from the "info" preferences. It seeds a FeedbackModel with that department and
 * publishes it through a FeedbackViewModel. The feedback dialog returns an edited model through
 * onGoodInputComplete, which replaces the field and redraws the summary. The two radio buttons
 * decide which text sections are shown and required. Picked attachments collect in docPaths, which
 * the list adapter and submit both read; submit finishes with RESULT_OK when the server reports
 * success.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.FeedbackModel;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.AddFeedbackDialog;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.permission.PermissionsActivity;
import com.brivavia.wisdom.utils.permission.PermissionsChecker;
import com.brivavia.wisdom.view.RequiredTextView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

/*
* 信访办理
* */
public class LettersTransactActivity extends AppCompatActivity implements ShowFileAdapter.OnDeleteFileClickListener, AddFeedbackDialog.AddGoodsListener {
    private Context mContext;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.llDesc)
    LinearLayout llDesc;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.llGdlsqk)
    LinearLayout llGdlsqk;
    @BindView(R.id.tvGdlsqk)
    RequiredTextView tvGdlsqk;
    @BindView(R.id.etGdlsqk)
    EditText etGdlsqk;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.llBhgyy)
    LinearLayout llBhgyy;
    @BindView(R.id.etBhgyy)
    EditText etBhgyy;
    @BindView(R.id.llDfkj)
    LinearLayout llDfkj;
    @BindView(R.id.etDfkj)
    EditText etDfkj;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.base_agree_approve_btn)
    Button baseAgree;

    private ShowFileAdapter mAdapter;
    /**
     * Attachment URIs in pick order. The list is passed to the adapter, given to the legacy picker
     * as the preselection, indexed for opening and deleting, and uploaded as fujian[i] in submit.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private DocumentPickerHelper documentPickerHelper;
    /**
     * Value of the "title" extra, used as the reply label while rb1 is checked.
     */
    private String gdTitle;
    /**
     * Together with detailId this forms the submit URL path, and tag is posted as a field; each is
     * null if the launcher did not supply that extra.
     */
    private String mAct;
    private String detailId;
    private String tag;
    private String uid;
    private String depart_name;
    /**
     * Current feedback values. Only the department is set at first; the dialog result replaces the
     * whole object, and checkParams and submit read whichever object is current.
     */
    private FeedbackModel feedbackModel = new FeedbackModel();
    /**
     * Holds feedbackModel in a LiveData; it is set in initCont and again after each dialog result.
     */
    private FeedbackViewModel viewModel;

    /**
     * Order matters: the views must be bound before initView uses them, and initCont must set the
     * department before setFeedback in initView renders it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letters_transact);
        ButterKnife.bind(this);
        initCont();
        initView();
        setContent();
    }

    private void initCont() {
        mContext = this;
        gdTitle = getIntent().getStringExtra("title");
        mAct = getIntent().getStringExtra("act");
        detailId = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        // Missing preference keys default to empty strings, so the department stays empty until
        // the dialog fills it in.
        SharedPreferences sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sharedPreferences.getString("uid", "");
        depart_name = sharedPreferences.getString("depart_name", "");

        feedbackModel.setDepartment(depart_name);

        viewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);
        MutableLiveData<FeedbackModel> feedbackValue = viewModel.getFeedbackValue();
        // Publishes the initial model so the LiveData holds a value from creation.
        feedbackValue.setValue(feedbackModel);
    }

    private void initView() {
        headerTitle.setText("信访办理");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Nested scrolling is turned off so the attachment list scrolls with its parent instead of
        // on its own.
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(linearLayoutManager);
        mAdapter = new ShowFileAdapter(mContext, this);
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        // The position indexes docPaths directly, so the adapter's rows must stay in the same
        // order as this list.
        mAdapter.setOnItemClickListener(position -> {
            JFileUtils.startActionFile(mContext, FilePathHelper.getRealPath(mContext, docPaths.get(position)));
        });
        setFeedback();

        documentPickerHelper = new DocumentPickerHelper(this);
        // Results from the Android 12+ document picker are appended to the current attachments.
        // The legacy picker's result in onActivityResult replaces the list instead.
        documentPickerHelper.initDocumentPicker((requestCode, list) -> {
            docPaths.addAll(list);
            mAdapter.setPaths(docPaths);
        });
    }

    /**
     * Fills five positional placeholders, each wrapped in a blue font tag. Null or empty fields
     * become empty text, so String.format never prints "null". For example, with only the
     * department "Physics" set, the summary shows "Physics" highlighted and blank gaps everywhere
     * else.
     */
    private void setFeedback() {
        String repl = "示例学院<font color=\"#00acff\"> %1$s </font>教师（回复人）<font color=\"#00acff\"> %2$s </font> 于 <font color=\"#00acff\"> %3$s </font> ，使用电话 <font color=\"#00acff\"> %4$s </font> 回复来话人，来话人表示 <font color=\"#00acff\"> %5$s </font> 满意。";
        repl = String.format(repl,
                (EmptyUtil.isNullOrEmpty(feedbackModel.getDepartment()) ? "" : feedbackModel.getDepartment()),
                (EmptyUtil.isNullOrEmpty(feedbackModel.getTeacher()) ? "" : feedbackModel.getTeacher()),
                (EmptyUtil.isNullOrEmpty(feedbackModel.getTime()) ? "" : feedbackModel.getTime()),
                (EmptyUtil.isNullOrEmpty(feedbackModel.getPhone()) ? "" : feedbackModel.getPhone()),
                (EmptyUtil.isNullOrEmpty(feedbackModel.getIncome()) ? "" : feedbackModel.getIncome()));
        Spanned spanned;
        // 判断安卓的版本，使用不同的取值方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The overload that takes flags exists only from API 24.
            spanned = Html.fromHtml(repl, Html.FROM_HTML_OPTION_USE_CSS_COLORS, null, null);
        } else {
            spanned = Html.fromHtml(repl);
        }
        tvFeedback.setText(spanned);
    }

    //选择状态
    private void setContent() {
        if (rb1.isChecked()) {
            llDesc.setVisibility(View.GONE);
            llBhgyy.setVisibility(View.GONE);
            llDfkj.setVisibility(View.GONE);
            tvGdlsqk.setText(gdTitle);
        } else {
            llDesc.setVisibility(View.VISIBLE);
            llBhgyy.setVisibility(View.VISIBLE);
            llDfkj.setVisibility(View.VISIBLE);
            tvGdlsqk.setText("工单落实情况:");
        }
    }

    /**
     * Request code 0 ties the permission screen's result to case 0 in onActivityResult. If the
     * permissions are already held, the picker opens at once.
     */
    private void checkPermission() {
        PermissionsChecker mChecker = new PermissionsChecker(mContext);
        if (mChecker.lacksPermissions(ToolUtils.getImageTargetPermissions())) {
            PermissionsActivity.startActivityForResult(this, 0, ToolUtils.getImageTargetPermissions());
            return;
        }
        onPickDoc();
    }

    public void onPickDoc() {
        // At most 9 attachments; the picker does not open once 9 or more are attached.
        if (docPaths.size() >= 9) {
            Toast.makeText(this, "已达附件上传上限 9 件", Toast.LENGTH_SHORT).show();
            return;
        }
        // On Android 12 and later the helper's picker is used. Earlier versions open the legacy
        // picker with the current files preselected and a total cap of 9; its result arrives under
        // REQUEST_CODE_DOC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(9)
                    .setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, showing a single toast.
     * The four feedback fields are always required, and the text fields required after them depend
     * on the radio state.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(feedbackModel.getDepartment())) {
            ToastUtils.show("请填写单位或部门");
            return false;
        } else if (EmptyUtil.isNullOrEmpty(feedbackModel.getTeacher())) {
            ToastUtils.show("请填写教师或回复人名称");
            return false;
        } else if (EmptyUtil.isNullOrEmpty(feedbackModel.getPhone())) {
            ToastUtils.show("请填写使用电话");
            return false;
        } else if (EmptyUtil.isNullOrEmpty(feedbackModel.getTime())) {
            ToastUtils.show("请选择回复时间");
            return false;
        }

        if (rb1.isChecked()) {
            if (EmptyUtil.isNullOrEmpty(etGdlsqk.getText().toString())) {
                ToastUtils.show("请填写回复内容");
                return false;
            }
        } else {
            if (EmptyUtil.isNullOrEmpty(etDesc.getText().toString())) {
                ToastUtils.show("请填写工单描述");
                return false;
            } else if (EmptyUtil.isNullOrEmpty(etGdlsqk.getText().toString())) {
                ToastUtils.show("请填写回复内容");
                return false;
            } else if (EmptyUtil.isNullOrEmpty(etBhgyy.getText().toString())) {
                ToastUtils.show("请填写不合规原因");
                return false;
            } else if (EmptyUtil.isNullOrEmpty(etDfkj.getText().toString())) {
                ToastUtils.show("请填写答复口径");
                return false;
            }
        }
        return true;
    }

    /**
     * Shows a posting dialog, which both callbacks dismiss, and builds the URL from mAct and
     * detailId. Every text field is posted, including those in hidden sections, which are sent
     * with whatever they currently hold.
     */
    private void submit() {
        ToolUtils.showPostingDialog(mContext);
        String url = ApiXT.getXTUrl("oa.example", mAct, "shenpido", detailId, "do");
        com.socks.library.KLog.d(url);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getToken(mContext))
                .addParams("tag", tag)
                .addParams("hfbm", feedbackModel.getDepartment())
                .addParams("hfjs", feedbackModel.getTeacher())
                .addParams("hftime", feedbackModel.getTime())
                .addParams("hfdh", feedbackModel.getPhone())
                .addParams("hfmyd", feedbackModel.getIncome())
                .addParams("hfcon", etGdlsqk.getText().toString() + "")
                .addParams("gdms", etDesc.getText().toString() + "")
                .addParams("bhgyy", etBhgyy.getText().toString() + "")
                .addParams("dfkj", etDfkj.getText().toString() + "")
                .addParams("bjhfzt", rb1.isChecked() ? "1" : "2");
        // Each URI is resolved to a local path, and files that are not found are left out. The
        // part index still follows docPaths, so with three files where the second is missing, the
        // parts are fujian[0] and fujian[2].
        for (int i = 0; i < docPaths.size(); ++i) {
            Uri uri = docPaths.get(i);
            String filePath = JFileUtils.getPath(mContext, uri);
            String fileName = JFileUtils.getFileName(mContext, uri);
            File file = new File(filePath);
            if (file.exists()) {
                postFormBuilder.addFile("fujian[" + i + "]", fileName, file);
            }
        }
        postFormBuilder
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ToolUtils.dismissPostingDialog();
                        try {
                            KLog.json(response);
                            if (!TextUtils.isEmpty(response)) {
                                Type type = new TypeToken<BaseTRes<String>>() {
                                }.getType();
                                BaseTRes res = GsonUtils.fromJson(response, type);
                                ToastUtils.show(res.getMessage());
                                if (res.isSuccess()) {
                                    LettersTransactActivity.this.setResult(RESULT_OK);
                                    LettersTransactActivity.this.finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @OnClick({R.id.header_back, R.id.rb1, R.id.rb2, R.id.tvFeedback,R.id.apply_select_file_ib,R.id.base_agree_approve_btn})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.rb1:
            case R.id.rb2:
                setContent();
                break;
            case R.id.tvFeedback:
                if (ToolUtils.isFastClick2()) {
                    AddFeedbackDialog addFeedbackDialog = new AddFeedbackDialog();
                    Bundle bundle = new Bundle();
                    // The current model goes to the dialog as a Serializable argument; the edits
                    // come back through onGoodInputComplete.
                    bundle.putSerializable("info", feedbackModel);
                    addFeedbackDialog.setArguments(bundle);
                    addFeedbackDialog.show(getFragmentManager(), "suite");
                }
                break;
            case R.id.apply_select_file_ib:
                checkPermission();
                break;
            case R.id.base_agree_approve_btn:
                if (ToolUtils.isFastClick2() && checkParams()) {
                    submit();
                }
                break;
        }
    }

    //附件选择回插
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 权限申请页返回
            case 0:
                // A denial from the permission screen ends this activity, so files cannot be picked
                // without the permissions.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                }
                break;
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // The legacy picker was opened with the current files preselected, so its list
                    // replaces docPaths instead of being appended to it. A null list leaves the
                    // attachments unchanged.
                    ArrayList<Uri> list = data.getParcelableArrayListExtra(FilePickerConst.SELECTED_DOCS);
                    if (list != null) {
                        docPaths = new ArrayList<>();
                        docPaths.addAll(list);
                        mAdapter.setPaths(docPaths);
                    }
                }
                break;
        }
    }

    @Override
    public void onDeleteFileClick(int position) {
        docPaths.remove(position);
        mAdapter.setPaths(docPaths);
    }

    @Override
    public void onGoodInputComplete(FeedbackModel feedbackModel) {
        this.feedbackModel = feedbackModel;
        viewModel.getFeedbackValue().setValue(feedbackModel);
        setFeedback();
    }
}
