/*
 * Shows a paged table of students' return-to-school reports, filtered by class and by arrival
 * state through a two-tab drop-down menu. Once the view exists, the class list is loaded either
 * directly, for the user's own classes, or by first fetching the academic id and then the classes
 * under it. requestList posts the academic id, class id and page number, filters the reply by
 * mStatus on the device, and stores the rows in listModels. setViews converts those rows into
 * reportModels for the table, and a row tap hands the matching listModels entry to the view model
 * and opens a status dialog.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.bean.model.ReturnSchoolReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.ListDropDownAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.spinner.DropDownMenu;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReturnSchoolReportListFragment extends Fragment {

    private Context mContext;
    private SharedPreferences preferences;
    /**
     * Stays empty unless getXY receives an academic id; it is sent as academic_id on every list
     * request.
     */
    private String mMajor = "";//专业ID
    /**
     * Empty means no class filter; otherwise it holds the id of the entry picked from bjEntities.
     */
    private String mClass = "";//班级Id
    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    @BindView(R.id.ddmContent)
    DropDownMenu mDropDownMenu;
    private SmartTable<ReturnSchoolReportModel> table;
    private LeaveSchoolViewModel viewModel;
    /**
     * One-based page number sent in the list URL; reset to 1 on a fresh load and raised by the
     * load-more button before the request goes out.
     */
    private int page = 1;//第几页
    /**
     * Rows gathered across all loaded pages, in display order, so a table row position indexes
     * straight into this list.
     */
    private List<LeaveSchoolListModel> listModels = new ArrayList<>();
    private final List<ReturnSchoolReportModel> reportModels = new ArrayList<>();
    private ListDropDownAdapter mClassAdapter;//班级选择
    private ListDropDownAdapter mArriveAdapter;//是否到达
    /**
     * Tab order here must match the order of popup views added to mPopupViews: class first,
     * arrival second.
     */
    private final String[] mHeaders = {"班级", "是否到达"};
    private final List<View> mPopupViews = new ArrayList<>();
    //数据
    private List<AcademicInfoModel> bjEntities;//班级
    List<String> isArrive = new ArrayList<>();//是否到达
    private final List<String> bjList = new ArrayList<>();
    /**
     * "" shows all rows, "1" keeps only rows whose state is "1", and "2" keeps every other row;
     * the filter is applied on the device and is not sent to the server.
     */
    private String mStatus = "";

    public ReturnSchoolReportListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_school_report_list, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        // Scoped to this fragment; setViews writes the tapped row into it before the dialog opens.
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        // Role types 1 and below get their own classes directly; higher roles first need the
        // academic id, which getXY then uses to fetch the classes under it.
        if (JUtils.getDepartRoleType(mContext) <= 1) {
            getMyBj();
        } else {
            getXY();
        }
    }

    private void initConstants() {
        mContext = requireContext();
        preferences = requireContext().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(
                new BaseCellBackgroundFormat<CellInfo>() {
                    @Override
                    public int getBackGroundColor(CellInfo cellInfo) {
                        //偶数行的背景色为灰色，其他行为白色
                        if (cellInfo.row % 2 == 0) {
                            return ColorUtils.getColor(R.color.background);
                        } else {
                            return ColorUtils.getColor(R.color.white);
                        }
                    }
                });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(true);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);
        ListView classListView = new ListView(getContext());
        mClassAdapter = new ListDropDownAdapter(getContext(), bjList);
        classListView.setDividerHeight(0);
        classListView.setAdapter(mClassAdapter);
        ListView arriveListView = new ListView(getContext());
        mArriveAdapter = new ListDropDownAdapter(getContext(), isArrive);
        arriveListView.setDividerHeight(0);
        arriveListView.setAdapter(mArriveAdapter);
        mPopupViews.add(classListView);
        mPopupViews.add(arriveListView);
        // Position 0 is the "all classes" label, so position n maps to bjEntities.get(n - 1); for
        // example, tapping position 2 selects bjEntities[1]. Each choice reloads from page 1.
        classListView.setOnItemClickListener((parent, view, position, id) -> {
            mClassAdapter.setSelectPosition(position);
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[0] : bjList.get(position));
            if (position == 0) {
                mClass = "";
            } else {
                mClass = bjEntities.get(position - 1).getId();
            }
            requestList(false);
            mDropDownMenu.closeMenu();
        });
        arriveListView.setOnItemClickListener((parent, view, position, id) -> {
            //查询条件的选择
            mArriveAdapter.setSelectPosition(position);
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[1] : isArrive.get(position));
            // Positions follow the order in which the three labels are added below: 0 all, 1
            // arrived, 2 not arrived.
            switch (position) {
                case 0:
                    mStatus = "";
                    break;
                //到达
                case 1:
                    mStatus = "1";
                    break;
                //未到达
                case 2:
                    mStatus = "2";
                    break;
            }
            requestList(false);
            mDropDownMenu.closeMenu();
        });
        // The labels are added after the adapter was built on this same list, so setData is called
        // to refresh it.
        isArrive.add("全类型");
        isArrive.add("已到达");
        isArrive.add("未到达");
        mArriveAdapter.setData(isArrive);
        TextView contentView = new TextView(getContext());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setTextSize(0);
        mDropDownMenu.setDropDownMenu(mHeaders, mPopupViews, contentView);
    }

    /**
     * 获取专业
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<AcademicInfoModel> jsonRoot = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // The academic id must be stored before getBj runs, because getBj sends it as
                    // the xyid parameter.
                    mMajor = jsonRoot.getData().getId();
                    getBj();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取专业底下的所有班级信息
     */
    private void getBj() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().addParams("xyid", mMajor).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<AcademicInfoModel>> jsonRoot = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    // Index 0 of bjList is the "all classes" label, followed by one title per
                    // bjEntities entry; this keeps the offset the class picker relies on. Parse
                    // errors are only printed, and the previous list stays in place.
                    bjEntities = jsonRoot.getData();
                    bjList.clear();
                    bjList.add("所有班级");
                    for (AcademicInfoModel model : bjEntities) {
                        bjList.add(model.getTitle());
                    }
                    mClassAdapter.setData(bjList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the current user's classes and fills the class picker in the same shape as getBj: a
     * leading "all classes" label followed by each class title.
     */
    private void getMyBj() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseTRes<List<AcademicInfoModel>> jsonRoot = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    bjEntities = jsonRoot.getData();
                    bjList.clear();
                    bjList.add("所有班级");
                    for (AcademicInfoModel model : bjEntities) {
                        bjList.add(model.getTitle());
                    }
                    mClassAdapter.setData(bjList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 请求列表
     *
     * @param isLoadMore 是否加载更多
     */
    void requestList(boolean isLoadMore) {
        // A fresh load, from a filter change or from onResume, always starts at page 1; a load
        // more keeps the page the button has already advanced.
        if (!isLoadMore) {
            page = 1;
        }
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_academic", JUtils.getToken(mContext));
        KLog.d(url);
        // The page goes in the URL query, while the academic and class ids go in the form body.
        PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + page);
        // Captured so the error handler can tell whether page has moved on since this request was
        // sent.
        final int requestedPage = page;
        builder.addParams("academic_id", mMajor);
        builder.addParams("class_id", mClass);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                // A failed load more gives its page back so the next tap asks for it again.
                if (isLoadMore && page == requestedPage) {
                    // The page is only stepped back if no other request changed it in between, so
                    // a reset to 1 by a fresh load is not undone.
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BaseTRes<List<LeaveSchoolListModel>> jsonRoot = new Gson().fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolListModel>>>() {
                    }.getType());
                    List<LeaveSchoolListModel> list = new ArrayList<>();
                    // Filtering applies only to the page just returned: with mStatus "1", a page
                    // of 20 rows holding 5 arrivals yields 5 rows.
                    if ("1".equals(mStatus)) {
                        for (LeaveSchoolListModel model : jsonRoot.getData()) {
                            if ("1".equals(model.getState())) {
                                list.add(model);
                            }
                        }
                    } else if ("2".equals(mStatus)) {
                        for (LeaveSchoolListModel model : jsonRoot.getData()) {
                            if (!"1".equals(model.getState())) {
                                list.add(model);
                            }
                        }
                    } else {
                        list.addAll(jsonRoot.getData());
                    }
                    // A load more appends the filtered rows and shows a notice when none remain; a
                    // fresh load replaces everything.
                    if (isLoadMore) {
                        if (!EmptyUtil.isNullOrEmpty(list)) {
                            listModels.addAll(list);
                        } else {
                            ToastUtils.show("暂无更多数据");
                        }
                    } else {
                        listModels.clear();
                        listModels.addAll(list);
                    }
                    setViews();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the table from all of listModels each time, so reportModels always has one entry
     * per listModels entry, in the same order.
     */
    private void setViews() {
        try {
            reportModels.clear();
            for (LeaveSchoolListModel model : listModels) {
                reportModels.add(model.turn2ReturnReportModel());
            }
            if (!EmptyUtil.isNullOrEmpty(reportModels)) {
                table.setData(reportModels);
            } else if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                table.getTableData().getT().clear();
                table.setData(reportModels);
                table.notifyDataChanged();
            }
            if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                // The listener is attached again after every refresh, and the row position is used
                // directly as an index into listModels, which depends on the one-to-one order kept
                // above.
                table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<ReturnSchoolReportModel>() {
                    @Override
                    public void onClick(Column column, ReturnSchoolReportModel o, int col, int position) {
                        if (ToolUtils.isFastClick2()) {
                            viewModel.setSelectModel(listModels.get(position));
                            StudentReturnSchoolStatusDialog.getNewIntent("2").show(getChildFragmentManager(), "StudentReturnSchoolStatusDialog");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, including on return from the
        // multi-action screen, so any pages gathered by load more are replaced.
        requestList(false);
    }

    @OnClick({R.id.fabFirst, R.id.fabLoadMore})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fabFirst:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Opens the multi-action list screen.
                    requireContext().startActivity(new Intent(mContext, ReturnSchoolReportMultiActionListActivity.class));
                }
                break;
            case R.id.fabLoadMore:
                //加载更多
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The page is advanced before the request; requestList(true) keeps it, and the
                    // error handler steps it back if the request fails.
                    page++;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    requestList(true);
                }
                break;
        }
    }
}
