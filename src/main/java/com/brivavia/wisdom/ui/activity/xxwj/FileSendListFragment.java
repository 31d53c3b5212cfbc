/*
 * Shows one paged list of SendListModel records, fetched by POST from the URL given at creation,
 * with pull-to-refresh and load-more driven by XRecyclerView. getNewInstance stores the URL and
 * type as arguments. onViewCreated reads them, builds the adapter and passes the type on to it.
 * Every onResume reloads page 1, and each response or error ends in dealWithLoading, which hides
 * the loader, toggles the no-data view and ends both refresh states. Tapping a row opens
 * FileSendDetailActivity with the row's id, its banjie value and this fragment's type.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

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
import com.brivavia.wisdom.bean.base.BaseResData;
import com.brivavia.wisdom.ui.activity.xxzx.SendListModel;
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

public class FileSendListFragment extends Fragment {

    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private FileSendListAdapter mAdapter;
    private Context context;
    private SharedPreferences preferences;
    /**
     * One-based page number. Refreshing resets it to 1, onLoadMore advances it before the request,
     * and a failed load-more steps it back.
     */
    private int page = 1;

    /**
     * Both values are read from the arguments and stay null if the fragment was created without
     * them.
     */
    private String mUrlPath, mType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initConstants();
        initViews();
    }

    private void initConstants() {
        this.context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            mUrlPath = getArguments().getString("url_path");
            mType = getArguments().getString("type");
        }
    }

    private void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter = new FileSendListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh also clears the search text and restarts paging from the first
                // page.
                etSearch.setText("");
                page = 1;
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request so the URL asks for the next page, and
                // onError undoes the step. For example, at page 2 a failed load-more tries page 3
                // and then returns to 2.
                page++;
                refreshData(true);
            }
        });
        mAdapter.setOnItemClickListener((view, model, i) -> {
            // The detail screen opens only when ToolUtils.isFastClick2 returns true.
            if (ToolUtils.isFastClick2())
                context.startActivity(new Intent(context, FileSendDetailActivity.class)
                        .putExtra("id", model.getId()).putExtra("do", model.getBanjie())
                        .putExtra("comeType", mType));
        });
        // This must run before any data is bound, because the adapter's switch reads the type.
        mAdapter.setType(mType);
        lin.setVisibility(View.GONE);
    }

    /**
     * 请求网络获取最新数据
     *
     * @param isLoadMore 是否为加载更多状态，true-加载更多，false-下拉刷新
     */
    private void refreshData(boolean isLoadMore) {
        // Any non-load-more request restarts at page 1, whatever page held before.
        if (!isLoadMore) page = 1;
        // Paging is sent twice, here in the query string and again below as form params. With page
        // 3 the URL ends in "&pageNo=3&pageSize=20".
        String url = mUrlPath + "&pageNo=" + page + "&pageSize=20";
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // The type picks the isdo flag: "list" sends 1, "dolist" sends 0, and any other type sends
        // no isdo param.
        if ("list".equals(mType)) {
            builder.addParams("isdo", "1");
        } else if ("dolist".equals(mType)) {
            builder.addParams("isdo", "0");
        }

        builder.addParams("pageNo", String.valueOf(page));
        builder.addParams("pageSize", "20");
        builder.addParams("token", JUtils.getToken(context));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                // Only a load-more undoes its page step, because a refresh is already at page 1.
                if (isLoadMore) page--;
                dealWithLoading();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<BaseResData<SendListModel>> model = GsonUtils.fromJson(response,
                            new TypeToken<BaseApproveModel<BaseResData<SendListModel>>>() {
                            }.getType());

                    // Non-empty data is appended on load-more and replaces the list on refresh.
                    // Empty data clears the list on refresh but leaves the rows unchanged on
                    // load-more.
                    if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                        if (isLoadMore)
                            mAdapter.addInfoList(model.getData().getValue());
                        else mAdapter.setInfoList(model.getData().getValue());
                    } else if (!isLoadMore) mAdapter.setInfoList(new ArrayList<>());

                } catch (Exception e) {
                    // Any parse or binding failure clears the list, even during a load-more, so
                    // the no-data view can then appear.
                    mAdapter.setInfoList(new ArrayList<>());
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    /**
     * 取消加载状态
     */
    private void dealWithLoading() {
        // The keyboard is left alone once the fragment has detached, as the answer may come after.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());
        // The full-screen loader is hidden after every answer, so it only shows until the first
        // request finishes.
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty())
            rlNoData.setVisibility(View.VISIBLE);
        else rlNoData.setVisibility(View.GONE);
        // Both completion calls run whichever kind of request was made, so neither the refresh
        // header nor the load-more footer stays spinning.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches page 1 each time the fragment resumes, including on return from the detail
        // screen.
        refreshData(false);
    }

    @OnClick({R.id.loadView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loadView:
                ToolUtils.isFastClick();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Factory used by the activity. The URL and type travel in the argument bundle, so the
     * fragment can read them again when the system recreates it.
     */
    public static FileSendListFragment getNewInstance(String urlPath, String type) {
        FileSendListFragment fragment = new FileSendListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url_path", urlPath);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
