package com.brivavia.wisdom.ui.activity.xxwj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
 * 类描述: 学校文件
 */
public class ServiceXxwjFragment extends Fragment {
    /**
     * Argument key for the list endpoint. It is only ever written by getNewInstance, so fragments
     * created any other way have no URL.
     */
    private static final String INTENT_KEY_REQUEST_URL = "XxwjFragment1.INTENT_KEY_REQUEST_URL";
    private String url;
    private String _token;
    private Context context;
    private String uid;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.search)
    Button search;
    /**
     * Backing list handed to the adapter. A refresh replaces its contents; a load-more appends to
     * it.
     */
    private List<ServiceSchoolDocumentListModel> listBeen = new ArrayList<>();
    /**
     * One-based page number sent as "page". onLoadMore increments it, and every non-LoadMore load
     * resets it to 1.
     */
    private int page = 1;
    private ServiceNewsListRecyclerViewAdapter mAdapter;
    private AdviceViewModel viewModel;
    /**
     * Filter value from the arguments. It is sent as "noticeState", and when it is "unread" this
     * fragment also drives the shared sign-all flag.
     */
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


        // Searches with the keyword held in the shared ViewModel, not with editText. The bar
        // holding editText is hidden in initView.
        btSearch.setOnClickListener(view -> {
            loadData(LoadFlag.Refresh);
        });
    }

    private void initConstants() {
        // getArguments() must be non-null here, which holds only when the fragment came from
        // getNewInstance. A missing token is read as "".
        context = getActivity();
        // Scoped to the activity, so this fragment, the other tab and the host activity all share
        // one keyword and one search action.
        viewModel = new ViewModelProvider(requireActivity()).get(AdviceViewModel.class);
        url = getArguments().getString(INTENT_KEY_REQUEST_URL);
        mSearchValue1 = getArguments().getString("SEARCH_VALUE1");
        _token = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE)
                .getString("satoken", "");
    }

    private void initView() {
        uid = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE)
                .getString("uid", "");
        // Hides this fragment's own search bar; the host activity shows its own search field
        // instead.
        lin.setVisibility(View.GONE);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(
                mAdapter = new ServiceNewsListRecyclerViewAdapter((view, model, i) -> {
                    // Debounces taps so a double tap does not open two detail screens.
                    if (ToolUtils.isFastClick()) {
                        Intent intent = new Intent(context, ServiceXxwjDetailActivity.class);
                        intent.putExtra("id", model.getId());
                        startActivity(intent);
                    }
                })
        );
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(LoadFlag.Refresh);
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData(LoadFlag.LoadMore);
            }
        });

        // Both tabs observe the same action, so one Enter press or a successful sign-all reloads
        // both lists from page 1.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action))
                    loadData(LoadFlag.Refresh);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects documents signed in the detail screen
        // after returning.
        loadData(LoadFlag.Refresh);
    }

    private void loadData(@LoadFlag final int loadFlag) {
        String path = url;
        KLog.d(path);

        // Any load other than LoadMore starts over from page 1, even when called directly by the
        // search button or the observer.
        if (loadFlag != LoadFlag.LoadMore) {
            page = 1;
        }

        // Example: after two load-mores the request carries page=3 and pageSize=30, plus the
        // current keyword as "title".
        OkHttpUtils
                .get()
                .url(path)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", "30")
                .addParams("title", viewModel.mSearchKeyword)
                .addParams("noticeState", mSearchValue1)
                .addHeader("satoken",_token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_network_request_error);
                        if (loadFlag == LoadFlag.LoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);

                            BaseResponse3<BasePageModel<ServiceSchoolDocumentListModel>> rb = GsonUtils
                                    .fromJson(response, new TypeToken<BaseResponse3<BasePageModel<ServiceSchoolDocumentListModel>>>() {
                                    }.getType());
                            // With no data, a refresh empties the list, while a load-more leaves
                            // the items already shown unchanged.
                            if (!EmptyUtil.isNullOrEmpty(rb.getData())) {
                                switch (loadFlag) {
                                    case LoadFlag.Refresh:
                                        listBeen.clear();
                                        listBeen.addAll(rb.getData().getRecordsX());
                                        mAdapter.setInfoList(listBeen);
                                        break;
                                    case LoadFlag.LoadMore:
                                        listBeen.addAll(rb.getData().getRecordsX());
                                        mAdapter.setInfoList(listBeen);
                                        break;
                                }
                            } else {
                                if (loadFlag == LoadFlag.Refresh) {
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
        // Completes both the refresh and the load-more state, whichever one started this load.
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();

        // An empty list swaps the recycler for the "search" view. Only the "unread" tab updates
        // isSignEnable, so the "read" tab never changes whether sign-all is allowed.
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
            if("unread".equals(mSearchValue1)) {
                viewModel.isSignEnable = false;
            }
        } else {
            if("unread".equals(mSearchValue1)) {
                viewModel.isSignEnable = true;
            }
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }

    /**
     * value becomes both the "noticeState" query parameter and the switch for the sign-all flag;
     * the host passes "unread" or "read".
     */
    public static ServiceXxwjFragment getNewInstance(String requestUrl, final String value) {
        ServiceXxwjFragment fragment = new ServiceXxwjFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_REQUEST_URL, requestUrl);
        bundle.putString("SEARCH_VALUE1", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Source-only marker for the two load modes used by loadData: 0 restarts from page 1, 1
     * appends the next page.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadFlag {
        int Refresh = 0;
        int LoadMore = 1;
    }
}
