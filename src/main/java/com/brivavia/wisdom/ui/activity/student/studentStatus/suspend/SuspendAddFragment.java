/*
 * Builds and submits an application form that gathers a home address, guardian details, two phone
 * numbers, a date range, a reason and image attachments, then posts them with a chosen audit node
 * and, when required, an auditor. On view creation it reads the user's id, name, id card and
 * department from the "info" shared preferences, sets up the image grid and guardian tabs, and
 * starts three independent GET requests. Two of them fill the student record rows through
 * setViews; the third loads statusNodeModel, which decides whether the node and auditor rows
 * appear and may pick the node itself. The submit button runs checkParams and then submitForm,
 * which posts multipart data and, on success, clears the form through invalidateParams.
 * statusNodeModel, mFlowNode, mSelectUser and selectFiles are the state shared between the
 * dialogs, the validation and the submit.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.bean.model.StudentInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.student.info.ShowStudentBasicModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StateViewModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusNodeModel;
import com.brivavia.wisdom.ui.adapter.ImageSelectGridAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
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
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class SuspendAddFragment extends Fragment {

    @BindView(R.id.llFlowNode)
    LinearLayout llFlowNode;
    @BindView(R.id.tvFlowNode)
    TextView tvFlowNode;
    @BindView(R.id.llSelectUser)
    LinearLayout llSelectUser;
    @BindView(R.id.tvSelectUser)
    TextView tvSelectUser;

    @BindView(R.id.tcvGuardianSelect)
    TabControlView tcvGuardianSelect;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView recyclerView;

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
    //学籍信息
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
    //休学信息
    @BindView(R.id.etHomeLocation)
    EditText etHomeLocation;
    @BindView(R.id.etGuardianName)
    EditText etGuardianName;
    @BindView(R.id.etGuardianContact)
    EditText etGuardianContact;
    @BindView(R.id.etStudentContact)
    EditText etStudentContact;

    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etReason)
    EditText etReason;

    @BindView(R.id.llGuardianType)
    LinearLayout llGuardianType;
    @BindView(R.id.etGuardianType)
    EditText etGuardianType;
    @BindView(R.id.llGuardianName)
    LinearLayout llGuardianName;

    /**
     * Set in initConstants from requireContext; the dialogs, requests and adapter all use it, so
     * initConstants must run before any of them.
     */
    private Context mContext;

    //学号
    private String mStuId;
    //身份证号
    private String mIdCard;
    //姓名
    private String mName;
    //院系
    private String mDepartment;

    /**
     * Holds the label of the selected guardian tab; it is sent as jhr_relation, and the value 其他
     * also makes the extra relation field required and sent.
     */
    private String mGuardian = "父子";

    /**
     * Grid adapter that shows the attachments and an add tile; it is refreshed each time
     * selectFiles changes.
     */
    private ImageSelectGridAdapter mAdapter;
    /**
     * Attachments that will be uploaded; selectPicture replaces the whole list and
     * invalidateParams empties it.
     */
    private List<LocalMedia> selectFiles = new ArrayList<>();

    private SharedPreferences preferences;
    //学籍信息
    private ShowStudentBasicModel studentModel;
    private StudentInfoModel studentInfoModel;
    /**
     * Obtained from the activity scope, so every fragment of the same host activity gets this same
     * StateViewModel instance.
     */
    private StateViewModel viewModel;
    /**
     * Stays null until the node request succeeds; selectFlowNode and checkParams re-request it
     * while it is null, and invalidateParams and submitForm read it without a check.
     */
    private StatusNodeModel statusNodeModel;
    /**
     * Id of the audit node sent as audit_node; either set automatically from the first next node
     * or chosen in selectFlowNode.
     */
    private String mFlowNode;//下一流程节点
    private String mSelectUser;//选中的下一审核人
    //下一审核人列表
    private List<String> mNextUserList = new ArrayList<>();
    /**
     * Kept in the same order as mNextUserList, so a dialog position in the name list maps to the
     * matching user model here.
     */
    private List<UserNewInfo> mNextUserModelList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the annotated fields to this root, so those views can be used from
        // onViewCreated on.
        View root = inflater.inflate(R.layout.fragment_suspend_add, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants must come first: initViews needs mContext, mName, mDepartment and
        // viewModel, and the requests need mStuId and mIdCard. The three requests then run in
        // parallel, and their responses may arrive in any order.
        initConstants();
        initViews();
        requestStudentInfo();
        getPersonInfo();
        getSuspendNode();
    }

    private void initConstants() {
        mContext = requireContext();

        // Missing keys fall back to empty strings, so a user with no stored data still gets views
        // and request URLs, just with empty values.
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

        tvName.setText(mName);

        // Three columns, vertical scrolling, not reversed.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        // Nested scrolling is turned off so the grid scrolls together with the surrounding form
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(mContext, new ImageSelectGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // Tapping the add tile asks for read access first; permissionLauncher opens the
                // picker only when access is granted.
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // The grid starts from the list held by the shared view model.
        mAdapter.setSelectList(viewModel.getSelectList());
        mAdapter.setItemClickListener((v, media, position) -> {
            // The file opens only when ToolUtils.isFastClick2 returns true, which filters rapid
            // repeated taps.
            if (ToolUtils.isFastClick2()) {
                JFileUtils.startActionFile(mContext, media.getRealPath());
            }
        });

        try {
            // The same string array is passed as labels and values, so the str given to the
            // listener is the visible label, which becomes mGuardian.
            tcvGuardianSelect.setItems(ResUtils.getStringArray(R.array.guardian_ary), ResUtils.getStringArray(R.array.guardian_ary));
            tcvGuardianSelect.setDefaultSelection(0);
            // Set by hand because the listener is attached after setDefaultSelection and so does
            // not record the default tab.
            mGuardian = "父子";
            tcvGuardianSelect.setOnTabSelectionChangedListener((position, str) -> {
                mGuardian = str;
                // The relation field is shown only for 其他; checkParams and submitForm test the
                // same value, so the field is required and sent only in that case.
                if ("其他".equals(mGuardian)) {//关系类型
                    llGuardianType.setVisibility(View.VISIBLE);
                } else {
                    llGuardianType.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            // A failure while setting up the tabs is only printed; the rest of the form stays
            // usable with the default relation.
            e.printStackTrace();
        }
    }

    //获取学生信息
    private void requestStudentInfo() {
        // The student id read from preferences is the parameter of this request.
        String url = ApiWelcome.getParamUrlStudent("stu", "getMyInfo", mStuId);
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast appears; the counsellor row then stays blank.
                ToastUtils.show(R.string.base_server);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty body is ignored, and a body that fails to parse is caught below, so
                    // studentInfoModel stays as it was.
                    if (!TextUtils.isEmpty(response)) {
                        BaseApproveModel<StudentInfoModel> base = GsonUtils.fromJson(response,
                                new TypeToken<BaseApproveModel<StudentInfoModel>>() {
                                }.getType());
                        studentInfoModel = base.getData();

                        // setViews is also called from getPersonInfo, so the views are filled
                        // whichever response arrives last.
                        setViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //获取学生个人信息
    private void getPersonInfo() {
        // The token is built from the stored id card number.
        String url = ApiService.getStudentParamUrl("persional", JUtils.getToken(mContext, mIdCard));
        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();
                    BaseTRes<ShowStudentBasicModel> base = gson.fromJson(response,
                            new TypeToken<BaseTRes<ShowStudentBasicModel>>() {
                            }.getType());
                    // The record rows are filled only when data is present; otherwise studentModel
                    // stays null and setViews skips that section.
                    if (!EmptyUtil.isNullOrEmpty(base.getData())) {
                        studentModel = base.getData();
                        setViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取休学流程节点
    private void getSuspendNode() {
        // Called on view creation and again from selectFlowNode and checkParams whenever
        // statusNodeModel is still null.
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_start_node", JUtils.getToken(mContext));

        OkHttpUtils.get().url(url)
                .build().execute(new StringCallback() {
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
                    BaseTRes<StatusNodeModel> base = gson.fromJson(response,
                            new TypeToken<BaseTRes<StatusNodeModel>>() {
                            }.getType());
                    statusNodeModel = base.getData();

                    // With step type "3" the user must pick the node from the dialog, so mFlowNode
                    // stays unset until then. Any other step type takes the first next node at
                    // once; an empty next-node list throws here and the catch leaves the rows as
                    // they were.
                    if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {//显示选择流程节点
                        llFlowNode.setVisibility(View.VISIBLE);
                    } else {//隐藏选择流程节点
                        mFlowNode = statusNodeModel.getNextNodes().get(0).getId();
                        llFlowNode.setVisibility(View.GONE);

                        // When the current node has user_select "1", the auditor row is shown and
                        // the auditor list is fetched for the node just taken.
                        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {//显示审核人
                            llSelectUser.setVisibility(View.VISIBLE);
                            getNextUser(mFlowNode);
                        } else {//隐藏审核人
                            llSelectUser.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //获取下一步审核人信息
    private void getNextUser(String nodeId) {
        // The node id is sent as node_id, so the auditor list always belongs to one node.
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_next_puser", JUtils.getToken(mContext));

        OkHttpUtils.get().url(url)
                .addParams("node_id", nodeId)
                .build().execute(new StringCallback() {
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
                    BaseTRes<List<UserNewInfo>> base = gson.fromJson(response,
                            new TypeToken<BaseTRes<List<UserNewInfo>>>() {
                            }.getType());
                    // Both lists are cleared and refilled from the same response in the same
                    // order, which keeps index i pointing at the same user in each.
                    mNextUserModelList.clear();
                    mNextUserModelList.addAll(base.getData());

                    mNextUserList.clear();
                    for (UserNewInfo model : base.getData()) {
                        mNextUserList.add(model.getRealname());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //显示数据
    private void setViews() {
        // Each section is filled only when its model has arrived, so whichever of the two
        // responses comes second completes the view.
        if (!EmptyUtil.isNullOrEmpty(studentModel)) {//学籍信息
            tvGender.setText(studentModel.getXueji().getXbmc());//性别
            // The id card comes from preferences, not from the response.
            tvIdCard.setText(mIdCard);//身份证
            tvDepartment.setText(studentModel.getXueji().getXymc());//系部
            tvClass.setText(studentModel.getXueji().getBjmc());//班级
            tvStudentNo.setText(studentModel.getXueji().getXh());//学号
            tvSchoolingLength.setText(studentModel.getXueji().getXz());//学制
        }

        if (!EmptyUtil.isNullOrEmpty(studentInfoModel)) {
            // The counsellor name is read through the class data's responsible-person entry of the
            // getMyInfo response.
            tvCounsellor.setText(studentInfoModel.getDataClass().getFzr().getUname());//辅导员
        }
    }

    //选择图片
    private void selectPicture() {
        // Opens the image gallery for one to nine images, with a camera button and compression of
        // images of 100 KB or more. The current selectFiles are passed in as preselected, so
        // reopening the picker shows the earlier choice.
        PictureSelector.create(requireActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)//最大图片选择数量
                .minSelectNum(1)//最小选择数量
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .imageSpanCount(4)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .selectionData(selectFiles)// 传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The result replaces the list rather than adding to it, so unticking an
                        // image in the picker removes it from the upload.
                        selectFiles = result;
                        mAdapter.setSelectList(selectFiles);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Registered in the field initializer, during construction, because the Activity Result API
     * requires launchers to be registered before the fragment is created.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            selectPicture();
                        } else {
                            // When access is denied, a dialog with the read-permission message
                            // appears instead of the picker.
                            Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                        }
                    });

    /**
     * Shows the next-node choice only once the node data has loaded; before that, a tap just
     * starts the request again and the user has to tap once more.
     */
    private void selectFlowNode() {
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getSuspendNode();
        } else {
            // Titles are collected in the order of getNextNodes, so the position returned by the
            // dialog indexes the same node below.
            List<String> items = new ArrayList<>();
            for (StatusNodeModel.StatusNode model : statusNodeModel.getNextNodes()) {
                items.add(model.getTitle());
            }
            new MaterialDialog.Builder(mContext)
                    .title("请选择审核流程")
                    .items(items)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            try {
                                mFlowNode = statusNodeModel.getNextNodes().get(position).getId();
                                tvFlowNode.setText(statusNodeModel.getNextNodes().get(position).getTitle());
                                // The chosen auditor is cleared because auditors are fetched per
                                // node, and the old choice may not belong to the new node.
                                mSelectUser = "";
                                tvSelectUser.setText("");

                                if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {//显示审核人
                                    llSelectUser.setVisibility(View.VISIBLE);
                                    // Auditors are reloaded for the newly chosen node only when
                                    // the current node allows choosing a user.
                                    getNextUser(mFlowNode);
                                } else {//隐藏审核人
                                    llSelectUser.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .build().show();

        }
    }

    /**
     * Lists the names held in mNextUserList; before the auditor request returns, the list is empty
     * and so is the dialog.
     */
    private void selectNextUser() {
        new MaterialDialog.Builder(mContext)
                .title("请选择审核人")
                .items(mNextUserList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        try {
                            // The user's id is stored for the audit_user parameter, while the row
                            // shows the real name.
                            mSelectUser = mNextUserModelList.get(position).getId();
                            tvSelectUser.setText(mNextUserModelList.get(position).getRealname());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .build().show();
    }

    private void showSelectTimeDialog(TextView textView, String timeStr, boolean isStart, String timeType) {
        Calendar calendar = Calendar.getInstance();

        if (!EmptyUtil.isNullOrEmpty(timeStr)) {
            try {
                // Parses the existing text with the given pattern; text that cannot be parsed is
                // only printed and the calendar stays at the current time.
                long timestamp = TimeUtils.string2Timestamp(timeStr, timeType);
                calendar.setTimeInMillis(timestamp);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        new DateDialog(mContext)
                .setOnDateSetListener(new DateDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, String date) {
                        // A new start date is checked against the current end text, and a new end
                        // date against the current start text, using the same pattern. If
                        // TimeUtils.checkTime rejects the pair, a toast appears and the field
                        // keeps its old value.
                        if (isStart) {
                            if (TimeUtils.checkTime(date, tvEndTime.getText().toString(), timeType)) {
                                textView.setText(date);
                            } else {
                                ToastUtils.show(R.string.base_time_illegal);
                            }
                        } else {
                            if (TimeUtils.checkTime(tvStartTime.getText().toString(), date, timeType)) {
                                textView.setText(date);
                            } else {
                                ToastUtils.show(R.string.base_time_illegal);
                            }
                        }
                    }
                });
    }

    //表单验证
    private boolean checkParams() {
        // When statusNodeModel has not loaded yet, it is requested again and the form is not sent.
        // The checks run in form order, so the first missing item is the one reported.
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getSuspendNode();
            return false;
        }
        // The node is required only for step type "3", because otherwise getSuspendNode has
        // already set it on its own.
        if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {
            if (EmptyUtil.isNullOrEmpty(mFlowNode)) {
                ToastUtils.show(R.string.select_flow_node_hint);
                return false;
            }
        }

        // An auditor is required whenever the current node has user_select "1", whether the node
        // was chosen or taken automatically.
        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {
            if (EmptyUtil.isNullOrEmpty(mSelectUser)) {
                ToastUtils.show(R.string.base_choose_auditor);
                return false;
            }
        }

        if (EmptyUtil.isNullOrEmpty(etHomeLocation.getText().toString())) {
            ToastUtils.show(R.string.home_location_hint2);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etGuardianName.getText().toString())) {
            ToastUtils.show(R.string.guardian_name_hint);
            return false;
        }

        // The extra relation text is required only when the 其他 tab is selected.
        if ("其他".equals(mGuardian)) {
            if (EmptyUtil.isNullOrEmpty(etGuardianType.getText().toString())) {
                ToastUtils.show(R.string.parent_relationship_hint);
                return false;
            }
        }

        if (EmptyUtil.isNullOrEmpty(etGuardianContact.getText().toString())) {
            ToastUtils.show(R.string.guardian_phone_hint);
            return false;
        } else {
            // A guardian number that is present but fails RegexUtils.isMobileSimple gets its own
            // message, separate from the empty case.
            if (!RegexUtils.isMobileSimple(etGuardianContact.getText().toString())) {
                ToastUtils.show(R.string.guardian_phone_hint2);
                return false;
            }
        }

        if (EmptyUtil.isNullOrEmpty(etStudentContact.getText().toString())) {
            ToastUtils.show(R.string.person_phone_number_hint);
            return false;
        } else {
            // The student's number goes through the same two checks as the guardian's: first
            // empty, then format.
            if (!RegexUtils.isMobileSimple(etStudentContact.getText().toString())) {
                ToastUtils.show(R.string.person_phone_number_hint2);
                return false;
            }
        }

        if (EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show(R.string.base_start_date_choose_hint);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(tvEndTime.getText().toString())) {
            ToastUtils.show(R.string.base_end_date_choose_hint);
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
     * This runs after a successful submit. It clears the chosen node and auditor along with the
     * entered text and the attachments. A node taken without asking stays, as its row is hidden.
     */
    private void invalidateParams() {
        tvFlowNode.setText("");
        // With any other step type the automatic node is kept, so the next submission still has an
        // audit_node.
        if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {
            mFlowNode = "";
        }
        tvSelectUser.setText("");
        mSelectUser = "";

        etHomeLocation.setText("");
        etGuardianName.setText("");
        etGuardianContact.setText("");
        etStudentContact.setText("");
        tvStartTime.setText("");
        tvEndTime.setText("");
        etReason.setText("");

        // selectFiles is emptied in place, and the adapter is given it again so the grid redraws
        // with no images.
        selectFiles.clear();
        mAdapter.setSelectList(selectFiles);
    }

    //休学表单提交
    private void submitForm() {
        // Posts the form as multipart; the posting dialog shown next is closed in both onError and
        // onResponse.
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_stu_add", JUtils.getToken(mContext));

        ToolUtils.showPostingDialog(mContext);

        PostFormBuilder builder = OkHttpUtils.post()
                .addParams("jtzz", etHomeLocation.getText().toString())
                .addParams("jhr_xm", etGuardianName.getText().toString())
                .addParams("jhr_mobile", etGuardianContact.getText().toString())
                .addParams("jhr_relation", mGuardian)
                .addParams("stu_mobile", etStudentContact.getText().toString())
                .addParams("date_start", tvStartTime.getText().toString())
                .addParams("date_end", tvEndTime.getText().toString())
                .addParams("reason", etReason.getText().toString())

                .addParams("device_version", "android_" + AppUtils.getAppVersionName())
                .url(url);

        if ("其他".equals(mGuardian)) {
            // The free-text relation is added only for 其他; for the other tabs jhr_relation alone
            // carries the relation.
            builder.addParams("jhr_relation_other", etGuardianType.getText().toString());
        }

        //下一流程节点
        builder.addParams("audit_node", mFlowNode);

        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {
            // The auditor id is sent only when the current node requires one, matching the rule in
            // checkParams.
            builder.addParams("audit_user", mSelectUser);
        }

        if (!EmptyUtil.isNullOrEmpty(selectFiles)) {
            for (int i = 0; i < selectFiles.size(); i++) {
                LocalMedia model = selectFiles.get(i);
                File file = new File(model.getRealPath());
                // Files get indexed field names: three images are sent as attach[0], attach[1] and
                // attach[2], each under its own file name.
                builder.addFile("attach" + "[" + i + "]", file.getName(), file);
            }
        }

        // Write, read and connect timeouts are each 100000 ms, that is 100 seconds, which leaves
        // time for large uploads.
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
                            BaseTRes<String> base = GsonUtils.fromJson(response,
                                    new TypeToken<BaseTRes<String>>() {
                                    }.getType());
                            // The server's message is shown whether or not the request succeeded.
                            ToastUtils.show(base.getMessage());
                            if (base.isSuccess()) {
                                // The form is cleared only on success, so after a rejected
                                // submission the user can correct it and send again.
                                invalidateParams();

                                // When hosted by SuspendNewListActivity, its page at index 1 is
                                // brought to the front after success.
                                if (requireActivity() instanceof SuspendNewListActivity) {
                                    ((SuspendNewListActivity) requireActivity()).setCurrentFragmentItem(1);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A response that cannot be parsed gets the same server-error toast as
                            // a network failure.
                            ToastUtils.show(R.string.base_server);
                        }

                        // Outside the try, so the posting dialog closes whether parsing succeeds
                        // or fails.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    /**
     * Each of these taps goes through ToolUtils.isFastClickAction with the view id, so rapid
     * repeated taps on the same view are filtered.
     */
    @OnClick({R.id.apply_select_file_ib, R.id.base_approve_btn, R.id.rlStartTime, R.id.rlEndTime,
            R.id.llSelectUser, R.id.llFlowNode, R.id.tvNotice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNotice:
                ToolUtils.isFastClickAction(v.getId());
                break;
            case R.id.apply_select_file_ib:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.llFlowNode:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    selectFlowNode();
                }
                break;
            case R.id.llSelectUser:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    selectNextUser();
                }
                break;
            case R.id.rlStartTime:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // Both date rows use the yyyy-MM-dd pattern, and that text is what is posted
                    // as date_start and date_end.
                    showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString(), true, "yyyy-MM-dd");
                }
                break;
            case R.id.rlEndTime:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString(), false, "yyyy-MM-dd");
                }
                break;
            case R.id.base_approve_btn:
                // The submit button uses the plain ToolUtils.isFastClick gate, and the form is
                // posted only after checkParams passes.
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        submitForm();
                    }
                }
                break;
        }
    }

    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() != Activity.RESULT_OK) {
                    }
                }
            });
}
