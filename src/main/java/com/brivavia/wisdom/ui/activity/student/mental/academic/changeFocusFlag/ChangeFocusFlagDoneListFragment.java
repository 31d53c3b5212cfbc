/*
 * Shows a paged, searchable list of change-focus-flag records from the mental-health
 * already_done_examine page endpoint, and opens a detail screen when a row is tapped. The token,
 * the term id and the search conditions come from a MentalViewModel shared with the host activity.
 * Its searchAction and multiSelectAction LiveData trigger reloads and the selection bar. Every
 * load goes through refreshData, which builds the GET request from the current page counter and
 * writes the records into the adapter. Each response or error ends in dealWithLoading, which stops
 * the refresh and load-more indicators. Pull-to-refresh, Enter in the search box, the search
 * button, chip removal and every onResume start again from page 1, while load-more advances the
 * counter.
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

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

public class ChangeFocusFlagDoneListFragment extends Fragment {

    /**
     * Id read from the "info" SharedPreferences in initConstants; it is an empty string when
     * nothing is stored.
     */
    private String mId;
    private Context context;

    private ChangeFocusFlagListAdapter mAdapter;
    private SelectOptionListAdapter mSearchAdapter;

    //通过requireActivity()获取，与activity共用同一个ViewModel
    private MentalViewModel viewModel;
    /**
     * 1-based page number sent as pageNo. Every non-load-more refresh resets it to 1, load-more
     * raises it before the request, and a failed load-more lowers it again so that page is asked
     * for once more.
     */
    private int page = 1;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;


    public ChangeFocusFlagDoneListFragment() {
    }

    /**
     * Always attaches a Bundle, even an empty one, because onCreate fetches the shared ViewModel
     * only when arguments are present, and initViews uses that ViewModel at once.
     */
    public static ChangeFocusFlagDoneListFragment getNewInstance() {
        ChangeFocusFlagDoneListFragment fragment = new ChangeFocusFlagDoneListFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initConstants must run first, so that context is set before initViews builds the layout
        // managers and adapters with it.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        etSearch.setHint("输入姓名或学号搜索");


        // The filter chips and the filter icon start hidden, but the chip adapter is still wired
        // up so a chip delete can change the conditions and reload.
        filterRecyclerView.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);

        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int pos) {
                // The ViewModel owns the search conditions. The chip list is re-read from it after
                // the delete, and page 1 is then reloaded under the remaining conditions.
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int pos) {
                // Only the fast-click check runs here; an accepted tap on a chip does nothing
                // more.
                if (!ToolUtils.isFastClickAction(itemView)) {
                    return;
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ChangeFocusFlagListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also clears the search text, so the reload is not filtered by
                // name.
                page = 1;
                etSearch.setText("");
                refreshData(false);

            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request. refreshData(true) keeps it, and
                // onError or a parse failure undoes the raise.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);


        mAdapter.setOnItemClickListener((itemView, model, pos) -> {
            // The item-click handler acts only when isFastClickAction returns true. The detail
            // activity receives the row's id and task id along with a fixed type and comeType.
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.mental_health_change_focus_flag_apply_detail))
                        .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_DETAIL")
                        .putExtra("id", model.getId())
                        .putExtra("TASK_ID", model.getTaskId())
                        .putExtra("comeType", "list")
                );
            }
        });
        mAdapter.setOnItemActionClickListener((itemView, model, pos) -> {
            if (ToolUtils.isFastClickAction(itemView.getId())) {
            }
        });


        // This hint replaces the one set at the start of initViews.
        etSearch.setHint("请输入姓名关键字搜索");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                // Returning false still lets the EditText handle the Enter key normally after the
                // reload has started.
                return false;
            }
        });


        viewModel.getSearchAction().observe(getViewLifecycleOwner(), action -> {
            if ("action".equals(action)) {
                try {
                    // Copies the selected term's id into the ViewModel so refreshData sends it as
                    // semesterId. If the term condition is null, the exception is caught and
                    // logged, and neither the chips nor the list reload.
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
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    // Switches the rows into select mode and shows the bottom bar. btnAction1 in
                    // onClick switches back to list mode and hides the bar.
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });
        // Fills the chips from any conditions already held in the shared ViewModel when the view
        // is built.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());


    }

    private void refreshData(final boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("change_focusflag/m/v1/already_done_examine/page");
        KLog.d(url);
        // A fresh load always starts from page 1, whatever the counter holds. For example, after
        // pages 1 to 3 have loaded, a search sends pageNo=1 and replaces the whole list.
        if (!isLoadMore) {
            page = 1;
        }
        // The query sends the name filter from the search box, the page number and the flag, with
        // the ViewModel's token as a header. semesterId is appended next from the current term.
        GetBuilder builder = OkHttpUtils.get().addParams("realname", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page)).addParams("addFlag", "1")
                .addHeader("X-Access-Token", viewModel.getToken()).url(url);
        //学年学期
        builder.addParams("semesterId", viewModel.getTermId());

        builder.addParams("addFlag", "1");
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type type = new TypeToken<JBaseResponse<BasePageModel<ChangeFocusFlagListModel>>>() {
                    }.getType();
                    JBaseResponse<BasePageModel<ChangeFocusFlagListModel>> resp = GsonUtils.fromJson(response, type);

                    // A response that is not successful is handled like an empty one. A fresh load
                    // clears the list, so dealWithLoading shows the no-data view. An empty
                    // load-more page marks the list as having no more data.
                    if (resp.getSuccess() && !EmptyUtil.isNullOrEmpty(resp.getResult().getRecordsX())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(resp.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(resp.getResult().getRecordsX());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<ChangeFocusFlagListModel>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are logged and a failed load-more page is requested again next
                    // time. dealWithLoading below still runs, so the indicators stop.
                    e.printStackTrace();
                    if (isLoadMore) {
                        page--;
                    }
                }

                dealWithLoading();
            }
        });
    }

    /**
     * Runs after every response and every error. It hides the keyboard only while the fragment is
     * still attached to an activity, hides the loading view, and shows the no-data view only when
     * the adapter holds no rows. It ends both XRecyclerView indicators, since either one may be
     * active.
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


    @OnClick({R.id.ivFilter, R.id.btnSearch, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.ivFilter:
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, including its first display and the
        // return from the detail activity.
        refreshData(false);
    }
}
