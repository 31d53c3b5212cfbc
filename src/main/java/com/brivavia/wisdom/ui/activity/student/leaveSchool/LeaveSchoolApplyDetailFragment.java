/*
 * Shows one handover application, chosen by an id passed through the fragment arguments.
 * onCreateView inflates and binds the layout. onViewCreated then reads the host context, the
 * activity-scoped view model and the id, and hides both action buttons. Each onResume fetches the
 * application's progress from the server. On success setViews fills the text fields, publishes the
 * process list to the shared view model, and shows the second button only for handover state "2".
 * Tapping that button downloads a document for the application loaded by the last successful
 * fetch.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LeaveSchoolApplyDetailFragment extends Fragment {
    @BindView(R.id.tvPersonName)
    TextView tvPersonName;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.tvHandoverType)
    TextView tvHandoverType;
    @BindView(R.id.tvHandoverState)
    TextView tvHandoverState;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvPersonContactNumber)
    TextView tvPersonContactNumber;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvCounsellorNumber)
    TextView tvCounsellorNumber;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * The host activity, assigned in initConstants and reused for the token and the download.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its
     * progress data.
     */
    private LeaveSchoolViewModel viewModel;
    /**
     * Stays null until the first successful fetch; onClickView reads its applyId.
     */
    private LeaveSchoolApplyDetailModel detailModel;
    /**
     * Remains null when the fragment has no arguments, and is still passed to getDetail in that
     * case.
     */
    private String mId;

    /**
     * Storing the id in the arguments under "id" lets initConstants read it back, including after
     * the system recreates the fragment.
     */
    public static LeaveSchoolApplyDetailFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        LeaveSchoolApplyDetailFragment fragment = new LeaveSchoolApplyDetailFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_school_apply_detail, container, false);
        // Binding must finish here, because onViewCreated and setViews use the bound fields right
        // after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // requireActivity throws if the fragment is not attached at this point.
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {
        // Both buttons start hidden; within this class only btnAction2 is ever shown again, by
        // setViews.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.GONE);
        btnAction2.setText("交接单");
    }

    private void setViews(LeaveSchoolApplyDetailModel model) {
        // A null model or any throw inside this block is only printed, so the fields already set
        // keep their new text and the rest keep their old text.
        try {
            detailModel = model;
            tvPersonName.setText(ToolUtils.getEmptyCheck(model.getName()));
            tvTerm.setText(ToolUtils.getEmptyCheck(model.getSemesterId_dictText()));
            tvHandoverType.setText(ToolUtils.getEmptyCheck(model.getHandoverType_dictText()));
            tvHandoverState.setText(ToolUtils.getEmptyCheck(model.getHandoverState_dictText()));
            // Formats the creation time to minute precision with the pattern year-month-day
            // hour:minute.
            tvApplyTime.setText(TimeUtils.getTime2StringMultiType(ToolUtils.getEmptyCheck(model.getCreateTime()), "yyyy-MM-dd HH:mm"));
            tvGender.setText(ToolUtils.getEmptyCheck(model.getSex_dictText()));
            tvAcademic.setText(ToolUtils.getEmptyCheck(model.getFacultyName()));
            tvIdCardNo.setText(ToolUtils.getEmptyCheck(model.getIdCard()));
            tvClassName.setText(ToolUtils.getEmptyCheck(model.getClassName()));
            tvStudentNo.setText(ToolUtils.getEmptyCheck(model.getStudentNum()));
            tvPersonContactNumber.setText(ToolUtils.getEmptyCheck(model.getPhone()));
            tvCounsellor.setText(ToolUtils.getEmptyCheck(model.getManager()));
            tvCounsellorNumber.setText(ToolUtils.getEmptyCheck(model.getManagerPhone()));
            // Sends the process list to the shared view model so observers elsewhere in the
            // activity update with the same data.
            viewModel.getProgressCallback().setValue(model.getProcessList());
            // Compares the raw state code, not its dictionary text, and the constant-first form
            // also handles a null state: "2" shows the button, while "1" or null hides it.
            if ("2".equals(model.getHandoverState())) {
                btnAction2.setVisibility(View.VISIBLE);
            } else {
                btnAction2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a GET with the id as a query parameter and the token in the X-Access-Token header. A
     * failed request shows the server error toast. A response that parses but is not marked
     * success leaves the views unchanged.
     */
    private void getDetail(String id) {
        String url = ApiService.getGraduateUrl("handover_apply/v1/progress");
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
                            // The TypeToken keeps the generic argument, so Gson builds a
                            // LeaveSchoolApplyDetailModel as the result instead of a plain map.
                            JBaseResponse<LeaveSchoolApplyDetailModel> baseResponse =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<LeaveSchoolApplyDetailModel>>() {
                                    }.getType());
                            if (baseResponse.getSuccess()) {
                                LeaveSchoolApplyDetailModel model = baseResponse.getResult();
                                setViews(model);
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
        // Fetching on every resume refreshes the state after the user returns from another screen.
        getDetail(mId);
    }

    @OnClick({R.id.btnAction2})
    public void onClickView(View view) {
        // Continues only when ToolUtils.isFastClickAction(view) returns true for this click.
        if (view.getId() == R.id.btnAction2 && ToolUtils.isFastClickAction(view)) {
            // detailModel is set here, because btnAction2 becomes visible only inside setViews
            // after a successful fetch. The token travels as a query parameter of the download
            // address.
            String url = "https://campus.example/xsxxgl-server/handover_apply/v1/down_word?id=" + detailModel.getApplyId() + "&token=" + JUtils.getToken(context);
            // log the address without the access token
            KLog.d(url.substring(0, url.indexOf("&token=")));
            // The saved file name is the applyId plus ".docx", so applyId "123" gives "123.docx".
            JFileUtils.downloadFile2(context, url, detailModel.getApplyId() + ".docx");
        }
    }
}
