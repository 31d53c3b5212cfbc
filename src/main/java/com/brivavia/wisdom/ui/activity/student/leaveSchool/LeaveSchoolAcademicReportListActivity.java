/*
 * Runs a filterable, paged report screen. It loads department, class and leave-type option lists
 * from the leave API, lets the user pick filters from dialogs, and posts the chosen ids with a
 * page number to fetch report rows for a SmartTable. onCreate binds views, reads the intent
 * extras, then starts the department and leave-type requests. If the department list holds the id
 * passed in the "type" extra, that department is preselected and its classes and first page are
 * loaded. The filter ids mMajor, mClass and mLeaveType use an empty string for the leading
 * placeholder entry. The load-more button advances page, failed loads roll it back, and listModels
 * collects every loaded page for setViews to render.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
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
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.LeaveInfoViewModel;
import com.brivavia.wisdom.ui.activity.qingjia.TimeSelectBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeaveSchoolAcademicReportListActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvSubmitCount)
    TextView tvSubmitCount;
    @BindView(R.id.tvTimeCount)
    TextView tvTimeCount;
    /**
     * Read from the "info" preferences in initConstants.
     */
    private String mStuId;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    /**
     * getXY compares this with equals, so it must be non-null when the department list arrives.
     * initConstants replaces the default with the intent's "type" extra.
     */
    private String mAcademicId = "";
    private String mTitle;
    /**
     * Department id sent as "academic_id" and "xyid". An empty string means the placeholder entry
     * was chosen.
     */
    private String mMajor = "";
    /**
     * Class entities in the same order as bjList, shifted by one because bjList starts with a
     * placeholder.
     */
    private List<AcademicInfoModel> bjEntities;
    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;
    @BindView(R.id.tvClass)
    TextView tvClass;
    /**
     * Class id sent as "class_id". It is reset to an empty string whenever the department changes.
     */
    private String mClass = "";
    private SmartTable<LeaveSchoolReportModel> table;
    @BindView(R.id.tvLeaveType)
    TextView tvLeaveType;
    /**
     * Leave-type id sent as "schedule". An empty string stands for the placeholder entry.
     */
    private String mLeaveType = "";
    /**
     * One-based page number appended to the list URL. onClick increments it before a load-more
     * request, and requestList resets or rolls it back.
     */
    private int page = 1;

    /**
     * Rows from every page loaded since the last refresh. Load-more appends to it and a refresh
     * replaces it.
     */
    private List<LeaveSchoolListModel> listModels = new ArrayList<>();

    /**
     * Rebuilt from listModels on every setViews call and handed to the table.
     */
    private final List<LeaveSchoolReportModel> reportModels = new ArrayList<>();
    /**
     * Department entities in the same order as xyList, minus its placeholder at index 0.
     */
    private List<AcademicInfoModel> xyEntities;
    private LeaveInfoViewModel viewModel;
    private SharedPreferences preferences;
    /**
     * Dialog labels. Index 0 is a placeholder, so dialog position p maps to entity p - 1.
     */
    private final List<String> xyList = new ArrayList<>();
    private final List<String> bjList = new ArrayList<>();
    /**
     * Leave-type entities that back typeList, offset by one in the same way.
     */
    private List<Depart> scheduleListModels = new ArrayList<>();
    private final List<String> typeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_academic_report_list);
        ButterKnife.bind(this);
        table = findViewById(R.id.table);
        initConstants();
        initViews();

        // Both requests run asynchronously, and their callbacks may arrive in either order.
        getXY();
        getLeaveType();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        viewModel = new ViewModelProvider(this).get(LeaveInfoViewModel.class);
        mTitle = getIntent().getStringExtra("title");
        mAcademicId = getIntent().getStringExtra("type");
    }

    private void initViews() {
        headerTitle.setText("学生去向登记表");
        headerRight.setVisibility(View.GONE);
        headerRight.setText(R.string.base_export);

        // Stripes content rows by parity: row 0 gets the background color, row 1 white, row 2 the
        // background color again.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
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

    }

    /**
     * Shows the department list. A pick clears the class filter, reloads the class options for the
     * new department and refreshes page 1.
     */
    private void selectXyType() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.department_hint2)
                .items(xyList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvMajor.setText(text);
                    tvClass.setText("所有班级");
                    mClass = "";
                    // Emptying the class labels makes the class button show a hint instead of
                    // stale classes until getBj responds.
                    bjList.clear();

                    if (position == 0) {
                        mMajor = "";
                    } else {
                        try {
                            // Position 3 picks xyEntities.get(2). If the lookup throws, mMajor
                            // keeps its previous value.
                            mMajor = xyEntities.get(position - 1).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both calls read mMajor just set above. Neither waits for the other, so the
                    // list may refresh before the class options arrive.
                    getBj();
                    requestList(false);
                })
                .show();
    }

    /**
     * Shows the class list for the current department and refreshes page 1 with the chosen class
     * id.
     */
    private void selectBjType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvClass.setText(text);

                    if (position == 0) {
                        mClass = "";
                    } else {
                        try {
                            mClass = bjEntities.get(position - 1).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    requestList(false);
                })
                .show();
    }

    /**
     * Fetches the department list, rebuilds xyList with its placeholder, and preselects the
     * department matching mAcademicId.
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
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
                                     BaseTRes<List<AcademicInfoModel>> tRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                                     }.getType());
                                     xyEntities = tRes.getData();
                                     xyList.clear();
                                     xyList.add("全系部");
                                     boolean isChanged = false;
                                     for (AcademicInfoModel academicInfoModel : xyEntities) {
                                         // Several matches are possible in principle, and the last
                                         // one would win for both mMajor and the label.
                                         if (mAcademicId.equals(academicInfoModel.getId())) {
                                             isChanged = true;
                                             mMajor = academicInfoModel.getId();
                                             tvMajor.setText(academicInfoModel.getTitle());
                                         }
                                         xyList.add(academicInfoModel.getTitle());
                                     }
                                     // Without a match nothing is loaded here, so the table stays
                                     // empty until the user picks a filter or presses load-more.
                                     if (isChanged) {
                                         getBj();
                                         requestList(false);
                                     }

                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }

                             }
                         }
                );
    }

    /**
     * Fetches classes for mMajor (possibly empty) and rebuilds bjList with its placeholder. The
     * class button stays blocked until this succeeds.
     */
    private void getBj() {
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
                                     KLog.json(response);
                                     BaseTRes<List<AcademicInfoModel>> tRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                                     }.getType());
                                     bjEntities = tRes.getData();
                                     bjList.clear();
                                     bjList.add("所有班级");
                                     for (AcademicInfoModel academicInfoModel : bjEntities) {
                                         bjList.add(academicInfoModel.getTitle());
                                     }

                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }

                             }
                         }
                );
    }

    /**
     * Fetches leave types. The response is parsed as BaseApproveModel, not BaseTRes, and the names
     * fill typeList.
     */
    private void getLeaveType() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_schedule", JUtils.getToken(LeaveSchoolAcademicReportListActivity.this));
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
                                     BaseApproveModel<List<Depart>> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                                     }.getType());
                                     scheduleListModels = model.getData();
                                     typeList.clear();
                                     typeList.add("全类型");
                                     for (Depart scheduleListModel : scheduleListModels) {
                                         typeList.add(scheduleListModel.getName());
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }

                             }
                         }
                );
    }

    /**
     * Posts the three filter ids as form fields, with the page in the query string. isLoadMore
     * chooses between appending to listModels and replacing it.
     */
    void requestList(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "vacation_academic", JUtils.getToken(LeaveSchoolAcademicReportListActivity.this));
        KLog.d(url);
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(url + "&page=" + page);
        postFormBuilder.addParams("academic_id", mMajor);
        postFormBuilder.addParams("class_id", mClass);
        postFormBuilder.addParams("schedule", mLeaveType);
        postFormBuilder.build()
                .execute(new StringCallback() {


                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // Undoes the increment made by onClick before a load-more call,
                                 // so the next attempt asks for the same page again.
                                 if (isLoadMore && page > 1) {
                                     page--;
                                 }
                                 ToastUtils.show(R.string.base_network_request_error);
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     Gson gson = new Gson();
                                     BaseTRes<List<LeaveSchoolListModel>> resBase = gson.fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolListModel>>>() {
                                     }.getType());
                                     // Load-more with page 3 and an empty result steps page back
                                     // to 2 and shows a notice. Rows already loaded are kept.
                                     if (isLoadMore) {
                                         if (!EmptyUtil.isNullOrEmpty(resBase.getData())) {
                                             listModels.addAll(resBase.getData());
                                         } else {
                                             if (page > 1) {
                                                 page--;
                                             }
                                             ToastUtils.show("暂无更多数据");
                                         }
                                     } else {
                                         // A refresh always replaces the rows, and null data
                                         // leaves an empty list.
                                         listModels.clear();
                                         if (resBase.getData() != null) {
                                             listModels.addAll(resBase.getData());
                                         }
                                     }

                                     setViews();

                                 } catch (Exception e) {
                                     if (isLoadMore && page > 1) {
                                         page--;
                                     }
                                     e.printStackTrace();
                                 }

                             }
                         }
                );
    }

    /**
     * Converts every row in listModels into a report model and hands the full list to the table,
     * not just the newest page.
     */
    private void setViews() {
        try {
            reportModels.clear();
            for (LeaveSchoolListModel listModel : listModels) {
                reportModels.add(listModel.turn2ReportModel());
            }
            if (!EmptyUtil.isNullOrEmpty(reportModels)) {
                table.setData(reportModels);
            } else {
                // With nothing to show, an existing table's rows are cleared and redrawn first, so
                // old rows from an earlier filter disappear.
                if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                    table.getTableData().getT().clear();
                    table.notifyDataChanged();
                    table.setData(reportModels);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startExport() {
        ToolUtils.showPostingDialog(mContext);
        ToolUtils.dismissPostingDialog();
    }

    /**
     * One handler for all clickable views. The ViewBinding class routes each listener here.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.llTimeSelect, R.id.llMajorSelect, R.id.llClassSelect, R.id.fabLoadMore, R.id.rlTypeSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.header_right:
                // Export only runs when ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2()) {
                    startExport();
                }
                break;
            case R.id.llTimeSelect:
                //时间选择
                TimeSelectBottomSheetFragment.getNewInstance("1").show(getSupportFragmentManager(), "InputTextBottomSheet");
                break;
            case R.id.llMajorSelect:
                //系部
                selectXyType();
                break;
            case R.id.llClassSelect:
                //班级
                if (EmptyUtil.isNullOrEmpty(bjList)) {
                    ToastUtils.show("请先选择系部");
                } else {
                    selectBjType();
                }
                break;
            case R.id.rlTypeSelect:
                if (ToolUtils.isFastClick2()) {
                    // Leave-type picker. Position p maps to scheduleListModels.get(p - 1), and any
                    // choice refreshes page 1.
                    new MaterialDialog.Builder(mContext)
                            .title("请选择去向类型")
                            .items(typeList)
                            .itemsCallback((dialog, itemView, position, text) -> {
                                tvLeaveType.setText(text);
                                if (position == 0) {
                                    mLeaveType = "";
                                } else {
                                    try {
                                        mLeaveType = scheduleListModels.get(position - 1).getId();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                requestList(false);
                            })
                            .show();
                }
                break;

            case R.id.fabLoadMore:
                //加载更多
                if (ToolUtils.isFastClick2()) {
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    // With no rows loaded yet the first page is fetched. Otherwise page 1 becomes
                    // 2 before requestList(true), and requestList undoes the step if the load
                    // fails or comes back empty.
                    if (listModels.isEmpty()) {
                        requestList(false);
                    } else {
                        page++;
                        requestList(true);
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }
}
