/*
 * Shows the workbench apps in sections and lets the user filter them by text. Each onResume and
 * each swipe refresh calls readAllApps, which fetches the app groups for the current token,
 * applies Utils.transIcon to them and passes them to setCustomFunction. That method rebuilds the
 * shared workbenchInfos list and then hands it to customAppAdapter. The list holds two sections
 * picked from the fetched apps by fixed id sets, followed by two sections supplied by Utils. A
 * search click filters what the adapter already holds and sends no request. Cancel clears the text
 * and fetches again. The refresh spinner is stopped after every response or error.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.bean.info.WorkbenchInfo;
import com.brivavia.wisdom.bean.model.WorkbenchModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.WorkbenchAppAdapter;
import com.brivavia.wisdom.ui.adapter.WorkbenchAppNewAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WorkBenchNewSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private boolean isSearch = false;
    private WorkbenchAppAdapter workbenchAppAdapter;
    /**
     * The adapter attached to workbenchAppsMrv; it receives the section list and applies the
     * search text.
     */
    private WorkbenchAppNewAdapter customAppAdapter;
    /**
     * The sections shown in the list, in display order; the same list object is cleared and
     * rebuilt on each successful load.
     */
    private List<WorkbenchInfo> workbenchInfos = new ArrayList<>();

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.workbench_apps_mrv)
    MaxRecyclerView workbenchAppsMrv;
    @BindView(R.id.base_srl)
    SwipeRefreshLayout baseSrl;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.lin)
    LinearLayout lin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_bench_search);
        // Binding must come after setContentView, because the views are looked up in the content
        // just set, and before initViews, which uses these fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        headerTitle.setText(R.string.tab_workbench);
        baseSrl.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        baseSrl.setOnRefreshListener(this);
        workbenchAppsMrv.setLayoutManager(new LinearLayoutManager(this));
        workbenchAppsMrv.setHasFixedSize(true);
        workbenchAppsMrv.setNestedScrollingEnabled(false);
        customAppAdapter  = new WorkbenchAppNewAdapter(this);
        workbenchAppsMrv.setAdapter(customAppAdapter);
        btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSearch = true;
                // The adapter filters over the sections it already has, so the result reflects the
                // last load and no request is made.
                customAppAdapter.setSearch(editText.getText().toString());
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSearch = false;
                editText.setText("");
                // After clearing the text, the sections are fetched from the server again.
                readAllApps();
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard is hidden only when focus leaves the field, not when the field
                // gains focus.
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(WorkBenchNewSearchActivity.this);
                }
            }
        });

        headerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void readAllApps() {
        // The request URL is built from the fixed key "hall" and the token stored for this
        // context.
        final String url = ApiService.getParamUrl("hall", JUtils.getToken(this));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the user sees a server message and the spinner stops; the
                // sections already shown stay as they are.
                ToastUtils.show(R.string.base_server);
                baseSrl.setRefreshing(false);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // A parse failure or a null field throws into the catch below, which only
                    // prints the trace; the spinner is still stopped after the catch.
                    WorkbenchModel workbenchModel = GsonUtils.fromJson(response, WorkbenchModel.class);
                    if (workbenchModel.isSuccess()) {
                        // If the data list is null or empty nothing changes: the previous sections
                        // stay on screen and the keyboard is left alone.
                        if (!EmptyUtil.isNullOrEmpty(workbenchModel.getData())) {
                            // Utils.transIcon runs on each group's app list before those same
                            // AppInfo objects are regrouped into sections.
                            for (WorkbenchInfo o : workbenchModel.getData()) {
                                Utils.transIcon(o.getAffairData());
                            }
                            setCustomFunction(workbenchModel);
                            if (workbenchAppAdapter != null) {
                                workbenchAppAdapter.setInfoList(workbenchModel.getData());
                            }

                            KeyboardUtils.hideSoftInput(WorkBenchNewSearchActivity.this);
                        }
                    } else {
                        // A response that reports failure shows the server's own message instead.
                        ToastUtils.show(workbenchModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseSrl.setRefreshing(false);
            }
        });
    }

    /**
     * 筛选自定义常用应用
     */
    private void setCustomFunction(WorkbenchModel workbenchModel) {
        // The field outlives each load, so it is cleared first; otherwise every resume would
        // append four more sections.
        workbenchInfos.clear();
        // All fetched apps in one flat list, in server order; an app listed in two server groups
        // appears twice here, and so twice in any section that matches it.
        List<AppInfo> customDataAppList = new ArrayList<>();
        for (WorkbenchInfo o : workbenchModel.getData()) {
            customDataAppList.addAll(o.getAffairData());
        }
        WorkbenchInfo studyWorkbenchInfo = new WorkbenchInfo();
        studyWorkbenchInfo.setTitle("学习服务");
        List<AppInfo> studyList = new ArrayList<>();
        // The first section takes apps whose id is in this fixed set, kept in server order rather
        // than the order of the ids below. Ids are compared as exact strings, so for example "080"
        // would not match "80".
        for (AppInfo appInfo : customDataAppList) {
            if ("80".equals(appInfo.getId())
                    || "772".equals(appInfo.getId())
                    || "773".equals(appInfo.getId())
                    || "774".equals(appInfo.getId())
                    || "775".equals(appInfo.getId())
                    || "4".equals(appInfo.getId())
                    || "122".equals(appInfo.getId())
                    || "57".equals(appInfo.getId())) {
                studyList.add(appInfo);
            }
        }
        studyWorkbenchInfo.setAffairData(studyList);

        WorkbenchInfo lifeWorkbenchInfo = new WorkbenchInfo();
        lifeWorkbenchInfo.setTitle("生活服务");
        List<AppInfo> lifeList = new ArrayList<>();
        // The second section uses a separate fixed id set with the same exact string matching; an
        // id in neither set is left out of both sections.
        for (AppInfo appInfo : customDataAppList) {
            if ("766".equals(appInfo.getId())
                    || "25".equals(appInfo.getId())
                    || "11".equals(appInfo.getId())
                    || "79".equals(appInfo.getId())
                    || "9".equals(appInfo.getId())
                    || "24".equals(appInfo.getId())
                    || "126".equals(appInfo.getId())
                    || "76".equals(appInfo.getId())
                    || "41".equals(appInfo.getId())) {
                lifeList.add(appInfo);
            }
        }
        studyWorkbenchInfo.setAffairData(studyList);
        lifeWorkbenchInfo.setAffairData(lifeList);
        // An entry built in the app with id "882" and a bundled icon is added after the matched
        // apps, so it is the last item of the second section even when the server sends no
        // matching app.
        lifeList.add(new AppInfo("882", "我的宿舍信息", R.mipmap.ic_student_dorm_info, "origin"));
        workbenchInfos.add(studyWorkbenchInfo);
        workbenchInfos.add(lifeWorkbenchInfo);

        // Appends the two Utils-provided sections after the two built above; the returned list is
        // the same workbenchInfos object.
        getCustomWorkInfo();
        // The adapter gets the list only after all four sections are in place, in the order study,
        // life, then the two from getCustomWorkInfo.
        customAppAdapter.setInfoList(workbenchInfos);
    }

    /**
     * 得到自定义的学生办理事务及社团办理事务
     */
    private List<WorkbenchInfo> getCustomWorkInfo() {
        // Adds two sections whose app lists come from Utils rather than the server, after whatever
        // workbenchInfos already holds. The caller must clear the list first, as setCustomFunction
        // does, or these sections repeat.
        WorkbenchInfo stuInfo = new WorkbenchInfo();
        stuInfo.setTitle("学籍学历");
        stuInfo.setAffairData(Utils.getStudentStatusFunction());

        WorkbenchInfo associationInfo = new WorkbenchInfo();
        associationInfo.setTitle("社团活动");
        associationInfo.setAffairData(Utils.getEventFunction());

        workbenchInfos.add(stuInfo);
        workbenchInfos.add(associationInfo);
        return workbenchInfos;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume also covers the first start after onCreate, so no separate
        // initial load is needed.
        readAllApps();
    }

    @Override
    public void onRefresh() {
        // Swipe refresh runs the same load; the spinner is stopped in its callbacks.
        readAllApps();
    }
}
