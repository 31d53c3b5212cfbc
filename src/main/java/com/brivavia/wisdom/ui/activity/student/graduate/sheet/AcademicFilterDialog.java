/*
 * Shows a modal dialog that lists faculty records fetched page by page from the graduate API, with
 * a keyword search box, and publishes the chosen record to the activity-scoped
 * StudentInfoViewModel. onCreateDialog builds and binds the view, wires the close and search
 * buttons, pull-to-refresh and load-more, then starts the first request. getAcademicList is the
 * single fetch path: it reads the shared page counter and the search text, and its callbacks
 * either replace or append the adapter's list and then finish both XRecyclerView loading
 * indicators. Tapping a row writes it to academicCallback and dismisses the dialog.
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
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AcademicFilterDialog extends DialogFragment {
    private GraduateAdminViewModel viewModel;
    /**
     * Obtained from the hosting activity's ViewModelProvider, so a value posted here reaches any
     * other screen of that activity that gets the same ViewModel.
     */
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

    /**
     * Created in onCreateDialog; every fetch callback writes into it.
     */
    private AcademicSelectListAdapter mAdapter;

    /**
     * 1-based page number sent as pageNo. A refresh or a non-load-more fetch resets it to 1,
     * onLoadMore raises it before fetching, and a failed load-more steps it back: after pages 1
     * and 2 load and page 3 fails, page returns to 2, so the next scroll asks for page 3 again.
     */
    private int page = 1;

    public AcademicFilterDialog() {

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
        // Both ViewModels come from requireActivity(), which throws IllegalStateException if the
        // fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        studentInfoViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The layout is inflated with a null parent because AlertDialog supplies the container.
        // ButterKnife.bind must run before any @BindView field is used below.
        @SuppressLint("InflateParams") View v = getActivity().getLayoutInflater().inflate(R.layout.custom_dialog_search_list_single_load, null);
        ButterKnife.bind(this, v);
        builder.setView(v);

        AlertDialog dialog = builder.create();
        // Only touches outside the dialog are blocked. The bt1 button closes the dialog through
        // dismiss().
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        tvTitle.setText(R.string.department_hint2);

        etSearchEdit.setHint("请输入系部关键字");

        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vi) {
                // The keyboard is hidden through the activity and through v, the dialog's root
                // view from onCreateDialog, not through the clicked view vi.
                if (getActivity() != null) {
                    if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                        KeyboardUtils.hideSoftInput(requireActivity());
                        KeyboardUtils.hideSoftInput(v);
                    }
                }

                // A search always starts again at page 1 and replaces the list.
                getAcademicList(false);

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter = new AcademicSelectListAdapter(requireContext()));
        // This footer text appears once setNoMore(true) is called after an empty load-more page.
        recyclerView.getDefaultFootView().setNoMoreHint(getString(R.string.base_load_finish));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getAcademicList(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                getAcademicList(true);
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicModel>() {
            @Override
            public void onItemClick(View itemView, AcademicModel item, int position) {
                // The selection is published first and the dialog is dismissed whether or not the
                // ViewModel is present.
                if (!EmptyUtil.isNullOrEmpty(studentInfoViewModel)) {
                    studentInfoViewModel.academicCallback.setValue(item);
                }
                dismiss();
            }
        });

        // The first load asks for page 1. The search box is still empty, so no name filter is
        // sent.
        getAcademicList(false);

        return dialog;
    }

    /**
     * Builds and sends one GET request for faculty records. isLoadMore chooses between appending
     * to the list and replacing it, and whether a failed load-more rolls page back.
     */
    private void getAcademicList(boolean isLoadMore) {
        String url = ApiService.getGraduateUrl("api/base/faculty");

        KLog.d(url);

        // Any call that is not a load-more starts from page 1, whatever the caller left in page.
        if (!isLoadMore) {
            page = 1;
        }

        // For page 2 and search text "abc", the request carries pageNo=2, pageSize=30, name=abc,
        // and the token in the X-Access-Token header.
        GetBuilder builder = OkHttpUtils
                .get()
                .url(url)
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "30")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()));

        // Empty text sends no name parameter, so the server's unfiltered list is requested.
        if (!EmptyUtil.isNullOrEmpty(etSearchEdit.getText().toString())) {
            builder.addParams("name", etSearchEdit.getText().toString());
        }

        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error a toast is shown, the list is left as it was, the
                        // loading indicators are completed and a load-more page is rolled back.
                        ToastUtils.show(R.string.base_server);
                        if (isLoadMore) {
                            page--;
                        }
                        recyclerView.refreshComplete();
                        recyclerView.loadMoreComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The body is parsed as a JBaseResponse that wraps a BasePageModel of
                            // AcademicModel. A null result makes the casts below throw, which
                            // sends control to the catch block.
                            JBaseResponse res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<AcademicModel>>>() {
                            }.getType());
                            // Load-more appends to the list. An empty page marks the list as
                            // finished, so the footer shows the no-more hint and stops asking for
                            // pages.
                            if (isLoadMore) {
                                mAdapter.addInfoList(((BasePageModel<AcademicModel>) res.getResult()).getRecordsX());
                                if (EmptyUtil.isNullOrEmpty(((BasePageModel<AcademicModel>) res.getResult()).getRecordsX())) {
                                    recyclerView.setNoMore(true);
                                }
                            } else {
                                // A refresh or search replaces the list outright with the records
                                // of page 1.
                                mAdapter.setInfoList(((BasePageModel<AcademicModel>) res.getResult()).getRecordsX());
                            }

                            // Both indicators are completed because this one method serves refresh
                            // and load-more alike.
                            recyclerView.refreshComplete();
                            recyclerView.loadMoreComplete();
                        } catch (Exception e) {
                            // A parse or cast failure, such as a missing result, is printed and shown,
                            // and the loading indicators are completed.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            if (isLoadMore) {
                                page--;
                            }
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
