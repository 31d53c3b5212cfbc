/*
 * A fragment where a student fills in and submits a return-to-school form. When its view is
 * created it reads the user's name and department from the "info" preferences, gets the
 * LeaveSchoolViewModel shared across the host activity and sets its promise check to "0", fills
 * the header, and then loads the transport options from the server. The transport field is chosen
 * from a list dialog built from those options. Submitting runs validation, asks for confirmation,
 * and posts the form. On success it clears the inputs and, when the host is
 * ReturnSchoolListActivity, asks it to show item 1.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReturnSchoolAddFragment extends Fragment {


    @BindView(R.id.tvProposerTitle)
    TextView tvProposerTitle;
    @BindView(R.id.base_proposer_tv)
    TextView base_proposer_tv;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;
    @BindView(R.id.base_apply_department_tv)
    TextView base_apply_department_tv;

    @BindView(R.id.llTransportType)
    LinearLayout llTransportType;
    @BindView(R.id.etTransportType)
    EditText etTransportType;
    @BindView(R.id.tvTransport)
    TextView tvTransport;

    @BindView(R.id.etTrainRoute)
    EditText etTrainRoute;
    @BindView(R.id.etTrainNum)
    EditText etTrainNum;
    @BindView(R.id.tvReturnTime)
    TextView tvReturnTime;
    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.base_approve_btn)
    Button btnApprove;


    private SharedPreferences preferences;
    private Context mContext;
    private LeaveSchoolViewModel viewModel;

    /**
     * Read once in initConstants; they are empty strings when the preference keys are missing.
     */
    private String mName, mDepartment;

    /**
     * Replaced as a whole by the server response, while transportList is rebuilt in the same
     * order, so index i in the dialog refers to the same entry in both lists.
     */
    private List<Depart> transportListModels = new ArrayList<>();
    private final List<String> transportList = new ArrayList<>();
    /**
     * Id of the chosen transport option, sent as the "transport" parameter; it stays "" until a
     * pick is made and is reset to "" after a successful submit.
     */
    private String transportCode = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_return_school_add, container, false);
        // Fills the @BindView fields, which onViewCreated and the click handlers all rely on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before initViews, which shows mName and mDepartment, and before
        // getTransportList, which needs mContext for the token.
        initConstants();
        initViews();

        getTransportList();

    }

    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mName = preferences.getString("name", "");
        mDepartment = preferences.getString("depart_name", "");
        // Scoped to the activity, so other fragments of the same activity get the same ViewModel
        // instance.
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);
        viewModel.setPromiseCheck("0");
    }

    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        tvProposerTitle.setText("填报人");
        base_proposer_tv.setText(mName);
        tvApplyDepartmentTitle.setText("所属系部");
        base_apply_department_tv.setText(mDepartment);
    }

    /**
     * type selects which field the chosen item updates; only "1", the transport choice, is
     * handled. The index check ignores a pick that has no matching model, for example i = 3 when
     * listModels holds 3 entries.
     */
    private void showSelectList(String title, List<String> listStr, List<Depart> listModels, String type) {
        try {
            new MaterialDialog.Builder(mContext)
                    .title(title)
                    .items(listStr)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .itemsCallback((materialDialog, view, i, charSequence) -> {
                        switch (type) {
                            case "1":
                                if (i >= 0 && i < listModels.size()) {
                                    transportCode = listModels.get(i).getId();
                                    tvTransport.setText(listModels.get(i).getName());
                                    // Picking the entry named "其他" shows the free-text transport
                                    // row, and checkParams then requires text in it; any other
                                    // pick hides that row.
                                    if ("其他".equals(listModels.get(i).getName())) {
                                        llTransportType.setVisibility(View.VISIBLE);
                                    } else {
                                        llTransportType.setVisibility(View.GONE);
                                    }
                                }
                                break;
                        }
                    })
                    .build()
                    .show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog is printed, and the click has no
            // further effect.
            e.printStackTrace();
        }
    }

    /**
     * Fields are checked in a fixed order, and only the first failure shows its hint and returns
     * false. For example, with both the return time and the route empty, only the return-time hint
     * appears. The remark is never required.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvReturnTime.getText().toString())) {
            ToastUtils.show(R.string.return_school_return_time_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(etTrainRoute.getText().toString())) {
            ToastUtils.show(R.string.leave_school_train_route_hint2);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(tvTransport.getText().toString())) {
            ToastUtils.show(R.string.leave_travel_type_hint);
            return false;
        } else if ("其他".equals(tvTransport.getText().toString()) && EmptyUtil.isNullOrEmpty(etTransportType.getText().toString().trim())) {
            ToastUtils.show(R.string.leave_travel_type_hint2);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(etTrainNum.getText().toString())) {
            ToastUtils.show(R.string.leave_school_train_num_hint);
            return false;
        }
        return true;
    }


    /**
     * Fetches the transport options with the user's token and parses them as a list of Depart
     * id/name pairs. Until this returns, transportList is empty and the selection dialog has no
     * items. Parse errors are printed without any message to the user.
     */
    private void getTransportList() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_transport", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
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

                            BaseApproveModel<List<Depart>> base =
                                    GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                                    }.getType());

                            transportListModels = base.getData();

                            // Cleared before refilling so that a repeated load does not duplicate
                            // names.
                            transportList.clear();
                            for (Depart d : transportListModels) {
                                transportList.add(d.getName());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Clears every input and transportCode after a successful submit; the proposer and department
     * labels are left unchanged.
     */
    private void invalidateParams() {
        etTrainNum.setText("");
        etTrainRoute.setText("");
        tvReturnTime.setText("");
        tvTransport.setText("");
        transportCode = "";
        etRemark.setText("");
        etTransportType.setText("");
    }

    /**
     * Posts the form fields as their current text. transport_other is sent whatever transport was
     * chosen, and device_version takes the form "android_" plus the app's version name. The
     * posting dialog is shown first and is dismissed in both the error path and the response path.
     */
    private void submitForm() {
        final String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_add", JUtils.getToken(mContext));
        KLog.d(url);

        ToolUtils.showPostingDialog(mContext);
        OkHttpUtils.post()
                .addParams("transport", transportCode)
                .addParams("train_route", etTrainRoute.getText().toString())
                .addParams("train_num", etTrainNum.getText().toString())
                .addParams("return_date", tvReturnTime.getText().toString())
                .addParams("transport_other", etTransportType.getText().toString())
                .addParams("remark", etRemark.getText().toString())
                .addParams("device_version", "android_" + AppUtils.getAppVersionName())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            KLog.json(response);
                            BaseTRes<String> base =
                                    GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                                    }.getType());

                            // The server's message is shown whether or not the submit succeeded.
                            ToastUtils.show(base.getMessage());

                            if (base.isSuccess()) {
                                invalidateParams();
                                // Only a ReturnSchoolListActivity host is told to switch items;
                                // under any other host the fragment stays as it is.
                                if (requireActivity() instanceof ReturnSchoolListActivity){
                                    ((ReturnSchoolListActivity) requireActivity()).setCurrentFragmentItem(1);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placed after the try block so the dialog is dismissed even when parsing
                        // the response throws.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }

    /**
     * Receives the four click targets wired by the view binder and dispatches them by view id.
     */
    @OnClick({R.id.base_approve_btn, R.id.rlTransportType, R.id.tvNotice, R.id.rlReturnTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // The submit flow proceeds only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    if (this.checkParams()) {
                        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                                .title("填报信息确认")
                                .content("您确认信息无误吗?提交后发现填报错误，可通过删除后再次提交。")
                                .positiveText(R.string.dialog_positive)
                                .onPositive((dialog1, which) -> submitForm())
                                .negativeText(R.string.dialog_negative)
                                .build();
                        dialog.show();
                    }
                }
                break;
            case R.id.rlTransportType:
                // This check is keyed by the view's id, unlike the plain check used by the submit
                // button.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    showSelectList(getString(R.string.leave_travel_type_hint), transportList, transportListModels, "1");
                }
                break;
            case R.id.tvNotice:
                // Opens BrowserActivity through an explicit component, with the page address as
                // the intent data and the page title passed in the "title" extra.
                if (ToolUtils.isFastClickAction(view.getId()))
                    mContext.startActivity(
                            new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://mp.weixin.qq.com/s/ZaAsZaCMjivUhmnueI-Wxg"),
                                            mContext,
                                            BrowserActivity.class)
                                    .putExtra("title", "假期注意事项")
                    );
                break;
            case R.id.rlReturnTime:
                if (ToolUtils.isFastClick2()) {
                    DateDialog dateDialog = new DateDialog(mContext);
                    // The chosen date text goes into tvReturnTime as-is, and checkParams and
                    // submitForm read it from there as return_date.
                    dateDialog.setOnDateSetListener((view1, text) -> tvReturnTime.setText(text));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
