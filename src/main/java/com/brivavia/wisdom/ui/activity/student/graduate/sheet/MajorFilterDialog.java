/*
 * Lets the user pick a major from a paged, searchable server list in a modal dialog and hands the
 * choice back through shared view models. onCreateDialog fetches both activity-scoped view models,
 * binds the layout's views, wires the search button, pull-to-refresh and load-more to getMajor,
 * and loads the first page. getMajor builds the GET request from the page counter, the search text
 * and an optional faculty id, then replaces or extends the adapter's list from the response. A row
 * tap writes the chosen MajorModel into each view model's majorCallback and closes the dialog.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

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

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class MajorFilterDialog extends DialogFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearchEdit)
    EditText etSearchEdit;
    @BindView(R.id.bt_search)
    Button bt_search;
    @BindView(R.id.bt1)
    TextView bt1;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private GraduateAdminViewModel viewModel;
    private StudentInfoViewModel studentInfoViewModel;
    /**
     * One-based page number sent as pageNo; reset to 1 on every fresh query and moved forward only
     * by load-more.
     */
    private int page = 1;
    private MajorSelectListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to the host activity, so the screen that opened the dialog reads the same
        // instances and sees the selection.
        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        studentInfoViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View bundle = inflater.inflate(R.layout.custom_dialog_search_list_single_load, null);
        // Must run before any bound field below is touched, since the views are only assigned
        // here.
        ButterKnife.bind(this, bundle);
        builder.setView(bundle);

        AlertDialog aDialog = builder.create();
        // A touch outside the dialog leaves it open.
        aDialog.setCanceledOnTouchOutside(false);
        aDialog.show();

        tvTitle.setText("请选择专业");
        etSearchEdit.setHint("请输入专业关键字");
        bt1.setOnClickListener(v -> dismiss());
        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity is null once the fragment is detached, in which case the keyboard
                // check is skipped.
                if (getActivity() != null) {
                    // 隐藏键盘
                    if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                        KeyboardUtils.hideSoftInput(requireActivity());
                        KeyboardUtils.hideSoftInput(bundle);
                    }
                }
                // A search always starts again from page 1 with the current text.
                getMajor(false);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new MajorSelectListAdapter(requireContext());
        recyclerView.setAdapter(mAdapter);
        // Footer text shown once setNoMore(true) has been called after an empty page.
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_load_finish));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMajor(false);
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request so getMajor asks for the next page; onError
                // rolls it back if the call fails.
                page++;
                getMajor(true);
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<MajorModel>() {
            @Override
            public void onItemClick(View itemView, MajorModel item, int position) {
                // Both view models receive the item, so whichever screen observes majorCallback
                // gets the selection.
                if (!EmptyUtil.isNullOrEmpty(viewModel)) {
                    viewModel.majorCallback.setValue(item);
                }
                if (!EmptyUtil.isNullOrEmpty(studentInfoViewModel)) {
                    studentInfoViewModel.majorCallback.setValue(item);
                }
                dismiss();
            }
        });

        getMajor(false);

        return aDialog;
    }

    /**
     * 分页获取专业列表
     */
    private void getMajor(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("api/base/major");
        // The endpoint depends on whether EmptyUtil reports studentInfoViewModel as present, the
        // same test that gates the facultyId parameter below.
        if (!EmptyUtil.isNullOrEmpty(studentInfoViewModel)) {
            url = ApiService.getGraduateUrl("major");
        }

        if (!isLoadMore) {
            page = 1;
        }

        KLog.d(url);
        // Pages hold up to 30 records; the token header is read through JUtils for the current
        // context.
        GetBuilder builder = OkHttpUtils.get().url(url)
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "30")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()));

        // An empty search box adds no name parameter.
        if (!EmptyUtil.isNullOrEmpty(etSearchEdit.getText().toString())) {
            builder.addParams("name", etSearchEdit.getText().toString());
        }
        // Only applies when academicCallback already holds a value; that value's id is sent as
        // facultyId.
        if (!EmptyUtil.isNullOrEmpty(studentInfoViewModel) && !EmptyUtil.isNullOrEmpty(studentInfoViewModel.academicCallback.getValue())) {
            builder.addParams("facultyId", studentInfoViewModel.academicCallback.getValue().getId());
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Undoes the increment from onLoadMore; for example a failed request for page 3
                // leaves page at 2, so the next load-more asks for 3 again.
                if (isLoadMore) {
                    page--;
                }
                // Both completion calls are made because the request may have come from either
                // refresh or load-more, and each stops its own indicator.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<MajorModel>> bean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<MajorModel>>>() {
                    }.getType());
                    if (isLoadMore) {
                        // A load-more result is appended after earlier pages; an empty page marks
                        // the end and switches the footer to the no-more hint.
                        mAdapter.addInfoList(bean.getResult().getRecordsX());
                        if (EmptyUtil.isNullOrEmpty(bean.getResult().getRecordsX())) {
                            recyclerView.setNoMore(true);
                        }
                    } else {
                        // A fresh query replaces the whole list, dropping earlier pages.
                        mAdapter.setInfoList(bean.getResult().getRecordsX());
                    }
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                } catch (Exception e) {
                    // A response that fails to parse, or whose result is missing, ends here and
                    // gets the same server-error toast as a failed call.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                    recyclerView.refreshComplete();
                    recyclerView.loadMoreComplete();
                }
            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
