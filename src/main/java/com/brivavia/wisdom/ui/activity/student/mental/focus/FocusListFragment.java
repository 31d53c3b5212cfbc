/*
 * Shows a paged, searchable list of focus records fetched over HTTP, filtered by conditions held
 * in a MentalViewModel shared with the hosting activity. onCreate reads the type argument and
 * obtains the shared view model. onActivityCreated then reads the stored user id and wires up the
 * filter chips, the list, the search box and a view-model observer. Resume, pull-to-refresh,
 * load-more, the Enter key, the search button, chip removal and the view model's search action all
 * end in refreshData. refreshData builds a GET from the keyword, the page and any set conditions,
 * then fills or appends to the adapter, and dealWithLoading closes each request by settling the
 * loader and the empty view.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.annotation.SuppressLint;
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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.FocusListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchLevelBottomSheetFragment;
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

@SuppressLint("NonConstantResourceId")
public class FocusListFragment extends Fragment {

    /**
     * Stores the given type in the arguments under "type"; onCreate reads it back and falls back
     * to "list" when it is missing or null.
     */
    public static FocusListFragment newInstance(final String type) {
        final Bundle args = new Bundle();
        final FocusListFragment fragment = new FocusListFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private Context context;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.etSearch)
    EditText etSearch;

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

    private SelectOptionListAdapter mSearchAdapter;
    private FocusListAdapter mAdapter;
    private String mId;
    private String type;
    /**
     * Page numbers start at 1; onLoadMore increments the page before requesting, and a failed
     * load-more decrements it so the next attempt asks for the same page again.
     */
    private int page = 1;
    private MentalViewModel viewModel;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
        }
        // Scoped to the activity rather than the fragment, so the filter conditions, token and
        // term id are the same instance any other code gets from this activity's provider.
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final @Nullable ViewGroup container,
                             final @Nullable Bundle savedInstanceState) {
        final View mView = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views; initConstants goes first because initViews
        // passes context to the layout managers and the adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        final SharedPreferences preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = preferences.getString("id", "");
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");
        viewModel.isShowGrade = true;
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Removing a chip drops that condition type from the view model, redraws the chips from
        // the conditions that remain and reloads from page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition searchCondition, int position) {
                viewModel.deleteSearchCondition(searchCondition.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition searchCondition, int position) {
                // The sheet opens only when ToolUtils.isFastClickAction accepts the tap; the
                // filter icon in onClick uses the same guard.
                if (ToolUtils.isFastClickAction(view)) {
                    final SearchLevelBottomSheetFragment fragment = SearchLevelBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset));
                    fragment.show(getParentFragmentManager(), "");
                }
            }
        });

        final LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new FocusListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears the keyword, so the reload keeps the view-model
                // conditions but drops any name or number search.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; the error paths in refreshData step it
                // back if this load fails.
                page++;
                refreshData(true);
            }
        });

        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        // Opens the detail screen for the tapped record, passing the record itself together with
        // the term id currently held by the view model.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.mental_health_centralize_focus_student_detail))
                        .putExtra("type", "INTENT_VALUE_FOCUS_DETAIL")
                        .putExtra("TERM_ID", viewModel.getTermId())
                        .putExtra("ASSESSMENT_INFO", model)
                        .putExtra("comeType", "donelist")
                );
            }
        });

        mAdapter.setOnItemActionClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                EmptyUtil.isNullOrEmpty(type);
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so one press sends one request;
                // returning false leaves the event to the EditText's normal handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });
        // Whenever the search action emits "action", the chips are rebuilt from the current
        // conditions and the list reloads; other values are ignored. Observing with the view
        // lifecycle owner stops updates once the view is destroyed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    private void refreshData(final boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("m/faculty_help_student");
        KLog.d(url);
        // Any request that is not a load-more restarts at page 1, so callers need not reset page
        // themselves. For example, after pages 1 to 3 are loaded, a search sends pageNo=1.
        if (!isLoadMore) {
            page = 1;
        }
        final GetBuilder builtGet = OkHttpUtils.get()
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        // Each condition is sent only when its LiveData holds a non-empty value, and then only
        // that value's id; unset filters are left out of the query instead of being sent blank.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builtGet.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builtGet.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builtGet.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLevelCondition().getValue())) {
            builtGet.addParams("gradeLevel", viewModel.getLevelCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builtGet.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builtGet.build().execute(new StringCallback() {
            @Override
            public void onError(final Call call, final Exception e, final int id) {
                // Undoes the increment from onLoadMore so that a later scroll retries the same
                // page.
                if (isLoadMore) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(final String response, final int id) {
                try {
                    KLog.json("-------->", response);
                    final JBaseResponse<BasePageModel<CheckDetailModel>> o = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<CheckDetailModel>>>() {
                    }.getType());
                    // A success flag with a non-empty records list either appends (load-more) or
                    // replaces the list. Anything else clears the list on a fresh load, or marks
                    // the end of the data on a load-more through setNoMore.
                    if (o.getSuccess() && !EmptyUtil.isNullOrEmpty(o.getResult().getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(o.getResult().getRecordsX());
                        } else {
                            // Scrolling to the top before replacing the rows keeps a new first
                            // page from opening at the old scroll offset.
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(o.getResult().getRecordsX());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (final Exception exception) {
                    // A response that fails to parse, or that has no result, ends up here: a fresh
                    // load shows an empty list and a load-more rolls the page back.
                    exception.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    if (!isLoadMore) {
                        mAdapter.setInfoList(new ArrayList<>());
                    } else {
                        page--;
                    }
                }
                // Reached after both the normal and the exception path, so the loading indicators
                // are stopped for every response.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // getActivity is checked first because the callback can arrive after the fragment has
        // detached, when requireActivity would throw.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter's contents after the update, not the response. So a
        // failed load-more leaves the rows loaded earlier visible, with no empty view.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completions are called whatever gesture started the request, so whichever indicator
        // is active is ended.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch, R.id.ivFilter})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    final SearchLevelBottomSheetFragment fragment = SearchLevelBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset));
                    fragment.show(getParentFragmentManager(), "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes. This covers the first display and a
        // return from the detail screen.
        refreshData(false);
    }
}
