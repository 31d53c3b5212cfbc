/*
 * Shows one student's handover progress as a list loaded from the graduate API, with an optional
 * header card of that student's details. getNewInstance stores the student id and the header flag
 * as arguments, and onCreate reads them back. Views are bound in onCreateView, and the list and
 * its pull listeners are set up in onActivityCreated. Every onResume, pull-to-refresh, load-more
 * and search click sends the same GET request. Its callback fills the adapter, adds the header
 * when enabled, and then dealWithLoading resets the loading, empty and spinner state on both
 * success and failure.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.content.Context;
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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.StudentProgressListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentBaseInfo;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentProgressModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StudentFlowFragment extends Fragment {
    private Context context;
    @BindView(R.id.llSearch)
    LinearLayout lin;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    private StudentProgressListAdapter mAdapter;

    /**
     * Only onRefresh touches this, setting it back to 1.
     */
    private int page = 1;
    private String mStudentId;
    /**
     * When true, each successful load also rebuilds the student header above the list.
     */
    private boolean isShowStudentHeader = false;

    /**
     * The values go into the arguments Bundle so they survive the fragment being recreated, and
     * onCreate reads them back under the same keys.
     */
    public static StudentFlowFragment getNewInstance(String personId, boolean act) {
        StudentFlowFragment fragment = new StudentFlowFragment();
        Bundle args = new Bundle();
        args.putString("personId", personId);
        args.putBoolean("act", act);
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mStudentId stays null, so no studentId parameter is sent and no
        // header is shown.
        if(getArguments() != null){
            mStudentId = getArguments().getString("personId");
            isShowStudentHeader = getArguments().getBoolean("act");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initConstants must run first because initViews builds the layout manager and adapter
        // from the context it sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        // Hides the search row, so etSearch and btnSearch are not visible here.
        lin.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter = new StudentProgressListAdapter(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh puts page back to 1 and clears the search text before reloading.
                page = 1;
                etSearch.setText("");
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                refreshData(false);
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        // Tapping an item has no effect.
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentProgressModel>() {
            @Override
            public void onItemClick(View itemView, StudentProgressModel item, int position) {
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData(boolean finished) {
        String url = ApiService.getGraduateUrl("api/handover/student-handover-progress-sid");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // The studentId query parameter is sent only when an id is present; otherwise the request
        // has no filter.
        if (!EmptyUtil.isNullOrEmpty(mStudentId)) builder.addParams("studentId", mStudentId);
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request shows a server error toast but still clears the loading
                        // state, so the spinners never stay on.
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<StudentBaseInfo> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<StudentBaseInfo>>() {
                            }.getType());
                            StudentBaseInfo info = data.getResult();
                            // The list and header change only when the success flag is true and a
                            // result is present; otherwise the rows already shown stay.
                            if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(info)) {
                                mAdapter.setInfoList(info.getProcessList());
                                if (isShowStudentHeader) setHeaderView(info);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs after the try block, so the loading state is cleared even when
                        // parsing throws.
                        dealWithLoading();
                    }
                });
    }

    private void dealWithLoading() {
        // The getActivity check stops requireActivity from throwing when the response arrives
        // after the fragment has been detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
            KeyboardUtils.hideSoftInput(requireActivity());
        loadView.setVisibility(View.GONE);
        // The empty-state view follows the adapter's current data, whether or not this request
        // succeeded.
        if (mAdapter.isDataSourceEmpty())
            rlNoData.setVisibility(View.VISIBLE);
        else
            rlNoData.setVisibility(View.GONE);
        // Both completion calls are made because the same request serves refresh and load-more,
        // and only the one that started spins.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    private void setHeaderView(StudentBaseInfo info) {
        if (EmptyUtil.isNullOrEmpty(info)) return;
        // Every load passes through here, so the old header is removed first to keep headers from
        // stacking up.
        recyclerView.removeAllHeaderView();
        View headerView = LayoutInflater.from(context).inflate(R.layout.custom_student_info_header, recyclerView, false);
        recyclerView.addHeaderView(headerView);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.tvTitle);
        TextView tvDepartment = (TextView) headerView.findViewById(R.id.tvDepartment);
        TextView tvClass = (TextView) headerView.findViewById(R.id.tvClass);
        TextView tvStudentNo = (TextView) headerView.findViewById(R.id.tvStudentNo);
        tvTitle.setText(info.getName());
        // Faculty and major are joined by a hyphen, so Science and Physics give Science-Physics.
        tvDepartment.setText(info.getFacultyName() + '-' + info.getMajorName());
        tvClass.setText(info.getClassName());
        tvStudentNo.setText(info.getStudentNum());
        // Redraws the list so the new header and rows show together.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btnSearch})
    public void onClick(View v) {
        // btnSearch is the only id bound to this handler, which reloads the same list.
        if (v.getId() == R.id.btnSearch) {
            refreshData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the progress is fresh whenever the screen comes back into
        // view.
        refreshData(false);
    }
}
