/*
 * Collects an education funding application on one screen and posts it with one attachment to the
 * org-activity doAdd endpoint. onCreate binds the views, reads the user's name, class and ids from
 * the "info" preferences, sets up the attachment, family member, approver and form lists, and
 * requests the approver list. The user adds family members through AddFamilyDialog, picks one file
 * after a storage permission request, and chooses an approver in a search dialog backed by
 * getSelectPeople. On submit, checkInput gates the upload and submitData posts the student id,
 * chosen approver and file; a reply code of 200 returns RESULT_OK and closes the screen. docPaths,
 * suiteList and auditId carry the state between these steps.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.support;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.FamilyModel;
import com.brivavia.wisdom.bean.model.FormItemModel;
import com.brivavia.wisdom.bean.model.GuiderModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.sthd.AddFamilyAdapter;
import com.brivavia.wisdom.ui.adapter.GuiderListAdapter;
import com.brivavia.wisdom.ui.adapter.PersonFormItemListAdapter;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.AddFamilyDialog;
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
 * 教育资助申请
 */
public class FundingAddActivity extends BaseActivity implements AddFamilyDialog.AddGoodsListener {
    @BindView(R.id.header_title)
    TextView   headTitle;       // 标题
    @BindView(R.id.base_approve_btn)
    Button     baseApplyBtn;    // 申请or提交
    @BindView(R.id.tvClassName)
    TextView   baseApplyDepartmentTv;   // 部门、班级
    @BindView(R.id.rbApply)
    RadioButton rbApply;
    @BindView(R.id.purchase_goods_lv)
    NoScrollListView      purchaseGoodsLv;  //  家庭成员
    @BindView(R.id.recycler_view)
    RecyclerView          recyclerView;         // 附件
    @BindView(R.id.formRecyclerView)
    RecyclerView          formRecyclerView;     // 基于表单的列表
    @BindView(R.id.base_approve_title_tv)
    TextView              baseApproveTitleTv;   // 审批人
    @BindView(R.id.base_copy_title_tv)
    TextView              baseCopyTitleTv;      // 抄送人
    @BindView(R.id.base_approve_tv)
    TextView              baseApproveTv;
    @BindView(R.id.base_copy_tv)
    TextView              baseCopyTv;
    @BindView(R.id.base_approve_subtitle_tv)
    TextView              tvBaseSubtitle;
    private AddFamilyAdapter addAdapter;          // 添加家庭成员
    private Context          mContext;
    private String           mDepart;               // 系、年级、班级
    /**
     * Set only by a tap in the approver list and null until then, which checkInput treats as no
     * approver chosen; submitData posts it as guider.
     */
    private String           auditId;               // 审批人
    private String           uid;
    private String           mName;             // 用户名
    /**
     * Grown by onGoodInputComplete and shrunk by the adapter's delete callback; each change is
     * followed by notifyDataSetChanged so the list view redraws.
     */
    private List<FamilyModel> suiteList;            // 成员列表
    private PersonFormItemListAdapter personFormItemListAdapter;
    private ShowFileAdapter mAdapter;
    /**
     * Replaced as a whole by onActivityResult and shrunk by the attachment adapter's delete
     * callback; checkInput requires it non-empty and the submit branch uploads element 0.
     */
    private ArrayList<Uri>  docPaths    = new ArrayList<>();
    private SharedPreferences preferences;
    private String           mStuId;                // 员工id/学生id
    /**
     * Points at the open approver dialog; cleared to null whenever it is closed by its close
     * button or a list tap, and rebuilt on each showGuiderDialog call.
     */
    private MaterialDialog             mComeFromDialog;       // 请选择负责人
    private GuiderListAdapter          guiderListAdapter;     // 负责人列表
    private String                             mTag;
    private String                             mUrlAct;
    /**
     * Registered as a field initializer because an ActivityResultLauncher must be registered
     * before the activity is started. A granted READ_EXTERNAL_STORAGE goes straight to
     * selectPicture; a refusal shows a dialog with the set_read_permissions text instead.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
        if (result) {
            selectPicture();
        } else {
            Utils.showDialog(this, getString(R.string.set_read_permissions));
        }
    });

    /**
     * Order matters: views must be bound before initViews touches them, and initConstants must
     * fill mName, mDepart and mStuId first because initViews shows them and both getSelectPeople
     * calls send mStuId. The approver list is requested up front with an empty keyword, so its
     * results may already sit in guiderListAdapter when the dialog first opens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funding_add);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getSelectPeople("getGuider", "");
        getSelectPeople("getStus", "");
    }

    /**
     * Missing preference keys fall back to empty strings, so mStuId can be empty and is then sent
     * unchanged with every request.
     */
    private void initConstants() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        getIntent();
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        uid = preferences.getString("uid", "");
        mStuId = preferences.getString("id", "");
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        headTitle.setText("教育资助申请");
        baseApplyBtn.setText(getString(R.string.base_submit));         // 提交
        baseApplyDepartmentTv.setText(mDepart);             // 部门、班级
        baseApproveTitleTv.setText(getString(R.string.base_approve_title_hint));
        baseCopyTitleTv.setText(String.format(getString(R.string.base_copy_title_hint), "办结"));
        tvBaseSubtitle.setText("找不到负责人，将自动转交班主任");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setNestedScrollingEnabled(false);  // 禁止滚动
        recyclerView.setLayoutManager(linearLayoutManager);
        // The delete callback removes the Uri at the tapped position and re-sets the paths so the
        // row disappears; it reads the docPaths field on each call, so it still works after
        // onActivityResult swaps in a new list.
        recyclerView.setAdapter(mAdapter = new ShowFileAdapter(this, position -> {
            docPaths.remove(position);
            mAdapter.setPaths(docPaths);
        }));
        mAdapter.setPaths(docPaths);
        // A row tap resolves its Uri to a file path with FileUtils.getPath and hands that path to
        // JFileUtils.startActionFile.
        mAdapter.setOnItemClickListener(position -> JFileUtils.startActionFile(mContext, FileUtils.getPath(mContext, docPaths.get(position))));

