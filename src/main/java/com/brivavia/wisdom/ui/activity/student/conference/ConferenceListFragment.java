/*
 * Shows a paged list of class conferences loaded from the server, filtered by conditions held in a
 * ConferenceViewModel scoped to the host activity. Each onResume, pull-down refresh or chip
 * removal reloads page one, and scrolling to the end loads the next page. refreshData sends the
 * keyword, academic, class, week and month filters along with the page number. It then parses the
 * reply, keeps titles containing the keyword, and replaces or extends the
 * ClassConferenceListAdapter. dealWithLoading then sets the empty-state view and stops the
 * XRecyclerView spinners.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.conference.model.ClassConferenceListModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ConferenceListFragment extends Fragment {

    /**
     * ButterKnife binds these views in onCreateView and sets them back to null in onDestroyView,
     * so they can only be used while the fragment's view exists.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.llHeadSearch)
    LinearLayout llHeadSearch;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    private Context context;
    private ClassConferenceListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * One-based page number that is sent with each request. A replacing load resets it to 1, and a
     * failed load-more rolls it back.
     */
    private int page = 1;

    /**
     * Read from the arguments with "list" as the default, and only handed on to the list adapter.
     */
    private String type;
    /**
     * Shared with the host activity, so search conditions set by other screens of that activity
     * show up here.
     */
    private ConferenceViewModel viewModel;
    private Unbinder unbinder;

    public ConferenceListFragment() {
    }

    /**
     * Storing the type in the arguments bundle lets it survive when the system recreates the
     * fragment.
     */
    public static ConferenceListFragment newInstance(String type) {

        ConferenceListFragment fragment = new ConferenceListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instances must be built with newInstance, because viewModel is created only when
        // arguments exist and initViews uses it without a check.
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Runs after onCreateView, so the bound views already exist when initViews configures them.
     */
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
        // The inline search bar is hidden and the header search area is shown instead.
        lin.setVisibility(View.GONE);
        llHeadSearch.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip drops that condition from the view model, redraws the chips from
                // what is left, and reloads from page one.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                ToolUtils.isFastClickAction(itemView);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(mAdapter = new ClassConferenceListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh also clears the search text; refreshData(false) sets page to
                // 1 again anyway.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request is sent. The error and parse-failure
                // paths decrement it again, so the next scroll retries the same page.
                page++;
                refreshData(true);
            }
        });

        recyclerView.setPadding(0, 0, 0, 0);

        mAdapter.setType(type);
        // The detail screen opens only when ToolUtils.isFastClick returns true, and it receives
        // the item id with comeType "list".
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClick()) {
                startActivity(new Intent(context, ClassConferenceDetailActivity.class)
                        .putExtra("id", item.getId()).putExtra("comeType", "list"));
            }

        });
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // The bottom action bar stays hidden on this list, though its button labels are still set.
        llBottomAction.setVisibility(View.GONE);
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(getString(R.string.base_audit));
    }

    /**
     * With addData false, page is forced to 1 and the adapter contents are replaced. With addData
     * true, the current page is fetched and appended.
     */
    protected void refreshData(boolean addData) {
        String leaveUrl = ApiService.getLeaveUrl("dock/conference/conference-api",
                "conference_list", JUtils.getToken(context));
        KLog.d(leaveUrl);
        if (!addData) {
            page = 1;
        }

        // The page number travels in the URL query, while every filter is sent as a form field.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(leaveUrl + "&page=" + page);
        postFormBuilder.addParams("keyword", viewModel.getSharedKeyword());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicId())) {
            postFormBuilder.addParams("academic_id", viewModel.getAcademicId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassId())) {
            postFormBuilder.addParams("class_id", viewModel.getClassId());
        }
        // A week or month filter also sends is_normal=1. When both are set, the field is added
        // twice with the same value.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getWeekCondition().getValue())) {
            postFormBuilder.addParams("weekth", viewModel.getWeekCondition().getValue().getId());
            postFormBuilder.addParams("is_normal", "1");
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMonthCondition().getValue())) {
            postFormBuilder.addParams("month", viewModel.getMonthCondition().getValue().getId());
            postFormBuilder.addParams("is_normal", "1");
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                // Example: if loading page 3 fails, page returns to 2, so the next load-more asks
                // for page 3 again.
                if (addData && page > 1) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseTRes<List<ClassConferenceListModel>>>() {
                    }.getType();
                    BaseTRes<List<ClassConferenceListModel>> res = gson.fromJson(response, type);
                // keep only items whose title contains the shared keyword
                List<ClassConferenceListModel> list = new ArrayList<>();
                // Filtering happens on the client, one page at a time. Titles that are null or
                // empty are always dropped. An empty keyword keeps every other item, because any
                // string contains "". If the data is null, the exception is caught: a replace
                // empties the adapter, a load-more keeps it.
                for(ClassConferenceListModel mode : res.getData()){
                    if(!EmptyUtil.isNullOrEmpty(mode.getTitle()) && mode.getTitle().contains(viewModel.getSharedKeyword())){
                        list.add(mode);
                    }
                }
                    // An empty filtered page during load-more leaves the list untouched, and page
                    // keeps its new value.
                    if (!EmptyUtil.isNullOrEmpty(list)) {
                        if (addData) {
                            mAdapter.addInfoList(list);
                        } else {
                            mAdapter.setInfoList(list);
                        }
                    } else {
                        if (!addData) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    // A failed replace empties the list so stale rows are not shown. A failed
                    // load-more keeps the rows and rolls back the page.
                    if (!addData) {
                        mAdapter.setInfoList(new ArrayList<>());
                    } else if (page > 1) {
                        page--;
                    }
                }
                // Reached after both a successful parse and a caught failure, so the spinners
                // always stop.
                dealWithLoading();
            }
        });
    }

    /**
     * Network callbacks can arrive after onDestroyView has cleared the bound views. The null check
     * on loadView skips all view updates in that case.
     */
    private void dealWithLoading() {
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        if (loadView == null) {
            return;
        }
        loadView.setVisibility(View.GONE);
        // The no-data panel depends only on whether the adapter holds any rows after the load.
        if (mAdapter.isDataSourceEmpty())
            rlNoData.setVisibility(View.VISIBLE);
        else
            rlNoData.setVisibility(View.GONE);
        // Both spinners are completed because the code does not record which gesture started the
        // load.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * ViewBinding attaches this handler to address_search_et through a debouncing listener. The
     * search activity opens only when ToolUtils.isFastClickAction allows it.
     */
    @OnClick({R.id.address_search_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_search_et:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    startActivity(new Intent(context, ClassConferenceSearchActivity.class));
                }
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing the chips and reloading page one on every resume applies conditions that were
        // changed on the search screen.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        refreshData(false);
    }
}
