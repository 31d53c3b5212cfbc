/*
 * Shows one student's disciplinary punishment notice, which is fetched by id from the server and
 * fetched again on every resume. getNewInstance stores the id in the arguments. onViewCreated
 * reads it back and prepares the parts of the screen that do not depend on data. onResume calls
 * getDetail, and a successful response goes to setViews, which fills the screen and remembers the
 * model. The remembered model and the argument id feed the two click targets, and each opens
 * PunishmentBaseFunctionActivity, either to add a relief request or to view relief details.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentBaseFunctionActivity;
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
 * <p>
 * Description :  学生违纪处分详情页
 */
public class StudentPunishmentNoticeDetailFragment extends Fragment {

    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvPunishmentContent)
    TextView tvPunishmentContent;
    @BindView(R.id.tvPunishmentTime)
    TextView tvPunishmentTime;
    @BindView(R.id.llRuleContent)
    LinearLayout llRuleContent;
    @BindView(R.id.tvRuleTitle)
    TextView tvRuleTitle;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvRemarkTitle)
    TextView tvRemarkTitle;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.rlRelieve)
    RelativeLayout rlRelieve;
    @BindView(R.id.tvRelieve)
    TextView tvRelieve;
    @BindView(R.id.tvRelieveStatus)
    TextView tvRelieveStatus;
    @BindView(R.id.tvRelieveTime)
    TextView tvRelieveTime;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;

    private Context context;
    private SharedPreferences preferences;
    private String mId;
    private StatusProcessListAdapter mAdapter;
    private ShowServerFileAdapter mFileAdapter;
    private FeedbackFormListModel detailModel;

    /**
     * Factory that stores the notice id under the "id" key, the same key initConstants reads back;
     * a fragment created without arguments ends up with mId null.
     */
    public static StudentPunishmentNoticeDetailFragment getNewInstance(String id) {
        Bundle args = new Bundle();
        StudentPunishmentNoticeDetailFragment fragment = new StudentPunishmentNoticeDetailFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_punishment_detail, container, false);
        // Binding here, before onViewCreated runs, makes every @BindView field usable in initViews
        // and in the later asynchronous setViews call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews builds the file adapter with the context
        // it assigns.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {
        // Fixed screen state that does not depend on the notice: the remark caption is set, and
        // the rule block and the first action button are hidden.
        tvRemarkTitle.setText(R.string.punishment_notice_description);

        llRuleContent.setVisibility(View.GONE);
        btnAction1.setVisibility(View.GONE);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        // The file adapter is created once here and receives attachment paths later from setViews.
        // A tap, after the fast-click check, opens the file by appending its server-relative path
        // to a fixed static-files base address.
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));
        mFileAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                JFileUtils.showFile(context, "http://files.example:8000/app-server/sys/common/static" + model.getFilePath(), model.getFileName());
            }
        });
    }

    /**
     * Fills the screen from one loaded notice and keeps it in detailModel for the relief button.
     * The whole body sits in a try, so an exception from any field stops the remaining updates,
     * while the views already set keep their new values.
     */
    private void setViews(FeedbackFormListModel model) {
        try {
            detailModel = model;
            tvStudentName.setText(ToolUtils.getEmptyCheck(model.getStudentName()) + "同学");
            tvPunishmentTime.setText(TimeUtils.getTime2StringMultiType(model.getCreateTime(), "yyyy-MM-dd HH:mm"));

            // Type "0" lists the violated rules from the feedback string list. Any other type,
            // including null, lists the accumulated feedback forms from the notification info
            // list.
            if ("0".equals(model.getType())) {
                tvReason.setText("违反条例");
                tvRuleTitle.setText("违反条例");
                if (!EmptyUtil.isNullOrEmpty(model.getFeedbackStrList())) {
                    StringBuilder resultList = new StringBuilder();
                    for (String string : model.getFeedbackStrList()) {
                        resultList.append(ToolUtils.getEmptyCheck(string));
                        resultList.append("\n");
                    }
                    // Drops the newline appended after the last entry; for example ["A","B"]
                    // builds "A\nB\n" and shows "A\nB". The list is non-empty on this branch, so
                    // the builder always has a final character to delete.
                    resultList.deleteCharAt(resultList.length() - 1);
                    tvPunishmentContent.setText(resultList.toString());
                } else {
                    tvPunishmentContent.setText("-");
                }
            } else {
                tvReason.setText("累计反馈单");
                tvRuleTitle.setText("累计反馈单");

                StringBuilder resultList = new StringBuilder();
                if (!EmptyUtil.isNullOrEmpty(model.getNotificationStudentInfoVOList())) {
                    for (String string : model.getNotificationStudentInfoVOList()) {
                        resultList.append(ToolUtils.getEmptyCheck(string));
                        resultList.append("\n");
                    }
                    tvPunishmentContent.setText(resultList.toString());
                } else {
                    tvPunishmentContent.setText("-");
                }

            }
            tvRemark.setText(ToolUtils.getEmptyCheck(model.getRemark()));

            // The relief status row is made visible only when the punishment change file list has
            // entries; otherwise this method leaves the row's visibility unchanged.
            if (!EmptyUtil.isNullOrEmpty(model.getPunishmentChangeFileList())) {
                rlRelieve.setVisibility(View.VISIBLE);

                tvRelieveStatus.setText(model.getReleaseStatus_dictText());
                tvRelieveTime.setText(TimeUtils.getTime2StringMultiType(model.getReleaseDate(), "yyyy-MM-dd HH:mm"));
            }

            btnAction2.setText(R.string.punishment_relieve);
            bottomAction.setVisibility(View.VISIBLE);

            // This check decides the final state of the bottom bar and overrides the visibility
            // set just above. The bar stays visible only when the flag is present and true and the
            // feedback status is "2"; in every other case it is hidden.
            if (!EmptyUtil.isNullOrEmpty(model.getFlag()) && (model.getFlag() && "2".equals(model.getFeedbackStatus()))) {
                btnAction2.setText(R.string.punishment_relieve);
                bottomAction.setVisibility(View.VISIBLE);
            } else {
                bottomAction.setVisibility(View.GONE);
            }

            // Attachments are converted to a list with Utils.turn2List and handed to the file
            // adapter; when there are none, the whole file block is hidden.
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
     * Loads the notice by id with a GET request that carries the login token in the X-Access-Token
     * header. A network error only shows a toast. A response is parsed into
     * JBaseResponse<FeedbackFormListModel>, and setViews runs only when the success flag is set,
     * so a failed result leaves the screen unchanged. Parsing errors are printed and swallowed.
     */
    private void getDetail(String id) {
        String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/notification");
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<FeedbackFormListModel> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FeedbackFormListModel>>() {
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
     * Handles the two click targets wired by the generated binding; each branch passes the
     * fast-click check before it opens anything.
     */
    @OnClick({R.id.btnAction2, R.id.rlRelieve})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                // detailModel is set only after a successful load, so the relief request screen
                // cannot open before data arrives. It receives the loaded model's id, not mId.
                if (ToolUtils.isFastClickAction(view) && !EmptyUtil.isNullOrEmpty(detailModel)) {
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                            .putExtra("id", detailModel.getId())
                            .putExtra("title", getString(R.string.punishment_relieve))
                            .putExtra("type", "INTENT_VALUE_RELIEVE_ADD")
                            .putExtra("comeType", "2")
                    );
                }
                break;

            case R.id.rlRelieve:
                if (ToolUtils.isFastClickAction(view)) {
                    // The relief detail screen is opened with the argument id mId and does not
                    // depend on the loaded model.
                    context.startActivity(new Intent(context, PunishmentBaseFunctionActivity.class)
                            .putExtra("id", mId)
                            .putExtra("type", "INTENT_VALUE_RELIEVE_DETAIL")
                            .putExtra("title", getString(R.string.punishment_relieve_detail))
                            .putExtra("comeType", "2")
                    );
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fetching on resume, rather than once, reloads the notice each time the user comes back, for
     * example after closing a screen opened by the click handlers, so the relief state shown is
     * read from the server again.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDetail(mId);
    }
}
