/*
 * Lists records from a paged GET endpoint for one sign-flag value, lets the user pick one, and
 * returns its id and title to the host activity as the activity result. Views are bound in
 * onCreateView, arguments and the activity-scoped AdviceViewModel are read in onActivityCreated,
 * and onResume starts the first load, so that order matters. loadData drives all fetching:
 * pull-to-refresh, load-more, the search button, resume and the shared search action all call it,
 * and both of its callbacks end in dealWithLoading to reset the list indicators. The search
 * keyword comes from the ViewModel shared with the activity and with the other fragment of the
 * activity.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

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
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ServiceXxzxSelectFragment extends Fragment {

    /**
     * Bundle key for the endpoint URL; getNewInstance writes it and initConstants reads it, so
     * both must use this same key.
     */
    private static final String INTENT_KEY_REQUEST_URL = "XxwjFragment1.INTENT_KEY_REQUEST_URL";
    private String                         url;
    private Context                        context;
    /**
     * Id of an earlier selection, taken from the arguments and handed to the adapter in initView.
     */
    private String          mSelectId;
    /**
     * Sent as the signFlag query parameter on every request; the host activity passes "0" or "1",
     * one value per tab.
     */
    private String          mSearchValue1;
    @BindView(R.id.bt_search)
    Button btSearch;

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button   search;
    @BindView(R.id.lin)
    LinearLayout      lin;
    @BindView(R.id.loadView)
    LoadingView       loadView;
    /**
     * 数据集合
     */
    private List<ServiceXxzxListModel> listBeen = new ArrayList<>();
    @BindView(R.id.recyclerview)
    XRecyclerView                      recyclerview;
    @BindView(R.id.llBottomAction)
    LinearLayout                       llBottomAction;
    @BindView(R.id.btnAction)
    Button                             btnAction;
    private ServiceXxzxListSelectAdapter mAdapter;
    /**
     * 1-based number of the last requested page; refresh paths reset it to 1 and load-more
     * increments it before the request.
     */
    private int page = 1;
    private String _token;
    /**
     * Activity-scoped, so mSearchKeyword and getSearchAction hold the values the host activity
     * writes.
     */
    private AdviceViewModel viewModel;
    private String uid;

    /**
     * Packs the URL, sign flag and selected id into arguments; initConstants reads getArguments()
     * without a null check, so instances must be created through this method.
     */
    public static ServiceXxzxSelectFragment getNewInstance(String url, String select_value1,
                                                    String select_id) {
        ServiceXxzxSelectFragment fragment = new ServiceXxzxSelectFragment();
        Bundle args = new Bundle();
        args.putString(INTENT_KEY_REQUEST_URL, url);
        args.putString("SEARCH_VALUE1", select_value1);
        args.putString("select", select_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initView();
        // The search button reloads from page 1 using whatever keyword is currently stored in the
        // ViewModel.
        btSearch.setOnClickListener(view -> loadData(LoadFlag.Refresh));
    }

    /**
     * 变量
     */
    private void initConstants() {
        context = getActivity();

        // Uses the activity as owner, so this returns the same instance the activity created with
        // ViewModelProvider(this).
        viewModel = new ViewModelProvider(requireActivity()).get(AdviceViewModel.class);

        url = getArguments().getString(INTENT_KEY_REQUEST_URL);

        mSearchValue1 = getArguments().getString("SEARCH_VALUE1");

        mSelectId = getArguments().getString("select");

        SharedPreferences prefs = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Falls back to an empty string when no token is stored; the value is sent as the satoken
        // header as is.
        _token = prefs.getString("satoken", "");

    }

    /**
     * 加载布局
     */
    private void initView() {
        SharedPreferences prefs = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        btnAction.setText("确定关联到日程");
        uid = prefs.getString("uid", "");
        lin.setVisibility(View.GONE);

        llBottomAction.setVisibility(View.VISIBLE);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The second listener opens the detail screen for the tapped record's id, gated by
        // ToolUtils.isFastClickAction.
        recyclerview.setAdapter(mAdapter = new ServiceXxzxListSelectAdapter((view1, model, position) -> ToolUtils.isFastClick(),
                (view12, model, position) -> {
            if (ToolUtils.isFastClickAction(19982)) {
                Intent intent = new Intent(context, ServiceXxzxDetailNewActivity.class);
                intent.putExtra("id", model.getId());
                startActivity(intent);
            }
        }));

        mAdapter.setSelectId(mSelectId);
        // Example: after two load-more scrolls page is 3; a pull-to-refresh sets it back to 1 and
        // replaces the list.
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

        // Bound to the view lifecycle so the observer goes away with the view; LiveData replays
        // its latest value to a new active observer, so a stored "action" also causes a reload
        // when the view is recreated. Only the exact string "action" triggers a reload.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    loadData(LoadFlag.Refresh);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the detail screen, so the list is
        // reloaded from page 1 and extra pages loaded earlier are dropped.
        loadData(LoadFlag.Refresh);
    }

    /**
     * 数据请求
     *
     * @param flag 加载标识
     */
    private void loadData(int flag) {
        final String url = this.url;
        KLog.d(url);
        // Any flag other than LoadMore forces page 1, so a search or resume restarts pagination
        // even after several pages were loaded.
        if (flag != LoadFlag.LoadMore) {
            page = 1;
        }

        // Sends the page with a fixed page size of 30; for example the second load-more after a
        // refresh requests page=3 with pageSize=30.
        OkHttpUtils.get()
                .url(url)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", "30")
                .addParams("title", viewModel.mSearchKeyword)//过滤条件
                .addParams("signFlag", mSearchValue1)//过滤条件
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
                        // page: a failed request for page 3 leaves page at 2, and the next
                        // onLoadMore asks for 3 again. The page > 1 check keeps the value from
                        // dropping below 1.
                        if (flag == LoadFlag.LoadMore && page > 1) {
                            page--;
                        }
                        // Stops the refresh and load-more spinners on failure as well.
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            // The anonymous TypeToken subclass keeps the nested generic type, so
                            // Gson builds ServiceXxzxListModel items instead of untyped maps.
                            Type type = new TypeToken<BaseResponse3<BasePageModel<ServiceXxzxListModel>>>() {
                            }.getType();
                            BaseResponse3<BasePageModel<ServiceXxzxListModel>> base = GsonUtils.fromJson(response, type);
                            // When data is empty a refresh clears the list, while a load-more
                            // leaves the rows already loaded as they are.
                            if (!EmptyUtil.isNullOrEmpty(base.getData())) {
                                switch (flag) {
                                    case LoadFlag.Refresh:
                                        // Refresh replaces the contents but keeps the same list
                                        // object, which is handed to the adapter again.
                                        listBeen.clear();
                                        listBeen.addAll(base.getData().getRecordsX());
                                        mAdapter.setInfoList(listBeen);
                                        break;
                                    case LoadFlag.LoadMore:
                                        // Load-more appends the new page after the existing rows.
                                        listBeen.addAll(base.getData().getRecordsX());
                                        mAdapter.setInfoList(listBeen);
                                        break;
                                }
                            } else {
                                if (flag == LoadFlag.Refresh) {
                                    listBeen.clear();
                                    mAdapter.setInfoList(listBeen);
                                }
                            }
                        } catch (Exception ex) {
                            // Any exception while parsing or updating the list is only printed,
                            // and dealWithLoading still runs afterwards.
                            ex.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }


    /**
     * 处理列表状态
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // An empty list hides the list view and shows the search button instead; a non-empty list
        // does the reverse.
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }


    /**
     * The result is set to RESULT_OK only when a record is selected. The activity finishes
     * either way, so without a selection it returns the default canceled result with no extras.
     */
    @OnClick(R.id.btnAction)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                // The selection is read from the adapter at the moment the button is pressed.
                ServiceXxzxListModel model = mAdapter.getSelectItem();
                if (!EmptyUtil.isNullOrEmpty(model)) {
                    // The caller receives the record's id and title plus two fixed strings,
                    // comeType and type, that tag where the selection came from.
                    requireActivity().setResult(Activity.RESULT_OK, new Intent()
                            .putExtra("id", model.getId())
                            .putExtra("title", model.getTitle())
                            .putExtra("comeType", "信息中心")
                            .putExtra("type", "information-center"));
                }
                requireActivity().finish();
                break;
            default:
                break;
        }
    }


    /**
     * Source-retention IntDef: lint limits loadData's argument to these two constants, but nothing
     * checks it at run time, and any other value passes through the response switch without
     * touching the list.
     */
    @IntDef({LoadFlag.Refresh, LoadFlag.LoadMore})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadFlag {

        int Refresh  = 0;
        int LoadMore = 1;

    }


}
