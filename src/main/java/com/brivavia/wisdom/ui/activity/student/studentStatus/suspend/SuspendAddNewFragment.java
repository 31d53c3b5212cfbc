/*
 * Builds and submits a student suspension application: it shows the applicant's name and class,
 * collects guardian, contact, date, reason and attachment details, and posts them with the chosen
 * approval step and reviewer. After the views are bound, the user's saved info is read and two GET
 * requests start: one for the applicant's class and one for the workflow's starting node. The node
 * response decides whether the user picks the next step or it is taken from the server, and
 * whether a reviewer list must be loaded for that step. Submitting runs checkParams and then
 * submitForm, which sends a multipart POST and clears the form on success.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.suspend;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.UserNewInfo;
import com.brivavia.wisdom.cons.ApiService;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class SuspendAddNewFragment extends Fragment {
    // 这里是申请人及所属部门文本框，用于显示当前申请人相关信息
    @BindView(R.id.base_proposer_tv)
    TextView base_proposer_tv;
    @BindView(R.id.base_apply_department_tv)
    TextView base_apply_department_tv;
    // 这里是字段名称文本框
    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;
    // 这里是字段名称文本框
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView recyclerView;// 通用附件
    /**
     * Attachment grid adapter. Its add tile opens the permission request, and selectPicture and
     * invalidateParams refresh it.
     */
    private ImageSelectGridAdapter mAdapter;
    private List<LocalMedia> selectFiles = new ArrayList<>();// 选择的文件列表
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    private Context mContext;
    private SharedPreferences preferences;
    private String mStuId, mName, mIdCard, mDepartment;
    @BindView(R.id.etHomeLocation)
    EditText etHomeLocation;
    @BindView(R.id.tcvGuardianSelect)
    TabControlView tcvGuardianSelect;
    /**
     * Relation title sent as jhr_relation. It starts as "父子", is set to that value again in
     * initViews, and after that follows the tab title the user picks. Only the "其他" title also
     * needs the free-text relation field.
     */
    private String mGuardian = "父子";
    @BindView(R.id.llGuardianType)
    LinearLayout llGuardianType;
    @BindView(R.id.etGuardianType)
    EditText etGuardianType;
    @BindView(R.id.llGuardianName)
    LinearLayout llGuardianName;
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
    @BindView(R.id.llFlowNode)
    LinearLayout llFlowNode;
    @BindView(R.id.llSelectUser)
    LinearLayout llSelectUser;
    @BindView(R.id.tvFlowNode)
    TextView tvFlowNode;
    @BindView(R.id.tvSelectUser)
    TextView tvSelectUser;
    /**
     * Scoped to the host activity, so any fragment that gets the same class from that activity
     * sees the same instance.
     */
    private StateViewModel viewModel;
    /**
     * Set only when the personal-info response has non-empty data.
     */
    private ShowStudentBasicModel studentModel;
    /**
     * Stays null until getSuspendNode parses a response. selectFlowNode and checkParams test it
     * first and reload it when it is still missing.
     */
    private StatusNodeModel statusNodeModel;
    /**
     * Id of the chosen next node and id of the chosen reviewer. Both are sent in submitForm, and
     * checkParams requires each one only when the current node's flags call for it.
     */
    private String mFlowNode, mSelectUser;
    /**
     * Kept in step with mNextUserModelList: item i in the names list is the real name of item i in
     * the model list. This is why a dialog position can be used directly as an index into the
     * models.
     */
    private List<String> mNextUserList = new ArrayList<>();
    private List<UserNewInfo> mNextUserModelList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Bind right after inflating, because onViewCreated reads the bound fields right away.
        View view = inflater.inflate(R.layout.fragment_suspend_add_new, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants supplies mContext, the name, the department and the view
        // model used by initViews, and both requests need the context and the id-card value for
        // their tokens.
        initConstants();
        initViews();
        getPersonInfo();
        getSuspendNode();
    }

    private void initConstants() {
        mContext = requireContext();
        // Every value defaults to an empty string when the "info" preferences lack it, so the
        // labels and token inputs are never null.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        mName = preferences.getString("name", "");
        mIdCard = preferences.getString("sfz", "");
        mDepartment = preferences.getString("depart_name", "");
        // Uses requireActivity(), not this, so the selection list is shared at activity level.
        viewModel = new ViewModelProvider(requireActivity()).get(StateViewModel.class);
    }

    private void initViews() {
        // 这里是申请人字段名称文本框，用于显示申请人字样
        tvProposerTitle.setText("申请人");
        // 这里是申请人文本框，用于显示申请人姓名
        base_proposer_tv.setText(mName);
        // 这里是申请所属部门字段名称文本框，用于显示申请所属部门字样
        tvApplyDepartmentTitle.setText("所属系部");
        // 这里是申请人所属部门文本框，用于显示当前申请人相关信息
        base_apply_department_tv.setText(mDepartment);
        // 申请批准按钮文本
        btnApprove.setText(R.string.base_submit);
        // 图片选择+图片显示
        final GridLayoutManager manager = new GridLayoutManager(mContext, 3,
                RecyclerView.VERTICAL, false);
        // Turns off nested scrolling so the grid scrolls with the outer form and not by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        // 适配器
        mAdapter = new ImageSelectGridAdapter(mContext,
                new ImageSelectGridAdapter.OnAddPicClickListener() {
                    @Override
                    public void onAddPicClick() {
                        // Both the add tile and the select-file button go through the read-storage
                        // permission request before the gallery opens.
                        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                });
        recyclerView.setAdapter(mAdapter);
        // The grid first shows the view model's list. selectFiles only takes over once the gallery
        // returns a result.
        mAdapter.setSelectList(viewModel.getSelectList());
        mAdapter.setItemClickListener((view, media, position) -> {
            // A tap on a thumbnail opens the file by its real path, but only when
            // ToolUtils.isFastClick2() allows it.
            if (ToolUtils.isFastClick2())
                JFileUtils.startActionFile(mContext, media.getRealPath());
        });
        try {
            tcvGuardianSelect.setItems(ResUtils.getStringArray(R.array.guardian_ary),
                    ResUtils.getStringArray(R.array.guardian_ary));
            // Selects tab 0 and resets mGuardian to match. The change listener below does not fire
            // for this first selection.
            tcvGuardianSelect.setDefaultSelection(0);
            mGuardian = "父子";
            tcvGuardianSelect.setOnTabSelectionChangedListener((index, title) -> {
                mGuardian = title;
                // The relation-type row is shown only for the "其他" tab and hidden for every other
                // title. checkParams and submitForm use the same test.
                if ("其他".equals(title)) {
                    llGuardianType.setVisibility(View.VISIBLE);
                } else llGuardianType.setVisibility(View.GONE);
            });
        } catch (Exception e) {
            // Any failure in the tab setup is printed and skipped, so the rest of the form still
            // works.
            e.printStackTrace();
        }
    }

    // 申请人
    private void getPersonInfo() {
        // The token for this request is built from the id-card value, while the node and reviewer
        // requests build theirs from the context alone.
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
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();
                    Type type = new TypeToken<BaseTRes<ShowStudentBasicModel>>() {
                    }.getType();
                    BaseTRes<ShowStudentBasicModel> baseRes = gson.fromJson(response, type);
                    // On empty data the department label and value set in initViews stay.
                    // Otherwise both are replaced with the class title and the class name from
                    // getXueji().getBjmc().
                    if (!EmptyUtil.isNullOrEmpty(baseRes.getData())) {
                        studentModel = baseRes.getData();
                        // 这里是申请字段名称文本框，用于显示班级字样
                        tvApplyDepartmentTitle.setText("所属班级");
                        // 这里是申请所属班级文本框，用于显示学生所属班级相关信息
                        base_apply_department_tv.setText(studentModel.getXueji().getBjmc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private void getSuspendNode() {
        // Asks for the workflow's starting node, which holds the current node and its list of next
        // nodes.
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_start_node", JUtils.getToken(mContext));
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
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();
                    Type type = new TypeToken<BaseTRes<StatusNodeModel>>() {
                    }.getType();
                    BaseTRes<StatusNodeModel> baseRes = gson.fromJson(response, type);
                    statusNodeModel = baseRes.getData();
                    // A step type of "3" means the user must pick the next node by hand, so only
                    // the picker row is shown here and mFlowNode stays unset until selectFlowNode.
                    if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())) {
                        llFlowNode.setVisibility(View.VISIBLE);
                    } else {
                        // In any other case the first next node is taken without asking. If that
                        // list is empty, get(0) throws and the catch below only prints it, leaving
                        // mFlowNode unset.
                        mFlowNode = statusNodeModel.getNextNodes().get(0).getId();
                        llFlowNode.setVisibility(View.GONE);
                        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select())) {
                            llSelectUser.setVisibility(View.VISIBLE);
                            // The reviewer list depends on the node, so it is loaded only after
                            // mFlowNode is known.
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

    private void getNextUser(String id) {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_next_puser", JUtils.getToken(mContext));
        KLog.d(url);
        // Sends the chosen node id as node_id so the server returns the reviewers for that step.
        OkHttpUtils.get().url(url).addParams("node_id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create();
                    Type type = new TypeToken<BaseTRes<List<UserNewInfo>>>() {
                    }.getType();
                    BaseTRes<List<UserNewInfo>> baseRes = gson.fromJson(response, type);
                    // Both lists are cleared and refilled from the same response, so they keep the
                    // same length and order. A null data field throws inside addAll, is caught,
                    // and leaves the model list empty.
                    mNextUserModelList.clear();
                    mNextUserModelList.addAll(baseRes.getData());
                    mNextUserList.clear();
                    for (UserNewInfo userNewInfo : baseRes.getData()) {
                        mNextUserList.add(userNewInfo.getRealname());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 权限请求
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                // When read permission is granted the gallery opens. When it is denied, a dialog
                // with the permission message is shown and nothing is picked.
                if (isGranted) selectPicture();
                else
                    Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
            });

    // 页面返回
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != Activity.RESULT_OK) {
                }
            });

    // 选择相册图片
    private void selectPicture() {
        // Opens the image gallery with one to nine picks, camera and compression on, and the
        // current selectFiles passed in as the pre-selection so earlier picks stay checked.
        PictureSelector.create(requireActivity()).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9).minSelectNum(1).imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4).isCamera(true).isZoomAnim(true).isEnableCrop(false)
                .isCompress(true).selectionData(selectFiles).minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The returned list replaces the old selection in full, not just adding to
                        // it, and the grid is refreshed from it. A cancel keeps the previous
                        // selection.
                        selectFiles = result;
                        mAdapter.setSelectList(selectFiles);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void selectFlowNode() {
        // If the node data has not arrived yet, the tap starts a new fetch and no dialog is shown.
        // The user must tap again after it loads.
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getSuspendNode();
            return;
        }
        List<String> sub_list_string = new ArrayList<>();
        for (StatusNodeModel.StatusNode node : statusNodeModel.getNextNodes()) {
            sub_list_string.add(node.getTitle());
        }
        // Dialog rows are the next nodes' titles in server order, so a row position maps straight
        // back into getNextNodes().
        new MaterialDialog.Builder(mContext).title("请选择审核流程").items(sub_list_string)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position,
                                            CharSequence text) {
                        try {
                            // Choosing a node clears any reviewer picked before, because reviewers
                            // are loaded per node and an old id could belong to a different step.
                            mFlowNode = statusNodeModel.getNextNodes().get(position).getId();
                            tvFlowNode.setText(statusNodeModel.getNextNodes().get(position).getTitle());
                            mSelectUser = "";
                            tvSelectUser.setText("");
                            // Whether a reviewer is needed comes from the current node's
                            // user_select flag, which is the same test used in getSuspendNode and
                            // checkParams.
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

    private void selectNextUser() {
        // Shows whatever names the last getNextUser call loaded. If that call has not finished or
        // failed, the list is empty and nothing can be picked.
        new MaterialDialog.Builder(mContext).title("请选择审核人").items(mNextUserList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position,
                                            CharSequence text) {
                        try {
                            // The position indexes the model list, which is safe only because
                            // getNextUser fills both lists in the same order.
                            mSelectUser = mNextUserModelList.get(position).getId();
                            tvSelectUser.setText(mNextUserModelList.get(position).getRealname());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).build().show();
    }

    /**
     * 显示选择时间
     *
     * @param textView 显示的文本控件
     * @param time     时间
     * @param isStart  是否为起始时间，false为结束时间
     * @param timeType 时间格式
     */
    private void showSelectTimeDialog(final TextView textView, final String time,
                                      final boolean isStart, final String timeType) {
        // Starts from the current time, or from the text already in the field when it parses with
        // timeType. A parse failure is printed and the current time is kept.
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(time, timeType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new DateDialog(mContext).setOnDateSetListener(new DateDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, String newDate) {
                if (isStart) {// 设置起始时间
                    // A new start date is checked against the end date shown right now, with
                    // TimeUtils.checkTime(start, end, format). If the check fails, a toast appears
                    // and the old value stays.
                    if (TimeUtils.checkTime(newDate, tvEndTime.getText().toString(), timeType)) {
                        textView.setText(newDate);
                    } else {
                        ToastUtils.show(R.string.base_time_illegal);
                    }
                } else {// 设置结束时间
                    // A new end date is checked the other way round, as (current start, new end),
                    // so the same helper enforces the same order from both pickers.
                    if (TimeUtils.checkTime(tvStartTime.getText().toString(), newDate, timeType)) {
                        textView.setText(newDate);
                    } else {
                        ToastUtils.show(R.string.base_time_illegal);
                    }
                }
            }
        });
    }

    private boolean checkParams() {
        // 审核流程尚未加载时重新获取
        if (EmptyUtil.isNullOrEmpty(statusNodeModel)) {
            getSuspendNode();
            return false;
        }
        // Checks run in form order, and only the first failure shows its toast. With step type "3"
        // a hand-picked node is required, and with user_select "1" a reviewer is required.
        if ("3".equals(statusNodeModel.getCurrentNode().getStep_type())
                && EmptyUtil.isNullOrEmpty(mFlowNode)) {
            ToastUtils.show(R.string.select_flow_node_hint);
            return false;
        }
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
        // The extra relation text is required only when the "其他" tab is chosen, matching the row
        // shown in initViews.
        if ("其他".equals(mGuardian) && EmptyUtil.isNullOrEmpty(etGuardianType.getText().toString())) {
            ToastUtils.show(R.string.parent_relationship_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etGuardianContact.getText().toString())) {
            ToastUtils.show(R.string.guardian_phone_hint);
            return false;
        }
        // Each phone field gets two checks: empty fails with one message, and a value that
        // RegexUtils.isMobileSimple rejects fails with a second message.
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
        // At least one attachment is required, so the form cannot be submitted with an empty
        // selectFiles.
        if (EmptyUtil.isNullOrEmpty(selectFiles)) {
            ToastUtils.show("请选择休学申请材料");
            return false;
        }
        return true;
    }

    private void invalidateParams() {
        tvFlowNode.setText("");
        // The node id is cleared only when the user picked it. A server-chosen node from
        // getSuspendNode must last for the next submission, because nothing reloads it after a
        // success.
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
        // Clears the same list object held in selectFiles and passes it back to the grid, so the
        // grid shows no attachments.
        selectFiles.clear();
        mAdapter.setSelectList(selectFiles);
    }

    // Post请求提交表单
    private void submitForm() {
        String url = ApiService.getStudentStatusUrl("xsgl.api.php", "xiuxue_stu_add", JUtils.getToken(mContext));
        KLog.d(url);
        // The posting dialog opens before the request. Both onError and onResponse dismiss it,
        // including after a parse exception.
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
        // jhr_relation carries the tab title, and the typed relation is added as
        // jhr_relation_other only when that title is "其他".
        if ("其他".equals(mGuardian))
            builder.addParams("jhr_relation_other", etGuardianType.getText().toString());
        // audit_node is always sent, while audit_user is sent only when the current node sets
        // user_select to "1", matching checkParams.
        builder.addParams("audit_node", mFlowNode);
        if ("1".equals(statusNodeModel.getCurrentNode().getUser_select()))
            builder.addParams("audit_user", mSelectUser);
        if (!EmptyUtil.isNullOrEmpty(selectFiles)) {
            // Each file goes under an indexed field with its own file name. For example, two picks
            // are sent as attach[0] and attach[1].
            for (int i = 0; i < selectFiles.size(); i++) {
                LocalMedia media = selectFiles.get(i);
                File file = new File(media.getRealPath());
                builder.addFile("attach[" + i + "]", file.getName(), file);
            }
        }
        // Long write, read and connect timeouts of 100000 each are set so a multi-image upload is
        // not cut off.
        builder.build().writeTimeOut(100000).readTimeOut(100000).connTimeOut(100000)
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
                            BaseTRes<String> baseRes = GsonUtils.fromJson(response, type);
                            ToastUtils.show(baseRes.getMessage());
                            // The server message is shown whether or not the post succeeded. Only
                            // on success is the form cleared and the host activity, when it is a
                            // SuspendNewListActivity, moved to its page at index 1.
                            if (baseRes.isSuccess()) {
                                invalidateParams();
                                if (requireActivity() instanceof SuspendNewListActivity)
                                    ((SuspendNewListActivity) requireActivity()).setCurrentFragmentItem(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    // 点击监听
    @OnClick({R.id.base_approve_btn, R.id.apply_select_file_ib, R.id.rlStartTime, R.id.rlEndTime, R.id.llFlowNode, R.id.llSelectUser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // Submission goes ahead only when ToolUtils.isFastClick() returns true.
                // checkParams must pass before submitForm, since submitForm reads statusNodeModel
                // without a null check.
                if (!ToolUtils.isFastClick()) break;
                if (checkParams())
                    submitForm();
                break;
            // The select-file button starts the same permission-then-gallery path as the grid's
            // add tile.
            case R.id.apply_select_file_ib:
                // 防止多次点击
                if (ToolUtils.isFastClickAction(view.getId()))
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.rlStartTime:
                // 防止多次点击
                if (ToolUtils.isFastClickAction(view.getId()))
                    showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString(), true, "yyyy-MM-dd");
                break;
            case R.id.rlEndTime:
                // 防止多次点击
                if (ToolUtils.isFastClickAction(view.getId()))
                    showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString(), false, "yyyy-MM-dd");
                break;
            case R.id.llFlowNode:
                // 防止多次点击
                if (ToolUtils.isFastClickAction(view.getId()))
                    selectFlowNode();
                break;
            case R.id.llSelectUser:
                // 防止多次点击
                if (ToolUtils.isFastClickAction(view.getId()))
                    selectNextUser();
                break;
        }
    }
}
