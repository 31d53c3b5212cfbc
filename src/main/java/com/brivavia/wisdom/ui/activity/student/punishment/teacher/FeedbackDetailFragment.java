/*
 * Shows the detail of one feedback record, identified by an id that getNewInstance stores in the
 * fragment arguments and initConstants reads back. Each time the fragment resumes, getDetail sends
 * an authenticated GET and, on a successful reply, setViews fills the student, status, rule,
 * remark and attachment views. The status label picks the text color, and only a raw status of "0"
 * reveals btnAction2. Pressing it opens a confirmation dialog, whose listener calls getDeleteItem
 * to send a DELETE for the same id and finish the host activity on success.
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

import java.util.List;

import okhttp3.Call;

/**
 * 处分反馈
 */
public class FeedbackDetailFragment extends Fragment {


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
     * Holds the host activity, set in initConstants during onViewCreated; the adapter, the file
     * opener and both requests read it, so they only work after that step.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Created in initViews; setViews later hands it the attachment paths.
     */
    private ShowServerFileAdapter mFileAdapter;

    /**
     * Record id from the "id" argument; it stays null when the fragment was built without
     * arguments, and both requests then send that null.
     */
    private String mId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_feedback_form_detail, container, false);
        // Fills every @BindView field and wires btnAction2 to onClickView; initViews and setViews
        // dereference these fields, so this must run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must come first because initViews builds the adapter and layout manager
        // with context.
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
        // Both buttons start hidden; setViews can reveal btnAction2 once the status is known,
        // while btnAction1 stays hidden in all of the code here.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));
        mFileAdapter.setOnItemClickListener((view, model, position) -> {
            // The file opens only when ToolUtils.isFastClickAction accepts the click on the tapped
            // item view.
            if (ToolUtils.isFastClickAction(view)) {
                // The download address is a fixed static-files base with the item's relative file
                // path appended; the file name is passed separately for display.
                JFileUtils.showFile(context, "http://portal.school.example:8000/platform-server/sys/common/static" + model.getFilePath(), model.getFileName());
            }
        });
    }

    /**
     * Every text goes through ToolUtils.getEmptyCheck before display. The whole body sits in one
     * try block, so an exception (for example a null model) is printed and any views not yet
     * reached keep their previous content.
     */
    private void setViews(FeedbackFormListModel model) {
        try {
            tvName.setText(ToolUtils.getEmptyCheck(model.getStudentName()));
            tvStudentNo.setText(ToolUtils.getEmptyCheck(model.getStudentNumber()));
            tvStudentDorm.setText(ToolUtils.getEmptyCheck(model.getDormitory()));
            tvDepartment.setText(ToolUtils.getEmptyCheck(model.getFacultyId_dictText()));
            tvGrade.setText(ToolUtils.getEmptyCheck(model.getGrade()));
            tvMajor.setText(ToolUtils.getEmptyCheck(model.getMajorId_dictText()));
            tvClassName.setText(ToolUtils.getEmptyCheck(model.getClassId_dictText()));
            tvStatus.setText(ToolUtils.getEmptyCheck(model.getFeedbackStatus_dictText()));

            // The color is chosen from the displayed label text, not the raw status code. Several
            // pending labels share the same blue, and a label matching no case, including an empty
            // one, falls back to text_color1. For example, the label "待申辩" gets #FFF77234.
            switch (ToolUtils.getEmptyCheck(model.getFeedbackStatus_dictText())) {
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

            // Resetting to hidden before the check matters because setViews runs again on every
            // resume, so a record whose status changed since the last load loses the recall
            // button.
            btnAction2.setVisibility(View.GONE);
            if (!EmptyUtil.isNullOrEmpty(model.getFeedbackStatus())) {
                // Only a raw status of "0" shows the recall button with the base_recall text;
                // every other value leaves it hidden.
                switch (model.getFeedbackStatus()) {
                    case "0":
                        btnAction2.setVisibility(View.VISIBLE);
                        btnAction2.setText(R.string.base_recall);
                        break;
                }
            }

            if (!EmptyUtil.isNullOrEmpty(model.getRegulationsInfo())) {
                if (!EmptyUtil.isNullOrEmpty(model.getRegulationsInfo())) {
                    // The rules field may arrive as a list or as a single string. List entries are
                    // each followed by a newline, and the last newline is then removed, so
                    // ["A","B"] becomes "A\nB". Any other type leaves tvRule unchanged.
                    if (model.getRegulationsInfo() instanceof List) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (String str : (List<String>) model.getRegulationsInfo()) {
                            stringBuilder.append(ToolUtils.getEmptyCheck(str));
                            stringBuilder.append("\n");
                        }
                        // Removing the trailing newline assumes at least one entry was appended;
                        // otherwise the index is -1 and the outer catch receives the exception.
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        tvRule.setText(stringBuilder.toString());
                    } else if (model.getRegulationsInfo() instanceof String) {
                        tvRule.setText(ToolUtils.getEmptyCheck((String) model.getRegulationsInfo()));
                    }

                }
            }
            tvRemark.setText(ToolUtils.getEmptyCheck(model.getRemark()));
            // The attachment block is shown only when enclosureList is non-empty, and
            // Utils.turn2List converts it into the path list the adapter takes.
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
     * Sends the id as a query parameter, with the token from JUtils.getToken in the X-Access-Token
     * header. A transport error only shows the base_server toast. A reply whose success flag is
     * false changes nothing on screen.
     */
    private void getDetail(String id) {
        String url = ApiService.getStudentPunishmentUrl("punishment_feedback/v1");
        KLog.d(url);
        OkHttpUtils.get().addParams("id", id).addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // FeedbackFormListModel as the result type instead of a plain map.
                    JBaseResponse<FeedbackFormListModel> baseBean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FeedbackFormListModel>>() {
                    }.getType());
                    if (baseBean.getSuccess()) {
                        setViews(baseBean.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Here the id is appended directly to the URL rather than added with addParams. A progress
     * dialog is shown before the request and dismissed on both the error path and the response
     * path.
     */
    private void getDeleteItem(String id) {
        String url = ApiService.getStudentPunishmentUrl("punishment_feedback/v1") + "?id=" + id;
        KLog.d(url);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.delete().addHeader("X-Access-Token", JUtils.getToken(context)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog is dismissed before parsing, so a malformed reply cannot leave it
                    // on screen.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<Object> baseBean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                    }.getType());
                    // The server message is toasted whether the delete succeeded or failed.
                    ToastUtils.show(baseBean.getMessage());
                    if (baseBean.getSuccess()) {
                        // The reply arrives asynchronously, so the activity may already be
                        // finishing or destroyed. In that case it is not finished again.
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the screen current after returning from another screen,
        // at the cost of one request per resume.
        getDetail(mId);
    }

    @OnClick({R.id.btnAction2})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(v)) {
                    // The dialog has no text input. The listener ignores the message and position
                    // it receives and simply deletes the current mId.
                    RefuseShowDialog.getNewIntent(new DialogBuilderParams()
                                    .setDialogTitle("撤回确认")
                                    .setDialogContentDescription("您确定要撤回吗？")
                                    .setShowInput(false)
                                    .setFirstActionColor(R.color.gray2)
                                    .setFirstActionTitle(getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.dialog_main_color)
                                    .setSecondActionTitle(getString(R.string.dialog_positive)),
                            new RecyclerViewHolder.OnItemClickListener<String>() {
                                @Override
                                public void onItemClick(View view, String msgInfo, int position) {
                                    getDeleteItem(mId);
                                }
                            }).show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * The id is stored under the same "id" key that initConstants reads. Keeping it in the
     * arguments bundle lets it survive when the system recreates the fragment.
     */
    public static FeedbackDetailFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        FeedbackDetailFragment com = new FeedbackDetailFragment();
        bundle.putString("id", id);
        com.setArguments(bundle);
        return com;
    }


}
