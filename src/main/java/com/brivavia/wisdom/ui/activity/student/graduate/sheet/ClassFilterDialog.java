/*
 * Shows a modal dialog that lists class records from one of several endpoints chosen by a "type"
 * argument. The list is paged and narrowed by a search keyword and by the major, faculty and grade
 * already selected in the activity's shared ViewModels. getNewInstance stores the type, and
 * onCreateDialog reads it back, builds and binds the view, wires the buttons and paging, and loads
 * the first page. getClassList assembles each request from the page counter, the search text and
 * those selections, and parses the reply first as a paged result, then as a plain list. Tapping a
 * row posts it to the classCallback of both ViewModels and dismisses the dialog.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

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
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ClassFilterDialog extends DialogFragment {
    private GraduateAdminViewModel viewModel;
    private StudentInfoViewModel studentInfoViewModel;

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

    private ClassSelectListAdapter mAdapter;

    /**
     * A 1-based page number, as in the faculty dialog. Here a failed load-more steps it back only
     * while it is above 1, so it never drops below 1.
     */
    private int page = 1;

    /**
     * "studentInfo", "graduate" and "UserOwn" each pick an endpoint in getClassList. A null or any
     * other value uses api/base/class.
     */
    private String mType;

    public ClassFilterDialog() {

    }

    /**
     * The type is stored in the fragment's arguments, which the FragmentManager keeps when it
     * recreates the fragment, so onCreateDialog can read it back.
     */
    public static ClassFilterDialog getNewInstance(String type) {
        ClassFilterDialog dialog=new ClassFilterDialog();
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        dialog.setArguments(bundle);
        return dialog;
    }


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
        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        studentInfoViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        // A dialog built with the no-argument constructor has no arguments, so mType stays null
        // and the default endpoint is used.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams") View v = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_search_list_single_load, null);
        ButterKnife.bind(this, v);
        builder.setView(v);

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        tvTitle.setText("请选择班级");

        etSearchEdit.setHint("请输入班级关键字");

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vi) {
                // The search button does anything only when GraduateAdminViewModel holds a major.
                // Otherwise the click is ignored, whatever mType is.
                if (!EmptyUtil.isNullOrEmpty(viewModel.majorCallback.getValue())) {
                    if (getActivity() != null) {
                        if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                            KeyboardUtils.hideSoftInput(requireActivity());
                            KeyboardUtils.hideSoftInput(v);
                        }
                    }

                    // A search resets to page 1 and replaces the list.
                    getClassList(false);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter = new ClassSelectListAdapter(requireContext()));
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_load_finish));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getClassList(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getClassList(true);
            }
        });

        // The chosen class is posted to both ViewModels, so a screen that observes either one
        // receives it.
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ClassModel>() {
            @Override
            public void onItemClick(View itemView, ClassModel item, int position) {
                if (!EmptyUtil.isNullOrEmpty(viewModel)) {
                    viewModel.classCallback.setValue(item);
                }

                if (!EmptyUtil.isNullOrEmpty(studentInfoViewModel)) {
                    studentInfoViewModel.classCallback.setValue(item);
                }

                dismiss();
            }
        });

        // Unlike the search button, the first load does not require a selected major.
        getClassList(false);

        return dialog;
    }

    private void getClassList(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("api/base/class");

        // Example: mType "studentInfo" requests the path class, and "UserOwn" requests
        // api/base/charge-class.
        if ("studentInfo".equals(mType)) {
            url = ApiService.getGraduateUrl("class");
        } else if ("graduate".equals(mType)) {
            url = ApiService.getGraduateUrl("api/base/class");
        } else if ("UserOwn".equals(mType)) {
            //  获取当前用户负责的班级
            url = ApiService.getGraduateUrl("api/base/charge-class");
        }

        // Any call that is not a load-more starts from page 1.
        if (!isLoadMore) {
            page = 1;
        }

        KLog.d(url);

        // Every request carries the token header, pageNo and pageSize=30.
        GetBuilder builder = OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "30");

        if (!EmptyUtil.isNullOrEmpty(etSearchEdit.getText().toString())) {
            builder.addParams("name", etSearchEdit.getText().toString());
        }

        // majorId from GraduateAdminViewModel is added only when a major has been selected there.
        if (!EmptyUtil.isNullOrEmpty(viewModel)) {
            if (!EmptyUtil.isNullOrEmpty(viewModel.majorCallback.getValue())) {
                builder.addParams("majorId", viewModel.majorCallback.getValue().getId());
            }
        }

        // Each StudentInfoViewModel selection is sent only when it is set. A faculty picked in
        // AcademicFilterDialog arrives here as facultyId.
        if (!EmptyUtil.isNullOrEmpty(studentInfoViewModel)) {
            if (!EmptyUtil.isNullOrEmpty(studentInfoViewModel.academicCallback.getValue())) {
                builder.addParams("facultyId", studentInfoViewModel.academicCallback.getValue().getId());
            }

            if (!EmptyUtil.isNullOrEmpty(studentInfoViewModel.majorCallback.getValue())) {
                builder.addParams("majorId", studentInfoViewModel.majorCallback.getValue().getId());
            }

            if (!EmptyUtil.isNullOrEmpty(studentInfoViewModel.gradeCallback.getValue())) {
                // The grade filter sends the selection's getValue(), while the other filters send
                // getId().
                builder.addParams("grade", studentInfoViewModel.gradeCallback.getValue().getValue());
            }
        }

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        // Rolls back only a load-more whose page is above 1.
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Closes any progress dialog open through ToolUtils before parsing
                            // begins.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            // The paged format is tried first. A null result or a body of another
                            // shape throws, which moves control to the plain-list attempt.
                            JBaseResponse res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ClassModel>>>() {
                            }.getType());
                            // Load-more appends to the list. An empty page sets no-more, so the
                            // footer stops asking for pages.
                            if (isLoadMore) {
                                mAdapter.addInfoList(((BasePageModel<ClassModel>) res.getResult()).getRecordsX());
                                if (EmptyUtil.isNullOrEmpty(((BasePageModel<ClassModel>) res.getResult()).getRecordsX())) {
                                    recyclerView.setNoMore(true);
                                }
                            } else {
                                mAdapter.setInfoList(((BasePageModel<ClassModel>) res.getResult()).getRecordsX());
                            }

                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        } catch (Exception e) {
                            e.printStackTrace();

                            // Fall back to a plain (unpaged) list response
                            try {
                                JBaseResponse res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<ClassModel>>>() {
                                }.getType());
                                // A plain list has no pages, so its items replace the adapter's
                                // list even on a load-more.
                                mAdapter.setInfoList((List<ClassModel>) res.getResult());

                                recyclerView.refreshComplete();
                                recyclerView.loadMoreComplete();
                            } catch (Exception e1) {
                                // If both formats fail to parse, the error is printed and shown,
                                // and the loading indicators are completed.
                                e1.printStackTrace();
                                ToastUtils.show(R.string.base_server);
                                recyclerView.refreshComplete();
                                recyclerView.loadMoreComplete();
                            }
                        }

                    }
                });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
