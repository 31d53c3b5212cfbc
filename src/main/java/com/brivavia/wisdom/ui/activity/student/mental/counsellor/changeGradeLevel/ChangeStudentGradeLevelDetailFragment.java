/*
 * Shows one grade-level change application, fills its fields and approval history from
 * mental-health endpoints each time the fragment resumes, and offers actions chosen by the "type"
 * argument and the record's status. getNewInstance packs type, id and task id into the arguments,
 * and initConstants reads them back before initViews hides the action bar and the history section.
 * onResume sends two separate GET requests: the detail callback stores recordModel and calls
 * setViews, which picks the buttons, and the history callback fills the adapter. onClickView reads
 * the same type and status to open confirmation dialogs that call the delete, withdraw or approval
 * endpoints, each of which finishes the host activity on success. Every request carries the token
 * held by the activity-scoped MentalViewModel.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.ApproveShowDialog;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.RefuseShowDialog;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ProcessHistoryAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.ChangeStudentGradeLevelDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.FlowModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProgressModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;

/**
 * Detail screen for a single application; the whole screen is driven by the string fields set from
 * the arguments plus the record returned by the detail request.
 */
public class ChangeStudentGradeLevelDetailFragment extends Fragment {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvOldGradeLevel)
    TextView tvOldGradeLevel;
    @BindView(R.id.tvNewGradeLevel)
    TextView tvNewGradeLevel;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.llFlowContent)
    LinearLayout llFlowContent;

    /**
     * Selects the action mode: "do" shows reject and approve for a pending task, "dolist" shows
     * delete, edit or withdraw for the viewer's own application, and any other value, including
     * null, keeps the action bar hidden.
     */
    private String type;
    /**
     * Application id, used as the detail query id, the history businessKey, the delete and
     * withdraw body, and the id extra passed to the edit screen.
     */
    private String mId;

    /**
     * Workflow task id, sent as taskIds by submitApprove; it is only read in the "do" branches of
     * onClickView.
     */
    private String mTaskId;
    /**
     * Null until the first successful detail response; setViews and onClickView both read
     * bpmStatus from it.
     */
    private ChangeStudentGradeLevelDetailModel recordModel;

    private Context context;

    private ProcessHistoryAdapter mProcessAdapter;

    private MentalViewModel viewModel;

    /**
     * Filled once from JUtils.getDepartRoleType in initConstants.
     */
    private int roleValue;               //角色

    private SharedPreferences preferences;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager attaches it; ButterKnife.bind
        // has to run before any @BindView field is touched.
        View view = inflater.inflate(R.layout.fragment_mental_health_change_grade_level_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must come first because initViews builds the layout manager and adapter
        // with the context it sets.
        initConstants();
        initViews();
    }

    /**
     * 常量
     */
    private void initConstants() {
        // The host activity serves as the context for preferences, dialogs, the adapter and
        // starting the edit screen.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity, so the token is the same instance the host activity and its
        // other fragments use.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // Without arguments, type, mId and mTaskId stay null; a null type then hides all actions
        // in setViews.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mId = getArguments().getString("id");
            mTaskId = getArguments().getString("TASK_ID");
        }
        roleValue = JUtils.getDepartRoleType(context);
    }

    /**
     * 控件
     */
    private void initViews() {
        // The action bar stays hidden until setViews runs after a successful detail response, so
        // no button can be pressed before recordModel is known.
        bottomAction.setVisibility(View.GONE);
        // Vertical scrolling is turned off so the history list does not scroll on its own inside
        // the page.
        detailFlowRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        detailFlowRv.setAdapter(mProcessAdapter = new ProcessHistoryAdapter(context));

        // Tapping a history entry shows that entry's remarks in a read-only dialog with a single
        // positive button.
        mProcessAdapter.setOnItemClickListener((view, model, position) -> {
            new MaterialDialog.Builder(context)
                    .title("审批意见")
                    .content(model.getRemarks())
                    .positiveText(R.string.dialog_positive)
                    .build()
                    .show();
        });

        // The history section is shown only once getProcessHistory receives a non-empty record
        // list.
        llFlowContent.setVisibility(View.GONE);
    }

    /**
     * 获取调级申请详情
     *
     * @param id 申请id
     */
    private void getChangeGradeLevelDetail(String id) {
        // The same path is used with DELETE in deleteById; here a GET with the id as a query
        // parameter returns the record.
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("id", id)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown; recordModel and the
                        // displayed fields keep whatever they held before.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 打印 JSON 响应
                            KLog.json("-------->", response);

                            // 解析 JSON 响应
                            Type FilterType = new TypeToken<JBaseResponse<ChangeStudentGradeLevelDetailModel>>() {
                            }.getType();
                            // The TypeToken keeps the generic type so Gson builds
                            // ChangeStudentGradeLevelDetailModel for the result instead of a map.
                            JBaseResponse<ChangeStudentGradeLevelDetailModel> info = GsonUtils.fromJson(response, FilterType);

                            // 检查响应是否成功并且包含有效数据
                            if (info.getSuccess() && !EmptyUtil.isNullOrEmpty(info.getResult())) {
                                // The field is set before setViews because setViews reads
                                // recordModel instead of taking a parameter.
                                ChangeStudentGradeLevelDetailFragment.this.recordModel = info.getResult();
                                // 设置视图内容
                                ChangeStudentGradeLevelDetailFragment.this.setViews();
                            }
                        } catch (Exception exception) {
                            // 捕获并打印异常
                            exception.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 设置控件
     */
    private void setViews() {
        // Any exception while filling the views is printed, and views not yet reached keep their
        // previous state.
        try {
            if (!EmptyUtil.isNullOrEmpty(recordModel)) {
                tvName.setText(ToolUtils.getEmptyCheck(recordModel.getRealname()));
                tvStudentNo.setText(ToolUtils.getEmptyCheck(recordModel.getStuNumber()));
                tvDepartment.setText(ToolUtils.getEmptyCheck(recordModel.getFacultyId_dictText()));
                tvClassName.setText(ToolUtils.getEmptyCheck(recordModel.getClassId_dictText()));
                tvTerm.setText(ToolUtils.getEmptyCheck(recordModel.getSemesterId_dictText()));
                tvOldGradeLevel.setText(ToolUtils.getEmptyCheck(recordModel.getOldGradeLevel_dictText()));
                tvNewGradeLevel.setText(ToolUtils.getEmptyCheck(recordModel.getNewGradeLevel_dictText()));
                tvReason.setText(ToolUtils.getEmptyCheck(recordModel.getReason()));
            }

            // Resulting buttons: "do" gives red reject plus approve; "dolist" with status "1"
            // gives red delete plus edit-and-report; "dolist" with status "2" gives only withdraw;
            // "dolist" with any other status, or any other type, hides the bar.
            if ("do".equals(type)) {
                bottomAction.setVisibility(View.VISIBLE);
                btnAction1.setVisibility(View.VISIBLE);
                btnAction1.setText("驳回");
                btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
                btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);

                btnAction2.setText("同意");
                btnAction2.setVisibility(View.VISIBLE);
                btnAction2.setBackgroundResource(R.drawable.selector_btn2);
            } else if ("dolist".equals(type)) {
                bottomAction.setVisibility(View.VISIBLE);
                // In "dolist" mode the first button starts hidden and is shown again only for
                // status "1" below.
                btnAction1.setVisibility(View.GONE);
                btnAction2.setVisibility(View.VISIBLE);
                btnAction2.setBackgroundResource(R.drawable.selector_btn2);

                // Comparing from the literal side means a null status does not throw and falls
                // through to the branch that hides the bar.
                if ("1".equals(recordModel.getBpmStatus())) {
                    btnAction1.setVisibility(View.VISIBLE);
                    btnAction1.setText("删除");
                    btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
                    btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);

                    btnAction2.setText("编辑并上报");
                } else {
                    if ("2".equals(recordModel.getBpmStatus())) {
                        btnAction2.setText("撤回上报");
                    } else {
                        bottomAction.setVisibility(View.GONE);
                    }
                }
            } else {
                bottomAction.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * 撤回上报
     */
    private void deleteInfo(String id) {
        // Withdrawing a submitted application sends DELETE with the id in a form body to the
        // withdraw path.
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1/withdraw");
        FormBody paramModel = new FormBody.Builder()
                .add("id", id)
                .build();
        KLog.d(url);

        // Each callback path cancels this progress dialog, on error and on response.
        ToolUtils.showProgressDialog(context, "撤回中...");
        OkHttpUtils
                .delete()
                .url(url)
                .requestBody(paramModel)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled before parsing so a parse failure below still removes the
                            // dialog.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            Type FilterType = new TypeToken<JBaseResponse<Object>>() {
                            }.getType();
                            JBaseResponse<Object> info = GsonUtils.fromJson(response, FilterType);
                            // The server message is shown whether or not the call succeeded; only
                            // success closes the screen.
                            ToastUtils.show(info.getMessage());
                            if (info.getSuccess()) {
                                // The fragment may be detached by the time the response arrives,
                                // so getActivity is checked before finishing.
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the approval history keyed by the application id as businessKey; the parameter shadows
     * the field of the same name.
     */
    private void getProcessHistory(String mId) {
        String url = ApiService.getMentalHealthUrl("act/task/process_history");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("businessKey", mId)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Type FilterType = new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                            }.getType();
                            JBaseResponse<BasePageModel<ProcessHistoryModel>> info = GsonUtils.fromJson(response, FilterType);
                            // A null result makes getRecordsX throw inside the try; the exception
                            // is only printed and the section's visibility stays as it was.
                            if (info.getSuccess() && !EmptyUtil.isNullOrEmpty(info.getResult().getRecordsX())) {
                                mProcessAdapter.setInfoList(info.getResult().getRecordsX());
                                llFlowContent.setVisibility(View.VISIBLE);
                            } else {
                                llFlowContent.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts the workflow for the given ids by posting a FlowModel as JSON to the batch start
     * endpoint, then finishes the activity on success.
     */
    private void updateProgress(String id) {
        String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");
        KLog.d(url);

        FlowModel flowModel = new FlowModel();
        flowModel.setIds(id);
        // The flow code and form path are fixed strings, so calls differ only in the ids they
        // send.
        flowModel.setFlowCode("dev_psychology_change_gradelevel_001");
        flowModel.setFormUrl("/psychology/changegradelevel/modules/ChangeGradelevelForm.vue");

        KLog.json(GsonUtils.toJson(flowModel));

        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils
                .postString()
                .url(url)
                .content(GsonUtils.toJson(flowModel))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            Type FilterType = new TypeToken<JBaseResponse<Object>>() {
                            }.getType();
                            JBaseResponse<Object> info = GsonUtils.fromJson(response, FilterType);
                            ToastUtils.show(info.getMessage());
                            if (info.getSuccess()) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Completes the workflow task with the entered opinion; reject sends conclusion "0" with
     * status "审核退回", approve sends "1" with "审核通过".
     */
    private void submitApprove(String mTaskId, String remarks, String conclusion, String opStatus) {
        String url = ApiService.getMentalHealthUrl("act/task/one_click_complete/batch_handle");
        KLog.d(url);

        ProgressModel model = new ProgressModel();
        model.setReason(remarks);
        model.setConclusion(conclusion);
        model.setOpStatus(opStatus);
        // A single task id string goes into taskIds, so only this screen's task is handled.
        model.setTaskIds(mTaskId);

        // The dialog is cancelled in both callbacks, as in the other write requests.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        KLog.json(GsonUtils.toJson(model));
        OkHttpUtils
                .postString()
                .url(url)
                .content(GsonUtils.toJson(model))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            Type FilterType = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse<String> info = GsonUtils.fromJson(response, FilterType);
                            ToastUtils.show(info.getMessage());
                            // On success the activity closes, so the approval list the user came
                            // from is shown again.
                            if (info.getSuccess()) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Deletes the application with DELETE on the same path the detail GET uses, id in a form body;
     * it is only reached from the delete confirmation in "dolist" mode for status "1".
     */
    private void deleteById(String id) {
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1");
        KLog.d(url);

        ToolUtils.showProgressDialog(context, "删除中...");

        FormBody paramClass = new FormBody
                .Builder()
                .add("id", id)
                .build();
        OkHttpUtils
                .delete()
                .url(url)
                .requestBody(paramClass)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            Type FilterType = new TypeToken<JBaseResponse<Object>>() {
                            }.getType();
                            JBaseResponse<Object> info = GsonUtils.fromJson(response, FilterType);
                            ToastUtils.show(info.getMessage());
                            if (info.getSuccess()) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both requests are repeated on every resume, so returning from the edit screen shows updated
     * data; the two responses are handled independently and may arrive in either order.
     */
    @Override
    public void onResume() {
        super.onResume();
        getChangeGradeLevelDetail(mId);

        getProcessHistory(mId);
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                // Each action runs only when ToolUtils.isFastClickAction returns true for the
                // pressed view.
                if (ToolUtils.isFastClickAction(view)) {
                    if ("dolist".equals(type)) {
                        // Delete is offered only for status "1", matching the label setViews gave
                        // the first button.
                        if ("1".equals(recordModel.getBpmStatus())) {
                            DialogBuilderParams params = new DialogBuilderParams()
                                    .setDialogTitle("删除确认")
                                    .setShowInput(false)
                                    .setShowContentDescription(true)
                                    .setDialogContentDescription("您确定要删除吗？")
                                    .setDialogTitleBackground(R.drawable.shape_dialog_gradient_red_top_background)
                                    .setDialogTitleStatusImage(R.drawable.ic_warning_tilt)
                                    .setFirstActionColor(R.color.gray2)
                                    .setFirstActionTitle(getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.dialog_main_color)
                                    .setSecondActionTitle(getString(R.string.dialog_positive));

                            // The dialog callback ignores its arguments and deletes by the field
                            // mId.
                            ApproveShowDialog dialog = ApproveShowDialog.getNewIntent(params, (dialogView, model, requestId) -> deleteById(mId));
                            dialog.show(getParentFragmentManager(), "");
                        }
                    } else if ("do".equals(type)) {
                        // Reject asks for an opinion in an input box, which becomes the reason
                        // sent to submitApprove.
                        DialogBuilderParams params = new DialogBuilderParams()
                                .setDialogTitle("驳回确认")
                                .setShowInput(true)
                                .setInputHint("请输入驳回意见")
                                .setShowContentDescription(false)
                                .setDialogTitleBackground(R.drawable.shape_dialog_gradient_red_top_background)
                                .setDialogTitleStatusImage(R.drawable.ic_warning_tilt)
                                .setFirstActionColor(R.color.gray2)
                                .setFirstActionTitle(getString(R.string.dialog_negative))
                                .setSecondActionColor(R.color.dialog_main_color)
                                .setSecondActionTitle(getString(R.string.dialog_positive));

                        ApproveShowDialog dialog = ApproveShowDialog.getNewIntent(params, (dialogView, model, requestId) -> {
                            // Conclusion "0" with "审核退回" marks the task as returned.
                            submitApprove(mTaskId, model.getInputContent(), "0", "审核退回");
                        });
                        dialog.show(getParentFragmentManager(), "");
                    }
                }
                break;
            case R.id.btnAction2:
                // Unlike the first button, this branch also requires recordModel to be present
                // before reading its status.
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(recordModel)) {
                    if ("dolist".equals(type)) {
                        if ("1".equals(recordModel.getBpmStatus())) {
                            // Status "1" opens the shared function activity in edit mode for this
                            // id; this fragment stays, and onResume reloads when the user returns.
                            context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.mental_health_change_grade_level_edit))
                                    .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_EDIT")
                                    .putExtra("id", mId)
                            );
                        } else {
                            // Any status other than "1" lands here, which in practice is status
                            // "2", the only other status for which setViews shows this button.
                            DialogBuilderParams params = new DialogBuilderParams()
                                    .setDialogTitle("撤回确认")
                                    .setDialogContentDescription("确定撤回上报吗？")
                                    .setShowInput(false)
                                    .setFirstActionColor(R.color.gray2)
                                    .setFirstActionTitle(getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.dialog_main_color)
                                    .setSecondActionTitle(getString(R.string.dialog_positive));

                            // The withdraw dialog shows no input, so the callback's input is
                            // ignored and only mId is withdrawn.
                            RefuseShowDialog dialog = RefuseShowDialog.getNewIntent(params, (dialogView, input, requestId) -> {
                                deleteInfo(mId);
                            });
                            dialog.show(getParentFragmentManager(), "");
                        }
                    } else if ("do".equals(type)) {
                        // Approval also asks for an opinion, with the content aligned to the start
                        // and a blue title background.
                        DialogBuilderParams params = new DialogBuilderParams()
                                .setDialogTitle("审批确认")
                                .setShowInput(true)
                                .setInputHint("请输入审批意见")
                                .setShowContentDescription(false)
                                .setDialogContentAlign("start")
                                .setDialogTitleBackground(R.drawable.shape_dialog_gradient_blue_top_background)
                                .setDialogTitleStatusImage(R.drawable.ic_check_beyond)
                                .setFirstActionColor(R.color.gray2)
                                .setFirstActionTitle(getString(R.string.dialog_negative))
                                .setSecondActionColor(R.color.dialog_main_color)
                                .setSecondActionTitle(getString(R.string.dialog_positive));

                        ApproveShowDialog dialog = ApproveShowDialog.getNewIntent(params, (dialogView, model, requestId) -> {
                            // Conclusion "1" with "审核通过" marks the task as approved.
                            submitApprove(mTaskId, model.getInputContent(), "1", "审核通过");

                        });
                        dialog.show(getParentFragmentManager(), "");
                    }
                }
                break;
        }
    }

    /**
     * Creates the fragment with the three argument keys initConstants expects; taskId is only read
     * when type is "do".
     */
    public static ChangeStudentGradeLevelDetailFragment getNewInstance(String type, String id, String taskId) {
        Bundle bundle = new Bundle();
        ChangeStudentGradeLevelDetailFragment fragment = new ChangeStudentGradeLevelDetailFragment();
        bundle.putString("type", type);
        bundle.putString("id", id);
        bundle.putString("TASK_ID", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
