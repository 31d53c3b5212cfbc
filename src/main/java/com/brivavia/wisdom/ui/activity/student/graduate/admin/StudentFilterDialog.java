/*
 * Shows a modal dialog for picking students. The user searches by keyword, pages through the
 * server's results and ticks several rows, then the chosen ids and count go to the activity-scoped
 * view model. onCreateDialog builds the AlertDialog, binds the views, wires the buttons and list
 * listeners, and issues the first request. getAllClass sends a GET with the keyword, a page number
 * and a page size of 30, then replaces or appends the adapter's rows. The page field is shared by
 * the search button, the loading listener and getAllClass, and a failed load-more rolls it back.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.StudentSearchMultiListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentInfoListModel;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StudentFilterDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearchEdit)
    EditText etSearchEdit;

    @BindView(R.id.bt_search)
    Button bt_search;

    @BindView(R.id.bt1)
    TextView bt1;
    @BindView(R.id.bt2)
    TextView bt2;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private StudentSearchMultiListAdapter mAdapter;

    /**
     * One-based page sent as pageNo. It returns to 1 for any fresh search or refresh, is raised
     * before each load-more and is lowered again when that request errors.
     */
    private int page = 1;
    private GraduateAdminViewModel viewModel;

    public StudentFilterDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Scoped to the hosting activity, so the activity and its other fragments see the same
        // instance and receive addStudentCallback.
        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams") View inflate = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_search_load_list, null);
        // Binding must happen before any bound field is used below, because it assigns them from
        // the inflated view.
        ButterKnife.bind(this, inflate);
        builder.setView(inflate);
        AlertDialog alertDialog = builder.create();
        // Touching outside does not cancel, so the dialog closes through the buttons, a confirmed
        // selection or a back press.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        tvTitle.setText("请选择学生");
        etSearchEdit.setHint("请输入姓名或学号关键字");

        bt1.setOnClickListener(v -> dismiss());
        // A search always starts from page 1 with the current text and replaces the list rather
        // than appending.
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(requireActivity());

                getAllClass(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter = new StudentSearchMultiListAdapter(requireContext()));
        mAdapter.setType("select");
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getAllClass(false);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so pageNo names the next page; after the first load,
                // page becomes 2.
                page += 1;
                getAllClass(true);
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body runs only when ToolUtils.isFastClickAction returns true for this view;
                // otherwise the click does nothing.
                if (ToolUtils.isFastClickAction(v)) {
                    // With nothing ticked the dialog just closes and publishes nothing.
                    if (mAdapter.getSelectCount() > 0) {
                        StudentInfoListModel studentInfoModel = new StudentInfoListModel();
                        studentInfoModel.setIds(mAdapter.getAllSelectIds());
                        // The count travels as text; three ticked rows give "3".
                        studentInfoModel.setCount(String.valueOf(mAdapter.getSelectCount()));
                        viewModel.addStudentCallback.setValue(studentInfoModel);
                        dismiss();
                    } else {
                        dismiss();
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoListModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoListModel data, int position) {
            }
        });
        // The first load runs with an empty keyword and page 1.
        getAllClass(false);
        return alertDialog;
    }

    /**
     * Fetches one page of students. isMore false means a fresh list: page is reset and the rows
     * replace the adapter's data. isMore true appends the rows.
     */
    private void getAllClass(boolean isMore) {
        String url = ApiService.getGraduateUrl("api/graduation-certificate/student");
        KLog.d(url);
        // A fresh query never continues from a later page left by an earlier load-more.
        if (!isMore) {
            page = 1;
        }
        OkHttpUtils.get().url(url)
                .addParams("keyWord", etSearchEdit.getText().toString())
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", String.valueOf(30))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Undoes the increment from onLoadMore so the same page is retried. If page 3
                // fails, page returns to 2 and the next load-more asks for 3 again.
                if (isMore && page > 1) {
                    page -= 1;
                }
                // Both calls run because this callback cannot tell whether a refresh or a
                // load-more indicator is showing.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // Parsing uses the app's adapter factory. Malformed JSON or a null result or
                    // page body throws, and the catch below handles it.
                    final JBaseResponse<BasePageModel<StudentInfoListModel>> result = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(response, new TypeToken<JBaseResponse<BasePageModel<StudentInfoListModel>>>() {
                    }.getType());
                    if (isMore) {
                        mAdapter.addInfoList(result.getResult().getRecordsX());
                    } else {
                        mAdapter.setInfoList(result.getResult().getRecordsX());
                    }

                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
