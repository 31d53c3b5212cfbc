/*
 * Shows and submits a student's application to resume study. When the view is created it reads
 * cached user fields from the "info" preferences, wires up the views, and starts three independent
 * requests: student info, personal record, and the approval flow's starting node. The node
 * response may start a fourth request for candidate reviewers. The responses fill shared fields
 * that the dialogs, checkParams and submitForm read later, and the current class arrives through
 * the activity-scoped StudentStatusViewModel. Submitting runs checkParams and then submitForm,
 * which posts a multipart form; on success it clears the form and switches a
 * ResumptionListActivity host to item 1.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.resumption;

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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.brivavia.wisdom.bean.model.ClassInfoModel;
import com.brivavia.wisdom.bean.model.StudentInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.student.info.ShowStudentBasicModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusNodeModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StudentStatusViewModel;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Must be hosted by an activity that can provide StudentStatusViewModel; the host is cast only
 * after an instanceof check in submitForm.
 */
public class ResumptionAddFragment extends Fragment {

    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;
    @BindView(R.id.base_proposer_tv)
    TextView base_proposer_tv;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;
    @BindView(R.id.base_apply_department_tv)
    TextView base_apply_department_tv;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView recyclerView;
    @BindView(R.id.tvFlowNode)
    TextView tvFlowNode;
    @BindView(R.id.tvSelectUser)
    TextView tvSelectUser;

    @BindView(R.id.llFlowNode)
    LinearLayout llFlowNode;
    @BindView(R.id.llSelectUser)
    LinearLayout llSelectUser;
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
    @BindView(R.id.etHomeLocation)
    EditText etHomeLocation;
    @BindView(R.id.etGuardianName)
    EditText etGuardianName;
    @BindView(R.id.tcvGuardianSelect)
    TabControlView tcvGuardianSelect;
    @BindView(R.id.llGuardianType)
    LinearLayout llGuardianType;
    @BindView(R.id.etGuardianType)
    EditText etGuardianType;
    @BindView(R.id.etGuardianContact)
    EditText etGuardianContact;
    @BindView(R.id.etStudentContact)
    EditText etStudentContact;
    @BindView(R.id.tvNowClass)
    TextView tvNowClass;
    @BindView(R.id.etReason)
    EditText etReason;

