/*
 * Shows a paged, selectable table of students returned by the return_undo endpoint, lets the user
 * filter it through a picker and tick rows to pass on for batch filing. On create, one request
 * fills the picker lists while getFormData loads page 1 in parallel. getMyBj makes that request
 * when JUtils.getDepartRoleType is 1 or below; otherwise getXY runs and chains into getBj with the
 * id it receives. Every data response lands in reportModels, and setViews rebuilds the table from
 * it, including a Boolean check column whose per-row values drive select-all, checkSelect and
 * getIdsFromSelect. The joined ids of ticked rows start ReturnSchoolMultiAddActivity, and an OK
 * result from it reloads page 1.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.draw.ImageResDrawFormat;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.listener.OnColumnItemClickListener;
import com.bin.david.form.utils.DensityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolUndoStudentMultiModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Description：返校备案未填报
 */
public class ReturnSchoolUndoMultiListActivity extends BaseActivity {

    //region Widget
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;
    @BindView(R.id.tvClass)
    TextView tvClass;
    /**
     * Obtained in onCreate with findViewById rather than a binding annotation, so it can only be
     * used after setContentView has run.
     */
    private SmartTable<LeaveSchoolUndoStudentMultiModel> table;
    //endregion

    //region CONSTANT
    private SharedPreferences preferences;
    /**
     * mMajor is the id taken from get_my_academic and sent as xyid by getBj. mClass is the
     * class_id filter sent with each data request; an empty string stands for the picker's first
     * entry.
     */
    private String mMajor = "", mClass = "";
    /**
     * Next page number to request. Fresh loads reset it to 1, the load-more button raises it, and
     * a failed load-more request lowers it again.
     */
    private int page = 1;
    //endregion

    //region DATA

    private List<AcademicInfoModel> bjEntities;
    /**
     * Rows behind the table, in display order. Index i here matches index i of checkColumn's data,
     * and getIdsFromSelect relies on that match.
     */
    private final List<LeaveSchoolUndoStudentMultiModel> reportModels = new ArrayList<>();
    /**
     * Titles for the picker: a fixed leading item followed by one title per bjEntities element, so
     * picker position p maps to bjEntities index p - 1.
     */
    private final List<String> bjList = new ArrayList<>();
    //endregion

    //region FLAG
    private boolean isSelectAll = false;
    //endregion

    //region TABLE

