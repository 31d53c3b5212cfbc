/*
 * Shows a modal dialog with the sign-in group for the selected day, read from the activity-scoped
 * SignStatisticViewModel that this dialog shares with its host activity. onCreateDialog inflates
 * and binds the layout, then observes the view model's group LiveData, so each new SignGroupModel
 * passes through setGroup into the text views. The upload button and its divider start hidden and
 * appear only for a group whose id is empty. Tapping upload sends a GET request for the view
 * model's selected date and closes the dialog without waiting for the reply.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.SignGroupModel;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class StudentSignGroupDialog extends DialogFragment {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvLate)
    TextView tvLate;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvNoGroup)
    TextView tvNoGroup;
    @BindView(R.id.btnUpload)
    Button btnUpload;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    /**
     * Obtained with requireActivity() as owner, so it is the same instance the activity filled;
     * assigned in onCreateDialog and read again by uploadGroupError.
     */
    private SignStatisticViewModel viewModel;

    /**
     * The argument Bundle is always empty; every value shown comes from the shared view model.
     */
    public static StudentSignGroupDialog getNewIntent() {
        StudentSignGroupDialog fragment = new StudentSignGroupDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customView = getActivity().getLayoutInflater().inflate(R.layout.layout_custom_studnet_sign_group, null);
        // The @BindView fields are null until this call fills them from customView.
        ButterKnife.bind(this, customView);
        builder.setView(customView);

        // LiveData delivers only after the fragment is started, so the hiding of upload and
        // divider below runs first and setGroup can still reveal them; a value the LiveData
        // already holds is replayed at that point.
        viewModel.getSignGroupModel().observe(this, new Observer<SignGroupModel>() {
            @Override
            public void onChanged(SignGroupModel signGroupModel) {
                setGroup(signGroupModel);
            }
        });

        AlertDialog dialog = builder.create();
        // Touches outside the dialog are ignored instead of dismissing it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        btnUpload.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);


        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous, so dismiss runs as soon as it is queued.
                uploadGroupError();
                dismiss();
            }
        });

        btnEnsure.setOnClickListener(v -> dismiss());

        return dialog;
    }

    /**
     * Group present with an id shows only the details; group present with an empty id also shows
     * the no-group notice, upload button and divider; a missing group shows just the notice and
     * leaves upload and divider as they were. Example: title set and id empty gives the second
     * case.
     */
    private void setGroup(SignGroupModel model) {
        if (!EmptyUtil.isNullOrEmpty(model.getGroup())) {
            tvName.setText(model.getGroup().getTitle());
            tvStart.setText(model.getGroup().getStarttime());
            tvLate.setText(model.getGroup().getLatetime());
            tvEnd.setText(model.getGroup().getEndtime());

            if (!EmptyUtil.isNullOrEmpty(model.getGroup().getId())) {
                tvNoGroup.setVisibility(View.GONE);
                btnUpload.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                tvNoGroup.setVisibility(View.VISIBLE);
                btnUpload.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            }
        } else {
            tvNoGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the URL from a path, an action name and the stored login token, then adds one
     * parameter, date, from the view model's selected time. A network failure shows a
     * network-error toast; a reply that fails to parse only has its stack trace printed.
     */
    protected void uploadGroupError() {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "sign_class_data", JUtils.getToken(requireContext()));
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        getBuilder.addParams("date", viewModel.getSelectTime());
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_network_request_error);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    BaseApproveModel baseModel = new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<SignReportModel>>>() {
                    }.getType());
                    List<SignReportModel> list = (List<SignReportModel>) baseModel.getData();
                    boolean empty = EmptyUtil.isNullOrEmpty(list);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);

    }

}
