/*
 * Builds a student workbench screen from three lists: a four-column grid of favourite apps, a list
 * of fixed groups built from server apps plus local ones, and a list of the server's own groups
 * that is set to GONE. On every resume it re-reads the saved collection ids from the "info"
 * preferences, then loads the favourite and hall responses. Each response is replayed from
 * preferences if it was stored less than ten minutes ago, and is fetched over the network
 * otherwise. Both parse paths end in findAllCollection, which fills the grid from the saved ids
 * matched against all known apps, or from the favourite fallback list when no ids are saved.
 * Header buttons open a popup menu, a collection screen or a camera-gated scanner, and screens
 * started through launcher reload favourites when they return.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.bean.info.AppSecondInfo;
import com.brivavia.wisdom.bean.info.WorkbenchInfo;
import com.brivavia.wisdom.bean.model.AppModel;
import com.brivavia.wisdom.bean.model.WorkbenchModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.work.WorkBenchNewSearchActivity;
import com.brivavia.wisdom.ui.activity.work.WorkBenchStudentCollectionActivity;
import com.brivavia.wisdom.ui.adapter.AppNewAdapter;
import com.brivavia.wisdom.ui.adapter.WorkbenchAppNewAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * View fields are assigned by the ButterKnife binding made in onCreateView. The list fields below
 * hold parsed server data that the favourite and hall paths share.
 */
