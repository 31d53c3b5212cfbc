/*
 * Shows the detail of one notice letter, whose id comes from the fragment arguments. Each time the
 * fragment resumes it sends two GET requests with the stored access token, one for the letter's
 * info and one for the process history, both keyed by that same id. The info response fills the
 * punishment time and, when there are attachments, the file list. The history response fills the
 * remark text. Both callbacks parse the JSON with Gson into a generic response wrapper and print
 * any exception, so a failed call leaves the placeholders set in initViews on screen.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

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
import butterknife.Unbinder;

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
 * @ClassName: NoticeLetterFragment
 * @Description: 通知书详情
 */
public class NoticeLetterFragment extends Fragment {
    /**
     * Set from the host activity in initConstants. The file adapter and the token lookup in
     * getDetail use it, so it must be set before initViews runs.
     */
    private Context context;
    private SharedPreferences preferences;

    private PunishmentViewModel viewModel;

    private ShowServerFileAdapter mFileAdapter;

    /**
     * Letter id read from the "id" argument. It stays null when the fragment has no arguments, and
     * is then passed as-is to both requests.
     */
    private String mId;

    /**
     * Kept from onCreateView so onDestroyView can clear the bound view fields. It is reset to null
     * after unbinding because a second unbind call throws.
     */
    private Unbinder unbinder;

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


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_notice_letter_detail, container, false);
        // Binding has to follow inflation, since the views are looked up by id inside the inflated
        // tree.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initConstants must run first: initViews builds the adapter with the context it sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);

        // Scoped to the activity, so this PunishmentViewModel instance is shared with any other
        // fragment of the same activity that asks for it.
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);

        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {
        // Both action buttons are hidden, so this detail screen shows no actions.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);

        tvRemarkTitle.setText(R.string.punishment_notice_letter_description);


        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));

        // A file opens only when the fast-click guard passes. Its address is a fixed server prefix
        // joined with the model's relative file path.
        mFileAdapter.setOnItemClickListener((view, model, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                JFileUtils.showFile(context, "http://server.example:8000/rzpt-xljkgl-server/sys/common/static" + model.getFilePath(), model.getFileName());
            }
        });

        // Placeholder dash, shown until the process-history response replaces it.
        tvRemark.setText("-");
    }


    /**
     * Factory: the id is put in the arguments bundle so it survives when the system re-creates the
     * fragment. A constructor argument would be lost then.
     */
    public static NoticeLetterFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();

        NoticeLetterFragment fragment = new NoticeLetterFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fills the views from the info result. A null model or a failing conversion is caught and
     * printed, and the views keep their previous content.
     */
    private void setViews(FeedbackFormListModel feedbackFormListModel) {
        try {
            // 处分时间
            tvPunishmentTime.setText(TimeUtils.getTime2StringMultiType(feedbackFormListModel.getNotificationStartTime(), "yyyy-MM-dd HH:mm"));

            // The attachment section is shown only when the attachment value is non-empty;
            // otherwise the whole section is hidden rather than shown as an empty list.
            if (!EmptyUtil.isNullOrEmpty(feedbackFormListModel.getNoticeEnclosureList())) {
                llFileContent.setVisibility(View.VISIBLE);
                mFileAdapter.setPaths(Utils.turn2List(feedbackFormListModel.getNoticeEnclosureList()));
            } else {
                llFileContent.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the letter info for the given id and passes the parsed result to setViews on success.
     */
    private void getDetail(String id) {
        String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/info");
        KLog.d(url);

        OkHttpUtils.get().addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows only a generic server toast; no view is changed.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<FeedbackFormListModel> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FeedbackFormListModel>>() {
                    }.getType());
                    // A response flagged unsuccessful is ignored without any message.
                    if (baseResponse.getSuccess()) {
                        setViews(baseResponse.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取流程步骤，备注取第三步的备注
     */
    private void getProcessHistory(String businessKey) {
        // Loads the process history for the given key and puts the remarks of the third record
        // into tvRemark.
        String url = ApiService.getStudentPunishmentUrl("act/task/process_history");
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addParams("businessKey", businessKey)
                .addHeader("X-Access-Token", JUtils.getToken(getContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);

                    JBaseResponse<BasePageModel<ProcessHistoryModel>> jModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>() {
                    }.getType());
                    if (jModel.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(jModel.getResult())) {
                            // Index 2 is the third record. With fewer than three records, get
                            // throws, the catch prints it, and the remark keeps its "-"
                            // placeholder.
                            ProcessHistoryModel model = jModel.getResult().getRecordsX().get(2);
                            tvRemark.setText(ToolUtils.getEmptyCheck(model.getRemarks()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(value = R.id.btnAction2)
    public void onClickView(View v) {
        if (v.getId() == R.id.btnAction2) {
            ToolUtils.isFastClickAction(v);
        }
    }

    /**
     * Both requests run on every resume, so coming back to the screen reloads the data. They write
     * to different views, so their completion order does not matter.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDetail(mId);

        getProcessHistory(mId);
    }
}