        // 添加随行人员
        suiteList = new ArrayList<>();
        // Deletion is by position followed by a full refresh; members appended by
        // onGoodInputComplete take the next positions.
        addAdapter = new AddFamilyAdapter(mContext, suiteList, position -> {
            suiteList.remove(position);         // 删除了一个
            addAdapter.notifyDataSetChanged();
        });
        purchaseGoodsLv.setAdapter(addAdapter);

        // 选中的负责人即审批人，随申请提交
        guiderListAdapter = new GuiderListAdapter(mContext);
        // A tap stores item.getValue() as auditId, shows the ToolUtils.matchPersonName form of
        // that same value, and closes the dialog so the next tap on the approver field builds a
        // fresh one.
        guiderListAdapter.setOnItemClickListener((v, item, position) -> {
            auditId = item.getValue();
            baseApproveTv.setText(ToolUtils.matchPersonName(item.getValue()));
            if (mComeFromDialog != null) {
                mComeFromDialog.dismiss();
                mComeFromDialog = null;
            }
        });

        // 基于表单的列表
        formRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        formRecyclerView.setAdapter(personFormItemListAdapter = new PersonFormItemListAdapter(mContext));
        personFormItemListAdapter.addInfoList(getFormValue());
    }

    /**
     * Builds the nine form rows in display order; only the name row is prefilled, from the name
     * saved in preferences, and the other eight start empty.
     */
    private List<FormItemModel> getFormValue() {
        List<FormItemModel> list = new ArrayList<>();
        list.add(new FormItemModel("姓名", mName));
        list.add(new FormItemModel("性别", ""));
        list.add(new FormItemModel("出生年月", ""));
        list.add(new FormItemModel("身份证号", ""));
        list.add(new FormItemModel("入学年月", ""));
        list.add(new FormItemModel("班级", ""));
        list.add(new FormItemModel("民族", ""));
        list.add(new FormItemModel("联系电话", ""));
        list.add(new FormItemModel("家庭地址", ""));
        return list;
    }

    /**
     * Single handler for the five bound click targets; FundingAddActivity_ViewBinding routes
     * clicks on all of them here.
     */
    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.base_approve_tv, R.id.purchase_goods_add_tv, R.id.leave_apply_select_picture_ib})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // The && short-circuits, so checkInput and its toasts run only when
            // ToolUtils.isFastClick() returns true. Once checkInput passes, docPaths holds at
            // least one Uri, so get(0) cannot hit an empty list.
            case R.id.base_approve_btn:
                // 提交审批
                if (ToolUtils.isFastClick() && checkInput()) {
                    try {
                        // Only the first attachment is uploaded; selectPicture caps the selection
                        // at one. If the Uri cannot be resolved to a path, nothing is sent and the
                        // user is asked to pick the file again.
                        submitData(new File(ContentUriUtils.INSTANCE.getFilePath(mContext, docPaths.get(0))));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("附件读取失败，请重新选择");
                    }
                }
                break;
            // Goes through the permission launcher rather than straight to selectPicture; the
            // launcher's callback decides between opening the picker and showing the permission
            // dialog.
            case R.id.leave_apply_select_picture_ib:
                // 选择图片
                if (ToolUtils.isFastClick2()) {
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            // The dialog is shown on the platform fragment manager; this activity implements
            // AddFamilyDialog.AddGoodsListener, and onGoodInputComplete is where a finished
            // FamilyModel is appended.
            case R.id.purchase_goods_add_tv:
                // 添加随行人员
                if (ToolUtils.isFastClick2()) {
                    AddFamilyDialog addDialog = new AddFamilyDialog();
                    addDialog.show(getFragmentManager(), "suite");
                }
                break;
            // 选择审批人
            case R.id.base_approve_tv:
                // Passing "getGuider" makes the dialog's search re-run the same approver query
                // with the typed keyword, refreshing guiderListAdapter in place.
                showGuiderDialog(getString(R.string.base_choose_auditor), "搜索审批人", guiderListAdapter, "getGuider");
                break;
            default:
                break;
        }
    }

    // 显示本地数据列表
    private void showModelList(String eventName, List<String> strings, List<Depart> models, String hint) {
        // Shows a cancelable list of the given strings with only a cancel button, and a tap on an
        // item does nothing. Any exception while building or showing the dialog is printed and
        // swallowed.
        try {
            new MaterialDialog.Builder(this).title(eventName).items(strings).cancelable(true).canceledOnTouchOutside(false).negativeText(R.string.cancel).itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    // 选中后不做处理
                }
            }).build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 选择图片
    private void selectPicture() {
        // size is how many more files fit under the one-file limit: with no attachment it is 1 and
        // the picker opens with max count 1; with one attachment the limit message is shown and no
        // picker opens. The current docPaths is handed to the picker as its preselected files.
        int size = 1 - docPaths.size();
        if (docPaths.size() == 1) {
            ToastUtils.show("已达附件上传上限 1 件");
        } else {
            FilePickerBuilder.Companion.getInstance()
                    .setMaxCount(size) //optional
                    .setSelectedFiles(docPaths) //optional
                    .enableDocSupport(true) //optional
                    .enableImagePicker(true)
                    .setActivityTheme(R.style.LibAppTheme) //optional
                    .pickFile(this);

        }
    }

    // 显示负责人列表
    private void showGuiderDialog(String title, String hint, RecyclerView.Adapter adapter, String urlType) {
        // 显示请选择负责人
        mComeFromDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_dialog_search_list, false)
                .build();
        // getCustomView returns the inflated custom_dialog_search_list; if it is null, the dialog
        // is still shown but with no title, search or list set up.
        final View positiveAction = mComeFromDialog.getCustomView();
        if (positiveAction != null) {
            TextView tvTitle = (TextView) positiveAction.findViewById(R.id.tvTitle);
            TextView bt1 = (TextView) positiveAction.findViewById(R.id.bt1);
            final TextView etSearchEdit = (TextView) positiveAction.findViewById(R.id.etSearchEdit);
            Button btSearch = (Button) positiveAction.findViewById(R.id.bt_search);
            RecyclerView recyclerView = (RecyclerView) positiveAction.findViewById(R.id.recyclerView);

            tvTitle.setText(title);
            etSearchEdit.setHint(hint);

            // bt1 only closes the dialog and clears the field; the chosen approver is left as it
            // was.
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mComeFromDialog != null) {
                        mComeFromDialog.dismiss();
                        mComeFromDialog = null;
                    }
                }
            });

            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The adapter passed in is shared, not copied: the start-up load and every search
            // update this same instance, so results appear in the open dialog without rebuilding
            // it.
            recyclerView.setAdapter(adapter);

            // 搜索
            btSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The typed text is sent with the urlType the dialog was opened for, and the
                    // soft keyboard is hidden right after the asynchronous request is queued.
                    String edit = etSearchEdit.getText().toString();
                    getSelectPeople(urlType, edit);
                    KeyboardUtils.hideSoftInput(FundingAddActivity.this);
                }
            });
        }
        mComeFromDialog.show();
    }

    // 获取负责人或学生列表
    private void getSelectPeople(final String urlType, String edit) {
        // Builds the org-activity URL for urlType and the current student id, then posts stu_id
        // and the keyword text exactly as passed in.
        String param_url = ApiWelcome.getParamUrlStudent("org-activity", urlType, mStuId);
        KLog.d(param_url);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("keyword", edit)
                .url(param_url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows the generic server message; the adapter
                        // keeps whatever it listed before.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // Every urlType is parsed as BaseApproveModel<GuiderModel>; only
                            // "getGuider" passes the suggestions on, to guiderListAdapter, while
                            // "getStus" stops after parsing.
                            BaseApproveModel<GuiderModel> model = GsonUtils.fromJson(response, new com.google.gson.reflect.TypeToken<BaseApproveModel<GuiderModel>>() {
                            }.getType());
                            switch (urlType) {
                                case "getGuider": // 负责人
                                    guiderListAdapter.setInfoList(model.getData().getSuggestions());
                                    break;
                                case "getStus": // 学生列表
                                    break;

                                default:
                                    break;
                            }

                        } catch (Exception e) {
                            // A reply that fails to parse or yields null data lands here and is
                            // only printed, so the list stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    // 获取年级、系、部门列表
    private void getDepartList(final String urlType) {
        // Posts only stu_id to the same org-activity endpoint and parses the reply as a
        // BaseApproveModel holding a list of Depart; parse errors are printed and swallowed, and
        // network errors show the server message.
        String param_url = ApiWelcome.getParamUrlStudent("org-activity", urlType, mStuId);
        KLog.d(param_url);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .url(param_url)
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
                            BaseApproveModel<List<Depart>> model = GsonUtils.fromJson(response, new com.google.gson.reflect.TypeToken<BaseApproveModel<List<Depart>>>() {
                            }.getType());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Checks family members, then the attachment, then the approver, and stops at the first gap
     * with a toast, so one tap shows at most one message. A true result guarantees docPaths is
     * non-empty, which the submit branch relies on.
     */
    private boolean checkInput() {
        if (EmptyUtil.isNullOrEmpty(suiteList)) {
            ToastUtils.show("请添加活动参加人员");
            return false;
        }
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

    // 提交数据
    private void submitData(File file) {
        // The posting dialog opens before the request and is closed in both callbacks; the posted
        // values are stu_id, guider and the file as the multipart part attach.
        ToolUtils.showPostingDialog(mContext);
        String param_url = ApiWelcome.getParamUrlStudent("org-activity", "doAdd", mStuId);
        KLog.d(param_url);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("guider", auditId)
                .addFile("attach", file.getName(), file)
                .url(param_url)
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
                            // Dismissing first means the posting dialog closes even when the reply
                            // cannot be parsed.
                            ToolUtils.dismissPostingDialog();
                            KLog.json(response);
                            BaseApproveModel<String> model = GsonUtils.fromJson(response, new com.google.gson.reflect.TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            // The server's message is shown whatever the code; only 200 sets
                            // RESULT_OK and closes the screen, and any other code leaves the
                            // screen open with its input.
                            ToastUtils.show(model.getMsg());
                            if (model.getCode() == 200) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed is reported as a server error and the
                            // screen stays open.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return here, so the attachment picked earlier stays.
        if (resultCode != RESULT_OK) return;

        // REQUEST_CODE_DOC：文件选择器的请求码
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker's selection replaces docPaths rather than adding to it, and the new
                // list is handed to the adapter so it shows the picked file; a missing extra
                // leaves the old list untouched.
                ArrayList<Uri> arrayList = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (arrayList != null) {
                    docPaths = new ArrayList<>();
                    docPaths.addAll(arrayList);
                    mAdapter.setPaths(docPaths);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Appends the finished member and refreshes the list, so it appears at once and counts toward
     * checkInput's non-empty check.
     */
    @Override
    public void onGoodInputComplete(FamilyModel familyModel) {
        suiteList.add(familyModel);
        addAdapter.notifyDataSetChanged();
    }
}
