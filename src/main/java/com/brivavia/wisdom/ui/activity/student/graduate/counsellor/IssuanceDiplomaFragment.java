/*
 * Shows a paged list of graduation-certificate records for one class, with a header line of total,
 * unissued and issued counts. The class id comes in through the arguments Bundle. After the views
 * are bound, the fragment sets up the list and its listeners. refreshData loads the page held in
 * the shared page counter and either replaces or appends rows. It narrows the request with
 * whatever filters are held in searchConditionModel, which the activity-scoped view model's
 * searchCallback supplies. getUnreadData fetches the counts and writes them into a header view
 * that initViews inflated beforehand. Pull to refresh, the search button and onResume each reload
 * both the list and the counts.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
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
import com.brivavia.wisdom.bean.model.VisitListInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.StudentDiplomaListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassCertStatModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.SearchConditionModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentDiplomaListModel;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.SearchDiplomaBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class IssuanceDiplomaFragment extends Fragment {

    /**
     * Bundle keys written by getNewInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "class_id";
    private static final String ARG_PARAM2 = "name";

    /**
     * Stays null when the fragment has no arguments; both requests send it as classId.
     */
    private String mClassId;
    private String mClassName;

    /**
     * Scoped to the host activity, so searchCallback and objId are shared with everything else
     * that uses the same activity.
     */
    private GraduateAdminViewModel viewModel;
    /**
     * Bound to llSearch and hidden in initViews; llHeadSearch is shown in its place.
     */
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llHeadSearch)
    LinearLayout llHeadSearch;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    /**
     * Header inflated once in initViews; setHeaderView looks its children up here, so the counts
     * can only be shown after initViews has run.
     */
    private View view;
    TextView tvRecyclerTitle;
    TabControlView tcvSelect;

    @BindView(R.id.tvSearchValue)
    TextView tvSearchValue;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    private StudentDiplomaListAdapter mAdapter;
    /**
     * Last non-null search condition seen by the observer; while it is null, refreshData sends no
     * filters.
     */
    private SearchConditionModel searchConditionModel;
    /**
     * Read from the "info" preferences under "id", defaulting to an empty string.
     */
    private String mId;
    private List<VisitListInfo> visitListInfoList;

    /**
     * 1-based page number shared by both loaders: load-more raises it, a fresh load sets it back
     * to 1, and a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Keeping the class id and class name in the arguments Bundle lets them survive fragment
     * recreation.
     */
    public static IssuanceDiplomaFragment getNewInstance(String classId, String className) {
        IssuanceDiplomaFragment fragment = new IssuanceDiplomaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, classId);
        args.putString(ARG_PARAM2, className);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mClassId = getArguments().getString(ARG_PARAM1);
            mClassName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Runs after onCreateView, so the bound fields already exist when initViews uses them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private Context context;

    private void initConstants() {
        context = getActivity();
        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sharedPreferences.getString("id", "");

    }

    /**
     * Registers all listeners and the observer, then inserts the header view used later by
     * setHeaderView.
     */
    private void initViews() {
        lin.setVisibility(View.GONE);
        llHeadSearch.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        mAdapter = new StudentDiplomaListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                etSearch.setText("");
                tvSearchValue.setText("");
                // The name is cleared in place on the shared model, which does not notify
                // observers, so the reload below has to be started explicitly.
                if (!EmptyUtil.isNullOrEmpty(viewModel.searchCallback.getValue()))
                    viewModel.searchCallback.getValue().setStudentName("");
                refreshData(false);
                getUnreadData(mClassId);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onError lowers it again so the same page
                // is tried next time.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_load_finish));

        // isFastClick2 drops rapid repeat taps; the detail screen receives only the record id.
        mAdapter.setOnItemClickListener((itemView, model, position) -> {
            if (ToolUtils.isFastClick2())
                context.startActivity(new Intent(context, StudentDiplomaDetailActivity.class)
                        .putExtra("id", model.getId()));
        });

        // Tied to the view lifecycle, so it stops when the view is destroyed. Each non-null
        // condition replaces the filter and reloads from page 1.
        viewModel.searchCallback.observe(getViewLifecycleOwner(), new Observer<SearchConditionModel>() {
            @Override
            public void onChanged(SearchConditionModel searchConditionModel) {
                if (!EmptyUtil.isNullOrEmpty(searchConditionModel)) {
                    IssuanceDiplomaFragment.this.searchConditionModel = searchConditionModel;
                    tvSearchValue.setText(searchConditionModel.getStudentName());
                    refreshData(false);
                }
            }
        });


        // Inflated against recyclerView for layout params but not attached, then inserted as child
        // index 3 of llContent, which must already have at least three children.
        view = LayoutInflater.from(context).inflate(R.layout.custom_graduate_header, recyclerView, false);
        llContent.addView(view, 3);
    }


    /**
     * With isLoadMore false it loads page 1 and replaces the list; with true it appends the
     * current page.
     */
    private void refreshData(boolean isLoadMore) {
        final String url = ApiService.getGraduateUrl("api/graduation-certificate");
        KLog.d(url);
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get()
                .addParams("classId", this.mClassId)
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // A filter is sent only when its value is non-empty, so a condition holding just a name
        // adds only "name" to classId and pageNo.
        if (!EmptyUtil.isNullOrEmpty(searchConditionModel)) {
            if (!EmptyUtil.isNullOrEmpty(searchConditionModel.getStudentName())) {
                builder.addParams("name", searchConditionModel.getStudentName());
            }
            if (!EmptyUtil.isNullOrEmpty(searchConditionModel.getIssuanceType())) {
                builder.addParams("state", searchConditionModel.getIssuanceType());
            }
            if (!EmptyUtil.isNullOrEmpty(searchConditionModel.getGetDiplomaType())) {
                builder.addParams("receiveWay", searchConditionModel.getGetDiplomaType());
            }
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // Moving from page 3 back to 2 means the next load-more asks for page 3
                        // again.
                        if (isLoadMore)
                            page--;
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<StudentDiplomaListModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentDiplomaListModel>>>() {
                            }.getType());
                            // A successful page with rows replaces or appends them. When there are
                            // no rows or the flag is false, a first page empties the list and a
                            // later page marks the end of loading.
                            if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult().getRecordsX())) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(result.getResult().getRecordsX());
                                } else
                                    mAdapter.setInfoList(result.getResult().getRecordsX());
                            } else {
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else
                                    recyclerView.setNoMore(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * One finisher serves both refresh and load-more. It ends both indicator states and shows the
     * empty view whenever the adapter holds no rows.
     */
    private void dealWithLoading() {
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty())
            rlNoData.setVisibility(View.VISIBLE);
        else
            rlNoData.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Sends a PUT with classId as a form field. Errors are ignored, so the header keeps its
     * previous text when the request fails.
     */
    private void getUnreadData(String id) {
        final String url = ApiService.getGraduateUrl("api/graduation-certificate/stats");
        KLog.d(url);
        FormBody body = new FormBody.Builder()
                .add("classId", id)
                .build();
        OkHttpUtils.put().url(url)
                .requestBody(body)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<ClassCertStatModel> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ClassCertStatModel>>() {
                            }.getType());
                            // A response without a result throws here and is caught below, leaving
                            // the header unchanged.
                            setHeaderView(result.getResult().getTotalNum(), result.getResult().getNotCompletedNum(), result.getResult().getCompletedNum());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The three values fill the %s slots in order (total, unissued, issued), each wrapped in its
     * own colour. For example, "30", "12" and "18" appear as 30, 12 and 18 in the three bracketed
     * slots.
     */
    private void setHeaderView(String total, String noValue, String yesValue) {
        tvRecyclerTitle = view.findViewById(R.id.tvRecyclerTitle);
        tcvSelect = view.findViewById(R.id.tcvSelect);
        tvRecyclerTitle.setText(Html.fromHtml(String.format("全部（" + "<font color='#1487df'>%s</font>" + "）/ 未颁发（" + "<font color='#EC4350'>%s</font>" + "）/ 已颁发（" + "<font color='#28BF94'>%s</font>" + "）", total, noValue, yesValue)));
        mAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.btnSearch, R.id.llHeadSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            // An explicit search reloads page 1 with the current filter and also refreshes the
            // counts.
            case R.id.btnSearch:
                refreshData(false);
                getUnreadData(mClassId);
                break;
            case R.id.llHeadSearch:
                // isFastClickAction blocks rapid repeat taps so the bottom sheet does not open
                // twice; objId from the shared view model is passed to it.
                if (ToolUtils.isFastClickAction(view))
                    SearchDiplomaBottomSheetFragment.getNewInstance("搜索人员", getString(R.string.dialog_negative), getString(R.string.base_reset), viewModel.objId).show(getParentFragmentManager(), "SearchDiplomaBottomSheetFragment");
                break;
        }
    }


    /**
     * Also runs on first display, so the initial list and counts load here, and again each time
     * the fragment returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
        getUnreadData(mClassId);
    }
}
