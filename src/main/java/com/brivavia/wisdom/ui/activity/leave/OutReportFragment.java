/*
 * Shows a paged, searchable list of out-report entries fetched over HTTP, and opens a detail
 * screen when an entry is tapped. newInstance stores the list type and url_act as arguments,
 * onCreate reads them back, and onActivityCreated sets up the adapter, the refresh and load-more
 * listeners, the search box and a Handler. Every reload goes through refreshData, which sends a
 * GET with token, page and an optional keyword; a non-empty page is handed to the Handler, which
 * replaces the list (what 1) or appends to it (what 2). The shared page counter is reset to 1
 * before each fresh load and raised before each load-more. onResume starts a fresh load each time
 * the fragment resumes.
 */
package com.brivavia.wisdom.ui.activity.leave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.OutReportListInfo;
import com.brivavia.wisdom.bean.model.OutReportListModel;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class OutReportFragment extends Fragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and are null before that.
     */
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClearSearch)
    ImageView ivClearSearch;
    /**
     * Hidden as soon as any response or error arrives.
     */
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout baseNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView baseListXrv;

    private Context context;
    private OutReportListAdapter mAdapter;

    private Handler mHandler;
    /**
     * Backing list shared by the Handler and the item click listener. A click at a position reads
     * the id from here, so this list must stay in the same order as what the adapter shows.
     */
    private List<OutReportListInfo> beanList = new ArrayList<>();
    /**
     * type selects the endpoint action, the adapter's mode and whether the search bar shows. It
     * falls back to "list" when the argument is missing and stays null when there are no arguments
     * at all.
     */
    private String uid, type;
    /**
     * 1-based page number sent to the server; each load-more asks for page + 1.
     */
    private int page = 1;

    private String mUrlAct;


    /**
     * The values go into the arguments Bundle so they are still there when the system recreates
     * the fragment.
     */
    public static OutReportFragment newInstance(String list_type, String url_act) {
        OutReportFragment fragment = new OutReportFragment();
        //使用bundle在fragment之间传递数据
        Bundle bundle = new Bundle();
        bundle.putString("list_type", list_type);
        bundle.putString("url_act", url_act);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // "list" is the fallback type and an empty string the fallback url_act.
            type = getArguments().getString("list_type", "list");
            mUrlAct = getArguments().getString("url_act", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        // Binds right after inflating so the @BindView fields are set before onActivityCreated
        // uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initViews builds the layout manager and adapter with the context that
        // initConstants sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences info = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Empty string when no uid has been saved.
        uid = info.getString("uid", "");
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        baseListXrv.setLayoutManager(linearLayoutManager);
        mAdapter = new OutReportListAdapter(context);
        baseListXrv.setAdapter(mAdapter);
        mAdapter.setType(type);
        // The detail screen receives the list type as comeType, the same url_act, and the id of
        // the tapped entry.
        mAdapter.setOnItemClickListener((view, position) ->
                  startActivity(new Intent(context, OutReportDetailActivity.class)
                          .putExtra("comeType", type)
                          .putExtra("url_act", mUrlAct)
                          .putExtra("id", beanList.get(position).getId())));

        baseListXrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and uses what 1, so the Handler replaces the list
                // instead of appending.
                page = 1;
                refreshData(1);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent; onError lowers it again if the
                // request fails.
                page = page + 1;
                refreshData(2);
            }
        });
        if ("list".equals(type)) {
            llSearch.setVisibility(View.VISIBLE);
        } else {
            llSearch.setVisibility(View.GONE);
        }

        // Created in onActivityCreated on the main thread, so messages are handled there and may
        // touch views. The callback first hides the soft keyboard if it is showing, then applies
        // the page according to msg.what.
        mHandler = new Handler(msg -> {
            List<OutReportListInfo> infoList = (List<OutReportListInfo>) msg.obj;
            if (getActivity() != null) {
                if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                    KeyboardUtils.hideSoftInput(requireActivity());
                }
            }
            switch (msg.what) {
                case 1:
                    // A refresh replaces the contents, so after a new search the old entries are
                    // dropped.
                    beanList.clear();
                    beanList.addAll(infoList);
                    mAdapter.setInfoList(beanList);
                    if (baseListXrv != null) {
                        baseListXrv.refreshComplete();
                    }
                    break;
                // Example: a full page of 50 entries keeps load-more enabled, while a page of 12
                // is appended and then marks the end of the list.
                case 2:
                    // a page shorter than 50 entries is the last one
                    if (infoList.size() < 50) {
                        beanList.addAll(infoList);
                        mAdapter.setInfoList(beanList);
                        if (baseListXrv != null) {
                            baseListXrv.setNoMore(true);
                        }
                    } else {
                        beanList.addAll(infoList);
                        mAdapter.setInfoList(beanList);
                        if (baseListXrv != null) {
                            baseListXrv.loadMoreComplete();
                        }
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here.
            return false;
        });
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setPadding(20, 0, 90, 0);
        // Pressing Enter restarts the search from page 1. Returning false lets the edit text still
        // handle the key.
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            if (((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))) {
                page = 1;
                refreshData(1);
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the box holds text.
                if (editable.length() > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                } else {
                    ivClearSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    //刷新数据
    private void refreshData(final int what) {
        String remarkUrl;
        // "list", "donelist" and any other value all request the donelist action; only "dolist"
        // requests dolist.
        switch (type) {
            case "list":
                remarkUrl = ApiXT.getXTUrl("oa.rzpt.cn", mUrlAct, "donelist");
                break;
            case "dolist":
                remarkUrl = ApiXT.getXTUrl("oa.rzpt.cn", mUrlAct, "dolist");
                break;
            case "donelist":
                remarkUrl = ApiXT.getXTUrl("oa.rzpt.cn", mUrlAct, "donelist");
                break;
            default:
                remarkUrl = ApiXT.getXTUrl("oa.rzpt.cn", mUrlAct, "donelist");
                break;
        }
        KLog.d(remarkUrl);
        GetBuilder builder = OkHttpUtils
                .get()
                .url(remarkUrl)
                .addParams("token", JUtils.getToken(context))
                .addParams("page", String.valueOf(page));
        // The keyword is sent only when the search box is non-empty, so a blank box fetches the
        // unfiltered list.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString()))
            builder.addParams("keyword", etSearch.getText().toString());
        builder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the no-data view shows and the refresh spinner
                        // stops. A failed load-more also stops its spinner and steps the page
                        // back, so the next load-more asks for the same page again.
                        ToastUtils.show(R.string.base_server);
                        baseNoData.setVisibility(View.VISIBLE);
                        baseListXrv.refreshComplete();
                        if (what == 2) {
                            page = page - 1;
                            baseListXrv.loadMoreComplete();
                        }
                        loadView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            loadView.setVisibility(View.GONE);
                            // An empty body only shows a read-error toast; it does not stop the
                            // refresh or load-more spinner.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                OutReportListModel outReportListModel = GsonUtils.fromJson(response, OutReportListModel.class);
                                // When the model is empty, the running spinner is stopped, and
                                // only a refresh also shows the no-data view.
                                if (EmptyUtil.isNullOrEmpty(outReportListModel)) {
                                    if (what == 1) {
                                        baseListXrv.refreshComplete();
                                        baseNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        baseListXrv.loadMoreComplete();
                                    }
                                    return;
                                }
                                List<OutReportListInfo> list = outReportListModel.getValue();
                                // An empty page on refresh shows the no-data view; on load-more it
                                // marks the end of the list.
                                if (EmptyUtil.isNullOrEmpty(list)) {
                                    if (what == 1) {
                                        baseNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        baseListXrv.setNoMore(true);
                                    }
                                } else {
                                    baseNoData.setVisibility(View.GONE);
                                    // Non-empty pages go through the Handler instead of being
                                    // applied here, so refresh and load-more share one update
                                    // path.
                                    Message message = mHandler.obtainMessage();
                                    message.what = what;
                                    message.obj = list;
                                    mHandler.sendMessage(message);
                                }
                            } else {
                                ToastUtils.show(R.string.base_read_error);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or updating, such as malformed JSON,
                            // ends in the same read-error toast.
                            ToastUtils.show(R.string.base_read_error);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 every time the fragment resumes, including when the user comes back
        // from the detail screen.
        page = 1;
        refreshData(1);
    }

    @OnClick({R.id.ivClearSearch, R.id.btnSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivClearSearch:
                // Clearing the text also refetches page 1, this time without a keyword.
                etSearch.setText("");
                page = 1;
                refreshData(1);
                break;
            case R.id.btnSearch:
                page = 1;
                refreshData(1);
                break;
        }
    }

}
