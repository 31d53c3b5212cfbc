/*
 * Shows one category of school news as a paged list with pull-to-refresh and load-more, fetched
 * from the "school-news" endpoint. The category string given to newInstance travels through the
 * fragment arguments into mUrlType and is sent as content_id on every request. Refresh, load-more,
 * the search button and each onResume all go through refreshData, which shares the page counter
 * with the list listener and rolls it back when an appended page fails. Every path ends in
 * dealWithLoading, which hides the loading views and shows the no-data panel when the adapter is
 * empty.
 */
package com.brivavia.wisdom.ui.fragment.news;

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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.model.SchoolNewsModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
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
 * Description：学校新闻列表
 */
public class SchoolNewsListFragment extends Fragment {

    /**
     * 搜索框
     */
    @BindView(R.id.llSearch)
    LinearLayout lin;
    /**
     * Its text is still read as the keyword filter in refreshData, even though the search bar
     * holding it is hidden in initViews.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     *加载布局
     */
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    /**
     * 页码
     */
    private int page = 1;
    /**
     * 上下文
     */
    private Context context;
    /**
     * Adapter
     */
    private SchoolNewsListAdapter mAdapter;
    private List<SchoolNewsModel> list = new ArrayList<>();

    /**
     * Category sent as content_id on each request; read from the "type" argument in both onCreate
     * and initConstants.
     */
    private String mUrlType;

    /**
     * True only while onResume's own synchronous refreshData call runs, so only that call can skip
     * reloading an already filled first page.
     */
    private boolean mResumeLoad;

    /**
     * Keeps the category in the arguments Bundle, which Android restores when it re-creates the
     * fragment.
     */
    public static SchoolNewsListFragment newInstance(String type) {
        SchoolNewsListFragment fragment = new SchoolNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The "" default is used only when "type" is missing or null.
            this.mUrlType = getArguments().getString("type", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first because initViews builds the layout manager and adapter
        // with the context it sets.
        initConstants();
        initViews();
    }

    /**
     * 初始化常量
     */
    private void initConstants() {
        context = getActivity();
        getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            // Replaces the value from onCreate; the two reads differ only when "type" is missing
            // or null, in which case the category becomes "1".
            this.mUrlType = getArguments().getString("type", "1");
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //隐藏搜索
        lin.setVisibility(View.GONE);

        LinearLayoutManager llManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llManager);
        mAdapter = new SchoolNewsListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always returns to the first page with no keyword, so an earlier
                // search is dropped.
                page = 1;
                //清空搜索框
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; refreshData steps it back if that page
                // fails, e.g. 2 becomes 3 and returns to 2 on error.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        mAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view.getId())) {
                // Opens the item's link in WebActivity, gated by ToolUtils.isFastClickAction for
                // the tapped view's id.
                context.startActivity(new Intent(context, WebActivity.class).putExtra("tag", "文章详情").putExtra("url", model.getLink()));
            }
        });
    }

    /**
     * 刷新或加载
     */
    private void refreshData(boolean upDate) {
        //页面恢复时第一页已有数据则不再请求
        try {
            // Skips the request only for onResume when page 1 already has items, yet still calls
            // dealWithLoading so the loading views are hidden; any exception here falls through to
            // a normal request.
            if (mResumeLoad && page == 1 && !mAdapter.isDataSourceEmpty()) {

                //刷新完成
                dealWithLoading();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The URL is rebuilt on every call with the current user token.
        String url = ApiService.getParamUrl("school-news", JUtils.getToken(requireContext()));
        KLog.d(url);

        // The search button and onResume never reset page themselves, so this forces page 1: after
        // reaching page 3, a search asks for page 1 again.
        if (!upDate) {
            page = 1;
        }

        GetBuilder builder = OkHttpUtils.get().addParams("page", String.valueOf(page)).url(url);

        // The keyword parameter is added only when the box holds text.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("keyword", etSearch.getText().toString());
        }
        builder.addParams("content_id", mUrlType);

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only an append moves page back; a failed refresh leaves it at 1.
                if (upDate) {
                    page--;
                }
                dealWithLoading();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseResponse<List<SchoolNewsModel>> baseResponse = GsonUtils.fromJson(response,
                            new TypeToken<BaseResponse<List<SchoolNewsModel>>>() {
                            }.getType());
                    // A successful append adds the page's items after the current ones; a
                    // successful refresh replaces the whole list.
                    if (baseResponse.isSuccess()) {
                        if (upDate) {
                            mAdapter.addInfoList(baseResponse.getData());
                        } else {
                            mAdapter.setInfoList(baseResponse.getData());
                        }
                    } else if (!upDate) {
                        // A refresh the server rejects clears the list, so the no-data panel
                        // appears.
                        mAdapter.setInfoList(new ArrayList<>());
                    } else {
                        // A rejected append steps the page back so the next load-more asks for the
                        // same page again.
                        page--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //刷新完成
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // getActivity is checked first because requireActivity throws once the fragment is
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
        // Both are ended because the same handler serves refresh and load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @OnClick({R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                // Restarts from page 1 with the current keyword.
                refreshData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set and cleared around a synchronous call, so only the check at the start of refreshData
        // sees true.
        mResumeLoad = true;
        refreshData(false);
        mResumeLoad = false;
    }
}
