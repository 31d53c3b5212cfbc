/*
 * Shows one student's demerit record and lets the student start the next step of its process. The
 * fragment is created with a record id and binds its views. On every resume it fetches the record
 * by that id over HTTP, and a successful response goes through setViews, which fills the text
 * fields, the attachment list and the stage rows, and picks the one action offered by btnAction2.
 * Clicks on the stage rows and on btnAction2 open PunishmentBaseFunctionActivity with the same id
 * and a type string that selects the screen. getProcessHistory pushes workflow records into the
 * activity-scoped PunishmentViewModel, which other screens of the host activity share.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackFormListModel;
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

import java.util.List;

import okhttp3.Call;

public class StudentDemeritDetailFragment extends Fragment {

    @BindView(R.id.tvPunishmentTime)
    TextView tvPunishmentTime;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvPunishmentContent)
    TextView tvPunishmentContent;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.tvPunishmentCount)
    TextView tvPunishmentCount;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvNoticeTime)
    TextView tvNoticeTime;
    @BindView(R.id.rlNotice)
    RelativeLayout rlNotice;
    @BindView(R.id.tvDefense)
    TextView tvDefense;
    @BindView(R.id.tvDefenseStatus)
    TextView tvDefenseStatus;
    @BindView(R.id.tvDefenseTime)
    TextView tvDefenseTime;
    @BindView(R.id.rlDefense)
    RelativeLayout rlDefense;
    @BindView(R.id.tvDecision)
    TextView tvDecision;
    @BindView(R.id.tvDecisionTime)
    TextView tvDecisionTime;
    @BindView(R.id.rlDecision)
    RelativeLayout rlDecision;
    @BindView(R.id.tvAppeal)
    TextView tvAppeal;
    @BindView(R.id.tvAppealStatus)
    TextView tvAppealStatus;
    @BindView(R.id.tvAppealTime)
    TextView tvAppealTime;
    @BindView(R.id.rlAppeal)
    RelativeLayout rlAppeal;
    @BindView(R.id.tvRelieve)
    TextView tvRelieve;
    @BindView(R.id.tvRelieveStatus)
    TextView tvRelieveStatus;
    @BindView(R.id.tvRelieveTime)
    TextView tvRelieveTime;
    @BindView(R.id.rlRelieve)
    RelativeLayout rlRelieve;
    private SharedPreferences preferences;
    /**
     * Host activity, captured in initConstants; used to start activities, to build the file
     * adapter and to look up the token for the detail request.
     */
    private Context context;

    /**
     * Record id read from the arguments; it stays null when no arguments were set and is passed
     * unchanged to the detail request and to every launched screen.
     */
    private String mId;
    private PunishmentViewModel viewModel;
    private ShowServerFileAdapter mFileAdapter;
    /**
     * Last record handed to setViews; null until the first successful load. onClickView reads it
     * only for btnAction2, which initViews hides until setViews has chosen its label.
     */
    private FeedbackFormListModel model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_student_demerit_detail, container, false);
        // Binding must happen here, before onViewCreated, because initViews and setViews use the
        // bound fields directly.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews builds the adapter and layout manager
        // with the context it sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        this.context = getActivity();
        this.preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the activity rather than the fragment, so the same PunishmentViewModel
        // instance is shared with other fragments of the host activity.
        this.viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {

        // Both buttons start hidden; only setViews can show btnAction2, and only when the record
        // offers one of its actions.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        mFileAdapter = new ShowServerFileAdapter(context);
        recyclerViewFileList.setAdapter(mFileAdapter);
        // The lambda's model parameter is the clicked attachment item and shadows the record field
        // of the same name.
        mFileAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                // The item's server-relative filePath is appended to a fixed static-files base
                // address, and the file is opened only when the fast-click guard lets the click
                // through.
                JFileUtils.showFile(context, "http://files.school.example:8000/platform-server/sys/common/static" + model.getFilePath(), model.getFileName());
            }
        });


    }

    private void setViews(FeedbackFormListModel model) {
        // Any exception while filling views is caught and logged, so fields set before the failing
        // step keep their new values and the rest keep their old ones.
        try {
            this.model = model;

            tvStudentName.setText(ToolUtils.getEmptyCheck(model.getStudentName()) + "同学");
            // regulationsInfo may arrive as a list of strings or as a single string; any other
            // type leaves tvPunishmentContent unchanged.
            if (!EmptyUtil.isNullOrEmpty(model.getRegulationsInfo())) {
                if (model.getRegulationsInfo() instanceof List<?>) {
                    StringBuilder builder = new StringBuilder();
                    for (String s : ((List<String>) model.getRegulationsInfo())) {
                        builder.append(ToolUtils.getEmptyCheck(s)).append("\n");
                    }
                    // Removes the trailing newline. For ["a","b"] the builder holds "a\nb\n" and
                    // ends as "a\nb". The list was checked as non-empty, so the length is at least
                    // one.
                    builder.deleteCharAt(builder.length() - 1);
                    tvPunishmentContent.setText(builder.toString());
                } else if (model.getRegulationsInfo() instanceof String) {
                    tvPunishmentContent.setText((String) model.getRegulationsInfo());
                }
            }

            // Every timestamp on this screen is shown in the same minute-precision pattern through
            // TimeUtils.getTime2StringMultiType.
            tvPunishmentTime.setText(TimeUtils.getTime2StringMultiType(model.getCreateTime(), "yyyy-MM-dd HH:mm"));
            // Type "0" is a regulation violation listed from feedbackStrList. Every other type is
            // treated as accumulated notices listed from recordNotificationList. An empty list
            // keeps the regulations text set above, or shows "-" without one.
            if ("0".equals(model.getType())) {
                tvReason.setText(ToolUtils.getEmptyCheck("违反条例"));
                if (!EmptyUtil.isNullOrEmpty(model.getFeedbackStrList())) {
                    StringBuilder builder = new StringBuilder();
                    for (String s : model.getFeedbackStrList()) {
                        builder.append(ToolUtils.getEmptyCheck(s)).append("\n");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    tvPunishmentContent.setText(ToolUtils.getEmptyCheck(builder.toString()));
                } else if (EmptyUtil.isNullOrEmpty(model.getRegulationsInfo())) {
                    tvPunishmentContent.setText("-");
                }
            } else {
                tvReason.setText(ToolUtils.getEmptyCheck("累计通报"));
                if (!EmptyUtil.isNullOrEmpty(model.getRecordNotificationList())) {
                    StringBuilder builder = new StringBuilder();
                    for (String s : model.getRecordNotificationList()) {
                        builder.append(ToolUtils.getEmptyCheck(s)).append("\n");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    tvPunishmentContent.setText(ToolUtils.getEmptyCheck(builder.toString()));
                } else if (EmptyUtil.isNullOrEmpty(model.getRegulationsInfo())) {
                    tvPunishmentContent.setText("-");
                }
            }
            tvRemark.setText(ToolUtils.getEmptyCheck(model.getRemark()));

            // Attachments are shown only when enclosureList has content. Otherwise the whole file
            // block is hidden, so it disappears again on a reload that no longer has files.
            if (!EmptyUtil.isNullOrEmpty(model.getEnclosureList())) {
                llFileContent.setVisibility(View.VISIBLE);
                mFileAdapter.setPaths(Utils.turn2List(model.getEnclosureList()));
            } else {
                llFileContent.setVisibility(View.GONE);
            }
            // Default notice-stage text; it is replaced further down when the decision row is
            // shown.
            tvPunishmentCount.setText("现进行处分告知，可在收到处分告知书5个工作日内申请申辩。");

            // The stage rows below are only ever switched to visible here, so a later reload does
            // not hide a row that an earlier load showed.
            if (!EmptyUtil.isNullOrEmpty(model.getNoticeEnclosureList())) {
                rlNotice.setVisibility(View.VISIBLE);
                tvNoticeTime.setText(TimeUtils.getTime2StringMultiType(model.getNotificationStartTime(), "yyyy-MM-dd HH:mm"));
            }

            if (!EmptyUtil.isNullOrEmpty(model.getDefenseStatus())) {
                rlDefense.setVisibility(View.VISIBLE);
                tvDefenseStatus.setText(model.getDefenseStatus_dictText());
                tvDefenseTime.setText(TimeUtils.getTime2StringMultiType(model.getDefenseTime(), "yyyy-MM-dd HH:mm"));
            }

            // The decision row appears both when an appeal is currently allowed and when an appeal
            // already has a status.
            if (model.isAllowAppeal() || !EmptyUtil.isNullOrEmpty(model.getAppealStatus())) {
                rlDecision.setVisibility(View.VISIBLE);
                tvDecisionTime.setText(TimeUtils.getTime2StringMultiType(model.getDecisionEnclosureTime(), "yyyy-MM-dd HH:mm"));
                tvPunishmentCount.setText("现进行处分决定，可在收到处分决定书10个工作日内申请申诉。");
            }

            if (!EmptyUtil.isNullOrEmpty(model.getAppealStatus())) {
                rlAppeal.setVisibility(View.VISIBLE);
                tvAppealStatus.setText(model.getAppealStatus_dictText());
                tvAppealTime.setText(TimeUtils.getTime2StringMultiType(model.getAppealTime(), "yyyy-MM-dd HH:mm"));
            }

            if (!EmptyUtil.isNullOrEmpty(model.getPunishmentChangeFileList())) {
                rlRelieve.setVisibility(View.VISIBLE);
                tvRelieveStatus.setText(model.getReleaseStatus_dictText());
                tvRelieveTime.setText(TimeUtils.getTime2StringMultiType(model.getReleaseDate(), "yyyy-MM-dd HH:mm"));
            }

            // The checks run in priority order and only the first match sets the button. A record
            // with punishmentStatus "3" gets the defense action even if it also allows an appeal.
            // The relieve action needs flag true and feedbackStatus "2".
            if ("3".equals(model.getPunishmentStatus())) {
                btnAction2.setText(R.string.punishment_defense_add);
                btnAction2.setVisibility(View.VISIBLE);
            } else if (model.isAllowAppeal()) {
                btnAction2.setText(R.string.punishment_appeal_add);
                btnAction2.setVisibility(View.VISIBLE);
            } else if ("5".equals(model.getAppealStatus())) {
                btnAction2.setText(R.string.punishment_appeal_replenish);
                btnAction2.setVisibility(View.VISIBLE);
            } else if (!EmptyUtil.isNullOrEmpty(model.getFlag()) && model.getFlag() && "2".equals(model.getFeedbackStatus())) {
                btnAction2.setText(R.string.punishment_relieve);
                btnAction2.setVisibility(View.VISIBLE);
            } else {
                btnAction2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one record by id with a GET request carrying the access token as a header. Each call
     * replaces the view contents on success, and a transport failure only shows a toast.
     */
    private void getDetail(String id) {
        String studentPunishmentUrl = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/info");
        KLog.d(studentPunishmentUrl);
        OkHttpUtils.get().addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(studentPunishmentUrl)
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
                            // The TypeToken keeps the nested generic type, so Gson builds
                            // FeedbackFormListModel objects instead of untyped maps.
                            JBaseResponse<FeedbackFormListModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FeedbackFormListModel>>() {
                            }.getType());
                            // An unsuccessful or unreadable result shows a toast, and the views keep
                            // their previous content.
                            if (jBaseResponse.getSuccess()) {
                                setViews(jBaseResponse.getResult());
                            } else {
                                ToastUtils.show(R.string.base_server);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Fetches workflow history for a business key and publishes its records to the shared view
     * model. Nothing on this screen is updated directly; observers of getProgressCallback receive
     * the list.
     */
    private void getProcessHistory(String businessKey) {
        String studentPunishmentUrl = ApiService.getStudentPunishmentUrl("act/task/process_history");
        KLog.d(studentPunishmentUrl);
        OkHttpUtils.get().url(studentPunishmentUrl)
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
                            JBaseResponse<BasePageModel<ProcessHistoryModel>> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                            }.getType());
                            // The result is checked for null or empty before getRecordsX is called
                            // on it.
                            if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                viewModel.getProgressCallback().setValue(jBaseResponse.getResult().getRecordsX());
                            }
                        } catch (Exception e) {
                            // Parse and mapping failures here are only logged, with no toast,
                            // unlike a transport error in onError.
                            e.printStackTrace();
                        }
                    }


                });
    }

    /**
     * Every branch starts PunishmentBaseFunctionActivity with the record id; the type extra
     * selects the screen and the title extra labels it.
     */
    @OnClick({R.id.btnAction2, R.id.rlAppeal, R.id.rlDecision, R.id.rlDefense, R.id.rlNotice, R.id.rlRelieve})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // Repeats the same conditions in the same order as setViews, so the click
                    // opens the action whose label the button shows.
                    if ("3".equals(model.getPunishmentStatus())) {
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                .putExtra("id", mId)
                                .putExtra("type", "INTENT_VALUE_PLEA_ADD")
                                .putExtra("title", getString(R.string.punishment_defense_add)));
                    } else if (model.isAllowAppeal()) {
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                .putExtra("id", mId)
                                .putExtra("type", "INTENT_VALUE_APPEAL_ADD")
                                .putExtra("title", getString(R.string.punishment_appeal_add)));
                    } else if ("5".equals(model.getAppealStatus())) {
                        // Adding supplementary material uses the same APPEAL_ADD type as a new
                        // appeal; only the title differs.
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                .putExtra("id", mId)
                                .putExtra("type", "INTENT_VALUE_APPEAL_ADD")
                                .putExtra("title", getString(R.string.punishment_appeal_replenish)));
                    } else if (!EmptyUtil.isNullOrEmpty(model.getFlag()) && model.getFlag()) {
                        // comeType "3" is sent only with the two relieve screens, both the add
                        // form here and the detail below.
                        context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                                .putExtra("id", mId)
                                .putExtra("type", "INTENT_VALUE_RELIEVE_ADD")
                                .putExtra("title", getString(R.string.punishment_relieve))
                                .putExtra("comeType", "3"));
                    }
                }
                break;
            // The detail rows send only the id and type, and can be clicked only once setViews has
            // made the row visible.
            case R.id.rlNotice:
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                            .putExtra("id", mId)
                            .putExtra("type", "INTENT_VALUE_NOTICE_LETTER_DETAIL")
                            .putExtra("title", getString(R.string.punishment_notice_letter_detail)));
                }
                break;
            case R.id.rlDefense:
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                            .putExtra("id", mId)
                            .putExtra("type", "INTENT_VALUE_PLEA_DETAIL")
                            .putExtra("title", getString(R.string.punishment_defense_detail)));
                }
                break;
            case R.id.rlDecision:
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                            .putExtra("id", mId)
                            .putExtra("type", "INTENT_VALUE_DECISION_LETTER_DETAIL")
                            .putExtra("title", getString(R.string.punishment_decision_letter_detail)));
                }
                break;
            case R.id.rlAppeal:
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                            .putExtra("id", mId)
                            .putExtra("type", "INTENT_VALUE_APPEAL_DETAIL")
                            .putExtra("title", getString(R.string.punishment_appeal_detail)));
                }
                break;
            case R.id.rlRelieve:
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                            .putExtra("id", mId)
                            .putExtra("type", "INTENT_VALUE_RELIEVE_DETAIL")
                            .putExtra("title", getString(R.string.punishment_relieve_detail))
                            .putExtra("comeType", "3"));
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume means the screen shows the record's new state after returning
        // from an add screen; the first load also happens here, not in onViewCreated.
        getDetail(mId);
    }

    /**
     * Puts the id into the fragment arguments, which the framework keeps when it recreates the
     * fragment, so initConstants can read it again.
     */
    public static StudentDemeritDetailFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        StudentDemeritDetailFragment fragment = new StudentDemeritDetailFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
