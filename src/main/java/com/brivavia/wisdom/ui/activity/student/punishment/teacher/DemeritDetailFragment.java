/*
 * Shows one student demerit record to a teacher and lets them recall it while its raw status code
 * is "0". The record id arrives in the "id" argument set by getNewInstance. onViewCreated reads
 * the id, prepares the attachment list and requests the approval history once, posting it to the
 * activity-scoped PunishmentViewModel. onResume fetches the record on every resume, and setViews
 * fills the bound views from the parsed model. The recall button opens a confirmation dialog whose
 * callback sends a DELETE for the same id and finishes the host activity on success.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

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

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.RefuseShowDialog;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProcessHistoryModel;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.model.DemeritDetailModel;
import com.brivavia.wisdom.ui.adapter.ShowServerFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The view fields are filled by DemeritDetailFragment_ViewBinding when ButterKnife.bind runs in
 * onCreateView, so they are null before that point.
 */
public class DemeritDetailFragment extends Fragment {
    /**
     * Record id from the "id" argument; it stays null when the fragment has no arguments, and is
     * then sent as-is to the detail, history and delete requests.
     */
    private String mId;
    /**
     * Obtained from the host activity rather than this fragment, so anything else in that activity
     * that reads the progress callback receives the history posted here.
     */
    private PunishmentViewModel viewModel;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvStudentDorm)
    TextView tvStudentDorm;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvDemeritType)
    TextView tvDemeritType;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvRuleTitle)
    TextView tvRuleTitle;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    /**
     * Created in initViews and filled by setViews, so initViews must run before any detail
     * response is applied.
     */
    private ShowServerFileAdapter mFileAdapter;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    private Context context;
    private SharedPreferences preferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_demerit_form_detail, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first: initViews needs context, and getProcessHistory needs mId
        // and viewModel.
        initConstants();
        initViews();
        // History is requested once per view creation, while the detail itself is reloaded in
        // onResume.
        getProcessHistory(mId);
    }

    private void initConstants() {
        // The activity serves as the Context for preferences, the adapter, the token lookup and
        // the progress dialog; it is non-null here because the fragment is attached while its view
        // is created.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }


    private void initViews() {
        // Both buttons start hidden; within this class only setViews can show btnAction2, and
        // btnAction1 stays hidden.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);
        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        mFileAdapter = new ShowServerFileAdapter(context);
        recyclerViewFileList.setAdapter(mFileAdapter);
        // An attachment opens only when ToolUtils.isFastClickAction returns true for the tapped
        // view; the file URL is a fixed server prefix followed by the item's relative path, and
        // the item's file name goes to JFileUtils.showFile with it.
        mFileAdapter.setOnItemClickListener((v, model, position) -> {
            if (ToolUtils.isFastClickAction(v)) {
                String urlName = "http://files.example:8000/rzpt-xljkgl-server/sys/common/static" + model.getFilePath();
                JFileUtils.showFile(context, urlName, model.getFileName());
            }
        });
    }

    /**
     * Any exception while filling the views is caught and printed, so the fields after the failing
     * one keep whatever they showed before.
     */
    private void setViews(DemeritDetailModel model) {
        try {
            // Each value passes through ToolUtils.getEmptyCheck, and the switches below compare
            // that output rather than the raw dictionary text.
            tvName.setText(ToolUtils.getEmptyCheck(model.getStudentName()));
            tvStudentNo.setText(ToolUtils.getEmptyCheck(model.getStudentNumber()));
            tvStudentDorm.setText(ToolUtils.getEmptyCheck(model.getDormitory()));
            tvDepartment.setText(ToolUtils.getEmptyCheck(model.getFacultyId_dictText()));
            tvGrade.setText(ToolUtils.getEmptyCheck(model.getGrade()));
            tvMajor.setText(ToolUtils.getEmptyCheck(model.getMajorId_dictText()));
            tvClassName.setText(ToolUtils.getEmptyCheck(model.getClassId_dictText()));

            tvDemeritType.setText(ToolUtils.getEmptyCheck(model.getPunishmentType_dictText()));
            // Colours the punishment type by its dictionary label; any label not listed falls back
            // to R.color.text_color1.
            switch (ToolUtils.getEmptyCheck(model.getPunishmentType_dictText())) {
                case "警告":
                    tvDemeritType.setTextColor(ColorUtils.string2Int("#FFF7BA1E"));
                    break;
                case "记过":
                    tvDemeritType.setTextColor(ColorUtils.string2Int("#FFD91AD9"));
                    break;
                case "严重警告":
                    tvDemeritType.setTextColor(ColorUtils.string2Int("#FFF77234"));
                    break;
                case "开除学籍":
                    tvDemeritType.setTextColor(ColorUtils.string2Int("#FFF53F3F"));
                    break;
                case "留校察看":
                    tvDemeritType.setTextColor(ColorUtils.string2Int("#FF722ED1"));
                    break;
                default:
                    tvDemeritType.setTextColor(ColorUtils.getColor(R.color.text_color1));
                    break;
            }

            tvStatus.setText(ToolUtils.getEmptyCheck(model.getPunishmentStatus_dictText()));
            // Several pending labels share one colour, and unmatched labels use text_color1; the
            // raw status code checked below can replace this colour.
            switch (ToolUtils.getEmptyCheck(model.getPunishmentStatus_dictText())) {
                case "待班主任审批":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FF3491FA"));
                    break;
                case "审批中":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FF3491FA"));
                    break;
                case "已取消":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FFBFC1C8"));
                    break;
                case "已申辩":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FF00B42A"));
                    break;
                case "待决定":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FFF53F3F"));
                    break;
                case "待告知":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FFF7BA1E"));
                    break;
                case "已记录":
                    tvStatus.setTextColor(ColorUtils.string2Int("#323232"));
                    break;
                case "待审批":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FF3491FA"));
                    break;
                case "已通报":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FFD91AD9"));
                    break;
                case "待申辩":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FFF77234"));
                    break;
                case "待辅导员审批":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FF3491FA"));
                    break;
                default:
                    tvStatus.setTextColor(ColorUtils.getColor(R.color.text_color1));
                    break;
            }

            // Hidden again on each call so that a reload whose status is no longer "0" removes a
            // recall button shown by an earlier response.
            btnAction2.setVisibility(View.GONE);
            if (!EmptyUtil.isNullOrEmpty(model.getPunishmentStatus())) {
                // Only code "0" is acted on: it overrides the label-based colour with item_green
                // and shows btnAction2 as the recall button.
                switch (model.getPunishmentStatus()) {
                    case "0":
                        tvStatus.setTextColor(ColorUtils.getColor(R.color.item_green));
                        btnAction2.setVisibility(View.VISIBLE);
                        btnAction2.setText(R.string.base_recall);
                        break;
                    default:
                        break;
                }
            }

            // Type "0" lists the feedback strings under one heading, and any other type value,
            // null included, lists the recorded notifications under the other. Each branch falls
            // back to regulationsInfo when its list is empty, and leaves tvRule unchanged when
            // both are empty.
            if ("0".equals(model.getType())) {
                tvRuleTitle.setText("违反条例");
                tvReason.setText(ToolUtils.getEmptyCheck("违反条例"));
                if (!EmptyUtil.isNullOrEmpty(model.getFeedbackStrList())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String s : model.getFeedbackStrList()) {
                        stringBuilder.append(ToolUtils.getEmptyCheck(s));
                        stringBuilder.append("\n");
                    }
                    // Every item is followed by a newline, so this removes only the final one; the
                    // list is non-empty here, so the builder is never empty. If the items append
                    // as "A" and "B", the builder holds "A\nB\n" and the label gets "A\nB".
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    tvRule.setText(ToolUtils.getEmptyCheck(stringBuilder.toString()));
                } else if (!EmptyUtil.isNullOrEmpty(model.getRegulationsInfo())) {
                    tvRule.setText(ToolUtils.getEmptyCheck(model.getRegulationsInfo()));
                }
            } else {
                tvRuleTitle.setText("累计通报");
                tvReason.setText(ToolUtils.getEmptyCheck("累计通报"));
                if (!EmptyUtil.isNullOrEmpty(model.getRecordNotificationList())) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String s : model.getRecordNotificationList()) {
                        stringBuilder.append(ToolUtils.getEmptyCheck(s));
                        stringBuilder.append("\n");
                    }
                    // Same trailing-newline trim as the feedback branch, safe for the same reason.
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    tvRule.setText(ToolUtils.getEmptyCheck(stringBuilder.toString()));
                } else if (!EmptyUtil.isNullOrEmpty(model.getRegulationsInfo())) {
                    tvRule.setText(ToolUtils.getEmptyCheck(model.getRegulationsInfo()));
                }
            }

            tvRemark.setText(ToolUtils.getEmptyCheck(model.getRemark()));

            // The attachment section appears only for a non-empty enclosure list, converted by
            // Utils.turn2List before it reaches the adapter.
            if (!EmptyUtil.isNullOrEmpty(model.getEnclosureList())) {
                llFileContent.setVisibility(View.VISIBLE);
                mFileAdapter.setPaths(Utils.turn2List(model.getEnclosureList()));
            } else {
                llFileContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the id as a query parameter and the user's token in the X-Access-Token header. Only a
     * response whose success flag is set reaches setViews; a false flag changes nothing on screen,
     * and a transport error shows only the generic server toast.
     */
    private void getDetail(String id) {
        String processHistoryApi = ApiService.getStudentPunishmentUrl("punishment_info/v1");
        KLog.d(processHistoryApi);
        OkHttpUtils
                .get()
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(processHistoryApi)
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
                            // The TypeToken keeps the generic DemeritDetailModel argument, which a
                            // plain class literal would erase, so Gson builds the nested result as
                            // that model.
                            JBaseResponse<DemeritDetailModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<DemeritDetailModel>>() {
                            }.getType());
                            if (jBaseResponse.getSuccess()) {
                                setViews(jBaseResponse.getResult());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Uses the same endpoint path as getDetail, with the id appended to the URL by hand because
     * this DELETE adds no parameters. The progress dialog shown before the call is cancelled on
     * both the error and the response path.
     */
    private void getDeleteItem(String urlFlag) {
        String api = ApiService.getStudentPunishmentUrl("punishment_info/v1") + "?id=" + urlFlag;
        KLog.d(api);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils
                .delete()
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(api)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled before parsing, so a malformed body cannot leave the
                            // dialog open.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<Object> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            // The server's message is shown whether or not the deletion succeeded.
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                // Finishes the host activity only if it still exists and is not
                                // already closing, since the response can arrive after the user
                                // has left.
                                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the approval history keyed by businessKey, which onViewCreated passes as the record
     * id. A successful response with a non-empty result posts its record list to the shared
     * ViewModel; in every other case nothing is posted.
     */
    private void getProcessHistory(String businessKey) {
        String processHistoryApi = ApiService.getStudentPunishmentUrl("act/task/process_history");
        KLog.d(processHistoryApi);
        OkHttpUtils
                .get()
                .url(processHistoryApi)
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
                            if (jBaseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                    viewModel.getProgressCallback().setValue(jBaseResponse.getResult().getRecordsX());
                                }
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
        // Runs on each resume, after onViewCreated has set up views and the adapter, so the detail
        // refreshes when the user returns from another screen.
        getDetail(mId);
    }


    @OnClick({R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                //撤回
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                // Confirmation dialog without an input field; the item-click callback passed here
                // is the only route in this class to getDeleteItem.
                RefuseShowDialog.getNewIntent(new DialogBuilderParams()
                        .setDialogTitle("撤回确认")
                        .setDialogContentDescription("您确定要撤回吗？")
                        .setShowInput(false)
                        .setFirstActionColor(R.color.gray2)
                        .setFirstActionTitle(getString(R.string.dialog_negative))
                        .setSecondActionColor(R.color.dialog_main_color)
                        .setSecondActionTitle(getString(R.string.dialog_positive))
                        , new RecyclerViewHolder.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(View itemView, String item, int position) {
                        getDeleteItem(mId);
                    }
                }).show(getParentFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Stores the id under the same "id" key initConstants reads; keeping it in the arguments
     * Bundle lets the id survive when the system recreates the fragment.
     */
    public static DemeritDetailFragment getNewInstance(String id) {
        Bundle data = new Bundle();
        DemeritDetailFragment demeritDetailFragment = new DemeritDetailFragment();
        data.putString("id", id);
        demeritDetailFragment.setArguments(data);
        return demeritDetailFragment;
    }
}
