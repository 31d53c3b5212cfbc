/*
 * Shows a paged, searchable list of weekly items awaiting review and lets the user open one item,
 * review one item, or review several at once. Items come from a GET endpoint on the mental-health
 * service and are drawn by WeekTodoListAdapter inside an XRecyclerView. Filter conditions for
 * term, major, class and week live in an activity-scoped MentalViewModel that the filter bottom
 * sheet also uses; the fragment reads them each time it builds a request and redraws its condition
 * chips when the view model posts a search action. All requests go through refreshData, and both
 * of its callbacks finish in dealWithLoading, which resets the loading indicators and the empty
 * view.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic;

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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.ApproveStatusDialog;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.WeekTodoListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekApprovedModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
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

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

@SuppressWarnings({"unused", "MismatchedQueryAndUpdateOfCollection"})
public class WeekTodoListFragment extends Fragment {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.ivInnerFilter)
    ImageView ivInnerFilter;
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
    @BindView(R.id.btnAction3)
    Button btnAction3;
    // Only assigned in onCreate when arguments exist, so the fragment must be created through
    // newInstance before initViews dereferences it.
    private MentalViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    private WeekTodoListAdapter mAdapter;
    private Context context;
    private String mId;
    // Passed to the adapter in initViews; defaults to "list" when the argument is absent.
    private String type;
    private String matterType;
    // One-based page number sent as pageNo. Any request that is not a load-more resets it to 1,
    // and a failed load-more rolls it back.
    private int page = 1;

    public WeekTodoListFragment() {
    }

    // onCreate reads the two values back under the same keys, defaulting each to "list".
    public static WeekTodoListFragment newInstance(String type, String comeType) {
        WeekTodoListFragment fragment = new WeekTodoListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("comeType", comeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            matterType = getArguments().getString("comeType", "list");
            // Scoping the view model to the activity lets this fragment and the filter bottom
            // sheet read and write the same conditions.
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    // Runs after onCreateView, so the bound views exist here. context is set before initViews
    // because the layout managers and the list adapter are built from it.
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
        etSearch.setHint("输入姓名或学号搜索");
        // Hides the outer search row and shows the filter icon placed inside the search field.
        lin.setVisibility(View.GONE);
        ivInnerFilter.setVisibility(View.VISIBLE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Tapping a condition chip opens the whole filter sheet instead of editing that one
        // condition, and only when ToolUtils.isFastClick allows it.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                if (ToolUtils.isFastClick()) {
                    SearchWeekBottomSheetFragment
                            .getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }
            }
        });
        // Removes the condition of that chip's type from the view model, redraws the chips from
        // what remains, then reloads page one with the reduced filters.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter = new WeekTodoListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears the keyword before reloading, so pull-to-refresh always drops a typed
                // search.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError steps it back if the call
                // fails.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);

        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // In select mode a tap does nothing here; otherwise it opens the detail screen with
            // the current term id and the item's assessment, process and task ids.
            if ("select".equals(mAdapter.getSelectType())) {

            } else {
                if (ToolUtils.isFastClickAction(view.getId())) {
                    context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                            .putExtra("title", context.getString(R.string.mental_health_approve_detail))
                            .putExtra("type", "INTENT_VALUE_APPROVE_DESCEND_ADD")
                            .putExtra("TERM_ID", viewModel.getTermId())
                            .putExtra("Check_ID", model.getAssessmentId())
                            .putExtra("PROCESS_ID", model.getProcInsId())
                            .putExtra("TASK_ID", model.getTaskId())
                    );
                }
            }
        });
        // Opens the single-item review dialog for this item's task id.
        mAdapter.setOnItemActionClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                ApproveStatusDialog.getNewIntent("审核", model.getTaskId(), model.getClassesId_dictText()).show(getParentFragmentManager(), "ApproveStatusDialog");
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a first-page search, so one press sends
                // one request. Returning false leaves the event to the field's default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed. Only the value "action" triggers a redraw of the chips and a reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        // Switches the adapter into select mode and turns the bottom bar into cancel, batch review
        // and select-all buttons.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {

                if ("action".equals(action)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText("审核");
                    btnAction3.setText("全选");
                    btnAction3.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("m/todo_examine_week_list");
        KLog.d(url);
        // A new search or refresh must start from the first page, whatever page load-more reached.
        if (!isLoadMore) {
            page = 1;
        }
        // The keyword is read from the field at request time; addFlag is always "0" and the user's
        // token goes in the X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get().addParams("keyWord", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "0")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Each filter is sent only when its LiveData holds a non-empty value; for example, with
        // only a term and a week chosen, the request carries semesterId and weekId but no
        // facultyId or classId.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectWeekCallback().getValue())) {
            builder.addParams("weekId", viewModel.getSelectWeekCallback().getValue().getId());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Example: if loading page 3 fails, page drops back to 2, so the next load-more
                // asks for page 3 again.
                if (isLoadMore && page > 1) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The TypeToken keeps the generic page type for Gson; the result is then read
                    // through the raw BasePageModel cast.
                    Type type = new TypeToken<JBaseResponse<BasePageModel<WeekApprovedModel>>>() {
                    }.getType();
                    JBaseResponse r = GsonUtils.fromJson(response, type);
                    // Records are appended on load-more; on a fresh load they replace the list
                    // after scrolling to the top. No records, or an unsuccessful response, clears
                    // the list on a fresh load and marks the end of the list on load-more.
                    if (r.getSuccess() && !EmptyUtil.isNullOrEmpty(((BasePageModel) r.getResult()).getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(((BasePageModel) r.getResult()).getRecordsX());
                        } else {
                            recyclerView.scrollToPosition(0);
                            mAdapter.setInfoList(((BasePageModel) r.getResult()).getRecordsX());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });

    }

    // Called from both the error and response paths. It hides the keyboard if it is showing, hides
    // the loading view, shows the no-data layout only when the adapter is empty, and ends both the
    // refresh and load-more animations whichever one started the request.
    private void dealWithLoading() {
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
    }


    // btnSearch and ivFilter have no fields here; they are wired only through this annotation, so
    // the layout must contain them.
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.btnAction3, R.id.btnSearch, R.id.ivFilter, R.id.ivInnerFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivFilter:
            case R.id.ivInnerFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchWeekBottomSheetFragment
                            .getNewInstance(getString(R.string.base_filter), getString(R.string.dialog_negative), getString(R.string.base_reset))
                            .show(getParentFragmentManager(), "");
                }

                break;
            case R.id.btnAction1:
                // Leaves select mode by hiding the bottom bar and setting the adapter back to
                // "list".
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // checkSelection runs before the count is read. With nothing selected, a toast
                    // is shown instead of the batch dialog, which receives every selected task id.
                    mAdapter.checkSelection();
                    if (mAdapter.getSelectCount() > 0) {
                        ApproveStatusDialog.getNewIntent("批量审核", mAdapter.getAllSelectTaskIds()).show(getParentFragmentManager(), "ApproveStatusDialog");
                    } else {
                        ToastUtils.show("请选择需要审核的条目");
                    }
                }
                break;
            case R.id.btnAction3:
                if (ToolUtils.isFastClickAction(view)) {
                    mAdapter.setSelectAll();
                }
                break;
            default:
                break;
        }
    }

    // Also performs the first load, since the first onResume follows onActivityCreated. Returning
    // from the detail screen reloads page one, so reviewed items are refetched.
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }
}
