/*
 * Shows one tab of news: it GETs a page of items from the URL path and type passed in its
 * arguments, 30 items per page sorted by createTime descending, and adds a title filter when the
 * shared ServiceViewModel holds a keyword. Results replace the ServiceNewsAdapter's list on a
 * refresh or are appended on a load-more. dealWithLoading then closes the loading, empty and pull
 * states. The page counter is shared state: load-more increments it before requesting and a failed
 * load-more rolls it back. A tapped item opens WebActivity only when its link passes
 * RegexUtils.isURL.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.kotlin.NewsPreviewInfo;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.h5.ServiceViewModel;
import com.brivavia.wisdom.ui.adapter.ServiceNewsAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ServiceNewsListFragment extends Fragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    /**
     * Bound from llSearch and hidden in initConstants.
     */
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.viewSplit)
    View viewSplit;
    /**
     * Cleared on pull-to-refresh, but requests filter on viewModel.mSearchKeyword rather than on
     * this field.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;

    private Context context;
    private ServiceViewModel viewModel;
    private ServiceNewsAdapter mAdapter;
    private SharedPreferences preferences;
    /**
     * Holds the page number most recently requested, starting at 1. A successful load-more that
     * returns no data still leaves it incremented.
     */
    private int page = 1;
    /**
     * accessToken is read once in initConstants, so a token stored later is not used until the
     * view is created again.
     */
    private String accessToken, mUrlPath, mType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        // Binding must happen here, before onViewCreated runs initConstants and initViews, which
        // touch the bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Scoped to the hosting activity, so the keyword that the activity's search field writes
        // is visible here.
        viewModel = new ViewModelProvider(requireActivity()).get(ServiceViewModel.class);
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (null != getArguments()) {
            mUrlPath = getArguments().getString("url_path");
            mType = getArguments().getString("type");
        }
        // Falls back to "" when no token is stored; the satoken header is still sent, with that
        // empty value.
        accessToken = preferences.getString("satoken", "");
        lin.setVisibility(View.GONE);
    }

    private void initViews() {
        viewSplit.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setBackgroundColor(ColorUtils.getColor(R.color.white));
        recyclerView.setAdapter(mAdapter = new ServiceNewsAdapter(context));
        recyclerView.setPadding(0, SizeUtils.dp2px(5), 0, 0);
        recyclerView.setLoadingListener(new com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh returns to page 1 and empties etSearch. The view model's keyword
                // is left as it is, so an active title filter still applies.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onError decrements it if loading fails.
                page++;
                refreshData(true);
            }
        });
        // The adapter receives the same type code that is sent as the "type" query parameter.
        mAdapter.setType(mType);
        mAdapter.setOnItemClickListener((view, info, position) -> {
            if (ToolUtils.isFastClick2()) {
                try {
                    // Only links accepted by RegexUtils.isURL are opened, under the tag "详情". Any
                    // other link shows a toast, and any exception is printed and swallowed.
                    if (RegexUtils.isURL(info.getLinkUrl())) {
                        context.startActivity(new Intent(context, WebActivity.class).putExtra("tag", "详情").putExtra("url", info.getLinkUrl()));
                    } else {
                        ToastUtils.show("无效的新闻链接");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        KLog.d(mUrlPath);
        // Every non-load-more call goes back to page 1, including the btnSearch and onResume
        // paths, which do not reset page themselves.
        if (!isLoadMore) page = 1;
        // Example: a first load of the "13" tab sends column=createTime, order=desc, page=1,
        // pageSize=30 and type=13, plus the satoken, X-Request-Id, X-Client-Type, X-Mobile-Type
        // and X-App-Version headers.
        GetBuilder builder = OkHttpUtils.get().addHeader("satoken", accessToken).addParams("column", "createTime").addParams("order", "desc").addParams("page", String.valueOf(page)).addParams("pageSize", "30").addParams("type", mType).addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue()).addHeader("X-Client-Type", "app").addHeader("X-Mobile-Type", DeviceUtils.getModel()).addHeader("X-App-Version", AppUtils.getAppVersionName()).url(mUrlPath);
        // The title parameter is added only for a non-empty keyword, so an empty search returns
        // the unfiltered list.
        if (!EmptyUtil.isNullOrEmpty(viewModel.mSearchKeyword)) {
            builder.addParams("title", viewModel.mSearchKeyword);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Rolls back the increment so the next load-more asks for the same page again: if
                // page 3 fails, page returns to 2 and the next onLoadMore requests 3.
                if (isLoadMore) page--;
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseResponse<BasePageModel<NewsPreviewInfo>> data = GsonUtils.fromJson(response, new TypeToken<BaseResponse<BasePageModel<NewsPreviewInfo>>>() {
                    }.getType());
                    // With no data, a refresh empties the list while a load-more leaves the
                    // existing items untouched.
                    if (!EmptyUtil.isNullOrEmpty(data.getData())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(data.getData().getRecordsX());
                        } else {
                            mAdapter.setInfoList(data.getData().getRecordsX());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both success and failure paths so the loading view and the pull
                // states always close.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // The response can arrive after the activity has gone; the method then stops before
        // touching the keyboard or views.
        if (null == getActivity() || getActivity().isDestroyed() || getActivity().isFinishing()) return;
        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view reflects what the adapter holds, not the last response, so a failed or
        // empty load-more keeps the list showing.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completions are called because this method does not know whether a refresh or a
        // load-more triggered it.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 with the current keyword every time the fragment resumes, for example
        // when returning from WebActivity.
        refreshData(false);
    }

    @OnClick({R.id.loadView, R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.loadView:
                ToolUtils.isFastClick();
                break;
            case R.id.btnSearch:
                // Searches from page 1 using the keyword currently held by the view model.
                refreshData(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Parameters travel in the arguments bundle under "url_path" and "type", which initConstants
     * reads back; getNewInstance(url, "25") gives a tab that requests type=25.
     */
    public static ServiceNewsListFragment getNewInstance(String path, String doType) {
        ServiceNewsListFragment fragment = new ServiceNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url_path", path);
        bundle.putString("type", doType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
