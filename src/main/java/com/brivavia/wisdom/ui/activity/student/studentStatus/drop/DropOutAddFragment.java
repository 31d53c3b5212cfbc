/*
 * A dropout application form that reads the signed-in student's id, name, ID-card number and
 * department from the "info" shared preferences and shows them. On view creation it starts three
 * GET requests: student info, the personal record and the workflow start node. When they return,
 * it fills the read-only fields and decides whether the user must pick an audit node and an
 * auditor. Six file paths come back from upload screens through activityLauncher. The submit
 * button runs checkParams and, only if that passes, submitForm. submitForm posts everything as one
 * multipart form and, on success, moves a DropOutNewListActivity host to tab 1.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.UserNewInfo;
import com.brivavia.wisdom.bean.model.StudentInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.student.info.ShowStudentBasicModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StateViewModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusNodeModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 退学申请
 **/
public class DropOutAddFragment extends Fragment {

    /**
     * Bound to the shared approve-button id; initViews relabels it as the submit button, and taps
     * on it reach the base_approve_btn branch of onClick.
     */
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvSchoolingLength)
    TextView tvSchoolingLength;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvGuardianFile)
    TextView tvGuardianFile;
    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.tvApplyForm)
    TextView tvApplyForm;
    @BindView(R.id.tvGuardianIdCard)
    TextView tvGuardianIdCard;
    @BindView(R.id.etHomeLocation)
    EditText etHomeLocation;
    @BindView(R.id.etGuardianName)
    EditText etGuardianName;
    @BindView(R.id.etGuardianContact)
    EditText etGuardianContact;
    @BindView(R.id.etStudentContact)
    EditText etStudentContact;
    @BindView(R.id.etReason)
    EditText etReason;
    /**
     * Relationship picker; its selected title becomes mGuardian and decides whether llGuardianType
     * is shown.
     */
    @BindView(R.id.tcvGuardianSelect)
    TabControlView tcvGuardianSelect;
    /**
     * Row for a free-text relationship, visible only while the picker is on "其他"; checkParams then
     * requires etGuardianType to be filled.
     */
    @BindView(R.id.llGuardianType)
    LinearLayout llGuardianType;
    @BindView(R.id.etGuardianType)
    EditText etGuardianType;
    @BindView(R.id.llGuardianName)
    LinearLayout llGuardianName;
    /**
     * Visible only when the start node's step_type is "3", the case where the user must choose the
     * next audit node by hand.
     */
    @BindView(R.id.llFlowNode)
    LinearLayout llFlowNode;
    /**
     * Visible only when the start node's user_select is "1"; tapping it opens the auditor list
     * that getNextUser fills.
     */
    @BindView(R.id.llSelectUser)
    LinearLayout llSelectUser;
    @BindView(R.id.base_proposer_tv)
    TextView base_proposer_tv;
    @BindView(R.id.tvSelectUser)
    TextView tvSelectUser;
    @BindView(R.id.tvFlowNode)
    TextView tvFlowNode;
    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;
    @BindView(R.id.base_apply_department_tv)
    TextView base_apply_department_tv;
    /**
     * The first four values come from shared preferences, with "" for a missing key. The six file
     * paths start as null and change only from upload results, as front/back pairs for each ID
     * card plus one signed file each for guardian and student.
     */
    private String mStuId, mName, mIdCard, mDepartment, mGuardianIdCardFront,
            mGuardianIdCardBack, mGuardianSignFile, mStudentIdCardFront, mStudentIdCardBack, mStudentSignFile;
    /**
     * Null until getPersonInfo gets a non-empty data object; setViews skips the student-record
     * fields while it is empty.
     */
    private ShowStudentBasicModel studentModel;
    private SharedPreferences preferences;
    private Context mContext;
    private StateViewModel viewModel;
    /**
     * Set from the getMyInfo response, possibly to null; setViews fills the counsellor name only
     * when it is non-empty.
     */
    private StudentInfoModel studentInfoModel;
    /**
     * Sent as jhr_relation. It starts at "父子" and is replaced by the tab title each time the
     * selection changes.
     */
    private String mGuardian = "父子";
    /**
     * Null until getDropOutNode parses a response; selectFlowNode and checkParams re-request it
     * instead of going on while it is empty.
     */
    private StatusNodeModel statusNodeModel;
    /**
     * mFlowNode is the audit node id sent as audit_node; mSelectUser is the chosen auditor's id
     * sent as audit_user. Picking a new node clears mSelectUser because candidates depend on the
     * node.
     */
    private String mFlowNode, mSelectUser;
    /**
     * Display names for the auditor dialog, kept in the same order as mNextUserModelList so a
     * dialog index picks the matching user object.
     */
    private List<String> mNextUserList = new ArrayList<>();
    private List<UserNewInfo> mNextUserModelList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drop_out_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initConstants has to run first: the three requests build their URLs and tokens from mStuId,
     * mIdCard and mContext, which would still be null otherwise. The requests are asynchronous, so
     * their responses arrive after initViews has set up the static labels.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        requestStudentInfo();
        getPersonInfo();
        getDropOutNode();
    }

    /**
     * Reads the cached login identity; a missing key gives "" and the requests are then sent with
     * an empty id. The ViewModel is scoped to the host activity, so sibling fragments asking the
     * same provider get the same instance.
     */
    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mName = preferences.getString("name", "");
        mIdCard = preferences.getString("sfz", "");
        mDepartment = preferences.getString("depart_name", "");
        viewModel = new ViewModelProvider(requireActivity()).get(StateViewModel.class);
    }

    /**
     * Uses the same string array for tab titles and values, so the title passed to the listener is
     * the visible item text.
     */
    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        tvProposerTitle.setText("申请人");
        base_proposer_tv.setText(mName);
        tvApplyDepartmentTitle.setText("所属系部");
        base_apply_department_tv.setText(mDepartment);
        tvName.setText(mName);
        try {
            tcvGuardianSelect.setItems(ResUtils.getStringArray(R.array.guardian_ary),
                    ResUtils.getStringArray(R.array.guardian_ary));
            // The listener is attached only after the default selection is made, so it does not
            // see that selection; mGuardian is therefore set directly to match item 0.
            tcvGuardianSelect.setDefaultSelection(0);
            mGuardian = "父子";
            tcvGuardianSelect.setOnTabSelectionChangedListener((position1, title) -> {
                mGuardian = title;
                if ("其他".equals(title)) {
                    llGuardianType.setVisibility(View.VISIBLE);
                } else {
                    llGuardianType.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setViews is called when the getMyInfo response arrives and again when getPersonInfo sets
     * studentModel, so the fields fill whichever answer comes last. The two requests are
     * started back to back and their answers can come in either order.
     */
    private void requestStudentInfo() {
        // The student id from preferences is the only key this request sends.
        String url = ApiWelcome.getParamUrlStudent("stu", "getMyInfo", mStuId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty body is ignored, and a parse failure is caught and printed, so the
                    // counsellor field simply stays blank.
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        BaseApproveModel<StudentInfoModel> info = GsonUtils.fromJson(response,
                                new TypeToken<BaseApproveModel<StudentInfoModel>>() {
                                }.getType());
                        studentInfoModel = info.getData();
                        setViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPersonInfo() {
        // The token is derived from the ID-card number read in initConstants.
        String url = ApiService.getStudentParamUrl("persional", JUtils.getToken(mContext, mIdCard));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<ShowStudentBasicModel> studentTRes = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create().fromJson(response, new TypeToken<BaseTRes<ShowStudentBasicModel>>() {
                            }.getType());
                    // Only non-empty data replaces studentModel; an empty answer leaves any
                    // earlier value and the fields untouched.
                    if (!EmptyUtil.isNullOrEmpty(studentTRes.getData())) {
                        studentModel = studentTRes.getData();
                        setViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the workflow's start node and sets up the flow-node and auditor rows from it. It is
     * also called again from selectFlowNode and checkParams when the node or mFlowNode is still
     * missing.
     */
    private void getDropOutNode() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_start_node",
                JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<StatusNodeModel> baseTRes = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create().fromJson(response, new TypeToken<BaseTRes<StatusNodeModel>>() {
                            }.getType());
                    statusNodeModel = baseTRes.getData();
                    // With step_type "3", mFlowNode is left as it was, so the user must pick it in
                    // selectFlowNode. Any other value takes the first next node automatically.
                    if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {
                        llFlowNode.setVisibility(View.VISIBLE);
                    } else {
                        // If nextNodes is empty, get(0) throws into the catch below. mFlowNode
                        // then stays null and checkParams will call this method again.
                        mFlowNode = statusNodeModel.getNextNodes().get(0).getId();
                        llFlowNode.setVisibility(View.GONE);
                        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {
                            llSelectUser.setVisibility(View.VISIBLE);
                            // Fetches the auditor candidates for the node just chosen, so the list
                            // is ready before the user opens the auditor dialog.
                            getNextUser(mFlowNode);
                        } else {
                            llSelectUser.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests the users who may audit the given node id; the list replaces the previous
     * candidates.
     */
    private void getNextUser(String id) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_next_puser",
                JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("node_id", id)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseTRes<List<UserNewInfo>> baseTRes = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create().fromJson(response, new TypeToken<BaseTRes<List<UserNewInfo>>>() {
                                    }.getType());
                            // Both lists are rebuilt from the same response in the same order, so
                            // index i in each refers to the same user. A parse failure throws
                            // before the clears and keeps the old lists.
                            mNextUserModelList.clear();
                            mNextUserModelList.addAll(baseTRes.getData());
                            mNextUserList.clear();
                            for (UserNewInfo model : baseTRes.getData()) {
                                mNextUserList.add(model.getRealname());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each block is guarded on its own, so either response alone fills its part. For example, if
     * getPersonInfo answers first, gender, department, class, number and length of schooling
     * appear, and the counsellor waits for getMyInfo. The ID card shown comes from preferences,
     * not from a response.
     */
    private void setViews() {
        if (!EmptyUtil.isNullOrEmpty(studentModel)) {
            tvGender.setText(studentModel.getXueji().getXbmc());
            tvIdCard.setText(mIdCard);
            tvDepartment.setText(studentModel.getXueji().getXymc());
            tvClass.setText(studentModel.getXueji().getBjmc());
            tvStudentNo.setText(studentModel.getXueji().getXh());
            tvSchoolingLength.setText(studentModel.getXueji().getXz());
        }
        if (!EmptyUtil.isNullOrEmpty(studentInfoModel)) {
            tvCounsellor.setText(studentInfoModel.getDataClass().getFzr().getUname());
        }
    }

    @OnClick({R.id.rlGuardianFile, R.id.rlGuardianIdCard, R.id.tvNotice, R.id.llSelectUser, R.id.llFlowNode,
            R.id.base_approve_btn, R.id.rlApply, R.id.rlApplyForm})
    public void onClick(View view) {
        // Every branch goes ahead only when the ToolUtils fast-click check returns true, which
        // guards against repeated taps on the same view.
        switch (view.getId()) {
            case R.id.tvNotice:
                ToolUtils.isFastClickAction(view.getId());
                break;
            case R.id.rlGuardianIdCard:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Both ID-card screens get step 2 and the two current paths (null before the
                    // first upload). The type value is the same string the result handler reads as
                    // the front-image extra key.
                    activityLauncher.launch(new Intent(mContext, UploadGuardianInfoActivity.class)
                            .putExtra("step", 2)
                            .putExtra("type", "mGuardianIdCard")
                            .putExtra("FILE_PATH", mGuardianIdCardFront)
                            .putExtra("file_id", mGuardianIdCardBack));
                }
                break;
            case R.id.rlGuardianFile:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Single-file screens get step 1 and only FILE_PATH.
                    activityLauncher.launch(new Intent(mContext, UploadGuardianSignInfoActivity.class)
                            .putExtra("step", 1)
                            .putExtra("type", "mGuardianSignFile")
                            .putExtra("FILE_PATH", mGuardianSignFile));
                }
                break;
            case R.id.rlApply:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    activityLauncher.launch(new Intent(mContext, UploadStudentIdCardActivity.class)
                            .putExtra("step", 2)
                            .putExtra("type", "mStudentIdCard")
                            .putExtra("FILE_PATH", mStudentIdCardFront)
                            .putExtra("file_id", mStudentIdCardBack));
                }
                break;
            case R.id.rlApplyForm:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    activityLauncher.launch(new Intent(mContext, UploadStudentSignInfoActivity.class)
                            .putExtra("step", 1)
                            .putExtra("type", "mStudentSignFile")
                            .putExtra("FILE_PATH", mStudentSignFile));
                }
                break;
            case R.id.base_approve_btn:
                // Validation comes before submitting because submitForm wraps each of the six
                // paths in a File with no checks of its own.
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        submitForm();
                    }
                }
                break;
            case R.id.llFlowNode:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectFlowNode();
                }
                break;
            case R.id.llSelectUser:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectNextUser();
                }
                break;
        }
    }

    /**
     * Launchers are created as field initializers because registerForActivityResult must be called
     * before the fragment is created. A granted permission opens the picker; a denied one shows a
     * dialog with the set_read_permissions text.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
        if (result) {
            selectPicture();
        } else {
            Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
        }
    });
    // 接收上传页面返回的文件路径
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only an OK result with data is used. Each of the six extras is applied only when
        // non-empty, so a screen that returns one file leaves the other paths as they were. For
        // example, returning mStudentIdCard="a.jpg" and mStudentIdCard1="b.jpg" sets the student
        // front and back paths and changes only tvApply's label. Back-side extras never change a
        // label.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String guardianImage = intent.getStringExtra("mGuardianIdCard");
                String guardianImage1 = intent.getStringExtra("mGuardianIdCard1");
                String guardianSign = intent.getStringExtra("mGuardianSignFile");
                String stuImage = intent.getStringExtra("mStudentIdCard");
                String stuImage1 = intent.getStringExtra("mStudentIdCard1");
                String stuSign = intent.getStringExtra("mStudentSignFile");
                if (!EmptyUtil.isNullOrEmpty(guardianImage)) {
                    mGuardianIdCardFront = guardianImage;
                    tvGuardianIdCard.setText(R.string.base_click_show_detail);
                }
                if (!EmptyUtil.isNullOrEmpty(guardianImage1)) {
                    mGuardianIdCardBack = guardianImage1;
                }
                if (!EmptyUtil.isNullOrEmpty(guardianSign)) {
                    mGuardianSignFile = guardianSign;
                    tvGuardianFile.setText(R.string.base_click_show_detail);
                }
                if (!EmptyUtil.isNullOrEmpty(stuImage)) {
                    mStudentIdCardFront = stuImage;
                    tvApply.setText(R.string.base_click_show_detail);
                }
                if (!EmptyUtil.isNullOrEmpty(stuImage1)) {
                    mStudentIdCardBack = stuImage1;
                }
                if (!EmptyUtil.isNullOrEmpty(stuSign)) {
                    mStudentSignFile = stuSign;
                    tvApplyForm.setText(R.string.base_click_show_detail);
                }
            }
        }
    });

    private void selectPicture() {
        // Opens a single-image gallery with camera capture, no crop and compression from 100
        // upward. It is started from the host activity with request code 188.
        PictureSelector.create(requireActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    private void selectFlowNode() {
        // Until the start node has loaded, a tap only re-requests it and no dialog is shown; the
        // user taps again once it has arrived.
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getDropOutNode();
            return;
        }
        List<String> list = new ArrayList<>();
        // Titles are added in nextNodes order, so the dialog index which maps straight back into
        // the same list.
        for (StatusNodeModel.StatusNode node : statusNodeModel.getNextNodes()) {
            list.add(node.getTitle());
        }
        new MaterialDialog.Builder(mContext)
                .title("请选择审核流程")
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            mFlowNode = statusNodeModel.getNextNodes().get(which).getId();
                            tvFlowNode.setText(statusNodeModel.getNextNodes().get(which).getTitle());
                            // Clears the earlier auditor choice and its label, since that auditor
                            // belonged to the previously selected node.
                            mSelectUser = null;
                            tvSelectUser.setText("");
                            if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {
                                llSelectUser.setVisibility(View.VISIBLE);
                                getNextUser(mFlowNode);
                            } else {
                                llSelectUser.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build()
                .show();
    }

    private void selectNextUser() {
        // Shows whatever getNextUser last loaded; before that response arrives the list is empty
        // and the dialog has no items.
        new MaterialDialog.Builder(mContext)
                .title("请选择审核人")
                .items(mNextUserList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            // which indexes mNextUserModelList, which matches mNextUserList by
                            // order; an index out of range is caught and leaves the old choice.
                            mSelectUser = mNextUserModelList.get(which).getId();
                            tvSelectUser.setText(mNextUserModelList.get(which).getRealname());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false, so the
     * user sees one message at a time. Missing node data leads to a silent re-request and no
     * toast.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getDropOutNode();
            return false;
        }
        // With step_type "3", a missing node is the user's to pick, so a hint is shown. For other
        // step types mFlowNode should have been filled automatically, so the node is fetched again
        // instead.
        if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())
                && EmptyUtil.isNullOrEmpty(mFlowNode)) {
            ToastUtils.show(R.string.select_flow_node_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(mFlowNode)) {
            getDropOutNode();
            return false;
        }
        // Matches submitForm, which sends audit_user only under the same user_select "1"
        // condition.
        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())
                && EmptyUtil.isNullOrEmpty(mSelectUser)) {
            ToastUtils.show(R.string.base_choose_auditor);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etHomeLocation.getText().toString())) {
            ToastUtils.show(R.string.home_location_hint2);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etGuardianName.getText().toString())) {
            ToastUtils.show(R.string.guardian_name_hint);
            return false;
        }
        if ("其他".equals(mGuardian) && EmptyUtil.isNullOrEmpty(etGuardianType.getText().toString())) {
            ToastUtils.show(R.string.parent_relationship_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etGuardianContact.getText().toString())) {
            ToastUtils.show(R.string.guardian_phone_hint);
            return false;
        }
        // Both phone numbers must match the simple mobile pattern of RegexUtils, for example
        // "13812345678" passes and "2381234567" fails.
        if (!RegexUtils.isMobileSimple(etGuardianContact.getText().toString())) {
            ToastUtils.show(R.string.guardian_phone_hint2);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etStudentContact.getText().toString())) {
            ToastUtils.show(R.string.person_phone_number_hint);
            return false;
        }
        if (!RegexUtils.isMobileSimple(etStudentContact.getText().toString())) {
            ToastUtils.show(R.string.person_phone_number_hint2);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etReason.getText().toString())) {
            ToastUtils.show(R.string.apply_reason_hint);
            return false;
        }
        // Each of the six paths must pass ToolUtils.isFileNotAvailable; submitForm relies on this
        // before it builds its File objects.
        if (ToolUtils.isFileNotAvailable(mGuardianIdCardFront)) {
            ToastUtils.show("请上传监护人身份证正面");
            return false;
        }
        if (ToolUtils.isFileNotAvailable(mGuardianIdCardBack)) {
            ToastUtils.show("请上传监护人身份证反面");
            return false;
        }
        if (ToolUtils.isFileNotAvailable(mGuardianSignFile)) {
            ToastUtils.show(R.string.drop_out_guardian_know_file_hint);
            return false;
        }
        if (ToolUtils.isFileNotAvailable(mStudentIdCardFront)) {
            ToastUtils.show("请上传申请人身份证正面");
            return false;
        }
        if (ToolUtils.isFileNotAvailable(mStudentIdCardBack)) {
            ToastUtils.show(R.string.drop_out_apply_id_card_hint);
            return false;
        }
        if (ToolUtils.isFileNotAvailable(mStudentSignFile)) {
            ToastUtils.show(R.string.drop_out_apply_form_file_hint);
            return false;
        }
        return true;
    }

    /**
     * Builds one multipart POST with the text fields, the six files, the audit node and, when
     * needed, the auditor. A blocking posting dialog is shown first and dismissed on both error
     * and response.
     */
    private void submitForm() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_stu_add",
                JUtils.getToken(mContext));
        KLog.d(url);
        ToolUtils.showPostingDialog(mContext);
        PostFormBuilder builder = OkHttpUtils.post()
                .addParams("jtzz", etHomeLocation.getText().toString())
                .addParams("jhr_xm", etGuardianName.getText().toString())
                .addParams("jhr_mobile", etGuardianContact.getText().toString())
                .addParams("stu_mobile", etStudentContact.getText().toString())
                .addParams("reason", etReason.getText().toString())
                .addParams("device_version", "android_" + AppUtils.getAppVersionName())
                .addParams("jhr_relation", mGuardian)
                .url(url);
        // jhr_relation still carries "其他" in this case; the free text goes in a separate field.
        if ("其他".equals(mGuardian)) {
            builder.addParams("jhr_relation_other", etGuardianType.getText().toString());
        }
        // Field names pair as jhr_sfz1/jhr_sfz2 for the guardian's front/back, stu_sfz1/stu_sfz2
        // for the student's, plus jhr_consent and apply for the signed files.
        File file1 = new File(mGuardianIdCardFront);
        builder.addFile("jhr_sfz1", file1.getName(), file1);
        File file2 = new File(mGuardianIdCardBack);
        builder.addFile("jhr_sfz2", file2.getName(), file2);
        File file3 = new File(mGuardianSignFile);
        builder.addFile("jhr_consent", file3.getName(), file3);
        File file4 = new File(mStudentIdCardFront);
        builder.addFile("stu_sfz1", file4.getName(), file4);
        File file5 = new File(mStudentIdCardBack);
        builder.addFile("stu_sfz2", file5.getName(), file5);
        File file6 = new File(mStudentSignFile);
        builder.addFile("apply", file6.getName(), file6);
        builder.addParams("audit_node", mFlowNode);
        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {
            builder.addParams("audit_user", mSelectUser);
        }
        // Each timeout is 100000 ms (100 s), longer than the defaults used for the other requests
        // here, to give six file uploads time to finish.
        builder.build().writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseTRes<String> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    // The server message is shown whether or not the request succeeded; only
                    // success changes the screen.
                    ToastUtils.show(baseTRes.getMessage());
                    if (baseTRes.isSuccess()) {
                        invalidateParams();
                        // requireActivity throws IllegalStateException if the fragment has been
                        // detached by now; the catch turns that into the server-error toast.
                        if (requireActivity() instanceof DropOutNewListActivity) {
                            ((DropOutNewListActivity) requireActivity()).setCurrentFragmentItem(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
                // Placed after the try/catch so the posting dialog is dismissed even when parsing
                // fails.
                ToolUtils.dismissPostingDialog();
            }
        });
    }

    private void invalidateParams() {

    }
}
