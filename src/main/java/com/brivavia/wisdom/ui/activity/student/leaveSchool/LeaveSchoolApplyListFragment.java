/*
 * Shows a paged, searchable list of apply records of one type, fetched over HTTP and narrowed by
 * filter conditions held in a LeaveSchoolViewModel shared with the host activity. The type comes
 * from the fragment arguments. onActivityCreated reads it along with a stored id, then wires up
 * the filter chip row, the list and the search box. Pull-to-refresh, load-more, chip deletion, the
 * Enter key, the search button, the view model's search action and onResume all call refreshData,
 * which builds a GET request from the keyword, page and filters. Every finished request, and a
 * request skipped for lack of a term, ends in dealWithLoading, which settles the loading, empty
 * and no-more states.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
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

public class LeaveSchoolApplyListFragment extends Fragment {
    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.llSearch)
    LinearLayout lin;

    @BindView(R.id.ivFilter)
    ImageView ivFilter;

    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;

    @BindView(R.id.btnAction1)
    Button btnAction1;

    @BindView(R.id.btnAction2)
    Button btnAction2;

    private String mId;

    /**
     * One-based page index. refreshData resets it to 1 for any non-load-more request, onLoadMore
     * raises it before requesting, and onError lowers it again when a load-more fails.
     */
    private int page = 1;

    private LeaveSchoolApplyListAdapter mAdapter;

    private Context context;

    private SelectOptionListAdapter mSearchAdapter;

    /**
     * Scoped to the host activity, so other fragments of that activity that obtain
     * LeaveSchoolViewModel from the same provider see the same search conditions.
     */
    private LeaveSchoolViewModel viewModel;
    private String mType;

    /**
     * Stores the type under the "type" key, which initConstants reads back into mType and
     * refreshData sends as handoverType.
     */
    public static LeaveSchoolApplyListFragment getNewInstance(String type) {
        LeaveSchoolApplyListFragment fragment = new LeaveSchoolApplyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is obtained only when arguments are present, so the fragment must be
        // created with arguments, as getNewInstance does; initViews and onResume use viewModel
        // without a null check.
        if (getArguments() != null) {
            viewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills the @BindView fields and attaches onClick to the annotated buttons, using the view
        // just inflated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first because initViews hands context to both adapters.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Reads "id" from the private "info" preferences, falling back to an empty string when it
        // is absent.
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        filterRecyclerView.setVisibility(View.VISIBLE);
        ivFilter.setVisibility(View.VISIBLE);
        // Set recyclerview.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Deleting a chip removes that condition by its type from the view model, rebuilds the
        // chip row from the remaining conditions and reloads from page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Tapping a chip opens the same filter sheet as ivFilter; isFastClickAction lets a
                // quick repeated tap through only once.
                if (ToolUtils.isFastClickAction(itemView)) {
                    LeaveSchoolApplyBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.dialog_clear)).show(getParentFragmentManager(), "");
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new LeaveSchoolApplyListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The keyword is cleared before refreshData reads etSearch, so a pull-to-refresh
                // always requests without a keyword.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; refreshData(true) keeps it, and onError
                // rolls it back so the next load-more retries the same page.
                page++;
                refreshData(true);
            }
        });
        // A 10dp top padding, converted to pixels for the current screen density.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);

        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // Opens the detail screen with the tapped record's id and comeType "list".
                context.startActivity(new Intent(context, LeaveSchoolApplyDetailActivity.class).putExtra("title", "详情").putExtra("id", model.getId()).putExtra("comeType", "list"));
            }
        });

        mAdapter.setOnItemActionClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
            }
        });

        //设置搜索的hit文字
        etSearch.setHint("请输入姓名、学号等关键字搜索");
        //回车键监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press sends one search; returning
                // false still lets the EditText process the key itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
                    refreshData(false);
                }
                return false;
            }
        });
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Only the value "action" refreshes the chips and reloads page 1.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                try {
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Fills the chip row at startup; the first list request comes from onResume.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
    }

    private void refreshData(boolean isLoadMore) {
        // The URL is built again on every call from the "handover_apply" key.
        String leaveApply = ApiService.getGraduateUrl("handover_apply");
        KLog.d(leaveApply);
        // Any request that is not a load-more starts from page 1, whatever page a caller set
        // before.
        if (!isLoadMore) {
            page = 1;
        }
        // Results are always sorted by createTime, newest first, and filtered by this fragment's
        // type.
        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("keyword", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addParams("handoverType", mType)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(leaveApply);

        // A term is required. Without one, the method ends the loading indicators and returns
        // before sending the request.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        } else {
            dealWithLoading();
            return;
        }

        // The state filter is optional; without it no handoverState parameter is sent.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getStateCondition().getValue())) {
            builder.addParams("handoverState", viewModel.getStateCondition().getValue().getId());
        }


        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Only a failed load-more undoes its page increment; a failed refresh is already
                // on page 1.
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<LeaveSchoolApplyListModel>> baseResponse =
                            GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<LeaveSchoolApplyListModel>>>() {
                            }.getType());
                    // Success with at least one record either appends the records (load-more) or
                    // replaces the list. Otherwise a load-more keeps the current items and marks
                    // no more data, while a refresh empties the list so the no-data view appears.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {

                        if (isLoadMore) {
                            mAdapter.addInfoList(baseResponse.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(baseResponse.getResult().getRecordsX());
                        }
                    } else {
                        if (isLoadMore) {
                            mAdapter.setNoMoreFlag(true);
                        } else {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }

                } catch (Exception e) {
                    // A parse error is swallowed here, and dealWithLoading below still runs so the
                    // spinners stop.
                    e.printStackTrace();
                }
                dealWithLoading();

            }
        });

    }

    /**
     * Ends any request cycle: hides the soft keyboard, hides loadView, shows rlNoData only when
     * the adapter holds no items, passes the adapter's no-more flag to the list, and stops both
     * the refresh and load-more indicators.
     */
    private void dealWithLoading() {
        // getActivity is checked first because requireActivity throws once the fragment is
        // detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * One handler serves the bound buttons and branches on the view id.
     */
    @OnClick({R.id.ivFilter, R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    LeaveSchoolApplyBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.dialog_clear)).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction1:
                // Hides the bottom action bar and puts the adapter into the "list" select type.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the chips and reloads page 1 whenever the fragment returns to the foreground,
        // so the list reflects filters changed elsewhere.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        refreshData(false);
    }
}
