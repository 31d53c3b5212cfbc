/*
 * Shows one student's details and their assessment results, and lets the user start adding a
 * screening record. onCreateView inflates and binds the layout, and onViewCreated then runs
 * initConstants before initViews, because initViews reads the page type and the shared view model
 * that initConstants sets up. Student info comes from the activity-scoped MentalViewModel when
 * another screen has already stored it, or else from a request by person id. Either way
 * setStudentInfoViews caches the info, fills the text views and requests the result list by
 * student number, and that list fills the adapter. The add-screening button launches a screen
 * through activityLauncher, whose callback can close the host activity.
 */
package com.brivavia.wisdom.ui.activity.student.mental.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.TestResultTitleListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @desc :准备中筛查
 */
public class ReadyCheckDetailFragment extends Fragment {

    /**
     * Host activity captured in initConstants; the adapter, click handlers and intents all use it.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Scoped to the activity, so other fragments of the same activity see the same student info,
     * token and term id.
     */
    private MentalViewModel viewModel;

    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvState)
    TextView tvState;

    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;

    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;

    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @BindView(R.id.clContent)
    ConstraintLayout clContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.testResultRecyclerView)
    RecyclerView testResultRecyclerView;

    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    //页面来源：list（列表）、dolist（待做）、check（增加筛查记录）
    private String type;
    private String mPersonId, mTermId;
    private TestResultTitleListAdapter mTestAdapter;
    /**
     * Registered as a field initializer, since androidx requires registration before the fragment
     * is created. The host activity finishes only when the result is RESULT_OK and the returned
     * intent carries FINISH set to true; any other result leaves this page open.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                            boolean flag = result.getData().getBooleanExtra("FINISH", false);
                            if (flag) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                    }
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mental_health_test_result_detail, container, false);
        // Fills every @BindView field and wires the @OnClick method through the generated binding
        // class, so no bound view may be touched before this call.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants must run first: initViews branches on type, and the check below
        // dereferences viewModel.
        initConstants();
        initViews();

        // Reusing cached info skips the network call. Both paths end in setStudentInfoViews, which
        // also starts the result-list request.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStudentInfo())) {
            setStudentInfoViews(viewModel.getStudentInfo());//设置学生信息信息
        } else {
            getPersonInfo();
        }
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys leave these fields null. A null type matches no branch in initViews, so
            // bottomAction keeps its visibility from the layout.
            type = getArguments().getString("type");
            mPersonId = getArguments().getString("personId");
            mTermId = getArguments().getString("TERM_ID");
        }
    }

    private void initViews() {
        // The literal comes first in each equals call, so a null type is handled. "list" hides the
        // bar, "dolist" shows it as laid out, and "check" shows it with btnAction2 restyled as the
        // add-screening button.
        if ("list".equals(type)) {
            //列表点击
            bottomAction.setVisibility(View.GONE);
        } else if ("dolist".equals(type)) {
            //待做事项
            bottomAction.setVisibility(View.VISIBLE);
        } else if ("check".equals(type)) {
            //增加筛查记录
            bottomAction.setVisibility(View.VISIBLE);
            btnAction1.setText(R.string.dialog_negative);
            btnAction1.setVisibility(View.GONE);
            btnAction1.setTextColor(ColorUtils.getColor(R.color.text_color1));
            btnAction1.setBackgroundResource(R.drawable.selector_btn4_gray);
            btnAction2.setText(R.string.mental_health_add_check);
            btnAction2.setVisibility(View.VISIBLE);
            btnAction2.setBackgroundResource(R.drawable.selector_btn2);
        }
        testResultRecyclerView.setLayoutManager(new LinearLayoutManager(context) {
            //列表自身不滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter is assigned inside the setAdapter call, so mTestAdapter is non-null before
        // the listener below is set and before any result response can arrive.
        testResultRecyclerView.setAdapter(mTestAdapter = new TestResultTitleListAdapter(context));

        //查看测评结果详情
        mTestAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<TestResultListModel>() {
            @Override
            public void onItemClick(View v, TestResultListModel model, int pos) {
                // The detail screen takes its term id from the view model rather than from this
                // fragment's arguments. The clicked row's model goes under EVALUTION_INFO. It is a
                // plain start, so nothing comes back here.
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_test_result_detail))
                        .putExtra("type", "INTENT_VALUE_EVALUATION_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("info", viewModel.getStudentInfo())
                        .putExtra("EVALUTION_INFO", model));
            }
        });
        // The content block stays hidden after setup; nothing in this class shows it again.
        clContent.setVisibility(View.GONE);
    }

    /**
     * 获取人员信息
     */
    private void getPersonInfo() {
        // The person id is appended to the student-info path; for example, person id 42 gives the
        // base URL plus "m/student_info/42".
        String mUrl = ApiService.getMentalHealthUrl("m/student_info/") + mPersonId;
        KLog.d(mUrl);
        OkHttpUtils
                .get()
                .url(mUrl)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast appears; the views keep whatever text the layout
                        // gave them.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken lets Gson build the generic result as
                            // AbnormalStudentListModel. The raw JBaseResponse variable is why the
                            // result is cast below.
                            JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AbnormalStudentListModel>>() {
                            }.getType());
                            // A response with success false or an empty result is dropped without
                            // any message. Parse errors land in the catch and are only printed.
                            if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(((AbnormalStudentListModel) jBaseResponse.getResult()))) {
                                setStudentInfoViews(((AbnormalStudentListModel) jBaseResponse.getResult()));//设置学生信息信息
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取量表测评结果
     *
     * @param num // 学号
     */
    private void getTestResultList(String num, String mTermId) {
        // The student number is sent as the keyWord query parameter; mTermId does not take part in
        // this request.
        String mUrl = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(mUrl);
        OkHttpUtils
                .get()
                .url(mUrl)
                .addParams("keyWord", num)//学号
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
                            JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                            }.getType());
                            // Only a successful, non-empty page reaches the adapter, and only its
                            // getRecordsX records are handed over.
                            if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(((BasePageModel<TestResultListModel>) jBaseResponse.getResult()))) {
                                //显示详情
                                mTestAdapter.setInfoList(((BasePageModel<TestResultListModel>) jBaseResponse.getResult()).getRecordsX());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setStudentInfoViews(AbnormalStudentListModel info) {
        // Empty info returns before anything is cached or requested.
        if (EmptyUtil.isNullOrEmpty(info)) return;
        try {
            // The info is cached first so that result-row clicks and the add-screening launch send
            // this same student. The result request is asynchronous, so the text fields below are
            // filled before it answers.
            viewModel.setStudentInfo(info);
            this.getTestResultList(info.getStudentNum(), mTermId);//获取量表测评结果
            //姓名、学号特殊处理
            tvName.setText(EmptyUtil.isNullOrEmpty(info.getName()) ? "-" : info.getName());
            tvName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? "-" : info.getStudentNum());
            tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivStudentName.setVisibility(View.GONE);
            ivStudentNo.setVisibility(View.GONE);

            tvGender.setText(EmptyUtil.isNullOrEmpty(info.getSex_dictText()) ? "-" : info.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(info.getPhone()) ? "-" : info.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(info.getFacultyName()) ? "-" : info.getFacultyName());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(info.getClassName()) ? "-" : info.getClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.llStudentNameContent, R.id.llStudentNo, R.id.btnAction2})
    public void onClickView(View view) {
        // Clicks on the name and student-number rows also arrive here, but only btnAction2 matches
        // a branch.
        int i = view.getId();
        if (i == R.id.btnAction2) {
            //增加筛查记录
            if (ToolUtils.isFastClickAction(view)) {
                // This goes through activityLauncher rather than startActivity so that the
                // returned FINISH flag can close the host activity.
                activityLauncher.launch(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_add_check))
                        .putExtra("type", "INTENT_VALUE_CHECK_ADD_DETAIL")
                        .putExtra("TERM_ID", mTermId)
                        .putExtra("personId", mPersonId)
                        .putExtra("info", viewModel.getStudentInfo()));
            }
        }
    }

    /**
     * Stores the three strings under the same keys initConstants reads. Because they travel as
     * fragment arguments, Android restores them when it recreates the fragment.
     */
    public static ReadyCheckDetailFragment getNewInstance(String type, String personId, String mTermId) {
        Bundle bundle = new Bundle();
        ReadyCheckDetailFragment reviewDetailFragment = new ReadyCheckDetailFragment();
        bundle.putString("type", type);
        bundle.putString("personId", personId);
        bundle.putString("TERM_ID", mTermId);
        reviewDetailFragment.setArguments(bundle);
        return reviewDetailFragment;
    }

}
