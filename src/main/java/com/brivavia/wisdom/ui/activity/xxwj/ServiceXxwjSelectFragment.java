/*
 * Shows a paged list of school-document records fetched over HTTP and lets the user pick one to
 * return to the hosting activity. The host passes a request URL, a noticeState filter and a select
 * id through the arguments. Each instance gets AdviceViewModel with the activity as owner, so
 * every fragment in that activity shares the same keyword and search signal. loadData sends a GET
 * and parses the paged reply into listBeen, then pushes that list to the adapter. dealWithLoading
 * then stops the indicators and shows either the list or the empty-state view. The bottom button
 * reads the adapter's selected item and finishes the activity with it as the result.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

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
import androidx.annotation.NonNull;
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
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ServiceXxwjSelectFragment extends Fragment {

    /**
     * Bundle key for the request URL; the other two arguments use the literal keys "SEARCH_VALUE1"
     * and "select".
     */
    private static final String INTENT_KEY_REQUEST_URL = "XxwjFragment1.INTENT_KEY_REQUEST_URL";
    private String uid, mSelectId;
    private Context context;
    private ServiceNewsListSelectAdapter mAdapter;
    /**
     * Backing list for the adapter: a refresh replaces it and a load-more appends to it. Whether
     * it is empty decides what dealWithLoading shows.
     */
    private List<ServiceSchoolDocumentListModel> listBeen = new ArrayList<>();
    private String url, _token;
    /**
     * 1-based page index sent with each request. onLoadMore increments it before the request, and
     * onError rolls that increment back.
     */
    private int page = 1;
    private String mSearchValue1;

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

    private AdviceViewModel viewModel;

    /**
     * Puts the three values into the argument bundle so they survive fragment re-creation.
     * initConstants reads them back under the same keys.
     */
    public static ServiceXxwjSelectFragment getNewInstance(String url, String SEARCH_VALUE1, String select) {
        ServiceXxwjSelectFragment fragment = new ServiceXxwjSelectFragment();
        Bundle args = new Bundle();
        args.putString(INTENT_KEY_REQUEST_URL, url);
        args.putString("SEARCH_VALUE1", SEARCH_VALUE1);
        args.putString("select", select);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        // After this call the @BindView fields are set and the btnAction click reaches onClick;
        // nothing may touch them earlier.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initView and loadData, which use viewModel, url and _token set here.
        initConstants();
        initView();
        btSearch.setOnClickListener(v -> loadData(LoadFlag.Refresh));
    }

    private void initConstants() {
        context = getActivity();
        // Scoped to the activity, not the fragment, so both tabs and the activity read and write
        // one keyword and one search signal.
        viewModel = new ViewModelProvider(requireActivity()).get(AdviceViewModel.class);
        //从父容器得到数据
        Bundle arguments = getArguments();
        // Requires creation through getNewInstance; without an argument bundle this line throws.
        url = arguments.getString(INTENT_KEY_REQUEST_URL);
        mSearchValue1 = arguments.getString("SEARCH_VALUE1");
        mSelectId = arguments.getString("select");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Falls back to an empty string when no token is stored, and that value is still sent as
        // the satoken header.
        _token = sharedPreferences.getString("satoken", "");
    }

    private void initView() {
        uid = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("uid", "");
        btnAction.setText("确定关联到日程");
        llBottomAction.setVisibility(View.VISIBLE);
        lin.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The first callback only runs the fast-click check. The second passes a JSON map holding
        // the item's id as detailId to StartActUtils.startActivityTodo.
        recyclerview.setAdapter(
                mAdapter = new ServiceNewsListSelectAdapter((view, data, position) -> ToolUtils.isFastClick(),
                        (view, item, position) -> {
                            // The tap is dropped unless isFastClickAction lets it through for this
                            // key.
                            if (!ToolUtils.isFastClickAction(13332))
                                return;
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("originBusinessId", "42");
                            map.put("detailId", item.getId());
                            StartActUtils.startActivityTodo(context, GsonUtils.toJson(map));
                        })
        );

        // Pull-to-refresh resets to page 1. Load-more advances the page first, so loadData asks
        // for the next one.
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
        // Bound to the view lifecycle, so the observer goes away with the view. Only the exact
        // value "action" triggers a reload. LiveData hands its current value to a newly active
        // observer, so a re-created view also reloads once after an earlier search.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    loadData(LoadFlag.Refresh);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so the list is fetched again and any pages added by
        // load-more are dropped.
        loadData(LoadFlag.Refresh);
    }

    /**
     * 加载数据
     */
    private void loadData(final int loadFlag) {
        String requestUrl = url;//获取到请求连接
        KLog.d(requestUrl);
        {
            // Any flag other than LoadMore forces page 1. A refresh from search, the button or
            // onResume therefore never keeps a page count left by earlier load-more calls.
            if (loadFlag != LoadFlag.LoadMore) {
                page = 1;
            }
            // Page size is fixed at 30. The keyword comes from the shared view model as title, and
            // the filter from the arguments as noticeState. The result arrives later in the
            // callbacks below.
            OkHttpUtils.get()
                    .url(requestUrl)
                    .addParams("page", String.valueOf(page))
                    .addParams("pageSize", "30")
                    .addParams("title", viewModel.mSearchKeyword)
                    .addParams("noticeState", mSearchValue1)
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
                            // Undoes the increment made in onLoadMore so the next load-more asks
                            // for the same page again. For example, if page 3 fails the index
                            // returns to 2, and the next scroll requests 3 again. The page > 1
                            // guard keeps it at least 1.
                            if (loadFlag == LoadFlag.LoadMore && page > 1) {
                                page--;
                            }
                            dealWithLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                KLog.json("登录返回------>", response);
                                // The TypeToken keeps the nested generic type so Gson can build
                                // the wrapper, page model and record list together.
                                Type type = new TypeToken<BaseResponse3<BasePageModel<ServiceSchoolDocumentListModel>>>() {
                                }.getType();
                                BaseResponse3<BasePageModel<ServiceSchoolDocumentListModel>> baseNewsListResultBean = GsonUtils.fromJson(response, type);
                                if (!EmptyUtil.isNullOrEmpty(baseNewsListResultBean.getData())) {
                                    // Refresh replaces the rows and LoadMore appends to them. Both
                                    // hand the same list object to the adapter.
                                    switch (loadFlag) {
                                        case LoadFlag.Refresh:
                                            listBeen.clear();
                                            listBeen.addAll(baseNewsListResultBean.getData().getRecordsX());
                                            mAdapter.setInfoList(listBeen);
                                            break;
                                        case LoadFlag.LoadMore:
                                            listBeen.addAll(baseNewsListResultBean.getData().getRecordsX());
                                            mAdapter.setInfoList(listBeen);
                                            break;
                                    }
                                } else {
                                    // With no data, a refresh clears the list so old rows vanish.
                                    // A load-more leaves what is already shown.
                                    if(loadFlag==LoadFlag.Refresh){
                                        listBeen.clear();
                                        mAdapter.setInfoList(listBeen);
                                    }
                                }
                            } catch (Exception e) {
                                // Parse errors are only printed: the list keeps its previous
                                // content and the indicators are still settled below.
                                e.printStackTrace();
                            }
                            // Runs on both the data and no-data paths so the refresh or load-more
                            // spinner always stops.
                            dealWithLoading();
                        }
                    });
        }
    }

    /**
     * Source-retained int constants that lint checks against loadData's argument.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LoadFlag.Refresh, LoadFlag.LoadMore})
    public @interface LoadFlag {
        int Refresh = 0, LoadMore = 1;
    }

    /**
     * Stops both XRecyclerView indicators whichever one was running. It then shows either the list
     * or the search view, depending on whether listBeen has rows.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        if (EmptyUtil.isNullOrEmpty(listBeen)) {//数据为空
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnAction)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                // If nothing is selected, no result is set, yet the activity still finishes. The
                // caller then receives the default RESULT_CANCELED unless a result was set
                // elsewhere.
                ServiceSchoolDocumentListModel selectItem = mAdapter.getSelectItem();
                if (!EmptyUtil.isNullOrEmpty(selectItem)) {
                    // Returns the chosen item's id and title, plus fixed comeType and type values
                    // that tell the caller which source the item came from.
                    requireActivity().setResult(Activity.RESULT_OK, new Intent()
                            .putExtra("id", selectItem.getId())
                            .putExtra("title", selectItem.getTitle())
                            .putExtra("comeType", "学校文件")
                            .putExtra("type", "school-doc")
                    );
                }
                requireActivity().finish();
                break;
        }
    }
}
