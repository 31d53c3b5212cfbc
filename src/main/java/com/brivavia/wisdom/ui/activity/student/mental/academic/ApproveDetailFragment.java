/*
 * Shows one academic-difficulty assessment record for approval: the student's basic details, the
 * assessment fields, the student's evaluation results and the approval process history.
 * initConstants reads the ids passed through getNewInstance. onViewCreated then starts two
 * independent GET requests, one for the assessment by id and one for the process history, and both
 * send the token from the activity-scoped MentalViewModel. When the assessment arrives,
 * setCheckDetailViews fills the views and only then requests the evaluation result list, because
 * that query needs the student number from the assessment. Server errors show a toast; parse or
 * view errors are only logged and leave the views as they were.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ProcessHistoryAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.TestResultTitleListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TextPasswordTransformationMethod;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//审批-学业困难处理-详情
public class ApproveDetailFragment extends Fragment {

    /**
     * Obtained through requireActivity(), so it is the host activity's instance. Every request
     * takes its token from it, and the evaluation detail intent takes the term id and student info
     * from it.
     */
    private MentalViewModel viewModel;
    /**
     * Opened on the private "info" preferences file in initConstants.
     */
    private SharedPreferences preferences;
    /**
     * The host activity, taken in initConstants. Adapters, intents and dialogs are built with it,
     * so it must be set before initViews runs.
     */
    private Context context;

    /**
     * Hidden in initViews, so both action buttons inside it stay off screen even though their text
     * and styles are set.
     */
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Lists the student's evaluation results, filled by getTestResultList once the assessment
     * detail has been loaded.
     */
    @BindView(R.id.testResultRecyclerView)
    RecyclerView testResultRecyclerView;
    private TestResultTitleListAdapter mTestAdapter;


    /**
     * Eye icon for the name row. onClickView sets it to ic_show when the name is revealed and to
     * ic_conceal when it is masked.
     */
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    /**
     * Eye icon for the student number row, switched in onClickView in the same way as
     * ivStudentName.
     */
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;//筛查结果

    @BindView(R.id.tvIssueFact)
    TextView tvIssueFact;//问题事实
    @BindView(R.id.tvAssessmentRemark)
    TextView tvAssessmentRemark;//评估备注


    @BindView(R.id.tvFocusLevel)
    TextView tvFocusLevel;//关注程度
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;//关注程度-心理辅导员
    /**
     * Whole helper block; setCheckDetailViews hides it rather than showing a placeholder when
     * there is no helper.
     */
    @BindView(R.id.llHelper)
    LinearLayout llHelper;//帮扶人信息
    @BindView(R.id.tvHelper)
    TextView tvHelper;//帮扶人信息-帮扶人
    @BindView(R.id.tvIntervention)
    TextView tvIntervention;//干预或辅导


    @BindView(R.id.tvReportRemark)
    TextView tvReportRemark;

    @BindView(R.id.cvCheckResult)
    CardView cvCheckResult;
    @BindView(R.id.cvFocusLevel)
    CardView cvFocusLevel;

    /**
     * Row holding the meeting level, shown or hidden by meetingFlag in setCheckDetailViews.
     */
    @BindView(R.id.llMeetingValue)
    LinearLayout llMeetingValue;
    @BindView(R.id.tvMeeting)
    TextView tvMeeting;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;

    /**
     * Approval process history list, filled by getProcessHistory; tapping an item shows that
     * step's remarks.
     */
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;

    /**
     * Assessment id. It is the path segment of the detail URL and the businessKey of the process
     * history query.
     */
    private String mCheckId;
    private String type;
    private String mPersonId;
    /**
     * Process instance id, sent with the process history query.
     */
    private String mProcessId;
    private ProcessHistoryAdapter mProcessAdapter;

    /**
     * The framework recreates fragments through this empty constructor, so values must arrive in
     * the argument bundle built by getNewInstance.
     */
    public ApproveDetailFragment() {

    }

    /**
     * The bundle keys written here must match the ones initConstants reads; a mismatched key
     * leaves that field null. Arguments are kept across recreation, which constructor parameters
     * would not be.
     */
    public static ApproveDetailFragment getNewInstance(final String type,String mPersonId,String mCheckId,String mProcessId) {
        final Bundle args = new Bundle();
        final ApproveDetailFragment fragment = new ApproveDetailFragment();
        args.putString("type", type);
        args.putString("personId", mPersonId);
        args.putString("Check_ID", mCheckId);
        args.putString("PROCESS_ID", mProcessId);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mental_health_centralize_approve_detail, container, false);
        // Binds the @BindView fields and the @OnClick handler to the inflated root; every view
        // field is null until this runs.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initConstants sets context, viewModel and the ids that initViews and both
        // requests read.
        initConstants();
        initViews();
        // The detail and history requests run independently and may complete in either order,
        // since each fills only its own views.
        getCheckDetail();
        getProcessHistory(mCheckId,mProcessId);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // Scoped to the activity, so this fragment reads the same state the activity and its other
        // fragments use.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

        // With no arguments all four fields stay null and the requests below still run with those
        // null values.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            mPersonId = getArguments().getString("personId");
            mCheckId = getArguments().getString("Check_ID");
            mProcessId = getArguments().getString("PROCESS_ID");
        }
    }

    /**
     * 初始化 VIEW
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        // With the container gone, the button setup below only takes effect if bottomAction is
        // made visible elsewhere.
        bottomAction.setVisibility(View.GONE);
        btnAction1.setText("删除");
        btnAction1.setVisibility(View.GONE);
        btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
        btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
        btnAction2.setText(R.string.dialog_positive);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // Turning off vertical scrolling makes the list lay out all its items inside the outer
        // page instead of scrolling on its own.
        testResultRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        testResultRecyclerView.setAdapter(mTestAdapter = new TestResultTitleListAdapter(context));
        // Tapping a result opens MentalBaseFunctionActivity in evaluation detail mode, passing the
        // view model's term id and student info plus the tapped result under "EVALUTION_INFO".
        mTestAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TestResultListModel>() {
            @Override
            public void onItemClick(final View itemView, final TestResultListModel item, final int position) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_test_result_detail))
                        .putExtra("type", "INTENT_VALUE_EVALUATION_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("info", viewModel.getStudentInfo())
                        .putExtra("EVALUTION_INFO", item)
                );
            }
        });
        // Same non-scrolling layout as the result list, so the full history shows within the page.
        detailFlowRv.setLayoutManager(new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        detailFlowRv.setAdapter(mProcessAdapter = new ProcessHistoryAdapter(context));
        mProcessAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ProcessHistoryModel>() {
            @Override
            public void onItemClick(View itemView, ProcessHistoryModel item, int position) {
                // Shows the remarks of the tapped history step in a dialog with a single positive
                // button.
                new MaterialDialog.Builder(context)
                        .title("审批意见")
                        .content(item.getRemarks())
                        .positiveText(R.string.dialog_positive)
                        .build().show();
            }
        });

        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed even if the fragment instance lives on.
        viewModel.getActionCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(final String s) {
                try {
                    if ("Delete".equals(s)) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取评估记录
     * @param studentNumber
     * @param termId
     */
    private void getTestResultList(String studentNumber, final String termId) {
        // Evaluation result list endpoint, queried with the student number as keyWord.
        final String url = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("keyWord", studentNumber)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
                        try {
                            // The anonymous TypeToken keeps the nested generic type, so Gson
                            // builds JBaseResponse<BasePageModel<TestResultListModel>>. A
                            // malformed body throws here and is only logged.
                            final JBaseResponse<BasePageModel<TestResultListModel>> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                            }.getType());
                            // The list is replaced only on success with a non-empty result;
                            // otherwise the adapter keeps whatever it showed before.
                            if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(data.getResult())) {
                                mTestAdapter.setInfoList(data.getResult().getRecordsX());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Holds the last non-empty result handed to setCheckDetailViews.
     */
    private CheckDetailModel checkDetailModel;
    //获取首页-心灵关注-学业困难-排查管理详情
    private void getCheckDetail() {
        // The id is appended directly as the last path segment; for example, id "abc" gives
        // ".../m/focus_assessment_by_id/abc".
        final String url = ApiService.getMentalHealthUrl("m/focus_assessment_by_id/") + mCheckId;
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Call call, final Exception e, final int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(final String response, final int id) {
                        try {
                            KLog.json("-------->", response);
                            final JBaseResponse<CheckDetailModel> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CheckDetailModel>>() {
                            }.getType());
                            // Views are filled only when the flag is true and a result is present;
                            // any other response leaves the fields at their layout defaults.
                            if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(data.getResult())) {
                                setCheckDetailViews(data.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setCheckDetailViews(CheckDetailModel result){
        // Guards every caller against an empty result, although the detail callback already checks
        // this.
        if (EmptyUtil.isNullOrEmpty(result)){
            return;
        }
        try {
            // Stored before any view work, so it is kept even if a later setter throws.
            checkDetailModel = result;
            // Chained here because the evaluation query is keyed by this record's student number,
            // which is not known until the detail arrives.
            getTestResultList(result.getStuNumber(),viewModel.getTermId());

            //基本信息
            tvName.setText(EmptyUtil.isNullOrEmpty(result.getRealname())?"-":result.getRealname());
            // The name starts masked: a password input type plus the custom transformation. The
            // typeface is reset because password input types can switch a TextView to monospace.
            tvName.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
            tvName.setTypeface(Typeface.DEFAULT);
            // Every text field below shows "-" when its value is empty, so no row is left blank.
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(result.getStuNumber())?"-":result.getStuNumber());
            tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The student number is masked with the no-argument transformation, while the name
            // uses the one built with 1.
            tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
            tvStudentNo.setTypeface(Typeface.DEFAULT);
            tvGender.setText(EmptyUtil.isNullOrEmpty(result.getSex_dictText())?"-":result.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(result.getPhone())?"-":result.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(result.getFacultyId_dictText())?"-":result.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(result.getClassesId_dictText())?"-":result.getClassesId_dictText());
            tvTerm.setText(EmptyUtil.isNullOrEmpty(result.getSemesterId_dictText())?"-":result.getSemesterId_dictText());
            tvCheckResult.setText(EmptyUtil.isNullOrEmpty(result.getResult_dictText())?"-":result.getResult_dictText());//结果
            //问题或事实
            tvIssueFact.setText(EmptyUtil.isNullOrEmpty(result.getProblem())?"-":result.getProblem());
            //干预或辅导
            tvIntervention.setText(EmptyUtil.isNullOrEmpty(result.getMeasures())?"-":result.getMeasures());
            //评估备注
            tvAssessmentRemark.setText(EmptyUtil.isNullOrEmpty(result.getAssessmentRemark()) ? "-" : result.getAssessmentRemark());
            //关注程度
            tvFocusLevel.setText(EmptyUtil.isNullOrEmpty(result.getGradeLevel_dictText())?"-":result.getGradeLevel_dictText());

            //帮扶人信息
            if (!EmptyUtil.isNullOrEmpty(result.getHelper_dictText())){
                // Unlike the other fields, the helper row is removed entirely when there is no
                // helper text.
                llHelper.setVisibility(View.VISIBLE);
                tvHelper.setText(result.getHelper_dictText());
            }else {
                llHelper.setVisibility(View.GONE);
            }
            //已发起班级会议
            tvMeeting.setText(EmptyUtil.isNullOrEmpty(result.getMeetingFlag_dictText())?"-":result.getMeetingFlag_dictText());
            //已发起班级会议-不为否才有会议级别
            if ("0".equals(result.getMeetingFlag())){
                // Only the exact string "0" hides the level row. For example, a flag of "1" or
                // null shows it, and the row then reads "-" if the level text is empty.
                llMeetingValue.setVisibility(View.GONE);
            }else {
                llMeetingValue.setVisibility(View.VISIBLE);
            }
            // The level text is filled even when its row is hidden, so showing the row later needs
            // no extra update.
            tvMeetingLevel.setText(EmptyUtil.isNullOrEmpty(result.getMeetingLevel_dictText())?"-":result.getMeetingLevel_dictText());

            //上报备注
            tvReportRemark.setText(EmptyUtil.isNullOrEmpty(result.getReportRemark()) ? "-" : result.getReportRemark());
        }catch (Exception e){
            // Any exception from a getter or setter stops the remaining fields from being filled.
            // Fields set before it keep their new values.
            e.printStackTrace();
        }
    }

    //获取流程历史
    private void getProcessHistory(String businessKey, String processInstanceId){
        // History is keyed by the assessment id as businessKey together with the process instance
        // id, both read from the arguments.
        final String url = ApiService.getMentalHealthUrl("act/task/process_history");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("businessKey",businessKey)
                .addParams("processInstanceId",processInstanceId)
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
                            final JBaseResponse<BasePageModel<ProcessHistoryModel>> data = GsonUtils.fromJson(response, new
                                    TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {}.getType());
                            if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(data.getResult())) {
                                // Replaces the history list on success with a non-empty page;
                                // failures leave it unchanged.
                                mProcessAdapter.setInfoList(data.getResult().getRecordsX());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * One handler for six view ids. llStudentNameContent and llStudentNo are the tappable rows
     * that reveal or mask the name and the student number.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.cvCheckResult, R.id.cvFocusLevel, R.id.llStudentNameContent,
            R.id.llStudentNo})
    public void onClickView(final View v) {
        switch (v.getId()) {
            case R.id.btnAction1:
                // When ToolUtils.isFastClickAction reports true, the click returns at once.
                if (ToolUtils.isFastClickAction(v)) {
                    return;
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(v)) {
                    return;
                }
                break;
            case R.id.llStudentNameContent:
                // The masked state uses TYPE_CLASS_TEXT|TYPE_TEXT_VARIATION_PASSWORD, which never
                // equals TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone. So the first tap takes the
                // else branch and reveals the name; the revealed state stores that exact value, so
                // the next tap masks it again.
                if (tvName.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentName.setImageResource(R.mipmap.ic_conceal);
                    tvName.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
                    tvName.setTypeface(Typeface.DEFAULT);
                }else {
                    ivStudentName.setImageResource(R.mipmap.ic_show);
                    // The typeface is not reset when revealing, only when masking.
                    tvName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            case R.id.llStudentNo:
                // Same two-state toggle as the name row, using the student number's own masking
                // transformation.
                if (tvStudentNo.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentNo.setImageResource(R.mipmap.ic_conceal);
                    tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvStudentNo.setTypeface(Typeface.DEFAULT);
                }else {
                    ivStudentNo.setImageResource(R.mipmap.ic_show);
                    tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * registerForActivityResult requires. Cancel and any code other than RESULT_OK return
     * here.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // Reached only for RESULT_OK; the returned Intent can still be null, which the check below
        // separates.
        final Intent intent = result.getData();
        if (EmptyUtil.isNullOrEmpty(intent)) {

        } else {

        }
    });

}
