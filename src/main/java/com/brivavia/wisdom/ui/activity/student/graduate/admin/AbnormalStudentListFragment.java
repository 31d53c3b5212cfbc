/*
 * Shows a paged list of abnormal students for one handover item and lets the user delete entries,
 * add students, re-upload the list and filter it. The handover item id, the item names and the
 * result callbacks live in a GraduateAdminViewModel shared with the host activity. Observers on
 * itemCallback, searchCallback and addStudentCallback start loads, apply filters and confirm
 * additions. refreshData builds a GET request from viewModel.objId, the page counter, the search
 * box and searchConditionModel, then fills the adapter. dealWithLoading settles the spinners and
 * the no-data view after each outcome, and deletes and additions reload page one when they
 * succeed.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.AbnormalStudentListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.SearchConditionModel;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.SearchStudentBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import lombok.Data;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;

public class AbnormalStudentListFragment extends Fragment {

    private GraduateAdminViewModel viewModel;
    private Context context;
    private AbnormalStudentListAdapter mAdapter;
    /**
     * Read from the "type" argument in onCreate and used here only to configure the adapter
     * through setType.
     */
    private String type;
    private String mId;
    /**
     * One-based page number sent as pageNo. It returns to 1 on every non-load-more refresh, goes
     * up before a load-more request and goes back down if that request errors.
     */
    private int page = 1;
    /**
     * Last filter set received through searchCallback. Null means no sheet filters, and
     * pull-to-refresh sets it back to null.
     */
    private SearchConditionModel searchConditionModel;

    @BindView(R.id.llHeadSearch)
    LinearLayout llHeadSearch;
    @BindView(R.id.tvSearchValue)
    TextView tvSearchValue;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Bound to llSearch under the field name lin. initViews hides it and shows llHeadSearch
     * instead.
     */
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Storing type in the arguments Bundle lets it survive re-creation of the fragment, and
     * onCreate reads it back under the same key.
     */
    public static AbnormalStudentListFragment newInstance(String type) {
        AbnormalStudentListFragment fragment = new AbnormalStudentListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The host activity exists at this point, so initConstants can use getActivity() and scope the
     * view model to it. initConstants must run before initViews, because initViews relies on
     * context and viewModel.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        mId = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
        tvNotice.setVisibility(View.VISIBLE);
        // The provider is scoped to requireActivity(), so objId, handoverItem and the LiveData
        // values are the same instance that anything else using this activity's provider sees.
        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
    }

    private void initViews() {
        lin.setVisibility(View.GONE);
        llHeadSearch.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new AbnormalStudentListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The search box and the sheet's conditions are emptied before refreshData runs,
                // so this request carries no search filters.
                page = 1;
                etSearch.setText("");
                searchConditionModel = null;
                refreshData(false);
                tvSearchValue.setText("");
                // This edits the model already held by searchCallback without calling setValue, so
                // LiveData notifies no observer and no second reload starts.
                if (!EmptyUtil.isNullOrEmpty(viewModel.searchCallback.getValue())) {
                    viewModel.searchCallback.getValue().setStudentName("");
                }
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent. onError lowers it again, so the
                // next load-more asks for the same page.
                page++;
                refreshData(true);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        // This is the footer text XRecyclerView shows once setNoMore(true) has been called.
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_load_finish));
        mAdapter.setType(type);
        // Tapping a row only runs the fast-click check and does nothing else.
        mAdapter.setOnItemClickListener((holder, data, position) -> ToolUtils.isFastClick2());

        mAdapter.setOnItemDeleteClickListener(new RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel>() {
            @Override
            public void onItemClick(View view, AbnormalStudentListModel item, int position) {
                // Guarding on the view id stops a quick double tap from opening two confirmation
                // dialogs.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    new MaterialDialog.Builder(context)
                            .title("您确定要删除该学生吗？")
                            .content("学生姓名：" + item.getStudentId_dictText())
                            .positiveText(R.string.dialog_positive)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The request uses the record's own id, while the dialog shows
                                    // the student's display name from studentId_dictText.
                                    deleteAbnormalStudent(item.getId());
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
            }
        });

        llBottomAction.setVisibility(View.VISIBLE);
        btnAction1.setText("重新上传名单");
        btnAction2.setText("手动添加");

        // A non-empty ids value means several students were picked. The dialog then shows
        // getCount() and sends ids in the same studentId field a single id would use. Otherwise it
        // confirms one student by name and sends that student's id.
        viewModel.addStudentCallback.observe(getViewLifecycleOwner(), studentInfoListModel -> {
            if (!EmptyUtil.isNullOrEmpty(studentInfoListModel.getIds())) {
                new MaterialDialog.Builder(context)
                        .title("您确定要将选中的学生加入异常名单吗？")
                        .content("学生数量：" + studentInfoListModel.getCount())
                        .positiveText(R.string.dialog_positive)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                addAbnormalStudent(studentInfoListModel.getIds());
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .show();
            } else {
                new MaterialDialog.Builder(context)
                        .title("您确定要将该学生加入异常名单吗？")
                        .content("学生姓名：" + studentInfoListModel.getName())
                        .positiveText(R.string.dialog_positive)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                addAbnormalStudent(studentInfoListModel.getId());
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .show();
            }
        });

        // With more than one handover item, the user must pick one first. With a single item, no
        // picker is shown and the list loads with whatever objId already holds. With none, or when
        // the request failed, loading stops on the no-data view.
        viewModel.itemCallback.observe(getViewLifecycleOwner(), list -> {
            if (!EmptyUtil.isNullOrEmpty(list)) {
                if (1 < list.size()) {
                    // Leaving tvNotice visible lets the user reopen the picker later through its
                    // click handler.
                    showHandoverItemSelect();
                    tvNotice.setVisibility(View.VISIBLE);
                } else {
                    refreshData(false);
                    // With only one item there is nothing to choose, so the notice is hidden.
                    tvNotice.setVisibility(View.GONE);
                }
            } else {
                dealWithLoading();
            }
        });

        // Null emissions are ignored. The lambda parameter shadows the field, which is why the
        // assignment names the field through the outer this. A new model replaces the filters,
        // shows its student name and reloads page one.
        viewModel.searchCallback.observe(getViewLifecycleOwner(), searchConditionModel -> {
            if (!EmptyUtil.isNullOrEmpty(searchConditionModel)) {
                AbnormalStudentListFragment.this.searchConditionModel = searchConditionModel;
                tvSearchValue.setText(searchConditionModel.getStudentName());
                refreshData(false);
            }
        });
    }

    private void refreshData(boolean isLoadMore) {
        // The list is keyed by the chosen handover item, so nothing is requested until objId holds
        // an id; before then the list keeps whatever it shows and only the spinners stop.
        if (EmptyUtil.isNullOrEmpty(viewModel.objId)) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            return;
        }
        String url = ApiService.getGraduateUrl("api/handover/abnormal-list");
        KLog.d(url);
        // Any call with isLoadMore false starts again from page one, even if load-more had moved
        // page forward.
        if (!isLoadMore) page = 1;
        GetBuilder builder = OkHttpUtils.get()
                .addParams("handoverItemId", viewModel.objId)
                .addParams("state", "1,2,3,4,6")
                .addParams("pageNo", String.valueOf(page))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);
        // Only non-empty filters are added, so an empty box or an empty sheet field places no
        // limit on that column.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            builder.addParams("name", etSearch.getText().toString());
        }
        // The sheet's name is added after the search box's, so both can target the name parameter
        // in one request.
        if (!EmptyUtil.isNullOrEmpty(searchConditionModel)) {
            if (!EmptyUtil.isNullOrEmpty(searchConditionModel.getStudentNo())) {
                builder.addParams("studentNum", searchConditionModel.getStudentNo());
            }
            if (!EmptyUtil.isNullOrEmpty(searchConditionModel.getStudentName())) {
                builder.addParams("name", searchConditionModel.getStudentName());
            }
            if (!EmptyUtil.isNullOrEmpty(searchConditionModel.getMajorId())) {
                builder.addParams("majorId", searchConditionModel.getMajorId());
            }
            if (!EmptyUtil.isNullOrEmpty(searchConditionModel.getClassId())) {
                builder.addParams("classId", searchConditionModel.getClassId());
            }
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // Only a failed load-more rolls the page back. A failed first-page load
                        // leaves page at 1.
                        if (isLoadMore) page--;
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<AbnormalStudentListModel>> jb = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<BasePageModel<AbnormalStudentListModel>>>() {
                                    }.getType());
                            // The first branch needs both a successful response and at least one
                            // record. A failure and an empty page both fall to the else branch.
                            if (jb.getSuccess() && !EmptyUtil.isNullOrEmpty(jb.getResult().getRecordsX())) {
                                if (isLoadMore) {
                                    mAdapter.addInfoList(jb.getResult().getRecordsX());
                                    if (EmptyUtil.isNullOrEmpty(jb.getResult().getRecordsX())) {
                                        recyclerView.setNoMore(true);
                                    }
                                } else
                                    mAdapter.setInfoList(jb.getResult().getRecordsX());
                            } else {
                                // An empty load-more page marks the end of the list. An empty
                                // first page clears the adapter, so dealWithLoading then shows the
                                // no-data view.
                                if (isLoadMore) recyclerView.setNoMore(true);
                                else mAdapter.setInfoList(new ArrayList<>());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dealWithLoading();
                    }
                });
    }

    /**
     * Called after every request outcome and when itemCallback yields no items. It hides the
     * keyboard and the loader, shows rlNoData only when the adapter is empty, and stops both
     * XRecyclerView spinners.
     */
    private void dealWithLoading() {
        // The getActivity() check comes first because requireActivity() throws once the fragment
        // is detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        if (mAdapter.isDataSourceEmpty()) rlNoData.setVisibility(View.VISIBLE);
        else rlNoData.setVisibility(View.GONE);
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    /**
     * Every branch runs its action only when isFastClickAction(view) passes, so repeated taps
     * within the guard window are dropped.
     */
    @OnClick({
            R.id.btnAction1
            , R.id.btnAction2
            , R.id.tvNotice
            , R.id.tvSearchValue
            , R.id.btnSearch
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:// 重新上传名单
                if (ToolUtils.isFastClickAction(view)) {
                    // Uploading and manual adding both need a chosen handover item. Without objId
                    // the user gets a toast instead.
                    if (!EmptyUtil.isNullOrEmpty(viewModel.objId))
                        context.startActivity(new Intent(context, GraduateTodoUploadFileActivity.class)
                                .putExtra("key", viewModel.objId)
                        );
                    else
                        ToastUtils.show(R.string.graduate_handover_no_bus_Id);
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(viewModel.objId)) {
                        // The dialog is shown through the parent fragment manager with an empty
                        // tag.
                        new StudentFilterDialog().show(getParentFragmentManager(), "");
                    } else
                        ToastUtils.show(R.string.graduate_handover_no_bus_Id);
                }
                break;
            case R.id.btnSearch:
                if (ToolUtils.isFastClickAction(view)) {
                    // btnSearch and tvSearchValue open the same sheet with the current objId. Its
                    // conditions come back through searchCallback, which applies them and reloads.
                    SearchStudentBottomSheetFragment.getNewInstance("搜索人员"
                            , getString(R.string.dialog_negative)
                            , getString(R.string.base_reset)
                            , viewModel.objId
                    ).show(getParentFragmentManager(), "SearchStudentBottomSheetFragment");
                }
                break;
            case R.id.tvNotice:
                if (ToolUtils.isFastClickAction(view)) {
                    // The picker reopens only when handoverItem has entries to list.
                    if (!EmptyUtil.isNullOrEmpty(viewModel.handoverItem)) {
                        showHandoverItemSelect();
                    }
                }
                break;
            case R.id.tvSearchValue:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchStudentBottomSheetFragment.getNewInstance("搜索人员"
                            , getString(R.string.dialog_negative)
                            , getString(R.string.base_reset)
                            , viewModel.objId
                    ).show(getParentFragmentManager(), "SearchStudentBottomSheetFragment");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page one, so the list is refreshed after returning from the upload
        // screen. On the first resume objId may still be empty, and refreshData then only stops
        // the spinners.
        refreshData(false);
    }

    /**
     * 删除异常学生
     *
     * @param id
     */
    private void deleteAbnormalStudent(String id) {
        // The record id is sent as a form body on a DELETE request to the handover endpoint.
        String url = ApiService.getGraduateUrl("api/handover");
        KLog.d(url);
        ToolUtils.showProgressDialog(context, "删除中...");
        FormBody requestBody = new FormBody
                .Builder()
                .add("id", id)
                .build();
        OkHttpUtils.delete()
                .url(url)
                .requestBody(requestBody)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // The progress dialog is closed before parsing, so it also closes when
                            // the response throws during parsing.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> jb = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<String>>() {}.getType()
                            );
                            // The server message is toasted whether or not the call succeeded.
                            // Only a success reloads the list from page one.
                            ToastUtils.show(jb.getMessage());
                            if (jb.getSuccess()) {
                                refreshData(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 手动添加异常学生
     *
     * @param id
     */
    private void addAbnormalStudent(String id) {
        String url = ApiService.getGraduateUrl("api/handover/student-add");
        KLog.d(url);
        ToolUtils.showProgressDialog(context, "添加中...");
        // Gson serialises this object to a JSON body with the handoverItemId and studentId keys,
        // taken from the field names.
        StudentAddModel addModel = new StudentAddModel();
        addModel.setStudentId(id);
        addModel.setHandoverItemId(viewModel.objId);
        KLog.json(GsonUtils.toJson(addModel));
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(GsonUtils.toJson(addModel))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> jb = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<String>>() {}.getType());
                            ToastUtils.show(jb.getMessage());
                            if (jb.getSuccess()) {
                                refreshData(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Data
    private class StudentAddModel {
        private String handoverItemId;
        private String studentId;
    }

    /**
     * The picker lists handoverItem, but onSelection looks up the picked entry in itemCallback's
     * list by position. Both lists must therefore hold the same items in the same order.
     */
    private void showHandoverItemSelect() {
        new MaterialDialog.Builder(context)
                .title("请选择办理事项")
                .items(viewModel.handoverItem)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (EmptyUtil.isNullOrEmpty(viewModel.objId) && getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // For example, picking the second row stores the id of itemCallback's
                        // element 1, shows its matter name in tvNotice and loads page one for that
                        // item.
                        viewModel.objId = viewModel.itemCallback.getValue().get(position).getId();
                        tvNotice.setText(viewModel.itemCallback.getValue().get(position).getMatterId_dictText());
                        refreshData(false);
                    }
                })
                .build()
                .show();
    }
}
