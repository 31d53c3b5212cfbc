/*
 * Shows a paged, searchable list of candidate students who can be added to a sign-in group, and
 * lets the user add one student by tapping a row or many at once in a multi-select mode. When the
 * activity is created it requests the user's class list, the group list and the user's academic
 * record, and only the academic response starts the first candidate load. Every later reload in
 * this class goes through refreshData, whose query is built from the shared fields page, mMajorId,
 * mClass and the search box text. Adding runs selectSignGroup, then showJoinSignGroup, then
 * addStudentGroup, and a successful add asks the list to refresh.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：查询学生列表
 */

public class ReadyAddAllListFragment extends Fragment {
    /**
     * Its text is sent as the keyword parameter whenever it is non-empty; a pull-to-refresh clears
     * it.
     */
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.loadView)
    LoadingView loadView;
    /**
     * Read from the "info" preferences in initConstants, each falling back to an empty string when
     * the key is absent.
     */
    private String mId, mName;
    /**
     * mClass is the class filter id, where empty means all classes, and it is used both as a
     * request parameter and as a client-side filter. mMajorId holds the academic id from
     * get_my_academic, and onResume reloads only after it is set.
     */
    private String mClass, mMajorId;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    /**
     * Holds the rows and the selection state; its type "list" or "select" decides whether a row
     * tap opens the group chooser.
     */
    private StudentCandidateMultiListAdapter mAdapter;
    private Context context;
    /**
     * One-based number of the last requested page; load-more raises it and a plain reload sets it
     * back to 1.
     */
    private int page = 1;
    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.tvClass)
    TextView tvClass;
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
    /**
     * Class entries from get_my_class; entry i corresponds to bjList entry i + 1, because bjList
     * has an extra "all classes" item at index 0.
     */
    private List<AcademicInfoModel> bjEntities;
    private final List<String> bjList = new ArrayList<>();
    /**
     * Group titles in the same order as signGroupEntities, so a dialog position indexes that list
     * directly.
     */
    private final List<String> signGroup = new ArrayList<>();
    private String mUrlAct,type;
    private List<GroupModel> signGroupEntities;
    private String mSignGroup;

    public static ReadyAddAllListFragment newInstance() {
        ReadyAddAllListFragment fragment = new ReadyAddAllListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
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
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order matters: initConstants sets context, which the token lookups in the requests need,
     * and initViews creates mAdapter before any response can reach refreshData. The three requests
     * run concurrently, and only getXY's response triggers the first list load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
        getMyBj();
        getGroupData();
        getXY();
    }

    /****************************************
     *              初始化相关
     ******************************************/
    private void initConstants() {
        context = getActivity();
        SharedPreferences shared = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = shared.getString("id", "");
        mName = shared.getString("name", "");
        getArguments();
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        //recyclerView参数设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new StudentCandidateMultiListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request. If the request errors or its response
                // cannot be parsed, the page steps back so the next load-more retries it.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        //recyclerView无限加载----------------上面
        mAdapter.setType("list");
        mAdapter.setOnItemClickListener((view, info, position) -> {
            // The tap proceeds only when isFastClickAction returns true.
            if (!ToolUtils.isFastClickAction(view.getId())) {//防止多次请求
                return;
            }
            if ("list".equals(mAdapter.getType())) {
                selectSignGroup(info);
            }
        });
        rlAcademicSelect.setVisibility(View.GONE);
        fabAction1.setImageResource(R.drawable.ic_option_more);
        tvSelectAction1.setText("批量添加");
    }

    /**
     * Fetches the user's academic record, stores its id and loads page 1 filtered by it. A request
     * error only shows a toast; a parse failure or null data is caught, and in that case no list
     * request is made.
     */
    private void getXY() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_academic", JUtils.getToken(context));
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
                        //解析请求数据
                        try {
                            BaseTRes<AcademicInfoModel> myClass = GsonUtils.fromJson(response, new TypeToken<BaseTRes<AcademicInfoModel>>() {
                            }.getType());
                            // getData() returning null throws here, and the catch below swallows
                            // it.
                            mMajorId = myClass.getData().getId();
                            refreshData(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**************************************
     *      获取数据
     **************************************/
    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_member_candidate", JUtils.getToken(context));
        KLog.d(url);
        // Every non-load-more call restarts from the first page, whatever page was reached before.
        if (!isLoadMore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get().addParams("page", String.valueOf(page)).url(url);
        if (!EmptyUtil.isNullOrEmpty(mMajorId)) {
            builder.addParams("academic_id", mMajorId);
        }
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("keyword", etSearch.getText().toString());
        }
        if (!EmptyUtil.isNullOrEmpty(mClass)) {
            builder.addParams("class_id", mClass);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                //解析请求数据
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<StudentInfoModel>> myClass = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<StudentInfoModel>>>() {
                    }.getType());
                    // A failed result clears the list on a reload, but on a load-more it keeps the
                    // rows already shown.
                    if (myClass.isSuccess()) {
                        //在安卓版本24及以上才去mClass过滤
                        if (!EmptyUtil.isNullOrEmpty(mClass) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            myClass.getData().removeIf(studentInfoModel -> !mClass.equals(studentInfoModel.getClassID()));
                        }
                        if (isLoadMore) {
                            mAdapter.addInfoList(myClass.getData());
                            // New unselected rows can end a select-all state, so the toggle label
                            // is recomputed after appending.
                            checkSelect();
                        } else {
                            mAdapter.setInfoList(myClass.getData());
                        }
                    } else {
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (isLoadMore) {
                        page--;
                    }
                }
                // Runs after success and after a parse failure alike, so the list's refresh and
                // load-more states always end.
                dealWithLoading();
            }
        });
    }

    /**
     * Hides the keyboard and the loading view, shows the empty view only when the adapter has no
     * rows, and ends both the pull and load-more indicators so the list accepts the next gesture.
     */
    private void dealWithLoading() {
        // The getActivity check comes first because requireActivity throws when the fragment is
        // detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /***************************
     * 获取班级列表
     ******************************************/
    private void getMyBj() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(context));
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
                        //解析请求数据
                        try {
                            KLog.json(response);
                            BaseTRes<List<AcademicInfoModel>> myClass = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = myClass.getData();
                            bjList.clear();
                            bjList.add("所有班级");//多一个
                            for (AcademicInfoModel studentClassBean : bjEntities) {
                                bjList.add(studentClassBean.getFull_title());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**************************************
     *      选择班级
     **************************************/
    private void selectBjType() {
        new MaterialDialog.Builder(context)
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
                    refreshData(false);
                }).show();
    }


    /**************************************
     *      全选
     **************************************/
    private void checkSelect() {
        if (mAdapter.isSelectAll()) {
            tvSelectMulti.setText("取消全选");
        } else {
            tvSelectMulti.setText(R.string.base_select_all);
        }
    }

    /****************************************
     *        选择考勤组
     ******************************************/
    private void selectSignGroup(StudentInfoModel info) {
        new MaterialDialog.Builder(context)
                .title("请选择要加入的考勤组")
                .items(signGroup)
                .itemsCallback((dialog, itemView, position, text) -> {
                    try {
                        GroupModel bean = signGroupEntities.get(position);
                        mSignGroup = bean.getId();
                        //弹出显示对话框
                        showJoinSignGroup(mSignGroup, bean.getTitle(), info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    /**
     * With a model, the confirmation text shows that student's name and number; without one, it
     * shows the selected count. On confirm, either that student's id or the adapter's joined
     * selected ids are sent.
     */
    private void showJoinSignGroup(String sGroupId, String title, StudentInfoModel model) {
        //处理对应显示信息
        String name = String.format("考勤组：%s\n当前选中：%s 人", title, mAdapter.getSelectCount());
        if (!EmptyUtil.isNullOrEmpty(model)) {
            name = String.format("考勤组：%s\n学生姓名：%s\n学号：%s", title, model.getRealname(), model.getXh());
        }
        new MaterialDialog.Builder(context)
                .title("您确定要将学生加入考勤组吗")
                .content(name)
                .negativeText(R.string.dialog_negative)
                .positiveText(R.string.dialog_positive)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (!EmptyUtil.isNullOrEmpty(model)) {
                            //点击单个
                            addStudentGroup(sGroupId, model.getId());
                        } else {
                            //勾选多个
                            addStudentGroup(sGroupId, mAdapter.getAllSelectIds());
                        }
                    }
                }).build().show();
    }

    /****************************************
     *              获取考勤组，方便将未分组学生加入
     ******************************************/
    protected void getGroupData() {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_group_list", JUtils.getToken(context));
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("academic_id", "");
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
            }

            @Override
            public void onResponse(String response, int id) {
                //解析请求数据
                try {
                    KLog.json("登录返回------>", response);
                    BaseTRes<List<GroupModel>> userBean = new Gson().fromJson(response, new TypeToken<BaseTRes<List<GroupModel>>>() {
                    }.getType());
                    if (!EmptyUtil.isNullOrEmpty(userBean.getData())) {
                        signGroupEntities = userBean.getData();
                        signGroup.clear();
                        for (GroupModel bean : signGroupEntities) {
                            signGroup.add(bean.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /****************************************
     *              学生添加考勤组
     ******************************************/
    protected void addStudentGroup(String groupId, String ids) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_member_add", JUtils.getToken(context));
        KLog.d(url);
        ToolUtils.showPostingDialog(context);
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("group_id", groupId);
        builder.addParams("ids", ids.replace("s", ""));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                //解析请求数据
                try {
                    // Dismissed before parsing so a parse failure cannot leave the dialog on
                    // screen.
                    ToolUtils.dismissPostingDialog();
                    KLog.json("登录返回------>", response);
                    // Only the message and success flag are used; the list payload is ignored.
                    BaseTRes<List<Object>> userBean = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                            .create()
                            .fromJson(response, new TypeToken<BaseTRes<List<Object>>>() {
                            }.getType());
                    ToastUtils.show(userBean.getMessage());
                    if (userBean.isSuccess()) {
                        // Reloads the candidate list so it reflects the server after the add.
                        recyclerView.refresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every branch except search is guarded by isFastClickAction on top of the binding's own click
     * debouncing.
     */
    @OnClick({R.id.btnSearch, R.id.rlClassSelect, R.id.tvSelectQuit, R.id.tvSelectMulti, R.id.tvSelectAction1, R.id.fabAction1})
    public void onClick(View v) {
        switch (v.getId()) {
            // Reloads from page 1 using the current keyword, class and academic filters.
            case R.id.btnSearch:
                refreshData(false);
                break;
            // Enters multi-select mode: the floating button is hidden, the action bar is shown,
            // and row taps stop opening the chooser.
            case R.id.fabAction1:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    fabAction1.setVisibility(View.GONE);
                    llSelectAction.setVisibility(View.VISIBLE);
                    //开启录入状态
                    mAdapter.setType("select");
                }
                break;
            case R.id.rlClassSelect://班级
                if (ToolUtils.isFastClickAction(v.getId()) && !EmptyUtil.isNullOrEmpty(bjEntities)) {
                    selectBjType();
                }
                break;
            // Leaves multi-select mode by restoring the floating button and list behaviour.
            case R.id.tvSelectQuit://退出
                if (ToolUtils.isFastClickAction(v.getId())) {
                    fabAction1.setVisibility(View.VISIBLE);
                    llSelectAction.setVisibility(View.GONE);
                    mAdapter.setType("list");
                }
                break;
            case R.id.tvSelectMulti://多选与取消多选
                if (ToolUtils.isFastClickAction(v.getId())) {
                    if (mAdapter.isSelectAll()) {
                        mAdapter.setSelectNone();
                    } else {
                        mAdapter.setSelectAll();
                    }
                    checkSelect();
                }
                break;
            case R.id.tvSelectAction1://批量操作
                // A batch add needs at least one selected row; passing null selects the batch
                // path.
                if (ToolUtils.isFastClickAction(v.getId()) && mAdapter.getSelectCount() > 0) {
                    selectSignGroup(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Skipped until getXY has stored the academic id, so the resume that follows creation does not
     * query without academic_id; later resumes reload page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EmptyUtil.isNullOrEmpty(mMajorId)) {
            refreshData(false);
        }
    }
}
