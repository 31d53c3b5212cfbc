/*
 * Lets a student fill in and submit an application for a club activity, with participants, a
 * guiding teacher who also acts as approver, and exactly one attachment. At creation it reads the
 * user's name, department and id from the "info" preferences, binds views, and starts five POST
 * requests: two fill the teacher and participant search adapters, and three fill the department,
 * club and level pick lists. Taps on the form rows store a chosen id in a field and its label in a
 * TextView. The search dialog is held in mComeFromDialog, which the adapters' item listeners
 * dismiss. Picked files arrive through onActivityResult. Submitting runs checkInput, resolves the
 * first attachment to a File and posts a multipart form; a reply code of 200 sets RESULT_OK and
 * closes the screen.
 */
package com.brivavia.wisdom.ui.activity.sthd.clubEvent;

import android.Manifest;
import android.app.Activity;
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
import android.widget.RadioButton;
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
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.GuiderModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.leave.SuiteItemThing;
import com.brivavia.wisdom.ui.activity.sthd.AddStuAdapter;
import com.brivavia.wisdom.ui.adapter.GuiderListAdapter;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.AddSuiteDialog;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.NoScrollListView;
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

/**
 * 社团活动申请
 */
public class ClubEventAddActivity extends BaseActivity implements AddSuiteDialog.AddGoodsListener {

