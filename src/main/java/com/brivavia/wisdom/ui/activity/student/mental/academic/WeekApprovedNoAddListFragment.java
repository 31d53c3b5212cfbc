/*
 * Shows a paged, searchable list of weekly approval records fetched from the mental-health
 * service. The query is built from the keyword box and from filter conditions held in the
 * activity-scoped MentalViewModel. A horizontal row of condition chips mirrors the view model's
 * search result: tapping a chip opens the week filter sheet, and deleting one removes that
 * condition and reloads. Every load goes through refreshData, which either replaces or appends
 * adapter data and then calls dealWithLoading to hide the loader, toggle the empty placeholder and
 * stop the pull and load-more indicators.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.WeekApprovedNoAddListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekApprovedModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchWeekBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Views are bound in onCreateView, and everything in initViews, refreshData and dealWithLoading
 * touches them, so those run only after binding.
 */
public class WeekApprovedNoAddListFragment extends Fragment {
    /**
     * Comes from the arguments and is passed to the list adapter; it stays null when the fragment
     * was created without arguments.
     */
    private String type;
    private Context context;
    private WeekApprovedNoAddListAdapter mAdapter;
    private String mId;
    /**
     * One-based number of the page last requested; fresh loads reset it to 1, load-more raises it
     * before the request, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Scoped to the host activity, so any other fragment of that activity that gets
     * MentalViewModel the same way shares these filter conditions and actions.
     */
    private MentalViewModel viewModel;
    /**
     * Shows the active filter conditions as chips above the list.
     */
    private SelectOptionListAdapter mSearchAdapter;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;

    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivInnerFilter)
    ImageView ivInnerFilter;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Putting type in the arguments bundle rather than a field lets it survive fragment
     * recreation; onCreate reads it back.
     */
    public static WeekApprovedNoAddListFragment getNewInstance(String type) {
        WeekApprovedNoAddListFragment fragment = new WeekApprovedNoAddListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without the "type" key yields "list".
            type = getArguments().getString("type", "list");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");
        // The plain search row is hidden; the chip row with the inner filter icon is used for
        // filtering instead.
        lin.setVisibility(View.GONE);
        ivInnerFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // The sheet opens only when ToolUtils.isFastClickAction returns true for this
                // view.
                if (ToolUtils.isFastClickAction(itemView)) {
                    SearchWeekBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removes the condition by its type, redraws the chips from what remains, then
                // reloads from page 1 with the reduced filter set.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new WeekApprovedNoAddListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The keyword is cleared before refreshData reads etSearch, so pull-to-refresh
                // always reloads without a keyword.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so refreshData sends the next page number;
                // onError undoes this if the request fails.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        // Set before any data arrives, so the adapter already knows its mode when the first rows
        // are bound.
        mAdapter.setType(type);

        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // The detail screen receives the current term id plus the tapped row's assessment
                // id and process instance id.
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_approve_detail))
                        .putExtra("type", "INTENT_VALUE_APPROVE_DESCEND_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("Check_ID", model.getAssessmentId())
                        .putExtra("PROCESS_ID",model.getProcInsId())
                );
            }
        });

        mAdapter.setOnItemActionClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                EmptyUtil.isNullOrEmpty(type);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {//输入完后按键盘上的回车键搜索
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN makes one Enter press run one search instead of two.
                // Returning false leaves the key for the EditText to handle as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            refreshData(false);
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered afresh when it is recreated. Only the value "action" triggers a chip
        // redraw and a reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    // Switches the adapter into "select" mode and shows the bottom bar; btnAction1
                    // later switches back to "list" and hides the bar.
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText("审核");
                }
            }
        });
    }

    /**
     * Passing true appends the next page (load-more); passing false reloads page 1 and replaces
     * the list. With no term condition nothing is requested, and only the refresh and load-more
     * indicators are stopped.
     */
    private void refreshData(boolean b) {
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        String usePushUrl = ApiService.getMentalHealthUrl("m/done_examine_week_list");
        KLog.d(usePushUrl);
        // A fresh load forces page 1 even when the caller did not reset it.
        if (!b) {
            page = 1;
        }
        // keyWord is sent even when empty. Example: on a load-more to page 2 with a term and a
        // faculty chosen, the request carries keyWord, pageNo=2, addFlag=0, semesterId and
        // facultyId.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "0")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(usePushUrl);
        // Each filter parameter is added only when its condition is set, so an unset class or week
        // is left out of the query rather than sent empty.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue())) {
            builder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLevelCondition().getValue())) {
            builder.addParams("gradeLevel", viewModel.getLevelCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Example: onLoadMore raised page from 3 to 4; the request failed, so page returns
                // to 3 and the next load-more asks for page 4 again.
                if (b) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<WeekApprovedModel>> quaModelJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<WeekApprovedModel>>>() {
                    }.getType());
                    // A successful reply with records is either appended (load-more) or replaces
                    // the list after scrolling to the top. Otherwise a fresh load empties the
                    // list, while a load-more marks the end of the data.
                    if (quaModelJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(quaModelJBaseResponse.getResult().getRecordsX())) {
                        if (b) {
                            mAdapter.addInfoList(quaModelJBaseResponse.getResult().getRecordsX());
                        } else {
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(quaModelJBaseResponse.getResult().getRecordsX());
                        }
                    } else {
                        if (!b) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    // A reply that cannot be parsed is only logged; execution still reaches
                    // dealWithLoading, so the indicators stop either way.
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });

    }

    private void dealWithLoading() {
        // getActivity is checked first because requireActivity throws once the fragment is
        // detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The placeholder depends on the adapter's contents after the update, so a failed fresh
        // load still shows the previous rows rather than the placeholder.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * ivFilter and ivInnerFilter open the same filter sheet as tapping a chip does.
     */
    @OnClick({R.id.btnAction1, R.id.btnSearch, R.id.ivInnerFilter, R.id.ivFilter, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
            case R.id.ivInnerFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchWeekBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnSearch:
                // Searches with the current keyword and filters from page 1.
                refreshData(false);
                break;
            case R.id.btnAction1:
                // Leaves select mode; the adapter goes back to "list" and the bottom bar is
                // hidden.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first one, so the list is current after
        // returning from the detail screen.
        refreshData(false);
    }
}
