/*
 * Shows a paged table of student rows from the "undo_list" endpoint of the vacation-stat API,
 * filtered by an optional class id. Once the view exists, one of two request chains fills the
 * class picker: the user's own classes directly, or the user's academy first and then that
 * academy's classes. onResume reloads page 1, the load-more button appends the next page to
 * listModels, and picking a class reloads page 1 with the new filter. The network callbacks update
 * the shared fields page, mClass, bjList, bjEntities and listModels, and setViews pushes
 * listModels into the SmartTable.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.LeaveSchoolUndoStudentModel;
import com.brivavia.wisdom.cons.ApiService;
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

public class LeaveSchoolUndoListFragment extends Fragment {

    /**
     * Labels for the class picker dialog: index 0 is the "all classes" entry and index i+1 holds
     * the title of bjEntities[i], so the two lists stay offset by one.
     */
    private final List<String> bjList = new ArrayList<>();
    @BindView(R.id.fabLoadMore)
    com.google.android.material.floatingactionbutton.FloatingActionButton fabLoadMore;
    @BindView(R.id.fabFirst)
    com.google.android.material.floatingactionbutton.FloatingActionButton fabFirst;
    @BindView(R.id.tvClass)
    TextView tvClass;

    private SmartTable<LeaveSchoolUndoStudentModel> table;
    private Context context;
    private SharedPreferences preferences;
    /**
     * Academy id from the get_my_academic response, sent as xyid when loading that academy's
     * classes; it stays empty until that response arrives.
     */
    private String mMajor = "";
    /**
     * Sent as class_id; the empty string means no class filter, which is the state at start and
     * after choosing the first dialog item.
     */
    private String mClass = "";
    private List<AcademicInfoModel> bjEntities;
    /**
     * 1-based number of the last requested page; load-more increments it before requesting, and a
     * failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Rows loaded so far across all pages; a page-1 load clears it and a load-more appends to it.
     */
    private List<LeaveSchoolUndoStudentModel> listModels = new ArrayList<>();

    public static LeaveSchoolUndoListFragment newInstance() {
        LeaveSchoolUndoListFragment fragment = new LeaveSchoolUndoListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_leave_school_undo_student, container, false);
        ButterKnife.bind(this, rootView);
        // The table has no @BindView field, so it is looked up by id after inflation.
        table = rootView.findViewById(R.id.table);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because the class-list requests below read context for the
        // role and token.
        initConstants();
        initViews();
        // Lower role types load their own classes; others load the classes of their academy
        if (JUtils.getDepartRoleType(context) <= 1) {
            getMyBj();
        } else getXY();

    }

    private void initConstants() {
        context = requireContext();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        // Alternating row colours: an even row index gets the background colour and an odd one
        // gets white.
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
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);
    }

    /**
     * With isLoadMore false, this resets to page 1 and the result replaces listModels. With true,
     * it uses the page the caller already advanced, and the result is appended.
     */
    private void getFormData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }

        final String requestUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "undo_list", JUtils.getToken(context));
        KLog.d(requestUrl);

        GetBuilder getBuilder = OkHttpUtils
                .get()
                .url(requestUrl);
        getBuilder.addParams("page", String.valueOf(page));
        getBuilder.addParams("class_id", mClass);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The load-more click incremented page before this request, so a failure undoes it
                // and the next attempt asks for the same page: a failed page 3 goes back to 2. The
                // page > 1 guard keeps it at 1 or above.
                if (isLoadMore && page > 1) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);

                    // The response is parsed as a BaseTRes wrapping a list. A parse failure or a
                    // null wrapper throws into the catch below, and the table keeps its previous
                    // rows.
                    BaseTRes<List<LeaveSchoolUndoStudentModel>> studentModelList = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolUndoStudentModel>>>() {
                    }.getType());

                    // On load-more, a null or empty data list leaves listModels unchanged and
                    // shows a "no more data" toast. On a page-1 load, null data leaves the list
                    // empty.
                    if (isLoadMore) {
                        if (!EmptyUtil.isNullOrEmpty(studentModelList.getData())) {
                            listModels.addAll(studentModelList.getData());
                        } else {
                            ToastUtils.show("暂无更多数据");
                        }
                    } else {
                        listModels.clear();
                        if (studentModelList.getData() != null) {
                            listModels.addAll(studentModelList.getData());
                        }
                    }

                    // The whole accumulated list is passed each time, so the table is re-set with
                    // every loaded row, not just the new page.
                    setViews(listModels);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * A non-empty list replaces the table data. An empty list acts only if the table already holds
     * data: its row list is cleared and redrawn so stale rows disappear. If the table never had
     * data, nothing happens.
     */
    private void setViews(List<LeaveSchoolUndoStudentModel> infoModels) {
        try {
            if (!EmptyUtil.isNullOrEmpty(infoModels)) {
                table.setData(infoModels);
            } else {
                if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                    table.getTableData().getT().clear();
                    table.notifyDataChanged();
                    table.setData(infoModels);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item 0 clears the class filter and item n selects bjEntities[n-1], so choosing the third
     * label uses bjEntities[1]. If that lookup throws, mClass keeps its previous value, but each
     * choice still reloads from page 1.
     */
    private void selectBjType() {
        new MaterialDialog.Builder(context)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, view, which, text) -> {
                    tvClass.setText(text);

                    if (which == 0) {
                        mClass = "";
                    } else {
                        try {
                            mClass = bjEntities.get(which - 1).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    reloadAllData();
                }).show();
    }

    /**
     * First step of the academy chain: fetches the user's academy, stores its id in mMajor, then
     * calls getBj, which needs that id. Null data throws into the catch, so getBj is not called.
     */
    private void getXY() {

        final String departName = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));

        KLog.d(departName);

        OkHttpUtils
                .get()
                .url(departName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<AcademicInfoModel> departmentModelList = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());
                            mMajor = departmentModelList.getData().getId();
                            getBj();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the classes of academy mMajor and rebuilds bjList from them; bjEntities keeps the
     * models so a dialog index maps back to a class id. Null data makes the loop throw after
     * bjList has already been reset to just the "all classes" entry.
     */
    private void getBj() {

        final String requestUrl = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(context));
        KLog.d(requestUrl);

        OkHttpUtils
                .get()
                .addParams("xyid", mMajor)
                .url(requestUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<AcademicInfoModel>> classModelList = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = classModelList.getData();

                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel model : bjEntities) {
                                bjList.add(model.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same rebuild as getBj, but no academy id is sent; the request carries only the token.
     */
    private void getMyBj() {

        final String requestUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(context));
        KLog.d(requestUrl);

        OkHttpUtils
                .get()
                .url(requestUrl)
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
                            BaseTRes<List<AcademicInfoModel>> classModelList = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = classModelList.getData();

                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel model : bjEntities) {
                                bjList.add(model.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void reloadAllData() {
        getFormData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first. Returning from the multi-list activity
        // therefore resets to page 1 with the current class filter and drops pages added by
        // load-more.
        reloadAllData();
    }

    @OnClick({R.id.fabLoadMore, R.id.fabFirst, R.id.llClassSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                // Each action runs only when ToolUtils.isFastClick2 returns true.
                if (ToolUtils.isFastClick2()) {
                    context.startActivity(new Intent(context, LeaveSchoolUndoMultiListActivity.class));
                }
                break;

            case R.id.fabLoadMore:
                if (ToolUtils.isFastClick2()) {
                    // page is advanced here, before the request; getFormData(true) reads it, and
                    // its onError rolls it back.
                    page++;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    getFormData(true);
                }
                break;
            case R.id.llClassSelect:
                // The picker opens only after a class-list response has filled bjList; before
                // that, the tap does nothing.
                if (!EmptyUtil.isNullOrEmpty(bjList)) selectBjType();
                break;
        }
    }
}
