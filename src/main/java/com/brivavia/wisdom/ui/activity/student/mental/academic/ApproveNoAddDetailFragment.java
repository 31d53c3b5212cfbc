/*
 * Shows the details of one weekly assessment record together with its approval history, opened
 * through getNewInstance with a type, a record id and a process id. When the view is created, the
 * arguments are read, the activity-scoped MentalViewModel is fetched, the widgets and history list
 * are set up, and then two independent GET requests go out with the view model's token. One fills
 * the history adapter and the other fills the text fields; each response is parsed with Gson into
 * a JBaseResponse wrapper and applied only when the call succeeded with a non-empty result.
 * Network errors show a toast.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.content.Context;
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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ProcessHistoryAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 审批详情
 */
public class ApproveNoAddDetailFragment extends Fragment {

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

    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private Context context;
    private SharedPreferences preferences;
    private MentalViewModel viewModel;
    private String type;
    private ProcessHistoryAdapter mProcessAdapter;          // 审批流程列表

    /**
     * Used both as the last path segment of the detail URL and as the businessKey parameter of the
     * history request; it stays null if no arguments were set.
     */
    private String mCheckId;            // 调查id
    private String mProcessId;          // 流程id


    public ApproveNoAddDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mental_health_approve_no_add_detail, container, false);

        // ButterKnife.bind creates ApproveNoAddDetailFragment_ViewBinding for this fragment, which
        // fills the @BindView fields and attaches the button listeners; those fields are null
        // before this call.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initConstants supplies the token and ids, and initViews creates
        // mProcessAdapter, which the history response writes into, so both must run before either
        // request starts.
        initConstants();
        initViews();

        // 获取流转历史
        getProcessHistory(mCheckId, mProcessId);
        // 获取调查详情
        getWeekAssessmentDetail(mCheckId);
    }

    /**
     * 初始化变量
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // Scoped to the host activity, so this fragment shares one MentalViewModel instance with
        // other fragments of that activity; the token for both requests comes from it.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        if (getArguments() != null) {
            type = getArguments().getString("type");

            // These keys must match those written in getNewInstance exactly; a fragment created
            // any other way leaves both ids null.
            mCheckId = getArguments().getString("Check_ID");
            mProcessId = getArguments().getString("PROCESS_ID");
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // Hiding the container hides both buttons whatever their own visibility, so the button
        // setup below only shows if bottomAction is made visible.
        bottomAction.setVisibility(View.GONE);
        btnAction1.setText("删除");
        btnAction1.setVisibility(View.GONE);
        btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
        btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
        btnAction2.setText(R.string.dialog_positive);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // The layout manager reports that it cannot scroll vertically, so the list does not take
        // vertical scroll gestures itself.
        detailFlowRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        detailFlowRv.setAdapter(mProcessAdapter = new ProcessHistoryAdapter(context));
        // Tapping a history entry opens a dialog whose content is that entry's remarks, with a
        // single confirm button.
        mProcessAdapter.setOnItemClickListener((view, model, position) -> {
            new MaterialDialog.Builder(context)
                    .title("审批意见")
                    .content(model.getRemarks())
                    .positiveText(R.string.dialog_positive)
                    .build().show();
        });
    }

    /**
     * 获取调查内容
     */
    private void getWeekAssessmentDetail(String checkId) {
        // The record id is appended directly to the path, so id "42" gives
        // ".../m/week_assessment_by_id/42", and a null id becomes the text "null".
        String url = ApiService.getMentalHealthUrl("m/week_assessment_by_id/") + checkId;
        KLog.d(url);

        OkHttpUtils.get()
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any parse failure is caught and only printed, so a malformed body leaves
                        // the screen unchanged with no message to the user.
                        try {
                            // The anonymous TypeToken subclass keeps the generic arguments, so
                            // Gson builds a WeekUploadListModel inside the wrapper instead of a
                            // plain map.
                            Type type = new TypeToken<JBaseResponse<WeekUploadListModel>>(){}.getType();

                            JBaseResponse<WeekUploadListModel> responseValue = GsonUtils.fromJson(response, type);

                            if (responseValue.getSuccess() && !EmptyUtil.isNullOrEmpty(responseValue.getResult())) {
                                setViews(responseValue.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置调查内容
     * @param model     要设置的模型数据
     */
    private void setViews(WeekUploadListModel model) {
        // Each field shows "-" when its value is null or empty per EmptyUtil, so a record with no
        // remark shows "-" rather than a blank line.
        if (EmptyUtil.isNullOrEmpty(model)) return;

        try {
            tvTerm.setText(EmptyUtil.isNullOrEmpty(model.getSemesterId_dictText()) ? "-" : model.getSemesterId_dictText());
            tvWeek.setText(EmptyUtil.isNullOrEmpty(model.getWeekId_dictText()) ? "-" : model.getWeekId_dictText());

            tvDepartment.setText(EmptyUtil.isNullOrEmpty(model.getFacultyId_dictText()) ? "-" : model.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(model.getClassesId_dictText()) ? "-" : model.getClassesId_dictText());

            tvRemark.setText(EmptyUtil.isNullOrEmpty(model.getReportRemark()) ? "-" : model.getReportRemark());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取审批流程列表
     * @param keyId         业务Id
     * @param processId     流程Id
     */
    private void getProcessHistory(String keyId, String processId) {
        // Unlike the detail request, the ids go in as the query parameters businessKey and
        // processInstanceId.
        String url = ApiService.getMentalHealthUrl("act/task/process_history");
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addParams("businessKey", keyId)
                .addParams("processInstanceId", processId)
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

                            Type type = new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>(){}.getType();

                            JBaseResponse<BasePageModel<ProcessHistoryModel>> responseValue = GsonUtils.fromJson(response, type);

                            if (responseValue.getSuccess() && !EmptyUtil.isNullOrEmpty(responseValue.getResult())) {
                                // The adapter receives the records of the returned page through
                                // getRecordsX; no further pages are requested here.
                                mProcessAdapter.setInfoList(responseValue.getResult().getRecordsX());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Clicks from both action buttons arrive here through the binding class and are told apart by
     * view id; each branch passes the view to ToolUtils.isFastClickAction.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btnAction1:          // 删除
                ToolUtils.isFastClickAction(v);
                break;
            case R.id.btnAction2:          // 确定
                ToolUtils.isFastClickAction(v);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the three strings with setArguments under the keys initConstants reads, so the
     * framework can restore them when it recreates the fragment, which constructor arguments would
     * not allow.
     */
    public static ApproveNoAddDetailFragment getNewInstance(String type, String checkId, String processId) {
        final Bundle args = new Bundle();
        final ApproveNoAddDetailFragment fragment = new ApproveNoAddDetailFragment();

        args.putString("type", type);
        args.putString("Check_ID", checkId);
        args.putString("PROCESS_ID", processId);

        fragment.setArguments(args);
        return fragment;
    }
}
