/*
 * Shows a paged table of students who have not registered for the term, optionally filtered to one
 * class. When the view is created it loads the class picker list by one of two paths, chosen by
 * the user's department role: a direct class lookup, or an academic lookup whose id then fetches
 * the classes. Each resume reloads page 1 of the table, the load-more button appends the next page
 * to listModels, and picking a class resets to page 1 with that class id. The fields page, mClass
 * and listModels carry state between the request callbacks and the click handlers.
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

/**
 * description:学期未注册名单统计页面
 */

public class RegisterUndoListFragment extends Fragment {

    /**
     * Bound together with fabFirst and tvClass by ButterKnife.bind in onCreateView, and clicks on
     * the bound views arrive at onClick.
     */
    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;
    @BindView(R.id.tvClass)
    TextView tvClass;


    /**
     * Not a ButterKnife binding: it is looked up by id in onCreateView right after binding, so it
     * is set before onViewCreated configures it.
     */
    private SmartTable<LeaveSchoolUndoStudentModel> table;
    private SharedPreferences preferences;
    private Context mContext;

    /**
     * Picker labels, where index 0 is the all-classes entry and index i+1 is the title of
     * bjEntities entry i, so the two lists stay offset by one.
     */
    private final List<String> bjList = new ArrayList<>();
    /**
     * Class entries from whichever lookup finished last, and null until a lookup succeeds.
     */
    private List<AcademicInfoModel> bjEntities;
    /**
     * Id from the academic lookup, sent as the xyid parameter when fetching classes.
     */
    private String mMajor = "";
    /**
     * Class id sent as class_id; an empty string is the all-classes choice.
     */
    private String mClass ="";
    /**
     * Number of the last requested page, starting at 1.
     */
    private int page = 1;
    /**
     * Rows gathered across pages: a reload clears it and load-more appends to it.
     */
    private List<LeaveSchoolUndoStudentModel> listModels = new ArrayList<>();


    public RegisterUndoListFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle stays empty, and the fragment reads nothing from it.
     */
    public static RegisterUndoListFragment newInstance() {
        RegisterUndoListFragment fragment = new RegisterUndoListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_leave_school_undo_student, container, false);
        ButterKnife.bind(this, root);
        table = (SmartTable<LeaveSchoolUndoStudentModel>) root.findViewById(R.id.table);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        // Role type 1 or lower gets its classes directly, while higher role types first fetch an
        // academic id and then the classes under it. Both paths fill bjList, which the class
        // picker needs before it opens.
        if (JUtils.getDepartRoleType(mContext) <= 1) {
            getMyBj();
        } else {
            getXY();
        }

    }


    /**
     * Must run before any request, because every request reads the token through mContext.
     */
    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        // Stripes the content rows: even row indices (0, 2, 4…) get the background color and odd
        // ones get white.
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                }
                return ColorUtils.getColor(R.color.white);
            }
        });
        table.getConfig().setHorizontalPadding(30);
        table.getConfig().setVerticalPadding(30);
        table.getConfig().setShowXSequence(false);
        table.getConfig().setFixedYSequence(true);
        table.getConfig().getTableTitleStyle().setTextSize(45);
        table.setZoom(false);
        // The jump-to-first button stays hidden, so paging moves only forward through fabLoadMore.
        fabFirst.setVisibility(View.GONE);
    }


    /**
     * Requests one page of unregistered students for mClass. With isLoadMore false it resets page
     * to 1 and replaces listModels; with true it uses the page already advanced by onClick and
     * appends to listModels. Either way the table is redrawn from listModels.
     */
    private void getFormData(final boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "term_reg_undo", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.addParams("page", String.valueOf(page));
        builder.addParams("class_id", mClass);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The caller increments page before a load-more request, so a failed request steps
                // it back: page 2 becomes 3 on click, then 2 again on error, so the next click
                // asks for 3 again.
                if (isLoadMore) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(@NonNull String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<LeaveSchoolUndoStudentModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveSchoolUndoStudentModel>>>() {
                    }.getType());
                    if (isLoadMore) {
                        // An empty page leaves the existing rows in place and only shows a toast.
                        if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                            listModels.addAll(baseTRes.getData());
                        } else {
                            ToastUtils.show("暂无更多数据");
                        }
                    } else {
                        // On reload, null data counts as an empty result, so the previous rows are
                        // cleared.
                        listModels.clear();
                        if (baseTRes.getData() != null) {
                            listModels.addAll(baseTRes.getData());
                        }
                    }
                    setViews(listModels);
                } catch (Exception e) {
                    // A parse failure is only logged, and the table keeps what it showed before.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * A non-empty list replaces the table's data. An empty list clears the rows the table already
     * holds and keeps its title; if the table never received data, nothing changes.
     */
    private void setViews(List<LeaveSchoolUndoStudentModel> listModels) {
        try {
            if (!EmptyUtil.isNullOrEmpty(listModels)) {
                table.setData(listModels);
                table.getTableData().setTableName("学期未注册统计表");
            } else {
                if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                    table.getTableData().getT().clear();
                    table.getTableData().setTableName("学期未注册统计表");
                    table.notifyDataChanged();
                    table.setData(listModels);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog shows bjList, and because index 0 is the all-classes entry, picked position p
     * maps to bjEntities entry p - 1; position 3, for example, selects entry 2. Any choice reloads
     * from page 1.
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
                    reloadAllData();
                })
                .show();
    }


    /**
     * Fetches the user's academic record, stores its id in mMajor, and only then calls getBj,
     * which depends on that id.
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
            public void onResponse(@NonNull String response, int id) {
                try {
                    BaseTRes<AcademicInfoModel> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    // A null data object throws here and lands in the catch, which shows the
                    // server error toast and skips getBj.
                    mMajor = baseTRes.getData().getId();
                    getBj();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * Loads the classes under mMajor into bjEntities and rebuilds bjList with the all-classes
     * entry first.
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
            public void onResponse(@NonNull String response, int id) {
                try {
                    BaseTRes<List<AcademicInfoModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    bjEntities = baseTRes.getData();
                    // Cleared before refilling so that repeated lookups do not duplicate labels.
                    bjList.clear();
                    bjList.add("所有班级");
                    for (AcademicInfoModel bjEntity : bjEntities) {
                        bjList.add(bjEntity.getTitle());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds the list the same way as getBj, but asks for the user's own classes without an
     * academic id.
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
            public void onResponse(@NonNull String response, int id) {
                try {
                    KLog.json(response);
                    BaseTRes<List<AcademicInfoModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    bjEntities = baseTRes.getData();
                    bjList.clear();
                    bjList.add("所有班级");
                    for (AcademicInfoModel bjEntity : bjEntities) {
                        bjList.add(bjEntity.getTitle());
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

    /**
     * Runs after onViewCreated, so the first table load and the class lookup start close together.
     * Every later resume reloads page 1 and drops any appended pages.
     */
    @Override
    public void onResume() {
        super.onResume();
        reloadAllData();
    }

    @OnClick({R.id.fabLoadMore, R.id.fabFirst, R.id.llClassSelect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabLoadMore:
                // The page advances only when isFastClick2 returns true, and page is incremented
                // before the request so that getFormData sends the new number.
                if (ToolUtils.isFastClick2()) {
                    page++;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    getFormData(true);
                }
                break;
            case R.id.fabFirst:
                ToolUtils.isFastClick2();
                break;
            case R.id.llClassSelect:
                // The picker opens only after a class lookup has filled bjList.
                if (!EmptyUtil.isNullOrEmpty(bjList)) {
                    selectBjType();
                }
                break;
            default:
                break;
        }
    }
}
