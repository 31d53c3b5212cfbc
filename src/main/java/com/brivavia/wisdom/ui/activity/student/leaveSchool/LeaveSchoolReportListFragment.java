/*
 * Shows a paged table of students' leave-school reports for an academy or a class, with three
 * drop-down filters for class, destination type and arrival status. When the view is created it
 * loads the filter options. Users whose depart role type is 1 or less get their own classes; other
 * users first fetch their academy id into mMajor and then that academy's classes; all users fetch
 * destination types. requestList posts the class and type filters to the server, applies the
 * arrival filter locally, then replaces or appends to listModels, and setViews mirrors that list
 * into the table. Row taps hand the matching list entry to the view model and open a status
 * dialog.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolReportModel;
import com.brivavia.wisdom.cons.ApiService;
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

public class LeaveSchoolReportListFragment extends Fragment {

    /**
     * Set in initConstants from onViewCreated; the network methods read the token through it, so
     * they must run after that call.
     */
    private Context mContext;
    private SharedPreferences preferences;
    private SmartTable<LeaveSchoolReportModel> table;
    private LeaveSchoolViewModel viewModel;

    /**
     * Academy id sent as academic_id; it stays empty until getXY succeeds, and for role types of 1
     * or less nothing sets it.
     */
    private String mMajor = "";
    /**
     * Filter values; position 0 ("all") of each drop-down produces an empty string.
     */
    private String mClass = "";
    private String mLeaveType = "";
    /**
     * One-based page number; every non-load-more request resets it to 1, and only the load-more
     * button advances it.
     */
    private int page = 1;

    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;//加载更多
    @BindView(R.id.ddmContent)
    DropDownMenu mDropDownMenu;//筛选
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;

    /**
     * All rows loaded so far, after local arrival filtering; table row indices map directly onto
     * this list.
     */
    private List<LeaveSchoolListModel> listModels = new ArrayList<>();
    private final List<LeaveSchoolReportModel> reportModels = new ArrayList<>();

    private final List<String> bjList = new ArrayList<>(); // 班级
    /**
     * Class entities from the server; index i here matches index i+1 in bjList, whose index 0 is
     * the "all classes" placeholder.
     */
    private List<AcademicInfoModel> bjEntities; //班级列表

    /**
     * Destination types; offset by one from typeList in the same way as the class lists.
     */
    private List<Depart> scheduleListModels = new ArrayList<>();
    private final List<String> typeList = new ArrayList<>(); //类型

    private final String[] mHeaders = {"班级",  "去向类型", "是否到达"};
    private final List<View> mPopupViews = new ArrayList<>();

    private ListDropDownAdapter mClassAdapter;
    private ListDropDownAdapter mScheduleAdapter;
    private ListDropDownAdapter mArriveAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_school_report_list, container, false);
        ButterKnife.bind(this, view);
        // The table has no @BindView field, so it is looked up directly.
        table = view.findViewById(R.id.table);
        // The view model is scoped to this fragment, so it outlives the fragment's view.
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        // Role type 1 or less loads only the user's own classes; higher types need the academy id
        // first, so getXY chains into getBj.
        if(JUtils.getDepartRoleType(mContext) <= 1){
            getMyBj();//我的班级
        }else{
            getXY();
            // 我的专业：先取到专业id 再拿到专业的班级
        }
        // Runs alongside the class loading; the two requests fill separate lists.
        getLeaveType(); //去向
    }

    private void initConstants() {
        mContext = requireContext();
        preferences = requireContext().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {

        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {

            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Even rows get the background colour and odd rows white, so rows 0 and 2 share a
                // colour and row 1 differs.
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });

        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(true);
        table.getConfig().setFixedYSequence(true);

        table.getConfig().getTableTitleStyle().setTextSize(45);

        table.setZoom(false);

        // Each drop-down list is built on a list that the network callbacks fill later, so the
        // adapters start empty and are refreshed through setData.
        ListView classView = new ListView(getContext());
        mClassAdapter = new ListDropDownAdapter(getContext(), bjList);
        classView.setDividerHeight(0);
        classView.setAdapter(mClassAdapter);

        ListView scheduleView = new ListView(getContext());
        mScheduleAdapter = new ListDropDownAdapter(getContext(), typeList);
        scheduleView.setDividerHeight(0);
        scheduleView.setAdapter(mScheduleAdapter);

        ListView arriveView = new ListView(getContext());
        mArriveAdapter = new ListDropDownAdapter(getContext(), isArrive);
        arriveView.setDividerHeight(0);
        arriveView.setAdapter(mArriveAdapter);

        // Tabs and popups are matched by position, so this order must follow mHeaders: class,
        // type, arrival.
        mPopupViews.add(classView);
        mPopupViews.add(scheduleView);
        mPopupViews.add(arriveView);

        classView.setOnItemClickListener((parent, view, position, id) -> {
            mClassAdapter.setSelectPosition(position);
            // Position 0 restores the header text as the tab label; other positions show the
            // chosen class name.
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[0] : bjList.get(position));
            if(position == 0){
                mClass = "";
            }else{
                // Subtracts one to skip the placeholder: tapping position 3 selects
                // bjEntities.get(2).
                mClass = bjEntities.get(position-1).getId();
            }
            // Any filter change restarts from page 1.
            requestList(false);
            mDropDownMenu.closeMenu();
        });
        scheduleView.setOnItemClickListener((parent, view, position, id) -> {
            mScheduleAdapter.setSelectPosition(position);
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[1] : typeList.get(position));
            if(position == 0){
                mLeaveType = "";
            }else{
                mLeaveType = scheduleListModels.get(position-1).getId();
            }
            requestList(false);
            mDropDownMenu.closeMenu();
        });
        arriveView.setOnItemClickListener((parent, view, position, id) -> {
            mArriveAdapter.setSelectPosition(position);
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[2] : isArrive.get(position));
            // Arrival status becomes "", "1" or "2" for positions 0 to 2; it is not sent to the
            // server but applied in requestList's response handler.
            switch (position){
                case 0:
                    mStatus = "";
                    break;
                case 1:
                    mStatus = "1";
                    break;
                case 2:
                    mStatus = "2";
                    break;
            }

            requestList(false);
            mDropDownMenu.closeMenu();
        });

        // Filled after the adapter was created on the same list, then pushed with setData so the
        // menu shows the three options.
        isArrive.add("全类型");
        isArrive.add("已到达");
        isArrive.add("未到达");
        mArriveAdapter.setData(isArrive);
        TextView contentView = new TextView(getContext());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A text view with zero text size serves as the content area setDropDownMenu requires, so
        // the menu adds no visible content of its own.
        contentView.setTextSize(0);
        mDropDownMenu.setDropDownMenu(mHeaders, mPopupViews, contentView);
    }


    private void getXY(){
        // Fetches the user's academy; only its id is used.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<AcademicInfoModel> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());

                            AcademicInfoModel model = baseTRes.getData();
                            // A missing data object throws here and is caught below, which leaves
                            // mMajor empty and getBj never called.
                            mMajor = model.getId();

                            // Class loading must wait for the academy id, so it starts from inside
                            // this callback.
                            getBj();
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void getBj(){
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("xyid", mMajor)
                .url(url)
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

                            bjEntities = baseTRes.getData();

                            // Rebuilt from scratch so repeated loads do not duplicate entries; the
                            // placeholder goes first to keep the offset the class listener relies
                            // on.
                            bjList.clear();
                            bjList.add("所有班级");
                            for(AcademicInfoModel model : bjEntities){
                                bjList.add(model.getTitle());
                            }
                            mClassAdapter.setData(bjList);

                        } catch (final Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void getMyBj(){
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<List<AcademicInfoModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());

                            // Same list rebuilding as getBj, but for the classes get_my_class
                            // returns without an academy id.
                            bjEntities = baseTRes.getData();

                            bjList.clear();
                            bjList.add("所有班级");
                            for(AcademicInfoModel model : bjEntities){
                                bjList.add(model.getTitle());
                            }
                            mClassAdapter.setData(bjList);

                        } catch (final Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void getLeaveType() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_schedule", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // This endpoint's response is parsed with BaseApproveModel rather than
                            // BaseTRes.
                            BaseApproveModel<List<Depart>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                            }.getType());

                            scheduleListModels = baseTRes.getData();

                            typeList.clear();
                            // The placeholder at index 0 pairs with the position-1 lookup in the
                            // schedule listener.
                            typeList.add("全类型");
                            for(Depart m: scheduleListModels){
                                typeList.add(m.getName());
                            }
                            mScheduleAdapter.setData(typeList);

                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Options for the arrival filter; initViews fills it.
     */
    List<String> isArrive = new ArrayList<>();//到达状态
    private String mStatus = "";

    /**
     * 真正的网络请求
     */
    void requestList(boolean isLoadMore) {
        // A refresh or filter change starts again at page 1; load-more relies on the caller having
        // already advanced page.
        if(!isLoadMore){
            page = 1;
        }

        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "vacation_academic", JUtils.getToken(mContext));
        KLog.d(url);

        PostFormBuilder builder = OkHttpUtils.post()
                .url(url + "&page=" + page);

        builder.addParams("academic_id", mMajor);

        builder.addParams("class_id", mClass);
        builder.addParams("schedule", mLeaveType);
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the load-more button's increment: page 4 goes back to 3, so the
                        // next tap asks for page 4 again.
                        if (isLoadMore && page > 1) {
                            page = page - 1;
                        }
                        ToastUtils.show(R.string.base_network_request_error);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<LeaveSchoolListModel>> baseTRes = new Gson().fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolListModel>>>() {
                            }.getType());
                            // Null data is treated as an empty page so the filtering and list
                            // updates below still run.
                            if (baseTRes.getData() == null) {
                                baseTRes.setData(new ArrayList<>());
                            }

                            // 到达状态在本地筛选：1 已到达，2 未到达
                            List<LeaveSchoolListModel> newList = new ArrayList<>();
                            if("1".equals(mStatus)){
                                for(LeaveSchoolListModel model : baseTRes.getData()){
                                    if("1".equals(model.getState())){
                                        newList.add(model);
                                    }
                                }
                            }else if("2".equals(mStatus)){
                                for(LeaveSchoolListModel model : baseTRes.getData()){
                                    // Any state that is not exactly "1", including null, counts as
                                    // not arrived.
                                    if(!"1".equals(model.getState())){
                                        newList.add(model);
                                    }
                                }
                            }else{
                                newList.addAll(baseTRes.getData());
                            }

                            // Filtering happens after paging, so a load-more page whose rows are
                            // all filtered out shows the "no more data" toast, and page keeps its
                            // advanced value.
                            if (isLoadMore) {
                                if (!EmptyUtil.isNullOrEmpty(newList)) {
                                    listModels.addAll(newList);
                                } else {
                                    ToastUtils.show("暂无更多数据");
                                }
                            } else {
                                // A non-load-more result replaces the list entirely.
                                listModels.clear();
                                listModels.addAll(newList);
                            }

                            setViews();
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
    }

    private void setViews() {
        try {
            // Rebuilt in the same order as listModels, so a table row index can be used with
            // listModels.get.
            reportModels.clear();
            for (LeaveSchoolListModel m : listModels) {
                reportModels.add(m.turn2ReportModel());
            }

            if (!EmptyUtil.isNullOrEmpty(reportModels)) {
                table.setData(reportModels);
            } else {
                // With no rows, the table is touched only if it already had data: its backing list
                // is cleared and redrawn so stale rows disappear, and a table that never had data
                // is left alone.
                if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                    table.getTableData().getT().clear();
                    table.notifyDataChanged();
                    table.setData(reportModels);
                }
            }

            if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                // Reattached after every data update, and only when table data exists.
                table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<LeaveSchoolReportModel>() {
                    @Override
                    public void onClick(Column column, LeaveSchoolReportModel info, int col, int row) {
                        // The dialog opens only when isFastClick2 returns true, which filters out
                        // repeated taps.
                        if (ToolUtils.isFastClick2()) {
                            // The selected list model is stored in the view model before the
                            // dialog is shown.
                            viewModel.setSelectModel(listModels.get(row));
                            StudentLeaveSchoolStatusDialog.getNewIntent("2")
                                    .show(getChildFragmentManager(), "StudentLeaveSchoolStatusDialog");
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
        // Reloads from page 1 on every resume with the current filters; on the first resume getXY
        // may not have set mMajor yet, so that request can go out with an empty academic_id.
        requestList(false);
    }

    @OnClick({R.id.fabLoadMore, R.id.fabFirst})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                // When isFastClickAction returns false the tap is ignored.
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                Intent intent = new Intent(mContext, LeaveSchoolReportListActivity.class);
                requireContext().startActivity(intent);
                break;
            case R.id.fabLoadMore:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                // Page advances before the request; requestList(true) keeps it and rolls it back
                // on a network error.
                page = page + 1;
                ToastUtils.show(R.string.leave_school_load_more_info_hint);
                requestList(true);
                break;
        }
    }
}
