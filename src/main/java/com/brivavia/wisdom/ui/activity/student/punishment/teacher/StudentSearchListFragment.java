/*
 * Shows a paged, selectable list of students loaded from the punishment-feedback student_info
 * endpoint and returns the chosen students to the hosting activity. The filter keyword, a "search
 * action" signal and the current selection all live in the activity-scoped PunishmentViewModel, so
 * other screens of the same activity can drive this list. Page one is reloaded on resume, on
 * pull-to-refresh, on the search button and whenever the search action emits "action"; load-more
 * fetches the next page and appends it. In single mode a tap on a selected student finishes the
 * activity with that student, while in multi mode the submit button returns every selected
 * student.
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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.SelectStudentMultiListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.StudentSelectInfo;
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

import okhttp3.Call;

public class StudentSearchListFragment extends Fragment {
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.etSearch)
    EditText etSearch;
    private Context context;
    private SelectStudentMultiListAdapter mAdapter;
    /**
     * One-based page sent as pageNo; every non-append load resets it to 1, and a failed load-more
     * steps it back.
     */
    private int page = 1;
    /**
     * Picks which query parameter carries the keyword; the default "list" matches no case in
     * refreshData, so no filter is sent.
     */
    private String type;
    private String mId;
    /**
     * True means taps only update the shared selection and the bottom button submits; false means
     * tapping a selected student returns at once.
     */
    private boolean isMulti = true;
    private PunishmentViewModel viewModel;

    /**
     * The "action" argument becomes isMulti in onCreate.
     */
    public static StudentSearchListFragment getNewInstance(String type, boolean action) {
        StudentSearchListFragment fragment = new StudentSearchListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("action", action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            isMulti = getArguments().getBoolean("action", true);
        }
        // Scoped to the activity, so the keyword, search action and temporary selection are shared
        // with other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initConstants must run first because initViews builds the adapter and layout manager
        // from the context it stores.
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences pref = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = pref.getString("id", "");
    }

    /**
     * The search bar is hidden because the keyword comes from the view model, and only the submit
     * button is left in the bottom bar.
     */
    private void initViews() {
        lin.setVisibility(View.GONE);
        llBottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new SelectStudentMultiListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setSelectType("select");
        mAdapter.setMulti(isMulti);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing etSearch does not change the filter; the request reads the keyword from
                // the view model.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and onError or a parse failure undoes
                // it.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
        mAdapter.setOnItemClickListener((view, info, viewType) -> {
            // The result list holds only the tapped student, and only when it reports itself
            // selected after the tap.
            if (!isMulti) {
                if (info.isSelect()) {
                    Intent intent = new Intent();
                    ArrayList<StudentSelectInfo> selectArr = new ArrayList<>();
                    mAdapter.getAllSelected();
                    selectArr.add(info);
                    intent.putParcelableArrayListExtra("info", selectArr);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            } else {
                // Each tap copies the whole current selection into the view model so later loads
                // can restore the checkmarks.
                viewModel.setTempStudentSelectInfo(mAdapter.getAllSelected());
            }
        });
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));

        // Tied to the view lifecycle; only the exact string "action" reloads page one.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    refreshData(false);
                }
            }
        });
    }

    /*查询数据*/
    private void refreshData(final boolean isLoadMore) {
        String url = ApiService.getStudentPunishmentUrl("punishment_feedback/v1/student_info");
        KLog.d(url);

        // Non-append loads always start from page 1, whatever page held before.
        if (!isLoadMore) {
            page = 1;
        }

        GetBuilder builder = OkHttpUtils
                .get()
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // A keyword is added only when the shared keyword is non-empty; "all" sends it as keyword,
        // the other types send it under a parameter of the same name, and any other type sends
        // none.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getSharedKeyword())) {
            switch (type) {
                case "all":
                    builder.addParams("keyword", viewModel.getSharedKeyword());
                    break;
                case "studentNum":
                    builder.addParams("studentNum", viewModel.getSharedKeyword());
                    break;
                case "studentName":
                    builder.addParams("studentName", viewModel.getSharedKeyword());
                    break;
                case "facultyId":
                    builder.addParams("facultyId", viewModel.getSharedKeyword());
                    break;
                case "dormitory":
                    builder.addParams("dormitory", viewModel.getSharedKeyword());
                    break;
            }

        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On network failure a load-more page is rolled back so the next attempt asks for
                // the same page again.
                ToastUtils.show(R.string.base_server);
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    Type type = new TypeToken<JBaseResponse<BasePageModel<StudentSelectInfo>>>() {
                    }
                            .getType();
                    JBaseResponse<BasePageModel<StudentSelectInfo>> result = GsonUtils.fromJson(response, type);
                    if (result.getSuccess()) {
                        // Restores selection marks: each fetched record whose idCard equals a
                        // non-empty idCard in the temporary selection is marked selected before it
                        // reaches the adapter.
                        if (!EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                            if (!EmptyUtil.isNullOrEmpty(viewModel.getTempStudentSelectInfo())) {
                                for (StudentSelectInfo tempInfo : viewModel.getTempStudentSelectInfo()) {
                                    for (StudentSelectInfo info : result.getResult().getRecordsX()) {
                                        if (!EmptyUtil.isNullOrEmpty(tempInfo.getIdCard()) && tempInfo.getIdCard().equals(info.getIdCard())) {
                                            info.setSelect(true);
                                        }
                                    }
                                }
                            }
                            // Load-more appends to the list; every other load replaces it.
                            if (isLoadMore) {
                                mAdapter.addInfoList(result.getResult().getRecordsX());
                            } else {
                                mAdapter.setInfoList(result.getResult().getRecordsX());
                            }
                        } else {
                            // An empty page ends paging on load-more, or clears the list on
                            // refresh. For example, a load-more for page 3 returning no records
                            // sets the no-more flag, leaves page at 3 and makes the footer show
                            // the no-more hint.
                            if (isLoadMore) {
                                mAdapter.setNoMoreFlag(true);
                            } else {
                                mAdapter.setInfoList(new ArrayList<StudentSelectInfo>());
                            }
                        }
                    } else {
                        // An unsuccessful response is treated like an empty page.
                        if (isLoadMore) {
                            mAdapter.setNoMoreFlag(true);
                        } else {
                            mAdapter.setInfoList(new ArrayList<StudentSelectInfo>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure leaves the list unchanged and only rolls back a load-more
                    // page.
                    if (isLoadMore) {
                        page--;
                    }
                }
                // Runs after every parsed or failed response so the loading indicators always
                // stop.
                dealWithLoading();
            }
        });
    }

    /*加载数据后处理*/
    private void dealWithLoading() {
        // Hides a visible keyboard and the loading view, shows the empty placeholder only when the
        // adapter has no data, ends both refresh and load-more states, and sets the footer's
        // no-more state from the adapter flag.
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
    public void onClick(View v) {
        if (v.getId() == R.id.btnSearch) {
            // Search reloads page one with the keyword currently held in the view model.
            refreshData(false);
        } else if (v.getId() == R.id.btnAction2) {
            // Submission happens only when isFastClickAction lets the click through;
            // checkSelection runs before the selected count is read.
            if (ToolUtils.isFastClickAction(v)) {
                mAdapter.checkSelection();
                if (mAdapter.getSelectCount() > 0 && getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("info", mAdapter.getAllSelected());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    // With nothing selected the activity stays open and a hint is shown.
                    ToastUtils.show(R.string.base_select_none_hint);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page one, so returning from another screen refreshes the list and
        // reapplies saved selections.
        refreshData(false);
    }

}
