/*
 * Shows one record fetched from the server by its id, and lets the user recall it. The id goes
 * into the arguments through getNewInstance and is read back in onViewCreated. onViewCreated also
 * sets up the attachment list before any data arrives. Each onResume sends a GET request, and on
 * success setViews fills the student fields, the status label and colour, the rule text, the
 * remark and the attachments. The recall button appears only when feedbackStatus is "0". Clicking
 * it opens a confirmation dialog whose callback sends a DELETE for the same id and closes the host
 * activity if the server reports success.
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
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.RefuseShowDialog;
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

import okhttp3.Call;

/**
 * The view fields are bound in onCreateView, so every method that touches them must run after
 * that.
 */
public class NoticeDetailFragment extends Fragment {

    /**
     * Student details from the fetched model are written into this and the following text views by
     * setViews.
     */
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

    private SharedPreferences preferences;
    /**
     * Holds the host activity captured in initConstants; used for the adapter, the token lookup,
     * dialogs and opening files.
     */
    private Context context;

    /**
     * Created in initViews and filled in setViews, so setViews relies on initViews having run
     * first.
     */
    private ShowServerFileAdapter mFileAdapter;
    /**
     * Record id used both for the detail request and for the recall request; it stays null if the
     * fragment was created without arguments.
     */
    private String mId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_form_detail, container, false);
        // Binding must happen here, before onViewCreated, because initViews and setViews use the
        // bound fields directly.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews builds the layout manager and adapter
        // from context.
        initConstants();
        initViews();
    }


    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Arguments exist only when the fragment was built through getNewInstance or given
        // arguments some other way.
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }


    private void initViews() {
        // Both buttons start hidden; only btnAction2 can be shown again, by setViews.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));
        // Tapping an attachment opens it, and the fast-click check drops repeated taps.
        mFileAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                // The model's file path is relative; for example "/a/b.pdf" is appended to the
                // fixed static-file base to form the full address.
                String path = "http://school.example:8000/app-server/sys/common/static" + model.getFilePath();
                JFileUtils.showFile(context, path, model.getFileName());
            }
        });
    }


    /**
     * Fills every view from one model. The whole body sits in a try block, so an exception (for
     * example a null model) stops filling at that point and leaves the remaining views with their
     * earlier content.
     */
    private void setViews(FeedbackFormListModel mModel) {
        try {
            // 学生信息
            tvName.setText(ToolUtils.getEmptyCheck(mModel.getStudentName()));
            tvStudentNo.setText(ToolUtils.getEmptyCheck(mModel.getStudentNumber()));
            tvStudentDorm.setText(ToolUtils.getEmptyCheck(mModel.getDormitory()));
            tvDepartment.setText(ToolUtils.getEmptyCheck(mModel.getFacultyId_dictText()));
            tvGrade.setText(ToolUtils.getEmptyCheck(mModel.getGrade()));
            tvMajor.setText(ToolUtils.getEmptyCheck(mModel.getMajorId_dictText()));
            tvClassName.setText(ToolUtils.getEmptyCheck(mModel.getClassId_dictText()));

            //状态 feedbackStatus_dictText
            tvStatus.setText(ToolUtils.getEmptyCheck(mModel.getFeedbackStatus_dictText()));

            // The switch uses the same status label that was just displayed, matched as exact
            // text; any label not listed falls to the default theme colour.
            switch (ToolUtils.getEmptyCheck(mModel.getFeedbackStatus_dictText())) {
                case "待辅导员审批":
                case "待班主任审批":
                case "审批中":
                case "待审批":
                    // The four approval-pending labels share one colour.
                    tvStatus.setTextColor(ColorUtils.string2Int("#FF3491FA"));

                    break;
                case "已取消":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FFBFC1C8"));

                    break;
                case "已记录":
                    tvStatus.setTextColor(ColorUtils.string2Int("#323232"));

                    break;
                case "待申辩":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FFF77234"));

                    break;
                case "已申辩":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FF00B42A"));

                    break;
                case "待决定":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FFF53F3F"));

                    break;
                case "已通报":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FFD91AD9"));

                    break;
                case "待告知":
                    tvStatus.setTextColor(ColorUtils.string2Int("#FFF7BA1E"));

                    break;
                default:
                    tvStatus.setTextColor(ColorUtils.getColor(R.color.text_color1));
                    break;
            }

            // 按钮状态
            btnAction2.setVisibility(View.GONE);
            // The null/empty guard is required because a switch on a null String throws
            // NullPointerException.
            if (!EmptyUtil.isNullOrEmpty(mModel.getFeedbackStatus())) {
                // Only the status code "0" shows the recall button; every other code leaves it
                // hidden.
                switch (mModel.getFeedbackStatus()) {
                    case "0": //撤回
                        btnAction2.setVisibility(View.VISIBLE);
                        btnAction2.setText(R.string.base_recall);
                        break;
                }
            }

            // 类型：0 为违反条例，其他为累计反馈单
            if ("0".equals(mModel.getType())) {
                tvRuleTitle.setText("违反条例");
                tvReason.setText("违反条例");

                StringBuilder builder = new StringBuilder();
                // The entries are joined one per line. For example, ["a","b"] builds "a\nb\n", and
                // deleteCharAt trims it to "a\nb".
                if (!EmptyUtil.isNullOrEmpty(mModel.getFeedbackStrList())) {
                    for (String s : mModel.getFeedbackStrList()) {
                        builder.append(ToolUtils.getEmptyCheck(s)).append("\n");
                    }
                    // This is reached only for a non-empty list, and each entry appends "\n", so
                    // the builder always has a last character to remove.
                    builder.deleteCharAt(builder.length() - 1);
                    // If the list is empty, tvRule keeps its previous text.
                    tvRule.setText(builder.toString());
                }
            } else {
                tvRuleTitle.setText("累计反馈单");
                tvReason.setText("累计反馈单");

                StringBuilder builder = new StringBuilder();
                // Same joining and trailing-newline trim as the other branch, applied to the other
                // list.
                if (!EmptyUtil.isNullOrEmpty(mModel.getNotificationStudentInfoVOList())) {
                    for (String s : mModel.getNotificationStudentInfoVOList()) {
                        builder.append(ToolUtils.getEmptyCheck(s)).append("\n");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    tvRule.setText(ToolUtils.getEmptyCheck(builder.toString()));
                }
            }

            // 备注
            tvRemark.setText(ToolUtils.getEmptyCheck(mModel.getRemark()));

            // files
            if (!EmptyUtil.isNullOrEmpty(mModel.getEnclosureList())) {
                llFileContent.setVisibility(View.VISIBLE);
                mFileAdapter.setPaths(Utils.turn2List(mModel.getEnclosureList()));
            } else {
                llFileContent.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a GET with the id as a query parameter and the token header. A successful response is
     * passed to setViews. Any other response, or a parse failure, is dropped without a message.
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
                        // On a network failure only a toast is shown, and the views keep what they
                        // showed before.
                        ToastUtils.show(R.string.base_server);
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The anonymous TypeToken keeps the generic argument so that Gson
                            // parses result as a FeedbackFormListModel.
                            JBaseResponse<FeedbackFormListModel> mBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FeedbackFormListModel>>() {
                            }.getType());
                            if (mBaseResponse.getSuccess()) {
                                setViews(mBaseResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

    }


    private void getDeleteItem(String itemId) {
        // The id is written into the query string by hand; for example, an id of 42 gives
        // "...v1?id=42".
        String url = ApiService.getStudentPunishmentUrl("punishment_notification/v1") + "?id=" + itemId;
        KLog.d(url);
        // The progress dialog is closed by both callbacks.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.delete()
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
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
                            // The dialog is cancelled before parsing, so it closes even if the
                            // response cannot be parsed.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<Object> mBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            // The server's message is shown whether or not the recall succeeded.
                            ToastUtils.show(mBaseResponse.getMessage());
                            if (mBaseResponse.getSuccess()) {
                                // The activity may have been closed while the request was in
                                // flight, so finish is called only on a live activity.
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
     * A reload runs on every resume, so the status and the button state are refreshed when the
     * user comes back to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDetail(mId);
    }


    /**
     * Called through the binding class's click listener; the fast-click check below adds a second
     * guard against repeated taps.
     */
    @OnClick({R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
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
                                    // The dialog's item callback sends the recall request for the
                                    // record currently shown.
                                    getDeleteItem(mId);
                                }
                            }).show(getParentFragmentManager(), "");
                }
                break;
        }
    }


    /**
     * Stores the id under "id", the key that initConstants reads back.
     */
    public static NoticeDetailFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


}
