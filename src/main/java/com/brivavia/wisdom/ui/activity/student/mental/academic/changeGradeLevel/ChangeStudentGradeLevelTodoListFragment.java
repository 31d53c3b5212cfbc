/*
 * Shows a paged list of grade-level change records from the change_gradelevel to-do page endpoint,
 * filtered by a name search box and the term held in MentalViewModel. refreshData builds and sends
 * the GET request. Its callback replaces the list on a fresh load or appends on a load-more, and
 * dealWithLoading then hides the loader and keyboard, toggles the empty view and ends the list's
 * refresh and load state. The activity-scoped MentalViewModel is shared state: it supplies the
 * token, term id and search conditions, and its LiveData signals either trigger a re-query or put
 * the list into selection mode with the bottom bar shown. The list reloads on every onResume, and
 * tapping a row opens the detail screen in MentalBaseFunctionActivity.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic.changeGradeLevel;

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

public class ChangeStudentGradeLevelTodoListFragment extends Fragment {

    /**
     * Activity context, set in initConstants, used for the layout managers, the adapter and
     * starting the detail screen.
     */
    private Context context;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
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

    private ChangeStudentGradeLevelListAdapter mAdapter;

    private SelectOptionListAdapter mSearchAdapter;

    /**
     * User id read from the "info" SharedPreferences, or an empty string when no "id" entry
     * exists.
     */
    private String mId;
    /**
     * One-based page number sent as pageNo. Any non-load-more refresh resets it to 1, onLoadMore
     * increments it, and a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with the host activity and
     * holds the token, term id and search conditions.
     */
    private MentalViewModel viewModel;

    /**
     * Always attaches a Bundle, so getArguments() is non-null in onCreate, which is the condition
     * for obtaining the view model.
     */
    public static ChangeStudentGradeLevelTodoListFragment getNewInstance() {
        ChangeStudentGradeLevelTodoListFragment fragment = new ChangeStudentGradeLevelTodoListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is set only when arguments exist; initViews and refreshData dereference
        // it without a check.
        if (getArguments() != null) {
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Binding here fills the @BindView fields before onActivityCreated runs initViews.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the views are already bound and getActivity() is available
        // to initConstants.
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }


    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        this.etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        // The filter strip is horizontal and hidden, but its adapter is still kept in sync with
        // the view model's search conditions.
        this.filterRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Removing a condition chip deletes it from the view model by type, shows the remaining
        // conditions and reloads from page 1.
        this.mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition o, int position) {
                viewModel.deleteSearchCondition(o.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        this.mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition o, int position) {
                ToolUtils.isFastClickAction(itemView);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new ChangeStudentGradeLevelListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears the search text, so the refreshed list is not
                // filtered by name.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request. If the request fails, onError undoes it,
                // so a retry asks for the same page: with page 2 loaded, this requests 3, and a
                // failure returns page to 2.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);

        // Acts only when the fast-click guard allows it, and passes the record id and task id to
        // the detail screen with comeType "do".
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.mental_health_change_grade_level_apply_detail))
                        .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_GRADE_LEVEL_DETAIL")
                        .putExtra("id", model.getId()).putExtra("TASK_ID",model.getTaskId()).putExtra("comeType", "do")
                );
            }
        });

        mAdapter.setOnItemActionClickListener((view, model, position) -> ToolUtils.isFastClickAction(view.getId()));

        // This hint replaces the one set at the start of initViews, so it is the one shown.
        this.etSearch.setHint("请输入姓名关键字搜索");
        this.etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter on key-down starts a fresh search from page 1. Returning false lets the
                // EditText still handle the key itself.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        // On "action", copies the chosen term's id into the view model, refreshes the chips and
        // reloads. If no term condition is set, the exception is only printed and the list stays
        // as it was.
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

        // Puts the adapter into "select" mode and shows the bottom bar. Tapping btnAction1 in
        // onClick reverses this.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });
        // Shows the search conditions already in the view model when the view is created.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("change_gradelevel/m/v1/need_todo_examine/page");
        KLog.d(url);
        // A fresh load always starts at page 1, whatever page was loaded before.
        if (!isLoadMore) {
            page = 1;
        }
        // The name filter comes straight from the search box and the token goes in the
        // X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("realname", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page)).addParams("addFlag", "1")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);

        // The term id held in the view model is sent as semesterId.
        builder.addParams("semesterId", viewModel.getTermId());
        builder.addParams("addFlag","1");
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<ChangeStudentGradeLevelListModel>> values = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ChangeStudentGradeLevelListModel>>>() {
                    }.getType());
                    // A successful response with records appends them on load-more and replaces
                    // the list otherwise.
                    if (values.getSuccess() && !EmptyUtil.isNullOrEmpty(values.getResult().getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(values.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(values.getResult().getRecordsX());
                        }
                    } else {
                        // A failed or empty response empties the list on a fresh load. On
                        // load-more it marks that no more pages exist, so the footer stops
                        // requesting.
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after parsing in every case, including when a malformed or null response
                // threw inside the try.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // getActivity() is checked first because requireActivity() throws if the callback arrives
        // after the fragment has detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter contents, so it also appears after a failed first
        // load.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both calls are made so whichever indicator XRecyclerView is showing gets finished.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch, R.id.ivFilter,R.id.btnAction1,R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            // Leaves selection mode: hides the bottom bar and returns the adapter to "list".
            case R.id.btnAction1:
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.ivFilter:
                ToolUtils.isFastClickAction(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, including first display and
        // returning from the detail screen, which discards any extra pages loaded.
        refreshData(false);
    }
}
