/*
 * Shows a two-row list of counts for examinations awaiting approval and already approved, above
 * four fixed cards that open MentalBaseFunctionActivity with a title and type. When the view is
 * created, it gets the activity-scoped MentalViewModel, asks it for the current term, fills the
 * list with the stored counts, and listens for the view model's search action. onResume and each
 * "action" emission send two GET requests. Each request fetches a one-item page and keeps only its
 * total. Each successful response updates its own count and rebuilds the whole list, so the rows
 * update separately in whichever order the replies arrive. Both requests are skipped while the
 * view model has no term condition.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.LineFunctionAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CentralizeExamineListModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AcademicCheckFunctionFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; null before that point.
     */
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
    @BindView(R.id.llCardAction3)
    LinearLayout llCardAction3;
    @BindView(R.id.tvAction3)
    TextView tvAction3;
    @BindView(R.id.llCardAction4)
    LinearLayout llCardAction4;
    @BindView(R.id.tvAction4)
    TextView tvAction4;

    /**
     * The host activity, set in initConstants. It is used to build the adapter and to start
     * activities from the cards.
     */
    private Context context;

    /**
     * Both counts start at 0, so the first list built in initViews shows zeros until the count
     * requests succeed.
     */
    private int readyApprove;
    private int approved;

    private SharedPreferences preferences;
    private String mPersonIdCard;
    private LineFunctionAdapter mAdapter;

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment using the same activity
     * shares this instance, along with its term and search action.
     */
    private MentalViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_line_function_admin_recycler_view, container, false);
        // Must run before onViewCreated, which reads the bound fields in initViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews uses context, mAdapter's constructor input, and viewModel, all
        // of which are set in initConstants.
        initConstants();
        initViews();
    }


    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // Requested here because both count requests return early while getTermCondition holds no
        // value.
        viewModel.getNowTerm(false);
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(
                context, 1, null);
        recyclerView.addItemDecoration(divider);
        // The adapter must exist before resetUndo, which hands it the row list.
        mAdapter = new LineFunctionAdapter(context);
        recyclerView.setAdapter(mAdapter);

        // Shows both rows right away, using the counts currently stored (zero on a fresh
        // instance).
        resetUndo();
        // These card labels are the same strings that onClick sends as the "title" extra; change
        // them together.
        tvAction1.setText("周摸排待审核(有新增)");
        tvAction2.setText("周摸排待审核(无新增)");
        tvAction3.setText("周摸排已审核(有新增)");
        tvAction4.setText("周摸排已审核(无新增)");

        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Only the value "action" triggers a refresh; any other emission is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                getReadyApprove();
                getApproved();
            }
        });
    }

    /**
     * Builds a new list each time and replaces the adapter's list, rather than updating one row.
     * It therefore reads both counts as they stand. For example, if the pending reply arrives with
     * 3 first, the rows show 3 and the old approved count until the second reply lands.
     */
    private void resetUndo() {
        List<AppInfo> list = new ArrayList<>();
        AppInfo appInfo = new AppInfo("5551", getString(R.string.mental_health_centralize_ready_approve_hint)
                , R.mipmap.ic_mission, "origin", readyApprove);
        list.add(appInfo);
        AppInfo appInfo1 = new AppInfo("5552", getString(R.string.mental_health_centralize_approved_hint)
                , R.mipmap.ic_mission_complete, "origin", approved);
        list.add(appInfo1);
        mAdapter.setInfoList(list);
    }

    private void getReadyApprove() {
        // An empty term condition skips the request entirely, and the count keeps its previous
        // value.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) return;
        String url = ApiService.getMentalHealthUrl("m/todo_examine_focus_list");
        KLog.d(url);
        // pageSize is 1 because only the page model's total is used, not the rows themselves.
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            getBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        getBuilder.build()
                .execute(new StringCallback() {
                    // Network errors are ignored, so the stored count and the displayed row stay
                    // as they were.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse failure, or a null field in the reply, is caught here and
                        // logged. The count stays unchanged.
                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<BasePageModel<CentralizeExamineListModel>>>() {
                            }.getType();
                            JBaseResponse<BasePageModel<CentralizeExamineListModel>> result = GsonUtils.fromJson(response, type);
                            if (result.getSuccess()) {
                                // The total is the server's count across all pages. It is stored
                                // before resetUndo so the rebuilt list shows it.
                                readyApprove = result.getResult().getTotal();
                                resetUndo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Same flow as getReadyApprove, but it calls the done endpoint and writes the approved count
     * instead.
     */
    private void getApproved() {
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) return;
        String url = ApiService.getMentalHealthUrl("m/done_examine_focus_list");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            getBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        getBuilder.build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<BasePageModel<CentralizeExamineListModel>>>() {
                            }.getType();
                            JBaseResponse<BasePageModel<CentralizeExamineListModel>> result = GsonUtils.fromJson(response, type);
                            if (result.getSuccess()) {
                                approved = result.getResult().getTotal();
                                resetUndo();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Every card opens the same activity. The "type" extra is the only thing that selects which
     * list it shows, and "title" sets the heading text.
     */
    @OnClick({R.id.llCardAction1, R.id.llCardAction2, R.id.llCardAction3, R.id.llCardAction4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCardAction1:
                // The activity starts only when ToolUtils.isFastClickAction returns true for this
                // click.
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).putExtra("title", "周摸排待审核(有新增)").putExtra("type", "INTENT_VALUE_WEEK_TODO_NEW_ADD"));
                }
                break;
            case R.id.llCardAction2:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).putExtra("title", "周摸排待审核(无新增)").putExtra("type", "INTENT_VALUE_WEEK_TODO_NO"));
                }
                break;
            case R.id.llCardAction3:
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).putExtra("title", "周摸排已审核(有新增)").putExtra("type", "INTENT_VALUE_WEEK_APPROVED_NEW_ADD"));
                }
                break;
            case R.id.llCardAction4:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class).putExtra("title", "周摸排已审核(无新增)").putExtra("type", "INTENT_VALUE_WEEK_APPROVED_NO"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Refreshes both counts every time the fragment resumes, for example when returning from the
     * activity a card opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        getReadyApprove();
        getApproved();
    }

    /**
     * Creates the fragment with an empty arguments bundle; nothing in this class reads those
     * arguments.
     */
    public static AcademicCheckFunctionFragment getNewInstance() {
        Bundle supportData = new Bundle();
        AcademicCheckFunctionFragment fragment = new AcademicCheckFunctionFragment();
        fragment.setArguments(supportData);
        return fragment;
    }
}
