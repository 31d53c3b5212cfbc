/*
 * Screen for handling a letters-and-visits item. It reads the item's title, act, id and tag from
 * the launching intent and the user's department from the "info" preferences. It shows a form
 * whose extra sections depend on which radio button is checked, lets the user attach up to 9
 * documents, and posts everything as a multipart form. Attachments live in docPaths, the one list
 * used by both pickers, the delete callback, the adapter and submit, so each change to it is
 * followed by mAdapter.setPaths. On a successful server reply the activity sets RESULT_OK and
 * finishes.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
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
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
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
import java.util.ArrayList;

import okhttp3.Call;

/**
 * Implements the adapter's delete callback so that a row's delete action removes that entry from
 * docPaths.
 */
public class LettersSecretTransactActivity extends AppCompatActivity implements ShowFileAdapter.OnDeleteFileClickListener {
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
    @BindView(R.id.etDepartment)
    EditText etDepartment;
    @BindView(R.id.etGdlsqk)
    EditText etGdlsqk;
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

    private DocumentPickerHelper documentPickerHelper;

    private Context mContext;

    /**
     * Filled once by initCont: title, act, id and tag come from intent extras and are null when
     * absent, while uid and depart_name come from preferences and default to an empty string.
     */
    private String depart_name, detailId, gdTitle, tag;
    /**
     * Selected attachment URIs in display order; index i is uploaded as fujian[i] and is the
     * position the adapter reports for row clicks and deletes.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private String uid, mAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letters_secret_transact);
        // Binding must come before initView and setContent, which use the bound views, and
        // initCont must precede setContent because setContent reads gdTitle.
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
        SharedPreferences info = getSharedPreferences("info", MODE_PRIVATE);
        uid = info.getString("uid", "");
        depart_name = info.getString("depart_name", "");
        tag = getIntent().getStringExtra("tag");
    }

    private void initView() {
        headerTitle.setText("信访办理");
        //组建列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Nested scrolling is turned off so the attachment list scrolls with its parent rather
        // than on its own.
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(layoutManager);

        mAdapter = new ShowFileAdapter(mContext, this);
        applyAccessoryRv.setAdapter(mAdapter);

        //设置数据
        mAdapter.setPaths(docPaths);
        // A row click resolves the stored URI to a file path and hands it to JFileUtils to open.
        mAdapter.setOnItemClickListener(position -> {
            String path = FilePathHelper.getRealPath(mContext, docPaths.get(position));
            JFileUtils.startActionFile(mContext, path);
        });
        etDepartment.setText(depart_name);

        documentPickerHelper = new DocumentPickerHelper(this);
        // Results from the helper used on API 31+ are appended to the list, unlike the older
        // picker's result, which replaces it; the lambda parameter shadows the field, hence
        // this.docPaths.
        documentPickerHelper.initDocumentPicker((requestCode, docPaths) -> {
            this.docPaths.addAll(docPaths);
            mAdapter.setPaths(this.docPaths);
        });
    }

    private void setContent() {
        // With rb1 checked only the department and reply fields show, and the reply label takes
        // the title from the intent; otherwise the etDesc, etBhgyy and etDfkj sections appear and
        // the label is fixed text. This runs at start and on each radio click.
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

    private void checkPermission() {
        PermissionsChecker checker = new PermissionsChecker(mContext);
        // Request code 0 is handled in onActivityResult, where a denial closes this screen; the
        // picker opens right away only when no permission is lacking.
        boolean lacksPermission = checker.lacksPermissions(ToolUtils.getImageTargetPermissions());
        if (lacksPermission) {
            PermissionsActivity.startActivityForResult(LettersSecretTransactActivity.this, 0, ToolUtils.getImageTargetPermissions());
        } else {
            onPickDoc();
        }
    }

    public void onPickDoc() {
        // At most 9 attachments; the picker does not open once 9 or more are attached.
        if (docPaths.size() >= 9) {
            Toast.makeText(this, "已达附件上传上限 9 件", Toast.LENGTH_SHORT).show();
        } else {
            // API 31 and above use DocumentPickerHelper. Older versions get the file picker,
            // seeded with the current selection, which counts toward its max of 9.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                documentPickerHelper.pickDocument();
            } else {
                // Because the seeded entries count toward setMaxCount(9), a user who already has 4
                // attached can add up to 5 more here.
                FilePickerBuilder.Companion.getInstance()
                        .setMaxCount(9)
                        .setSelectedFiles(docPaths)
                        .enableDocSupport(true)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickFile(this);
            }
        }
    }

    /**
     * Shows a toast and returns false at the first empty required field. The department is always
     * required, rb1 mode also needs etGdlsqk, and the other mode checks etDesc, etGdlsqk, etBhgyy
     * and etDfkj in that order.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etDepartment.getText().toString())) {
            ToastUtils.show("请填写单位或部门");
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

    private void submit() {
        // The posting dialog is dismissed in both callbacks, before any parsing takes place.
        ToolUtils.showPostingDialog(mContext);
        String url = ApiXT.getXTUrl("oa.example", mAct, "shenpido", detailId, "do");
        KLog.d(url);
        // Every text field is sent in both modes, hidden ones included, carrying whatever text
        // they hold; bjhfzt is "1" when rb1 is checked and "2" otherwise.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getToken(mContext))
                .addParams("tag", tag)
                .addParams("hfbm", etDepartment.getText().toString())
                .addParams("hfcon", etGdlsqk.getText().toString())
                .addParams("gdms", etDesc.getText().toString())
                .addParams("bhgyy", etBhgyy.getText().toString())
                .addParams("dfkj", etDfkj.getText().toString())
                .addParams("bjhfzt", rb1.isChecked() ? "1" : "2");

        // An attachment whose path does not exist on disk is skipped but keeps its index, so with
        // three URIs where the second is missing, the parts sent are fujian[0] and fujian[2].
        for (int i = 0; i < docPaths.size(); i++) {
            Uri uri = docPaths.get(i);
            String path = JFileUtils.getPath(mContext, uri);
            String fileName = JFileUtils.getFileName(mContext, uri);
            File file = new File(path);
            if (file.exists()) {
                // 参数1 服务器接收字段  参数2 文件名  参数3 上传的文件
                builder.addFile("fujian[" + i + "]", fileName, file);
            }
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network or HTTP failure a generic server toast is shown and the form stays
                // open with its input intact.
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                ToolUtils.dismissPostingDialog();
                try {
                    KLog.json(response);
                    // An empty body ends quietly, with no toast, and leaves the screen open.
                    if (TextUtils.isEmpty(response)) {
                        return;
                    }
                    // The server message is shown either way, and only isSuccess() closes the
                    // screen with RESULT_OK; a parse error lands in the catch below and is only
                    // printed.
                    BaseTRes baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(baseTRes.getMessage());
                    if (baseTRes.isSuccess()) {
                        setResult(RESULT_OK);
                        finish();//当提交数据成功的之后finish掉页面
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.header_back, R.id.rb1, R.id.rb2, R.id.apply_select_file_ib, R.id.base_agree_approve_btn})
    public void onClickView(View view) {
        // Every bound click arrives here; back finishes the activity and returns before any other
        // case runs.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                return;
            case R.id.rb1:
            case R.id.rb2:
                setContent();
                break;
            case R.id.apply_select_file_ib://文件按钮
                checkPermission();
                break;
            case R.id.base_agree_approve_btn://提交
                // Submit proceeds only when ToolUtils.isFastClick2() returns true and checkParams
                // passes.
                if (ToolUtils.isFastClick2()) {
                    if (checkParams()) {
                        submit();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // This is the result from the permission screen started with code 0; a denial
                // closes this activity, and any other result does nothing here.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                }
                break;
            case FilePickerConst.REQUEST_CODE_DOC:
                // Result from the older picker, which was seeded with docPaths, so the returned
                // list is taken as the whole selection and replaces the old one instead of being
                // appended; a null list leaves everything unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<Uri> list = data.getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS);
                    if (list == null) {
                        return;
                    }
                    docPaths = new ArrayList<>();
                    docPaths.addAll(list);
                    mAdapter.setPaths(docPaths);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteFileClick(int position) {
        // position is the adapter row, which equals the index in docPaths; the adapter is then
        // refreshed with the shortened list.
        docPaths.remove(position);
        mAdapter.setPaths(docPaths);
    }
}
