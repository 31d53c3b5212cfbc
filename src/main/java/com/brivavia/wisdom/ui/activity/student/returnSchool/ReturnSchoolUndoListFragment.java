/*
 * Shows a paged table of students whose return to school is still outstanding, filtered by class.
 * When the view is created, the role type picks how the class list is loaded. A type of 1 or lower
 * loads the user's own classes. A higher type first fetches the user's academic unit id and then
 * that unit's classes. Each resume and each class choice reloads page 1 through getFormData, while
 * the load-more button appends the next page to listModels. The page counter, the selected class
 * id and the accumulated rows are state shared by the callbacks, and every path redraws the table
 * from listModels.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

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

public class ReturnSchoolUndoListFragment extends Fragment {


    /**
     * Set in initConstants during onViewCreated, so it is not set before the view has been
     * created.
     */
    private Context mContext;
    private SharedPreferences preferences;

    /**
     * Looked up with findViewById in onCreateView rather than bound; setViews swaps its data.
     */
    private SmartTable<LeaveSchoolUndoStudentModel> table;
    @BindView(R.id.fabLoadMore)
    FloatingActionButton fabLoadMore;
    @BindView(R.id.fabFirst)
    FloatingActionButton fabFirst;


    @BindView(R.id.tvClass)
    TextView tvClass;


    /**
     * Class records from the last class-list response; entry i here matches entry i + 1 in bjList,
     * because bjList starts with the all-classes label.
     */
    private List<AcademicInfoModel> bjEntities;
    private final List<String> bjList = new ArrayList<>();


    /**
     * Academic unit id from get_my_academic, sent as xyid when loading classes; it stays empty on
     * the role path that calls getMyBj.
     */
    private String mMajor = "";
    /**
     * Class id sent as class_id on each table request; an empty string stands for the all-classes
     * choice.
     */
    private String mClass = "";


    /**
     * One-based number of the page last requested; getFormData resets it for first-page loads and
     * the load-more button raises it.
     */
    private int page = 1;

    /**
     * Rows gathered across pages and handed to the table as a whole; only a first-page load clears
     * it.
     */
    private List<LeaveSchoolUndoStudentModel> listModels = new ArrayList<>();

    public ReturnSchoolUndoListFragment() {
        // Required empty public constructor
    }

    /**
     * The argument bundle is empty, so the fragment reads nothing from its arguments.
     */
    public static ReturnSchoolUndoListFragment newInstance() {
        ReturnSchoolUndoListFragment fragment = new ReturnSchoolUndoListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_leave_school_undo_student, container, false);
        // Binding right after inflation fills fabLoadMore, fabFirst and tvClass and wires the
        // click handler before the view is returned.
        ButterKnife.bind(this, view);

        table = view.findViewById(R.id.table);


        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        // Role types up to 1 get their classes in one request; higher types need the two-step
        // academic unit then class lookup.
        if (JUtils.getDepartRoleType(mContext) <= 1) {
            getMyBj();
        } else {
            getXY();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so rows added by load-more are replaced by page 1
        // again.
        reloadAllData();
    }

    private void initConstants() {
        // requireContext throws if the fragment is not attached, so this must run from a lifecycle
        // callback.
        this.mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Even rows (0, 2, 4) get the background color and odd rows white, giving striped
                // content rows.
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
        // Zoom is turned off so the table keeps the padding and text size set above.
        table.setZoom(false);

    }

    /**
     * With isLoadMore false the page resets to 1 and the rows are replaced; with true the page
     * already raised by the button is fetched and appended. Example: two load-more clicks that
     * both return rows leave page at 3 and listModels holding pages 1 to 3.
     */
    private void getFormData(boolean isLoadMore) {

        if (!isLoadMore) {
            page = 1;
        }
        String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_undo", JUtils.getToken(mContext));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.addParams("page", String.valueOf(page));
        builder.addParams("class_id", mClass);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (isLoadMore) {
                    // Rolling back means the next click asks for the same page again, e.g. a
                    // failed page 2 returns page to 1.
                    page = page - 1;
                }
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json("-------->", s);
                    BaseTRes<List<LeaveSchoolUndoStudentModel>> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<LeaveSchoolUndoStudentModel>>>() {
                    }.getType());
                    if (isLoadMore) {
                        // An empty further page keeps the rows already shown and only shows a
                        // toast.
                        if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                            listModels.addAll(res.getData());
                        } else {
                            ToastUtils.show("暂无更多数据");
                        }
                    } else {
                        // Cleared before adding so a class switch never mixes rows from the
                        // previous filter; null data leaves the table empty.
                        listModels.clear();
                        if (res.getData() != null) {
                            listModels.addAll(res.getData());
                        }
                    }
                    // The whole accumulated list is redrawn, not just the page just received.
                    setViews(listModels);
                } catch (Exception e) {
                    // A parse failure is only logged, so the table keeps its previous rows.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * A non-empty list replaces the table data and sets the title; an empty list clears rows only
     * when the table already holds data, otherwise nothing changes.
     */
    private void setViews(List<LeaveSchoolUndoStudentModel> list) {
        try {
            if (!EmptyUtil.isNullOrEmpty(list)) {
                table.setData(list);
                table.getTableData().setTableName("未返校备案学生统计");
            } else {
                if (!EmptyUtil.isNullOrEmpty(table.getTableData())) {
                    // Rows are cleared and the table notified before the empty list is set, so
                    // stale rows disappear from the screen.
                    table.getTableData().getT().clear();
                    table.getTableData().setTableName("未返校备案学生统计");
                    table.notifyDataChanged();
                    table.setData(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectBjType() {
        new MaterialDialog.Builder(mContext)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvClass.setText(text);

                    // Position 0 is the all-classes label; other positions are offset by one into
                    // bjEntities, e.g. position 3 picks bjEntities.get(2).
                    if (position == 0) {
                        mClass = "";
                    } else {
                        try {
                            mClass = bjEntities.get(position - 1).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Reloads from page 1 so the new filter starts on a fresh list.
                    reloadAllData();
                })
                .show();
    }

    //查询专业信息
    private void getXY() {
        // The class request needs this unit id as xyid, so getBj is only called after this
        // response has set mMajor.
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    BaseTRes<AcademicInfoModel> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                    }.getType());
                    mMajor = res.getData().getId();
                    //查询班级
                    getBj();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //查询班级
    private void getBj() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_bj", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().addParams("xyid", mMajor).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    bjEntities = res.getData();
                    // Rebuilt from scratch with the all-classes label first, so dialog positions
                    // line up with bjEntities shifted by one.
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
     * Same list building as getBj but with no unit id, used for role types up to 1.
     */
    private void getMyBj() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json(s);
                    BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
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
     * Only a first-page reload; load-more goes through getFormData(true) directly.
     */
    private void reloadAllData() {
        getFormData(false);
    }


    @OnClick({R.id.llClassSelect, R.id.fabFirst, R.id.fabLoadMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llClassSelect:
                // The selector opens only once a class list has arrived and filled bjList.
                if (!EmptyUtil.isNullOrEmpty(bjList)) {
                    selectBjType();
                }
                break;

            case R.id.fabFirst:
                // The activity is started only when isFastClick2 returns true.
                if (ToolUtils.isFastClick2())
                    mContext.startActivity(new Intent(mContext, ReturnSchoolUndoMultiListActivity.class));
                break;
            case R.id.fabLoadMore:
                if (ToolUtils.isFastClick2()) {
                    // The page is raised before the request and stays raised if the request
                    // returns no rows; a failed request lowers it again.
                    page = page + 1;
                    ToastUtils.show(R.string.leave_school_load_more_info_hint);
                    getFormData(true);
                }
                break;
            default:
                break;
        }
    }
}
