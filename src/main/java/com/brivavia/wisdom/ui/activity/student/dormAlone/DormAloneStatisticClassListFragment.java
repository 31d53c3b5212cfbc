/*
 * Shows a paged list of students living alone in one class on a chosen date. When the view is
 * created, the fragment reads the stored token and role, gets a view model scoped to the activity,
 * fetches departments and then classes for the chosen department, and loads page 1 of the list for
 * the chosen class. The selected date, department id, class id and sign state live in that shared
 * SignStatisticViewModel, so other screens of the same activity see the same selection and can
 * trigger a reload through its load flag. Dialogs for department, class and date write to the view
 * model and then call loadData again.
 */
package com.brivavia.wisdom.ui.activity.student.dormAlone;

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
import android.widget.TextView;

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
import com.brivavia.wisdom.ui.activity.student.dormAlone.model.DormAloneStudentModel;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.ui.activity.student.sign.SignStatisticViewModel;
import com.brivavia.wisdom.ui.activity.student.sign.model.ClassManagerModel;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import okhttp3.Call;

/**
 * The fields marked with BindView are filled by ButterKnife.bind in onCreateView, so they are only
 * valid while the inflated view exists.
 */
public class DormAloneStatisticClassListFragment extends Fragment {

    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvClassManage)
    TextView tvClassManage;
    @BindView(R.id.tvDateTimeRange)
    TextView tvDateTimeRange;
    @BindView(R.id.rlClassManageContent)
    RelativeLayout rlClassManageContent;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;

    private SharedPreferences preferences;
    private DormAloneClassListAdapter mAdapter;
    private Context mContext;
    private SignStatisticViewModel viewModel;
    private String uid;
    /**
     * The page is 1-based; it is reset to 1 for every non-append load and is only advanced by
     * onLoadMore.
     */
    protected int page = 1;
    /**
     * xyEntities and xyList, and bjEntities and bjList, are filled in the same loop order, so a
     * dialog position picked from a title list indexes the matching entity.
     */
    private List<AcademicInfoModel> xyEntities;
    private List<AcademicInfoModel> bjEntities;
    private final List<String> xyList = new ArrayList<>();
    private final List<String> bjList = new ArrayList<>();
    private int mRole = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_sign_stats, container, false);
        ButterKnife.bind(DormAloneStatisticClassListFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews and the fetches use mContext and
        // viewModel.
        initConstants();
        initViews();
        getXY();
        // On a first launch no department id is set yet, so this call returns at once; the class
        // fetch then happens from getXY once a default department has been chosen.
        getBj(true);
    }

    private void initConstants() {
        mContext = getContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("id", "");
        // Scoping the view model to the activity shares the selected date, department and class
        // with the other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);

        mRole = JUtils.getDepartRoleType(mContext);
    }

    private void initViews() {
        // A date is only defaulted to today when none was chosen before, keeping an earlier
        // selection when the fragment is recreated.
        if (EmptyUtil.isNullOrEmpty(viewModel.getSelectTime())) {
            long time = System.currentTimeMillis();
            String date = TimeUtils.getTimeForLong(time, "yyyy-MM-dd");
            viewModel.setSelectTime(date);
            String dateDay = TimeUtils.getTimeForLong(time, "M月dd日");
            viewModel.setSelectDay(dateDay);
        }

        llSearch.setVisibility(View.GONE);
        mAdapter = new DormAloneClassListAdapter();
        mAdapter.setType(viewModel.getSelectDay());
        mAdapter.setType(viewModel.getSignType());
        mAdapter.setOnItemClickListener((view, model, i) -> {
            // Opening the portrait needs an ID card number, so rows without sfzh do nothing when
            // tapped.
            if (ToolUtils.isFastClick2() && !EmptyUtil.isNullOrEmpty(model.getSfzh())) {
                Intent yy = new Intent(mContext, ShowStudentPortraitActivity.class)
                        .putExtra("sfz", model.getSfzh());
                mContext.startActivity(yy);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the search text so the reload asks for page 1 with an
                // empty keyword.
                page = 1;
                etSearch.setText("");
                loadData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError steps it back if the request
                // fails.
                page++;
                loadData(true);
            }
        });
        recyclerView.setAdapter(mAdapter);

        try {
            tvDateTimeRange.setText(TimeUtils.getTime2String(viewModel.getSelectTime(), "yyyy-MM-dd",
                    "yyyy年 MM月dd日") + "独居情况");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any new value posted to the shared load flag reloads page 1 with the current selection;
        // the string value itself is not used.
        viewModel.getLoadDetailFlag().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loadData(false);
            }
        });
        loadData(false);
    }

    /**
     * 获取系部
     */
    private void getXY() {
        String SMSreport = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(SMSreport);
        OkHttpUtils.get()
                .url(SMSreport)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<AcademicInfoModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            // A null data list makes the loop throw, which is caught below and
                            // leaves the lists empty.
                            xyEntities = baseTRes.getData();
                            xyList.clear();
                            for (AcademicInfoModel model : xyEntities) {
                                // When no department is chosen yet, the first entry in the
                                // response becomes the default.
                                if (EmptyUtil.isNullOrEmpty(viewModel.getmAcademicId())) {
                                    viewModel.setmAcademicId(model.getId());
                                }
                                // Only the entry whose id matches the selected department sets the
                                // label, so a stale id that is absent from the response leaves the
                                // label unchanged.
                                if (model.getId().equals(viewModel.getmAcademicId())) {
                                    tvAcademic.setText(model.getTitle());
                                }
                                xyList.add(model.getTitle());
                            }
                            // Classes are fetched here only when no class is chosen yet; isFirst
                            // true means the list loads for the default class.
                            if (EmptyUtil.isNullOrEmpty(viewModel.getmClass())) {
                                getBj(true);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取班级
     */
    private void getBj(boolean isFirst) {
        // Classes are requested per department, so nothing is fetched until a department id
        // exists.
        if (EmptyUtil.isNullOrEmpty(viewModel.getmAcademicId())) {
            return;
        }
        String SMSreport = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(SMSreport);
        OkHttpUtils.get().addParams("xyid", viewModel.getmAcademicId()).url(SMSreport).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<AcademicInfoModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    bjEntities = baseTRes.getData();
                    bjList.clear();
                    for (AcademicInfoModel model : bjEntities) {
                        // With no class chosen, the first class returned becomes the selection and
                        // the equality check below then matches it.
                        if (EmptyUtil.isNullOrEmpty(viewModel.getmClass())) {
                            viewModel.setClass(model.getId());
                        }
                        if (model.getId().equals(viewModel.getmClass())) {
                            // isFirst makes the matched class trigger a page-1 load, so picking a
                            // department also shows the list for its default class.
                            if (isFirst) {
                                loadData(false);
                            }
                            tvClass.setText(model.getTitle());
                        }

                        bjList.add(model.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * 系部选择
     */
    private void selectXyType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvAcademic.setText(text);
                    try {
                        tvAcademic.setText(text);
                        tvClass.setText("请选择班级");
                        // Clearing the class id before getBj makes the class fetch choose the new
                        // department's first class as the default.
                        viewModel.setClass("");
                        bjList.clear();
                        viewModel.setmAcademicId(xyEntities.get(position).getId());
                        getBj(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    /**
     * 班级选择
     */
    private void selectBjType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvClass.setText(text);
                    try {
                        // The entity at the dialog position gives the class id, since bjList and
                        // bjEntities share the same order.
                        viewModel.setClass(bjEntities.get(position).getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The list reloads even if setting the class failed, in which case it uses the
                    // previous class id.
                    loadData(false);
                })
                .show();
    }


    protected void loadData(boolean loadMore) {
        String SMSreport = ApiService.getLeaveUrl("dock/sign/sign-api", "alone_class", JUtils.getToken(mContext));
        KLog.d(SMSreport);
        // Any load that does not append restarts at page 1, whatever page the list was on.
        if (!loadMore) {
            page = 1;
        }
        tvDateTimeRange.setText(TimeUtils.getTime2String(viewModel.getSelectTime(), "yyyy-MM-dd",
                "yyyy年 MM月dd日") + "独居情况");
        // The page number is appended to the URL directly, while the other filters go through
        // addParams; the keyword is read from the search box on every call.
        GetBuilder kk = OkHttpUtils.get().url(SMSreport + "&page=" + page);
        kk.addParams("state", viewModel.getSignTypeValue());
        kk.addParams("class_id", viewModel.getmClass());
        kk.addParams("keyword", etSearch.getText().toString());
        kk.addParams("date", viewModel.getSelectTime());
        kk.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                // A failed append rolls the page back so that the next onLoadMore asks for the
                // same page again; for example, page 3 fails, page returns to 2, and the next
                // scroll requests 3.
                if (loadMore && page > 1) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseApproveModel<List<DormAloneStudentModel>> baseTRes = new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<DormAloneStudentModel>>>() {
                    }.getType());
                    // Non-empty data is appended when paging and replaces the list otherwise.
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                        if (loadMore) {
                            mAdapter.addInfoList(baseTRes.getData());
                        } else {
                            mAdapter.setInfoList(baseTRes.getData());
                        }
                    } else {
                        // An empty page during append keeps the rows already shown, while an empty
                        // first page clears the list so dealWithLoading shows the no-data view.
                        if (!loadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                    // The class-manager panel is hidden after every successful parse, since this
                    // response is not passed to setClassManagerInfo.
                    rlClassManageContent.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Runs after both success and failure, so the loading indicator and the refresh and
        // load-more states are always closed; visibility depends only on whether the adapter has
        // any rows.
        if (mAdapter.isDataSourceEmpty()) {
            recyclerView.setVisibility(View.GONE);
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the panel only when class_admin exists and has a teacher name; the phone part is
     * optional, so name N with phone P gives "班主任: N 电话: P", and without a phone just "班主任: N".
     */
    private void setClassManagerInfo(BaseApproveModel<List<SignReportModel>> model) {
        if (!EmptyUtil.isNullOrEmpty(model.getClass_admin())) {
            if (EmptyUtil.isNullOrEmpty(model.getClass_admin().getTea_name())) {
                rlClassManageContent.setVisibility(View.GONE);
            } else {
                rlClassManageContent.setVisibility(View.VISIBLE);
                String teaName = model.getClass_admin().getTea_name();
                String phone = model.getClass_admin().getPhone();
                StringBuilder strB = new StringBuilder();
                strB.append("班主任: ").append(teaName);
                if (!EmptyUtil.isNullOrEmpty(phone)) {
                    strB.append(" 电话: ").append(phone);
                }
                tvClassManage.setText(strB.toString());
            }
        } else {
            rlClassManageContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rlTimeSelect, R.id.rlAcademicSelect,
            R.id.llClassSelect, R.id.btnSearch})
    public void onClick(View view) {
        // One handler serves the four ids listed in OnClick, and each branch first passes a click
        // check from ToolUtils before it acts.
        switch (view.getId()) {
            case R.id.btnSearch:
                if (ToolUtils.isFastClick2()) {
                    loadData(false);
                }
                break;
            //班级选择
            case R.id.llClassSelect:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectBjType();
                }
                break;
            //系部选择
            case R.id.rlAcademicSelect:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
                break;
            //时间选择
            case R.id.rlTimeSelect:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    new DateDialog(mContext).setOnDateSetListener((datePicker, s) -> {
                        // The picked date string is parsed to a timestamp and formatted back with
                        // the yyyy-MM-dd pattern before it is stored, so the stored value follows
                        // the format used in requests.
                        long time = TimeUtils.string2Timestamp2(s, "yyyy-MM-dd");
                        viewModel.setSelectTime(TimeUtils.getTimeForLong(time, "yyyy-MM-dd"));
                        loadData(false);
                    });
                }
                break;
        }
    }

    /**
     * The arguments bundle is empty; all selection state comes from the activity-scoped view model
     * instead.
     */
    public static DormAloneStatisticClassListFragment newInstance() {
        DormAloneStatisticClassListFragment fragment = new DormAloneStatisticClassListFragment();
        Bundle data = new Bundle();
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * Lombok's Data generates the accessors; Gson fills the fields by their names, so class_admin
     * must match the JSON key.
     */
    @Data
    private static class BaseApproveModel<T> {
        private int code;
        private String msg;
        private T data;
        private ClassManagerModel class_admin;
    }
}
