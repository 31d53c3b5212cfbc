/*
 * Shows a paged list of warning records, searchable by student name, loaded from the
 * punishment_warning page endpoint, and opens a detail screen when a record is tapped. onCreate
 * reads the type argument and obtains a MentalViewModel scoped to the activity, which carries the
 * search conditions, the selected term and the search action signal. onActivityCreated sets up
 * both adapters and all listeners, and onResume starts the first load. refreshData builds the GET
 * request from the search text, page number, fixed sort and optional semester, then replaces or
 * appends the list; page is the shared cursor, advanced by load-more and stepped back when a
 * load-more request fails or returns nothing. dealWithLoading ends every request by hiding the
 * keyboard and loading view, toggling the empty state and stopping both refresh indicators.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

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

import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchLevelBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.ForewarningListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.ForeWarningListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ForewarningListFragment extends Fragment {

    private MentalViewModel viewModel;

    /**
     * The type travels in the arguments bundle so it survives fragment recreation; it later
     * decides the adapter's type.
     */
    public static ForewarningListFragment getNewInstance(String type) {
        ForewarningListFragment fragment = new ForewarningListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String type;

    public ForewarningListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "list" when the key is absent; if there are no arguments at all, type
            // stays null.
            type = getArguments().getString("type","list");
        }

        // Scoping to the activity means every fragment of the same activity gets this same
        // instance, so search conditions and the term chosen elsewhere reach this list.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills the @BindView fields and hooks the @OnClick method; this must happen before
        // initViews touches any of them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first because initViews uses context for the layout managers and
        // the adapter.
        initConstants();
        initViews();
    }

    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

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
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;

    private Context context;
    private ForewarningListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private String mId;

    /**
     * context is read here rather than in onCreate, so it is only valid once onActivityCreated has
     * run.
     */
    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        // The filter icon is hidden, so the filter sheet is reached by tapping a condition chip
        // instead.
        ivFilter.setVisibility(View.GONE);
        etSearch.setHint("输入姓名搜索");

        // Horizontal strip of chips for the search conditions currently held in the view model.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnItemClickListener((view, model, position) -> {
            // isFastClick stops a quick double tap from showing the bottom sheet twice.
            if (ToolUtils.isFastClick()) {
                SearchLevelBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
            }
        });

        mSearchAdapter.setOnDeleteItemClickListener((view, model, position) -> {
            // The view model is the source of truth: the condition is removed there, the chips are
            // redrawn from its result, and the list reloads from page one.
            viewModel.deleteSearchCondition(model.getType());
            mSearchAdapter.setInfoList(viewModel.getSearchResult());
            refreshData(false);
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new ForewarningListAdapter(context));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the name search as well, so it always shows the first
                // page without a name filter.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent; refreshData steps it back if
                // the request fails or returns no records.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);

        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // In "select" mode a tap must not open details; btnAction1 switches the adapter
                // back to "list".
                if (!"select".equals(mAdapter.getSelectType())) {
                    // The type extra tells PunishmentBaseFunctionActivity which screen to show,
                    // and the record id selects the warning to load.
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                            .putExtra("title", "预警详情")
                            .putExtra("type", "INTENT_VALUE_FOREWARNING_DETAIL")
                            .putExtra("id",model.getId()));
                }
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press sends one
                // request; returning false lets the EditText handle the key as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        // Observing with the view lifecycle owner removes the observer when the view is destroyed;
        // any signal other than "action" is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), actionKey -> {
            if ("action".equals(actionKey)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }


    /**
     * One-based page cursor shared by the loading listener and refreshData.
     */
    private int page = 1;

    private void refreshData(boolean isLoadMore) {
        String postUrl = ApiService.getStudentPunishmentUrl("punishment_warning/v1/page");
        KLog.d(postUrl);
        // Any fresh load, whether from search, a filter change or onResume, always starts at page
        // one.
        if (!isLoadMore) {
            page = 1;
        }

        // For example, a third load-more with an empty search box sends studentName="", pageNo=3,
        // column=createTime and order=desc, together with the stored token in the X-Access-Token
        // header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("studentName", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(postUrl);

        // semesterId is added only when a term has been chosen, so without one the list is not
        // filtered by term.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }

        builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.show(R.string.base_server);
                    // Example: a load-more from page 1 raises page to 2; if that request fails,
                    // page drops back to 1, so the next load-more asks for page 2 again.
                    if (isLoadMore && page > 1) {
                        page--;
                    }
                    dealWithLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("-------->", response);
                        JBaseResponse<BasePageModel<ForeWarningListModel>> JBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ForeWarningListModel>>>() {
                        }.getType());
                        // The list changes only when the call succeeded and returned at least one
                        // record.
                        if (JBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(JBaseResponse.getResult().getRecordsX())) {
                            if (isLoadMore) {
                                mAdapter.addInfoList(JBaseResponse.getResult().getRecordsX());
                            } else {
                                mAdapter.setInfoList(JBaseResponse.getResult().getRecordsX());
                            }
                        } else {
                            // An empty or unsuccessful first page clears the list so the no-data
                            // view appears; an empty load-more keeps the shown rows and steps the
                            // page back.
                            if (!isLoadMore) {
                                mAdapter.setInfoList(new ArrayList<>());
                            } else if (page > 1) {
                                page--;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                    }

                    // Runs on every path, including after a caught exception, so the loading state
                    // is always ended.
                    dealWithLoading();
                }
            });
    }


    private void dealWithLoading() {
        // requireActivity throws when the fragment is detached, so this check must come first for
        // responses that arrive after detach.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }

        loadView.setVisibility(View.GONE);

        // The empty view follows the adapter's contents, not the last response, so a failed
        // load-more still shows the rows already loaded.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        // Both completions are signalled because this method does not know whether a refresh or a
        // load-more started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * btnSearch reloads page one with the current text; btnAction1 hides the bottom bar and
     * returns the adapter to list mode.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.btnSearch, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;

            case R.id.btnAction1:
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;

            case R.id.ivFilter:
                // Debounced by view, so repeated taps on the filter icon do not stack bottom
                // sheets.
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLevelBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume means returning from the detail screen shows fresh data,
        // starting again from page one.
        refreshData(false);
    }
}
