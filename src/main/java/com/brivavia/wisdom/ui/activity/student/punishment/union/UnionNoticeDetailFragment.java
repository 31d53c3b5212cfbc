/*
 * Shows the detail of one punishment notice for a student. It reads an id from its arguments,
 * fetches that record from the punishment service and fills the student, status, rule, reason,
 * remark and attachment views from it. The lifecycle drives the network calls: onViewCreated sets
 * up the context and views and requests the process history for the id, and onResume requests the
 * detail again each time the screen comes back. When the status code is "0" a recall button
 * appears, and confirming it in a dialog sends a DELETE for the same id. On success that DELETE
 * finishes the host activity. Every request carries the token from JUtils as the X-Access-Token
 * header.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.union;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackFormListModel;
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

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

/**
 * Create this through getNewInstance so the id travels in the arguments Bundle; the annotated view
 * fields stay null until onCreateView binds them.
 */
public class UnionNoticeDetailFragment extends Fragment {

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
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Host activity captured in initConstants and used for the file adapter, file viewing and
     * token lookup, so it is only set once onViewCreated has run.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Notice id from the arguments; it stays null when no arguments were supplied and is then
     * passed unchanged to every request.
     */
    private String mId;
    /**
     * Lists the attachment paths; it is created in initViews and refilled by setViews on each
     * detail load.
     */
    private ShowServerFileAdapter mFileAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching because the fragment manager adds the returned view to the
        // container itself; binding right after makes the annotated fields usable.
        View view = inflater.inflate(R.layout.fragment_notice_form_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initViews needs context, and the history request needs mId, and
        // initConstants sets both.
        initConstants();
        initViews();
        getProcessHistory(mId);
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {
        // Both actions start hidden; btnAction1 is never shown in this class, and btnAction2 only
        // appears once setViews sees status "0".
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));

