/*
 * Shows a paged list of change-focus-flag records to examine, fetched from the mental-health
 * service and filtered by a name search box and by the semester held in the activity-shared
 * MentalViewModel. Setup runs in onActivityCreated. After that, onResume, pull-to-refresh,
 * load-more, the search button, the Enter key and view-model search events all lead into
 * refreshData. The page field is shared state: refreshData resets it to 1 for a fresh load, and
 * the load-more listener advances it. The response handler replaces or appends adapter rows, then
 * dealWithLoading settles the loading, empty and keyboard views. A multi-select event switches the
 * adapter into selection mode with a bottom bar that the first button closes.
 */
package com.brivavia.wisdom.ui.activity.student.mental.academic.changeFocusFlag;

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
import com.brivavia.wisdom.ui.activity.student.mental.adapter.ChangeFocusFlagListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.ChangeFocusFlagListModel;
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

public class ChangeFocusFlagTodoListFragment extends Fragment {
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
    @BindView(R.id.llSearch)
    LinearLayout searchLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;
    private Context context;
    private ChangeFocusFlagListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;
    private MentalViewModel viewModel;
    private String mId;
    /**
     * Page number sent as pageNo. It starts at 1 and is written both by the loading listener and
     * by refreshData.
     */
    private int page = 1;

    /**
     * Arguments are set to an empty Bundle because onCreate only obtains the view model when
     * arguments exist, so fragments built here always get one.
     */
    public static ChangeFocusFlagTodoListFragment getNewInstance() {
        ChangeFocusFlagTodoListFragment fragment = new ChangeFocusFlagTodoListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The view model is scoped to the host activity, so the search conditions, term id and
            // token are shared with anything else that requests MentalViewModel from the same
            // activity.
            this.viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // The @BindView fields and click handlers are null until this bind runs, so initViews can
        // only be called afterwards.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must come first because initViews uses context for the layout managers and
        // adapters.
        initConstants();
        initViews();
    }

    private void initConstants() {
        this.context = getActivity();
        // Reads the stored id from the private "info" preferences, giving an empty string when
        // none is saved.
        this.mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        searchLayout.setVisibility(View.VISIBLE);
        etSearch.setHint("输入姓名或学号搜索");

        // The filter chips and the filter icon are hidden, but the chip adapter is still wired so
        // the search conditions can be shown.
        filterRecyclerView.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removing a chip deletes that condition type from the view model, redraws the
                // chips from what remains and reloads from page 1.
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

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new ChangeFocusFlagListAdapter(this.context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the name filter before reloading, so a refresh shows the
                // first page without a name filter.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent; refreshData steps it back if
                // the request fails.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter.setOnItemClickListener((itemView, m, position) -> {
            // The detail screen opens only when the fast-click check returns true, carrying the
            // record id, task id and comeType "do" as extras.
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.mental_health_change_focus_flag_apply_detail))
                        .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_DETAIL")
                        .putExtra("id", m.getId())
                        .putExtra("TASK_ID", m.getTaskId())
                        .putExtra("comeType", "do"));
            }
        });
        mAdapter.setOnItemActionClickListener((itemView, message, position) -> ToolUtils.isFastClickAction(itemView.getId()));

        // Replaces the hint set earlier in this method, so this is the hint the user sees.
        etSearch.setHint("请输入姓名关键字搜索");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to the key-down Enter event makes one press start one search;
                // returning false still lets the EditText handle the key itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });

        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                try {
                    // The selected term condition's id becomes the semesterId filter before the
                    // chips are redrawn and page 1 is reloaded. Any exception here, such as a null
                    // term condition, is printed and no reload happens.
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
                if ("action".equals(s)) {
                    // Multi-select mode puts the adapter into "select" type and shows the bottom
                    // bar, with the buttons labelled cancel and upload.
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });

        // Draws the chips once from conditions the view model may already hold.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("change_focusflag/m/v1/need_todo_examine/page");
        KLog.d(url);
        // A non-paging load always restarts at page 1, whatever value the listener left.
        if (!isLoadMore) {
            page = 1;
        }
        // The realname comes straight from the search box, and the access token goes in the
        // X-Access-Token header.
        GetBuilder builder = OkHttpUtils.get()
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
                // Only a failed load-more steps the page back. For example, if page 3 fails, the
                // page returns to 2, so the next load-more asks for 3 again.
                if (isLoadMore && page > 1) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                JBaseResponse<BasePageModel<ChangeFocusFlagListModel>> res;
                try {
                    KLog.json("-------->", response);
                    res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ChangeFocusFlagListModel>>>() {
                    }.getType());
                    // Rows change only when the call succeeded and recordsX is non-empty.
                    // Otherwise a first-page load empties the list, and a load-more marks that
                    // there is no more data.
                    if (res.getSuccess() && !EmptyUtil.isNullOrEmpty(res.getResult().getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(res.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(res.getResult().getRecordsX());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    // Parse or adapter failures are printed and swallowed, so dealWithLoading
                    // below still ends the spinners.
                    e.printStackTrace();

                }
                dealWithLoading();
            }
        });
    }

    /**
     * Called after both errors and responses. It hides the keyboard if the activity is attached,
     * hides the loader, shows the no-data panel exactly when the adapter has no rows, and ends
     * both XRecyclerView indicators.
     */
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

    @OnClick({R.id.btnAction1, R.id.btnSearch, R.id.btnAction2, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                // Leaves selection mode by hiding the bottom bar and returning the adapter to
                // "list" type.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnSearch:
                // Runs the search with the current box text, starting from page 1.
                refreshData(false);
                break;
            case R.id.btnAction2:
                break;
            case R.id.ivFilter:
                ToolUtils.isFastClickAction(view);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first display, so the data is fetched
        // again after returning from another screen.
        refreshData(false);
    }
}
