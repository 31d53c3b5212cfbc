/*
 * Shows a paged, multi-select list of FeedbackSelectInfo items fetched from the server for the
 * "sfz" argument, and returns the chosen items to the hosting activity. onCreate reads that
 * argument and gets a PunishmentViewModel shared across the activity. onActivityCreated reads the
 * stored user id and sets up the list. Pull-to-refresh, load-more, the search button, resume and
 * the view model's "action" signal all go through refreshData. refreshData requests one page,
 * using the token header and the keyword held in the view model. It then fills or appends to the
 * adapter, and dealWithLoading settles the loading, empty and no-more states.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.SelectFeedbackMultiListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackSelectInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NoticeSearchListFragment extends Fragment {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout searchLayout;

    private SelectFeedbackMultiListAdapter mAdapter;
    /**
     * One-based page number, shared by every load path. It goes up before a load-more, resets to 1
     * on a fresh load, and steps back when a load-more fails.
     */
    private int page = 1;
    private Context context;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;

    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * mIdCard comes from the "sfz" argument and is appended to the request URL. mId is read from
     * the "info" preferences under "id".
     */
    private String mIdCard, mId;
    private PunishmentViewModel viewModel;


    /**
     * The value goes into the arguments bundle, which the system restores when it recreates the
     * fragment.
     */
    public static NoticeSearchListFragment getNewInstance(String sfz) {
        NoticeSearchListFragment fragment = new NoticeSearchListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sfz", sfz);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives an empty string. With no arguments at all, mIdCard stays null.
            mIdCard = getArguments().getString("sfz", "");
        }
        // Scoping to the activity shares one view model instance, with its keyword and search
        // action, among that activity's fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first because initViews builds the adapter and layout manager
        // from context.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sp = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sp.getString("id", "");
    }

    private void initViews() {
        // The shared layout has its own search bar and two buttons. This screen hides the search
        // bar, since the keyword comes from the view model, and keeps only btnAction2 as the
        // submit button.
        searchLayout.setVisibility(View.GONE);
        llBottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SelectFeedbackMultiListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setType("select");
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The text field is cleared, but the request still uses the view model's keyword.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. The failure paths in refreshData step
                // it back.
                page++;
                refreshData(true);
            }
        });
        // ConvertUtils.dp2px turns 10 dp into pixels for the screen's density, giving a top gap
        // above the first item.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter.setOnItemClickListener((view, info, position) -> ToolUtils.isFastClickAction(view.getId()));
        // This hint is shown in the footer once setNoMore(true) is called from dealWithLoading.
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
        // The observer is tied to the view's lifecycle, so it stops receiving values once this
        // view is destroyed.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Comparing against the constant first means a null value is ignored instead of
                // throwing.
                if ("action".equals(s)) {
                    refreshData(false);
                }
            }
        });
    }

    /**
     * Builds a GET to the notification list URL with mIdCard appended. A fresh load first resets
     * page. For example, after three load-mores page is 4, and a refresh then sends pageNo=1.
     */
    private void refreshData(boolean isLoadMore) {
        String url_answer = ApiService.getStudentPunishmentUrl("punishment_info/v1/notification_list/") + mIdCard;
        KLog.d(url_answer);
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get().addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url_answer);
        // The keyword is added only when it is non-empty, so an empty keyword returns the
        // unfiltered list.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSharedKeyword())) {
            builder.addParams("keyword", viewModel.getSharedKeyword());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again. The page > 1 check keeps it from dropping below 1.
                        if (isLoadMore && page > 1) page--;
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            Type type = new TypeToken<JBaseResponse<List<FeedbackSelectInfo>>>() {
                            }.getType();
                            // A malformed body makes parsing throw. The catch below handles it,
                            // and dealWithLoading still runs.
                            JBaseResponse<List<FeedbackSelectInfo>> jBaseResponse = GsonUtils.fromJson(response, type);
                            if (jBaseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                    // The result is copied into a new list before the adapter gets
                                    // it.
                                    List<FeedbackSelectInfo> jSeatClasses = new ArrayList<>();
                                    jSeatClasses.addAll(jBaseResponse.getResult());
                                    if (isLoadMore)
                                        mAdapter.addInfoList(jSeatClasses);
                                    else
                                        mAdapter.setInfoList(jSeatClasses);
                                } else {
                                    // An empty page during load-more marks the end of the data.
                                    // During a refresh it empties the list, so the no-data view
                                    // appears.
                                    if (isLoadMore) {
                                        mAdapter.setNoMoreFlag(true);
                                    } else {
                                        mAdapter.setInfoList(new ArrayList<>());
                                    }
                                }
                            } else {
                                // An unsuccessful response is handled the same way as an empty
                                // result.
                                if (isLoadMore) {
                                    mAdapter.setNoMoreFlag(true);
                                } else {
                                    mAdapter.setInfoList(new ArrayList<>());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Same page rollback as in onError, so a bad response on page 3 leaves
                            // page at 2.
                            if (isLoadMore && page > 1) page--;
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * Ends a request on both success and failure. It hides the keyboard and the loading view,
     * shows the no-data layout when the adapter is empty, stops both the refresh and load-more
     * indicators, and sets the footer's no-more state from the adapter flag.
     */
    private void dealWithLoading() {
        // The callback can arrive after the fragment is detached. requireActivity would then
        // throw, so getActivity is checked first.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(mAdapter.isNoMoreFlag());
    }

    @OnClick({R.id.btnSearch, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                // Repeated taps within the fast-click window are ignored.
                if (ToolUtils.isFastClickAction(view)) {
                    if (mAdapter.getSelectCount() > 0 && getActivity() != null) {
                        Intent intent = new Intent();
                        // The selected items go back as a parcelable list under "info" with
                        // RESULT_OK, and the activity then closes.
                        intent.putParcelableArrayListExtra("info", mAdapter.getAllSelected());
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        // With nothing selected, the screen stays open and only shows a hint.
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                }
                break;
            case R.id.btnSearch:
                // Reloads from page 1 with whatever keyword the view model currently holds.
                refreshData(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display after onActivityCreated. Returning to
        // this screen therefore reloads from page 1 and drops any extra pages.
        refreshData(false);
    }
}