        // Tapping an attachment opens it by appending its server-relative file path to a fixed
        // static-files base address; isFastClickAction filters repeated taps on the same view.
        mFileAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                JFileUtils.showFile(context,
                        "http://files.example:8000/rzpt-xljkgl-server/sys/common/static" + model.getFilePath(),
                        model.getFileName());
            }
        });
    }

    /**
     * Fills every view from one detail record. The whole body sits in a try, so a bad field only
     * logs a stack trace and the views not yet reached keep their previous content.
     */
    private void setViews(FeedbackFormListModel data) {
        try {
            tvName.setText(ToolUtils.getEmptyCheck(data.getStudentName()));
            tvStudentNo.setText(ToolUtils.getEmptyCheck(data.getStudentNumber()));
            tvStudentDorm.setText(ToolUtils.getEmptyCheck(data.getDormitory()));

            tvDepartment.setText(ToolUtils.getEmptyCheck(data.getFacultyId_dictText()));
            tvGrade.setText(ToolUtils.getEmptyCheck(data.getGrade()));
            tvMajor.setText(ToolUtils.getEmptyCheck(data.getMajorId_dictText()));
            tvClassName.setText(ToolUtils.getEmptyCheck(data.getClassId_dictText()));
            tvStatus.setText(ToolUtils.getEmptyCheck(data.getFeedbackStatus_dictText()));

            // Colours the status by its display text, not by its code; each listed text has a
            // fixed ARGB colour, several share the same blue, and any unlisted text falls back to
            // text_color1.
            switch (ToolUtils.getEmptyCheck(data.getFeedbackStatus_dictText())) {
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

            // Status "0" allows the notice to be recalled
            btnAction2.setVisibility(View.GONE);
            // A null or empty code skips the switch and leaves the button hidden by the line
            // above. Resetting it first matters because onResume reloads the detail, and a status
            // that has moved away from "0" must hide the button again.
            if (!EmptyUtil.isNullOrEmpty(data.getFeedbackStatus())) {
                // For any other code the button stays hidden.
                switch (data.getFeedbackStatus()) {
                    case "0":
                        btnAction2.setVisibility(View.VISIBLE);
                        btnAction2.setText(R.string.base_recall);
                        break;
                }
            }

            // Label chosen by record type; it serves as the rule heading and is also passed along
            // when the reason text is set.
            String reason;
            // Type "0" lists the violated regulations; any other type, null included, lists the
            // accumulated feedback entries instead.
            if ("0".equals(data.getType())) {
                reason = "违反条例: ";
                tvRuleTitle.setText("违反条例: ");
                if (!EmptyUtil.isNullOrEmpty(data.getRegulationsInfo())) {
                    // regulationsInfo may arrive as a JSON array or as a plain string, so its
                    // runtime type picks the branch; any other type leaves tvRule untouched.
                    if (data.getRegulationsInfo() instanceof List<?>) {
                        // Unchecked cast: the elements are taken to be strings, and a non-string
                        // element makes the loop throw a ClassCastException that the outer catch
                        // absorbs.
                        List<String> list = (List<String>) data.getRegulationsInfo();
                        StringBuilder builder = new StringBuilder();
                        for (String str : list) {
                            builder.append(ToolUtils.getEmptyCheck(str));
                            builder.append("\n");
                        }
                        // Removes the last newline, so ["a", "b"] shows as "a\nb".
                        builder.deleteCharAt(builder.length() - 1);
                        tvRule.setText(builder.toString());
                    } else if (data.getRegulationsInfo() instanceof String) {
                        String str = (String) data.getRegulationsInfo();
                        tvRule.setText(ToolUtils.getEmptyCheck(str));
                    }
                }
            } else {
                reason = "累计反馈单";
                tvRuleTitle.setText("累计反馈单");
                if (!EmptyUtil.isNullOrEmpty(data.getFeedbackStrList())) {
                    StringBuilder builder = new StringBuilder();
                    // Same join as for the regulations: one entry per line with the trailing
                    // newline dropped.
                    for (String str : data.getFeedbackStrList()) {
                        builder.append(ToolUtils.getEmptyCheck(str));
                        builder.append("\n");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    tvRule.setText(ToolUtils.getEmptyCheck(builder.toString()));
                }
            }
            // Shows the server reason, with the type label chosen above given to getEmptyCheck as
            // its second argument.
            tvReason.setText(ToolUtils.getEmptyCheck(data.getReason(), reason));
            tvRemark.setText(ToolUtils.getEmptyCheck(data.getRemark()));

            // The attachments section shows only when the record has enclosures; turn2List
            // converts them into the path list the adapter takes.
            if (!EmptyUtil.isNullOrEmpty(data.getEnclosureList())) {
                llFileContent.setVisibility(View.VISIBLE);
                mFileAdapter.setPaths(Utils.turn2List(data.getEnclosureList()));
            } else {
                llFileContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the notice by id with a GET and hands the parsed result to setViews. A failed request
     * shows a generic server toast, and an unsuccessful response leaves the screen as it was.
     */
    private void getDetail(String id) {
        String url = ApiService.getStudentPunishmentUrl("punishment_notification/v1");
        KLog.d(url);
        OkHttpUtils.get()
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
                            // The anonymous TypeToken subclass keeps the generic type, so Gson can
                            // build a JBaseResponse whose result is a FeedbackFormListModel.
                            Type type = new TypeToken<JBaseResponse<FeedbackFormListModel>>() {
                            }.getType();
                            JBaseResponse<FeedbackFormListModel> mJBaseResponse = GsonUtils.fromJson(response, type);
                            if (mJBaseResponse.getSuccess()) {
                                setViews(mJBaseResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Recalls the notice by sending a DELETE with the id appended to the query string; the
     * server's message is toasted whether or not the call succeeded.
     */
    private void getDeleteItem(String id) {
        String url = ApiService.getStudentPunishmentUrl("punishment_notification/v1") + "?id=" + id;
        KLog.d(url);
        OkHttpUtils.delete()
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
                            Type type = new TypeToken<JBaseResponse<Object>>() {
                            }.getType();
                            JBaseResponse<Object> mJBaseResponse = GsonUtils.fromJson(response, type);
                            ToastUtils.show(mJBaseResponse.getMessage());
                            if (mJBaseResponse.getSuccess()) {
                                // The response arrives asynchronously, so the host may already be
                                // gone or closing. Finishing only a live activity returns the user
                                // to the previous screen after a successful recall.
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
     * Requests the approval history of the business record keyed by the notice id, and parses a
     * successful response as a page of ProcessHistoryModel entries.
     */
    private void getProcessHistory(String businessKey) {
        String mUrl = ApiService.getStudentPunishmentUrl("act/task/process_history");
        KLog.d(mUrl);

        OkHttpUtils.get().url(mUrl).addParams("businessKey", businessKey)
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
                            Type type = new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                            }.getType();
                            JBaseResponse<BasePageModel<ProcessHistoryModel>> mJBaseResponse = GsonUtils.fromJson(response, type);
                            if (mJBaseResponse.getSuccess()) {
                                EmptyUtil.isNullOrEmpty(mJBaseResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on every resume, including the first, so the detail is fetched after onViewCreated and
     * again whenever the user returns to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDetail(mId);
    }

    @OnClick({R.id.btnAction2})
    public void onClickView(View view) {
        // Only btnAction2 is routed here, through the binding's debouncing listener.
        switch (view.getId()) {
            case R.id.btnAction2:
                // isFastClickAction blocks a double tap from opening a second confirmation dialog.
                if (ToolUtils.isFastClickAction(view)) {
                    // Shows a confirmation dialog without an input field; its item callback sends
                    // the recall for the same mId that was used to load the detail.
                    RefuseShowDialog.getNewIntent(
                            new DialogBuilderParams()
                                    .setDialogTitle("撤回确认")
                                    .setDialogContentDescription("您确定要撤回吗？")
                                    .setShowInput(false)
                                    .setFirstActionColor(R.color.gray2)
                                    .setFirstActionTitle(getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.dialog_main_color)
                                    .setSecondActionTitle(getString(R.string.dialog_positive)),
                            new RecyclerViewHolder.OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(View itemView, String item, int position) {
                                    getDeleteItem(mId);
                                }
                            }).show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Factory that stores the id under the "id" key that initConstants reads back. The framework
     * keeps arguments when it recreates the fragment, which constructor parameters would not
     * survive.
     */
    public static UnionNoticeDetailFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        UnionNoticeDetailFragment fragment = new UnionNoticeDetailFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