    Column<Boolean> checkColumn;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_undo_list);
        ButterKnife.bind(this);
        table = findViewById(R.id.table);

        initConstants();
        initViews();
        // Both branches fill bjList asynchronously, and the picker does not open until one of them
        // succeeds.
        if (JUtils.getDepartRoleType(mContext) <= 1) {
            getMyBj();
        } else {
            getXY();
        }
        // Runs without waiting for the picker lists, so the first load is made while mClass is
        // still empty.
        getFormData(false);
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
    }

    private void initViews() {
        headerTitle.setText("学生返校未填报表");
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText(R.string.base_select_all);
        // Stripes the rows: even row indexes get the background color and odd ones white, e.g.
        // rows 0 and 2 are tinted and row 1 is white.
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
        btnApprove.setText("批量添加返校备案");
    }

    private void getXY() {
        // Stores the returned model's id in mMajor before calling getBj, so getBj always sends the
        // id from this response. A parse failure or missing data is only logged, and getBj is then
        // never reached.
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
                            BaseTRes<AcademicInfoModel> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());
                            mMajor = result.getData().getId();
                            getBj();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getBj() {
        // Sends mMajor as xyid; it is called only from getXY, after mMajor has been set.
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
                            BaseTRes<List<AcademicInfoModel>> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = result.getData();
                            // Clearing first keeps the list from growing if the request repeats.
                            // The fixed first item is the entry that selectBjType maps to an empty
                            // mClass.
                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel bj : bjEntities) {
                                bjList.add(bj.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getMyBj() {
        // Parses and builds the lists the same way as getBj, but this endpoint takes no id
        // parameter.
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
                            BaseTRes<List<AcademicInfoModel>> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = result.getData();
                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel bj : bjEntities) {
                                bjList.add(bj.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * With isLoadMore false, it resets page to 1 and replaces all rows. With true, it appends the
     * page the caller has already chosen.
     */
    private void getFormData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }

        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_undo", JUtils.getToken(mContext));
        KLog.d(url);
        // Snapshot of the filter and page this request was sent with, so the callbacks can tell
        // whether the user changed either while the request was in flight.
        final String requestClass = mClass;
        final int requestPage = page;
        GetBuilder request = OkHttpUtils.get()
                .url(url);
        request.addParams("page", String.valueOf(page));
        request.addParams("class_id", mClass);
        request.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Lowers page only when nothing has moved on since the request. For
                        // example, if load-more for page 3 fails while page is still 3 and the
                        // filter is unchanged, page becomes 2 and the next press asks for page 3
                        // again.
                        if (isLoadMore && page == requestPage && requestClass.equals(mClass)) {
                            page = requestPage - 1;
                        }
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseTRes<List<LeaveSchoolUndoStudentMultiModel>> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolUndoStudentMultiModel>>>() {
                            }.getType());
                            if (isLoadMore) {
                                // A reply for a filter the user has since left is dropped, so rows
                                // from two filters never mix.
                                if (!requestClass.equals(mClass)) {
                                    return;
                                }
                                // An empty page adds nothing and leaves page where it is.
                                if (!EmptyUtil.isNullOrEmpty(result.getData())) {
                                    reportModels.addAll(result.getData());
                                } else {
                                    ToastUtils.show("暂无更多数据");
                                }
                            } else {
                                // Fresh loads replace the rows; a null data field leaves the table
                                // empty.
                                reportModels.clear();
                                if (result.getData() != null) {
                                    reportModels.addAll(result.getData());
                                }
                            }
                            // Rebuilds the table from reportModels. The check column is created
                            // anew and reads each row's isCheck field.
                            setViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Counts ticked rows and updates the header toggle only at the two extremes: zero ticks shows
     * select-all, all ticked shows cancel. A partial count leaves isSelectAll as it was. For
     * example, with 4 rows all ticked and then one cleared, the header still reads cancel, and
     * pressing it clears the remaining 3.
     */
    private void checkSelect() {
        try {
            int count = 0;
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    count++;
                }
            }
            if (count == 0) {
                isSelectAll = false;
                headerRight.setText(R.string.base_select_all);
            } else if (count == checkColumn.getDatas().size()) {
                isSelectAll = true;
                headerRight.setText(R.string.cancel);
            }
            KLog.d("已选：" + count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region SELECT
    private void selectBjType() {
        // Lists bjList. Choosing position 0 clears the filter and position p picks bjEntities[p -
        // 1]. Page 1 is reloaded either way; if the lookup throws, mClass keeps its previous value
        // but the reload still runs.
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
                    getFormData(false);
                })
                .show();
    }
    //endregion

    private void setViews() {
        try {
            // Reset because the rebuilt table starts from fresh check data.
            isSelectAll = false;
            headerRight.setText(R.string.base_select_all);
            Column<String> name = new Column<>("姓名", "realname");
            Column<String> no = new Column<>("学号", "xh");
            Column<String> classBj = new Column<>("班级", "datumClass");
            Column<String> academic = new Column<>("系部", "academic");
            Column<String> personId = new Column<>("人员编号", "id");

            // The checkbox icon is 15 dp square, converted to pixels for this screen.
            int size = DensityUtils.dp2px(this, 15);
            checkColumn =
                    new Column<>("勾选", "isCheck", new ImageResDrawFormat<Boolean>(size, size) {
                        @Override
                        protected Context getContext() {
                            return mContext;
                        }

                        @Override
                        protected int getResourceID(Boolean checked, String value, int position) {
                            if (checked) {
                                return R.drawable.checkbox_checked;
                            } else {
                                return 0;
                            }
                        }
                    });
            checkColumn.setFixed(true);

            // Flips the tick on the tapped row, redraws the table, then lets checkSelect update
            // the header.
            OnColumnItemClickListener<Boolean> onCheckClick = new OnColumnItemClickListener<Boolean>() {
                @Override
                public void onClick(Column<Boolean> column, String value, Boolean checked, int position) {
                    if (checkColumn.getDatas().get(position)) {
                        checkColumn.getDatas().set(position, false);
                    } else {
                        checkColumn.getDatas().set(position, true);
                    }
                    table.refreshDrawableState();
                    table.invalidate();
                    checkSelect();
                }
            };

            // Tapping any text cell toggles the tick on the same row, so the whole row acts as the
            // checkbox.
            OnColumnItemClickListener<String> onTextClick = new OnColumnItemClickListener<String>() {
                @Override
                public void onClick(Column<String> column, String value, String data, int position) {
                    if (checkColumn.getDatas().get(position)) {
                        checkColumn.getDatas().set(position, false);
                    } else {
                        checkColumn.getDatas().set(position, true);
                    }
                    table.refreshDrawableState();
                    table.invalidate();
                    checkSelect();
                }
            };

            checkColumn.setOnColumnItemClickListener(onCheckClick);

            name.setOnColumnItemClickListener(onTextClick);
            no.setOnColumnItemClickListener(onTextClick);
            classBj.setOnColumnItemClickListener(onTextClick);
            academic.setOnColumnItemClickListener(onTextClick);
            personId.setOnColumnItemClickListener(onTextClick);

            // The argument order sets the display order, with the check column first.
            TableData<LeaveSchoolUndoStudentMultiModel> tableData = new TableData<>("未返校备案学生统计", reportModels, checkColumn, name, no, classBj, academic, personId);
            table.setTableData(tableData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the ids of ticked rows with commas, reading each id from the same index in
     * reportModels. For example, rows 0 and 2 ticked with ids 12 and 15 give "12,15". Returns an
     * empty string when nothing is ticked or when checkColumn does not exist yet, since the
     * exception is caught.
     */
    private String getIdsFromSelect() {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                if (checkColumn.getDatas().get(i)) {
                    sb.append(reportModels.get(i).getId()).append(",");
                }
            }
            // Drops the trailing comma the loop leaves behind.
            if (!EmptyUtil.isNullOrEmpty(sb.toString())) {
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    //region ButtonClick
    @OnClick({R.id.header_back, R.id.llClassSelect,
            R.id.header_right,
            R.id.base_approve_btn,
            R.id.fabLoadMore})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                try {
                    // Ticks or clears every row and flips the header label. It acts on whatever
                    // isSelectAll last recorded, not on a fresh count of ticks.
                    if (isSelectAll) {
                        isSelectAll = false;
                        headerRight.setText(R.string.base_select_all);
                        for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                            checkColumn.getDatas().set(i, false);
                        }
                    } else {
                        isSelectAll = true;
                        headerRight.setText(R.string.cancel);
                        for (int i = 0; i < checkColumn.getDatas().size(); i++) {
                            checkColumn.getDatas().set(i, true);
                        }
                    }
                    table.refreshDrawableState();
                    table.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llClassSelect:
                // Does nothing until a picker list has loaded.
                if (!EmptyUtil.isNullOrEmpty(bjList)) {
                    selectBjType();
                }
                break;
            case R.id.base_approve_btn:
                // Acts only when ToolUtils.isFastClick2() returns true.
                if (ToolUtils.isFastClick2()) {
                    String ids = getIdsFromSelect();
                    if (!EmptyUtil.isNullOrEmpty(ids)) {
                        // Launched through activityLauncher, so an OK result from the add screen
                        // reloads page 1.
                        activityLauncher.launch(new Intent(mContext, ReturnSchoolMultiAddActivity.class)
                                .putExtra("EP_ID", ids));
                    } else {
                        ToastUtils.show(R.string.base_select_none_hint);
                    }
                }
                break;
            case R.id.fabLoadMore:
                if (ToolUtils.isFastClick2()) {
                    // page is raised before the request; getFormData(true) sends it, and its error
                    // path lowers it again.
                    page++;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    getFormData(true);
                }
                break;
        }
    }

    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * AndroidX result API requires. Any result other than RESULT_OK leaves the list as it is.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        getFormData(false);
    });
}
