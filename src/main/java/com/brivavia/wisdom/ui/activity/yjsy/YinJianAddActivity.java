/*
 * Lets a user fill in and submit a seal-use application. On create, the department, applicant and
 * today's date come from the "info" preferences. Tapping a row fetches seal categories, matter
 * categories or approvers from the server and shows a pick dialog. The chosen names go into the
 * views and the ids into yjlb, sxfl and sprId. Attachments gather in docPaths from one of two
 * pickers, chosen by Android version, and ShowFileAdapter lists them. The confirm button checks
 * the required fields, then posts a multipart form whose "state" reply decides whether the screen
 * finishes with RESULT_OK.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.app.AlertDialog;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.QjSpr;
import com.brivavia.wisdom.ui.adapter.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.utils.DateUtils;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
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

import org.json.JSONObject;

public class YinJianAddActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.seal_use_time_tv)
    TextView tvTime;
    @BindView(R.id.base_apply_department_tv)
    TextView tvDepartment;
    @BindView(R.id.base_proposer_tv)
    TextView tvProposer;

    @BindView(R.id.seal_reason_et)
    EditText etSy;
    @BindView(R.id.seal_type_tv)
    TextView etYzlb;
    @BindView(R.id.seal_type_tv_hint)
    TextView etYzlbhint;
    @BindView(R.id.seal_event_type_tv)
    TextView etSxfl;
    @BindView(R.id.seal_auditor_tv)
    TextView etShr;
    /**
     * Id of the chosen approver, sent as "userid". Choosing new seal categories resets it to empty
     * along with the shown name.
     */
    private String sprId = "";
    /**
     * Pipe-joined ids of the chosen seal categories. It is sent as "type" both to the approver
     * lookup and to the final submission.
     */
    private String yjlb = "";
    /**
     * Pipe-joined ids of the chosen matter categories, sent as "item".
     */
    private String sxfl = "";
    /**
     * Sent as "dxcont" on submit; nothing in this class changes it from "0".
     */
    private String duanxin = "0";
    @BindView(R.id.bt_qd)
    Button btQd;

    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    /**
     * The "info" preferences supply depart_name, name and uid, which are shown on screen and sent
     * with requests.
     */
    SharedPreferences preferences;
    private Context context;

    //记录所选文件目录
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private DocumentPickerHelper documentPickerHelper;
    private ShowFileAdapter mAdapter;

    /**
     * Upper bound on attachments across both pickers. onPickDoc refuses to open a picker once
     * docPaths holds this many or more.
     */
    private static final int MAX_YINJIAN_FILE_COUNT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yinjian_add);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        headerTitle.setText("印鉴申请");
        headerRight.setVisibility(View.INVISIBLE);
        tvDepartment.setText(preferences.getString("depart_name", ""));
        tvDepartment.setFocusable(false);
        tvProposer.setText(preferences.getString("name", ""));
        tvDepartment.setFocusable(false);
        tvTime.setText(DateUtils.getDateYMD());

        // 初始化RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(this);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(manager);
        mAdapter = new ShowFileAdapter(this, this);
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        // Reads the docPaths field at tap time, so it still works after onActivityResult swaps in
        // a new list. The URI is resolved to a file path and opened through JFileUtils.
        mAdapter.setOnItemClickListener(position -> {
            Uri pathUri = docPaths.get(position);
            String path = JFileUtils.getPath(mContext, pathUri);
            JFileUtils.startActionFile(mContext, path);
        });

        // 初始化文件选择帮助类（Android 12+ 使用）
        documentPickerHelper = new DocumentPickerHelper(this);
        // On Android 12+ the chosen URIs are appended to the current list, up to the limit. The
        // legacy picker result in onActivityResult replaces the list instead.
        documentPickerHelper.initDocumentPicker((requestCode, uris) -> {
            // Stops at the cap and drops the rest. For example, with 8 attached and 4 picked, 2
            // are added, the toast shows, and the last 2 are ignored.
            for (Uri uri : uris) {
                if (docPaths.size() >= MAX_YINJIAN_FILE_COUNT) {
                    ToastUtils.show("已达附件上传上限 " + MAX_YINJIAN_FILE_COUNT + " 件");
                    break;
                }
                docPaths.add(uri);
            }
            mAdapter.setPaths(docPaths);
        });
    }

    /**
     * Checks the shown text, not the stored ids, in a fixed order, and returns at the first empty
     * field, so only one toast appears. The date and attachments are not checked.
     */
    private boolean checkInput() {
        if (etYzlb.getText().toString().equals("")) {
            ToastUtils.show("请选择印鉴类别！");
            return false;
        }

        if (etSxfl.getText().toString().equals("")) {
            ToastUtils.show("请选择事项分类");
            return false;
        }
        if (etSy.getText().toString().equals("")) {
            ToastUtils.show("请输入事由！");
            return false;
        }
        if (etShr.getText().toString().equals("")) {
            ToastUtils.show("请选择审核人");
            return false;
        }
        return true;
    }

    /**
     * A single handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.header_back, R.id.seal_use_time_rl, R.id.seal_type_rl, R.id.seal_event_type_rl, R.id.seal_auditor_rl, R.id.bt_qd, R.id.apply_select_file_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.seal_use_time_rl:
                DateDialog dialog = new DateDialog(mContext);
                // The picked date string replaces the shown date, which submitData sends as
                // "time".
                dialog.setOnDateSetListener((picker, time) -> tvTime.setText(time));
                break;
            case R.id.seal_type_rl:
                // The category list is fetched again on every tap rather than cached.
                String yzlb = ApiXTO.getParamUrl("rzapp.xtbg", "stamp_type");
                KLog.d(yzlb);
                OkHttpUtils.get().url(yzlb).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            YjType yjType = new Gson().fromJson(response, YjType.class);
                            // The id and name lists are filled in the same order, so a dialog
                            // index maps to the matching id.
                            List<String> id1 = new ArrayList<>();
                            List<String> name = new ArrayList<>();
                            for (int i = 0; i < yjType.getData().size(); i++) {
                                id1.add(yjType.getData().get(i).getId() + "");
                                name.add(yjType.getData().get(i).getName());
                            }
                            String[] aid = id1.toArray(new String[id1.size()]);
                            String[] aname = name.toArray(new String[name.size()]);
                            new MaterialDialog.Builder(context)
                                    .title("请选择印鉴类别")
                                    .items(aname)
                                    .itemsCallbackMultiChoice(null, (dialog1, which, text) -> false)
                                    .positiveText(R.string.dialog_positive)
                                    .onPositive((dialog1, which) -> {
                                        try {
                                            StringBuilder sb = new StringBuilder();
                                            StringBuilder sb1 = new StringBuilder();
                                            Integer[] selects = dialog1.getSelectedIndices();
                                            // For example, with names [A,B,C], ids [1,2,3] and
                                            // indices 0 and 2 picked, the loop builds "A,C," and
                                            // "1|3,". The trailing separators are then cut,
                                            // leaving "A,C" and "1|3".
                                            for (int m : selects) {
                                                sb.append(aname[m]);
                                                sb.append(",");
                                                sb1.append(aid[m]);
                                                sb1.append("|");
                                            }
                                            // The trailing separator is cut only when something
                                            // was picked. With no selection both strings stay
                                            // empty, which clears the field so checkInput rejects
                                            // it later.
                                            if (!EmptyUtil.isNullOrEmpty(sb)) {
                                                sb.deleteCharAt(sb.length() - 1);
                                            }
                                            if (!EmptyUtil.isNullOrEmpty(sb1)) {
                                                sb1.deleteCharAt(sb1.length() - 1);
                                            }

                                            etYzlb.setText(sb.toString());
                                            yjlb = sb1.toString();
                                            // The approver list is fetched with the seal
                                            // categories as "type", so a changed category choice
                                            // clears any approver picked earlier.
                                            etShr.setText("");
                                            sprId = "";
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Also reached when the reply cannot be parsed or has no data list.
                            ToastUtils.show("数据错误！");
                        }
                    }
                });
                break;
            case R.id.seal_event_type_rl:
                String sxflUrl = ApiXTO.getParamUrl("rzapp.xtbg", "stamp_item");
                KLog.d(sxflUrl);
                OkHttpUtils.get().url(sxflUrl).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Same flow as the seal categories, except a parse failure here is only
                        // logged, with no toast.
                        try {
                            KLog.json("登录返回------>", response);
                            YjType yjType = new Gson().fromJson(response, YjType.class);
                            List<String> id1 = new ArrayList<>();
                            List<String> name = new ArrayList<>();
                            for (int i = 0; i < yjType.getData().size(); i++) {
                                id1.add(yjType.getData().get(i).getId() + "");
                                name.add(yjType.getData().get(i).getName());
                            }
                            String[] aid = id1.toArray(new String[id1.size()]);
                            String[] aname = name.toArray(new String[name.size()]);
                            new MaterialDialog.Builder(context)
                                    .title("请选择事项分类")
                                    .items(aname)
                                    .itemsCallbackMultiChoice(null, (dialog1, which, text) -> false)
                                    .positiveText(R.string.dialog_positive)
                                    .onPositive((dialog1, which) -> {
                                        try {
                                            StringBuilder sb = new StringBuilder();
                                            StringBuilder sb1 = new StringBuilder();
                                            Integer[] selects = dialog1.getSelectedIndices();
                                            for (int m : selects) {
                                                sb.append(aname[m]);
                                                sb.append(",");
                                                sb1.append(aid[m]);
                                                sb1.append("|");
                                            }
                                            if (!EmptyUtil.isNullOrEmpty(sb)) {
                                                sb.deleteCharAt(sb.length() - 1);
                                            }
                                            if (!EmptyUtil.isNullOrEmpty(sb1)) {
                                                sb1.deleteCharAt(sb1.length() - 1);
                                            }

                                            etSxfl.setText(sb.toString());
                                            sxfl = sb1.toString();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    })
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.seal_auditor_rl:
                // The approver request sends yjlb as "type", so a seal category must be chosen
                // first; the visible text stands in for that check.
                if (TextUtils.isEmpty(etYzlb.getText().toString())) {
                    ToastUtils.show("请先选择印章！");
                    return;
                }
                String shr = ApiXTO.getParamUrl("rzapp.xtbg", "stamp_spry");
                KLog.d(shr);
                // This request uses the XT token, unlike submitData, which uses JUtils.getToken.
                OkHttpUtils.post().url(shr)
                        .addParams("token", JUtils.getXTToken())
                        .addParams("uid", preferences.getString("uid", ""))
                        .addParams("type", yjlb)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            QjSpr zwShr = new Gson().fromJson(response, QjSpr.class);
                            List<String> id1 = new ArrayList<>();
                            List<String> name = new ArrayList<>();
                            // Approvers come from data.user. Their realname is shown and their id
                            // is kept at the same index.
                            for (int i = 0; i < zwShr.getData().getUser().size(); i++) {
                                id1.add(zwShr.getData().getUser().get(i).getId() + "");
                                name.add(zwShr.getData().getUser().get(i).getRealname());
                            }
                            String[] aid = id1.toArray(new String[id1.size()]);
                            String[] aname = name.toArray(new String[name.size()]);

                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("请选择审批人");
                            // Picking one row sets both the shown name and sprId.
                            builder.setItems(aname, (dialogInterface, which) -> {
                                etShr.setText(aname[which]);
                                sprId = aid[which];
                            });
                            builder.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case R.id.bt_qd:
                if (checkInput()) {
                    submitData();
                }
                break;

            case R.id.apply_select_file_ib:
                checkPermission();
                break;
        }
    }

    /**
     * Posts to the ApiXT "stamp"/"add" URL. The posting dialog shown here is dismissed in both the
     * failure and the response callback.
     */
    private void submitData() {
        String xiuyan = ApiXT.getParamUrl("stamp", "add");
        KLog.d(xiuyan);
        ToolUtils.showPostingDialog(context);

        OkHttpClient client = new OkHttpClient();

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", JUtils.getToken(context))
                .addFormDataPart("uid", preferences.getString("uid", ""))
                .addFormDataPart("time", tvTime.getText().toString())
                .addFormDataPart("danwei", tvDepartment.getText().toString())
                .addFormDataPart("title", etSy.getText().toString())
                .addFormDataPart("type", yjlb)
                .addFormDataPart("item", sxfl)
                .addFormDataPart("dxcont", duanxin)
                .addFormDataPart("userid", sprId);

        // Each URI is resolved to a path, and only files that exist on disk are attached. The part
        // name keeps the docPaths index, so if item 1 is missing the parts are file[0] and
        // file[2].
        if (docPaths.size() > 0) {
            for (int i = 0; i < docPaths.size(); i++) {
                Uri pathUri = docPaths.get(i);
                String path = JFileUtils.getPath(mContext, pathUri);
                String fileName = JFileUtils.getFileName(mContext, pathUri);
                File file = new File(path);
                if (file.exists()) {
                    builder.addFormDataPart("file[" + i + "]", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }

        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .post(body)
                .url(xiuyan)
                .build();
        // enqueue runs the callbacks off the main thread, so the reply is handled through
        // runOnUiThread before touching the UI or finishing.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.show(getResources().getString(R.string.base_server));
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ToolUtils.dismissPostingDialog();
                // The body string can be read only once, so it is captured here for the UI-thread
                // runnable.
                final String result = response.body().string();
                KLog.json("返回------>", result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A "state" of "ok" counts as success. Any other state shows the
                            // server's "message". A reply without these keys throws and shows
                            // "数据错误！".
                            if ("ok".equals(jsonObject.getString("state"))) {
                                ToastUtils.show("添加成功！");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtils.show("添加失败！" + jsonObject.getString("message"));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("数据错误！");
                        }
                    }
                });
            }
        });

    }
    /**
     * If permissions are missing, PermissionsActivity is started with request 0. onActivityResult
     * handles only REQUEST_CODE_DOC, so the picker opens on a later tap rather than automatically.
     */
    private void checkPermission() {
        // The required permissions come from ToolUtils.getImageTargetPermissions, the same list
        // used for the request.
        PermissionsChecker mPermissionsChecker = new PermissionsChecker(mContext);
        if (mPermissionsChecker.lacksPermissions(ToolUtils.getImageTargetPermissions())) {
            PermissionsActivity.startActivityForResult(this, 0, ToolUtils.getImageTargetPermissions());
        } else {
            onPickDoc();
        }
    }

    /**
     * 打开文件选择器
     */
    public void onPickDoc() {
        // The cap is checked before either picker opens. The Android 12+ callback trims to the cap
        // again because one pick can return several URIs.
        if (docPaths.size() >= MAX_YINJIAN_FILE_COUNT) {
            ToastUtils.show("已达附件上传上限 " + MAX_YINJIAN_FILE_COUNT + " 件");
        } else {
            // Android 12 及以上使用系统文件选择器
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                documentPickerHelper.pickDocument();
            } else {
                // 最多可选择的文件数，已选中的文件也计在内
                FilePickerBuilder.Companion.getInstance().setMaxCount(MAX_YINJIAN_FILE_COUNT)
                        .setSelectedFiles(docPaths)
                        .enableDocSupport(true)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickFile(this);
            }
        }
    }

    @Override
    public void onDeleteFileClick(int pos) {
        // pos is the adapter position, which matches the index in docPaths because the adapter is
        // always given this same list.
        docPaths.remove(pos);
        mAdapter.setPaths(docPaths);
    }

    //返回获取附件信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_DOC with RESULT_OK is handled here. Other results, including the
        // permission result, are ignored.
        if (resultCode == RESULT_OK && requestCode == FilePickerConst.REQUEST_CODE_DOC) {
            if (resultCode == RESULT_OK && data != null) {
                // The legacy picker returns its selection under "SELECTED_DOCS". A missing extra
                // leaves the current attachments unchanged.
                ArrayList<Uri> docPathsTmp = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (docPathsTmp != null) {
                    // A new list object replaces the old one, so the adapter is given it again
                    // through setPaths.
                    docPaths = new ArrayList<>();
                    docPaths.addAll(docPathsTmp);
                    mAdapter.setPaths(docPaths);
                }
            }
        }

    }

}
