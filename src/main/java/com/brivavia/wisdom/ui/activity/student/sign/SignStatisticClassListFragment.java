/*
 * Shows per-class sign-in statistics for one date and sign type, filtered by a department and
 * class held in the activity-scoped SignStatisticViewModel. On view creation it reads the user id
 * and role, sets up the paged list, then fetches the department and class lists from the leave
 * API. A filter change (date, department, class, search button) or a value posted to the view
 * model's load-detail LiveData calls loadData. loadData builds a GET request from the view model's
 * state and the page counter, then replaces or appends adapter rows. Each response also updates
 * the class-manager banner, and dealWithLoading switches between the list and the no-data view.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.sign.adapter.SignClassListAdapter;
import com.brivavia.wisdom.ui.activity.student.sign.model.ClassManagerModel;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import okhttp3.Call;

public class SignStatisticClassListFragment extends Fragment {


    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;

    @BindView(R.id.tvAcademic)
    TextView tvAcademic;

    @BindView(R.id.llClassSelect)
    RelativeLayout llClassSelect;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvDateTimeRange)
    TextView tvDateTimeRange;

    @BindView(R.id.rlClassManageContent)
    RelativeLayout rlClassManageContent;
    @BindView(R.id.tvClassManage)
    TextView tvClassManage;

    /**
     * One-based page counter sent with each request. Fresh loads reset it to 1, load-more raises
     * it before the request, and a failed load-more lowers it again.
     */
    protected int page = 1;
    private SignClassListAdapter mAdapter;
    /**
     * xyEntities and xyList are parallel: titles are added in entity order, so a picker index
     * `which` maps straight back to its entity. bjEntities and bjList work the same way.
     */
    private List<AcademicInfoModel> xyEntities;
    private final List<String> xyList = new ArrayList<>();
    private List<AcademicInfoModel> bjEntities;
    private final List<String> bjList = new ArrayList<>();
    private String uid;
    private int mRole = 1;
    private SignStatisticViewModel viewModel;

    private Context mContext;
    private SharedPreferences preferences;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_sign_stats, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews and the fetches below read viewModel and
        // mContext.
        initConstants();
        initViews();
        // Only an empty id gets the placeholder here. A null id is handled in getXY, which selects
        // the first department returned.
        if ("".equals(viewModel.getmAcademicId())) {
            tvAcademic.setText("选择系部");
        }
        getXY();
        // isFirst is true, so if the stored class appears in the response the list is reloaded.
        getBj(true);
    }

    private void initConstants() {

        mContext = getContext();

        // The user id is read from the private "info" preferences under key "id", defaulting to an
        // empty string.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");

        // The view model comes from the activity, so its filter state is shared with anything else
        // using the same activity scope.
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);
        mRole = JUtils.getDepartRoleType(mContext);

    }

    private void initViews() {
        llSearch.setVisibility(View.GONE);

        mAdapter = new SignClassListAdapter();
        mAdapter.setType(viewModel.getSelectDay());
        mAdapter.setType(viewModel.getSignType());
        mAdapter.setOnItemClickListener((holder, data, position) -> {

            // The detail dialog opens only when ToolUtils.isFastClick2 returns true. The tapped
            // row is stored in the view model before the dialog is shown.
            if (ToolUtils.isFastClick2()) {
                viewModel.setSignSelect(data);
                StudentSignStatusDialog.getNewIntent(true).show(getChildFragmentManager(), "StudentSignStatusDialog");

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the search box before loading, so a refreshed list is never
                // filtered by keyword.
                page = 1;
                etSearch.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent, and onError in loadData rolls it
                // back.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);

        // The header is set once up front, guarded because parsing the selected time may throw.
        // loadData sets the same header again without a guard.
        try {
            tvDateTimeRange.setText(TimeUtils.getTime2String(viewModel.getSelectTime(), "yyyy-MM-dd", "yyyy年 MM月dd日") + Utils.getLeaveLocalType(viewModel.getSignType()) + "情况");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any posted value triggers a fresh load from page 1; the value itself is ignored.
        viewModel.getLoadDetailFlag().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadData(false);
            }
        });

        // Initial load. It does nothing if the sign type or selected time is still empty.
        loadData(false);

    }

    /**
     * 获得学院
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api",
                "report_xy", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure xyList stays empty, so the department picker will not open.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());

                    xyEntities = res.getData();
                    xyList.clear();
                    // If the view model has no department id (null only, not empty), the first
                    // entry becomes the selection. The entry whose id matches the selection then
                    // shows its title.
                    for (AcademicInfoModel info : xyEntities) {

                        if (viewModel.getmAcademicId() == null) {
                            viewModel.setmAcademicId(info.getId());
                        }

                        if (info.getId().equals(viewModel.getmAcademicId())) {
                            tvAcademic.setText(info.getTitle());
                        }

                        xyList.add(info.getTitle());
                    }

                } catch (Exception e) {
                    // A parse failure leaves xyList holding whatever titles were added before the
                    // exception.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获得班级
     */
    private void getBj(boolean isFirst) {

        // With no department selected no request is sent, and bjList keeps its current contents.
        if (EmptyUtil.isNullOrEmpty(viewModel.getmAcademicId()))
            return;

        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().addParams("xyid", viewModel.getmAcademicId()).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {

                try {
                    BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());

                    bjEntities = res.getData();
                    bjList.clear();
                    for (AcademicInfoModel info : bjEntities) {

                        // The class whose id matches the view model shows its title. On the first
                        // call a match also triggers a fresh load.
                        if (info.getId().equals(viewModel.getmClass())) {

                            if (isFirst) {
                                loadData(false);
                            }


                            tvClass.setText(info.getTitle());
                        }

                        bjList.add(info.getTitle());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void selectXyType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, view, which, text) -> {
                    tvAcademic.setText(text);

                    try {

                        tvAcademic.setText(text);

                        // The class picker is reset and shown for the new department.
                        tvClass.setText("请选择班级");
                        llClassSelect.setVisibility(View.VISIBLE);

                        // The class is cleared before the department changes. Because of that,
                        // getBj finds no matching id and does not reload the list, so the list
                        // is reloaded here for the new department.
                        viewModel.setClass("");
                        bjList.clear();

                        // `which` indexes xyEntities directly because xyList was built in the same
                        // order.
                        viewModel.setmAcademicId(xyEntities.get(which).getId());
                        getBj(true);
                        loadData(false);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }).show();
    }

    private void selectBjType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, view, which, text) -> {
                    tvClass.setText(text);

                    try {
                        // If this lookup throws, the class id stays as it was, but the list below
                        // is still reloaded.
                        viewModel.setClass(bjEntities.get(which).getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    loadData(false);

                }).show();
    }

    protected void loadData(boolean isLoadMore) {

        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_class_data", JUtils.getToken(mContext));

        // Nothing is sent until both a sign type and a date are set.
        if (EmptyUtil.isNullOrEmpty(viewModel.getSignType()) || EmptyUtil.isNullOrEmpty(viewModel.getSelectTime()))
            return;

        KLog.d(url);

        // Any load that is not load-more restarts at page 1, so filter changes always show the
        // first page.
        if (!isLoadMore) {
            page = 1;
        }

        tvDateTimeRange.setText(TimeUtils.getTime2String(viewModel.getSelectTime(), "yyyy-MM-dd", "yyyy年 MM月dd日") + Utils.getLeaveLocalType(viewModel.getSignType()) + "情况");

        // The page is appended to the URL as "&page=N", so getLeaveUrl's result is expected to
        // already carry a query string. The other filters go through addParams.
        GetBuilder builder = OkHttpUtils.get().url(url + "&page=" + page);

        // Department and class are sent only when non-empty. The keyword is always sent, as an
        // empty string when the box is blank, and the date is always sent.
        builder.addParams("state", viewModel.getSignTypeValue());
        if (!EmptyUtil.isNullOrEmpty(viewModel.getmAcademicId())) {
            builder.addParams("academic_id", viewModel.getmAcademicId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getmClass())) {
            builder.addParams("class_id", viewModel.getmClass());
        }

        builder.addParams("keyword", etSearch.getText().toString());

        builder.addParams("date", viewModel.getSelectTime());

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                // Rolling back keeps the page in step with what was loaded. For example, a failed
                // request for page 3 leaves page at 2, so the next load-more asks for page 3
                // again.
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {

                try {

                    BaseApproveModel<List<SignReportModel>> res = new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<SignReportModel>>>() {
                    }.getType());

                    // Non-empty data is appended on load-more or replaces the list otherwise.
                    // Empty data clears the list only on a fresh load; on load-more the list is
                    // kept and page stays raised.
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        if (isLoadMore) {
                            mAdapter.addInfoList(res.getData());

                        } else {
                            mAdapter.setInfoList(res.getData());
                        }

                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }

                    // The banner is updated from every response, load-more pages included.
                    setClassManagerInfo(res);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Called after the try, so the loading indicators stop even when parsing fails.
                dealWithLoading();
            }
        });

    }

    /**
     * 结束时，检测list列表是否为空；并相应隐藏与显示
     */
    private void dealWithLoading() {
        // Both refresh and load-more indicators are stopped whichever one ran. Visibility then
        // follows the adapter's contents, not the last response.
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    private void setClassManagerInfo(BaseApproveModel<List<SignReportModel>> res) {
        // The banner shows only when class_admin is present and has a non-empty teacher name. The
        // phone part is appended only when a phone is present, so a name with no phone yields just
        // the label and the name.
        if (!EmptyUtil.isNullOrEmpty(res.getClass_admin())) {

            if (!EmptyUtil.isNullOrEmpty(res.getClass_admin().getTea_name())) {

                rlClassManageContent.setVisibility(View.VISIBLE);

                String name = res.getClass_admin().getTea_name();
                String phone = res.getClass_admin().getPhone();

                StringBuilder content = new StringBuilder();
                content.append("班主任: ");
                content.append(name);
                if (!EmptyUtil.isNullOrEmpty(phone)) {
                    content.append(" 电话: ");
                    content.append(phone);
                }

                tvClassManage.setText(content.toString());
            } else {
                rlClassManageContent.setVisibility(View.GONE);
            }
        } else {
            rlClassManageContent.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks reach this method through the debouncing listeners set in
     * SignStatisticClassListFragment_ViewBinding.
     */
    @OnClick({R.id.rlTimeSelect, R.id.rlAcademicSelect, R.id.llClassSelect, R.id.btnSearch})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rlTimeSelect:

                if (ToolUtils.isFastClickAction(v.getId())) {
                    new DateDialog(mContext).setOnDateSetListener((view, dateDesc) -> {

                        // The chosen date text is parsed to a timestamp and formatted back as
                        // yyyy-MM-dd before it is stored, then page 1 is reloaded.
                        long stampTime = TimeUtils.string2Timestamp2(dateDesc, "yyyy-MM-dd");

                        viewModel.setSelectTime(TimeUtils.getTimeForLong(stampTime, "yyyy-MM-dd"));

                        loadData(false);
                    });


                }

                break;

            case R.id.rlAcademicSelect:

                if (ToolUtils.isFastClickAction(v.getId())) {
                    // Each picker opens only once its list has been loaded and is non-empty.
                    if (!EmptyUtil.isNullOrEmpty(xyList))
                        selectXyType();
                }

                break;
            case R.id.llClassSelect:

                if (ToolUtils.isFastClickAction(v.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(bjList))
                        selectBjType();
                }

                break;

            case R.id.btnSearch:

                if (ToolUtils.isFastClick2()) {
                    loadData(false);
                }

                break;
        }
    }

    @Data
    private static class BaseApproveModel<T> {
        private int code;
        private String msg;
        private T data;
        private ClassManagerModel class_admin;
    }

    /**
     * The title is stored in the fragment arguments under key "title".
     */
    public static SignStatisticClassListFragment newInstance(String title) {
        SignStatisticClassListFragment fragment = new SignStatisticClassListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);

        return fragment;
    }
}
