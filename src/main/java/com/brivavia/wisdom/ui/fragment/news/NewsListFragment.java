/*
 * Shows a list of news items from a server endpoint named by the "url_act" argument, with
 * pull-to-refresh. The endpoint is read in onCreate, and the views are set up in
 * onActivityCreated. Each onResume and each swipe sends a new GET request. A successful response
 * replaces list and hands it to NewsListAdapter; a failed, empty or unparsable response shows the
 * no-data label instead. In every case both the loading view and the refresh spinner are hidden
 * afterwards. Tapping an item opens WzDetail with the endpoint name and that item's ID.
 */
package com.brivavia.wisdom.ui.fragment.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.NewsInfo;
import com.brivavia.wisdom.bean.model.NewsModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.second.WzDetail;
import com.brivavia.wisdom.ui.adapter.NewsListAdapter;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Context context;
    /**
     * Starts empty so the adapter has a non-null list before the first response. Each successful
     * load replaces this field rather than changing the list.
     */
    private List<NewsInfo> list = new ArrayList<>();
    private String type;
    private String mUrlAct;
    /**
     * Read from the "info" preferences, and is "" when the key is absent.
     */
    private String uid;
    private NewsListAdapter mAdapter;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.list_rv)
    RecyclerView listRv;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.document_no_data)
    TextView detailNoData;

    public static NewsListFragment newInstance(String urlAct) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("url_act", urlAct);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults to "" when the key is missing; newInstance always stores this key.
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_base, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must come first because initViews builds the layout manager and adapter
        // with context.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = sp.getString("uid", "");
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        listRv.setLayoutManager(manager);
        mAdapter = new NewsListAdapter(context);
        listRv.setAdapter(mAdapter);
        mAdapter.setInfoList(list);
        // For the "ygxw_xxwj" endpoint the adapter hides the department field of each row.
        if (mUrlAct.equals("ygxw_xxwj")) {
            mAdapter.setIsShowDepart(false);
        }
        // The click handler reads the list field at click time, so a position refers to the most
        // recently loaded data.
        mAdapter.setOnItemClickListener((position, view) -> {
            startActivity(new Intent(context, WzDetail.class)
                    .putExtra("url", mUrlAct)
                    .putExtra("id", list.get(position).getId()));
        });
        mRefreshLayout.setColorSchemeResources(R.color.item_red, R.color.item_yellow,
                R.color.item_blue);
        mRefreshLayout.setOnRefreshListener(this);
    }

    private void refreshData() {
        // Every call starts its own request with the current token, and earlier requests still
        // running are not cancelled.
        String url = ApiService.getParamUrl(mUrlAct, JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                loadView.setVisibility(View.GONE);
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty body is handled like a failure: the no-data label is shown and the
                    // previous rows stay in the adapter.
                    if (!TextUtils.isEmpty(response)) {
                        NewsModel model = GsonUtils.fromJson(response, NewsModel.class);
                        if (model.isSuccess()) {
                            detailNoData.setVisibility(View.GONE);
                            list = model.getData();
                            mAdapter.setInfoList(list);
                        } else {
                            detailNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        detailNoData.setVisibility(View.VISIBLE);
                    }
                    // Both indicators are hidden on every path that returns normally, so the
                    // refresh spinner cannot stay stuck on.
                    loadView.setVisibility(View.GONE);
                    mRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    // Malformed JSON or a null model ends up here, and the same indicators are
                    // hidden as on the normal path.
                    loadView.setVisibility(View.GONE);
                    mRefreshLayout.setRefreshing(false);
                    detailNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // A swipe triggers the same reload as onResume.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the fragment resumes, including on return from WzDetail.
        refreshData();
    }
}
