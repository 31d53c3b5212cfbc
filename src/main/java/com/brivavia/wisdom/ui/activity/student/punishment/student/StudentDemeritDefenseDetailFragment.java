/*
 * Shows one student's defense against a punishment as a read-only detail screen, keyed by the "id"
 * argument that getNewInstance stores. On every resume getDetail fetches the record. If that call
 * succeeds, setViews fills in the time, the remark and the attachment list. setViews then starts
 * getProcessHistory for the record's defense id. That second request posts the history records
 * into the activity-scoped PunishmentViewModel, so observers outside this fragment can show the
 * progress. Views are bound in onCreateView, and context, view model and id are set in
 * initConstants before initViews configures the bound views.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackFormListModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StatusProcessListAdapter;
import com.brivavia.wisdom.ui.adapter.ShowServerFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 申诉详情fragment
 */
public class StudentDemeritDefenseDetailFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView from the inflated layout; every field below
     * must have a matching view id there.
     */
    @BindView(R.id.tvPunishmentTime)
    TextView tvPunishmentTime;
    @BindView(R.id.tvRemarkTitle)
    TextView tvRemarkTitle;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvCreateTimeTitle)
    TextView tvCreateTimeTitle;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;


    /**
     * Created in initViews; setViews replaces its paths whenever a detail response arrives.
     */
    private ShowServerFileAdapter mFileAdapter;
    private SharedPreferences preferences;
    /**
     * Stays null when the fragment has no arguments, and getDetail then sends that null as the
     * "id" parameter.
     */
    private String mId;
    /**
     * Obtained with the activity as owner, so the host activity and any sibling fragment asking
     * for PunishmentViewModel get this same instance.
     */
    private PunishmentViewModel viewModel;
    private StatusProcessListAdapter mAdapter;
    private Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_demerit_plea_detail, container, false);
        // Binding must happen here, because onViewCreated's initViews dereferences the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede initViews, since the layout manager and file adapter are built with
        // context.
        initConstants();
        initViews();

    }

    private void initConstants() {
        context = getActivity();
        // Read from the "info" preferences file.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {

        // 直接隐藏这两个
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);

        // The layout's generic titles are relabelled for the defense description and defense
        // creation time.
        tvRemarkTitle.setText(R.string.punishment_defense_description);
        tvCreateTimeTitle.setText(R.string.punishment_defense_create_time);

        // 文件列表
        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));

        mFileAdapter = new ShowServerFileAdapter(context);
        recyclerViewFileList.setAdapter(mFileAdapter);
        // The fast-click guard lets one open through per burst of taps; the file path is appended
        // to a fixed server base before JFileUtils opens it.
        mFileAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                JFileUtils.showFile(context, "http://files.example:8000/rzpt-xljkgl-server/sys/common/static" + model.getFilePath(), model.getFileName());
            }
        });


    }

    private void setViews(FeedbackFormListModel data) {

        try {
            // Any exception in this block, including a null data argument, is caught and printed,
            // and views not yet set keep their earlier content.
            tvPunishmentTime.setText(TimeUtils.getTime2StringMultiType(data.getDefenseTime(), "yyyy-MM-dd HH:mm"));
            tvRemark.setText(ToolUtils.getEmptyCheck(data.getDefenseRemark()));


            // 进度
            getProcessHistory(data.getDefenseId());

            // The attachment section is hidden when the list is null or empty; otherwise
            // Utils.turn2List converts it for the adapter.
            if (!EmptyUtil.isNullOrEmpty(data.getDefenseEnclosureList())) {
                llFileContent.setVisibility(View.VISIBLE);
                mFileAdapter.setPaths(Utils.turn2List(data.getDefenseEnclosureList()));
            } else {
                llFileContent.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void getDetail(String id) {
        // ApiService builds the full address from this relative endpoint.
        String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/info");
        KLog.d(url);


        OkHttpUtils
                .get()
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast, so whatever the views showed before stays
                // on screen.
                ToastUtils.show(R.string.base_server);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<FeedbackFormListModel> t = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FeedbackFormListModel>>() {
                    }.getType());
                    // An unsuccessful response is ignored without any message to the user.
                    if (t.getSuccess()) {
                        setViews(t.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getProcessHistory(String mId) {
        String url = ApiService.getStudentPunishmentUrl("act/task/process_history");
        KLog.d(url);


        // GET with the defense id as "businessKey" and the user token as the "X-Access-Token"
        // header.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("businessKey", mId)
                .addHeader("X-Access-Token", JUtils.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<ProcessHistoryModel>> t = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                    }.getType());
                    if (t.getSuccess()) {
                        // An empty result posts nothing, so observers keep the value they last
                        // received.
                        if (!EmptyUtil.isNullOrEmpty(t.getResult())) {
                            viewModel.getProgressCallback().setValue(t.getResult().getRecordsX());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The id travels in the arguments bundle, which the fragment manager restores when it
     * recreates the fragment.
     */
    public static StudentDemeritDefenseDetailFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        StudentDemeritDefenseDetailFragment fragment = new StudentDemeritDefenseDetailFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wired by the generated binding class through a debouncing click listener.
     */
    @OnClick({R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back to this screen reloads the detail and, through
        // setViews, the process history.
        getDetail(mId);
    }
}
