/*
 * A Fragment holding an application form that posts a student's home address, guardian details,
 * contact numbers and reason to the server. onViewCreated reads the cached identity from the
 * "info" preferences, then starts two independent GET requests: one relabels the department line
 * with the class name, and the other loads the start node that decides which pickers are shown.
 * The flow node and auditor the user picks are kept in mFlowNode and mSelectUser. checkParams
 * reads those fields and the inputs before submitForm builds the POST. All network callbacks write
 * shared fields asynchronously, so validation must tolerate responses that have not arrived yet.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.UserNewInfo;
import com.brivavia.wisdom.bean.model.StudentInfoModel;
import com.brivavia.wisdom.cons.ApiService;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The form's views are injected by ButterKnife in onCreateView, so no bound field may be touched
 * before that bind call has run.
 */
public class DropOutAddNewFragment extends Fragment {

    @BindView(R.id.tvSelectUser)
    TextView tvSelectUser;
    @BindView(R.id.llSelectUser)
    LinearLayout llSelectUser;

    @BindView(R.id.tvFlowNode)
    TextView tvFlowNode;
    @BindView(R.id.llFlowNode)
    LinearLayout llFlowNode;

    @BindView(R.id.etHomeLocation)
    EditText etHomeLocation;
    @BindView(R.id.etGuardianName)
    EditText etGuardianName;
    @BindView(R.id.llGuardianName)
    LinearLayout llGuardianName;
    @BindView(R.id.tcvGuardianSelect)
    TabControlView tcvGuardianSelect;
    @BindView(R.id.etGuardianType)
    EditText etGuardianType;
    @BindView(R.id.llGuardianType)
    LinearLayout llGuardianType;
    @BindView(R.id.etGuardianContact)
    EditText etGuardianContact;
    @BindView(R.id.etStudentContact)
    EditText etStudentContact;
    @BindView(R.id.etReason)
    EditText etReason;
    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;
    @BindView(R.id.base_proposer_tv)
    TextView base_proposer_tv;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;
    @BindView(R.id.base_apply_department_tv)
    TextView base_apply_department_tv;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;


    /**
     * Filled in initConstants from the "info" preferences file. Missing keys fall back to empty
     * strings rather than null.
     */
    private SharedPreferences preferences;
    private String mStuId, mName, mIdCard, mDepartment;
    /**
     * Relation value sent as jhr_relation. It always holds the value of the selected tab, and the
     * value "其他" additionally requires etGuardianType to be filled.
     */
    private String mGuardian = "父子";
    private Context mContext;

    private ShowStudentBasicModel studentModel;
    private StudentInfoModel studentInfoModel;
    private StatusNodeModel statusNodeModel;

