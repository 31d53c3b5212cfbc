/*
 * Shows a paged list of canteen activities for the room selected in a ViewModel shared with the
 * host activity, and opens CanteenActivityDetailActivity for a tapped item. The type argument
 * picks which server list is fetched and is also handed to the list adapter. refreshData is the
 * single fetch path: pull-to-refresh, load-more, the search button, removal of a filter chip, a
 * change of room and each onResume all go through it. Nothing is requested until a room is
 * selected; until then the loader is dismissed and the empty view is shown if the adapter holds
 * nothing.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.canteen.adapter.CanteenActivityListAdapter;
import com.brivavia.wisdom.ui.activity.canteen.model.CanteenActivityListModel;
import com.brivavia.wisdom.ui.activity.canteen.model.RoomListModel;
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
import java.util.List;

import okhttp3.Call;

/**
 * Use the {@link CanteenActivityListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CanteenActivityListFragment extends Fragment {

    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    /**
     * Shows the ViewModel's current search conditions as a horizontal row of removable chips.
     */
    private SelectOptionListAdapter mSearchAdapter;

    /**
     * Scoped to the host activity through requireActivity, so fragments in that activity share the
     * room and search conditions.
     */
    private CanteenViewModel viewModel;
    /**
     * One-based page sent as "page". It is reset to 1 for a fresh load, advanced for load-more,
     * and rolled back when that page cannot be fetched.
     */
    private int page = 1;
    private String mId;

    /**
     * Chooses the list endpoint in refreshData; defaults to "list" when the argument key is
     * absent.
     */
    private String type;
    /** 作为 recyclerView 的 Adapter 添加到 recyclerView 中 */
    private CanteenActivityListAdapter mAdapter;

    private Context context;

    public CanteenActivityListFragment() {
        // Required empty public constructor
    }

    /**
     * @param type 可以传任意类型的的样式过来增加灵活度
     * @return A new instance of fragment CanteenActivityListFragment.
     */
    public static CanteenActivityListFragment newInstance(String type) {
        // The type travels in the arguments Bundle, so it is restored when the fragment is
        // recreated.
        CanteenActivityListFragment fragment = new CanteenActivityListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Fragments built by newInstance always carry arguments, so type and viewModel are set
            // here.
            type = getArguments().getString("type", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(CanteenViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View views = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, views);
        return views;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so initViews can use them.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        // The text search bar is hidden; filtering comes from the conditions shown in
        // filterRecyclerView.
        llSearch.setVisibility(View.GONE);

        // 设置横向的 Adapter
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Removing a chip deletes that condition type from the ViewModel, redisplays the remaining
        // ones and reloads from page 1.
        mSearchAdapter.setOnDeleteItemClickListener((RecyclerViewHolder.OnItemClickListener<SearchCondition>) (view, data, position) -> {
            viewModel.deleteSearchCondition(data.getType());
            mSearchAdapter.setInfoList(viewModel.getSearchResult());
            refreshData(false);
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition data, int position) {
                ToolUtils.isFastClickAction(view);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter = new CanteenActivityListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again at page 1 and clears the search box before
                // fetching.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the fetch; refreshData steps it back on failure so
                // the same page is asked for next time. For example, a failed page 3 returns page
                // to 2, and the next load-more requests 3 again.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        // The adapter receives the same type that selects the endpoint.
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // The tapped item's id becomes the "id" extra that the detail screen reads.
                context.startActivity(new Intent(context, CanteenActivityDetailActivity.class)
                        .putExtra("id", model.getId()));
            }
        });

        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(getString(R.string.base_audit));

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // LiveData delivers its current value on observe, so an already selected room triggers a
        // load.
        viewModel.getRoomCondition().observe(getViewLifecycleOwner(), new Observer<RoomListModel>() {
            @Override
            public void onChanged(RoomListModel roomListModel) {
                // A null or empty room does not trigger a load.
                if (!EmptyUtil.isNullOrEmpty(roomListModel)) {
                    refreshData(false);
                }
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        // activity_list is the fallback for an unrecognised type. "list" and "donelist" both map
        // to activity_reg_list, and "dolist" to activity_list.
        String url = ApiService.getCanteenUrl("activity_list", JUtils.getToken(context));
        switch (type) {
            case "list":
                url = ApiService.getCanteenUrl("activity_reg_list", JUtils.getToken(context));
                break;
            case "dolist":
                url = ApiService.getCanteenUrl("activity_list", JUtils.getToken(context));
                break;
            case "donelist":
                url = ApiService.getCanteenUrl("activity_reg_list", JUtils.getToken(context));
                break;
        }
        KLog.d(url);
        // Every load that is not load-more starts from the first page.
        if (!isLoadMore) page = 1;
        GetBuilder getBuilder = OkHttpUtils
                .get()
                .addParams("page", String.valueOf(page))
                .url(url);
        // 仅在已选择房间时请求
        if (!EmptyUtil.isNullOrEmpty(viewModel.getRoomCondition().getValue())) {
            getBuilder.addParams("room_id", viewModel.getRoomCondition().getValue().getId());
            getBuilder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Undoes the load-more increment so a failed page is not skipped.
                            if (isLoadMore) page--;
                            ToastUtils.show(R.string.base_server);
                            dealWithLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                KLog.json("-------->", response);
                                BaseTRes<List<CanteenActivityListModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<CanteenActivityListModel>>>() {
                                }.getType());
                                // A non-empty page is appended for load-more; otherwise it
                                // replaces the list, which is then scrolled to the top.
                                if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                                    if (isLoadMore) mAdapter.addInfoList(res.getData());
                                    else {
                                        mAdapter.setInfoList(res.getData());
                                        recyclerView.scrollToPosition(0);
                                    }
                                } else if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else recyclerView.setNoMore(true);

                            } catch (Exception e) {
                                e.printStackTrace();
                                // A malformed reply is reported like a server error, and the
                                // loading state is still ended below.
                                ToastUtils.show(R.string.base_server);
                            }
                            // Runs after both the success and parse-failure paths so the spinners
                            // stop.
                            dealWithLoading();
                        }
                    });
        } else {
            // With no room there is no request: the load-more increment is undone and the loaders
            // are ended at once.
            if (isLoadMore) page--;
            dealWithLoading();
        }
    }

    /**
     * description : 处理下拉和加载更多控件状态
     */
    private void dealWithLoading() {
        // Hides the soft keyboard if it is open. getActivity is checked because a reply can arrive
        // after the fragment is detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter's contents after every load.
        if (mAdapter.isDataSourceEmpty()) rlNoData.setVisibility(View.VISIBLE);
        else rlNoData.setVisibility(View.GONE);
        // Both completion calls run because either gesture may have started this load.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction1:
                break;
            case R.id.btnAction2:
                ToolUtils.isFastClickAction(v);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the chips with conditions that may have changed elsewhere, then reloads from
        // page 1.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        refreshData(false);
    }
}
