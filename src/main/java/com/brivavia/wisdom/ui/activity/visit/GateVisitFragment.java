/*
 * Shows a paged list of visit records for a chosen date range and keyword, with approve and reject
 * actions on each record. The activity-scoped LeaveInfoViewModel holds the range in
 * getTimeRange2(). Each new range value, and each search, refresh or resume, calls refreshData.
 * refreshData fetches the list and either replaces or appends adapter rows, then updates the
 * header count. getToday queries the same endpoint for today only and shows just its count.
 * Approve and reject go through a confirm dialog to submitInApprove, which posts the status and
 * then reloads page 1.
 */
package com.brivavia.wisdom.ui.activity.visit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseResData;
import com.brivavia.wisdom.bean.model.VisitListInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoRangeModel;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoViewModel;
import com.brivavia.wisdom.ui.activity.qingjia.TimeSelectBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

public class GateVisitFragment extends Fragment {

    /**
     * Set from getActivity() in initConstants; used for the adapter, the detail intent and the
     * token lookup.
     */
    private Context context;
    /**
     * Created in initViews; refreshData replaces or appends its rows, and dealWithLoading reads
     * its emptiness.
     */
    private VisitNewListAdapter mAdapter;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * 搜索内容
     */
    private String mSearchKeyword;

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of the same activity
     * asking for LeaveInfoViewModel shares this range LiveData.
     */
    private LeaveInfoViewModel viewModel;
    /**
     * These three header TextViews come from custom_search_outer in initConstants, not from
     * ButterKnife, so they stay null until that method runs.
     */
    TextView tvDateTimeRange;
    TextView tvSubmitCount;
    TextView tvTimeCount;

    /**
     * From the "list_type" argument, defaulting to "list" when it is absent; passed to the adapter
     * and to the detail screen as "comeType".
     */
    private String type;

    /**
     * 当前页数
     */
    private int page = 1;
    /**
     * The "id" entry of the "info" preferences, or "" if absent; used as a path segment of the
     * approval URL.
     */
    private String mId;
    /**
     * From the "url_act" argument; it is the first segment of the approval URL and is forwarded to
     * VisitDetailActivity.
     */
    private String mUrlAct;

    /**
     * Both strings go into the arguments Bundle so they survive fragment re-creation; onCreate
     * reads them back.
     */
    public static GateVisitFragment newInstance(String listType, String urlAct) {
        GateVisitFragment fragment = new GateVisitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("list_type", listType);
        bundle.putString("url_act", urlAct);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type and mUrlAct stay null.
        if (getArguments() != null) {
            type = getArguments().getString("list_type", "list");
            mUrlAct = getArguments().getString("url_act", "");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list_gate_visit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initConstants creates viewModel and the header views, which initViews
        // and getToday then rely on.
        initConstants();
        initViews();
        getToday();
    }

    private void initConstants() {
        context = getActivity();
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveInfoViewModel.class);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The header is inflated against recyclerView without being attached and is then handed to
        // XRecyclerView, which shows it above the rows.
        View headerView = LayoutInflater.from(requireContext()).inflate(R.layout.custom_search_outer, recyclerView, false);
        recyclerView.addHeaderView(headerView);
        tvDateTimeRange = headerView.findViewById(R.id.tvDateTimeRange);
        tvSubmitCount = headerView.findViewById(R.id.tvSubmitCount);
        tvTimeCount = headerView.findViewById(R.id.tvTimeCount);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sharedPreferences.getString("id", "");
        // The observer is tied to the view's lifecycle. Every new range value reloads page 1,
        // then updates the header text and tvTime.
        viewModel.getTimeRange2().observe(getViewLifecycleOwner(), model -> {
            refreshData(false);
            setSearchShowText();
            tvTime.setText(model.getTitle());
        });
        clearSearchContent();
    }

