/*
 * Shows a paged, pull-to-refresh list of punishment notices from the union notice endpoint, and
 * opens a detail screen chosen by each notice's type code. ButterKnife binds the views in
 * onCreateView, onActivityCreated prepares the list, and onResume reloads page one each time the
 * fragment resumes. refreshData posts pageNo, plus a titile filter when there is search text. Its
 * callback replaces or extends the adapter, and dealWithLoading then resets the loading view, the
 * empty view and the footer.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.union;

import android.app.Activity;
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

public class UnionBreakRuleNoticeListFragment extends Fragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;

    private BreakRuleNoticeListAdapter mAdapter;
    private String type;
    private int page = 1;
    private Context context;
    private String mId;

    public UnionBreakRuleNoticeListFragment() {
        // Required empty public constructor
    }

    /**
     * Always stores an empty type, so onCreate sets type to "" rather than the "list" fallback,
     * which applies only when the value is absent or null.
     */
    public static UnionBreakRuleNoticeListFragment getNewInstance() {
        UnionBreakRuleNoticeListFragment fragment = new UnionBreakRuleNoticeListFragment();
        Bundle args = new Bundle();
        args.putString("type", "");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type =
                    getArguments().getString("type", "list");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sp = getActivity().getSharedPreferences("info", Activity.MODE_PRIVATE);
        // Defaults to an empty string when the "info" preferences hold no "id".
        mId = sp.getString("id", "");
    }

    private void initViews() {
        // The search row is hidden, but etSearch is still read by refreshData and cleared on
        // refresh.
        lin.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BreakRuleNoticeListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh wipes any search text and resets to page 1 before reloading.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Raises the page before the request; the error and parse-failure paths lower it
                // again.
                page += 1;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // Taps on notices with no type code are ignored. Every target screen receives the
            // punishment id, not the notice's own id.
            if (ToolUtils.isFastClickAction(view.getId()) && !EmptyUtil.isNullOrEmpty(model.getType())) {
                switch (model.getType()) {
                    // Type "0" opens the student feedback detail.
                    case "0":
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id",model.getPunishmentId()).putExtra("type", "INTENT_VALUE_STUDENT_FEEDBACK_DETAIL").
                                putExtra("title", getString(R.string.punishment_feedback_form_detail)));
                        break;
                    // Type "1" opens the student notice detail.
                    case "1":
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id",model.getPunishmentId()).putExtra("type", "INTENT_VALUE_STUDENT_NOTICE_DETAIL").
                                putExtra("title", getString(R.string.punishment_notice_detail)));
                        break;
                    // Types "2" and "4" through "7" share the demerit detail screen; "3" and any
                    // other code reach default and do nothing.
                    case "2":
                    case "4":
                    case "5":
                    case "6":
                    case "7":
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id",model.getPunishmentId()).putExtra("type", "INTENT_VALUE_DEMERIT_DETAIL").
                                putExtra("title", getString(R.string.punishment_demerit_form_detail)));
                        break;
                    default:
                        break;
                }
            }
        });
        loadView.setVisibility(View.GONE);
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/union/notice");
        KLog.d(url);

        // A fresh load restarts at page 1, whatever onLoadMore left behind.
        if (!isLoadMore) {
            page = 1;
        }
        PostFormBuilder builder = OkHttpUtils.post()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Search text is sent under the "titile" key, and only when it is non-empty.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("titile", etSearch.getText().toString());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Undoes onLoadMore's increment. Example: a failed request for page 3
                        // leaves page at 2, so the next scroll asks for 3 again.
                        if (isLoadMore) {
                            page -= 1;
                        }
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json("-------->", s);
                            JBaseResponse response = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<BasePageModel<PunishmentNoticeModel>>>() {
                            }.getType());
                            // Emptiness is judged on the record list from getRecordsX, so a page
                            // holding zero records ends load-more or clears a fresh load. A null
                            // result makes getRecordsX throw inside the try, and the catch path
                            // handles it.
                            if (!response.getSuccess() || EmptyUtil.isNullOrEmpty(((BasePageModel<PunishmentNoticeModel>) (response.getResult())).getRecordsX())) {
                                if (isLoadMore) {
                                    mAdapter.setNoMoreFlag(true);
                                } else {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            } else {
                                // Load-more appends the records after the current items; a fresh
                                // load replaces the whole list.
                                if (isLoadMore) {
                                    mAdapter.addInfoList(((BasePageModel<PunishmentNoticeModel>) (response.getResult())).getRecordsX());
                                } else {
                                    mAdapter.setInfoList(((BasePageModel<PunishmentNoticeModel>) (response.getResult())).getRecordsX());
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is logged, and a failed load-more steps the page
                            // back. dealWithLoading below still runs, so the indicators always stop.
                            e.printStackTrace();
                            if (isLoadMore) {
                                page -= 1;
                            }
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * The shared tail for every request outcome: it hides the keyboard while the activity is
     * attached, then settles the loading view, the empty view and both list animations.
     */
    private void dealWithLoading() {

        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }

        loadView.setVisibility(View.GONE);

        // The no-data view follows what the adapter holds after this response, not whether the
        // request succeeded.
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

    /**
     * Only the search button is bound to a click here; this fragment has no floating action
     * handling.
     */
    @OnClick({R.id.btnSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearch:
                // Search reloads from page 1, with the current text sent as titile.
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
        // Runs on every resume, including the first one after onActivityCreated, so returning from
        // a detail screen reloads page 1.
        refreshData(false);
    }
}
