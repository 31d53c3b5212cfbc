/*
 * Shows a paged, pull-to-refresh list of feedback forms fetched from the union notice page
 * endpoint, plus a floating button that opens the add-feedback-form screen. ButterKnife binds the
 * views in onCreateView, and onActivityCreated then sets up the list and its listeners. onResume
 * triggers the load, so each return to the screen reloads page one. refreshData posts the page
 * number, and the search text when present; its callback fills or extends the adapter, and
 * dealWithLoading then settles the spinner, the empty view and the footer. The page counter is
 * shared between the scroll listener and the network callback.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.union;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.BreakRuleCreateListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackFormListModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class UnionBreakRuleCreateListFragment extends Fragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.llFloatingAction)
    LinearLayout llFloatingAction;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;

    private BreakRuleCreateListAdapter mAdapter;
    private String type;
    /**
     * The 1-based page number sent as pageNo. onLoadMore raises it before the request, a fresh
     * load resets it to 1, and the failure paths step it back.
     */
    private int page = 1;
    private Context context;

    public UnionBreakRuleCreateListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores atype under "type". onCreate reads it back and falls back to "list" when the value is
     * absent or null.
     */
    public static UnionBreakRuleCreateListFragment getNewInstance(String atype) {
        UnionBreakRuleCreateListFragment fragment = new UnionBreakRuleCreateListFragment();
        Bundle args = new Bundle();
        args.putString("type", atype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);

        // Binding must happen before the view is returned, because initViews and the network
        // callbacks use the annotated fields and they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first, because initViews builds the layout manager and the
        // adapter with the context it stores.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        getActivity().getSharedPreferences("info", Activity.MODE_PRIVATE);
    }

    private void initViews() {
        // The search row is hidden, yet refreshData still reads etSearch to decide whether to
        // filter.
        lin.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        mAdapter = new BreakRuleCreateListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the search text before reloading, so the refreshed list
                // has no studentName filter.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Raises the page before the request, and refreshData(true) keeps that value.
                // Example: from page 2 a scroll asks for page 3; if the request fails, page goes
                // back to 2, so the next scroll asks for 3 again.
                page += 1;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // The detail screen opens only when isFastClickAction returns true for this view id.
            // It receives the record's id and the union feedback-detail type.
            if (ToolUtils.isFastClickAction(view.getId())) {
                context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id",model.getId()).putExtra("type", "INTENT_VALUE_FEEDBACK_DETAIL_UNION").
                        putExtra("title", getString(R.string.punishment_feedback_form_detail)));
            }
        });
        loadView.setVisibility(View.GONE);
        // This footer text appears once dealWithLoading passes true to setNoMore.
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
        llFloatingAction.setVisibility(View.VISIBLE);
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/union/notice/page");
        KLog.d(url);

        // A fresh load restarts at page 1, whatever onLoadMore left behind.
        if (!isLoadMore) {
            page = 1;
        }
        PostFormBuilder builder = OkHttpUtils.post()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // studentName is added only for non-empty search text, so a blank box lists every record.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("studentName", etSearch.getText().toString());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        // Undoes onLoadMore's increment, but never below 1, so the next scroll
                        // retries the same page.
                        if (isLoadMore && page > 1) {
                            page -= 1;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json("-------->", s);
                            JBaseResponse response = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<BasePageModel<FeedbackFormListModel>>>() {
                            }.getType());
                            // A failed flag, or a page model that EmptyUtil reports empty, ends
                            // the list. On load-more the adapter is flagged as having no more data
                            // and keeps its items. On a fresh load the list is replaced by an
                            // empty one, so the no-data view shows.
                            if (!response.getSuccess() || EmptyUtil.isNullOrEmpty((BasePageModel<FeedbackFormListModel>) response.getResult())) {
                                if (isLoadMore) {
                                    mAdapter.setNoMoreFlag(true);
                                } else {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            } else {
                                if (isLoadMore) {
                                    // Load-more appends this page's records after the existing
                                    // ones; a fresh load replaces them.
                                    mAdapter.addInfoList(((BasePageModel<FeedbackFormListModel>) (response.getResult())).getRecordsX());
                                } else {
                                    mAdapter.setInfoList(((BasePageModel<FeedbackFormListModel>) (response.getResult())).getRecordsX());
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is logged, and a failed load-more steps the page
                            // back. dealWithLoading below still runs, so the indicators always stop.
                            e.printStackTrace();
                            if (isLoadMore && page > 1) {
                                page -= 1;
                            }
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * The shared tail for every request outcome. The getActivity check keeps requireActivity from
     * throwing when the response arrives after the fragment has been detached.
     */
    private void dealWithLoading() {

        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }

        loadView.setVisibility(View.GONE);

        // The no-data view follows the adapter's contents, so an empty fresh load shows it and a
        // failed load-more leaves it as it was.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // The footer's no-more state follows the adapter flag that an empty load-more page sets.
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    @OnClick({R.id.btnSearch, R.id.llFloatingAction})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFloatingAction:
                // Here isFastClickAction takes the view itself, not its id. The add screen is
                // opened without an id, only a title and the add-form type.
                if (ToolUtils.isFastClickAction(v)) {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("title", getString(R.string.punishment_add_feedback_form)).putExtra("type", "INTENT_VALUE_ADD_FEEDBACK_FORM"));
                }
                break;
            case R.id.btnSearch:
                // Search reloads from page 1, with the current text sent as studentName.
                refreshData(false);
                break;
        }
    }


    /**
     * 监听onResume刷新数据列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onActivityCreated, so coming back
        // from the add or detail screen reloads page 1.
        refreshData(false);
    }
}
