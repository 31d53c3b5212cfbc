/*
 * Lists attendance-group members from the "get_member_all" API, with a keyword search, an optional
 * class filter, and removal of students either one at a time or in bulk. onActivityCreated sets up
 * the list, then getMyBj loads the user's classes into bjList, which feeds the class picker.
 * Picking a class sets mClass, which filters the request and also prunes the response. The adapter
 * switches between "list" mode, where tapping a row offers to remove that student, and "select"
 * mode, entered through the floating button, where the action bar removes all checked rows in one
 * request. After a successful removal the list reloads from page one, and paging rolls back on
 * failure because each load-more advances the page first.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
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
import java.util.function.Predicate;

import okhttp3.Call;

public class MemberNewAllListFragment extends Fragment {
    private Context context;
    private StudentMemberMultiListAdapter mAdapter;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.fabAction1)
    FloatingActionButton fabAction1;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.llSelectAction)
    LinearLayout llSelectAction;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvSelectAction1)
    TextView tvSelectAction1;
    @BindView(R.id.tvSelectMulti)
    TextView tvSelectMulti;
    @BindView(R.id.tvSelectQuit)
    TextView tvSelectQuit;
    private String mId;
    private String mName;
    private String mUrlAct;
    private String type;
    /**
     * Classes in server order. Index i here matches bjList index i + 1, because bjList starts with
     * the all-classes entry.
     */
    private List<AcademicInfoModel> bjEntities;
    /**
     * Labels for the class picker. It stays empty until getMyBj succeeds, and while it is empty
     * the picker does not open.
     */
    private final List<String> bjList = new ArrayList<>();
    private int page = 1;
    /**
     * Id of the selected class; null or empty means no class filter.
     */
    private String mClass;

    public MemberNewAllListFragment() {
    }

    public static MemberNewAllListFragment newInstance() {
        MemberNewAllListFragment fragment = new MemberNewAllListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_list_sign_group_muliti, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
        // The class list is loaded once per activity creation, separately from the member list
        // that onResume requests.
        getMyBj();
    }

    private void initConstants() {
        context = getActivity();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Both fall back to an empty string when the preference is absent.
        mId = sharedPreferences.getString("id", "");
        mName = sharedPreferences.getString("name", "");
        if (getArguments() != null) {
        }
    }

    private void initViews() {
        lin.setVisibility(View.VISIBLE);
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new StudentMemberMultiListAdapter(context);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Pull-to-refresh drops the keyword but keeps any class filter in mClass.
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                // Advances before the request. For example, with pages 1 and 2 shown the request
                // asks for page 3, and a failure sets the counter back to 2.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        // Starts in "list" mode, the only mode in which a row tap offers removal.
        mAdapter.setType("list");
        mAdapter.setOnItemClickListener((view, model, position) -> {
            // Taps are ignored outside "list" mode and whenever the fast-click check returns
            // false.
            if (!ToolUtils.isFastClickAction(view.getId()) || !"list".equals(mAdapter.getType())) {
                return;
            }
            new MaterialDialog.Builder(context)
                    .title("您确定要从考勤组中移除该学生吗？")
                    .content(String.format("学生姓名：%s\n学号：%s", model.getXm(), model.getXh()))
                    .negativeText(R.string.dialog_negative)
                    .positiveText(R.string.dialog_positive)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // A single removal sends this row's group id and member id, and the
                            // posting dialog is shown while it runs.
                            deleteStudent(model.getGroup_id(), model.getId(), true);
                        }
                    })
                    .build()
                    .show();
        });
        rlAcademicSelect.setVisibility(View.GONE);
        fabAction1.setImageResource(R.drawable.ic_option_more);
        tvSelectAction1.setText("批量移除");
    }

    /**
     * Builds a GET with the page, an optional keyword and an optional class_id. It then replaces
     * or extends the adapter rows and brings the select-all label up to date.
     */
    private void refreshData(boolean loadmore) {
        String postDataUrl = ApiService.getLeaveUrl("dock/sign/sign-api", "get_member_all", JUtils.getToken(context));
        KLog.d(postDataUrl);
        if (!loadmore) {
            page = 1;
        }
        GetBuilder builder = OkHttpUtils.get()
                .addParams("page", String.valueOf(page))
                .url(postDataUrl);
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("keyword", etSearch.getText().toString());
        }
        // class_id is sent only when a class other than "所有班级" has been picked.
        if (!EmptyUtil.isNullOrEmpty(mClass)) {
            builder.addParams("class_id", mClass);
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        if (loadmore) {
                            page--;
                        }
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json("-------->", s);
                            BaseResponse<List<StudentMemberModel>> bean = GsonUtils.fromJson(s, new TypeToken<BaseResponse<List<StudentMemberModel>>>() {
                            }.getType());
                            if (bean.isSuccess()) {
                                // The response is also filtered here: rows whose class id differs
                                // from mClass are removed. With mClass "12", a row of class "13"
                                // is dropped and a row of class "12" is kept. Below Android N,
                                // where removeIf is unavailable, the list is shown as received.
                                if (!EmptyUtil.isNullOrEmpty(mClass)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        bean.getData().removeIf(new Predicate<StudentMemberModel>() {
                                            @Override
                                            public boolean test(StudentMemberModel studentInfoModel) {
                                                return !mClass.equals(studentInfoModel.getClass_id());// 如果学生班级ID相同，则不删除
                                            }
                                        });
                                    }
                                }
                                if (loadmore) {
                                    mAdapter.addInfoList(bean.getData());
                                    // checkSelect runs after the rows change because new or
                                    // replaced rows can change whether everything is selected.
                                    checkSelect();
                                } else {
                                    mAdapter.setInfoList(bean.getData());
                                    checkSelect();
                                }
                            } else {
                                // A failed fresh load shows an empty list, while a failed
                                // load-more keeps its rows and rewinds the page.
                                if (!loadmore) {
                                    mAdapter.setInfoList(new ArrayList<>());
                                } else {
                                    page--;
                                }
                            }
                        } catch (Exception e) {
                            // On a parse failure the rows stay as they were and the page is not
                            // changed.
                            e.printStackTrace();
                        }
                        // Runs on every path so the refresh and load-more spinners always stop.
                        dealWithLoading();
                    }
                });
    }

    /**
     * Settles the screen after a list request: it closes the keyboard if open, hides the loader,
     * and shows the no-data view only for an empty adapter. Both indicator states are ended, since
     * either kind of request may have been running.
     */
    private void dealWithLoading() {
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            //强制关闭键盘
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

    /**
     * 班级类型
     */
    private void getMyBj() {

        // Fetches the user's classes and rebuilds bjList with "所有班级" first, followed by each
        // class's full title in server order. A network error only shows a toast and leaves any
        // earlier list in place.
        String postDataUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(context));
        KLog.d(postDataUrl);

        OkHttpUtils.get()
                .url(postDataUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json(s);
                            //解析数据
                            BaseTRes<List<AcademicInfoModel>> bean = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            bjEntities = bean.getData();
                            // Cleared before refilling so that a repeated load does not duplicate
                            // the entries.
                            bjList.clear();
                            bjList.add("所有班级");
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
     * Shows bjList as a single-choice dialog. The chosen text goes into tvClass, and the list
     * reloads from page one with the new filter.
     */
    private void selectBjType() {
        new MaterialDialog.Builder(context)
                .title("请选择班级")
                .items(bjList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    tvClass.setText(text);
                    // Position 0 is the prepended all-classes entry, so it clears the filter. Any
                    // other position is shifted down by one; for example, position 2 selects
                    // bjEntities.get(1).
                    if (position == 0) {
                        mClass = "";
                    } else {
                        try {
                            mClass = bjEntities.get(position - 1).getId();
                        } catch (Exception e) {
                            // If the index has no matching class, mClass keeps its previous value,
                            // but the list still reloads.
                            e.printStackTrace();
                        }
                    }
                    refreshData(false);
                })
                .show();
    }

    /**
     * Keeps the toggle's label in step with the adapter: "取消全选" when every row is selected, and
     * the select-all string otherwise.
     */
    private void checkSelect() {
        if (mAdapter.isSelectAll()) {
            tvSelectMulti.setText("取消全选");
        } else {
            tvSelectMulti.setText(R.string.base_select_all);
        }
    }

    /**
     * Posts a removal of ids from groupId, shows the server message as a toast, and reloads page
     * one on success. isSingle only controls whether the posting dialog is shown; the dismiss call
     * runs on every outcome either way.
     */
    protected void deleteStudent(String groupId, String ids, boolean isSingle) {
        String postDataUrl = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_member_remove", JUtils.getToken(context));
        KLog.d(postDataUrl);
        if (isSingle) {
            ToolUtils.showPostingDialog(context);
        }
        PostFormBuilder builder = OkHttpUtils.post().url(postDataUrl);
        builder.addParams("group_id", groupId);
        // Every lowercase "s" is stripped from ids before sending, so "12s" becomes "12".
        builder.addParams("ids", ids.replace("s", ""));
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_network_request_error);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // Dismissed before parsing so that the dialog closes even if parsing
                            // throws.
                            ToolUtils.dismissPostingDialog();
                            KLog.json("登录返回------>", s);
                            BaseTRes<String> baseResponse = new Gson().fromJson(s, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            ToastUtils.show(baseResponse.getMessage());
                            if (baseResponse.isSuccess()) {
                                // A fresh load is requested rather than removing rows locally, so
                                // the list and select-all label come from the server's current
                                // state.
                                refreshData(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles search, mode switching, class picking, the select-all toggle and bulk removal. Every
     * action except search must first pass the fast-click check.
     */
    @OnClick({R.id.btnSearch, R.id.fabAction1, R.id.tvSelectMulti, R.id.rlClassSelect, R.id.tvSelectQuit, R.id.tvSelectAction1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSearch:
                refreshData(false);
                break;
            // 进入多选模式
            case R.id.fabAction1:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                // Entering select mode swaps the floating button for the action bar and puts the
                // adapter into "select".
                fabAction1.setVisibility(View.GONE);
                llSelectAction.setVisibility(View.VISIBLE);
                mAdapter.setType("select");
                break;
            case R.id.rlClassSelect:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                // Opens only after getMyBj has filled bjList.
                if (!EmptyUtil.isNullOrEmpty(bjList)) {
                    selectBjType();
                }
                break;
            case R.id.tvSelectAction1:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                // Nothing happens when no row is selected.
                if (mAdapter.getSelectCount() > 0) {
                    new MaterialDialog.Builder(context)
                            .title("您确定要从考勤组中移除选中的学生吗？")
                            .content(String.format("当前选中：%s 人", mAdapter.getSelectCount()))
                            .negativeText(R.string.dialog_negative)
                            .positiveText(R.string.dialog_positive)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The bulk request carries one group id, taken from the first
                                    // selected student, together with the ids of all selected
                                    // students.
                                    StudentMemberModel model = mAdapter.getAllSelected().get(0);
                                    deleteStudent(model.getGroup_id(), mAdapter.getAllSelectIds(), false);
                                }
                            })
                            .build()
                            .show();
                }
                break;
            case R.id.tvSelectMulti:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                // Toggles the selection: if every row is selected it clears them all, otherwise it
                // selects them all.
                if (mAdapter.isSelectAll()) {
                    mAdapter.setSelectNone();
                } else {
                    mAdapter.setSelectAll();
                }
                checkSelect();
                break;
            case R.id.tvSelectQuit:
                if (!ToolUtils.isFastClickAction(view.getId())) {
                    return;
                }
                // Leaving select mode restores the floating button and "list" mode, in which row
                // taps offer removal again.
                fabAction1.setVisibility(View.VISIBLE);
                llSelectAction.setVisibility(View.GONE);
                mAdapter.setType("list");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page one on each resume, using the current keyword and class filter.
        refreshData(false);
    }
}
