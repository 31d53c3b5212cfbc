/*
 * Shows one punishment relief record, whose id and type come from the fragment arguments.
 * onCreateView inflates and binds the layout. onViewCreated first reads the context, preferences,
 * the activity-scoped PunishmentViewModel and the arguments, then sets up a read-only layout with
 * the action buttons hidden and a file list that can be tapped. Each onResume sends an
 * asynchronous GET whose endpoint depends on the type. A successful response fills the release
 * time, the change explanation and the attached files through setViews.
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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class StudentDemeritRelieveDetailFragment extends Fragment{
    @BindView(R.id.tvPunishmentTime)
    TextView tvPunishmentTime;
    @BindView(R.id.tvRemarkTitle)
    TextView tvRemarkTitle;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvCreateTimeTitle)
    TextView tvCreateTimeTitle;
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

    private Context context;
    private ShowServerFileAdapter mFileAdapter;

    private SharedPreferences preferences;
    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity get
     * the same instance. getProcessHistory publishes its records into it.
     */
    private PunishmentViewModel viewModel;

    /**
     * mId and mType are read from the arguments in initConstants and stay null when the fragment
     * was created without arguments.
     */
    private String mId;
    private String mType;

    private StatusProcessListAdapter mAdapter;

    /**
     * Kept so onDestroyView can release the view references. It is nulled after unbinding so a
     * repeated onDestroyView does nothing.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_demerit_plea_detail, container, false);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews passes context to the layout manager and
        // the file adapter.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // The host activity serves as context. getSharedPreferences is called on it directly, so
        // the fragment must be attached at this point.
        context = getActivity();
        preferences = context.getSharedPreferences("info", context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);

        if (getArguments() != null) {
            mId = getArguments().getString("id");
            mType = getArguments().getString("type");
        }
    }

    private void initViews() {
        // The screen only displays data, so both buttons of the bottom action bar are hidden.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);

        // The title labels are set in code to relief-specific strings instead of keeping the
        // layout's own text.
        tvRemarkTitle.setText(R.string.punishment_relieve_description);
        tvCreateTimeTitle.setText(R.string.punishment_relieve_time);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));
        // A file opens only when ToolUtils.isFastClickAction returns true for the tapped view. The
        // item's relative path is appended to a fixed static-file base address before it is handed
        // to JFileUtils.showFile.
        mFileAdapter.setOnItemClickListener((view, item, position) -> {
            if (ToolUtils.isFastClickAction(view)) {
                String pathUrl = "http://static.example:8000/app-server/sys/common/static" + item.getFilePath();
                JFileUtils.showFile(context, pathUrl, item.getFileName());
            }
        });
    }

    /**
     * Any exception while filling the views, for example from a null data object, is printed and
     * swallowed. Views updated before the failure keep their new text, and later ones are left
     * unchanged.
     */
    private void setViews(FeedbackFormListModel data) {
        try {
            // The release date is formatted with the pattern year-month-day hour:minute.
            tvPunishmentTime.setText(TimeUtils.getTime2StringMultiType(data.getReleaseDate(), "yyyy-MM-dd HH:mm"));
            tvRemark.setText(ToolUtils.getEmptyCheck(data.getPunishmentChangeExplain()));

            // The file section is shown only when the change-file list is non-empty. turn2List
            // converts that list into the paths the adapter accepts.
            if (!EmptyUtil.isNullOrEmpty(data.getPunishmentChangeFileList())) {
                llFileContent.setVisibility(View.VISIBLE);
                mFileAdapter.setPaths(Utils.turn2List(data.getPunishmentChangeFileList()));
            } else {
                llFileContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDetail(String id) {
        String baseUrl = "";
        // Type "2" selects the notification endpoint, and every other value, including null,
        // selects the info endpoint. Calling equals on the literal keeps a null mType from
        // throwing.
        if ("2".equals(mType)) {
            baseUrl = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/notification");
        } else {
            baseUrl = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/info");
        }

        KLog.d(baseUrl);

        // Asynchronous GET that sends the id as a query parameter and the login token in the
        // X-Access-Token header. The result is handled only in the callback.
        OkHttpUtils.get()
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(baseUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure only shows a toast, and the views keep what they
                        // already had.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);

                            // The anonymous TypeToken keeps the generic type, so Gson builds a
                            // FeedbackFormListModel inside the response wrapper. A malformed body
                            // throws and is caught below.
                            JBaseResponse<FeedbackFormListModel> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FeedbackFormListModel>>(){}.getType());
                            // An unsuccessful response is ignored without any message.
                            if (res.getSuccess()) {
                                setViews(res.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches workflow history by business key and pushes the page's records into the shared view
     * model's progress LiveData.
     */
    private void getProcessHistory(String processInstanceId) {
        String baseUrl = ApiService.getStudentPunishmentUrl("act/task/process_history");

        KLog.d(baseUrl);

        OkHttpUtils.get()
                .url(baseUrl)
                .addParams("businessKey", processInstanceId)
                .addHeader("X-Access-Token", JUtils.getToken(getContext()))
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

                            JBaseResponse<BasePageModel<ProcessHistoryModel>> res = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<ProcessHistoryModel>>>(){}.getType());
                            if (res.getSuccess()) {
                                // A null or empty page result leaves the LiveData value untouched.
                                if (!EmptyUtil.isNullOrEmpty(res.getResult())) {
                                    viewModel.getProgressCallback().setValue(res.getResult().getRecordsX());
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
        // The detail is fetched again on every resume, so returning to the screen shows the
        // current server data.
        super.onResume();
        getDetail(mId);
    }

    /**
     *  为了统一实例化具有参数的Fragment
     * */
    public static StudentDemeritRelieveDetailFragment getNewInstance(String id, String type) {
        // Arguments set through a Bundle survive fragment re-creation, which is why id and type
        // travel here instead of through a constructor.
        Bundle bundle = new Bundle();
        StudentDemeritRelieveDetailFragment instance = new StudentDemeritRelieveDetailFragment();
        bundle.putString("id", id);
        bundle.putString("type", type);
        instance.setArguments(bundle);
        return instance;
    }
}
