package com.brivavia.wisdom.ui.activity.email;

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
 * Lists mail entries from the URL in the arguments, filtered by readFlag and the shared search
 * keyword, fetching 30 rows at a time.
 */
public class ServiceEmailFragment extends Fragment {


    private static final String INTENT_KEY_REQUEST_URL = "XxwjFragment1.INTENT_KEY_REQUEST_URL";

    @BindView(R.id.search)
    Button search;

    @BindView(R.id.edit_text)
    EditText editText;

    @BindView(R.id.bt_search)
    Button btSearch;

    @BindView(R.id.lin)
    LinearLayout lin;

    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    /**
     * This one list instance is handed to the adapter every time. Refresh clears and refills it,
     * and load-more appends to it.
     */
    private List<ServiceEmailListModel> listBeen = new ArrayList<>();


    private Context context;
    private String url;
    private String uid;
    private String _token;

    /**
     * One-based page number. It is sent as-is by loadData.
     */
    private int page = 1;

    private AdviceViewModel viewModel;

    private ServiceEmailAdapter mAdapter;
    private String mSearchValue1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initView();
        btSearch.setOnClickListener(v -> {
            loadData(LoadFlag.Refresh);
        });
    }

    private void initConstants() {
        context = getActivity();
        viewModel = new ViewModelProvider(requireActivity()).get(AdviceViewModel.class);
        // Arguments come from getNewInstance. Without them getArguments() is null and this line
        // throws.
        url = getArguments().getString(INTENT_KEY_REQUEST_URL);
        mSearchValue1 = getArguments().getString("SEARCH_VALUE1");
        SharedPreferences interceptorPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        _token = interceptorPreferences.getString("satoken", "");
    }

    private void initView() {
        SharedPreferences interceptorPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = interceptorPreferences.getString("uid", "");

        lin.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The fast-click guard keeps a double tap from opening the detail activity twice. Only the
        // entry id is passed.
        recyclerview.setAdapter(mAdapter = new ServiceEmailAdapter((veiw, data, pos) -> {
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(context, ServiceEmailDetailActivity.class);
                intent.putExtra("id", data.getId());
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
                // The page is advanced before the request, so loadData sends the next page number.
                page = page + 1;
                loadData(LoadFlag.LoadMore);
            }
        });
        // The ViewModel is scoped to the activity. A posted "action" re-runs the query from page 1
        // with the current viewModel.mSearchKeyword.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)){
                    loadData(LoadFlag.Refresh);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including returning from the detail activity, refetches page 1 and
        // replaces the list.
        loadData(LoadFlag.Refresh);
    }

    private void loadData(@LoadFlag int flag) {
        String _url =   url;
        KLog.d(_url);

        // Any flag other than LoadMore restarts at page 1. With pageSize 30, page 3 covers rows 61
        // to 90.
        if (LoadFlag.LoadMore != flag) {
            page = 1;
        }
        OkHttpUtils.get()
                .url(_url)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", "30")
                .addParams("title", viewModel.mSearchKeyword)
                .addParams("readFlag",mSearchValue1)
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
                        if (flag == LoadFlag.LoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            BaseResponse3<BasePageModel<ServiceEmailListModel>> result = GsonUtils.fromJson(response, new TypeToken<BaseResponse3<BasePageModel<ServiceEmailListModel>>>() {
                            }.getType());

                            // With null or empty data, a refresh empties the list, while a
                            // load-more keeps what is already shown.
                            if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                                switch (flag) {
                                    case LoadFlag.Refresh:
                                        listBeen.clear();
                                        listBeen.addAll(result.getData().getRecordsX());
                                        mAdapter.setInfoList(listBeen);
                                        break;
                                    case LoadFlag.LoadMore:
                                        listBeen.addAll(result.getData().getRecordsX());
                                        mAdapter.setInfoList(listBeen);
                                        break;
                                }
                            } else {
                                if (flag == LoadFlag.Refresh) {
                                    listBeen.clear();
                                    mAdapter.setInfoList(listBeen);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dealWithLoading();
                    }
                });
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // Only the "0" readFlag fragment posts an unread count. It is the number of rows loaded so
        // far, e.g. 30 after one full page and 60 after one load-more. postValue may be called
        // from any thread.
        if ("0".equals(mSearchValue1)){
            viewModel.getUnreadNumCallback().postValue(listBeen.size()+"");
        }

        // An empty list hides the recycler and shows the search button in its place.
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }

    }

    /**
     * Source-retained IntDef: lint checks the flag passed to loadData, and no annotation exists at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LoadFlag.Refresh, LoadFlag.LoadMore})
    public @interface LoadFlag {
        int Refresh = 0;
        int LoadMore = 1;
    }

    /**
     * This factory is the only place the arguments are set. value1 becomes the readFlag query
     * parameter, and "0" also turns on the unread count.
     */
    public static ServiceEmailFragment getNewInstance(String requestUrl,String value1) {
        ServiceEmailFragment fragment = new ServiceEmailFragment();
        Bundle args = new Bundle();
        args.putString(INTENT_KEY_REQUEST_URL, requestUrl);
        args.putString("SEARCH_VALUE1", value1);
        fragment.setArguments(args);
        return fragment;
    }
}
