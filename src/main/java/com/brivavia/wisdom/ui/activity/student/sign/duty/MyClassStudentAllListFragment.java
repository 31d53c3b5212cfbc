/*
 * Shows a paged, searchable list of students fetched for the current role, with an optional class
 * filter and a multi-select mode. onActivityCreated reads saved login values, sets up the list
 * with its pull-to-refresh and load-more listener, and starts fetching the user's classes.
 * onResume, the search button and a class choice each call refreshData, which requests one page
 * using the shared page counter and optional class id, filters rows by the search text on the
 * device, and hands them to the adapter. Both the success and error callbacks of refreshData end
 * in dealWithLoading, which hides the loader and keyboard, toggles the empty view and ends the
 * list's refresh and load-more states.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.sign.group.GroupModel;
import com.brivavia.wisdom.ui.activity.student.sign.group.StudentInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyClassStudentAllListFragment extends Fragment {
    private String mId;
    private Context context;
    private MyStudentListAdapter mAdapter;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.tvClass)
    TextView tvClass;

    @BindView(R.id.llTopAction)
    LinearLayout llTopAction;
    @BindView(R.id.fabAction1)
    FloatingActionButton fabAction1;
    @BindView(R.id.llSelectAction)
    LinearLayout llSelectAction;
    @BindView(R.id.tvSelectMulti)
    TextView tvSelectMulti;
    @BindView(R.id.tvSelectAction1)
    TextView tvSelectAction1;
    @BindView(R.id.tvSelectQuit)
    TextView tvSelectQuit;
    private String mUrlAct;
    /**
     * One-based page number shared by refresh and load-more; a failed load-more steps it back, so
     * the next attempt asks for the same page again.
     */
    private int page = 1;
    private String mName;
    private String mMajorId;
    /**
     * Class id sent as class_id; null or empty means no class filter, and refreshData then leaves
     * the parameter out.
     */
    private String mClass;
    private String type;

    /**
     * bjList holds one extra leading entry before the class titles, so dialog position p maps to
     * bjEntities index p - 1.
     */
    private List<AcademicInfoModel> bjEntities;
    private final List<String> bjList = new ArrayList<>();

    private List<GroupModel> signGroupEntities;
    private final List<String> signGroup = new ArrayList<>();
    private String mSignGroup;

    public MyClassStudentAllListFragment() {

    }

    /**
     * The arguments bundle is attached but empty, so the fragment reads no arguments.
     */
    public static MyClassStudentAllListFragment newInstance() {
        MyClassStudentAllListFragment fragment = new MyClassStudentAllListFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_sign_group_muliti, container, false);
        // Binding must happen here, before onActivityCreated, because initViews and every callback
        // use the bound view fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants runs first because initViews needs context for the layout manager and
        // adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Reads the "info" preferences; a missing key yields an empty string rather than null.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = sharedPreferences.getString("id", "");
        mName = sharedPreferences.getString("name", "");
        getArguments();
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        llTopAction.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        // The adapter is created and stored in one step; every later callback reaches rows through
        // mAdapter.
        recyclerView.setAdapter(mAdapter = new MyStudentListAdapter(context));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the search box before requesting, so the response
                // callback sees empty search text and shows the first page unfiltered.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onError and a non-success response both
                // undo the increment.
                page++;
                refreshData(true);
            }
        });

        recyclerView.setPadding(0, 0, 0, 0);

        // The list starts in "list" mode; a tap opens the action sheet only in this mode, so taps
        // in "select" mode do nothing here.
        mAdapter.setType("list");
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // The tap is handled only when ToolUtils.isFastClickAction returns true for this view
            // id.
            if (ToolUtils.isFastClickAction(view.getId())) {
                if ("list".equals(mAdapter.getType())) {
                    StudentActionBottomSheetFragment.getNewInstance("操作设置", "关闭", "关闭", model).show(getParentFragmentManager(), "");
                }
            }
        });

        // The class picker row and the action button start hidden; the button becomes visible
        // again only through the quit-selection handler.
        rlAcademicSelect.setVisibility(View.GONE);
        fabAction1.setVisibility(View.GONE);
        fabAction1.setImageResource(R.drawable.ic_option_more);
        tvSelectAction1.setText("批量添加");
        // The class list is fetched once per view creation and is needed before the class dialog
        // can open.
        getMyBj();
    }

    private void refreshData(final boolean isLoadMore) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "role_get_student", JUtils.getToken(context));//角色获取学生
        KLog.d(url);
        // Any non-load-more request restarts from page 1, even if the caller did not reset the
        // counter.
        if (!isLoadMore) {
            page = 1;
        }
        // The page parameter is always sent; class_id is added only when a class is chosen.
        GetBuilder builder = OkHttpUtils.get().addParams("page", String.valueOf(page)).url(url);
        if (!EmptyUtil.isNullOrEmpty(mClass)) {
            builder.addParams("class_id", mClass);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error shows a toast and, for load-more, undoes the page
                        // increment made in onLoadMore.
                        ToastUtils.show(R.string.base_server);
                        if (isLoadMore) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseTRes<List<MyStudentModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<MyStudentModel>>>() {
                            }.getType());
                            List<MyStudentModel> tempList = new ArrayList<>();

                            // Search is applied only to the rows of the fetched page: if a page
                            // returns 20 rows and 3 real names contain the search text, only those
                            // 3 are shown, and rows with an empty name are dropped.
                            if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString()) && res.getData() != null) {
                                for (MyStudentModel model : res.getData()) {
                                    if (!EmptyUtil.isNullOrEmpty(model.getRealname())) {
                                        if (model.getRealname().contains(etSearch.getText().toString())) {
                                            tempList.add(model);
                                        }
                                    }
                                }
                            } else {
                                // With no search text the server list is passed through as-is,
                                // which may be null.
                                tempList = res.getData();
                            }

                            // Success is checked after filtering; on load-more the rows are
                            // appended and the select-all label is refreshed, since new rows can
                            // change whether all are selected.
                            if (res.isSuccess()) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(tempList);
                                    checkSelect();
                                } else {
                                    mAdapter.setInfoList(tempList);
                                }
                            } else {
                                // A failed first-page request empties the list; a failed load-more
                                // keeps the rows and steps the page back.
                                if (!isLoadMore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else {
                                    page--;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    private void dealWithLoading() {
        // The response may arrive after the fragment has left its activity; requireActivity would
        // throw then, so it is guarded by this null check.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }
        loadView.setVisibility(View.GONE);
        // The empty view depends on the adapter's contents, so a failed load-more over existing
        // rows keeps the list visible.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completion calls are made because either a refresh or a load-more may be in
        // progress.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Fetches the user's classes into bjEntities and bjList; on error only a toast appears,
     * bjEntities stays null and the class picker will not open.
     */
    private void getMyBj() {
        String mUrlSchedule = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(context));
        KLog.d(mUrlSchedule);
        OkHttpUtils.get().url(mUrlSchedule).build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = res.getData();
                            // Clearing first keeps repeated calls from duplicating entries; the
                            // leading entry added next is the one that means no class filter.
                            bjList.clear();
                            bjList.add("所有班级");
                            // If the server returns no data list, the loop throws, the exception
                            // is caught below, and bjList keeps only the leading entry.
                            for (AcademicInfoModel model : bjEntities) {
                                bjList.add(model.getFull_title());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Position 0 clears the class filter; any other position p selects bjEntities.get(p - 1), so
     * the third item (position 2) sends the id of bjEntities.get(1); the list then reloads from
     * page 1.
     */
    private void selectBjType() {
        new MaterialDialog.Builder(context)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, view1, position, text) -> {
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
                    refreshData(false);
                }).show();
    }

    /**
     * The first page is reloaded every time the fragment resumes, including its first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData(false);
    }

    @OnClick({R.id.btnSearch, R.id.rlClassSelect, R.id.tvSelectMulti, R.id.tvSelectAction1, R.id.tvSelectQuit, R.id.fabAction1})
    public void onClick(View view) {
        // Each case handles one clickable view by its id; most cases also need isFastClickAction
        // to return true before acting.
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            // Entering select mode swaps the action button for the selection bar and switches the
            // adapter to "select".
            case R.id.fabAction1:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    fabAction1.setVisibility(View.GONE);
                    llSelectAction.setVisibility(View.VISIBLE);
                    mAdapter.setType("select");
                }
                break;
            case R.id.rlClassSelect:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The class dialog opens only after getMyBj has loaded a non-empty class list.
                    if (!EmptyUtil.isNullOrEmpty(bjEntities)) {
                        selectBjType();
                    }
                }
                break;
            case R.id.tvSelectMulti:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Toggles between selecting all rows and none, then syncs the toggle's label.
                    if (mAdapter.isSelectAll()) {
                        mAdapter.setSelectNone();
                    } else {
                        mAdapter.setSelectAll();
                    }
                    checkSelect();
                }
                break;
            case R.id.tvSelectAction1:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The group dialog opens only when at least one row is selected.
                    if (mAdapter.getSelectCount() > 0) {
                        selectSignGroup(null);
                    }
                }
                break;
            // Leaving select mode restores the action button and the adapter's "list" mode, which
            // re-enables the tap-to-open action sheet.
            case R.id.tvSelectQuit:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    fabAction1.setVisibility(View.VISIBLE);
                    llSelectAction.setVisibility(View.GONE);
                    mAdapter.setType("list");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The label follows the adapter's select-all state and must be re-checked after any change to
     * rows or selection.
     */
    private void checkSelect() {
        if (mAdapter.isSelectAll()) {
            tvSelectMulti.setText("取消全选");
        } else {
            tvSelectMulti.setText(R.string.base_select_all);
        }
    }

    /**
     * Unlike the class dialog, there is no leading entry, so position indexes signGroupEntities
     * directly; a failed lookup is caught and leaves mSignGroup unchanged.
     */
    private void selectSignGroup(final StudentInfoModel model) {
        new MaterialDialog.Builder(context)
                .title("请选择要加入的考勤组")
                .items(signGroup)
                .itemsCallback((dialog, view1, position, text) -> {
                    try {
                        mSignGroup = signGroupEntities.get(position).getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }
}
