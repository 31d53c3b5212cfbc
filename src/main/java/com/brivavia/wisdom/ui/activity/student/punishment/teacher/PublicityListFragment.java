/*
 * Lists publicity records page by page, with title search and chip filters, and opens a detail
 * screen for a tapped record. The filter state lives in an activity-scoped MentalViewModel: the
 * chip row shows its search result, deleting a chip clears one condition, and a search action
 * posted as "action" triggers a reload. Every reload goes through refreshData, which builds a GET
 * from the search box, the page counter and any set conditions, then either replaces or extends
 * the adapter's list. page is shared between the XRecyclerView loading callbacks and refreshData,
 * and dealWithLoading ends every request by updating the empty view and stopping both indicators.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchLevelBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.PublicityListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.PublicityListModel;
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

public class PublicityListFragment extends Fragment {

    private Context context;
    private String mId;
    /**
     * Read from the "type" argument, defaulting to "list", and handed to the adapter; it stays
     * null when the fragment has no arguments at all.
     */
    private String type;
    private PublicityListAdapter mAdapter;
    /**
     * 1-based page index. onLoadMore increments it before the request, and refreshData steps it
     * back when a load-more fails or returns no records.
     */
    private int page = 1;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for MentalViewModel gets this instance and its conditions.
     */
    private MentalViewModel viewModel;

    @BindView(R.id.llSearch)
    LinearLayout searchLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        // Also used by the adapters and by the Intent that opens a detail screen.
        context = getActivity();
        SharedPreferences preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = preferences.getString("id", "");
    }

    private void initViews() {
        // With the filter icon hidden, the filter sheet opens only from a tap on a chip in
        // filterRecyclerView.
        ivFilter.setVisibility(View.GONE);
        etSearch.setHint("输入公示标题搜索");
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition value, int position) {
                // The sheet opens only when ToolUtils.isFastClick returns true.
                if (ToolUtils.isFastClick()) {
                    SearchLevelBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                            getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition value, int position) {
                // Removes the condition of the chip's type, redraws the chips from what remains
                // and reloads from page 1.
                viewModel.deleteSearchCondition(value.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new PublicityListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears the title text, so it drops the text search but
                // keeps the ViewModel filters.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Example: with page 2 shown, this asks for page 3. If page 3 comes back empty,
                // refreshData sets page back to 2, so the next pull-up asks for page 3 again.
                ++page;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((v, value, position) -> {
            if (ToolUtils.isFastClickAction(v.getId())) {
                // Items open the detail page only outside selection mode
                if (!"select".equals(mAdapter.getSelectType())) {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                            .putExtra("title", "公示详情")
                            .putExtra("type", "INTENT_VALUE_PUBLICITY_DETAIL")
                            .putExtra("id", value.getId()));
                }
            }
        });
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press starts one search instead of
                // two. Returning false lets the EditText still process the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        refreshData(false);
                    }
                }
                return false;
            }
        });
        // Observed with the view's lifecycle, so the observer stops receiving updates once the
        // view is destroyed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Any other value is ignored.
                if ("action".equals(s)) {
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                }
            }
        });
    }

    /**
     * With isLoadMore false, page is reset to 1 and the adapter's list is replaced. With true,
     * page is kept and the results are appended.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentPunishmentUrl("punishment_publicity/v1/page");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // Records are requested newest first by createTime, and title is sent even when it is
        // empty.
        GetBuilder addParams = OkHttpUtils
                .get()
                .addParams("title", etSearch.getText().toString())
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Each condition adds its parameter only when it is set: the term condition's id goes out
        // as createBy, the major's as level and the class's as publishState.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            addParams.addParams("createBy", viewModel.getTermCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            addParams.addParams("level", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            addParams.addParams("publishState", viewModel.getClassCondition().getValue().getId());
        }
        addParams
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // Undoes onLoadMore's increment so that a retry asks for the same page.
                        // page never drops below 1.
                        if (isLoadMore && page > 1) {
                            --page;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<PublicityListModel>> baseResponse = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<BasePageModel<PublicityListModel>>>() {
                                    }.getType());
                            // A response counts as data only when success is true and the records
                            // list is non-empty.
                            if (baseResponse.getSuccess()
                                    && !EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(baseResponse.getResult().getRecordsX());
                                } else {
                                    mAdapter.setInfoList(baseResponse.getResult().getRecordsX());
                                }
                            } else {
                                // A fresh load with no records clears the list so the empty view
                                // appears. An empty load-more keeps the rows already shown and
                                // steps page back.
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else if (page > 1) {
                                    --page;
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is handled like an empty load-more; after a fresh
                            // load the old list stays as it was.
                            e.printStackTrace();
                            if (isLoadMore && page > 1) {
                                --page;
                            }
                        }
                        // Reached after both the success and the failure paths, so the indicators
                        // always stop.
                        dealWithLoading();
                    }
                });
    }

    /**
     * Both refreshComplete and loadMoreComplete are called whichever action started the request,
     * so either indicator stops. getActivity is checked because a response can arrive after the
     * fragment has detached.
     */
    private void dealWithLoading() {
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        // rlNoData follows the adapter's contents after the update, not the raw response.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.ivFilter, R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // Searching always starts again from page 1.
                refreshData(false);
                break;
            case R.id.btnAction1:
                // Leaves selection mode by hiding the bottom bar and switching the adapter back to
                // "list", so item taps open details again.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchLevelBottomSheetFragment.getNewInstance(getString(R.string.base_filter),
                            getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also performs the first load, and it reloads page 1 each time the screen returns to
        // the foreground.
        refreshData(false);
    }

    /**
     * The type is stored under "type", which onCreate reads and initViews passes to the adapter.
     */
    public static PublicityListFragment getNewInstance(String type) {
        PublicityListFragment fragment = new PublicityListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
