/*
 * Shows a counsellor's task list of three counted rows, plus two cards that open weekly-check
 * lists. Once the view is inflated and bound, the fragment gets the activity-scoped
 * MentalViewModel and fills the list with the current counts. It then sends two independent GET
 * requests whenever the selected term changes and on every resume. Each response stores its own
 * counts and rebuilds the whole list, so the rows show whichever requests have finished. Tapping a
 * card starts MentalBaseFunctionActivity with a title and a type extra.
 */
package com.brivavia.wisdom.ui.activity.student.mental.check;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.LineFunctionAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CentralizeExamineListModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.CounsellorUnreadModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CounsellorFunctionFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llCardAction1)
    LinearLayout llCardAction1;
    @BindView(R.id.tvAction1)
    TextView tvAction1;
    @BindView(R.id.llCardAction2)
    LinearLayout llCardAction2;
    @BindView(R.id.tvAction2)
    TextView tvAction2;
    /**
     * Set from getActivity() in onViewCreated; used to build the list and to start activities.
     */
    private Context context;
    private SharedPreferences preferences;
    private String mPersonIdCard;
    private LineFunctionAdapter mAdapter;
    /**
     * Taken from the activity's ViewModelProvider, so a term chosen by another screen in the same
     * activity reaches this fragment's observer.
     */
    private MentalViewModel viewModel;
    /**
     * Counts from the server, all starting at 0. msg1, msg2 and msg5 appear in the list. msg3 and
     * msg4 are kept but not shown.
     */
    private int msg1, msg2, msg3, msg4, msg5;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_line_function_recycler_view, container, false);
        // Fills the @BindView fields and wires the @OnClick handler against root; those fields are
        // null until this call.
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews reads viewModel and context.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            mPersonIdCard = getArguments().getString("sfz");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null));
        mAdapter = new LineFunctionAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // These labels match the titles passed to the activity in onClick.
        tvAction1.setText("周摸排(有新增)");
        tvAction2.setText("周摸排(无新增)");

        // Observed with the view's lifecycle, so the observer goes away with the view and, if a
        // term is already set, fires again each time the view starts.
        viewModel.getTermCondition().observe(getViewLifecycleOwner(), new Observer<SearchCondition>() {
            @Override
            public void onChanged(SearchCondition searchCondition) {
                // Both counts are fetched again for the new term.
                getUnreadData();
                getReadyApprove();
            }
        });

        // Shows the three rows at once with the current counts, which are 0 on first creation,
        // before any response arrives.
        resetUndo();
    }

    /**
     * Rebuilds the full list from the fields on every call, so a response that changed only msg5
     * still shows the latest msg1 and msg2. For example, msg1=3, msg2=7 and msg5=2 give rows with
     * counts 3, 7 and 2, in this fixed order.
     */
    private void resetUndo() {
        List<AppInfo> list = new ArrayList<>();
        list.add(new AppInfo("5500", getString(R.string.mental_health_ready_check), R.mipmap.ic_mission, "origin", msg1));
        list.add(new AppInfo("5501", getString(R.string.mental_health_check_already), R.mipmap.ic_mission_complete, "origin", msg2));
        list.add(new AppInfo("5504", getString(R.string.base_item_approve_deny), R.mipmap.ic_approve_deny, "origin", msg5));
        mAdapter.setInfoList(list);
    }

    /**
     * Fetches the counsellor summary for the view model's term and stores four totals. On a
     * network error the callback does nothing and the previous counts remain.
     */
    private void getUnreadData() {
        String url = ApiService.getMentalHealthUrl("m/assessment_classteacher_home");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("semesterId", viewModel.getTermId())
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The raw JBaseResponse type makes the casts below necessary. A body
                            // that fails to parse, or a null result, throws inside the try and is
                            // only logged.
                            JBaseResponse baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<CounsellorUnreadModel>>() {
                            }.getType());
                            if (baseResponse.getSuccess()) {
                                msg1 = ((CounsellorUnreadModel) baseResponse.getResult()).getTodoAssessmentTotal();
                                msg2 = ((CounsellorUnreadModel) baseResponse.getResult()).getDoneAssessmentTotal();
                                msg3 = ((CounsellorUnreadModel) baseResponse.getResult()).getTodoReportTotal();
                                msg4 = ((CounsellorUnreadModel) baseResponse.getResult()).getDoneReportTotal();
                                resetUndo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests one page of one record only to read the total count; the query values are sent
     * exactly as written.
     */
    private void getReadyApprove() {
        // With no term selected yet, the request is skipped and msg5 keeps its earlier value.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            return;
        }
        String url = ApiService.getMentalHealthUrl("m/done_report_classteacher_list");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .addParams("bpmStatus", "6")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<CentralizeExamineListModel>>>() {
                    }.getType());
                    if (jBaseResponse.getSuccess()) {
                        // Only the total is used; the single record in the page is ignored.
                        msg5 = ((BasePageModel<CentralizeExamineListModel>) jBaseResponse.getResult()).getTotal();
                        resetUndo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both counts refresh on every resume, so changes made in screens opened from here are shown
     * on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUnreadData();
        getReadyApprove();
    }

    @OnClick({R.id.llCardAction1, R.id.llCardAction2})
    public void onClick(View v) {
        // Both cards open the same activity and differ only in their title and type extras.
        switch (v.getId()) {
            case R.id.llCardAction1:
                if (ToolUtils.isFastClickAction(v)) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).putExtra("title", "周摸排(有新增)").putExtra("type", "INTENT_VALUE_WEEK_ADD_LIST"));
                }
                break;
            case R.id.llCardAction2:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).putExtra("title", "周摸排(无新增)").putExtra("type", "INTENT_VALUE_WEEK_LIST"));
                }
                break;
        }
    }

    /**
     * Sets an empty argument bundle, so getArguments() is non-null and mPersonIdCard stays null
     * unless a caller adds an sfz entry.
     */
    public static CounsellorFunctionFragment getNewInstance() {
        Bundle args = new Bundle();
        CounsellorFunctionFragment fragment = new CounsellorFunctionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
