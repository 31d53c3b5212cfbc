/*
 * Shows a paged list of legality review records fetched from the URL given to getNewInstance,
 * thirty per page, newest first by createTime. onViewCreated reads the arguments and sets up the
 * list, with the search row hidden. onResume and the search button then load the first page,
 * pull-to-refresh clears the keyword and reloads page one, and scrolling to the end requests the
 * next page. Every request finishes in dealWithLoading, which hides the loader, shows or hides the
 * empty view and stops both list indicators. Tapping a row opens LegalityReviewDetailActivity for
 * that record.
 */
package com.brivavia.wisdom.ui.activity.hfxsc;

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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse2;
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

/**
 * 【合法性审查】列表界面
 */
public class LegalityReviewListFragment extends Fragment {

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
     * Sent as pageNo. It starts at 1 and is reset to 1 for every request that is not a load-more.
     * After a failed load-more it is stepped back, so the same page is asked for again.
     */
    private int page = 1;
    private Context context;
    private SharedPreferences preferences;
    private LegalityReviewListAdapter mAdapter;

    /**
     * Request URL and list type, taken from the fragment arguments. Both stay null when no
     * arguments were set.
     */
    private String mUrlPath;
    private String mType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    /**
     * 初始化变量
     */
    private void initConstants() {
        // The host activity becomes the context used for the adapter, the detail intent and the
        // token lookup in refreshData.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        //获取传入参数
        if (getArguments() != null) {
            mUrlPath = getArguments().getString("url_path");
            mType = getArguments().getString("type");
        }
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new LegalityReviewListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh drops any keyword, so the reload fetches the unfiltered first
                // page.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request goes out. For example, page 1 becomes 2;
                // if that request fails, onError sets it back to 1 and the next scroll asks for
                // page 2 again.
                page++;
                refreshData(true);
            }
        });
        mAdapter.setOnItemClickListener((view, model, i) -> {
            // The detail screen opens only when ToolUtils.isFastClick2() returns true. It receives
            // the row id, the type argument as comeType and act "hefa".
            if (ToolUtils.isFastClick2()) {
                context.startActivity(new Intent(context, LegalityReviewDetailActivity.class)
                        .putExtra("id", model.getId()).putExtra("comeType", mType).putExtra("act", "hefa"));
            }
        });

        // The adapter gets the same type that is forwarded to the detail screen as comeType.
        mAdapter.setType(mType);

        lin.setVisibility(View.GONE);
    }

    /**
     * 刷新数据
     *
     * @param isLoadMore 是否加载更多数据
     */
    private void refreshData(boolean isLoadMore) {
        String url = mUrlPath;
        KLog.d(url);
        // A fresh load always restarts at page 1, whatever page scrolling had reached.
        if (!isLoadMore) {
            page = 1;
        }

        GetBuilder builder = OkHttpUtils.get()
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "30")
                .addParams("token", JUtils.getToken(context))
                .url(url);

        // The keyword is added only when the field holds text. An empty field fetches the
        // unfiltered list.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString()))
            builder.addParams("keyword", etSearch.getText().toString());

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Only a load-more has advanced the page, so only then is it rolled back.
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseResponse2<List<LegalityReviewListModel>> listBase = GsonUtils.fromJson(response, new TypeToken<BaseResponse2<List<LegalityReviewListModel>>>() {
                    }.getType());
                    // Rows reach the adapter only on success with a non-empty list. The first page
                    // goes to setInfoList and later pages to addInfoList. A first-page load that
                    // fails or comes back empty clears the adapter, while an empty load-more
                    // leaves the shown rows in place.
                    if (listBase.isSuccess() && !EmptyUtil.isNullOrEmpty(listBase.getData())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(listBase.getData());
                        } else {
                            mAdapter.setInfoList(listBase.getData());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged. dealWithLoading still runs below, so the
                    // indicators stop.
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    /**
     * 加载完成 处理Loading
     */
    private void dealWithLoading() {
        // The keyboard is left alone once the fragment has detached, as the answer may come after.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter contents after the update, not just this response.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completion calls are made because this one method ends either kind of request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page one is reloaded each time the fragment resumes, both on first display and when
        // returning from the detail screen.
        refreshData(false);
    }

    @OnClick({R.id.loadView, R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loadView:
                ToolUtils.isFastClick();
                break;
            case R.id.btnSearch:
                // Search reloads from page 1 with the current keyword.
                refreshData(false);
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 创建 LegalityReviewListFragment 实例
     */
    public static LegalityReviewListFragment getNewInstance(String url_path, String type) {
        // url_path and type are stored in the arguments bundle, which initConstants reads back. A
        // fragment created any other way has both values null.
        LegalityReviewListFragment listFragment = new LegalityReviewListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url_path", url_path);
        bundle.putString("type", type);
        listFragment.setArguments(bundle);
        return listFragment;
    }

}
