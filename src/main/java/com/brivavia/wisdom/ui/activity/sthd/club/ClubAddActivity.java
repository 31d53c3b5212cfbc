/*
 * Collects a student's club application and submits it to the server with exactly one attachment.
 * onCreate reads the student's identity from the "info" preferences. It then fires three POST
 * requests: the guider list with an empty keyword, the academic departments, and the club types.
 * Their responses fill the search adapter and the name lists behind the pickers. Picking a
 * department, club type or guider stores the matching id in mDepartId, clubTypeId or auditId.
 * Submitting runs checkInput, resolves the first attachment Uri to a File and posts a multipart
 * form; a reply code of 200 returns RESULT_OK and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.sthd.club;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.GuiderModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.GuiderListAdapter;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.yalantis.ucrop.util.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ClubAddActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headTitle;

    @BindView(R.id.base_approve_title_tv)
    TextView baseApproveTitleTv;
    @BindView(R.id.base_approve_subtitle_tv)
    TextView tvBaseSubtitle;
    @BindView(R.id.base_approve_tv)
    TextView baseApproveTv;

    @BindView(R.id.base_copy_title_tv)
    TextView baseCopyTitleTv;
    @BindView(R.id.base_copy_tv)
    TextView baseCopyTv;

    @BindView(R.id.tvStudentName)
    TextView baseProposerTv;
    @BindView(R.id.tvClassName)
    TextView baseApplyDepartmentTv;
    @BindView(R.id.tvClubLeader)
    TextView tvClubLeader;

    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;

    @BindView(R.id.tvTeacherDepart)
    TextView tvTeacherDepart;

    @BindView(R.id.etClubName)
    EditText etClubName;
    @BindView(R.id.tvClubType)
    TextView tvClubType;
    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.tvTeacher)
    TextView tvTeacher;
    @BindView(R.id.etIntro)
    EditText etIntro;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Context mContext;

    /**
     * Read from preferences key "id"; sent as stu_id and also passed into every request URL, so it
     * must be set before any request starts.
     */
    private String mStuId;
    private String mName, mDepart;
    private String uid;

    private SharedPreferences preferences;

    /**
     * Replaced as a whole by the getAcademic response; departList holds the same items' names in
     * the same order, so a picker position indexes both lists.
     */
    private List<Depart> departListModels = new ArrayList<>();
    private final List<String> departList = new ArrayList<>();
    /**
     * Stays empty until the user picks a department; set together with the tvTeacherDepart label
     * in showModelList and sent as academic_id.
     */
    private String mDepartId = "";

    /**
     * Filled from the getType response in the same way as departListModels; clubTypeList holds its
     * names by position.
     */
    private List<Depart> clubTypeListModels = new ArrayList<>();
    private final List<String> clubTypeList = new ArrayList<>();
    /**
     * Set with the tvClubType label when a club type is picked; submitted as stlx.
     */
    private String clubTypeId = "";

    /**
     * The open guider search dialog, or null. It is set to null after each dismiss, so the item
     * callback and the close button never dismiss it twice.
     */
    private MaterialDialog mComeFromDialog;
    private GuiderListAdapter guiderListAdapter;
    /**
     * Raw value of the chosen guider item; checkInput requires it to be non-empty and submitData
     * sends it as guider.
     */
    private String auditId;

    private String mUrlAct;
    private String mTag;

    /**
     * Attachment Uris shown by mAdapter. selectPicture caps this at one item, the picker result
     * replaces the list, and only index 0 is uploaded.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private ShowFileAdapter mAdapter;
    /**
     * Registered as a field initializer because an activity must register result callbacks before
     * it is started. A granted read permission opens the file picker; a denial shows an
     * explanatory dialog.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            selectPicture();
        } else {
            Utils.showDialog(this, getString(R.string.set_read_permissions));
        }
    });

    /**
     * Views are bound before initViews writes to them, and initConstants runs before the requests
     * because each one needs mStuId.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_add);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        // An empty keyword loads the default guider list, so the dialog has entries before the
        // user searches.
        getSelectPeople("");
        getDepartList("getAcademic");
        getDepartList("getType");
    }

    private void initConstants() {
        // Keeps the soft keyboard closed when the form opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        // Missing keys fall back to empty strings, so the name and department labels may show
        // blank rather than null.
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        uid = preferences.getString("uid", "");
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headTitle.setText(R.string.club_apply_title);
        baseApplyBtn.setText(getString(R.string.base_submit));
        baseProposerTv.setText(mName);
        baseApplyDepartmentTv.setText(mDepart);
        tvClubLeader.setText(mName);
        baseApproveTitleTv.setText(getString(R.string.base_approve_title_hint));
        baseCopyTitleTv.setText(String.format(getString(R.string.base_copy_title_hint), "办结"));
        tvBaseSubtitle.setText("找不到负责人，将自动转交班主任");

        //RecyclerView
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Nested scrolling is off so the attachment list moves with the surrounding form instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ShowFileAdapter(this, new ShowFileAdapter.OnDeleteFileClickListener() {
            @Override
            public void onDeleteFileClick(int position) {
                // The position comes from the adapter row. The paths are set again so the list
                // redraws without the removed file.
                docPaths.remove(position);
                mAdapter.setPaths(docPaths);
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        // Tapping an attachment turns its Uri back into a file path and opens it with an external
        // viewer.
        mAdapter.setOnItemClickListener(position -> JFileUtils.startActionFile(mContext, FileUtils.getPath(mContext, docPaths.get(position))));

        guiderListAdapter = new GuiderListAdapter(mContext);
        // The chosen item's value becomes both auditId and the teacher label. The approver chip
        // shows only the name that matchPersonName extracts and is restyled as selected; the
        // search dialog then closes.
        guiderListAdapter.setOnItemClickListener((view, list, position) -> {
            auditId = list.getValue();
            tvTeacher.setText(list.getValue());
            baseApproveTv.setText(ToolUtils.matchPersonName(list.getValue()));
            baseApproveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            baseApproveTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_flow_person));

            if (mComeFromDialog != null) {
                mComeFromDialog.dismiss();
                mComeFromDialog = null;
            }
        });
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.clTeacherDepart, R.id.clClubType, R.id.clTeacher, R.id.base_approve_tv, R.id.leave_apply_select_picture_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.clTeacherDepart:
                // A throttle check; when it fails the tap is ignored.
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                // The picker lists stay empty until the getAcademic response arrives, so a tap
                // before then does nothing.
                if (departList == null || departList.size() <= 0) {
                    return;
                }
                // Type "0" makes showModelList update the department id and label.
                showModelList("请选择指导老师所属部门", departList, departListModels, "0");
                break;
            case R.id.clClubType:
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                if (clubTypeList == null || clubTypeList.size() <= 0) {
                    return;
                }
                showModelList(getString(R.string.club_apply_type_hint), clubTypeList, clubTypeListModels, "1");
                break;
            case R.id.clTeacher:
            case R.id.base_approve_tv:
                showGuiderDialog(getString(R.string.club_apply_teacher_hint), "搜索指导老师", guiderListAdapter);
                break;
            case R.id.base_approve_btn:
                // A separate throttle that stops quick repeated taps from sending the application
                // twice.
                if (!ToolUtils.isFastClick()) {
                    return;
                }

                if (!checkInput()) {
                    return;
                }

                // checkInput has already guaranteed that docPaths is non-empty. If the Uri cannot
                // be resolved, including a null path that makes the File constructor throw, the
                // exception is caught and a toast asks the user to pick the file again.
                try {
                    File file = new File(ContentUriUtils.INSTANCE.getFilePath(mContext, docPaths.get(0)));
                    submitData(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("附件读取失败，请重新选择");
                }
                break;
            //添加文件
            case R.id.leave_apply_select_picture_ib:
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                // The result arrives in permissionLauncher, which continues to selectPicture when
                // the permission is granted.
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the names in showList and maps the tapped position back into transList, which must be
     * built in the same order. For example, tapping the third club type sets clubTypeId to
     * clubTypeListModels.get(2).getId() and shows its name in tvClubType.
     */
    private void showModelList(String title, List<String> showList, List<Depart> transList, final String type) {
        try {
            new MaterialDialog.Builder(this)
                    .title(title)
                    .items(showList)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .negativeText(R.string.cancel)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        // position即数组的序号
                        switch (type) {
                            case "0":
                                // Positions outside transList are ignored, which leaves the
                                // earlier choice unchanged.
                                if (position >= 0 && position < transList.size()) {
                                    mDepartId = transList.get(position).getId();
                                    tvTeacherDepart.setText(transList.get(position).getName());
                                }
                                break;
                            case "1":
                                if (position >= 0 && position < transList.size()) {
                                    clubTypeId = transList.get(position).getId();
                                    tvClubType.setText(transList.get(position).getName());
                                }
                                break;
                        }
                    })
                    .build()
                    .show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged; no picker appears.
            e.printStackTrace();
        }
    }

    //选择文件
    private void selectPicture() {
        // With no attachment maxcount is 1; with one attachment the branch below shows the limit
        // toast instead, so the picker never gets a count of zero.
        int maxcount = 1 - docPaths.size();
        if (docPaths.size() == 1) {
            ToastUtils.show("已达附件上传上限 1 件");
        } else {
            // Passing the current selection pre-marks it in the picker. The chosen files come back
            // through onActivityResult.
            FilePickerBuilder.Companion.getInstance().setMaxCount(maxcount).setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .enableImagePicker(true)
                    .setActivityTheme(R.style.LibAppTheme).pickFile(ClubAddActivity.this);
        }
    }

    /**
     * Builds a new dialog on each call but reuses the shared adapter. A search therefore refreshes
     * the list inside the dialog that is already open.
     */
    private void showGuiderDialog(String title, String hint, RecyclerView.Adapter adapter) {
        mComeFromDialog = new MaterialDialog.Builder(ClubAddActivity.this)
                .customView(R.layout.custom_dialog_search_list, false)
                .build();
        View view = mComeFromDialog.getCustomView();
        if (view != null) {
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView bt1 = view.findViewById(R.id.bt1);
            final TextView tvSearchEdit = view.findViewById(R.id.etSearchEdit);
            Button btSearch = view.findViewById(R.id.bt_search);
            // This local list belongs to the dialog layout and hides the activity's attachment
            // list field of the same name.
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

            tvTitle.setText(title);
            tvSearchEdit.setHint(hint);

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mComeFromDialog != null) {
                        mComeFromDialog.dismiss();
                        mComeFromDialog = null;
                    }
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
            btSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the typed text as the keyword; the adapter updates when the response
                    // arrives, and the keyboard is hidden right away.
                    getSelectPeople(tvSearchEdit.getText().toString());
                    KeyboardUtils.hideSoftInput(ClubAddActivity.this);
                }
            });
        }
        mComeFromDialog.show();
    }

    /**
     * Posts stu_id and keyword, then replaces the adapter's items with data.suggestions. A network
     * error shows a toast. A parse error, or a reply with null data, is only logged and leaves the
     * previous list in place.
     */
    private void getSelectPeople(final String keywords) {
        final String URL = ApiWelcome.getParamUrlStudent("org", "getGuider", mStuId);
        KLog.d(URL);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("keyword", keywords)
                .url(URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json(s);
                            BaseApproveModel<GuiderModel> model = GsonUtils.fromJson(s, new TypeToken<BaseApproveModel<GuiderModel>>() {
                            }.getType());
                            //设定适配器
                            guiderListAdapter.setInfoList(model.getData().getSuggestions());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * type serves both as the endpoint action and as the switch key: "getAcademic" fills the
     * department lists and "getType" fills the club type lists. Any other value sends the request
     * but stores nothing.
     */
    private void getDepartList(final String type) {
        String URL = ApiWelcome.getParamUrlStudent("org", type, mStuId);
        KLog.d(URL);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .url(URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json(s);
                            BaseApproveModel<List<Depart>> model = GsonUtils.fromJson(s, new TypeToken<BaseApproveModel<List<Depart>>>() {
                            }.getType());

                            switch (type) {
                                case "getAcademic":
                                    departListModels = model.getData();
                                    // The names list is cleared before refilling so a repeated
                                    // call does not duplicate entries. If data is null the loop
                                    // throws after the clear, the exception is caught, and the
                                    // picker stays empty.
                                    departList.clear();
                                    for (Depart cell : departListModels) {
                                        departList.add(cell.getName());
                                    }
                                    break;

                                case "getType":
                                    clubTypeListModels = model.getData();
                                    clubTypeList.clear();
                                    for (Depart cell : clubTypeListModels) {
                                        clubTypeList.add(cell.getName());
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks the fields in a fixed order, shows a toast for the first one that fails and stops
     * there. For example, a phone of "12345" passes the empty check but fails the mobile format
     * check, so later fields are not examined.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etClubName.getText().toString())) {
            ToastUtils.show(R.string.club_apply_club_name_hint);
            return false;
        }
        if (TextUtils.isEmpty(tvClubType.getText().toString())) {
            ToastUtils.show(R.string.club_apply_type_hint);
            return false;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.show(R.string.club_apply_phone_hint);
            return false;
        }

        // Rejects any value that RegexUtils.isMobileSimple does not accept as a mobile number; the
        // toast asks for an 11-digit phone number.
        if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
            ToastUtils.show("请输入11位联系电话");
            return false;
        }

        if (TextUtils.isEmpty(tvTeacher.getText().toString())) {
            ToastUtils.show(R.string.club_apply_teacher_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvTeacherDepart.getText().toString())) {
            ToastUtils.show(R.string.club_apply_teacher_depart_hint);
            return false;
        }

        if (TextUtils.isEmpty(etIntro.getText().toString())) {
            ToastUtils.show(R.string.club_apply_intro_hint);
            return false;
        }

        // Only the presence of an attachment is checked here; whether it can be read is found out
        // in onViewClicked.
        if (EmptyUtil.isNullOrEmpty(docPaths)) {
            ToastUtils.show("请选择相关材料并上传");
            return false;
        }

        if (TextUtils.isEmpty(auditId)) {
            ToastUtils.show(R.string.base_choose_auditor);
            return false;
        }

        return true;
    }

    /**
     * Shows a blocking progress dialog, then posts the form fields and the file as a multipart
     * field named "attach". The dialog is dismissed on both the error path and the response path.
     */
    private void submitData(File file) {
        ToolUtils.showPostingDialog(mContext);
        String URL = ApiWelcome.getParamUrlStudent("org", "doAdd", mStuId);
        KLog.d(URL);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("title", etClubName.getText().toString())
                .addParams("stlx", clubTypeId)
                .addParams("phone", etPhone.getText().toString())
                .addParams("guider", auditId)
                .addParams("academic_id", mDepartId)
                .addParams("desc", etIntro.getText().toString())
                .addFile("attach", file.getName(), file)
                .url(URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // Dismissing before parsing means a malformed reply cannot leave the
                            // progress dialog on screen.
                            ToolUtils.dismissPostingDialog();
                            KLog.json(s);
                            BaseApproveModel<String> model = GsonUtils.fromJson(s, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            // The server's message is shown whatever the code. Only code 200
                            // returns RESULT_OK and closes the screen; any other code keeps the
                            // form open so the user can correct it.
                            ToastUtils.show(model.getMsg());
                            if (model.getCode() == 200) {
                                ClubAddActivity.this.setResult(RESULT_OK);
                                ClubAddActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns here and keeps the current attachments.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Only document-picker results are read here; other request codes fall through with no
            // change.
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> selectedDocs = data.getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS);
                    if (selectedDocs != null) {
                        // The picker returns the whole selection, including the files pre-marked
                        // in selectPicture. The list is therefore replaced instead of appended to,
                        // and the adapter is given the new list.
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
}