    @BindView(R.id.header_title)
    TextView headTitle;
    /**
     * Shows the department name read from preferences in initConstants.
     */
    @BindView(R.id.tvClassName)
    TextView baseApplyDepartmentTv;
    /**
     * Shows the applicant's own name from preferences.
     */
    @BindView(R.id.tvStudentName)
    TextView baseProposerTv;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etLocation)
    EditText etLocation;
    @BindView(R.id.etDuration)
    EditText etDuration;
    @BindView(R.id.etContent)
    EditText etContent;
    /**
     * Holds the raw value of the chosen teacher item; checkInput tests this text, and the same
     * value is kept in auditId for sending.
     */
    @BindView(R.id.tvTeacher)
    TextView tvTeacher;
    /**
     * Its text, not mDepartId, is what checkInput tests for the teacher's department.
     */
    @BindView(R.id.tvTeacherDepart)
    TextView tvTeacherDepart;

    /**
     * Whatever string the date dialog writes here is sent unchanged as start_date.
     */
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.base_approve_title_tv)
    TextView baseApproveTitleTv;
    @BindView(R.id.base_approve_tv)
    TextView baseApproveTv;
    /**
     * Lists the participants held in suiteList through addAdapter.
     */
    @BindView(R.id.purchase_goods_lv)
    NoScrollListView purchaseGoodsLv;

    /**
     * When this is checked, sfxn is sent as "1"; otherwise it is sent as "0".
     */
    @BindView(R.id.rbIn)
    RadioButton rbIn;

    @BindView(R.id.rbOut)
    RadioButton rbOut;

    @BindView(R.id.base_copy_title_tv)
    TextView baseCopyTitleTv;
    @BindView(R.id.base_copy_tv)
    TextView baseCopyTv;

    @BindView(R.id.base_approve_subtitle_tv)
    TextView tvBaseSubtitle;

    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;

    /**
     * checkInput tests this label's text, while mLevel carries the id that is sent.
     */
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    /**
     * checkInput tests this label's text, while mOrgId carries the id that is sent.
     */
    @BindView(R.id.tvOrg)
    TextView tvOrg;

    private SharedPreferences preferences;
    /**
     * mStuId comes from the "id" preference and goes into every request URL and stu_id parameter;
     * auditId is set only when a teacher is tapped in the search dialog.
     */
    private String mStuId, mName, mDepart, uid, auditId;
    //指导老师所属部门
    private List<Depart> departListModels = new ArrayList<>();
    /**
     * Names kept in the same order as departListModels, so the index the dialog returns maps
     * straight back to the model whose id is stored.
     */
    private final List<String> departList = new ArrayList<>();
    /**
     * Stays empty until a department is picked and is sent as academic_id.
     */
    private String mDepartId = "";
    //所属社团
    private List<Depart> orgListModels = new ArrayList<>();
    private final List<String> orgList = new ArrayList<>();
    /**
     * Filled by the club picker, or automatically when the server returns exactly one club.
     */
    private String mOrgId = "";
    //社团级别
    private List<Depart> levelListModels = new ArrayList<>();
    private final List<String> levelList = new ArrayList<>();
    /**
     * Id of the chosen level, sent as jb.
     */
    private String mLevel = "";

    private Context mContext;
    private String mTag, mUrlAct;

    /**
     * The one search dialog currently open; showGuiderDialog replaces it, and the cancel button
     * and both adapters' item listeners dismiss it and set it back to null.
     */
    private MaterialDialog mComeFromDialog;
    private GuiderListAdapter guiderListAdapter;
    private GuiderListAdapter stuListAdapter;
    private AddStuAdapter addAdapter;
    /**
     * Participants in display order; getStudentName joins their duty values for the chengyuan
     * parameter.
     */
    private List<SuiteItemThing> suiteList;
    private ShowFileAdapter mAdapter;
    /**
     * URIs of the chosen attachments; selectPicture limits it to one entry, and onActivityResult
     * replaces the list object.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private boolean isSingle = false;
    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the activity is started. A grant opens the file picker; a denial shows a dialog
     * asking the user to allow read access.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    selectPicture();
                } else {
                    Utils.showDialog(ClubEventAddActivity.this, getString(R.string.set_read_permissions));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_event_add);
        // Binding must follow setContentView so that the annotated views exist. initConstants must
        // run before initViews, which shows mName and mDepart and uses mContext.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        //指导老师
        getSelectPeople("getGuider", "");
        //参加人员
        getSelectPeople("getStus", "");
        // The three pick-list loads run at the same time and may finish in any order; until one
        // finishes, tapping its row does nothing for department and level, and shows a toast for
        // clubs.
        getDepartList("getAcademic");
        getDepartList("getOrgs");
        getDepartList("getOrgType");

    }

    private void initConstants() {
        // Keeps the keyboard hidden when the form opens, even though it starts with text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = ClubEventAddActivity.this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        getIntent();
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        uid = preferences.getString("uid", "");
        mStuId = preferences.getString("id", "");

    }

    @SuppressWarnings("unchecked")
    private void initViews() {

        headTitle.setText(R.string.club_event_apply_title);
        baseApplyBtn.setText(getString(R.string.base_submit));
        baseProposerTv.setText(mName);
        baseApplyDepartmentTv.setText(mDepart);
        baseApproveTitleTv.setText(getString(R.string.base_approve_title_hint));
        // Inserts "办结" into the copy-to title format string.
        baseCopyTitleTv.setText(String.format(getString(R.string.base_copy_title_hint), "办结"));
        tvBaseSubtitle.setText("找不到负责人，将自动转交班主任");
        //附件
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        // The delete callback removes the URI at that position and passes the list back to the
        // adapter so the row disappears.
        mAdapter = new ShowFileAdapter(ClubEventAddActivity.this, position -> {
            docPaths.remove(position);
            mAdapter.setPaths(docPaths);
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setPaths(docPaths);
        // Tapping an attachment turns its URI into a path and opens it with JFileUtils.
        mAdapter.setOnItemClickListener(position -> JFileUtils.startActionFile(mContext, FileUtils.getPath(mContext, docPaths.get(position))));
        guiderListAdapter = new GuiderListAdapter(mContext);
        // The item's full value becomes auditId and the teacher label, while the approver chip
        // shows only the name that ToolUtils.matchPersonName pulls out of it. The dialog is then
        // closed.
        guiderListAdapter.setOnItemClickListener((v, item, position) -> {
            auditId = item.getValue();
            tvTeacher.setText(item.getValue());
            baseApproveTv.setText(ToolUtils.matchPersonName(item.getValue()));
            baseApproveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            baseApproveTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_flow_person));
            if (mComeFromDialog != null) {
                mComeFromDialog.dismiss();
                mComeFromDialog = null;
            }
        });

        suiteList = new ArrayList<>();
        // Removing a participant changes suiteList in place, so the adapter only needs a refresh.
        addAdapter = new AddStuAdapter(mContext, suiteList, position -> {
            suiteList.remove(position);
            addAdapter.notifyDataSetChanged();
        });
        purchaseGoodsLv.setAdapter(addAdapter);
        stuListAdapter = new GuiderListAdapter(mContext);
        // Each tap appends a new participant, and nothing checks whether that person is already
        // listed, so tapping one person twice adds two rows. The name comes from matchPersonName
        // and the full value goes into duty, which is what gets submitted.
        stuListAdapter.setOnItemClickListener((v, item, position) -> {
            SuiteItemThing itemThing = new SuiteItemThing();
            itemThing.setName(ToolUtils.matchPersonName(item.getValue()));
            itemThing.setDuty(item.getValue());
            suiteList.add(itemThing);
            addAdapter.notifyDataSetChanged();
            if (mComeFromDialog != null) {
                mComeFromDialog.dismiss();
                mComeFromDialog = null;
            }
        });

    }


    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.base_approve_tv,
            R.id.purchase_goods_add_tv,
            R.id.clTeacherDepart, R.id.clTeacher, R.id.clOrg, R.id.clLevel, R.id.clStartTime,
            R.id.leave_apply_select_picture_ib})
    public void onViewClicked(View view) {
        // Most rows are guarded by isFastClick2 against repeated taps. The approver chip and the
        // back button are not guarded, and submit uses isFastClick instead.
        switch (view.getId()) {
            case R.id.clTeacherDepart:
                if (ToolUtils.isFastClick2()) {
                    // Opens nothing while the department list has not loaded or came back empty.
                    if (departList != null && departList.size() > 0) {
                        showModelList("请选择指导老师所属部门", departList, departListModels, "0");
                    }
                }
                break;
            case R.id.clTeacher:
                if (ToolUtils.isFastClick2()) {
                    //搜索
                    showGuiderDialog(getString(R.string.club_apply_teacher_hint), "搜索指导老师", guiderListAdapter, "getGuider");
                }
                break;
            case R.id.clOrg:
                if (ToolUtils.isFastClick2()) {
                    // Unlike department and level, an empty club list shows a toast asking the
                    // user to found a club first.
                    if (orgList != null && orgList.size() > 0) {
                        showModelList(getString(R.string.club_event_apply_org_hint), orgList, orgListModels, "2");
                    } else {
                        ToastUtils.show("请先成立社团");
                    }
                }
                break;
            case R.id.clLevel:
                if (ToolUtils.isFastClick2()) {
                    if (levelList != null && levelList.size() > 0) {
                        showModelList(getString(R.string.club_event_apply_level_hint), levelList, levelListModels, "1");
                    }
                }
                break;

            case R.id.clStartTime:
                if (ToolUtils.isFastClick2()) {
                    // The chosen date string goes straight into tvStartTime; no other check is
                    // made on its format.
                    new DateTimeDialog(mContext).setOnDateTimeSetListener((datePicker, timePicker, date) -> tvStartTime.setText(date));
                }
                break;
            case R.id.leave_apply_select_picture_ib:
                if (ToolUtils.isFastClick2()) {
                    // The permission result goes to permissionLauncher, which opens selectPicture
                    // only when access is granted.
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.base_approve_tv:
                //搜索
                showGuiderDialog(getString(R.string.club_apply_teacher_hint), "搜索指导老师", guiderListAdapter, "getGuider");
                break;

            case R.id.purchase_goods_add_tv:
                //搜索
                if (ToolUtils.isFastClick2()) {
                    showGuiderDialog(getString(R.string.out_report_add_hint), "搜索参加人员", stuListAdapter, "getStus");
                }
                break;

            case R.id.header_back://返回
                finish();
                break;
            case R.id.base_approve_btn://提交
                // checkInput requires at least one attachment before the first one is resolved
                // here.
                if (ToolUtils.isFastClick()) {
                    if (checkInput()) {
                        try {
                            // Only the first attachment is uploaded. checkInput has already made
                            // sure docPaths is non-empty, so get(0) exists. Any failure while
                            // resolving the file path is printed and nothing is submitted, and the
                            // user is asked to choose the attachment again.
                            File file = new File(ContentUriUtils.INSTANCE.getFilePath(mContext, docPaths.get(0)));
                            submitData(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("附件读取失败，请重新选择");
                        }
                    }
                }
                break;

        }
    }

    /**
     * @param items     列表
     * @param models    实体
     * @param tag       类型 0指导老师所属部门；1社团级别；2所属社团
     */
    private void showModelList(String title, List<String> items, List<Depart> models, String tag) {
        // tag chooses which id field and label the selection updates: "0" for department, "1" for
        // level, "2" for club. The bounds check keeps a stale index from reaching models.get.
        try {
            new MaterialDialog.Builder(this)
                    .title(title)
                    .items(items)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .negativeText(R.string.cancel)
                    .itemsCallback((dialog, view, which, text) -> {
                        switch (tag) {
                            case "0":
                                if (which >= 0 && which < models.size()) {
                                    mDepartId = models.get(which).getId();
                                    tvTeacherDepart.setText(models.get(which).getName());
                                }
                                break;
                            case "1":
                                if (which >= 0 && which < models.size()) {
                                    mLevel = models.get(which).getId();
                                    tvLevel.setText(models.get(which).getName());
                                }
                                break;
                            case "2":
                                if (which >= 0 && which < models.size()) {
                                    mOrgId = models.get(which).getId();
                                    tvOrg.setText(models.get(which).getName());
                                }
                                break;
                        }

                    })
                    .build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectPicture() {
        // With one attachment limit, the picker gets maxCount 1 when the list is empty; when one
        // file is already chosen, the toast shows instead and the picker does not open.
        int maxCount = 1 - docPaths.size();
        if (docPaths.size() == 1) {
            ToastUtils.show("已达附件上传上限 1 件");
        } else {
            FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(maxCount)
                    .setSelectedFiles(docPaths)
                    .enableDocSupport(true)
                    .enableImagePicker(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this);
        }
    }

    /**
     * @param btnText    标题
     * @param editHint   搜索提示
     */
    private void showGuiderDialog(String btnText, String editHint,
                                  RecyclerView.Adapter adapter, String urlType) {
        // Each call builds a new dialog and replaces mComeFromDialog. The adapter passed in is
        // shared, so the last results stay visible until a new search returns.
        mComeFromDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_dialog_search_list, false)
                .build();
        View mView = mComeFromDialog.getCustomView();
        if (mView != null) {
            TextView submit = mView.findViewById(R.id.tvTitle);
            TextView cancel = mView.findViewById(R.id.bt1);
            TextView searchEdit = mView.findViewById(R.id.etSearchEdit);
            Button searchBtn = mView.findViewById(R.id.bt_search);
            RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
            submit.setText(btnText);
            searchEdit.setHint(editHint);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mComeFromDialog != null) {
                        mComeFromDialog.dismiss();
                        mComeFromDialog = null;
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(ClubEventAddActivity.this));
            // The adapter's item listener, set in initViews, decides what a tap does and closes
            // this dialog.
            recyclerView.setAdapter(adapter);

            searchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Searches again with the typed keyword against the same endpoint; the reply
                    // refills the adapter shown here, then the keyboard is hidden.
                    getSelectPeople(urlType, searchEdit.getText().toString());
                    KeyboardUtils.hideSoftInput(ClubEventAddActivity.this);
                }
            });
        }
        mComeFromDialog.show();
    }

    /**
     * 搜索指导老师或参加人员
     */
    private void getSelectPeople(String urlType, String keyword) {
        // The URL is built from the "org-activity" module, the urlType action and the student id;
        // the keyword is sent as a form field.
        String url = ApiWelcome.getParamUrlStudent("org-activity", urlType, mStuId);
        KLog.d(url);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("keyword", keyword)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // The reply is read as a BaseApproveModel whose data holds
                            // suggestions, and those suggestions become the adapter's rows.
                            BaseApproveModel<GuiderModel> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<GuiderModel>>() {
                            }.getType());
                            // Only "getGuider" and "getStus" update an adapter; any other type is
                            // parsed and ignored.
                            switch (urlType) {
                                case "getGuider":
                                    guiderListAdapter.setInfoList(baseModel.getData().getSuggestions());
                                    break;
                                case "getStus":
                                    stuListAdapter.setInfoList(baseModel.getData().getSuggestions());
                                    break;
                            }

                        } catch (Exception e) {
                            // A reply that fails to parse is only printed, and the adapter keeps
                            // its previous rows.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取部门、社团、级别列表
     */
    private void getDepartList(String urlType) {

        String url = ApiWelcome.getParamUrlStudent("org-activity", urlType, mStuId);
        KLog.d(url);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // Each of the three list endpoints returns a list of Depart items,
                            // each with an id and a name.
                            BaseApproveModel<List<Depart>> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                            }.getType());
                            switch (urlType) {
                                case "getAcademic":
                                    // The model list is replaced and the name list is rebuilt from
                                    // it in the same order, which keeps dialog indexes in step
                                    // with the ids.
                                    departListModels = baseModel.getData();
                                    departList.clear();
                                    for (Depart data : departListModels) {
                                        departList.add(data.getName());
                                    }
                                    break;
                                case "getOrgs":
                                    orgListModels = baseModel.getData();
                                    orgList.clear();
                                    for (Depart data : orgListModels) {
                                        orgList.add(data.getName());
                                    }
                                    // A single club is selected automatically. For example, one
                                    // returned club fills mOrgId and tvOrg, so checkInput's club
                                    // test passes without opening the dialog.
                                    if (orgList.size() == 1) {
                                        mOrgId = orgListModels.get(0).getId();
                                        tvOrg.setText(orgListModels.get(0).getName());
                                    }
                                    break;
                                case "getOrgType":
                                    levelListModels = baseModel.getData();
                                    levelList.clear();
                                    for (Depart data : levelListModels) {
                                        levelList.add(data.getName());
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
     * 验证输入
     */
    private boolean checkInput() {
        // Fields are checked from top to bottom and only the first missing one is reported. The
        // method returns true only when every check passes; otherwise it returns false.
        boolean isOK = false;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.show(R.string.club_event_apply_name_hint);
        } else if (TextUtils.isEmpty(etLocation.getText().toString())) {
            ToastUtils.show(R.string.club_event_apply_location_hint);
        } else if (TextUtils.isEmpty(tvOrg.getText().toString())) {
            ToastUtils.show(R.string.club_event_apply_org_hint);
        } else if (EmptyUtil.isNullOrEmpty(suiteList)) {
            ToastUtils.show("请添加活动参加人员");
        } else if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.show(R.string.club_event_apply_content_hint);
        } else if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show(R.string.base_start_time_choose_hint);
        } else if (TextUtils.isEmpty(etDuration.getText().toString())) {
            ToastUtils.show(R.string.club_event_apply_duration_hint);
        } else if (TextUtils.isEmpty(tvLevel.getText().toString())) {
            ToastUtils.show(R.string.club_event_apply_level_hint);
        } else if (TextUtils.isEmpty(tvTeacher.getText().toString())) {
            ToastUtils.show(R.string.club_apply_teacher_hint);
        } else if (TextUtils.isEmpty(tvTeacherDepart.getText().toString())) {
            ToastUtils.show(R.string.club_apply_teacher_depart_hint);
        } else if (EmptyUtil.isNullOrEmpty(docPaths)) {
            ToastUtils.show("请选择相关材料并上传");
        } else if (TextUtils.isEmpty(auditId)) {
            ToastUtils.show(R.string.base_choose_auditor);
        } else {
            return true;
        }
        return isOK;
    }

    /**
     * Requires a non-empty suiteList. For example, duties "A" and "B" build "A,B," and dropping
     * the last character gives "A,B".
     */
    private String getStudentName() {
        StringBuilder txt = new StringBuilder();
        for (SuiteItemThing item : suiteList) {
            txt.append(item.getDuty());
            txt.append(",");
        }
        txt.deleteCharAt(txt.length() - 1);
        return txt.toString();
    }

    /**
     * 提交数据
     */
    private void submitData(File file) {
        // The posting dialog shown here is closed in both the error and the response callbacks.
        ToolUtils.showPostingDialog(mContext);
        String url = ApiWelcome.getParamUrlStudent("org-activity", "doAdd", mStuId);
        KLog.d(url);

        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("title", etName.getText().toString())
                .addParams("place", etLocation.getText().toString())
                .addParams("sfxn", rbIn.isChecked() ? "1" : "0")
                .addParams("cont", etContent.getText().toString())
                .addParams("guider", auditId)
                .addParams("chengyuan", getStudentName())
                .addParams("start_date", tvStartTime.getText().toString())
                .addParams("duration", etDuration.getText().toString())
                .addParams("academic_id", mDepartId)
                .addParams("org_id", mOrgId)
                .addParams("jb", mLevel)
                .addFile("attach", file.getName(), file)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Closed before parsing, so a malformed reply does not leave the
                            // posting dialog on screen.
                            ToolUtils.dismissPostingDialog();
                            KLog.json(response);
                            BaseApproveModel<String> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            // The server's message is shown whatever the outcome; only code 200
                            // reports RESULT_OK to the caller and closes the screen.
                            ToastUtils.show(baseModel.getMsg());
                            if (baseModel.getCode() == 200) {
                                ClubEventAddActivity.this.setResult(RESULT_OK);
                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onGoodInputComplete(String goodName, String goodNum, String goodPrice) {
        SuiteItemThing itemThing = new SuiteItemThing();
        itemThing.setName(goodName);
        itemThing.setSex("1".equals(goodNum) ? "男" : "女");
        itemThing.setDuty(goodPrice);
        itemThing.setId(goodNum);
        suiteList.add(itemThing);
        addAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current attachments unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // REQUEST_CODE_DOC: file picker document request code
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK && data != null) {
            // A null extra keeps the old list. Otherwise the returned URIs replace docPaths in a
            // new list that the adapter is given again.
            ArrayList<Uri> fresh = data.getParcelableArrayListExtra("SELECTED_DOCS");
            if (fresh != null) {
                docPaths = new ArrayList<>();
                docPaths.addAll(fresh);
                mAdapter.setPaths(docPaths);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
