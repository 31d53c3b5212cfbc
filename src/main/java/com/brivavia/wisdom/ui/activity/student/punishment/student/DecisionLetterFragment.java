/*
 * Shows the punishment decision letter for one record: when it was issued, its attached files and
 * a remark. The record id travels in the argument bundle from getNewInstance and is read in
 * onViewCreated. Every onResume fires two independent GET requests with that id, one for the
 * record detail and one for its process history. Each callback fills only its own views, so the
 * two can finish in either order. Tapping a listed file opens it through JFileUtils.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.annotation.SuppressLint;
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
 * 处分决定书
 */

public class DecisionLetterFragment extends Fragment {
    /**
     * Record id from the "id" argument; it is sent both as the detail query id and as the
     * businessKey of the history query.
     */
    private String mId;
    @BindView(R.id.tvPunishmentTime)
    TextView tvPunishmentTime;
    @BindView(R.id.tvRemarkTitle)
    TextView tvRemarkTitle;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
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

    private StatusProcessListAdapter mAdapter;
    private Context context;
    private SharedPreferences preferences;
    private PunishmentViewModel viewModel;
    private ShowServerFileAdapter mFileAdapter;

    /**
     * Stores the id under the "id" key, the same key initConstants reads back, so the id survives
     * when the framework recreates the fragment.
     */
    public static DecisionLetterFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        DecisionLetterFragment myFragment = new DecisionLetterFragment();
        bundle.putString("id", id);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_notice_letter_detail, container, false);
        // Binds the @BindView fields and the btnAction2 click handler to this view; the fields are
        // null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews builds the file adapter from the context
        // it sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info",
                Context.MODE_PRIVATE);
        // Scoped to the hosting activity, so the same instance is shared with anything else in
        // that activity that asks for it.
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
        // A fragment created without arguments leaves mId null.
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void initViews() {
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);
        tvRemarkTitle.setText(R.string.punishment_decision_letter_description);

        //列表
        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        mFileAdapter = new ShowServerFileAdapter(context);
        recyclerViewFileList.setAdapter(mFileAdapter);
        // A tap opens the file only when ToolUtils.isFastClickAction returns true for the view;
        // the item's relative file path is appended to a fixed server base address.
        mFileAdapter.setOnItemClickListener((v, model, position) -> {
            if (ToolUtils.isFastClickAction(v)) {
                JFileUtils.showFile(context, "http://files.example:8000/rzpt-xljkgl-server/sys/common/static" + model.getFilePath(),
                        model.getFileName());
            }
        });

        // Placeholder that stays until the history request sets the remark, and remains if that
        // request fails or returns nothing.
        tvRemark.setText(ToolUtils.getEmptyCheck("-"));

    }

    /**
     * Fills the time and the file section from the detail result, with the time formatted as
     * "yyyy-MM-dd HH:mm". A null or empty enclosure list hides the whole file section; otherwise
     * the list is converted with Utils.turn2List and handed to the adapter. An exception is
     * printed and leaves the views as they were.
     */
    private void setViews(FeedbackFormListModel model) {
        try {
            tvPunishmentTime.setText(TimeUtils.getTime2StringMultiType(model.getDecisionEnclosureTime(),
                    "yyyy-MM-dd HH:mm"));
            if (!EmptyUtil.isNullOrEmpty(model.getDecisionEnclosureList())) {
                llFileContent.setVisibility(View.VISIBLE);
                mFileAdapter.setPaths(Utils.turn2List(model.getDecisionEnclosureList()));
            }
            else {
                llFileContent.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests the record detail with the login token in the X-Access-Token header and updates the
     * views only when the parsed response reports success. A network error shows a toast.
     */
    private void getDetail(String id) {
        String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/info");
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken keeps the generic type, so Gson builds a
                            // FeedbackFormListModel inside the JBaseResponse instead of a plain
                            // map.
                            JBaseResponse<FeedbackFormListModel> infoModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FeedbackFormListModel>>() {
                            }.getType());
                            if (infoModel.getSuccess()) {
                                setViews(infoModel.getResult());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Loads the approval history with the record id as businessKey and uses it only to fill the
     * remark.
     */
    private void getProcessHistory(String businessKey) {
        String url = ApiService.getStudentPunishmentUrl("act/task/process_history");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("businessKey", businessKey)
                .addHeader("X-Access-Token", JUtils.getToken(getContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<BasePageModel<ProcessHistoryModel>> infoModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                            }.getType());
                            if (infoModel.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(infoModel.getResult())) {
                                    // Reads the remarks of the fourth history record (index 3).
                                    // With fewer than four records the get throws, the catch
                                    // prints the exception, and the remark keeps its earlier text.
                                    tvRemark.setText(ToolUtils.getEmptyCheck(infoModel.getResult().getRecordsX().get(3).getRemarks()));
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Handles btnAction2, which initViews hides; a click only runs the fast-click check.
     */
    @OnClick({R.id.btnAction2})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btnAction2:
                ToolUtils.isFastClickAction(v);
                break;
        }
    }

    /**
     * Both requests repeat on every resume, so the screen refreshes after the user comes back from
     * an opened file or another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDetail(mId);
        getProcessHistory(mId);
    }
}
