/*
 * Shows a paged, searchable list of visit records fetched over HTTP and lets the user open one in
 * VisitDetailActivity. Arguments from newInstance set the list type and an action path, and
 * onActivityCreated reads the user id from shared preferences and builds the XRecyclerView with a
 * VisitListAdapter. Every load goes through refreshData, which GETs one page, replaces or appends
 * the adapter's rows, and ends in dealWithLoading to reset the loading UI. page is the shared
 * cursor: refresh paths reset it to 1, load-more advances it, and a failed load-more rolls it
 * back. submitInApprove posts an approval and then reloads the first page.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseXTRes;
import com.brivavia.wisdom.bean.model.VisitListInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class VisitFragment extends Fragment {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    private VisitListAdapter mAdapter;
    private Context context;
    private String mUrlAct;
    /**
     * 1-based page cursor shared by all loads; refreshData and the loading listener decide when it
     * moves.
     */
    private int page = 1;
    /**
     * User id read from the "info" preferences and sent as uid; it is an empty string when nothing
     * is stored.
     */
    private String mId;
    private String type;

    public VisitFragment() {
    }

    /**
     * Packs the list type and action path into arguments so they survive fragment re-creation;
     * onCreate reads them back.
     */
    public static VisitFragment newInstance(String type, String urlAct) {
        VisitFragment messageFragment = new VisitFragment();
        Bundle args = new Bundle();
        args.putString("list_type", type);
        args.putString("url_act", urlAct);
        messageFragment.setArguments(args);
        return messageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments both fields stay null; with arguments, a missing key falls back to
            // "list" for the type and an empty string for the action path.
            type = getArguments().getString("list_type", "list");
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        // Fills the @BindView fields from the inflated root; they stay null until this runs, and
        // initViews in onActivityCreated relies on that.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new VisitListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the search text first, so the reload returns the
                // unfiltered first page.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The cursor advances before the request, and onError undoes the step if that page
                // fails to load.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            // The detail screen opens only when ToolUtils.isFastClick2() returns true, and it
            // receives the list type, the action path and the tapped item's id.
            if (ToolUtils.isFastClick2()) {
                startActivity(new Intent(context, VisitDetailActivity.class)
                        .putExtra("comeType", type)
                        .putExtra("url_act", mUrlAct)
                        .putExtra("id", item.getId())
                );
            }
        });
    }

    private void refreshData(boolean isUp) {
        // The fragment must be attached here, since requireContext() throws otherwise.
        String urlList = ApiService.getLeaveUrl("dock/wailai/wailai-api", "list", JUtils.getToken(requireContext()));
        KLog.d(urlList);
        // A non-paging load always asks for page 1, whatever the current cursor. For example,
        // after two load-mores page is 3, and a search resets it to 1 before the request.
        if (!isUp) page = 1;
        KLog.d(urlList + " uid: " + mId);
        OkHttpUtils.get()
                .addParams("uid", mId)
                .addParams("keyword", etSearch.getText().toString())
                .addParams("page", String.valueOf(page))
                .addParams("token", JUtils.getToken(context))
                .url(urlList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Rolls back the increment from onLoadMore, so the next load-more retries
                        // the same page. For example, a failed request for page 4 returns the
                        // cursor to 3.
                        if (isUp) {
                            page--;
                        }
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseApproveModel<BaseXTRes<VisitListInfo>> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<BaseXTRes<VisitListInfo>>>() {
                            }.getType());
                            // Non-empty data is appended on load-more and replaces the rows on
                            // refresh. Empty data clears the list only on refresh; an empty
                            // load-more leaves both the rows and the advanced page as they are.
                            if (baseModel.getData() != null && !EmptyUtil.isNullOrEmpty(baseModel.getData().getValue())) {
                                if (isUp) mAdapter.addInfoList(baseModel.getData().getValue());
                                else mAdapter.setInfoList(baseModel.getData().getValue());
                            } else if (!isUp) mAdapter.setInfoList(new ArrayList<>());
                        } catch (Exception e) {
                            // Parse or adapter errors are only logged, and dealWithLoading below
                            // still runs so the indicators stop.
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * Ends a load in either direction. It hides the keyboard if shown, hides the initial loading
     * view, shows the no-data panel when the adapter holds no rows, and stops both the refresh and
     * load-more indicators.
     */
    private void dealWithLoading() {
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) rlNoData.setVisibility(View.VISIBLE);
        else rlNoData.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch})
    public void onClick(View view) {
        // Search keeps the typed keyword and reloads from page 1.
        if (view.getId() == R.id.btnSearch) refreshData(false);
    }

    /**
     * Posts an approval decision for record lid to a URL built from the action path and user id,
     * sending tag, totag, content and status as form fields. A posting dialog stays up until one
     * of the callbacks dismisses it.
     */
    void submitInApprove(String lid, String myStatus, String content) {
        ToolUtils.showPostingDialog(requireContext());
        String urlSubmit = ApiService.getLeaveUrl(mUrlAct, "shenpido", mId, lid, "do");
        KLog.d(urlSubmit);
        OkHttpUtils.post()
                .url(urlSubmit)
                .addParams("tag", "1")
                .addParams("totag", "9")
                .addParams("content", content)
                .addParams("status", myStatus)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            ToolUtils.dismissPostingDialog();
                            BaseApproveModel<String> result = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            ToastUtils.show(result.getMsg());
                            // When the reply parses, the toast shows the server message and the
                            // list reloads from page 1; a parse failure skips both.
                            refreshData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onActivityCreated, so returning from
        // the detail screen reloads page 1 with the current keyword.
        refreshData(false);
    }
}
