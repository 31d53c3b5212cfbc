/*
 * Shows the detail of one punishment feedback record and lets the user recall it. The record id
 * arrives through the fragment arguments. Each time the fragment resumes, getDetail sends a GET
 * request with the id and a token header, parses the JSON, and passes the result to setViews.
 * setViews fills the student fields, the rule text and the attachment list, and shows the recall
 * button only for one status value. Clicking that button opens a confirmation dialog whose
 * listener calls getDeleteItem, which sends a DELETE request and finishes the host activity on
 * success.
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

public class UnionFeedbackDetailFragment extends Fragment {

    private Context context;
    private SharedPreferences preferences;
    /**
     * Record id read from the "id" argument and sent to both the GET and the DELETE request; it
     * stays null when the fragment was created without arguments.
     */
    private String mId;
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
     * Created in initViews; setViews calls setPaths on it, so it must exist before the first
     * response arrives, which holds because onResume runs after onViewCreated.
     */
    private ShowServerFileAdapter mFileAdapter;

    /**
     * Stores the id in the arguments Bundle under "id", the key initConstants reads back, so the
     * value survives the fragment being recreated.
     */
    public static UnionFeedbackDetailFragment getNewInstance(String id) {
        Bundle args = new Bundle();
        UnionFeedbackDetailFragment fragment = new UnionFeedbackDetailFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.brivavia.wisdom.R.layout.fragment_feedback_form_detail, container, false);
        // Views must be bound here, because onViewCreated and every later method reads the bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which passes context to the layout manager and the adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        // Opens the private "info" preferences; the returned object is only kept in a field here.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {
        // Both action buttons start hidden, and only setViews can reveal btnAction2, so nothing is
        // clickable until a record has loaded.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));
        // Tapping an attachment opens it by joining a fixed base address with the item's file path
        // and passing its file name, but only when ToolUtils.isFastClickAction allows the click.
        mFileAdapter.setOnItemClickListener((v, model, p) -> {
            if (ToolUtils.isFastClickAction(v)) {
                JFileUtils.showFile(context, "http://files.example:8000/app-server/sys/common/static" + model.getFilePath(), model.getFileName());
            }
        });
    }

    /**
     * Copies one record into the views, passing each text field through ToolUtils.getEmptyCheck.
     * The whole body is wrapped in one try, so an exception stops the fill partway and is only
     * printed.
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
            // Hiding the button again on every render means that if a refresh returns a status
            // other than "0", a button shown earlier disappears.
            btnAction2.setVisibility(View.GONE);
            // Only status "0" has a case: it turns the status text green and shows btnAction2 with
            // the recall label. Any other value leaves the default colour and the button hidden.
            if (!EmptyUtil.isNullOrEmpty(model.getFeedbackStatus())) {
                switch (model.getFeedbackStatus()) {
                    case "0":
                        tvStatus.setTextColor(ColorUtils.getColor(com.brivavia.wisdom.R.color.item_green));
                        btnAction2.setVisibility(View.VISIBLE);
                        btnAction2.setText(R.string.base_recall);
                        break;
                }
            }

            // The rules field can come back as either a List or a String, so both shapes are
            // checked; any other type leaves tvRule unchanged.
            if (!EmptyUtil.isNullOrEmpty(model.getRegulationsInfo())) {
                if (model.getRegulationsInfo() instanceof List) {
                    StringBuilder builder = new StringBuilder();
                    List<String> list = (List<String>) model.getRegulationsInfo();
                    // Each entry gets a newline, and the last newline is then deleted; for
                    // example, ["a","b"] builds "a\nb\n", which becomes "a\nb".
                    for (String s : list) {
                        builder.append(ToolUtils.getEmptyCheck(s)).append("\n");
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    tvRule.setText(builder.toString());
                } else if (model.getRegulationsInfo() instanceof String) {
                    tvRule.setText(ToolUtils.getEmptyCheck((String) model.getRegulationsInfo()));
                }
            }
            tvRemark.setText(ToolUtils.getEmptyCheck(model.getRemark()));

            // The file section is shown only when the record has attachments, which
            // Utils.turn2List converts into the adapter's path list; otherwise the whole section
            // is hidden.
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

    /*------------------------------------------------------数据------------------------------------------------------*/

    private void getDetail(String id) {
        // Sends a GET request to the punishment_feedback/v1 endpoint with the id as a query
        // parameter and the user token in the X-Access-Token header.
        final String realURL = ApiService.getStudentPunishmentUrl("punishment_feedback/v1");
        KLog.d(realURL);
        OkHttpUtils.get()
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(realURL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a generic server toast, and the views keep
                        // whatever they showed before.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<FeedbackFormListModel> modelResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FeedbackFormListModel>>() {
                            }.getType());
                            // If the server reports failure, nothing is displayed; parse errors
                            // are caught and printed.
                            if (modelResponse.getSuccess()) {
                                FeedbackFormListModel model = modelResponse.getResult();
                                setViews(model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getDeleteItem(String id) {
        // For DELETE, the id is appended to the URL by hand instead of being added with addParams
        // as in getDetail.
        final String realURL = ApiService.getStudentPunishmentUrl("punishment_feedback/v1") + "?id=" + id;
        KLog.d(realURL);
        // The progress dialog is cancelled in both the error and the response callback, so it
        // closes whichever way the request ends.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.delete()
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(realURL)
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
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<Object> modelResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            // The server's message is shown whether or not the delete succeeded.
                            ToastUtils.show(modelResponse.getMessage());
                            if (modelResponse.getSuccess()) {
                                // Finishing is skipped if the fragment is detached or the activity
                                // is already going away, since getActivity() can return null after
                                // the request is sent.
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
        // Fetching in onResume rather than once reloads the record every time the user comes back
        // to this screen.
        getDetail(mId);
    }

    @OnClick(R.id.btnAction2)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                // The dialog opens only when ToolUtils.isFastClickAction allows the click, and the
                // input field is turned off so it only asks for confirmation.
                if (ToolUtils.isFastClickAction(view)) {
                    RefuseShowDialog
                            .getNewIntent(new DialogBuilderParams().setDialogTitle("撤回确认")
                                            .setDialogContentDescription("您确定要撤回吗？")
                                            .setShowInput(false)
                                            .setFirstActionColor(com.brivavia.wisdom.R.color.gray2)
                                            .setFirstActionTitle(getString(R.string.dialog_negative))
                                            .setSecondActionColor(com.brivavia.wisdom.R.color.dialog_main_color)
                                            .setSecondActionTitle(getString(R.string.dialog_positive)),
                                    new RecyclerViewHolder.OnItemClickListener<String>() {
                                        @Override
                                        public void onItemClick(View itemView, String model, int position) {
                                            // The dialog's item listener triggers the DELETE
                                            // request for the current record.
                                            getDeleteItem(mId);
                                        }
                                    }).show(getParentFragmentManager(), "");
                }
                break;
        }
    }
}
