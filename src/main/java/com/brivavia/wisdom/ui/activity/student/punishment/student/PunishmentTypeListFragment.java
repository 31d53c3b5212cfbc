/*
 * Shows a paged, pull-to-refresh list of punishment records for one category, chosen by the "type"
 * argument given to getNewInstance. onActivityCreated sets up the RecyclerView and adapter.
 * onResume, pull-to-refresh, load-more and the search button all go through refreshData, which
 * picks the endpoint from type, sends a GET with the page number and access token, and passes the
 * parsed records to the adapter. The shared page counter is raised before a load-more request and
 * lowered again when it fails. dealWithLoading then settles the loading, empty-state and footer
 * views after each response.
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
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.StudentPunishmentTypeListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.PunishmentNoticeModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class PunishmentTypeListFragment extends Fragment {

    private Context context;

    /**
     * 列表
     */
    private StudentPunishmentTypeListAdapter mAdapter;
    /**
     * Page number sent as pageNo. It starts at 1, is reset to 1 for every request that is not a
     * load-more, and is raised by onLoadMore before its request, so it always names the page being
     * fetched.
     */
    private int page = 1;

    /**
     * 类型
     */
    private String type;

    /**
     * When its text is not empty, it is sent as the studentName filter; pull-to-refresh clears it
     * so that a refresh lists every record again.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.llFloatingAction)
    LinearLayout llFloatingAction;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;


    /**
     * Type travels in the arguments Bundle so that it survives the system recreating the fragment;
     * onCreate reads it back.
     */
    public static PunishmentTypeListFragment getNewInstance(String type) {
        PunishmentTypeListFragment fragment = new PunishmentTypeListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to "list" when the key is absent; that value matches no case in the
            // switches below.
            type = getArguments().getString("type", "list");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        // Fills the @BindView fields and hooks onClick to btnSearch and llFloatingAction through
        // PunishmentTypeListFragment_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first, because initViews builds the layout manager and adapter
        // with context.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();

        getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        lin.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new StudentPunishmentTypeListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets the page and clears the search text before reloading, so the refreshed
                // first page is unfiltered.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request. If the request fails, the callbacks lower it again so
                // that the next scroll asks for the same page. For example, with page 2 shown,
                // scrolling requests page 3, and an error sets page back to 2.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);

        mAdapter.setType(type);

        mAdapter.setOnItemClickListener((view, model, position) -> {
            // Taps go on only when ToolUtils.isFastClickAction accepts this view id.
            if (!ToolUtils.isFastClickAction(view.getId())) {
                return;
            }
            // A tap on the whole row opens the detail screen for the category: "1" feedback form,
            // "2" notice, "3" demerit form. Each passes the record id and a matching title.
            switch (type) {
                //表单反馈
                case "1": {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getId()).putExtra("type", "INTENT_VALUE_STUDENT_FEEDBACK_DETAIL")
                            .putExtra("title", getString(R.string.punishment_feedback_form_detail)));
                }
                break;
                //通知书类型
                case "2": {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getId()).putExtra("type", "INTENT_VALUE_STUDENT_NOTICE_DETAIL")
                            .putExtra("title", getString(R.string.punishment_notice_detail)));
                }
                break;
                //过错申请表
                case "3": {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getId()).putExtra("type", "INTENT_VALUE_STUDENT_DEMERIT_DETAIL")
                            .putExtra("title", getString(R.string.punishment_demerit_form_detail)));
                }
                break;
            }
        });

        // Second listener on the adapter, separate from the row tap. Only categories "2" and "3"
        // react, and which application screen opens depends on the record's flags and status.
        mAdapter.setOnItemSingleClickListener(new RecyclerViewHolder.OnItemClickListener<PunishmentNoticeModel>() {
            @Override
            public void onItemClick(View view, PunishmentNoticeModel model, int position) {
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                switch (type) {
                    //通知书类型
                    case "2": {
                        // A notice opens a relieve application only when getFlag is true; comeType
                        // "2" tells the target screen which category it came from.
                        if (!EmptyUtil.isNullOrEmpty(model.getFlag()) && model.getFlag() == true) {
                            context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getId()).putExtra("type", "INTENT_VALUE_RELIEVE_ADD")
                                    .putExtra("title", getString(R.string.punishment_relieve)).putExtra("comeType", "2"));
                        }
                    }
                    break;
                    //过错申请
                    case "3": {
                        // The checks run in order: status "3" opens a plea, then a true
                        // relieveFlag opens an appeal, then a true flag opens a relieve
                        // application with comeType "3". A record with status "3" and both flags
                        // true therefore only ever reaches the plea screen.
                        if ("3".equals(model.getStatus())) {
                            //辩护申请
                            context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getId()).putExtra("type", "INTENT_VALUE_PLEA_ADD")
                                    .putExtra("title", getString(R.string.punishment_defense_add)));
                        } else if (!EmptyUtil.isNullOrEmpty(model.getRelieveFlag()) && model.getRelieveFlag() == true) {
                            //申诉申请
                            context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getId()).putExtra("type", "INTENT_VALUE_APPEAL_ADD")
                                    .putExtra("title", getString(R.string.punishment_appeal_add)));
                        } else if (!EmptyUtil.isNullOrEmpty(model.getFlag()) && model.getFlag() == true) {
                            //减免申请
                            context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class).putExtra("id", model.getId()).putExtra("type", "INTENT_VALUE_RELIEVE_ADD")
                                    .putExtra("title", getString(R.string.punishment_relieve)).putExtra("comeType", "3"));
                        }
                    }
                    break;
                    default:
                        break;
                }

            }
        });
        // Text shown in the footer once setNoMore(true) is applied in dealWithLoading.
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));

        llFloatingAction.setVisibility(View.GONE);
    }

    private void refreshData(boolean isLoadMore) {
        String url = "";
        // Each category has its own paging endpoint; the same URL is reused for the first page and
        // for load-more.
        switch (type) {
            //表单反馈
            case "1":
                url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/page/feedback");
                break;
            //通知书类型
            case "2":
                url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/page/notification");
                break;
            //过错申请表
            case "3":
                url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/page/info");
                break;
        }
        KLog.d(url);


        // A fresh load always restarts at page 1, so search and onResume replace the list from the
        // top.
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // The studentName filter is added only when the search box has text, so an empty box lists
        // every record.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("studentName", etSearch.getText().toString());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // Undoes the increment from onLoadMore; the page > 1 guard keeps the
                        // counter from dropping below 1.
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<PunishmentNoticeModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<PunishmentNoticeModel>>>() {
                            }.getType());
                            // A failed response and an empty page are handled the same way. On
                            // load-more, the adapter's no-more flag is set, and dealWithLoading
                            // passes it to setNoMore. On a fresh load, the list is cleared so that
                            // the empty-state view appears.
                            if (!jBaseResponse.getSuccess() || EmptyUtil.isNullOrEmpty(jBaseResponse.getResult().getRecordsX())) {
                                if (isLoadMore) {
                                    mAdapter.setNoMoreFlag(true);
                                } else {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            } else {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(jBaseResponse.getResult().getRecordsX());
                                } else {
                                    mAdapter.setInfoList(jBaseResponse.getResult().getRecordsX());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isLoadMore) {
                                page--;
                            }
                            ToastUtils.show(R.string.base_server);
                        }

                        // Runs after both success and a caught failure, so the spinners always
                        // stop.
                        dealWithLoading();
                    }
                });
    }

    /**
     * Hides the keyboard left open after a search, removes the loading view, shows rlNoData only
     * when the adapter has no rows, ends both the refresh and load-more animations, and applies
     * the adapter's no-more flag to the footer.
     */
    private void dealWithLoading() {
        // The getActivity check comes before requireActivity, which throws when the fragment is
        // detached.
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
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    /**
     * Only btnSearch triggers work here: a reload from page 1 with the current search text.
     */
    @OnClick({R.id.btnSearch, R.id.llFloatingAction})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSearch) {
            refreshData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, including the first display and each return from
        // PunishmentBaseFunctionActivity.
        refreshData(false);
    }
}