    /**
     * mFlowNode is the audit_node id to submit and mSelectUser the audit_user id. Choosing a new
     * node clears mSelectUser, because its auditor came from the old node's list.
     */
    private String mFlowNode, mSelectUser;
    /**
     * Parallel lists rebuilt together in getNextUser: mNextUserList holds display names for the
     * dialog, and mNextUserModelList holds the matching models, so a dialog index maps directly to
     * a user id.
     */
    private List<String> mNextUserList = new ArrayList<>();
    private List<UserNewInfo> mNextUserModelList = new ArrayList<>();


    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance that other
     * fragments of the host activity get.
     */
    private StateViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drop_out_add_new, container, false);
        // Binding must happen before onViewCreated, because initViews writes to the injected views
        // immediately.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initConstants sets mContext and mIdCard, which the two requests below use
        // to build their URLs and tokens.
        initConstants();
        initViews();
        getPersonInfo();
        getDropOutNode();
    }

    /**
     * Uses requireContext, so it is only valid while the fragment is attached. That holds here
     * because it is called from onViewCreated.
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

    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        tvProposerTitle.setText("申请人");
        base_proposer_tv.setText(mName);

        tvApplyDepartmentTitle.setText("所属系部");
        base_apply_department_tv.setText(mDepartment);

        try {
            // The same array is passed as both titles and values, so the listener's value is the
            // visible tab text that is later compared with "其他".
            tcvGuardianSelect.setItems(ResUtils.getStringArray(R.array.guardian_ary), ResUtils.getStringArray(R.array.guardian_ary));
            tcvGuardianSelect.setDefaultSelection(0);
            // Resets mGuardian to match the default tab, so a user who never touches the control
            // still submits a relation value.
            mGuardian = "父子";
            tcvGuardianSelect.setOnTabSelectionChangedListener((title, value) -> {
                mGuardian = value;
                if ("其他".equals(mGuardian)) {
                    // The free-text relation row is shown only for "其他". checkParams and
                    // submitForm apply the same condition, so the field is required and sent only
                    // in that case.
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
     * Requests the student's profile with a token derived from the ID card number. On success the
     * department label becomes a class label. A missing or malformed field throws inside the try,
     * so the preference-based department text stays in place.
     */
    private void getPersonInfo() {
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
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();
                    Type type = new TypeToken<BaseTRes<ShowStudentBasicModel>>() {
                    }.getType();
                    BaseTRes<ShowStudentBasicModel> bean = gson.fromJson(response, type);
                    // Only a non-empty data payload replaces the label. An empty response leaves
                    // the initial "所属系部" text unchanged.
                    if (!EmptyUtil.isNullOrEmpty(bean.getData())) {
                        studentModel = bean.getData();
                        tvApplyDepartmentTitle.setText("所属班级");
                        base_apply_department_tv.setText(studentModel.getXueji().getBjmc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Loads the starting node and its candidate next nodes. checkParams and selectFlowNode also
     * call it again whenever statusNodeModel or mFlowNode is still empty.
     */
    private void getDropOutNode() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_start_node", JUtils.getToken(mContext));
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
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();
                    Type type = new TypeToken<BaseTRes<StatusNodeModel>>() {
                    }.getType();
                    BaseTRes<StatusNodeModel> bean = gson.fromJson(response, type);

                    statusNodeModel = bean.getData();
                    // With step type "3" the user must pick the next node from a dialog. Otherwise
                    // the first next node is taken automatically and its picker stays hidden.
                    if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {
                        llFlowNode.setVisibility(View.VISIBLE);
                    } else {
                        // An empty next-node list makes get(0) throw. The catch swallows it and
                        // leaves mFlowNode null, so checkParams will request the node again rather
                        // than submit.
                        mFlowNode = statusNodeModel.getNextNodes().get(0).getId();
                        llFlowNode.setVisibility(View.GONE);

                        // When user_select is "1", an auditor must be chosen, so the row is shown
                        // and that node's candidate users are loaded right away.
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

    /**
     * Fetches the users allowed to audit the given node. Both lists are cleared and refilled from
     * the same response, which keeps their indexes aligned. A null data payload throws at addAll
     * after the model list was cleared, leaving the name list stale.
     */
    private void getNextUser(String nodeId) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_next_puser", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("node_id", nodeId).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();
                    Type type = new TypeToken<BaseTRes<List<UserNewInfo>>>() {
                    }.getType();
                    BaseTRes<List<UserNewInfo>> bean = gson.fromJson(response, type);

                    mNextUserModelList.clear();
                    mNextUserModelList.addAll(bean.getData());

                    mNextUserList.clear();
                    for (UserNewInfo model : bean.getData()) {
                        mNextUserList.add(model.getRealname());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * All three clickable views share one handler, and each branch is throttled so a double tap
     * cannot open two dialogs or post the form twice.
     */
    @OnClick({R.id.base_approve_btn, R.id.llSelectUser, R.id.llFlowNode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // isFastClick is evaluated first, so a throttled tap skips validation entirely and
                // shows no hint toasts.
                if (ToolUtils.isFastClick() && checkParams()) {
                    submitForm();
                }
                break;
            case R.id.llSelectUser:
                // The throttle is keyed by view id, so a tap on the auditor row does not block an
                // immediate tap on the flow-node row.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectNextUser();
                }
                break;
            case R.id.llFlowNode:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectFlowNode();
                }
                break;
        }
    }

    private void selectFlowNode() {
        // Tapping before the node response has arrived only retries the request. The user has to
        // tap again once it loads.
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getDropOutNode();
            return;
        }

        List<String> nodeList = new ArrayList<>();
        for (StatusNodeModel.StatusNode statusNode : statusNodeModel.getNextNodes()) {
            nodeList.add(statusNode.getTitle());
        }

        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title("请选择审核流程")
                .items(nodeList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            // Index which is the position in nodeList, which was built from
                            // getNextNodes in the same order, so it picks the matching node.
                            mFlowNode = statusNodeModel.getNextNodes().get(which).getId();
                            // Clears the previous auditor because the candidate list is reloaded
                            // for the new node, and an old id might not belong to it.
                            mSelectUser = null;
                            tvSelectUser.setText("");
                            tvFlowNode.setText(statusNodeModel.getNextNodes().get(which).getTitle());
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
                .build();
        dialog.show();
    }

    /**
     * Shows whatever mNextUserList holds at this moment. If getNextUser has not returned yet, the
     * dialog has no items and nothing can be chosen.
     */
    private void selectNextUser() {
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title("请选择审核人")
                .items(mNextUserList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        try {
                            // Relies on mNextUserModelList having the same order as mNextUserList.
                            // A mismatch raises an exception, which is caught, and leaves the
                            // previous selection.
                            mSelectUser = mNextUserModelList.get(which).getId();
                            tvSelectUser.setText(mNextUserModelList.get(which).getRealname());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Checks are ordered from workflow state to form inputs, and the first failure shows its hint
     * and returns false. For example, an empty address with a valid node and auditor stops at the
     * address hint, and later fields are not checked.
     */
    private boolean checkParams() {
        // The flow node has not been loaded yet; request it again instead of submitting
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getDropOutNode();
            return false;
        }
        // In the manual-node case, an empty mFlowNode means the user has not picked one yet, so a
        // hint is shown.
        if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {
            if (EmptyUtil.isNullOrEmpty(mFlowNode)) {
                ToastUtils.show(R.string.select_flow_node_hint);
                return false;
            }
        } else if (EmptyUtil.isNullOrEmpty(mFlowNode)) {
            getDropOutNode();
            return false;
        }
        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {
            if (EmptyUtil.isNullOrEmpty(mSelectUser)) {
                ToastUtils.show(R.string.base_choose_auditor);
                return false;
            }
        }
        String location = etHomeLocation.getText().toString();
        if (EmptyUtil.isNullOrEmpty(location)) {
            ToastUtils.show(R.string.home_location_hint2);
            return false;
        }
        String pName = etGuardianName.getText().toString();
        if (EmptyUtil.isNullOrEmpty(pName)) {
            ToastUtils.show(R.string.guardian_name_hint);
            return false;
        }
        if ("其他".equals(mGuardian)) {
            String other = etGuardianType.getText().toString();
            if (EmptyUtil.isNullOrEmpty(other)) {
                ToastUtils.show(R.string.parent_relationship_hint);
                return false;
            }
        }
        String phone = etGuardianContact.getText().toString();
        if (EmptyUtil.isNullOrEmpty(phone)) {
            ToastUtils.show(R.string.guardian_phone_hint);
            return false;
        }
        // Both phone numbers must match the utility library's simple mobile-number pattern, beyond
        // just being non-empty.
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.show(R.string.guardian_phone_hint2);
            return false;
        }
        String pMobile = etStudentContact.getText().toString();
        if (EmptyUtil.isNullOrEmpty(pMobile)) {
            ToastUtils.show(R.string.person_phone_number_hint);
            return false;
        }
        if (!RegexUtils.isMobileSimple(pMobile)) {
            ToastUtils.show(R.string.person_phone_number_hint2);
            return false;
        }
        String reason = etReason.getText().toString();
        if (EmptyUtil.isNullOrEmpty(reason)) {
            ToastUtils.show(R.string.apply_reason_hint);
            return false;
        }
        return true;
    }

    /**
     * Reads the field values from the views again instead of reusing the values checkParams saw.
     * It is only called right after a successful checkParams on the same click, so they match.
     */
    private void submitForm() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "tuixue_stu_add", JUtils.getToken(mContext));
        KLog.d(url);
        // The posting dialog is dismissed in onError and at the end of onResponse, which covers
        // both outcomes.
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

        // Mirrors the visibility rule in initViews: the extra relation text is added only when
        // "其他" is selected.
        if ("其他".equals(mGuardian)) {
            builder.addParams("jhr_relation_other", etGuardianType.getText().toString());
        }

        builder.addParams("audit_node", mFlowNode);
        // audit_user is sent only when the start node requires an auditor. This is the same
        // condition under which checkParams made mSelectUser mandatory.
        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {
            builder.addParams("audit_user", mSelectUser);
        }

        // The library's timeouts are in milliseconds, so each of the three limits is 100 seconds.
        builder.build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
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
                            Type type = new TypeToken<BaseTRes<String>>() {
                            }.getType();
                            // Parsed with the library's default Gson rather than the adapter
                            // factory used for the GET responses. The server message is shown
                            // whether or not the request succeeded.
                            BaseTRes<String> bean = GsonUtils.fromJson(response, type);
                            ToastUtils.show(bean.getMessage());
                            if (bean.isSuccess()) {
                                invalidateParams();
                                // On success, a host of type DropOutNewListActivity is told to
                                // switch to item 1. Any other host keeps showing this form.
                                if (requireActivity() instanceof DropOutNewListActivity) {
                                    ((DropOutNewListActivity) requireActivity()).setCurrentFragmentItem(1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                        // Runs after both the success path and a parse exception, so the dialog
                        // never stays open once a response arrives.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    private void invalidateParams() {

    }


    /**
     * Registered in a field initializer so that registration happens before the fragment starts,
     * as the Activity Result API requires. Permission granted opens the picker. Denial shows an
     * explanatory dialog.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    selectPicture();
                } else {
                    Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                }
            });

    /**
     * Opens a gallery picker for exactly one image, with camera capture and compression. Its
     * result is delivered through the activity's result callback under
     * PictureConfig.CHOOSE_REQUEST, not through either launcher here.
     */
    private void selectPicture() {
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
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Like the permission launcher, it is registered during construction. Results other than
     * RESULT_OK are ignored before the returned data is read.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                result.getData();
            });
}
