/*
 * Fetches per-unit student statistics from the list-stats endpoint and shows them as a
 * three-column grid of total tiles above a SmartTable with one row per returned record. The type
 * argument picks one of four statistic families. The selected tile sets keyword/value filter
 * pairs, which decide which records survive and which count column the table shows. Control runs
 * onViewCreated, initConstants, initViews and getCountData; on success it runs checkNumberList,
 * then setView, which calls one of four table builders. Filter conditions live in an
 * activity-scoped ViewModel shared with the filter sheet, while the search pairs and overallModel
 * are fields changed by tile clicks and network callbacks.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.draw.TextDrawFormat;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.OverAllNumberModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudentGlobalParamsAcademicOverallFragment extends Fragment {

    private SharedPreferences preferences;
    private StudentInfoViewModel viewModel;
    private Context context;


    private int page = 1;
    private int pageCount = 1;
    /**
     * Filled from the arguments in initConstants. getCountData later overwrites facultyId and
     * classId with whatever ViewModel condition is current, and facultyId is the value a table row
     * click forwards.
     */
    private String facultyId,className, facultyName,classId;
    /**
     * Empty strings mean "no filter". Tile clicks reset pairs 1 and 2 before choosing new values.
     * These pairs are never sent to the server; they drive the local filtering in checkNumberList
     * and the column choice in the table builders.
     */
    private String searchKeyword1,searchValue1,searchKeyword2,searchValue2;//通过搜索查询信息
    /**
     * Pair 3 comes only from the arguments; tile clicks leave it alone, and it is only forwarded
     * to the drill-down activity.
     */
    private String searchKeyword3,searchValue3;
    /**
     * Title of the tile highlighted when the view first appears.
     */
    private String itemTitle;//选中的模块
    /**
     * Selects the statistic family: "StudentStatus", "OnCampus", "LeaveSchool" or
     * "RegisterStudent". Any other value builds no tiles or table, and checkNumberList clears the
     * records.
     */
    private String mType;
    /**
     * Receives each tile list from the table builders and holds the selected tile title, which a
     * row click passes on as the dialog title.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Looked up by id rather than bound, and given fresh table data on every successful load.
     */
    private SmartTable<String> table;
    /**
     * Last parsed response result. Its top-level totals feed the tiles, and checkNumberList
     * replaces its records list in place with the filtered list, so table row indices map straight
     * onto it.
     */
    private OverAllNumberModel overallModel;
    private List<StudentInfoModel> studentInfoModelList;
    /**
     * Bound by ButterKnife in onCreateView, so it is only usable after that call.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;

    /**
     * Packs the arguments under the keys initConstants reads back; renaming a key here means
     * renaming it there too. Null values are fine, because initConstants turns them into "".
     */
    public static StudentGlobalParamsAcademicOverallFragment getNewInstance(String facultyId,String facultyName,
                                                                            String classId,String className,
                                                                            String majorId,String majorName,
                                                                            String keyword1,String value1,
                                                                            String keyword2,String value2,
                                                                            String keyword3,String value3,
                                                                            String mTitle,String type){
        Bundle bundle = new Bundle();
        StudentGlobalParamsAcademicOverallFragment fragment = new StudentGlobalParamsAcademicOverallFragment();
        bundle.putString("academic_id",facultyId);
        bundle.putString("academic_name",facultyName);
        bundle.putString("class_id",classId);
        bundle.putString("class_name",className);
        bundle.putString("SEARCH_KEYWORD1",keyword1);
        bundle.putString("SEARCH_VALUE1",value1);
        bundle.putString("SEARCH_KEYWORD2",keyword2);
        bundle.putString("SEARCH_VALUE2",value2);
        bundle.putString("SEARCH_KEYWORD3",keyword3);
        bundle.putString("SEARCH_VALUE3",value3);
        bundle.putString("SEARCH_KEYWORD3",keyword3);
        bundle.putString("SEARCH_VALUE3",value3);
        bundle.putString("DIALOG_CONTENT_TITLE",mTitle);
        bundle.putString("type",type);
        // Passing data through setArguments keeps it available when the system re-creates the
        // fragment.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overall_count_form, container, false);
        // Binding has to happen here, before onViewCreated runs initViews, because initViews uses
        // topRecyclerView right away.
        ButterKnife.bind(this,view);
        table = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. initConstants sets the context, viewModel and mType that the later steps
        // read, and initViews seeds the ViewModel conditions that getCountData turns into query
        // parameters.
        initConstants();
        initViews();
        getCountData();
    }


    private void initConstants(){
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the hosting activity, so other fragments and the filter sheet in that activity
        // see the same conditions.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // Both clear flags are reset to false each time this view is created.
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        if (getArguments() != null){
            // Bundle.getString with a default returns "" for a missing or null entry. The
            // "".equals checks in the filter code rely on that to mean "no filter".
            facultyId = getArguments().getString("academic_id","");
            classId = getArguments().getString("class_id","");
            className = getArguments().getString("class_name","");
            facultyName = getArguments().getString("academic_name","");
            searchKeyword1 = getArguments().getString("SEARCH_KEYWORD1","");
            searchValue1 = getArguments().getString("SEARCH_VALUE1","");
            searchKeyword2 = getArguments().getString("SEARCH_KEYWORD2","");
            searchValue2 = getArguments().getString("SEARCH_VALUE2","");
            searchKeyword3 = getArguments().getString("SEARCH_KEYWORD3","");
            searchValue3 = getArguments().getString("SEARCH_VALUE3","");
            itemTitle = getArguments().getString("DIALOG_CONTENT_TITLE","");
            mType = getArguments().getString("type","");
        }
    }

    private void initViews(){
        // Zebra striping. CellInfo.row counts from zero, so rows 0, 2, 4 get the background colour
        // and odd rows get white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if(cellInfo.row % 2 ==0){
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        // Padding in pixels around each cell's text.
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        // Hides the X and Y sequence headers, leaving only the column titles and the data rows.
        table.getConfig().setShowXSequence(false);
        table.getConfig().setShowYSequence(false);
        table.getConfig().setFixedYSequence(false);
        table.getConfig().setShowColumnTitle(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        // Lets the user pinch-zoom the table.
        table.setZoom(true);

        topRecyclerView.setPadding(0,15,0,15);
        // Three spans per row. Every tile builder supplies exactly six entries, real tiles plus
        // blank placeholders, so the grid always fills two full rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context,1,null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context,0,null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Clears pairs 1 and 2, maps the mType and tile position to a new pair, and reloads. For
        // example, "LeaveSchool" at position 2 sets offCampus=1 plus offCampusReason=3, which
        // checkNumberList and setOnLeaveSchool then match to the 休学离校 count.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View view, NumberCountModel itemDate, int position) {
                // Clearing first matters because only "LeaveSchool" sets pair 2. Without it, a
                // stale offCampusReason would carry over into a tile that uses pair 1 alone.
                searchKeyword1 = "";
                searchValue1 = "";
                searchKeyword2 = "";
                searchValue2 = "";

                // Every pair set in these switches must exactly match a pair tested in
                // checkNumberList and in the matching table builder. Otherwise no record passes
                // the filter and the table comes out empty.
                if ("StudentStatus".equals(mType)){//学信统计
                    switch (position){
                        // Position 0 leaves both pairs empty, which checkNumberList treats as the
                        // whole enrolled set.
                        case 0:
                            getCountData();
                            break;

                        case 1:
                            searchKeyword1 = "state";searchValue1 = "2";
                            getCountData();
                            break;

                        case 2:
                            searchKeyword1 = "delayRegisterFlag";searchValue1 = "1";
                            getCountData();
                            break;

                        case 3:
                            searchKeyword1 = "notRegisterFlag";searchValue1 = "1";
                            getCountData();
                            break;

                        case 4:
                            searchKeyword1 = "state";searchValue1 = "3";
                            getCountData();
                            break;

                        // Positions past the mapped tiles, such as the blank placeholder at 5,
                        // fall through with no reload; the pairs stay cleared and the table keeps
                        // its current rows.
                        default:
                            break;
                    }
                }else if ("OnCampus".equals(mType)){//是否在校
                    switch (position){
                        case 0:
                            // "OnCampus" has no empty-pair option, so its total tile filters on
                            // offCampus=0.
                            searchKeyword1 = "offCampus";searchValue1 = "0";
                            getCountData();
                            break;

                        case 1:
                            searchKeyword1 = "onCampusDormFlag";searchValue1 = "1";
                            getCountData();
                            break;

                        case 2:
                            searchKeyword1 = "onCampusAttendFlag";searchValue1 = "1";
                            getCountData();
                            break;

                        case 3:
                            searchKeyword1 = "onCampusPracticeFlag";searchValue1 = "1";
                            getCountData();
                            break;

                        default:
                            break;
                    }

                }else if ("LeaveSchool".equals(mType)){//是否离校
                    switch (position){
                        case 0:
                            // Position 0 uses offCampus=1 with pair 2 left empty, while the other
                            // positions add an offCampusReason value. This keeps the total and
                            // each reason distinguishable downstream.
                            searchKeyword1 = "offCampus";searchValue1 = "1";
                            getCountData();
                            break;

                        case 1:
                            searchKeyword1 = "offCampus";searchValue1 = "1";
                            searchKeyword2 = "offCampusReason";searchValue2 = "2";
                            getCountData();
                            break;

                        case 2:
                            searchKeyword1 = "offCampus";searchValue1 = "1";
                            searchKeyword2 = "offCampusReason";searchValue2 = "3";
                            getCountData();
                            break;

                        case 3:
                            searchKeyword1 = "offCampus";searchValue1 = "1";
                            searchKeyword2 = "offCampusReason";searchValue2 = "1";
                            getCountData();
                            break;

                        default:
                            break;
                    }

                }else if ("RegisterStudent".equals(mType)){//是否注册
                    switch (position){
                        case 0:
                            // Same pair as the StudentStatus "registered" tile. It maps to the
                            // registered count in this family's filter and table.
                            searchKeyword1 = "state";searchValue1 = "2";
                            getCountData();
                            break;

                        case 1:
                            searchKeyword1 = "termRegisterFlag";searchValue1 = "1";
                            getCountData();
                            break;

                        case 2:
                            searchKeyword1 = "backFlag";searchValue1 = "1";
                            getCountData();
                            break;

                        case 3:
                            searchKeyword1 = "newRegisterFlag";searchValue1 = "1";
                            getCountData();
                            break;

                        default:
                            break;
                    }
                }
                // The highlight changes at once, while the reload started above finishes
                // asynchronously. The stored title is what a later row click sends as the dialog
                // title.
                mNumberAdapter.setSelectTitle(itemDate.getTitle());
            }
        });

        // Initial highlight taken from the arguments; it is not checked against the tile titles.
        mNumberAdapter.setSelectTitle(itemTitle);
        // Seeds the shared conditions only when the arguments carry a non-empty id. Otherwise
        // whatever condition the ViewModel already holds applies to the first request.
        if (!EmptyUtil.isNullOrEmpty(facultyId)){
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId,facultyName,"academic"));
        }
        if (!EmptyUtil.isNullOrEmpty(classId)){
            viewModel.getClassCondition().setValue(new SearchCondition(classId,className,"class"));
        }

    }


    /**
     * Builds a GET for list-stats with a fixed page size of 120, createTime descending, the
     * access-token header and jsVisible=1. It then adds one id parameter for each non-empty
     * ViewModel condition. The search pairs are not sent; the whole result is filtered locally
     * afterwards. Each call sends a new request, and each response updates the shared fields
     * whenever it arrives.
     */
    private void getCountData(){
        String url = ApiService.getGraduateUrl("student/student/list-stats");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageSize","120")
                .addParams("column","createTime")
                .addParams("order","desc")
                .addHeader("X-Access-Token",JUtils.getToken(requireContext()))
                .addParams("jsVisible","1")
                .url(url);
        // Also copies the id into facultyId, so a later row click forwards the faculty this
        // request actually used rather than the original argument.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())){
            builder.addParams("facultyId",viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
        }
        // Major and grade come only from the ViewModel, because nothing in this fragment seeds
        // them.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())){
            builder.addParams("majorId",viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())){
            builder.addParams("classId",viewModel.getClassCondition().getValue().getId());
            // Kept in step with the condition, although a row click sends the clicked record's id
            // as class_id instead.
            classId = viewModel.getClassCondition().getValue().getId();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())){
            builder.addParams("grade",viewModel.getGradeCondition().getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast; the previous tiles and table stay as they
                // were.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The TypeToken keeps the generic parameter, so Gson builds an
                    // OverAllNumberModel result rather than plain maps.
                    JBaseResponse<OverAllNumberModel> baseResponse = GsonUtils.fromJson(response,new TypeToken<JBaseResponse<OverAllNumberModel>>(){}.getType());
                    // An unsuccessful response or an empty result is ignored without any message.
                    if (baseResponse.getSuccess()){
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())){
                            overallModel = baseResponse.getResult();
                            // Filtering must come before setView, because the builders read the
                            // filtered records and the row click indexes into that same list.
                            checkNumberList();
                            setView();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * Replaces overallModel's records with only those whose count for the current filter parses
     * above zero; the top-level totals used by the tiles are left alone. For example, with
     * "StudentStatus" and state=3, a record whose suspension count is 5 is kept and one at 0 is
     * dropped. Only the StudentStatus branch handles empty pairs; in the other three families, a
     * pair that matches none of the tested ones drops every record.
     */
    private void checkNumberList() {
        try {
            if (!EmptyUtil.isNullOrEmpty(overallModel)){
                List<OverAllNumberModel> list = new ArrayList<>();
                if ("StudentStatus".equals(mType)){
                    // Records are visited in server order and appended in that order, so table
                    // rows keep the response order.
                    for (int j = 0;j < overallModel.getRecords().size();j++){
                        OverAllNumberModel model = overallModel.getRecords().get(j);
                        if ("".equals(searchKeyword1) && "".equals(searchValue1)){//全部
                            if (ToolUtils.getIntParse(model.getHaveSchoolStateNum()) > 0) {
                                list.add(model);
                            }
                        }else {
                            if ("state".equals(searchKeyword1) && "2".equals(searchValue1)){//已注册
                                if (ToolUtils.getIntParse(model.getRegisterNum()) > 0) {
                                    list.add(model);
                                }
                            }else if ("delayRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//暂缓注册
                                if (ToolUtils.getIntParse(model.getDelayRegisterNum()) > 0) {
                                    list.add(model);
                                }
                            }else if ("notRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//未注册
                                if (ToolUtils.getIntParse(model.getNotRegisterNum()) > 0) {
                                    list.add(model);
                                }
                            }else if ("state".equals(searchKeyword1) && "3".equals(searchValue1)){//休学
                                if (ToolUtils.getIntParse(model.getSuspensionNum()) > 0) {
                                    list.add(model);
                                }
                            }
                        }
                    }
                }else if ("OnCampus".equals(mType)) {//是否在校
                    for (int j = 0;j < overallModel.getRecords().size();j++){
                        OverAllNumberModel model = overallModel.getRecords().get(j);
                        if ("offCampus".equals(searchKeyword1) && "0".equals(searchValue1)){//在校
                            if (ToolUtils.getIntParse(model.getTotalOnCampus()) > 0) {
                                list.add(model);
                            }
                        } else if ("onCampusDormFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//在校住宿
                            if (ToolUtils.getIntParse(model.getOnCampusDormNum()) > 0) {
                                list.add(model);
                            }
                        }else if ("onCampusAttendFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//走读生
                            if (ToolUtils.getIntParse(model.getOnCampusAttendNum()) > 0) {
                                list.add(model);
                            }
                        }else if ("onCampusPracticeFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//实习住宿
                            if (ToolUtils.getIntParse(model.getOnCampusPracticeNum()) > 0) {
                                list.add(model);
                            }
                        }
                    }
                }else if ("LeaveSchool".equals(mType)){//是否离校
                    for (int j = 0;j < overallModel.getRecords().size();j++){
                        OverAllNumberModel model = overallModel.getRecords().get(j);
                        // All four LeaveSchool tiles share offCampus=1, so pair 2 is what tells
                        // them apart. The total case requires pair 2 to be empty.
                        if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "".equals(searchKeyword2) && "".equals(searchValue2)){//全部
                            if (ToolUtils.getIntParse(model.getTotalOffCampus()) > 0) {
                                list.add(model);
                            }
                        } else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "2".equals(searchValue2)){//请假
                            if (ToolUtils.getIntParse(model.getTotalLeaveOffCampus()) > 0) {
                                list.add(model);
                            }
                        }else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "3".equals(searchValue2)){//休学
                            if (ToolUtils.getIntParse(model.getSuspensionOffCampus()) > 0) {
                                list.add(model);
                            }
                        }else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "1".equals(searchValue2)){//实习
                            if (ToolUtils.getIntParse(model.getInternshipOffCampus()) > 0) {
                                list.add(model);
                            }
                        }
                    }
                }else if ("RegisterStudent".equals(mType)){//是否注册
                    for (int j = 0;j < overallModel.getRecords().size();j++){
                        OverAllNumberModel model = overallModel.getRecords().get(j);
                        if ("state".equals(searchKeyword1) && "2".equals(searchValue1)){//注册
                            if (ToolUtils.getIntParse(model.getRegisterNum()) > 0) {
                                list.add(model);
                            }
                        }else if ("termRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//学期注册
                            if (ToolUtils.getIntParse(model.getTermRegisterNum()) > 0) {
                                list.add(model);
                            }
                        }else if ("backFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//复学注册
                            if (ToolUtils.getIntParse(model.getBackNum()) > 0) {
                                list.add(model);
                            }
                        }else if ("newRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//新生自动注册
                            if (ToolUtils.getIntParse(model.getNewRegisterNum()) > 0) {
                                list.add(model);
                            }
                        }
                    }
                }

                // Runs for any mType. For an unrecognised one, the list is still empty, so the
                // records are cleared.
                overallModel.setRecords(list);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Calls the builder for mType, which refreshes the tiles and installs new table data. It then
     * restyles every column and attaches the row-click handler to that new data. It relies on
     * checkNumberList having already filtered the records.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)){
            if ("StudentStatus".equals(mType)){
                setStudentStatus();
            }else if ("OnCampus".equals(mType)) {//在校
                setOnCampus();
            }else if ("LeaveSchool".equals(mType)){//离校
                setOnLeaveSchool();
            }else if ("RegisterStudent".equals(mType)){//注册
                setOnRegisterStudent();
            }

            // Draw formats are attached again on each load, because each builder creates a new
            // ArrayTableData with new columns.
            if (!EmptyUtil.isNullOrEmpty(table.getTableData().getColumns())){
                for (Column<?> column : table.getTableData().getColumns()) {
                    column.setDrawFormat(new TextDrawFormat<String>(){
                        @Override
                        protected void drawText(Canvas canvas, String content, Rect rect, Paint paint) {
                            // Cells with a positive count, or with Chinese text such as record
                            // names, are drawn in dialog_color7; everything else is drawn in
                            // black. For example "12" is coloured and "0" is black.
                            if (ToolUtils.getIntParse(content) > 0 || ToolUtils.isContainChinese(content)){
                                paint.setColor(ColorUtils.getColor(R.color.dialog_color7));
                            }else {
                                paint.setColor(ColorUtils.getColor(R.color.black));
                            }
                            super.drawText(canvas, content, rect, paint);
                        }
                    });
                }
            }
            // row is the data row index. It matches the position in the filtered records because
            // the builder filled the table from that list in the same order.
            table.getTableData().setOnRowClickListener(new TableData.OnRowClickListener<String>() {
                @Override
                public void onClick(Column column, String o, int col, int row) {
                    try {
                        OverAllNumberModel model = overallModel.getRecords().get(row);
                        // Opens the drill-down list with the current filter pairs, the selected
                        // tile title and the faculty in effect. The clicked record's id and name
                        // travel as class_id and class_name, which scopes that list to the record.
                        context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                .putExtra("title",getString(R.string.student_info_list_count))
                                .putExtra("SEARCH_KEYWORD1",searchKeyword1)
                                .putExtra("SEARCH_VALUE1",searchValue1)
                                .putExtra("SEARCH_KEYWORD2",searchKeyword2)
                                .putExtra("SEARCH_VALUE2",searchValue2)
                                .putExtra("SEARCH_KEYWORD3",searchKeyword3)
                                .putExtra("SEARCH_VALUE3",searchValue3)
                                .putExtra("DIALOG_CONTENT_TITLE",mNumberAdapter.getSelectTitle())
                                .putExtra("comeType",mType)
                                .putExtra("academic_id",facultyId)
                                .putExtra("academic_name",facultyName)
                                .putExtra("class_id",model.getId())
                                .putExtra("class_name",model.getName())
                                .putExtra("type", "INTENT_VALUE_STATISTICS_OVERALL_LIST"));
                    }catch (Exception e){
                        // A row with no matching record, or a failure to start the activity, is
                        // only logged.
                        e.printStackTrace();
                    }
                }
            });
            // Forces a redraw so the new draw formats take effect.
            table.invalidate();
        }
    }

    /**
     * Fills six tiles from the top-level counts: five totals, the first in item_blue, plus one
     * blank placeholder. It then builds the table. With no records, the table shows all six
     * headers and no rows. Otherwise it narrows to the name column plus the one count column that
     * matches the current pair.
     */
    private void setStudentStatus() {
        List<NumberCountModel> list = new ArrayList<>();
        list.add(new NumberCountModel(false,false,"在籍总人数","",
                overallModel.getHaveSchoolStateNum(),overallModel.getHaveSchoolStateNum(),R.color.item_blue,""));
        list.add(new NumberCountModel(false,false,"已注册人数","",
                overallModel.getRegisterNum(),overallModel.getRegisterNum(),R.color.black,""));
        list.add(new NumberCountModel(false,false,"暂缓注册人数","",
                overallModel.getDelayRegisterNum(),overallModel.getDelayRegisterNum(),R.color.black,""));
        list.add(new NumberCountModel(false,false,"未注册人数","",
                overallModel.getNotRegisterNum(),overallModel.getNotRegisterNum(),R.color.black,""));
        list.add(new NumberCountModel(false,true,"休学人数","",
                overallModel.getSuspensionNum(),overallModel.getSuspensionNum(),R.color.black,""));
        list.add(new NumberCountModel("","","",
                "",R.color.black));
        mNumberAdapter.setInfoList(list);

        String[] tableTitle = new String[]{"系部","在籍总人数","已注册人数","暂缓注册人数","未注册人数","休学人数"};
        // Records are empty here whenever the filter dropped them all, including when the pair
        // matched nothing, so the else branch only runs for a recognised pair.
        if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())){
            String[][] tableContent = new String[][]{};
            ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计",tableTitle,tableContent,null);
            table.setTableData(tableData);
        }else {
            // Each pair that checkNumberList accepts for this family has a case here, so the
            // header narrows to two entries whenever there are records.
            if ("".equals(searchKeyword1) && "".equals(searchValue1)){
                tableTitle = new String[]{"系部","在籍总人数"};
            } else if ("state".equals(searchKeyword1) && "2".equals(searchValue1)){//已注册
                tableTitle = new String[]{"系部","已注册人数"};
            }else if ("delayRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//暂缓注册
                tableTitle = new String[]{"系部","暂缓注册人数"};
            }else if ("notRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//未注册
                tableTitle = new String[]{"系部","未注册人数"};
            }else if ("state".equals(searchKeyword1) && "3".equals(searchValue1)){//休学
                tableTitle = new String[]{"系部","休学人数"};
            }
            // Indexed by column, then row, in line with header positions. For three records and a
            // two-entry header, this is String[2][3]: column 0 holds the names and column 1 the
            // counts.
            String[][] tableContent = new String[tableTitle.length][overallModel.getRecords().size()];

            for (int j = 0;j < overallModel.getRecords().size();j++){
                OverAllNumberModel model = overallModel.getRecords().get(j);
                tableContent[0][j] = model.getName();
                for (int i = 1; i < tableTitle.length; i++) {
                    // Maps the header text to a getter, so header strings and case labels must
                    // stay identical. A header with no case gives an empty cell.
                    switch (tableTitle[i]){
                        case "在籍总人数":
                            tableContent[i][j] = String.valueOf(model.getHaveSchoolStateNum());
                            break;

                        case "暂缓注册人数":
                            tableContent[i][j] = String.valueOf(model.getDelayRegisterNum());
                            break;

                        case "未注册人数":
                            tableContent[i][j] = String.valueOf(model.getNotRegisterNum());
                            break;
                        case "休学人数":
                            tableContent[i][j] = String.valueOf(model.getSuspensionNum());
                            break;

                        case "已注册人数":
                            tableContent[i][j] = String.valueOf(model.getRegisterNum());
                            break;

                        default:
                            tableContent[i][j] = "";
                            break;
                    }

                }
            }
            ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计",tableTitle,tableContent,null);
            table.setTableData(tableData);
        }
    }

    /**
     * Same structure as setStudentStatus for the on-campus counts: four count tiles plus two
     * placeholders to make six cells. The table column is chosen by the OnCampus pairs.
     */
    private void setOnCampus() {
        List<NumberCountModel> list = new ArrayList<>();
        list.add(new NumberCountModel(false,false,"在校学生总人数","",
                overallModel.getTotalOnCampus(),overallModel.getTotalOnCampus(),R.color.item_blue,""));
        list.add(new NumberCountModel(false,false,"在校住宿人数","",
                overallModel.getOnCampusDormNum(),overallModel.getOnCampusDormNum(),R.color.black,""));
        list.add(new NumberCountModel(false,false,"走读生人数","",
                overallModel.getOnCampusAttendNum(),overallModel.getOnCampusAttendNum(),R.color.black,""));
        list.add(new NumberCountModel(false,false,"实习住宿人数","",
                overallModel.getOnCampusPracticeNum(),overallModel.getOnCampusPracticeNum(),R.color.black,""));
        NumberCountModel emptyModel = new NumberCountModel("","","",
                "",R.color.black);
        // The same placeholder instance is added twice; both only fill empty grid cells.
        list.add(emptyModel);
        list.add(emptyModel);
        mNumberAdapter.setInfoList(list);


        String[] tableTitle = new String[]{"系部","在校学生总人数","在校住宿人数","走读生人数","实习住宿人数"};
        // With no records, all five headers are shown with no rows.
        if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())){
            String[][] tableContent = new String[][]{};
            ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计",tableTitle,tableContent,null);
            table.setTableData(tableData);
        }else {
            // Only these four pairs narrow the header. Because checkNumberList keeps records only
            // for these pairs, records and a match always come together.
            if ("offCampus".equals(searchKeyword1) && "0".equals(searchValue1)){//在校
                tableTitle = new String[]{"系部","在校学生总人数"};
            }else if ("onCampusDormFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//在校住宿
                tableTitle = new String[]{"系部","在校住宿人数"};
            }else if ("onCampusAttendFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//走读生
                tableTitle = new String[]{"系部","走读生人数"};
            }else if ("onCampusPracticeFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//实习住宿
                tableTitle = new String[]{"系部","实习住宿人数"};
            }
            // Indexed by column, then row, as in setStudentStatus.
            String[][] tableContent = new String[tableTitle.length][overallModel.getRecords().size()];

            for (int j = 0;j < overallModel.getRecords().size();j++){
                OverAllNumberModel model = overallModel.getRecords().get(j);
                tableContent[0][j] = model.getName();
                for (int i = 1; i < tableTitle.length; i++) {
                    switch (tableTitle[i]){
                        case "在校学生总人数":
                            tableContent[i][j] = String.valueOf(model.getTotalOnCampus());
                            break;

                        case "在校住宿人数":
                            tableContent[i][j] = String.valueOf(model.getOnCampusDormNum());
                            break;

                        case "走读生人数":
                            tableContent[i][j] = String.valueOf(model.getOnCampusAttendNum());
                            break;
                        case "实习住宿人数":
                            tableContent[i][j] = String.valueOf(model.getOnCampusPracticeNum());
                            break;

                        default:
                            tableContent[i][j] = "";
                            break;
                    }
                }
            }
            ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计",tableTitle,tableContent,null);
            table.setTableData(tableData);
        }
    }

    /**
     * Builds the four off-campus tiles and two placeholders, then the table. The column choice
     * depends on both pairs, because every tile here shares offCampus=1.
     */
    private void setOnLeaveSchool() {
        List<NumberCountModel> list = new ArrayList<>();
        list.add(new NumberCountModel(false,false,"离校学生总人数","",
                overallModel.getTotalOffCampus(),overallModel.getTotalOffCampus(),R.color.item_blue,""));
        list.add(new NumberCountModel(false,false,"请假离校人数","",
                overallModel.getTotalLeaveOffCampus(),overallModel.getTotalLeaveOffCampus(),R.color.black,""));
        list.add(new NumberCountModel(false,false,"休学离校人数","",
                overallModel.getSuspensionOffCampus(),overallModel.getSuspensionOffCampus(),R.color.black,""));
        list.add(new NumberCountModel(false,false,"实习离校人数","",
                overallModel.getInternshipOffCampus(),overallModel.getInternshipOffCampus(),R.color.black,""));
        NumberCountModel emptyModel = new NumberCountModel("","","",
                "",R.color.black);
        list.add(emptyModel);
        list.add(emptyModel);
        mNumberAdapter.setInfoList(list);


        String[] tableTitle = new String[]{"系部","离校学生总人数","请假离校人数","休学离校人数","实习离校人数"};
        if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())){
            String[][] tableContent = new String[][]{};
            ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计",tableTitle,tableContent,null);
            table.setTableData(tableData);
        }else {
            // The total column needs pair 2 to be empty. The reason-specific columns need
            // offCampusReason set to 2, 3 or 1.
            if (("offCampus".equals(searchKeyword1) && "1".equals(searchValue1)) && ("".equals(searchKeyword2) && "".equals(searchValue2))){//离校
                tableTitle = new String[]{"系部","离校学生总人数"};
            }else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "2".equals(searchValue2)){//请假离校
                tableTitle = new String[]{"系部","请假离校人数"};
            }else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "3".equals(searchValue2)){//休离校
                tableTitle = new String[]{"系部","休学离校人数"};
            }else if ("offCampus".equals(searchKeyword1) && "1".equals(searchValue1) && "offCampusReason".equals(searchKeyword2) && "1".equals(searchValue2)){//实习
                tableTitle = new String[]{"系部","实习离校人数"};
            }
            // Indexed by column, then row; column 0 holds record names.
            String[][] tableContent = new String[tableTitle.length][overallModel.getRecords().size()];

            for (int j = 0;j < overallModel.getRecords().size();j++){
                OverAllNumberModel model = overallModel.getRecords().get(j);
                tableContent[0][j] = model.getName();
                for (int i = 1; i < tableTitle.length; i++) {
                    switch (tableTitle[i]){
                        case "离校学生总人数":
                            tableContent[i][j] = String.valueOf(model.getTotalOffCampus());
                            break;

                        case "请假离校人数":
                            tableContent[i][j] = String.valueOf(model.getTotalLeaveOffCampus());
                            break;

                        case "休学离校人数":
                            tableContent[i][j] = String.valueOf(model.getSuspensionOffCampus());
                            break;
                        case "实习离校人数":
                            tableContent[i][j] = String.valueOf(model.getInternshipOffCampus());
                            break;

                        default:
                            tableContent[i][j] = "";
                            break;
                    }
                }
            }
            ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计",tableTitle,tableContent,null);
            table.setTableData(tableData);
        }
    }

    /**
     * Builds the four registration tiles, the registered total first in item_blue, plus two
     * placeholders, then a table whose column follows the RegisterStudent pairs.
     */
    private void setOnRegisterStudent() {
        List<NumberCountModel> list = new ArrayList<>();
        list.add(new NumberCountModel(false,false,"已注册人数","",
                overallModel.getRegisterNum(),overallModel.getRegisterNum(),R.color.item_blue,""));
        list.add(new NumberCountModel(false,false,"学期注册人数","",
                overallModel.getTermRegisterNum(),overallModel.getTermRegisterNum(),R.color.black,""));
        list.add(new NumberCountModel(false,false,"复学注册人数","",
                overallModel.getBackNum(),overallModel.getBackNum(),R.color.black,""));
        list.add(new NumberCountModel(false,false,"新生自动注册数","",
                overallModel.getNewRegisterNum(),overallModel.getNewRegisterNum(),R.color.black,""));
        NumberCountModel emptyModel = new NumberCountModel("","","",
                "",R.color.black);
        list.add(emptyModel);
        list.add(emptyModel);
        mNumberAdapter.setInfoList(list);


        String[] tableTitle = new String[]{"系部","已注册人数","学期注册人数","复学注册人数","新生自动注册数"};
        if (EmptyUtil.isNullOrEmpty(overallModel.getRecords())){
            String[][] tableContent = new String[][]{};
            ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计",tableTitle,tableContent,null);
            table.setTableData(tableData);
        }else {
            // Same pairs as the tile switch for "RegisterStudent"; the header narrows to the name
            // column plus the matching count.
            if ("state".equals(searchKeyword1) && "2".equals(searchValue1)){//已注册
                tableTitle = new String[]{"系部","已注册人数"};
            }else if ("termRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//学期注册
                tableTitle = new String[]{"系部","学期注册人数"};
            }else if ("backFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//复学注册
                tableTitle = new String[]{"系部","复学注册人数"};
            }else if ("newRegisterFlag".equals(searchKeyword1) && "1".equals(searchValue1)){//新生自动注册
                tableTitle = new String[]{"系部","新生自动注册数"};
            }
            // Indexed by column, then row; column 0 holds record names.
            String[][] tableContent = new String[tableTitle.length][overallModel.getRecords().size()];

            for (int j = 0;j < overallModel.getRecords().size();j++){
                OverAllNumberModel model = overallModel.getRecords().get(j);
                tableContent[0][j] = model.getName();
                for (int i = 1; i < tableTitle.length; i++) {
                    switch (tableTitle[i]){
                        case "已注册人数":
                            tableContent[i][j] = String.valueOf(model.getRegisterNum());
                            break;

                        case "学期注册人数":
                            tableContent[i][j] = String.valueOf(model.getTermRegisterNum());
                            break;

                        case "复学注册人数":
                            tableContent[i][j] = String.valueOf(model.getBackNum());
                            break;
                        case "新生自动注册数":
                            tableContent[i][j] = String.valueOf(model.getNewRegisterNum());
                            break;

                        default:
                            tableContent[i][j] = "";
                            break;
                    }
                }
            }
            ArrayTableData<String> tableData = ArrayTableData.create("学生信息统计",tableTitle,tableContent,null);
            table.setTableData(tableData);
        }
    }

    /**
     * The filter icon opens the search bottom sheet in the parent fragment manager, with a title
     * and the negative and reset button labels. isFastClickAction stops rapid repeat taps from
     * stacking several sheets.
     */
    @OnClick({R.id.ivFilter,})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)){
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选",getString(R.string.dialog_negative),getString(R.string.base_reset))
                            .show(getParentFragmentManager(),"");
                }
                break;

            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
