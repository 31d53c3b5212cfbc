/*
 * Shows a paged, searchable list of change-focus-flag records loaded from the mental-health
 * server, and opens a detail screen when a row is tapped. onCreate takes the MentalViewModel
 * shared with the host activity. onActivityCreated reads the stored id, then wires the views,
 * listeners and observers. onResume, searches, pull-to-refresh and search-condition changes all
 * call refreshData. refreshData sends a GET with the name text, page, term id and token, then
 * replaces or appends adapter rows, and dealWithLoading settles the spinner, empty view and
 * refresh indicators. The page field is shared by the loading listener and refreshData, and is
 * rolled back when a load-more request fails.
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

import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;

public class ChangeFocusFlagListFragment extends Fragment {

    /**
     * Set from getActivity() in initConstants, so it stays null until onActivityCreated has run.
     */
    private Context context;
    /**
     * Holds the "id" entry of the "info" preferences, or an empty string when that entry is
     * absent.
     */
    private String mId;
    private SelectOptionListAdapter mSearchAdapter;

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
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;

    private MentalViewModel viewModel;
    private ChangeFocusFlagListAdapter mAdapter;

    /**
     * One-based page index. Any request that is not load-more resets it to 1, and onLoadMore
     * increments it: after two load-mores it is 3, and if that third request fails it drops back
     * to 2.
     */
    private int page = 1;

    /**
     * Attaches an empty Bundle so that getArguments() is non-null in onCreate, which the ViewModel
     * lookup there depends on.
     */
    public static ChangeFocusFlagListFragment getNewInstance() {
        ChangeFocusFlagListFragment fragment = new ChangeFocusFlagListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Scoped to the activity, so this fragment reads the same search conditions, term id
            // and token as the rest of that activity.
            viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
        // Fills the @BindView fields and the @OnClick routing through
        // ChangeFocusFlagListFragment_ViewBinding. It must run before initViews touches any of
        // those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants runs first so that context is set before the layout managers and adapters
        // are created from it.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sp.getString("id", "");
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        etSearch.setHint("输入姓名或学号搜索");
        filterRecyclerView.setVisibility(View.GONE);
        ivFilter.setVisibility(View.GONE);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(mLayoutManager1);
        mSearchAdapter = new SelectOptionListAdapter();
        filterRecyclerView.setAdapter(mSearchAdapter);
        // Removing a condition chip deletes that condition by type from the ViewModel, redraws the
        // chips from the ViewModel's result, and reloads from page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int position) {
                viewModel.deleteSearchCondition(model.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition model, int position) {
                ToolUtils.isFastClickAction(itemView);
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter = new ChangeFocusFlagListAdapter(context));
        // Pull-to-refresh clears the search text before reloading, so a refresh always shows the
        // unfiltered first page. Load-more bumps page first so the request asks for the next page.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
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
        recyclerView.setPadding(0, ConvertUtils.dp2px(10f), 0, 0);
        // The fast-click check drops double taps. The detail screen receives the record id, the
        // task id and the "dolist" origin.
        mAdapter.setOnItemClickListener((itemView, model, position) -> {
            if (ToolUtils.isFastClickAction(itemView.getId())) {
                context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                        .putExtra("title", getString(R.string.mental_health_change_focus_flag_apply_detail))
                        .putExtra("type", "INTENT_VALUE_COUNSELLOR_CHANGE_FOCUS_FLAG_DETAIL")
                        .putExtra("id", model.getId())
                        .putExtra("TASK_ID", model.getTaskId())
                        .putExtra("comeType", "dolist"));
            }
        });

        mAdapter.setOnItemActionClickListener((itemView, model, position) -> ToolUtils.isFastClickAction(itemView.getId()));

        etSearch.setHint("请输入姓名关键字搜索");
        // Only ACTION_DOWN of Enter triggers a reload, so one key press sends one request.
        // Returning false lets the EditText still handle the key itself.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    refreshData(false);
                }
                return false;
            }
        });
        // On an "action" signal, copies the selected term into termId, redraws the chips and
        // reloads. Any exception, such as a null term condition value, is printed and the reload
        // is skipped.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), mAction -> {
            if ("action".equals(mAction)) {
                try {
                    viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    refreshData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Switches the adapter to "select" mode and shows the bottom bar. btnAction1 in onClick
        // reverses this.
        viewModel.getMultiSelectAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String mAction) {
                if ("action".equals(mAction)) {
                    mAdapter.setSelectType("select");
                    llBottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setText(R.string.cancel);
                    btnAction2.setText(R.string.mental_health_upload);
                }
            }
        });
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
    }

    /**
     * With isLoadMore false, page is reset to 1 and the rows are replaced. With true, page keeps
     * the value set by onLoadMore and new rows are appended.
     */
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getMentalHealthUrl("change_focusflag/m/v1/page");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get()
                .addParams("realname", etSearch.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("addFlag", "1")
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url);
        builder.addParams("semesterId", viewModel.getTermId());
        builder.addParams("addFlag", "1");
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more steps page back, so the next attempt requests the
                        // same page again.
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
                            JBaseResponse<BasePageModel<ChangeFocusFlagListModel>> resultEntity = GsonUtils.fromJson(response.toString(), type);
                            // A successful, non-empty page is appended or replaces the rows. On a
                            // failure flag or an empty page, a first-page request clears the list,
                            // while load-more marks the end: for example, an empty page 3 calls
                            // setNoMore(true).
                            if (resultEntity.getSuccess() && !EmptyUtil.isNullOrEmpty(resultEntity.getResult().getRecordsX())) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(resultEntity.getResult().getRecordsX());
                                } else {
                                    mAdapter.setInfoList(resultEntity.getResult().getRecordsX());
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
                            ToastUtils.show(R.string.base_server);
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * btnAction1 leaves select mode and hides the bottom bar. btnSearch reloads page 1 with the
     * current text. btnAction2 and ivFilter do not load anything here.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.btnSearch, R.id.ivFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnAction1:
                llBottomAction.setVisibility(View.GONE);
                mAdapter.setSelectType("list");
                break;
            case R.id.btnAction2:
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
        }
    }

    /**
     * Called after every response and every error. It hides the keyboard only while the activity
     * is attached, shows the no-data view when the adapter is empty, and ends both the refresh and
     * load-more indicators.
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

    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }
}
