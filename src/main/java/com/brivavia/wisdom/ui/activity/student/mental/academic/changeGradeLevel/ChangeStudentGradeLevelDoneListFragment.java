/*
 * Shows a paged, searchable list of grade-level change applications that have already been
 * examined, fetched from the mental-health service. Filter state (term id, search conditions,
 * token) lives in a MentalViewModel scoped to the host activity. The activity and sibling
 * fragments therefore share it and can trigger reloads through its search and multi-select
 * LiveData. Every reload goes through refreshData, which sends a GET with the typed name, page
 * number and term id, then fills or extends the adapter. dealWithLoading runs after each response
 * or error to settle the empty view, keyboard and pull states, and onResume reloads page one each
 * time the fragment returns to the foreground.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic.changeGradeLevel;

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
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ChangeStudentGradeLevelListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.ChangeStudentGradeLevelListModel;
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

public class ChangeStudentGradeLevelDoneListFragment extends Fragment {

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;

    /**
     * Scoped to the host activity, so it outlives this fragment's views and carries the token,
     * term and conditions used by every request.
     */
    private MentalViewModel viewModel;
    private Context context;

    private ChangeStudentGradeLevelListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private String mId;
    /**
     * One-based page index sent as pageNo; onLoadMore advances it before the request and onError
     * rolls it back.
     */
    private int page = 1;

    /**
     * Create instances through this factory: onCreate obtains the view model only when arguments
     * exist, and the empty bundle set here guarantees that, while initViews and refreshData use
     * viewModel without a null check.
     */
    public static ChangeStudentGradeLevelDoneListFragment getNewInstance() {
        ChangeStudentGradeLevelDoneListFragment mFragment = new ChangeStudentGradeLevelDoneListFragment();
        Bundle bundle = new Bundle();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs once the host activity exists, so getActivity() in initConstants is non-null;
     * initConstants must come first because initViews builds adapters and layout managers from
     * context.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences share = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Stored user id; empty string when nothing is saved under that key.
        mId = share.getString("id", "");
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        etSearch.setHint("输入姓名或学号搜索");
        // The filter chip row and filter icon start hidden, but the chip adapter is still wired so
        // search-condition changes can populate it.
        filterRecyclerView.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip drops that condition type from the shared view model, redraws
                // the remaining chips and reloads from page one.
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

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new ChangeStudentGradeLevelListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh clears the typed name first, so the reload is not filtered by
                // name.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request; if the call fails, onError decrements it again,
                // e.g. page 2 becomes 3 and returns to 2.
                page += 1;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10f), 0, 0);
        mAdapter.setOnItemClickListener((view, item, position) -> {
            // The fast-click guard keyed on the view id keeps a double tap from opening the detail
            // screen twice.
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.mental_health_change_grade_level_apply_detail))
                        .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_DETAIL")
                        .putExtra("id", item.getId())
                        .putExtra("TASK_ID", item.getTaskId())
                        .putExtra("comeType", "list"));
            }
        });
        mAdapter.setOnItemActionClickListener((view, item, position) -> ToolUtils.isFastClickAction(view.getId()));

        etSearch.setHint("请输入姓名关键字搜索");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        refreshData(false);
                    }
                }
                // Returning false leaves the key unconsumed, so the EditText still receives the
                // Enter press.
                return false;
            }
        });

        // Fired through the shared view model when a search is confirmed elsewhere; the selected
        // term's id becomes the semesterId of the next request. If the term condition holds no
        // value, the resulting exception is caught and printed and the list is not reloaded.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                try {
                    viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Switches the list into selection mode and shows the bottom bar; btnAction1 in onClick
        // reverses both.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });

        // Shows any conditions the view model already holds, e.g. when this view is recreated
        // while the activity lives on.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    /**
     * isLoad true fetches and appends the next page; false restarts at page one and replaces the
     * list.
     */
    private void refreshData(boolean isLoad) {
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1/already_done_examine/page");
        KLog.d(url);
        if (!isLoad) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("realname", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "1")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        builder.addParams("semesterId", viewModel.getTermId());

        builder.addParams("addFlag", "1");

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Only a load-more incremented page, so only it is undone; a refresh stays at page
                // one.
                if (isLoad) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<ChangeStudentGradeLevelListModel>> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ChangeStudentGradeLevelListModel>>>() {
                    }.getType());
                    // Success with records appends on load-more or replaces on refresh. Otherwise
                    // a refresh empties the list, while a load-more that is unsuccessful or
                    // returns no records marks the end so XRecyclerView stops requesting more.
                    if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(data.getResult().getRecordsX())) {
                        if (isLoad) {
                            mAdapter.addInfoList(data.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(data.getResult().getRecordsX());
                        }
                    } else if (!isLoad) {
                        mAdapter.setInfoList(new ArrayList<>());
                    } else {
                        recyclerView.setNoMore(true);
                    }
                } catch (Exception e) {
                    // Parse or shape errors are swallowed, and the loading state is still settled
                    // below so the spinners do not stay visible.
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {

        // The attachment check keeps requireActivity() from throwing when a response arrives after
        // the fragment has detached.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        // The no-data panel follows the adapter contents after the update, so it also appears
        // after a failed refresh that left the list empty.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completions are signalled because this method ends either kind of request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.ivFilter, R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.btnAction1:
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            default:
                break;
        }
    }

    /**
     * Reloads page one on every resume, including return from the detail activity, and this also
     * performs the first load.
     */
    @Override
    public void onResume() {
        super.onResume();

        refreshData(false);

    }
}
