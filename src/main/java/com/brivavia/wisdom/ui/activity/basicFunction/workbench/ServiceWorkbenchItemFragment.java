package com.brivavia.wisdom.ui.activity.basicFunction.workbench;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.BaseResponse;
import com.brivavia.wisdom.bean.kotlin.WorkCenterSubItem;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.adapter.ServiceWorkbenchAllListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ServiceWorkbenchItemFragment#getNewInstance} factory method to
 * create an instance of this fragment.
 */
public class ServiceWorkbenchItemFragment extends Fragment {


    /**
     * Set from getActivity in initConstants; null until onViewCreated has run.
     */
    private Context context;
    private ServiceWorkbenchAllListAdapter mAdapter;
    private SharedPreferences preferences;
    /**
     * Read from the "url_path" and "type" arguments; both stay null when the fragment has no
     * arguments.
     */
    private String mUrlPath, mType;
    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;
    /**
     * Session token read once per view creation from the "info" preferences, with an empty string
     * when none is stored; it is sent as a header and appended to web URLs.
     */
    private String _token;


    private int page = 1;
    @BindView(R.id.home_backlog_empty_tv)
    TextView homeBacklogEmptyTv;

    public ServiceWorkbenchItemFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_workbench_item, container, false);
        // Fills recyclerView and homeBacklogEmptyTv before onViewCreated, which needs them for the
        // list setup.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews builds the layout manager, adapter and
        // divider from context.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            mUrlPath = getArguments().getString("url_path");
            mType = getArguments().getString("type");
        }
        _token = preferences.getString("satoken", "");
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ServiceWorkbenchAllListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setPadding(0, 0, 0, 0);
        // Dividers use the blue custom_item_divider_blue drawable between vertical items.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, AppCompatResources.getDrawable(context, R.drawable.custom_item_divider_blue)));
        mAdapter.setOnItemClickListener((view, data, i) -> {
            // The handler acts only when ToolUtils.isFastClick2() returns true; otherwise the tap
            // is ignored.
            if (ToolUtils.isFastClick2()) {
                // Only business types "3" and "2" lead anywhere; any other value does nothing.
                switch (data.getBusinessType()) {
                    case "3":
                        String url = "http://172.23.25.108:9527" + "/login?redirect=/online-process/list?businessType=" + data.getBusinessType() + "&businessId=" + data.getTodoSubTypeId() + "&satoken=" + _token;

                        // The same URL goes in as the intent data and as the "url" extra, and the
                        // sub-type name serves as both title and tag.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url), context, BrowserActivity.class)
                                .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                .putExtra("title", data.getTodoSubTypeName())
                                .putExtra("tag", data.getTodoSubTypeName())
                                .putExtra("isHideActivityTitle", true)
                                .putExtra("url", url)
                        );
                        break;
                    case "2":  // appid调原生方法
                        // A redirect such as "appid:abc" that is not a URL opens a native screen
                        // with id "abc"; an empty redirect, or one that is a URL, goes to the
                        // browser branch.
                        if (!EmptyUtil.isNullOrEmpty(data.getMobileRedirectUri()) && data.getMobileRedirectUri().contains("appid:") && !RegexUtils.isURL(data.getMobileRedirectUri())) {
                            StartActUtils.startActivityUtil(context, data.getMobileRedirectUri().replace("appid:", ""));
                        } else {
                            // The token is concatenated straight after whatever
                            // ToolUtils.appendSaToken returns for the redirect, and the result is
                            // used for both the intent data and the "url" extra.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ToolUtils.appendSaToken(data.getMobileRedirectUri()) + _token), context, BrowserActivity.class)
                                    .putExtra("WEB_VIEW_GO_BACK_ENABLE", true)
                                    .putExtra("isHideActivityTitle", true)
                                    .putExtra("title", data.getTodoSubTypeName())
                                    .putExtra("tag", data.getTodoSubTypeName())
                                    .putExtra("url", ToolUtils.appendSaToken(data.getMobileRedirectUri()) + _token)
                            );
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 获取待办列表
     */
    private void getWorkUndoList(String todoTypeId) {
        String loadUrl = ApiService.getServiceCenterUrl("mobile/fwdt/v1/todo-done/sub-type-center/total");
        KLog.d(loadUrl);
        OkHttpUtils
                .get()
                .url(loadUrl)
                .addParams("handleStatus", "0")
                .addParams("todoTypeId", todoTypeId)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; dealWithBacklog is not called, so
                        // the empty-state text keeps its last visibility.
                        ToastUtils.show(com.brivavia.wisdom.R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // The TypeToken keeps the nested generic type, so data parses as a
                            // List of WorkCenterSubItem.
                            BaseResponse<List<WorkCenterSubItem>> baseResponse = GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<WorkCenterSubItem>>>() {
                            }.getType());
                            // The adapter is replaced only with a non-empty list; an empty or null
                            // data field leaves the items from the previous load on screen.
                            if (!EmptyUtil.isNullOrEmpty(baseResponse.getData())) {
                                mAdapter.setInfoList(baseResponse.getData());

                            }
                        } catch (Exception throwable) {
                            throwable.printStackTrace();
                            ToastUtils.show(com.brivavia.wisdom.R.string.base_server);
                        }
                        // Runs after a successful parse and after a caught error, so the empty
                        // text always reflects the adapter's current contents.
                        dealWithBacklog();
                    }
                });

    }

    /**
     * 代办
     */
    private void dealWithBacklog() {
        // The empty message depends only on the adapter's contents, not on whether the last
        // request succeeded.
        if (mAdapter.isDataSourceEmpty()) {
            homeBacklogEmptyTv.setVisibility(View.VISIBLE);
        } else {
            homeBacklogEmptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so it refreshes when the user returns from a
        // browser or native screen.
        getWorkUndoList(mType);
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ServiceWorkbenchItemFragment.
     */
    public static ServiceWorkbenchItemFragment getNewInstance(String mType) {
        ServiceWorkbenchItemFragment fragment = new ServiceWorkbenchItemFragment();
        Bundle args = new Bundle();
        args.putString("type", mType);
        fragment.setArguments(args);
        return fragment;
    }

}
