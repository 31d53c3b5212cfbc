/*
 * Shows one weekly check record of a student, fetched by id, and lets the user delete it, report
 * it or withdraw a report, depending on the record's workflow status. onViewCreated reads the
 * fragment arguments, wires two non-scrolling lists and the view-model observers, then requests
 * the record. The detail response fills the views and starts further requests for the student's
 * test results and, for most statuses, the approval history. The buttons act on uploadListModel,
 * which is set only after that response arrives, and on mDetailId from the arguments.
 * Confirmations go through dialogs, and a successful delete or withdraw closes the host activity.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.NoticeStatusDialog;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ProcessHistoryAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.TestResultTitleListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.UploadInfoBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 周摸排详情
 */
public class CheckWeekDetailFragment extends Fragment {
    
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.llWeekContent)
    LinearLayout llWeekContent;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.llUploadContent)
    LinearLayout llUploadContent;
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @BindView(R.id.tvCheckResult)
    TextView tvCheckResult;
    @BindView(R.id.tvIssueFact)
    TextView tvIssueFact;
    @BindView(R.id.tvIntervention)
    TextView tvIntervention;
    @BindView(R.id.tvFocusLevel)
    TextView tvFocusLevel;
    @BindView(R.id.llHelper)
    LinearLayout llHelper;
    @BindView(R.id.tvAssessmentRemark)
    TextView tvAssessmentRemark;
    @BindView(R.id.tvHelper)
    TextView tvHelper;
    @BindView(R.id.llMeetingValue)
    LinearLayout llMeetingValue;
    @BindView(R.id.tvMeeting)
    TextView tvMeeting;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.testResultRecyclerView)
    RecyclerView testResultRecyclerView;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.tvReportRemark)
    TextView tvReportRemark;
    
    private String type;
    private String mPersonId;
    private String mTermId;
    /**
     * Last record received from the detail request. It stays null until setViews runs, so
     * btnAction2 does nothing before the record has loaded.
     */
    private WeekUploadListModel uploadListModel;
    private SharedPreferences preferences;
    private ProcessHistoryAdapter mProcessAdapter;
    private TestResultTitleListAdapter mTestAdapter;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance that other fragments
     * and dialogs of this activity see. It supplies the access token, term id and student info,
     * and carries the action strings observed below.
     */
    private MentalViewModel viewModel;
    /**
     * Record id from the "id" argument. It is used as the path segment for fetching and deleting,
     * and is handed to the view model before reporting.
     */
    private String mDetailId;
    /**
     * Host activity captured in initConstants and used for adapters, dialogs and starting
     * activities. It is null if the fragment is not attached at that moment.
     */
    private Context context;
    
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. On RESULT_OK it returns early when the result carries no data
     * intent.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if(result.getResultCode() == Activity.RESULT_OK){
            if(EmptyUtil.isNullOrEmpty(result.getData())){
                return;
            }
            Intent intent = result.getData();
            intent.getBooleanExtra("FINISH",false);
        }
    });
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself. ButterKnife then fills every @BindView field from this view, so those fields are
        // usable only after this call.
        View view = inflater.inflate(R.layout.fragment_mental_health_check_week_detail,container,false);
        ButterKnife.bind(this,view);
        return view;
    
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews needs context and viewModel from initConstants, and the
        // detail request needs mDetailId and the view model's token.
        initConstants();
        initViews();
        getWeekAssessmentDetail(mDetailId);
    }
    
    private void initConstants() {
        this.context = getActivity();
        preferences = context.getSharedPreferences("info",Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // Without arguments, type, mPersonId, mTermId and mDetailId all stay null.
        if(getArguments() != null){
            type = getArguments().getString("type");
            mPersonId = getArguments().getString("personId");
            mTermId = getArguments().getString("TERM_ID");
            mDetailId = getArguments().getString("id");
        }
    
    }
    
    private void initViews() {
        // The bottom bar starts hidden, and setViews later shows it based on bpmStatus. The
        // defaults set here make btnAction1 a red delete button and btnAction2 a report button,
        // which status "2" relabels as withdraw.
        bottomAction.setVisibility(View.GONE);
        btnAction1.setText("删除");
        btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
        btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
    
        btnAction2.setText("上报");
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);
    
        // Vertical scrolling is turned off so the list only lays out its rows and leaves scrolling
        // to the surrounding page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        testResultRecyclerView.setLayoutManager(layoutManager);
        mTestAdapter = new TestResultTitleListAdapter(context);
        testResultRecyclerView.setAdapter(mTestAdapter);
        mTestAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TestResultListModel>() {
            @Override
            public void onItemClick(View itemView, TestResultListModel item, int position) {
                // Opens MentalBaseFunctionActivity in evaluation-detail mode. It passes the term
                // id and student info held by the view model together with the tapped result item.
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title",context.getString(R.string.mental_health_test_result_detail))
                        .putExtra("type","INTENT_VALUE_EVALUATION_DETAIL")
                        .putExtra("TERM_ID",viewModel.getTermId())
                        .putExtra("info",viewModel.getStudentInfo())
                        .putExtra("EVALUTION_INFO",item));
            }
        });
    
        // "Delete" is the action string given to the NoticeStatusDialog that btnAction1 opens.
        // When that value arrives here, the record mDetailId is deleted. Observing with the view
        // lifecycle owner drops the observer when this view is destroyed.
        viewModel.getActionCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if("Delete".equals(action)){
                    deleteCheckInfo(mDetailId);
                }
            }
        });
    
        // When the shared search action becomes "action", the host activity is closed. The null
        // check covers a fragment that is no longer attached.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(),action -> {
            if("action".equals(action)){
                if(getActivity() != null){
                    getActivity().finish();
                }
            }
        });
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if("action".equals(action)){
                    if(getActivity() != null){
                        getActivity().finish();
                    }
                }
            }
        });
    
        // Uses the same non-scrolling setup as the test-result list, here for the approval history
        // rows.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        detailFlowRv.setLayoutManager(layoutManager2);
        mProcessAdapter = new ProcessHistoryAdapter(context);
        detailFlowRv.setAdapter(mProcessAdapter);
        // Tapping a history entry shows that entry's remarks in a dialog titled with the
        // approval-opinion label, with only a positive button.
        mProcessAdapter.setOnItemClickListener((itemView, item, position) -> new MaterialDialog.Builder(context)
                .title("审批意见")
                .content(item.getRemarks())
                .positiveText(R.string.dialog_positive)
                .build().show());
    }
    
    /**
     * Sends a GET with keyWord set to the student number and the token header. On success with a
     * non-empty page, the adapter's rows are replaced by the page's records. Parse errors are only
     * printed, so the list keeps whatever it showed before.
     */
    private void getTestResultList(String stuNumber,String termId){
        String url = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(url);
        
        OkHttpUtils.get()
                .url(url)
                .addParams("keyWord",stuNumber)
                .addHeader("X-Access-Token",viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the generic server toast and leaves the list unchanged.
                ToastUtils.show(R.string.base_server);
            }
        
            @Override
            public void onResponse(String response, int id) {
                try{
                    // The anonymous TypeToken subclass keeps the full nested generic type, so Gson
                    // can build JBaseResponse<BasePageModel<TestResultListModel>> instead of raw
                    // maps.
                    JBaseResponse<BasePageModel<TestResultListModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>(){}.getType());
                    if(result.getSuccess()){
                        if(!EmptyUtil.isNullOrEmpty(result.getResult())){
                            mTestAdapter.setInfoList(result.getResult().getRecordsX());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            
            }
        });
    }
    
    /**
     * This is the only call that fills the screen. The id is appended as the last path segment,
     * and a successful, non-empty result is handed to setViews.
     */
    private void getWeekAssessmentDetail(String mDetailId){
        String url = ApiService.getMentalHealthUrl("m/week_assessment_by_id/") + mDetailId;
        KLog.d(url);
        OkHttpUtils.get()
                .addHeader("X-Access-Token",viewModel.getToken())
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }
        
            @Override
            public void onResponse(String response, int id) {
                try{
                    // Logs the raw response before parsing, so a payload that fails to parse is
                    // still visible in the log.
                    KLog.json("-------->",response);
                    JBaseResponse<WeekUploadListModel> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<WeekUploadListModel>>(){}.getType());
                    if(result.getSuccess()){
                        if(!EmptyUtil.isNullOrEmpty(result.getResult())){
                            setViews(result.getResult());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Stores the record first, so the button handlers can read its status and id. It then starts
     * the test-result request, which runs while the fields are being filled. Every text field
     * falls back to "-" when its value is null or empty, for example a realname of "" shows "-".
     */
    private void setViews(WeekUploadListModel data) {
        if(EmptyUtil.isNullOrEmpty(data)) return;
        uploadListModel = data;
        // A single try covers all the setters, so an exception in one of them skips every field
        // and the status handling after it.
        try{
            getTestResultList(data.getStuNumber(), mTermId);
    
            tvName.setText(EmptyUtil.isNullOrEmpty(data.getRealname()) ? "-" : data.getRealname());
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            tvName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(data.getStuNumber()) ? "-" : data.getStuNumber());
            tvStudentNo.setTypeface(Typeface.DEFAULT_BOLD);
            tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    
            ivStudentName.setVisibility(View.GONE);
            ivStudentNo.setVisibility(View.GONE);
            
            tvGender.setText(EmptyUtil.isNullOrEmpty(data.getSex_dictText()) ? "-" : data.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(data.getPhone()) ? "-" : data.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(data.getFacultyId_dictText()) ? "-" : data.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(data.getClassesId_dictText()) ? "-" : data.getClassesId_dictText());
            tvTerm.setText(EmptyUtil.isNullOrEmpty(data.getSemesterId_dictText()) ? "-" : data.getSemesterId_dictText());
            
            llWeekContent.setVisibility(View.VISIBLE);
            tvWeek.setText(EmptyUtil.isNullOrEmpty(data.getWeekId_dictText()) ? "-" : data.getWeekId_dictText());
            tvCheckResult.setText(EmptyUtil.isNullOrEmpty(data.getResult_dictText()) ? "-" : data.getResult_dictText());
            tvIssueFact.setText(EmptyUtil.isNullOrEmpty(data.getProblem()) ? "-" : data.getProblem());
            tvIntervention.setText(EmptyUtil.isNullOrEmpty(data.getMeasures()) ? "-" : data.getMeasures());
            tvAssessmentRemark.setText(EmptyUtil.isNullOrEmpty(data.getAssessmentRemark()) ? "-" : data.getAssessmentRemark());
            tvFocusLevel.setText(EmptyUtil.isNullOrEmpty(data.getGradeLevel_dictText()) ? "-" : data.getGradeLevel_dictText());
            // The helper row is shown only when helper text exists. Otherwise the whole row is
            // hidden rather than showing "-".
            if(!EmptyUtil.isNullOrEmpty(data.getHelper_dictText())){
                llHelper.setVisibility(View.VISIBLE);
                tvHelper.setText(data.getHelper_dictText());
            }else{
                llHelper.setVisibility(View.GONE);
            }
    
            // The meeting detail row is shown only when meetingFlag equals "1" exactly. Comparing
            // from the constant sends a null flag to the hidden branch instead of throwing.
            if("1".equals(data.getMeetingFlag())){
                llMeetingValue.setVisibility(View.VISIBLE);
            }else{
                llMeetingValue.setVisibility(View.GONE);
            }
            
            tvMeeting.setText(EmptyUtil.isNullOrEmpty(data.getMeetingFlag_dictText()) ? "-" : data.getMeetingFlag_dictText());
            tvMeetingLevel.setText(EmptyUtil.isNullOrEmpty(data.getMeetingLevel_dictText()) ? "-" : data.getMeetingLevel_dictText());
            
            //上报意见
            tvReportRemark.setText(EmptyUtil.isNullOrEmpty(data.getReportRemark()) ? "-" : data.getReportRemark());
            
            // bpmStatus decides the actions. For "1", both delete and report are shown, the upload
            // section is hidden and no history is fetched. For "2", only withdraw is shown. For
            // "6", only report is shown. Any other value hides the bar. Every status except "1"
            // also shows and loads the approval history.
            if("1".equals(data.getBpmStatus())){
                bottomAction.setVisibility(View.VISIBLE);
                llUploadContent.setVisibility(View.GONE);
                
            }else if("2".equals(data.getBpmStatus())){
                bottomAction.setVisibility(View.VISIBLE);
                // Visibility is only ever set to GONE here and never back to VISIBLE. That is
                // enough because setViews runs once per loaded view.
                btnAction1.setVisibility(View.GONE);
                btnAction2.setText("撤回");
                llUploadContent.setVisibility(View.VISIBLE);
                
                // The process instance id is passed empty, so the history is looked up by the
                // record id as businessKey.
                getProcessHistory(data.getId(),"");
                
            }else if("6".equals(data.getBpmStatus())){
                bottomAction.setVisibility(View.VISIBLE);
                btnAction1.setVisibility(View.GONE);
                btnAction2.setText("上报");
                llUploadContent.setVisibility(View.VISIBLE);
    
                getProcessHistory(data.getId(),"");
    
            }else{
                llUploadContent.setVisibility(View.VISIBLE);
                bottomAction.setVisibility(View.GONE);
    
                getProcessHistory(data.getId(),"");
            }
    
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Sends a GET to the task-history endpoint with businessKey and processInstanceId plus the
     * token. On success with a non-empty page, the history adapter's rows are replaced by the
     * records. Failures only show a toast or print a stack trace.
     */
    private void getProcessHistory(String id, String processInstanceId) {
        String url = ApiService.getMentalHealthUrl("act/task/process_history");
        KLog.d(url);
        
        OkHttpUtils.get()
                .url(url)
                .addParams("businessKey",id)
                .addParams("processInstanceId",processInstanceId)
                .addHeader("X-Access-Token",viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            
            }
        
            @Override
            public void onResponse(String response, int id) {
                try{
                    JBaseResponse<BasePageModel<ProcessHistoryModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>(){}.getType());
                    if(result.getSuccess()){
                        if(!EmptyUtil.isNullOrEmpty(result.getResult())){
                            mProcessAdapter.setInfoList(result.getResult().getRecordsX());
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Shows a progress dialog, then sends an HTTP DELETE with the record id as the path segment.
     * Both callbacks dismiss the dialog. The server message is toasted whether or not the delete
     * succeeded, and only success closes the host activity.
     */
    private void deleteCheckInfo(String mDetailId) {
        String url = ApiService.getMentalHealthUrl("m/delete_assessment_info/") + mDetailId;
        KLog.d(url);
        ToolUtils.showProgressDialog(context,"删除中...");
        OkHttpUtils.delete()
                .url(url)
                .addHeader("X-Access-Token",viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }
    
            @Override
            public void onResponse(String response, int id) {
                try{
                    // The dialog is dismissed before parsing, so it still closes when the response
                    // cannot be parsed.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->",response);
                    JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>(){}.getType());
                    ToastUtils.show(result.getMessage());
                    if(result.getSuccess()){
                        if(getActivity() != null){
                            getActivity().finish();
                        }
                    }
                    
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    
    /**
     * Withdraws a report by the same pattern as deleteCheckInfo, against the withdraw endpoint. It
     * receives the loaded record's own id rather than the id from the arguments.
     */
    private void deleteUploadInfo(String id) {
        String url = ApiService.getMentalHealthUrl("m/withdraw_report/") + id;
        KLog.d(url);
        ToolUtils.showProgressDialog(getActivity(),"撤回中...");
        OkHttpUtils.delete()
                .url(url)
                .addHeader("X-Access-Token",viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }
        
            @Override
            public void onResponse(String response, int id) {
                try{
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->",response);
                    JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>(){}.getType());
                    ToastUtils.show(result.getMessage());
                    if(result.getSuccess()){
                        if(getActivity() != null){
                            getActivity().finish();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * Each branch acts only when ToolUtils.isFastClickAction returns true for the tapped view. Ids
     * without a matching case fall through the switch and do nothing.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, 2131297969, 2131297970})
    public void onClickView(View v){
        switch (v.getId()){
            case R.id.btnAction1:
                if(ToolUtils.isFastClickAction(v)){
                    // The confirmation dialog carries "Delete" as its action string. The
                    // getActionCallback observer in initViews listens for that value and performs
                    // the delete.
                    NoticeStatusDialog noticeStatusDialog = NoticeStatusDialog.getNewIntent("是否确认删除","是否要删除周摸排信息","删除","Delete","center",0);
                    noticeStatusDialog.show(getParentFragmentManager(), "");
                    
                }
                
                break;
            case R.id.btnAction2:
                if(ToolUtils.isFastClickAction(v)){
                    // Tapping before the detail response has arrived does nothing.
                    if(EmptyUtil.isNullOrEmpty(uploadListModel))return;
                    // For status "1" or "6", mDetailId is placed in the shared view model before
                    // the report bottom sheet opens. Status "2" asks for confirmation first, and
                    // only the positive button calls deleteUploadInfo. Any other status does
                    // nothing.
                    if("1".equals(uploadListModel.getBpmStatus()) || "6".equals(uploadListModel.getBpmStatus())){
                        //上报
                        viewModel.setIds(mDetailId);
    
                        UploadInfoBottomSheetFragment uploadSheet = UploadInfoBottomSheetFragment.getNewInstance(
                                getString(R.string.mental_health_upload),
                                getString(R.string.dialog_negative),
                                getString(R.string.dialog_positive),
                                "normal");
                        uploadSheet.show(getParentFragmentManager(),"");
                    }else if("2".equals(uploadListModel.getBpmStatus())){
                        //撤回
                        new MaterialDialog.Builder(context)
                                .title("您确定要撤回上报吗？")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        deleteUploadInfo(uploadListModel.getId());
                                    }
                                })
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build().show();
                    }
                    
                }
                
                break;
        }
    }
    
    /**
     * Puts the four values into the arguments bundle under the keys that initConstants reads back.
     * Because they are arguments, they survive the fragment being recreated by the system.
     */
    public static CheckWeekDetailFragment getNewInstance(String type, String personId, String termId, String id) {
        Bundle bundle = new Bundle();
        CheckWeekDetailFragment fragment = new CheckWeekDetailFragment();
        bundle.putString("type",type);
        bundle.putString("personId",personId);
        bundle.putString("TERM_ID",termId);
        bundle.putString("id",id);
        
        fragment.setArguments(bundle);
        return fragment;
    }
}
