/*
 * Shows a searchable, paged list of members fetched from the "get_member_all" sign API.
 * onActivityCreated builds the RecyclerView and its adapter. onResume, the search button and
 * pull-to-refresh each ask refreshData for page one, while scrolling to the end asks for the next
 * page. The shared page counter moves forward before a load-more request and steps back when that
 * request fails, so the next attempt asks for the same page again. Every response path ends in
 * dealWithLoading, which settles the keyboard, the loading view, the empty-state view and the
 * list's refresh indicators.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.content.Context;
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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@Deprecated
public class MemberAllListFragment extends Fragment {
    /**
     * Set from the host activity in initConstants. It is the Context for the layout manager, the
     * adapter and the token lookup, so it stays null until onActivityCreated runs.
     */
    private Context context;
    private StudentMemberListAdapter mAdapter;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    /**
     * One-based page number sent with every list request; refreshData resets it to 1 on any fresh
     * load.
     */
    private int page = 1;

    public MemberAllListFragment() {
    }

    public static MemberAllListFragment newInstance() {
        MemberAllListFragment fragment = new MemberAllListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound here, but list setup waits for onActivityCreated because it needs the
        // activity as context.
        final View rootView = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
        }
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new StudentMemberListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh reloads the first page and scrolling to the end loads the next one; both
        // paths go through refreshData.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Clearing the search box before the reload means no keyword is sent, so the
                // refreshed list is the unfiltered first page.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Advances before the request. For example, with pages 1 and 2 shown the request
                // asks for page 3, and a failure sets the counter back to 2.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType("");
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (!ToolUtils.isFastClickAction(view.getId())) {
                return;
            }
        });
    }

    /**
     * Builds a GET with the page number and, when the search box has text, the keyword, then fills
     * the adapter. A fresh load replaces the rows and a load-more appends to them.
     */
    private void refreshData(boolean loadmore) {

        String postDataUrl = ApiService.getLeaveUrl("dock/sign/sign-api", "get_member_all", JUtils.getToken(context));
        KLog.d(postDataUrl);
        // Any call that is not a load-more restarts from page one, whoever triggered it.
        if (!loadmore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get()
                .addParams("page", String.valueOf(page))
                .url(postDataUrl);
        // When the box is empty, no keyword parameter is sent at all, rather than an empty one.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("keyword", etSearch.getText().toString());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        // Only a load-more had advanced the page, so only a load-more is rolled
                        // back.
                        if (loadmore) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json("-------->", s);
                            BaseResponse<List<StudentMemberModel>> bean = GsonUtils.fromJson(s, new TypeToken<BaseResponse<List<StudentMemberModel>>>() {
                            }.getType());
                            // On success the server list replaces or extends the rows. Without
                            // success, a fresh load shows an empty list, while a load-more keeps
                            // its rows and rewinds the page.
                            if (bean.isSuccess()) {
                                if (loadmore) {
                                    mAdapter.addInfoList(bean.getData());
                                } else {
                                    mAdapter.setInfoList(bean.getData());
                                }
                            } else {
                                if (!loadmore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else {
                                    page--;
                                }
                            }
                        } catch (Exception e) {
                            // A response that cannot be parsed empties the list on a fresh load
                            // and leaves the rows as they are on a load-more.
                            e.printStackTrace();
                            if (!loadmore) {
                                mAdapter.setInfoList(new ArrayList<>());
                            }
                        }
                        // Runs after every outcome so the refresh or load-more spinner always
                        // stops.
                        dealWithLoading();
                    }
                });
    }

    /**
     * Hides the soft keyboard if it is shown and hides the loading view. It shows the no-data view
     * exactly when the adapter has no rows, then ends both the refresh and the load-more states,
     * since it cannot tell which one was running.
     */
    private void dealWithLoading() {
        // getActivity is checked first because a response can arrive after the fragment has left
        // its activity, where requireActivity would throw.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            //强制关闭键盘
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

    @OnClick({R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // The search button reloads from page one with the current search text.
                refreshData(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one on every return to the foreground and keeps any keyword already typed.
        refreshData(false);
    }
}
