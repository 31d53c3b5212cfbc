/*
 * A form screen that shows the signed-in student's details, collects guardian and contact data, a
 * reason and image attachments, and posts them with an audit node and an optional approver to the
 * xiuxue_stu_add endpoint. onViewCreated reads identity values saved under "info", binds the
 * widgets, then starts three GET requests whose callbacks fill shared fields: studentInfoModel,
 * studentModel and statusNodeModel. statusNodeModel decides whether the user picks the audit node
 * and the approver or whether the node is chosen automatically, and getNextUser fills the lists
 * the approver dialog reads. The submit button runs checkParams and then submitForm, and a
 * successful reply clears the inputs through invalidateParams.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.adjust;

import android.Manifest;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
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
import com.brivavia.wisdom.ui.activity.student.studentStatus.suspend.SuspendNewListActivity;
import com.brivavia.wisdom.ui.adapter.ImageSelectGridAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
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
 * Holds all form state in fields that the network callbacks and the click handlers share, so the
 * responses can arrive in any order and the dialogs and validation read whatever has loaded so
 * far.
 */
public class AdjustMajorAddFragment extends Fragment {
    @BindView(R.id.llSelectUser)
    LinearLayout llSelectUser;
    @BindView(R.id.tcvGuardianSelect)
    TabControlView tcvGuardianSelect;
    @BindView(R.id.llGuardianType)
    LinearLayout llGuardianType;
    @BindView(R.id.etGuardianType)
    EditText etGuardianType;
    @BindView(R.id.etHomeLocation)
    EditText etHomeLocation;
    @BindView(R.id.etGuardianContact)
    EditText etGuardianContact;
    @BindView(R.id.etStudentContact)
    EditText etStudentContact;
    @BindView(R.id.rlAimClass)
    TextView rlAimClass;
    @BindView(R.id.rlAimDepartment)
    TextView rlAimDepartment;
    @BindView(R.id.rlAimReason)
    TextView rlAimReason;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView recyclerView;
    @BindView(R.id.base_apply_department_tv)
    TextView base_apply_department_tv;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;
    @BindView(R.id.base_proposer_tv)
    TextView base_proposer_tv;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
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
    @BindView(R.id.llFlowNode)
    LinearLayout llFlowNode;
    @BindView(R.id.tvFlowNode)
    TextView tvFlowNode;
    @BindView(R.id.tvSelectUser)
    TextView tvSelectUser;
    @BindView(R.id.llGuardianName)
    LinearLayout llGuardianName;
    @BindView(R.id.etGuardianName)
    EditText etGuardianName;
    private Context mContext;
    private StateViewModel viewModel;
    private SharedPreferences preferences;
    /**
     * Starts equal to the value set again in initViews, so a submit without touching the guardian
     * tabs still sends a relation as jhr_relation.
     */
    private String mGuardian = "父子";
    private String mStuId;
    private String mName;
    private String mIdCard;
    private String mDepartment;
    /**
     * Parallel to mNextUserList: entry i here is the user whose real name is entry i there, which
     * lets selectNextUser turn a dialog position into a user id.
     */
    private List<UserNewInfo> mNextUserModelList = new ArrayList<>();
    private List<String> mNextUserList = new ArrayList<>();
    /**
     * Holds the chosen approver's id, not the name shown in tvSelectUser; it is sent as
     * audit_user.
     */
    private String mSelectUser;//选择的审核人
    /**
     * Holds the id of the next node, sent as audit_node; it is set either by getSuspendNode
     * automatically or by the flow-node dialog.
     */
    private String mFlowNode;//选择的审核流程
    private ImageSelectGridAdapter mAdapter;
    /**
     * Replaced by the list the picker returns, passed back to the picker as selectionData so
     * earlier picks show as selected, and uploaded as attach[i].
     */
    private List<LocalMedia> selectFiles = new ArrayList<>();
    /**
     * These three models stay null until their request succeeds; setViews, selectFlowNode and
     * checkParams test them before use.
     */
    private ShowStudentBasicModel studentModel;
    private StudentInfoModel studentInfoModel;
    private StatusNodeModel statusNodeModel;

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the fragment is created; a grant opens the picker, a denial shows a dialog with the
     * set_read_permissions text.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            selectPicture();
        } else {
            Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
        }
    });

    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {

                } else {

                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 加载布局并绑定视图
        View view = inflater.inflate(R.layout.fragment_adjust_major_add, container, false);
        // Fills every @BindView field from the inflated view, which must happen before initViews
        // touches any widget.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants runs first because initViews needs mContext, mName, mDepartment and
        // viewModel, and the requests need mStuId and mIdCard; the three requests then run at the
        // same time and finish in no fixed order.
        initConstants();
        initViews();
        requestStudentInfo();
        getPersonInfo();
        getSuspendNode();
    }

    private void initConstants() {
        mContext = requireContext();
        // Keys missing from "info" come back as empty strings, so the URLs and labels below get
        // empty values rather than null.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mName = preferences.getString("name", "");
        mIdCard = preferences.getString("sfz", "");
        mDepartment = preferences.getString("depart_name", "");

        // Scoped to the host activity, so the selection list read in initViews is shared with
        // anything else in that activity that uses the same StateViewModel.
        viewModel = new ViewModelProvider(requireActivity()).get(StateViewModel.class);
    }

    private void initViews() {
        btnApprove.setText(R.string.base_submit);


        tvProposerTitle.setText("申请人");
        base_proposer_tv.setText(mName);
        tvApplyDepartmentTitle.setText("所属系部");
        base_apply_department_tv.setText(mDepartment);
        tvName.setText(mName);

        // Three columns of attachment thumbnails; nested scrolling is off so the grid scrolls with
        // its parent instead of on its own.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        // The adapter's add tile takes the same permission-then-picker path as the
        // apply_select_file_ib button in onClick.
        mAdapter = new ImageSelectGridAdapter(mContext, new ImageSelectGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The adapter starts with the view model's list; it is switched to selectFiles once the
        // picker returns a result.
        mAdapter.setSelectList(viewModel.getSelectList());
        mAdapter.setItemClickListener((v, media, position) -> {
            // isFastClick2 throttles taps so a double tap does not open the file twice.
            if (ToolUtils.isFastClick2()) {
                JFileUtils.startActionFile(mContext, media.getRealPath());
            }
        });

        // Any exception here is printed and leaves mGuardian at its default and the other-relation
        // row as laid out.
        try {
            // The same array supplies titles and values, so the value handed to the listener is
            // the shown text, which is why mGuardian is compared to literal strings.
            tcvGuardianSelect.setItems(ResUtils.getStringArray(R.array.guardian_ary), ResUtils.getStringArray(R.array.guardian_ary));
            tcvGuardianSelect.setDefaultSelection(0);
            // Set directly rather than read back from the tab, so it matches the relation sent
            // even before any tab change.
            mGuardian = "父子";
            tcvGuardianSelect.setOnTabSelectionChangedListener((title, guardian) -> {
                mGuardian = guardian;
                // The free-text relation row is shown only for 其他; checkParams and submitForm test
                // the same literal, so the field is required and sent only in that case.
                if ("其他".equals(guardian)) {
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
     * 功能：获取用户信息
     */
    private void requestStudentInfo() {
        // Looked up by the student id from preferences; the reply supplies studentInfoModel, which
        // setViews uses for the counsellor name.
        String url = ApiWelcome.getParamUrlStudent("stu", "getMyInfo", mStuId);
        KLog.d(url);

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast is shown; studentInfoModel stays null,
                        // so setViews skips the counsellor row.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty body is ignored, and a parse error or a null in the reply
                            // is caught and printed, leaving the fields as they were.
                            if (!TextUtils.isEmpty(response)) {
                                BaseApproveModel<StudentInfoModel> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<StudentInfoModel>>() {
                                }.getType());
                                studentInfoModel = model.getData();
                                // setViews runs from this response and from getPersonInfo's, so
                                // the student-record rows are filled whichever response arrives
                                // last.
                                setViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getPersonInfo() {
        // The token here is built from the id card number, unlike the status requests below, which
        // call getToken with the context alone.
        String url = ApiService.getStudentParamUrl("persional", JUtils.getToken(mContext, mIdCard));
        KLog.d(url);

        OkHttpUtils
                .get()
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
                            // Parses with a Gson that has GsonTypeAdapterFactory registered,
                            // whereas requestStudentInfo parses through GsonUtils.
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();

                            BaseTRes<ShowStudentBasicModel> res = gson.fromJson(response, new TypeToken<BaseTRes<ShowStudentBasicModel>>() {
                            }.getType());
                            // Only a non-empty data object replaces studentModel, so an empty
                            // reply keeps any earlier value.
                            if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                                studentModel = res.getData();
                                setViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 功能：获取休学第一环节
     */
    private void getSuspendNode() {
        // Loads the current and next audit nodes; the reply decides whether the flow-node row and
        // the approver row are shown.
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_start_node", JUtils.getToken(mContext));
        KLog.d(url);

        OkHttpUtils
                .get()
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
                            KLog.json("-------->", response);
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                            BaseTRes<StatusNodeModel> res = gson.fromJson(response, new TypeToken<BaseTRes<StatusNodeModel>>() {
                            }.getType());

                            // Stored before the branch below, so selectFlowNode and checkParams
                            // see the model even if a later step in this callback throws.
                            statusNodeModel = res.getData();

                            // Step type "3" means the user must pick the next node in
                            // selectFlowNode, so the row is shown and mFlowNode waits for that
                            // choice; any other type takes the first next node automatically.
                            if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {
                                llFlowNode.setVisibility(View.VISIBLE);
                            } else {
                                // With an empty next-node list get(0) throws; the catch below
                                // prints it and the rows keep their earlier visibility.
                                mFlowNode = statusNodeModel.getNextNodes().get(0).getId();
                                llFlowNode.setVisibility(View.GONE);
                                // When user_select is "1" the approvers for the automatically
                                // chosen node are fetched straight away, so the approver dialog
                                // has names to show.
                                if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {
                                    llSelectUser.setVisibility(View.VISIBLE);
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

    private void getNextUser(String nodeId) {
        // The node_id parameter limits the result to users for that node; the lists filled here
        // are what selectNextUser shows.
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_next_puser", JUtils.getToken(mContext));
        KLog.d(url);

        OkHttpUtils
                .get()
                .url(url)
                .addParams("node_id", nodeId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                            BaseTRes<List<UserNewInfo>> res = gson.fromJson(response, new TypeToken<BaseTRes<List<UserNewInfo>>>() {
                            }.getType());
                            // Both lists are cleared before refilling, so users loaded for a
                            // previously chosen node are not kept.
                            mNextUserModelList.clear();
                            mNextUserModelList.addAll(res.getData());
                            mNextUserList.clear();
                            // Names are added in the same order as the models, keeping the two
                            // lists aligned by index.
                            for (UserNewInfo model : res.getData()) {
                                mNextUserList.add(model.getRealname());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called from both the student-info and the person-info responses; each block runs only if its
     * model has arrived, so the first call may fill just half of the rows.
     */
    private void setViews() {
        if (!EmptyUtil.isNullOrEmpty(studentModel)) {
            tvGender.setText(studentModel.getXueji().getXbmc());
            // The id card comes from preferences, not from either response.
            tvIdCard.setText(mIdCard);
            tvDepartment.setText(studentModel.getXueji().getXymc());
            tvClass.setText(studentModel.getXueji().getBjmc());
            tvStudentNo.setText(studentModel.getXueji().getXh());
            tvSchoolingLength.setText(studentModel.getXueji().getXz());
        }
        if (!EmptyUtil.isNullOrEmpty(studentInfoModel)) {
            // A null anywhere in this chain throws inside the calling response's try block and is
            // caught there.
            tvCounsellor.setText(studentInfoModel.getDataClass().getFzr().getUname());
        }
    }

    //选择审核图片
    private void selectPicture() {
        // Opens a gallery for one to nine images with a camera tile and compression on, passing
        // selectFiles so the previous picks show as selected.
        PictureSelector.create(requireActivity()).openGallery(PictureMimeType.ofImage()).maxSelectNum(9).minSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine()).imageSpanCount(4).isCamera(true).isZoomAnim(true)
                .isEnableCrop(false).isCompress(true).selectionData(selectFiles) // 传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The returned list replaces selectFiles rather than being copied into it;
                        // a cancel leaves the earlier selection untouched.
                        selectFiles = result;
                        mAdapter.setSelectList(selectFiles);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void showSelectTimeDialog(TextView tv, String hint, boolean isEnd, String beginTime) {
    }

    private void selectFlowNode() {
        // If the node model has not loaded, the request is re-sent and no dialog opens; the user
        // must tap the row again after it returns.
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getSuspendNode();
            return;
        }

        List<String> selectList = new ArrayList<>();
        // Titles are added in getNextNodes order, so the dialog position indexes the same list in
        // onSelection.
        for (StatusNodeModel.StatusNode model : statusNodeModel.getNextNodes()) {
            selectList.add(model.getTitle());
        }

        new MaterialDialog.Builder(mContext).title("请选择审核流程").items(selectList).
                itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        try {
                            mFlowNode = statusNodeModel.getNextNodes().get(position).getId();
                            tvFlowNode.setText(statusNodeModel.getNextNodes().get(position).getTitle());
                            // The approver depends on the node, so a node change clears the old
                            // choice and, when user_select is "1", fetches the approvers for the
                            // new node.
                            mSelectUser = "";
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
                }).build().show();
    }

    //选择审核人
    private void selectNextUser() {
        // Shows whatever mNextUserList holds at the moment of the tap; if getNextUser has not
        // answered yet the list is empty or still holds the earlier node's users.
        new MaterialDialog.Builder(mContext).title("请选择审核人").items(mNextUserList).
                itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        try {
                            // The position maps to the id through the parallel model list, while
                            // the label shows the real name.
                            mSelectUser = mNextUserModelList.get(position).getId();
                            tvSelectUser.setText(mNextUserModelList.get(position).getRealname());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).build().show();
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows; for
     * example, with both home location and guardian name empty only the home-location hint
     * appears.
     */
    private boolean checkParams() {
        // 审核流程尚未加载时重新获取
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            // A missing node model triggers a reload and fails the check without a toast.
            getSuspendNode();
            return false;
        }

        // A flow-node choice is demanded only for step type "3"; for other types getSuspendNode
        // has already set mFlowNode.
        if ("3".equals(statusNodeModel.getCurrentNode().getStep_type()) && EmptyUtil.isNullOrEmpty(mFlowNode)) {
            ToastUtils.show(R.string.select_flow_node_hint);
            return false;
        }

        // The approver is required only when user_select is "1", the same condition under which
        // submitForm sends audit_user.
        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select()) && EmptyUtil.isNullOrEmpty(mSelectUser)) {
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
        } else if (!RegexUtils.isMobileSimple(etGuardianContact.getText().toString())) {
            ToastUtils.show(R.string.guardian_phone_hint2);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etStudentContact.getText().toString())) {
            ToastUtils.show(R.string.person_phone_number_hint);
            return false;
        } else if (!RegexUtils.isMobileSimple(etStudentContact.getText().toString())) {
            ToastUtils.show(R.string.person_phone_number_hint2);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etReason.getText().toString())) {
            ToastUtils.show(R.string.apply_reason_hint);
            return false;
        }

        // At least one attachment is required before the form can be sent.
        if (EmptyUtil.isNullOrEmpty(selectFiles)) {
            ToastUtils.show("请选择休学申请材料");
            return false;
        }

        return true;
    }

    /**
     * Runs after a successful submit and reads statusNodeModel directly, which submitForm can only
     * reach after checkParams found it non-null.
     */
    private void invalidateParams() {
        tvFlowNode.setText("");
        // mFlowNode is cleared only for step type "3"; otherwise it was set automatically and
        // there is no row for the user to pick it again.
        if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {
            mFlowNode = "";
        }

        tvSelectUser.setText("");
        // The approver is cleared even though mNextUserList is kept, so the next submission needs
        // a new pick from the same list.
        mSelectUser = "";

        etHomeLocation.setText("");

        etGuardianName.setText("");
        etGuardianContact.setText("");
        etStudentContact.setText("");
        etReason.setText("");
        // Clears in place the list the adapter was given, then sets it again so the grid redraws
        // empty; the guardian tab and etGuardianType keep their values.
        selectFiles.clear();
        mAdapter.setSelectList(selectFiles);
    }

    private void submitForm() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_stu_add", JUtils.getToken(mContext));
        KLog.d(url);

        // The posting dialog shown here is dismissed in onError and after the try block in
        // onResponse, so it closes on every outcome.
        ToolUtils.showPostingDialog(mContext);
        PostFormBuilder build = OkHttpUtils.post()
                .addParams("jtzz", etHomeLocation.getText().toString())
                .addParams("jhr_xm", etGuardianName.getText().toString())
                .addParams("jhr_mobile", etGuardianContact.getText().toString())
                .addParams("jhr_relation", mGuardian)
                .addParams("stu_mobile", etStudentContact.getText().toString())
                .addParams("reason", etReason.getText().toString())
                .addParams("device_version", "android_" + AppUtils.getAppVersionName())
                .url(url);

        if ("其他".equals(mGuardian)) {
            build.addParams("jhr_relation_other", etGuardianType.getText().toString());
        }

        // audit_node is added in every case, carrying the automatic or the chosen node id.
        build.addParams("audit_node", mFlowNode);
        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {
            build.addParams("audit_user", mSelectUser);
        }
        if (!EmptyUtil.isNullOrEmpty(selectFiles)) {
            // Files are sent as indexed parts; three images go as attach[0], attach[1] and
            // attach[2], each named after its file at the real path.
            for (int i = 0; i < selectFiles.size(); i++) {
                LocalMedia media = selectFiles.get(i);
                File file = new File(media.getRealPath());
                build.addFile("attach[" + i + "]", file.getName(), file);
            }
        }
        // Write, read and connect timeouts are 100000 ms, 100 seconds each, leaving room to upload
        // up to nine images.
        build.build().writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<String> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            // The server's message is toasted whether or not the request
                            // succeeded.
                            ToastUtils.show(res.getMessage());
                            if (res.isSuccess()) {
                                // Only a successful reply clears the form; a failure keeps the
                                // inputs so the user can retry.
                                invalidateParams();
                                if (requireActivity() instanceof SuspendNewListActivity) {

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed shows the generic server toast on top
                            // of any message already shown.
                            ToastUtils.show(R.string.base_server);
                        }
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    /**
     * ButterKnife binds this handler to each listed id when onCreateView calls bind.
     */
    @OnClick({R.id.apply_select_file_ib, R.id.base_approve_btn, R.id.tvNotice, R.id.rlAimReason, R.id.rlAimClass,
            R.id.rlAimDepartment, R.id.llFlowNode, R.id.llSelectUser})
    public void onClick(View v) {
        int id = v.getId();//获取view的ID，以便进行相应的处理。
        if (id == R.id.rlAimReason) {
            // Runs the validation only so the first missing field is toasted; nothing is submitted
            // from this row.
            if (ToolUtils.isFastClick()) {
                checkParams();
            }
        } else if (id == R.id.rlAimClass) {
            ToolUtils.isFastClickAction(id);
        } else if (id == R.id.rlAimDepartment) {
            ToolUtils.isFastClickAction(id);
        } else if (id == R.id.tvNotice) {
            ToolUtils.isFastClickAction(id);
        } else if (id == R.id.apply_select_file_ib) {
            // isFastClickAction is keyed by the view id, throttling repeated taps on the same
            // control; this button takes the same path as the grid's add tile.
            if (ToolUtils.isFastClickAction(id)) {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } else if (id == R.id.llFlowNode) {
            if (ToolUtils.isFastClickAction(id)) {
                selectFlowNode();
            }
        } else if (id == R.id.llSelectUser) {
            if (ToolUtils.isFastClickAction(id)) {
                selectNextUser();
            }
        } else if (id == R.id.base_approve_btn) {
            // Submission needs three gates in order: the fast-click check, then checkParams, then
            // submitForm.
            if (ToolUtils.isFastClick()) {
                if (checkParams()) {
                    submitForm();
                }
            }
        }
    }
}
