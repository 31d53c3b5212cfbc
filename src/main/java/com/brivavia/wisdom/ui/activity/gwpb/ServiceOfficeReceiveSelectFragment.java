/*
 * Shows a paged list of service-office records fetched from the URL in its arguments and lets the
 * user pick one to hand back to the hosting activity. Keyword search arrives through an
 * AdviceViewModel scoped to the activity: the host writes mSearchKeyword and posts "action" to
 * getSearchAction, and this fragment observes that and reloads page one. loadData sends each GET
 * and merges the results into listBeen, which it passes to the adapter. dealWithLoading then stops
 * the list indicators and shows either the list or the empty-state view. Pressing btnAction sets
 * the activity result from the adapter's selected item and closes the activity.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.app.Activity;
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
import butterknife.OnClick;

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

public class ServiceOfficeReceiveSelectFragment extends Fragment {
    /**
     * Argument key for the request URL; getNewInstance writes it and initConstants reads it back,
     * so both must use this same constant.
     */
    private static final String INTENT_KEY_REQUEST_URL = "XxwjFragment1.INTENT_KEY_REQUEST_URL";
    private String mSelectId;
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
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction)
    Button btnAction;
    private Context context;
    private String mSearchValue1;
    private String url;
    private AdviceViewModel viewModel;
    private String uid;
    private String _token;
    /**
     * Page to request next. loadData resets it to 1 for every call that is not a load-more, and
     * onLoadMore raises it before loading, so a failed load-more must lower it again.
     */
    private int page = 1;
    /**
     * Records shown so far. The same list instance is passed to the adapter after every load, and
     * dealWithLoading uses it to decide the empty state.
     */
    private List<ServiceOfficeListModel> listBeen = new ArrayList<>();

    private ServiceOfficeListSelectAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first, because initView reads context, viewModel and mSelectId,
        // which initConstants sets.
        initConstants();
        initView();

        // Reloads from page one with the current keyword; the first load itself happens in
        // onResume, not here.
        btSearch.setOnClickListener(v -> loadData(LoadFlag.Refresh));
    }

    private void initConstants() {
        this.context = getActivity();

        // Scoped to the activity, not the fragment, so this is the same instance the host activity
        // writes the search keyword into.
        viewModel = new ViewModelProvider(requireActivity()).get(AdviceViewModel.class);
        // getArguments() is null unless the fragment was built with getNewInstance, and these
        // calls then throw.
        url = getArguments().getString(INTENT_KEY_REQUEST_URL);
        mSearchValue1 = getArguments().getString("SEARCH_VALUE1");
        mSelectId = getArguments().getString("select");

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Sent as the satoken header on every request; it is an empty string when nothing is
        // stored.
        _token = sharedPreferences.getString("satoken", "");

    }

    private void initView() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        btnAction.setText("确定关联到日程");
        uid = sharedPreferences.getString("uid", "");
        lin.setVisibility(View.GONE);
        llBottomAction.setVisibility(View.VISIBLE);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        recyclerview.setAdapter(mAdapter = new ServiceOfficeListSelectAdapter((view, model, position) -> ToolUtils.isFastClick()));

        // A row click opens ServiceOfficeDetailActivity with that row's id, but only when
        // ToolUtils.isFastClickAction returns true.
        recyclerview.setAdapter(mAdapter = new ServiceOfficeListSelectAdapter((view, model, position) -> ToolUtils.isFastClick(),
                (view, model, position) -> {
                    if (ToolUtils.isFastClickAction(421231)) {
                        Intent intent = new Intent(context, ServiceOfficeDetailActivity.class);
                        intent.putExtra("id", model.getId());
                        startActivity(intent);
                    }
                }));

        // Passes the preselected id from the arguments to the adapter before any data has arrived.
        mAdapter.setSelectId(mSelectId);

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(LoadFlag.Refresh);
            }

            @Override
            public void onLoadMore() {
                // Advances first so that loadData requests the next page; for example, after page
                // 2 has loaded this asks for page 3.
                page++;
                loadData(LoadFlag.LoadMore);
            }
        });

        // Tied to the view lifecycle, so the observer goes away with the view. LiveData hands its
        // current value to a newly active observer, so if "action" was already posted, a
        // re-created view reloads as soon as it observes.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String actionFlag) {
                if ("action".equals(actionFlag)) {
                    loadData(LoadFlag.Refresh);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one each time the fragment resumes, which also performs the initial load
        // and picks up the current keyword.
        loadData(LoadFlag.Refresh);
    }

    /**
     * 列表数据加载部分
     */
    private void loadData(@LoadFlag int flag) {

        String baseUrl = url;
        KLog.d(baseUrl);

        // Any call other than a load-more restarts at page one, so callers need not reset page
        // themselves.
        if (flag != LoadFlag.LoadMore) {
            page = 1;
        }
        OkHttpUtils.get()
                .url(baseUrl)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", "30")
                .addParams("title", viewModel.mSearchKeyword)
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
                        // Undoes the increment from onLoadMore so the next scroll retries the same
                        // page: a failed load of page 3 leaves page at 2, and the next onLoadMore
                        // asks for 3 again.
                        if (flag == LoadFlag.LoadMore && page > 1) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            BaseResponse3<BasePageModel<ServiceOfficeListModel>> baseResponse =
                                    GsonUtils.fromJson(response, new TypeToken<BaseResponse3<BasePageModel<ServiceOfficeListModel>>>() {
                                    }.getType());
                            // With non-empty data, a refresh replaces listBeen and a load-more
                            // appends to it. With empty data the list is cleared only on refresh,
                            // so a load-more past the last page keeps what is already shown.
                            if (!EmptyUtil.isNullOrEmpty(baseResponse.getData())) {
                                switch (flag) {
                                    case LoadFlag.Refresh:
                                        listBeen.clear();
                                        listBeen.addAll(baseResponse.getData().getRecordsX());
                                        mAdapter.setInfoList(listBeen);
                                        break;
                                    case LoadFlag.LoadMore:
                                        listBeen.addAll(baseResponse.getData().getRecordsX());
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
                            // Reached when parsing fails or the parsed response is null; the page
                            // is rolled back just as in onError.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            if (flag == LoadFlag.LoadMore && page > 1) {
                                page--;
                            }
                        }
                        dealWithLoading();
                    }
                });

    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one was started. It then shows
     * the search view in place of the list when listBeen is empty, including after a failed first
     * load.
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

    @OnClick({R.id.btnAction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                // The selection lives in the adapter. With nothing selected no result is set, but
                // the activity still finishes, so the caller gets no id back.
                ServiceOfficeListModel mSelectItem = mAdapter.getSelectItem();
                if (!EmptyUtil.isNullOrEmpty(mSelectItem)) {
                    // Returns the picked record's id and title, plus the fixed comeType and type
                    // labels for this kind of record.
                    requireActivity().setResult(Activity.RESULT_OK,
                            new Intent()
                                    .putExtra("id", mSelectItem.getId())
                                    .putExtra("title", mSelectItem.getTitle())
                                    .putExtra("comeType", "公文管理")
                                    .putExtra("type", "official-doc")
                    );
                }
                requireActivity().finish();
                break;
        }
    }

    /**
     * The only way the arguments that initConstants reads get set; searchValue1 and selectId may
     * be null, and getString then returns null for them.
     */
    public static ServiceOfficeReceiveSelectFragment getNewInstance(String url, String searchValue1,
                                                                    String selectId) {
        ServiceOfficeReceiveSelectFragment fragment = new ServiceOfficeReceiveSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ServiceOfficeReceiveSelectFragment.INTENT_KEY_REQUEST_URL, url);
        bundle.putString("SEARCH_VALUE1", searchValue1);
        bundle.putString("select", selectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Source-only IntDef: lint checks that loadData receives one of these ints, and no trace of
     * the annotation remains at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LoadFlag.Refresh, LoadFlag.LoadMore})
    public @interface LoadFlag {
        int Refresh = 0;
        int LoadMore = 1;
    }
}
