/*
 * Shows one help record, loaded from the server by the id held in the activity-scoped
 * MentalViewModel, and lets the viewer delete, edit or reject it. onResume fetches the record
 * through getHelpDetail, and setViews fills the cards and picks which bottom buttons to show. That
 * choice depends on whether the current user created the record in "do" mode, or otherwise on
 * roleValue. Delete and reject go through dialogs: their results come back through the shared view
 * model's callbacks, which initViews observes. Those callbacks then call deleteCheckInfo or
 * rebutHelpRecord, and either one closes the host activity when the server reports success.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.content.Context;
import android.content.Intent;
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
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.NoticeStatusDialog;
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

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 帮扶记录查看
 */
public class HelpRecordDetailFragment extends Fragment {
    private SharedPreferences preferences;
    private Context context;
    private MentalViewModel viewModel;
    private String mIdCard;
    private int roleValue;
    /**
     * Mode passed in by getNewInstance; only the value "do" allows the creator's delete and edit
     * actions.
     */
    private String type;
    /**
     * Holds null until the first successful detail response, so anything that reads it must wait
     * for getHelpDetail to finish.
     */
    private HelpRecordModel recordModel;
    private ShowServerFileAdapter serverFileAdapter;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.cvFocusLevel)
    CardView cvFocusLevel;
    @BindView(R.id.cvTestResult)
    CardView cvTestResult;
    @BindView(R.id.cvCheckResult)
    CardView cvCheckResult;
    @BindView(R.id.cvExamine)
    CardView cvExamine;
    @BindView(R.id.tvTimes)
    TextView tvTimes;
    @BindView(R.id.tvHelpTime)
    TextView tvHelpTime;
    @BindView(R.id.tvHelpName)
    TextView tvHelpName;
    @BindView(R.id.tvHelpPhone)
    TextView tvHelpPhone;
    @BindView(R.id.tvProblem)
    TextView tvProblem;
    @BindView(R.id.tvProblemType)
    TextView tvProblemType;
    @BindView(R.id.tvMeasure)
    TextView tvMeasure;
    @BindView(R.id.tvEvaluate)
    TextView tvEvaluate;
    @BindView(R.id.tvIsTrans)
    TextView tvIsTrans;
    @BindView(R.id.llTransDepartment)
    LinearLayout llTransDepartment;
    @BindView(R.id.tvTransDepartment)
    TextView tvTransDepartment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cvFileList)
    CardView cvFileList;
    @BindView(R.id.tvExamineUser)
    TextView tvExamineUser;
    @BindView(R.id.tvExamineTime)
    TextView tvExamineTime;
    @BindView(R.id.tvExamineReson)
    TextView tvExamineReson;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_mental_health_help_record_detail, container, false);
        ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    /**
     * Must run before initViews, because the observers and button logic there read the view model,
     * type and role set here.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        // Compared against the record's createBy in setViews and onClickView to decide whether
        // this user is the record's creator.
        mIdCard = preferences.getString("cid", "");
        roleValue = JUtils.getDepartRoleType(context);
    }

    private void initViews() {
        // This is only a first guess from the mode; setViews overrides the bar's visibility once
        // the record has loaded.
        if ("do".equals(type)) {
            bottomAction.setVisibility(View.VISIBLE);
        } else {
            bottomAction.setVisibility(View.GONE);
        }
        btnAction1.setText("删除");
        btnAction1.setTextColor(ColorUtils.getColor(R.color.white));
        btnAction1.setBackgroundResource(R.drawable.selector_btn6_red);
        btnAction2.setText("编辑");
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        serverFileAdapter = new ShowServerFileAdapter(context);
        recyclerView.setAdapter(serverFileAdapter);

        // The observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again if it is recreated.
        viewModel.getActionCallback().observe(getViewLifecycleOwner(), action -> {
            try {
                // "Delete" is the action key that onClickView passes to NoticeStatusDialog. The id
                // is taken from the view model's record, not from recordModel, so deletion does
                // not wait for the detail fetch.
                if ("Delete".equals(action)) {
                    deleteCheckInfo(viewModel.getHelpRecordModel().getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        viewModel.finishCallback.observe(getViewLifecycleOwner(), result -> {
            // Any value other than "action" is treated as the reject reason typed into
            // RejectStatusDialog and is sent as examineReason.
            if (!"action".equals(result)) {
                rebutHelpRecord(result);
            }
        });
    }

    /**
     * 帮扶记录查看
     */
    private void getHelpDetail(String id) {
        // The record id is appended straight to the path. The request is authorised only by the
        // token header taken from the view model.
        String url = ApiService.getMentalHealthUrl("m/help_record_info_by_id/") + id;
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<HelpRecordModel> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<HelpRecordModel>>() {
                    }.getType());
                    // A failed or empty result leaves the previous recordModel and views as they
                    // were; only a transport error shows a toast.
                    if (result.getSuccess() && !EmptyUtil.isNullOrEmpty(result.getResult())) {
                        recordModel = result.getResult();
                        setViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Safe to call again after each refresh, because every field and visibility is set from
     * scratch from recordModel.
     */
    private void setViews() {
        try {
            if (!EmptyUtil.isNullOrEmpty(recordModel)) {
                // Every text field falls back to "-" when its value is null or empty, so old text
                // never stays on screen.
                tvTimes.setText(EmptyUtil.isNullOrEmpty(recordModel.getTimes()) ? "-" : recordModel.getTimes());
                tvHelpTime.setText(EmptyUtil.isNullOrEmpty(recordModel.getHelpTime()) ? "-" : recordModel.getHelpTime());
                tvHelpName.setText(EmptyUtil.isNullOrEmpty(recordModel.getHelpUser()) ? "-" : recordModel.getHelpUser());
                tvHelpPhone.setText(EmptyUtil.isNullOrEmpty(recordModel.getHelpUserPhone()) ? "-" : recordModel.getHelpUserPhone());
                tvIsTrans.setText(EmptyUtil.isNullOrEmpty(recordModel.getReferralFlag_dictText()) ? "-" : recordModel.getReferralFlag_dictText());
                tvTransDepartment.setText(EmptyUtil.isNullOrEmpty(recordModel.getReferralUnit_dictText()) ? "-" : recordModel.getReferralUnit_dictText());
                // The referral unit row shows only when referralFlag is exactly the string "1".
                // Any other value, null included, hides it, even though its text was set just
                // above.
                if ("1".equals(recordModel.getReferralFlag())) {
                    llTransDepartment.setVisibility(View.VISIBLE);
                } else {
                    llTransDepartment.setVisibility(View.GONE);
                }
                tvProblem.setText(EmptyUtil.isNullOrEmpty(recordModel.getProblem()) ? "-" : recordModel.getProblem());
                tvProblemType.setText(EmptyUtil.isNullOrEmpty(recordModel.getProblemType_dictText()) ? "-" : recordModel.getProblemType_dictText());
                tvMeasure.setText(EmptyUtil.isNullOrEmpty(recordModel.getMeasure()) ? "-" : recordModel.getMeasure());
                tvEvaluate.setText(EmptyUtil.isNullOrEmpty(recordModel.getEvaluate()) ? "-" : recordModel.getEvaluate());
                // Utils.turn2List converts the record's file info into upload models. The file
                // card shows only when that list is non-empty.
                List<FileUploadBackModel> files = Utils.turn2List(recordModel.getFileInfoList());
                if (!EmptyUtil.isNullOrEmpty(files)) {
                    serverFileAdapter.setPaths(files);
                    serverFileAdapter.setOnItemClickListener((v, beer, p) -> {
                        if (ToolUtils.isFastClickAction(v)) {
                            // Each file is opened by adding a fixed static-file base address in
                            // front of its stored filePath. The fast-click guard stops repeated
                            // taps from opening it twice.
                            JFileUtils.showFile(context, "https://school.example/xsxxgl-server/sys/common/static" + beer.getFilePath(), beer.getFileName());
                        }
                    });
                    cvFileList.setVisibility(View.VISIBLE);
                } else {
                    cvFileList.setVisibility(View.GONE);
                }
                // The review card shows only when examineStatus is "1". The review time is
                // reformatted from second to minute precision, so the seconds part is dropped.
                if ("1".equals(recordModel.getExamineStatus())) {
                    cvExamine.setVisibility(View.VISIBLE);
                    tvExamineUser.setText(EmptyUtil.isNullOrEmpty(recordModel.getExamineUser()) ? "-" : recordModel.getExamineUser());
                    // For example, a value with hours, minutes and seconds is shown as just hours
                    // and minutes.
                    tvExamineTime.setText(EmptyUtil.isNullOrEmpty(recordModel.getExamineTime()) ? "-" : TimeUtils.getTime2String(recordModel.getExamineTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                    tvExamineReson.setText(!EmptyUtil.isNullOrEmpty(recordModel.getExamineReason()) ? recordModel.getExamineReason() : "-");
                } else {
                    cvExamine.setVisibility(View.GONE);
                }
                // 记录创建者，且处于可操作模式
                if (mIdCard.equals(recordModel.getCreateBy()) && "do".equals(type)) {
                    bottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setVisibility(View.VISIBLE);
                    btnAction2.setVisibility(View.VISIBLE);
                } else if (roleValue > 0) {
                    bottomAction.setVisibility(View.VISIBLE);
                    btnAction1.setVisibility(View.GONE);
                    btnAction2.setVisibility(View.VISIBLE);
                    btnAction2.setText(R.string.base_rebut);
                } else {
                    bottomAction.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClickView(View mView) {
        // btnAction1 only opens the confirmation dialog. The delete itself happens later, when the
        // dialog posts "Delete" back through the view model's action callback.
        switch (mView.getId()) {
            case R.id.btnAction1:
                if (ToolUtils.isFastClickAction(mView)) {
                    NoticeStatusDialog.getNewIntent("是否确认删除帮扶记录", "", "删除", "Delete", "center", 0).show(getParentFragmentManager(), "");
                }
                break;
            case R.id.btnAction2:
                // The null check on recordModel stops edit or reject from running before the
                // detail has loaded.
                if (ToolUtils.isFastClickAction(mView) && !EmptyUtil.isNullOrEmpty(recordModel)) {
                    // 记录创建者
                    if (mIdCard.equals(recordModel.getCreateBy()) && "do".equals(type)) {
                        // The edit screen receives the loaded record and the term id. When the
                        // user returns, onResume fetches the record again, so the edits appear
                        // here.
                        context.startActivity(new Intent(context, MentalBaseFunctionActivity.class)
                                .putExtra("title", context.getString(R.string.mental_health_edit_help))
                                .putExtra("type", "INTENT_VALUE_EDIT_HELP")
                                .putExtra("TERM_ID", viewModel.getTermId())
                                .putExtra("HELP_RECORD", recordModel));
                    } else if (roleValue > 0) {
                        // The dialog's reason comes back through finishCallback, which initViews
                        // observes and passes to rebutHelpRecord.
                        RejectStatusDialog.getNewIntent("您确定要驳回吗？").show(getParentFragmentManager(), "RejectStatusDialog");
                    }
                }
                break;
        }
    }


    /**
     * 删除帮扶记录
     */
    private void deleteCheckInfo(String id) {
        String url = ApiService.getMentalHealthUrl("m/delete_help_record/") + id;
        KLog.d(url);
        // The progress dialog is closed in both callbacks, so a network failure does not leave it
        // on screen.
        ToolUtils.showProgressDialog(context, "删除中...");
        OkHttpUtils.delete().url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                    }.getType());
                    // The server message is shown whether the call succeeded or not. The activity
                    // is finished only on success and only while the fragment is still attached.
                    ToastUtils.show(result.getMessage());
                    if (result.getSuccess() && getActivity() != null) {
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Data
    private static class RejectHelpRecordModel implements Serializable {
        private String id;
        private String examineReason;// 驳回理由
        private String taskId;
        private String mainId;
    }


    /**
     * Reads id, mainId and taskId from recordModel, so it depends on getHelpDetail having loaded
     * the record first. desc is the reason from the reject dialog.
     */
    private void rebutHelpRecord(String desc) {
        String url = ApiService.getMentalHealthUrl("m/help_record_refuse");
        KLog.d(url);
        ToolUtils.showProgressDialog(context, "驳回中...");
        RejectHelpRecordModel mHelpRecordModel = new RejectHelpRecordModel();
        mHelpRecordModel.setId(recordModel.getId());
        mHelpRecordModel.setMainId(recordModel.getMainId());
        mHelpRecordModel.setTaskId(recordModel.getTaskId());
        mHelpRecordModel.setExamineReason(desc);
        KLog.json(GsonUtils.toJson(mHelpRecordModel));
        // Sent as a PUT with a UTF-8 JSON body. The response is handled the same way as in
        // deleteCheckInfo: close the progress dialog, show the message, and finish on success.
        OkHttpUtils.put().url(url)
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(mHelpRecordModel)))
                .addHeader("X-Access-Token", viewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                    }.getType());
                    ToastUtils.show(result.getMessage());
                    if (result.getSuccess() && getActivity() != null) {
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The record is fetched again on every resume, not only on the first one, so changes made
        // on the edit screen appear when the user comes back.
        getHelpDetail(viewModel.getHelpRecordModel().getId());
    }


    /**
     * Stores type under the "type" key that initConstants reads. Passing "do" turns on the
     * creator's actions.
     */
    public static HelpRecordDetailFragment getNewInstance(String type) {
        Bundle mBundle = new Bundle();
        HelpRecordDetailFragment messageFragment = new HelpRecordDetailFragment();
        mBundle.putString("type", type);
        messageFragment.setArguments(mBundle);
        return messageFragment;
    }
}
