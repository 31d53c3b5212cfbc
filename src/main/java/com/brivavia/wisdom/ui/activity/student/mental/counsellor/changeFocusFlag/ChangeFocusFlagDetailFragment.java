/*
 * Shows one focus-flag change record from the mental-health API and lets the user act on it
 * through its approval workflow. The host creates it with getNewInstance; initConstants reads the
 * arguments, and every onResume fetches the record and its approval history in two independent
 * requests. When the record arrives, setViews fills the text fields and picks which bottom buttons
 * to show from the type argument and the record's bpmStatus. Each button opens a confirmation
 * dialog and then sends one request carrying the token from the activity-scoped MentalViewModel.
 * On a successful response the server message is toasted and the host activity is finished.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag;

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

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;

public class ChangeFocusFlagDetailFragment extends Fragment {

    /**
     * These views are injected by ButterKnife in onCreateView and are null before it runs, so
     * nothing may touch them earlier.
     */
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
    @BindView(R.id.tvReason)
    TextView tvReason;
    /**
     * The two action buttons are reused for every mode. Their text, colour and visibility are set
     * in setViews, and onClickView reads type and bpmStatus again to decide what each press does.
     */
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * The bottom bar starts hidden in initViews and is shown only by setViews, so no action is
     * offered before a record has loaded.
     */
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    /**
     * The approval-history block is visible only while the last history response was successful
     * and had records.
     */
    @BindView(R.id.llFlowContent)
    LinearLayout llFlowContent;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    private ProcessHistoryAdapter mProcessAdapter;
    private Context context;
    private MentalViewModel viewModel;
    /**
     * Stays null until the first successful, non-empty detail response. The btnAction2 handler
     * checks it before doing anything.
     */
    private ChangeStudentGradeLevelDetailModel recordModel;
    /**
     * Only "do" and "dolist" produce action buttons; any other value, including null, keeps the
     * bottom bar hidden.
     */
    private String type;
    private int roleValue;
    /**
     * Serves as the record id for the detail, delete, withdraw and edit calls, and as the
     * businessKey for the history query.
     */
    private String mId;
    /**
     * Used only as the taskIds value when approving or rejecting in "do" mode.
     */
    private String mTaskId;
    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View parentView = inflater.inflate(R.layout.fragment_mental_health_change_focus_flag_detail, container, false);
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run before initViews, because initViews builds the layout manager,
        // adapter and dialogs with the context that initConstants assigns.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // The host activity serves as the context for dialogs, preferences, progress dialogs and
        // starting the edit screen.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoping the ViewModel to the activity gives this fragment the same MentalViewModel
        // instance as the activity's other fragments, and that is where the request token comes
        // from.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // Without arguments, type, mId and mTaskId stay null. The buttons then stay hidden, but
        // onResume still issues both requests with a null id.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mId = getArguments().getString("id");
            mTaskId = getArguments().getString("TASK_ID");
        }

        roleValue = JUtils.getDepartRoleType(context);
    }

    private void initViews() {
        // The bar is hidden here and made visible only from setViews, after a record has been
        // received.
        bottomAction.setVisibility(View.GONE);
        // The anonymous layout manager reports that it cannot scroll vertically, so the history
        // list never handles vertical scroll gestures itself.
        detailFlowRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        detailFlowRv.setAdapter(mProcessAdapter = new ProcessHistoryAdapter(context));
        // Tapping a history entry opens a simple dialog titled "approval opinion" that shows that
        // entry's remarks and has a single positive button.
        mProcessAdapter.setOnItemClickListener((view, model, index) -> new MaterialDialog.Builder(context)
                .title("审批意见")
                .content(model.getRemarks())
                .positiveText(R.string.dialog_positive)
                .build()
                .show());
        // The history block stays hidden until getProcessHistory returns at least one record.
        llFlowContent.setVisibility(View.GONE);
    }

    /**
     * description: 关注标记变更详情
     */
    private void getChangeGradeLevelDetail(String id) {
        // Sends a GET with the record id as a query parameter and the token header. A transport
        // error only shows a generic server toast.
        String url = ApiService.getMentalHealthUrl("change_focusflag/m/v1");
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
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken carries the full generic type, because Gson cannot
                            // recover JBaseResponse's parameter from the class alone.
                            JBaseResponse<ChangeStudentGradeLevelDetailModel> resultModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ChangeStudentGradeLevelDetailModel>>() {
                            }.getType());
                            // If the response is unsuccessful or its result is empty, recordModel
                            // and the screen keep whatever they showed before. A parse exception
                            // is caught and only printed.
                            if (resultModel.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(resultModel.getResult())) {
                                    recordModel = resultModel.getResult();
                                    setViews();
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * description: 更新页面
     */
    private void setViews() {
        try {
            // Each value goes through ToolUtils.getEmptyCheck before it is shown. The field block
            // is skipped when the record is empty, but the button logic below still runs.
            if (!EmptyUtil.isNullOrEmpty(recordModel)) {
                tvName.setText(ToolUtils.getEmptyCheck(recordModel.getRealname()));
                tvStudentNo.setText(ToolUtils.getEmptyCheck(recordModel.getStuNumber()));
                tvDepartment.setText(ToolUtils.getEmptyCheck(recordModel.getFacultyId_dictText()));
                tvClassName.setText(ToolUtils.getEmptyCheck(recordModel.getClassId_dictText()));
                tvTerm.setText(ToolUtils.getEmptyCheck(recordModel.getSemesterId_dictText()));
                tvReason.setText(ToolUtils.getEmptyCheck(recordModel.getReason()));
            }
            // In "do" mode btnAction1 is a red reject button and btnAction2 an approve button. In
            // "dolist" mode the buttons depend on bpmStatus: "1" gives delete plus
            // edit-and-report, "2" gives withdraw-report only, and any other status hides the bar.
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
                // btnAction1 is hidden first and shown again only in the status "1" branch, so for
                // status "2" only the withdraw button remains.
                btnAction1.setVisibility(View.GONE);
                btnAction2.setVisibility(View.VISIBLE);
                btnAction2.setBackgroundResource(R.drawable.selector_btn2);
                // recordModel is non-null here, because the only caller of setViews invokes it
                // after assigning a non-empty result.
                if ("1".equals(recordModel.getBpmStatus())) {
                    btnAction1.setVisibility(View.VISIBLE);
                    btnAction1.setText("删除");
                    btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
                    btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
                    btnAction2.setText("编辑并上报");
                } else if ("2".equals(recordModel.getBpmStatus())) {
                    btnAction2.setText("撤回上报");
                } else {
                    bottomAction.setVisibility(View.GONE);
                }
            } else {
                bottomAction.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * description: 撤回
     */
    private void deleteInfo(String id) {
        // Withdraws a reported record by sending a DELETE with a form body holding the id. It goes
        // to the withdraw sub-path, not to the path used by deleteById.
        String url = ApiService.getMentalHealthUrl("change_focusflag/m/v1/withdraw");
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .build();
        KLog.d(url);
        // The progress dialog opened here is closed in both callbacks, so it cannot outlive the
        // request on either path.
        ToolUtils.showProgressDialog(context, "撤回中...");
        OkHttpUtils
                .delete()
                .url(url)
                .requestBody(body)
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
                            // The dialog is cancelled first in the try block, so a later parse
                            // failure still removes it.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<Object> resultModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            // The server message is toasted whether or not the call succeeded.
                            // Only on success is the host activity closed, and the null check
                            // covers the fragment having detached while the request was in flight.
                            ToastUtils.show(resultModel.getMessage());
                            if (resultModel.getSuccess()) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so coming back from the edit screen refreshes the record
        // and its history. The two responses may arrive in either order, and each updates only its
        // own part of the screen.
        getChangeGradeLevelDetail(mId);
        getProcessHistory(mId);
    }

    /**
     * description: 查询审批记录
     */
    private void getProcessHistory(String businessKey) {
        String url = ApiService.getMentalHealthUrl("act/task/process_history");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("businessKey", businessKey)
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
                            JBaseResponse<BasePageModel<ProcessHistoryModel>> resultModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                            }.getType());
                            // The history block is shown only when the call succeeds and recordsX
                            // is non-empty; otherwise it is hidden. If a successful response has a
                            // null result, the exception is caught and the block keeps its
                            // previous visibility.
                            if (resultModel.getSuccess() && !EmptyUtil.isNullOrEmpty(resultModel.getResult().getRecordsX())) {
                                mProcessAdapter.setInfoList(resultModel.getResult().getRecordsX());
                                llFlowContent.setVisibility(View.VISIBLE);
                            } else {
                                llFlowContent.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * description: 上报至流程
     */
    private void updateProgress(String ids) {
        // Submits the given ids to a workflow start endpoint as JSON, with a fixed flow code and
        // form path. On success the activity finishes, as in the other actions.
        String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");
        KLog.d(url);
        FlowModel requestModel = new FlowModel();
        requestModel.setIds(ids);
        requestModel.setFlowCode("dev_psychology_change_focusflag_001");
        requestModel.setFormUrl("/psychology/changefocusflag/modules/ChangeFocusflagForm.vue");
        // The body is serialised once for the log and again for the request; both produce the same
        // JSON from the same model.
        KLog.json(GsonUtils.toJson(requestModel));
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils
                .postString()
                .url(url)
                .content(GsonUtils.toJson(requestModel))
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
                            JBaseResponse<Object> resultModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            ToastUtils.show(resultModel.getMessage());
                            if (resultModel.getSuccess()) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * description: 流程处理
     */
    private void submitApprove(String taskIds, String reason, String conclusion, String opStatus) {
        // Completes the given tasks in one call. Reject sends conclusion "0" with status text
        // "审核退回" ("review returned"), and approve sends "1" with "审核通过" ("review passed"). In both
        // cases the reason is whatever the user typed in the dialog.
        String url = ApiService.getMentalHealthUrl("act/task/one_click_complete/batch_handle");
        KLog.d(url);
        ProgressModel requestModel = new ProgressModel();
        requestModel.setReason(reason);
        requestModel.setConclusion(conclusion);
        requestModel.setOpStatus(opStatus);
        requestModel.setTaskIds(taskIds);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        KLog.json(GsonUtils.toJson(requestModel));
        OkHttpUtils
                .postString()
                .url(url)
                .content(GsonUtils.toJson(requestModel))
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
                            // The result type is declared as String here, unlike the Object used
                            // by the other actions, but only the success flag and message are
                            // read.
                            JBaseResponse<String> jBaseResponse = GsonUtils
                                    .fromJson(response, new TypeToken<JBaseResponse<String>>() {
                                    }.getType());
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * description: 删除
     */
    private void deleteById(String id) {
        // Deletes the record with a DELETE to the same path the detail GET reads from, sending the
        // id in a form body.
        String url = ApiService.getMentalHealthUrl("change_focusflag/m/v1");
        KLog.d(url);
        ToolUtils.showProgressDialog(context, "删除中...");
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .build();
        OkHttpUtils
                .delete()
                .url(url)
                .requestBody(body)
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
                            JBaseResponse<Object> resultModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            ToastUtils.show(resultModel.getMessage());
                            if (resultModel.getSuccess()) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Every action first requires ToolUtils.isFastClickAction to return true for the view, and
     * only then does it open a dialog.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                if (ToolUtils.isFastClickAction(view)) {
                    // In "do" mode btnAction1 is reject: a dialog with a text input whose confirm
                    // button sends the typed text as the rejection reason.
                    if ("do".equals(type)) {
                        // 驳回
                        ApproveShowDialog.getNewIntent(new DialogBuilderParams()
                                .setDialogTitle("驳回确认")
                                .setShowInput(true)
                                .setInputHint("请输入驳回意见")
                                .setDialogContentAlign("start")
                                .setShowContentDescription(false)
                                .setDialogTitleBackground(R.drawable.shape_dialog_gradient_red_top_background)
                                .setDialogTitleStatusImage(R.drawable.ic_warning_tilt)
                                .setFirstActionColor(R.color.gray2)
                                .setFirstActionTitle(getString(R.string.dialog_negative))
                                .setSecondActionColor(R.color.dialog_main_color)
                                .setSecondActionTitle(getString(R.string.dialog_positive)), (view12, model1, index1) -> {
                            // The second action of the dialog triggers this callback; mTaskId is
                            // passed unchanged from the fragment arguments.
                            submitApprove(mTaskId, model1.getInputContent(), "0", "审核退回");
                        }).show(getParentFragmentManager(), "");
                    } else if ("dolist".equals(type)) {
                        // In "dolist" mode btnAction1 is visible only for status "1", so the
                        // delete confirmation is the only path here.
                        if ("1".equals(recordModel.getBpmStatus())) {
                            ApproveShowDialog.getNewIntent(new DialogBuilderParams()
                                    .setDialogTitle("删除确认")
                                    .setShowInput(false)
                                    .setShowContentDescription(true)
                                    .setDialogContentDescription("您确定要删除吗？")
                                    .setDialogTitleBackground(R.drawable.shape_dialog_gradient_red_top_background)
                                    .setDialogTitleStatusImage(R.drawable.ic_warning_tilt)
                                    .setFirstActionColor(R.color.gray2)
                                    .setFirstActionTitle(getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.dialog_main_color)
                                    .setSecondActionTitle(getString(R.string.dialog_positive)), (view12, model1, index1) -> {
                                deleteById(mId);
                            }).show(getParentFragmentManager(), "");
                        }
                    }
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // Presses are ignored until a record has loaded, because the "dolist" branch
                    // reads its bpmStatus.
                    if (!EmptyUtil.isNullOrEmpty(recordModel)) {
                        if ("do".equals(type)) {
                            // 同意
                            ApproveShowDialog.getNewIntent(new DialogBuilderParams()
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
                                    .setSecondActionTitle(getString(R.string.dialog_positive)), (view12, model1, index1) -> {
                                // Approval mirrors the reject flow but sends conclusion "1", so
                                // the same endpoint either passes or returns the task.
                                submitApprove(mTaskId, model1.getInputContent(), "1", "审核通过");
                            }).show(getParentFragmentManager(), "");
                        } else if ("dolist".equals(type)) {
                            // Status "1" opens the edit screen for this id and leaves this
                            // fragment in place; onResume reloads it on return. Any other status
                            // reaching this point is "2", the only other status setViews shows
                            // this button for.
                            if ("1".equals(recordModel.getBpmStatus())) {
                                //编辑并上报
                                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.mental_health_change_focus_flag_edit))
                                        .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_EDIT")
                                        .putExtra("id", mId));
                            } else {
                                // The withdraw confirmation uses RefuseShowDialog without an input
                                // field, and confirming calls deleteInfo, which posts to the
                                // withdraw endpoint.
                                RefuseShowDialog.getNewIntent(new DialogBuilderParams()
                                        .setDialogTitle("撤回确认")
                                        .setDialogContentDescription("确定撤回上报吗？")
                                        .setShowInput(false)
                                        .setFirstActionColor(R.color.gray2)
                                        .setFirstActionTitle(getString(R.string.dialog_negative))
                                        .setSecondActionColor(R.color.dialog_main_color)
                                        .setSecondActionTitle(getString(R.string.dialog_positive)), (view12, model1, index1) -> {
                                    deleteInfo(mId);
                                }).show(getParentFragmentManager(), "");
                            }
                        }

                    }
                }
                break;
        }
    }

    /**
     * The bundle keys "type", "id" and "TASK_ID" must match the keys read in initConstants, or the
     * fragment loads with null values.
     */
    public static ChangeFocusFlagDetailFragment getNewInstance(String type, String id, String taskId) {
        Bundle bundle = new Bundle();
        ChangeFocusFlagDetailFragment fragment = new ChangeFocusFlagDetailFragment();
        bundle.putString("type", type);
        bundle.putString("id", id);
        bundle.putString("TASK_ID", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