    private void initViews() {
        recyclerView.setAdapter(mAdapter = new VisitNewListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // clearSearchContent sets a new range, which also fires the observer's page-1
                // reload, and getToday refreshes today's count.
                page = 1;
                clearSearchContent();
                refreshData(false);
                getToday();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request and is lowered again if the request
                // fails.
                page++;
                refreshData(true);
            }
        });

        // Set before any data arrives so the adapter knows the list type when it binds rows.
        mAdapter.setType(type);
        mAdapter.setOnItemClickListener((view, info, position) -> {
            if (ToolUtils.isFastClick2()) {
                startActivity(new Intent(context, VisitDetailActivity.class)
                        .putExtra("comeType", type)
                        .putExtra("url_act", mUrlAct)
                        .putExtra("id", info.getId()));
            }
        });
        mAdapter.setOnItemAgreeClickListener((view, info, position) -> {
            if (ToolUtils.isFastClick2()) {
                // The last argument becomes the posted status: "1" for agree here, "2" for reject
                // below.
                showActionEnsure("您确定要同意该来访吗？", "来访人员: " + info.getXingming(), info.getId(), "1");
            }
        });
        mAdapter.setOnItemCancelClickListener((view, info, position) -> {
            if (ToolUtils.isFastClick2()) {
                showActionEnsure("您确定要拒绝该来访吗？", "来访人员: " + info.getXingming(), info.getId(), "2");
            }
        });

    }

    private void refreshData(boolean loadMore) {
        // The token is put into the URL and is also sent again as the "token" query parameter.
        String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "list", JUtils.getToken(requireContext()));
        KLog.d(url);
        // Only load-more keeps the raised page, so every other call fetches from page 1 and
        // replaces the list. For example, after two load-mores page is 3, and a range change
        // resets it to 1.
        if (!loadMore) {
            page = 1;
        }
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("uid", "1")
                .addParams("keyword", mSearchKeyword)
                .addParams("page", String.valueOf(page))
                .addParams("token", JUtils.getToken(context))
                .addParams("start", (viewModel.getTimeRange2().getValue()).getStart())
                .addParams("end", (viewModel.getTimeRange2().getValue()).getEnd())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (loadMore) {
                            page--;
                        }
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseApproveModel<BaseResData<VisitListInfo>> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<BaseResData<VisitListInfo>>>() {
                            }.getType());
                            // An empty result clears the list only on a page-1 load. On load-more
                            // nothing is appended and the raised page is kept.
                            if (baseModel.getData() == null || EmptyUtil.isNullOrEmpty(baseModel.getData().getValue())) {
                                if (!loadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                    tvSubmitCount.setText(String.valueOf(baseModel.getData().getNumber().getNumber()));

                                }

                            } else {
                                if (loadMore) {
                                    mAdapter.addInfoList(baseModel.getData().getValue());
                                } else {
                                    mAdapter.setInfoList(baseModel.getData().getValue());
                                }
                                tvSubmitCount.setText(String.valueOf(baseModel.getData().getNumber().getNumber()));

                            }
                        } catch (Exception e) {
                            // Parse errors are only logged. dealWithLoading still runs afterwards
                            // so the refresh and load-more indicators stop.
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * Start and end are both today's date as yyyy-MM-dd, with no keyword or page, so the request
     * covers a single day. Only the count from the response is used, and errors are ignored.
     */
    private void getToday() {
        String url = ApiService.getLeaveUrl("dock/wailai/wailai-api", "list", JUtils.getToken(requireContext()));
        KLog.d(url);
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("uid", "1")
                .addParams("token", JUtils.getToken(context))
                .addParams("start", TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd"))
                .addParams("end", TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd"))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseApproveModel<BaseResData<VisitListInfo>> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<BaseResData<VisitListInfo>>>() {
                            }.getType());

                            tvTimeCount.setText(String.valueOf(baseModel.getData().getNumber().getNumber()));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The positive button calls submitInApprove with the given id and status. The negative button
     * has no callback of its own.
     */
    private void showActionEnsure(String title, String content, String applyId, String status) {
        new MaterialDialog.Builder(requireContext())
                .title(title)
                .content(content)
                .positiveText(R.string.dialog_positive)
                .onPositive((dialog, which) -> submitInApprove(applyId, status))
                .negativeText(R.string.dialog_negative)
                .build()
                .show();
    }

    /**
     * Both refresh and load-more are completed whichever one was running, and the no-data layout
     * is shown only when the adapter holds no rows.
     */
    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Builds the URL from mUrlAct, "shenpido", mId, the record id and "do", and posts fixed tag,
     * totag and empty content values with the status. The posting dialog is shown first and is
     * dismissed in both callbacks.
     */
    void submitInApprove(String applyId, String status) {
        ToolUtils.showPostingDialog(requireContext());
        String url = ApiService.getLeaveUrl(mUrlAct, "shenpido", mId, applyId, "do");
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("tag", "1")
                .addParams("totag", "9")
                .addParams("content", "")
                .addParams("status", status)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // It is dismissed before parsing, so a malformed response still closes
                            // the dialog.
                            ToolUtils.dismissPostingDialog();
                            BaseApproveModel<String> baseModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            ToastUtils.show(baseModel.getMsg());

                            // Reloads page 1 so the list shows the record's new state.
                            refreshData(false);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showSearchBar() {
        // Touching outside does not close the dialog, so only Cancel or Ensure ends it.
        MaterialDialog dialog = new MaterialDialog.Builder(requireContext())
                .canceledOnTouchOutside(false)
                .customView(R.layout.dialog_search_student_name, false)
                .build();

        View customView = dialog.getCustomView();
        if (customView != null) {
            TextView tvTitle = customView.findViewById(R.id.tvTitle);
            TextView tvEnsure = customView.findViewById(R.id.tvEnsure);
            TextView tvCancel = customView.findViewById(R.id.tvCancel);
            tvTitle.setText("检索来访人员姓名");
            EditText etContent = customView.findViewById(R.id.etContent);
            etContent.setHint("请输入访客姓名");
            // The field is prefilled with the current keyword. Cancel leaves mSearchKeyword
            // unchanged.
            etContent.setText(mSearchKeyword);
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();

            tvCancel.setOnClickListener(v -> dialog.dismiss());
            tvEnsure.setOnClickListener(v -> {
                mSearchKeyword = etContent.getText().toString();
                refreshData(false);
                setSearchShowText();
                dialog.dismiss();
            });
        }
        // The soft keyboard is requested in the show listener, once the dialog window exists.
        dialog.setOnShowListener(dialogInterface -> KeyboardUtils.showSoftInput(requireActivity()));
        dialog.show();
    }

    /**
     * Resets the keyword and sets the range from TimeUtils.getDateRange(7, "yyyy-MM-dd") with the
     * title "选择时间段". setValue has to run on the main thread, and any active observer reacts at
     * once.
     */
    private void clearSearchContent() {
        mSearchKeyword = "";
        Map<String, String> map = TimeUtils.getDateRange(7, "yyyy-MM-dd");
        viewModel.getTimeRange2().setValue(new LeaveInfoRangeModel("选择时间段", map.get("start"), map.get("end")));

    }

    /**
     * The first line always gives the range start and end. A second line with the keyword is added
     * only if the keyword is non-empty: a keyword "abc" gives a two-line header ending in
     * "搜索关键字：abc".
     */
    private void setSearchShowText() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("统计自");
        stringBuilder.append(viewModel.getTimeRange2().getValue().getStart());
        stringBuilder.append(" 至 ");
        stringBuilder.append(viewModel.getTimeRange2().getValue().getEnd());
        if (!EmptyUtil.isNullOrEmpty(mSearchKeyword)) {
            stringBuilder.append("\n");
            stringBuilder.append("搜索关键字：");
            stringBuilder.append(mSearchKeyword);
        }

        tvDateTimeRange.setText(stringBuilder.toString());
    }

    /**
     * ButterKnife's generated binding routes clicks on both views here through a debouncing
     * listener. isFastClick2 adds a second guard on top.
     */
    @OnClick({R.id.llTimeSelect, R.id.rlStudentName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llTimeSelect:
                if (ToolUtils.isFastClick2()) {
                    TimeSelectBottomSheetFragment fragment = TimeSelectBottomSheetFragment.getNewInstance("2");
                    fragment.show(requireActivity().getSupportFragmentManager(), "InputTextBottomSheet");
                }
                break;
            case R.id.rlStudentName:
                if (ToolUtils.isFastClick2()) {
                    showSearchBar();
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, such as a return from VisitDetailActivity, so the list reloads
        // from page 1 each time.
        refreshData(false);
    }
}
