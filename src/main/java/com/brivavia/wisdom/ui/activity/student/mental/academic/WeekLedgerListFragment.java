/*
 * Shows a paged, searchable list of week ledger records fetched over HTTP, with its filter
 * conditions held in a MentalViewModel scoped to the host activity. Filter chips, the filter
 * bottom sheet, the search box, pull-to-refresh, load-more and onResume all lead to refreshData.
 * That method builds a GET query from the keyword, the current page and whichever view-model
 * conditions are set, then replaces or extends the adapter's rows. The "type" argument picks the
 * endpoint, and no request goes out unless both a term condition and a week condition are set.
 * Views must be bound in onCreateView before onActivityCreated wires their listeners.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

import android.content.Context;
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
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalLedgerInfoDialog;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.WeekLedgerListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekLedgerListModel;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchWeekBottomSheetFragment;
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

public class WeekLedgerListFragment extends Fragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;

    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivInnerFilter)
    ImageView ivInnerFilter;

    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private Context context;
    private WeekLedgerListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private String mId;
    /**
     * Chooses the endpoint in refreshData: "dolist" queries the follow path, and any other value,
     * including the "list" default or null, queries the unfollow path.
     */
    private String type;
    /**
     * One-based page number sent as pageNo; every non-append load resets it to 1.
     */
    private int page = 1;

    /**
     * Taken from the activity's ViewModelProvider, so every fragment that asks the same activity
     * for MentalViewModel shares this instance and its conditions.
     */
    private MentalViewModel viewModel;

    /**
     * The type goes into the arguments bundle so it survives fragment recreation; onCreate reads
     * it back.
     */
    public static WeekLedgerListFragment getNewInstance(String type) {
        WeekLedgerListFragment infoFragment = new WeekLedgerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to "list"; if there are no arguments at all, type stays
            // null, and refreshData routes both cases to the unfollow path.
            type = getArguments().getString("type","list");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills the @BindView fields through the generated binding class; initViews needs this to
        // have run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first because initViews passes context to the layout managers and
        // the list adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        etSearch.setHint("输入姓名或学号搜索");
        lin.setVisibility(View.GONE);
        ivInnerFilter.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(linearLayoutManager);
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Registers "weekId" as a search status in the chip adapter before any condition is shown.
        mSearchAdapter.addSearchStatus("weekId");
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition model, int position) {
                // Tapping any chip opens the same filter sheet; the tapped model and position are
                // not used.
                if (ToolUtils.isFastClickAction(view)) {
                    SearchWeekBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View view, SearchCondition model, int position) {
                // Removing a chip clears that condition in the shared view model, redraws the
                // chips from the remaining ledger conditions, then reloads from page 1.
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResultLedger());
                refreshData(false);
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter = new WeekLedgerListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh also clears the keyword, so the reload is not filtered by text.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request and rolled back on a network error. An empty or
                // unsuccessful reply leaves it. The next non-append load resets it.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            //显示弹框
            if (ToolUtils.isFastClickAction(view.getId())) {
                // The tapped record is handed to the detail dialog, which is shown on the parent
                // fragment manager.
                MentalLedgerInfoDialog builder = MentalLedgerInfoDialog.getNewIntent(
                        new DialogBuilderParams().setDialogTitle("周摸排台账详情")
                                .setFirstActionColor(R.color.gray2)
                                .setFirstActionTitle(getString(R.string.dialog_negative))
                                .setSecondActionColor(R.color.dialog_main_color)
                                .setSecondActionTitle("关闭")
                        , model);
                builder.show(getParentFragmentManager(), "ClassManagerInfoDialog");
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
                // Fires only on key-down, so the matching key-up does not send a second request;
                // returning false still lets the EditText handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        // Only the literal value "action" rebuilds the chips from the view model and reloads page
        // 1; any other posted value is ignored.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResultLedger());
                refreshData(false);
            }
        });

        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    // Switches the adapter into "select" mode and shows the bottom bar; the
                    // btnAction1 case in onClick switches back to "list".
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText("审核");
                }
            }
        });

    }

    /**
     * With more set to true it appends the next page; with false it replaces the list starting
     * from page 1.
     */
    private void refreshData(boolean more) {
        // Without a term condition nothing is requested; stopping both indicators keeps a pull or
        // load-more spinner from staying on screen.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())){
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        String url = ApiService.getMentalHealthUrl("classes/basic_class/follow");
        if ("dolist".equals(type)){
            url = ApiService.getMentalHealthUrl("classes/basic_class/follow");
        }else{
            url = ApiService.getMentalHealthUrl("classes/basic_class/unfollow");
        }
        KLog.d(url);
        // A non-append load always restarts at page 1, whatever onLoadMore left in page.
        if (!more) {
            page = 1;
        }

        // Results are sorted by createTime, newest first; the keyword is sent even when it is
        // empty, and the token header comes from JUtils.
        GetBuilder postFormBuilder = OkHttpUtils.get()
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);

        // Each condition that is set adds its id as a query parameter, and unset ones are left
        // out; for example, term and class set gives semesterId and classId but no facultyId or
        // grade.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())){
            postFormBuilder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())){
            postFormBuilder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())){
            postFormBuilder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue())){
            postFormBuilder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())){
            postFormBuilder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // the request is only sent once a week condition is selected
        if (!EmptyUtil.isNullOrEmpty(viewModel.getWeekCondition().getValue())){
            postFormBuilder.addParams("weekId", viewModel.getWeekCondition().getValue().getId());
            postFormBuilder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Only an append load moved page forward, so only it is rolled back;
                            // for example, a failed page 3 returns page to 2, and the next
                            // load-more asks for 3 again.
                            if (more) {
                                page--;
                            }
                            ToastUtils.show(R.string.base_server);
                            dealWithLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                KLog.json("-------->", response);
                                // A TypeToken is needed so Gson sees the full nested generic type,
                                // which erasure would otherwise hide.
                                JBaseResponse<BasePageModel<WeekLedgerListModel>> info =
                                        GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<WeekLedgerListModel>>>() {
                                        }.getType());
                                // A successful reply with records fills the list; a failure flag
                                // or an empty record list is treated as no data. A null result
                                // throws inside the try, is logged, and leaves the adapter
                                // unchanged.
                                if (info.getSuccess() && !EmptyUtil.isNullOrEmpty(info.getResult().getRecordsX())) {
                                    if (more) {
                                        mAdapter.addInfoList(info.getResult().getRecordsX());
                                    } else {
                                        // Scrolls to the top before replacing the rows, so the new
                                        // first page is shown from its start.
                                        recyclerView.scrollToPosition(0);
                                        mAdapter.setInfoList(info.getResult().getRecordsX());
                                    }
                                } else {
                                    if (more) {
                                        // An empty extra page marks the end of the data;
                                        // dealWithLoading passes this flag to setNoMore.
                                        mAdapter.setNoMoreFlag(true);
                                    } else {
                                        // An empty first page clears the old rows, so
                                        // dealWithLoading shows the empty-state view.
                                        mAdapter.setInfoList(new ArrayList<>());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dealWithLoading();
                        }
                    });
        } else {
            // Without a week condition the indicators are stopped and the current rows stay as
            // they are.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    /**
     * Runs after both the error and the response path: it hides the keyboard if it is showing,
     * hides the loading view, shows the empty state from the adapter's content and stops both list
     * indicators.
     */
    private void dealWithLoading() {
        // getActivity() is checked first because requireActivity() throws once the fragment is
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
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }


    /**
     * ButterKnife wires these ids to this method through the binding class's debounced listeners.
     */
    @OnClick({R.id.btnSearch, R.id.ivFilter, R.id.ivInnerFilter, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivInnerFilter:
            // Both filter icons open the same bottom sheet as a chip tap.
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchWeekBottomSheetFragment.getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnAction1:
                // Leaves multi-select mode by hiding the bar and returning the adapter to "list"
                // mode.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first display; the view model's conditions
        // decide whether a request is actually sent.
        refreshData(false);
    }
}