public class StudentWorkbenchFragment extends Fragment {

    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.head_right_ic)
    ImageView headRightIc;
    @BindView(R.id.head_right_scan_ic)
    ImageView headQrIc;

    @BindView(R.id.llTopContent)
    LinearLayout llTopContent;

    @BindView(R.id.mrvCustom)
    MaxRecyclerView mrvCustom;

    @BindView(R.id.workbench_king_rv)
    MaxRecyclerView workbenchKingRv;
    @BindView(R.id.workbench_apps_mrv)
    MaxRecyclerView workbenchAppsMrv;
    private String mLeaveUrl = "";
    private SharedPreferences preferences;
    /**
     * Groups shown in mrvCustom. setCustomFunction clears and rebuilds it on each successful hall
     * parse: two groups built from server apps, then two local ones.
     */
    private List<WorkbenchInfo> workbenchInfos = new ArrayList<>();
    private AppNewAdapter appAdapter;
    private WorkbenchAppNewAdapter workbenchAppAdapter;
    /**
     * Fallback grid content, used when no collection ids are saved. It is refilled only when a
     * favourite response succeeds with data.
     */
    private List<AppInfo> serverListAppInfo = new ArrayList<>();
    /**
     * Groups from the last successful hall response. findAllCollection searches their apps for
     * collection ids, so it stays empty until a hall response parses.
     */
    private List<WorkbenchInfo> serverAllInfo = new ArrayList<>();
    private WorkbenchAppNewAdapter customAppAdapter;
    /**
     * Comma-separated app ids from the "sclist" preference. It is read at view creation and again
     * on each resume, so changes made on the collection screen are picked up.
     */
    private String mCollection;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_workbench, container, false);
        // Assigns the annotated view fields and attaches the onClick listeners through the
        // generated binding class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the preferences before onResume reads them. onViewCreated always runs before the
        // fragment resumes.
        initConstants();
        initViews();
    }

    private void initConstants() {
        preferences = requireContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        mCollection = preferences.getString("sclist", "");
    }

    private void initViews() {

        headTitleTv.setText(R.string.tab_student_workbench);
        headRightIc.setVisibility(View.VISIBLE);
        headQrIc.setVisibility(View.VISIBLE);
        appAdapter = new AppNewAdapter(requireContext());
        workbenchKingRv.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        workbenchKingRv.setAdapter(appAdapter);

        mrvCustom.setLayoutManager(new LinearLayoutManager(requireContext()));
        mrvCustom.setHasFixedSize(true);
        mrvCustom.setNestedScrollingEnabled(false);
        customAppAdapter = new WorkbenchAppNewAdapter(requireContext());
        mrvCustom.setAdapter(customAppAdapter);

        // Hidden from the start. Its adapter still receives the raw hall groups in setReadAllApps.
        workbenchAppsMrv.setVisibility(View.GONE);
        workbenchAppsMrv.setLayoutManager(new LinearLayoutManager(requireContext()));
        workbenchAppsMrv.setHasFixedSize(true);
        workbenchAppsMrv.setNestedScrollingEnabled(false);
        workbenchAppAdapter = new WorkbenchAppNewAdapter(requireContext());
        workbenchAppsMrv.setAdapter(workbenchAppAdapter);

    }

    /**
     * 读取常用应用
     */
    private void readApps() {
        try {
            // A stored stamp of 0 makes the age huge, so the network path runs. Example: data
            // stored at t and read at t + 9 min is replayed, but at t + 10 min the request is
            // sent, because 10 * 60 * 1000L is ten minutes in milliseconds.
            long cacheFavorLastTime = preferences.getLong("LOCAL_CACHE_FAVOR_LAST_TIME", 0L);
            String cacheFavorString = preferences.getString("CACHE_FAVOR", "");
            if (!EmptyUtil.isNullOrEmpty(cacheFavorLastTime) && (System.currentTimeMillis() - cacheFavorLastTime) < 10 * 60 * 1000L) {
                setReadApps(cacheFavorString);
                return;
            }
        } catch (Exception e) {
            // Any failure while reading the cache falls through to a network request.
            e.printStackTrace();
        }
        // The URL is built from the "favor" key and the current user's token.
        String favor = ApiService.getParamUrl("favor", JUtils.getToken(requireContext()));
        KLog.d(favor);
        OkHttpUtils.get().url(favor).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A failed request only shows a toast and leaves the grid as it was.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int id) {
                try {
                    setReadApps(s);
                    // setReadApps catches its own exceptions, so the success flag is checked here.
                    // Only a body whose success flag is true is replayed for the next 10 minutes.
                    AppModel appModel = GsonUtils.fromJson(s, AppModel.class);
                    if (appModel.isSuccess()) {
                        preferences.edit()
                                .putLong("LOCAL_CACHE_FAVOR_LAST_TIME", System.currentTimeMillis())
                                .putString("CACHE_FAVOR", s)
                                .apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 读取常用应用结果
     */
    private void setReadApps(String s) {
        try {
            AppModel appModel = GsonUtils.fromJson(s, AppModel.class);
            // Only a successful response with data resets the fallback list. The server data
            // itself is only passed to Utils.transIcon; the list is then cleared and filled with
            // three locally built entries.
            if (appModel.isSuccess() && !EmptyUtil.isNullOrEmpty(appModel.getData())) {
                Utils.transIcon(appModel.getData());
                serverListAppInfo.clear();
                AppInfo sonTu = new AppInfo("11", "接诉即办平台", R.mipmap.ic_jsjbpt, "api");
                List<AppSecondInfo> sonTuList = new ArrayList<>();
                AppSecondInfo appSecondInfo = new AppSecondInfo();
                // The first local entry carries a single second-level item whose URL ends with the
                // current token.
                appSecondInfo.setAppUrl("https://service.example/ssfwApp/login/gotoWelcom?dwbh=12062&dwmc=示例学校&token=" + JUtils.getToken(requireContext()));
                appSecondInfo.setTitle("我有事");
                sonTuList.add(appSecondInfo);
                sonTu.setApiData(sonTuList);
                serverListAppInfo.add(sonTu);
                AppInfo tuTuLegal = new AppInfo("801", "日照掌上12348", R.mipmap.ic_legal_aid, "origin");
                serverListAppInfo.add(tuTuLegal);
                AppInfo sonTuPsycho = new AppInfo("802", "心理健康教育平台", R.mipmap.ic_xljk, "origin");
                serverListAppInfo.add(sonTuPsycho);
            }
            // Runs even when the response failed or had no data, so the grid is refreshed from
            // whatever the fields hold.
            findAllCollection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取所有应用
     */
    private void readAllApps() {
        try {
            // Uses the same ten-minute replay as readApps, but with the hall keys.
            long cacheFavorLastTime = preferences.getLong("LOCAL_CACHE_HALL_LAST_TIME", 0L);
            String cacheFavorString = preferences.getString("CACHE_HALL", "");
            if (!EmptyUtil.isNullOrEmpty(cacheFavorLastTime) && (System.currentTimeMillis() - cacheFavorLastTime) < 10 * 60 * 1000L) {
                setReadAllApps(cacheFavorString);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String favor = ApiService.getParamUrl("hall", JUtils.getToken(requireContext()));
        KLog.d(favor);
        OkHttpUtils.get().url(favor).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String s, int id) {
                try {
                    setReadAllApps(s);
                    // Only a body whose success flag is true is stored, so an error body is never
                    // replayed from the hall cache.
                    if (GsonUtils.fromJson(s, WorkbenchModel.class).isSuccess()) {
                        preferences.edit()
                                .putLong("LOCAL_CACHE_HALL_LAST_TIME", System.currentTimeMillis())
                                .putString("CACHE_HALL", s)
                                .apply();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * On a success with data, converts the icons in every group, rebuilds the custom groups, gives
     * the raw groups to the hidden list, replaces serverAllInfo and refreshes the grid. A failed
     * or empty response changes nothing.
     */
    private void setReadAllApps(String s) {
        try {
            WorkbenchModel workbenchModel = GsonUtils.fromJson(s, WorkbenchModel.class);
            if (workbenchModel.isSuccess() && !EmptyUtil.isNullOrEmpty(workbenchModel.getData())) {
                for (WorkbenchInfo datum : workbenchModel.getData()) {
                    Utils.transIcon(datum.getAffairData());
                }
                setCustomFunction(workbenchModel);
                workbenchAppAdapter.setInfoList(workbenchModel.getData());
                // serverAllInfo must be replaced before findAllCollection runs, because that
                // method searches it.
                serverAllInfo.clear();
                serverAllInfo.addAll(workbenchModel.getData());
                KeyboardUtils.hideSoftInput(requireActivity());
                findAllCollection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens every server group into one app list, then picks apps into a study group and a life
     * group by fixed id sets. An app whose id is in neither set is dropped. Apps keep their server
     * order, not the order in which the ids are listed.
     */
    private void setCustomFunction(WorkbenchModel workbenchModel) {
        workbenchInfos.clear();
        List<AppInfo> listAppInfo = new ArrayList<>();
        for (WorkbenchInfo datum : workbenchModel.getData()) {
            listAppInfo.addAll(datum.getAffairData());
        }
        WorkbenchInfo xuexiWorkbenchInfo = new WorkbenchInfo();
        xuexiWorkbenchInfo.setTitle("学习服务");
        List<AppInfo> xuexiList = new ArrayList<>();
        for (AppInfo appInfo : listAppInfo) {
            if ("80".equals(appInfo.getId()) || "4".equals(appInfo.getId())
                    || "772".equals(appInfo.getId()) || "773".equals(appInfo.getId())
                    || "774".equals(appInfo.getId()) || "775".equals(appInfo.getId())
                    || "782".equals(appInfo.getId())
                    || "122".equals(appInfo.getId())
                    || "780".equals(appInfo.getId())
                    || "57".equals(appInfo.getId())
                    || "808".equals(appInfo.getId())
                    || "931".equals(appInfo.getId())
                    || "942".equals(appInfo.getId())
                    || "945".equals(appInfo.getId())
                    || "950".equals(appInfo.getId())
                    || "957".equals(appInfo.getId())
            ) {
                xuexiList.add(appInfo);
            }

        }
        xuexiWorkbenchInfo.setAffairData(xuexiList);


        WorkbenchInfo shenghuoWorkbenchInfo = new WorkbenchInfo();
        shenghuoWorkbenchInfo.setTitle("生活服务");
        List<AppInfo> shenghuoList = new ArrayList<>();
        for (AppInfo appInfo : listAppInfo) {
            if ("766".equals(appInfo.getId())
                    || "25".equals(appInfo.getId())
                    || "11".equals(appInfo.getId())//接诉即办
                    || "79".equals(appInfo.getId())

                    || "9".equals(appInfo.getId())
                    || "24".equals(appInfo.getId())
                    || "126".equals(appInfo.getId())
                    || "76".equals(appInfo.getId())
                    || "41".equals(appInfo.getId())
                    || "794".equals(appInfo.getId())
                    || "801".equals(appInfo.getId())
                    || "802".equals(appInfo.getId())
                    || "805".equals(appInfo.getId())
                    || "806".equals(appInfo.getId())
                    || "925".equals(appInfo.getId())
                    || "932".equals(appInfo.getId())
                    || "951".equals(appInfo.getId())
                    || "958".equals(appInfo.getId())
                    || "971".equals(appInfo.getId())
                    || "766".equals(appInfo.getId())
            ) {
                shenghuoList.add(appInfo);
            }
        }
        xuexiWorkbenchInfo.setAffairData(xuexiList);
        shenghuoWorkbenchInfo.setAffairData(shenghuoList);
        // The dorm-info entry is appended last to the life list, whatever the server returned.
        shenghuoList.add(new AppInfo("882", "我的宿舍信息", R.mipmap.ic_student_dorm_info, "origin"));

        // Final order in the list: study, life, then the two local groups added by
        // getCustomWorkInfo.
        workbenchInfos.add(xuexiWorkbenchInfo);
        workbenchInfos.add(shenghuoWorkbenchInfo);
        getCustomWorkInfo();
        customAppAdapter.setInfoList(workbenchInfos);
    }

    /**
     * Appends two groups whose apps come from Utils, not from the server. It relies on
     * setCustomFunction having just cleared workbenchInfos; otherwise these groups would pile up
     * on each call.
     */
    private void getCustomWorkInfo() {

        WorkbenchInfo xuexiWorkbenchInfo = new WorkbenchInfo();
        xuexiWorkbenchInfo.setTitle("学籍学历");
        xuexiWorkbenchInfo.setAffairData(Utils.getStudentStatusFunction());

        WorkbenchInfo earlyWorkbenchInfo = new WorkbenchInfo();
        earlyWorkbenchInfo.setTitle("社团活动");
        earlyWorkbenchInfo.setAffairData(Utils.getEventFunction());

        workbenchInfos.add(xuexiWorkbenchInfo);
        workbenchInfos.add(earlyWorkbenchInfo);
    }

    /**
     * With saved ids, the grid shows one app per id, in the order of the ids. Server hall apps are
     * searched first, then the two local Utils lists; the first match wins and an id with no match
     * is skipped. For example, "12,34" shows app 12 and then app 34 if both exist. Before any hall
     * response, only the local apps can match.
     */
    private void findAllCollection() {
        if (!EmptyUtil.isNullOrEmpty(mCollection)) {
            List<AppInfo> appAll = new ArrayList<>();
            for (WorkbenchInfo datum : serverAllInfo) {
                appAll.addAll(datum.getAffairData());
            }
            appAll.addAll(Utils.getStudentStatusFunction());
            appAll.addAll(Utils.getEventFunction());
            // Icons are converted on the combined list, so the two local lists get converted icons
            // as well.
            Utils.transIcon(appAll);
            List<AppInfo> list = new ArrayList<>();
            String[] scList = RegexUtils.getSplits(mCollection, ",");
            for (String s : scList) {
                for (AppInfo appInfo : appAll) {
                    if (s.equals(appInfo.getId())) {
                        list.add(appInfo);
                        break;
                    }
                }
            }
            appAdapter.setInfoList(list);
        } else {
            // Without saved ids, the grid shows the favourite fallback list, which is empty until
            // a favourite response succeeds.
            appAdapter.setInfoList(serverListAppInfo);
        }

    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created. If camera
     * permission is granted the scanner opens; if it is refused, a dialog shows the
     * set_camera_permissions text.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    Utils.showScanActivity(requireActivity());
                } else {
                    Utils.showDialog(requireActivity(), getString(R.string.set_camera_permissions));
                }
            });
    /**
     * Every screen started through this launcher calls readApps when it returns, whatever the
     * result code. A fresh cache may answer that call, and onResume also runs on return.
     */
    private final ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> readApps());

    /**
     * Both loads run on every resume, each from cache or network. Each one ends in
     * findAllCollection, so the grid can be set twice in a row.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCollection = preferences.getString("sclist", "");
        readApps();
        readAllApps();

    }

    /**
     * The collect and scan actions run only when ToolUtils.isFastClick returns true. The menu
     * button opens its popup without that check.
     */
    @OnClick({R.id.clCollect, R.id.clGuide, R.id.head_right_ic, R.id.head_right_scan_ic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clCollect:
                if (ToolUtils.isFastClick()) {
                    launcher.launch(new Intent(requireContext(), WorkBenchStudentCollectionActivity.class));
                }
                break;
            case R.id.clGuide:
                ToolUtils.isFastClick();
                break;
            case R.id.head_right_ic:
                PopupMenu menu = new PopupMenu(requireActivity(), view);
                menu.getMenuInflater().inflate(R.menu.menu_work_bench, menu.getMenu());
                // Both menu items start their screen through launcher, so favourites reload when
                // the screen closes.
                menu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.operate:
                            launcher.launch(new Intent(requireContext(), WorkBenchStudentCollectionActivity.class));
                            return true;
                        case R.id.search:
                            launcher.launch(new Intent(requireContext(), WorkBenchNewSearchActivity.class));
                            return true;
                        default:
                            return false;
                    }
                });
                menu.show();
                break;
            case R.id.head_right_scan_ic:
                if (ToolUtils.isFastClick()) {
                    permissionLauncher.launch(Manifest.permission.CAMERA);
                }
                break;
        }
    }


}
