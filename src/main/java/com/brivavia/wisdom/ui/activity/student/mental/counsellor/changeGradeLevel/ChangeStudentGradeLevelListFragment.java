/*
 * Shows a paged, searchable list of grade-level change applications and opens a detail screen for
 * a tapped row. An activity-scoped MentalViewModel supplies the token, the selected term and the
 * search-condition chips. It also signals search and multi-select actions through observable
 * values. All loading goes through refreshData, which either replaces the list from page 1 or
 * appends the next page, after which dealWithLoading resets the indicators and the empty view.
 * Views are bound in onCreateView and wired in onActivityCreated, and each onResume reloads the
 * first page.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel;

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

public class ChangeStudentGradeLevelListFragment extends Fragment {
    /**
     * Scoped to the host activity, so sibling screens of that activity share it. It is only
     * created when arguments exist, which getNewInstance guarantees by always attaching a Bundle.
     */
    private MentalViewModel viewModel;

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
    /**
     * One-based page number sent as pageNo. refreshData(false) resets it to 1, onLoadMore
     * increments it, and a failed load-more steps it back.
     */
    private int page = 1;

    private ChangeStudentGradeLevelListAdapter mAdapter;
    private Context context;
    private String mId;

    private SelectOptionListAdapter mSearchAdapter;

    public ChangeStudentGradeLevelListFragment() {
    }

    public static ChangeStudentGradeLevelListFragment getNewInstance() {
        ChangeStudentGradeLevelListFragment fragment = new ChangeStudentGradeLevelListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments viewModel stays null and initViews would fail on its first use, so the
        // fragment must be created through getNewInstance or be given arguments some other way.
        if (getArguments() != null) {
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler, so every
        // view field is null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first, because initViews builds its layout managers and adapters
        // from context.
        initConstants();
        initViews();// 初始化控件
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Defaults to an empty string when no id has been stored under the info preferences.
        mId = sharedPreferences.getString("id", "");
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Removing a chip deletes that condition type from the view model, redraws the chips from
        // the updated list and reloads page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition o, int position) {
                viewModel.deleteSearchCondition(o.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition o, int position) {
                ToolUtils.isFastClickAction(view);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager); // 设置XRecyclerView的布局UI
        recyclerView.setAdapter(mAdapter = new ChangeStudentGradeLevelListAdapter(context)); // 适配器
        // Pull-to-refresh clears the search text before loading, so it always returns the
        // unfiltered first page. Load-more advances page and asks refreshData to append.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() { // 监听
            @Override
            public void onRefresh() {
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                refreshData(true);
            }
        });

        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // The detail activity starts only when isFastClickAction for the view id returns true.
            if (ToolUtils.isFastClickAction(view.getId())) {
                // The detail screen receives the record id, its task id and the mode from
                // detailComeType, so overriding detailComeType changes the detail behaviour
                // without touching this listener.
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.mental_health_change_grade_level_apply_detail))
                        .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_DETAIL")
                        .putExtra("id", model.getId()).putExtra("TASK_ID", model.getTaskId())
                        .putExtra("comeType", detailComeType()));
            }
        });

        mAdapter.setOnItemActionClickListener((view, model, position) -> ToolUtils.isFastClickAction(view.getId()));

        etSearch.setHint("请输入姓名关键字搜索");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter triggers a reload only on key-down, so the matching key-up does not fire a
                // second request. Returning false leaves the key to the EditText's default
                // handling.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    refreshData(false);
                }
                return false;
            }
        });

        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            // When a search is requested, the selected term's id is copied into termId, which is
            // sent as semesterId, and then the chips are redrawn and page 1 is loaded. If the term
            // condition is missing, the failure happens inside the try and is only logged, so no
            // reload happens.
            if ("action".equals(s)) {
                try {
                    viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Entering multi-select switches the adapter to its selection mode and shows the
                // bottom bar. btnAction1 in onClick undoes both.
                if ("action".equals(s)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });

        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    /** 列表接口（我的申请）；审核驳回列表改用 refuse/page */
    String listPath() {
        // Relative path that refreshData resolves through ApiService.getMentalHealthUrl on every
        // call.
        return "change_gradelevel/m/v1/page";
    }

    /** 详情页模式：我的申请可删除、编辑或撤回 */
    String detailComeType() {
        return "dolist";
    }

    private void refreshData(boolean flag) {
        String url = ApiService.getMentalHealthUrl(listPath());
        KLog.d(url);
        // flag false means a fresh load, so page is forced back to 1 even if it was advanced. flag
        // true keeps the page set by onLoadMore.
        if (!flag) {
            page = 1;
        }
        // The query carries the search text, the page and the token header, and below it the view
        // model's term is added as semesterId.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("realname", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "1")
                .addHeader("X-Access-Token",viewModel.getToken())
                .url(url);
        builder.addParams("semesterId", viewModel.getTermId());
        builder.addParams("addFlag", "1");
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 网络连接错误
                if (flag && page > 1) {
                    // Undoes onLoadMore's increment so the next load-more asks for the same page
                    // again. For example, a failed request for page 3 leaves page at 2.
                    page--;
                }
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }
            @Override
            public void onResponse(String response, int id) {
                try{
                    KLog.json("-------->", response);
                    JBaseResponse resp = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ChangeStudentGradeLevelListModel>>>() {
                    }.getType());
                    // The result is cast to the page model because the response was parsed with
                    // the full generic type. Records are shown only if the call succeeded and the
                    // page is non-empty.
                    if (resp.getSuccess() && !EmptyUtil.isNullOrEmpty(((BasePageModel<ChangeStudentGradeLevelListModel>) resp.getResult()).getRecordsX())) {
                        if (flag) {
                            mAdapter.addInfoList(((BasePageModel<ChangeStudentGradeLevelListModel>) resp.getResult()).getRecordsX());
                        } else {
                            mAdapter.setInfoList(((BasePageModel<ChangeStudentGradeLevelListModel>) resp.getResult()).getRecordsX());
                        }
                    } else {
                        // An empty or unsuccessful response clears the list on a fresh load. On
                        // load-more it marks the end of the data instead, so the footer stops
                        // requesting pages.
                        if (!flag) mAdapter.setInfoList(new ArrayList<>());
                        else recyclerView.setNoMore(true);
                    }
                } catch (Exception e){
                    // Parse or cast failures are only logged, and dealWithLoading still runs below
                    // so the loading indicators are always reset.
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // The keyboard check runs only while the fragment is attached to an activity, since
        // requireActivity throws after detach.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        // The empty placeholder follows the adapter's contents after every load, whether the load
        // succeeded or failed.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completions are signalled because the caller may have been either a refresh or a
        // load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch, R.id.ivFilter,R.id.btnAction1,R.id.btnAction2})
    public void onClick(View view) {
        // Dispatches by view id, since every bound click view shares this method. btnAction1
        // leaves multi-select by restoring list mode and hiding the bar.
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivFilter:
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnAction1:
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from the detail screen shows current data.
        refreshData(false);
    }
}
