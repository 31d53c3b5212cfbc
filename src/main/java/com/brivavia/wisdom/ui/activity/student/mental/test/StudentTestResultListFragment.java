/*
 * Shows one student's paged list of psychological test results from the mental-health result-list
 * endpoint, and opens a detail screen when a row is tapped. All loading goes through refreshData:
 * pull-to-refresh, the search button, the Enter key and every onResume fetch page 1 and replace
 * the rows, while load-more advances the page and appends. Each response path ends in
 * dealWithLoading, which hides the keyboard and loader, toggles the no-data view and stops both
 * list indicators. The activity-scoped MentalViewModel supplies the token and the term id, and
 * holds the search conditions listed in the horizontal filter row.
 */
package com.brivavia.wisdom.ui.activity.student.mental.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.StudentTestResultListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.TestResultListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class StudentTestResultListFragment extends Fragment {

    private Context context;
    /**
     * A 1-based page number sent as pageNo. Load-more increments it before requesting, and a
     * failed load-more decrements it so the next scroll asks for the same page again.
     */
    private int page = 1;
    private StudentTestResultListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;

    /**
     * Read from the personId argument, or "" when the key is absent, and sent as both stuNumber
     * and keyWord on every request.
     */
    private String studentId;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;

    private MentalViewModel viewModel;

    /**
     * The id travels in the arguments bundle, so it is restored when the system re-creates the
     * fragment, and onCreate reads it back.
     */
    public static StudentTestResultListFragment getNewInstance(String personId){
        StudentTestResultListFragment fragment = new StudentTestResultListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId",personId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String mId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            viewModel=new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
            studentId=getArguments().getString("personId","");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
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
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        // The search bar is hidden here, so the keyword usually stays empty, and a pull-to-refresh
        // clears it as well.
        lin.setVisibility(View.GONE);
        etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removes the condition of this type from the view model and redraws the filter
                // row from the view model's remaining list; the result list itself is left as it
                // is.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new StudentTestResultListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                etSearch.setText("");
                refreshData(false);

            }

            @Override
            public void onLoadMore() {
                // Incremented first because refreshData leaves page untouched when isLoadMore is
                // true.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                // Passes the title, a fixed detail type string, the view model's term id and the
                // tapped record under EVALUTION_INFO to the detail activity.
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", context.getString(R.string.mental_health_test_result_detail))
                        .putExtra("type", "INTENT_VALUE_EVALUATION_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("EVALUTION_INFO", item)
                );
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    //处理事件
                    refreshData(false);
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets
                // Enter after the reload starts.
                return false;
            }
        });
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed; on
        // "action" only the filter row is redrawn.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(),action->{
            if("action".equals(action)){
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("m/psychology_evaluation_result_list");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        // After two load-mores page is 3, so the query carries pageNo=3, the keyword from the
        // search box, studentId as both stuNumber and keyWord, and the view model's token in the
        // X-Access-Token header.
        final GetBuilder builder = OkHttpUtils.get().addParams("keyword", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("stuNumber", studentId)
                .addParams("keyWord",studentId)
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Undoing the increment, for example from 3 back to 2, lets the next load-more
                // retry page 3.
                if (isLoadMore)
                    page--;
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<TestResultListModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<TestResultListModel>>>() {
                    }.getType());
                    // Only a successful response with records changes the rows: a load-more
                    // appends them, and a first-page load scrolls to the top and replaces them.
                    if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(baseResponse.getResult().getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(baseResponse.getResult().getRecordsX());
                        } else {
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(baseResponse.getResult().getRecordsX());
                        }
                    } else {
                        // A first-page request with no records clears the list. A load-more keeps
                        // the page advanced when the server succeeded with nothing, and rolls it
                        // back only when the server reported failure.
                        if (!isLoadMore)
                            mAdapter.setInfoList(new ArrayList<>());
                        else if (!baseResponse.getSuccess())
                            page--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Placed after the try so the indicators stop even when parsing throws and the
                // exception is only logged.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // Checking getActivity first keeps requireActivity from throwing when the response arrives
        // after the fragment has left its activity.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // Follows the adapter's whole data set, so a load-more that adds nothing leaves earlier
        // rows shown and the no-data view hidden.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 whenever the fragment resumes, for example on return from the detail
        // screen, so any extra pages loaded earlier are dropped.
        refreshData(false);
    }

}
