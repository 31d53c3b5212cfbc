/*
 * Shows the student's punishment-related notices in a paged list with pull-to-refresh, and opens a
 * detail screen chosen by each item's type. onResume, pull-to-refresh and the search button load
 * page 1 and replace the list; load-more moves to the next page and appends. The page counter is
 * shared between the loading listener and refreshData. It goes up before a load-more request and
 * back down when that request fails, cannot be parsed or returns nothing, so the same page can be
 * asked for again. dealWithLoading runs after every response or error to hide the keyboard and the
 * loading view, switch the empty view, and end the list's refresh and load-more states.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.StudentBreakRuleNoticeListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.PunishmentNoticeModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * @ClassName: PunishmentAllListFragment
 * @Description: 通报 （列表 使用判断通报详情和处分决定书详情）
 */
public class PunishmentAllListFragment extends Fragment {
    private Context context;

    /**
     * Page number sent as pageNo, starting at 1. Only load-more moves it past 1.
     */
    private int page = 1;
    /**
     * With getNewInstance the stored value is the empty string. The "list" default applies only
     * when the arguments lack the key or hold null.
     */
    private String type;

    private StudentBreakRuleNoticeListAdapter mAdapter;

    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Field named lin but bound to the llSearch row; initViews hides it.
     */
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.llFloatingAction)
    LinearLayout llFloatingAction;

    public static PunishmentAllListFragment getNewInstance() {
        PunishmentAllListFragment fragment = new PunishmentAllListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", "");
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.type = getArguments().getString("type", "list");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Views are already bound here, so setup can touch them.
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

    private void initViews() {
        // The search row is hidden, but refreshData still reads etSearch for the title filter.
        lin.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new StudentBreakRuleNoticeListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // Clearing the search text first makes a pull-to-refresh always load the unfiltered
            // first page.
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
        // Adds 10dp of top padding to the list.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // Items whose type is null or empty are ignored, as are clicks rejected by the
            // fast-click guard.
            if (ToolUtils.isFastClickAction(view.getId())) {
                if (EmptyUtil.isNullOrEmpty(model.getType()))
                    return;
                // Each case opens PunishmentBaseFunctionActivity with the punishment id, a type
                // string that picks the screen, and a title. Code "0" opens the feedback form, "1"
                // the notice, and "2" and "4" to "7" the demerit decision. Any other code, "3"
                // included, does nothing.
                switch (model.getType()) {
                    case "0":
                        // 反馈单详情
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                .putExtra("id", model.getPunishmentId())
                                .putExtra("type", "INTENT_VALUE_STUDENT_FEEDBACK_DETAIL")
                                .putExtra("title", getString(R.string.punishment_feedback_form_detail)));
                        break;
                    case "1":
                        // 通报
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                .putExtra("id", model.getPunishmentId())
                                .putExtra("type", "INTENT_VALUE_STUDENT_NOTICE_DETAIL")
                                .putExtra("title", getString(R.string.punishment_notice_detail)));
                        break;
                    case "2":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                        // 处分决定书详情
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                .putExtra("id", model.getPunishmentId())
                                .putExtra("type", "INTENT_VALUE_STUDENT_DEMERIT_DETAIL")
                                .putExtra("title", getString(R.string.punishment_demerit_form_detail)));
                        break;
                    default:
                        break;
                }
            }
        });

        // Text shown in the list footer once setNoMore(true) is applied.
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
    }

    private void refreshData(boolean isLoadMore) {
        // Builds and sends the page request; isLoadMore selects append or replace and the rollback
        // of page on failure.
        String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/punishment/copy_cc");
        KLog.d(url);

        // Any load that is not a load-more, such as the search button's, starts again from page 1
        // even if the caller did not reset page.
        if (!isLoadMore)
            page = 1;

        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // The title filter is sent as the "titile" parameter, and only when the search text is
        // non-empty.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString()))
            builder.addParams("titile", etSearch.getText().toString());

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a load-more raised the page, so only then is it lowered again.
                if (isLoadMore)
                    page--;
                ToastUtils.show(R.string.base_server);
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<PunishmentNoticeModel>> jModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<PunishmentNoticeModel>>>() {
                    }.getType());
                    // When load-more fails or returns nothing, the no-more flag is set and page
                    // goes back. On a first-page load in that case, the list is cleared.
                    if (jModel.getSuccess() && !EmptyUtil.isNullOrEmpty(jModel.getResult())) {

                        // On success with a non-empty result, a load-more appends that page's
                        // records, while a first-page load replaces the whole list.
                        if (isLoadMore)
                            mAdapter.addInfoList(jModel.getResult().getRecordsX());
                        else
                            mAdapter.setInfoList(jModel.getResult().getRecordsX());
                    } else {
                        if (isLoadMore) {
                            page--;
                            mAdapter.setNoMoreFlag(true);
                        } else {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    // A parse error is handled like a network error: the page is rolled back for
                    // load-more, a toast is shown, and the list is left unchanged.
                    e.printStackTrace();
                    if (isLoadMore)
                        page--;
                    ToastUtils.show(R.string.base_server);
                }

                // Runs for success, empty and failed responses alike, so the loading state always
                // ends.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        //  隐藏键盘
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }

        loadView.setVisibility(View.GONE);
        // The empty view depends only on what the adapter holds after this load.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        // Both completion calls are made whichever action started the load. The no-more footer
        // follows the adapter's flag.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    /**
     * The search button reloads page 1 with the current search text. The floating action opens a
     * bottom card dialog with three labelled actions.
     */
    @OnClick(value = {R.id.btnSearch, R.id.llFloatingAction})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.llFloatingAction:
                new BottomCardDialog.Builder(requireContext())
                        .addAction(new BottomDialogAction("反馈单", view -> {

                        }))
                        .addAction(new BottomDialogAction("通报", view -> {

                        }))
                        .addAction(new BottomDialogAction("处分", view -> {

                        }))
                        .create().show();
                break;
        }
    }

    /**
     * Reloads page 1 on every resume. Unlike pull-to-refresh, it keeps the current search text.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }
}
