/*
 * Shows a searchable, paged list of ConferenceTaskPendModel records fetched by form POST, with
 * filter chips taken from a ConferenceViewModel shared at activity scope. Each refreshData call
 * builds a request from the page counter, the search box text and any academic, class, week or
 * month condition held by the view model. It then keeps only the items whose title contains the
 * search text and gives them to the adapter, which replaces its list on a refresh and appends on a
 * load-more. After every response, success or failure, dealWithLoading hides the spinner, ends the
 * pull states and toggles the empty placeholder. onResume rebuilds the chips and reloads page one
 * each time the fragment comes back to the foreground.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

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

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.conference.model.ConferenceTaskPendModel;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ConferenceTaskPendListFragment extends Fragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout searchLayout;
    @BindView(R.id.llHeadSearch)
    LinearLayout llHeadSearch;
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
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Read from the arguments with "list" as the default, and only ever passed on to the adapter's
     * setType.
     */
    private String type;

    private Context context;
    // 页数
    private int page = 1;
    private ConferenceTaskPendListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Fetched from the activity's ViewModelProvider, so every fragment or screen that asks the
     * same activity gets this same instance and its search conditions. It is only assigned when
     * arguments exist, so create the fragment through newInstance, which always sets them.
     */
    private ConferenceViewModel viewModel;

    public static ConferenceTaskPendListFragment newInstance(String type) {
        ConferenceTaskPendListFragment fragment = new ConferenceTaskPendListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills the @BindView fields and the address_search_et click handler. This must run before
        // onActivityCreated, because initViews touches those fields.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants has to run first, because initViews passes context to the layout managers
        // and to the adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {

        searchLayout.setVisibility(View.VISIBLE);
        llHeadSearch.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        // Filter chips scroll horizontally in their own list, above the result list.
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Drops the view model's condition of this chip's type, rebuilds the chips from
                // what remains and reloads page one with the narrower filter.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View v, SearchCondition item, int position) {
                // Tapping the body of a chip only runs the fast-click check and starts no search.
                ToolUtils.isFastClickAction(v);
            }
        });

        // 设置RecycleView布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new ConferenceTaskPendListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // The search text is cleared before refreshData reads it, so a pull-to-refresh
                // always sends an empty keyword and applies no title filter.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. onError moves it back, so a
                // failed load-more retries the same page next time.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((v, item, position) -> {
            // Opens the detail screen only when ToolUtils.isFastClick() returns true. The tapped
            // model goes in the "content" extra, so it has to be a type that Intent.putExtra
            // accepts, such as Serializable or Parcelable.
            if (ToolUtils.isFastClick()) {
                startActivity(new Intent(context, ConferenceTaskPendDetailActivity.class)
                        .putExtra("content", item));
            }
        });

        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // 按下回车键时发起搜索
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER
                        ) {
                    // Checking for ACTION_DOWN makes one Enter press send one request rather than
                    // one for the down event and one for the up event. The search reloads from
                    // page one.
                    refreshData(false);
                }
                // 返回false，表示会将事件继续传递
                return false;
            }
        });

        // The bottom action bar stays hidden, even though its button labels are set just below.
        llBottomAction.setVisibility(View.GONE);
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(getString(R.string.base_audit));
    }

    protected void refreshData(boolean isLoadMore) {

        // Page is added with "&page=", which assumes the URL from getLeaveUrl already carries a
        // query string along with the token.
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_task_pend",
                JUtils.getToken(context));
        KLog.d(url);
        if (!isLoadMore) {// 如果不是加载更多则获取第一页，刷新
            page = 1;
        }
        PostFormBuilder post = OkHttpUtils.post()
                .url(url + "&page=" + page);
        // The keyword is always sent, even as an empty string. The other filters are only added
        // when the view model holds a value.
        post.addParams("keyword", etSearch.getText().toString());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicId())) {
            post.addParams("academic_id", viewModel.getAcademicId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassId())) {
            post.addParams("class_id", viewModel.getClassId());
        }
        // Either a week or a month condition sends is_normal=1 together with its own id.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getWeekCondition().getValue())) {
            post.addParams("weekth", viewModel.getWeekCondition().getValue().getId());
            post.addParams("is_normal", "1");
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMonthCondition().getValue())) {
            post.addParams("month", viewModel.getMonthCondition().getValue().getId());
            post.addParams("is_normal", "1");
        }
        post.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isLoadMore) {
                    page--;
                }
                ToastUtils.show(R.string.base_network_request_error);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    //Json的解析类对象
                    BaseTRes<List<ConferenceTaskPendModel>> parsed = new Gson()
                            .fromJson(response, new TypeToken<BaseTRes<List<ConferenceTaskPendModel>>>() {
                            }.getType());

                    List<ConferenceTaskPendModel> searchList = new ArrayList<>();
                    // Results are filtered again on the client: only items with a non-empty title
                    // that contains the search text are kept. String.contains is case-sensitive,
                    // so searching "math" drops a title "Math review". An empty search box keeps
                    // every titled item, because contains("") is true. Untitled items are always
                    // dropped.
                    for (ConferenceTaskPendModel item : parsed.getData()) {
                        if (!EmptyUtil.isNullOrEmpty(item.getTitle())) {
                            if (item.getTitle().contains(etSearch.getText().toString())) {
                                searchList.add(item);
                            }
                        }
                    }

                    // A refresh with no matches empties the list. A load-more with no matches
                    // keeps the rows already shown and leaves page advanced.
                    if (!EmptyUtil.isNullOrEmpty(searchList)) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(searchList);
                        } else {
                            mAdapter.setInfoList(searchList);
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    // A parse failure empties the list on a refresh and keeps it on a load-more;
                    // the loading state is still closed below.
                    e.printStackTrace();
                    if (!isLoadMore) {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
                // Runs after both the success and the parse-failure paths, so the spinner and the
                // pull states are always closed.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // requireActivity would throw if the fragment had detached before the callback arrived, so
        // getActivity is checked first.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        //  关闭正在加载的动画
        loadView.setVisibility(View.GONE);
        // The placeholder follows whatever the adapter holds at this moment, so after a failed
        // load-more with rows already on screen it stays hidden.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completions are called, so the refresh or the load-more state ends whichever
        // gesture started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.address_search_et})
    public void onClick(View view) {
        // Opens ClassConferenceSearchActivity only when ToolUtils.isFastClickAction on the view's
        // id returns true.
        if (view.getId() == R.id.address_search_et
                && ToolUtils.isFastClickAction(view.getId())) {
            startActivity(new Intent(context, ClassConferenceSearchActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first data load also happens here rather than in initViews, because onResume follows
        // onActivityCreated when the fragment first starts.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        refreshData(false);
    }
}
