/*
 * Loads one weekly assessment record by the id passed in the arguments, shows its fields, and
 * offers actions chosen by the record's bpmStatus. onViewCreated reads the arguments and the
 * activity-scoped MentalViewModel, hides the action and flow sections, and then requests the
 * record. setViews fills the labels, stores the record in uploadListModel, decides which buttons
 * and process history to reveal, and may load the approval history. Button clicks are confirmed in
 * a dialog and then delete, report or withdraw the record through HTTP calls that carry the view
 * model's token. Every action reads the shared uploadListModel, and each one that succeeds
 * finishes the host activity if the fragment is still attached.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.content.Context;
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.NoticeStatusDialog;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ProcessHistoryAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.FlowModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class WeekNoAddDetailFragment extends Fragment {

    private Context context;
    private ProcessHistoryAdapter mProcessAdapter;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llFlow)
    LinearLayout llFlow;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity. It supplies the X-Access-Token header for every request and carries the
     * confirmation result that triggers a delete.
     */
    private MentalViewModel viewModel;
    private SharedPreferences preferences;

    public WeekNoAddDetailFragment() {
    }
    /**
     * Both are read from the arguments in initConstants; mDetailId stays null when no arguments
     * were set.
     */
    private String type,mDetailId;
    /**
     * Null until the detail request succeeds; the click handler returns early while it is empty,
     * so no action can run before the record has loaded.
     */
    private WeekUploadListModel uploadListModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mental_health_approve_no_add_detail, container, false);
        // Must run before any @BindView field is touched; initViews relies on it having run.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        // Runs after initConstants and initViews: the request needs the view model's token and
        // mDetailId, and its response writes into views that are already configured.
        getWeekAssessmentDetail(mDetailId);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // requireActivity() scopes the view model to the host activity, so a dialog shown from
        // this fragment can report back through the same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        if (getArguments() != null){
            type = getArguments().getString("type");
            mDetailId = getArguments().getString("id");
        }
    }

    private void initViews() {
        // Both sections start hidden; only setViews reveals them, once bpmStatus is known, so a
        // failed load leaves no actions on screen.
        bottomAction.setVisibility(View.GONE);
        llFlow.setVisibility(View.GONE);
        btnAction1.setText("删除");
        btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
        btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
        btnAction2.setText(R.string.mental_health_upload);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // Vertical scrolling is switched off, so the history list does not scroll inside the page.
        detailFlowRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mProcessAdapter = new ProcessHistoryAdapter(context);
        detailFlowRv.setAdapter(mProcessAdapter);
        // Tapping a history entry opens a dialog showing that step's remarks.
        mProcessAdapter.setOnItemClickListener((view, model, position) -> {
            new MaterialDialog.Builder(context)
                    .title("审批意见")
                    .content(model.getRemarks())
                    .positiveText(R.string.dialog_positive)
                    .build()
                    .show();
        });

        // Tied to the view lifecycle owner, so it stops observing once the view is destroyed. Only
        // the "Delete" value acts; it is the same action string handed to NoticeStatusDialog in
        // onClickView.
        viewModel.getActionCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("Delete".equals(action)) {
                    deleteCheckInfo(uploadListModel.getId());
                }
            }
        });
    }

    /*  周数据  */
    private void getWeekAssessmentDetail(String id) {
        // The id is appended as a path segment, e.g. id "42" gives a URL ending in
        // "m/week_assessment_by_id/42".
        String url = ApiService.getMentalHealthUrl("m/week_assessment_by_id/") + id;
        KLog.d(url);
        OkHttpUtils
                .get()
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String responseMsg, int id) {
                        try {
                            KLog.json("-------->", responseMsg);
                            // The TypeToken keeps the generic type, so the result is deserialized
                            // as a WeekUploadListModel even though the JBaseResponse variable is
                            // raw.
                            JBaseResponse baseResponse = GsonUtils.fromJson(responseMsg, new TypeToken<JBaseResponse<WeekUploadListModel>>() {
                            }.getType());
                            // The screen is filled only when the server reports success and
                            // returns a non-empty result; otherwise the sections stay hidden.
                            // Parse errors are caught and only printed.
                            if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty((WeekUploadListModel) baseResponse.getResult())) {
                                setViews((WeekUploadListModel) baseResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * uploadListModel is assigned here and nowhere else, so every later action works on the last
     * record shown.
     */
    private void setViews(WeekUploadListModel result) {
        if (EmptyUtil.isNullOrEmpty(result)) {
            return;
        }
        uploadListModel = result;
        try {
            // Each label falls back to "-" when the value is null or empty, so no empty field is
            // left on screen.
            tvTerm.setText(EmptyUtil.isNullOrEmpty(result.getSemesterId_dictText()) ? "-" : result.getSemesterId_dictText());
            tvWeek.setText(EmptyUtil.isNullOrEmpty(result.getWeekId_dictText()) ? "-" : result.getWeekId_dictText());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(result.getFacultyId_dictText()) ? "-" : result.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(result.getClassesId_dictText()) ? "-" : result.getClassesId_dictText());
            tvRemark.setText(!EmptyUtil.isNullOrEmpty(result.getReportRemark()) ? result.getReportRemark() : "-");

            // Status "1" shows both buttons and keeps the history hidden; no history request is
            // made.
            if ("1".equals(result.getBpmStatus())) {    //能上报、删除
                bottomAction.setVisibility(View.VISIBLE);
                llFlow.setVisibility(View.GONE);
            } else if ("2".equals(result.getBpmStatus())) {//可以撤回
                bottomAction.setVisibility(View.VISIBLE);
                btnAction1.setVisibility(View.GONE);
                btnAction2.setText(R.string.base_recall);
                llFlow.setVisibility(View.VISIBLE);
                getProcessHistory(result.getId(),"");
            } else if ("6".equals(result.getBpmStatus())) { //能上报、删除
                bottomAction.setVisibility(View.VISIBLE);
                llFlow.setVisibility(View.VISIBLE);
                getProcessHistory(result.getId(),"");
            } else {
                //不能做任何操作
                llFlow.setVisibility(View.VISIBLE);
                bottomAction.setVisibility(View.GONE);
                getProcessHistory(result.getId(),"");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the adapter with approval steps for a record. Every caller passes the record id as
     * businessKey and an empty processInstanceId.
     */
    private void getProcessHistory(String businessKey, String processInstanceId) {
        String url = ApiService.getMentalHealthUrl("act/task/process_history");
        KLog.d(url);
        // Both query parameters are always sent, so processInstanceId goes out as an empty value.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("businessKey", businessKey)
                .addParams("processInstanceId", processInstanceId)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String responseMsg, int id) {
                        try {
                            KLog.json("-------->", responseMsg);
                            JBaseResponse baseResponse = GsonUtils.fromJson(responseMsg, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                            }.getType());
                            // getRecordsX() from the paged result becomes the adapter's list. On
                            // failure or an empty result the list keeps its earlier contents.
                            if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty((BasePageModel) baseResponse.getResult())) {
                                mProcessAdapter.setInfoList(((BasePageModel<ProcessHistoryModel>) baseResponse.getResult()).getRecordsX());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //删除心理周摸档案
    private void deleteCheckInfo(String id) {
        // Sends an HTTP DELETE with the id as the last path segment. It is reached only through
        // the "Delete" action in the view model.
        String url = ApiService.getMentalHealthUrl("m/delete_assessment_info/") + id;
        KLog.d(url);
        // The progress dialog is cancelled in both callbacks, so it closes on network errors and
        // on responses.
        ToolUtils.showProgressDialog(context, "删除中...");
        OkHttpUtils
                .delete()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String responseMsg, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", responseMsg);
                            JBaseResponse baseResponse = GsonUtils.fromJson(responseMsg, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server's message is shown whatever the outcome; only success
                            // closes the screen.
                            ToastUtils.show(baseResponse.getMessage());
                            if (baseResponse.getSuccess()){
                                // getActivity() can be null if the fragment was detached before
                                // the response arrived, so finish() is guarded.
                                if (getActivity() != null){
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //上报心理周摸档案
    private void updateProgress(String id) {
        // Reports the record by posting a FlowModel as JSON, which asks the server to start the
        // flow named by the flow code for the given ids.
        String url = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");
        KLog.d(url);
        FlowModel flowModel = new FlowModel();
        // setIds receives the single record id from uploadListModel.
        flowModel.setIds(id);
        flowModel.setFlowCode("dev_psychology_assessment_002");
        flowModel.setFormUrl("/psychology/assessment/week/AddWeekAssessmentForm.vue");
        // Unlike in deleteCheckInfo, a parse failure here also shows the server-error toast,
        // because the catch block shows it as well as printing the trace.
        ToolUtils.showProgressDialog(getActivity(), getString(R.string.dialog_uploading_please_wait));
        String json = GsonUtils.toJson(flowModel);
        KLog.json(json);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        OkHttpUtils
                .postString()
                .url(url)
                .content(GsonUtils.toJson(flowModel))
                .mediaType(mediaType)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String responseMsg, int id) {
                        try {
                            // The dialog is cancelled before the response is parsed.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", responseMsg);
                            JBaseResponse baseResponse = GsonUtils.fromJson(responseMsg, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(baseResponse.getMessage());
                            if (baseResponse.getSuccess()) {
                                if (getActivity() != null){
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Withdraws a report with a DELETE to "m/withdraw_report/" plus the id. It is reached only
     * from the confirmation dialog for status "2".
     */
    private void deleteUploadInfo(String id) {
        String url = ApiService.getMentalHealthUrl("m/withdraw_report/") + id;
        KLog.d(url);
        // Cancelled in both callbacks, as in the other actions.
        ToolUtils.showProgressDialog(getActivity(), "撤回中...");
        OkHttpUtils
                .delete()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String responseMsg, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", responseMsg);
                            JBaseResponse baseResponse = GsonUtils.fromJson(responseMsg, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            ToastUtils.show(baseResponse.getMessage());
                            // A successful withdrawal closes the host activity; a failure only
                            // shows the message and leaves the screen open.
                            if (baseResponse.getSuccess()) {
                                if (getActivity() != null){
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
     * ButterKnife routes both buttons here through its debouncing listener.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btnAction1://删除
                // Returns early when ToolUtils.isFastClickAction reports false or the record has
                // not loaded yet, so no dialog opens without uploadListModel.
                if (!ToolUtils.isFastClickAction(v) || EmptyUtil.isNullOrEmpty(uploadListModel)) {
                    return;
                }
                // The confirmation dialog is given the action "Delete"; the actual delete happens
                // in the observer set up in initViews, not here.
                NoticeStatusDialog.getNewIntent("是否确认删除","是否要删除周摸排信息","删除","Delete","center",0).show(getParentFragmentManager(),"");
                break;
            case R.id.btnAction2://上报或撤回
                if (!ToolUtils.isFastClickAction(v) || EmptyUtil.isNullOrEmpty(uploadListModel)) {
                    return;
                }
                // Status "1" or "6" confirms and then reports. Status "2" confirms and then
                // withdraws. Any other status does nothing; in that case the button bar is hidden
                // anyway.
                if ("1".equals(uploadListModel.getBpmStatus()) || "6".equals(uploadListModel.getBpmStatus())) {
                    MaterialDialog submitDialog = new MaterialDialog.Builder(context)
                            .title("您确定要上报吗？")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction type) {
                                    updateProgress(uploadListModel.getId());
                                }
                            }).positiveText(R.string.dialog_positive)
                            .negativeText(R.string.dialog_negative)
                            .build();
                    submitDialog.show();
                } else if ("2".equals(uploadListModel.getBpmStatus())) {
                    MaterialDialog submitDialog = new MaterialDialog.Builder(context)
                            .title("您确定要撤回上报吗？")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction type) {
                                    deleteUploadInfo(uploadListModel.getId());
                                }
                            }).positiveText(R.string.dialog_positive)
                            .negativeText(R.string.dialog_negative)
                            .build();
                    submitDialog.show();
                }
                break;
        }
    }
    /**
     * 创建带 type 和 id 参数的 fragment
     */
    public static WeekNoAddDetailFragment getNewInstance(String type,String id) {
        Bundle args = new Bundle();
        WeekNoAddDetailFragment fragment = new WeekNoAddDetailFragment();
        args.putString("type", type);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
}
