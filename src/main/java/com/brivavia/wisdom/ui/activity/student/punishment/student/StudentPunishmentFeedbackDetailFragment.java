/*
 * Shows the feedback on one punishment for the id passed in the arguments. After binding the
 * layout, onViewCreated reads the context, preferences and id, sets the section titles, and
 * attaches a file list that can be tapped. Each onResume sends an asynchronous GET to the feedback
 * endpoint. On success, setViews renders the student name, the violated regulations, the creation
 * time, the feedback text and the attachments.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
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

import java.util.List;

import okhttp3.Call;

public class StudentPunishmentFeedbackDetailFragment extends Fragment{
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvPunishmentContent)
    TextView tvPunishmentContent;
    @BindView(R.id.tvPunishmentTime)
    TextView tvPunishmentTime;
    @BindView(R.id.tvReasonTitle)
    TextView tvReasonTitle;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvRemarkTitle)
    TextView tvRemarkTitle;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;

    private Context context;
    private ShowServerFileAdapter mFileAdapter;

    private SharedPreferences preferences;

    /**
     * Read from the arguments in initConstants, and stays null when none were set.
     */
    private String mId;

    private StatusProcessListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_punishment_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run before initViews, which passes context to the layout manager and
        // the adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", context.MODE_PRIVATE);

        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {
        // The section titles are set in code to the feedback strings instead of keeping the
        // layout's own text.
        tvReasonTitle.setText(R.string.punishment_feedback_reason);
        tvRemarkTitle.setText(R.string.punishment_feedback_description);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));
        // A file opens only when ToolUtils.isFastClickAction returns true for the tapped view. Its
        // relative path is appended to a fixed static-file base address.
        mFileAdapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                String pathUrl = "http://static.example:8000/app-server/sys/common/static" + item.getFilePath();
                JFileUtils.showFile(context, pathUrl, item.getFileName());
            }
        });
    }

    /**
     * Any exception, such as from null data or an unexpected element type, is printed and
     * swallowed. Views updated before the failure keep their new text.
     */
    private void setViews(FeedbackFormListModel data) {
        try {
            // The reason label shows fixed text and no server value.
            tvReason.setText("违反条例");
            // The name after getEmptyCheck is followed by a fixed suffix.
            tvStudentName.setText(ToolUtils.getEmptyCheck(data.getStudentName()) + "同学");

            // regulationsInfo has a loose type. A list is joined with one entry per line, a string
            // is shown as is, and an empty value becomes a dash. Any other type leaves the content
            // view unchanged.
            if (!EmptyUtil.isNullOrEmpty(data.getRegulationsInfo())) {
                if (data.getRegulationsInfo() instanceof List) {
                    StringBuilder strText = new StringBuilder();
                    List<String> contents = (List<String>)data.getRegulationsInfo();
                    for (String item: contents) {
                        strText.append(ToolUtils.getEmptyCheck(item));
                        strText.append("\n");
                    }
                    // Drops the trailing newline. This cannot fail here, because a non-empty list
                    // appended at least one. For example, entries a and b build "a\nb\n", which is
                    // shown as "a\nb".
                    strText.deleteCharAt(strText.length()-1);
                    tvPunishmentContent.setText(strText.toString());
                } else if (data.getRegulationsInfo() instanceof String) {
                    tvPunishmentContent.setText(ToolUtils.getEmptyCheck((String) data.getRegulationsInfo()));
                }
            } else {
                tvPunishmentContent.setText("-");
            }

            tvPunishmentTime.setText(TimeUtils.getTime2StringMultiType(data.getCreateTime(), "yyyy-MM-dd HH:mm"));

            // Feedback entries take priority over the remark. Each entry ends with a newline, and
            // the last one is not trimmed. When both are empty, the remark view keeps its earlier
            // text.
            if (!EmptyUtil.isNullOrEmpty(data.getFeedbackStrList())) {
                StringBuilder feedbackStrs = new StringBuilder();
                List<String> tmpList = data.getFeedbackStrList();
                for (String item: tmpList) {
                    feedbackStrs.append(ToolUtils.getEmptyCheck(item));
                    feedbackStrs.append("\n");
                }
                tvRemark.setText(ToolUtils.getEmptyCheck(feedbackStrs.toString()));
            } else if (!EmptyUtil.isNullOrEmpty(data.getRemark())) {
                tvRemark.setText(ToolUtils.getEmptyCheck(data.getRemark()));
            }

            // The attachment section is shown only for a non-empty enclosure list, which turn2List
            // converts into adapter paths.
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

    private void getDetail(String id) {
        // There is a single endpoint here, with no type switch.
        String baseUrl = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/feedback");

        KLog.d(baseUrl);

        OkHttpUtils.get()
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(baseUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure only shows a toast, and the views are left as they
                        // were.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);

                            // The TypeToken preserves the generic type so Gson builds the wrapped
                            // FeedbackFormListModel. A malformed body throws and is caught below.
                            JBaseResponse<FeedbackFormListModel> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FeedbackFormListModel>>(){}.getType());
                            if (res.getSuccess()) {
                                setViews(res.getResult());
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
        // The detail is reloaded on every resume, so the screen reflects current server data
        // whenever it returns to the foreground.
        getDetail(mId);
    }

    /**
     *  为了统一实例化具有参数的Fragment
     * */
    public static StudentPunishmentFeedbackDetailFragment getNewInstance(String id) {
        // Passing the id through a Bundle lets it survive fragment re-creation, which a
        // constructor parameter would not.
        Bundle bundle = new Bundle();
        StudentPunishmentFeedbackDetailFragment instance = new StudentPunishmentFeedbackDetailFragment();
        bundle.putString("id", id);
        instance.setArguments(bundle);
        return instance;
    }
}