    private Context mContext;
    private ClassInfoModel classInfoModel;
    private SharedPreferences preferences;
    /**
     * Read once in initConstants; any key missing from the "info" preferences yields an empty
     * string, not null, so the labels and URLs are still built.
     */
    private String mStuId, mName, mIdCard, mDepartment;//用户基本信息
    /**
     * Holds the label of the selected guardian tab. It is sent as jhr_relation and compared with
     * "其他" to decide whether the free-text relation is required and sent.
     */
    private String mGuardian = "父子";
    /**
     * Set only by the getMyInfo response and used only for the counsellor name; it stays null if
     * that request fails or its parsing throws.
     */
    private StudentInfoModel studentInfoModel;
    private StudentStatusViewModel viewModel;
    /**
     * Set only by the persional response when its data is non-empty; setViews skips the record
     * fields while it is null.
     */
    private ShowStudentBasicModel studentModel;
    /**
     * Null until getResumptionNode parses a response. selectFlowNode and checkParams refetch while
     * it is null, and submitForm relies on checkParams having seen it non-null.
     */
    private StatusNodeModel statusNodeModel;//流程审核节点
    /**
     * Filled automatically with the first next node when the current step type is not "3", or
     * picked in selectFlowNode when it is.
     */
    private String mFlowNode;//所选流程节点Id
    /**
     * Id of the picked reviewer; it is reset to empty whenever a new flow node is chosen, because
     * the candidates belong to that node.
     */
    private String mSelectUser;//所选审核人ID
    private ImageSelectGridAdapter mAdapter;
    /**
     * Parallel to mNextUserModelList: entry i is the real name of model i, so a position picked in
     * the reviewer dialog maps straight to the model's id.
     */
    private List<String> mNextUserList = new ArrayList<>();
    private List<UserNewInfo> mNextUserModelList = new ArrayList<>();
    /**
     * Replaced wholesale by the picker's result list rather than appended to, so it always mirrors
     * the last selection.
     */
    private List<LocalMedia> selectFiles = new ArrayList<>();//文件

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resumption_add, container, false);
        // Binding must happen here, before onViewCreated, because initViews touches the bound
        // views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: initViews and all three requests read mContext, mName, mStuId, mIdCard
        // and viewModel set here.
        initConstants();
        initViews();
        // The three requests are not chained and their responses may arrive in any order; setViews
        // is written to cope with either data set arriving alone.
        requestStudentInfo();
        getPersonInfo();
        getResumptionNode();
    }

    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mName = preferences.getString("name", "");
        mIdCard = preferences.getString("sfz", "");
        mDepartment = preferences.getString("depart_name", "");
        // Scoped to the activity, so any fragment or dialog that fetches StudentStatusViewModel
        // from the same activity gets this instance and its select-class LiveData.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentStatusViewModel.class);
    }

    private void initViews() {
        //基本信息
        btnApprove.setText(R.string.base_submit);
        tvProposerTitle.setText("申请人");
        base_proposer_tv.setText(mName);
        tvApplyDepartmentTitle.setText("所属系部");
        base_apply_department_tv.setText(mDepartment);
        tvName.setText(mName);
        //文件选择配置
        GridLayoutManager manager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new ImageSelectGridAdapter(mContext, new ImageSelectGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // The add tile asks for read-storage permission first; the picker only opens from
                // the grant branch of permissionLauncher.
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }));
        mAdapter.setItemClickListener((v, media, position) -> {
            // A tap on an existing thumbnail opens that file by its real path, unless the debounce
            // check rejects it.
            if (ToolUtils.isFastClick2()) {
                JFileUtils.startActionFile(mContext, media.getRealPath());
            }
        });
        //监护人
        try {
            // The same array serves as labels and values, so the name handed to the listener is
            // the label the user sees.
            tcvGuardianSelect.setItems(ResUtils.getStringArray(R.array.guardian_ary), ResUtils.getStringArray(R.array.guardian_ary));
            tcvGuardianSelect.setDefaultSelection(0);//设置默认选中
            // Kept in step with the default selection, so a form sent without touching the tabs
            // still carries a relation.
            mGuardian = "父子";
            tcvGuardianSelect.setOnTabSelectionChangedListener((index, name) -> {
                mGuardian = name;
                // Choosing "其他" reveals the free-text relation row, which checkParams then
                // requires and submitForm sends as jhr_relation_other.
                if ("其他".equals(name)) llGuardianType.setVisibility(View.VISIBLE);
                else llGuardianType.setVisibility(View.GONE);
            });
        } catch (Exception e) {
            // If the tabs fail to set up, the error is only printed and mGuardian keeps its
            // initial value.
            e.printStackTrace();
        }
        //选择班级回调
        viewModel.getSelectClassCallback().observe(getViewLifecycleOwner(), new Observer<ClassInfoModel>() {
            @Override
            public void onChanged(ClassInfoModel classInfoModel) {
                // Stored for checkParams; only the full title shown in tvNowClass is sent, as
                // now_bjmc.
                ResumptionAddFragment.this.classInfoModel = classInfoModel;
                tvNowClass.setText(ResumptionAddFragment.this.classInfoModel.getFullTitle());
            }
        });
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            selectPicture();
        } else {
            // On denial the picker never opens; a dialog explains that read permission is needed.
            Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
        }
    });

    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() != Activity.RESULT_OK) {
        }
    });

    //获取学生信息
    private void requestStudentInfo() {
        // Built from the cached student id, which may be empty when the preference is missing.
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
                    // An empty body is ignored; any parse error is caught and printed, leaving
                    // studentInfoModel as it was.
                    if (!TextUtils.isEmpty(response)) {
                        Type beanType = new TypeToken<BaseApproveModel<StudentInfoModel>>() {
                        }.getType();
                        BaseApproveModel<StudentInfoModel> baseModel = GsonUtils.fromJson(response, beanType);
                        studentInfoModel = baseModel.getData();
                        setViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPersonInfo() {
        // The token is derived from the cached ID-card value rather than the default token used by
        // the flow requests.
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
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    Type beanType = new TypeToken<BaseTRes<ShowStudentBasicModel>>() {
                    }.getType();
                    BaseTRes<ShowStudentBasicModel> baseModel = gson.fromJson(response, beanType);
                    // Only non-empty data replaces studentModel, so an empty response never clears
                    // fields that are already shown.
                    if (!EmptyUtil.isNullOrEmpty(baseModel.getData())) {
                        studentModel = baseModel.getData();
                        setViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取复学节点
    private void getResumptionNode() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "fuxue_start_node", JUtils.getToken(mContext));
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
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    Type beanType = new TypeToken<BaseTRes<StatusNodeModel>>() {
                    }.getType();
                    BaseTRes<StatusNodeModel> baseModel = gson.fromJson(response, beanType);
                    statusNodeModel = baseModel.getData();
                    // Step type "3" means the user must pick the next node from a dialog; for any
                    // other type the first next node is taken automatically and the row stays
                    // hidden.
                    if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {
                        llFlowNode.setVisibility(View.VISIBLE);
                    } else {
                        // An empty next-node list throws here; the catch below swallows it,
                        // leaving mFlowNode unset and both rows as they were.
                        mFlowNode = statusNodeModel.getNextNodes().get(0).getId();
                        llFlowNode.setVisibility(View.GONE);
                        // user_select "1" means a reviewer must be chosen, so the candidates for
                        // the node just taken are fetched at once.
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

    //获取下节点审核人
    private void getNextUser(String flowNode) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "fuxue_next_puser", JUtils.getToken(mContext));
        KLog.d(url);
        // The candidate list depends on the node, passed as node_id; every later node change
        // triggers a new request.
        OkHttpUtils.get().url(url).addParams("node_id", flowNode).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    Type beanType = new TypeToken<BaseTRes<List<UserNewInfo>>>() {
                    }.getType();
                    BaseTRes<List<UserNewInfo>> baseModel = gson.fromJson(response, beanType);
                    // Both lists are rebuilt from the same response, in the same order, to keep
                    // their indexes aligned.
                    mNextUserModelList.clear();
                    mNextUserModelList.addAll(baseModel.getData());
                    mNextUserList.clear();
                    for (UserNewInfo node : baseModel.getData()) {
                        mNextUserList.add(node.getRealname());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the read-only student fields from whatever studentModel and studentInfoModel hold when
     * it runs. It is called from both the getMyInfo and the persional responses, so the fields are
     * filled whichever arrives last.
     */
    private void setViews() {
        // Record fields come from the persional response; the ID card shown is the cached value,
        // not one from the response.
        if (!EmptyUtil.isNullOrEmpty(studentModel)) {
            tvGender.setText(studentModel.getXueji().getXbmc());
            tvIdCard.setText(mIdCard);
            tvDepartment.setText(studentModel.getXueji().getXymc());
            tvClass.setText(studentModel.getXueji().getBjmc());
            tvStudentNo.setText(studentModel.getXueji().getXh());
            tvSchoolingLength.setText(studentModel.getXueji().getXz());
        }
        if (!EmptyUtil.isNullOrEmpty(studentInfoModel)) {
            // Counsellor name comes from the getMyInfo response, through its class and fzr chain.
            tvCounsellor.setText(studentInfoModel.getDataClass().getFzr().getUname());
        }
    }

    //选择图片
    private void selectPicture() {
        // Images only, one to nine, with camera capture and compression; the current selection is
        // passed in so earlier picks stay checked.
        PictureSelector.create(requireActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)//是否压缩
                .selectionData(selectFiles)//是否传入已选图片
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The result replaces the list, so unticking an image in the picker also
                        // removes it from the form.
                        selectFiles = result;
                        mAdapter.setSelectList(selectFiles);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    //选择流程
    private void selectFlowNode() {
        // Before the node data has loaded, a tap refetches it instead of showing an empty dialog;
        // the user has to tap again.
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getResumptionNode();
            return;
        }
        List<String> list = new ArrayList<>();
        for (StatusNodeModel.StatusNode node : statusNodeModel.getNextNodes()) {
            list.add(node.getTitle());
        }
        new MaterialDialog.Builder(mContext)
                .title("请选择审核流程")
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        try {
                            // The position indexes the same getNextNodes list the titles were
                            // built from, so id and title stay matched.
                            mFlowNode = statusNodeModel.getNextNodes().get(position).getId();
                            tvFlowNode.setText(statusNodeModel.getNextNodes().get(position).getTitle());
                            // Clears the previous reviewer, since the candidates are reloaded for
                            // the new node.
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
                })
                .build()
                .show();
    }

    //选择审核人
    private void selectNextUser() {
        // Lists whatever names the last getNextUser response left; nothing here triggers a reload.
        new MaterialDialog.Builder(mContext)
                .title("请选择审核人")
                .items(mNextUserList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        try {
                            // Parallel indexing: position 2 in the name dialog reads
                            // mNextUserModelList.get(2) for both id and name.
                            mSelectUser = mNextUserModelList.get(position).getId();
                            tvSelectUser.setText(mNextUserModelList.get(position).getRealname());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * If statusNodeModel has not been loaded by getResumptionNode, the request is retried and the
     * check fails, since the first two checks read its current node. The checks run in form order
     * and stop at the first failure, so only one hint is shown per tap. A flow node is required only for step type "3", and a
     * reviewer only when user_select is "1".
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getResumptionNode();
            return false;
        }
        if ("3".equals(statusNodeModel.getCurrentNode().getStep_type()) && EmptyUtil.isNullOrEmpty(mFlowNode)) {
            ToastUtils.show(R.string.select_flow_node_hint);
            return false;
        }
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
        }
        // The empty check runs first so an empty field and a malformed number get separate hints.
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
        // Set only through the view model's select-class callback, so typing is not possible; the
        // class must come from the dialog.
        if (EmptyUtil.isNullOrEmpty(classInfoModel)) {
            ToastUtils.show(R.string.resumption_now_class_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etReason.getText().toString())) {
            ToastUtils.show(R.string.apply_reason_hint);
            return false;
        }
        // At least one attachment is required; submitForm then uploads every one.
        if (EmptyUtil.isNullOrEmpty(selectFiles)) {
            ToastUtils.show("请选择复学申请材料");
            return false;
        }
        return true;
    }

    //初始化参数
    private void invalidateParams() {
        tvFlowNode.setText("");
        // When the step type is not "3", mFlowNode was filled automatically from the node response
        // and its row is hidden, so it is kept for the next submission.
        if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {
            mFlowNode = "";
        }
        tvSelectUser.setText("");
        mSelectUser = "";
        etHomeLocation.setText("");
        etGuardianName.setText("");
        etGuardianContact.setText("");
        etStudentContact.setText("");
        tvNowClass.setText("");
        classInfoModel = null;
        etReason.setText("");
        // Cleared in place and handed back to the adapter, so the grid empties together with the
        // list.
        selectFiles.clear();
        mAdapter.setSelectList(selectFiles);
    }

    private void submitForm() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "fuxue_stu_add", JUtils.getToken(mContext));
        KLog.d(url);
        // The posting dialog is dismissed in onError and at the end of onResponse, including after
        // a parse failure.
        ToolUtils.showPostingDialog(mContext);
        PostFormBuilder builder = OkHttpUtils.post()
                .addParams("jtzz", etHomeLocation.getText().toString())
                .addParams("jhr_xm", etGuardianName.getText().toString())
                .addParams("jhr_mobile", etGuardianContact.getText().toString())
                .addParams("jhr_relation", mGuardian)
                .addParams("stu_mobile", etStudentContact.getText().toString())
                .addParams("now_bjmc", tvNowClass.getText().toString())
                .addParams("reason", etReason.getText().toString())
                .addParams("device_version", "android_" + AppUtils.getAppVersionName())
                .url(url);
        // The free-text relation is sent only for "其他"; other tabs send just jhr_relation.
        if ("其他".equals(mGuardian))
            builder.addParams("jhr_relation_other", etGuardianType.getText().toString());
        // Always sent; checkParams has ensured it is set when the step type is "3", and otherwise
        // it was filled from the node response.
        builder.addParams("audit_node", mFlowNode);
        // Sent only when the current node requires a reviewer, matching the check in checkParams.
        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select()))
            builder.addParams("audit_user", mSelectUser);
        if (!EmptyUtil.isNullOrEmpty(selectFiles)) {
            for (int i = 0; i < selectFiles.size(); i++) {
                LocalMedia media = selectFiles.get(i);
                File file = new File(media.getRealPath());
                // Each file gets an indexed key: two picked images are sent as attach[0] and
                // attach[1], each under its own file name.
                builder.addFile("attach[" + i + "]", file.getName(), file);
            }
        }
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
                            Type beanType = new TypeToken<BaseTRes<String>>() {
                            }.getType();
                            BaseTRes<String> baseModel = GsonUtils.fromJson(response, beanType);
                            // The server message is shown whether or not the submission succeeded.
                            ToastUtils.show(baseModel.getMessage());
                            if (baseModel.isSuccess()) {
                                invalidateParams();
                                // Only a ResumptionListActivity host is switched to item 1; under
                                // any other host the form just clears.
                                if (requireActivity() instanceof ResumptionListActivity) {
                                    ((ResumptionListActivity) requireActivity()).setCurrentFragmentItem(1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    /**
     * One handler for six views, each gated by a ToolUtils debounce check keyed by the view id,
     * except submit, which uses isFastClick.
     */
    @OnClick({R.id.apply_select_file_ib, R.id.base_approve_btn, R.id.tvNotice, R.id.llFlowNode, R.id.llSelectUser, R.id.rlNowClass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_select_file_ib:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick()) {
                    // checkParams runs first, so submitForm can read statusNodeModel without a
                    // null check.
                    if (checkParams()) {
                        submitForm();
                    }
                }
                break;
            case R.id.tvNotice:
                if (ToolUtils.isFastClickAction(view.getId())) {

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
            case R.id.rlNowClass:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // A new dialog is shown on each tap; the chosen class comes back only through
                    // the view model observer set in initViews.
                    ClassFilterDialog filterDialog = new ClassFilterDialog();
                    filterDialog.show(getChildFragmentManager(), "ClassFilterDialog");
                }
                break;
            default:
                break;
        }
    }
}
