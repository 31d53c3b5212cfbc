/*
 * Shows a paged, searchable list of refused change-focus-flag records fetched with a GET request,
 * and opens a detail screen for a tapped record. The view model is shared with the host activity.
 * It supplies the access token, the semester id and the search-condition chips, and its LiveData
 * actions either trigger reloads or switch the list into select mode. refreshData builds each
 * request from the search text and the current page, then fills or extends the adapter from the
 * response. dealWithLoading then resets the loading, empty and pull states. Every resume,
 * pull-to-refresh, Enter key or search tap reloads from page one.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeFocusFlag;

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

/**
 * Create it through getNewInstance so that arguments are non-null; otherwise viewModel stays null
 * and initViews fails on its first use of it.
 */
public class ChangeFocusFlagRefuseListFragment extends Fragment {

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


    private Context context;
    /**
     * Holds the "id" entry from the "info" preferences, or an empty string when that entry is
     * absent.
     */
    private String mId;
    private ChangeFocusFlagListAdapter mAdapter;
    /**
     * The 1-based page sent as pageNo. It is raised before each load-more request and lowered
     * again if that request fails, so the same page is asked for on the next try.
     */
    private int page = 1;
    private SelectOptionListAdapter mSearchAdapter;
    private MentalViewModel viewModel;

    /**
     * Attaches an empty argument bundle, because onCreate only obtains the view model when
     * arguments exist.
     */
    public static ChangeFocusFlagRefuseListFragment getNewInstance() {
        ChangeFocusFlagRefuseListFragment f = new ChangeFocusFlagRefuseListFragment();
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Scoped to the activity, so the search conditions, term id and action events are
            // shared with whatever else in that activity uses MentalViewModel.
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills the @BindView fields; they stay unset until this call, and initViews relies on
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // context must be set before initViews, which passes it to the layout managers and
        // adapters.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        String id = sp.getString("id", "");
        this.mId = id;
    }

    private void initViews() {

        // The search bar is shown while the chip row and filter icon stay hidden, although the
        // chip adapter is still wired up below.
        lin.setVisibility(View.VISIBLE);
        etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);

        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Removing a chip drops that condition from the view model, redraws the chips from its
        // updated list and reloads page one.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // The fast-click result is ignored, so tapping a chip does nothing further here.
                ToolUtils.isFastClickAction(itemView);

            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new ChangeFocusFlagListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull clears the name filter and restarts. For example, with page 3 loaded, a
                // pull sets page to 1 and the response replaces the whole list.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, and refreshData(true) sends this value. For
                // example, page 2 becomes 3, and a failed call returns it to 2.
                page++;
                refreshData(true);
            }
        });

        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);

        //信息 单击

        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            // The detail screen opens only when ToolUtils.isFastClickAction returns true for this
            // view id.
            if (ToolUtils.isFastClickAction(itemView.getId())) {

                // The detail activity chooses its screen from the type extra and receives both the
                // record id and its task id.
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.mental_health_change_focus_flag_apply_detail))
                        .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_DETAIL")
                        .putExtra("id", item.getId())
                        .putExtra("TASK_ID", item.getTaskId())
                        .putExtra("comeType", "list"));


            }
        });

        mAdapter.setOnItemActionClickListener((itemView, item, position) -> ToolUtils.isFastClickAction(itemView.getId()));


        // Replaces the hint set at the start of this method.
        etSearch.setHint("请输入姓名关键字搜索");
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reloads on key-down only, so the matching key-up does not send a second request.
                // Returning false still lets the EditText handle the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        refreshData(false);
                    }
                }
                return false;
            }
        });


        // Observed with the view lifecycle owner, so the observer is removed when the fragment's
        // view is destroyed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), s -> {
            if ("action".equals(s)) {
                try {
                    // LiveData.getValue returns null before a value is set. The exception that
                    // follows is caught here and the reload is skipped.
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
                    // Select mode reveals the bottom bar; btnAction1, labelled cancel, returns the
                    // adapter to list mode in onClick.
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);

                }
            }
        });




        //==============================搜索选项初始化==============================
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }


    /**
     * 刷新
     */
    private void refreshData(final boolean isLoadMore) {

        // Fetches the refused-records page from the mental-health service.
        String url = ApiService.getMentalHealthUrl( "change_focusflag/m/v1/refuse/page");
        KLog.d(url);

        // A non-load-more call always restarts at page one, whatever page currently holds.
        if (!isLoadMore) {
            page = 1;
        }

        // realname carries the raw search text, which is empty when nothing is typed.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("realname", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "1")
        .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);

                // The semester id comes from the view model and is set by the search-action
                // observer.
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
                    JBaseResponse<BasePageModel<ChangeFocusFlagListModel>> model = GsonUtils.fromJson(response, type);
                    // An unsuccessful reply or an empty record list clears the list on a
                    // first-page load. On a load-more it only marks the end, so the existing rows
                    // stay.
                    if (!model.getSuccess() || EmptyUtil.isNullOrEmpty(model.getResult().getRecordsX())) {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<ChangeFocusFlagListModel>());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                    } else {
                        // Load-more appends to the current rows, while a first-page load replaces
                        // them.
                        if (isLoadMore) {
                            mAdapter.addInfoList(model.getResult().getRecordsX());
                        } else {
                            mAdapter.setInfoList(model.getResult().getRecordsX());
                        }
                    }
                } catch (Exception e) {
                    // A parse failure or a missing result lands here, and a load-more page is
                    // rolled back just as in onError.
                    e.printStackTrace();
                    if (isLoadMore) {
                        page--;
                    }
                    ToastUtils.show(R.string.base_server);
                }

                // Runs after success and after a caught failure alike, so the pull indicators stop
                // either way.
                dealWithLoading();

            }
        });
    }


    /**
     * Called after every response or error to hide the keyboard and loading view, toggle the empty
     * view and end the pull states.
     */
    private void dealWithLoading() {
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter's contents rather than the last response, so a failed
        // load-more keeps the existing rows visible.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        // Both completion calls are made because refreshData serves refresh and load-more alike.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }


    /**
     * btnAction2 is bound here but falls to the default branch.
     */
    @OnClick({R.id.btnAction1, R.id.btnSearch, R.id.ivFilter, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                // Leaves select mode, the reverse of what the multi-select observer does.
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.ivFilter:
                ToolUtils.isFastClickAction(view);
                break;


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
        // Reloads page one on every resume, so the list is fetched again each time the user comes
        // back from the detail activity.
        refreshData(false);

    }
}
