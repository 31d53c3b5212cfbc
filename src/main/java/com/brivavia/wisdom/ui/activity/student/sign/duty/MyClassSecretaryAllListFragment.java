/*
 * Shows a paged, searchable list of students fetched with the stored token, which can be filtered
 * by class. It has a list mode, where tapping a student opens an action sheet, and a select mode
 * for picking several students. Call order matters: onCreateView binds the views,
 * onActivityCreated sets the context, builds the adapter and fetches the class list, and onResume
 * loads page one. refreshData sends the current page, keyword and class filter, then either
 * replaces or appends adapter rows. dealWithLoading then resets the spinner, the empty view and
 * the pull indicators. The page counter, the class filter and the adapter mode are shared by the
 * load callbacks, the dialogs and the click handler.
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

@SuppressWarnings("all")
public class MyClassSecretaryAllListFragment extends Fragment {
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
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.llTopAction)
    LinearLayout llTopAction;

    /**
     * Built in initViews. Its type string, "list" or "select", decides whether item taps open the
     * action sheet, and its contents drive the empty-state view.
     */
    private MyStudentListAdapter mAdapter;
    private Context context;
    /**
     * mClass is the class filter and is set only from the class dialog; when it is null or empty,
     * no class_id is sent. mSignGroup receives the id picked in the sign-group dialog.
     */
    private String type, mId, mUrlAct, mName, mMajorId, mClass, mSignGroup;
    /**
     * Raw class list from get_my_class. Entry i here matches bjList entry i + 1, because bjList
     * starts with a placeholder.
     */
    private List<AcademicInfoModel> bjEntities;
    private List<GroupModel> signGroupEntities;
    /**
     * 1-based page sent with each request. It is advanced before a load-more and stepped back when
     * that load fails, so it tracks the last page actually shown.
     */
    private int page = 1;
    /**
     * Dialog labels: a fixed all-classes entry at index 0, followed by each class's full title.
     */
    private final List<String> bjList = new ArrayList<>();
    /**
     * Labels for the sign-group dialog, matched by index to signGroupEntities.
     */
    private final List<String> signGroup = new ArrayList<>();

    public static MyClassSecretaryAllListFragment newInstance() {
        MyClassSecretaryAllListFragment fragment = new MyClassSecretaryAllListFragment();
        // No keys are put in the bundle, so the fragment is always created with empty arguments.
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
        // Binding has to happen here, because initViews in onActivityCreated touches the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first so that context is set before initViews uses it for the adapter and the
        // layout manager.
        initConstants();
        initViews();
    }


    private void initConstants() {
        context = getActivity();
        // Reads the id and name from the private "info" preferences; a missing key becomes an
        // empty string.
        SharedPreferences constant = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        mId = constant.getString("id", "");
        mName = constant.getString("name", "");
        getArguments();
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        llTopAction.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new MyStudentListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears the search text, so the reload drops the keyword but
                // keeps the class filter.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; the callbacks step it back on failure.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        // Starting in list mode makes item taps open the action sheet.
        mAdapter.setType("list");

        mAdapter.setOnItemClickListener((view, model, position) -> {
            // Taps are debounced by view id, and they are ignored while the adapter is in select
            // mode.
            if (ToolUtils.isFastClickAction(view.getId())) {
                if ("list".equals(mAdapter.getType())) {
                    StudentActionBottomSheetFragment.getNewInstance("操作设置", "关闭", "关闭", model).show(getParentFragmentManager(), "");
                }
            }
        });

        // The class row and the floating button start hidden. The button icon and the bulk-add
        // label are set for when select mode is shown.
        rlAcademicSelect.setVisibility(View.GONE);
        fabAction1.setVisibility(View.GONE);
        fabAction1.setImageResource(R.drawable.ic_option_more);
        tvSelectAction1.setText("批量添加");
        // The class list is fetched once. The class dialog cannot open until it arrives, because
        // onClick checks bjEntities first.
        getMyBj();
    }

    private void refreshData(boolean isLoadMore) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "role_student_owners", JUtils.getToken(context));
        KLog.d(url);
        // Any fresh load restarts from page 1, even if the caller did not reset page.
        if (!isLoadMore) {
            page = 1;
        }
        // The query carries page and the fixed role value. Keyword and class_id are added only
        // when non-empty, so blank filters are left out rather than sent empty.
        GetBuilder builder = OkHttpUtils.get().addParams("page", String.valueOf(page)).url(url).addParams("role", "233");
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
                // A failed load-more steps page back so the next scroll retries the same page. A
                // failed fresh load keeps the rows already shown.
                if (isLoadMore) {
                    page--;
                }
                dealWithLoading();
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The data is parsed as a list of MyStudentModel; the raw BaseTRes type is why
                    // the unchecked casts below are needed.
                    BaseTRes res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<MyStudentModel>>>() {
                    }.getType());
                    if (res.isSuccess()) {
                        // Load-more appends rows and rechecks the select-all label, since new rows
                        // can change whether everything is selected. A fresh load replaces every
                        // row.
                        if (isLoadMore) {
                            mAdapter.addInfoList((List<MyStudentModel>) res.getData());
                            checkSelect();
                        } else {
                            mAdapter.setInfoList((List<MyStudentModel>) res.getData());
                        }
                    } else {
                        // When the server reports failure, a fresh load empties the list. A
                        // load-more keeps its rows and steps back; for example, a failed page 3
                        // returns page to 2.
                        if (!isLoadMore) {
                            mAdapter.setInfoList(new ArrayList<>());
                        } else {
                            page--;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error clears the list only for a fresh load; rows from earlier pages
                    // stay.
                    if (!isLoadMore) {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
                // Runs after every response, success or not, so the pull indicators always stop.
                dealWithLoading();
            }
        });
    }

    private void dealWithLoading() {
        // Hides the keyboard left open by a search. The getActivity check stops requireActivity
        // from throwing once the fragment is detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        // The empty view follows the adapter's contents, not the last response, so a failed
        // load-more over existing rows leaves it hidden.
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both completion calls are made whichever gesture started the load.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    private void getMyBj() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown, and bjList and bjEntities keep their previous
                // values.
                ToastUtils.show(R.string.base_server);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseTRes res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                    }.getType());
                    bjEntities = (List<AcademicInfoModel>) res.getData();
                    // The label list is rebuilt so repeated calls don't duplicate entries. If the
                    // data is null, the loop throws inside the try and only the placeholder
                    // remains.
                    bjList.clear();
                    bjList.add("所有班级");
                    for (AcademicInfoModel entity : bjEntities) {
                        bjList.add(entity.getFull_title());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void selectBjType() {
        new MaterialDialog.Builder(context)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvClass.setText(text);
                    // Position 0 is the all-classes entry and clears the filter. Other positions
                    // are shifted down by one into bjEntities; for example, position 2 selects
                    // bjEntities.get(1).
                    if (position == 0) {
                        mClass = "";
                    } else {
                        try {
                            mClass = bjEntities.get(position - 1).getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reloads from page 1 with the new class; the search text is kept.
                    refreshData(false);
                })
                .show();
    }

    /**
     * 检测当前选中状态
     */
    private void checkSelect() {
        // The label shows the opposite action, so the next tap on tvSelectMulti undoes the current
        // state.
        if (mAdapter.isSelectAll()) {
            tvSelectMulti.setText("取消全选");
        } else {
            tvSelectMulti.setText(R.string.base_select_all);
        }
    }

    private void selectSignGroup(StudentInfoModel model) {
        new MaterialDialog.Builder(context)
                .title("请选择要加入的考勤组")
                .items(signGroup)
                .itemsCallback((dialog, itemView, position, text) -> {
                    try {
                        // Dialog positions map straight onto signGroupEntities with no placeholder
                        // offset. An index or null error is caught and logged, and mSignGroup
                        // keeps its old value.
                        mSignGroup = signGroupEntities.get(position).getId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.fabAction1, R.id.tvSelectMulti, R.id.tvSelectAction1, R.id.tvSelectQuit, R.id.btnSearch, R.id.rlClassSelect})
    public void onClick(View v) {
        // Every branch except search is debounced by view id through ToolUtils.
        switch (v.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            case R.id.fabAction1:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    fabAction1.setVisibility(View.GONE);
                    // Select mode swaps the floating button for the selection bar, and the adapter
                    // type change stops item taps from opening the action sheet.
                    llSelectAction.setVisibility(View.VISIBLE);
                    mAdapter.setType("select");
                }
                break;
            case R.id.rlClassSelect:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // The dialog opens only after getMyBj has delivered a non-empty class list.
                    if (!EmptyUtil.isNullOrEmpty(bjEntities)) {
                        selectBjType();
                    }
                }
                break;
            case R.id.tvSelectAction1:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // The group dialog opens only when at least one student is selected.
                    if (mAdapter.getSelectCount() > 0) {
                        selectSignGroup(null);
                    }
                }
                break;
            case R.id.tvSelectMulti:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // Toggles between selecting every row and none, then syncs the label.
                    if (mAdapter.isSelectAll()) {
                        mAdapter.setSelectNone();
                    } else {
                        mAdapter.setSelectAll();
                    }
                    checkSelect();
                }
                break;
            case R.id.tvSelectQuit:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // Leaving select mode restores the floating button and the list-mode tap
                    // behaviour.
                    fabAction1.setVisibility(View.VISIBLE);
                    llSelectAction.setVisibility(View.GONE);
                    mAdapter.setType("list");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning to this screen reloads page 1
        // with the current keyword and class.
        refreshData(false);
    }
}
