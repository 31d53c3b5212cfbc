/*
 * Shows a paged, searchable list of service messages and opens ServiceMessageDetailActivity for a
 * tapped item. getNewInstance stores the request URL and a "viewed" filter as arguments, and
 * onActivityCreated reads them with the token and an AdviceViewModel scoped to the host activity.
 * Reloads come from resume, pull-to-refresh, load-more, the search button, or an "action" value
 * posted to the view model's search action. loadData sends page, page size, keyword and filter,
 * then replaces or appends to listBeen. dealWithLoading then stops the pull indicators and
 * switches between the list and the empty view.
 */
package com.brivavia.wisdom.ui.activity.h5.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse3;
import com.brivavia.wisdom.bean.kotlin.BasePageModel;
import com.brivavia.wisdom.bean.kotlin.ServiceMessageInfo;
import com.brivavia.wisdom.ui.activity.advice.AdviceViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServiceMessageFragment extends Fragment {

    /**
     * Argument key shared by getNewInstance and initConstants; both must use it for the URL to
     * round-trip.
     */
    private static final String INTENT_KEY_REQUEST_URL = "XxwjFragment1.INTENT_KEY_REQUEST_URL";
    @BindView(R.id.search)
    Button      search;
    @BindView(R.id.edit_text)
    EditText    editText;
    @BindView(R.id.bt_search)
    Button      btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    private Context                context;
    private String                 url;
    private String                 _token;
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment in the same activity
     * shares the keyword and the search action.
     */
    private AdviceViewModel                   viewModel;
    private ServiceMessageAdapter mAdapter;
    /**
     * The one list handed to the adapter: a refresh clears and refills it, and load-more appends
     * to it.
     */
    private List<ServiceMessageInfo>         listBeen       = new ArrayList<>();
    //分页字段
    private int                                  page           = 1;

    //搜索字段
    private String mSearchValue1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initView();
        // Search always restarts at page 1 and takes its keyword from viewModel.mSearchKeyword.
        btSearch.setOnClickListener(view -> { loadData(LoadFlag.Refresh); });
    }

    private void initConstants() {
        context = getActivity();
        viewModel = new ViewModelProvider(requireActivity()).get(AdviceViewModel.class);
        // Expects arguments set by getNewInstance; without them getArguments() returns null and
        // this line throws.
        url = getArguments().getString(INTENT_KEY_REQUEST_URL);
        mSearchValue1 = getArguments().getString("SEARCH_VALUE1");
    }

    private void initView() {
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        _token = sp.getString("satoken", "");
        // The lin container is hidden for this list.
        lin.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Tapping an item passes only its id to the detail screen, and only when
        // ToolUtils.isFastClick() returns true.
        recyclerview.setAdapter(mAdapter = new ServiceMessageAdapter((itemView, item, pos) -> {
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(context, ServiceMessageDetailActivity.class);
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        }));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1; //页码置为1
                loadData(LoadFlag.Refresh);
            }

            @Override
            public void onLoadMore() {
                // From page 2 this asks for page 3 and appends; if that request fails, onError
                // returns page to 2.
                page++;
                loadData(LoadFlag.LoadMore);
            }
        });
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only the exact string "action" triggers a reload; any other value is ignored.
                if ("action".equals(s)) {
                    loadData(LoadFlag.Refresh);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1, so returning to this tab discards pages loaded with
        // load-more.
        loadData(LoadFlag.Refresh);
    }

    /**
     * Sends one list request and merges its records into listBeen according to loadFlag.
     */
    private void loadData(@LoadFlag int loadFlag) {
        String url = this.url;
        KLog.d(url);
        // 刷新时从第一页开始
        if (loadFlag == LoadFlag.Refresh) {
            page = 1;
        }
        OkHttpUtils.get()//
                .url(url)//
                .addParams("page", String.valueOf(page)) //分页
                .addParams("pageSize", "30") //分页
                .addParams("", "")
                .addParams("keyword", viewModel.mSearchKeyword) //搜索值1
                .addParams("viewed", mSearchValue1) //是否已读
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue()) //随机值
                .addHeader("X-Client-Type", "app") //平台
                .addHeader("X-Mobile-Type", DeviceUtils.getModel()) // 设备型号
                .addHeader("X-App-Version", AppUtils.getAppVersionName()) // App版本号
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_network_request_error);
                        // Rollback example: load-more to page 3 fails, so page drops back to 2 and
                        // the next load-more asks for page 3 again. The page > 1 check keeps it at
                        // 1 or more.
                        if (loadFlag == LoadFlag.LoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            final BaseResponse3<BasePageModel<ServiceMessageInfo>> allRes = GsonUtils.fromJson(response, new TypeToken<BaseResponse3<BasePageModel<ServiceMessageInfo>>>() {
                            }.getType());
                            // Empty data on a refresh empties the list; on a load-more the current
                            // list is left as it is.
                            if (EmptyUtil.isNullOrEmpty(allRes.getData())) {
                                if (loadFlag == LoadFlag.Refresh) {
                                    listBeen.clear();
                                    mAdapter.setInfoList(listBeen);
                                }
                            } else {
                                if (loadFlag == LoadFlag.Refresh) {
                                    listBeen.clear();
                                    listBeen.addAll(allRes.getData().getRecords());
                                    mAdapter.setInfoList(listBeen);
                                } else if (loadFlag == LoadFlag.LoadMore) {
                                    listBeen.addAll(allRes.getData().getRecords());
                                    mAdapter.setInfoList(listBeen);
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed; dealWithLoading still runs below,
                            // so the indicators stop either way.
                            e.printStackTrace();
                        }
                        // 处理空布局
                        dealWithLoading();
                    }
                });
    }

    /**
     * Called after every request, whether it succeeded or failed. It ends both the refresh and
     * load-more indicators, whichever one was active, then shows the search button in place of an
     * empty list.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        /* 处理下拉动作*/
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // 加载完成后，判断是否需要显示空布局
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }

    /**
     * Factory that stores the request URL and the "viewed" filter, both of which initConstants
     * requires.
     */
    public static ServiceMessageFragment getNewInstance(String url, String keyword1) {
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_REQUEST_URL, url);
        bundle.putString("SEARCH_VALUE1", keyword1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Source-retention IntDef: lint checks loadData callers against these two values, and no
     * annotation remains at runtime.
     */
    @IntDef({LoadFlag.Refresh, LoadFlag.LoadMore})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadFlag {

        int Refresh  = 0;
        int LoadMore = 1;

    }
}
