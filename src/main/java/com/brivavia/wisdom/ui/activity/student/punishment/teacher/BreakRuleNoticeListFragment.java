/*
 * Shows a paged, pull-to-refresh list of notice records from the teacher notice endpoint, and
 * opens the matching detail screen in PunishmentBaseFunctionActivity when an item is tapped. Views
 * are bound in onCreateView and released in onDestroyView. onActivityCreated sets up the list,
 * whose refresh and load-more gestures drive refreshData. Each onResume reloads page 1, and the
 * server's page wrapper supplies records that replace or extend the adapter list; dealWithLoading
 * then stops the indicators and shows the empty view when nothing is listed. The page counter is
 * shared by the gesture handlers and the request callbacks.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.BreakRuleNoticeListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.PunishmentNoticeModel;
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

/**
 * 通报列表
 */
public class BreakRuleNoticeListFragment extends Fragment {

    private Context context;
    /**
     * Kept so onDestroyView can release the bindings; after that every bound field is null until
     * the view is created again.
     */
    private Unbinder unbinder;

    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.etSearch)
    EditText etSearch;

    private BreakRuleNoticeListAdapter mAdapter;
    private int page = 1;
    /**
     * Read from the "info" preferences under key "id"; it is empty when the key is absent.
     */
    private String mId;
    @BindView(R.id.llSearch)
    LinearLayout lin;

    /**
     * Stores an empty type, so onCreate reads an empty string rather than the "list" default.
     */
    public static BreakRuleNoticeListFragment getNewInstance() {
        BreakRuleNoticeListFragment fragment = new BreakRuleNoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    private String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Unbinding here nulls the view fields, which is why dealWithLoading checks loadView before
     * touching any view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sp.getString("id", "");
    }

    private void initViews() {

        lin.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(mAdapter = new BreakRuleNoticeListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clears the search text so pull-to-refresh returns to the unfiltered first page.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Increments before requesting: from page 1 a scroll asks for pageNo 2, and an
                // error or parse failure moves it back to 1.
                page++;
                refreshData(true);
            }
        });

        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        // Opens the detail screen by the record's punishment id rather than its own id. A tap is
        // ignored when the fast-click check fails, the type is empty, or the type matches none of
        // the cases.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId()) && !EmptyUtil.isNullOrEmpty(model.getType())) {
                // 0反馈单，1通报，2、4、5、6、7处分
                switch (model.getType()) {
                    case "0":
                        // 反馈单
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getPunishmentId()).putExtra("type", "INTENT_VALUE_FEEDBACK_DETAIL").putExtra("title", getString(R.string.punishment_feedback_form_detail)));
                        break;
                    case "1":
                        // 通报
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getPunishmentId()).putExtra("type", "INTENT_VALUE_NOTICE_DETAIL").putExtra("title", getString(R.string.punishment_notice_detail)));
                        break;
                    case "4":
                    case "5":
                    case "2":
                    case "6":
                    case "7":
                        // 处分单
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getPunishmentId()).putExtra("type", "INTENT_VALUE_DEMERIT_DETAIL").putExtra("title", getString(R.string.punishment_demerit_form_detail)));
                        break;
                }
            }
        });

        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
    }

    /**
     * Uses the same request shape as the create list but a different endpoint, and sends the
     * search text as titile when it is non-empty.
     */
    private void refreshData(final boolean isLoadMore) {
        String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/teacher/notice");
        KLog.d(url);
        // A non-load-more call, such as the search button or onResume, restarts at page 1.
        if (!isLoadMore) page = 1;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addParams("pageNo", String.valueOf(page)).addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString()))
            postFormBuilder.addParams("titile", etSearch.getText().toString());
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                if (isLoadMore) page--;
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The result is a page wrapper, so records are read through
                    // getResult().getRecordsX(); a null info or null result throws and lands in
                    // the catch block.
                    JBaseResponse<BasePageModel<PunishmentNoticeModel>> info = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<PunishmentNoticeModel>>>() {
                    }.getType());
                    // When the request is unsuccessful or returns no records, a load-more raises
                    // the adapter's no-more flag for setNoMore in dealWithLoading. A first-page
                    // load clears the list instead, so the empty view appears.
                    if (!info.getSuccess() || EmptyUtil.isNullOrEmpty(info.getResult().getRecordsX())) {
                        if (isLoadMore) mAdapter.setNoMoreFlag(true);
                        else mAdapter.setInfoList(new ArrayList<>());
                    } else {
                        if (isLoadMore) mAdapter.addInfoList(info.getResult().getRecordsX());
                        else mAdapter.setInfoList(info.getResult().getRecordsX());
                    }
                } catch (Exception e) {
                    // On a parse failure a load-more rolls page back, while a first-page load
                    // leaves the current list in place and shows no toast.
                    e.printStackTrace();
                    if (isLoadMore) page--;
                }
                dealWithLoading();
            }
        });
    }

    /**
     * Hides the soft keyboard, then updates views only if they are still bound, since a response
     * can arrive after onDestroyView.
     */
    private void dealWithLoading() {
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());

        if (loadView == null) return;
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) rlNoData.setVisibility(View.VISIBLE);
        else rlNoData.setVisibility(View.GONE);

        // Both indicators are ended because either gesture may have started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    /**
     * Only the search button is bound; it reloads from page 1 using the current text.
     */
    @OnClick(R.id.btnSearch)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
        }
    }
    /**
     * This call is also the first load, and it refreshes the list after returning from a detail
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }
}
