/*
 * Shows one paged list of information-center records, fetched from a URL passed in the arguments
 * and filtered by a sign flag and a shared search keyword. Arguments are read in
 * onActivityCreated. The list's pull-to-refresh and load-more then drive loadData, which sends a
 * GET with page, a fixed page size of 30, the keyword and the flag, and merges the parsed rows
 * into listBeen. Every request end, success or error, goes through dealWithLoading, which stops
 * the spinners and switches between the list and the search placeholder. The activity-scoped
 * AdviceViewModel is shared with the host: its keyword feeds every request, and its search action
 * triggers a refresh.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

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
import com.brivavia.wisdom.bean.model.BasePageModel;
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

/**
 * 信息中心
 */
public class ServiceXxzxFragment extends Fragment {

    /**
     * Argument key under which getNewInstance stores the request URL and initConstants reads it
     * back, so both sides must use this same constant.
     */
    private static final String INTENT_KEY_REQUEST_URL = "XxwjFragment1.INTENT_KEY_REQUEST_URL";

    /**
     * Restricts loadData's argument to these two values when the code is built; SOURCE retention
     * means the annotation is gone at runtime.
     */
    @IntDef({LoadFlag.Refresh, LoadFlag.LoadMore})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadFlag {
        int Refresh = 0;
        int LoadMore = 1;
    }

    private Context context;

    /**
     * Backing list given to the adapter. A refresh replaces its contents and a load-more appends
     * to them, and its emptiness decides which view dealWithLoading shows.
     */
    private List<ServiceXxzxListModel> listBeen = new ArrayList<>();

    private ServiceXxzxListRecyclerViewAdapter mAdapter;

    /**
     * Page number sent to the server, starting at 1. For example, two successful load-mores after
     * a refresh leave it at 3, and a failed load-more steps it back.
     */
    private int page = 1;

    @BindView(R.id.search)
    Button search;

    @BindView(R.id.edit_text)
    EditText editText;

    @BindView(R.id.bt_search)
    Button btSearch;

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.lin)
    LinearLayout lin;


    /**
     * Read from the "info" preferences and sent as the satoken header on every request; it is an
     * empty string if nothing is stored.
     */
    private String _token;

    //请求地址
    private String url;

    private String uid;

    /**
     * Sent as the signFlag query parameter; the hosting activity passes "0" or "1".
     */
    private String mSearchValue1;//查询 状态1

    // 请求类型
    private String mType;

    /**
     * Taken from the activity's ViewModelProvider, so every fragment of the same activity gets the
     * same instance and keyword.
     */
    private AdviceViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        // Fills the @BindView fields from the inflated view; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run before initView, because the listeners installed there use
        // context, mType and viewModel.
        initConstants();
        initView();
        btSearch.setOnClickListener((v) -> loadData(LoadFlag.Refresh));
    }

    /**
     * Reads the arguments without a null check, so the fragment must be created through
     * getNewInstance or with equivalent arguments.
     */
    private void initConstants() {
        context = getActivity();
        viewModel = new ViewModelProvider(requireActivity()).get(AdviceViewModel.class);
        url = getArguments().getString(INTENT_KEY_REQUEST_URL);
        mSearchValue1 = getArguments().getString("SEARCH_VALUE1");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        _token = sharedPreferences.getString("satoken", "");
        mType = getArguments().getString("type");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        uid = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("uid", "");
        lin.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // An item click opens the detail screen with the record id and this tab's type;
        // isFastClick gates repeated taps.
        recyclerview.setAdapter(mAdapter = new ServiceXxzxListRecyclerViewAdapter((view, value, integer) -> {
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(context, ServiceXxzxDetailNewActivity.class);
                intent.putExtra("id", value.getId());
                intent.putExtra("type", mType);
                startActivity(intent);
            }
        }));
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(LoadFlag.Refresh);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; onError undoes it, so a failed load-more retries
                // the same page next time.
                page++;
                loadData(LoadFlag.LoadMore);
            }
        });
        // Uses the view lifecycle owner, so the observer detaches when the view is destroyed.
        // LiveData also hands its current value to a newly active observer, so a recreated view
        // whose last value is "action" reloads at once.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                if ("action".equals(msg)) {
                    loadData(LoadFlag.Refresh);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so returning from the detail screen shows fresh data.
        // Because the host pager resumes only the current fragment, only the visible tab reloads
        // here.
        loadData(LoadFlag.Refresh);
    }

    private void loadData(@LoadFlag int loadFlag) {
        String url = this.url;
        KLog.d(url);
        // Any flag other than LoadMore restarts at page 1. A refresh triggered by a search or by
        // the view model therefore always fetches the first page, however far the user has
        // scrolled.
        if (loadFlag != LoadFlag.LoadMore) {
            page = 1;
        }
        // The keyword is read from the shared view model at request time, so a keyword the
        // activity set before posting "action" is already in place.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", "30")
                .addParams("title", viewModel.mSearchKeyword)
                .addParams("signFlag", mSearchValue1)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_network_request_error);
                        // Rolls back the increment made in onLoadMore, so page again names the
                        // last page actually loaded.
                        if (loadFlag == LoadFlag.LoadMore) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            // Parsed as a paged wrapper whose getRecordsX supplies the rows. Parse
                            // errors are caught below, so dealWithLoading still runs.
                            final BaseResponse3<BasePageModel<ServiceXxzxListModel>> baseResponse3 = GsonUtils.fromJson(response, new TypeToken<BaseResponse3<BasePageModel<ServiceXxzxListModel>>>() {
                            }.getType());
                            // When data is present, Refresh replaces the list and LoadMore appends
                            // to it; for example, a first page of 30 rows plus a second page of 12
                            // gives 42.
                            if (!EmptyUtil.isNullOrEmpty(baseResponse3.getData())) {
                                switch (loadFlag) {
                                    case LoadFlag.Refresh:
                                        listBeen.clear();
                                        listBeen.addAll(baseResponse3.getData().getRecordsX());
                                        mAdapter.setInfoList(listBeen);
                                        break;
                                    case LoadFlag.LoadMore:
                                        listBeen.addAll(baseResponse3.getData().getRecordsX());
                                        mAdapter.setInfoList(listBeen);
                                        break;
                                }
                            } else {
                                // When data is empty, a refresh clears stale rows, while a
                                // load-more leaves the existing rows untouched.
                                if (loadFlag == LoadFlag.Refresh) {
                                    listBeen.clear();
                                    mAdapter.setInfoList(listBeen);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed outside the try so the spinners stop even when parsing throws.
                        dealWithLoading();
                    }

                });
    }

    /**
     * Hides the initial loading view and ends both XRecyclerView indicators, since either one may
     * be running. It then shows the search view in place of the list when listBeen is empty.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the URL, sign flag and type into the arguments, which the framework keeps when it
     * re-creates the fragment, unlike constructor parameters.
     */
    public static ServiceXxzxFragment getNewInstance(String url, String SEARCH_VALUE_1, String type) {
        ServiceXxzxFragment pageListVpfragment = new ServiceXxzxFragment();
        Bundle b = new Bundle();
        b.putString(INTENT_KEY_REQUEST_URL, url);
        b.putString("SEARCH_VALUE1", SEARCH_VALUE_1);
        b.putString("type", type);
        pageListVpfragment.setArguments(b);
        return pageListVpfragment;
    }


}
