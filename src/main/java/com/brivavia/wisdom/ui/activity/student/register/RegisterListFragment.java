/*
 * Shows registration records in a striped SmartTable, filtered by class and loaded page by page.
 * Once the view exists, the role type picks how the class picker list is loaded. A role type of 1
 * or less loads the user's own classes. Higher roles first load their academic, keeping its id in
 * mMajor, and then that academic's classes. Each onResume, class choice or load-more click calls
 * requestList, which posts the page number and any non-empty filters. It then replaces or extends
 * listModels, and setViews rebuilds the table rows from the whole accumulated list.
 */
package com.brivavia.wisdom.ui.activity.student.register;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.RegisterStudentListModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;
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

public class RegisterListFragment extends Fragment {

    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    @BindView(R.id.tvClass)
    TextView tvClass;
    private Context mContext;
    private SharedPreferences preferences;

    /**
     * Empty means no academic_id is sent; only getXY ever sets it.
     */
    private String mMajor = "";
    /**
     * Empty means all classes; it is set from the class picker.
     */
    private String mClass = "";
    /**
     * Starts at 1. A fresh request resets it to 1, load-more raises it first, and a failed
     * load-more lowers it again.
     */
    private int page = 1;

    /**
     * Position i here matches position i + 1 in bjList, because bjList starts with the "所有班级"
     * entry.
     */
    private List<AcademicInfoModel> bjEntities;
    /**
     * Holds every row loaded so far across pages; setViews always reads the whole list.
     */
    private List<RegisterStudentListModel.RegisterModel> listModels = new ArrayList<>();
    private final List<RegisterStudentListModel.RegisterFormModel> reportModels = new ArrayList<>();///表格数据列表
    private final List<String> bjList = new ArrayList<>();///班级数据

    private LeaveSchoolViewModel viewModel;
    private SmartTable<RegisterStudentListModel.RegisterFormModel> table;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_leave_school_undo_student, container, false);
        ButterKnife.bind(this, view);
        table = view.findViewById(R.id.table);
        viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();

        // This choice decides whether mMajor is ever filled: only the getXY path sets it.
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
        // Rows 0, 2, 4 and so on get the background colour and odd rows get white, which stripes
        // the table.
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
        // The first-page button is hidden, and its click only runs the fast-click check.
        fabFirst.setVisibility(View.GONE);
    }

    private void selectBjType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, view, which, text) -> {
                    tvClass.setText(text);
                    // Index 0 is the "所有班级" entry and clears the filter. Any other index n maps to
                    // bjEntities.get(n - 1); for example, picking the third item (which = 2) uses
                    // bjEntities.get(1).
                    if (which == 0) {
                        mClass = "";
                    } else {
                        try {
                            // If bjEntities does not line up with the picked index, the exception
                            // is printed and mClass keeps its old value, but the request still
                            // runs.
                            mClass = bjEntities.get(which - 1).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A new class choice restarts from page 1 and replaces all loaded rows.
                    requestList(false);
                })
                .show();
    }


    @OnClick({R.id.fabLoadMore, R.id.fabFirst, R.id.llClassSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabFirst:
                ToolUtils.isFastClickAction(view.getId());
                break;
            case R.id.fabLoadMore:
                // The page is raised before the request, and onError lowers it again if the
                // request fails.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    page++;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    requestList(true);
                }
                break;
            case R.id.llClassSelect:
                // The picker only opens once a class list response has filled bjList.
                if (!EmptyUtil.isNullOrEmpty(bjList)) {
                    selectBjType();
                }
                break;
        }
    }


    /**
     * 获取学院
     */
    private void getXY() {
        // Loads the academic first; its id must be in mMajor before getBj runs, because getBj
        // sends it as xyid.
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
                            BaseTRes<AcademicInfoModel> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());
                            // A missing data object throws here; the catch then shows the server
                            // error, and the class list is never requested.
                            mMajor = res.getData().getId();
                            getBj();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });

    }

    /**
     * 获取班级数据
     */
    private void getBj() {
        final String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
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
                            BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = res.getData();
                            // bjList is rebuilt from scratch on each response so repeated loads do
                            // not duplicate entries in the picker.
                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel entity : bjEntities) {
                                bjList.add(entity.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same parsing as getBj, but no academic id is sent or stored, so mMajor stays empty on this
     * path.
     */
    private void getMyBj() {
        // 班级列表
        final String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(mContext));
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
                            BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = res.getData();
                            bjList.clear();
                            bjList.add("所有班级");
                            for (AcademicInfoModel entity : bjEntities) {
                                bjList.add(entity.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 注册列表请求
     *
     * @param isLoadMore 是否加载更多
     */
    void requestList(final boolean isLoadMore) {
        // A fresh load goes back to page 1, while load-more keeps the page onClick already raised.
        if (!isLoadMore) {
            page = 1;
        }
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "term_reg_academic", JUtils.getToken(mContext));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url + "&page=" + page);
        if (!EmptyUtil.isNullOrEmpty(mMajor)) {
            builder.addParams("academic_id", mMajor);
        }
        if (!EmptyUtil.isNullOrEmpty(mClass)) {
            builder.addParams("class_id", mClass);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isLoadMore) {
                    // The increment is undone so the next load-more asks for the same page again;
                    // for example, page 2 raised to 3 fails and returns to 2.
                    page--;
                }
                ToastUtils.show(R.string.base_network_request_error);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseTRes<List<RegisterStudentListModel.RegisterModel>> baseRes = new Gson().fromJson(response, new TypeToken<BaseTRes<List<RegisterStudentListModel.RegisterModel>>>() {
                    }.getType());

                    final List<RegisterStudentListModel.RegisterModel> beans = new ArrayList<>();
                    // A null data field counts as an empty page.
                    if (baseRes.getData() != null) {
                        beans.addAll(baseRes.getData());
                    }

                    // Load-more appends new rows. An empty page only shows a toast and leaves page
                    // raised, so after an empty page 3 the next click asks for page 4.
                    if (isLoadMore) {
                        if (!EmptyUtil.isNullOrEmpty(beans)) {
                            listModels.addAll(beans);
                        } else {
                            ToastUtils.show("暂无更多数据");
                        }
                    } else {
                        // A fresh load replaces every earlier row with this response.
                        listModels.clear();
                        listModels.addAll(beans);
                    }
                    setViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setViews() {
        try {
            // The form rows are rebuilt in full from listModels each time, so load-more redraws
            // every loaded row.
            reportModels.clear();
            for (RegisterStudentListModel.RegisterModel model : listModels) {
                reportModels.add(model.turn2FormModel());
            }

            if (!EmptyUtil.isNullOrEmpty(reportModels)) {
                table.setData(reportModels);
            } else {
                // With no rows, the table is only reset if it already holds data: its row list is
                // cleared, the empty list is set, and a redraw is requested.
                if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                    table.getTableData().getT().clear();
                    table.setData(reportModels);
                    table.notifyDataChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 with the current filters, which drops any pages added by
        // load-more.
        requestList(false);
    }


}
