/*
 * Shows a searchable, paged list of meeting minutes fetched from the URL passed into
 * getNewInstance. onViewCreated reads the URL, the list type and the saved access token, then
 * builds the list and its adapter. Each onResume, pull-to-refresh or search-button tap reloads
 * page 1, and scrolling to the end requests the next page and appends it. Every request, whether
 * it succeeds or fails, ends in dealWithLoading, which hides the loading view, shows or hides the
 * no-data view and stops both list indicators. The page counter is shared by all of these paths.
 */
package com.brivavia.wisdom.ui.activity.meeting.minutes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 会议纪要-列表
 */
public class MeetingMinutesListFragment extends Fragment {

    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    private Context context;
    /**
     * Holds the "info" preferences file, from which the access token is read once in
     * initConstants.
     */
    private SharedPreferences preferences;
    private String mUrlPath;
    private MeetingMinutesListAdapter mAdapter;
    private String accessToken;
    /**
     * 1-based page number sent as pageNo. It is raised before a load-more request and lowered
     * again if that request fails on the network.
     */
    private int page = 1;
    /**
     * Given to the adapter to choose badge styling, and passed to the detail screen as comeType.
     */
    private String mType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        // The annotated view fields are null until this bind runs, so everything that uses them
        // must come after onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    /**
     * 初始化常量
     */
    private void initConstants() {
        // The host activity serves as context for the preferences, the adapter and starting the
        // detail screen.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Without arguments, mUrlPath and mType stay null. Instances made through getNewInstance
        // always carry both.
        if (getArguments() != null) {
            mUrlPath = getArguments().getString("url_path");
            mType = getArguments().getString("type");
        }
        // The token is read only here, so a token stored later is not sent until the view is
        // created again. A missing token is sent as an empty header.
        accessToken = preferences.getString("meeting_token", "");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MeetingMinutesListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh clears the search box, so the reloaded first page is unfiltered.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so after page 1 this asks for pageNo=2.
                page++;
                refreshData(true);
            }
        });

        //列表点击事件
        mAdapter.setOnItemClickListener((itemView, itemData, position) -> {
            if (ToolUtils.isFastClick2()) {
                // The detail screen receives the record id, its status and this list's type.
                context.startActivity(new Intent(context, MeetingMinutesDetailActivity.class)
                        .putExtra("id", itemData.getId())
                        .putExtra("do", itemData.getStatus())
                        .putExtra("comeType", mType));
            }
        });

        // The type is set here, before onResume starts the first request, so the first rows bound
        // already use it.
        mAdapter.setType(mType);
        lin.setVisibility(View.VISIBLE);
    }

    /**
     * 获取数据
     *
     * @param loadMore 刷新还是加载（true就是加载）
     */
    private void refreshData(final boolean loadMore) {
        KLog.d(mUrlPath);
        // Any load that does not append starts over at page 1, so search and onResume always show
        // the first page.
        if (!loadMore) {
            page = 1;
        }
        // Results are sorted by createTime, newest first, 30 per page. For example, pageNo=3
        // returns records 61 to 90.
        GetBuilder builder = OkHttpUtils.get()
                .addHeader("X-Access-Token", accessToken)
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "30")
                .url(mUrlPath);
        // Search text is sent as "title" only when it is non-empty. Load-more reads the same box,
        // so later pages stay filtered by it.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("title", etSearch.getText().toString());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error keeps the current list, gives back the page a
                        // load-more advanced to and closes the loading state.
                        ToastUtils.show(R.string.base_server);
                        if (loadMore) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The response is parsed into a raw JBaseResponse wrapping a page
                            // model, which is why the result must be cast below.
                            JBaseResponse baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<MeetingMinutesListModel>>>() {
                            }.getType());
                            // A successful, non-empty result replaces or extends the list.
                            // Otherwise a fresh load shows an empty list, while an unsuccessful or
                            // empty load-more keeps the rows already shown.
                            if (baseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty((BasePageModel<MeetingMinutesListModel>) baseResponse.getResult())) {
                                if (loadMore) {
                                    mAdapter.addInfoList(((BasePageModel<MeetingMinutesListModel>) baseResponse.getResult()).getRecordsX());
                                } else {
                                    mAdapter.setInfoList(((BasePageModel<MeetingMinutesListModel>) baseResponse.getResult()).getRecordsX());
                                }
                            } else {
                                if (!loadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed and then fall through, so
                            // dealWithLoading still closes the loading state.
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * 处理加载关闭操作
     */
    private void dealWithLoading() {
        // The keyboard is left alone once the fragment has detached, as the answer may come after.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The no-data view is shown whenever the adapter has no list or an empty one.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both indicators are stopped, so this works whichever gesture started the load.
        recyclerView.refreshComplete();//停止刷新
        recyclerView.loadMoreComplete();//停止加载更多
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, for example on returning from the detail
        // screen, keeping the current search text as the filter.
        refreshData(false);
    }

    @OnClick({R.id.loadView, R.id.btnSearch})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loadView:
                ToolUtils.isFastClick();
                break;
            case R.id.btnSearch:
                // The search button reloads page 1, filtered by the current text in the box.
                refreshData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The URL and type travel in the arguments Bundle, which initConstants reads back. Arguments
     * are kept when the system recreates the fragment.
     */
    public static MeetingMinutesListFragment getNewInstance(String urlPath, String type) {
        MeetingMinutesListFragment fragment = new MeetingMinutesListFragment();
        Bundle args = new Bundle();
        args.putString("url_path", urlPath);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

}
