/*
 * Shows a paged, pull-to-refresh list of records fetched by POST from the discipline violation
 * page endpoint, and opens detail or create screens in PunishmentBaseFunctionActivity.
 * onActivityCreated wires the RecyclerView and its listeners, and every onResume reloads page 1
 * through refreshData. refreshData sends the current page number, plus studentName when the search
 * box has text. Its success and error callbacks both update the adapter and then call
 * dealWithLoading, which ends the spinners and toggles the empty view. The page field is shared by
 * the refresh, load-more and callback paths, and the callbacks roll it back when a load-more
 * fails.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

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
import androidx.annotation.Nullable;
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
import com.landalix.superbottomsheet.dialog.BottomCardDialog;
import com.landalix.superbottomsheet.dialog.BottomDialogAction;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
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
import java.util.List;

import okhttp3.Call;

/**
 * 制作列表
 */
public class BreakRuleCreateListFragment extends Fragment {

    /**
     * Set from getActivity in initConstants and used to build the adapter, divider and intents; it
     * is null until onActivityCreated runs.
     */
    private Context context;

    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.etSearch)
    EditText etSearch;

    private BreakRuleCreateListAdapter mAdapter;
    /**
     * One-based page number sent as pageNo; every non-load-more request resets it to 1, and each
     * load-more increments it before the request.
     */
    private int page = 1;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.llFloatingAction)
    LinearLayout llFloatingAction;

    /**
     * Passes type through the arguments bundle so it survives the system recreating the fragment.
     */
    public static BreakRuleCreateListFragment getNewInstance(String type) {
        BreakRuleCreateListFragment fragment = new BreakRuleCreateListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Taken from the arguments in onCreate, falling back to "list" when the bundle lacks the key;
     * it stays null if there are no arguments.
     */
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
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * onActivityCreated runs after onCreateView, so the bound views exist here; initConstants must
     * come first because initViews reads context.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * Hides the search row, attaches a divider and the adapter, and hooks pull-to-refresh and
     * scroll-to-load-more into refreshData.
     */
    private void initViews() {

        lin.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        recyclerView.setAdapter(mAdapter = new BreakRuleCreateListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the search text before reloading, so the list returns to
                // the unfiltered first page.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Advances before the request: at page 2 the next scroll asks for pageNo 3, and a
                // failed request rolls page back to 2 so the next scroll retries 3.
                page++;
                refreshData(true);
            }
        });

        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        // Guarded by a per-view fast-click check and a non-empty type; types other than "0", "1"
        // and "2" fall through the switch and open nothing.
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId()) && !EmptyUtil.isNullOrEmpty(model.getType())) {
                // 0反馈单，1通报，2处分
                switch (model.getType()) {
                    case "0":
                        // 反馈单
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getId()).putExtra("type", "INTENT_VALUE_FEEDBACK_DETAIL").putExtra("title", getString(R.string.punishment_feedback_form_detail)));
                        break;
                    case "1":
                        // 通报
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getId()).putExtra("type", "INTENT_VALUE_NOTICE_DETAIL").putExtra("title", getString(R.string.punishment_notice_detail)));
                        break;
                    case "2":
                        // 处分
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getId()).putExtra("type", "INTENT_VALUE_DEMERIT_DETAIL").putExtra("title", getString(R.string.punishment_demerit_form_detail)));
                        break;
                }
            }
        });

        // No initial spinner is shown; the first data comes from the refreshData call in onResume.
        loadView.setVisibility(View.GONE);
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
        // Shows the floating button that opens the create dialog in onClick.
        llFloatingAction.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a form POST carrying the access token header from JUtils; isLoadMore decides whether
     * results replace or extend the adapter list and whether page is rolled back on failure.
     */
    private void refreshData(final boolean isLoadMore) {
        String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/discipline/violation/page");
        KLog.d(url);
        // A non-load-more call, including the search button, restarts at page 1, so a new search
        // starts from the first page.
        if (!isLoadMore) page = 1;
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addParams("pageNo", String.valueOf(page)).addHeader("X-Access-Token", JUtils.getToken(requireContext())).url(url);
        // The studentName filter is sent only when the search box has text; an empty box requests
        // the full list.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString()))
            postFormBuilder.addParams("studentName", etSearch.getText().toString());
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment from onLoadMore so the same page is requested again next
                // time.
                if (isLoadMore) page--;
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure, or a null response object, is caught, logged and shown. A
                // first-page load clears the list, and dealWithLoading still runs afterwards.
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<FeedbackFormListModel>> info = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<FeedbackFormListModel>>>() {
                    }.getType());
                    // An unsuccessful or empty result ends paging on load-more. For example, a
                    // request for page 4 that returns nothing sets page back to 3 and raises the
                    // adapter's no-more flag, which dealWithLoading passes to setNoMore. On a
                    // first-page load the list is cleared instead, so the empty view appears.
                    if (!info.getSuccess() || EmptyUtil.isNullOrEmpty(info.getResult())) {
                        if (isLoadMore) {
                            page--;
                            mAdapter.setNoMoreFlag(true);
                        } else mAdapter.setInfoList(new ArrayList<>());
                    } else {
                        if (isLoadMore) mAdapter.addInfoList(info.getResult());
                        else mAdapter.setInfoList(info.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    if (isLoadMore) page--;
                    else mAdapter.setInfoList(new ArrayList<>());
                }
                // Runs after both the success and the caught-failure paths, so the refresh and
                // load-more indicators are stopped either way.
                dealWithLoading();
            }
        });
    }

    /**
     * Ends whichever indicator started the request; both refreshComplete and loadMoreComplete are
     * called because this method does not know which gesture did.
     */
    private void dealWithLoading() {
        // The getActivity check comes first because requireActivity throws when the fragment is
        // detached, which a late callback can find.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());

        loadView.setVisibility(View.GONE);
        // The empty view depends only on the adapter's data, so it reflects the list after the
        // callback has changed it.
        if (mAdapter.isDataSourceEmpty()) rlNoData.setVisibility(View.VISIBLE);
        else rlNoData.setVisibility(View.GONE);

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    /**
     * Bound to two ids: the floating button opens a bottom sheet of three create options, and the
     * search button reloads from page 1 with the current text.
     */
    @OnClick({R.id.btnSearch, R.id.llFloatingAction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llFloatingAction:
                // Each action starts PunishmentBaseFunctionActivity with an add-form type and
                // title but no id, unlike the detail intents in the item click listener.
                new BottomCardDialog.Builder(requireContext())
                        .addAction(new BottomDialogAction("反馈单", dialogView -> {
                            context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.punishment_add_feedback_form))
                                    .putExtra("type", "INTENT_VALUE_ADD_FEEDBACK_FORM"));
                        }))
                        .addAction(new BottomDialogAction("通报", dialogView -> {
                            context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.punishment_add_notice_form))
                                    .putExtra("type", "INTENT_VALUE_ADD_NOTICE_FORM"));
                        }))
                        .addAction(new BottomDialogAction("处分", dialogView -> {
                            context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.punishment_add_demerit_form))
                                    .putExtra("type", "INTENT_VALUE_ADD_DEMERIT_FORM"));
                        }))
                        .create().show();
                break;
            case R.id.btnSearch:
                refreshData(false);
                break;
        }
    }

    /**
     * Reloads page 1 on every resume, so returning from a detail or create screen shows fresh
     * data; this call is also the first load.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }
}
